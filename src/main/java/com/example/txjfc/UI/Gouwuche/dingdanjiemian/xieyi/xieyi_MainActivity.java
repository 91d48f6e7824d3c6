/*
 * Shows a full-screen web page. onCreate sets the title, a back control that finishes the
 * activity, and a WebView whose loading progress drives a progress bar, then loads the URL. The
 * title and URL come from biaoti() and dizhi(), which subclasses can override. The URL must be
 * cached under "ziqu_xieyi" before the activity starts.
 */
package com.example.txjfc.UI.Gouwuche.dingdanjiemian.xieyi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.MyApplication;

/**
 * Agreement page of the order screens: shows in a WebView the URL the caller cached under
 * "ziqu_xieyi". Uses the layout of LoginAgreementActivity (title, back area, web view, progress).
 */
public class xieyi_MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_agreement);
        MyApplication.addActivity(this);
        TextView biaoti = (TextView) findViewById(R.id.txjf_titile_content);
        biaoti.setText(biaoti());
        findViewById(R.id.txjf_fanhui_xiugai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ProgressBar jindu = (ProgressBar) findViewById(R.id.progressBar_url2);
        WebView web = (WebView) findViewById(R.id.webView_agreement_login);
        //链接在本页面内打开
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar at 100 percent and shows it for any lower value, so it reappears
                // when another page starts loading.
                jindu.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                jindu.setProgress(newProgress);
            }
        });
        // Runs after both clients are set, so the first load already reports progress and keeps
        // links inside this view.
        web.loadUrl(dizhi());
    }

    protected String biaoti() {
        return "服务协议";
    }

    /**
     * The page to show.
     */
    protected String dizhi() {
        return ACache.get(getApplicationContext()).getAsString("ziqu_xieyi");
    }
}
