/*
 * Shows an order confirmation screen for flagship store purchases and submits the order. It works
 * in two modes chosen by the cached "shangpin_gouwuche" flag: "1" for checkout from the cart and
 * "2" for buying one item at once. onStart requests an order preview and rebuilds the row list
 * `data`. MesAdapter draws that list as an address header, one row per store with a remark box and
 * a grid of goods, and a footer for choosing the payment type. On submit, init_beizhu gathers the
 * store remarks into JSON and sends them with dizhi_id and zhifu_biaoshi; a success response
 * caches a payment URL and opens zhifu_MainActivity.
 */
package com.example.txjfc.Flagship_storeUI.LHW;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.VO.qjd_querendingdan_vo;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.zhifu.zhifu_MainActivity;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.UI.utils.Public_jump;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity keeps its state in fields that the adapter and the submit methods share: `data`
 * holds the rows, `dizhi_id` holds the chosen address and `zhifu_biaoshi` holds the payment type.
 * Rows change these fields while they are drawn or tapped, and submission reads them back.
 */
public class The_orderActivity extends AppCompatActivity implements View.OnClickListener {
    /*
         * 加载数据完成
         */
    private static final int LOAD_DATA_FINISH = 10;
    /**
     * Message code that loadData posts for type 0; the handler then finishes the pull-to-refresh
     * and resets ye to 1.
     */
    private static final int REFRESH_DATA_FINISH = 11;
    private CustomListView list;
    /**
     * Every row map carries an Integer under "qjd_dizhi": 1 is the address header, 2 is a store
     * row with "dd_id", "isSelf", "dd_mingzi", "qjd_beizhu" and a goods list under
     * "qjd_gouwuche_goods", and 3 is the payment footer.
     */
    private ArrayList<HashMap<String, Object>> data;//购物车商品总数据
    private MesAdapter adapter;//数据适配器
    private RelativeLayout fanhui_anniu;//返回按钮
    private TextView tijiao_anniu;//提交按钮
    private ArrayList<HashMap<String, Object>> data2;
    private TextView jiage_xianshi;//金额显示
    private ACache aCache;//本地储存数据
    /**
     * Page counter. onStart in cart mode and a finished refresh set it to 1, and each finished
     * load-more adds one.
     */
    private int ye = 0;
    /**
     * Only taps in the payment footer row change this value. Both submit methods send it as
     * payType.
     */
    private int zhifu_biaoshi = 1;//支付方式标识  1:代表在线支付    2：代表货到付款
    /**
     * Stays empty until the address header row is drawn while "dingdan_dizhi" is "1". While it is
     * empty, the submit button only shows a toast.
     */
    private String dizhi_id = "";//地址id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_order);
        // The views and aCache must exist before onStart runs, because onStart reads the cache and
        // may call list.setAdapter. onCreate always runs before onStart, so calling init here
        // meets that need.
        init();
    }

    /**
     * Only caches the views and wires the two buttons. The list adapter is created later, once a
     * preview response arrives.
     */
    private void init() {
        //本地缓存数据
        aCache = ACache.get(getApplicationContext());
        list = (CustomListView) findViewById(R.id.list_qjd_dingdan_main);
        data = new ArrayList<>();
        data2 = new ArrayList<>();
        fanhui_anniu = (RelativeLayout) findViewById(R.id.qjd_dingdan_list_fanhui);
        tijiao_anniu = (TextView) findViewById(R.id.dingdan_tijiananniu);
        jiage_xianshi = (TextView) findViewById(R.id.dd_jiagexianshi);
        fanhui_anniu.setOnClickListener(this);
        tijiao_anniu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click is routed by comparing the clicked view with the stored button references.
        if (v == fanhui_anniu) {//返回按钮
            finish();
        } else if (v == tijiao_anniu) {//提交按钮
            Log.e("dev", " 1==在线支付    2==货到付款=" + zhifu_biaoshi + "地址id==" + dizhi_id);
            // dizhi_id is filled only as a side effect of MesAdapter drawing the header row with a
            // cached address, so an order cannot be sent before that row has been shown.
            if (!"".equals(dizhi_id)) {
                init_beizhu();
            } else {
                ToastUtil.show(getApplicationContext(), "请选择地址");
            }
        }
    }

    /**
     * Builds a JSONObject that maps each store id ("dd_id") to its remark ("qjd_beizhu") and
     * passes its string form as msg. For example, a store "A" with the remark "fast" gives
     * {"A":"fast"}. The cart flag picks the cart submit or the quick submit; any other flag value
     * sends nothing.
     */
    private void init_beizhu() {
        //判断标识区别购物车进入下单界面还是立即下单进入  1：代表购物车进入   2：代表立即下单进入
        String panduan_fenbie = aCache.getAsString("shangpin_gouwuche");
        if ("1".equals(panduan_fenbie)) {
            JSONObject arr_ = new JSONObject();
            for (int i = 0; i < data.size(); i++) {
                // This cast needs every row to hold an Integer under "qjd_dizhi". huoqu_guanzhu
                // sets one on each row it builds.
                int dd = (int) data.get(i).get("qjd_dizhi");
                if (dd == 2) {
                    ArrayList<String> data_gouwuche = new ArrayList<>();
                    // Runs over indices 1 to size-2, which skips the header at 0 and the footer at
                    // the last index. With one header, two stores and a footer (size 4), it visits
                    // indices 1 and 2.
                    for (int ii = 1; ii < data.size() - 1; ii++) {
                        try {
                            // This pass repeats once for every store row. JSONObject.put replaces
                            // the value of an existing key, so each repeat produces the same
                            // object.
                            arr_.put((String) data.get(ii).get("dd_id"), (String) data.get(ii).get("qjd_beizhu"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            Log.e("购物车订单", arr_.toString());
            huoqu_tijiao(arr_.toString());
        } else if ("2".equals(panduan_fenbie)) {
            // In the quick-buy branch, each store row replaces arr_ with a new object. Only the id
            // and remark of the last store row are sent.
            JSONObject arr_ = null;
            for (int i = 0; i < data.size(); i++) {
                int dd = (int) data.get(i).get("qjd_dizhi");
                if (dd == 2) {
                    arr_ = new JSONObject();
                    try {
                        arr_.put((String) data.get(i).get("dd_id"), (String) data.get(i).get("qjd_beizhu"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.e("立即下单订单", arr_.toString());
            huoqu_tijiaokuaisu(arr_.toString());
        }
    }

    /*
        立即购买--提交订单
    */
    public void huoqu_tijiaokuaisu(String msg) {
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        // A non-null result from isOpenNetWork is taken to mean the network is available. A null
        // result shows a "无网络" toast, and no request is made.
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "FlagshipOrder.createQuick");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId", aCache.getAsString("xq_shangpin_id"));
            params.put("number", aCache.getAsString("xq_shangpin_shu"));
            params.put("payType", String.valueOf(zhifu_biaoshi));
            // A cached spec id of "0" means the item has no spec, so the specId parameter is left
            // out of the request entirely.
            if (!"0".equals(aCache.getAsString("xq_shangpin_guige_id"))) {
                Log.e("dev", "传规格");
                params.put("specId", aCache.getAsString("xq_shangpin_guige_id"));
            } else {
                Log.e("dev", "b u传规格");
            }
            params.put("msg", msg);
            params.put("userAddressId", dizhi_id);
            Log.e("dev", "立即购买传参打印: 商品id==" + aCache.getAsString("xq_shangpin_id") + "数量==" + aCache.getAsString("xq_shangpin_shu") + "规格id" + aCache.getAsString("xq_shangpin_guige_id"));
            OkHttp<String> okHttp = new OkHttp<>();
            okHttp.okgohttpObject(getApplicationContext(), params, KeyConstants.str_common_url, "立即购买--提交订单");
            // The callback expects JSON with a "code" field. A code of "0" means success, and then
            // "data" holds a nested JSON string whose "url" is the payment page.
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("dev", "立即购买--提交订单接口返回=== " + result);
                    try {
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("dev", "run: code=" + code);
                        if ("0".equals(code)) {
                            String data_tijiao = obj.getString("data");
                            JSONObject obj_1 = new JSONObject(data_tijiao);
                            String url = obj_1.getString("url");
                            // The payment URL and the flag value "1" are cached under the two
                            // "zhifujiemian" keys before zhifu_MainActivity is started.
                            aCache.put("zhifujiemian_url", url);
                            aCache.put("zhifujiemian_qubie", "1");
                            // Calling finish before starting the payment screen keeps this screen
                            // from coming back when the user presses back there. startActivity
                            // still works after finish because the activity is not destroyed at
                            // once.
                            finish();
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), zhifu_MainActivity.class);
                            startActivity(intent);
                        } else {
                            // Any code other than "0" shows a generic toast, and the screen stays
                            // open so the user can submit again.
                            ToastUtil.show(getApplicationContext(), "服务器累了请稍候");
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

    /*
        购物车--提交订单
    */
    public void huoqu_tijiao(String msg) {
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "FlagshipOrder.create");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("payType", String.valueOf(zhifu_biaoshi));
            params.put("userAddressId", dizhi_id);
            params.put("msg", msg);
            OkHttp<String> okHttp = new OkHttp<>();
            okHttp.okgohttpObject(getApplicationContext(), params, KeyConstants.str_common_url, "提交订单");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("dev", "提交订单接口返回=== " + result);
                    try {
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("dev", "run: code=" + code);
                        if ("0".equals(code)) {
                            String data_tijiao = obj.getString("data");
                            JSONObject obj_1 = new JSONObject(data_tijiao);
                            String url = obj_1.getString("url");
                            aCache.put("zhifujiemian_url", url);
                            aCache.put("zhifujiemian_qubie", "1");
                            finish();
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), zhifu_MainActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getApplicationContext(), "服务器累了请稍候");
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

    @Override
    public void onStart() {
        //判断标识区别购物车进入下单界面还是立即下单进入  1：代表购物车进入   2：代表立即下单进入
        String panduan_fenbie = aCache.getAsString("shangpin_gouwuche");
        if ("1".equals(panduan_fenbie)) {
            String bijiao = aCache.getAsString("dingdan_dizhi");
            // A preview is fetched when no address is cached ("0") or when an address exists but
            // no adapter has been built yet. For example, on the first open with "dingdan_dizhi"
            // set to "1", adapter is null, so the preview loads.
            if ("0".equals(bijiao) || ("1".equals(bijiao) && adapter == null)) {
                ye = 1;
                // Cart mode requests the preview with empty goods, number and spec values.
                huoqu_guanzhu("", "", "");
            } else if ("1".equals(bijiao)) {
                // Redrawing makes the header row read the cached address again and reset dizhi_id,
                // so an address chosen in the address list takes effect without a new request.
                adapter.notifyDataSetChanged();
            }
        } else if ("2".equals(panduan_fenbie)) {
            String bijiao = aCache.getAsString("dingdan_dizhi");
            if ("0".equals(bijiao) || ("1".equals(bijiao) && adapter == null)) {
                // Quick mode requests the preview with the cached goods id, quantity and spec id
                // that the quick submit also sends.
                huoqu_guanzhu(aCache.getAsString("xq_shangpin_id"), aCache.getAsString("xq_shangpin_shu"), aCache.getAsString("xq_shangpin_guige_id"));
            } else if ("1".equals(bijiao)) {
                adapter.notifyDataSetChanged();
            }
        }

        super.onStart();
    }

    /*
  确认订单
     */
    public void huoqu_guanzhu(String yi_id, String er_shu, String san_id) {
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "FlagshipOrder.preview");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId", yi_id);
            params.put("number", er_shu);
            params.put("specId", san_id);
            OkHttp<qjd_querendingdan_vo> okHttp = new OkHttp<>();
            okHttp.okgohttp(this, params, KeyConstants.str_common_url, qjd_querendingdan_vo.class, "确认订单");
            okHttp.callBack(new Cc<qjd_querendingdan_vo>() {
                @Override
                public void CallBack(qjd_querendingdan_vo tClass) {
                    // The list is cleared first so that a repeated preview replaces the rows
                    // instead of adding to them.
                    data.clear();
                    // The total shown in the bottom bar comes straight from the response, with a ¥
                    // prefix.
                    jiage_xianshi.setText("¥" + tClass.getData().getTotal().getTotalSelectedMoney());
                    HashMap<String, Object> map_yi = new HashMap<>();
                    map_yi.put("qjd_dizhi", 1);
                    data.add(map_yi);
                    for (int i = 0; i < tClass.getData().getList().size(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("qjd_dizhi", 2);
                        // Store ids stored here later become the JSON keys for the remarks in
                        // init_beizhu.
                        map.put("dd_id", tClass.getData().getList().get(i).getInfo().getFlagshipId());
                        map.put("isSelf", tClass.getData().getList().get(i).getInfo().getIsSelf());
                        map.put("dd_mingzi", tClass.getData().getList().get(i).getInfo().getFlagshipName());
                        ArrayList<HashMap<String, Object>> data_shangpin = new ArrayList<>();
                        for (int sp = 0; sp < tClass.getData().getList().get(i).getList().size(); sp++) {
                            HashMap<String, Object> map_shangpin = new HashMap<>();
                            /*
                          商品id
                             */
                            map_shangpin.put("qjd_goods_id", tClass.getData().getList().get(i).getList().get(sp).getGoodsId());
                            /*
                            商品名字
                             */
                            map_shangpin.put("qjd_goods_mingzi", tClass.getData().getList().get(i).getList().get(sp).getGoodsName());
                            /*     商品图片
                             */
                            map_shangpin.put("qjd_goods_url", tClass.getData().getList().get(i).getList().get(sp).getThumb());
                            /*
                           数量
                             */
                            map_shangpin.put("qjd_goods_shuliang", tClass.getData().getList().get(i).getList().get(sp).getNumber());
                            /*
                            价格
                             */
                            map_shangpin.put("qjd_goods_jiage", tClass.getData().getList().get(i).getList().get(sp).getGoodsPrice());
                            map_shangpin.put("qjd_goods_guige", tClass.getData().getList().get(i).getList().get(sp).getSpec());
                            data_shangpin.add(map_shangpin);
                        }
                        map.put("qjd_gouwuche_goods", data_shangpin);
                        // Each remark starts empty, so a new preview throws away any remarks
                        // already typed.
                        map.put("qjd_beizhu", "");
                        data.add(map);
                    }
                    HashMap<String, Object> map_san = new HashMap<>();
                    map_san.put("qjd_dizhi", 3);
                    data.add(map_san);
                    // A new adapter is made for each response. After the first response, onStart
                    // sees a non-null adapter and only redraws the list.
                    adapter = new MesAdapter();
                    list.setAdapter(adapter);
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        }
                    });
                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    private void WZjianT() {
    }

    /**
     * 数据加载
     *
     * @param type 0:下拉刷新；1：加载更多
     */
    public void loadData(final int type) {
        new Thread() {
            @Override
            public void run() {
                // 这里是模仿耗时的操作
                switch (type) {
                    case 0:// 刷新
                    case 1:// 加载更多时，这里暂时不做任何处理


                    default:
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Any type other than 0 or 1 still sleeps for 2000 ms but posts no
                        // message.
                        if (type == 0) {
                            // 通知UI主线程更新View
                            myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                        } else if (type == 1) {
                            // 通知UI主线程更新View
                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                        }
                        break;

                }

            }
        }.start();

    }

    /*
    * 定义一个Handler，用于在获取数据完成后更新View
    */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case REFRESH_DATA_FINISH:// 刷新完成后
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Tells the list that the pull-to-refresh has finished, then resets the page
                    // counter.
                    list.onRefreshComplete();
                    ye = 1;
                    break;

                case LOAD_DATA_FINISH:// 完成加载后
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Tells the list that the load-more has finished, then moves the page counter
                    // forward by one.
                    list.onLoadMoreComplete();
                    ye = ye + 1;
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Draws the rows in `data` by their "qjd_dizhi" type. It ignores convertView and inflates a
     * fresh layout on every call, so each redraw binds its views and listeners again from the
     * current field and cache values.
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
        public View getView(final int position, View convertView, ViewGroup arg2) {
            final HashMap<String, Object> map = data.get(position);
            int ww = (int) map.get("qjd_dizhi");
            if (ww == 1) {
                convertView = getLayoutInflater().inflate(R.layout.qjd_dingdan_liest_yi, null);
                final RelativeLayout qjd_dizhi_tianjiabuju_tubiao = (RelativeLayout) convertView.findViewById(R.id.qjd_dizhi_tianjiabuju_tubiao);
                final RelativeLayout xciugai_dizhi = (RelativeLayout) convertView.findViewById(R.id.dingdan_dizhi_xuanze);
                //从下单页面选择地址的时候如果地址为空则显示没有地址添加页面，如果不为空显示有地址页面
                String bijiao = aCache.getAsString("dingdan_dizhi");
                if ("0".equals(bijiao)) {
                    qjd_dizhi_tianjiabuju_tubiao.setVisibility(View.VISIBLE);
                    xciugai_dizhi.setVisibility(View.GONE);
                } else if ("1".equals(bijiao)) {
                    qjd_dizhi_tianjiabuju_tubiao.setVisibility(View.GONE);
                    xciugai_dizhi.setVisibility(View.VISIBLE);
                    // Drawing the header row is what sets dizhi_id for submission.
                    dizhi_id = aCache.getAsString("qjd_dizhi_ID");
                    TextView mingzi = (TextView) convertView.findViewById(R.id.dizhi_shouhuoren);
                    mingzi.setText("收货人：" + aCache.getAsString("qjd_dizhi_mingzi"));
                    TextView shouji = (TextView) convertView.findViewById(R.id.dianhua_dianhua_qjd);
                    shouji.setText("" + aCache.getAsString("qjd_dizhi_shouji"));
                    TextView dizhi = (TextView) convertView.findViewById(R.id.dizhi_dizhi_qjd);
                    dizhi.setText("" + aCache.getAsString("qjd_dizhi_dizhi_1"));
                }
                // Both the add prompt and the saved address open Address_list_Activity. Coming
                // back from it triggers onStart, which refreshes the header.
                qjd_dizhi_tianjiabuju_tubiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Address_list_Activity.class);
                        startActivity(intent);
                    }
                });
                xciugai_dizhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Address_list_Activity.class);
                        startActivity(intent);
                    }
                });
            } else if (ww == 2) {
                convertView = getLayoutInflater().inflate(R.layout.qjd_dingdan_liest_san, null);
                final EditText qjd_beizhu = (EditText) convertView.findViewById(R.id.baizhu_baizhu);
                // Puts back a remark already typed, because every redraw inflates a new, empty
                // EditText.
                if (!"".equals(map.get("qjd_beizhu").toString())) {
                    qjd_beizhu.setText(map.get("qjd_beizhu").toString());
                }
                qjd_beizhu.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (qjd_beizhu.getText().toString().length() == 0) {
                            map.put("qjd_beizhu", "");
                            data.set(position, map);
                        } else {
                            map.put("qjd_beizhu", qjd_beizhu.getText().toString());
                            data.set(position, map);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                TextView qjd_mingzi = (TextView) convertView.findViewById(R.id.xq_biaoti);
                qjd_mingzi.setText(map.get("dd_mingzi").toString());
               TextView qijiandian_shangbiao= (TextView) convertView.findViewById(R.id.qijiandian_shangbiao);
                // An isSelf value of "0" shows the badge, and "1" or "2" hides it. Any other value
                // leaves the badge as the layout sets it.
                if ("0".equals(map.get("isSelf").toString())){
                    qijiandian_shangbiao.setVisibility(View.VISIBLE);
                }else if ("1".equals(map.get("isSelf").toString())){
                    qijiandian_shangbiao.setVisibility(View.GONE);
                }else if ("2".equals(map.get("isSelf").toString())){
                    qijiandian_shangbiao.setVisibility(View.GONE);
                }
                RelativeLayout jin_dian= (RelativeLayout) convertView.findViewById(R.id.dingdan_shangpin_dian);
                jin_dian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("dev","isSelf=="+map.get("isSelf").toString());
                        // Passes the store's isSelf value and dd_id to Public_jump.init_qbt when
                        // the store header is tapped.
                        Public_jump.init_qbt(map.get("isSelf").toString(),The_orderActivity.this,map.get("dd_id").toString());
                    }
                });
                GridView gridView = (GridView) convertView.findViewById(R.id.listview_item_dingdan_xinxi);
                // The goods list built in huoqu_guanzhu for this store feeds a GridView inside the
                // row.
                ArrayList<HashMap<String, Object>> arrayListForEveryGridView = (ArrayList<HashMap<String, Object>>) map.get("qjd_gouwuche_goods");
                // The row position is passed as shuzhi and an empty string as shop_id.
                GridViewAdapter gridViewAdapter = new GridViewAdapter(getApplicationContext(), arrayListForEveryGridView, position, "");
                gridView.setAdapter(gridViewAdapter);
            } else if (ww == 3) {
                convertView = getLayoutInflater().inflate(R.layout.qjd_dingdan_liest_er, null);
                RelativeLayout zaixian = (RelativeLayout) convertView.findViewById(R.id.zaixian_zhifu);
                RelativeLayout huodao = (RelativeLayout) convertView.findViewById(R.id.huodao_fukuan);
                final ImageView zaixian_zhifu = (ImageView) convertView.findViewById(R.id.zaixian_tu);
                final ImageView huodao_fukuan = (ImageView) convertView.findViewById(R.id.fukuan_tu);
                // The icons show the current zhifu_biaoshi, so after a redraw they match the
                // chosen payment type.
                if (zhifu_biaoshi == 1){
                    zaixian_zhifu.setBackgroundResource(R.mipmap.duihaored_prl_addresslist);
                    huodao_fukuan.setBackgroundResource(R.mipmap.dingdan_fukuan);
                }else if (zhifu_biaoshi == 2){
                    zaixian_zhifu.setBackgroundResource(R.mipmap.dingdan_fukuan);
                    huodao_fukuan.setBackgroundResource(R.mipmap.duihaored_prl_addresslist);
                }
                zaixian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the option that is already chosen does nothing. Choosing the
                        // other one sets zhifu_biaoshi, swaps the icons and redraws the list, so
                        // the next submit sends the new payType.
                        if (zhifu_biaoshi == 1){

                        }else if (zhifu_biaoshi == 2){
                            zhifu_biaoshi=1;
                            zaixian_zhifu.setBackgroundResource(R.mipmap.duihaored_prl_addresslist);
                            huodao_fukuan.setBackgroundResource(R.mipmap.dingdan_fukuan);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                huodao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (zhifu_biaoshi == 1){
                            zhifu_biaoshi=2;
                            zaixian_zhifu.setBackgroundResource(R.mipmap.dingdan_fukuan);
                            huodao_fukuan.setBackgroundResource(R.mipmap.duihaored_prl_addresslist);
                            adapter.notifyDataSetChanged();
                        }else if (zhifu_biaoshi == 2){

                        }
                    }
                });
            }
            return convertView;
        }
    }

    //商品适配器
    public class GridViewAdapter extends BaseAdapter {
        private int shuzhi;
        private String shop_id;
        private ArrayList<HashMap<String, Object>> mList;
        private Context mContext;

        public GridViewAdapter(Context mContext, ArrayList<HashMap<String, Object>> mList, int shuzhi, String shop_id) {
            this.mContext = mContext;
            this.mList = mList;
            this.shuzhi = shuzhi;
            this.shop_id = shop_id;
        }

        @Override
        public int getCount() {
            // A null goods list shows zero items instead of failing.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final HashMap<String, Object> map = mList.get(position);
            // A new layout is inflated on every call, just as MesAdapter does.
            View view = LayoutInflater.from(mContext).inflate(R.layout.qjd_dingdan_shangpin, null, false);
            ImageView shangpin_touxiang = (ImageView) view.findViewById(R.id.qjd_dingdanshangpin_shangpin_touxiang);
            // Glide loads the thumbnail URL and rounds only its left corners, with a radius of 30
            // and a margin of 0.
            Glide.with(getApplicationContext()).load(map.get("qjd_goods_url").toString()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(),
                    30, 0, RoundedCornersTransformation.CornerType.LEFT)).into(shangpin_touxiang);
            TextView biaoti = (TextView) view.findViewById(R.id.qjd_dingdanshangpin_shangpin_biaoti_yi);
            biaoti.setText(map.get("qjd_goods_mingzi").toString());
            TextView jiage = (TextView) view.findViewById(R.id.qjd_dingdanshangpin_dingdan_shangpinjiage);
            // The price gets a ¥ prefix and the quantity an X prefix, so a quantity of 2 shows as
            // "X2".
            jiage.setText("¥" + map.get("qjd_goods_jiage").toString());
            TextView shuliang = (TextView) view.findViewById(R.id.qjd_dingdanshangpin_shangpin_gouwuche);
            shuliang.setText("X" + map.get("qjd_goods_shuliang").toString());
            TextView guighe = (TextView) view.findViewById(R.id.guige_dd_xianshi);
            guighe.setText(map.get("qjd_goods_guige").toString());
            return view;
        }
    }
}
