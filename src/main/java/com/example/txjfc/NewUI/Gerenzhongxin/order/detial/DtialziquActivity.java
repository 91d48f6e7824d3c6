/*
 * Shows the details of one order, chosen by the "order_id" intent extra, and lets the user act on
 * it. onCreate loads the order through orderDetial, whose callback fills the views, stores the
 * shop phone, pay URL, shop id and navigation URL in fields, and sets the one action button's
 * label from the order status. oncklick later reads that label back to choose what the button
 * does. Status changes go through dingdan_shanchu, which relabels the button when they succeed.
 * The goods rows come from GoodsOrdersAdapter, which reads the data field that the expand row
 * switches between two items and the full list. Most moves to other screens pass their values
 * through ACache, not intent extras.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.detial;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.ZXF.PopOrderIB;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomLinearLayoutManager;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.DaifuDeTialJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserDetialMessagesJB;
import com.example.txjfc.NewUI.Gerenzhongxin.order.PingJiaActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.adapter.TraceAdapterOrderGZ;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.daohang.daohang_Activity;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.TimeCountUtiDaiFu;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 订单详情页面的自取
 */
public class DtialziquActivity extends AppCompatActivity {

    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;

    @BindView(R.id.red_line_1)
    View red_line_1;

    @BindView(R.id.blck_tv_conntent_daifu)
    TextView blck_tv_conntent_daifu;

    @BindView(R.id.ziqu_or_shouhuo_tv_address)
    TextView ziqu_or_shouhuo_tv_address;

    @BindView(R.id.daifu_detial_ziti_address)
    TextView daifu_detial_ziti_address;

    @BindView(R.id.daifu_detial_tel_distriment)
    TextView daifu_detial_tel_distriment;

    @BindView(R.id.daifu_detial_ll_or_ziti)
    LinearLayout daifu_detial_ll_or_ziti;

    @BindView(R.id.daifu_detial_ziti_tel)
    TextView daifu_detial_ziti_tel;

    @BindView(R.id.daifu_detial_ziti_time)
    TextView daifu_detial_ziti_time;

    @BindView(R.id.jiantou_doahang_ziti)
    ImageView jiantou_doahang_ziti;

    @BindView(R.id.daifu_detial_peisong_monery)
    TextView daifu_detial_peisong_monery;

    @BindView(R.id.daifu_deial_tv_click_zhankai)
    TextView daifu_deial_tv_click_zhankai;

    @BindView(R.id.daifu_deial_ll_click_zhankai)
    RelativeLayout daifu_deial_ll_click_zhankai;

    @BindView(R.id.daifu_detial_custom_listview)
    MyListView daifu_detial_custom_listview;

    @BindView(R.id.daifu_detial_goods_number_and_allprice)
    TextView daifu_detial_goods_number_and_allprice;

    @BindView(R.id.daifu_detial_ll_is_fp)
    LinearLayout daifu_detial_ll_is_fp;

    @BindView(R.id.daifu_detial_tv_fp_leixing)
    TextView daifu_detial_tv_fp_leixing;

    @BindView(R.id.daifu_detial_tv_fp_taitou)
    TextView daifu_detial_tv_fp_taitou;

    @BindView(R.id.daifu_detial_tv_fp_shuihao)
    TextView daifu_detial_tv_fp_shuihao;

    @BindView(R.id.daifu_detial_total_money)
    TextView daifu_detial_total_money;

    @BindView(R.id.daifu_detial_tv_fukuan_time)
    TextView daifu_detial_tv_fukuan_time;

    @BindView(R.id.daifu_detial_order_number)
    TextView daifu_detial_order_number;

    @BindView(R.id.daifu_detial_tv_chengjiao_time)
    TextView daifu_detial_tv_chengjiao_time;

    @BindView(R.id.daifu_detial_tv_peizhu)
    TextView daifu_detial_tv_peizhu;

    @BindView(R.id.daifu_deial_order_gz)
    Button daifu_deial_order_gz;

    @BindView(R.id.daifu_deial_go_zhifu)
    Button daifu_deial_go_zhifu;

    @BindView(R.id.txjf_biaotikuang)
    LinearLayout txjf_biaotikuang;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjf_fanhui_xiugai;

