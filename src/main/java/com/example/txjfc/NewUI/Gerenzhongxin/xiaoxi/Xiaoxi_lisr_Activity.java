/*
 * Lists the news or notice entries of one category, page by page, in a pull-to-refresh list.
 * onCreate sets the title from the news extra, prepares the empty-state panel with its own refresh
 * layout, reads cate_id and requests page 1 through huoqu_xinwen. The callback for page 1 rebuilds
 * data, creates a new MesAdapter and installs the refresh and load listeners, while later pages
 * are appended to data and the existing adapter is notified. List pull and load gestures go
 * through loadData, which waits two seconds on a background thread and then posts to myHandler;
 * the handler advances or resets the page counter ye and issues the next request on the main
 * thread.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.CustomListView;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.QQRefreshHeader;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.RefreshLayout;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Xiaoxi_lisr_Activity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout txjf_fanhui;
    /**
     * Every MesAdapter instance reads this one list through the outer field, and page-1 responses
     * clear it in place rather than replacing it.
     */
    private ArrayList<HashMap<String,Object>> data; //数据源
    private MesAdapter adapter;    //适配器
    private CustomListView list;   //展示列表
    /**
     * Holds boo_true or boo_false from the news extra, or null if the caller sent none.
     */
    String boo;                    //切换布尔类型值
    private ACache aCache;
    private TextView wushuju_zi;   //提示文字
    private LinearLayout wushuju;  //无数据时图标
    /**
     * Last requested page: 1 after init for either known mode, otherwise 0 until a refresh sets
     * it. The load handler increments it before each next-page request, so pages run 1, 2, 3 and
     * so on.
     */
    private int ye=0;
    private String cate_id;//分类ID，公告和新闻

    /**
     * Message codes that myHandler switches on once loadData's delay has passed.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoxi_lisr_);
        MyApplication.addActivity(this);
        init();
        init_wushuju();
        // Read after init so the header is set before the request goes out; cate_id may be null if
        // MyMessagesActivity had not yet received its ids.
        cate_id=getIntent().getStringExtra("cate_id");
        huoqu_xinwen(cate_id,1);
    }
    private void init_wushuju() {
        wushuju=(LinearLayout)findViewById(R.id.txjf_yin_zong);
        wushuju.setVisibility(View.INVISIBLE);
        final RefreshLayout refreshLayout=(RefreshLayout)findViewById(R.id.txjf_wushuju);
        wushuju_zi=(TextView)findViewById(R.id.txjf_yin_zi);                 //错误文字显示
        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 3000 ms, ends the refresh animation, then requests page 1 again; the field
                // ye is not changed here.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        huoqu_xinwen(cate_id,1);
                    }
                }, 3000);
            }
        });
        QQRefreshHeader header =new QQRefreshHeader(this);
        refreshLayout.setRefreshHeader(header);
    }
    public void init(){
        TextView biaotou=(TextView)findViewById(R.id.txjf_titile_content);
        aCache=ACache.get(getApplicationContext());
        list=(CustomListView)findViewById(R.id.list_xiaoxi_view);
        data=new ArrayList<HashMap<String, Object>>();
        boo=getIntent().getStringExtra("news");
        // equals is called on the literal, so a missing extra (null) falls through both branches
        // and leaves the title text and ye unchanged.
        if ("boo_true".equals(boo)) {
            ye=1;
            biaotou.setText("新闻中心");
        } else if ("boo_false".equals(boo)) {
            ye=1;
            biaotou.setText("公告");
        }

        txjf_fanhui=(RelativeLayout)findViewById(R.id.txjf_fanhui_xiugai);//返回上一页
        txjf_fanhui.setVisibility(View.VISIBLE);
        txjf_fanhui.setOnClickListener(this);
    }
    /**
     * The parameter ye shadows the field: it only decides whether the response replaces or extends
     * data, while the field tracks paging for the handler.
     */
    public void huoqu_xinwen(String cate_id,final int ye){
        Map<String,String> params=new HashMap<>();
        params.put("method","User.getNewsList");
        params.put("cate",cate_id);
        params.put("page",ye+"");
        // Each request asks for at most 10 entries.
        params.put("number","10");
        OkHttp okgo=new OkHttp();                                                     //实例化okhttp对象
        okgo.okgohttp2(this,params, KeyConstants.str_common_url,Xiaoxi_vo.class,"消息-List新闻");
        okgo.callBack(new Cc<Xiaoxi_vo>() {
            @Override
            public void CallBack(final Xiaoxi_vo tClass) {
                // Page 1 replaces the list. An empty result hides the list and shows the empty
                // panel with a text picked by mode: boo_false gives the notice text, and anything
                // else gives the news text.
                if(ye==1){
                    if(tClass.getData().size()==0){
                        wushuju_zi.setText("boo_false".equals(boo)?"暂时没有公告信息":"暂时没有新闻信息");
                        wushuju.setVisibility(View.VISIBLE);
                        list.setVisibility(View.INVISIBLE);
                    }else {
                        list.setVisibility(View.VISIBLE);
                        wushuju.setVisibility(View.INVISIBLE);
                        data.clear();
                        for (int i=0;i<tClass.getData().size();i++){
                            HashMap<String,Object> map=new HashMap<>();
                            Log.w("时间",tClass.getData().get(i).getCreate_time_text());
                            map.put("xiaoxi_shijian",tClass.getData().get(i).getCreate_time_text());
                            map.put("xiaoxi_neirong",tClass.getData().get(i).getTitle());
                            map.put("xiaoxi_url",tClass.getData().get(i).getUrl());
                            data.add(map);
                        }
                        // A fresh adapter and fresh listeners are installed on every page-1
                        // response, so both the first load and each refresh rebuild the list.
                        adapter=new MesAdapter();
                        setRefreshAndLoadListeners();
                        list.setAdapter(adapter);
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Only news mode opens a detail screen; taps on notice rows do
                                // nothing.
                                if("boo_true".equals(boo)){
                                    if(id!=-1){
                                        Intent intent=new Intent();
                                        // Rows are read at position-1, so list position 1 shows
                                        // data row 0; positions reported with id -1 are skipped,
                                        // and the stored url value is passed under the key id.
                                        intent.putExtra("id",(String)data.get(position-1).get("xiaoxi_url"));
                                        Log.w("新闻消息",String.valueOf(data.get(position-1).get("xiaoxi_url")));
                                        intent.setClass(getApplicationContext(),Xiaoxi_xiangqingActivity.class);
                                        startActivity(intent);
                                    };
                                }
                            }
                        });
                    }
                }else{
                    // Later pages are appended after the existing rows and the current adapter is
                    // notified; this needs a page-1 response to have created adapter first.
                    for (int i=0;i<tClass.getData().size();i++){
                        HashMap<String,Object> map=new HashMap<>();
                        map.put("xiaoxi_shijian",tClass.getData().get(i).getCreate_time_text());
                        map.put("xiaoxi_neirong",tClass.getData().get(i).getTitle());
                        map.put("xiaoxi_url",tClass.getData().get(i).getUrl());
                        data.add(map);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v==txjf_fanhui){
            finish();
        }
    }
    /**
     * Pull-down refresh maps to type 0 and load-more maps to type 1 in loadData.
     */
    private void setRefreshAndLoadListeners() {        //正在加载数据界面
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
     * @param type
     *            0表示下拉刷新,1表示上拉刷新
     */
    public void loadData(final int type) {
        // The two-second sleep runs off the main thread and only yields a message code, so all
        // view updates and requests happen in myHandler.
        new Thread() {
            public void run() {
                switch (type) {

                    default:
                        try {
                            Thread.sleep(1000 * 2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Any type other than 0 or 1 sleeps and then posts nothing.
                        if (type == 0) {
                            myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                        } else if (type == 1) {
                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                        }
                        break;
                }
            };
        }.start();
    }
        /**
         * Built on the main thread while the activity is constructed, so handleMessage runs there
         * and may touch views.
         */
        private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_FINISH:
                    if (new MesAdapter() != null)
                        new MesAdapter().notifyDataSetChanged();
                    list.onLoadMoreComplete();
                    // For example, with ye at 1 a load-more requests page 2, and the callback
                    // appends those rows.
                    ye=ye+1;
                    huoqu_xinwen(cate_id,ye);
                    break;
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null)
                        new MesAdapter().notifyDataSetChanged();
                    list.onRefreshComplete();
                    // Refresh resets paging to page 1, whose response clears and rebuilds data.
                    ye=1;
                    huoqu_xinwen(cate_id,1);
                    break;
            }
        }
    };
    /**
     * Adapter over data. Each row is a map with keys xiaoxi_shijian (time), xiaoxi_neirong
     * (title) and xiaoxi_url (detail id).
     */
    class MesAdapter extends BaseAdapter{//内部类适配器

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
            // The row position doubles as its id.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            HashMap<String ,Object> map=data.get(position);
            // A recycled row view is reused, and a new row is inflated only when none is offered.
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.list_xiaoxi_list, null);
            }
            TextView shijian=(TextView)convertView.findViewById(R.id.gonggao_shijian);     //时间
            TextView neirong=(TextView)convertView.findViewById(R.id.gonggao_neirong);       //内容
            // toString is called on the time and the title, so each row map needs non-null values
            // for both keys.
            Log.w("时间",map.get("xiaoxi_shijian").toString());
            shijian.setText(map.get("xiaoxi_shijian").toString());
            neirong.setText(map.get("xiaoxi_neirong").toString());
            return convertView;
        }
    }
}
