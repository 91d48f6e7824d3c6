/*
 * Shows a paged, pull-to-refresh list of reviews for one item whose ID and kind are read from the
 * ACache entries "shangpin_ID" and "shangpin_qubie". Kind "1" or "2" queries User.getDpList with
 * type goods or skill, kind "3" queries FlagshipGoods.getDpList, and any other value loads
 * nothing. Each response is turned into two parallel lists: data holds the avatar, name and text
 * of each review, and data_tu holds that review's image URLs. MesAdapter renders these as rows,
 * each with an image grid. Pull-to-refresh and load-more start a thread in loadData that, after a
 * pause, posts a message to myHandler; the handler sets the page counter ye and the refresh
 * counter shuaxin_ci and then fetches again, and tapping a review image writes that review's URLs
 * to ACache and opens Tupian_fada_MainActivity.
 */
package com.example.txjfc.UI.Shouye.xiangqing.shangpin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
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
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.VO.pingjia_list_vo;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class shangpin_pingjia_Activity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Custom list view that supplies the refresh and load-more callbacks registered in WZjianT and
     * is told when each finishes.
     */
    private CustomListView list;
    /**
     * One map per review with keys touxiang_url, mingzi and neirong; index i here must match index
     * i in data_tu, because MesAdapter reads both lists with the same position.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Stays null until the first page-1 reply arrives; each inner list holds the maps, keyed
     * url_tu, for one review's images.
     */
    private ArrayList<ArrayList<HashMap<String, Object>>> data_tu;//图片显示数据
    private RelativeLayout fanhui_anniu;
    private MesAdapter adapter;
    private ACache aCache;
    /**
     * Both are read from ACache in init; m_p_panduan picks the endpoint and, for kinds "1" and
     * "2", the type parameter.
     */
    private String shangpin_ID="",m_p_panduan;
    /**
     * Starts at 1, goes up by one per load-more only while a network is reported, and is reset to
     * 1 on refresh; every request sends its current value as page.
     */
    private int ye=1;//请求的页数
    /**
     * Counts refreshes so that each fetch callback can tell whether it still belongs to the
     * current list.
     */
    private int shuaxin_ci=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangpin_pingjia_);
        init();
    }

    private void init() {
        aCache = ACache.get(getApplicationContext());
        list = (CustomListView)findViewById(R.id.list_pingji_main);
        data = new ArrayList<>();
        fanhui_anniu = (RelativeLayout)findViewById(R.id.shangpin_pingjia_fanhui);
        fanhui_anniu.setOnClickListener(this);
        shangpin_ID = aCache.getAsString("shangpin_ID");
        m_p_panduan = aCache.getAsString("shangpin_qubie");
        // Kinds "1" and "2" share one method that picks the type itself; any other value,
        // including a missing one, leaves the list empty, and because the listeners are only set
        // after a page-1 reply, refresh and load-more stay inactive.
        if ("1".equals(m_p_panduan)){
            huoqu_shujuxianshi();
        }else if ("2".equals(m_p_panduan)){
            huoqu_shujuxianshi();
        }else if ("3".equals(m_p_panduan)){
            huoqu_qijiandian();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == fanhui_anniu){
          this.finish();
        }
    }
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the activity, the main thread; ye, shuaxin_ci and the list views are therefore
     * changed there and not on the loadData worker thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_FINISH:
                    MesAdapter messageAdapter = new MesAdapter();
                    if (messageAdapter != null) {
                        messageAdapter.notifyDataSetChanged();
                    }
                    // The footer is told to finish here, before the next page has been requested.
                    list.onLoadMoreComplete();
                    // Without a network the page number stays put and the fetch below sends
                    // nothing, so a later load-more asks for the same page again; on page 2 while
                    // offline ye stays 2, and once online the next load-more makes it 3.
                    if (new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork() != null) {
                        ye++;
                    }
                    if ("3".equals(m_p_panduan)) {
                        huoqu_qijiandian();
                    } else {
                        huoqu_shujuxianshi();
                    }
                    break;
                case REFRESH_DATA_FINISH:
                   MesAdapter messageAdapter_two = new MesAdapter();
                    if (messageAdapter_two != null) {
                        messageAdapter_two.notifyDataSetChanged();
                    }
                    list.onRefreshComplete();
                    // Order matters: ye must be 1 and shuaxin_ci raised before the fetch, so the
                    // new request counts as page 1 and any reply still pending from the old
                    // counter value is dropped; a page-3 call started with shuaxin_ci 0 that
                    // returns after this step sets it to 1 is ignored.
                    ye = 1;
                    shuaxin_ci++;
                    if ("3".equals(m_p_panduan)) {
                        huoqu_qijiandian();
                    } else {
                        huoqu_shujuxianshi();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests ten reviews of page ye from the flagship endpoint; when isOpenNetWork returns null
     * nothing is sent and the list keeps its current rows.
     */
    public void huoqu_qijiandian(){
        String  ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff!=null){
            Map<String,String> params = new HashMap<String,String>();
            params.put("method","FlagshipGoods.getDpList");
            params.put("id",shangpin_ID);
            params.put("number","10");
            params.put("page",""+ye);
            Log.e("lhw", "huoqu_shujuxianshi: 评价页数"+ye );
            OkHttp<pingjia_list_vo> okHttp = new OkHttp<>();
            // Captured now because ye and shuaxin_ci can change before the reply comes back.
            final int qingqiu_ye = ye, qingqiu_ci = shuaxin_ci;
            okHttp.okgohttp_(getApplicationContext(),params, KeyConstants.str_common_url,pingjia_list_vo.class,"旗舰店--商品评价");
            okHttp.callBack(new Cc<pingjia_list_vo>() {
                @Override
                public void CallBack(pingjia_list_vo tClass) {
                    // The page sent with the request decides whether rows replace or extend the
                    // list. A response from before the latest refresh is ignored.
                    if (qingqiu_ci != shuaxin_ci) {
                        return;
                    }
                    if(qingqiu_ye==1) {
                        Log.e("lhw", "CallBack: jnjdnfvkjsnv+"+tClass.getData().getList().size() );
                        data.clear();
                        data_tu = new ArrayList<ArrayList<HashMap<String, Object>>>();
                        // Each review's image list and row map are built in the same pass, keeping
                        // data and data_tu aligned by index.
                        for (int i = 0; i < tClass.getData().getList().size(); i++) {
                            ArrayList<HashMap<String, Object>> arrayListForEveryGridView = new ArrayList<HashMap<String, Object>>();
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            for (int j = 0; j < tClass.getData().getList().get(i).getImgList().size(); j++) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("url_tu", tClass.getData().getList().get(i).getImgList().get(j));
                                arrayListForEveryGridView.add(hashMap);
                            }
                            map.put("touxiang_url", tClass.getData().getList().get(i).getFace());
                            // A missing nickname is stored as an empty string, so the row's name
                            // never shows the text null.
                            if (tClass.getData().getList().get(i).getNickname() == null) {
                                map.put("mingzi", "");
                            } else {
                                map.put("mingzi", tClass.getData().getList().get(i).getNickname() + "");
                            }
                            map.put("neirong", tClass.getData().getList().get(i).getContent());
                            data_tu.add(arrayListForEveryGridView);
                            data.add(map);
                        }
                        // A new adapter and the refresh and load-more listeners are installed only
                        // on this path, so load-more can only fire after a page-1 reply has
                        // created data_tu.
                        adapter = new MesAdapter();
                        WZjianT();
                        list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            }
                        });
                    }else {
                        // Appends to the existing lists and relies on data_tu and adapter from an
                        // earlier page-1 reply.
                        for (int i = 0; i < tClass.getData().getList().size(); i++) {
                            ArrayList<HashMap<String, Object>> arrayListForEveryGridView = new ArrayList<HashMap<String, Object>>();
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            for (int j = 0; j < tClass.getData().getList().get(i).getImgList().size(); j++) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("url_tu", tClass.getData().getList().get(i).getImgList().get(j));
                                arrayListForEveryGridView.add(hashMap);
                            }
                            map.put("touxiang_url", tClass.getData().getList().get(i).getFace());
                            if (tClass.getData().getList().get(i).getNickname() == null) {
                                map.put("mingzi", "");
                            } else {
                                map.put("mingzi", tClass.getData().getList().get(i).getNickname() + "");
                            }
                            map.put("neirong", tClass.getData().getList().get(i).getContent());
                            data_tu.add(arrayListForEveryGridView);
                            data.add(map);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Same flow as huoqu_qijiandian but against User.getDpList; type is goods for kind "1", skill
     * for kind "2", and is left out for any other kind.
     */
    public void huoqu_shujuxianshi(){
        String  ff = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (ff!=null){
            Map<String,String> params = new HashMap<String,String>();
            params.put("method","User.getDpList");
            params.put("id",shangpin_ID);
            if ("1".equals(m_p_panduan)){
                params.put("type","goods");
            }else if ("2".equals(m_p_panduan)){
                params.put("type","skill");
            }
            params.put("number","10");
            params.put("page",""+ye);
            Log.e("lhw", "huoqu_shujuxianshi: 评价页数"+ye );
            OkHttp<pingjia_list_vo> okHttp = new OkHttp<>();
            // Snapshot of the page and refresh count this request belongs to, compared against the
            // live fields when the reply arrives.
            final int qingqiu_ye = ye, qingqiu_ci = shuaxin_ci;
            okHttp.okgohttp_(getApplicationContext(),params, KeyConstants.str_common_url,pingjia_list_vo.class,"商品评价");
            okHttp.callBack(new Cc<pingjia_list_vo>() {
                @Override
                public void CallBack(pingjia_list_vo tClass) {
                    // If a refresh happens while a page-3 request is pending, shuaxin_ci moves
                    // from 0 to 1, so this reply, captured with 0, returns without touching data.
                    if (qingqiu_ci != shuaxin_ci) {
                        return;
                    }
                    // Page 1 rebuilds both lists from scratch; any other page adds its rows after
                    // the ones already shown.
                    if(qingqiu_ye==1) {
                        Log.e("lhw", "CallBack: jnjdnfvkjsnv+"+tClass.getData().getList().size() );
                        data.clear();
                        data_tu = new ArrayList<ArrayList<HashMap<String, Object>>>();
                        for (int i = 0; i < tClass.getData().getList().size(); i++) {
                            ArrayList<HashMap<String, Object>> arrayListForEveryGridView = new ArrayList<HashMap<String, Object>>();
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            for (int j = 0; j < tClass.getData().getList().get(i).getImgList().size(); j++) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("url_tu", tClass.getData().getList().get(i).getImgList().get(j));
                                arrayListForEveryGridView.add(hashMap);
                            }
                            map.put("touxiang_url", tClass.getData().getList().get(i).getFace());
                            if (tClass.getData().getList().get(i).getNickname() == null) {
                                map.put("mingzi", "");
                            } else {
                                map.put("mingzi", tClass.getData().getList().get(i).getNickname() + "");
                            }
                            map.put("neirong", tClass.getData().getList().get(i).getContent());
                            data_tu.add(arrayListForEveryGridView);
                            data.add(map);
                        }
                        adapter = new MesAdapter();
                        WZjianT();
                        list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            }
                        });
                    }else {
                        // Ten more rows per page are added to both lists in step, so row positions
                        // stay valid for the adapter.
                        for (int i = 0; i < tClass.getData().getList().size(); i++) {
                            ArrayList<HashMap<String, Object>> arrayListForEveryGridView = new ArrayList<HashMap<String, Object>>();
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            for (int j = 0; j < tClass.getData().getList().get(i).getImgList().size(); j++) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("url_tu", tClass.getData().getList().get(i).getImgList().get(j));
                                arrayListForEveryGridView.add(hashMap);
                            }
                            map.put("touxiang_url", tClass.getData().getList().get(i).getFace());
                            if (tClass.getData().getList().get(i).getNickname() == null) {
                                map.put("mingzi", "");
                            } else {
                                map.put("mingzi", tClass.getData().getList().get(i).getNickname() + "");
                            }
                            map.put("neirong", tClass.getData().getList().get(i).getContent());
                            data_tu.add(arrayListForEveryGridView);
                            data.add(map);
                        }
                        adapter.notifyDataSetChanged();
                        }
                    }
            });
        }
    }

    /**
     * Renders one review per row from data, with that review's images taken from data_tu at the
     * same position.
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
        public View getView(int postion, View convertview, ViewGroup arg2) {
            HashMap<String, Object> map = data.get(postion);
            View inflate = getLayoutInflater().inflate(R.layout.list_pingjia_lhw, null);
            Log.e("lhw", "getView: 54561651561561115" );
            ImageView touxiang = (ImageView)inflate.findViewById(R.id.pingjia_touxiang);
            // The avatar from touxiang_url, stored from getFace by the fetch callbacks, is cropped
            // to a circle.
            Glide.with(getApplicationContext()).
                    load(map.get("touxiang_url").toString())
                    .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                    .into(touxiang);
            TextView mingzi = (TextView)inflate.findViewById(R.id.pinglun_mingzi);
            // mingzi always holds a String here, because the callbacks store an empty string for a
            // missing nickname.
            if( map.get("mingzi").toString()!=null){
                mingzi.setText(""+map.get("mingzi").toString());
            }else{
                mingzi.setText("");
            }
            TextView neirong = (TextView)inflate.findViewById(R.id.pingjia_wenzi);
            neirong.setText(map.get("neirong").toString());
            //评价图片
            GridView gridView = (GridView)inflate.findViewById(R.id.listview_item_gridview_pingjia_tu);
            // Each row gets its own grid adapter over that review's image list, with the row
            // position passed as the third argument.
            ArrayList<HashMap<String, Object>> arrayListForEveryGridView = data_tu.get(postion);
            GridViewAdapter_tu gridViewAdapter = new GridViewAdapter_tu(getApplicationContext(),arrayListForEveryGridView,postion);
            gridView.setAdapter(gridViewAdapter);
            return inflate;
        }
    }

   //加载刷新
   private static final int LOAD_DATA_FINISH = 10;
    /**
     * The two message codes only need to differ from each other; loadData maps mode 0 to
     * REFRESH_DATA_FINISH and mode 1 to LOAD_DATA_FINISH.
     */
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * Registers the pull-to-refresh callback as mode 0 and the load-more callback as mode 1 of
     * loadData.
     */
    private void WZjianT() {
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
     * Mode 0 ends in REFRESH_DATA_FINISH, mode 1 in LOAD_DATA_FINISH, and any other value posts
     * nothing; the real fetch happens later, inside myHandler.
     */
    public void loadData(final int what){
        //这里使用new Thread来代替异步任务
        new Thread(){
            @Override
            public void run() {
                switch(what){
                    case 0:

                        break;
                }

                //这里尽量让刷新头能够显示的久一些。
                try {
                    // The 2000 ms pause runs on this worker thread, so the UI thread stays
                    // responsive while the header is showing.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The result goes through myHandler so that the follow-up list and network work
                // runs on the main thread instead of this worker.
                if(what == 0){
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                }else if(what == 1){
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }
            }
        }.start();

    }

    //评价图片显示
    public class GridViewAdapter_tu extends BaseAdapter {

        /**
         * Image maps of one review, keyed url_tu, shared with the click listener below.
         */
        private ArrayList<HashMap<String, Object>> mList;
        private Context mContext;
        private int shuzhi;

        public GridViewAdapter_tu(Context context, ArrayList<HashMap<String, Object>> list,int shu) {
            mContext = context;
            mList = list;
            shuzhi = shu;
        }

        @Override
        public int getCount() {
            // A null list yields an empty grid instead of an exception.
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            HashMap<String, Object> map = mList.get(position);
            // Recycled cells are reused, so only the image and the click listener are set again on
            // each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.xiangqing_pingjia, null,false);
            }

            ImageView pinjia_yi = (ImageView) convertView.findViewById(R.id.pinjia_yi);
            // Each review image is shown with a square crop.
            Glide.with(getApplicationContext()).
                    load(map.get("url_tu").toString())
                    .bitmapTransform(new CropSquareTransformation(getApplicationContext()))
                    .into(pinjia_yi);
            // The listener is replaced on each bind, so a recycled cell opens the list and
            // position it is now showing.
            pinjia_yi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Joins every URL of this review with commas and no trailing comma; for three
                    // URLs a, b and c the cache gets "a,b,c", and tapping b sends position 1.
                    String a = "";
                    for (int j = 0; j < mList.size(); j++) {
                        if (j == mList.size() - 1) {
                            a += mList.get(j).get("url_tu").toString();
                        } else {
                            a += mList.get(j).get("url_tu").toString() + ",";
                        }
                    }
                    // The joined string goes to the ACache key pinglun_tu before the next activity
                    // starts, with the tapped index passed separately as the position extra.
                    aCache.put("pinglun_tu", a);
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), Tupian_fada_MainActivity.class);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

}
