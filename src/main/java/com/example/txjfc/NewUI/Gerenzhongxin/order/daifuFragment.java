/*
 * Loads the signed-in user's orders page by page from the User.orderList API, turns each order
 * into a HashMap row in data, and shows the rows in a pull-to-refresh list with one action panel
 * per order status. dingdan_daifu fetches a page: page 1 replaces data, and any later page appends
 * to it. Pull-down and scroll-to-end go through loadData and myHandler, which set the shared page
 * counter ye and fetch again. Row buttons open popwindow, whose confirm button calls
 * dingdan_shanchu; that call updates or removes the row, found by order id, once the server
 * answers. Orders whose model is "flagship" use their own status codes and API method, and other
 * screens are opened with intent extras or with values put in ACache.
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
 * Holds the order rows and the state that the adapter's click handlers, myHandler and the network
 * callbacks share: the row list data, the page counter ye, the clicked row mposition and the
 * current confirmation popup.
 */
public class daifuFragment extends Fragment {
    /**
     * Views bound by ButterKnife in onCreateView. Unbinding in onDestroyView sets them back to
     * null, which is why the network callbacks and myHandler test the list for null before they
     * touch it.
     */
    @BindView(R.id.fragment_daifu_list_quanbu_view)
    CustomListView fragmentDaifuListQuanbuView;
    @BindView(R.id.tv_no_order_tishi)
    TextView tvNoOrderTishi;
    @BindView(R.id.tv_tvtvtv)
    TextView tvTvtvtv;
    @BindView(R.id.noorder_muy)
    ImageView noorderMuy;
    /**
     * Empty-state layout shown in place of the list when page 1 returns no orders; the two are
     * toggled together so only one of them is visible.
     */
    @BindView(R.id.pull_refresh_scrollview_daifu)
    RelativeLayout pullRefreshScrollviewDaifu;
    @BindView(R.id.rv_cai_i_like_you_daiqu)
    RecyclerView rvCaiILikeYouDaiqu;
    private Context myContext;
    /**
     * One adapter instance is kept across reloads and reads data directly, so every change to data
     * has to be followed by notifyDataSetChanged before the list shows it.
     */
    private AllOrdersAdapter adapter=new AllOrdersAdapter();
    /**
     * One row per order, with string keys such as "ID", "dingdan_fenli" (status code), "model",
     * "shop_id", "IsSelf" and "dingdan_tu" (a String[] of item thumbnails). Page 1 clears and
     * refills it, later pages append, and dingdan_shanchu edits or removes single rows.
     */
    private ArrayList<HashMap<String,Object>>data;
    private ArrayList<HashMap<String,Object>>data2;
    /**
     * Message codes for myHandler: loadData posts REFRESH_DATA_FINISH after a pull-down and
     * LOAD_DATA_FINISH after a scroll to the end.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int    REFRESH_DATA_FINISH = 11;
    /**
     * Key-value cache this fragment writes before opening other screens, under keys such as
     * "dianpu_id", "qjd_shop_id", "zhifujiemian_url", "daishou", "is_zt" and "finish_gb".
     */
    private ACache aCache;
    /**
     * Current 1-based page number for User.orderList; set to 1 for a first load or refresh and
     * raised by one for each load-more.
     */
    private int ye=0;
    /**
     * The confirmation popup most recently built by popwindow; its buttons dismiss whatever popup
     * this field holds when they are clicked.
     */
    PopupWindow getmPopupWindowDetial;
    Unbinder unbinder;
    private List<CaiYourLikeJB.DataBean> mData = new ArrayList<>();
    /**
     * Inflates the layout, registers the host activity with MyApplication and creates the row
     * lists, then starts a page-1 fetch only when a user is signed in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_daifu_fragment, container, false);
        MyApplication.addActivity(getActivity());
        myContext=getContext();
        init();
        ye=1;
        // The login flag is stored as text, so only the exact string "true" starts the request;
        // any other value leaves the list empty.
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())){
            dingdan_daifu(ye,"4");
        }
        // ButterKnife fills the annotated view fields here; before this they are null, which the
        // page-1 callback checks for.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Creates the row lists before any request or adapter call, so getCount and the callbacks
     * never see a null list, and gets the ACache for the host activity.
     */
    private void init() {
        Log.e("lhw", "init: -----全部");
        aCache=ACache.get(getActivity());
        data=new ArrayList<>();
        data2=new ArrayList<>();
    }

