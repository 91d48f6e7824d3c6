/*
 * Shows a paged list of the signed-in user's orders and lets the user act on each one. The list
 * comes from the User.orderList request, which sends number "4" and type "3". dingdan_daifu
 * fetches a page and flattens each order into a HashMap in data, and AllOrdersAdapter draws one
 * row per map. Pull-to-refresh and load-more go through loadData's delayed thread to myHandler,
 * which resets or advances the page counter ye and fetches again. Row buttons open a confirm popup
 * via popwindow; confirming calls dingdan_shanchu, which posts a status change and then patches or
 * removes the row. Store ids, the pay url and status flags reach the screens it opens through
 * aCache.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.Flagship_storeUI.LHW.pingtaiziying.PingtaiZiyingActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.OldAlcoholActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.qjdorder.QjdOrderDetialActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.qjdorder.QjdPingJiaActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.OrderStatusChangeJB;
import com.example.txjfc.NewUI.Gerenzhongxin.order.adapter.HorizontalListViewAdapter;
import com.example.txjfc.NewUI.Gerenzhongxin.order.adapter.order_heng_SecletedAdapter;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialConmmentActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialFinsihedActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialShouhuoActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DtialDaifuActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.dingdan_vo.dingdan_quanbu_list;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.HorizontalListView;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.CustomListView;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.UI.Shouye.miaosha.Miaosha_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows come in two families told apart by the "model" value: rows whose model is "flagship" use
 * one set of status codes and the FlagshipOrder endpoint, and all other rows use a second set of
 * codes and the User endpoint.
 */
public class daipingjiaFragment extends Fragment {

    /**
     * One map per order, built in dingdan_daifu and read by position in AllOrdersAdapter;
     * "dingdan_fenli" holds the status code that picks the row's action bar, and "dingdan_tu"
     * holds the String[] of goods thumbnails.
     */
    private ArrayList<HashMap<String, Object>> data;
    private ArrayList<HashMap<String, Object>> data2;
    /**
     * Carries values to the screens opened from a row (shop ids, the pay url, "daishou", "is_zt",
     * "finish_gb"), so a key written here is read after the new screen starts, not passed in its
     * intent.
     */
    private ACache aCache;

    private Context myContext;
    /**
     * Built with the field, so it exists before any data arrives; it reads the shared data list
     * directly, so every change to data must be followed by notifyDataSetChanged.
     */
    private AllOrdersAdapter adapter = new AllOrdersAdapter();

    /**
     * Page number of the last request: set to 1 on create, refresh and resume, and raised by one
     * for each load-more before that page is requested.
     */
    private int ye = 0;
    /**
     * Row index of the latest action; click handlers set it from their row, and dingdan_shanchu
     * replaces it with a lookup by order id once the server answers.
     */
    private int mposition = 0;

    /**
     * Message codes posted by loadData's worker thread and handled in myHandler;
     * REFRESH_DATA_FINISH reloads page 1 and LOAD_DATA_FINISH fetches the next page.
     */
    private static final int REFRESH_DATA_FINISH = 11;
    private static final int LOAD_DATA_FINISH = 10;
    /**
     * Confirm popup currently shown; both its buttons dismiss through this field, so each
     * popwindow call replaces it with the newest popup.
     */
    PopupWindow getmPopupWindowDetial;
    @BindView(R.id.tv_no_order_tishi)
    TextView tvNoOrderTishi;
    @BindView(R.id.tv_tvtvtv)
    TextView tvTvtvtv;
    @BindView(R.id.noorder_muy)
    ImageView noorderMuy;
    /**
     * Empty-state layout that is shown instead of the order list when page 1 comes back with no
     * orders.
     */
    @BindView(R.id.pull_refresh_scrollview_pingjia2)
    RelativeLayout pullRefreshScrollviewPingjia2;
    @BindView(R.id.rv_cai_i_like_you_daiqu)
    RecyclerView rvCaiILikeYouDaiqu;
    /**
     * Released in onDestroyView; after that the bound view fields are null, which the network
     * callback and myHandler check for.
     */
    Unbinder unbinder;

    /**
     * Builds the view, binds it and, when the login flag is the string "true", requests page 1;
     * onResume sends the same request, so the list is fetched again each time the fragment returns
     * to the foreground.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_daipingjia_fragment, container, false);
        MyApplication.addActivity(getActivity());
        myContext = getContext();
        // Binding must come before the first request, because the response callback reads the
        // bound list and empty-state views.
        unbinder = ButterKnife.bind(this, v);
        init();
        ye = 1;
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
            dingdan_daifu(ye, "4");
        }
        return v;
    }

    /**
     * Creates the empty row lists before any response can append to them, and gets the cache used
     * to hand values to other screens.
     */
    private void init() {
        Log.e("lhw", "init: -----全部");
        aCache = ACache.get(getActivity());
        data = new ArrayList<>();
        data2 = new ArrayList<>();
    }

