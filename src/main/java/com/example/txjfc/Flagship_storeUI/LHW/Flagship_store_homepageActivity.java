/*
 * Shows a flagship store's home page as one list of mixed rows and handles the taps on it. init
 * reads the shop id from ACache and starts three chained requests, huoqu_guanzhu, then
 * huoqu_shuju_qujian, then huoqu_shuju_fenlei, each started from the previous callback; together
 * they rebuild the shared data list, which MesAdapter renders by each row's qijiandian_mokuai. The
 * sort (shangpin_qubie) and page (ye) fields are shared by the fixed tab bar, the tab row inside
 * the list and the load-more handler. Follow state lives in guanzhu_guanzhu and the header row. A
 * follow request or a broadcast changes it, while share, phone, cart and search entries lead to
 * other screens or the share SDK.
 */
package com.example.txjfc.Flagship_storeUI.LHW;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.VO.qjd_dianpu_xinxi_vo;
import com.example.txjfc.Flagship_storeUI.LHW.VO.qjd_qujianzhi_vo;
import com.example.txjfc.Flagship_storeUI.LHW.VO.qjd_shangpin_list_vo;
import com.example.txjfc.Flagship_storeUI.LHW.test.utils.Banner;
import com.example.txjfc.Flagship_storeUI.LHW.utils_lhw.CustomListView_lhw;
import com.example.txjfc.Flagship_storeUI.ZXF.InsideShopSecletedActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.MainQJDActivity;
import com.example.txjfc.Main_Fragment.gouwuche_Fragment;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.MyMessagesActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.utils.PopupWindowHelper;
import com.example.txjfc.UI.Shouye.xiangqing.fenxiang_tan.Tan_fenxiangActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：旗舰店店铺首页
 */

public class Flagship_store_homepageActivity extends AppCompatActivity implements View.OnClickListener {

    private Bitmap guanggao_tu;
    /**
     * Custom list that receives the fixed title bar and category bar in init through setV1 and
     * setV2, and the tab row position through setV3 on first load. Its load-more listener drives
     * paging through loadData.
     */
    private CustomListView_lhw qijiandian_list;//显示列表
    /**
     * Rows of the main list in display order. Each map must carry an int under qijiandian_mokuai,
     * because MesAdapter.getView unboxes it to choose the layout. huoqu_guanzhu clears the list,
     * and the chained callbacks refill it as rows 1, 2, 4, then 5 on page 1, then one row 6 per
     * product.
     */
    private ArrayList<HashMap<String, Object>> data; //显示列表数据
    private ArrayList<HashMap<String, Object>> data2; //显示列表数据 商品小块
    /**
     * Cells of the price-interval grid. The same list object is stored inside the mokuai 4 row, so
     * when huoqu_shuju_qujian clears and refills it, that row's grid changes on its next render.
     */
    private ArrayList<HashMap<String, Object>> data_jaige; //显示列表数据 商品小块
    private ImageView fanhui_anniu;
    private LinearLayout b_qjd_buju_tuijian;
    private LinearLayout b_qjd_buju_xinpin;
    private LinearLayout b_qjd_buju_xiaoliang;
    private LinearLayout b_qjd_buju_jiage;
    /**
     * Page number sent as page to FlagshipGoods.getList. Every tab tap and the refresh message
     * reset it to 1. The load-more handler raises it by one before requesting the next page.
     */
    private int ye = 1;
    private ImageView qjd_dianpushouye_youshjangjian;

    /**
     * Current sort choice. huoqu_shuju_fenlei reads it to pick sortKey and sortVal: 1 is_rec desc,
     * 2 create_time desc, 3 sale_number desc, 4 goods_price desc, 5 goods_price asc. The mokuai 5
     * row reads it to restore its highlight. Only values 1 to 5 are ever assigned, so when it is
     * passed on as the tab argument, the nonzero notify path is taken.
     */
    private int shangpin_qubie = 1;
    private TextView b_qjd_wenzi_tuijian;//推荐文字
    private TextView b_qjd_wenzi_xinpin;//新品文字
    private TextView b_qjd_wenzi_xiaoliang;//销量文字
    private TextView b_qjd_wenzi_jiage;//价格文字

    private TextView b_qjd_xian_tuijian;//推荐文字下线
    private TextView b_qjd_xian_xinpin;//新品文字下线
    private TextView b_qjd_xian_xiaoliang;//销量文字下线
    private TextView b_qjd_xian_jiage;//价格文字下线
    /**
     * Cache shared with other screens. The shop id is read from key qjd_shop_id, and the chosen
     * product id is written to key qjd_shangpinid before Goods_detailsActivity opens.
     */
    private ACache aCache;


