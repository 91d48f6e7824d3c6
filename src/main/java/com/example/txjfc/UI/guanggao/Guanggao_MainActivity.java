/*
 * Shows a web page in a WebView with a progress bar, taking its URL and title from the ACache
 * entries guanggao_url and guanggao_biaoti. Public_jump's web route stores both before starting
 * this activity. Links clicked in the page load in the same WebView, and the back button closes
 * the activity.
 */
package com.example.txjfc.UI.guanggao;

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

import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;

/*广告activity*/

public class Guanggao_MainActivity extends AppCompatActivity implements View.OnClickListener {
    private ACache aCache;
    private RelativeLayout fadnhui;
    private WebView webview;
    private TextView guanggao_biaoti;
    private ProgressBar guanggao_chuli;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanggao__main);
        init();
    }

    private void init() {
        aCache=ACache.get(getApplicationContext());
        fadnhui=(RelativeLayout)findViewById(R.id.guanggao_fanhui);
        webview=(WebView)findViewById(R.id.guanggao_web);
        guanggao_biaoti=(TextView)findViewById(R.id.guanggao_biaoti);
        guanggao_chuli=(ProgressBar)findViewById(R.id.progressBar_guanggao);
        // A missing cached title leaves the header empty instead of showing "null".
        String ii=aCache.getAsString("guanggao_biaoti");
        if (ii==null){
            guanggao_biaoti.setText("");
        }else {
            guanggao_biaoti.setText(ii);
        }
        fadnhui.setOnClickListener(this);
        init_web();
    }

    @Override
    public void onClick(View v) {
        if (v==fadnhui){
            finish();
        }
    }

    private void init_web() {
        // The URL comes from the cache rather than the intent, so whoever starts this screen must
        // store guanggao_url first.
        String URL=aCache.getAsString("guanggao_url").toString();
        Log.e("lhw","广告="+"："+URL);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("newProgress",newProgress+"");
                // At 100 the bar is hidden; any lower value shows it and sets it to that percent,
                // so a new navigation brings the bar back.
                if (newProgress == 100) {
                    // 网页加载完成
                    guanggao_chuli.setVisibility(View.GONE);
                } else {
                    // 加载中
                    guanggao_chuli.setVisibility(View.VISIBLE);
                    guanggao_chuli.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // JavaScript is turned on for pages that rely on scripts; the settings block below sets it
        // once more along with the other options.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(URL);
        webview.setWebViewClient(new HelloWebViewClient());
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        WebSettings settings = webview.getSettings();
        //关键点
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        // With wide viewport on, the page is laid out at its own width and zoomed out to fit the
        // screen.
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
    }
    /**
     * Returning true after loading the URL itself keeps every link inside this WebView instead of
     * handing it to another app.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Log.e("lhw", "shouldOverrideUrlLoading:" + "biaoti " + view.getTitle());
            return true;
        }
    }
}
