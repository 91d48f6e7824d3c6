/*
 * Shows the signed-in user's orders in a pull-to-refresh list, fetched page by page from
 * User.orderList with number "4", and lets the user act on each order. dingdan_daifu turns each
 * reply into row maps in data, and AllOrdersAdapter reads those maps by string key to pick the
 * button panel, labels and thumbnails for each row. Refresh and load-more go through loadData,
 * which waits two seconds on a background thread and then hands off to myHandler; the handler
 * resets or advances pageIndex and requests that page. Cancel, delete and confirm buttons open a
 * confirmation popup through popwindow. Its confirm button calls dingdan_shanchu, which changes
 * the order on the server and then patches or removes the row at the index saved in mposition.
 * Other taps open shop or detail screens, passing ids through intent extras or aCache.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.content.Context;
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
import com.example.txjfc.Flagship_storeUI.LHW.pingtaiziying.PingtaiZiyingActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.OldAlcoholActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.qjdorder.QjdOrderDetialActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.CaiYourLikeJB;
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
 * The list of row maps in data is written by the order-list and status replies and read by
 * AllOrdersAdapter. pageIndex is moved by onCreateView, onResume and myHandler, and mposition is
 * written by row clicks. The view fields bound by ButterKnife become null after onDestroyView,
 * which is why the reply and handler paths test the list view first.
 */
