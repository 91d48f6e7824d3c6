/*
 * Shows the user's coupons in one pull-to-refresh list with two tabs: usable coupons (status 1)
 * and invalid ones (status 2), each fetched ten per page from User.myCouponList. A tab click
 * resets the page counter ye and the tab state panduan_keyong_shixiao, then calls keyong_youhui_1
 * or keyong_youhui_2. Their callbacks rebuild the shared data list on page 1, or append a later
 * page through the data2 buffer. Pull-down and load-more gestures go through loadData, which waits
 * two seconds on a worker thread and posts to myHandler; myHandler then picks the fetch from the
 * tab state. MesAdapter and MesAdapter2 both draw rows from the same data list, so only one tab's
 * rows are held at a time.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.youhuijuan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.txjfc.MainActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.CustomListView;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.UI.Shouye.youhuijuan.Youhuijuan_MainActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * 阐述:优惠劵界面
 * */
public class YouhuijuanMainActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Back area in the title bar; a click on it finishes the activity.
     */
    private RelativeLayout txjf_fanhui;
    /**
     * Right-hand title text, relabelled here; a click opens Youhuijuan_MainActivity.
     */
    private TextView lingjuan;
    /**
     * Tab containers and their labels: the selected tab's label is red (#e93922) and the other is
     * gray (#323232).
     */
    private LinearLayout keyong;
    private TextView keyong_zhi;
    private LinearLayout shixiao;
    private TextView shixiao_zhi;
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.list_youhui_view)
    CustomListView listYouhuiView;
    /**
     * Placeholder shown in place of the list when the first page of a tab comes back empty.
     */
    @BindView(R.id.yincang_shuju)
    RelativeLayout yincangShuju;
    /**
     * Rows of whichever tab is showing, one map per coupon. Both adapters read it, and each
     * fetcher clears it on page 1.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Scratch list for a page after the first. It is cleared and refilled for each such page, then
     * appended to data.
     */
    private ArrayList<HashMap<String, Object>> data2;
    /**
     * Created only by a non-empty page-1 load of the usable tab; a later page notifies it, so page
     * 1 must have arrived first.
     */
    private MesAdapter adapter;
    private MesAdapter2 adapter2;
    /**
     * Page number last requested for the current tab. Tab clicks and refreshes set it to 1, and
     * each load-more adds one.
     */
    private int ye = 0;

    /**
     * Key-value cache used to hand the tapped shop or goods id to the next screen.
     */
    private ACache aCache;

    private static final int LOAD_DATA_FINISH = 10;//加载更多刷新
    private static final int REFRESH_DATA_FINISH = 11; //下拉刷新
    /**
     * Tab state read by setupListeners and myHandler: "1" usable list, "2" invalid list, "3" set
     * when a usable first page comes back empty, "4" when an invalid one does.
     */
    private String panduan_keyong_shixiao = "0";//判断显示的是什么

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youhuijuan__main);
        MyApplication.addActivity(this);
        // Must follow setContentView so the bound views exist, and precede init, whose first fetch
        // uses listYouhuiView in its callback.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        aCache = ACache.get(getApplicationContext());

        TextView centerText = (TextView) findViewById(R.id.txjf_titile_content);
        centerText.setText("我的优惠劵");

        // Both lists are created once here; afterwards they are only cleared or appended to.
        data = new ArrayList<HashMap<String, Object>>();
        data2 = new ArrayList<HashMap<String, Object>>();
        /***************************************titile*************************************/
        txjf_fanhui = (RelativeLayout) findViewById(R.id.txjf_fanhui_xiugai);
        txjf_fanhui.setVisibility(View.VISIBLE);
        lingjuan = (TextView) findViewById(R.id.txjf_youshangjiao);
        lingjuan.setText("领劵中心");
        lingjuan.setVisibility(View.VISIBLE);
        lingjuan.setTextColor(Color.parseColor("#e93922"));

        keyong = (LinearLayout) findViewById(R.id.keyong);
        keyong_zhi = (TextView) findViewById(R.id.keyong_zhi);

        shixiao = (LinearLayout) findViewById(R.id.shixiao);
        shixiao_zhi = (TextView) findViewById(R.id.shixiao_zhi);
        /*********************************添加监听器******************************************/
        txjf_fanhui.setOnClickListener(this);
        lingjuan.setOnClickListener(this);
        keyong.setOnClickListener(this);
        shixiao.setOnClickListener(this);
        /****************************************************************************/
        //默认展示有效优惠劵
        ye = 1;
        onClick(keyong);


    }


    @Override
    public void onClick(View v) {
        if (v == txjf_fanhui) {
            finish();
        } else if (v == lingjuan) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), Youhuijuan_MainActivity.class);
            startActivity(intent);
        } else if (v == keyong) {
            // The state is set before the fetch because setupListeners, called from the callback,
            // reads it to decide whether load-more is wired.
            ye = 1;
            panduan_keyong_shixiao = "1";
            keyong_zhi.setTextColor(Color.parseColor("#e93922"));
            shixiao_zhi.setTextColor(Color.parseColor("#323232"));
            keyong_youhui_1(ye);

        } else if (v == shixiao) {
            ye = 1;
            // Switching tabs does not clear data here; the rows are replaced when page 1 of the
            // new tab arrives.
            panduan_keyong_shixiao = "2";
            shixiao_zhi.setTextColor(Color.parseColor("#e93922"));
            keyong_zhi.setTextColor(Color.parseColor("#323232"));
            keyong_youhui_2(ye);
        }
    }

    /**
     * 获取可用优惠劵
     */
    public void keyong_youhui_1(int ye) {
        // Asks for one page of ten usable coupons (status 1). The page comes from the parameter,
        // which shadows the ye field.
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.myCouponList");
        // The session comes from the user record held by HawkUtil.
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("number", "10");
        params.put("page", ye + "");
        params.put("status", "1");
        /*-10已过期   1可用 2失效  20已使用*/

        final OkHttp okgo = new OkHttp();
        // Passes youhuij_keyong_vo.class, the type that the Cc callback registered below receives.
        okgo.okgohttp(this, params, KeyConstants.str_common_url, youhuij_keyong_vo.class, "可用优惠劵");
        //callback返回
        okgo.callBack(new Cc<youhuij_keyong_vo>() {
            @Override
            public void CallBack(youhuij_keyong_vo tClass) {
                // Inside the callback, ye is the page this request asked for, not the current
                // field value, so each reply is handled as its own page.
                Log.e("dev", "CallBack: 可用优惠劵返回数据个数" + tClass.getData().size() + "--" + ye);
                // An empty page shows a toast; an empty first page also hides the list and shows
                // the placeholder.
                if (tClass.getData().size() == 0) {
                    Toast.makeText(YouhuijuanMainActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                    // Only page 1 switches the state to 3; an empty later page just shows the
                    // toast and leaves the rows as they are.
                    if (ye == 1) {
                        panduan_keyong_shixiao = "3";
                        listYouhuiView.setVisibility(View.GONE);
                        yincangShuju.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ye == 1) {
                        if (tClass.getData().size() == 0) {
                            panduan_keyong_shixiao = "3";
                            listYouhuiView.setVisibility(View.GONE);
                            yincangShuju.setVisibility(View.VISIBLE);
                            data.clear();
                            adapter = new MesAdapter();
                            setupListeners();
                            listYouhuiView.setAdapter(adapter);
                        } else {
                            yincangShuju.setVisibility(View.GONE);
                            listYouhuiView.setVisibility(View.VISIBLE);
                            // Page 1 replaces every row, including rows left by the other tab.
                            data.clear();
                            for (int i = 0; i < tClass.getData().size(); i++) {
                                // Each coupon becomes a map with the keys the adapters and the
                                // click handler read. capture_type and capture_goods_id exist only
                                // in this tab's rows.
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("shop_name", tClass.getData().get(i).getTitle());
                                map.put("use_min_money", tClass.getData().get(i).getUse_min_money());
                                map.put("start_time_text", tClass.getData().get(i).getStart_time_text());
                                map.put("end_time_text", tClass.getData().get(i).getEnd_time_text());
                                map.put("shop_id", tClass.getData().get(i).getShop_id());
                                map.put("capture_id", tClass.getData().get(i).getId());
                                map.put("capture_morney", tClass.getData().get(i).getMoney());
                                map.put("capture_title", tClass.getData().get(i).getType_text());
                                map.put("capture_goods_id", tClass.getData().get(i).getUse_goods_id());
                                map.put("capture_type", tClass.getData().get(i).getType());

                                data.add(map);

                            }
                            // A fresh adapter and listener set follow each non-empty page 1, so
                            // setupListeners sees state 1 and wires load-more.
                            adapter = new MesAdapter();
                            setupListeners();
                            listYouhuiView.setAdapter(adapter);

                        }

                    } else {
                        // A later page is collected in data2 first, so the whole page can be
                        // dropped if the tab state is no longer 1.
                        data2.clear();
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("shop_name", tClass.getData().get(i).getTitle());
                            map.put("use_min_money", tClass.getData().get(i).getUse_min_money());
                            map.put("start_time_text", tClass.getData().get(i).getStart_time_text());
                            map.put("end_time_text", tClass.getData().get(i).getEnd_time_text());
                            map.put("shop_id", tClass.getData().get(i).getShop_id());
                            map.put("capture_id", tClass.getData().get(i).getId());
                            map.put("capture_morney", tClass.getData().get(i).getMoney());
                            map.put("capture_title", tClass.getData().get(i).getType_text());
                            map.put("capture_goods_id", tClass.getData().get(i).getUse_goods_id());
                            map.put("capture_type", tClass.getData().get(i).getType());
                            data2.add(map);

                        }
                        // Any state other than 1 means the invalid tab or an empty tab is current,
                        // and these rows must not be mixed into it.
                        if (!"1".equals(panduan_keyong_shixiao)) return;
                        // Appends after the earlier pages. For example, ten rows shown plus a page
                        // 2 of ten gives twenty.
                        data.addAll(data2);
                        adapter.notifyDataSetChanged();
                    }

                    // Set again after every non-empty page. The listener reads data when a row is
                    // tapped, so appended rows are covered too.
                    listYouhuiView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A row with id -1 is ignored. Data is read at position - 1, so
                            // tapping list position 1 opens data[0].
                            if (id == -1) {
                                return;
                            }
                            // capture_type picks the target: 2 opens the shop page with dianpu_id
                            // cached, 1 opens goods detail with shangpin_ID cached, and 0 opens
                            // MainActivity; any other value does nothing. The ids travel through
                            // aCache, not through the Intent.
                            if ("2".equals(data.get(position - 1).get("capture_type"))) {
                                aCache.put("dianpu_id", data.get(position - 1).get("shop_id") + "");
                                Intent intent = new Intent(YouhuijuanMainActivity.this, Dianpu_MainActivity.class);
                                startActivity(intent);
                            } else if ("1".equals(data.get(position - 1).get("capture_type"))) {
                                aCache.put("shangpin_qubie", "1");
                                aCache.put("shangpin_ID", data.get(position - 1).get("capture_goods_id") + "");
                                Intent intent = new Intent(YouhuijuanMainActivity.this, Shangpin_xiangqing_MainActivity.class);
                                startActivity(intent);
                            } else if ("0".equals(data.get(position - 1).get("capture_type"))) {
                                aCache.put("shouye_shouye", "首页");
                                Intent intent = new Intent(YouhuijuanMainActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Refresh is wired in every state. Load-more is wired only in states 1 and 2, so a call made
     * in state 3 or 4 adds no load-more listener.
     */
    private void setupListeners() {


        listYouhuiView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Type 0 ends up as REFRESH_DATA_FINISH in myHandler, which reloads page 1.
                loadData(0);
            }
        });

        //底部加载更多
        if ("1".equals(panduan_keyong_shixiao)) {
            listYouhuiView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

                @Override
                public void onLoadMore() {
                    // Type 1 ends up as LOAD_DATA_FINISH, which fetches the next page of the
                    // current tab.
                    loadData(1);
                }
            });
        } else if ("2".equals(panduan_keyong_shixiao)) {
            listYouhuiView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

                @Override
                public void onLoadMore() {
                    loadData(1);
                }
            });
        } else if ("3".equals(panduan_keyong_shixiao)) {

        } else if ("4".equals(panduan_keyong_shixiao)) {

        }


    }


    /**
     * Waits on a new thread so the two-second pause does not block the UI. It then messages
     * myHandler, which was created on the main thread and runs its updates there.
     */
    public void loadData(final int type) {
        new Thread() {
            @Override
            public void run() {

                // The switch has only a default branch, so every type waits; a type other than 0
                // or 1 sends no message.
                switch (type) {
                    default:
                        try {
                            // If the wait is interrupted, the exception is printed and the message
                            // is still sent.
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

    //数据加载处理——主界面刷新
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_FINISH:

                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Stops the load-more footer, then asks for the next page. For example, after
                    // page 1, ye becomes 2 and page 2 is requested.
                    listYouhuiView.onLoadMoreComplete();
                    ye=ye+1;
                    // States 3 and 4 request nothing on load-more.
                    if("1".equals(panduan_keyong_shixiao)){
                        keyong_youhui_1(ye);
                    }else if("2".equals(panduan_keyong_shixiao)){
                        keyong_youhui_2(ye);
                    }
                    break;
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Refresh resets to page 1 and reloads the tab the state points at. States 3
                    // and 4 reload the usable and invalid tab, so an empty tab can still be
                    // refreshed.
                    listYouhuiView.onRefreshComplete();//下拉刷新就要停止
                    ye=1;
                    if ("1".equals(panduan_keyong_shixiao) || "3".equals(panduan_keyong_shixiao)) {
                        keyong_youhui_1(ye);
                    } else if ("2".equals(panduan_keyong_shixiao) || "4".equals(panduan_keyong_shixiao)) {
                        keyong_youhui_2(ye);
                    }

                    break;


            }
        }
    };

    /**
     * 获取失效优惠劵
     */
    public void keyong_youhui_2(int ye) {
        // Same request as keyong_youhui_1, but with status 2 and sent through okgohttp2.
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.myCouponList");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("number", "10");
        params.put("page", ye + "");
        params.put("status", "2");
        /*-10已过期   1可用 2失效  20已使用*/

        final OkHttp okgo = new OkHttp();
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, youhuij_keyong_vo.class, "失效优惠劵");
        //callback返回
        okgo.callBack(new Cc<youhuij_keyong_vo>() {
            @Override
            public void CallBack(youhuij_keyong_vo tClass) {
                Log.e("dev", "CallBack: 可用优惠劵返回数据个数" + tClass.getData().size() + "--" + ye);
                // An empty response still goes on to the page check, so an empty first page
                // shows yincangShuju and sets state "4".
                if (tClass.getData().size() == 0) {
                    Toast.makeText(YouhuijuanMainActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
                if (ye == 1) {
                    if (tClass.getData().size() == 0) {
                        panduan_keyong_shixiao = "4";
                        listYouhuiView.setVisibility(View.GONE);
                        yincangShuju.setVisibility(View.VISIBLE);
                        // Clears the other tab's rows even when this tab is empty, so the shared
                        // list matches what is shown.
                        data.clear();
                        adapter2 = new MesAdapter2();
                        setupListeners();
                        listYouhuiView.setAdapter(adapter2);
                    } else {
                        yincangShuju.setVisibility(View.GONE);
                        listYouhuiView.setVisibility(View.VISIBLE);
                        data.clear();
                        // These rows carry capture_status, which MesAdapter2 uses for its stamp,
                        // and they have no capture_type.
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("shop_name", tClass.getData().get(i).getTitle());
                            map.put("use_min_money", tClass.getData().get(i).getUse_min_money());
                            map.put("start_time_text", tClass.getData().get(i).getStart_time_text());
                            map.put("end_time_text", tClass.getData().get(i).getEnd_time_text());
                            map.put("shop_id", tClass.getData().get(i).getShop_id());
                            map.put("capture_id", tClass.getData().get(i).getId());
                            map.put("capture_morney", tClass.getData().get(i).getMoney());
                            map.put("capture_title", tClass.getData().get(i).getType_text());
                            map.put("capture_status", tClass.getData().get(i).getStatus());

                            data.add(map);

                        }
                        // The state is 2 here (set in onClick), so setupListeners wires load-more.
                        // No item click listener is set for this tab; a listener left by the
                        // usable tab finds no capture_type in these rows, so taps match no branch.
                        adapter2 = new MesAdapter2();
                        setupListeners();
                        listYouhuiView.setAdapter(adapter2);

                    }

                } else {
                    // A later page is built in data2, appended to data, and then adapter2 is told
                    // to redraw.
                    data2.clear();
                    for (int i = 0; i < tClass.getData().size(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("shop_name", tClass.getData().get(i).getTitle());
                        map.put("use_min_money", tClass.getData().get(i).getUse_min_money());
                        map.put("start_time_text", tClass.getData().get(i).getStart_time_text());
                        map.put("end_time_text", tClass.getData().get(i).getEnd_time_text());
                        map.put("shop_id", tClass.getData().get(i).getShop_id());
                        map.put("capture_id", tClass.getData().get(i).getId());
                        map.put("capture_morney", tClass.getData().get(i).getMoney());
                        map.put("capture_title", tClass.getData().get(i).getType_text());
                        map.put("capture_status", tClass.getData().get(i).getStatus());
                        data2.add(map);

                    }
                    data.addAll(data2);
                    adapter2.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Draws invalid-coupon rows from the shared data list with the adapter_off_ticket_no_no_no
     * layout; each item id is the row's position.
     */
    class MesAdapter2 extends BaseAdapter {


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
            HashMap map = data.get(position);
            Log.e("dev", "getView: 判断显示的开始" + panduan_keyong_shixiao);

            // Inflates a row only when there is none to reuse; the view lookups below run on every
            // call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_off_ticket_no_no_no, null);
            }
            TextView shop_name = (TextView) convertView.findViewById(R.id.tv_captrue_shop_name_no);
            TextView use_min_money = (TextView) convertView.findViewById(R.id.tv_captrue_min_monery_can_use_no);
            TextView start_time_text_end = (TextView) convertView.findViewById(R.id.tv_start_time_end_no);
            TextView capture_morney = (TextView) convertView.findViewById(R.id.tv_money_use_no);
            TextView capture_title = (TextView) convertView.findViewById(R.id.tv_capture_titile_no);
            ImageView capture_iv = (ImageView) convertView.findViewById(R.id.iv_had_out_time_or_used);

            // Every key read here must hold a non-null value, because toString is called on each
            // one. An empty shop name shows 全品券.
            if (TextUtils.isEmpty(data.get(position).get("shop_name").toString())) {
                shop_name.setText("全品券");
            } else {
                shop_name.setText(data.get(position).get("shop_name").toString());
            }
            // Builds the validity text; for example, start A and end B give 有效期:A-B.
            start_time_text_end.setText("有效期:" + data.get(position).get("start_time_text").toString() + "-" + data.get(position).get("end_time_text").toString());
            // For example, use_min_money 100 gives 满100可用.
            use_min_money.setText("满" + data.get(position).get("use_min_money").toString() + "可用");
            capture_morney.setText(data.get(position).get("capture_morney").toString());
            capture_title.setText(data.get(position).get("capture_title").toString());
            // Status -10 shows the expired stamp and 20 shows the used stamp; any other value
            // leaves the ImageView's image unchanged.
            String str_stuts = data.get(position).get("capture_status").toString();
            if ("-10".equals(str_stuts)) {
                capture_iv.setImageResource(R.mipmap.dateoff_my);
            }else if("20".equals(str_stuts)){
                capture_iv.setImageResource(R.mipmap.used_my);
            }

            return convertView;

        }

    }


    /**
     * Draws usable-coupon rows from the shared data list with the adapter_off_ticket layout;
     * unlike MesAdapter2, it shows no status stamp.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            HashMap map = data.get(position);

            Log.e("dev", "getView: 判断显示的开始" + panduan_keyong_shixiao);


            // A reused row is refilled below, so every text view is set again on each call.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_off_ticket, null);
            }
            TextView shop_name = (TextView) convertView.findViewById(R.id.tv_captrue_shop_name);
            TextView use_min_money = (TextView) convertView.findViewById(R.id.tv_captrue_min_monery_can_use);
            TextView start_time_text_end = (TextView) convertView.findViewById(R.id.tv_start_time_end);
            TextView capture_morney = (TextView) convertView.findViewById(R.id.tv_money_use);
            TextView capture_title = (TextView) convertView.findViewById(R.id.tv_capture_titile);
            // Same non-null rule and 全品券 fallback as in MesAdapter2.
            if (TextUtils.isEmpty(data.get(position).get("shop_name").toString())) {
                shop_name.setText("全品券");
            } else {
                shop_name.setText(data.get(position).get("shop_name").toString());
            }
            start_time_text_end.setText("有效期:" + data.get(position).get("start_time_text").toString() + "-" + data.get(position).get("end_time_text").toString());
            use_min_money.setText("满" + data.get(position).get("use_min_money").toString() + "可用");
            capture_morney.setText(data.get(position).get("capture_morney").toString());
            capture_title.setText(data.get(position).get("capture_title").toString());

            return convertView;

        }

    }
}
