/*
 * Builds a store home screen from two server requests and routes taps to other screens. dataBandUp
 * asks for "Flagship.getHomepage" and fills the slide carousel, background image, up to five
 * category tiles, two ad images and a brand strip. recommendGoodsSelect loads pages of recommended
 * goods into the list. Pull-to-refresh and load-more start loadData, which waits on a worker
 * thread and then posts to myHandler, and myHandler requests the next page. Both requests and
 * every click handler share the fields for categories, ad targets, goods data and the current
 * page.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QjdFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.AllResultSelectedGoodsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.AllSelectedGoodsActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.NewOutResuitGoodsJB;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.NewQjdNewsDowndCategroyJb;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdAddCatJB;
import com.example.txjfc.Flagship_storeUI.ZXF.adapter.NewQjdKindsNewsDowndAdapter;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomListView;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.NewQjdLunBoImagesAdapter;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.utils.Public_jump;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The goods list reads mData through MyAdapter. The brand strip reads mDate through
 * GridViewAdapter. Both adapters are inner classes, so they reach the fragment's fields and its
 * addCar method directly.
 */
public class NewQjdFristFragment extends Fragment {
    @BindView(R.id.new_qjd_roll_view)
    RollPagerView newQjdRollView;
    Unbinder unbinder;
    @BindView(R.id.new_qjd_editext)
    TextView newQjdEditext;
    @BindView(R.id.ll_adv_1)
    ImageView llAdv1;
    @BindView(R.id.ll_adv_2)
    ImageView llAdv2;
    @BindView(R.id.new_changjia_zhiyou_rcv)
    RecyclerView newChangjiaZhiyouRcv;
    @BindView(R.id.list_new_qjd)
    CustomListView listNewQjd;
    /**
     * Collects slide image URLs. The list is only appended to and de-duplicated, never cleared, so
     * entries from an earlier getHomepage response stay in it.
     */
    List<String> img = new ArrayList<>();
    private NewQjdLunBoImagesAdapter lunBoImagesAdapter;
    private MyAdapter adapter_goods;//搜索结果商家adapter
    /**
     * Click target for the first ad image. It stays empty until a response with at least two ads
     * arrives, so an early tap passes empty strings to Public_jump.init_tiao.
     */
    private String type = "";
    String getTypeVal = "";
    String title = "";
    private String type2 = "";
    String getTypeVal2 = "";
    String title2 = "";
    @BindView(R.id.rr_qjd_shouye)
    RelativeLayout rrQjdShouye;
    @BindView(R.id.ll_new_qjd_shouye)
    LinearLayout llNewQjdShouye;
    @BindView(R.id.ll_new_qjd_shouye_2)
    LinearLayout llNewQjdShouye2;
    @BindView(R.id.denglong_iv_1)
    ImageView denglongIv1;
    @BindView(R.id.denglong_iv_2)
    ImageView denglongIv2;
    @BindView(R.id.denglong_iv_3)
    ImageView denglongIv3;
    @BindView(R.id.denglong_iv_4)
    ImageView denglongIv4;
    @BindView(R.id.denglong_iv_5)
    ImageView denglongIv5;
    @BindView(R.id.denglong_1)
    LinearLayout denglong1;
    @BindView(R.id.denglong_2)
    LinearLayout denglong2;
    @BindView(R.id.denglong_3)
    LinearLayout denglong3;
    @BindView(R.id.denglong_4)
    LinearLayout denglong4;
    @BindView(R.id.denglong_5)
    LinearLayout denglong5;
    @BindView(R.id.denglong_iv_1_content)
    TextView denglongIv1Content;
    @BindView(R.id.denglong_iv_2_content)
    TextView denglongIv2Content;
    @BindView(R.id.denglong_iv_3_content)
    TextView denglongIv3Content;
    @BindView(R.id.denglong_iv_4_content)
    TextView denglongIv4Content;
    @BindView(R.id.denglong_iv_5_content)
    TextView denglongIv5Content;
    @BindView(R.id.grid_cs333)
    GridView gridCs333;
    private List<NewQjdNewsDowndCategroyJb.DataBean.BrandsBean> list = new ArrayList<>();
    /**
     * Total page count from the first-page goods response. myHandler compares the current page
     * against it to decide whether load-more may ask for another page.
     */
    private int totle_page;
    private String number = "15";
    /**
     * One-based page number of the goods data loaded last. A refresh resets it to 1, and each
     * accepted load-more raises it by one.
     */
    private int ye = 1;
    private String bind_id="";
    /**
     * Backing list for MyAdapter and for item clicks. On page 1 it is replaced by the response
     * list, and on later pages new items are appended to it.
     */
    private List<NewOutResuitGoodsJB.DataBean.ListBean> mData=new ArrayList<>();
    private GridViewAdapter gdadapter;//品牌网格Adapter
    /**
     * Categories from the latest homepage response. The five tile click cases index it by
     * position, so each case first checks that it holds enough entries.
     */
    private List<NewQjdNewsDowndCategroyJb.DataBean.CatesBean> denglong = new ArrayList<>();
    private List<NewOutResuitGoodsJB.DataBean.ListBean> goods_date = new ArrayList<>();
    private ACache aCache;
    /**
     * One map per brand with keys id, name, pic and co. It is rebuilt from the brand list in
     * dataBandUp and passed to each new GridViewAdapter.
     */
    private List<Map<String, String>> mDate = new ArrayList<Map<String, String>>();

