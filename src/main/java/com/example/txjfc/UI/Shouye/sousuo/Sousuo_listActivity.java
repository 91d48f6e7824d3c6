/*
 * Shows search results for the query stored under "sousuo_biaoti" in ACache, which becomes the
 * title, across three swipeable pages in a ViewPager: zhineng_Fragment, Xiaoliang_Fragment and
 * Haoping_Fragment. Tapping a tab header moves the pager to its page, and swiping fires
 * onPageSelected; both paths end in setTabSelection, which paints only the current header red. Tab
 * indices 0, 1 and 2 must match the order in which the fragments are added to fragmentList.
 */
package com.example.txjfc.UI.Shouye.sousuo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.sousuo.sousuo_Fragment.Haoping_Fragment;
import com.example.txjfc.UI.Shouye.sousuo.sousuo_Fragment.Xiaoliang_Fragment;
import com.example.txjfc.UI.Shouye.sousuo.sousuo_Fragment.zhineng_Fragment;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.huadong_Fragment.FragmentAdapter;
import com.example.txjfc.utils.huadong_Fragment.InitViewPager;

import java.util.ArrayList;

public class Sousuo_listActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private RelativeLayout fanhui;
    private TextView biaoti;
    ////--------------------------搜索列表
    private LinearLayout zhineng;
    private TextView zhineng_zi;//智能排序中的2个字
    private LinearLayout xiaoliang;
    private TextView xiaoliang_zi;//销量排序中的2个字
    private LinearLayout haoping;
    private TextView haoping_zi;//评价排序中的2个字
    private ACache aCache;//缓存工具
    public InitViewPager viewPager;//自定义的viewpager
    private ArrayList<Fragment> fragmentList;//fragment集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sousuo_list);
        init();
    }
    private void init() {
        aCache=ACache.get(getApplicationContext());//缓存工具
        biaoti=(TextView)findViewById(R.id.sousuo_xianshi_biaoti);//标题
        fanhui=(RelativeLayout)findViewById(R.id.sousuo_list_fanhui);//返回
        biaoti.setText(aCache.getAsString("sousuo_biaoti"));
        /////////////////////////--------------搜索列表
        zhineng=(LinearLayout)findViewById(R.id.sousuo_zhineng);//智能排序
        xiaoliang=(LinearLayout)findViewById(R.id.sousuo_xiaoliang);//销量排序
        haoping=(LinearLayout)findViewById(R.id.sousuo_haoping);//评价排序
        zhineng_zi=(TextView)findViewById(R.id.sousuo_zhineng_zi);//智能排序中的2个字
        xiaoliang_zi=(TextView)findViewById(R.id.sousuo_xiaoliang_zi);//销量排序中的
        haoping_zi=(TextView)findViewById(R.id.sousuo_haoping_zi);//评价排序中的
        fanhui.setOnClickListener(this);
        zhineng.setOnClickListener(this);
        xiaoliang.setOnClickListener(this);
        haoping.setOnClickListener(this);
        /////////////////////////////------------viewpager滑动--tab
        viewPager = (InitViewPager) findViewById(R.id.sousuo_huadong);//viewpager
        // With three pages, any limit of 2 or more keeps all of them alive, so each page keeps its
        // state while the user swipes between them.
        viewPager.setOffscreenPageLimit(4);//缓存界面
        fragmentList = new ArrayList<>();//fragment集合
        fragmentList.add(new zhineng_Fragment());
        fragmentList.add(new Xiaoliang_Fragment());
        fragmentList.add(new Haoping_Fragment());
        // Page order follows fragmentList: 0 is zhineng_Fragment, 1 is Xiaoliang_Fragment, 2 is
        // Haoping_Fragment.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));//fragment适配器
        viewPager.setOnPageChangeListener(this);//给viewPager 的滑动监听
        // Selects and highlights the first tab at start; it must run after the pager, adapter and
        // header views are set up, since onClick uses all of them.
        onClick(zhineng);
    }
    @Override
    public void onClick(View v) {
        if (v==fanhui){
            finish();
        }else if (v==zhineng){
            Log.e("dev", "onClick: 0-9-00-0" );
            // When the page actually changes, setCurrentItem also fires onPageSelected, which
            // calls setTabSelection with the same index; the repeat only repaints the same
            // colours.
            viewPager.setCurrentItem(0);
            setTabSelection(0);

        }else if (v==xiaoliang){
            viewPager.setCurrentItem(1);
            setTabSelection(1);
        }else if (v==haoping){
            viewPager.setCurrentItem(2);
            setTabSelection(2);
        }
    }
    //TODO ------------------------------tab的滑动
    private void setTabSelection(int index) {//设置被选中，并进入对应的主页面
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();

        // All headers are reset to grey first, so exactly one is red for indices 0 to 2, and any
        // other index leaves all three grey.
        switch (index) {
            case 0:
                // 当点击了智能排序tab时,改变zhineng_zi控件的文字颜色
                zhineng_zi.setTextColor(Color.parseColor("#ff3d3e"));
                break;
            case 1:
                // 当点击了销量排序tab时,改变xiaoliang_zi控件的文字颜色
                xiaoliang_zi.setTextColor(Color.parseColor("#ff3d3e"));
                break;
            case 2:
                // 当点击了评价排序tab时,改变haoping_zi控件的文字颜色
                haoping_zi.setTextColor(Color.parseColor("#ff3d3e"));
                break;
            default:
                break;
        }
    }
    private void clearSelection() {//清除tab掉上次的选中状态
        zhineng_zi.setTextColor(Color.parseColor("#646464"));
        xiaoliang_zi.setTextColor(Color.parseColor("#646464"));
        haoping_zi.setTextColor(Color.parseColor("#646464"));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the header highlight in step when the page changes by swiping rather than by
        // tapping a header.
        setTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