    /**
     * Custom list that provides the pull-to-refresh header and load-more footer hooked up in
     * WZjianT.
     */
    @BindView(R.id.fragment_pingjia_list_quanbu_view)
    CustomListView fragmentPingjiaListQuanbuView;

    /**
     * Requests one page of orders, where number is passed as the "number" parameter. In the
     * callback, page 1 replaces data (or shows the empty state when the page has no orders), and
     * any later page is appended and the adapter refreshed. The callback uses the ye parameter it
     * was called with, not the field, so a slow reply is handled for the page it asked for. A
     * non-empty later page is appended even if it repeats rows, and an empty later page changes
     * nothing.
     */
    public void dingdan_daifu(int ye,String number) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.orderList");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("number", number);
        // The page goes out as decimal text, e.g. ye 2 becomes "2".
        params.put("page", ye+"");
        params.put("type", "3");
        OkHttp okgo = new OkHttp<dingdan_quanbu_list>();
        okgo.okgohttpNoCricle(getContext(), params, KeyConstants.str_common_url, dingdan_quanbu_list.class, "待评价订单列表");
        okgo.callBack(new Cc<dingdan_quanbu_list>() {
            @Override
            public void CallBack(dingdan_quanbu_list tClass) {
                // After onDestroyView unbinds the views this field is null, so a reply that
                // arrives once the view is gone is dropped here.
                if (fragmentPingjiaListQuanbuView == null) {
                    return;
                }
                if (ye == 1) {
                    Log.e("zxf", "CallBack: 111111111111111111111111111111");
                    // An empty first page hides the list but leaves data as it was; the old rows
                    // stay in memory until a later non-empty page 1 clears them.
                    if (tClass.getData().size() == 0) {
                        pullRefreshScrollviewPingjia2.setVisibility(View.VISIBLE);
                        fragmentPingjiaListQuanbuView.setVisibility(View.GONE);
                    } else {
                        pullRefreshScrollviewPingjia2.setVisibility(View.GONE);
                        fragmentPingjiaListQuanbuView.setVisibility(View.VISIBLE);
                        // Cleared only once a non-empty page 1 has arrived, so a refresh replaces
                        // the rows instead of adding copies.
                        data.clear();
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("ID", tClass.getData().get(i).getId());
                            Log.w("评价id", tClass.getData().get(i).getId());
                            map.put("dingdan_qubie_wenzi", tClass.getData().get(i).getOrderStatusTxt());
                            map.put("dingdan_ming", tClass.getData().get(i).getShopName());
                            map.put("dingdan_heji", tClass.getData().get(i).getAmount());
                            // The status code stored here decides which action bar getView shows
                            // and which detail screen a tap opens.
                            map.put("dingdan_fenli", tClass.getData().get(i).getShowStatus().getShowStatus());
                            map.put("isZtOrder", tClass.getData().get(i).getIsZtOrder());
                            map.put("pay_url", tClass.getData().get(i).getPayUrl());
                            map.put("dingdan_qubie_wenzi_qjd", tClass.getData().get(i).getShowStatus().getShowStatusText());
                            map.put("shop_id", tClass.getData().get(i).getShopId());
                            map.put("IsSelf", tClass.getData().get(i).getIsSelf());
                            map.put("ziying_old_alchol", tClass.getData().get(i).getIsSelfText());
                            map.put("model", tClass.getData().get(i).getModel());
                            Log.e("tClassmodel", tClass.getData().get(i).getModel());
                            // One thumbnail per ordered item, in the server's order; an order with
                            // 3 goods gives a 3-element array that both thumbnail strips in the
                            // row display.
                            String[] tu = new String[tClass.getData().get(i).getOrderGoods().size()];
                            for (int f = 0; f < tClass.getData().get(i).getOrderGoods().size(); f++) {
                                tu[f] = tClass.getData().get(i).getOrderGoods().get(f).getThumb();
                            }
                            map.put("dingdan_shu", tClass.getData().get(i).getGoodsNumber());
                            map.put("dingdan_tu", tu);
                            data.add(map);
                        }
                        // Listeners and the adapter are set again on every non-empty page 1; each
                        // set replaces the previous one on the list.
                        WZjianT();
                        fragmentPingjiaListQuanbuView.setAdapter(adapter);
                        // Row taps are handled by listeners that getView puts on the row's own
                        // sub-views, so this item listener is left empty.
                        fragmentPingjiaListQuanbuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            }
                        });
                    }
                } else {
                    // Later pages only ever append; there is no end-of-list flag, so after an
                    // empty page 3 the next load-more still asks for page 4.
                    if (tClass.getData().size() != 0) {
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("ID", tClass.getData().get(i).getId());
                            map.put("dingdan_qubie_wenzi", tClass.getData().get(i).getOrderStatusTxt());
                            map.put("dingdan_ming", tClass.getData().get(i).getShopName());
                            map.put("dingdan_heji", tClass.getData().get(i).getAmount());
                            map.put("dingdan_fenli", tClass.getData().get(i).getShowStatus().getShowStatus());
                            map.put("isZtOrder", tClass.getData().get(i).getIsZtOrder());
                            map.put("pay_url", tClass.getData().get(i).getPayUrl());
                            map.put("dingdan_qubie_wenzi_qjd", tClass.getData().get(i).getShowStatus().getShowStatusText());
                            map.put("shop_id", tClass.getData().get(i).getShopId());
                            map.put("IsSelf", tClass.getData().get(i).getIsSelf());
                            map.put("ziying_old_alchol", tClass.getData().get(i).getIsSelfText());
                            map.put("model", tClass.getData().get(i).getModel());
                            Log.e("tClassmodel", tClass.getData().get(i).getModel());
                            String[] tu_add = new String[tClass.getData().get(i).getOrderGoods().size()];
                            for (int f = 0; f < tClass.getData().get(i).getOrderGoods().size(); f++) {
                                tu_add[f] = tClass.getData().get(i).getOrderGoods().get(f).getThumb();
                            }
                            map.put("dingdan_shu", tClass.getData().get(i).getGoodsNumber());
                            map.put("dingdan_tu", tu_add);
                            data.add(map);
                            Log.e("lhw", "CallBack:前 " + data.get(i).get("dingdan_fenli").toString());
                        }
                        // Refreshes the rows in place instead of setting the adapter again, which
                        // is what the page-1 path does.
                        adapter.notifyDataSetChanged();

                    }
                }
            }
        });
    }


    /**
     * Connects the list's gestures to loadData: a pull-down passes 0 (refresh) and a pull-up
     * passes 1 (load more).
     */
    private void WZjianT() {
        fragmentPingjiaListQuanbuView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadData(0);

            }
        });

        fragmentPingjiaListQuanbuView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }

    /**
     * 加载数据 type：区别是上拉还是下拉刷新
     */
    public void loadData(final int type) {
        // Runs on a new worker thread each call, waits 2 seconds and then posts a message to
        // myHandler, so the actual request starts on the handler's thread after the delay. Type 0
        // posts REFRESH_DATA_FINISH, type 1 posts LOAD_DATA_FINISH, and any other value posts
        // nothing. The switch has only a default branch, so it always runs. An interrupted sleep
        // is printed and the message is still posted. Two quick pulls start two threads and cause
        // two requests.
        new Thread() {
            @Override
            public void run() {
                //控制显示多久
                switch (type) {
                    default:
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (type == 0) {//下拉刷新
                            myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);

                        } else if (type == 1) {//上拉刷新
                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                        }
                        break;

                }
            }
        }.start();
    }

    /**
     * Draws one order row per entry in data. Because views are recycled, every panel and every
     * listener is set again on each getView call.
     */
    class AllOrdersAdapter extends BaseAdapter {

        /**
         * Row count follows data's size at the moment the list asks, which is why data changes are
         * always paired with notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        /**
         * Uses the position as the id, so ids shift when a row is removed from data.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds or reuses a row view and chooses its action bar from the "model" and
         * "dingdan_fenli" values. It then fills the header, totals and thumbnails, and sets click
         * listeners that capture this call's position. Since the listeners are rebuilt each time,
         * a recycled view always acts on the row it is showing now.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused as it stands, so anything it showed for an earlier row
            // must be reset below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_dingdai_all_list, null);
            }
            RelativeLayout list_yi = (RelativeLayout) convertView.findViewById(R.id.list_yi);
            RelativeLayout rl_gb = (RelativeLayout) convertView.findViewById(R.id.list_wu_jioayi_shut_up);
            RelativeLayout rl_jioayi_success = (RelativeLayout) convertView.findViewById(R.id.list_wu_jioayichenggong);
            RelativeLayout rl_daifu = (RelativeLayout) convertView.findViewById(R.id.list_wu_daifu_111);
            RelativeLayout rl_daishou = (RelativeLayout) convertView.findViewById(R.id.list_wu_daishou_2);
            RelativeLayout rl_daiping = (RelativeLayout) convertView.findViewById(R.id.list_wu_pingjia);
            RelativeLayout rl_jiedan = (RelativeLayout) convertView.findViewById(R.id.wu_jiedanlist_rv);

            TextView jiedan_order_cancle = (TextView) convertView.findViewById(R.id.jiedan_cancle_tv_one);
            TextView jiedna_one_more = (TextView) convertView.findViewById(R.id.jiedan_one_more_tv_order);
            TextView tishi = (TextView) convertView.findViewById(R.id.dingdan_gonggong_youshangjiao);
            TextView tv_jiaoyi_success_cancle_order = (TextView) convertView.findViewById(R.id.jiaoyi_success_cancle_order);
            TextView tv_jiaoy_shut_up_cancle_order = (TextView) convertView.findViewById(R.id.jiaoy_shut_up_cancle_order);
            TextView tv_pinjia = (TextView) convertView.findViewById(R.id.daiping_qupingjioa);
            TextView tv_queren = (TextView) convertView.findViewById(R.id.daishou_queren);
            TextView tv_qufukuan = (TextView) convertView.findViewById(R.id.daifu_fukuan_1111);
            TextView tv_qufukuan_cancale_order = (TextView) convertView.findViewById(R.id.daifu_shanchu);
            TextView daishou_queren = (TextView) convertView.findViewById(R.id.daishou_queren);
            TextView jioayi_sucess_tv_one_more_order = (TextView) convertView.findViewById(R.id.jioayi_sucess_tv_one_more_order);
            ImageView bottom_is_qjd_img = (ImageView) convertView.findViewById(R.id.bottom_is_qjd_img);
            Log.w("order_type", position + "---" + data.get(position).get("dingdan_fenli"));

            // Hides every action bar first; a recycled view may still have another row's bar
            // visible, and at most one branch below turns one back on.
            rl_gb.setVisibility(View.GONE);
            rl_jioayi_success.setVisibility(View.GONE);
            rl_daifu.setVisibility(View.GONE);
            rl_daishou.setVisibility(View.GONE);
            rl_daiping.setVisibility(View.GONE);
            rl_jiedan.setVisibility(View.GONE);
            // Flagship rows take their header text from the flagship status text, and their bottom
            // image depends on IsSelf: "0" shows it, "1" and "2" hide it. Any other IsSelf value
            // leaves the image as the recycled view had it.
            if ("flagship".equals(data.get(position).get("model"))) {
                if ("0".equals(data.get(position).get("IsSelf").toString().trim())) {
                    bottom_is_qjd_img.setVisibility(View.VISIBLE);
                } else if ("1".equals(data.get(position).get("IsSelf").toString().trim())) {
                    bottom_is_qjd_img.setVisibility(View.GONE);
                } else if ("2".equals(data.get(position).get("IsSelf").toString().trim())) {
                    bottom_is_qjd_img.setVisibility(View.GONE);
                }
                tishi.setText(data.get(position).get("dingdan_qubie_wenzi_qjd").toString());
                // equals on the literal matches only when the stored status is a String with
                // exactly this text, e.g. "10" shows rl_daifu; a status outside the listed codes
                // shows no action bar.
                if ("10".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_daifu.setVisibility(View.VISIBLE);
                } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("自取", data.get(position).get("isZtOrder") + "");
                    rl_daishou.setVisibility(View.VISIBLE);
                    daishou_queren.setVisibility(View.VISIBLE);
                    // Flagship status "30" always shows the "确认收货" label, whatever the row's
                    // isZtOrder value.
                    daishou_queren.setText("确认收货");
                } else if ("40".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_daiping.setVisibility(View.VISIBLE);
                } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {
                    // status 20 shows no action bar
                } else if ("-10".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_gb.setVisibility(View.VISIBLE);
                } else if ("50".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("50", "已完成");
                    rl_jioayi_success.setVisibility(View.VISIBLE);
                }
            } else {
                bottom_is_qjd_img.setVisibility(View.GONE);
                tishi.setText(data.get(position).get("dingdan_qubie_wenzi").toString());
                if ("1".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_daifu.setVisibility(View.VISIBLE);
                } else if ("2".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("自取", data.get(position).get("isZtOrder") + "");
                    // String.valueOf lets this match whether isZtOrder is stored as text or a
                    // number; "1" labels the button "确认取货" and "0" labels it "确认收货". Any other
                    // value leaves rl_daishou hidden.
                    if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                        rl_daishou.setVisibility(View.VISIBLE);
                        daishou_queren.setVisibility(View.VISIBLE);
                        daishou_queren.setText("确认取货");
                    } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                        rl_daishou.setVisibility(View.VISIBLE);
                        daishou_queren.setVisibility(View.VISIBLE);
                        daishou_queren.setText("确认收货");
                    }

                } else if ("3".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_daiping.setVisibility(View.VISIBLE);
                } else if ("4".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_jioayi_success.setVisibility(View.VISIBLE);
                } else if ("-10".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_gb.setVisibility(View.VISIBLE);
                } else if ("100".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("100", "已完成");
                    rl_jioayi_success.setVisibility(View.VISIBLE);
                } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("20", "待接单");
                    rl_jiedan.setVisibility(View.VISIBLE);
                    jiedan_order_cancle.setVisibility(View.VISIBLE);
                } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("30", "已接单");
                    rl_jiedan.setVisibility(View.VISIBLE);
                    jiedan_order_cancle.setVisibility(View.GONE);
                }
            }

            TextView jiege = (TextView) convertView.findViewById(R.id.list_dingdan_heji_zhi);
            TextView jian = (TextView) convertView.findViewById(R.id.xianshi_jian);
            TextView ming = (TextView) convertView.findViewById(R.id.list_dingdan_gongsiming);
            // Formats the footer, e.g. amount "58.00" and 3 goods give "合计：¥58.00" and "共3件".
            jiege.setText("合计：¥" + data.get(position).get("dingdan_heji").toString());
            jian.setText("共" + data.get(position).get("dingdan_shu").toString() + "件");
            String str_shop_name = (String) data.get(position).get("IsSelf");
            // "" + null gives the text "null", which is not empty, so only a shop_id stored as an
            // empty string takes this branch, which shows the fixed "平台秒杀" label and hides the
            // bottom image.
            if (TextUtils.isEmpty(data.get(position).get("shop_id") + "")) {
                ming.setText("平台秒杀");
                bottom_is_qjd_img.setVisibility(View.GONE);
            } else {
                // For IsSelf "0" the header shows the shop name; for "1" and "2" it shows the
                // IsSelf text; any other value leaves whatever text the recycled view had.
                if ("0".equals(str_shop_name.trim())) {
                    ming.setText(data.get(position).get("dingdan_ming").toString());
                } else if ("1".equals(str_shop_name.trim())) {
                    ming.setText(data.get(position).get("ziying_old_alchol").toString());
                } else if ("2".equals(str_shop_name.trim())) {
                    ming.setText(data.get(position).get("ziying_old_alchol").toString());
                }
            }
            // Cancel before payment: flagship rows send type "1" to the flagship endpoint, other
            // rows send "qx"; both ask first through the confirm popup.
            tv_qufukuan_cancale_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要取消该订单吗", data.get(position).get("ID").toString(), "1");
                    } else {
                        popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx");
                    }

                }
            });
            // Delete a finished order: flagship rows send "-1", other rows send "userDel"; on
            // success dingdan_shanchu removes the row from data.
            tv_jiaoyi_success_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要删除该订单吗", data.get(position).get("ID").toString(), "-1");

                    } else {
                        popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel");

                    }
                }
            });
            tv_jiaoy_shut_up_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要删除该订单吗", data.get(position).get("ID").toString(), "-1");

                    } else {
                        popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel");

                    }
                }
            });

            // Confirm receipt: the prompt text depends on isZtOrder being "1", but the type sent
            // does not; flagship rows always send "2" and other rows always send "sh".
            tv_queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                            popwindow(true, "确认取货吗", data.get(position).get("ID").toString(), "2");
                        } else {
                            popwindow(true, "确认收货吗", data.get(position).get("ID").toString(), "2");
                        }

                    } else {
                        if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                            popwindow(false, "确认取货吗", data.get(position).get("ID").toString(), "sh");
                        } else {
                            popwindow(false, "确认收货吗", data.get(position).get("ID").toString(), "sh");
                        }
                    }
                }
            });
            // Same cancel request as the unpaid-order button, shown on rl_jiedan while the status
            // is "20".
            jiedan_order_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要取消该订单吗", data.get(position).get("ID").toString(), "1");

                    } else {
                        popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx");

                    }
                }
            });

            // The row header opens the seller's page. Flagship rows choose the screen by IsSelf,
            // and only IsSelf "0" stores the shop id under "qjd_shop_id". Other rows open the
            // Miaosha screen when shop_id is an empty string, or store it under "dianpu_id" and
            // open the shop screen.
            list_yi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        if ("0".equals(data.get(position).get("IsSelf").toString().trim())) {
                            aCache.put("qjd_shop_id", String.valueOf(data.get(position).get("shop_id")));
                            Intent intent = new Intent(getActivity(), Flagship_store_homepageActivity.class);
                            getActivity().startActivity(intent);
                        } else if ("1".equals(data.get(position).get("IsSelf").toString().trim())) {
                            startActivity(new Intent(myContext, OldAlcoholActivity.class));
                        } else if ("2".equals(data.get(position).get("IsSelf").toString().trim())) {
                            startActivity(new Intent(myContext, PingtaiZiyingActivity.class));
                        }
                    } else {
                        if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                            startActivity(new Intent(getContext(), Miaosha_MainActivity.class));
                        } else {
                            aCache.put("dianpu_id", String.valueOf(data.get(position).get("shop_id")));
                            Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                            startActivity(intent);
                        }
                    }

                }
            });
            // Opens the review screen for this order, passing the id as the "order_id" extra;
            // flagship rows use the flagship review screen.
            tv_pinjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        Intent intent = new Intent(getActivity(), QjdPingJiaActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        intent.setClass(myContext, PingJiaActivity.class);
                        myContext.startActivity(intent);
                    }

                }
            });
            // String.valueOf of a null url would give the non-empty text "null", so the separate
            // null test is what catches a missing url; a usable url is stored under
            // "zhifujiemian_url" before the payment screen starts.
            tv_qufukuan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mposition = position;
                    if (data.get(position).get("pay_url") == null || TextUtils.isEmpty(String.valueOf(data.get(position).get("pay_url")))) {
                        ToastUtil.show(getContext(), "支付地址为空");
                    } else {
                        aCache.put("zhifujiemian_url", String.valueOf(data.get(position).get("pay_url")));
                        Intent intent = new Intent(getContext(), zhifu_MainActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // Tapping the row body opens a detail screen. Flagship rows always open the flagship
            // detail screen. Other rows pick the screen by status and first write flags to aCache:
            // "2" and "30" set "daishou" to the status and "is_zt" to "yes" or "no", while "4",
            // "-10", "100" and "20" set "finish_gb".
            RelativeLayout list_tiao = (RelativeLayout) convertView.findViewById(R.id.list_er);
            list_tiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        Intent intent = new Intent(getActivity(), QjdOrderDetialActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        startActivity(intent);
                    } else {
                        Log.e("zxf", "onClick: 状态" + data.get(position).get("dingdan_fenli").toString());
                        if ("1".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DtialDaifuActivity.class);
                            myContext.startActivity(intent);
                        } else if ("2".equals(data.get(position).get("dingdan_fenli").toString())) {
                            // If isZtOrder is neither "1" nor "0", neither key is written and the
                            // detail screen sees whatever values an earlier tap left in the cache.
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "no");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialShouhuoActivity.class);
                            myContext.startActivity(intent);
                        } else if ("3".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialConmmentActivity.class);
                            myContext.startActivity(intent);
                        } else if ("4".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "finish");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("-10".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "gb");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("100".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "gb");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);

                        } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {
                            Log.w("20", "待接单");
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "dai_jiedan");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "30");
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "30");
                                aCache.put("is_zt", "no");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialShouhuoActivity.class);
                            myContext.startActivity(intent);
                            Log.w("30", "已接单");
                        }
                    }

                }
            });
            // "One more order" on a finished row leads to the same seller pages as the header tap,
            // with the same cache keys.
            jioayi_sucess_tv_one_more_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        if ("0".equals(data.get(position).get("IsSelf").toString().trim())) {
                            aCache.put("qjd_shop_id", String.valueOf(data.get(position).get("shop_id")));
                            Intent intent = new Intent(getActivity(), Flagship_store_homepageActivity.class);
                            getActivity().startActivity(intent);
                        } else if ("1".equals(data.get(position).get("IsSelf").toString().trim())) {
                            startActivity(new Intent(myContext, OldAlcoholActivity.class));
                        } else if ("2".equals(data.get(position).get("IsSelf").toString().trim())) {
                            startActivity(new Intent(myContext, PingtaiZiyingActivity.class));
                        }
                    } else {
                        if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                            startActivity(new Intent(getContext(), Miaosha_MainActivity.class));
                        } else {
                            aCache.put("dianpu_id", "" + data.get(position).get("shop_id"));
                            Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                            myContext.startActivity(intent);
                        }
                    }
                }
            });
            // Same seller navigation for the button shown on rl_jiedan rows.
            jiedna_one_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        if ("0".equals(data.get(position).get("IsSelf").toString().trim())) {
                            aCache.put("qjd_shop_id", String.valueOf(data.get(position).get("shop_id")));
                            Intent intent = new Intent(getActivity(), Flagship_store_homepageActivity.class);
                            getActivity().startActivity(intent);
                        } else if ("1".equals(data.get(position).get("IsSelf").toString().trim())) {
                            startActivity(new Intent(myContext, OldAlcoholActivity.class));
                        } else if ("2".equals(data.get(position).get("IsSelf").toString().trim())) {
                            startActivity(new Intent(myContext, PingtaiZiyingActivity.class));
                        }
                    } else {
                        if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                            startActivity(new Intent(getContext(), Miaosha_MainActivity.class));
                        } else {
                            Log.e("position", position + "");
                            aCache.put("dianpu_id", "" + data.get(position).get("shop_id"));
                            Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                            myContext.startActivity(intent);
                        }
                    }
                }
            });

            // Both thumbnail widgets get new adapters over the same array on every getView call,
            // so a recycled row never keeps another order's images.
            HorizontalListView hListView = (HorizontalListView) convertView.findViewById(R.id.list_dingdan_daifu_hengxiang);
            HorizontalListViewAdapter hListViewAdapter = new HorizontalListViewAdapter(myContext, (String[]) data.get(position).get("dingdan_tu"));
            hListView.setAdapter(hListViewAdapter);

            RecyclerView rv_goods_heng = (RecyclerView) convertView.findViewById(R.id.rv_goods_heng);
            // Arrays.asList wraps the thumbnail array as a fixed-size list without copying it.
            List list = Arrays.asList((String[]) data.get(position).get("dingdan_tu"));
            order_heng_SecletedAdapter insideShopSecletedAdapter = new order_heng_SecletedAdapter(getContext(), list);
            rv_goods_heng.setAdapter(insideShopSecletedAdapter);
            // A staggered grid with one span laid out horizontally gives a single scrolling row of
            // thumbnails.
            rv_goods_heng.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            // Tapping a thumbnail follows the same status-based routing and cache writes as
            // tapping the row body.
            insideShopSecletedAdapter.setOnItemClickLitener(new order_heng_SecletedAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ImageView v, int child_position) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        Intent intent = new Intent(getActivity(), QjdOrderDetialActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        startActivity(intent);
                    } else {
                        Log.e("zxf", "onClick: 状态" + data.get(position).get("dingdan_fenli").toString());
                        if ("1".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DtialDaifuActivity.class);
                            myContext.startActivity(intent);
                        } else if ("2".equals(data.get(position).get("dingdan_fenli").toString())) {
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "no");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialShouhuoActivity.class);
                            myContext.startActivity(intent);
                        } else if ("3".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialConmmentActivity.class);
                            myContext.startActivity(intent);
                        } else if ("4".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "finish");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("-10".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "gb");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("100".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "gb");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);

                        } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {
                            Log.w("20", "待接单");
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb", "dai_jiedan");
                            intent.setClass(myContext, DetialFinsihedActivity.class);
                            myContext.startActivity(intent);
                        } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "30");
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "30");
                                aCache.put("is_zt", "no");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DetialShouhuoActivity.class);
                            myContext.startActivity(intent);
                            Log.w("30", "已接单");
                        }
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the fragment. That is how the 2-second wait in loadData's worker thread returns
     * to the view thread before any views are touched or a request is sent.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ignores a late message once onDestroyView has unbound the views.
            if (fragmentPingjiaListQuanbuView == null) {
                return;
            }

            switch (msg.what) {
                // Ends the refresh animation, sets ye back to 1 and fetches page 1; the callback
                // then replaces data.
                case REFRESH_DATA_FINISH://下拉加载刷新

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    fragmentPingjiaListQuanbuView.onRefreshComplete();                    //隐藏listview头部
                    ye = 1;
                    dingdan_daifu(ye, "4");                    //更新底层视图

                    break;

                // Ends the load-more footer, then advances the page before fetching it, e.g. ye 1
                // requests page 2. ye is not lowered if that page turns out empty.
                case LOAD_DATA_FINISH://上拉加载更多

                    if (adapter != null) {
                        adapter.notifyDataSetChanged(); //更新底层视图
                    }
                    fragmentPingjiaListQuanbuView.onLoadMoreComplete();
                    ye = ye + 1;
                    dingdan_daifu(ye, "4");
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Unbinding sets the bound fields to null, which the network callback and myHandler check
     * before touching views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends an order status change: boo true uses FlagshipOrder.statusSetting and false uses
     * User.orderStatusSetting, with type as the operation. On code 0 the row is found again by
     * order id, because the list may have been reloaded while the request was pending. User rows:
     * "sh" and "qx" update the status fields in place, and "sh" also opens JiaoyiSuccessActivity;
     * any other type removes the row. Flagship rows: "2" updates the status, and anything else
     * ("1", "-1") removes the row. A non-zero code changes nothing and shows no message.
     */
    public void dingdan_shanchu(Boolean boo, String order_id, final String type) {
        Map<String, String> params = new HashMap<>();
        if (!boo) {
            params.put("method", "User.orderStatusSetting");
        } else {
            params.put("method", "FlagshipOrder.statusSetting");
        }
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        params.put("type", type); //sh 确认收货
        OkHttp okgo = new OkHttp<OrderStatusChangeJB>();
        okgo.okgohttp2(getContext(), params, KeyConstants.str_common_url, OrderStatusChangeJB.class, "删除订单");
        okgo.callBack(new Cc<OrderStatusChangeJB>() {
            @Override
            public void CallBack(OrderStatusChangeJB tClass) {
                if (tClass.getCode() == 0) {
                    // A negative index means the order is no longer in data; the method then stops
                    // with no list refresh and no toast.
                    mposition = daifuFragment.indexOfOrder(data, order_id);
                    if (mposition < 0) {
                        mposition = 0;
                        return;
                    }
                    if (!boo) {
                        if ("sh".equals(type)) {
                            // Replaces the row's status and text with the values returned by the
                            // server, so getView picks the matching action bar on the next redraw.
                            data.get(mposition).put("dingdan_fenli", tClass.getData().getOrderInfo().getShowStatus());
                            data.get(mposition).put("dingdan_qubie_wenzi", tClass.getData().getOrderInfo().getShowStatusText());
                            Intent intent = new Intent();
                            intent.putExtra("order_id", order_id);
                            intent.setClass(myContext, JiaoyiSuccessActivity.class);
                            myContext.startActivity(intent);
                        } else if ("qx".equals(type)) {
                            data.get(mposition).put("dingdan_fenli", tClass.getData().getOrderInfo().getShowStatus());
                            data.get(mposition).put("dingdan_qubie_wenzi", tClass.getData().getOrderInfo().getShowStatusText());
                        } else {
                            data.remove(mposition);
                        }
                    } else {
                        if ("2".equals(type)) {
                            data.get(mposition).put("dingdan_fenli", tClass.getData().getOrderInfo().getShowStatus());
                            // Flagship rows keep their header text under
                            // "dingdan_qubie_wenzi_qjd", so that key is updated here instead of
                            // the one used for User rows.
                            data.get(mposition).put("dingdan_qubie_wenzi_qjd", tClass.getData().getOrderInfo().getShowStatusText());
                        } else {
                            data.remove(mposition);
                        }
                    }
                    if (fragmentPingjiaListQuanbuView != null) {
                        // Scrolls back to the changed row, or after a removal to the row that
                        // moved into its place.
                        fragmentPingjiaListQuanbuView.setSelection(mposition);
                    }
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(getContext(), "操作成功");
                }
            }
        });
    }

    /**
     * Shows a bottom confirm popup with the given prompt. Cancel only dismisses it; Sure dismisses
     * it and then calls dingdan_shanchu with boo, id and type, so no request is sent until the
     * user confirms. The popup is focusable, and taps outside it are not treated as outside
     * touches.
     */
    public void popwindow(boolean boo, String content, String id, String type) {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_refund_cancle, null);
        TextView tv_cancle = (TextView) popupView.findViewById(R.id.tuichu_quxiao_refund_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmPopupWindowDetial.dismiss();
            }
        });
        TextView tv_sure = (TextView) popupView.findViewById(R.id.tuichu_queding_refund_sure);
        TextView tv_content_str = (TextView) popupView.findViewById(R.id.tv_order_tishi);
        tv_content_str.setText(content);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmPopupWindowDetial.dismiss();
                dingdan_shanchu(boo, id, type);
            }
        });
        getmPopupWindowDetial = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        getmPopupWindowDetial.setOutsideTouchable(false);
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Dims the host window to half opacity while the popup is up; popupDismissListener
        // restores it on every dismissal, whether from Cancel, Sure or the back key.
        backgroundAlpha(0.5f);//透明度
        getmPopupWindowDetial.setAnimationStyle(R.style.touxiang_PopupAnimation);
        getmPopupWindowDetial.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        getmPopupWindowDetial.setOnDismissListener(new popupDismissListener());
    }

    /**
     * Restores full window opacity whenever the confirm popup closes, whatever closed it.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window, so it needs the fragment to be attached; for
        // example 0.5 shows the page half transparent behind the popup and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Reloads page 1 on every return to the foreground while logged in, and resets ye so the next
     * load-more asks for page 2.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
            ye = 1;
            dingdan_daifu(ye, "4");
        }
    }
}