public class daishouFragment extends Fragment {
    /**
     * Pull-to-refresh list of orders. Its refresh and load-more listeners are attached only after
     * a non-empty first page arrives. It is also the view the reply callbacks test for null to
     * tell whether the view still exists.
     */
    @BindView(R.id.fragment_daishou_detial_list_quanbu_view)
    CustomListView fragmentDaishouDetialListQuanbuView;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * releases the bound view fields.
     */
    Unbinder unbinder;
    /**
     * Layout shown instead of the list when page 1 comes back empty, and hidden again when a later
     * page-1 reply has orders.
     */
    @BindView(R.id.pull_refresh_scrollview_daishou)
    RelativeLayout pullRefreshScrollviewDaishou;
    @BindView(R.id.tv_tvtvtv)
    TextView tvTvtvtv;
    @BindView(R.id.rv_cai_i_like_you_daiqu)
    RecyclerView rvCaiILikeYouDaiqu;
    @BindView(R.id.tv_no_order_tishi)
    TextView tvNoOrderTishi;
    @BindView(R.id.noorder_muy)
    ImageView noorderMuy;
    /**
     * Context taken in onCreateView; the adapter uses it to build intents and start the detail and
     * rating screens.
     */
    private Context myContext;
    /**
     * Rows of the list, one map per order, keyed by the strings set in dingdan_daifu. Page 1
     * replaces its contents and later pages append. dingdan_shanchu edits or removes single
     * entries, and AllOrdersAdapter reads this field directly for count and content.
     */
    private ArrayList<HashMap<String, Object>> data;
    private ArrayList<HashMap<String, Object>> data2;
    /**
     * Cache for the host activity, used to pass shop ids, the pay URL and detail flags to the
     * screens this fragment opens.
     */
    private ACache aCache;
    /**
     * Created once with the fragment and reused. Page-1 replies set it on the list again, and the
     * other paths only call notifyDataSetChanged on it.
     */
    private AllOrdersAdapter adapter = new AllOrdersAdapter();
    /**
     * Page last requested. It starts at 0, but onCreateView and onResume set it to 1 before the
     * first request; refresh resets it to 1 and load-more adds one. After a first show, a
     * load-more therefore asks for page 2.
     */
    private int pageIndex = 0;
    private List<CaiYourLikeJB.DataBean> mData = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the XML root's layout attributes are not resolved against
        // the container; ButterKnife then fills the annotated fields from this view.
        View v = inflater.inflate(R.layout.activity_daishou_fragment, null);
        unbinder = ButterKnife.bind(this, v);
        MyApplication.addActivity(getActivity());
        myContext = getContext();
        // init must run before any request, because the reply callback writes into data.
        init();
        pageIndex = 1;
        // Orders are fetched only when the stored login flag is the string "true"; otherwise
        // nothing is requested and the list stays as inflated.
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
            dingdan_daifu(pageIndex, "4");
        }
        return v;
    }

    private void init() {
        Log.e("OrderDebug", "init: -----全部");
        // The cache is taken from the host activity, so every screen started from here shares the
        // same entries.
        aCache = ACache.get(getActivity());
        // data is created here rather than at declaration, so a new view starts from an empty
        // list; the adapter reads the data field on every call and sees the new list.
        data = new ArrayList<>();
        data2 = new ArrayList<>();
    }

    /**
     * Fetches one page of orders through User.orderList. Page 1 replaces the list. Any later page
     * is appended. The number argument is passed through unchanged ("4" from create, refresh,
     * load-more and onResume). The type parameter is always "2".
     */
    public void dingdan_daifu(int pageIndex, String number) {
        // Request parameters for the common endpoint: method picks the server action, session
        // comes from the stored user, and page is the page number as text.
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.orderList");
        // The create and resume paths check the login flag before calling this, so a stored user
        // exists on those paths.
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("number", number);
        params.put("page", pageIndex + "");
        params.put("type", "2");
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(getContext(), params, KeyConstants.str_common_url, dingdan_quanbu_list.class, "待收订单列表");
        // The callback reads the pageIndex parameter captured for this request, not the field, so
        // each reply is sorted into the replace or append branch by the page it asked for.
        okgo.callBack(new Cc<dingdan_quanbu_list>() {
            @Override
            public void CallBack(dingdan_quanbu_list tClass) {
                // A reply that arrives after onDestroyView finds the unbound field null and is
                // dropped, so no view of a destroyed layout is touched.
                if (fragmentDaishouDetialListQuanbuView == null) {
                    return;
                }
                // Page 1 (create, resume, refresh) replaces the rows. Any other value, such as 2
                // after one load-more, appends them below.
                if (pageIndex == 1) {
                    Log.e("OrderTrace", "CallBack: 111111111111111111111111111111");
                    // An empty first page shows the empty-state layout and hides the list, leaving
                    // data as it was.
                    if (tClass.getData().size() == 0) {
                        pullRefreshScrollviewDaishou.setVisibility(View.VISIBLE);
                        fragmentDaishouDetialListQuanbuView.setVisibility(View.GONE);
                    } else {
                        fragmentDaishouDetialListQuanbuView.setVisibility(View.VISIBLE);
                        pullRefreshScrollviewDaishou.setVisibility(View.GONE);
                        // Cleared only after a non-empty reply, so two page-1 replies in a row
                        // never double the rows.
                        data.clear();
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            // Each order becomes one map whose keys the adapter reads.
                            // dingdan_fenli holds the status code and dingdan_qubie_wenzi /
                            // dingdan_qubie_wenzi_qjd hold the two status texts. IsSelf and model
                            // decide shop handling, and pay_url feeds the pay button.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("ID", tClass.getData().get(i).getId());
                            map.put("dingdan_qubie_wenzi", tClass.getData().get(i).getOrderStatusTxt());
                            map.put("dingdan_ming", tClass.getData().get(i).getShopName());
                            map.put("dingdan_heji", tClass.getData().get(i).getAmount());
                            // The adapter compares this code against string literals with equals,
                            // so it only matches when the value is stored as a String.
                            map.put("dingdan_fenli", tClass.getData().get(i).getShowStatus().getShowStatus());
                            map.put("isZtOrder", tClass.getData().get(i).getIsZtOrder());
                            map.put("pay_url", tClass.getData().get(i).getPayUrl());
                            map.put("dingdan_qubie_wenzi_qjd", tClass.getData().get(i).getShowStatus().getShowStatusText());
                            map.put("shop_id", tClass.getData().get(i).getShopId());
                            map.put("IsSelf", tClass.getData().get(i).getIsSelf());
                            map.put("ziying_old_alchol", tClass.getData().get(i).getIsSelfText());
                            map.put("model", tClass.getData().get(i).getModel());
                            Log.e("tClassmodel", tClass.getData().get(i).getModel());
                            // One thumbnail per ordered goods item, in the order the server lists
                            // them; an order with no goods gives an empty array.
                            String tu[] = new String[tClass.getData().get(i).getOrderGoods().size()];
                            for (int f = 0; f < tClass.getData().get(i).getOrderGoods().size(); f++) {
                                tu[f] = tClass.getData().get(i).getOrderGoods().get(f).getThumb();
                            }
                            // The 共N件 count is taken from getGoodsNumber, not from the number of
                            // thumbnails.
                            map.put("dingdan_shu", tClass.getData().get(i).getGoodsNumber());
                            map.put("dingdan_tu", tu);
                            data.add(map);
                        }
                        // Refresh and load-more listeners are attached here, so they exist only
                        // once a non-empty first page has been shown; later page-1 replies just
                        // replace them.
                        bindRefreshListeners();
                        // Setting the adapter again makes the list re-read data from the start.
                        fragmentDaishouDetialListQuanbuView.setAdapter(adapter);
                        // Row taps are handled by the click listeners that getView sets on parts
                        // of each row.
                        fragmentDaishouDetialListQuanbuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            }
                        });
                    }
                } else {
                    // An empty later page leaves data and the list as they are.
                    if (tClass.getData().size() == 0) {

                    } else {
                        // Same mapping as the page-1 branch, but rows go after the existing ones.
                        // For example, 10 rows on page 1 and 10 on page 2 give 20 rows.
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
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
                            String tu_add[] = new String[tClass.getData().get(i).getOrderGoods().size()];
                            for (int f = 0; f < tClass.getData().get(i).getOrderGoods().size(); f++) {
                                tu_add[f] = tClass.getData().get(i).getOrderGoods().get(f).getThumb();
                            }
                            map.put("dingdan_shu", tClass.getData().get(i).getGoodsNumber());
                            map.put("dingdan_tu", tu_add);
                            data.add(map);
                            Log.e("OrderDebug", "CallBack:前 " + data.get(i).get("dingdan_fenli").toString());

                        }
                        // The adapter is already set from page 1, so a change notice is enough to
                        // show the appended rows.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Binds the list's pull gestures to loadData: 0 for refresh, 1 for load-more.
     */
    private void bindRefreshListeners() {
        fragmentDaishouDetialListQuanbuView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
        fragmentDaishouDetialListQuanbuView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }

    /**
     * Waits 2000 ms on a new background thread, then posts REFRESH_DATA_FINISH for type 0 or
     * LOAD_DATA_FINISH for type 1 to myHandler; any other type posts nothing. The network request
     * starts only when the handler runs, so a pull always spends at least two seconds before the
     * page is asked for.
     */
    public void loadData(final int type) {
        new Thread() {
            @Override
            public void run() {
                switch (type) {
                }
                try {
                    // If the sleep is interrupted, the stack trace is printed and the message is
                    // still posted.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (type == 0) {
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                } else if (type == 1) {
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }
            }
        }.start();
    }

    /**
     * Message codes that loadData posts and handleMessage switches on.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * Created with the fragment, so it runs on the looper of the thread that constructs the
     * fragment. It turns the background wait into list updates and the next page request.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips messages that land after onDestroyView, when ButterKnife has unbound the list
            // field.
            if (fragmentDaishouDetialListQuanbuView == null) {
                return;
            }
            switch (msg.what) {
                // Ends the load-more indicator, then asks for the next page, whose reply appends.
                // For example, after a first show pageIndex is 1, so this requests page 2, and
                // page 3 on the next pull.
                case LOAD_DATA_FINISH:
                    if (adapter != null) {
                        // This only redraws the rows already in data; the new page appears later,
                        // when its reply calls notifyDataSetChanged again.
                        adapter.notifyDataSetChanged();
                    }
                    fragmentDaishouDetialListQuanbuView.onLoadMoreComplete();
                    pageIndex = pageIndex + 1;
                    dingdan_daifu(pageIndex, "4");
                    break;
                // Ends the refresh indicator and asks for page 1 again, whose reply replaces data.
                case REFRESH_DATA_FINISH:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    fragmentDaishouDetialListQuanbuView.onRefreshComplete();
                    pageIndex = 1;
                    dingdan_daifu(pageIndex, "4");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the reply callbacks and myHandler see the list field as null and return
        // early.
        unbinder.unbind();
    }

    /**
     * Count and items come straight from the shared data list, and the item id is the position.
     * getView sets every click listener again on each call, so the listeners always capture that
     * row's current position.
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

            if (convertView == null) {
                // A new row view is inflated only when no recycled view is offered.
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
            // tv_queren and daishou_queren (below) look up the same id, so both names refer to one
            // view: the confirm button inside rl_daishou.
            TextView tv_queren = (TextView) convertView.findViewById(R.id.daishou_queren);
            TextView tv_qufukuan = (TextView) convertView.findViewById(R.id.daifu_fukuan_1111);
            TextView tv_qufukuan_cancale_order = (TextView) convertView.findViewById(R.id.daifu_shanchu);
            TextView daishou_queren = (TextView) convertView.findViewById(R.id.daishou_queren);
            TextView jioayi_sucess_tv_one_more_order = (TextView) convertView.findViewById(R.id.jioayi_sucess_tv_one_more_order);
            ImageView bottom_is_qjd_img = (ImageView) convertView.findViewById(R.id.bottom_is_qjd_img);
            Log.w("order_type", position + "---" + data.get(position).get("dingdan_fenli"));
            //隐藏所有的按钮
            rl_gb.setVisibility(View.GONE);
            rl_jioayi_success.setVisibility(View.GONE);
            rl_daifu.setVisibility(View.GONE);
            rl_daishou.setVisibility(View.GONE);
            rl_daiping.setVisibility(View.GONE);
            rl_jiedan.setVisibility(View.GONE);
            // A flagship row shows bottom_is_qjd_img only when IsSelf is "0". "1" and "2" hide it,
            // and any other value leaves it as the recycled view had it.
            if ("flagship".equals(data.get(position).get("model"))) {
                if ("0".equals(data.get(position).get("IsSelf").toString().trim())) {
                    bottom_is_qjd_img.setVisibility(View.VISIBLE);
                } else if ("1".equals(data.get(position).get("IsSelf").toString().trim())) {
                    bottom_is_qjd_img.setVisibility(View.GONE);
                } else if ("2".equals(data.get(position).get("IsSelf").toString().trim())) {
                    bottom_is_qjd_img.setVisibility(View.GONE);
                }
                // Flagship rows show the _qjd status text; the other rows show
                // dingdan_qubie_wenzi.
                tishi.setText(data.get(position).get("dingdan_qubie_wenzi_qjd").toString());
                // Flagship status mapping: 10 shows rl_daifu, 30 shows rl_daishou with its button
                // labelled 确认收货, 40 shows rl_daiping, -10 shows rl_gb, and 50 shows
                // rl_jioayi_success. 20 and any unknown code leave all panels hidden.
                if ("10".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_daifu.setVisibility(View.VISIBLE);
                } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("自取", data.get(position).get("isZtOrder") + "");
                    rl_daishou.setVisibility(View.VISIBLE);
                    daishou_queren.setVisibility(View.VISIBLE);
                    daishou_queren.setText("确认收货");
                } else if ("40".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_daiping.setVisibility(View.VISIBLE);
                } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {
                    // status 20 shows no action buttons
                } else if ("-10".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_gb.setVisibility(View.VISIBLE);
                } else if ("50".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("50", "已完成");
                    rl_jioayi_success.setVisibility(View.VISIBLE);
                }
            } else {
                // Non-flagship rows never show bottom_is_qjd_img.
                bottom_is_qjd_img.setVisibility(View.GONE);
                tishi.setText(data.get(position).get("dingdan_qubie_wenzi").toString());
                // Mapping for other rows: 1 shows rl_daifu, 2 shows rl_daishou, 3 shows
                // rl_daiping, 4 and 100 show rl_jioayi_success, -10 shows rl_gb, and 20 and 30
                // show rl_jiedan. An unknown code leaves every panel hidden.
                if ("1".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_daifu.setVisibility(View.VISIBLE);
                } else if ("2".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("自取", data.get(position).get("isZtOrder") + "");
                    // Status 2 labels the button by isZtOrder: "1" gives 确认取货 and "0" gives 确认收货,
                    // while any other value shows no panel. String.valueOf lets a numeric or null
                    // isZtOrder be compared as text.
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
                    // 20 and 30 share rl_jiedan, and only 20 shows its cancel button. The button's
                    // visibility is set in both branches because the row view is reused.
                    rl_jiedan.setVisibility(View.VISIBLE);
                    jiedan_order_cancle.setVisibility(View.VISIBLE);
                } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                    Log.w("30", "已接单");
                    rl_jiedan.setVisibility(View.VISIBLE);
                    jiedan_order_cancle.setVisibility(View.GONE);
                }
            }
            TextView jiege = (TextView) convertView.findViewById(R.id.list_dingdan_heji_zhi);//总价
            TextView jian = (TextView) convertView.findViewById(R.id.xianshi_jian); //件数
            TextView ming = (TextView) convertView.findViewById(R.id.list_dingdan_gongsiming);//企业名称
            // Price and count are copied as text. For example, an amount of 12.50 and 3 goods read
            // 合计：¥12.50 and 共3件.
            jiege.setText("合计：¥" + data.get(position).get("dingdan_heji").toString());
            jian.setText("共" + data.get(position).get("dingdan_shu").toString() + "件");
            // The cast requires IsSelf to be stored as a String; the same value decides the shop
            // name below.
            String str_shop_name = (String) data.get(position).get("IsSelf");
            // String concatenation turns a null shop_id into "null", so only an empty shop_id
            // counts here. Such rows are labelled 平台秒杀 and lose the bottom_is_qjd_img badge even
            // when they are flagship rows.
            if (TextUtils.isEmpty(data.get(position).get("shop_id") + "")) {
                ming.setText("平台秒杀");
                bottom_is_qjd_img.setVisibility(View.GONE);
            } else {
                // With a shop id, IsSelf "0" shows the shop name, and "1" or "2" show the
                // getIsSelfText label; other values keep the recycled text.
                if ("0".equals(str_shop_name.trim())) {
                    ming.setText(data.get(position).get("dingdan_ming").toString());
                } else if ("1".equals(str_shop_name.trim())) {
                    ming.setText(data.get(position).get("ziying_old_alchol").toString());
                } else if ("2".equals(str_shop_name.trim())) {
                    ming.setText(data.get(position).get("ziying_old_alchol").toString());
                }
            }
            // Cancel button in rl_daifu: flagship rows send FlagshipOrder type "1", and others
            // send User type "qx". On success a "qx" row stays with its new status, while a
            // flagship cancel removes the row.
            tv_qufukuan_cancale_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row index is parked in mposition and captured by dingdan_shanchu when
                    // the request is sent, so the reply edits or removes this row.
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要取消该订单吗", data.get(position).get("ID").toString(), "1");
                    } else {
                        popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx");
                    }
                }
            });
            // Delete button in rl_jioayi_success: type "-1" for flagship and "userDel" otherwise.
            // Both remove the row when the server replies with code 0.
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
            // Same delete request, from the button in rl_gb.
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
            // Confirm button in rl_daishou. Only the prompt text depends on isZtOrder. The type
            // sent is "2" for flagship and "sh" otherwise, and both keep the row and update its
            // status from the reply.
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
            // Cancel button in rl_jiedan, shown for status 20; it sends the same cancel request as
            // the rl_daifu panel.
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

            // Tap on the row's shop header opens a shop screen. Flagship rows go by IsSelf: "0"
            // stores shop_id in aCache as qjd_shop_id and opens the flagship home, while "1" and
            // "2" open fixed screens with no id. Other rows open Miaosha_MainActivity when shop_id
            // is empty; otherwise they store it as dianpu_id and open Dianpu_MainActivity.
            list_yi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        if ("0".equals(data.get(position).get("IsSelf").toString().trim())) {
                            // The shop id is handed over in aCache, not as an intent extra, so it
                            // must be written before the activity starts.
                            aCache.put("qjd_shop_id", String.valueOf(data.get(position).get("shop_id")));
                            Intent intent = new Intent(getActivity(), Flagship_store_homepageActivity.class);
                            getActivity().startActivity(intent);
                        } else if ("1".equals(data.get(position).get("IsSelf").toString().trim())) {
                            startActivity(new Intent(myContext, OldAlcoholActivity.class));
                        } else if ("2".equals(data.get(position).get("IsSelf").toString().trim())) {
                            startActivity(new Intent(myContext, PingtaiZiyingActivity.class));
                        }
                    } else if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                        startActivity(new Intent(getContext(), Miaosha_MainActivity.class));
                    } else {
                        aCache.put("dianpu_id", String.valueOf(data.get(position).get("shop_id")));
                        Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // Rating button: passes the order id as the order_id extra, converted to text with
            // String.valueOf.
            tv_pinjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    Intent intent = new Intent();
                    intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                    intent.setClass(myContext, PingJiaActivity.class);
                    myContext.startActivity(intent);
                }
            });
            // Pay button: a null or empty pay_url only shows a toast. Otherwise the URL is placed
            // in aCache under zhifujiemian_url and the pay screen is opened with no extras.
            tv_qufukuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if (data.get(position).get("pay_url") == null
                            || TextUtils.isEmpty(String.valueOf(data.get(position).get("pay_url")))) {
                        ToastUtil.show(getContext(), "支付地址为空");
                    } else {
                        aCache.put("zhifujiemian_url", String.valueOf(data.get(position).get("pay_url")));
                        Intent intent = new Intent(getContext(), zhifu_MainActivity.class);
                        startActivity(intent);
                    }
                }
            });
            RelativeLayout list_tiao = (RelativeLayout) convertView.findViewById(R.id.list_er);
            // Tap on the goods area opens a detail screen. Flagship rows always open
            // QjdOrderDetialActivity; other rows pick a screen and aCache flags from the status
            // code.
            list_tiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        Intent intent = new Intent(getActivity(), QjdOrderDetialActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        startActivity(intent);
                    } else {
                        Log.e("OrderTrace", "onClick: 状态" + data.get(position).get("dingdan_fenli").toString());
                        // Status 1 opens DtialDaifuActivity with only the order_id extra.
                        if ("1".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DtialDaifuActivity.class);
                            myContext.startActivity(intent);
                        } else if ("2".equals(data.get(position).get("dingdan_fenli").toString())) {
                            // Status 2 (and 30 below) opens DetialShouhuoActivity after writing
                            // daishou as the status and is_zt as yes for isZtOrder "1" or no for
                            // "0". With any other isZtOrder neither key is written, so earlier
                            // values stay in the cache.
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "2");
                                //是自提
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                //否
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
                                //是自提
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                //否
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
            // Button in rl_jioayi_success; it navigates the same way as the shop header tap, but
            // starts the shop page through myContext.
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
                    } else if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                        startActivity(new Intent(getContext(), Miaosha_MainActivity.class));
                    } else {
                        aCache.put("dianpu_id", "" + data.get(position).get("shop_id"));
                        Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                        myContext.startActivity(intent);
                    }
                }
            });
            // Button in rl_jiedan; same shop navigation as the shop header tap.
            jiedna_one_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //从新购买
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
                    } else if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                        startActivity(new Intent(getContext(), Miaosha_MainActivity.class));
                    } else {
                        Log.e("position", "" + position);
                        aCache.put("dianpu_id", "" + data.get(position).get("shop_id"));
                        Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                        myContext.startActivity(intent);
                    }
                }
            });
            // The order's thumbnails feed two views, a HorizontalListView and a RecyclerView, and
            // a new adapter is built for each on every getView call.
            HorizontalListView hListView = (HorizontalListView) convertView.findViewById(R.id.list_dingdan_daifu_hengxiang);
            HorizontalListViewAdapter hListViewAdapter = new HorizontalListViewAdapter(myContext, (String[]) data.get(position).get("dingdan_tu"));
            hListView.setAdapter(hListViewAdapter);
            RecyclerView rv_goods_heng = (RecyclerView) convertView.findViewById(R.id.rv_goods_heng);
            // Arrays.asList wraps the stored array as a fixed-size list backed by that array.
            List<String> list = Arrays.asList(((String[]) data.get(position).get("dingdan_tu")));
            final order_heng_SecletedAdapter insideShopSecletedAdapter = new order_heng_SecletedAdapter(getContext(), list);
            rv_goods_heng.setAdapter(insideShopSecletedAdapter);
            // One span in HORIZONTAL orientation lays the thumbnails out as a single scrolling
            // row.
            rv_goods_heng.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            // Tapping any thumbnail opens the same detail screen as tapping the goods area; the
            // choice depends only on the row, not on which thumbnail was tapped.
            insideShopSecletedAdapter.setOnItemClickLitener(new order_heng_SecletedAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ImageView v, int child_position) {
                    mposition = position;
                    if ("flagship".equals(data.get(position).get("model"))) {
                        Intent intent = new Intent(getActivity(), QjdOrderDetialActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        startActivity(intent);
                    } else {
                        Log.e("OrderTrace", "onClick: 状态" + data.get(position).get("dingdan_fenli").toString());
                        // Same status table as the goods-area tap: 1 opens the daifu detail, 2 and
                        // 30 open the receipt detail with the daishou and is_zt flags, 3 opens the
                        // comment detail, and 4, -10, 100 and 20 open the finished screen with
                        // their finish_gb values.
                        if ("1".equals(data.get(position).get("dingdan_fenli").toString())) {
                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DtialDaifuActivity.class);
                            myContext.startActivity(intent);
                        } else if ("2".equals(data.get(position).get("dingdan_fenli").toString())) {
                            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                aCache.put("daishou", "2");
                                //是自提
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                //否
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
                                //是自提
                                aCache.put("is_zt", "yes");
                            } else if ("0".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                                //否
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
     * Index into data of the row most recently clicked. dingdan_shanchu reads it when the request
     * is sent, not when the server answers.
     */
    private int mposition = 0;

    /**
     * Sends one status change for an order and applies the result to the row saved from mposition.
     * boo picks FlagshipOrder.statusSetting (true) or User.orderStatusSetting (false), and type is
     * the action code chosen by the row button. On code 0, "sh", "qx" and flagship "2" overwrite
     * the row's status and text with the getOrderInfo values, and every other type removes the
     * row. Any other code changes nothing and shows nothing.
     */
    public void dingdan_shanchu(Boolean boo, String order_id, String type) {
        Map<String, String> map = new HashMap<>();
        if (!boo) {
            map.put("method", "User.orderStatusSetting");
        } else {
            map.put("method", "FlagshipOrder.statusSetting");
        }
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        map.put("orderId", order_id);
        map.put("type", type);
        // Copied into a local so the reply always touches the row chosen for this request, even if
        // another row is clicked while it is in flight.
        final int rowPosition = mposition;
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(getContext(), map, KeyConstants.str_common_url, OrderStatusChangeJB.class, "删除订单");
        okgo.callBack(new Cc<OrderStatusChangeJB>() {
            @Override
            public void CallBack(OrderStatusChangeJB tClass) {
                if (tClass.getCode() == 0) {
                    if (!boo) {
                        if ("sh".equals(type)) {
                            // Only the status code and text are updated; the row's buttons change
                            // on the next getView, which notifyDataSetChanged below triggers. For
                            // "sh" the success screen is also opened with this order id.
                            data.get(rowPosition).put("dingdan_fenli", tClass.getData().getOrderInfo().getShowStatus());
                            data.get(rowPosition).put("dingdan_qubie_wenzi", tClass.getData().getOrderInfo().getShowStatusText());
                            Intent intent = new Intent();
                            intent.putExtra("order_id", order_id);
                            intent.setClass(myContext, JiaoyiSuccessActivity.class);
                            myContext.startActivity(intent);
                        } else if ("qx".equals(type)) {
                            data.get(rowPosition).put("dingdan_fenli", tClass.getData().getOrderInfo().getShowStatus());
                            data.get(rowPosition).put("dingdan_qubie_wenzi", tClass.getData().getOrderInfo().getShowStatusText());
                        } else {
                            // "userDel", and any type other than "sh" or "qx", removes the row;
                            // the rows after it shift up by one index.
                            data.remove(rowPosition);
                        }


                    } else {
                        // Flagship confirm ("2") updates the _qjd text, which is the text flagship
                        // rows display. Type "1" (cancel) and "-1" (delete) remove the row.
                        if ("2".equals(type)) {
                            data.get(rowPosition).put("dingdan_fenli", tClass.getData().getOrderInfo().getShowStatus());
                            data.get(rowPosition).put("dingdan_qubie_wenzi_qjd", tClass.getData().getOrderInfo().getShowStatusText());
                        } else {
                            data.remove(rowPosition);
                        }
                    }
                    // After a removal, rowPosition points at the row that moved up into the
                    // removed row's place.
                    if (fragmentDaishouDetialListQuanbuView != null) {
                        fragmentDaishouDetialListQuanbuView.setSelection(rowPosition);
                    }
                    // Redraws the rows from the edited data, then confirms with a toast.
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(getContext(), "操作成功");
                }
            }
        });
    }

    /**
     * The popup most recently built by popwindow; its own buttons dismiss it through this field.
     */
    PopupWindow getmPopupWindowDetial;

    /**
     * Shows a confirmation popup at the bottom of the screen with the given prompt. Cancel only
     * closes it; confirm closes it and calls dingdan_shanchu with the boo, id and type captured
     * here. While the popup is open the host window is dimmed to half opacity, and the dismiss
     * listener restores full opacity however the popup closes.
     */
    public void popwindow(final boolean boo, String content, final String id, final String type) {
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
                // Dismissing before the request lifts the dimming at once, not when the reply
                // arrives.
                getmPopupWindowDetial.dismiss();
                dingdan_shanchu(boo, id, type);
            }
        });
        // The last constructor argument makes the popup focusable.
        getmPopupWindowDetial = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        getmPopupWindowDetial.setOutsideTouchable(false);
        // A BitmapDrawable over a null bitmap draws nothing, giving the popup an empty background.
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        backgroundAlpha(0.5f);//设置屏幕透明度
        getmPopupWindowDetial.setAnimationStyle(R.style.touxiang_PopupAnimation);
        getmPopupWindowDetial.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The listener calls backgroundAlpha(1f) on every dismiss, from either button or
        // otherwise.
        getmPopupWindowDetial.setOnDismissListener(new popupDismissListener());
    }

    /**
     * Sets the alpha of the host activity's whole window: 0.5f while a popup is up, and 1f after.
     * getActivity must be non-null here, so the fragment must be attached.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Dismiss listener used by every popup this fragment shows; it undoes the dimming set in
     * popwindow.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * This runs after onCreateView on first display too, so the first show sends two page-1
     * requests of number "4". Whichever reply lands last fills the list, because the page-1
     * branch clears data each time. The pageIndex field goes back to 1, so a following load-more
     * asks for page 2.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Same login check as onCreateView, so a signed-out user gets no request on resume.
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
            pageIndex = 1;
            dingdan_daifu(pageIndex, "4");
        }
    }
}
