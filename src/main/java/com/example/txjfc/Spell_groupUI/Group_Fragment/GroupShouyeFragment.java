/*
 * Builds the group-buy home screen: one request (Group.groupIndex) fills the header, and a second,
 * paged request (Group.getGoodsList, 15 rows per page) fills the goods list. The header request
 * sets the leader flag, the member grid, the banner carousel, the rule image, the share fields and
 * the ranking list. Both requests are sent when the view is created and again on every onResume
 * and onPause, each time with the goods page reset to 1. A page-1 response replaces the goods list
 * and builds a new adapter; later pages append to the same list. Pull-to-refresh and load-more go
 * through a worker thread that waits two seconds and then posts to a handler, which sets the page
 * and fetches again.
 */
package com.example.txjfc.Spell_groupUI.Group_Fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomListView;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.newSpellGroup.GroupTiXianActiviy;
import com.example.txjfc.Spell_groupUI.newSpellGroup.NewSpellGoodsDetialActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.adapter.PersonsShouyeAdapter;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.NewSpellGoodsJB;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.SpellGroupJB;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.lunbo_utils.ColorPointHintView;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.RoundImageView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GroupShouyeFragment extends Fragment  {
    /**
     * Posted by loadData(1) after its delay; the handler then advances page by one and requests
     * that page.
     */
    private static final int LOAD_DATA_FINISH = 10;
    /**
     * Posted by loadData(0) after its delay; the handler then resets page to 1, so the list is
     * rebuilt from the first page.
     */
    private static final int REFRESH_DATA_FINISH = 11;
    @BindView(R.id.new_group_benhang_line)
    View newGroupBenhangLine;
    @BindView(R.id.new_group_guize_line)
    View newGroupGuizeLine;
    @BindView(R.id.ll_benqi_paihang)
    LinearLayout llBenqiPaihang;
    @BindView(R.id.ll_guize_detial)
    LinearLayout llGuizeDetial;
    @BindView(R.id.new_group_haihang_ll)
    LinearLayout newGroupHaihangLl;
    @BindView(R.id.new_group_shouye_guize_iv)
    ImageView newGroupShouyeGuizeIv;
    @BindView(R.id.rr_woshi_tuanzhuang)
    RelativeLayout rrWoshiTuanzhuang;
    @BindView(R.id.new_group_shouye_gv)
    RecyclerView newGroupShouyeGv;
    @BindView(R.id.new_group_spell_line)
    View newGroupSpellLine;
    @BindView(R.id.new_group_tv_shouye)
    TextView newGroupTvShouye;
    @BindView(R.id.group_tixian_tv)
    TextView groupTixianTv;
    @BindView(R.id.new_viewPager_group_zhu)
    RollPagerView newViewPagerGroupZhu;
    @BindView(R.id.new_group_order_number)
    TextView newGroupOrderNumber;
    @BindView(R.id.new_group_order_number2)
    TextView newGroupOrderNumber2;
    @BindView(R.id.new_group_order_number3)
    TextView newGroupOrderNumber3;
    @BindView(R.id.new_group_order_number4)
    TextView newGroupOrderNumber4;
    @BindView(R.id.new_group_tv_name)
    TextView newGroupTvName;
    @BindView(R.id.new_group_tv_name2)
    TextView newGroupTvName2;
    @BindView(R.id.new_group_tv_name3)
    TextView newGroupTvName3;
    @BindView(R.id.new_group_tv_name4)
    TextView newGroupTvName4;
    @BindView(R.id.new_group_touxiang)
    RoundImageView newGroupTouxiang;
    @BindView(R.id.new_group_touxiang2)
    RoundImageView newGroupTouxiang2;
    @BindView(R.id.new_group_touxiang3)
    RoundImageView newGroupTouxiang3;
    @BindView(R.id.new_group_touxiang4)
    RoundImageView newGroupTouxiang4;
    @BindView(R.id.shouye_paiyang_rr_1)
    RelativeLayout shouyePaiyangRr1;
    @BindView(R.id.shouye_paiyang_rr_2)
    RelativeLayout shouyePaiyangRr2;
    @BindView(R.id.shouye_paiyang_rr_3)
    RelativeLayout shouyePaiyangRr3;
    @BindView(R.id.shouye_paiyang_rr_4)
    RelativeLayout shouyePaiyangRr4;
    @BindView(R.id.list_rank)
    MyListView listRank;
    @BindView(R.id.new_shouye_line)
    View newShouyeLine;
    @BindView(R.id.detial_tv)
    TextView detialTv;
    @BindView(R.id.guize_tv)
    TextView guizeTv;
    @BindView(R.id.qqqq)
    View qqqq;
    /**
     * Carries the chosen goods id to the detail screen under the key "gp_id"; the detail intent
     * itself has no extras.
     */
    private ACache aCache;
    @BindView(R.id.new_spell_group_back)
    LinearLayout newSpellGroupBack;
    @BindView(R.id.paihang_touxiang)
    LinearLayout paihangTouxiang;

    @BindView(R.id.new_group_cus_list)
    CustomListView newGroupCusList;
    @BindView(R.id.new_group_shouye_look_more)
    RelativeLayout newGroupShouyeLookMore;

    private PersonsShouyeAdapter gdadapter;
    private int rank_size = 0;//排行数据的数量大小
    private String rule_url = "";//规则说明图片地址
    /**
     * Rows behind MesAdapter. A page-1 response replaces this reference, and later pages are
     * appended to it.
     */
    private List<NewSpellGoodsJB.DataBean> data = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Next goods page to request. It starts at 1, is reset to 1 by refresh, onResume and onPause,
     * and is raised by one on each load-more.
     */
    private int page = 1;
    //微信分享
    String share_title = "";
    /**
     * share_title, share_path and share_img stay empty strings until a header response fills them;
     * enjoyFriends uses whatever they hold when it runs.
     */
    String share_path = "";
    String share_img = "";
    /**
     * Null until a header response brings at least one rank row; the look-more click guards for
     * that.
     */
    private MesAdapterRank mesAdapterRank;
    /**
     * Replaced by the rank list of each header response. MesAdapterRank reads this field on every
     * call, so an adapter built earlier shows whichever list the field now holds.
     */
    private List<SpellGroupJB.DataBean.RankBean> list_rank = new ArrayList<>();
    /**
     * Bound to the looper of the thread that creates the fragment, so messages sent from
     * loadData's worker thread are handled there, where views may be touched.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ButterKnife's unbind nulls the bound views, so a message that arrives after
            // onDestroyView is dropped here.
            if (newGroupCusList == null) {
                return;
            }
            switch (msg.what) {
                case LOAD_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Ends the footer's loading state, then moves to the next page; for example
                    // page 1 becomes 2 and getDateShouyeGoods(2) appends that page's rows.
                    newGroupCusList.onLoadMoreComplete();
                    page = page + 1;
                    getDateShouyeGoods(page);
                    break;
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Ends the header's refreshing state and reloads from page 1, which replaces
                    // data and builds a new adapter in the response handler.
                    newGroupCusList.onRefreshComplete();
                    page = 1;
                    getDateShouyeGoods(page);
                    break;
            }
        }
    };
    /**
     * Loading dialog used only during sharing. It is built in onCreateView, and all four share
     * callbacks assume it already exists.
     */
    private ZLoadingDialog dialog22;
    //分享
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Each later callback, whether result, error or cancel, dismisses this dialog; error
            // and cancel also show a long toast.
            dialog22.show();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            dialog22.dismiss();
            Log.w("baby", "baby");

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dialog22.dismiss();
            Log.w("baby", "失败了");
            Toast.makeText(getContext(), "失败了" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dialog22.dismiss();
            Log.w("baby", "取消了");
            Toast.makeText(getContext(), "取消了", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Static, so it is shared by all instances and outlives the fragment. It is true only when
     * is_leader equals "1"; any other value sets it false. MesAdapter reads it while building each
     * row.
     */
    public static boolean boo_is_tuanzhang=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_group_shouye_fragment, container, false);
        // Binds the @BindView fields and the @OnClick handler. This must run before any request
        // callback touches a view; the Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, v);
        aCache = ACache.get(getActivity());
        //显示加载框
        dialog22 = new ZLoadingDialog(getContext());
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.GRAY)
                .setHintText("加载中...")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setCanceledOnTouchOutside(false);
        // The first fetch of both parts; onResume, which follows creation, sends both requests
        // again.
        getDateShouye();
        getDateShouyeGoods(page);
        return v;
    }

    /**
     * One handler for five views. getDateShouye also calls it directly with llGuizeDetial to
     * select the rules tab after each header response.
     */
    @OnClick({R.id.group_tixian_tv, R.id.ll_benqi_paihang, R.id.ll_guize_detial, R.id.new_group_shouye_look_more,R.id.new_spell_group_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.new_spell_group_back:
                getActivity().finish();
                break;
            //拼团提现
            case R.id.group_tixian_tv:
                startActivity(new Intent(getContext(),GroupTiXianActiviy.class));
                break;
            //本期排行
            case R.id.ll_benqi_paihang:
                // Rank tab: shows its underline, the ranking block and the list, and hides the
                // rule image and qqqq. The two tab labels take the opposite colours from the rules
                // tab.
                newGroupBenhangLine.setVisibility(View.VISIBLE);
                newGroupGuizeLine.setVisibility(View.INVISIBLE);
                newGroupHaihangLl.setVisibility(View.VISIBLE);
                newGroupShouyeGuizeIv.setVisibility(View.GONE);
                detialTv.setTextColor(Color.parseColor("#333333"));
                guizeTv.setTextColor(Color.parseColor("#FF3838"));
                qqqq.setVisibility(View.GONE);
                listRank.setVisibility(View.VISIBLE);

                break;
            //活动规则
            case R.id.ll_guize_detial:
                // Rules tab: shows the rule image and qqqq, and hides the rank block, the four
                // fixed rank rows and the list.
                newGroupBenhangLine.setVisibility(View.INVISIBLE);
                newGroupGuizeLine.setVisibility(View.VISIBLE);
                newGroupHaihangLl.setVisibility(View.GONE);
                newGroupShouyeGuizeIv.setVisibility(View.VISIBLE);
                shouyePaiyangRr1.setVisibility(View.GONE);
                shouyePaiyangRr2.setVisibility(View.GONE);
                shouyePaiyangRr3.setVisibility(View.GONE);
                shouyePaiyangRr4.setVisibility(View.GONE);
                qqqq.setVisibility(View.VISIBLE);
                listRank.setVisibility(View.GONE);
                guizeTv.setTextColor(Color.parseColor("#333333"));
                detialTv.setTextColor(Color.parseColor("#FF3838"));
                break;
            //查看更多排行
            case R.id.new_group_shouye_look_more:
                // Hides the four fixed rank rows and the look-more button so that only the full
                // list stays on screen.
                shouyePaiyangRr1.setVisibility(View.GONE);
                shouyePaiyangRr2.setVisibility(View.GONE);
                shouyePaiyangRr3.setVisibility(View.GONE);
                newGroupShouyeLookMore.setVisibility(View.GONE);
                shouyePaiyangRr4.setVisibility(View.GONE);
                newGroupShouyeLookMore.setVisibility(View.GONE);
                listRank.setVisibility(View.VISIBLE);
                // mesAdapterRank is created by getDateShouye only when the server returned at
                // least one rank row.
                listRank.setAdapter(mesAdapterRank);
                if (mesAdapterRank != null) mesAdapterRank.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }

    /**
     * 拼团 首页
     */
    public void getDateShouye() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "Group.groupIndex");
        // The session is added only when user data is stored, so a visitor who is not logged in
        // still gets the header without one.
        if (HawkUtil.getInstance().getUserMessage() != null) {
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        }
        OkHttp okHttp = new OkHttp<String>();
        okHttp.okgohttp(getContext(), params, KeyConstants.str_common_url, SpellGroupJB.class, "拼团数据");
        okHttp.callBack(new Cc<SpellGroupJB>() {
            @Override
            public void CallBack(SpellGroupJB tClass) {
                // Responses that arrive after the view is gone, or that have a non-zero code, are
                // ignored as a whole, and the screen keeps its earlier state.
                if (getView() != null && tClass.getCode() == 0) {
                    if("1".equals(tClass.getData().getIs_leader())){
                        boo_is_tuanzhang=true;
                    }else{
                        boo_is_tuanzhang=false;
                    }
                    // An empty rec_title hides the header title, the leader block and their
                    // dividers; a non-empty title shows them all.
                    if (TextUtils.isEmpty(tClass.getData().getRec_title().toString())) {
                        newGroupTvShouye.setVisibility(View.GONE);
                        rrWoshiTuanzhuang.setVisibility(View.GONE);
                        newGroupSpellLine.setVisibility(View.GONE);
                        newShouyeLine.setVisibility(View.GONE);
                    }else{
                        Log.e("有团的时候","走了");
                        newShouyeLine.setVisibility(View.VISIBLE);
                        newGroupTvShouye.setVisibility(View.VISIBLE);
                        rrWoshiTuanzhuang.setVisibility(View.VISIBLE);
                        newGroupSpellLine.setVisibility(View.VISIBLE);
                        newShouyeLine.setVisibility(View.VISIBLE);
                    }

                    // This check runs after the title check. With a title but no group members,
                    // the title is hidden again along with the avatar strip and the grid.
                    if(tClass.getData().getGroupInfoList().size()==0){
                        Log.e("有没有排行",tClass.getData().getGroupInfoList().size()+"//");
                        paihangTouxiang.setVisibility(View.GONE);
                        newGroupShouyeGv.setVisibility(View.GONE);
                        newGroupTvShouye.setVisibility(View.GONE);
                    }else {
                        paihangTouxiang.setVisibility(View.VISIBLE);
                        newGroupShouyeGv.setVisibility(View.VISIBLE);
                        rrWoshiTuanzhuang.setVisibility(View.VISIBLE);
                        newGroupSpellLine.setVisibility(View.VISIBLE);
                        newShouyeLine.setVisibility(View.VISIBLE);
                        newGroupTvShouye.setVisibility(View.VISIBLE);
                        newGroupTvShouye.setText(tClass.getData().getRec_title().toString());
                        // 九宫格数据
                        List<SpellGroupJB.DataBean.GroupInfoListBean> personlist = new ArrayList<>();
                        // This is the response's own list, so the blank entry below is added to
                        // that list and not to a copy.
                        personlist = tClass.getData().getGroupInfoList();
                        Log.e("团内当前人",""+ personlist.size());
                        SpellGroupJB.DataBean.GroupInfoListBean mm=new SpellGroupJB.DataBean.GroupInfoListBean();
                        // One blank bean is appended after the members. With 3 members the grid
                        // adapter gets 4 items.
                        personlist.add(mm);
                        Log.e("团内当前人",personlist.size()+"");
                        gdadapter = new PersonsShouyeAdapter(getContext(), personlist);
                        newGroupShouyeGv.setAdapter(gdadapter);
                        newGroupShouyeGv.setItemAnimator(new DefaultItemAnimator());
                        // Six spans per row. For example, 6 members plus the blank entry make 7
                        // cells, so the seventh wraps to a second row.
                        newGroupShouyeGv.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
                        // 实现邀请回调 拼团邀请
                        gdadapter.setOnItemClickLitener(new PersonsShouyeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean boo, int position) {
                                Log.e("邀请","监听");
                                if (boo) {
                                	Log.e("邀请","监听"+boo);
                                    enjoyFriends();
                                }
                            }
                        });
                    }

                    //活动宣传图
                    List<SpellGroupJB.DataBean.BannerBean> data_lunbo = tClass.getData().getBanner();
                    // Each header response replaces the carousel adapter with one built from the
                    // new banner list.
                    showAdevertisement(data_lunbo);
                    //默认显示  活动规则
                    onclick(llGuizeDetial);

                    //活动规则 图片
                    rule_url = tClass.getData().getRuleImg();
                    // With a radius and margin of 0, the rule image keeps square corners.
                    Glide.with(getActivity()).load(rule_url).bitmapTransform(new RoundedCornersTransformation(getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL)).into(newGroupShouyeGuizeIv);
                    //微信分享的信息
                    share_title = tClass.getData().getShare().getTitle();
                    share_path = tClass.getData().getShare().getPath();
                    share_img = tClass.getData().getShare().getImg();

                    //排行数据
                    rank_size = tClass.getData().getRank().size();
                    // The old list is cleared before the field is pointed at the new one.
                    list_rank.clear();
                    list_rank = tClass.getData().getRank();
                    // With no rank rows, no new adapter is made. An adapter left from an earlier
                    // response then reads the now-empty field when the list next redraws.
                    if (tClass.getData().getRank().size() != 0) {
                        listRank.setVisibility(View.VISIBLE);
                        mesAdapterRank = new GroupShouyeFragment.MesAdapterRank();
                        listRank.setAdapter(mesAdapterRank);
                        mesAdapterRank.notifyDataSetChanged();
                    }

                }
            }
        });
    }

