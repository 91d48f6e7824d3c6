/*
 * Shows the detail screen of one flagship-store order, named by the "order_id" intent extra, and
 * rebuilds the whole screen from each "User.detail" response. qjdOrderDetial is the single loader;
 * onCreate, onResume, pull-to-refresh and a successful confirm-receipt call all run it. Its
 * callback stores the shop type, phone, pay URL, goods list and a logistics flag, which the click
 * handler reads later. The showStatus value picks one of six view layouts, covering progress
 * icons, bottom buttons and time rows. Bottom buttons send "FlagshipOrder.statusSetting" through
 * dingdan_shanchu, and the contact button dials the stored phone once CALL_PHONE is granted.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.qjdorder;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.Flagship_storeUI.LHW.pingtaiziying.PingtaiZiyingActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.OldAlcoholActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdOrderDetialJB;
import com.example.txjfc.Flagship_storeUI.ZXF.qjdWL.QjdWLDetialActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserDetialMessagesJB;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.TimeCountUtiDaiFu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * ButterKnife fills the views below in onCreate, and the plain fields hold values copied from the
 * last successful detail response so that click handlers can act on them without another request.
 */
public class QjdOrderDetialActivity extends AppCompatActivity {

    @BindView(R.id.qjd_txjf_back_activity)
    RelativeLayout qjdTxjfBackActivity;
    @BindView(R.id.qjd_txjf_titile_content)
    TextView qjdTxjfTitileContent;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.qjd_iv_rad_look_wl_jiantou)
    ImageView qjdIvRadLookWlJiantou;
    @BindView(R.id.qjd_wl_detial_click)
    TextView qjdWlDetialClick;
    @BindView(R.id.qjd_wl_detial_time)
    TextView qjdWlDetialTime;
    @BindView(R.id.qjd_ll_wls)
    RelativeLayout qjdLlWls;
    @BindView(R.id.qjd_img_daifukuan_gray)
    ImageView qjdImgDaifukuanGray;
    @BindView(R.id.qjd_img_daifukuan_rad)
    ImageView qjdImgDaifukuanRad;
    @BindView(R.id.qjd_daifahuo_img_gray)
    ImageView qjdDaifahuoImgGray;
    @BindView(R.id.qjd_daifahuo_img_red)
    ImageView qjdDaifahuoImgRed;
    @BindView(R.id.qjd_daishouhuo_img_gray)
    ImageView qjdDaishouhuoImgGray;
    @BindView(R.id.qjd_daishouhuo_img_red)
    ImageView qjdDaishouhuoImgRed;
    @BindView(R.id.qjd_jiaoyisuccess_img_gray)
    ImageView qjdJiaoyisuccessImgGray;
    @BindView(R.id.qjd_jiaoyisuccess_img_red)
    ImageView qjdJiaoyisuccessImgRed;
    @BindView(R.id.order_detial_tv_111)
    TextView orderDetialTv111;
    @BindView(R.id.order_detial_tc_222)
    TextView orderDetialTc222;
    @BindView(R.id.order_detial_tv_333)
    TextView orderDetialTv333;
    @BindView(R.id.order_detial_tv_444)
    TextView orderDetialTv444;
    @BindView(R.id.order_detial_time_111)
    TextView orderDetialTime111;
    @BindView(R.id.order_detial_time_222)
    TextView orderDetialTime222;
    @BindView(R.id.order_detial_time_333)
    TextView orderDetialTime333;
    @BindView(R.id.order_detial_time_444)
    TextView orderDetialTime444;
    @BindView(R.id.order_detial_time_555)
    TextView orderDetialTime555;
    @BindView(R.id.qjd_tv_shouhuoren_name_tel)
    TextView qjdTvShouhuorenNameTel;
    @BindView(R.id.qjd_tv_shouhuoren_address)
    TextView qjdTvShouhuorenAddress;
    @BindView(R.id.qjd_tv_flash_shop_name)
    TextView qjdTvFlashShopName;
    @BindView(R.id.daifu_detial_tel_distriment)
    TextView daifuDetialTelDistriment;
    @BindView(R.id.qjd_order_had_comment)
    TextView qjdOrderHadComment;
    @BindView(R.id.tv_time_count_down)
    TextView tvTimeCountDown;
    @BindView(R.id.qjd_order_detial_beizhu)
    TextView qjdOrderDetialBeizhu;
    @BindView(R.id.qjd_order_xr_goods_adapter)
    MyListView qjdOrderXrGoodsAdapter;
    @BindView(R.id.qjd_bottom_tk)
    ImageView qjdBottomTk;
    /**
     * Read from the intent in onCreate and sent with every detail and status request; it keeps the
     * empty default only until then.
     */
    String order_id = "";
    @BindView(R.id.qjd_bottom_comment)
    ImageView qjdBottomComment;
    @BindView(R.id.ll_order_gb)
    LinearLayout llOrderGb;
    @BindView(R.id.qjd_ll_shop)
    LinearLayout qjdLlShop;
    @BindView(R.id.qjd_order_swipe_fresh)
    SwipeRefreshLayout qjdOrderSwipeFresh;
    @BindView(R.id.qjd_fk_time)
    LinearLayout qjdFkTime;
    @BindView(R.id.qjd_bottom_fk_cancale)
    ImageView qjdBottomFkCancale;
    @BindView(R.id.qjd_bottom_fk)
    ImageView qjdBottomFk;
    @BindView(R.id.ll_order_four_static)
    LinearLayout llOrderFourStatic;
    @BindView(R.id.qjd_ll_cj_time)
    LinearLayout qjdLlCjTime;
    @BindView(R.id.qjd_ll_fh_time)
    LinearLayout qjdLlFhTime;
    @BindView(R.id.iv_qjd_logo)
    ImageView ivQjdLogo;
    @BindView(R.id.qjd_bottom_sure_shou_goods)
    ImageView qjdBottomSureShouGoods;
    @BindView(R.id.qjd_bottom_cancle)
    ImageView qjdBottomCancle;
    /**
     * Copied from each response and put into ACache under "qjd_shop_id" just before the store home
     * page opens.
     */
    private String shop_id;
    /**
     * Together with post_sn, sent as an extra to the logistics screen when the logistics row is
     * tapped.
     */
    private String kuaidi_string;
    private String post_sn;
    /**
     * A new adapter is made and set on the list for every successful response, so this always
     * points at the one now shown.
     */
    GoodsOrdersAdapter goods_list;
    /**
     * Shared with the adapter, which reads this field on every call. Each response replaces the
     * reference with the server list, and pull-to-refresh clears it before reloading.
     */
    List<QjdOrderDetialJB.DataBean.GoodsListBean> data = new ArrayList<>();
    /**
     * Obtained in onCreate and used by click handlers to hand values such as the shop id, goods id
     * and pay URL to other screens.
     */
    ACache aCache;
    /**
     * Used only to delay the pull-to-refresh reload by 2000 ms.
     */
    private Handler handler = new Handler();
    private String qjd_goods_id;
    /**
     * Flagship telephone from the last response; when it is empty, the contact button shows a
     * toast instead of dialing.
     */
    private String qjd_tel;
    Boolean boo=false;
    /**
     * Holds flagshipInfo.is_self. "0", "1" and "2" pick the logo, the contact label and the screen
     * the shop row opens; any other value is only logged.
     */
    String str="";
    /**
     * Countdown made only in the status-10 branch. It is cancelled at the start of every
     * successful response and in onDestroy, so at most one instance ticks at a time.
     */
    private TimeCountUtiDaiFu timeCountUtil;
    /**
     * Binds views, reads the order id, wires pull-to-refresh and sends the first detail request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjd);
        ButterKnife.bind(this);
        qjdTxjfTitileContent.setText("订单详情");
        order_id = getIntent().getStringExtra("order_id");
        Log.e("旗舰店订单详情", order_id);
        qjdOrderSwipeFresh.setColorSchemeColors(Color.GRAY);
        qjdOrderSwipeFresh.setRefreshing(false);
        // Shows the indicator, posts a reload 2000 ms later, then hides the indicator right away,
        // before that delayed reload runs.
        qjdOrderSwipeFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                qjdOrderSwipeFresh.setRefreshing(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Empties the list and notifies the adapter first, so old goods vanish
                        // while the new request is in flight.
                        data.clear();
                        if (goods_list != null) {
                            goods_list.notifyDataSetChanged();
                        }
                        qjdOrderDetial(order_id);
                    }
                }, 2000);
                qjdOrderSwipeFresh.setRefreshing(false);
            }
        });
        // onResume also calls qjdOrderDetial, so two detail requests go out when the screen first
        // appears.
        qjdOrderDetial(order_id);
        // Obtained after the first request has been sent, so it is set before any click handler
        // can use it.
        aCache = ACache.get(this);

    }

    /**
     * One handler for nine views, chosen by view id. Three of the buttons map to status types "1",
     * "2" and "-1" for dingdan_shanchu.
     */
    @OnClick({R.id.qjd_bottom_fk_cancale, R.id.qjd_txjf_back_activity, R.id.daifu_detial_tel_distriment, R.id.qjd_bottom_sure_shou_goods,R.id.qjd_bottom_fk,R.id.qjd_ll_shop,R.id.qjd_ll_wls,R.id.qjd_bottom_comment,R.id.qjd_bottom_cancle})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.qjd_bottom_fk_cancale:
                // Type "1": after a successful response the page closes, because only type "2"
                // reloads.
                dingdan_shanchu(order_id,"1");
                break;
            case R.id.qjd_bottom_comment:
                // Opens the evaluation screen with the order id and closes this one, so returning
                // does not come back here.
                Intent intent=new Intent(this,QjdPingJiaActivity.class);
                intent.putExtra("order_id",order_id);
                startActivity(intent);
                finish();
                break;
            case R.id.qjd_bottom_fk:
                // payUrl is assigned only in the status-10 branch; before any pending-payment
                // response it is null and this toast shows.
                if (TextUtils.isEmpty(payUrl)) {
                    ToastUtil.show(this, "支付地址为空");
                } else {
                    // The flag "1" and the URL go into ACache under two keys rather than as intent
                    // extras.
                    aCache.put("zhifujiemian_qubie", "1");
                    aCache.put("zhifujiemian_url", payUrl);
                    Intent intent2 = new Intent(this, zhifu_MainActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.qjd_txjf_back_activity:
                finish();
                break;
            case R.id.daifu_detial_tel_distriment:
                // qjd_tel comes from the last response; the dial step further down reads the same
                // field again after a permission grant.
                if (TextUtils.isEmpty(qjd_tel)) {
                    ToastUtil.show(this, "暂无客服电话");
                } else {
                    getPhoneId(qjd_tel);
                }
                break;
            case R.id.qjd_bottom_sure_shou_goods:
                // Type "2" confirms receipt. On success dingdan_shanchu reloads the details in
                // place instead of finishing.
                dingdan_shanchu(order_id,"2");
                break;
            case R.id.qjd_bottom_cancle:
                // Type "-1": like type "1", success closes the page.
                dingdan_shanchu(order_id,"-1");
                break;
            case R.id.qjd_ll_wls:
                // The logistics screen does not open once the status-20 branch has set boo.
                // Each detail response clears it before the status branches run.
                if(!boo){
                    Intent intentWl=new Intent(this, QjdWLDetialActivity.class);
                    intentWl.putExtra("order_id",order_id);
                    intentWl.putExtra("post_sn",post_sn);
                    intentWl.putExtra("kuaidi_string",kuaidi_string);
                    startActivity(intentWl);
                }
                break;
            case R.id.qjd_ll_shop:
                // The shop row goes by the last is_self value. "0" saves shop_id into ACache
                // before opening the store home page, "1" and "2" open fixed screens, and anything
                // else only logs.
                if("0".equals(str)){
                    aCache.put("qjd_shop_id", shop_id);
                    Intent intentShop = new Intent(this, Flagship_store_homepageActivity.class);
                    startActivity(intentShop);
                }else if("1".equals(str)){
                    startActivity(new Intent(this, OldAlcoholActivity.class));
                }else if("2".equals(str)){
                    startActivity(new Intent(this, PingtaiZiyingActivity.class));
                }else{
                    Log.e("str",str);
                }
                break;
            default:
                break;
        }
    }

    //直接拨打指定号码，未授权时先申请电话权限
    public void getPhoneId(String mobile) {
        TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        // From API 23 on, CALL_PHONE must be granted at run time. When it is missing, nothing is
        // dialed now; request code 2 leads to onRequestPermissionsResult, which dials qjd_tel
        // rather than the mobile argument.
        if (Build.VERSION.SDK_INT >= 23) {
            //权限未被允许，申请权限
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 2);
            } else {

                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + mobile);
                intent.setData(data);
                startActivity(intent);
            }
        } else {
            // Below API 23 the permission is granted at install time, so the call intent is
            // started directly.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        }

    }

    //电话权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2, sent by getPhoneId, is handled; any other code and a denied or
        // empty result do nothing.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // A second check right after the grant; when it passes, the call intent below
                    // starts at once.
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 2);
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + qjd_tel);
                    intent.setData(data);
                    startActivity(intent);
                    //同意了授权
                }
                break;
        }
    }

    /**
     * Inner adapter over the outer data field. Because it reads the field on every call, replacing
     * the reference shows up on the next notify or setAdapter.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.w("data长度2",""+data.size());
            // A recycled row is reused when given, but its child views are looked up again on
            // every bind.
            if (convertView == null) {

                convertView = getLayoutInflater()
                        .inflate(R.layout.qjd_adapter_daifu_goods_all_list,
                                null);
            }
            TextView list_goods_jiage = (TextView) convertView.findViewById(R.id.qjd_daifu_list_tv_price_new_goods_jiage);
            TextView list_goods_number = (TextView) convertView.findViewById(R.id.qjd_daifu_list_tv_number_goods_goods);
            TextView list_goods_name = (TextView) convertView.findViewById(R.id.qjd_daifu_list_name_goods_imgtv_new_goods);
            ImageView list_goods_iv = (ImageView) convertView.findViewById(R.id.qjd_daifu_list_new_goods_img);
            LinearLayout wl_ll_goods_goods=(LinearLayout)convertView.findViewById(R.id.wl_ll_goods_goods);
            // Quantity gets an "x" prefix and price a "¥" prefix; for number 2 and price 59.00 the
            // row reads "x2" and "¥59.00".
            list_goods_number.setText("x" + data.get(position).getNumber());
            list_goods_jiage.setText("¥" + data.get(position).getGoods_price());
            list_goods_name.setText(data.get(position).getGoods_name());
            // Loads the thumbnail with the application context, so the request is not tied to this
            // activity, using corner radius 10, margin 0 and rounding only the left corners.
            Glide.with(getApplicationContext()).load(data.get(position).getThumb()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(),
                    10, 0, RoundedCornersTransformation.CornerType.LEFT)).into(list_goods_iv);
            // A fresh listener is set on each bind so a recycled row opens the goods at its
            // current position. The goods id goes into ACache under "qjd_shangpinid" before the
            // detail screen opens.
            wl_ll_goods_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aCache.put("qjd_shangpinid", data.get(position).getGoods_id());
                    Log.e("查看商品详情", data.get(position).getGoods_id());
                    Intent intent = new Intent(QjdOrderDetialActivity.this, Goods_detailsActivity.class);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * 获取旗舰店订单详情，并按 showStatus 刷新界面
     */
    public void qjdOrderDetial(String order_id) {
        // Request parameters for the common endpoint: method name, the session of the stored user
        // and the order id.
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.detail");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        // Both "1" flags ask for the goods list and refund data to come back with the order.
        params.put("goods", "1");
        params.put("goodsRefund", "1");
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, QjdOrderDetialJB.class, "旗舰店订单详情");
        // The callback gets the parsed QjdOrderDetialJB and writes to views directly.
        okgo.callBack(new Cc<QjdOrderDetialJB>() {
            @Override
            public void CallBack(QjdOrderDetialJB tClass) {
                // Only code 0 updates anything; any other code leaves the screen and stored fields
                // as they were.
                if (tClass.getCode() == 0) {
                    str=tClass.getData().getFlagshipInfo().getIs_self();
                    if("0".equals(str)){
                        ivQjdLogo.setVisibility(View.VISIBLE);
                        daifuDetialTelDistriment.setText("联系旗舰店");
                    }else if("1".equals(str)){
                        ivQjdLogo.setVisibility(View.GONE);
                        daifuDetialTelDistriment.setText("联系电话");
                    }else if("2".equals(str)){
                        ivQjdLogo.setVisibility(View.GONE);
                        daifuDetialTelDistriment.setText("联系电话");
                    }else{
                        Log.e("str",str);
                    }
                    shop_id = tClass.getData().getShop_id();
                    // Replaces the shared list by reference; the adapter created below reads this
                    // new list.
                    data = tClass.getData().getGoodsList();
                    // Hides the logistics row, clears the logistics flag and stops any old
                    // countdown before the status branches run. Other views keep the state from
                    // the previous status unless a branch sets them.
                    qjdLlWls.setVisibility(View.GONE);
                    boo=false;
                    if (timeCountUtil != null) {
                        timeCountUtil.cancel();
                    }
                    qjd_tel = tClass.getData().getFlagshipInfo().getTelephone();
                    qjdTvShouhuorenNameTel.setText("收货人：" + tClass.getData().getName() + "  " + tClass.getData().getMobile());
                    qjdTvShouhuorenAddress.setText("收货地址：" + tClass.getData().getAddress());
                    qjd_goods_id = tClass.getData().getFlagshipInfo().getId();
                    qjdTvFlashShopName.setText(tClass.getData().getFlagshipInfo().getName());
                    Log.e("旗舰店订单备注",tClass.getData().getMsg());
                    qjdOrderDetialBeizhu.setText(tClass.getData().getMsg());
                    // Goods total, fee and amount each get a "¥" prefix; both of the last two rows
                    // show the same amount.
                    orderDetialTv111.setText("¥" + tClass.getData().getGoods_amount());
                    orderDetialTc222.setText("¥" + tClass.getData().getFee());
                    orderDetialTv333.setText("¥" + tClass.getData().getAmount());
                    orderDetialTv444.setText("¥" + tClass.getData().getAmount());
                    // Order number and the four stage times are filled in regardless of status;
                    // the branches below decide which time rows are visible.
                    orderDetialTime111.setText(tClass.getData().getOrder_sn());
                    orderDetialTime222.setText(tClass.getData().getCreate_time_text());
                    orderDetialTime333.setText(tClass.getData().getPay_time_text());
                    orderDetialTime444.setText(tClass.getData().getPost_time_text());
                    orderDetialTime555.setText(tClass.getData().getFinish_time_text());
                    goods_list = new GoodsOrdersAdapter();
                    qjdOrderXrGoodsAdapter.setAdapter(goods_list);
                    goods_list.notifyDataSetChanged();
                    // Status "10" is pending payment. Pull-to-refresh is turned off while the
                    // countdown runs, and the pay and cancel buttons are shown.
                    if ("10".equals(tClass.getData().getShowStatus())) {
                        qjdOrderSwipeFresh.setEnabled(false);
                        tvTimeCountDown.setVisibility(View.VISIBLE);
                        long time = System.currentTimeMillis();
                        long expireTime = tClass.getData().getAutoCloseExpireTime();
                        // The server gives the close time in seconds and the clock gives
                        // milliseconds. Example: expireTime 1,700,000,900 and now
                        // 1,700,000,000,000 give 900,000 ms, which is 15 minutes.
                        long cha_time = expireTime * 1000 - time;
                        // Ticks every 1000 ms and gets the countdown text plus the status,
                        // closed-banner and cancel views along with a "qjd" tag.
                        timeCountUtil = new TimeCountUtiDaiFu(QjdOrderDetialActivity.this, cha_time, 1000, tvTimeCountDown, llOrderFourStatic, llOrderGb, qjdBottomCancle, "qjd");
                        timeCountUtil.start();
                        // The only place payUrl is set, which the pay button later reads.
                        payUrl = tClass.getData().getPayUrl();
                        qjdLlWls.setVisibility(View.GONE);
                        llOrderFourStatic.setVisibility(View.VISIBLE);
                        llOrderGb.setVisibility(View.GONE);
                        qjdImgDaifukuanRad.setVisibility(View.VISIBLE);
                        qjdDaifahuoImgRed.setVisibility(View.GONE);
                        qjdJiaoyisuccessImgRed.setVisibility(View.GONE);
                        qjdDaishouhuoImgRed.setVisibility(View.GONE);
                        qjdImgDaifukuanGray.setVisibility(View.GONE);
                        qjdDaishouhuoImgGray.setVisibility(View.VISIBLE);
                        qjdJiaoyisuccessImgGray.setVisibility(View.VISIBLE);
                        qjdDaifahuoImgGray.setVisibility(View.VISIBLE);
                        qjdBottomFk.setVisibility(View.VISIBLE);
                        qjdBottomFkCancale.setVisibility(View.VISIBLE);
                        qjdBottomSureShouGoods.setVisibility(View.GONE);
                        qjdBottomComment.setVisibility(View.GONE);
                        qjdBottomCancle.setVisibility(View.GONE);
                        qjdLlFhTime.setVisibility(View.GONE);
                        qjdLlCjTime.setVisibility(View.GONE);
                        qjdFkTime.setVisibility(View.GONE);
                        qjdIvRadLookWlJiantou.setVisibility(View.GONE);
                    } else if ("-10".equals(tClass.getData().getShowStatus())) {
                        qjdOrderSwipeFresh.setEnabled(true);
                        tvTimeCountDown.setVisibility(View.GONE);
                        llOrderFourStatic.setVisibility(View.GONE);
                        llOrderGb.setVisibility(View.VISIBLE);
                        qjdOrderHadComment.setText("订单已关闭");
                        qjdLlWls.setVisibility(View.GONE);
                        qjdBottomCancle.setVisibility(View.VISIBLE); qjdBottomFk.setVisibility(View.GONE); qjdBottomFkCancale .setVisibility(View.GONE);
                        qjdBottomComment.setVisibility(View.GONE); qjdBottomSureShouGoods.setVisibility(View.GONE);
                        qjdLlFhTime.setVisibility(View.GONE);
                        qjdLlCjTime.setVisibility(View.GONE);
                        qjdFkTime.setVisibility(View.GONE);
                        qjdIvRadLookWlJiantou.setVisibility(View.GONE);
                    } else if ("20".equals(tClass.getData().getShowStatus())) {
                        boo=true;
                        qjdOrderSwipeFresh.setEnabled(true);
                        qjdLlWls.setVisibility(View.VISIBLE);
                        tvTimeCountDown.setVisibility(View.GONE);
                        qjdDaifahuoImgGray.setVisibility(View.GONE);
                        qjdDaishouhuoImgGray.setVisibility(View.VISIBLE);
                        qjdImgDaifukuanGray.setVisibility(View.VISIBLE);
                        qjdJiaoyisuccessImgGray.setVisibility(View.VISIBLE);
                        qjdJiaoyisuccessImgRed.setVisibility(View.GONE);
                        qjdImgDaifukuanRad.setVisibility(View.GONE);
                        qjdDaifahuoImgRed.setVisibility(View.VISIBLE);
                        qjdDaishouhuoImgRed.setVisibility(View.GONE);
                        qjdBottomFk.setVisibility(View.GONE);
                        qjdBottomFkCancale.setVisibility(View.GONE);
                        qjdBottomComment.setVisibility(View.GONE); qjdBottomSureShouGoods.setVisibility(View.GONE);
                        qjdBottomCancle.setVisibility(View.GONE);
                        qjdFkTime.setVisibility(View.VISIBLE);
                        qjdLlFhTime.setVisibility(View.GONE);
                        qjdLlCjTime.setVisibility(View.GONE); qjdWlDetialClick.setText("买家已付款，未发货");
                        qjdIvRadLookWlJiantou.setVisibility(View.GONE);
                    } else if ("30".equals(tClass.getData().getShowStatus().trim())) {
                        qjdOrderSwipeFresh.setEnabled(true);
                        qjdIvRadLookWlJiantou.setVisibility(View.VISIBLE);
                        qjdLlWls.setVisibility(View.VISIBLE);
                        tvTimeCountDown.setVisibility(View.GONE);
                        qjdDaishouhuoImgGray.setVisibility(View.GONE);
                        qjdDaifahuoImgGray.setVisibility(View.VISIBLE);
                        qjdJiaoyisuccessImgGray.setVisibility(View.VISIBLE);
                        qjdImgDaifukuanGray.setVisibility(View.VISIBLE);
                        qjdDaishouhuoImgRed.setVisibility(View.VISIBLE);
                        qjdImgDaifukuanRad.setVisibility(View.GONE);
                        qjdJiaoyisuccessImgRed.setVisibility(View.GONE);
                        qjdDaifahuoImgRed.setVisibility(View.GONE);
                        qjdBottomSureShouGoods.setVisibility(View.VISIBLE); qjdBottomComment.setVisibility(View.GONE); qjdBottomCancle.setVisibility(View.GONE);
                        qjdBottomFk.setVisibility(View.GONE);
                        qjdBottomFkCancale.setVisibility(View.GONE);
                        qjdFkTime.setVisibility(View.VISIBLE);
                        qjdLlFhTime.setVisibility(View.VISIBLE);
                        qjdLlCjTime.setVisibility(View.GONE);
                        qjdWlDetialClick.setText("物流实时消息");
                        qjdWlDetialTime.setVisibility(View.GONE);
                    } else if ("40".equals(tClass.getData().getShowStatus().trim())) {
                        qjdOrderSwipeFresh.setEnabled(true);
                        qjdIvRadLookWlJiantou.setVisibility(View.VISIBLE);
                        tvTimeCountDown.setVisibility(View.GONE);
                        qjdLlWls.setVisibility(View.VISIBLE);
                        qjdJiaoyisuccessImgGray.setVisibility(View.GONE);
                        qjdImgDaifukuanGray.setVisibility(View.VISIBLE);
                        qjdDaishouhuoImgGray.setVisibility(View.VISIBLE);
                        qjdDaifahuoImgGray.setVisibility(View.VISIBLE);
                        qjdJiaoyisuccessImgRed.setVisibility(View.VISIBLE);
                        qjdDaifahuoImgRed.setVisibility(View.GONE);
                        qjdImgDaifukuanRad.setVisibility(View.GONE);
                        qjdDaishouhuoImgRed.setVisibility(View.GONE);
                        qjdBottomComment.setVisibility(View.VISIBLE); qjdBottomCancle.setVisibility(View.GONE);
                        qjdBottomFk.setVisibility(View.GONE); qjdBottomFkCancale .setVisibility(View.GONE);
                        qjdBottomSureShouGoods.setVisibility(View.GONE);
                        qjdFkTime.setVisibility(View.VISIBLE);
                        qjdLlFhTime.setVisibility(View.VISIBLE);
                        qjdLlCjTime.setVisibility(View.VISIBLE); qjdWlDetialClick.setText("已签收");
                        qjdWlDetialTime.setVisibility(View.VISIBLE);
                        qjdWlDetialTime.setText(tClass.getData().getFinish_time_text());
                    } else if ("50".equals(tClass.getData().getShowStatus().trim())) {
                        qjdOrderSwipeFresh.setEnabled(true);
                        qjdIvRadLookWlJiantou.setVisibility(View.VISIBLE);
                        qjdOrderHadComment.setText("已评价");
                        tvTimeCountDown.setVisibility(View.GONE);
                        llOrderFourStatic.setVisibility(View.GONE); llOrderGb.setVisibility(View.VISIBLE);
                        qjdLlWls.setVisibility(View.VISIBLE);
                        qjdBottomCancle.setVisibility(View.VISIBLE);
                        qjdBottomFk.setVisibility(View.GONE); qjdBottomFkCancale .setVisibility(View.GONE);
                        qjdBottomComment.setVisibility(View.GONE); qjdBottomSureShouGoods.setVisibility(View.GONE);
                        qjdLlFhTime.setVisibility(View.VISIBLE);
                        qjdLlCjTime.setVisibility(View.VISIBLE);
                        qjdFkTime.setVisibility(View.VISIBLE); qjdWlDetialClick.setText("已签收");
                        qjdWlDetialTime.setVisibility(View.VISIBLE);
                        qjdWlDetialTime.setText(tClass.getData().getFinish_time_text());
                    }
                }
            }
        });
    }
    /**
     * Stays null until a status-10 response arrives and is not cleared by later responses.
     */
    private String payUrl;
    /**
     * 修改订单状态；type 为 "2" 时刷新详情，否则关闭页面
     */
    public void dingdan_shanchu(String order_id,String type) {
        Map<String, String> params = new HashMap<>();
        // Sent to the same common URL as the detail request, with the type string choosing the
        // status change.
        params.put("method", "FlagshipOrder.statusSetting");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        params.put("type", type);
        OkHttp okgo = new OkHttp();
        // The reply is parsed as UserDetialMessagesJB and only its code is checked.
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, UserDetialMessagesJB.class, "删除订单");
        okgo.callBack(new Cc<UserDetialMessagesJB>() {
            @Override
            public void CallBack(UserDetialMessagesJB tClass) {
                // A non-zero code gives no toast and no screen change.
                if (tClass.getCode() == 0) {
                    // Confirm receipt ("2") reloads the order so the new status layout shows.
                    // Every other type finishes the page.
                    if("2".equals(type)){
                        qjdOrderDetial(order_id);
                    }else{
                        finish();
                    }
                    // The toast still shows after finish(), because finish() does not stop the
                    // rest of this callback from running.
                    ToastUtil.show(QjdOrderDetialActivity.this, "操作成功");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, for example after the payment
        // or logistics screen, so status changes made elsewhere appear.
        qjdOrderDetial(order_id);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started for status 10 before the activity is destroyed, so it does
        // not keep ticking afterwards.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
    }

}
