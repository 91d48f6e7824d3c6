/*
 * Shows one order's details to the signed-in user and offers the actions that fit the order's
 * current status. orderDetial posts User.orderInfo with the session and the order_id extra. Its
 * callback fills every section, sets the main button's label from the status, starts a payment
 * countdown for unpaid orders and rebuilds the goods list adapter. oncklick later reads that label
 * to choose between paying, reordering, reviewing or calling dingdan_shanchu, which posts
 * User.orderStatusSetting and then updates or closes the screen. Two popups show the order trace
 * fetched by getRefundReason and the refund reason, and both dim the window through
 * backgroundAlpha until they are dismissed.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.detial;

import android.Manifest;
import android.content.Context;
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
import android.support.v4.widget.NestedScrollView;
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

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.ZXF.PopOrderIB;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomLinearLayoutManager;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.DaifuDeTialJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserDetialMessagesJB;
import com.example.txjfc.NewUI.Gerenzhongxin.order.JiaoyiSuccessActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.PingJiaActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.adapter.TraceAdapterOrderGZ;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.UI.Shouye.miaosha.Miaosha_MainActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Values copied out of the last response, such as mobile, payUrl, dianpu_id and the two goods
 * lists, live in fields that the click handlers read later. Until the first successful orderDetial
 * callback has run, those handlers see only the fields' initial values.
 */
public class DetialConmmentActivity extends AppCompatActivity {

