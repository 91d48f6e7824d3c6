/*
 * Shows one store section: a banner carousel, four ad tiles and a paged list of recommended goods
 * inside a pull-to-refresh scroll view, with a bottom tab bar and buttons for search, cart, orders
 * and publishing. onCreate binds the views and builds the list adapter in initView, then fires the
 * ad request and the first goods request. The ad callback fills list_adv and qjd_id, which the ad
 * tiles and the search button read later, and the goods callback fills list and page. The item
 * click handlers and the pull-up handler rely on those fields.
 */
package com.example.txjfc.Flagship_storeUI.ZXF;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.Flagship_storeUI.LHW.The_shopping_cartActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.QJB.OldAlcholAdvJB;
import com.example.txjfc.Flagship_storeUI.ZXF.QJB.OldAlcholGoodsJB;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdAddCatJB;
import com.example.txjfc.Flagship_storeUI.ZXF.adapter.OldAlcholRecommmendGoodsAdapter;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.LunBoImagesAdapter;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.AllOrdersActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.lunbo_utils.ColorPointHintView;
import com.example.txjfc.UI.utils.Public_jump;
import com.example.txjfc.oldAlchol.PublishOldAlcholActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import xyz.yhsj.event.OnItemChildClickListener;
import xyz.yhsj.event.OnItemClickListener;

/**
 * 老酒板块的activity；
 */
public class OldAlcoholActivity extends AppCompatActivity {
    @BindView(R.id.old_txjf_back_activity)
    RelativeLayout oldTxjfBackActivity;//返回上一个界面
    @BindView(R.id.old_txjf_titile_content)
    TextView oldTxjfTitileContent;
    @BindView(R.id.old_alchol_img_left_top)
    ImageView oldAlcholImgLeftTop;
    @BindView(R.id.old_alchol_recomment_rv)
    XRecyclerView oldAlcholRecommentRv;
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollview;
    @BindView(R.id.old_alchol_adv_img_1)
    ImageView oldAlcholAdvImg1;
    @BindView(R.id.old_alchol_adv_img_2)
    ImageView oldAlcholAdvImg2;
    @BindView(R.id.old_alchol_adv_img_3)
    ImageView oldAlcholAdvImg3;
    @BindView(R.id.old_alchol_adv_img_4)
    ImageView oldAlcholAdvImg4;
    @BindView(R.id.tv_alchol_name1)
    TextView tvAlcholName1;
    @BindView(R.id.tv_alchol_name2)
    TextView tvAlcholName2;
    @BindView(R.id.tv_alchol_name4)
    TextView tvAlcholName4;
    @BindView(R.id.tv_alchol_name5)
    TextView tvAlcholName5;
    @BindView(R.id.tv_alchol_name6)
    TextView tvAlcholName6;
    @BindView(R.id.ll_old_top_background)
    LinearLayout llOldTopBackground;