    @BindView(R.id.txjf_back_activity)
    ImageView txjf_back_activity;

    @BindView(R.id.txjf_titile_content)
    TextView txjf_titile_content;

    @BindView(R.id.daifu_detial_peisong_jiaji_feiyong)
    TextView daifu_detial_peisong_jiaji_feiyong;

    @BindView(R.id.daifu_detial_tv_post_mothed)
    TextView daifu_detial_tv_post_mothed;

    @BindView(R.id.daifu_detial_tv_on_line_zhifu_mothed)
    TextView daifu_detial_tv_on_line_zhifu_mothed;

    @BindView(R.id.daifu_detial_tv_company_name_tv)
    TextView daifu_detial_tv_company_name_tv;

    @BindView(R.id.daifu_detial_tv_youhuiquan_value)
    TextView daifu_detial_tv_youhuiquan_value;

    @BindView(R.id.fukuan_time_rv)
    RelativeLayout fukuan_time_rv;

    @BindView(R.id.ll_is_commpany_fp_shuihao)
    LinearLayout ll_is_commpany_fp_shuihao;

    @BindView(R.id.daifu_detial_count_down_time)
    TextView daifu_detial_count_down_time;

    @BindView(R.id.daifu_detial_tv_make_order_time)
    TextView daifu_detial_tv_make_order_time;

    @BindView(R.id.red_ll_like)
    LinearLayout red_ll_like;

    @BindView(R.id.noorder_muy)
    ImageView noorder_muy;
    @BindView(R.id.recived_tv_click)
    ImageView recived_tv_click;
    @BindView(R.id.textView2_daifu111)
    TextView textView2_daifu111;
    @BindView(R.id.swip_daifu)
    SwipeRefreshLayout swip_daifu;
    @BindView(R.id.rv_cai_i_like_you)
    RecyclerView rv_cai_i_like_you;
    @BindView(R.id.red_ll_like2)
    RelativeLayout red_ll_like2;
    @BindView(R.id.tv_no_order_tishi)
    TextView tv_no_order_tishi;
    @BindView(R.id.tv_tvtvtv)
    TextView tv_tvtvtv;
    @BindView(R.id.rv_ziqi_or_shohuo)
    LinearLayout rv_ziqi_or_shohuo;
    @BindView(R.id.daifu_detial_ll_or_peisong)
    LinearLayout daifu_detial_ll_or_peisong;

    @BindView(R.id.label_expand_group_zoqu)
    LinearLayout label_expand_group_zoqu;
    @BindView(R.id.label_expand_group)
    LinearLayout label_expand_group;

    @BindView(R.id.rv_chengjiaoshijian_daizhifu)
    RelativeLayout rv_chengjiaoshijian_daizhifu;

    @BindView(R.id.yiyiyi)
    RelativeLayout yiyiyi;

    /**
     * A new adapter is built on each successful orderDetial response, so this is null until the
     * first one arrives. The same callback also sets data, so the refresh runnable's check on data
     * also guards this field.
     */
    GoodsOrdersAdapter goods_list;

    /**
     * These are the rows the adapter shows: either data2 itself or a subList view of data2's first
     * two items, so both lists share their elements.
     */
    List<DaifuDeTialJB.DataBean.GoodsListBean> data;
    /**
     * This is the full goods list from the latest order response. The expand toggle takes its rows
     * from here.
     */
    List<DaifuDeTialJB.DataBean.GoodsListBean> data2;

    /**
     * This is the expand state of the goods list: false means collapsed. It is toggled by the
     * expand row and reset to false when a response collapses the list.
     */
    private Boolean aBoolean = false;
    private ACache aCache;
    /**
     * This comes from the launching intent and is reused by every request on this screen,
     * including the refresh and the tracking popup.
     */
    String order_id;
    /**
     * This is the shop telephone from the latest response. It is used both by the dial button and
     * by the permission callback.
     */
    String mobile;

    private Handler handler = new Handler();
    /**
     * This drives the countdown for unpaid orders. Only one runs at a time, because orderDetial
     * cancels the old one before starting another and onDestroy cancels the last.
     */
    private TimeCountUtiDaiFu timeCountUtil;

