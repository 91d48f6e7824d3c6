/*
 * Builds the flagship-store landing screen inside a fragment. onCreateView binds the views, then
 * fires four independent requests: banner ads, business categories, store list, and page 1 of
 * recommended goods. Each request posts a parameter map keyed by "method" to
 * KeyConstants.str_common_url through OkHttp, and a Cc callback receives the parsed bean and
 * installs or updates an adapter. Recommended-goods paging shares startIndex, totle_page,
 * mData_goods and outSideshopResultAdapter2 between the scroll view's refresh listener and
 * recommendGoodsSelect. Clicks on the bound header views all go to onclick, which opens other
 * screens, closes the activity or shows a popup menu.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QjdFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.txjfc.Flagship_storeUI.LHW.The_shopping_cartActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.AllSelectedGoodsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdKindsRecommendGoodsJB;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdNewsDowndCategroyJb;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdShopsAdvertismentJB;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdShopsKindsJB;
import com.example.txjfc.Flagship_storeUI.ZXF.QjdCategreyActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.adapter.OutSideshopResultAdapter2Recommed;
import com.example.txjfc.Flagship_storeUI.ZXF.adapter.QjdKindsAdapter;
import com.example.txjfc.Flagship_storeUI.ZXF.adapter.QjdKindsNewsDowndAdapter;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.ZxfBanner;
import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.MyMessagesActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.utils.Public_jump;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QjdFristFragment extends Fragment {
    @BindView(R.id.rv_line)
    RelativeLayout rvLine;
    @BindView(R.id.rv_qjd_all_kinds)
    RecyclerView rvQjdAllKinds;
    @BindView(R.id.qjd_ll_first_jiemain_raback)
    LinearLayout qjdLlFirstJiemainRaback;
    @BindView(R.id.qjd_img_three_points_more)
    ImageView qjdImgThreePointsMore;
    @BindView(R.id.qjd_rv_kinds_recommed_goods_rv)
    XRecyclerView qjdRvKindsRecommedGoodsRv;
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @BindView(R.id.qjd_iv_tentententen)
    ImageView qjdIvTentententen;
    @BindView(R.id.qjd_iv_initent_car_bying)
    ImageView qjdIvInitentCarBying;
    private ViewPager mVp;
    @BindView(R.id.iv_left_four2)
    ImageView ivLeftFour2;
    private List<ImageView> list = new ArrayList<>();
    Unbinder unbinder;
    private Context context;
    private ACache aCache;
    /**
     * Current recommended-goods page, 1-based. It is reset to 1 on pull-down and goes up by one on
     * each pull-up until it reaches totle_page.
     */
    private int startIndex = 1;
    /**
     * Page count reported by the server, read only from page-1 responses. It stays 0 until one
     * arrives, so a pull-up before then (1 >= 0) takes the no-more-data branch.
     */
    private int totle_page;
    /**
     * Recommended goods shown so far. It is replaced by the page-1 list and appended to for later
     * pages.
     */
    private List<QjdKindsRecommendGoodsJB.DataBean.ListBean> mData_goods = new ArrayList<>();
    @BindView(R.id.qjd_kinds_lunbo)
    ZxfBanner qjdKindsLunbo;
    /**
     * Banner image URLs, rebuilt in ad order on each ad response, so banner position pos matches
     * index pos in the ad data.
     */
    List<String> urls = new ArrayList<>();
    private QjdKindsAdapter qjdKindsAdapter;
    @BindView(R.id.qjd_ll_go_outside_shop_selected)
    LinearLayout qjdLlGoOutsideShopSelected;
    @BindView(R.id.qjd_kinds_news_downs_categroy_rv)
    RecyclerView qjdKindsNewsDownsCategroyRv;
    /**
     * Adapter for the recommended list. It is replaced by initview(List) on each page-1 response
     * and reused when later pages are appended.
     */
    private OutSideshopResultAdapter2Recommed outSideshopResultAdapter2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_qjd_shops_kinds, container, false);
        // Kept because the popup item listeners start activities with it after onCreateView has
        // returned.
        context = getActivity();
        aCache = ACache.get(getActivity());
        // Binding must happen before the XRecyclerView calls below, since until then every
        // @BindView field is still null.
        unbinder = ButterKnife.bind(this, v);
        //列表自身不刷新、不加载更多，由外层ScrollView处理
        qjdRvKindsRecommedGoodsRv.setPullRefreshEnabled(false);
        qjdRvKindsRecommedGoodsRv.setLoadingMoreEnabled(false);
        qjdRvKindsRecommedGoodsRv.setNestedScrollingEnabled(false);

        //广告位
        kinds_advertisements();
        //新闻下得经营分类
        getNewsDownsCategroy();
        //请求全部的商铺分类
        getQjdShopSKinds();
        //为你推荐商品
        initview(mData_goods);
        // The previous line installs an adapter over the empty starting list, so
        // outSideshopResultAdapter2 is non-null before any response arrives. This no-argument
        // overload only sets up the scroll view's pull modes and listener.
        initview();
        // Loads the first page; its callback records totle_page and swaps in a new adapter.
        recommendGoodsSelect("1");
        return v;
    }

    /**
     * 下拉刷新与上拉加载
     */
    private void initview() {
        //设置模式为下拉刷新和加载
        pullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);

        //设置下拉刷新监听器
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // scrollView下拉刷新处理
                startIndex = 1;
                // Restarting at "1" makes the callback take the page-1 branch, which replaces the
                // list and adapter instead of appending.
                recommendGoodsSelect(startIndex + "");
            }

            //上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // scroolView上拉加载处理
                if (startIndex >= totle_page) {
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    // No request is made on this branch, so the pull-up gesture has to be ended
                    // here.
                    pullRefreshScrollview.onRefreshComplete();

                } else {
                    startIndex = startIndex + 1;
                    recommendGoodsSelect(startIndex + "");
                }
            }
        });
    }

    /**
     * 控件点击功能
     */
    @OnClick({R.id.iv_left_four2, R.id.qjd_img_three_points_more, R.id.qjd_iv_initent_car_bying, R.id.qjd_iv_tentententen, R.id.qjd_ll_first_jiemain_raback, R.id.qjd_ll_go_outside_shop_selected})
    public void onclick(View view) {
        // Every id listed in @OnClick reaches this method, and the switch picks the action by view
        // id.
        switch (view.getId()) {
            case R.id.iv_left_four2://全部商品
                startActivity(new Intent(getContext(), QjdCategreyActivity.class));
                break;
            case R.id.qjd_img_three_points_more://更多按钮
                popwindow();
                break;
            case R.id.qjd_iv_initent_car_bying://购物车
                // A null stored user message counts as logged out: the cart opens only when a
                // message is present, otherwise the login screen opens.
                if (HawkUtil.getInstance().getUserMessage() == null) {
                    Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(getContext(), The_shopping_cartActivity.class));
                }
                break;
            case R.id.qjd_iv_tentententen://首页
                startActivity(new Intent(getContext(), MainActivity.class));
                break;
            case R.id.qjd_ll_first_jiemain_raback:
                // Finishes the hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.qjd_ll_go_outside_shop_selected://外部优选
                startActivity(new Intent(getContext(), AllSelectedGoodsActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 三个点更多
     */
    PopupWindow getmPopupWindowDetial;

    /**
     * Inflates a new popup on each call and keeps it in getmPopupWindowDetial, so each of the
     * three item listeners can dismiss it after starting its screen.
     */
    public void popwindow() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.categroy_right_top_pop, null);
        TextView qjd_pop_selecte_outside_tv = (TextView) popupView.findViewById(R.id.qjd_pop_selecte_outside_tv);
        qjd_pop_selecte_outside_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AllSelectedGoodsActivity.class));
                getmPopupWindowDetial.dismiss();
            }
        });
        TextView qjd_pop_zhuye_tv = (TextView) popupView.findViewById(R.id.qjd_pop_zhuye_tv);
        qjd_pop_zhuye_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MainActivity.class));
                getmPopupWindowDetial.dismiss();
            }
        });
        TextView tv_news = (TextView) popupView.findViewById(R.id.qjd_pop_news_tv);
        tv_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyMessagesActivity.class));
                getmPopupWindowDetial.dismiss();
            }
        });
        // The final true makes the popup focusable, so it takes touch and back-key input while
        // shown.
        getmPopupWindowDetial = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        getmPopupWindowDetial.setOutsideTouchable(false);
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Placed at the window's top-right corner, offset horizontally by the more icon's layout
        // width and vertically by its layout height plus 60.
        getmPopupWindowDetial.showAtLocation(popupView, Gravity.TOP | Gravity.RIGHT, qjdImgThreePointsMore.getLayoutParams().width, qjdImgThreePointsMore.getLayoutParams().height + 60);
    }

    /**
     * 商铺分类adapter
     */
    private void initview_qjd(final List<QjdShopsKindsJB.DataBean> mData) {
        // Shows the store list from getQjdShopSKinds as a horizontal strip, with a new adapter for
        // each response.
        qjdKindsAdapter = new QjdKindsAdapter(getContext(), mData);
        rvQjdAllKinds.setAdapter(qjdKindsAdapter);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvQjdAllKinds.setLayoutManager(linerLayoutManager);
        rvQjdAllKinds.setItemAnimator(new DefaultItemAnimator());
        qjdKindsAdapter.notifyDataSetChanged();
    }

    /**
     * 请求全部的商铺分类
     */
    public void getQjdShopSKinds() {
        Map<String, String> params = new HashMap<>();
        // The whole getData() list of the response is passed straight to initview_qjd.
        params.put("method", "Flagship.getRecFlagshipList");
        params.put("goodsList", "1");
        OkHttp okgo = new OkHttp<QjdShopsKindsJB>();
        okgo.okgohttp2(getContext(), params, KeyConstants.str_common_url, QjdShopsKindsJB.class, "获取旗舰店列表");
        okgo.callBack(new Cc<QjdShopsKindsJB>() {
            @Override
            public void CallBack(QjdShopsKindsJB tClass) {
                initview_qjd(tClass.getData());
            }
        });
    }

    /**
     * 新闻下得经营分类
     */
    public void getNewsDownsCategroy() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "FlagshipGoods.getCategoryList");
        params.put("goodsList", "1");
        OkHttp okgo = new OkHttp<QjdNewsDowndCategroyJb>();
        okgo.okgohttp2(getContext(), params, KeyConstants.str_common_url, QjdNewsDowndCategroyJb.class, "新闻下面得经营分类");
        okgo.callBack(new Cc<QjdNewsDowndCategroyJb>() {
            @Override
            public void CallBack(QjdNewsDowndCategroyJb tClass) {
                // Only the cateList part of the response is displayed.
                initview_goods(tClass.getData().getCateList());
            }
        });
    }

    /**
     * 新闻下得经营分类adapter
     * param[mData]
     */

    private void initview_goods(final List<QjdNewsDowndCategroyJb.DataBean.CateListBean> mData) {
        QjdKindsNewsDowndAdapter outSideshopResultAdapter2 = new QjdKindsNewsDowndAdapter(getContext(), mData);
        qjdKindsNewsDownsCategroyRv.setAdapter(outSideshopResultAdapter2);
        qjdKindsNewsDownsCategroyRv.setItemAnimator(new DefaultItemAnimator());
        // Category grid of four columns, stacked vertically.
        qjdKindsNewsDownsCategroyRv.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * 为你推荐商品
     */


    public void recommendGoodsSelect(final String page) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "FlagshipGoods.getList");
        params.put("page", page);
        params.put("number", "50");
        params.put("recList", "1");
        params.put("flagshipInfo", "1");
        OkHttp okgo = new OkHttp<QjdKindsRecommendGoodsJB>();
        okgo.okgohttp2(getContext(), params, KeyConstants.str_common_url, QjdKindsRecommendGoodsJB.class, "为你推荐商品列表");
        okgo.callBack(new Cc<QjdKindsRecommendGoodsJB>() {
            @Override
            public void CallBack(QjdKindsRecommendGoodsJB tClass) {
                // This is a string comparison, so only exactly "1" is treated as the first page.
                if ("1".equals(page)) {
                    totle_page = tClass.getTotal_page();
                    initview(tClass.getData().getList());
                    // Assigned after initview, so later pages are appended to this page-1 list.
                    mData_goods = tClass.getData().getList();
                } else {
                    mData_goods.addAll(tClass.getData().getList());
                    outSideshopResultAdapter2.setmDatas(getContext(),mData_goods);
                    Log.e("mData", tClass.getData().getList().size() + "");
                    outSideshopResultAdapter2.notifyDataSetChanged();
                }

                outSideshopResultAdapter2.notifyDataSetChanged();
            }
        });

        //完成刷新动作
        pullRefreshScrollview.onRefreshComplete();
    }

    /**
     * Installs a fresh vertical-list adapter over mDate. It is used both with the empty starting
     * list and with each page-1 response.
     */
    public void initview(List<QjdKindsRecommendGoodsJB.DataBean.ListBean> mDate) {
        outSideshopResultAdapter2 = new OutSideshopResultAdapter2Recommed(getContext(), mDate);
        qjdRvKindsRecommedGoodsRv.setAdapter(outSideshopResultAdapter2);
        //RecyclerView的整体布局管理方式
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        qjdRvKindsRecommedGoodsRv.setLayoutManager(linerLayoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onCreateView; afterwards every @BindView field is null.
        unbinder.unbind();
    }

    /**
     * 广告位
     */
    public void kinds_advertisements() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.adList");
        params.put("positionId", "62");
        OkHttp okgo = new OkHttp<QjdShopsAdvertismentJB>();
        okgo.okgohttp2(getContext(), params, KeyConstants.str_common_url, QjdShopsAdvertismentJB.class, "广告位");
        okgo.callBack(new Cc<QjdShopsAdvertismentJB>() {
            @Override
            public void CallBack(final QjdShopsAdvertismentJB tClass) {
                // Cleared first so that a repeated response replaces the banner images rather than
                // adding to them.
                urls.clear();
                for (int i = 0; i < tClass.getData().size(); i++) {
                    urls.add(tClass.getData().get(i).getImg());
                }
                qjdKindsLunbo.loadData(getContext(), urls).display();
                qjdKindsLunbo.setBannerClicklistener(new ZxfBanner.BannerClicklistener() {
                    @Override
                    public void onClickListener(int pos) {
                        Public_jump.init_tiao(tClass.getData().get(pos).getType(), tClass.getData().get(pos).getTypeVal(),
                                tClass.getData().get(pos).getTitle(), getContext());
                    }
                });

            }
        });
    }
}
