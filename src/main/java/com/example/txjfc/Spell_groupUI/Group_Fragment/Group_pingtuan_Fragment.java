/*
 * Shows the user's group-buy list in two tabs, ongoing and finished, on a pull-to-refresh list
 * with a placeholder for an empty first page. Tab clicks set the tab flag `gg_cunzai`, reset page
 * `ye` to 1, recolour the tab headers and call `huoqu_zz_shuju`, which posts a
 * `Group.getMyGroupList` request. Its callback replaces `data` on page 1 or appends to it on later
 * pages. Pull-down and pull-up go through `loadData`, which waits two seconds on a worker thread,
 * then posts to `myHandler`; the handler resets or advances `ye` and requests again. Tapping a
 * row, its button or any product cell stores the group id in ACache under `pt_xq_id` and opens
 * MyGroupOrderDetial.
 */
package com.example.txjfc.Spell_groupUI.Group_Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.newSpellGroup.MyGroupOrderDetial;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.MySpellGroupJB;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class Group_pingtuan_Fragment extends Fragment implements View.OnClickListener{
   private ZLoadingDialog dialog22;
    @BindView(R.id.group_zhong)
    RelativeLayout groupZhong;
    /**
     * Filled after `init` in `onCreateView` and released in `onDestroyView`; releasing it nulls
     * `groupZhong`, which the request callback checks.
     */
    Unbinder unbinder;
    private CustomListView list;
    /**
     * Backing list for MesAdapter; each map holds `pt_list_id`, `pt_list_nicheng` and
     * `pt_list_order`, the last being the group's list of OrderBean.
     */
    private ArrayList<HashMap<String,Object>> data;
    private LinearLayout bj_zhong;
    private LinearLayout bj_jie;
    private TextView te_zhong;
    private TextView te_jie;
    private TextView xian_zhong;
    private TextView xian_jie;
    private ACache aCache;
    /**
     * "1" is the ongoing tab and "2" the finished tab; it chooses the request type, filters stale
     * responses and decides each row's button behaviour.
     */
    private String gg_cunzai="1";
    /**
     * Created only when a page-1 response arrives, so it stays null until the first reply.
     */
    private MesAdapter adapter;
    /**
     * Current page number, starting at 1; only the handler's load-more branch raises it.
     */
    private int ye=1;
    //用于标识是刷新还是加载更多,两者主要是page的操作不同
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * Message codes understood by `myHandler`; `loadData` picks one by its type argument.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private String str_pt_list_id="" ;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `init` runs before `ButterKnife.bind`, so `groupZhong` is still null when the first
        // request is sent; the callback returns early whenever `groupZhong` is null.
        View v=inflater.inflate(R.layout.activity_group_pingtuan__fragment,container,false);
            //加载中对话框
            dialog22=new ZLoadingDialog(getContext());
            dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                    .setLoadingColor(Color.GRAY)//颜色
                    .setHintText("加载中...")
                    .setHintTextSize(16) // 设置字体大小 dp
                    .setHintTextColor(Color.GRAY)  // 设置字体颜色
                    .setCanceledOnTouchOutside(false);
            init(v);
            unbinder=ButterKnife.bind(this,v);
        return v;
        }
/**
 * Wires the tab views, then selects the ongoing tab, which sends the first page-1 request.
 */
