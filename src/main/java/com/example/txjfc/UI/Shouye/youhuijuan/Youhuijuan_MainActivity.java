/*
 * Shows a paged list of coupons fetched from the server and lets the user claim one. Once a coupon
 * is claimed, tapping it opens the shop or product it links to. huoqu_guanzhu requests the page
 * held in ye, sending a session when a user is stored and none otherwise. Its callback rebuilds
 * data when the request was for page 1 and appends rows for any later page; MesAdapter then
 * renders data. Pull-to-refresh and load-more on the list go through loadData, which posts a
 * message to myHandler after a delay; the handler resets or advances ye and fetches again. A claim
 * goes through huoqu_lingqu, which reloads from page 1 when the server reports success.
 */
package com.example.txjfc.UI.Shouye.youhuijuan;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.NewUI.Gerenzhongxin.LoginActivity;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.VO.shouhe.youhuijuan_list_vo;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.UI.Shouye.xiangqing.dianpu.Dianpu_MainActivity;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Shangpin_xiangqing_MainActivity;
import com.example.txjfc.UI.utils.Double_String;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the back button; the list rows set their own anonymous
 * listeners in getView.
 */
public class Youhuijuan_MainActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Supplies the pull-to-refresh and load-more callbacks. myHandler calls onRefreshComplete or
     * onLoadMoreComplete on it to end the matching indicator.
     */
    private CustomListView list;

    /**
     * data holds one HashMap per coupon row, keyed by the strings written in huoqu_guanzhu and
     * read in getView. getView calls toString on each value, so every key must hold a non-null
     * value for each row. data2 is created in init and nothing else in this class reads it.
     */
    private ArrayList<HashMap<String,Object>>data,data2;
    /**
     * Created anew and set on list by each page-1 response. Responses for later pages only call
     * notifyDataSetChanged on it, so they rely on a page-1 response having created it first.
     */
    private MesAdapter adapter;
    /**
     * Passes the chosen shop or product id to the next activity under the keys "dianpu_id" and
     * "shangpin_ID", together with "shangpin_qubie"; nothing is put in the intent itself.
     */
    private ACache aCache;
    private RelativeLayout fanhui_anniu;
    /**
     * Current page number. init sets it to 1. A response to a request made with it at 1 replaces
     * data; any other page appends to it.
     */
    private int  ye=0;

    /**
     * Message codes that loadData posts to myHandler: 10 after a load-more gesture and 11 after a
     * refresh gesture.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    //发送消息更新UI
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // handleMessage runs on the looper of the thread that built the activity, the main
            // thread, so list, data and ye are changed on the UI thread even though loadData posts
            // from a worker thread.
            switch (msg.what){
                case LOAD_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Ends the load-more indicator before the next page is requested, so the
                    // spinner stops before the new rows arrive.
                    list.onLoadMoreComplete();
                    // The page advances only when a network is reported. Without one, ye stays put
                    // and huoqu_guanzhu just shows the no-network toast. Example: ye 1 becomes 2,
                    // the request sends page=2, and its response appends to data.
                    if (new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork() != null) {
                        ye=ye+1;
                    }
                    huoqu_guanzhu();
                    break;
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    list.onRefreshComplete();
                    // Going back to page 1 makes the callback take the replace branch, so a
                    // refresh clears the old rows rather than duplicating them.
                    ye=1;
                    huoqu_guanzhu();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youhuijuanzhongxin__main);
        init();
    }
    /**
     * Order matters: list and data must exist before huoqu_guanzhu runs, because its callback
     * writes into data and sets the adapter on list.
     */
    private void init(){
        aCache=ACache.get(getApplicationContext());
        list= (CustomListView) findViewById(R.id.list_lingjuan_main);
        data=new ArrayList<>();
        data2=new ArrayList<>();
        fanhui_anniu= (RelativeLayout) findViewById(R.id.lingjuan_list_fanhui);
        fanhui_anniu.setOnClickListener(this);
        // Starting at page 1 makes the first response take the branch that builds the adapter and
        // registers the refresh and load-more listeners. Until that response arrives, neither
        // gesture is wired up.
        ye=1;
        huoqu_guanzhu();

    }
    @Override
    public void onClick(View v) {
        if(v==fanhui_anniu){
            finish();
        }
    }
    /**
     * Reads the activity's data list directly. getCount follows data.size(), so every change to
     * data must be followed by notifyDataSetChanged on the adapter that is set on list.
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
            // Each call inflates a fresh row and ignores convertView, so no earlier row state
            // carries over into a reused view.
            View view = getLayoutInflater().inflate(R.layout.list_youhuijuan_lhw, null);
            //店铺头像
            ImageView dianputou= (ImageView) view.findViewById(R.id.xiangqing_xianshi_tu);
                // Loads the coupon logo and crops it to a square before placing it in the image
                // view.
                Glide.with(getApplicationContext()).load(map.get("youhuijuan_tu")).bitmapTransform(new CropSquareTransformation(getApplicationContext())).into(dianputou);
            TextView youhuijua_ming= (TextView) view.findViewById(R.id.youhuijua_ming);
            youhuijua_ming.setText(map.get("youhuijuan_ming").toString());
            TextView youhuijuan_shijian= (TextView) view.findViewById(R.id.youhuijuan_shijian);
            youhuijuan_shijian.setText(map.get("youhuijuan_shijian").toString());
            TextView youhuijuan_edu= (TextView) view.findViewById(R.id.youhuijian_jinge);
            // Shows the amount with a ¥ prefix; the digits come from Double_String.init_zh_wu.
            youhuijuan_edu.setText("¥"+ Double_String.init_zh_wu(map.get("youhuijua_edu").toString()));
            TextView youhuijuan_jian= (TextView) view.findViewById(R.id.youhuijuan_manyong);
            // An empty discount text hides the view entirely, so the row does not show a blank
            // line.
            if("".equals(map.get("youhuijuan_jian").toString())){
                youhuijuan_jian.setVisibility(View.GONE);
            }
            else{
                youhuijuan_jian.setVisibility(View.VISIBLE);
                youhuijuan_jian.setText(map.get("youhuijuan_jian").toString());
            }
            // The pattern has no fraction digits, so the percent is rounded with DecimalFormat's
            // default HALF_EVEN mode. For example, "37.5" shows as "38%" and "36.5" as "36%". A
            // value that does not parse as a double throws NumberFormatException here.
            DecimalFormat df = new DecimalFormat("######0");
            String beifenl=map.get("baifenbi").toString();
            df.format(Double.parseDouble(beifenl));
            TextView baifenbi= (TextView) view.findViewById(R.id.youhui_lvzi);
            baifenbi.setText(df.format(Double.parseDouble(beifenl))+"%");

            final TextView youhuijuan_lingquanniu= (TextView) view.findViewById(R.id.youhuijuan_lingquanniu);
            // Flag "0" gives the claim label and "1" the claimed label. Any other value keeps the
            // layout's own text, and then neither branch in the click handlers below matches, so
            // taps on that row do nothing.
            if("0".equals(map.get("youhuijuan_shifoulingqu").toString())){
                youhuijuan_lingquanniu.setText("立即领取");
            }
            else if("1".equals(map.get("youhuijuan_shifoulingqu").toString())){
                youhuijuan_lingquanniu.setText("已领取");
            }
            // The click handler decides by the button's current label, not by the map flag, so the
            // label set above is what controls the behaviour.
            youhuijuan_lingquanniu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("立即领取".equals(youhuijuan_lingquanniu.getText().toString())){
                        // With no stored user, the login screen opens and no claim request is
                        // sent. huoqu_lingqu needs a stored user to read the session.
                        if (HawkUtil.getInstance().getUserMessage()==null){
                            Intent intent2=new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
                        }
                        else {
                            huoqu_lingqu(map.get("youhuijuan_ID").toString());
                        }
                    }else if("已领取".equals(youhuijuan_lingquanniu.getText().toString())){
                        // Link type "1" stores the shop id and opens the shop screen. Type "2"
                        // stores the product id and opens the product screen. Type "3" closes this
                        // screen. Any other value does nothing.
                        if("1".equals(map.get("youhuijua_qubie").toString())){
                            aCache.put("dianpu_id",map.get("youhuijuan_dianpuID").toString());
                            Intent intent=new Intent();
                            intent.setClass(getApplicationContext(), Dianpu_MainActivity.class);
                            startActivity(intent);
                        } else if("2".equals(map.get("youhuijua_qubie").toString())){
                            aCache.put("shangpin_qubie","1");
                            aCache.put("shangpin_ID",map.get("youhuijuan_shangpinID").toString());
                            Intent intent=new Intent();
                            intent.setClass(getApplicationContext(),Shangpin_xiangqing_MainActivity.class);
                            startActivity(intent);
                        } else if("3".equals(map.get("youhuijua_qubie").toString())){
                            finish();
                        }
                    }
                }
            });


            // The whole row area repeats the button's logic, so a tap on either one behaves the
            // same way. A change to one handler must be made in the other as well.
            RelativeLayout lingjuan_list_er_yi= (RelativeLayout) view.findViewById(R.id.lingjuan_list_er_yi);
            lingjuan_list_er_yi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("立即领取".equals(youhuijuan_lingquanniu.getText().toString())) {
                        if (HawkUtil.getInstance().getUserMessage()==null){
                            Intent intent2=new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
                        }
                        else {
                            huoqu_lingqu(map.get("youhuijuan_ID").toString());
                        }
                    }
                        else if("已领取".equals(youhuijuan_lingquanniu.getText().toString())) {
                            if("1".equals(map.get("youhuijua_qubie").toString())){
                                aCache.put("dianpu_id",map.get("youhuijuan_dianpuID").toString());
                                Intent intent=new Intent();
                                intent.setClass(getApplicationContext(), Dianpu_MainActivity.class);
                                startActivity(intent);
                            } else if("2".equals(map.get("youhuijua_qubie").toString())){
                                aCache.put("shangpin_qubie","1");
                                aCache.put("shangpin_ID",map.get("youhuijuan_shangpinID").toString());
                                Intent intent=new Intent();
                                intent.setClass(getApplicationContext(),Shangpin_xiangqing_MainActivity.class);
                                startActivity(intent);
                            } else if("3".equals(map.get("youhuijua_qubie").toString())){
                                finish();
                            }
                        }
                    }


            });




            return view;
        }
    }
    public  void  huoqu_guanzhu(){
        // Captures the page at send time. The callback tests this copy rather than ye, which a
        // refresh or load-more can change before the reply arrives. Example: a page-1 request is
        // sent, then ye becomes 2 before the reply arrives; the reply still clears and rebuilds
        // data.
        final int qingqiu_ye = ye;
        // The two branches differ only in the session parameter and in which OkHttp send method
        // they call. Both callbacks fill data the same way.
        if(HawkUtil.getInstance().getUserMessage()==null){
            String a = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
            if (a!=null) {
                Map<String, String> params = new HashMap<>();

                params.put("method","User.CouponCenterList");
                // Asks for 10 coupons per page. The page number comes from ye as it stands when
                // this method runs.
                params.put("number", "10");
                params.put("page", ye + "");
                OkHttp okHttp = new OkHttp<youhuijuan_list_vo>();
                okHttp.okgohttp(this, params, KeyConstants.str_common_url, youhuijuan_list_vo.class, "领劵中心");
                okHttp.callBack(new Cc<youhuijuan_list_vo>() {
                    @Override
                    public void CallBack(youhuijuan_list_vo result) {

                        // A page-1 reply clears data, refills it, then creates and sets a new
                        // adapter. The refresh and load-more listeners are registered again on
                        // every such reply.
                        if (qingqiu_ye == 1) {
                            data.clear();


                            for (int i = 0; i < result.getData().size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("youhuijuan_tu", result.getData().get(i).getLogo());
                                map.put("youhuijuan_ming", result.getData().get(i).getName());
                                map.put("youhuijuan_shijian", result.getData().get(i).getExpireTime());
                                map.put("youhuijua_edu", result.getData().get(i).getMoney());
                                map.put("youhuijuan_jian", result.getData().get(i).getDiscountTxt());
                                map.put("baifenbi", result.getData().get(i).getPercent());
                                map.put("youhuijuan_shifoulingqu", result.getData().get(i).getIsHav());
                                map.put("youhuijua_qubie",result.getData().get(i).getLinkType());
                                map.put("youhuijuan_dianpuID", result.getData().get(i).getShopId());
                                map.put("youhuijuan_shangpinID", result.getData().get(i).getGoodsId());
                                map.put("youhuijuan_ID", result.getData().get(i).getId());
                                data.add(map);
                            }
                            adapter = new MesAdapter();
                            initListeners();
                            list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                }
                            });
                        } else {
                            for (int i = 0; i < result.getData().size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("youhuijuan_tu", result.getData().get(i).getLogo());
                                map.put("youhuijuan_ming", result.getData().get(i).getName());
                                map.put("youhuijuan_shijian", result.getData().get(i).getExpireTime());
                                map.put("youhuijua_edu", result.getData().get(i).getMoney());
                                map.put("youhuijuan_jian", result.getData().get(i).getDiscountTxt());
                                map.put("baifenbi", result.getData().get(i).getPercent());
                                map.put("youhuijuan_shifoulingqu", result.getData().get(i).getIsHav());
                                map.put("youhuijua_qubie",result.getData().get(i).getLinkType());
                                map.put("youhuijuan_dianpuID", result.getData().get(i).getShopId());
                                map.put("youhuijuan_shangpinID", result.getData().get(i).getGoodsId());
                                map.put("youhuijuan_ID", result.getData().get(i).getId());

                                data.add(map);
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }
                });

            }else {
                // With no network, no request is sent and data stays as it was.
                ToastUtil.show(getApplicationContext(),"无网络");
            }

        }else {
            String a = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
            if (a != null) {
                Map<String, String> params = new HashMap<>();

                params.put("method", "User.CouponCenterList");
                // The session comes from the stored user; this branch runs only when
                // getUserMessage returned non-null above.
                params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
                params.put("number", "10");
                params.put("page", ye + "");
                OkHttp okHttp = new OkHttp<youhuijuan_list_vo>();
                okHttp.okgohttp_(this, params, KeyConstants.str_common_url, youhuijuan_list_vo.class, "领劵中心");
                okHttp.callBack(new Cc<youhuijuan_list_vo>() {
                    @Override
                    public void CallBack(youhuijuan_list_vo result) {

                        // Same replace-or-append rule as the branch without a session, decided by
                        // the page captured when the request was sent.
                        if (qingqiu_ye == 1) {
                            data.clear();


                            for (int i = 0; i < result.getData().size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("youhuijuan_tu", result.getData().get(i).getLogo());
                                map.put("youhuijuan_ming", result.getData().get(i).getName());
                                map.put("youhuijuan_shijian", result.getData().get(i).getExpireTime());
                                map.put("youhuijua_edu", result.getData().get(i).getMoney());
                                map.put("youhuijuan_jian", result.getData().get(i).getDiscountTxt());
                                map.put("baifenbi", result.getData().get(i).getPercent());
                                map.put("youhuijuan_shifoulingqu", result.getData().get(i).getIsHav());
                                map.put("youhuijua_qubie",result.getData().get(i).getLinkType());
                                map.put("youhuijuan_dianpuID", result.getData().get(i).getShopId());
                                map.put("youhuijuan_shangpinID", result.getData().get(i).getGoodsId());
                                map.put("youhuijuan_ID", result.getData().get(i).getId());
                                data.add(map);
                            }
                            adapter = new MesAdapter();
                            initListeners();
                            list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                }
                            });
                        } else {
                            for (int i = 0; i < result.getData().size(); i++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("youhuijuan_tu", result.getData().get(i).getLogo());
                                map.put("youhuijuan_ming", result.getData().get(i).getName());
                                map.put("youhuijuan_shijian", result.getData().get(i).getExpireTime());
                                map.put("youhuijua_edu", result.getData().get(i).getMoney());
                                map.put("youhuijuan_jian", result.getData().get(i).getDiscountTxt());
                                map.put("baifenbi", result.getData().get(i).getPercent());
                                map.put("youhuijuan_shifoulingqu", result.getData().get(i).getIsHav());
                                map.put("youhuijua_qubie",result.getData().get(i).getLinkType());
                                map.put("youhuijuan_dianpuID", result.getData().get(i).getShopId());
                                map.put("youhuijuan_shangpinID", result.getData().get(i).getGoodsId());
                                map.put("youhuijuan_ID", result.getData().get(i).getId());

                                data.add(map);
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }
                });

            } else {
                ToastUtil.show(getApplicationContext(), "无网络");
            }
        }
    }
    /**
     * Sends a claim for the coupon id taken from the row. It calls getUserMessage().getSession()
     * without a null check, so callers must confirm a user is stored first, as both click handlers
     * in getView do.
     */
    public  void  huoqu_lingqu(String id){
        String a = new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        if (a != null) {
            Log.e("lhw", "huoqu_lingqu: 領取ID"+id );
            Map<String, String> params = new HashMap<>();
            // The claim request carries only the method name, the session and the coupon id.
            params.put("method", "User.receiveCoupon");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("couponId",id);
            OkHttp okHttp = new OkHttp<String>();
            okHttp.okgohttpObject(this,params,KeyConstants.str_common_url,"领劵中心");
            okHttp.callBackObject(new CcObject<String>() {

                @Override
                public String CallBackObject(String result) {

                        Log.e("lhw", "CallBackObject: re=="+result);
                        try {
                            Log.e("lhw", "CallBackObject: re=="+result);
                            // The reply is parsed as a JSON object. A body that is not JSON, or
                            // that lacks a "code" key, throws JSONException and shows the failure
                            // toast.
                            JSONObject jsonObject=new JSONObject(result);
                            String code=jsonObject.getString("code");
                            Log.e("lhw", "run: code="+code);
                            // Only code "0" counts as success. The list is then reloaded from page
                            // 1 so the row's flag and label come back as claimed. Other codes
                            // leave the list as it is.
                            if("0".equals(code)){
                                Log.e("lhw", "run: 领取成功");
                                ToastUtil.show(getApplicationContext(),"领取成功");
                                ye=1;
                                huoqu_guanzhu();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(getApplicationContext(),"领取失败");
                        }
                    // The raw reply is returned unchanged whether or not the claim succeeded.
                    return result;
                }
            });
        } else {
            ToastUtil.show(getApplicationContext(), "无网络");
        }
    }

    /**
     * Both gestures go through loadData: 0 for pull-to-refresh and 1 for load-more. No request is
     * sent until myHandler handles the message that loadData posts.
     */
    private void initListeners() {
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
    // type 0: refresh, type 1: load more
    public void loadData(final int type){
        // Each call starts its own thread and nothing cancels it. Two quick gestures therefore
        // post two messages, and each message triggers its own request.
        new Thread() {

            @Override
            public void run() {
                try {
                    // Waits two seconds before posting. An interruption is only logged, and the
                    // message is still sent.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A type other than 0 or 1 posts nothing, so neither indicator is ended.
                if (type==0) {
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                } else if(type == 1) {
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }
            }
        }.start();
    }
}
