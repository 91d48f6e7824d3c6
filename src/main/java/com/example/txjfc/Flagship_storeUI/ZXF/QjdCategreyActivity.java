/*
 * Shows a category screen: it loads the category list from the server into a vertical list and
 * shows the selected category's brands and a set of price ranges as two three-column grids.
 * fristCategory fills the adapter and two pairs of parallel lists (brand_name/brand_id and
 * price_name/price_name_min_max), and the grid click handlers later read them by the same
 * position. Tapping a category rebuilds only the brand grid. Tapping a brand or a price range
 * opens AllResultSelectedGoodsActivity with that filter as intent extras. The list is requested
 * again in every onResume, so coming back to this screen reloads it and reselects the first
 * category.
 */
package com.example.txjfc.Flagship_storeUI.ZXF;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.FristCategoryJB;
import com.example.txjfc.Flagship_storeUI.ZXF.adapter.FirstXrvCategryAdapter;
import com.example.txjfc.Flagship_storeUI.ZXF.adapter.SecondCategryAdapter;
import com.example.txjfc.Flagship_storeUI.ZXF.adapter.ThirstCategryAdapter;
import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.MyMessagesActivity;
import com.example.txjfc.R;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.yhsj.event.OnItemClickListener;

public class QjdCategreyActivity extends AppCompatActivity {
    @BindView(R.id.ll_reback_qjd_selected_inside)
    LinearLayout llRebackQjdSelectedInside;
    @BindView(R.id.xrv_sale_categroy_detial)
    XRecyclerView xrvSaleCategroyDetial;
    @BindView(R.id.rv_sale_categroy_detia2)
    RecyclerView rvSaleCategroyDetia2;
    @BindView(R.id.rv_sale_categroy_detia3)
    RecyclerView rvSaleCategroyDetia3;
    @BindView(R.id.iv_more_categroy_title)
    ImageView ivMoreCategroyTitle;
    @BindView(R.id.dobu_beijing)
    ImageView dobuBeijing;
    List<String> first_name = new ArrayList<>();
    /**
     * Parallel to brand_id: index i of both lists describes the same brand of the selected
     * category.
     */
    List<String> brand_name = new ArrayList<>();
    List<String> brand_id = new ArrayList<>();
    /**
     * Display text for each price range; the same index in price_name_min_max holds that range's
     * bounds.
     */
    List<String> price_name = new ArrayList<>();
    /**
     * Last tapped filters; a category tap resets all three to empty.
     */
    String brand_click = "";
    String min_click = "";
    String max_click = "";

