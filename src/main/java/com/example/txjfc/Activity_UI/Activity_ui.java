/*
 * Shows a promotional screen built from one server response, fetched with the method
 * "Base.getAppActivityInfo". The response is flattened into rows for a pull-to-refresh list: first
 * one banner row, then a title-image row and a product-grid row for each hot-list entry. The same
 * response supplies the number the contact button dials, and the image, title and path used for a
 * mini-program share to WeChat. MesAdapter picks a layout for each row from its "gg_qb" marker.
 * TestNormalAdapter and GridViewAdapter_caini render the banner and grid images; tapping one with
 * a non-empty id stores that id in ACache and opens Goods_detailsActivity. Pull-to-refresh waits
 * two seconds on a worker thread, then the Handler fetches again.
 */
package com.example.txjfc.Activity_UI;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.LHW.Goods_detailsActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.VO.shouhe.shengdanjie_vo;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 圣诞节分享界面
 */

public class Activity_ui extends AppCompatActivity implements View.OnClickListener{
    /**
     * The banner and grid tap handlers write the chosen product id here under "qjd_shangpinid"
     * just before they start Goods_detailsActivity.
     */
    private ACache aCache;
    private CustomListView list;//定义自定义控件ListView
    /**
     * Rows for MesAdapter, cleared and rebuilt on each response. Every row has a "gg_qb" value of
     * "0" (banner), "1" (title image) or "2" (grid, with its item list under "cainishuju_").
     */
    private ArrayList<HashMap<String,Object>> data;
    /**
     * Banner entries read by TestNormalAdapter. Only "tu_url" and "tu_guanggao_url_id" carry
     * response values; the other keys are filled with "".
     */
    private ArrayList<HashMap<String,Object>> data_tu;
    private MesAdapter adapter;
    /**
     * Assigned only when MesAdapter inflates the type "0" row; showAdevertisement configures
     * whichever instance was assigned last.
     */
    private RollPagerView mRollViewPager;//轮播图控件
    /**
     * Set to 1 by init and by each refresh message, and raised by one on each load-more message.
     */
    private int ye = 0;//定义上拉刷新和下拉加载的标识页数
    private RelativeLayout lianxi_kefu ,fenxiang_haoyou;//分享好友，联系客服
    /**
     * Starts as "" and is filled from the response's kefu value. onClick treats "" as not yet
     * loaded and shows a wait toast instead of dialing.
     */
    private String DIANHUA ="";//储存电话
    /**
     * The share fields below also stay "" until the first response arrives; the share button
     * checks only fenxiang_url.
     */
    private String fenxiang_biaoti ="";
    private String fenxiang_touxiang ="";
    private String fenxiang_url="";

    /**
     * Request code passed with the CALL_PHONE permission request in onClick.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;//电话权限
    /**
     * Message codes that loadData's worker thread sends to myHandler after its delay.
     */
    private static final int LOAD_DATA_FINISH = 10;//线程上拉加载
    private static final int REFRESH_DATA_FINISH = 11;//线程下拉刷新
    /**
     * A no-argument Handler binds to the looper of the thread that creates it. This field is set
     * up while the activity is constructed, so handleMessage runs on the UI thread, where list can
     * be touched safely.
     */
    private Handler myHandler = new Handler(){//利用handler刷新适配器
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case LOAD_DATA_FINISH://上拉加载

                    if(new MesAdapter()!=null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Ends the list's load-more state; the data itself is left unchanged here.
                    list.onLoadMoreComplete();
                    ye = ye + 1;
                    break;
                case REFRESH_DATA_FINISH://下拉刷新

                    if(new MesAdapter()!=null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    list.onRefreshComplete();
                    // A refresh resets the page count and then fetches again; the callback clears
                    // and rebuilds data and sets a new adapter.
                    ye = 1;
                    huoqu_guanzhu();//获取动态
                    break;
            }

        }
    };


    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up views by id.
        setContentView(R.layout.activity_ui);
        //初始化布局