    @BindView(R.id.iv_daohang_ziqu)
    ImageView ivDaohangZiqu;
    @BindView(R.id.ziqu_rv_doahang)
    LinearLayout ziquRvDoahang;
    //获取声明LocationClient类
    public static AMapLocationClient mLocationClient = null;
    public static AMapLocationClientOption mLocationOption = null;
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    private ACache aCache;
    @BindView(R.id.rv_yuyue_time_comment)
    RelativeLayout rvYuyueTimeComment;
    @BindView(R.id.blck_tv_conent_comment)
    TextView blckTvConentComment;
    @BindView(R.id.dai_comment_tv_tishi)
    TextView daiCommentTvTishi;
    @BindView(R.id.detial_comment_tv_youhuiquan_value)
    TextView detialCommentTvYouhuiquanValue;
    @BindView(R.id.yy_time)
    TextView yyTime;
    @BindView(R.id.detial_comment_tv_peizhu)
    TextView detialCommentTvPeizhu;
    @BindView(R.id.detial_comment_tv_on_line_zhifu_mothed)
    TextView detialCommentTvOnLineZhifuMothed;
    @BindView(R.id.detial_comment_red_ll_like)
    LinearLayout detialCommentRedLlLike;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.detial_comment_noorder_muy)
            ImageView detialCommentNoorderMuy;
    @BindView(R.id.detial_comment_tv_tvtvtv)
    TextView detialCommentTvTvtvtv;
    @BindView(R.id.detial_comment_recived_tv_click)
    ImageView detialCommentRecivedTvClick;
    @BindView(R.id.detial_comment_rv_cai_i_like_you)
    RecyclerView detialCommentRvCaiILikeYou;
    @BindView(R.id.detial_comment_red_ll_like2)
    RelativeLayout detialCommentRedLlLike2;
    @BindView(R.id.detial_comment_tv_no_order_tishi)
    TextView detialCommentTvNoOrderTishi;
    @BindView(R.id.detial_comment_yiyiyi)
    RelativeLayout detialCommentYiyiyi;
    @BindView(R.id.detial_comment_tv_click_zhankai)
    TextView detialCommentTvClickZhankai;
    @BindView(R.id.detial_comment_custom_listview)
    MyListView detialCommentCustomListview;
    @BindView(R.id.goods_price_and_number)
    TextView goodsPriceAndNumber;
    @BindView(R.id.detial_comment_tv_company_name_tv)
    TextView detialCommentTvCompanyNameTv;
    @BindView(R.id.detial_comment_tel_distriment)
    TextView detialCommentTelDistriment;
    @BindView(R.id.detial_comment_ll_is_fp)
    LinearLayout detialCommentLlIsFp;
    @BindView(R.id.detial_comment_tv_fp_taitou)
    TextView detialCommentTvFpTaitou;
    @BindView(R.id.detial_comment_tv_post_mothed)
    TextView detialCommentTvPostMothed;
    @BindView(R.id.detial_comment_tv_fp_leixing)
    TextView detialCommentTvFpLeixing;
    @BindView(R.id.detial_comment_tv_fp_shuihao)
    TextView detialCommentTvFpShuihao;
    @BindView(R.id.detial_comment_label_expand_group)
    LinearLayout detialCommentLabelExpandGroup;
    @BindView(R.id.detial_comment_ll_or_ziti)
    LinearLayout detialCommentLlOrZiti;
    @BindView(R.id.detial_comment_ll_or_peisong)
    LinearLayout detialCommentLlOrPeisong;
    @BindView(R.id.detial_comment_ziti_time)
    TextView detialCommentZitiTime;
    @BindView(R.id.detial_comment_ziti_tel)
    TextView detialCommentZitiTel;
    @BindView(R.id.detial_comment_ziti_address)
    TextView detialCommentZitiAddress;
    @BindView(R.id.detial_comment_peisong_monery)
    TextView detialCommentPeisongMonery;
    @BindView(R.id.ziqu_jiezhishijian)
    TextView ziquJiezhishijian;
    @BindView(R.id.ddetial_comment_order_number)
    TextView ddetialCommentOrderNumber;
    @BindView(R.id.detial_comment_tv_make_order_time)
    TextView detialCommentTvMakeOrderTime;
    @BindView(R.id.detial_comment_tv_fukuan_time)
    TextView detialCommentTvFukuanTime;
    @BindView(R.id.detial_comment_tv_chengjiao_time)
    TextView detialCommentTvChengjiaoTime;
    @BindView(R.id.detial_comment_ll_click_zhankai)
    RelativeLayout detialCommentLlClickZhankai;
    @BindView(R.id.detial_conmment_order_gz)
    Button detialConmmentOrderGz;
    @BindView(R.id.detial_comment_go_zhifu)
    Button detialCommentGoZhifu;
    @BindView(R.id.detial_comment_pull_refresh_scrollview)
    PullToRefreshScrollView detialCommentPullRefreshScrollview;
    @BindView(R.id.detial_comment_total_money)
    TextView detialCommentTotalMoney;
    @BindView(R.id.comment_wl_order_tv_number_sn)
    TextView commentWlOrderTvNumberSn;
    @BindView(R.id.comment_wl_order_jiantou)
    ImageView commentWlOrderJiantou;
    @BindView(R.id.comment_wl_order_ll)
    LinearLayout commentWlOrderLl;
    @BindView(R.id.tv_ziti_shouhuo_goods_address)
    TextView tvZitiShouhuoGoodsAddress;
    @BindView(R.id.rv_time_finsih_zhifu)
    RelativeLayout rvTimeFinsihZhifu;
    @BindView(R.id.rv_chengjiaoshijian)
    RelativeLayout rvChengjiaoshijian;
    @BindView(R.id.ll_is_commany_comment)
    LinearLayout llIsCommanyComment;
    @BindView(R.id.swipe_fresh_layout)
    SwipeRefreshLayout swipeFreshLayout;
    @BindView(R.id.rv_xiaofei_gone_visible)
    RelativeLayout rvXiaofeiGoneVisible;
    @BindView(R.id.detial_comment_peisong_jiaji_feiyong)
    TextView detialCommentPeisongJiajiFeiyong;
    @BindView(R.id.tuikuan_comment_1)
    Button tuikuanComment1;
    @BindView(R.id.red_line_1)
    View redLine1;
    /**
     * Set from getGdUrl only in the self-pickup branch (post type 30) of the orderDetial callback.
     * For other post types it keeps whatever it held before, which is null on a first load.
     */
    private String url_dh;
    /**
     * Shop telephone from the last response. The call button checks it for emptiness, and
     * onRequestPermissionsResult dials it after the permission dialog is answered.
     */
    String mobile;
    /**
     * The list the goods adapter reads on every call. It is either data2 itself or a two-item
     * subList view of data2 while collapsed. Reassigning it and then calling notifyDataSetChanged
     * is how the visible list changes size.
     */
    List<DaifuDeTialJB.DataBean.GoodsListBean> data;
    /**
     * Full goods list of the last successful response. It is replaced on each orderDetial callback
     * and is the source for both the collapsed and the expanded view.
     */
    List<DaifuDeTialJB.DataBean.GoodsListBean> data2;
    /**
     * True while the goods list is expanded. It is not reset by a reload, so orderDetial restores
     * whichever view the user last chose.
     */
    private Boolean aBoolean = false;
    private Boolean boo_ziti = false;
    private String order_url;
    private String ADDRESS_STR_gd;
    private String Province_STR;
    private ArrayList<LatLng> locationList = new ArrayList<>();
    /**
     * Read from the order_id intent extra in onCreate and reused by every request in this class
     * and by the screens it opens.
     */
    String order_id = "";
    XRecyclerView xRecyclerView;
    PopupWindow mPopupWindowGoods;
    /**
     * Built while the activity is constructed, on the main thread, so the delayed reload posted
     * from the refresh listener also runs there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Payment countdown for unpaid orders. orderDetial cancels any existing one before creating
     * another, so a reload does not leave two timers writing into daiCommentTvTishi.
     */
    private TimeCountUtiDaiFu timeCountUtil;
    /**
     * Payment page address from the response. The pay branch passes it on through the ACache key
     * zhifujiemian_url, not through an intent extra.
     */
    String payUrl;
    /**
     * Refund cause shown in the refund popup. It is only overwritten when the response's refund
     * status is not "0", and it starts as an empty string.
     */
    private String raback_content = "";
    /**
     * Set true when the response has an empty shop id, which the code treats as a platform flash
     * sale. It sends the store row to Miaosha_MainActivity and makes goods taps store detail type
     * 2.
     */
    private boolean is_xiaosha = false;
    /**
     * Set true when the response model equals 2. Goods taps then also store detail type 2, the
     * same as the platform flash-sale case.
     */
    private boolean is_common_maiosha = false;
    /**
     * Goods id of the first item of a platform flash-sale order. The logistics row sends it as the
     * skillId extra.
     */
    private String miaohsa_str = "";
    /**
     * Shop id from the last response. It is written to the ACache key dianpu_id before the shop
     * screen opens, and it is empty for platform flash sales.
     */
    private String dianpu_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detial_conmment);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        aCache = ACache.get(this);
        txjfTitileContent.setText("订单详情");
        // getStringExtra returns null when the extra is absent. That null is then what each
        // request puts under the orderId parameter.
        order_id = getIntent().getStringExtra("order_id");
        // The spinner is switched on and, in the same call, off again, so it does not stay up
        // during the two-second delay. The real reload runs later from the handler.
        swipeFreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeFreshLayout.setRefreshing(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Before the first response, data is null and goods_list is too, because
                        // the orderDetial callback sets both together. This one check therefore
                        // guards both fields.
                        if (data != null) {
                            data.clear();
                            goods_list.notifyDataSetChanged();
                        }
                        // The reload calls orderDetial with the same order id. Its callback
                        // creates a fresh adapter, so the list cleared above is replaced rather
                        // than refilled.
                        orderDetial(order_id);
                    }
                }, 2000);
                swipeFreshLayout.setRefreshing(false);
            }
        });
        detialConmmentOrderGz.setVisibility(View.GONE);
        // First load. Until its callback runs, every view shows its layout default.
        orderDetial(order_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks or writes into daiCommentTvTishi after the
        // activity is destroyed.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
    }

    @OnClick({R.id.txjf_fanhui_xiugai, R.id.detial_comment_tel_distriment, R.id.detial_comment_go_zhifu, R.id.detial_conmment_order_gz, R.id.detial_comment_tv_click_zhankai, R.id.ziqu_rv_doahang, R.id.detial_comment_label_expand_group, R.id.tuikuan_comment_1, R.id.comment_wl_order_ll})
    public void oncklick(View view) {
        switch (view.getId()) {
            case R.id.tuikuan_comment_1:
                popwindow(raback_content);
                break;
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            case R.id.detial_conmment_order_gz:
                popwindowGoodsState();
                break;
            case R.id.comment_wl_order_ll:
                // Opens the logistics screen with the flash-sale goods id and the order id. The
                // row is only made visible when the response carries a non-empty postSn.
                Intent intent_wl = new Intent(this, PingTaiMiaoShaWLDetialActivity.class);
                intent_wl.putExtra("skillId", miaohsa_str);
                intent_wl.putExtra("orderId", order_id);
                startActivity(intent_wl);
                break;
            case R.id.detial_comment_go_zhifu://去评价/取消订单/去支付/再来一单/去支付
                // The button's current label decides the action, so this branch depends on the
                // exact strings that orderDetial and dingdan_shanchu write. The first three labels
                // are trimmed before comparing and the last two are not. Any other label, which in
                // this class means 确定收货 or 确定取货, falls to the final else and confirms receipt with
                // type sh.
                if ("删除订单".equals((detialCommentGoZhifu).getText().toString().trim())) {
                    dingdan_shanchu(order_id, "userDel");
                } else if ("取消订单".equals((detialCommentGoZhifu).getText().toString().trim())) {
                    dingdan_shanchu(order_id, "qx");
                } else if ("去支付".equals((detialCommentGoZhifu).getText().toString().trim())) {
                    if (TextUtils.isEmpty(payUrl)) {
                        ToastUtil.show(this, "支付地址为空");
                    } else {
                        // zhifu_MainActivity is started without extras, so the payment address
                        // travels only through the cache entry written here.
                        aCache.put("zhifujiemian_url", payUrl);
                        Intent intent22 = new Intent(this, zhifu_MainActivity.class);
                        startActivity(intent22);
                    }
                } else if ("再来一单".equals(detialCommentGoZhifu.getText().toString())) {
                    // Reordering opens the order's shop screen. The shop id is handed over through
                    // the cache key dianpu_id, written just before the start.
                    aCache.put("dianpu_id", dianpu_id);
                    Intent intent2 = new Intent(this, Dianpu_MainActivity.class);
                    startActivity(intent2);
                } else if ("去评价".equals(detialCommentGoZhifu.getText().toString())) {
                    Intent intent11 = new Intent(this, PingJiaActivity.class);
                    intent11.putExtra("order_id", order_id);
                    startActivity(intent11);
                    // This screen is finished after the review screen starts, so going back from
                    // the review screen does not return here.
                    finish();
                } else {
                    dingdan_shanchu(order_id, "sh");
                }
                break;
            case R.id.detial_comment_tv_click_zhankai://点击全部展开
                // Toggles aBoolean and swaps the label and arrow drawable. setBounds gives the
                // drawable its intrinsic size, because setCompoundDrawables does not size it.
                if (!aBoolean) {//查看全部外卖单
                    detialCommentTvClickZhankai.setText("收起全部");
                    aBoolean = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.open_dingdan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    detialCommentTvClickZhankai.setCompoundDrawables(null, null, drawable, null);
                    // With two or fewer goods, data already equals data2 and the toggle row is
                    // hidden. The size check therefore only changes data when there is something
                    // to collapse or expand.
                    if (data2.size() > 2) {
                        data = data2;
                    }
                    Log.w("data长度", data.size() + "");
                } else {
                    detialCommentTvClickZhankai.setText("展开全部");
                    aBoolean = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.down_dd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    detialCommentTvClickZhankai.setCompoundDrawables(null, null, drawable, null);
                    if (data2.size() > 2) {
                        // subList returns a view backed by data2, not a copy. The collapsed list
                        // is always the first two entries of the current data2.
                        data = data2.subList(0, 2);
                    }
                }
                // The adapter reads the data field on every call, so reassigning data and
                // notifying is enough, with no new adapter needed.
                goods_list.notifyDataSetChanged();//刷新订单
                break;

            case R.id.detial_comment_tel_distriment:
                // An empty or null shop number only shows a toast. Otherwise getPhoneId handles
                // the permission and opens the dialer.
                if (TextUtils.isEmpty(mobile))
                    ToastUtil.show(this, "暂无商家电话");
                else {
                    getPhoneId(mobile);
                }
                break;
            case R.id.detial_comment_label_expand_group://店铺详情页面或平台抢购
                // Platform flash-sale orders have no shop to open, so the store row goes to the
                // flash-sale screen. All other orders open their shop through the cached
                // dianpu_id.
                if (is_xiaosha) {
                    startActivity(new Intent(this, Miaosha_MainActivity.class));
                } else {
                    aCache.put("dianpu_id", dianpu_id);
                    Intent intent = new Intent(this, Dianpu_MainActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    //订单详情
    public void orderDetial(String order_id) {
        // The session comes from the user stored in HawkUtil, so a signed-in user must be present
        // before this runs.
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.orderInfo");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        OkHttp okgo = new OkHttp();
        okgo.okgohttp(this, params, KeyConstants.str_common_url, DaifuDeTialJB.class, "订单详情");
        okgo.callBack(new Cc<DaifuDeTialJB>() {
            @Override
            public void CallBack(DaifuDeTialJB tClass) {
                // Only code 0 updates the screen. Any other code leaves every view and copied
                // field as it was.
                if (tClass.getCode() == 0) {
                    if (2 == tClass.getData().getModel()) {
                        is_common_maiosha = true;
                    }
                    // Any refund status other than the string "0" shows the refund button and
                    // stores the cause that its popup will display.
                    if (!"0".equals(tClass.getData().getRefundStatus())) {
                        tuikuanComment1.setVisibility(View.VISIBLE);
                        raback_content = tClass.getData().getRefundCause();
                    } else {
                        tuikuanComment1.setVisibility(View.GONE);
                    }
                    dianpu_id = tClass.getData().getShopInfo().getShopId();
                    blckTvConentComment.setText(tClass.getData().getOrderStatusTxt());
                    // Builds the summary from two response fields, for example 3 goods costing
                    // 45.00 give 共3件商品45.00元.
                    goodsPriceAndNumber.setText("共" + tClass.getData().getGoodsNumber() + "件商品" + tClass.getData().getGoodsAmount() + "元");
                    // An empty booking time hides its row. A non-empty one only sets the text and
                    // leaves the row's visibility as it is.
                    if (TextUtils.isEmpty(tClass.getData().getYyTime())) {
                        rvYuyueTimeComment.setVisibility(View.GONE);
                    } else {
                        yyTime.setText(tClass.getData().getYyTime());
                    }
                    // The status checks below are separate if statements, not an else-if chain, so
                    // when more than one matches, the last one to run sets the final texts. The
                    // cached daishou check runs after status 1, so a cached 30 replaces 去支付 with
                    // 再来一单 even on an unpaid order.
                    if ("1".equals(tClass.getData().getOrderStatus().getShowStatus())) {//待付款状态
                        detialCommentGoZhifu.setText("去支付");
                        long time = System.currentTimeMillis();
                        long expireTime = tClass.getData().getExpireTime();
                        // expireTime is multiplied by 1000 before the current time in milliseconds
                        // is subtracted. For example, if expireTime × 1000 lies 900000 ms after
                        // now, the countdown runs for 900 s in 1000 ms ticks.
                        long cha_time = 1000 * expireTime - time;
                        Log.w("daifu_time", "当前时间= " + time + " 获取时间= " + 1000 * expireTime + "差值= " + cha_time);
                        if (timeCountUtil != null) {
                            timeCountUtil.cancel();
                        }
                        timeCountUtil = new TimeCountUtiDaiFu(DetialConmmentActivity.this, cha_time, 1000, daiCommentTvTishi);
                        timeCountUtil.start();

                        Log.e("预约时间", tClass.getData().getYyTime() + "");

                    }
                    // This value is read from ACache under daishou, not from this response, so it
                    // applies whatever another screen last stored there.
                    if ("30".equals(aCache.getAsString("daishou"))) {
                        daiCommentTvTishi.setText("商家已接单");
                        detialCommentGoZhifu.setText("再来一单");
                    }
                    if ("30".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                        daiCommentTvTishi.setText("商家已接单");
                        detialCommentGoZhifu.setText("再来一单");
                    }
                    if ("20".equals(tClass.getData().getOrderStatus().getShowStatus()))//待发货状态
                    {
                        daiCommentTvTishi.setText("请耐心等待商家接单");
                        detialCommentGoZhifu.setText("取消订单");
                    }
                    if ("-10".equals(tClass.getData().getOrderStatus().getShowStatus()))//已取消
                    {
                        daiCommentTvTishi.setText("订单已关闭");
                        detialCommentGoZhifu.setText("删除订单");
                    }
                    if ("2".equals(tClass.getData().getOrderStatus().getShowStatus()))//待收货
                    {
                        // Post type 30 is self-pickup, so the button and hint talk about picking
                        // goods up instead of receiving them. Both labels fall to the final else
                        // in oncklick and send type sh.
                        if (!"30".equals(tClass.getData().getPostType())) {//发货类型为 30 自取情况下处理
                            detialCommentGoZhifu.setText("确定收货");
                            daiCommentTvTishi.setText("确认收货前请确保已收到商品");
                        } else {
                            detialCommentGoZhifu.setText("确定取货");
                            daiCommentTvTishi.setText("确认取货前请确保已拿到商品");
                        }
                    }
                    if ("3".equals(tClass.getData().getOrderStatus().getShowStatus()))//待评价
                    {
                        daiCommentTvTishi.setText("您的评价有助于其他小伙伴哦");
                        detialCommentGoZhifu.setText("去评价");
                    }
                    if ("4".equals(tClass.getData().getOrderStatus().getShowStatus()))//交易完成
                    {
                        daiCommentTvTishi.setText("交易已完成");
                        detialCommentGoZhifu.setText("删除订单");
                    }
                    // Status 100 gets the same hint and button as status 4.
                    if ("100".equals(tClass.getData().getOrderStatus().getShowStatus()))
                    {
                        daiCommentTvTishi.setText("交易已完成");
                        detialCommentGoZhifu.setText("删除订单");
                    }
                    // Only the exact string "0" hides the invoice block. Type "1" hides the
                    // company rows, type "2" shows them with the title, and any other type leaves
                    // them unchanged.
                    if ("0".equals(tClass.getData().getIsReceipt())) {//不是发票
                        detialCommentLlIsFp.setVisibility(View.GONE);
                    } else {//是发票
                        detialCommentLlIsFp.setVisibility(View.VISIBLE);
                        if ("1".equals(tClass.getData().getReceiptTxt().getType())) {//个人发票
                            detialCommentTvFpLeixing.setText("个人");
                            llIsCommanyComment.setVisibility(View.GONE);
                        } else if ("2".equals(tClass.getData().getReceiptTxt().getType()))//公司发票
                        {
                            detialCommentTvFpLeixing.setText("企业");
                            llIsCommanyComment.setVisibility(View.VISIBLE);
                            detialCommentTvFpTaitou.setVisibility(View.VISIBLE);
                            detialCommentTvFpTaitou.setText(tClass.getData().getReceiptTxt().getName());
                        }
                        // The tax number field is filled for every invoice type, including
                        // personal invoices, whose company block is hidden.
                        detialCommentTvFpShuihao.setText(tClass.getData().getReceiptTxt().getSn());
                    }
                    order_url = tClass.getData().getId();
                    detialCommentTvOnLineZhifuMothed.setText(tClass.getData().getPayTypeTxt());
                    //店铺id为空 即为平台发起的秒杀/团购 不需要 去店铺/一单 再来一单
                    if (TextUtils.isEmpty(tClass.getData().getShopInfo().getShopId())) {
                        // Takes the first goods entry, so a platform flash-sale response must
                        // carry at least one good. That item's goods id is what the logistics
                        // screen receives as skillId.
                        miaohsa_str = tClass.getData().getGoodsList().get(0).getGoods_id();
                        is_xiaosha = true;
                        detialCommentTvCompanyNameTv.setText("平台秒杀");
                        detialConmmentOrderGz.setVisibility(View.GONE);
                        // The logistics row appears only when the response has a tracking number,
                        // which is also shown in the row.
                        if (TextUtils.isEmpty(tClass.getData().getPostSn())) {
                            commentWlOrderLl.setVisibility(View.GONE);
                        } else {
                            commentWlOrderLl.setVisibility(View.VISIBLE);
                            commentWlOrderTvNumberSn.setText(tClass.getData().getPostSn());
                        }
                    } else
                        detialCommentTvCompanyNameTv.setText(tClass.getData().getShopInfo().getName());

                    // The discount is shown as a negative amount, so a discount of 5.00 appears as
                    // -¥5.00.
                    detialCommentTvYouhuiquanValue.setText("-¥" + tClass.getData().getDiscountAmount());
                    detialCommentTvPostMothed.setText(tClass.getData().getPostTypeTxt());
                    mobile = tClass.getData().getShopInfo().getTelephone();
                    payUrl = tClass.getData().getPayUrl();
                    // Fills the address field with the user's address first. The self-pickup
                    // branch below overwrites it with the shop's address.
                    detialCommentZitiAddress.setText(tClass.getData().getUserAddress());
                    detialCommentPeisongMonery.setText("¥" + tClass.getData().getFee());
                    //小费
                    if ("0.00".equals(tClass.getData().getTips())) {
                        // The tip is compared as text, so only the exact string 0.00 hides the
                        // row, and any other spelling of zero shows it.
                        rvXiaofeiGoneVisible.setVisibility(View.GONE);
                    } else {
                        rvXiaofeiGoneVisible.setVisibility(View.VISIBLE);
                        detialCommentPeisongJiajiFeiyong.setText("¥" + tClass.getData().getTips());

                    }

                    // Post types 20 and 10 are treated identically, with the pickup block hidden
                    // and the user's address shown. Any post type other than 10, 20 or 30 leaves
                    // the pickup block and labels as they were.
                    if ("20".equals(tClass.getData().getPostType())) {
                        detialCommentLlOrZiti.setVisibility(View.GONE);
                        tvZitiShouhuoGoodsAddress.setText("收货地址");
                        detialCommentZitiAddress.setText(tClass.getData().getUserAddress());

                    } else if ("10".equals(tClass.getData().getPostType())) {
                        detialCommentLlOrZiti.setVisibility(View.GONE);
                        tvZitiShouhuoGoodsAddress.setText("收货地址");
                        detialCommentZitiAddress.setText(tClass.getData().getUserAddress());
                    } else if ("30".equals(tClass.getData().getPostType())) {//30 用户自取
                        // Self-pickup shows the pickup block with its time, the shop's address and
                        // the order's mobile number, and keeps the gdUrl link in url_dh.
                        boo_ziti = true;
                        detialCommentLlOrZiti.setVisibility(View.VISIBLE);
                        ziquJiezhishijian.setText("自取时间");
                        detialCommentZitiTime.setText(tClass.getData().getZqTimeTxt());
                        tvZitiShouhuoGoodsAddress.setText("自取地址");
                        detialCommentZitiAddress.setText(tClass.getData().getShopInfo().getAddress());
                        detialCommentZitiTel.setText(tClass.getData().getMobile());
                        url_dh = tClass.getData().getGdUrl();
                    }
                    detialCommentTotalMoney.setText("¥" + tClass.getData().getAmount());
                    //支付时间 待支付时无支付时间
                    if (TextUtils.isEmpty(tClass.getData().getPayTimeTxt())) {
                        // Unpaid orders have no payment time, and an empty value hides that row. A
                        // later load with a payment time shows the row again.
                        rvTimeFinsihZhifu.setVisibility(View.GONE);
                    } else {
                        rvTimeFinsihZhifu.setVisibility(View.VISIBLE);
                        detialCommentTvFukuanTime.setText(tClass.getData().getPayTimeTxt());
                    }
                    detialCommentTvMakeOrderTime.setText(tClass.getData().getCreateTimeTxt());
                    ddetialCommentOrderNumber.setText(tClass.getData().getOrderSn());
                    //成交时间 待完成时无成交时间
                    if (TextUtils.isEmpty(tClass.getData().getFinishTimeText())) {
                        rvChengjiaoshijian.setVisibility(View.GONE);
                    } else {
                        rvChengjiaoshijian.setVisibility(View.VISIBLE);
                        detialCommentTvChengjiaoTime.setText(tClass.getData().getFinishTimeText());
                    }

                    detialCommentTvPeizhu.setText(tClass.getData().getMsg());
                    // The list starts collapsed and a reload keeps the current state. With more than
                    // two goods, the expand row appears and, while collapsed, only the first two are
                    // shown through a subList view of data2. With two
                    // or fewer, data is data2 itself and the row is hidden. Example: 5 goods show
                    // 2 collapsed and 5 expanded.
                    data2 = tClass.getData().getGoodsList();
                    if (data2.size() > 2) {
                        data = aBoolean ? data2 : data2.subList(0, 2);
                        detialCommentLlClickZhankai.setVisibility(View.VISIBLE);
                    } else {
                        detialCommentLlClickZhankai.setVisibility(View.GONE);
                        data = data2;
                    }
                    Log.w("data长度", data.size() + "");
                    // A new adapter is created on every successful load and set on the list, so
                    // goods_list always refers to the one the ListView is using.
                    goods_list = new GoodsOrdersAdapter();
                    detialCommentCustomListview.setAdapter(goods_list);
                    goods_list.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Null until the first successful orderDetial callback. The refresh listener and the expand
     * toggle call notifyDataSetChanged on it.
     */
    GoodsOrdersAdapter goods_list;

    //商品列表
    class GoodsOrdersAdapter extends BaseAdapter {

        /**
         * Counts data, not data2, so while collapsed the list reports at most two rows.
         */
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

        /**
         * Inflates a row only when the ListView offers no recycled view. The child views are
         * looked up again on every call because no holder is kept. Each call sets a new click
         * listener that captures this call's position, so a recycled row opens the goods shown in
         * it now.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.w("data长度2", data.size() + "");
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_daifu_goods_all_list, null);
            }
            TextView list_goods_jiage = (TextView) convertView.findViewById(R.id.daifu_list_tv_price_new_goods_jiage);
            TextView list_goods_number = (TextView) convertView.findViewById(R.id.daifu_list_tv_number_goods_goods);
            TextView list_goods_name = (TextView) convertView.findViewById(R.id.daifu_list_name_goods_imgtv_new_goods);
            ImageView list_goods_iv = (ImageView) convertView.findViewById(R.id.daifu_list_new_goods_img);
            LinearLayout ll_daifu_detial_order = (LinearLayout) convertView.findViewById(R.id.ll_daifu_detial_order);
            list_goods_number.setText("x" + data.get(position).getNumber());
            list_goods_jiage.setText("¥" + data.get(position).getTotal_price());
            list_goods_name.setText(data.get(position).getName());
            // Loads the thumbnail with all corners rounded by a radius of 10 and no margin. The
            // application context is used, so the load is not tied to this activity's lifecycle.
            Glide.with(getApplicationContext()).load(data.get(position).getThumb()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(list_goods_iv);
            //商品点击跳转
            ll_daifu_detial_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both flash-sale flags store detail type 2 and ordinary orders store type 1.
                    // The goods id and type are passed to the detail screen only through the cache
                    // keys shangpin_qubie and shangpin_ID, written before it starts.
                    if (is_xiaosha) {
                        aCache.put("shangpin_qubie", "2");
                        aCache.put("shangpin_ID", data.get(position).getGoods_id());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                        startActivity(intent);
                    } else if (is_common_maiosha) {
                        aCache.put("shangpin_qubie", "2");
                        aCache.put("shangpin_ID", data.get(position).getGoods_id());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                        startActivity(intent);
                    } else {
                        aCache.put("shangpin_qubie", "1");
                        aCache.put("shangpin_ID", data.get(position).getGoods_id());
                        Intent intent = new Intent(DetialConmmentActivity.this, Shangpin_xiangqing_MainActivity.class);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }
    }

    //获取手机权限
    public void getPhoneId(String mobile) {
        TelephonyManager telephonyManager;

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 must match the case in onRequestPermissionsResult, which places
                // the call once the request is answered. Before API 23 permissions are granted at
                // install, so the dial intent is sent directly.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);

            } else {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // has to press call.
                Intent phoneIntent = new Intent(
                        "android.intent.action.DIAL");
                Uri data = Uri.parse("tel:" + mobile);
                phoneIntent.setData(data);
                startActivity(phoneIntent);
            }
        } else {
            Intent phoneIntent = new Intent(
                    "android.intent.action.DIAL");
            Uri data = Uri.parse("tel:" + mobile);
            phoneIntent.setData(data);
            startActivity(phoneIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // The dial uses the mobile field, not a parameter; it holds the same number
                // getPhoneId received, because the click handler passes that field. The dialer
                // needs no permission, so it opens whether or not the request was granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                    }
                }
                Intent phoneIntent = new Intent(
                        "android.intent.action.DIAL");
                Uri data = Uri.parse("tel:" + mobile);
                phoneIntent.setData(data);
                startActivity(phoneIntent);
                break;
            }
        }
    }

    //订单处理状态回调 确定收货/取消订单
    public void dingdan_shanchu(String order_id, final String type) {
        // type selects the server action: sh confirms receipt, qx cancels and userDel deletes. On
        // code 0 each type has its own follow-up, while other codes get no visible reaction here.
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.orderStatusSetting");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        params.put("type", type);
        OkHttp okgo = new OkHttp();
        // Uses okgohttp2 where the other requests use okgohttp. The same tag text is passed for
        // every type.
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, UserDetialMessagesJB.class, "确认收货");
        okgo.callBack(new Cc<UserDetialMessagesJB>() {
            @Override
            public void CallBack(UserDetialMessagesJB tClass) {
                if (tClass.getCode() == 0) {
                    //确定收货
                    if ("sh".equals(type)) {
                        // Confirming receipt opens the success screen with this order id and
                        // closes the detail screen.
                        Intent intent = new Intent(DetialConmmentActivity.this, JiaoyiSuccessActivity.class);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                        finish();
                    } else if ("qx".equals(type)) {
                        // Cancelling updates the labels here instead of reloading. The button now
                        // reads 删除订单, so the next tap sends userDel.
                        ToastUtil.show(DetialConmmentActivity.this, "取消成功");
                        blckTvConentComment.setText("交易已关闭");
                        daiCommentTvTishi.setText("订单已取消");
                        detialCommentGoZhifu.setText("删除订单");
                    } else if ("userDel".equals(type)) {
                        ToastUtil.show(DetialConmmentActivity.this, "删除成功");
                        finish();
                    }
                }
            }
        });
    }

    //返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key-down by finishing. Because the event is consumed, the matching
        // key-up never reaches the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    //popwindow 展示商品物流信息
    public void popwindowGoodsState() {
        // The trace popup's layout is inflated fresh each time, so each opening starts with a new
        // XRecyclerView that the callback then fills.
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop, null);
        xRecyclerView = (XRecyclerView) popupView.findViewById(R.id.pop_xv);
        RelativeLayout rr_order_gz_x_click = (RelativeLayout) popupView.findViewById(R.id.rr_order_gz_x_click);
        rr_order_gz_x_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowGoods.dismiss();
            }
        });
        // The trace request starts before the popup is created. Its callback fills xRecyclerView,
        // set just above, and may dismiss mPopupWindowGoods, set just below.
        getRefundReason();
        mPopupWindowGoods = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowGoods.setTouchable(true);
        mPopupWindowGoods.setOutsideTouchable(false);
        mPopupWindowGoods.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));
        mPopupWindowGoods.setAnimationStyle(R.style.touxiang_PopupAnimation);
        mPopupWindowGoods.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // This popup is not dimmed when shown. The trace callback adds the dim, and this listener
        // removes it on dismiss.
        mPopupWindowGoods.setOnDismissListener(new popupDismissListener());
    }

    private TraceAdapterOrderGZ mAdapter;

    /**
     * Sets the alpha of the whole activity window. A value of 1 also clears FLAG_DIM_BEHIND and
     * any other value adds it, and the attributes only take effect once setAttributes is called.
     * Both popups use 0.5, and their shared dismiss listener restores 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    //获取订单跟踪详情
    public void getRefundReason() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "User.getOrderStatusList");
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        map.put("orderId", order_id);
        OkHttp okgo = new OkHttp();
        okgo.okgohttp(this, map, KeyConstants.str_common_url, PopOrderIB.class, "订单时间段列表");
        okgo.callBack(new Cc<PopOrderIB>() {
            @Override
            public void CallBack(PopOrderIB tClass) {
                // Any code other than 0 leaves the popup open with an empty list and the window
                // undimmed.
                if (tClass.getCode() == 0) {
                    CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(DetialConmmentActivity.this);
                    customLinearLayoutManager.setScrollEnabled(true);
                    mAdapter = new TraceAdapterOrderGZ(DetialConmmentActivity.this, tClass.getData());
                    xRecyclerView.setLayoutManager(customLinearLayoutManager);
                    xRecyclerView.setAdapter(mAdapter);
                    // An empty trace closes the popup right away with a toast, and dismiss also
                    // fires the listener that resets the alpha. Only a non-empty trace dims the
                    // screen.
                    if (tClass.getData().size() == 0) {
                        ToastUtil.show(DetialConmmentActivity.this, "暂无订单跟踪");
                        mPopupWindowGoods.dismiss();
                    } else backgroundAlpha(0.5f);
                }

            }
        });
    }

    /**
     * Refund popup. It is rebuilt on every tap of the refund button and kept here so its close row
     * can dismiss it.
     */
    PopupWindow getmPopupWindowDetial;

    /**
     * Unlike the trace popup, this one dims the window before it is shown and displays content as
     * given.
     */
    public void popwindow(String content) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_tuikuan, null);
        RelativeLayout rr_order_gz_x_click = (RelativeLayout) popupView.findViewById(R.id.rr_order_gz_x_click_tuikuan);
        TextView tv_content_reback = (TextView) popupView.findViewById(R.id.tv_content_reback);
        tv_content_reback.setText(content);
        rr_order_gz_x_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmPopupWindowDetial.dismiss();
            }
        });
        getmPopupWindowDetial = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        getmPopupWindowDetial.setOutsideTouchable(false);
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        backgroundAlpha(0.5f);
        getmPopupWindowDetial.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        getmPopupWindowDetial.setOnDismissListener(new popupDismissListener());
    }

    /**
     * Shared by both popups. Whichever one closes resets the window alpha to 1 and clears the dim
     * flag through backgroundAlpha.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
