/*
 * Shows a payment page in a WebView and sends the user back to the group-buying home screen when
 * it ends. init() reads the page address from the "url" intent extra, wires the return button and
 * calls init_web(). That method loads the address with a fixed Referer header and installs a
 * progress handler, a JavaScript bridge and a WebViewClient. Web links reload inside the WebView,
 * while other schemes go to outside apps. The return button, the back key and the bridge call each
 * store the same "pintuan_shouye" cache entry, start GroupMainActivity and finish this activity.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.GroupMainActivity;
import com.example.txjfc.utils.ACache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class zhifu_MainActivity_Group extends AppCompatActivity implements View.OnClickListener{
    private RelativeLayout fadnhui;
    private WebView webview;
    private ACache aCache;
    private ProgressBar guanggao_chuli;
    private String panduan_canshu="0";
    private String pay_url="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu__main);
        init();
    }

    private void init() {
        pay_url=getIntent().getStringExtra("url");
        aCache=ACache.get(this);
        fadnhui=findViewById(R.id.zhifu_fanhui);
        webview=findViewById(R.id.zhifu_web);
        guanggao_chuli=findViewById(R.id.progressBar_zhifu);
        fadnhui.setOnClickListener(this);
        init_web();//初始化WebView
    }

    @Override
    public void onClick(View v) {
        if (v==fadnhui){
            aCache.put("pintuan_shouye","拼团");
            startActivity(new Intent(zhifu_MainActivity_Group.this,GroupMainActivity.class));
            finish();
        }
    }
    private void init_web() {
        String URL =pay_url;

        Log.e("lhw","支付url："+URL);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("newProgress",""+newProgress);
                // At 100 the bar is hidden; any lower value shows it at that percentage, so each
                // new navigation makes it reappear.
                if (newProgress == 100) {
                    guanggao_chuli.setVisibility(View.GONE);
                } else {
                    guanggao_chuli.setVisibility(View.VISIBLE);
                    guanggao_chuli.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        // Page script reaches JSBridge as window.android, and only methods marked
        // @JavascriptInterface, here init_init, are callable.
        webview.addJavascriptInterface(new JSBridge(), "android");
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", "http://shop.example");
        webview.loadUrl(URL, extraHeaders);
        webview.setWebViewClient(new HelloWebViewClient());
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        WebSettings webSettings = webview.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);       //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setSupportZoom(true);               //支持缩放
    }
    public class JSBridge {
        @JavascriptInterface
        public void init_init(String msg) {
            Log.e("lhw", "我应该这样显示: ----"+"假假假"+"{\"type\":1,\"page\":\"orderInfo\",\"orderId\":订单号}");
            Log.e("lhw","我是后台参数: "+msg);

            // The message is parsed as JSON, but a parse failure is only printed, and the return
            // to the group screen below runs in every case.
            try {
                JSONObject jsonObject=new JSONObject(msg);
                String  str = jsonObject.getString("page");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aCache.put("pintuan_shouye","拼团");
            startActivity(new Intent(zhifu_MainActivity_Group.this,GroupMainActivity.class));
            finish();
        }
    }

    //判断手机是否安装微信
    public  boolean isWeixinAvilible(Context context) {
        // Scans every installed package for one fixed package name and returns true on the first
        // match; a null list yields false. The WebViewClient only logs the result.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    private class HelloWebViewClient extends WebViewClient {
        String referer = "http://shop.example";

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//网页内容在网页内加载
            // Always returns true, so the WebView never loads a link by itself; each URL is either
            // reloaded here or passed to another app.
            boolean result = true;
            boolean anzhuang = isWeixinAvilible(getApplicationContext());
            Log.e("lhw", "shouldOverrideUrlLoading: "+"是否安装该软件"+anzhuang );
            // Anything not starting with "http" (both http and https stay inside) becomes an
            // ACTION_VIEW intent. BROWSABLE with a cleared component and selector limits it to
            // apps that take browsable links. If no app handles it, the exception is logged and
            // the page stays.
            if (!url.startsWith("http")) {
                try {
                    //自定义scheme协议
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Only URLs with this fixed prefix also close the activity once the outside
                    // app starts.
                    if(url.startsWith("协议")){
                        finish();
                    }
                } catch (Exception e) {
                    Log.e("lhw", "shouldOverrideUrlLoading: 无法打开该链接 " + url);//防止crash(应用没有安装)
                }
            } else {
                // The referer field starts at the shop address and is replaced after each load. So
                // the first link is sent with the shop address, the next with the first link's
                // URL, and so on.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", referer);
                view.loadUrl(url, extraHeaders);//自定义header
                referer = url;
            }
            return result;
        }

    }

    //监听返回键，返回到拼团主页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same return steps as the return button, then still passes the
        // event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            aCache.put("pintuan_shouye","拼团");
            startActivity(new Intent(zhifu_MainActivity_Group.this,GroupMainActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
