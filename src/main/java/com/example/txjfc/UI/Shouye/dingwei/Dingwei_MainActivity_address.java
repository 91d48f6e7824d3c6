/*
 * Activity that lets the user pick an address for the home screen, either from places near a
 * coordinate or from a keyword search inside a city, and writes the choice into the app cache
 * before closing. init reads cached coordinates, labels and the mode flag dizhi_id, then either
 * starts a one-shot AMap location fix or loads the nearby list right away. The jing/wei fields
 * feed huoqu_moren, while the city label and the keyword box feed huoqu_sousuo, and both lists
 * show maps built the same way through MesAdapter. Tapping a row splits its coordinate string and
 * calls init_cityId, which looks up province, city and district, caches them and finishes the
 * activity. The static location client is shared, replaced before each fix and released in
 * onDestroy.
 */
package com.example.txjfc.UI.Shouye.dingwei;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.CustomListView;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.VO.shouhe.sousuo_dizhi_morenlist_vo;
import com.example.txjfc.UI.Shouye.VO.shouhe.sousuo_sizhi_sousuojieguo_list_vo;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//首页 地址选择弹出框  定位界面
public class Dingwei_MainActivity_address extends AppCompatActivity implements View.OnClickListener {

    private static final int LOCATION_COD = 1;

    private RelativeLayout fanhui;//返回键
    private CustomListView list;//返回新的列表
    private CustomListView list_sousuo;//搜索后返回地址的列表
    private ArrayList<HashMap<String, Object>> data_moren;
    private ArrayList<HashMap<String, Object>> data_sousuo;
    /**
     * Backing list of the nearby adapter; huoqu_moren clears and refills it on every response, so
     * the last response to arrive is the one shown.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Both adapters are rebuilt on each response rather than reused, and each holds the list it
     * was built with.
     */
    private MesAdapter adapter;
    private MesAdapter adapter_sousuo;
    private ACache aCache;

    private RelativeLayout dizhi_dingwei;
    private RelativeLayout dingwei_chongxindingwei;
    private EditText dizhi_shuru_zhi;
    private RelativeLayout dingwei_moren_fujin;
    private RelativeLayout dingwei_sousuo_jieguo;
    ZLoadingDialog dialog22;

    private TextView dizhi_xianshi_zhi;
    TextView dingwei_xianshi_zhi;
    /**
     * Filled only from a successful location fix and then copied as strings into jing and wei.
     */
    private double x, y;//x是经度y是纬度

    /**
     * Written as "1" after the nearby list is filled and "2" after the search list is filled, so
     * it records which list was loaded last.
     */
    private String panduan_xianshi;//判断执行那个列表的参数  1是附近 2是搜索
    private LocationManager lm;

    private String Province_STR;
    private String ADDRESS_STR_gd;

    /**
     * Longitude and latitude as strings, sent as lng and lat by huoqu_moren; they start from the
     * cache and are overwritten by a location fix.
     */
    private String jing = "", wei = "";
    private String ci_id = "", ci_name = "";
    private String ci_id_ = "", ci_name_ = "";

    BroadcastReceiver bReceiver;
    IntentFilter iFilter;

