/*
 * Shows one shop's goods in two modes: a two-column grid of categories from the category request,
 * or a paged goods list from the list request filtered by keyword, price range and category.
 * onCreate reads the intent's "str" extra to pick the starting mode: "0" loads categories, while
 * "1" and "2" load page 1 of goods. Choosing a category, submitting a search or pulling down each
 * restart at page 1; pulling up, the scroll listener and the broadcast receiver ask for the next
 * page while startIndex stays within totle_page. The filter fields cateID, str_keyword, str_min
 * and str_max are shared state that every goods request reads at call time.
 */
package com.example.txjfc.Flagship_storeUI.ZXF;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.InsideShopGoodsCategroyJB;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.OutResuitGoodsJB;
import com.example.txjfc.Flagship_storeUI.ZXF.adapter.InsideShopSecletedAdapter;
import com.example.txjfc.Flagship_storeUI.ZXF.adapter.OutSideshopResultAdapter2;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsideShopSecletedActivity extends AppCompatActivity implements InsideShopSecletedAdapter.OnItemClickListener, OutSideshopResultAdapter2.OnItemClickListener {

    /**
     * Total page count from the last page-1 goods response. It stays 0 until one arrives, so a
     * pull-up before then sees 1 >= 0 and only shows the no-more-data toast.
     */
    private int totle_page;
    /**
     * 1-based page number of the last goods page requested. A page-1 response resets it to 1.
     */
    private int startIndex = 1;
    @BindView(R.id.ll_reback_qjd_selected_inside)
    LinearLayout llRebackQjdSelectedInside;
    @BindView(R.id.rv_goods_item)
    RecyclerView rvGoodsItem;
    @BindView(R.id.qjd_ll_goods_categroy_all)
    LinearLayout qjdLlGoodsCategroyAll;
    @BindView(R.id.editext_content_str_inside_shop)
    EditText editextContentStrInsideShop;
    @BindView(R.id.qjd_ll_search_result)
    LinearLayout qjdLlSearchResult;
    @BindView(R.id.pull_refresh_scrollview_inside)
    PullToRefreshScrollView pullRefreshScrollviewInside;
    @BindView(R.id.rv_goods_inside_shop_item)
    XRecyclerView rvGoodsInsideShopItem;
    @BindView(R.id.tv_inside_shop_name)
    TextView tvInsideShopName;
    @BindView(R.id.ll_qjd_logo)
    LinearLayout llQjdLogo;
    private InsideShopSecletedAdapter insideShopSecletedAdapter;
    private OutSideshopResultAdapter2 outSideshopResultAdapter2;
    /**
     * Rows behind the goods adapter: replaced by a page-1 response, appended to by later pages,
     * and indexed by position when a goods row is tapped.
     */
    private List<OutResuitGoodsJB.DataBean.ListBean> mData_goods = new ArrayList<>();
    /**
     * Categories from the last category response; a tap position in the grid indexes this list.
     */
    private List<InsideShopGoodsCategroyJB.DataBean> mDate = new ArrayList<>();
    /**
     * Sent as cateId. It is empty unless mode "2" or a category tap set it; a keyword search
     * leaves it unchanged.
     */
    private String cateID = "";
    /**
     * Price bounds sent as min and max. They are filled from the intent only in mode "1" and are
     * cleared by a search or a category tap.
     */
    private String str_min = "";
    private String str_max = "";
    /**
     * Shop id from the "qjd_shop_id" extra; it is sent as id for categories and as flagshipId for
     * goods.
     */
    private String qjd_goods_id = "";
    private String str = "0";
    private String str_keyword = "";
    /**
     * True when the "is_old_or_ziying" extra was true; it hides the logo and is passed to every
     * goods adapter.
     */
    private Boolean is_ziying_old_alchol = false;
    /**
     * Carries the tapped goods id to the details screen under the key "qjd_shangpinid".
     */
    private ACache aCache;
    private String qjd_shop_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inside_shop_secleted);
        ButterKnife.bind(this);
        // The XRecyclerView's own pull and load-more are switched off; paging is driven by the
        // listener that initview puts on the PullToRefreshScrollView.
        rvGoodsInsideShopItem.setPullRefreshEnabled(false);
        rvGoodsInsideShopItem.setLoadingMoreEnabled(false);
        rvGoodsInsideShopItem.setHasFixedSize (true);
        rvGoodsInsideShopItem.setNestedScrollingEnabled(false);
        aCache = ACache.get(this);

        // Defaults to false when the extra is absent.
        Boolean boo = getIntent().getBooleanExtra("is_old_or_ziying",false);
        if(boo){
            //传入值 是 true  所以此时的逻辑为  隐藏掉企小店的标志
            llQjdLogo.setVisibility(View.GONE);
            is_ziying_old_alchol = true;
        }

        qjd_goods_id = getIntent().getStringExtra("qjd_shop_id");
        Log.e("qjd_goods_id",qjd_goods_id);
        str = getIntent().getStringExtra("str");
        qjd_shop_name = getIntent().getStringExtra("qjd_shop_name");
        tvInsideShopName.setText(qjd_shop_name);
        initview();

        // A "str" value other than "0", "1" or "2", including a missing extra, leaves both views
        // as the layout set them and sends no request.
        if ("0".equals(str)) {
            qjdLlGoodsCategroyAll.setVisibility(View.VISIBLE);
            rvGoodsInsideShopItem.setVisibility(View.GONE);
            recommendGoodsSelect(qjd_goods_id);

        } else if ("1".equals(str)) {
            str_max = getIntent().getStringExtra("str_max");
            str_min = getIntent().getStringExtra("str_min");
            qjdLlGoodsCategroyAll.setVisibility(View.GONE);
            rvGoodsInsideShopItem.setVisibility(View.VISIBLE);
            // str_keyword is still "" here, so page 1 is requested with only the price range, or
            // only the category in mode "2", as a filter.
            recommendGoodsSelect("1", str_keyword,qjd_goods_id);

        } else if ("2".equals(str)) {
            qjdLlGoodsCategroyAll.setVisibility(View.GONE);
            rvGoodsInsideShopItem.setVisibility(View.VISIBLE);
            cateID = getIntent().getStringExtra("cateID");
            recommendGoodsSelect("1", str_keyword,qjd_goods_id);
        }
    }

    /**
     * Pull down resets to page 1 with the current filters. Pull up first ends the refresh
     * indicator, then either toasts when startIndex has reached totle_page or requests the next
     * page. Example: with totle_page 3 and startIndex 2 it requests page 3; the next pull-up sees
     * 3 >= 3 and toasts.
     */
    private void initview() {
        //设置上拉加载、下拉刷新
        pullRefreshScrollviewInside.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshScrollviewInside.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("内部搜索","刷新");
                startIndex = 1;
                recommendGoodsSelect("1", str_keyword,qjd_goods_id);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("内部搜索","上啦");
                // Ended before the page check because the toast branch sends no request whose
                // callback would end it.
                pullRefreshScrollviewInside.onRefreshComplete();
                if (startIndex >= totle_page) {
                    Toast.makeText(InsideShopSecletedActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                } else {
                    startIndex++;
                    recommendGoodsSelect(startIndex + "", str_keyword,qjd_goods_id);
                }
            }
        });
    }

    /**
     * Back closes the screen. Search needs non-empty text; it clears the price range but keeps
     * cateID, switches to the goods list and requests page 1.
     */
    @OnClick({R.id.ll_reback_qjd_selected_inside, R.id.qjd_ll_search_result})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_reback_qjd_selected_inside:
                finish();
                break;
            case R.id.qjd_ll_search_result:
                //搜索框
                if (TextUtils.isEmpty(editextContentStrInsideShop.getText().toString())) {
                    Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT).show();
                } else {
                    str_min = "";
                    str_max = "";
                    str_keyword = editextContentStrInsideShop.getText().toString();
                    qjdLlGoodsCategroyAll.setVisibility(View.GONE);
                    rvGoodsInsideShopItem.setVisibility(View.VISIBLE);
                    recommendGoodsSelect("1", str_keyword,qjd_goods_id);
                }
                break;
        }
    }

    /**
     * Lays out the categories in a two-column vertical staggered grid; taps come back through
     * onItemClick(TextView, int).
     */
    public void initview(List<InsideShopGoodsCategroyJB.DataBean> mDate) {
        insideShopSecletedAdapter = new InsideShopSecletedAdapter(this, mDate);
        rvGoodsItem.setAdapter(insideShopSecletedAdapter);
        insideShopSecletedAdapter.setOnItemClickLitener(this);
        rvGoodsItem.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * Builds a new adapter on every page-1 response, so rows from an earlier search are dropped.
     * Taps come back through onItemClick(LinearLayout, int).
     */
    private void initview_goods(List<OutResuitGoodsJB.DataBean.ListBean> mData) {
        rvGoodsInsideShopItem.setVisibility(View.VISIBLE);
        outSideshopResultAdapter2 = new OutSideshopResultAdapter2(this, mData, rvGoodsInsideShopItem,is_ziying_old_alchol);
        rvGoodsInsideShopItem.setAdapter(outSideshopResultAdapter2);


        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvGoodsInsideShopItem.setLayoutManager(linerLayoutManager);
        rvGoodsInsideShopItem.setItemAnimator(new DefaultItemAnimator());
        outSideshopResultAdapter2.setOnItemClickLitener(this);
    }

    //接口商品分类的网络请求
    public void recommendGoodsSelect(String str_qjd_id) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "Flagship.getCategoryList");
        params.put("id", str_qjd_id);
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, InsideShopGoodsCategroyJB.class, "获取店铺商品分类列表");
        okgo.callBack(new Cc<InsideShopGoodsCategroyJB>() {
            @Override
            public void CallBack(InsideShopGoodsCategroyJB tClass) {
                // mDate is replaced before the grid is built, so tap positions index the same list
                // the adapter shows.
                mDate = tClass.getData();
                initview(tClass.getData());
            }
        });
    }
    //商品列表
    public void recommendGoodsSelect(String page,String str_keyword,String flagshipId) {
        // Every filter field is sent even when empty, and the page size is fixed at 15 rows.
        Map<String, String> params = new HashMap<>();
        params.put("method", "FlagshipGoods.getList");
        params.put("page", page);
        params.put("number", "15");
        params.put("keyword", str_keyword);
        params.put("min", str_min);
        params.put("max", str_max);
        params.put("flagshipId", flagshipId);
        params.put("cateId", cateID);
        //过滤条件内  先 写死
        params.put("flagshipInfo", "1");
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, OutResuitGoodsJB.class, "店内商品列表接口");
        okgo.callBack(new Cc<OutResuitGoodsJB>() {
            @Override
            public void CallBack(OutResuitGoodsJB tClass) {
                // An empty page toasts but still falls through, so the refresh indicator is still
                // ended below.
                if (tClass.getData().getList().size() == 0) {
                    Toast.makeText(InsideShopSecletedActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
                // A page "1" response starts a new result set: it records totle_page and replaces
                // the adapter. When the server reports 0 pages, the previous list stays on screen
                // and the method returns after ending the refresh.
                if ("1".equals(page.trim().trim())) {
                    totle_page = tClass.getTotal_page();
                    startIndex = 1;
                    if (totle_page == 0) {
                        Toast.makeText(InsideShopSecletedActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                        pullRefreshScrollviewInside.onRefreshComplete();
                        return;
                    }
                    Log.e("搜索列表条数",tClass.getData().getList().size()+"条");
                    mData_goods = tClass.getData().getList();
                    initview_goods(tClass.getData().getList());
                } else {
                    // A later page appends to mData_goods and hands the same list back to the
                    // existing adapter. This branch relies on outSideshopResultAdapter2, which
                    // only a page-1 response creates.
                    mData_goods.addAll(tClass.getData().getList());
                    outSideshopResultAdapter2.setmDatas(InsideShopSecletedActivity.this,mData_goods,is_ziying_old_alchol);
                    Log.e("mData",""+mData_goods.size());
                    outSideshopResultAdapter2.notifyDataSetChanged();
                }
                outSideshopResultAdapter2.notifyDataSetChanged();
                pullRefreshScrollviewInside.onRefreshComplete();
            }
        });
    }

    /**
     * Attaches mScrollListener to the goods list, so that reaching the last row requests the next
     * page.
     */
    public void refreshAndLoadMore() {
        //处理加载更多

        rvGoodsInsideShopItem.addOnScrollListener(mScrollListener);

    }

    // RecyclerView 滑动事件监听，主要用以加载更多
    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        //StaggeredGridLayoutManager:瀑布布局
        //GridLayoutManager：网格布局
        //LinearLayoutManager:线性布局
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // On each change of scroll state, it finds the last visible position for whichever
            // layout manager is set. If that is the last item, it advances startIndex and requests
            // that page, or toasts once startIndex passes totle_page.
            super.onScrollStateChanged(recyclerView, newState);
            int[] lastVisibleItemPositions = null;
            int lastPosition = -1;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            //通过LayoutManager找到当前显示的最后的item的position
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                lastPosition = gridLayoutManager.findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Each span reports its own last visible position; the largest of them is the last
                // visible item overall.
                lastVisibleItemPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
                lastPosition = findMax(lastVisibleItemPositions);
            }
            //时判断界面显示的最后item的position 是否等于itemCount 总数-1也就是最后一个item的position
            if (lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                startIndex++;
                if( startIndex > totle_page ){
                    ToastUtil.show(InsideShopSecletedActivity.this,"我是有底线的");
                }else {
                    recommendGoodsSelect(startIndex+"",str_keyword,qjd_goods_id);
                }

            }
        }

        //找到数组中的最大值
        private int findMax(int[] lastPositions) {
            // Starts from the first entry, so the array must have at least one span; {7, 9} gives
            // 9.
            int max = lastPositions[0];
            for (int value : lastPositions) {
                if (value > max) {
                    max = value;
                }
            }
            return max;
        }
    };


    @Override
    public void onItemClick(TextView tv, int position) {
        // A category tap filters by that category's id, clears the keyword and price range, and
        // requests page 1 in the list view.
        cateID = mDate.get(position).getId();
        qjdLlGoodsCategroyAll.setVisibility(View.GONE);
        rvGoodsInsideShopItem.setVisibility(View.VISIBLE);
        str_keyword = "";
        str_min = "";
        str_max = "";
        recommendGoodsSelect("1", str_keyword,qjd_goods_id);
    }

    @Override
    public void onItemClick(LinearLayout ll, int position) {
        // The id goes through the cache rather than the intent, which starts the details screen
        // with no extras. The position indexes mData_goods, the same list the adapter was last
        // given.
        aCache.put("qjd_shangpinid", mData_goods.get(position).getId());
        Log.e("查看商品详情", mData_goods.get(position).getId());
        Intent intent = new Intent(this, Goods_detailsActivity.class);
        startActivity(intent);
    }

    // 收到广播时加载下一页
    class myBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any non-null intent advances to the next page with the current filters, or toasts
            // once startIndex passes totle_page.
            if(intent != null){
                startIndex++;
                if( startIndex > totle_page ){
                    ToastUtil.show(InsideShopSecletedActivity.this,"我是有底线的");
                }else {
                    recommendGoodsSelect(startIndex+"",str_keyword,qjd_goods_id);
                }
            }
        }
    }
}
