/*
 * Shows one order's detail screen. orderDetial loads the order named by the order_id intent extra
 * and fills the status text, the main action button, prices, invoice, delivery and goods rows from
 * the response. For orders with post type "20" in status "2" or "30" it also draws shop, buyer and
 * rider markers on an AMap view. orderDetial runs on create, on pull-to-refresh after a 2 s delay,
 * and on a 30 s handler loop while that map is shown, while updateMap refreshes only the rider
 * position. The main button's current text is the state oncklick reads back to pay, cancel,
 * delete, review, reorder or confirm receipt through dingdan_shanchu. Values for other screens,
 * such as the shop id, pay URL and product id, mostly go through ACache keys, and onDestroy stops
 * the reload loop and the payment countdown.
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
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.ZXF.PopOrderIB;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomLinearLayoutManager;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.DaifuDeTialJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserDetialMessagesJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.getQShouyeJWJB;
import com.example.txjfc.NewUI.Gerenzhongxin.order.JiaoyiSuccessActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.PingJiaActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.adapter.TraceAdapterOrderGZ;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MapContainer;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.daohang.daohang_Activity;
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
 * Implements AMap's map-loaded and info-window callbacks. onCreate registers this activity for
 * both, so the map calls onMapLoaded once it has loaded and calls getInfoWindow whenever a
 * marker's window is shown.
 */
