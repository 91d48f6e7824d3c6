/*
 * Shows a paged list of coupon notices fetched from the server with method User.getNewsList and
 * cate 17, and opens the login screen or the coupon screen when a row is tapped. huoqu_guanzhu
 * sends the request for the current page ye. Its callback either rebuilds data and sets a new
 * MesAdapter (page 1) or appends to data and notifies the existing adapter. Pull-to-refresh and
 * load-more go through loadData, whose worker thread waits two seconds and posts a message to
 * myHandler. The handler then resets or advances ye on the main thread and fetches again.
 */
package com.example.txjfc.UI.Youhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.youhuijuan.YouhuijuanMainActivity;
import com.example.txjfc.R;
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

public class Youhui_Activity extends AppCompatActivity implements View.OnClickListener {
    private ACache aCache;
    private RelativeLayout txjf_fanhui;
    /**
     * Page number. A fetch sent while it is 1 replaces the list; any other value sends the
     * result to the append branch.
     */
    private int ye=1;
    //分页加载
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * Message codes posted by loadData: 11 after a pull-to-refresh, 10 after a load-more;
     * handleMessage switches on them.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private CustomListView list;
    /**
     * Row maps that MesAdapter reads directly; each holds the keys xin_biaoti and xin_shijian.
     */
    private ArrayList<HashMap<String, Object>> data;
    private ArrayList<HashMap<String, Object>> data2;
    /**
     * Assigned only in the page-1 branch of the fetch callback; the append branch calls
     * notifyDataSetChanged on it, so a page-1 response must have arrived first.
     */
    private MesAdapter adapter;
    //使用Handler完成了子线程与主线程之间的数据交互
    private Handler myHandler  = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_DATA_FINISH:
                    //刷新完成，配置当前或通知更新（notifyDataSetChanged）
                    MesAdapter adapter = new MesAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    //刷新完成后，更新列表状态及视图的状态（刷新图标，刷新文字等）
                    list.onRefreshComplete();
                    // Resetting the page before fetching makes the callback take the replace
                    // branch, so a refresh shows page 1 again rather than appending.
                    ye=1;
                    huoqu_guanzhu();
                    break;

                case LOAD_DATA_FINISH:
                    MesAdapter adapter2 = new MesAdapter();
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                    list.onLoadMoreComplete();
                    // The page advances only while a network is reported; without one ye stays put
                    // and huoqu_guanzhu just shows the no-network toast. Example: ye 1 becomes 2,
                    // and page 2 is appended to the rows already shown.
                    if (new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork() != null) {
                        ye=ye+1;
                    }
                    huoqu_guanzhu();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youhui_);
        init();
    }

    private void init() {
        aCache=ACache.get(getApplicationContext());
        txjf_fanhui=findViewById(R.id.txjf_fanhui_xiugai);
        txjf_fanhui.setVisibility(View.VISIBLE);
        TextView txjf_titile_content=findViewById(R.id.txjf_titile_content);
        txjf_titile_content.setText("商家优惠券");
        list=findViewById(R.id.xin_youhui_list);
        data=new ArrayList<HashMap<String,Object>>();
        data2=new ArrayList<HashMap<String,Object>>();
        txjf_fanhui.setOnClickListener(this);
        setListeners();
        // First load: ye is still 1, so the response fills the list through the replace branch.
        huoqu_guanzhu();
    }
    @Override
    public void onClick(View v) {
        if(v==txjf_fanhui){//点击返回
            finish();
        }
    }
    /*活动*/
    public void huoqu_guanzhu(){
        // A null result from isOpenNetWork is taken to mean no connection.
        String ff=new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff!=null){
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.getNewsList");
            params.put("cate", "17");
            params.put("page", ye + "");
            // The page is captured when the request is sent, so the callback picks its branch by
            // the page it asked for even if ye changes before the reply arrives.
            final int qingqiu_ye = ye;
            OkHttp okHttp = new OkHttp();
            // The request is built from the parameters, the common URL and Youhui_list_vo as the
            // response type; the parsed result reaches the Cc registered next through callBack.
            okHttp.okgohttp(this, params, KeyConstants.str_common_url, Youhui_list_vo.class, "特殊优惠劵");
            okHttp.callBack(new Cc<Youhui_list_vo>(){
                @Override
                public void CallBack(Youhui_list_vo tClass){
                    // Page 1 replaces: data is cleared, rebuilt from the response and bound to a
                    // freshly created adapter.
                    if(qingqiu_ye==1) {
                        data.clear();
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            // Only the title and the creation-time text are kept from each item;
                            // getView reads them back by these keys.
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("xin_biaoti", tClass.getData().get(i).getTitle());
                            map.put("xin_shijian", tClass.getData().get(i).getCreate_time_text());
                            data.add(map);
                        }
                        //初始化adapter
                        adapter = new MesAdapter();
                        list.setAdapter(adapter);
                    }else {
                        // Later pages are appended and the existing adapter refreshed, keeping the
                        // rows already loaded.
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("xin_biaoti", tClass.getData().get(i).getTitle());
                            map.put("xin_shijian", tClass.getData().get(i).getCreate_time_text());
                            data.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else{
            ToastUtil.show(getApplicationContext(),"无网络");
        }
    }
    private void setListeners() {
        //下拉刷新
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
        //加载刷新
        list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }
    @SuppressWarnings("null")
    public void loadData(final int type){
        new Thread(){
            public void run() {
                switch(type){
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //模拟长时间操作,通过handler机制，实现子线程数据通知主线程；
                if(type==0){
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                }else if(type==1){
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }
            }
        }.start();
    }
    /**
     * Serves rows straight from data, so any change to data must be followed by
     * notifyDataSetChanged on the adapter that is set on the list.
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
        public View getView(int position, View convertView, ViewGroup arg2) {
            final HashMap<String, Object> map=data.get(position);
            // convertView is not reused; every call inflates a new row from list_xiaoxi_list.
            View convertview=getLayoutInflater().inflate(R.layout.list_xiaoxi_list,null);
            TextView shijian=convertview.findViewById(R.id.gonggao_shijian);
            TextView neirong=convertview.findViewById(R.id.gonggao_neirong);
            shijian.setText(map.get("xin_shijian").toString());
            neirong.setText(map.get("xin_biaoti").toString());
            RelativeLayout quanju_dianji=(RelativeLayout)convertview.findViewById(R.id.quanju_dianji);
            quanju_dianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null stored user message is treated as not logged in, so the tap goes to
                    // LoginActivity instead of the coupon screen.
                    if (HawkUtil.getInstance().getUserMessage()==null){
                        Intent intent=new Intent();
                        intent.setClass(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent=new Intent();
                        intent.setClass(getApplicationContext(), YouhuijuanMainActivity.class);
                        startActivity(intent);
                    }
                }
            });
            return convertview;
        }
    }
}