    private ImageView b_qjd_jiage_xianshi_tu;
    /**
     * What codes that loadData's worker thread posts to myHandler. LOAD_DATA_FINISH requests the
     * next page, and REFRESH_DATA_FINISH reloads everything from page 1.
     */
    private final static int LOAD_DATA_FINISH = 10; //加载数据
    private final static int REFRESH_DATA_FINISH = 11; //刷新
    /**
     * Created by huoqu_shuju_fenlei only when its tab argument is 0, which is the first load from
     * init. Later loads call notifyDataSetChanged on this instance.
     */
    private MesAdapter adapter;
    /**
     * Request code handed to requestPermissions when CALL_PHONE is missing.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1; //打电话权限
    /**
     * Store phone taken from the Flagship.getShopInfo reply. It stays empty until that reply
     * arrives, and while it is empty the phone entry shows a toast instead of dialing.
     */
    private String DIANHUA = "";
    private LinearLayout xiangqing_rukou;
    private LinearLayout shangpin_rukou;
    private RelativeLayout fenlei_rukou;
    private RelativeLayout dianhua_rukou;
    RelativeLayout diannei_souuo;
    /**
     * Follow state: 1 means followed, 0 means not. It is set from getFavInfo().getIsFav() and by
     * init_guanzhu. The follow button reads this field, not the row map, to choose between the
     * remove and add requests, so the two must be kept equal.
     */
    private int guanzhu_guanzhu = 0;
    /**
     * Share thumbnail URL: the first slide when the store has slides, otherwise its logo. It is
     * null until the first getShopInfo reply.
     */
    private String fenxiang_touxiang;
    /**
     * Store name from getShopInfo. It is used as the mini-program share title and is passed as
     * qjd_shop_name to every in-store search screen this activity opens.
     */
    private String fenxiang_biaoti = "";
    /**
     * Shop id read from ACache in init and sent with the store, goods, follow and share requests.
     * The inner GridViewAdapter declares its own ID field, which hides this one inside that class.
     */
    private String ID = "";
    /**
     * Share image URL (the qrImg field). huoqu_lianjie fills it before the share chooser opens,
     * and init_tu shares it.
     */
    private String tupian_url = "";
    private int from_ys = 0;
    /**
     * Filter and receiver for the action lhw_lhw_guanzhu. Both are registered on the application
     * context in onCreate and unregistered on the same context in onDestroy; unregistering on a
     * different context would throw, because the receiver would not be registered there.
     */
    IntentFilter iFilter;
    BroadcastReceiver bReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flagship_store_homepage);

        // Priority only matters for ordered broadcasts, where it sets this receiver's place among
        // the receivers of the same action.
        iFilter = new IntentFilter();
        iFilter.addAction("lhw_lhw_guanzhu");
        iFilter.setPriority(100);
        bReceiver = new myBroadCast();
        // The receiver is registered before init, so it is in place before any follow change can
        // be broadcast while this screen is open.
        getApplicationContext().registerReceiver(bReceiver, iFilter);
        //初始化
        init();
    }

    /**
     * Mirrors a follow change made on another screen. An extra qjd_guanzhu of "0" or "1" goes to
     * init_guanzhu; a null intent or any other value changes nothing.
     */
    class myBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Log.i("lhw", "广播==关注接受" + intent.getStringExtra("qjd_guanzhu"));
                String str_boo = intent.getStringExtra("qjd_guanzhu");
                Log.e("lhw", "onReceive: 广播调用数据");
                if ("0".equals(str_boo)) {

                    init_guanzhu(0);

                } else if ("1".equals(str_boo)) {

                    init_guanzhu(1);
                }
            }


        }
    }

    /**
     * 数据处理关注
     *
     * @param zhuangtai
     */
    private void init_guanzhu(int zhuangtai) {

        // Finds the header row (mokuai 1) and writes the new state both into its
        // qjd_dianpu_guanzhu entry and into guanzhu_guanzhu. This keeps the drawn label and the
        // next tap's choice in agreement. For example, zhuangtai 1 makes the header draw the
        // followed label and makes the next tap send User.delFavShop. The map is changed in place,
        // so the data.set call stores the same object back.
        for (int r = 0; r < data.size(); r++) {

            HashMap<String, Object> mapp = (HashMap<String, Object>) data.get(r);
            // The cast unboxes an Integer, so every row in data needs qijiandian_mokuai, or this
            // loop fails with a NullPointerException.
            int mokuai = (int) mapp.get("qijiandian_mokuai");
            if (mokuai == 1) {
                guanzhu_guanzhu = zhuangtai;
                mapp.put("qjd_dianpu_guanzhu", zhuangtai);
                data.set(r, mapp);
            }
        }
        //修改后调用notifyDataSetChanged(),listView会自动更新
        adapter.notifyDataSetChanged();

    }


    /**
     * 初始化操作
     */
    private void init() {


        aCache = ACache.get(getApplicationContext());
        ID = "6";
        // The value cached under qjd_shop_id decides every request this screen makes. The phone,
        // search and follow entries all send this string as it stands.
        ID = aCache.getAsString("qjd_shop_id");
        Log.e("lhw", "init: 进入界面得到商铺id=" + ID);
        qijiandian_list = (CustomListView_lhw) findViewById(R.id.C_qijiandian_shouye_list);
        View biaotilan = findViewById(R.id.qjd_dianpushouyebiaoti);
        View fenlei_biaoti = findViewById(R.id.qjd_dianpu_fenleitebiexianshi);
        // The fixed title bar and the fixed category bar outside the list are given to the list
        // before any data loads.
        qijiandian_list.setV1(biaotilan, fenlei_biaoti);

        View biaoti_fanhui = findViewById(R.id.qjd_dianpushouye_fanhui);
        View biaoti_youshangjiao = findViewById(R.id.qjd_dianpushouye_youshjangjian);
        View biaoti_sousuokuang = findViewById(R.id.qjd_sousuo_kuang);
        TextView biaoti_sousuozi = (TextView) findViewById(R.id.qjd_sousuo_zi);
        View biaoti_sousuotu = findViewById(R.id.qjd_sousuo_tu);
        View yincang_buju = findViewById(R.id.qjd_dianouxiangqing_buju);

        // The title bar's back button, corner button, search box, search text, search icon and a
        // hidden layout are handed to the list as one group.
        qijiandian_list.setV2(biaoti_fanhui, biaoti_youshangjiao, biaoti_sousuokuang, biaoti_sousuozi, biaoti_sousuotu, yincang_buju);


        // These lists must exist before huoqu_guanzhu runs, because its callbacks clear and fill
        // them.
        data = new ArrayList<>();
        data2 = new ArrayList<>();
        data_jaige = new ArrayList<>();
        fanhui_anniu = (ImageView) findViewById(R.id.qjd_dianpushouye_fanhui);
        b_qjd_buju_tuijian = (LinearLayout) findViewById(R.id.qjd_dianpu_shouyedianpu_shouyefenlei_shangpin_yi);


        b_qjd_buju_xinpin = (LinearLayout) findViewById(R.id.qjd_dianpu_shouyefenlei_shangpin_er);
        b_qjd_buju_xiaoliang = (LinearLayout) findViewById(R.id.qjd_dianpu_shouyefenlei_shangpin_san);
        b_qjd_buju_jiage = (LinearLayout) findViewById(R.id.qjd_dianpu_shouyefenlei_shangpin_si);

        b_qjd_wenzi_tuijian = (TextView) findViewById(R.id.qjd_wenzi_dianpu_shouyefenlei_yi);
        b_qjd_wenzi_xinpin = (TextView) findViewById(R.id.qjd_wenzi_dianpu_shouyefenlei_er);
        b_qjd_wenzi_xiaoliang = (TextView) findViewById(R.id.qjd_wenzi_dianpu_shouyefenlei_san);
        b_qjd_wenzi_jiage = (TextView) findViewById(R.id.qjd_wenzi_dianpu_shouyefenlei_si);

        b_qjd_xian_tuijian = (TextView) findViewById(R.id.q_dianpu_shouyefenlei_tu_xiasnhi_yi);
        b_qjd_xian_xinpin = (TextView) findViewById(R.id.q_dianpu_shouyefenlei_tu_xiasnhi_er);
        b_qjd_xian_xiaoliang = (TextView) findViewById(R.id.q_dianpu_shouyefenlei_tu_xiasnhi_san);
        b_qjd_xian_jiage = (TextView) findViewById(R.id.q_dianpu_shouyefenlei_tu_xiasnhi_si);

        b_qjd_jiage_xianshi_tu = (ImageView) findViewById(R.id.qjd_dianpu_shouyefenlei_shangpin_si_tu);

        qjd_dianpushouye_youshjangjian = (ImageView) findViewById(R.id.qjd_dianpushouye_youshjangjian);

        xiangqing_rukou = (LinearLayout) findViewById(R.id.qjd_dibu_shangpin_yi);
        shangpin_rukou = (LinearLayout) findViewById(R.id.qjd_dibu_shangpin_er);
        fenlei_rukou = (RelativeLayout) findViewById(R.id.qjd_fenleixianshi);
        dianhua_rukou = (RelativeLayout) findViewById(R.id.qjd_lianxifangshi);
        diannei_souuo = (RelativeLayout) findViewById(R.id.qjd_sousuo_kuang);

        // Every listener here is the activity itself. onClick tells the views apart by reference,
        // so a view added later needs both a field and a branch there.
        fanhui_anniu.setOnClickListener(this);
        b_qjd_buju_tuijian.setOnClickListener(this);
        b_qjd_buju_xinpin.setOnClickListener(this);
        b_qjd_buju_xiaoliang.setOnClickListener(this);
        b_qjd_buju_jiage.setOnClickListener(this);
        qjd_dianpushouye_youshjangjian.setOnClickListener(this);
        xiangqing_rukou.setOnClickListener(this);
        shangpin_rukou.setOnClickListener(this);
        fenlei_rukou.setOnClickListener(this);
        dianhua_rukou.setOnClickListener(this);
        diannei_souuo.setOnClickListener(this);

        b_qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi);//设置价格图标

        // Initial state is sort 1, with the first tab highlighted, its underline shown and the
        // neutral price icon. The following huoqu_guanzhu(0) is the only call made with tab 0.
        // That value makes the last request in the chain create the adapter, install the load-more
        // listener and attach the adapter. Every other entry point passes a nonzero tab and only
        // refreshes.
        shangpin_qubie = 1;//商品区别
        init_fenlei_wenzi(b_qjd_wenzi_tuijian, b_qjd_wenzi_xinpin, b_qjd_wenzi_xiaoliang, b_qjd_wenzi_jiage);
        init_fenlei_wenzi_xiabiao(b_qjd_xian_tuijian, b_qjd_xian_xinpin, b_qjd_xian_xiaoliang, b_qjd_xian_jiage);
        //先获取关注数据
        huoqu_guanzhu(0);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregisters on the application context to match the registration in onCreate, so the
        // receiver does not outlive the screen.
        getApplicationContext().unregisterReceiver(bReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == fanhui_anniu) {
            finish();
        } else if (v == b_qjd_buju_tuijian) {
            // Each tab tap resets paging, sets the sort, and moves the highlight and underline to
            // the tapped tab (passed first). It then reruns the whole chain. The nonzero argument
            // makes the final callback notify the existing adapter instead of creating one. The
            // tab row inside the list is redrawn from shangpin_qubie on that refresh.
            ye = 1;
            b_qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi);//设置价格图标
            shangpin_qubie = 1;//商品区别 1：推荐
            init_fenlei_wenzi(b_qjd_wenzi_tuijian, b_qjd_wenzi_xinpin, b_qjd_wenzi_xiaoliang, b_qjd_wenzi_jiage);
            init_fenlei_wenzi_xiabiao(b_qjd_xian_tuijian, b_qjd_xian_xinpin, b_qjd_xian_xiaoliang, b_qjd_xian_jiage);
            huoqu_guanzhu(1);

        } else if (v == b_qjd_buju_xinpin) {
            ye = 1;
            b_qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi);//设置价格图标
            shangpin_qubie = 2;//商品区别 2：新品
            init_fenlei_wenzi(b_qjd_wenzi_xinpin, b_qjd_wenzi_tuijian, b_qjd_wenzi_xiaoliang, b_qjd_wenzi_jiage);
            init_fenlei_wenzi_xiabiao(b_qjd_xian_xinpin, b_qjd_xian_tuijian, b_qjd_xian_xiaoliang, b_qjd_xian_jiage);
            huoqu_guanzhu(2);
        } else if (v == b_qjd_buju_xiaoliang) {
            ye = 1;
            b_qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi);//设置价格图标
            shangpin_qubie = 3;//商品区别 3：销量
            init_fenlei_wenzi(b_qjd_wenzi_xiaoliang, b_qjd_wenzi_tuijian, b_qjd_wenzi_xinpin, b_qjd_wenzi_jiage);
            init_fenlei_wenzi_xiabiao(b_qjd_xian_xiaoliang, b_qjd_xian_tuijian, b_qjd_xian_xinpin, b_qjd_xian_jiage);
            huoqu_guanzhu(3);
        } else if (v == b_qjd_buju_jiage) {
            ye = 1;
            // Price alternates direction. From any state other than 5 it becomes 5 (ascending);
            // while it is 5 it becomes 4 (descending). For example, recommended then price gives
            // 5, price again gives 4, and a third tap gives 5.
            if (shangpin_qubie == 5) {
                shangpin_qubie = 4;//商品区别 4：价格 大到小
                b_qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi_daxiao);//设置价格图标 大到小

            } else {
                shangpin_qubie = 5;//商品区别 5：价格 小到大
                b_qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi_xiaoda);//设置价格图标 小到大
            }
            init_fenlei_wenzi(b_qjd_wenzi_jiage, b_qjd_wenzi_tuijian, b_qjd_wenzi_xinpin, b_qjd_wenzi_xiaoliang);
            init_fenlei_wenzi_xiabiao(b_qjd_xian_jiage, b_qjd_xian_tuijian, b_qjd_xian_xinpin, b_qjd_xian_xiaoliang);
            // Both price directions pass 4 here. The callbacks only test whether the argument is
            // 0, and the direction itself comes from shangpin_qubie.
            huoqu_guanzhu(4);
        } else if (v == qjd_dianpushouye_youshjangjian) {
            init_yyoushangjiao();

        } else if (v == xiangqing_rukou) {
            // Opens the store details screen with no extras; whatever it shows does not come from
            // this Intent.
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), Details_offlagship_storeActivity.class);
            startActivity(intent);
        } else if (v == shangpin_rukou) {
            // Opens the in-store search with str "1" and empty str_min and str_max. Price cells
            // open the same mode with real bounds.
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), InsideShopSecletedActivity.class);
            Log.e("lhw", "onClick: 进入搜索前的查看id=" + ID);
            intent.putExtra("qjd_shop_id", ID);
            intent.putExtra("str", "1");
            intent.putExtra("str_min", "");
            intent.putExtra("str_max", "");
            intent.putExtra("qjd_shop_name", fenxiang_biaoti);
            startActivity(intent);
        } else if (v == fenlei_rukou) {
            // The category entry and the search box both open the in-store search with str "0" and
            // no price extras.
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), InsideShopSecletedActivity.class);
            Log.e("lhw", "onClick: 进入搜索前的查看id=" + ID);
            intent.putExtra("qjd_shop_id", ID);
            intent.putExtra("str", "0");
            intent.putExtra("qjd_shop_name", fenxiang_biaoti);
            startActivity(intent);

        } else if (v == dianhua_rukou) {
            // An empty phone shows a toast. A null phone is not equal to "" and goes on to the
            // dial path.
            if ("".equals(DIANHUA)) {
                ToastUtil.show(getApplicationContext(), "该旗舰店暂时没有联系方式");
            } else {
                //检查是否获得了权限（Android6.0运行时权限）
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    //没有授权，编写申请权限代码
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                        // When the system reports that a rationale should be shown, which it does
                        // after an earlier denial, the user is sent to this app's settings page.
                        // Otherwise the system permission prompt appears. Nothing is dialed on
                        // this tap in either case; a later tap made while the permission is held
                        // opens the dialer.
                        ToastUtil.show(getApplicationContext(), "请授权");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS); // 跳转到应用详情的权限管理界面
                        Uri uri = Uri.fromParts("package", getPackageName(), null); // getPackageName()是应用的包名
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    //有权限，直接拨打电话
                    Log.e("lhw", "onClick:正在拨打" + DIANHUA);
                    // ACTION_DIAL puts the number into the dialer, and the user still presses call
                    // there.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + DIANHUA);
                    intent.setData(data);
                    startActivity(intent);
                }
            }

        } else if (v == diannei_souuo) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), InsideShopSecletedActivity.class);
            Log.e("lhw", "onClick: 进入搜索前的查看id=" + ID);
            intent.putExtra("qjd_shop_id", ID);
            intent.putExtra("str", "0");
            intent.putExtra("qjd_shop_name", fenxiang_biaoti);
            startActivity(intent);
        }
    }

    private void init_yyoushangjiao() {
        // Records the ordinal of gouwuche_Fragment.Location.BOTTOM in from_ys before the popup is
        // built.
        from_ys = gouwuche_Fragment.Location.BOTTOM.ordinal();
        // 创建PopupWindow实例
        initPopupWindow_youshang();
    }

    private PopupWindowHelper popupWindow_ys;

    /**
     * 初始化右上角的window
     */
    protected void initPopupWindow_youshang() {
        // A new popup is built on each tap of the corner button. Each of its four entries first
        // dismisses it. Share then starts huoqu_lianjie, and the other three open
        // MyMessagesActivity, MainQJDActivity or Details_offlagship_storeActivity.
        View popupWindowView = getLayoutInflater().inflate(R.layout.qijiandian_shangpin_tan_youshangjiao_xianshi, null);
        RelativeLayout fenxiang = (RelativeLayout) popupWindowView.findViewById(R.id.qjd_fenxiang);
        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //销毁弹出框
                popupWindow_ys.dismiss();
                //分享
                huoqu_lianjie();

            }
        });
        RelativeLayout xiaoxi = (RelativeLayout) popupWindowView.findViewById(R.id.qjd_xiaoxi);
        xiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //销毁弹出框
                popupWindow_ys.dismiss();
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), MyMessagesActivity.class);
                startActivity(intent);
            }
        });
        RelativeLayout zhuye = (RelativeLayout) popupWindowView.findViewById(R.id.qjd_zhuye);
        zhuye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //销毁弹出框
                popupWindow_ys.dismiss();
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), MainQJDActivity.class);
                startActivity(intent);
            }
        });
        RelativeLayout xiangqing = (RelativeLayout) popupWindowView.findViewById(R.id.qjd_xiangqing);
        xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //销毁弹出框
                popupWindow_ys.dismiss();
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), Details_offlagship_storeActivity.class);
                startActivity(intent);
            }
        });


        // The listeners above read popupWindow_ys only when tapped. By then this assignment has
        // run, so they dismiss the current popup.
        popupWindow_ys = new PopupWindowHelper(popupWindowView);
        popupWindow_ys.showAsDropDown(findViewById(R.id.qjd_dianpushouye_youshjangjian), 0, 0);
        // Returning false leaves every touch unconsumed, so the popup's own views still receive
        // it.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


    }

    /**
     * 获取分享链接参数
     */
    public void huoqu_lianjie() {
        // Asks Base.getXcxShareImg for this store's share image with type flagship. A null from
        // isOpenNetWork is treated as offline and only shows a toast, and the same check guards
        // every request in this class.
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {

            Map<String, String> params = new HashMap<>();
            params.put("method", "Base.getXcxShareImg");
            params.put("id", ID);
            params.put("type", "flagship");
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject2(this, params, KeyConstants.str_common_url, "获取分享链接");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", "分享信息 re==" + result);
                    try {
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        // On code "0" the qrImg inside data becomes tupian_url and the share
                        // chooser opens. Any other code shows a toast and opens nothing. A body
                        // without code, data or qrImg ends in the catch with no message to the
                        // user.
                        if ("0".equals(code)) {
                            String data = obj.getString("data");

                            JSONObject obj2 = new JSONObject(data);
                            String qrImg = obj2.getString("qrImg");
                            Log.e("lhw", "分享连接 " + qrImg);
                            tupian_url = qrImg;
                            updatehead();

                        } else {

                            ToastUtil.show(getApplicationContext(), "分享信息正在加工请稍候");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    // The reply string is returned unchanged; this callback acts only through its
                    // side effects.
                    return result;

                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }


    private Tan_fenxiangActivity menuWindow;

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // 隐藏弹出窗口
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.fenxiang_yi://微信
                    init_chengxu();
                    break;
                case R.id.fenxiang_er://二维码
                    init_tu();
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * Builds the chooser with itemsOnClick and shows it at the bottom center of the page's root
     * layout. It runs only after tupian_url is set, so the image share has a URL.
     */
    private void updatehead() {
        // 实例化分享弹窗
        menuWindow = new Tan_fenxiangActivity(this, itemsOnClick);
        // 显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.qjd_dianpuxiangqingjiemian),
                Gravity.BOTTOM | Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置

    }

    /**
     * 小程序分享
     */
    private void init_chengxu() {

        // On API 23 and above it asks for a list of permissions under a fixed request code. It
        // does not wait for the answer, because the share below starts at once. The card uses
        // fenxiang_touxiang, fenxiang_biaoti and ID, so it depends on the getShopInfo reply having
        // arrived.
        ToastUtil.show(getApplicationContext(), "别着急，正在分享");
        // 先判断手机系统的版本 如果是6.0以上的系统默认状态下app的权限是关闭的，如果你想要在拨号界面，短信界面等打开app的相关功能选项，就需要在这里开启一下。
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            //如果系统版本为Android M以上，就需要开启相应权限。
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
        UMImage thumb = new UMImage(this, fenxiang_touxiang);

        UMMin umMin = new UMMin("http://203.0.113.10:81/Mobile/ad/show/id/78/from/android");
        umMin.setThumb(thumb);  //缩略图
        umMin.setTitle(fenxiang_biaoti);  //标题
        umMin.setDescription("描述");//描述
        // The mini-program path carries the shop id; for example, ID 6 gives
        // /flagship/index/index?flagid=6.
        umMin.setPath("/flagship/index/index?flagid=" + ID);
        umMin.setUserName(KeyConstants.WX_UserName_ID); //微信的原始ID，小程序管理后台可查询


        // Shares to WEIXIN with shareListener attached, so errors and cancels of this share show a
        // toast.
        new ShareAction(this).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 图片分享
     */
    private void init_tu() {
        // Shares tupian_url as an image to WEIXIN_CIRCLE, with no listener attached.
        ToastUtil.show(getApplicationContext(), "别着急，正在分享");
        UMImage image = new UMImage(this, tupian_url);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        // Of the two compressStyle assignments, only this second one, QUALITY, is in effect when
        // the image is shared.
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
        image.compressFormat = Bitmap.CompressFormat.PNG;
        //设置压缩格式
        new ShareAction(this).withText("hello").withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result to UMShareAPI lets the share SDK finish the flow it started in
        // another app.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Start and success do nothing. Errors show a long toast with the exception message, and
     * cancels show a long toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(Flagship_store_homepageActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(Flagship_store_homepageActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 获取关注信息
     * 数据头
     */
    public void huoqu_guanzhu(final int tab) {
        // First request of the load chain, Flagship.getShopInfo with befrom android and the shop
        // id.
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {

            Map<String, String> params = new HashMap<>();
            params.put("method", "Flagship.getShopInfo");
            params.put("befrom", "android");
            params.put("id", ID);
            // The session is added only for a logged-in user, so the follow state in the reply
            // belongs to that user; logged out, the request carries no session.
            if (HawkUtil.getInstance().getUserMessage() != null) {
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            }

            OkHttp okHttp = new OkHttp();
            okHttp.okgohttp(this, params, KeyConstants.str_common_url, qjd_dianpu_xinxi_vo.class, "旗舰店首页-信息+脖子+广告");
            okHttp.callBack(new Cc<qjd_dianpu_xinxi_vo>() {
                @Override
                public void CallBack(qjd_dianpu_xinxi_vo tClass) {
                    // data is cleared only when the reply arrives, so the old rows stay on screen
                    // while the request is in flight.
                    data.clear();
                    DIANHUA = tClass.getData().getMobile();
                    // The phone, follow state and share fields are refreshed on every reload, not
                    // only on the first one.
                    guanzhu_guanzhu = tClass.getData().getFavInfo().getIsFav();
                    //分享信息
                    if (tClass.getData().getSlide().size() == 0) {
                        // An empty slide list makes the logo the share thumbnail; otherwise the
                        // first slide is used.
                        fenxiang_touxiang = tClass.getData().getLogo();
                    } else {
                      fenxiang_touxiang = tClass.getData().getSlide().get(0);
                    }
                    fenxiang_biaoti = tClass.getData().getName();
                    // The header row (mokuai 1) holds the slide URL list, the name, the logo URL,
                    // the follow state and the follower count text that getView reads for kind 1.
                    HashMap<String, Object> map_yi = new HashMap<>();
                    map_yi.put("qijiandian_mokuai", 1);
                    map_yi.put("qjd_lungbo", tClass.getData().getSlide());
                    map_yi.put("qjd_dianpu_ming", tClass.getData().getName());
                    map_yi.put("qjd_dianpu_tu", tClass.getData().getLogo());
                    map_yi.put("qjd_dianpu_guanzhu", tClass.getData().getFavInfo().getIsFav());
                    map_yi.put("qjd_dianpu_guanzhuliang", tClass.getData().getFavInfo().getCountText());
                    data.add(map_yi);
                    HashMap<String, Object> map_er = new HashMap<>();
                    ArrayList<HashMap<String, Object>> shangpin_bozi = new ArrayList<>();
                    // When getCateList is null the category row gets no qijiandian_xianshibozi
                    // key, and getView leaves its grid as inflated. An empty list adds the key,
                    // and getView then hides the grid.
                    if (tClass.getData().getCateList() != null) {
                        for (int r = 0; r < tClass.getData().getCateList().size(); r++) {
                            HashMap<String, Object> mapp = new HashMap<>();
                            mapp.put("qjd_boziid", tClass.getData().getCateList().get(r).getCateId());
                            mapp.put("qjd_boziming", tClass.getData().getCateList().get(r).getName());
                            mapp.put("qjd_boziurl", tClass.getData().getCateList().get(r).getIcon());
                            Log.e("lhw", "CallBack: 图" + tClass.getData().getCateList().get(r).getIcon());
                            shangpin_bozi.add(mapp);
                        }
                        map_er.put("qijiandian_xianshibozi", shangpin_bozi);
                    }

                    // The category row is added even without categories, so the header and
                    // category rows are always the first two rows after a reload.
                    map_er.put("qijiandian_mokuai", 2);
                    data.add(map_er);


                    /**
                     * 获取区间值
                     */
                    huoqu_shuju_qujian(tab);
                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }


    }

    /**
     * 获取价格区间值
     */
    public void huoqu_shuju_qujian(final int tab) {
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            // Second request, Flagship.getPriceInterval. It sends no shop id, so the intervals are
            // the same for every store.
            params.put("method", "Flagship.getPriceInterval");
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttp(this, params, KeyConstants.str_common_url, qjd_qujianzhi_vo.class, "旗舰店店铺首页的区间值");
            okHttp.callBack(new Cc<qjd_qujianzhi_vo>() {
                @Override
                public void CallBack(qjd_qujianzhi_vo tClass) {
                    HashMap<String, Object> map_si = new HashMap<>();

                    map_si.put("qijiandian_mokuai", 4);
                    data_jaige.clear();
                    // Each interval becomes one grid cell. The cell holds min and max, which later
                    // become str_min and str_max; two texts; and a background and text color pair.
                    for (int r = 0; r < tClass.getData().size(); r++) {
                        int index = r;
                        int columns = 4;
                        int row = index / columns;
                        HashMap<String, Object> mapp = new HashMap<>();
                        mapp.put("qjd_shangpin_id_yi", tClass.getData().get(r).getMin());
                        mapp.put("qjd_shangpin_id_er", tClass.getData().get(r).getMax());
                        mapp.put("qjd_shangpin_jiage", tClass.getData().get(r).getText_1());
                        mapp.put("qjd_shangpin_jieshi", tClass.getData().get(r).getText_2());
                        // The colors form a checkerboard over the 4-column grid: row is r / 4, and
                        // odd rows invert the pattern. For example, r 0 (row 0) and r 5 (row 1)
                        // get the same background, while r 1 and r 4 get the other one. Vertically
                        // adjacent cells such as r 0 and r 4 therefore differ too. The text color
                        // is always the other color of the pair.
                        if (row % 2 == 1) {
                            mapp.put("qjd_shangpin_yanse_beijing", r % 2 == 1 ? "#fbdda1" : "#e60012");//背景色
                            mapp.put("qjd_shangpin_yanse_zi", r % 2 == 1 ? "#e60012" : "#fbdda1");//字色
                        } else {
                            mapp.put("qjd_shangpin_yanse_beijing", r % 2 == 1 ? "#e60012" : "#fbdda1");//背景色
                            mapp.put("qjd_shangpin_yanse_zi", r % 2 == 1 ? "#fbdda1" : "#e60012");//字色
                        }

                        data_jaige.add(mapp);
                    }

                    // The price row (mokuai 4) is appended after the header and category rows only
                    // once this reply arrives. huoqu_shuju_fenlei is started afterwards, so the
                    // goods rows come after it.
                    map_si.put("qijiandian_jiage", data_jaige);
                    data.add(map_si);

                    /**
                     * 获取新品/销量/价格/推荐类型
                     */
                    huoqu_shuju_fenlei(tab);
                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }


    }

    /**
     * 获取商品分类显示
     */
    public void huoqu_shuju_fenlei(final int tab) {
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            // Third request, FlagshipGoods.getList, for ten products of this store on page ye.
            params.put("method", "FlagshipGoods.getList");
            params.put("flagshipId", ID);
            params.put("page", ye + "");
            params.put("number", "10");

            // For example, shangpin_qubie 5 with ye 2 sends sortKey goods_price, sortVal asc and
            // page 2.
            if (shangpin_qubie == 1) {
                params.put("sortKey", "is_rec");//推荐
                params.put("sortVal", "desc");
            } else if (shangpin_qubie == 2) {
                params.put("sortKey", "create_time");//新品
                params.put("sortVal", "desc");
            } else if (shangpin_qubie == 3) {
                params.put("sortKey", "sale_number");//销量
                params.put("sortVal", "desc");

            } else if (shangpin_qubie == 4) {
                params.put("sortKey", "goods_price");//价格大到小
                params.put("sortVal", "desc");
            } else if (shangpin_qubie == 5) {
                params.put("sortKey", "goods_price");//价格小到大
                params.put("sortVal", "asc");
            }

            // qingqiu_ye freezes the page that was sent, so the callback decides about the tab row
            // by the request's page, not by ye at reply time.
            final int qingqiu_ye = ye;
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttp(this, params, KeyConstants.str_common_url, qjd_shangpin_list_vo.class, "旗舰店首页的商品分类显示");
            okHttp.callBack(new Cc<qjd_shangpin_list_vo>() {
                @Override
                public void CallBack(qjd_shangpin_list_vo tClass) {

                    Log.e("lhw", "返回数据判断长度==" + ID + ".." + tClass.getData().getList().size());
                    // Only a page-1 reply inserts the tab row (mokuai 5) before its products.
                    // Later pages append product rows after the existing ones, so the list keeps a
                    // single tab row.
                    if (qingqiu_ye == 1) {
                        HashMap<String, Object> map_wu = new HashMap<>();
                        map_wu.put("qijiandian_mokuai", 5);
                        data.add(map_wu);
                    }


                    // Each product becomes a row 6 holding its id, thumbnail URL, service text
                    // list, title, price and unit. getView reads all of these, and the service
                    // list must not be null.
                    for (int i = 0; i < tClass.getData().getList().size(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("qijiandian_mokuai", 6);
                        map.put("qjd_shangpin_id", tClass.getData().getList().get(i).getId());//商品id
                        map.put("qjd_shangpin_url", tClass.getData().getList().get(i).getThumbUrl());//商品图片
                        map.put("qjd_shangpin_fuwu", tClass.getData().getList().get(i).getGoodsServiceText());//商品服务类型

                        // The title is stored the same way for every sort value from 1 to 5.
                        if (shangpin_qubie == 1) {//推荐

                            map.put("qjd_shangpin_biaoti", tClass.getData().getList().get(i).getTitle());//商品标题
                        } else if (shangpin_qubie == 2) {//新品

                            map.put("qjd_shangpin_biaoti", tClass.getData().getList().get(i).getTitle());//商品标题
                        } else if (shangpin_qubie == 3) {//销量

                            map.put("qjd_shangpin_biaoti", tClass.getData().getList().get(i).getTitle());//商品标题
                        } else if (shangpin_qubie == 4) {//价格大到小

                            map.put("qjd_shangpin_biaoti", tClass.getData().getList().get(i).getTitle());//商品标题
                        } else if (shangpin_qubie == 5) {//价格小到大

                            map.put("qjd_shangpin_biaoti", tClass.getData().getList().get(i).getTitle());//商品标题
                        }


                        map.put("qjd_shangpin_jine", tClass.getData().getList().get(i).getGoodsPrice());//商品金额
                        map.put("qjd_shangpin_danwei", tClass.getData().getList().get(i).getUnit());//商品金额的单位
                        data.add(map);

                    }
                    // Tab 0, the first load, walks the rows to find the tab row's 1-based position
                    // and passes it to setV3. For example, rows 1, 2, 4, 5 give oo values 1, 2 and
                    // 3 for the first three rows and 4 at the tab row, so setV3(4) is called. The
                    // walk runs before the adapter exists.
                    if (tab == 0) {
                        int oo = 1;
                        for (int r = 0; r < data.size(); r++) {

                            HashMap<String, Object> mapp = (HashMap<String, Object>) data.get(r);
                            int ii = (int) mapp.get("qijiandian_mokuai");
                            if (ii == 5) {

                                qijiandian_list.setV3(oo);

                                break;
                            }
                            oo++;
                        }
                        // The adapter and the load-more listener are created here once. Every
                        // nonzero tab goes to the else branch and relies on this adapter already
                        // existing.
                        adapter = new MesAdapter();
                        WZjianT();
                        //设定适配器来装载数据
                        qijiandian_list.setAdapter(adapter);
                    } else {
                        //修改后调用notifyDataSetChanged(),listView会自动更新
                        adapter.notifyDataSetChanged();
                    }

                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }


    }

    private void setListViewPos(int pos) {
        // Smooth scrolling is used from FROYO on; older versions jump to the position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            qijiandian_list.smoothScrollToPosition(pos);
        } else {
            qijiandian_list.setSelection(pos);
        }
    }

    /**
     * 获取广告图片
     */
    public Bitmap getBitmap(String url) {
        // Downloads and decodes an image synchronously and blocks the caller. Android rejects
        // network access from the main thread, so callers must run it on a worker thread. Any
        // exception is printed and gives null, and BitmapFactory also returns null for data it
        // cannot decode.
        Bitmap bm = null;
        try {
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;

            // getContentLength connects on its own, so the later connect call finds the connection
            // already open.
            int length = http.getContentLength();

            conn.connect();
            // 获得图像的字符流
            InputStream is = conn.getInputStream();
            // A positive content length sizes the read buffer to the whole body; an unknown length
            // (-1) falls back to the default buffer.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();// 关闭流
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }


    /**
     * 关注数据处理
     */
    public void huoqu_guanzhu_shuju(String id, final String panduan) {
        // Follows the shop ("1", User.addFavShop) or unfollows it ("0", User.delFavShop), always
        // with flag "1". The session is read directly from HawkUtil, so a user must be logged in,
        // as the header's follow button checks first.
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {

            Map<String, String> params = new HashMap<>();
            if ("0".equals(panduan)) {
                params.put("method", "User.delFavShop");//取关请使用删除的接口
            } else if ("1".equals(panduan)) {
                params.put("method", "User.addFavShop");//添加关注
            }

            params.put("session",HawkUtil.getInstance().getUserMessage().getSession());
            params.put("shopId", id);
            params.put("flag", "1");
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(this, params, KeyConstants.str_common_url, "旗舰店店铺-关注"+panduan);
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", "旗舰店店铺-关注: re==" + result);
                    try {
                        Log.e("lhw", "旗舰店店铺-关注: re==" + result);
                        JSONObject obj = new JSONObject(result);

                        String code = obj.getString("code");
                        Log.e("lhw", "run: code="+code);
                        // Only code "0" changes the screen, through init_guanzhu. Other codes
                        // leave the label as it was and show no message.
                        if ("0".equals(code)) {
                            Log.e("lhw", "run: 旗舰店店铺-关注");
                            if ("0".equals(panduan)) {
                                init_guanzhu(0);
                            } else if ("1".equals(panduan)) {
                                init_guanzhu(1);
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    return result;

                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    /**
     * 加入购物车
     */
    public void huoqu_jiagouwuche(final String goodsId, final String shuoming) {
        // Adds a product to the cart with FlagshipCart.cartAdd. The session is read directly, so
        // the caller must check login first, as the product row's cart button does.
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {

            Map<String, String> params = new HashMap<>();

            params.put("method", "FlagshipCart.cartAdd");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId", goodsId);
            // "单件" sends number 1. "规格" and any other value send no number and leave the quantity
            // to the server.
            if ("单件".equals(shuoming)) {

                params.put("number", "1");//数量

            } else if ("规格".equals(shuoming)) {

            }


            OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(this, params, KeyConstants.str_common_url, "旗舰店首页--单件-规格商品添加购物车");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", "旗舰店首页--规格商品添加购物车" + result);
                    try {
                        Log.e("lhw", "CallBackObject: re==" + result);
                        JSONObject obj = new JSONObject(result);

                        String code = obj.getString("code");
                        // Code "0" shows the success toast; any other code shows the failure
                        // toast. A reply that is not JSON only prints the exception.
                        if ("0".equals(code)) {

                            ToastUtil.show(getApplicationContext(), "添加购物车成功");
                        } else {
                            ToastUtil.show(getApplicationContext(), "添加购物车失败");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    return result;

                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    /**
     * Paints the first TextView in the accent color and the other three gray. Callers pass the
     * selected tab first and the other three in any order.
     */
    private void init_fenlei_wenzi(TextView yi, TextView er, TextView san, TextView si) {
        yi.setTextColor(Color.parseColor("#e60012"));

        er.setTextColor(Color.parseColor("#666666"));

        san.setTextColor(Color.parseColor("#666666"));

        si.setTextColor(Color.parseColor("#666666"));


    }

    /**
     * Shows the first underline and sets the other three to GONE, so exactly one underline is
     * visible per bar.
     */
    private void init_fenlei_wenzi_xiabiao(TextView yi, TextView er, TextView san, TextView si) {
        yi.setVisibility(View.VISIBLE);

        er.setVisibility(View.GONE);

        san.setVisibility(View.GONE);

        si.setVisibility(View.GONE);


    }

    /**
     * Runs once, on the first load. Each load-more trigger calls loadData(1), which leads to the
     * next page request.
     */
    private void WZjianT() {

        //设定加载数据的监听
        qijiandian_list.setOnLoadListener(new CustomListView_lhw.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }

    //模拟加载数据
    public void loadData(final int type) {

        // Starts a worker thread that waits one second, then posts LOAD_DATA_FINISH for type 1 or
        // REFRESH_DATA_FINISH for type 0. The switch has only a default branch, so every type goes
        // down that path, and a type other than 0 or 1 posts nothing.
        new Thread() {
            public void run() {

                switch (type) {

                    default:
                        try {
                            // An interrupt during the wait is printed, and the message is still
                            // posted right after.
                            Thread.sleep(1000);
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

    //自定义一个消息处理器；
    private Handler myHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that creates it. Here that is
        // the main thread creating the activity, so list and view calls in these cases run where
        // Android allows them.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case LOAD_DATA_FINISH:
                    new MesAdapter().notifyDataSetChanged();

                    // Load more ends the list's loading state and raises ye only when a network is
                    // detected. It then requests the next page with the current sort; because
                    // shangpin_qubie is nonzero, the reply appends rows and notifies the adapter.
                    qijiandian_list.onLoadMoreComplete();
                    if (new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork() != null) {
                        ye = ye + 1;//页数加一
                    }
                    huoqu_shuju_fenlei(shangpin_qubie);

                    break;

                case REFRESH_DATA_FINISH:
                    new MesAdapter().notifyDataSetChanged();

                    // Refresh ends the list's refresh state, resets ye to 1 and reruns the whole
                    // chain with the current sort, so data is cleared and rebuilt.
                    qijiandian_list.onRefreshComplete();
                    ye = 1;
                    huoqu_guanzhu(shangpin_qubie);

                    break;

            }


        }

    };

    /**
     * Renders data. Each call inflates a fresh view and does not reuse convertView, so nothing
     * carries over between rows; all state comes from the row map or the activity fields.
     */
    class MesAdapter extends BaseAdapter {

        public int getCount() {
            return data.size();
        }

        public Object getItem(int position) {
            return data.get(position);
        }

        public long getItemId(int position) {
            return position;
        }


        public View getView(final int position, View convertView, ViewGroup parent) {
            final HashMap<String, Object> map = (HashMap<String, Object>) data.get(position);
            // kind picks the layout: 1 store header, 2 category grid, 3 ad block, 4 price grid, 5
            // sort tabs, 6 product.
            int kind = (int) map.get("qijiandian_mokuai");//获得模块区分

            if (kind == 1) {
                convertView = getLayoutInflater().inflate(R.layout.qijianduan_xml_qjd_tou, null);
                RelativeLayout qijiandian_toubu_shangdianxiangqin = (RelativeLayout) convertView.findViewById(R.id.qijiandian_toubu_shangdianxiangqin);
                qijiandian_toubu_shangdianxiangqin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                TextView biaoti = (TextView) convertView.findViewById(R.id.biaoti_xianshi);
                // toString on the name and the follower count fails if either value is null, so
                // the getShopInfo reply must provide both.
                biaoti.setText(map.get("qjd_dianpu_ming").toString());

                TextView guanzhuliang = (TextView) convertView.findViewById(R.id.guanzhuliang_xianshi);
                guanzhuliang.setText(map.get("qjd_dianpu_guanzhuliang").toString());

                ImageView guanzhu_tu = (ImageView) convertView.findViewById(R.id.guanzhu_tuxing_qijian);
                TextView guaznhu = (TextView) convertView.findViewById(R.id.guanzhu_wenzi_qijian);
                // Only 1 and 0 are handled; any other value leaves the follow label and icon as
                // inflated.
                int uu = (int) map.get("qjd_dianpu_guanzhu");
                if (uu == 1) {
                    guaznhu.setText("已关注");
                    guaznhu.setTextColor(Color.parseColor("#999999"));
                    guanzhu_tu.setBackgroundResource(R.mipmap.yijingguanzhu_biaoqian);
                } else if (uu == 0) {
                    guaznhu.setText("关注");
                    guaznhu.setTextColor(Color.parseColor("#e50012"));
                    guanzhu_tu.setBackgroundResource(R.mipmap.qjd_guanzhu);
                }
                RelativeLayout guanzhu_buju = (RelativeLayout) convertView.findViewById(R.id.qijian_guanzhu_buju);
                // A logged-out user is sent to LoginActivity. Otherwise the current
                // guanzhu_guanzhu picks the opposite request, 1 sending "0" and 0 sending "1". A
                // null or empty ID sends nothing.
                guanzhu_buju.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("lhw", "onClick: 关注数0000据处理");
                        //未登录先去登录
                        if (HawkUtil.getInstance().getUserMessage() == null) {
                            Intent intent = new Intent();
                            intent.setClass(Flagship_store_homepageActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {

                            Log.e("lhw", "onClick: 关注数据处理");
                            if (guanzhu_guanzhu == 1) {
                                if (!"".equals(ID) && ID != null) {
                                    huoqu_guanzhu_shuju(ID, "0");
                                }

                            } else if (guanzhu_guanzhu == 0) {
                                if (!"".equals(ID) && ID != null) {
                                    huoqu_guanzhu_shuju(ID, "1");
                                }
                            }
                        }

                    }
                });

                ImageView shangdian_tubiao = (ImageView) convertView.findViewById(R.id.shangdian_tubiao);
                // The store logo is drawn with corners rounded by a radius of 10 on all sides.
                Glide.with(getApplicationContext())
                        .load(map.get("qjd_dianpu_tu").toString())
                        .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(shangdian_tubiao);


                Banner banner = (Banner) convertView.findViewById(R.id.qijiandian_tou);
                List<String> urls = new ArrayList<>();
                // The banner gets the slide list stored in the header row; the empty list created
                // just above is replaced before use.
                urls = (List<String>) map.get("qjd_lungbo");
                banner.loadData(urls).display();
                banner.setBannerClicklistener(new Banner.BannerClicklistener() {
                    @Override
                    public void onClickListener(int pos) {
                    }
                });

            } else if (kind == 2) {
                convertView = getLayoutInflater().inflate(R.layout.qijianduan_xml_qjd_tou_er, null);
                GridView gridView = (GridView) convertView.findViewById(R.id.listview_item_guige_qjd_tou_er);
                // The key is absent when the reply had no category list, and the grid is then left
                // as inflated. An empty list hides the grid.
                ArrayList<HashMap<String, Object>> arrayListForEveryGridView = (ArrayList<HashMap<String, Object>>) map.get("qijiandian_xianshibozi");//获得gridview的数据

                if (arrayListForEveryGridView != null) {
                    if (arrayListForEveryGridView.size() == 0) {
                        gridView.setVisibility(View.GONE);
                    } else {
                        // The row position and an empty string are passed in, and the cells take
                        // the shop id from the activity's ID field.
                        GridViewAdapter_bozi gridViewAdapter = new GridViewAdapter_bozi(getApplicationContext(), arrayListForEveryGridView, position, "");
                        gridView.setAdapter(gridViewAdapter);
                    }
                }
            } else if (kind == 3) {
                // qijiandian_guanggao picks the ad style: 1 is a single image, 2 and 3 are a
                // titled block with a 2- or 3-column product grid, and 4 is a cropped banner. For
                // 2 and 3, qijiandian_guanggao_tuwen picks the cell type passed to GridViewAdapter
                // (21 or 22, 31 or 32). An unmatched value returns convertView as passed in.
                int gg = (int) map.get("qijiandian_guanggao");
                if (gg == 1) {
                    convertView = getLayoutInflater().inflate(R.layout.qijianduan_xml_qjd_tou_san, null);
                    ImageView banner = (ImageView) convertView.findViewById(R.id.qjd_guanggao_yi);
                    Glide.with(getApplicationContext())
                            .load(map.get("qjd_guanggao_url").toString())
                            .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.TOP))
                            .into(banner);

                } else if (gg == 2) {
                    int yy = (int) map.get("qijiandian_guanggao_tuwen");

                    if (yy == 1) {

                        convertView = getLayoutInflater().inflate(R.layout.qijianduan_xml_qjd_tou_san_gg_shuju, null);
                        RelativeLayout beijingse = (RelativeLayout) convertView.findViewById(R.id.mokuai_beijing_zong);
                        // qjd_mokuai_se must be a color string that Color.parseColor accepts;
                        // otherwise it throws IllegalArgumentException and this row fails to draw.
                        beijingse.setBackgroundColor(Color.parseColor(map.get("qjd_mokuai_se").toString()));//背景色
                        Log.e("lhw", "tu" + map.get("qjd_guanggao_url").toString());
                        ImageView guanggao_banner = (ImageView) convertView.findViewById(R.id.qjd_guanggao_biaotibeijing);
                        Glide.with(getApplicationContext())
                                .load(map.get("qjd_guanggao_url").toString())
                                .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(guanggao_banner);


                        TextView biaoti = (TextView) convertView.findViewById(R.id.mokuai_biaoti);
                        biaoti.setText(map.get("qjd_mokuai_zhuti").toString());//模块主题
                        // This style reads its products from qijiandian_shangpin_2_1, while the
                        // other block styles read qijiandian_jiage. The list must not be null,
                        // because size is called on it directly.
                        ArrayList<HashMap<String, Object>> zancun_data = (ArrayList<HashMap<String, Object>>) map.get("qijiandian_shangpin_2_1");

                        GridView gridView = (GridView) convertView.findViewById(R.id.qijiandian_shouye_guanggaoshangpin);//获取组合
                        if (zancun_data.size() == 0) {
                            gridView.setVisibility(View.GONE);
                        } else {
                            Log.e("lhw", "getView: ==" + zancun_data.size());
                            gridView.setVisibility(View.VISIBLE);
                            // Two columns here; cell type 21 shows an image, a title, a price and
                            // a struck-through old price.
                            gridView.setNumColumns(2);
                            ArrayList<HashMap<String, Object>> arrayListForEveryGridView = zancun_data;//获得gridview的数据
                            GridViewAdapter gridViewAdapter = new GridViewAdapter(getApplicationContext(), arrayListForEveryGridView, position, 21);//自定义adapter
                            gridView.setAdapter(gridViewAdapter);
                        }

                    } else if (yy == 2) {

                        convertView = getLayoutInflater().inflate(R.layout.qijianduan_xml_qjd_tou_san_gg_shuju, null);
                        RelativeLayout beijingse = (RelativeLayout) convertView.findViewById(R.id.mokuai_beijing_zong);
                        beijingse.setBackgroundColor(Color.parseColor(map.get("qjd_mokuai_se").toString()));//背景色


                        ImageView guanggao_banner = (ImageView) convertView.findViewById(R.id.qjd_guanggao_biaotibeijing);
                        Glide.with(getApplicationContext())
                                .load(map.get("qjd_guanggao_url").toString())
                                .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(guanggao_banner);


                        TextView biaoti = (TextView) convertView.findViewById(R.id.mokuai_biaoti);
                        biaoti.setText(map.get("qjd_mokuai_zhuti").toString());//模块主题
                        ArrayList<HashMap<String, Object>> zancun_data = (ArrayList<HashMap<String, Object>>) map.get("qijiandian_jiage");
                        GridView gridView = (GridView) convertView.findViewById(R.id.qijiandian_shouye_guanggaoshangpin);//获取组合
                        if (zancun_data.size() == 0) {
                            gridView.setVisibility(View.GONE);
                        } else {
                            gridView.setVisibility(View.VISIBLE);
                            gridView.setNumColumns(2);
                            ArrayList<HashMap<String, Object>> arrayListForEveryGridView = zancun_data;//获得gridview的数据
                            GridViewAdapter gridViewAdapter = new GridViewAdapter(getApplicationContext(), arrayListForEveryGridView, position, 22);//自定义adapter
                            gridView.setAdapter(gridViewAdapter);
                        }

                    }
                } else if (gg == 3) {
                    int yy = (int) map.get("qijiandian_guanggao_tuwen");

                    if (yy == 1) {
                        convertView = getLayoutInflater().inflate(R.layout.qijianduan_xml_qjd_tou_san_gg_shuju_san, null);
                        RelativeLayout beijingse = (RelativeLayout) convertView.findViewById(R.id.beijing_sexiasbhui);
                        beijingse.setBackgroundColor(Color.parseColor(map.get("qjd_mokuai_se").toString()));//背景色


                        ImageView guanggao_banner = (ImageView) convertView.findViewById(R.id.qjd_guanggao_biaotibeijing_san);
                        Glide.with(getApplicationContext())
                                .load(map.get("qjd_guanggao_url").toString())
                                .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(guanggao_banner);


                        TextView biaoti = (TextView) convertView.findViewById(R.id.mokuai_biaoti_xianshi);
                        biaoti.setText(map.get("qjd_mokuai_zhuti").toString());//模块主题
                        ArrayList<HashMap<String, Object>> zancun_data = (ArrayList<HashMap<String, Object>>) map.get("qijiandian_jiage");
                        GridView gridView = (GridView) convertView.findViewById(R.id.qijiandian_shouye_guanggaoshangpin_san);//获取组合
                        if (zancun_data.size() == 0) {
                            gridView.setVisibility(View.GONE);
                        } else {
                            gridView.setVisibility(View.VISIBLE);
                            // Three columns here; cell type 31 reuses the two-column cell layout.
                            gridView.setNumColumns(3);
                            ArrayList<HashMap<String, Object>> arrayListForEveryGridView = zancun_data;//获得gridview的数据
                            GridViewAdapter gridViewAdapter = new GridViewAdapter(getApplicationContext(), arrayListForEveryGridView, position, 31);//自定义adapter
                            gridView.setAdapter(gridViewAdapter);
                        }

                    } else if (yy == 2) {
                        convertView = getLayoutInflater().inflate(R.layout.qijianduan_xml_qjd_tou_san_gg_shuju_san, null);
                        RelativeLayout beijingse = (RelativeLayout) convertView.findViewById(R.id.beijing_sexiasbhui);
                        beijingse.setBackgroundColor(Color.parseColor(map.get("qjd_mokuai_se").toString()));//背景色


                        ImageView guanggao_banner = (ImageView) convertView.findViewById(R.id.qjd_guanggao_biaotibeijing_san);
                        Glide.with(getApplicationContext())
                                .load(map.get("qjd_guanggao_url").toString())
                                .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(guanggao_banner);


                        TextView biaoti = (TextView) convertView.findViewById(R.id.mokuai_biaoti_xianshi);
                        biaoti.setText(map.get("qjd_mokuai_zhuti").toString());//模块主题
                        ArrayList<HashMap<String, Object>> zancun_data = (ArrayList<HashMap<String, Object>>) map.get("qijiandian_jiage");
                        GridView gridView = (GridView) convertView.findViewById(R.id.qijiandian_shouye_guanggaoshangpin_san);//获取组合
                        if (zancun_data.size() == 0) {
                            gridView.setVisibility(View.GONE);
                        } else {
                            gridView.setVisibility(View.VISIBLE);
                            gridView.setNumColumns(3);
                            ArrayList<HashMap<String, Object>> arrayListForEveryGridView = zancun_data;//获得gridview的数据
                            GridViewAdapter gridViewAdapter = new GridViewAdapter(getApplicationContext(), arrayListForEveryGridView, position, 32);//自定义adapter
                            gridView.setAdapter(gridViewAdapter);

                        }

                    }
                } else if (gg == 4) {
                    // The banner image is cropped by CropTransformation with its default settings.
                    convertView = getLayoutInflater().inflate(R.layout.qijianduan_xml_qjd_tou_san_gg_banner, null);

                    ImageView guanggao_banner = (ImageView) convertView.findViewById(R.id.qjd_guanggao_banner_yi);
                    Glide.with(getApplicationContext())
                            .load(map.get("qjd_guanggao_url").toString())
                            .bitmapTransform(new CropTransformation(getApplicationContext()))
                            .into(guanggao_banner);

                }

            } else if (kind == 4) {
                //使用价格文件
                convertView = getLayoutInflater().inflate(R.layout.qijianduan_xml_qjd_tou_si, null);
                // Four columns, matching the row and column math that colored the cells in
                // huoqu_shuju_qujian. Cell type 0 opens the search by price range.
                ArrayList<HashMap<String, Object>> zancun_data = (ArrayList<HashMap<String, Object>>) map.get("qijiandian_jiage"); //获得gridview的数据

                GridView gridView = (GridView) convertView.findViewById(R.id.qijiandian_shouye_jiege);//获取组合
                if (zancun_data.size() == 0) {
                    gridView.setVisibility(View.GONE);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    gridView.setNumColumns(4);
                    ArrayList<HashMap<String, Object>> arrayListForEveryGridView = zancun_data;//获得gridview的数据
                    GridViewAdapter gridViewAdapter = new GridViewAdapter(getApplicationContext(), arrayListForEveryGridView, position, 0);//自定义adapter
                    gridView.setAdapter(gridViewAdapter);
                }

            } else if (kind == 5) {

                convertView = getLayoutInflater().inflate(R.layout.qijianduan_xml_qjd_tou_wu, null);
                LinearLayout q_tuijian = (LinearLayout) convertView.findViewById(R.id.qjd_fenlei_shangpin_yi);
                LinearLayout q_xinpin = (LinearLayout) convertView.findViewById(R.id.qjd_fenlei_shangpin_er);
                LinearLayout q_xiaoliang = (LinearLayout) convertView.findViewById(R.id.qjd_fenlei_shangpin_san);
                LinearLayout q_jiage = (LinearLayout) convertView.findViewById(R.id.qjd_fenlei_shangpin_si);

                final TextView qjd_tuijian = (TextView) convertView.findViewById(R.id.qjd_wenzi_fenlei_yi);
                final TextView qjd_xinpin = (TextView) convertView.findViewById(R.id.qjd_wenzi_fenlei_er);
                final TextView qjd_xiaoliang = (TextView) convertView.findViewById(R.id.qjd_wenzi_fenlei_san);
                final TextView qjd_jiage = (TextView) convertView.findViewById(R.id.qjd_wenzi_fenlei_si);
                final TextView qj_tuijian = (TextView) convertView.findViewById(R.id.q_fenlei_tu_xiasnhi_yi);

                final TextView qj_xinpin = (TextView) convertView.findViewById(R.id.q_fenlei_tu_xiasnhi_er);

                final TextView qj_xiaoliang = (TextView) convertView.findViewById(R.id.q_fenlei_tu_xiasnhi_san);

                final TextView qj_jiage = (TextView) convertView.findViewById(R.id.q_fenlei_tu_xiasnhi_si);
                final ImageView qjd_jiage_xianshi_tu = (ImageView) convertView.findViewById(R.id.qjd_fenlei_shangpin_si_tu);

                // The tab row is inflated anew on every render, so its highlight and price icon
                // are rebuilt from shangpin_qubie. For values 1 to 3 the price icon keeps its
                // inflated image.
                if (shangpin_qubie == 1) {
                    init_fenlei_wenzi(qjd_tuijian, qjd_xinpin, qjd_xiaoliang, qjd_jiage);
                    init_fenlei_wenzi_xiabiao(qj_tuijian, qj_xinpin, qj_xiaoliang, qj_jiage);
                } else if (shangpin_qubie == 2) {
                    init_fenlei_wenzi(qjd_xinpin, qjd_tuijian, qjd_xiaoliang, qjd_jiage);
                    init_fenlei_wenzi_xiabiao(qj_xinpin, qj_tuijian, qj_xiaoliang, qj_jiage);
                } else if (shangpin_qubie == 3) {
                    init_fenlei_wenzi(qjd_xiaoliang, qjd_tuijian, qjd_xinpin, qjd_jiage);
                    init_fenlei_wenzi_xiabiao(qj_xiaoliang, qj_tuijian, qj_xinpin, qj_jiage);
                } else if (shangpin_qubie == 4) {
                    qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi_daxiao);//设置价格图标
                    init_fenlei_wenzi(qjd_jiage, qjd_tuijian, qjd_xinpin, qjd_xiaoliang);
                    init_fenlei_wenzi_xiabiao(qj_jiage, qj_tuijian, qj_xinpin, qj_xiaoliang);
                } else if (shangpin_qubie == 5) {

                    qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi_xiaoda);//设置价格图标

                    init_fenlei_wenzi(qjd_jiage, qjd_tuijian, qjd_xinpin, qjd_xiaoliang);
                    init_fenlei_wenzi_xiabiao(qj_jiage, qj_tuijian, qj_xinpin, qj_xiaoliang);
                }
                // A tap in this in-list tab row updates both this row and the fixed bar above the
                // list, resets the price icon in the fixed bar, and then reloads the same way the
                // fixed bar's taps do.
                q_tuijian.setOnClickListener(new View.OnClickListener() { //推荐
                    @Override
                    public void onClick(View v) {

                        ye = 1;
                        shangpin_qubie = 1;
                        init_fenlei_wenzi(qjd_tuijian, qjd_xinpin, qjd_xiaoliang, qjd_jiage);
                        init_fenlei_wenzi_xiabiao(qj_tuijian, qj_xinpin, qj_xiaoliang, qj_jiage);
                        b_qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi);//设置价格图标
                        init_fenlei_wenzi(b_qjd_wenzi_tuijian, b_qjd_wenzi_xinpin, b_qjd_wenzi_xiaoliang, b_qjd_wenzi_jiage);
                        init_fenlei_wenzi_xiabiao(b_qjd_xian_tuijian, b_qjd_xian_xinpin, b_qjd_xian_xiaoliang, b_qjd_xian_jiage);

                        huoqu_guanzhu(1);
                    }
                });
                q_xinpin.setOnClickListener(new View.OnClickListener() { //新品
                    @Override
                    public void onClick(View v) {

                        ye = 1;
                        shangpin_qubie = 2;
                        init_fenlei_wenzi(qjd_xinpin, qjd_tuijian, qjd_xiaoliang, qjd_jiage);
                        init_fenlei_wenzi_xiabiao(qj_xinpin, qj_tuijian, qj_xiaoliang, qj_jiage);
                        b_qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi);//设置价格图标


                        init_fenlei_wenzi(b_qjd_wenzi_xinpin, b_qjd_wenzi_tuijian, b_qjd_wenzi_xiaoliang, b_qjd_wenzi_jiage);
                        init_fenlei_wenzi_xiabiao(b_qjd_xian_xinpin, b_qjd_xian_tuijian, b_qjd_xian_xiaoliang, b_qjd_xian_jiage);

                        huoqu_guanzhu(2);//刷新数据
                    }
                });
                q_xiaoliang.setOnClickListener(new View.OnClickListener() { //销量
                    @Override
                    public void onClick(View v) {

                        ye = 1;
                        shangpin_qubie = 3;
                        init_fenlei_wenzi(qjd_xiaoliang, qjd_tuijian, qjd_xinpin, qjd_jiage);
                        init_fenlei_wenzi_xiabiao(qj_xiaoliang, qj_tuijian, qj_xinpin, qj_jiage);
                        b_qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi);//设置价格图标


                        init_fenlei_wenzi(b_qjd_wenzi_xiaoliang, b_qjd_wenzi_tuijian, b_qjd_wenzi_xinpin, b_qjd_wenzi_jiage);
                        init_fenlei_wenzi_xiabiao(b_qjd_xian_xiaoliang, b_qjd_xian_tuijian, b_qjd_xian_xinpin, b_qjd_xian_jiage);
                        huoqu_guanzhu(3);
                    }
                });
                q_jiage.setOnClickListener(new View.OnClickListener() { //价格
                    @Override
                    public void onClick(View v) {

                        ye = 1;
                        // The same toggle as the fixed bar: 5 becomes 4, and anything else becomes
                        // 5. Both price icons are switched together so the two bars agree.
                        if (shangpin_qubie == 5) {
                            shangpin_qubie = 4;
                            qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi_daxiao);//设置价格图标


                            b_qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi_daxiao);//设置价格图标


                        } else {
                            shangpin_qubie = 5;
                            qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi_xiaoda);//设置价格图标

                            b_qjd_jiage_xianshi_tu.setBackgroundResource(R.mipmap.qjd_shouye_jiage_tu_yi_xiaoda);//设置价格图标


                        }


                        init_fenlei_wenzi(b_qjd_wenzi_jiage, b_qjd_wenzi_tuijian, b_qjd_wenzi_xinpin, b_qjd_wenzi_xiaoliang);
                        init_fenlei_wenzi_xiabiao(b_qjd_xian_jiage, b_qjd_xian_tuijian, b_qjd_xian_xinpin, b_qjd_xian_xiaoliang);


                        init_fenlei_wenzi(qjd_jiage, qjd_tuijian, qjd_xinpin, qjd_xiaoliang);
                        init_fenlei_wenzi_xiabiao(qj_jiage, qj_tuijian, qj_xinpin, qj_xiaoliang);
                        huoqu_guanzhu(4);
                    }
                });

            } else if (kind == 6) {

                convertView = getLayoutInflater().inflate(R.layout.qijianduan_xml_qjd_tou_liu, null);
                RelativeLayout qjd_shangpinxiangqing = (RelativeLayout) convertView.findViewById(R.id.qjd_shouye_shangpin_xinxi);
                qjd_shangpinxiangqing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The product id reaches Goods_detailsActivity through ACache key
                        // qjd_shangpinid, not through an Intent extra, so this write has to happen
                        // before startActivity.
                        aCache.put("qjd_shangpinid", map.get("qjd_shangpin_id").toString());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Goods_detailsActivity.class);
                        startActivity(intent);

                    }
                });
                ImageView shangpin_touxiang = (ImageView) convertView.findViewById(R.id.qjd_shangpin_touxiang);
                // The product thumbnail gets rounded corners with a radius of 30 on its left side.
                Glide.with(getApplicationContext())
                        .load(map.get("qjd_shangpin_url").toString())
                        .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 30, 0, RoundedCornersTransformation.CornerType.LEFT))
                        .into(shangpin_touxiang);

                TextView qjd_shangpin_biaoti_yi = (TextView) convertView.findViewById(R.id.qjd_shangpin_biaoti_yi);
                qjd_shangpin_biaoti_yi.setText(map.get("qjd_shangpin_biaoti").toString());

                TextView qjd_shangpin_jiage = (TextView) convertView.findViewById(R.id.qjd_shangpin_jiage_yi);
                // The price and unit are shown with fixed prefixes; for example, 12.5 and kg give
                // ¥12.5 and /kg.
                qjd_shangpin_jiage.setText("¥" + map.get("qjd_shangpin_jine").toString());


                TextView danwei = (TextView) convertView.findViewById(R.id.qjd_shangpin_jiage_er);
                danwei.setText("/" + map.get("qjd_shangpin_danwei").toString());

                //添加商品
                ImageView qjd_shangpin_gouwuche = (ImageView) convertView.findViewById(R.id.qjd_shangpin_gouwuche);

                qjd_shangpin_gouwuche.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A logged-out user goes to LoginActivity. Otherwise one unit of this
                        // product is added with huoqu_jiagouwuche(id, "单件").
                        String id = map.get("qjd_shangpin_id").toString();
                        if (HawkUtil.getInstance().getUserMessage() == null) {
                            Intent intent = new Intent();
                            intent.setClass(Flagship_store_homepageActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            huoqu_jiagouwuche(id, "单件");
                        }


                    }
                });

                TextView qjd_shangpin_leibie_yi = (TextView) convertView.findViewById(R.id.qjd_shangpin_leibie_yi);
                TextView qjd_shangpin_leibie_er = (TextView) convertView.findViewById(R.id.qjd_shangpin_leibie_er);
                TextView qjd_shangpin_leibie_san = (TextView) convertView.findViewById(R.id.qjd_shangpin_leibie_san);
                List<String> urls_fuwu = new ArrayList<>();
                urls_fuwu = (List<String>) map.get("qjd_shangpin_fuwu");
                // Up to three service labels are filled in order. Because the row is inflated
                // fresh, labels not touched here keep their layout visibility, and a list longer
                // than three shows its first three. qjd_shangpin_fuwu must be a non-null list.
                if (urls_fuwu.size() == 0) {
                    qjd_shangpin_leibie_yi.setVisibility(View.GONE);
                    qjd_shangpin_leibie_er.setVisibility(View.GONE);
                    qjd_shangpin_leibie_san.setVisibility(View.GONE);
                } else if (urls_fuwu.size() == 1) {
                    qjd_shangpin_leibie_yi.setVisibility(View.VISIBLE);
                    qjd_shangpin_leibie_yi.setText(urls_fuwu.get(0).toString());
                } else if (urls_fuwu.size() == 2) {
                    qjd_shangpin_leibie_yi.setVisibility(View.VISIBLE);
                    qjd_shangpin_leibie_er.setVisibility(View.VISIBLE);

                    qjd_shangpin_leibie_yi.setText(urls_fuwu.get(0).toString());
                    qjd_shangpin_leibie_er.setText(urls_fuwu.get(1).toString());
                } else if (urls_fuwu.size() >= 3) {
                    qjd_shangpin_leibie_yi.setVisibility(View.VISIBLE);
                    qjd_shangpin_leibie_er.setVisibility(View.VISIBLE);
                    qjd_shangpin_leibie_san.setVisibility(View.VISIBLE);

                    qjd_shangpin_leibie_yi.setText(urls_fuwu.get(0).toString());
                    qjd_shangpin_leibie_er.setText(urls_fuwu.get(1).toString());
                    qjd_shangpin_leibie_san.setText(urls_fuwu.get(2).toString());
                }

            }


            return convertView;
        }
    }


    /**
     * 脖子适配器
     */
    public class GridViewAdapter_bozi extends BaseAdapter {
        /**
         * Category grid cells, each showing a circle-cropped icon from qjd_boziurl and a name from
         * qjd_boziming.
         */
        private ArrayList<HashMap<String, Object>> mList;  // 列表数据
        private Context mContext; // 视图容器
        private int shuzhi;
        private String shop_id;

        /**
         * @param context 上下文
         * @param list    数据
         * @param num     区分哪个item模块内的数据
         * @param des     shop_id
         */
        public GridViewAdapter_bozi(Context context, ArrayList<HashMap<String, Object>> list, int num, String des) {
            mContext = context;
            mList = list;
            shuzhi = num;
            this.shop_id = des;

        }

        public int getCount() {
            // A null list counts as empty, so getView is not called for it.
            return (null == mList ? 0 : mList.size());
        }

        public Object getItem(int position) {
            return (null == mList ? null : mList.get(position));
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final HashMap<String, Object> map = (HashMap<String, Object>) mList.get(position);
            // Each cell is inflated anew without reusing convertView, so its click listener always
            // captures the map for this position.
            View view = LayoutInflater.from(mContext).inflate(R.layout.qijianduan_xml_qjd_tou_er_buju, null, false);
            LinearLayout qjd_toubu_shangpin_si = (LinearLayout) view.findViewById(R.id.qjd_toubu_shangpin_yi);

            qjd_toubu_shangpin_si.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The store's goods of the category (qjd_boziid) open in InsideShopSecletedActivity,
                    // which lists one category for str "2".
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), InsideShopSecletedActivity.class);
                    intent.putExtra("qjd_shop_id", ID);
                    intent.putExtra("str", "2");
                    // cateID is the category's id from getCateList, converted with toString; the
                    // shop id and name come from the activity fields.
                    intent.putExtra("cateID", map.get("qjd_boziid").toString());
                    intent.putExtra("qjd_shop_name", fenxiang_biaoti);
                    startActivity(intent);
                }
            });

            ImageView qjd_toubu_shangpin_si_tu = (ImageView) view.findViewById(R.id.qjd_toubu_shangpin_yi_tu);
            Log.e("lhw", "getView:图= " + map.get("qjd_boziurl").toString());
            Glide.with(getApplicationContext())
                    .load(map.get("qjd_boziurl").toString())
                    .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                    .into(qjd_toubu_shangpin_si_tu);
            TextView biaoti_xianshi = (TextView) view.findViewById(R.id.qjd_shouye_biaotixianshi);
            biaoti_xianshi.setText(map.get("qjd_boziming").toString());

            return view;
        }
    }


    /**
     * 商品适配器
     */
    public class GridViewAdapter extends BaseAdapter {
        /**
         * One adapter for several cell kinds, chosen by its ID field. 0 is a price interval, 21 a
         * product with title and two prices, 22 an image only, 31 the same layout as 21, and 32 a
         * three-column image only.
         */
        private ArrayList<HashMap<String, Object>> mList;  // 列表数据
        private Context mContext; // 视图容器
        private int shuzhi;
        /**
         * This is the cell-kind code from the constructor, and inside this class it hides the
         * activity's shop ID. The price cell, which needs the shop id, reads it from ACache
         * instead.
         */
        private int ID;

        /**
         * @param context 上下文
         * @param list    数据
         * @param num     区分哪个item模块内的数据
         * @param des     区分哪个广告模块
         */
        public GridViewAdapter(Context context, ArrayList<HashMap<String, Object>> list, int num, int des) {
            mContext = context;
            mList = list;
            shuzhi = num;
            this.ID = des;

        }

        public int getCount() {
            return (null == mList ? 0 : mList.size());
        }

        public Object getItem(int position) {
            return (null == mList ? null : mList.get(position));
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final HashMap<String, Object> map = (HashMap<String, Object>) mList.get(position);
            // Tapping a price cell opens the in-store search with str "1", with the cell's min and
            // max as str_min and str_max. The background and both texts use the color pair fixed
            // in huoqu_shuju_qujian.
            if (ID == 0) {

                convertView = LayoutInflater.from(mContext).inflate(R.layout.qijiandian_shouye_jiage_list, null, false);
                RelativeLayout qjd_beijing_xianshi = (RelativeLayout) convertView.findViewById(R.id.qjd_beijing_xianshi);
                qjd_beijing_xianshi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), InsideShopSecletedActivity.class);
                        Log.e("lhw", "onClick: 进入搜索前的查看id=" + aCache.getAsString("qjd_shop_id"));
                        intent.putExtra("qjd_shop_id", aCache.getAsString("qjd_shop_id"));
                        intent.putExtra("str", "1");
                        intent.putExtra("str_min", map.get("qjd_shangpin_id_yi").toString());
                        intent.putExtra("str_max", map.get("qjd_shangpin_id_er").toString());
                        intent.putExtra("qjd_shop_name", fenxiang_biaoti);
                        startActivity(intent);
                    }
                });

                RelativeLayout qjd_jiage_beijing = (RelativeLayout) convertView.findViewById(R.id.qjd_beijing_xianshi);
                // Both color entries must be strings that Color.parseColor accepts; here they are
                // the two colors chosen in huoqu_shuju_qujian.
                qjd_jiage_beijing.setBackgroundColor(Color.parseColor(map.get("qjd_shangpin_yanse_beijing").toString()));//背景色

                TextView qjd_jiage_xianshi = (TextView) convertView.findViewById(R.id.qjd_jiage_xianshi);
                qjd_jiage_xianshi.setTextColor(Color.parseColor(map.get("qjd_shangpin_yanse_zi").toString()));//字色

                qjd_jiage_xianshi.setText(map.get("qjd_shangpin_jiage").toString());

                TextView qjd_jiage_tishixianshi = (TextView) convertView.findViewById(R.id.qjd_jiage_wenzi_xianshi);

                qjd_jiage_tishixianshi.setTextColor(Color.parseColor(map.get("qjd_shangpin_yanse_zi").toString()));//字色
                qjd_jiage_tishixianshi.setText(map.get("qjd_shangpin_jieshi").toString());

            } else if (ID == 21) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.qijiandian_shouye_lianglie_list, null, false);
                RelativeLayout qjd_beijing_xianshi = (RelativeLayout) convertView.findViewById(R.id.qjd_beijing_xianshi);
                qjd_beijing_xianshi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping opens Goods_detailsActivity after caching the product id under
                        // qjd_shangpinid.
                        aCache.put("qjd_shangpinid", map.get("qjd_shangpin_id").toString());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Goods_detailsActivity.class);
                        startActivity(intent);
                    }
                });


                ImageView tuyi = (ImageView) convertView.findViewById(R.id.qjd_guanggao_shangpin_yi);
                Glide.with(getApplicationContext())
                        .load(map.get("qjd_shangpinurl").toString())
                        .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(tuyi);
                TextView biaotiyi = (TextView) convertView.findViewById(R.id.qjd_jiage_xianshi);
                biaotiyi.setText(map.get("qjd_shangpinbiaoti").toString());
                TextView jineyi = (TextView) convertView.findViewById(R.id.qjd_jiage_wenzi_xianshi_yi);
                TextView jineyi_er = (TextView) convertView.findViewById(R.id.qjd_jiage_wenzi_xianshi_er);
                // The current price is shown as ¥price/ and the old price is struck through; for
                // example, 9.9 and 19.9 give ¥9.9/ and a crossed-out ¥19.9.
                jineyi.setText("¥" + map.get("qjd_shangpinjiage").toString() + "/");
                jineyi_er.setText("¥" + map.get("qjd_shangpinjiage_lao").toString());
                jineyi_er.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            } else if (ID == 22) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.qijiandian_shouye_lianglie_tu_list, null, false);
                final RelativeLayout buju = (RelativeLayout) convertView.findViewById(R.id.qjd_beijing_xianshi);

                buju.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping shows the product id in a toast, caches it under qjd_shangpinid
                        // and opens Goods_detailsActivity; cells 31 and 32 do the same.
                        ToastUtil.show(getApplicationContext(), "id==" + map.get("qjd_shangpin_id").toString());
                        aCache.put("qjd_shangpinid", map.get("qjd_shangpin_id").toString());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Goods_detailsActivity.class);
                        startActivity(intent);
                    }
                });
                // This cell shows only the image, with top corners given by
                // RoundedCornersTransformation at radius 0.
                ImageView qjd_shangpin_tuxianshi = (ImageView) convertView.findViewById(R.id.qjd_shangpin_tuxianshi);
                Glide.with(getApplicationContext())
                        .load(map.get("qjd_shangpinurl").toString())
                        .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(qjd_shangpin_tuxianshi);


            } else if (ID == 31) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.qijiandian_shouye_lianglie_list, null, false);
                final RelativeLayout buju = (RelativeLayout) convertView.findViewById(R.id.qjd_beijing_xianshi);
                buju.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.show(getApplicationContext(), "id==" + map.get("qjd_shangpin_id").toString());
                        aCache.put("qjd_shangpinid", map.get("qjd_shangpin_id").toString());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Goods_detailsActivity.class);
                        startActivity(intent);
                    }
                });
                ImageView tu = (ImageView) convertView.findViewById(R.id.qjd_guanggao_shangpin_yi);
                Glide.with(getApplicationContext())
                        .load(map.get("qjd_shangpinurl").toString())
                        .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(tu);
                TextView biaoti = (TextView) convertView.findViewById(R.id.qjd_jiage_xianshi);
                biaoti.setText(map.get("qjd_shangpinbiaoti").toString());


                TextView jineyi = (TextView) convertView.findViewById(R.id.qjd_jiage_wenzi_xianshi_yi);
                TextView jineyier = (TextView) convertView.findViewById(R.id.qjd_jiage_wenzi_xianshi_er);
                // The same price pair as cell 21, with the old price struck through.
                jineyi.setText("¥" + map.get("qjd_shangpinjiage").toString() + "/");
                jineyier.setText("¥" + map.get("qjd_shangpinjiage_lao").toString());
                jineyier.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            } else if (ID == 32) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.qijiandian_shouye_sanlie_list, null, false);
                RelativeLayout qjd_beijing_xianshi = (RelativeLayout) convertView.findViewById(R.id.qjd_beijing_xianshi);
                qjd_beijing_xianshi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.show(getApplicationContext(), "id==" + map.get("qjd_shangpin_id").toString());
                        aCache.put("qjd_shangpinid", map.get("qjd_shangpin_id").toString());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Goods_detailsActivity.class);
                        startActivity(intent);
                    }
                });

                // Three-column image cell; it reads only qjd_shangpinurl and qjd_shangpin_id.
                ImageView qjd_shjangpin_sanlietu = (ImageView) convertView.findViewById(R.id.qjd_shjangpin_sanlietu);
                Glide.with(getApplicationContext())
                        .load(map.get("qjd_shangpinurl").toString())
                        .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.TOP))
                        .into(qjd_shjangpin_sanlietu);

            }


            // For an ID outside 0, 21, 22, 31 and 32, the convertView passed in is returned
            // unchanged.
            return convertView;

        }
    }


}
