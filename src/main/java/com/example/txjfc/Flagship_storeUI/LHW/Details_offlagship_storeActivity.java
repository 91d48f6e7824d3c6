/*
 * Shows one flagship store's header, with logo, name, goods counts, address and phone, plus a
 * follow toggle. init finds the views and calls init_shujuxiasnhi. That method posts
 * "Flagship.getDetail" with the store id from ACache key "qjd_shop_id", parses the reply with Gson
 * when its code is "0", and stores the shop ID and follow flag in fields. Tapping the follow
 * button calls huoqu_guanzhu, which sends User.addFavShop or User.delFavShop depending on the
 * flag. On success it redraws the button and broadcasts action "lhw_lhw_guanzhu" with the new
 * state. Clicks on the button do nothing until the detail reply has filled ID.
 */
package com.example.txjfc.Flagship_storeUI.LHW;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.VO.qjd_dianpuxiangqing_vo;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class Details_offlagship_storeActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView fanhuianniul;//返回按钮
    private TextView xq_biaoti;//标题
    private ImageView shangjia_touxiang;//商家头像
    private RelativeLayout qjd_guanzhu_buju;//上部 关注按钮布局
    private ImageView guanzhu_tu;//关注 图片
    private TextView guanzhu_wenzi;//关注 文字

    private TextView shangpinshu_quanbu;//全部商品 数量
    private TextView shangpinshu_shangxin;//上新 商品 数量
    private TextView shangpinshu_rexiao;//热销 商品 数量

    private TextView dianpu_jieshao;//店铺 介绍 地址
    private TextView dianpu_shijian;//店铺 联系 电话

    /**
     * 1 means followed and 0 means not followed. The value first comes from the server's isFav and
     * then changes only after a successful toggle; any other value leaves the button as laid out,
     * and clicks do nothing.
     */
    private int guanzhu_biaoshi = 0;//关注 的标识
    private ACache aCache;//存储
    /**
     * Store id taken from the detail reply. It stays empty until that reply arrives, which onClick
     * checks for.
     */
    private String ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_offlagship_store);

        init();
    }

    /**
     * The views must be found before init_shujuxiasnhi runs, because its callback writes into
     * them.
     */
    private void init() {
        aCache = ACache.get(getApplicationContext());
        shangjia_touxiang = (ImageView) findViewById(R.id.xq_tu);
        qjd_guanzhu_buju = (RelativeLayout) findViewById(R.id.qjd_guanzhu_buju);
        guanzhu_tu = (ImageView) findViewById(R.id.qjd_guanzhutu);
        guanzhu_wenzi = (TextView) findViewById(R.id.qjd_guanzhuwenzi);

        xq_biaoti = (TextView) findViewById(R.id.xq_biaoti);
        shangpinshu_quanbu = (TextView) findViewById(R.id.quanbushangpin);
        shangpinshu_shangxin = (TextView) findViewById(R.id.shangxinshangpin);
        shangpinshu_rexiao = (TextView) findViewById(R.id.rexiaoshangpin);
        dianpu_jieshao = (TextView) findViewById(R.id.shangpinjieshao);
        dianpu_shijian = (TextView) findViewById(R.id.dianpushijian);
        fanhuianniul = (ImageView) findViewById(R.id.qjd_xiangqing_dianpushouye_fanhui);

        qjd_guanzhu_buju.setOnClickListener(this);
        fanhuianniul.setOnClickListener(this);

        init_shujuxiasnhi();
    }


    @Override
    public void onClick(View v) {
        // The current flag picks the request: 1 sends "0" to unfollow and 0 sends "1" to follow.
        // The flag changes only after the server answers code "0", so a failed request leaves the
        // button unchanged.
        if (v == qjd_guanzhu_buju) {

            if (guanzhu_biaoshi == 1) {
                if (ID != null && !"".equals(ID)) {
                    huoqu_guanzhu(ID,"0");
                }
            } else if (guanzhu_biaoshi == 0) {

                if (ID != null && !"".equals(ID)) {
                    huoqu_guanzhu(ID,"1");
                }
            }
        } else if (v == fanhuianniul) {
            this.finish();
        }

    }


    private void init_shujuxiasnhi() {
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "Flagship.getDetail");
            // A session is added only when a user is stored, so the detail request is also sent
            // without signing in.
            if(HawkUtil.getInstance().getUserMessage()!=null){
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            }
            // The store id comes from ACache, not from the Intent; this screen reads no extras.
            params.put("id", aCache.getAsString("qjd_shop_id"));
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(this, params, KeyConstants.str_common_url, "旗舰店基本信息");

            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    try {
                        Log.e("lhw", "旗舰店基本信息==" + result);
                        // A reply that is not JSON throws JSONException, which is caught below and
                        // leaves the views as laid out. Codes other than "0" are ignored without
                        // notice.
                        String code = new JSONObject(result).getString("code");

                        if ("0".equals(code)) {
                            Gson gson_er = new Gson();
                            qjd_dianpuxiangqing_vo shuju = gson_er.fromJson(result, qjd_dianpuxiangqing_vo.class);//后台传递的数据

                            // ID is saved first, so the follow button works even if a later view
                            // update fails.
                            ID = shuju.getData().getFlagshipInfo().getId();

                            guanzhu_biaoshi = shuju.getData().getIsFav();//关注标识

                            //店铺图标
                            Glide.with(getApplicationContext())
                                    .load(shuju.getData().getFlagshipInfo().getLogo().toString())
                                    .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL))
                                    .into(shangjia_touxiang);

                            // Same styling as the success branch in huoqu_guanzhu, so the button
                            // looks the same whichever call set the state.
                            if (guanzhu_biaoshi == 1) {

                                qjd_guanzhu_buju.setBackgroundResource(R.drawable.qijiandian_lhw_shangjia_guanzhu_er);
                                guanzhu_tu.setVisibility(View.GONE);
                                guanzhu_wenzi.setText("已关注");
                                guanzhu_wenzi.setTextColor(Color.parseColor("#999999"));
                            } else if (guanzhu_biaoshi == 0) {

                                qjd_guanzhu_buju.setBackgroundResource(R.drawable.qijiandian_lhw_shangjia_guanzhu_yi);
                                guanzhu_tu.setVisibility(View.VISIBLE);
                                guanzhu_wenzi.setText("关注");
                                guanzhu_wenzi.setTextColor(Color.parseColor("#ffffff"));
                            }

                            xq_biaoti.setText(shuju.getData().getFlagshipInfo().getName());
                            // Only JSONException is caught. A code "0" reply whose counts or store
                            // info are null throws from these calls instead.
                            shangpinshu_quanbu.setText(shuju.getData().getGoodsCount().getAllNumber().toString());
                            shangpinshu_shangxin.setText(shuju.getData().getGoodsCount().getNewNumber().toString());
                            shangpinshu_rexiao.setText(shuju.getData().getGoodsCount().getHotNumber().toString());
                            dianpu_jieshao.setText(shuju.getData().getFlagshipInfo().getAddress());
                            dianpu_shijian.setText(shuju.getData().getFlagshipInfo().getTelephone());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    /**
     * panduan "0" unfollows and "1" follows; any other value leaves "method" unset. The parameter
     * ID shadows the field of the same name.
     */
    public void huoqu_guanzhu(final String ID , final String panduan) {
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<String, String>();
            if("0".equals(panduan)){
                params.put("method", "User.delFavShop");
            }else if("1".equals(panduan)){
                params.put("method", "User.addFavShop");
            }

            // With no stored user, LoginActivity is opened. The request below is still built,
            // without a session, and sent.
            if (HawkUtil.getInstance().getUserMessage() == null) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            } else {
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            }
            params.put("shopId", ID);
            // "flag" is "1" for both following and unfollowing.
            params.put("flag", "1");
            OkHttp okHttp = new OkHttp();
            // The tag ends with panduan, for example "旗舰店店铺-关注1" for a follow.
            okHttp.okgohttpObject(this, params, KeyConstants.str_common_url, "旗舰店店铺-关注"+panduan );

            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", "旗舰店店铺-关注: re==" + result);
                    try {
                        Log.e("lhw", "旗舰店店铺-关注: re==" + result);
                        String code = new JSONObject(result).getString("code");
                        Log.e("lhw", "run: code=" + code);
                        if ("0".equals(code)) {
                            Log.e("lhw", "run: 旗舰店店铺-关注");
                            if ("0".equals(panduan)) {

                                // Updating the flag first means the next tap sends the opposite
                                // request.
                                guanzhu_biaoshi = 0;

                                qjd_guanzhu_buju.setBackgroundResource(R.drawable.qijiandian_lhw_shangjia_guanzhu_yi);
                                guanzhu_tu.setVisibility(View.VISIBLE);
                                guanzhu_wenzi.setText("关注");
                                guanzhu_wenzi.setTextColor(Color.parseColor("#ffffff"));
                                Log.e("lhw", "run: 旗舰店店铺-关注");
                                Intent intent = new Intent();
                                // Sent through the application context. Receivers for
                                // "lhw_lhw_guanzhu" get "qjd_guanzhu" set to "0" here and "1" in
                                // the follow branch, matching the new flag.
                                intent.setAction("lhw_lhw_guanzhu");
                                intent.putExtra("qjd_guanzhu", "0");
                                getApplicationContext().sendBroadcast(intent);

                            } else if ("1".equals(panduan)) {

                                guanzhu_biaoshi = 1;

                                qjd_guanzhu_buju.setBackgroundResource(R.drawable.qijiandian_lhw_shangjia_guanzhu_er);
                                guanzhu_tu.setVisibility(View.GONE);
                                guanzhu_wenzi.setText("已关注");
                                guanzhu_wenzi.setTextColor(Color.parseColor("#999999"));
                                Log.e("lhw", "run: 旗舰店店铺-关注");
                                Intent intent = new Intent();
                                intent.setAction("lhw_lhw_guanzhu");
                                intent.putExtra("qjd_guanzhu", "1");
                                getApplicationContext().sendBroadcast(intent);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

}
