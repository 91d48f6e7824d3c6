/*
 * Builds and submits a one-shop order. Each onStart posts User.orderPreview with the cached shop
 * and address ids plus the current coupon and voucher. The reply refills `data` with a header row
 * ("tongcheng_qubie" "1"), one row per goods item ("2") and one options row ("3") for MesAdapter.
 * Choices made in the options row and in four bottom popups live in fields and are copied back
 * into the "3" map on each rebuild. Submitting posts User.checkUserAddressByLL with coordinates
 * from a one-shot AMap fix, then either shows a Dizhi_xiugai window or posts User.orderCreate.
 */
package com.example.txjfc.UI.Gouwuche.dingdanjiemian.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Dingdan_dizhi_Activity;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.tan.Dizhi_xiugai;
import com.example.txjfc.UI.Gouwuche.utils.LimitInputTextWatcher;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.UI.Shouye.VO.shouhe.tijiao_querenxinxi_vo;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.UI.utils.Double_String;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.jiazai.ProgressDialog_util;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.google.gson.Gson;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class Tongcheng_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Message codes that loadData's background thread posts to myHandler: REFRESH_DATA_FINISH ends
     * a pull-to-refresh and LOAD_DATA_FINISH ends a load-more.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * Adapter over data. A new instance is made on each successful preview, and the popup handlers
     * call notifyDataSetChanged on it, so they depend on at least one preview having succeeded.
     */
    private MesAdapter adapter;
    private CustomListView list;
    /**
     * Page counter: myHandler sets it to 1 when a refresh finishes and adds 1 when a load-more
     * finishes.
     */
    private int ye =0;
    /**
     * Rows of the main list, cleared and refilled by each successful preview. Every map holds
     * "tongcheng_qubie", which picks the row layout in MesAdapter and lets the handlers find the
     * single options row ("3").
     */
    private ArrayList<HashMap<String,Object>> data;
    private ArrayList<HashMap<String,Object>> data2;
    private TextView dingdan_tijiao;
    private ACache aCache;
    private TextView zong_jiage;
    private Dizhi_xiugai menuWindow_quanxian;
    private AMapLocation aMapLocation;
    /**
     * Request code sent with the location permission request in init_dingwei.
     */
    private static final int LOCATION_COD = 1;
    ZLoadingDialog dialog22;
    ListView listView;
    private PopupWindow popupWindow;
    private tijiao_querenxinxi_vo shuju;
    private String zhifu_fangshi = "1";
    /**
     * Coupon id sent with both the preview and the order. It starts empty, is overwritten with
     * couponInfo's id by a preview that returns coupons, and is set by a tap in the coupon popup.
     */
    private String couponId = "";
    /**
     * Address id sent to the address check and the order. A preview that reports an address
     * replaces it with addrInfo's id, and the next preview compares it with the cached
     * "dingdan_dizhi" to decide whether the old fee is resent.
     */
    private String addrId = "";
    /**
     * Invoice choice: "" for none, "个人" or "企业". The invoice popup toggles it, and tijiao_dingdan
     * maps it to inv and invType; for example, "企业" gives inv "1" and invType "2", plus invTitle
     * and taxSn.
     */
    private String fapiao = "";
    /**
     * Invoice support flag copied from shopInfo by each preview. In the options row, 1 makes the
     * invoice row open the popup, and 0 clears fapiao and shows the unsupported text.
     */
    private int fapiao_panduan = 0;
    private String fapiao_gongsiming ="";
    private String fapiao_shibiehao = "";
    private String beizhu_xinxi = "";
    /**
     * Sent as payType on submit and copied into "tc_zhifu" of the options row; no code in this
     * class assigns it after its declaration.
     */
    private String zhifu_zhuangtai = "1";
    /**
     * Starts empty, so no delivery button is highlighted and postAge goes out empty until the user
     * picks a mode. Each redraw of the options row reassigns it from "tc_peisongzhuangtai".
     */
    private String peisong_zhuangtai = "";//1尽快送出，2加急，3预约送出
    /**
     * Order number from the preview's orderInfo, sent back as orderNo when the order is created.
     */
    private String dingdan = "";
    /**
     * Key (shijian_canshu) of the chosen scheduled slot. It is sent as postTime when the mode is
     * "3", and whenever the slot lists are rebuilt it is compared with each slot key to mark the
     * selected one.
     */
    private String yuyue_shijian = "";
    /**
     * Today (getCurDay) and tomorrow (getNextDay) slot lists from the last successful preview. The
     * scheduling popup reads it directly, so a preview must have succeeded before that popup
     * opens.
     */
    private tijiao_querenxinxi_vo.DataBean.OrderTimeItemListBean yuyue_shuju;
    /**
     * Shop phone number from the last preview, dialled by the contact link in the invoice popup.
     * It is empty until then, and init_dadianhua turns an empty number into a toast.
     */
    private String SHOUJIHAO = "";
    /**
     * Log text assembled by locationListener from the last successful fix.
     */
    private java.lang.String Province_STR;
    private java.lang.String ADDRESS_STR_gd;
    /**
     * Longitude (x) and latitude (y) of the last successful fix; locationListener also writes them
     * as text into jing_du_yy and wei_du_yy.
     */
    private double x;
    private double y;
    /**
     * Voucher code from the voucher popup, written only when the field holds exactly eight
     * characters. It is sent as vcode in the preview and as vouchersCode in the order, and it is
     * cleared when the preview answers code "100200".
     */
    private String daijinjuan_xinxi = "";
    /**
     * Label for the voucher line of the options row, built by the preview from the code and
     * vouchersInfo's money. For example, code 12345678 with money 20 gives "（劵号12345678）20元贵宾劵".
     */
    private String daijinjuan_jiagexianshi = "";
    private String daijinjian_id = "";
    /**
     * Delivery fee from the last preview, kept as text. It is sent as fee in the order and, while
     * the address is unchanged, in the next preview.
     */
    private String peisongfei_sizhi ="";
    /**
     * Coordinates sent to the address check. They stay empty strings until locationListener gets a
     * fix with error code 0, and they go out empty if the user submits earlier.
     */
    private String jing_du_yy = "";
    private String wei_du_yy = "";
    /**
     * Static so the static destroyLocation can reach them. Every instance of this fragment shares
     * the same client, so locationedGD or onDestroy in any instance stops it.
     */
    public static AMapLocationClient mLocationClient = null;
    public static AMapLocationClientOption mLocationOption = null;
    /**
     * Only cancelProgressDialog is called on it in this class.
     */
    private ProgressDialog_util progressDialog_util = null;

    /**
     * Bound by ButterKnife in onCreateView after init and unbound in onDestroyView, so it is null
     * outside that span; the preview callback checks for null before writing the total price.
     */
    @BindView(R.id.order_price)
    TextView orderPrice;
    Unbinder unbinder;
    private LocationManager lm;

    public enum Location {

        BOTTOM;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.activity_tongcheng__fragment, container, false);
        progressDialog_util = new ProgressDialog_util();
        // init runs before ButterKnife.bind, so init must not use orderPrice; it looks up its own
        // views with findViewById instead.
        init(view);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void init(View view) {
        // The cache passes values between screens. "dianpu_id" and "dingdan_dizhi" are read for
        // the requests, "zhifujiemian_url" is written for payment, and the location keys are
        // written by locationListener.
        aCache = ACache.get(getActivity());
        // Location starts as soon as the view is built so the coordinates can arrive before the
        // user submits. Without permission, this call only requests it and does not locate.
        init_dingwei();
        list = (CustomListView) view.findViewById(R.id.list_tongcheng_liebiao);
        data = new ArrayList<HashMap<String,Object>>();
        data2 = new ArrayList<HashMap<String,Object>>();
        dingdan_tijiao = (TextView) view.findViewById(R.id.dingdan_tijiao);
        zong_jiage = (TextView) view.findViewById(R.id.dingdan_queren_jiage);
        dingdan_tijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the submit button registers this fragment as its listener; it runs the address
        // check first rather than creating the order directly.
        if(view == dingdan_tijiao){
            tijiao_dizhi();
        }
    }

    @Override
    public void onStart() {
        // The preview is fetched on every start, so returning from another screen reloads it with
        // whatever address is now cached under "dingdan_dizhi". The address screen opened from the
        // header row is one such screen.
        huoqu_guanzhu();
        super.onStart();
    }
    /**
     * 下订单之前先去优化地址
     */
    private void tijiao_dizhi() {
        // One ZLoadingDialog is created lazily and shared by the three request methods. Each
        // method reconfigures and shows it, and its callback or the offline branch dismisses it.
        if (dialog22 == null) {
            dialog22 = new ZLoadingDialog(getContext());
        }
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.GRAY)
                .setHintText("加载中...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false);
        dialog22.show();
        // A null result from isOpenNetWork is treated as offline: a toast is shown and nothing is
        // sent.
        String ff = new NetWorkAndGpsUtil(getActivity()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap();
            params.put("method", "User.checkUserAddressByLL");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("lng",jing_du_yy);//用户当前定位经度（下单前）
            params.put("lat",wei_du_yy);//用户当前定位纬度（下单前）
            params.put("addressId",addrId);//最后选中的地址id（下单前地址）
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(getActivity(), params, KeyConstants.str_common_url, "提交订单之前的地址优化");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    // The dialog is dismissed before parsing and again after, so it closes even
                    // when parsing throws.
                    dialog22.dismiss();
                    try {
                        Log.e("lhw", "提交订单之前的地址优化: re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("lhw", "run: code=" + code);
                        // Only code "0" leads anywhere: "data" is parsed again as an object,
                        // alertTips "1" opens the prompt with msg, and any other value submits at
                        // once. For example, {"code":"0","data":{"alertTips":"0","msg":""}} goes
                        // straight to tijiao_dingdan. Other codes and a JSONException only close
                        // the dialog, so nothing is submitted.
                        if ("0".equals(code)) {
                            String data = obj.getString("data");
                            JSONObject objw = new JSONObject(data);
                            String alertTips = objw.getString("alertTips");
                            String msg = objw.getString("msg");
                            if("1".equals(alertTips)){
                                init_dizhi(msg);
                            }else{
                                tijiao_dingdan();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dialog22.dismiss();
                    return result;
                }
            });

        } else {
            dialog22.dismiss();
            ToastUtil.show(getActivity(), "无网络");
        }
    }

    /**地址拦截
     * @param msg
     */
    private void init_dizhi(String msg) {
        // The window is shown at the bottom of R.id.dingdan_tongcheng, looked up in the host
        // activity, so that id has to exist in the activity's layout. itemsOnClick_gps handles the
        // window's two buttons.
        menuWindow_quanxian = new Dizhi_xiugai(getContext(), itemsOnClick_gps,msg);
        menuWindow_quanxian.showAtLocation((View) getActivity().findViewById(R.id.dingdan_tongcheng), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**警告弹窗*/
    private View.OnClickListener itemsOnClick_gps = new View.OnClickListener() {

        // The window is dismissed before acting. dizhi_shi submits with the current address.
        // dizhi_fou caches addrId as "dingdan_dizhi" and opens Dingdan_dizhi_Activity, and onStart
        // refreshes the preview on return.
        public void onClick(View v) {
            menuWindow_quanxian.dismiss();
            switch (v.getId()) {
                case R.id.dizhi_shi:
                tijiao_dingdan();
                    break;
                case R.id.dizhi_fou:
                    aCache.put("dingdan_dizhi", addrId);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), Dingdan_dizhi_Activity.class);
                    startActivity(intent);
            }
        }
    };

    /**
     * 点击提交订单
     */
    private void tijiao_dingdan() {
        // Builds the User.orderCreate request from the fields filled by the preview and the
        // options row. Each early return below dismisses the dialog itself, because no callback
        // will run for it.
        if (dialog22 == null) {
            dialog22 = new ZLoadingDialog(getContext());
        }
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.GRAY)
                .setHintText("加载中...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false);
        dialog22.show();
        String ff = new NetWorkAndGpsUtil(getActivity()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap();
            params.put("method", "User.orderCreate");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            // Read from the same cache key as in the preview, so both requests name the same shop.
            params.put("shopId", aCache.getAsString("dianpu_id"));
            params.put("msg", beizhu_xinxi);//订单备注信息
            params.put("addrId", addrId);//确认选中的地址
            Log.e("lhw", "tijiao_dingdan: 优惠券"+ couponId);
            params.put("couponId", couponId);//优惠券id
            params.put("fee", peisongfei_sizhi+"");//配送费
            // vouchersCode is sent only when a code is held; a code the preview refused with
            // "100200" has already been cleared.
            if(!"".equals(daijinjuan_xinxi)){
                Log.e("lhw", "tijiao_dingdan: "+ daijinjian_id);
                params.put("vouchersCode",daijinjuan_xinxi);//代金券券号
            }
            params.put("postAge", peisong_zhuangtai);//送达时间 1为尽快送出 2为加急 3为预约送达需要设置postTime
            Log.e("lhw", "tijiao_dingdan:预约时间 " + yuyue_shijian);
            // Mode "3" adds postTime. Mode "2" checks the typed urgent fee: 0 (empty or
            // unparsable) aborts with a toast, a value below jiajifei_zuidi aborts with another
            // toast, and otherwise the fee goes out as tips. For example, with minimum 5.0, typed
            // "3" aborts, while typed "5" passes and is sent as "5.0" because the double is turned
            // into text.
            if("3".equals(peisong_zhuangtai)){
                params.put("postTime", yuyue_shijian);//预约送达时间
            }else if("2".equals(peisong_zhuangtai)){
                if(jiaji_fei_chucun == 0){
                    ToastUtil.show(getActivity(),"请填写加急费");
                    dialog22.dismiss();
                    return;
                }else if(jiajifei_zuidi<=jiaji_fei_chucun) {
                    Log.e("加急消费",jiaji_fei_chucun + "");
                    params.put("tips", jiaji_fei_chucun+"");
                }else{
                    ToastUtil.show(getActivity(),"请填写合理加急费");
                    dialog22.dismiss();
                    return;
                }
            }
            // orderType is fixed to "1" in this fragment.
            params.put("orderType", "1");//订单类型
            params.put("payType",zhifu_zhuangtai);//支付方式
            Log.e("lhw", "tijiao_dingdan:发票 " + fapiao);
            // Invoice fields follow fapiao. "" gives inv "0", and "个人" gives inv "1" with invType
            // "1". "企业" also sends the company name and tax number kept by the invoice popup. Any
            // other value adds no inv entry.
            if("".equals(fapiao)){
                params.put("inv", "0");//是否开具发票  1开具 0不开具
            }else if("个人".equals(fapiao)) {
                params.put("inv", "1");//是否开具发票  1开具 0不开具
                params.put("invType", "1");//发票类型(1-个人 2-公司)
                Log.e("lhw", "tijiao_dingdan:11111发票 " + fapiao);
            }else if("企业".equals(fapiao)){
                Log.e("lhw", "tijiao_dingdan:22222发票 " + fapiao);
                params.put("inv", "1");//是否开具发票  1开具 0不开具
                params.put("invType", "2");//发票类型(1-个人 2-公司)
                params.put("invTitle", fapiao_gongsiming);//发票抬头
                params.put("taxSn", fapiao_shibiehao);//单位税号
            }
            params.put("orderNo", dingdan);//订单号
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(getActivity(), params, KeyConstants.str_common_url, "提交订单");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    dialog22.dismiss();
                    try {
                        Log.e("lhw", "CallBackObject: re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("lhw", "run: code=" + code);
                        // On "0" the payment url is cached under "zhifujiemian_url" before
                        // zhifu_MainActivity starts, and the host activity is finished, which
                        // takes it off the back stack.
                        if ("0".equals(code)) {
                        String data = obj.getString("data");
                            JSONObject   objer = new JSONObject(data);
                            String url = objer.getString("url");
                            aCache.put("zhifujiemian_url",url);
                            getActivity().finish();
                            Intent   intent =new Intent();
                            intent.setClass(getContext(), zhifu_MainActivity.class);
                            startActivity(intent);
                        }else if("100200".equals(code)) {
                            ToastUtil.show(getContext(),"贵宾劵不可用");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dialog22.dismiss();
                    return result;
                }
            });

        } else {
            dialog22.dismiss();
            ToastUtil.show(getActivity(), "无网络");
        }
    }

    /**
     * 确认订单
     */
    public void huoqu_guanzhu() {
        // Fetches the preview that fills data, with the same dialog and offline handling as the
        // other requests.
        if (dialog22 == null) {
            dialog22 = new ZLoadingDialog(getContext());
        }
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.GRAY)
                .setHintText("加载中...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false);
        dialog22.show();
        String ff = new NetWorkAndGpsUtil(getActivity()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap();
            params.put("method", "User.orderPreview");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("shopId", aCache.getAsString("dianpu_id"));
            params.put("couponId", couponId);
            // When the cached address equals addrId, the previous fee is sent along; after a
            // change, only the new address goes out. Both branches send the cached id, so an
            // address picked on another screen reaches the server while addrId still holds the old
            // one until the reply.
            if(addrId.equals(aCache.getAsString("dingdan_dizhi").toString())){
                Log.e("lhw", "同一个地址");
                params.put("addrId", aCache.getAsString("dingdan_dizhi").toString());
                params.put("fee",peisongfei_sizhi+"");
            }else{
                Log.e("lhw", "换地址了");
                params.put("addrId", aCache.getAsString("dingdan_dizhi").toString());
            }
            // vcode is sent whenever a code is held; this is how the voucher popup's confirm
            // button gets a code checked.
            if(!"".equals(daijinjuan_xinxi)){
                Log.e("lhw", "传参代金劵=" + daijinjuan_xinxi);
                params.put("vcode",daijinjuan_xinxi);
            }else{
                Log.e("lhw", "不需要代金劵");
            }
            Log.e("lhw", "huoqu_guanzhu: "+aCache.getAsString("dianpu_id"));
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttpObject(getActivity(), params, KeyConstants.str_common_url,"确认订单界面");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    dialog22.dismiss();
                    try {
                        progressDialog_util.cancelProgressDialog();
                        Log.e("lhw", "CallBackObject: re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("lhw", "run: code=" + code);
                        // On "0" the whole reply is mapped with Gson and data is cleared and
                        // refilled with new maps. User choices held in fields are copied back into
                        // the options row below.
                        if ("0".equals(code)) {
                            Gson gson_er = new Gson();
                            shuju = null;
                            shuju = gson_er.fromJson(result, tijiao_querenxinxi_vo.class);
                            yuyue_shuju = shuju.getData().getOrderTimeItemList();
                            data.clear();
                            HashMap<String, Object> mapq = new HashMap<String, Object>();
                            mapq.put("tongcheng_qubie", "1");
                            // isAddress "0" stores empty strings, which MesAdapter shows as the
                            // pick-address prompt. "1" fills name, phone and text from addrInfo
                            // and makes its id the new addrId.
                            if ("0".equals(shuju.getData().getIsAddress())) {
                                mapq.put("tc_dizhi_ming", "");
                                mapq.put("tc_dizhi_shoujihao", "");
                                mapq.put("tc_dizhi_xiangxi", "");
                                mapq.put("tc_dizhi_id", "");
                            } else if ("1".equals(shuju.getData().getIsAddress())) {
                                mapq.put("tc_dizhi_ming", shuju.getData().getAddrInfo().getName());
                                mapq.put("tc_dizhi_shoujihao", shuju.getData().getAddrInfo().getMobile());
                                mapq.put("tc_dizhi_xiangxi", shuju.getData().getAddrInfo().getAddress_text());
                                mapq.put("tc_dizhi_id", shuju.getData().getAddrInfo().getId());
                                addrId = shuju.getData().getAddrInfo().getId();
                            }
                            mapq.put("tc_shangpuming", shuju.getData().getShopInfo().getName());
                            mapq.put("tc_shangpuid", shuju.getData().getShopInfo().getId());
                            data.add(mapq);
                            // One row per goods item in the order the server lists them, holding
                            // image url, name, total price and number.
                            for (int i = 0; i < shuju.getData().getGoodsList().size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("tongcheng_qubie", "2");
                                map.put("tc_shangpin_url", shuju.getData().getGoodsList().get(i).getThumb_url());
                                map.put("tc_shangpin_ming", shuju.getData().getGoodsList().get(i).getGoods_name());
                                map.put("tc_shangpin_jiage", shuju.getData().getGoodsList().get(i).getTotal_price());
                                map.put("tc_shangpin_shuliang", shuju.getData().getGoodsList().get(i).getNumber());
                                data.add(map);
                            }
                            HashMap<String, Object> mape = new HashMap<String, Object>();
                            mape.put("tongcheng_qubie", "3");
                            // With no coupons, "tc_youhuijuan" stays empty, which makes the coupon
                            // row show a toast instead of the popup. Otherwise data_youhui is
                            // rebuilt with every coupon unselected ("0"), the row shows
                            // couponInfo's text, and couponId becomes couponInfo's id.
                            if (shuju.getData().getCouponList().size() == 0) {
                                mape.put("tc_youhuijuan", "");
                            } else {
                                Log.e("lhw", "优惠劵显示"+ shuju.getData().getCouponList().size());
                                data_youhui =new ArrayList<HashMap<String,Object>>();
                                data_youhui.clear();
                                for(int i=0;i<shuju.getData().getCouponList().size();i++){
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("youhuijuan_manjian",shuju.getData().getCouponList().get(i).getUseText());//优惠券满减信息
                                    map.put("youhuijuan_xuanze","0");
                                    map.put("youhuijuan_id",shuju.getData().getCouponList().get(i).getId());//优惠券id
                                    data_youhui.add(map);
                                }
                                mape.put("tc_youhuijuan", shuju.getData().getCouponInfo().getUseText());
                                couponId = shuju.getData().getCouponInfo().getId() +"";//默认优惠券的ID
                            }
                            // A null post-type text is shown as empty rather than "null".
                            if(shuju.getData().getShopInfo().getPost_type_text()==null){
                                mape.put("tc_peisong", "");
                            }else {
                                mape.put("tc_peisong", shuju.getData().getShopInfo().getPost_type_text());//配送文案
                            }
                            // The fee is kept as text in peisongfei_sizhi for the order and the
                            // next preview. dd_min_tips is kept in jiajifei_zuidi as the lower
                            // bound checked on submit.
                            mape.put("tc_peisongfei",shuju.getData().getFee());//配送费
                            peisongfei_sizhi = shuju.getData().getFee()+"";
                            mape.put("tc_geshu", shuju.getData().getOrderInfo().getGoodsTotalNumber());//商品数
                            mape.put("tc_jiajifei", shuju.getData().getShopInfo().getDd_min_tips());//最低加急费
                            jiajifei_zuidi = shuju.getData().getShopInfo().getDd_min_tips();
                            // Reset on every preview. MesAdapter highlights the scheduled button
                            // only when this is non-empty, and init_bianli_shijian fills it when a
                            // slot is picked.
                            mape.put("tc_yuyue", "");
                            Log.e("lhw", "CallBackObject: 支持不支持问题" + shuju.getData().getShopInfo().getInvoice_support());
                            fapiao_panduan = shuju.getData().getShopInfo().getInvoice_support();//是否支持发票
                            // These choices live in fields, so they are copied into the new
                            // options map to survive the rebuild.
                            mape.put("tc_fapiao", fapiao);
                            mape.put("tc_beizhu", beizhu_xinxi);
                            mape.put("tc_zhifu", zhifu_zhuangtai);
                            mape.put("tc_peisongzhuangtai", peisong_zhuangtai);
                            mape.put("tc_huodaofu",shuju.getData().getShopInfo().getHd_pay_support()+"");//是否支持货到付款
                            // A code held at this point was accepted: its id and label come from
                            // vouchersInfo, and the voucher popup is closed. daijinjuan_xinxi is
                            // only set inside initPopupWindow_daijinjuan, so
                            // popupWindow_daijinjuan exists here.
                            if(!"".equals(daijinjuan_xinxi)){
                                Log.e("lhw", "返回代金劵=" + daijinjuan_xinxi);
                                daijinjian_id = shuju.getData().getVouchersInfo().getId();
                                daijinjuan_jiagexianshi ="（劵号" +daijinjuan_xinxi+"）"+shuju.getData().getVouchersInfo().getMoney()+"元贵宾劵";
                                popupWindow_daijinjuan.dismiss();
                            }else{
                                Log.e("lhw", "返回不需要代金劵");
                            }
                            // orderPrice is null when the reply arrives after onDestroyView has
                            // unbound the views.
                            if (orderPrice != null) {
                                orderPrice.setText("¥" + Double_String.init_zh(shuju.getData().getOrderInfo().getGoodsTotalMoney()));
                            }
                            dingdan = shuju.getData().getOrderInfo().getOrderNo();
                            SHOUJIHAO = shuju.getData().getShopInfo().getMobile();
                            data.add(mape);
                            // A new adapter is set each time and pull-to-refresh is attached. The
                            // item click listener is empty, so taps are handled by the views
                            // inside each row.
                            adapter = new MesAdapter();
                            WZjianT();
                            list.setAdapter(adapter);
                            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                }
                            });
                        }else if("100200".equals(code)) {
                            daijinjuan_xiasnhi_tishi.setVisibility(View.VISIBLE);//显示代金劵不可用提示
                            daijinjuan_xinxi = "";
                            adapter.notifyDataSetChanged();
                        }else if ("-1000".equals(code)){
                            progressDialog_util.cancelProgressDialog();
                            String msg = obj.getString("msg");
                            ToastUtil.show(getContext(),""+msg);
                        }
                    } catch (JSONException e) {
                        dialog22.dismiss();
                        e.printStackTrace();
                    }
                    dialog22.dismiss();
                    return result;
                }
            });
            // cancelProgressDialog runs right after sending rather than when the reply arrives;
            // the callback calls it again.
            progressDialog_util.cancelProgressDialog();
        } else {
            dialog22.dismiss();
            ToastUtil.show(getActivity(), "无网络");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here nulls orderPrice, which the preview callback checks.
        unbinder.unbind();
    }

    /**
     * Dims the host window behind a popup: 0.5 while one is open, and popupDismissListener sets it
     * back to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
    /**
     * 优惠券界面
     */
    private void init_youhuijuan() {
        // Only reached from the coupon row when "tc_youhuijuan" is non-empty, which the preview
        // sets only after filling data_youhui, so the popup's adapter has rows.
        from = Shangpin_xiangqing_MainActivity.Location.BOTTOM.ordinal();
        initPopupWindow();
    }
    private int from =  0;
    /**
     * Coupon popup: full width and a third of the screen height (1920 px gives 640), focusable,
     * with an opaque white background (-1 is 0xFFFFFFFF). It is anchored at the bottom of a
     * freshly inflated copy of the fragment layout.
     */
    protected void initPopupWindow() {
        final View popupWindowView = getLayoutInflater().inflate(R.layout.dingdan_youhuijuan_xianshi, null);
        ImageView guanbi = (ImageView) popupWindowView.findViewById(R.id.tan_guanbi);
        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        int w = LinearLayout.LayoutParams.MATCH_PARENT;
        int h = getResources().getDisplayMetrics().heightPixels / 3;
        popupWindow = new PopupWindow(popupWindowView,w,h,true);
        ColorDrawable dw = new ColorDrawable(-1);
        popupWindow.setBackgroundDrawable(dw);
        View rootview = getLayoutInflater().inflate(R.layout.activity_tongcheng__fragment, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());
        // Returning false lets touches on the popup content reach its child views.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        listView = (ListView) popupWindowView.findViewById(R.id.listView);
        // The list's item listener is empty; selection happens on the marker image in each row.
        adapter_youhuijuan = new MyAdapter_youhuijuan();
        listView.setAdapter(adapter_youhuijuan);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    /**
     * Marks the coupon whose id matches goods_id with "1" and all others with "0", then redraws
     * the popup list. For example, ids 11, 12 and 13 with goods_id "12" give "0", "1", "0". The
     * maps are changed in place, so set() puts back the same object.
     */
    private void init_zhuangtai_xiugai(String goods_id) {
        for(int i=0;i<data_youhui.size();i++){
            HashMap<String, Object> map = data_youhui.get(i);
            if(goods_id.equals(map.get("youhuijuan_id").toString())){
                map.put("youhuijuan_xuanze", "1");
            }
            else{
                map.put("youhuijuan_xuanze", "0");
            }
            data_youhui.set(i, map);
        }
        adapter_youhuijuan.notifyDataSetChanged();
    }

    /**
     * Writes a coupon label into the options row (tongcheng_qubie "3") and redraws the main list.
     * Other rows are left unchanged and put back at their index.
     */
    private void init_shuju_xiugai(String youhuijuan) {
        for(int i=0;i<data.size();i++){
            HashMap<String, Object> map = data.get(i);
            if("3".equals(map.get("tongcheng_qubie").toString())){
                map.put("tc_youhuijuan", youhuijuan);
            }
            data.set(i, map);
        }
        adapter.notifyDataSetChanged();
    }

    private MyAdapter_youhuijuan adapter_youhuijuan;
    /**
     * Coupon rows for the popup, created by the preview only when the coupon list is non-empty.
     */
    private ArrayList<HashMap<String,Object>> data_youhui;
    /**
     * Draws data_youhui; a row's marker shows markfill_cart for "1" and mark_cart for "0".
     */
    class MyAdapter_youhuijuan extends BaseAdapter {

        @Override
        public int getCount() {
            return data_youhui.size();
        }
        @Override
        public Object getItem(int i) {
            return data_youhui.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The passed view is reused, so the listener is set again on each call to capture this
            // position's map.
            final HashMap<String, Object> map = data_youhui.get(i);
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.list_dingdan_youhuijuan_list, null);
            }
            String bijiao = map.get("youhuijuan_xuanze").toString();
            ImageView kuang= (ImageView) view.findViewById(R.id.dingdan_youhuijuan_xuanze);
            if("1".equals(bijiao)){
                kuang.setBackgroundResource(R.mipmap.markfill_cart);
            }else if("0".equals(bijiao)){
                kuang.setBackgroundResource(R.mipmap.mark_cart);
            }
            // Tapping a marker sets couponId, marks the coupon, closes the popup and refetches the
            // preview with the new coupon. A preview that returns coupons then rebuilds
            // data_youhui with every entry at "0" and sets couponId from couponInfo.
            kuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    couponId = map.get("youhuijuan_id").toString();
                    init_zhuangtai_xiugai(map.get("youhuijuan_id").toString());
                    popupWindow.dismiss();
                    huoqu_guanzhu();
                }
            });
            TextView shiyong = (TextView) view.findViewById(R.id.shiyong_youhui_xinxi_xianshi);
            shiyong.setText(map.get("youhuijuan_manjian").toString());
            return view;
        }
    }


    /**
     * Shared by the four popups to bring the window alpha back to 1 after backgroundAlpha(0.5f).
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /***配送*/
    private MyAdapter_peisongshijian adapter_peisong;
    /**
     * Rows of the slot popup. "shijian" is the text shown, "shijian_canshu" is the key stored on
     * selection, and "riqi" is the date label. "xuanze" is "1" for the selected slot and "2"
     * otherwise.
     */
    private ArrayList<HashMap<String,Object>> data_peisong;

    /**
     * 预约配送时间
     */
    private void init_peisong() {
        // Fills data_peisong with today's slots from yuyue_shuju before opening the popup, so the
        // popup opens on the today tab. The tomorrow date is only computed and printed here.
        data_peisong =new ArrayList<HashMap<String,Object>>();
        data_peisong.clear();
        Date day = new Date();
        // The pattern ends with a space, which separates the date from the "（今日）" marker in the
        // label.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
        System.out.println(df.format(day));
        Date date=new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(calendar.DATE,1);//把日期往后增加一天.整数往后推,负数往前移动
        date=calendar.getTime();   //这个时间就是日期往后推一天的结果
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        System.out.println(dateString);
        for(int i=0;i<yuyue_shuju.getCurDay().size();i++){
            HashMap<String, Object> map = new HashMap<String, Object>();
            // A slot is marked "1" when its key, turned into text, equals yuyue_shijian; for
            // example, key 14 matches yuyue_shijian "14".
            if(yuyue_shijian.equals(yuyue_shuju.getCurDay().get(i).getKey()+"")){
                map.put("xuanze", "1");
            }else {
                map.put("xuanze", "2");
            }
            map.put("shijian",yuyue_shuju.getCurDay().get(i).getVal());
            map.put("riqi",df.format(day) + "（今日）");
            map.put("shijian_canshu",yuyue_shuju.getCurDay().get(i).getKey());
            data_peisong.add(map);
        }

        from_peisong =  Shangpin_xiangqing_MainActivity.Location.BOTTOM.ordinal();
        initPopupWindow_peisong();
    }


    private int from_peisong =  0;
    /**
     * Slot popup: the today and tomorrow tabs rebuild data_peisong and redraw it. adapter_peisong
     * is created at the end of this method, which works because the tabs can only be tapped after
     * the method has returned and the popup is showing.
     */
    protected void initPopupWindow_peisong() {
        final View popupWindowView = getLayoutInflater().inflate(R.layout.dingdan_peisongshijian_xianshi, null);
        RelativeLayout guanbi = (RelativeLayout) popupWindowView.findViewById(R.id.shijian_quxiao);
        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow_peisong.dismiss();
            }
        });
       final TextView shijian_jintian = (TextView) popupWindowView.findViewById(R.id.shijian_jintian);
        final TextView shijian_mingtian = (TextView) popupWindowView.findViewById(R.id.shijian_mingtian);
        // Repeats the today fill from init_peisong and swaps the tab backgrounds so that the white
        // one marks the active tab.
        shijian_jintian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shijian_jintian.setBackgroundColor(Color.parseColor("#ffffff"));
                shijian_mingtian.setBackgroundColor(Color.parseColor("#f5f5f5"));
                data_peisong.clear();
                Date day = new Date();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
                for(int i=0;i<yuyue_shuju.getCurDay().size();i++){
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    if(yuyue_shijian.equals(yuyue_shuju.getCurDay().get(i).getKey()+"")){
                        map.put("xuanze", "1");
                    }else {
                        map.put("xuanze", "2");
                    }
                    map.put("shijian",yuyue_shuju.getCurDay().get(i).getVal());
                    map.put("riqi",df.format(day) + "（今日）");
                    map.put("shijian_canshu",yuyue_shuju.getCurDay().get(i).getKey());
                    data_peisong.add(map);
                }
                adapter_peisong.notifyDataSetChanged();
            }
        });

        // Tomorrow's slots come from getNextDay and are labelled with the date one day ahead;
        // Calendar.add carries the day over month and year ends.
        shijian_mingtian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shijian_jintian.setBackgroundColor(Color.parseColor("#f5f5f5"));
                shijian_mingtian.setBackgroundColor(Color.parseColor("#ffffff"));
                data_peisong.clear();
                Date date=new Date();
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                calendar.add(calendar.DATE,1);//把日期往后增加一天.整数往后推,负数往前移动
                date=calendar.getTime();   //这个时间就是日期往后推一天的结果
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(date);
                for(int i=0;i<yuyue_shuju.getNextDay().size();i++){
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    if(yuyue_shijian.equals(yuyue_shuju.getNextDay().get(i).getKey()+"")){
                        map.put("xuanze", "1");
                    }else {
                        map.put("xuanze", "2");
                    }
                    map.put("shijian",yuyue_shuju.getNextDay().get(i).getVal());
                    map.put("riqi",dateString + "（明日）");
                    map.put("shijian_canshu",yuyue_shuju.getNextDay().get(i).getKey());
                    data_peisong.add(map);
                }
                adapter_peisong.notifyDataSetChanged();
            }
        });


        int w = LinearLayout.LayoutParams.MATCH_PARENT;
        // A third of the screen height, like the coupon popup.
        int h = getResources().getDisplayMetrics().heightPixels / 3;
        popupWindow_peisong = new PopupWindow(popupWindowView,w,h,true);
        ColorDrawable dw = new ColorDrawable(-1);
        popupWindow_peisong.setBackgroundDrawable(dw);
        View rootview = getLayoutInflater().inflate(R.layout.activity_tongcheng__fragment, null);
        popupWindow_peisong.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow_peisong.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Item clicks are handled by the row layout in MyAdapter_peisongshijian, so this listener
        // is left empty.
        listView_peisong = (ListView) popupWindowView.findViewById(R.id.listView_peisong);
        adapter_peisong = new MyAdapter_peisongshijian();
        listView_peisong.setAdapter(adapter_peisong);
        listView_peisong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }
    ListView listView_peisong;
    private PopupWindow popupWindow_peisong;
    /**
     * Draws data_peisong: a "1" row shows blue text and the tick, and a "2" row shows grey text
     * and no tick.
     */
    class MyAdapter_peisongshijian extends BaseAdapter {

        @Override
        public int getCount() {
            return data_peisong.size();
        }

        @Override
        public Object getItem(int i) {
            return data_peisong.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final HashMap<String, Object> map = data_peisong.get(position);
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.list_dingdan_peisongshijian_list, null);
            }
            RelativeLayout tan_shijian_list = (RelativeLayout) view.findViewById(R.id.tan_shijian_list);
            final TextView dianjishijian_xianshi = (TextView) view.findViewById(R.id.dianjishijian_xianshi);
            final ImageView dingdan_shijian_xuanze = (ImageView) view.findViewById(R.id.dingdan_shijian_xuanze);
            if("1".equals(map.get("xuanze").toString())){
                dianjishijian_xianshi.setTextColor(Color.parseColor("#408df6"));
                dingdan_shijian_xuanze.setVisibility(View.VISIBLE);
            }else if("2".equals(map.get("xuanze").toString())){
                dianjishijian_xianshi.setTextColor(Color.parseColor("#323232"));
                dingdan_shijian_xuanze.setVisibility(View.INVISIBLE);
            }
            dianjishijian_xianshi.setText(map.get("shijian").toString());
            // Tapping a row highlights it at once and stores its key in yuyue_shijian. It then
            // hands its index and a label (date, slot text and "送出") to init_bianli_shijian.
            tan_shijian_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("lhw", "onClick: ----"+position );
                    dianjishijian_xianshi.setTextColor(Color.parseColor("#408df6"));
                    dingdan_shijian_xuanze.setVisibility(View.VISIBLE);
                    yuyue_shijian = map.get("shijian_canshu").toString();
                    init_bianli_shijian(position,map.get("riqi").toString()+map.get("shijian").toString() + "送出");
                }
            });
            return view;
        }
    }

    /**时间遍历*/
    private void init_bianli_shijian(int t,String shijian) {
        // Marks only index t as "1" and every other row as "2" (three rows with t = 1 give "2",
        // "1", "2") and redraws the popup list. It then writes the label into "tc_yuyue" of the
        // options row, with the current remark, payment and mode, so the scheduled button shows
        // the chosen time, and closes the popup. The same map objects are put back after clear().
        ArrayList<HashMap<String,Object>> bianli = new ArrayList<HashMap<String,Object>>();
        for(int i = 0;i<data_peisong.size();i++){
            HashMap<String,Object> map = new HashMap<String,Object>();
            map = data_peisong.get(i);
                if(i == t)
                {
                    map.put("xuanze", "1");
                }else{
                    map.put("xuanze", "2");
                }
            bianli.add(map);
        }
        data_peisong.clear();
        data_peisong.addAll(bianli);
        adapter_peisong.notifyDataSetChanged();
        for(int i=0;i<data.size();i++){
            HashMap<String, Object> map = data.get(i);
            if("3".equals(map.get("tongcheng_qubie").toString())){
                map.put("tc_yuyue", shijian);
                map.put("tc_beizhu", beizhu_xinxi);
                map.put("tc_zhifu", zhifu_zhuangtai);
                map.put("tc_peisongzhuangtai", peisong_zhuangtai);
            }
            data.set(i, map);
        }
        adapter.notifyDataSetChanged();
        popupWindow_peisong.dismiss();
    }

    /**
     * 发票界面
     */
    private void init_fapiao() {
        // fapiao_zuizhong is reset here and then set again from fapiao inside the popup builder.
        fapiao_zuizhong = 0;
        from_fapiao = Shangpin_xiangqing_MainActivity.Location.BOTTOM.ordinal();
        initPopupWindow_fapiao();
    }

    private int from_fapiao =  0;
    /**
     * Popup state mirroring fapiao: 0 for none, 1 for "个人", 2 for "企业". The two buttons switch it
     * and fapiao together.
     */
    private int fapiao_zuizhong = 0;
    protected void initPopupWindow_fapiao() {
        final View popupWindowView = getLayoutInflater().inflate(R.layout.dingdan_fapiao_xianshi, null);
        TextView tijiao = (TextView) popupWindowView.findViewById(R.id.tijiao_queding);
        final TextView geren = (TextView) popupWindowView.findViewById(R.id.fapiao_geren);
        final TextView danwei = (TextView) popupWindowView.findViewById(R.id.fapiao_danwei);
        final EditText fapiao_gongsi = (EditText) popupWindowView.findViewById(R.id.fapiao_gongsi);
        fapiao_gongsi.addTextChangedListener(new LimitInputTextWatcher(fapiao_gongsi));
        final EditText fapiao_shuihao = (EditText) popupWindowView.findViewById(R.id.fapiao_shuihao);
        // Confirm: "个人" writes the choice into the options row and closes the popup. "企业" needs
        // both company name and tax number; a name with an empty tax number shows a toast and
        // keeps the popup open. With no type chosen, the popup simply closes.
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("lhw", "onClick:===0?1?2?=== " + fapiao_zuizhong);
                if("个人".equals(fapiao)){
                    for(int i=0;i<data.size();i++){
                        HashMap<String, Object> map = data.get(i);
                        if("3".equals(map.get("tongcheng_qubie").toString())){
                            map.put("tc_fapiao", fapiao);
                            map.put("tc_beizhu", beizhu_xinxi);
                            map.put("tc_zhifu", zhifu_zhuangtai);
                            map.put("tc_peisongzhuangtai", peisong_zhuangtai);
                        }
                        data.set(i, map);
                    }
                    adapter.notifyDataSetChanged();
                    popupWindow_fapiao.dismiss();
                }
                else if("企业".equals(fapiao)){
                     fapiao_gongsiming = fapiao_gongsi.getText().toString();
                     fapiao_shibiehao = fapiao_shuihao.getText().toString();
                    if(("".equals(fapiao_gongsiming)&&"".equals(fapiao_shibiehao))||"".equals(fapiao_shibiehao)||"".equals(fapiao_gongsiming)){
                        ToastUtil.show(getContext(),"请认真填写发票信息");
                    }else {
                        for (int i = 0; i < data.size(); i++) {
                            HashMap<String, Object> map = data.get(i);
                            if ("3".equals(map.get("tongcheng_qubie").toString())) {
                                // The row label joins the type and the company name with a
                                // full-width colon.
                                map.put("tc_fapiao", fapiao+"："+fapiao_gongsiming);
                                map.put("tc_beizhu", beizhu_xinxi);
                                map.put("tc_zhifu", zhifu_zhuangtai);
                                map.put("tc_peisongzhuangtai", peisong_zhuangtai);
                            }
                            data.set(i, map);
                        }
                        adapter.notifyDataSetChanged();
                        popupWindow_fapiao.dismiss();
                    }
                }else {
                    popupWindow_fapiao.dismiss();
                }
            }

        });
        // The popup opens on the current choice; for "企业", the saved name and tax number are put
        // back when a name is held.
        if("个人".equals(fapiao)){
            fapiao_zuizhong = 1;
            geren.setBackgroundResource(R.drawable.fapiao_dianji_xuanzhong);
            geren.setTextColor(Color.parseColor("#ffffff"));
            danwei.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
            danwei.setTextColor(Color.parseColor("#323232"));
            fapiao_gongsi.setVisibility(View.GONE);
            fapiao_shuihao.setVisibility(View.GONE);
        }
        else if("企业".equals(fapiao)){
            fapiao_zuizhong = 2;
            danwei.setBackgroundResource(R.drawable.fapiao_dianji_xuanzhong);
            danwei.setTextColor(Color.parseColor("#ffffff"));
            geren.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
            geren.setTextColor(Color.parseColor("#323232"));
            fapiao_gongsi.setVisibility(View.VISIBLE);
            fapiao_shuihao.setVisibility(View.VISIBLE);
            if(!"".equals(fapiao_gongsiming)){
                fapiao_gongsi.setText(fapiao_gongsiming);
                fapiao_shuihao.setText(fapiao_shibiehao);
            }
        }
        // Tapping the selected button again clears the choice (state 0, fapiao ""); otherwise it
        // selects "个人" and hides the company fields. Clearing shows the fields on both buttons'
        // paths.
        geren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fapiao_zuizhong == 1){
                    fapiao = "";
                    fapiao_zuizhong = 0;
                    geren.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                    geren.setTextColor(Color.parseColor("#323232"));
                    danwei.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                    danwei.setTextColor(Color.parseColor("#323232"));
                    fapiao_gongsi.setVisibility(View.VISIBLE);
                    fapiao_shuihao.setVisibility(View.VISIBLE);

                }else if(fapiao_zuizhong == 2 ||fapiao_zuizhong == 0){
                    fapiao = "个人";
                    fapiao_zuizhong = 1;
                    geren.setBackgroundResource(R.drawable.fapiao_dianji_xuanzhong);
                    geren.setTextColor(Color.parseColor("#ffffff"));
                    danwei.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                    danwei.setTextColor(Color.parseColor("#323232"));
                    fapiao_gongsi.setVisibility(View.GONE);
                    fapiao_shuihao.setVisibility(View.GONE);
                }
            }
        });
        // Mirror of the personal button: it selects "企业" from state 0 or 1 and clears the choice
        // from state 2.
        danwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fapiao_zuizhong == 1 ||fapiao_zuizhong == 0){
                    fapiao = "企业";
                    fapiao_zuizhong = 2;
                    danwei.setBackgroundResource(R.drawable.fapiao_dianji_xuanzhong);
                    danwei.setTextColor(Color.parseColor("#ffffff"));
                    geren.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                    geren.setTextColor(Color.parseColor("#323232"));
                    fapiao_gongsi.setVisibility(View.VISIBLE);
                    fapiao_shuihao.setVisibility(View.VISIBLE);
                }else if(fapiao_zuizhong == 2 ){
                    fapiao = "";
                    fapiao_zuizhong = 0;
                    danwei.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                    danwei.setTextColor(Color.parseColor("#323232"));
                    geren.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                    geren.setTextColor(Color.parseColor("#323232"));
                    fapiao_gongsi.setVisibility(View.VISIBLE);
                    fapiao_shuihao.setVisibility(View.VISIBLE);
                }
            }
        });
        //给商家拨打电话
        TextView lianxishangjia =(TextView) popupWindowView.findViewById(R.id.lianxishangjia);
        lianxishangjia.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        lianxishangjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                init_dadianhua(SHOUJIHAO);
            }
        });

        int w = LinearLayout.LayoutParams.MATCH_PARENT;
        // Half the screen height, and the popup resizes for the soft keyboard so the two text
        // fields stay reachable.
        int h = getResources().getDisplayMetrics().heightPixels / 2;
        popupWindow_fapiao = new PopupWindow(popupWindowView,w,h,true);
        popupWindow_fapiao.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ColorDrawable dw = new ColorDrawable(-1);
        popupWindow_fapiao.setBackgroundDrawable(dw);
        View rootview = getLayoutInflater().inflate(R.layout.activity_tongcheng__fragment, null);
        popupWindow_fapiao.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        // Subclasses the shared listener, so the alpha is still restored through super.onDismiss.
        popupWindow_fapiao.setOnDismissListener(new popupDismissListener() {
            @Override
            public void onDismiss() {
                super.onDismiss();
                // A company type without both a company name and a tax number is not kept.
                if ("企业".equals(fapiao) && ("".equals(fapiao_gongsiming) || "".equals(fapiao_shibiehao))) {
                    fapiao = "";
                }
            }
        });
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    private PopupWindow popupWindow_fapiao;
    /**
     * 给商家拨打电话
     */
    private void init_dadianhua(String DIANHUA) {
        // An empty number only shows a toast. Without CALL_PHONE, the app settings page opens when
        // the platform says a rationale should be shown; otherwise the permission is requested.
        // The call is placed only when the permission is already granted.
        if("".equals(DIANHUA)){
            ToastUtil.show(getContext(),"该商家没有联系方式");
        }else {
            /*判断有没有拨打电话的权限*/
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.CALL_PHONE)) {
                    // 如果上次没有授权，提示用户授权
                    ToastUtil.show(getActivity(), "请授权");
                    Intent intent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity()
                            .getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    // 申请授权。
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }
            } else { // 已经授权
                /**
                 * 直接拨打电话。
                 */
                Intent intent = new Intent();
                // ACTION_CALL dials straight away, which is why the CALL_PHONE check above guards
                // it.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + DIANHUA));
                startActivity(intent);

            }
        }
    }
    /**
     * Request code sent with the CALL_PHONE request.
     */
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * 代金劵方法
     */
    private void init_daijinjuan() {
        // Opens the voucher popup; a code is checked by running the preview again, not by a
        // separate request.
        from_daijinjuan = Shangpin_xiangqing_MainActivity.Location.BOTTOM.ordinal();
        initPopupWindow_daijinjuan();
    }
    private int from_daijinjuan = 0;
    private PopupWindow popupWindow_daijinjuan;
    /**
     * Hint view of the current voucher popup, replaced each time the popup is built and made
     * visible by the preview's "100200" branch.
     */
    private TextView daijinjuan_xiasnhi_tishi;
    /**
     * "1" while the field holds exactly eight characters; only then does the confirm button
     * trigger a preview.
     */
    private String panduan_tijiao = "0";
    protected void initPopupWindow_daijinjuan() {
        final View popupWindowView = getLayoutInflater().inflate(R.layout.dingdan_daijinjuan_xianshi, null);
        ImageView tan_guanbi_daijinjuan = (ImageView) popupWindowView.findViewById(R.id.tan_guanbi_daijinjuan);
        final TextView tijiao = (TextView) popupWindowView.findViewById(R.id.tijiao_daijinjuan_tijiao);
        final EditText wenben = (EditText) popupWindowView.findViewById(R.id.daijinjuan_shujuhuoqu);
        daijinjuan_xiasnhi_tishi = (TextView) popupWindowView.findViewById(R.id.daijinjuan_juzhongtishi);
        daijinjuan_xiasnhi_tishi.setVisibility(View.INVISIBLE);//隐藏代金劵提示
        // Restricts the keyboard and input to digits.
        wenben.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A held eight-character code is put back in the field and enables confirm. The watcher is
        // added afterwards, so this setText does not fire it.
        if(!"".equals(daijinjuan_xinxi)){
            if(daijinjuan_xinxi.length() == 8){
                wenben.setText(daijinjuan_xinxi);
                panduan_tijiao = "1";
                daijinjuan_xinxi = wenben.getText().toString();
                tijiao.setTextColor(Color.parseColor("#ffffff"));
                tijiao.setBackgroundResource(R.drawable.daijinjuan_er_queding);
                wenben.setBackgroundResource(R.drawable.daijinjuan_er_main_kuang);
            }else {
                panduan_tijiao = "0";
                tijiao.setTextColor(Color.parseColor("#CBCBCB"));
                tijiao.setBackgroundResource(R.drawable.daijinjuan_yi_queding);
                wenben.setBackgroundResource(R.drawable.daijinjuan_er_main_kuang);
            }
        }else {
            panduan_tijiao = "0";
            tijiao.setTextColor(Color.parseColor("#CBCBCB"));
            tijiao.setBackgroundResource(R.drawable.daijinjuan_yi_queding);
            wenben.setBackgroundResource(R.drawable.daijinjuan_yi_main_kuang);
        }
        wenben.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty input disables confirm and uses the empty-field style. Exactly eight
                // characters enable confirm and store the code; any other length disables it. Only
                // the eight-character case writes daijinjuan_xinxi: "1234567" leaves it unchanged,
                // while "12345678" sets it.
                Log.e("输入过程中执行该方法", "文字变化"+wenben.getText().toString().length());
                if( wenben.getText().toString().length() ==0){
                    panduan_tijiao = "0";
                    tijiao.setTextColor(Color.parseColor("#CBCBCB"));
                    tijiao.setBackgroundResource(R.drawable.daijinjuan_yi_queding);
                    wenben.setBackgroundResource(R.drawable.daijinjuan_yi_main_kuang);
                }else if(wenben.getText().toString().length() !=0 ){
                    if(wenben.getText().toString().length() == 8) {
                        panduan_tijiao = "1";
                        daijinjuan_xinxi = wenben.getText().toString();
                        tijiao.setTextColor(Color.parseColor("#ffffff"));
                        tijiao.setBackgroundResource(R.drawable.daijinjuan_er_queding);
                        wenben.setBackgroundResource(R.drawable.daijinjuan_er_main_kuang);
                    }else {
                        panduan_tijiao = "0";
                        tijiao.setTextColor(Color.parseColor("#CBCBCB"));
                        tijiao.setBackgroundResource(R.drawable.daijinjuan_yi_queding);
                        wenben.setBackgroundResource(R.drawable.daijinjuan_er_main_kuang);
                    }
                }else{
                    panduan_tijiao = "0";
                    tijiao.setTextColor(Color.parseColor("#CBCBCB"));
                    tijiao.setBackgroundResource(R.drawable.daijinjuan_yi_queding);
                    wenben.setBackgroundResource(R.drawable.daijinjuan_er_main_kuang);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a valid code, the preview is rerun carrying vcode. Its reply closes the
                // popup on success or shows the hint on "100200".
                if("1".equals(panduan_tijiao)){
                    huoqu_guanzhu();//发送网络请求，验证代金劵
                }
            }
        });

        tan_guanbi_daijinjuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow_daijinjuan.dismiss();
            }
        });

        int w = LinearLayout.LayoutParams.MATCH_PARENT;
        // Half the screen height.
        int h = getResources().getDisplayMetrics().heightPixels / 2;
        popupWindow_daijinjuan = new PopupWindow(popupWindowView,w,h,true);
        ColorDrawable dw = new ColorDrawable(-1);
        popupWindow_daijinjuan.setBackgroundDrawable(dw);
        View rootview = getLayoutInflater().inflate(R.layout.activity_tongcheng__fragment, null);
        popupWindow_daijinjuan.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow_daijinjuan.setOnDismissListener(new popupDismissListener());
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Draws data. Each call inflates a fresh layout chosen by "tongcheng_qubie" instead of reusing
     * the passed view, so no layout is filled with another row type's map.
     */
    class MesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final HashMap<String, Object> map = data.get(i);
            String qubie = map.get("tongcheng_qubie").toString();
            // Header row: tapping the shop opens Dianpu_MainActivity. Tapping the address, or the
            // prompt shown when the name is empty, caches the row's address id as "dingdan_dizhi"
            // and opens Dingdan_dizhi_Activity.
            if("1".equals(qubie)){
                view = getLayoutInflater().inflate(R.layout.list_dingdan_tongcheng_yi_lhw, null) ;
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.list_dingdan_tongcheng_yi_lhw, null) ;
                }
                RelativeLayout dianpu= (RelativeLayout) view.findViewById(R.id.queren_dianpu);
                dianpu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The next preview reads the same "dianpu_id" key, so this also changes
                        // which shop that preview asks for.
                        aCache.put("dianpu_id", map.get("tc_shangpuid").toString());
                        Intent intent = new Intent();
                        intent.setClass(getContext(), Dianpu_MainActivity.class);
                        startActivity(intent);
                    }
                });
                final RelativeLayout dingdan_shang_dizhi = (RelativeLayout) view.findViewById(R.id.dingdan_shang_dizhi);
                dingdan_shang_dizhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        aCache.put("dingdan_dizhi", map.get("tc_dizhi_id").toString());
                        Intent intent = new Intent();
                        intent.setClass(getContext(), Dingdan_dizhi_Activity.class);
                        startActivity(intent);
                    }
                });
                TextView shang_mingzi = (TextView) view.findViewById(R.id.shang_mingzi);
                TextView shang_shouji = (TextView) view.findViewById(R.id.shang_shouji);
                TextView dingdan_xianshi_dizhi = (TextView) view.findViewById(R.id.dingdan_xianshi_dizhi);
                TextView shangdian_mingzi = (TextView) view.findViewById(R.id.shangdian_mingzi);
                TextView wu_dizhi =(TextView)view.findViewById(R.id.dingdan_qingxuanzedizhi);
                if("".equals(map.get("tc_dizhi_ming").toString())){
                    wu_dizhi.setVisibility(View.VISIBLE);
                    dingdan_shang_dizhi.setVisibility(View.GONE);
                    wu_dizhi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            aCache.put("dingdan_dizhi", map.get("tc_dizhi_id").toString());
                            Intent intent = new Intent();
                            intent.setClass(getContext(), Dingdan_dizhi_Activity.class);
                            startActivity(intent);
                        }
                    });
                }else {
                    wu_dizhi.setVisibility(View.GONE);
                    shang_mingzi.setVisibility(View.VISIBLE);
                    shang_shouji.setVisibility(View.VISIBLE);
                    dingdan_xianshi_dizhi.setVisibility(View.VISIBLE);
                    shangdian_mingzi.setVisibility(View.VISIBLE);
                    shang_mingzi.setText(map.get("tc_dizhi_ming").toString());
                    shang_shouji.setText(map.get("tc_dizhi_shoujihao").toString());
                    dingdan_xianshi_dizhi.setText(map.get("tc_dizhi_xiangxi").toString());
                    shangdian_mingzi.setText(map.get("tc_shangpuming").toString());
                }
            }else if("2".equals(qubie)){
                // Goods row: the image is loaded with a square crop, the price goes through
                // Double_String.init_zh, and the count is prefixed with "X".
                view = getLayoutInflater().inflate(R.layout.list_dingdan_tongcheng_er_lhw, null) ;
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.list_dingdan_tongcheng_er_lhw, null) ;
                }
                ImageView xiangqing_xianshi_tu = (ImageView) view.findViewById(R.id.xiangqing_xianshi_tu);
                Glide.with(getContext())
                        .load(map.get("tc_shangpin_url"))
                        .bitmapTransform(new CropSquareTransformation(getContext()))
                        .into(xiangqing_xianshi_tu);
                TextView dingdan_tongcheng_list_biaoti = (TextView) view.findViewById(R.id.dingdan_tongcheng_list_biaoti);
                dingdan_tongcheng_list_biaoti.setText(map.get("tc_shangpin_ming").toString());
                TextView dingdan_tongcheng_list_juli = (TextView) view.findViewById(R.id.dingdan_tongcheng_list_juli);
                dingdan_tongcheng_list_juli.setText("¥" + Double_String.init_zh(map.get("tc_shangpin_jiage").toString()));
                TextView dingdan_tongcheng_list_qisong = (TextView) view.findViewById(R.id.dingdan_tongcheng_list_qisong);
                dingdan_tongcheng_list_qisong.setText( "X"+ map.get("tc_shangpin_shuliang").toString());
            }else if("3".equals(qubie)){
                view = getLayoutInflater().inflate(R.layout.list_dingdan_tongcheng_san_lhw, null);
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.list_dingdan_tongcheng_san_lhw, null) ;
                }
                TextView dingdan_youhuijuanxiasnhi = (TextView) view.findViewById(R.id.dingdan_youhuijuanxiasnhi);
                dingdan_youhuijuanxiasnhi.setText(map.get("tc_youhuijuan").toString());
                TextView dingdan_peisong = (TextView) view.findViewById(R.id.dingdan_peisong);
                dingdan_peisong.setText("" + map.get("tc_peisong").toString());
                TextView dingdan_peisongfei = (TextView) view.findViewById(R.id.dingdan_peisongfei);
                // Only the exact text "0" shows the free-delivery label; any other fee is
                // formatted with a "¥" prefix.
                if("0".equals(map.get("tc_peisongfei").toString())){
                    dingdan_peisongfei.setText("免配送费");
                }else{
                    dingdan_peisongfei.setText("¥" + Double_String.init_zh(map.get("tc_peisongfei").toString()));
                }

                final TextView yuyue = (TextView)view.findViewById(R.id.peisong_yuyue);
                final TextView  zhengchang = (TextView)view.findViewById(R.id.peisong_zhengchang);
                final TextView jiaji = (TextView)view.findViewById(R.id.peisong_jiaji);
                final TextView xiugaishijianxianshi = (TextView)view.findViewById(R.id.xiugaishijianxianshi);
                final TextView jiaji_tiyi = (TextView)view.findViewById(R.id.jiajifeiyong_tishi);
                final TextView jiaji_tier = (TextView)view.findViewById(R.id.jiajifeitishi);
                // jiaji_fei and jiajifeiyong_tian look up the same id, so both names refer to one
                // EditText.
                final EditText jiaji_fei = (EditText) view.findViewById(R.id.jiajifeiyong_tian);
                // Allows digits and a decimal point for the urgent fee.
                jiaji_fei.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                final EditText jiajifeiyong_tian  = (EditText) view.findViewById(R.id.jiajifeiyong_tian);
                // Tapping the time text works like the scheduled button: it sets mode "3" and
                // opens the slot popup.
                xiugaishijianxianshi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        peisong_zhuangtai = "3";
                        xiugaishijianxianshi.setVisibility(View.VISIBLE);
                        xiugaishijianxianshi.setText(map.get("tc_yuyue").toString());
                        jiaji_tiyi.setVisibility(View.GONE);
                        jiaji_tier.setVisibility(View.GONE);
                        jiaji_fei.setVisibility(View.GONE);
                        init_peisong();
                        yuyue.setBackgroundResource(R.drawable.dingdan_yi_anniu);
                        yuyue.setTextColor(Color.parseColor("#ff3e3e"));
                        zhengchang.setBackgroundResource(R.drawable.dingdan_er_anniu);
                        zhengchang.setTextColor(Color.parseColor("#646464"));
                        jiaji.setBackgroundResource(R.drawable.dingdan_er_anniu);
                        jiaji.setTextColor(Color.parseColor("#646464"));
                    }
                });
                // The buttons are restored from "tc_peisongzhuangtai", and peisong_zhuangtai is
                // set from it again, so the field follows the map after every redraw. A button
                // click changes only the field until a handler copies it into the map. An empty
                // value highlights no button.
                if("1".equals(map.get("tc_peisongzhuangtai").toString())){
                    peisong_zhuangtai = "1";
                    xiugaishijianxianshi.setVisibility(View.VISIBLE);
                    jiaji_tiyi.setVisibility(View.GONE);
                    jiaji_tier.setVisibility(View.GONE);
                    jiaji_fei.setVisibility(View.GONE);
                    xiugaishijianxianshi.setText("商家将尽快发货，请耐心等待！");
                    zhengchang.setBackgroundResource(R.drawable.dingdan_yi_anniu);
                    zhengchang.setTextColor(Color.parseColor("#ff3e3e"));
                    yuyue.setBackgroundResource(R.drawable.dingdan_er_anniu);
                    yuyue.setTextColor(Color.parseColor("#646464"));
                    jiaji.setBackgroundResource(R.drawable.dingdan_er_anniu);
                    jiaji.setTextColor(Color.parseColor("#646464"));
                }
                else if("2".equals(map.get("tc_peisongzhuangtai").toString())){
                    // An empty stored fee shows the minimum as a hint; otherwise the stored double
                    // is put back, so a typed "5" comes back as "5.0".
                    if(jiaji_fei_chucun == 0){
                        jiaji_fei.setHint("最低不小于¥"+ Double_String.init_zh(map.get("tc_jiajifei").toString()));
                    }else{
                        jiajifeiyong_tian.setText(jiaji_fei_chucun+"");
                    }
                    peisong_zhuangtai = "2";
                    xiugaishijianxianshi.setVisibility(View.GONE);
                    jiaji_tiyi.setVisibility(View.VISIBLE);
                    jiaji_tier.setVisibility(View.VISIBLE);
                    jiaji_fei.setVisibility(View.VISIBLE);
                    jiaji.setBackgroundResource(R.drawable.dingdan_yi_anniu);
                    jiaji.setTextColor(Color.parseColor("#ff3e3e"));
                    yuyue.setBackgroundResource(R.drawable.dingdan_er_anniu);
                    yuyue.setTextColor(Color.parseColor("#646464"));
                    zhengchang.setBackgroundResource(R.drawable.dingdan_er_anniu);
                    zhengchang.setTextColor(Color.parseColor("#646464"));
                }
                else if("3".equals(map.get("tc_peisongzhuangtai").toString()) && !"".equals(map.get("tc_yuyue").toString())){
                    peisong_zhuangtai = "3";
                    xiugaishijianxianshi.setVisibility(View.VISIBLE);
                    xiugaishijianxianshi.setText(map.get("tc_yuyue").toString());
                    jiaji_tiyi.setVisibility(View.GONE);
                    jiaji_tier.setVisibility(View.GONE);
                    jiaji_fei.setVisibility(View.GONE);
                    yuyue.setBackgroundResource(R.drawable.dingdan_yi_anniu);
                    yuyue.setTextColor(Color.parseColor("#ff3e3e"));
                    zhengchang.setBackgroundResource(R.drawable.dingdan_er_anniu);
                    zhengchang.setTextColor(Color.parseColor("#646464"));
                    jiaji.setBackgroundResource(R.drawable.dingdan_er_anniu);
                    jiaji.setTextColor(Color.parseColor("#646464"));
                }

                // Sets mode "3" and opens the slot popup; the options map is only updated when a
                // slot is picked, in init_bianli_shijian.
                yuyue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        peisong_zhuangtai = "3";
                        xiugaishijianxianshi.setVisibility(View.VISIBLE);
                        xiugaishijianxianshi.setText(map.get("tc_yuyue").toString());
                        jiaji_tiyi.setVisibility(View.GONE);
                        jiaji_tier.setVisibility(View.GONE);
                        jiaji_fei.setVisibility(View.GONE);
                        init_peisong();
                        yuyue.setBackgroundResource(R.drawable.dingdan_yi_anniu);
                        yuyue.setTextColor(Color.parseColor("#ff3e3e"));
                        zhengchang.setBackgroundResource(R.drawable.dingdan_er_anniu);
                        zhengchang.setTextColor(Color.parseColor("#646464"));
                        jiaji.setBackgroundResource(R.drawable.dingdan_er_anniu);
                        jiaji.setTextColor(Color.parseColor("#646464"));
                    }
                });
                // Mode "1" hides the urgent-fee field and shows the fixed notice in the time text.
                zhengchang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        peisong_zhuangtai = "1";
                        xiugaishijianxianshi.setVisibility(View.VISIBLE);
                        jiaji_tiyi.setVisibility(View.GONE);
                        jiaji_tier.setVisibility(View.GONE);
                        jiaji_fei.setVisibility(View.GONE);
                        xiugaishijianxianshi.setText("商家将尽快发货，请耐心等待！");
                        zhengchang.setBackgroundResource(R.drawable.dingdan_yi_anniu);
                        zhengchang.setTextColor(Color.parseColor("#ff3e3e"));
                        yuyue.setBackgroundResource(R.drawable.dingdan_er_anniu);
                        yuyue.setTextColor(Color.parseColor("#646464"));
                        jiaji.setBackgroundResource(R.drawable.dingdan_er_anniu);
                        jiaji.setTextColor(Color.parseColor("#646464"));
                    }
                });
                // Mode "2" shows the urgent-fee field with the stored value, or with a hint
                // carrying the minimum when none is stored.
                jiaji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(jiaji_fei_chucun == 0){
                            jiaji_fei.setHint("最低不小于¥"+ Double_String.init_zh(map.get("tc_jiajifei").toString()));
                        }else{
                            jiajifeiyong_tian.setText(jiaji_fei_chucun+"");
                        }
                        peisong_zhuangtai = "2";
                        xiugaishijianxianshi.setVisibility(View.GONE);
                        jiaji_tiyi.setVisibility(View.VISIBLE);
                        jiaji_tier.setVisibility(View.VISIBLE);
                        jiaji_fei.setVisibility(View.VISIBLE);
                        jiaji_fei.setHint("最低不小于¥"+ Double_String.init_zh(map.get("tc_jiajifei").toString()));
                        jiaji.setBackgroundResource(R.drawable.dingdan_yi_anniu);
                        jiaji.setTextColor(Color.parseColor("#ff3e3e"));
                        yuyue.setBackgroundResource(R.drawable.dingdan_er_anniu);
                        yuyue.setTextColor(Color.parseColor("#646464"));
                        zhengchang.setBackgroundResource(R.drawable.dingdan_er_anniu);
                        zhengchang.setTextColor(Color.parseColor("#646464"));
                    }
                });
                /**加急消费*/
                jiajifeiyong_tian.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Keeps jiaji_fei_chucun in step with the field: "12.5" gives 12.5, while
                        // empty or unparsable text such as "." gives 0, which submit rejects for
                        // mode "2".
                        Log.e("输入过程中执行该方法", "文字变化");
                        if( jiajifeiyong_tian.getText().toString().length() !=0){
                            String o = jiajifeiyong_tian.getText().toString();
                            try {
                                jiaji_fei_chucun = Double.parseDouble(o);
                            } catch (NumberFormatException e) {
                                jiaji_fei_chucun = 0;
                            }
                        }else{
                            jiaji_fei_chucun = 0;
                        }
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                RelativeLayout dingdan_er_lhw = (RelativeLayout) view.findViewById(R.id.dingdan_er_lhw);
                // The coupon popup opens only when the preview stored coupon text; otherwise a
                // toast says there are none.
                dingdan_er_lhw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!"".equals(map.get("tc_youhuijuan").toString())){
                            init_youhuijuan();
                        }else{
                            ToastUtil.show(getContext(),"暂无优惠劵");
                        }
                    }
                });

                TextView dingdan_youhuijuanxiasnhi_daijinjuan = (TextView) view.findViewById(R.id.dingdan_youhuijuanxiasnhi_daijinjuan);
                // Shows the input prompt while no code is held, or else the label built by the
                // preview.
                if("".equals(daijinjuan_xinxi)){
                    dingdan_youhuijuanxiasnhi_daijinjuan.setText("填写劵号");
                }else{
                    dingdan_youhuijuanxiasnhi_daijinjuan.setText(daijinjuan_jiagexianshi);
                }
                RelativeLayout dingdan_er_lhw_daijinjuan = (RelativeLayout) view.findViewById(R.id.dingdan_er_lhw_daijinjuan);
                dingdan_er_lhw_daijinjuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        init_daijinjuan();
                    }
                });

                RelativeLayout dingdan_ba_lhw = (RelativeLayout) view.findViewById(R.id.dingdan_ba_lhw);
                TextView  dingdan_fapiaoxianshi = (TextView)view.findViewById(R.id.dingdan_fapiaoxianshi);
                // With support 1, the row shows the chosen type or a prompt and opens the invoice
                // popup. With 0, fapiao is cleared so no invoice is sent. Other values leave the
                // row as laid out.
                if(fapiao_panduan==1){
                    if("".equals(map.get("tc_fapiao").toString())){
                        dingdan_fapiaoxianshi.setText("请选择发票类型");
                    }else{
                        dingdan_fapiaoxianshi.setText(map.get("tc_fapiao").toString());
                    }
                    dingdan_ba_lhw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            init_fapiao();
                        }
                    });
                }else if(fapiao_panduan==0){
                    fapiao = "";
                    dingdan_fapiaoxianshi.setText("商家不支持开发票");
                }
                final EditText baizhu_baizhu=  (EditText)view.findViewById(R.id.baizhu_baizhu);
                // The remark is restored from the map before the watcher is attached, so restoring
                // does not rewrite beizhu_xinxi; typing keeps beizhu_xinxi equal to the field
                // text.
                if(!"".equals(map.get("tc_beizhu").toString())){
                    baizhu_baizhu.setText(map.get("tc_beizhu").toString());
                }
                baizhu_baizhu.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        Log.e("输入前确认执行该方法", "开始输入");
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        Log.e("输入过程中执行该方法", "文字变化");
                        if( baizhu_baizhu.getText().toString().length() !=0){
                            beizhu_xinxi = baizhu_baizhu.getText().toString();
                        }else{
                            beizhu_xinxi = "";
                        }
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                        Log.e("输入结束执行该方法", "输入结束");
                    }
                });
            }
            return view;
        }
    }

    /**
     * Urgent fee typed by the user, 0 when the field is empty or not a number. jiajifei_zuidi is
     * the shop's minimum from the preview.
     */
    private double jiaji_fei_chucun;
    private double jiajifei_zuidi;


    /**
     * Attaches pull-to-refresh; a pull calls loadData(0).
     */
    private void WZjianT() {
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
              loadData(0);//下拉刷新
            }
        });

    }
    /**
     * Sleeps two seconds on a new thread, then posts REFRESH_DATA_FINISH for type 0 or
     * LOAD_DATA_FINISH for type 1; other types post nothing. No request is sent, so data is not
     * reloaded here.
     */
    public void loadData(final int type) {//0下拉刷新，1加载更多
        new Thread() {
            public void run() {
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        break;
                }
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (type == 0) {
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                } else if (type == 1) {
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }
            }
        }.start();
    }
    /**
     * Made with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment and can touch the list there. It ends the refresh or load-more state
     * and updates ye.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_FINISH:
                    MesAdapter mesadapter = new MesAdapter();
                    if (mesadapter != null) {
                        mesadapter.notifyDataSetChanged();
                    }
                    list.onLoadMoreComplete();
                    ye += 1;
                    break;
                case REFRESH_DATA_FINISH:
                    MesAdapter mesadapter_e = new MesAdapter();
                    if (mesadapter_e != null) {
                        mesadapter_e.notifyDataSetChanged();
                    }
                    list.onRefreshComplete();
                    ye = 1;
                    break;
            }
        }
    };

    /**
     * 定位点列表
     */
    private ArrayList<LatLng> locationList = new ArrayList<>();


    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A fix with error code 0 stores longitude and latitude as text in jing_du_yy and
            // wei_du_yy and caches them under "daohang_jing" and "daohang_wei"; for example,
            // latitude 30.5 gives "30.5". Errors are only logged, and earlier values are kept.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息

                    Log.e("dg_地址", aMapLocation.getAddress());
                    Log.e("dg_纬度", String.valueOf(aMapLocation.getLatitude()));//获取纬度
                    Log.e("dg_经度", String.valueOf(aMapLocation.getLongitude()));//获取经度
                    Log.e("dg_国家信息", aMapLocation.getCountry());
                    Log.e("dg_省信息", aMapLocation.getProvince());
                    Log.e("dg_城市信息", aMapLocation.getCity());
                    Log.e("dg_城区信息", aMapLocation.getDistrict());
                    Log.e("dg_街道信息", aMapLocation.getStreet());
                    Log.e("dg_街道门牌号信息", aMapLocation.getStreetNum());
                    Log.e("dg_城市编码", aMapLocation.getCityCode());
                    Log.e("dg_地区编码", aMapLocation.getAdCode());
                    Log.e("dg_AOI信息", aMapLocation.getAoiName());
                    Log.e("dg_建筑物Id", aMapLocation.getBuildingId());
                    Log.e("dg_楼层", aMapLocation.getFloor());
                    //进行拼接打印
                    ADDRESS_STR_gd = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict()
                            + aMapLocation.getStreet() + aMapLocation.getStreetNum() + aMapLocation.getAoiName();
                    Province_STR = " 维度D:" + aMapLocation.getLatitude() + "经度D:" + aMapLocation.getLongitude();

                    Log.e("定位成功信息：", ADDRESS_STR_gd + "经纬度:" + Province_STR);
                    // 经度
                    x = aMapLocation.getLongitude();

                    // 纬度
                    y = aMapLocation.getLatitude();
                    jing_du_yy = x+"";
                    wei_du_yy = y+"";
                    aCache.put("daohang_wei", wei_du_yy);
                    aCache.put("daohang_jing", jing_du_yy);
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }

            }
        }
    };





    /**
     * 定位主程序
     */
    private void init_dingwei() {
        // Location starts only when coarse location is already granted. Otherwise the permission
        // is requested (fine location too when a rationale applies), and this call locates
        // nothing.
        lm = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
        // 查询GPS是否开启，结果未使用
        lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        //判断是否需要动态申请权限
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // 申请权限。
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION},
                        LOCATION_COD);
            } else {
                // 申请授权。
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        LOCATION_COD);
            }
        }else{
            locationedGD();
        }
    }

    /**
     * 高德定位
     */
    public void locationedGD(){
        // Any earlier client is destroyed first, so only one client lives in the static fields.
        // The new client is set for a single high-accuracy fix with address, a 30000 ms network
        // timeout and no cached result, and it reports to locationListener.
        destroyLocation();
        //初始化定位
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 使用地址描述信息
        mLocationOption.setNeedAddress(true);
        //设置联网超时时间
        mLocationOption.setHttpTimeOut(30000);
        //设置定位缓存模式
        mLocationOption.setLocationCacheEnable(false);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /**
         * 设置只定位一次
         */
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 销毁定位
     * onDestory方法中销毁定位
     */
    public static void destroyLocation() {
        // Calls onDestroy on the client and clears both static fields; when no client exists,
        // nothing happens.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }


    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // Stops location when the fragment is destroyed; because the client is static, this also
        // stops one started by another instance.
        super.onDestroy();
        destroyLocation();
    }

}
