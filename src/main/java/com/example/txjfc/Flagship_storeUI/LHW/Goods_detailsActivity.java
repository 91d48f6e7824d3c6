/*
 * Shows one flagship-store product as a single scrolling list, and lets the user favorite it, call
 * the store, share it, add it to the cart or buy it. init reads the product id from ACache and
 * calls huoqu_shuju. Its callback rebuilds the shared data list as typed row maps and then calls
 * huoqu_shuju_tuijian, which appends recommended goods, finds the recommendation row index and
 * only then attaches MesAdapter. Specs are kept in data_guige and picked in a bottom popup, where
 * gouwuche_jiaru records which button opened it and decides what confirm does.
 */
package com.example.txjfc.Flagship_storeUI.LHW;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.txjfc.R;
import com.example.txjfc.Flagship_storeUI.LHW.VO.qjd_shangpinxiangqing_vo;
import com.example.txjfc.Flagship_storeUI.LHW.VO.qjd_tuijianshangpin_vo;
import com.example.txjfc.Flagship_storeUI.LHW.test.utils.Banner_xiangqing;
import com.example.txjfc.Flagship_storeUI.LHW.utils_lhw.CustomListView_lhw_shangpin_xiangqing;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.UI.Shouye.xiangqing.fenxiang_tan.Tan_fenxiangActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Tupian_fada_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.shangpin_pingjia_Activity;
import com.example.txjfc.UI.utils.Public_jump;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Activity is its own click listener, so every fixed control wired in init goes through the
 * single onClick below, which tells them apart by comparing view references.
 */
public class Goods_detailsActivity extends AppCompatActivity implements  View.OnClickListener{

    private LinearLayout li_shangpin,li_pingjia,li_xiangqing,li_tuijian;
    private TextView te_shangpin,te_pingjia,te_xiangqing,te_tuijian;
    private TextView xian_shangpin,xian_pingjia,xian_xiangqing,xian_tuijian;
    private ImageView xiangqing_gouwuche;
    private ImageView fanhui_anniu;
    private CustomListView_lhw_shangpin_xiangqing qijiandian_list;
    private LinearLayout bodadianhua;
    private LinearLayout shoucang_anniujianting;
    private LinearLayout dianpu_rukou;

    private ACache aCache;

    private int width_p;
    private int heigth_p;
    /**
     * Row model for the main list. Each map carries an int under "xiangqing_fenlei" that getView
     * switches on: 1 banner, 2 price block, 3 store and comment, 4 attribute, 5 detail header, 55
     * detail image, 6 recommendation header, 7 recommended product. huoqu_shuju clears and refills
     * it, and huoqu_shuju_tuijian appends to it.
     */
    private ArrayList<HashMap<String,Object>> data;
    private ArrayList<HashMap<String,Object>> data2;
    /**
     * Cleared on each details fetch; GridViewAdapter_tulist takes its count and row maps from this
     * list.
     */
    private ArrayList<HashMap<String,Object>> data_xq_tu;
    /**
     * After a details fetch, data_guige holds exactly one group map. "guige_shu" is the chosen
     * quantity, starting at 1. "guige_shuju" is the list of spec maps, each with id, price, name,
     * a selectable flag and a selected flag.
     */
    private ArrayList<HashMap<String,Object>> data_guige,data_jaige;
    private MesAdapter adapter;
    /**
     * A new instance is created each time the popup opens. init_xuanze and the quantity buttons
     * call notifyDataSetChanged on it, so they can only run after initPopupWindow_dibu.
     */
    private MesAdapter_tan adapter_dibu_gouwuche;


    private TextView dibu_gouwuche, dibu_liji;
    /**
     * Page counter: the handler resets it to 1 on refresh and adds one on load-more.
     */
    private int ye = 1;
    private String guige_yixuan = "";//保存选中的规格名字（选择后显示）
    /**
     * "0" means no spec has been picked yet. The add-to-cart and buy-now confirm paths refuse to
     * continue while it is still "0".
     */
    private String guige_chucun_id = "0";//保存规格ID
    /**
     * Held as a string because it goes straight into the "number" request parameter and the
     * "xq_shangpin_shu" cache entry. The popup's plus and minus buttons keep it in step with the
     * group's "guige_shu".
     */
    private String guige_chucun_geshu = "1";//保存规格数量
    private String guige_chucun_name = "";//保存规格显示
    /**
     * Starts at 1, and init_tuijianzhi raises it to one past the index of the type-6 row. The last
     * tab scrolls to it, and the broadcast receiver compares incoming positions against it.
     */
    private int tuijian = 1;
    /**
     * popupWindow_dibu and the three fields below are re-pointed to new views each time the popup
     * is built. GridViewAdapter writes into them, so its updates land on the newest popup.
     */
    private PopupWindow popupWindow_dibu;//（底部原始PopupWindow）
    private RelativeLayout jiage_zhengge_tan;//弹框价格的整个板块
    private TextView tankuang_yixuan;//弹框已选文字
    private TextView tankuang_jiage;//弹框价格文字


    private String lianxi_dianhua="";
    private ImageView shoucang_tu;
    /**
     * 0 or 1, mirroring the server's favorite flag. onClick picks the add or the delete request
     * from it, and it changes only after the server answers code "0".
     */
    private int shoucangpanduan=0;
    private String goodsId="";
    private String shopid="";
    private String qjd_shop_id="";
    private String qjd_shop_ming="";
    private String tan_tu;
    /**
     * 1 = popup opened from the spec row in the price block, 2 = from the bottom cart button, 3 =
     * from buy-now. The popup's confirm handler branches on this value.
     */
    private int gouwuche_jiaru = 0;

    /**
     * "0" when the product has no more_price entries, "1" otherwise. It decides whether the cart
     * and buy buttons act at once or open the spec popup, and whether the price block shows its
     * spec row.
     */
    private String guige_panduan="0";

    private String goodsmingzi="";//商品名字
    private String goodsdanjia="";//商品单价
    private String fenxiang_touxiang;//分享的图像
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private String fenxiang_biaoti="";//分享的标题
    private String tupian_url="";//分享图片接口分的图片链接

    /**
     * isSelf comes from the store info; it drives the favorite button's visibility through
     * init_dian and is passed to Public_jump. is_xq is "1" when the product has detail images and
     * controls the type-5 header.
     */
    private String isSelf="",is_xq="";

    /**
     * Message codes posted by loadData after its delay: 11 follows a pull-down refresh and 10
     * follows load-more.
     */
    private static final int REFRESH_DATA_FINISH = 11;
    private static final int LOAD_DATA_FINISH = 10;

    IntentFilter iFilter;
    BroadcastReceiver bReceiver;


    /** 接收数据便于UI线程操作 */
    private Handler myHandler = new Handler() {
        // Handler() with no Looper argument binds to the Looper of the thread that creates it.
        // This field is built with the Activity on the main thread, so messages posted from
        // loadData's background thread are handled where views can be changed.
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {

                // Both branches end the list's refresh or load-more state and then request the
                // product details again. Refresh sets ye back to 1, and load-more adds one.
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    qijiandian_list.onRefreshComplete();//完成下拉刷新，隐藏下拉刷新的视图
                    ye = 1;
                    huoqu_shuju();
                    break;

                case LOAD_DATA_FINISH:

                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    qijiandian_list.onLoadMoreComplete();
                    ye = ye + 1;
                    huoqu_shuju();
                    break;
            }
        }

        ;
    };



    /**
     * Kept in a field so itemsOnClick can dismiss the menu that raised the click.
     */
    private Tan_fenxiangActivity menuWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);

