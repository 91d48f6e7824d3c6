/*
 * Lists the signed-in user's saved delivery addresses and lets the user pick one for an order,
 * edit one or add a new one. Each onStart calls the server method "User.getAddress" and turns
 * every returned address into a map tagged as row kind 1. It then appends one kind-2 row for
 * adding an address. MesAdapter reads the shared data list and inflates a different layout for
 * each kind. Picking an address or tapping edit or add writes values into ACache under fixed keys,
 * and Dizhi_xiangqingActivity reads them. Pull-to-refresh waits two seconds on a background
 * thread, then the handler runs the fetch again on the main thread.
 */
package com.example.txjfc.Flagship_storeUI.LHW;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.txjfc.Flagship_storeUI.LHW.VO.qjd_dizhi_list_vo;
import com.example.txjfc.NewUI.Gerenzhongxin.dizhi.Dizhi_xiangqingActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.jiazai.ProgressDialog_util;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Address_list_Activity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout fanhui_anniu;//返回按钮
    /**
     * Pull-to-refresh list; WZjianT sets its refresh listener after every successful fetch.
     */
    private CustomListView list;

/**
 * Rows backing MesAdapter, which reads this list directly. Each map carries "qjd_dizhi" as an
 * Integer: 1 for an address, 2 for the trailing add row.
 */