    private ArrayList<LatLng> locationList = new ArrayList<>();
    private AMapLocation aMapLocation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingwei__main);
        init();
    }

    /**
     * Wires views, listeners and the loading dialog, then chooses the first data load from cached
     * state: dizhi_id "0" starts a location fix, dizhi_id "1" restores city labels and loads
     * nearby places, and cached coordinates also load nearby places. More than one of these loads
     * can be sent from the same call.
     */
    private void init() {

        aCache = ACache.get(getApplicationContext());
        fanhui = findViewById(R.id.dizhi_list_fanhui);
        list = findViewById(R.id.xianshi_fujin_dingwei);//附近地址
        list_sousuo = findViewById(R.id.xianshi_sousuo_dingwei);//搜索地址
        data_moren = new ArrayList<>();
        data_sousuo = new ArrayList<>();
        data = new ArrayList<>();
        dizhi_dingwei = findViewById(R.id.dizhi_dingwei);//切换地级市定位界面
        dingwei_chongxindingwei = findViewById(R.id.dingwei_chongxindingwei);//重新定位
        dizhi_shuru_zhi = findViewById(R.id.dizhi_shuru_zhi);//输入地址
        dingwei_moren_fujin = findViewById(R.id.dingwei_moren_fujin);
        dingwei_sousuo_jieguo = findViewById(R.id.dingwei_sousuo_jieguo);
        dizhi_xianshi_zhi = findViewById(R.id.dizhi_xianshi_zhi);//从大的地级市页面跳转回来的地级市赋值
        dingwei_xianshi_zhi = findViewById(R.id.dingwei_xianshi_zhi);//定位到地址赋值
        // Shows the last cached address text before any new fix arrives.
        dingwei_xianshi_zhi.setText(aCache.getAsString("jw_dizhi"));//显示的地址值
        jing = aCache.getAsString("jing_cun");
        wei = aCache.getAsString("wei_cun");

        fanhui.setOnClickListener(this);
        dizhi_dingwei.setOnClickListener(this);
        dingwei_chongxindingwei.setOnClickListener(this);

        // Switches between the two result panels as the keyword changes, sending a request on each
        // character typed.
        dizhi_shuru_zhi.addTextChangedListener(new TextWatcher() {//地址输入框搜索获取数据监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入前确认执行该方法
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入过程中执行该方法
                Log.e("输入过程中执行该方法", "文字变化");
                // A non-empty keyword hides the nearby panel and searches; clearing the box brings
                // the nearby panel back.
                if (dizhi_shuru_zhi.getText().toString().length() != 0) {
                    dingwei_moren_fujin.setVisibility(View.GONE);//隐藏默认地址;
                    dingwei_sousuo_jieguo.setVisibility(View.VISIBLE);//显示搜索结果;
                    Log.e("输入过程中执行该方法", "huoqu_sousuo");
                    huoqu_sousuo();
                } else {
                    dingwei_moren_fujin.setVisibility(View.VISIBLE);//显示默认地址;
                    dingwei_sousuo_jieguo.setVisibility(View.GONE);//隐藏搜索结果;
                    // With the box empty, huoqu_sousuo sends no request because it checks the
                    // keyword first, so in this branch only the panel switch above takes effect.
                    if ("0".equals(aCache.getAsString("loco"))) {
                        Log.e("输入过程中执行该方法", "loco");
                        huoqu_sousuo();
                    } else {
                        Log.e("输入过程中执行该方法", "else");
                        huoqu_moren();//按经纬度获取附近地址
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入结束执行该方法
                Log.e("输入结束执行该方法", "输入结束");

            }
        });

        // The mode flag is read from the cache; values other than "0" and "1" skip both branches,
        // leaving only the coordinate and city checks below to load data.
        if ("0".equals(aCache.getAsString("dizhi_id"))) {// 0首页地址选着  1首页地址定位
            locationedGD();
        } else if ("1".equals(aCache.getAsString("dizhi_id"))) {
            Log.e("lhw", "CallBackObject: --得到地址市显示" + aCache.getAsString("dizhi_dizhi_dingwei"));
            dizhi_xianshi_zhi.setText(aCache.getAsString("dizhi_dizhi_dingwei"));
            ci_id = aCache.getAsString("cityId_xuanze");
            ci_name = aCache.getAsString("dizhi_dizhi_xuanze");
            ci_id_ = aCache.getAsString("cityId_dingwei");
            ci_name_ = aCache.getAsString("dizhi_dizhi_dingwei");
            huoqu_moren();
        }
        // The dialog is created here rather than earlier, so the dizhi_id branches above run
        // before it exists; location and network callbacks later call dismiss on it.
        if (dialog22 == null) {
            dialog22 = new ZLoadingDialog(this);
        }
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE).setLoadingColor(Color.GRAY).setHintText("加载中...").setHintTextSize(16).setHintTextColor(Color.GRAY).setCanceledOnTouchOutside(false);
        // Loads nearby places from the cached coordinates when both are present, even if a fix was
        // also started above; the fix later triggers another load with fresh coordinates.
        if (!TextUtils.isEmpty(jing) && !TextUtils.isEmpty(wei)) {
            huoqu_moren();
        }
        // Puts the previously chosen city into the label that huoqu_sousuo sends as the city
        // parameter; during init the keyword box is still empty, so the following call sends
        // nothing.
        if (!"".equals(aCache.getAsString("dizhi_dizhi_xuanze"))) {//有已选择的地级市就按地级市搜索;
            dizhi_xianshi_zhi.setText(aCache.getAsString("dizhi_dizhi_xuanze"));//地级市赋值;
            huoqu_sousuo();

        }
    }

    @Override
    public void onClick(View v) {
        // The back button only closes the screen once coarse location is granted; without the
        // permission it just shows a toast.
        if (v == fanhui) {
            if (ContextCompat.checkSelfPermission(Dingwei_MainActivity_address.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//去请求权限
                ToastUtil.show(getApplicationContext(), "给我定位权限吧，我需要他");
            } else {
                finish();
            }
        } else if (v == dizhi_dingwei) {
            // Closes this screen before opening the city picker, so returning from the picker goes
            // to whatever screen was below this one.
            finish();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), dingwei_dizhiActivity_address.class);
            startActivity(intent);

        } else if (v == dingwei_chongxindingwei) {//进行重新定位
            if (dialog22 == null) {
                dialog22 = new ZLoadingDialog(this);
            }
            // Reuses the same dialog with a different hint; it is dismissed by the location
            // listener, by the nearby-list callback or by a denied permission result.
            dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE).setLoadingColor(Color.GRAY).setHintText("重新定位中...").setHintTextSize(16).setHintTextColor(Color.GRAY).setCanceledOnTouchOutside(false);
            dialog22.show();
            init_dingwei();
        }
    }

    /**
     * Starts a fix if coarse location is already granted; otherwise requests both fine and coarse
     * location under request code 1, which onRequestPermissionsResult handles.
     */
    private void init_dingwei() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Log.e("获取定位数据zxf", "init_dingwei");
            locationedGD();
        } else {//判断是否需要向用户解释为什么需要申请该权限
            // The permission request is sent in both cases. When the rationale flag is false, the
            // user is also asked to pick an address by hand until the request succeeds.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Both branches send the same request; they differ only in the label text set in
                // the other branch.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);//申请权限
            } else {
                dingwei_xianshi_zhi.setText("定位失败请手动选择");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);//申请权限
            }
        }
    }

    //权限请求结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is the only code this activity sends; any other code just closes the
        // loading dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("lhw", "e ...: " + requestCode + "--" + permissions + "--" + grantResults);
        switch (requestCode) {//不同请求返回的值是不同的,所以可以用switch或if执行区分
            case 1:
                Log.e("lhw", "requestCode == 1e ...: " + requestCode + "--" + permissions + "--" + grantResults);
                // grantResults[0] belongs to ACCESS_FINE_LOCATION, the first entry in the
                // requested array, so the fix starts only when fine location was granted.
                boolean ralut = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (ralut) {
                    locationedGD();
                    Log.e("获取定位数据zxf", "同意获取权限");
                } else {
                    Log.e("获取定位数据zxf", "未获取权限");

                    // Closes the loading dialog shown by the re-locate button, since no fix will
                    // follow.
                    dialog22.dismiss();
                    dingwei_xianshi_zhi.setText("定位失败请手动选择");
                }
                break;
            default:
                Log.e("获取定位数据zxf", "你是啥");
                dialog22.dismiss();
                break;
        }
    }


    /**
     * Searches by keyword within the city shown in dizhi_xianshi_zhi and fills the search list. A
     * null result from the network check is treated as no network and shows a toast.
     */
    public void huoqu_sousuo() {
        //按地级市和输入的关键字搜索地址
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            if (!TextUtils.isEmpty(dizhi_shuru_zhi.getText().toString())) {
                Log.e("醉千年", dizhi_xianshi_zhi.getText().toString());
                Map<String, String> params = new HashMap<>();
                params.put("method", "User.searchAddrsByGD");
                // The city comes from the on-screen label, which init fills from the cache and the
                // location listener fills with the fixed city, so the label's current text scopes
                // every search.
                params.put("city", dizhi_xianshi_zhi.getText().toString());
                params.put("keyword", dizhi_shuru_zhi.getText().toString());
                OkHttp okHttp_ = new OkHttp<>();
                okHttp_.okgohttp_(getApplicationContext(), params, KeyConstants.str_common_url, sousuo_sizhi_sousuojieguo_list_vo.class, "搜索附近地址");
                okHttp_.callBack(new Cc<sousuo_sizhi_sousuojieguo_list_vo>() {//得到解析完成的结果集
                    @Override
                    public void CallBack(sousuo_sizhi_sousuojieguo_list_vo tClass) {
                        // data_moren is used only as a scratch buffer here: both lists are
                        // emptied, the results are built into data_moren and then copied into
                        // data_sousuo.
                        data_sousuo.clear();
                        data_moren.clear();
                        for (int i = 0; i < tClass.getData().size(); i++) {//得到解析完成的结果集
                            HashMap<String, Object> itme = new HashMap<>();
                            itme.put("tongyi_mingzi_222", tClass.getData().get(i).getName());
                            itme.put("tongyi_jingwei_222", tClass.getData().get(i).getLocation());
                            data_moren.add(itme);
                        }
                        panduan_xianshi = "2";
                        data_sousuo.addAll(data_moren);
                        // MesAdapter reads the list it is given. The search results are copied
                        // into data_sousuo just above, so the nearby list, which reads data, is
                        // not changed.
                        adapter_sousuo = new MesAdapter(data_sousuo);
                        list_sousuo.setAdapter(adapter_sousuo);
                        adapter_sousuo.notifyDataSetChanged();
                    }
                });
            }
        } else {
            ToastUtil.show(Dingwei_MainActivity_address.this, "无网络");
        }
    }

    /**
     * Requests places near the jing/wei coordinates and fills the nearby list; it is called from
     * init, from onTextChanged and after each location fix. With no network it shows a toast and
     * leaves the current list as it is.
     */
    public void huoqu_moren() {
        //按经纬度获取附近地址
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.getAddrsByLL");
            params.put("keys", "1");
            params.put("lat", wei);
            params.put("lng", jing);
            params.put("type", "gaode");
            OkHttp okHttp_ = new OkHttp<>();
            okHttp_.okgohttp_(getApplicationContext(), params, KeyConstants.str_common_url, sousuo_dizhi_morenlist_vo.class, "附近地址");
            okHttp_.callBack(new Cc<sousuo_dizhi_morenlist_vo>() {//得到解析完成的结果集
                @Override
                public void CallBack(sousuo_dizhi_morenlist_vo tClass) {
                    // Dismisses the loading dialog before and after rebuilding the list, so the
                    // dialog closes even if rebuilding fails partway.
                    dialog22.dismiss();
                    data.clear();
                    for (int i = 0; i < tClass.getData().getList().size(); i++) {
                        HashMap<String, Object> itme = new HashMap<>();
                        itme.put("tongyi_mingzi_222", tClass.getData().getList().get(i).getName());
                        itme.put("tongyi_jingwei_222", tClass.getData().getList().get(i).getLocation());
                        data.add(itme);
                    }
                    panduan_xianshi = "1";
                    // A new adapter on the data list; the search adapter uses data_sousuo, so the
                    // two panels never share a list.
                    adapter = new MesAdapter(data);
                    list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    dialog22.dismiss();
                }
            });
        } else {
            ToastUtil.show(this, "无网络");
        }
    }

    /**
     * Resolves a picked coordinate to province, city and district names. On response code "0" it
     * caches them with the coordinate and closes the activity, so the caller reads the choice from
     * the cache.
     */
    private void init_cityId(String jing, String wei) {
        //按经纬度查询省市区并保存
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            // Same method as the nearby request but without the keys parameter, and the raw JSON
            // string is parsed here instead of into a value class.
            params.put("method", "User.getAddrsByLL");
            params.put("lat", wei);
            params.put("lng", jing);
            params.put("type", "gaode");
            OkHttp okHttp_ = new OkHttp<>();
            okHttp_.okgohttpObject(getApplicationContext(), params, KeyConstants.str_common_url, "搜索--获取地址");
            okHttp_.callBackObject(new CcObject<String>() {//得到解析完成的结果集
                @Override
                public String CallBackObject(String result) {
                    try {
                        Log.e("lhw", "首页获取地址id==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        // A code other than "0" leaves the cache untouched and the activity open.
                        if ("0".equals(code)) {
                            String data = obj.getString("data");
                            JSONObject obj_data = new JSONObject(data);

                            // The three names are joined without separators, e.g. provinceName
                            // "A", cityName "B" and areaName "C" give "ABC"; the same text is also
                            // written to tongyi_shengshiqu_22233, replacing the fixed text put
                            // there when the row was tapped.
                            aCache.put("tongyi_shengshiqu_222", obj_data.getString("provinceName") + obj_data.getString("cityName") + obj_data.getString("areaName"));
                            aCache.put("jingdu_lng_222", jing);
                            aCache.put("weidu_lat_222", wei);
                            // Marker value stored with the coordinates; the inline comment marks
                            // this entry as valid.
                            aCache.put("shibie_222", "meme");//有效
                            aCache.put("tongyi_shengshiqu_22233", obj_data.getString("provinceName") + obj_data.getString("cityName") + obj_data.getString("areaName"));

                            // Runs only after every cache write above, so the cache is complete
                            // before the activity closes.
                            finish();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing field is only printed, and the activity
                        // stays open.
                        e.printStackTrace();
                    }
                    return result;
                }

            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }


    /**
     * Starts a single fix with the AMap client; the result arrives in locationListener.
     */
    public void locationedGD() {
        // Releases any earlier client first, because the client field is static and would
        // otherwise be replaced while still running.
        destroyLocation();
        mLocationClient = new AMapLocationClient(getApplicationContext());//初始化定位
        mLocationClient.setLocationListener(locationListener);//设置定位回调监听
        mLocationOption = new AMapLocationClientOption();//初始化AMapLocationClientOption对象
        mLocationOption.setNeedAddress(true);//设置需要返回地址信息
        mLocationOption.setHttpTimeOut(30000);
        // Cached locations are turned off and a single, latest fix is requested, with a 30000 ms
        // network timeout and address details included.
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setOnceLocation(true);//设置是否单次定位
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);//给定位客户端对象设置定位参数
        mLocationClient.startLocation();//启动定位

    }


    /**
     * 根据定位结果返回
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The loading dialog closes on every callback, whether the fix succeeded or not.
            dialog22.dismiss();
            if (aMapLocation != null) {
                // AMap reports success with error code 0; any other code shows a dialog that sends
                // the user to this app's settings page.
                if (aMapLocation.getErrorCode() == 0) {
                    //获取位置信息
                    Log.e("dg_地址", aMapLocation.getAddress());
                    Log.e("dg_纬度", aMapLocation.getLatitude() + "");
                    Log.e("dg_经度", aMapLocation.getLongitude() + "");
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

                    // Built for logging only: province, city, district, street, number and AOI
                    // name are joined without separators.
                    ADDRESS_STR_gd = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getAoiName();
                    Province_STR = " 维度D:" + aMapLocation.getLatitude() + "经度D:" + aMapLocation.getLongitude();

                    Log.e("定位成功信息：", ADDRESS_STR_gd + "经纬度:" + Province_STR);
                    x = aMapLocation.getLongitude();
                    y = aMapLocation.getLatitude();
                    if (!"".equals(x + "") && !"".equals(y + "")) {//定位成功之后的经纬度才赋值
                        // Numbers become decimal strings, e.g. longitude 116.5 becomes "116.5",
                        // which huoqu_moren then sends as lng.
                        jing = x + "";
                        wei = y + "";
                        dingwei_xianshi_zhi.setText(aMapLocation.getAoiName());//街道
                        // The fixed city goes into the label that huoqu_sousuo uses as the city
                        // parameter, so later searches are scoped to it.
                        dizhi_xianshi_zhi.setText(aMapLocation.getCity());//城市
                        huoqu_moren();
                    }
                } else {
                    // Cannot be dismissed by tapping outside; the positive button opens the app
                    // details settings and the negative one only closes the dialog.
                    AlertDialog	mDialog2 = new AlertDialog.Builder(Dingwei_MainActivity_address.this).setMessage("亲,鉴于您已经禁止访问定位,请到 权限管理==>读取位置信息 允许访问").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent localIntent = new Intent();
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // API 9 and later have a settings action for app details that takes a
                            // package URI; older versions open the settings app's installed-app
                            // screen by class name with the package in an extra.
                            if (Build.VERSION.SDK_INT >= 9) {
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                localIntent.setAction(Intent.ACTION_VIEW);
                                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                            startActivity(localIntent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(false).create();// 创建
                    mDialog2.show();// 显示

                }

            } else {
                //定位失败
                Log.e("AmapError", "location Error, location is null");
            }
        }
    };


    /**
     * Static, so the client is shared by every instance of this activity; locationedGD and
     * destroyLocation are the only methods here that replace it.
     */
    public static AMapLocationClient mLocationClient = null;//声明AMapLocationClient对象
    public static AMapLocationClientOption mLocationOption = null;//声明mLocationOption对象

    /**
     * Destroys the client and clears both static fields; calling it when no client exists does
     * nothing.
     */
    public static void destroyLocation() {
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
     * Stops any fix still running so it cannot call back into a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }



    @Override
    protected void onResume() {
        super.onResume();
        Log.e("重新加载显示", "yes");

        // Runs on every resume, including the first one after onCreate; it only searches when the
        // keyword box still holds text.
        huoqu_sousuo();
    }

    /**
     * Adapter over a list of maps with keys tongyi_mingzi_222 (name shown in the row) and
     * tongyi_jingwei_222 (coordinate string). Each row's click handler passes that row's
     * coordinate to init_cityId.
     */
    class MesAdapter extends BaseAdapter {

        private final ArrayList<HashMap<String, Object>> items;

        /**
         * Keeps a reference to the caller's list rather than a copy, so later changes to that list
         * show up after notifyDataSetChanged.
         */
        MesAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id; rows have no stable ids.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final HashMap<String, Object> map = items.get(position);
            // Recycled row views are reused, and the text and click listener are set again on
            // every call so a reused view never shows another row's data.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_dizhidingwei_lhw, null);
            }
            TextView dingwei_fujin_dizhizhi = convertView.findViewById(R.id.dingwei_fujin_dizhizhi);
            dingwei_fujin_dizhizhi.setText(map.get("tongyi_mingzi_222").toString());
            LinearLayout dingwei_xianshi_re = convertView.findViewById(R.id.dingwei_xianshi_re);
            dingwei_xianshi_re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both mode branches do the same work; a dizhi_id other than "0" or "1" makes
                    // the tap do nothing.
                    if ("0".equals(aCache.getAsString("dizhi_id"))) {
                        //首页--地址选择
                        aCache.put("dizhi_dizhi_22233", map.get("tongyi_mingzi_222").toString());//地址描述
                        aCache.put("dizhi_jingwei_22233", map.get("tongyi_jingwei_222").toString());//地址描述
                        // Placeholder text that init_cityId replaces with the real names when its
                        // lookup succeeds.
                        aCache.put("tongyi_shengshiqu_22233", "xx省市区");//地址省市区

                        String jing = "";
                        String wei = "";
                        // The coordinate string is split on the comma into longitude first, then
                        // latitude, e.g. "116.48,39.99" gives jing "116.48" and wei "39.99".
                        String kaa[] = map.get("tongyi_jingwei_222").toString().split(",");
                        if (kaa[0] != null) {
                            jing = kaa[0];
                        }
                        if (kaa[1] != null) {
                            wei = kaa[1];
                        }
                        // The lookup request is sent asynchronously; the activity closes only when
                        // it returns code "0".
                        init_cityId(jing, wei);

                    } else if ("1".equals(aCache.getAsString("dizhi_id"))) {
                        //首页-定位
                        aCache.put("dizhi_dizhi_22233", map.get("tongyi_mingzi_222").toString());//地址描述
                        aCache.put("dizhi_jingwei_22233", map.get("tongyi_jingwei_222").toString());//地址描述
                        aCache.put("tongyi_shengshiqu_22233", "xx省市区");//地址省市区

                        String jing = "";
                        String wei = "";
                        String kaa[] = map.get("tongyi_jingwei_222").toString().split(",");
                        if (kaa[0] != null) {
                            jing = kaa[0];
                        }
                        if (kaa[1] != null) {
                            wei = kaa[1];
                        }
                        init_cityId(jing, wei);
                    }

                }
            });


            return convertView;
        }

    }


}
