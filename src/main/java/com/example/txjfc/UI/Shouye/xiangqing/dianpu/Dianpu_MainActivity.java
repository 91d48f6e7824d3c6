/*
 * Shows one shop's storefront. On each onStart while the shop is open, init_shuju requests the
 * shop detail for the id in ACache key dianpu_id and fills the header, coupon strip, recommended
 * grid, category list and first goods; further goods pages then come from init_shaixuan. Cart
 * edits from the goods list, the recommended grid and the bottom cart popup all go through
 * huoqu_xiugai_gouwuche or huoqu_shanchu, whose responses rewrite the shared cart fields and the
 * bottom bar. A broadcast with action myAction2 asks for the next goods page. The top-right menu
 * handles sharing, following, calling, the cart and member cards, and a shop that is not running
 * gets a popup whose dismissal closes the screen.
 */
package com.example.txjfc.UI.Shouye.xiangqing.dianpu;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.Main_Fragment.gouwuche_Fragment;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.attention.RatingBar;
import com.example.txjfc.NewUI.Gerenzhongxin.vipcard.CardsListVipActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.vipcard.RegisterCardsVipActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Dingdan_MainActivity;
import com.example.txjfc.UI.Shouye.VO.dianpu_gouwuche_list_vo;
import com.example.txjfc.UI.Shouye.VO.dianpu_shaixuan_list_vo;
import com.example.txjfc.UI.Shouye.VO.dianpu_vo;
import com.example.txjfc.UI.Shouye.VO.dianpu_youhuijuan_list_vo;
import com.example.txjfc.UI.Shouye.shouye_tankuang.Dingdan_tan_xiuxizhongActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.dianou_sousuo.Dianpu_sousuoMainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.utils.MyScrollView_shishi;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.utils.PopupWindowHelper;
import com.example.txjfc.UI.Shouye.xiangqing.fenxiang_tan.Tan_fenxiangActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.UI.utils.Double_String;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺的主界面
 */