//创建广播
        iFilter = new IntentFilter();
        // The receiver reacts only to this action string; priority 100 matters only for ordered
        // broadcasts.
        iFilter.addAction("lhw_lhw");
        iFilter.setPriority(100);
        bReceiver = new myBroadCast();
        // Registered on the application context, not the Activity, so onDestroy must unregister it
        // from that same context or it outlives the screen.
        getApplicationContext().registerReceiver(bReceiver, iFilter);

        init();

    }

    /**
     * 接收列表位置的广播，切换分类文字的选中状态
     */
    class myBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects a "qjd_xq" string extra holding a list position. "2", "3" and "4" highlight
            // te_shangpin, te_pingjia and te_xiangqing. Any other number highlights te_tuijian
            // only when it equals tuijian.
            if (intent != null){

                Log.i("lhw", "广播" + intent.getStringExtra("qjd_xq"));
                String str_boo =  intent.getStringExtra("qjd_xq");

                // The parse runs before any branch, so a missing or non-numeric extra throws
                // NumberFormatException here, even when the value would match "2" to "4".
                int bijiao = Integer.parseInt(str_boo);
                Log.e("lhw", "onReceive: 广播调用数据" );

                if ("2".equals(str_boo)){
                    init_fenlei_wenzi(te_shangpin,te_pingjia,te_xiangqing,te_tuijian);
                    init_fenlei_wenzi_xiabiao(xian_shangpin,xian_pingjia,xian_xiangqing,xian_tuijian);
                }else if ("3".equals(str_boo)){
                    init_fenlei_wenzi(te_pingjia,te_shangpin,te_xiangqing,te_tuijian);
                    init_fenlei_wenzi_xiabiao(xian_pingjia,xian_shangpin,xian_xiangqing,xian_tuijian);
                }else if ("4".equals(str_boo)){
                    init_fenlei_wenzi(te_xiangqing,te_shangpin,te_pingjia,te_tuijian);
                    init_fenlei_wenzi_xiabiao(xian_xiangqing,xian_shangpin,xian_pingjia,xian_tuijian);
                }else {
                    // Example: with tuijian at 10, an extra of "10" moves the highlight to
                    // te_tuijian, while "7" leaves the tabs unchanged.
                    if(bijiao == tuijian){
                        init_fenlei_wenzi(te_tuijian,te_shangpin,te_pingjia,te_xiangqing);
                        init_fenlei_wenzi_xiabiao(xian_tuijian,xian_shangpin,xian_pingjia,xian_xiangqing);
                    }
                }

            }
        }
    }




    /**
     * Must run after setContentView because every lookup here depends on that layout. It ends by
     * starting the details request, so the list stays empty until both network callbacks have run.
     */
    private void init() {
        aCache = ACache.get(this.getApplicationContext());
        // The product id arrives through ACache under "qjd_shangpinid", not as an Intent extra.
        // Type-7 recommendation rows write this same key before reopening this Activity.
        goodsId = aCache.getAsString("qjd_shangpinid");

        qijiandian_list = (CustomListView_lhw_shangpin_xiangqing)findViewById(R.id.C_qijiandian_shangpinxiangqing_list);
        View v1 = findViewById(R.id.qjd_dianpuxiangqing_fanhui);
        View v2 = findViewById(R.id.qjd_dianpuxiangqing_youshjangjian);
        View v3 = findViewById(R.id.qjd_xiangqing_kuang);
        View v4 = findViewById(R.id.qjd_xiangpinbujuxianshi);

        qijiandian_list.setV1(v3,v1,v2,v4);

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        heigth_p = dm.heightPixels;
        // Screen width in pixels becomes the width of every detail image and the base for its
        // computed height.
        width_p = dm.widthPixels;

        data = new ArrayList<HashMap<String, Object>>();
        data2 = new ArrayList<HashMap<String, Object>>();
        data_xq_tu = new ArrayList<HashMap<String, Object>>();


        li_shangpin = (LinearLayout)findViewById(R.id.qjd_dianpu_shouyedianpu_xiangqingfenlei_shangpin_yi);
        li_pingjia = (LinearLayout)findViewById(R.id.qjd_dianpu_xiangqingfenlei_shangpin_er);
        li_xiangqing = (LinearLayout)findViewById(R.id.qjd_dianpu_xiangqingfenlei_shangpin_san);
        li_tuijian = (LinearLayout)findViewById(R.id.qjd_dianpu_xiangqingfenlei_shangpin_si);


        te_shangpin = (TextView) findViewById(R.id.qjd_wenzi_dianpu_xiangqingfenlei_yi);
        te_pingjia = (TextView) findViewById(R.id.qjd_wenzi_dianpu_xiangqingfenlei_er);
        te_xiangqing = (TextView) findViewById(R.id.qjd_wenzi_dianpu_xiangqingfenlei_san);
        te_tuijian = (TextView) findViewById(R.id.qjd_wenzi_dianpu_xiangqingfenlei_si);

        xian_shangpin = (TextView) findViewById(R.id.q_dianpu_xiangqingfenlei_tu_xiasnhi_yi);
        xian_pingjia = (TextView) findViewById(R.id.q_dianpu_xiangqingfenlei_tu_xiasnhi_er);
        xian_xiangqing = (TextView) findViewById(R.id.q_dianpu_xiangqingfenlei_tu_xiasnhi_san);
        xian_tuijian = (TextView) findViewById(R.id.q_dianpu_xiangqingfenlei_tu_xiasnhi_si);


        fanhui_anniu = (ImageView)findViewById(R.id.qjd_dianpuxiangqing_fanhui);
        dibu_gouwuche = (TextView) findViewById(R.id.rrr_er);
        dibu_liji = (TextView) findViewById(R.id.rrr_yi);
        xiangqing_gouwuche = (ImageView) findViewById(R.id.qjd_dianpuxiangqing_youshjangjian);
        bodadianhua = (LinearLayout) findViewById(R.id.xiangqing_dianhua);
        shoucang_anniujianting  = (LinearLayout) findViewById(R.id.shoucang_anniujianting);
        shoucang_tu = (ImageView) findViewById(R.id.imimim_san);
        dianpu_rukou = (LinearLayout) findViewById(R.id.xiangqing_dianpuchakan);



        li_shangpin.setOnClickListener(this);
        li_pingjia.setOnClickListener(this);
        li_xiangqing.setOnClickListener(this);
        li_tuijian.setOnClickListener(this);
        fanhui_anniu.setOnClickListener(this);
        dibu_liji.setOnClickListener(this);
        dibu_gouwuche.setOnClickListener(this);
        xiangqing_gouwuche.setOnClickListener(this);
        bodadianhua.setOnClickListener(this);
        shoucang_anniujianting.setOnClickListener(this);
        dianpu_rukou.setOnClickListener(this);

        huoqu_shuju();

    }

    @Override
    public void onClick(View v) {

        // Tab taps jump the list to fixed positions 2, 3 and 4, or to tuijian for the last tab.
        // They then apply the same highlight calls the broadcast receiver uses.
        if (v==fanhui_anniu){
            finish();
        }else if (v==li_shangpin){
            setListViewPos(2);

            init_fenlei_wenzi(te_shangpin,te_pingjia,te_xiangqing,te_tuijian);
            init_fenlei_wenzi_xiabiao(xian_shangpin,xian_pingjia,xian_xiangqing,xian_tuijian);



        }else if (v==li_pingjia){
            setListViewPos(3);

            init_fenlei_wenzi(te_pingjia,te_shangpin,te_xiangqing,te_tuijian);
            init_fenlei_wenzi_xiabiao(xian_pingjia,xian_shangpin,xian_xiangqing,xian_tuijian);

        }else if (v==li_xiangqing){
            setListViewPos(4);

            init_fenlei_wenzi(te_xiangqing,te_shangpin,te_pingjia,te_tuijian);
            init_fenlei_wenzi_xiabiao(xian_xiangqing,xian_shangpin,xian_pingjia,xian_tuijian);

        }else if (v==li_tuijian){
            if (tuijian!=0){
                setListViewPos(tuijian);
            }

            init_fenlei_wenzi(te_tuijian,te_shangpin,te_pingjia,te_xiangqing);
            init_fenlei_wenzi_xiabiao(xian_tuijian,xian_shangpin,xian_pingjia,xian_xiangqing);
        }else if (v==dibu_gouwuche){

            // Without specs, the bottom cart button posts a one-piece cart add at once. With
            // specs, it opens the popup in mode 2 so a spec is chosen first. Both paths send a
            // logged-out user to LoginActivity instead.
            if ("0".equals(guige_panduan)){

                if (HawkUtil.getInstance().getUserMessage()==null){
                    Intent intent2 = new Intent(this.getApplicationContext(), LoginActivity.class);
                    startActivity(intent2);
                }else {
                    huoqu_jiagouwuche(goodsId,"单件");
                }

            }else if ("1".equals(guige_panduan)){
                if (HawkUtil.getInstance().getUserMessage()==null){
                    Intent intent2 = new Intent(this.getApplicationContext(), LoginActivity.class);
                    startActivity(intent2);
                }else{
                    gouwuche_jiaru = 2;
                    huoqu_dibu();
                }

            }

        }else if (v==dibu_liji){
            if (HawkUtil.getInstance().getUserMessage()==null){
                Intent intent2 = new Intent(this.getApplicationContext(), LoginActivity.class);
                startActivity(intent2);
            }else {
                // Buy-now without specs skips the popup. The order screen reads product, store,
                // unit price and spec fields from these ACache keys, with quantity fixed at "1"
                // and the spec fields at their current values.
                if ("0".equals(guige_panduan)){
                    aCache.put("dingdan_dizhi","0");
                    aCache.put("shangpin_gouwuche","2");
                    aCache.put("xq_dianpu_id",qjd_shop_id);
                    aCache.put("xq_dianpu_mingzi",qjd_shop_ming);
                    aCache.put("xq_shangpin_id",goodsId);
                    aCache.put("xq_shangpin_mingzi",goodsmingzi);
                    aCache.put("xq_shangpin_tu",tan_tu);
                    aCache.put("xq_shangpin_danjia",goodsdanjia);
                    aCache.put("xq_shangpin_shu","1");
                    aCache.put("xq_shangpin_guige",guige_chucun_name);
                    aCache.put("xq_shangpin_guige_id",guige_chucun_id);


                    Intent intent = new Intent();
                    intent.setClass(this.getApplicationContext(), The_orderActivity.class);
                    startActivity(intent);
                }else if ("1".equals(guige_panduan)){
                    gouwuche_jiaru = 3;
                    huoqu_dibu();
                }
            }


        }else if (v==xiangqing_gouwuche){
            if (HawkUtil.getInstance().getUserMessage()==null){
                Intent intent2 = new Intent(this.getApplicationContext(), LoginActivity.class);
                startActivity(intent2);
            }else {
                Intent intent = new Intent();
                intent.setClass(this.getApplicationContext(), The_shopping_cartActivity.class);
                startActivity(intent);
            }


        }else if (v == bodadianhua){
            Log.e("lhw", "onClick: 电话"+lianxi_dianhua );
            // An empty number only shows a toast. The number comes from the store info in the
            // details reply, so it stays empty until that reply arrives.
            if ("".equals(lianxi_dianhua)){
                ToastUtil.show(this.getApplicationContext(),"该商家没有客服");
            }else {
                // 检查是否获得了权限（Android6.0运行时权限）
                if (ContextCompat.checkSelfPermission(Goods_detailsActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 没有获得授权，申请授权
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Goods_detailsActivity.this,
                            Manifest.permission.CALL_PHONE)) {
                        // 返回值：
                        // 如果app之前请求过该权限,被用户拒绝, 这个方法就会返回true.
                        // 如果用户之前拒绝权限的时候勾选了对话框中”Don’t ask again”的选项,那么这个方法会返回false.
                        // 如果设备策略禁止应用拥有这条权限, 这个方法也返回false。
                        ToastUtil.show(this.getApplicationContext(), "请授权");
                        // 帮跳转到该应用的设置界面，让用户手动授权
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // When the user has refused before, this opens this app's page in system
                        // settings so the permission can be granted by hand.
                        Uri uri = Uri.fromParts("package",getPackageName(),null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        // 不需要解释为何需要该权限，直接请求授权
                        ActivityCompat.requestPermissions(Goods_detailsActivity.this ,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    // 已经获得授权，可以打电话
                    Log.e("lhw", "onClick:正在拨打"+lianxi_dianhua);
                     // ACTION_DIAL opens the dialer with "tel:" plus the stored number filled in;
                     // the user still places the call.
                     Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + lianxi_dianhua);
                    intent.setData(data);
                    startActivity(intent);

                }
            }


        }else if (v == shoucang_anniujianting){

            if (HawkUtil.getInstance().getUserMessage()==null){
                Intent intent2 = new Intent(this.getApplicationContext(), LoginActivity.class);
                startActivity(intent2);
            }else {
                // The request follows the last known state: 0 sends an add and 1 sends a delete.
                if (shoucangpanduan==0){

                    huoqu_shoucang("添加");
                }else if (shoucangpanduan==1){

                    huoqu_shoucang("删除");
                }
            }



        }else if (v == dianpu_rukou){//进入店铺

            // isSelf and shopid both come from the last details reply, so before it arrives they
            // are empty strings.
            Public_jump.init_qbt(isSelf,Goods_detailsActivity.this,shopid);

        }

    }

    /**
     * 添加或取消收藏
     */
    public void huoqu_shoucang(final String zhuangtai) {
        //联网获取数据前判断网络是否可用
        NetWorkAndGpsUtil myutils = new NetWorkAndGpsUtil(this.getApplicationContext());
        //判断是否有网络
        String ff = myutils.isOpenNetWork();
        // A null from isOpenNetWork is taken as no network: a toast is shown and nothing is sent.
        // The same check opens each request method here.
        if (ff != null) {
            //联网获取网络数据
            Map<String, String> params = new HashMap<String, String>();
            // A zhuangtai other than "添加" or "删除" leaves "method" unset, and the request is still
            // sent.
            if ("添加".equals(zhuangtai)){
                params.put("method", "User.addFavGoods");
            }else if ("删除".equals(zhuangtai)){
                params.put("method", "User.delFavGoods");
            }

            // Reads the session with no null check, so callers must confirm a logged-in user
            // first, as onClick does.
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId", goodsId);
            params.put("flag", "1");
            OkHttp okHttp = new OkHttp();
            //联网请求数据
            okHttp.okgohttpObject(this, params, KeyConstants.str_common_url, "旗舰店--收藏修改状态");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", zhuangtai + result);
                    //开始转解析
                    String re = result;
                    try {
                        Log.e("lhw", "CallBackObject: re==" + re);
                        //判断是否为json格式
                        JSONObject obj = new JSONObject(re);
                        //获取解析后的code值
                        String code = obj.getString("code");
                        //判断code值代表的数据是否正常
                        if ("0".equals(code)) {
                            // The flag and icon change only when the server answers code "0". Any
                            // other code, or a body that is not JSON, leaves the old state with no
                            // message to the user.
                            if ("删除".equals(zhuangtai)){
                                shoucangpanduan=0;
                                shoucang_tu.setBackgroundResource(R.mipmap.qjd_xqw_shoucang);
                            }else if ("添加".equals(zhuangtai)){
                                shoucangpanduan=1;
                                shoucang_tu.setBackgroundResource(R.mipmap.shoucang_hou);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });

        } else {
            ToastUtil.show(this.getApplicationContext(), "无网络");
        }
    }


    // 定位到position位置
    private void setListViewPos(int pos) {

        // setSelection jumps straight to the row without a scroll animation.
        qijiandian_list.setSelection(pos);
    }

    /**
     * The first TextView becomes the active tab (size 18, highlight color), and the other three go
     * back to size 15 and the shared inactive color. Callers pass the active one first, so the
     * argument order is what selects the tab.
     */
    private void init_fenlei_wenzi(TextView yi, TextView er, TextView san, TextView si){
        yi.setTextSize(18);
        er.setTextSize(15);
        san.setTextSize(15);
        si.setTextSize(15);

        yi.setTextColor(Color.parseColor("#e60012"));
        er.setTextColor(Color.parseColor("#666666"));
        san.setTextColor(Color.parseColor("#666666"));
        si.setTextColor(Color.parseColor("#666666"));

    }

    /**
     * Same argument order as init_fenlei_wenzi: only the first underline stays visible, and GONE
     * removes the others from the layout.
     */
    private void init_fenlei_wenzi_xiabiao(TextView yi, TextView er, TextView san, TextView si){
        yi.setVisibility(View.VISIBLE);
        er.setVisibility(View.GONE);
        san.setVisibility(View.GONE);
        si.setVisibility(View.GONE);
    }



    /**
     * 获取网络数据
     */
    public void huoqu_shuju() {
        //联网获取数据前判断网络是否可用
        NetWorkAndGpsUtil myutils = new NetWorkAndGpsUtil(this.getApplicationContext());
        //判断是否有网络
        String ff = myutils.isOpenNetWork();
        // Each call rebuilds data in its callback after clearing it, so repeated calls from the
        // refresh handler replace the details rows rather than append more.
        if (ff != null) {
            //联网获取网络数据
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "FlagshipGoods.getInfo");
            params.put("id", goodsId);
            Log.e("lhw旗舰店商品id","旗舰店商品id==: "+goodsId );


            // Logged-out users get the details without a session parameter.
            if (HawkUtil.getInstance().getUserMessage()!=null){
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            }
            //参数补充
            OkHttp okHttp = new OkHttp<qjd_shangpinxiangqing_vo>();
            //联网请求数据
            okHttp.okgohttp(this, params, KeyConstants.str_common_url, qjd_shangpinxiangqing_vo.class,"旗舰店_商品详情");
            //联网请求数据
            okHttp.callBack(new Cc<qjd_shangpinxiangqing_vo>() {
                @Override
                public void CallBack(qjd_shangpinxiangqing_vo tClass) {
                    data.clear();

                    // Values saved for later actions: the phone number for dialing, store id, name
                    // and thumbnail for the order screen. goodsId is replaced with the id the
                    // server returns.
                    lianxi_dianhua = tClass.getData().getFlagshipInfo().getMobile();
                    goodsId = tClass.getData().getGoods_id();
                    qjd_shop_id = tClass.getData().getFlagshipInfo().getId();
                    qjd_shop_ming = tClass.getData().getFlagshipInfo().getName();
                    tan_tu = tClass.getData().getThumbUrl();

                    // An isFav of 1 or 0 sets both the flag and the icon; any other value leaves
                    // the previous state.
                    if (tClass.getData().getIsFav()==1){
                        shoucangpanduan=1;
                        shoucang_tu.setBackgroundResource(R.mipmap.shoucang_hou);
                    }else if (tClass.getData().getIsFav()==0){
                        shoucangpanduan=0;
                        shoucang_tu.setBackgroundResource(R.mipmap.qjd_xqw_shoucang);
                    }

                    if (tClass.getData().getMore_price().size()==0){
                        guige_panduan="0";
                    }else {
                        guige_panduan="1";
                    }

                    // Example: two specs, the first with stock 0 and the second with stock 5, give
                    // entries with guige_shifoukexuan 0 and 1, both with guige_shifoubeixuan 0.
                    // The group starts with guige_shu 1. guige_chucun_id and guige_yixuan are not
                    // touched here.
                    data_guige = new ArrayList<HashMap<String, Object>>();
                    data_guige.clear();
                    HashMap map = new HashMap();
                    ArrayList<HashMap<String,Object>> data_shangpin_guige = new ArrayList<HashMap<String, Object>>();
                    for (int sp = 0;sp<tClass.getData().getMore_price().size();sp++){
                        HashMap map_shangpin_gui = new HashMap();
                        map_shangpin_gui.put("guige_id",tClass.getData().getMore_price().get(sp).getId());
                        map_shangpin_gui.put("guige_jiage",tClass.getData().getMore_price().get(sp).getPrice());
                        map_shangpin_gui.put("guige_ming",tClass.getData().getMore_price().get(sp).getName());

                        if (tClass.getData().getMore_price().get(sp).getStock()==0){
                            map_shangpin_gui.put("guige_shifoukexuan",0);
                        }else {
                            map_shangpin_gui.put("guige_shifoukexuan",1);
                        }

                        map_shangpin_gui.put("guige_shifoubeixuan",0);//规格是否被选中

                        data_shangpin_guige.add(map_shangpin_gui);
                    }

                    // data_guige always gets exactly this one group, even when the product has no
                    // specs. So init_xuanze can read index 0, and the spec row's size check in
                    // getView passes once details have loaded.
                    map.put("guige_shu",1);
                    map.put("guige_shuju",data_shangpin_guige);

                    data_guige.add(map);






                    HashMap<String,Object> map_yi = new HashMap<String, Object>();
                    map_yi.put("xiangqing_fenlei",1);//分类图
                    map_yi.put("xiangqing_lunbo",tClass.getData().getThumbList());//数据
                    // Expects at least one thumbnail, since get(0) on an empty list throws. The
                    // first image becomes the share thumbnail.
                    fenxiang_touxiang = tClass.getData().getThumbList().get(0);//分享的图
                    data.add(map_yi);

                    HashMap<String,Object> map_er = new HashMap<String, Object>();
                    map_er.put("xiangqing_fenlei",2);
                    map_er.put("xiangqing_jiage",tClass.getData().getGoodsPrice());

                    // goodsdanjia keeps the base price used by buy-now without specs; the spec
                    // path uses the popup's price text instead.
                    goodsdanjia = tClass.getData().getGoodsPrice();//商品单价

                    map_er.put("xiangqing_laojiage",tClass.getData().getMarketPrice());

                    goodsmingzi = tClass.getData().getTitle().toString();//商品名字
                    map_er.put("xiangqing_biaoti",tClass.getData().getTitle());
                    fenxiang_biaoti = tClass.getData().getTitle();
                    map_er.put("xiangqing_kuaidi",tClass.getData().getFee());
                    map_er.put("xiangqing_yuexiao",tClass.getData().getSale_number());
                    map_er.put("xiangqing_fuwu",tClass.getData().getGoodsServiceText());
                    data.add(map_er);


                    HashMap<String,Object> map_san = new HashMap<String, Object>();
                    map_san.put("xiangqing_fenlei",3);
                    map_san.put("xiangqing_biaoti",tClass.getData().getFlagshipInfo().getName());

                    map_san.put("xqingqing_id",tClass.getData().getFlagshipInfo().getId());

                    shopid = tClass.getData().getFlagshipInfo().getId().toString();
                    map_san.put("xiangqing_Self",tClass.getData().getFlagshipInfo().getIsSelf());

                    isSelf = tClass.getData().getFlagshipInfo().getIsSelf();
                    // Runs here so the favorite button's visibility follows this store's isSelf
                    // value.
                    init_dian(isSelf);


                    map_san.put("xiangqing_jianjie",tClass.getData().getFlagshipInfo().getFavNum());
                    map_san.put("xiangqing_touxiang",tClass.getData().getFlagshipInfo().getLogo());
                    map_san.put("xiangqing_pinglunshu",tClass.getData().getCommNum());
                    map_san.put("xiangqing_pingluntu",tClass.getData().getComment().getFace());
                    map_san.put("xiangqing_pinglunming",tClass.getData().getComment().getUserName());
                    map_san.put("xiangqing_neirong",tClass.getData().getComment().getContent());
                    map_san.put("xiangqing_shijian",tClass.getData().getComment().getCreate_time_text());
                    data.add(map_san);

                    // Only the first attribute row gets xiangqing_bioaoti 1, which makes that row
                    // show the section header block; later rows hide it.
                    for (int i = 0;i<tClass.getData().getAttrList().size();i++){
                        HashMap<String,Object> mapchanpin = new HashMap<String, Object>();
                        if (i==0){
                            mapchanpin.put("xiangqing_bioaoti",1);
                        }else {
                            mapchanpin.put("xiangqing_bioaoti",0);
                        }

                        mapchanpin.put("xiangqing_fenlei",4);
                        mapchanpin.put("xiangqing_chanming",tClass.getData().getAttrList().get(i).getName());
                        mapchanpin.put("xiangqing_chanxinxi",tClass.getData().getAttrList().get(i).getValue());//数据
                        data.add(mapchanpin);
                    }

                    Log.e("lhw", "旗舰店商品详情图片长度=" + tClass.getData().getContentImgList().size());
                    // The type-5 row reads is_xq to show or hide its header. It is set here,
                    // before MesAdapter is attached at the end of the recommendation callback.
                    if (tClass.getData().getContentImgList().size()==0){
                        is_xq = "0";
                    }else {
                        is_xq = "1";
                    }

                    HashMap<String,Object> map_wu = new HashMap<String, Object>();
                    map_wu.put("xiangqing_fenlei",5);
                    map_wu.put("xiangqing_web",tClass.getData().getBodyUrl());
                    map_wu.put("xiangqing_url",tClass.getData().getContentImgList());//数据
                    data.add(map_wu);

                    // For each detail image, a type-55 row is added with an empty "tu_gao". The
                    // Glide callback later fills it with the height the image needs at full screen
                    // width.
                    data_xq_tu.clear();
                    for (int i = 0;i<tClass.getData().getContentImgList().size();i++){
                        //判断图片是否有长宽
                        final HashMap<String,Object> map_tu = new HashMap<String, Object>();
                        map_tu.put("xiangqing_fenlei",55);
                        map_tu.put("tuxiasnhi",tClass.getData().getContentImgList().get(i));//数据

                        map_tu.put("tu_gao","");//数据
                        Glide.with(Goods_detailsActivity.this.getApplicationContext())
                                .load(tClass.getData().getContentImgList().get(i))
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        int width = bitmap.getWidth();
                                        int height = bitmap.getHeight();
                                        Log.e("lhw00","width:图 "+width+"     height:图 "+height+"=="+width_p*height/width);
                                        // Scales the height by screen width over image width,
                                        // multiplying first so integer division keeps precision.
                                        // Example: a 1080 px screen and a 750×1500 image give
                                        // 1080*1500/750 = 2160. map_tu is the same object held in
                                        // data, so the next getView for that row sees the value.
                                        int p = width_p*height/width;
                                        map_tu.put("tu_gao",""+p);
                                    }
                                });

                        data.add(map_tu);
                        Log.e("lhw", "旗舰店详情图片"+data_xq_tu.size());

                        // Fires the recommendation request only when i == size-1, so it runs once
                        // per details reply that has images; the check below covers the zero-image
                        // case.
                        if (tClass.getData().getContentImgList().size()==i+1){

                            huoqu_shuju_tuijian();
                        }
                    }

                    if (tClass.getData().getContentImgList().size()==0){
                        huoqu_shuju_tuijian();
                    }
                }
            });

        } else {
            ToastUtil.show(this.getApplicationContext(), "无网络");
        }
    }

    private void init_dian(String pd) {
        if ("0".equals(pd)){
            shoucang_anniujianting.setVisibility(View.VISIBLE);
        }else {
            shoucang_anniujianting.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 获取网络数据推荐
     * */
    public void huoqu_shuju_tuijian() {
        //联网获取数据前判断网络是否可用
        NetWorkAndGpsUtil myutils = new NetWorkAndGpsUtil(this.getApplicationContext());
        //判断是否有网络
        String ff = myutils.isOpenNetWork();
        if (ff != null) {
            //联网获取网络数据
            Map<String, String> params = new HashMap<String, String>();

            // recList "1" asks for the recommendation list; no product or store id is sent with
            // it.
            params.put("method", "FlagshipGoods.getList");
            params.put("recList", "1");
            //参数补充
            OkHttp okHttp = new OkHttp<qjd_tuijianshangpin_vo>();
            //联网请求数据
            okHttp.okgohttp(this, params, KeyConstants.str_common_url, qjd_tuijianshangpin_vo.class,"旗舰店推荐商品");
            //联网请求数据
            okHttp.callBack(new Cc<qjd_tuijianshangpin_vo>() {
                @Override
                public void CallBack(qjd_tuijianshangpin_vo tClass) {



                    // A type-6 header row comes first, then one type-7 row per recommended
                    // product. All are appended after the details rows already in data.
                    HashMap<String,Object> map_liu = new HashMap<String, Object>();
                    map_liu.put("xiangqing_fenlei",6);//分类图
                    data.add(map_liu);
                    for (int sp = 0;sp<tClass.getData().getList().size();sp++){
                        HashMap<String,Object> maptuijian = new HashMap<String, Object>();
                        maptuijian.put("xiangqing_fenlei",7);
                        maptuijian.put("qjd_shangpin_url",tClass.getData().getList().get(sp).getThumbUrl());//图片
                        maptuijian.put("qjd_shangpin_biaoti",tClass.getData().getList().get(sp).getTitle());//标题
                        maptuijian.put("qjd_shangpin_jine",tClass.getData().getList().get(sp).getGoodsPrice());//价格
                        maptuijian.put("qjd_shangpin_fuwu",tClass.getData().getList().get(sp).getGoodsServiceText());//服务
                        maptuijian.put("qjd_shangpin_danwei",tClass.getData().getList().get(sp).getUnit());//单位
                        maptuijian.put("qjd_shangpin_id",tClass.getData().getList().get(sp).getId());//商品ID


                        data.add(maptuijian);
                    }


                    // Must run after the header row is appended, because it searches data for that
                    // type-6 row to compute tuijian.
                    init_tuijianzhi();

                    // The adapter is created and attached only here, so the list first appears
                    // after both requests have returned. If this callback never runs, no adapter
                    // is attached.
                    adapter =  new MesAdapter();
                    qijiandian_list.setAdapter(adapter);


                    // This listener ignores taps; each row handles its own through click listeners
                    // set in getView.
                    qijiandian_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        }
                    });
                }
            });

        } else {
            ToastUtil.show(this.getApplicationContext(), "无网络");
        }
    }


    /**
     * Reads the Activity's data list directly and builds each row from its type code.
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

        /**
         * 我们要在这个方法里编写代码用于加载每一列显示的数据。
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a new layout for the row's type instead of reusing convertView,
            // since row types differ. A type outside the listed ones returns convertView as it was
            // passed in.
            final HashMap<String,Object> map = data.get(position);
            int h = (int)map.get("xiangqing_fenlei");
            if (h==1){
                convertView = getLayoutInflater().inflate(R.layout.qijianduan_xml_qjd_tou_xiangqing, null);
                Banner_xiangqing banner = (Banner_xiangqing) convertView.findViewById(R.id.qijiandian_tou_xiangqing);

                List<String> urls = new ArrayList<>();
                // xiangqing_lunbo holds the server's thumbnail list, which the banner loads and
                // displays.
                urls = (List<String>) map.get("xiangqing_lunbo");
                Log.e("lhw", "详情   服务-- "+map.get("xiangqing_lunbo").toString() );
                banner.loadData(urls).display();

                final List<String> finalUrls = urls;
                banner.setBannerClicklistener(new Banner_xiangqing.BannerClicklistener() {
                    @Override
                    public void onClickListener(int pos) {

                        String a = "";

                        // Joins the image URLs with commas for the viewer:
                        // ["a.jpg","b.jpg","c.jpg"] becomes "a.jpg,b.jpg,c.jpg". The viewer gets
                        // the string through ACache key "pinglun_tu" and the tapped index as the
                        // "position" extra.
                        for (int j = 0;j<finalUrls.size();j++){
                            if (j==finalUrls.size()-1){
                                a = a + finalUrls.get(j);
                            }else {
                                a = a + finalUrls.get(j)+",";
                            }
                        }

                        aCache.put("pinglun_tu",a);

                        Intent intent = new Intent();
                        intent.setClass(Goods_detailsActivity.this.getApplicationContext(), Tupian_fada_MainActivity.class);
                        intent.putExtra("position",pos);
                        startActivity(intent);
                    }
                });
            }else if (h==2){
                convertView = getLayoutInflater().inflate(R.layout.qijiandian_xiangqing_er, null);

                RelativeLayout fenxiang_buju = (RelativeLayout)convertView.findViewById(R.id.fenxiang_buju);

                // Tapping the share block first asks the server for a share image; the share menu
                // opens only after that reply.
                fenxiang_buju.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        huoqu_lianjie();

                    }
                });

                TextView jiage = (TextView)convertView.findViewById(R.id.skill_price_detial);
                jiage.setText("¥"+map.get("xiangqing_jiage").toString());

                TextView lao_jiage = (TextView)convertView.findViewById(R.id.goods_pice_detial22222);
                // setFlags replaces all paint flags with STRIKE_THRU_TEXT_FLAG, which strikes
                // through the market price.
                lao_jiage.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG); //中间横线
                lao_jiage.setText("¥"+map.get("xiangqing_laojiage").toString());

                TextView biaoti = (TextView)convertView.findViewById(R.id.qjd_xiangqing_mingzi);
                biaoti.setText(map.get("xiangqing_biaoti").toString());

                TextView kuaidi = (TextView)convertView.findViewById(R.id.qjd_xiangqing_kucun);
                kuaidi.setText("快递："+map.get("xiangqing_kuaidi").toString());

                TextView yuexiao = (TextView)convertView.findViewById(R.id.qjd_xiangqing_yuexiao);
                yuexiao.setText("月销："+map.get("xiangqing_yuexiao").toString());

                RelativeLayout fuwu_hang = (RelativeLayout)convertView.findViewById(R.id.qjd_xiangqing_liu);
                ImageView fuwuyitu = (ImageView)convertView.findViewById(R.id.qjd_xiangqing_fukuan_tu);
                TextView fuwuyizi = (TextView)convertView.findViewById(R.id.qjd_xiangqing_fukuan);
                ImageView fuwuertu = (ImageView)convertView.findViewById(R.id.qjd_xiangqing_ziqu_tu);
                TextView fuwuerzi = (TextView)convertView.findViewById(R.id.qjd_xiangqing_ziqu);

                Log.e("lhw", "详情   服务-- "+map.get("xiangqing_fuwu").toString() );

                List<String> urls_fuwu = new ArrayList<>();
                urls_fuwu = (List<String>) map.get("xiangqing_fuwu");
                // This row fits up to two service labels. None hides the row, one shows only the
                // first slot, and two or more fill both slots and ignore the rest.
                if (urls_fuwu.size()==0){
                    fuwu_hang.setVisibility(View.GONE);
                }else if (urls_fuwu.size()==1){
                    fuwu_hang.setVisibility(View.VISIBLE);
                    fuwuertu.setVisibility(View.GONE);
                    fuwuerzi.setVisibility(View.GONE);
                    fuwuyitu.setVisibility(View.VISIBLE);
                    fuwuyizi.setVisibility(View.VISIBLE);
                    fuwuyizi.setText(urls_fuwu.get(0));
                }else if (urls_fuwu.size()>=2){
                    fuwu_hang.setVisibility(View.VISIBLE);
                    fuwuertu.setVisibility(View.VISIBLE);
                    fuwuerzi.setVisibility(View.VISIBLE);
                    fuwuyitu.setVisibility(View.VISIBLE);
                    fuwuyizi.setVisibility(View.VISIBLE);
                    fuwuyizi.setText(urls_fuwu.get(0));
                    fuwuerzi.setText(urls_fuwu.get(1));

                }


                RelativeLayout qjd_xiangqing_qi = (RelativeLayout)convertView.findViewById(R.id.qjd_xiangqing_qi);


                // The spec row appears only for products with specs.
                if ("0".equals(guige_panduan)){
                    qjd_xiangqing_qi.setVisibility(View.GONE);
                }else if ("1".equals(guige_panduan)){
                    qjd_xiangqing_qi.setVisibility(View.VISIBLE);
                }

                RelativeLayout qjd_xiangqing_yixuan_buju = (RelativeLayout)convertView.findViewById(R.id.qjd_xiangqing_yixuan_buju);

                // After any details reply data_guige holds one group, so this row is shown
                // whenever a type-2 row is bound. Tapping it opens the popup in mode 1.
                if (data_guige.size()==0){
                    qjd_xiangqing_yixuan_buju.setVisibility(View.GONE);
                }else {
                    qjd_xiangqing_yixuan_buju.setVisibility(View.VISIBLE);
                }


                qjd_xiangqing_yixuan_buju.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gouwuche_jiaru = 1;
                        huoqu_dibu();
                    }
                });

                TextView yixuan_xianshi = (TextView)convertView.findViewById(R.id.qjd_xiangqing_yixuan_wenzi);
                TextView qjd_xiangqing_yixuan = (TextView)convertView.findViewById(R.id.qjd_xiangqing_yixuan);

                // Once a spec is picked in the popup, guige_yixuan holds its name, and the grid
                // tap's refresh of adapter redraws this row with it.
                if (guige_yixuan.length()==0){
                    qjd_xiangqing_yixuan.setText("请选择");
                    yixuan_xianshi.setText("");
                }else {
                    qjd_xiangqing_yixuan.setText("已选");
                    yixuan_xianshi.setText(guige_yixuan);

                }
            }else if (h==3){
                convertView = getLayoutInflater().inflate(R.layout.qijiandian_xiangqing_san, null);
                TextView shuliang = (TextView)convertView.findViewById(R.id.xiangqing_shangpinpingjie_tiao);
                shuliang.setText("商品评价  （"+map.get("xiangqing_pinglunshu").toString()+"）");

                RelativeLayout pinglunbuju_yi = (RelativeLayout) convertView.findViewById(R.id.pinglunxianshi_buju);//评论旗帜
                RelativeLayout pinglunbuju_er = (RelativeLayout) convertView.findViewById(R.id.qjd_chakansuoyou);//查看所有

                // At a count of "0", the latest-comment block and the view-all link are hidden and
                // no avatar is loaded.
                if ("0".equals(map.get("xiangqing_pinglunshu").toString())){
                    pinglunbuju_yi.setVisibility(View.GONE);
                    pinglunbuju_er.setVisibility(View.GONE);
                }else {
                    ImageView yonghu_touxiang = (ImageView)convertView.findViewById(R.id.xiangqing_pingjia_touxiang);
                    Glide.with(Goods_detailsActivity.this.getApplicationContext())
                            .load(map.get("xiangqing_pingluntu"))
                            .bitmapTransform(new CropCircleTransformation(Goods_detailsActivity.this.getApplicationContext()))
                            .into(yonghu_touxiang);

                    TextView mingzi = (TextView)convertView.findViewById(R.id.xiangqingpingjia_mingzi);
                    mingzi.setText(map.get("xiangqing_pinglunming").toString());

                    TextView neirong = (TextView)convertView.findViewById(R.id.xiangqing_pingjie_xinxi);
                    neirong.setText(map.get("xiangqing_neirong").toString());

                    TextView shijian = (TextView)convertView.findViewById(R.id.xiangqing_shijian);
                    shijian.setText(map.get("xiangqing_shijian").toString());

                    TextView pingjia = (TextView)convertView.findViewById(R.id.xiangqing_pingjia_quanbu);

                    pingjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The review screen reads the product id from "shangpin_ID" and the
                            // marker "3" from "shangpin_qubie" in ACache.
                            aCache.put("shangpin_ID",goodsId);
                            aCache.put("shangpin_qubie","3");
                            Intent intent = new Intent();
                            intent.setClass(Goods_detailsActivity.this,shangpin_pingjia_Activity.class);
                            startActivity(intent);

                        }
                    });
                }


                ImageView touxiang = (ImageView)convertView.findViewById(R.id.shangdian_tubiao_xq);
                // The store logo gets corners rounded by 10 on all sides; the comment avatar above
                // is cropped to a circle.
                Glide.with(Goods_detailsActivity.this.getApplicationContext())
                        .load(map.get("xiangqing_touxiang").toString())
                        .bitmapTransform(new RoundedCornersTransformation( Goods_detailsActivity.this.getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(touxiang);


                TextView biaoti = (TextView)convertView.findViewById(R.id.biaoti_xianshi_xq);
                biaoti.setText(map.get("xiangqing_biaoti").toString());

                TextView jianjie = (TextView)convertView.findViewById(R.id.biaoti_xianshi_jianjie_xq);
                jianjie.setText(map.get("xiangqing_jianjie").toString());

                RelativeLayout jinru_qijiandian = (RelativeLayout)convertView.findViewById(R.id.qijiandian_toubu_shangdianxiangqin);
                jinru_qijiandian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the id and isSelf stored in this row's map, which match the values
                        // the bottom store button uses.
                        Public_jump.init_qbt(map.get("xiangqing_Self").toString(),Goods_detailsActivity.this,map.get("xqingqing_id").toString());
                    }
                });

            }else if (h==4){
                convertView = getLayoutInflater().inflate(R.layout.qijiandian_xiangqing_si_xiangqing, null);

                RelativeLayout qjd_xq_xinxi_yi = (RelativeLayout)convertView.findViewById(R.id.qjd_xq_xinxi_yi);

                // Set in huoqu_shuju to 1 for the first attribute only.
                int qubie = (int)map.get("xiangqing_bioaoti");
                if (qubie==1){
                    qjd_xq_xinxi_yi.setVisibility(View.VISIBLE);
                }else {
                    qjd_xq_xinxi_yi.setVisibility(View.GONE);
                }

                TextView mingcheng = (TextView)convertView.findViewById(R.id.xq_chanpin_yi);
                mingcheng.setText(map.get("xiangqing_chanming").toString());

                TextView neirong = (TextView)convertView.findViewById(R.id.xq_chanpin_yi_zi);
                neirong.setText(map.get("xiangqing_chanxinxi").toString());
            }else if (h==5){
                convertView = getLayoutInflater().inflate(R.layout.qijiandian_xiangqing_si, null);

                RelativeLayout qjd_xq_xinxixiangqing_yi = (RelativeLayout)convertView.findViewById(R.id.qjd_xq_xinxixiangqing_yi);
                //判断是否显示详情图片
                Log.e("lhw", " 判断详情图片"+is_xq);
                // is_xq is "1" or "0" after a fetch. With its initial "", neither branch runs and
                // the layout's default visibility stays.
                if ("1".equals(is_xq)){
                    qjd_xq_xinxixiangqing_yi.setVisibility(View.VISIBLE);
                }else if ("0".equals(is_xq)){
                    qjd_xq_xinxixiangqing_yi.setVisibility(View.GONE);
                }

            }else if (h==55){
                convertView = getLayoutInflater().inflate(R.layout.qjd_shangpin_web_tuxianshi, null);

                Log.e("lhw", "界面的图片显示=="+map.get("tuxiasnhi"));

                ImageView qjd_shangpin_tuxianshi_yangshi = (ImageView)convertView.findViewById(R.id.qjd_shangpin_tuxianshi_yangshi);


                // Width is fixed to the screen width and height wraps the content. Once the Glide
                // callback has stored "tu_gao", it caps the height; before that, no cap is set.
                ViewGroup.LayoutParams lp = qjd_shangpin_tuxianshi_yangshi.getLayoutParams();
                lp.width = width_p;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//设置高度
                qjd_shangpin_tuxianshi_yangshi.setLayoutParams(lp);
                // "tu_gao" is "" until the size callback runs, so the empty-string check is what
                // skips the cap.
                if (map.get("tu_gao").toString() != null&&!"".equals(map.get("tu_gao").toString())){
                    int o = Integer.parseInt(map.get("tu_gao").toString());
                    qjd_shangpin_tuxianshi_yangshi.setMaxHeight(o);
                }


                Glide.with(Goods_detailsActivity.this.getApplicationContext())
                        .load(map.get("tuxiasnhi"))
                        .bitmapTransform(new RoundedCornersTransformation( Goods_detailsActivity.this.getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(qjd_shangpin_tuxianshi_yangshi);

            }else if (h==6){
                // Type 6 is a header only and has no data to bind.
                convertView = getLayoutInflater().inflate(R.layout.qijiandian_xiangqing_liu, null);
            }else if (h==7){
                convertView = getLayoutInflater().inflate(R.layout.qijianduan_xml_qjd_tou_liu, null);

                RelativeLayout qjd_shangpinxiangqing = (RelativeLayout)convertView.findViewById(R.id.qjd_shouye_shangpin_xinxi);

                qjd_shangpinxiangqing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reopens this same Activity for the tapped product by rewriting the
                        // "qjd_shangpinid" key that init reads. The current screen stays on the
                        // back stack.
                        aCache.put("qjd_shangpinid",map.get("qjd_shangpin_id").toString());
                        Intent intent = new Intent();
                        intent.setClass(Goods_detailsActivity.this.getApplicationContext(), Goods_detailsActivity.class);
                        startActivity(intent);
                    }
                });


                ImageView shangpin_touxiang = (ImageView)convertView.findViewById(R.id.qjd_shangpin_touxiang);
                Glide.with(Goods_detailsActivity.this.getApplicationContext())
                        .load(map.get("qjd_shangpin_url").toString())
                        .bitmapTransform(new RoundedCornersTransformation(Goods_detailsActivity.this.getApplicationContext(), 30, 0, RoundedCornersTransformation.CornerType.LEFT))
                        .into(shangpin_touxiang);

                TextView qjd_shangpin_biaoti_yi = (TextView)convertView.findViewById(R.id.qjd_shangpin_biaoti_yi);
                qjd_shangpin_biaoti_yi.setText(map.get("qjd_shangpin_biaoti").toString());

                TextView qjd_shangpin_jiage = (TextView)convertView.findViewById(R.id.qjd_shangpin_jiage_yi);
                qjd_shangpin_jiage.setText("¥"+map.get("qjd_shangpin_jine").toString());

                TextView danwei = (TextView)convertView.findViewById(R.id.qjd_shangpin_jiage_er);
                danwei.setText("/"+map.get("qjd_shangpin_danwei").toString());

                ImageView qjd_shangpin_gouwuche = (ImageView)convertView.findViewById(R.id.qjd_shangpin_gouwuche);
                // The cart icon on a recommended product adds one piece of that product with no
                // spec, after a login check.
                qjd_shangpin_gouwuche.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = map.get("qjd_shangpin_id").toString();

                        if (HawkUtil.getInstance().getUserMessage()==null){
                            Intent intent = new Intent();
                            intent.setClass(Goods_detailsActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }else {
                            huoqu_jiagouwuche(id,"单件");
                        }


                    }
                });


                TextView qjd_shangpin_leibie_yi = (TextView)convertView.findViewById(R.id.qjd_shangpin_leibie_yi);
                TextView qjd_shangpin_leibie_er = (TextView)convertView.findViewById(R.id.qjd_shangpin_leibie_er);
                TextView qjd_shangpin_leibie_san = (TextView)convertView.findViewById(R.id.qjd_shangpin_leibie_san);

                List<String> urls_fuwu = new ArrayList<>();
                urls_fuwu = (List<String>) map.get("qjd_shangpin_fuwu");
                // Up to three service labels. Each extra label is made visible in turn; with one
                // or two labels, the remaining slots keep the layout's default visibility.
                if (urls_fuwu.size()==0){
                    qjd_shangpin_leibie_yi.setVisibility(View.GONE);
                    qjd_shangpin_leibie_er.setVisibility(View.GONE);
                    qjd_shangpin_leibie_san.setVisibility(View.GONE);
                }else if (urls_fuwu.size()==1){
                    qjd_shangpin_leibie_yi.setVisibility(View.VISIBLE);
                    qjd_shangpin_leibie_yi.setText(urls_fuwu.get(0).toString());
                }else if (urls_fuwu.size()==2){
                    qjd_shangpin_leibie_yi.setVisibility(View.VISIBLE);
                    qjd_shangpin_leibie_er.setVisibility(View.VISIBLE);

                    qjd_shangpin_leibie_yi.setText(urls_fuwu.get(0).toString());
                    qjd_shangpin_leibie_er.setText(urls_fuwu.get(1).toString());
                }else if (urls_fuwu.size()>=3){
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
     * Waits two seconds on a new thread for any type. It then posts REFRESH_DATA_FINISH for 0 or
     * LOAD_DATA_FINISH for 1, and posts nothing for other types. myHandler does the list work on
     * the main thread.
     */
    public void loadData(final int type) {

        new Thread() {
            public void run() {
                try {
                    switch (type) {
                        default:
                            Thread.sleep(2000);
                            break;

                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (type == 0) {
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);//下拉刷新
                } else if (type == 1) {
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);//加载更多
                }
            }

            ;
        }.start();
    }

    /**
     * Spec grid for one group in the popup. It reads and writes the popup views held in the
     * Activity fields, and a tap writes the chosen spec into the guige_chucun fields.
     */
    public class GridViewAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<HashMap<String,Object>> mList;
        private int shuzhi;
        private String shop_id;
        public GridViewAdapter(Context mContext, ArrayList<HashMap<String,Object>> mList,int shuzhi,String shop_id) {
            this.mContext = mContext;
            this.mList = mList;
            this.shuzhi = shuzhi;
            this.shop_id = shop_id;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final HashMap<String,Object> map = mList.get(position);
            View view = LayoutInflater.from(mContext).inflate(R.layout.qjd_guige_xianshibuju, null, false);

                final TextView guige_wenzi = (TextView) view.findViewById(R.id.guigeshujuxianshi);
                guige_wenzi.setText(map.get("guige_ming").toString());
            guige_wenzi.setBackgroundResource(R.drawable.qjd_shanghpinxiangintan_yi);

            // Binding a selected spec also shows the popup's price panel with its name and price.
            // So after init_xuanze refreshes the grid, the panel matches the selection, including
            // in a newly opened popup.
            int ll = (int) map.get("guige_shifoubeixuan");
            if (ll==1){
                jiage_zhengge_tan.setVisibility(View.VISIBLE);
                tankuang_yixuan.setText("已选："+map.get("guige_ming").toString());
                tankuang_jiage.setText(map.get("guige_jiage").toString());
                guige_wenzi.setTextColor(Color.parseColor("#e50012"));
                guige_wenzi.setBackgroundResource(R.drawable.qjd_shanghpinxiangintan_er);
            }else {
                guige_wenzi.setTextColor(Color.parseColor("#222222"));
            }

            // A spec with zero stock (guige_shifoukexuan 0) is given the disabled color after the
            // selected color, so the disabled color wins; tapping it only shows a toast.
            final int pp = (int) map.get("guige_shifoukexuan");
            if (pp!=1){
                guige_wenzi.setTextColor(Color.parseColor("#cccccc"));
            }


            guige_wenzi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pp==1){

                        guige_wenzi.setTextColor(Color.parseColor("#e50012"));
                        jiage_zhengge_tan.setVisibility(View.VISIBLE);
                        tankuang_yixuan.setText("已选："+map.get("guige_ming").toString());
                        guige_yixuan = map.get("guige_ming").toString();
                        guige_chucun_name = map.get("guige_ming").toString();
                        guige_chucun_id = map.get("guige_id").toString();
                        tankuang_jiage.setText(map.get("guige_jiage").toString());
                        // init_xuanze marks only this id as selected and redraws the popup list.
                        // The main adapter refresh then updates the chosen-spec text in the price
                        // block.
                        init_xuanze(map.get("guige_id").toString());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        ToastUtil.show(Goods_detailsActivity.this.getApplicationContext(),"此规格不可选");
                    }


                }
            });



            return view;
        }
    }

    /**
     * 底部弹框的规格列表
     * */
    class MesAdapter_tan extends BaseAdapter {

        /**
         * One row per spec group; huoqu_shuju builds exactly one.
         */
        @Override
        public int getCount() {
            return data_guige.size();
        }

        @Override
        public Object getItem(int position) {
            return data_guige.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 我们要在这个方法里编写代码用于加载每一列显示的数据。
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final HashMap<String,Object> map = data_guige.get(position);
            convertView = getLayoutInflater().inflate(R.layout.qjd_xiangqing_guige, null);

            /**
             * 规格
             * */
            GridView gridView = (GridView) convertView.findViewById(R.id.listview_item_guige_xinxi);

            // Each bind hands the group's spec list to a new GridViewAdapter, so selection state
            // lives in the maps, not in the adapter.
            ArrayList<HashMap<String,Object>> arrayListForEveryGridView = (ArrayList<HashMap<String, Object>>) map.get("guige_shuju");

            GridViewAdapter gridViewAdapter = new GridViewAdapter(Goods_detailsActivity.this.getApplicationContext(), arrayListForEveryGridView, position,"");
            gridView.setAdapter(gridViewAdapter);


            /**
             * 数量
             * */
            TextView shuliang = (TextView) convertView.findViewById(R.id.guige_ia_gouwu_shu);
            // The quantity is read from the group map, so the plus and minus buttons change the
            // map and then refresh to redraw it.
            shuliang.setText(map.get("guige_shu").toString());

            /**
             * 加
             * */
            ImageView guige_jiasguliang = (ImageView) convertView.findViewById(R.id.guige_id_gouwu_jia);
            guige_jiasguliang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus adds one with no upper limit in this code.
                    int o = (int) map.get("guige_shu");
                    o++;
                    guige_chucun_geshu = ""+o;
                    map.put("guige_shu",o);
                    adapter_dibu_gouwuche.notifyDataSetChanged();
                }
            });

            /**
             * 减
             * */
            ImageView guige_jianshuliang = (ImageView) convertView.findViewById(R.id.guige_id_gouwu_jian);
            guige_jianshuliang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int o = (int) map.get("guige_shu");
                    // Minus stops at 1: from 2 it goes to 1, and from 1 nothing happens, so
                    // guige_chucun_geshu never drops below "1".
                    if (o>=2){
                        o--;
                        guige_chucun_geshu = ""+o;
                        map.put("guige_shu",o);
                        adapter_dibu_gouwuche.notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * 加入购物车
     * */
    public void huoqu_jiagouwuche(final String goodsId,final String shuoming) {
        //联网获取数据前判断网络是否可用
        NetWorkAndGpsUtil myutils = new NetWorkAndGpsUtil(this.getApplicationContext());
        //判断是否有网络
        String ff = myutils.isOpenNetWork();
        // Reads the session without a null check, so every caller checks for a logged-in user
        // before calling.
        if (ff != null) {
            //联网获取网络数据
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "FlagshipCart.cartAdd");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId", goodsId);

            // "单件" sends number 1 and no spec; "规格" sends the chosen spec id and quantity. Any
            // other value sends neither.
            if ("单件".equals(shuoming)){
                params.put("number", "1");
            }else if("规格".equals(shuoming)){
                params.put("specId", guige_chucun_id);
                params.put("number", guige_chucun_geshu);
            }

            OkHttp okHttp = new OkHttp();
            //联网请求数据
            okHttp.okgohttpObject(this, params, KeyConstants.str_common_url, "旗舰店--单件-规格商品添加购物车");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", "旗舰店--规格商品添加购物车"+result);
                    //开始转解析
                    String re = result;
                    try {
                        Log.e("lhw", "CallBackObject: re==" + re);
                        //判断是否为json格式
                        JSONObject obj = new JSONObject(re);
                        //获取解析后的code值
                        String code = obj.getString("code");
                        //判断code值代表的数据是否正常
                        if ("0".equals(code)) {

                            // Only code "0" counts as success. A reply that is not JSON shows no
                            // toast at all.
                            ToastUtil.show(Goods_detailsActivity.this.getApplicationContext(), "添加购物车成功");
                        } else {
                            ToastUtil.show(Goods_detailsActivity.this.getApplicationContext(), "添加购物车失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });

        } else {
            ToastUtil.show(this.getApplicationContext(), "无网络");
        }
    }

    public enum Location {

        BOTTOM;


    }

    /**
     * Dims the whole window by setting its alpha: 0.5 while the spec popup is open, and 1 again
     * when it is dismissed.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full window alpha whenever the spec popup closes, whether through the confirm
     * button or a tap outside it.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss()
        {
            //此处是popWindow消失时背景颜色恢复的部分
            backgroundAlpha(1f);
        }
    }


    /**
     * 底部弹框
     * */
    public void huoqu_dibu() {

        // Builds and shows a new popup on every call. Callers set gouwuche_jiaru first, because
        // the confirm handler reads it when tapped.
        initPopupWindow_dibu();
    }


    //显示BottomPopupWindow的方法
    protected void initPopupWindow_dibu() {

        // A new view tree is inflated each time, and the tankuang and jiage_zhengge_tan fields are
        // re-pointed to it, so views from older popups are no longer updated.
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.qjd_xiangqing_dibu, null);


        ImageView shangpin_tu = (ImageView)popupWindowView.findViewById(R.id.guige_tu);


        // The image loads only once a details reply has set tan_tu; before that, the spec image
        // stays as the layout defines it.
        if (tan_tu!=null){
            Glide.with(this.getApplicationContext())
                    .load(tan_tu)
                    .bitmapTransform(new RoundedCornersTransformation(this.getApplicationContext(), 30, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(shangpin_tu);
        }


        // Each opening clears the chosen-spec label, resets the price text and hides the price
        // panel. The grid's first bind fills them again if a spec is still marked selected.
        tankuang_yixuan = (TextView)popupWindowView.findViewById(R.id.guige_yixuan);
        tankuang_yixuan.setText("");


        tankuang_jiage = (TextView)popupWindowView.findViewById(R.id.jiage_tan);
        tankuang_jiage.setText("00.00");


        jiage_zhengge_tan = (RelativeLayout)popupWindowView.findViewById(R.id.zheng_jiage_tan);
        jiage_zhengge_tan.setVisibility(View.GONE);

        TextView quedinganniu = (TextView)popupWindowView.findViewById(R.id.queding_guige);

        // Confirm handler. On every logged-in path the popup is dismissed at the end, including
        // after the spec toasts.
        quedinganniu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HawkUtil.getInstance().getUserMessage()==null){
                    Intent intent = new Intent();
                    intent.setClass(Goods_detailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    // Mode 1 only closes the popup; the grid tap has already saved the choice.
                    if (gouwuche_jiaru==1){

                    }else if(gouwuche_jiaru==2){
                        // Mode 2 needs a chosen spec, since "0" is the marker for none.
                        if ("0".equals(guige_chucun_id)){
                            ToastUtil.show(Goods_detailsActivity.this.getApplicationContext(),"请选择要购买的商品规格");
                        }else {

                            if (HawkUtil.getInstance().getUserMessage()==null){
                                Intent intent = new Intent();
                                intent.setClass(Goods_detailsActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }else {
                                huoqu_jiagouwuche(goodsId,"规格");
                            }
                        }
                    }else if(gouwuche_jiaru==3 && "0".equals(guige_chucun_id)){
                        ToastUtil.show(Goods_detailsActivity.this.getApplicationContext(),"请选择要购买的商品规格");
                    }else if(gouwuche_jiaru==3){
                        // Buy-now with specs writes the same ACache keys as the no-spec path. It
                        // uses the price shown in the popup and the chosen quantity instead of the
                        // base price and "1".
                        aCache.put("dingdan_dizhi","0");
                        aCache.put("shangpin_gouwuche","2");
                        aCache.put("xq_dianpu_id",qjd_shop_id);
                        aCache.put("xq_dianpu_mingzi",qjd_shop_ming);
                        aCache.put("xq_shangpin_id",goodsId);
                        aCache.put("xq_shangpin_mingzi",goodsmingzi);
                        aCache.put("xq_shangpin_tu",tan_tu);
                        aCache.put("xq_shangpin_danjia",tankuang_jiage.getText().toString());
                        aCache.put("xq_shangpin_shu",guige_chucun_geshu);
                        aCache.put("xq_shangpin_guige",guige_chucun_name);
                        aCache.put("xq_shangpin_guige_id",guige_chucun_id);


                        Intent intent = new Intent();
                        intent.setClass(Goods_detailsActivity.this.getApplicationContext(), The_orderActivity.class);
                        startActivity(intent);
                    }

                    popupWindow_dibu.dismiss();
                }
            }
        });
        // Full screen width and two thirds of the screen height, with the division done first: a
        // 2000 px tall screen gives 2000/3 = 666, times 2 = 1332. The last argument makes the
        // popup focusable, so Back closes it.
        popupWindow_dibu = new PopupWindow(popupWindowView, this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels / 3 * 2, true);
        //设置下方区域和外边区域的颜色
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        // A background drawable is set, which PopupWindow needs before an outside tap will dismiss
        // it on older platform versions.
        popupWindow_dibu.setBackgroundDrawable(dw);

        popupWindow_dibu.showAtLocation(getLayoutInflater().inflate(R.layout.activity_goods_details, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Dims the window behind the popup; the dismiss listener set next restores it.
        backgroundAlpha(0.5F);//背景透明度
        popupWindow_dibu.setOnDismissListener(new popupDismissListener());//添加pop窗口关闭事件


        popupWindowView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        ListView listView = (ListView) popupWindowView.findViewById(R.id.listView_di_guige);
        // A new MesAdapter_tan is created for each popup. The quantity buttons and init_xuanze
        // refresh through this field, so they act on the newest popup.
        adapter_dibu_gouwuche =  new MesAdapter_tan();
        listView.setAdapter(adapter_dibu_gouwuche);//绑定适配器
    }

    /**
     * Marks the spec whose id matches as selected, clears the others in group 0, then redraws the
     * popup list. Example: ids 11, 12 and 13 with id "12" leave flags 0, 1, 0.
     */
    private void init_xuanze(String id) {
        Log.e("lhw", "init_xuanze: 112222");
        // Reads only group 0, matching the single group huoqu_shuju builds. The maps are changed
        // in place, and the set calls put back the same objects.
        HashMap<String,Object> map = data_guige.get(0);

        ArrayList<HashMap<String,Object>> data_zancun = ( ArrayList<HashMap<String,Object>>)map.get("guige_shuju");

        for (int sp = 0;sp<data_zancun.size();sp++){
            HashMap<String,Object> map_shangpin_gui = data_zancun.get(sp);
            if (id.equals(map_shangpin_gui.get("guige_id").toString())){
                map_shangpin_gui.put("guige_shifoubeixuan",1);//规格是否被选中
            }else {
                map_shangpin_gui.put("guige_shifoubeixuan",0);//规格是否被选中
            }
            data_zancun.set(sp,map_shangpin_gui);//赋值
        }

        Log.e("lhw", "init_xuanze: 112222");
        map.put("guige_shuju",data_zancun);
        Log.e("lhw", "init_xuanze: 112222");

        data_guige.set(0,map);
        Log.e("lhw", "init_xuanze: 112222");

        // Needs the popup adapter from initPopupWindow_dibu; it is called only from a grid tap
        // inside that popup.
        adapter_dibu_gouwuche.notifyDataSetChanged();
    }

    private void WZjianT() {
    }


    /**
     * 详情图片列表
     * */
    public class GridViewAdapter_tulist extends BaseAdapter {
        /**
         * Count and row maps come from data_xq_tu, while mList is the URL list joined for the
         * viewer on tap.
         */
        private Context mContext;
        private List<String> mList;
        public GridViewAdapter_tulist(Context mContext, List<String> mList,int shuzhi,String shop_id) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return data_xq_tu == null ? 0 : data_xq_tu.size();
        }

        @Override
        public Object getItem(int position) {
            return data_xq_tu == null ? null : data_xq_tu.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final HashMap<String,Object> map = data_xq_tu.get(position);
            View view = LayoutInflater.from(mContext).inflate(R.layout.qjd_shangpin_web_tuxianshi, null, false);

            Log.e("lhw", "getView:weeeeeeee "+data_xq_tu.get(position) );

            ImageView qjd_shangpin_tuxianshi_yangshi = (ImageView)view.findViewById(R.id.qjd_shangpin_tuxianshi_yangshi);


            ViewGroup.LayoutParams lp = qjd_shangpin_tuxianshi_yangshi.getLayoutParams();
            lp.width = width_p;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//设置高度
            qjd_shangpin_tuxianshi_yangshi.setLayoutParams(lp);
            // "tu_gao" must hold an integer string here, since Integer.parseInt throws on "".
            if (map.get("tu_gao").toString() != null){
                int o = Integer.parseInt(map.get("tu_gao").toString());
                qjd_shangpin_tuxianshi_yangshi.setMaxHeight(o);
            }


            Glide.with(Goods_detailsActivity.this.getApplicationContext())
                    .load(map.get("xiangqing_url"))
                    .bitmapTransform(new RoundedCornersTransformation( Goods_detailsActivity.this.getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(qjd_shangpin_tuxianshi_yangshi);

            qjd_shangpin_tuxianshi_yangshi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the comma-joined URL string under "pinglun_tu", as the banner click
                    // does, and passes the tapped index to the viewer.
                    String a = "";

                    for (int j = 0;j<data_xq_tu.size();j++){
                        if (j==mList.size()-1){
                            a = a + mList.get(j);
                        }else {
                            a = a + mList.get(j)+",";
                        }
                    }

                    aCache.put("pinglun_tu",a);

                    Intent intent = new Intent();
                    intent.setClass(Goods_detailsActivity.this.getApplicationContext(), Tupian_fada_MainActivity.class);
                    intent.putExtra("position",position);
                    startActivity(intent);
                }
            });
            return view;
        }
    }

    /**
     * Counts the rows before the type-6 header: tuijian starts at 1 and gains 1 per earlier row.
     * With 3 fixed rows, 2 attributes, 1 type-5 row and 3 images, the header is at index 9 and
     * tuijian ends at 10, which setV2 receives.
     */
    private void init_tuijianzhi() {

        for (int i = 0;i<data.size();i++){
            // Compares string forms because the type is stored as an Integer object.
            if ("6".equals(data.get(i).get("xiangqing_fenlei").toString())){
                Log.e("lhw","bac"+tuijian);
                qijiandian_list.setV2(tuijian);
                break;
            }
            tuijian = tuijian + 1;

            Log.e("lhw", "+-=-+"+tuijian);
        }
    }


    /**
     * Keeps link taps inside the WebView: each URL loads in place, and returning true tells the
     * WebView the load was handled.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Log.e("lhw", "shouldOverrideUrlLoading:biaoti "+view.getTitle() );
            return true;
        }
    }

    /**
     * 分享
     * */
    public void huoqu_lianjie() {
        //联网获取数据前判断网络是否可用
        NetWorkAndGpsUtil myutils = new NetWorkAndGpsUtil(this.getApplicationContext());
        //判断是否有网络
        String ff = myutils.isOpenNetWork();
        if (ff != null) {
            //联网获取网络数据
            Map<String, String> params = new HashMap<String, String>();
              // Requests a share image for this product with type "flagshipGoods", sent through
              // okgohttpObject2 unlike the other requests.
              params.put("method", "Base.getXcxShareImg");
            params.put("id", goodsId);
            params.put("type", "flagshipGoods");
            OkHttp okHttp = new OkHttp();
            //联网请求数据
            okHttp.okgohttpObject2(this, params, KeyConstants.str_common_url, "获取分享链接");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", "分享信息 "+"re==" + result);
                    //开始转解析
                    String re = result;
                    try {
                        //判断是否为json格式
                        JSONObject obj = new JSONObject(re);
                        //获取解析后的code值
                        String code = obj.getString("code");
                        //判断code值代表的数据是否正常
                        if ("0".equals(code)) {
                            // This local data hides the list field. It is the reply's "data"
                            // string, parsed a second time to read "qrImg".
                            String data = obj.getString("data");
                            JSONObject cunchu = new JSONObject(data);
                            String qrImg= cunchu.getString("qrImg");
                            Log.e("lhw", "分享连接 "+qrImg);
                            tupian_url = qrImg;
                            // tupian_url is set before the menu opens, so the image share uses the
                            // URL from this reply.
                            updatehead();
                        }else {
                            ToastUtil.show(Goods_detailsActivity.this.getApplicationContext(), "分享信息正在加工请稍候");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });

        } else {
            ToastUtil.show(this.getApplicationContext(), "无网络");
        }
    }


    /**
     * A new share menu is built each time and shown at the bottom of the activity's root view; its
     * item taps go to itemsOnClick.
     */
    private void updatehead() {
        menuWindow = new Tan_fenxiangActivity(this, itemsOnClick);
        menuWindow.showAtLocation((View) findViewById(R.id.qjd_shangpin_xiangqingjiemian),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Dismisses the menu before acting: fenxiang_yi shares as a mini program and
            // fenxiang_er shares the image, while other ids only close it.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.fenxiang_yi:
                    init_chengxu();
                    break;
                case R.id.fenxiang_er:
                    init_tu();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only error and cancel give feedback, as long toasts; start and success are silent. This
     * listener is attached only to the mini program share.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(Goods_detailsActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(Goods_detailsActivity.this,"取消了",Toast.LENGTH_LONG).show();
        }
    };



    /**
     * 以微信小程序的形式分享商品
     */
    private void init_chengxu() {
        ToastUtil.show(this.getApplicationContext(), "别着急，正在分享");
        // On API 23 and later this asks for these permissions with request code 123 but does not
        // wait for the answer; the share below starts right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] mPermissionList = new String[]{
                    // 写入内存卡
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }

        // The thumbnail is the first product image saved in huoqu_shuju, and the title is the
        // product title.
        UMImage thumb =  new UMImage(this, fenxiang_touxiang);
        UMMin umMin = new UMMin("http://192.168.5.222:81/Mobile/ad/show/id/78/from/android");
        umMin.setThumb(thumb);
        umMin.setTitle(fenxiang_biaoti);
        umMin.setDescription("描述");
        // The path carries the product id: goodsId "57" gives
        // "/flagship/goods_details/index?goodsid=57".
        umMin.setPath("/flagship/goods_details/index?goodsid="+goodsId);
        umMin.setUserName(KeyConstants.WX_UserName_ID);
        new ShareAction(this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();

    }




    /**
     * 分享图片到微信朋友圈，图片压缩格式为PNG
     */
    private void init_tu() {
        ToastUtil.show(this.getApplicationContext(), "别着急，正在分享");
        // Uses the share image URL from huoqu_lianjie. No callback is set, so success or failure
        // is not reported here.
        UMImage image = new UMImage(this,tupian_url);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        // This assignment overrides the one above, so QUALITY compression is what takes effect,
        // with PNG output.
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
        image.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction(this)
                .withText("hello")
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .share();
    }



    @Override
    protected void onDestroy() {
        // Unregisters from the application context that onCreate registered on.
        getApplicationContext().unregisterReceiver(bReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI, so share results for shares started from
        // this screen reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
