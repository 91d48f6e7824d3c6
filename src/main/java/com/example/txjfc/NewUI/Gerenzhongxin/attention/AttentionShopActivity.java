/*
 * Shows the signed-in user's followed shops in a two-tab list that pages through the
 * User.getFavShopList API. The first tab (aBoolean true, flag "0") needs the device position:
 * onCreate starts a one-shot AMap location, and the listener stores longitude and latitude in
 * str_jin/str_wei and then loads page 1. The second tab (flag "1") loads without waiting for a
 * location. huoqu_guanzhu rebuilds data and a fresh MesAdapter for page 1 and appends to them for
 * later pages. Pull-to-refresh and load-more go through loadData and myHandler, which reset or
 * advance ye before fetching. Each row's cancel button posts User.delFavShop and reloads page 1.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.attention;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.attention.adapter.AttentionShopAdapter;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.constomerTelJB;
import com.example.txjfc.NewUI.Gerenzhongxin.collection.guanzhu_vo;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.CustomListView;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.QQRefreshHeader;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.RefreshLayout;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class AttentionShopActivity extends AppCompatActivity {
    private static final String TAG = "AttentionShopActivity";
    private ImageView txjf_fanhui;
    private LinearLayout wushuju;
    private TextView wushuju_zi;
    private ACache aCache;
    private ZLoadingDialog dialog22;
    private CustomListView list;
    private ArrayList<HashMap<String, Object>> data, data2;
    /**
     * Current page of the shop list. It is 0 until the first load, set to 1 on refresh, tab switch
     * or unfollow, and incremented by one for each load-more.
     */
    private int ye = 0;
    /**
     * Longitude and latitude strings from the last successful location. They stay null until one
     * succeeds, and huoqu_guanzhu will not send flag "0" while str_jin is null.
     */
    String str_jin, str_wei;
    private AMapLocation aMapLocation;
    private String ADDRESS_STR_gd, Province_STR;
    /**
     * Static, so one client is shared across instances of this activity; locationedGD replaces it
     * and destroyLocation releases it.
     */
    public static AMapLocationClient mLocationClient = null;  //高德客户端
    public static AMapLocationClientOption mLocationOption = null;  //高德定位
    private MesAdapter adapter;
    /**
     * True while the first tab is selected. It decides the flag sent to the list and delete APIs,
     * which refresh path runs, and whether the price, distance and sales fields are shown in each
     * row.
     */
    private boolean aBoolean = true;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.qjd_zonghe_tv_1)
    TextView qjdZongheTv1;
    @BindView(R.id.shueye_line_1)
    View shueyeLine1;
    @BindView(R.id.qjd_111)
    LinearLayout qjd111;
    @BindView(R.id.qjd_zonghe_tv_2)
    TextView qjdZongheTv2;
    @BindView(R.id.shueye_line_2)
    View shueyeLine2;
    @BindView(R.id.qjd_222)
    LinearLayout qjd222;
    private AttentionShopAdapter attentionShopAdapter;
    private float send_rating;


    /**
     * Handles tab switching and going back. Selecting a tab moves the underline and the red text
     * colour to it, records the tab in aBoolean and fetches page 1 with that tab's flag. For the
     * first tab this may start a location request instead, if no position is known yet.
     */
    @OnClick({R.id.qjd_111, R.id.qjd_222, R.id.txjf_fanhui_xiugai, R.id.txjf_back_activity})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                this.finish();
                break;
            case R.id.qjd_111:
                shueyeLine1.setVisibility(View.VISIBLE);
                shueyeLine2.setVisibility(View.GONE);
                qjdZongheTv2.setTextColor(getResources().getColor(R.color.qjd_tv_gray));
                qjdZongheTv1.setTextColor(getResources().getColor(R.color.new_rad));
                ye = 1;
                aBoolean = true;
                huoqu_guanzhu(1, "0");
                break;
            case R.id.qjd_222:
                shueyeLine1.setVisibility(View.GONE);
                shueyeLine2.setVisibility(View.VISIBLE);
                qjdZongheTv1.setTextColor(getResources().getColor(R.color.qjd_tv_gray));
                qjdZongheTv2.setTextColor(getResources().getColor(R.color.new_rad));
                ye = 1;
                aBoolean = false;

                huoqu_guanzhu(1, "1");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_goods);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        list = (CustomListView) findViewById(R.id.guanzhu_list);
        aCache = ACache.get(AttentionShopActivity.this);
        txjfTitileContent.setText("关注店铺");
        data = new ArrayList<HashMap<String, Object>>();
        dialog22 = new ZLoadingDialog(this);
        // The dialog is shown by locationedGD while locating and is dismissed by the location
        // listener or by huoqu_guanzhu.
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.GRAY)
                .setHintText("定位中...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setCanceledOnTouchOutside(false);
        init_wushuju();
        locationedGD();
    }


    /**
     * Wires the pull-to-refresh layout around the empty-state view, which starts hidden. A pull
     * waits 3000 ms and then resets to page 1. The first tab relocates, because the location
     * listener is what triggers its fetch; the second tab fetches directly.
     */
    private void init_wushuju() {
        wushuju = (LinearLayout) findViewById(R.id.txjf_yin_zong);
        wushuju.setVisibility(View.GONE);
        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.txjf_wushuju);
        wushuju_zi = (TextView) findViewById(R.id.txjf_yin_zi);
        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        ye = 1;
                        if (aBoolean) {
                            //定位
                            locationedGD();
                        } else {
                            huoqu_guanzhu(1, "1");
                        }
                    }
                }, 3000);
            }
        });
        QQRefreshHeader header = new QQRefreshHeader(this);
        refreshLayout.setRefreshHeader(header);
    }

    /**
     * 获取关注店铺列表
     *
     * @param ye   页码
     * @param type 店铺类型标志
     */
    public void huoqu_guanzhu(final int ye, final String type) {
        // Closes the locating dialog before the request, so it does not stay up when this is
        // called from the location listener.
        dialog22.dismiss();
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.getFavShopList");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        // Page size: each request asks for up to 15 shops, so page 2 starts at the 16th shop.
        params.put("number", "15");
        params.put("page", "" + ye);

        // Flag "1" always sends the fixed lng/lat below. Any other flag sends the last located
        // str_jin/str_wei; until a location succeeds it starts locating instead.
        if ("1".equals(type)) {
            params.put("lng", "117.11337");
            params.put("lat", "36.662591");
        } else {
            if (str_jin == null) {
                locationedGD();
                return;
            }
            params.put("lng", str_jin);
            params.put("lat", str_wei);
        }
        params.put("flag", type);
        OkHttp<guanzhu_vo> okgo = new OkHttp<guanzhu_vo>();
        okgo.okgohttp2(AttentionShopActivity.this, params, KeyConstants.str_common_url, guanzhu_vo.class, "关注店铺列表");
        okgo.callBack(new Cc<guanzhu_vo>() {
            @Override
            public void CallBack(guanzhu_vo tClass) {
                Log.e("zxf", "CallBack:关注-- " + tClass.toString());
                // The parameter ye, not the field, decides between replace and append. Page 1 with
                // zero shops shows the "no followed shops" view and hides the list.
                if (ye == 1) {
                    if (tClass.getData().size() == 0) {
                        wushuju_zi.setText("暂时没有关注店铺");
                        wushuju.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                    } else {
                        list.setVisibility(View.VISIBLE);
                        wushuju.setVisibility(View.GONE);
                        // The rows are rebuilt from scratch, and a new adapter is set each time,
                        // so the list shows only this response after a refresh.
                        data.clear();
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("guanzhu_ID", tClass.getData().get(i).getId());
                            map.put("guanzhu_img", tClass.getData().get(i).getLogo_url());
                            map.put("guanzhu_biaoti", tClass.getData().get(i).getName());
                            map.put("guanzhu_chuan_id", tClass.getData().get(i).getId());
                            map.put("guanzhu_chuan_id_goods", tClass.getData().get(i).getId());
                            map.put("guanzhu_qisong", tClass.getData().get(i).getPost_price());
                            map.put("guanzhu_yueshou", tClass.getData().get(i).getMonth_sale_number());
                            map.put("guanzhu_advance", tClass.getData().get(i).getDistance());
                            map.put("guanzhu_score", tClass.getData().get(i).getScore());
                            data.add(map);
                        }
                        adapter = new MesAdapter();
                        WZjianT();
                        list.setAdapter(adapter);
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Header and footer rows of a ListView report id -1 and are
                                // skipped. position - 1 turns a list position into a data index,
                                // assuming one header row ahead of the data: list position 1 opens
                                // data.get(0).
                                if (id != -1) {
                                    // The type captured when this page was loaded picks the target
                                    // screen. The shop id is passed through the ACache key that
                                    // screen reads, not through the Intent.
                                    if ("1".equals(type)) {
                                        aCache.put("qjd_shop_id", String.valueOf(data.get(position - 1).get("guanzhu_ID")));
                                        Intent intent = new Intent(AttentionShopActivity.this, Flagship_store_homepageActivity.class);
                                        startActivity(intent);
                                    } else {
                                        aCache.put("dianpu_id", "" + data.get(position - 1).get("guanzhu_ID"));
                                        Intent intent = new Intent(AttentionShopActivity.this, Dianpu_MainActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }

                } else {
                    // Later pages append to data and refresh the adapter built on page 1. An empty
                    // page leaves the list unchanged. Appended rows do not carry the
                    // guanzhu_chuan_id_goods key.
                    if (tClass.getData().size() != 0) {
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("guanzhu_ID", tClass.getData().get(i).getId());
                            map.put("guanzhu_img", tClass.getData().get(i).getLogo_url());
                            map.put("guanzhu_biaoti", tClass.getData().get(i).getName());
                            map.put("guanzhu_chuan_id", tClass.getData().get(i).getId());
                            map.put("guanzhu_qisong", tClass.getData().get(i).getPost_price());
                            map.put("guanzhu_yueshou", tClass.getData().get(i).getMonth_sale_number());
                            map.put("guanzhu_advance", tClass.getData().get(i).getDistance());
                            map.put("guanzhu_score", tClass.getData().get(i).getScore());
                            data.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });


    }

    /**
     * Connects the list's own pull-down and load-more gestures to loadData. It is called each time
     * page 1 is rebuilt.
     */
    private void WZjianT() {
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData(0);
            }
        });

        //加载更多事件
        list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }

    /**
     * These values are the message codes sent from loadData's worker thread and handled in
     * myHandler.
     */
    private static final int REFRESH_DATA_FINISH = 11; // 刷新加载结束
    private static final int LOAD_DATA_FINISH = 10; // 加载更多结束

    /**
     * 刷新加载更多
     *
     * @param type 0刷新，1加载更多
     */
    public void loadData(final int type) {
        // A worker thread sleeps 2 s and then posts one message to myHandler. No data is fetched
        // here; the main-thread handler performs the request. Any type other than 0 or 1 sends
        // nothing.
        new Thread() {
            @Override
            public void run() {
                switch (type) {
                    default:
                        //模拟联网数据更新数据
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (type == 0) {
                            //刷新完成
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
     * 线程通信Handler
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Ends the pull-down animation and reloads page 1 with the current tab's flag.
                case REFRESH_DATA_FINISH:
                    //刷新完毕
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    list.onRefreshComplete();
                    ye = 1;
                    if (aBoolean) {
                        huoqu_guanzhu(1, "0");
                    } else {
                        huoqu_guanzhu(1, "1");
                    }
                    break;

                // Ends the load-more animation and requests the next page. For example, after page
                // 1 ye becomes 2 and up to 15 more shops are appended.
                case LOAD_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    list.onLoadMoreComplete();
                    ye = ye + 1;
                    if (aBoolean) {
                        huoqu_guanzhu(ye, "0");
                    } else {
                        huoqu_guanzhu(ye, "1");
                    }
                    break;
            }
        }
    };

    //高德定位
    public void locationedGD() {
        // Each call releases the previous client and stores a new one in the static
        // mLocationClient. destroyLocation releases the one stored last.
        destroyLocation();
        // The dialog is shown before the client starts, and the listener dismisses it on every
        // outcome.
        dialog22.show();
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(locationListener);
        mLocationOption = new AMapLocationClientOption();
        // Requests one high-accuracy fix that includes the street address and skips the cached
        // position, with a 30 s network timeout. After that single result the listener fires once.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(30000);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 获取当前定位信息
     */
    private ArrayList<LatLng> locationList = new ArrayList<LatLng>(); // 纬度集合
    /**
     * On a successful fix, records the coordinates and reloads page 1 of the first tab. If the
     * second tab was chosen meanwhile, the coordinates are kept for a later first-tab request and
     * nothing is fetched.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // On a non-zero error code nothing is fetched and "定位失败" is shown. A null
                // result also shows "定位失败".
                if (aMapLocation.getErrorCode() == 0) {
                    Log.e("dg_地址", aMapLocation.getAddress());
                    Log.e("dg_纬度", String.valueOf(aMapLocation.getLatitude()));
                    Log.e("dg_经度", String.valueOf(aMapLocation.getLongitude()));
                    Log.e("dg_国家信息", aMapLocation.getCountry());
                    Log.e("dg_省信息", aMapLocation.getProvince());
                    Log.e("dg_城市信息", aMapLocation.getCity());
                    Log.e("dg_城区信息", aMapLocation.getDistrict());
                    Log.e("dg_街道信息", aMapLocation.getStreet());
                    Log.e("dg_街道门牌号信息", aMapLocation.getStreetNum());
                    Log.e("dg_城市编码", aMapLocation.getCityCode());
                    Log.e("dg_地区编码", aMapLocation.getAdCode());
                    Log.e("dg_AOI信息", aMapLocation.getAoiName());
                    Log.e("dg_建筑物Id", aMapLocation.getBuildingId());
                    Log.e("dg_楼层", aMapLocation.getFloor());
                    // The address and coordinate strings are built only for the log line below;
                    // nothing else here reads them.
                    ADDRESS_STR_gd = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() +
                            aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getAoiName();
                    Province_STR = " 维度D:" + aMapLocation.getLatitude() + "经度D:" + aMapLocation.getLongitude();
                    Log.e("定位成功信息：", ADDRESS_STR_gd + "经纬度:" + Province_STR);
                    str_jin = "" + aMapLocation.getLongitude();
                    str_wei = "" + aMapLocation.getLatitude();
                    if (aBoolean) {
                        ye = 1;
                        huoqu_guanzhu(1, "0");
                    }
                } else {
                    Log.e("AmapError", "location Error, code " + aMapLocation.getErrorCode());
                    ToastUtil.show(AttentionShopActivity.this, "定位失败");
                }
                dialog22.dismiss();
            } else {
                dialog22.dismiss();
                Log.e("AmapError", "location Error, aMapLocation is null");
                ToastUtil.show(AttentionShopActivity.this, "定位失败");
            }
        }
    };

    /**
     * Releases the stored client and clears both static references. When no client is stored a
     * call does nothing, so it can run both before relocating and in onDestroy.
     */
    public static void destroyLocation() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any pending location request before the activity is torn down, so the listener
        // does not fire on a destroyed screen.
        destroyLocation();
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Binds the shared data rows to list_guanzhu_list views. getCount and getItem read data
     * directly, so appending rows and calling notifyDataSetChanged is enough to show them.
     */
    class MesAdapter extends BaseAdapter {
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
        public View getView(int position, View convertView, ViewGroup arg2) {
            final HashMap<String, Object> map = data.get(position);
            // Recycled row views are reused, but their children are looked up again on every bind.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_guanzhu_list, null);
            }
            TextView attention_tv_attention_shop_name = (TextView) convertView.findViewById(R.id.attention_tv_attention_shop_name);//店铺名称
            TextView attention_qisong_jinge = (TextView) convertView.findViewById(R.id.attention_qisong_jinge);//起送金额
            ImageView attention_iv_shop_attention = (ImageView) convertView.findViewById(R.id.attention_iv_shop_attention);//头像
            RatingBar attention_rating_bar = (RatingBar) convertView.findViewById(R.id.attention_rating_bar);//评分
            TextView attention_advance_qianmi = (TextView) convertView.findViewById(R.id.attention_advance_qianmi);//距离
            TextView attention_yuehsou_all_number = (TextView) convertView.findViewById(R.id.attention_yuehsou_all_number);//月售
            TextView tv_come_on_cancle = (TextView) convertView.findViewById(R.id.tv_come_on_cancle);//取消

            attention_tv_attention_shop_name.setText(map.get("guanzhu_biaoti").toString());
            // Only first-tab rows show the minimum order price, distance and monthly sales;
            // second-tab rows hide those three views.
            if (aBoolean) {
                attention_qisong_jinge.setText("起送¥" + map.get("guanzhu_qisong").toString());
                attention_advance_qianmi.setText(map.get("guanzhu_advance").toString());
                attention_yuehsou_all_number.setText("月售" + map.get("guanzhu_yueshou").toString() + "笔");
            } else {
                attention_qisong_jinge.setVisibility(View.INVISIBLE);
                attention_advance_qianmi.setVisibility(View.INVISIBLE);
                attention_yuehsou_all_number.setVisibility(View.INVISIBLE);
            }

            // The score is read as text and parsed, so a value that is not a decimal string makes
            // Float.parseFloat throw here.
            attention_rating_bar.setStar(Float.parseFloat(map.get("guanzhu_score").toString()));
            attention_rating_bar.setClickable(false);


            // The logo is loaded with the application context and cropped to a square before being
            // placed in the avatar view.
            Glide.with(getApplicationContext()).load(map.get("guanzhu_img").toString()).bitmapTransform(new CropSquareTransformation(getApplicationContext())).into(attention_iv_shop_attention);


            // Unfollows this row's shop with the flag of the current tab. Only response code 0
            // shows the toast and reloads page 1; other codes leave the list as it is.
            tv_come_on_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<>();
                    params.put("method", "User.delFavShop");
                    params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
                    params.put("shopId", "" + String.valueOf(map.get("guanzhu_ID")));
                    if (aBoolean) {
                        params.put("flag", "0");
                    } else {
                        params.put("flag", "1");
                    }
                    OkHttp<constomerTelJB> okgo = new OkHttp<constomerTelJB>();
                    okgo.okgohttpNoCricleOrder(AttentionShopActivity.this, params, KeyConstants.str_common_url, constomerTelJB.class, "获取客服电话");
                    okgo.callBack(new Cc<constomerTelJB>() {
                        @Override
                        public void CallBack(constomerTelJB tClass) {
                            if (tClass.getCode() == 0) {
                                ToastUtil.show(AttentionShopActivity.this, "已取消关注");
                                ye = 1;
                                if (aBoolean) {
                                    huoqu_guanzhu(1, "0");
                                } else {
                                    huoqu_guanzhu(1, "1");
                                }

                            }
                        }
                    });
                }
            });

            return convertView;
        }
    }
}
