/*
 * Shows the details of one group buy. On creation it reads a group id from ACache, sends a
 * "Group.getGroupInfo" request, and its callback fills in the member count, a countdown to the
 * period end, a five-column grid of members and a list of orders. The same response supplies the
 * share title, path and image, which stay in fields until the invite button hands them to a Umeng
 * mini-program share to WeChat; the share listener shows and hides a loading dialog around it. The
 * contact button opens the dialer for lianxi_dianhua, asking for CALL_PHONE first when it is
 * missing and finishing in onRequestPermissionsResult.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.LHW.lhw.utils.daijishi_utils.SnapUpCountDownTimerView_group;
import com.example.txjfc.Spell_groupUI.ZXF.GroupWLDetialActivity;
import com.example.txjfc.Spell_groupUI.newSpellGroup.adapter.PersonsOrderAdapter;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.GroupOrderDetialJB;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The bound view fields are package-visible because MyGroupOrderDetial_ViewBinding assigns them
 * directly through target.
 */
public class MyGroupOrderDetial extends AppCompatActivity{

    @BindView(R.id.group_order_customlistview)
    MyListView groupOrderCustomlistview;
    @BindView(R.id.new_group_person_numbers)
    TextView newGroupPersonNumbers;
    @BindView(R.id.group_order_dao_time)
    SnapUpCountDownTimerView_group groupOrderDaoTime;
    @BindView(R.id.tt_touxiang_list)
    RecyclerView ttTouxiangList;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.group_detial_goods_tv)
    TextView groupDetialGoodsTv;
    @BindView(R.id.connected_group_detial_ll)
    LinearLayout connectedGroupDetialLl;
    /**
     * A new adapter is created on each successful fetch, replacing the previous one.
     */
    private MesAdapter adapter;
    int ye = 1;
    /**
     * The fetch callback replaces this list wholesale, and MesAdapter reads whichever list the
     * field holds each time it draws.
     */
    List<GroupOrderDetialJB.DataBean.OrderBean> data = new ArrayList<>();
    private ACache aCache;
    /**
     * The share fields stay empty until the detail response arrives, so an invite tapped earlier
     * shares empty values.
     */
    String share_title = "";
    String share_path = "";
    String share_img = "";
    /**
     * This request code is the only one onRequestPermissionsResult handles.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;//电话
    /**
     * An empty value makes conntectKF show its "no customer service" toast instead of dialing.
     */
    private String lianxi_dianhua = "";//联系TA的电话
    private ZLoadingDialog dialog22;
    private static final int REFRESH_DATA_FINISH = 11;//刷新 后 加载完成
    private static final int LOAD_DATA_FINISH = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the binding looks each view up
        // in it and fails when an id is not found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spell_group);
        ButterKnife.bind(this);
        // aCache must exist before huoqu_zz_shuju reads the group id from it.
        aCache = ACache.get(this);
        txjfTitileContent.setText("拼团详情");
        // A non-empty number makes conntectKF skip its empty check and go on to the permission and
        // dial steps.
        lianxi_dianhua = "0000-00000000";
        // The dialog is configured here but shown only by shareListener.onStart.
        dialog22=new ZLoadingDialog(this);
        dialog22.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//指定动画
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("加载中...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setCanceledOnTouchOutside(false);
        huoqu_zz_shuju();
    }
    /**
     * One handler serves the three bound clickable views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.txjf_fanhui_xiugai,R.id.group_detial_goods_tv,R.id.connected_group_detial_ll})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            case R.id.group_detial_goods_tv://邀请朋友
                enjoyFriends();
                break;
            case R.id.connected_group_detial_ll://联系TA
                conntectKF();
                break;
        }
    }
    /**
     * When the network check returns null, only a toast is shown, and the countdown, both lists
     * and the share fields stay unset.
     */
    public void huoqu_zz_shuju(){
        //联网请求数据
        String netState = new NetWorkAndGpsUtil(MyGroupOrderDetial.this).isOpenNetWork();
        if(netState != null){
            Map<String, String> params = new HashMap<>();
            params.put("method", "Group.getGroupInfo");
            // The key "pt_xq_id" must hold a value before this runs, since toString() is called on
            // what is read.
            params.put("groupId", aCache.getAsString("pt_xq_id").toString());
            // The session is sent only when HawkUtil holds a user message.
            if(HawkUtil.getInstance().getUserMessage() != null){
                params.put("session",""+HawkUtil.getInstance().getUserMessage().getSession());
            }
            OkHttp okHttp = new OkHttp<GroupOrderDetialJB>();
            // The response is parsed into GroupOrderDetialJB and delivered to the Cc callback
            // registered below.
            okHttp.okgohttp(MyGroupOrderDetial.this,params, KeyConstants.str_common_url,GroupOrderDetialJB.class,"拼团详情");
            okHttp.callBack(new Cc<GroupOrderDetialJB>() {
                @Override
                public void CallBack(final GroupOrderDetialJB tClass) {
                    Log.e("lhw","拼团详情"+tClass.getData().getOrder().size());
                    newGroupPersonNumbers.setText(tClass.getData().getNum());
                    //倒计时部分，计算距结束的时间
                    long xianzai = System.currentTimeMillis()/1000;//得到的是当前的秒数
                    // endTime is compared with the current time in seconds, so it is read as epoch
                    // seconds; a non-numeric value makes parseInt throw NumberFormatException.
                    int qina = Integer.parseInt(tClass.getData().getPeriod().getEndTime());
                    Log.e("lhw","现在："+xianzai+"--结束："+qina);
                    // Worked example: with 93784 seconds left, h = 26, m = 93784 % 3600 / 60 = 184
                    // / 60 = 3, and s = 184 % 60 = 4.
                    int h = (int)((qina - xianzai) / 3600);
                    int m = (int) ((qina - xianzai) % 3600 / 60);
                    int s = (int) ((qina - xianzai) % 3600 % 60);
                    Log.e("lhw","已开始: "+(h/24)+"天"+h%24+"时"+m+"分"+s+"秒");
                    // When the end time has passed, neither branch calls setTime,
                    // and start() still runs.
                    if (h >= 24) {
                        // With that example, h = 26 gives setTime(1, 2, 3, 4, "1"), that is, 1
                        // day, 2 hours, 3 minutes and 4 seconds.
                        groupOrderDaoTime.setTime(h / 24, h % 24, m, s, "1");//倒计时
                    } else if (h < 24 && qina - xianzai >= 0) {
                        groupOrderDaoTime.setTime(0, h, m, s, "1");//倒计时
                    }
                    groupOrderDaoTime.start();
                    // These values are kept for enjoyFriends to use when the invite button is
                    // tapped.
                    share_title = tClass.getData().getShare().getTitle();
                    share_path = tClass.getData().getShare().getPath();
                    share_img = tClass.getData().getShare().getImg();
                    //输出成员是否为团长
                    for (int i = 0;i<tClass.getData().getUserList().size(); i++) {
                        Log.e("你你你", "" + tClass.getData().getUserList().get(i).getIsHead());
                    }
                    PersonsOrderAdapter gdadapter = new PersonsOrderAdapter(MyGroupOrderDetial.this,tClass.getData().getUserList());
                    ttTouxiangList.setAdapter(gdadapter);//绑定适配器
                    ttTouxiangList.setItemAnimator(new DefaultItemAnimator());//设置item动画
                    // Members are laid out in a vertical staggered grid of five columns.
                    ttTouxiangList.setLayoutManager(new StaggeredGridLayoutManager(5,StaggeredGridLayoutManager.VERTICAL));
                   // clear() empties the list held so far, and the next line points data at the
                   // response's order list, which MesAdapter reads from then on.
                   data.clear();
                   data = tClass.getData().getOrder();
                   adapter = new MesAdapter();
                   groupOrderCustomlistview.setAdapter(adapter);
                   adapter.notifyDataSetChanged();
                }
            });
        }else{
            // No request is sent, so the screen keeps its empty layout.
            ToastUtil.show(MyGroupOrderDetial.this,"无网络");
        }
    }
    //邀请朋友
    public void enjoyFriends() {
        // On API 23 and above this asks for a set of permissions under request code 123. Because
        // the request is asynchronous, the share below goes ahead without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(MyGroupOrderDetial.this, mPermissionList, 123);
        }

        // The thumbnail is loaded from the share_img value stored by the last successful fetch.
        UMImage thumb = new UMImage(MyGroupOrderDetial.this, share_img);
        // The mini-program share is built around a fixed page address; its title, path and
        // thumbnail come from the stored share fields.
        UMMin umMin = new UMMin("http://203.0.113.10:81/Mobile/ad/show/id/78/from/android");
        umMin.setThumb(thumb);

        umMin.setTitle(share_title);
        umMin.setDescription("描述");
        //对小程序页面进行配置
        umMin.setPath(share_path);
        // The target mini program is identified by the WeChat user name held in KeyConstants.
        umMin.setUserName(KeyConstants.WX_UserName_ID);
        // shareListener receives the share's start, result, error and cancel events and controls
        // dialog22.
        new ShareAction(MyGroupOrderDetial.this)
                .withMedia(umMin)
                .setPlatform( SHARE_MEDIA.WEIXIN)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();
    }
    //联系TA
    public void conntectKF(){
        if("".equals(lianxi_dianhua)){
            ToastUtil.show(this,"该商家没有客服");
            return;
        }
        // Without CALL_PHONE there are two paths: if a rationale should be shown, the user is sent
        // to this app's settings page; otherwise permission is requested and the dial continues in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,android.Manifest.permission.CALL_PHONE)){
                ToastUtil.show(this,"请授权");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        }else {
            Log.e("lhw","onClick:"+"正在拨打"+lianxi_dianhua);
            // ACTION_DIAL opens the dialer with the number filled in, and the user places the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:"+ lianxi_dianhua);
            intent.setData(data);
            startActivity(intent);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    // If the check still fails, a second request goes out with code 2, but the
                    // dial below runs either way.
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MyGroupOrderDetial.this, new String[]{Manifest.permission.CALL_PHONE}, 2);
                    }
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + lianxi_dianhua);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }
    }
    //友盟分享监听
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            dialog22.show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dialog22.dismiss();
            Log.w("baby","baby");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dialog22.dismiss();
            Log.w("baby","失败了");
            // The error toast adds the throwable's message to the text.
            Toast.makeText( MyGroupOrderDetial.this,"失败了"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dialog22.dismiss();
            Log.w("baby","取消了");
            Toast.makeText( MyGroupOrderDetial.this,"取消了",Toast.LENGTH_LONG).show();
        }
    };

    //拼团订单列表的适配器
    class MesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);//该item所对应的集合
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so the pay and
            // tracking buttons start from their layout state and no earlier row's visibility or
            // listeners carry over.
            View view = getLayoutInflater().inflate(R.layout.adapter_group_detial_order,null);
            ImageView group_shangpin_touxiang = (ImageView)view.findViewById(R.id.group_detial_logo);
            // The goods thumbnail is loaded with Glide into the row's logo image.
            Glide.with(MyGroupOrderDetial.this).load(data.get(position).getGoods().getThumb()).
                    bitmapTransform(new RoundedCornersTransformation(MyGroupOrderDetial.this, 0, 0, RoundedCornersTransformation.CornerType.ALL)).
                    into(group_shangpin_touxiang);
            TextView group_shangpin_biaoti_yi = (TextView)view.findViewById(R.id.group_deital_good_title);
            group_shangpin_biaoti_yi.setText(data.get(position).getGoods().getTitle());
            TextView group_shangpin_jiage_yi = (TextView)view.findViewById(R.id.group_deital_price);
            group_shangpin_jiage_yi.setText("¥"+data.get(position).getGoods().getPrice());
            TextView number = (TextView)view.findViewById(R.id.group_deital_number);
            number.setText("x"+data.get(position).getGoods().getNumber());
            TextView group_order_name = (TextView)view.findViewById(R.id.group_order_name);
            // The recipient name and mobile number are joined by two spaces, and the address goes
            // in the next view.
            group_order_name.setText(data.get(position).getSiteInfo().getName()+"  "+data.get(position).getSiteInfo().getMobile());
            TextView group_order_tell = (TextView)view.findViewById(R.id.group_order_tell);
            group_order_tell.setText(data.get(position).getSiteInfo().getAddress());
            TextView group_order_sn = (TextView)view.findViewById(R.id.group_order_sn);
            // The order number and the goods' status text share one line.
            group_order_sn.setText("单号:"+data.get(position).getOrderSn()+"  "+data.get(position).getGoods().getOrderStatusText());
            TextView group_order_go_pay = (TextView)view.findViewById(R.id.group_order_go_pay);
            TextView group_order_look_kuaidi = (TextView)view.findViewById(R.id.group_order_look_kuaidi);
            // Status 1 shows only the pay button, and status 5 or higher shows only the tracking
            // button; for example, status 3 shows neither.
            if(data.get(position).getOrderStatus()==1){
                group_order_go_pay.setVisibility(View.VISIBLE);
                group_order_go_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "order" marker is written to ACache under "good_id_order" before the
                        // pay screen opens, and the order id and paySn are passed as extras.
                        aCache.put("good_id_order","order");
                        Intent intent = new Intent(MyGroupOrderDetial.this, GroupPayActivity.class);
                        intent.putExtra("order_id",data.get(position).getId());
                        intent.putExtra("paySn",data.get(position).getPaySn());
                        startActivity(intent);
                    }
                });
            }else if(data.get(position).getOrderStatus()>=5){
                group_order_look_kuaidi.setVisibility(View.VISIBLE);
                group_order_look_kuaidi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tracking screen receives only the order id.
                        Intent intent = new Intent(MyGroupOrderDetial.this, GroupWLDetialActivity.class);
                        intent.putExtra("order_id",data.get(position).getId());
                        startActivity(intent);
                    }
                });
            }
            return view;//将该item的页面返回显示
        }
    }

}
