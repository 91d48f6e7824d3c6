/*
 * Drives the home screen: it gets the device position, turns it into a city ID on the server, and
 * fills a pull-to-refresh list with one header row (banner carousel, module entries, news line,
 * flash-sale and group-buy tiles, sort tabs), pages of shop rows and a closing footer row. Control
 * passes from locationedGD to locationListener and then to init_cityId, whose callback starts both
 * init_tankuang (a one-time popup ad) and init_shuju. init_shuju chains banner loading,
 * huoqu_shuju_list_xg (header) and huoqu_shuju_list (shop pages), each step starting inside the
 * previous request's callback. The fields data, data_tu, ye, cityId and the two coordinate strings
 * are shared by those callbacks, by MesAdapter, by the refresh handler and by the broadcast
 * receiver. ACache entries carry coordinates, city IDs and one-shot flags between this fragment
 * and other screens.
 */
package com.example.txjfc.Main_Fragment;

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
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.ZXF.MainQJDActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.MyMessagesActivity;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.GroupMainActivity;
import com.example.txjfc.Spell_groupUI.LHW.lhw.utils.daijishi_utils.SnapUpCountDownTimerView_group_sy_xin;
import com.example.txjfc.UI.Shouye.VO.shouhe.shouye_list_vo_xin;
import com.example.txjfc.UI.Shouye.VO.shouhe.shouye_tu_list_vo;
import com.example.txjfc.UI.Shouye.VO.shouhe.xinban_guanggao_list_v2_vo;
import com.example.txjfc.UI.Shouye.dingwei.Dingwei_MainActivity;
import com.example.txjfc.UI.Shouye.dingwei.dingwei_dizhiActivity;
import com.example.txjfc.UI.Shouye.miaosha.Miaosha_MainActivity;
import com.example.txjfc.UI.Shouye.shouye_tankuang.Dingdan_tanActivity;
import com.example.txjfc.UI.Shouye.sousuo.Sousuo_MainActivity;
import com.example.txjfc.UI.Shouye.tankuang.Dingdan_tanActivity_quanxian;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.lunbo_utils.ColorPointHintView;
import com.example.txjfc.UI.Shouye.youhuijuan.Youhuijuan_MainActivity;
import com.example.txjfc.UI.Shouye_fjmd.Fujin_Activity;
import com.example.txjfc.UI.guanggao.Guanggao_MainActivity;
import com.example.txjfc.UI.guanggao.shouye_guanggao_vo;
import com.example.txjfc.UI.utils.Double_String;
import com.example.txjfc.UI.utils.Public_jump;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目首页的碎片页
 */
public class shouye_Fragment extends Fragment {
    /**
     * Static, so one AMap client is shared by every instance of this fragment in the process;
     * locationedGD replaces it, and the static destroyLocation releases it without needing an
     * instance.
     */
    public static AMapLocationClient mLocationClient = null;
    /**
     * Built fresh by each locationedGD call and cleared together with the client, so it never
     * outlives the client it configured.
     */
    public static AMapLocationClientOption mLocationOption = null;
    private static final int LOCATION_COD = 0X1;
    /**
     * Passed as the flags argument of registerReceiver only on API 33 and above; lower levels use
     * the two-argument registration with no flag.
     */
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;//Context.RECEIVER_NOT_EXPORTED
    /**
     * Points at the pager inside whichever header row MesAdapter drew last; showAdevertisement
     * configures this field rather than a parameter, so the field is reassigned just before each
     * call.
     */
    private RollPagerView mRollViewPager;
    private CustomListView list_shouyexiasnhi;//首页列表
    /**
     * Rows of the main list. Every map carries an Integer under "lhw_shouye_qubie" (11 header, 55
     * shop, 0 footer) that MesAdapter casts to pick a layout; huoqu_shuju_list_xg clears the list
     * and puts the header first, and shop pages are appended after it.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Banner entries rebuilt by init_shuju from ad position 60; the header row hands this same
     * list to the pager adapter each time it is drawn.
     */
    private ArrayList<HashMap<String, Object>> data_tu;
    /**
     * Replaced with a new instance when page 1 arrives in adapter-replacing mode, and only
     * notified otherwise, so it must already exist before any later page or sort-tab reload
     * reaches notifyDataSetChanged.
     */
    private MesAdapter adapter;
    /**
     * Next shop page to request, starting at 1. huoqu_shuju_list sets it to 0 when a page after
     * the first comes back empty, and 0 then blocks further load-more requests until a refresh or
     * a sort tab sets it back to 1.
     */
    private int ye = 1;
    /**
     * Target of the popup ad; init_tankuang saves these three fields because itemsOnClick reads
     * them later, when the popup image is tapped.
     */
    private String guanggao_url_id = "";//广告连接
    private String guanggao_biaoti = "";
    private String guanggao_type = "";//访问地址的类型
    /**
     * Coordinates kept as strings for request parameters; an empty value means no known position
     * and lets the startup path call init_dingwei.
     */
    private String jingdu_lng = "";
    private String weidu_lat = "";
    /**
     * City sent with every ad and shop request; written by init_cityId's callback or by a
     * broadcast from the address screens, and read only when the next request is built.
     */
    private String cityId = "";//城市ID
    private Dingdan_tanActivity menuWindow;//广告界面
    private Dingdan_tanActivity_quanxian menuWindow_quanxian;
    private com.example.txjfc.utils.ACache aCache;
    /**
     * Sort mode for shop requests: "1" by score, "2" by monthly sales, "3" by distance, which is
     * the starting value; the header row also uses it to decide which sort tab is drawn dark.
     */
    private String shaixuan_panduan = "3";
    /**
     * Read only when page 1 arrives: "0" installs a new adapter and the list listeners, "1"
     * notifies the existing adapter. Sort tabs set "1"; a pull-down refresh sets "0" again.
     */
    private String shaixuan_list_shuaxin = "0";//0：上拉加载  1：筛选刷新
    private int listIndex = 0;

    /**
     * 定位地址显示
     */
    private TextView shouye_dizhi;
    /**
     * Full address text built from the AMap result; it is only written to the log.
     */
    private String ADDRESS_STR_gd;//地址
    private String Province_STR;//经纬度
    /**
     * Raw coordinates from the last successful AMap result, x longitude and y latitude; they are
     * copied into the string fields and the cache.
     */
    private double x;//经度
    private double y;//纬度
    /**
     * What codes posted by loadData's worker thread to myHandler: one for a finished load-more,
     * one for a finished pull-down refresh.
     */
    private final static int LOAD_DATA_FINISH = 10;
    private final static int REFRESH_DATA_FINISH = 11;
    /**
     * Counts init_cityId calls for logging only.
     */
    private int cityInitCount = 0;

    //权限请求
    private boolean granted;
    private String dizhi_shi;

    /**
     * Receiver for the "lhw_shouyedizhi" action; replaced in onCreateView and onResume and
     * unregistered in onDestroy, with null meaning nothing is registered.
     */
    BroadcastReceiver bReceiver;
    IntentFilter iFilter;