private ArrayList<HashMap<String,Object>> data;
    private ArrayList<HashMap<String,Object>> data2;

    private ACache aCache;
    /**
     * Page counter, set back to 1 before each full reload and raised by one when LOAD_DATA_FINISH
     * is handled.
     */
    private int ye = 0;
    private ProgressDialog_util progressDialog_util = null;
    /**
     * Message codes posted by loadData: type 1 posts LOAD_DATA_FINISH and type 0 posts
     * REFRESH_DATA_FINISH.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    private MesAdapter adapter ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list_);

        init();
    }

    /**
     * Only looks up views and creates the lists. The fetch runs in onStart, so returning from the
     * edit screen reloads the addresses.
     */
    private void init() {
        aCache = ACache.get(getApplicationContext());
        list = (CustomListView) findViewById(R.id.list_qjd_dishi_main);

        data = new ArrayList<>();
        data2 = new ArrayList<>();

        fanhui_anniu = (RelativeLayout) findViewById(R.id.qjd_dishi_list_fanhui);

        fanhui_anniu.setOnClickListener(this);
        ye = 1;
    }

    @Override
    public void onClick(View v) {
        if (v == fanhui_anniu) {
            this.finish();
        }
    }

    @Override
    public void onStart() {
        // onStart runs on first display and again on every return from Dizhi_xiangqingActivity, so
        // an address added or changed there shows up on return.
        ye = 1;
        huoqu_guanzhu();
        super.onStart();
    }




    /**
     * Calls getSession on the stored user message directly, so a signed-in user is required; the
     * rows are rebuilt in the callback.
     */
    public void huoqu_guanzhu() {
        // isOpenNetWork gives null when there is no network; then only a toast is shown and the
        // list keeps its current rows.
        String ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "User.getAddress");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttp(this, params, KeyConstants.str_common_url, qjd_dizhi_list_vo.class, "地址中心");
            okHttp.callBack(new Cc<qjd_dizhi_list_vo>() {
                @Override
                public void CallBack(qjd_dizhi_list_vo tClass) {
                    // Cleared here, right before the new adapter is set, so the shown list never
                    // loses rows unnotified and overlapping fetches do not list addresses twice.
                    data.clear();
                    // Both branches end with exactly one kind-2 row, so three addresses give four
                    // rows and an empty result shows only the add entry.
                    if (tClass.getData().size() != 0) {
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("d_mingzi", tClass.getData().get(i).getName());
                            map.put("d_dianhua", tClass.getData().get(i).getMobile());
                            map.put("d_dizhi", tClass.getData().get(i).getAddr());
                            map.put("d_id", tClass.getData().get(i).getId());

                            // Province, city and area are joined with no separator into the first
                            // address line. The street part stays separate in d_dizhi_er so the
                            // edit screen can prefill both fields.
                            map.put("d_dizhi_yi", tClass.getData().get(i).getProvinceName() + tClass.getData().get(i).getCityName() + tClass.getData().get(i).getAreaName());
                            map.put("d_dizhi_er", tClass.getData().get(i).getAddress());
                            map.put("qjd_dizhi",1);

                            // Longitude comes first, then latitude, joined by a comma, for example
                            // "116.4,39.9".
                            map.put("dizhi_jingwei_22233",tClass.getData().get(i).getLng() + "," + tClass.getData().get(i).getLat());

                            data.add(map);
                        }

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("qjd_dizhi",2);
                        data.add(map);


                        // A new adapter is set instead of notifying the old one, and setAdapter
                        // makes the list read data again.
                        adapter = new MesAdapter();
                        WZjianT();
                        list.setAdapter(adapter);
                        // The item listener is empty; taps are handled by click listeners set on
                        // the views inside each row.
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            }
                        });

                    } else {

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("qjd_dizhi",2);
                        data.add(map);


                        adapter = new MesAdapter();
                        WZjianT();
                        list.setAdapter(adapter);
                    }
                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }


    /**
     * Pulling the list calls loadData(0), which leads to REFRESH_DATA_FINISH and a fresh fetch.
     */
    private void WZjianT() {
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
    }

    /**
     * The switch has only a default branch, so every type sleeps 2000 ms off the main thread
     * before posting. Types other than 0 and 1 post nothing.
     */
    public void loadData(final int type) {
        new Thread() {
            public void run() {
                int code = type;
                switch (code) {
                    default:
                        try {
                            // An interruption is only printed, and the message is still posted
                            // afterwards.
                            Thread.sleep(2000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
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
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread and may touch the list.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_FINISH:

                    if(new MesAdapter()!=null) {
                        new MesAdapter().notifyDataSetChanged();
                    }

                    // Closes the list's loading indicator before the next fetch starts.
                    list.onLoadMoreComplete();
                    ye = ye + 1;
                    huoqu_guanzhu();

                    break;
                case REFRESH_DATA_FINISH:

                    if(new MesAdapter()!=null){
                        new MesAdapter().notifyDataSetChanged();
                    }

                    // Closes the pull-to-refresh header and resets the page counter to 1 before
                    // reloading.
                    list.onRefreshComplete();
                    ye = 1;
                    huoqu_guanzhu();



                    break;
            }
        }
    };

    /**
     * Row count and content come straight from data. getView ignores convertView and inflates a
     * new layout for every row.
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
            final HashMap<String, Object> map = data.get(position);
            // Every row needs an Integer under "qjd_dizhi", or unboxing throws. A kind other than
            // 1 or 2 returns convertView unchanged.
            int ww = (Integer) map.get("qjd_dizhi");

            if (ww == 1) {
                convertView = getLayoutInflater().inflate(R.layout.qjd_dizhi_liest, null);
                RelativeLayout dizhi_jianting = (RelativeLayout) convertView.findViewById(R.id.dizhi_xuanze_zhengti);
                dizhi_jianting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Stores the chosen address for the order flow. "qjd_dizhi_dizhi_1" holds
                        // region and street joined as one string, and finish returns to the
                        // caller.
                        aCache.put("miaosha_kuaidi","2");
                        aCache.put("pt_dizhi_type","1");
                        aCache.put("qjd_dizhi_ID",map.get("d_id").toString());
                        aCache.put("qjd_dizhi_mingzi",map.get("d_mingzi").toString());
                        aCache.put("qjd_dizhi_shouji",map.get("d_dianhua").toString());
                        aCache.put("qjd_dizhi_dizhi_1",map.get("d_dizhi_yi").toString()+map.get("d_dizhi_er").toString());
                        aCache.put("dingdan_dizhi","1");
                        finish();
                    }
                });

                TextView dizhi_mingzi = (TextView) convertView.findViewById(R.id.dizhi_shouhuoren);
                dizhi_mingzi.setText("收货人："+map.get("d_mingzi").toString());


                TextView dizhi_dianhua = (TextView) convertView.findViewById(R.id.dianhua_dianhua_qjd);
                dizhi_dianhua.setText(map.get("d_dianhua").toString());

                TextView dizhi_dizhi = (TextView) convertView.findViewById(R.id.dizhi_dizhi_qjd);
                dizhi_dizhi.setText(map.get("d_dizhi").toString());


                ImageView dizhi_xiugai = (ImageView) convertView.findViewById(R.id.qjd_dizhi_xiugaitu);
                dizhi_xiugai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keys ending in _22233 prefill Dizhi_xiangqingActivity. "dizhi_qubie"
                        // is "2" here for editing, while the add row writes "1".
                        aCache.put("dizhi_qubie","2");
                        aCache.put("dizhi_ID",map.get("d_id").toString());
                        aCache.put("dizhi_mingzi_22233",map.get("d_mingzi").toString());
                        aCache.put("dizhi_shoujihao_22233",map.get("d_dianhua").toString());
                        aCache.put("dizhi_dizhi_1_22233",map.get("d_dizhi_yi").toString());
                        aCache.put("dizhi_dizhier_22233",map.get("d_dizhi_er").toString());
                        aCache.put("dizhi_qubie","2");
                        aCache.put("dizhi_jingwei_22233",map.get("dizhi_jingwei_22233").toString());
                        Intent intent = new Intent();
                        intent. setClass(getApplicationContext(), Dizhi_xiangqingActivity.class);
                        startActivity(intent);

                    }
                });
            }else  if (ww == 2){
                convertView = getLayoutInflater().inflate(R.layout.qjd_dizhi_liest_tianjia, null);
                RelativeLayout dizhi_tianjia = (RelativeLayout) convertView.findViewById(R.id.qjd_dizhi_tianjiabuju);
                dizhi_tianjia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the mode key "1" is written here, so the detail screen opens
                        // without address fields from this screen.
                        aCache.put("dizhi_qubie","1");
                        Intent intent = new Intent();
                        intent. setClass(getApplicationContext(), Dizhi_xiangqingActivity.class);
                        startActivity(intent);


                    }
                });
            }

            return convertView;
        }
    }
}
