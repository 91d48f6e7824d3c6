/*
 * Shows a shop's detail page. On creation it binds the header and info views, then requests the
 * shop's base info for the id cached under dianpu_id and fills the views from the reply. That
 * reply's phone number is stored in DIANHUA, which the phone icon's click handler reads, so a tap
 * before the reply arrives only shows a wait message. Tapping the back area closes the activity.
 */
package com.example.txjfc.UI.Shouye.xiangqing.dianpu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.VO.shangpin_xiangqing_vo;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class xiangxixinxi_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions so that the CALL_PHONE result can be told apart in
     * the permission callback.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private RelativeLayout fanhui;
    private ACache aCache;
    private ImageView dianhua;
    private TextView dizhi, shijian, gonggao, fuwu, peisong, qisong, youhui, dianpu_mingzi;
    //    拨打电话号码
    private java.lang.String DIANHUA = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangxixinxi_);
        init();
    }

    /**
     * The views are looked up before init_shuju runs, because the network callback writes straight
     * into them.
     */
    private void init() {
        aCache = ACache.get(getApplicationContext());
        fanhui = (RelativeLayout) findViewById(R.id.dianpuxiangqing_fanhui_list_fanhui);
        dianhua = (ImageView) findViewById(R.id.xiangqing_yi_er);
        dizhi = (TextView) findViewById(R.id.dianpu_dizhi);
        shijian = (TextView) findViewById(R.id.xiangqing_er_san);
        gonggao = (TextView) findViewById(R.id.xiangqing_si_san);
        fuwu = (TextView) findViewById(R.id.xiangqing_wu_san);
        peisong = (TextView) findViewById(R.id.xiangqing_wu__fangshisan);
        qisong = (TextView) findViewById(R.id.xiangqing_liu_san);
        youhui = (TextView) findViewById(R.id.xiangqing_qi_san);
        dianpu_mingzi = (TextView) findViewById(R.id.dianpu_mingzi);
        fanhui.setOnClickListener(this);
        dianhua.setOnClickListener(this);
        init_shuju();
    }

    @Override
    public void onClick(View v) {
        if (v == fanhui) {
            this.finish();
        } else if (v == dianhua) {
            Log.e("dev", "onClick: 电话" + DIANHUA);
            if ("".equals(DIANHUA)) {
                ToastUtil.show(getApplicationContext(), "请稍等！");
            } else {
                // Without CALL_PHONE, the user is sent either to this app's settings page, when
                // the system says a rationale should be shown (usually after an earlier denial),
                // or to the runtime permission dialog. Neither path dials on this click.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                        // Show an expanation to the user *asynchronously* -- don't block
                        // this thread waiting for the user's response! After the user
                        // sees the explanation, try again to request the permission.
                        ToastUtil.show(getApplicationContext(), "请授权");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions(this, new java.lang.String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    Log.e("dev", "onClick:正在拨打" + DIANHUA);
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + DIANHUA);
                    intent.setData(data);
                    startActivity(intent);
                }


            }

        }
    }

    private void init_shuju() {
        // A non-null result from isOpenNetWork counts as a connection; null skips the request and
        // shows the no-network toast.
        java.lang.String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<java.lang.String, java.lang.String> params = new HashMap<>();
            params.put("method", "User.getShopBaseInfo");
            // shopId is read from the cache, so dianpu_id has to be stored before this activity
            // opens.
            params.put("shopId",aCache.getAsString("dianpu_id"));
            OkHttp<java.lang.String> okHttp = new OkHttp<java.lang.String>();
            okHttp.okgohttpObject(xiangxixinxi_Activity.this,
                    params, KeyConstants.str_common_url, "店铺详情");
            okHttp.callBackObject(new CcObject<java.lang.String>() {
                @Override
                public java.lang.String CallBackObject(java.lang.String result) {
                    Log.e("dev", "CallBackObject: re==" + result);
                    try {
                        Log.e("dev", "CallBackObject: re==" + result);

                        // Any JSONException, such as a non-JSON body or a reply without a code or
                        // data key, goes to the catch block and leaves every view unchanged, even
                        // when code is 0.
                        JSONObject obj = new JSONObject(result);
                        java.lang.String code = obj.getString("code");
                        Log.e("dev", "run: code=" + code + "-=-" + obj.getString("data"));
                        // Only code "0" counts as success; the whole reply is then mapped onto
                        // shangpin_xiangqing_vo with Gson.
                        if ("0".equals(code)) {
                            Gson gson_er = new Gson();
                            shangpin_xiangqing_vo shuju = gson_er.fromJson(result, shangpin_xiangqing_vo.class);
                            DIANHUA=shuju.getData().getShopInfo().getMobile();
                            dianpu_mingzi.setText(shuju.getData().getName());
                            dizhi.setText(shuju.getData().getAddress());
                            shijian.setText(shuju.getData().getOffice_time());
                            // Appending "" turns a null notice into the string "null", so both a
                            // missing notice and an empty one show the placeholder text.
                            if ("".equals(shuju.getData().getNotice()+"")||"null".equals(shuju.getData().getNotice()+"")){
                                gonggao.setText("暂无公告");
                            }else {
                                gonggao.setText(shuju.getData().getNotice());
                            }

                            java.lang.String fuwuzi = "";
                            // Service names are joined with no separator, so names A and B become
                            // AB; an empty list shows the no-service text instead.
                            for (int j = 0; j < shuju.getData().getServer_type_text().size(); j++) {
                                fuwuzi = fuwuzi + shuju.getData().getServer_type_text().get(j).getName();
                            }
                            if (shuju.getData().getServer_type_text().size() == 0) {
                                fuwu.setText("暂无服务");
                            } else {
                                fuwu.setText(fuwuzi);
                            }
                            peisong.setText(shuju.getData().getPost_type_text());
                            qisong.setText(shuju.getData().getPost_price_text());
                            java.lang.String youhuizi = "";
                            // Coupon names are joined with 、 between them but not after the last,
                            // so X, Y and Z give X、Y、Z. An empty list skips the loop and shows the
                            // no-coupon text.
                            for (int j = 0; j < shuju.getData().getCoupons().size(); j++) {
                                if (j == shuju.getData().getCoupons().size() - 1) {
                                    youhuizi = youhuizi + shuju.getData().getCoupons().get(j).getName();
                                } else {
                                    youhuizi = youhuizi + shuju.getData().getCoupons().get(j).getName() + "、";
                                }

                            }
                            if (shuju.getData().getCoupons().size() == 0) {
                                youhui.setText("暂无优惠劵");
                            } else {
                                youhui.setText(youhuizi);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The raw reply is returned unchanged whether or not parsing succeeded.
                    return result;
                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }
}
