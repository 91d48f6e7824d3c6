/*
 * Shows a navigation web page inside a WebView and hands app-specific links to other apps. The URL
 * comes from ACache under "daohang_url", which an earlier screen must have stored. The page loads
 * with JavaScript, zoom, DOM storage and app cache turned on. HelloWebViewClient keeps http and
 * https links inside the WebView and sends any other scheme out as a VIEW intent. The back image
 * just closes the activity.
 */
package com.example.txjfc.UI.Gouwuche.dingdanjiemian.daohang;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;

public class daohang_Activity extends AppCompatActivity implements View.OnClickListener {

    private ACache aCache;
    private ImageView fanhui;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daohang_);
        init();
    }

    /**
     * Runs from onCreate after setContentView, because the findViewById calls below need the
     * inflated layout.
     */
    private void init(){
        aCache=ACache.get(getApplicationContext());
        fanhui= (ImageView) findViewById(R.id.daohang_fanhui);
        webview= (WebView) findViewById(R.id.daohang_web);

        fanhui.setOnClickListener(this);

        init_web();
    }


    @Override
    public void onClick(View v) {
        if (v == fanhui){
            finish();
        }
    }

    private void init_web(){
        webview.setScrollBarStyle(0);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上

        // Nothing here checks this value, so the page shown is whatever was cached last under this
        // key.
        String URL=aCache.getAsString("daohang_url");
        Log.e("lhw", "导航url："+URL );

        webview.setWebChromeClient(new WebChromeClient() );  //辅助webview处理Javascript的对话框、网站图标、网站title、加载进度等
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(URL);
        // Later in-page navigations go through this client, which decides between loading inside
        // the WebView and launching another app.
        webview.setWebViewClient(new HelloWebViewClient());

        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级


        WebSettings settings = webview.getSettings();
        // 支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //支持内容重新布局
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);

        settings.setAllowFileAccess(true);                      //支持文件
        // 1024 * 1024 * 9 = 9,437,184 bytes, the 9 MB the trailing note refers to.
        settings.setAppCacheMaxSize(1024 * 1024 * 9);//设置缓冲大小，9M
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);                    //支持js
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存模式
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        webview.setWebChromeClient(new WebChromeClient());

    }

    /**
     * Returns true when the link was loaded in place or an intent was started. Returns false only
     * when starting the intent throws, which leaves the URL to the WebView.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The page is loaded explicitly and true is returned, so web links never leave the
            // WebView.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }

            Log.e("lhw", "shouldOverrideUrlLoading:biaoti "+view.getTitle() );

            boolean isInstall = true;
            try{

                // After the map app is launched, this screen stays open so the user can come back
                // to the page.
                if(url.startsWith("androidamap://")){
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                }
                else{
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                    // For every other non-web scheme, this screen closes once the target app has
                    // been started.
                    finish();
                }

            }catch (Exception e){
                // startActivity throws when no installed app can handle the scheme. Falling back
                // to false lets the WebView process the URL itself.
                isInstall = false;
            }

            return isInstall;

        }
    }

}