    /**
     * Requests page ye of User.orderList, 15 orders per page with type "1" and the stored session,
     * then turns each returned order into a row HashMap. Page 1 replaces data, toggles the
     * empty-state layout and attaches the adapter and refresh listeners; a later page appends rows
     * and notifies the adapter, and an empty later page changes nothing. Example: with the first
     * two pages full, the request for page 3 adds rows 31 to 45 behind the first 30.
     */
    public void dingdan_daifu(final int ye, String number){
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.orderList");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());//用户凭证
        params.put("number", "15");
        // Uses the ye parameter, not the field, so a later change to the field does not change a
        // request that is already out.
        params.put("page", ""+ye);
        params.put("type", "1");
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(getContext(),params, KeyConstants.str_common_url, dingdan_quanbu_list.class,"待付订单列表");
        okgo.callBack(new Cc<dingdan_quanbu_list>() {

            @Override
            public void CallBack(dingdan_quanbu_list tClass) {
                // The page asked for decides replace or append: only page 1 clears data.
                if (ye == 1) {
                    Log.e("zxf", "CallBack: 111111111111111111111111111111");
                    // Returns without touching data when the list view is not bound, so a response
                    // that arrives after onDestroyView is dropped.
                    if (fragmentDaifuListQuanbuView == null) {
                        return;
                    }
                    // An empty first page shows the empty-state layout and leaves data and the
                    // adapter as they were.
                    if (tClass.getData().size() == 0) {
                        fragmentDaifuListQuanbuView.setVisibility(View.GONE);
                        pullRefreshScrollviewDaifu.setVisibility(View.VISIBLE);
                    } else {
                        fragmentDaifuListQuanbuView.setVisibility(View.VISIBLE);
                        pullRefreshScrollviewDaifu.setVisibility(View.GONE);
                        // Cleared only after a non-empty response, so a refresh that returns
                        // orders swaps the whole list in one step.
                        data.clear();
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("ID", tClass.getData().get(i).getId());
                            map.put("dingdan_qubie_wenzi", tClass.getData().get(i).getOrderStatusTxt());
                            map.put("dingdan_ming", tClass.getData().get(i).getShopName());
                            map.put("dingdan_heji", tClass.getData().get(i).getAmount());
                            // Status code that picks the action panel in getView and the detail
                            // screen a row click opens; flagship orders use one set of codes and
                            // every other order another.
                            map.put("dingdan_fenli", tClass.getData().get(i).getShowStatus().getShowStatus());
                            map.put("isZtOrder", tClass.getData().get(i).getIsZtOrder());
                            map.put("pay_url", tClass.getData().get(i).getPayUrl());
                            // Status text for flagship orders; getView shows it instead of
                            // dingdan_qubie_wenzi when model is "flagship".
                            map.put("dingdan_qubie_wenzi_qjd", tClass.getData().get(i).getShowStatus().getShowStatusText());
                            map.put("shop_id", tClass.getData().get(i).getShopId());
                            map.put("IsSelf", tClass.getData().get(i).getIsSelf());
                            map.put("ziying_old_alchol", tClass.getData().get(i).getIsSelfText());
                            map.put("model",tClass.getData().get(i).getModel());
                            Log.e("tClassmodel",tClass.getData().get(i).getModel());
                            // One thumbnail per order item, kept as a String[] so getView can hand
                            // the same array to both the horizontal list and the RecyclerView; an
                            // order with no items gives an empty array.
                            String[] tu = new String[tClass.getData().get(i).getOrderGoods().size()];
                            for (int f = 0; f < tClass.getData().get(i).getOrderGoods().size(); f++) {
                                tu[f] = tClass.getData().get(i).getOrderGoods().get(f).getThumb();
                            }
                            map.put("dingdan_shu", tClass.getData().get(i).getGoodsNumber());
                            map.put("dingdan_tu", tu);
                            data.add(map);
                        }
                        // Installs the refresh and load-more listeners and sets the adapter again
                        // after each non-empty first page; setting the adapter again makes the
                        // list rebuild its rows from data.
                        WZjianT();
                        fragmentDaifuListQuanbuView.setAdapter(adapter);
                        fragmentDaifuListQuanbuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            }
                        });
                    }
                } else {
                    // A later page with no orders leaves ye at its raised value, so the next
                    // load-more asks for the page after it.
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
                            map.put("model",tClass.getData().get(i).getModel());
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
                        // The appended rows appear only after this notify; unlike on page 1, the
                        // adapter is not set again.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Connects the list's pull-down and scroll-to-end gestures to loadData with type 0 and 1; each
     * call replaces the listeners set by the previous page-1 load.
     */
    private void WZjianT() {

        fragmentDaifuListQuanbuView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
        fragmentDaifuListQuanbuView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {

                loadData(1);
            }
        });
    }

    /**
     * Runs on a new background thread, waits 2000 ms, then posts REFRESH_DATA_FINISH for type 0 or
     * LOAD_DATA_FINISH for type 1 to myHandler; any other type posts nothing. The reload itself
     * happens in myHandler, so this thread never touches the views or data.
     */
    public void loadData(final int type) {
        new Thread() {
            @Override
            public void run() {

                switch (type) {
                    case 0:
                        break;
                    case 1:
                        break;

                }
                //模拟耗时操作
                try {
                    // An interrupt ends the wait early, but the message is still posted below.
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
     * Row of the last clicked control. dingdan_shanchu sets it to the row of the changed order
     * when its response arrives, to know which entry of `data` to update or remove.
     */
    private int mposition=0;
    /**
     * Built with the no-argument Handler constructor, so handleMessage runs on the looper of the
     * thread that created the fragment. That lets it call the list view and start requests after
     * loadData's background wait.
     */
    private Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after onDestroyView find the list unbound and are ignored, so
            // no request starts for a view that is gone.
            if (fragmentDaifuListQuanbuView == null) {
                return;
            }
            switch (msg.what) {
                case REFRESH_DATA_FINISH:

                    // Redraws the current rows before the list's refresh header is closed.
                    if(adapter!=null)
                    {
                        adapter.notifyDataSetChanged();
                    }
                    fragmentDaifuListQuanbuView.onRefreshComplete();
                    // Goes back to the first page so the fetch replaces data instead of appending
                    // to it.
                    ye=1;
                    dingdan_daifu(ye,"15");
                    break;

                case LOAD_DATA_FINISH:

                    if(adapter!=null)
                    {
                        adapter.notifyDataSetChanged();
                    }
                    fragmentDaifuListQuanbuView.onLoadMoreComplete();
                    // Moves to the next page before fetching; with ye at 2, the request asks for
                    // page 3 and its rows are appended.
                    ye=ye+1;
                    dingdan_daifu(ye,"15");
                    break;

                default:
                    break;

            }
        }
    };

    /**
     * 当Fragment视图被移除时调用
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every @BindView field to null; callbacks that run later depend on the
        // null checks above.
        unbinder.unbind();
    }

    /**
     * Backed directly by data: count and items come from that list, and getItemId is the position
     * itself, so ids shift when a row is removed.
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
            // A recycled row view may be passed in, so every status panel and click listener below
            // is reset or replaced for the new position instead of being kept from its earlier
            // use.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_dingdai_all_list, null);
            }
            //条目第一排
            RelativeLayout list_yi=(RelativeLayout)convertView.findViewById(R.id.list_yi);
            //关闭状态:
            RelativeLayout rl_gb=(RelativeLayout) convertView.findViewById(R.id.list_wu_jioayi_shut_up);
            //交易成功状态:
            RelativeLayout rl_jioayi_success=(RelativeLayout) convertView.findViewById(R.id.list_wu_jioayichenggong);
            //待付款状态:
            RelativeLayout rl_daifu=(RelativeLayout) convertView.findViewById(R.id.list_wu_daifu_111);
            //待收货状态:
            RelativeLayout rl_daishou=(RelativeLayout) convertView.findViewById(R.id.list_wu_daishou_2);
            //待评价状态:
            RelativeLayout rl_daiping=(RelativeLayout) convertView.findViewById(R.id.list_wu_pingjia);
            //新增平台接单
            RelativeLayout rl_jiedan = (RelativeLayout) convertView.findViewById(R.id.wu_jiedanlist_rv);

            TextView jiedan_order_cancle = (TextView) convertView.findViewById(R.id.jiedan_cancle_tv_one);
            TextView jiedna_one_more = (TextView) convertView.findViewById(R.id.jiedan_one_more_tv_order);
            TextView tishi = (TextView) convertView.findViewById(R.id.dingdan_gonggong_youshangjiao);
            //交易成功、交易关闭状态的删除订单按钮
            TextView  tv_jiaoyi_success_cancle_order=(TextView)convertView.findViewById(R.id.jiaoyi_success_cancle_order);
            TextView  tv_jiaoy_shut_up_cancle_order=(TextView)convertView.findViewById(R.id.jiaoy_shut_up_cancle_order);
            TextView tv_pinjia=(TextView)convertView.findViewById(R.id.daiping_qupingjioa);//评价
            TextView tv_queren=(TextView)convertView.findViewById(R.id.daishou_queren);
            TextView tv_qufukuan=(TextView)convertView.findViewById(R.id.daifu_fukuan_1111);
            TextView tv_qufukuan_cancale_order=(TextView)convertView.findViewById(R.id.daifu_shanchu);
            TextView daishou_queren = (TextView) convertView.findViewById(R.id.daishou_queren);
            //交易成功再来一单按钮
            TextView jioayi_sucess_tv_one_more_order = (TextView) convertView.findViewById(R.id.jioayi_sucess_tv_one_more_order);

            // Badge that is shown for a flagship order whose IsSelf is "0" and hidden for "1",
            // "2", for non-flagship orders and for orders with an empty shop_id.
            ImageView bottom_is_qjd_img = (ImageView) convertView.findViewById(R.id.bottom_is_qjd_img);
            Log.w("order_type",position+"---"+data.get(position).get("dingdan_fenli"));

            // Resets the six status panels and the pickup cancel button. At most one panel is then
            // shown for the current status code, or none when the code is not listed.
            rl_jiedan.setVisibility(View.GONE);
            jiedan_order_cancle.setVisibility(View.VISIBLE);
            rl_gb.setVisibility(View.GONE);
            rl_jioayi_success.setVisibility(View.GONE);
            rl_daifu.setVisibility(View.GONE);
            rl_daishou.setVisibility(View.GONE);
            rl_daiping.setVisibility(View.GONE);

            // Flagship orders use codes 10, 20, 30, 40, 50 and -10 with the _qjd status text;
            // every other order uses 1, 2, 3, 4, 100, -10, 20 and 30. These are String.equals
            // checks, so a status stored as a non-String never matches and leaves all panels
            // hidden. Flagship code 20 matches but shows no panel.
            if ("flagship".equals(data.get(position).get("model"))) {
                //自营首页来源判断
                if ("0".equals(data.get(position).get("IsSelf").toString().trim())) {
                    bottom_is_qjd_img.setVisibility(View.VISIBLE);
                } else if ("1".equals(data.get(position).get("IsSelf").toString().trim())) {
                    bottom_is_qjd_img.setVisibility(View.GONE);
                } else if ("2".equals(data.get(position).get("IsSelf").toString().trim())) {
                    bottom_is_qjd_img.setVisibility(View.GONE);
                }

                tishi.setText(data.get(position).get("dingdan_qubie_wenzi_qjd").toString());
                //待付款
                if ("10".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_daifu.setVisibility(View.VISIBLE);
                } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                    //待收货
                    Log.w("自取", data.get(position).get("isZtOrder") + "");
                    // For flagship orders, code 30 always labels the button as confirm receipt;
                    // isZtOrder is only logged here, though the click handler still uses it to
                    // choose the dialog text.
                    rl_daishou.setVisibility(View.VISIBLE);
                    daishou_queren.setVisibility(View.VISIBLE);
                    daishou_queren.setText("确认收货");
                } else if ("40".equals(data.get(position).get("dingdan_fenli"))) {
                    //待评价
                    rl_daiping.setVisibility(View.VISIBLE);
                } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {
                    //待接单
                } else if ("-10".equals(data.get(position).get("dingdan_fenli"))) {
                    //已关闭
                    rl_gb.setVisibility(View.VISIBLE);
                } else if ("50".equals(data.get(position).get("dingdan_fenli"))) {
                    //已完成
                    Log.w("50", "已完成");
                    rl_jioayi_success.setVisibility(View.VISIBLE);
                }
            } else {
                bottom_is_qjd_img.setVisibility(View.GONE);
                tishi.setText(data.get(position).get("dingdan_qubie_wenzi").toString());
                //待付款
                if ("1".equals(data.get(position).get("dingdan_fenli"))) {
                    rl_daifu.setVisibility(View.VISIBLE);
                } else if ("2".equals(data.get(position).get("dingdan_fenli"))) {
                    //待收货
                    Log.w("自取", data.get(position).get("isZtOrder") + "");
                    // The button text depends on isZtOrder: "1" gives confirm pickup and "0" gives
                    // confirm receipt. String.valueOf lets a number or a string match, and any
                    // other value leaves the panel hidden.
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
                    //待评价
                    rl_daiping.setVisibility(View.VISIBLE);
                } else if ("4".equals(data.get(position).get("dingdan_fenli"))) {
                    //交易成功
                    rl_jioayi_success.setVisibility(View.VISIBLE);
                } else if ("-10".equals(data.get(position).get("dingdan_fenli"))) {
                    //交易关闭
                    rl_gb.setVisibility(View.VISIBLE);
                } else if ("100".equals(data.get(position).get("dingdan_fenli"))) {
                    //已完成
                    Log.w("100", "已完成");
                    rl_jioayi_success.setVisibility(View.VISIBLE);
                } else if ("20".equals(data.get(position).get("dingdan_fenli"))) {
                    //待接单
                    Log.w("20", "待接单");
                    rl_jiedan.setVisibility(View.VISIBLE);
                } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                    //已接单
                    Log.w("30", "已接单");
                    rl_jiedan.setVisibility(View.VISIBLE);
                    // Codes 20 and 30 share the order-taking panel, and at 30 its cancel button is
                    // hidden; the reset above makes that button visible again for each row.
                    jiedan_order_cancle.setVisibility(View.GONE);
                }
            }


            TextView jiege = (TextView)convertView.findViewById(R.id.list_dingdan_heji_zhi);
            TextView jian = (TextView)convertView.findViewById(R.id.xianshi_jian);
            TextView ming = (TextView)convertView.findViewById(R.id.list_dingdan_gongsiming);

            // Total and item count are shown with toString, so both fields have to be non-null in
            // every row.
            jiege.setText("合计：¥"+data.get(position).get("dingdan_heji").toString());
            jian.setText("共"+data.get(position).get("dingdan_shu").toString()+"件");
            // The cast needs IsSelf to arrive as a String for the row to bind.
            String str_shop_name = (String) data.get(position).get("IsSelf");
            // String concatenation turns a null shop_id into "null", which is not empty, so only
            // an empty shop_id marks a flash-sale order, labelled 平台秒杀 with the badge hidden.
            // Otherwise IsSelf "0" shows the shop name, and "1" or "2" show the IsSelfText value.
            if (TextUtils.isEmpty(data.get(position).get("shop_id") + "")) {
                ming.setText("平台秒杀");
                bottom_is_qjd_img.setVisibility(View.GONE);
            } else {
                if ("0".equals(str_shop_name.trim())) {
                    ming.setText(data.get(position).get("dingdan_ming").toString());
                } else if ("1".equals(str_shop_name.trim())) {
                    ming.setText(data.get(position).get("ziying_old_alchol").toString());
                } else if ("2".equals(str_shop_name.trim())) {
                    ming.setText(data.get(position).get("ziying_old_alchol").toString());
                }
            }

            //待付款取消按钮
            tv_qufukuan_cancale_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    // Chooses the API and type for the cancel request: flagship orders send "1" to
                    // the flagship method and other orders send "qx". The last flag is true only
                    // for empty-shop_id orders, and dingdan_shanchu reads it only for type "sh".
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要取消该订单吗", data.get(position).get("ID").toString(), "1", false);
                    } else if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                        popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx", true);
                    } else {
                        popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx", false);
                    }

                }
            });
            //交易成功删除按钮
            tv_jiaoyi_success_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    // Delete sends "-1" for flagship orders and "userDel" for others; on success
                    // dingdan_shanchu removes the row in both cases.
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要删除该订单吗", data.get(position).get("ID").toString(), "-1", false);
                    } else if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                        popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel", true);
                    } else {
                        popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel", false);
                    }

                }
            });
            //交易关闭删除按钮
            tv_jiaoy_shut_up_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    // Same choice as the delete button on the success panel, made for the
                    // closed-order panel.
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要删除该订单吗", data.get(position).get("ID").toString(), "-1", false);
                    } else if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                        popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel", true);
                    } else {
                        popwindow(false, "确定要删除该订单吗", data.get(position).get("ID").toString(), "userDel", false);
                    }
                }
            });


            //待收货确认取货按钮
            tv_queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    // Confirm receipt sends "2" for flagship orders and "sh" otherwise, and
                    // isZtOrder "1" only changes the dialog to ask about pickup. The last flag is
                    // false for empty-shop_id orders and true for shop orders, so after success
                    // only flash-sale orders open JiaoyiSuccessActivity.
                    if ("flagship".equals(data.get(position).get("model"))) {
                        if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                            popwindow(true, "确认取货吗", data.get(position).get("ID").toString(), "2", false);
                        } else {
                            popwindow(true, "确认收货吗", data.get(position).get("ID").toString(), "2", false);
                        }
                    } else if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                        if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                            popwindow(false, "确认取货吗", data.get(position).get("ID").toString(), "sh", false);
                        } else {
                            popwindow(false, "确认收货吗", data.get(position).get("ID").toString(), "sh", false);
                        }
                    } else {
                        if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                            popwindow(false, "确认取货吗", data.get(position).get("ID").toString(), "sh", true);
                        } else {
                            popwindow(false, "确认收货吗", data.get(position).get("ID").toString(), "sh", true);
                        }
                    }
                }
            });

            /**
             * 平台接单
             */
            jiedan_order_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    // Cancelling from the order-taking panel uses the same arguments as the cancel
                    // button on the payment panel.
                    if ("flagship".equals(data.get(position).get("model"))) {
                        popwindow(true, "确定要取消该订单吗", data.get(position).get("ID").toString(), "1", false);
                    } else if (TextUtils.isEmpty("" + data.get(position).get("shop_id"))) {
                        popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx", true);
                    } else {
                        popwindow(false, "确定要取消该订单吗", data.get(position).get("ID").toString(), "qx", false);
                    }
                }
            });

            list_yi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mposition=position;
                    // Opens the order's store. Flagship IsSelf "0" puts the shop id in ACache
                    // under "qjd_shop_id" before starting the flagship home page, while "1" and
                    // "2" open fixed screens with no id. An empty shop_id opens the flash-sale
                    // screen, and any other order puts its shop id under "dianpu_id" before
                    // starting the store screen.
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
                        startActivity(new Intent(getContext(),Miaosha_MainActivity.class));
                    } else {
                        aCache.put("dianpu_id",String.valueOf(data.get(position).get("shop_id")));
                        Intent intent=new Intent(getActivity(), Dianpu_MainActivity.class);
                        startActivity(intent);
                    }
                }
            });

            tv_pinjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition=position;
                    Intent intent=new Intent();
                    // Passes the order id as the "order_id" string extra and starts
                    // PingJiaActivity through the fragment's context.
                    intent.putExtra("order_id",String.valueOf(data.get(position).get("ID")));
                    intent.setClass(myContext,PingJiaActivity.class);
                    myContext.startActivity(intent);
                }
            });
            // Pay action: the payment screen reads its URL from ACache. A null or empty pay_url
            // shows the toast.
            tv_qufukuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition=position;
                    if (data.get(position).get("pay_url") == null || TextUtils.isEmpty(String.valueOf(data.get(position).get("pay_url")))){
                        ToastUtil.show(getContext(),"支付地址为空");
                    }else {
                        aCache.put("zhifujiemian_url", String.valueOf(data.get(position).get("pay_url")));
                        Intent intent=new Intent(getContext(), zhifu_MainActivity.class);
                        startActivity(intent);
                    }
                }
            });
            //条目二整体
            RelativeLayout list_tiao=(RelativeLayout)convertView.findViewById(R.id.list_er);
            list_tiao.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mposition=position;
                    // Every flagship order opens one detail screen with its order id and stops
                    // here; other orders choose a screen from the status code below.
                    if ("flagship".equals(data.get(position).get("model"))){
                        Intent intent = new Intent(getActivity(), QjdOrderDetialActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        startActivity(intent);
                        return;
                    }
                    Log.e("zxf", "onClick: 状态"+data.get(position).get("dingdan_fenli").toString() );
                    // Codes 1, 2, 3, 4, -10, 100, 20 and 30 each open a detail screen with the
                    // "order_id" extra, and any other code does nothing. Codes 4, -10, 100 and 20
                    // share DetialFinsihedActivity and differ only in the "finish_gb" value put in
                    // ACache: "finish" for 4, "gb" for -10 and 100, "dai_jiedan" for 20.
                    if ("1".equals(data.get(position).get("dingdan_fenli").toString())){
                        Intent intent=new Intent();
                        intent.putExtra("order_id",String.valueOf(data.get(position).get("ID")));
                        intent.setClass(myContext,DtialDaifuActivity.class);
                        myContext.startActivity(intent);
                    }else if ("2".equals(data.get(position).get("dingdan_fenli").toString())){
                        // Codes 2 and 30 share DetialShouhuoActivity: "daishou" holds the code,
                        // and "is_zt" is "yes" for isZtOrder "1" and "no" for "0". Any other
                        // isZtOrder writes neither key, so the cache keeps the values left by an
                        // earlier click.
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
                    }else if ("3".equals(data.get(position).get("dingdan_fenli").toString())){
                        Intent intent = new Intent();
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        intent.setClass(myContext, DetialConmmentActivity.class);
                        myContext.startActivity(intent);
                    }else if ("4".equals(data.get(position).get("dingdan_fenli").toString())){
                        Intent intent = new Intent();
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        aCache.put("finish_gb", "finish");
                        intent.setClass(myContext, DetialFinsihedActivity.class);
                        myContext.startActivity(intent);
                    }else if ("-10".equals(data.get(position).get("dingdan_fenli").toString())){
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
                        //待接单
                        Log.w("20", "待接单");
                        Intent intent = new Intent();
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        aCache.put("finish_gb", "dai_jiedan");
                        intent.setClass(myContext, DetialFinsihedActivity.class);
                        myContext.startActivity(intent);
                    } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                        //已接单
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
            });

            //再来一单：跳转到对应店铺
            jioayi_sucess_tv_one_more_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    // Repeats the header row's store navigation, so ordering again starts from the
                    // order's store page.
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


            jiedna_one_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    // Same store navigation, for the button on the order-taking panel.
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
                        Log.e("position", position + "");
                        aCache.put("dianpu_id", "" + data.get(position).get("shop_id"));
                        Intent intent = new Intent(getActivity(), Dianpu_MainActivity.class);
                        myContext.startActivity(intent);
                    }
                }
            });

            //条目三横向listview图片
            HorizontalListView       hListView=(HorizontalListView) convertView.findViewById(R.id.list_dingdan_daifu_hengxiang);
            // A new thumbnail adapter is built on each bind. The same String[] goes to the
            // horizontal list and, through Arrays.asList (a fixed-size view of the array, not a
            // copy), to the RecyclerView.
            HorizontalListViewAdapter    hListViewAdapter=new HorizontalListViewAdapter(myContext, (String[]) data.get(position).get("dingdan_tu"));
            hListView.setAdapter(hListViewAdapter);
            RecyclerView rv_goods_heng=(RecyclerView)convertView.findViewById(R.id.rv_goods_heng);

            List list = Arrays.asList((String[]) data.get(position).get("dingdan_tu"));
            order_heng_SecletedAdapter insideShopSecletedAdapter = new order_heng_SecletedAdapter(getContext(),list);
            rv_goods_heng.setAdapter(insideShopSecletedAdapter);
            // A one-row staggered grid laid out horizontally, so the thumbnails scroll sideways
            // inside the row.
            rv_goods_heng.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));

            // Tapping any thumbnail ignores which one was tapped and opens the same detail screen
            // as tapping the row body.
            insideShopSecletedAdapter.setOnItemClickLitener(new order_heng_SecletedAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ImageView v, int child_position) {
                    mposition=position;
                    if ("flagship".equals(data.get(position).get("model"))){
                        Intent intent = new Intent(getActivity(), QjdOrderDetialActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        startActivity(intent);
                        return;
                    }
                    Log.e("zxf", "onClick: 状态"+data.get(position).get("dingdan_fenli").toString() );
                    if ("1".equals(data.get(position).get("dingdan_fenli").toString())){
                        Intent intent=new Intent();
                        intent.putExtra("order_id",String.valueOf(data.get(position).get("ID")));
                        intent.setClass(myContext,DtialDaifuActivity.class);
                        myContext.startActivity(intent);
                    }else if ("2".equals(data.get(position).get("dingdan_fenli").toString())){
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
                    }else if ("3".equals(data.get(position).get("dingdan_fenli").toString())){
                        Intent intent = new Intent();
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        intent.setClass(myContext, DetialConmmentActivity.class);
                        myContext.startActivity(intent);
                    }else if ("4".equals(data.get(position).get("dingdan_fenli").toString())){
                        Intent intent = new Intent();
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        aCache.put("finish_gb", "finish");
                        intent.setClass(myContext, DetialFinsihedActivity.class);
                        myContext.startActivity(intent);
                    }else if ("-10".equals(data.get(position).get("dingdan_fenli").toString())){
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
                        //待接单
                        Log.w("20", "待接单");
                        Intent intent = new Intent();
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        aCache.put("finish_gb", "dai_jiedan");
                        intent.setClass(myContext, DetialFinsihedActivity.class);
                        myContext.startActivity(intent);
                    } else if ("30".equals(data.get(position).get("dingdan_fenli"))) {
                        //已接单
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
            });


            return convertView;
        }

    }

    /**
     * Sends a status change for one order: boo picks FlagshipOrder.statusSetting over
     * User.orderStatusSetting, and type is the action code from the row buttons. Only a response
     * with code 0 changes anything; any other code leaves the list as it was and shows no message.
     */
    public void dingdan_shanchu(final Boolean boo, final String order_id, final String type, Boolean boo_xiaosha){
        Map<String, String> params = new HashMap<>();
        if (!boo) {
            params.put("method", "User.orderStatusSetting");
        } else {
            params.put("method", "FlagshipOrder.statusSetting");
        }
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());//用户凭证
        params.put("orderId",order_id);
        params.put("type",type);
        OkHttp okgo=new OkHttp();
        okgo.okgohttp2(getContext(),params, KeyConstants.str_common_url, OrderStatusChangeJB.class,"删除订单");
        okgo.callBack(new Cc<OrderStatusChangeJB>() {

            @Override
            public void CallBack(OrderStatusChangeJB tClass) {
                if (tClass.getCode() == 0) {
                    // Finds the row by order id when the response arrives instead of using the
                    // clicked position, because a refresh or another removal can move or drop the
                    // row while the request is out. With IDs 7, 9 and 12, once row 7 is deleted,
                    // order "12" is found at index 1, not 2.
                    mposition = indexOfOrder(data, order_id);
                    // When the order is no longer listed, nothing is updated, no toast is shown
                    // and mposition goes back to 0.
                    if (mposition < 0) {
                        mposition = 0;
                        return;
                    }
                    if (!boo) {
                        // Receipt ("sh") and cancel ("qx") keep the row and copy the new status
                        // code and text from the response, so getView shows the panel for the new
                        // code; every other type, such as "userDel", removes the row.
                        if ("sh".equals(type)) {
                            data.get(mposition).put("dingdan_fenli", tClass.getData().getOrderInfo().getShowStatus());
                            data.get(mposition).put("dingdan_qubie_wenzi", tClass.getData().getOrderInfo().getShowStatusText());
                            // boo_xiaosha is false when confirm receipt came from an order with an
                            // empty shop_id; only in that case does the trade-success screen open
                            // with the order id.
                            if (!boo_xiaosha) {
                                Intent intent = new Intent();
                                intent.putExtra("order_id", order_id);
                                intent.setClass(myContext, JiaoyiSuccessActivity.class);
                                myContext.startActivity(intent);
                            }
                        } else if ("qx".equals(type)) {
                            data.get(mposition).put("dingdan_fenli", tClass.getData().getOrderInfo().getShowStatus());
                            data.get(mposition).put("dingdan_qubie_wenzi", tClass.getData().getOrderInfo().getShowStatusText());
                        } else {
                            data.remove(mposition);
                        }
                    } else {
                        // For flagship orders only "2" (confirm receipt) updates the row, writing
                        // the text into the _qjd key that getView reads for this model; "1" and
                        // "-1" remove the row.
                        if ("2".equals(type)) {
                            data.get(mposition).put("dingdan_fenli", tClass.getData().getOrderInfo().getShowStatus());
                            data.get(mposition).put("dingdan_qubie_wenzi_qjd", tClass.getData().getOrderInfo().getShowStatusText());
                        } else {
                            data.remove(mposition);
                        }
                    }

                    // Scrolls to the changed row, or after a removal to the row that took its
                    // place; the null check skips scrolling once the view is unbound, but data is
                    // still updated.
                    if (fragmentDaifuListQuanbuView != null) {
                        fragmentDaifuListQuanbuView.setSelection(mposition);
                    }
                    // Must come after the change to data so the list redraws; the success toast
                    // follows.
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(getContext(), "操作成功");
                }
            }
        });
    }

    /** The index of the row of order order_id in rows, or -1; the order lists share it. */
    static int indexOfOrder(List<HashMap<String, Object>> rows, String order_id) {
        // String.valueOf turns each stored ID, number or text, into text before comparing, so a
        // numeric ID 9 matches "9" and a null ID becomes "null". The first match is returned,
        // which only matters if an order appears twice.
        for (int i = 0; i < rows.size(); i++) {
            if (String.valueOf(rows.get(i).get("ID")).equals(order_id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows a confirmation popup anchored at the bottom with the message content and dims the
     * activity to alpha 0.5. Cancel only dismisses it; confirm dismisses it and then passes boo,
     * id, type and boo_xiaosha unchanged to dingdan_shanchu. Any dismissal brings back full
     * opacity through popupDismissListener.
     */
    public void popwindow(boolean boo,String content,final String id, final String type, final  Boolean boo_xiaosha){
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_refund_cancle, null);
        TextView tv_cancle=(TextView)popupView.findViewById(R.id.tuichu_quxiao_refund_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup the field holds at click time, which is the latest one
                // popwindow built.
                getmPopupWindowDetial.dismiss();
            }
        });

        TextView tv_sure=(TextView)popupView.findViewById(R.id.tuichu_queding_refund_sure);
        TextView tv_content_str=(TextView)popupView.findViewById(R.id.tv_order_tishi);
        tv_content_str.setText(content);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first so the dim is lifted before the request starts; the result comes
                // later through dingdan_shanchu's callback.
                getmPopupWindowDetial.dismiss();
                dingdan_shanchu(boo,id,type, boo_xiaosha);
            }
        });

        // The third argument true makes the popup focusable, and outside touches are turned off
        // below, so tapping outside it does not close it.
        getmPopupWindowDetial = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        getmPopupWindowDetial.setOutsideTouchable(false);

        // 设置背景显示
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The dim is set before the popup is shown; popupDismissListener undoes it.
        backgroundAlpha(0.5f);

        getmPopupWindowDetial.setAnimationStyle(R.style.touxiang_PopupAnimation);

        // 设置好参数之后再show
        getmPopupWindowDetial.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        // The listener is set after showing, which still covers every later dismissal.
        getmPopupWindowDetial.setOnDismissListener(new popupDismissListener());

    }
    /**
     * Brings back full window opacity whenever a confirmation popup closes, whether through cancel
     * or confirm.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's whole window by writing its layout params back;
        // it needs the fragment to be attached, since it calls getActivity twice.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Reloads page 1 each time the fragment resumes for a signed-in user, so the list matches the
     * server again after the user returns from another screen; on first display this runs after
     * onCreateView's own page-1 request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())){
            // Resets the page counter so the reload replaces data instead of appending to it.
            ye=1;
            dingdan_daifu(ye,"15");
        }
    }
}