        init();



    }
    /*
    初始化组件
     */
    private void init() {
        aCache = ACache.get(getApplicationContext());//初始化缓存
        // list must be assigned before WZjianT registers listeners on it.
        list = (CustomListView)findViewById(R.id.acti_ui_gg);
        lianxi_kefu = (RelativeLayout) findViewById(R.id.lianxi_kefu);
        fenxiang_haoyou = (RelativeLayout) findViewById(R.id.fenxiang_haoyou);
        data = new ArrayList<>();
        data_tu = new ArrayList<>();
        lianxi_kefu.setOnClickListener(this);
        fenxiang_haoyou.setOnClickListener(this);
        WZjianT();
        // The initial load uses the same page value as a refresh, then starts the first fetch.
        ye =1;
        huoqu_guanzhu();

    }

    /*
    拨打电话调用权限
     */
    @Override
    public void onClick(View v) {
        if(v==lianxi_kefu){//联系客服
            Log.e("lhw", "onClick: 电话"+DIANHUA );
            // DIANHUA is still "" if the response has not arrived yet or the request never
            // succeeded.
            if("".equals(DIANHUA)){
                ToastUtil.show(getApplicationContext(),"请稍等！");//如果电话号码还没获取到则提示稍等
            }else{
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // When the system says a rationale should be shown, the user is sent to this
                    // app's settings page instead of being asked again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CALL_PHONE)) {
                        ToastUtil.show(getApplicationContext(),"请授权");

                        Intent intent = new Intent(


                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        // This only asks for the permission; the dial happens on a later tap, once
                        // checkSelfPermission reports it granted.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                }
                else{
                    Log.e("lhw", "onClick:正在拨打"+DIANHUA );
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + DIANHUA);
                    intent.setData(data);
                    startActivity(intent);
                }
            }

        }else if(v==fenxiang_haoyou){//分享好友
            // Sharing waits until a response has filled fenxiang_url.
            if("".equals(fenxiang_url)){
                ToastUtil.show(getApplicationContext(),"请稍等！");
                return;
            }
            ToastUtil.show(getApplicationContext(),"别着急，正在分享");
/**
 * 动态申请权限
 */
            if (Build.VERSION.SDK_INT >= 23) {
                String mPermissionList[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};

                ActivityCompat.requestPermissions(Activity_ui.this, mPermissionList, 123);
            }
            // Uses the share image, title and path the last response stored.
            UMImage thumb =  new UMImage(Activity_ui.this, fenxiang_touxiang);//头像
            // The web link is fixed; only the thumbnail, title and path change with the response.
            UMMin umMin = new UMMin("http://203.0.113.5:81/Mobile/ad/show/id/78/from/android");
// 兼容低版本的网页链接
            umMin.setThumb(thumb);         // 小程序消息封面图片
            umMin.setTitle(fenxiang_biaoti);      // 小程序消息title
            umMin.setDescription("描述");  // 小程序消息描述
            umMin.setPath(fenxiang_url);          //分享路径
//      小程序原始id,在微信平台查询
            umMin.setUserName(KeyConstants.WX_UserName_ID);
            // The outcome is reported to shareListener, which shows a toast for success, error or
            // cancel.
            new ShareAction(Activity_ui.this).withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener).share();
        }
    }




    /*获取联系客服的数据*/
    public void huoqu_guanzhu() {

        // Any non-null state string counts as connected and starts the request; null shows the
        // no-network toast.
        String netState = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();//用一个字符串去接收网络状态
        if ((netState != null) ) {
            // The "method" parameter selects the server operation; the request goes to
            // KeyConstants.str_common_url.
            Map<String, String> params = new HashMap<String, String>();
//验证接口
            params.put("method", "Base.getAppActivityInfo");
            OkHttp<shengdanjie_vo> okHttp = new OkHttp<shengdanjie_vo>();
            okHttp.okgohttp(this, params, KeyConstants.str_common_url, shengdanjie_vo.class, "圣诞节接口");
            // The callback parses the response into shengdanjie_vo, then replaces all screen
            // state: contact number, share fields, banner list and rows.
            okHttp.callBack(new Cc<shengdanjie_vo>() {
                @Override
                public void CallBack(shengdanjie_vo tClass) {
                    // Both lists are cleared first, so a refresh replaces the rows instead of
                    // appending copies.
                    data.clear();
                    data_tu.clear();
                    DIANHUA = tClass.getData().getKefu();//获取电话
                    fenxiang_touxiang = tClass.getData().getShare().getImg();//获取头像
                    fenxiang_biaoti= tClass.getData().getShare().getTitle();
                    fenxiang_url = tClass.getData().getShare().getPath();
//去获取广告条轮播图
                    for (int ii = 0; ii < tClass.getData().getBanner().size(); ii++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("tu_id", "");
                        map.put("tu_url", tClass.getData().getBanner().get(ii).getImg());//图片路径
                        map.put("tu_guanggao_url_id", tClass.getData().getBanner().get(ii).getVal());//商品url参数
                        map.put("tu_type", "");

                        map.put("tu_title", "");
                        data_tu.add(map);

                    }
                    //加载广告界面
                    HashMap<String, Object> map_yi = new HashMap<String, Object>();
                    // Exactly one banner row always comes first. For example, hot lists holding 3
                    // and 4 items give 5 rows: "0", "1", "2" (3 items), "1", "2" (4 items).
                    map_yi.put("gg_qb","0");
                    data.add(map_yi);
                    //获取标头图片
                    for (int i = 0; i < tClass.getData().getHotList().size(); i++) {
                        HashMap<String,Object> map_er = new HashMap<String,Object>();
                        map_er.put("gg_qb","1");
                        map_er.put("biaoti_tu",tClass.getData().getHotList().get(i).getImg());
                        data.add(map_er);
                        // Each hot-list entry gets its own item list; the grid row holds a
                        // reference to it.
                        ArrayList<HashMap<String,Object>> data2 = new ArrayList<HashMap<String, Object>>();
                        for (int j=0;j < tClass.getData().getHotList().get(i).getList().size();j++){
                            HashMap<String,Object> dibu = new HashMap<>();
                            Log.e("lhw", "=="+tClass.getData().getHotList().get(i).getList().get(j).getImg());
                            dibu.put("shangpin_ui", tClass.getData().getHotList().get(i).getList().get(j).getImg());
                            dibu.put("shangpin_ui_id", tClass.getData().getHotList().get(i).getList().get(j).getVal());
                            data2.add(dibu);
                        }


                        /**
                         * 加载猜你喜欢的商品啊
                         */
                        HashMap<String,Object> map = new HashMap<String, Object>();
                        map.put("gg_qb","2");
                        map.put("cainishuju_",data2);
                        data.add(map);
                        // Reads the just-added row's list back; it is used only in the log line
                        // below.
                        ArrayList<HashMap<String,Object>> data_shujuceshi =(ArrayList<HashMap<String,Object>>)data.get(data.size()-1).get("cainishuju_");
                        Log.e("lhw","列表长度=="+data2.size()+"---"+data_shujuceshi.size());
                    }

                    // A new adapter is set on every response, so the list redraws from the rebuilt
                    // rows.
                    adapter = new MesAdapter();
                    list.setAdapter(adapter);


                }


            });

        }else{
            ToastUtil.show(getApplicationContext(),"无网络");
        }

    }

    /*
    轮播图
     */
    protected void showAdevertisement(ArrayList<HashMap<String,Object>> data_lunbo) {
        // Autoplay runs every 2500 ms with a 500 ms transition. mRollViewPager must already be
        // assigned by MesAdapter before this runs.
        mRollViewPager.setPlayDelay(2500);//设置自播时间
        mRollViewPager.setAnimationDurtion(500); //设置切换动画时间
        mRollViewPager.setAdapter(new TestNormalAdapter(data_lunbo)); //将数据加载进适配器
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Passes every item straight to the default handling.
        return super.onOptionsItemSelected(item);
    }

    //定义上拉刷新下拉加载的自定义控件前户参数的监听事件
    private void WZjianT() {
//        去监听ListView移动的位置
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新数据
                loadData(0);
            }
        });
        list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                //上拉加载更多
                loadData(1);
            }
        });

    }
    //上拉加载和下拉刷新的线程
    public void loadData(final int type){
        // The worker sleeps 2000 ms and then posts a message. Type 0 posts REFRESH_DATA_FINISH,
        // type 1 posts LOAD_DATA_FINISH, and any other type posts nothing. The switch has only a
        // default branch, so every type takes the same path.
        new Thread() {
            @Override
            public void run() {
                switch (type) {
                    default:
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            // An interrupted sleep is only logged; the message is still sent.
                            e.printStackTrace();
                        }
                        //根据操作类型来进行布局判定
                        if(type == 0){
                            //下拉刷新
                            myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                        }else if(type == 1){
                            //上拉加载
                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                        }

                }
            }

        }.start();
    }
    /*
   轮播图
    */
    private class TestNormalAdapter extends StaticPagerAdapter {
        ArrayList<HashMap<String,Object>> datalunbo = new ArrayList<HashMap<String, Object>>();

        public TestNormalAdapter(ArrayList<HashMap<String,Object>> data_lunbo) {
            // Holds the same list object that was passed in (data_tu), so when the callback clears
            // and refills that list, the change is visible here.
            datalunbo = data_lunbo;
        }

        //加载每个轮播条目的布局
        @Override
        public View getView(ViewGroup container, final int position) {//动画下面小点点的跟换数字
            int i = position+1;
            ImageView view = new ImageView(container.getContext());
            Log.e("lhw", "getView: guangao轮播图片"+datalunbo.get(position).get("tu_url").toString());
            // Loads the banner image with Glide and rounds all corners, using a radius of 25 and a
            // margin of 20.
            Glide.with(getApplicationContext()).load(datalunbo.get(position).get("tu_url").toString()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(),25,20, RoundedCornersTransformation.CornerType.ALL)).into(view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            //查看现在position的数据
            Log.i("info","cha kan position:"+position);
//设置每个轮播条目的点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty "tu_guanggao_url_id" means the banner has no linked product, so the
                    // tap does nothing.
                    if(!("".equals(datalunbo.get(position).get("tu_guanggao_url_id").toString()))){
                        aCache.put("qjd_shangpinid",datalunbo.get(position).get("tu_guanggao_url_id").toString());//进入商品详情
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Goods_detailsActivity.class);
                        startActivity(intent);

                    }
                }
            });
            return view;
        }
        @Override
        public int getCount() {
            return datalunbo.size();
        }
    }

    /**
     * 给猜你喜欢下面的gridview添加数据适配器
     */
    public class GridViewAdapter_caini extends BaseAdapter {
        /**
         * The row's item list is used as given; a null list gives a count of zero.
         */
        private ArrayList<HashMap<String, Object>> mList;
        private Context mContext;

        public GridViewAdapter_caini(Context mContext, ArrayList<HashMap<String ,Object>> mList, int shuzhi){

            this.mContext = mContext;
            this.mList = mList;

        }
        @Override
        public int getCount() {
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
        public View getView(int position,  View convertView, ViewGroup parent) {
            final HashMap<String ,Object> map = mList.get(position);
            // A new cell is inflated on every call; convertView is not reused.
            final View view1 = LayoutInflater.from(mContext).inflate(R.layout.activity_ui_san_tu,null,false);
            ImageView ac_gg_shangping_tu = view1.findViewById(R.id.ac_gg_shangping_tu);
            Glide.with(getApplicationContext()).load(map.get("shangpin_ui")).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(),0,0, RoundedCornersTransformation.CornerType.ALL)).into(ac_gg_shangping_tu);
            ac_gg_shangping_tu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same rule as the banner: an empty "shangpin_ui_id" leaves the tap without
                    // effect.
                    if(!("".equals(map.get("shangpin_ui_id").toString()))){
                        aCache.put("qjd_shangpinid",map.get("shangpin_ui_id").toString());//进入商品详情
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), Goods_detailsActivity.class);
                        startActivity(intent);

                    }
                }
            });
            return view1;
        }
    }

    /**
     * 主Adapter
     *
     */
    class MesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count follows data, which the response callback rebuilds before it sets a new
            // adapter.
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
            // Every call inflates a new layout for the row type and does not reuse convertView.
            HashMap<String,Object> map = (HashMap<String, Object>) data.get(position);
            String ggType =map.get("gg_qb").toString();
            if("0".equals(ggType)){
                convertView = getLayoutInflater().inflate(R.layout.activity_ui_yi,null);
                // Binding the banner row replaces mRollViewPager and sets a new pager adapter each
                // time the row is drawn.
                mRollViewPager = (RollPagerView) convertView.findViewById(R.id.viewPager_ac_gg);//轮播图

                showAdevertisement(data_tu);
            }else if("1".equals(ggType)){
                convertView = getLayoutInflater().inflate(R.layout.activity_ui_er,null);
                ImageView ac_gg_biaotu = convertView.findViewById(R.id.ac_gg_biaotu);
                Glide.with(getApplicationContext()).load(map.get("biaoti_tu")).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(),0,0, RoundedCornersTransformation.CornerType.ALL)).into(ac_gg_biaotu);

            }else if ("2".equals(ggType)){
                convertView = getLayoutInflater().inflate(R.layout.activity_ui_san,null);
                // The row's item list is handed to a new grid adapter; the row position is passed
                // as the unused third argument.
                ArrayList<HashMap<String,Object>> data_shuju = (ArrayList<HashMap<String, Object>>)map.get("cainishuju_");
                Log.e("lhw","显示长度"+data_shuju.size());

                GridView gridView = convertView.findViewById(R.id.ac_gg_shang);

                GridViewAdapter_caini gridViewAdapter = new GridViewAdapter_caini(getApplicationContext(), data_shuju,position);
                gridView.setAdapter(gridViewAdapter);
            }

            return convertView;
        }
    }

    //   分享回调实现方法
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(Activity_ui.this, "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // The toast includes the message of the error the SDK reports.
            Toast.makeText(Activity_ui.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(Activity_ui.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, which receives the results of activities it started
        // through this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
