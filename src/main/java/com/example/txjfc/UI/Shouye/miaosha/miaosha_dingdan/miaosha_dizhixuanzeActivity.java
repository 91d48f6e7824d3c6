/*
 * Shows a paged list of nearby shops returned by the server for one item, and saves the shop the
 * user taps into the cache. huoqu_shuju builds the request from cached values and the page counter
 * ye. Its callback either rebuilds the list for page 1 or appends a later page. Pull-to-refresh
 * and load-more go through loadData, which waits on a worker thread and then posts to myHandler.
 * The handler resets or advances ye on the main thread and calls huoqu_shuju again, so ye and data
 * are shared between the network callback, the adapter and the handler.
 */
package com.example.txjfc.UI.Shouye.miaosha.miaosha_dingdan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.VO.tijiao_dizhi_list_vo;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class miaosha_dizhixuanzeActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageView fanhui;
    private MesAdapter adapter;
    private ACache aCache;
    private CustomListView list;
    /**
     * Backing rows for MesAdapter, one map per shop keyed by the fujin_* strings; the click
     * handler reads the same keys back.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Page number sent to the server; it starts at 1, the handler resets it to 1 on refresh and
     * adds one on load-more.
     */
    private int ye = 1;
    public miaosha_dizhixuanzeActivity(){}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miaosha_dizhixuanze);
        init();

    }

    /**
     * aCache and data must be assigned before huoqu_shuju runs, since the request reads the cache
     * and the callback writes into data.
     */
    private void init() {

        fanhui = (ImageView) findViewById(R.id.miaosha_dizhi_fanhui);
        aCache = ACache.get(getApplicationContext());
        list = (CustomListView) findViewById(R.id.list_miaoshadizhi_main);
        data = new ArrayList<>();
        fanhui.setOnClickListener(this);
        huoqu_shuju();
    }

    @Override
    public void onClick(View v) {
        if(v == fanhui){
            finish();
        }
    }
    /**
     * Requests page ye with 10 shops per page, using the item id and the latitude and longitude
     * read from the cache under shangpin_ID, wei_cun and jing_cun.
     */
    public void huoqu_shuju(){
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        // The request goes out only when isOpenNetWork returns non-null; otherwise nothing is sent
        // and the list keeps what it already shows.
        if(ff != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "Skill.getShopList");
            params.put("number", "10");
            params.put("page", "" + ye);
            params.put("skillId", aCache.getAsString("shangpin_ID"));
            params.put("lat", aCache.getAsString("wei_cun"));
            params.put("lng", aCache.getAsString("jing_cun"));
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttp_(getApplicationContext(), params, KeyConstants.str_common_url, tijiao_dizhi_list_vo.class, "附近店铺");
            okHttp.callBack(new Cc<tijiao_dizhi_list_vo>() {
                @Override
                public void CallBack(tijiao_dizhi_list_vo tClass) {
                    // Page 1 replaces everything: data is cleared and a new adapter is attached.
                    // Any later page only appends, so after pages 1 and 2 with 10 shops each, data
                    // holds 20 rows.
                    if(ye == 1) {
                        data.clear();
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("fujin_ming", tClass.getData().get(i).getName());
                            map.put("fujin_juli", tClass.getData().get(i).getDistance());
                            map.put("fujin_juti", tClass.getData().get(i).getAddress());
                            map.put("fujin_shoujihao", tClass.getData().get(i).getMobile());
                            map.put("fujin_id", tClass.getData().get(i).getId());
                            data.add(map);
                        }
                        adapter = new MesAdapter();
                        // The refresh, load-more and row-click listeners are set again on every
                        // page-1 load, and each call replaces the previous listener.
                        WZjianT();
                        list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // ListView reports id -1 for header and footer positions, so those
                                // taps are ignored.
                                if (id != -1) {
                                    // data is indexed with position - 1, so the row at list
                                    // position 1 reads data[0].
                                    aCache.put("queren_dizhi_ID", data.get(position - 1).get("fujin_id").toString());
                                    // The stored value is the shop name and mobile number joined
                                    // with no separator, and the address is stored separately
                                    // under queren_dizhi_er.
                                    aCache.put("queren_dizhi_yi", data.get(position - 1).get("fujin_ming").toString() + data.get(position - 1).get("fujin_shoujihao").toString());
                                    aCache.put("queren_dizhi_er", data.get(position - 1).get("fujin_juti").toString());
                                    finish();
                                }

                            }
                        });
                    }else{
                        Log.e("lhw", "CallBack: " + tClass.getData().size() );
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("fujin_ming", tClass.getData().get(i).getName());
                            map.put("fujin_juli",tClass.getData().get(i).getDistance());
                            map.put("fujin_juti", tClass.getData().get(i).getAddress());
                            map.put("fujin_shoujihao", tClass.getData().get(i).getMobile());
                            map.put("fujin_id", tClass.getData().get(i).getId());
                            data.add(map);
                        }
                        // This branch reuses the adapter created by an earlier page-1 load and
                        // only tells it the list grew.
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }
    /**
     * Pull-to-refresh goes through loadData(0), which ends by reloading page 1; reaching the end of
     * the list goes through loadData(1), which ends by loading the next page.
     */
    private void WZjianT() {
        // 为控件加上下拉刷新的监听
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            public void onRefresh() {
                loadData(0);
            }
        });
        list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            public void onLoadMore() {
                loadData(1);
            }
        });
    }
    /**
     * Reads rows straight from the activity's data list, so changes made to data show up after
     * notifyDataSetChanged.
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
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HashMap<String, Object> map = data.get(position);
            View view = null;
            // A new row view is inflated on every call and convertView is not used.
            view = getLayoutInflater().inflate(R.layout.list_miaoshadizhi_lhw, null);
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.list_miaoshadizhi_lhw, null);
            }
            TextView dizhi_dianming = (TextView) view.findViewById(R.id.dizhi_dianming);
            // Each row shows the shop name, distance and address; the mobile number and id are
            // stored in the row but not displayed.
            dizhi_dianming.setText("" + map.get("fujin_ming").toString());
            TextView dizhi_dizhi_juli = (TextView) view.findViewById(R.id.dizhi_dizhi_juli);
            dizhi_dizhi_juli.setText("" + map.get("fujin_juli").toString());
            TextView dizhi_dizhi_juti = (TextView) view.findViewById(R.id.dizhi_dizhi_juti);
            dizhi_dizhi_juti.setText("" + map.get("fujin_juti").toString());

            return view;
        }

    }
    /**
     * Message codes that loadData posts to myHandler: 10 after load-more, 11 after refresh.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * The handler is created while the activity is being constructed, so its messages are handled
     * on the main thread, where the list and ye can be touched.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_FINISH: {
                    MesAdapter mAdapter = new MesAdapter();
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    // 通知listView刷新数据完毕；
                    list.onLoadMoreComplete();
                    // The page advances after a load-more completes and that page is fetched.
                    ye++;
                    huoqu_shuju();
                }
                break;
                case REFRESH_DATA_FINISH: {
                    MesAdapter mAdapter = new MesAdapter();
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    // 通知listView刷新数据完毕；
                    list.onRefreshComplete();
                    // A refresh goes back to page 1, so the next callback clears data instead of
                    // appending.
                    ye = 1;
                    huoqu_shuju();
                }
                break;
            }
        }
    };
    /**
     * Type 0 is refresh and type 1 is load-more; any other value sleeps and then posts nothing.
     */
    public void loadData(final int type) {
        new Thread() {
            @Override
            public void run() {
                switch (type) {
                    case 0:
                        break;
                }
                try {
                    // A fixed two-second wait on the worker thread before the handler is notified;
                    // an interrupt only prints the stack trace and the message is still sent.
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
}
