/*
 * Displays the page named by the "card_url" intent extra in a WebView, with a progress bar and a
 * back area that closes the screen. onCreate binds the views, sets the title and passes the URL to
 * setWebview. setWebview installs the progress handler, enables JavaScript and wide-viewport
 * scaling, and starts loading. Links open inside the same WebView. The back key steps through its
 * history until the current page equals the starting URL again, and then the activity closes.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.R;
import com.example.txjfc.utils.MyApplication;

public class BandYHCardActivity extends AppCompatActivity {

    @BindView(R.id.band_y_h_card_webview)
    WebView bandYHCardWebview;
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.progressBar_url)
    ProgressBar progressBarUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_yhcard);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);

        txjfTitileContent.setText("银行卡");

        // The same extra is read again in onBackPressed to recognise the starting page.
        setWebview(getIntent().getStringExtra("card_url"));

    }

    @OnClick({R.id.txjf_fanhui_xiugai})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
        }
    }

    public void setWebview(String url){

        Log.e("银行卡",url);
        bandYHCardWebview.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("newProgress",newProgress+"");
                // Progress runs from 0 to 100: a value of 40 shows the bar at 40, and only exactly
                // 100 hides it, so the bar reappears whenever another page starts loading.
                if(newProgress==100){
                    progressBarUrl.setVisibility(View.GONE);//加载完网页进度条消失
                }else{
                    progressBarUrl.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBarUrl.setProgress(newProgress);//设置进度值
                }
            }
        });
        bandYHCardWebview.getSettings().setJavaScriptEnabled(true);
        bandYHCardWebview.loadUrl(url);
        bandYHCardWebview.setWebViewClient(new HelloWebViewClient());


        WebSettings webSettings = bandYHCardWebview.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        WebSettings settings = this.bandYHCardWebview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 加上这两句话，竖屏显示时就可以自动缩放内容以适配webview的宽度
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading every requested URL here and returning true keeps navigation in this WebView
            // instead of handing it to another app, which is what fills the history that
            // onBackPressed walks.
            view.loadUrl(url);
            return true;

        }
    }

    /**
     * 返回键时候，如果webview可以后退且当前不是初始页面，则跳转到上一个页面，否则关闭当前页面
     */
    @Override
    public void onBackPressed() {
        if (bandYHCardWebview.canGoBack()) {
            // When history exists but the current page is the starting URL, the activity closes
            // instead of going back to pages that came before it.
            if (bandYHCardWebview.getUrl().equals(getIntent().getStringExtra("card_url"))) {
                super.onBackPressed();
            }else{
                bandYHCardWebview.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }
}
