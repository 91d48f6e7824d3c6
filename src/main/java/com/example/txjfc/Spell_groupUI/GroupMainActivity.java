/*
 * Hosts three fragments in a pager with a three-tab bottom bar and keeps the pager, the tab
 * highlight and a cached page name in step. Tab taps go through onClick, which moves the pager and
 * highlights the tab. Page changes reported by the pager go through onPageSelected, which also
 * stores the page name in ACache under "pintuan_shouye". onStart reads that name back and replays
 * the matching tab tap, so returning to the activity reopens the last page. Showing tab 1 or 2
 * from onPageSelected sends a logged-out user to LoginActivity, controlled by the needLoginCheck
 * flag.
 */
package com.example.txjfc.Spell_groupUI;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.Group_Fragment.GroupShouyeFragment;
import com.example.txjfc.Spell_groupUI.Group_Fragment.GroupWalletFragment;
import com.example.txjfc.Spell_groupUI.Group_Fragment.Group_pingtuan_Fragment;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.huadong_Fragment.FragmentAdapter;
import com.example.txjfc.utils.huadong_Fragment.InitViewPager;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.ArrayList;

public class GroupMainActivity extends FragmentActivity implements View.OnClickListener ,ViewPager.OnPageChangeListener{
    /**
     * The adapter holds fragmentList in the order 0, 1, 2, which matches the tab indices used by
     * setTabSelection and onPageSelected.
     */
    public InitViewPager viewPager;
    private ArrayList<Fragment> fragmentList;

