/*
 * Shows the signed-in user's orders as a paged list, using User.orderList requests with type 4 and
 * pages of 6. Each order is flattened into a HashMap row in `data`, and the inner AllOrdersAdapter
 * renders those rows. onCreate binds the views, creates the row lists and requests page 1. That
 * callback either shows the empty-state layout or rebuilds the rows, then installs a new adapter
 * and the refresh and load-more listeners. Those listeners reach myHandler through a short-lived
 * thread, and the handler resets or advances the page field `ye` and requests again. Row buttons
 * open a confirmation popup that sends a status change; other taps put values into ACache and
 * start detail, shop or payment screens.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

/**
 * The activity's state lives in its fields: `data` holds the rendered rows, `ye` holds the current
 * page and `adapter` holds the adapter the list was last given. The network callback, the handler
 * and the adapter's click listeners all read and write these same fields on the object.
 */
public class DaiziquListActivity extends AppCompatActivity {
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.txjf_biaotikuang)
    LinearLayout txjfBiaotikuang;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    /**
     * Order list, a CustomListView that reports pull-to-refresh and load-more through the
     * listeners set in WZjianT; it also needs onRefreshComplete and onLoadMoreComplete to end
     * those states.
     */
    @BindView(R.id.list_quanbu_view_ziqwu)
    CustomListView listQuanbuViewZiqwu;
    /**
     * Empty-state container, made visible instead of the list when page 1 comes back with no
     * orders.
     */
    @BindView(R.id.pull_refresh_scrollview_ziqu)
    RelativeLayout pullRefreshScrollviewZiqu;
    @BindView(R.id.noorder_muy)
    ImageView noorderMuy;
    @BindView(R.id.tv_no_order_tishi)
    TextView tvNoOrderTishi;
    @BindView(R.id.tv_tvtvtv)
    TextView tvTvtvtv;
    @BindView(R.id.rv_cai_i_like_you_daiqu)
    RecyclerView rvCaiILikeYouDaiqu;

    private Context myContext;
    /**
     * Holds the popup most recently built by popwindow; the cancel and confirm listeners dismiss
     * through this field, so they act on whichever popup was created last.
     */
    PopupWindow getmPopupWindowDetial;
    /**
     * `data` holds one HashMap per order with the keys written in dingdan_daifu ("ID",
     * "dingdan_fenli", "isZtOrder", "model", "shop_id", "pay_url", "dingdan_tu" and others), and
     * getView reads them back by position.
     */
    private ArrayList<HashMap<String, Object>> data,data2;
    /**
     * Message codes posted by loadData and dispatched in myHandler: loadData(1) ends with
     * LOAD_DATA_FINISH and loadData(0) ends with REFRESH_DATA_FINISH.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * Key-value cache obtained in init; values such as shop id, pay URL and status flags are put
     * under fixed keys just before another activity is started.
     */
    private ACache aCache;
    /**
     * Current page number sent as "page". onCreate sets it to 1, load-more adds 1, refresh and a
     * successful status change set it back to 1. For example, two load-mores after the first page
     * give pages 2 and then 3.
     */
    private int ye=0;
    private List<CaiYourLikeJB.DataBean> mData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daiziqu_list);
        MyApplication.addActivity(this);
        // Binding has to happen before any bound view is touched, including the title text set on
        // the next line.
        ButterKnife.bind(this);
        txjfTitileContent.setText("待自取");
        myContext=this;
        // init must run before the first request, because the page-1 callback clears and fills
        // `data`, which init creates.
        init();
        // Page 1 makes the callback take its replace branch rather than its append branch.
        ye=1;
        dingdan_daifu(ye);
    }

    /**
     * Only the back area is routed here; tapping it closes the activity.
     */
    @OnClick({R.id.txjf_fanhui_xiugai})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
        }
    }

    /**
     * Creates the cache handle and the two row lists; called once from onCreate, before any
     * request.
     */
    private void init() {
        Log.e("ListLog", "init: -----全部");
        aCache=ACache.get(this);
        data=new ArrayList<HashMap<String, Object>>();
        data2=new ArrayList<HashMap<String, Object>>();
    }

    /**
     * 加载自取订单列表的指定页
     */
    public void dingdan_daifu(final int ye){
        // Parameters for the list request: the session comes from the user message stored by
        // HawkUtil, "number" 6 is the page size, "page" is the argument and "type" is sent as the
        // constant 4.
        Map<String,String> params=new HashMap<>();
        params.put("method","User.orderList");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("number","6");
        params.put("page",ye+"");
        params.put("type","4");
        OkHttp okgo=new OkHttp();
        // The request is issued first and the parsed dingdan_quanbu_list is then delivered to the
        // callback registered on the same OkHttp object below.
        okgo.okgohttpNoCricle(this,params, KeyConstants.str_common_url,dingdan_quanbu_list.class,"自取订单列表");
        okgo.callBack(new Cc<dingdan_quanbu_list>() {
            @Override
            public void CallBack(dingdan_quanbu_list tClass) {
                // Uses the `ye` argument, not the field. Page 1 replaces the rows; a later page
                // only appends, and an empty later page leaves list and adapter untouched.
                if(ye==1){
                    //判断是否为0
                    Log.e("OrderLog", "CallBack: 111111111111111111111111111111");
                    // With no orders, the list is hidden and the empty-state layout shown, but
                    // `data` is not cleared, so earlier rows stay in memory behind the hidden
                    // list.
                    if(tClass.getData().size()==0){
                        listQuanbuViewZiqwu.setVisibility(View.GONE);
                        pullRefreshScrollviewZiqu.setVisibility(View.VISIBLE);

                    }else {
                        listQuanbuViewZiqwu.setVisibility(View.VISIBLE);
                        pullRefreshScrollviewZiqu.setVisibility(View.GONE);

                        // Clearing before refilling makes a refresh replace the rows instead of
                        // duplicating them.
                        data.clear();
                        // Each order becomes one map; "is_miaosha" and "model" are both filled
                        // from getModel, and "dingdan_fenli" is the nested show-status value that
                        // getView switches on.
                        for(int i=0;i<tClass.getData().size();i++){
                            HashMap<String,Object> map=new HashMap<>();
                            map.put("ID",tClass.getData().get(i).getId());
                            map.put("dingdan_qubie_wenzi",tClass.getData().get(i).getOrderStatusTxt());
                            map.put("dingdan_ming",tClass.getData().get(i).getShopName());
                            map.put("dingdan_heji",tClass.getData().get(i).getAmount());
                            map.put("dingdan_fenli",tClass.getData().get(i).getShowStatus().getShowStatus());
                            map.put("isZtOrder",tClass.getData().get(i).getIsZtOrder());
                            map.put("pay_url",tClass.getData().get(i).getPayUrl());
                            map.put("is_miaosha",tClass.getData().get(i).getModel());
                            map.put("miaosha_time",tClass.getData().get(i).getZqTimeTxt());
                            map.put("model",tClass.getData().get(i).getModel());
                            map.put("shop_id",tClass.getData().get(i).getShopId());
                            // Thumbnail array sized to the order's goods count; an order with 3
                            // goods yields 3 URLs in goods order, and both horizontal image lists
                            // in getView are built from this array.
                            String[] tu_add=new String[tClass.getData().get(i).getOrderGoods().size()];
                            for(int f=0;f<tClass.getData().get(i).getOrderGoods().size();f++){
                                tu_add[f]=tClass.getData().get(i).getOrderGoods().get(f).getThumb();
                            }
                            map.put("dingdan_shu",tClass.getData().get(i).getGoodsNumber());
                            map.put("dingdan_tu",tu_add);
                            data.add(map);
                        }
                        // A new adapter replaces the previous one on every non-empty page 1, and
                        // the refresh and load-more listeners are set again each time, before the
                        // adapter is attached.
                        adapter=new AllOrdersAdapter();
                        WZjianT();
                        listQuanbuViewZiqwu.setAdapter(adapter);
                        listQuanbuViewZiqwu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            }
                        });

                    }


                }else if(tClass.getData().size()!=0){
                        // Same mapping as the page-1 branch, but rows are appended after the
                        // existing ones without clearing.
                        for(int i=0;i<tClass.getData().size();i++){
                            HashMap<String,Object> map=new HashMap<>();
                            map.put("ID",tClass.getData().get(i).getId());
                            map.put("dingdan_qubie_wenzi",tClass.getData().get(i).getOrderStatusTxt());
                            map.put("dingdan_ming",tClass.getData().get(i).getShopName());
                            map.put("dingdan_heji",tClass.getData().get(i).getAmount());
                            map.put("dingdan_fenli",tClass.getData().get(i).getShowStatus().getShowStatus());
                            map.put("isZtOrder",tClass.getData().get(i).getIsZtOrder());
                            map.put("pay_url",tClass.getData().get(i).getPayUrl());
                            map.put("is_miaosha",tClass.getData().get(i).getModel());
                            map.put("miaosha_time",tClass.getData().get(i).getZqTimeTxt());
                            map.put("model",tClass.getData().get(i).getModel());
                            map.put("shop_id",tClass.getData().get(i).getShopId());
                            String[] tu_add=new String[tClass.getData().get(i).getOrderGoods().size()];
                            for(int f=0;f<tClass.getData().get(i).getOrderGoods().size();f++){
                                tu_add[f]=tClass.getData().get(i).getOrderGoods().get(f).getThumb();
                            }
                            map.put("dingdan_shu",tClass.getData().get(i).getGoodsNumber());
                            map.put("dingdan_tu",tu_add);
                            data.add(map);
                            Log.e("ListLog", "CallBack:前 "+data.get(i).get("dingdan_fenli").toString());

                        }
                        // Notifies the adapter stored by the last non-empty page-1 load, which
                        // reads the same `data` list.
                        adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Wires the list's gestures to loadData: pull-to-refresh passes 0 and load-more passes 1; the
     * actual request is made later from myHandler.
     */
    private void WZjianT() {
        listQuanbuViewZiqwu.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
        listQuanbuViewZiqwu.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }

    /**
     * Starts a new thread that sleeps 2000 ms and then posts a message. The switch has only a
     * default branch, so every type sleeps. Type 0 posts REFRESH_DATA_FINISH, type 1 posts
     * LOAD_DATA_FINISH and any other value posts nothing.
     */
    public void loadData(final int type) {
        new Thread() {
            public void run() {
                switch (type) {
                    default:
                        try {
                            Thread.sleep(2000);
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
     * Created with the no-argument Handler constructor during field initialisation, so it is tied
     * to the looper of the thread that builds the activity. That lets the worker thread in
     * loadData hand work back to a thread that can touch views.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Load-more: ends the list's loading state, advances the page (for example 2 to 3)
                // and requests it, and the callback then appends the new rows.
                case LOAD_DATA_FINISH:
                    if (new AllOrdersAdapter() != null) {
                        new AllOrdersAdapter().notifyDataSetChanged();
                    }
                    // 通知listView加载完毕
                    listQuanbuViewZiqwu.onLoadMoreComplete();
                    ye=ye+1;
                    dingdan_daifu(ye);
                    break;
                // Refresh: ends the list's refresh state, resets to page 1 and requests it, and
                // the callback then replaces all rows.
                case REFRESH_DATA_FINISH:
                    if (new AllOrdersAdapter() != null) {
                        new AllOrdersAdapter().notifyDataSetChanged();
                    }
                    // 通知listView刷新数据完毕
                    listQuanbuViewZiqwu.onRefreshComplete();
                    ye=1;
                    dingdan_daifu(ye);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Sends User.orderStatusSetting with the order id and an action code. getView passes "qx" from
     * the cancel buttons, "userDel" from the delete buttons and "sh" from the confirm button. Only
     * a response code of 0 triggers any follow-up; other codes leave the list as it is.
     */
    public void dingdan_shanchu(String order_id,final String type){
        Map<String,String> params=new HashMap<>();
        params.put("method","User.orderStatusSetting");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId",order_id);
        params.put("type",type);
        OkHttp okgo=new OkHttp();
        okgo.okgohttp2(this,params,KeyConstants.str_common_url,UserDetialMessagesJB.class,"删除订单");
        okgo.callBack(new Cc<UserDetialMessagesJB>() {
            @Override
            public void CallBack(UserDetialMessagesJB tClass) {
                if(tClass.getCode()==0){
                    //刷新
                    if("sh".equals(type)){
                        Intent intent=new Intent();
                        intent.putExtra("order_id",order_id);
                        intent.setClass(myContext,JiaoyiSuccessActivity.class);
                        myContext.startActivity(intent);
                    }
                    // Reloading page 1 replaces every row, so the changed order is re-rendered
                    // with its new status or disappears from the list.
                    ye=1;
                    dingdan_daifu(ye);
                    ToastUtil.show(DaiziquListActivity.this,"操作成功");
                }
            }
        });

    }
    /**
     * Builds and shows a bottom confirmation popup with `content` as its message. `id` and `type`
     * are kept only for the confirm button, which forwards them to dingdan_shanchu.
     */
    public void popwindow(String content, final String id, final String type){
        //设置contentView
        View popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_refund_cancle, null);
        TextView tv_cancle = (TextView) popupView.findViewById(R.id.tuichu_quxiao_refund_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the dismiss listener then restores the window alpha.
                getmPopupWindowDetial.dismiss();
            }
        });
        TextView tv_sure = (TextView) popupView.findViewById(R.id.tuichu_queding_refund_sure);
        TextView tv_content_str= (TextView) popupView.findViewById(R.id.tv_order_tishi);
        tv_content_str.setText(content);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses before sending the request, so the dimming is undone while the
                // request is still pending.
                getmPopupWindowDetial.dismiss();
                //请求

                dingdan_shanchu(id,type);
            }
        });

        // 创建一个PopuWidow对象
        getmPopupWindowDetial = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        // 不允许在外点击消失
        getmPopupWindowDetial.setOutsideTouchable(false);
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        //设置背景半透明
        backgroundAlpha(0.5f);

        getmPopupWindowDetial.setAnimationStyle(R.style.touxiang_PopupAnimation);
        getmPopupWindowDetial.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //关闭事件
        getmPopupWindowDetial.setOnDismissListener(new popupDismissListener());

    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's whole window through its layout params: 0.5 for the
        // popup dimming, 1 to restore it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * 添加popuWindow的关闭事件
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    /**
     * Assigned only in the page-1 callback and notified after appended pages.
     */
    private AllOrdersAdapter adapter;
    //订单列表的Adapter类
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

        @SuppressWarnings("deprecation")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.adapter_dingdai_all_list, null);//getLayoutInflater()获得的是activity带的 getBaseContext().getLayoutInflater()是绑定当前context的layoutInflater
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

            RelativeLayout list_ziqiue_miaosha= (RelativeLayout) convertView.findViewById(R.id.list_ziqiue_miaosha);
            final ImageView view1 = (ImageView) convertView.findViewById(R.id.bottom_is_qjd_img);
            TextView miaosha_ziqu_putong= (TextView) convertView.findViewById(R.id.miaosha_ziqu_putong);
            Log.w("order_type",position+"---"+data.get(position).get("dingdan_fenli"));
            // Every status panel is hidden first, because a recycled view can still show the panel
            // of the row it displayed before; at most one is then made visible.
            rl_gb.setVisibility(View.GONE);
            rl_jioayi_success.setVisibility(View.GONE);
            rl_daifu.setVisibility(View.GONE);
            rl_daishou.setVisibility(View.GONE);
            rl_daiping.setVisibility(View.GONE);
            rl_jiedan.setVisibility(View.GONE);
            // String.valueOf turns a missing status into "null", which matches none of the cases
            // and leaves every panel hidden. Status 1 shows list_wu_daifu_111, 2
            // list_wu_daishou_2, 3 list_wu_pingjia, 4 or 100 list_wu_jioayichenggong, -10
            // list_wu_jioayi_shut_up, and 20 or 30 wu_jiedanlist_rv.
            String fenli = String.valueOf(data.get(position).get("dingdan_fenli"));
            if ("1".equals(fenli)) {
                rl_daifu.setVisibility(View.VISIBLE);
            } else if ("2".equals(fenli)) {
                rl_daishou.setVisibility(View.VISIBLE);
                tv_queren.setVisibility(View.VISIBLE);
                // The button text depends on isZtOrder: "1" selects the pickup wording and any
                // other value the delivery wording.
                tv_queren.setText("1".equals(String.valueOf(data.get(position).get("isZtOrder"))) ? "确认取货" : "确认收货");
            } else if ("3".equals(fenli)) {
                rl_daiping.setVisibility(View.VISIBLE);
            } else if ("4".equals(fenli) || "100".equals(fenli)) {
                rl_jioayi_success.setVisibility(View.VISIBLE);
            } else if ("-10".equals(fenli)) {
                rl_gb.setVisibility(View.VISIBLE);
            } else if ("20".equals(fenli)) {
                rl_jiedan.setVisibility(View.VISIBLE);
                // Status 20 and status 30 share the panel; only 20 keeps its cancel button
                // visible.
                jiedan_order_cancle.setVisibility(View.VISIBLE);
            } else if ("30".equals(fenli)) {
                rl_jiedan.setVisibility(View.VISIBLE);
                jiedan_order_cancle.setVisibility(View.GONE);
            }
            // For isZtOrder "1" the tag row is shown, and its text is prefixed by model: "1" uses
            // the appointment-time label, "2" the deadline label, and both append "miaosha_time".
            // Any other model leaves the text unchanged.
            if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                //设置标签
                list_ziqiue_miaosha.setVisibility(View.VISIBLE);
               if("1".equals(data.get(position).get("model"))){
                   miaosha_ziqu_putong.setText("预约时间："+data.get(position).get("miaosha_time"));
               }else if("2".equals(data.get(position).get("model"))){
                   miaosha_ziqu_putong.setText("截至时间："+data.get(position).get("miaosha_time"));
               }
            } else {
                list_ziqiue_miaosha.setVisibility(View.GONE);
            }

            // These toString calls need the status text, amount, goods count and shop name to be
            // non-null in the row map.
            tishi.setText(data.get(position).get("dingdan_qubie_wenzi").toString());
            TextView jiege = (TextView) convertView.findViewById(R.id.list_dingdan_heji_zhi);
            TextView jian = (TextView) convertView.findViewById(R.id.xianshi_jian);
            TextView ming = (TextView) convertView.findViewById(R.id.list_dingdan_gongsiming);
            jiege.setText("合计：¥" + data.get(position).get("dingdan_heji").toString());
            jian.setText("共" + data.get(position).get("dingdan_shu").toString() + "件");
            ming.setText(data.get(position).get("dingdan_ming").toString());
            // Cancelling an unpaid order asks for confirmation and then sends action "qx" for this
            // row's ID.
            tv_qufukuan_cancale_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消订单
                    popwindow("确定要取消该订单吗",data.get(position).get("ID").toString(),"qx");
                }
            });

            // Both delete buttons, on the success panel and on the closed panel, send action
            // "userDel" after confirmation.
            tv_jiaoyi_success_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popwindow("确定要删除该订单吗",data.get(position).get("ID").toString(),"userDel");
                }
            });
            tv_jiaoy_shut_up_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popwindow("确定要删除该订单吗",data.get(position).get("ID").toString(),"userDel");
                }
            });
            // The prompt text follows isZtOrder, but the action sent is "sh" in both cases, which
            // also opens the success screen after a 0 response.
            tv_queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(String.valueOf(data.get(position).get("isZtOrder")))) {
                        popwindow("确认取货吗",data.get(position).get("ID").toString(),"sh");
                    }else {
                        popwindow("确认收货吗",data.get(position).get("ID").toString(),"sh");
                    }




                }
            });
            // Cancel on the order-taking panel sends "qx", the same action as the unpaid-order
            // cancel.
            jiedan_order_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popwindow("确定要取消该订单吗",data.get(position).get("ID").toString(),"qx");
                }
            });
            // Shop header tap: model "flagship" stores the shop id under "qjd_shop_id" and opens
            // the flagship homepage; any other model stores it under "dianpu_id" and opens
            // Dianpu_MainActivity.
            list_yi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("flagship".equals(data.get(position).get("model"))) {
                        aCache.put("qjd_shop_id", String.valueOf(data.get(position).get("shop_id")));
                        Intent intent = new Intent(DaiziquListActivity.this, Flagship_store_homepageActivity.class);
                        DaiziquListActivity.this.startActivity(intent);
                    } else {
                        aCache.put("dianpu_id", String.valueOf(data.get(position).get("shop_id")));
                        Intent intent = new Intent(DaiziquListActivity.this, Dianpu_MainActivity.class);
                        DaiziquListActivity.this.startActivity(intent);
                    }
                }
            });

            // Passes the order id as the "order_id" extra to PingJiaActivity; String.valueOf turns
            // a missing ID into "null".
            tv_pinjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                    intent.setClass(myContext, PingJiaActivity.class);
                    myContext.startActivity(intent);
                }
            });

            tv_qufukuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击去付款，先判断支付地址是否为空
                    if(data.get(position).get("pay_url")==null||TextUtils.isEmpty(String.valueOf(data.get(position).get("pay_url")))){
                        ToastUtil.show(DaiziquListActivity.this,"支付地址为空");
                    }else {
                        //跳转到H5支付
                        aCache.put("zhifujiemian_url",String.valueOf(data.get(position).get("pay_url")));
                        Intent intent=new Intent(DaiziquListActivity.this, zhifu_MainActivity.class);
                        startActivity(intent);
                    }
                }
            });
            RelativeLayout list_tiao = (RelativeLayout) convertView.findViewById(R.id.list_er);
            // Order body tap opens a detail screen. Model "flagship" goes to
            // QjdOrderDetialActivity; otherwise the status picks the screen: 1 goes to
            // DtialDaifuActivity, 2 and 30 to DetialShouhuoActivity, 3 to DetialConmmentActivity,
            // and 4, -10, 100 and 20 to DetialFinsihedActivity. Any other status opens nothing.
            list_tiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到订单详情
                    if ("flagship".equals(data.get(position).get("model"))) {
                        Intent intent = new Intent(DaiziquListActivity.this, QjdOrderDetialActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        startActivity(intent);
                    } else {
                        Log.e("OrderLog", "onClick: 状态"+data.get(position).get("dingdan_fenli").toString());
                        if ("1".equals(data.get(position).get("dingdan_fenli").toString())) {

                            Intent intent = new Intent();
                            intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                            intent.setClass(myContext, DtialDaifuActivity.class);
                            myContext.startActivity(intent);
                        } else if ("2".equals(data.get(position).get("dingdan_fenli").toString())) {
                            // "daishou" and "is_zt" are written only when isZtOrder is "1" or "0".
                            // Any other value leaves whatever the cache held before, while the
                            // detail screen still opens.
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
                            // DetialFinsihedActivity is reached from four statuses, and the cache
                            // key "finish_gb" is what differs between them: "finish" for 4, "gb"
                            // for -10 and 100, and "dai_jiedan" for 20.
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
                                // Status 30 reuses the status-2 screen, and "daishou" is set to
                                // "30" instead of "2".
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
            // Reorder opens the order's shop through "dianpu_id"; string concatenation turns a
            // missing shop_id into "null" rather than failing.
            jioayi_sucess_tv_one_more_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //再来一单，跳转到该店铺
                    aCache.put("dianpu_id", "" + data.get(position).get("shop_id"));
                    Intent intent = new Intent(DaiziquListActivity.this, Dianpu_MainActivity.class);
                    myContext.startActivity(intent);
                }
            });

            // Same shop jump as above, but from the order-taking panel; it logs the position
            // first.
            jiedna_one_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("position", position + "");
                    aCache.put("dianpu_id", "" + data.get(position).get("shop_id"));
                    Intent intent = new Intent(DaiziquListActivity.this, Dianpu_MainActivity.class);
                    myContext.startActivity(intent);
                }
            });


            //自定义的横向的ListView
            HorizontalListView hListView = (HorizontalListView) convertView.findViewById(R.id.list_dingdan_daifu_hengxiang);
            // The horizontal list is built from the "dingdan_tu" thumbnail array, and a new
            // adapter is created on every bind.
            HorizontalListViewAdapter hListViewAdapter = new HorizontalListViewAdapter(myContext, (String[]) data.get(position).get("dingdan_tu"));
            hListView.setAdapter(hListViewAdapter);
            RecyclerView rv_goods_heng= (RecyclerView) convertView.findViewById(R.id.rv_goods_heng);

            //图片的数据
            List<String>piclist= Arrays.asList((String[]) data.get(position).get("dingdan_tu"));
            //图片recyclerview的适配器
            order_heng_SecletedAdapter insideShopSecletedAdapter=new order_heng_SecletedAdapter(DaiziquListActivity.this,piclist);
            rv_goods_heng.setAdapter(insideShopSecletedAdapter);
            // A staggered grid with a single span in HORIZONTAL orientation lays the thumbnails
            // out as one scrolling row.
            rv_goods_heng.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));
            // Tapping any thumbnail ignores `child_position` and routes by model and status
            // exactly as the order-body tap does, including the same cache writes.
            insideShopSecletedAdapter.setOnItemClickLitener(new order_heng_SecletedAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ImageView v, int child_position) {
                    if ("flagship".equals(data.get(position).get("model"))) {
                        Intent intent = new Intent(DaiziquListActivity.this, QjdOrderDetialActivity.class);
                        intent.putExtra("order_id", String.valueOf(data.get(position).get("ID")));
                        startActivity(intent);
                    } else {
                        Log.e("OrderLog", "onClick: 状态"+data.get(position).get("dingdan_fenli").toString());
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

            // The same view, rebound to this position's row, goes back to the list for display and
            // later reuse.
            return convertView;
        }

    }
}