public class DetialShouhuoActivity extends AppCompatActivity implements AMap.OnMapLoadedListener, AMap.InfoWindowAdapter {
    @BindView(R.id.tishi_shouhuo)
    TextView tishiShouhuo;
    @BindView(R.id.shouhuo_address_daipeisong1111)
    TextView shouhuoAddressDaipeisong1111;
    @BindView(R.id.shouhuo_wl_order_tv_number_sn)
    TextView shouhuoWlOrderTvNumberSn;
    @BindView(R.id.shouhuo_wl_order_jiantou)
    ImageView shouhuoWlOrderJiantou;
    @BindView(R.id.shouhuo_wl_order_ll)
    LinearLayout shouhuoWlOrderLl;
    @BindView(R.id.ll_is_commany_daishou)
    LinearLayout llIsCommanyDaishou;
    @BindView(R.id.ll_kuaidixiaoge)
    LinearLayout llKuaidixiaoge;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.post_moblie)
    ImageView postMoblie;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.ziqu_dizhi_daohang)
    LinearLayout ziquDizhiDaohang;
    @BindView(R.id.daishou_detial_ll_or_ziti)
    LinearLayout daishouDetialLlOrZiti;
    @BindView(R.id.iv_doahang)
    ImageView ivDoahang;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.daishou_detial_yiyiyi)
    RelativeLayout daishouDetialYiyiyi;
    @BindView(R.id.daishou_detial_red_ll_like)
    LinearLayout daishouDetialRedLlLike;
    @BindView(R.id.daishou_detial_go_zhifu)
    Button daishouDetialGoZhifu;
    @BindView(R.id.daishou_detial_red_line_1)
    View daishouDetialRedLine1;
    @BindView(R.id.daishou_detial_red_ll_like2)
    RelativeLayout daishouDetialRedLlLike2;
    @BindView(R.id.daishou_detial_tel_distriment)
    TextView daishouDetialTelDistriment;
    @BindView(R.id.daishou_detial_recived_tv_click)
    ImageView daishouDetialRecivedTvClick;
    @BindView(R.id.daishou_detial_rv_cai_i_like_you)
    RecyclerView daishouDetialRvCaiILikeYou;
    @BindView(R.id.daishou_detial_pull_refresh_scrollview)
    PullToRefreshScrollView daishouDetialPullRefreshScrollview;
    @BindView(R.id.daishou_detial_noorder_muy)
    ImageView daishouDetialNoorderMuy;
    @BindView(R.id.daishou_detial_tv_no_order_tishi)
    TextView daishouDetialTvNoOrderTishi;
    @BindView(R.id.daishou_detial_label_expand_group)
    LinearLayout daishouDetialLabelExpandGroup;
    @BindView(R.id.daishou_detial_order_gz)
    Button daishouDetialOrderGz;
    @BindView(R.id.daishou_detial_order_number)
    TextView daishouDetialOrderNumber;
    @BindView(R.id.daishou_detial_tv_peizhu)
    TextView daishouDetialTvPeizhu;
    @BindView(R.id.daishou_detial_ll_is_fp)
    LinearLayout daishouDetialLlIsFp;
    @BindView(R.id.daishou_detial_tv_tvtvtv)
    TextView daishouDetialTvTvtvtv;
    @BindView(R.id.daishou_detial_tv_make_order_time)
    TextView daishouDetialTvMakeOrderTime;
    @BindView(R.id.daishou_detial_tv_on_line_zhifu_mothed)
    TextView daishouDetialTvOnLineZhifuMothed;
    @BindView(R.id.daishou_detial_tv_post_mothed)
    TextView daishouDetialTvPostMothed;
    @BindView(R.id.daishou_detial_tv_company_name_tv)
    TextView daishouDetialTvCompanyNameTv;
    @BindView(R.id.daishou_detial_tv_fukuan_time)
    TextView daishouDetialTvFukuanTime;
    @BindView(R.id.daishou_detial_tv_chengjiao_time)
    TextView daishouDetialTvChengjiaoTime;
    @BindView(R.id.daishou_detial_peisong_monery)
    TextView daishouDetialPeisongMonery;
    @BindView(R.id.daishou_detial_tv_youhuiquan_value)
    TextView daishouDetialTvYouhuiquanValue;
    @BindView(R.id.daishou_detial_tv_fp_leixing)
    TextView daishouDetialTvFpLeixing;
    @BindView(R.id.daishou_detial_tv_fp_taitou)
    TextView daishouDetialTvFpTaitou;
    @BindView(R.id.daishou_detial_tv_fp_shuihao)
    TextView daishouDetialTvFpShuihao;
    @BindView(R.id.daishou_detial_ll_or_peisong)
    LinearLayout daishouDetialLlOrPeisong;
    @BindView(R.id.daishou_detial_total_money)
    TextView daishouDetialTotalMoney;
    @BindView(R.id.daishou_detial_custom_listview)
    MyListView daishouDetialCustomListview;
    @BindView(R.id.daishou_detial_ll_click_zhankai)
    RelativeLayout daishouDetialLlClickZhankai;
    @BindView(R.id.daishou_detial_tv_click_zhankai)
    TextView daishouDetialTvClickZhankai;
    @BindView(R.id.daishou_detial_ziti_address)
    TextView daishouDetialZitiAddress;
    @BindView(R.id.daishou_goods_number_and_goods_price)
    TextView daishouGoodsNumberAndGoodsPrice;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tishi_blck_tv)
    TextView tishiBlckTv;
    @BindView(R.id.swipe_fresh_layout_shouhuo)
    SwipeRefreshLayout swipeFreshLayoutShouhuo;
    @BindView(R.id.daishou_detial_peisong_jiaji_feiyong)
    TextView daishouDetialPeisongJiajiFeiyong;
    @BindView(R.id.daishou_detial_ziti_time)
    TextView daishouDetialZitiTime;
    @BindView(R.id.daishouhuo_ziqu_tel)
    TextView daishouhuoZiquTel;
    @BindView(R.id.tv_ziqujiezhishijian_333)
    TextView tvZiqujiezhishijian333;
    private AMapLocation aMapLocation;
    private String Province_STR;
    private String ADDRESS_STR_gd;
    public static AMapLocationClient mLocationClient = null;
    public static AMapLocationClientOption mLocationOption = null;
    /**
     * Key-value store obtained in onCreate. It brings is_zt and daishou into this screen and
     * passes dianpu_id, zhifujiemian_url, daohang_url, shangpin_qubie and shangpin_ID to the
     * screens this one starts.
     */
    ACache aCache;
    Unbinder unbinder;
    private double x;
    private double y;
    @BindView(R.id.tuikuan_comment_3)
    Button tuikuanComment3;
    @BindView(R.id.rv_chengjiaoshijian_daishou)
    RelativeLayout rvChengjiaoshijianDaishou;
    @BindView(R.id.rv_peisong_xiaofei)
    RelativeLayout rvPeisongXiaofei;
    @BindView(R.id.tv_kd_name)
    TextView tvKdName;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.iv_dd_map_shuxin)
    ImageView ivDdMapShuxin;

    private AMap aMap = null;

    private TraceAdapterOrderGZ mAdapter;
    /**
     * Rider position. orderDetial sets it from the rider info and updateMap sets it from its own
     * request; it is drawn only while boo_dd is true.
     */
    private LatLng dd_lat;
    /**
     * Shop position, parsed from the shop coordinates when the longitude is not "0"; onMapLoaded
     * falls back to it when there is no rider point.
     */
    private LatLng sj_lat;
    /**
     * Buyer address position from the order's location. AddCarMarker draws the rider marker only
     * when this point is also set.
     */
    private LatLng mj_lat;

    /**
     * 动态改变图标
     */
    private Marker marker;
    /**
     * Shop marker. marker holds the buyer marker and marker2 the rider marker, and AddCarMarker
     * destroys each one before drawing it again.
     */
    private Marker marker1;
    private Marker marker2;
    @BindView(R.id.map_container)
    MapContainer mapContainer;

    private ArrayList<LatLng> locationList = new ArrayList<>();

    private Boolean boo = false;
    /**
     * Navigation URL from the response's getGdUrl, handed to daohang_Activity through the cache
     * key daohang_url.
     */
    String string_daohang = "";
    /**
     * Becomes true once a post type "30" order is in status "2" or "30"; until then tapping the
     * pickup address does nothing.
     */
    private Boolean boo_zijiandan_daohang = false;
    /*************************
     * 商品展开
     ********************************/
    private Boolean aBoolean = false;
    /**
     * Rows the goods adapter shows: either data2 itself or a two-item subList view of it,
     * depending on aBoolean.
     */
    List<DaifuDeTialJB.DataBean.GoodsListBean> data;
    /**
     * Full goods list from the last orderDetial response.
     */
    List<DaifuDeTialJB.DataBean.GoodsListBean> data2;
    private Handler handler = new Handler();
    /**
     * Countdown created for unpaid orders. It is kept so a reload can cancel it before starting a
     * new one, and onDestroy cancels it.
     */
    private TimeCountUtiDaiFu timeCountUtil;
    /**
     * 店铺相关的设置
     */
    private String str_dd_text = "";
    /**
     * Shop logo URL that getInfoWindow loads when there is no rider status text in str_dd_text.
     */
    String shop_logo = "";
    /**
     * Whether the last response carried rider coordinates. It is reset to false at the start of
     * each orderDetial response, so the rider marker and the rider-centred camera drop out when
     * the rider latitude comes back empty.
     */
    private Boolean boo_dd = false;
    /**
     * Refund reason from the last response; popwindow shows it when the refund button is tapped.
     */
    private String tuikuan_content = "";
    /**
     * Set when the order has no shop id. It switches the reorder, header and goods taps to the
     * flash-sale screens and skips the success screen after receipt is confirmed.
     */
    private boolean is_xiaosha = false;
    /**
     * Set when the order model is 2; goods taps then cache shangpin_qubie "2", as in the no-shop
     * case.
     */
    private boolean is_common_maiosha =false;
    /**
     * Goods id of the first item of a no-shop order, sent as skillId to the logistics screen.
     */
    private String miaohsa_str = "";
    @BindView(R.id.hhhh)
    RelativeLayout hhhh;
  @BindView(R.id.yuyue_detial_tv_make_order_time)
  TextView yuyueDetialTvMakeOrderTime;
  @BindView(R.id.fukuan_time_rv_time)
  RelativeLayout fukuanTimeRvTime;

    /**
     * Binds the views, prepares the map and the refresh listener, then loads the order named by
     * the order_id extra. The field must be set before orderDetial runs, because the request and
     * the reload loop both read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detial_shouhuo);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        aCache=ACache.get(this);
        mapContainer.setScrollView(scrollview);
        Log.e("is_zt","" + aCache.getAsString("is_zt"));
        // Sets a provisional button label from the cached is_zt flag. orderDetial overwrites it
        // once the response arrives; for any other cached value the layout's own text stays until
        // then.
        if ("yes".equals(aCache.getAsString("is_zt"))){
            daishouDetialGoZhifu.setText("确认取货");
        }else if ("no".equals(aCache.getAsString("is_zt"))){
            daishouDetialGoZhifu.setText("确认收货");
        }
        /***************************
         * 地图
         *******************************************/
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // mapView.onCreate has to run before getMap. The null check limits listener registration
        // to one map instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(this);// 设置地图可视化的监听事件
            aMap.setInfoWindowAdapter(this);
        }
        // Pull-to-refresh schedules orderDetial 2 s later on the activity's handler. The closure
        // reads the order_id field only when it runs, so it uses the id assigned further down in
        // onCreate.
        swipeFreshLayoutShouhuo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeFreshLayoutShouhuo.setRefreshing(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        orderDetial(order_id);

                    }
                }, 2 * 1000);
                // The spinner is switched off right after the delayed reload is posted, not when
                // the reload finishes.
                swipeFreshLayoutShouhuo.setRefreshing(false);
            }
        });
        txjfTitileContent.setText("订单详情");
        order_id = getIntent().getStringExtra("order_id");
        Log.w("order_id", order_id);
        // First load; every label and the main button's state come from this response.
        orderDetial(order_id);
    }

    /***************************
     * 关于地图的东西
     *******************************************/
    @Override
    public void onMapLoaded() {
        // Centres at zoom 12 on the rider when a rider point exists, otherwise on the shop. Both
        // points are filled by orderDetial; when neither is set yet the camera stays.
        if (boo_dd){
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(dd_lat, 12));
        }else if (sj_lat != null){
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sj_lat, 12));
        }
    }

    /**
     * 添加车辆图标
     */
    private void AddCarMarker(int current) {
        // Runs after every qualifying orderDetial response and every updateMap result. The list is
        // cleared and the previous buyer and rider markers are destroyed first, so only one marker
        // of each kind remains.
        locationList.clear();
        if (marker != null) {
            marker.destroy();
        }
        if (marker2 != null) {
            marker2.destroy();
        }
        // The rider marker needs both boo_dd and the buyer point. With a rider position but no
        // buyer position, no rider marker is drawn.
        if (boo_dd&&mj_lat!=null) {
            MarkerOptions markerOptions2 = new MarkerOptions();
            markerOptions2.position(dd_lat).visible(true).draggable(false)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.kuaidi_brother))
                    .anchor(0.8f, 0.8f);
            marker2 = aMap.addMarker(markerOptions2);
            locationList.add(dd_lat);
            // An info window opens on the rider marker only when orderDetial has set a rider
            // status text.
            if (!TextUtils.isEmpty(str_dd_text)) {
                View infoWinContainer = getLayoutInflater().inflate(R.layout.hk_activity_mapshowfragment_infowindow, null);
                TextView tv_dd_content_info = (TextView) infoWinContainer.findViewById(R.id.tv_dd_content_info);
                tv_dd_content_info.setText(str_dd_text);
                render(marker2, infoWinContainer);
            }
        }
        if (marker1 != null) {
            marker1.destroy();
        }

        if (sj_lat!=null) {
            MarkerOptions markerOptions1 = new MarkerOptions();
            markerOptions1.position(sj_lat).visible(true).draggable(false)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.shangjia))
                    .anchor(0.8f, 0.8f);
            marker1 = aMap.addMarker(markerOptions1);
            locationList.add(sj_lat);
            // The shop marker gets the info window only when there is no rider status text; when
            // rider text is present the shop shows no window.
            if (TextUtils.isEmpty(str_dd_text)) {
                View infoWinContainer = getLayoutInflater().inflate(R.layout.hk_activity_mapshowfragment_infowindow, null);
                TextView tv_dd_content_info = (TextView) infoWinContainer.findViewById(R.id.tv_dd_content_info);
                tv_dd_content_info.setText("商家已接单");
                render(marker1, infoWinContainer);
            }
        }
        // The buyer marker never gets an info window.
        if (mj_lat!=null) {
            // 图标
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(mj_lat).visible(true).draggable(false)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.myaddr))
                    .anchor(0.8f, 0.8f);
            marker = aMap.addMarker(markerOptions);
            locationList.add(mj_lat);
        }

    }
    /**
     * Marker 绘图类
     */
    public void render(Marker m, View v) {
        // Hooks the tracking popup to the view's ll_info row and opens the marker's window. The
        // map builds the window it actually shows through getInfoWindow, which sets its own click
        // listener.
        LinearLayout ll_info = (LinearLayout) v.findViewById(R.id.ll_info);
        ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindowGoodsState();
            }
        });
        m.showInfoWindow();
    }
    /**
     * Forwards onResume to the MapView; the pause, save-state and destroy overrides below forward
     * in the same way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending 30 s reload, so orderDetial does not fire after the screen is gone.
        myhandler.removeCallbacks(myrunnable);
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }

    }


    /***********************
     * 点击事件
     ****************************************/
    @OnClick({R.id.iv_dd_map_shuxin, R.id.daishou_detial_go_zhifu, R.id.daishou_detial_label_expand_group, R.id.txjf_fanhui_xiugai, R.id.daishou_detial_order_gz,
            R.id.daishou_detial_tv_click_zhankai, R.id.daishou_detial_tel_distriment, R.id.ziqu_dizhi_daohang,R.id.tuikuan_comment_3,R.id.ll_kuaidixiaoge,R.id.shouhuo_wl_order_ll})
    public void oncklick(View view) {
        // Single ButterKnife click handler for every id listed above, routed by view id.
        switch (view.getId()) {
            case R.id.daishou_detial_go_zhifu:
                // The main button's label is its state: orderDetial and dingdan_shanchu set it,
                // and this chain reads it back. The first three comparisons trim the text; 再来一单
                // and 去评价 compare it untrimmed.
                if ("删除订单".equals(daishouDetialGoZhifu.getText().toString().trim())) {
                    dingdan_shanchu(order_id, "userDel");
                } else if ("取消订单".equals(daishouDetialGoZhifu.getText().toString().trim())) {
                    dingdan_shanchu(order_id, "qx");
                } else if ("去支付".equals(daishouDetialGoZhifu.getText().toString().trim())) {
                    // Payment opens zhifu_MainActivity, which receives the URL through the cache
                    // key zhifujiemian_url rather than an intent extra.
                    if (TextUtils.isEmpty(payUrl)){
                        ToastUtil.show(DetialShouhuoActivity.this,"支付地址为空");
                    }else {
                        aCache.put("zhifujiemian_url",payUrl);
                        Intent intent22 = new Intent(this, zhifu_MainActivity.class);
                        startActivity(intent22);
                    }

                }else if ("再来一单".equals(daishouDetialGoZhifu.getText().toString())){
                    // Reorder. A no-shop order opens the flash-sale list; any other order caches
                    // dianpu_id and opens the shop page.
                    if (is_xiaosha){
                        Intent xiangqinged = new Intent(DetialShouhuoActivity.this,Miaosha_MainActivity.class);
                        startActivity(xiangqinged);
                    }else{
                        aCache.put("dianpu_id",dianpu_id);
                        Intent intent = new Intent(this, Dianpu_MainActivity.class);
                        startActivity(intent);
                    }

                }else if ("去评价".equals(daishouDetialGoZhifu.getText().toString())){
                    Intent intent_pingjia = new Intent(this,PingJiaActivity.class);
                    intent_pingjia.putExtra("order_id",order_id);
                    startActivity(intent_pingjia);
                }

                else {
                    // Every other label ends up here and confirms receipt with type "sh". For
                    // example 确认收货, 确认取货, 确定收货 and 确定取货 all reach this branch.
                    dingdan_shanchu(order_id, "sh");
                }
                break;
            // The shop header row routes exactly like the reorder action.
            case R.id.daishou_detial_label_expand_group:
                if (is_xiaosha){
                    Intent xiangqinged = new Intent(DetialShouhuoActivity.this,Miaosha_MainActivity.class);
                    startActivity(xiangqinged);
                }else{
                    aCache.put("dianpu_id",dianpu_id);
                    Intent intent = new Intent(this, Dianpu_MainActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            case R.id.ziqu_dizhi_daohang:
                // Navigation starts only for pickup orders that orderDetial has enabled; otherwise
                // the tap is ignored.
                if (boo_zijiandan_daohang) {
                    aCache.put("daohang_url", string_daohang);
                    Intent intent1 = new Intent(this, daohang_Activity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.daishou_detial_order_gz:
                popwindowGoodsState();
                break;
            case R.id.daishou_detial_tel_distriment:
                // Shop phone from the last response; an empty value shows a toast instead of
                // dialling.
                if (TextUtils.isEmpty(mobile)){
                    ToastUtil.show(DetialShouhuoActivity.this,"暂无商家电话");
                }else{
                    getPhoneId(mobile);
                }

                break;
            case R.id.tuikuan_comment_3:
                // Shows the refund reason stored by orderDetial.
                popwindow(tuikuan_content);
                break;
            case R.id.ll_kuaidixiaoge:
                // Courier number, taken from the rider info or the post info; an empty value shows
                // a toast.
                if (TextUtils.isEmpty(disanfang_post_mobile)){
                    ToastUtil.show(DetialShouhuoActivity.this,"暂无配送电话");
                }else{
                    getPhoneId(disanfang_post_mobile);
                }

                break;
            case R.id.daishou_detial_tv_click_zhankai:
                // Toggles between the first two goods and the full list. With five goods the
                // collapsed list shows two rows and 展开全部; a tap sets data to all five and the
                // label to 收起全部. With two or fewer goods the list is never cut, and orderDetial
                // hides this row.
                if (!aBoolean) {
                    daishouDetialTvClickZhankai.setText("收起全部");
                    aBoolean = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.open_dingdan);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    daishouDetialTvClickZhankai.setCompoundDrawables(null, null, drawable, null);
                    if (data2.size() > 2) {
                        data = data2;
                    }
                    Log.w("data长度", "" + data.size());

                } else {
                    daishouDetialTvClickZhankai.setText("展开全部");
                    aBoolean = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.down_dd);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    daishouDetialTvClickZhankai.setCompoundDrawables(null, null, drawable, null);
                    if (data2.size() > 2) {
                        data = data2.subList(0, 2);
                    }

                }
                // data was reassigned, not edited, and the adapter reads the field on every call,
                // so notifying is enough to redraw the list.
                goods_list.notifyDataSetChanged();
                break;

            case R.id.iv_dd_map_shuxin:
                // Refreshes only the rider position; the rest of the screen is not reloaded.
                updateMap();
                break;
            case R.id.shouhuo_wl_order_ll:
                // Logistics row, shown for no-shop orders that have a post number.
                Intent intent_wl = new Intent(this, PingTaiMiaoShaWLDetialActivity.class);
                intent_wl.putExtra("skillId",miaohsa_str);
                intent_wl.putExtra("orderId",order_id);
                startActivity(intent_wl);
                break;
        }
    }



    /****************************
     * 完成订单相关
     ********************************************/
    String disanfang_post_mobile;

    /**
     * Posts a status change of the given type to User.orderStatusSetting with the stored session.
     * oncklick sends type "sh", "qx" or "userDel". The handler acts only on code 0 and otherwise
     * leaves the screen unchanged.
     */
    public void dingdan_shanchu(String order_id, final String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "User.orderStatusSetting");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        params.put("type", type);
        OkHttp okgo = new OkHttp<UserDetialMessagesJB>();
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, UserDetialMessagesJB.class, "确认收货");
        okgo.callBack(new Cc<UserDetialMessagesJB>() {
            @Override
            public void CallBack(UserDetialMessagesJB tClass) {
                if (tClass.getCode() == 0) {
                    if ("sh".equals(type)) {
                        // After receipt is confirmed, a shop order opens JiaoyiSuccessActivity
                        // with the order id; a no-shop order just closes this screen.
                        if (!is_xiaosha){
                            Intent intent = new Intent(DetialShouhuoActivity.this, JiaoyiSuccessActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        }
                        finish();
                    } else if ("qx".equals(type)) {
                        ToastUtil.show(DetialShouhuoActivity.this, "取消成功");
                        tishiBlckTv.setText("交易已关闭");
                        tishiShouhuo.setText("订单已取消");
                        daishouDetialGoZhifu.setText("删除订单");
                    } else if ("userDel".equals(type)) {
                        ToastUtil.show(DetialShouhuoActivity.this, "删除成功");
                        finish();
                    }
                }
            }
        });
    }

    /********************************
     * 订单详情接口
     *************************************/
    String mobile;
    /**
     * Pay URL from the last response; when it is empty, the pay action shows a toast.
     */
    String payUrl;
    /**
     * Order id from the launching intent, used by every request this screen makes.
     */
    String order_id;

/**
   * 地图数据更新
   */
    private void updateMap() {
        Log.e("map", "又过去一秒");
        // Requests User.orderPostInfo for the rider coordinates. When the data is missing or the
        // latitude is "0", the map stays as it is.
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "User.orderPostInfo");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        OkHttp okgo = new OkHttp<getQShouyeJWJB>();
        okgo.okgohttpNoCricle(this, params, KeyConstants.str_common_url, getQShouyeJWJB.class, "获取棋手经纬度");
        okgo.callBack(new Cc<getQShouyeJWJB>() {
            @Override
            public void CallBack(getQShouyeJWJB tClass) {
                if (tClass.getCode() == 0) {
                    Log.e("tClass.getData()", "" + tClass.getData());
                    if ((tClass.getData() != null && !"0".equals(tClass.getData().getLat()))) {
                        dd_lat = new LatLng(Double.parseDouble(tClass.getData().getLat()), Double.valueOf(tClass.getData().getLng()));
                        // clear removes every overlay. AddCarMarker then redraws the shop and
                        // buyer markers, plus the rider marker at its new position when boo_dd is
                        // still set from orderDetial.
                        aMap.clear();
                        AddCarMarker(1);
                    }
                }
            }
        });
    }
    /**
     * Shop id from the response, cached as dianpu_id before the shop page opens.
     */
    String dianpu_id="";
    /**
     * Loads the order from User.orderInfo and applies it to every part of the screen. The status
     * blocks run one after another with no else, so a later match overwrites labels set by an
     * earlier one. The shop, delivery and goods sections run only when the code is 0.
     */
    public void orderDetial(String order_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "User.orderInfo");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        OkHttp okgo = new OkHttp<DaifuDeTialJB>();
        okgo.okgohttpNoCricle(this, params, KeyConstants.str_common_url, DaifuDeTialJB.class, "订单详情");
        okgo.callBack(new Cc<DaifuDeTialJB>() {
            @Override
            public void CallBack(DaifuDeTialJB tClass) {
                // Orders flagged as self-pickup lose the tracking button.
                if ("1".equals(tClass.getData().getIsZtOrder())){
                    daishouDetialOrderGz.setVisibility(View.GONE);
                }

                // Model 2 also hides tracking and marks the goods as the second kind for product
                // taps.
                if (2==tClass.getData().getModel()){
                    daishouDetialOrderGz.setVisibility(View.GONE);
                    is_common_maiosha = true;
                }


                // Refund status "0" hides the refund-reason button. Any other value shows it and
                // keeps the reason for the popup.
                if ("0".equals(tClass.getData().getRefundStatus())){
                    tuikuanComment3.setVisibility(View.GONE);
                }else{
                    tuikuanComment3.setVisibility(View.VISIBLE);
                    tuikuan_content = tClass.getData().getRefundCause();
                }

                // Cleared on every response; only a non-empty rider latitude further down sets it
                // again.
                boo_dd=false;
                tishiBlckTv.setText(tClass.getData().getOrderStatusTxt());

                daishouDetialZitiAddress.setText(tClass.getData().getUserAddress());
                daishouGoodsNumberAndGoodsPrice.setText("共" + tClass.getData().getGoodsNumber() + "件商品" + tClass.getData().getGoodsAmount() + "元");
                /**
                 * 等待订单支付中
                 */
                if ("1".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                    // Unpaid orders show no map.
                    mapView.setVisibility(View.GONE);
                    ivDdMapShuxin.setVisibility(View.GONE);
                    daishouDetialGoZhifu.setText("去支付");
                    long time= System.currentTimeMillis();
                    long expireTime = tClass.getData().getExpireTime();
                    // expireTime is in seconds and the clock is in milliseconds, so expireTime is
                    // multiplied by 1000. An expiry 600 s after now gives cha_time 600000 ms; an
                    // expiry already past gives a negative value.
                    long cha_time = expireTime*1000 - time;
                    Log.w("daifu_time","当前时间= "+time+" 获取时间= "+ expireTime*1000 +"差值= "+cha_time);
                    // A reload cancels the earlier countdown before starting a new one with the
                    // remaining time, a 1000 ms step and tishiShouhuo.
                    if (timeCountUtil != null) {
                        timeCountUtil.cancel();
                    }
                    timeCountUtil = new TimeCountUtiDaiFu(DetialShouhuoActivity.this, cha_time, 1000, tishiShouhuo);
                    timeCountUtil.start();
                    Log.e("预约时间",""+tClass.getData().getYyTime());
                }
                // A cached daishou of "30" sets the accepted labels whatever the server status is,
                // and later status blocks can still overwrite them. With cached "30" and
                // showStatus "4", the screen ends on 交易已完成 and 删除订单.
                if ("30".equals(aCache.getAsString("daishou"))){
                    tishiShouhuo.setText("商家已接单");
                    daishouDetialGoZhifu.setText("再来一单");
                }
                if ("30".equals(tClass.getData().getOrderStatus().getShowStatus())){
                    tishiShouhuo.setText("商家已接单");
                    daishouDetialGoZhifu.setText("再来一单");
                }

                /**
                 * 等待待接单
                 */
                if ("20".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                    // Status "20" offers cancellation; the button then leads to type "qx".
                    mapView.setVisibility(View.GONE);
                    ivDdMapShuxin.setVisibility(View.GONE);
                    tishiShouhuo.setText("请耐心等待商家接单");
                    daishouDetialGoZhifu.setText("取消订单");
                }
                /**
                 * 订单已关闭
                 */
                if ("-10".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                    mapView.setVisibility(View.GONE);
                    ivDdMapShuxin.setVisibility(View.GONE);
                    tishiShouhuo.setText("订单已关闭");
                    daishouDetialGoZhifu.setText("删除订单");
                }
                /**
                 * 等待收货
                 */
                if ("2".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                    // Status "2" splits on post type: "30" gets the pickup labels and no map, and
                    // every other type gets the receipt labels.
                    if (!"30".equals(tClass.getData().getPostType())) {
                        daishouDetialGoZhifu.setText("确定收货");
                        tishiShouhuo.setText("确认收货前请确保已收到商品");
                    } else {
                        mapView.setVisibility(View.GONE);
                        ivDdMapShuxin.setVisibility(View.GONE);
                        daishouDetialGoZhifu.setText("确定取货");
                        tishiShouhuo.setText("确认取货前请确保已拿到商品");
                    }
                }
                /**
                 * 等待评价
                 */
                if ("3".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                    mapView.setVisibility(View.GONE);
                    ivDdMapShuxin.setVisibility(View.GONE);
                    tishiShouhuo.setText("您的评价有助于其他小伙伴哦");
                    daishouDetialGoZhifu.setText("去评价");
                }

                /**
                 * 完成订单
                 */
                if ("4".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                    mapView.setVisibility(View.GONE);
                    ivDdMapShuxin.setVisibility(View.GONE);
                    tishiShouhuo.setText("交易已完成");
                    daishouDetialGoZhifu.setText("删除订单");
                }
              /**
               * 完成订单
               */
              if ("100".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                mapView.setVisibility(View.GONE);
                ivDdMapShuxin.setVisibility(View.GONE);
                tishiShouhuo.setText("交易已完成");
                daishouDetialGoZhifu.setText("删除订单");
              }


                if (tClass.getCode() == 0) {
                    dianpu_id = tClass.getData().getShopInfo().getShopId();
                    // An empty appointment time hides the appointment row.
                    if (TextUtils.isEmpty(tClass.getData().getYyTime())) {
                        hhhh.setVisibility(View.GONE);
                    } else {
                        yuyueDetialTvMakeOrderTime.setText(tClass.getData().getYyTime());
                    }

                    // Receipt flag "0" hides the invoice block. Type "1" shows 个人 and hides the
                    // company row; type "2" shows 企业 with the title. The tax number is set in both
                    // cases, and any other type leaves the type label unchanged.
                    if ("0".equals(tClass.getData().getIsReceipt())) {
                        daishouDetialLlIsFp.setVisibility(View.GONE);
                    } else {
                        daishouDetialLlIsFp.setVisibility(View.VISIBLE);
                        if ("1".equals(tClass.getData().getReceiptTxt().getType())) {
                            daishouDetialTvFpLeixing.setText("个人");
                            llIsCommanyDaishou.setVisibility(View.GONE);
                            llIsCommanyDaishou.setVisibility(View.GONE);
                        } else if ("2".equals(tClass.getData().getReceiptTxt().getType())) {
                            daishouDetialTvFpLeixing.setText("企业");
                            llIsCommanyDaishou.setVisibility(View.VISIBLE);
                            daishouDetialTvFpTaitou.setVisibility(View.VISIBLE);
                            daishouDetialTvFpTaitou.setText(tClass.getData().getReceiptTxt().getName());
                        }

                        daishouDetialTvFpShuihao.setText(tClass.getData().getReceiptTxt().getSn());
                    }
                    daishouDetialTvOnLineZhifuMothed.setText(tClass.getData().getPayTypeTxt());
                    // An empty shop id marks a flash-sale order with no shop. Its first goods
                    // entry supplies miaohsa_str, so this path expects the list to hold at least
                    // one item.
                    if (TextUtils.isEmpty(tClass.getData().getShopInfo().getShopId())) {
                        miaohsa_str = tClass.getData().getGoodsList().get(0).getGoods_id();
                        is_xiaosha =true;
                        daishouDetialTvCompanyNameTv.setText("平台秒杀");
                        daishouDetialOrderGz.setVisibility(View.GONE);
                        // The logistics row appears only when there is a post number.
                        if (!TextUtils.isEmpty(tClass.getData().getPostSn())){
                            shouhuoWlOrderLl.setVisibility(View.VISIBLE);
                            shouhuoWlOrderTvNumberSn.setText(tClass.getData().getPostSn());
                        }else{
                            shouhuoWlOrderLl.setVisibility(View.GONE);
                        }

                    } else {
                        daishouDetialTvCompanyNameTv.setText(tClass.getData().getShopInfo().getName());
                    }
                    // The discount is shown negated; for example "5.00" is shown as -¥5.00.
                    daishouDetialTvYouhuiquanValue.setText("-¥" + tClass.getData().getDiscountAmount());
                    daishouDetialTvPostMothed.setText(tClass.getData().getPostTypeTxt());
                    mobile = tClass.getData().getShopInfo().getTelephone();
                    payUrl = tClass.getData().getPayUrl();
                    daishouDetialLlOrPeisong.setVisibility(View.VISIBLE);
                    daishouDetialPeisongMonery.setText("¥" + tClass.getData().getFee());
                    /*****
                     * 获取配送加价费用
                     */
                    if ("0.00".equals(tClass.getData().getTips())) {
                        // Only the exact string "0.00" hides the extra delivery fee. "0" or "0.0"
                        // would still show the row, as ¥0 or ¥0.0.
                        rvPeisongXiaofei.setVisibility(View.GONE);
                    } else {
                        rvPeisongXiaofei.setVisibility(View.VISIBLE);
                        daishouDetialPeisongJiajiFeiyong.setText("¥" + tClass.getData().getTips());
                    }
                    /**
                     * 三种配送方式
                     */
                    if ("20".equals(tClass.getData().getPostType())) {
                        // For post type "20" the pickup block is hidden and the map section may be
                        // built.
                        daishouDetialLlOrZiti.setVisibility(View.GONE);
                        // && binds tighter than ||, so this reads as showStatus "30", or
                        // showStatus "2" with a post type other than "30". Inside this branch the
                        // post type is "20", so it comes down to status "30" or "2".
                        if ("30".equals(tClass.getData().getOrderStatus().getShowStatus())||"2".equals(tClass.getData().getOrderStatus().getShowStatus())&&!"30".equals(tClass.getData().getPostType())) {
                            shop_logo = tClass.getData().getShopInfo().getLogo();
                            // Showing the map also schedules the next orderDetial 30 s later, so
                            // each qualifying response keeps the reload loop going.
                            mapView.setVisibility(View.VISIBLE);
                            ivDdMapShuxin.setVisibility(View.VISIBLE);
                            /**
                             * 获得骑手经纬度定时更新
                             */
                            myhandler.postDelayed(myrunnable,30000);

                            // Rider status codes "2" and "3" set the text for the rider's info
                            // window, and fill the courier row when a phone number is present.
                            if ("2".equals(tClass.getData().getDdInfo().getStatusCode())) {
                                shop_logo = tClass.getData().getShopInfo().getLogo();
                                str_dd_text = "骑手正在赶往商家";
                                if (!TextUtils.isEmpty(tClass.getData().getDdInfo().getPhone())){
                                    llKuaidixiaoge.setVisibility(View.VISIBLE);
                                    disanfang_post_mobile = tClass.getData().getDdInfo().getPhone();
                                    tvKdName.setText(tClass.getData().getDdInfo().getName());
                                }

                            } else if ("3".equals(tClass.getData().getDdInfo().getStatusCode())) {
                                str_dd_text = "骑手正在送货 ";
                                if (!TextUtils.isEmpty(tClass.getData().getDdInfo().getPhone())){
                                    llKuaidixiaoge.setVisibility(View.VISIBLE);
                                    disanfang_post_mobile = tClass.getData().getDdInfo().getPhone();
                                    tvKdName.setText(tClass.getData().getDdInfo().getName());
                                }

                            }

                            // Status "2" with a rider phone shows the courier row whatever the
                            // rider status code is.
                            if ("2".equals(tClass.getData().getOrderStatus().getShowStatus()) && !TextUtils.isEmpty(tClass.getData().getDdInfo().getPhone())) {
                                llKuaidixiaoge.setVisibility(View.VISIBLE);
                                disanfang_post_mobile = tClass.getData().getDdInfo().getPhone();
                                tvKdName.setText(tClass.getData().getDdInfo().getName());
                            }

                            // The shop point is kept only when its longitude is not "0"; this
                            // check reads the longitude, while the buyer check below reads the
                            // latitude.
                            if (!"0".equals(tClass.getData().getShopInfo().getLng())){
                                sj_lat = new LatLng(Double.parseDouble(tClass.getData().getShopInfo().getLat()), Double.parseDouble(tClass.getData().getShopInfo().getLng()));
                            }
                            if (!"0".equals(tClass.getData().getLocation().getLat())){
                                mj_lat = new LatLng(Double.parseDouble(tClass.getData().getLocation().getLat()), Double.parseDouble(tClass.getData().getLocation().getLng()));
                            }
                            // A non-empty rider latitude turns on the rider marker and the
                            // rider-centred camera.
                            if (!TextUtils.isEmpty(tClass.getData().getDdInfo().getLat())){
                                boo_dd=true;
                                dd_lat = new LatLng(Double.parseDouble(tClass.getData().getDdInfo().getLat()), Double.valueOf(tClass.getData().getDdInfo().getLng()));
                            }
                            // Redraws all markers from the points just parsed. A point that an
                            // earlier response set stays in place when this response omits it.
                            AddCarMarker(1);
                        }
                    } else if ("10".equals(tClass.getData().getPostType())) {
                        // Post type "10" shows no map, no pickup block and no courier row. The
                        // post info mobile is still stored for the courier phone action.
                        daishouDetialLlOrZiti.setVisibility(View.GONE);
                        disanfang_post_mobile = tClass.getData().getPostInfo().getMobile();
                        llKuaidixiaoge.setVisibility(View.GONE);
                    } else if ("30".equals(tClass.getData().getPostType())) {
                        // Post type "30" switches the address section to pickup labels and the
                        // shop address.
                        ivDoahang.setVisibility(View.VISIBLE);
                        llKuaidixiaoge.setVisibility(View.GONE);
                        boo = true;
                        shouhuoAddressDaipeisong1111.setText("自取地址");
                        daishouDetialLlOrZiti.setVisibility(View.VISIBLE);
                        tvZiqujiezhishijian333.setText("自取时间");
                        // Navigation is enabled only for status "2" and "30".
                        if ("2".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                            ivDoahang.setVisibility(View.VISIBLE);
                            boo_zijiandan_daohang = true;
                        }
                        if ("30".equals(tClass.getData().getOrderStatus().getShowStatus())) {
                            ivDoahang.setVisibility(View.VISIBLE);
                            boo_zijiandan_daohang = true;
                        }
                        daishouDetialZitiTime.setText(tClass.getData().getZqTimeTxt());
                        daishouhuoZiquTel.setText(tClass.getData().getMobile());
                        daishouDetialZitiAddress.setText(tClass.getData().getShopInfo().getAddress());
                        // Pickup navigation URL, used by the ziqu_dizhi_daohang tap once
                        // navigation is enabled.
                        string_daohang = tClass.getData().getGdUrl();
                        /**
                         * 如果是待收货的自取单子
                         */
                        if ("2".equals(tClass.getData().getOrderStatus().getShowStatus())){
                            // Replaces the 确定取货 label set by the status block above, so a pickup
                            // order at status "2" ends on 确认取货.
                            daishouDetialGoZhifu.setText("确认取货");
                        }

                    }

                    daishouDetialTotalMoney.setText("¥" + tClass.getData().getAmount());
                    //如果订单没有付款时间，则隐藏
                    if (TextUtils.isEmpty(tClass.getData().getPayTimeTxt())) {
                        fukuanTimeRvTime.setVisibility(View.GONE);
                    } else {
                      fukuanTimeRvTime.setVisibility(View.VISIBLE);
                        daishouDetialTvFukuanTime.setText(tClass.getData().getPayTimeTxt());
                    }
                    daishouDetialTvMakeOrderTime.setText(tClass.getData().getCreateTimeTxt());
                    daishouDetialOrderNumber.setText(tClass.getData().getOrderSn());
                    //判断一下是否有完成时间
                    if (TextUtils.isEmpty(tClass.getData().getFinishTimeText())) {
                        rvChengjiaoshijianDaishou.setVisibility(View.GONE);
                    } else {
                        rvChengjiaoshijianDaishou.setVisibility(View.VISIBLE);
                        daishouDetialTvChengjiaoTime.setText(tClass.getData().getFinishTimeText());
                    }


                    daishouDetialTvPeizhu.setText(tClass.getData().getMsg());
                    // Keeps the expand state across reloads: when aBoolean is true the full list
                    // stays, otherwise only the first two rows show.
                    data2 = tClass.getData().getGoodsList();
                    if (data2.size() > 2) {
                        data = aBoolean ? data2 : data2.subList(0, 2);
                        daishouDetialLlClickZhankai.setVisibility(View.VISIBLE);
                    } else {
                        daishouDetialLlClickZhankai.setVisibility(View.GONE);
                        data = data2;
                    }
                    Log.w("data长度", "" + data.size());
                    //商品列表
                    goods_list = new GoodsOrdersAdapter();
                    daishouDetialCustomListview.setAdapter(goods_list);
                    goods_list.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 更新骑手的经纬度
     */

    Handler myhandler = new Handler();
    /**
     * Each orderDetial response that passes the delivery check above posts this runnable again
     * 30000 ms later, and the runnable calls orderDetial. The reload therefore repeats every 30 s
     * while the order stays in those states. dispatchKeyEvent and onDestroy remove the pending call.
     */
    Runnable myrunnable = new Runnable() {
        @Override
        public void run() {
            orderDetial(order_id);
        }
    };

    /**
     * Builds the whole info window each time the map shows one. With rider text it shows the rider
     * icon and that text; otherwise it shows the shop logo with rounded corners of radius 10 and
     * 商家已接单. Tapping the window opens the tracking popup.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWinContainer = getLayoutInflater().inflate(R.layout.hk_activity_mapshowfragment_infowindow, null);
        LinearLayout ll_info = (LinearLayout) infoWinContainer.findViewById(R.id.ll_info);
        TextView tv_dd_content_info = (TextView) infoWinContainer.findViewById(R.id.tv_dd_content_info);
        ImageView pop_shop_logo = (ImageView) infoWinContainer.findViewById(R.id.pop_shop_logo);
        ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindowGoodsState();
            }
        });
        if (!TextUtils.isEmpty(str_dd_text)) {
            pop_shop_logo.setImageResource(R.mipmap.dd_gg);
            ll_info.setBackgroundResource(R.mipmap.pop_shop_backgroud);
            tv_dd_content_info.setText(str_dd_text);
        } else {
            ll_info.setBackgroundResource(R.mipmap.pop_dd_backgroud);
            Glide.with(getApplicationContext()).load(shop_logo)
                    .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(pop_shop_logo);
            tv_dd_content_info.setText("商家已接单");


        }

        return infoWinContainer;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; the window comes entirely from getInfoWindow.
        return null;
    }

    /****************************
     * 打电话的权限
     **************************************/
    private String dial_mobile;

    /**
     * Opens the dialler for the number. On API 23 and later without CALL_PHONE, it first requests
     * that permission with request code 2 and keeps the number in dial_mobile, so
     * onRequestPermissionsResult can dial it.
     */
    public void getPhoneId(String mobile) {
        dial_mobile = mobile;
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mobile);
                intent.setData(data);
                startActivity(intent);
            }

        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 获取打电话的权限请求返回值
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 2 matches getPhoneId. For that code the dialler opens with dial_mobile once
        // the permission result arrives, whatever the result was.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                    }
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + dial_mobile);
                intent.setData(data);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back-key presses are handled on ACTION_DOWN: the pending reload is removed and the
        // screen closes. Returning true keeps the key from reaching the default handling; other
        // keys pass through.
        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            myhandler.removeCallbacks(myrunnable);
            finish();
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }


    /**
     * Tracking popup; getRefundReason dismisses it when the status list comes back empty.
     */
    private PopupWindow mPopupWindowGoods;
    XRecyclerView xRecyclerView;

    /**
     * Builds the tracking popup and starts loading its rows. getRefundReason is called before
     * mPopupWindowGoods is assigned, and its response handler uses that field. The window is
     * dimmed only when rows exist.
     */
    public void popwindowGoodsState() {

        View view = LayoutInflater.from(DetialShouhuoActivity.this).inflate(R.layout.pop, null);
        xRecyclerView = (XRecyclerView) view.findViewById(R.id.pop_xv);
        RelativeLayout rr_order_gz_x_click = (RelativeLayout) view.findViewById(R.id.rr_order_gz_x_click);
        rr_order_gz_x_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindowGoods.dismiss();
            }
        });


        getRefundReason();

        // Focusable popup spanning the full width, shown at the bottom of the screen.
        mPopupWindowGoods = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowGoods.setTouchable(true);
        mPopupWindowGoods.setOutsideTouchable(false);
        mPopupWindowGoods.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        //动画效果
        mPopupWindowGoods.setAnimationStyle(R.style.touxiang_PopupAnimation);
        //在父控件的底部显示
        mPopupWindowGoods.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dismissal restores full window brightness through popupDismissListener.
        mPopupWindowGoods.setOnDismissListener(new popupDismissListener());


    }


    //popwindon背景变暗
    public void backgroundAlpha(float bgAlpha) {
        // Sets the window's alpha. A value of 1 also clears the dim flag, and any other value sets
        // it: 0.5f dims the screen behind a popup, and 1f restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //0.0-1.0
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Loads the order status timeline from User.getOrderStatusList into the tracking popup's list.
     * An empty list shows 暂无订单跟踪 and dismisses the popup; a non-empty list dims the background.
     */
    public void getRefundReason() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "User.getOrderStatusList");
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        map.put("orderId", order_id);
        OkHttp okgo = new OkHttp<PopOrderIB>();
        okgo.okgohttp(DetialShouhuoActivity.this, map, KeyConstants.str_common_url, PopOrderIB.class, "订单时间段列表");
        okgo.callBack(new Cc<PopOrderIB>() {
            @Override
            public void CallBack(PopOrderIB tClass) {
                if (tClass.getCode() == 0) {
                    CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(DetialShouhuoActivity.this);

                    //false表示禁止竖向滚动，true为不禁止
                    customLinearLayoutManager.setScrollEnabled(true);
                    //添加适配器
                    mAdapter = new TraceAdapterOrderGZ(DetialShouhuoActivity.this, tClass.getData());
                    xRecyclerView.setLayoutManager(customLinearLayoutManager);
                    xRecyclerView.setAdapter(mAdapter);
                    if (tClass.getData().size() == 0) {
                        ToastUtil.show(DetialShouhuoActivity.this, "暂无订单跟踪");
                        mPopupWindowGoods.dismiss();
                    } else {
                        backgroundAlpha(0.5f);
                    }

                }
            }
        });
    }


    /**
     * Refund-reason popup. It dims the window as soon as it opens, and popupDismissListener
     * restores the brightness.
     */
    PopupWindow getmPopupWindowDetial;

    /**
     * Shows the given text in the refund popup at the bottom of the screen. Unlike the tracking
     * popup, it dims the window before showing.
     */
    public void popwindow(String content) {

        View view = LayoutInflater.from(DetialShouhuoActivity.this).inflate(R.layout.pop_tuikuan, null);
        RelativeLayout rr_order_gz_x_click = (RelativeLayout) view.findViewById(R.id.rr_order_gz_x_click_tuikuan);
        TextView tv_content_reback = (TextView) view.findViewById(R.id.tv_content_reback);
        tv_content_reback.setText(content);
        rr_order_gz_x_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getmPopupWindowDetial.dismiss();
            }
        });

        getmPopupWindowDetial = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        getmPopupWindowDetial.setOutsideTouchable(false);
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
//背景变暗
        backgroundAlpha(0.5f);
        //在父控件的底部显示
        getmPopupWindowDetial.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        getmPopupWindowDetial.setOnDismissListener(new popupDismissListener());


    }

    /**
     * Shared by both popups; it resets the window alpha to 1 when either one closes.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);

        }
    }


    /***********************
     * 商品列表适配器
     ********************************/
    GoodsOrdersAdapter goods_list;

    /**
     * Adapter for the goods list. Every call reads the activity's data field, so orderDetial and
     * the expand toggle change the rows by reassigning data and notifying.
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
            Log.w("data长度2", "" + data.size());
            // Recycled rows are reused, but their child views are looked up again on every call.
            if (null == convertView) {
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
            Glide.with(getApplicationContext()).load(data.get(position).getThumb())
                    .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(list_goods_iv);

            ll_daifu_detial_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Product taps cache the goods id and shangpin_qubie before opening the
                    // product page: "2" for no-shop or model-2 orders, "1" for all others.
                    if (is_xiaosha){

                        aCache.put("shangpin_qubie","2");
                        aCache.put("shangpin_ID",data.get(position).getGoods_id());
                        Intent intent = new Intent();
                                    /* 指定intent要启动的类 */
                        intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                                    /* 启动一个新的Activity */
                        startActivity(intent);
                    }else if (is_common_maiosha){
                        aCache.put("shangpin_qubie","2");
                        aCache.put("shangpin_ID",data.get(position).getGoods_id());
                        Intent intent = new Intent();
                                    /* 指定intent要启动的类 */
                        intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                                    /* 启动一个新的Activity */
                        startActivity(intent);
                    }else {
                        aCache.put("shangpin_qubie","1");
                        aCache.put("shangpin_ID",data.get(position).getGoods_id());
                        Intent intent = new Intent(DetialShouhuoActivity.this, Shangpin_xiangqing_MainActivity.class);
                        startActivity(intent);
                    }

                }
            });
            return convertView;
        }
    }


}
