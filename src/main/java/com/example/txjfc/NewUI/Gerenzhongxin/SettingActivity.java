/*
 * Settings screen that shows the app version and cache size and routes taps to password change,
 * feedback, cache clearing, and login or logout. Login state is read from HawkUtil's stored user
 * message: null means logged out. The exit button's text, set once in onCreate to 登录 or 退出登录,
 * selects which branch runs on tap. Logout revokes QQ and WeChat authorization through Umeng,
 * resets the stored user data and login flag, then finishes; authListener repeats the sign-off
 * when a revocation completes. onResume finishes the screen whenever no user message is stored.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserLoginMessagesJb;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.GetTokenUtil;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.ClearCache;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.Map;

/**
 * 设置页面
 */


public class SettingActivity extends AppCompatActivity {


    /**
     * Shown only by the cache-clear tap and hidden by its delayed task.
     */
    private ZLoadingDialog dialog22;
    private ACache aCache;

    /**
     * Holds versionCode as a string. The screen displays versionName instead.
     */
    String banben;

    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.shezhi_er)
    RelativeLayout shezhiEr;
    @BindView(R.id.sheshi_banbenxinxi)
    TextView sheshiBanbenxinxi;
    @BindView(R.id.xianshi_huancun)
    TextView xianshiHuancun;

    @BindView(R.id.shcnchu_tu_xianshi)
    ImageView shcnchuTuXianshi;
    @BindView(R.id.shezhi_tuichu)
    Button shezhiTuichu;



    /**
     * Order matters: initPlatforms copies it in order, and logout reads positions 0 and 2 of the
     * result.
     */
    private SHARE_MEDIA[] list = {
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.FACEBOOK,
            SHARE_MEDIA.TWITTER,
            SHARE_MEDIA.LINKEDIN,
            SHARE_MEDIA.DOUBAN,
            SHARE_MEDIA.RENREN,
            SHARE_MEDIA.KAKAO,
            SHARE_MEDIA.VKONTAKTE,
            SHARE_MEDIA.DROPBOX
    };
    /**
     * 第三方登录
     */
    public ArrayList<SnsPlatform> platforms = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        txjfTitileContent.setText("设置");

        aCache = ACache.get(this);
        //初始化友盟数据
        initPlatforms();

        // With no stored user, the login screen is opened and this activity carries on. onResume,
        // which runs right after onCreate, then finishes it, leaving the login screen on top.
        if (HawkUtil.getInstance().getUserMessage() == null) {
            Intent intent2 = new Intent(SettingActivity.this, LoginActivity.class);
            startActivity(intent2);
            shezhiTuichu.setText("登录");
        } else {
            shezhiTuichu.setText("退出登录");
        }


        /**
        * --------------------------------------------------设置-版本信息
        */
        try {
            // Looking up the app's own package. The exception is only logged, which leaves the
            // version text unset.
            PackageInfo pi = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
            banben = pi.versionCode + "";
            sheshiBanbenxinxi.setText(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        /**
         * -------------------------------磁盘缓存
         */
        if (KeyConstants.is_click_cache) {
            // is_click_cache is a static flag set by the cache-clear tap. Once it is true, every
            // later opening shows 0 k without measuring the cache.
            xianshiHuancun.setText("0 k");
        } else {
            try {
                // If size computation throws, the text keeps its layout default.
                xianshiHuancun.setText(ClearCache.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        dialog22 = new ZLoadingDialog(SettingActivity.this);
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false);

    }


    /**
     * 第三放登录
     */
    private void initPlatforms() {
        // Cleared first so repeated calls do not duplicate entries. None of the 11 entries is
        // GENERIC, so platforms ends with 11 entries in the same order: index 0 is QQ and index 2
        // is WEIXIN.
        platforms.clear();
        for (SHARE_MEDIA e : list) {
            // GENERIC entries are detected by comparing string forms and are skipped.
            if (!e.toString().equals(SHARE_MEDIA.GENERIC.toString())) {
                platforms.add(e.toSnsPlatform());
            }
        }
    }


    @OnClick({R.id.txjf_fanhui_xiugai, R.id.shezhi_er, R.id.shezhi_san, R.id.shezhi_wu, R.id.shezhi_tuichu, R.id.shezhi_liu})
    public void onclick(View view) {
        // Password change and feedback both fall back to the login screen when no user message is
        // stored.
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            /**
             * 修改密码
             */
            case R.id.shezhi_er:
                if (HawkUtil.getInstance().getUserMessage() == null) {
                    Intent intent2 = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(SettingActivity.this, PwdverwrrideActivity.class);
                    startActivity(intent2);
                }
                break;
            /**
             * 清除缓存
             */
            case R.id.shezhi_san:
                // Set before the dialog appears, so later openings of this screen show 0 k even if
                // this one closes within the delay.
                KeyConstants.is_click_cache = true;
                dialog22.show();
                // Created on the main thread, so the task runs there after 2000 ms, hides the
                // dialog and shows 0 k.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog22.dismiss();
                        xianshiHuancun.setText("0 k");
                    }
                }, 2000);

                //处理缓存清除,重新获取Token
                GetTokenUtil getTokenUtil = new GetTokenUtil();
                // The token refresh starts immediately, not after the 2-second delay.
                getTokenUtil.getToken(this);
                break;
            case R.id.shezhi_wu:
                if (HawkUtil.getInstance().getUserMessage() == null) {
                    Intent intent2 = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent1 = new Intent(SettingActivity.this, FankuiActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.shezhi_tuichu:
                // The button text stands in for login state. It is set only in onCreate, so it
                // reflects the state at creation.
                if ("登录".equals(shezhiTuichu.getText().toString())){
                    Intent intent2 = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent2);
                }else if ("退出登录".equals(shezhiTuichu.getText().toString())){
                    //判断QQ和微信是否已授权
                    boolean isauth = UMShareAPI.get(this).isAuthorize(this, platforms.get(0).mPlatform);
                    boolean isauth2 = UMShareAPI.get(this).isAuthorize(this, platforms.get(2).mPlatform);
                    //移除授权
                    if (isauth2) {
                        // deleteOauth reports asynchronously through authListener.
                        UMShareAPI.get(this).deleteOauth(this, platforms.get(2).mPlatform, authListener);
                    }
                    if (isauth) {
                        UMShareAPI.get(this).deleteOauth(this, platforms.get(0).mPlatform, authListener);
                    }
                    //清空用户数据
                    HawkUtil.getInstance().setUserMessage(new UserLoginMessagesJb().getData());
                    ToastUtil.show(this, "退出登录成功");
                    //友盟注销账号
                    MobclickAgent.onProfileSignOff();
                    //退出登录,设置登录状态为未登录
                    HawkUtil.getInstance().setUserMessageLoginBoo("false");
                    // Finishes without waiting for any revocation callback.
                    finish();
                }

                break;

        }
    }



    /**
     * Used only by the deleteOauth calls in logout. onStart does nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Repeats the sign-off and the false login flag already set in the logout branch, once
            // per completed revocation.
            Toast.makeText(SettingActivity.this, "退出登录成功", Toast.LENGTH_LONG).show();
            //友盟注销账号
            MobclickAgent.onProfileSignOff();
            //退出登录,设置登录状态为未登录
            HawkUtil.getInstance().setUserMessageLoginBoo("false");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Revocation failure only shows a toast. The local logout steps have already run by
            // then.
            Toast.makeText(SettingActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(SettingActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };



    @Override
    protected void onResume() {
        super.onResume();
        // Also runs when returning from the login screen: a user still missing at that point
        // closes settings.
        if (HawkUtil.getInstance().getUserMessage() == null) {
            finish();
        }
    }



}
