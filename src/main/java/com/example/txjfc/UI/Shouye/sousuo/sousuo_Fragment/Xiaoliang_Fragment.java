/*
 * Fetches one page of shops matching a search keyword, sorted by monthly sales with the highest
 * first, and shows them in a pull-to-refresh CustomListView. huoqu_guanzhu sends the request. Its
 * callback turns each shop and that shop's goods into HashMaps in data, which MesAdapter renders,
 * and each row gets a nested GridView driven by GridViewAdapter. Refresh and load-more run
 * loadData, which waits 2 s on a worker thread and then posts to myHandler. myHandler resets or
 * advances ye and requests again. A page-1 response clears data and builds a new adapter, while
 * any later page appends and notifies the existing one. Tapping a row or a goods cell writes its
 * id into ACache before starting the detail activity.
 */
package com.example.txjfc.UI.Shouye.sousuo.sousuo_Fragment;

import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.NewUI.Gerenzhongxin.attention.RatingBar;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.VO.shouhe.shouye_list_vo;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.UI.utils.Double_String;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class Xiaoliang_Fragment extends Fragment {
    /**
     * Holds one map per shop, in server order across all loaded pages. Only a page-1 response
     * clears it, and MesAdapter reads it directly, so appending to it is enough for a later notify
     * to show new rows.
     */
    private ArrayList<HashMap<String, Object>> data;
    private CustomListView list;
    private ACache aCache;
    /**
     * The page number sent as "page". It starts at 1, myHandler sets it back to 1 on refresh and
     * raises it on load-more.
     */
    private int ye = 1;
    /**
     * These are message codes posted by loadData and handled in myHandler: LOAD_DATA_FINISH for
     * load-more, REFRESH_DATA_FINISH for refresh.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * It is assigned only when a page-1 response arrives; responses for later pages reuse it and
     * call notifyDataSetChanged on it.
     */
    private MesAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_xiaoliang__fragment,container,false);
        init(view);
        return view;
    }

    /**
     * aCache must be set before huoqu_guanzhu runs, because the request reads its location and
     * keyword from the cache.
     */
    private void init(View view) {
        aCache=ACache.get(getActivity());
        list=(CustomListView)view.findViewById(R.id.list_sousuo_xiaoliang);
        data = new ArrayList<>();

        // ye is still 1 here, so the first response clears data, creates the adapter and installs
        // the refresh and load-more listeners.
        huoqu_guanzhu();
    }



    /**
     * If the network check returns null, no request is sent and only a toast is shown. In that
     * case ye and data stay as they were.
     */
    public void huoqu_guanzhu(){
        String ff =  new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        if(ff!=null){
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.getShopList");
            params.put("number", "10");
            params.put("page", ye + "");
            params.put("lat", aCache.getAsString("wei_cun"));
            params.put("lng", aCache.getAsString("jing_cun"));
            params.put("keywords",aCache.getAsString("sousuo_biaoti"));
            // Orders the results by the month_sale_number field, descending, which is what makes
            // this the sales-ranked list.
            params.put("orderKey","month_sale_number");
            params.put("orderVal","desc");
            // This captures the page this request was made for. The callback runs later, and
            // myHandler may change ye before it does, so the callback decides between
            // clear-and-rebuild and append from this copy, not from ye.
            final int qingqiu_ye = ye;
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttp_(getContext(),params, KeyConstants.str_common_url, shouye_list_vo.class,"销量优先");
            okHttp.callBack(new Cc<shouye_list_vo>() {
                @Override
                public void CallBack(shouye_list_vo tClass) {
                    //**判断页数如果为第一页就说明首次加载要清除全部数据
                    if (qingqiu_ye == 1) {
                        data.clear();
                    }

                    //**for循环加载数据
                    for (int i = 0; i < tClass.getData().size(); i++) {

                        // A new list is made for each shop, so every shop map keeps its own goods.
                        // The clear() below acts on this empty list.
                        ArrayList<HashMap<String,Object>> data_shangpin=new ArrayList<>();
                        HashMap<String,Object> map = new HashMap<>();

                        // These keys are read back by name in MesAdapter.getView, so any rename
                        // has to be made in both places. That includes the spelling
                        // "duanpu_yingye" used below.
                        map.put("dianpu_id",tClass.getData().get(i).getId());
                        map.put("dianpu_tu", tClass.getData().get(i).getLogo_url());
                        map.put("dianpu_biaoti", tClass.getData().get(i).getName());
                        map.put("dianpu_juli", tClass.getData().get(i).getDistance());
                        map.put("dianpu_xing", tClass.getData().get(i).getScore());
                        map.put("dianpu_qisong", tClass.getData().get(i).getPost_price());
                        map.put("dianpu_yuexiao", tClass.getData().get(i).getMonth_sale_number());

                        //**for循环加载里面的商品数据信息

                        data_shangpin.clear();
                        // A shop with no goods leaves data_shangpin empty, and getView then hides
                        // that row's grid.
                        for(int r=0;r<tClass.getData().get(i).getGoodsList().size();r++){
                            Log.e("Xiaoliang", "CallBack: "+tClass.getData().get(i).getId()+"--"+tClass.getData().get(i).getGoodsList().size());
                            HashMap<String,Object> mapp = new HashMap<>();
                            mapp.put("shangpin_id",tClass.getData().get(i).getGoodsList().get(r).getId());
                            mapp.put("shangpin_biaoti",tClass.getData().get(i).getGoodsList().get(r).getTitle());
                            mapp.put("shangpin_jiage",tClass.getData().get(i).getGoodsList().get(r).getSell_price());
                            mapp.put("shangpin_tu",tClass.getData().get(i).getGoodsList().get(r).getThumb_url());

                            data_shangpin.add(mapp);
                        }
                        // The list is stored by reference, so GridViewAdapter later shows this
                        // same list object.
                        map.put("dianpu_shangpin_list",data_shangpin);
                        //添加营业状态
                        map.put("duanpu_yingye", tClass.getData().get(i).getIs_run());

                        data.add(map);
                    }
                    //**判断第一次加载刷新的那一页如果是第一页就新建一个适配器
                    if (qingqiu_ye == 1) {
                        // Only the page-1 path builds the adapter and calls WZjianT. The
                        // item-click listener set below does nothing; row taps are handled by the
                        // listener MesAdapter puts on each row's inner layout.
                        adapter = new MesAdapter();
                        WZjianT();
                        list.setAdapter(adapter);
                        //**给listview添加一个点击事件
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                            }
                        });
                    } else {
                        // Later pages were appended to the same data list the adapter reads, so
                        // notifying is enough.
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        }else {
            ToastUtil.show(getContext(), "无网络");
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     * Messages sent from loadData's worker thread are therefore handled there, where list and the
     * adapter can be touched.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The 2 s wait may end after the screen has been left: a detached fragment has no
            // context to load with, and its list is gone.
            if (getContext() == null) {
                return;
            }
            switch (msg.what) {
                case LOAD_DATA_FINISH:
                    // The refresh branch resets the page to 1, so its response clears the
                    // list and builds a new adapter; load-more advances the page and appends.
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // The load-more footer is finished before the next request is sent.
                    list.onLoadMoreComplete();
                    // The page advances only when the network check is non-null. For example, with
                    // ye = 2 and a network, ye becomes 3, and page 3 is requested and appended.
                    // Without a network, ye stays at 2, huoqu_guanzhu just shows its toast, and a
                    // later load-more asks for page 3 again.
                    if (new NetWorkAndGpsUtil(getContext()).isOpenNetWork() != null) {
                        ye = ye + 1;
                    }
                    huoqu_guanzhu();
                    break;
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    list.onRefreshComplete();
                    // Resetting to 1 makes the response clear data, replace the adapter and
                    // register the listeners again through WZjianT.
                    ye = 1;
                    huoqu_guanzhu();
                    break;
            }

        }
    };
    /**
     * This runs on every page-1 response, so each call replaces the previous listeners. Refresh
     * maps to loadData(0) and load-more to loadData(1).
     */
    private void WZjianT() {
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });

        //设置加载监听器
        list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }

    //模拟加载数据
    public void loadData(final int type) {
        // Neither switch case does any work, and case 1 falls through to default. So both types
        // just sleep 2000 ms off the main thread and then post their message. An interrupted sleep
        // is printed and the message is still posted, and any type other than 0 or 1 posts
        // nothing.
        new Thread() {
            public void run() {
                switch (type) {
                    case 0://刷新

                        break;
                    case 1://加载更多

                    default:
                        break;
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (type == 0) {
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                } else if (type == 1) {
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }
            }

        }.start();
    }

    /**
     * Renders one shop per row from data. Every call inflates a new row and ignores convertView,
     * so rows are never recycled.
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
            final HashMap<String,Object> map=(HashMap<String,Object>) data.get(position);

            View view=getLayoutInflater().inflate(R.layout.list_shouye_er_lhw, null);
            RelativeLayout shouye_list_er_yi=(RelativeLayout)view.findViewById(R.id.shouye_list_er_yi);
            shouye_list_er_yi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop id travels to Dianpu_MainActivity only through the "dianpu_id"
                    // cache entry; the intent carries no extras.
                    aCache.put("dianpu_id",map.get("dianpu_id").toString());
                    Intent intent=new Intent();
                    intent.setClass(getContext(), Dianpu_MainActivity.class);
                    startActivity(intent);
                }
            });

            ImageView xiangqing_xianshi_tu=(ImageView)view.findViewById(R.id.xiangqing_xianshi_tu);
            Glide.with(getContext())
                    .load(map.get("dianpu_tu"))
                    .bitmapTransform(new CropSquareTransformation(getContext()))
                    .into(xiangqing_xianshi_tu);

            TextView shouye_list_biaoti=(TextView)view.findViewById(R.id.shouye_list_biaoti);
            shouye_list_biaoti.setText(map.get("dianpu_biaoti").toString());
            TextView shouye_list_juli=(TextView)view.findViewById(R.id.shouye_list_juli);
            shouye_list_juli.setText(map.get("dianpu_juli").toString());

            RatingBar xinghao=(RatingBar)view.findViewById(R.id.rb);
            xinghao.setClickable(false);
            // The star value is the float parsed from Double_String.init_xx(score) plus 0.1. For
            // example, if init_xx returns "4", setStar receives 4.1.
            float f1 = (float)0.1;
            String d=map.get("dianpu_xing").toString();
            // An empty score string makes subSequence(0, 1) throw before the rating is set.
            Log.e("Xiaoliang", "getView: "+d+"--"+d.subSequence(0,1));
            xinghao.setStar(Float.parseFloat(Double_String.init_xx(d))+f1);
            xinghao.setStepSize(RatingBar.StepSize.Half);


            TextView shouye_list_qisong=(TextView)view.findViewById(R.id.shouye_list_qisong);
            shouye_list_qisong.setText("起送¥"+Double_String.init_zh(map.get("dianpu_qisong").toString()));
            TextView shouye_list_yuexiao=(TextView)view.findViewById(R.id.shouye_list_yuexiao);
            shouye_list_yuexiao.setText("月售"+map.get("dianpu_yuexiao").toString()+"笔");

            //添加该店铺是否营业
            final ImageView dianpu_xiuxi_biaoshi=(ImageView)view.findViewById(R.id.dianpu_xiuxi_biaoshi);
            // "1" hides the closed badge and "0" shows it. Any other value leaves the badge at the
            // layout's own visibility.
            if("1".equals(map.get("duanpu_yingye").toString())){
                dianpu_xiuxi_biaoshi.setVisibility(View.GONE);
            }else if("0".equals(map.get("duanpu_yingye").toString())){
                dianpu_xiuxi_biaoshi.setVisibility(View.VISIBLE);
            }

//**取出这个店铺里面的商品数据
            ArrayList<HashMap<String,Object>> zancun_data=(ArrayList<HashMap<String,Object>>) data.get(position).get("dianpu_shangpin_list");
           GridView  gridView=(GridView) view.findViewById(R.id.listview_item_gridview_sousuo);
            //给gridview添加一个adapter
//判断里面的数据长度如果为0就隐藏掉，如果不为0就添加数据。
            Log.e("Xiaoliang", "getView: 销量适配器"+zancun_data.size() );
            // A shop with no goods gets no grid. Otherwise a new GridViewAdapter is built on every
            // getView, with the row position and shop id.
            if(zancun_data.size()==0){
                gridView.setVisibility(View.GONE);
            }else {
                gridView.setVisibility(View.VISIBLE);
                GridViewAdapter gridViewAdapter=new GridViewAdapter(getContext(),zancun_data,position,map.get("dianpu_id").toString());
                gridView.setAdapter(gridViewAdapter);
            }
            // The row layout is shared. For search results its divider is hidden and the
            // search-specific block is shown.
            view.findViewById(R.id.shouye_xiantiao).setVisibility(View.GONE);
            view.findViewById(R.id.sousuo_xianshibuju).setVisibility(View.VISIBLE);

            return view;
        }
    }
    /**
     * Renders one shop's goods as grid cells, from the list held in that shop's map. Like
     * MesAdapter, each cell is inflated fresh, with no recycling.
     */
    public class GridViewAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<HashMap<String,Object>> mList;
        private int shuzhi;
        private String shop_id;

        public GridViewAdapter(Context mContext, ArrayList<HashMap<String, Object>> mList,int shuzhi,String shop_id) {
            this.mContext = mContext;
            this.mList = mList;

            this.shuzhi=shuzhi;
            this.shop_id=shop_id;

        }


        @Override
        public int getCount() {
            // A null list gives zero cells, and getItem returns null for it.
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
        public View getView(final int i, View view, ViewGroup viewGroup) {

            final HashMap<String,Object> map=mList.get(i);
            view=getLayoutInflater().inflate(R.layout.list_sousuo_dianpu_heng_list, null);
            android.widget.ImageView img_sousuo_list_item = (android.widget.ImageView) view.findViewById(R.id.img_sousuo_list_item);
            Glide.with(getContext())
                    .load(""+map.get("shangpin_tu"))
                    .bitmapTransform(new CropSquareTransformation(getContext()))
                    .into( img_sousuo_list_item);

            TextView img_sousuo_list_mingzi = (TextView)view.findViewById(R.id.img_sousuo_list_mingzi);
            img_sousuo_list_mingzi.setText(map.get("shangpin_biaoti").toString());
            TextView img_sousuo_liat_jine=(TextView)view.findViewById(R.id.img_sousuo_liat_jine);
            // The price goes through Double_String.init_zh and is shown after a ¥ prefix, matching
            // the minimum-order text on the shop row.
            img_sousuo_liat_jine.setText("¥"+Double_String.init_zh(map.get("shangpin_jiage").toString()));
            RelativeLayout sousuo_xianshi_jianting=(RelativeLayout)view.findViewById(R.id.sousuo_xianshi_jianting);
            sousuo_xianshi_jianting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets its inputs only through the cache: "shangpin_qubie"
                    // is set to "1" and "shangpin_ID" to the goods id before
                    // Shangpin_xiangqing_MainActivity starts, and the intent has no extras.
                    aCache.put("shangpin_qubie","1");
                    aCache.put("shangpin_ID",map.get("shangpin_id").toString());

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), Shangpin_xiangqing_MainActivity.class);
                    startActivity(intent);
                }
            });

            return view;
        }
    }
}
