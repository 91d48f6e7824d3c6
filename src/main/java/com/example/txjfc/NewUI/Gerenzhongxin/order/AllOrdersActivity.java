/*
 * Shows an order list screen as five tab headers over a ViewPager of five fragments, and stores
 * the chosen tab index as a string from "0" to "4" under the ACache key "qubie". onCreate builds
 * the pager in init, then reads "qubie" to open the saved page and color its header. onResume
 * replays the matching header click, so the same index is restored each time the screen comes
 * back. Header clicks and page changes both go through setTabSelection, which resets every header
 * through clearSelection and then highlights one. Headers 3 and 4 are colored inside onclick,
 * because setTabSelection handles only indices 0 to 2.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.NotSlipViewPager;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.huadong_Fragment.FragmentAdapter;

import java.util.ArrayList;

/**
 * Registers itself in init as the pager's page-change listener, so each page change updates the
 * headers.
 */
public class AllOrdersActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;

    @BindView(R.id.dquanbu)
    TextView dquanbu;
    @BindView(R.id.dquanbu_xian)
    View dquanbuXian;
    @BindView(R.id.dj_quanbu)
    LinearLayout djquanbu;
    @BindView(R.id.ddaifu)
    TextView ddaifu;
    @BindView(R.id.ddaifu_xian)
    View ddaifuXian;
    @BindView(R.id.dj_daifu)
    LinearLayout djdaifu;
    @BindView(R.id.ddaishou)
    TextView ddaishou;
    @BindView(R.id.ddaishou_xian)
    View ddaishouXian;
    @BindView(R.id.dj_daishou)
    LinearLayout djdaishou;
    @BindView(R.id.ddaipingjia)
    TextView ddaipingjia;
    @BindView(R.id.ddaipingjia_xian)
    View ddaipingjiaXian;
    @BindView(R.id.dj_daipingjia)
    LinearLayout djdaipingjia;
    @BindView(R.id.frame_viewpager)
    NotSlipViewPager frameViewpager;

    /**
     * Assigned twice: once from the activity in onCreate, then again from the application in init,
     * and the second instance is used from then on.
     */
    private ACache aCache;
    /**
     * List position is the tab index: entry i is the page that header i selects, and
     * onPageSelected relies on that match.
     */
    private ArrayList<Fragment> fragmentList;

    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.txjf_biaotikuang)
    LinearLayout txjfBiaotikuang;
    @BindView(R.id.ddaiziqu)
    TextView ddaiziqu;
    @BindView(R.id.ddaiziqu_line)
    View ddaiziquLine;
    @BindView(R.id.dj_daiziqu)
    LinearLayout djDaiziqu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_orders);
        MyApplication.addActivity(this);
        aCache = ACache.get(this);
        ButterKnife.bind(this);
        txjfTitileContent.setText("订单列表");
        init();
        // Integer.valueOf throws NumberFormatException on null or non-numeric text, so "qubie"
        // must already hold a number when the screen is created. For example, "2" opens page 2,
        // colors ddaishou and its underline, and writes "2" back.
        String str_qubie = aCache.getAsString("qubie");
        frameViewpager.setCurrentItem(Integer.valueOf(str_qubie));
        setTabSelection(Integer.valueOf(str_qubie));
        frameViewpager.setScanScroll(false);

    }

    /**
     * Each header writes its index to "qubie" before moving the pager, so the choice is restored
     * when the screen is resumed or reopened. The back area only finishes the activity.
     */
    @OnClick({R.id.txjf_fanhui_xiugai, R.id.dj_quanbu, R.id.dj_daifu, R.id.dj_daishou, R.id.dj_daipingjia,R.id.dj_daiziqu})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            case R.id.dj_quanbu:
                aCache.put("qubie", "0");
                frameViewpager.setCurrentItem(0);
                setTabSelection(0);
                break;
            case R.id.dj_daifu:
                aCache.put("qubie", "1");
                frameViewpager.setCurrentItem(1);
                setTabSelection(1);
                break;
            case R.id.dj_daishou:
                aCache.put("qubie", "2");
                frameViewpager.setCurrentItem(2);
                setTabSelection(2);
                break;
            case R.id.dj_daipingjia:
                // Coloring follows setCurrentItem because a page change that reaches
                // onPageSelected runs setTabSelection(3), which clears every header and colors
                // none. Done in the other order, all headers would end up plain.
                clearSelection();
                aCache.put("qubie", "3");
                frameViewpager.setCurrentItem(3);
                ddaiziqu.setTextColor(Color.parseColor("#323232"));
                ddaiziquLine.setBackgroundColor(Color.parseColor("#ffffff"));
                ddaipingjia.setTextColor(Color.parseColor("#e93922"));
                ddaipingjiaXian.setBackgroundColor(Color.parseColor("#e93922"));

                break;
            case R.id.dj_daiziqu:
                clearSelection();
                aCache.put("qubie", "4");
                frameViewpager.setCurrentItem(4);
                ddaiziqu.setTextColor(Color.parseColor("#e93922"));
                ddaiziquLine.setBackgroundColor(Color.parseColor("#e93922"));
                break;
            default:
                break;
        }
    }

    /**
     * Resets all headers, writes the index back to "qubie", and highlights header 0, 1 or 2. Any
     * other index, including 3 and 4 arriving from onPageSelected, leaves every header plain.
     */
    private void setTabSelection(int index) {
        clearSelection();
        switch (index) {
            case 0:
                aCache.put("qubie", "0");
                dquanbu.setTextColor(Color.parseColor("#e93922"));
                dquanbuXian.setBackgroundColor(Color.parseColor("#e93922"));

                break;
            case 1:
                aCache.put("qubie", "1");
                ddaifu.setTextColor(Color.parseColor("#e93922"));
                ddaifuXian.setBackgroundColor(Color.parseColor("#e93922"));
                break;
            case 2:
                aCache.put("qubie", "2");
                ddaishou.setTextColor(Color.parseColor("#e93922"));
                ddaishouXian.setBackgroundColor(Color.parseColor("#e93922"));
                break;
            default:
                break;
        }
    }


    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // The plain state is #323232 text with a #ffffff underline. The selected state uses
        // #e93922 for both the text and the underline.
        dquanbu.setTextColor(Color.parseColor("#323232"));
        ddaifu.setTextColor(Color.parseColor("#323232"));
        ddaishou.setTextColor(Color.parseColor("#323232"));
        ddaipingjia.setTextColor(Color.parseColor("#323232"));
        ddaiziqu.setTextColor(Color.parseColor("#323232"));
        dquanbuXian.setBackgroundColor(Color.parseColor("#ffffff"));
        ddaifuXian.setBackgroundColor(Color.parseColor("#ffffff"));
        ddaishouXian.setBackgroundColor(Color.parseColor("#ffffff"));
        ddaipingjiaXian.setBackgroundColor(Color.parseColor("#ffffff"));
        ddaiziquLine.setBackgroundColor(Color.parseColor("#ffffff"));

    }

    /**
     * Must run after ButterKnife.bind because it uses frameViewpager. Setting the adapter here,
     * before onCreate calls setCurrentItem, gives that call real pages to select.
     */
    public void init() {
        aCache = ACache.get(getApplication());
        // A limit of 5 pages on each side exceeds the at most four neighbors any of the five pages
        // has, so every fragment stays created while switching tabs.
        frameViewpager.setOffscreenPageLimit(5);
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new quanbuFragmentOrder());
        fragmentList.add(new daifuFragment());
        fragmentList.add(new daishouFragment());
        fragmentList.add(new daipingjiaFragment());
        fragmentList.add(new DaiziquListFragment());
        Log.w("fragment的格式", fragmentList.size() + "个");
        frameViewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        // Makes onPageSelected follow every page change, so the headers track the visible page.
        frameViewpager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position equals the header index because fragmentList is built in header order.
        setTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    /**
     * Holds the value read from "qubie" in onResume. It is reset to "" after a replay and
     * otherwise keeps whatever was read.
     */
    String panduan = "";
    @Override
    protected void onResume() {
        // Replays the stored tab's click to reapply its page and colors. Null or any other
        // value leaves the screen as it is. A replay writes the same value back to "qubie".
        panduan = aCache.getAsString("qubie");
        if ("0".equals(panduan)) {
            onclick(djquanbu);
            panduan = "";
        } else if ("1".equals(panduan)) {
            onclick(djdaifu);
            panduan = "";
        } else if ("2".equals(panduan)) {
            onclick(djdaishou);
            panduan = "";
        }else if ("3".equals(panduan)) {
            onclick(djdaipingjia);
            panduan = "";
        } else if ("4".equals(panduan)) {
            onclick(djDaiziqu);
            panduan = "";
        }
        super.onResume();
    }



}
