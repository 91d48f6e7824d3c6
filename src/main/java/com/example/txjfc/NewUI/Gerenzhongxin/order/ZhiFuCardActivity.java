/*
 * Shows a payment page in a WebView. The page address comes from the intent extra "pay_url" read
 * in onCreate. HelloWebViewClient keeps every followed link inside the same WebView. onBackPressed
 * walks back through the WebView history. It leaves the screen once the history is empty or the
 * current page is the original pay_url again. The header's back area closes the activity through
 * onclick.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.R;
import com.example.txjfc.utils.MyApplication;

public class ZhiFuCardActivity extends AppCompatActivity {
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.band_y_h_card_webview)
    WebView bandYHCardWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_yhcard);
        MyApplication.addActivity(this);
        // Must run after setContentView so the bound views exist before the title and WebView are
        // used.
        ButterKnife.bind(this);
        txjfTitileContent.setText("支付");
        // The same extra is read again in onBackPressed to decide when back should leave the page.
        setWebview(getIntent().getStringExtra("pay_url"));
    }

    @OnClick({R.id.txjf_fanhui_xiugai})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            default:
                break;
        }
    }

    // 在 WebView 中加载支付页面
    public void setWebview(String url) {
        Log.e("银行卡", url);
        bandYHCardWebview.setWebChromeClient(new WebChromeClient());
        // JavaScript is turned on before loadUrl, so the first page loads with scripts enabled.
        bandYHCardWebview.getSettings().setJavaScriptEnabled(true);
        bandYHCardWebview.loadUrl(url);
        bandYHCardWebview.setWebViewClient(new ZhiFuCardActivity.HelloWebViewClient());
        bandYHCardWebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        WebSettings webSettings = bandYHCardWebview.getSettings();
        // Wide viewport with overview mode lays the page out at its own declared width and scales
        // it down to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        bandYHCardWebview.setWebChromeClient(new WebChromeClient());
    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //点新的链接的时候在当前 WebView 中加载url
            view.loadUrl(url);
            // Returning true after loading the link here marks it handled, so navigation stays in
            // this WebView instead of going to another app.
            return true;
        }

    }
    @Override
    public void onBackPressed() {
        // Example: pay_url A, user follows a link to B. Back from B goes to A. Back again at A
        // closes the activity even if earlier history exists, such as a redirect before A.
        if (bandYHCardWebview.canGoBack()) {
            if (bandYHCardWebview.getUrl().equals(getIntent().getStringExtra("pay_url"))) {
                super.onBackPressed();
            } else {
                bandYHCardWebview.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }
}
