/*
 * Hosts a four-page ViewPager (shouye_Fragment, gouwuche_Fragment, OrderFragment,
 * gerenzhongxin_Fragment) under a bottom tab bar, where tab clicks and swipes both end in
 * setTabSelection and the selected page's name is kept in ACache under "shouye_shouye" so onStart
 * can reopen that page. On creation it checks notification and storage permissions, registers with
 * MyApplication's message listener and a local broadcast receiver, then asks the server for the
 * current version code. If the server's code is higher, a dialog offers or forces an APK download
 * through a bound DownloadService, whose progress reaches the dialog via myHandler on the main
 * thread. Back presses return to page 0 first, and a second press within two seconds there exits.
 */
package com.example.txjfc;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.txjfc.Main_Fragment.gerenzhongxin_Fragment;
import com.example.txjfc.Main_Fragment.gouwuche_Fragment;
import com.example.txjfc.Main_Fragment.shouye_Fragment;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.OrderFragment;
import com.example.txjfc.UI.xiazai_guanli.service.DownloadService;
import com.example.txjfc.UI.xiazai_guanli.tan.AppUpdateProgressDialog;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.huadong_Fragment.FragmentAdapter;
import com.example.txjfc.utils.huadong_Fragment.InitViewPager;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.ClearCache;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.NotificationsUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private static final String TAG = "MainActivity";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE_PERMISSION = 0;
    private LinearLayout sy_shouye, sy_fenlei, sy_gouwuche, sy_gerenzhongxin,sy_order;

    private ImageView tu_shouye, tu_fenlei, tu_gouwuche, tu_wode;
    @BindView(R.id.bottom_tu_order)
    ImageView bottomTuOrder;
    @BindView(R.id.bottom_zi_order)
    TextView bottomZiOrder;
    private TextView zi_shouye, zi_fenlei, zi_gouwuche, zi_gerenzhongxin;
    private String mStatusStr = "";
    /**
     * Static flag set true in onResume and false in onPause, so other code can test whether this
     * activity is visible.
     */
    public static boolean isForeground = false;
    /**
     * Action string the local receiver filters on; senders must use this exact value and put text
     * under KEY_MESSAGE and KEY_EXTRAS.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Page order in fragmentList fixes the indexes 0 to 3 that onClick, setTabSelection,
     * onPageSelected and onStart all assume.
     */
    public InitViewPager viewPager;
    private ArrayList<Fragment> fragmentList;
    /**
     * Set by onClick to "1".."4" for the tab clicked; onKeyDown only allows exit while it is "1",
     * and it starts at "0" so the first back press after launch switches to page 0 instead.
     */
    private String panduan_fanhui = "0";//返回键退出
    private ACache aCache;
    private MessageReceiver mMessageReceiver;
    /**
     * Time of the last back press that showed the exit toast; 0 at start, so the first press
     * always counts as more than 2000 ms ago.
     */
    private long mExitTime;
    /**
     * Static handle to the live instance, set in init.
     */
    public static MainActivity kaiguan=null;
    //版本
    private String banben;

    /**
     * 1 when setTabSelection is reached through onPageSelected, 0 after an order-tab click; only
     * case 2 of setTabSelection reads it, to decide on the login check.
     */
    private int fromPageChange = 0;

    //进度条
    private AppUpdateProgressDialog dialog_xinyangshi=null;
    /**
     * Kept in a field so onDestroy can tell whether MyApplication still holds this activity's
     * listener before clearing it.
     */
    private MyApplication.MsgDisplayListener msgDisplayListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binds the @BindView fields bottomTuOrder and bottomZiOrder; clearSelection uses them, so
        // this must run before init.
        ButterKnife.bind(this);
        //是否打开通知
        noticeQuanxie();

        Log.e( "MainActivity", "onCreate: "+MyApplication.cacheMsg.toString());
        // Replays messages MyApplication buffered before this activity existed into the local
        // status string.
        updateConsole(MyApplication.cacheMsg.toString());

        //打开申请读写权限的对话框
        if (Build.VERSION.SDK_INT >= 23) {
            requestExternalStoragePermission();
        }
        // The listener may be called off the main thread, so each message is posted through
        // runOnUiThread before updateConsole appends it.
        msgDisplayListener = new MyApplication.MsgDisplayListener() {
            @Override
            public void handle(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateConsole(msg);
                    }
                });
            }
        };
        MyApplication.msgDisplayListener = msgDisplayListener;

        registerMessageReceiver();  // used for receive msg

        // init builds the pager and tab views and then starts the version check, so it runs after
        // the listener and receiver are in place.
        init();
    }

    private void init() {
        kaiguan=this;
        aCache = ACache.get(getApplicationContext());
        viewPager = (InitViewPager) findViewById(R.id.frame_viewpager);
        // With four pages, a limit of 4 keeps every fragment alive while switching tabs instead of
        // destroying and rebuilding them.
        viewPager.setOffscreenPageLimit(4);
        fragmentList = new ArrayList<>();
        fragmentList.add(new shouye_Fragment());
        fragmentList.add(new gouwuche_Fragment());
        fragmentList.add(new OrderFragment());
        fragmentList.add(new gerenzhongxin_Fragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        // Every swipe or setCurrentItem that changes the page calls back into onPageSelected
        // below.
        viewPager.setOnPageChangeListener(this);

        sy_order = (LinearLayout) findViewById(R.id.bottom_order);
        sy_shouye = (LinearLayout) findViewById(R.id.zhu_shouye);
        sy_fenlei = (LinearLayout) findViewById(R.id.zhu_fenlei);
        sy_gouwuche = (LinearLayout) findViewById(R.id.zhu_gouwuche);
        sy_gerenzhongxin = (LinearLayout) findViewById(R.id.zhu_gerenzhongxin);

        zi_shouye = (TextView) findViewById(R.id.zi_shouye);
        zi_fenlei = (TextView) findViewById(R.id.zi_fenlei);
        zi_gouwuche = (TextView) findViewById(R.id.zi_gouwuche);
        zi_gerenzhongxin = (TextView) findViewById(R.id.zi_wode);

        tu_shouye = (ImageView) findViewById(R.id.tu_shouye);
        tu_fenlei = (ImageView) findViewById(R.id.tu_fenlei);
        tu_gouwuche = (ImageView) findViewById(R.id.tu_gouwuche);
        tu_wode = (ImageView) findViewById(R.id.tu_wode);

        sy_shouye.setOnClickListener(this);
        sy_fenlei.setOnClickListener(this);
        sy_gouwuche.setOnClickListener(this);
        sy_gerenzhongxin.setOnClickListener(this);
        sy_order.setOnClickListener(this);

        //版本获取
        try {
            // The integer versionCode is kept as a string because it is sent as the "vs" request
            // parameter and parsed back for comparison.
            PackageInfo pi = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
            banben = pi.versionCode+"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A stored user whose mobile equals this fixed number gets version "1" sent and compared
        // instead of the real versionCode.
        if(HawkUtil.getInstance().getUserMessage()!=null){
            String mobile= HawkUtil.getInstance().getUserMessage().getMobile();
            if("13800000000".equals(mobile)){
                banben="1";
            }
        }

        init_gengxin();
    }

    /**
     * Sends method Base.checkAppVersion with category "C" and the local version, then in the async
     * callback decides between doing nothing, an optional update dialog and a forced one.
     */
    public void init_gengxin() {
        String netState = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        // The request is only sent when isOpenNetWork returns non-null; otherwise no check is made
        // and no dialog can appear.
        if (netState != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "Base.checkAppVersion");
            params.put("category", "C");
            params.put("vs", banben);

            OkHttp okHttp = new OkHttp<>();
            okHttp.okgohttpObject(getApplicationContext(), params, KeyConstants.str_common_url, "版本更新");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    try {
                        Log.e("lhw", "版本更新==" + banben + "---" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        // Only code "0" is treated as success; any other code leaves the app as it
                        // is.
                        if ("0".equals(code)) {
                            String data_banbenshuju = obj.getString("data");
                            JSONObject obj_data = new JSONObject(data_banbenshuju);
                            String str_ban = obj_data.getString("version");
                            String apk = ""+obj_data.getString("apk");
                            int compel = Integer.parseInt(""+obj_data.getString("compel"));
                            Log.e("lhw",compel+"CallBackObject: --"+apk);
                            // Versions are compared as integers, so for example a local 12 against
                            // a server "9" gives 12 >= 9 and no update, which a string comparison
                            // would get the other way.
                            int banben_yi = Integer.parseInt(banben);
                            int str_ban_int = Integer.parseInt(str_ban);
                            Log.e("lhw", "比较" + banben_yi + ">=" + str_ban_int);
                            // Worked case: local 5 and server 6 skip this branch; with server
                            // version not "1", a non-empty apk URL and compel 1, the forced dialog
                            // opens, while compel 0 opens the optional one.
                            if (banben_yi >= str_ban_int) {
                                //进首页
                            } else {
                                // A server version of exactly "1" never triggers an update, even
                                // when it is higher than the local code.
                                if ("1".equals(str_ban)){
                                    Log.e("lhw", "正在看代码的你要明白一个问题那就是线上的服务器是需要更新的，而测试版本咱们就不需要更新了有了这个判断就OK了 - -");
                                }else {
                                    //强更新和选更新的区分
                                    if(!"".equals(apk)) {
                                        // Stores the download URL in ACache under "apk_url" before
                                        // either dialog is shown.
                                        aCache.put("apk_url", apk);
                                        // compel values other than 0 and 1 match neither branch,
                                        // so no dialog is shown for them.
                                        if (compel == 1) {
                                            Log.e("lhw", "强更");
                                            init_gengxin_xiazai_qiang(apk);
                                        } else if (compel == 0) {
                                            Log.e("lhw", "选更");
                                            init_gengxin_xiazai(apk);
                                        }
                                    }else {
                                        Log.e("lhw程序员查看错误", "应该去更新但是后台的返回数据里没有下载连接，所以导致不可更新最新版本");
                                    }

                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return result;
                }
            });
        }
    }
    //强更新
    private void init_gengxin_xiazai_qiang(final String url) {
        // Non-cancelable with only a confirm button, so the user cannot dismiss it by touching
        // outside or pressing back; the only way out is starting the download.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("已检测到最新版，请点击更新！");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                init_xin(url);
                dialog.cancel();
            }
        });
        builder.show();
    }

