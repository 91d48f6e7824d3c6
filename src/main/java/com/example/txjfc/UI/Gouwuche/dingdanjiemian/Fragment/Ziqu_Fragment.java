/*
 * Builds and submits a store-pickup order confirmation screen. Each onStart posts
 * "User.orderPreview" with the shop id from ACache plus the current coupon and voucher code. A
 * successful reply is parsed into tijiao_querenxinxi_vo and the list behind MesAdapter is rebuilt:
 * one header row for shop, phone and pickup slot, one row per goods item, and one footer row for
 * coupon, voucher, invoice and remark. The coupon, time, invoice and voucher popups either write
 * their choice into fields and rows or trigger a new preview. The submit button posts
 * "User.orderCreate" with those fields and, on success, moves on to the payment screen.
 */
package com.example.txjfc.UI.Gouwuche.dingdanjiemian.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.bumptech.glide.Glide;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.xieyi.xieyi_MainActivity;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.UI.Shouye.VO.shouhe.tijiao_querenxinxi_vo;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.UI.utils.Double_String;
import com.example.txjfc.test.gd_ditu.Daohang_Activity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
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

/**
 * Only the submit button registers this class as its click listener (in init), so onClick handles
 * just that view.
 */
public class Ziqu_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Rows behind MesAdapter. Each map's "tongcheng_qubie" picks the layout: "1" is the
     * shop/phone/time header, "2" a goods item, "3" the coupon/voucher/invoice/remark footer.
     * huoqu_guanzhu clears and rebuilds the list on each successful preview. The time and invoice
     * pickers edit the "1" and "3" rows in place.
     */
    private ArrayList<HashMap<String, Object>> data;

    private MesAdapter adapter;
    private Unbinder unbinder;

    /**
     * Bound by ButterKnife in onCreateView. Unbinding in onDestroyView sets it back to null, which
     * is why the preview callback checks it before writing the price.
     */
    @BindView(R.id.dingdan_ziqu_price)
    TextView dingdanZiquPrice;

    private CustomListView list;
    private TextView dingdan_tijiao,dingdan_ziqu_jiege;//点击跳转
    /**
     * Message codes posted to myHandler by loadData once its background wait ends: 10 for
     * load-more, 11 for pull-to-refresh.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;

    private int ye=0;//默认页数

    /**
     * Shared key-value cache. "dianpu_id" is read as the shopId for both requests and is rewritten
     * when the shop header is tapped. This class also writes
     * "daohangzhong_wei"/"daohangzhong_jing", "ziqu_xieyi" and "zhifujiemian_url" for the screens
     * it starts.
     */
    private ACache aCache;

    private PopupWindow popupWindow;
    private ListView listView;
    private MyAdapter_youhuijuan adapter_youhuijuan;
    private ArrayList<HashMap<String, Object>> data2;
    /**
     * Rows of the pickup-time popup. "shijian" is the text shown, "riqi" the date label,
     * "shijian_canshu" the slot key that becomes zqTime, and "xuanze" is "1" for the ticked slot
     * and "2" otherwise.
     */
    private ArrayList<HashMap<String, Object>> data_peisong;
    /**
     * Coupon popup rows holding "youhuijuan_manjian" text, "youhuijuan_id" and "youhuijuan_xuanze"
     * ("1" ticked, "0" not). It is only built when the preview returns at least one coupon. The
     * footer opens the popup only when its coupon text is non-empty.
     */
    private ArrayList<HashMap<String, Object>> data_youhui;
    private PopupWindow popupWindow_peisong;
    private MyAdapter_peisongshijian adapter_peisong;
    ListView listView_peisong;

    private PopupWindow popupWindow_fapiao;//发票popwindow定义
    private PopupWindow popupWindow_daijinjuan;//代金券popwindow

    /**
     * Invoice choice. "" means no invoice, "个人" a personal one and "企业" a company one.
     * tijiao_dingdan maps these to the inv/invType parameters.
     */
    private String fapiao = "";//发票初始化文字空
    /**
     * Copied from the shop's invoice support flag on each preview. The footer offers the invoice
     * picker only when it is 1. A value of 0 clears fapiao, so submission sends inv "0".
     */
    private int fapiao_panduan = 0;//发票没有传数字解析后得到的值判断能不能使用发票
    private String fapiao_gongsiming="";//公司名称
    private String fapiao_shibiehao="";//公司税号

    /**
     * Remark text, kept current by the footer EditText's watcher. Because it lives in a field, it
     * survives huoqu_guanzhu clearing the rows and is written back into the rebuilt view.
     */
    private String beizhu_xinxi = "";//留言备注保存起来
    private String zhifu_zhuangtai = "";//支付状态

    /**
     * Order number taken from the last successful preview and sent as orderNo. It stays "" until a
     * preview succeeds.
     */
    private String dingdan = "";//订单号

    /**
     * Shop phone from the preview, dialled by the "contact seller" link in the invoice popup.
     */
    private String SHOUJIHAO = "";//商家手机号
    /**
     * Key of the chosen pickup slot, sent as zqTime. The time adapters compare each slot key
     * against it to decide which row is highlighted.
     */
    private String yuyue_shijian = "";//预约时间
    /**
     * Sent with both requests. Each successful preview that returns coupons replaces it with the
     * server's couponInfo id, and tapping a coupon in the popup sets it directly.
     */
    private String couponId = "";//获取id

    /**
     * One loading dialog shared by the preview and submit requests. It is created lazily and
     * reconfigured before every show.
     */
    ZLoadingDialog dialog22_ziqu;

    /**
     * Pickup phone. Each successful preview overwrites it with the address mobile, and the header
     * EditText's watcher then tracks edits. onClick submits only when it is exactly 11 characters
     * long.
     */
    private String ziqu_dianhua = "";//自取输入的手机号
    /**
     * Holds the display text of the chosen slot, not its key. While it is empty, every preview
     * picks the first available slot as the default.
     */
    private String shijian_shijian = "";//已选时间，为空时使用默认时间
    private String riqi_riqi = "";//已选日期，为空时使用默认日期
    /**
     * Voucher code. It is set only when exactly 8 digits are typed in the voucher popup. While
     * non-empty, the preview sends it as vcode and submission sends vouchersCode. A 100200 reply
     * to the preview clears it.
     */
    private String daijinjuan_xinxi = "";//输入的代金券号
    /**
     * Footer label built from the accepted code and the voucher money returned by the preview.
     */
    private String daijinjuan_jiagexianshi = "";//代金券通过这个来显示金额
    /**
     * Voucher id from the preview's vouchersInfo. This, not the typed code, is what submission
     * sends.
     */
    private String daijinjian_id = "";//传递给后台的代金券id
    /**
     * Last parsed preview. yuyue_shuju is its pickup-slot part, with today's (curDay) and
     * tomorrow's (nextDay) slot lists read by the time picker.
     */
    private tijiao_querenxinxi_vo shuju;
    private tijiao_querenxinxi_vo.DataBean.GoShopTimeItemListBean yuyue_shuju;

    /**
     * Warning label inside the voucher popup. It is assigned each time that popup is built and
     * made visible when the preview answers 100200.
     */
    private TextView daijinjuan_xiasnhi_tishi;//代金券消息提示
    private int from=0;
    private int from_peisong=0;
    private int from_fapiao=0;
    private int fapiao_zuizhong=0;
    private int from_daijinjuan=0;//代金券初始化是不显示
    /**
     * "1" when the voucher box holds exactly 8 characters, else "0". The voucher confirm button
     * only requests a new preview when it is "1".
     */
    private String panduan_tijiao = "0";//判断输入完成后才能提交
    //动态申请权限使用

    /**
     * 打开打电话界面返回值
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE=1;

    /**
     * Created on the main thread when the fragment is constructed, so handleMessage runs there.
     * That lets it touch the list after loadData's background thread posts a finish code.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_FINISH://获取更加多的数据

                    MesAdapter mesAdapter = new MesAdapter();
                    if (mesAdapter != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }

                    // Ends the list's load-more state and advances the page counter by one.
                    list.onLoadMoreComplete();
                    ye++;
                    break;

                case REFRESH_DATA_FINISH://下拉刷新的数据获取和显示
                    MesAdapter mesAdapter2 = new MesAdapter();
                    if (mesAdapter2 != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Ends the pull-to-refresh state and puts the page counter back to 1.
                    list.onRefreshComplete();
                    ye=1;
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * init runs before ButterKnife.bind. The two don't depend on each other: init uses
     * findViewById, and only dingdanZiquPrice comes from binding. attachToRoot is false because
     * the fragment manager attaches the returned view itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_ziqu__fragment, container, false);
        init(v);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }


    /**
     * 初始化控件
     */
    private void init(View view) {
        aCache = ACache.get(getActivity());
        list = (CustomListView) view.findViewById(R.id.list_ziqu_liebiao);
        data = new ArrayList<HashMap<String, Object>>();
        data2 = new ArrayList<HashMap<String, Object>>();

        dingdan_tijiao = (TextView) view.findViewById(R.id.dingdan_tijiao);//点击去结算
        dingdan_ziqu_jiege = (TextView) view.findViewById(R.id.dingdan_ziqu_jiege);//实付价格

        dingdan_tijiao.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if(v==dingdan_tijiao){
            // Only the length is checked, so any 11 characters pass. After the user clears the
            // field the watcher has set ziqu_dianhua to "", which fails here.
            if(ziqu_dianhua.length()==11 ){
                tijiao_dingdan();//提交订单数据
            }else{
                ToastUtil.show(getContext(), "请认真填写手机");
            }

        }

    }

    @Override
    public void onStart() {
        // Runs on every start, including a return from the shop, navigation or agreement screens
        // opened from the rows. The preview is refetched each time. Choices held in fields (time,
        // coupon, voucher, invoice, remark) are sent or restored again, while rows are rebuilt
        // from scratch.
        huoqu_guanzhu();//获取商家信息和商品信息
        super.onStart();
    }

    /**
     * 提交订单
     */
    private void tijiao_dingdan() {
        if (dialog22_ziqu == null) {
            dialog22_ziqu = new ZLoadingDialog(getContext());
        }
        dialog22_ziqu.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false);//不可以点
        dialog22_ziqu.show();


        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getActivity());
        // A null result from isOpenNetWork is treated as offline: the dialog is closed and a toast
        // is shown instead of sending.
        String ff = netWorkAndGpsUtil.isOpenNetWork();
        if (ff != null) {
            final Map<String, String> params = new HashMap<>();
            //拼接上共有数据
            params.put("method", "User.orderCreate");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("shopId", aCache.getAsString("dianpu_id"));
            params.put("msg", beizhu_xinxi);
            // orderType and payType are fixed values for this screen; only the listed fields vary
            // with user input.
            params.put("orderType","2");
            params.put("payType","1");
            params.put("zqTime", yuyue_shijian);//预约自取时间
            Log.e("ziqu", "tijiao_dingdan: 优惠券"+couponId );
            params.put("couponId", couponId);
            params.put("zqMobile", ziqu_dianhua);//手机号本地输入的传过去
            Log.e("ziqu", "tijiao_dingdan:发票 "+fapiao );
            // Invoice mapping. "" sends inv "0". "个人" sends inv "1" with invType "1". "企业" sends
            // inv "1" with invType "2" plus invTitle and taxSn from the confirmed company fields.
            if("".equals(fapiao)){
                params.put("inv", "0");
            }else {
                if("个人".equals(fapiao)){
                    params.put("inv", "1");
                    params.put("invType", "1");
                    Log.e("ziqu", "tijiao_dingdan:11111发票 "+fapiao );
                }else if("企业".equals(fapiao)){
                    Log.e("ziqu", "tijiao_dingdan:22222发票 "+fapiao );
                    params.put("inv", "1");
                    params.put("invType", "2");
                    params.put("invTitle", fapiao_gongsiming);
                    params.put("taxSn", fapiao_shibiehao);
                }
            }

            // The voucher id from the last preview is sent only while a typed code is held. After
            // a 100200 reply clears the code, no voucher goes with the order.
            if(!"".equals(daijinjuan_xinxi)){
                params.put("vouchersCode", daijinjian_id);//代金券id
            }
            params.put("orderNo", dingdan);
            OkHttp<String> okHttp = new OkHttp<>();
            okHttp.okgohttpObject(getActivity(),params, KeyConstants.str_common_url,"提交订单");
            okHttp.callBackObject(new CcObject<String>() {

                @Override
                public String CallBackObject(String s) {
                    // Closed first so every reply code, and a JSON failure, leaves no dialog on
                    // screen.
                    dialog22_ziqu.dismiss();//dialog
                    JSONObject obj = null;
                    try {
                        Log.e("ziqu", "CallBackObject: re=="+s );
                        obj = new JSONObject(s);
                        String code = obj.getString("code");
                        Log.e("ziqu", "run: code=" + code);

                        if ("0".equals(code)) {


                            // On success, data.url is stored as "zhifujiemian_url" for the payment
                            // screen to read. The host activity is finished so back navigation
                            // from payment skips this form. Replies other than "0" and "100200"
                            // show nothing.
                            String data = obj.getString("data");
                            JSONObject object = new JSONObject(data);
                            String url = object.getString("url");
                            aCache.put("zhifujiemian_url",url);
                            getActivity().finish();
                            Intent intent = new Intent();
                            intent.setClass(getContext(), zhifu_MainActivity.class);
                            startActivity(intent);

                        }else if("100200".equals(code)){
                            //代金卷不可用
                            ToastUtil.show(getContext(), "代金劵不可用");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return s;
                }

            });

        }else{

            dialog22_ziqu.dismiss();
            ToastUtil.show(getActivity(), "无网络");

        }
    }
    /**
     * 确认订单界面获取信息
     */
    public void huoqu_guanzhu() {
        if (dialog22_ziqu == null) {
            dialog22_ziqu = new ZLoadingDialog(getContext());
        }
        dialog22_ziqu.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false);//不可以点
        dialog22_ziqu.show();

        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getActivity());
        String ff = netWorkAndGpsUtil.isOpenNetWork();
        if (ff != null) {
            final Map<String, String> params = new HashMap<>();
            //拼接上共有数据
            params.put("method", "User.orderPreview");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("shopId", aCache.getAsString("dianpu_id"));
            // "" on the first call. Once a reply returns couponInfo, later calls send that id
            // unless the user has tapped another coupon.
            params.put("couponId", couponId);
            if(!"".equals(daijinjuan_xinxi)){
                Log.e("ziqu", "传参代金劵="+daijinjuan_xinxi );
                // Sending vcode asks the server to price the typed voucher. The reply's
                // vouchersInfo is read below only while this code is set.
                params.put("vcode", daijinjuan_xinxi);//代金券
            }else {
                Log.e("ziqu", "不需要代金劵" );
            }

            Log.e("ziqu", "huoqu_guanzhu: "+aCache.getAsString("dianpu_id"));

            OkHttp<String> okHttp = new OkHttp<>();
            okHttp.okgohttpObject(getActivity(),params, KeyConstants.str_common_url,"确认订单界面--自取");
            okHttp.callBackObject(new CcObject<String>() {

                @Override
                public String CallBackObject(String s) {
                    try {

                        dialog22_ziqu.dismiss();//dialog
                        Log.e("ziqu", "CallBackObject: re=="+s );
                        JSONObject obj = new JSONObject(s);
                        String code = obj.getString("code");
                        Log.e("ziqu", "run: code=" + code);

                        if ("0".equals(code)) {
                            Gson gson_er = new Gson();
                            shuju = null;
                            shuju = gson_er.fromJson(s, tijiao_querenxinxi_vo.class);
                            yuyue_shuju =  shuju.getData().getGoShopTimeItemList();
                            // Shop latitude and longitude go into ACache so the screens started
                            // from this fragment can read them.
                            aCache.put("daohangzhong_wei",shuju.getData().getShopInfo().getLat());
                            aCache.put("daohangzhong_jing",shuju.getData().getShopInfo().getLng());
                            // The whole list is rebuilt, so any value that must outlive a reload
                            // has to sit in a field rather than only in a row map.
                            data.clear();

                            HashMap<String, Object> mapq = new HashMap<String, Object>();

                            mapq.put("tongcheng_qubie", "1");
                            mapq.put("tc_dizhi_ming", shuju.getData().getShopInfo().getName());
                            mapq.put("tc_dizhi_xiangxi",shuju.getData().getShopInfo().getAddress());
                            mapq.put("tc_shangpuming",shuju.getData().getShopInfo().getName());
                            mapq.put("gd_url",shuju.getData().getShopInfo().getGdUrl());
                            mapq.put("tc_id",shuju.getData().getShopInfo().getId());
                            mapq.put("tc_shangpuid",shuju.getData().getShopInfo().getId());
                            // Concatenating with "" turns a null mobile into the text "null".
                            // getView treats "null" as no number and leaves the box empty.
                            mapq.put("tc_shoujihao",shuju.getData().getAddrInfo().getMobile() + "");
                            mapq.put("tc_xieyi",shuju.getData().getShopInfo().getXy_url());//协议
                            ziqu_dianhua = shuju.getData().getAddrInfo().getMobile() + "";//取手机号
                            // With no slot chosen yet, the first slot of today becomes the
                            // default. If today's list prints as "[]" (empty), the first slot of
                            // tomorrow is used. For example, curDay empty and nextDay holding
                            // slots a, b gives yuyue_shijian = a's key and the header shows a's
                            // text.
                            if("".equals(shijian_shijian)) {
                                //默认选中第一个可选时间
                                if ("[]".equals(yuyue_shuju.getCurDay().toString())) {
                                    yuyue_shijian = yuyue_shuju.getNextDay().get(0).getKey() + "";
                                    mapq.put("tc_shijian_", yuyue_shuju.getNextDay().get(0).getVal());
                                    Log.e("ziqu_xuanze", "=第一次进入界面默认选中=今天时间= " + yuyue_shijian);
                                } else {
                                    mapq.put("tc_shijian_", yuyue_shuju.getCurDay().get(0).getVal());
                                    yuyue_shijian = yuyue_shuju.getCurDay().get(0).getKey() + "";
                                    Log.e("ziqu_xuanze", "=第一次进入界面默认选中=明天时间= " + yuyue_shijian);
                                }
                                }else {
                                    mapq.put("tc_shijian_",shijian_shijian);
                                }
                            // The date label follows the same empty-today test as the slot
                            // default, so the two agree. Tomorrow's date gets the "（明日）" suffix;
                            // today's uses the "yyyy-MM-dd " pattern, with its trailing space, and
                            // the "（今日）" suffix.
                            if("".equals(riqi_riqi)){
                                if ("[]".equals(yuyue_shuju.getCurDay().toString())) {
                                    Date date = new Date();
                                    Calendar calendar = new GregorianCalendar();
                                    calendar.setTime(date);
                                    calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
                                    date = calendar.getTime(); //这个时间就是日期往后推一天的结果
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    String dateString = formatter.format(date);
                                    mapq.put("tc_riqi_", dateString + "（明日）");
                                } else {
                                    Date day = new Date();
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
                                    System.out.println(df.format(day));
                                    String da = df.format(day) + "（今日）";
                                    mapq.put("tc_riqi_",da);
                                }
                            }else {
                                mapq.put("tc_riqi_",riqi_riqi);
                            }
                            data.add(mapq);

                            // One type "2" row per goods item, carrying the thumbnail URL, name,
                            // total price and quantity as returned.
                            for (int i = 0; i < shuju.getData().getGoodsList().size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("tongcheng_qubie","2");
                                map.put("tc_shangpin_url",shuju.getData().getGoodsList().get(i).getThumb_url());
                                map.put("tc_shangpin_ming",shuju.getData().getGoodsList().get(i).getGoods_name());
                                map.put("tc_shangpin_jiage",shuju.getData().getGoodsList().get(i).getTotal_price());
                                map.put("tc_shangpin_shuliang",shuju.getData().getGoodsList().get(i).getNumber());
                                data.add(map);
                            }

                            HashMap<String, Object> mape = new HashMap<String, Object>();
                            mape.put("tongcheng_qubie","3");
                            // An empty coupon list leaves the footer coupon text "", which makes
                            // the footer refuse to open the popup. Otherwise every coupon is
                            // listed un-ticked, the server's couponInfo text is shown, and its id
                            // becomes couponId.
                            if(shuju.getData().getCouponList().size()==0){
                                mape.put("tc_youhuijuan", "");
                            }else {
                                Log.e("ziqu", "优惠劵显示"+shuju.getData().getCouponList().size() );

                                data_youhui = new ArrayList<HashMap<String, Object>>();
                                data_youhui.clear();//初始化数据源
                                for(int i=0;i<shuju.getData().getCouponList().size();i++){
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("youhuijuan_manjian", shuju.getData().getCouponList().get(i).getUseText());//满减
                                    map.put("youhuijuan_xuanze", "0");//选择状态
                                    map.put("youhuijuan_id", shuju.getData().getCouponList().get(i).getId());//优惠券id
                                    data_youhui.add(map);
                                }
                                mape.put("tc_youhuijuan", shuju.getData().getCouponInfo().getUseText());
                                couponId =shuju.getData().getCouponInfo().getId()+"";//第一次进入界面重新赋值通过他来传递

                            }
                            mape.put("tc_peisong",shuju.getData().getShopInfo().getPost_type_text());
                            mape.put("tc_peisongfei",shuju.getData().getFee());
                            mape.put("tc_geshu",shuju.getData().getOrderInfo().getGoodsTotalNumber());
                            Log.e("ziqu", "CallBackObject: 支持不支持问题"+shuju.getData().getShopInfo().getInvoice_support() );
                            fapiao_panduan = shuju.getData().getShopInfo().getInvoice_support();
                            // The row gets the bare choice. For a company invoice this is "企业"
                            // without the "：name" part that the invoice popup writes, so after a
                            // reload the footer shows the type only.
                            mape.put("tc_fapiao",fapiao);

                            mape.put("tc_beizhu",beizhu_xinxi);
                            mape.put("tc_huodaofu",shuju.getData().getShopInfo().getHd_pay_support()+"");
                            // daijinjuan_xinxi only becomes non-empty inside the voucher popup's
                            // watcher, so popupWindow_daijinjuan exists here. An accepted code
                            // stores its id and label and closes that popup.
                            if(!"".equals(daijinjuan_xinxi)){
                                Log.e("ziqu", "返回代金劵="+daijinjuan_xinxi );
                                daijinjian_id = shuju.getData().getVouchersInfo().getId();
                                daijinjuan_jiagexianshi = "（劵号" + daijinjuan_xinxi + "）" + shuju.getData().getVouchersInfo().getMoney() + "元代金劵";
                                popupWindow_daijinjuan.dismiss();
                            }else {
                                Log.e("ziqu", "返回不需要代金劵" );
                            }
                            if (dingdanZiquPrice != null) {
                                // Shows the pickup total from orderInfo, prefixed with a yuan
                                // sign.
                                dingdanZiquPrice.setText("¥"+shuju.getData().getOrderInfo().getZqGoodsTotalMoney());
                            }
                            dingdan = shuju.getData().getOrderInfo().getOrderNo();
                            SHOUJIHAO = shuju.getData().getShopInfo().getMobile();
                            data.add(mape);

                            // A new adapter is set on every successful preview. WZjianT registers
                            // the pull-to-refresh listener again at the same point.
                            adapter = new MesAdapter();
                            WZjianT();

                            list.setAdapter(adapter);
                            list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                                @Override
                                public  void onItemClick(AdapterView<?> parent,View view,int position,long id){
                                }
                            });
                        }else if("100200".equals(code)){
                                //代金卷不可用
                           daijinjuan_xiasnhi_tishi.setVisibility(View.VISIBLE);
                                 daijinjuan_xinxi = "";
                                adapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return s;
                }

            });

            dialog22_ziqu.dismiss();
        }else{

            // Offline: the request is never sent, so the dialog shown above is closed here.
            dialog22_ziqu.dismiss();
            ToastUtil.show(getActivity(), "无网络");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView, which sets dingdanZiquPrice back
        // to null.
        unbinder.unbind();
    }

    //popupwindow消失隐藏屏幕效果
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    //弹出位置
    public enum Location {
        BOTTOM
    }


    //popu消失后恢复屏幕透明度
    class popupDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    /**
     * 点击显示自取和同城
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
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final HashMap<String, Object> map = data.get(position);


            // Selects the layout. The rows built by huoqu_guanzhu only carry "1", "2" or "3".
            String biju = map.get("tongcheng_qubie").toString();

            if("1".equals(biju)){
                //显示自取,配送
                convertView = getLayoutInflater().inflate(R.layout.list_dingdan_ziqu_yi_lhw, null);
                if(convertView == null){
                    convertView = getLayoutInflater().inflate(R.layout.list_dingdan_ziqu_yi_lhw, null);
                }

                RelativeLayout dianpu = (RelativeLayout) convertView.findViewById(R.id.ziti_dianpu);
                dianpu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writing the row's shop id into "dianpu_id" also changes the shopId sent
                        // by huoqu_guanzhu when this fragment starts again.
                        aCache.put("dianpu_id", map.get("tc_shangpuid").toString());
                        Intent intent = new Intent();
                        intent.setClass(getContext(), Dianpu_MainActivity.class);
                        startActivity(intent);

                    }
                });//点击打开店铺页面

                LinearLayout ziqushijian_xuanze = (LinearLayout) convertView.findViewById(R.id.ziqushijian_xuanze);
                ziqushijian_xuanze.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        init_peisong();
                    }
                });//点击选择时间

                RelativeLayout daohangjiemian_xianshi = (RelativeLayout) convertView.findViewById(R.id.daohangjiemian_xianshi);
                daohangjiemian_xianshi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), Daohang_Activity.class);
                        startActivity(intent);
                    }
                });//点击导航

                TextView xieyijiemian_xiasnhi = (TextView) convertView.findViewById(R.id.xieyijiemian_xiasnhi);
                xieyijiemian_xiasnhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The agreement address from the preview is passed to the agreement screen
                        // through ACache under "ziqu_xieyi".
                        aCache.put("ziqu_xieyi",map.get("tc_xieyi").toString());//项目协议地址
                        Intent intent = new Intent();
                        intent.setClass(getContext(), xieyi_MainActivity.class);
                        startActivity(intent);
                    }
                });//点击查看协议

                TextView shangdian_mingzi = (TextView) convertView.findViewById(R.id.shangdian_mingzi);
                shangdian_mingzi.setText(map.get("tc_shangpuming").toString());//店铺名称

                TextView dinadandianpudizhi = (TextView) convertView.findViewById(R.id.dinadandianpudizhi);
                dinadandianpudizhi.setText(map.get("tc_dizhi_xiangxi").toString());//店铺地址

                final EditText shoujihao = (EditText) convertView.findViewById(R.id.ziqu_dianhuahaoma);
                Log.e("ziqu-手机号", "getView: "+map.get("tc_shoujihao").toString()+map.get("tc_shoujihao").toString().length());
                // The prefilled number is shown unless it is the text "null" or exactly 4
                // characters long; in those cases the box starts empty.
                if(!"null".equals(ziqu_dianhua)&&!(ziqu_dianhua.length()==4)){
                    shoujihao.setText(ziqu_dianhua);//手机号
                }else{
                    shoujihao.setText("");//手机号
                }

                // The watcher is attached after setText, so the prefilled number does not pass
                // through it. ziqu_dianhua already holds the prefilled value.
                shoujihao.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        Log.e("输入前确认执行该方法", "开始输入");
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Log.e("输入过程中执行该方法", "文字变化");
                        String jiniu_shouji = "";
                        if(!(shoujihao.getText().toString().length()==0)){
                            jiniu_shouji = shoujihao.getText().toString();
                            ziqu_dianhua = jiniu_shouji;
                        }else{
                            ziqu_dianhua = "";
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.e("输入结束执行该方法", "输入结束");
                    }
                });

                TextView ziqu_shijian_dian = (TextView) convertView.findViewById(R.id.ziqu_shijian_dian);
                // A row whose slot text is "" shows the "请选择！" prompt instead.
                if("".equals(map.get("tc_shijian_").toString())){
                    ziqu_shijian_dian.setText("请选择！");
                }else {
                    ziqu_shijian_dian.setText(map.get("tc_shijian_").toString());//分装时间
                }

                TextView dingdan_riqi = (TextView) convertView.findViewById(R.id.dingdan_riqi);
                dingdan_riqi.setText(map.get("tc_riqi_").toString());//显示日期

            }else if("2".equals(biju)){
                convertView = getLayoutInflater().inflate(R.layout.list_dingdan_tongcheng_er_lhw, null);
                if(convertView == null){
                    convertView = getLayoutInflater().inflate(R.layout.list_dingdan_tongcheng_er_lhw, null);
                }

                ImageView xiangqing_xianshi_tu = (ImageView) convertView.findViewById(R.id.xiangqing_xianshi_tu);
                // The item image is loaded by Glide with a square crop transformation.
                Glide.with(getContext()).load(map.get("tc_shangpin_url")).bitmapTransform(new CropSquareTransformation(getContext())).into(xiangqing_xianshi_tu);//商品图片显示

                TextView dingdan_tongcheng_list_biaoti = (TextView) convertView.findViewById(R.id.dingdan_tongcheng_list_biaoti);
                dingdan_tongcheng_list_biaoti.setText(map.get("tc_shangpin_ming").toString());//商品名称

                TextView dingdan_tongcheng_list_juli = (TextView) convertView.findViewById(R.id.dingdan_tongcheng_list_juli);
                // The price goes through Double_String.init_zh before the yuan sign is added.
                dingdan_tongcheng_list_juli.setText("¥"+ Double_String.init_zh(map.get("tc_shangpin_jiage").toString()));//价格

                TextView dingdan_tongcheng_list_qisong = (TextView) convertView.findViewById(R.id.dingdan_tongcheng_list_qisong);
                dingdan_tongcheng_list_qisong.setText("X"+map.get("tc_shangpin_shuliang").toString());//数量

            }else if("3".equals(biju)){
                //这个是优惠券,发票,备注,支付相应的样式
                convertView = getLayoutInflater().inflate(R.layout.list_dingdan_ziqu_san_zxf, null);
                if(convertView == null){
                    convertView = getLayoutInflater().inflate(R.layout.list_dingdan_ziqu_san_zxf, null);
                }

                //自取先隐藏其他的
                RelativeLayout dingdan_si_lhw = (RelativeLayout) convertView.findViewById(R.id.dingdan_si_lhw);
                // The pickup footer hides these three sections of the shared layout; coupon,
                // voucher, invoice and remark stay visible.
                dingdan_si_lhw.setVisibility(View.GONE);//点击时间选择
                RelativeLayout dingdan_wu_lhw = (RelativeLayout) convertView.findViewById(R.id.dingdan_wu_lhw);
                dingdan_wu_lhw.setVisibility(View.GONE);//在线支付和货到付款
                RelativeLayout dingdan_liu_lhw = (RelativeLayout) convertView.findViewById(R.id.dingdan_liu_lhw);
                dingdan_liu_lhw.setVisibility(View.GONE);//商品备注

                TextView dingdan_youhuijuanxiasnhi = (TextView) convertView.findViewById(R.id.dingdan_youhuijuanxiasnhi);
                dingdan_youhuijuanxiasnhi.setText(map.get("tc_youhuijuan").toString());//优惠券显示

                RelativeLayout dingdan_er_lhw = (RelativeLayout) convertView.findViewById(R.id.dingdan_er_lhw);
                dingdan_er_lhw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //优惠券这个要求有数据才可以弹开
                        if(!"".equals(map.get("tc_youhuijuan").toString())){
                            init_youhuijuan();
                        }else{
                            ToastUtil.show(getContext(), "暂无优惠劵");
                        }

                    }
                });//点击选择优惠券

                //代金劵
                TextView dingdan_youhuijuanxiasnhi_daijinjuan = (TextView) convertView.findViewById(R.id.dingdan_youhuijuanxiasnhi_daijinjuan);
                // The voucher label comes from fields, not the row map, so a 100200 reply that
                // clears daijinjuan_xinxi shows the prompt as soon as the adapter refreshes.
                if("".equals(daijinjuan_xinxi)){
                    dingdan_youhuijuanxiasnhi_daijinjuan.setText("填写劵号");
                }else {
                    dingdan_youhuijuanxiasnhi_daijinjuan.setText(daijinjuan_jiagexianshi);//代金劵显示
                }
                RelativeLayout dingdan_er_lhw_daijinjuan = (RelativeLayout) convertView.findViewById(R.id.dingdan_er_lhw_daijinjuan);
                dingdan_er_lhw_daijinjuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        init_daijinjuan();
                    }
                });//代金卷点击

                RelativeLayout dingdan_ba_lhw = (RelativeLayout) convertView.findViewById(R.id.dingdan_ba_lhw);
                TextView dingdan_fapiaoxianshi = (TextView) convertView.findViewById(R.id.dingdan_fapiaoxianshi);
                //判断商家是否支持发票，1为支持，0为不支持
                if(fapiao_panduan==1){
                    if("".equals(map.get("tc_fapiao").toString())){
                        dingdan_fapiaoxianshi.setText("请选择发票类型");//发票
                    }else{
                        dingdan_fapiaoxianshi.setText(map.get("tc_fapiao").toString());//发票
                    }
                    //这个是展现popu
                    dingdan_ba_lhw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            init_fapiao();//点击后显示
                        }
                    });//点击选择发票

                }else if(fapiao_panduan==0){
                    //0就是不支持发票
                    fapiao = "";
                    dingdan_fapiaoxianshi.setText("商家不支持开发票");//发票
                }

                /**
                 * 刚开始进入界面备注是显示空不为空下拉刷新为传递回来的文字保存并显示
                 * 刚开始获取备注显示的信息传递它
                 * 这就是获取备注信息的地方
                 */
                final EditText baizhu_baizhu = (EditText) convertView.findViewById(R.id.baizhu_baizhu);
                // Restores the saved remark before the watcher is attached, so restoring does not
                // fire the watcher.
                if(!"".equals(beizhu_xinxi)){
                    baizhu_baizhu.setText(beizhu_xinxi);//备注信息显示
                }

                baizhu_baizhu.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        Log.e("输入前确认执行该方法", "开始输入");
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Log.e("输入过程中执行该方法", "文字变化");
                        String jiniu_shouji = "";
                        if(!(baizhu_baizhu.getText().toString().length()==0)){
                            jiniu_shouji = baizhu_baizhu.getText().toString();
                            beizhu_xinxi = jiniu_shouji;
                        }else{
                            beizhu_xinxi = "";
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.e("输入结束执行该方法", "输入结束");
                    }
                });

            }
            return convertView;
        }
    }

    /**
     * 选择优惠券弹出窗口
     */
    private void init_youhuijuan() {
        from = Location.BOTTOM.ordinal();
        initPopupWindow();
    }

    /**
     * Builds the coupon popup: full width, a third of the screen high, and focusable, so touches
     * outside and back presses close it and popupDismissListener undims the window.
     */
    protected void initPopupWindow()  {

        View popupWindowView = getLayoutInflater().inflate(R.layout.dingdan_youhuijuan_xianshi, null);
        ImageView guanbi =  (ImageView) popupWindowView.findViewById(R.id.tan_guanbi);//这里是id
        guanbi.setOnClickListener(new View.OnClickListener() {//点击事件的处理
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();//dismiss是大体关闭直接屏幕透明

            }
        });
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 3 , true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        // 设置好参数之后再show
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.activity_tongcheng__fragment, null),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());//关闭后恢复屏幕透明度
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        listView = (ListView) popupWindowView.findViewById(R.id.listView);


        // The adapter is recreated on each open and reads data_youhui, whose tick flags
        // huoqu_guanzhu resets to "0".
        adapter_youhuijuan = new MyAdapter_youhuijuan();
        listView.setAdapter(adapter_youhuijuan);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public  void  onItemClick(AdapterView<?> parent,View view,int position,long id){



            }});
    }


    /**
     * 优惠券listview
     */
    class MyAdapter_youhuijuan extends BaseAdapter {

        //设置行数
        @Override
        public int getCount() {
            return data_youhui.size();
        }

        @Override
        public Object getItem(int position) {
            return data_youhui.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final HashMap<String, Object> map = data_youhui.get(position);

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_dingdan_youhuijuan_list, null);

            }

            String bijiao = map.get("youhuijuan_xuanze").toString();
            ImageView kuang = (ImageView) convertView.findViewById(R.id.dingdan_youhuijuan_xuanze);
            // "1" draws the filled mark and "0" the empty one; other values leave whatever the
            // recycled view last showed.
            if ("1".equals(bijiao)) {
                kuang.setBackgroundResource(R.mipmap.markfill_cart);
            } else if ("0".equals(bijiao)) {
                kuang.setBackgroundResource(R.mipmap.mark_cart);
            }
            kuang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap sets couponId, ticks this coupon and closes the popup. huoqu_guanzhu
                    // then reprices the order with the new coupon and rebuilds the footer text.
                    couponId =map.get("youhuijuan_id").toString();//反正优惠id通过这个来传递
                    init_zhuangtai_xiugai(map.get("youhuijuan_id").toString());//点击优惠券重新对结果集状态赋值
                    popupWindow.dismiss();

                    //重新获取订单信息
                    huoqu_guanzhu();
                }
            });

            TextView shiyong = (TextView) convertView.findViewById(R.id.shiyong_youhui_xinxi_xianshi);
            shiyong.setText(map.get("youhuijuan_manjian").toString());//使用消息

            return convertView;
        }


    }

    /**
     * 优惠券结果集修改
     */
    private void init_zhuangtai_xiugai(String goods_id) {
        for (int i = 0; i < data_youhui.size(); i++) {
            HashMap<String, Object> map = data_youhui.get(i);
            if (goods_id.equals(map.get("youhuijuan_id").toString())) {//修改对应的结果集
                map.put("youhuijuan_xuanze", "1");
            } else {
                map.put("youhuijuan_xuanze", "0");
            }
            data_youhui.set(i, map);//修改相应的结果集值
        }
        adapter_youhuijuan.notifyDataSetChanged();//修改完重新执行一下
    }

    /**
     * 弹出选择配送时间popupwindow
     */
    private void init_peisong() {
        data_peisong = new ArrayList<HashMap<String, Object>>();//初始化数据源

        data_peisong.clear();//清空数据
        Date day=new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
        System.out.println(df.format(day));

        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
        date = calendar.getTime(); //这个时间就是日期往后推一天的结果
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        System.out.println(dateString);
        for(int i=0;i<yuyue_shuju.getCurDay().size();i++){
            HashMap<String, Object> map = new HashMap<String, Object>();
            Log.e("ziqu_xuanze", "第一次弹框显示默认数据显示今天数据: "+yuyue_shijian +"-活数据==-"+yuyue_shuju.getCurDay().get(i).getKey());
            // Keys are compared as strings via getKey() + "", which matches how yuyue_shijian was
            // stored. For example, with keys p, q and yuyue_shijian equal to q's key, the rows get
            // xuanze "2" and "1".
            if(yuyue_shijian.equals(yuyue_shuju.getCurDay().get(i).getKey()+"")){
                map.put("xuanze","1");
            }else{
                map.put("xuanze","2");
            }
            Log.e("ziqu_xuanze", "经过比较后的获取存放时间戳状态1=选中2=不选择: =="+map.get("xuanze"));
            map.put("shijian",yuyue_shuju.getCurDay().get(i).getVal());
            map.put("riqi",df.format(day)+"（今日）");
            map.put("shijian_canshu",yuyue_shuju.getCurDay().get(i).getKey());
            data_peisong.add(map);
        }
        from_peisong = Shangpin_xiangqing_MainActivity.Location.BOTTOM.ordinal();
        initPopupWindow_peisong();
    }

    /**
     * Builds the half-screen time popup. The today and tomorrow tabs rebuild data_peisong from
     * curDay or nextDay, turn the active tab white and the other grey, then refresh the list.
     */
    protected void initPopupWindow_peisong()  {

        View popupWindowView = getLayoutInflater().inflate(R.layout.dingdan_peisongshijian_xianshi, null);
        RelativeLayout guanbi =  (RelativeLayout) popupWindowView.findViewById(R.id.shijian_quxiao);//这里是id
        guanbi.setOnClickListener(new View.OnClickListener() {//点击事件的处理
            @Override
            public void onClick(View v) {
                popupWindow_peisong.dismiss();//dismiss是大体关闭直接屏幕透明

            }
        });

        final TextView shijian_jintian =  (TextView) popupWindowView.findViewById(R.id.shijian_jintian);//这里是id
        final TextView shijian_mingtian =  (TextView) popupWindowView.findViewById(R.id.shijian_mingtian);//这里是id
        shijian_jintian.setOnClickListener(new View.OnClickListener() {//点击事件的处理
            @Override
            public void onClick(View v) {
                shijian_jintian.setBackgroundColor(Color.parseColor("#ffffff"));
                shijian_mingtian.setBackgroundColor(Color.parseColor("#f5f5f5"));

                data_peisong.clear();
                Date day=new Date();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
                for(int i=0;i<yuyue_shuju.getCurDay().size();i++){
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    Log.e("ziqu_xuanze", "init_peisong: "+yuyue_shijian +"--"+yuyue_shuju.getCurDay().get(i).getKey());
                    if(yuyue_shijian.equals(yuyue_shuju.getCurDay().get(i).getKey()+"")){
                        map.put("xuanze","1");
                    }else{
                        map.put("xuanze","2");
                    }
                    map.put("shijian",yuyue_shuju.getCurDay().get(i).getVal());
                    map.put("riqi",df.format(day)+"（今日）");
                    map.put("shijian_canshu",yuyue_shuju.getCurDay().get(i).getKey());
                    data_peisong.add(map);
                }

                // adapter_peisong is assigned at the end of this method, but tab clicks can only
                // happen after the popup is shown, so it is set by then.
                adapter_peisong.notifyDataSetChanged();
            }
        });

        shijian_mingtian.setOnClickListener(new View.OnClickListener() {//点击事件的处理
            @Override
            public void onClick(View v) {
                shijian_jintian.setBackgroundColor(Color.parseColor("#f5f5f5"));
                shijian_mingtian.setBackgroundColor(Color.parseColor("#ffffff"));

                data_peisong.clear();
                Date date = new Date();
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
                date = calendar.getTime(); //这个时间就是日期往后推一天的结果
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(date);
                for(int i=0;i<yuyue_shuju.getNextDay().size();i++){
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    Log.e("ziqu_xuanze", "init_peisong: "+yuyue_shijian +"--"+yuyue_shuju.getNextDay().get(i).getKey());
                    if(yuyue_shijian.equals(yuyue_shuju.getNextDay().get(i).getKey()+"")){
                        map.put("xuanze","1");
                    }else{
                        map.put("xuanze","2");
                    }
                    map.put("shijian",yuyue_shuju.getNextDay().get(i).getVal());
                    // Tomorrow's slots carry tomorrow's date in yyyy-MM-dd form with the "（明日）"
                    // suffix; this label goes into the header when a slot is picked.
                    map.put("riqi",dateString+"（明日）");
                    map.put("shijian_canshu",yuyue_shuju.getNextDay().get(i).getKey());
                    data_peisong.add(map);
                }

                adapter_peisong.notifyDataSetChanged();
            }
        });

        popupWindow_peisong = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2 , true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow_peisong.setBackgroundDrawable(dw);
        // 设置好参数之后再show
        popupWindow_peisong.showAtLocation(getLayoutInflater().inflate(R.layout.activity_tongcheng__fragment, null),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow_peisong.setOnDismissListener(new popupDismissListener());//关闭后恢复屏幕透明度
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        listView_peisong = (ListView) popupWindowView.findViewById(R.id.listView_peisong);

        adapter_peisong = new MyAdapter_peisongshijian();
        listView_peisong.setAdapter(adapter_peisong);

    }

    /**
     * 弹出选择配送时间Adapter
     */
    class MyAdapter_peisongshijian extends BaseAdapter {

        //设置行数
        @Override
        public int getCount() {
            return data_peisong.size();
        }

        @Override
        public Object getItem(int position) {
            return data_peisong.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final HashMap<String, Object> map = data_peisong.get(position);

            View view = getLayoutInflater().inflate(R.layout.list_dingdan_peisongshijian_list, null);
            RelativeLayout tan_shijian_list = (RelativeLayout) view.findViewById(R.id.tan_shijian_list);
            final TextView dianjishijian_xianshi = (TextView) view.findViewById(R.id.dianjishijian_xianshi);

            final ImageView dingdan_shijian_xuanze = (ImageView) view.findViewById(R.id.dingdan_shijian_xuanze);
            // The row whose key equals yuyue_shijian gets blue text and a visible tick; other rows
            // keep the layout's defaults.
            if(yuyue_shijian.equals(map.get("shijian_canshu").toString())){
                dianjishijian_xianshi.setTextColor(Color.parseColor("#408df6"));
                dingdan_shijian_xuanze.setVisibility(View.VISIBLE);
            }else if(yuyue_shijian.equals(map.get("shijian_canshu").toString())){
                dianjishijian_xianshi.setTextColor(Color.parseColor("#323232"));
                dingdan_shijian_xuanze.setVisibility(View.INVISIBLE);
            }
            dianjishijian_xianshi.setText(map.get("shijian").toString());

            tan_shijian_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("ziqu", "onClick: ----"+position);
                    // Highlights the tapped row immediately and records its key as the slot to
                    // send. init_bianli_shijian then updates the lists and closes the popup.
                    dianjishijian_xianshi.setTextColor(Color.parseColor("#408df6"));
                    dingdan_shijian_xuanze.setVisibility(View.VISIBLE);
                    //重新赋值给yuyue_shijian传参用
                    yuyue_shijian = map.get("shijian_canshu").toString();
                    Log.e("ziqu_xuanze", "onClick: "+yuyue_shijian+"--"+map.get("shijian_canshu").toString());
                    init_bianli_shijian(position,map.get("shijian").toString(),map.get("riqi").toString());//点击后执行循环

                }
            });

            return view;
        }

    }

    /**
     * 配送遍历
     */
    private void init_bianli_shijian(int position,String shijian,String riqi) {
        ArrayList<HashMap<String, Object>> bianli = new ArrayList<HashMap<String, Object>>();
        // The copied list holds the same map objects, so clear followed by addAll leaves
        // data_peisong with the same maps in the same order.
        for(int i=0;i<data_peisong.size();i++){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map = data_peisong.get(i);
            if(i==position){
                map.put("xuanze","1");
            }else{
                map.put("xuanze","2");
            }
            bianli.add(map);
        }
        data_peisong.clear();
        data_peisong.addAll(bianli);
        adapter_peisong.notifyDataSetChanged();

        shijian_shijian = shijian;//保存已选时间，重新加载时使用
        riqi_riqi = riqi;
        //结果集进行操作
        for (int i = 0; i < data.size(); i++) {
            HashMap<String, Object> map = data.get(i);
            if("3".equals(map.get("tongcheng_qubie").toString())){
                map.put("tc_beizhu", beizhu_xinxi);
                map.put("tc_zhifu",zhifu_zhuangtai);
            }else if("1".equals(map.get("tongcheng_qubie").toString())){
                map.put("tc_shijian_", shijian);
                map.put("tc_riqi_", riqi);
            }
            data.set(i, map);//修改相应的结果集值
        }
        adapter.notifyDataSetChanged();
        popupWindow_peisong.dismiss();


    }


    /**
     * 弹出发票选择窗口
     */
    private void init_fapiao() {
        fapiao_zuizhong = 0;
        from_fapiao = Shangpin_xiangqing_MainActivity.Location.BOTTOM.ordinal();
        initPopupWindow_fapiao();
    }

    protected void initPopupWindow_fapiao()  {

        View popupWindowView = getLayoutInflater().inflate(R.layout.dingdan_fapiao_xianshi, null);
        TextView tijiao = (TextView) popupWindowView.findViewById(R.id.tijiao_queding);//点击确定
        final TextView geren = (TextView) popupWindowView.findViewById(R.id.fapiao_geren);//个人状态
        final TextView danwei = (TextView) popupWindowView.findViewById(R.id.fapiao_danwei);//企业单位状态

        final EditText fapiao_gongsi = (EditText) popupWindowView.findViewById(R.id.fapiao_gongsi);//公司名称输入框
        final EditText fapiao_shuihao = (EditText) popupWindowView.findViewById(R.id.fapiao_shuihao);//税号
        //提交按钮
        tijiao.setOnClickListener(new View.OnClickListener() {//点击事件的处理
            @Override
            public void onClick(View v) {

                Log.e("ziqu", "onClick:===0?1?2?=== "+ fapiao_zuizhong);

                // Personal writes "个人" to the footer and closes the popup. Company needs both the
                // name and the tax number; if either is empty the same toast appears and the popup
                // stays open. No choice just closes the popup.
                if ("个人".equals(fapiao)) {
                    for (int i = 0; i < data.size(); i++) {
                        HashMap<String, Object> map = data.get(i);
                        if ("3".equals(map.get("tongcheng_qubie").toString())) {
                            map.put("tc_fapiao",fapiao);
                            map.put("tc_beizhu",beizhu_xinxi);
                            map.put("tc_zhifu",zhifu_zhuangtai);
                        }
                        data.set(i, map);//修改相应的结果集值
                    }
                    adapter.notifyDataSetChanged();
                    popupWindow_fapiao.dismiss();


                    } else if ("企业".equals(fapiao)) {
                         fapiao_gongsiming = fapiao_gongsi.getText().toString();
                         fapiao_shibiehao = fapiao_shuihao.getText().toString();

                    if (("".equals(fapiao_gongsiming) && "".equals(fapiao_shibiehao))) {
                        ToastUtil.show(getContext(), "请认真填写发票信息");
                    }else if("".equals(fapiao_shibiehao)){
                        ToastUtil.show(getContext(), "请认真填写发票信息");
                    }else if("".equals(fapiao_gongsiming)){
                        ToastUtil.show(getContext(), "请认真填写发票信息");
                    } else {
                        for (int i = 0; i < data.size(); i++) {
                            HashMap<String, Object> map = data.get(i);
                            if ("3".equals(map.get("tongcheng_qubie").toString())) {
                                // The footer shows the type and company name joined by "：", while
                                // fapiao keeps just "企业" for the request mapping.
                                map.put("tc_fapiao", fapiao + "：" + fapiao_gongsiming);
                                map.put("tc_beizhu", beizhu_xinxi);
                                map.put("tc_zhifu",zhifu_zhuangtai);
                            }
                            data.set(i, map);//修改相应的结果集值
                        }
                        adapter.notifyDataSetChanged();
                        popupWindow_fapiao.dismiss();
                    }
                    } else {
                          popupWindow_fapiao.dismiss();
                        }
                    }
                });
                // Pre-selects the current choice. The company fields are shown, and refilled when
                // a name was confirmed earlier, only for a company choice.
                if ("个人".equals(fapiao)) {
                    fapiao_zuizhong = 1;
                    geren.setBackgroundResource(R.drawable.fapiao_dianji_xuanzhong);
                    geren.setTextColor(Color.parseColor("#ffffff"));
                    danwei.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                    danwei.setTextColor(Color.parseColor("#323232"));
                    fapiao_gongsi.setVisibility(View.GONE);
                    fapiao_shuihao.setVisibility(View.GONE);
                } else if ("企业".equals(fapiao)) {
                    fapiao_zuizhong = 2;
                    danwei.setBackgroundResource(R.drawable.fapiao_dianji_xuanzhong);
                    danwei.setTextColor(Color.parseColor("#ffffff"));
                    geren.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                    geren.setTextColor(Color.parseColor("#323232"));
                    fapiao_gongsi.setVisibility(View.VISIBLE);
                    fapiao_shuihao.setVisibility(View.VISIBLE);//判断公司税号有没有数据
                    if (!"".equals(fapiao_gongsiming)) {
                        fapiao_gongsi.setText(fapiao_gongsiming);
                        fapiao_shuihao.setText(fapiao_shibiehao);
                    }
                }

        //个人
                geren.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping personal toggles it: if selected, both options are cleared and
                        // the company fields shown again; otherwise personal is chosen and the
                        // company fields hidden.
                        if (fapiao_zuizhong==1) {
                          //执行为选中
                            fapiao_zuizhong = 0;
                            fapiao = "";
                            geren.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                            geren.setTextColor(Color.parseColor("#323232"));

                            danwei.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                            danwei.setTextColor(Color.parseColor("#323232"));
                            fapiao_gongsi.setVisibility(View.VISIBLE);
                            fapiao_shuihao.setVisibility(View.VISIBLE);

                        }else if(fapiao_zuizhong==2 || fapiao_zuizhong == 0){
                            //点击选中
                            fapiao_zuizhong = 1;
                            fapiao = "个人";
                            geren.setBackgroundResource(R.drawable.fapiao_dianji_xuanzhong);
                            geren.setTextColor(Color.parseColor("#ffffff"));

                            danwei.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                            danwei.setTextColor(Color.parseColor("#323232"));
                            fapiao_gongsi.setVisibility(View.GONE);
                            fapiao_shuihao.setVisibility(View.GONE);
                        }
                    }
                });

                danwei.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping company toggles it the same way. Choosing it shows the company
                        // fields; tapping it again clears the choice. Either way the fields stay
                        // visible.
                        if (fapiao_zuizhong==1||fapiao_zuizhong==0) {
//                    执行为选中
                            fapiao = "企业";
                            fapiao_zuizhong = 2;
                            danwei.setBackgroundResource(R.drawable.fapiao_dianji_xuanzhong);
                            danwei.setTextColor(Color.parseColor("#ffffff"));

                            geren.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                            geren.setTextColor(Color.parseColor("#323232"));
                            fapiao_gongsi.setVisibility(View.VISIBLE);
                            fapiao_shuihao.setVisibility(View.VISIBLE);

                        }else if(fapiao_zuizhong == 2){
//                    点击选中
                            fapiao_zuizhong = 0;
                            fapiao = "";
                            danwei.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                            danwei.setTextColor(Color.parseColor("#323232"));

                            geren.setBackgroundResource(R.drawable.fapiao_dianji_quxiao);
                            geren.setTextColor(Color.parseColor("#323232"));
                            fapiao_gongsi.setVisibility(View.VISIBLE);
                            fapiao_shuihao.setVisibility(View.VISIBLE);
                        }
                    }
                });

                TextView lianxishangjia = (TextView) popupWindowView.findViewById(R.id.lianxishangjia);//点击事件的处理
                // Underlines the link text by setting the paint's underline flag.
                lianxishangjia.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设置下划线
                lianxishangjia.setOnClickListener(new View.OnClickListener() {//点击事件的处理
                    @Override
                    public void onClick(View v) {
                        init_dadianhua(SHOUJIHAO);
                    }
                });

                // Height wraps its content so the company fields can appear and vanish without a
                // fixed size.
                popupWindow_fapiao = new PopupWindow(popupWindowView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                ColorDrawable dw = new ColorDrawable(0xffffffff);
                popupWindow_fapiao.setBackgroundDrawable(dw);
                popupWindow_fapiao.showAtLocation(getLayoutInflater().inflate(R.layout.activity_tongcheng__fragment, null),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.5f);
                popupWindow_fapiao.setOnDismissListener(new popupDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores window alpha first. The check below runs on every dismissal,
                        // including back or an outside touch without confirming.
                        super.onDismiss();
                        // A company type without both a company name and a tax number is not kept.
                        if ("企业".equals(fapiao) && ("".equals(fapiao_gongsiming) || "".equals(fapiao_shibiehao))) {
                            fapiao = "";
                        }
                    }
                });//关闭后恢复屏幕透明度
                popupWindowView.setOnTouchListener(new View.OnTouchListener() {
                                                       @Override
                                                       public boolean onTouch(View v, MotionEvent event) {
                                                           return false;
                                                       }
                                                   });
            }