    FirstXrvCategryAdapter firstXrvCategryAdapter;
    SecondCategryAdapter secondCategryAdapter;
    ThirstCategryAdapter thirstCategryAdapter;
    /**
     * Refilled with one false per category after each successful load.
     */
    List<Boolean> isClicks = new ArrayList<>();
    private static final String TAG = "QjdCategreyActivity";
    //价格区间，格式为 min-max
    private List<String> price_name_min_max = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjd_categrey);
        ButterKnife.bind(this);
        initview();
        fristCategory();
    }

    @OnClick({R.id.iv_more_categroy_title, R.id.ll_reback_qjd_selected_inside})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_more_categroy_title:
                popwindow();
                break;
            case R.id.ll_reback_qjd_selected_inside:
                finish();
                break;
        }

    }

    /**
     * Requests the category list and, in the callback, fills the category list and rebuilds both
     * grids from the first category and the price data.
     */
    public void fristCategory() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "FlagshipGoods.getCategoryList");
        // The session is sent only when a stored user message exists; otherwise the request goes
        // without one.
        if (HawkUtil.getInstance().getUserMessage() != null) {
            map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        }
        OkHttp okHttp = new OkHttp();
        okHttp.okgohttp2(this, map, KeyConstants.str_common_url, FristCategoryJB.class, "一级商品分类失败");
        okHttp.callBack(new Cc<FristCategoryJB>() {
            @Override
            public void CallBack(FristCategoryJB tClass) {
                // Marks the first category as checked before the adapter gets the list, so it
                // shows as selected; an empty list leaves nothing checked.
                if (!tClass.getData().getCateList().isEmpty()) {
                    tClass.getData().getCateList().get(0).setChecked(true);
                }
                firstXrvCategryAdapter.setDatas(tClass.getData().getCateList());
                // The lists are cleared before refilling because this callback runs on every
                // resume; without this, entries would pile up as duplicates.
                first_name.clear();
                brand_name.clear();
                price_name.clear();
                brand_id.clear();
                price_name_min_max.clear();

                // With no categories, neither grid is rebuilt and the static KeyConstants.isCheck
                // is left unchanged.
                if (firstXrvCategryAdapter.getDatas().size() > 0) {
                    KeyConstants.isCheck = firstXrvCategryAdapter.getDatas().size();
                    // Brands come from the first category because that is the one just marked
                    // checked.
                    int i_size = firstXrvCategryAdapter.getDatas().get(0).getBrands().size();
                    for (int ii = 0; ii < i_size; ii++) {
                        String brand = firstXrvCategryAdapter.getDatas().get(0).getBrands().get(ii).getName();
                        brand_id.add(firstXrvCategryAdapter.getDatas().get(0).getBrands().get(ii).getId());
                        brand_name.add(brand);
                    }
                    initview_brand(brand_name);
                    // Prices are read from the response's data level, not from a category, so the
                    // same ranges show for every category.
                    int i_price = tClass.getData().getPrices().size();
                    for (int ii = 0; ii < i_price; ii++) {
                        int brand_min = tClass.getData().getPrices().get(ii).getMin();
                        int brand_max = tClass.getData().getPrices().get(ii).getMax();
                        // For example, min 20 and max 50 give "20-50", which the price click
                        // handler later splits back apart.
                        String str = brand_min + "-" + brand_max;
                        Log.e("strstrstrstr", str);
                        price_name_min_max.add(str);
                        price_name.add(tClass.getData().getPrices().get(ii).getText());
                    }

                    initview_price(price_name);
                    isClicks = new ArrayList<>();
                    for (int i = 0; i < firstXrvCategryAdapter.getDatas().size(); i++) {
                        isClicks.add(false);
                    }
                }
                // Tells the list that loading has finished.
                xrvSaleCategroyDetial.refreshComplete();
                xrvSaleCategroyDetial.loadMoreComplete();
            }
        });
    }

    /**
     * Attaches the category adapter and handles category taps, which update the brand grid in
     * place of a reload.
     */
    private void initview() {
        firstXrvCategryAdapter = new FirstXrvCategryAdapter(xrvSaleCategroyDetial);
        xrvSaleCategroyDetial.setAdapter(firstXrvCategryAdapter);
        // Pull-to-refresh and load-more are off, so the category list changes only through
        // fristCategory.
        xrvSaleCategroyDetial.setPullRefreshEnabled(false);
        xrvSaleCategroyDetial.setLoadingMoreEnabled(false);
        firstXrvCategryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                brand_click = "";
                min_click = "";
                max_click = "";
                // All categories are unchecked first, so only the tapped one stays checked.
                for (FristCategoryJB.DataBean.CateListBean bean : firstXrvCategryAdapter.getDatas()) {
                    bean.setChecked(false);
                }
                // Subtracts one from the reported position before the lookup, so a reported
                // position of 1 selects the first category.
                FristCategoryJB.DataBean.CateListBean itemDta = firstXrvCategryAdapter.getItem(position - 1);
                itemDta.setChecked(true);
                firstXrvCategryAdapter.notifyDataSetChanged();
                // Only the brand lists are rebuilt; the price lists stay as they are because the
                // prices do not depend on the category.
                first_name.clear();
                brand_name.clear();
                brand_id.clear();
                int i_size = itemDta.getBrands().size();
                for (int ii = 0; ii < i_size; ii++) {
                    String brand = itemDta.getBrands().get(ii).getName();
                    brand_id.add(itemDta.getBrands().get(ii).getId());
                    brand_name.add(brand);
                }
                Log.w("brand_name", brand_name.size() + "");
                initview_brand(brand_name);
            }
        });
    }

    /**
     * Builds a new brand adapter on every call; its click handler reads brand_id by the same
     * position as mData.
     */
    private void initview_brand(List<String> mData) {
        secondCategryAdapter = new SecondCategryAdapter(QjdCategreyActivity.this, mData);
        rvSaleCategroyDetia2.setAdapter(secondCategryAdapter);
        rvSaleCategroyDetia2.setItemAnimator(new DefaultItemAnimator());
        rvSaleCategroyDetia2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        secondCategryAdapter.notifyDataSetChanged();
        secondCategryAdapter.setOnItemClickLitener(new SecondCategryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextView textView, int position) {
                brand_click = brand_id.get(position);
                // Stores the brand name in the shared static keyword, while the intent below sends
                // an empty keyword extra.
                KeyConstants.keyword = mData.get(position);
                Log.w(TAG, brand_click);
                brand_click = brand_id.get(position);
                Log.w(TAG, "brand_click_brand=" + brand_click+"min_click="+min_click +"max_click="+ max_click+"keyword="+ KeyConstants.keyword);
                // The brand id is the only filter sent; min, max, keyword and cate_id all go as
                // empty strings.
                Intent intent = new Intent(QjdCategreyActivity.this, AllResultSelectedGoodsActivity.class);
                intent.putExtra("brand_click", brand_click);
                intent.putExtra("min_click",  "");
                intent.putExtra("max_click",  "");
                intent.putExtra("keyword", "");
                intent.putExtra("cate_id", "");
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new price adapter on every call; its click handler uses the position to index
     * price_name_min_max and price_name.
     */
    private void initview_price(List<String> mData) {
        thirstCategryAdapter = new ThirstCategryAdapter(QjdCategreyActivity.this, mData);
        rvSaleCategroyDetia3.setAdapter(thirstCategryAdapter);
        rvSaleCategroyDetia3.setItemAnimator(new DefaultItemAnimator());
        rvSaleCategroyDetia3.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        thirstCategryAdapter.notifyDataSetChanged();
        thirstCategryAdapter.setOnItemClickLitener(new ThirstCategryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextView textView, int position) {
                String s = mData.get(position);
                String s1 = price_name.get(position);
                //20-50 20是最小 50是最大
                String[] string_price = price_name_min_max.get(position).split("-");
                // Index 0 is the part before the dash and index 1 the part after it.
                min_click = string_price[0];
                max_click = string_price[1];
                Log.w(TAG, "brand_click_price=" + brand_click+"min_click="+min_click +"max_click="+ max_click+"keyword"+ KeyConstants.keyword);
                // Saves the tapped range's display text in a shared static field.
                KeyConstants.is_click_price_text=price_name.get(position);

                // Only the price bounds are sent; the brand extra is empty even if a brand was
                // tapped earlier.
                Intent intent = new Intent(QjdCategreyActivity.this, AllResultSelectedGoodsActivity.class);
                intent.putExtra("brand_click","");
                intent.putExtra("min_click",  min_click);
                intent.putExtra("max_click",  max_click);
                intent.putExtra("keyword", "");
                intent.putExtra("cate_id", "");
                startActivity(intent);
            }
        });
    }

    PopupWindow getmPopupWindowDetial;

    /**
     * Builds a new popup on each call with three entries. Each entry starts an activity and then
     * dismisses the popup through getmPopupWindowDetial, which is assigned below before the popup
     * is shown, so it is set by the time any entry can be clicked.
     */
    public void popwindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.categroy_right_top_pop, null);
        TextView qjd_pop_selecte_outside_tv = (TextView) popupView.findViewById(R.id.qjd_pop_selecte_outside_tv);
        qjd_pop_selecte_outside_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QjdCategreyActivity.this, AllSelectedGoodsActivity.class));
                getmPopupWindowDetial.dismiss();
            }
        });
        TextView qjd_pop_zhuye_tv = (TextView) popupView.findViewById(R.id.qjd_pop_zhuye_tv);
        qjd_pop_zhuye_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QjdCategreyActivity.this, MainActivity.class));
                getmPopupWindowDetial.dismiss();
            }
        });

        TextView tv_news = (TextView) popupView.findViewById(R.id.qjd_pop_news_tv);
        tv_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QjdCategreyActivity.this, MyMessagesActivity.class));
                getmPopupWindowDetial.dismiss();
            }
        });


        // The final true makes the popup focusable.
        getmPopupWindowDetial = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getmPopupWindowDetial.setTouchable(true);
        getmPopupWindowDetial.setOutsideTouchable(false);
        getmPopupWindowDetial.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Placed from the window's top-right corner, offset by the icon's layout width
        // horizontally and by its layout height plus 60 pixels vertically.
        getmPopupWindowDetial.showAtLocation(popupView, Gravity.TOP | Gravity.RIGHT, ivMoreCategroyTitle.getLayoutParams().width, ivMoreCategroyTitle.getLayoutParams().height + 60);
    }


    /**
     * On first start, both onCreate and onResume call fristCategory, so the list is requested
     * twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fristCategory();
    }
}