private void init(View view){
     aCache=ACache.get(getActivity());
    list=view.findViewById(R.id.pingtuan_wode_list);
    data=new ArrayList<>();
    /**设置状态*/
    bj_zhong=view.findViewById(R.id.li_yi);
    bj_jie=view.findViewById(R.id.li_er);
    te_zhong=view.findViewById(R.id.gg_yi);
    te_jie=view.findViewById(R.id.gg_er);
    xian_zhong=view.findViewById(R.id.xian_yi);
    xian_jie=view.findViewById(R.id.xian_er);
    bj_zhong.setOnClickListener(this);
    bj_jie.setOnClickListener(this);
   onClick(bj_zhong);
}

    /**
     * Every start resets to page 1 of the ongoing tab, even if the finished tab was showing. On
     * first display this follows the request sent from `init`, so two page-1 requests for the same
     * tab go out, and each reply replaces `data`.
     */
    @Override
    public void onStart() {
        ye=1;
        onClick(bj_zhong);
        super.onStart();
    }

    @Override
    public void onClick(View view) {
    if(view==bj_zhong){
        ye=1;
        gg_cunzai="1";
        init_qh("underway");
    }else if(view==bj_jie){
        ye=1;
        gg_cunzai="2";
        init_qh("finish");
    }

    }
    /**
     * The selected tab gets red text and a red underline, the other gets grey text and a white
     * line. Any string other than "underway" or "finish" neither restyles nor fetches.
     */
    private void init_qh(String ss){
        //0是拼团中,1是拼团成功
        if("underway".equals(ss)){
            te_zhong.setTextColor(Color.parseColor("#e60012"));
            xian_zhong.setBackgroundColor(Color.parseColor("#e60012"));
            te_jie.setTextColor(Color.parseColor("#666666"));
            xian_jie.setBackgroundColor(Color.parseColor("#ffffff"));
            huoqu_zz_shuju();

                              }else if("finish".equals(ss)){
                                  te_zhong.setTextColor(Color.parseColor("#666666"));
                                  xian_zhong.setBackgroundColor(Color.parseColor("#ffffff"));
                                  te_jie.setTextColor(Color.parseColor("#e60012"));
                                  xian_jie.setBackgroundColor(Color.parseColor("#e60012"));
                                  huoqu_zz_shuju();

                                              }
    }
    /**
     * Sends nothing and shows a toast when the network check returns null. Otherwise it requests
     * 15 items for page `ye`, adds the session only when user info exists, and sends `type` "0"
     * for tab "1" or "1" for tab "2".
     */
    public void huoqu_zz_shuju(){
        String ff=new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        if(ff!=null){
            Map<String,String>params=new HashMap<>();
            params.put("method","Group.getMyGroupList");
            params.put("number", "15");
            params.put("page",""+ye);
            if(HawkUtil.getInstance().getUserMessage()!=null)
            {
                params.put("session",""+HawkUtil.getInstance().getUserMessage().getSession());
            }
            if("1".equals(gg_cunzai)){
                params.put("type","0");
            }else if("2".equals(gg_cunzai)){
                params.put("type","1");
            }
            // The tab is captured so a late reply can be recognised. For example, a request sent
            // on tab "1" whose reply arrives after the user switched to "2" fails
            // `tab.equals(gg_cunzai)` and is dropped.
            final String tab=gg_cunzai;
            OkHttp okHttp=new OkHttp();
            okHttp.okgohttp(getActivity(),params, KeyConstants.str_common_url,MySpellGroupJB.class,"我的拼团列表获取");
            okHttp.callBack( new Cc<MySpellGroupJB>() {
                @Override
                    public void CallBack(MySpellGroupJB tClass) {
                        Log.e("lhw","我的拼团列表获取"+tClass.getData().size());
                    // A null `groupZhong` means the view was unbound or not yet bound, so the
                    // reply is ignored.
                    if(groupZhong==null||!tab.equals(gg_cunzai)){
                        return;
                    }
                    // Page 1 replaces everything. It toggles the empty placeholder, rebuilds
                    // `data`, creates a new adapter and re-registers the refresh and load-more
                    // listeners before attaching it.
                    if(ye==1){
                        if(tClass.getData().size()==0){
                            list.setVisibility(View.GONE);
                            groupZhong.setVisibility(View.VISIBLE);
                                                    }else{
                                                        groupZhong.setVisibility(View.GONE);
                                                        list.setVisibility(View.VISIBLE);
                                                    }
                        data.clear();
                                    for(int i=0;i<tClass.getData().size();i++){
                                        HashMap<String,Object> map_s=new HashMap<>();
                                        map_s.put("pt_list_id",tClass.getData().get(i).getGroup_id());
                                        map_s.put("pt_list_nicheng",tClass.getData().get(i).getGroup_head());
                                        map_s.put("pt_list_order",tClass.getData().get(i).getOrder());
                                        data.add(map_s);
                                    }
                        adapter=new MesAdapter();
                        WZjianT();
                        list.setAdapter(adapter);
                           }else{
                        ArrayList<HashMap<String,Object>> data2=new ArrayList<>();
                                for(int i=0;i<tClass.getData().size();i++){
                                    HashMap<String,Object> map_s=new HashMap<>();
                                    map_s.put("pt_list_id",tClass.getData().get(i).getGroup_id());
                                    map_s.put("pt_list_nicheng",tClass.getData().get(i).getGroup_head());
                                    map_s.put("pt_list_order",tClass.getData().get(i).getOrder());
                                    data2.add(map_s);
                                }

                                data.addAll(data2);

                                            }
                    // Runs on both paths; on page 1 it notifies the adapter just attached.
                    adapter.notifyDataSetChanged();
                                        }
                                    });
                              }else{
                                  ToastUtil.show(getContext(),"无网络");
                              }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls `groupZhong`, which makes any reply that arrives later return early.
        unbinder.unbind();
    }
    /**
     * Pull-down maps to type 0 and pull-up to type 1; the listeners are set again on every page-1
     * reply.
     */
    private void WZjianT(){
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
        list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }
    /**
     * The worker thread sleeps two seconds and then posts the matching message. An interrupted
     * sleep is only printed and the message is still sent, while any type other than 0 or 1 posts
     * nothing.
     */
    public void loadData(final int type){
        new Thread(){
            @Override
            public void run() {
                //上拉下拉都会调用这个方法,因为并不知道用户具体的操作在之前用type来区分;
                switch (type){
                    default :
                        //模拟连接网络从网络连接数据;

                        try {
                            Thread.sleep(2*1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if(type==0){
                            //说明是用于下拉刷新的 要在UI线程里面执行 所以用到了handler
                            myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                        } else if(type ==1){
                            //说明是用于加载更多的
                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);

                        }
                        break ;
                }
            }
        }.start();
    }

    private Handler myHandler = new Handler(){

        //这里申明下Handler里面的内容是执行在UI线程里面的;所以在这里可以直接进行Ui操作了
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null view means the fragment's view is gone, so the list must not be touched.
            if(getView()==null){
                return;
            }
            switch (msg.what) {
                // Refresh ends the pull-down indicator, returns to page 1 and requests again, so
                // the reply replaces `data`.
                case REFRESH_DATA_FINISH:
                    MesAdapter mesAdapter = new MesAdapter();
                    if (mesAdapter != null) {
                        mesAdapter.notifyDataSetChanged();
                    }
                    //这个很重要,是来通知ListView刷新完毕
                    list.onRefreshComplete();
                    ye=1;
                    huoqu_zz_shuju();
                    break;
                // Load-more ends the footer indicator and advances the page only when the network
                // check passes. For example, `ye` 2 becomes 3 and page 3 is appended; offline,
                // `ye` stays 2 and the request only shows the toast.
                case LOAD_DATA_FINISH:
                    MesAdapter mesAdapter_1 = new MesAdapter();
                    if (mesAdapter_1 != null) {
                        mesAdapter_1.notifyDataSetChanged();
                    }
                    //这个也很重要;代表加载完成
                    list.onLoadMoreComplete();
                    //全局参数,自增.
                    if (new NetWorkAndGpsUtil(getContext()).isOpenNetWork() != null) {
                        ye+=1;
                    }
                                huoqu_zz_shuju();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 自定义适配器
     ***/
    class MesAdapter extends BaseAdapter{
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
            final HashMap<String,Object> map=data.get(position);
            // A fresh row is inflated on every call; `convertView` is not reused.
            View view=getLayoutInflater().inflate(R.layout.new_group_list,null);
            TextView yaoqing_friends=view.findViewById(R.id.yaoqing_friends);
            // Only finished-tab rows get the "查看拼团" text and a click handler on this button;
            // ongoing rows keep the layout's own text with no handler.
            if("2".equals(gg_cunzai)) {
                yaoqing_friends.setText("查看拼团");
                yaoqing_friends.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The group id is handed to the detail screen through ACache under
                        // `pt_xq_id`; the Intent itself carries no extras.
                        aCache.put("pt_xq_id",map.get("pt_list_id").toString());
                        Intent intent=new Intent();
                        intent.setClass(getContext(), MyGroupOrderDetial.class);
                        startActivity(intent);

                    }
                });
            }
            RelativeLayout group_mi_tt_shangpin_xinxi=view.findViewById(R.id.new_group_mi_tt_shangpin_xinxi);
            group_mi_tt_shangpin_xinxi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    aCache.put("pt_xq_id",map.get("pt_list_id").toString());
                    Intent intent=new Intent();
                    intent.setClass(getContext(), MyGroupOrderDetial.class);
                    startActivity(intent);

                }
            });
            TextView pt_list_id=view.findViewById(R.id.new_pt_list_id);
            pt_list_id.setText(map.get("pt_list_id").toString());
            TextView tv_tuanzhang = view.findViewById(R.id.new_tuanzhang);
            tv_tuanzhang.setText(map.get("pt_list_nicheng").toString());
            GridView gridView = view.findViewById(R.id.listview_item_gridview_group_goods);
            // An unchecked cast: if `getOrder` returns a List that is not an ArrayList, this
            // throws ClassCastException.
            ArrayList<MySpellGroupJB.DataBean.OrderBean> arrayListForEveryGridView= (ArrayList<MySpellGroupJB.DataBean.OrderBean>) map.get("pt_list_order");
            GridViewAdapter gridViewAdapter = new GridViewAdapter(getContext(), arrayListForEveryGridView);
            gridView.setAdapter(gridViewAdapter);
            // Every product cell opens the same group detail; the tapped position is not used.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    aCache.put("pt_xq_id",map.get("pt_list_id").toString());
                    Intent intent=new Intent();
                    intent.setClass(getContext(), MyGroupOrderDetial.class);
                    startActivity(intent);

                }
            });
            return view;
        }

    }
    /**
     * Fills one group's product grid from its order list; a null list shows zero cells.
     */
    public class GridViewAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<MySpellGroupJB.DataBean.OrderBean> mList;
        private int shuzhi;
        private String shop_id;

        public GridViewAdapter(Context context, ArrayList<MySpellGroupJB.DataBean.OrderBean> list) {
            mContext = context;
            mList = list;
            shuzhi = shuzhi;
            shop_id = shop_id;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MySpellGroupJB.DataBean.OrderBean list = mList.get(position);


            // Unlike the outer rows, grid cells reuse `convertView` and only inflate when none is
            // offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.my_group_goods,null,false);
            }
            ImageView tu=convertView.findViewById(R.id.new_grouptt_shangpin_touxiang);
            // Loads the product thumbnail cropped to a square into the cell's image, using the
            // fragment's activity as the Glide context.
            Glide.with(getActivity()).load(list.getProduct().getThumb()).bitmapTransform(new CropSquareTransformation(getActivity())).into(tu);
            TextView mingzi=convertView.findViewById(R.id.new_tt_shangpin_biaoti_yi);
            mingzi.setText(list.getProduct().getTitle());
            TextView gouwu_jine=convertView.findViewById(R.id.new_grouptt_shangpin_jiage_yi);
            // Price and quantity get display prefixes; for example price "9.9" and number 2 show
            // as "¥9.9" and "x2".
            gouwu_jine.setText("¥"+list.getProduct().getPrice());
            TextView shuliang=convertView.findViewById(R.id.new_tt_tixing);
            shuliang.setText("x"+list.getProduct().getNumber());
            TextView view=convertView.findViewById(R.id.pay_static);

            return convertView;
        }

    }

}
