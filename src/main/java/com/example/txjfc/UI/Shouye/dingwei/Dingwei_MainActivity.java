/*
 * Screen for choosing an address. It shows addresses near a longitude/latitude and, while the user
 * types, keyword search results within the displayed city, both fetched from the common server URL
 * through OkHttp. Coordinates come from cache at start or from a one-shot AMap location fix, whose
 * listener feeds them into the nearby request. Tapping a row caches the place, may broadcast it
 * with a city id and name, and asks the server to resolve the coordinates to province, city and
 * area before closing. The cached flag "dizhi_id" picks the startup path and the tap behaviour,
 * and panduan_xianshi tells each new adapter which list it serves.
 */
package com.example.txjfc.UI.Shouye.dingwei;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the back button, the address entry and the relocate button; list rows get
 * their own listeners inside MesAdapter.
 */
public class Dingwei_MainActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout fanhui;
    /**
     * list shows nearby addresses inside dingwei_moren_fujin and list_sousuo shows search results
     * inside dingwei_sousuo_jieguo; the text watcher switches which container is visible.
     */
    private CustomListView list,list_sousuo;
    // 存放后台获取/输入后的数据
    private ArrayList<HashMap<String, Object>> data,data_moren,data_sousuo;
    private MesAdapter adapter,adapter_sousuo;
    private RelativeLayout dizhi_dingwei;
    private EditText dizhi_shuru_zhi;
    private RelativeLayout dingwei_moren_fujin,dingwei_sousuo_jieguo;
    /**
     * x and y hold the longitude and latitude of the latest successful fix; jing and wei carry the
     * same values as strings for requests.
     */
    private double x;
    private double y;
    private String Province_STR, ADDRESS_STR_gd;
    private TextView dizhi_xianshi_zhi,dingwei_xianshi_zhi;
    private RelativeLayout dingwei_chongxindingwei;
    /**
     * Longitude and latitude strings, loaded from cache in init, replaced by each successful fix,
     * and sent as lng and lat by huoqu_moren.
     */
    private String jing="",wei="";
    private ACache aCache;
    private AMapLocation aMapLocation;
    private LocationManager lm;
    /**
     * Static, so one location client is shared by all instances; locationedGD releases the
     * previous client before creating a new one, and onDestroy releases it on exit.
     */
    public static AMapLocationClient mLocationClient = null;
    public static AMapLocationClientOption mLocationOption = null;
    /**
     * Matches the literal 1 passed to requestPermissions in init_dingwei, so the result callback
     * can recognise that request.
     */
    private static final int LOCATION_COD = 1; //指定请求码，在回调时判断回调code
    // 城市信息
    private String  ci_id="",ci_name="",ci_id_="",ci_name_="";
    //判断显示
    private String panduan_xianshi;
    /**
     * Loading dialog shared by startup, relocation and the nearby request; the nearby callback and
     * the location listener dismiss it.
     */
    ZLoadingDialog dialog22;

    private ArrayList<LatLng> locationList = new ArrayList<>();

    BroadcastReceiver bReceiver;
    IntentFilter iFilter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingwei__main);
        // Listens for action lhw_dizhi on the application context; onDestroy unregisters through
        // the same context.
        iFilter=new IntentFilter();
        iFilter.addAction("lhw_dizhi");
        iFilter.setPriority(100);
        bReceiver=new myBroadCast();
        getApplicationContext().registerReceiver(bReceiver, iFilter);//注册
        init();
    }



    private void init() {
        aCache = ACache.get(getApplicationContext());
        fanhui = findViewById(R.id.dizhi_list_fanhui);
        list=findViewById(R.id.xianshi_fujin_dingwei);
        list_sousuo=findViewById(R.id.xianshi_sousuo_dingwei);
        data_moren=new ArrayList<>();
        data_sousuo=new ArrayList<>();
        data=new ArrayList<>();
        dizhi_dingwei=findViewById(R.id.dizhi_dingwei);
        dingwei_chongxindingwei=findViewById(R.id.dingwei_chongxindingwei);
        dizhi_shuru_zhi=findViewById(R.id.dizhi_shuru_zhi);
        dingwei_moren_fujin=findViewById(R.id.dingwei_moren_fujin);
        dingwei_sousuo_jieguo=findViewById(R.id.dingwei_sousuo_jieguo);

        dizhi_xianshi_zhi=findViewById(R.id.dizhi_xianshi_zhi);
        dingwei_xianshi_zhi=findViewById(R.id.dingwei_xianshi_zhi);
        // Shows the cached located place name before any new fix arrives.
        dingwei_xianshi_zhi.setText(aCache.getAsString("jw_dizhi"));
        jing=aCache.getAsString("jing_cun");//首页经度
        wei=aCache.getAsString("wei_cun");//纬度
        fanhui.setOnClickListener(this);
        dizhi_dingwei.setOnClickListener(this);
        dingwei_chongxindingwei.setOnClickListener(this);
        // Only onTextChanged does work: non-empty input swaps to the search panel and runs a
        // search on every change, while clearing the field swaps back to the nearby panel.
        dizhi_shuru_zhi.addTextChangedListener(new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e("输入过程中执行该方法", "文字变化") ;
            if (dizhi_shuru_zhi.getText().toString().length()!=0){
                dingwei_moren_fujin.setVisibility(View.GONE);
                dingwei_sousuo_jieguo.setVisibility(View.VISIBLE);
                Log.e("输入过程中执行该方法", "huoqu_sousuo") ;
                huoqu_sousuo();
            }else {
                dingwei_moren_fujin.setVisibility(View.VISIBLE);
                dingwei_sousuo_jieguo.setVisibility(View.GONE);
                // With cached loco "0" this calls huoqu_sousuo, whose own empty-input check makes
                // it send nothing; otherwise the nearby list is reloaded from jing and wei.
                if ("0".equals(aCache.getAsString("loco"))){
                    Log.e("输入过程中执行该方法", "loco") ;
                    huoqu_sousuo();
                }else {
                    Log.e("输入过程中执行该方法", "else") ;
                    huoqu_moren();
                }

        }}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            Log.e("输入前确认执行该方法", "开始输入") ;
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e("输入结束执行该方法", "输入结束") ;
        }
    });
        //存在城市信息判断
        if ("0".equals(aCache.getAsString("dizhi_id"))){
            locationedGD();
        }else if ("1".equals(aCache.getAsString("dizhi_id"))){
            Log.e("lhw", "CallBackObject: --得到地址市显示"+ aCache.getAsString("dizhi_dizhi_dingwei"));
            dizhi_xianshi_zhi.setText( aCache.getAsString("dizhi_dizhi_dingwei"));
            ci_id= aCache.getAsString("cityId_xuanze");
            ci_name= aCache.getAsString("dizhi_dizhi_xuanze");
            ci_id_= aCache.getAsString("cityId_dingwei");
            ci_name_= aCache.getAsString("dizhi_dizhi_dingwei");
            huoqu_sousuo();
        }
        if (dialog22 == null) {
            dialog22 = new ZLoadingDialog(this);
        }
        // The same dialog is reconfigured with a different hint when relocation is requested in
        // onClick.
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false);
        // The nearby list is requested only when both cached coordinates are non-empty.
        if (!TextUtils.isEmpty(jing) && !TextUtils.isEmpty(wei)){
            huoqu_moren();
        }
        // Only a cached empty string skips this; when it runs it overrides the city text set
        // above, so later searches use the chosen city.
        if (!"".equals(aCache.getAsString("dizhi_dizhi_xuanze"))){
            dizhi_xianshi_zhi.setText(aCache.getAsString("dizhi_dizhi_xuanze"));
            huoqu_sousuo();
        }
    }

    @Override
    public void onClick(View v) {
        // Leaving by the back button is refused until coarse location permission is granted; the
        // toast asks for it instead.
        if (v==fanhui){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show(getApplicationContext(), "给我定位权限吧，我需要他");
            }else{
               finish();
            }
        }else if (v==dizhi_dingwei){
            // Finishes this screen before opening dingwei_dizhiActivity_back_no, so going back
            // from that screen does not return here.
            finish();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), com.example.txjfc.UI.Shouye.dingwei.dingwei_dizhiActivity_back_no.class);
            startActivity(intent);
        }else if (v==dingwei_chongxindingwei){
            // The dialog shown here is dismissed by the location listener, or by
            // onRequestPermissionsResult when permission is refused.
            if (dialog22 == null) {
                dialog22 = new ZLoadingDialog(this);
            }
            dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                    .setLoadingColor(Color.GRAY)//颜色
                    .setHintText("重新定位中...")
                    .setHintTextSize(16) // 设置字体大小 dp
                    .setHintTextColor(Color.GRAY)  // 设置字体颜色
                    .setCanceledOnTouchOutside(false);
            dialog22.show();
            init_dingwei();
        }
    }
    //重新定位
    private void init_dingwei() {
        // Without coarse permission, both fine and coarse are requested with code 1, and the
        // failure hint is written first only when no rationale is due; with permission the fix
        // starts at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                dingwei_xianshi_zhi.setText("定位失败请手动选择");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        } else {
            Log.e("获取定位数据zxf","init_dingwei");
            locationedGD();
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("lhw", "e ...: "+requestCode+"--"+permissions+"--"+grantResults);
        // Only results for code 1 can start a fix; any other code just closes the dialog.
        if (LOCATION_COD == requestCode) {
            Log.e("lhw", "requestCode == 1e ...: "+requestCode+"--"+permissions+"--"+grantResults);
            boolean flag = true;
            // 只看第一项权限的结果；请求被中断时结果为空，按未授权处理
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                flag = false;
            }
            if (flag) {
                //同意才执行定位
                locationedGD();
                Log.e("获取定位数据zxf","同意获取权限");
            } else {
                Log.e("获取定位数据zxf","未获取权限");
                dialog22.dismiss();
                dingwei_xianshi_zhi.setText("定位失败请手动选择");
            }
        }else {
            Log.e("获取定位数据zxf","你是啥");
            dialog22.dismiss();
        }
    }
    /**
     * 搜索获取地址
     */

    public void huoqu_sousuo(){
        // A null from isOpenNetWork is treated as no network and only shows a toast.
        String flag = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (flag != null) {
            // Empty input sends nothing, so calls from onResume or the text watcher with a cleared
            // field have no effect beyond the network check.
            if (!TextUtils.isEmpty(dizhi_shuru_zhi.getText().toString())) {
                Log.e("醉千年", dizhi_xianshi_zhi.getText().toString());
                Map<String, String> params = new HashMap<>();
                params.put("method", "User.searchAddrsByGD");
                // The city is whatever dizhi_xianshi_zhi shows: the city of the last fix, or a
                // cached chosen or located city name.
                params.put( "city", dizhi_xianshi_zhi.getText().toString());
                params.put( "keyword", dizhi_shuru_zhi.getText().toString());
                OkHttp okhttp = new OkHttp();
                okhttp.okgohttp_(getApplicationContext(), params, KeyConstants.str_common_url, sousuo_sizhi_sousuojieguo_list_vo.class, "搜索附近地址");
                okhttp.callBack(new Cc<sousuo_sizhi_sousuojieguo_list_vo>() {
                    @Override
                    public void CallBack(sousuo_sizhi_sousuojieguo_list_vo tClass) {
                        // Each reply rebuilds the search list from scratch, reusing data_moren as
                        // a staging buffer before copying it into data_sousuo.
                        data_sousuo.clear();
                        data_moren.clear();
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map=new HashMap<>();
                            map.put("tongyi_mingzi", tClass.getData().get(i).getName());
                            map.put("tongyi_jingwei", tClass.getData().get(i).getLocation());
                            data_moren.add(map);
                        }
                        // Must be set before new MesAdapter, which captures it, so search rows
                        // tapped later take the "2" branch.
                        panduan_xianshi="2";
                        data_sousuo.addAll(data_moren);
                        // A new adapter per reply, because each adapter freezes panduan_xianshi
                        // when it is created.
                        adapter_sousuo = new MesAdapter(data_sousuo);
                        list_sousuo.setAdapter(adapter_sousuo);
                        adapter_sousuo.notifyDataSetChanged();
                    }
                });
            }
        } else {
            ToastUtil.show(this, "无网络");
        }
    }

    /**
     * 首页获取默认地址
     */

    public void huoqu_moren(){
        String flag = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (flag != null) {
            Map<String, String> params = new HashMap<>();
            // Reverse lookup of nearby places from coordinates with keys=1 and type gaode; wei is
            // sent as lat and jing as lng.
            params.put( "method", "User.getAddrsByLL");
            params.put( "keys", "1");
            params.put( "lat", wei);
            params.put( "lng", jing);
            params.put( "type", "gaode");
            OkHttp okhttp = new OkHttp();
            okhttp.okgohttp_(getApplicationContext(), params, KeyConstants.str_common_url, sousuo_dizhi_morenlist_vo.class, "附近地址");
            okhttp.callBack(new Cc<sousuo_dizhi_morenlist_vo>() {
                @Override
                public void CallBack(sousuo_dizhi_morenlist_vo tClass) {
                    dialog22.dismiss();
                    data.clear();
                    for (int i = 0; i < tClass.getData().getList().size(); i++) {
                        HashMap<String, Object> map=new HashMap<>();
                        map.put("tongyi_mingzi", tClass.getData().getList().get(i).getName());
                        map.put("tongyi_jingwei", tClass.getData().getList().get(i).getLocation());
                        data.add(map);
                    }
                    // Marks the nearby list so its rows send the located city when tapped.
                    panduan_xianshi="1";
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
    //region 获取cityID
    private void init_cityId(String jing,String wei) {
        // Same endpoint as huoqu_moren but without keys, read as a raw string so province, city
        // and area names can be taken from the data object.
        String flag = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (flag != null) {
            Map<String, String> params = new HashMap<>();
            params.put( "method", "User.getAddrsByLL");
            params.put( "lat", wei);
            params.put( "lng", jing);
            params.put( "type", "gaode");
            OkHttp sc = new OkHttp();
            sc.okgohttpObject(getApplicationContext(), params, KeyConstants.str_common_url, "搜索--获取地址");
            sc.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    try {
                        Log.e("lhw", "首页获取地址id==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code=obj.getString("code");
                        // Only code "0" caches the region and coordinates and closes the screen;
                        // any other code, or a JSON error, leaves the screen open.
                        if ("0".equals(code)) {
                            String data=obj.getString("data");
                            JSONObject obj_data = new JSONObject(data);
                            // Province, city and area names are joined without separators, e.g. X,
                            // Y and Z give XYZ; this replaces the placeholder the row tap stored
                            // just before.
                            aCache.put("tongyi_shengshiqu_222", obj_data.getString("provinceName")+obj_data.getString("cityName")+obj_data.getString("areaName"));//地理地址--需要
                            aCache.put("jingdu_lng" ,jing);//首页经度
                            aCache.put("weidu_lat" ,wei);//纬度
                            aCache.put("shibie" ,"meme");//判断是没定位的还是定位后的
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }
    //endregion
    /**
     * 高德定位
     */

    public void locationedGD() {//高德定位
        //			定位参数，开始定位
        destroyLocation();
        // The previous client was released just above, so this one replaces it and reports to
        // locationListener.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(locationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);//设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setHttpTimeOut(30000);//设置http访问超时时间，请求离线定位时可用，默认为30秒
        mLocationOption.setLocationCacheEnable(false);//设置是否使用缓存定位，默认为true
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        // 设置为单次定位
        mLocationOption.setOnceLocation(true);
        // 设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        mLocationOption.setOnceLocationLatest(true);
        // Options are applied before startLocation; with once-location set, the listener gets a
        // single fix.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

//    region  高德定位
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The dialog is closed on every callback, success or failure, before the result is
            // inspected.
            dialog22.dismiss();
            if (aMapLocation != null) {
                // Error code 0 means a fix; any other code leads to the permission prompt below,
                // whatever its cause.
                if (aMapLocation.getErrorCode() == 0) {
                    Log.e("dg_地址",aMapLocation.getAddress());//地址，如果选择了逆地址编码模式的话，就可以设置设备的位置所对应的完整的地址信息
                    Log.e("dg_纬度",aMapLocation.getLatitude()+"");
                    Log.e("dg_经度",aMapLocation.getLongitude()+"");
                    Log.e("dg_国家信息",aMapLocation.getCountry());
                    Log.e("dg_省信息",aMapLocation.getProvince());
                    Log.e("dg_城市信息",aMapLocation.getCity());
                    Log.e("dg_城区信息",aMapLocation.getDistrict());
                    Log.e("dg_街道信息",aMapLocation.getStreet());
                    Log.e("dg_街道门牌号信息",aMapLocation.getStreetNum());
                    Log.e("dg_城市编码",aMapLocation.getCityCode());
                    Log.e("dg_地区编码",aMapLocation.getAdCode());
                    Log.e("dg_AOI信息",aMapLocation.getAoiName());
                    Log.e("dg_建筑物Id",aMapLocation.getBuildingId());
                    Log.e("dg_楼层",aMapLocation.getFloor());
                    // Both strings are built only for the log line below.
                    ADDRESS_STR_gd = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum()+aMapLocation.getAoiName();
                    Province_STR = " 维度D:" + aMapLocation.getLatitude() + "经度D:" + aMapLocation.getLongitude();
                    Log.e("定位成功信息：", ADDRESS_STR_gd+"经纬度:"+Province_STR);
                    // Example: a fix at latitude 39.9 and longitude 116.4 gives x 116.4, y 39.9,
                    // jing "116.4" and wei "39.9".
                    x = aMapLocation.getLongitude();
                    y = aMapLocation.getLatitude();
                    if (!"".equals(x + "") && !"".equals(y + "")) {
                        jing=x + "";//经度
                        wei=y + "";//纬度
                        dingwei_xianshi_zhi.setText(aMapLocation.getAoiName());
                        // The city shown here becomes the city parameter of later searches, and
                        // huoqu_moren then reloads the nearby list for the new coordinates.
                        dizhi_xianshi_zhi.setText(aMapLocation.getCity());
                        huoqu_moren();
                    }
                } else {
                    // The positive button opens this app's details page in system settings so the
                    // user can grant location.
                    new AlertDialog.Builder(Dingwei_MainActivity.this).setMessage("亲,鉴于您已经禁止访问定位,请到 权限管理==>读取位置信息 允许访问").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent localIntent = new Intent();
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // Level 9 and above use the standard details-settings action with a
                            // package URI; older levels open the legacy settings component by
                            // class name.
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
                    }).setCancelable(false).create().show();
                }
            } else {
                // A null location is only logged; the dialog was already closed above.
                Log.e("AmapError", "location Error, location is null");
            }
        }
    };
    //endregion
    public static void destroyLocation() {
        // Static so locationedGD and onDestroy can both call it; nulling the fields makes a second
        // call do nothing.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters through the application context used for registration in onCreate, then
        // stops any location client.
        getApplicationContext().unregisterReceiver(bReceiver);
        destroyLocation();
    }

    // 内部类MesAdapter继承基类的Adapter
    class MesAdapter extends BaseAdapter {
        private final ArrayList<HashMap<String, Object>> items;
        // Which list this is ("1" nearby, "2" search results): panduan_xianshi as it was when the
        // list was built, which a later reply for the other list does not change.
        private final String xianshi = panduan_xianshi;

        MesAdapter(ArrayList<HashMap<String, Object>> items) {
            this.items = items;
        }

        // 获得数据的长度
        public int getCount() {
            return items.size();
        }

        // 获得items中指定索引的对象
        public Object getItem(int position) {
            return items.get(position);
        }

        // 获得指定行对应的ID
        public long getItemId(int position) {
            return position;
        }

        // 获得每一行要显示的视图
        public View getView(final int position, View convertView, ViewGroup parent) {
            // 将数组中position位置处的元素赋给map
            final HashMap<String, Object> map = items.get(position);
            // 将自定xml定义的表项布局文件加载到convertView中
            if (convertView == null) {
                // Rows are inflated once and reused, but the text and click listener are reset on
                // every call, so a recycled row acts for its new position.
                convertView = getLayoutInflater().inflate(R.layout.list_dizhidingwei_lhw,
                        null);
            }
            TextView dingwei_fujin_dizhizhi= convertView.findViewById(R.id.dingwei_fujin_dizhizhi);
            dingwei_fujin_dizhizhi.setText(map.get("tongyi_mingzi").toString());
            LinearLayout dingwei_xianshi_re= convertView.findViewById(R.id.dingwei_xianshi_re);
            dingwei_xianshi_re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("dizhi_id", "" + aCache.getAsString("dizhi_id"));
                    // dizhi_id "0" caches the tapped place and resolves its region; "1" also
                    // broadcasts it first; any other value ignores the tap.
                    if ("0".equals(aCache.getAsString("dizhi_id"))){
                        aCache.put("dizhi_dizhi_222",map.get("tongyi_mingzi").toString());
                        aCache.put("dizhi_jingwei_222",map.get("tongyi_jingwei").toString());
                        // Placeholder region text, replaced by init_cityId when the server answers
                        // with code "0".
                        aCache.put("tongyi_shengshiqu_222","xx省市区");//地理地址--需要
                        String jing = "",wei="";
                        // The location is split on a comma, first part as longitude and second as
                        // latitude, e.g. "116.4,39.9" gives jing "116.4" and wei "39.9".
                        String[] temp=map.get("tongyi_jingwei").toString().split(",");
                            if (temp[0]!=null){
                                jing=temp[0];
                            }
                            if (temp[1]!=null){
                                wei=temp[1];
                            }
                        // Resolves the region and closes the screen on success.
                        init_cityId(jing,wei);
                    }else if ("1".equals(aCache.getAsString("dizhi_id"))){
                        //判断选择提示信息
                        final Intent in = new Intent();
                        // Broadcast of the tapped place; the city sent with it depends on which
                        // list the row came from.
                        in.setAction("lhw_shouyedizhi");
                        Log.e("lhw", "onClick: "+ci_id+"--"+ci_name+"-------"+ci_id_+"--"+ci_name_);
                        aCache.put("dizhi_jingwei_lhw",map.get("tongyi_jingwei").toString());//广播
                        // Nearby rows send the located city (ci_id_, ci_name_) and search rows the
                        // chosen city (ci_id, ci_name); the lhw extra tells the receiver which
                        // kind it got.
                        if ("1".equals(xianshi)){
                            //附近
                            in.putExtra("lhw", "名字");//附近
                            in.putExtra("info", map.get("tongyi_mingzi").toString());
                            in.putExtra("ci_id", ci_id_);
                            in.putExtra("ci_dizhi", ci_name_);
                        }else if ("2".equals(xianshi)){
                            //查的
                            in.putExtra("lhw", "名字id");//查的
                            in.putExtra("info", map.get("tongyi_mingzi").toString());
                            in.putExtra("ci_id", ci_id);
                            in.putExtra("ci_dizhi", ci_name);
                        }
                        // Sent whether or not the region lookup below succeeds.
                        sendBroadcast(in);//发送广播
                        aCache.put("dizhi_dizhi_222",map.get("tongyi_mingzi").toString());
                        aCache.put("dizhi_jingwei_222",map.get("tongyi_jingwei").toString());
                        aCache.put("tongyi_shengshiqu_222","xx省市区");//地理地址--需要
                        // Same caching, parsing and lookup as the dizhi_id "0" branch.
                        String jing = "",wei="";
                        String[] temp=map.get("tongyi_jingwei").toString().split(",");
                        if (temp[0]!=null){
                            jing=temp[0];
                        }
                        if (temp[1]!=null){
                            wei=temp[1];
                        }
                        init_cityId(jing,wei);//根据经纬度获取id
                    }
                }
            });
            return convertView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("重新加载显示", "yes") ;
        // Runs on every resume, including right after onCreate, refreshing search results for the
        // current input; with an empty field it sends nothing.
        huoqu_sousuo();
    }

    /**
     * Each lhw_dizhi broadcast overwrites the chosen city that later taps on search rows send.
     */
    class myBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null){
                Log.i("lhw_shouyedizhi",intent.getAction());
                Log.i("获取的信息",intent.getStringExtra("lhw"));//参数1
                // A missing extra leaves the field null, since getStringExtra returns null for
                // absent keys.
                ci_id=intent.getStringExtra("ci_id");
                ci_name=intent.getStringExtra("ci_dizhi");
            }
        }
    }
}
