/*
 * Shows a paged flash-sale list. huoqu_shuju asks the server for one page and turns the reply into
 * rows kept in data. MesAdapter draws each row by its lhw_miaosha_qubie tag: 1 is the header with
 * the carousel and up to three recommendations, 2 is a sale item, and 3 is a banner image. Page 1
 * rebuilds data and the adapter, and later pages append to both. Pull-to-refresh and load-more go
 * through loadData, which waits two seconds on a worker thread and posts to myHandler; the handler
 * sets ye and calls huoqu_shuju again. Taps store an ID or link in aCache before opening the next
 * screen.
 */
package com.example.txjfc.UI.Shouye.miaosha;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.VO.shouhe.miaosha_list_vo;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.lunbo_utils.ColorPointHintView;
import com.example.txjfc.UI.guanggao.Guanggao_MainActivity;
import com.example.txjfc.UI.utils.Double_String;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.jiazai.ProgressDialog_util;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Handles only the back button's clicks itself; every other tap goes through listeners set inside
 * the two adapters.
 */
public class Miaosha_MainActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout fanhui_anniu;
    /**
     * Pull-to-refresh list. Its refresh and load-more listeners are attached only after a page-1
     * response arrives, in WZjianT.
     */
    private CustomListView list;
    /**
     * Set from the header row each time MesAdapter draws it, and read by showAdevertisement right
     * after, so it holds the pager of the most recently drawn header.
     */
    private RollPagerView mRollViewPager;
    /**
     * Rows for MesAdapter in display order. Each map carries an Integer lhw_miaosha_qubie tag that
     * picks the layout, plus the keys that layout reads.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Created only when a page-1 response arrives. The append branch of huoqu_shuju calls it, so
     * that branch relies on page 1 having loaded first.
     */
    private MesAdapter adapter;
    /**
     * Cache used to pass the chosen item ID or ad link to the screen opened next.
     */
    private ACache aCache;
    /**
     * Page to request next. It is set to 1 in init and on refresh, and raised by one on load-more
     * when the network check passes.
     */
    private int ye = 0;
    private ProgressDialog_util progressDialog_util = null;
    /**
     * Message codes posted by loadData and handled in myHandler: 11 leads to a page-1 reload and
     * 10 to the next page.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miaosha__main);
        progressDialog_util=new ProgressDialog_util();
        // init starts the first request, so the list shows nothing until page 1 comes back.
        init();
    }

    private void init() {
        aCache = ACache.get(getApplicationContext());
        list = (CustomListView) findViewById(R.id.list_miaosha_main);
        data = new ArrayList<HashMap<String, Object>>();
        fanhui_anniu = (RelativeLayout) findViewById(R.id.miaosha_list_fanhui);
        fanhui_anniu.setOnClickListener(this);
        // The first request must be page 1, because only that branch builds the header row and
        // creates the adapter.
        ye=1;
        huoqu_shuju();

    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so any other view passed in is
        // ignored.
        if (v == fanhui_anniu) {
            this.finish();
        }
    }

    /**
     * 从服务器获取秒杀列表的数据
     */
    public void huoqu_shuju() {
        NetWorkAndGpsUtil netWorkAndGpsUtil=new NetWorkAndGpsUtil(getApplicationContext());
        // A non-null result is taken as a live connection. On null the request is skipped and a
        // toast is shown instead.
        String ff=netWorkAndGpsUtil.isOpenNetWork();
        if (ff!=null) {
            Map<String, String> params = new HashMap<String, String>();
            // The request names the server method plus a city and a page size of 10 items. The
            // page is sent as a decimal string, e.g. ye 3 becomes "3".
            params.put("method", "Skill.getSkillIndex");
            params.put("cityId", "283");
            params.put("number", "10");
            // The final local lets the anonymous callback read the page number this request was
            // built with.
            final int qingqiu_ye = ye;
            params.put("page", qingqiu_ye + "");
            OkHttp<miaosha_list_vo> okHttp = new OkHttp<miaosha_list_vo>();
            // Posts params to the common URL. The reply is typed as miaosha_list_vo for the Cc set
            // on the next line.
            okHttp.okgohttp_(Miaosha_MainActivity.this, params, KeyConstants.str_common_url, miaosha_list_vo.class, "秒杀列表界面");
            okHttp.callBack(new Cc<miaosha_list_vo>() {
                @Override
                public void CallBack(miaosha_list_vo tClass) {
                    // Page 1 rebuilds the whole list with the header row first. Any later page
                    // only appends sale rows. The branch is picked from the page this request
                    // asked for, not from ye when the response arrives.
                    if (qingqiu_ye==1) {
                        // Clearing first makes a refresh replace the rows instead of adding a
                        // second header and repeating items.
                        data.clear();
                        // Carousel entries keep image, ID and link. An empty list later hides the
                        // carousel area.
                        ArrayList<HashMap<String, Object>> data_lunbo = new ArrayList<HashMap<String, Object>>();
                        for (int f = 0; f < tClass.getData().getAdFlash().size(); f++) {
                            HashMap<String, Object> map_tu = new HashMap<String, Object>();
                            map_tu.put("lunbo_tu", tClass.getData().getAdFlash().get(f).getImg());
                            map_tu.put("lunbo_id", tClass.getData().getAdFlash().get(f).getId());
                            map_tu.put("lunbo_guanggao_url", tClass.getData().getAdFlash().get(f).getLinkUrl());
                            data_lunbo.add(map_tu);
                        }
                        // Recommendations keep image, ID, original price and sale price. The
                        // header row shows at most the first three.
                        ArrayList<HashMap<String, Object>> data_tuijian = new ArrayList<HashMap<String, Object>>();
                        for (int f = 0; f < tClass.getData().getSkillRecList().size(); f++) {
                            HashMap<String, Object> map_tuijian = new HashMap<String, Object>();
                            map_tuijian.put("tuijian_tu", tClass.getData().getSkillRecList().get(f).getThumb());
                            map_tuijian.put("tuijian_id", tClass.getData().getSkillRecList().get(f).getId());
                            map_tuijian.put("tuijian_yuanjia", tClass.getData().getSkillRecList().get(f).getGoods_price());
                            map_tuijian.put("tuijian_xianjia", tClass.getData().getSkillRecList().get(f).getSkill_price());
                            data_tuijian.add(map_tuijian);
                        }
                        // Header row; it sits at index 0 after every page-1 load because data was
                        // just cleared.
                        HashMap<String, Object> map_yi = new HashMap<String, Object>();
                        map_yi.put("lhw_miaosha_qubie", 1);
                        map_yi.put("lunbo", data_lunbo);
                        map_yi.put("tuijian", data_tuijian);
                        data.add(map_yi);
                        // The banner row goes after the fourth item when the page has more than
                        // four, else at the end. With 6 items data becomes header, items 0 to 3,
                        // banner, items 4 and 5: eight rows. With 3 items it becomes header, three
                        // items, banner: five rows. With none it is header and banner only.
                        for (int i = 0; i < tClass.getData().getSkillList().size(); i++) {
                            if (tClass.getData().getSkillList().size() > 4) {
                                if (i == 4) {
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("lhw_miaosha_qubie", 3);
                                    // This mid-list banner stores only the image, with no link
                                    // key.
                                    map.put("san_tru", tClass.getData().getAdList().getImg());
                                    data.add(map);
                                }

                            }

                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("lhw_miaosha_qubie", 2);
                            map.put("miaosha_tu", tClass.getData().getSkillList().get(i).getThumb());
                            map.put("miaosha_biaoti", tClass.getData().getSkillList().get(i).getTitle());
                            map.put("miaosha_baifenbi", tClass.getData().getSkillList().get(i).getPercent());
                            map.put("miaosha_xianjia", tClass.getData().getSkillList().get(i).getSkill_price());
                            map.put("miaosha_yuanjia", tClass.getData().getSkillList().get(i).getGoods_price());
                            map.put("miaosha_ID", tClass.getData().getSkillList().get(i).getId());
                            map.put("miaosha_type", tClass.getData().getSkillList().get(i).getStatus());
                            data.add(map);
                        }
                        // Covers lists of four or fewer, including an empty one, so each page-1
                        // load adds exactly one banner row.
                        if (tClass.getData().getSkillList().size() <= 4) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("lhw_miaosha_qubie", 3);
                            map.put("san_tru", tClass.getData().getAdList().getImg());
                            map.put("san_guanggao_url", tClass.getData().getAdList().getLinkUrl());
                            data.add(map);
                        }
                        // A fresh adapter is made per page-1 load. It reads the shared data list,
                        // so later appends need only notifyDataSetChanged.
                        adapter = new MesAdapter();
                        // Refresh and load-more listeners are set here, so they exist only after a
                        // page-1 reply; each later refresh sets them again.
                        WZjianT();
                        list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Row taps do nothing here; each row's own views carry the click
                        // listeners.
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            }
                        });
                    } else {
                        // Later pages add sale rows only, with no header or banner. The keys match
                        // the page-1 sale rows, so MesAdapter draws both alike.
                        for (int i = 0; i < tClass.getData().getSkillList().size(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("lhw_miaosha_qubie", 2);
                            map.put("miaosha_tu", tClass.getData().getSkillList().get(i).getThumb());
                            map.put("miaosha_biaoti", tClass.getData().getSkillList().get(i).getTitle());
                            map.put("miaosha_baifenbi", tClass.getData().getSkillList().get(i).getPercent());
                            map.put("miaosha_xianjia", tClass.getData().getSkillList().get(i).getSkill_price());
                            map.put("miaosha_yuanjia", tClass.getData().getSkillList().get(i).getGoods_price());
                            map.put("miaosha_ID", tClass.getData().getSkillList().get(i).getId());
                            map.put("miaosha_type", tClass.getData().getSkillList().get(i).getStatus());
                            data.add(map);
                        }
                        // Uses the adapter from the page-1 load; it is not recreated for appended
                        // pages.
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // No request is sent, so ye stays as it is and the list keeps its rows.
            ToastUtil.show(getApplicationContext(),"无网络");
        }
    }


    /**
     * Needs mRollViewPager assigned first; MesAdapter sets it from the header row just before
     * calling this. Slides change every 2500 ms with a 500 ms transition, and the dots use the
     * given colour and white.
     */
    protected void showAdevertisement(ArrayList<HashMap<String, Object>> data_lunbo) {
        mRollViewPager.setPlayDelay(2500);
        mRollViewPager.setAnimationDurtion(500);
        mRollViewPager.setAdapter(new TestNormalAdapter(data_lunbo));
        mRollViewPager.setHintView(new ColorPointHintView(Miaosha_MainActivity.this, Color.parseColor("#ff3d3e"), Color.WHITE));
    }

    /**
     * Defers to the superclass; no menu items are handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Carousel pages built from the lunbo maps of the header row, one page per entry.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {
        ArrayList<HashMap<String, Object>> datalunbo = new ArrayList<HashMap<String, Object>>();

        public TestNormalAdapter(ArrayList<HashMap<String, Object>> data_lunbo) {
            // Keeps the caller's list itself, replacing the field's initial empty list.
            datalunbo = data_lunbo;
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            // picNo - 1 in the click handler gives back position, e.g. page 2 has picNo 3 and
            // reads entry 2.
            final int picNo = position + 1;
            ImageView view = new ImageView(container.getContext());
            Log.e("lhw", "getView: 轮播图片" + datalunbo.get(position).get("lunbo_tu").toString());
            // Loads with the application context, so the image request is tied to the application
            // rather than this activity.
            Glide.with(getApplication()).load(datalunbo.get(position).get("lunbo_tu").toString()).into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Log.i("info", "cha kan position:" + position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An entry with an empty link opens nothing. Otherwise the link goes into the
                    // cache under guanggao_url before the ad screen starts.
                    if (!"".equals(datalunbo.get(picNo - 1).get("lunbo_guanggao_url"))) {
                        aCache.put("guanggao_url", datalunbo.get(picNo - 1).get("lunbo_guanggao_url").toString());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Guanggao_MainActivity.class);
                        startActivity(intent);
                    }
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            // The count follows the list passed in, so an empty carousel list gives zero pages;
            // MesAdapter hides the area in that case anyway.
            return datalunbo.size();
        }
    }

    /**
     * 自定义秒杀列表adapter
     */
    class MesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One list row per entry in data, header and banners included.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the ID, since rows have no stable IDs.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            final HashMap<String, Object> map = data.get(position);
            // The tag decides the layout. A row whose tag is none of 1, 2 or 3 returns convertView
            // as passed in.
            int lhw_miaosha_qubie = (int) (data.get(position).get("lhw_miaosha_qubie"));
            Log.e("lhw", "getView: ------" + lhw_miaosha_qubie);
            if (1 == lhw_miaosha_qubie) {
                // A new view is inflated on every call and convertView is not reused. A recycled
                // view of another row type can therefore never be drawn with the wrong layout.
                convertView = getLayoutInflater().inflate(
                        R.layout.list_miaosha_yi_lhw, null);
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(
                            R.layout.list_miaosha_yi_lhw, null);
                }

                ArrayList<HashMap<String, Object>> data_lunbo = new ArrayList<HashMap<String, Object>>();
                ArrayList<HashMap<String, Object>> data_tuijian = (ArrayList<HashMap<String, Object>>) map.get("tuijian");
                data_lunbo = (ArrayList<HashMap<String, Object>>) map.get("lunbo");
                RelativeLayout miaosha_lunbo=(RelativeLayout) convertView.findViewById(R.id.miaosha_lunbo);
                // Updates the shared pager field before showAdevertisement uses it.
                mRollViewPager = (RollPagerView) convertView.findViewById(R.id.roll_view_pager_miaosha);
                // An empty carousel hides its area and skips the pager setup.
                if (data_lunbo.size() == 0) {
                    miaosha_lunbo.setVisibility(View.GONE);
                } else {
                    miaosha_lunbo.setVisibility(View.VISIBLE);
                    showAdevertisement(data_lunbo);

                }
                ImageView tuiyi_tu = (ImageView) convertView.findViewById(R.id.tuiyi_tu);
                ImageView tuier_tu = (ImageView) convertView.findViewById(R.id.tuier_tu);
                ImageView tuisan_tu = (ImageView) convertView.findViewById(R.id.tuisan_tu);
                // All three slots start hidden, and the loop below shows one per entry. With two
                // recommendations the third image stays hidden, and entries past index 2 are
                // ignored.
                tuiyi_tu.setVisibility(View.GONE);
                tuier_tu.setVisibility(View.GONE);
                tuisan_tu.setVisibility(View.GONE);
                TextView yuan_yi = (TextView) convertView.findViewById(R.id.tuijian_jiege_yi_er);
                // Original prices are drawn struck through; sale prices use the plain text views
                // below.
                yuan_yi.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                TextView yuan_er = (TextView) convertView.findViewById(R.id.tuijian_jiege_er_er);
                yuan_er.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                TextView yuan_san = (TextView) convertView.findViewById(R.id.tuijian_jiege_san_er);
                yuan_san.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                TextView xian_yi = (TextView) convertView.findViewById(R.id.tuijian_jiege_yi_yi);
                TextView xian_er = (TextView) convertView.findViewById(R.id.tuijian_jiege_er_yi);
                TextView xian_san = (TextView) convertView.findViewById(R.id.tuijian_jiege_san_yi);
                RelativeLayout miansha_tuijian = (RelativeLayout) convertView.findViewById(R.id.miansha_tuijian);
                RelativeLayout miaosha_tuijian_shangpin=(RelativeLayout) convertView.findViewById(R.id.miaosha_tuijian_shangpin);
                // With no recommendations both the section and its goods area are hidden.
                if (data_tuijian.size() == 0) {
                    miansha_tuijian.setVisibility(View.GONE);
                    miaosha_tuijian_shangpin.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < data_tuijian.size(); i++) {
                        Log.e("lhw", "灵异事件---可能有鬼 ");
                        HashMap<String, Object> map_tuijian = data_tuijian.get(i);
                        if (i == 0) {
                            tuiyi_tu.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext()).load(map_tuijian.get("tuijian_tu").toString()).bitmapTransform(new CropSquareTransformation(getApplicationContext())).into(tuiyi_tu);
                            // Prices are shown as stored with the ¥ sign in front, e.g. "99"
                            // becomes "¥99".
                            yuan_yi.setText("¥" + map_tuijian.get("tuijian_yuanjia").toString());
                            xian_yi.setText("¥" + map_tuijian.get("tuijian_xianjia").toString());
                        } else if (i == 1) {
                            tuier_tu.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext()).load(map_tuijian.get("tuijian_tu").toString()).bitmapTransform(new CropSquareTransformation(getApplicationContext())).into(tuier_tu);
                            yuan_er.setText("¥" + map_tuijian.get("tuijian_yuanjia").toString());
                            xian_er.setText("¥" + map_tuijian.get("tuijian_xianjia").toString());
                        } else if (i == 2) {
                            tuisan_tu.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext()).load(map_tuijian.get("tuijian_tu").toString()).bitmapTransform(new CropSquareTransformation(getApplicationContext())).into(tuisan_tu);
                            yuan_san.setText("¥" + map_tuijian.get("tuijian_yuanjia").toString());
                            xian_san.setText("¥" + map_tuijian.get("tuijian_xianjia").toString());
                        }
                    }

                }
                // Each slot opens the detail screen for the entry at its index. A slot without an
                // entry stays hidden.
                tuiyi_tu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type flag and item ID go into the cache before the detail screen
                        // starts.
                        aCache.put("shangpin_qubie", "2");
                        aCache.put("shangpin_ID", data_tuijian.get(0).get("tuijian_id").toString());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                        startActivity(intent);
                    }
                });
                tuier_tu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aCache.put("shangpin_qubie", "2");
                        aCache.put("shangpin_ID", data_tuijian.get(1).get("tuijian_id").toString());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                        startActivity(intent);
                    }
                });
                tuisan_tu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aCache.put("shangpin_qubie", "2");
                        aCache.put("shangpin_ID", data_tuijian.get(2).get("tuijian_id").toString());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                        startActivity(intent);
                    }
                });
            } else if (2 == lhw_miaosha_qubie) {
                convertView = getLayoutInflater().inflate(
                        R.layout.list_miaosha_er_lhw, null);
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(
                            R.layout.list_miaosha_er_lhw, null);
                }
                // Sale row: image, title, progress bar, sale price, struck-through original price
                // and a status button.
                ImageView miaosha_xianshi_tu = (ImageView) convertView.findViewById(R.id.miaosha_xianshi_tu);
                Glide.with(getApplicationContext()).load(map.get("miaosha_tu").toString()).bitmapTransform(new CropSquareTransformation(getApplicationContext())).into(miaosha_xianshi_tu);
                TextView miaosha_list_biaoti = (TextView) convertView.findViewById(R.id.miaosha_list_biaoti);
                miaosha_list_biaoti.setText(map.get("miaosha_biaoti").toString());
                ProgressBar miaoshajindu_tiao = (ProgressBar) convertView.findViewById(R.id.miaoshajindu_tiao);
                // The percent string is parsed as a double and truncated for the bar, e.g. "37.8"
                // sets progress 37; the label below formats the same string.
                int num = new Double(map.get("miaosha_baifenbi").toString()).intValue();
                miaoshajindu_tiao.setProgress(num);
                TextView miaoshajindu_zhi = (TextView) convertView.findViewById(R.id.miaoshajindu_zhi);
                miaoshajindu_zhi.setText("已抢" + Double_String.init_zh_y(map.get("miaosha_baifenbi").toString()) + "%");
                TextView miaosha_list_jiage_yi = (TextView) convertView.findViewById(R.id.miaosha_list_jiage_yi);
                miaosha_list_jiage_yi.setText("¥" + map.get("miaosha_xianjia").toString());
                TextView miaosha_list_youhuiqian = (TextView) convertView.findViewById(R.id.miaosha_list_youhuiqian);
                miaosha_list_youhuiqian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                miaosha_list_youhuiqian.setText("¥" + map.get("miaosha_yuanjia").toString());
                // The whole row and the status button both open the same detail screen with this
                // row's ID.
                RelativeLayout quanju_dianji = (RelativeLayout) convertView.findViewById(R.id.miaosha_list_er_yi);
                quanju_dianji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aCache.put("shangpin_qubie", "2");
                        aCache.put("shangpin_ID", map.get("miaosha_ID").toString());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                        startActivity(intent);
                    }
                });
                TextView dianpu_shangpin_list_lhw = (TextView) convertView.findViewById(R.id.miaosha_qianggou);
                // The status string picks the button label and background. "5" shows 未开始 and "20"
                // shows 已结束, both on miaosha_list_qiang_er; "10" shows 马上抢 on miaosha_list_qiang.
                // Any other value keeps the layout's own text and background.
                if ("5".equals(map.get("miaosha_type"))) {
                    dianpu_shangpin_list_lhw.setText("未开始");
                    Resources resources = getBaseContext().getResources();
                    Drawable btnDrawable = resources.getDrawable(R.drawable.miaosha_list_qiang_er);
                    dianpu_shangpin_list_lhw.setBackgroundDrawable(btnDrawable);
                } else if ("20".equals(map.get("miaosha_type"))) {
                    dianpu_shangpin_list_lhw.setText("已结束");
                    Resources resources = getBaseContext().getResources();
                    Drawable btnDrawable = resources.getDrawable(R.drawable.miaosha_list_qiang_er);
                    dianpu_shangpin_list_lhw.setBackgroundDrawable(btnDrawable);
                } else if ("10".equals(map.get("miaosha_type"))) {
                    dianpu_shangpin_list_lhw.setText("马上抢");
                    Resources resources = getBaseContext().getResources();
                    Drawable btnDrawable = resources.getDrawable(R.drawable.miaosha_list_qiang);
                    dianpu_shangpin_list_lhw.setBackgroundDrawable(btnDrawable);
                }
                dianpu_shangpin_list_lhw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aCache.put("shangpin_qubie", "2");
                        aCache.put("shangpin_ID", map.get("miaosha_ID").toString());
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Shangpin_xiangqing_MainActivity.class);
                        startActivity(intent);
                    }
                });
            } else if (3 == lhw_miaosha_qubie) {
                convertView = getLayoutInflater().inflate(
                        R.layout.list_miaosha_san_lhw, null);
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(
                            R.layout.list_miaosha_san_lhw, null);
                }

                // Banner row. When the image string is empty, both the image and its container are
                // hidden.
                RelativeLayout ll=(RelativeLayout) convertView.findViewById(R.id.miaosha_list_er_yi111);
                ImageView tu_xianshi = (ImageView) convertView.findViewById(R.id.miaosha_hengtu);
                tu_xianshi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // A radius and margin of 0 in the corner transformation give square corners.
                if (!TextUtils.isEmpty(map.get("san_tru").toString())) {
                    Glide.with(getApplicationContext()).load(map.get("san_tru").toString()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL)).into(tu_xianshi);
                } else {
                    ll.setVisibility(View.GONE);
                    tu_xianshi.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }

    /**
     * Both gestures end in loadData, with 0 marking a refresh and 1 a load-more.
     */
    private void WZjianT() {
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            public void onRefresh() {
                loadData(0);
            }
        });

        list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            public void onLoadMore() {

                loadData(1);
            }
        });
    }

    public void loadData(final int type) {
        // Runs off the UI thread so the two-second wait does not block it; the result comes back
        // through myHandler.
        new Thread() {
            public void run() {
                // There is only a default branch, so every type waits. A type other than 0 or 1
                // posts no message.
                switch (type) {
                    default:
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            // An interrupted wait only logs the trace and still posts the message.
                            e.printStackTrace();
                        }
                        if (type == 0) {
                            myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                        } else if (type == 1) {
                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                        }
                        break;
                }
            }

        }.start();
    }

    /**
     * Created on the thread that constructs the activity, the UI thread, so handleMessage may
     * touch views.
     */
    private Handler myHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_DATA_FINISH:
                    MesAdapter mes = new MesAdapter();
                    if (mes != null) {
                        mes.notifyDataSetChanged();
                    }
                    // Ends the pull indicator, then reloads page 1, which clears data and rebuilds
                    // the adapter.
                    list.onRefreshComplete();
                    ye = 1;
                    huoqu_shuju();
                    break;
                case LOAD_DATA_FINISH:
                    MesAdapter mes1 = new MesAdapter();
                    if (mes1 != null) {
                        mes1.notifyDataSetChanged();
                    }
                    // The page rises only when the network check passes. Without a connection
                    // huoqu_shuju shows the toast and ye stays put, so the next try asks for the
                    // same page. E.g. from ye 2 with a connection the request asks for page 3.
                    list.onLoadMoreComplete();
                    if (new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork() != null) {
                        ye = ye + 1;
                    }
                    huoqu_shuju();
                    break;
                default:
                    break;
            }
        }
    };

}