    /**
     * Builds the view, then decides how to get a city. A pending manual choice (cache "shibie"
     * equal to "meme") is consumed and resolved at once; otherwise stored coordinates are loaded,
     * and a location request starts only when the refresh flag is "0" and a coordinate is still
     * empty. A refresh flag of "1" is just reset to "0", and any other value, including none,
     * starts nothing here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lays content under the status bar and tints the bar; onResume repeats both calls
            // each time the fragment is resumed.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); //突出显示顶部状态栏
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.zhu_ye_biaoti));
        }
        // Inflated without attaching (false), since the fragment manager adds the returned view to
        // container itself.
        View v = inflater.inflate(R.layout.activity_shouye__fragment, container, false);

        //广播

        iFilter = new IntentFilter();
        iFilter.addAction("lhw_shouyedizhi");
        // Priority only orders delivery among receivers of an ordered broadcast; a normal
        // broadcast reaches every matching receiver regardless.
        iFilter.setPriority(100);
        // Unregistering before creating a new receiver keeps at most one registration alive; on
        // first creation bReceiver is null and this call does nothing.
        unregisterAddressReceiver();
        bReceiver = new myBroadCast();
        registerAddressReceiver();


        // Must run before any cache read below, because init is where aCache is assigned.
        init(v);

        if ("meme".equals(aCache.getAsString("shibie"))) {
            // The flag is reset first so this branch runs once per manual choice. The cached value
            // is "lng,lat": "120.1,30.2" gives jingdu_lng "120.1" and weidu_lat "30.2".
            aCache.put("shibie", "defult");
            if (aCache.getAsString("dizhi_jingwei_lhw") != null) {
                String xuanze[] = aCache.getAsString("dizhi_jingwei_lhw").split(",");
                jingdu_lng = xuanze[0];
                weidu_lat = xuanze[1];
            }
            // Resolves the chosen coordinates to a city; its callback then loads the banner, the
            // list and the popup ad.
            init_cityId();
        } else {

            //获取更换地址ID

            if (aCache.getAsString("dizhi_jingwei_lhw") != null) {
                String lin = aCache.getAsString("dizhi_jingwei_lhw");
                Log.e("lhw", "onStart: 初步显示经纬" + lin);
                // An empty cached string is skipped, leaving the coordinates empty so a fresh
                // location request can start below.
                if (!"".equals(lin)) {
                    String temp[] = lin.split(",");
                    if (temp[0] != null) {
                        jingdu_lng = temp[0];
                    }
                    if (temp[1] != null) {
                        weidu_lat = temp[1];

                    }
                }
            }


            //判断是否开启权限
            Log.e("lhw", "onStart: 权限" + isLocServiceEnable(getContext()));


            //判断刷新条件
            String shuaxin = aCache.getAsString("shouye_shouye_shuaxin");
            // A "1" flag is consumed and set to "0" without starting location, so the next pass
            // through this check sees "0".
            if ("1".equals(shuaxin)) {
                aCache.put("shouye_shouye_shuaxin", "0");
            } else if ("0".equals(shuaxin)) {

                Log.e("进来的必走之路", "冷冷冷");
                // Locates only when a coordinate is empty; with stored coordinates no request is
                // made from onCreateView.
                if ("".equals(jingdu_lng) || "".equals(weidu_lat)) {
                    init_dingwei();
                }

            }
        }


        return v;
    }


    //注册地址广播，仅接收本应用发送的广播
    private void registerAddressReceiver() {
        // The not-exported flag is defined from API 33, so only that level and above pass it;
        // older levels register with no flags.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(bReceiver, iFilter, RECEIVER_NOT_EXPORTED_FLAG);
        } else {
            getActivity().registerReceiver(bReceiver, iFilter);
        }
    }

    //注销当前地址广播
    private void unregisterAddressReceiver() {
        // The null check makes a second call, or a call before the first registration, a no-op
        // instead of unregistering a receiver that is not registered.
        if (bReceiver != null) {
            getActivity().unregisterReceiver(bReceiver);
            bReceiver = null;
        }
    }

    //权限申请
    private void initPermission() {
        // Acts only while coarse location is not granted. If a rationale is due, shouldRequest
        // asks again and locationedGD starts at once; otherwise the permission is requested
        // directly. Both paths use request code 1, the code onRequestPermissionsResult handles.
        int permission = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            if (shouldRequest()) {
                locationedGD();
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            }
        }
    }

    //重点
    private boolean shouldRequest() {
        // Returns true only when Android reports that a rationale should be shown, and in that
        // case issues the permission request itself as a side effect; a false return has requested
        // nothing.
        boolean should = false;
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                            android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
            should = true;
        }
        return should;
    }

    /**
     * Shows a toast and re-runs initPermission only while granted is true; granted starts out
     * false.
     */
    private void init_tan() {
        if (granted) {
            ToastUtil.show(getContext(), "循环");
            initPermission();
        }
    }

