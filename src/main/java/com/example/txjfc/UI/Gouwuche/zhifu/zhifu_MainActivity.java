/*
 * Shows a payment web page and routes the user onward when the page reports the result. init reads
 * a mode flag from ACache ("zhifujiemian_qubie") into panduan_canshu. It then loads the URL cached
 * under "zhifujiemian_url" with a Referer header. JSBridge is exposed to the page as "android",
 * and the page calls init_init with a JSON string. That JSON's "page" value, together with the
 * mode, decides which activity opens next. The back button's behaviour also depends on the mode,
 * and HelloWebViewClient keeps web links in the WebView while passing other schemes to outside
 * apps.
 */
package com.example.txjfc.UI.Gouwuche.zhifu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.txjfc.Flagship_storeUI.ZXF.MainQJDActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.qjdorder.QjdOrderDetialActivity;
import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.AllOrdersActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.detial.DetialShouhuoActivity;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.GroupMainActivity;
import com.example.txjfc.UI.Shouye.VO.dingdan_zhifu_vo;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.MyApplication;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class zhifu_MainActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout fadnhui;
    private WebView webview;
    private ACache aCache;
    private ProgressBar guanggao_chuli;//进度条

    /**
     * Mode flag read by onClick and JSBridge. init turns null or "" into "2" and copies "1", "4"
     * or "5" through. Any other cached value leaves "0", and in that mode init_init does nothing
     * and back only closes the screen.
     */
    private String panduan_canshu="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu__main);
        Log.e("lhw", "我应该这样显示: ----假假假{\"type\":1,\"page\":\"orderInfo\",\"orderId\":订单号}" );

        init();
    }

    private void init(){
        aCache=ACache.get(getApplicationContext());

        if (aCache.getAsString("zhifujiemian_qubie")==null){
            panduan_canshu="2";
        }else if ("".equals(aCache.getAsString("zhifujiemian_qubie"))){
            panduan_canshu="2";
        }else if("1".equals(aCache.getAsString("zhifujiemian_qubie"))){
            panduan_canshu="1";
            // Only mode "1" is consumed. Clearing the key makes the next payment screen fall back
            // to "2", while "4" and "5" stay cached for later screens.
            aCache.put("zhifujiemian_qubie","");
        }else if ("4".equals(aCache.getAsString("zhifujiemian_qubie"))){
            panduan_canshu="4";
        }else if ("5".equals(aCache.getAsString("zhifujiemian_qubie"))){
            panduan_canshu="5";
        }


        fadnhui= (RelativeLayout) findViewById(R.id.zhifu_fanhui);
        webview= (WebView) findViewById(R.id.zhifu_web);
        guanggao_chuli= (ProgressBar) findViewById(R.id.progressBar_zhifu);

        fadnhui.setOnClickListener(this);

        init_web();
    }


    @Override
    public void onClick(View v) {
        if (v == fadnhui){
            // Mode 4 stores "订单" under pintuan_shouye before closing, for another screen to read
            // back.
            if ("4".equals(panduan_canshu)){
                Log.e("lhw", "拼团关闭支付界面--" );
                finish();
                aCache.put("pintuan_shouye","订单");
            }else if ("5".equals(panduan_canshu)){
                // Mode 5 closes the activity instance held in GroupMainActivity.kaiguan and this
                // screen, then opens MainQJDActivity in their place.
                GroupMainActivity.kaiguan.finish();
                finish();
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), MainQJDActivity.class);
                startActivity(intent);
            }else {
                finish();
            }
        }
    }

    private void init_web(){
        // The payment URL comes from the previous screen through ACache; nothing here validates
        // it.
        String URL=aCache.getAsString("zhifujiemian_url").toString();//支付
        Log.e("lhw", "支付url："+URL );

        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("newProgress", ""+newProgress );
                // For example, progress 40 shows the bar at 40, and the bar is hidden once
                // progress reaches 100.
                if (newProgress==100){
                    guanggao_chuli.setVisibility(View.GONE);
                }else {
                    guanggao_chuli.setVisibility(View.VISIBLE);
                    guanggao_chuli.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

        } );  //辅助webview处理Javascript的对话框、网站图标、网站title、加载进度等
        webview.getSettings().setJavaScriptEnabled(true);//java交互
        // Page scripts reach JSBridge.init_init as window.android.init_init(json).
        webview.addJavascriptInterface(new JSBridge(),"android");


        Map<String, String> extraHeaders = new HashMap<String, String>();
         //这里就用规定的referer吧。
         extraHeaders.put("Referer", "http://mall.example");
        // The first request carries this Referer. After that, HelloWebViewClient supplies the
        // Referer for every web link.
        webview.loadUrl(URL, extraHeaders);
        webview.setWebViewClient(new HelloWebViewClient());

        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级


        WebSettings settings = webview.getSettings();


        //支持内容重新布局
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);//交互
        settings.setSupportZoom(true);//放大缩小

    }



    /**
     * referer holds the last loaded http URL. With links A then B, A is sent with the site address
     * as Referer, and B is sent with A.
     */
    private class HelloWebViewClient extends WebViewClient {
        String referer="http://mall.example";
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {


            boolean isInstall = true;
            boolean anzhuang = isWeixinAvilible(getApplicationContext());
            Log.e("lhw", "shouldOverrideUrlLoading: 是否安装该软件"+anzhuang );
            // The prefix test is plain "http", so https links also stay in the WebView.
            if (!url.startsWith("http")){
                try{
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // NEW_TASK lets the target app start in its own task.
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Only URLs beginning with this literal prefix close the payment screen after
                    // the outside app starts.
                    if (url.startsWith("协议")){
                        finish();
                    }

                }catch (Exception e){
                    // When the intent fails, the link is only logged and the WebView is still told
                    // the URL was handled.
                    Log.e("lhw", "shouldOverrideUrlLoading: 无法打开该链接 " + url);
                }
            }else{
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", referer);
                    view.loadUrl(url, extraHeaders);
                    referer = url;
            }

            // isInstall is never changed, so this always returns true. The WebView never loads a
            // URL on its own; web links load only through the explicit loadUrl above.
            return isInstall;
        }
    }

    public class JSBridge {
        @JavascriptInterface
        public void init_init(String vvv){
            Log.e("lhw", "我应该这样显示: ----假假假{\"type\":1,\"page\":\"orderInfo\",\"orderId\":订单号}" );
            Log.e("lhw", "我是后台参数: "+vvv );

            // pagex stays "" if the JSON is invalid or has no "page" key. Only the mode-4 group
            // branch reads it.
            String pagex="";
            try {
                JSONObject jsonObject = new JSONObject(vvv);
                pagex= jsonObject.getString("page");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Mode 2 handles ordinary orders. "index" finishes the activity in
            // MainActivity.kaiguan and restarts MainActivity. "orderList" opens AllOrdersActivity
            // without closing this screen. "orderInfo" opens the order detail screen.
            if ("2".equals(panduan_canshu)){
                Gson gson_er = new Gson();
                dingdan_zhifu_vo shuju = gson_er.fromJson(vvv,dingdan_zhifu_vo.class);
                if("index".equals(shuju.getPage())){//回首页
                    aCache.put("shouye_shouye","首页");
                    // shouye_shouye is cached before the app-level exit_er call and the main
                    // screen restarts.
                    MyApplication.exit_er();
                    MainActivity.kaiguan.finish();
                    finish();
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }else if ("orderList".equals(shuju.getPage())){//订单列表
                    // qubie "0" is cached for AllOrdersActivity to read.
                    aCache.put("qubie","0");
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), AllOrdersActivity.class);
                    startActivity(intent);
                }else if ("orderInfo".equals(shuju.getPage())){//订单详情
                    if ("30".equals(shuju.getPage().toString())){
                        aCache.put("is_zt","yes");
                        finish();
                        Intent intent = new Intent();
                        // The order id comes from the page JSON and is passed to the detail screen
                        // as the "order_id" extra.
                        intent.putExtra("order_id", shuju.getOrderId());
                        intent.setClass(getApplicationContext(), DetialShouhuoActivity.class);
                        startActivity(intent);
                    }else {
                        aCache.put("is_zt","no");
                        finish();
                        Intent intent = new Intent();
                        intent.putExtra("order_id", shuju.getOrderId());
                        intent.setClass(getApplicationContext(), DetialShouhuoActivity.class);
                        startActivity(intent);
                    }

                }

            }else if ("1".equals(panduan_canshu)||"5".equals(panduan_canshu)){
                Gson gson_er = new Gson();
                dingdan_zhifu_vo shuju = gson_er.fromJson(vvv,dingdan_zhifu_vo.class);

                if("index".equals(shuju.getPage())){//回首页
                        aCache.put("shouye_shouye","首页");
                        MyApplication.exit_er();
                        MainActivity.kaiguan.finish();
                        finish();
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                }else {//订单详情
                    finish();
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), QjdOrderDetialActivity.class);
                    intent.putExtra("order_id",shuju.getOrderId());
                    startActivity(intent);
                }
            }else if ("4".equals(panduan_canshu)&&"{\"type\":1,\"page\":\"groupInfo\",\"orderId\":res.oid}".equals(vvv)){//拼团界面支付
                finish();
            }else if ("4".equals(panduan_canshu)&&"groupInfo".equals(pagex)){
                Log.e("lhw", "跳转拼团详情界面显示---" );
                String groupId="";
                try {
                    JSONObject jsonObject = new JSONObject(vvv);
                    groupId= jsonObject.getString("groupId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                aCache.put("pt_xq_qb","2");
                aCache.put("pt_xq_id",groupId);
                finish();
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), GroupMainActivity.class);
                startActivity(intent);
            }




        }


}

    /**
     * Walks every installed package and returns true on the first one whose name equals the string
     * below. Returns false if the list is null or no package matches.
     */
    public boolean isWeixinAvilible(Context context) {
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

}
