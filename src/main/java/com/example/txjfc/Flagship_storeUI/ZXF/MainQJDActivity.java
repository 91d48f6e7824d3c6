/*
 * Hosts a three-page pager (home, cart, orders) under a hand-built bottom tab bar, and stores the
 * last selected page as a label under the cache key "shouye_qjd" so onStart can restore it. Page
 * changes, whether from swipes or setCurrentItem, reach onPageSelected, which writes the label and
 * calls setTabSelection to recolour the tabs after clearSelection resets them. Tab taps go to
 * onClick, where the cart and order taps first check for a stored user and open the login screen
 * if there is none. ButterKnife must bind the order-tab views before any tab is recoloured.
 */
package com.example.txjfc.Flagship_storeUI.ZXF;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.txjfc.Flagship_storeUI.LHW.The_shopping_cartActivity;
import com.example.txjfc.Flagship_storeUI.ZXF.QjdFragments.NewQjdFristFragment;
import com.example.txjfc.Flagship_storeUI.ZXF.QjdFragments.QjdByingCarFragment;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.OrderFragment;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.huadong_Fragment.FragmentAdapter;
import com.example.txjfc.utils.huadong_Fragment.InitViewPager;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.ArrayList;
import java.util.List;

public class MainQJDActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    LinearLayout sy_shouye, sy_gouwuche, sy_order;                                                  /*定义三个底部点击的控件：首页，购物车，订单*/
    ImageView tu_shouye, tu_gouwuche;                                                               /*定义2个底部图片控件：首页，购物车*/
    TextView zi_shouye, zi_gouwuche;                                                                /*定义2个底部文字控件：首页，购物车*/
    /**
     * Filled by ButterKnife during onCreate; recoloured together with the other tabs.
     */
    @BindView(R.id.bottom_zi_order_qjd)
    TextView bottomZiOrder;
    @BindView(R.id.bottom_tu_order_qjd)
    ImageView bottomTuOrder;
    /**
     * Set to 1 by onPageSelected and reset to 0 by the order tap; setTabSelection runs its
     * login-flag check for page 2 only when this is 1.
     */
    private int aBoolean = 0;
    private String panduan_fanhui = "0";
    public InitViewPager viewPager;
    List<Fragment> fragmentList;
    private ACache aCache;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_qjd);
        ButterKnife.bind(this);
        aCache = ACache.get(this);
        init();
        // Written after init, so the onStart that follows onCreate reads "qjd首页" and replays a
        // home tap, which selects page 0 and highlights the home tab.
        aCache.put("shouye_qjd", "qjd首页");
    }

    private void init() {
        viewPager = (InitViewPager) findViewById(R.id.frame_viewpager_qjd);          /*初始化viewPage*/
        // There are only three pages, so a limit of 3 keeps every fragment loaded while switching
        // tabs.
        viewPager.setOffscreenPageLimit(3);                                           /*设置viewpage的预加载控制*/
        fragmentList = new ArrayList<>();                                              /*fragment的容器*/
        // List order fixes the page indexes 0, 1 and 2 that onPageSelected, setTabSelection and
        // onStart rely on.
        fragmentList.add(new NewQjdFristFragment());                                 /*将首页的fragment添加到容器中*/
        fragmentList.add(new QjdByingCarFragment());                                /*将购物车的fragment添加到容器中*/
        fragmentList.add(new OrderFragment());                                     /*将订单Fragment添加到容器中*/
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));                   /*设置适配器*/
        viewPager.setOnPageChangeListener(this);                                          /*监听页面的滚动，更换底部的图标*/
        sy_order = (LinearLayout) findViewById(R.id.bottom_order_qjd);                           /*底部订单*/
        sy_shouye = (LinearLayout) findViewById(R.id.zhu_shouye_qjd);                             /*底部首页*/
        sy_gouwuche = (LinearLayout) findViewById(R.id.zhu_gouwuche_qjd);                         /*底部购物车*/
        zi_shouye = (TextView) findViewById(R.id.zi_shouye_qjd);                                   /*底部首页字*/
        zi_gouwuche = (TextView) findViewById(R.id.zi_gouwuche_qjd);                               /*底部购物车字*/
        tu_shouye = (ImageView) findViewById(R.id.tu_shouye_qjd);                                  /*底部首页图*/
        tu_gouwuche = (ImageView) findViewById(R.id.tu_gouwuche_qjd);                               /*底部购物车图*/
        sy_shouye.setOnClickListener(this);
        sy_gouwuche.setOnClickListener(this);
        sy_order.setOnClickListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // These labels must match the strings compared in onStart; a position outside 0 to 2
        // leaves the stored label unchanged.
        if (position == 0) {
            aCache.put("shouye_qjd", "qjd首页");
        } else if (position == 1) {
            aCache.put("shouye_qjd", "qjd购物车");
        } else if (position == 2) {
            aCache.put("shouye_qjd", "qjd订单");
        }
        // Set before setTabSelection so that reaching the order page through a page change runs
        // the login-flag check.
        aBoolean = 1;
        setTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        if (v == sy_shouye) {
            /*首页*/
            viewPager.setCurrentItem(0);
            // Called directly so the home tab is highlighted even when page 0 is already showing
            // and no page change is reported.
            setTabSelection(0);
            panduan_fanhui = "1";
        } else if (v == sy_gouwuche) {
            /*购物车：未登录时先去登录*/
            if(HawkUtil.getInstance().getUserMessage()==null){
                Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
                startActivity(intent);
            }else{
                // A logged-in user gets a separate cart activity; this tap does not move the pager
                // to page 1.
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), The_shopping_cartActivity.class);
                startActivity(intent);
            }
        }else if(v == sy_order){
            // With no stored user, only the login screen opens and the pager stays where it was.
            if(HawkUtil.getInstance().getUserMessage()==null){
                Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
                startActivity(intent);
            }else{
                // Reset before moving the pager, which reaches setTabSelection through
                // onPageSelected.
                aBoolean=0;
                viewPager.setCurrentItem(2);                                                   /*选中订单fragment*/
                panduan_fanhui = "3";
            }
        }
    }

    /**
     * b is a page index; the matching tab gets red text and a filled icon. Any value outside 0 to
     * 2 leaves all tabs in their cleared state.
     */
    private void setTabSelection(int b) {                                                  /*改变底部图片的颜色*/
        clearSelection();
        switch (b) {

            case 0:
                zi_shouye.setTextColor(Color.parseColor("#fe595a"));
                tu_shouye.setBackgroundResource(R.mipmap.indexfill_index);
                break;

            case 1:

                zi_gouwuche.setTextColor(Color.parseColor("#fe595a"));
                tu_gouwuche.setBackgroundResource(R.mipmap.shoppingfill_lhl_index);
                break;
            case 2:
                bottomZiOrder.setTextColor(Color.parseColor("#fe595a"));
                bottomTuOrder.setBackgroundResource(R.mipmap.shopping_order_selected);
                if (aBoolean == 1) {
                    // The flag is compared as the string "true", so null or any other value counts
                    // as logged out and opens the login screen while the order tab stays
                    // highlighted.
                    if(!"true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())){
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (aBoolean == 0) {

                }
                break;


            default:
                break;

        }
    }

    /**
     * Restores grey text and outline icons on all three tabs, so that after setTabSelection only
     * one tab shows as selected.
     */
    private void clearSelection() {                                                      /*将图片颜色都恢复*/
        zi_shouye.setTextColor(Color.parseColor("#646464"));
        zi_gouwuche.setTextColor(Color.parseColor("#646464"));
        bottomZiOrder.setTextColor(Color.parseColor("#646464"));
        bottomTuOrder.setBackgroundResource(R.mipmap.shopping_order_no);
        tu_shouye.setBackgroundResource(R.mipmap.index_index);
        tu_gouwuche.setBackgroundResource(R.mipmap.shopping_lhl_index);
    }



    @Override
    public void onStart() {
        // Replays the last recorded tab on every start, including returns from the login or cart
        // screens. A missing or unknown value restores nothing. For the order label a logged-out
        // user is returned to the home tab.
        String panduan_fragment = aCache.getAsString("shouye_qjd");

        if ("qjd首页".equals(panduan_fragment)) {
            // Reuses the home-tap path, which both moves the pager and highlights the tab.
            onClick(sy_shouye);
            aCache.put("shouye_qjd", "qjd首页");
        } else if ("qjd购物车".equals(panduan_fragment)) {
            // The cart page is set on the pager directly, because a cart tap would open the
            // separate cart activity instead.
            viewPager.setCurrentItem(1);
            aCache.put("shouye_qjd", "qjd购物车");
        } else if ("qjd订单".equals(panduan_fragment)) {
            // A logged-out user with a stored order label is sent to home, and the label is reset
            // so later starts also restore home.
            if (HawkUtil.getInstance().getUserMessage() != null) {
                onClick(sy_order);
                aCache.put("shouye_qjd", "qjd订单");
            } else {
                onClick(sy_shouye);
                aCache.put("shouye_qjd", "qjd首页");
            }
        }

        super.onStart();
    }

}
