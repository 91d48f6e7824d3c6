/*
 * Shows a share-for-coupon page. On creation it asks the server for the campaign's background
 * image and for a share thumbnail and title. A tap on the image then shares a WeChat mini-program
 * card built from those values. The share listener drives the rest: onStart shows the loading
 * dialog, onResult dismisses it and requests the award, and error and cancel only dismiss it and
 * toast. fenxiang_touxiang and fenxiang_biaoti are written by the background callback and read by
 * the share, so a share made before that reply uses their initial values.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.EnjoyCupturesJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.EnjoySeaPagerBGJB;
import com.example.txjfc.R;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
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
 * 分享得优惠券页面
 */


public class SeaPaperActivity extends AppCompatActivity {


    /**
     * Fields marked BindView are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.txjf_biaotikuang)
    LinearLayout txjfBiaotikuang;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.sea_paper_enjoy_tv)
    ImageView seaPaperEnjoyTv;


    /**
     * Loading dialog used by the share listener and by onResume. It is created in onCreate, before
     * any share can start.
     */
    private ZLoadingDialog dialog22;
    /**
     * Thumbnail URL for the shared card. It stays null until bg_enjoy_img's callback sees code 0.
     */
    private String fenxiang_touxiang;
    /**
     * Title of the shared card. It starts empty and is replaced by the server's share title on a
     * successful background reply.
     */
    private String fenxiang_biaoti = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sea_paper);
        // Must run before the setText below, because every bound view field is null until binding.
        ButterKnife.bind(this);
        txjfTitileContent.setText("分享领好礼");
        //加载框
        dialog22 = new ZLoadingDialog(SeaPaperActivity.this);
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false);

        // Runs after binding because its callback loads the image into seaPaperEnjoyTv.
        bg_enjoy_img();

    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.sea_paper_enjoy_tv, R.id.txjf_fanhui_xiugai})
    public void onclick(View view) {
        // The binding routes only these two ids here. Any other id falls through with no action.
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            case R.id.sea_paper_enjoy_tv:
                enjoyFriends();
                break;
        }
    }


    /**
     * ---------------------------------------------友盟分享点击分享操作
     */
    public void enjoyFriends() {
        //权限
        // 在 6.0 以上申请权限
        if (Build.VERSION.SDK_INT >= 23) {
            // The request is asynchronous and its result is not awaited, so the share below starts
            // in the same call whatever the user answers. Request code 123 is not checked anywhere
            // in this class.
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(SeaPaperActivity.this, mPermissionList, 123);
        }
        // Uses whatever thumbnail the background reply stored, or null if it has not arrived.
        UMImage thumb = new UMImage(SeaPaperActivity.this, fenxiang_touxiang);
        // The card combines the server-provided title and thumbnail with a fixed link,
        // description, page path and mini-program id, and is sent only to WeChat.
        UMMin umMin = new UMMin("http://203.0.113.10:81/Mobile/ad/show/id/78/from/android");
        //兼容低版本的网页链接
        umMin.setThumb(thumb);
        // 小程序消息封面图片
        umMin.setTitle(fenxiang_biaoti);
        // 小程序消息title
        umMin.setDescription("描述");
        // 小程序消息描述
        umMin.setPath("/pages/index");
        //小程序页面路径
        umMin.setUserName(KeyConstants.WX_UserName_ID);
        // 小程序原始id
        new ShareAction(SeaPaperActivity.this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();

    }


    /**
     * -------------------------------------------------------------友盟分享
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Paired with dismiss in each of the other three callbacks and in onResume.
            dialog22.show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dialog22.dismiss();
            Log.w("baby", "baby");
            // The award is requested only on this success path; error and cancel never call
            // enjoyEnd.
            enjoyEnd();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dialog22.dismiss();
            Log.w("baby", "失败了");
            // The toast appends the Throwable's message to the failure text.
            Toast.makeText(SeaPaperActivity.this, "失败了" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dialog22.dismiss();
            Log.w("baby", "取消了");
            Toast.makeText(SeaPaperActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * -----------------------g获取背景图--------------------------------
     */
    public void bg_enjoy_img() {
        // Every request carries a method name and the stored session, both posted to the common
        // URL.
        Map<String, String> params = new HashMap<>();
        params.put("method", "Popular.getCouponActive");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        OkHttp okgo = new OkHttp();
        // The reply is parsed into EnjoySeaPagerBGJB and handed to the callback registered next.
        okgo.okgohttpNoCricleOrder(this, params, KeyConstants.str_common_url, EnjoySeaPagerBGJB.class, "分享得优惠券活动背景图");
        okgo.callBack(new Cc<EnjoySeaPagerBGJB>() {
            @Override
            public void CallBack(EnjoySeaPagerBGJB tClass) {
                // Only code 0 is handled. Any other code leaves the image blank and both share
                // fields at their initial values.
                if (tClass.getCode() == 0) {
                    Log.e("zoule", "走走");
                    // The application context is used for Glide. Radius 0 and margin 0 mean the
                    // corner transformation adds no visible rounding.
                    Glide.with(getApplicationContext())
                            .load(tClass.getData().getActiveImg().toString())
                            .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(seaPaperEnjoyTv);
                    Log.e("zoule", "走走");

                    fenxiang_touxiang = tClass.getData().getShareImg().toString();
                    fenxiang_biaoti = tClass.getData().getShareTitle().toString();
                }
            }
        });
    }


    /**
     * --------------------------------------------------分享成功之后的操作
     */
    public void enjoyEnd() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "Popular.getAward");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        OkHttp okgo = new OkHttp();
        // Same request pattern as the background call, parsed into EnjoyCupturesJB.
        okgo.okgohttpNoCricleOrder(this, params, KeyConstants.str_common_url, EnjoyCupturesJB.class, "分享成功之后的优惠券");
        okgo.callBack(new Cc<EnjoyCupturesJB>() {
            @Override
            public void CallBack(EnjoyCupturesJB tClass) {
                // On code 0 the award data is shown as a toast using its toString text; other
                // codes show nothing.
                if (tClass.getCode() == 0) {
                    ToastUtil.show(SeaPaperActivity.this, tClass.getData().toString());
                }
            }
        });
    }

    /**
     * --------------------------------------------友盟点击消失加载框
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the share target resumes this activity, which hides the dialog shown in
        // onStart even if no share callback has dismissed it.
        dialog22.dismiss();
    }
}
