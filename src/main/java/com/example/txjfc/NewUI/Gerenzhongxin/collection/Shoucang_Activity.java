/*
 * Shows the signed-in user's favorite goods in a paged list. huoqu_shoucang asks
 * User.getFavGoodsList for one page of 15 with the stored session. A page-1 reply rebuilds data,
 * the adapter and the list listeners, or shows the empty layout, and a later page is appended. The
 * list's pull-to-refresh and load-more go through loadData, which waits on a worker thread and
 * then messages myHandler; myHandler resets or advances ye and calls huoqu_shoucang again. Each
 * row's cancel button calls User.delFavGoods and reloads page 1, and a row tap stores the goods id
 * in ACache before opening a detail screen.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.collection;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.constomerTelJB;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.CustomListView;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.QQRefreshHeader;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.RefreshLayout;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class Shoucang_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Its refresh and load-more listeners are only set once page 1 comes back with at least one
     * item.
     */
    private CustomListView list;
    /**
     * Replaced by a new instance on every non-empty page-1 reply; appended pages notify whichever
     * instance is current.
     */
    private MesAdapter adapter;
    private ACache aCache;
    //数据
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Scratch list for a single appended page. It is cleared before each fill and then copied onto
     * the end of data.
     */
    private ArrayList<HashMap<String, Object>> data2;
    //无数据布局及提示文字，返回按钮
    private LinearLayout wushuju;
    private TextView wushuju_zi;
    private RelativeLayout txjf_fanhui;
    //异步刷新标识
    private static final int LOAD_DATA_FINISH = 10;
    /**
     * Message codes for myHandler: loadData sends 11 for type 0 (refresh) and 10 for type 1 (load
     * more).
     */
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * Page counter, at the page the first load asks for. Page 1 replaces the data and any later
     * page is appended.
     */
    private int ye = 1;
    /**
     * Created on the main thread, so messages from loadData's worker thread are handled on the UI
     * thread, where touching the list is allowed.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case LOAD_DATA_FINISH://加载更多完成
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Ends the list's load-more state, then asks for the next page; for example ye
                    // 1 becomes 2 and that reply is appended to data.
                    list.onLoadMoreComplete();
                    ye++;
                    huoqu_shoucang(ye);
                    break;
                case REFRESH_DATA_FINISH://更新成功
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Ends the refresh state and reloads from page 1, so the reply replaces data
                    // instead of adding to it.
                    list.onRefreshComplete();
                    ye = 1;
                    huoqu_shoucang(ye);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init sends the page-1 request, and its reply writes to wushuju and wushuju_zi, which
        // init_wushuju sets up right after.
        setContentView(R.layout.activity_shoucang_);
        MyApplication.addActivity(this);
        init();
        init_wushuju();
    }

    /**
     * 无数据
     */
    private void init_wushuju() {
        wushuju = (LinearLayout) findViewById(R.id.txjf_yin_zong);
        // Starts hidden and is shown only when page 1 comes back empty.
        wushuju.setVisibility(View.INVISIBLE);
        final RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.txjf_wushuju);
        wushuju_zi = (TextView) findViewById(R.id.txjf_yin_zi);
        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 3000 ms this ends the header animation and reloads page 1.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        ye = 1;
                        huoqu_shoucang(ye);
                    }
                }, 3000);

            }
        });
        //设置下拉刷新样式
        QQRefreshHeader header = new QQRefreshHeader(this);
        refreshLayout.setRefreshHeader(header);
    }

    /**
     * 初始化
     */
    private void init() {
        TextView biaotou = (TextView) findViewById(R.id.txjf_titile_content);
        aCache=ACache.get(getApplicationContext());
        list = (CustomListView) findViewById(R.id.list_shoucang_view);
        data = new ArrayList<HashMap<String, Object>>();
        data2 = new ArrayList<HashMap<String, Object>>();
        biaotou.setText("收藏商品");
        // The first load always asks for page 1, matching the starting value of ye.
        huoqu_shoucang(1);
        txjf_fanhui = (RelativeLayout) findViewById(R.id.txjf_fanhui_xiugai);
        txjf_fanhui.setVisibility(View.VISIBLE);

        txjf_fanhui.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so other views are ignored.
        if (view == txjf_fanhui) {
            finish();
        }
    }

    /**
     * 获取收藏商品
     */
    public void huoqu_shoucang(final int ye) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "User.getFavGoodsList");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        // Fixed page size of 15, with the page number sent as a decimal string, for example page 3
        // as "3".
        params.put("number", "15");
        params.put("page", ye + "");
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(Shoucang_Activity.this, params, KeyConstants.str_common_url, shoucang_vo.class, "收藏-List商品");
        okgo.callBack(new Cc<shoucang_vo>() {

            @Override
            public void CallBack(final shoucang_vo tClass) {

                if (ye == 1) {
                    // An empty page 1 swaps the list for the no-data message; later pages that
                    // come back empty just add nothing.
                    if (tClass.getData().size() == 0) {
                        wushuju_zi.setText("暂时没有收藏商品");
                        wushuju.setVisibility(View.VISIBLE);
                        list.setVisibility(View.INVISIBLE);
                    } else {
                        list.setVisibility(View.VISIBLE);
                        wushuju.setVisibility(View.INVISIBLE);
                        //去除重复数据
                        data.clear();
                        // Each row map uses the keys read by getView, the delete button and the
                        // item click; is_qjd holds the goods' flag.
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("shoucang_url", tClass.getData().get(i).getGoods_thumb());
                            map.put("shoucang_biaoti", tClass.getData().get(i).getGoods_name());
                            map.put("shoucang_jiage", tClass.getData().get(i).getSell_price());
                            map.put("shoucang_ID", tClass.getData().get(i).getGoods_id());
                            map.put("is_qjd", tClass.getData().get(i).getFlag());
                            data.add(map);
                        }
                        // A fresh adapter and fresh list listeners are set on every page-1 reply
                        // that has items.
                        adapter = new MesAdapter();
                        setListListeners();
                        list.setAdapter(adapter);
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // An id of -1 is what the list reports for its header and footer
                                // rows, which have no entry in data.
                                if (id != -1) {
                                    // Rows are offset by one, so position 1 maps to the first item
                                    // of the list's data, which holds every page loaded. Flag "1"
                                    // opens Goods_detailsActivity with the id in qjd_shangpinid;
                                    // any other value opens the other detail screen through
                                    // shangpin_qubie and shangpin_ID.
                                    if ("1".equals(data.get(position-1).get("is_qjd"))){
                                        aCache.put("qjd_shangpinid", (String) data.get(position-1).get("shoucang_ID"));
                                        Intent intent = new Intent(Shoucang_Activity.this, Goods_detailsActivity.class);
                                        startActivity(intent);
                                    }else {
                                        aCache.put("shangpin_qubie", "1");
                                        aCache.put("shangpin_ID",(String) data.get(position-1).get("shoucang_ID"));
                                        Intent intent=new Intent(Shoucang_Activity.this,Shangpin_xiangqing_MainActivity.class);
                                        startActivity(intent);
                                    }
                                }

                            }
                        });
                    }
                } else {
                    // For example, after a full page 1 (data indices 0 to 14), page 2's rows
                    // become indices 15 to 29.
                    data2.clear();
                    for (int i = 0; i < tClass.getData().size(); i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("shoucang_url", tClass.getData().get(i).getGoods_thumb());
                        map.put("shoucang_biaoti", tClass.getData().get(i).getGoods_name());
                        map.put("shoucang_jiage", tClass.getData().get(i).getSell_price());
                        map.put("shoucang_ID", tClass.getData().get(i).getGoods_id());
                        map.put("is_qjd", tClass.getData().get(i).getFlag());
                        data2.add(map);
                    }
                    data.addAll(data2);
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }


    /**
     * Refresh maps to loadData(0) and load-more to loadData(1); myHandler then reissues the
     * request.
     */
    private void setListListeners() {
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
     * Sleeps 2000 ms on a new thread and then posts the matching message. An interrupted sleep
     * still posts, and a type other than 0 or 1 posts nothing.
     */
    public void loadData(final int type) {
        //开启异步线程实现请求
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //发消息给主线程是否更新成功
                if (type == 0) {
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                } else if (type == 1) {
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }
            }
        }.start();
    }

    /**
     * Reads data directly with one row per entry and uses the row position as its item id.
     */
    class MesAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // Here position indexes data directly, without the offset used by the item click.
            final HashMap<String, Object> map = data.get(position);
            // A recycled row view is reused, but its child views are looked up again on each bind.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.list_shoucang_list, null);
            }
            TextView ming = (TextView) view.findViewById(R.id.shoucang_ming);
            TextView jine = (TextView) view.findViewById(R.id.shoucang_jinge);
            ImageView img = (ImageView) view.findViewById(R.id.shoucang_tu);
            TextView  tv_come_on_cancle_goods= (TextView) view.findViewById(R.id.tv_come_on_cancle_goods);
            // A new listener is attached on each bind and captures this row's map and position, so
            // a recycled view always deletes its current goods.
            tv_come_on_cancle_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("method", "User.delFavGoods");
                    params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
                    params.put("goodsId",map.get("shoucang_ID")+"");
                    // The flag follows the row's is_qjd: "1" sends "1", and any other value, null
                    // included, sends "0".
                    if ("1".equals(data.get(position).get("is_qjd"))){
                        params.put("flag","1");
                    }else {
                        params.put("flag","0");
                    }
                    OkHttp okgo = new OkHttp();
                    okgo.okgohttpNoCricleOrder(Shoucang_Activity.this, params, KeyConstants.str_common_url, constomerTelJB.class, "获取客服电话");
                    okgo.callBack(new Cc<constomerTelJB>() {
                        @Override
                        public void CallBack(constomerTelJB tClass) {
                            // Only code 0 counts as success. It shows a toast and reloads page 1,
                            // which replaces the whole list.
                            if (tClass.getCode()==0){
                                ToastUtil.show(Shoucang_Activity.this,"已取消收藏");
                                ye = 1;
                                huoqu_shoucang(ye);
                            }
                        }
                    });

                }
            });
            // Title, price and image URL must be present, because toString on a missing value
            // throws NullPointerException.
            ming.setText(map.get("shoucang_biaoti").toString());
            // The price gets a yuan sign in front, so "12.50" is shown as "¥12.50".
            jine.setText("¥" + map.get("shoucang_jiage").toString());
            // Glide loads the image with the application context and crops it to a square before
            // showing it.
            Glide.with(getApplicationContext())
                    .load(map.get("shoucang_url").toString())
                    .bitmapTransform(new CropSquareTransformation(getApplicationContext()))
                    .into(img);
            return view;
        }
    }

}