    /**
     * Message codes for myHandler. loadData sends REFRESH_DATA_FINISH for type 0 and
     * LOAD_DATA_FINISH for type 1.
     */
    private static final int LOAD_DATA_FINISH=10;
    private static final int REFRESH_DATA_FINISH=11;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.new_activity_qjd_shops_kinds, container, false);
        // Binding comes first, because dataBandUp and the listener setup below use the bound views
        // and would hit null fields before it.
        unbinder = ButterKnife.bind(this, v);
        aCache= ACache.get(getActivity());
        dataBandUp();
        // The cache is created before this listener is set, because the listener writes the tapped
        // item's id into it.
        listNewQjd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list position is lowered by one before it indexes mData, so position 1 reads
                // mData index 0. The goods id reaches the detail screen only through the cache key
                // "qjd_shangpinid", since the intent carries no extras.
                aCache.put("qjd_shangpinid",mData.get(position-1).getId());
                Log.e("查看商品详情",mData.get(position-1).getId());

                Intent intent=new Intent(getContext(), Goods_detailsActivity.class);
                startActivity(intent);
            }
        });


        // Loads page 1 of recommended goods when the view is created. That call builds the list
        // adapter and installs the refresh and load-more listeners.
        recommendGoodsSelect("1","1");

        return v;
    }

    /**
     * Written by the worker thread in returnBitMap and read after that thread is joined, so the
     * value belongs to the most recent call.
     */
    Bitmap bitmap=null;

    /**
     * Shows the brand list a second time, as a vertical staggered grid of four columns. A new
     * adapter and layout manager are installed on each call.
     */
    private void initview_goods(List<NewQjdNewsDowndCategroyJb.DataBean.BrandsBean> mData) {
        //初始化商家适配器
        NewQjdKindsNewsDowndAdapter outSideshopResultAdapter2 = new NewQjdKindsNewsDowndAdapter(getContext(), mData);
        newChangjiaZhiyouRcv.setAdapter(outSideshopResultAdapter2);
        newChangjiaZhiyouRcv.setItemAnimator(new DefaultItemAnimator());
        newChangjiaZhiyouRcv.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
    }


    /**
     * One handler serves every bound clickable view, and each case is picked by view id. The
     * search box opens the goods selection screen, and the back area finishes the host activity.
     */
    @OnClick({R.id.new_qjd_editext, R.id.ll_adv_1, R.id.ll_adv_2,
            R.id.denglong_1, R.id.denglong_2, R.id.denglong_3, R.id.denglong_4, R.id.denglong_5, R.id.rr_qjd_shouye})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.new_qjd_editext:
                startActivity(new Intent(getContext(), AllSelectedGoodsActivity.class));
                break;
            // Uses the type, value and title kept from the first ad in the homepage response.
            case R.id.ll_adv_1://广告跳转
                Public_jump.init_tiao(type, getTypeVal, title, getContext());
                break;
            case R.id.ll_adv_2://广告跳转
                Public_jump.init_tiao(type2, getTypeVal2, title2, getContext());

                break;
            // Each tile opens the filtered results screen for its category id, with empty brand,
            // min, max and keyword extras. Tile N needs at least N categories, otherwise the tap
            // does nothing. For example, with three categories a tap on tile 4 stops at the size
            // check.
            case R.id.denglong_1:
                if (denglong.size() < 1) break;
                Intent intent1 = new Intent(getContext(), AllResultSelectedGoodsActivity.class);
                intent1.putExtra("brand_click", "");

                intent1.putExtra("min_click", "");
                intent1.putExtra("max_click", "");
                intent1.putExtra("keyword", "");
                intent1.putExtra("cate_id", denglong.get(0).getId());

                startActivity(intent1);

                break;
            case R.id.denglong_2:
                if (denglong.size() < 2) break;
                Intent intent2 = new Intent(getContext(), AllResultSelectedGoodsActivity.class);
                intent2.putExtra("brand_click", "");

                intent2.putExtra("min_click", "");
                intent2.putExtra("max_click", "");
                intent2.putExtra("keyword", "");
                intent2.putExtra("cate_id", denglong.get(1).getId());

                startActivity(intent2);
                break;
            case R.id.denglong_3:
                if (denglong.size() < 3) break;
                Intent intent3 = new Intent(getContext(), AllResultSelectedGoodsActivity.class);
                intent3.putExtra("brand_click", "");

                intent3.putExtra("min_click", "");
                intent3.putExtra("max_click", "");
                intent3.putExtra("keyword", "");
                intent3.putExtra("cate_id", denglong.get(2).getId());

                startActivity(intent3);
                break;
            case R.id.denglong_4:
                if (denglong.size() < 4) break;
                Intent intent4 = new Intent(getContext(), AllResultSelectedGoodsActivity.class);
                intent4.putExtra("brand_click", "");

                intent4.putExtra("min_click", "");
                intent4.putExtra("max_click", "");
                intent4.putExtra("keyword", "");
                intent4.putExtra("cate_id", denglong.get(3).getId());

                startActivity(intent4);
                break;
            case R.id.denglong_5:
                if (denglong.size() < 5) break;
                Intent intent5 = new Intent(getContext(), AllResultSelectedGoodsActivity.class);
                intent5.putExtra("brand_click", "");

                intent5.putExtra("min_click", "");
                intent5.putExtra("max_click", "");
                intent5.putExtra("keyword", "");
                intent5.putExtra("cate_id", denglong.get(4).getId());

                startActivity(intent5);
                break;
            // Finishing the host activity closes this fragment together with it.
            case R.id.rr_qjd_shouye:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /******************************************   新版轮播方法   **************************************/
    public void dataBandUp() {
        // The request sends only the method name and a key. The response arrives through the Cc
        // callback, and every part of the screen is filled inside that callback.
        Map<String, String> params = new HashMap<>();
        params.put("method", "Flagship.getHomepage");
        params.put("key","789");

        OkHttp okgo = new OkHttp<NewQjdNewsDowndCategroyJb>();
        okgo.okgohttp2(getContext(), params, KeyConstants.str_common_url, NewQjdNewsDowndCategroyJb.class, "新版旗舰店第一个接口数据");

        okgo.callBack(new Cc<NewQjdNewsDowndCategroyJb>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void CallBack(NewQjdNewsDowndCategroyJb tClass) {

                // The callback acts only on code 0. On any other code all views keep their
                // inflated state and the category and ad fields stay unchanged.
                if (tClass.getCode() == 0) {
                    if (tClass.getData().getSlide().size() > 0) {
                        for (int i = 0; i < tClass.getData().getSlide().size(); i++) {
                            String str_total_url_img = tClass.getData().getSlide().get(i).getThumb_url();
                            img.add(str_total_url_img);
                        }

                        // Removes repeated URLs and keeps the first occurrence of each. The inner
                        // loop runs from the end down to i + 1, so removals never shift an index
                        // still waiting to be checked. Example: [a,b,a,c,b] becomes [a,b,c,b] when
                        // i is 0 and [a,b,c] when i is 1.
                        for (int i = 0; i < img.size() - 1; i++) {
                            for (int j = img.size() - 1; j > i; j--) {
                                if (img.get(j).equals(img.get(i))) {
                                    img.remove(j);
                                }
                            }
                        }
                        showAdevertisement(img);
                    }

                    // Loads the background at its original size as a Bitmap and wraps it in a
                    // drawable for the category area. An empty URL leaves the layout's own
                    // background in place.
                    String backgound_url = tClass.getData().getCateBgImg();
                    if (!TextUtils.isEmpty(backgound_url)) {
                        Glide.with(NewQjdFristFragment.this.getActivity())
                        .load(backgound_url)
                        .asBitmap()
                                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                        llNewQjdShouye.setBackground(new BitmapDrawable(bitmap));
                                    }
                                });
                    }

                    // Only sizes 1 to 5 change the views: that many icons are loaded with corner
                    // radius 0 and that many names are shown. A list with zero entries or more
                    // than five leaves the tiles and the area as inflated. The field still takes
                    // the whole list, so the click cases check sizes against it.
                    denglong = tClass.getData().getCates();
                    //首页分类  5个
                    if (tClass.getData().getCates().size() == 1) {
                        llNewQjdShouye.setVisibility(View.VISIBLE);
                        denglongIv1.setVisibility(View.VISIBLE);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(0).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv1);
                        denglongIv1Content.setVisibility(View.VISIBLE);
                        denglongIv1Content.setText(tClass.getData().getCates().get(0).getName());


                    } else if (tClass.getData().getCates().size() == 2) {
                        denglongIv1.setVisibility(View.VISIBLE);
                        denglongIv2.setVisibility(View.VISIBLE);
                        llNewQjdShouye.setVisibility(View.VISIBLE);

                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(0).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv1);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(1).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv2);

                        denglongIv1Content.setVisibility(View.VISIBLE);
                        denglongIv2Content.setVisibility(View.VISIBLE);

                        denglongIv1Content.setText(tClass.getData().getCates().get(0).getName());
                        denglongIv2Content.setText(tClass.getData().getCates().get(1).getName());

                    } else if (tClass.getData().getCates().size() == 3) {
                        denglongIv1.setVisibility(View.VISIBLE);
                        denglongIv2.setVisibility(View.VISIBLE);
                        denglongIv3.setVisibility(View.VISIBLE);
                        llNewQjdShouye.setVisibility(View.VISIBLE);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(0).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv1);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(1).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv2);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(2).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv3);

                        denglongIv1Content.setVisibility(View.VISIBLE);
                        denglongIv2Content.setVisibility(View.VISIBLE);
                        denglongIv3Content.setVisibility(View.VISIBLE);

                        denglongIv1Content.setText(tClass.getData().getCates().get(0).getName());
                        denglongIv2Content.setText(tClass.getData().getCates().get(1).getName());
                        denglongIv3Content.setText(tClass.getData().getCates().get(2).getName());


                    } else if (tClass.getData().getCates().size() == 4) {
                        denglongIv1.setVisibility(View.VISIBLE);
                        denglongIv2.setVisibility(View.VISIBLE);
                        denglongIv3.setVisibility(View.VISIBLE);
                        denglongIv4.setVisibility(View.VISIBLE);
                        llNewQjdShouye.setVisibility(View.VISIBLE);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(0).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv1);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(1).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv2);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(2).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv3);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(3).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv4);

                        denglongIv1Content.setVisibility(View.VISIBLE);
                        denglongIv2Content.setVisibility(View.VISIBLE);
                        denglongIv3Content.setVisibility(View.VISIBLE);
                        denglongIv4Content.setVisibility(View.VISIBLE);

                        denglongIv1Content.setText(tClass.getData().getCates().get(0).getName());
                        denglongIv2Content.setText(tClass.getData().getCates().get(1).getName());
                        denglongIv3Content.setText(tClass.getData().getCates().get(2).getName());
                        denglongIv4Content.setText(tClass.getData().getCates().get(3).getName());

                    } else if (tClass.getData().getCates().size() == 5) {
                        denglongIv1.setVisibility(View.VISIBLE);
                        denglongIv2.setVisibility(View.VISIBLE);
                        denglongIv3.setVisibility(View.VISIBLE);
                        denglongIv4.setVisibility(View.VISIBLE);
                        denglongIv5.setVisibility(View.VISIBLE);
                        llNewQjdShouye.setVisibility(View.VISIBLE);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(0).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv1);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(1).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv2);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(2).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv3);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(3).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv4);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getCates().get(4).getIcon()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(denglongIv5);
                        denglongIv1Content.setVisibility(View.VISIBLE);
                        denglongIv2Content.setVisibility(View.VISIBLE);
                        denglongIv3Content.setVisibility(View.VISIBLE);
                        denglongIv4Content.setVisibility(View.VISIBLE);
                        denglongIv5Content.setVisibility(View.VISIBLE);

                        denglongIv1Content.setText(tClass.getData().getCates().get(0).getName());
                        denglongIv2Content.setText(tClass.getData().getCates().get(1).getName());
                        denglongIv3Content.setText(tClass.getData().getCates().get(2).getName());
                        denglongIv4Content.setText(tClass.getData().getCates().get(3).getName());
                        denglongIv5Content.setText(tClass.getData().getCates().get(4).getName());

                    }


                    // Needs at least two ads. The first two fill the two image views and the click
                    // fields, and any further ads are ignored. With zero or one ad both images are
                    // hidden.
                    if (tClass.getData().getAdList().size() >= 2) {
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getAdList().get(0).getThumb_url()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(llAdv1);
                        Glide.with(NewQjdFristFragment.this.getActivity())
                                .load((tClass.getData().getAdList().get(1).getThumb_url()))
                                .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .into(llAdv2);
                        type = tClass.getData().getAdList().get(0).getType();
                        getTypeVal = tClass.getData().getAdList().get(0).getTypeVal();
                        title = tClass.getData().getAdList().get(0).getTitle();

                        type2 = tClass.getData().getAdList().get(1).getType();
                        getTypeVal2 = tClass.getData().getAdList().get(1).getTypeVal();
                        title2 = tClass.getData().getAdList().get(1).getTitle();
                    } else {
                        llAdv1.setVisibility(View.GONE);
                        llAdv2.setVisibility(View.GONE);
                    }

                    //logo图层
                    list = tClass.getData().getBrands();
                    // Each brand becomes one map entry with keys id, name, pic and co. Only the
                    // first brand gets co #ffffff; the rest get #12000000. Entries are appended to
                    // mDate after it is cleared.
                    if (list.size() != 0) {
                        // Cleared before refilling, so repeated responses do not stack brand rows.
                        mDate.clear();
                        for (int i = 0; i < list.size(); i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", list.get(i).getId());
                            map.put("name", list.get(i).getName());
                            map.put("pic", list.get(i).getLogo());
                            if(i==0){
                                map.put("co", "#ffffff");
                            }else{
                                map.put("co", "#12000000");
                            }
                            mDate.add(map);
                        }

                        // setGridView reads the list field for the column count, so list must be
                        // assigned before this call.
                        setGridView();
                        initview_goods(list);
                    }
                }
            }
        });
    }

    //将图片设置到广告轮播中
    public void showAdevertisement(List<String> list_map) {
        // The adapter is created once and reused on later calls.
        if (lunBoImagesAdapter == null) {
            lunBoImagesAdapter = new NewQjdLunBoImagesAdapter();
        }

        if (list_map.isEmpty()) {
            Log.w("显示广告位为空", "空");
        } else {
            // The array is built from the field img and not from the parameter. In the only call
            // here both are the same list.
            imgs = img.toArray(new String[img.size()]);
        }

        // If the list was empty, imgs keeps its previous value, which is null before the first
        // non-empty set of slides.
        lunBoImagesAdapter.setLunBoImagesAdapter(getContext(), imgs, newQjdRollView);

        // Slides change every 5000 ms, and the page animation lasts 500 ms. The hint dots are red
        // and white.
        newQjdRollView.setPlayDelay(5000);//轮播速度
        newQjdRollView.setAnimationDurtion(500);
        newQjdRollView.setAdapter(lunBoImagesAdapter);
        newQjdRollView.setHintView(new ColorPointHintView(getContext(), Color.RED, Color.WHITE));


    }

    //存放接口返回的图片地址
    private String[] imgs;

    /**
     * The download runs on a new thread, and the method waits for it before returning the bitmap
     * field.
     */
    public Bitmap returnBitMap(final String url) {
        // The calling thread is blocked until the whole download has finished.
        Log.e("背景转化", url);
        // Cleared first, so a failed download returns null and never an image from an earlier
        // call.
        bitmap = null;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;
                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A malformed URL ends the worker without a request, so the method returns
                    // null.
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();

                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    Log.e("背景转化失败",e.getMessage());
                    e.printStackTrace();

                }
            }
        });
        thread.start();
        try {
            // join makes the worker's write to bitmap visible to this thread before the field is
            // read.
            thread.join();
        } catch (InterruptedException e) {
            // When the wait is interrupted, the interrupt flag is restored and whatever bitmap
            // holds is returned, possibly null.
            Thread.currentThread().interrupt();
        }

        if (bitmap == null) {
            Log.e("背景", "转化失败");
        }

        return bitmap;


    }

    /* 获取Url图片的Bitmap对象 */
    public Bitmap getBitmap(String url) {
        // Unlike returnBitMap, the request runs on the caller's own thread.
        Log.e("背景转化", url);
        Bitmap bm = null;
        try {
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;

            int length = http.getContentLength();

            conn.connect();
            // 获得图像的字符流
            InputStream is = conn.getInputStream();
            // The buffer size comes from the declared content length, which is read before
            // connect(), or the default size when no length is declared.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close(); // 关闭流
        } catch (Exception e) {
            // Any exception, including an I/O error, a bad URL or a failed cast, is caught here,
            // so the method returns null instead of throwing.
            e.printStackTrace();
        }
        if (bm == null) {
            Log.e("背景", "转化失败");
        }
        return bm;
    }

    //搜索结果重写加载提示数据(商品小结果适配器)
    public void recommendGoodsSelect(final String page, String str_brand_click) {
        // Requests 15 recommended goods per page, for the given page number as a string. Only page
        // "1" resets the list, and any other page appends to it.
        Map<String, String> params = new HashMap<>();
        // 请求参数
        params.put("method", "FlagshipGoods.getList");
        params.put("page", page);
        params.put("number", "15");
        params.put("is_rec", "1");
        OkHttp okgo = new OkHttp<NewOutResuitGoodsJB>();
        // This variant shows no loading indicator. Refresh and load-more have their own indicators
        // on the list.
        okgo.okgohttpNoCricle(getContext(), params, KeyConstants.str_common_url, NewOutResuitGoodsJB.class, "全局搜索结果");
        okgo.callBack(new Cc<NewOutResuitGoodsJB>() {
            @Override
            public void CallBack(NewOutResuitGoodsJB tClass) {
                goods_date = tClass.getData().getList();
                // The comparison trims the page string, so " 1 " also counts as the first page.
                if ("1".equals(page.trim())) {
                    mData.clear();
                    totle_page = tClass.getTotal_page();

                    // With zero pages the list is hidden and the method returns before
                    // notifyDataSetChanged, so adapter_goods may still be null at that point.
                    if (totle_page == 0) {
                        Toast.makeText(getContext(), "暂无搜索结果", Toast.LENGTH_SHORT).show();
                        listNewQjd.setVisibility(View.GONE);
                        return;
                    }

                    listNewQjd.setVisibility(View.VISIBLE);
                    //重写适配器
                    adapter_goods = new MyAdapter();
                    // mData is replaced by the response list object, so later pages are appended
                    // to that object.
                    mData = tClass.getData().getList();
                    Log.e("搜索列表条数",tClass.getData().getList().size()+"条=="+mData.size());
                    // Listeners are installed again on every page-1 load, and each call replaces
                    // the previous listeners.
                    initListeners();
                    listNewQjd.setAdapter(adapter_goods);

                } else {
                    // The toast checks the new page, so it shows when that page is empty.
                    int newcount = tClass.getData().getList().size();
                    if (newcount == 0) {
                        Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    }
                    // Later pages need adapter_goods from an earlier page-1 load, because the
                    // notify below would otherwise use a null adapter.
                    mData.addAll(tClass.getData().getList());
                }
                // Tells the list to read mData again after a replace or an append.
                adapter_goods.notifyDataSetChanged();
            }
        });

    }

    private void initListeners() {
        // Pull-to-refresh maps to loadData(0) and load-more maps to loadData(1), and both finish
        // in myHandler.
        listNewQjd.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
        listNewQjd.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }

    /**
     * A Handler made with no arguments posts to the looper of the thread that builds the fragment.
     * Messages from the worker in loadData therefore run their view updates on that thread.
     */
    private Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ButterKnife's unbind in onDestroyView sets bound views to null. A message that
            // arrives after that is dropped here.
            if (listNewQjd == null) {
                return;
            }

            switch (msg.what){
                // Stops the refresh indicator and reloads from page 1, which replaces mData and
                // resets totle_page.
                case REFRESH_DATA_FINISH:
                    if(adapter_goods!=null){
                        adapter_goods.notifyDataSetChanged();
                    }
                    //停止刷新
                    listNewQjd.onRefreshComplete();
                    //刷新数据
                    ye=1;
                    // bind_id is passed as the second argument, but the request parameters are
                    // built only from the page.
                    recommendGoodsSelect(""+ye,
                            bind_id);


                    break;

                case LOAD_DATA_FINISH:
                    if (adapter_goods != null) {
                        //加载刷新数据
                        adapter_goods.notifyDataSetChanged();
                    }
                    listNewQjd.onLoadMoreComplete();
                    // Stops once the current page reaches the total. Example: with totle_page 3,
                    // loads from page 1 ask for pages 2 and 3, and the next load shows the toast.
                    if (ye >= totle_page) {
                        Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The page number is raised before the request is sent, so ye already names
                    // the page being fetched.
                    ye++;
                    recommendGoodsSelect(""+ye, bind_id);

                    break;
            }
        }
    };

    /**
     * Runs a short worker thread that only waits and then signals myHandler. The actual reload
     * happens in the handler on the handler's thread.
     */
    public void loadData(int type){
        //加载数据处理
        new Thread(){
            public void run() {
                switch (type) {
                    case 0:
                        break;
                    case 1:

                        break;

                }
                try {
                    // A fixed 2000 ms pause before the finish message is sent.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //刷新传0加载传1
                if (type == 0) {
                    // Any type other than 0 or 1 sends no message, so the list's indicator never
                    // stops.
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);

                } else if (type == 1) {
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);

                }

            }
        }.start();
    }
    //加入购物车
    public void addCar(final String goods_id) {
        // Adds one unit of the given goods to the cart using the stored session.
        Map<String, String> params = new HashMap<>();
        params.put("method", "FlagshipCart.cartAdd");
        // Without stored user data the login screen opens, and no request is sent.
        if (HawkUtil.getInstance().getUserMessage() == null) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }else{
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("goodsId",  goods_id);   //商品id
            params.put("number", "1");
            OkHttp okgo = new OkHttp<QjdAddCatJB>();
            okgo.okgohttp2(getContext(), params, KeyConstants.str_common_url, QjdAddCatJB.class, "旗舰店添加购物车");
            okgo.callBack(new Cc<QjdAddCatJB>() {
                @Override
                public void CallBack(QjdAddCatJB tClass) {

                    // Only code 0 shows the success toast. Other codes produce no message.
                    if (tClass.getCode() == 0) {
                        ToastUtil.show(getContext(),"添加购物车成功");
                    }
                }
            });
        }

    }

    //gridview适配器
    public class GridViewAdapter extends BaseAdapter {
        /**
         * The list is shared with the fragment's mDate and not copied, so changes to mDate show up
         * after a notify.
         */
        List<Map<String, String>> data;
        Context context;

        public GridViewAdapter(Context _context, List<Map<String, String>> _data) {
            data = _data;
            context = _context;
        }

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
        public View getView(int position, View convertView, ViewGroup parent) {

            final Map<String, String> map = data.get(position);
            // A new row is inflated for every position, and convertView is not used. Only the keys
            // name, pic and id are read, and the co value is not used here.
            View view = LayoutInflater.from(context).inflate(R.layout.new_adapter_qjd_kinds_layout, null);
            ImageView iv_new = (ImageView) view.findViewById(R.id.iv_new_qjd);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(map.get("name"));
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_qjd_logo_bg);
            Glide.with(NewQjdFristFragment.this.getActivity())
            .load((map.get("pic")))
                    .bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(),0,0, RoundedCornersTransformation.CornerType.ALL))
                    .into(iv_new);

            // The click goes to the whole logo container rather than only the image, and it passes
            // the trimmed brand id to init.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    init(map.get("id").trim().toString());
                }
            });
            return view;
        }

    }

    private void init(String id) {

        gdadapter.notifyDataSetChanged();

    }

    //listview的adapter
    class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Counts and items come straight from the fragment's mData, so any replace or append
            // shows up after notifyDataSetChanged.
            return mData.size();

        }

        @Override
        public Object getItem(final int position) {
            return mData.get(position);

        }

        @Override
        public long getItemId(int position) {
            return position;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            Log.e("dev", "getView: 212121212121" );

            // Each row is inflated fresh, so every view starts in its layout default state. Views
            // left unset below keep those defaults.
            View view = getLayoutInflater().inflate(R.layout.new_qjd_adapter_goods, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.new_new_old_alchol_goods_img);
            TextView textView = (TextView) view.findViewById(R.id.new_new_tv_alchol_name);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.new_new_ll_old_alchol_service);
            TextView textView1 = (TextView) view.findViewById(R.id.new_new_old_alchol_content_tv1);
            TextView textView2 = (TextView) view.findViewById(R.id.new_new_old_alchol_content_tv2);
            TextView textView3 = (TextView) view.findViewById(R.id.new_new_old_alchol_content_tv3);
            TextView text_price= (TextView) view.findViewById(R.id.new_new_old_alchol_tv_price_unite);
            TextView text_unit= (TextView) view.findViewById(R.id.new_new_new_qjd_unit);
            TextView text_persons_numnber= (TextView) view.findViewById(R.id.new_new_yishou_number);
            text_persons_numnber.setText(mData.get(position).getSaleNumber()+"人已购买");
            Log.e("已购人数", text_persons_numnber.getText().toString());
            ImageView imageView1 = (ImageView) view.findViewById(R.id.new_new_old_alchol_add_carbying_img);
            // The cart button adds the goods at this row's position through addCar.
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCar(mData.get(position).getId());
                }
            });

            // Only the left corners of the thumbnail are rounded, with radius 20.
            Glide.with(NewQjdFristFragment.this.getActivity()).load(mData.get(position).getThumbUrl()).bitmapTransform(new RoundedCornersTransformation(NewQjdFristFragment.this.getActivity(),20,0, RoundedCornersTransformation.CornerType.LEFT)).into(imageView);
            textView.setText(mData.get(position).getTitle());
            // The price gets a ￥ prefix and the unit a "/" prefix. For example, 99 and bottle give
            // "￥99" and "/bottle".
            text_price.setText("￥"+mData.get(position).getGoodsPrice());
            text_unit.setText("/"+mData.get(position).getUnit());
            // Up to three service labels are shown. An empty list hides the whole row. More than
            // three shows the first three.
            if (mData.get(position).getGoodsServiceText().size() == 0) {
                linearLayout.setVisibility(View.GONE);
            }else{
                // Hidden views are never shown again in this method. That works because each view
                // is newly inflated and starts from the layout's visibility.
                linearLayout.setVisibility(View.VISIBLE);
                if (mData.get(position).getGoodsServiceText().size() == 1) {
                    textView1.setText(mData.get(position).getGoodsServiceText().get(0));
                    textView2.setVisibility(View.GONE);
                    textView3.setVisibility(View.GONE);
                } else if (mData.get(position).getGoodsServiceText().size() == 2) {
                    textView1.setText(mData.get(position).getGoodsServiceText().get(0));
                    textView2.setText(mData.get(position).getGoodsServiceText().get(1));
                    textView3.setVisibility(View.GONE);
                } else if (mData.get(position).getGoodsServiceText().size() >= 3) {
                    textView1.setText(mData.get(position).getGoodsServiceText().get(0));
                    textView2.setText(mData.get(position).getGoodsServiceText().get(1));
                    textView3.setText(mData.get(position).getGoodsServiceText().get(2));
                }
            }

            return view;
        }
    }
    /**
     * Lays out all brands in one row, with one column per brand. The grid width is count × (95 +
     * 4) × density pixels and each column is 95 × density pixels wide. Example: 5 brands at
     * density 2 give a width of 990 px and columns of 190 px.
     */
    private void setGridView() {

        int size = list.size();
        // 网格宽度
        int length = 95;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // 根据屏幕像素密度转换
        int gridviewWidth = (int) (size * (length + 4) * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridCs333.setLayoutParams(params);
        // 设置gridview的属性
        gridCs333.setColumnWidth(itemWidth);// 设置每列宽度
        gridCs333.setStretchMode(GridView.NO_STRETCH);
        // With one column per brand, the width set above has to cover every column, or the last
        // ones are cut off.
        gridCs333.setNumColumns(size); // 设置列数量=列表集合数
        // A new adapter over mDate is made on every call, and gdadapter keeps the latest one for
        // init.
        gdadapter = new GridViewAdapter(getContext(), mDate);

        gridCs333.setAdapter(gdadapter);// 设置gridview的Adapter

        gdadapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets the bound view fields to null.
        unbinder.unbind();
    }


}
