/*
 * Shows a cart screen as one scrolling list of shop rows, each with its cart items, followed by a
 * love-list header row and a love-list goods grid, and keeps that list in step with a remote API.
 * onStart calls initData when a user session exists. Either path then reaches initData_caini, the
 * only place the list adapter is installed. Row data lives in data_fu as one map per row, tagged
 * by its gouwuche_cainixihuan value, and each shop row's items sit in data_zi at the same index.
 * Quantity, selection, deletion and coupon actions each send a request through the OkHttp helper;
 * on code "0" they patch those maps or reload, and values for the screens they open are left in
 * ACache.
 */
package com.example.txjfc.Main_Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Dingdan_MainActivity;
import com.example.txjfc.UI.Shouye.VO.dianpu_youhuijuan_list_vo;
import com.example.txjfc.UI.Shouye.VO.gouwuche_cainixihuan_list_vo;
import com.example.txjfc.UI.Shouye.VO.gouwuche_dp_sp_shiju_list_vo;
import com.example.txjfc.UI.Shouye.tankuang.gouwuche_shanchu.Tan_shanchuActivity;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.UI.utils.Double_String;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a click listener only for the gouwuche_shanchu text in init. Every other control
 * in the class gets its own anonymous listener.
 */
public class gouwuche_Fragment extends Fragment implements View.OnClickListener {
    private TextView gouwuche_shanchu;
    /**
     * Reset to 1 by the refresh-finished message and raised by one by the load-finished message in
     * myHandler.
     */
    private int ye = 1;

    /**
     * Custom list with refresh and load-more callbacks. It shows every row of data_fu through
     * MesAdapter, and WZjianT attaches its refresh listener.
     */
    private CustomListView list;
    /**
     * Item maps per shop: entry i holds the cart entries of the shop row at data_fu index i.
     * initData adds each shop row and its item list together, and before any other kind of row, so
     * shop rows always precede the other row kinds and the indexes line up.
     */
    private ArrayList<ArrayList<HashMap<String, Object>>> data_zi;
    /**
     * One map per list row. The "gouwuche_cainixihuan" value picks the row kind in
     * MesAdapter.getView: "-1" for the row used when there are no cart shops, "0" for a shop with
     * items, "00" for the love-list header, and "1" for the love-list grid, which keeps its items
     * under "cainishuju".
     */
    private ArrayList<HashMap<String, Object>> data_fu;
    /**
     * Scratch fields shared by the load callbacks. A new map or list is assigned before each add,
     * so every stored row still owns its own instance.
     */
    private HashMap<String, Object> hashMap = null;
    private ArrayList<HashMap<String, Object>> arrayListForEveryGridView = null;
    private HashMap<String, Object> tu = null;
    /**
     * Last parsed cart response, reset and refilled on each successful initData.
     */
    private gouwuche_dp_sp_shiju_list_vo shuju;
    /**
     * Love-list item maps. The "1" row stores this same list object under "cainishuju", so
     * clearing it on the next load also empties the list that row refers to.
     */
    private ArrayList<HashMap<String, Object>> data_caini;
    /**
     * Last parsed love-list response, replaced on each successful initData_caini.
     */
    private gouwuche_cainixihuan_list_vo shuju_caini;
    /**
     * Replaced by a new MesAdapter each time the love list loads. The quantity and selection
     * callbacks call notifyDataSetChanged on it, so they depend on initData_caini having succeeded
     * at least once.
     */
    private MesAdapter adapter;
    /**
     * Key-value store used to pass shop ids, goods ids and checkout values to the activities this
     * fragment starts.
     */
    private ACache aCache;
    /**
     * Popup created in updatehead_shanchu. itemsOnClick dismisses it, so that popup must have been
     * shown first.
     */
    private Tan_shanchuActivity menuWindow;

