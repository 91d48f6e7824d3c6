/*
 * Shows one shop's membership card for the signed-in user. onCreate takes the shop id from the
 * intent, and vipCardsDetial posts a "User.cardInfo" request with it and the stored session. The
 * response callback fills in the shop name, card number and circular logo, saves the logo URL and
 * card code in fields, and passes the description URL to webViewInit for the embedded WebView.
 * Tapping the card area opens MyCarDetialActivity with those two saved values, so a tap before the
 * response arrives sends nulls. The back area finishes the screen.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.vipcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.VipCardDetialJB;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyVipCarAvtivity extends AppCompatActivity {

    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.txjf_biaotikuang)
    LinearLayout txjfBiaotikuang;
    @BindView(R.id.rv_detial_vip_card)
    RelativeLayout rvDetialVipCard;
    @BindView(R.id.webView_vip_detial_messages)
    WebView webViewVipDetialMessages;
    @BindView(R.id.tv_vip_card_detial_shop_name)
    TextView tvVipCardDetialShopName;
    @BindView(R.id.card_number_vip_detial)
    TextView cardNumberVipDetial;
    @BindView(R.id.img_vip_card_detial_touxiang)
    RoundImageView imgVipCardDetialTouxiang;
    private ACache aCache;
    private static final String TAG = "MyVipCarAvtivity";
    String shop_id;
    /**
     * Only obtained in webViewInit; no setting is changed, so WebView defaults apply (JavaScript,
     * for one, stays off).
     */
    WebSettings mWebSettings;
    /**
     * Logo URL; set only by the cardInfo callback and forwarded as the "touxiang" extra.
     */
    String touxiang;
    /**
     * Card code; set only by the cardInfo callback and forwarded as the "card_code" extra.
     */
    String card_code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip_car_avtivity);
        MyApplication.addActivity(MyVipCarAvtivity.this);
        ButterKnife.bind(MyVipCarAvtivity.this);
        txjfTitileContent.setText("我的会员卡");
        aCache = ACache.get(MyVipCarAvtivity.this);
        // A missing extra leaves shop_id null, and it is put into the request parameters
        // unchanged.
        shop_id = getIntent().getStringExtra("shop_id");
        vipCardsDetial(shop_id);
    }

    /**
     * Both views route to this one method; the switch tells them apart by id.
     */
    @OnClick({R.id.txjf_fanhui_xiugai,R.id.rv_detial_vip_card})
    public void onlick(View view) {

        switch (view.getId()) {

            case R.id.rv_detial_vip_card:
               // MyCarDetialActivity skips the avatar when touxiang is empty and the barcode
               // unless card_code is all digits, so null values still open a usable screen.
               Intent intent = new Intent(MyVipCarAvtivity.this,MyCarDetialActivity.class);
               intent.putExtra("touxiang",touxiang);
               intent.putExtra("card_code",card_code);
                startActivity(intent);
                break;
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
        }
    }

    public void vipCardsDetial(String shop_id) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.cardInfo");
        // The session token is read from the user record held by HawkUtil.
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("shopId",shop_id);

        OkHttp<VipCardDetialJB> okgo = new OkHttp<VipCardDetialJB>();
        // The response is parsed into VipCardDetialJB, the class passed here.
        okgo.okgohttp2(MyVipCarAvtivity.this, params, KeyConstants.str_common_url, VipCardDetialJB.class, "会员卡详情");

        okgo.callBack(new Cc<VipCardDetialJB>() {
            @Override
            public void CallBack(VipCardDetialJB tClass) {

                // Saved for a later tap on the card area; the same data also fills the header
                // views below.
                touxiang = tClass.getData().getLogo();
                card_code = tClass.getData().getCardCode();
                tvVipCardDetialShopName.setText(tClass.getData().getShopName());
                cardNumberVipDetial.setText(tClass.getData().getCardCode());
                // The logo is loaded from the same URL that is stored in touxiang.
                Glide.with(MyVipCarAvtivity.this).load(tClass.getData().getLogo()).bitmapTransform(new CropCircleTransformation(MyVipCarAvtivity.this)).into(imgVipCardDetialTouxiang);
                // The description page is loaded only after card data has arrived.
                webViewInit(tClass.getData().getDescUrl());
            }
        });
    }

    /**
     * Logs and loads url_web, then installs a WebChromeClient and a WebViewClient that only print
     * or ignore their events.
     */
    public void webViewInit(String url_web) {

        Log.e(TAG, "webViewInit: " +url_web);
        mWebSettings = webViewVipDetialMessages.getSettings();

        webViewVipDetialMessages.loadUrl(url_web);
        webViewVipDetialMessages.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webview里跳转
                view.loadUrl(url);
                return true;
            }
        });

        // Title and progress events are received but change no view.
        webViewVipDetialMessages.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里");
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100) {
                    String progress = newProgress + "%";
                } else if (newProgress == 100) {
                    String progress = newProgress + "%";
                }
            }
        });

        // 复写WebViewClient类的两个方法：开始加载网页 & 结束加载网页（替换上面设置的WebViewClient）
        webViewVipDetialMessages.setWebViewClient(new WebViewClient() {
            // 开始加载网页时要做的工作
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("开始加载了");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });


    }

}
