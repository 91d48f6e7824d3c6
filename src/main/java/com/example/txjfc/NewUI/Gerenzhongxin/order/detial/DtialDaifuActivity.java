/*
 * Shows one order's details, with the order id taken from the "order_id" intent extra. orderDetial
 * posts User.orderInfo and, when the response has code 0, fills the views, starts the payment
 * countdown and rebuilds the goods list adapter. It also sets the flags and strings (shop id,
 * phone, pay URL, pick-up navigation URL, seckill flags) that the click handler oncklick reads
 * later. Because of this, the clicks and the goods list adapter depend on that response having
 * arrived. An AMap view draws markers and a dotted line for the stored positions, and updateMap
 * refreshes the courier position. Two bottom popups show the refund cause and the order status
 * timeline, and both restore the window alpha when dismissed.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.detial;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.ZXF.PopOrderIB;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomLinearLayoutManager;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.DaifuDeTialJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserDetialMessagesJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.getQShouyeJWJB;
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
 * 订单详情
 */

public class DtialDaifuActivity extends AppCompatActivity implements AMap.OnMapLoadedListener {
    @BindView(R.id.tv_no_order_tishi)
    TextView tvNoOrderTishi;
    @BindView(R.id.noorder_muy)
    ImageView noorderMuy;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.red_line_1)
    View redLine1;
    @BindView(R.id.daifu_deial_ll_click_zhankai)
    RelativeLayout daifuDeialLlClickZhankai;
    @BindView(R.id.red_ll_like)
    LinearLayout redLlLike;
    @BindView(R.id.daifu_detial_custom_listview)
    MyListView daifuDetialCustomListview;
    @BindView(R.id.daifu_detial_tv_youhuiquan_value)
    TextView daifuDetialTvYouhuiquanValue;
    @BindView(R.id.daifu_detial_tv_post_mothed)
    TextView daifuDetialTvPostMothed;
    @BindView(R.id.daifu_detial_peisong_monery)
    TextView daifuDetialPeisongMonery;
    @BindView(R.id.daifu_detial_peisong_jiaji_feiyong1111)
    TextView daifuDetialPeisongJiajiFeiyong;
    @BindView(R.id.rv_daifu_detial_peisong_jiaji_feiyong1111)
    RelativeLayout rvDaifuDetialPeisongJiajiFeiyong1111;
    @BindView(R.id.daifu_detial_ziti_tel)
    TextView daifuDetialZitiTel;
    @BindView(R.id.jiantou_doahang_ziti)
    ImageView jiantouDoahangZiti;
    @BindView(R.id.rv_ziqi_or_shohuo)
    LinearLayout rvZiqiOrShohuo;
    @BindView(R.id.textView2_daifu111)
    TextView textView2Daifu;
    @BindView(R.id.daifu_detial_ziti_time)
    TextView daifuDetialZitiTime;
    @BindView(R.id.ziqu_or_shouhuo_tv_address)
    TextView ziquOrShouhuoTvAddress;
    @BindView(R.id.daifu_detial_ziti_address11122)
    TextView daifuDetialZitiAddress11122;
    @BindView(R.id.daifu_detial_goods_number_and_allprice)
    TextView daifuDetialGoodsNumberAndAllprice;
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @BindView(R.id.daifu_detial_total_money)
    TextView daifuDetialTotalMoney;
    @BindView(R.id.daifu_detial_tv_make_order_time)
    TextView daifuDetialTvMakeOrderTime;
    @BindView(R.id.rv_yuyue_time)
    RelativeLayout rvYuyueTime;
    @BindView(R.id.yuyue_detial_tv_make_order_time)
    TextView yuyueDetialTvMakeOrderTime;
    @BindView(R.id.daifu_detial_tv_fukuan_time)
    TextView daifuDetialTvFukuanTime;
    @BindView(R.id.rv_chengjiaoshijian_daizhifu)
    RelativeLayout rvChengjiaoshijianDaizhifu;
    @BindView(R.id.daifu_detial_tv_chengjiao_time)
    TextView daifuDetialTvChengjiaoTime;
    @BindView(R.id.daifu_detial_tv_on_line_zhifu_mothed)
    TextView daifuDetialTvOnLineZhifuMothed;
    @BindView(R.id.daifu_detial_order_number)
    TextView daifuDetialOrderNumber;
    @BindView(R.id.daifu_detial_tv_peizhu)
    TextView daifuDetialTvPeizhu;
    @BindView(R.id.fukuan_time_rv)
    RelativeLayout fukuanTimeRv;
    @BindView(R.id.daifu_deial_tv_click_zhankai)
    TextView daifuDeialTvClickZhankai;
    @BindView(R.id.daifu_detial_tv_company_name_tv)
    TextView daifuDetialTvCompanyNameTv;
    @BindView(R.id.red_ll_like2)
    RelativeLayout redLlLike2;
    @BindView(R.id.rv_cai_i_like_you)
    RecyclerView rvCaiILikeYou;
    @BindView(R.id.daifu_detial_tel_distriment)
    TextView daifuDetialTelDistriment;
    @BindView(R.id.label_expand_group_zoqu)
    LinearLayout labelExpandGroup;
    @BindView(R.id.daifu_deial_order_gz)
    Button daifuDeialOrderGz;
    @BindView(R.id.tuikuan_comment_4)
    Button tuikuanComment4;
    @BindView(R.id.daifu_deial_go_zhifu)
    Button daifuDeialGoZhifu;
    @BindView(R.id.blck_tv_conntent_daifu)
    TextView blckTvConntentDaifu;
    @BindView(R.id.yiyiyi)
    RelativeLayout yiyiyi;
    @BindView(R.id.daifu_detial_count_down_time)
    TextView daifuDetialCountDownTime;
    @BindView(R.id.daifu_detial_ll_or_ziti)
    LinearLayout daifuDetialLlOrZiti;
    @BindView(R.id.daifu_detial_ll_or_peisong)
    LinearLayout daifuDetialLlOrPeisong;
    @BindView(R.id.daifu_detial_ll_is_fp)
    LinearLayout daifuDetialLlIsFp;
    @BindView(R.id.daifu_detial_tv_fp_leixing)
    TextView daifuDetialTvFpLeixing;
    @BindView(R.id.daifu_detial_tv_fp_taitou)
    TextView daifuDetialTvFpTaitou;
    @BindView(R.id.daifu_detial_tv_fp_shuihao)
    TextView daifuDetialTvFpShuihao;
    @BindView(R.id.ll_is_commpany_fp_shuihao)
    LinearLayout llIsCommpanyFpShuihao;

    @BindView(R.id.swip_daifu)
    SwipeRefreshLayout swipDaifu;
    @BindView(R.id.recived_tv_click)
    ImageView recivedTvClick;
    @BindView(R.id.tv_tvtvtv)
    TextView tvTvtvtv;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.daifu_wl_order_tv_number_sn)
    TextView daifuWlOrderTvNumberSn;
    @BindView(R.id.daifu_wl_order_jiantou)
    ImageView daifuWlOrderJiantou;
    @BindView(R.id.daifu_wl_order_ll)
    LinearLayout daifuWlOrderLl;



    private boolean boo_dd;
    /**
     * Expanded state of the goods list: false shows only the first two goods, true shows all of
     * them. The expand click flips it, and orderDetial reads it when choosing the list.
     */
    private Boolean aBoolean = false;
    /**
     * Set to true only when postType is "30" (pick-up). Once set, the rv_ziqi_or_shohuo click
     * opens the navigation page with str_dh.
     */
    boolean zti_boo = false;
    /**
     * Shop id from the last response. It is written to ACache under "dianpu_id" just before the
     * shop page is opened.
     */
    private String dianpu_id = "";
    /**
     * Drawn with the myaddr icon and used as the fallback camera target in onMapLoaded.
     */
    private LatLng mj_lat;
    /**
     * Drawn with the shangjia icon as the last point of the dotted line.
     */
    private LatLng sj_lat;
    /**
     * Courier position parsed from the User.orderPostInfo response and drawn with the
     * kuaidi_brother icon. onMapLoaded centers on it when it is known.
     */
    private LatLng dd_lat;
    private AMap aMap = null;
    /**
     * Points of the dotted line, refilled by each AddCarMarker call in this order: dd_lat, then
     * mj_lat, then sj_lat.
     */
    private ArrayList<LatLng> locationList = new ArrayList<>();
    private String ADDRESS_STR_gd;
    private String Province_STR;
    private AMapLocation aMapLocation;

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.map_container)
    MapContainer mapContainer;
    String order_id = "";

    /**
     * Static, so it is shared by every instance of this activity. destroyLocation tears it down
     * and sets it back to null.
     */
    public static AMapLocationClient mLocationClient = null;
    public static AMapLocationClientOption mLocationOption = null;
    private Marker marker;
    private Marker marker1;
    private Marker marker2;
    private TraceAdapterOrderGZ mAdapter;
    XRecyclerView xRecyclerView;
    PopupWindow mPopupWindowGoods;
    /**
     * Runs the delayed reload after a pull-to-refresh.
     */
    private Handler handler = new Handler();
    /**
     * Refund cause from the response, shown by popwindow when the refund button is tapped.
     */
    String tuikuan_content = "";
    /**
     * Shop telephone from the response. It is used both by getPhoneId's caller and by
     * onRequestPermissionsResult.
     */
    String mobile;
    PopupWindow getmPopupWindowDetial;
    /**
     * Rows the adapter shows: either data2 itself or a subList view of its first two items, so
     * changes made through data reach data2.
     */
    List<DaifuDeTialJB.DataBean.GoodsListBean> data;
    /**
     * Full goods list of the latest response.
     */
    List<DaifuDeTialJB.DataBean.GoodsListBean> data2;
    /**
     * Payment page URL, handed to zhifu_MainActivity through ACache under "zhifujiemian_url".
     */
    String payUrl;
    /**
     * True when the response has an empty shopId (platform seckill). Goods and shop clicks then
     * lead to seckill pages.
     */
    private Boolean is_xiaosha = false;
    /**
     * Set when the response model is 2. The adapter's click then puts "2" as shangpin_qubie, as it
     * does for platform seckill.
     */
    private Boolean is_common_maiosha = false;
    /**
     * goods_id of the first item of a platform seckill order, passed as "skillId" to the logistics
     * detail page.
     */
    private String miaohsa_str = "";
    /**
     * Navigation URL (gdUrl) of a pick-up order, handed over through ACache under "daohang_url".
     */
    private String str_dh;
    /**
     * Adapter of the goods ListView. It is created anew on every successful orderDetial response,
     * and the expand toggle notifies it.
     */
    GoodsOrdersAdapter goods_list;
    /**
     * Countdown for the current response. onDestroy cancels it, and each new response also cancels
     * the previous one.
     */
    private TimeCountUtiDaiFu timeCountUtil;

    private ACache aCache;

    /**
     * Views must be bound before any of them is touched. mapView.onCreate must get the saved
     * bundle before getMap returns a usable map.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtial_daifu);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        aCache = ACache.get(this);
        txjfTitileContent.setText("订单详情");
        order_id = getIntent().getStringExtra("order_id");
        Log.w("order_id", order_id);
        fukuanTimeRv.setVisibility(View.GONE);
        mapContainer.setScrollView(scrollview);
        mapView.onCreate(savedInstanceState);
        // aMap starts as null, so on a first create the map is fetched and onMapLoaded is
        // registered.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(this);
        }
        swipDaifu.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is switched off right after the delayed reload is posted;
                // the reload itself runs 2000 ms later.
                swipDaifu.setRefreshing(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When data is the two-item subList, clear() also removes those two items
                        // from data2. The reload then replaces both lists.
                        if (data != null) {
                            data.clear();
                            goods_list.notifyDataSetChanged();
                        }
                        orderDetial(order_id);
                    }
                }, 2000);
                swipDaifu.setRefreshing(false);
            }
        });
        // First load. Everything that reads the response fields depends on it.
        orderDetial(order_id);
    }

    /**
     * Posts User.orderPostInfo for this order. On code 0 with a latitude other than "0", it stores
     * the courier position, clears every marker and line from the map, and redraws them. A
     * latitude of "0" leaves the map as it is. myrunnable calls this method.
     */
    private void updateMap() {
        Log.e("map", "又过去一秒");
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "User.orderPostInfo");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        OkHttp okgo = new OkHttp();
        okgo.okgohttpNoCricle(this, params, KeyConstants.str_common_url, getQShouyeJWJB.class, "获取棋手经纬度");
        okgo.callBack(new Cc<getQShouyeJWJB>() {
            @Override
            public void CallBack(getQShouyeJWJB tClass) {
                if (tClass.getCode() == 0) {
                    if (tClass.getData() != null) {
                        if (!"0".equals(tClass.getData().getLat())) {
                            dd_lat = new LatLng(Double.parseDouble(tClass.getData().getLat()), Double.valueOf(tClass.getData().getLng()));
                            // clear() removes the old markers and polylines too; otherwise each
                            // refresh would stack another dotted line.
                            aMap.clear();
                            AddCarMarker(1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Centers the camera at zoom 12 once the map tiles are ready. It uses the courier position
     * when one is known with a non-zero latitude. Otherwise it falls back to mj_lat.
     */
    @Override
    public void onMapLoaded() {
        if (dd_lat == null) {
            // 配送员位置尚未获取
            if (mj_lat != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mj_lat, 12));
            }
            return;
        }
        Log.e("dd_lat信息", "" + dd_lat.latitude);
        if (0.0 != dd_lat.latitude) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(dd_lat, 12));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mj_lat, 12));
        }
    }

    /**
     * Destroys the previous markers and adds one marker for each known position, recording each
     * point in locationList. It then draws the line through them. With all three points known, the
     * dotted line runs from the courier to the myaddr point and then to the shangjia point.
     */
    private void AddCarMarker(int current) {
        locationList.clear();
        if (marker != null) {
            marker.destroy();
        }
        if (marker2 != null) {
            marker2.destroy();
        }
        if (!"0".equals(dd_lat.latitude)) {
            // All markers are fixed (not draggable) and anchored at 0.8/0.8 of the icon.
            MarkerOptions markerOptions2 = new MarkerOptions();
            markerOptions2.position(dd_lat).visible(true).draggable(false).
                    icon(BitmapDescriptorFactory.fromResource(R.mipmap.kuaidi_brother))
                    .anchor(0.8f, 0.8f);
            marker2 = aMap.addMarker(markerOptions2);
            locationList.add(dd_lat);
        }

        if (mj_lat != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(mj_lat).visible(true).draggable(false).
                    icon(BitmapDescriptorFactory.fromResource(R.mipmap.myaddr)).anchor(0.8f, 0.8f);
            marker = aMap.addMarker(markerOptions);

            locationList.add(mj_lat);
        }
        if (marker1 != null) {
            marker1.destroy();
        }
        if (sj_lat != null) {
            MarkerOptions markerOptions1 = new MarkerOptions();
            markerOptions1.position(sj_lat).visible(true).draggable(false).
                    icon(BitmapDescriptorFactory.fromResource(R.mipmap.shangjia)).anchor(0.8f, 0.8f);
            marker1 = aMap.addMarker(markerOptions1);
            locationList.add(sj_lat);
        }
        AddPolyline();
    }

    /**
     * Each call adds a new dotted red line, width 5, through locationList in list order. Older
     * lines are removed only by aMap.clear() in updateMap.
     */
    private void AddPolyline() {
        Log.w("绘制曲线", locationList.size() + "条");
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(locationList);
        polylineOptions.setDottedLine(true).visible(true).color(Color.RED).width(5);
        aMap.addPolyline(polylineOptions);
    }


    //生命周期管理
    @Override
    public void onResume() {
        // MapView needs every lifecycle call forwarded to it, so onResume, onPause,
        // onSaveInstanceState and onDestroy each pass theirs on.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown here stops it from writing to the views of a destroyed
        // activity.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        destroyLocation();
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    //销毁定位
    public static void destroyLocation() {
        // Clearing both static fields makes a second call do nothing and lets a later instance
        // create a new client.
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    /**
     * Dispatches every tap on this screen by view id. Most cases use fields that the last
     * orderDetial response filled in.
     */
    @OnClick({R.id.tuikuan_comment_4, R.id.txjf_fanhui_xiugai, R.id.daifu_deial_tv_click_zhankai, R.id.rv_ziqi_or_shohuo, R.id.daifu_detial_tel_distriment, R.id.daifu_deial_order_gz, R.id.daifu_deial_go_zhifu, R.id.label_expand_group_zoqu, R.id.daifu_wl_order_ll})
    public void oncklick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai://返回
                finish();
                break;
            case R.id.tuikuan_comment_4://退款/退货
                popwindow(tuikuan_content);
                break;
            case R.id.daifu_detial_tel_distriment://电话
                // An empty or null phone shows a toast instead of opening the dialer.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "暂无商家电话");

                } else {
                    getPhoneId(mobile);
                }
                break;
            case R.id.daifu_deial_order_gz://订单跟踪
                popwindowGoodsState();
                break;
            case R.id.daifu_deial_tv_click_zhankai://查看全部+收起
                // Switches between the collapsed and expanded label and icon. The shown rows
                // change only when there are more than two goods, because with two or fewer the
                // list already shows all of them.
                if (!aBoolean) {
                    daifuDeialTvClickZhankai.setText("收起全部");
                    aBoolean = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.open_dingdan);
                    // setCompoundDrawables draws using the drawable's own bounds, so the bounds
                    // must be set first or the icon has no size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    daifuDeialTvClickZhankai.setCompoundDrawables(null, null, drawable, null);
                    if (data2.size() > 2) {
                        data = data2;
                    }
                    Log.w("data长度", data.size() + "");
                } else {
                    daifuDeialTvClickZhankai.setText("展开全部");
                    aBoolean = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.down_dd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    daifuDeialTvClickZhankai.setCompoundDrawables(null, null, drawable, null);
                    if (data2.size() > 2) {
                        data = data2.subList(0, 2);
                    }
                }

                // The adapter reads data again on every getCount and getView, so notifying it is
                // enough after swapping the list.
                goods_list.notifyDataSetChanged();
                break;
            case R.id.label_expand_group_zoqu://去商店或者秒杀
                // Platform seckill orders go to the seckill page. Other orders hand the shop id
                // over through ACache rather than an intent extra.
                if (is_xiaosha) {
                    startActivity(new Intent(this, Miaosha_MainActivity.class));
                } else {
                    aCache.put("dianpu_id", dianpu_id);
                    Intent intent = new Intent(this, Dianpu_MainActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rv_ziqi_or_shohuo://地图
                // Only pick-up orders have a navigation URL, so taps on other orders do nothing.
                if (zti_boo) {
                    aCache.put("daohang_url", str_dh);
                    Intent intent = new Intent(this, daohang_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.daifu_deial_go_zhifu://去支付
                // The action depends on the button's current label: "去支付" opens the payment page,
                // "删除订单" asks the server to delete the order, and any other label does nothing.
                if ("去支付".equals(daifuDeialGoZhifu.getText().toString().trim())) {
                    if (TextUtils.isEmpty(payUrl)) {
                        ToastUtil.show(this, "支付地址为空");
                    } else {
                        aCache.put("zhifujiemian_url", payUrl);
                        Intent intent = new Intent(this, zhifu_MainActivity.class);
                        startActivity(intent);
                    }
                } else if ("删除订单".equals(daifuDeialGoZhifu.getText().toString().trim())) {
                    dingdan_shanchu(order_id, "userDel");
                }
                break;
            case R.id.daifu_wl_order_ll://物流详情
                // The order id and the seckill goods id are passed as intent extras.
                Intent intent_wl = new Intent(this, PingTaiMiaoShaWLDetialActivity.class);
                intent_wl.putExtra("skillId", miaohsa_str);
                intent_wl.putExtra("orderId", order_id);
                startActivity(intent_wl);
                break;
        }
    }

    /**
     * Posts User.orderStatusSetting with the given type. Only "userDel" has a follow-up: on code 0
     * it shows a toast and closes the screen. Other types and non-zero codes produce no visible
     * result.
     */
    public void dingdan_shanchu(String order_id, String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "User.orderStatusSetting");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        params.put("type", type);
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(getApplicationContext(), params, KeyConstants.str_common_url, UserDetialMessagesJB.class, "确认收货");
        okgo.callBack(new Cc<UserDetialMessagesJB>() {
            @Override
            public void CallBack(UserDetialMessagesJB tClass) {
                if (tClass.getCode() == 0) {
                    if ("userDel".equals(type)) {
                        ToastUtil.show(DtialDaifuActivity.this, "删除成功");
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Posts User.orderInfo and, on code 0, copies the response into the views and fields. Non-zero
     * codes leave the screen and all fields as they were. Later taps rely on what this method
     * stores.
     */
    public void orderDetial(String order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.orderInfo");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", order_id);
        OkHttp okgo = new OkHttp();
        okgo.okgohttp(this, params, KeyConstants.str_common_url, DaifuDeTialJB.class, "订单详情");
        okgo.callBack(new Cc<DaifuDeTialJB>() {
            @Override
            public void CallBack(DaifuDeTialJB tClass) {
                if (tClass.getCode() == 0) {
                    Log.e("秒杀", tClass.getData().getModel() + "");
                    // Pick-up orders and model-2 orders both hide the order tracking button.
                    if ("1".equals(tClass.getData().getIsZtOrder())) {
                        daifuDeialOrderGz.setVisibility(View.GONE);
                    }
                    if (2 == tClass.getData().getModel()) {
                        daifuDeialOrderGz.setVisibility(View.GONE);
                        is_common_maiosha = true;
                        Log.e("秒杀", "111");
                    }

                    // A refund status of "0" hides the refund button. Any other value shows it and
                    // keeps the cause for the popup.
                    if ("0".equals(tClass.getData().getRefundStatus())) {
                        tuikuanComment4.setVisibility(View.GONE);
                    } else {
                        tuikuanComment4.setVisibility(View.VISIBLE);
                        tuikuan_content = tClass.getData().getRefundCause();

                    }
                    // getShopInfo() is dereferenced without a check here and several times below.
                    dianpu_id = tClass.getData().getShopInfo().getShopId();
                    blckTvConntentDaifu.setText(tClass.getData().getOrderStatusTxt());

                    daifuDetialGoodsNumberAndAllprice.setText("共" + tClass.getData().getGoodsNumber()
                            + "件商品" + tClass.getData().getGoodsAmount() + "元");
                    long time = System.currentTimeMillis();//当前时间
                    long expireTime = tClass.getData().getExpireTime();//获取时间
                    // expireTime is in seconds and is scaled to milliseconds before the current
                    // time is subtracted. For example, if expireTime is 1,600 s and now is
                    // 1,000,000 ms, cha_time = 1,600,000 − 1,000,000 = 600,000 ms, a ten-minute
                    // countdown. An expired order gives a negative value.
                    long cha_time = expireTime * 1000 - time;
                    Log.w("daifu_time", "当前时间= " + time + " 获取时间= " + expireTime * 1000 + "差值= " + cha_time);
                    // The countdown ticks every 1000 ms and is given the countdown text, the
                    // status text and the pay button. The previous countdown is cancelled before
                    // each call to orderDetial starts another one.
                    if (timeCountUtil != null) {
                        timeCountUtil.cancel();
                    }
                    timeCountUtil = new TimeCountUtiDaiFu(DtialDaifuActivity.this,
                            cha_time, 1000, daifuDetialCountDownTime, blckTvConntentDaifu, daifuDeialGoZhifu);
                    timeCountUtil.start();

                    Log.e("预约时间", tClass.getData().getYyTime() + "");
                    // The appointment row is shown only when the response has an appointment time.
                    if (TextUtils.isEmpty(tClass.getData().getYyTime())) {
                        rvYuyueTime.setVisibility(View.GONE);
                    } else {
                        rvYuyueTime.setVisibility(View.VISIBLE);
                        yuyueDetialTvMakeOrderTime.setText(tClass.getData().getYyTime());
                    }

                    // Receipt "0" hides the invoice block. Type "1" (个人) hides the title and tax
                    // number rows. Type "2" (企业) shows both. Any other type keeps whatever label
                    // the view already had. The tax number text is set in every case, even when
                    // its row is hidden.
                    if ("0".equals(tClass.getData().getIsReceipt())) {
                        daifuDetialLlIsFp.setVisibility(View.GONE);
                    } else {
                        daifuDetialLlIsFp.setVisibility(View.VISIBLE);
                        if ("1".equals(tClass.getData().getReceiptTxt().getType())) {
                            daifuDetialTvFpLeixing.setText("个人");
                            daifuDetialTvFpTaitou.setVisibility(View.GONE);
                            llIsCommpanyFpShuihao.setVisibility(View.GONE);
                        } else if ("2".equals(tClass.getData().getReceiptTxt().getType())) {
                            daifuDetialTvFpLeixing.setText("企业");
                            llIsCommpanyFpShuihao.setVisibility(View.VISIBLE);
                            daifuDetialTvFpTaitou.setVisibility(View.VISIBLE);
                            daifuDetialTvFpTaitou.setText(tClass.getData().getReceiptTxt().getName());
                        }
                        daifuDetialTvFpShuihao.setText(tClass.getData().getReceiptTxt().getSn());
                    }

                    daifuDetialTvOnLineZhifuMothed.setText(tClass.getData().getPayTypeTxt());
                    // An empty shopId marks a platform seckill order. The first goods item must
                    // exist because its goods_id is read here. The logistics row appears only when
                    // postSn is present.
                    if (TextUtils.isEmpty(tClass.getData().getShopInfo().getShopId())) {//shopId为空时平台秒杀
                        miaohsa_str = tClass.getData().getGoodsList().get(0).getGoods_id();
                        is_xiaosha = true;
                        daifuDetialTvCompanyNameTv.setText("平台秒杀");
                        daifuDeialOrderGz.setVisibility(View.GONE);
                        if(TextUtils.isEmpty(tClass.getData().getPostSn())){
                            daifuWlOrderLl.setVisibility(View.GONE);
                        }else{
                            daifuWlOrderLl.setVisibility(View.VISIBLE);
                            daifuWlOrderTvNumberSn.setText(tClass.getData().getPostSn());
                        }


                    } else {
                        daifuDetialTvCompanyNameTv.setText(tClass.getData().getShopInfo().getName());
                    }
                    daifuDetialTvYouhuiquanValue.setText("-¥" + tClass.getData().getDiscountAmount());
                    daifuDetialTvPostMothed.setText(tClass.getData().getPostTypeTxt());
                    mobile = tClass.getData().getShopInfo().getTelephone();
                    payUrl = tClass.getData().getPayUrl();
                    daifuDetialLlOrPeisong.setVisibility(View.VISIBLE);
                    daifuDetialPeisongMonery.setText("¥" + tClass.getData().getFee());
                    // The non-short-circuit | evaluates both checks, which is harmless because
                    // equals accepts null. Tips of "0.00" or an empty value hide the row. Tips of
                    // "3.50" show "¥3.50".
                    if (TextUtils.isEmpty(tClass.getData().getTips()) | "0.00".equals(tClass.getData().getTips())) {
                        rvDaifuDetialPeisongJiajiFeiyong1111.setVisibility(View.GONE);
                    } else {
                        rvDaifuDetialPeisongJiajiFeiyong1111.setVisibility(View.VISIBLE);
                        daifuDetialPeisongJiajiFeiyong.setVisibility(View.VISIBLE);
                        daifuDetialPeisongJiajiFeiyong.setText("¥" + tClass.getData().getTips());
                    }

                    // The user address is the default. A pick-up order overwrites it below with
                    // the shop address.
                    daifuDetialZitiAddress11122.setText(tClass.getData().getUserAddress());

                    // Post types "20" and "10" get the same delivery layout. Only "30" (pick-up)
                    // shows the pick-up time, the shop address and the navigation arrow, and
                    // enables navigation.
                    if ("20".equals(tClass.getData().getPostType())) {
                        daifuDetialLlOrZiti.setVisibility(View.GONE);
                        ziquOrShouhuoTvAddress.setText("收货地址");
                    } else if ("10".equals(tClass.getData().getPostType())) {
                        daifuDetialLlOrZiti.setVisibility(View.GONE);
                        ziquOrShouhuoTvAddress.setText("收货地址");
                    } else if ("30".equals(tClass.getData().getPostType())) {
                        zti_boo = true;
                        str_dh = tClass.getData().getGdUrl();
                        jiantouDoahangZiti.setVisibility(View.VISIBLE);
                        daifuDetialLlOrZiti.setVisibility(View.VISIBLE);
                        textView2Daifu.setText("自取时间");
                        daifuDetialZitiTime.setText(tClass.getData().getZqTimeTxt());
                        daifuDetialZitiAddress11122.setText(tClass.getData().getShopInfo().getAddress());
                        ziquOrShouhuoTvAddress.setText("自取地址");
                        daifuDetialZitiTel.setText(tClass.getData().getMobile());
                        jiantouDoahangZiti.setVisibility(View.VISIBLE);
                    }

                    daifuDetialTotalMoney.setText("¥" + tClass.getData().getAmount());
                    daifuDetialTvFukuanTime.setText(tClass.getData().getPayTimeTxt());//付款时间
                    daifuDetialTvMakeOrderTime.setText(tClass.getData().getCreateTimeTxt());
                    daifuDetialOrderNumber.setText(tClass.getData().getOrderSn());
                    // The deal-time row is shown only once a finish time is present.
                    if (TextUtils.isEmpty(tClass.getData().getFinishTimeText())) {
                        rvChengjiaoshijianDaizhifu.setVisibility(View.GONE);
                    } else {
                        rvChengjiaoshijianDaizhifu.setVisibility(View.VISIBLE);
                        daifuDetialTvChengjiaoTime.setText(tClass.getData().getFinishTimeText());
                    }
                    daifuDetialTvPeizhu.setText(tClass.getData().getMsg());

                    data2 = tClass.getData().getGoodsList();
                    // The list shows the first two goods while collapsed and all goods while
                    // expanded, matching the label state kept in aBoolean.
                    if (data2.size() > 2) {
                        data = aBoolean ? data2 : data2.subList(0, 2);
                        daifuDeialLlClickZhankai.setVisibility(View.VISIBLE);
                    } else {
                        daifuDeialLlClickZhankai.setVisibility(View.GONE);
                        data = data2;
                    }
                    Log.w("data长度", data.size() + "");
                    // A new adapter is attached every time. It reads the data field that was set
                    // just above.
                    goods_list = new GoodsOrdersAdapter();
                    daifuDetialCustomListview.setAdapter(goods_list);
                    goods_list.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in. Request code 2 must match the case
     * in onRequestPermissionsResult, which places the call once the request is answered.
     */
    public void getPhoneId(String mobile) {
        TelephonyManager phoneMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);//获取系统服务
        // Below API 23 the dialer is opened directly, with no runtime permission check.
        if (Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            //判断是否有权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
            } else {
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mobile);
                intent1.setData(data);
                startActivity(intent1);
            }
        } else {
            Intent intent1 = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mobile);
            intent1.setData(data);
            startActivity(intent1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 2 comes from getPhoneId.
        switch (requestCode) {
            case 2:
                // When granted, the permission is checked once more and requested again if it is
                // still missing. The dialer below opens either way.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        //请求权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                    }
                }
                // Uses the field mobile, because the number passed to getPhoneId is not kept.
                // The dialer needs no permission, so it opens whether or not the request was granted.
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mobile);
                intent1.setData(data);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Goods rows backed by the outer data field, so swapping data and notifying is enough to
     * change what is shown.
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
            Log.w("data长度2", data.size() + "");
            // A recycled row is reused, but its child views are looked up again on every call.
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
            // Thumbnails are loaded with rounded corners (radius 10, margin 0) through the
            // application context.
            Glide.with(getApplicationContext()).load(data.get(position).getThumb())
                    .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(list_goods_iv);
            ll_daifu_detial_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("is_common_maiosha", String.valueOf(is_common_maiosha));
                    // Platform seckill and model-2 orders put shangpin_qubie "2", other orders put
                    // "1". The goods id is passed through ACache in every case.
                    if (is_xiaosha) {
                        aCache.put("shangpin_qubie", "2");
                        aCache.put("shangpin_ID", data.get(position).getGoods_id());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                        startActivity(intent);
                    } else if (is_common_maiosha) {
                        Log.e("秒杀","111");
                        aCache.put("shangpin_qubie", "2");
                        aCache.put("shangpin_ID", data.get(position).getGoods_id());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                        startActivity(intent);
                    } else {
                        aCache.put("shangpin_qubie", "1");
                        aCache.put("shangpin_ID", data.get(position).getGoods_id());
                        Intent intent = new Intent(DtialDaifuActivity.this, Shangpin_xiangqing_MainActivity.class);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Back-key down removes any pending myrunnable before finishing. Returning true stops the
     * default back handling from running as well.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            myhandler.removeCallbacks(myrunnable);
            this.finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs updateMap when posted. The back key removes it from the queue.
     */
    Handler myhandler = new Handler();
    Runnable myrunnable = new Runnable() {
        public void run() {
            updateMap();
        }
    };

    /**
     * Builds the bottom popup for the order status timeline. xRecyclerView is assigned before
     * getRefundReason starts, and its callback fills that list and may dismiss this popup. The dim
     * is applied only when the callback finds entries, and the dismiss listener restores full
     * opacity.
     */
    public void popwindowGoodsState() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop, null);
        xRecyclerView = (XRecyclerView) popupView.findViewById(R.id.pop_xv);
        RelativeLayout rr_order_gz_x_click = (RelativeLayout) popupView.findViewById(R.id.rr_order_gz_x_click);
        rr_order_gz_x_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindowGoods.dismiss();
            }
        });
        getRefundReason();
        mPopupWindowGoods = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowGoods.setTouchable(true);
        mPopupWindowGoods.setOutsideTouchable(false);
        mPopupWindowGoods.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindowGoods.setAnimationStyle(R.style.touxiang_PopupAnimation);
        mPopupWindowGoods.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupWindowGoods.setOnDismissListener(new popupDismissListener());
    }

    /**
     * Shared by both popups. Dismissing either one sets the window back to full opacity with no
     * dim.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    /**
     * Sets the activity window's alpha. A value of exactly 1 removes the dim-behind flag, and any
     * other value, such as 0.5 from the popups, adds it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //不是完全透明的时候  给黑色阴影
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);

    }


    /**
     * Posts User.getOrderStatusList and puts the entries into the tracking popup's list. An empty
     * list shows "暂无订单跟踪" and closes the popup. A non-empty list dims the screen behind it.
     * Non-zero codes change nothing.
     */
    public void getRefundReason() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "User.getOrderStatusList");
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        map.put("orderId", order_id);
        OkHttp okhttp = new OkHttp();
        okhttp.okgohttp(this, map, KeyConstants.str_common_url, PopOrderIB.class, "订单时间段列表");
        okhttp.callBack(new Cc<PopOrderIB>() {
            @Override
            public void CallBack(PopOrderIB tClass) {
                if (tClass.getCode() == 0) {
                    CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(DtialDaifuActivity.this);
                    customLinearLayoutManager.setScrollEnabled(true);
                    mAdapter = new TraceAdapterOrderGZ(DtialDaifuActivity.this, tClass.getData());
                    xRecyclerView.setLayoutManager(customLinearLayoutManager);
                    xRecyclerView.setAdapter(mAdapter);
                    if (tClass.getData().size() == 0) {
                        ToastUtil.show(DtialDaifuActivity.this, "暂无订单跟踪");
                        mPopupWindowGoods.dismiss();
                    } else {
                        backgroundAlpha(0.5f);
                    }
                }
            }
        });
    }

    /**
     * Shows the given refund cause in a bottom popup. Unlike the tracking popup, it dims the
     * screen at once, before the popup is shown.
     */
    public void popwindow(String content) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_tuikuan, null);
        RelativeLayout rr_order_gz_x_click = (RelativeLayout) popupView.findViewById(R.id.rr_order_gz_x_click_tuikuan);
        TextView tv_content_reback = (TextView) popupView.findViewById(R.id.tv_content_reback);
        tv_content_reback.setText(content);
        rr_order_gz_x_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field holds the popup created below. That popup exists before any tap can
                // reach this listener.
                getmPopupWindowDetial.dismiss();
            }
        });
        getmPopupWindowDetial = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        getmPopupWindowDetial.setOutsideTouchable(false);
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        backgroundAlpha(0.5f);
        getmPopupWindowDetial.setAnimationStyle(R.style.touxiang_PopupAnimation);
        getmPopupWindowDetial.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        getmPopupWindowDetial.setOnDismissListener(new popupDismissListener());
    }
}