/**
 * 拨打商家电话
 */
private void init_dadianhua(String dianhua) {
    if("".equals(dianhua)){
        ToastUtil.show(getContext(), "该商家没有联系方式");
    }else{
        // Without CALL_PHONE permission, if the system says a rationale should be shown, the app's
        // settings page is opened. Otherwise the permission is requested with code 1; the request
        // goes through the host activity, which receives the result.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {//被拒绝了或第一次申请权限
            //申请权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.CALL_PHONE)) {//又一次提示申请权限
                ToastUtil.show(getActivity(), "请授权");
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{android.Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {//已经获取到授权
            //拨打电话
            Intent intent = new Intent();
            // ACTION_CALL dials directly, without the dialer confirmation, which is why the
            // permission check comes first.
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + dianhua));
            startActivity(intent);
        }
    }


}

    /**
     * 选择代金券popwindow
     */
    private void init_daijinjuan() {
        from_daijinjuan = Shangpin_xiangqing_MainActivity.Location.BOTTOM.ordinal();
        initPopupWindow_daijinjuan();
    }

    /**
     * Builds the half-screen voucher popup. Its confirm button requests a new preview with the
     * typed code; the preview reply then closes this popup on success or shows its warning on
     * 100200.
     */
    protected void initPopupWindow_daijinjuan()  {

        View popupWindowView = getLayoutInflater().inflate(R.layout.dingdan_daijinjuan_xianshi, null);
        ImageView tan_guanbi_daijinjuan =  (ImageView) popupWindowView.findViewById(R.id.tan_guanbi_daijinjuan);//这里是id
        TextView tijiao = (TextView) popupWindowView.findViewById(R.id.tijiao_daijinjuan_tijiao);//提交按钮
        final EditText wenben = (EditText) popupWindowView.findViewById(R.id.daijinjuan_shujuhuoqu);//文本见
        daijinjuan_xiasnhi_tishi = (TextView) popupWindowView.findViewById(R.id.daijinjuan_juzhongtishi);//提醒代金券不可用

        // The warning starts hidden on every open, so a rejection from an earlier attempt isn't
        // shown again.
        daijinjuan_xiasnhi_tishi.setVisibility(View.INVISIBLE);
        wenben.setInputType(InputType.TYPE_CLASS_NUMBER);//数字键盘

        if(!"".equals(daijinjuan_xinxi)) {
            // An 8-digit code kept from before is put back into the box and the confirm button
            // starts enabled. Any other state starts it greyed out, with panduan_tijiao "0".
            if (daijinjuan_xinxi.length() == 8) {
                wenben.setText(daijinjuan_xinxi);
                panduan_tijiao = "1";
                daijinjuan_xinxi = wenben.getText().toString();
                tijiao.setTextColor(Color.parseColor("#ffffff"));
                tijiao.setBackgroundResource(R.drawable.daijinjuan_er_queding);
                wenben.setBackgroundResource(R.drawable.daijinjuan_er_main_kuang);
            } else {
                panduan_tijiao = "0";
                tijiao.setTextColor(Color.parseColor("#CBCBCB"));
                tijiao.setBackgroundResource(R.drawable.daijinjuan_yi_queding);
                wenben.setBackgroundResource(R.drawable.daijinjuan_er_main_kuang);
            }
        }else{
            panduan_tijiao = "0";
                tijiao.setTextColor(Color.parseColor("#CBCBCB"));
                tijiao.setBackgroundResource(R.drawable.daijinjuan_yi_queding);
                wenben.setBackgroundResource(R.drawable.daijinjuan_yi_main_kuang);
        }
        wenben.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //长度不为8时为灰色并且不能提交
                Log.e("输入过程中执行该方法", "文字变化"+wenben.getText().toString().length());

                //相应的代金券显示
                if(wenben.getText().toString().length()==0){
                    panduan_tijiao = "0";
                    tijiao.setTextColor(Color.parseColor("#CBCBCB"));
                    tijiao.setBackgroundResource(R.drawable.daijinjuan_yi_queding);
                    wenben.setBackgroundResource(R.drawable.daijinjuan_yi_main_kuang);
                }else {
                    if(!(wenben.getText().toString().length()==0)){
                        if(wenben.getText().toString().length()==8){
                            panduan_tijiao = "1";
                            daijinjuan_xinxi = wenben.getText().toString();
                            tijiao.setTextColor(Color.parseColor("#ffffff"));
                            tijiao.setBackgroundResource(R.drawable.daijinjuan_er_queding);
                            wenben.setBackgroundResource(R.drawable.daijinjuan_er_main_kuang);
                        }else{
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
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tijiao.setOnClickListener(new View.OnClickListener() {//点击事件的处理
            @Override
            public void onClick(View v) {
                //当符合字数的时候点击才能执行这个方法
                if("1".equals(panduan_tijiao)) {
                    huoqu_guanzhu();//点击后就能获取新的数据显示了
                }
            }
        });
        tan_guanbi_daijinjuan.setOnClickListener(new View.OnClickListener() {//点击事件的处理
            @Override
            public void onClick(View v) {
                popupWindow_daijinjuan.dismiss();//dismiss是大体关闭直接屏幕透明
            }
        });

        popupWindow_daijinjuan = new PopupWindow(popupWindowView,ViewGroup.LayoutParams.MATCH_PARENT,getResources().getDisplayMetrics().heightPixels / 2 , true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow_daijinjuan.setBackgroundDrawable(dw);
        popupWindow_daijinjuan.showAtLocation(getLayoutInflater().inflate(R.layout.activity_tongcheng__fragment, null),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow_daijinjuan.setOnDismissListener(new popupDismissListener());//关闭后恢复屏幕透明度
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }


    /**
     * 下拉刷新数据源
     */
    private void WZjianT() {

        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadData(0);//0为刷新数据

            }
        });
    }


    /**
     * Runs on a new background thread: it waits 2000 ms, then posts REFRESH_DATA_FINISH for type 0
     * or LOAD_DATA_FINISH for type 1. myHandler acts on that message on the main thread. Any other
     * type posts nothing.
     */
    public void loadData(final int type) {

        new Thread() {
            public void run() {

                try {

                    switch (type) {


                        case 0:// 刷新数据

                            break;

                        case 1:// 获取更多数据


                            break;

                    }

                    // If the wait is interrupted, the exception is printed and the finish message
                    // is still posted below, so the list doesn't stay in its refreshing state.
                    Thread.sleep(2000);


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

    }  //加载数据显示

}