    /**
     * Click handler passed to the Tan_shanchuActivity popup. Any button closes the popup first;
     * only the tuichu_queding id goes on to collect cart ids and delete them.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.tuichu_queding:
                    String id = "";
                    // Rebuilds the id string at click time from the current selection flags. It
                    // walks only shop rows ("0") and their lists in data_zi at the same index.
                    // Each selected cart id is followed by a comma, so selected entries 5 and 9
                    // give "5,9,".
                    for (int i = 0; i < data_fu.size(); i++) {
                        HashMap<String, Object> map_fu = data_fu.get(i);
                        String bijian_shuju_1 = map_fu.get("gouwuche_cainixihuan").toString();
                        if ("0".equals(bijian_shuju_1)) {
                            ArrayList<HashMap<String, Object>> data_lingshi = data_zi.get(i);
                            for (int j = 0; j < data_lingshi.size(); j++) {
                                HashMap<String, Object> xiugai = data_lingshi.get(j);
                                if ("1".equals(xiugai.get("shangpin_xuanzhong").toString())) {
                                    id = id + xiugai.get("shangpin_xuanzhong_id").toString() + ",";
                                }
                            }
                        }
                        //最后把修改的数据保存回去

                        data_fu.set(i, map_fu);
                    }
                    Log.e("lhw", "onClick: 删除==" + id);
                    // The empty case is screened in onClick, which opens this popup only when at
                    // least one selected id exists.
                    init_shanchu(id);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Sends User.delToCart with the joined cart ids, adding the session when a user is stored. On
     * code "0" it calls initData, which reloads the whole cart instead of removing rows locally.
     * Other codes, and responses that fail JSON parsing, leave the list as it was.
     */
    private void init_shanchu(String id) {
        // A null result is treated as no network: the else branch only shows a toast and sends
        // nothing. Every request method in this class follows the same check.
        String networkState = new NetWorkAndGpsUtil(getActivity()).isOpenNetWork();
        if (networkState != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.delToCart");
            params.put("cartId", id);
            if (HawkUtil.getInstance().getUserMessage() != null) {
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
                Log.e("lhw", "-ss-" + HawkUtil.getInstance().getUserMessage().getSession());
            }
            OkHttp<String> okHttp = new OkHttp();
            okHttp.okgohttpObject(getActivity(), params, KeyConstants.str_common_url, "首页-购物车删除");
            okHttp.callBackObject(new CcObject<String>() {
                public String CallBackObject(String result) {
                    try {
                        Log.e("lhw", "购物车删除==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        if ("0".equals(code)) {
                            Log.e("lhw", "购物车删除=");
                            initData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });
        } else {
            ToastUtil.show(getActivity(), "无网络");
        }
    }

    /**
     * Builds a new Tan_shanchuActivity popup on each call, wired to itemsOnClick. It is anchored
     * at the bottom centre of the host activity's view with id shouye_jiemianxiasnhi, so that view
     * must exist in the activity's layout.
     */
    private void updatehead_shanchu() {
        menuWindow = new Tan_shanchuActivity(getContext(), itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation((View) getActivity().findViewById(R.id.shouye_jiemianxiasnhi),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * Runs on every start, so the list is rebuilt from server data each time the fragment comes
     * back. Without a stored user, only a "-1" row is added before the love list loads. With a
     * user, initData fills the shop rows and then chains to the love-list load itself.
     */
    @Override
    public void onStart() {
        // Cleared first, so rows from the previous visit do not stay in front of the rows appended
        // below.
        data_fu.clear();
        if (HawkUtil.getInstance().getUserMessage() == null) {
            tu = new HashMap<>();
            tu.put("gouwuche_cainixihuan", "-1");
            data_fu.add(tu);
            Log.e("lhw", "onStart: 无数据显示   根源" + data_fu.size());
            initData_caini();
        } else {
            initData();
        }
        super.onStart();
    }

    /**
     * Assigned from Location.BOTTOM.ordinal() just before the coupon popup opens.
     */
    private int from = 0;//0、为底部

    /**
     * Single-constant enum, so BOTTOM.ordinal() is 0, and that is the value stored in from.
     */
    public enum Location {
        BOTTOM
    }

    /**
     * On API 21 and above, content is laid out under the status bar and the bar is tinted with
     * colorPrimaryDark. setStatusBarColor exists only from that level, hence the version check.
     * The inflated view is handed to init, so the lists exist before onStart runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        View v = inflater.inflate(R.layout.activity_gouwuche__fragment, container, false);
        init(v);
        return v;
    }

    /**
     * Creates the three row lists and finds the views. This must run before onStart, which clears
     * data_fu; the fragment lifecycle calls onCreateView, and so this method, first.
     */
    private void init(View view) {
        aCache = ACache.get(getActivity());
        list = (CustomListView) view.findViewById(R.id.list_gouwuche_zong);

        data_zi = new ArrayList<>();
        data_fu = new ArrayList<>();
        data_caini = new ArrayList<>();

        gouwuche_shanchu = (TextView) view.findViewById(R.id.gouwuche_shanchu);
        gouwuche_shanchu.setOnClickListener(this);
    }

    /**
     * Only the gouwuche_shanchu text reaches here. It gathers selected cart ids the same way
     * itemsOnClick does, but only to decide what to show: an empty string gives a toast, anything
     * else opens the popup, and the ids are gathered again when the popup button is pressed.
     */
    @Override
    public void onClick(View v) {
        if (v == gouwuche_shanchu) {
            String id = "";
            for (int i = 0; i < data_fu.size(); i++) {
                HashMap<String, Object> map_fu = data_fu.get(i);
                String bijian_shuju_1 = map_fu.get("gouwuche_cainixihuan").toString();
                if ("0".equals(bijian_shuju_1)) {
                    ArrayList<HashMap<String, Object>> data_lingshi = data_zi.get(i);
                    for (int j = 0; j < data_lingshi.size(); j++) {
                        HashMap<String, Object> xiugai = data_lingshi.get(j);
                        if ("1".equals(xiugai.get("shangpin_xuanzhong").toString())) {
                            id = id + xiugai.get("shangpin_xuanzhong_id").toString() + ",";

                        }
                    }
                }
                //最后把修改的数据保存回去

                data_fu.set(i, map_fu);
            }

            if ("".equals(id)) {
                ToastUtil.show(getActivity(), "请选择要删除的商品");
            } else {
                updatehead_shanchu();
            }

        }
    }

    /**
     * Requests the cart with User.getCartList and getCoupon "1", plus the session when present. On
     * code "0" it rebuilds data_fu and data_zi from the parsed response, then chains to
     * initData_caini. A non-zero code leaves both lists untouched and stops the chain, so no
     * love-list rows are appended and the adapter is not rebuilt.
     */
    private void initData() {
        String networkState = new NetWorkAndGpsUtil(getActivity()).isOpenNetWork();
        if (networkState != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.getCartList");
            params.put("getCoupon", "1");
            if (HawkUtil.getInstance().getUserMessage() != null) {
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
                Log.e("lhw", "-ss-" + HawkUtil.getInstance().getUserMessage().getSession());
            }
            OkHttp<String> okHttp = new OkHttp();
            okHttp.okgohttpObject(getActivity(), params, KeyConstants.str_common_url, "首页-购物车获取数据");
            okHttp.callBackObject(new CcObject<String>() {
                public String CallBackObject(String result) {
                    try {
                        Log.e("lhw", "购物车数据==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        if ("0".equals(code)) {
                            Log.e("lhw", "购物车数据转变=");
                            Gson gson_er = new Gson();
                            // Both lists are cleared together, so shop row i and item list i stay
                            // paired once the rows are added again.
                            shuju = null;
                            data_fu.clear();
                            data_zi.clear();
                            shuju = gson_er.fromJson(result, gouwuche_dp_sp_shiju_list_vo.class);
                            // An empty data array yields a single "-1" row, which MesAdapter shows
                            // with the gouwuche_cainixihuan_kong layout.
                            if (shuju.getData().size() == 0) {
                                tu = new HashMap<>();
                                tu.put("gouwuche_cainixihuan", "-1");
                                data_fu.add(tu);
                            } else {
                                for (int i = 0; i < shuju.getData().size(); i++) {//父
                                    arrayListForEveryGridView = new ArrayList<>();
                                    // tu becomes this shop's row map. xuanzhong_dianpu stays "0"
                                    // until the selection pass below.
                                    tu = new HashMap<>();
                                    String xuanzhong_dianpu = "0";
                                    String kong_ID = shuju.getData().get(i).getShopInfo().getShopId();
                                    Log.e("lhw", "CallBackObject: " + kong_ID);
                                    // Shops with a null shop id are skipped entirely. Neither a
                                    // row nor an item list is added, which keeps the two lists
                                    // aligned.
                                    if (kong_ID != null) {
                                        // Copies each cart entry into a flat map.
                                        // shangpin_xuanzhong_id holds the cart entry id used by
                                        // the delete and selection requests. shangpin_id holds the
                                        // goods id that response handlers use to find the entry
                                        // again.
                                        for (int j = 0; j < shuju.getData().get(i).getList().size(); j++) {//子
                                            hashMap = new HashMap<>();
                                            hashMap.put("url", shuju.getData().get(i).getList().get(j).getThumb_url());
                                            hashMap.put("shangpin_ming", shuju.getData().get(i).getList().get(j).getGoods_name());
                                            // The price string is "¥" followed by the value
                                            // formatted through Double_String.init_zh.
                                            hashMap.put("shangpin_jine", "¥" + Double_String.init_zh(shuju.getData().get(i).getList().get(j).getGoods_price()));
                                            hashMap.put("shangpin_shuliang", shuju.getData().get(i).getList().get(j).getNumber());
                                            hashMap.put("shangpin_id", shuju.getData().get(i).getList().get(j).getGoods_id());
                                            hashMap.put("shangpin_xuanzhong", shuju.getData().get(i).getList().get(j).getSelected());
                                            hashMap.put("shangpin_xuanzhong_id", shuju.getData().get(i).getList().get(j).getId());
                                            arrayListForEveryGridView.add(hashMap);
                                        }

                                        // The shop flag is "1" only when every item's selected
                                        // value is "1"; the first "0" forces "0" and ends the
                                        // loop. For example, items "1","1","0" give "0", and items
                                        // "1","1" give "1". A shop with no items keeps the
                                        // starting "0".
                                        for (int j = 0; j < shuju.getData().get(i).getList().size(); j++) {//子
                                            //选中商品
                                            String selected_did = shuju.getData().get(i).getList().get(j).getSelected();
                                            if ("1".equals(selected_did)) {
                                                xuanzhong_dianpu = "1";
                                            } else if ("0".equals(selected_did)) {
                                                xuanzhong_dianpu = "0";
                                                break;
                                            }
                                        }
                                        tu.put("gouwu_xuanze", xuanzhong_dianpu);
                                        tu.put("gouwu_mingzi", shuju.getData().get(i).getShopInfo().getShopName());
                                        // Server totals for the selected goods count and selected
                                        // money. Later quantity and selection responses overwrite
                                        // them in place.
                                        tu.put("gouwu_zongliang", shuju.getData().get(i).getTotal().getSelectedGoodsNumber());
                                        tu.put("gouwu_heji", shuju.getData().get(i).getTotal().getSelectedGoodsMoney());
                                        tu.put("gouwu_qisong", shuju.getData().get(i).getShopInfo().getPostPrice());
                                        tu.put("gouwu_ziti", shuju.getData().get(i).getShopInfo().getIsZt());
                                        // Stored via toString so that MesAdapter can compare it
                                        // with "0" and "1".
                                        tu.put("gouwu_youhuijuan", shuju.getData().get(i).getShopInfo().getIsHavCoupon().toString());
                                        tu.put("gouwu_id", shuju.getData().get(i).getShopInfo().getShopId());
                                        tu.put("gouwuche_cainixihuan", "0");
                                        tu.put("gouwuche_shifouxiuxi", shuju.getData().get(i).getShopInfo().getIs_run());//0为休息
                                        // 起送判断
                                        String qi_ = shuju.getData().get(i).getShopInfo().getPostPrice();
                                        double qisong_ = Double.parseDouble(qi_);
                                        double zongjia_ = shuju.getData().get(i).getTotal().getSelectedGoodsMoney();
                                        Log.e("lhw", "凑单-是否显示: 起送=" + qisong_ + "总价格=--" + zongjia_);
                                        if (zongjia_ < qisong_) {
                                            tu.put("gouwu_coudan", "1");
                                        } else {
                                            tu.put("gouwu_coudan", "0");
                                        }
                                        // The row and its item list are appended as a pair.
                                        data_fu.add(tu);
                                        data_zi.add(arrayListForEveryGridView);
                                    }
                                }

                            }
                            // Called after every successful cart load, even an empty one, because
                            // that request is what installs the adapter.
                            initData_caini();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });
        } else {
            ToastUtil.show(getActivity(), "无网络");
        }
    }

    /**
     * Fetches the love list with Goods.getLoveList and a fixed cityId. It appends two rows after
     * whatever data_fu already holds: a "00" header and a "1" row that carries the item list. It
     * then creates a new MesAdapter, attaches the refresh listener and sets the adapter, so the
     * list shows new data only once this request returns code "0".
     */
    private void initData_caini() {
        String networkState = new NetWorkAndGpsUtil(getActivity()).isOpenNetWork();
        if (networkState != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "Goods.getLoveList");
            params.put("cityId", "283");
            OkHttp<String> okHttp = new OkHttp();
            okHttp.okgohttpObject(getActivity(), params, KeyConstants.str_common_url, "首页-猜你喜欢");
            okHttp.callBackObject(new CcObject<String>() {
                public String CallBackObject(String result) {
                    try {
                        Log.e("lhw", "猜你喜欢==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        if ("0".equals(code)) {
                            Log.e("lhw", "购物车数据转变=");
                            Gson gson_er = new Gson();
                            shuju_caini = null;
                            data_caini.clear();
                            shuju_caini = gson_er.fromJson(result, gouwuche_cainixihuan_list_vo.class);

                            tu = new HashMap<>();
                            // The header row goes in first and the grid row second, so the header
                            // sits directly above the goods in the list.
                            tu.put("gouwuche_cainixihuan", "00");
                            data_fu.add(tu);
                            HashMap<String, Object> dibu = new HashMap<>();
                            // Each love-list entry becomes a map with its goods id, image, name, a
                            // price formatted like cart prices, and a monthly-sale label built
                            // around getMonthSale.
                            for (int j = 0; j < shuju_caini.getData().size(); j++) {//子
                                dibu = new HashMap<>();
                                dibu.put("shangpin_id", shuju_caini.getData().get(j).getId());
                                dibu.put("url_caini", shuju_caini.getData().get(j).getThumb());
                                dibu.put("shangpin_ming_caini", shuju_caini.getData().get(j).getName());
                                dibu.put("shangpin_jine_caini", "¥" + Double_String.init_zh(shuju_caini.getData().get(j).getPrice()));
                                dibu.put("shangpin_shuliang_caini", "月售" + shuju_caini.getData().get(j).getMonthSale() + "笔");
                                data_caini.add(dibu);
                            }
                            tu = new HashMap<>();
                            tu.put("gouwuche_cainixihuan", "1");
                            tu.put("cainishuju", data_caini);
                            data_fu.add(tu);
                            // A new adapter replaces the old one instead of notifying it, so each
                            // load rebuilds every visible row.
                            adapter = new MesAdapter();
                            WZjianT();
                            list.setAdapter(adapter);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });
        } else {
            ToastUtil.show(getActivity(), "无网络");
        }
    }

    /**
     * Sets a cart entry's quantity with User.addToCart. A quantity of -1 sends number "1" with no
     * type; any other value sends that number with type "1". The session is read without a null
     * check, so a user must be stored. The shop_id parameter shadows the fragment field of the
     * same name.
     */
    public void huoqu_xiugai_gouwuche(final String goodsid, int shuliang, final String shop_id) {
        String networkState = new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        if (networkState != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.addToCart");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId", goodsid);
            params.put("totalShow", "1");

            if (shuliang == -1) {
                params.put("number", "1");
            } else {
                params.put("number", "" + shuliang);
                params.put("type", "1");
            }

            OkHttp<String> okHttp = new OkHttp();
            okHttp.okgohttpObject(getContext(), params, KeyConstants.str_common_url, "修改购物车数量");
            okHttp.callBackObject(new CcObject<String>() {
                public String CallBackObject(String result) {
                    try {
                        Log.e("lhw", "修改购物车数量 re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        String data = obj.getString("data");
                        Log.e("lhw", "run: code=" + code);
                        if ("0".equals(code)) {
                            // data.total is read as JSON text and parsed again to reach
                            // shopTotalSelectedMoney and shopTotalSelectedGoodsNumber.
                            String total = new JSONObject(data).getString("total");
                            JSONObject shuju_xianshi = new JSONObject(total);
                            for (int i = 0; i < data_fu.size(); i++) {
                                HashMap<String, Object> map_fu = data_fu.get(i);
                                String bijian_shuju_1 = map_fu.get("gouwuche_cainixihuan").toString();
                                if ("0".equals(bijian_shuju_1)) {
                                    String id = map_fu.get("gouwu_id").toString();
                                    // Only the shop row whose gouwu_id equals the passed shop id
                                    // gets the new totals. Within it, only entries whose goods id
                                    // equals goodsid get the new quantity.
                                    if (shop_id.equals(id)) {
                                        map_fu.put("gouwu_heji", shuju_xianshi.getString("shopTotalSelectedMoney"));
                                        map_fu.put("gouwu_zongliang", shuju_xianshi.getString("shopTotalSelectedGoodsNumber"));

                                        ArrayList<HashMap<String, Object>> data_lingshi = data_zi.get(i);
                                        for (int j = 0; j < data_lingshi.size(); j++) {
                                            HashMap<String, Object> xiugai = data_lingshi.get(j);
                                            String bijian_shuju_2 = xiugai.get("shangpin_id").toString();
                                            if (goodsid.equals(bijian_shuju_2)) {
                                                // Stores the int quantity, which the plus and minus
                                                // buttons read back later with an (int) cast.
                                                xiugai.put("shangpin_shuliang", shuliang);
                                                //最后把修改的小数据保存回去
                                                data_lingshi.set(j, xiugai);
                                                data_zi.set(i, data_lingshi);
                                            }
                                        }

                                    }

                                }
                                //最后把修改的数据保存回去

                                data_fu.set(i, map_fu);
                            }
                            // Refreshes every row. getView rebuilds each shop grid from data_zi,
                            // so the new quantity and totals show.
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });
        } else {
            ToastUtil.show(getContext(), "无网络");
        }
    }

    /**
     * Adapter over data_fu. getView inflates a fresh layout for each row according to its kind.
     * For shop rows it also wires the shop-level controls and a GridViewAdapter over that shop's
     * entry in data_zi.
     */
    public class MesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // data_fu is created in init, so the null guard only matters before onCreateView has
            // run.
            return data_fu == null ? 0 : data_fu.size();
        }

        @Override
        public Object getItem(int position) {
            return data_fu == null ? null : data_fu.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The row kind picks the layout. A kind other than the four handled here returns the
            // convertView that was passed in.
            final HashMap<String, Object> map = data_fu.get(position);
            String bijian_shuju_1 = map.get("gouwuche_cainixihuan").toString();
            if ("-1".equals(bijian_shuju_1)) {
                convertView = getLayoutInflater().inflate(R.layout.gouwuche_cainixihuan_kong, null);
            } else if ("0".equals(bijian_shuju_1)) {
                convertView = getLayoutInflater().inflate(R.layout.gouwuche_liebiao_yi, null);
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.gouwuche_liebiao_yi, null);
                }

                TextView gongsiming = (TextView) convertView.findViewById(R.id.dianpu_ming);
                gongsiming.setText(map.get("gouwu_mingzi").toString());
                // Leaves the shop id in ACache under dianpu_id, then starts Dianpu_MainActivity.
                gongsiming.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        aCache.put("dianpu_id", map.get("gouwu_id").toString());
                        Intent intent = new Intent();//创建Intent对象
                        intent.setClass(getContext(), Dianpu_MainActivity.class);
                        startActivity(intent);
                    }
                });
                //  选中
                ImageView xuanzhong_dianpu = (ImageView) convertView.findViewById(R.id.dianpu_xuanze);
                String xuanze_panduan = map.get("gouwu_xuanze").toString();
                if ("0".equals(xuanze_panduan)) {
                    xuanzhong_dianpu.setBackgroundResource(R.mipmap.ssdk_oks_classic_check_default);
                } else if ("1".equals(xuanze_panduan)) {
                    xuanzhong_dianpu.setBackgroundResource(R.mipmap.gouwuche_xuanzhong);
                }

                // Reads the flag at click time from the row map, so it reflects updates that
                // responses made after the row was drawn. "0" asks the two-argument
                // huoqu_xiugai_xuanze to set every item of the shop to "1", and "1" asks it to set
                // them to "0".
                xuanzhong_dianpu.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        String strJinzhi = map.get("gouwu_xuanze").toString();
                        if ("0".equals(strJinzhi)) {
                            huoqu_xiugai_xuanze(map.get("gouwu_id").toString(), "1");
                        } else if ("1".equals(strJinzhi)) {
                            huoqu_xiugai_xuanze(map.get("gouwu_id").toString(), "0");
                        }
                    }
                });
                // 金额
                TextView dianpu_jine = (TextView) convertView.findViewById(R.id.dianpu_jine);
                // Zero totals, written either "0" or "0.0", are shown as ¥0.00 directly. Other
                // values go through Double_String.init_zh.
                String jine_yi = map.get("gouwu_heji").toString();
                if ("0.0".equals(jine_yi) || "0".equals(jine_yi)) {
                    dianpu_jine.setText("¥0.00");
                } else {
                    dianpu_jine.setText("¥" + Double_String.init_zh(map.get("gouwu_heji").toString()));
                }
                TextView gouwuche_list_qisong = (TextView) convertView.findViewById(R.id.gouwuche_list_qisong);
                // A post price of zero shows fixed text. Any other value is shown formatted inside
                // the "满…起送" text.
                if (Double.parseDouble(map.get("gouwu_qisong").toString()) == 0) {
                    gouwuche_list_qisong.setText("免起送价");
                } else {
                    gouwuche_list_qisong.setText("满" + Double_String.init_zh(map.get("gouwu_qisong").toString()) + "起送");
                }

                TextView gouwuche_list_coudan = (TextView) convertView.findViewById(R.id.gouwuche_list_coudan);
                // The gouwuche_list_coudan text and its arrow are always shown or hidden together.
                ImageView jiantou_coudan = (ImageView) convertView.findViewById(R.id.dianpu_coudan);

                final TextView zongliang = (TextView) convertView.findViewById(R.id.dianpu_jiesuan);
                final String shuliangzhi = map.get("gouwu_zongliang").toString();// 数量
                final String jiage_zong = map.get("gouwu_heji").toString();
                double jiage_zong_do = Double.parseDouble(jiage_zong);
                String jiage_qisong = map.get("gouwu_qisong").toString();
                // 控制下面是否显示凑单
                int finalManzi_ = 0;
                if (Double.parseDouble(jiage_qisong) <= jiage_zong_do) {
                    finalManzi_ = 1;
                }

                // A gouwuche_shifouxiuxi value of "1" makes zongliang active, labelled with the
                // selected count. A value of "0" gives it the bukedianji background and no click
                // listener. With no items selected, the coudan text opens the shop and zongliang
                // only shows a toast.
                if ("1".equals(map.get("gouwuche_shifouxiuxi").toString())) {
                    zongliang.setText("结算（" + map.get("gouwu_zongliang").toString() + "）");
                    zongliang.setTextColor(Color.parseColor("#ffffff"));
                    zongliang.setBackgroundResource(R.drawable.gouwuche_jiesuan);

                    if ("0".equals(shuliangzhi)) {
                        gouwuche_list_coudan.setVisibility(View.VISIBLE);
                        jiantou_coudan.setVisibility(View.VISIBLE);
                        gouwuche_list_coudan.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                aCache.put("dianpu_id", map.get("gouwu_id").toString());
                                Intent intent = new Intent();//创建Intent对象
                                intent.setClass(getContext(), Dianpu_MainActivity.class);
                                startActivity(intent);
                            }
                        });

                        zongliang.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                ToastUtil.show(getContext(), "请选择购买商品");
                            }
                        });
                    } else {
                        // With items selected, the coudan text appears only below the post price
                        // and is hidden once the post price is reached.
                        if (finalManzi_ == 0) {
                            gouwuche_list_coudan.setVisibility(View.VISIBLE);
                            jiantou_coudan.setVisibility(View.VISIBLE);
                            gouwuche_list_coudan.setOnClickListener(new OnClickListener() {
                                public void onClick(View v) {
                                    aCache.put("dianpu_id", map.get("gouwu_id").toString());
                                    Intent intent = new Intent();//创建Intent对象
                                    intent.setClass(getContext(), Dianpu_MainActivity.class);
                                    startActivity(intent);//启动intent
                                }
                            });

                        } else if (finalManzi_ == 1) {
                            gouwuche_list_coudan.setVisibility(View.GONE);
                            jiantou_coudan.setVisibility(View.GONE);
                        }
                        // Copied to a final local so the click listener can capture it.
                        final int finalManzi_1 = finalManzi_;
                        zongliang.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                Log.e("lhw", "是否支持自取提前判断" + map.get("gouwu_ziti").toString());
                                // A selected count of "0", or a total below the post price, only
                                // shows a toast. Otherwise gouwu_ziti goes to isZt, dingdan_dizhi
                                // is set to an empty string, and the shop id goes to dianpu_id in
                                // ACache before Dingdan_MainActivity starts.
                                if ("0".equals(shuliangzhi)) {
                                    ToastUtil.show(getContext(), "请选择购买商品");
                                } else if (finalManzi_1 == 1) {
                                    aCache.put("isZt", map.get("gouwu_ziti").toString());// 自提
                                    // 地址
                                    aCache.put("dingdan_dizhi", "");
                                    aCache.put("dianpu_id", map.get("gouwu_id").toString());
                                    Intent intent = new Intent();//创建Intent对象
                                    intent.setClass(getContext(), Dingdan_MainActivity.class);
                                    startActivity(intent);//启动intent

                                } else if (finalManzi_1 == 0) {
                                    ToastUtil.show(getContext(), "不满起送价，去凑单");
                                }

                            }
                        });
                    }
                } else if ("0".equals(map.get("gouwuche_shifouxiuxi").toString())) {
                    zongliang.setText("休息中");
                    zongliang.setTextColor(Color.parseColor("#f8f8f8"));
                    zongliang.setBackgroundResource(R.drawable.gouwuche_jiesuan_bukedianji);
                }

                TextView dianopu_lingjuan = (TextView) convertView.findViewById(R.id.dianopu_lingjuan);
                // The dianopu_lingjuan text is visible for "1" and hidden for "0".
                if ("0".equals(map.get("gouwu_youhuijuan").toString())) {
                    dianopu_lingjuan.setVisibility(View.GONE);
                } else if ("1".equals(map.get("gouwu_youhuijuan").toString())) {
                    dianopu_lingjuan.setVisibility(View.VISIBLE);
                }

                dianopu_lingjuan.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Writes the fragment-level shop_id that init_youhuijuan sends, so the
                        // coupon request is tied to the shop whose text was last tapped.
                        shop_id = map.get("gouwu_id").toString();
                        init_youhuijuan();
                    }
                });

                GridView gridView = (GridView) convertView.findViewById(R.id.listview_item_gridview);

                // Uses the data_zi list at this row's position. That relies on shop rows preceding
                // every other row kind in data_fu.
                ArrayList<HashMap<String, Object>> arrayListForEveryGridView = data_zi.get(position);

                // The grid receives the shop id, so its item controls can send it with quantity
                // and selection requests.
                GridViewAdapter gridViewAdapter = new GridViewAdapter(getContext(), arrayListForEveryGridView, position, map.get("gouwu_id").toString());
                gridView.setAdapter(gridViewAdapter);
            } else if ("00".equals(bijian_shuju_1)) {
                convertView = getLayoutInflater().inflate(R.layout.gouwuche__cainixihuan_biaoti, null);
            } else if ("1".equals(bijian_shuju_1)) {
                convertView = getLayoutInflater().inflate(R.layout.gouwuche_cainixihuan_yi, null);
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.gouwuche_cainixihuan_yi, null);
                }
                // The "1" row carries its items itself instead of using data_zi.
                ArrayList<HashMap<String, Object>> data_shuju = (ArrayList) map.get("cainishuju");

                GridView gridView = (GridView) convertView.findViewById(R.id.listview_item_gridview_caini);

                ArrayList<HashMap<String, Object>> arrayListForEveryGridView = data_shuju;

                GridViewAdapter_caini gridViewAdapter = new GridViewAdapter_caini(getContext(), arrayListForEveryGridView, position);
                gridView.setAdapter(gridViewAdapter);
            }
            return convertView;
        }

    }

    /**
     * Sets one cart entry's selection with User.selectedCart, sending the cart id, the shop id and
     * the new flag as type; a user must be stored. On code "0", the row for shopid takes the
     * totals from data, and the entry whose goods id equals goodsid takes the new flag. The shop
     * flag is then recomputed before the adapter refreshes.
     */
    public void huoqu_xiugai_xuanze(final String cartId, final String jueding, final String shopid, final String goodsid) {
        String networkState = new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        if (networkState != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.selectedCart");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("cartId", cartId);
            params.put("shopId", shopid);
            params.put("type", jueding);
            OkHttp<String> okHttp = new OkHttp();
            okHttp.okgohttpObject(getContext(), params, KeyConstants.str_common_url, "选中修改状态");
            okHttp.callBackObject(new CcObject<String>() {
                public String CallBackObject(String result) {
                    try {
                        Log.e("lhw", "选中修改状态 re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("lhw", "run: code=" + code);
                        if ("0".equals(code)) {
                            Log.e("lhw", "lhw-lhw-lhw");
                            String data = obj.getString("data");

                            // Unlike the quantity response, these totals sit directly in data
                            // rather than under total.
                            JSONObject shuju_xianshi = new JSONObject(data);
                            for (int i = 0; i < data_fu.size(); i++) {
                                HashMap<String, Object> map_fu = data_fu.get(i);
                                String bijian_shuju_1 = map_fu.get("gouwuche_cainixihuan").toString();
                                if ("0".equals(bijian_shuju_1)) {
                                    Log.e("lhw", "lhw-lhw-lhw111111");
                                    String id = map_fu.get("gouwu_id").toString();
                                    if (shopid.equals(id)) {
                                        map_fu.put("gouwu_heji", shuju_xianshi.getString("shopTotalSelectedMoney"));
                                        map_fu.put("gouwu_zongliang", shuju_xianshi.getString("shopTotalSelectedGoodsNumber"));

                                        ArrayList<HashMap<String, Object>> data_lingshi = data_zi.get(i);
                                        for (int j = 0; j < data_lingshi.size(); j++) {
                                            Log.e("lhw", "lhw-lhw-lhw222222");
                                            HashMap<String, Object> xiugai = data_lingshi.get(j);
                                            String bijian_shuju_2 = xiugai.get("shangpin_id").toString();// 商品ID
                                            if (goodsid.equals(bijian_shuju_2)) {
                                                xiugai.put("shangpin_xuanzhong", jueding);
                                                //最后把修改的小数据保存回去
                                                data_lingshi.set(j, xiugai);
                                                data_zi.set(i, data_lingshi);
                                            }
                                        }

                                        // Clearing one item always clears the shop flag. Setting
                                        // one recomputes the all-"1" rule: items "1","0" with the
                                        // second now set become "1","1", so the shop becomes "1".
                                        if ("0".equals(jueding)) {
                                            map_fu.put("gouwu_xuanze", "0");
                                        } else if ("1".equals(jueding)) {
                                            String xuanzhong_dianpu = "0";
                                            for (int j = 0; j < data_lingshi.size(); j++) {
                                                String selected_did = data_lingshi.get(j).get("shangpin_xuanzhong").toString();
                                                if ("1".equals(selected_did)) {
                                                    xuanzhong_dianpu = "1";
                                                } else if ("0".equals(selected_did)) {
                                                    xuanzhong_dianpu = "0";
                                                    break;
                                                }
                                            }
                                            //店铺选中的判断
                                            map_fu.put("gouwu_xuanze", xuanzhong_dianpu);
                                        }
                                    }

                                }
                                //最后把修改的数据保存回去

                                data_fu.set(i, map_fu);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });
        } else {
            ToastUtil.show(getContext(), "无网络");
        }
    }

    /**
     * Sets or clears every item of one shop. The cart ids of all that shop's entries are joined
     * with commas and no trailing comma, so entries 5, 9 and 12 give "5,9,12"; an unknown shop
     * leaves the string empty. On code "0", the shop flag and every item flag in that shop are set
     * to jueding and the totals are replaced.
     */
    public void huoqu_xiugai_xuanze(final String shopId, final String jueding) {
        String cartId = "";
        for (int i = 0; i < data_fu.size(); i++) {
            HashMap<String, Object> map_fu = data_fu.get(i);
            String bijian_shuju_1 = map_fu.get("gouwuche_cainixihuan").toString();
            if ("0".equals(bijian_shuju_1)) {
                Log.e("lhw", "lhw-lhw-lhw111111");
                String id = map_fu.get("gouwu_id").toString();
                if (shopId.equals(id)) {
                    ArrayList<HashMap<String, Object>> data_lingshi = data_zi.get(i);
                    for (int j = 0; j < data_lingshi.size(); j++) {
                        HashMap<String, Object> xiugai = data_lingshi.get(j);
                        String bijian_shuju_2 = xiugai.get("shangpin_xuanzhong_id").toString();

                        // Only the last id gets no separator. The delete string, by contrast, ends
                        // every id with a comma.
                        if (j == data_lingshi.size() - 1) {
                            cartId = cartId + bijian_shuju_2;
                        } else {
                            cartId = cartId + bijian_shuju_2 + ",";
                        }
                    }
                }

            }
        }
        String networkState = new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        if (networkState != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.selectedCart");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("cartId", cartId);
            params.put("type", jueding);// 1:选中商品
            params.put("shopId", shopId);
            OkHttp<String> okHttp = new OkHttp();
            okHttp.okgohttpObject(getContext(), params, KeyConstants.str_common_url, "选中修改状态--商店");
            okHttp.callBackObject(new CcObject<String>() {
                public String CallBackObject(String result) {
                    try {
                        Log.e("lhw", "选中修改状态 re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("lhw", "run: code=" + code);
                        if ("0".equals(code)) {
                            Log.e("lhw", "lhw-lhw-lhw");
                            String data = obj.getString("data");

                            JSONObject shuju_xianshi = new JSONObject(data);
                            for (int i = 0; i < data_fu.size(); i++) {
                                HashMap<String, Object> map_fu = data_fu.get(i);
                                String bijian_shuju_1 = map_fu.get("gouwuche_cainixihuan").toString();
                                if ("0".equals(bijian_shuju_1)) {
                                    Log.e("lhw", "lhw-lhw-lhw111111");
                                    String id = map_fu.get("gouwu_id").toString();
                                    if (shopId.equals(id)) {
                                        map_fu.put("gouwu_heji", shuju_xianshi.getString("shopTotalSelectedMoney"));
                                        map_fu.put("gouwu_zongliang", shuju_xianshi.getString("shopTotalSelectedGoodsNumber"));
                                        // The shop flag is taken straight from jueding, because
                                        // every item in the shop now shares that value.
                                        map_fu.put("gouwu_xuanze", jueding);

                                        ArrayList<HashMap<String, Object>> data_lingshi = data_zi.get(i);
                                        for (int j = 0; j < data_lingshi.size(); j++) {
                                            Log.e("lhw", "lhw-lhw-lhw222222");
                                            HashMap<String, Object> xiugai = data_lingshi.get(j);
                                            xiugai.put("shangpin_xuanzhong", jueding);
                                            //最后把修改的小数据保存回去
                                            data_lingshi.set(j, xiugai);
                                            data_zi.set(i, data_lingshi);
                                        }

                                    }

                                }
                                //最后把修改的数据保存回去

                                data_fu.set(i, map_fu);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });
        } else {
            ToastUtil.show(getContext(), "无网络");
        }
    }

    /**
     * Shop whose coupons the popup lists. The dianopu_lingjuan listener in MesAdapter sets it, and
     * init_youhuijuan reads it.
     */
    private String shop_id = "";

    /**
     * Loads the coupons of shop_id with User.shopCouponList, adding the session when a user is
     * stored. It uses the typed okgohttp_ and callBack pair, so the callback receives a parsed
     * dianpu_youhuijuan_list_vo rather than a raw string. It then rebuilds data_youhui and opens
     * the popup.
     */
    private void init_youhuijuan() {
        String networkState = new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        if (networkState != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.shopCouponList");
            params.put("shopId", shop_id);
            if (HawkUtil.getInstance().getUserMessage() != null) {
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            }

            OkHttp<dianpu_youhuijuan_list_vo> okHttp = new OkHttp();
            okHttp.okgohttp_(getContext(), params, KeyConstants.str_common_url, dianpu_youhuijuan_list_vo.class, "店铺优惠劵");
            okHttp.callBack(new Cc<dianpu_youhuijuan_list_vo>() {
                public void CallBack(dianpu_youhuijuan_list_vo tClass) {
                    // A new list replaces the old one on each call, so the adapter built
                    // afterwards in initPopupWindow sees only this shop's coupons.
                    data_youhui = new ArrayList<>();
                    data_youhui.clear();
                    for (int i = 0; i < tClass.getData().size(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        // The validity text is the start text and end text joined with "--".
                        map.put("youhui_shijian", tClass.getData().get(i).getStart_time_text() + "--" + tClass.getData().get(i).getEnd_time_text());
                        map.put("youhui_mingzi", tClass.getData().get(i).getName());
                        map.put("youhui_huodong", tClass.getData().get(i).getType_text());
                        map.put("youhui_manjian", tClass.getData().get(i).getUse_min_money());
                        map.put("youhui_jine", tClass.getData().get(i).getMoney());
                        map.put("youhui_shiyong", tClass.getData().get(i).getIsHav());
                        map.put("youhui_id", tClass.getData().get(i).getId());
                        data_youhui.add(map);
                    }
                    from = Location.BOTTOM.ordinal();
                    initPopupWindow();
                }
            });
        } else {
            ToastUtil.show(getContext(), "无网络");
        }

    }

    /**
     * Popup currently or last shown. It is kept so that a later load can close it before opening a
     * new one.
     */
    private PopupWindow popupWindow;
    private ArrayList<HashMap<String, Object>> data_youhui;
    private MyAdapter_youhuijuan adapter_youhuijuan;

    /**
     * Builds a new popup from shangpin_youhuijuan_list that is focusable and half the screen
     * height tall. It is shown at the bottom of the fragment's root view, and the activity window
     * is dimmed to 0.5. The dismiss listener restores full opacity, so closing through
     * dj_youhui_guanbi or an outside touch both undo the dimming.
     */
    protected void initPopupWindow() {
        // Dismissing the old popup runs its own dismiss listener, which resets the alpha before
        // the new popup dims the window again.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View popupWindowView = getLayoutInflater().inflate(R.layout.shangpin_youhuijuan_list, null);
        Button guanbi = (Button) popupWindowView.findViewById(R.id.dj_youhui_guanbi);
        guanbi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The height is half of heightPixels, so 1920 px gives 960 px. The final true makes the
        // popup focusable.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2, true);


        //点击空白区域PopupWindow会消失的代码
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(dw);   //设置弹出窗体的背景
        // getView() is the fragment's root view, so this must run while the fragment still has a
        // view.
        View parent = getView();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());

        popupWindowView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves touches to the normal handling of the popup's child
                // views.
                return false;
            }
        });

        ListView listView = (ListView) popupWindowView.findViewById(R.id.listView);

        // A new adapter is created each time, reading the data_youhui list filled just before.
        adapter_youhuijuan = new MyAdapter_youhuijuan();
        listView.setAdapter(adapter_youhuijuan);
        //为item设置点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    /**
     * 设置屏幕背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just the fragment: 0.5 while the
        // coupon popup is open and 1.0 when it closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * popupWindow消失的监听，在消失时将屏幕变亮
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {


        @Override
        public void onDismiss() {
            // Restores full opacity no matter what closed the popup.
            backgroundAlpha(1.0f);
        }

    }

    /**
     * Coupon row adapter over data_youhui. Unlike the cart adapters, it reuses convertView when
     * one is passed in.
     */
    class MyAdapter_youhuijuan extends BaseAdapter {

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
        public View getView(int position, View convertView, ViewGroup arg2) {
            final HashMap<String, Object> map = data_youhui.get(position);
            if (convertView == null) {//获取条目的view
                convertView = getLayoutInflater().inflate(R.layout.list_shangpin_youhuijuan_list, null);
            }

            TextView mignzi = (TextView) convertView.findViewById(R.id.youhuijuan_list_jiage);
            mignzi.setText(map.get("youhui_mingzi").toString());

            TextView juan = (TextView) convertView.findViewById(R.id.youhuijuan_liat_huodongjia);
            juan.setText(map.get("youhui_huodong").toString());

            TextView keyong = (TextView) convertView.findViewById(R.id.youhuijuan_liat_manjiage);
            // The spend threshold and the amount are formatted with Double_String.init_zh_wu, not
            // the init_zh used for cart prices.
            keyong.setText("满" + Double_String.init_zh_wu(map.get("youhui_manjian").toString()) + "可用");

            TextView youhui_shijian = (TextView) convertView.findViewById(R.id.youhuijuan_liat_shijian);
            youhui_shijian.setText("有效期：" + map.get("youhui_shijian").toString());

            TextView edu = (TextView) convertView.findViewById(R.id.keyong_jine_yi);
            edu.setText(Double_String.init_zh_wu(map.get("youhui_jine").toString()));

            TextView lingqu_shiyong = (TextView) convertView.findViewById(R.id.youhui_lingqu_shiyong_anniu);
            String fangfa = map.get("youhui_shiyong").toString();
            // A youhui_shiyong value of "0" gives a claim button, which calls huoqu_lingqu only
            // when a user is stored. A value of "1" only changes the label text.
            if ("0".equals(fangfa)) {
                lingqu_shiyong.setText("立即领取");
                lingqu_shiyong.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (HawkUtil.getInstance().getUserMessage() != null) {
                            huoqu_lingqu(map.get("youhui_id").toString());
                        }
                    }
                });
            } else if ("1".equals(fangfa)) {
                lingqu_shiyong.setText("已领取");
            }


            return convertView;
        }
    }

    // 点击领取
    public void huoqu_lingqu(String id) {
        // Claims a coupon with User.receiveCoupon, reading the session directly, so a user must be
        // stored. On code "0" it calls init_youhuijuan again, which reloads the list and reopens
        // the popup with the status from the server.
        String networkState = new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        if (networkState != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.receiveCoupon");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("couponId", id);
            OkHttp<String> okHttp = new OkHttp();
            okHttp.okgohttpObject(getActivity(), params, KeyConstants.str_common_url, "领取优惠劵");
            okHttp.callBackObject(new CcObject<String>() {
                public String CallBackObject(String result) {
                    Log.e("lhw", "CallBackObject: re==" + result);
                    try {
                        Log.e("lhw", "CallBackObject: re==" + result);
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Log.e("lhw", "run: code=" + code);
                        if ("0".equals(code)) {
                            Log.e("lhw", "run: 领取成功");
                            init_youhuijuan();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });
        } else {
            ToastUtil.show(getContext(), "无网络");
        }
    }

    /**
     * Grid of one shop's cart entries. It holds the data_zi list by reference, so the patches made
     * by response handlers show once the outer adapter refreshes.
     */
    public class GridViewAdapter extends BaseAdapter {

        private ArrayList<HashMap<String, Object>> mList;
        private Context mContext;
        private int shuzhi;
        /**
         * Shop id for this grid. Inside this class it shadows the fragment field of the same name.
         */
        private String shop_id;

        public GridViewAdapter(Context context, ArrayList<HashMap<String, Object>> list, int arg, String shop_id) {
            this.mContext = context;
            this.mList = list;
            this.shuzhi = arg;
            this.shop_id = shop_id;
        }

        @Override
        public int getCount() {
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
            final HashMap<String, Object> map = mList.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.gouwuche_liwbiao_er, null, false);
            }

            RelativeLayout duoceng_jianting = (RelativeLayout) convertView.findViewById(R.id.duoceng_jianting);
            ImageView gouwu_shangpin = (ImageView) convertView.findViewById(R.id.gouwu_shangpin);
            // The tick image follows shangpin_xuanzhong: gouwuche_xuanzhong for "1" and the
            // default check for "0".
            String xuanzh_panduan = map.get("shangpin_xuanzhong").toString();
            if ("1".equals(xuanzh_panduan)) {
                gouwu_shangpin.setBackgroundResource(R.mipmap.gouwuche_xuanzhong);
            } else if ("0".equals(xuanzh_panduan)) {
                gouwu_shangpin.setBackgroundResource(R.mipmap.ssdk_oks_classic_check_default);
            }
            // Tapping the item area sends the opposite flag through the four-argument
            // huoqu_xiugai_xuanze, together with the cart entry id, the shop id and the goods id.
            duoceng_jianting.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    String strJinzhi = map.get("shangpin_xuanzhong").toString();
                    if ("1".equals(strJinzhi)) {
                        huoqu_xiugai_xuanze(map.get("shangpin_xuanzhong_id").toString(), "0", shop_id, map.get("shangpin_id").toString());
                    } else if ("0".equals(strJinzhi)) {
                        huoqu_xiugai_xuanze(map.get("shangpin_xuanzhong_id").toString(), "1", shop_id, map.get("shangpin_id").toString());
                    }
                }
            });

            ImageView shangpin_jian = (ImageView) convertView.findViewById(R.id.id_gouwu_jian);
            ImageView tu = (ImageView) convertView.findViewById(R.id.gridview_item_button);

            // Glide loads the item image cropped to a square.
            Glide.with(getActivity()).load(map.get("url").toString()).bitmapTransform(new CropSquareTransformation(getActivity())).into(tu);

            TextView mingzi = (TextView) convertView.findViewById(R.id.gouwu_ming);
            mingzi.setText(map.get("shangpin_ming").toString());

            TextView gouwu_jine = (TextView) convertView.findViewById(R.id.gouwu_jine);
            gouwu_jine.setText(map.get("shangpin_jine").toString());

            TextView shuliang = (TextView) convertView.findViewById(R.id.ia_gouwu_shu);
            shuliang.setText(map.get("shangpin_shuliang").toString());

            ImageView shangpin_jia = (ImageView) convertView.findViewById(R.id.id_gouwu_jia);
            shangpin_jia.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Reads the stored quantity at click time, and the (int) cast needs an Integer
                    // there. A quantity of 3 sends 4. The text changes only after the server
                    // answers and the adapter refreshes.
                    int quantity = 0;
                    quantity = (int) mList.get(position).get("shangpin_shuliang");
                    quantity++;
                    huoqu_xiugai_gouwuche(map.get("shangpin_id").toString(), quantity, shop_id);
                }
            });

            shangpin_jian.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    int quantity = 0;
                    quantity = (int) mList.get(position).get("shangpin_shuliang");
                    // Quantity 1 is the lower limit: a tap at 1 sends nothing, while a tap at 3
                    // sends 2.
                    if (quantity != 1) {
                        quantity--;
                        huoqu_xiugai_gouwuche(map.get("shangpin_id").toString(), quantity, shop_id);
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Grid of love-list goods. Each cell starts Shangpin_xiangqing_MainActivity.
     */
    public class GridViewAdapter_caini extends BaseAdapter {

        private ArrayList<HashMap<String, Object>> mList;
        private Context mContext;
        private int shuzhi;

        public GridViewAdapter_caini(Context context, ArrayList<HashMap<String, Object>> list, int arg) {
            this.mContext = context;
            this.mList = list;
            this.shuzhi = arg;
        }

        @Override
        public int getCount() {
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
            final HashMap<String, Object> map = mList.get(position);
            if (convertView == null) {
                LayoutInflater.from(mContext).inflate(R.layout.gouwuche_cainixihuan_er, null, false);
            }

            // Each cell comes from a fresh inflate, and this view, not convertView, is the one
            // returned.
            View view = LayoutInflater.from(mContext).inflate(R.layout.gouwuche_cainixihuan_er, null, false);
            RelativeLayout gouwuche_er_yi_yi = (RelativeLayout) view.findViewById(R.id.ca_zong);
            gouwuche_er_yi_yi.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Passes the goods id through ACache under shangpin_ID, with shangpin_qubie
                    // set to "1", before starting the activity.
                    aCache.put("shangpin_qubie", "1");
                    aCache.put("shangpin_ID", map.get("shangpin_id").toString());
                    Intent intent = new Intent();//创建Intent对象
                    intent.setClass(getContext(), Shangpin_xiangqing_MainActivity.class);
                    startActivity(intent);//启动intent
                }
            });

            // The image side is half the screen width, so 1080 px gives 540 px. That value is set
            // as both height and width, which keeps the cell square.
            int s = (getResources().getDisplayMetrics().widthPixels) / 2;
            ImageView ca_yi = (ImageView) view.findViewById(R.id.ca_yi);

            Glide.with(getActivity()).load(map.get("url_caini").toString()).bitmapTransform(new CropSquareTransformation(getActivity())).into(ca_yi);
            ViewGroup.LayoutParams params = ca_yi.getLayoutParams();
            params.height = s;
            params.width = s;
            ca_yi.setLayoutParams(params);

            TextView ca_er = (TextView) view.findViewById(R.id.ca_er);
            ca_er.setText(map.get("shangpin_ming_caini").toString());

            TextView ca_san = (TextView) view.findViewById(R.id.ca_san);
            ca_san.setText(map.get("shangpin_jine_caini").toString());

            TextView ca_si = (TextView) view.findViewById(R.id.ca_si);
            ca_si.setText(map.get("shangpin_shuliang_caini").toString());

            return view;
        }
    }

    /**
     * Attaches the refresh callback. It runs on every love-list load, so a refresh gesture always
     * ends in loadData(0).
     */
    private void WZjianT() {
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // 执行刷新逻辑
                loadData(0);
            }
        });
    }

    /**
     * Starts a thread that waits 2000 ms and then sends a finish message: REFRESH_DATA_FINISH for
     * type 0, LOAD_DATA_FINISH for type 1, and nothing for any other type. The reload itself
     * happens in myHandler, not on this thread.
     */
    public void loadData(final int type) {
        new Thread() {
            public void run() {
                switch (type) {
                    case 0: // 刷新

                        break;

                    case 1: // 加载更多
                        break;
                    default:
                        break;
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 刷新成功
                if (type == 0) {
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                } else if (type == 1) {
                    // 加载完毕
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }
            }
        }.start();
    }

    /**
     * Message codes that tell myHandler which finish case to handle.
     */
    private static final int REFRESH_DATA_FINISH = 11;
    private static final int LOAD_DATA_FINISH = 10;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment. handleMessage therefore runs there and not on loadData's thread.
     */
    private Handler myHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_DATA_FINISH: // 下拉刷新

                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }

                    // Tells the list the refresh is over, resets ye, and reloads the cart through
                    // initData, which then reloads the love list and the adapter.
                    list.onRefreshComplete();
                    ye = 1;
                    initData();
                    break;

                case LOAD_DATA_FINISH: // 加载完毕

                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Tells the list the load-more step is over and advances ye. This branch
                    // fetches no data.
                    list.onLoadMoreComplete();
                    ye += 1;
                    break;

                default:
                    break;
            }
        }

    };
}