public class Dianpu_MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * list_zhonglei and list_zhonglei_yincang show the same category rows through one shared
     * adapter, so a selection made in either copy shows in both. list_shangpin shows the goods
     * rows.
     */
    private ListView list_shangpin, list_zhonglei,
            list_zhonglei_yincang;
    private MesAdapter_zhonglei adapter_zhonglei;
    private MesAdapter_shangpin adapter_shangpin;
    private MyAdapter_youhuijuan adapter_youhuijuan;
    private MyAdapter_dibu_gouwuche adapter_dibu_gouwuche;
    /**
     * Rows are HashMaps keyed by fixed strings. Category rows hold zhonglei_qubie ("1" for the
     * highlighted row, "0" otherwise), zhonglei_id and zhonglei_ming. Goods rows hold
     * shangpin_shuliang (an Integer cart count), shangpin_ming, shangpin_url, shangpin_yuexiao,
     * shangpin_jine, shangpin_id, shangpin_gouwuche_id and shangpin_shouqin ("1" in stock, "0"
     * sold out).
     */
    private ArrayList<HashMap<String, Object>> data_zhonglei, data_shangpin;
    private ACache aCache;
    /**
     * Page number sent as "page" to User.getShopGoodsList. huoqu_liebiao_dianpu sets it to 2 after
     * the shop detail loads, a category or sort tap resets it to 1, and each paging broadcast adds
     * 1 while the network is available.
     */
    private int page = 0;
    /**
     * Shop phone number from the detail response. It stays "" until the first successful load, and
     * init_dadianhua uses that empty value to tell the user to wait instead of dialing.
     */
    private String SHOUJIHAO = "";
    /**
     * Last parsed shop detail. It is null until init_shuju succeeds, which is why the search
     * branch checks it; the order branch reads getIsZt from it.
     */
    private dianpu_vo shuju;
    /**
     * Cart flag, "0" for empty and "1" for non-empty. Only "1" lets the cart icon open the bottom
     * cart popup. It is rewritten by the detail load and by every successful cart edit or delete.
     */
    private String gouwuche_kong = "0";
    /**
     * gouwuche_zonggong is the cart money from the latest response and gouwuche_qisong is the
     * shop's minimum order. Their difference decides whether the order button turns active.
     */
    private double gouwuche_zonggong = 0.0, gouwuche_qisong = 0.0;
    ZLoadingDialog loadingDialog;
    /**
     * Total item count in this shop's cart, mirrored in the zongshuliang badge and handed to the
     * search screen.
     */
    private int zong_shuliang = 0;
    /**
     * youxiajiao_ is "1" once the cart money reaches the minimum order, and it gates the order
     * button. shaixuan_jiage tracks the price sort: "0" before any price tap, "2" after a
     * descending request, "1" after an ascending one.
     */
    private String youxiajiao_ = "0", shaixuan_jiage = "0";
    private PopupWindow popupWindow, popupWindow_dibu;
    private ArrayList<HashMap<String, Object>> data, data_youhui, data_dibu_gouwuche;
    private RelativeLayout fanhui, xiangqing_rukou, youhuijuan_, douwuche_youshuju,
            youhui_xianshi_zongbuju, dianpu_manjian_buju, dianpu_tuijian, dobu_beijing;
    private Dingdan_tan_xiuxizhongActivity menuWindow;
    private Tan_fenxiangActivity menuWindow_fenxiang;
    private PopupWindowHelper popupWindow_ys;
    private ImageView youshangjiao, dianpu_touxiang, jiage_xiasnhi, youhuijuan_jiantou,
            jiage_xianshi_yincang, dibu_tan, youhui_tu_yi, youhui_tu_er, youhui_tu_san, youhui_tu_si, jiage_tu_yi, jiage_tu_er
            , dianpu_sousuo_kuang_xianshi;
    private GridView gridView;
    private TextView tijiao_dingdan_anniu, dianpu_dibu_gongjine, dianpu_dibu_peisong,
            manjian, manjian_wenzi_xianshi, biaoti, gonggao, qisong, youhui_zi_yi, youhui_zi_er, youhui_zi_san
            , youhui_zi_si, zongshuliang, gouwuche_morenxianshi, xiaoliang_yi, xiaoliang_er,
            jiage_yi, jiage_er;
    /**
     * Follow state from the detail response: "1" means followed, "0" means not. It picks the menu
     * label and whether huoqu_guanzhu adds or removes the follow, and it is updated after a
     * successful request.
     */
    private String guanzhu_panduan = "0";
    /**
     * Member-card state from the detail: 0 leads to card registration, 1 leads to the card list.
     */
    private int huiyuanka_panduan = 0;
    /**
     * Share title and thumbnail, taken from the shop name and logo URL when the detail loads. Both
     * are concatenated with "" so a null becomes the text "null" rather than a null reference.
     */
    private String fenxiang_biaoti = "", fenxiang_touxiang = "";
    /**
     * "0" while the shop is running. It becomes "1" when the detail reports is_run "0", which
     * stops onStart from reloading the detail again.
     */
    private String panduan_shifou_xiuxizhong = "0";
    /**
     * Share image URL returned by Base.getXcxShareImg. It is empty until huoqu_lianjie succeeds,
     * and init_tu shares it.
     */
    private String tupian_url = "";
    /**
     * Attached only to the rest popup from updatehead_xiuxi. Any dismissal of that popup finishes
     * the activity, so a shop that is not running cannot be browsed behind it.
     */
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            finish();
        }
    };
    /**
     * 为弹出窗口实现监听类----修改中界面
     */

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dianpu_fanhui_tan:
                    // Dismissing the popup fires mDismissListener, which finishes the activity.
                    // The following onClick(fanhui) also stores the home-refresh flag, so leaving
                    // this way behaves like the normal back button.
                    menuWindow.dismiss();
                    Dianpu_MainActivity.this.onClick(fanhui);
                    break;
                case R.id.dianpu_fenxiang_tan:
                    // Share from the rest popup opens the same top-right menu as the share icon.
                    init_yyoushangjiao();
                    break;
                case R.id.dianpu_sousuo_kuang_xianshi_tan:
                    // Forwards to the search branch of onClick, which does nothing while shuju is
                    // null.
                    Dianpu_MainActivity.this.onClick(dianpu_sousuo_kuang_xianshi);
                    break;
            }
        }

    };
    /**
     * youhuijuan_ye starts at 1 and no code in this class changes it, so each coupon response
     * rebuilds data_youhui and opens a fresh popup. The from fields receive the BOTTOM ordinal of
     * gouwuche_Fragment.Location before each popup is built.
     */
    private int youhuijuan_ye = 1, from = 0, from_ys = 0;
    /**
     * Handles the two share choices. The share popup is dismissed first, then fenxiang_er shares
     * the image in tupian_url and fenxiang_yi shares the mini-program card.
     */
    private View.OnClickListener itemsOnClick_fenxiang = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            menuWindow_fenxiang.dismiss();
            switch (v.getId()) {
                case R.id.fenxiang_er:
                    init_tu();
                    break;
                case R.id.fenxiang_yi:
                    init_chengxu();
                    break;

            }
        }
    };
    private int from_dibu = 0;
    /**
     * Selected category id, sent as cateId. It is "" until a category row is tapped, and then it
     * stays on that category for later pages and sorts.
     */
    private String leibie_id = "";
    /**
     * Shop id from the detail response. Only the follow requests use it; every other request reads
     * ACache key dianpu_id.
     */
    private String shop_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the layout is allowed to extend under the status bar, and the status bar is
        // tinted with the shop colour.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(getResources().getColor(R.color.dianpu_xiangqing));
        }
        setContentView(R.layout.activity_dianpu__main);
        //注册广播，用于加载下一页商品
        iFilter = new IntentFilter();
        iFilter.addAction("myAction2");
        iFilter.setPriority(100);
        bReceiver = new myBroadCast();
        // The receiver is registered on the application context and unregistered in onDestroy.
        // Priority 100 matters only for ordered broadcasts.
        getApplicationContext().registerReceiver(bReceiver, iFilter);
        MyApplication.addActivity(this);
        // Views are bound after the receiver is registered, and the data load itself waits for
        // onStart.
        init();
    }

    /**
     * 初始化列表控件
     */
    private void init() {
        // The ACache instance is shared with other screens. It supplies dianpu_id here and carries
        // values to the search, order and goods-detail screens.
        aCache = ACache.get(getApplicationContext());
        fanhui = (RelativeLayout) findViewById(R.id.dianpu_fanhui);
        gridView = (GridView) findViewById(R.id.grid);
        data = new ArrayList<>();
        list_zhonglei = (ListView) findViewById(R.id.list_dianpu_zhonglei_main);
        list_zhonglei_yincang = (ListView) findViewById(R.id.list_dianpu_zhonglei_main_yincang);
        list_shangpin = (ListView) findViewById(R.id.list_dianpu_shangpin_main);
        data_zhonglei = new ArrayList<>();
        data_shangpin = new ArrayList<>();
        dianpu_touxiang = (ImageView) findViewById(R.id.dianpu_touxiang);
        xiangqing_rukou = (RelativeLayout) findViewById(R.id.dianpu_you_san);
        youhuijuan_ = (RelativeLayout) findViewById(R.id.dianpu_you_er);
        youshangjiao = (ImageView) findViewById(R.id.dianpu_fenxiang);
        dibu_tan = (ImageView) findViewById(R.id.dianpu_gouwuche_tu);
        dobu_beijing = (RelativeLayout) findViewById(R.id.dianpu_gouwuche_zong);
        zongshuliang = (TextView) findViewById(R.id.gouwuche_zongliang);
        gouwuche_morenxianshi = (TextView) findViewById(R.id.gouwuche_morenxianshi);
        douwuche_youshuju = (RelativeLayout) findViewById(R.id.douwuche_youshuju);
        dianpu_dibu_gongjine = (TextView) findViewById(R.id.dianpu_dibu_gongjine);
        dianpu_dibu_peisong = (TextView) findViewById(R.id.dianpu_dibu_peisong2);
        tijiao_dingdan_anniu = (TextView) findViewById(R.id.tijiao_dingdan_anniu);
        jiage_xiasnhi = (ImageView) findViewById(R.id.leibie_tu);
        jiage_xianshi_yincang = (ImageView) findViewById(R.id.leibie_tu_yincang);
        dianpu_tuijian = (RelativeLayout) findViewById(R.id.dianpu_tuijian);
        youhuijuan_jiantou = (ImageView) findViewById(R.id.youhuijuan_jiantou);
        dianpu_manjian_buju = (RelativeLayout) findViewById(R.id.dianpu_manjian_buju);
        manjian_wenzi_xianshi = (TextView) findViewById(R.id.manjian_wenzi_xianshi);
        biaoti = (TextView) findViewById(R.id.diapu_mingzi_zhu);
        gonggao = (TextView) findViewById(R.id.dianpu_gonggaozhi);
        qisong = (TextView) findViewById(R.id.dianpu_qisong);
        manjian = (TextView) findViewById(R.id.dianpu_manjian);
        xiaoliang_yi = (TextView) findViewById(R.id.leibbie_xiaoliang);
        jiage_yi = (TextView) findViewById(R.id.leibie_jiege);
        jiage_tu_yi = (ImageView) findViewById(R.id.leibie_tu);
        xiaoliang_er = (TextView) findViewById(R.id.leibie_xiaoliang_yincang);
        jiage_er = (TextView) findViewById(R.id.leibie_jiege_yincang);
        jiage_tu_er = (ImageView) findViewById(R.id.leibie_tu_yincang);
        youhui_tu_yi = (ImageView) findViewById(R.id.youhui_tu_yi);
        youhui_tu_er = (ImageView) findViewById(R.id.youhui_tu_er);
        youhui_tu_san = (ImageView) findViewById(R.id.youhui_tu_san);
        youhui_tu_si = (ImageView) findViewById(R.id.youhui_tu_si);
        youhui_zi_yi = (TextView) findViewById(R.id.youhui_zi_yi);
        youhui_zi_er = (TextView) findViewById(R.id.youhui_zi_er);
        youhui_zi_san = (TextView) findViewById(R.id.youhui_zi_san);
        // youhui_zi_san is looked up twice; the second lookup returns the same view, so the result
        // is unchanged.
        youhui_zi_san = (TextView) findViewById(R.id.youhui_zi_san);
        youhui_zi_si = (TextView) findViewById(R.id.youhui_zi_si);
        youhui_xianshi_zongbuju = (RelativeLayout) findViewById(R.id.youhui_xianshi_zongbuju);
        // All header, cart and sort views route to this activity's onClick, which tells them apart
        // by reference comparison.
        fanhui.setOnClickListener(this);
        xiangqing_rukou.setOnClickListener(this);
        youhuijuan_.setOnClickListener(this);
        youshangjiao.setOnClickListener(this);
        dibu_tan.setOnClickListener(this);
        tijiao_dingdan_anniu.setOnClickListener(this);
        // Each sort label and price arrow exists twice, once in the visible header and once in the
        // hidden copy, and both copies trigger the same branch.
        xiaoliang_yi.setOnClickListener(this);
        xiaoliang_er.setOnClickListener(this);
        jiage_yi.setOnClickListener(this);
        jiage_er.setOnClickListener(this);
        jiage_tu_yi.setOnClickListener(this);
        jiage_tu_er.setOnClickListener(this);
        MyScrollView_shishi scrollView = (MyScrollView_shishi) findViewById(R.id.huadong_MyScrollView_shishi);
        View v = findViewById(R.id.leibie_yincang);
        View vv = findViewById(R.id.list_dianpu_zhonglei_main_yincang);
        scrollView.setV1(v, vv);
        // Both lists are set not focusable, so neither can take focus away from the surrounding
        // scroll view when its data is set.
        list_zhonglei.setFocusable(false);
        list_shangpin.setFocusable(false);
        dianpu_sousuo_kuang_xianshi = (ImageView) findViewById(R.id.dianpu_sousuo_kuang_xianshi);
        dianpu_sousuo_kuang_xianshi.setOnClickListener(this);
        Log.e("lhw", "init:店铺ID== " + aCache.getAsString("dianpu_id"));

    }

    @Override
    public void onStart() {
        // The detail is re-requested every time the screen starts while the shop is running, so
        // returning from goods detail or ordering picks up fresh cart totals. Once the shop is
        // known to be resting nothing is reloaded.
        if ("0".equals(panduan_shifou_xiuxizhong)) {
            init_shuju();
        } else if ("1".equals(panduan_shifou_xiuxizhong)) {

        }

        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Before finishing, ACache key shouye_shouye_shuaxin is set to "1"; dispatchKeyEvent does
        // the same for the hardware back key.
        if (v == fanhui) {//返回按钮
            aCache.put("shouye_shouye_shuaxin", "1");
            finish();
        } else if (v == xiangqing_rukou) {//详情入口
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), xiangxixinxi_Activity.class);
            startActivity(intent);
        } else if (v == youhuijuan_) {
            // The coupon list is requested only when manjian does not show the no-coupon
            // placeholder that init_shuju sets for an empty coupon list.
            if ("暂无优惠劵".equals(manjian.getText().toString())) {
            } else {
                init_youhuijuan();
            }
        } else if (v == youshangjiao) {//右上角点击
            init_yyoushangjiao();
        } else if (v == dibu_tan) {
            // Opening the cart needs a logged-in user, and the popup opens only when gouwuche_kong
            // is "1". An empty cart does nothing.
            if (HawkUtil.getInstance().getUserMessage() == null) {
                ToastUtil.show(getApplicationContext(), "请先登录！");
            } else {
                if ("0".equals(gouwuche_kong)) {

                } else if ("1".equals(gouwuche_kong)) {
                    init_dibu_gouwuche();
                }
            }
        } else if (v == tijiao_dingdan_anniu) {
            // Ordering needs the count badge to be visible, meaning the cart is non-empty, and
            // youxiajiao_ to be "1", meaning the minimum order is reached. Before the order screen
            // starts, the self-pickup flag is stored and the cached order address is cleared.
            if (zongshuliang.isShown()) {
                Log.e("小红点是否显示", "显示");
                if ("1".equals(youxiajiao_)) {
                    Log.e("lhw", "是否支持自取提前判断" + shuju.getData().getIsZt());
                    aCache.put("isZt", shuju.getData().getIsZt());
                    aCache.put("dingdan_dizhi", "");
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), Dingdan_MainActivity.class);
                    startActivity(intent);
                } else {
                    Log.e("交接交接", youxiajiao_);
                }
            } else {
                Log.e("小红点是否显示", "未显示");
            }
        } else if (v == xiaoliang_yi || v == xiaoliang_er) {
            // The sales sort is always descending and restarts at page 1. Its key and direction
            // stay in the fields so later paging broadcasts repeat them.
            page = 1;
            shaixuan_paixu = "month_sale_number";
            shaixuan_daxiao = "desc";
            init_shaixuan(shaixuan_paixu, shaixuan_daxiao);
            init_dianji_yi();
        } else if (v == jiage_yi || v == jiage_er || v == jiage_tu_yi || v == jiage_tu_er) {
            page = 1;
            // Price taps cycle by state: "0" or "1" request descending and move to "2", and "2"
            // requests ascending and moves to "1". For example, a first tap is descending, the
            // second ascending and the third descending again. Both arrow images are switched so
            // the hidden header copy matches.
            if ("0".equals(shaixuan_jiage)) {
                shaixuan_paixu = "sell_price";
                shaixuan_daxiao = "desc";
                init_shaixuan(shaixuan_paixu, shaixuan_daxiao);
                init_dianji_er();
                jiage_xiasnhi.setBackgroundResource(R.mipmap.down_lhl_dp);
                jiage_xianshi_yincang.setBackgroundResource(R.mipmap.down_lhl_dp);
                shaixuan_jiage = "2";
            } else if ("1".equals(shaixuan_jiage)) {
                shaixuan_paixu = "sell_price";
                shaixuan_daxiao = "desc";
                init_shaixuan(shaixuan_paixu, shaixuan_daxiao);
                init_dianji_er();
                jiage_xiasnhi.setBackgroundResource(R.mipmap.down_lhl_dp);
                jiage_xianshi_yincang.setBackgroundResource(R.mipmap.down_lhl_dp);
                shaixuan_jiage = "2";
            } else if ("2".equals(shaixuan_jiage)) {
                shaixuan_paixu = "sell_price";
                shaixuan_daxiao = "asc";
                init_shaixuan(shaixuan_paixu, shaixuan_daxiao);
                init_dianji_er();
                jiage_xiasnhi.setBackgroundResource(R.mipmap.up_lhl_dp);
                jiage_xianshi_yincang.setBackgroundResource(R.mipmap.up_lhl_dp);
                shaixuan_jiage = "1";
            }
        } else if (v == dianpu_sousuo_kuang_xianshi && shuju != null) {
            // The search screen receives the threshold, count, total and pickup flag through
            // ACache keys, not intent extras. This branch runs only once shuju is loaded.
            aCache.put("dianpu_sousuo_qisong", gouwuche_qisong + "");
            aCache.put("dianpu_sousuo_zongliang", zong_shuliang + "");
            aCache.put("dianpu_sousuo_zongjiage", gouwuche_zonggong + "");
            aCache.put("dianpu_sousuo_is_zt", shuju.getData().getIsZt() + "");
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), Dianpu_sousuoMainActivity.class);
            startActivity(intent);
        }

    }

    BroadcastReceiver bReceiver;
    IntentFilter iFilter;

    //广播，收到后加载下一页商品
    class myBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String str_boo = intent.getStringExtra("info");
                if ("0".equals(str_boo)) {
                    // Each broadcast whose "info" extra is "0" moves one page on when online and
                    // repeats the last chosen sort key and direction. Any other value, or a missing
                    // extra, is ignored.
                    if (new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork() != null) {
                        page = page + 1;
                    }
                    init_shaixuan(shaixuan_paixu, shaixuan_daxiao);
                }
            }
        }
    }

    /**
     * Marks sales as the active sort by colouring both sales labels red and both price labels
     * grey. init_dianji_er does the reverse.
     */
    private void init_dianji_yi() {
        xiaoliang_yi.setTextColor(Color.parseColor("#ff3d3e"));
        xiaoliang_er.setTextColor(Color.parseColor("#ff3d3e"));
        jiage_yi.setTextColor(Color.parseColor("#909090"));
        jiage_er.setTextColor(Color.parseColor("#909090"));
    }

    private void init_dianji_er() {
        jiage_yi.setTextColor(Color.parseColor("#ff3d3e"));
        jiage_er.setTextColor(Color.parseColor("#ff3d3e"));
        xiaoliang_yi.setTextColor(Color.parseColor("#909090"));
        xiaoliang_er.setTextColor(Color.parseColor("#909090"));
    }


    /**
     * 获取展示数据
     */

    private void init_shuju() {
        // Requests User.getShopInfo for the cached shop id, adding the session only when a user is
        // logged in. On code "0" the response fills every section of the screen in order and ends
        // by requesting goods page 2. Other codes are ignored, and a JSONException, for example a
        // missing "data" key, is only printed.
        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getApplicationContext());
        String network = netWorkAndGpsUtil.isOpenNetWork();
        if (network != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "User.getShopInfo");
            params.put("id", aCache.getAsString("dianpu_id"));
            if (HawkUtil.getInstance().getUserMessage() != null) {
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            }


            final OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(Dianpu_MainActivity.this, params, KeyConstants.str_common_url, "店铺详情");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String T) {
                    Log.e("lhw", "CallBackObject: re==" + T);
                    try {
                        Log.e("lhw", "CallBackObject: re==" + T);
                        JSONObject obj = new JSONObject(T);
                        final String code = obj.getString("code");
                        String aa = obj.getString("data");
                        Log.e("lhw", "run: code=" + code + "-=-" + aa);
                        if ("0".equals(code)) {
                            Gson gson_er = new Gson();
                            // The whole response string, not just "data", is parsed into
                            // dianpu_vo, so the model's getData maps the nested object.
                            shuju = null;
                            shuju = gson_er.fromJson(T, dianpu_vo.class);
                            SHOUJIHAO = shuju.getData().getMobile().toString();
                            guanzhu_panduan = shuju.getData().getIsFav();
                            shop_id = shuju.getData().getId();
                            huiyuanka_panduan = shuju.getData().getIs_customer_card();
                            // A zero goods count shows the hint text with the minimum order, hides
                            // the money row and badge, and greys the button and cart icon.
                            // youxiajiao_ is left as it was.
                            if(shuju.getData().getCartInfo().getGoods_number()==0) {
                                gouwuche_kong = "0";//购物车空
                                gouwuche_morenxianshi.setVisibility(View.VISIBLE);
                                gouwuche_morenxianshi.setText("暂未选购商品（" + Double_String.init_zh(shuju.getData().getPost_price()) + "元起送）");

                                douwuche_youshuju.setVisibility(View.GONE);
                                zongshuliang.setVisibility(View.GONE);
                                zong_shuliang = 0;
                                tijiao_dingdan_anniu.setBackgroundResource(R.color.dianpu_car_gray);
                                dibu_tan.setImageResource(R.mipmap.diapu_douwuche_tu_2);
                            } else {
                                //购物车有价格
                                gouwuche_kong = "1";
                                gouwuche_morenxianshi.setVisibility(View.GONE);
                                douwuche_youshuju.setVisibility(View.VISIBLE);
                                zongshuliang.setVisibility(View.VISIBLE);
                                dianpu_dibu_gongjine.setText("共¥" + Double_String.init_zh(shuju.getData().getCartInfo().getGoods_money()));//购物车价格
                                Log.e("lhw", "CallBackObject: 购物车一共有" + shuju.getData().getCartInfo().getGoods_money());
                                gouwuche_zonggong = shuju.getData().getCartInfo().getGoods_money();
                                zongshuliang.setText("" + shuju.getData().getCartInfo().getGoods_number());
                                zong_shuliang = shuju.getData().getCartInfo().getGoods_number();
                                //购物车金额与起送价的差
                                double k = (double) shuju.getData().getCartInfo().getGoods_money() - (double) shuju.getData().getPost_price();
                                if (k >= 0) {//满起送
                                    dianpu_dibu_peisong.setText("已满起送价");
                                    youxiajiao_ = "1";
                                    tijiao_dingdan_anniu.setBackgroundResource(R.color.dianpu_car_hot);
                                    dibu_tan.setImageResource(R.mipmap.dianpu_car_rad);
                                } else {
                                    dianpu_dibu_peisong.setText("还差" + Double_String.init_zh(Math.abs(k)) + "元，起送");
                                    tijiao_dingdan_anniu.setBackgroundResource(R.color.dianpu_car_gray);
                                    youxiajiao_ = "0";
                                    dibu_tan.setImageResource(R.mipmap.diapu_douwuche_tu_2);
                                }
                            }
                            // The minimum order is stored on every load, whatever the cart state,
                            // because later cart responses compare their totals against it.
                            gouwuche_qisong = shuju.getData().getPost_price();
                            fenxiang_biaoti = shuju.getData().getName() + "";
                            biaoti.setText(shuju.getData().getName());
                            // A null notice becomes the text "null" through concatenation, so both
                            // that and "" show the no-notice text.
                            if ("".equals(shuju.getData().getNotice() + "") || "null".equals(shuju.getData().getNotice() + "")) {
                                gonggao.setText("公告：暂无");
                            } else {
                                gonggao.setText("公告：" + shuju.getData().getNotice());
                            }
                            // is_run "0" marks the shop as resting, which shows the rest popup and
                            // stops onStart reloads; "1" leaves the page usable. Other values
                            // change nothing.
                            if ("1".equals(shuju.getData().getIs_run().toString())) {

                            } else if ("0".equals(shuju.getData().getIs_run().toString())) {
                                panduan_shifou_xiuxizhong = "1";
                                updatehead_xiuxi(fenxiang_biaoti);
                            }
                            qisong.setText("起送¥" + Double_String.init_zh(Math.abs(shuju.getData().getPost_price())) + "    月售" + shuju.getData().getMonth_sale_number() + "笔");
                            RatingBar ratingBar = (RatingBar) Dianpu_MainActivity.this.findViewById(R.id.tu);
                            ratingBar.setClickable(false);
                            String a = shuju.getData().getScore();
                            // The score string goes through Double_String.init_xx and
                            // Float.parseFloat, and 0.1 is added before it is set as the star
                            // value. For example, a parsed 4.5 sets 4.6.
                            ratingBar.setStar(Float.parseFloat(Double_String.init_xx(a)) + (float) 0.1);
                            fenxiang_touxiang = shuju.getData().getLogo_url()+"";
                            Glide.with(getApplicationContext())
                                    .load(shuju.getData().getLogo_url())
                                    .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                                    .into(dianpu_touxiang);
                            ratingBar.setStepSize(RatingBar.StepSize.Half);
                            // An empty coupon list hides the coupon strip and entry row and puts
                            // the placeholder into manjian, which the coupon click later checks.
                            if (shuju.getData().getCoupons().size() == 0) {//没有优惠券
                                youhui_xianshi_zongbuju.setVisibility(View.GONE);
                                manjian.setVisibility(View.VISIBLE);
                                manjian.setText("暂无优惠劵");
                                youhuijuan_jiantou.setVisibility(View.GONE);
                                youhuijuan_.setVisibility(View.GONE);
                            } else {
                                youhuijuan_.setVisibility(View.VISIBLE);
                                manjian.setVisibility(View.GONE);
                                youhuijuan_jiantou.setVisibility(View.VISIBLE);
                                youhui_xianshi_zongbuju.setVisibility(View.VISIBLE);
                                // One to four coupons fill that many slots in list order and hide
                                // the rest. A count above four matches no branch, so the slots
                                // keep whatever visibility they already had.
                                if (shuju.getData().getCoupons().size() == 1) {
                                    youhui_tu_yi.setVisibility(View.VISIBLE);
                                    youhui_zi_yi.setVisibility(View.VISIBLE);
                                    youhui_zi_yi.setText(" ¥ " + shuju.getData().getCoupons().get(0).getMoney());
                                    youhui_tu_er.setVisibility(View.GONE);
                                    youhui_zi_er.setVisibility(View.GONE);
                                    youhui_tu_san.setVisibility(View.GONE);
                                    youhui_zi_san.setVisibility(View.GONE);
                                    youhui_tu_si.setVisibility(View.GONE);
                                    youhui_zi_si.setVisibility(View.GONE);
                                } else if (shuju.getData().getCoupons().size() == 2) {//两张优惠券
                                    youhui_tu_yi.setVisibility(View.VISIBLE);
                                    youhui_zi_yi.setVisibility(View.VISIBLE);
                                    youhui_zi_yi.setText(" ¥ " + shuju.getData().getCoupons().get(0).getMoney());
                                    youhui_tu_er.setVisibility(View.VISIBLE);
                                    youhui_zi_er.setVisibility(View.VISIBLE);
                                    youhui_zi_er.setText(" ¥ " + shuju.getData().getCoupons().get(1).getMoney());
                                    youhui_tu_san.setVisibility(View.GONE);
                                    youhui_zi_san.setVisibility(View.GONE);
                                    youhui_tu_si.setVisibility(View.GONE);
                                    youhui_zi_si.setVisibility(View.GONE);
                                } else if (shuju.getData().getCoupons().size() == 3) {//三张优惠券
                                    youhui_tu_yi.setVisibility(View.VISIBLE);
                                    youhui_zi_yi.setVisibility(View.VISIBLE);
                                    youhui_zi_yi.setText(" ¥ " + shuju.getData().getCoupons().get(0).getMoney());
                                    youhui_tu_er.setVisibility(View.VISIBLE);
                                    youhui_zi_er.setVisibility(View.VISIBLE);
                                    youhui_zi_er.setText(" ¥ " + shuju.getData().getCoupons().get(1).getMoney());
                                    youhui_tu_san.setVisibility(View.VISIBLE);
                                    youhui_zi_san.setVisibility(View.VISIBLE);
                                    youhui_zi_san.setText(" ¥ " + shuju.getData().getCoupons().get(2).getMoney());
                                    youhui_tu_si.setVisibility(View.GONE);
                                    youhui_zi_si.setVisibility(View.GONE);
                                } else if (shuju.getData().getCoupons().size() == 4) {
                                    youhui_tu_yi.setVisibility(View.VISIBLE);
                                    youhui_zi_yi.setVisibility(View.VISIBLE);
                                    youhui_zi_yi.setText(" ¥ " + shuju.getData().getCoupons().get(0).getMoney());
                                    youhui_tu_er.setVisibility(View.VISIBLE);
                                    youhui_zi_er.setVisibility(View.VISIBLE);
                                    youhui_zi_er.setText(" ¥ " + shuju.getData().getCoupons().get(1).getMoney());
                                    youhui_tu_san.setVisibility(View.VISIBLE);
                                    youhui_zi_san.setVisibility(View.VISIBLE);
                                    youhui_zi_san.setText(" ¥ " + shuju.getData().getCoupons().get(2).getMoney());
                                    youhui_tu_si.setVisibility(View.VISIBLE);
                                    youhui_zi_si.setVisibility(View.VISIBLE);
                                    youhui_zi_si.setText(" ¥ " + shuju.getData().getCoupons().get(3).getMoney());
                                }
                            }
                            // A null prefer leaves the discount row as it was, "" hides it, and
                            // any other text is shown.
                            if (shuju.getData().getPrefer() != null) {
                                Log.e("lhw", "满减活动数据显示--" + shuju.getData().getPrefer());
                                //满减活动
                                if ("".equals(shuju.getData().getPrefer())) {//无满减
                                    dianpu_manjian_buju.setVisibility(View.GONE);
                                    manjian_wenzi_xianshi.setText("");
                                } else {//有满减活动
                                    dianpu_manjian_buju.setVisibility(View.VISIBLE);
                                    manjian_wenzi_xianshi.setText(shuju.getData().getPrefer());
                                }
                            }

                            // Recommended goods are rebuilt from scratch; the section is hidden
                            // when the list is empty.
                            data.clear();
                            if (shuju.getData().getRec_goods().size() == 0) {
                                dianpu_tuijian.setVisibility(View.GONE);
                            } else {
                                dianpu_tuijian.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < shuju.getData().getRec_goods().size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("hengxiang_shuju", shuju.getData().getRec_goods().get(i).getSell_price());
                                map.put("hengxiang_mingzi", shuju.getData().getRec_goods().get(i).getTitle());
                                map.put("hengxiang_tu", shuju.getData().getRec_goods().get(i).getThumb_url());
                                map.put("hengxiang_id", shuju.getData().getRec_goods().get(i).getId());
                                data.add(map);
                            }
                            // Builds the horizontal grid from data, which has to be filled first
                            // because the grid width depends on its size.
                            setData();
                            //数据处理
                            data_zhonglei.clear();
                            // Categories named 全部 start highlighted. No category id is selected
                            // yet, so leibie_id stays as it was.
                            for (int i = 0; i < shuju.getData().getCates().size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                if ("全部".equals(shuju.getData().getCates().get(i).getName())) {
                                    map.put("zhonglei_qubie", "1");
                                } else {
                                    map.put("zhonglei_qubie", "0");
                                }
                                map.put("zhonglei_id", shuju.getData().getCates().get(i).getId());
                                map.put("zhonglei_ming", shuju.getData().getCates().get(i).getName());
                                data_zhonglei.add(map);
                            }

                            // The category adapter is created before the goods adapter because
                            // huoqu_liebiao_dianpu sizes list_zhonglei.
                            huoqu_liebiao();
                            //展示商品数据
                            data_shangpin.clear();
                            // Goods from the detail response form the first page of the list.
                            // Stock above 0 marks a row in stock and 0 or less marks it sold out,
                            // which shows the overlay.
                            for (int i = 0; i < shuju.getData().getGoods().size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("shangpin_shuliang", shuju.getData().getGoods().get(i).getCartInfo().getNumber());
                                map.put("shangpin_ming", shuju.getData().getGoods().get(i).getTitle());
                                map.put("shangpin_url", shuju.getData().getGoods().get(i).getThumb_url());
                                map.put("shangpin_yuexiao", shuju.getData().getGoods().get(i).getMonth_sale_number());
                                map.put("shangpin_jine", shuju.getData().getGoods().get(i).getSell_price());
                                map.put("shangpin_id", shuju.getData().getGoods().get(i).getId());
                                map.put("shangpin_gouwuche_id", "");
                                int stock = shuju.getData().getGoods().get(i).getStock();
                                if (stock > 0) {
                                    map.put("shangpin_shouqin", "1");
                                } else {
                                    map.put("shangpin_shouqin", "0");
                                }
                                data_shangpin.add(map);
                            }
                            // This requests page 2, whose rows are appended after these detail
                            // rows.
                            huoqu_liebiao_dianpu();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return T;
                }
            });

        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    //弹出框修休中界面
    private void updatehead_xiuxi(String xiuxi) {
        // The rest popup shows the shop name and is anchored under tankuang_shiyong. Its buttons
        // go to itemsOnClick.
        menuWindow = new Dingdan_tan_xiuxizhongActivity(getApplicationContext(), itemsOnClick, xiuxi);
        //显示窗口
        menuWindow.showAsDropDown(findViewById(R.id.tankuang_shiyong), 0, 0); //设置layout在PopupWindow中显示的位置
        menuWindow.isShowing();
        //监听事件
        menuWindow.setOnDismissListener(mDismissListener);
    }

    /**
     * Used as the dismiss listener for the coupon and bottom-cart popups, undoing the dimming
     * applied when they open.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);//此句设置屏幕背景变亮
        }


    }

    /**
     * 设置屏幕背景变亮及变暗
     *
     * @param f 范围从1-0，变亮，变暗
     */
    public void backgroundAlpha(float f) {
        // Changes the alpha of the whole activity window: 0.5 dims it behind a popup and 1
        // restores it.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = f;
        this.getWindow().setAttributes(lp);
    }


    /**
     * 弹出框优惠劵列表界面
     */

    private void init_youhuijuan() {
        // Requests User.shopCouponList for the cached shop. The session is optional, so a guest
        // still sees coupons, and the response rebuilds data_youhui before the popup opens.
        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getApplicationContext());
        String network = netWorkAndGpsUtil.isOpenNetWork();
        if (network != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "User.shopCouponList");
            params.put("shopId", aCache.getAsString("dianpu_id"));
            if (HawkUtil.getInstance().getUserMessage() != null) {
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            }
            final OkHttp<dianpu_youhuijuan_list_vo> okHttp = new OkHttp();
            okHttp.okgohttp_(getApplicationContext(), params, KeyConstants.str_common_url, dianpu_youhuijuan_list_vo.class, "店铺优惠劵");
            okHttp.callBack(new Cc<dianpu_youhuijuan_list_vo>() {
                @Override
                public void CallBack(dianpu_youhuijuan_list_vo T) {
                    if (youhuijuan_ye == 1) {
                        data_youhui = new ArrayList<>();
                        data_youhui.clear();
                        for (int i = 0; i < T.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            // Each row keeps the validity range as start and end text joined by
                            // "--", plus name, type text, minimum spend, amount, the claimed flag
                            // youhui_shiyong and the coupon id.
                            map.put("youhui_shijian", T.getData().get(i).getStart_time_text() + "--" + T.getData().get(i).getEnd_time_text());
                            map.put("youhui_mingzi", T.getData().get(i).getName());
                            map.put("youhui_huodong", T.getData().get(i).getType_text());
                            map.put("youhui_manjian", T.getData().get(i).getUse_min_money());
                            map.put("youhui_jine", T.getData().get(i).getMoney());
                            map.put("youhui_shiyong", T.getData().get(i).getIsHav());
                            map.put("youhui_id", T.getData().get(i).getId());
                            data_youhui.add(map);
                        }
                        from = gouwuche_Fragment.Location.BOTTOM.ordinal();
                        initPopupWindow();
                    } else {
                        data_youhui = new ArrayList<>();
                        data_youhui.clear();
                        for (int i = 0; i < T.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("youhui_shijian", T.getData().get(i).getStart_time_text() + "--" + T.getData().get(i).getEnd_time_text());
                            map.put("youhui_mingzi", T.getData().get(i).getName());
                            map.put("youhui_huodong", T.getData().get(i).getType_text());
                            map.put("youhui_manjian", T.getData().get(i).getUse_min_money());
                            map.put("youhui_jine", T.getData().get(i).getMoney());
                            map.put("youhui_shiyong", T.getData().get(i).getIsHav());
                            map.put("youhui_id", T.getData().get(i).getId());
                            data_youhui.add(map);
                        }
                        adapter_youhuijuan.notifyDataSetChanged();
                    }
                }

            });

        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    /***
     * 优惠劵列表
     */
    protected void initPopupWindow() {

        View popupWindowView = getLayoutInflater().inflate(R.layout.shangpin_youhuijuan_list, null);
        Button guanbi = (Button) popupWindowView.findViewById(R.id.dj_youhui_guanbi);
        guanbi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The popup fills the width and half the screen height. For example, on a 1920 px tall
        // screen it is 960 px tall. It is created focusable and given a white background drawable.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2, true);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.activity_dianpu__main, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity; popupDismissListener restores alpha 1 on dismiss.
        backgroundAlpha(0.5f);//此句是为了使屏幕变暗
        popupWindow.setOnDismissListener(new popupDismissListener());


        //布局点击
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        ListView listView = (ListView) popupWindowView.findViewById(R.id.listView);
        // A new adapter is created per popup and reads the field data_youhui, which is replaced on
        // each response, so it must be assigned before this runs.
        adapter_youhuijuan = new MyAdapter_youhuijuan();
        listView.setAdapter(adapter_youhuijuan);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }

    /**
     * Binds data_youhui rows into the coupon popup, reusing convertView when one is given.
     */
    class MyAdapter_youhuijuan extends BaseAdapter {

        @Override
        public int getCount() {
            return data_youhui.size();
        }

        @Override
        public Object getItem(int position) {
            return data_youhui.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final HashMap<String, Object> map = data_youhui.get(position);
            if (convertView == null) {
                convertView = getLayoutInflater()
                        .inflate(R.layout.list_shangpin_youhuijuan_list, null);
            }

            TextView mignzi = (TextView) convertView.findViewById(R.id.youhuijuan_list_jiage);
            mignzi.setText(map.get("youhui_mingzi").toString());
            TextView juan = (TextView) convertView.findViewById(R.id.youhuijuan_liat_huodongjia);
            juan.setText(map.get("youhui_huodong").toString());
            TextView keyong = (TextView) convertView.findViewById(R.id.youhuijuan_liat_manjiage);
            // The minimum spend and the amount are formatted by Double_String.init_zh_wu from
            // their string forms.
            keyong.setText("满" + Double_String.init_zh_wu(map.get("youhui_manjian").toString()) + "可用");
            TextView youhui_shijian = (TextView) convertView.findViewById(R.id.youhuijuan_liat_shijian);
            youhui_shijian.setText("有效期：" + map.get("youhui_shijian").toString());
            TextView edu = (TextView) convertView.findViewById(R.id.keyong_jine_yi);
            edu.setText(Double_String.init_zh_wu(map.get("youhui_jine").toString()));
            TextView lingqu_shiyong = (TextView) convertView.findViewById(R.id.youhui_lingqu_shiyong_anniu);
            // youhui_shiyong "0" shows a claim button that sends guests to login and otherwise
            // claims the coupon by id. "1" only shows the claimed label.
            if ("0".equals(map.get("youhui_shiyong").toString())) {
                lingqu_shiyong.setText("立即领取");
                lingqu_shiyong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (HawkUtil.getInstance().getUserMessage() == null) {
                            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
                        } else {
                            huoqu_lingqu(map.get("youhui_id").toString());
                        }
                    }
                });
            } else if ("1".equals(map.get("youhui_shiyong").toString())) {
                lingqu_shiyong.setText("已领取");
            }
            return convertView;
        }
    }

    public void huoqu_lingqu(String youhui_id) {
        // Claims one coupon through User.receiveCoupon. The session is read without a null check,
        // so the only caller checks for a logged-in user first. On code "0" the popup closes and
        // init_youhuijuan reopens it with fresh claimed flags.
        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getApplicationContext());
        String network = netWorkAndGpsUtil.isOpenNetWork();
        if (network != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "User.receiveCoupon");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("couponId", youhui_id);


            final OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(Dianpu_MainActivity.this, params, KeyConstants.str_common_url, "领取优惠劵");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String T) {
                    Log.e("lhw", "CallBackObject: re==" + T);
                    try {
                        Log.e("lhw", "CallBackObject: re==" + T);
                        JSONObject obj = new JSONObject(T);
                        final String code = obj.getString("code");
                        Log.e("lhw", "run: code=" + code);
                        if ("0".equals(code)) {
                            Log.e("lhw", "run: 领取成功");
                            popupWindow.dismiss();
                            init_youhuijuan();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return T;
                }
            });

        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    /**
     * 右上角菜单
     */
    private void init_yyoushangjiao() {
        // The top-right menu is built fresh on every call, so its labels reflect the current
        // follow and member-card state.
        from_ys = gouwuche_Fragment.Location.BOTTOM.ordinal();
        initPopupWindow_youshang();
    }

    protected void initPopupWindow_youshang() {
        // Inflates the menu and wires six entries: share, follow, contact, details, cart and
        // member card. Each one dismisses popupWindow_ys after acting.
        View popupWindowView = getLayoutInflater().inflate(R.layout.shangpin_tan_youshangjiao_xianshi, null);
        RelativeLayout fenxiang = (RelativeLayout) popupWindowView.findViewById(R.id.ys_fenxiang);
        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing first fetches the share image; the share choice popup appears only after
                // that request succeeds.
                popupWindow_ys.dismiss();
                Log.e("lhw", "分享连接== " + tupian_url);
                huoqu_lianjie();
            }
        });
        RelativeLayout guanzhu = (RelativeLayout) popupWindowView.findViewById(R.id.guanzhu);
        TextView guanzhu_xiasnhi = (TextView) popupWindowView.findViewById(R.id.guanzhu_xianshi);
        Log.e("lhw", "initPopupWindow_youshang: " + guanzhu_panduan);
        // The label is picked from guanzhu_panduan as the menu is built. Any value other than "0"
        // or "1" leaves the layout's own text.
        if ("1".equals(guanzhu_panduan)) {
            guanzhu_xiasnhi.setText("取消关注");
        } else if ("0".equals(guanzhu_panduan)) {
            guanzhu_xiasnhi.setText("关注店铺");
        }
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HawkUtil.getInstance().getUserMessage() == null) {
                    Intent intent = new Intent();
                    intent.setClass(Dianpu_MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The follow request flips the current state: followed sends "0" to remove,
                    // not followed sends "1" to add. Guests are sent to login instead.
                    if ("1".equals(guanzhu_panduan)) {
                        huoqu_guanzhu(shop_id, "0");
                    } else if ("0".equals(guanzhu_panduan)) {
                        huoqu_guanzhu(shop_id, "1");
                    }
                }
                popupWindow_ys.dismiss();
            }
        });
        RelativeLayout lianxi = (RelativeLayout) popupWindowView.findViewById(R.id.ys_lianxi);
        lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init_dadianhua();
                popupWindow_ys.dismiss();
            }
        });
        RelativeLayout xiangqing = (RelativeLayout) popupWindowView.findViewById(R.id.ys_xiangqing);
        xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), xiangxixinxi_Activity.class);
                startActivity(intent);
                popupWindow_ys.dismiss();
            }
        });
        RelativeLayout gouwuche = (RelativeLayout) popupWindowView.findViewById(R.id.ys_gouwuche);
        gouwuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HawkUtil.getInstance().getUserMessage() == null) {
                    popupWindow_ys.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(Dianpu_MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // For a logged-in user, ACache key shouye_shouye is set to 购物车 before this
                    // activity finishes; guests go to login.
                    aCache.put("shouye_shouye", "购物车");
                    popupWindow_ys.dismiss();
                    finish();
                }
            }
        });
        TextView huiyuanka_xianshi = (TextView) popupWindowView.findViewById(R.id.huiyuanka_xianshi);
        // The label and the target follow huiyuanka_panduan. Registration gets the cached shop id
        // as the intent extra shop_id, while the card list gets no extras.
        if (huiyuanka_panduan == 0) {
            huiyuanka_xianshi.setText("注册会员卡");
        } else if (huiyuanka_panduan == 1) {
            huiyuanka_xianshi.setText("我的会员卡");
        }
        RelativeLayout huiyuan = (RelativeLayout) popupWindowView.findViewById(R.id.ys_zhucehuiyuan);
        huiyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HawkUtil.getInstance().getUserMessage() == null) {
                    popupWindow_ys.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(Dianpu_MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (huiyuanka_panduan == 0) {//没有办理
                        Intent intent = new Intent();
                        intent.putExtra("shop_id", aCache.getAsString("dianpu_id"));
                        intent.setClass(getApplicationContext(), RegisterCardsVipActivity.class);
                        startActivity(intent);
                        popupWindow_ys.dismiss();
                    } else if (huiyuanka_panduan == 1) {//办理了
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), CardsListVipActivity.class);
                        startActivity(intent);
                        popupWindow_ys.dismiss();
                    }
                }

            }
        });
        // PopupWindowHelper wraps the menu view and shows it below the share icon.
        popupWindow_ys = new PopupWindowHelper(popupWindowView);
        popupWindow_ys.showAsDropDown(findViewById(R.id.dianpu_fenxiang), 0, 0);
        //布局点击
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    public void huoqu_lianjie() {
        // Requests Base.getXcxShareImg with type store for the cached shop. On code "0" it reads
        // data.qrImg into tupian_url and opens the share choice popup; other codes show a wait
        // message. The call goes through okgohttpObject2 rather than okgohttpObject.
        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getApplicationContext());
        String network = netWorkAndGpsUtil.isOpenNetWork();
        if (network != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "Base.getXcxShareImg");
            params.put("id", aCache.getAsString("dianpu_id"));
            params.put("type", "store");
            final OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject2(Dianpu_MainActivity.this, params, KeyConstants.str_common_url, "获取分享链接");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String T) {
                    Log.e("lhw", "分享信息 re==" + T);
                    JSONObject obj_er = null;
                    try {
                        JSONObject obj = new JSONObject(T);
                        final String code = obj.getString("code");
                        if ("0".equals(code)) {
                            // "data" is read as a string and parsed again, so it has to be a JSON
                            // object that contains qrImg, or the JSONException is only printed.
                            String data = obj.getString("data");
                            obj_er = new JSONObject(data);
                            String img = obj_er.getString("qrImg");
                            Log.e("lhw", "分享连接 " + img);
                            tupian_url = img;
                            updatehead();
                        } else {
                            ToastUtil.show(getApplicationContext(), "分享信息正在加工请稍候");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return T;
                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    private void updatehead() {
        //实例化分享弹窗
        menuWindow_fenxiang = new Tan_fenxiangActivity(this, itemsOnClick_fenxiang);
        //显示窗口
        menuWindow_fenxiang.showAtLocation((View) this.findViewById(R.id.dianpujiemian_xiangqingxianshi),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    private void init_chengxu() {
        ToastUtil.show(getApplicationContext(), "别着急，正在分享");
        // On API 23 and above the listed permissions are requested with code 123. The request does
        // not block, so the share below starts without waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            };
            ActivityCompat.requestPermissions(Dianpu_MainActivity.this, mPermissionList, 123);
        }

        // The mini-program card uses the shop logo as its thumbnail and the shop name as its
        // title. Its path carries the cached shop id, and the mini-program user name comes from
        // KeyConstants.WX_UserName_ID. It is sent to SHARE_MEDIA.WEIXIN with shareListener.
        UMImage thumb = new UMImage(this, fenxiang_touxiang);
        UMMin umMin = new UMMin("http://203.0.113.10:81/Mobile/ad/show/id/78/from/android");
        //网页链接
        umMin.setThumb(thumb); //缩略图
        umMin.setTitle(fenxiang_biaoti);        //标题
        umMin.setDescription("描述");//描述
        umMin.setPath("/shop/info?shopid=" + aCache.getAsString("dianpu_id"));//小程序进入的页面
        umMin.setUserName(KeyConstants.WX_UserName_ID);
        new ShareAction(this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
    }

    private void init_tu() {
        ToastUtil.show(getApplicationContext(), "别着急，正在分享");
        // Shares tupian_url as a network image to SHARE_MEDIA.WEIXIN_CIRCLE with text "hello" and
        // no callback. The second compressStyle assignment replaces the first, so QUALITY is the
        // one in effect.
        UMImage image = new UMImage(this, tupian_url);//网络图片
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
        image.compressFormat = Bitmap.CompressFormat.PNG;//用户分享透明背景的图片可以设置这种方式，但是qq好友，微信朋友圈，不支持透明背景图片，会变成黑色
        new ShareAction(this).withText("hello").withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
    }

    /**
     * Callback for the mini-program share. Every method is empty, so success, error and cancel
     * produce no feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    public void huoqu_guanzhu(String shaopid, final String panduan) {
        // Sends User.delFavShop when panduan is "0" and User.addFavShop when it is "1" for the
        // given shop id. A session is required, so callers must have a logged-in user. On code "0"
        // guanzhu_panduan takes the requested value and the menu is rebuilt with the new label.
        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getApplicationContext());
        String network = netWorkAndGpsUtil.isOpenNetWork();
        if (network != null) {
            Map<String, String> params = new HashMap<String, String>();
            if ("0".equals(panduan)) {
                params.put("method", "User.delFavShop");
            } else if ("1".equals(panduan)) {
                params.put("method", "User.addFavShop");
            }
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("shopId", shaopid);//店铺id
            final OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(Dianpu_MainActivity.this, params, KeyConstants.str_common_url, "店铺-关注" + panduan);
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String T) {
                    Log.e("lhw", "店铺-关注: re==" + T);
                    try {
                        Log.e("lhw", "店铺-关注: re==" + T);
                        JSONObject obj = new JSONObject(T);
                        final String code = obj.getString("code");
                        Log.e("lhw", "run: code=" + code);
                        if ("0".equals(code)) {
                            Log.e("lhw", "run: 店铺-关注");
                            if ("0".equals(panduan)) {
                                guanzhu_panduan = "0";
                            } else if ("1".equals(panduan)) {
                                guanzhu_panduan = "1";
                            }
                            // Reopening the menu shows the changed follow label straight away.
                            init_yyoushangjiao();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return T;
                }
            });

        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    private void init_dadianhua() {
        // 先检测有没有权限
        Log.e("lhw", "onClick: 电话" + SHOUJIHAO);
        // An empty number means the detail has not loaded yet, so nothing is dialed.
        if ("".equals(SHOUJIHAO)) {
            ToastUtil.show(getApplicationContext(), "请稍等！");
        } else {
            int hasCallPhonePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE);
            // Without CALL_PHONE, a user who refused before is sent to this app's system settings
            // page, and otherwise the permission is requested with code
            // MY_PERMISSIONS_REQUEST_CALL_PHONE. Only an already granted permission leads to the
            // dialer.
            if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) { // 如果没有拨打电话权限
                // 先检测是否拒绝过该权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CALL_PHONE)) { // 上一次用户拒绝了该权限申请
                    ToastUtil.show(getApplicationContext(), "请授权");
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE); // 申请该权限
                }
            } else { // 有权限了
                // 用intent启动拨打电话
                Log.e("lhw", "onClick:正在拨打" + SHOUJIHAO);
                // ACTION_DIAL opens the dialer with tel: followed by the number filled in; the
                // user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + SHOUJIHAO);
                intent.setData(data);
                startActivity(intent);
            }
        }
    }

    /**
     * Request code for the phone permission, kept apart from the 123 used by the share permission
     * request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * 底部购物车
     */

    private void init_dibu_gouwuche() {
        // Loads this shop's cart lines through User.getCartListByShopId. The session is required,
        // so onClick calls this only for logged-in users. Each response rebuilds
        // data_dibu_gouwuche and opens a new popup.
        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getApplicationContext());
        String network = netWorkAndGpsUtil.isOpenNetWork();
        if (network != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "User.getCartListByShopId");
            params.put("shopId", aCache.getAsString("dianpu_id"));
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            final OkHttp<dianpu_gouwuche_list_vo> okHttp = new OkHttp();
            okHttp.okgohttp_(getApplicationContext(), params, KeyConstants.str_common_url, dianpu_gouwuche_list_vo.class, "店铺-购物车");
            okHttp.callBack(new Cc<dianpu_gouwuche_list_vo>() {
                @Override
                public void CallBack(dianpu_gouwuche_list_vo T) {
                    data_dibu_gouwuche = new ArrayList<>();
                    data_dibu_gouwuche.clear();
                    for (int i = 0; i < T.getData().getList().size(); i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        // Cart rows keep gouwuche_zi as the name, gouwuche_jiage as the price,
                        // gouwuche_shuliag as the quantity, gouwuche_id as the cart line id and
                        // gouwuche_goodeid as the goods id. The quantity must be stored as an
                        // Integer because the adapter casts it.
                        map.put("gouwuche_zi", T.getData().getList().get(i).getGoods_name());
                        map.put("gouwuche_jiage", T.getData().getList().get(i).getGoods_price());
                        map.put("gouwuche_shuliag", T.getData().getList().get(i).getNumber());
                        map.put("gouwuche_id", T.getData().getList().get(i).getId());
                        map.put("gouwuche_goodeid", T.getData().getList().get(i).getGoods_id());
                        data_dibu_gouwuche.add(map);
                    }
                    from_dibu = gouwuche_Fragment.Location.BOTTOM.ordinal();
                    initPopupWindow_dibu();
                }

            });

        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    /***
     * 底部购物车列表
     */
    protected void initPopupWindow_dibu() {
        // The clear entry empties the whole cart for this shop through huoqu_qingkong.
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.shangpin_dibu_gouwuche_list, null);
        TextView qingkong = (TextView) popupWindowView.findViewById(R.id.list_dingdan_youhuijuan);
        qingkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huoqu_qingkong();
            }
        });
        // The popup is 20 px narrower than the screen and a quarter of its height. For example, a
        // 1080 by 1920 screen gives 1060 by 480.
        popupWindow_dibu = new PopupWindow(popupWindowView, getResources().getDisplayMetrics().widthPixels - 20, getResources().getDisplayMetrics().heightPixels / 4, true);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        popupWindow_dibu.setBackgroundDrawable(dw);

        // The offsets come from dobu_beijing's layout params: the x offset is their width and the
        // y offset is their height plus 40.
        popupWindow_dibu.showAtLocation(getLayoutInflater().inflate(R.layout.activity_dianpu__main, null),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, dobu_beijing.getLayoutParams().width, dobu_beijing.getLayoutParams().height + 40);
        backgroundAlpha(0.5f);//此句是为了使屏幕变暗
        popupWindow_dibu.setOnDismissListener(new Dianpu_MainActivity.popupDismissListener());
        //布局点击
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        ListView listView = (ListView) popupWindowView.findViewById(R.id.listView_di_gouwuche);
        adapter_dibu_gouwuche = new Dianpu_MainActivity.MyAdapter_dibu_gouwuche();
        listView.setAdapter(adapter_dibu_gouwuche);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    //清空购物车
    public void huoqu_qingkong() {
        // Sends User.cleToCart for the cached shop. On code "0" the popup closes and init_shuju
        // reloads the detail, which resets the bottom bar and every goods quantity from the
        // server.
        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getApplicationContext());
        String network = netWorkAndGpsUtil.isOpenNetWork();
        if (network != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "User.cleToCart");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("shopId", aCache.getAsString("dianpu_id"));
            final OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(Dianpu_MainActivity.this, params, KeyConstants.str_common_url, "清空回收站");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String T) {
                    Log.e("lhw", "CallBackObject: re==" + T);
                    try {
                        Log.e("lhw", "CallBackObject: re==" + T);
                        JSONObject obj = new JSONObject(T);
                        final String code = obj.getString("code");
                        Log.e("lhw", "run: code=" + code);
                        if ("0".equals(code)) {
                            popupWindow_dibu.dismiss();
                            init_shuju();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return T;
                }
            });

        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    /**
     * Binds data_dibu_gouwuche rows into the bottom cart popup. Its plus and minus buttons change
     * the quantity locally first and then send the new value to the server.
     */
    class MyAdapter_dibu_gouwuche extends BaseAdapter {
        @Override
        public int getCount() {
            return data_dibu_gouwuche.size();
        }

        @Override
        public Object getItem(int position) {
            return data_dibu_gouwuche.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final HashMap<String, Object> map = data_dibu_gouwuche.get(position);
            if (convertView == null) {
                convertView = getLayoutInflater()
                        .inflate(R.layout.list_shangpin_gouwuche__list, null);
            }

            TextView sdcsdcs = (TextView) convertView.findViewById(R.id.tan_gouwuche_mingzi);
            sdcsdcs.setText(map.get("gouwuche_zi").toString());
            TextView danjia = (TextView) convertView.findViewById(R.id.ia_gouwu_jiage);
            danjia.setText("¥" + Double_String.init_zh(map.get("gouwuche_jiage").toString()));
            TextView shuliang = (TextView) convertView.findViewById(R.id.ia_gouwu_shu);
            shuliang.setText(map.get("gouwuche_shuliag").toString());
            ImageView jia = (ImageView) convertView.findViewById(R.id.id_gouwu_jia);
            jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new count is written into the row right after the request is sent,
                    // without waiting for the response. The response then notifies this adapter
                    // and updates the totals. For example, a quantity of 2 sends 3 with mode 购物车.
                    int count = (Integer) data_dibu_gouwuche.get(position).get("gouwuche_shuliag");
                    count = count + 1;
                    String jiage = map.get("gouwuche_jiage").toString();
                    huoqu_xiugai_gouwuche(map.get("gouwuche_goodeid").toString(), count, Double.parseDouble(jiage), 1, "购物车");
                    HashMap<String, Object> map = data_dibu_gouwuche.get(position);
                    map.put("gouwuche_shuliag", count);
                    data_dibu_gouwuche.set(position, map);
                }
            });
            ImageView jian = (ImageView) convertView.findViewById(R.id.id_gouwu_jian);
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrementing to 0 removes the row locally and deletes the goods from the
                    // cart; any other result sends the lower quantity. For example, 1 becomes 0,
                    // which deletes, while 3 becomes 2, which updates.
                    int count = (Integer) data_dibu_gouwuche.get(position).get("gouwuche_shuliag");
                    count = count - 1;
                    HashMap<String, Object> map = data_dibu_gouwuche.get(position);
                    map.put("gouwuche_shuliag", count);
                    data_dibu_gouwuche.set(position, map);
                    if (count == 0) {
                        data_dibu_gouwuche.remove(position);
                        String jiage = map.get("gouwuche_jiage").toString();
                        Log.e("lhw", map.get("gouwuche_goodeid").toString() + "onClick: 购物车=" + map.get("gouwuche_id").toString());
                        huoqu_shanchu(map.get("gouwuche_goodeid").toString(), map.get("gouwuche_id").toString(), Double.parseDouble(jiage), "购物车");
                    } else {
                        String jiage = map.get("gouwuche_jiage").toString();
                        huoqu_xiugai_gouwuche(map.get("gouwuche_goodeid").toString(), count, Double.parseDouble(jiage), 0, "购物车");
                    }
                }
            });
            return convertView;
        }
    }


    /**
     * Single-value enum nested in this activity; the popup code reads gouwuche_Fragment.Location
     * instead.
     */
    public enum Location {
        BOTTOM,
    }

    /**
     * 推荐商品横向列表
     */
    public class GridViewAdapter extends BaseAdapter {
        ArrayList<HashMap<String, Object>> data;
        Context context;

        public GridViewAdapter(Context _context, ArrayList<HashMap<String, Object>> _data) {
            data = _data;
            context = _context;
        }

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
        public View getView(int position, View convertView, ViewGroup parent) {
            final HashMap<String, Object> map = data.get(position);
            convertView = LayoutInflater.from(context).inflate(R.layout.list_dianpu_heng_list, null);
            TextView jiage = (TextView) convertView.findViewById(R.id.img_liat_jine);
            // hengxiang_shuju holds the sell price and is formatted with a ¥ prefix through
            // Double_String.init_zh.
            jiage.setText("¥" + Double_String.init_zh(map.get("hengxiang_shuju").toString()));

            TextView mingzi = (TextView) convertView.findViewById(R.id.img_list_mingzi);
            mingzi.setText(map.get("hengxiang_mingzi").toString());

            ImageView tu = (ImageView) convertView.findViewById(R.id.img_list_item);
            Glide.with(getApplicationContext())
                    .load(map.get("hengxiang_tu").toString())
                    .bitmapTransform(new CropTransformation(getApplicationContext()))
                    .into(tu);

            tu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods detail screen receives its input through ACache: shangpin_qubie
                    // "1" and shangpin_ID are set before it starts.
                    aCache.put("shangpin_qubie", "1");
                    aCache.put("shangpin_ID", map.get("hengxiang_id").toString());
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                    startActivity(intent);
                }
            });
            ImageView jiahao = (ImageView) convertView.findViewById(R.id.dianpu_tianjia_shangpin_tuijian1);
            jiahao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HawkUtil.getInstance().getUserMessage() == null) {
                        Intent intent = new Intent();
                        intent.setClass(Dianpu_MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Passing -1 makes huoqu_xiugai_gouwuche send number 1 without a type, so
                        // the price field must hold a Double for the unboxing cast. Guests are
                        // sent to login instead.
                        huoqu_xiugai_gouwuche(map.get("hengxiang_id").toString(), -1, (double) map.get("hengxiang_shuju"), 1, "界面");
                    }
                }
            });
            return convertView;
        }
    }

    private void setData() {
        setGridView();
    }

    /**
     * 推荐商品横向排列，每项固定宽度
     */
    private void setGridView() {
        // Lays out one row with one column per item. Each column is 95 dp wide and the grid is 99
        // dp per item. For example, 3 items at density 2 give a 594 px grid and 190 px columns,
        // leaving 8 px of gap per item; an empty list gives a zero-width grid.
        int size = data.size();
        int length = 95;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * 99 * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
        GridViewAdapter adapter = new GridViewAdapter(getApplicationContext(), data);
        gridView.setAdapter(adapter);
    }

    /**
     * 类别数据列表
     */

    public void huoqu_liebiao() {
        // A new category adapter is set on both category lists, so a later notifyDataSetChanged
        // refreshes both.
        adapter_zhonglei = new MesAdapter_zhonglei();
        list_zhonglei.setAdapter(adapter_zhonglei);
        list_zhonglei.setOnTouchListener(new View.OnTouchListener() {
            //解决scrollview嵌套listview的滑动冲突
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false after blocking the parent's intercept lets the ListView handle
                // the gesture itself.
                list_zhonglei.getParent().requestDisallowInterceptTouchEvent(true);
                return false;

            }
        });

        list_zhonglei_yincang.setAdapter(adapter_zhonglei);

    }

    /**
     * 商品列表数据
     */

    public void huoqu_liebiao_dianpu() {
        // Sets the goods adapter, sizes list_zhonglei to show every category, and then requests
        // page 2 with no sort and the current category.
        adapter_shangpin = new MesAdapter_shangpin();
        list_shangpin.setAdapter(adapter_shangpin);
        setListViewHeightBasedOnChildren(list_zhonglei);

        page = 2;
        init_shaixuan("", "");
    }

    /**
     * Renders each category row, red on white when highlighted and grey otherwise.
     */
    class MesAdapter_zhonglei extends BaseAdapter {

        @Override
        public int getCount() {
            return data_zhonglei.size();
        }

        @Override
        public Object getItem(int i) {
            return data_zhonglei.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            final HashMap<String, Object> map = data_zhonglei.get(i);
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_dianpu_zhonglei_lhw,
                        null);
            }
            RelativeLayout buju = (RelativeLayout) convertView.findViewById(R.id.dianpu_zhonglei_list_wenzi);
            TextView zhonglei = (TextView) convertView.findViewById(R.id.dianpu_zhonglei_zi);
            zhonglei.setText(map.get("zhonglei_ming").toString());
            if ("1".equals(map.get("zhonglei_qubie").toString())) {
                zhonglei.setTextColor(Color.parseColor("#ff3d3e"));
                buju.setBackgroundColor(Color.parseColor("#ffffff"));
            } else if ("0".equals(map.get("zhonglei_qubie").toString())) {
                zhonglei.setTextColor(Color.parseColor("#646464"));
                buju.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }

            buju.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a category marks only the rows with that id, refreshes both lists
                    // and reloads page 1 without sort params. shaixuan_paixu and shaixuan_daxiao
                    // keep their previous values, which later paging broadcasts still send.
                    leibie_id = map.get("zhonglei_id").toString();
                    for (int i = 0; i < data_zhonglei.size(); i++) {
                        HashMap<String, Object> map_er = data_zhonglei.get(i);
                        if (leibie_id.equals(map_er.get("zhonglei_id").toString())) {
                            map_er.put("zhonglei_qubie", "1");
                        } else {
                            map_er.put("zhonglei_qubie", "0");
                        }
                        data_zhonglei.set(i, map_er);
                    }
                    adapter_zhonglei.notifyDataSetChanged();
                    page = 1;
                    init_shaixuan("", "");
                }
            });
            return convertView;
        }
    }

    /**
     * Binds goods rows with image, sold-out overlay, monthly sales, price and a cart count
     * stepper.
     */
    class MesAdapter_shangpin extends BaseAdapter {


        @Override
        public int getCount() {
            return data_shangpin.size();
        }

        @Override
        public Object getItem(int i) {
            return data_shangpin.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            final HashMap<String, Object> map = data_shangpin.get(position);
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_dianpu_shangpin_lhw,
                        null);
            }

            RelativeLayout dianpu_shangpin_list_lhw = (RelativeLayout) convertView.findViewById(R.id.dianpu_shangpin_list_lhw);
            dianpu_shangpin_list_lhw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aCache.put("shangpin_qubie", "1");
                    aCache.put("shangpin_ID", map.get("shangpin_id").toString());
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                    startActivity(intent);
                }
            });
            ImageView dianpu_shangpin_xianshi_tu = (ImageView) convertView.findViewById(R.id.dianpu_shangpin_xianshi_tu);
            ImageView dianpu_shangpin_xianshi_tu_fugai = (ImageView) convertView.findViewById(R.id.dianpu_shangpin_xianshi_tu_fugai);
            Glide.with(getApplicationContext())
                    .load(map.get("shangpin_url").toString())
                    .bitmapTransform(new CropSquareTransformation(getApplicationContext()))
                    .into(dianpu_shangpin_xianshi_tu);
            // shangpin_shouqin "0" shows the sold-out overlay on top of the image and "1" hides
            // it.
            if ("1".equals(map.get("shangpin_shouqin").toString())) {
                dianpu_shangpin_xianshi_tu_fugai.setVisibility(View.GONE);
            } else if ("0".equals(map.get("shangpin_shouqin").toString())) {
                dianpu_shangpin_xianshi_tu_fugai.setVisibility(View.VISIBLE);
            }


            TextView mingzi = (TextView) convertView.findViewById(R.id.shangpiun_mingzi);
            mingzi.setText(map.get("shangpin_ming").toString());
            TextView yuexiao = (TextView) convertView.findViewById(R.id.shangpin_yuexiao);
            yuexiao.setText("月销：" + map.get("shangpin_yuexiao").toString() + "笔");
            TextView jiage = (TextView) convertView.findViewById(R.id.shangpin_jiage);
            jiage.setText("¥" + Double_String.init_zh(map.get("shangpin_jine").toString()));
            // The count is read once at bind time and captured by the plus handler, so a tap sends
            // the count shown when the row was last bound plus one.
            final int jia_shu = (Integer) map.get("shangpin_shuliang");
            ImageView shangpin_jia_tu = (ImageView) convertView.findViewById(R.id.shangpin_jia_tu);
            final TextView shu = (TextView) convertView.findViewById(R.id.ia_gouwu_shu);
            final ImageView shangpin_jian_tu = (ImageView) convertView.findViewById(R.id.id_gouwu_jian);
            // A count of 0 hides both the number and the minus button, so only the plus shows.
            if (jia_shu == 0) {
                shu.setVisibility(View.GONE);
                shangpin_jian_tu.setVisibility(View.GONE);
            } else {
                shu.setText("" + jia_shu);
                shu.setVisibility(View.VISIBLE);
                shangpin_jian_tu.setVisibility(View.VISIBLE);
            }
            shangpin_jia_tu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HawkUtil.getInstance().getUserMessage() == null) {
                        Intent intent = new Intent();
                        intent.setClass(Dianpu_MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Log.e("lhw", "onClick: 购物车" + map.get("shangpin_gouwuche_id").toString());
                        int a = jia_shu + 1;
                        String jiage = map.get("shangpin_jine").toString();
                        huoqu_xiugai_gouwuche(map.get("shangpin_id").toString(), a, Double.parseDouble(jiage), 1, "界面");
                    }
                }
            });
            // The minus handler reads the current count from data_shangpin instead of the captured
            // one. Reaching 0 deletes the goods; any other value sends the lower count. For
            // example, 2 sends 1, and 1 calls huoqu_shanchu with the row's shangpin_gouwuche_id,
            // which is "" in every row built here.
            shangpin_jian_tu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jia_shu == 0) {
                        shu.setVisibility(View.GONE);
                        shangpin_jian_tu.setVisibility(View.GONE);
                    }
                    int jian = (int) data_shangpin.get(position).get("shangpin_shuliang");
                    jian = jian - 1;
                    if (jian == 0) {
                        Log.e("lhw", "onClick: 购物车" + map.get("shangpin_gouwuche_id").toString());
                        String jiage = map.get("shangpin_jine").toString();
                        huoqu_shanchu(map.get("shangpin_id").toString(), map.get("shangpin_gouwuche_id").toString(), Double.parseDouble(jiage), "界面");
                    } else {
                        String jiage = map.get("shangpin_jine").toString();
                        huoqu_xiugai_gouwuche(map.get("shangpin_id").toString(), jian, Double.parseDouble(jiage), 0, "界面");
                    }

                }
            });
            return convertView;
        }
    }


    /**
     * list_view 高度适应----展示数据
     *
     * @param listView
     */

    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the height is left as it is.
        if (listAdapter == null) {
            return;
        }
        // Makes a ListView as tall as all its rows, so it does not scroll inside the outer scroll
        // view. Each row is measured with unspecified size, the heights are summed, and the gaps
        // between rows are added. For example, 5 rows of 48 px with a 1 px divider give 240 + 4 =
        // 244 px.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            Log.e("lhw", "每次计算完的高度" + totalHeight + "每一行--" + listItem.getMeasuredHeight());
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There are count minus one gaps between count rows.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        Log.e("lhw", "最终列表的高度" + totalHeight + "--" + listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    //针对指定列表数据-----最粗暴方法
    public void setListViewHeightBasedOnChildren(ListView listView, int shuliang) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Sets the height to the first row's measured height times shuliang; dividers are not
        // counted.
        if (listAdapter == null) {
            return;
        }
        // Row 0 must exist. init_shaixuan, the only caller, calls this only after it has appended
        // rows, so data_shangpin is not empty then. For example, 120 px times 20 rows gives 2400
        // px.
        View listItem = listAdapter.getView(0, null, listView);
        listItem.measure(0, 0); // 计算子项View 的宽高
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = listItem.getMeasuredHeight() * shuliang;
        listView.setLayoutParams(params);
    }


    /**
     * Static hook that only logs; no state of the activity is touched.
     */
    public static void init_di() {
        Log.e("lhw", "init_di: 滑动到底部了");
    }

    /**
     * 加载界面
     */
    private void init_jiazai() {

        // Builds the loading dialog once and reuses it, setting the same style before each show.
        if (loadingDialog == null) {
            loadingDialog = new ZLoadingDialog(this);
        }
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Current sort key and direction. They are null until the first sort tap, then
     * month_sale_number or sell_price with desc or asc, and paging broadcasts pass them back to
     * init_shaixuan.
     */
    private String shaixuan_paixu, shaixuan_daxiao;

    /**
     * 店铺详情的商品列表
     *
     * @param duocan
     */
    private void init_shaixuan(String duocan, String tiaojian) {
        // Requests a page of this shop's goods through User.getShopGoodsList, using the current
        // page, the current category and 10 goods per page. Page 1 replaces the goods rows and any
        // later page appends to them. The session is optional.
        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getApplicationContext());
        String network = netWorkAndGpsUtil.isOpenNetWork();
        if (network != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "User.getShopGoodsList");

            params.put("shopId", aCache.getAsString("dianpu_id"));
            //shopId， cateId， number (单页数量)， page (页码）， sortKey (排序字段)， sortVal (desc降序，asc升序）
            params.put("cateId", leibie_id);
            params.put("number", "10");
            params.put("page", page + "");
            // Sort params are sent only when the key is not ""; the initial load and category taps
            // pass "" to get the server's default order.
            if (!"".equals(duocan)) {
                params.put("sortKey", duocan);
                params.put("sortVal", tiaojian);
            }
            if (HawkUtil.getInstance().getUserMessage() != null) {
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            }
            // The page is captured at request time because page can change before the response
            // arrives, and the response has to decide replace or append by the page it actually
            // asked for.
            final int qingqiu_page = page;
            final OkHttp<dianpu_shaixuan_list_vo> okHttp = new OkHttp();
            okHttp.okgohttp_(Dianpu_MainActivity.this, params, KeyConstants.str_common_url, dianpu_shaixuan_list_vo.class, "分类显示");
            okHttp.callBack(new Cc<dianpu_shaixuan_list_vo>() {
                @Override
                public void CallBack(dianpu_shaixuan_list_vo T) {

                    if (qingqiu_page == 1) {
                        data_shangpin.clear();
                    }
                    for (int i = 0; i < T.getData().size(); i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("shangpin_shuliang", T.getData().get(i).getCartInfo().getNumber());
                        map.put("shangpin_ming", T.getData().get(i).getTitle());
                        map.put("shangpin_url", T.getData().get(i).getThumb_url());
                        map.put("shangpin_yuexiao", T.getData().get(i).getMonth_sale_number());
                        map.put("shangpin_jine", T.getData().get(i).getSell_price());
                        map.put("shangpin_id", T.getData().get(i).getId());
                        map.put("shangpin_gouwuche_id", "");
                        // Stock arrives as a string in this response and is parsed with
                        // Integer.parseInt. Above 0 is in stock; 0 or less shows the sold-out
                        // overlay.
                        int u = Integer.parseInt(T.getData().get(i).getStock());
                        Log.e("lhw", "CallBack: ------" + u);
                        if (u > 0) {
                            Log.e("lhw", "CallBack: 11111" + u);
                            map.put("shangpin_shouqin", "1");
                        } else {
                            Log.e("lhw", "CallBack: 00000" + u);
                            map.put("shangpin_shouqin", "0");
                        }
                        data_shangpin.add(map);
                    }
                    // An empty page leaves the adapter and the list height untouched. A non-empty
                    // one refreshes the list and resizes it to the new row count.
                    if (T.getData().size() == 0) {
                    } else {
                        adapter_shangpin.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(list_shangpin, data_shangpin.size());
                    }
                }

            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }


    /**
     * 改变购物车列表
     *
     * @param goods_id
     */
    private void init_zhuangtai_jia(String goods_id) {
        // Adds one to shangpin_shuliang on every goods row whose id matches and then refreshes the
        // goods list; init_zhuangtai_jian subtracts one the same way.
        for (int i = 0; i < data_shangpin.size(); i++) {
            HashMap<String, Object> map = data_shangpin.get(i);
            if (goods_id.equals(map.get("shangpin_id").toString())) {
                int count = (Integer) data_shangpin.get(i).get("shangpin_shuliang");
                map.put("shangpin_shuliang", count + 1);
            }
            data_shangpin.set(i, map);
        }
        adapter_shangpin.notifyDataSetChanged();
    }

    private void init_zhuangtai_jian(String goods_id) {
        for (int i = 0; i < data_shangpin.size(); i++) {
            HashMap<String, Object> map = data_shangpin.get(i);
            if (goods_id.equals(map.get("shangpin_id").toString())) {
                int count = (Integer) data_shangpin.get(i).get("shangpin_shuliang");
                map.put("shangpin_shuliang", count - 1);
            }
            data_shangpin.set(i, map);
        }
        adapter_shangpin.notifyDataSetChanged();
    }

    /**
     * 改变购物车列表的数据
     */
    public void huoqu_xiugai_gouwuche(final String goodsid, int liang, final double jine, int bend, final String panduan) {
        // Sends a cart quantity for one goods item through User.addToCart. liang -1 sends number 1
        // with no type, and any other value sends that number with type 1. On code "0" it applies
        // data.number to the matching goods rows and data.total to the bottom bar. The session is
        // read without a null check, so callers must have a logged-in user.
        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getApplicationContext());
        String network = netWorkAndGpsUtil.isOpenNetWork();
        if (network != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "User.addToCart");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId", goodsid);
            params.put("totalShow", "1");
            if (liang == -1) {
                params.put("number", "1");
            } else {
                params.put("number", liang + "");
                params.put("type", "1");
            }
            final OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(Dianpu_MainActivity.this, params, KeyConstants.str_common_url, "添加修改购物车-数量");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String T) {
                    try {
                        Log.e("lhw", "CallBackObject: re==" + T);
                        JSONObject obj = new JSONObject(T);
                        final String code = obj.getString("code");
                        Log.e("lhw", "run: code=" + code);
                        if ("0".equals(code)) {
                            Log.e("lhw", "run: code=" + code);
                            String lianjie = obj.getString("data");
                            // The response's data object carries number, the new quantity for the
                            // goods, and total, an object with shopTotalSelectedGoodsNumber and
                            // shopTotalSelectedMoney for the whole shop cart.
                            JSONObject shuju = new JSONObject(lianjie);
                            String total = shuju.getString("total");
                            JSONObject shuju_xianshi = new JSONObject(total);

                            // panduan 购物车 refreshes the cart popup, whose row was already changed
                            // locally, while 界面 writes the server quantity into the goods rows.
                            if ("购物车".equals(panduan)) {
                                adapter_dibu_gouwuche.notifyDataSetChanged();

                            } else if ("界面".equals(panduan)) {
                                for (int i = 0; i < data_shangpin.size(); i++) {
                                    HashMap<String, Object> map = data_shangpin.get(i);
                                    if (goodsid.equals(map.get("shangpin_id").toString())) {
                                        map.put("shangpin_shuliang", shuju.getInt("number"));
                                        data_shangpin.set(i, map);
                                    }
                                }
                                adapter_shangpin.notifyDataSetChanged();
                            }
                            // The goods rows are updated for both sources, so a change made in the
                            // cart popup also shows in the goods list behind it.
                            for (int i = 0; i < data_shangpin.size(); i++) {
                                HashMap<String, Object> map = data_shangpin.get(i);
                                if (goodsid.equals(map.get("shangpin_id").toString())) {
                                    map.put("shangpin_shuliang", shuju.getInt("number"));
                                    data_shangpin.set(i, map);
                                }
                            }
                            adapter_shangpin.notifyDataSetChanged();
                            int sh = shuju_xianshi.getInt("shopTotalSelectedGoodsNumber");
                            // A zero total switches the bar to the empty state with the stored
                            // minimum order. The money and the reached flag are left as they were.
                            if (sh == 0) {
                                //总数量是0
                                gouwuche_kong = "0";//购物车空
                                gouwuche_morenxianshi.setVisibility(View.VISIBLE);
                                gouwuche_morenxianshi.setText("暂未选购商品（" + Double_String.init_zh(gouwuche_qisong) + "元起送）");
                                douwuche_youshuju.setVisibility(View.GONE);
                                zongshuliang.setVisibility(View.GONE);
                                zong_shuliang = 0;
                                tijiao_dingdan_anniu.setBackgroundResource(R.color.dianpu_car_gray);
                                dibu_tan.setImageResource(R.mipmap.diapu_douwuche_tu_2);
                            } else {
                                zong_shuliang = sh;
                                gouwuche_zonggong = shuju_xianshi.getDouble("shopTotalSelectedMoney");
                                dianpu_dibu_gongjine.setText("共¥" + Double_String.init_zh(shuju_xianshi.getString("shopTotalSelectedMoney")));
                                zongshuliang.setText("" + sh);
                                gouwuche_kong = "1";
                                gouwuche_morenxianshi.setVisibility(View.GONE);
                                douwuche_youshuju.setVisibility(View.VISIBLE);
                                zongshuliang.setVisibility(View.VISIBLE);
                                // Same threshold rule as in init_shuju. For example, a total of 35
                                // against a minimum of 30 gives 5, so the button turns active and
                                // youxiajiao_ becomes "1".
                                double k = gouwuche_zonggong - gouwuche_qisong;
                                Log.e("lhw", "CallBackObject: 底部显示金额" + k);
                                if (k >= 0) {//满起送
                                    dianpu_dibu_peisong.setText("已满起送价");
                                    youxiajiao_ = "1";
                                    tijiao_dingdan_anniu.setBackgroundResource(R.color.dianpu_car_hot);
                                    dibu_tan.setImageResource(R.mipmap.dianpu_car_rad);
                                } else {
                                    dianpu_dibu_peisong.setText("还差" + Double_String.init_zh(Math.abs(k)) + "元，起送");
                                    tijiao_dingdan_anniu.setBackgroundResource(R.color.dianpu_car_gray);
                                    youxiajiao_ = "0";
                                    dibu_tan.setImageResource(R.mipmap.diapu_douwuche_tu_2);
                                }
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return T;
                }
            });

        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }

    }

    /**
     * 底部点击的商品删除
     */

    public void huoqu_shanchu(final String shang_id, String gouwuche, final double jine, final String panduan) {
        // Removes one goods item from the cart through User.delToCart for the cached shop. The
        // gouwuche argument is only logged. On code "0" it clears the matching quantities in the
        // lists the caller came from and rebuilds the bottom bar from the returned totals. A
        // session is required.
        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getApplicationContext());
        String network = netWorkAndGpsUtil.isOpenNetWork();
        if (network != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "User.delToCart");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId", shang_id);
            params.put("shopId", aCache.getAsString("dianpu_id"));
            Log.e("lhw", "1- " + shang_id + "--购物车" + gouwuche);
            final OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(Dianpu_MainActivity.this, params, KeyConstants.str_common_url, "删除购物车商品");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String T) {
                    try {
                        Log.e("lhw", "CallBackObject: re==" + T);
                        JSONObject obj = new JSONObject(T);
                        final String code = obj.getString("code");
                        Log.e("lhw", "run: code=" + code);
                        if ("0".equals(code)) {
                            String lianjie = obj.getString("data");
                            if ("购物车".equals(panduan)) {
                                // From the cart popup the row has already been removed locally, so
                                // an empty list here means the last line was deleted and the popup
                                // is closed.
                                if (data_dibu_gouwuche.size() == 0) {
                                    popupWindow_dibu.dismiss();
                                }
                                for (int j = 0; j < data_dibu_gouwuche.size(); j++) {
                                    HashMap<String, Object> hashMap = data_dibu_gouwuche.get(j);
                                    if (shang_id.equals(hashMap.get("gouwuche_goodeid").toString())) {
                                        data_dibu_gouwuche.remove(j);
                                    }
                                }
                                adapter_dibu_gouwuche.notifyDataSetChanged();
                                // The goods list behind the popup has the deleted item's quantity
                                // set to 0 so its stepper hides on the next bind.
                                if (data_shangpin.size() != 0) {
                                    for (int k = 0; k < data_shangpin.size(); k++) {
                                        HashMap<String, Object> map = data_shangpin.get(k);
                                        if (shang_id.equals(map.get("shangpin_id").toString())) {
                                            map.put("shangpin_shuliang", 0);
                                        }
                                    }
                                    adapter_shangpin.notifyDataSetChanged();
                                }
                            } else if ("界面".equals(panduan)) {
                                if (data_shangpin.size() == 0) {

                                } else {
                                    for (int k = 0; k < data_shangpin.size(); k++) {
                                        HashMap<String, Object> map = data_shangpin.get(k);
                                        if (shang_id.equals(map.get("shangpin_id").toString())) {
                                            map.put("shangpin_shuliang", 0);
                                        }
                                    }
                                    adapter_shangpin.notifyDataSetChanged();
                                }
                            }
                            // An empty JSON array or object as data means the shop cart is now
                            // empty, so the money, count and flag are reset and the bar shows the
                            // empty state.
                            if ("[]".equals(lianjie) || "{}".equals(lianjie)) {
                                zong_shuliang = 0;
                                gouwuche_zonggong = 0.0;
                                gouwuche_kong = "0";//购物车空
                                gouwuche_morenxianshi.setVisibility(View.VISIBLE);
                                gouwuche_morenxianshi.setText("暂未选购商品（" + Double_String.init_zh(gouwuche_qisong) + "元起送）");
                                douwuche_youshuju.setVisibility(View.GONE);
                                zongshuliang.setVisibility(View.GONE);
                                tijiao_dingdan_anniu.setBackgroundResource(R.color.dianpu_car_gray);
                                dibu_tan.setImageResource(R.mipmap.diapu_douwuche_tu_2);
                            } else {
                                // Otherwise data is read as totals. A non-zero count rebuilds the
                                // money row and applies the threshold rule, and zero shows the
                                // empty state.
                                JSONObject shuju = new JSONObject(lianjie);
                                int a = shuju.getInt("shopTotalSelectedGoodsNumber");
                                if (a != 0) {
                                    zong_shuliang = a;
                                    gouwuche_zonggong = shuju.getDouble("shopTotalSelectedMoney");
                                    dianpu_dibu_gongjine.setText("共¥" + Double_String.init_zh(shuju.getString("shopTotalSelectedMoney")));
                                    zongshuliang.setText("" + a);
                                    gouwuche_kong = "1";
                                    gouwuche_morenxianshi.setVisibility(View.GONE);
                                    douwuche_youshuju.setVisibility(View.VISIBLE);
                                    zongshuliang.setVisibility(View.VISIBLE);
                                    double k = gouwuche_zonggong - gouwuche_qisong;
                                    Log.e("lhw", "CallBackObject: 底部显示金额" + k);
                                    if (k >= 0) {//满起送
                                        dianpu_dibu_peisong.setText("已满起送价");
                                        youxiajiao_ = "1";
                                        tijiao_dingdan_anniu.setBackgroundResource(R.color.dianpu_car_hot);
                                        dibu_tan.setImageResource(R.mipmap.dianpu_car_rad);
                                    } else {
                                        dianpu_dibu_peisong.setText("还差" + Double_String.init_zh(Math.abs(k)) + "元，起送");
                                        tijiao_dingdan_anniu.setBackgroundResource(R.color.dianpu_car_gray);
                                        youxiajiao_ = "0";
                                        dibu_tan.setImageResource(R.mipmap.diapu_douwuche_tu_2);
                                    }
                                } else if (a == 0) {
                                    //总数量是0
                                    gouwuche_kong = "0";//购物车空
                                    gouwuche_morenxianshi.setVisibility(View.VISIBLE);
                                    gouwuche_morenxianshi.setText("暂未选购商品（" + Double_String.init_zh(gouwuche_qisong) + "元起送）");
                                    douwuche_youshuju.setVisibility(View.GONE);
                                    zongshuliang.setVisibility(View.GONE);
                                    zong_shuliang = 0;
                                    tijiao_dingdan_anniu.setBackgroundResource(R.color.dianpu_car_gray);
                                    dibu_tan.setImageResource(R.mipmap.diapu_douwuche_tu_2);
                                }
                            }


                        } else if ("10000000".equals(code)) {

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return T;
                }
            });

        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }

    }

    @Override
    protected void onDestroy() {
        getApplicationContext().unregisterReceiver(bReceiver);
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The hardware back key on key-down stores the same refresh flag as the back button,
        // finishes, and consumes the event so the default back handling does not run.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            aCache.put("shouye_shouye_shuaxin", "1");
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
