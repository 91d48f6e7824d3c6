/*
 * Shows an order screen with a swipeable pager and a two-tab header whose text and underline views
 * are swapped to mark the current page. onCreate binds the annotated views before building the
 * pager, because the tab-marking method writes to those bound views. The cached "isZt" value
 * decides whether the pager gets one page or two and whether the divider row is shown. Tab taps
 * move the pager, and swipes call back into the same tab-marking method, so header and page stay
 * in step.
 */
package com.example.txjfc.UI.Gouwuche.dingdanjiemian;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.txjfc.R;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Fragment.Tongcheng_Fragment;
import com.example.txjfc.UI.Gouwuche.dingdanjiemian.Fragment.Ziqu_Fragment;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.huadong_Fragment.FragmentAdapter;
import com.example.txjfc.utils.huadong_Fragment.InitViewPager;

import java.util.ArrayList;

public class Dingdan_MainActivity extends AppCompatActivity implements View.OnClickListener,ViewPager.OnPageChangeListener{
    private ACache aCache;
    private LinearLayout ziqu;
    private LinearLayout tongcheng;
    private RelativeLayout fanhui_anniu;
    @BindView(R.id.dingdan_tongcheng_zi)
    TextView dingdanTongchengZi;
    @BindView(R.id.dingdan_tongcheng_zi_no_selected)
    TextView dingdanTongchengZiNoSelected;
    @BindView(R.id.dingdan_ziqu_zi_no_selected)
    TextView dingdanZiquZiNoSelected;
    @BindView(R.id.dingdan_ziqu_zi)
    TextView dingdanZiquZi;
    @BindView(R.id.tongcheng_line)
    View tongchengLine;
    @BindView(R.id.ziqu_line)
    View ziquLine;
    public InitViewPager viewPager;
    /**
     * Page order matters: index 0 is always Tongcheng_Fragment, and index 1 exists only when
     * Ziqu_Fragment is added, which is the index the second tab jumps to.
     */
    private ArrayList<Fragment> fragmentList;
    private LinearLayout dingdan_fengetiao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdan__main);
        ButterKnife.bind(this);
        init();
    }




    private void init() {
        /**
         * 用这个去传值
         */
        aCache = ACache.get(getApplicationContext());


        fanhui_anniu = (RelativeLayout) findViewById(R.id.dingdan_list_fanhui);
        tongcheng = (LinearLayout) findViewById(R.id.dingdan_tongcheng);
        ziqu = (LinearLayout) findViewById(R.id.dingdan_ziqu);

        dingdan_fengetiao = (LinearLayout) findViewById(R.id.dingdan_fengetiao);
        fanhui_anniu.setOnClickListener(this);
        tongcheng.setOnClickListener(this);
        ziqu.setOnClickListener(this);



        viewPager = (InitViewPager) findViewById(R.id.dingdan_huadong);

        // With at most two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);

        fragmentList = new ArrayList<Fragment>();

        fragmentList.add(new Tongcheng_Fragment());


        String iszt = aCache.getAsString("isZt");//0为配送     1为提货

        // Only "1" adds the second page; if the cached value is absent or anything other than "0"
        // or "1", there is one page and the divider keeps its layout visibility.
        if("1".equals(iszt)){
            fragmentList.add(new Ziqu_Fragment());
            dingdan_fengetiao.setVisibility(View.VISIBLE);
        }else if("0".equals(iszt)){
            dingdan_fengetiao.setVisibility(View.GONE);
        }

        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));

        viewPager.setOnPageChangeListener(this);

        // Runs the first-tab click path once so the pager starts on page 0 and the header shows
        // that tab as selected.
        onClick(tongcheng);
    }


    @Override
    public void onClick(View v) {

        if (v == fanhui_anniu) {
            finish();

        }

        if (v == tongcheng) {
            viewPager.setCurrentItem(0);
            setTabSelection(0);
            setTabSelection(0);
        }

        // The size check makes the second tab do nothing when only one page was built, since page
        // 1 would not exist.
        if (v == ziqu && fragmentList.size() > 1) {

            viewPager.setCurrentItem(1);
            setTabSelection(1);
            setTabSelection(1);
        }
    }

    /**
     * Each case sets all six header views, showing the chosen tab's selected text and underline
     * and the other tab's unselected text, so the result does not depend on the previous state;
     * any index other than 0 or 1 changes nothing.
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态

        switch (index) {
            case 0:

                ziquLine.setVisibility(View.GONE);

                dingdanTongchengZiNoSelected.setVisibility(View.GONE);

                dingdanZiquZi.setVisibility(View.GONE);
                dingdanZiquZiNoSelected.setVisibility(View.VISIBLE);
                dingdanTongchengZi.setVisibility(View.VISIBLE);

                tongchengLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                dingdanTongchengZi.setVisibility(View.GONE);
                tongchengLine.setVisibility(View.GONE);
                dingdanZiquZiNoSelected.setVisibility(View.GONE);

                ziquLine.setVisibility(View.VISIBLE);
                dingdanTongchengZiNoSelected.setVisibility(View.VISIBLE);
                dingdanZiquZi.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps the header in step when the user swipes; arg0 is the index of the newly shown
        // page.
        setTabSelection(arg0);
    }


}
