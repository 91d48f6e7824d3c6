/*
 * Lets the user pick the address for an order from a server-fetched list. Each onStart requests
 * the addresses for the cached shop id and rebuilds one flat list of row maps tagged under
 * "dd_dz_keyong" by kind: 1 usable, 0 unusable, 2 a divider before the first unusable address, 3 a
 * footer. The adapter inflates a layout per kind; tapping a usable row stores its id under
 * "dingdan_dizhi" in the cache, marks it selected and closes the screen. Pull-to-refresh waits two
 * seconds on a worker thread, then ends the refresh through the handler.
 */
package com.example.txjfc.UI.Gouwuche.dingdanjiemian;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.txjfc.NewUI.Gerenzhongxin.dizhi.Dizhi_xiangqingActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.VO.shangpu_dizhi_list_vo;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单地址
 */
public class Dingdan_dizhi_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * 所有的常量
     */
    private static final int LOAD_DATA_FINISH = 10;
    /**
     * Message codes posted by loadData: type 0 sends REFRESH_DATA_FINISH and type 1 sends
     * LOAD_DATA_FINISH.
     */
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * 所有的控件
     */
    //地址列表
    private CustomListView list;
    //返回按钮
    private RelativeLayout fanhui;

    private RelativeLayout xinzeng_dizhi;
    /**
     * 数据
     */
    private ACache aCache;
    private ArrayList<HashMap<String, Object>> data2;
    /**
     * Rows shown by MesAdapter; each map carries the row kind under "dd_dz_keyong", and only kinds
     * 0 and 1 also carry the id, name, phone, address, distance and the "dd_dz_xuanzhong"
     * selection flag ("1" selected, "0" not).
     */
    private ArrayList<HashMap<String, Object>> data;
    private MesAdapter adapter;
    /**
     * Page counter set to 1 after a refresh and raised by one after each load-more message.
     */
    private int ye = 0;
    /**
     * 地址Id
     */
    private String addrid = "";
    /**
     * Stays 0 until the divider row has been added during a fetch, then becomes 1, so at most one
     * divider is inserted; onStart resets it before each fetch.
     */
    private int quyu_panduan = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdan_dizhi_);
        init();
    }

    /**
     * 初始化的
     */
    private void init() {
        aCache = ACache.get(getApplicationContext());
        // May be null when nothing was stored; then no id matches and no row starts out selected.
        addrid = aCache.getAsString("dingdan_dizhi");
        /**
         * 所有控件id
         */
        list = (CustomListView) findViewById(R.id.list_tongcheng_dizhi);

        /**
         * 所有的数据
         */
        data = new ArrayList<HashMap<String, Object>>();
        data2 = new ArrayList<HashMap<String, Object>>();

        fanhui = (RelativeLayout) findViewById(R.id.dingdandizhi_list_fanhui);
        xinzeng_dizhi = (RelativeLayout) findViewById(R.id.xinzeng_dizhi);

        /**
         * 所有的点击事件
         */
        fanhui.setOnClickListener(this);

        xinzeng_dizhi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == fanhui) {
            finish();
        } else if (v == xinzeng_dizhi) {
            aCache.put("dizhi_qubie", "1");
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), Dizhi_xiangqingActivity.class);
            // Returning from the detail screen runs onStart again, which refetches the list so a
            // newly added address appears.
            startActivity(intent);
        }

    }
    /**
     * 获取地址－－－－－－
     */
    @Override
    public void onStart() {
        quyu_panduan = 0;
        huoqu_guanzhu();
        super.onStart();

    }

    public void huoqu_guanzhu() {
        NetWorkAndGpsUtil netWorkAndGpsUtil = new NetWorkAndGpsUtil(getApplicationContext());
        String netState = netWorkAndGpsUtil.isOpenNetWork();
        // A null network state means no connection: a toast is shown and the current list is left
        // as it is.
        if (netState != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.getCanUseAddress");
            // The request carries the stored user session and the shop id cached under
            // "dianpu_id".
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("shopId", aCache.getAsString("dianpu_id"));
            Log.e("lhw", "huoqu_guanzhu: shop_id==" + aCache.getAsString("dianpu_id"));
            OkHttp okHttp = new OkHttp();
            okHttp.okgohttp_(getApplicationContext(), params, KeyConstants.str_common_url, shangpu_dizhi_list_vo.class, "最近收货地址");
            okHttp.callBack(new Cc<shangpu_dizhi_list_vo>() {
                @Override
                public void CallBack(shangpu_dizhi_list_vo xiaozu) {
                    // Clearing first keeps repeated onStart fetches from stacking duplicate rows.
                    data.clear();
                    for (int i = 0; i < xiaozu.getData().size(); i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        int bi = xiaozu.getData().get(i).getCanUse();
                        if (bi == 1) {
                            map.put("dd_dz_keyong", xiaozu.getData().get(i).getCanUse());
                        } else if (bi == 0 && quyu_panduan == 0) {
                            // 第一个不可用地址前插入分隔行，再重新处理这一条
                            quyu_panduan = 1;
                            map.put("dd_dz_keyong", 2);
                            data.add(map);
                            // Stepping i back makes the loop handle the same address again, now
                            // with the flag at 1, so it is added as kind 0 after the divider. For
                            // server rows [usable A, unusable B, unusable C]: i=0 adds A as 1; i=1
                            // adds the divider (2) and steps back; i=1 again adds B as 0; i=2 adds
                            // C as 0; the footer then makes five rows.
                            i--;
                            continue;
                        } else if (bi == 0 && quyu_panduan == 1) {
                            map.put("dd_dz_keyong", xiaozu.getData().get(i).getCanUse());
                        }
                        map.put("dd_dz_id", xiaozu.getData().get(i).getId());
                        map.put("dd_dz_mingzi", xiaozu.getData().get(i).getName());
                        map.put("dd_dz_shoujihao", xiaozu.getData().get(i).getMobile());
                        map.put("dd_dz_dizhi", xiaozu.getData().get(i).getAddress_text());
                        map.put("dd_dz_juli", xiaozu.getData().get(i).getDistance());
                        // The row whose id equals the cached address id starts out selected.
                        if (xiaozu.getData().get(i).getId().equals(addrid)) {
                            map.put("dd_dz_xuanzhong", "1");
                        } else {
                            map.put("dd_dz_xuanzhong", "0");
                        }

                        data.add(map);
                    }
                    // The footer row (kind 3) is added after every fetch, even when the server
                    // returns no addresses.
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("dd_dz_keyong", 3);
                    data.add(map);
                    // A new adapter is built for each fetch, and the refresh listener is attached
                    // before the list receives it.
                    adapter = new MesAdapter();
                    WZjianT();
                    list.setAdapter(adapter);
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        }
                    });


                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }

    }

    private void init_zhuangtai_jia(String goods_id) {

        for (int i = 0; i < data.size(); i++) {
            HashMap<String, Object> map = data.get(i);
            int bi = (int) map.get("dd_dz_keyong");
            // The divider and footer rows have no "dd_dz_id", so only kinds 1 and 0 reach the id
            // comparison.
            if (bi == 1 || bi == 0) {

                if (goods_id.equals(map.get("dd_dz_id").toString())) {
                    map.put("dd_dz_xuanzhong", "1");

                } else {
                    map.put("dd_dz_xuanzhong", "0");
                }
            }

            data.set(i, map);
        }
        adapter.notifyDataSetChanged();
        // Choosing an address also closes the list and returns to the previous screen.
        finish();
    }

    private void WZjianT() {
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
    }

    /**
     * Sleeps 2000 ms on a new thread, then posts the message matching type through myHandler; any
     * type other than 0 or 1 posts nothing, and the leading switch does no work for either case.
     */
    public void loadData(final int type) {
        new Thread() {
            public void run() {
                switch (type) {
                    case 0:
                        break;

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
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch the list views even though loadData posts from a worker thread.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_FINISH:
                    MesAdapter adapter = new MesAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    list.onLoadMoreComplete();
                    ye = ye + 1;
                    break;
                case REFRESH_DATA_FINISH:
                    MesAdapter adapter2 = new MesAdapter();
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                    list.onRefreshComplete();
                    ye = 1;
                    break;
            }
        }
    };

    /**
     * 地址列表适配器
     */
    class MesAdapter extends BaseAdapter {

        /**
         * The count includes the divider and footer rows, since they live in data alongside the
         * addresses.
         */
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int arg0) {
            return data.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }
        /**
         * Inflates a new row view on every call, picked by the row's kind: the address layout for
         * 1 and 0, a divider layout for 2 and a footer layout for 3.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            View v = convertView;
            HashMap<String, Object> map = data.get(position);
            int bijiao = (int) map.get("dd_dz_keyong");

            if (bijiao == 1) {
                v = getLayoutInflater().inflate(
                        com.example.txjfc.R.layout.list_dingdan_dizhi_yi_lhw, null);

                RelativeLayout quanju_jianting = (RelativeLayout)v.findViewById(R.id.dizhiliebiaoxianshi_xiugai);
                // Only usable rows get this listener, so unusable rows cannot be chosen; the id is
                // written to the cache under "dingdan_dizhi" so the choice outlives this screen,
                // which init_zhuangtai_jia then closes.
                quanju_jianting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String id = data.get(position).get("dd_dz_id").toString();
                        aCache.put("dingdan_dizhi",id);
                        init_zhuangtai_jia(id);
                    }
                });

                ImageView fugai = (ImageView)v.findViewById(R.id.dizhi_fugai);

                TextView dingdan_dizhi_ming = (TextView) v.findViewById(R.id.dingdan_dizhi_ming);
                dingdan_dizhi_ming.setText(map.get("dd_dz_mingzi").toString() + "   " + map.get("dd_dz_shoujihao").toString());

                TextView dingdan_dizhi_xiangxu = (TextView) v.findViewById(R.id.dingdan_dizhi_xiangxu);
                dingdan_dizhi_xiangxu.setText(map.get("dd_dz_dizhi").toString());

                ImageView dingdan_dizhi_xuanzhong = (ImageView) v.findViewById(R.id.dingdan_dizhi_xuanzhong);

                TextView juli = (TextView) v.findViewById(R.id.dingdandizhi_julu);

                // The same layout serves both address kinds; the overlay image is hidden for
                // usable rows and shown for unusable ones below.
                fugai.setVisibility(View.GONE);

                juli.setText(map.get("dd_dz_juli").toString());
                // The selection flag string picks the icon: "0" gives the unselected mark, "1" the
                // selected one.
                if ("0".equals(map.get("dd_dz_xuanzhong").toString())) {
                    dingdan_dizhi_xuanzhong.setBackgroundResource(R.mipmap.choose_lhl_gwc);
                } else if ("1".equals(map.get("dd_dz_xuanzhong").toString())) {
                    dingdan_dizhi_xuanzhong.setBackgroundResource(R.mipmap.duihaored_prl_addresslist);
                }
            } else if (bijiao == 2) {
                v = getLayoutInflater().inflate(
                        com.example.txjfc.R.layout.list_dingdan_dizhi_ling_lhw, null);
            } else if (bijiao == 0) {
                v = getLayoutInflater().inflate(com.example.txjfc.R.layout.list_dingdan_dizhi_yi_lhw, null);

                ImageView fugai = (ImageView)v.findViewById(R.id.dizhi_fugai);

                TextView dingdan_dizhi_ming = (TextView) v.findViewById(R.id.dingdan_dizhi_ming);
                dingdan_dizhi_ming.setText(map.get("dd_dz_mingzi").toString() + "   " + map.get("dd_dz_shoujihao").toString());

                TextView dingdan_dizhi_xiangxu = (TextView) v.findViewById(R.id.dingdan_dizhi_xiangxu);
                dingdan_dizhi_xiangxu.setText(map.get("dd_dz_dizhi").toString());

                ImageView dingdan_dizhi_xuanzhong = (ImageView) v.findViewById(R.id.dingdan_dizhi_xuanzhong);
                TextView juli = (TextView) v.findViewById(R.id.dingdandizhi_julu);

                fugai.setVisibility(View.VISIBLE);
                juli.setText("不在配送范围");//地址超过配送范围处理
                juli.setText(map.get("dd_dz_juli").toString());
                // Unusable rows always show the unselected icon and grey text, whatever their
                // selection flag.
                dingdan_dizhi_xuanzhong.setBackgroundResource(R.mipmap.choose_lhl_gwc);
                dingdan_dizhi_ming.setTextColor(Color.parseColor("#c9c9c9"));
                dingdan_dizhi_xiangxu.setTextColor(Color.parseColor("#c9c9c9"));
                juli.setTextColor(Color.parseColor("#c9c9c9"));


            } else if (bijiao == 3) {
                v = getLayoutInflater().inflate(com.example.txjfc.R.layout.list_dingdan_dizhi_fu_lhw, null);
            }
            return v;
        }
    }
}
