/*
 * Shows a web page in a WebView under a fixed title, taking its URL from the "order_hao" intent
 * extra. onCreate binds the views through ButterKnife, then setWebview attaches a progress
 * listener, enables JavaScript and loads the page. Links followed inside the page load in the same
 * WebView. The back key steps back through that history until the starting URL is on screen, and
 * then it closes the activity.
 */
package com.example.txjfc.Spell_groupUI;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.R;

public class GroupKuaidiLookWeb extends AppCompatActivity {

    @BindView(R.id.txjf_fanhui_xiugai_group_detial)
    RelativeLayout txjfFanhuiXiugaiGroupDetial;
    @BindView(R.id.txjf_titile_content_group_detial)
    TextView txjfTitileContentGroupDetial;
    @BindView(R.id.webView_grooup_kuaidi)
    WebView webViewGrooupKuaidi;
    @BindView(R.id.progressBar_url_group)
    ProgressBar progressBarUrlGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_kuaidi_look_web);
        ButterKnife.bind(this);
        txjfTitileContentGroupDetial.setText("快递查询");
        // The extra is used as the URL exactly as given, and onBackPressed later compares the
        // current page against this same extra.
        setWebview(getIntent().getStringExtra("order_hao"));
    }

    /**
     * Only the title bar's back area is bound. Tapping it finishes the activity at once, without
     * walking the WebView history the way the back key does.
     */
    @OnClick(R.id.txjf_fanhui_xiugai_group_detial)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai_group_detial:
                finish();
                break;
        }
    }
    public void setWebview(String url) {
        Log.e("快递查询",url);
        //WEBVIEW配置
        webViewGrooupKuaidi.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("newProgress", newProgress + "");
                // At 100 the bar is hidden. Any lower value, for example 45, makes the bar visible
                // again and sets it to 45, so a later load after a finished one shows it again.
                if (newProgress == 100) {
                    progressBarUrlGroup.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBarUrlGroup.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBarUrlGroup.setProgress(newProgress);//设置进度值
                }
            }
        });
        //        获取WebSettings
        WebSettings webSettings = webViewGrooupKuaidi.getSettings();

//        如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webViewGrooupKuaidi.getSettings().setJavaScriptEnabled(true);
        // The page starts loading here, before the WebViewClient and the render and viewport
        // settings below are applied.
        webViewGrooupKuaidi.loadUrl(url);
        //        挂接点击过程
        webViewGrooupKuaidi.setWebViewClient(new HelloWebViewClient());
        //        提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        WebSettings webSettings2 = webViewGrooupKuaidi.getSettings();

//        设置自适应屏幕，两者合用
        webSettings2.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings2.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

//        缩放操作
        webSettings2.setSupportZoom(true); //支持缩放
        webSettings2.setJavaScriptEnabled(true); //设置使用够执行JS脚本
    }
    /**
     * Keeps navigation that the page starts inside this WebView: it loads the requested URL into
     * the same view itself and returns true, so WebView does not handle that request on its own.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    @Override
    public void onBackPressed() {
        // With history available, the activity still closes if the page on screen is the starting
        // URL from the intent. Otherwise the WebView goes back one entry. With no history, the
        // activity closes.
        if (webViewGrooupKuaidi.canGoBack()) {
            if (webViewGrooupKuaidi.getUrl().equals(getIntent().getStringExtra("order_hao"))) {

                super.onBackPressed();
            }else {

                webViewGrooupKuaidi.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

}