    /**
     * This is the payment page address from the latest response. The pay branch refuses to leave
     * the screen when it is empty.
     */
    String payUrl;

    private TraceAdapterOrderGZ mAdapter;
    PopupWindow mPopupWindowGoods;

    /**
     * popwindowGoodsState assigns this before it starts the status-list request, because that
     * request's callback installs its adapter here.
     */
    XRecyclerView xRecyclerView;

    /**
     * This is the navigation URL. It is set only for post type "30" orders and handed to the
     * navigation screen through ACache.
     */
    private String str_dh;

    /**
     * When true, a tap on the pickup-address row opens navigation. It becomes true only for post
     * type "30" orders with status "2" or "30", and no shown code sets it back to false.
     */
    private boolean boo = false;

    /**
     * This is the shop id from the latest response. Both "再来一单" and the invoice row put it into
     * ACache before opening the shop page.
     */
    String dianpu_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtial_daifu);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        aCache = ACache.get(DtialziquActivity.this);
        txjf_titile_content.setText("订单详情");
        // Everything below depends on this extra; each request sends it as "orderId".
        order_id = getIntent().getStringExtra("order_id");
        Log.w("order_id", order_id);
        orderDetial(order_id);
        // This label stays until a response status matches one of orderDetial's cases. While it
        // shows, a tap falls through to the "sh" action in oncklick.
        daifu_deial_go_zhifu.setText("确认自取");
        // The tracking button starts hidden, so its click case only runs if something makes it
        // visible again.
        daifu_deial_order_gz.setVisibility(View.GONE);

        swip_daifu.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swip_daifu.setRefreshing(true);
                // The reload runs 2000 ms after the pull, and the spinner is turned off on the
                // line after this call, before the reload starts.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first empties the rows while the new request is pending. When
                        // data is a subList view, clear also removes those items from data2.
                        if (data != null) {
                            data.clear();
                            goods_list.notifyDataSetChanged();
                        }
                        orderDetial(order_id);
                    }
                }, 2000);
                swip_daifu.setRefreshing(false);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
    }

    /**
     * A single handler serves every bound view and branches on the clicked view's id. Several
     * branches depend on fields that only a successful orderDetial response fills.
     */
    @OnClick({R.id.txjf_fanhui_xiugai, R.id.daifu_deial_tv_click_zhankai, R.id.daifu_deial_order_gz, R.id.ll_is_commpany_fp_shuihao
            , R.id.daifu_deial_go_zhifu, R.id.rv_ziqi_or_shohuo, R.id.daifu_detial_tel_distriment})
    public void oncklick(View v) {
        switch (v.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            case R.id.daifu_deial_order_gz:
                popwindowGoodsState();
                break;
            case R.id.daifu_deial_tv_click_zhankai://点击展开
                // aBoolean is false here, so this tap expands the list; the else branch collapses
                // it.
                if (!aBoolean) {
                    daifu_deial_tv_click_zhankai.setText("收起全部");
                    aBoolean = true;
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.open_dingdan);
                    // 这一步必须要做,否则不会显示.
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    daifu_deial_tv_click_zhankai.setCompoundDrawables(null, null, drawable2, null);
                    // Only lists longer than two rows change. For example, with 5 goods, expanding
                    // shows all 5 and collapsing shows data2.subList(0, 2), which is 2 rows; a
                    // list of 2 or fewer stays as it is.
                    if (data2.size() > 2) {
                        data = data2;
                    }
                    Log.w("data长度", "" + data.size());
                } else {
                    daifu_deial_tv_click_zhankai.setText("展开全部");
                    aBoolean = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.down_dd);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    daifu_deial_tv_click_zhankai.setCompoundDrawables(null, null, drawable, null);
                    if (data2.size() > 2) {
                        data = data2.subList(0, 2);
                    }
                }
                // The adapter reads the data field on every call, so reassigning data and then
                // notifying is enough to change the rows.
                goods_list.notifyDataSetChanged();
                break;
            // The action button is dispatched by its current label, which orderDetial sets from
            // showStatus and dingdan_shanchu sets after an action. Any label not matched below, such as the initial "确认自取", "确定收货" or
            // "确定取货", falls through to type "sh".
            case R.id.daifu_deial_go_zhifu:
                if ("删除订单".equals(daifu_deial_go_zhifu.getText().toString().trim())) {
                    dingdan_shanchu(order_id, "userDel");
                    break;
                }
                if ("取消订单".equals(daifu_deial_go_zhifu.getText().toString().trim())) {
                    dingdan_shanchu(order_id, "qx");
                    break;
                }
                if ("去支付".equals(daifu_deial_go_zhifu.getText().toString().trim())) {
                    // The pay screen reads its address from ACache under "zhifujiemian_url", so
                    // the URL is stored before the screen starts.
                    if (TextUtils.isEmpty(payUrl)) {
                        ToastUtil.show(DtialziquActivity.this, "支付地址为空");
                    } else {
                        aCache.put("zhifujiemian_url", payUrl);
                        Intent intent_aaa = new Intent(DtialziquActivity.this, zhifu_MainActivity.class);
                        startActivity(intent_aaa);
                    }
                    break;
                }
                if ("再来一单".equals(daifu_deial_go_zhifu.getText().toString())) {
                    aCache.put("dianpu_id", dianpu_id);
                    Intent intent_aaab = new Intent(DtialziquActivity.this, Dianpu_MainActivity.class);
                    startActivity(intent_aaab);
                    break;
                }
                if ("去评价".equals(daifu_deial_go_zhifu.getText().toString())) {
                    Intent intent_cl = new Intent(DtialziquActivity.this, PingJiaActivity.class);
                    intent_cl.putExtra("order_id", order_id);
                    startActivity(intent_cl);
                    break;
                }
                dingdan_shanchu(order_id, "sh");
                break;
            case R.id.ll_is_commpany_fp_shuihao:
                aCache.put("dianpu_id", dianpu_id);
                Intent intent_ss = new Intent(DtialziquActivity.this, Dianpu_MainActivity.class);
                startActivity(intent_ss);
                break;
            case R.id.rv_ziqi_or_shohuo:
                // A tap on the address row does nothing unless orderDetial set boo for a pickup
                // order with status "2" or "30".
                if (boo) {
                    aCache.put("daohang_url", str_dh);
                    Intent intent_qw = new Intent(DtialziquActivity.this, daohang_Activity.class);
                    startActivity(intent_qw);
                }
                break;
            case R.id.daifu_detial_tel_distriment:
                // mobile stays null until a response arrives and can be empty when the shop has no
                // number, so both cases show a toast instead of opening the dialer.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(DtialziquActivity.this, "暂无商家电话");
                } else {
                    getPhoneId(mobile);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This posts User.orderStatusSetting with type "userDel", "qx" or "sh". On code 0 a delete
     * closes the screen, and a cancel or confirm sets the status texts and the button label for
     * the new status; a non-zero code changes nothing.
     */
    public void dingdan_shanchu(String order_id, final String type) {
        Map<String, String> map_shouhuo = new HashMap<>();
        map_shouhuo.put("method", "User.orderStatusSetting");
        map_shouhuo.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        map_shouhuo.put("orderId", order_id);
        map_shouhuo.put("type", type);
        OkHttp<UserDetialMessagesJB> okgo_shouhuo = new OkHttp<>();
        okgo_shouhuo.okgohttpNoCricle(DtialziquActivity.this, map_shouhuo, KeyConstants.str_common_url, UserDetialMessagesJB.class, "删除订单");
        okgo_shouhuo.callBack(new Cc<UserDetialMessagesJB>() {
            @Override
            public void CallBack(UserDetialMessagesJB tClass) {
                if (tClass.getCode() == 0) {
                    if ("userDel".equals(type)) {
                        ToastUtil.show(DtialziquActivity.this, "删除成功");
                        finish();
                    } else if ("qx".equals(type)) {
                        blck_tv_conntent_daifu.setText("交易已关闭");
                        daifu_detial_count_down_time.setText("订单已取消");
                        daifu_deial_go_zhifu.setText("删除订单");
                    } else {
                        daifu_detial_count_down_time.setText("订单已确认");
                        daifu_deial_go_zhifu.setText("去评价");
                    }
                }
            }
        });
    }

    /**
     * Posts User.orderInfo and, on code 0, fills the screen from the response. The status checks
     * below are separate ifs, not an else chain, so when more than one matches, the last match
     * sets the label. For example, with the ACache value "daishou" equal to "30" and showStatus
     * "20", the label ends as "取消订单". A status that matches none of them keeps the previous label.
     * The callback also resets the goods list and the expand state, so a reload always starts
     * collapsed.
     */
    public void orderDetial(String order_id) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "User.orderInfo");
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        map.put("orderId", order_id);
        OkHttp<DaifuDeTialJB> okgo = new OkHttp<>();
        okgo.okgohttp(DtialziquActivity.this, map, KeyConstants.str_common_url, DaifuDeTialJB.class, "订单详情");
        okgo.callBack(new Cc<DaifuDeTialJB>() {
            @Override
            public void CallBack(DaifuDeTialJB tClass) {
                if (tClass.getCode() == 0) {
                    if ("1".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                        daifu_deial_go_zhifu.setText("去支付");
                        long time = System.currentTimeMillis();
                        // The response gives the expiry in seconds, while currentTimeMillis gives
                        // milliseconds. For example, an expireTime of 1000 s becomes 1,000,000 ms,
                        // and with a current time of 400,000 ms the countdown gets 600,000 ms,
                        // ticking every 1000 ms.
                        long expireTime = tClass.getData().getExpireTime() * 1000L;
                        long cha_time = expireTime - time;
                        Log.w("daifu_time", "当前时间= " + time + " 获取时间= " + expireTime + "差值= " + cha_time);
                        // A refresh can reach this point again, so the old timer is cancelled
                        // first; otherwise two timers would write to the same TextView.
                        if (timeCountUtil != null) {
                            timeCountUtil.cancel();
                        }
                        timeCountUtil = new TimeCountUtiDaiFu(DtialziquActivity.this, cha_time, 1000, daifu_detial_count_down_time);
                        timeCountUtil.start();
                        Log.e("预约时间", "" + tClass.getData().getYyTime());
                    }
                    // This cached flag applies before the response's own status checks, which can
                    // overwrite its texts.
                    if ("30".equals(aCache.getAsString("daishou"))) {
                        daifu_detial_count_down_time.setText("商家已接单");
                        daifu_deial_go_zhifu.setText("再来一单");
                    }
                    if ("30".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                        daifu_detial_count_down_time.setText("商家已接单");
                        daifu_deial_go_zhifu.setText("再来一单");
                    }
                    if ("20".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                        daifu_detial_count_down_time.setText("请耐心等待商家接单");
                        daifu_deial_go_zhifu.setText("取消订单");
                    }
                    if ("-10".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                        daifu_detial_count_down_time.setText("订单已关闭");
                        daifu_deial_go_zhifu.setText("删除订单");
                    }
                    // Both labels set here are unmatched in oncklick, so tapping them sends type
                    // "sh". Post type "30" is the pickup case and gets the pickup wording.
                    if ("2".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                        if (!"30".equals(tClass.getData().getPostType())) {
                            daifu_deial_go_zhifu.setText("确定收货");
                            daifu_detial_count_down_time.setText("确认收货前请确保已收到商品");
                        } else {
                            daifu_deial_go_zhifu.setText("确定取货");
                            daifu_detial_count_down_time.setText("确认取货前请确保已拿到商品");
                        }
                    }
                    if ("3".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                        daifu_detial_count_down_time.setText("您的评价有助于其他小伙伴哦");
                        daifu_deial_go_zhifu.setText("去评价");
                    }
                    if ("4".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                        daifu_detial_count_down_time.setText("交易已完成");
                        daifu_deial_go_zhifu.setText("删除订单");
                    }
                    if ("100".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                        daifu_detial_count_down_time.setText("交易已完成");
                        daifu_deial_go_zhifu.setText("删除订单");
                    }
                    // The invoice block is hidden only when isReceipt is exactly "0". For an
                    // invoice type other than "1" or "2", the tax-number row keeps its previous
                    // visibility, but the serial number is still set.
                    if ("0".equals(tClass.getData().getIsReceipt())) {
                        daifu_detial_ll_is_fp.setVisibility(View.GONE);
                    } else {
                        daifu_detial_ll_is_fp.setVisibility(View.VISIBLE);
                        if ("1".equals(tClass.getData().getReceiptTxt().getType())) {
                            ll_is_commpany_fp_shuihao.setVisibility(View.GONE);
                        } else if ("2".equals(tClass.getData().getReceiptTxt().getType())) {
                            ll_is_commpany_fp_shuihao.setVisibility(View.VISIBLE);
                            daifu_detial_tv_fp_taitou.setText(tClass.getData().getReceiptTxt().getName());
                        }
                        daifu_detial_tv_fp_shuihao.setText(tClass.getData().getReceiptTxt().getSn());
                    }
                    daifu_detial_ll_or_peisong.setVisibility(View.VISIBLE);
                    daifu_detial_peisong_monery.setText("¥" + tClass.getData().getFee());
                    // This is an exact string match, so only "0.00" hides the extra-fee row; a
                    // value such as "0" would still be shown.
                    if ("0.00".equals(tClass.getData().getTips())) {
                        daifu_detial_peisong_jiaji_feiyong.setVisibility(View.GONE);
                    } else {
                        daifu_detial_peisong_jiaji_feiyong.setVisibility(View.VISIBLE);
                        daifu_detial_peisong_jiaji_feiyong.setText("¥" + tClass.getData().getTips());
                    }

                    // 只有自取订单才显示自取信息
                    daifu_detial_ziti_address.setText(tClass.getData().getShopInfo().getAddress());
                    mobile = tClass.getData().getShopInfo().getTelephone();
                    payUrl = tClass.getData().getPayUrl();
                    dianpu_id = tClass.getData().getShopInfo().getShopId();
                    // Post types "20" and "10" hide the pickup block, "30" shows it, and any other
                    // value leaves the block and its label as they were.
                    if ("20".equals(tClass.getData().getPostType())) {
                        daifu_detial_ll_or_ziti.setVisibility(View.GONE);
                        ziqu_or_shouhuo_tv_address.setText("收货地址");
                    } else if ("10".equals(tClass.getData().getPostType())) {
                        daifu_detial_ll_or_ziti.setVisibility(View.GONE);
                        ziqu_or_shouhuo_tv_address.setText("收货地址");
                    } else if ("30".equals(tClass.getData().getPostType())) {
                        daifu_detial_ll_or_ziti.setVisibility(View.VISIBLE);
                        textView2_daifu111.setText("自取时间");
                        // Only these two statuses let the address row open navigation, by setting
                        // boo.
                        if ("2".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                            jiantou_doahang_ziti.setVisibility(View.VISIBLE);
                            boo = true;
                        }
                        if ("30".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                            jiantou_doahang_ziti.setVisibility(View.VISIBLE);
                            boo = true;
                        }
                        daifu_detial_ziti_time.setText(tClass.getData().getZqTimeTxt());
                        ziqu_or_shouhuo_tv_address.setText("自取地址");
                        daifu_detial_ziti_tel.setText(tClass.getData().getMobile());
                        // This line shows the arrow for every post type "30" order, whatever the
                        // status, but taps still open navigation only when boo was set above.
                        jiantou_doahang_ziti.setVisibility(View.VISIBLE);
                        str_dh = tClass.getData().getGdUrl();
                    }
                    daifu_detial_total_money.setText("¥" + tClass.getData().getAmount());
                    // The payment-time and finish-time rows are hidden when their text is empty or
                    // null, so unpaid or unfinished orders show no blank rows.
                    if (TextUtils.isEmpty(tClass.getData().getPayTimeTxt())) {
                        fukuan_time_rv.setVisibility(View.GONE);
                    } else {
                        fukuan_time_rv.setVisibility(View.VISIBLE);
                        daifu_detial_tv_fukuan_time.setText(tClass.getData().getPayTimeTxt());
                    }
                    daifu_detial_tv_make_order_time.setText(tClass.getData().getCreateTimeTxt());
                    daifu_detial_order_number.setText(tClass.getData().getOrderSn());
                    if (TextUtils.isEmpty(tClass.getData().getFinishTimeText())) {
                        rv_chengjiaoshijian_daizhifu.setVisibility(View.GONE);
                    } else {
                        rv_chengjiaoshijian_daizhifu.setVisibility(View.VISIBLE);
                        daifu_detial_tv_chengjiao_time.setText(tClass.getData().getFinishTimeText());
                    }
                    daifu_detial_tv_peizhu.setText(tClass.getData().getMsg());
                    // With more than two goods, only the first two are shown at first and the
                    // expand row appears. For example, 3 goods give 2 visible rows; 2 goods show
                    // both and hide the row.
                    data2 = tClass.getData().getGoodsList();
                    if (data2.size() > 2) {
                        data = data2.subList(0, 2);
                        daifu_deial_ll_click_zhankai.setVisibility(View.VISIBLE);
                    } else {
                        data = data2;
                        daifu_deial_ll_click_zhankai.setVisibility(View.GONE);
                    }
                    // This resets the toggle to the collapsed state so its text, icon and flag
                    // match the collapsed list just set.
                    aBoolean = false;
                    daifu_deial_tv_click_zhankai.setText("展开全部");
                    Drawable drawable = getResources().getDrawable(R.mipmap.down_dd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    daifu_deial_tv_click_zhankai.setCompoundDrawables(null, null, drawable, null);

                    Log.w("data长度", "" + data.size());
                    // A new adapter is attached on every response, and it reads the data field
                    // that was just assigned.
                    goods_list = new GoodsOrdersAdapter();
                    daifu_detial_custom_listview.setAdapter(goods_list);
                    goods_list.notifyDataSetChanged();

                }
            }
        });
    }


    /**
     * Every method reads the activity's data field at call time, not a copy, so the rows follow
     * whatever list data points to when the list redraws.
     */
    class GoodsOrdersAdapter extends BaseAdapter {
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
        public View getView(final int position, View view, ViewGroup parent) {
            Log.w("data长度2", "" + data.size());
            // A recycled row is reused when one is passed in, but its child views are looked up
            // again on every call.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.adapter_daifu_goods_all_list, null);
            }
            TextView list_goods_jiage;
            TextView list_goods_number;
            TextView list_goods_name;
            ImageView list_goods_iv;
            list_goods_jiage = (TextView) view.findViewById(R.id.daifu_list_tv_price_new_goods_jiage);
            list_goods_number = (TextView) view.findViewById(R.id.daifu_list_tv_number_goods_goods);
            list_goods_name = (TextView) view.findViewById(R.id.daifu_list_name_goods_imgtv_new_goods);
            list_goods_iv = (ImageView) view.findViewById(R.id.daifu_list_new_goods_img);
            LinearLayout ll_daifu_detial_order = (LinearLayout) view.findViewById(R.id.ll_daifu_detial_order);
            list_goods_number.setText("x" + data.get(position).getNumber());
            list_goods_jiage.setText("¥" + data.get(position).getTotal_price());
            list_goods_name.setText(data.get(position).getName());
            // Loads the thumbnail through Glide with corner radius 10 and margin 0 on all corners.
            // The application context is used rather than the activity.
            Glide.with(getApplicationContext())
                    .load(data.get(position).getThumb())
                    .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(list_goods_iv);
            // The click looks up data.get(position) when it happens, not when the row was built,
            // so it uses whatever list data points to at that moment. The goods screen reads the
            // goods id and the "shangpin_qubie" flag from ACache.
            ll_daifu_detial_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    aCache.put("shangpin_qubie", "1");
                    aCache.put("shangpin_ID", data.get(position).getGoods_id());
                    Intent intent_shangpin = new Intent(DtialziquActivity.this, Shangpin_xiangqing_MainActivity.class);
                    startActivity(intent_shangpin);
                }
            });

            return view;
        }
    }


    /**
     * 打电话
     */
    public void getPhoneId(String mobile) {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Android6.0以上动态获取权限
        if (Build.VERSION.SDK_INT >= 23) {
            // 检查是否缺少权限
            if (ActivityCompat.checkSelfPermission(DtialziquActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 must match the case in onRequestPermissionsResult. The first tap
                // without the permission only asks for it, and dialing happens after the answer.
                ActivityCompat.requestPermissions(DtialziquActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 2);
            } else {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent mIntent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mobile);
                mIntent.setData(data);
                startActivity(mIntent);
            }
        } else {
            // Below API 23, permissions are granted at install time, so the dialer opens at once.
            Intent mIntent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mobile);
            mIntent.setData(data);
            startActivity(mIntent);
        }
    }

    /**
     * 所需权限申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only code 2 is handled. The dialer needs no permission, so it opens whether or not the
        // request was granted.
        switch (requestCode) {
            // This case must match the request code 2 used in getPhoneId.
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(DtialziquActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(DtialziquActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                    }
                }
                // This uses the mobile field, not a parameter. It holds the number that getPhoneId
                // was called with, because oncklick always passes that field.
                Intent mIntent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mobile);
                mIntent.setData(data);
                startActivity(mIntent);
                break;
            default:
                break;

        }

    }

    /**
     * A back-key press finishes the screen at once and consumes the event. Key releases and all
     * other keys go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isFinish;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    isFinish = true;
                    break;
                default:
                    isFinish = super.dispatchKeyEvent(event);
            }
        } else {
            isFinish = super.dispatchKeyEvent(event);
        }
        return isFinish;
    }

    /**
     * 订单跟踪
     */

    public void popwindowGoodsState() {
        // The layout is inflated and its recycler view is stored in a field before the request
        // starts, because the request's callback fills that view.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop, null);
        xRecyclerView = popView.findViewById(R.id.pop_xv);
        RelativeLayout rr_order_gz_x_click = popView.findViewById(R.id.rr_order_gz_x_click);
        rr_order_gz_x_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowGoods.dismiss();
            }
        });
        // The status list is requested before mPopupWindowGoods is assigned on the next line, and
        // that callback calls dismiss on the field when the list is empty.
        getRefundReason();
        // The popup is focusable, and outside touches are turned off below, so it closes through
        // its close row or the back key.
        mPopupWindowGoods = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowGoods.setTouchable(true);
        mPopupWindowGoods.setOutsideTouchable(false);
        mPopupWindowGoods.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Dims the screen while the popup is open. The dismiss listener set below restores full
        // opacity whenever the popup closes.
        backgroundAlpha(0.5f);
        mPopupWindowGoods.setAnimationStyle(R.style.touxiang_PopupAnimation);
        mPopupWindowGoods.showAtLocation(popView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //popupWindow隐藏时恢复屏幕正常透明度
        mPopupWindowGoods.setOnDismissListener(new popupDismissListener());
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // An alpha of exactly 1 clears the dim flag. Any other value, such as the 0.5 used for the
        // popup, adds it.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Every dismissal of the tracking popup calls backgroundAlpha(1f) through this listener, so
     * the screen never stays dimmed.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Posts User.getOrderStatusList for this order and, on code 0, shows the entries in the
     * popup's recycler view. The name does not match its job: it fetches tracking entries, not
     * refund reasons.
     */
    public void getRefundReason() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "User.getOrderStatusList");
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        map.put("orderId", order_id);
        OkHttp<PopOrderIB> okgo = new OkHttp<>();
        okgo.okgohttp(DtialziquActivity.this, map, KeyConstants.str_common_url, PopOrderIB.class, "订单时间段列表");
        okgo.callBack(new Cc<PopOrderIB>() {
            @Override
            public void CallBack(PopOrderIB tClass) {
                if (tClass.getCode() == 0) {
                    // Scrolling is turned on explicitly for this custom layout manager before it
                    // is attached.
                    CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(DtialziquActivity.this);
                    customLinearLayoutManager.setScrollEnabled(true);
                    mAdapter = new TraceAdapterOrderGZ(DtialziquActivity.this, tClass.getData());
                    xRecyclerView.setLayoutManager(customLinearLayoutManager);
                    xRecyclerView.setAdapter(mAdapter);
                    // The adapter is attached even when the list is empty. An empty list then
                    // shows a toast and closes the popup, and the dismiss listener restores the
                    // screen's opacity.
                    if (tClass.getData().size() == 0) {
                        ToastUtil.show(DtialziquActivity.this, "暂无订单跟踪");
                        mPopupWindowGoods.dismiss();
                    }
                }
            }
        });
    }

}
