/*
 * Shows the signed-in user's orders of one request type (type "4") as a pull-to-refresh, load-more
 * list, six orders per page, and lets the user act on each order. onCreateView binds the views,
 * creates the shared data list and, when the stored login flag is "true", fetches page 1 through
 * dingdan_daifu. That method turns each returned order into a HashMap in data: page 1 replaces the
 * list and builds a new AllOrdersAdapter, and later pages append to it. Refresh and load-more pass
 * through loadData and myHandler, which set pageIndex and fetch again. Row buttons open a
 * confirmation popup whose confirm button calls dingdan_shanchu and then reloads page 1, while
 * taps on a row open other screens and pass ids to them through ACache keys.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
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
import com.example.txjfc.Flagship_storeUI.ZXF.qjdorder.QjdOrderDetialActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.CaiYourLikeJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserDetialMessagesJB;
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

public class DaiziquListFragment extends Fragment  {


    /**
     * These views are bound by ButterKnife in onCreateView and set back to null by
     * unbinder.unbind() in onDestroyView. The network callback and the handler check
     * listQuanbuViewZiqwuFramgent for null so that they can tell whether the view still exists.
     */
    @BindView(R.id.noorder_muy_framgent)
    ImageView noorderMuyFramgent;
    @BindView(R.id.tv_no_order_tishi_framgent)
    TextView tvNoOrderTishiFramgent;
    @BindView(R.id.tv_tvtvtv_framgent)
    TextView tvTvtvtvFramgent;
    @BindView(R.id.pull_refresh_scrollview_ziqu_framgent)
    RelativeLayout pullRefreshScrollviewZiquFramgent;
    @BindView(R.id.list_quanbu_view_ziqwu_framgent)
    CustomListView listQuanbuViewZiqwuFramgent;
    @BindView(R.id.rv_cai_i_like_you_daiqu_framgent)
    RecyclerView rvCaiILikeYouDaiquFramgent;
    /**
     * Kept from the bind call so that onDestroyView can release the same bindings.
     */
    Unbinder unbinder;

    /**
     * The order list that the fetch callback and the adapter share. It holds one map per order,
     * with the keys written in dingdan_daifu ("ID", "dingdan_fenli", "isZtOrder", "model",
     * "dingdan_tu" and so on) and read back by getView and its click handlers. AllOrdersAdapter
     * reads this list directly, so after any change to it notifyDataSetChanged or a new adapter is
     * needed.
     */
    private ArrayList<HashMap<String, Object>> data;

    /**
     * Holds the confirmation popup most recently built by popwindow, so that its cancel and
     * confirm handlers can dismiss it. Each popwindow call replaces it.
     */
    PopupWindow getmPopupWindowDetial;
    /**
     * Created only when page 1 returns at least one order. The append branch of dingdan_daifu
     * calls notifyDataSetChanged on whichever instance was created last.
     */
    private AllOrdersAdapter adapter;
    private ArrayList<HashMap<String, Object>> data2;
    /**
     * The page number of the last request. It is 0 until the first load, is set to 1 on the first
     * load, on refresh and after a status change, and goes up by one on each load-more.
     */
    private int pageIndex = 0;

    /**
     * Message codes that loadData posts and myHandler dispatches on: 10 for load-more finished, 11
     * for refresh finished.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;

    private List<CaiYourLikeJB.DataBean> mData=new ArrayList<>();
    /**
     * String key-value cache used to pass shop ids, the pay URL and screen flags to the activities
     * this fragment starts, in place of intent extras.
     */
    private ACache aCache;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyApplication.addActivity(getActivity());
        View v=inflater.inflate(R.layout.activity_daiziqu_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);
        init();
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
            pageIndex = 1;
            dingdan_daifu(pageIndex);
        }
        return v;

    }

    private void init() {

        Log.e("lhw", "init: -----全部" );
        // Gets the cache for the host activity and creates empty lists, so the adapter and the
        // callback never see a null data list.
        aCache=ACache.get(getActivity());
        data = new ArrayList<>();
        data2 = new ArrayList<>();
    }

    /**
     * Requests page ye of the order list with a page size of 6 and handles the parsed response in
     * the callback. A page of 1 replaces the list and any other page appends to it. Example: ye=1
     * returning 3 orders shows the list, fills data with 3 maps and attaches a new adapter. A
     * later ye=2 returning 4 orders grows data to 7 and notifies that adapter. A ye=3 returning 0
     * orders changes nothing.
     */
    public void dingdan_daifu(final int ye) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "User.orderList");
        // Reads the session from the user data stored by HawkUtil. This needs a logged-in user,
        // which onCreateView checks before the first call.
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("number", "6");
        params.put("page", ye+"");
        params.put("type", "4");
        OkHttp<dingdan_quanbu_list> okgo = new OkHttp<>();
        okgo.okgohttpNoCricle(getActivity(), params, KeyConstants.str_common_url, dingdan_quanbu_list.class, "自取订单列表");

        // The callback runs after the request completes, possibly after the view has been
        // destroyed, so it first checks whether the bound views still exist.
        okgo.callBack(new Cc<dingdan_quanbu_list>() {
            @Override
            public void CallBack(dingdan_quanbu_list tClass) {
                // After onDestroyView the bound list is null, so a late response is dropped here
                // instead of touching released views.
                if (listQuanbuViewZiqwuFramgent == null) {
                    return;
                }

                if (ye == 1) {
                    Log.e("zxf", "CallBack: 111111111111111111111111111111");
                    // An empty first page hides the list and shows the empty-state layout. data
                    // and the existing adapter are left as they were.
                    if (tClass.getData().size() == 0) {
                        listQuanbuViewZiqwuFramgent.setVisibility(View.GONE);
                        pullRefreshScrollviewZiquFramgent.setVisibility(View.VISIBLE);
                    } else {

                        listQuanbuViewZiqwuFramgent.setVisibility(View.VISIBLE);
                        pullRefreshScrollviewZiquFramgent.setVisibility(View.GONE);
                        // Clearing before the loop makes a refresh replace the rows instead of
                        // adding the same orders again.
                        data.clear();
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();

                            map.put("ID", tClass.getData().get(i).getId());
                            map.put("dingdan_qubie_wenzi", tClass.getData().get(i).getOrderStatusTxt());
                            map.put("dingdan_ming", tClass.getData().get(i).getShopName());

                            map.put("dingdan_heji", tClass.getData().get(i).getAmount());
                            // The status code stored here decides, in getView, which button panel
                            // a row shows and which detail screen a tap opens.
                            map.put("dingdan_fenli", tClass.getData().get(i).getShowStatus().getShowStatus());
                            map.put("isZtOrder", tClass.getData().get(i).getIsZtOrder());
                            map.put("pay_url", tClass.getData().get(i).getPayUrl());

                            // "is_miaosha" and "model" both receive getModel(). The adapter reads
                            // only "model" when choosing the pickup label and the flagship route.
                            map.put("is_miaosha", tClass.getData().get(i).getModel());
                            map.put("miaosha_time", tClass.getData().get(i).getZqTimeTxt());
                            map.put("model", tClass.getData().get(i).getModel());
                            map.put("shop_id", tClass.getData().get(i).getShopId());


                            // One thumbnail URL per ordered item, in the server's order. getView
                            // gives this array to both the horizontal list and the RecyclerView of
                            // the row.
                            String tu[] = new String[tClass.getData().get(i).getOrderGoods().size()];
                            for (int f = 0; f < tClass.getData().get(i).getOrderGoods().size(); f++) {
                                tu[f] = tClass.getData().get(i).getOrderGoods().get(f).getThumb();
                            }

                            // "dingdan_shu" is the server's goods count, shown as the piece total.
                            // It is not derived from the length of the thumbnail array.
                            map.put("dingdan_shu", tClass.getData().get(i).getGoodsNumber());
                            map.put("dingdan_tu", tu);
                            data.add(map);
                        }
                        // A new adapter is built and the refresh and load-more listeners are set
                        // again on every page-1 load, so each refresh replaces the adapter the
                        // list holds.
                        adapter = new AllOrdersAdapter();
                        setListListeners();
                        listQuanbuViewZiqwuFramgent.setAdapter(adapter);
                        listQuanbuViewZiqwuFramgent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            }
                        });
                    }
                } else {

                    // Later pages only append. An empty page leaves data and the adapter
                    // untouched, so loading past the last page changes nothing visible.
                    if (tClass.getData().size() != 0) {
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();

                            map.put("ID", tClass.getData().get(i).getId());
                            map.put("dingdan_qubie_wenzi", tClass.getData().get(i).getOrderStatusTxt());
                            map.put("dingdan_ming", tClass.getData().get(i).getShopName());


                            map.put("dingdan_heji", tClass.getData().get(i).getAmount());
                            map.put("dingdan_fenli", tClass.getData().get(i).getShowStatus().getShowStatus());
                            map.put("isZtOrder", tClass.getData().get(i).getIsZtOrder());
                            map.put("pay_url", tClass.getData().get(i).getPayUrl());
                            map.put("is_miaosha", tClass.getData().get(i).getModel());
                            map.put("miaosha_time", tClass.getData().get(i).getZqTimeTxt());
                            map.put("model", tClass.getData().get(i).getModel());
                            map.put("shop_id", tClass.getData().get(i).getShopId());

                            String tu_add[] = new String[tClass.getData().get(i).getOrderGoods().size()];
                            for (int f = 0; f < tClass.getData().get(i).getOrderGoods().size(); f++) {
                                tu_add[f] = tClass.getData().get(i).getOrderGoods().get(f).getThumb();
                            }
                            map.put("dingdan_shu", tClass.getData().get(i).getGoodsNumber());
                            map.put("dingdan_tu", tu_add);
                            data.add(map);
                            Log.e("lhw", "CallBack:前 " + data.get(i).get("dingdan_fenli").toString());

                        }
                        // Depends on the adapter created by an earlier page-1 load. Appended rows
                        // appear only after this notification.
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    /**
     * Connects the list's pull-to-refresh to loadData(0) and its load-more to loadData(1). Both
     * reach the network only after loadData's delay.
     */
    private void setListListeners() {
        listQuanbuViewZiqwuFramgent.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData(0);
            }
        });

        listQuanbuViewZiqwuFramgent.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }

    /**
     * Runs a background thread that sleeps for 2 seconds and then posts REFRESH_DATA_FINISH for
     * type 0 or LOAD_DATA_FINISH for type 1. The switch has only a default branch, so every type
     * sleeps, and a type other than 0 or 1 posts nothing. The thread only waits; the request
     * itself is started later by the handler.
     */
    public void loadData(final int type) {
        new Thread() {
            @Override
            public void run() {
                switch (type) {
                    default:
                        try {
                            Thread.sleep(2 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (type == 0) {
                            myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                        } else if (type == 1) {
                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                        }
                        break;
                }
            }
        }.start();
    }

    /**
     * Created without an explicit Looper, so it delivers messages on the thread that builds the
     * fragment, which lets handleMessage touch views and start requests. The null check skips
     * messages that arrive after the view has been unbound.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listQuanbuViewZiqwuFramgent == null) {
                return;
            }

            switch (msg.what) {
                case REFRESH_DATA_FINISH:
                    if (new AllOrdersAdapter() != null) {
                        new AllOrdersAdapter().notifyDataSetChanged();
                    }
                    // Refresh ends the refresh indicator and reloads from page 1. Example: after
                    // pages 1 to 3 are loaded pageIndex is 3, and a refresh sets it to 1, so data
                    // is replaced with the first six orders.
                    listQuanbuViewZiqwuFramgent.onRefreshComplete();
                    pageIndex = 1;
                    dingdan_daifu(pageIndex);
                    break;
                case LOAD_DATA_FINISH:
                    if (new AllOrdersAdapter() != null) {
                        new AllOrdersAdapter().notifyDataSetChanged();
                    }
                    // Load-more ends its indicator and asks for the next page. Example: with
                    // pageIndex 1 this requests page 2, whose orders are appended.
                    listQuanbuViewZiqwuFramgent.onLoadMoreComplete();
                    pageIndex = pageIndex + 1;
                    dingdan_daifu(pageIndex);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Adapter over the fragment's data list. Each item is that order's map, and the item id is
     * simply the position.
     */
    class AllOrdersAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row view when there is one. Because of that, every child view is
            // looked up again and every listener is set again on each call, so the handlers
            // capture the current position rather than the one the row was first built for.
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
            TextView view = (TextView) convertView.findViewById(R.id.daishou_queren);
            TextView jioayi_sucess_tv_one_more_order = (TextView) convertView.findViewById(R.id.jioayi_sucess_tv_one_more_order);

            RelativeLayout list_ziqiue_miaosha = (RelativeLayout) convertView.findViewById(R.id.list_ziqiue_miaosha);
            ImageView view1 = (ImageView) convertView.findViewById(R.id.bottom_is_qjd_img);
            TextView miaosha_ziqu_putong = (TextView) convertView.findViewById(R.id.miaosha_ziqu_putong);


            Log.w("order_type", position + "---" + data.get(position).get("dingdan_fenli"));
            // All status panels are hidden first, because a recycled row may still show the panel
            // of another order. At most one panel is then shown, and a status matching no branch
            // leaves all of them hidden.
            rl_gb.setVisibility(View.GONE);
            rl_jioayi_success.setVisibility(View.GONE);

            rl_daifu.setVisibility(View.GONE);
            rl_daishou.setVisibility(View.GONE);
            rl_daiping.setVisibility(View.GONE);
            rl_jiedan.setVisibility(View.GONE);
            // String.valueOf makes the comparisons match whether the status was stored as a number
            // or as a string. Example: status 2 shows the receive panel, and its button text is
            // the pickup wording when isZtOrder is "1" and the delivery wording otherwise.
            String fenli = String.valueOf(data.get(position).get("dingdan_fenli"));
            if ("1".equals(fenli)) {
                rl_daifu.setVisibility(View.VISIBLE);
            } else if ("2".equals(fenli)) {
                rl_daishou.setVisibility(View.VISIBLE);
                tv_queren.setVisibility(View.VISIBLE);
                tv_queren.setText("1".equals(String.valueOf(data.get(position).get("isZtOrder"))) ? "确认取货" : "确认收货");
            } else if ("3".equals(fenli)) {
                rl_daiping.setVisibility(View.VISIBLE);
            } else if ("4".equals(fenli) || "100".equals(fenli)) {
                rl_jioayi_success.setVisibility(View.VISIBLE);
            } else if ("-10".equals(fenli)) {
                rl_gb.setVisibility(View.VISIBLE);
            } else if ("20".equals(fenli)) {
                rl_jiedan.setVisibility(View.VISIBLE);
                jiedan_order_cancle.setVisibility(View.VISIBLE);
            } else if ("30".equals(fenli)) {
                rl_jiedan.setVisibility(View.VISIBLE);
                jiedan_order_cancle.setVisibility(View.GONE);
            }


            // The pickup block is shown only for pickup orders. "model" is compared without
            // String.valueOf, so only a String "1" or "2" matches, and it selects which of the two
            // label prefixes goes before the time text.
            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                list_ziqiue_miaosha.setVisibility(View.VISIBLE);
                if ("1".equals(data.get(position).get("model"))) {
                    miaosha_ziqu_putong.setText("预约时间：" + data.get(position).get("miaosha_time"));
                } else if ("2".equals(data.get(position).get("model"))) {
                    miaosha_ziqu_putong.setText("截至时间：" + data.get(position).get("miaosha_time"));
                }
            } else {
                list_ziqiue_miaosha.setVisibility(View.GONE);
            }


            // These fields are turned into text with toString, so each must be present in the map.
            // A null status text, amount, goods count or shop name would throw here.
            tishi.setText(data.get(position).get("dingdan_qubie_wenzi").toString());

            TextView jiege = (TextView) convertView.findViewById(R.id.list_dingdan_heji_zhi);
            TextView jian = (TextView) convertView.findViewById(R.id.xianshi_jian);
            TextView ming = (TextView) convertView.findViewById(R.id.list_dingdan_gongsiming);
            jiege.setText("合计：¥" + data.get(position).get("dingdan_heji").toString());
            jian.setText("共" + data.get(position).get("dingdan_shu").toString() + "件");
            ming.setText(data.get(position).get("dingdan_ming").toString());
            // Cancel and delete buttons only open the confirmation popup. The third argument ("qx"
            // for cancel, "userDel" for delete) is sent unchanged as the "type" of the status
            // request.
            tv_qufukuan_cancale_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popwindow("确定要取消该订单吗", data.get(position).get("ID").toString(), "qx");
                }
            });
            tv_jiaoyi_success_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popwindow("确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel");
                }
            });

            //交易关闭
            tv_jiaoy_shut_up_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popwindow("确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel");
                }
            });

            // The prompt depends on whether the order is a pickup order, but both prompts send
            // "sh", which makes dingdan_shanchu open the success screen once the server accepts
            // it.
            tv_queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                        popwindow("确认取货吗", data.get(position).get("ID").toString(), "sh");

                    } else {
                        popwindow("确认收货吗", data.get(position).get("ID").toString(), "sh");
                    }
                }
            });

            //取消接单
            jiedan_order_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popwindow("确定要取消该订单吗", data.get(position).get("ID").toString(), "qx");
                }
            });


            // Tapping the shop header opens the shop page. Orders whose model is "flagship" store
            // the shop id under "qjd_shop_id" and open the flagship homepage; all others store it
            // under "dianpu_id" and open the regular shop activity, which reads that key.
            list_yi.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View v) {

                    if ("flagship".equals(data.get(position).get("model"))) {
                        aCache.put("qjd_shop_id",String.valueOf(data.get(position).get("shop_id")));
                        Intent intent= new Intent(getActivity(), Flagship_store_homepageActivity.class);
                        startActivity(intent);
                    } else {
                        aCache.put("dianpu_id",String.valueOf(data.get(position).get("shop_id")));
                        Intent intent= new Intent(getActivity(), Dianpu_MainActivity.class);
                        startActivity(intent);
                    }
                }
            });

            tv_pinjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    // The order id travels as an intent extra here, whereas the shop screens
                    // receive their ids through the cache.
                    intent.putExtra("order_id",String.valueOf(data.get(position).get("ID")));
                    intent.setClass(getActivity(), PingJiaActivity.class);
                    startActivity(intent);
                }
            });


            tv_qufukuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check comes first because String.valueOf(null) yields "null", which
                    // TextUtils.isEmpty would not count as empty. A missing or empty URL shows a
                    // toast and nothing opens; a present one is cached under "zhifujiemian_url"
                    // for the payment activity.
                    Object payUrl = data.get(position).get("pay_url");
                    if (payUrl == null || TextUtils.isEmpty(String.valueOf(payUrl))) {
                        ToastUtil.show(getActivity(), "支付地址为空");
                    } else {
                        aCache.put("zhifujiemian_url", String.valueOf(payUrl));
                        Intent intent = new Intent(getActivity(), zhifu_MainActivity.class);
                        startActivity(intent);

                    }
                }
            });


            // Tapping the row body opens a detail screen chosen by model and status. A flagship
            // order always opens the flagship detail. Otherwise status 1 opens the unpaid detail,
            // 2 and 30 open the receive detail, 3 opens the comment detail, and 4, -10, 100 and 20
            // open the finished detail. Any other status opens nothing. The order id always
            // travels as the "order_id" extra.
            RelativeLayout list_tiao = (RelativeLayout) convertView.findViewById(R.id.list_er);

            list_tiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ("flagship".equals(data.get(position).get("model"))) {
                        Intent intent = new Intent(getActivity(), QjdOrderDetialActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        startActivity(intent);
                    } else {

                        Log.e("zxf", "onClick: 状态" + data.get(position).get("dingdan_fenli").toString());

                        if ("1".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(getActivity(), DtialDaifuActivity.class);
                            startActivity(intent);
                        } else if ("2".equals(data.get(position).get("dingdan_fenli").toString())) {
                            // For the receive detail, "daishou" records the status and "is_zt"
                            // records whether the order is a pickup order. When isZtOrder is
                            // neither "1" nor "0", both keys keep whatever values an earlier tap
                            // stored.
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "2");
                                aCache.put("is_zt", "no");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(getActivity(), DetialShouhuoActivity.class);
                            startActivity(intent);
                        } else if ("3".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(getActivity(), DetialConmmentActivity.class);
                            startActivity(intent);
                        } else if ("4".equals(data.get(position).get("dingdan_fenli").toString())) {

                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            // The finished-detail screen is shared by several statuses, so
                            // "finish_gb" tells it which one: "finish" for 4, "gb" for -10 and
                            // 100, and "dai_jiedan" for 20.
                            aCache.put("finish_gb","finish");
                            intent.setClass(getActivity(), DetialFinsihedActivity.class);
                            startActivity(intent);
                        } else if ("-10".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb","gb");
                            intent.setClass(getActivity(), DetialFinsihedActivity.class);
                            startActivity(intent);
                        } else if ("100".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb","gb");
                            intent.setClass(getActivity(), DetialFinsihedActivity.class);
                            startActivity(intent);
                        } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {
                            Log.w("20", "待接单");
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb","dai_jiedan");
                            intent.setClass(getActivity(), DetialFinsihedActivity.class);
                            startActivity(intent);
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
                            intent.setClass(getActivity(), DetialShouhuoActivity.class);
                            startActivity(intent);
                            Log.w("30", "已接单");
                        }
                    }
                }
            });
            // Both buy-again buttons open the regular shop page for this order's shop. The "" +
            // concatenation stores "null" when the map has no shop id.
            jioayi_sucess_tv_one_more_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aCache.put("dianpu_id",""+data.get(position).get("shop_id"));
                    Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                    startActivity(intent);
                }
            });

            jiedna_one_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("position", position + "");
                    aCache.put("dianpu_id",""+data.get(position).get("shop_id"));
                    Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                    startActivity(intent);
                }
            });

            // The same thumbnail array feeds two views: a HorizontalListView and a RecyclerView
            // laid out as a single horizontal row by a StaggeredGridLayoutManager with one span.
            // Both adapters are created anew on every getView call.
            HorizontalListView hListView = (HorizontalListView) convertView.findViewById(R.id.list_dingdan_daifu_hengxiang);
            HorizontalListViewAdapter hListViewAdapter = new HorizontalListViewAdapter(
                    getActivity(), (String[]) data.get(position).get("dingdan_tu"));
            hListView.setAdapter(hListViewAdapter);

            RecyclerView rv_goods_heng = (RecyclerView) convertView.findViewById(R.id.rv_goods_heng);
            List list = Arrays.asList((String[]) data.get(position).get("dingdan_tu"));
            order_heng_SecletedAdapter insideShopSecletedAdapter = new order_heng_SecletedAdapter(getActivity(), list);

            rv_goods_heng.setAdapter(insideShopSecletedAdapter);
            rv_goods_heng.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));


            // Tapping any thumbnail follows the same routing and cache writes as tapping the row
            // body. The choice depends only on the row's position, not on which thumbnail was
            // tapped.
            insideShopSecletedAdapter.setOnItemClickLitener(new order_heng_SecletedAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ImageView v, int position_child) {


                    if ("flagship".equals(data.get(position).get("model"))) {
                        Intent intent = new Intent(getActivity(), QjdOrderDetialActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        startActivity(intent);
                    } else {

                        Log.e("zxf", "onClick: 状态" + data.get(position).get("dingdan_fenli").toString());

                        if ("1".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(getActivity(), DtialDaifuActivity.class);
                            startActivity(intent);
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
                            intent.setClass(getActivity(), DetialShouhuoActivity.class);
                            startActivity(intent);
                        } else if ("3".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(getActivity(), DetialConmmentActivity.class);
                            startActivity(intent);
                        } else if ("4".equals(data.get(position).get("dingdan_fenli").toString())) {

                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb","finish");
                            intent.setClass(getActivity(), DetialFinsihedActivity.class);
                            startActivity(intent);
                        } else if ("-10".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb","gb");
                            intent.setClass(getActivity(), DetialFinsihedActivity.class);
                            startActivity(intent);
                        } else if ("100".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb","gb");
                            intent.setClass(getActivity(), DetialFinsihedActivity.class);
                            startActivity(intent);
                        } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {
                            Log.w("20", "待接单");
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            aCache.put("finish_gb","dai_jiedan");
                            intent.setClass(getActivity(), DetialFinsihedActivity.class);
                            startActivity(intent);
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
                            intent.setClass(getActivity(), DetialShouhuoActivity.class);
                            startActivity(intent);
                            Log.w("30", "已接单");
                        }
                    }
                }
            });


            return convertView;
        }

    }

    /**
     * Posts a status change of the given type ("qx", "userDel" or "sh") for one order. Only a
     * response code of 0 is handled; any other code leaves the list unchanged and shows nothing.
     * The reload of page 1 replaces data, so the changed order shows its new state or disappears.
     */
    public void dingdan_shanchu(final String order_id,final String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "User.orderStatusSetting");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        params.put("type", type);
        OkHttp<UserDetialMessagesJB> okgo = new OkHttp<>();
        okgo.okgohttp2(getActivity(), params, KeyConstants.str_common_url, UserDetialMessagesJB.class, "删除订单");
        okgo.callBack(new Cc<UserDetialMessagesJB>() {
            @Override
            public void CallBack(UserDetialMessagesJB tClass) {
                if (tClass.getCode() == 0) {
                    // Confirming receipt opens the success screen; every action reloads page 1.
                    if("sh".equals(type)){
                        Intent intent=new Intent();
                        intent.putExtra("order_id",order_id);
                        intent.setClass(getActivity(),JiaoyiSuccessActivity.class);
                        startActivity(intent);
                    }
                    pageIndex = 1;
                    dingdan_daifu(pageIndex);
                    ToastUtil.show(getActivity(), "操作成功");
                }
            }
        });
    }

    /**
     * Builds a new confirmation popup on each call, showing the content text, and anchors it at
     * the bottom centre of the window. Cancel only dismisses it. Confirm dismisses it first and
     * then calls dingdan_shanchu with the captured id and type. The popup is focusable and ignores
     * touches outside it, and the activity window is dimmed to half alpha while it is shown.
     */
    public void popwindow(String content, final String id, final String type) {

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
                dingdan_shanchu(id,type);
            }
        });
        getmPopupWindowDetial = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        getmPopupWindowDetial.setOutsideTouchable(false);
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        backgroundAlpha(0.5f);
        getmPopupWindowDetial.setAnimationStyle(R.style.touxiang_PopupAnimation);
        getmPopupWindowDetial.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
        // The dismiss listener restores full window alpha however the popup closes, whether by
        // cancel, by confirm or by the back key.
        getmPopupWindowDetial.setOnDismissListener(new popupDismissListener());
    }

    /**
     * Sets the alpha of the host activity's window: 0.5 dims it behind the popup and 1 restores
     * it. It needs the fragment to be attached, since getActivity supplies the window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);

    }

    /**
     * Undoes the dimming applied by popwindow whenever the popup closes.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Releasing the bindings sets the bound view fields to null, which is the state the fetch
     * callback and myHandler check before they touch the list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