//选更新
    private void init_gengxin_xiazai(final String url) {
        // Same confirm path as the forced dialog, plus a cancel button that just closes it; no
        // later reminder is scheduled from here.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("已检测到最新版，请点击更新！");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                init_xin(url);
                dialog.cancel();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Shows the progress dialog first, then binds to DownloadService with the URL; progress
     * updates assume the dialog already exists.
     */
    private void init_xin(final String url) {
        dialog_xinyangshi=new AppUpdateProgressDialog(this);
        // Swallows only the first back event (repeat count 0) and shows a toast, so the dialog
        // stays up while the download runs.
        dialog_xinyangshi.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
                    ToastUtil.show(getApplicationContext(),"正在下载请稍后");
                    return true;
                }
                return false;
            }
        });

        dialog_xinyangshi.show();
        bindService(url);

    }
    /**
     * Runs on the main thread, so the service callback can hand progress here instead of touching
     * the dialog from its own thread.
     */
    Handler myHandler=new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 100:
                    // msg.obj holds an Integer percent from onProgress, for example 0.456 becomes
                    // 45.
                    int result = (int) msg.obj;
                    dialog_xinyangshi.setProgress(result);
                    // Reaching exactly 100 closes the dialog; 99 keeps it open.
                    if (100 == result) {
                        //下载进度到100%时关闭对话框
                        dialog_xinyangshi.dismiss();
                    }
                    break;

                default:
                    break;
            }
        };
    };
    private boolean isBindService;
    private DownloadService downloadService;

    /**
     * The URL travels as the "download_url" extra of the bind intent; isBindService records
     * whether the bind call succeeded so unbinding happens at most once.
     */
    public void bindService(String url) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("download_url",url);
        // BIND_AUTO_CREATE starts the service if needed; the connection result arrives later in
        // conn.onServiceConnected.
        isBindService = bindService(intent, conn, BIND_AUTO_CREATE);
    }

    /**
     * On connection, gets the service through its DownloadBinder and registers a progress listener
     * that converts each fraction to a percent message for myHandler.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            downloadService =binder.getService();
            downloadService.setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onProgress(float fraction) {
                    Log.e("lhw", "下载进度：" + fraction);
                    Message msg=myHandler.obtainMessage();
                    msg.what=100;
                    // Multiplying by 100 and truncating maps a 0..1 fraction to an int percent,
                    // for example 0.999 to 99.
                    msg.obj=(int)(fraction*100);
                    myHandler.sendMessage(msg);
                    Log.e("lhw", "下载进度：" + "111111"+"322222222"+"--"+fraction);
                    // Only an exact fraction of 2, while still bound, closes the dialog, unbinds
                    // and shows the completion toast; clearing isBindService stops onDestroy from
                    // unbinding a second time.
                    if(isBindService && fraction==2){
                        dialog_xinyangshi.dismiss();
                        unbindService(conn);
                        isBindService = false;
                        ToastUtil.show(getApplicationContext(),"下载完成！");
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Each tab switches the pager and records its number in panduan_fanhui; taps on sy_fenlei
     * match no branch and do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == sy_shouye) {
            viewPager.setCurrentItem(0);
            setTabSelection(0);
            this.panduan_fanhui = "1";
        } else if (view == sy_gouwuche) {
            viewPager.setCurrentItem(1);
            setTabSelection(1);
            this.panduan_fanhui = "2";
        } else if (view == sy_order) {
            // The order tab sets fromPageChange to 0 and leaves tab highlighting to
            // onPageSelected, which the page change triggers and which sets the flag to 1 again
            // before calling setTabSelection.
            fromPageChange = 0;
            viewPager.setCurrentItem(2);
            this.panduan_fanhui = "3";

        } else if (view == sy_gerenzhongxin) {
            viewPager.setCurrentItem(3);
            setTabSelection(3);
            this.panduan_fanhui = "4";
        }
    }


    /**
     * clearSelection first resets all five tabs to grey, so exactly one tab is highlighted in red
     * after each call.
     */
    private void setTabSelection(int index) {
        clearSelection();
        switch (index) {
            case 0:
                zi_shouye.setTextColor(Color.parseColor("#e60012"));
                tu_shouye.setBackgroundResource(R.mipmap.indexfill_index);
                break;
            case 1:
                zi_gouwuche.setTextColor(Color.parseColor("#e60012"));
                tu_gouwuche.setBackgroundResource(R.mipmap.shoppingfill_lhl_index);
                break;
            case 2:
                bottomZiOrder.setTextColor(Color.parseColor("#e60012"));
                bottomTuOrder.setBackgroundResource(R.mipmap.shopping_order_selected);

                // When reached from onPageSelected and the stored login flag is not the string
                // "true", LoginActivity is opened on top; the order page stays selected
                // underneath.
                if (fromPageChange == 1) {
                    String loginBoo = HawkUtil.getInstance().getUserMessageLoginBoo();
                    if (!"true".equals(loginBoo)) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    } else {

                    }
                } else if (fromPageChange == 0) {

                }

                break;
            case 3:
                zi_gerenzhongxin.setTextColor(Color.parseColor("#e60012"));
                tu_wode.setBackgroundResource(R.mipmap.myfill_lhl_index);
                break;
        }
    }

    /**
     * Also resets sy_fenlei's text and icon, although setTabSelection never highlights that tab.
     */
    private void clearSelection() {
        zi_shouye.setTextColor(Color.parseColor("#666666"));
        zi_fenlei.setTextColor(Color.parseColor("#666666"));
        zi_gouwuche.setTextColor(Color.parseColor("#666666"));
        zi_gerenzhongxin.setTextColor(Color.parseColor("#666666"));
        bottomZiOrder.setTextColor(Color.parseColor("#666666"));

        bottomTuOrder.setBackgroundResource(R.mipmap.shopping_order_no);
        tu_shouye.setBackgroundResource(R.mipmap.index_index);
        tu_fenlei.setBackgroundResource(R.mipmap.classfill_index);
        tu_gouwuche.setBackgroundResource(R.mipmap.shopping_lhl_index);
        tu_wode.setBackgroundResource(R.mipmap.my_lhl_index);
    }

    /**
     * Restores the page named in ACache by replaying the matching tab click before super.onStart;
     * a missing or unknown value leaves the pager where it is.
     */
    @Override
    public void onStart() {
        String panduan_fragment = aCache.getAsString("shouye_shouye");
        Log.e("lhw", "onStart: -跳转显示---" + panduan_fragment);
        if ("首页".equals(panduan_fragment)) {
            onClick(sy_shouye);
            aCache.put("shouye_shouye", "首页");
        } else if ("购物车".equals(panduan_fragment)) {
            onClick(sy_gouwuche);
            aCache.put("shouye_shouye", "购物车");
        } else if ("我的".equals(panduan_fragment)) {
            onClick(sy_gerenzhongxin);
            aCache.put("shouye_shouye", "我的");
        }else if ("订单".equals(panduan_fragment)) {
            onClick(sy_order);
            aCache.put("shouye_shouye", "订单");
        }

        super.onStart();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Saves the page name for onStart to restore and marks the change as coming from the pager
     * before updating the tab bar.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            aCache.put("shouye_shouye", "首页");
        } else if (position == 1) {
            aCache.put("shouye_shouye", "购物车");
        } else if (position == 2) {
            aCache.put("shouye_shouye", "订单");
        }else if (position == 3) {
            aCache.put("shouye_shouye", "我的");
        }
        // Must be set before setTabSelection so case 2 runs its login check.
        fromPageChange = 1;
        setTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 因为 SD 卡存储是危险权限，所以要进行运行时权限处理
     */
    private void requestExternalStoragePermission() {
        // Only asks when not yet granted; the answer comes back in onRequestPermissionsResult with
        // request code 0.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE_PERMISSION:
                // An empty grantResults array, which happens when the request is interrupted, is
                // handled like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    updateConsole("local external storage patch is invalid as not read external storage permission");
                }
                break;
        }
    }

    /**
     * Appends each message with a newline to mStatusStr, which only grows, and echoes it to the
     * log under tag "hot".
     */
    private void updateConsole(String content) {
        mStatusStr += (content + "\n");
        Log.e("hot", content);
    }


    @Override
    protected void onResume() {
        // Flag is set before the superclass call and MobclickAgent is told after it, mirroring the
        // order used in onPause.
        isForeground = true;
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Tears down in reverse of setup: receiver, app-level listener, service listener and binding,
     * then pending handler messages, so no callback reaches this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // Clears the application's listener only if it is still this instance's, so a newer
        // MainActivity that has already replaced it keeps its own.
        if (MyApplication.msgDisplayListener == msgDisplayListener) {
            MyApplication.msgDisplayListener = null;
        }
        // Detaching the listener first stops the service from posting progress into a handler
        // whose dialog belongs to a destroyed activity.
        if (downloadService != null) {
            downloadService.setOnProgressListener(null);
        }
        if (isBindService) {
            unbindService(conn);
            isBindService = false;
        }
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent inside this app with
     * MESSAGE_RECEIVED_ACTION reach the receiver; onDestroy unregisters it.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Formats the message and its extras (the extras line only when ExampleUtil.isEmpty reports
     * them as not empty) and writes the result to the log; any exception is silently dropped.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    Log.e("showMsg", showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 两次点击 回退键，  退出应用程序
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Worked case on page 0 with panduan_fanhui "1": a press at 10000 ms with mExitTime 0
        // shows the toast and stores 10000, a press at 11500 is within 2000 ms and exits, while on
        // any other page both paths just switch to page 0.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("MainActivity", "onKeyDown: 返回1");
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                if ("1".equals(panduan_fanhui)) {
                    ToastUtil.show(getApplicationContext(), "再按一次返回键退出应用");
                    mExitTime = System.currentTimeMillis();
                } else {
                    // Switching to page 0 through onClick also sets panduan_fanhui to "1", so the
                    // next press can start the exit sequence; mExitTime is not updated here.
                    onClick(sy_shouye);
                }

            } else {
                if ("1".equals(panduan_fanhui)) {
                    // Cache clearing happens only when KeyConstants.is_click_cache was set
                    // elsewhere, and the flag is reset so it runs once per set.
                    if (KeyConstants.is_click_cache) {
                        ClearCache.clearAllCache(MainActivity.this);
                        try {
                            Log.e("lhw", "重新获取缓存：==" + ClearCache.getTotalCacheSize(MainActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        KeyConstants.is_click_cache = false;
                    }
                    // Exit is delegated to MyApplication.exit rather than finish.
                    MyApplication.exit();
                } else {
                    onClick(sy_shouye);
                }
            }
            // Returning true consumes every back press, so the default finish behaviour never runs
            // for this key.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //是否打开通知权限
    public void noticeQuanxie() {
        // When notifications are off, shows a non-cancelable dialog whose confirm button opens
        // this app's system settings page in a new task.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("消息通知");
            builder.setCancelable(false);
            builder.setMessage("检测到您手机没有打开通知权限，请到 通知管理-->允许通知 打开权限");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //引导至系统设置页面
                    dialog.cancel();
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // API 9 and later use the application details settings action with a package
                    // URI; older versions open the settings app's InstalledAppDetails class by
                    // name with the package as an extra.
                    if (Build.VERSION.SDK_INT >= 9) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", MainActivity.this.getPackageName());
                    }
                    startActivity(localIntent);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }else {
            Log.e("通知","已打开");
        }
    }
}
