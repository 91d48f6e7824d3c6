/*
 * Shows the details of one order and lets the user act on it. onCreate reads the order id from the
 * intent and sets a provisional bottom-button label from a cache flag. It then calls orderDetial,
 * whose callback fills the views, sets the status hint and bottom-button label from the order's
 * status, and builds the goods list adapter. When the bottom button is tapped, oncklick picks the
 * action from the button's current text, so the labels set in orderDetial, onCreate and
 * dingdan_shanchu must match the strings compared there. The tracking and refund popups dim the
 * window, and a shared dismiss listener undims it; phone calls to the shop or courier go through
 * getPhoneId and may wait for onRequestPermissionsResult.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.detial;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.ZXF.PopOrderIB;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomLinearLayoutManager;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.DaifuDeTialJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserDetialMessagesJB;
import com.example.txjfc.NewUI.Gerenzhongxin.order.PingJiaActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.adapter.TraceAdapterOrderGZ;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MapContainer;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.daohang.daohang_Activity;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.UI.Shouye.miaosha.Miaosha_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.TimeCountUtiDaiFu;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DetialFinsihedActivity extends AppCompatActivity {
    /**
     * ButterKnife sends taps on these ten views here once bind has run in onCreate. Several cases
     * read fields that only orderDetial's callback fills (payUrl, mobile, dianpu_id, data2), so
     * until the first successful response they still hold their initial null or empty values.
     */
    @OnClick({R.id.txjf_fanhui_xiugai, R.id.ziti_shigoushi_daohang,R.id.detial_finish_tel_distriment,R.id.detial_finish_order_gz,R.id.detial_finish_go_zhifu,R.id.ll_kuaidixiaoge,R.id.tuikuan_comment_2,R.id.detial_finish_tv_click_zhankai,R.id.detial_comment_label_expand_group,R.id.finish_wl_order_ll})
    public void oncklick(View view) {
        switch (view.getId()) {
            case R.id.finish_wl_order_ll:
                // miaohsa_str is set by orderDetial only when the shop id is empty (a platform
                // flash-sale order); for other orders it is sent as its initial empty string.
                Intent intent_wl=new Intent(DetialFinsihedActivity.this,PingTaiMiaoShaWLDetialActivity.class);
                intent_wl.putExtra("skillId",miaohsa_str);
                intent_wl.putExtra("orderId",order_id);
                startActivity(intent_wl);
                break;
            //拨打物流小哥电话
            case R.id.ll_kuaidixiaoge:
                if (TextUtils.isEmpty(disanfang_post_mobile)){
                    ToastUtil.show(this,"暂无配送电话");
                }else {
                    getPhoneId(disanfang_post_mobile);
                }
                break;
            //点击退款原因弹窗
            case R.id.tuikuan_comment_2:
                // raback_content holds the refund cause only after a response whose refund status
                // is not "0"; in the other case orderDetial hides this button, so a tap normally
                // shows a real cause.
                popwindow(raback_content);
                break;
            //点击全部展开订单商品列表
            case R.id.detial_finish_tv_click_zhankai:

                // aBoolean records whether the goods list is expanded. Each tap flips it, swaps
                // the label and arrow icon, and changes which slice of data2 backs data. Example:
                // with 5 goods, expanding points data at all 5, and collapsing points it at
                // data2.subList(0,2), a view of the first two. With 2 goods or fewer, data is left
                // as is, because the expand row is hidden then.
                if (!aBoolean){
                    detialFinishTvClickZhankai.setText("收起全部");
                    aBoolean=true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.open_dingdan);
                    // setCompoundDrawables draws a drawable using the bounds it already has, so
                    // the bounds must be set to the intrinsic size first, or the icon would have
                    // zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    detialFinishTvClickZhankai.setCompoundDrawables(null, null, drawable, null);

                    if (data2.size()>2){
                        data=data2;
                    }
                    Log.w("data长度",""+data.size());

                }else {
                    detialFinishTvClickZhankai.setText("展开全部");
                    aBoolean=false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.down_dd);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    detialFinishTvClickZhankai.setCompoundDrawables(null, null, drawable, null);

                    if (data2.size()>2){
                        data=data2.subList(0,2);
                    }
                }
                // The adapter reads the data field on every call, so reassigning data and
                // notifying is enough to redraw the list without building a new adapter.
                goods_list.notifyDataSetChanged();
                break;

            case  R.id.detial_comment_label_expand_group:
                //如果时秒杀跳转到秒杀主页前，从秒杀详情过来
                if (is_xiaosha){
                    Intent intent=new Intent(DetialFinsihedActivity.this,Miaosha_MainActivity.class);
                    startActivity(intent);
                }
                else {
                    //否则正常跳转到商家主页
                aCache.put("dianpu_id",dianpu_id);
                Intent intent=new Intent(DetialFinsihedActivity.this,Dianpu_MainActivity.class);
                startActivity(intent);
                 }

            break;

            //底部操作按钮，按当前文字执行对应操作
            case R.id.detial_finish_go_zhifu:
               // The action depends only on the button's visible text. The first three labels are
               // compared after trim(), while "再来一单" and "去评价" are compared as they are. Any new
               // label set elsewhere in this class needs a matching branch here, or it falls
               // through to the "sh" request below.
               if ("删除订单".equals(detialFinishGoZhifu.getText().toString().trim())){
                      dingdan_shanchu(order_id,"userDel");
              }
               else if ("取消订单".equals(detialFinishGoZhifu.getText().toString().trim())){
                   dingdan_shanchu(order_id,"qx");
               }
               else if ("去支付".equals(detialFinishGoZhifu.getText().toString().trim())){
                     if (TextUtils.isEmpty(payUrl)){
                         ToastUtil.show(DetialFinsihedActivity.this,"支付地址为空");
                     }else {
                         // The payment screen reads its URL from the ACache key
                         // "zhifujiemian_url", not from the intent.
                         aCache.put("zhifujiemian_url",payUrl);
                         Intent intent22=new Intent(DetialFinsihedActivity.this,zhifu_MainActivity.class);
                         startActivity(intent22);
                     }

               }
                else if  ("再来一单".equals(detialFinishGoZhifu.getText().toString())){
                     aCache.put("dianpu_id",dianpu_id);
                   Intent intent2=new Intent(DetialFinsihedActivity.this,Dianpu_MainActivity.class);
                   startActivity(intent2);
               }
               else if ("去评价".equals(detialFinishGoZhifu.getText().toString())){
                    Intent intent11=new Intent(DetialFinsihedActivity.this,PingJiaActivity.class);
                    intent11.putExtra("order_id",order_id);
                    startActivity(intent11);
               }

               else {

                   // The labels that reach this branch are "确定收货" and "确定取货", which orderDetial
                   // sets for status "2". Both send the type "sh", and on success the toast reads
                   // "确认成功" and the screen closes.
                   dingdan_shanchu(order_id,"sh");
               }
                break;

            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            case R.id.ziti_shigoushi_daohang:
                //只有自取单才能导航
                if (isSelfPickup){
                    aCache.put("daohang_url",url_dh);
                    Intent intent2=new Intent(DetialFinsihedActivity.this,daohang_Activity.class);
                    startActivity(intent2);
                }

                break;
            //查看订单跟踪
            case R.id.detial_finish_order_gz:
                popwindowGoodsState();
                break;
            case R.id.detial_finish_tel_distriment:
                // mobile is the shop telephone taken from the response's shop info, so it is null
                // before the first response; TextUtils.isEmpty treats null as empty and shows the
                // toast.
                if (TextUtils.isEmpty(mobile)){
                    ToastUtil.show(this,"暂无商家电话");
                }else {
                    getPhoneId(mobile);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Payment URL from the last successful orderDetial response, read by the "去支付" branch of
     * oncklick.
     */
    String payUrl;
    public static AMapLocationClient mLocationClient=null;
    /**
     * Posts User.orderStatusSetting with the session, the order id and a type. The types used in
     * this class are "userDel" for delete, "qx" for cancel and "sh" for confirm. On code 0, a
     * cancel keeps the screen open, shows the closed state and relabels the button to delete,
     * while any other type shows a toast and closes the activity. A non-zero code produces no
     * feedback from this callback.
     */
    public void dingdan_shanchu(final String order_id, final String type){
        Map<String,String>params=new HashMap<>();
        params.put("method","User.orderStatusSetting");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId",order_id);
        params.put("type",type);
        OkHttp okgo=new OkHttp<UserDetialMessagesJB>();
        okgo.okgohttpNoCricle(this,params,KeyConstants.str_common_url,UserDetialMessagesJB.class,"删除订单");
        okgo.callBack(new Cc<UserDetialMessagesJB>() {
            @Override
            public void CallBack(UserDetialMessagesJB tClass) {
                if (tClass.getCode()==0){
                     //取消订单
                    if ("qx".equals(type)){
                        ToastUtil.show(DetialFinsihedActivity.this,"取消成功");
                         // Cancelling changes the header and hint in place rather than reloading
                         // the order, so the screen reflects the cancel right away.
                         tvGbOrFinish.setText("交易已关闭");
                         tvGbOrFinishTishiyu.setText("订单已取消");
                        // Because the branch is chosen by label, this makes the next tap on the
                        // same button send "userDel".
                        detialFinishGoZhifu.setText("删除订单");
                    }
                    else {
                        ToastUtil.show(DetialFinsihedActivity.this,"sh".equals(type)?"确认成功":"删除成功");
                        // After a delete or a confirm, this detail screen is closed.
                        finish();
                    }

                }

            }
        });
    }
    public static AMapLocationClientOption mLocationOption = null;
    private boolean boo_dd;
    private Marker marker2,marker,marker1;
    private LatLng dd_lat,mj_lat,sj_lat;
    private String ADDRESS_STR_gd;
    private AMapLocation aMapLocation;
    private ACache aCache;
    String order_id,mobile;
    private String Province_STR;
    /**
     * Posts User.orderInfo for the given order and fills the screen in the callback. The callback
     * first stops any running countdown, then handles tracking visibility, refund visibility,
     * totals and the status label. Only when the code is 0 does it go on to shop, invoice,
     * delivery, times and the goods list. The status-label checks read tClass.getData() before the
     * code check, so they run for any response.
     */
    public void orderDetial(String order_id){
        Map<String,String>params=new HashMap<>();
        params.put("method","User.orderInfo");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId",order_id);
        OkHttp okgo=new OkHttp<DaifuDeTialJB>();
        okgo.okgohttpNoCricle(this,params,KeyConstants.str_common_url, DaifuDeTialJB.class,"订单详情");
        okgo.callBack(new Cc<DaifuDeTialJB>() {
            @Override
            public void CallBack(DaifuDeTialJB tClass) {
                // A refresh reruns this callback, and cancelling here keeps an old countdown from
                // writing to tvGbOrFinishTishiyu alongside a new one.
                if (timeCountUtil!=null){
                    timeCountUtil.cancel();
                    timeCountUtil=null;
                }

                // Tracking is hidden for self-pickup orders, for model 2 and for orders without a
                // shop id. Nothing in this class makes the button visible again, so it stays
                // hidden through refreshes.
                if ("1".equals(tClass.getData().getIsZtOrder())){
                    //自提单
                    detialFinishOrderGz.setVisibility(View.GONE);
                }
                if (2==tClass.getData().getModel()){
                    //秒杀商品
                    detialFinishOrderGz.setVisibility(View.GONE);
                    // This flag makes the goods rows open product detail with "shangpin_qubie" set
                    // to "2", the flash-sale mode, even when the order has a shop.
                    is_common_maiosha=true;
                }
                 //是否申请退款
                if ("0".equals(tClass.getData().getRefundStatus())){
                    tuikuanComment2.setVisibility(View.GONE);
                }
                else {
                    tuikuanComment2.setVisibility(View.VISIBLE);
                    raback_content=tClass.getData().getRefundCause();
                }
                tvGbOrFinish.setText(tClass.getData().getOrderStatusTxt());
                // Example: 3 goods with goods amount 58.00 produce "共3件商品58.00元".
                detialFinishTvGoodsAndNumberPrice.setText("共"+tClass.getData().getGoodsNumber()+"件商品"+tClass.getData().getGoodsAmount()+"元");
              //待接单
                if ("dai_jiedan".equals(aCache.getAsString("finish_gb"))){
                    tvGbOrFinishTishiyu.setText("请耐心等待商家接单");
                    detialFinishGoZhifu.setText("取消订单");
                }

                // The status checks below are separate ifs rather than an else chain. When more
                // than one matches, the last one to run sets the final hint and label; for
                // example, cache "daishou" = "30" with status "4" ends as "删除订单".
                if ("1".equals(tClass.getData().getOrderStatus().getShowStatus())){
                    detialFinishGoZhifu.setText("去支付");
                    //支付倒计时
                    long time = System.currentTimeMillis();
                    long expireTime=tClass.getData().getExpireTime();
                    // expireTime comes in seconds and the clock in milliseconds, hence the *1000.
                    // Example: expireTime 1000 with a current time of 400000 ms gives 600000 ms, a
                    // ten-minute countdown ticking every 1000 ms into the hint text. The
                    // difference is zero or negative once the deadline has passed.
                    long cha_time = expireTime*1000 - time;
                    Log.w("daifu_time","当前时间= "+time+" 获取时间= "+expireTime*1000+"差值= "+cha_time);
                    timeCountUtil = new TimeCountUtiDaiFu(DetialFinsihedActivity.this, cha_time, 1000, tvGbOrFinishTishiyu);
                    timeCountUtil.start();
                    Log.e("预约时间",""+tClass.getData().getYyTime());

                }
                // A second cache flag, "daishou", with the same effect as server status "30"
                // below.
                if ("30".equals(aCache.getAsString("daishou"))){
                    tvGbOrFinishTishiyu.setText("商家已接单");
                    detialFinishGoZhifu.setText("再来一单");
                }
                if ("30".equals(tClass.getData().getOrderStatus().getShowStatus())){
                    tvGbOrFinishTishiyu.setText("商家已接单");
                    detialFinishGoZhifu.setText("再来一单");
                }
                if ("20".equals(tClass.getData().getOrderStatus().getShowStatus())){
                    tvGbOrFinishTishiyu.setText("请耐心等待商家接单");
                    detialFinishGoZhifu.setText("取消订单");
                }

                if ("-10".equals(tClass.getData().getOrderStatus().getShowStatus())){
                    tvGbOrFinishTishiyu.setText("订单已关闭");
                    detialFinishGoZhifu.setText("删除订单");
                }


                if ("2".equals(tClass.getData().getOrderStatus().getShowStatus())){

                    // Post type "30" is the self-pickup type (the same value sets isSelfPickup
                    // later), so it gets pickup wording. Both labels fall into oncklick's final
                    // branch and send "sh".
                    if (!"30".equals(tClass.getData().getPostType())){
                        detialFinishGoZhifu.setText("确定收货");
                        tvGbOrFinishTishiyu.setText("确认收货前请确保已收到商品");
                    }else {
                        detialFinishGoZhifu.setText("确定取货");
                        tvGbOrFinishTishiyu.setText("确认取货前请确保已拿到商品");
                    }

                }
                if ("3".equals(tClass.getData().getOrderStatus().getShowStatus())){
                    tvGbOrFinishTishiyu.setText("您的评价有助于其他小伙伴哦");
                    detialFinishGoZhifu.setText("去评价");
                }
                if ("4".equals(tClass.getData().getOrderStatus().getShowStatus())){
                    tvGbOrFinishTishiyu.setText("交易已完成");
                    detialFinishGoZhifu.setText("删除订单");
                }
                if ("100".equals(tClass.getData().getOrderStatus().getShowStatus())){
                    tvGbOrFinishTishiyu.setText("交易已完成");
                    detialFinishGoZhifu.setText("删除订单");
                }

                // Everything from here on needs a successful response, and these fields keep their
                // old values when the code is non-zero.
                if (tClass.getCode()==0){
                    dianpu_id=tClass.getData().getShopInfo().getShopId();
                    // Invoice block: "0" hides it; type "1" shows personal and hides the company
                    // rows; type "2" shows the company rows and the header name. The tax number is
                    // set for any non-"0" receipt, including types other than 1 and 2, which leave
                    // the type text unchanged.
                    if ("0".equals(tClass.getData().getIsReceipt())){
                        detialFinishLlIsFp.setVisibility(View.GONE);
                    }else {
                     detialFinishLlIsFp.setVisibility(View.VISIBLE);
                       if ("1".equals(tClass.getData().getReceiptTxt().getType())){
                           detialFinishTvFpLeixing.setText("个人");
                           llIsCommanyFinish.setVisibility(View.GONE);
                       }else if ("2".equals(tClass.getData().getReceiptTxt().getType())){
                           detialFinishTvFpLeixing.setText("企业");
                           llIsCommanyFinish.setVisibility(View.VISIBLE);
                           detialFinishTvFpTaitou.setVisibility(View.VISIBLE);
                           detialFinishTvFpTaitou.setText(tClass.getData().getReceiptTxt().getName());
                       }
                       detialFinishTvFpShuihao.setText(tClass.getData().getReceiptTxt().getSn());
                    }
                    shop_url=tClass.getData().getShopInfo().getLogo();
                    detialFinishTvOnLineZhifuMothed.setText(tClass.getData().getPayTypeTxt());
                    //如果商家id为空是秒杀商品
                    if (TextUtils.isEmpty(tClass.getData().getShopInfo().getShopId())){
                        miaohsa_str=(tClass.getData().getGoodsList().get(0).getGoods_id());
                        is_xiaosha=true;
                        detialFinishTvCompanyNameTv.setText("平台秒杀");
                        detialFinishOrderGz.setVisibility(View.GONE);
                    }
                    else {
                    detialFinishTvCompanyNameTv.setText(tClass.getData().getShopInfo().getName());
                    }
                    detialFinishTvYouhuiquanValue.setText("-¥"+tClass.getData().getDiscountAmount());
                    detialFinishTvPostMothed.setText(tClass.getData().getPostTypeTxt());
                    mobile=tClass.getData().getShopInfo().getTelephone();
                    payUrl=tClass.getData().getPayUrl();
                    detialFinishLlOrPeisong.setVisibility(View.VISIBLE);
                    // This first shows the user's address; for post type "30" the branch below
                    // overwrites it with the shop's address.
                    detialFinishZitiAddress.setText(tClass.getData().getUserAddress());
                    detialFinishPeisongMonery.setText("¥"+tClass.getData().getFee());
                    //加急费
                    if ("0.00".equals(tClass.getData().getTips())){
                        rvFinuishXiaofei.setVisibility(View.GONE);
                    }
                    else {
                        rvFinuishXiaofei.setVisibility(View.VISIBLE);
                        detialFinishPeisongJiajiFeiyong.setText("¥"+tClass.getData().getTips());
                    }
                    // Post types "20" and "10" hide the pickup block, and "10" also titles the
                    // address "收货地址". Only "30" fills the pickup time, phone, shop address and
                    // navigation URL and turns on isSelfPickup. For any other value the pickup
                    // block keeps its layout default.
                    if ("20".equals(tClass.getData().getPostType())){
                        detialFinishLlOrZiti.setVisibility(View.GONE);
                    }
                    else if ("10".equals(tClass.getData().getPostType())){
                        detialFinishLlOrZiti.setVisibility(View.GONE);
                        ziquShouhuoAddressFinish1111222.setText("收货地址");

                        //否则只有自取单才有地址
                    }
                    else if ("30".equals(tClass.getData().getPostType())){
                        isSelfPickup=true;
                        ziquShouhuoAddressFinish1111222.setVisibility(View.VISIBLE);
                        ziquShouhuoAddressFinish1111222.setText("自取地址");
                        //待接单 or 待取单
                        if ("2".equals(tClass.getData().getOrderStatus().getShowStatus())){
                                ivJiejianJiantou.setVisibility(View.VISIBLE);
                                boo_zijiandan=true;
                        }
                        if ("30".equals(tClass.getData().getOrderStatus().getShowStatus())){
                            ivJiejianJiantou.setVisibility(View.VISIBLE);
                            boo_zijiandan=true;
                        }
                        detialFinishLlOrZiti.setVisibility(View.VISIBLE);
                        detialFinishZitiTime.setText(tClass.getData().getZqTimeTxt());
                        detialFinishZitiTel.setText(tClass.getData().getMobile());
                        detialFinishZitiAddress.setText(tClass.getData().getShopInfo().getAddress().trim());
                        ziquShouhuoAddressFinish1111222.setText("自取地址");
                        ivJiejianJiantou.setVisibility(View.VISIBLE);
                        //自取单 高德地址
                        url_dh=tClass.getData().getGdUrl();
                    }
                    detialFinishTotalMoney.setText("¥"+tClass.getData().getAmount());
                    if (TextUtils.isEmpty(tClass.getData().getPayTimeTxt())){
                        finishZhifuzhijian.setVisibility(View.GONE);
                    }
                    else {
                        finishZhifuzhijian.setVisibility(View.VISIBLE);
                        detialFinishTvFukuanTime.setText(tClass.getData().getPayTimeTxt());

                    }
                    detialFinishTvMakeOrderTime.setText(tClass.getData().getCreateTimeTxt());
                    ddetialFinishOrderNumber.setText(tClass.getData().getOrderSn());
                    if (TextUtils.isEmpty(tClass.getData().getFinishTimeText())){
                        chengjioashijianFinish.setVisibility(View.GONE);
                    }
                    else {
                        chengjioashijianFinish.setVisibility(View.VISIBLE);
                    detialFinishTvChengjiaoTime.setText(tClass.getData().getFinishTimeText());
                    }
                    detialFinishTvPeizhu.setText(tClass.getData().getMsg());
                      //商品列表
                 data2 = tClass.getData().getGoodsList();
                    // With more than two goods, show the expand row and, while collapsed, the
                    // first two. Example: 5 items show 2 until "展开全部" is tapped.
                    if (data2.size()>2){
                        // aBoolean lives in the activity, so a pull-to-refresh keeps the list
                        // expanded or collapsed as the user left it.
                        data =aBoolean ? data2 : data2.subList(0, 2);
                        detialFinishLlClickZhankai.setVisibility(View.VISIBLE);
                    }else {
                        detialFinishLlClickZhankai.setVisibility(View.GONE);
                        data =data2;
                    }
                    Log.w("data长度",""+data.size());
                    // A new adapter is attached on every successful response; it shows whatever
                    // the data field points to.
                    goods_list=new GoodsOrdersAdapter();
                    detialFinishCustomListview.setAdapter(goods_list);
                    goods_list.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    private AMap aMap = null;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.map_container)
    MapContainer mapContainer;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    private ArrayList<LatLng> locationList=new ArrayList<>();
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.ddetial_finish_order_number)
    TextView ddetialFinishOrderNumber;
    @BindView(R.id.detial_finish_tv_chengjiao_time)
    TextView detialFinishTvChengjiaoTime;
    @BindView(R.id.detial_finish_tv_peizhu)
    TextView detialFinishTvPeizhu;
    @BindView(R.id.detial_finish_tv_on_line_zhifu_mothed)
    TextView detialFinishTvOnLineZhifuMothed;
    @BindView(R.id.detial_finish_order_gz)
    Button detialFinishOrderGz;
    @BindView(R.id.detial_finish_go_zhifu)
    Button detialFinishGoZhifu;
    @BindView(R.id.chengjioashijian_finish)
    RelativeLayout chengjioashijianFinish;
    @BindView(R.id.zi_jeizhishijian_111)
    TextView ziJeizhishijian111;
    @BindView(R.id.ll_kuaidixiaoge)
    LinearLayout llKuaidixiaoge;
    @BindView(R.id.detial_finish_tel_distriment)
    TextView detialFinishTelDistriment;
    @BindView(R.id.detial_finish_total_money)
    TextView detialFinishTotalMoney;
    @BindView(R.id.detial_finish_tv_make_order_time)
    TextView detialFinishTvMakeOrderTime;
    //订单商品列表
    @BindView(R.id.detial_finish_custom_listview)
    MyListView detialFinishCustomListview;
    /**
     * Replaced on every successful orderDetial response and null until the first one.
     */
    GoodsOrdersAdapter goods_list;
    @BindView(R.id.detial_finish_tv_fukuan_time)
    TextView detialFinishTvFukuanTime;
    @BindView(R.id.detial_comment_label_expand_group)
    LinearLayout detialCommentLabelExpandGroup;
    @BindView(R.id.detial_finish_tv_company_name_tv)
    TextView detialFinishTvCompanyNameTv;
    @BindView(R.id.post_moblie)
    ImageView postMoblie;
    @BindView(R.id.ziqu_shouhuo_address_finish1111222)
    TextView ziquShouhuoAddressFinish1111222;
    @BindView(R.id.detial_finish_ziti_address)
    TextView detialFinishZitiAddress;
    @BindView(R.id.ziti_shigoushi_daohang)
    LinearLayout zitiShigoushiDaohang;
    @BindView(R.id.detial_finish_tv_post_mothed)
    TextView detialFinishTvPostMothed;
    @BindView(R.id.detial_finish_peisong_monery)
    TextView detialFinishPeisongMonery;
    @BindView(R.id.detial_finish_peisong_jiaji_feiyong)
    TextView detialFinishPeisongJiajiFeiyong;
    @BindView(R.id.detial_finish_tv_goods_and_number_price)
    TextView detialFinishTvGoodsAndNumberPrice;
    @BindView(R.id.detial_finish_tv_youhuiquan_value)
    TextView detialFinishTvYouhuiquanValue;
    @BindView(R.id.finish_zhifuzhijian)
    RelativeLayout finishZhifuzhijian;
    @BindView(R.id.tv_kd_name)
    TextView tvKdName;
    @BindView(R.id.iv_jiejian_jiantou)
    ImageView ivJiejianJiantou;
    @BindView(R.id.detial_finish_recived_tv_click)
    ImageView detialFinishRecivedTvClick;
    @BindView(R.id.detial_finish_ziti_tel)
    TextView detialFinishZitiTel;
    @BindView(R.id.detial_finish_ziti_time)
    TextView detialFinishZitiTime;
    @BindView(R.id.detial_finish_ll_is_fp)
    LinearLayout detialFinishLlIsFp;
    @BindView(R.id.detial_finish_ll_or_ziti)
    LinearLayout detialFinishLlOrZiti;
    @BindView(R.id.detial_finish_tv_fp_leixing)
    TextView detialFinishTvFpLeixing;
    @BindView(R.id.detial_finish_tv_fp_shuihao)
    TextView detialFinishTvFpShuihao;
    @BindView(R.id.detial_finish_ll_or_peisong)
    LinearLayout detialFinishLlOrPeisong;
    @BindView(R.id.rv_finuish_xiaofei)
    RelativeLayout rvFinuishXiaofei;
    @BindView(R.id.detial_finish_tv_click_zhankai)
    TextView detialFinishTvClickZhankai;
    @BindView(R.id.ll_is_commany_finish)
    LinearLayout llIsCommanyFinish;
    @BindView(R.id.detial_finish_tv_fp_taitou)
    TextView detialFinishTvFpTaitou;
    @BindView(R.id.tv_gb_or_finish)
    TextView tvGbOrFinish;
    @BindView(R.id.tv_gb_or_finish_tishiyu)
    TextView tvGbOrFinishTishiyu;
    @BindView(R.id.tuikuan_comment_2)
    Button tuikuanComment2;
    @BindView(R.id.detial_finish_ll_click_zhankai)
    RelativeLayout detialFinishLlClickZhankai;
    //自取单导航地址
    private String url_dh;
    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread and
     * can touch views.
     */
    private Handler handler=new Handler();
    private String str_dd_text="";
    /**
     * List the adapter shows: either all of data2 or a two-item subList view of it.
     */
    List<DaifuDeTialJB.DataBean.GoodsListBean> data;
    /**
     * Full goods list from the last successful response.
     */
    List<DaifuDeTialJB.DataBean.GoodsListBean> data2;
    /**
     * Starts collapsed; flipped by the expand row and read when a new response rebuilds data.
     */
    private  Boolean aBoolean=false;
    @BindView(R.id.finish_order_swp)
    SwipeRefreshLayout finishOrderSwp;
    private boolean boo_zijiandan=false;
    boolean isSelfPickup=false;
    private TimeCountUtiDaiFu timeCountUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up view ids in the inflated layout, so bind has to come after
        // setContentView.
        setContentView(R.layout.activity_detial_finsihed);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        aCache = ACache.get(DetialFinsihedActivity.this);
        txjfTitileContent.setText("订单详情");
        order_id=getIntent().getStringExtra("order_id");
        Log.w("order_id",order_id);

        // Provisional text chosen from the cache flag "finish_gb" before any response arrives;
        // orderDetial replaces it when a status check matches.
        if ("gb".equals(aCache.getAsString("finish_gb"))){
            tvGbOrFinish.setText("交易已关闭");
            tvGbOrFinishTishiyu.setText("订单已取消");
            detialFinishGoZhifu.setText("删除订单");

        }else {
            detialFinishGoZhifu.setText("去评价");
        }
        // On pull, it waits 2000 ms, empties the shown list, notifies the adapter and fetches the
        // order again. The null check covers a pull made before the first response has set data.
        finishOrderSwp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                finishOrderSwp.setRefreshing(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (data!=null){
                            data.clear();
                            goods_list.notifyDataSetChanged();
                        }
                        // orderDetial rebuilds data and the adapter, so the list is refilled once
                        // the response arrives.
                        orderDetial(order_id);
                    }
                }, 2000);

                finishOrderSwp.setRefreshing(false);
            }
        });
        mapContainer.setScrollView(scrollview);
        //调订单详情接口获取数据
        orderDetial(order_id);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that it no longer ticks into the hint view after the activity is
        // destroyed.
        if (timeCountUtil!=null){
            timeCountUtil.cancel();
        }
        super.onDestroy();
    }

    /**
     * Adapter over the outer data field rather than a copy, so reassigning data and calling
     * notifyDataSetChanged changes what it shows.
     */
    class GoodsOrdersAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.w("data长度2",""+data.size());
            // Recycled rows are reused and only new ones are inflated; inflating with a null
            // parent means layout params from the row's root are not applied.
            if (convertView == null) {
                convertView= getLayoutInflater().inflate(R.layout.adapter_daifu_goods_all_list, null);
            }
            TextView list_goods_jiage = (TextView)convertView.findViewById(R.id.daifu_list_tv_price_new_goods_jiage);
            TextView list_goods_number = (TextView)convertView.findViewById(R.id.daifu_list_tv_number_goods_goods);
            TextView list_goods_name = (TextView)convertView.findViewById(R.id.daifu_list_name_goods_imgtv_new_goods);
            ImageView list_goods_iv=(ImageView)convertView.findViewById(R.id.daifu_list_new_goods_img);
            LinearLayout ll_daifu_detial_order=(LinearLayout) convertView.findViewById(R.id.ll_daifu_detial_order);
            list_goods_number.setText("x"+data.get(position).getNumber());
            list_goods_jiage.setText("¥"+data.get(position).getTotal_price());
            list_goods_name.setText(data.get(position).getName());

            { Glide.with(DetialFinsihedActivity.this.getApplicationContext()).load(data.get(position).getThumb()).bitmapTransform(new RoundedCornersTransformation(DetialFinsihedActivity.this.getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(list_goods_iv);
            }
            // A new listener is set on every bind, so a recycled row opens the product at its
            // current position. The product screen reads "shangpin_ID" and "shangpin_qubie" from
            // the cache, with "2" for platform or model-2 flash-sale orders and "1" otherwise.
            ll_daifu_detial_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果是秒杀
                    if (is_xiaosha){
                        aCache.put("shangpin_qubie", "2");//从秒杀详情跳转过去的
                        aCache.put("shangpin_ID", data.get(position).getGoods_id());
                        Intent intent=new Intent();
                        intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                        startActivity(intent);
                          //否则判断是否是普通秒杀商品
                    }else {
                          if (is_common_maiosha){
                              aCache.put("shangpin_qubie", "2");//从秒杀详情跳转过去的
                              aCache.put("shangpin_ID", data.get(position).getGoods_id());
                              Intent intent=new Intent();
                              intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                              startActivity(intent);
                              //否则正常跳转
                          }else {
                              aCache.put("shangpin_qubie", "1");
                              aCache.put("shangpin_ID", data.get(position).getGoods_id());
                              Intent intent=new Intent(DetialFinsihedActivity.this,Shangpin_xiangqing_MainActivity.class);
                              startActivity(intent);
                          }

                    }

                }
            });
            return convertView;
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Back is handled on key-down: the activity finishes and the event is consumed, so the
        // default back handling does not run.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
                finish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
    //查看订单跟踪弹窗
    PopupWindow mPopupWindowGoods;
    //订单跟踪列表
    XRecyclerView xRecyclerView;
    private TraceAdapterOrderGZ mAdapter;
    /**
     * Inflates the tracking popup, starts the status-list request, then creates and shows the
     * window at the bottom. The request's callback fills xRecyclerView and either dims the screen
     * or dismisses the popup when the list is empty. mPopupWindowGoods is assigned right after the
     * request is issued, and that callback uses it.
     */
    public void popwindowGoodsState() {
        View popviews= LayoutInflater.from(this).inflate(R.layout.pop, null);
        xRecyclerView=(XRecyclerView)popviews.findViewById(R.id.pop_xv);
        RelativeLayout rr_order_gz_x_click=(RelativeLayout)popviews.findViewById(R.id.rr_order_gz_x_click) ;
        rr_order_gz_x_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowGoods.dismiss();
            }
        });
        //下载当前订单状态列表
        getRefundReason();
        mPopupWindowGoods = new PopupWindow(popviews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowGoods.setTouchable(true);
        mPopupWindowGoods.setOutsideTouchable(false);
        mPopupWindowGoods.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindowGoods.setAnimationStyle(R.style.touxiang_PopupAnimation);
        mPopupWindowGoods.showAtLocation(popviews, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
        mPopupWindowGoods.setOnDismissListener(new popupDismissListener());
    }
    /**
     * 用于控制背景alpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }
    /**
     * Shared by both popups, so closing either one always returns the window to full alpha.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    /**
     * Posts User.getOrderStatusList for the current order and puts the returned entries into the
     * tracking popup's list, which popwindowGoodsState has already inflated.
     */
    public void getRefundReason() {
        Map<String,String> map=new HashMap<>();
        map.put("method","User.getOrderStatusList");
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        map.put("orderId",order_id);
        OkHttp okgo=new OkHttp<PopOrderIB>();
        okgo.okgohttp(DetialFinsihedActivity.this,map,KeyConstants.str_common_url,PopOrderIB.class,"订单时间段列表");
        okgo.callBack(new Cc<PopOrderIB>() {
            @Override
            public void CallBack(PopOrderIB tClass) {
                if (tClass.getCode()==0){
                    CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(DetialFinsihedActivity.this);
                    customLinearLayoutManager.setScrollEnabled(true);
                    mAdapter=new TraceAdapterOrderGZ(DetialFinsihedActivity.this,tClass.getData());
                    xRecyclerView.setLayoutManager(customLinearLayoutManager);
                    xRecyclerView.setAdapter(mAdapter);
                    // With no entries the popup is closed with a toast, and the screen is dimmed
                    // only when there is something to show; the dismiss listener resets alpha to 1
                    // in both cases.
                    if (tClass.getData().size()==0){
                        ToastUtil.show(DetialFinsihedActivity.this,"暂无订单跟踪");
                        mPopupWindowGoods.dismiss();
                    }else {
                        backgroundAlpha(0.5f);
                    }


                }

            }
        });
    }
    //点击退款原因弹窗
    PopupWindow getmPopupWindowDetial;

    /**
     * Shows the refund-cause popup. Unlike the tracking popup, it dims the screen before showing,
     * because its content is known already.
     */
    public void popwindow(String content) {
        View popviews= LayoutInflater.from(this).inflate(R.layout.pop_tuikuan, null);
        RelativeLayout rr_order_gz_x_click=(RelativeLayout)popviews.findViewById(R.id.rr_order_gz_x_click_tuikuan) ;
        TextView tv_content_reback=(TextView)popviews.findViewById(R.id.tv_content_reback);
        tv_content_reback.setText(content);
        rr_order_gz_x_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmPopupWindowDetial.dismiss();
            }
        });
        getmPopupWindowDetial = new PopupWindow(popviews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        getmPopupWindowDetial.setOutsideTouchable(false);
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        backgroundAlpha(0.5f);
        getmPopupWindowDetial.showAtLocation(popviews, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
        getmPopupWindowDetial.setOnDismissListener(new popupDismissListener());
    }
    //拨打电话
    private String disanfang_post_mobile  ="";
    /**
     * Keeps the number to dial so that onRequestPermissionsResult can dial it after the permission
     * answer, which has no other access to it.
     */
    private String dial_mobile;
    public void getPhoneId(String mobile2) {
        dial_mobile = mobile2;
        TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        // Runtime permissions exist from API 23; below that the dialer opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 must match the case in onRequestPermissionsResult. The dial
                // itself waits for the answer.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},2);
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:"+mobile2);
                intent.setData(data);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:"+mobile2);
            intent.setData(data);
            startActivity(intent);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2, the one getPhoneId uses, is handled; other codes are ignored.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},2);
                    }
                }
                // This dials the number that started the request. The dialer needs no
                // permission, so it opens whether or not the request was granted.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:"+dial_mobile);
                intent.setData(data);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * Goods id of the first item of a platform flash-sale order, sent as "skillId" to the
     * logistics screen.
     */
    private String miaohsa_str="";
    /**
     * True when the response has no shop id; it changes where the shop header and the goods rows
     * lead.
     */
    private boolean is_xiaosha=false;
    /**
     * True when the order's model is 2; goods rows then open product detail in flash-sale mode.
     */
    private boolean is_common_maiosha=false;
    /**
     * Shop id from the last response, passed to the shop screen through the cache key "dianpu_id".
     */
    private String dianpu_id;
    /**
     * Refund cause from the last response; shown by popwindow.
     */
    private String raback_content="";
    /**
     * Shop logo URL stored by orderDetial.
     */
    private String  shop_url;
}
