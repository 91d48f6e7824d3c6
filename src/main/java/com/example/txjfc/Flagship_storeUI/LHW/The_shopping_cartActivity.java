/*
 * Shows the cart grouped by store and keeps its selection flags, quantities and totals in step
 * with the server, so the user can check out or delete selected lines. Each request for the full
 * cart rebuilds the shared data list: one header row with the total item count, then one row per
 * store that holds its product maps and a store-level selected flag. Selection, quantity and
 * delete actions each send one request. On a reply with code "0" they copy the server's selected
 * count and money into the footer and patch the matching maps in data before notifying the
 * adapter. MesAdapter draws the header and store rows, and each store row nests a GridViewAdapter
 * whose buttons call back into the activity's request methods. A manage button switches the footer
 * between checkout and delete modes, and pull-to-refresh runs the full fetch again after a short
 * delay.
 */
package com.example.txjfc.Flagship_storeUI.LHW;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.VO.qjd_gouwuche_list_vo;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.tankuang.gouwuche_shanchu.Tan_shanchuActivity;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旗舰店购物车详情页面
 */
public class The_shopping_cartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Its text is rewritten with the selected count from each server reply, and it is hidden while
     * delete mode is on.
     */
    private TextView tijiao_tiaozhuan;  //提交按钮跳转订单页面
    private ImageView fanhui_anniu;   //返回按钮
    private CustomListView list;    //商品列表
    /**
     * Shows totalSelectedMoney from the server. The quantity callback formats it to two decimals,
     * and the selection callbacks show the string as received.
     */
    private TextView heji_jiage;    //所有商品价格合计
    private ImageView dibu_quanxuan;//底部全选
    private TextView sc_guanli;//导航栏右侧管理
    private TextView sc_shanchu;//删除购物车商品
    private TextView jinqian_biaoshi;//人民币符号表示
    private TextView heji_tishi;//合计字
    /**
     * Created in the fetch callback. The selection and quantity callbacks call
     * notifyDataSetChanged on it, so a fetch must have finished before they run.
     */
    private MesAdapter adapter = null;
    /**
     * Rows for MesAdapter. Key qjd_gouwuche is 1 for the single header row (total count under
     * qjd_gouwucheshuliang) and 2 for each store row (name, id, isSelf, product list under
     * qjd_gouwuche_shangpin, store flag under qjd_gouwuche_xuanze).
     */
    private ArrayList<HashMap<String, Object>> data;
    private ArrayList<HashMap<String, Object>> data2;
    /**
     * A new popup is built on every delete tap, and itemsOnClick dismisses it.
     */
    private Tan_shanchuActivity menuWindow; //删除按钮弹出框布局
    private ACache aCache;
    /**
     * Reset to 1 by a pull-to-refresh and raised by 1 by a load-more message in myHandler.
     */
    private int ye = 1;
    /**
     * "1" when the last check found every store row fully selected, otherwise "0". The footer
     * checkbox sends the opposite value to the server.
     */
    private String quanxuan_panduan = "0";//判断底部全选
    /**
     * Switched together with the manage button's text in onClick.
     */
    private String jiemian_zhuangtai = "1";//页面状态  1:可以去结算 0:去删除
    /**
     * String copy of the server's totalSelectedGoodsNumber. While it equals "0", the checkout and
     * delete taps show a toast instead of acting.
     */
    private String xuanzhong_shuliang_zong = "0";      //获取选中的商品数量总和
    //添加一个点击处理事件，用来管理popupwindow弹出的点击事件
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // The popup is dismissed before the switch, so any button closes it, and only the confirm
        // id starts a delete.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.tuichu_queding:
                    // Gathers the cart id of every product whose flag reads "1" across all store
                    // rows, and puts a comma after each one. For example, selected ids 5 and 7
                    // give "5,7,".
                    String id = "";//将要删除的购物车ID
                    for (int i = 0; i < data.size(); i++) {
                        HashMap<String, Object> map_fu = data.get(i);
                        // The header row (value 1) has no product list, so it must be skipped
                        // before the list cast below.
                        if (!"1".equals(map_fu.get("qjd_gouwuche").toString())) {
                            if ("2".equals(map_fu.get("qjd_gouwuche").toString())) {
                                ArrayList<HashMap<String, Object>> data_lingshi = (ArrayList<HashMap<String, Object>>) map_fu.get("qjd_gouwuche_shangpin");
                                for (int j = 0; j < data_lingshi.size(); j++) {
                                    Log.e("cart", "cart-cart-cart222222");
                                    if ("1".equals(data_lingshi.get(j).get("qjd_shangpin_xuanze").toString())) {
                                        id = id + data_lingshi.get(j).get("qjd_gouwuche_id").toString()+",";
                                    }
                                }

                            }
                        }
                    }
                    Log.e("cart", "onClick: 删除=="+id);
                    // The delete request runs even when no id was gathered. A successful reply
                    // leads to a full refetch.
                    init_shanchu(id);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before init, because init looks up every view in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_shopping_cart);
        init();
    }

    //初始化布局
    private void init() {
        // The cache gets the application context, so it is not tied to this activity's lifetime.
        aCache = ACache.get(getApplicationContext());
        //获取控件对象
        tijiao_tiaozhuan = (TextView) findViewById(R.id.gouwuche_tijiananniu);
        fanhui_anniu = (ImageView) findViewById(R.id.qjd_xiangqing_gouwuche_fanhui);
        list = (CustomListView) findViewById(R.id.list_qjd_gouwuche_main);
        // Created empty here. The onStart fetch fills it later, after its reply arrives.
        data = new ArrayList<>();
        data2 = new ArrayList<>();
        heji_jiage = (TextView) findViewById(R.id.suoyou_jiagehe);
        dibu_quanxuan = (ImageView) findViewById(R.id.qjd_gouwuche_dibuxuanze);
        sc_guanli = (TextView) findViewById(R.id.guanli_anniu);
        sc_shanchu = (TextView) findViewById(R.id.gouwuche_shanchu);
        jinqian_biaoshi = (TextView) findViewById(R.id.hehe);
        heji_tishi = (TextView) findViewById(R.id.dingren_heji_tishi_gouwuche);

        //设置监听事件
        fanhui_anniu.setOnClickListener(this);
        // This activity is the single click listener for the five footer and header controls, and
        // onClick tells them apart by comparing references.
        tijiao_tiaozhuan.setOnClickListener(this);
        dibu_quanxuan.setOnClickListener(this);
        sc_guanli.setOnClickListener(this);
        sc_shanchu.setOnClickListener(this);


    }

    //重写onStart方法，当从确认订单页面返回，那么久刷新请求网络数据。
    @Override
    public void onStart() {
        // Fetches the cart every time the activity becomes visible, including after it is first
        // created. The rows appear only when the asynchronous reply reaches the callback.
        huoqu_guanzhu();
        super.onStart();

    }

    @Override
    public void onClick(View v) {
        // Compares against the cached view fields, so any view not stored in one of them falls
        // through every branch.
        if (v == fanhui_anniu) {
            finish();
        } else if (v == tijiao_tiaozhuan) {
            //跳转订单页面

            if ("0".equals(xuanzhong_shuliang_zong)) {
                ToastUtil.show(getApplicationContext(), "请选择要购买的商品");
            } else {
                // Reached only when the last reply reported a selected count other than "0". Two
                // cache flags are written before The_orderActivity starts.
                aCache.put("shangpin_gouwuche", "1");
                aCache.put("dingdan_dizhi", "0");
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), The_orderActivity.class);
                startActivity(intent);
            }


        } else if (v == dibu_quanxuan) {
            // Asks the server to flip every product to the opposite of the footer state: "0"
            // selects all and "1" clears all. The footer icon changes only after the reply
            // confirms.
            if ("0".equals(quanxuan_panduan)) {
                huoqu_xiugai_xuanze_quanbu(1);
            } else if ("1".equals(quanxuan_panduan)) {
                huoqu_xiugai_xuanze_quanbu(0);
            }
        } else if (v == sc_guanli) {
            // The button's own text serves as the mode state. Entering delete mode shows the
            // delete button and hides checkout, the total and its labels, and the other branch
            // reverses each visibility.
            if ("管理".equals(sc_guanli.getText().toString())) {
                jiemian_zhuangtai = "0";
                sc_guanli.setText("完成");
                sc_shanchu.setVisibility(View.VISIBLE);
                tijiao_tiaozhuan.setVisibility(View.GONE);
                heji_jiage.setVisibility(View.GONE);
                jinqian_biaoshi.setVisibility(View.GONE);
                heji_tishi.setVisibility(View.GONE);
            } else if ("完成".equals(sc_guanli.getText().toString())) {
                jiemian_zhuangtai = "1";
                sc_guanli.setText("管理");
                sc_shanchu.setVisibility(View.GONE);
                tijiao_tiaozhuan.setVisibility(View.VISIBLE);
                heji_jiage.setVisibility(View.VISIBLE);
                jinqian_biaoshi.setVisibility(View.VISIBLE);
                heji_tishi.setVisibility(View.VISIBLE);
            }

        } else if (v == sc_shanchu) {
            // Uses the same "0" guard as checkout. Otherwise it only opens the confirmation popup,
            // and the delete itself is sent from itemsOnClick.
            if ("0".equals(xuanzhong_shuliang_zong)) {
                ToastUtil.show(getApplicationContext(), "请选择删除商品");
            } else {
                updatehead_shanchu();
            }

        }
    }

    /**
     * Message codes that loadData posts to myHandler after its delay.
     */
    private static final int LOAD_DATA_FINISH = 10;//上拉加载
    private static final int REFRESH_DATA_FINISH = 11;//下拉刷新


    //岭界面请求网络
    public void huoqu_guanzhu() {
        // A null result from isOpenNetWork is treated as no network, and only a toast is shown.
        // Otherwise one cart-list request is sent with the stored session.
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "FlagshipCart.getShopCartList");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            OkHttp okHttp = new OkHttp<qjd_gouwuche_list_vo>();
            okHttp.okgohttp(this, params, KeyConstants.str_common_url, qjd_gouwuche_list_vo.class, "旗舰店购物车");
            okHttp.callBack(new Cc<qjd_gouwuche_list_vo>() {
                @Override
                public void CallBack(qjd_gouwuche_list_vo tClass) {


                    // An empty store list zeroes the footer, clears data and attaches a fresh
                    // adapter. The list then shows no rows at all, not even the header.
                    if (tClass.getData().getList().size() == 0) {
                        heji_jiage.setText("0.00");
                        tijiao_tiaozhuan.setText("结算（0）");
                        sc_shanchu.setText("删除（0）");
                        xuanzhong_shuliang_zong = "0";
                        data.clear();
                        adapter = new MesAdapter();
                        WZjianT();
                        list.setAdapter(adapter);
                    } else {
                        // The footer totals come straight from the server's total block, not from
                        // summing the product rows.
                        heji_jiage.setText(tClass.getData().getTotal().getTotalSelectedMoney().toString());
                        tijiao_tiaozhuan.setText("结算（" + tClass.getData().getTotal().getTotalSelectedGoodsNumber() + "）");
                        sc_shanchu.setText("删除（" + tClass.getData().getTotal().getTotalSelectedGoodsNumber() + "）");
                        xuanzhong_shuliang_zong = tClass.getData().getTotal().getTotalSelectedGoodsNumber();
                        data.clear();
                        // The header row always goes first, so store rows start at index 1 in
                        // data.
                        HashMap<String, Object> map_shuliang = new HashMap<>();
                        map_shuliang.put("qjd_gouwuche", 1);
                        map_shuliang.put("qjd_gouwucheshuliang", tClass.getData().getTotal().getTotalGoodsNumber());
                        data.add(map_shuliang);
                        int xuanzhong_dianpu = 0;
                        for (int i = 0; i < tClass.getData().getList().size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("qjd_gouwuche", 2);
                            map.put("qjd_mingzi", tClass.getData().getList().get(i).getInfo().getFlagshipName());
                            map.put("qjd_id", tClass.getData().getList().get(i).getInfo().getFlagshipId());
                            map.put("isSelf", tClass.getData().getList().get(i).getInfo().getIsSelf());
                            ArrayList<HashMap<String, Object>> data_shangpin = new ArrayList<>();
                            for (int sp = 0; sp < tClass.getData().getList().get(i).getList().size(); sp++) {
                                HashMap<String, Object> map_shangpin = new HashMap<>();
                                map_shangpin.put("qjd_gouwuche_id", tClass.getData().getList().get(i).getList().get(sp).getId());
                                map_shangpin.put("qjd_shangpin_id", tClass.getData().getList().get(i).getList().get(sp).getGoodsId());
                                map_shangpin.put("qjd_shangpin_xuanze", tClass.getData().getList().get(i).getList().get(sp).getSelected());
                                map_shangpin.put("qjd_shangpin_tu", tClass.getData().getList().get(i).getList().get(sp).getThumb());
                                map_shangpin.put("qjd_shangpin_biaoti", tClass.getData().getList().get(i).getList().get(sp).getGoodsName());
                                map_shangpin.put("qjd_shangpin_guike", tClass.getData().getList().get(i).getList().get(sp).getSpec());
                                // A null spec id is stored as "". Later toString calls on it then
                                // cannot throw, and huoqu_xiugai_gouwuche leaves specId out for
                                // "".
                                if (tClass.getData().getList().get(i).getList().get(sp).getSpecId() == null) {
                                    map_shangpin.put("qjd_shangpin_guike_id", "");
                                } else {
                                    map_shangpin.put("qjd_shangpin_guike_id", tClass.getData().getList().get(i).getList().get(sp).getSpecId());
                                }
                                map_shangpin.put("qjd_shangpin_jiage", tClass.getData().getList().get(i).getList().get(sp).getGoodsPrice());
                                // The quantity is stored as received. The plus and minus handlers
                                // cast it with (int), so it has to be an Integer at runtime.
                                map_shangpin.put("qjd_shangpin_shuliang", tClass.getData().getList().get(i).getList().get(sp).getNumber());
                                map_shangpin.put("qjd_sjangpin_danwei", tClass.getData().getList().get(i).getList().get(sp).getUnit());
                                data_shangpin.add(map_shangpin);
                            }
                            // Derives the store flag from its products. Each selected product sets
                            // it to 1, and the first product with 0 sets it to 0 and stops the
                            // scan. Flags 1,1,0 give 0, and 1,1,1 give 1.
                            for (int j = 0; j < data_shangpin.size(); j++) {
                                int tt = (int) data_shangpin.get(j).get("qjd_shangpin_xuanze");
                                if (tt == 1) {
                                    xuanzhong_dianpu = 1;
                                } else if (tt == 0) {
                                    xuanzhong_dianpu = 0;
                                    break;
                                }

                            }


                            // The product list is stored in the row map itself, so later in-place
                            // edits to these maps are seen by the grid adapters.
                            map.put("qjd_gouwuche_shangpin", data_shangpin);
                            map.put("qjd_gouwuche_xuanze", xuanzhong_dianpu);
                            data.add(map);
                        }
                        //初始化底部全选的点击状态
                        init_dibuxuanze();
                        // The button text doubles as the mode flag. In browse mode ("管理"), or
                        // with no adapter yet, a new adapter and refresh listener are attached. In delete mode ("完成") the
                        // existing adapter is only notified, so the list stays in place while
                        // items are being picked.
                        if ("管理".equals(sc_guanli.getText().toString()) || adapter == null) {
                            adapter = new MesAdapter();
                            // The pull-to-refresh listener is set again each time a new adapter is
                            // attached.
                            WZjianT();
                            list.setAdapter(adapter);
                        } else if ("完成".equals(sc_guanli.getText().toString())) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                }
            });

        } else {
            // Without a network, data and the views keep whatever they held before.
            ToastUtil.show(getApplicationContext(), "无网络");

        }


    }

    //修改购物车商品数量（商品ID,数量,店铺ID,规格ID,购物车ID）
    public void huoqu_xiugai_gouwuche(String goodsid, int shuliang, String shop_id, String guige_id, String qjd_gouwuche_id) {
        // Sends one cart line's new quantity. The reply carries that line's quantity and the
        // cart-wide totals, and both are patched into data in place instead of fetching the cart
        // again.
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "FlagshipCart.cartAdd");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId", goodsid);
            params.put("totalShow", "1");
            // specId is sent only when non-empty, which matches the "" the fetch stores for a
            // missing spec id.
            if (!"".equals(guige_id)) {
                params.put("specId", guige_id);
            }

            // -1 sends number 1 without a type. Any other value sends that number with type 1. The
            // plus and minus buttons in GridViewAdapter pass the target quantity itself.
            if (shuliang == -1) {
                params.put("number", "1");
            } else {
                params.put("number", shuliang + "");
                params.put("type", "1");


            }
            OkHttp okHttp = new OkHttp<String>();
            okHttp.okgohttpObject(getApplicationContext(), params, KeyConstants.str_common_url, "旗舰店_修改购物车数量");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    try {
                        Log.e("cart", "旗舰店_修改购物车数量==" + result);
                        // A malformed reply or a missing key throws JSONException, which is caught
                        // and printed, so the screen stays as it was.
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        String data_shuju = obj.getString("data");

                        Log.e("cart", "run: code=" + code);
                        // Any code other than "0" only shows a toast, and data and the footer keep
                        // their old values.
                        if ("0".equals(code)) {
                            // At least one integer digit and exactly two decimals. For example,
                            // "12.5" is shown as "12.50" and "3" as "3.00".
                            DecimalFormat df = new DecimalFormat("######0.00");
                            JSONObject shuju = new JSONObject(data_shuju);
                            // This local hides the method parameter, so the quantity written back
                            // into the row is the server's value, not the one requested.
                            int shuliang = shuju.getInt("number");//该商品有多少数量
                            String xuanzhong_shuliang = shuju.getString("totalSelectedGoodsNumber");//被选中商品的总数量（有可能多少家店铺的商品组合起来）
                            String xuanzhong_jiage = shuju.getString("totalSelectedMoney");//被选中商品所需要的总价格（有可能多少家店铺的商品总价格组合起来）
                            double jiage_zong_do = Double.parseDouble(xuanzhong_jiage);
                            String zong_shuliang = shuju.getString("totalGoodsNumber");//该用户下的总数量
                            //赋值进行局部刷新
                            //赋值选中商品数量和总价
                            tijiao_tiaozhuan.setText("结算（" + xuanzhong_shuliang + "）");
                            sc_shanchu.setText("删除（" + xuanzhong_shuliang + "）");
                            xuanzhong_shuliang_zong = xuanzhong_shuliang;
                            heji_jiage.setText(df.format(jiage_zong_do));
                            //对每个商品进行赋值
                            for (int i = 0; i < data.size(); i++) {
                                HashMap<String, Object> map_fu = data.get(i);
                                if ("1".equals(map_fu.get("qjd_gouwuche").toString())) {
                                    //总商品数量
                                    map_fu.put("qjd_gouwucheshuliang", zong_shuliang);
                                } else if ("2".equals(map_fu.get("qjd_gouwuche").toString())) {
                                    // The list is the same object the grid adapter holds, so the
                                    // put below changes what that adapter shows.
                                    ArrayList<HashMap<String, Object>> data_shangpin = (ArrayList<HashMap<String, Object>>) map_fu.get("qjd_gouwuche_shangpin");
                                    for (int j = 0; j < data_shangpin.size(); j++) {
                                        HashMap<String, Object> shangpin_neibu = data_shangpin.get(j);
                                        // Only the item with this cart id gets the new quantity.
                                        // The header row gets the new overall total. The selected
                                        // count is set above from the server reply.
                                        if (qjd_gouwuche_id.equals(shangpin_neibu.get("qjd_gouwuche_id").toString())) {
                                            shangpin_neibu.put("qjd_shangpin_shuliang", shuliang);
                                            data_shangpin.set(j, shangpin_neibu);
                                        }
                                    }
                                    //重新给data_shangpin赋值
                                    map_fu.put("qjd_gouwuche_shangpin", data_shangpin);
                                    data.set(i, map_fu);
                                }

                            }
                            // A single notify redraws the store rows, and the store and footer
                            // flags are left alone because a quantity change does not alter
                            // selection.
                            adapter.notifyDataSetChanged();

                        } else {
                            // A failed code leaves the quantity unchanged, so the next tap on plus
                            // or minus starts from the same value again.
                            ToastUtil.show(getApplicationContext(), "服务器累了，稍后再来喽");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // The raw reply is returned to the callback interface. The state changes above
                    // have already been made.
                    return result;
                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }

    }


    //修改购物车选择状态（购物车ID,1选中 0取消选中）
    public void huoqu_xiugai_xuanze(String cartId, int jueding) {
        // Sets one cart line's selected flag on the server. On success it mirrors the flag
        // locally, recomputes that line's store flag, then recomputes the footer state.
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "FlagshipCart.cartSelected");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            // cartId holds a single id here, while the store and select-all variants send
            // comma-joined lists to the same method name.
            params.put("cartId", cartId);
            params.put("type", jueding + "");
            OkHttp okHttp = new OkHttp<String>();
            okHttp.okgohttpObject(getApplicationContext(), params, KeyConstants.str_common_url, "旗舰店_选中修改状态");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    try {
                        Log.e("cart", "旗舰店_选中修改状态 re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("cart", "run: code=" + code);
                        if ("0".equals(code)) {
                            Log.e("cart", "cart-cart-cart");
                            String data_shuju = obj.getString("data");
                            JSONObject shuju_xianshi = new JSONObject(data_shuju);
                            // The footer count and money are taken from the reply. The price is
                            // shown as the server sent it, without DecimalFormat.
                            String shuliang = shuju_xianshi.getString("totalSelectedGoodsNumber");
                            tijiao_tiaozhuan.setText("结算（" + shuliang + "）");
                            String jiage_zong_do = shuju_xianshi.getString("totalSelectedMoney");
                            heji_jiage.setText(jiage_zong_do);
                            sc_shanchu.setText("删除（" + shuliang + "）");
                            xuanzhong_shuliang_zong = shuliang;


                            // Searches every store row for the cart id, so the store does not need
                            // to be known in advance.
                            for (int i = 0; i < data.size(); i++) {
                                HashMap<String, Object> map_fu = data.get(i);
                                if (!"1".equals(map_fu.get("qjd_gouwuche").toString())) {
                                    if ("2".equals(map_fu.get("qjd_gouwuche").toString())) {
                                        ArrayList<HashMap<String, Object>> data_shangpin = (ArrayList<HashMap<String, Object>>) map_fu.get("qjd_gouwuche_shangpin");
                                        for (int j = 0; j < data_shangpin.size(); j++) {
                                            HashMap<String, Object> shangpin_neibu = data_shangpin.get(j);
                                            if (cartId.equals(shangpin_neibu.get("qjd_gouwuche_id").toString())) {
                                                shangpin_neibu.put("qjd_shangpin_xuanze", jueding);
                                                data_shangpin.set(j, shangpin_neibu);
                                                //重新比较店铺的选中状态
                                                if (jueding == 0) {
                                                    map_fu.put("qjd_gouwuche_xuanze", 0);
                                                } else if (jueding == 1) {
                                                    int xuanzhong_dianpu = 0;
                                                    for (int je = 0; je < data_shangpin.size(); je++) {
                                                        if ("1".equals(data_shangpin.get(je).get("qjd_shangpin_xuanze").toString())) {
                                                            xuanzhong_dianpu = 1;
                                                        } else {
                                                            if ("0".equals(data_shangpin.get(je).get("qjd_shangpin_xuanze").toString())) {
                                                                xuanzhong_dianpu = 0;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    map_fu.put("qjd_gouwuche_xuanze", xuanzhong_dianpu);
                                                }
                                            }
                                        }
                                        //重新给data_shangpin赋值
                                        map_fu.put("qjd_gouwuche_shangpin", data_shangpin);
                                        data.set(i, map_fu);
                                    }
                                }
                            }
                            // notifyDataSetChanged comes first so the rows show the new flags.
                            // init_dibuxuanze then derives the footer icon from the updated store
                            // flags.
                            adapter.notifyDataSetChanged();
                            init_dibuxuanze();
                        } else {
                            // On a failed code the product's local flag keeps its old value, so a
                            // second tap sends the same request again.
                            ToastUtil.show(getApplicationContext(), "服务器累了，稍后再来喽");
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


    //修改该店铺的商品选中状态（店铺ID,1选中 0取消选中）
    public void huoqu_xiugai_xuanze_dianpu(String shopId, int jueding) {
        // Joins every cart id of the matching store row with commas and no trailing comma. For
        // example, ids 4 and 9 give "4,9", so one request changes the whole store.
        String cartId = "";//保存购物车ID
        for (int i = 0; i < data.size(); i++) {
            HashMap<String, Object> map_fu = data.get(i);
            if ("2".equals(map_fu.get("qjd_gouwuche").toString()) && shopId.equals(map_fu.get("qjd_id").toString())) {
                ArrayList<HashMap<String, Object>> data_lingshi = (ArrayList<HashMap<String, Object>>) map_fu.get("qjd_gouwuche_shangpin");
                for (int j = 0; j < data_lingshi.size(); j++) {
                    HashMap<String, Object> xiugai = data_lingshi.get(j);
                    // The last product gets no comma after its id, and every earlier one does.
                    if (j == data_lingshi.size() - 1) {
                        cartId = cartId + xiugai.get("qjd_gouwuche_id").toString();
                    } else {
                        cartId = cartId + xiugai.get("qjd_gouwuche_id").toString() + ",";
                    }
                }

            }
        }

        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        // The network check comes after the ids are built, so the id scan runs even when no
        // request goes out.
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "FlagshipCart.cartSelected");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("cartId", cartId);
            params.put("type", jueding + "");
            OkHttp okHttp = new OkHttp<String>();
            okHttp.okgohttpObject(getApplicationContext(), params, KeyConstants.str_common_url, "旗舰店_选中修改状态--商店");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    try {
                        Log.e("cart", "旗舰店_选中修改状态 re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("cart", "run: code=" + code);
                        if ("0".equals(code)) {
                            Log.e("cart", "cart-cart-cart");
                            String data_shuju = obj.getString("data");
                            JSONObject shuju_xianshi = new JSONObject(data_shuju);
                            String shuliang = shuju_xianshi.getString("totalSelectedGoodsNumber");
                            tijiao_tiaozhuan.setText("结算（" + shuliang + "）");
                            String jiage_zong_do = shuju_xianshi.getString("totalSelectedMoney");
                            heji_jiage.setText(jiage_zong_do);
                            sc_shanchu.setText("删除（" + shuliang + "）");
                            // As in the other selection callbacks, the footer figures come from
                            // the server totals, not from counting local flags.
                            xuanzhong_shuliang_zong = shuliang;
                            //修改该店商品选择状态
                            for (int i = 0; i < data.size(); i++) {
                                HashMap<String, Object> map_fu = data.get(i);
                                if (!"1".equals(map_fu.get("qjd_gouwuche").toString())) {
                                    if ("2".equals(map_fu.get("qjd_gouwuche").toString())) {
                                        // Only the store whose id matches shopId is changed, and
                                        // all other rows keep their flags.
                                        if (shopId.equals(map_fu.get("qjd_id").toString())) {
                                            //修改该店铺状态
                                            map_fu.put("qjd_gouwuche_xuanze", jueding);
                                            // Every product of the store takes the flag that was
                                            // sent. The maps are edited in place, so the set and
                                            // put calls store the same objects back.
                                            ArrayList<HashMap<String, Object>> data_lingshi = (ArrayList<HashMap<String, Object>>) map_fu.get("qjd_gouwuche_shangpin");
                                            for (int j = 0; j < data_lingshi.size(); j++) {
                                                Log.e("cart", "cart-cart-cart222222");
                                                HashMap<String, Object> xiugai = data_lingshi.get(j);
                                                xiugai.put("qjd_shangpin_xuanze", jueding);
                                                data_lingshi.set(j, xiugai);
                                            }
                                            //重新给data_shangpin赋值
                                            map_fu.put("qjd_gouwuche_shangpin", data_lingshi);
                                        }
                                    }
                                }
                            }
                            // The adapter is redrawn first, then the footer flag is recomputed
                            // from the store flags that were just set.
                            adapter.notifyDataSetChanged();
                            init_dibuxuanze();


                        } else {
                            // A failed code leaves the store and product flags as they were.
                            ToastUtil.show(getApplicationContext(), "服务器累了，稍后再来喽");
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
     * 修改全部购物车商品的选择状态
     *
     * @param jueding 1选中 0取消选中
     */
    public void huoqu_xiugai_xuanze_quanbu(int jueding) {
        // Collects the cart ids of every product in every store row for one select-all or
        // clear-all request.
        String cartId = "";//保存购物车ID
        for (int i = 0; i < data.size(); i++) {
            HashMap<String, Object> map_fu = data.get(i);
            if ("2".equals(map_fu.get("qjd_gouwuche").toString())) {
                Log.e("cart", "huoqu_xiugai_xuanze_quanbu:循环 " + i);
                ArrayList<HashMap<String, Object>> data_lingshi = (ArrayList<HashMap<String, Object>>) map_fu.get("qjd_gouwuche_shangpin");
                for (int j = 0; j < data_lingshi.size(); j++) {
                    HashMap<String, Object> xiugai = data_lingshi.get(j);
                    // The comma is left off only for the last product of the last row in data. For
                    // example, two stores holding ids 1,2 and 3 give "1,2,3".
                    if (i == data.size() - 1 && j == data_lingshi.size() - 1) {
                        cartId = cartId + xiugai.get("qjd_gouwuche_id").toString();
                    } else {
                        cartId = cartId + xiugai.get("qjd_gouwuche_id").toString() + ",";
                    }
                }
            }
        }
        // An empty id string means no store row has products, so no request is sent.
        if ("".equals(cartId)) {
            ToastUtil.show(getApplicationContext(), "暂无选择商品");
        } else {
            Log.e("cart", "购物车id=" + cartId);
            String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
            if (ff != null) {
                Map<String, String> params = new HashMap<>();
                params.put("method", "FlagshipCart.cartSelected");
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
                params.put("cartId", cartId);
                params.put("type", jueding + "");
                OkHttp okHttp = new OkHttp<String>();
                okHttp.okgohttpObject(getApplicationContext(), params, KeyConstants.str_common_url, "旗舰店底部_选中修改状态--商店");
                okHttp.callBackObject(new CcObject<String>() {
                    @Override
                    public String CallBackObject(String result) {
                        try {
                            Log.e("cart", "旗舰店底部_选中修改状态 re==" + result);
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("code");
                            Log.e("cart", "run: code=" + code);
                            if ("0".equals(code)) {
                                Log.e("cart", "cart-cart-cart");
                                String data_shuju = obj.getString("data");
                                JSONObject shuju_xianshi = new JSONObject(data_shuju);
                                // The footer icon and quanxuan_panduan follow the value that was
                                // sent instead of calling init_dibuxuanze. The store flags below
                                // are set to the same value anyway.
                                if (jueding == 1) {
                                    //表示全选
                                    quanxuan_panduan = "1";
                                    dibu_quanxuan.setBackgroundResource(R.mipmap.qjd_gouwuche_tuer);
                                } else if (jueding == 0) {
                                    //表示取消全选
                                    quanxuan_panduan = "0";
                                    dibu_quanxuan.setBackgroundResource(R.mipmap.qjd_gouwuche_tuyi);
                                }
                                String shuliang = shuju_xianshi.getString("totalSelectedGoodsNumber");
                                tijiao_tiaozhuan.setText("结算（" + shuliang + "）");
                                String jiage_zong_do = shuju_xianshi.getString("totalSelectedMoney");
                                heji_jiage.setText(jiage_zong_do);
                                sc_shanchu.setText("删除（" + shuliang + "）");
                                xuanzhong_shuliang_zong = shuliang;
                                //修改所有店铺商品选择状态
                                for (int i = 0; i < data.size(); i++) {
                                    HashMap<String, Object> map_fu = data.get(i);
                                    if (!"1".equals(map_fu.get("qjd_gouwuche").toString())) {
                                        if ("2".equals(map_fu.get("qjd_gouwuche").toString())) {
                                            //修改该店铺状态
                                            map_fu.put("qjd_gouwuche_xuanze", jueding);
                                            ArrayList<HashMap<String, Object>> data_lingshi = (ArrayList<HashMap<String, Object>>) map_fu.get("qjd_gouwuche_shangpin");
                                            for (int j = 0; j < data_lingshi.size(); j++) {
                                                Log.e("cart", "cart-cart-cart222222");
                                                HashMap<String, Object> xiugai = data_lingshi.get(j);
                                                xiugai.put("qjd_shangpin_xuanze", jueding);
                                                data_lingshi.set(j, xiugai);
                                            }
                                            //重新给data_shangpin赋值
                                            map_fu.put("qjd_gouwuche_shangpin", data_lingshi);
                                        }
                                    }
                                }
                                // Only the list is redrawn here, because the footer state was
                                // already set above.
                                adapter.notifyDataSetChanged();


                            } else {
                                ToastUtil.show(getApplicationContext(), "服务器累了，稍后再来喽");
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

    //判断当前展示的购物车数据是不是已经被全选上了。
    private void init_dibuxuanze() {
        // Uses the same rule as the per-store flag. A store flag of 1 sets 1, and the first store
        // flag of 0 sets 0 and stops the scan. Store flags 1,0,1 stop at the second and give 0.
        // With no store rows it stays 0, so the footer shows as not selected.
        int xuanzhong_dianpu = 0;
        for (int i = 0; i < data.size(); i++) {
            HashMap<String, Object> map_fu = data.get(i);
            if (!"1".equals(map_fu.get("qjd_gouwuche").toString())) {
                if ("2".equals(map_fu.get("qjd_gouwuche").toString())) {
                    if ("1".equals(map_fu.get("qjd_gouwuche_xuanze").toString())) {
                        xuanzhong_dianpu = 1;
                    } else {
                        if ("0".equals(map_fu.get("qjd_gouwuche_xuanze").toString())) {
                            xuanzhong_dianpu = 0;
                            break;
                        }
                    }
                }
            }
        }
        // The icon and quanxuan_panduan are always updated together, and the footer click handler
        // reads quanxuan_panduan to decide which way to flip.
        if (xuanzhong_dianpu == 1) {
            //表示全选
            quanxuan_panduan = "1";
            dibu_quanxuan.setBackgroundResource(R.mipmap.qjd_gouwuche_tuer);
        } else if (xuanzhong_dianpu == 0) {
            //表示取消全选
            quanxuan_panduan = "0";
            dibu_quanxuan.setBackgroundResource(R.mipmap.qjd_gouwuche_tuyi);
        }
    }


    //删除编辑弹出框
    private void updatehead_shanchu() {
        // A new popup is built on each call and anchored at the bottom centre of the root layout.
        // Its buttons go to itemsOnClick.
        menuWindow = new Tan_shanchuActivity(getApplicationContext(), itemsOnClick);
        menuWindow.showAtLocation((View) this.findViewById(R.id.qjd_gouwuchejiemian),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    //删除购物车id(多个逗号隔开)
    private void init_shanchu(String id) {
        // Deletes the cart lines named in the comma-separated id string, then fetches the cart
        // again on success.
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "FlagshipCart.cartDel");
            params.put("cartIds", id);
            // The session is added only when a stored user message exists. Otherwise the request
            // goes out with just the method and ids.
            if (HawkUtil.getInstance().getUserMessage() != null) {
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
                Log.e("cart", "-ss-");
            }
            OkHttp okHttp = new OkHttp<String>();
            okHttp.okgohttpObject(getApplicationContext(), params, KeyConstants.str_common_url, "旗舰店-购物车删除");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    try {
                        Log.e("cart", "旗舰店购物车删除==" + result);
                        JSONObject obj = new JSONObject(result);

                        String code = obj.getString("code");
                        // On code "0" the whole cart is fetched again rather than patched, which
                        // resets the footer totals and rows. Other codes leave the screen as it
                        // was.
                        if ("0".equals(code)) {
                            Log.e("cart", "购物车删除=");
                            //重新请求刷新购物车
                            huoqu_guanzhu();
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
     * Registers the pull-to-refresh listener on the list, and every pull starts loadData with type
     * 0.
     */
    private void WZjianT() {
        // 设置下拉刷新监听
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);// 刷新数据
            }
        });

    }


    /**
     * Starts a new thread that sleeps 2000 ms, then posts a message. Type 0 posts
     * REFRESH_DATA_FINISH, type 1 posts LOAD_DATA_FINISH, and any other type posts nothing.
     */
    public void loadData(final int type) {
        // 模拟请求网络得到数据
        new Thread() {
            public void run() {
                switch (type) {
                    default:
                        try {
                            // If the sleep is interrupted, the trace is printed and the message is
                            // still posted.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (type == 0) {
                            // Posting to myHandler moves the follow-up work onto the main thread,
                            // where the list and views may be touched.
                            myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                        } else if (type == 1) {
                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                        }
                        break;
                }
            }

            ;

        }.start();
    }

    // Android主线程
    private Handler myHandler = new Handler() {
        // Messages run on the main thread, because a no-argument Handler binds to the looper of
        // the thread that creates it, and the activity is built there.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Ends the load-more indicator, raises ye by one and fetches the cart again.
                    list.onLoadMoreComplete();
                    ye = ye + 1;
                    //刷新数据
                    huoqu_guanzhu();
                    break;
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Ends the pull-to-refresh indicator, puts ye back to 1 and fetches the cart
                    // again, so the rows shown come from the new reply.
                    list.onRefreshComplete();
                    ye = 1;
                    //刷新数据
                    huoqu_guanzhu();
                    break;

                default:
                    break;
            }
        }

    };


    /**
     * Draws data rows by their qjd_gouwuche value. A new view is inflated on every call instead of
     * reusing convertView, so header and store layouts cannot get mixed between row types.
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
        public View getView(int position, View convertView, ViewGroup arg2) {
            final HashMap<String, Object> map = data.get(position);
            // The cast needs the row type to be an Integer. A type other than 1 or 2 returns the
            // convertView passed in.
            int tt = (int) map.get("qjd_gouwuche");
            if (tt == 1) {
                convertView = getLayoutInflater().inflate(R.layout.qjd_gouwuche_yi, null);

                //显示购物车商品数量
                TextView shangpin_shuliang = (TextView) convertView.findViewById(R.id.qjd_gouwuche_shuliangxianshi);
                // The header count is shown through toString, so it accepts both the fetched value
                // and the string the quantity callback writes.
                shangpin_shuliang.setText("共" + map.get("qjd_gouwucheshuliang").toString() + "件商品");


            } else if (tt == 2) {
                convertView = getLayoutInflater().inflate(R.layout.qjd_gouwuche_er, null);

                ImageView quanxuan = (ImageView) convertView.findViewById(R.id.qjd_gouwuche_shangjia_quanxuan);
                // The flag is captured when the row is bound. Every change ends in
                // notifyDataSetChanged, which binds the row again with the new flag before the
                // next tap.
                final int xz = (int) map.get("qjd_gouwuche_xuanze");
                if (xz == 1) {
                    quanxuan.setBackgroundResource(R.mipmap.qjd_gouwuche_tuer);
                } else if (xz == 0) {
                    quanxuan.setBackgroundResource(R.mipmap.qjd_gouwuche_tuyi);
                }
                quanxuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the opposite of the store's current flag for all of its products.
                        if (xz == 1) {
                            //选中状态，那么就取消该店铺选中的商品
                            huoqu_xiugai_xuanze_dianpu(map.get("qjd_id").toString(), 0);

                        } else if (xz == 0) {
                            //未选中，那么就选中该店铺未选中的商品
                            huoqu_xiugai_xuanze_dianpu(map.get("qjd_id").toString(), 1);
                        }
                    }
                });


                TextView mingzi = (TextView) convertView.findViewById(R.id.xq_biaoti);
                mingzi.setText(map.get("qjd_mingzi").toString());

                TextView qjd_gouwuche_biaoti = (TextView) convertView.findViewById(R.id.qjd_gouwuche_biaoti);
                // isSelf "0" shows this label, and "1" and "2" hide it. Any other value keeps the
                // layout's default visibility.
                if ("0".equals(map.get("isSelf").toString())) {
                    qjd_gouwuche_biaoti.setVisibility(View.VISIBLE);
                } else if ("1".equals(map.get("isSelf").toString())) {
                    qjd_gouwuche_biaoti.setVisibility(View.GONE);
                } else if ("2".equals(map.get("isSelf").toString())) {
                    qjd_gouwuche_biaoti.setVisibility(View.GONE);
                }
                //进店
                TextView jindian = (TextView) convertView.findViewById(R.id.jindian_biaoshi);
                jindian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the store's isSelf and id as strings to Public_jump.init_qbt,
                        // along with this activity.
                        Public_jump.init_qbt(map.get("isSelf").toString(), The_shopping_cartActivity.this, map.get("qjd_id").toString());
                    }
                });
                GridView gridView = (GridView) convertView.findViewById(R.id.listview_item_gouwuche_xinxi);
                // This is the same list object held in data, not a copy, so edits made by the
                // request callbacks show up on the next bind.
                ArrayList<HashMap<String, Object>> arrayListForEveryGridView = (ArrayList<HashMap<String, Object>>) map.get("qjd_gouwuche_shangpin");

                //获取各个gridView的数据后，调用适配器设置适配器
                GridViewAdapter gridViewAdapter = new GridViewAdapter(getApplicationContext(), arrayListForEveryGridView, position, "");
                gridView.setAdapter(gridViewAdapter);
            }

            return convertView;
        }
    }


    /**
     * Binds one store's product maps. Its checkbox, plus and minus buttons call the activity's
     * selection and quantity requests, and all local changes come from those replies.
     */
    public class GridViewAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<HashMap<String, Object>> mList;
        private int shuzhi;
        private String shop_id;//店铺ID

        public GridViewAdapter(Context mContext, ArrayList<HashMap<String, Object>> mList, int shuzhi, String shop_id) {
            this.mContext = mContext;
            this.mList = mList;
            this.shuzhi = shuzhi;
            this.shop_id = shop_id;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows and getItem returns null, but getView still reads mList
            // directly.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The map is the one stored in data, so whatever the callbacks last wrote into it is
            // what gets shown here.
            final HashMap<String, Object> map = mList.get(position);

            // A new view is inflated on each call, with no view reuse.
            View view = LayoutInflater.from(mContext).inflate(R.layout.qjd_gouwuche_shangpinxianshi, null, false);

            ImageView xuanzhong = (ImageView) view.findViewById(R.id.qjd_gouwuche_shangjia_xuanze);
            // The flag captured here decides which request the click sends, just as in the store
            // checkbox.
            final int xz = (int) map.get("qjd_shangpin_xuanze");
            if (xz == 1) {
                xuanzhong.setBackgroundResource(R.mipmap.qjd_gouwuche_tuer);
            } else if (xz == 0) {
                xuanzhong.setBackgroundResource(R.mipmap.qjd_gouwuche_tuyi);
            }

            xuanzhong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of this product's flag for its cart id alone.
                    if (xz == 1) {
                        //选中状态，那么就取消该商品选中状态
                        huoqu_xiugai_xuanze(map.get("qjd_gouwuche_id").toString(), 0);

                    } else if (xz == 0) {
                        //未选中状态，那么就选中该商品
                        huoqu_xiugai_xuanze(map.get("qjd_gouwuche_id").toString(), 1);
                    }
                }
            });

            ImageView shangpin_touxiang = (ImageView) view.findViewById(R.id.qjd_gouwucheshangpin_shangpin_touxiang);
            // Loads the product image with left-side rounded corners of radius 30 and margin 0.
            Glide.with(getApplicationContext())
                    .load(map.get("qjd_shangpin_tu").toString())
                    .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 30, 0, RoundedCornersTransformation.CornerType.LEFT))  //设置 圆角弧度
                    .into(shangpin_touxiang);
            TextView shangpin_biaoti = (TextView) view.findViewById(R.id.qjd_gouwucheshangpin_shangpin_biaoti_yi);
            shangpin_biaoti.setText(map.get("qjd_shangpin_biaoti").toString());
            TextView shangpin_guige = (TextView) view.findViewById(R.id.gouwuche_guige);
            shangpin_guige.setText(map.get("qjd_shangpin_guike").toString());
            TextView shangpin_jiage = (TextView) view.findViewById(R.id.jiage_er);
            shangpin_jiage.setText(map.get("qjd_shangpin_jiage").toString());
            TextView danwei = (TextView) view.findViewById(R.id.jiage_san);
            // The unit is shown after a slash, next to the price.
            danwei.setText("/" + map.get("qjd_sjangpin_danwei").toString());

            TextView shangpin_shuliang = (TextView) view.findViewById(R.id.gouwuche_ia_gouwu_shu);
            // The number shown is the last one the server confirmed. It changes only when a
            // quantity reply patches the map.
            shangpin_shuliang.setText(map.get("qjd_shangpin_shuliang").toString());

            ImageView shangpin_jia = (ImageView) view.findViewById(R.id.gouwuche_id_gouwu_jia);
            shangpin_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //加一
                    int shuliang = (int) map.get("qjd_shangpin_shuliang");
                    // The value after the increment is sent as the new absolute quantity, and the
                    // map changes only after the reply. For example, a line at 3 sends number 4.
                    shuliang++;

                    // Logs the goods id, target quantity, shop id, spec id and cart id that are
                    // about to be sent.
                    Log.e("cart", "onClick: " + map.get("qjd_shangpin_id").toString() + "--" + shuliang + shop_id + "--" + map.get("qjd_shangpin_guike_id").toString() + "--" + map.get("qjd_gouwuche_id").toString());
                    huoqu_xiugai_gouwuche(map.get("qjd_shangpin_id").toString(), shuliang, shop_id, map.get("qjd_shangpin_guike_id").toString(), map.get("qjd_gouwuche_id").toString());

                }
            });


            ImageView shangpin_jian = (ImageView) view.findViewById(R.id.gouwuche_id_gouwu_jian);
            shangpin_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int shuliang = (int) map.get("qjd_shangpin_shuliang");
                    // Nothing is sent below 2, so this button never takes a line under 1, and
                    // removing a line goes through the delete flow. A line at 2 sends 1, and a
                    // line at 1 sends nothing.
                    if (shuliang > 1) {
                        //减一
                        shuliang--;
                        huoqu_xiugai_gouwuche(map.get("qjd_shangpin_id").toString(), shuliang, shop_id, map.get("qjd_shangpin_guike_id").toString(), map.get("qjd_gouwuche_id").toString());
                    }


                }
            });

            // The new view is returned each time, and convertView is never reused.
            return view;
        }


    }
}
