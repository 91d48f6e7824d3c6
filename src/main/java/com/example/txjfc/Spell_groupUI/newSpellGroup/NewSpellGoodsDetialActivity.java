/*
 * Shows the details of one group-buy goods item, whose id is read from ACache under "gp_id".
 * onCreate binds the views, and init then calls huoqu_zz_tClass, which posts a "Group.getInfo"
 * request through OkHttp. On success the callback stores the returned id in order_id and fills the
 * banner. It puts prices, end time, title and shop data into one map in data, hands that list to
 * getDate for display and countdown, and fills the description image list. Taps reach onclick,
 * which either finishes the activity, opens checkout or OpenSuccessActivity, or dials through
 * conntectKF and the permission callback.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.test.utils.Banner_xiangqing;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.Group_Fragment.GroupShouyeFragment;
import com.example.txjfc.Spell_groupUI.LHW.lhw.jiesuan.Group_jiesuanActivity;
import com.example.txjfc.Spell_groupUI.LHW.lhw.utils.daijishi_utils.SnapUpCountDownTimerView_group;
import com.example.txjfc.Spell_groupUI.newSpellGroup.adapter.NewSpellGoodsDescAdapter;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.NewSpellGoodDetialJB;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Tupian_fada_MainActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The network callback fills order_id and lianxi_dianhua, and the click handlers read them later,
 * so a tap that comes before the response arrives sees their empty defaults.
 */
public class NewSpellGoodsDetialActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate; init and onRestart relabel it when
     * GroupShouyeFragment.boo_is_tuanzhang is true, so neither may run before binding.
     */
    @BindView(R.id.detial_tv_pay)
    TextView detialTvPay;
    /**
     * Holds the latest created instance. It is set in onCreate and cleared in onDestroy.
     */
    public static NewSpellGoodsDetialActivity kaiguan = null;
    @BindView(R.id.new_group_shouye_rr)
    RelativeLayout newGroupShouyeRr;
    @BindView(R.id.new_group_kefu_rr)
    RelativeLayout newGroupKefuRr;
    @BindView(R.id.ne_group_shangpin_list_fanhui)
    RelativeLayout neGroupShangpinListFanhui;
    @BindView(R.id.new_qijiandian_tou_xiangqing)
    Banner_xiangqing newQijiandianTouXiangqing;
    @BindView(R.id.new_group_good_desc_img)
    RecyclerView newGroupGoodDescImg;
    @BindView(R.id.new_start_group_tv)
    RelativeLayout newStartGroupTv;
    private RelativeLayout fanhui_anniu;
    private RelativeLayout fa_pintuan;
    private RelativeLayout fa_dandu;
    private ACache aCache;
    private ArrayList<HashMap<String, Object>> data;
    private ArrayList<String> dataImgs;
    /**
     * Empty until a successful Group.getInfo response sets it; conntectKF treats empty as having
     * no customer service and shows a toast instead of dialing.
     */
    private String lianxi_dianhua = "";
    private int ye = 1;
    /**
     * Read from ACache key "gp_id" in init, sent as goodsId in the request and passed as "goodsId"
     * to OpenSuccessActivity.
     */
    private String shangpin_ID = "";
    private boolean comment_date = true;
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    private int heigth_p;
    private int width_p;
    /**
     * Assigned from the response's data id; it is still empty if the bottom button is tapped
     * before the details load.
     */
    private String order_id = ""; //拼团商品id
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_geoup_shangpin);
        // Must come before init, which writes to detialTvPay; in the other order that field would
        // still be null.
        ButterKnife.bind(this);
        aCache = ACache.get(this);
        aCache.put("one_more", "0");
        kaiguan = this;
        init();
    }

    private
    void init() {
        aCache = ACache.get(getApplicationContext());
        shangpin_ID = aCache.getAsString("gp_id");
        data = new ArrayList<HashMap<String, Object>>();
        dataImgs = new ArrayList<String>();
        fanhui_anniu = (RelativeLayout) findViewById(R.id.ne_group_shangpin_list_fanhui);
        fa_pintuan = (RelativeLayout) findViewById(R.id.new_start_group_tv);
        // Only group leaders get the relabeled button; otherwise the layout's own text stays.
        if (GroupShouyeFragment.boo_is_tuanzhang){
            detialTvPay.setText("去购买");
        }
        // Runs after data and dataImgs are created, because the response callback appends to both
        // lists.
        huoqu_zz_tClass();
    }

    /**
     * The generated binding calls this for all four ids; the back and home targets both just
     * finish the activity.
     */
    @OnClick({R.id.new_group_shouye_rr, R.id.new_group_kefu_rr, R.id.ne_group_shangpin_list_fanhui, R.id.new_start_group_tv})
    public
    void onclick(View view){
        switch (view.getId()) {
            case R.id.ne_group_shangpin_list_fanhui:
                finish();
                break;
            case R.id.new_group_kefu_rr:
                conntectKF();
                break;
            case R.id.new_group_shouye_rr:
                finish();
                break;
            case R.id.new_start_group_tv:
                //点击发起拼单
                if(GroupShouyeFragment.boo_is_tuanzhang){
                    Intent intent = new Intent(NewSpellGoodsDetialActivity.this, Group_jiesuanActivity.class);
                    // Stores true under "good_id_order" before opening checkout, which receives
                    // order_id as an extra.
                    aCache.put("good_id_order",true);
                    intent.putExtra("order_id",order_id);
                    startActivity(intent);
                }else {
                    //点击去请团长
                    Intent intent = new Intent(NewSpellGoodsDetialActivity.this,OpenSuccessActivity.class);
                    intent.putExtra("goodsId",shangpin_ID);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the request only when isOpenNetWork returns non-null and otherwise shows a no-network
     * toast; a response whose code is not 0 leaves every view untouched.
     */
    public
    void huoqu_zz_tClass(){
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff!=null){
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "Group.getInfo");
            params.put("goodsId", shangpin_ID);
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttp(NewSpellGoodsDetialActivity.this, params,KeyConstants.str_common_url,NewSpellGoodDetialJB.class,"拼团商品详情");
            okHttp.callBack(new Cc<NewSpellGoodDetialJB>() {
                @Override
                public void CallBack(NewSpellGoodDetialJB tClass) {
                    if (tClass.getCode()==0){
                        //获取商品的id
                        order_id = tClass.getData().getId();
                        //单位
                        Log.e("spell_goods","单位"+tClass.getData().getUnit());
                        // Set to a fixed value, not one from the response, so after any successful
                        // load conntectKF goes on to the permission check and dial.
                        lianxi_dianhua = "000-00000000";
                        final HashMap<String, Object> map_s = new HashMap<String, Object>();
                        final ArrayList<String> arrayList = new ArrayList<>();
                        List<String> urls=new ArrayList<>();
                        // The banner gets a one-item list holding only the thumbnail URL.
                        urls.add(tClass.getData().getThumb());
                        final List<String> finalUrls = urls;
                        newQijiandianTouXiangqing.loadData(urls).display();
                        newQijiandianTouXiangqing.setBannerClicklistener(new Banner_xiangqing.BannerClicklistener() {
                            @Override
                            public void onClickListener(int pos) {
                                // Joins finalUrls with commas and no trailing comma, e.g. [a, b]
                                // gives "a,b"; with the single thumbnail it is just that URL. The
                                // string goes into ACache under "pinglun_tu", and the tapped index
                                // goes to the image viewer as "position".
                                String a = "";
                                for(int j=0;j<finalUrls.size();j++){
                                    if(j==finalUrls.size()-1){
                                        a += finalUrls.get(j);
                                    }else {
                                        a += finalUrls.get(j)+",";
                                    }
                                }
                                aCache.put("pinglun_tu",a);
                                Intent intent = new Intent();
                                intent.setClass(getApplicationContext(),Tupian_fada_MainActivity.class);
                                intent.putExtra("position",pos);
                                startActivity(intent);
                            }
                        });
                        // These keys must match the ones getDate reads, because getDate calls
                        // toString on each looked-up value.
                        map_s.put("pt_xq_xianjia", tClass.getData().getGroupPrice());
                        map_s.put("pt_xq_yuanjia", tClass.getData().getMarketPrice());
                        map_s.put("pt_xq_jieshushijian", tClass.getData().getEndTime());
                        map_s.put("pt_xq_biaoti", tClass.getData().getTitle());
                        //商铺图标
                        map_s.put("shop_img",tClass.getData().getShopIcon());
                        //商铺名称
                        map_s.put("shop_name",tClass.getData().getShopName());
                        // getDate reads only the first map in data.
                        data.add(map_s);
                        //显示商品信息
                        getDate(data);
                        // When the description list is empty, no adapter or layout manager is
                        // attached to the description RecyclerView.
                        if (tClass.getData().getDescList().size()!=0){
                            Log.e("图片描述",""+dataImgs.size());
                            for (int i=0;i<tClass.getData().getDescList().size();i++){
                                dataImgs.add(tClass.getData().getDescList().get(i));
                            }
                            NewSpellGoodsDescAdapter newSpellGoodsDescAdapter = new NewSpellGoodsDescAdapter(NewSpellGoodsDetialActivity.this,dataImgs);
                            newGroupGoodDescImg.setAdapter(newSpellGoodsDescAdapter);
                            newGroupGoodDescImg.setItemAnimator(new DefaultItemAnimator());
                            // In HORIZONTAL orientation the span count is the number of rows, so
                            // using dataImgs.size() gives each image its own row; e.g. 3 images
                            // give 3 rows of one item.
                            newGroupGoodDescImg.setLayoutManager(new StaggeredGridLayoutManager(dataImgs.size(), StaggeredGridLayoutManager.HORIZONTAL));
                        }
                    }
                }
            });
        }else {
            ToastUtil.show(getApplicationContext(),"无网络");
        }
    }

    /**
     * Requires data to be non-empty and its first map to hold every key put by the callback. It
     * writes the struck-through original price and the group price, each prefixed with "¥", then
     * the countdown, title, shop icon and shop name.
     */
    public
    void getDate(ArrayList<HashMap<String, Object>> data) {
        HashMap<String, Object> map = data.get(0);
        final TextView shpintuanyuanjia = (TextView) findViewById(R.id.new_group_shpintuanyuanjia);
        shpintuanyuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线
        shpintuanyuanjia.setText("¥" + map.get("pt_xq_yuanjia").toString());

        final TextView sh_pintuanjiege = (TextView) findViewById(R.id.new_group_sh_pintuanjiege);
        sh_pintuanjiege.setText("¥" + map.get("pt_xq_xianjia").toString());

        SnapUpCountDownTimerView_group daojishi = (SnapUpCountDownTimerView_group) findViewById(R.id.new_group_time_start_end_rebackgroup);
        //获取当前时间戳
        long xianzai = System.currentTimeMillis()/1000;
        //获取结束时间
        int qina =  Integer.parseInt(map.get("pt_xq_jieshushijian").toString());
        Log.e("spell_goods","现在："+xianzai+"--结束："+qina);
        // Example: 90061 s left gives h = 25, m = (90061 % 3600) / 60 = 1 and s = 1, so the first
        // branch calls setTime(1, 1, 1, 1, "1").
        int h = (int) ((qina - xianzai) / 3600);
        int m = (int) (((qina - xianzai) % 3600) / 60);
        int s = (int) (((qina - xianzai) % 3600) % 60);
        Log.e("spell_goods","已开始: " + h/24 + "天" + h%24 + "时" + m + "分" + s + "秒");
        // Past the end time, Java's remainder keeps the sign. Within the first hour, h is 0 with
        // negative m or s. Once past, setTime is skipped, but start() still runs.
        if (h>=24){
            daojishi.setTime(h/24,h%24,m,s,"1");
        }else if(h<24&&qina-xianzai>=0){
            // Example: 3725 s left gives h = 1, m = 2, s = 5, shown with a day count of 0.
            daojishi.setTime(0,h,m,s,"1");
        }
        daojishi.start();

        //团
        TextView geoup_xiangqing_mingzi = (TextView) findViewById(R.id.new_group_geoup_xiangqing_mingzi);
        geoup_xiangqing_mingzi.setText(map.get("pt_xq_biaoti").toString());
        //商家图标
        RoundImageView shop_img = (RoundImageView) findViewById(R.id.new_group_goods_detial_shop_riv);
        // Radius 0 and margin 0 in the transformation leave the shop icon's corners square.
        Glide.with(this)
                .load(map.get("shop_img"))
                .bitmapTransform(new RoundedCornersTransformation(this, 0, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(shop_img);
        //商家名称
        TextView new_group_pt_xq_canyuren = (TextView) findViewById(R.id.new_group_pt_xq_canyuren);
        new_group_pt_xq_canyuren.setText(map.get("shop_name").toString());
    }
    /**
     * Once a number is set there are three outcomes. Without CALL_PHONE it opens this app's system
     * settings page when a rationale should be shown, or else requests the permission with
     * MY_PERMISSIONS_REQUEST_CALL_PHONE. With the permission it opens the dialer on
     * lianxi_dianhua.
     */
    public
    void conntectKF() {
        if ("".equals(lianxi_dianhua)) {
            ToastUtil.show(getApplicationContext(), "该商家没有客服");
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CALL_PHONE)) {
                    ToastUtil.show(getApplicationContext(), "请授权");
                    //转到应用设置界面，用户授权
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }
            } else {
                Log.e("spell_goods", "onClick:正在拨打"+lianxi_dianhua );
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + lianxi_dianhua);
                intent.setData(data);
                startActivity(intent);
            }
        }
    }
    /**
     * Shared by the request in conntectKF and the switch in onRequestPermissionsResult, so both
     * must keep using this constant.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @Override
    public
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Dials when the first result is granted. Other codes do nothing.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CALL_PHONE}, 2);
                    }
                    // Dials the same number as the granted branch of conntectKF.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + lianxi_dianhua);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;

        }
    }

    @Override
    protected
    void onRestart() {
        super.onRestart();
        // On returning to this screen, it relabels the button only when a user record exists and
        // the leader flag is set; nothing here resets the label otherwise.
        if (HawkUtil.getInstance().getUserMessage()!=null){
            if (GroupShouyeFragment.boo_is_tuanzhang){
                detialTvPay.setText("去购买");
            }
        }
    }

    @Override
    protected
    void onDestroy() {
        // Clears the static reference only if it still points to this instance, so destroying an
        // older instance leaves a newer one's reference in place.
        if (kaiguan == this) {
            kaiguan = null;
        }
        super.onDestroy();
    }
}
