/*
 * Shows the logged-in user's wallet screen: nickname, avatar, four money figures and five tappable
 * entries. Login state comes from HawkUtil as the string "true". When logged in, onCreateView
 * shows the cached nickname and starts a profile request and a wallet request, whose callbacks
 * fill in the views. onResume runs after that and again on every return, repeating the wallet
 * request and reloading the cached avatar. Clicks go through onclick: three entries need login and
 * otherwise open LoginActivity, one dials a support number through the CALL_PHONE permission flow
 * in conntectKF and onRequestPermissionsResult, and one reopens GroupMainActivity. onDestroyView
 * unbinds, which nulls the views; that is why the network callbacks check them before use.
 */
package com.example.txjfc.Spell_groupUI.Group_Fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserDetialMessagesJB;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.GroupMainActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.GroupTiXianActiviy;
import com.example.txjfc.Spell_groupUI.newSpellGroup.RebateActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.TradeActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.MyWalletJB;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.RoundImageView;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GroupWalletFragment extends Fragment {

    @BindView(R.id.wallet_tv)
    TextView walletTv;
    @BindView(R.id.new_group_wallet_rr_3)
    RelativeLayout newGroupWalletRr3;
    @BindView(R.id.new_group_wallet_rr_4)
    RelativeLayout newGroupWalletRr4;
    @BindView(R.id.wallet_img_user_icon)
    RoundImageView walletImgUserIcon;
    @BindView(R.id.wallet_tixian)
    TextView walletTixian;
    Unbinder unbinder;
    @BindView(R.id.new_group_wallet_rr_1)
    RelativeLayout newGroupWalletRr1;
    @BindView(R.id.new_group_wallet_rr_2)
    RelativeLayout newGroupWalletRr2;
    @BindView(R.id.my_wallet_tv_can_ti)
    TextView myWalletTvCanTi;
    @BindView(R.id.my_wallet_tv_can_ti2)
    TextView myWalletTvCanTi2;
    @BindView(R.id.my_wallet_tv_can_ti_not)
    TextView myWalletTvCanTiNot;
    @BindView(R.id.my_wallet_tv_can_ti_had)
    TextView myWalletTvCanTiHad;
    @BindView(R.id.my_wallet_tv_can_ti_totll)
    TextView myWalletTvCanTiTotll;
    @BindView(R.id.new_group_wallet_ll)
    LinearLayout newGroupWalletLl;
    private ACache aCache;
    /**
     * The number that conntectKF dials, assigned in onCreateView; an empty value makes conntectKF
     * show a toast instead of dialing.
     */
    private String lianxi_dianhua = "";
    /**
     * Request code passed to requestPermissions, so onRequestPermissionsResult can tell its own
     * CALL_PHONE request from any other.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.activity_group_wallet_fragment,
                container, false);
        // Binding must happen before any @BindView field is read below.
        unbinder = ButterKnife.bind(this, v);
        lianxi_dianhua =
                "000-00000000";
        // aCache is needed later by the new_group_wallet_rr_4 click.
        aCache = ACache.get(getActivity());
        // Comparing "true".equals(...) treats a null or missing login flag as logged out instead
        // of throwing.
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
            walletTv.setText(HawkUtil.getInstance().getUserMessage().getNickname());
            // The two requests run independently, and nothing fixes the order in which their
            // callbacks arrive.
            getOwnerMessages();
            getWalletDate();
        } else {
            Log.e("拼团钱包模块", "暂无登录");
        }

        return v;
    }


    /**
     * Requests User.getInfo with the stored session. The caller must make sure the user is logged
     * in, since the session is read from the cached user without a check.
     */
    public void getOwnerMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.getInfo");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        OkHttp<UserDetialMessagesJB> okgo = new OkHttp<>();
        okgo.okgohttpNoCricleOrder(getContext(), params, KeyConstants.str_common_url, UserDetialMessagesJB.class, "获取个人资料");
        okgo.callBack(new Cc<UserDetialMessagesJB>() {
            @Override
            public void CallBack(UserDetialMessagesJB tClass) {
                // The callback may arrive after the fragment has left its activity or after
                // onDestroyView has nulled the views. In either case the result is ignored, as it
                // is for any non-zero code.
                if (tClass.getCode() == 0 && getActivity() != null && walletImgUserIcon != null) {
                    // An empty face URL leaves whatever image the view already shows.
                    if (!TextUtils.isEmpty(tClass.getData().getFaceUrl())) {
                        Log.e("钱包头像", HawkUtil.getInstance().getUserMessage().getFace());
                        // Radius and margin are both 0. A later Glide load into the same view,
                        // such as the one in onResume, replaces this one.
                        Glide.with(getActivity()).load(tClass.getData().getFaceUrl()).
                                bitmapTransform(new RoundedCornersTransformation(getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL)).into(walletImgUserIcon);
                    }
                }
            }
        });
    }


    /**
     * Only these five ids are routed here. The default branch covers any other id and does
     * nothing.
     */
    @OnClick({R.id.new_group_wallet_rr_1, R.id.new_group_wallet_rr_2, R.id.new_group_wallet_rr_3, R.id.new_group_wallet_rr_4, R.id.wallet_tixian})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.new_group_wallet_rr_1:
                // Login is checked again at click time, because the user may have logged in or out
                // since the view was created.
                if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
                    Intent intent = new Intent(getContext(), RebateActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.new_group_wallet_rr_2:
                if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
                    Intent intent2 = new Intent(getContext(), TradeActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.new_group_wallet_rr_3:
                conntectKF();
                break;
            case R.id.new_group_wallet_rr_4://回到首页
                // The cache entry is written before GroupMainActivity is started, so it is already
                // present when that activity launches.
                aCache.put("pintuan_shouye", "首页");
                startActivity(new Intent(getContext(), GroupMainActivity.class));
                break;
            case R.id.wallet_tixian:
                if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
                    startActivity(new Intent(getContext(), GroupTiXianActiviy.class));
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 获取我的钱包数据
     */
    public void getWalletDate() {

        // A null result from isOpenNetWork is treated as no network and only shows a toast. Any
        // other value sends Group.getUserWallet.
        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getActivity());
        String value = netWorkAndGpsUtil.isOpenNetWork();
        if (value != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "Group.getUserWallet");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            OkHttp<MyWalletJB> okHttp = new OkHttp<>();
            okHttp.okgohttp(getActivity(), params, KeyConstants.str_common_url, MyWalletJB.class, "我的钱包");
            okHttp.callBack(new Cc<MyWalletJB>() {
                @Override
                public void CallBack(MyWalletJB tClass) {
                    // Only myWalletTvCanTi2 is null-checked, because unbind nulls all the bound
                    // views together. Each amount is shown with a label and ¥ prefix; a returned
                    // value of 12.50 for the withdrawn amount becomes 已提现：¥12.50.
                    if (tClass.getCode() == 0 && myWalletTvCanTi2 != null) {
                        myWalletTvCanTi2.setText(tClass.getData().getUsableMoney());
                        myWalletTvCanTiHad.setText("已提现：¥" + tClass.getData().getYetMoney());
                        myWalletTvCanTiNot.setText("未完成金额：¥" + tClass.getData().getUnfinishMoney());
                        myWalletTvCanTiTotll.setText("总金额：¥" + tClass.getData().getTotalMoney());
                    }
                }
            });
        } else {
            ToastUtil.show(getActivity(), "无网络");
        }

    }

    /**
     * 联系客服
     */
    public void conntectKF() {
        // An empty number shows a toast and never reaches the permission check or the dialer.
        if ("".equals(lianxi_dianhua)) {
            ToastUtil.show(getActivity(), "该商家没有客服");
        } else {
            int hasCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE);
            if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // A true rationale means the user has refused before. In that case the app's own
                // settings page is opened, so the permission can be granted there.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.CALL_PHONE)) {
                    ToastUtil.show(getActivity(), "请授权");
                    //引导用户到应用设置页面进行授权操作。
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    // Calling the fragment's own requestPermissions sends the answer to this
                    // fragment's onRequestPermissionsResult with code 1.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }
            } else {
                Log.e("lhw", "onClick:正在拨打" + lianxi_dianhua);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to press call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + lianxi_dianhua);
                intent.setData(data);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the CALL_PHONE request is acted on; any other code falls through to default and
        // nothing happens.
        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults array, as when the request is interrupted, counts as not
                // granted and does nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The permission is checked again after the grant. If it is still missing, the
                    // request goes through the activity with code 2, whose result reaches the
                    // activity rather than this switch. The dialer is opened in either case.
                    int hasCallPhonePermission2 = ActivityCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CALL_PHONE);
                    if (hasCallPhonePermission2 != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CALL_PHONE},
                                2);
                    }

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + lianxi_dianhua);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs each time the fragment resumes, including right after onCreateView, so the wallet
     * figures refresh when the user returns from another screen. The avatar here comes from the
     * cached user and may be replaced by the URL fetched in getOwnerMessages.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
            walletTv.setText(HawkUtil.getInstance().getUserMessage().getNickname());
            Glide.with(getActivity()).load(HawkUtil.getInstance().getUserMessage().getFace()).
                    bitmapTransform(new RoundedCornersTransformation(getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL)).into(walletImgUserIcon);
            getWalletDate();
        } else {
            Log.e("拼团钱包模块", "暂无登录");
        }
    }

    /**
     * After unbind the bound views are null until the next onCreateView; the network callbacks
     * check for this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