    @BindView(R.id.tu_fenlei_qjd)
    ImageView tuFenleiQjd;
    @BindView(R.id.zi_gouwuche_qjd)
    TextView ziGouwucheQjd;
    @BindView(R.id.bottom_zi_order_qjd)
    TextView bottomZiOrderQjd;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.tu_gouwuche_qjd)
    ImageView tuGouwucheQjd;
    @BindView(R.id.tu_shouye_qjd)
    ImageView tuShouyeQjd;
    @BindView(R.id.zi_shouye_qjd)
    TextView ziShouyeQjd;
    @BindView(R.id.bottom_tu_order_qjd)
    ImageView bottomTuOrderQjd;
    @BindView(R.id.zi_fenlei_qjd)
    TextView ziFenleiQjd;
    @BindView(R.id.ll_sreach_click_intent)
    LinearLayout llSreachClickIntent;
    @BindView(R.id.zhu_fenlei_qjd)
    LinearLayout zhuFenleiQjd;
    @BindView(R.id.zhu_gouwuche_qjd)
    LinearLayout zhuGouwucheQjd;
    @BindView(R.id.zhu_shouye_qjd)
    LinearLayout zhuShouyeQjd;
    @BindView(R.id.shouye_zui_qjd)
    LinearLayout shouyeZuiQjd;
    @BindView(R.id.bottom_order_qjd)
    LinearLayout bottomOrderQjd;
    @BindView(R.id.ll_old_click_public)
    ImageView llOldClickPublic;
    @BindView(R.id.old_roll_view_pager)
    RollPagerView oldRollViewPager;
    @BindView(R.id.ll_old_recomment_adv_1)
    LinearLayout llOldRecommentAdv1;
    @BindView(R.id.ll_old_recomment_adv_2)
    LinearLayout llOldRecommentAdv2;

    /**
     * Created on the first call to showAdevertisment and reused by every later call.
     */
    private LunBoImagesAdapter lunBoImagesAdapter;
    /**
     * Banner URLs from the last non-empty banner list; an empty list leaves the previous array in
     * place, which is null before any banners have loaded.
     */
    private String[] imgs;
    /**
     * Set only when the ad response has code 0; the four ad tiles read their targets from its ad
     * list.
     */
    private OldAlcholAdvJB.DataBean list_adv;
    private OldAlcholRecommmendGoodsAdapter oldAlcholRecommmendGoodsAdapter;
    private Context mContext;
    /**
     * Last goods page that loaded successfully, starting at 1; pull-up asks for page + 1.
     */
    private int page = 1;
    private ACache aCache;
    /**
     * Store id from the ad response; it stays 0 until that response succeeds, and the search
     * button checks for 0.
     */
    private int qjd_id = 0;
    /**
     * Goods shown in the list. A first-page load replaces this reference with the response's own
     * list, and later pages are appended to it; the click handlers index into it.
     */
    private List<OldAlcholGoodsJB.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_alcohol);
        ButterKnife.bind(this);
        aCache = ACache.get(this);
        mContext = this;
        oldTxjfTitileContent.setText("示例商城专区");
        // This screen is the home tab, so that tab starts highlighted in red.
        ziShouyeQjd.setTextColor(Color.parseColor("#fe595a"));
        tuShouyeQjd.setBackgroundResource(R.mipmap.indexfill_index);
        // Refresh is driven by the outer PullToRefreshScrollView, so the list's own pull refresh
        // is off and it does not scroll separately from the outer view.
        oldAlcholRecommentRv.setPullRefreshEnabled(false);
        oldAlcholRecommentRv.setNestedScrollingEnabled(false);
        // Must run before the goods request, because the goods callback calls setDatas on the
        // adapter that initView creates.
        initView();
        dvertisementImg();
        oldAlcholRecommendGoods(1);//初始化的时候就去请求第一页的数据。
    }

    @OnClick({R.id.old_txjf_back_activity, R.id.old_alchol_adv_img_1, R.id.old_alchol_adv_img_2
            , R.id.old_alchol_adv_img_3, R.id.old_alchol_adv_img_4, R.id.ll_sreach_click_intent
            , R.id.zhu_gouwuche_qjd, R.id.zhu_shouye_qjd, R.id.bottom_order_qjd, R.id.ll_old_click_public})
    public void onclick(View view) {
        // Actions that need a user go to the login screen when none is stored. Publishing checks
        // the stored login flag string "true", while orders and cart check whether a user message
        // exists.
        switch (view.getId()) {
            case R.id.ll_old_click_public://发布
                if("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())){//登录了
                    startActivity(new Intent(OldAlcoholActivity.this,PublishOldAlcholActivity.class));
                }else {//未登录
                    startActivity(new Intent(OldAlcoholActivity.this, LoginActivity.class));
                }
                break;
            case R.id.bottom_order_qjd://我的订单
                if (HawkUtil.getInstance().getUserMessage() == null) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Stores "0" under the key "qubie" in the cache before the orders screen
                    // opens.
                    aCache.put("qubie", "0");
                    startActivity(new Intent(OldAlcoholActivity.this, AllOrdersActivity.class));
                }
                break;
            case R.id.ll_sreach_click_intent://顶部搜索软件盘
                // A zero id means the ad response has not arrived or failed, so the search screen
                // is not opened and only an error is logged.
                if (qjd_id != 0) {
                    Intent intent = new Intent(OldAlcoholActivity.this, InsideShopSecletedActivity.class);
                    // The store id goes as a string, along with the fixed section name, the flag
                    // true and an empty category id.
                    intent.putExtra("qjd_shop_id", "" + qjd_id);
                    intent.putExtra("str", "0");
                    intent.putExtra("qjd_shop_name", "示例商城专区");
                    intent.putExtra("is_old_or_ziying", true);
                    intent.putExtra("cateID", "");
                    startActivity(intent);
                } else {
                    Log.e("老旧板块id", "搜索id获取失败");
                }
                break;
            case R.id.old_txjf_back_activity://返回
                finish();
                break;
            case R.id.zhu_gouwuche_qjd://购物车
                if (HawkUtil.getInstance().getUserMessage() == null) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent_add_car = new Intent();
                    intent_add_car.setClass(getApplicationContext(), The_shopping_cartActivity.class);
                    startActivity(intent_add_car);
                }
                break;
            case R.id.zhu_shouye_qjd://首页
                // Tapping home only redraws the tab bar: every tab is greyed out, then home is
                // turned red again. No screen is opened.
                clearSelection();
                ziShouyeQjd.setTextColor(Color.parseColor("#fe595a"));
                tuShouyeQjd.setBackgroundResource(R.mipmap.indexfill_index);
                break;
            case R.id.old_alchol_adv_img_1:
                // Each tile maps to a fixed position in the ad list, from index 0 for the first
                // tile to index 3 for the fourth. The type, typeVal and title of that ad are
                // handed to Public_jump.init_tiao.
                if (list_adv.getAdList().size() > 0) {
                    Public_jump.init_tiao(list_adv.getAdList().get(0).getType(), list_adv.getAdList().get(0).getTypeVal(), list_adv.getAdList().get(0).getTitle(), OldAlcoholActivity.this);
                }
                break;
            case R.id.old_alchol_adv_img_2:
                if (list_adv.getAdList().size() > 0) {
                    Public_jump.init_tiao(list_adv.getAdList().get(1).getType(), list_adv.getAdList().get(1).getTypeVal(), list_adv.getAdList().get(1).getTitle(), OldAlcoholActivity.this);
                }
                break;
            case R.id.old_alchol_adv_img_3:
                if (list_adv.getAdList().size() > 0) {
                    Public_jump.init_tiao(list_adv.getAdList().get(2).getType(), list_adv.getAdList().get(2).getTypeVal(), list_adv.getAdList().get(2).getTitle(), OldAlcoholActivity.this);
                }
                break;
            case R.id.old_alchol_adv_img_4:
                if (list_adv.getAdList().size() > 0) {
                    Public_jump.init_tiao(list_adv.getAdList().get(3).getType(), list_adv.getAdList().get(3).getTypeVal(), list_adv.getAdList().get(3).getTitle(), OldAlcoholActivity.this);
                }
                break;
        }
    }

    /**
     * Sets the home, cart and order tabs to grey text and their unselected icons, so a caller can
     * then highlight just one tab.
     */
    private void clearSelection() {
        ziShouyeQjd.setTextColor(Color.parseColor("#646464"));
        ziGouwucheQjd.setTextColor(Color.parseColor("#646464"));
        bottomZiOrderQjd.setTextColor(Color.parseColor("#646464"));
        bottomTuOrderQjd.setBackgroundResource(R.mipmap.shopping_order_no);
        tuShouyeQjd.setBackgroundResource(R.mipmap.index_index);
        tuGouwucheQjd.setBackgroundResource(R.mipmap.shopping_lhl_index);
    }

    /**
     * Pulls the "img_url" value out of each map into a string array; two maps give a two-element
     * imgs array. The pager then advances every 5000 ms with a 500 ms animation and shows red and
     * white dots.
     */
    public void showAdevertisment(List<Map<String, String>> list_img) {
        if (lunBoImagesAdapter == null) {
            lunBoImagesAdapter = new LunBoImagesAdapter();
        }
        // On an empty list only a warning is logged, and the carousel is rebuilt from whatever
        // imgs already holds.
        if (list_img.isEmpty()) {
            Log.w("老酒板块广告位", "空空如也");
        } else {
            List<String> img = new ArrayList<>();
            for (int i = 0; i < list_img.size(); i++) {
                img.add(list_img.get(i).get("img_url"));
            }
            imgs = img.toArray(new String[img.size()]);
        }

        lunBoImagesAdapter.setLunBoImagesAdapter(this, imgs, oldRollViewPager);
        oldRollViewPager.setPlayDelay(5000);
        oldRollViewPager.setAnimationDurtion(500);
        oldRollViewPager.setAdapter(lunBoImagesAdapter);
        oldRollViewPager.setHintView(new ColorPointHintView(this, Color.RED, Color.WHITE));
    }

    /**
     * 老酒推荐列表
     */
    public void oldAlcholRecommendGoods(final int page) {
        // The request names the server method and asks for 15 goods per page.
        Map<String, String> map = new HashMap<>();
        map.put("method", "Flagship.getAgeingGoods");
        map.put("page", "" + page);
        map.put("number", "15");
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(this, map, KeyConstants.str_common_url, OldAlcholGoodsJB.class, "老酒推荐列表");
        okgo.callBack(new Cc<OldAlcholGoodsJB>() {
            @Override
            public void CallBack(OldAlcholGoodsJB tClass) {
                // A code of 0 means success; any other code leaves the list and the page counter
                // unchanged, and the user sees nothing.
                if (tClass.getCode() == 0) {
                    // Page 1 (a first load or a pull-down) replaces the whole list, while later
                    // pages are appended after the items already shown.
                    if (1 == page) {
                        list.clear();
                        list = tClass.getData();
                    } else {
                        list.addAll(tClass.getData());
                    }
                    Log.e("list", list.size() + "/");
                    oldAlcholRecommmendGoodsAdapter.setDatas(list);
                    oldAlcholRecommmendGoodsAdapter.notifyDataSetChanged();
                    // The counter moves only after a successful load, so a failed pull-up asks for
                    // the same page again. If page is 2 and the request for page 3 fails, the next
                    // pull-up asks for 3 again.
                    OldAlcoholActivity.this.page = page;
                }
            }
        });
    }

    /**
     * 老酒板块广告位
     */
    public void dvertisementImg() {
        // Fetches the section's banners, its four ad tiles and the store id used by search.
        Map<String, String> map = new HashMap<>();
        map.put("method", "Flagship.getAgeingAd");
        OkHttp okgo = new OkHttp();
        okgo.okgohttp(this, map, KeyConstants.str_common_url, OldAlcholAdvJB.class, "老酒板块广告位");
        okgo.callBack(new Cc<OldAlcholAdvJB>() {
            @Override
            public void CallBack(OldAlcholAdvJB tClass) {
                if (tClass.getCode() == 0) {
                    list_adv = tClass.getData();
                    // Kept for the search button, which passes it on as the shop id.
                    qjd_id = tClass.getData().getFlagId();
                    List<Map<String, String>> list_map = new ArrayList<>();
                    list_map.clear();
                    // Each banner's thumbnail URL is wrapped in a map under "img_url", the key
                    // showAdevertisment reads back.
                    for (int i = 0; i < tClass.getData().getBanner().size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("img_url", tClass.getData().getBanner().get(i).getThumb_url());
                        list_map.add(map);
                    }
                    // 去除轮播的重复图片
                    for (int i = 0; i < list_map.size() - 1; i++) {
                        // Drops repeated banners and keeps the first one. For each i, j walks down
                        // from the end, so removing index j does not shift any index not yet
                        // checked. Maps compare by their entries, so banners with the same URL
                        // count as equal.
                        for (int j = list_map.size() - 1; j > i; j--) {
                            if (list_map.get(j).equals(list_map.get(i))) {
                                // For [A, B, A, C]: with i = 0, index 2 (A) is removed, giving [A,
                                // B, C]. With i = 1, C differs from B, so the result is [A, B, C].
                                list_map.remove(j);
                            }
                        }
                    }
                    showAdevertisment(list_map);
                    // Only exactly four ads fill the four tiles. Any other count, including zero
                    // or five, hides both tile rows instead.
                    if (tClass.getData().getAdList().size() == 4) {
                        //四个广告位
                        Glide.with(getApplication()).load(tClass.getData().getAdList().get(0).getThumb_url())
                                .bitmapTransform(new RoundedCornersTransformation(mContext, 0, 0, RoundedCornersTransformation.CornerType.LEFT))
                                .into(oldAlcholAdvImg1);
                        // Each tile loads its ad thumbnail through a RoundedCornersTransformation
                        // with radius 0 on the left corners.
                        Glide.with(mContext).load(tClass.getData().getAdList().get(1).getThumb_url())
                                .bitmapTransform(new RoundedCornersTransformation(mContext, 0, 0, RoundedCornersTransformation.CornerType.LEFT))
                                .into(oldAlcholAdvImg2);
                        Glide.with(mContext).load(tClass.getData().getAdList().get(2).getThumb_url())
                                .bitmapTransform(new RoundedCornersTransformation(mContext, 0, 0, RoundedCornersTransformation.CornerType.LEFT))
                                .into(oldAlcholAdvImg3);
                        Glide.with(mContext).load(tClass.getData().getAdList().get(3).getThumb_url())
                                .bitmapTransform(new RoundedCornersTransformation(mContext, 0, 0, RoundedCornersTransformation.CornerType.LEFT))
                                .into(oldAlcholAdvImg4);
                    } else {
                        // Both rows are hidden together, because the tile click handlers read ad
                        // positions 0 to 3.
                        llOldRecommentAdv1.setVisibility(View.GONE);
                        llOldRecommentAdv2.setVisibility(View.GONE);
                    }
                } else {
                    // On failure list_adv stays null and qjd_id stays 0, so search only logs an
                    // error.
                    Toast.makeText(getApplication(), "获取广告位失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        //关联下拉刷新
        oldAlcholRecommmendGoodsAdapter = new OldAlcholRecommmendGoodsAdapter(oldAlcholRecommentRv, mContext);
        // The adapter must exist before any goods callback runs, because that callback pushes data
        // into it.
        oldAlcholRecommentRv.setAdapter(oldAlcholRecommmendGoodsAdapter);
        // BOTH turns on pull-down (reload page 1) and pull-up (load the next page).
        pullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting to 1 here means a later pull-up asks for page 2 even if the reload
                // fails.
                page = 1;//归为第一页数据
                oldAlcholRecommendGoods(1);
                // The refresh indicator is closed right after the request is sent, without waiting
                // for the response.
                pullRefreshScrollview.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Each pull up asks for the page after the last one loaded; the counter is
                // raised only when that page arrives.
                oldAlcholRecommendGoods(page + 1);
                // As with pull-down, the indicator closes before the next page arrives.
                pullRefreshScrollview.onRefreshComplete();
            }
        });

        //关联一些点击事件的监听器
        oldAlcholRecommmendGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Positions given by the adapter are one greater than the index into list, so position
            // 1 opens list.get(0).
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                //查看商品详情
                aCache.put("qjd_shangpinid", list.get(position - 1).getId());
                // The goods id reaches the detail screen only through the "qjd_shangpinid" cache
                // entry, because the intent below carries no extras.
                Log.e("查看商品详情", list.get(position - 1).getId());
                Intent intent = new Intent(mContext, Goods_detailsActivity.class);
                mContext.startActivity(intent);
            }
        });
        oldAlcholRecommmendGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View view, int position) {
                // Only the add-to-cart image inside a row is handled; clicks on any other child
                // view are ignored.
                switch (view.getId()) {
                    case R.id.old_alchol_add_carbying_img://添加到购物车
                        // Uses the same minus-one offset as the item click to find the goods id.
                        addCar(list.get(position - 1).getId());
                        break;
                }
            }
        });
    }

    /**
     * 添加购物车的东西
     */
    public void addCar(String goods_id) {
        // With no stored user, the login screen opens and no request is sent.
        Map<String, String> params = new HashMap<>();
        params.put("method", "FlagshipCart.cartAdd");
        if (HawkUtil.getInstance().getUserMessage() == null) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            // The request is tied to the stored session and always adds a quantity of one of the
            // given goods.
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId", goods_id);//商品id
            params.put("number", "1");//数量
            OkHttp okgo = new OkHttp();
            okgo.okgohttp2(mContext, params, KeyConstants.str_common_url, QjdAddCatJB.class, "旗舰店添加购物车");
            okgo.callBack(new Cc<QjdAddCatJB>() {
                @Override
                public void CallBack(QjdAddCatJB tClass) {
                    // Only success shows a toast; a non-zero code gives the user no message.
                    if (tClass.getCode() == 0) {
                        ToastUtil.show(mContext, "添加购物车成功");
                    }
                }
            });
        }
    }
}
