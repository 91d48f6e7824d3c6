/*
 * Shows a scored, paged list of shops for a search keyword, with each shop row holding a grid of
 * its goods. The first page loads as the view is created: huoqu_guanzhu requests page ye with
 * location and keyword from ACache, and its callback turns each shop and its goods into maps in
 * data. A page-1 response replaces data and installs a new MesAdapter plus refresh and load-more
 * listeners, while later pages append to data and notify. Pull-to-refresh and load-more both go
 * through loadData, which waits on a worker thread and then messages myHandler, which resets or
 * advances ye and requests again. Tapping a shop row or a goods cell writes an id into ACache and
 * opens the matching detail activity.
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

/***
 * 好评优先fragment
 */
public class Haoping_Fragment extends Fragment {
    /**
     * One map per shop, with the keys set in the request callback; the "dianpu_shangpin" key holds
     * that shop's goods list. MesAdapter reads this list directly, and only a page-1 response
     * clears it.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Cache used both ways: it supplies the request's location and keyword, and it carries the
     * tapped shop or goods id to the next screen.
     */
    private ACache aCache;
    // 标记当前页
    private int ye = 1;
    /**
     * Built anew for each page-1 response and only notified for later pages, so it is null until
     * the first response arrives.
     */
    private MesAdapter adapter;
    private CustomListView list;
    //下拉刷新完成
    private static final int REFRESH_DATA_FINISH = 11;
    //加载完成
    private static final int LOAD_DATA_FINISH = 10;


    /**
     * The first page is requested right away, so rows appear without any user action.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_haoping__fragment, container, false);
        init(v);
        return v;


    }

    /**
     * aCache and list must be set before huoqu_guanzhu, because the request reads the cache and
     * the callback attaches the adapter to list.
     */
    private void init(View view) {
        aCache = ACache.get(getActivity());
        list = (CustomListView) view.findViewById(R.id.list_sousuo_haoping);
        data = new ArrayList<HashMap<String, Object>>();
        huoqu_guanzhu();
    }

