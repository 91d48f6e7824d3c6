/*
 * Builds and submits an order confirmation for a flash-sale item as a single list row. Each
 * onStart, huoqu_shuju sends "Skill.flow" with the item id cached under "shangpin_ID". It parses
 * the reply with Gson into shuju, stores postType, and rebuilds the one map in data that
 * MesAdapter renders. The row's text watchers copy the phone and note into shoujihao and beizhu,
 * and one cache branch sets x_dd_id. Tapping submit validates by postType and model, then
 * init_tijiao sends "Skill.createOrder", caches the returned payment url and opens the payment
 * screen.
 */
package com.example.txjfc.UI.Shouye.miaosha.miaosha_dingdan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.Address_list_Activity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.xieyi.xieyi_MainActivity;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.UI.Shouye.VO.miaosha_tijiao_vo;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.UI.utils.Double_String;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back and submit views; onClick tells them apart by
 * comparing view references.
 */
public class Miaosha_dingdan_MainActivity  extends AppCompatActivity implements View.OnClickListener{
    private ACache aCache;
    private CustomListView list;
    /**
     * After each successful load this holds exactly one map, because huoqu_shuju clears it before
     * adding the row; MesAdapter reads it directly.
     */
    private ArrayList<HashMap<String, Object>> data;//存放动态数组数据
    private ImageView fanhui_anniu;//返回按钮
    private TextView tijiao_dingdan;//提交订单
    private TextView miaosha_hejixiasnhj;//合计
    private MesAdapter adapter;
    /**
     * Stays null until the first reply with code "0" arrives; onClick only dereferences it when
     * postType is "1", and postType is set in the same step, so a tap before loading finishes
     * matches no branch and does nothing.
     */
    private miaosha_tijiao_vo shuju;//解析数据
    //消息处理
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * Set to 1 by a finished refresh and incremented by a finished load in myHandler.
     */
    private int ye = 0;
    /**
     * Filled from the server's user mobile when the row is built while it is empty, then kept in
     * sync with the phone EditText.
     */
    private String shoujihao = "";//手机号
    /**
     * Kept in sync with the note EditText by its watcher and restored into it each time the row is
     * rebuilt, so typed text survives a reload.
     */
    private String beizhu = "";//备注
    /**
     * Taken from the Skill.flow reply as "1" or "2"; it selects the submit checks, the address
     * screen opened from the row and the row's address label and sections. Until a reply arrives
     * it is "", which matches none of these branches.
     */
    private String postType = "";//快递类型
    /**
     * Sent as addrId on submission; it is assigned only in getView when the cached
     * "miaosha_kuaidi" is "2", otherwise it stays "".
     */
    private String x_dd_id = "";//物流ID
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miaosha_dingdan__main);
        MyApplication.addActivity(Miaosha_dingdan_MainActivity.this);
        init();

    }
    /**
     * Must run after setContentView, since every findViewById here looks up views in that layout.
     */
    private void init(){
        aCache=ACache.get(getApplicationContext());
        list=(CustomListView)findViewById(R.id.list_miaoshadingdan_main);
        data=new ArrayList<HashMap<String, Object>>();
        fanhui_anniu=(ImageView)findViewById(R.id.miaosha_dingdan_fanhui);
        tijiao_dingdan=(TextView)findViewById(R.id.miaosha_dingdan_tijiao);
        miaosha_hejixiasnhj=(TextView)findViewById(R.id.miaosha_hejixiasnhj);
        fanhui_anniu.setOnClickListener(this);
        tijiao_dingdan.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if(v==fanhui_anniu){
            finish();
        }else if(v==tijiao_dingdan){
            Log.e("miaosha"," 手机号-"+shoujihao+"备注"+beizhu);
            // postType "1" needs a shopId: model "1" takes the pickup shop's id from the reply,
            // and model "2" takes the address id another screen cached under "queren_dizhi_ID".
            // Both then require the phone text to be exactly 11 characters long; only the length
            // is checked, so a 10-character entry shows the toast and a non-digit 11-character
            // entry passes.
            if("1".equals(postType)) {
                String shop_id;
                if (shuju.getData().getModel().toString().equals("1")){//1同城   2物流
                    shop_id=shuju.getData().getShopInfo().getId().toString();
                    if (shoujihao.length()==11){
                        init_tijiao(shop_id);//提交订单
                    }else {
                        ToastUtil.show(getApplicationContext(),"请填写准确手机号");
                    }
                }else if("2".equals(shuju.getData().getModel().toString())){//1同城   2物流
                    // An empty cached value counts as no address chosen, and submission is blocked
                    // with a toast.
                    if ("".equals(aCache.getAsString("queren_dizhi_ID").toString())) {//没选择地址
                        ToastUtil.show(getApplicationContext(),"请选择地址");
                    }else {
                        shop_id=aCache.getAsString("queren_dizhi_ID").toString();
                        if (shoujihao.length()==11){
                            init_tijiao(shop_id);//提交订单
                        }else {
                            ToastUtil.show(getApplicationContext(),"请填写准确手机号");
                        }
                    }
                }
            }else if("2".equals(postType)) {
                // postType "2" submits with an empty shopId and skips the phone check; the
                // delivery address travels only as addrId (x_dd_id).
                init_tijiao("");//提交订单
            }
        }
    }
    @Override
    public void onStart() {
        // Reloading on every onStart re-renders the row when the user returns from an address
        // screen, so getView picks up the address values those screens wrote to the cache.
        huoqu_shuju();
        super.onStart();

    }
    //提交订单接口
    private void init_tijiao(String shop_id) {
        Context context=getApplicationContext();
        NetWorkAndGpsUtil netWorkUtil = new NetWorkAndGpsUtil(context);
        String ff = netWorkUtil.isOpenNetWork();
        // isOpenNetWork returning non-null is treated as online; null only shows the no-network
        // toast and sends nothing.
        if (ff != null) {//有网时,读取服务器数据
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "Skill.createOrder");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());//登录用户
            params.put("shopId", shop_id);//物流站网点id
            // Uses the same "shangpin_ID" cache key as huoqu_shuju, so the order is for the item
            // whose details are shown.
            params.put("skillId", aCache.getAsString("shangpin_ID"));//商品id
            params.put("msg", beizhu);//备注
            params.put("mobile", shoujihao);//电话
            params.put("addrId",x_dd_id);
            Log.e("MIAOSHA","shopid=="+shop_id+"-物流id=="+x_dd_id);
            OkHttp<String> okHttp = new OkHttp<>();
            // Posts the params to the shared endpoint; the raw response body arrives later in
            // CallBackObject.
            okHttp.okgohttpObject(this, params, KeyConstants.str_common_url, "秒杀-提交订单");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("miaosha", "CallBackObject: re==" + result);
                    try {
                        Log.e("miaosha","CallBackObject: re=="+result);
                        JSONObject obj = new JSONObject(result);
                        String code=obj.getString("code");
                        Log.e("miaosha","run: code="+code+"-=-"+obj.getString("data"));
                        // Only code "0" leads anywhere; any other code is logged and ignored
                        // without a message, while a body that fails JSON parsing shows the "提交失败"
                        // toast.
                        if("0".equals(code)){//数据成功
                            String data=obj.getString("data");
                            JSONObject obj_=new JSONObject(data);
                            Log.e("miaosha","CallBackObject: --"+obj_.getString("url"));
                            // The payment screen is handed its url through this cache key rather
                            // than the Intent.
                            aCache.put("zhifujiemian_url",obj_.getString("url"));
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), zhifu_MainActivity.class);
                            startActivity(intent);
                            // Finishing here takes the confirmation page off the back stack, so
                            // leaving the payment screen does not return to an already submitted
                            // order.
                            finish();
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        ToastUtil.show(getApplicationContext(),"提交失败");
                    }
                    return result;
                }
            });
        } else {//没网情况
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }
    //获取数据接口
    public void huoqu_shuju() {
        Context context=getApplicationContext();
        NetWorkAndGpsUtil netWorkUtil = new NetWorkAndGpsUtil(context);
        String ff = netWorkUtil.isOpenNetWork();
        if (ff != null) {//有网时,读取服务器数据
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "Skill.flow");
            params.put("skillId",aCache.getAsString("shangpin_ID"));
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());//登录用户
            OkHttp<String> okHttp = new OkHttp<>();
            okHttp.okgohttpObject(this, params, KeyConstants.str_common_url, "秒杀-确认订单");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("miaosha", "CallBackObject: re==" + result);
                    try {
                        Log.e("miaosha","CallBackObject: re=="+result);
                        JSONObject obj = new JSONObject(result);
                        String code=obj.getString("code");
                        Log.e("miaosha","run: code="+code+"-=-"+obj.getString("data"));
                        // Non-"0" codes leave the previous row, total and postType untouched.
                        if("0".equals(code)){//数据成功
                            //解析数据
                            Gson gson_er=new Gson();
                            // Gson maps the whole response body, not just "data", onto
                            // miaosha_tijiao_vo.
                            shuju = gson_er.fromJson(result,miaosha_tijiao_vo.class);
                            // Stored before the adapter is created because getView and onClick
                            // both branch on it.
                            postType=shuju.getData().getPostType();
                            Log.e("miaosha","CallBackObject: --"+shuju.getData().getShopInfo());
                            // Clearing first keeps repeated onStart loads from stacking duplicate
                            // rows.
                            data.clear();
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            // The total shows the single item's price, formatted by
                            // Double_String.init_zh, the same way the row formats it.
                            miaosha_hejixiasnhj.setText("合计： ¥"+ Double_String.init_zh(shuju.getData().getPrice()));//合计
                            map.put("s_url",shuju.getData().getThumb());//图片地址
                            map.put("s_biaoti",shuju.getData().getTitle());//商品标题
                            map.put("s_jiage",shuju.getData().getPrice());//商品价格
                            map.put("s_shoujihao",shuju.getData().getUserMobile());//手机号
                            map.put("s_fenlei",shuju.getData().getModel());//1同城   2物流
                            map.put("fuwu",shuju.getData().getXy_url());//免责协议地址
                            //同城自取点数据
                            if (shuju.getData().getModel().toString().equals("1")){//1同城   2物流
                                Log.e("miaosha","CallBackObject: ========="+shuju.getData().getShopInfo().getId());
                                map.put("sd_mingcheng",shuju.getData().getShopInfo().getName());//提货点名称
                                map.put("sd_dianhua",shuju.getData().getShopInfo().getMobile());//提货点电话
                                map.put("sd_dizhi",shuju.getData().getShopInfo().getAddress());//提货点地址
                                map.put("sb_shop_id",shuju.getData().getShopInfo().getId());//商铺id
                            }else if ("2".equals(shuju.getData().getModel().toString())){//1同城   2物流
                                //地址选择页面处理,外层处理
                            }
                            //快递信息从物流选择页面上获取
                            //加到列表中
                            data.add(map);
                            // A new adapter is created and set on each successful load, so the
                            // list re-renders from the freshly filled data.
                            adapter = new MesAdapter();
                            //初始化组件
                            WZjianT();
                            list.setAdapter(adapter);
                            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                }
                            });
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    return result;
                }
            });
        } else {//没网情况
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }
    /**
     * Registers pull-to-refresh on the list; each pull goes through loadData(0), which ends the
     * spinner after a delay.
     */
    private void WZjianT() {
        //设置下拉刷新监听器
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
    }
    //加载或刷新数据，0刷新  1加载
    public void loadData(final int type){
        // Sleeps 2000 ms on a background thread and then posts to myHandler, so the list methods
        // in handleMessage run on the main thread where the handler was created.
        new Thread(){
            @Override
            public void run() {
                switch(type){//判断是加载数据还是刷新数据
                    default:
                        //等待2秒 演示数据请求
                        //这里可联网获取数据，这里只做一个简的模拟
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Only 0 and 1 post a message; any other type sleeps and then ends without
                        // one, so the list's refresh or load indicator is not cleared.
                        if(type == 0){//刷新数据
                            myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                        }else if(type == 1){//加载数据
                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                        }
                        break;
                }
            }
        }.start();
    }
    //消息处理
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // REFRESH_DATA_FINISH stops the pull-to-refresh indicator and LOAD_DATA_FINISH stops
            // the load-more indicator; each is matched to the CustomListView call of the same
            // kind.
            switch(msg.what){
                case LOAD_DATA_FINISH://加载数据
                    if(new MesAdapter() != null){
                        new MesAdapter().notifyDataSetChanged();
                    }
                    list.onLoadMoreComplete();
                    ye++;
                    break;
                case REFRESH_DATA_FINISH://刷新数据
                    if(new MesAdapter() != null){
                        new MesAdapter().notifyDataSetChanged();
                    }
                    list.onRefreshComplete();
                    ye = 1;
                    break;
            }
        }
    };
    //列表框适配器开始============================================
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
            final HashMap<String, Object> map=data.get(position);
            // Inflates a new row on every call and does not reuse convertView; with one row this
            // keeps each render reading the latest cache values.
            View view=getLayoutInflater().inflate(R.layout.list_miaoshatijiao_lhw, null);
            if(view==null){
                view=getLayoutInflater().inflate(R.layout.list_miaoshatijiao_lhw, null);
            }
            //手机号码处理
            final EditText miaoshatijiao_shoujihao=(EditText)view.findViewById(R.id.miaoshatijiao_shoujihao);//手机号码
            // Example: on first render shoujihao is "" so the server's mobile from s_shoujihao is
            // shown; if the user then types a different number, later re-renders show the typed
            // number because shoujihao is no longer empty.
            miaoshatijiao_shoujihao.setText("".equals(shoujihao)?map.get("s_shoujihao").toString():shoujihao);
            //商品简略信息UI
            ImageView miaosha_tijiao_xianshi_tu=(ImageView)view.findViewById(R.id.miaosha_tijiao_xianshi_tu);
            Glide.with(getApplicationContext())// 商品图片
                    .load(map.get("s_url").toString()).bitmapTransform(new CropCircleTransformation(getApplicationContext()))

                    .into(miaosha_tijiao_xianshi_tu);
            TextView miaosha_tijiao_list_biaoti=(TextView)view.findViewById(R.id.miaosha_tijiao_list_biaoti);
            miaosha_tijiao_list_biaoti.setText(map.get("s_biaoti").toString());
            TextView miaosha_tijiao_jine=(TextView)view.findViewById(R.id.miaosha_tijiao_jine);
            miaosha_tijiao_jine.setText("¥"+Double_String.init_zh(map.get("s_jiage").toString()));
            //提货地址处理
            RelativeLayout quhuo_dizhi_kecang=(RelativeLayout)view.findViewById(R.id.quhuo_dizhi_kecang);
            TextView xuanzedizhi=(TextView)view.findViewById(R.id.xuanzedizhi);
            TextView dizhi_yi=(TextView) view.findViewById(R.id.xianshidizhi_yi);
            TextView dizhi_er=(TextView)view.findViewById(R.id.xianshidizhi_er);
            //------根据快递类型显示处理-------------------------------
            if ("1".equals(aCache.getAsString("miaosha_kuaidi"))){//1同城自取点
                if ("1".equals(map.get("s_fenlei").toString())){//同城
                    quhuo_dizhi_kecang.setVisibility(View.VISIBLE);//取货地址可以显示
                    xuanzedizhi.setVisibility(View.GONE);//点击不需要选择
                    dizhi_yi.setText(map.get("sd_dizhi").toString()+map.get("sd_dianhua").toString());
                    dizhi_er.setText(map.get("sd_mingcheng").toString());
                }else if ("2".equals(map.get("s_fenlei").toString())){//物流
                    //点击选择默认地址
                    //判断，如果是没有填写地址，这选择地址显示，取货地址关闭，如果填写了，就显示地址隐藏选择
                    if ("".equals(aCache.getAsString("queren_dizhi_yi").toString())){//没选择地址进来的
                        xuanzedizhi.setVisibility(View.VISIBLE);//显示选择地址
                        quhuo_dizhi_kecang.setVisibility(View.GONE);//取货地址隐藏
                    }else {//选择了地址进来的
                        quhuo_dizhi_kecang.setVisibility(View.VISIBLE);//取货地址可以显示
                        xuanzedizhi.setVisibility(View.GONE);//点击不需要选择
                        dizhi_yi.setText(aCache.getAsString("queren_dizhi_yi").toString());
                        dizhi_er.setText(aCache.getAsString("queren_dizhi_er").toString());
                    }
                    RelativeLayout miaosha_tijiao_tijiao_yi=(RelativeLayout)view.findViewById(R.id.miaosha_tijiao_tijiao_yi);
                    //地址跳转
                    miaosha_tijiao_tijiao_yi.setOnClickListener(new View.OnClickListener() {//展示进来的地址选择
                        @Override
                        public void onClick(View v) {
                            // The picker opened depends on postType: "1" opens
                            // miaosha_dizhixuanzeActivity and "2" opens Address_list_Activity; on
                            // return, onStart reloads and this row is rebuilt with the new cache
                            // values.
                            if ("1".equals(postType)) {
                                Intent intent = new Intent();
                                intent.setClass(getApplicationContext(), miaosha_dizhixuanzeActivity.class);
                                startActivity(intent);
                            }else if ("2".equals(postType)) {
                                Intent intent = new Intent();
                                intent.setClass(getApplicationContext(), Address_list_Activity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }else if("2".equals(aCache.getAsString("miaosha_kuaidi"))){//2物流点
                RelativeLayout miaosha_tijiao_tijiao_yi=(RelativeLayout)view.findViewById(R.id.miaosha_tijiao_tijiao_yi);
                //地址跳转
                miaosha_tijiao_tijiao_yi.setOnClickListener(new View.OnClickListener() {//展示进来的地址选择
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Address_list_Activity.class);
                        startActivity(intent);
                    }
                });
                //从选择MRdz获取ID
                x_dd_id=aCache.getAsString("qjd_dizhi_ID");
                quhuo_dizhi_kecang.setVisibility(View.VISIBLE);//取货地址可以显示
                xuanzedizhi.setVisibility(View.GONE);//点击不需要选择
                dizhi_yi.setText(aCache.getAsString("qjd_dizhi_mingzi").toString()+"-"+aCache.getAsString("qjd_dizhi_shouji"));
                dizhi_er.setText(aCache.getAsString("qjd_dizhi_dizhi_1").toString());
            }
            //协议处理
            TextView miaosha_xieyi_chakan=(TextView)view.findViewById(R.id.miaosha_xieyi_chakan);
            miaosha_xieyi_chakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The agreement screen gets the disclaimer url through the "ziqu_xieyi" cache
                    // key.
                    aCache.put("ziqu_xieyi",map.get("fuwu").toString());
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), xieyi_MainActivity.class);
                    startActivity(intent);
                }
            });
            //手机号码
            shoujihao=miaoshatijiao_shoujihao.getText().toString();
            miaoshatijiao_shoujihao.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    shoujihao = miaoshatijiao_shoujihao.getText().toString();
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            //备注
            final EditText miaosha_tijiao_beizhu=(EditText)view.findViewById(R.id.miaosha_tijiao_beizhu);//备注
            // Restoring beizhu before the watcher is attached keeps the note across re-renders
            // without triggering the watcher.
            miaosha_tijiao_beizhu.setText(beizhu);
            miaosha_tijiao_beizhu.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    beizhu = miaosha_tijiao_beizhu.getText().toString();
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            //------根据快递类型显示地址标题-----------
            TextView dizhi_tijiao_yi=(TextView)view.findViewById(R.id.dizhi_tijiao_yi);
            RelativeLayout miaosha_tijiao_tijiao_er=(RelativeLayout)view.findViewById(R.id.miaosha_tijiao_tijiao_er);
            RelativeLayout miaosha_tijiao_si=(RelativeLayout)view.findViewById(R.id.miaosha_tijiao_si);
            // "1" labels the block as a pickup address and shows the two extra sections; "2"
            // labels it as a delivery address and hides them; "" leaves the layout defaults.
            if ("1".equals(postType)){//取货地址
                dizhi_tijiao_yi.setText("取货地址");
                miaosha_tijiao_tijiao_er.setVisibility(View.VISIBLE);//显示
                miaosha_tijiao_si.setVisibility(View.VISIBLE);
            }else if("2".equals(postType)){//收货地址
                dizhi_tijiao_yi.setText("收货地址");
                miaosha_tijiao_tijiao_er.setVisibility(View.GONE);//隐藏
                miaosha_tijiao_si.setVisibility(View.GONE);
            }
            return view;
        }
    }
    //列表框适配器结束============================================
}
