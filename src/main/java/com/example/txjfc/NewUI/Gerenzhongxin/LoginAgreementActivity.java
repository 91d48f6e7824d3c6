/*
 * Shows the user agreement page in a WebView under a fixed title. A progress bar follows the page
 * load, and a back area closes the screen. onCreate sets the layout, binds the views, sets the
 * title and then passes the agreement address from KeyConstants to webViewInit. webViewInit starts
 * the load and installs the WebView callbacks. onDestroy tears the WebView down before the
 * activity's own destruction runs.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;

public class LoginAgreementActivity extends AppCompatActivity {
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.webView_agreement_login)
    WebView webViewAgreementLogin;
    @BindView(R.id.progressBar_url2)
    ProgressBar progressBarUrl2;

    /**
     * Tag used by the log call in webViewInit.
     */
    private static final String TAG = "LoginAgreementActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it. Binding in turn must finish before the title and WebView fields are used below.
        setContentView(R.layout.activity_login_agreement);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        txjfTitileContent.setText("用户协议");
        webViewInit(KeyConstants.wd_str_agreement_url);
    }

    @OnClick(R.id.txjf_fanhui_xiugai)
    public void onlick(View view) {
        // Only the back container's id is handled. A click from any other view falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
        }
    }

    WebSettings mWebSettings;

    /**
     * Dereferences webViewAgreementLogin at once, so it may be called only after ButterKnife.bind
     * has filled the fields.
     */
    public void webViewInit(String url_web) {
        Log.e(TAG, "webViewInit: " + url_web);
        mWebSettings = webViewAgreementLogin.getSettings();
        webViewAgreementLogin.loadUrl(url_web);
        //这个不能知道进度
        webViewAgreementLogin.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                // Loading the requested address in this same view and returning true keeps the
                // navigation inside this WebView instead of letting it open elsewhere.
                view.loadUrl(url); // 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，
                // 如果应用程序接管，则返回true.
                // 否则返回false.如果应用程序不接管，为了保留网页原有重定向功能，
                // 可以调用WebView.loadUrl方法并返回true， 就可以做出自己的加载东西
                return true;
            }
        });
        webViewAgreementLogin.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("newProgress", "" + newProgress);
                // mWebView加载网页进度条
                if (newProgress == 100) {
                    progressBarUrl2.setVisibility(View.GONE); // 不加载的时候进度条是隐藏的
                } else {
                    progressBarUrl2.setVisibility(View.VISIBLE);// 否则进度条一直在显示
                    progressBarUrl2.setProgress(newProgress);// 更新进度

                }

            }
        });
        //这个不能知道进度
        webViewAgreementLogin.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                System.out.println("开始加载了");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

    }

    //Webview销毁同时销毁 内存露出
    @Override
    protected void onDestroy() {
        // The null check makes the teardown a no-op once the field has been cleared. The view
        // first loads empty HTML and drops its history. It is then removed from its parent and
        // only after that destroyed. The cast assumes the WebView's parent is a ViewGroup.
        if (webViewAgreementLogin != null) {
            webViewAgreementLogin.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webViewAgreementLogin.clearHistory();

            ((ViewGroup) webViewAgreementLogin.getParent()).removeView(webViewAgreementLogin);
            webViewAgreementLogin.destroy();
            webViewAgreementLogin = null;
        }
        // The superclass teardown runs only after the WebView has been released.
        super.onDestroy();
    }
}
