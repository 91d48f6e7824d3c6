/*
 * Shows the personal-center screen: the user's avatar and nickname, the customer service phone
 * number, and tiles that open the order, address, card, favourites, coupon, message and settings
 * screens. Login state is read from HawkUtil each time it is needed. When no user message is
 * stored, the header shows a placeholder and most taps open LoginActivity instead. onCreateView
 * binds the views with ButterKnife, fetches the service number and, when logged in, loads the
 * profile; onResume repeats the profile check. Network replies arrive through Cc callbacks that
 * fill myTClass and constomer_service_tel, which later taps and the call-permission result read.
 */
package com.example.txjfc.Main_Fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.txjfc.NewUI.Gerenzhongxin.BandYHCardActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.SeaPaperActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.SettingActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.attention.AttentionShopActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserDetialMessagesJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.constomerTelJB;
import com.example.txjfc.NewUI.Gerenzhongxin.collection.Shoucang_Activity;
import com.example.txjfc.NewUI.Gerenzhongxin.dizhi.Dizhi_MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.messages.MyMessagesActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.AllOrdersActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.DaiziquListActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.vipcard.CardsListVipActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.youhuijuan.YouhuijuanMainActivity;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class gerenzhongxin_Fragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView; ButterKnife then clears the bound view
     * fields, which is why the network callbacks null-check them.
     */
    Unbinder unbinder;
    /**
     * Holds the last successful profile reply; it stays null until getOwnerMessages succeeds, and
     * the bank card tap does nothing while it is null.
     */
    UserDetialMessagesJB myTClass;
    @BindView(R.id.img_user_icon)
    RoundImageView imgUserIcon;
    @BindView(R.id.user_name_tv_gerenzongxin)
    TextView userNameTvGerenzongxin;
    @BindView(R.id.ll_daifu)
    LinearLayout llDaifu;
    @BindView(R.id.ll_daishou)
    LinearLayout llDaishou;
    @BindView(R.id.ll_daiwancheng_geren)
    LinearLayout llDaiwanchengGeren;
    @BindView(R.id.ll_pingjia)
    LinearLayout llPingjia;
    @BindView(R.id.vip_car_rv_intent)
    RelativeLayout vipCarRvIntent;
    @BindView(R.id.my_address_rv_intent)
    RelativeLayout myAddressRvIntent;
    @BindView(R.id.rv_owner_messages_my)
    RelativeLayout rvOwnerMessagesMy;
    @BindView(R.id.rv_ying_hang_ka)
    RelativeLayout rvYingHangKa;
    @BindView(R.id.constomer_service_rv)
    RelativeLayout constomerServiceRv;
    @BindView(R.id.tv_constomer_tel)
    TextView tvConstomerTel;
    /**
     * Created in onCreateView; the order tiles write the key "qubie" into it before opening
     * AllOrdersActivity.
     */
    private ACache aCache;
    @BindView(R.id.wo_tou)
    RelativeLayout woTou;
    @BindView(R.id.wo_shoucang)
    LinearLayout woShoucang;
    @BindView(R.id.wo_shoucang2)
    LinearLayout woShoucang2;
    @BindView(R.id.wo_shoucang3)
    LinearLayout woShoucang3;
    @BindView(R.id.sea_paper)
    RelativeLayout seaPaper;
    @BindView(R.id.wo_xinxi)
    ImageView woXinxi;
    @BindView(R.id.wo_shezhi)
    ImageView woShezhi;
    @BindView(R.id.wo_touxiang)
    TextView woTouxiang;

    /**
     * Filled by the callback in getTelCustomerervice; while it is null or empty, the service row
     * shows a toast instead of dialing.
     */
    private String constomer_service_tel;
    /**
     * Runs each time the fragment comes back to the front, so a login or profile change made in
     * another activity shows up. On first display it follows onCreateView, so the profile request
     * is sent from both places.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HawkUtil.getInstance().getUserMessage() == null){
            imgUserIcon.setImageResource(R.mipmap.imgetwo_lhl_my);
            userNameTvGerenzongxin.setText("登录/注册");
        }else{
            getOwnerMessages();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // From Lollipop on, the layout extends under the status bar and the bar takes the header
        // colour; setStatusBarColor is not available on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.zhu_ye_biaoti));

        }

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_gerenzhongxin__fragment, container, false);
        // Binding must come before the header is touched below, because imgUserIcon and
        // userNameTvGerenzongxin are ButterKnife fields.
        unbinder = ButterKnife.bind(this, v);
        aCache = ACache.get(getActivity());
        // The service number is requested whether or not a user is logged in, since this request
        // carries no session.
        getTelCustomerervice();
        if (HawkUtil.getInstance().getUserMessage() == null){
            imgUserIcon.setImageResource(R.mipmap.imgetwo_lhl_my);
            userNameTvGerenzongxin.setText("登录/注册");
        }else{
            getOwnerMessages();
        }

        return v;
    }

    /**
     * One handler for all listed ids. Most cases send a logged-out user to LoginActivity; the
     * service row and the message icon skip that check. wo_tou and wo_touxiang are listed but have
     * no case, so tapping them does nothing.
     */
    @OnClick({R.id.wo_shezhi,R.id.wo_shoucang3,R.id.wo_shoucang2,R.id.wo_shoucang,R.id.sea_paper, R.id.my_address_rv_intent, R.id.vip_car_rv_intent, R.id.rv_ying_hang_ka, R.id.constomer_service_rv, R.id.rv_owner_messages_my, R.id.ll_pingjia, R.id.wo_dingdan_kuang, R.id.ll_daifu, R.id.ll_daishou, R.id.ll_daiwancheng_geren, R.id.img_user_icon,R.id.user_name_tv_gerenzongxin,R.id.wo_xinxi,R.id.wo_tou,R.id.wo_touxiang})
    public void onclik(View view) {
        switch (view.getId()) {

            //客服电话
            case R.id.constomer_service_rv:
                // TextUtils.isEmpty covers both null, when no successful reply has arrived yet,
                // and an empty string.
                if (TextUtils.isEmpty(constomer_service_tel)) {
                    ToastUtil.show(getContext(), "暂无客服电话");
                } else {
                    getPhoneId(constomer_service_tel);
                }
                break;
            //头像跳转个人信息界面
            case R.id.img_user_icon:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent1 = new Intent(getContext(), MyMessagesActivity.class);
                    startActivity(intent1);
                }

                break;
                //点击用户名，未登录时跳转到登录界面
            case R.id.user_name_tv_gerenzongxin:
                // When logged in, tapping the name does nothing; only the avatar opens the profile
                // screen.
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            //点击待付款
            case R.id.ll_daifu:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent i = new Intent();
                    // The value stored under "qubie" before opening AllOrdersActivity tells it
                    // which tile was tapped: 1 here, 2 for awaiting receipt, 3 for awaiting review
                    // and 0 for all orders. It is written before startActivity.
                    aCache.put("qubie", "1");
                    i.setClass(getContext(), AllOrdersActivity.class);
                    startActivity(i);
                }
                break;
            //点击待收
            case R.id.ll_daishou:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    aCache.put("qubie", "2");
                    Intent ii = new Intent();
                    ii.setClass(getContext(), AllOrdersActivity.class);
                    startActivity(ii);
                }

                break;
            //点击待完成
            case R.id.ll_daiwancheng_geren:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent10 = new Intent(getContext(), DaiziquListActivity.class);
                    startActivity(intent10);
                }

                break;
            //点击待评价
            case R.id.ll_pingjia:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    aCache.put("qubie", "3");
                    Intent iii = new Intent();
                    iii.setClass(getContext(), AllOrdersActivity.class);
                    startActivity(iii);
                }

                break;
            //点击全部订单
            case R.id.wo_dingdan_kuang:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    aCache.put("qubie", "0");
                    Intent intent_all_order = new Intent();
                    intent_all_order.setClass(getContext(), AllOrdersActivity.class);
                    startActivity(intent_all_order);
                }

                break;
            //点击我的地址
            case R.id.my_address_rv_intent:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    break;
                }else{
                    Intent intent6 = new Intent(getContext(), Dizhi_MainActivity.class);
                    startActivity(intent6);
                }

                break;
            //点击会员卡
            case R.id.vip_car_rv_intent:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent5 = new Intent(getContext(), CardsListVipActivity.class);
                    startActivity(intent5);
                }

                break;
            //点击个人信息
            case R.id.rv_owner_messages_my:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent4 = new Intent(getContext(), MyMessagesActivity.class);
                    startActivity(intent4);
                }

                break;
            //点击银行卡，
            case R.id.rv_ying_hang_ka:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    // Without a successful profile reply there is no card URL to pass, so the tap
                    // is ignored until getOwnerMessages has succeeded.
                    if (myTClass == null) {
                        break;
                    }
                    Intent intent = new Intent(getContext(), BandYHCardActivity.class);
                    intent.putExtra("card_url", myTClass.getData().getCardUrl());
                    startActivity(intent);

                }
                break;
            //点击会员专属
            case R.id.sea_paper:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getContext(), SeaPaperActivity.class);
                    startActivity(intent);
                }

                break;
            //点击收藏夹，关注的商品
            case R.id.wo_shoucang:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getContext(), Shoucang_Activity.class);
                    startActivity(intent);
                }

                break;
                //点击关注的店铺
            case R.id.wo_shoucang2:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent8 = new Intent(getContext(), AttentionShopActivity.class);
                    startActivity(intent8);
                }

                break;
            //点击优惠卷
            case R.id.wo_shoucang3:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent9 = new Intent(getContext(), YouhuijuanMainActivity.class);
                    startActivity(intent9);
                }

                break;
            //点击信息界面
            case R.id.wo_xinxi:
                // Opens the MyMessagesActivity from the xiaoxi package, a different class from the
                // profile screen imported above, and needs no login.
                Intent intent3 = new Intent(getContext(),com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.MyMessagesActivity.class);
                startActivity(intent3);
                break;
            //点击设置界面
            case R.id.wo_shezhi:
                if (HawkUtil.getInstance().getUserMessage() == null){
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    //获取个人信息的网络请求
    public void getOwnerMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.getInfo");
        // Only called while HawkUtil holds a user message, since the session is read from it here.
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());

        OkHttp okgo = new OkHttp<UserDetialMessagesJB>();
        okgo.okgohttpNoCricleOrder(getContext(), params, KeyConstants.str_common_url, UserDetialMessagesJB.class, "获取个人资料");
        okgo.callBack(new Cc<UserDetialMessagesJB>() {
            @Override
            public void CallBack(UserDetialMessagesJB tClass) {
                // Replies with a non-zero code are ignored, leaving the header as it was.
                if (tClass.getCode() == 0) {
                    // Stored before the view check, so the bank card data is kept even when the
                    // view has gone by the time the reply arrives.
                    myTClass = tClass;
                    // The reply can land after onDestroyView or detachment, when the bound fields
                    // are cleared or getActivity returns null; the UI update is skipped then.
                    if (userNameTvGerenzongxin == null || imgUserIcon == null || getActivity() == null) {
                        return;
                    }
                    //获取头像
                    if (!TextUtils.isEmpty(tClass.getData().getFaceUrl())) {
                        //获取昵称
                        if (TextUtils.isEmpty(tClass.getData().getNickname().toString())) {
                            // The nickname is only refreshed when the face URL is non-empty; an
                            // empty nickname shows the literal placeholder text instead.
                            userNameTvGerenzongxin.setText("昵称");
                        } else {
                            userNameTvGerenzongxin.setText(tClass.getData().getNickname().toString());
                        }

                        // Glide loads the avatar and crops it to a circle before placing it in the
                        // header.
                        Glide.with(getActivity())
                                .load(tClass.getData().getFaceUrl().toString())
                                .bitmapTransform(new CropCircleTransformation(getContext()))
                                .into(imgUserIcon);
                        // Keeps the stored user message in step with the avatar URL just loaded.
                        HawkUtil.getInstance().getUserMessage().setFace(tClass.getData().getFaceUrl().toString());
                        Log.e("获取个人信息", tClass.getData().getFaceUrl().toString() + "///");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbinding, callbacks that arrive later find null views and return early.
        unbinder.unbind();
    }

    //获取客服电话
    public void getTelCustomerervice() {
        // No session is sent, so this works while logged out; the reply's data is the number as a
        // string.
        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.getServiceTel");

        OkHttp okgo = new OkHttp<constomerTelJB>();
        okgo.okgohttpNoCricleOrder(getContext(), params, KeyConstants.str_common_url, constomerTelJB.class, "获取客服电话");
        okgo.callBack(new Cc<constomerTelJB>() {
            @Override
            public void CallBack(constomerTelJB tClass) {
                if (tClass.getCode() == 0) {
                    // Kept even if the view is gone, so a later tap or permission result still has
                    // a number to dial.
                    constomer_service_tel = tClass.getData();
                    if (tvConstomerTel != null) {
                        tvConstomerTel.setText(constomer_service_tel);
                    }
                }
            }
        });
    }

    /**
     * Opens the dialer prefilled with the given number. From Android M on, a missing CALL_PHONE
     * grant triggers a request with code 2 and no dialing. onRequestPermissionsResult then dials
     * constomer_service_tel rather than this parameter; the only caller here passes that same
     * field.
     */
    public void getPhoneId(String mobile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                //ActivityCompat包下面的申请方法，最后一个参数是请求码。
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 2);
            } else {

                //意图：想干什么事
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The tel: scheme makes ACTION_DIAL show the number in the dialer without placing
                // the call.
                Uri data = Uri.parse("tel:" + mobile);
                intent.setData(data);
                startActivity(intent);
            }
        } else {
            //意图：想干什么事
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2 matches the request made in getPhoneId; other request codes are ignored.
        switch (requestCode) {
            case 2:
                //权限被用户同意
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Checks once more after the grant and asks again if the permission is still
                    // missing, but the dial below runs either way.
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        //申请权限
                        //ActivityCompat包下面的申请方法，最后一个参数是请求码。
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 2);
                    }
                    //意图：想干什么事
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Uses the stored service number, because the number passed to getPhoneId is
                    // not kept anywhere.
                    Uri data = Uri.parse("tel:" + constomer_service_tel);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }
    }
}
