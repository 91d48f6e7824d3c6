/*
 * Shows a store screen as one pull-to-refresh list. Its first row is a header with a search bar, a
 * banner carousel, up to four category shortcuts and two ad blocks, and product rows follow it.
 * init_gg fetches the header data, rebuilds data and the adapter, then calls huoqu_zz_shuju, which
 * appends one page of products. Pull and load gestures go through loadData, which waits on a
 * worker thread and then posts to myHandler. myHandler either restarts at page 1 through init_gg
 * or advances ye and fetches the next page. Cart, order and add-to-cart actions send a user who
 * has no stored user message to LoginActivity.
 */
package com.example.txjfc.Flagship_storeUI.LHW.pingtaiziying;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.Flagship_storeUI.LHW.The_shopping_cartActivity;
import com.example.txjfc.Flagship_storeUI.LHW.VO.ziying_guanggao_vo;
import com.example.txjfc.Flagship_storeUI.LHW.VO.ziying_shangpin_vo;
import com.example.txjfc.Flagship_storeUI.ZXF.InsideShopSecletedActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.AllOrdersActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.lunbo_utils.ColorPointHintView;
import com.example.txjfc.UI.utils.Public_jump;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description
 * 平台自营的界面
 */
public class PingtaiZiyingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned only when MesAdapter.getView draws the header row, and stays null until then.
     * showAdevertisement uses it right after that assignment, so it always drives the carousel of
     * the most recently drawn header view.
     */
    private RollPagerView mRollViewPager;//轮播图
    /**
     * Banner entries keyed tu_id, tu_url, tu_guanggao_url_id, tu_type and tu_title. init_gg clears
     * and refills this same list on each response. TestNormalAdapter keeps a reference to this
     * list rather than a copy, so it sees those changes.
     */
    private ArrayList<HashMap<String, Object>> data_lunbo;
    /**
     * Opened once in init and used to hand values to other screens: the order filter before
     * AllOrdersActivity and the product id before Goods_detailsActivity.
     */
    private ACache aCache;
    private CustomListView list;
    /**
     * Backing list for MesAdapter. After init_gg it holds one header map with qb "1" at index 0,
     * followed by product maps with qb "2" that huoqu_zz_shuju appends page by page.
     */
    private ArrayList<HashMap<String, Object>> data;
    private RelativeLayout fanhui_anniu;
    /**
     * Replaced with a new instance on every init_gg response. huoqu_zz_shuju calls
     * notifyDataSetChanged on it, so it must already be set when products arrive.
     */
    private MesAdapter adapter;
    private LinearLayout zz_gouwuche;//购物车
    private LinearLayout zz_dingdan;//订单
    /**
     * Empty until the first ad response sets it from getFlagId. The search and category clicks
     * send it as the qjd_shop_id extra.
     */
    private String shop_id = "";


    /**
     * Message codes that loadData posts to myHandler: 10 finishes a load-more and 11 finishes a
     * pull-to-refresh. They only need to differ from each other.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * Product page requested next, starting at 1. Load-more increments it before fetching and
     * refresh resets it to 1. For example, after the first page ye is 1, and one load-more
     * requests page 2.
     */
    private int ye = 1;
    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity (the
     * main thread). The loadData worker can therefore post here, and the list and network calls
     * below run on the UI thread.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Ends the list's load-more state before the next page is requested. The new
                    // rows then arrive later through huoqu_zz_shuju's own notifyDataSetChanged.
                    list.onLoadMoreComplete();
                    // A non-null isOpenNetWork result means the network is available. Without a
                    // network the page number stays put, and huoqu_zz_shuju itself does nothing,
                    // so the same page is asked for on the next attempt.
                    if (new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork() != null) {
                        ye = ye + 1;
                    }
                    huoqu_zz_shuju();
                    break;
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // The refresh indicator is closed first. The rebuilt content then arrives
                    // asynchronously when init_gg's callback runs.
                    list.onRefreshComplete();
                    // Resetting to page 1 before init_gg matters because init_gg's callback ends
                    // by calling huoqu_zz_shuju, which reads ye for the first product page.
                    ye = 1;

                    init_gg();


                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingtai_ziying);

        init();
    }
    /**
     * Binds the views, registers this activity as click listener for the back, cart and order
     * buttons, and starts the first load. The refresh and load-more listeners are not set here:
     * WZjianT attaches them only once the first ad response arrives.
     */
    private void init() {
        aCache = ACache.get(getApplicationContext());
        list = (CustomListView) findViewById(R.id.list_pingtaiziying_main);

        data = new ArrayList<>();
        data_lunbo = new ArrayList<>();

        fanhui_anniu = (RelativeLayout) findViewById(R.id.ziying_list_fanhui);
        zz_gouwuche = (LinearLayout) findViewById(R.id.zz_gouwuche);
        zz_dingdan = (LinearLayout) findViewById(R.id.zz_dingdan);
        fanhui_anniu.setOnClickListener(this);
        zz_gouwuche.setOnClickListener(this);
        zz_dingdan.setOnClickListener(this);



        // First network load. Everything shown in the list, header and products alike, comes from
        // this call's callback chain.
        init_gg();


    }


    @Override
    public void onClick(View v) {
        // The back button closes the screen. The cart and order buttons require a stored user
        // message and otherwise open LoginActivity instead.
        if (v == fanhui_anniu) {
            finish();
        }else if (v==zz_gouwuche){
            if(HawkUtil.getInstance().getUserMessage() == null){
                Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
                startActivity(intent);
            }else {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), The_shopping_cartActivity.class);
                startActivity(intent);

            }


        }else if (v==zz_dingdan){
            if(HawkUtil.getInstance().getUserMessage() == null){
                Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
                startActivity(intent);
            }else {

                //全部订单
                aCache.put("qubie", "0");
                // The qubie value "0" was just stored in the shared ACache before this intent, so
                // the order screen can read it from the cache rather than from an intent extra.
                Intent intent_all_order = new Intent();
                intent_all_order.setClass(getApplicationContext(), AllOrdersActivity.class);
                startActivity(intent_all_order);

            }
        }
    }

    /**
     * Requests the header data and, on response, rebuilds both data_lunbo and data from scratch.
     * Then, in this order, it creates a new adapter, attaches the refresh and load listeners, sets
     * the adapter on the list and fetches products for the current ye. Without a network it only
     * shows a toast and leaves the list as it was.
     */
    public void init_gg() {
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {

            Map<String, String> params = new HashMap<>();
            params.put("method", "Flagship.getSelfAd");

            OkHttp okHttp = new OkHttp<ziying_guanggao_vo>();
            okHttp.okgohttp_(getApplicationContext(), params, KeyConstants.str_common_url,
                    ziying_guanggao_vo.class, "自营--界面广告数据");
            okHttp.callBack(new Cc<ziying_guanggao_vo>() {
                @Override
                public void CallBack(ziying_guanggao_vo tClass) {
                    // Clearing first lets a refresh replace the banners rather than add to them.
                    // The carousel adapter reads this same list.
                    data_lunbo.clear();
                    // Concatenating with an empty string turns whatever type getFlagId returns
                    // into text for the intent extra.
                    shop_id=""+tClass.getData().getFlagId();
                    // Copies every banner entry in response order. An empty banner list leaves the
                    // carousel with zero pages.
                    for (int i=0;i<tClass.getData().getBanner().size();i++){
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("tu_id",tClass.getData().getBanner().get(i).getId());
                        map.put("tu_url",tClass.getData().getBanner().get(i).getImg());
                        map.put("tu_guanggao_url_id",tClass.getData().getBanner().get(i).getTypeVal());
                        map.put("tu_type",tClass.getData().getBanner().get(i).getType());
                        map.put("tu_title",tClass.getData().getBanner().get(i).getTitle());
                        data_lunbo.add(map);
                    }
                    // Removes the old header and every loaded product row. After a refresh the
                    // list therefore restarts with a new header and only page 1 products.
                    data.clear();
                    HashMap<String, Object> map = new HashMap<>();
                    // The qb marker "1" makes MesAdapter.getView inflate the header layout for
                    // this row.
                    map.put("qb", "1");
                    // Only the first go entry is used. An empty list stores go_tu_id "0", which
                    // getView treats as the signal to hide the ad block.
                    if(tClass.getData().getGo().size()!=0){
                        map.put("go_tu_id",tClass.getData().getGo().get(0).getId());
                        map.put("go_tu_url",tClass.getData().getGo().get(0).getImg());
                        map.put("go_tu_guanggao_url_id",tClass.getData().getGo().get(0).getTypeVal());
                        map.put("go_tu_type",tClass.getData().getGo().get(0).getType());
                        map.put("go_tu_title",tClass.getData().getGo().get(0).getTitle());
                    }else{
                        map.put("go_tu_id","0");
                    }

                    // Up to four category slots are read, at indexes 0 to 3. A slot that the
                    // response has no category for gets no keys, and getView hides it.
                    if (tClass.getData().getCateList().size() > 0) {
                        map.put("fl_yi_id", tClass.getData().getCateList().get(0).getId());
                        map.put("fl_yi_name", tClass.getData().getCateList().get(0).getName());
                        map.put("fl_yi_img", tClass.getData().getCateList().get(0).getImg());
                    }

                    if (tClass.getData().getCateList().size() > 1) {
                        map.put("fl_er_id", tClass.getData().getCateList().get(1).getId());
                        map.put("fl_er_name", tClass.getData().getCateList().get(1).getName());
                        map.put("fl_er_img", tClass.getData().getCateList().get(1).getImg());
                    }

                    if (tClass.getData().getCateList().size() > 2) {
                        map.put("fl_san_id", tClass.getData().getCateList().get(2).getId());
                        map.put("fl_san_name", tClass.getData().getCateList().get(2).getName());
                        map.put("fl_san_img", tClass.getData().getCateList().get(2).getImg());
                    }

                    if (tClass.getData().getCateList().size() > 3) {
                        map.put("fl_si_id", tClass.getData().getCateList().get(3).getId());
                        map.put("fl_si_name", tClass.getData().getCateList().get(3).getName());
                        map.put("fl_si_img", tClass.getData().getCateList().get(3).getImg());
                    }

                    // The ad list is read at indexes 0, 1 and 2, so only a list of at least three
                    // entries fills the hot-sale block. A shorter one stores the "0" marker, and
                    // getView then hides the block.
                    if(tClass.getData().getAdList().size()>=3){
                        map.put("rmda_tu_id",tClass.getData().getAdList().get(0).getId());
                        map.put("rmda_tu_url",tClass.getData().getAdList().get(0).getImg());
                        map.put("rmda_tu_guanggao_url_id",tClass.getData().getAdList().get(0).getTypeVal());
                        map.put("rmda_tu_type",tClass.getData().getAdList().get(0).getType());
                        map.put("rmda_tu_title",tClass.getData().getAdList().get(0).getTitle());


                        map.put("rmxyi_tu_id",tClass.getData().getAdList().get(1).getId());
                        map.put("rmxyi_tu_url",tClass.getData().getAdList().get(1).getImg());
                        map.put("rmxyi_tu_guanggao_url_id",tClass.getData().getAdList().get(1).getTypeVal());
                        map.put("rmxyi_tu_type",tClass.getData().getAdList().get(1).getType());
                        map.put("rmxyi_tu_title",tClass.getData().getAdList().get(1).getTitle());


                        map.put("rmxer_tu_id",tClass.getData().getAdList().get(2).getId());
                        map.put("rmxer_tu_url",tClass.getData().getAdList().get(2).getImg());
                        map.put("rmxer_tu_guanggao_url_id",tClass.getData().getAdList().get(2).getTypeVal());
                        map.put("rmxer_tu_type",tClass.getData().getAdList().get(2).getType());
                        map.put("rmxer_tu_title",tClass.getData().getAdList().get(2).getTitle());
                    }else{
                        map.put("rmda_tu_id","0");
                    }

                    // Because data was cleared above, this header map is always at index 0, ahead
                    // of any product rows.
                    data.add(map);

                    // The adapter is created only after data holds the header. huoqu_zz_shuju is
                    // called last because its callback calls notifyDataSetChanged on this adapter
                    // field.
                    adapter = new MesAdapter();
                    WZjianT();
                    list.setAdapter(adapter);
                    huoqu_zz_shuju();
                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }

    }

    /**
     * Requests page ye of products, ten per page, and appends one map per product to data with qb
     * "2". Nothing here clears data: replacing rows is left to init_gg. Without a network it
     * returns silently, with no toast.
     */
    public void huoqu_zz_shuju() {
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {

            Map<String, String> params = new HashMap<>();
            params.put("method", "Flagship.getSelfGoods");
            // Page size is ten items, sent as text like every other parameter.
            params.put("number", "10");
            params.put("page", "" + ye);

            OkHttp okHttp = new OkHttp<ziying_shangpin_vo>();
            okHttp.okgohttp_(this, params, KeyConstants.str_common_url,
                    ziying_shangpin_vo.class, "平台自营list数据");
            okHttp.callBack(new Cc<ziying_shangpin_vo>() {
                @Override
                public void CallBack(ziying_shangpin_vo tClass) {
                    Log.e("lhw", "自营商品数据数量" + tClass.getData().size());
                    // Each product map stores the raw id, title, image, service list, price and
                    // unit. getView later converts these with toString, and it casts z_fuwu to a
                    // List of Strings.
                    for (int i = 0; i < tClass.getData().size(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("qb","2");
                        map.put("z_id",tClass.getData().get(i).getId());
                        map.put("z_name", tClass.getData().get(i).getTitle());
                        map.put("z_img", tClass.getData().get(i).getImg());
                        map.put("z_fuwu",tClass.getData().get(i).getService());
                        map.put("z_jiage",tClass.getData().get(i).getGoods_price());
                        map.put("z_danwei",tClass.getData().get(i).getUnit());
                        data.add(map);

                    }
                    // Refreshes whichever adapter init_gg last assigned. Because product rows are
                    // appended after the header, the header stays at position 0.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
    //加入购物车
    public void huoqu_jiagouwuche(String goodsId) {
        // Adds one unit of the given goods id to the cart. The only caller checks for a stored
        // user message first, because the session is read from it without a null check here. The
        // outcome is reported only by a toast based on the response's code field.
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "FlagshipCart.cartAdd");
            // The session token identifies the user's cart on the server and comes from the
            // logged-in user data stored in HawkUtil.
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId",goodsId);
            params.put("number","1");

            OkHttp okHttp = new OkHttp<String>();
            okHttp.okgohttpObject(this, params, KeyConstants.str_common_url,
                    "自营--加入购物车");
            okHttp.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("lhw", "自营--加入购物车"+result);
                    try {
                        Log.e("lhw", "CallBackObject: re==" + result);
                        // A code of "0" counts as success, and any other value shows the failure
                        // toast. A body that is not JSON, or that has no code field, throws
                        // JSONException and only logs the stack trace, with no toast.
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if ("0".equals(code)) {
                            ToastUtil.show(getApplicationContext(), "添加购物车成功");
                        } else {
                            ToastUtil.show(getApplicationContext(), "添加购物车失败");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();

                    }
                    // The raw response is returned unchanged. Nothing in this class reads the
                    // return value.
                    return result;

                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }



    //轮播图
    protected void showAdevertisement(ArrayList<HashMap<String, Object>> data_lunbo) {
        // Each banner stays for 2500 ms, and the slide between banners takes 500 ms.
        mRollViewPager.setPlayDelay(2500);
        mRollViewPager.setAnimationDurtion(500);
        // The adapter is given the list passed in, which is the data_lunbo field at the only call
        // site, so it shows the banners from the latest ad response.
        mRollViewPager.setAdapter(new PingtaiZiyingActivity.TestNormalAdapter(data_lunbo));
        //设置圆点指示器颜色
        mRollViewPager.setHintView(new ColorPointHintView(getApplicationContext(), Color.parseColor("#ff3d3e"), Color.WHITE));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static-page carousel adapter that builds one full-size image view per banner URL.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {
        ArrayList<HashMap<String, Object>> datalunbo = new ArrayList<>();

        public TestNormalAdapter(ArrayList<HashMap<String, Object>> data_lunbo) {
            // Keeps the caller's list itself, so later clears and refills of data_lunbo change
            // what getCount and getView see.
            this.datalunbo = data_lunbo;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            final int i = position + 1;
            // A new ImageView is built for every page and filled asynchronously by Glide from the
            // tu_url key.
            ImageView view = new ImageView(container.getContext());

            Log.e("lhw", "getView: 轮播图片" + datalunbo.get(position).get("tu_url").toString());

            // A corner radius and margin of 0 leave the image square-cornered.
            Glide.with(getApplicationContext()).load(datalunbo.get(position).get("tu_url").toString()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL)).into(view);

            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            Log.i("info", "cha kan position:" + position);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            // The page count follows the shared banner list, so zero banners give an empty
            // carousel.
            return datalunbo.size();
        }
    }



    /**
     * List adapter over data. The qb value of each map chooses the layout: "1" gives the header
     * and "2" gives a product card.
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
            // The position doubles as the id because the maps carry no stable row id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call instead of reusing convertView, so a recycled row
            // never keeps another row's visibility or listeners. The final map is captured by the
            // click listeners below.
            final HashMap<String, Object> map = data.get(position);
            // Header row. Every redraw also reassigns mRollViewPager and restarts the carousel
            // adapter.
            if ("1".equals(map.get("qb").toString())) {

                // Inflating with a null parent means layout params from the root of the XML are
                // not applied against the list.
                convertView = getLayoutInflater().inflate(R.layout.list_zipin_yi_lhw, null);

                RelativeLayout ziying_sousuo = (RelativeLayout) convertView.findViewById(R.id.ziying_sousuo);
                ziying_sousuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PingtaiZiyingActivity.this, InsideShopSecletedActivity.class);
                        // The search entry sends str "0" and an empty cateID. The category slots
                        // below send str "2" with their own category id.
                        intent.putExtra("qjd_shop_id", "" + shop_id);
                        intent.putExtra("str", "0");
                        intent.putExtra("qjd_shop_name","示例商城平台自营");
                        intent.putExtra("is_old_or_ziying",true);
                        intent.putExtra("cateID","");
                        startActivity(intent);
                    }
                });

                // The field must be set before showAdevertisement, because that method configures
                // whatever this field holds at the time of the call.
                mRollViewPager = (RollPagerView) convertView.findViewById(R.id.viewPager_ziying);
                showAdevertisement(data_lunbo);
                LinearLayout jiupin_yi = (LinearLayout) convertView.findViewById(R.id.jiupin_yi);
                ImageView view1 = (ImageView) convertView.findViewById(R.id.fl_yitu);
                TextView yizi = (TextView) convertView.findViewById(R.id.fl_yizi);
                // A slot that init_gg found no category for is hidden.
                if (map.containsKey("fl_yi_id")) {
                    yizi.setText(map.get("fl_yi_name").toString());
                } else {
                    jiupin_yi.setVisibility(View.GONE);
                }
                // Reads fl_yi_id at click time. A slot without that key is set to GONE above, so
                // it can't be tapped, and that keeps the lookup from getting null.
                jiupin_yi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PingtaiZiyingActivity.this, InsideShopSecletedActivity.class);
                        intent.putExtra("qjd_shop_id", "" + shop_id);
                        intent.putExtra("str", "2");
                        intent.putExtra("qjd_shop_name","示例商城平台自营");
                        intent.putExtra("is_old_or_ziying",true);
                        intent.putExtra("cateID",map.get("fl_yi_id").toString());

                        startActivity(intent);
                    }
                });


                // The second category slot follows the same rule as the first: it is hidden when
                // fl_er_id is absent, and on click it sends its own id as cateID.
                LinearLayout jiupin_er = (LinearLayout) convertView.findViewById(R.id.jiupin_er);
                ImageView view2 = (ImageView) convertView.findViewById(R.id.fl_ertu);
                TextView erzi = (TextView) convertView.findViewById(R.id.fl_erzi);
                if (map.containsKey("fl_er_id")) {
                    erzi.setText(map.get("fl_er_name").toString());
                } else {
                    jiupin_er.setVisibility(View.GONE);
                }
                jiupin_er.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PingtaiZiyingActivity.this, InsideShopSecletedActivity.class);
                        intent.putExtra("qjd_shop_id", "" + shop_id);
                        intent.putExtra("str", "2");
                        intent.putExtra("qjd_shop_name","示例商城平台自营");
                        intent.putExtra("is_old_or_ziying",true);
                        intent.putExtra("cateID",map.get("fl_er_id").toString());

                        startActivity(intent);
                    }
                });
                // The third slot uses the fl_san_ keys in the same way.
                LinearLayout jiupin_san = (LinearLayout) convertView.findViewById(R.id.jiupin_san);
                ImageView view3 = (ImageView) convertView.findViewById(R.id.fl_santu);
                TextView sanzi = (TextView) convertView.findViewById(R.id.fl_sanzi);
                if (map.containsKey("fl_san_id")) {
                    sanzi.setText(map.get("fl_san_name").toString());
                } else {
                    jiupin_san.setVisibility(View.GONE);
                }
                jiupin_san.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PingtaiZiyingActivity.this, InsideShopSecletedActivity.class);
                        intent.putExtra("qjd_shop_id", "" + shop_id);
                        intent.putExtra("str", "2");
                        intent.putExtra("qjd_shop_name","示例商城平台自营");
                        intent.putExtra("is_old_or_ziying",true);
                        intent.putExtra("cateID",map.get("fl_san_id").toString());

                        startActivity(intent);
                    }
                });
                // The fourth slot uses the fl_si_ keys in the same way.
                LinearLayout jiupin_si = (LinearLayout) convertView.findViewById(R.id.jiupin_si);
                ImageView view4 = (ImageView) convertView.findViewById(R.id.fl_situ);
                TextView sizi = (TextView) convertView.findViewById(R.id.fl_sizi);
                if (map.containsKey("fl_si_id")) {
                    sizi.setText(map.get("fl_si_name").toString());
                } else {
                    jiupin_si.setVisibility(View.GONE);
                }
                jiupin_si.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PingtaiZiyingActivity.this, InsideShopSecletedActivity.class);
                        intent.putExtra("qjd_shop_id", "" + shop_id);
                        intent.putExtra("str", "2");
                        intent.putExtra("qjd_shop_name","示例商城平台自营");
                        intent.putExtra("is_old_or_ziying",true);
                        intent.putExtra("cateID",map.get("fl_si_id").toString());

                        startActivity(intent);
                    }
                });
                RelativeLayout ziying_guangggao = (RelativeLayout) convertView.findViewById(R.id.ziying_guangggao);

                // go_tu_id is always present, because init_gg stores either a real id or the "0"
                // marker. Only a real entry loads the image and keeps the block visible.
                if ("0".equals(map.get("go_tu_id").toString())){
                    ziying_guangggao.setVisibility(View.GONE);
                }else{
                    ziying_guangggao.setVisibility(View.VISIBLE);
                    ImageView zz_GO_tu = (ImageView)convertView.findViewById(R.id.zz_GO_tu);
                    Glide.with(getApplicationContext()).load(map.get("go_tu_url").toString()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0,0, RoundedCornersTransformation.CornerType.ALL)).into(zz_GO_tu);
                }

                // The listener is attached even when the block is hidden. A GONE view receives no
                // taps, so the go_tu_ keys that are missing in that case are never read.
                ziying_guangggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Public_jump.init_tiao(map.get("go_tu_type").toString(), map.get("go_tu_guanggao_url_id").toString(),
                                map.get("go_tu_title").toString(), PingtaiZiyingActivity.this);
                    }
                });
                RelativeLayout ziying_remai = (RelativeLayout) convertView.findViewById(R.id.ziying_remai);

                // rmda_tu_id is always present, either as a real id or as "0". A real id means all
                // three rmda, rmxyi and rmxer key sets were filled, so the three images below can
                // read them.
                if ("0".equals(map.get("rmda_tu_id").toString())){
                    ziying_remai.setVisibility(View.GONE);
                }else{
                    ziying_remai.setVisibility(View.VISIBLE);
                    ImageView zz_gg_yi = (ImageView)convertView.findViewById(R.id.zz_gg_yi);
                    Glide.with(getApplicationContext()).load(map.get("rmda_tu_url").toString()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0,0, RoundedCornersTransformation.CornerType.ALL)).into(zz_gg_yi);
                    zz_gg_yi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Public_jump.init_tiao(map.get("rmda_tu_type").toString(), map.get("rmda_tu_guanggao_url_id").toString(),
                                    map.get("rmda_tu_title").toString(), PingtaiZiyingActivity.this);
                        }
                    });
                    ImageView zzgg_reyi = (ImageView)convertView.findViewById(R.id.zzgg_reyi);
                    Glide.with(getApplicationContext()).load(map.get("rmxyi_tu_url").toString()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0,0, RoundedCornersTransformation.CornerType.ALL)).into(zzgg_reyi);
                    zzgg_reyi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Public_jump.init_tiao(map.get("rmxyi_tu_type").toString(), map.get("rmxyi_tu_guanggao_url_id").toString(),
                                    map.get("rmxyi_tu_title").toString(), PingtaiZiyingActivity.this);
                        }
                    });
                    ImageView zzgg_reer = (ImageView)convertView.findViewById(R.id.zzgg_reer);
                    Glide.with(getApplicationContext()).load(map.get("rmxer_tu_url").toString()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0,0, RoundedCornersTransformation.CornerType.ALL)).into(zzgg_reer);
                    zzgg_reer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Public_jump.init_tiao(map.get("rmxer_tu_type").toString(), map.get("rmxer_tu_guanggao_url_id").toString(),
                                    map.get("rmxer_tu_title").toString(), PingtaiZiyingActivity.this);
                        }
                    });
                }
            } else if ("2".equals(map.get("qb").toString())) {
                // Product card built from the keys that huoqu_zz_shuju stores.
                convertView = getLayoutInflater().inflate(R.layout.lhw_list_ziyingshuju_list, null);

                ImageView zz_shangpin_touxiang = (ImageView) convertView.findViewById(R.id.zz_shangpin_touxiang);
                Glide.with(getApplicationContext()).load(map.get("z_img").toString()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0,0, RoundedCornersTransformation.CornerType.ALL)).into(zz_shangpin_touxiang);

                TextView zz_shangpin_biaoti_yi = (TextView) convertView.findViewById(R.id.zz_shangpin_biaoti_yi);
                zz_shangpin_biaoti_yi.setText(map.get("z_name").toString());
                TextView qjd_shangpin_leibie_yi = (TextView) convertView.findViewById(R.id.zz_shangpin_leibie_yi);
                TextView qjd_shangpin_leibie_er = (TextView) convertView.findViewById(R.id.zz_shangpin_leibie_er);
                TextView qjd_shangpin_leibie_san = (TextView) convertView.findViewById(R.id.zz_shangpin_leibie_san);
                List<String> urls_fuwu = new ArrayList<>();
                // z_fuwu holds whatever getService returned. It is used as a List of Strings, and
                // size is called on it without a null check.
                urls_fuwu = ((List<String>) map.get("z_fuwu"));
                // Every size changes these labels. With one or two entries the unused labels
                // keep their inflated visibility, and with more than three the first three show.
                if (urls_fuwu.size() == 0){
                    qjd_shangpin_leibie_yi.setVisibility(View.GONE);
                    qjd_shangpin_leibie_er.setVisibility(View.GONE);
                    qjd_shangpin_leibie_san.setVisibility(View.GONE);
                }else if (urls_fuwu.size() == 1){
                    qjd_shangpin_leibie_yi.setVisibility(View.VISIBLE);

                    qjd_shangpin_leibie_yi.setText(urls_fuwu.get(0).toString());
                }else if (urls_fuwu.size() == 2){
                    qjd_shangpin_leibie_yi.setVisibility(View.VISIBLE);
                    qjd_shangpin_leibie_er.setVisibility(View.VISIBLE);
                    qjd_shangpin_leibie_yi.setText(urls_fuwu.get(0).toString());
                    qjd_shangpin_leibie_er.setText(urls_fuwu.get(1).toString());
                }else if (urls_fuwu.size() >= 3){
                    qjd_shangpin_leibie_yi.setVisibility(View.VISIBLE);
                    qjd_shangpin_leibie_er.setVisibility(View.VISIBLE);
                    qjd_shangpin_leibie_san.setVisibility(View.VISIBLE);
                    qjd_shangpin_leibie_yi.setText(urls_fuwu.get(0).toString());
                    qjd_shangpin_leibie_er.setText(urls_fuwu.get(1).toString());
                    qjd_shangpin_leibie_san.setText(urls_fuwu.get(2).toString());
                }
                TextView zz_shangpin_jiage_yi = (TextView) convertView.findViewById(R.id.zz_shangpin_jiage_yi);
                // The price gets a currency sign and the unit a leading slash. For example, price
                // 12.5 and unit kg show as "¥12.5" and "/kg".
                zz_shangpin_jiage_yi.setText("¥"+map.get("z_jiage").toString());
                TextView zz_shangpin_jiage_er = (TextView) convertView.findViewById(R.id.zz_shangpin_jiage_er);
                zz_shangpin_jiage_er.setText("/"+map.get("z_danwei").toString());
                ImageView zz_shangpin_gouwuche = (ImageView) convertView.findViewById(R.id.zz_shangpin_gouwuche);
                // The login check happens at tap time, not when the row is drawn, so logging in on
                // another screen takes effect without a redraw.
                zz_shangpin_gouwuche.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is read before the login check but used only when a stored user
                        // message exists.
                        String id=map.get("z_id").toString();
                        if(HawkUtil.getInstance().getUserMessage() == null){
                            Intent intent = new Intent();
                            intent.setClass(PingtaiZiyingActivity.this,LoginActivity.class);
                            startActivity(intent);
                        }else {

                            huoqu_jiagouwuche(id);
                        }
                    }
                });
                RelativeLayout zz_shouye_shangpin_xinxi = (RelativeLayout)convertView.findViewById(R.id.zz_shouye_shangpin_xinxi);
                zz_shouye_shangpin_xinxi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The product id is passed through the shared ACache under qjd_shangpinid,
                        // not as an intent extra, so it is written before the detail screen
                        // starts.
                        aCache.put("qjd_shangpinid",map.get("z_id").toString());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Goods_detailsActivity.class);
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }
    }
    // 设置下拉刷新和加载更多的监听
    private void WZjianT() {
        // Pull-to-refresh and load-more both go through loadData. Type 0 leads to
        // REFRESH_DATA_FINISH and type 1 leads to LOAD_DATA_FINISH.
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh rebuilds the whole list from page 1 through init_gg once the delayed
                // message arrives.
                loadData(0);
            }
        });

        // 加载监听器
        list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A load-more advances ye and appends the next page once the delayed message
                // arrives.
                loadData(1);
            }
        });
    }
    // 正在下载刷新
    public void loadData(int type) {
        // 子线程去模拟请求
        new Thread() {
            // Runs on a new worker thread, so the two-second wait never blocks the UI. Only the
            // Handler message returns to the main thread.
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, the stack trace is printed and the message is
                    // still sent below, just sooner.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
                // Only types 0 and 1 post a message. Any other value ends the thread with no
                // effect, so the list stays in its refreshing or loading state.
                if (type == 0) {
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                } else if (type == 1) {
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }
            }

        }.start();
    }


}
