/*
 * Shows nearby shops as a horizontal category strip above a pull-to-refresh list, where the first
 * row is a header (search entry, ad carousel, three sort tabs) and the rest are shop rows fetched
 * page by page. Startup sends the carousel request and the category request; when categories
 * arrive, the first is selected and huoqu_guanzhu loads page one of its shops. Every shop request
 * reads three shared fields: yj_id (category), ye (page) and yj_lb (sort mode). Category taps,
 * sort-tab taps and pull-to-refresh set ye back to 1 and rebuild the list. Load-more raises ye and
 * init_duo appends the next page. Each row is a HashMap whose "qb" tag picks the layout MesAdapter
 * inflates.
 */
package com.example.txjfc.UI.Shouye_fjmd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.NewUI.Gerenzhongxin.attention.RatingBar;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.VO.fujin_fenlei_list_vo;
import com.example.txjfc.UI.Shouye.VO.shouhe.shouye_list_vo;
import com.example.txjfc.UI.Shouye.VO.shouhe.shouye_tu_list_vo;
import com.example.txjfc.UI.Shouye.sousuo.Sousuo_MainActivity;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.lunbo_utils.ColorPointHintView;
import com.example.txjfc.UI.utils.Double_String;
import com.example.txjfc.UI.utils.Public_jump;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Fujin_Activity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Pull-to-refresh list; its refresh and load-more callbacks are wired in WZjianT and finished
     * from myHandler.
     */
    private CustomListView list;
    /**
     * Rows for MesAdapter, each tagged with "qb": "1" header, "2" shop, "3" no-result placeholder.
     * huoqu_guanzhu clears and rebuilds it; init_duo only appends shop rows.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Category entries with keys "id", "text" and "dj", where "dj" is "1" for the selected
     * category and "0" otherwise; shared by reference with MyAdapter_hengxiang.
     */
    private ArrayList<HashMap<String, Object>> data_fenlei;
    /**
     * Carousel entries filled by init_shuju; TestNormalAdapter reads this same list object.
     */
    private ArrayList<HashMap<String, Object>> data_lunbo;
    private RelativeLayout fanhui_anniu;
    private ACache aCache;
    /**
     * Assigned only inside huoqu_guanzhu's callback, so init_duo's notifyDataSetChanged relies on
     * a first page having been loaded already.
     */
    private MesAdapter adapter;
    /**
     * Stays null until the header row is first bound in MesAdapter.getView; after that it points
     * at the pager of the most recently bound header.
     */
    private RollPagerView mRollViewPager;
    private RecyclerView hengxiang_fenlei;
    private MyAdapter_hengxiang adapter_heng;
    /**
     * Category id sent as "mcId"; taken from the first category on load, then from strip taps.
     */
    private String yj_id;
    /**
     * Page number sent as "page"; 1 means the first batch of 10 shops.
     */
    private int ye=1;
    /**
     * Sort mode: "1" by score, "2" by monthly sales descending, "3" by distance ascending (the
     * start value). It also decides which sort tab is drawn dark in the header.
     */
    private String yj_lb="3";

    /**
     * Message codes that loadData's worker thread sends to myHandler.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * Created on the main thread with no Looper argument, so handleMessage runs on the main thread
     * even though loadData posts from a background thread.
     */
    private Handler myHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Refresh: stops the refresh indicator, sets the page back to 1 and reloads, so
                // huoqu_guanzhu replaces every row with page one.
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    list.onRefreshComplete();

                    ye=1;
                    huoqu_guanzhu();
                    break;
                // Load more: stops the footer indicator and requests the next page. Example: after
                // the first load ye is 1; a load-more sets ye to 2 and init_duo asks for page 2.
                case LOAD_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    list.onLoadMoreComplete();

                    // The page is raised only when the network reports available; offline,
                    // init_duo just shows a toast, so ye stays where it was.
                    if (new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork() != null) {
                        ye=ye+1;
                    }
                    init_duo();
                    break;
                default:
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fujin_);
        init();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; it closes the screen.
        if (v==fanhui_anniu){
            finish();
        }
    }

    /**
     * The views and lists must exist before the two requests start, because their callbacks write
     * into data_fenlei and data_lunbo and touch hengxiang_fenlei.
     */
    private void init() {
        aCache=ACache.get(getApplicationContext());
        list= (CustomListView) findViewById(R.id.list_fujinmendian_main);
        data=new ArrayList<>();
        data_fenlei=new ArrayList<>();
        data_lunbo=new ArrayList<>();
        fanhui_anniu= (RelativeLayout) findViewById(R.id.fujin_list_fanhui);
        hengxiang_fenlei= (RecyclerView) findViewById(R.id.fujin_fenlei);
        fanhui_anniu.setOnClickListener(this);

        init_shuju();
        init_fenlei();
    }

    /**
     * Requests the ad list for position "70" in city "283". When the network is unavailable it
     * returns without a toast, and the carousel keeps whatever data_lunbo already holds.
     */
    public  void init_shuju(){
        //--------判断网络是否可用--------
        NetWorkAndGpsUtil netWork = new NetWorkAndGpsUtil(getApplicationContext());
        String ff = netWork.isOpenNetWork();

        //网络可用
        if (ff!=null){
            //定义post的参数
            Map<String, String> params = new HashMap<>();
            params.put("method", "Base.adList");
            params.put("positionId","70");
            params.put("cityId","283");

            //获取网络的OKHttp
            OkHttp okHttp=new OkHttp<shouye_tu_list_vo>();
            okHttp.okgohttp_(getApplicationContext(),params,KeyConstants.str_common_url,shouye_tu_list_vo.class,"附近门店同首页数据--轮播广告");
            okHttp.callBack(new Cc<shouye_tu_list_vo>() {
                @Override
                public void CallBack(shouye_tu_list_vo tClass) {
                    // Filled in place. The carousel adapter holds this same list object; if the
                    // header row is already bound, its carousel is rebuilt at the end of this callback.
                    data_lunbo.clear();
                    // Each entry keeps the image url for display, plus the type, typeVal and title
                    // that a carousel tap passes to Public_jump.init_tiao.
                    for (int i = 0; i < tClass.getData().size(); i++) {

                        HashMap<String, Object> map=new HashMap<String, Object>();

                        //图片的id
                        map.put("tu_id",tClass.getData().get(i).getId());
                        //图片的地址
                        map.put("tu_url",tClass.getData().get(i).getImg());
                        //广告的id
                        map.put("tu_guanggao_url_id",tClass.getData().get(i).getTypeVal());
                        //有链接的产品类型type
                        map.put("tu_type",tClass.getData().get(i).getType());
                        map.put("tu_title",tClass.getData().get(i).getTitle());
                        data_lunbo.add(map);
                    }
                    if (mRollViewPager != null) {
                        showAdevertisement(data_lunbo);
                    }
                }
            });
        }
    }
    /**
     * Requests the top-level categories. The callback rebuilds data_fenlei with the first entry
     * selected and installs a new horizontal adapter. It then selects that first category and
     * loads its shops, which is what fills the shop list on startup.
     */
    private void init_fenlei(){
        //--------判断网络是否可用--------
        NetWorkAndGpsUtil netWork = new NetWorkAndGpsUtil(getApplicationContext());
        String ff = netWork.isOpenNetWork();

        //网络可用
        if (ff!=null){
            //定义post的参数
            Map<String, String> params = new HashMap<>();
            params.put("method","User.getFirstlyCategory");
            //获取网络的OKHttp

            OkHttp okHttp=new OkHttp<fujin_fenlei_list_vo>();
            okHttp.okgohttp(this,params,KeyConstants.str_common_url,fujin_fenlei_list_vo.class,"附近门店-分类");
            okHttp.callBack(new Cc<fujin_fenlei_list_vo>() {
                @Override
                public void CallBack(fujin_fenlei_list_vo tClass) {
                    data_fenlei.clear();
                    for (int sp=0;sp<tClass.getData().size();sp++){
                        HashMap<String, Object> map_shangpin=new HashMap<String, Object>();
                        map_shangpin.put("id",tClass.getData().get(sp).getId());
                        map_shangpin.put("text",tClass.getData().get(sp).getName());
                        // The first category starts highlighted, matching yj_id being set to
                        // element 0 below.
                        if (sp==0){
                            map_shangpin.put("dj","1");
                        }else{
                            map_shangpin.put("dj","0");
                        }

                        data_fenlei.add(map_shangpin);
                    }

                    // A new layout manager and adapter are created on every response, and the
                    // adapter shares the data_fenlei list object.
                    LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
                    lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                    hengxiang_fenlei.setLayoutManager(lm);
                    adapter_heng=new MyAdapter_hengxiang(data_fenlei);
                    hengxiang_fenlei.setAdapter(adapter_heng);

                    // The id is read from element 0 of the response, so this step assumes the
                    // server returns at least one category.
                    yj_id=tClass.getData().get(0).getId();
                    huoqu_guanzhu();
                }
            });
        }
        else {
            ToastUtil.show(getApplicationContext(),"无网络");
        }
    }
    /**
     * Marks only the category whose id matches as selected and clears the rest, then repaints the
     * strip. Example: with ids 5, 8, 9, tapping 8 leaves dj as "0", "1", "0". Ids are compared
     * through toString, so the stored id may be any type.
     */
    private void init_shuaxin(String id){
        for (int sp=0;sp<data_fenlei.size();sp++){
            HashMap<String, Object> map_shangpin=data_fenlei.get(sp);
            // A null "id" in any entry would stop the loop here, so every category map needs an
            // id.
            if (id.equals(map_shangpin.get("id").toString())){
                map_shangpin.put("dj","1");
            }else{
                map_shangpin.put("dj","0");
            }
            data_fenlei.set(sp,map_shangpin);
        }

        // adapter_heng exists here because this method is called only from that adapter's own
        // click listener.
        adapter_heng.notifyDataSetChanged();
    }

    /**
     * Loads page ye of shops for category yj_id, sorted by yj_lb, near the latitude and longitude
     * cached under "wei_cun" and "jing_cun". The callback rebuilds data from scratch and attaches
     * a fresh MesAdapter. This is the path for first load, refresh, category change and sort
     * change.
     */
    public void huoqu_guanzhu(){
        //--------判断网络是否可用--------
        NetWorkAndGpsUtil netWork = new NetWorkAndGpsUtil(getApplicationContext());
        String ff = netWork.isOpenNetWork();

        //网络可用
        if (ff!=null){
            //定义post的参数
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.getShopList");
            // Page size is 10 shops per request, and init_duo uses the same value.
            params.put("number","10");
            params.put("page",""+ye);
            params.put("cityId","283");
            params.put("lat",aCache.getAsString("wei_cun"));
            params.put("lng",aCache.getAsString("jing_cun"));
            params.put("mcId",yj_id);
            // Score sorting sends only "orderKey", while the other two modes also send "orderVal";
            // any other yj_lb value sends no sort fields.
            if ("1".equals(yj_lb)){
                params.put("orderKey","score");
            }else if ("2".equals(yj_lb)){
                params.put("orderKey","month_sale_number");
                params.put("orderVal","desc");
            }else if ("3".equals(yj_lb)){
                params.put("orderKey","distance");
                params.put("orderVal","asc");
            }

            //获取网络的OKHttp
            OkHttp okHttp=new OkHttp<shouye_list_vo>();
            okHttp.okgohttp(this,params,KeyConstants.str_common_url,shouye_list_vo.class,"-附近门店下方列表");
            okHttp.callBack(new Cc<shouye_list_vo>() {
                @Override
                public void CallBack(shouye_list_vo tClass) {
                    // Clearing first and then adding the header row keeps the search bar, carousel
                    // and sort tabs at row 0 on every reload, even when there are no shops.
                    data.clear();

                    //标记页面上的1 新添加的
                    HashMap<String, Object> map_yi=new HashMap<String, Object>();
                    map_yi.put("qb","1");
                    data .add(map_yi);

                    // An empty page adds the "3" placeholder, so after this callback data always
                    // holds at least two rows.
                    if(tClass.getData().size()==0){
                        //标记页面上的3 无数据标识页面
                        HashMap<String, Object> map_null=new HashMap<String, Object>();
                        map_null.put("qb","3");
                        data .add(map_null);
                    }else{
                        for (int i=0;i<tClass.getData().size();i++){
                            HashMap<String, Object> map=new HashMap<String, Object>();

                            //标记页面上的2
                            map.put("qb","2");

                            //店铺id
                            map.put("dianpu_id",tClass.getData().get(i).getId());
                            //店铺图片
                            map.put("dianpu_tu",tClass.getData().get(i).getLogo_url());
                            //标题
                            map.put("dianpu_biaoti",tClass.getData().get(i).getName());
                            //距离
                            map.put("dianpu_juli",tClass.getData().get(i).getDistance());
                            //星的数量
                            map.put("dianpu_xing",tClass.getData().get(i).getScore());
                            //起送
                            map.put("dianpu_qisong",tClass.getData().get(i).getPost_price());
                            //月销
                            map.put("dianpu_yuexiao",tClass.getData().get(i).getMonth_sale_number());
                            //是否休息
                            map.put("dianpu_shifou_xiuxi",""+tClass.getData().get(i).getIs_run());
                            //店铺优惠券
                            map.put("dianpu_juan",tClass.getData().get(i).getCoupon());
                            //店铺满减0-不满 1-满
                            map.put("dianpu_jian",tClass.getData().get(i).getIsFull());
                            //配送方式
                            map.put("dianpu_peisong",tClass.getData().get(i).getPostType());
                            data .add(map);
                        }
                    }

                    // A fresh adapter is built on each reload. Setting it rebinds the header row,
                    // which rebuilds the carousel. WZjianT registers the refresh and load-more
                    // listeners again each time.
                    adapter=new MesAdapter();
                    WZjianT();
                    list.setAdapter(adapter);
                }
            });
        }
        else {
            ToastUtil.show(getApplicationContext(),"无网络");
        }
    }
    /**
     * Sends the same request as huoqu_guanzhu with the current ye, but appends shop rows to data
     * instead of rebuilding it. It never adds a header or placeholder row.
     */
    private void init_duo() {
        //--------判断网络是否可用--------
        NetWorkAndGpsUtil netWork = new NetWorkAndGpsUtil(getApplicationContext());
        String ff = netWork.isOpenNetWork();

        //网络可用
        if (ff!=null){
            //定义post的参数
            Map<String, String> params = new HashMap<>();
            params.put("method", "User.getShopList");
            params.put("number","10");
            params.put("page",""+ye);
            params.put("cityId","283");
            params.put("lat",aCache.getAsString("wei_cun"));
            params.put("lng",aCache.getAsString("jing_cun"));
            params.put("mcId",yj_id);
            if ("1".equals(yj_lb)){
                params.put("orderKey","score");
            }else if ("2".equals(yj_lb)){
                params.put("orderKey","month_sale_number");
                params.put("orderVal","desc");
            }else if ("3".equals(yj_lb)){
                params.put("orderKey","distance");
                params.put("orderVal","asc");
            }

            //获取网络的OKHttp
            OkHttp okHttp=new OkHttp<shouye_list_vo>();
            okHttp.okgohttp_(this,params,KeyConstants.str_common_url,shouye_list_vo.class,"N-附近门店下方列表");
            okHttp.callBack(new Cc<shouye_list_vo>() {
                @Override
                public void CallBack(shouye_list_vo tClass) {
                // An empty page adds nothing and does not notify, so the list stays as it was.
                if (tClass.getData().size()!=0){
                    for (int i=0;i<tClass.getData().size();i++){
                        HashMap<String, Object> map=new HashMap<String, Object>();

                        //标记页面上的2
                        map.put("qb","2");

                        //店铺id
                        map.put("dianpu_id",tClass.getData().get(i).getId());
                        //店铺图片
                        map.put("dianpu_tu",tClass.getData().get(i).getLogo_url());
                        //标题
                        map.put("dianpu_biaoti",tClass.getData().get(i).getName());
                        //距离
                        map.put("dianpu_juli",tClass.getData().get(i).getDistance());
                        //星的数量
                        map.put("dianpu_xing",tClass.getData().get(i).getScore());
                        //起送
                        map.put("dianpu_qisong",tClass.getData().get(i).getPost_price());
                        //月销
                        map.put("dianpu_yuexiao",tClass.getData().get(i).getMonth_sale_number());
                        //是否休息
                        map.put("dianpu_shifou_xiuxi",""+tClass.getData().get(i).getIs_run());
                        //店铺优惠券
                        map.put("dianpu_juan",tClass.getData().get(i).getCoupon());
                        //店铺满减0-不满 1-满
                        map.put("dianpu_jian",tClass.getData().get(i).getIsFull());
                        //配送方式
                        map.put("dianpu_peisong",tClass.getData().get(i).getPostType());
                        data .add(map);
                    }

                    // Notifying the existing adapter keeps the current rows and scroll position
                    // and shows the new rows below them.
                    adapter.notifyDataSetChanged();
                }
                }
            });
        }
        else {
            ToastUtil.show(getApplicationContext(),"无网络");
        }
    }

    //轮播图的数据设置
    protected void showAdevertisement(final ArrayList<HashMap<String, Object>> data_lunbo) {
        //设置播放时间间隔
        mRollViewPager.setPlayDelay(2500);
        //设置动画时长
        mRollViewPager.setAnimationDurtion(500);
        //设置适配器
        mRollViewPager.setAdapter(new TestNormalAdapter(data_lunbo));

        //设置圆点指示器颜色
        mRollViewPager.setHintView(new ColorPointHintView(getApplicationContext(), Color.parseColor("#ff3d3e"), Color.WHITE));
    }
    //界面轮播图
    private class TestNormalAdapter extends StaticPagerAdapter {
        /**
         * The empty list from this initializer is always replaced in the constructor, so the
         * adapter reads the caller's list object.
         */
        ArrayList<HashMap<String,Object>> datalunbo=new ArrayList<>();
        public TestNormalAdapter(ArrayList<HashMap<String, Object>> data_lunbo) {
            datalunbo=data_lunbo;
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            // picNo - 1 in the click handler equals position. Example: page 0 gives picNo 1, and
            // the click reads index 0.
            final int picNo=position+1;
            ImageView view = new ImageView(container.getContext());
            Log.e("lhw", "getView: 轮播图片"+datalunbo.get(position).get("tu_url").toString() );

            // Corner radius 0 and margin 0 are passed to RoundedCornersTransformation, and the
            // view's scale type is set to center-crop.
            Glide.with(getApplicationContext()).load(datalunbo.get(position).get("tu_url").toString()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(),0,0, RoundedCornersTransformation.CornerType.ALL)).into(view);


            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Log.i("info", "cha kan position:"+position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap hands the entry's type, typeVal and title to Public_jump.init_tiao,
                    // with this activity as the context.
                    Public_jump.init_tiao(datalunbo.get(picNo-1).get("tu_type").toString(),
                            datalunbo.get(picNo-1).get("tu_guanggao_url_id").toString(),
                            datalunbo.get(picNo-1).get("tu_title").toString(),
                            Fujin_Activity.this);
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            // Counts the shared list, so a carousel built before the ads arrive has zero pages
            // until init_shuju calls showAdevertisement again.
            return datalunbo.size();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both gestures go through loadData, which waits 2 seconds on a worker thread and then
     * messages myHandler: 0 means refresh and 1 means load more.
     */
    private void WZjianT() {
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
     * Reads data directly, with row index as item id. getView inflates a new view for every row
     * and ignores the convertView it is given.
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
            // The tag picks the layout. A row whose tag is not "1", "2" or "3" returns the
            // incoming convertView unchanged.
            final String g= map.get("qb").toString();

            if ("1".equals(g)){
                convertView=getLayoutInflater().inflate(R.layout.activity_fujin_list_tou,null);

                RelativeLayout fujin_sousuo= (RelativeLayout) convertView.findViewById(R.id.fujin_sousuo);
                fujin_sousuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        intent.setClass(getApplicationContext(), Sousuo_MainActivity.class);
                        startActivity(intent);
                    }
                });

                // Each header bind repoints mRollViewPager to this row's pager and refills it from
                // data_lunbo, so a later carousel response can reach the visible header.
                mRollViewPager= (RollPagerView) convertView.findViewById(R.id.viewPager_fujin);
                showAdevertisement(data_lunbo);

                TextView sy_tuijian= (TextView) convertView.findViewById(R.id.shouye_tuijian_tishi);
                sy_tuijian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tab sets the page to 1, changes the sort mode and reloads. The
                        // reload rebinds the header, so the colors below then show the new mode.
                        ye=1;
                        yj_lb="1";
                        huoqu_guanzhu();
                    }
                });
                TextView sy_xiaoshou= (TextView) convertView.findViewById(R.id.shouye_xiaoshou_tishi);
                sy_xiaoshou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ye=1;
                        yj_lb="2";
                        huoqu_guanzhu();
                    }
                });
                TextView sy_juli= (TextView) convertView.findViewById(R.id.shouye_juli_tiahi);
                sy_juli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ye=1;
                        yj_lb="3";
                        huoqu_guanzhu();
                    }
                });
                // The active tab is drawn #222222 and the other two #9d9d9d.
                if ("1".equals(yj_lb)){
                    sy_tuijian.setTextColor(Color.parseColor("#222222"));
                    sy_xiaoshou.setTextColor(Color.parseColor("#9d9d9d"));
                    sy_juli.setTextColor(Color.parseColor("#9d9d9d"));
                }else if ("2".equals(yj_lb)){
                    sy_tuijian.setTextColor(Color.parseColor("#9d9d9d"));
                    sy_xiaoshou.setTextColor(Color.parseColor("#222222"));
                    sy_juli.setTextColor(Color.parseColor("#9d9d9d"));
                }else if ("3".equals(yj_lb)){
                    sy_tuijian.setTextColor(Color.parseColor("#9d9d9d"));
                    sy_xiaoshou.setTextColor(Color.parseColor("#9d9d9d"));
                    sy_juli.setTextColor(Color.parseColor("#222222"));
                }
            }else if ("2".equals(g)){
                convertView=getLayoutInflater().inflate(R.layout.list_shouye_xianshi_zuixin,null);

                RelativeLayout shouye_list_er_yi= (RelativeLayout) convertView.findViewById(R.id.shouye_list_er_yi);
                shouye_list_er_yi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shop id goes to the next screen through ACache under "dianpu_id",
                        // not as an Intent extra.
                        aCache.put("dianpu_id",map.get("dianpu_id").toString());
                        Intent intent=new Intent();
                        intent.setClass(getApplicationContext(), Dianpu_MainActivity.class);
                        startActivity(intent);
                    }
                });

                TextView shouye_list_biaoti= (TextView) convertView.findViewById(R.id.shouye_list_biaoti);
                shouye_list_biaoti.setText(map.get("dianpu_biaoti").toString());

                ImageView xiangqing_xianshi_tu= (ImageView) convertView.findViewById(R.id.xiangqing_xianshi_tu);
                Glide.with(getApplicationContext()).load(map.get("dianpu_tu")).bitmapTransform(new CropSquareTransformation(getApplicationContext())).into(xiangqing_xianshi_tu);

                RatingBar xinghao = (RatingBar) convertView.findViewById(R.id.rb);
                xinghao.setClickable(false);
                // The score string drives the stars. If it starts with "5", the stars are set to
                // 4.9 + 0.1; otherwise they are set to the parsed value + 0.1. Example: "4.5"
                // gives 4.6, and "5.0" gives about 5.0. The text beside the stars shows the raw
                // string.
                String d=map.get("dianpu_xing").toString();
                Log.e("lhw", "getView: "+d+"--"+d.subSequence(0,1) );
                if (d.subSequence(0,1).equals("5")){
                    Log.e("lhw", "getView: 555555"+d );
                    xinghao.setStar(Float.parseFloat("4.9")+(float) 0.1);
                }else {
                    Log.e("lhw", "getView: 4.9"+d );
                    xinghao.setStar(Float.parseFloat(d)+(float) 0.1);
                }

                // The star bar's step size is set to half-star steps, and setClickable(false)
                // above stops taps on it.
                xinghao.setStepSize(RatingBar.StepSize.Half);

                TextView xing_xianshi= (TextView) convertView.findViewById(R.id.xiugai_jidianji);
                xing_xianshi.setText(d);

                TextView qisong_xianshi_shouye= (TextView) convertView.findViewById(R.id.qisong_xianshi_shouye);
                // The minimum-order price goes through Double_String.init_zh before "起送¥" is
                // prefixed.
                qisong_xianshi_shouye.setText("起送¥"+ Double_String.init_zh(map.get("dianpu_qisong").toString()));

                TextView youhui_shouye_tu= (TextView) convertView.findViewById(R.id.youhui_shouye_tu);
                // The coupon badge is hidden only when the stored value is exactly the empty
                // string; any other value shows it.
                if ("".equals(map.get("dianpu_juan"))){
                    youhui_shouye_tu.setVisibility(View.GONE);
                }else {
                    youhui_shouye_tu.setVisibility(View.VISIBLE);
                }

                TextView youhui_manjian_tu= (TextView) convertView.findViewById(R.id.youhui_manjian_tu);
                // The full-reduction badge is hidden for "0" and shown for "1". Any other value
                // leaves the visibility set by the layout.
                if ("0".equals(map.get("dianpu_jian"))){
                    youhui_manjian_tu.setVisibility(View.GONE);
                }else if ("1".equals(map.get("dianpu_jian"))){
                    youhui_manjian_tu.setVisibility(View.VISIBLE);
                }

                TextView peisong_zi= (TextView) convertView.findViewById(R.id.peisong_fangshixiasnhi);
                Log.e("lhw-配送", "getView: "+map.get("dianpu_peisong").toString()+"=="+map.get("dianpu_biaoti").toString() );
                // An empty delivery type makes the label INVISIBLE, so its space stays in the row.
                // "达达配送" gets its own background, and any other text gets the merchant-delivery
                // background with that text.
                if ("".equals(map.get("dianpu_peisong").toString())){
                    peisong_zi.setVisibility(View.INVISIBLE);
                }else {
                    if ("达达配送".equals(map.get("dianpu_peisong").toString())){
                        peisong_zi.setBackgroundResource(R.drawable.shouye_shangdian_dadapeisong);
                        peisong_zi.setText("达达配送");
                    }else {
                        peisong_zi.setBackgroundResource(R.drawable.shouye_shangdian_shangjiapeisong);
                        peisong_zi.setText(map.get("dianpu_peisong").toString());
                    }
                }

                TextView shouye_list_juli= (TextView) convertView.findViewById(R.id.shouye_list_juli);
                shouye_list_juli.setText(map.get("dianpu_juli").toString());

                TextView shouye_list_yuexiao= (TextView) convertView.findViewById(R.id.shouye_list_yuexiao);
                shouye_list_yuexiao.setText("月售"+map.get("dianpu_yuexiao").toString()+"笔");

                ImageView dianpu_xiuxi_biaoshi= (ImageView) convertView.findViewById(R.id.dianpu_xiuxi_biaoshi);
                // An is_run of "1" hides the resting marker and "0" shows it; other values keep
                // the layout default.
                if ("1".equals(map.get("dianpu_shifou_xiuxi").toString())){
                    dianpu_xiuxi_biaoshi.setVisibility(View.GONE);
                }else if ("0".equals(map.get("dianpu_shifou_xiuxi").toString())){
                    dianpu_xiuxi_biaoshi.setVisibility(View.VISIBLE);
                }
            }else if ("3".equals(g)){
                convertView=getLayoutInflater().inflate(R.layout.activity_lhw_wushuju,null);
            }

            return convertView;
        }
    }
    // 延时后通知刷新或加载更多
    public void loadData(final int type) {
        new Thread() {
            public void run() {
                switch(type){
                    default:
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (type == 0) {//刷新
                            myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                        } else if (type == 1) {//加载更多数据

                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                        }
                        break;
                }
            }
        }.start();

    }
    /**
     * Draws the category strip from the shared data_fenlei list. A selected entry ("dj" is "1")
     * gets a #E60012 underline and text; an unselected one gets a #f8f8f8 bar and black text.
     */
    class MyAdapter_hengxiang extends RecyclerView.Adapter<MyAdapter_hengxiang.MyViewHolder> {
        private ArrayList<HashMap<String, Object>> mDatas;

        public MyAdapter_hengxiang(ArrayList<HashMap<String, Object>> mList) {
            mDatas = mList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(getApplicationContext()).inflate(R.layout.lhw_fujin_heng_list, parent, false);
            MyViewHolder holder=new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final HashMap<String,Object> map=mDatas.get(position);
            holder.tv.setText(map.get("text").toString());
            if ("1".equals(map.get("dj").toString())) {
                holder.xt.setBackgroundColor(Color.parseColor("#E60012"));
                holder.tv.setTextColor(Color.parseColor("#E60012"));
            }else if ("0".equals(map.get("dj").toString())) {
                holder.xt.setBackgroundColor(Color.parseColor("#f8f8f8"));
                holder.tv.setTextColor(Color.parseColor("#000000"));
            }
            // A tap first updates the highlight, then sets the category, sets the page back to 1
            // and reloads the shops. The reload therefore always starts from page one of the new
            // category with the current sort mode.
            holder.zj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    init_shuaxin(map.get("id").toString());

                    yj_id=map.get("id").toString();
                    ye=1;
                    Log.e("lhw", "分类数据: "+map.get("id").toString()+"--"+map.get("text").toString() );
                    huoqu_guanzhu();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * Holds the label, the underline view and the whole item layout; the item layout receives
         * the tap listener.
         */
        class MyViewHolder extends RecyclerView.ViewHolder{
            TextView tv;
            View xt;
            RelativeLayout zj;
            public MyViewHolder(View view){
                super(view);
                tv =(TextView) view.findViewById(R.id.fujin_hengxiang_xianshizi);
                xt=view.findViewById(R.id.fujin_xiantiao_xaisnhji);
                zj= (RelativeLayout) view.findViewById(R.id.fujin_fenlei_lengxiang_zongbuju);
            }
        }
    }
}
