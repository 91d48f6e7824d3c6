/*
 * Runs the checkout screen for one group-buy item. On create it takes an id from the intent and
 * huoqu_guanzhu asks the server for the order, which fills in the product, the unit price and any
 * default address. The plus and minus buttons change zong_shuliang within 1 to 100, and
 * huoqu_zz_shuju redraws the total each time. Tapping the address area opens the address list, and
 * onRestart later reads the chosen address back from ACache. The submit button needs an address
 * id, then pay() sends Group.submitOrder and opens the payment screen with the returned url.
 */
package com.example.txjfc.Spell_groupUI.LHW.lhw.jiesuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.Address_list_Activity;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.Group_Fragment.GroupShouyeFragment;
import com.example.txjfc.Spell_groupUI.LHW.lhw.VO.group_jiesuan_vo;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.ByingPayJB;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.groupdigndan;
import com.example.txjfc.Spell_groupUI.newSpellGroup.zhifu_MainActivity_Group;
import com.example.txjfc.UI.utils.Double_String;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Handles clicks for back, the address area and the plus and minus buttons; the submit button has
 * its own listener set in init.
 */
public class Group_jiesuanActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout fanhui_anniu;

    private RelativeLayout d_zongbuju;//点击按钮
    private ImageView t_js_dizhi_biaotu;
    private TextView d_mingzi;
    private TextView d_dizhi;
    private TextView d_xuanze;
    private RelativeLayout t_js_yi;
    private ImageView shang_tu;
    private TextView shang_biaoti;
    private TextView shang_jiage;
    private TextView shangpin_guige;
    private TextView shang_shuliang;
    private ImageView shang_jia;
    private ImageView shang_jian;
    private TextView shang_yunfei;
    private TextView shangpin_zongjiage;
    private TextView shang_zhifu;

    /**
     * The onClick bounds keep this between 1 and 100. It is sent as "number" in pay() and
     * multiplies the unit price in huoqu_zz_shuju.
     */
    private int zong_shuliang = 1;//总的商品数量
    /**
     * An empty string means no address is chosen, and the submit listener refuses to call pay()
     * while it stays empty. It is set either from the server's default address or from the cached
     * pick in onRestart.
     */
    private String zong_diid = "";//总的地址的id
    private String tuan_xuan_qb = "";


    private ACache aCache;
    /**
     * Holds the intent's "order_id" extra, which huoqu_guanzhu may send as a goods id. The
     * order-info callback replaces it with the server's order id, so pay() always submits the id
     * returned by the server.
     */
    private String orderId = "";//订单的ID

    private String goods_price = "";
    /**
     * The unit price string from the server; it stays empty until the order-info callback runs,
     * and huoqu_zz_shuju skips the total while it is empty.
     */
    private String goods_price_one = "";

    private group_jiesuan_vo shuju;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geoup_jiesuan);
        // Depending on the branch in huoqu_guanzhu, the value read here is used as either an order
        // id or a goods id.
        orderId = getIntent().getStringExtra("order_id");

        init();//关联
    }

    private void init() {
        aCache = ACache.get(getApplicationContext());
        // Clears the picked-name key so that onRestart only fills the address from the cache once
        // something new has been stored there after this screen opened.
        aCache.put("qjd_dizhi_mingzi", "");

        fanhui_anniu = findViewById(R.id.t_js_list_fanhui);
        d_mingzi = findViewById(R.id.t_js_dizhi_yi);
        d_dizhi = findViewById(R.id.t_js_dizhi_er);
        d_zongbuju = findViewById(R.id.t_js_dizhibuju);
        d_xuanze = findViewById(R.id.pt_xuanzedizhi);
        t_js_dizhi_biaotu = findViewById(R.id.t_js_dizhi_biaotu);
        t_js_yi = findViewById(R.id.t_js_yi);
        shang_tu = findViewById(R.id.t_js_touxiang);
        shang_biaoti = findViewById(R.id.t_js_biaoti);
        shang_jiage = findViewById(R.id.pt_jiagedanwei);
        shangpin_guige = findViewById(R.id.pt_guigexianshi);
        shang_shuliang = findViewById(R.id.pt_js_shuliang);
        shang_jia = findViewById(R.id.pt_js_jiajia);
        shang_jian = findViewById(R.id.pt_js_jianjian111);
        shang_yunfei = findViewById(R.id.pt_js_yun);

        shangpin_zongjiage = findViewById(R.id.miaosha_hejixiasnhj);
        shang_zhifu = findViewById(R.id.t_js_dingdan_tijiao);

        d_zongbuju.setOnClickListener(this);
        shang_jia.setOnClickListener(this);
        shang_jian.setOnClickListener(this);


        shang_zhifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("两万", "两万");
                // Both sources of an address id, the server default and the cached pick, leave
                // this empty when neither has run, so the user is asked to choose an address
                // first.
                if ("".equals(zong_diid)) {

                    ToastUtil.show(Group_jiesuanActivity.this, "请选择地址");

                } else {
                    pay();//下单，并跳转到支付页面
                }
            }
        });
        fanhui_anniu.setOnClickListener(this);
        t_js_dizhi_biaotu.setImageResource(R.drawable.pt_jiatianjia);


        // Runs last, after every view is found, because its callback writes into those views and
        // into orderId and goods_price_one.
        huoqu_guanzhu();
    }

    //重启刷新地址选择
    @Override
    protected void onRestart() {
        super.onRestart();
        // When a picked address is cached, it overrides any default from the server in both the
        // labels and zong_diid. The label reads name, two spaces, then phone.
        if (!TextUtils.isEmpty(aCache.getAsString("qjd_dizhi_mingzi"))) {
            d_xuanze.setVisibility(View.INVISIBLE);
            d_mingzi.setVisibility(View.VISIBLE);
            d_dizhi.setVisibility(View.VISIBLE);
            t_js_dizhi_biaotu.setImageResource(R.drawable.t_js_dizhi_tou);
            d_mingzi.setText(aCache.getAsString("qjd_dizhi_mingzi")
                    + "  " + aCache.getAsString("qjd_dizhi_shouji"));
            d_dizhi.setText(aCache.getAsString("qjd_dizhi_dizhi_1"));
            zong_diid = aCache.getAsString("qjd_dizhi_ID");
        }
    }

    //onClick事件
    @Override
    public void onClick(View view) {
        if (view == fanhui_anniu) {
            finish();
        } else if (view == d_zongbuju) {
            Intent intent = new Intent();
            // No result is requested from the address list; the choice comes back only through the
            // ACache keys that onRestart reads.
            intent.setClass(getApplicationContext(), Address_list_Activity.class);
            startActivity(intent);

        } else if (view == shang_jia) {

            // At 100 a further press is ignored, so nothing is recomputed.
            if (zong_shuliang < 100) {
                zong_shuliang++;
                huoqu_zz_shuju();//组织成交总价格
            }
        } else if (view == shang_jian) {
            // At 1 a further press is ignored, so the quantity never reaches zero.
            if (zong_shuliang > 1) {
                zong_shuliang--;
                huoqu_zz_shuju();//组织成交总价格
            }
        }
    }

    //下订单后跳转到支付页面
    public void pay() {
        // A null state counts as offline: a toast is shown and no request is sent.
        String netState = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (netState != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "Group.submitOrder");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("orderId", orderId);
            params.put("addrId", zong_diid);
            params.put("number", String.valueOf(zong_shuliang));

            OkHttp okHttp = new OkHttp<>();
            okHttp.okgohttp(Group_jiesuanActivity.this, params, KeyConstants.str_common_url, ByingPayJB.class, "拼团单独购买-确认订单");
            okHttp.callBack(new Cc<ByingPayJB>() {
                @Override
                public void CallBack(ByingPayJB byingPayJB) {
                    // Only code 0 moves on; with any other code the screen stays as it is and
                    // nothing is shown here.
                    if (byingPayJB.getCode() == 0) {
                        Intent intent = new Intent(Group_jiesuanActivity.this, zhifu_MainActivity_Group.class);
                        intent.putExtra("url", byingPayJB.getData().getUrl());
                        startActivity(intent);
                        // Finishing removes checkout from the back stack, so pressing back from
                        // payment does not return to this screen.
                        finish();
                    }
                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }

    }


    //下订单获取默认地址
    public void huoqu_guanzhu() {
        String netState = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (netState != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "Group.getOrderInfo");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());

            // Picks the request key. If the cached "good_id_order" equals "order", the id goes as
            // orderId. Otherwise it goes as goodsId when GroupShouyeFragment.boo_is_tuanzhang is
            // true, and as orderId when it is false. The same value is sent in every case; only
            // its key changes.
            if ("order".equals(aCache.getAsString("good_id_order"))) {

                params.put("orderId", orderId);//这里是订单的id

            } else if (GroupShouyeFragment.boo_is_tuanzhang) {
                params.put("goodsId", orderId);//这是商品的id
            } else {
                params.put("orderId", orderId);
            }
            OkHttp okHttp = new OkHttp<>();
            okHttp.okgohttp(Group_jiesuanActivity.this, params, KeyConstants.str_common_url, groupdigndan.class, "拼团单独购买-确认订单");
            okHttp.callBack(new Cc<groupdigndan>() {
                @Override
                public void CallBack(groupdigndan groupdigndan) {
                    // Taking the server's order id here lets a request made with a goods id still
                    // end up with a real order id for pay().
                    orderId = groupdigndan.getData().getOrder().getId();
                    goods_price_one = groupdigndan.getData().getGoods().getPrice();
                    // The total is computed from the single price and the current quantity.
                    huoqu_zz_shuju();
                    // The thumbnail is drawn with a corner radius of 30 and no margin, and only
                    // its left corners are rounded.
                    Glide.with(getApplicationContext()).load(groupdigndan.getData().getGoods().getThumb())
                            .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 30, 0, RoundedCornersTransformation.CornerType.LEFT))
                            .into(shang_tu);
                    shang_biaoti.setText(groupdigndan.getData().getGoods().getTitle());
                    shang_jiage.setText("¥" + groupdigndan.getData().getGoods().getPrice());
                    shangpin_guige.setText(groupdigndan.getData().getGoods().getDesc());
                    // An empty addr means the user has no default address. The "select address"
                    // prompt then stays visible and zong_diid stays empty.
                    if (!TextUtils.isEmpty(groupdigndan.getData().getAddress().getAddr())) {
                        d_xuanze.setVisibility(View.INVISIBLE);
                        d_mingzi.setVisibility(View.VISIBLE);
                        d_dizhi.setVisibility(View.VISIBLE);
                        t_js_dizhi_biaotu.setImageResource(R.drawable.t_js_dizhi_tou);
                        d_mingzi.setText(groupdigndan.getData().getAddress().getName().trim()
                                + "  " + groupdigndan.getData().getAddress().getMobile());
                        d_dizhi.setText(groupdigndan.getData().getAddress().getAddr());
                        zong_diid = groupdigndan.getData().getAddress().getId();
                        aCache.put("dizhi_mingzi_22233", groupdigndan.getData().getAddress().getName().trim());
                        aCache.put("dizhi_shoujihao_22233", groupdigndan.getData().getAddress().getMobile());
                        // The region line joins province, city and area names with no separator;
                        // the street part is stored under its own key.
                        aCache.put("dizhi_dizhi_1_22233", groupdigndan.getData().getAddress().getProvinceName()
                                +groupdigndan.getData().getAddress().getCityName()
                                +groupdigndan.getData().getAddress().getAreaName());
                        aCache.put("dizhi_dizhier_22233", groupdigndan.getData().getAddress().getAddress());
                        aCache.put("QU_ID_22233", groupdigndan.getData().getAddress().getId());
                    }
                }
            });

        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }


    //组织成交价格
    public void huoqu_zz_shuju() {
        // The count label is updated before the price guard, so quantity presses made before the
        // order info arrives still show.
        shang_shuliang.setText(String.valueOf(zong_shuliang));

        // 单价尚未加载时不计算总价
        if (TextUtils.isEmpty(goods_price_one)) {
            return;
        }
        // The unit price string must parse as a double. For example, "12.5" with quantity 2 gives
        // "25.00", with two decimals as the other price labels.
        goods_price = Double_String.init_zh(Double.parseDouble(goods_price_one) * zong_shuliang);
        shangpin_zongjiage.setText("¥" + goods_price);
    }


}
