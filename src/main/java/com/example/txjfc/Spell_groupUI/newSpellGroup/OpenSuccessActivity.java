/*
 * Creates a temporary group-buy order for the goodsId passed in the launching Intent, shows the
 * result, and lets the user invite friends, open checkout or dial customer service. onCreate binds
 * the views and calls getDateShouye. Its callback fills order_id, the title, two images, the
 * countdown and the share fields, and sets orderCreated. onclick reads that shared state, so the
 * invite and contact buttons do nothing until the callback has succeeded, while checkout passes
 * order_id as it stands. Dialing either opens the dialer at once or requests CALL_PHONE and
 * finishes in onRequestPermissionsResult.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.LHW.lhw.jiesuan.Group_jiesuanActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.OpenSucessJB;
import com.example.txjfc.Spell_groupUI.newSpellGroup.utils.SnapUpCountDownTimerView_group_xq;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.RoundImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 本类描述：开团成功的类:
 * 首先是生成订单，生成一个order_id，然后展示拼团的活动信息，
 * 这个页面还要进行分享功能
 */

public class OpenSuccessActivity extends AppCompatActivity {


    //联系客服的拨号权限申请
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @BindView(R.id.open_sucess_ll)
    LinearLayout openSucessLl;
    /**
     * Countdown view; it is given a time and started only from a successful response.
     */
    @BindView(R.id.open_sucess_daojishi)
    SnapUpCountDownTimerView_group_xq openSucessDaojishi;
    //商品的id
    String goodsId = "";
    @BindView(R.id.open_img_user_icon)
    RoundImageView openImgUserIcon;
    @BindView(R.id.ping_tuan_guize_img)
    ImageView pingTuanGuizeImg;
    @BindView(R.id.open_title)
    TextView openTitle;
    @BindView(R.id.open_one_more_order)
    TextView openOneMoreOrder;
    @BindView(R.id.open_wellcom_join)
    TextView openWellcomJoin;
    @BindView(R.id.open_kefu)
    TextView openKefu;
    @BindView(R.id.open_success_tv_result)
    TextView openSuccessTvResult;

    //缓存的类对象
    private ACache aCache;

    //分享的
    String share_title = "";
    /**
     * The three share fields stay empty until the response's share block is read; enjoyFriends
     * uses whatever they hold when it is called.
     */
    String share_path = "";
    String share_img = "";

    //联系电话
    private String lianxi_dianhua = "";

