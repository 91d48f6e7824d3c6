/*
 * Shows the result screen of a global goods search: a sortable, paged list of goods plus an
 * optional shop header with up to three recommended goods. onCreate reads the keyword and filters
 * from the intent, wires pull-to-refresh and the scroll listener, then asks for page 1. Every
 * request goes through recommendGoodsSelect, whose callback either rebuilds the list and header
 * (page 1) or appends rows (any other page). The fields startIndex, totle_page and boo are shared
 * by that callback, the scroll listener, the refresh handler and the broadcast receiver, so
 * load-more has a page count to stop at only after a page-1 response arrives. Sort tabs, the
 * search button and refresh all restart at page 1, and goods and shop ids reach the next screens
 * through ACache rather than intent extras.
 */
package com.example.txjfc.Flagship_storeUI.ZXF;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.Flagship_storeUI.LHW.Flagship_store_homepageActivity;
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.OutResuitGoodsJB;
import com.example.txjfc.Flagship_storeUI.ZXF.adapter.OutSideshopResultAdapter;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.RecyclerViewNoBugLinearLayoutManager;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.hostory.RemmenberHoastoryUtils;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局搜索二级页面
 */
public class AllResultSelectedGoodsActivity extends AppCompatActivity implements OutSideshopResultAdapter.OnItemClickListener{
    /**
     * Page number of the most recent request. It starts at 1. Load-more increments it before
     * asking for the next page, and a page-1 response resets it to 1.
     */
    private int startIndex = 1;
    /**
     * Cache used to hand ids to other screens: the shop id under qjd_shop_id and a goods id under
     * qjd_shangpinid.
     */
    private ACache aCache;
    /**
     * Handler that delays the refresh request by one second.
     */
    private Handler handler = new Handler();
    /**
     * Shop id from the latest page-1 response that carried shop info; it stays null until such a
     * response arrives and is not reset when later responses have none.
     */
    private String qjd_shop_id;
    /**
     * Rows backing the list. A page-1 response replaces it with the response's list, and load-more
     * appends to it.
     */
    private List<OutResuitGoodsJB.DataBean.ListBean> mData = new ArrayList<>();
    /**
     * Sort key sent as sortKey: empty for the combined tab, sale_number or goods_price.
     */
    private String int_categroy = "";
    /**
     * Direction sent as sortVal, and only while int_categroy is goods_price.
     */
    private String asc_or_desc = "";
    private OutSideshopResultAdapter outSideshopResultAdapter;
    /**
     * Filters read from the intent and sent as min, max, brandId and cateId; a new search from the
     * search button sets all four to empty strings.
     */
    private String str_min;
    private String str_max;
    private String str_brand_click;
    private String cate_id;
    /**
     * Tap counter for the price tab; its parity picks the sort direction.
     */
    private int i=1;
    /**
     * Search-history store that insideDate reads and adds to.
     */
    private RemmenberHoastoryUtils remmenberHoastory;
    /**
     * Set only from a page-1 response. Load-more stops once startIndex reaches it.
     */
    private int totle_page;
    /**
     * Keyword sent with every request; it comes from the intent and is replaced by the trimmed
     * search-box text when the search button is tapped.
     */
    public String str_keyword;
    @BindView(R.id.qjd_all_result_shop_messages_ll)
    LinearLayout qjdAllResultShopMessagesLl;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.qjd_all_reason_goods_xr)
    RecyclerView qjdAllReasonGoodsXr;
    @BindView(R.id.topMove_sfl_more)
    SwipeRefreshLayout topMoveSflMore;
    @BindView(R.id.qjd_tv_shop_name_content_first)
    TextView qjdTvShopNameContentFirst;
    @BindView(R.id.qjd_shop_recomment_first_rv_3)
    RelativeLayout qjdShopRecommentFirstRv3;
    @BindView(R.id.qjd_shop_recomment_first_rv_2)
    RelativeLayout qjdShopRecommentFirstRv2;
    @BindView(R.id.qjd_shop_recomment_first_rv_1)
    RelativeLayout qjdShopRecommentFirstRv1;
    @BindView(R.id.qjd_first_go_shop)
    ImageView qjdFirstGoShop;
    @BindView(R.id.qjd_iv_shop_logo_first)
    ImageView qjdIvShopLogoFirst;
    @BindView(R.id.qjd_tv_price_3)
    TextView qjdTvPrice3;
    @BindView(R.id.qjd_tv_price_2)
    TextView qjdTvPrice2;
    @BindView(R.id.qjd_tv_price_1)
    TextView qjdTvPrice1;
    @BindView(R.id.qjd_iv_img_3)
    ImageView qjdIvImg3;
    @BindView(R.id.qjd_iv_img_2)
    ImageView qjdIvImg2;
    @BindView(R.id.qjd_iv_img_1)
    ImageView qjdIvImg1;
    @BindView(R.id.qjd_shop_recomment_first_ll)
    LinearLayout qjdShopRecommentFirstLl;
    @BindView(R.id.qjd_tv_price)
    TextView qjdTvPrice;
    /**
     * True during the one-second refresh delay; the list's touch listener returns it, so touches
     * on the list are consumed while it is set.
     */
    private boolean mIsRefreshing = false;

    @BindView(R.id.qjd_zonghe_tv_1)
    TextView qjdZongheTv1;
    @BindView(R.id.qjd_all_selected_iv_desc_or_no)
    ImageView qjdAllSelectedIvDescOrNo;
    @BindView(R.id.qjd_zonghe_tv_2)
    TextView qjdZongheTv2;
    @BindView(R.id.qjd_selected_all_reback2)
    LinearLayout qjdSelectedAllReback2;
    @BindView(R.id.qjd_all_editext_context2)
    EditText qjdAllEditextContext2;
    @BindView(R.id.ic_selected_button2)
    ImageView icSelectedButton2;
    /**
     * Gates load-more. It is cleared when the last page is reached and set again by a page-1
     * response.
     */
    private Boolean boo = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_result_selected_goods);
        ButterKnife.bind(this);
        // The cache must exist before any tap handler stores an id in it.
        aCache = ACache.get(this);
        remmenberHoastory = new RemmenberHoastoryUtils();
        // The history helper gets this context through getInstance before insideDate queries or
        // inserts.
        remmenberHoastory.getInstance(this);
        // Any of these five extras may be absent, in which case its field stays null.
        str_keyword = getIntent().getStringExtra("keyword");
        str_min = getIntent().getStringExtra("min_click");
        str_max = getIntent().getStringExtra("max_click");
        str_brand_click=getIntent().getStringExtra("brand_click");
        cate_id=getIntent().getStringExtra("cate_id");
        // The box text comes from the first non-empty source: the keyword extra, then
        // KeyConstants.is_click_price_text, then KeyConstants.keyword.
        if (!TextUtils.isEmpty(str_keyword)){
            qjdAllEditextContext2.setText(str_keyword);
        }else if (!TextUtils.isEmpty(KeyConstants.is_click_price_text)){
            qjdAllEditextContext2.setText(KeyConstants.is_click_price_text);
            // The price text is consumed here, so a later opening of this screen does not pick it
            // up again.
            KeyConstants.is_click_price_text="";
        } else {
            qjdAllEditextContext2.setText(KeyConstants.keyword);
        }
        // Returning mIsRefreshing consumes every touch on the list while a refresh is pending, so
        // it cannot be scrolled or tapped then.
        qjdAllReasonGoodsXr.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mIsRefreshing;
            }
        });
        // Puts the cursor after the prefilled text.
        qjdAllEditextContext2.setSelection(qjdAllEditextContext2.length());
        // The combined tab starts highlighted, matching the empty int_categroy.
        qjdZongheTv1.setTextColor(getResources().getColor(R.color.qjd_red));
        // The spinner is shown and hidden at once, and mIsRefreshing is set right after posting. A
        // second later the posted task clears the rows, clears mIsRefreshing, resets startIndex
        // and asks for page 1 again. boo is set before the delay, so load-more is allowed again
        // once the refresh runs.
        topMoveSflMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                topMoveSflMore.setRefreshing(true);
                boo = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mData.clear();
                        mIsRefreshing=false;
                        startIndex=1;
                        recommendGoodsSelect("1",str_keyword);
                    }
                }, 1000);
                mIsRefreshing = true;
                topMoveSflMore.setRefreshing(false);
            }

        });

        // The listener is attached before the first response. If the end test fires before that,
        // startIndex 1 >= totle_page 0 clears boo and shows the no-more toast; the page-1 response
        // sets boo again.
        refreshAndLoadMore();
        // The first request sends str_keyword as read from the intent, not the text that may have
        // been put in the box from KeyConstants.
        recommendGoodsSelect("1",str_keyword);
    }
    /**
     * ButterKnife routes taps on these six views here. The three sort tabs recolor themselves,
     * clear mData and ask for page 1 with the current keyword and filters. The back view finishes
     * the screen, the shop arrow opens the shop home page, and the search button starts a new
     * unfiltered search.
     */
    @OnClick({ R.id.qjd_zonghe_tv_1, R.id.qjd_zonghe_tv_2, R.id.qjd_selected_all_reback2,R.id.qjd_tv_price,R.id.qjd_first_go_shop,R.id.ic_selected_button2})


    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.qjd_zonghe_tv_1:
                //综合
                qjdAllSelectedIvDescOrNo.setImageResource(R.mipmap.jiantou_normal);
                // An empty sortKey with no sortVal is the request made for the combined tab.
                int_categroy ="";
                qjdZongheTv1.setTextColor(getResources().getColor(R.color.qjd_red));
                qjdZongheTv2.setTextColor(getResources().getColor(R.color.qjd_tv_gray));
                qjdTvPrice.setTextColor(getResources().getColor(R.color.qjd_tv_gray));
                mData.clear();
                recommendGoodsSelect("1",str_keyword);
                break;
            case R.id.qjd_zonghe_tv_2:
                //销量
                qjdAllSelectedIvDescOrNo.setImageResource(R.mipmap.jiantou_normal);
                qjdZongheTv2.setTextColor(getResources().getColor(R.color.qjd_red));
                qjdZongheTv1.setTextColor(getResources().getColor(R.color.qjd_tv_gray));
                qjdTvPrice.setTextColor(getResources().getColor(R.color.qjd_tv_gray));
                // No direction goes with sale_number, since recommendGoodsSelect adds sortVal only
                // for goods_price.
                int_categroy ="sale_number";
                mData.clear();
                recommendGoodsSelect("1",str_keyword);
                break;
            case R.id.qjd_selected_all_reback2:
                finish();
                break;
            case R.id.qjd_tv_price:
                //价格
                int_categroy = "goods_price";
                qjdTvPrice.setTextColor(getResources().getColor(R.color.qjd_red));
                qjdZongheTv1.setTextColor(getResources().getColor(R.color.qjd_tv_gray));
                qjdZongheTv2.setTextColor(getResources().getColor(R.color.qjd_tv_gray));
                mData.clear();
                // The counter is bumped before its parity is read. It starts at 1, so the first
                // price tap makes it 2 (asc, up arrow), the second makes it 3 (desc, down arrow),
                // and taps keep alternating.
                i++;
                if (i%2==0){
                    asc_or_desc = "asc";
                    qjdAllSelectedIvDescOrNo.setImageResource(R.mipmap.jiantou_up);
                }else {
                    asc_or_desc = "desc";
                    qjdAllSelectedIvDescOrNo.setImageResource(R.mipmap.jiantou_down);
                }

                recommendGoodsSelect("1",str_keyword);
                break;
            case R.id.qjd_first_go_shop:
                //店铺首页
                aCache.put("qjd_shop_id",qjd_shop_id);
                Intent intent = new Intent(AllResultSelectedGoodsActivity.this, Flagship_store_homepageActivity.class);
                startActivity(intent);
                break;
            case R.id.ic_selected_button2:
                // Blank or whitespace-only input only shows a toast; nothing is cleared or
                // requested.
                if (TextUtils.isEmpty(qjdAllEditextContext2.getText().toString().trim())){
                    ToastUtil.show(AllResultSelectedGoodsActivity.this,"请输入关键字");
                }else {
                    // The filters and the shared KeyConstants.keyword are cleared so the new
                    // search uses the typed keyword alone. The current sort key and direction are
                    // kept.
                    cate_id = "";
                    str_min = "";
                    str_max = "";
                    str_brand_click="";
                    cate_id = "";
                    KeyConstants.keyword="";
                    str_keyword = qjdAllEditextContext2.getText().toString().trim();
                    // The keyword is saved to history before the request is sent.
                    insideDate(str_keyword);
                    recommendGoodsSelect("1",str_keyword);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds a non-empty keyword to the history unless an entry returned by queryData(""), once
     * trimmed, equals it. If that query returns nothing, the keyword is inserted directly. An
     * empty or null keyword is ignored.
     */
    public void insideDate(String str_inside_data) {
        if (!TextUtils.isEmpty(str_inside_data)) {
            List<String> list_hostorysss = remmenberHoastory.queryData("");
            if (list_hostorysss.size() > 0) {
                // This local boo shadows the load-more field, and the loop's i shadows the
                // price-tab counter, so neither field changes here.
                boolean boo = false;
                for (int i = 0; i < list_hostorysss.size(); i++) {
                    Log.e("本地数据库", list_hostorysss.get(i) + str_inside_data);
                    // Only the stored side is trimmed; the keyword from the search button was
                    // trimmed already.
                    if (list_hostorysss.get(i).trim().equals(str_inside_data)) {
                        Log.e("是否有重复", "历史数据已有这相同的条数据");
                        boo = true;
                    }
                }
                if (!boo) {
                    remmenberHoastory.insertData(str_inside_data);
                }
            } else {
                remmenberHoastory.insertData(str_inside_data);
            }
        }
    }
    /**
     * Called on each page-1 response that has pages. It makes the list visible, builds a new
     * adapter over the given list, sets a vertical layout manager and registers this activity for
     * row taps. Load-more relies on the adapter created here.
     */
    private void initview(List<OutResuitGoodsJB.DataBean.ListBean> mData) {
        qjdAllReasonGoodsXr.setVisibility(View.VISIBLE);
        outSideshopResultAdapter = new OutSideshopResultAdapter(this, mData, qjdAllReasonGoodsXr);
        qjdAllReasonGoodsXr.setAdapter(outSideshopResultAdapter);
        RecyclerViewNoBugLinearLayoutManager linerLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this, RecyclerViewNoBugLinearLayoutManager.VERTICAL, false);
        qjdAllReasonGoodsXr.setLayoutManager(linerLayoutManager);
        qjdAllReasonGoodsXr.setItemAnimator(new DefaultItemAnimator());
        outSideshopResultAdapter.setOnItemClickLitener(this);
    }
    /*
     * 全局搜索列表
     * */
    public void recommendGoodsSelect(final String page,String str_keyword) {
        // Asks for one page of goods with the current keyword, sort and filters. page is a decimal
        // string: "1" (after trimming) rebuilds the list and shop header, and any other value
        // appends rows. The str_keyword parameter shadows the field; every caller passes the
        // field.
        Log.e("int_categroy",int_categroy+"/");
        Map<String, String> params = new HashMap<>();
        params.put("method", "FlagshipGoods.getList");
        params.put("page", page);
        // Page size: up to 15 rows per request.
        params.put("number", "15");
        params.put("keyword", str_keyword);
        params.put("flagshipInfo", "1");//是否查询店铺信息
        params.put("sortKey", int_categroy);
        // sortVal is sent only for price sorting. The other tabs leave it out, so asc_or_desc
        // keeps its last value unused until price is chosen again.
        if("goods_price".equals(int_categroy)){
            Log.e("sortVal",asc_or_desc);
            params.put("sortVal",asc_or_desc);
        }
        // Null filters from a missing intent extra are put into the map as null.
        params.put("min",str_min);
        params.put("max",str_max);
        params.put("cateId",cate_id);
        params.put("brandId",str_brand_click);


        OkHttp okgo = new OkHttp();
        // Posts the parameters to the common endpoint; the reply is mapped to OutResuitGoodsJB and
        // handed to the callback registered below.
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, OutResuitGoodsJB.class, "全局搜索结果");

        okgo.callBack(new Cc<OutResuitGoodsJB>() {
            @Override
            public void CallBack(OutResuitGoodsJB tClass) {
                // This toast shows for any page with no rows, including page 1, where it appears
                // together with the no-results toast when totle_page is 0.
                if (tClass.getData().getList().size() == 0) {
                    Toast.makeText(AllResultSelectedGoodsActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
                // Only page 1 updates totle_page and the shop header, and starts the page counter
                // and load-more again. The page string is trimmed before comparing.
                if ("1".equals(page.trim())) {
                    // These three assignments restart paging for every page-1 reply, whether it
                    // comes from onCreate, a tab, the search button or refresh.
                    totle_page = tClass.getTotal_page();
                    startIndex = 1;
                    boo = true;
                    // With 0 total pages, the list is emptied and the shop header hidden.
                    if (totle_page == 0) {
                        ToastUtil.show(AllResultSelectedGoodsActivity.this, "暂无搜索结果");
                        mData.clear();
                        qjdAllResultShopMessagesLl.setVisibility(View.GONE);
                        if (outSideshopResultAdapter != null) {
                            outSideshopResultAdapter.setmDatas(AllResultSelectedGoodsActivity.this, mData);
                            outSideshopResultAdapter.notifyDataSetChanged();
                        }
                    } else {

                        // hasInfo of 1 means the reply carries shop info; any other value hides
                        // the shop header.
                        if (1 == tClass.getData().getHasInfo()) {
                            /*店铺信息有数据的话就显示，没数据的话就隐藏*/
                            qjdAllResultShopMessagesLl.setVisibility(View.VISIBLE);
                            /*得到店铺ID到全局记录*/
                            qjd_shop_id = tClass.getData().getInfo().getId();
                            // The shop logo and name fill the header from the same info object as
                            // the id above.
                            ImageLoader.getInstance().displayImage(tClass.getData().getInfo().getLogo(), qjdIvShopLogoFirst);
                            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).build();

                            qjdTvShopNameContentFirst.setText(tClass.getData().getInfo().getName());
                            Log.e("info无数据的时候", tClass.getData().getInfo() + "");
                            qjdAllResultShopMessagesLl.setVisibility(View.VISIBLE);
                            // The recommended row shows one slot per recommended good for lists of
                            // 1 to 3 and hides the spare slots. Each visible slot shows a
                            // thumbnail and a price and opens that good's detail screen. An empty
                            // list hides the row.
                            if (tClass.getData().getInfo().getRecGoods().size()==3){
                                qjdShopRecommentFirstLl.setVisibility(View.VISIBLE);
                                qjdShopRecommentFirstRv3.setVisibility(View.VISIBLE);
                                qjdShopRecommentFirstRv2.setVisibility(View.VISIBLE);
                                qjdShopRecommentFirstRv1.setVisibility(View.VISIBLE);

                                ImageLoader.getInstance().displayImage(tClass.getData().getInfo().getRecGoods().get(0).getThumb(), qjdIvImg1);
                                DisplayImageOptions options1 = new DisplayImageOptions.Builder().cacheInMemory(true).build();

                                ImageLoader.getInstance().displayImage(tClass.getData().getInfo().getRecGoods().get(1).getThumb(), qjdIvImg2);
                                DisplayImageOptions options2 = new DisplayImageOptions.Builder().cacheInMemory(true).build();

                                ImageLoader.getInstance().displayImage(tClass.getData().getInfo().getRecGoods().get(2).getThumb(), qjdIvImg3);
                                DisplayImageOptions options3 = new DisplayImageOptions.Builder().cacheInMemory(true).build();

                                qjdTvPrice1.setText("\u00A5"+tClass.getData().getInfo().getRecGoods().get(0).getGoods_price());
                                qjdTvPrice2.setText("\u00A5"+tClass.getData().getInfo().getRecGoods().get(1).getGoods_price());
                                qjdTvPrice3.setText("\u00A5"+tClass.getData().getInfo().getRecGoods().get(2).getGoods_price());

                                qjdShopRecommentFirstRv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The detail screen gets its good through ACache: the id
                                        // is stored under qjd_shangpinid before the activity
                                        // starts, with no intent extras. The other slots and row
                                        // taps follow the same pattern.
                                        aCache.put("qjd_shangpinid",tClass.getData().getInfo().getRecGoods().get(0).getId());
                                        Log.e("查看商品详情",tClass.getData().getInfo().getRecGoods().get(0).getId());
                                        Intent intent = new Intent(AllResultSelectedGoodsActivity.this, Goods_detailsActivity.class);
                                        startActivity(intent);
                                    }
                                });

                                qjdShopRecommentFirstRv2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        aCache.put("qjd_shangpinid",tClass.getData().getInfo().getRecGoods().get(1).getId());
                                        Log.e("查看商品详情",tClass.getData().getInfo().getRecGoods().get(1).getId());
                                        Intent intent = new Intent(AllResultSelectedGoodsActivity.this, Goods_detailsActivity.class);
                                        startActivity(intent);
                                    }
                                });

                                qjdShopRecommentFirstRv3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        aCache.put("qjd_shangpinid",tClass.getData().getInfo().getRecGoods().get(2).getId());
                                        Log.e("查看商品详情",tClass.getData().getInfo().getRecGoods().get(2).getId());
                                        Intent intent = new Intent(AllResultSelectedGoodsActivity.this, Goods_detailsActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }else if (tClass.getData().getInfo().getRecGoods().size()==2){
                                qjdShopRecommentFirstLl.setVisibility(View.VISIBLE);
                                qjdShopRecommentFirstRv2.setVisibility(View.VISIBLE);
                                qjdShopRecommentFirstRv1.setVisibility(View.VISIBLE);
                                qjdShopRecommentFirstRv3.setVisibility(View.GONE);

                                ImageLoader.getInstance().displayImage(tClass.getData().getInfo().getRecGoods().get(0).getThumb(), qjdIvImg1);
                                DisplayImageOptions options1 = new DisplayImageOptions.Builder().cacheInMemory(true).build();

                                ImageLoader.getInstance().displayImage(tClass.getData().getInfo().getRecGoods().get(1).getThumb(), qjdIvImg2);
                                DisplayImageOptions options2 = new DisplayImageOptions.Builder().cacheInMemory(true).build();

                                qjdTvPrice1.setText("\u00A5"+tClass.getData().getInfo().getRecGoods().get(0).getGoods_price());
                                qjdTvPrice2.setText("\u00A5"+tClass.getData().getInfo().getRecGoods().get(1).getGoods_price());

                                qjdShopRecommentFirstRv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        aCache.put("qjd_shangpinid",tClass.getData().getInfo().getRecGoods().get(0).getId());
                                        Log.e("查看商品详情",tClass.getData().getInfo().getRecGoods().get(0).getId());
                                        Intent intent = new Intent(AllResultSelectedGoodsActivity.this, Goods_detailsActivity.class);
                                        startActivity(intent);
                                    }
                                });

                                qjdShopRecommentFirstRv2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        aCache.put("qjd_shangpinid",tClass.getData().getInfo().getRecGoods().get(1).getId());
                                        Log.e("查看商品详情",tClass.getData().getInfo().getRecGoods().get(1).getId());
                                        Intent intent = new Intent(AllResultSelectedGoodsActivity.this, Goods_detailsActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }else if (tClass.getData().getInfo().getRecGoods().size()==1){
                                qjdShopRecommentFirstLl.setVisibility(View.VISIBLE);
                                qjdShopRecommentFirstRv1.setVisibility(View.VISIBLE);
                                qjdShopRecommentFirstRv2.setVisibility(View.GONE);
                                qjdShopRecommentFirstRv3.setVisibility(View.GONE);

                                ImageLoader.getInstance().displayImage(tClass.getData().getInfo().getRecGoods().get(0).getThumb(), qjdIvImg1);
                                DisplayImageOptions options1 = new DisplayImageOptions.Builder().cacheInMemory(true).build();
                                qjdTvPrice1.setText("\u00A5"+tClass.getData().getInfo().getRecGoods().get(0).getGoods_price());

                                qjdShopRecommentFirstRv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        aCache.put("qjd_shangpinid",tClass.getData().getInfo().getRecGoods().get(0).getId());
                                        Log.e("查看商品详情",tClass.getData().getInfo().getRecGoods().get(0).getId());
                                        Intent intent = new Intent(AllResultSelectedGoodsActivity.this, Goods_detailsActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }else if (tClass.getData().getInfo().getRecGoods().size()==0){
                                qjdShopRecommentFirstLl.setVisibility(View.GONE);
                            }
                        } else {
                            // Without shop info the whole header is hidden, and qjd_shop_id keeps
                            // any earlier value.
                            qjdAllResultShopMessagesLl.setVisibility(View.GONE);
                        }
                        Log.e("搜索列表条数", tClass.getData().getList().size() + "条");
                        // mData is replaced, not cleared, by the page-1 list, and that list is
                        // also given to a fresh adapter. Load-more later appends to mData and
                        // passes it to setmDatas.
                        mData = tClass.getData().getList();
                        initview(tClass.getData().getList());
                        outSideshopResultAdapter.notifyDataSetChanged();

                    }
                } else {
                    /*
                     * 加载更多
                     * */
                    int newcount = mData.size();
                    // Appends the page and notifies only the new range. With 15 rows shown and a
                    // 15-row page, newcount is 15, so 15 rows are inserted starting at position
                    // 15. This branch uses the adapter that initview created for an earlier page-1
                    // reply.
                    mData.addAll(tClass.getData().getList());
                    outSideshopResultAdapter.setmDatas(AllResultSelectedGoodsActivity.this,mData);
                    outSideshopResultAdapter.notifyItemRangeInserted(newcount, mData.size() - newcount);
                }

            }
        });
    }
    /*
     *
     * 找到最大的item
     */
    private int findMax(int[] lastPositions) {
        // Returns the largest entry. lastPositions must have at least one slot, because the first
        // slot seeds the maximum; for {7, 9} it returns 9.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Row taps from the adapter store the goods id under qjd_shangpinid, the same key the header
     * slots use, then open the detail screen.
     */
    @Override
    public void onItemClick(LinearLayout ll, String str_goods_id) {
        aCache.put("qjd_shangpinid",str_goods_id);
        Log.e("查看商品详情",str_goods_id);
        Intent intent = new Intent(AllResultSelectedGoodsActivity.this, Goods_detailsActivity.class);
        startActivity(intent);
    }
    /**
     * 滑动状态变化时，若最后显示的item为最后一个，则加载下一页。
     */
    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // lastPosition stays -1 for a layout manager of none of the three kinds.
            // GridLayoutManager is a LinearLayoutManager subclass, so the first two branches call
            // the same method.
            int lastPosition = -1;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                //通过LayoutManager找到当前显示的最后的item的position
                lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {

                //因为StaggeredGridLayoutManager的特殊性可能导致最后显示的item存在多个，所以这里取到的是一个数组
                //得到这个数组后再取到数组中position值最大的那个就是最后显示的position值了
                int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                lastPosition = findMax(lastPositions);
            }
            //时判断界面显示的最后item的position是否等于itemCount总数-1也就是最后一个item的position
            //如果相等则说明已经滑动到最后了
            if (lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                if (boo) {
                    // With totle_page 3, reaching the end moves startIndex from 1 to 2 and asks
                    // for page 2, then 3. The next end hit finds 3 >= 3, clears boo and shows the
                    // toast once; later hits do nothing until a page-1 reply sets boo again.
                    if (startIndex >= totle_page) {
                        boo=false;
                        Toast.makeText(AllResultSelectedGoodsActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                    } else {
                        startIndex++;
                        recommendGoodsSelect(startIndex + "",str_keyword);
                    }
                }

            }
        }
    };

    /**
     * 加载更多 监听
     */
    public void refreshAndLoadMore() {
        // Load-more is driven entirely by mScrollListener; this only registers it on the result
        // list, and each call adds it again.
        qjdAllReasonGoodsXr.addOnScrollListener(mScrollListener);
    
    }
    /**
     * Any non-null intent advances to the next page. Unlike the scroll listener it ignores boo,
     * increments first and compares with >. With totle_page 3 and startIndex 3, startIndex becomes
     * 4, the bottom-of-list toast shows and no request is sent. startIndex stays past totle_page
     * until a page-1 reply resets it.
     */
    class myBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                startIndex++;
                if (startIndex > totle_page) {
                    ToastUtil.show(AllResultSelectedGoodsActivity.this, "我是有底线的");
                } else {
                    recommendGoodsSelect(startIndex + "",str_keyword);
                }
            }

        }
    }

}
