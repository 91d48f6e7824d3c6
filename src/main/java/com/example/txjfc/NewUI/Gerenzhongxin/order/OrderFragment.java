/*
 * Shows the order list as five tabs in a view pager, highlights the chosen tab, and saves its
 * index in ACache under "qubie". onCreateView binds the views, then init builds the five child
 * fragments and the adapter, and tab 0 is selected. Tapping a tab header calls onclick. For every
 * tab except the first, onclick needs a logged-in user. It then saves the index, moves the pager
 * and recolors the headers through setTabSelection and clearSelection. onResume hides the pager
 * when the login flag is "false". Otherwise it replays the saved index through onclick, so the
 * last tab comes back.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.txjfc.NewUI.Gerenzhongxin.order.adapter.MainAdapter;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.NotSlipViewPager;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.ArrayList;

public class OrderFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; a second unbind on
     * the same binding throws.
     */
    Unbinder unbinder;

    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.txjf_biaotikuang)
    LinearLayout txjfBiaotikuang;
    @BindView(R.id.dquanbu22)
    TextView dquanbu;//全部
    @BindView(R.id.dquanbu_xian)
    View dquanbuXian;
    @BindView(R.id.dj_quanbu22)
    LinearLayout djquanbu;
    @BindView(R.id.ddaifu22)
    TextView ddaifu;//待付款
    @BindView(R.id.ddaifu_xian22)
    View ddaifuXian;
    @BindView(R.id.dj_daifu22)
    LinearLayout djdaifu;
    @BindView(R.id.ddaishou22)
    TextView ddaishou;//待收货
    @BindView(R.id.ddaishou_xian22)
    View ddaishouXian;
    @BindView(R.id.dj_daishou22)
    LinearLayout djdaishou;
    @BindView(R.id.ddaipingjia22)
    TextView ddaipingjia;//待评价
    @BindView(R.id.ddaipingjia_xian22)
    View ddaipingjiaXian;
    @BindView(R.id.dj_daipingjia22)
    LinearLayout djdaipingjia;
    @BindView(R.id.frame_viewpager22)
    NotSlipViewPager frameViewpager;
    @BindView(R.id.ddaiziqu22)
    TextView ddaiziqu;//待自取
    @BindView(R.id.ddaiziqu_line22)
    View ddaiziquLine;
    @BindView(R.id.dj_daiziqu22)
    LinearLayout djDaiziqu;
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    View v;
    /**
     * Cache that holds the selected tab index under the key "qubie"; onResume reads it back.
     */
    private ACache aCache;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_all_orders222, container, false);
        // Binding must happen before any field below is touched, since init, setTabSelection and
        // the title text all use bound views.
        unbinder = ButterKnife.bind(this,v);
        MyApplication.addActivity(getActivity());
        aCache = ACache.get(getActivity());
        txjfTitileContent.setText("订单列表");
        init();
        // Called directly rather than through onclick, so the first tab is highlighted and stored
        // without the login check.
        setTabSelection(0);
        frameViewpager.setCurrentItem(0);
        txjfFanhuiXiugai.setVisibility(View.GONE);
        frameViewpager.setScanScroll(false);
        return v;
    }

    @OnClick({R.id.dj_quanbu22, R.id.dj_daifu22, R.id.dj_daishou22, R.id.dj_daipingjia22,R.id.dj_daiziqu22})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.dj_quanbu22:
                // Written here and again inside setTabSelection; the value stays the same either
                // way.
                aCache.put("qubie", "0");
                frameViewpager.setCurrentItem(0);
                setTabSelection(0);
                break;
            case R.id.dj_daifu22:
                if(HawkUtil.getInstance().getUserMessage()==null){
                    ToastUtil.show(getContext(),"请登录");
                }else {
                    aCache.put("qubie", "1");
                    frameViewpager.setCurrentItem(1);
                    setTabSelection(1);
                }
                break;
            case R.id.dj_daishou22:
                if(HawkUtil.getInstance().getUserMessage()==null){
                    ToastUtil.show(getContext(),"请登录");
                }else {
                    aCache.put("qubie", "2");
                    frameViewpager.setCurrentItem(2);
                    setTabSelection(2);
                }
                break;
            case R.id.dj_daipingjia22:
                Log.e("走了没你你你", "haohao");
                if(HawkUtil.getInstance().getUserMessage()==null){
                    ToastUtil.show(getContext(),"请登录");
                }else {
                    aCache.put("qubie", "3");
                    frameViewpager.setCurrentItem(3);
                    setTabSelection(3);
                }
                break;
            case R.id.dj_daiziqu22:
                if(HawkUtil.getInstance().getUserMessage()==null){
                    ToastUtil.show(getContext(),"请登录");
                }else {
                    aCache.put("qubie", "4");
                    frameViewpager.setCurrentItem(4);
                    setTabSelection(4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps index 0 to 4 onto the matching header and underline, painting both red after clearing
     * the others. An index outside 0 to 4 leaves every tab grey and the cache untouched.
     */
    private void setTabSelection(int index) {
        Log.e("zxf", "setTabSelection: 状态变换");
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();
        switch (index) {
            case 0:
                // Keeps the cache in step even when this method is called directly, as from
                // onCreateView.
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
            case 3:
                aCache.put("qubie", "3");
                ddaipingjia.setTextColor(Color.parseColor("#e93922"));
                ddaipingjiaXian.setBackgroundColor(Color.parseColor("#e93922"));

                break;
            case 4:
                aCache.put("qubie", "4");
                ddaiziqu.setTextColor(Color.parseColor("#e93922"));
                ddaiziquLine.setBackgroundColor(Color.parseColor("#e93922"));

                break;
            default:
                break;
        }
    }

    // 清楚所有的选中状态
    private void clearSelection() {
        // Resets every title to dark grey and every underline to white, the unselected look that
        // setTabSelection then overrides for one tab.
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
     * Pages in adapter order. Pager index 0 to 4 matches the tab index used in onclick and
     * setTabSelection.
     */
    private ArrayList<Fragment> fragmentList;

    /**
     * Needs frameViewpager already bound, so it runs only after ButterKnife.bind in onCreateView.
     */
    public void init() {
        aCache = ACache.get(getActivity());
        // With five pages, a limit of 5 keeps every other page attached, so switching tabs does
        // not destroy and rebuild the child fragments.
        frameViewpager.setOffscreenPageLimit(5);
        fragmentList = new ArrayList<>();
        quanbuFragment fragment1 = new quanbuFragment();
        fragmentList.add(fragment1);
        daifuFragment fragment2 = new daifuFragment();
        fragmentList.add(fragment2);
        daishouFragment fragment3 = new daishouFragment();
        fragmentList.add(fragment3);
        daipingjiaFragment fragment4 = new daipingjiaFragment();
        fragmentList.add(fragment4);
        DaiziquListFragment fragment5 = new DaiziquListFragment();
        fragmentList.add(fragment5);
        Log.w("fragment的格式", fragmentList.size() + "个");
        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than to the host activity.
        frameViewpager.setAdapter(new MainAdapter(getChildFragmentManager(), fragmentList));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Any later access to them before the next onCreateView
        // would find null.
        unbinder.unbind();
    }
    /**
     * Holds the tab index read from the cache during onResume and is reset to "" after it is
     * replayed.
     */
    String panduan="";
    @Override
    public void onResume() {
        // Only the exact string "false" hides the list; any other value, including null, shows it.
        if("false".equals(HawkUtil.getInstance().getUserMessageLoginBoo())){
            frameViewpager.setVisibility(View.GONE);
        }
        else {
            frameViewpager.setVisibility(View.VISIBLE);
            // If no index was stored, or the value is not "0" to "4", no branch runs and the pager
            // keeps its current page.
            panduan=aCache.getAsString("qubie");
            if("0".equals(panduan)){
                // Replaying through onclick reapplies the login check, so a stored index of 1 to 4
                // with no user message shows the prompt instead of switching.
                onclick(djquanbu);
                panduan="";
            }
            else if("1".equals(panduan)){
                onclick(djdaifu);
                panduan="";
            }
            else if("2".equals(panduan)){
                onclick(djdaishou);
                panduan="";
            }
            else if("3".equals(panduan)){
                onclick(djdaipingjia);
                panduan="";
            }
            else if("4".equals(panduan)){
                onclick(djDaiziqu);
                panduan="";
            }
        }
        super.onResume();
    }
}