    /***
     *  功能描述:GPS 开启弹窗提示
     */
    private void updatehead() {
        //实例化SelectPicPopupWindow
        menuWindow_quanxian = new Dingdan_tanActivity_quanxian(getContext(), itemsOnClick_gps);
        //显示窗口
        menuWindow_quanxian.showAtLocation((View) getActivity().findViewById(R.id.shouye_jiemianxiasnhi), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /***
     *  功能描述:有定位权限时开始定位，否则提示去设置中开启权限
     */
    private void init_dingwei() {

        // A granted permission starts a one-shot location request; without it the custom dialog
        // points the user to the app settings page, and no permission request is made from here.
        if (ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            Log.e("获取定位数据zxf", "已经有了券");
            locationedGD();
        } else {
            noticeQuanxie();
            Log.e("获取定位数据zxf", "已获取权限");
        }
    }

    /**
     * Handles request code 1: a first result of granted repeats init_dingwei, which now finds the
     * permission and starts locating; an empty result array or a denial shows the manual address
     * dialog. Other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    init_dingwei();
                } else {
                    popSelectedAddresss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds the list, the address label and three header buttons; the search and locate buttons
     * open their screens only once coarse location is granted and otherwise ask for it instead.
     */
    private void init(View view) {
        aCache = com.example.txjfc.utils.ACache.get(getActivity());
        // Written on every view creation; the locate button writes the same value again just
        // before opening the location screen.
        aCache.put("dizhi_id", "1");
        list_shouyexiasnhi = (CustomListView) view.findViewById(R.id.list_shouye_zong);
        data = new ArrayList<>();
        data_tu = new ArrayList<>();
        //地址展示
        shouye_dizhi = (TextView) view.findViewById(R.id.shouye_dizhi_er);
        //搜索
        ImageView shouye_er_beijingtu = (ImageView) view.findViewById(R.id.shouye_er_beijingtu);
        shouye_er_beijingtu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                int permission = ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION);

                // Without the permission a tap only requests it, so the user must tap again after
                // granting to reach the search screen.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    initPermission();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), Sousuo_MainActivity.class);
                    startActivity(intent);
                }
            }
        });


        RelativeLayout dingwei_jianting = (RelativeLayout) view.findViewById(R.id.dingwei_jianting);
        dingwei_jianting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int permission = ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION);

                // Same permission gate as the search button; the location screen is reached only
                // with coarse location granted.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    initPermission();
                } else {
                    //页面跳转
                    aCache.put("dizhi_id", "1");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), Dingwei_MainActivity.class);
                    startActivity(intent);
                }
            }
        });


        //跳入消息

        RelativeLayout xiaoxi_tiao = (RelativeLayout) view.findViewById(R.id.shangpin_gouruche_ru);
        // The message entry opens with no permission or login check.
        xiaoxi_tiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳入消息界面
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyMessagesActivity.class);
                startActivity(intent);
            }
        });
    }

    //判断是否开启Gps权限
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps || network);
    }

    /**
     * 根据定位获取cityid
     */
    private void init_cityId() {
        // Resolves weidu_lat and jingdu_lng to a city through User.getAddrsByLL with type "gaode",
        // so the coordinate fields must be set before calling; success caches the city and starts
        // the banner, list and popup loads.
        cityInitCount++;
        Log.e("走了几次11111111", "" + cityInitCount);

        /**
         * 判断网络是否有
         */
        String ff = new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        // A null result from isOpenNetWork is treated as no connection: a toast appears and
        // nothing is requested.
        if (ff != null) {

            Map<String, String> params = new HashMap<>();
            params.put("method", "User.getAddrsByLL");
            params.put("lat", weidu_lat);
            params.put("lng", jingdu_lng);
            params.put("type", "gaode");
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(getActivity(), params, KeyConstants.str_common_url, "首页获取地址id");
            // The callback runs when the response arrives; everything that needs cityId starts
            // from inside it, not after this method returns.
            okHttp.callBackObject(new CcObject<String>() {

                @Override
                public String CallBackObject(String result) {
                    try {
                        Log.e("lhw", "首页获取地址id==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        // Code "0" carries data.cityId and data.cityName, which are cached under
                        // both the located ("_dingwei") and selected ("_xuanze") keys so readers
                        // of either set see the new city.
                        if ("0".equals(code)) {
                            String data = obj.getString("data");
                            JSONObject obj_data = new JSONObject(data);

                            cityId = obj_data.getString("cityId");
                            aCache.put("cityId_dingwei", cityId);

                            dizhi_shi = obj_data.getString("cityName");
                            aCache.put("dizhi_dizhi_dingwei", obj_data.getString("cityName"));
                            aCache.put("dizhi_dizhi_xuanze", obj_data.getString("cityName"));
                            aCache.put("cityId_xuanze", cityId);

                            // init_shuju is called before init_tankuang, but each sends its own
                            // request, so the list and the popup ad can arrive in either order.
                            init_shuju();
                            init_tankuang();

                        } else if ("-5".equals(code.trim())) {
                            String msg = obj.getString("msg");
                            if ("lng不能为空".equals(msg)) {
                                // Confirm opens manual address selection; cancel exits the whole
                                // app through MyApplication.exit().
                                AlertDialog alertDialog2 = new AlertDialog.Builder(getContext())
                                        .setMessage("您已禁止应用访问定位，请手动选择地址")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                startActivity(new Intent(getActivity(), dingwei_dizhiActivity.class));
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // 点击"取消"按钮之后退出程序
                                                MyApplication.exit();
                                            }
                                        }).create();
                                alertDialog2.show();

                            }
                        }

                    } catch (JSONException e) {
                        // A malformed body is only logged, so neither the list nor the popup
                        // loads; result is returned unchanged either way.
                        e.printStackTrace();
                    }

                    return result;
                }
            });
        } else {
            ToastUtil.show(getActivity(), "无网络");
        }
    }


    /**
     * 广告接口方法
     */
    private void init_tankuang() {

        /**
         * 判断网络是否有
         */
        String ff = new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        // Fetches ad position 61 for the current cityId and shows its first entry as a bottom
        // popup; without a network it only shows a toast.
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "Base.adList");
            params.put("positionId", "61");
            params.put("cityId", cityId);
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(getActivity(), params, KeyConstants.str_common_url, "首页广告界面跳转");
            okHttp.callBackObject(new CcObject<String>() {

                @Override
                public String CallBackObject(String result) {
                    try {


                        /**
                         * 解析数据
                         */
                        Log.e("lhw", "首页广告界面跳转==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        if ("0".equals(code)) {
                            Gson gson_er = new Gson();
                            final shouye_guanggao_vo shuju = gson_er.fromJson(result, shouye_guanggao_vo.class);
                            // An empty ad list shows nothing and leaves the cache flag untouched.
                            if (shuju.getData().size() != 0) {

                                // The flag is set to "1" before the popup shows, so later calls on
                                // the same cache skip it until something writes "0" again; a
                                // missing flag (null) also skips it, since only the exact value
                                // "0" passes.
                                if ("0".equals(aCache.getAsString("shouye_tangku"))) {
                                    aCache.put("shouye_tangku", "1");
                                    // A "distribute" entry picks its image and jump type by login:
                                    // no stored user gives type "0" and the logo image, a
                                    // logged-in user type "1" and the thumbnail. Other entries
                                    // keep their own type and use the img field.
                                    if ("distribute".equals(shuju.getData().get(0).getType())) {
                                        if (HawkUtil.getInstance().getUserMessage() == null) {
                                            guanggao_url_id = shuju.getData().get(0).getTypeVal();
                                            guanggao_biaoti = shuju.getData().get(0).getTitle();
                                            guanggao_type = "0";
                                            //更新头数据
                                            updatehead(shuju.getData().get(0).getLogo());
                                        } else {
                                            guanggao_url_id = shuju.getData().get(0).getTypeVal();
                                            guanggao_biaoti = shuju.getData().get(0).getTitle();
                                            guanggao_type = "1";
                                            //更新头数据
                                            updatehead(shuju.getData().get(0).getThumb_url());
                                        }
                                    } else {
                                        guanggao_url_id = shuju.getData().get(0).getTypeVal();
                                        guanggao_biaoti = shuju.getData().get(0).getTitle();
                                        guanggao_type = shuju.getData().get(0).getType();
                                        //更新头数据
                                        updatehead(shuju.getData().get(0).getImg());
                                    }
                                }
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return result;
                }
            });
        } else {
            ToastUtil.show(getActivity(), "无网络");
        }
    }


    /**
     * 广告弹框
     */
    private void updatehead(String url) {
        //实例化SelectPicPopupWindow
        menuWindow = new Dingdan_tanActivity(getContext(), itemsOnClick, url);
        //显示窗口
        menuWindow.showAtLocation((View) getActivity().findViewById(R.id.shouye_jiemianxiasnhi), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /***
     *  功能描述:点击事件弹框
     */
    private View.OnClickListener itemsOnClick_gps = new View.OnClickListener() {

        // Any tap dismisses the GPS prompt; only the confirm button finishes the host activity and
        // then opens the system location settings with request code 1315.
        public void onClick(View v) {
            menuWindow_quanxian.dismiss();
            switch (v.getId()) {
                //点击跳入设置页面地方
                case R.id.dingdan_chenggong_anniu:
                    getActivity().finish();
                    //进入手机中的定位设置界面
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1315);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 广告弹框点击事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Any tap dismisses the ad popup; only the image xianshi_tu jumps, using the type, target
        // and title that init_tankuang stored in the guanggao fields.
        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                //点击广告图片跳转
                case R.id.xianshi_tu:
                    Public_jump.init_tiao(guanggao_type, guanggao_url_id, guanggao_biaoti, getContext());
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 首页展示数据
     */

    public void init_shuju() {
        // Loads ad position 60 for cityId as the banner, rebuilding data_tu, then continues to
        // huoqu_shuju_list_xg. The header row reads data_tu when drawn, so chaining inside the
        // callback fills the banner before the header is added. Offline, nothing is requested and
        // no toast appears.
        Log.e("lhw", "init_shuju:地址更新ID=  " + cityId);
        /**
         * 判断网络是否有
         */
        String ff = new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        if (ff != null) {
            //请求轮播图数据
            Map<String, String> params = new HashMap<>();
            params.put("method", "Base.adList");
            params.put("positionId", "60");
            params.put("cityId", cityId);
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttp(getContext(), params, KeyConstants.str_common_url, shouye_tu_list_vo.class, "首页数据--轮播广告");
            okHttp.callBack(new Cc<shouye_tu_list_vo>() {
                @Override
                public void CallBack(shouye_tu_list_vo tClass) {
                    // Cleared first so each load replaces the banner instead of appending to it;
                    // an empty response leaves the banner with zero pages.
                    data_tu.clear();
                    //轮播图。。。
                    for (int i = 0; i < tClass.getData().size(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        // Each banner map keeps the id, image, jump target, jump type and title;
                        // TestNormalAdapter reads the image, type, target and title keys.
                        map.put("tu_id", tClass.getData().get(i).getId());
                        map.put("tu_url", tClass.getData().get(i).getImg());
                        map.put("tu_guanggao_url_id", tClass.getData().get(i).getTypeVal());
                        map.put("tu_type", tClass.getData().get(i).getType());
                        map.put("tu_title", tClass.getData().get(i).getTitle());
                        data_tu.add(map);
                    }

                    // Started only after the banner list is complete, so the header row it creates
                    // sees the new banner.
                    huoqu_shuju_list_xg();


                }
            });

        }


    }


    /**
     * 首页店铺listview展示
     */
    public void huoqu_shuju_list() {
        /**
         * 判断网络是否有
         */
        String ff = new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        // Requests page ye of 10 shops near the coordinates in cityId, with the order chosen by
        // shaixuan_panduan, then merges the answer into data: page 1 replaces or refreshes the
        // adapter, later pages append, and the end of the list adds a footer once.
        if (ff != null) {
            //请求数据
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.getShopList");
            params.put("number", "10");
            params.put("page", "" + ye);
            params.put("cityId", cityId);
            params.put("lat", weidu_lat);
            params.put("lng", jingdu_lng);
            // Score order sends no orderVal, sales order sends descending, distance order
            // ascending; any other shaixuan_panduan sends no ordering parameters.
            if ("1".equals(shaixuan_panduan)) {
                params.put("orderKey", "score");
            } else if ("2".equals(shaixuan_panduan)) {
                params.put("orderKey", "month_sale_number");
                params.put("orderVal", "desc");
            } else if ("3".equals(shaixuan_panduan)) {
                params.put("orderKey", "distance");
                params.put("orderVal", "asc");
            }
            // Captures the page being requested, because ye can change before the response arrives
            // (a sort tap or refresh resets it to 1, a load-more increments it); the page-1 branch
            // below tests this copy, not ye.
            final int qingqiu_ye = ye;
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttp_address(getContext(), params, KeyConstants.str_common_url, shouye_list_vo_xin.class, "首页数据");
            okHttp.callBack(new Cc<shouye_list_vo_xin>() {
                @Override
                public void CallBack(shouye_list_vo_xin tClass) {
                    Log.e("lhw", "CallBack: 首页数据显示" + tClass.getData().size());
                    // An empty page after the first marks the end by setting ye to 0; an empty
                    // page 1 keeps ye at 1 and is handled in the page-1 branch. Example: ye 3
                    // returns 0 shops, ye becomes 0, and the footer branch below runs.
                    if (tClass.getData().size() == 0 && ye > 1) {
                        ye = 0;
                    }
                    if (ye == 0) {
                        Log.e("lhw", "CallBack:我没有数据啦，我被榨干了 "
                        );
                        // Scans data for an existing footer (type 0) so repeated end-of-list
                        // answers add only one: [header, shop, shop] has none, so a footer is
                        // appended; a later empty answer finds it and adds nothing.
                        String you = "0";
                        for (int i = 0; i < data.size(); i++) {
                            if (Integer.parseInt(data.get(i).get("lhw_shouye_qubie").toString()) == 0) {
                                you = "1";
                                break;
                            } else {
                                you = "0";
                            }
                        }
                        if ("0".equals(you)) {
                            HashMap<String, Object> map_yi = new HashMap<>();
                            map_yi.put("lhw_shouye_qubie", 0);
                            data.add(map_yi);
                        }

                        //调用方法
                        WZjianT("0");
                        //加数据
                        adapter.notifyDataSetChanged();

                    } else if (qingqiu_ye == 1) {
                        // An empty first page still installs a new adapter, so the list shows the
                        // header row with its banner and sort tabs but no shops.
                        if (tClass.getData().size() == 0 && ye == 1) {
                            adapter = new MesAdapter();
                            WZjianT("1");
                            list_shouyexiasnhi.setAdapter(adapter);
                        } else {
                            // Each shop becomes a type-55 map; these keys are the ones
                            // MesAdapter's shop branch reads, so a key renamed here must also be
                            // renamed there and in the later-page loop.
                            for (int i = 0; i < tClass.getData().size(); i++) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("lhw_shouye_qubie", 55);
                                map.put("dianpu_id", tClass.getData().get(i).getId());
                                map.put("dianpu_tu", tClass.getData().get(i).getLogo_url());
                                map.put("dianpu_biaoti", tClass.getData().get(i).getName());
                                map.put("dianpu_juli", tClass.getData().get(i).getDistance());

                                map.put("dianpu_xing", tClass.getData().get(i).getScore());
                                map.put("dianpu_qisong", tClass.getData().get(i).getPost_price());
                                map.put("dianpu_yuexiao", tClass.getData().get(i).getMonth_sale_number());
                                map.put("dianpu_shifou_xiuxi", tClass.getData().get(i).getIs_run() + "");
                                map.put("dianpu_juan", tClass.getData().get(i).getCoupon());
                                map.put("dianpu_jian", tClass.getData().get(i).getIsFull());
                                map.put("dianpu_peisong", tClass.getData().get(i).getPostType());
                                map.put("dianpu_manjian", tClass.getData().get(i).getCouponList());
                                data.add(map);
                            }

                            Log.e("lhw", "CallBack: 首页数据第一页显示数据条" + data.size());
                            // "0" (initial load or pull-down refresh) installs a new adapter plus
                            // the refresh and load-more listeners; "1" (sort tab) only notifies
                            // the current adapter, which already holds the rebuilt data.
                            if ("0".equals(shaixuan_list_shuaxin)) {

                                adapter = new MesAdapter();
                                WZjianT("1");
                                list_shouyexiasnhi.setAdapter(adapter);
                            } else if ("1".equals(shaixuan_list_shuaxin)) {
                                adapter.notifyDataSetChanged();
                            }
                        }


                    } else if (ye > 0) {
                        // Reached only for page 2 or more, since ye 0 and page 1 are handled above.
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            // Same mapping as the page-1 branch; the rows are appended after the
                            // existing ones and the current adapter is notified.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("lhw_shouye_qubie", 55);
                            map.put("dianpu_id", tClass.getData().get(i).getId());
                            map.put("dianpu_tu", tClass.getData().get(i).getLogo_url());
                            map.put("dianpu_biaoti", tClass.getData().get(i).getName());
                            map.put("dianpu_juli", tClass.getData().get(i).getDistance());
                            map.put("dianpu_xing", tClass.getData().get(i).getScore());
                            map.put("dianpu_qisong", tClass.getData().get(i).getPost_price());
                            map.put("dianpu_yuexiao", tClass.getData().get(i).getMonth_sale_number());
                            map.put("dianpu_shifou_xiuxi", tClass.getData().get(i).getIs_run() + "");
                            map.put("dianpu_juan", tClass.getData().get(i).getCoupon());
                            map.put("dianpu_jian", tClass.getData().get(i).getIsFull());
                            map.put("dianpu_manjian", tClass.getData().get(i).getCouponList());
                            map.put("dianpu_peisong", tClass.getData().get(i).getPostType());
                            data.add(map);
                        }

                        //加数据
                        adapter.notifyDataSetChanged();
                    }

                }
            });
        } else {
            // This loader toasts when offline, while init_shuju and huoqu_shuju_list_xg stop
            // without any message.
            ToastUtil.show(getContext(), "无网络");
        }
    }


    /**
     * 获取广告数据信息
     */
    public void huoqu_shuju_list_xg() {
        /**
         * 判断网络是否有
         */
        String ff = new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        // Fetches header content from User.getIndexAdListV2, then resets data to that single
        // header row and asks for shops. Every full reload (first load, sort tap, refresh) passes
        // through here, so shop rows from earlier pages are dropped before page ye is fetched.
        // Offline it does nothing.
        if (ff != null) {
            //请求数据
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.getIndexAdListV2");
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttp(getContext(), params, KeyConstants.str_common_url, xinban_guanggao_list_v2_vo.class, "首页显示数据--广告");
            okHttp.callBack(new Cc<xinban_guanggao_list_v2_vo>() {
                @Override
                public void CallBack(xinban_guanggao_list_v2_vo tClass) {
                    // Clearing inside the callback means the old rows stay in data until the new
                    // header arrives.
                    data.clear();
                    HashMap<String, Object> map_yi = new HashMap<>();
                    map_yi.put("lhw_shouye_qubie", 11);

                    // Only the first news item is used. The flash-sale countdown is stored under
                    // shouye_ms_title and the group-buy participant count under shouye_pt_title;
                    // the header row reads the first as an end time in seconds and shows the
                    // second as a number.
                    map_yi.put("shouye_shouyinji", tClass.getData().getNews().get(0).getTitle());
                    map_yi.put("shouye_shouyinji_url", tClass.getData().getNews().get(0).getUrl());
                    map_yi.put("shouye_ms_url", tClass.getData().getSkill().getThumb());
                    map_yi.put("shouye_ms_id", tClass.getData().getSkill().getId());
                    map_yi.put("shouye_ms_is", tClass.getData().getSkill().getIsSkill());
                    map_yi.put("shouye_ms_title", tClass.getData().getSkill().getCountDown());
                    map_yi.put("shouye_ms_type", tClass.getData().getSkill().getType());
                    map_yi.put("shouye_ms_typeval", tClass.getData().getSkill().getTypeVal());
                    map_yi.put("shouye_pt_url", tClass.getData().getGroup().getThumb());
                    map_yi.put("shouye_pt_id", tClass.getData().getGroup().getId());
                    map_yi.put("shouye_pt_is", tClass.getData().getGroup().getIsGroup());
                    map_yi.put("shouye_pt_title", tClass.getData().getGroup().getJoinCount());
                    map_yi.put("shouye_pt_type", tClass.getData().getGroup().getType());
                    map_yi.put("shouye_pt_typeval", tClass.getData().getGroup().getTypeVal());
                    data.add(map_yi);
                    //调取店铺信息接口
                    huoqu_shuju_list();

                }
            });
        }
    }


    /**
     * Configures the current mRollViewPager: a new page every 2500 ms, 500 ms transitions, a fresh
     * adapter over the given list and a dot indicator in two colours. Called each time the header
     * row is drawn.
     */
    protected void showAdevertisement(ArrayList<HashMap<String, Object>> data_lunbo) {
        mRollViewPager.setPlayDelay(2500);
        mRollViewPager.setAnimationDurtion(500);
        mRollViewPager.setAdapter(new TestNormalAdapter(data_lunbo));
        mRollViewPager.setHintView(new ColorPointHintView(getContext(), Color.parseColor("#ff3d3e"), Color.WHITE));
    }


    /**
     * Banner pages backed by the list it is given; it stores the reference passed in rather than a
     * copy, so it sees later changes to data_tu.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {
        ArrayList<HashMap<String, Object>> datalunbo = new ArrayList<>();

        public TestNormalAdapter(ArrayList<HashMap<String, Object>> data_lunbo) {
            datalunbo = data_lunbo;
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            // picNo is position + 1 and the click handler subtracts 1 again, so a tap always uses
            // the map at this page's own position; with position 2, picNo is 3 and the handler
            // reads index 2.
            final int picNo = position + 1;
            ImageView view = new ImageView(container.getContext());

            Log.e("lhw", "getView: 轮播图片" + datalunbo.get(position).get("tu_url").toString());
            // Rounded corners of radius 25 on all sides; Glide loads the image into the new view
            // after this method returns.
            Glide.with(getActivity()).load(datalunbo.get(position).get("tu_url").toString())
                    .bitmapTransform(new RoundedCornersTransformation(getActivity(), 25, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(view);

            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Log.i("info", "cha kan position:" + position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps by the entry's type, target and title; the same Public_jump helper
                    // serves the popup ad and the header tiles.
                    Public_jump.init_tiao(datalunbo.get(picNo - 1).get("tu_type").toString(), datalunbo.get(picNo - 1).get("tu_guanggao_url_id").toString(), datalunbo.get(picNo - 1).get("tu_title").toString(), getContext());
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            return datalunbo.size();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * 首页列表适配器
     */
    class MesAdapter extends BaseAdapter {


        /**
         * Counts every row in the shared data list, header and footer included.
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
            // The position doubles as the item ID, so IDs shift whenever data is cleared and
            // rebuilt.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Picks a layout from the row's type code. Each branch inflates a new layout, so the
            // convertView passed in is not reused and all listeners are bound again on every call;
            // a type other than 11, 0 or 55 returns convertView as received.
            final HashMap<String, Object> map = data.get(position);
            //区别类型,选取布局
            /**
             * 0   底部
             * 11  轮播图和模块入口
             * 55  店铺列表
             */
            int lhw_shouye_qubie = (int) data.get(position).get("lhw_shouye_qubie");
            Log.e("lhw", "getView: ------" + lhw_shouye_qubie);


            //轮播图
            if (11 == lhw_shouye_qubie) {
                // The header row hosts the banner, four module entries, the news line, the
                // flash-sale and group-buy tiles, the sort tabs and the more link.
                convertView = getLayoutInflater().inflate(R.layout.list_shouye_xin_yi_lhw, null);
                // Reassigned before showAdevertisement because that method configures this field,
                // not a parameter.
                mRollViewPager = (RollPagerView) convertView.findViewById(R.id.viewPager_xin);
                showAdevertisement(data_tu);

                //去潜件点
                LinearLayout tongguo_qijian = (LinearLayout) convertView.findViewById(R.id.shouye_mk_yi);
                tongguo_qijian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转潜件点
                        Intent intent = new Intent();
                        intent.setClass(getContext(), MainQJDActivity.class);
                        startActivity(intent);
                    }
                });

                //去秒杀
                LinearLayout shouye_miaosha_xin = (LinearLayout) convertView.findViewById(R.id.shouye_mk_san);
                shouye_miaosha_xin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转秒杀
                        Intent intent = new Intent();
                        intent.setClass(getContext(), Miaosha_MainActivity.class);
                        startActivity(intent);
                    }
                });
                //去拼团
                LinearLayout tongguo_pintuan = (LinearLayout) convertView.findViewById(R.id.shouye_mk_er);
                tongguo_pintuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The "pintuan_shouye" cache entry is written before the group-buy screen
                        // opens, both here and from the group-buy tile below.
                        aCache.put("pintuan_shouye", "首页");
                        Intent intent = new Intent();
                        intent.setClass(getContext(), GroupMainActivity.class);
                        startActivity(intent);
                    }
                });

                //去领券
                LinearLayout shouye_lingjuan_xin = (LinearLayout) convertView.findViewById(R.id.shouye_mk_si);
                shouye_lingjuan_xin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Coupons need a logged-in user; a null stored user message sends the tap
                        // to the login screen instead.
                        if (HawkUtil.getInstance().getUserMessage() == null) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), Youhuijuan_MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });


                //资讯显示

                TextView shouyinjixianshi = (TextView) convertView.findViewById(R.id.shouyinji_xiasnhi);
                // The title and url are read with toString, so the header map must hold non-null
                // values for both.
                shouyinjixianshi.setText(map.get("shouye_shouyinji").toString());
                shouyinjixianshi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //广告链接获取

                        String url = map.get("shouye_shouyinji_url").toString();

                        //跳转页面
                        if (url != null && !"".equals(url)) {
                            // The url and a fixed title travel to the ad screen through the cache,
                            // so they are written before startActivity.
                            aCache.put("guanggao_url", url);
                            aCache.put("guanggao_biaoti", "壹号酒闻");
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), Guanggao_MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                //秒杀

                ImageView shouye_ms_tu = (ImageView) convertView.findViewById(R.id.shouye_ms_tu);

                SnapUpCountDownTimerView_group_sy_xin daojishi = (SnapUpCountDownTimerView_group_sy_xin) convertView.findViewById(R.id.time_start_end_rebackgroup_sy_ms);

                TextView shouye_ms_pai = (TextView) convertView.findViewById(R.id.shouye_ms_pai);

                // The flash-sale image rounds only its bottom-left corner (radius 15); the
                // group-buy image below rounds only its bottom-right.
                Glide.with(getContext()).load(map.get("shouye_ms_url"))
                        .bitmapTransform(new RoundedCornersTransformation(getContext(), 15, 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT))
                        .into(shouye_ms_tu);
                //是否开始秒杀
                Log.e("lhw", "is: " + map.get("shouye_ms_is").toString());
                // A value of 1 shows the countdown and badge and opens product detail with
                // shangpin_qubie "2"; 0 hides them and jumps through Public_jump with an empty
                // title; any other value leaves the views as inflated and sets no click handler.
                if (Integer.parseInt(map.get("shouye_ms_is").toString()) == 1) {
                    daojishi.setVisibility(View.VISIBLE);
                    shouye_ms_pai.setVisibility(View.VISIBLE);
                    shouye_ms_tu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The product screen's mode and ID travel through the cache, so both
                            // are written before startActivity.
                            aCache.put("shangpin_qubie", "2");
                            //详情ID
                            aCache.put("shangpin_ID", map.get("shouye_ms_id").toString());
                            //商品详情界面
                            Intent intent = new Intent();
                            intent.setClass(getContext(), Shangpin_xiangqing_MainActivity.class);
                            startActivity(intent);

                        }
                    });

                    //获取当前时间戳
                    long xianzai = System.currentTimeMillis() / 1000;
                    //结束时间
                    int qina = Integer.parseInt(map.get("shouye_ms_title").toString());
                    Log.e("lhw", "现在：" + xianzai + "--结束：" + qina);
                    // Remaining seconds split into hours, minutes and seconds. Example: 90061 s
                    // left gives h 25, m 1, s 1, shown as 1 day 1 hour 1 minute 1 second; 3725 s
                    // gives h 1, m 2, s 5 with a day field of 0.
                    int h = (int) ((qina - xianzai) / 3600);
                    int m = (int) ((qina - xianzai) % 3600 / 60);
                    int s = (int) ((qina - xianzai) % 3600 % 60);
                    Log.e("lhw", "已开始: " + h / 24 + "天" + h % 24 + "时" + m + "分" + s + "秒");


                    // An end time that has already passed shows a zero countdown.
                    if (h >= 24) {
                        // setTime takes days, hours, minutes, seconds and the string "1"; hours of
                        // 24 or more are split into whole days and the remainder.
                        daojishi.setTime(h / 24, h % 24, m, s, "1");
                    } else if (qina - xianzai > 0) {
                        daojishi.setTime(0, h, m, s, "1");

                    } else {
                        daojishi.setTime(0, 0, 0, 0, "1");
                    }
                    // The countdown restarts from the values above each time the header row is
                    // drawn.
                    daojishi.start();
                } else if (Integer.parseInt(map.get("shouye_ms_is").toString()) == 0) {
                    daojishi.setVisibility(View.GONE);
                    shouye_ms_pai.setVisibility(View.GONE);
                    shouye_ms_tu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Public_jump.init_tiao(map.get("shouye_ms_type").toString(), map.get("shouye_ms_typeval").toString(), "", getContext());
                        }
                    });


                }

                //拼团
                ImageView shouye_pt_tu = (ImageView) convertView.findViewById(R.id.shouye_pt_tu);

                TextView shouye_pt_pai = (TextView) convertView.findViewById(R.id.shouye_pt_pai);

                Glide.with(getContext()).load(map.get("shouye_pt_url"))
                        .bitmapTransform(new RoundedCornersTransformation(getContext(), 15, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT))
                        .into(shouye_pt_tu);
                //是否开始拼团
                Log.e("lhw", "isgr: " + map.get("shouye_pt_is").toString());
                // Same 1/0 switch for group-buy: 1 shows the badge and participant line and opens
                // the group-buy screen, 0 hides the badge and jumps through Public_jump; other
                // values set no click handler.
                if (Integer.parseInt(map.get("shouye_pt_is").toString()) == 1) {
                    shouye_pt_pai.setVisibility(View.VISIBLE);
                    shouye_pt_tu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            aCache.put("pintuan_shouye", "首页");
                            Intent intent = new Intent();
                            intent.setClass(getContext(), GroupMainActivity.class);
                            startActivity(intent);
                        }
                    });

                    TextView shouye_pt_zi_xianshi = (TextView) convertView.findViewById(R.id.shouye_pt_zi_xianshi);
                    // The participant count goes in front of a fixed suffix; this text is filled
                    // only while group-buy is active.
                    shouye_pt_zi_xianshi.setText(map.get("shouye_pt_title").toString() + "人正在拼团>>");
                } else if (Integer.parseInt(map.get("shouye_pt_is").toString()) == 0) {
                    shouye_pt_pai.setVisibility(View.GONE);
                    shouye_pt_tu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Public_jump.init_tiao(map.get("shouye_pt_type").toString(), map.get("shouye_pt_typeval").toString(), "", getContext());
                        }
                    });
                }

                //筛选
                TextView sy_juli = (TextView) convertView.findViewById(R.id.shouye_juli_tiahi);
                TextView sy_tuijian = (TextView) convertView.findViewById(R.id.shouye_tuijian_tishi);
                TextView sy_xiaoshou = (TextView) convertView.findViewById(R.id.shouye_xiaoshou_tishi);
                //推荐
                sy_tuijian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A sort tap restarts at page 1 and reloads through huoqu_shuju_list_xg;
                        // shaixuan_list_shuaxin "1" makes the page-1 answer notify the existing
                        // adapter rather than replace it.
                        ye = 1;
                        shaixuan_panduan = "1";
                        shaixuan_list_shuaxin = "1";
                        huoqu_shuju_list_xg();
                    }
                });
                //销售
                sy_xiaoshou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ye = 1;
                        // Sales order, sent as month_sale_number descending.
                        shaixuan_panduan = "2";
                        shaixuan_list_shuaxin = "1";
                        huoqu_shuju_list_xg();
                    }
                });
                //距离
                sy_juli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ye = 1;
                        // Distance order, the same mode the fragment starts in.
                        shaixuan_panduan = "3";
                        shaixuan_list_shuaxin = "1";
                        huoqu_shuju_list_xg();
                    }
                });

                // The active sort tab is drawn #222222 and the other two #9d9d9d; the header is
                // rebuilt on every reload, so the colours follow shaixuan_panduan after each tap.
                if ("1".equals(shaixuan_panduan)) {
                    sy_tuijian.setTextColor(Color.parseColor("#222222"));
                    sy_xiaoshou.setTextColor(Color.parseColor("#9d9d9d"));
                    sy_juli.setTextColor(Color.parseColor("#9d9d9d"));
                } else if ("2".equals(shaixuan_panduan)) {
                    sy_tuijian.setTextColor(Color.parseColor("#9d9d9d"));
                    sy_xiaoshou.setTextColor(Color.parseColor("#222222"));
                    sy_juli.setTextColor(Color.parseColor("#9d9d9d"));
                } else if ("3".equals(shaixuan_panduan)) {
                    sy_tuijian.setTextColor(Color.parseColor("#9d9d9d"));
                    sy_xiaoshou.setTextColor(Color.parseColor("#9d9d9d"));
                    sy_juli.setTextColor(Color.parseColor("#222222"));
                }


                //周边显示的更多

                TextView gengduo_wenzi_lalal = (TextView) convertView.findViewById(R.id.gengduo_wenzi_lalal);
                gengduo_wenzi_lalal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转界面
                        Intent intent = new Intent();
                        intent.setClass(getContext(), Fujin_Activity.class);
                        startActivity(intent);
                    }
                });
                //底部
            } else if (0 == lhw_shouye_qubie) {
                // The footer row has no data or listeners; huoqu_shuju_list adds it once, when the
                // pages run out.
                convertView = getLayoutInflater().inflate(R.layout.list_dibu_lhw, null);
            } else if (55 == lhw_shouye_qubie) {
                //店铺
                convertView = getLayoutInflater().inflate(R.layout.list_shouye_xianshi_zuixin_gaiban, null);

                RelativeLayout shouye_list_er_yi = (RelativeLayout) convertView.findViewById(R.id.shouye_list_er_yi);
                // The shop ID travels to the shop screen through the cache under "dianpu_id", so
                // it is written before startActivity.
                shouye_list_er_yi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转界面
                        aCache.put("dianpu_id", map.get("dianpu_id").toString());

                        Intent intent = new Intent();
                        intent.setClass(getContext(), Dianpu_MainActivity.class);
                        startActivity(intent);
                    }
                });

                TextView shouye_list_biaoti = (TextView) convertView.findViewById(R.id.shouye_list_biaoti);
                shouye_list_biaoti.setText(map.get("dianpu_biaoti").toString());

                ImageView xiangqing_xianshi_tu = (ImageView) convertView.findViewById(R.id.xiangqing_xianshi_tu);
                Glide.with(getContext()).load(map.get("dianpu_tu"))
                        .bitmapTransform(new RoundedCornersTransformation(getContext(), 25, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(xiangqing_xianshi_tu);

                //星级显示
                String d = map.get("dianpu_xing").toString();

                // The score text d is shown unchanged; its first character and
                // Double_String.init_xx(d) are only logged, and subSequence(0, 1) needs d to hold
                // at least one character.
                Log.e("lhw", "getView: " + d + "--" + d.subSequence(0, 1));
                Log.e("lhw", "zhuanxing ==" + Double_String.init_xx(d));
                TextView xing_xianshi = (TextView) convertView.findViewById(R.id.xiugai_jidianji);
                xing_xianshi.setText(d);


                TextView qisong_xianshi_shouye = (TextView) convertView.findViewById(R.id.qisong_xianshi_shouye);
                // The minimum order price is formatted by Double_String.init_zh and placed after a
                // fixed label.
                qisong_xianshi_shouye.setText("起送¥" + Double_String.init_zh(map.get("dianpu_qisong").toString()));

                TextView youhui_shouye_tu = (TextView) convertView.findViewById(R.id.youhui_shouye_tu);
                // The coupon badge is hidden only when the value equals the empty string; any
                // other value, including null, shows it.
                if ("".equals(map.get("dianpu_juan"))) {
                    youhui_shouye_tu.setVisibility(View.GONE);
                } else {
                    youhui_shouye_tu.setVisibility(View.VISIBLE);
                }

                TextView group_shangpin_leibie_yi = (TextView) convertView.findViewById(R.id.sh_jian_yi);
                TextView group_shangpin_leibie_er = (TextView) convertView.findViewById(R.id.sh_jian_er);

                List<shouye_list_vo_xin.DataBean.CouponListBean> urls_fuwu = new ArrayList<>();

                // Cast back from the map, where huoqu_shuju_list stored the result of
                // getCouponList() directly.
                urls_fuwu = (List<shouye_list_vo_xin.DataBean.CouponListBean>) map.get("dianpu_manjian");
                // Shows up to two coupon names: an empty list hides both labels, one coupon fills
                // the first, and two or more fill both and ignore the rest.
                if (urls_fuwu.size() == 0) {
                    group_shangpin_leibie_yi.setVisibility(View.GONE);
                    group_shangpin_leibie_er.setVisibility(View.GONE);
                } else if (urls_fuwu.size() == 1) {
                    group_shangpin_leibie_yi.setVisibility(View.VISIBLE);
                    group_shangpin_leibie_er.setVisibility(View.GONE);
                    group_shangpin_leibie_yi.setText(urls_fuwu.get(0).getName());
                } else if (urls_fuwu.size() >= 2) {
                    group_shangpin_leibie_yi.setVisibility(View.VISIBLE);
                    group_shangpin_leibie_er.setVisibility(View.VISIBLE);
                    group_shangpin_leibie_yi.setText(urls_fuwu.get(0).getName());
                    group_shangpin_leibie_er.setText(urls_fuwu.get(1).getName());
                }


                TextView shouye_list_juli = (TextView) convertView.findViewById(R.id.shouye_list_juli);
                // Distance is shown exactly as the server returned it, with no formatting.
                shouye_list_juli.setText(map.get("dianpu_juli").toString());


                TextView shouye_list_yuexiao = (TextView) convertView.findViewById(R.id.shouye_list_yuexiao);
                shouye_list_yuexiao.setText("月售" + map.get("dianpu_yuexiao").toString() + "笔");


            }


            return convertView;
        }
    }


    /**
     * 判断是否上拉加载
     *
     * @param d
     */
    private void WZjianT(String d) {

        // Both branches bind the same refresh (loadData(0)) and load-more (loadData(1)) callbacks;
        // the "0" branch, used once ye is 0, differs only by passing an extra "0" to
        // setOnLoadListener. Any other value binds nothing.
        if ("1".equals(d)) {
            Log.e("lhw", "WZjianT: 有上拉加载1");
            list_shouyexiasnhi.setOnRefreshListener(new CustomListView.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    loadData(0);
                }
            });

            list_shouyexiasnhi.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

                @Override
                public void onLoadMore() {
                    loadData(1);
                }
            });
        } else if ("0".equals(d)) {
            Log.e("lhw", "WZjianT: 没有上拉加载1");
            list_shouyexiasnhi.setOnRefreshListener(new CustomListView.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    loadData(0);
                }
            });

            list_shouyexiasnhi.setOnLoadListener(new CustomListView.OnLoadMoreListener() {


                @Override
                public void onLoadMore() {
                    loadData(1);
                }
            }, "0");
        }


    }

    /**
     * Runs on a new thread that only waits and then posts a message; the network work happens in
     * myHandler. Refresh (type 0) always waits 1 second; load-more (type 1) waits 1 second while
     * pages remain and posts at once when ye is 0. Any other type posts nothing.
     */
    public void loadData(final int type) {
        new Thread() {
            public void run() {
                switch (type) {
                    // 刷新
                    case 0:

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                        break;

                    case 1:
                        // With no pages left the message is posted without waiting, and the
                        // handler then only closes the loading indicator.
                        if (ye == 0) {

                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                        } else {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);

                        }

                        break;
                }
            }
        }.start();
    }

    //子线程与主线程交互
    private Handler myHandler = new Handler() {
        // Built with the no-argument constructor, so messages are handled on the looper of the
        // thread that created this fragment; each case closes the list's indicator first and then
        // starts the network work.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Load-more: while ye is not 0 the page number rises only when a network is
                    // present, so an offline attempt keeps ye and huoqu_shuju_list shows the
                    // offline toast. Example: ye 2 online becomes 3 and page 3 is requested.
                    list_shouyexiasnhi.onLoadMoreComplete();
                    //0：没有数据了，其他：继续加载
                    if (ye != 0) {
                        if (new NetWorkAndGpsUtil(getContext()).isOpenNetWork() != null) {
                            ye++;
                        }
                        huoqu_shuju_list();
                    }
                    break;

                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    list_shouyexiasnhi.onRefreshComplete();
                    // Refresh returns to page 1 and to adapter-replacing mode, then rebuilds the
                    // header and first page from scratch.
                    ye = 1;
                    shaixuan_list_shuaxin = "0";
                    huoqu_shuju_list_xg();

                    break;

            }
        }
    };

    /****
     * 地址位置定位
     */
    private AMapLocation aMapLocation;//定位信息

    private ArrayList<LatLng> locationList = new ArrayList<>();//地址位置集合

    // 申请权限定位
    public void locationedGD() {
        // Releases any previous client before building a new one, so repeated calls do not leave
        // two clients running; the request is one-shot, so one result reaches locationListener per
        // call.
        destroyLocation();
        /**
         * 配置定位
         */
        //初始化定位
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(locationListener);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        // The address is needed for the AOI name shown in the label; 30 s network timeout, cached
        // locations off and high-accuracy mode, so each call asks for a fresh position.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(30 * 1000);
        mLocationOption.setLocationCacheEnable(false);//关闭缓存定位
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        // 设置是否等待wifi刷新
        mLocationOption.setOnceLocationLatest(true);


        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    // 停止定位
    public static void destroyLocation() {
        // onDestroy releases the client and both static fields are cleared, so a later call does
        // nothing until locationedGD creates a new client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    // 声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result is only logged, leaving the screen without a city. Error code 0 means
            // success; any other code shows the manual address dialog.
            if (aMapLocation != null) {
                //解析定位结果
                Log.e("9.0华为一加手机", aMapLocation.getErrorCode() + "");
                if (aMapLocation.getErrorCode() == 0) {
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

                    //定位成功回调信息，设置相关消息
                    ADDRESS_STR_gd = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() +
                            aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getAoiName();
                    // Both strings are built for logging only.
                    Province_STR = " 维度D:" + aMapLocation.getLatitude() + "经度D:" + aMapLocation.getLongitude();
                    Log.e("定位成功信息：", ADDRESS_STR_gd + "经纬度:" + Province_STR);

                    //进行获取  地址和经纬度需要

                    x = aMapLocation.getLongitude();
                    y = aMapLocation.getLatitude();

                    // Stored as strings for the city lookup and cached as "jing_cun" and
                    // "wei_cun".
                    jingdu_lng = x + "";
                    weidu_lat = y + "";

                    aCache.put("jing_cun", x + "");
                    aCache.put("wei_cun", y + "");
                    // The label shows only the AOI name, not the full address built above.
                    shouye_dizhi.setText(aMapLocation.getAoiName());
                    Log.e("定位成功信息：", ADDRESS_STR_gd + "经纬度:" + Province_STR);
                    Log.e("获取定位数据zxf", weidu_lat + "mm" + jingdu_lng);
                    // Continues the chain: city lookup, then banner, list and popup ad.
                    init_cityId();

                } else {

                    Log.e("获取定位数据zxf", "禁止禁止");
                    Log.e("Tomato", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());


                    //禁止
                    popSelectedAddresss();
                }

            } else {
                Log.e("AmapError", "location Error, aMapLocation is null");

            }

        }
    };

    @Override
    public void onDestroy() {
        // Stops location and unregisters the receiver; because unregisterAddressReceiver nulls
        // bReceiver, a later call finds nothing to undo.
        super.onDestroy();
        //销毁定位
        destroyLocation();
        unregisterAddressReceiver();
    }

    /**
     * 统计页面
     */
    @Override
    public void onResume() {
        // Repeats the onCreateView setup on every resume: status bar, receiver replacement and the
        // same city decision. It then re-reads the stored coordinates into the cache and reports
        // the page start to Umeng.
        super.onResume();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); //突出显示顶部状态栏
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.zhu_ye_biaoti));
        }

        //广播

        iFilter = new IntentFilter();
        iFilter.addAction("lhw_shouyedizhi");
        iFilter.setPriority(100);
        // Unregistering first keeps a single registration when onCreateView already registered one
        // during the same start.
        unregisterAddressReceiver();
        bReceiver = new myBroadCast();
        registerAddressReceiver();


        if ("meme".equals(aCache.getAsString("shibie"))) {
            aCache.put("shibie", "defult");
            // Here the cached coordinate string is split without a null check, so
            // "dizhi_jingwei_lhw" must be stored whenever the manual-choice flag is set to "meme".
            String xuanze[] = aCache.getAsString("dizhi_jingwei_lhw").split(",");
            jingdu_lng = xuanze[0];
            weidu_lat = xuanze[1];
            init_cityId();
        } else {

            //获取更换地址ID

            if (aCache.getAsString("dizhi_jingwei_lhw") != null) {
                String lin = aCache.getAsString("dizhi_jingwei_lhw");
                Log.e("lhw", "onStart: 初步显示经纬" + lin);
                if (!"".equals(lin)) {
                    String temp[] = lin.split(",");
                    if (temp[0] != null) {
                        jingdu_lng = temp[0];
                    }
                    if (temp[1] != null) {
                        weidu_lat = temp[1];

                    }
                }
            }


            //判断是否开启权限
            Log.e("lhw", "onStart: 权限" + isLocServiceEnable(getContext()));


            //判断刷新条件
            String shuaxin = aCache.getAsString("shouye_shouye_shuaxin");
            if ("1".equals(shuaxin)) {
                aCache.put("shouye_shouye_shuaxin", "0");
            } else if ("0".equals(shuaxin)) {

                Log.e("进来的必走之路", "冷冷冷");
                if ("".equals(jingdu_lng) || "".equals(weidu_lat)) {
                    init_dingwei();
                }

            }
        }

        //获取更换地址ID

        if (aCache.getAsString("dizhi_jingwei_lhw") != null) {
            // Second read of the stored coordinates; unlike the one above it also overwrites
            // "jing_cun" and "wei_cun", so a chosen position replaces the last located one in the
            // cache.
            String lin = aCache.getAsString("dizhi_jingwei_lhw");
            Log.e("lhw", "onStart: 初步显示经纬" + lin);
            if (!"".equals(lin)) {
                String temp[] = lin.split(",");
                if (temp[0] != null) {
                    jingdu_lng = temp[0];
                }
                if (temp[1] != null) {
                    weidu_lat = temp[1];

                }
                //改正缓存
                aCache.put("jing_cun", jingdu_lng);
                aCache.put("wei_cun", weidu_lat);
            }
        }


        //判断刷新条件
        String shuaxin = aCache.getAsString("shouye_shouye_shuaxin");
        // Second flag check: "1" is reset to "0"; "0" with a manual choice still pending (shibie
        // "meme") resets that flag and looks up the city.
        if ("1".equals(shuaxin)) {
            aCache.put("shouye_shouye_shuaxin", "0");
        } else if ("0".equals(shuaxin)) {
            Log.e("进来的必走之路", "冷冷冷onResume");
            //增加是否更换地址
            if ("meme".equals(aCache.getAsString("shibie"))) {
                aCache.put("shibie", "defult");
                init_cityId();
            }
        }


        // Umeng session and page tracking start here and end in onPause under the same page name.
        MobclickAgent.onResume(getContext());
        MobclickAgent.onPageStart("shouye_Fragment");
    }

    /**
     * 页面暂停统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
        MobclickAgent.onPageEnd("shouye_Fragment");
    }


    //禁止访问定位的地址选择后请求
    public void popSelectedAddresss() {
        // Not cancelable, so the user must choose: confirm opens manual address selection, cancel
        // exits the app through MyApplication.exit(). Used after a permission denial and after a
        // failed location request.
        AlertDialog alertDialog2 = new AlertDialog.Builder(getContext())
                .setMessage("您已禁止应用访问定位，请手动选择地址")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(getActivity(), dingwei_dizhiActivity.class));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 点击"取消"按钮之后退出程序
                        MyApplication.exit();
                    }
                })
                .setCancelable(false)
                .create();
        alertDialog2.show();
    }


    public void noticeQuanxie() {


        // Shows a custom permission dialog whose confirm button opens this app's settings page and
        // whose cancel button only closes it.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();


        // show() runs before setContentView so the custom layout replaces the content AlertDialog
        // installs when first shown; the views are then looked up in the dialog window.
        dialog.show();
        Window window = dialog.getWindow();

        //设置布局
        window.setContentView(R.layout.dialog_messgea);
        //设置文本内容
        TextView tv_alert_dialog_message = (TextView) window.findViewById(R.id.tv_alert_dialog_message);
        tv_alert_dialog_message.setText("请到 设置-->权限 允许定位");

        //设置取消 确认按钮
        TextView tv_alert_dialog_yes = (TextView) window.findViewById(R.id.tv_alert_dialog_yes);
        TextView tv_alert_dialog_no = (TextView) window.findViewById(R.id.tv_alert_dialog_no);


        //确定按钮  跳转到应用设置界面
        tv_alert_dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();

                //连接到app设置界面
                Intent localIntent = new Intent();
                // NEW_TASK is added; API 9 and above open the app-details settings page for this
                // package through a package URI, while older levels open the settings app's
                // InstalledAppDetails with the package name as an extra.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= 9) {
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                }
                startActivity(localIntent);

            }
        });
        //取消按钮  退出dialog
        tv_alert_dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }

    /**
     * Receives the "lhw_shouyedizhi" action; the "lhw" extra selects one of two string modes, both
     * setting the label from "info" and cityId from "ci_id". Neither mode reloads the list, so the
     * new cityId takes effect with the next request.
     */
    class myBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {

                Log.i("lhw_shouyedizhi", intent.getAction());

                Log.i("获取的信息", intent.getStringExtra("lhw"));
                String str_boo = intent.getStringExtra("lhw");
                Log.e("lhw", "onReceive: 广播调用数据");
                /**
                 * 获取到名字
                 */
                if ("名字".equals(str_boo)) {
                    // The first mode writes the located-city entries (address and cityId_dingwei)
                    // plus the selected address, but not cityId_xuanze.
                    String mingzi = intent.getStringExtra("info");
                    shouye_dizhi.setText(mingzi);
                    cityId = intent.getStringExtra("ci_id");


                    aCache.put("dizhi_dizhi_dingwei", intent.getStringExtra("ci_dizhi"));
                    aCache.put("dizhi_dizhi_xuanze", intent.getStringExtra("ci_dizhi"));

                    aCache.put("cityId_dingwei", "" + cityId);


                    Log.e("经纬度吗", intent.getStringExtra("ci_dizhi"));

                    Log.e("lhw", "onReceive:更换地址id" + cityId);

                } else if ("名字id".equals(str_boo)) {
                    // The second mode writes only the selected-city entries, leaving the
                    // located-city entries as they were.
                    String mingzi = intent.getStringExtra("info");
                    shouye_dizhi.setText(mingzi);
                    cityId = intent.getStringExtra("ci_id");

                    aCache.put("dizhi_dizhi_xuanze", intent.getStringExtra("ci_dizhi"));
                    aCache.put("cityId_xuanze", cityId);

                    Log.e("lhw", "onReceive:更换地址id" + cityId);
                }
            }

        }

    }
}
