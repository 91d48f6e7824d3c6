/*
 * Shows a paged list of shops that match a search keyword, and under each shop a grid of its
 * goods. huoqu_guanzhu builds a request from the cached position, the cached keyword and the page
 * counter ye. Its callback flattens each shop and its goods into HashMaps in the shared data list.
 * On page 1 the callback creates MesAdapter and attaches the pull listeners; on later pages it
 * only notifies the adapter. Pull-to-refresh and load-more go through loadData, which waits 2 s on
 * a background thread and then messages myHandler, which resets or advances ye and requests again.
 * Tapping a shop or a goods item stores its id in ACache and then starts the shop or goods
 * activity.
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

/*
*搜索结果——综合
*
* */
public class zhineng_Fragment extends Fragment {
    /**
     * Pull-to-refresh list; its refresh and load-more listeners are attached only once the first
     * page has arrived, through WZjianT in the callback.
     */
    private CustomListView list;

    /**
     * Shared store: read for wei_cun, jing_cun and sousuo_biaoti when requesting, written with
     * dianpu_id, shangpin_qubie and shangpin_ID before a detail screen is started.
     */
    private ACache aCache;

    /**
     * One map per shop, with dianpu_* keys, duanpu_yingye for the open flag, and dianpu_shangpin
     * holding that shop's list of goods maps; filled by the request callback and read by
     * MesAdapter.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Null until the first page-1 response; the later-page branch of the callback relies on it
     * having been created by then.
     */
    private MesAdapter adapter;
    /**
     * 1-based page number sent with each request; refresh sets it back to 1 and load-more adds 1.
     */
    private int ye=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_zhineng__fragment, container, false);
        init(v);
        return v;
    }

    private void init(View view) {
        // Must be set before huoqu_guanzhu, because the request parameters are read from the
        // cache.
        aCache = ACache.get(getActivity());
        //list
        list = (CustomListView)view. findViewById(R.id.list_sousuo_zhineng);

        // Created before the first request so the callback always has a list to clear or append
        // to.
        data = new ArrayList<>();
        huoqu_guanzhu();
    }

    public void huoqu_guanzhu() {
        // A null status means no network, so no request is sent and only the toast at the end is
        // shown.
        String netStatus = new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        if (netStatus != null) {
            Map<String,String> params=new HashMap<>();

            // The server returns shops matching the cached search title, 10 per page, nearest
            // first, measured from the user's last location ("wei_cun"/"jing_cun" in the cache).
            params.put("method","User.getShopList");
            params.put("number","10");//10
            params.put("page",""+ye);
            params.put("lat",aCache.getAsString("wei_cun"));
            params.put("lng",aCache.getAsString("jing_cun"));
            params.put("keywords",aCache.getAsString("sousuo_biaoti"));
            params.put("orderKey","distance");
            params.put("orderVal","asc");

            // Captures the page at send time, so the callback decides between clear and append by
            // the page it asked for even if ye changes meanwhile.
            final int qingqiu_ye = ye;
            OkHttp okHttp= new OkHttp();
            okHttp.okgohttp_(getContext(), params, KeyConstants.str_common_url, shouye_list_vo.class,

                    "智能排序"
            );
            okHttp.callBack(new Cc<shouye_list_vo>() {
                @Override
                public void CallBack(shouye_list_vo tClass) {
                    // A page-1 response replaces the list (first load or refresh); any later page
                    // is appended after the existing shops.
                    if (qingqiu_ye == 1) {
                        data.clear();
                    }
                    for (int i = 0; i < tClass.getData().size(); i++) {
                        // A new list per shop, so each shop map keeps its own goods list and no
                        // list is shared between rows.
                        ArrayList<HashMap<String, Object>> data_shangpin = new ArrayList<>();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("dianpu_id", tClass.getData().get(i).getId());
                        map.put("dianpu_tu", tClass.getData().get(i).getLogo_url());
                        map.put("dianpu_biaoti", tClass.getData().get(i).getName());
                        map.put("dianpu_juli",  tClass.getData().get(i).getDistance());
                        map.put("dianpu_xing", tClass.getData().get(i).getScore());
                        map.put("dianpu_qisong", tClass.getData().get(i).getPost_price());/*返回数据*/
                        map.put("dianpu_yuexiao", tClass.getData().get(i).getMonth_sale_number());

                        data_shangpin.clear();
                        for(int r=0;r<tClass.getData().get(i).getGoodsList().size();r++){//处理商品
                            HashMap<String,Object> mapp=new HashMap<>();
                            mapp.put("shangpin_id",tClass.getData().get(i).getGoodsList().get(r).getId());
                            mapp.put("shangpin_biaoti",tClass.getData().get(i).getGoodsList().get(r).getTitle());
                            mapp.put("shangpin_jiage",tClass.getData().get(i).getGoodsList().get(r).getSell_price());
                            mapp.put("shangpin_tu",tClass.getData().get(i).getGoodsList().get(r).getThumb_url());
                            data_shangpin.add(mapp);

                        }
                        Log.e("lhw", "CallBack: 商品长度显示"+data_shangpin.size() );
                        // The key is spelled duanpu_yingye here and read with the same spelling in
                        // getView.
                        map.put("duanpu_yingye", tClass.getData().get(i).getIs_run());

                        map.put("dianpu_shangpin", data_shangpin);
                        Log.e("lhw", "CallBack: 商品长度显示"+data_shangpin.size() );
                        data.add(map);
                    }
                    // Each page-1 response sets a new adapter and attaches the listeners again;
                    // later pages only refresh the existing adapter.
                    if(qingqiu_ye==1){
                        adapter = new MesAdapter();
                        WZjianT();
                        list.setAdapter(adapter);
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            }
                        });
                    }else{
                        adapter.notifyDataSetChanged();
                    }

                }
            });
        }else{
            ToastUtil.show(getContext(),"无网络");
        }
    }
    /**
     * Both gestures go through loadData: 0 for pull-to-refresh, 1 for load-more.
     */
    private void WZjianT(){
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });

        // 加载更多监听
        list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadData(1);

            }
        });


    }

    /**
     * Message codes sent by loadData's thread: LOAD_DATA_FINISH for load-more, REFRESH_DATA_FINISH
     * for refresh.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;


    /**
     * Receives the message after loadData's 2 s sleep, ends the list's loading state, then sends a
     * new request.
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
                    // 更改数据适配器
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // 加载数据完毕
                    list.onLoadMoreComplete();
                    // The page counter is advanced before the request, so load-more asks for page
                    // ye+1 and the callback appends it. The counter is
                    // advanced only when the network is available.
                    if (new NetWorkAndGpsUtil(getContext()).isOpenNetWork() != null) {
                        ye+=1;
                    }
                    // Requests page ye; with no network this only shows the toast.
                    huoqu_guanzhu();
                    break;

                case REFRESH_DATA_FINISH:

                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // 刷新数据完毕
                    list.onRefreshComplete();
                    // Back to page 1, so the callback clears data before adding the fresh results.
                    ye=1;
                    huoqu_guanzhu();

                    break;
            }
        }

    };

    /**
     * type 0 ends in REFRESH_DATA_FINISH and 1 in LOAD_DATA_FINISH; any other value sleeps and
     * sends nothing.
     */
    public void loadData(int type) {
        final int i = type;
        // The sleep runs on its own thread so the UI is not blocked; the result goes back only as
        // a message to myHandler.
        new Thread() {
            public void run() {
                switch (i) {

                    default:
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (i == 0) {
                            myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                        } else if (i == 1) {
                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                        }
                        break;

                }
            }
        }.start();
    }
    //列表适配器
    class MesAdapter extends BaseAdapter {
        @Override
        public int getCount() {

            // The count follows data, which the callback changes, so notifyDataSetChanged is
            // needed after appending.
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
        public View getView(int position, View convertView, ViewGroup arg2) {
            // A fresh row is inflated on every call and convertView is ignored, so each row's
            // listeners and goods grid are built anew.
            final HashMap<String, Object> map = data.get(position);
            View view = getLayoutInflater().inflate(R.layout.list_shouye_er_lhw, null);

            /*
             * ****************************设置内容********************************
             */
            RelativeLayout shouye_list_er_yi = (RelativeLayout) view.findViewById(R.id.shouye_list_er_yi);
            shouye_list_er_yi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop id goes into the cache and the Intent carries no extras, so the
                    // cache write must come before startActivity.
                    aCache.put("dianpu_id",map.get("dianpu_id").toString());
                    Intent intent=new Intent();
                    intent.setClass(getContext(), Dianpu_MainActivity.class);
                    startActivity(intent);

                }
            });//点击事件
            //图片
            ImageView xiangqing_xianshi_tu = (ImageView) view.findViewById(R.id.xiangqing_xianshi_tu);
            Glide.with(getContext())
                    .load(map.get("dianpu_tu"))
                    .bitmapTransform(new CropSquareTransformation(getContext()))
                    .into(xiangqing_xianshi_tu);
            //标题
            TextView shouye_list_biaoti = (TextView) view.findViewById(R.id.shouye_list_biaoti);
            shouye_list_biaoti.setText(map.get("dianpu_biaoti").toString());
            //距离
            TextView shouye_list_juli = (TextView) view.findViewById(R.id.shouye_list_juli);
            // The distance is shown exactly as the server returned it, with no unit or formatting
            // added here.
            shouye_list_juli.setText(map.get("dianpu_juli").toString());
            //星号
            RatingBar xinghao = (RatingBar) view.findViewById(R.id.rb);
            xinghao.setClickable(false);
            // 0.1 is added to the parsed score before setStar; for example, if
            // Double_String.init_xx returns "4.5", the bar receives 4.6.
            float f1 = 0.1f;
            String d = map.get("dianpu_xing").toString();
            Log.e("lhw", "getView: "+d+"--"+d.subSequence(0,1) );
            xinghao.setStar(f1 + Float.parseFloat(Double_String.init_xx(d)));//设置星级
            xinghao.setStepSize(RatingBar.StepSize.Half);
            //起送
            TextView shouye_list_qisong = (TextView) view.findViewById(R.id.shouye_list_qisong);
            // The minimum order value is formatted through Double_String.init_zh and prefixed with
            // 起送￥.
            shouye_list_qisong.setText("起送￥" + Double_String.init_zh(map.get("dianpu_qisong").toString()));
            //月销
            TextView shouye_list_yuexiao = (TextView) view.findViewById(R.id.shouye_list_yuexiao);
            shouye_list_yuexiao.setText("月售" + map.get("dianpu_yuexiao").toString() + "笔");
            //休息标识
            final ImageView dianpu_xiuxi_biaoshi = (ImageView) view.findViewById(R.id.dianpu_xiuxi_biaoshi);
            // "1" hides the rest badge and "0" shows it; any other value leaves the layout's own
            // visibility.
            if ("1".equals(map.get("duanpu_yingye").toString())) {
                dianpu_xiuxi_biaoshi.setVisibility(View.GONE);
            } else if ("0".equals(map.get("duanpu_yingye").toString())) {
                dianpu_xiuxi_biaoshi.setVisibility(View.VISIBLE);
            }
            //商品
            ArrayList<HashMap<String, Object>> zancun_data = (ArrayList<HashMap<String, Object>>) map.get("dianpu_shangpin");
            final GridView gridView = (GridView) view.findViewById(R.id.listview_item_gridview_sousuo);
            Log.e("lhw", "getView: 适配器查看"+zancun_data.size() );
            // A shop with no goods hides the grid; otherwise each row gets its own GridViewAdapter
            // over that shop's goods list.
            if(zancun_data.size()==0){
                gridView.setVisibility(View.GONE);
            }else{
                gridView.setVisibility(View.VISIBLE);
                GridViewAdapter gridViewAdapter = new GridViewAdapter(getContext(), zancun_data, position,map.get("dianpu_id").toString());
                gridView.setAdapter(gridViewAdapter);//子适口
            }
            // The shared row layout is switched to its search form: shouye_xiantiao is hidden and
            // sousuo_xianshibuju is shown.
            view.findViewById(R.id.shouye_xiantiao).setVisibility(View.GONE);
            view.findViewById(R.id.sousuo_xianshibuju).setVisibility(View.VISIBLE);
            return view;
        }

    }

    /**
     * Adapter for one shop's goods grid; mList is that shop's dianpu_shangpin list built in the
     * request callback.
     */
    public class GridViewAdapter extends BaseAdapter {
        private ArrayList<HashMap<String, Object>> mList;
        private Context mContext;
        private int shuzhi;
        private String shop_id;

        public GridViewAdapter(Context context, ArrayList<HashMap<String, Object>> list, int index, String id) {
            mContext = context;
            mList = list;
            shuzhi = index;
            shop_id = id;


        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows nothing instead of failing.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return mList == null ? null : mList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {


            final HashMap<String, Object> map = mList.get(arg0);
            // As in MesAdapter, a new cell is inflated on every call without reusing arg1.
            View view = getLayoutInflater().inflate(R.layout.list_sousuo_dianpu_heng_list, null);

            /*
             * ****************************设置内容********************************
             */

            // 图片URL
            ImageView img_sousuo_list_item = (ImageView) view.findViewById(R.id.img_sousuo_list_item);
            // Concatenating with "" turns a null URL into the string "null" before it reaches
            // Glide.
            Glide.with(getContext())
                    .load("" + map.get("shangpin_tu"))
                    .bitmapTransform(new CropSquareTransformation(getContext()))
                    .into(img_sousuo_list_item);
            //标题
            TextView img_sousuo_list_mingzi = (TextView) view.findViewById(R.id.img_sousuo_list_mingzi);
            img_sousuo_list_mingzi.setText(map.get("shangpin_biaoti").toString());
            //金额
            TextView img_sousuo_liat_jine = (TextView) view.findViewById(R.id.img_sousuo_liat_jine);
            // The sell price is formatted through Double_String.init_zh and prefixed with ¥.
            img_sousuo_liat_jine.setText("¥" + Double_String.init_zh(map.get("shangpin_jiage").toString()));

            //点击进入商品详情
            RelativeLayout sousuo_xianshi_jianting = (RelativeLayout) view.findViewById(R.id.sousuo_xianshi_jianting);
            sousuo_xianshi_jianting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // shangpin_qubie is set to "1" and the goods id is cached before the detail
                    // activity starts, since the Intent carries no extras.
                    aCache.put("shangpin_qubie", "1");
                    aCache.put("shangpin_ID", map.get("shangpin_id").toString());
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), Shangpin_xiangqing_MainActivity.class);
                    startActivity(intent);
                }
            });

            return view;
        }
    }

}
