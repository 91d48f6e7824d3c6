/*
 * Shows one product's detail screen in one of two modes, chosen by the "shangpin_qubie" value in
 * the shared ACache: "1" for an ordinary product and "2" for a timed flash-sale product, with the
 * product id read from "shangpin_ID". onStart reads both values, sets which views are visible, and
 * sends a request whose callback parses the response with Gson into shuju_putong or shuju and
 * fills the views from it. Later taps read those parsed responses and the mode string m_p_panduan
 * to choose between cart, favourite, coupon, share, shop and order actions. For flash-sale items,
 * init_ms computes a countdown from Unix-second start and end times, and a broadcast with action
 * "lhw_lhw_kaishi" can re-run it once type is "1". Most requests share one shape: check the
 * network through NetWorkAndGpsUtil, build a params map with a "method" key, post it to
 * KeyConstants.str_common_url, and treat a "code" of "0" as success.
 */
package com.example.txjfc.UI.Shouye.xiangqing.shangpin;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.txjfc.MainActivity;
import com.example.txjfc.Main_Fragment.gouwuche_Fragment;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.vipcard.RegisterCardsVipActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.VO.dianpu_youhuijuan_list_vo;
import com.example.txjfc.UI.Shouye.VO.miaosha_xiangqing_vo;
import com.example.txjfc.UI.Shouye.VO.putong_shangpin_xiangqing_vo;
import com.example.txjfc.UI.Shouye.miaosha.miaosha_dingdan.Miaosha_dingdan_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.fenxiang_tan.Tan_fenxiangActivity;
import com.example.txjfc.UI.Shouye.xiangqing.pinma.PinmaActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.daijishi_utils.SnapUpCountDownTimerView;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.jindutiao_utils.ProgressButton;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.lunbo_utils.ColorPointHintView;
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
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class Shangpin_xiangqing_MainActivity extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
    private String URL;
    /**
     * Shared key-value cache used in both directions: onStart reads the mode and product id from
     * it, and several actions write keys such as "dianpu_id", "yipinma", "pinglun_tu" and the
     * address keys before opening the next screen.
     */
    private ACache aCache;
    /**
     * Countdown view; init_ms loads it through setTime and init_daojishi starts it.
     */
    private SnapUpCountDownTimerView daojishi;
    /**
     * Progress button that shows the share of flash-sale stock already taken; ProgressTask
     * animates it and init_jindutiao chooses whether that task runs at all.
     */
    private ProgressButton jindutiao;
    private RelativeLayout miaosha_tiao, jinetiao, shangpin_gouruche_ru, xiangqing_liu, shoucang;
    private TextView ms_jiage, ms_yuanjia, ms_yiqiang, ms_xiangou, biaoti, tijiao, youhui, kucun, gong_yuexiao,
            shoucang_zi, zhuce_huiyuan, dianpu_ming;
    private ImageView shoucang_tu, dianpu_touxiang;
    private RelativeLayout jinru_shangpin;
    private RollPagerView mRollViewPager;
    /**
     * Carousel rows keyed "url_lunbo_tu". Both detail callbacks clear and refill it before calling
     * showAdevertisement, and TestNormalAdapter reads it for the page count, each page's image and
     * the joined URL list passed on tap.
     */
    private ArrayList<HashMap<String, Object>> data_lunbo;
    /**
     * Review image rows keyed "url_tu", rebuilt from the first flash-sale review just before
     * init_pinglun_tu binds them; null until then.
     */
    private ArrayList<HashMap<String, Object>> data_tu;
    /**
     * Overwritten in onStart from the cache; a value other than "1" or "2" matches neither branch
     * there, so no views are toggled and no detail request is sent.
     */
    private String m_p_panduan = "0";//分辨是秒杀商品还是普通商品
    static Shangpin_xiangqing_MainActivity instance;
    private RelativeLayout fanhui;
    /**
     * Parsed flash-sale detail; null until huoqu_shuju gets code "0". init_ms and the flash-sale
     * branch of onClick read it, so both depend on that response having arrived.
     */
    private miaosha_xiangqing_vo shuju;
    /**
     * Parsed ordinary-product detail from huoqu_shuju_putong; the shop-entry tap reads its
     * shop_id, so that tap needs this response first.
     */
    private putong_shangpin_xiangqing_vo shuju_putong;
    /**
     * The coupon popup currently built by initPopupWindow; each call replaces it, and the close
     * button and a successful coupon claim dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Coupon rows for the popup list, one map per coupon, replaced by a new list on each coupon
     * response; MyAdapter_youhuijuan reads this field on every call.
     */
    private ArrayList<HashMap<String, Object>> data_youhui;
    private RelativeLayout youhuijuan_lingqu;
    /**
     * Sent as "id", "goodsId" or "skillId" in the requests, and appended to the mini-program path
     * when sharing.
     */
    private String xiangqing_ID = "";//上一个页面传进来的ID
    private TextView xiangqing_pingjia_quanbu, pl_neirong, pl_shu, pl_ming,
            yuanjia, huiyuanjia, xiangqing_zi, huiyuanjia_tishi,
            huiyuanka_zhuce, ganen, id_miaopsha_er, diapu_mingzi_zhu;
    private RelativeLayout xiangqing_wu, xiangqing_buju, pinglun_yincang,
            youhui_buju, miaoshoxiangqin;
    private ImageView pl_touxiang;
    private RelativeLayout xiangpin_yipinma;
    /**
     * Built in huoqu_shuju_putong by joining the security image URLs with commas, for example
     * ["a", "b", "c"] gives "a,b,c"; empty until a response reports a security image.
     */
    private String yipinma_String = "";//防伪验证码
    private WebView webview;
    public enum Location { BOTTOM;}// 枚举控制显示出现方向
    private String ms_kaishi = "";// 秒杀的状态
    /**
     * ms_ks and ms_js are copied from the flash-sale response only for status "5" or "10", and
     * init_ms parses both with Integer.parseInt, so they must be decimal seconds that fit in an
     * int.
     */
    private String ms_ks = "";// 秒杀开始时间戳
    private String ms_js = "";// 秒杀结束时间戳
    /**
     * Set to "1" for statuses "5" and "10" and to "0" for "20" in huoqu_shuju. While it stays "0",
     * including before any detail has arrived and ms_ks is still empty, the receiver does not call
     * init_ms.
     */
    private String type="0";// 1 表示收到广播时重新计算秒杀倒计时，0 则不再处理
    private MyAdapter_youhuijuan adapter_youhuijuan;// 优惠券PopupWindow的适配
    private RelativeLayout fenxiang_tu;
    /**
     * Null until the ordinary detail loads, so a logged-in tap on the favourite views before then,
     * or in flash-sale mode, matches neither branch in onClick and does nothing.
     */
    private String shoucang_panduan;// 0表示未收藏,1表示收藏了
    private RecyclerView xiangqing_lingjuan_zhi;
    /**
     * Thumbnail URL for the mini-program share, taken from the first image of whichever detail
     * response arrived last.
     */
    private String fenxiang_touxiang;// 分享缩略图
    /**
     * Share menu rebuilt by updatehead each time a QR link arrives; itemsOnClick dismisses it
     * before acting.
     */
    private Tan_fenxiangActivity menuWindow;
    /**
     * QR image URL set in the huoqu_lianjie callback just before the share menu opens; init_tu
     * shares this image.
     */
    private String tupian_url="";// 图片二维码url
    private String fenxiang_biaoti="";//分享标题
    // 为弹出菜单item设置监听器
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            menuWindow.dismiss();//使其消失
            switch (v.getId()) {
                case R.id.fenxiang_er:
                    init_tu();
                    break;
                case R.id.fenxiang_yi:
                    init_chengxu();
                    break;
                default:
                    break;
            }
        }
    };
    private int from  = 0;//显示位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangpin_xiangqing__main);
        MyApplication.addActivity(this);
        iFilter = new IntentFilter();
        iFilter.addAction("lhw_lhw_kaishi");
        iFilter.setPriority(100);
        bReceiver = new myBroadCast();
        getApplicationContext().registerReceiver(bReceiver, iFilter);
        // init only finds views and attaches listeners; loading data is left to onStart so it runs
        // again each time the screen comes back into view.
        this.init();
    }
    BroadcastReceiver bReceiver;
    IntentFilter iFilter;

    @Override
    protected void onDestroy() {
        // Unregistering from a context the receiver was not registered on throws
        // IllegalArgumentException, which is why this matches the application context used in
        // onCreate.
        getApplicationContext().unregisterReceiver(bReceiver);
        super.onDestroy();
    }

    /**
     * Re-runs the countdown setup when a broadcast carries "miaoshashijian" equal to "1" and the
     * loaded flash-sale status has set type to "1"; any other extra value, a missing extra, or
     * type "0" is ignored.
     */
    class myBroadCast extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Log.i("lhw", "广播==秒杀时间==" + intent.getStringExtra("miaoshashijian"));
                String str_boo=intent.getStringExtra("miaoshashijian");
                Log.e("lhw", "onReceive: 广播调用数据" );
                // Both tests call equals on the literal "1", so a null extra or a null type
                // returns false instead of throwing.
                if ("1".equals(str_boo)&&"1".equals(type)) {
                    init_ms();
                }

            }
        }
    }

    /**
     * Decides from the device clock whether the flash sale has begun, then sets ms_kaishi, the
     * button text and background, and the countdown. Times are Unix seconds, hence the division of
     * currentTimeMillis by 1000. The test is strictly greater, so at exactly the start second the
     * sale still counts as not started and the countdown is set to 0 days, 0 h, 0 min, 0 s with
     * mode "2". The started branch passes mode "1" to setTime.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void init_ms() {// 秒杀时间转换
        long xianzai =System.currentTimeMillis()/1000;
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric string, so this
        // needs ms_ks and ms_js copied from a loaded flash-sale response first.
        int kaishi= Integer.parseInt(ms_ks);
        int qina=Integer.parseInt(ms_js);
        Log.e("lhw", "现在："+xianzai+"--开始："+kaishi+"--结束："+qina);
        if (xianzai>kaishi) {
            ms_kaishi="1";//已开始
            tijiao.setText("立即抢购");
            tijiao.setBackground(getResources().getDrawable(R.drawable.xiangqing_tijiao_bai));
            // Splits the seconds left until the end. For example, 93784 s gives h=26, m=3, s=4.
            // Because h is at least 24, the timer is set to 1 day, 2 h, 3 min, 4 s. setTime is
            // called only up to the end time, but the timer is started either way.
            int h = (int) ((qina - xianzai) / 3600);
            int m = (int) ((qina - xianzai) % 3600 / 60);
            int s = (int) ((qina - xianzai) % 3600 % 60);
            Log.e("lhw", "已开始: " + h / 24 + "天" + h % 24 + "时" + m + "分"+s+"秒");
            if (h>=24){
                daojishi.setTime(h / 24, h % 24, m, s,"1");
            }else if (h<24&&qina-xianzai>=0){
                daojishi.setTime(0, h, m,s,"1");
            }
            init_daojishi();
        }else{
            ms_kaishi="0";//未开始
            // Reads shuju, so the flash-sale detail must already be parsed; the server's start
            // time text is placed in front of the fixed suffix.
            tijiao.setText(shuju.getData().getStartTimeText()+"准时开始");
            tijiao.setBackground(getResources().getDrawable(R.drawable.xiangqing_tijiao_bai_hui));
            // Counts down to the start instead of the end. Example: the start is 90061 s away,
            // giving h=25, m=1, s=1, so setTime(1, 1, 1, 1, "2"). In this branch kaishi is at
            // least xianzai, so h cannot be negative.
            int h = (int) ((kaishi - xianzai)/3600);
            int m = (int) ((kaishi - xianzai) % 3600 / 60);
            int s = (int) ((kaishi - xianzai) % 3600 % 60);
            Log.e("lhw", "未开始: " + h / 24 + "天" + h % 24 + "时" + m + "分"+s+"秒");
            if (h>=24){
                daojishi.setTime(h / 24, h % 24,m, s,"2");
            }else if (h<24&&h>=0){
                daojishi.setTime(0, h,m,s,"2");
            }
            init_daojishi();
        }
    }

    /**
     * Looks up each view once and routes taps to onClick. Several fields share one view id:
     * xiangqing_wu and youhuijuan_lingqu, ganen and youhui, zhuce_huiyuan and huiyuanka_zhuce, so
     * changing the visibility or text of one changes the other too.
     */
    private void init() {
        aCache = ACache.get(this.getApplicationContext());
        fanhui = (RelativeLayout) findViewById(R.id.shangpin_fanhui);
        webview = (WebView) findViewById(R.id.xiangqing_web);
        ganen = (TextView) findViewById(R.id.xiangqing_ganen);
        // Paint.setFlags replaces the whole flag set, so these two views draw with underline as
        // their only paint flag.
        ganen.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        zhuce_huiyuan = (TextView) findViewById(R.id.xiangqing_zhuce_huiyuan);
        zhuce_huiyuan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        xiangqing_pingjia_quanbu = (TextView) findViewById(R.id.xiangqing_pingjia_quanbu);
        data_youhui = new ArrayList<>();
        data_lunbo = new ArrayList<>();
        xiangqing_wu = (RelativeLayout) findViewById(R.id.xiangqing_wu);
        daojishi = (SnapUpCountDownTimerView) findViewById(R.id.time_start_end_reback);
        jindutiao = (ProgressButton) findViewById(R.id.progress_btn);
        miaosha_tiao = (RelativeLayout) findViewById(R.id.xiangqing_yi_);
        tijiao = (TextView) findViewById(R.id.xiangqing_tijiao);
        jinetiao = (RelativeLayout) findViewById(R.id.xiangqing_san);
        shoucang_tu = (ImageView) findViewById(R.id.xiangqing_shoucang_tu);
        shoucang_zi = (TextView) findViewById(R.id.xiangqing_shoucang_zi);
        shangpin_gouruche_ru = (RelativeLayout) findViewById(R.id.shangpin_gouruche_ru);
        youshangjiao_shuliangxianshi = (TextView) findViewById(R.id.gouwuche_zongliang);
        xiangqing_liu = (RelativeLayout) findViewById(R.id.xiangqing_liu);
        shoucang = (RelativeLayout) findViewById(R.id.shoucang_panduanxianshi);
        xiangpin_yipinma = (RelativeLayout) findViewById(R.id.xiangpin_yipinma);
        ms_jiage = (TextView) findViewById(R.id.skill_price_detial);
        ms_yuanjia = (TextView) findViewById(R.id.goods_pice_detial22222);
        ms_yiqiang = (TextView) findViewById(R.id.had_bying_num_skill_detial);
        ms_xiangou = (TextView) findViewById(R.id.had_bying_num_skill_detial_xiangou);
        biaoti = (TextView) findViewById(R.id.xiangqing_mingzi);
        youhui = (TextView) findViewById(R.id.xiangqing_ganen);
        kucun = (TextView) findViewById(R.id.xiangqing_kucun);
        gong_yuexiao =
                (TextView) findViewById(R.id.xiangqing_yuexiao);
        dianpu_ming = (TextView) findViewById(R.id.xiangqing_shangdianming);
        dianpu_touxiang = (ImageView) findViewById(R.id.xiangqing_shangdian_tou);
        xiangqing_buju = (RelativeLayout) findViewById(R.id.xiangqing_jiu);
        xiangqing_zi = (TextView) findViewById(R.id.xiangqing_xiangqing_text);
        youhuijuan_lingqu = (RelativeLayout) findViewById(R.id.xiangqing_wu);
        pinglun_yincang = (RelativeLayout) findViewById(R.id.pinglunxianshi_buju);
        pl_shu = (TextView) findViewById(R.id.xiangqing_shangpinpingjie_tiao);
        pl_ming = (TextView) findViewById(R.id.xiangqingpingjia_mingzi);
        pl_neirong = (TextView) findViewById(R.id.xiangqing_pingjie_xinxi);
        pl_touxiang = (ImageView) findViewById(R.id.xiangqing_pingjia_touxiang);
        youhui_buju = (RelativeLayout) findViewById(R.id.xiangqing_er);
        xiangqing_lingjuan_zhi = (RecyclerView) findViewById(R.id.xiangqing_lingjuan_zhi);
        yuanjia = (TextView) findViewById(R.id.xiangqing_jiege_er);
        huiyuanjia = (TextView) findViewById(R.id.xiangqing_huiyuan_er);
        huiyuanjia_tishi = (TextView) findViewById(R.id.xiangqing_huiyuan_yi);
        huiyuanka_zhuce = (TextView) findViewById(R.id.xiangqing_zhuce_huiyuan);
        fenxiang_tu = (RelativeLayout) findViewById(R.id.fenxiang_zongbuju);
        diapu_mingzi_zhu= (TextView) findViewById(R.id.diapu_mingzi_zhu);
        jinru_shangpin= (RelativeLayout) findViewById(R.id.xiangqing_liu_l);

        miaoshoxiangqin= (RelativeLayout) findViewById(R.id.miaoshoxiangqin);
        id_miaopsha_er= (TextView) findViewById(R.id.id_miaopsha_er);

        // onClick tells these views apart by identity with ==, so a view registered here does
        // nothing unless it has a matching branch there.
        fanhui.setOnClickListener(this);
        xiangqing_pingjia_quanbu.setOnClickListener(this);
        xiangqing_wu.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        shoucang_tu.setOnClickListener(this);
        shoucang_zi.setOnClickListener(this);
        fenxiang_tu.setOnClickListener(this);
        huiyuanka_zhuce.setOnClickListener(this);
        shangpin_gouruche_ru.setOnClickListener(this);
        shoucang.setOnClickListener(this);
        jinru_shangpin.setOnClickListener(this);
        xiangpin_yipinma.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        aCache = ACache.get(this.getApplicationContext());
        Log.e("lhw", "init: ----lalallala" + aCache.getAsString("shangpin_qubie"));
        m_p_panduan = aCache.getAsString("shangpin_qubie");
        xiangqing_ID = aCache.getAsString("shangpin_ID");
        Log.e("lhw", "init: 详情--ID" + xiangqing_ID);
        // 请求数据
        if ("1".equals(m_p_panduan)) {
            tijiao.setText("加入购物车");
            jinetiao.setVisibility(View.VISIBLE);
            miaosha_tiao.setVisibility(View.GONE);
            shangpin_gouruche_ru.setVisibility(View.VISIBLE);
            shoucang_tu.setVisibility(View.VISIBLE);
            shoucang_zi.setVisibility(View.VISIBLE);
            youhuijuan_lingqu.setVisibility(View.VISIBLE);
            xiangpin_yipinma.setVisibility(View.VISIBLE);
            huoqu_shuju_putong();//获取普通商品的详情
            // Logged-out users get no cart-count request; the badge is hidden instead.
            if (HawkUtil.getInstance().getUserMessage() == null) {
                youshangjiao_shuliangxianshi.setVisibility(View.GONE);
            } else {
                huoqu_youshangjiao();// 获取右上角的的购物车数量
            }
        } else if ("2".equals(m_p_panduan)) {
            tijiao.setText("立即抢购");
            jinetiao.setVisibility(View.GONE);
            miaosha_tiao.setVisibility(View.VISIBLE);
            shangpin_gouruche_ru.setVisibility(View.GONE);
            // INVISIBLE keeps the space of the favourite icon and text in the layout, unlike GONE,
            // which the other hidden views in this branch use.
            shoucang_tu.setVisibility(View.INVISIBLE);
            shoucang_zi.setVisibility(View.INVISIBLE);
            xiangqing_buju.setVisibility(View.GONE);// 秒杀商品此布局为空
            xiangqing_zi.setVisibility(View.GONE);// 秒杀商品此布局为空
            youhuijuan_lingqu.setVisibility(View.GONE);
            xiangpin_yipinma.setVisibility(View.GONE);// 秒杀 一品码
            huoqu_shuju();// 获取秒杀商品详情
        }
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        if (v == fanhui) {
            this.finish();
        } else if (v == xiangqing_pingjia_quanbu) {
            Intent intent = new Intent();
            intent.setClass(this, shangpin_pingjia_Activity.class);
            startActivity(intent);
        } else if (v == xiangqing_wu) {// 显示优惠卷
            init_youhuijuan();
        } else if (v == tijiao) {
            if (HawkUtil.getInstance().getUserMessage() == null) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            } else if ("1".equals(m_p_panduan)) {
                huoqu_tianjia();// 加入购物车
            } else if ("2".equals(m_p_panduan)) {
                // ms_kaishi is set only by init_ms; while it is still empty, before the flash-sale
                // detail arrives or for a status other than "5" or "10", neither branch runs and
                // the tap does nothing.
                if ("0".equals(ms_kaishi)){
                    ToastUtil.show(this.getApplicationContext(), "秒杀活动还未开始");
                }else if ("1".equals(ms_kaishi)) {
                    // 判断完状态-再判断时间
                    long xianzai =System.currentTimeMillis()/1000;
                    // Checks again at tap time, since the countdown may have run out after
                    // init_ms: the item counts as gone when the received count has reached the
                    // total, or when the end second is already past. Example: end 1000 and now
                    // 1001 give -1, so the gone toast shows.
                    int qina=Integer.parseInt(shuju.getData().getEndTime());
                    if (shuju.getData().getReceiveNumber()>=shuju.getData().getTotalNumber()||(qina-xianzai)<0){
                        ToastUtil.show(this.getApplicationContext(), "抱歉该商品已被抢光");
                    }else {
                        // 立即抢购
                        aCache.put("queren_dizhi_yi", "");
                        aCache.put("queren_dizhi_er", "");
                        aCache.put("queren_dizhi_ID", "");
                        aCache.put("miaosha_kuaidi", "1");
                        Intent intent = new Intent();
                        intent.setClass(this, Miaosha_dingdan_MainActivity.class);
                        startActivity(intent);
                    }
                }
            }
        } else if (v==shoucang||v==shoucang_tu||v==shoucang_zi) { // 点击收藏
            if (HawkUtil.getInstance().getUserMessage() == null) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
            }else if ("0".equals(shoucang_panduan)) { // 点击添加
                huoqu_shoucang("添加");
            } else if ("1".equals(shoucang_panduan)) { // 点击删除
                huoqu_shoucang("删除");
            }
        }else if (v==fenxiang_tu) { // 点击分享
            Log.e("lhw", "分享连接== "+tupian_url);
            // The QR link is fetched again on every tap, and the share menu opens only when that
            // request returns code "0".
            huoqu_lianjie();// 获取图片二维码连接
        }else if (v==huiyuanka_zhuce) { // 点击注册会员卡
            if (HawkUtil.getInstance().getUserMessage() == null) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
            }else {
                Intent intent=new Intent();
                // The shop id comes from the shared "dianpu_id" key, which the shop-entry branch
                // of this method also writes.
                intent.putExtra("shop_id",aCache.getAsString("dianpu_id"));
                intent.setClass(this.getApplicationContext(),RegisterCardsVipActivity.class);
                startActivity(intent);
            }
        }else if (v==shangpin_gouruche_ru) { // 点击进入购物车
            if (HawkUtil.getInstance().getUserMessage() == null) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
            }else{
                // Opening the cart sets "shouye_shouye" in the cache, calls MyApplication.exit_er,
                // finishes the MainActivity held in MainActivity.kaiguan and this screen, and then
                // starts a new MainActivity.
                aCache.put("shouye_shouye", "购物车");
                MyApplication.exit_er();
                MainActivity.kaiguan.finish();
                this.finish();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        }else if (v==jinru_shangpin) { // 点击进入店铺
            // Acts only in ordinary mode, because the shop id comes from shuju_putong, which must
            // already be loaded.
            if ("1".equals(m_p_panduan)) {
                aCache.put("dianpu_id",shuju_putong.getData().getShop_id());
                Intent intent=new Intent(getApplicationContext(), Dianpu_MainActivity.class);
                startActivity(intent);
            }
        }else if (v==xiangpin_yipinma) { // 点击防伪一品码
            // Hands the comma-joined security image URLs to PinmaActivity through the "yipinma"
            // key; the string stays empty until the ordinary detail reports a security image.
            aCache.put("yipinma",yipinma_String);
            Intent intent = new Intent();
            intent.setClass(this, PinmaActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Asks the server for a share QR image for this product, with type "storeGoods" or
     * "storeSkill" by mode. On code "0" it stores data.qrImg in tupian_url and opens the share
     * menu, so the image share uses the link from this request. Any other code shows a toast and
     * opens no menu; a JSONException is only printed.
     */
    public void huoqu_lianjie(){
        String ff = new NetWorkAndGpsUtil(this.getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            // 获取分享页面二维码图片
            params.put("method", "Base.getXcxShareImg");
            params.put("id",xiangqing_ID);
            if ("1".equals(m_p_panduan)){
                params.put("type", "storeGoods");
                Log.e("lhw", "普通商品!!!");
            }else if ("2".equals(m_p_panduan)){
                params.put("type", "storeSkill");
                Log.e("lhw", "秒杀商品!!!");
            }

            OkHttp okHttp_er = new OkHttp();
                okHttp_er.okgohttpObject2(this, params, KeyConstants.str_common_url, "获取分享链接");
                okHttp_er.callBackObject(new CcObject<String>() {
                    @Override
                    public String CallBackObject(String result) {
                        Log.e("lhw", "分享信息 re==" + result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("code");
                            if ("0".equals(code)) {
                                // getString on a nested object returns its JSON text, which is
                                // parsed a second time to reach qrImg.
                                String data = obj.getString("data");
                                String qrImg = new JSONObject(data).getString("qrImg");
                                Log.e("lhw", "分享连接 " + qrImg);
                                tupian_url = qrImg;// 图片连接
                                updatehead();
                            }else {
                                ToastUtil.show(Shangpin_xiangqing_MainActivity.this.getApplicationContext(), "分享信息正在加工请稍候");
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
     * Builds a new share menu around itemsOnClick on each call and shows it at the bottom centre
     * of the root view with id shangpinxiangqingjiemian.
     */
    private void updatehead() {
        menuWindow = new Tan_fenxiangActivity(this, itemsOnClick);
        menuWindow.showAtLocation((View) findViewById(R.id.shangpinxiangqingjiemian),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Shares a mini-program card to the WEIXIN platform through the share SDK: thumbnail from
     * fenxiang_touxiang, title from fenxiang_biaoti, and a path chosen by mode with the product id
     * appended, for example mode "1" and id "42" give "/goods/goods?goodsid=42".
     * requestPermissions is asynchronous, so sharing starts straight after asking without waiting
     * for the answer. shareListener reports the outcome.
     */
    private void init_chengxu() {// 点击分享程序通道
        ToastUtil.show(this.getApplicationContext(), "别着急，正在分享");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
                    Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
        UMImage thumb =  new UMImage(this, fenxiang_touxiang);// 缩略图
        UMMin umMin = new UMMin("http://203.0.113.10:81/Mobile/ad/show/id/78/from/android");// 兼容低版本的网页链接
        umMin.setThumb(thumb);// 缩略图
        umMin.setTitle(fenxiang_biaoti);// 分享主title
        umMin.setDescription("描述");// 分享描述
        // In a mode other than "1" or "2" no path is set on the card.
        if ("1".equals(m_p_panduan)){
            umMin.setPath("/goods/goods?goodsid=" + xiangqing_ID);
        }else if ("2".equals(m_p_panduan)){
            umMin.setPath("/skill/goods?goodsid=" + xiangqing_ID);
        }
        // Mini-program account name comes from KeyConstants.
        umMin.setUserName(KeyConstants.WX_UserName_ID);
        new ShareAction(this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shares the QR image at tupian_url to WEIXIN_CIRCLE with no callback listener, so this path
     * shows no result toast. The second compressStyle assignment overrides the first, leaving
     * QUALITY compression, and the image is encoded as PNG.
     */
    private void init_tu() {// 点击进行 图片 分享
        Log.e("lhw", "init_tu: "+tupian_url);
        ToastUtil.show(this.getApplicationContext(), "别着急，正在分享");
        UMImage image = new UMImage(this, tupian_url);//网络图片
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长度巨大的图
        image.compressFormat =  Bitmap.CompressFormat.PNG;
        ShareAction shareAction = new ShareAction(Shangpin_xiangqing_MainActivity.this)
                .withText("hello")//分享内容
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareAction.share();
    }

    /**
     * Shares a fixed web link with a fixed title to WEIXIN_CIRCLE; it takes nothing from the
     * loaded product.
     */
    private void init_lianjie() {// 点击进行 链接 分享
        ToastUtil.show(this.getApplicationContext(), "别着急，正在分享");
        UMWeb web = new UMWeb("http://203.0.113.20:82/imgs/201809-10-09wpfgfeec839a71484b330546ec06a8d68ac3c.jpg");
        web.setTitle("该吃药了");//标题
        new ShareAction(Shangpin_xiangqing_MainActivity.this).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
    }

    /**
     * Feedback for the UMMin share started with this listener.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {}
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(Shangpin_xiangqing_MainActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // getMessage can return null, which string concatenation prints as the text "null".
            Toast.makeText(Shangpin_xiangqing_MainActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(Shangpin_xiangqing_MainActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Top-corner cart-count badge; hidden for logged-out users and whenever the server returns
     * "0".
     */
    private TextView youshangjiao_shuliangxianshi;

    /**
     * Fetches the cart item count and shows it on the badge. data is compared as a string, so only
     * the exact text "0" hides the badge and any other text, such as "12", is shown as it is. A
     * non-zero code leaves the badge as it was.
     */
    public void huoqu_youshangjiao() {
        String ff = new NetWorkAndGpsUtil(this.getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            // 获取右上角总数量
            params.put("method", "User.getCartGoodsNumber");
            // onStart calls this only for a logged-in user, and huoqu_tianjia only after a
            // successful add, so the session is sent on both paths.
            if (HawkUtil.getInstance().getUserMessage() != null) {
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            }
            OkHttp okHttp_er = new OkHttp();
            okHttp_er.okgohttpObject(this, params, KeyConstants.str_common_url, "获取购物车总数量");
            okHttp_er.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", "获取购物车总数量: re==" + result);
                    try {
                        Log.e("lhw", "获取购物车总数量: re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("lhw", "获取购物车总数量: code=" + code + "-=-" + obj.getString("data"));
                        if ("0".equals(code)) {
                            String  data=obj.getString("data");
                            if (!"0".equals(data)){
                                youshangjiao_shuliangxianshi.setVisibility(View.VISIBLE);
                                youshangjiao_shuliangxianshi.setText(data);
                            }else {
                                youshangjiao_shuliangxianshi.setVisibility(View.GONE);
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

    /**
     * Adds one unit of this product to the cart. On code "0" it refreshes the badge through
     * huoqu_youshangjiao and shows a success toast; any other code shows the failure toast.
     * onClick calls this only for a logged-in user in ordinary mode.
     */
    public void huoqu_tianjia() {
        String ff = new NetWorkAndGpsUtil(this.getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            // 获取普通商品添加购物车的
            params.put("method", "User.addToCart");
            params.put("goodsId", xiangqing_ID);
            if (HawkUtil.getInstance().getUserMessage() != null) {
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            }
            params.put("number", "1");
            OkHttp okHttp_er = new OkHttp();
            okHttp_er.okgohttpObject(this, params, KeyConstants.str_common_url, "普通商品添加购物车");
            okHttp_er.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", "普通商品添加购物车: re==" + result);
                    try {
                        Log.e("lhw", "普通商品添加购物车: re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("lhw", "普通商品添加购物车: code=" + code + "-=-" + obj.getString("data"));
                        if ("0".equals(code)) {
                            huoqu_youshangjiao();// 重新获取右上角购物车数量
                            ToastUtil.show(Shangpin_xiangqing_MainActivity.this.getApplicationContext(), "已加入购物车");
                        } else {
                            ToastUtil.show(Shangpin_xiangqing_MainActivity.this.getApplicationContext(), "添加购物车失败");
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
     * Loads an ordinary product and fills the screen in one callback, in order: security images,
     * favourite state, carousel, title, description, prices, stock and monthly sales, coupon
     * labels, service tags, shop, first review and extra text. Only JSONException is caught, so
     * any other exception in one step stops the steps after it.
     */
    public void huoqu_shuju_putong() {
        String ff = new NetWorkAndGpsUtil(this.getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            // 获取普通商品详情
            params.put("method", "User.getShopGoodsInfo");
            params.put("id", xiangqing_ID);
            if (HawkUtil.getInstance().getUserMessage() != null) {
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            }
            OkHttp okHttp_er = new OkHttp();
            okHttp_er.okgohttpObject(this, params, KeyConstants.str_common_url, "普通商品详情");
            okHttp_er.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", "CallBackObject: re==" + result);
                    try {
                        Log.e("lhw", "CallBackObject: re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("lhw", "run: code=" + code + "-=-" + obj.getString("data"));
                        if ("0".equals(code)){
                            Gson gson_er=new Gson();
                            shuju_putong=gson_er.fromJson(result, putong_shangpin_xiangqing_vo.class);
                            // The security row shows only when security_img is non-empty; the URLs
                            // to join then come from the separate security_img_url list.
                            if ("".equals(shuju_putong.getData().getSecurity_img())){
                                xiangpin_yipinma.setVisibility(View.GONE);
                            }else {
                                xiangpin_yipinma.setVisibility(View.VISIBLE);
                                // 拼接防伪图片地址，逗号分隔
                                String a="";
                                // The last URL gets no trailing comma; for example ["a", "b"]
                                // becomes "a,b", and an empty list leaves an empty string.
                                for (int i=0;i<shuju_putong.getData().getSecurity_img_url().size();i++){
                                    if (i==shuju_putong.getData().getSecurity_img_url().size()-1){
                                        a=a+shuju_putong.getData().getSecurity_img_url().get(i);
                                    }else {
                                        a=a+shuju_putong.getData().getSecurity_img_url().get(i)+",";
                                    }
                                }
                                yipinma_String=a;
                            }
                            // isFav 0 and 1 set the state and icon; any other value leaves
                            // shoucang_panduan and the icon unchanged.
                            if (shuju_putong.getData().getIsFav()==0){// 判断是否收藏过
                                shoucang_panduan="0";
                                shoucang_tu.setBackgroundResource(R.mipmap.like_detail);
                                shoucang_zi.setText("收藏");
                            }else if (shuju_putong.getData().getIsFav()==1){
                                shoucang_panduan="1";
                                shoucang_tu.setBackgroundResource(R.mipmap.likefill_detail);
                                shoucang_zi.setText("已收藏");
                            }
                            // Concatenating with "" turns a null thumbnail URL into the text
                            // "null".
                            fenxiang_touxiang=shuju_putong.getData().getThumb_url()+"";//分享的图片
                            data_lunbo.clear();
                            // The loop runs once, so ordinary goods get a single carousel page
                            // from the thumbnail.
                            for (int i=0;i<1;i++){
                                HashMap<String ,Object> hashMap=new HashMap<>() ;
                                hashMap.put("url_lunbo_tu",shuju_putong.getData().getThumb_url());
                                data_lunbo.add(hashMap);
                            }
                            // Must follow the refill, because the new carousel adapter reads
                            // data_lunbo when it builds pages.
                            showAdevertisement();
                            fenxiang_biaoti=shuju_putong.getData().getTitle()+"";// 分享标题
                            biaoti.setText(shuju_putong.getData().getTitle());
                            diapu_mingzi_zhu.setText(shuju_putong.getData().getTitle());
                            if (shuju_putong.getData().getDescription().toString().length()==0){
                                Log.e("lhw", "CallBackObject:隐藏 --"+shuju_putong.getData().getDescription().toString().length());
                                youhui_buju.setVisibility(View.GONE);
                                youhui.setVisibility(View.GONE);
                            }else {
                                Log.e("lhw", "CallBackObject:显示 --"+shuju_putong.getData().getDescription().toString().length());
                                youhui_buju.setVisibility(View.VISIBLE);
                                youhui.setVisibility(View.VISIBLE);
                                youhui.setText(shuju_putong.getData().getDescription().toString());
                            }
                            // 正价
                            yuanjia.setText(Double_String.init_zh(shuju_putong.getData().getSell_price()));
                            // 会员价
                            huiyuanjia.setText("¥"+shuju_putong.getData().getCustomer_price());
                            huiyuanjia.setVisibility(View.VISIBLE);
                            huiyuanjia_tishi.setVisibility(View.VISIBLE);

                            // The visibility set in this block is followed by unconditional GONE
                            // calls a few lines below, so once the callback finishes the member
                            // label, member price and both registration links are hidden whatever
                            // the response says.
                            if (shuju_putong.getData().getIs_customer_discount().equals("1")){
                                huiyuanjia_tishi.setVisibility(View.VISIBLE);
                                huiyuanjia.setVisibility(View.VISIBLE);
                                zhuce_huiyuan.setVisibility(View.VISIBLE);
                                if (shuju_putong.getData().getIs_customer_card()==0){// 判断是否为会员卡用户
                                    huiyuanka_zhuce.setVisibility(View.VISIBLE);
                                }else if (shuju_putong.getData().getIs_customer_card()==1){
                                    huiyuanka_zhuce.setVisibility(View.GONE);
                                }
                            }else if (shuju_putong.getData().getIs_customer_discount().equals("0")){
                                huiyuanjia_tishi.setVisibility(View.GONE);
                                huiyuanjia.setVisibility(View.GONE);
                                zhuce_huiyuan.setVisibility(View.GONE);
                            }
                            // 隐藏会员价相关显示
                            huiyuanjia_tishi.setVisibility(View.GONE);
                            huiyuanjia.setVisibility(View.GONE);
                            zhuce_huiyuan.setVisibility(View.GONE);
                            huiyuanka_zhuce.setVisibility(View.GONE);
                            kucun.setText("库存" +shuju_putong.getData().getStock()+ shuju_putong.getData().getUnit());
                            gong_yuexiao.setText("月销"+shuju_putong.getData().getMonth_sale_number()+"笔");
                            // Shows at most two coupon labels in the horizontal strip: one or two
                            // coupons are all shown, more than two show the first two, and none
                            // hides the coupon row. Tapping any label opens the full list through
                            // init_youhuijuan.
                            if (shuju_putong.getData().getCoupons().size()==0){ // 没优惠劵
                                youhuijuan_lingqu.setVisibility(View.GONE);
                            }else if (shuju_putong.getData().getCoupons().size()==1||shuju_putong.getData().getCoupons().size()==2){ // 小于3个优惠劵
                                ArrayList<HashMap<String, Object>> data_shangpin_tuijian_yh = new ArrayList<HashMap<String, Object>>();
                                for (int sp = 0; sp < shuju_putong.getData().getCoupons().size(); sp++) {
                                    HashMap<String, Object> map_shangpin = new HashMap<String, Object>();
                                    map_shangpin.put("text",shuju_putong.getData().getCoupons().get(sp).getShowText());
                                    data_shangpin_tuijian_yh.add(map_shangpin);
                                }
                                LinearLayoutManager lm_yh = new LinearLayoutManager(getApplicationContext());
                                lm_yh.setOrientation(LinearLayoutManager.HORIZONTAL);
                                xiangqing_lingjuan_zhi.setLayoutManager(lm_yh);
                                xiangqing_lingjuan_zhi.setAdapter(new MyAdapter_hengxiang_yh(data_shangpin_tuijian_yh));
                            }else if (shuju_putong.getData().getCoupons().size()>2){  // 大于2个优惠劵
                                ArrayList<HashMap<String, Object>> data_shangpin_tuijian_yh = new ArrayList<HashMap<String, Object>>();
                                for (int sp = 0; sp < 2; sp++) {
                                    HashMap<String, Object> map_shangpin = new HashMap<String, Object>();
                                    map_shangpin.put("text",shuju_putong.getData().getCoupons().get(sp).getShowText());
                                    data_shangpin_tuijian_yh.add(map_shangpin);
                                }
                                LinearLayoutManager lm_yh = new LinearLayoutManager(getApplicationContext());
                                lm_yh.setOrientation(LinearLayoutManager.HORIZONTAL);
                                xiangqing_lingjuan_zhi.setLayoutManager(lm_yh);
                                xiangqing_lingjuan_zhi.setAdapter(new MyAdapter_hengxiang_yh(data_shangpin_tuijian_yh));
                            }
                            // 显示标签等信息
                            ArrayList<HashMap<String, Object>> data_shangpin_tuijian = new ArrayList<HashMap<String, Object>>();
                            // Each service entry becomes one chip with its name under the key
                            // "text".
                            for (int sp = 0; sp < shuju_putong.getData().getServer_text().size(); sp++) {
                                HashMap<String, Object> map_shangpin = new HashMap<String, Object>();
                                    map_shangpin.put("text",shuju_putong.getData().getServer_text().get(sp).getName());
                                data_shangpin_tuijian.add(map_shangpin);
                            }
                            ArrayList<HashMap<String, Object>> arrayListForEveryGridView = data_shangpin_tuijian;
                            LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
                            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                            // The same services RecyclerView is used in flash-sale mode, which
                            // fills it with a single tag.
                            RecyclerView mRecyclerView1 = (RecyclerView) findViewById(R.id.shangpin_xiangqing_fuwu_bujuxianshi);//服务
                            mRecyclerView1.setLayoutManager(lm);
                            mRecyclerView1.setAdapter(new MyAdapter_hengxiang(arrayListForEveryGridView));
                            // 显示商铺详情
                            dianpu_ming.setText(shuju_putong.getData().getShopInfo().getName());
                            Glide.with(Shangpin_xiangqing_MainActivity.this.getApplicationContext()).load(shuju_putong.getData().getShopInfo().getLogo())
                                    .bitmapTransform(new CropCircleTransformation(Shangpin_xiangqing_MainActivity.this.getApplicationContext()))
                                    .into(dianpu_touxiang);
                            // The comment count is compared as text: exactly "0" hides the review
                            // block and the view-all link; otherwise the count and the first
                            // review from getComment are shown.
                            if ("0".equals(shuju_putong.getData().getComment_num().toString())) { // 显示评价
                                pinglun_yincang.setVisibility(View.GONE);
                                pl_shu.setText("暂无评价");
                                xiangqing_pingjia_quanbu.setVisibility(View.GONE);
                            } else {
                                xiangqing_pingjia_quanbu.setVisibility(View.VISIBLE);
                                pinglun_yincang.setVisibility(View.VISIBLE);
                                pl_shu.setText("商品评价（" + shuju_putong.getData().getComment_num() + "）");
                                pl_ming.setText(shuju_putong.getData().getComment().getUser_name());
                                pl_neirong.setText(shuju_putong.getData().getComment().getContent());
                                Glide.with(Shangpin_xiangqing_MainActivity.this.getApplicationContext()).load(shuju_putong.getData().getComment().getUser_face())
                                        .bitmapTransform(new CropCircleTransformation(Shangpin_xiangqing_MainActivity.this.getApplicationContext()))
                                        .into(pl_touxiang);
                            }
                            // An empty content string hides the extra-text block; any other text
                            // is shown in xiangqing_zi.
                            if ("".equals(shuju_putong.getData().getContent().toString())) {// 显示商品附加文字信息
                                xiangqing_buju.setVisibility(View.GONE);
                                xiangqing_zi.setVisibility(View.GONE);
                            } else {
                                xiangqing_buju.setVisibility(View.VISIBLE);
                                xiangqing_zi.setVisibility(View.VISIBLE);
                                xiangqing_zi.setText(shuju_putong.getData().getContent());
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

    /**
     * Loads a flash-sale item by skillId without a session and fills the screen, then sets up the
     * countdown from the status and the progress bar from the percent. Any code other than "0"
     * shows a not-found toast and leaves the views as onStart set them.
     */
    public void huoqu_shuju() {
        String ff = new NetWorkAndGpsUtil(this.getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            // 获取秒杀商品详情
            params.put("method", "Skill.detail");
            params.put("skillId", xiangqing_ID);
            OkHttp okHttp_er = new OkHttp();
            okHttp_er.okgohttpObject(this, params, KeyConstants.str_common_url, "秒杀商品详情");
            okHttp_er.callBackObject(new CcObject<String>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", "CallBackObject: re==" + result);
                    try {
                        Log.e("lhw", "CallBackObject: re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        if ("0".equals(code)) {
                            Log.e("lhw", "run: code=" + code + "-=-" + obj.getString("data"));
                            Gson gson_er=new Gson();
                            shuju=gson_er.fromJson(result, miaosha_xiangqing_vo.class);
                            // Reads index 0 of the thumb list for the share thumbnail, so the list
                            // needs at least one entry; every entry then becomes a carousel page.
                            fenxiang_touxiang=shuju.getData().getThumb().get(0).toString();
                            Log.e("lhw", "miaosha : "+shuju.getData().getThumb().get(0).toString() );
                            Log.e("lhw", "CallBackObject: 评论"+shuju.getData().getDpList() );
                            data_lunbo.clear();
                            for (int i=0;i<shuju.getData().getThumb().size();i++){
                                HashMap<String ,Object> hashMap=new HashMap<>() ;
                                hashMap.put("url_lunbo_tu",shuju.getData().getThumb().get(i).toString());
                                data_lunbo.add(hashMap);
                            }
                            showAdevertisement();
                            ms_jiage.setText("¥"+Double_String.init_zh(shuju.getData().getSkillPrice()));// 秒杀价
                            ms_yuanjia.setText("¥"+Double_String.init_zh(shuju.getData().getGoodsPrice()));// 原价
                            // setPaintFlags replaces the existing flags with strike-through plus
                            // anti-aliasing on the original price.
                            ms_yuanjia.setPaintFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 加删除线
                            ms_yiqiang.setText("已抢"+shuju.getData().getReceiveNumber()+"件" );// 已抢
                            ms_xiangou.setText("限购"+shuju.getData().getUserNumber()+"件" );// 限购
                            fenxiang_biaoti=shuju.getData().getTitle()+"";// 分享标题
                            biaoti.setText(shuju.getData().getTitle());
                            if (shuju.getData().getDesc().toString().length()==0){
                                Log.e("lhw", "CallBackObject:隐藏 --"+shuju.getData().getDesc().toString().length());
                                youhui_buju.setVisibility(View.GONE);
                                youhui.setVisibility(View.GONE);
                            }else {
                                Log.e("lhw", "CallBackObject:显示 --"+shuju.getData().getDesc().toString().length());
                                youhui_buju.setVisibility(View.VISIBLE);
                                youhui.setVisibility(View.VISIBLE);
                                youhui.setText(shuju.getData().getDesc());
                            }
                            kucun.setText("库存"+shuju.getData().getTotalNumber()+"件");
                            // A null or empty expiry text hides the line instead of showing the
                            // label with nothing after it.
                            if (shuju.getData().getExpireTimeTxt()==null||"".equals(shuju.getData().getExpireTimeTxt())){
                                gong_yuexiao.setVisibility(View.GONE);
                            }else {
                                gong_yuexiao.setText("领取结束时间"+shuju.getData().getExpireTimeTxt());
                                gong_yuexiao.setVisibility(View.VISIBLE);
                            }
                            // 服务标签
                            ArrayList<HashMap<String, Object>> data_shangpin_tuijian = new ArrayList<HashMap<String, Object>>();
                            // The loop runs once: flash-sale items carry a single service string,
                            // shown as one chip.
                            for (int sp = 0; sp < 1; sp++) {
                                HashMap<String, Object> map_shangpin = new HashMap<String, Object>();
                                map_shangpin.put("text",shuju.getData().getService());
                                data_shangpin_tuijian.add(map_shangpin);
                            }
                            ArrayList<HashMap<String, Object>> arrayListForEveryGridView = data_shangpin_tuijian;
                            LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
                            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                            RecyclerView mRecyclerView1 = (RecyclerView) findViewById(R.id.shangpin_xiangqing_fuwu_bujuxianshi);//服务
                            mRecyclerView1.setLayoutManager(lm);
                            mRecyclerView1.setAdapter(new MyAdapter_hengxiang(arrayListForEveryGridView));
                            // 显示商铺详情
                            dianpu_ming.setText(shuju.getData().getShopInfo().getName());
                            Glide.with(Shangpin_xiangqing_MainActivity.this.getApplicationContext()).load(shuju.getData().getShopInfo().getLogo())
                                    .bitmapTransform(new CropCircleTransformation(Shangpin_xiangqing_MainActivity.this.getApplicationContext()))
                                    .into(dianpu_touxiang);
                            // 显示第一条评论
                            if ("[]".equals(shuju.getData().getDpList().toString())) {
                                pinglun_yincang.setVisibility(View.GONE);
                                pl_shu.setText("商品评价（0）");
                            } else {
                                pinglun_yincang.setVisibility(View.VISIBLE);
                                pl_shu.setText("商品评价（" + shuju.getData().getDpCount() + "）");
                                pl_ming.setText(shuju.getData().getDpList().get(0).getNickname());
                                pl_neirong.setText(shuju.getData().getDpList().get(0).getContent());
                                Glide.with(Shangpin_xiangqing_MainActivity.this.getApplicationContext()).load(shuju.getData().getDpList().get(0).getFace())
                                        .bitmapTransform(new CropCircleTransformation(Shangpin_xiangqing_MainActivity.this.getApplicationContext()))
                                        .into(pl_touxiang);
                                // 商品评论图片
                                data_tu = new ArrayList<HashMap<String, Object>>();
                                for (int i = 0; i < shuju.getData().getDpList().get(0).getImgList().size(); i++) {
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("url_tu",shuju.getData().getDpList().get(0).getImgList().get(i).toString());
                                    data_tu.add(hashMap);
                                }
                                init_pinglun_tu();
                            }
                            // An empty content string hides the miaoshoxiangqin block; otherwise
                            // its text goes into id_miaopsha_er.
                            if ("".equals(shuju.getData().getContent())){
                                miaoshoxiangqin.setVisibility(View.GONE);
                            }else {
                                miaoshoxiangqin.setVisibility(View.VISIBLE);
                                id_miaopsha_er.setText(shuju.getData().getContent());
                            }
                            // 先拿数据 在判断是否开始
                            if ("5".equals(shuju.getData().getStatus())) {// 20 表示活动已结束
                                ms_ks = shuju.getData().getStartTime();
                                ms_js = shuju.getData().getEndTime();
                                type="1";
                                init_ms();
                            }else if ("20".equals(shuju.getData().getStatus())) {
                                // This status sets the timer to zero with mode "00" without
                                // starting it, greys the button, and sets type to "0" so
                                // broadcasts stop recomputing.
                                daojishi.setTime(0, 0, 0,0,"00");
                                tijiao.setText("活动已结束");
                                tijiao.setBackground(getResources().getDrawable(R.drawable.xiangqing_tijiao_bai_hui));
                                type="0";
                            }else if ("10".equals(shuju.getData().getStatus())) {
                                ms_ks = shuju.getData().getStartTime();
                                ms_js = shuju.getData().getEndTime();
                                type="1";
                                init_ms();
                            }
                            // Runs for every successful response, whatever the status, so ended
                            // sales still animate their taken percentage.
                            init_jindutiao(shuju.getData().getPercent());
                        } else {
                            ToastUtil.show(Shangpin_xiangqing_MainActivity.this.getApplicationContext(), "秒杀商品不存在");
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
     * Adds or removes this product from favourites according to zhuangtai; onClick passes only the
     * two strings compared here, and only for a logged-in user, since the session is read without
     * a null check. The icon, text and shoucang_panduan change only after code "0", so a failed
     * call keeps the old state.
     */
    public void huoqu_shoucang(final String zhuangtai) {// 商品收藏
        String ff = new NetWorkAndGpsUtil(this.getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            if ("添加".equals(zhuangtai)) {
                params.put("method", "User.addFavGoods");
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
                params.put("goodsId", xiangqing_ID);
            } else if ("删除".equals(zhuangtai)) {
                params.put("method", "User.delFavGoods");
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
                params.put("goodsId", xiangqing_ID);
            }
            OkHttp okHttp_er = new OkHttp();
            okHttp_er.okgohttpObject(this, params, KeyConstants.str_common_url, "收藏修改状态");
            okHttp_er.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", zhuangtai + result);
                    try {
                        Log.e("lhw", "CallBackObject: re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        if ("0".equals(code)){
                            if ("删除".equals(zhuangtai)) {
                                shoucang_panduan="0";
                                shoucang_tu.setBackgroundResource(R.mipmap.like_detail);
                                shoucang_zi.setText("收藏");
                            }else if ("添加".equals(zhuangtai)) {
                                shoucang_panduan="1";
                                shoucang_tu.setBackgroundResource(R.mipmap.likefill_detail);
                                shoucang_zi.setText("已收藏");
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

    /**
     * Binds the current data_tu to the review image grid, replacing the previous adapter.
     */
    private void init_pinglun_tu() {//初始化评论图片
        GridView gridView = (GridView) findViewById(R.id.listview_item_gridview_pingjia_tu_dan);
        ArrayList<HashMap<String, Object>> arrayListForEveryGridView = data_tu;
        GridViewAdapter_tu gridViewAdapter = new GridViewAdapter_tu(getApplicationContext(),
                arrayListForEveryGridView);
        gridView.setAdapter(gridViewAdapter);
    }

    /**
     * Grid adapter for review images: each cell loads the "url_tu" value through Glide with a
     * square crop, and a recycled convertView is reused so only the image load changes per cell.
     */
    public class GridViewAdapter_tu extends BaseAdapter {
        private Context mContext;
        private ArrayList<HashMap<String, Object>> mList;
        private int shuzhi;

        public GridViewAdapter_tu(Context mContext, ArrayList<HashMap<String, Object>> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // A null list gives zero cells, and getItem returns null for it.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            HashMap<String, Object> map = mList.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.xiangqing_pingjia, null, false);
            }
            ImageView pinjia_yi = (ImageView) convertView.findViewById(R.id.pinjia_yi);

            Glide.with(Shangpin_xiangqing_MainActivity.this.getApplicationContext())
                    .load(map.get("url_tu").toString())
                    .bitmapTransform(new CropSquareTransformation(Shangpin_xiangqing_MainActivity.this.getApplicationContext()))
                    .into(pinjia_yi);
            return convertView;
        }
    }

    /**
     * Starts the countdown view; init_ms calls it at the end of both branches, after any setTime.
     */
    private void init_daojishi() {// 初始化秒杀倒计时
        daojishi.start();
    }

    /**
     * Animates the progress button from 0 toward the taken percentage, one step every 50 ms on a
     * background thread, with each step published to the UI thread. Example: mProgress 3.5
     * publishes 1, 2, 3, 4 and stops when start_progress reaches 4, which is not below 3.5, so a
     * fractional value ends the bar at the next whole number. A value above 100 publishes nothing.
     */
    public class ProgressTask extends AsyncTask<Void, Integer, Void> {
        Double mProgress;
        int jindu_shu = 0;

        public ProgressTask(Double mProgress) {
            super();
            this.mProgress = mProgress;
            Log.w("当前进度条值", "mProgress：" + mProgress);
        }

        @Override
        protected Void doInBackground(Void... params) {
            int start_progress = 0;
            while (true) {
                if (start_progress >= 0 && start_progress < mProgress & mProgress <= 100) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    jindu_shu = start_progress;
                    publishProgress(++start_progress);
                } else return null;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // Clicks on the progress button are enabled once the animation loop ends.
            jindutiao.setClickable(true);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            jindutiao.updateProgress(values[0]);
            jindutiao.setTextSize(10);
            // Only the bar steps; the text shows the full mProgress value on every update.
            jindutiao.setText("已抢" +Double_String.init_zh_y(mProgress) + "%");
        }
    }

    /**
     * Zero skips the background task and writes the 0% text directly. zhi is a Double, so the
     * comparison with 0 unboxes it and a null value throws NullPointerException.
     */
    private void init_jindutiao(Double zhi) {// 初始化秒杀进度条
        jindutiao.setType(0);
        if (zhi==0) {
            jindutiao.setTextSize(10);
            jindutiao.setText("已抢" + 0 + "%");
        } else {
            new ProgressTask(zhi).execute();
        }
    }

    /**
     * Rebuilds the carousel adapter from data_lunbo on each call, with a 2500 ms delay between
     * pages and a 500 ms animation; both detail callbacks call it after refilling the list.
     */
    protected void showAdevertisement() {
        mRollViewPager = (RollPagerView) findViewById(R.id.roll_view_pager);
        mRollViewPager.setPlayDelay(2500);
        mRollViewPager.setAnimationDurtion(500);
        mRollViewPager.setAdapter(new TestNormalAdapter());
        mRollViewPager.setHintView(new ColorPointHintView(this, Color.parseColor("#ff3d3e"), Color.WHITE));//指示器的样式
    }

    /**
     * Page count and image URLs both come from data_lunbo, so the carousel follows whichever
     * detail response filled it last.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {

        private String[] imgs = {"http://203.0.113.20:82/imgs/8b52c3df7b0099cbb4d192cf29e3ed7a.jpg?w=750",
                "http://203.0.113.30/uploads/infomation/2017-09-05/780f24f7-c9cc-4c8a-9f9f-9f945b063408.jpg",
                "http://203.0.113.20:82/imgs/8b52c3df7b0099cbb4d192cf29e3ed7a.jpg?w=750",
                "http://203.0.113.30/uploads/infomation/2017-09-05/780f24f7-c9cc-4c8a-9f9f-9f945b063408.jpg",
                "http://203.0.113.20:82/imgs/8b52c3df7b0099cbb4d192cf29e3ed7a.jpg?w=750",
                "http://203.0.113.30/uploads/infomation/2017-09-05/780f24f7-c9cc-4c8a-9f9f-9f945b063408.jpg",
                "http://203.0.113.20:82/imgs/8b52c3df7b0099cbb4d192cf29e3ed7a.jpg?w=750",
                "http://203.0.113.30/uploads/infomation/2017-09-05/780f24f7-c9cc-4c8a-9f9f-9f945b063408.jpg",
                "http://203.0.113.20:82/imgs/201806wpfgf90c67a7a9d5da245b9eb65628330236d.jpg",
                "http://203.0.113.30/uploads/infomation/2017-09-05/780f24f7-c9cc-4c8a-9f9f-9f945b063408.jpg",
                "http://203.0.113.20:82/imgs/201806wpfgf90c67a7a9d5da245b9eb65628330236d.jpg",
                "http://203.0.113.30/uploads/infomation/2017-09-05/780f24f7-c9cc-4c8a-9f9f-9f945b063408.jpg",
                "http://203.0.113.20:82/imgs/201806wpfgf90c67a7a9d5da245b9eb65628330236d.jpg",};

        @Override
        public View getView(ViewGroup container, int position) {
            int amot = position + 1;
            ImageView view = new ImageView(container.getContext());
            Glide.with(Shangpin_xiangqing_MainActivity.this.getApplication()).load(data_lunbo.get(position).get("url_lunbo_tu").toString()).into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Log.i("info", "cha kan position:" + position);

            // A tap joins all carousel URLs with commas into the "pinglun_tu" cache key and opens
            // Tupian_fada_MainActivity with the tapped index as "position"; for example pages a,
            // b, c tapped on the second give "a,b,c" and position 1.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String a = "";
                    for (int i = 0; i < data_lunbo.size(); i++) {
                        if (i == data_lunbo.size() - 1) {
                            a = a + data_lunbo.get(i).get("url_lunbo_tu").toString();
                        } else {
                            a = a + data_lunbo.get(i).get("url_lunbo_tu").toString() + ",";
                        }
                    }
                    Log.e("lhw", data_lunbo.size() + "onClick:图片传播之前： " + a + position);
                    aCache.put("pinglun_tu", a);
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), Tupian_fada_MainActivity.class);
                    intent.putExtra("position", position);// 当前点击的图片位置
                    startActivity(intent);
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            return data_lunbo.size();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {// 右上角标题栏
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the detail WebView with JavaScript, wide viewport, overview mode and zoom, and loads
     * a fixed page; HelloWebViewClient handles link navigation.
     */
    private void init_web() {// 初始化web页
        final String URL = "http://shop.example/partner/goods/getbody/id/178";
        Log.e("lhw", "商品详情的url："+URL );
        //启用支持javascript
        webview.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.loadUrl(URL);
        //设置Web视图
        webview.setWebViewClient(new HelloWebViewClient());
        WebSettings webSettings = webview.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        WebSettings settings_er = webview.getSettings();
        settings_er.setUseWideViewPort(true);
        settings_er.setLoadWithOverviewMode(true);
        settings_er.setJavaScriptEnabled(true);
        settings_er.setSupportZoom(true);
        webview.setWebChromeClient(new WebChromeClient());
    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            Log.e("lhw", "shouldOverrideUrlLoading:biaoti " + view.getTitle());
            return true;
        }
    }

    /**
     * Fetches every coupon for the shop stored under "dianpu_id", maps each one into a row for
     * MyAdapter_youhuijuan, then opens a new popup. The typed callback reads tClass.getData()
     * directly, without checking a code. Each call, including the refresh after a claim, builds a
     * fresh popup.
     */
    private void init_youhuijuan() {// 初始化优惠券
        String ff = new NetWorkAndGpsUtil(this.getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            // 获取此店铺所有优惠卷
            params.put("method", "User.shopCouponList");
            params.put("shopId", aCache.getAsString("dianpu_id"));
            if (HawkUtil.getInstance().getUserMessage() != null) {
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            }
            OkHttp okHttp_er = new OkHttp();
            okHttp_er.okgohttp_(this.getApplicationContext(), params, KeyConstants.str_common_url, dianpu_youhuijuan_list_vo.class, "店铺优惠劵");
            okHttp_er.callBack(new Cc<dianpu_youhuijuan_list_vo>() {
                @Override
                public void CallBack(dianpu_youhuijuan_list_vo tClass) {
                    data_youhui = new ArrayList<HashMap<String, Object>>();
                    data_youhui.clear();
                    for (int i = 0; i < tClass.getData().size(); i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        // The validity text joins the start and end texts with "--", for example
                        // "a" and "b" become "a--b".
                        map.put("youhui_shijian", tClass.getData().get(i).getStart_time_text() + "--" +
                                tClass.getData().get(i).getEnd_time_text());
                        map.put("youhui_mingzi", tClass.getData().get(i).getName());
                        map.put("youhui_huodong", tClass.getData().get(i).getType_text());
                        map.put("youhui_manjian", tClass.getData().get(i).getUse_min_money());
                        map.put("youhui_jine", tClass.getData().get(i).getMoney());
                        // isHav drives the row button: "0" shows a claim button and "1" shows the
                        // claimed text.
                        map.put("youhui_shiyong", tClass.getData().get(i).getIsHav());
                        map.put("youhui_id", tClass.getData().get(i).getId());
                        data_youhui.add(map);
                    }
                    from = gouwuche_Fragment.Location.BOTTOM.ordinal();
                    initPopupWindow();
                }
            });
        } else {
            ToastUtil.show(this.getApplicationContext(), "无网络");
        }
    }

    /**
     * Inflates the coupon list into a focusable popup that is full width and half the screen
     * height, for example 960 px on a 1920 px screen, with an opaque white background, shown at
     * the bottom centre. The activity window is dimmed to alpha 0.5 while it is open, and
     * popupDismissListener restores alpha 1 however it closes.
     */
    protected void initPopupWindow() {
        View popupWindowView = getLayoutInflater().inflate(R.layout.shangpin_youhuijuan_list, null);
        Button guanbi = (Button) popupWindowView.findViewById(R.id.dj_youhui_guanbi);
        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //关闭事件 优惠卷列表
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels / 2, true);
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(
                getLayoutInflater().inflate(R.layout.activity_shangpin_xiangqing__main, null),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());
        // Returning false lets touches on the popup content pass on to its child views.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        ListView lv = (ListView) popupWindowView.findViewById(R.id.listView);
        adapter_youhuijuan = new MyAdapter_youhuijuan();
        lv.setAdapter(adapter_youhuijuan);
        // Row taps go to onItemClick, which does nothing; claiming happens through the button
        // listener that getView attaches in each row.
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores full opacity when the coupon popup closes, by any route.
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置屏幕背景透明
     *
     * @param bgAlpha
     **/
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * List adapter for the coupon popup; each method reads the data_youhui field when called, so
     * it follows whatever list that field holds at that moment.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final HashMap<String, Object> map = data_youhui.get(position);
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_shangpin_youhuijuan_list, null);
            }
            // 优惠卷使用详情
            TextView mignzi = (TextView) convertView.findViewById(R.id.youhuijuan_list_jiage);
            mignzi.setText(map.get("youhui_mingzi").toString());
            TextView juan = (TextView) convertView.findViewById(R.id.youhuijuan_liat_huodongjia);
            juan.setText(map.get("youhui_huodong").toString());
            TextView keyong = (TextView) convertView.findViewById(R.id.youhuijuan_liat_manjiage);
            // The threshold and amount are formatted by Double_String.init_zh_wu from the stored
            // values' text.
            keyong.setText("满" + Double_String.init_zh_wu(map.get("youhui_manjian").toString()) + "可用");
            TextView youhui_shijian = (TextView) convertView.findViewById(R.id.youhuijuan_liat_shijian);
            youhui_shijian.setText("有效期：" + map.get("youhui_shijian").toString());
            TextView edu = (TextView) convertView.findViewById(R.id.keyong_jine_yi);
            edu.setText(Double_String.init_zh_wu(map.get("youhui_jine").toString()));
            TextView lingqu_shiyong = (TextView) convertView.findViewById(R.id.youhui_lingqu_shiyong_anniu);

            // Only rows in state "0" get a listener; it checks login, then claims the coupon by
            // its id. Rows in state "1" show the claimed text.
            if ("0".equals(map.get("youhui_shiyong").toString())){// 是否已领取
                lingqu_shiyong.setText("立即领取");//未领取
                lingqu_shiyong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (HawkUtil.getInstance().getUserMessage() == null) {// 判断登入
                            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
                        }else {
                            huoqu_lingqu(map.get("youhui_id").toString());
                        }
                    }
                });
            }else if ("1".equals(map.get("youhui_shiyong").toString())){
                lingqu_shiyong.setText("已领取");//已领取
            }
            return convertView;
        }

    }

    /**
     * Claims one coupon for the logged-in user. On code "0" it dismisses the current popup and
     * calls init_youhuijuan, which fetches the list again and opens a new popup with the updated
     * claimed state; any other code leaves the popup open with no message.
     */
    public void huoqu_lingqu(String id) {// 领取优惠劵
        String ff = new NetWorkAndGpsUtil(this.getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<String, String>();
            // 优惠券
            params.put("method", "User.receiveCoupon");
            // Reads the session without a null check; the row listener only calls this after
            // confirming a stored user.
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("couponId", id);// 点击传值
            OkHttp okHttp_er = new OkHttp();
            okHttp_er.okgohttpObject(this, params, KeyConstants.str_common_url, "领取优惠劵");
            okHttp_er.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", "CallBackObject: re==" + result);
                    try {
                        Log.e("lhw", "CallBackObject: re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("lhw", "run: code=" + code);
                        if ("0".equals(code)){
                            Log.e("lhw", "run: 领取成功" );
                            popupWindow.dismiss();
                            init_youhuijuan();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK can finish a share that returned from
        // another app and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Horizontal strip of up to two coupon labels under the key "text"; tapping any label,
     * whichever it is, opens the full coupon popup through init_youhuijuan.
     */
    class MyAdapter_hengxiang_yh extends RecyclerView.Adapter<MyAdapter_hengxiang_yh.MyViewHolder> {
        private ArrayList<HashMap<String, Object>> mDatas;

        public MyAdapter_hengxiang_yh(ArrayList<HashMap<String, Object>> mList) {
            mDatas = mList;
        }

        @Override
        public MyAdapter_hengxiang_yh.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(Shangpin_xiangqing_MainActivity.this.getApplicationContext())
                    .inflate(R.layout.shangpinxiangqing_xianyouhuijuan, parent, false);
            MyAdapter_hengxiang_yh.MyViewHolder holder = new MyAdapter_hengxiang_yh.MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyAdapter_hengxiang_yh.MyViewHolder holder, int position) {
            HashMap<String, Object> map = mDatas.get(position);
            holder.tv.setText(map.get("text").toString());
            holder.yh_zong_xianshi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    init_youhuijuan();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv;
            RelativeLayout yh_zong_xianshi;

            public MyViewHolder(View view) {
                super(view);
                tv = (TextView) view.findViewById(R.id.yh_xianshi);
                yh_zong_xianshi = (RelativeLayout) view.findViewById(R.id.yh_zong_xianshi);
            }
        }
    }

    /**
     * Horizontal strip of service tag chips filled from the "text" key; it handles no taps.
     */
    class MyAdapter_hengxiang extends RecyclerView.Adapter<MyAdapter_hengxiang.MyViewHolder> {
        private ArrayList<HashMap<String, Object>> mDatas;

        public MyAdapter_hengxiang(ArrayList<HashMap<String, Object>> mList) {
            mDatas = mList;
        }

        @Override
        public MyAdapter_hengxiang.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(Shangpin_xiangqing_MainActivity.this.getApplicationContext()).inflate(R.layout.shangpinxiangqing_xianshifuwu, parent, false);
            MyAdapter_hengxiang.MyViewHolder holder = new MyAdapter_hengxiang.MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyAdapter_hengxiang.MyViewHolder holder, int position) {
            HashMap<String, Object> map = mDatas.get(position);
            holder.tv.setText(map.get("text").toString());
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv;

            public MyViewHolder(View view) {
                super(view);
                tv = (TextView) view.findViewById(R.id.xiangqing_fukuan);
            }
        }
    }

}
