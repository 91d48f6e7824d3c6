/*
 * Lets the user search one shop's goods by keyword and change cart quantities from the results or
 * from a bottom cart popup, while a bottom bar compares the cart total with the shop's minimum
 * delivery amount. init() reads the shop's cart count, total and minimum from ACache and draws the
 * bar; a search or a list gesture calls huoqu_guanzhu, which fills data, the row list behind
 * MesAdapter. Cart edits go through huoqu_xiugai_gouwuche, huoqu_shanchu and huoqu_qingkong. Each
 * of those updates data, the popup's data_dibu_gouwuche, chucun_jiage and the two string flags
 * gouwuche_kong and youxiajiao_ from the server reply. Those flags then decide what the cart icon
 * and the checkout button do.
 */
package com.example.txjfc.UI.Shouye.xiangqing.dianpu.dianou_sousuo;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.Main_Fragment.gouwuche_Fragment;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Dingdan_MainActivity;
import com.example.txjfc.UI.Shouye.VO.dianpu_gouwuche_list_vo;
import com.example.txjfc.UI.Shouye.VO.dianpu_sousuo_jieguo_list_vo;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks for back, clear, search, checkout and the cart icon, with onClick
 * comparing the clicked view against each field.
 */
public class Dianpu_sousuoMainActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout dianpu_sousuo_fanhui;
    /**
     * Shared cache used to read the shop id and the starting cart figures, and to pass choices on
     * to the order and detail screens.
     */
    private ACache aCache;
    private ImageView dianpu_sousuo_xiaochu;
    private EditText xinxi_shuru;
    /**
     * List with pull-to-refresh and load-more callbacks, which WZjianT registers each time page 1
     * arrives.
     */
    private CustomListView list;
    /**
     * Search result rows keyed "dp_sousuo_id", "dp_sousuo_tu", "dp_sousuo_mingzi",
     * "dp_sousuo_yuexiao", "dp_sousuo_jiage" and "dp_sousuo_shuliang", read by MesAdapter and
     * rewritten by the cart callbacks.
     */
    private ArrayList<HashMap<java.lang.String, Object>> data;
    private MesAdapter adapter;
    private ArrayList<HashMap<java.lang.String, Object>> data2;
    private TextView sousuo_dianji;
    /**
     * Keyword of the last accepted search; it is sent again untrimmed for every refresh and
     * load-more page.
     */
    private java.lang.String cunfang_xinxi;
    /**
     * Bottom bar layout, also used as the anchor when the cart popup is shown.
     */
    private RelativeLayout dobu_beijing;
    private TextView gouwuche_shuliang, gouwuche_jiage, gouwuche_qisong, gouwuche_xiangcha;
    private ImageView gouwuche_gouwuche;
    private TextView gouwuche_xuanhaole;
    /**
     * Cart item count read from the cache at start; later counts come from server replies and are
     * not stored here.
     */
    private int chucun_shuliang=0;
    /**
     * chucun_jiage holds the selected cart total and is overwritten by each shopTotalSelectedMoney
     * reply; chucun_qisopng is the shop minimum and is read once in init.
     */
    private double chucun_jiage=0,chucun_qisopng=0;
    /**
     * "0" means the cart is empty and "1" means it holds goods; the cart icon opens the popup only
     * on "1".
     */
    private java.lang.String gouwuche_kong = "0";
    /**
     * "1" once the total has reached the minimum; the checkout button does nothing while it is
     * "0".
     */
    private java.lang.String youxiajiao_ = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu_sousuo_main);
        // setContentView must run first because init looks up every view by id.
        init();

    }

    /**
     * Binds the views, draws the bar from cached figures, and wires the input so the keyboard
     * action behaves like the search button.
     */
    private void init() {
        aCache = ACache.get(getApplicationContext());
        list = (CustomListView) findViewById(R.id.list_dianou_sousuoxianshi_main);
        data = new ArrayList<HashMap<java.lang.String, Object>>();
        data2 = new ArrayList<HashMap<java.lang.String, Object>>();
        dianpu_sousuo_fanhui = (RelativeLayout) findViewById(R.id.dianpu_sousuo_fanhui);
        dianpu_sousuo_xiaochu = (ImageView) findViewById(R.id.dianpu_sousuo_xiaochu);
        xinxi_shuru = (EditText) findViewById(R.id.dianpu_sousuo_shuru);
        sousuo_dianji=(TextView) findViewById(R.id.dianpu_sousuo_main_anniu);
        dobu_beijing = (RelativeLayout) findViewById(R.id.dianpu_gouwuche_zong);
        gouwuche_shuliang = (TextView) findViewById(R.id.gouwuche_zongliang);
        gouwuche_jiage = (TextView) findViewById(R.id.dianpu_dibu_gongjine);
        gouwuche_qisong = (TextView) findViewById(R.id.gouwuche_morenxianshi);
        gouwuche_xiangcha = (TextView) findViewById(R.id.dianpu_dibu_peisong);
        gouwuche_xuanhaole = (TextView) findViewById(R.id.tijiao_dingdan_anniu);
        gouwuche_gouwuche = (ImageView) findViewById(R.id.dianpu_gouwuche_tu);
        dianpu_sousuo_fanhui.setOnClickListener(this);
        dianpu_sousuo_xiaochu.setOnClickListener(this);
        sousuo_dianji.setOnClickListener(this);
        gouwuche_xuanhaole.setOnClickListener(this);
        gouwuche_gouwuche.setOnClickListener(this);
        // The three cart figures are stored as text under these keys and parsed here, so a
        // non-numeric value would throw NumberFormatException while the screen is being created.
        java.lang.String jiage =aCache.getAsString("dianpu_sousuo_zongjiage").toString();
        java.lang.String qisong =aCache.getAsString("dianpu_sousuo_qisong").toString();
       chucun_jiage= Double.parseDouble(jiage);
        chucun_qisopng=Double.parseDouble(qisong);


        chucun_shuliang= Integer.valueOf(aCache.getAsString("dianpu_sousuo_zongliang").toString());
        // With no items the bar shows only the empty-cart text with the minimum and hides the
        // count, total, shortfall and checkout button.
        if(chucun_shuliang==0){
            gouwuche_kong="0";
            gouwuche_qisong.setVisibility(View.VISIBLE);
            gouwuche_qisong.setText("购物车是空的（"+Double_String.init_zh(chucun_qisopng)+"元起送）");
            gouwuche_xiangcha.setVisibility(View.GONE);
            gouwuche_jiage.setVisibility(View.GONE);
            gouwuche_shuliang.setVisibility(View.GONE);
            gouwuche_xuanhaole.setVisibility(View.GONE);
        }else {
            gouwuche_kong="1";
            gouwuche_qisong.setVisibility(View.GONE);
            gouwuche_xiangcha.setVisibility(View.VISIBLE);
            gouwuche_jiage.setVisibility(View.VISIBLE);
            gouwuche_xuanhaole.setVisibility(View.VISIBLE);
            gouwuche_shuliang.setVisibility(View.VISIBLE);
            gouwuche_jiage.setText("共¥"+Double_String.init_zh(chucun_jiage));
            gouwuche_shuliang.setText(""+chucun_shuliang);
            // k is total minus minimum; with a total of 18.5 and a minimum of 20, k is -1.5, so
            // the bar asks for 1.5 more (formatted by Double_String.init_zh), the button gets the
            // suree_shop background and checkout stays locked. A total of 20 gives k = 0, which
            // counts as reached.
            double k=chucun_jiage-chucun_qisopng;
            if(k>=0){
                gouwuche_xiangcha.setText("已满起送价");
                youxiajiao_="1";
                gouwuche_xuanhaole.setBackgroundResource(R.mipmap.sure_shop);
            }else {
                gouwuche_xiangcha.setText("还差"+ Double_String.init_zh(Math.abs(k))+"元，起送");
                gouwuche_xuanhaole.setBackgroundResource(R.mipmap.suree_shop);
                youxiajiao_="0";
            }
        }

        // Shows the clear icon's parent while the input has text; INVISIBLE rather than GONE keeps
        // its space in the layout when empty.
        xinxi_shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself instead of s; both hold the same text at this point.
                if (xinxi_shuru.getText().toString().length() != 0) {
                    ((View) dianpu_sousuo_xiaochu.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) dianpu_sousuo_xiaochu.getParent()).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Send, Done, or an Enter key-down run the same path as tapping the search button.
        xinxi_shuru.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Identifier of the action. This will be either the identifier you supplied,
                // or EditorInfo.IME_NULL if being called due to the enter key being pressed.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    onClick(sousuo_dianji);
                }
                // Consumes only Enter key events; IME actions return false, so the keyboard's
                // default handling still runs.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the view identity, since all five clickable views share this one listener.
        if (v == dianpu_sousuo_fanhui) {
            finish();
        } else if (v == dianpu_sousuo_xiaochu) {

            // Clearing the text also fires the watcher, which hides the clear icon.
            xinxi_shuru.setText("");
        }else if(v==sousuo_dianji){
            // Rejects empty or whitespace-only input; "  " only shows a toast, while " tea " is
            // sent as typed, spaces included.
            java.lang.String  re="^\\s*$";
            cunfang_xinxi=xinxi_shuru.getText().toString();
            if(!cunfang_xinxi.matches(re)){
                cunfang_xinxi=xinxi_shuru.getText().toString();
                // Page 1 makes huoqu_guanzhu replace the list instead of appending to it.
                ye = 1;
                huoqu_guanzhu();
            }else {
                ToastUtil.show(getApplicationContext(), "请填写搜索信息");
            }
        }else if(v==gouwuche_xuanhaole){
            // Checkout proceeds only when the minimum is reached; below it the tap is ignored.
            if("1".equals(youxiajiao_)){
                // Copies the shop's pickup flag to "isZt" and clears "dingdan_dizhi" before the
                // order screen starts, then closes this screen.
                java.lang.String zt= aCache.getAsString("dianpu_sousuo_is_zt").toString();
                //判断商品是否支持自提
                Log.e("dbg", "是否支持自取提前判断"+zt);
                aCache.put("isZt",zt);
                aCache.put("dingdan_dizhi","");
                Intent  intent1=new Intent();
                intent1.setClass(getApplicationContext(), Dingdan_MainActivity.class);
                startActivity(intent1);
                finish();
            }

        }else if(v==gouwuche_gouwuche){
            // A logged-out user gets a toast, an empty cart does nothing, and a non-empty cart
            // fetches the cart list and opens the popup.
            if(HawkUtil.getInstance().getUserMessage()==null){
                ToastUtil.show(getApplicationContext(), "请先登录！");
            }else if("0".equals(gouwuche_kong)){
            }else if("1".equals(gouwuche_kong)){
                init_dibu_gouwuche();
            }
        }
    }



    /**
     * Requests one page of up to 10 matching goods for the cached shop id and the current keyword,
     * then turns each item into a row map.
     */
    public  void huoqu_guanzhu(){
        // A null result from the network check is treated as offline, and only a toast is shown.
        java.lang.String ff= new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if(ff!=null) {
            Map<java.lang.String, java.lang.String> params = new HashMap<java.lang.String, java.lang.String>();
            params.put("method","User.getShopGoodsList");
            params.put("number","10");
            params.put("page",""+ye);
            params.put("shopId",aCache.getAsString("dianpu_id"));
            params.put("keyword",cunfang_xinxi);
            // The session is added only when logged in, so searching also works without login;
            // cart counts then come from the server as returned.
            if(HawkUtil.getInstance().getUserMessage()!=null){
                params.put("session",HawkUtil.getInstance().getUserMessage().getSession());
            }

            // Captures the page at send time; a refresh or load-more can change ye before the
            // reply arrives, so replace-or-append is decided by the page that was asked for.
            final int qingqiu_ye = ye;
            com.example.txjfc.utils.OkHttp.OkHttp okHttp = new com.example.txjfc.utils.OkHttp.OkHttp();
            okHttp.okgohttp(Dianpu_sousuoMainActivity.this, params, KeyConstants.str_common_url,
                    dianpu_sousuo_jieguo_list_vo.class,"获取搜索结果");
            okHttp.callBack(new Cc<dianpu_sousuo_jieguo_list_vo>() {
                @Override
                public void CallBack(dianpu_sousuo_jieguo_list_vo tClass) {
                    if(qingqiu_ye==1){
                        // An empty first page still clears data and rebinds, so old results
                        // disappear along with the toast.
                        if(tClass.getData().size()==0){
                            ToastUtil.show(getApplicationContext(),"本商店没有您要搜索的商品！");
                        }
                        data.clear();
                        for(int i=0;i<tClass.getData().size();i++){
                            HashMap<java.lang.String, Object> map = new HashMap<java.lang.String, Object>();
                            map.put("dp_sousuo_id", tClass.getData().get(i).getId());
                            map.put("dp_sousuo_tu", tClass.getData().get(i).getThumb_url());
                            map.put("dp_sousuo_mingzi", tClass.getData().get(i).getTitle());
                            map.put("dp_sousuo_yuexiao", tClass.getData().get(i).getMonth_sale_number());
                            map.put("dp_sousuo_jiage", tClass.getData().get(i).getSell_price());
                            // Quantity of this goods already in the cart; MesAdapter uses it to
                            // decide whether the count and minus button show.
                            map.put("dp_sousuo_shuliang", tClass.getData().get(i).getCartInfo().getNumber());
                            data.add(map);
                        }

                        // A new adapter is made for every page-1 reply, and the refresh and
                        // load-more listeners are registered again before it is attached.
                        adapter = new MesAdapter();
                        WZjianT();
                        list.setAdapter(adapter);

                        adapter.notifyDataSetChanged();


                        // Row taps are handled by each row's own click listener in
                        // MesAdapter.getView, so this item listener is left empty.
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            }
                        });
                    } else {
                        // Later pages append to data and reuse the adapter made by the last page-1
                        // reply; an empty page adds nothing.
                        for(int i=0;i<tClass.getData().size();i++){
                            HashMap<java.lang.String, Object> map = new HashMap<java.lang.String, Object>();
                            map.put("dp_sousuo_id", tClass.getData().get(i).getId());
                            map.put("dp_sousuo_tu", tClass.getData().get(i).getThumb_url());
                            map.put("dp_sousuo_mingzi", tClass.getData().get(i).getTitle());
                            map.put("dp_sousuo_yuexiao", tClass.getData().get(i).getMonth_sale_number());
                            map.put("dp_sousuo_jiage", tClass.getData().get(i).getSell_price());
                            map.put("dp_sousuo_shuliang", tClass.getData().get(i).getCartInfo().getNumber());
                            data.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }else {
            ToastUtil.show(getApplicationContext(),"无网络");
        }
    }

    //修改购物车
    public void huoqu_xiugai_gouwuche(final  java.lang.String goodsid ,  final int shuliang,final  java.lang.String  panduan_shuaxin){
        // Sets a goods' cart quantity to an absolute number. panduan_shuaxin picks which rows are
        // updated on success: "界面" updates the search rows, and "购物车" updates the popup rows and
        // mirrors the change into the search rows.
        java.lang.String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<java.lang.String, java.lang.String> params = new HashMap<java.lang.String, java.lang.String>();
            params.put("method",  "User.addToCart");
            // The session is read without a login check, so callers must have a logged-in user;
            // the row plus button checks this before calling.
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId", goodsid);
            params.put("totalShow","1");
            // Sends the new total quantity, not a difference: going from 2 to 3 sends "3".
            params.put("number", ""+shuliang);
            params.put("type", "1");
            com.example.txjfc.utils.OkHttp.OkHttp okHttp = new com.example.txjfc.utils.OkHttp.OkHttp();
            okHttp.okgohttpObject(Dianpu_sousuoMainActivity.this, params, KeyConstants.str_common_url,"添加修改购物车-数量-搜索");
            okHttp.callBackObject(new CcObject<java.lang.String>() {
                @Override
                public java.lang.String CallBackObject(java.lang.String re) {
                    try {
                        Log.e("dbg", "CallBackObject: re==" + re);
                        JSONObject aa = new JSONObject(re);
                        java.lang.String code = aa.getString("code");
                        Log.e("dbg", "run: code=" + code);
                        // Only code "0" changes anything; other codes leave the UI as it was, and
                        // a malformed reply is just printed.
                        if ("0".equals(code)) {
                            Log.e("dbg", "run: code=" + code);
                            java.lang.String data_shuju=aa.getString("data");
                            // In this reply the shop totals sit in an object under data.total.
                            java.lang.String total=new JSONObject(data_shuju).getString("total");
                            JSONObject shuju_xianshi=new JSONObject(total);
                            if("界面".equals(panduan_shuaxin)) {
                                // Rows are matched by goods id, and the list is written only after
                                // the server confirms, so a failed call leaves the shown count
                                // unchanged.
                                for (int j = 0; j < data.size(); j++) {
                                    HashMap<java.lang.String, Object> hashMap = data.get(j);
                                    if (goodsid.equals(hashMap.get("dp_sousuo_id").toString())) {
                                        hashMap.put("dp_sousuo_shuliang", shuliang);
                                        data.set(j, hashMap);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }else if("购物车".equals(panduan_shuaxin)){
                                // Popup rows are matched by "gouwuche_goodeid", and the int
                                // quantity is stored back under the same key the popup's buttons
                                // cast to Integer.
                                for(int j=0;j<data_dibu_gouwuche.size();j++) {
                                    HashMap<java.lang.String, Object> hashMap = data_dibu_gouwuche.get(j);
                                    if(goodsid.equals( hashMap.get("gouwuche_goodeid").toString())){
                                        hashMap.put("gouwuche_shuliag",shuliang);
                                        data_dibu_gouwuche.set(j,hashMap);                                    }
                                }
                                adapter_dibu_gouwuche.notifyDataSetChanged();
                                // Mirrors the popup change into the search rows so both lists show
                                // the same count.
                                if(data.size()!=0){
                                    for(int j=0;j<data.size();j++) {
                                        HashMap<java.lang.String, Object> hashMap = data.get(j);
                                        if(goodsid.equals( hashMap.get("dp_sousuo_id").toString())){
                                            hashMap.put("dp_sousuo_shuliang",shuliang);
                                            data.set(j,hashMap);                                    }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // shopTotalSelectedGoodsNumber picks between the empty bar and the
                            // filled bar.
                            int sh=shuju_xianshi.getInt("shopTotalSelectedGoodsNumber");
                            if(sh==0){
                                gouwuche_kong="0";
                                gouwuche_qisong.setVisibility(View.VISIBLE);
                                gouwuche_qisong.setText("购物车是空的（"+Double_String.init_zh(chucun_qisopng)+"元起送）");
                                gouwuche_jiage.setVisibility(View.GONE);
                                gouwuche_shuliang.setVisibility(View.GONE);
                                gouwuche_xiangcha.setVisibility(View.GONE);
                                gouwuche_xuanhaole.setVisibility(View.GONE);
                            }else {
                                // The server total replaces the local one, so every later
                                // shortfall check uses the server figure.
                                chucun_jiage=shuju_xianshi.getDouble("shopTotalSelectedMoney");
                                gouwuche_jiage.setText("共¥"+Double_String.init_zh(shuju_xianshi.getString("shopTotalSelectedMoney")));
                                gouwuche_shuliang.setText(""+sh);
                                gouwuche_kong="1";
                                gouwuche_qisong.setVisibility(View.GONE);
                                gouwuche_jiage.setVisibility(View.VISIBLE);
                                gouwuche_shuliang.setVisibility(View.VISIBLE);
                                gouwuche_xiangcha.setVisibility(View.VISIBLE);
                                gouwuche_xuanhaole.setVisibility(View.VISIBLE);
                                // Same threshold rule as in init: k >= 0 unlocks checkout and sets
                                // youxiajiao_ to "1".
                                double k=chucun_jiage-chucun_qisopng;
                                Log.e("dbg", "CallBackObject: 底部显示金额"+k);
                                if(k>=0) {
                                    gouwuche_xiangcha.setText("已满起送价");
                                    youxiajiao_="1";
                                    gouwuche_xuanhaole.setBackgroundResource(R.mipmap.sure_shop);
                                }else {
                                    gouwuche_xiangcha.setText("还差"+ Double_String.init_zh(Math.abs(k))+"元，起送");
                                    gouwuche_xuanhaole.setBackgroundResource(R.mipmap.suree_shop);
                                    youxiajiao_="0";
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return re;
                }
            });
        }else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    //删除购物车
    public void huoqu_shanchu(java.lang.String id, final  java.lang.String panduan_shuaxin){
        // Removes one goods from this shop's cart, using the same panduan_shuaxin tags as
        // huoqu_xiugai_gouwuche to pick which lists to update.
        java.lang.String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<java.lang.String, java.lang.String> params = new HashMap<java.lang.String, java.lang.String>();
            params.put("method", "User.delToCart");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId",  id);
            // The delete call also sends the cached shop id, so the reply can report that shop's
            // remaining totals.
            params.put("shopId",aCache.getAsString("dianpu_id"));
            com.example.txjfc.utils.OkHttp.OkHttp okHttp = new com.example.txjfc.utils.OkHttp.OkHttp();
            okHttp.okgohttpObject(Dianpu_sousuoMainActivity.this, params, KeyConstants.str_common_url,"删除购物车商品");
            okHttp.callBackObject(new CcObject<java.lang.String>() {
                @Override
                public java.lang.String CallBackObject(java.lang.String re) {
                    try {
                        Log.e("dbg", "CallBackObject: re==" + re);
                        JSONObject aa = new JSONObject(re);
                        java.lang.String code = aa.getString("code");
                        Log.e("dbg", "run: code=" + code);
                        // Any code other than "0" changes nothing.
                        if ("0".equals(code)) {
                            java.lang.String data_shuju=aa.getString("data");
                            if("界面".equals(panduan_shuaxin)) {
                                for (int j = 0; j < data.size(); j++) {
                                    HashMap<java.lang.String, Object> hashMap = data.get(j);
                                    if (id.equals(hashMap.get("dp_sousuo_id").toString())) {
                                        // The string "0" works because getView compares the
                                        // quantity's text with "0", which hides the count and
                                        // minus button.
                                        hashMap.put("dp_sousuo_shuliang", "0");
                                        data.set(j, hashMap);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }else if("购物车".equals(panduan_shuaxin)){
                                // Popup rows for the deleted goods are removed, not zeroed.
                                for(int j=0;j<data_dibu_gouwuche.size();j++) {
                                    HashMap<java.lang.String, Object> hashMap = data_dibu_gouwuche.get(j);
                                    if(id.equals( hashMap.get("gouwuche_goodeid").toString())){
                                        data_dibu_gouwuche.remove(j);
                                    }
                                }
                                adapter_dibu_gouwuche.notifyDataSetChanged();
                                if(data.size()!=0){
                                    for(int j=0;j<data.size();j++) {
                                        HashMap<java.lang.String, Object> hashMap = data.get(j);
                                        if(id.equals( hashMap.get("dp_sousuo_id").toString())){
                                            hashMap.put("dp_sousuo_shuliang","0");
                                            data.set(j,hashMap);                                    }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                           //底部判断空不空
                            if("[]".equals(data_shuju)||"{}".equals(data_shuju)){
                                gouwuche_kong="0";
                                gouwuche_qisong.setVisibility(View.VISIBLE);
                                gouwuche_qisong.setText("购物车是空的（"+Double_String.init_zh(chucun_qisopng)+"元起送）");
                                gouwuche_shuliang.setVisibility(View.GONE);
                                gouwuche_xiangcha.setVisibility(View.GONE);
                                gouwuche_jiage.setVisibility(View.GONE);
                                gouwuche_xuanhaole.setVisibility(View.GONE);
                            }else{
                                // A reply with goods still listed but a selected count of 0 also
                                // gives the empty bar.
                                JSONObject shuju=new JSONObject(data_shuju);
                                int sh=shuju.getInt("shopTotalSelectedGoodsNumber");
                                if(sh!=0){
                                    chucun_jiage=shuju.getDouble("shopTotalSelectedMoney");
                                    gouwuche_jiage.setText("共¥"+Double_String.init_zh(shuju.getString("shopTotalSelectedMoney")));
                                    gouwuche_shuliang.setText(""+sh);
                                    gouwuche_kong="1";
                                    gouwuche_qisong.setVisibility(View.GONE);
                                    gouwuche_shuliang.setVisibility(View.VISIBLE);
                                    gouwuche_jiage.setVisibility(View.VISIBLE);
                                    gouwuche_xiangcha.setVisibility(View.VISIBLE);
                                    gouwuche_xuanhaole.setVisibility(View.VISIBLE);
                                    double k=chucun_jiage-chucun_qisopng;
                                    Log.e("dbg", "CallBackObject: 底部显示金额"+k);
                                    if(k>=0) {
                                        gouwuche_xiangcha.setText("已满起送价");
                                        youxiajiao_="1";
                                        gouwuche_xuanhaole.setBackgroundResource(R.mipmap.sure_shop);
                                    }else {
                                        gouwuche_xiangcha.setText("还差"+ Double_String.init_zh(Math.abs(k))+"元，起送");
                                        gouwuche_xuanhaole.setBackgroundResource(R.mipmap.suree_shop);
                                        youxiajiao_="0";
                                    }
                                }else if(sh==0){
                                    gouwuche_kong="0";
                                    gouwuche_qisong.setVisibility(View.VISIBLE);
                                    gouwuche_qisong.setText("购物车是空的（"+Double_String.init_zh(chucun_qisopng)+"元起送）");
                                    gouwuche_jiage.setVisibility(View.GONE);
                                    gouwuche_xiangcha.setVisibility(View.GONE);
                                    gouwuche_shuliang.setVisibility(View.GONE);
                                    gouwuche_xuanhaole.setVisibility(View.GONE);
                                }
                            }
                        }else if("10000000".equals(code)){
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return re;
                }
            });
        }else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }


    }


    /**
     * Current result page, starting at 1. A refresh, a new search or clearing the cart resets it
     * to 1, and a load more increments it.
     */
    private int ye = 1;

    /**
     * Connects the list's pull-to-refresh to loadData(0) and its load-more to loadData(1).
     */
    private void WZjianT() {
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
        list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadData(1);

            }
        });
    }

    /**
     * Waits about two seconds on a background thread, then posts a message to myHandler; type 0
     * posts REFRESH_DATA_FINISH, type 1 posts LOAD_DATA_FINISH, and any other type posts nothing.
     */
    public void loadData(final int type) {
        new Thread() {

            public void run() {
                switch (type) {
                }
                try {
                    // The pause comes before any request; the actual search call is made later
                    // from the handler.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The reply goes back through the handler because list and UI calls have to run on
                // the main thread.
                if (type == 0) {
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                } else if (type == 1) {
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }
            }

            ;
        }.start();
    }

    /**
     * Message codes the worker thread sends to myHandler.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so handleMessage can touch views and start requests.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Load more closes the footer, moves to the next page and requests it; after page
                // 1, ye becomes 2 and the reply is appended.
                case LOAD_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    list.onLoadMoreComplete();
                    // Without network the page number stays put, so the call below only shows the
                    // offline toast and the same page is tried next time.
                    if (new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork() != null) {
                        ye++;
                    }
                    huoqu_guanzhu();
                    break;
                // Refresh closes the header and asks for page 1 again, which replaces all rows.
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    list.onRefreshComplete();
                    // Resetting to 1 makes the reply clear data instead of appending to it.
                    ye = 1;
                    huoqu_guanzhu();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binds search rows from data, and its plus and minus buttons drive the cart calls.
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
            // Each listener captures this row's map, so it acts on the goods bound at this
            // position.
            final HashMap<java.lang.String, Object> map = data.get(position);
            if (convertView == null) {
                // Recycled views are inflated only once, but every listener and text is set again
                // on each bind because the view may be reused for another row.
                convertView = getLayoutInflater().inflate(R.layout.list_dianpu_sousuo_shangpin_lhw, null);
            }
            RelativeLayout dianji = (RelativeLayout) convertView.findViewById(R.id.dianpu_dianpu_shangpin_sousuo__list_lhw);
            // A row tap closes this screen, stores "shangpin_qubie" = "1" and the goods id in the
            // cache for the detail screen, and then opens it.
            dianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    aCache.put("shangpin_qubie", "1");
                    aCache.put("shangpin_ID",map.get("dp_sousuo_id").toString());

                    Intent intent=new Intent();
                    intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                    startActivity(intent);
                }
            });



            ImageView shangpint = (ImageView) convertView.findViewById(R.id.dianpu_dianpu_shangpin_sousuo__xianshi_tu);
            // Loads the thumbnail URL cropped to a square with Glide.
            Glide.with(getApplicationContext())
                    .load("" + map.get("dp_sousuo_tu").toString())
                    .bitmapTransform(new CropSquareTransformation(getApplicationContext()))
                    .into(shangpint);



            TextView shangpin_biaoti = (TextView) convertView.findViewById(R.id.dianpu_shangpin_sousuo__mingzi);
            shangpin_biaoti.setText(map.get("dp_sousuo_mingzi").toString());
            TextView shangpin_yuexiao = (TextView) convertView.findViewById(R.id.dianpu_shangpin_sousuo__yuexiao);
            shangpin_yuexiao.setText("月销" + map.get("dp_sousuo_yuexiao").toString() + "笔");
            TextView shangpin_jiage = (TextView) convertView.findViewById(R.id.dianpu_shangpin_sousuo__jiage);
            // The price is formatted by Double_String.init_zh after a "¥" sign.
            shangpin_jiage.setText("¥" + Double_String.init_zh(map.get("dp_sousuo_jiage").toString()));

            TextView shuliang = (TextView) convertView.findViewById(R.id.dianpu_shangpin_sousuo__xianshi_shu);
            ImageView jianhao = (ImageView) convertView.findViewById(R.id.dianpu_shangpin_sousuo__jian_tu);
            ImageView jiahao = (ImageView) convertView.findViewById(R.id.dianpu_shangpin_sousuo__jia_tu);

            // A quantity of 0 shows only the plus button; any other value shows the count and both
            // buttons.
            if("0".equals(map.get("dp_sousuo_shuliang").toString())){
                shuliang.setVisibility(View.GONE);
                jianhao.setVisibility(View.GONE);
                jiahao.setVisibility(View.VISIBLE);
            }else {
                jiahao.setVisibility(View.VISIBLE);
                jianhao.setVisibility(View.VISIBLE);
                shuliang.setVisibility(View.VISIBLE);
                shuliang.setText(map.get("dp_sousuo_shuliang").toString());
            }
            jiahao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out tap opens the login screen instead of changing the cart.
                    if(HawkUtil.getInstance().getUserMessage()==null){
                        Intent intent=new Intent();
                        intent.setClass(Dianpu_sousuoMainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Showing 2 sends a request for 3; the row is changed only when the
                        // success reply writes 3 back.
                        int i = Integer.valueOf(map.get("dp_sousuo_shuliang").toString());
                        i++;
                        huoqu_xiugai_gouwuche(map.get("dp_sousuo_id").toString(),i,"界面");
                    }
                }
            });
            jianhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going from 2 to 1 sends an update, while going from 1 to 0 deletes the goods
                    // instead; -1 would only come from quantity 0, where the minus button is
                    // hidden, and it matches neither branch.
                    int i = Integer.valueOf(map.get("dp_sousuo_shuliang").toString());
                    i--;
                    if (i >= 1) {
                        huoqu_xiugai_gouwuche(map.get("dp_sousuo_id").toString(),i,"界面");
                    } else if (i == 0) {
                        huoqu_shanchu(map.get("dp_sousuo_id").toString(),"界面");
                    }
                }
            });
            return convertView;
        }
    }


    /**
     * popupWindow_dibu is the cart popup, rebuilt on every open, and huoqu_qingkong dismisses it.
     */
    private PopupWindow popupWindow_dibu;
    private    MyAdapter_dibu_gouwuche adapter_dibu_gouwuche;
    /**
     * Rows of the cart popup, keyed "gouwuche_zi", "gouwuche_jiage", "gouwuche_shuliag",
     * "gouwuche_id" and "gouwuche_goodeid".
     */
    private    ArrayList<HashMap<java.lang.String, Object>> data_dibu_gouwuche;
    /**
     * Holds the BOTTOM ordinal of gouwuche_Fragment.Location once the cart list has loaded.
     */
    private int from_dibu = 0;

    /**
     * A local enum with the single constant BOTTOM.
     */
    public enum Location {
        BOTTOM
    }


    /**
     * Fetches this shop's cart list, rebuilds the popup rows from it, and opens the popup only
     * when the reply has data.
     */
    private void init_dibu_gouwuche() {
        java.lang.String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<java.lang.String, java.lang.String> params = new HashMap<java.lang.String, java.lang.String>();
            params.put("method",  "User.getCartListByShopId");
            params.put("shopId", aCache.getAsString("dianpu_id"));
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            com.example.txjfc.utils.OkHttp.OkHttp okHttp = new com.example.txjfc.utils.OkHttp.OkHttp();

            // This request uses the application context, not the activity, unlike the other calls
            // here.
            okHttp.okgohttp_(getApplicationContext(), params, KeyConstants.str_common_url,
                    dianpu_gouwuche_list_vo.class,"店铺搜索-购物车");
            okHttp.callBack(new Cc<dianpu_gouwuche_list_vo>() {
                @Override
                public void CallBack(dianpu_gouwuche_list_vo tClass) {
                    // A new list is made for each open; the adapter built in initPopupWindow_dibu
                    // then reads this one.
                    data_dibu_gouwuche = new ArrayList<>();
                    data_dibu_gouwuche.clear();
                    // A null data field means no popup opens and the tap has no visible effect.
                    if(tClass.getData()!=null) {
                        for (int i = 0; i < tClass.getData().getList().size(); i++) {
                            HashMap<java.lang.String, Object> map = new HashMap<java.lang.String, Object>();
                            map.put("gouwuche_zi", tClass.getData().getList().get(i).getGoods_name());
                            map.put("gouwuche_jiage", tClass.getData().getList().get(i).getGoods_price());
                            // The popup's plus and minus buttons cast this value to Integer, so it
                            // has to stay an Integer, and the update callback writes an int back.
                            map.put("gouwuche_shuliag", tClass.getData().getList().get(i).getNumber());
                            map.put("gouwuche_id", tClass.getData().getList().get(i).getId());
                            map.put("gouwuche_goodeid", tClass.getData().getList().get(i).getGoods_id());
                            data_dibu_gouwuche.add(map);
                        }
                        // Records which placement is used before the popup is built.
                        from_dibu = gouwuche_Fragment.Location.BOTTOM.ordinal();
                        initPopupWindow_dibu();
                    }
                }
            });

        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    /**
     * Builds a fresh focusable popup over the bottom bar, wires its clear-cart button, dims the
     * screen, and restores full brightness when it closes.
     */
    protected void initPopupWindow_dibu() {
        View popupWindowView = LayoutInflater.from(this).inflate(
                R.layout.shangpin_dibu_gouwuche_list, null);
        // This view is the popup's clear-all button, which empties the whole shop cart through
        // huoqu_qingkong.
        TextView qingkong = (TextView) popupWindowView.findViewById(R.id.list_dingdan_youhuijuan);
        qingkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huoqu_qingkong();
            }
        });




        // 创建一个PopuWidow对象
        popupWindow_dibu = new PopupWindow(popupWindowView, getResources().getDisplayMetrics().widthPixels - 20,
                getResources().getDisplayMetrics().heightPixels/4, true);
        // The popup created just above is the screen width less 20 px wide and a quarter of the
        // screen height tall, for example 1060 by 480 on a 1080 by 1920 screen; it gets an opaque
        // white background.
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow_dibu.setBackgroundDrawable(dw);
        // Placed at bottom centre; with Gravity.BOTTOM a positive y moves it up, so a bar 50 px
        // tall puts it 90 px above the bottom. A MATCH_PARENT or WRAP_CONTENT size gives the
        // negative constant instead.
        popupWindow_dibu.showAtLocation(dobu_beijing,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, dobu_beijing.getLayoutParams().width,
                dobu_beijing.getLayoutParams().height + 40);
        // Dims the activity window to half while the popup is open; popupDismissListener sets it
        // back to 1.
        backgroundAlpha(0.5f);
        popupWindow_dibu.setOnDismissListener(new popupDismissListener());
        // Returning false lets touches on the popup content be handled as usual.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The popup list is bound to data_dibu_gouwuche through a new adapter.
        ListView listView = (ListView) popupWindowView.findViewById(R.id.listView_di_gouwuche);
        adapter_dibu_gouwuche = new MyAdapter_dibu_gouwuche();
        listView.setAdapter(adapter_dibu_gouwuche);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }


    /**
     * Empties this shop's whole cart. On success it closes the popup, requests page 1 of the
     * search again so that row counts refresh, and resets the bar to its empty state.
     */
    public void huoqu_qingkong() {
        // Needs a logged-in session and the cached shop id.
        java.lang.String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<java.lang.String, java.lang.String> params = new HashMap<java.lang.String, java.lang.String>();
            params.put("method", "User.cleToCart");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("shopId", aCache.getAsString("dianpu_id"));
            com.example.txjfc.utils.OkHttp.OkHttp okHttp = new com.example.txjfc.utils.OkHttp.OkHttp();
            okHttp.okgohttpObject(Dianpu_sousuoMainActivity.this, params, KeyConstants.str_common_url,"清空回收站");
            okHttp.callBackObject(new CcObject<java.lang.String>() {
                @Override
                public java.lang.String CallBackObject(java.lang.String re) {
                    Log.e("dbg", "CallBackObject: re==" + re);
                    try {
                        Log.e("dbg", "CallBackObject: re==" + re);
                        JSONObject aa = new JSONObject(re);
                        java.lang.String code = aa.getString("code");
                        Log.e("dbg", "run: code=" + code);
                        if ("0".equals(code)) {
                            // Only the popup's clear button reaches here, so the popup exists when
                            // this runs.
                            popupWindow_dibu.dismiss();
                            ye = 1;
                            huoqu_guanzhu();
                            gouwuche_kong="0";
                            gouwuche_qisong.setVisibility(View.VISIBLE);
                            gouwuche_qisong.setText("购物车是空的（"+ Double_String.init_zh(chucun_qisopng)+"元起送）");
                            gouwuche_xiangcha.setVisibility(View.GONE);
                            gouwuche_jiage.setVisibility(View.GONE);
                            gouwuche_shuliang.setVisibility(View.GONE);
                            gouwuche_xuanhaole.setVisibility(View.GONE);
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    return re;
                }
            });

        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    /**
     * Changes the alpha of the whole activity window; 0.5 dims it and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Valid range is 0.0 to 1.0.
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    // 添加pop窗口关闭事件
    class popupDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Runs however the popup closes, whether by outside touch, back key or dismiss(), so the
         * dimming never stays behind.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Binds the popup's cart rows; plus and minus send absolute quantities tagged "购物车".
     */
    class  MyAdapter_dibu_gouwuche extends BaseAdapter {
        @Override
        public int getCount() {
            return data_dibu_gouwuche.size();
        }

        @Override
        public Object getItem(int position) {
            return data_dibu_gouwuche.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            // The map is captured per row for the goods ids, while quantities are read fresh from
            // the list by position when tapped.
            final HashMap<java.lang.String, Object> map = data_dibu_gouwuche.get(position);
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_shangpin_gouwuche__list, null);
            }
            TextView sdcsdcs = (TextView) convertView.findViewById(R.id.tan_gouwuche_mingzi);
            sdcsdcs.setText(map.get("gouwuche_zi").toString());
            TextView danjia = (TextView) convertView.findViewById(R.id.ia_gouwu_jiage);
            danjia.setText("¥" + Double_String.init_zh(map.get("gouwuche_jiage").toString()));
            TextView shuliang = (TextView) convertView.findViewById(R.id.ia_gouwu_shu);
            shuliang.setText(map.get("gouwuche_shuliag").toString());
            ImageView jia = (ImageView) convertView.findViewById(R.id.id_gouwu_jia);
            jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A current quantity of 3 sends 4, and the success reply stores 4 back in this
                    // row.
                    int a=(Integer)data_dibu_gouwuche.get(position).get("gouwuche_shuliag");
                    a++;
                    huoqu_xiugai_gouwuche(map.get("gouwuche_goodeid").toString(),a,"购物车");
                }
            });
            ImageView jian = (ImageView) convertView.findViewById(R.id.id_gouwu_jian);
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going from 1 to 0 deletes the goods and removes the row; higher values send
                    // the lower quantity.
                    int a=(Integer)data_dibu_gouwuche.get(position).get("gouwuche_shuliag");
                    a--;
                    // Only an exact 0 triggers the delete call.
                    if(a==0){
                        Log.e("dbg", map.get("gouwuche_goodeid").toString() + "onClick: 购物车="+map.get("gouwuche_id").toString());
                        huoqu_shanchu(map.get("gouwuche_goodeid").toString(),"购物车");
                    }else {
                        huoqu_xiugai_gouwuche(map.get("gouwuche_goodeid").toString(),a,"购物车");
                    }

                }
            });

            return convertView;
        }
    }

}