    /**
     * Requests page ye at 10 shops per page, sorted by score. A null from isOpenNetWork counts as
     * no network, so it shows a toast and sends nothing.
     */
    public void huoqu_guanzhu() {
        String need_data = new NetWorkAndGpsUtil(getContext()).isOpenNetWork();
        if (need_data != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.getShopList");//方法接口
            params.put("number", "10");//每页请求数量
            params.put("page", "" + ye);//页数
            // Latitude, longitude and keyword come from cache entries that this class reads but
            // never writes.
            params.put("lat", aCache.getAsString("wei_cun"));//纬度
            params.put("lng", aCache.getAsString("jing_cun"));//经度
            params.put("keywords", aCache.getAsString("sousuo_biaoti"));//筛选关键词
            params.put("orderKey", "score");//排序关键词，按分数排序
            // Captures the page at send time, so the callback chooses replace or append by the
            // page it asked for, not by whatever ye holds when the reply lands.
            final int qingqiu_ye = ye;
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttp_(getContext(), params, KeyConstants.str_common_url, shouye_list_vo.class, "好评优先");
            okHttp.callBack(new Cc<shouye_list_vo>() {
                @Override
                public void CallBack(shouye_list_vo tClass) {
                    // Page 1 starts over. For example, after a refresh sets ye to 1, the old rows
                    // are dropped before the new ones are added.
                    if (qingqiu_ye == 1) {
                        // 清空list集合数据
                        data.clear();
                    }
                    // Values are stored as the response returns them; getView later turns each one
                    // into text with toString.
                    for (int i = 0; i < tClass.getData().size(); i++) {
                        ArrayList<HashMap<String, Object>> data_shangpin;
                        // Each shop gets its own goods list, so rows never share one list.
                        data_shangpin = new ArrayList<HashMap<String, Object>>();
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("dianpu_id", tClass.getData().get(i).getId());//店铺id
                        map.put("dianpu_tu", tClass.getData().get(i).getLogo_url());//店铺图片	店铺图标
                        map.put("dianpu_biaoti", tClass.getData().get(i).getName());//店铺	店铺名称
                        map.put("dianpu_juli", tClass.getData().get(i).getDistance());//店铺距离当前位置 距离
                        map.put("dianpu_xing", tClass.getData().get(i).getScore());//店铺分数 店铺分数对应星星
                        map.put("dianpu_qisong", tClass.getData().get(i).getPost_price());//	起送价
                        map.put("dianpu_yuexiao", tClass.getData().get(i).getMonth_sale_number());//	月销售数量


                        //商品列表
                        data_shangpin.clear();
                        // Goods are copied under the shangpin_ keys that GridViewAdapter reads.
                        for (int r = 0; r < tClass.getData().get(i).getGoodsList().size(); r++) {
                            HashMap<String, Object> mapp = new HashMap<String, Object>();
                            mapp.put("shangpin_id", tClass.getData().get(i).getGoodsList().get(r).getId());//商品id
                            mapp.put("shangpin_biaoti", tClass.getData().get(i).getGoodsList().get(r).getTitle());//商品标题
                            mapp.put("shangpin_jiage", tClass.getData().get(i).getGoodsList().get(r).getSell_price());//商品价格
                            mapp.put("shangpin_tu", tClass.getData().get(i).getGoodsList().get(r).getThumb_url());//商品图片
                            data_shangpin.add(mapp);
                        }

                        // getView reads this exact key and compares its text with "1" and "0".
                        map.put("duanpu_yingye", tClass.getData().get(i).getIs_run());
                        map.put("dianpu_shangpin", data_shangpin);

                        data.add(map);
                    }
                    // Only page 1 attaches the adapter and listeners. Later pages just notify,
                    // since the existing adapter already reads the grown data list.
                    if (qingqiu_ye == 1) {
                        adapter = new MesAdapter();
                        WZjianT();
                        list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Row taps are handled by the click listeners that getView sets inside
                        // each row.
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            }

                        });


                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // No request is sent, so the list keeps its current rows.
            ToastUtil.show(getContext(), "无网络");
        }
    }

    //刷新加载更多
    private void WZjianT() {
        //设置下拉刷新监听
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Type 0 makes the handler reset to page 1.
                loadData(0);
            }
        });

        //设置加载更多监听
        list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Type 1 makes the handler move on to the next page.
                loadData(1);
            }
        });
    }

    /**
     * The wait runs on a new thread, then a message goes to myHandler. The no-argument Handler
     * runs on the looper of the thread that built this fragment, so list work happens there and
     * not on the worker.
     */
    public void loadData(final int type) {
        //开启子线程加载数据
        new Thread() {

            @Override
            public void run() {
                // Case 0 has no body, so it falls into default and both types share the same wait.
                // A type other than 0 or 1 waits and sends nothing.
                switch (type) {
                    case 0:

                    default:

                        //模拟网络访问,休眠2s
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            // An interrupted wait is only logged, and the message is still sent.
                            e.printStackTrace();
                        }

                        //判断此时是哪个操作,发送相应的消息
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
     * Turns a finished wait into the next request, adjusting ye first.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // The 2 s wait may end after the screen has been left: a detached fragment has no
            // context to load with, and its list is gone.
            if (getContext() == null) {
                return;
            }
            switch (msg.what) {
                // Load-more ends the footer, then requests the next page. For example, with ye at
                // 2 and the network up, ye becomes 3 and page 3 is appended in the callback.
                case LOAD_DATA_FINISH:

                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    //通知加载完毕
                    list.onLoadMoreComplete();
                    // ye advances only when the network is up. Without it the page stays the same,
                    // huoqu_guanzhu only shows a toast, and the next try asks for that same page
                    // again.
                    if (new NetWorkAndGpsUtil(getContext()).isOpenNetWork() != null) {
                        ye++;
                    }
                    huoqu_guanzhu();

                    break;
                // Refresh sets ye to 1, so the reply clears data and the adapter is built again.
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }

                    //通知刷新完毕
                    list.onRefreshComplete();
                    ye = 1;
                    huoqu_guanzhu();
                    break;
            }
        }
    };

    /**
     * Grid of one shop's goods. Each cell shows a square-cropped image, the title and a ¥ price,
     * and tapping it opens the goods detail screen.
     */
    public class GridViewAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<HashMap<String, Object>> mList;
        private int shuzhi;
        private String shop_id;

        public GridViewAdapter(Context context, ArrayList<HashMap<String, Object>> list, int position, String str_shop_id) {
            mContext = context;
            mList = list;
            shuzhi = position;
            shop_id = str_shop_id;
        }

        @Override
        public int getCount() {
            // A null list gives zero cells, not an exception.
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
            final HashMap<String, Object> map = mList.get(position);
            View view = getLayoutInflater().inflate(R.layout.list_sousuo_dianpu_heng_list, null);
            ImageView img_sousuo_list_item = (ImageView) view.findViewById(R.id.img_sousuo_list_item);
            Glide.with(getContext())
                    .load("" + map.get("shangpin_tu"))
                    .bitmapTransform(new CropSquareTransformation(getContext()))
                    .into(img_sousuo_list_item);

            TextView img_sousuo_list_mingzi = (TextView) view.findViewById(R.id.img_sousuo_list_mingzi);
            img_sousuo_list_mingzi.setText(map.get("shangpin_biaoti").toString());
            TextView img_sousuo_liat_jine = (TextView) view.findViewById(R.id.img_sousuo_liat_jine);
            // The price passes through Double_String.init_zh before the ¥ sign is added in front.
            img_sousuo_liat_jine.setText("¥" + Double_String.init_zh(map.get("shangpin_jiage").toString()));

            RelativeLayout sousuo_xianshi_jianting = (RelativeLayout) view.findViewById(R.id.sousuo_xianshi_jianting);
            sousuo_xianshi_jianting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods id goes to the detail activity through the cache, together with
                    // "1" under shangpin_qubie, not through the Intent.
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


    /**
     * Shop rows read straight from data, so appended shops appear once notifyDataSetChanged is
     * called.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final HashMap<String, Object> map = data.get(position);
            View view = getLayoutInflater().inflate(R.layout.list_shouye_er_lhw, null);

            RelativeLayout shouye_list_er_yi = (RelativeLayout) view.findViewById(R.id.shouye_list_er_yi);
            shouye_list_er_yi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop id goes to Dianpu_MainActivity through the cache, not through the
                    // Intent.
                    aCache.put("dianpu_id", map.get("dianpu_id").toString());
                    Intent intent = new Intent();
                    intent.setClass(getContext(), Dianpu_MainActivity.class);
                    startActivity(intent);
                }
            });

            ImageView xiangqing_xianshi_tu = (ImageView) view.findViewById(R.id.xiangqing_xianshi_tu);
            Glide.with(getContext())
                    .load(map.get("dianpu_tu"))
                    .bitmapTransform(new CropSquareTransformation(getContext()))
                    .into(xiangqing_xianshi_tu);
            TextView shouye_list_biaoti = (TextView) view.findViewById(R.id.shouye_list_biaoti);
            shouye_list_biaoti.setText(map.get("dianpu_biaoti").toString());

            TextView shouye_list_juli = (TextView) view.findViewById(R.id.shouye_list_juli);
            shouye_list_juli.setText(map.get("dianpu_juli").toString());

            RatingBar xinghao = (RatingBar) view.findViewById(R.id.rb);
            xinghao.setClickable(false);
            // The score text goes through Double_String.init_xx, is parsed as a float and gets
            // 0.1f added. For example, if init_xx returns "4", the star value is 4.1. If that text
            // is not a number, parseFloat throws NumberFormatException.
            String d = map.get("dianpu_xing").toString();
            float f = 0.1f;
            Log.e("lhw", "getView: " + d + "--" + d.subSequence(0, 1));
            xinghao.setStar((Float.parseFloat(Double_String.init_xx(d))) + f);
            xinghao.setStepSize(RatingBar.StepSize.Half);

            TextView shouye_list_qisong = (TextView) view.findViewById(R.id.shouye_list_qisong);
            shouye_list_qisong.setText("起送¥" + Double_String.init_zh(map.get("dianpu_qisong").toString()));

            TextView shouye_list_yuexiao = (TextView) view.findViewById(R.id.shouye_list_yuexiao);
            shouye_list_yuexiao.setText("月售" + map.get("dianpu_yuexiao").toString() + "笔");

            ImageView dianpu_xiuxi_biaoshi = (ImageView) view.findViewById(R.id.dianpu_xiuxi_biaoshi);
            // "1" hides the rest badge and "0" shows it. Any other value leaves the badge as the
            // layout sets it.
            if ("1".equals(map.get("duanpu_yingye").toString())) {
                dianpu_xiuxi_biaoshi.setVisibility(View.GONE);
            } else if ("0".equals(map.get("duanpu_yingye").toString())) {
                dianpu_xiuxi_biaoshi.setVisibility(View.VISIBLE);
            }

            ArrayList<HashMap<String, Object>> zancun_data;
            zancun_data = (ArrayList<HashMap<String, Object>>) data.get(position).get("dianpu_shangpin");
            //取出每项item中的GridView控件
            GridView gridView = (GridView) view.findViewById(R.id.listview_item_gridview_sousuo);
            // A shop with no goods hides its grid, so the row takes no space for it.
            if (zancun_data.size() == 0) {
                gridView.setVisibility(View.GONE);
            } else {
                gridView.setVisibility(View.VISIBLE);
                //传递相应数据到GridView
                ArrayList<HashMap<String, Object>> arrayListForEveryGridView = zancun_data;
                // Each shop row gets its own adapter, built from its goods list, its row position
                // and its id.
                GridViewAdapter gridViewAdapter = new GridViewAdapter(getContext(), arrayListForEveryGridView, position, map.get("dianpu_id").toString());
                gridView.setAdapter(gridViewAdapter);
            }


            //禁止显示
            view.findViewById(R.id.shouye_xiantiao).setVisibility(View.GONE);
            // Hides the divider and shows the search-only section, because this row layout is also
            // used elsewhere.
            view.findViewById(R.id.sousuo_xianshibuju).setVisibility(View.VISIBLE);
            return view;
        }
    }
}