    private LinearLayout groupshouye, grouppintuan, groupdingdan;
    private ImageView gr_imshouye, gr_impintuan, gr_imdingdan;
    private TextView gr_teshouye, gr_tepintuan, gr_tedingdan;
    /**
     * Set to 0 by a tab tap; onPageSelected sets it to 1 only for its own setTabSelection call.
     * When it is 1, showing tab 1 or 2 opens
     * LoginActivity unless the user is logged in.
     */
    private int needLoginCheck = 0;
    /**
     * Holds the "pintuan_shouye" entry that onPageSelected writes and onStart reads.
     */
    private ACache aCache;
    /**
     * Static reference to the most recently created instance; it is set in onCreate and nothing in
     * this class clears it.
     */
    public static GroupMainActivity kaiguan = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_main);
        kaiguan = this;
        init();
    }
    @Override
    public void onStart() {
        // Runs before super.onStart. If no name is stored yet, or the name matches none of the
        // three pages, no tab is replayed and the pager stays where it is.
        String panduan_fragment = aCache.getAsString("pintuan_shouye");
        Log.e("lhw", "onStart: -跳转显示---" + panduan_fragment);
        if ("首页".equals(panduan_fragment)) {
            onClick(groupshouye);
            aCache.put("pintuan_shouye","首页");
        }else if ("拼团".equals(panduan_fragment)){
            onClick(grouppintuan);
            aCache.put("pintuan_shouye","拼团");
        }else if ("订单".equals(panduan_fragment)) {
            onClick(groupdingdan);
            aCache.put("pintuan_shouye","订单");
        }
        super.onStart();  //在任何情况下 Activity 对象从它的停止状态变为运行状态的时候，onStart 被调用。
    }

    private void  init(){
        // The cache is created in init, which onCreate calls, so it exists before onStart reads
        // it.
        aCache = ACache.get(getApplicationContext());
        viewPager = (InitViewPager) findViewById(R.id.group_zong);
        // A limit of 3 with only three fragments keeps every page alive while the user switches
        // between tabs.
        viewPager.setOffscreenPageLimit(3);
        fragmentList = new ArrayList<Fragment>();
        GroupShouyeFragment fragmentOne = new GroupShouyeFragment();
        Group_pingtuan_Fragment fragmentTwo = new Group_pingtuan_Fragment();
        GroupWalletFragment fragmentThree = new GroupWalletFragment();
        fragmentList.add(fragmentOne);
        fragmentList.add(fragmentTwo);
        fragmentList.add(fragmentThree);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));

        viewPager.setOnPageChangeListener(this);

        groupshouye = findViewById(R.id.group_shouye);
        grouppintuan = findViewById(R.id.group_bottom_order);
        groupdingdan = findViewById(R.id.group_gerenzhongxin);

        gr_imshouye = findViewById(R.id.group_tu_shouye);
        gr_impintuan = findViewById(R.id.group_bottom_tu_order);
        gr_imdingdan = findViewById(R.id.group_tu_wode);

        gr_teshouye = findViewById(R.id.grouopzi_shouye);
        gr_tepintuan = findViewById(R.id.groupbottom_zi_order);
        gr_tedingdan = findViewById(R.id.group_zi_wode);

        groupshouye.setOnClickListener(this);
        grouppintuan.setOnClickListener(this);
        groupdingdan.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the three bar layouts, so any other view does
        // nothing.
        if (v == groupshouye) {
            viewPager.setCurrentItem(0);
            setTabSelection(0);
        } else if (v == grouppintuan) {
            // The flag is reset before the pager moves. onPageSelected raises and lowers the flag
            // only around its own setTabSelection call, so the call below runs with 0 and never
            // opens login.
            needLoginCheck = 0;
            viewPager.setCurrentItem(1);
            setTabSelection(1);
        } else if (v == groupdingdan) {
            needLoginCheck = 0;
            viewPager.setCurrentItem(2);
            setTabSelection(2);

        }

    }

    /**
     * Resets all three tabs to the grey idle look, then paints only the chosen index red with its
     * active icon. An index outside 0 to 2 leaves every tab idle.
     */
    private void setTabSelection(int select) {
        clearSelection();
        switch (select) {
            case 0:
                gr_teshouye.setTextColor(Color.parseColor("#e60012"));
                gr_imshouye.setBackgroundResource(R.mipmap.group_shouye);

                break;

            case 1:
                gr_tepintuan.setTextColor(Color.parseColor("#e60012"));
                gr_impintuan.setBackgroundResource(R.mipmap.group_pingtuan);
                if (needLoginCheck == 1) {
                    // Any stored value other than the string "true", including null, counts as
                    // logged out and opens LoginActivity on top, while the pager stays on this
                    // tab.
                    if (!"true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
                        startActivity(new Intent(GroupMainActivity.this, LoginActivity.class));
                    }
                } else if (needLoginCheck == 0) {

                }

                break;
            case 2:
                gr_tedingdan.setTextColor(Color.parseColor("#e60012"));
                gr_imdingdan.setBackgroundResource(R.mipmap.group_dingdan);
                if (needLoginCheck == 1) {
                    if (!"true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
                        startActivity(new Intent(GroupMainActivity.this, LoginActivity.class));
                    }
                } else if (needLoginCheck == 0) {

                }

                break;
        }
    }
    private void clearSelection() {
        gr_teshouye.setTextColor(Color.parseColor("#666666"));
        gr_tepintuan.setTextColor(Color.parseColor("#666666"));
        gr_tedingdan.setTextColor(Color.parseColor("#666666"));
        gr_imshouye.setBackgroundResource(R.mipmap.group_shouye_wei);
        gr_impintuan.setBackgroundResource(R.mipmap.group_pingtuan_wei);
        gr_imdingdan.setBackgroundResource(R.mipmap.group_dingdan_wei);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Records the page, arms the login check and updates the tabs, then disarms the check so the
     * onClick that may follow does not repeat it.
     */
    @Override
    public void onPageSelected(int position) {
        // A page name is stored only for positions 0 to 2. The flag is raised and lowered around
        // the tab update for any position.
        if (position == 0) {
            aCache.put("pintuan_shouye","首页");
        } else if (position == 1) {
            aCache.put("pintuan_shouye","拼团");
        }else if (position == 2) {
            aCache.put("pintuan_shouye", "订单");
        }
        needLoginCheck = 1;
        setTabSelection(position);
        needLoginCheck = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