//拼团轮播
    protected void showAdevertisement(List<SpellGroupJB.DataBean.BannerBean> data_lunbo) {
        //设置播放时间间隔
        newViewPagerGroupZhu.setPlayDelay(2500);
        // Slides change every 2500 ms with a 500 ms transition.
        newViewPagerGroupZhu.setAnimationDurtion(500);
        //设置适配器
        newViewPagerGroupZhu.setAdapter(new TestNormalAdapter(data_lunbo));
        // The indicator dot for the current slide is #ff3d3e; the others are white.
        newViewPagerGroupZhu.setHintView(new ColorPointHintView(getContext(), Color.parseColor("#ff3d3e"), Color.WHITE));
    }

    /**
     * Builds one ImageView per banner on demand. The count equals the list size, so an empty
     * banner list gives no pages.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {

        List<SpellGroupJB.DataBean.BannerBean> datalunbo = new ArrayList<>();

        public TestNormalAdapter(List<SpellGroupJB.DataBean.BannerBean> data_lunbo) {
            this.datalunbo = data_lunbo;
        }

        @Override
        public View getView(ViewGroup container, final int position) {

            ImageView view = new ImageView(container.getContext());
            Log.e("lhw","getView: 轮播图片"+ datalunbo.get(position).getThumb_url());
            // With radius 0, banner corners stay square; CENTER_CROP below fills the page and
            // crops any overflow.
            Glide.with(getActivity()).load(datalunbo.get(position).getThumb_url()).bitmapTransform(new RoundedCornersTransformation(getContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL)).into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each image fills the whole pager page.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            final int i = position + 1;
            Log.i("info", "cha kan position:" + position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            return view;
        }

        @Override
        public int getCount() {
            return datalunbo.size();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    //拼团列表
    public void getDateShouyeGoods(final int ye) {
        // Asks for page ye with 15 rows per page; no session is sent with this request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "Group.getGoodsList");
        params.put("page", ye + "");
        params.put("number", "15");

        OkHttp okHttp = new OkHttp<String>();
        okHttp.okgohttp(getContext(), params, KeyConstants.str_common_url, NewSpellGoodsJB.class, "拼团商品列表");
        okHttp.callBack(new Cc<NewSpellGoodsJB>() {
            @Override
            public void CallBack(NewSpellGoodsJB tClass) {
                if (getView() != null && tClass.getCode() == 0) {
                    // Page 1 replaces data, builds the adapter and registers the list listeners. A
                    // later page with no rows only shows an end-of-list toast; otherwise its rows
                    // are appended and the existing adapter is notified.
                    if (ye == 1) {
                        data = tClass.getData();
                        adapter = new MesAdapter();
                        // Listeners are registered only after a page-1 response, so load-more,
                        // which requires adapter, cannot fire before adapter exists.
                        initListeners();
                        newGroupCusList.setAdapter(adapter);
                    }else {
                        if(tClass.getData().size()==0){
                            Toast.makeText(getContext(),"到底了，亲",Toast.LENGTH_SHORT).show();
                        }else{
                            data.addAll(tClass.getData());
                            // adapter was set by an earlier page-1 response; later pages are
                            // requested only after page 1 has loaded.
                            adapter.notifyDataSetChanged();
                        }

                    }

                }
            }
        });
    }

    private MesAdapter adapter;

    /**
     * Pull-down maps to loadData(0) and pull-up to loadData(1); the handler then sends the actual
     * request.
     */
    private void initListeners() {
        newGroupCusList.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData(0);
            }
        });

        newGroupCusList.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }

    // type 0 = refresh, 1 = load more
    public void loadData(final int type) {
        // The worker waits 2 s and then posts a message. Its switch has only a default branch, so
        // every type waits, but only 0 and 1 post anything.
        new Thread() {
            @Override
            public void run() {
                switch (type) {
                    default:
                        try {
                            // An interrupted wait is only logged, and the message is still posted.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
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
     * Reads the data field on every call, and getView inflates a new row each time without reusing
     * convertView.
     */
    class MesAdapter extends BaseAdapter {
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
        public View getView(final int position, View convertView, ViewGroup arg2) {
            View view = GroupShouyeFragment.this.getLayoutInflater().inflate(R.layout.new_group_goods_list, null);
            RelativeLayout group_shouye_shangpin_xinxi = view.findViewById(R.id.new_group_shouye_shangpin_xinxi);
            // A tap with no stored user opens login. Otherwise the row's id is stored under
            // "gp_id" and the detail screen is opened.
            group_shouye_shangpin_xinxi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("查看商品详情",data.get(position).getId());
                    if (HawkUtil.getInstance().getUserMessage() == null) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        aCache.put("gp_id", data.get(position).getId());
                        Intent intent = new Intent();
                        intent.setClass(getContext(), NewSpellGoodsDetialActivity.class);
                        startActivity(intent);
                    }
                }
            });
            ImageView group_shangpin_touxiang = view.findViewById(R.id.new_group_shangpin_touxiang);
            Glide.with(getContext()).load(data.get(position).getThumb()).bitmapTransform(new RoundedCornersTransformation(getContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL)).into(group_shangpin_touxiang);
            TextView group_shangpin_biaoti_yi = view.findViewById(R.id.new_group_shangpin_biaoti_yi);
            group_shangpin_biaoti_yi.setText(data.get(position).getTitle());
            TextView group_shangpin_jiage_yi = view.findViewById(R.id.new_group_shangpin_jiage_yi);
            // Group price and market price are both shown with a ¥ prefix; the market price is
            // struck through below.
            group_shangpin_jiage_yi.setText("¥" + data.get(position).getGroupPrice());
            TextView group_market_jiage_yi = view.findViewById(R.id.new_group_orgrige_price);
            group_market_jiage_yi.setText("¥" + data.get(position).getMarketPrice());
            group_market_jiage_yi.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            TextView yipinrenshu_geoup = view.findViewById(R.id.new_yipinrenshu_geoup);
            yipinrenshu_geoup.setText(data.get(position).getSaleNumber() + "人参团");
            TextView tv=view.findViewById(R.id.new_group_shangpin_gouwuche);
            // Rows are inflated fresh, so a non-leader row keeps the label from the layout, and a
            // leader's label cannot leak into other rows.
            if(boo_is_tuanzhang){
                tv.setText("去购买");
            }
            // This is the same view as tv above; tapping it behaves like tapping the row.
            TextView group_shangpin_gouwuche = view.findViewById(R.id.new_group_shangpin_gouwuche);
            group_shangpin_gouwuche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (HawkUtil.getInstance().getUserMessage() == null) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        aCache.put("gp_id", data.get(position).getId());
                        Intent intent = new Intent();
                        intent.setClass(getContext(), NewSpellGoodsDetialActivity.class);
                        startActivity(intent);
                    }
                }
            });
            return view;
        }
    }

    //邀请微信
    public void enjoyFriends() {
        // On API 23 and above a set of runtime permissions is requested with code 123.
        // requestPermissions returns at once, so the share below starts in the same call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
        }
        // Shares a WeChat mini-program card: the thumb comes from share_img, the title and path
        // from the header response, and the user name from KeyConstants. The results go to
        // shareListener.
        UMImage thumb = new UMImage(getContext(), share_img);
        UMMin umMin = new UMMin("http://203.0.113.5:81/Mobile/ad/show/id/78/from/android");
        umMin.setThumb(thumb);
        umMin.setTitle(share_title);
        umMin.setDescription("描述");
        umMin.setPath(share_path);
        umMin.setUserName(KeyConstants.WX_UserName_ID);
        new ShareAction(getActivity()).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener).share();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reloads the header and restarts the goods list from page 1, as onResume does.
        getDateShouye();
        page=1;
        getDateShouyeGoods(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        getDateShouye();
        page=1;
        getDateShouyeGoods(page);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The handler's null check on newGroupCusList relies on this.
        unbinder.unbind();
    }
    /**
     * Inflates a new row for each position. Odd positions get a #F5F5F5 background, so rows 1, 3
     * and 5 are shaded. A row with self == 1 shows the self marker. Positions 0, 1 and 2 get the
     * first, second and third badges; other rows keep the layout's default for that view.
     */
    class MesAdapterRank extends BaseAdapter {
        @Override
        public int getCount() {
            return list_rank.size();
        }

        @Override
        public Object getItem(int position) {
            return list_rank.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            View view = GroupShouyeFragment.this.getLayoutInflater().inflate(R.layout.shouye_group_list_rank, null);
            TextView tv_name = view.findViewById(R.id.list_new_group_tv_name);
            TextView tv_order = view.findViewById(R.id.list_new_group_order_number);
            ImageView shouye_sel_myself = view.findViewById(R.id.shouye_sel_myself);
            RoundImageView rmg = view.findViewById(R.id.list_new_group_touxiang);
            Glide.with(getActivity()).load(list_rank.get(position).getThumb()).bitmapTransform(new RoundedCornersTransformation(getActivity(), 0, 0, RoundedCornersTransformation.CornerType.ALL)).into(rmg);
            tv_name.setText(list_rank.get(position).getName().toString());
            tv_order.setText(list_rank.get(position).getTotal()+"单");
            RelativeLayout rv=view.findViewById(R.id.list_shouye_paiyang_rr_1);
            RoundImageView shouye_rv=view.findViewById(R.id.shouye_rv);
            if(position % 2!=0){
                rv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
            if(list_rank.get(position).getSelf()==1){
                shouye_sel_myself.setVisibility(View.VISIBLE);
                shouye_sel_myself.setBackgroundResource(R.mipmap.my_self);
            }
            if (position==0){
                shouye_rv.setVisibility(View.VISIBLE);
                shouye_rv.setBackgroundResource(R.mipmap.number_one_paihang);
            }else if(position==1){
                shouye_rv.setVisibility(View.VISIBLE);
                shouye_rv.setBackgroundResource(R.mipmap.number_two_paihang);
            }else if(position==2){
                shouye_rv.setVisibility(View.VISIBLE);
                shouye_rv.setBackgroundResource(R.mipmap.number_three_paihang);
            }

            return view;
        }
    }

}