    //订单是否已经创建
    private boolean orderCreated = false;
    //订单id
    private String order_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_success);
        // Binding must follow setContentView so the bound IDs exist in the inflated layout; a
        // required view that is missing makes the binder throw.
        ButterKnife.bind(this);

        aCache = ACache.get(this);
        // getStringExtra returns null when the extra is absent, and that value goes into the
        // request map unchanged.
        goodsId = getIntent().getStringExtra("goodsId");
        //获取数据
        getDateShouye();

        //实例化加载提示框
        dialog22 = new ZLoadingDialog(this);
        //自己修改属性
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false);
        //默认为拨打对方的客服电话
        lianxi_dianhua = "0000-12345678";
    }

    /**
     * One handler serves all four bound views, and the switch dispatches on the clicked view's ID.
     */
    @OnClick({R.id.open_sucess_ll, R.id.open_one_more_order, R.id.open_wellcom_join, R.id.open_kefu})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.open_sucess_ll:
                finish();
                break;
            case R.id.open_one_more_order:
                // order_id is still the empty string if the create-order response has not arrived
                // or did not return code 0.
                Intent intent = new Intent(OpenSuccessActivity.this, Group_jiesuanActivity.class);
                intent.putExtra("order_id", order_id);
                Log.e("结算orderid", order_id);
                startActivity(intent);
                break;
            case R.id.open_wellcom_join:
                // orderCreated is set only on a code 0 response, so this click is ignored until
                // then; the same gate applies to the contact button.
                if (orderCreated) {
                    enjoyFriends();
                }
                break;
            case R.id.open_kefu:
                if (orderCreated) {
                    conntectKF();
                }
                break;
        }
    }

    /**
     * Builds the request as a method name plus goodsId and the stored user session, sends it to
     * KeyConstants.str_common_url through the project's OkHttp helper, and handles the
     * OpenSucessJB result in the callback.
     */
    public void getDateShouye() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "Group.createTempOrder");
        //商品的id
        map.put("goodsId", goodsId);
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());

        OkHttp ok = new OkHttp<>();
        ok.okgohttp(this, map, KeyConstants.str_common_url, OpenSucessJB.class, "开团成功");
        ok.callBack(new Cc<OpenSucessJB>() {
            @Override
            public void CallBack(OpenSucessJB bean) {
                // Only code 0 changes the screen; any other code leaves the default texts, an
                // empty order_id and orderCreated false.
                if (bean.getCode() == 0) {
                    //这里得到order_id
                    order_id = bean.getData().getOrderId();
                    //改界面的显示
                    openSuccessTvResult.setText("恭喜您，开团成功");
                    //已经创建了订单

                    orderCreated = true;
                    openTitle.setText(bean.getData().getDescribe().getTitle());
                    // Both images use a corner radius and margin of 0 with CornerType.ALL; the
                    // first shows the logged-in user's face, the second the activity image from
                    // the response.
                    Glide.with(OpenSuccessActivity.this).
                            load(HawkUtil.getInstance().getUserMessage().getFace())
                            .bitmapTransform(new RoundedCornersTransformation(OpenSuccessActivity.this,
                                    0, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(openImgUserIcon);
                    //拼团图片，这里需要注意
                    Glide.with(OpenSuccessActivity.this).
                            load(bean.getData().getDescribe().getImg())
                            .bitmapTransform(new RoundedCornersTransformation(OpenSuccessActivity.this,
                                    0, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(pingTuanGuizeImg);


                    //现在的时间戳
                    long xianzai = System.currentTimeMillis() / 1000;
                    // The end time arrives as a string of seconds and is compared with the current
                    // time in seconds, so their difference is the remaining seconds.
                    int qina = Integer.parseInt(bean.getData().getEndTime())  ;//结束时间戳
                    Log.e("lhw", "现在：" + xianzai + "--" + "结束：" + qina);
                    //设置倒计时时间,这个是已经开始了的，故必须是倒计时
                    //要展示的形式是：xx天xx时xx分xx秒
                    //总秒数
                    long xiangcaxshu = qina - xianzai;
                    //1、下面按照天时分秒计算
                    int hour = (int) (xiangcaxshu / 3600);  //            // 小时
                    int minute = (int) ((xiangcaxshu % 3600) / 60);  //    // 分钟
                    int second = (int) ((xiangcaxshu % 3600) % 60);  //    // 秒
                    Log.e("lhw", "已开始: " + hour / 24 + "天" + hour % 24 + "时" + minute + "分" + second + "秒");
                    // Worked example: with 90061 seconds left, hour = 25, minute = 61 / 60 = 1 and
                    // second = 1, so this branch calls setTime(1, 1, 1, 1, "1"). With 3661 seconds
                    // left, the else branch gives setTime(0, 1, 1, 1, "1").
                    if (hour >= 24) {
                        //大于一天
                        openSucessDaojishi.setTime(hour / 24, hour % 24, minute, second, "1");

                    } else {
                        // When hour is below 0 this test fails as well, so no setTime call is made
                        // before start().
                        if (hour < 24 && hour >= 0) {
                            openSucessDaojishi.setTime(0,
                                    hour, minute, second, "1");
                        }
                    }
                    //开始
                    openSucessDaojishi.start();


                    //设置分享数据
                    share_title = bean.getData().getShare().getTitle();
                    share_path = bean.getData().getShare().getPath();
                    share_img = bean.getData().getShare().getImg();
                }
            }
        });
    }

    //邀请好友参拼接口(其他友盟分享分享功能也一样)
    public void enjoyFriends() {
        // On API 23 and above this asks for a batch of permissions under request code 123. It does
        // not wait for the answer, and onRequestPermissionsResult has no case for 123, so the
        // share runs right after the request.
        if (Build.VERSION.SDK_INT >= 23) {
            //设置添加权限的ui界面
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }

        //分享到微信，专属的分享
        UMImage thumb = new UMImage(this, share_img);
        // The web page address given to UMMin is fixed here; the response supplies the path, title
        // and thumbnail image instead.
        UMMin umMin = new UMMin("http://203.0.113.10:81" +
                "/Mobile/ad/show/id/78/from/android");

        umMin.setThumb(thumb);
        umMin.setTitle(share_title);
        umMin.setDescription("描述");
        umMin.setPath(share_path);
        // The user name and the path from the response together select the mini-program target of
        // the share.
        umMin.setUserName(KeyConstants.WX_UserName_ID);
        // The share goes to the WEIXIN platform, and its progress is reported to shareListener.
        new ShareAction(this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    //实例化加载提示框对象
    private ZLoadingDialog dialog22;
    /**
     * 微信分享--结果回调代码
     */
    private UMShareListener shareListener = new UMShareListener() {
        // The loading dialog built in onCreate opens here and is dismissed by each of the other
        // three callbacks.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            dialog22.show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dialog22.dismiss();
            Log.w("baby", "baby");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dialog22.dismiss();
            Log.w("baby", "失败了");
            // A failed share shows the throwable's message in a long toast; a cancelled share
            // shows a fixed text.
            Toast.makeText(OpenSuccessActivity.this, "失败了" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dialog22.dismiss();
            Log.w("baby", "取消了");
            Toast.makeText(OpenSuccessActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * 与客服联系（拨号）
     */
    public void conntectKF() {
        //与客服联系的接口
        if ("".equals(lianxi_dianhua)) {
            // This branch runs when the number is empty; onCreate sets a non-empty default.
            ToastUtil.show(getApplicationContext(), "该商家没有客服");
        } else {

            //检查是否拥有该权限
            if (ContextCompat.checkSelfPermission(OpenSuccessActivity.this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // If the system says a rationale should be shown, the user gets a toast and is
                // sent to this app's settings page instead of receiving a new request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(OpenSuccessActivity.this,
                        Manifest.permission.CALL_PHONE)) {
                    //提示授权，并跳到应用详情设置页
                    ToastUtil.show(getApplicationContext(), "请授权");
                    Intent applicationDetailsSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri packageUri = Uri.fromParts("package", getPackageName(), null);
                    applicationDetailsSettingsIntent.setData(packageUri);
                    startActivity(applicationDetailsSettingsIntent);
                } else {
                    // 申请权限
                    ActivityCompat.requestPermissions(OpenSuccessActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    // This return leaves the method without dialing; dialing resumes in
                    // onRequestPermissionsResult if the user grants the permission.
                    return;
                }

            } else {
                Log.e("lhw", "onClick:正在拨打" + lianxi_dianhua);
                // ACTION_DIAL opens the dialer with the number filled in through a tel: URI, and
                // the user still has to press call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + lianxi_dianhua);
                intent.setData(data);
                startActivity(intent);
            }
        }
    }


    /**
     * Only request code 1 is handled; an empty grantResults array, for example from a cancelled
     * request, or a denial leads to nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                //如果请求被取消，结果数组是空的，如果满足授权，对应的授权结果为PERMISSION_GRANTED
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权请求被通过后 ---开始拨打客服电话

                    //拨号 动作是：ACTION_DIAL(拨号界面)    ACTION_CALL(直接拨号)
                    if (ActivityCompat.checkSelfPermission(OpenSuccessActivity.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(OpenSuccessActivity.this, new String[]{
                                Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                    // This opens the same dialer intent as conntectKF, with the number current at
                    // the time of the callback.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + lianxi_dianhua);
                    intent.setData(data);
                    startActivity(intent);
                }
        }
    }

}
