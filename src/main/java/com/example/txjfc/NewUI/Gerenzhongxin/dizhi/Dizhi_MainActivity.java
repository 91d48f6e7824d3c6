/*
 * Shows the signed-in user's shipping addresses and lets them add, edit or delete one. Each
 * onStart calls dizhi_shuju, which sends "User.getAddress" with the session from HawkUtil. Its
 * callback either shows the empty-state view or refills data and attaches a new MesAdapter. Each
 * row's delete controls confirm, then call shezhi_shanchu, which reloads the list once the server
 * answers code "0". The add button and the row edit controls both open Dizhi_xiangqingActivity,
 * telling it which case applies through ACache key "dizhi_qubie" ("1" add, "2" edit); edit also
 * copies the row into ACache. Pull-to-refresh goes through loadData on a worker thread and
 * myHandler back to the main thread, where the list is fetched again.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.dizhi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.CustomListView;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Dizhi_MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Pull-to-refresh list view whose onRefreshComplete and onLoadMoreComplete end the spinners it
     * starts.
     */
    private CustomListView list;
    /**
     * One map per address, built by dizhi_shuju and read by MesAdapter by position; "addr" is the
     * display text, the other keys feed the edit screen and delete.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Carries values to Dizhi_xiangqingActivity, which is started without intent extras.
     */
    private ACache aCache;
    private MesAdapter adapter;
    private RelativeLayout txjf_fanhui, wushuju, xinceng;
    private TextView wushuju_zi;
    private ArrayList<HashMap<String, Object>> data2;
    private int ye=0;
    /**
     * Message codes posted by loadData: type 1 sends LOAD_DATA_FINISH, type 0 sends
     * REFRESH_DATA_FINISH.
     */
    private static final int LOAD_DATA_FINISH=10;
    private static final int REFRESH_DATA_FINISH=11;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage can touch views for the worker thread in loadData.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case LOAD_DATA_FINISH:
                    MesAdapter adapter = new MesAdapter();
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                    // Ends the list's load-more indicator.
                    list.onLoadMoreComplete();
                    break;
                case REFRESH_DATA_FINISH:
                    MesAdapter adapter2 = new MesAdapter();
                    if(adapter2!=null){
                        adapter2.notifyDataSetChanged();
                    }
                    // Stops the refresh spinner, then the call below reloads from the server, so
                    // the refreshed rows arrive later in dizhi_shuju's callback.
                    list.onRefreshComplete();
                    dizhi_shuju();
                    break;
            }
        }
    };


    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init and init_wushuju look up their views.
        setContentView(R.layout.activity_dizhi__main);
        MyApplication.addActivity(this);
        // aCache is set here, before any click handler can write to it.
        aCache=ACache.get(this);
        init();
        init_wushuju();
    }
    private void init_wushuju(){
        wushuju=(RelativeLayout)findViewById(R.id.txjf_yincang_shuju);
        // Stays hidden until dizhi_shuju gets an empty address list.
        wushuju.setVisibility(View.INVISIBLE);
        wushuju_zi=(TextView)findViewById(R.id.txjf_yin_dizhji_zi);
    }





            private void init() {
        TextView textView = (TextView) findViewById(R.id.txjf_titile_content);
        textView.setText("地址管理");
        txjf_fanhui = (RelativeLayout) findViewById(R.id.txjf_fanhui_xiugai);
        txjf_fanhui.setVisibility(View.VISIBLE);
        list = (CustomListView) findViewById(R.id.list_dizhi_view);
        // Both lists start empty; dizhi_shuju clears and refills data on each successful load.
        data = new ArrayList();
        data2 = new ArrayList();
        xinceng = (RelativeLayout) findViewById(R.id.dizhi_tijiao);
        txjf_fanhui.setOnClickListener(this);
        xinceng.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields set in init.
        if (view == txjf_fanhui) {
            finish();
        } else if (view == xinceng) {
            // "1" marks the detail screen as opened from the add button; the row edit controls
            // write "2" instead.
            aCache.put("dizhi_qubie", "1");
            Intent intent=new Intent();
            intent.setClass(getApplicationContext(),Dizhi_xiangqingActivity.class);
            startActivity(intent);

        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onStart() {
        // onStart runs on first show and again on return from the detail screen, so the list picks
        // up added or edited addresses.
        ye=1;
        dizhi_shuju();
        super.onStart();
    }

    /**
     * Fetches the address list; OkHttp parses the reply into dizhi_vo and passes it to the
     * callback, and the last argument is a label string for that request.
     */
    public void dizhi_shuju(){
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.getAddress");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        OkHttp okgo=new OkHttp<dizhi_vo>();
        okgo.okgohttp(this,params,KeyConstants.str_common_url,dizhi_vo.class,"用户地址list");
        okgo.callBack(new Cc<dizhi_vo>() {
            @Override
            public void CallBack(dizhi_vo tClass) {
                // Empty result: shows the empty text and hides the list; data is not cleared here,
                // so it keeps any rows from an earlier load.
                if(tClass.getData().size()==0){
                    wushuju_zi.setText("暂时没有收货地址");
                    wushuju.setVisibility(View.VISIBLE);
                    list.setVisibility(View.INVISIBLE);
                }else{
                    list.setVisibility(View.VISIBLE);
                    wushuju.setVisibility(View.INVISIBLE);
                    // Clearing first makes a reload replace the rows instead of appending
                    // duplicates.
                    data.clear();
                    for (int i=0;i<tClass.getData().size();i++){
                        HashMap<String,Object> hashMap=new HashMap<>();
                        hashMap.put("dizhi_ID_222",tClass.getData().get(i).getId());
                        hashMap.put("dizhi_mingzi",tClass.getData().get(i).getName());
                        hashMap.put("dizhi_shoujihao",tClass.getData().get(i).getMobile());
                        // Province, city and area names are joined with no separator; this value
                        // goes to ACache only on edit.
                        hashMap.put("dizhi_dizhi",tClass.getData().get(i).getProvinceName()+tClass.getData().get(i).getCityName()+tClass.getData().get(i).getAreaName());
                        hashMap.put("dizhi_dizhi_er",tClass.getData().get(i).getAddress());
                        hashMap.put("QU_ID",tClass.getData().get(i).getAreaId());
                        hashMap.put("lng",tClass.getData().get(i).getLng());
                        hashMap.put("lat",tClass.getData().get(i).getLat());
                        hashMap.put("dizhi_ID_222",tClass.getData().get(i).getId());
                        hashMap.put("addr",tClass.getData().get(i).getAddr());

                        data.add(hashMap);
                    }
                    // A new adapter is built per load; WZjianT registers the refresh listener
                    // again each time.
                    adapter = new MesAdapter();
                    WZjianT();
                    list.setVisibility(View.VISIBLE);
                    list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                        }


                    });
                }

            }
        });
    }
    /**
     * Deletes one address by its id; the reply is handled as raw JSON text.
     */
    public void shezhi_shanchu(String ID){
        Map<String,String> map=new HashMap<>();
        map.put("method","User.addressDel");
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        map.put("addressId",ID);
        OkHttp okgo=new OkHttp<String>();
        okgo.okgohttpObject(this,map, KeyConstants.str_common_url,"删除地址失败");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String como) {
                Log.e("zxf","删除地址"+como);
                try {
                    JSONObject jsonObject=new JSONObject(como);
                    // Only code "0" (after trimming) reloads the list; any other code leaves it
                    // unchanged, and a missing "code" key throws JSONException, which is caught
                    // below.
                    if("0".equals(jsonObject.getString("code").trim())){
                        Log.e("zxf", "CallBackObject: 地址修改默认成功");
                        dizhi_shuju();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return "";
            }
        });
    }


    /**
     * Wires pull-to-refresh to loadData(0), which ends in REFRESH_DATA_FINISH.
     */
    private void WZjianT() {



//加载刷新监听

        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            public void onRefresh() {

                loadData(0);

            }

        });

    }
    /**
     * Runs a worker thread that does no fetching itself: the switch is empty, it waits 2000 ms,
     * then posts one message to myHandler. Type 0 posts the refresh code, type 1 the load-more
     * code, and other values post nothing.
     */
    public void loadData(final int type){

        new Thread(){

            public void run(){

                switch (type) {

                    case 0:

                        break;

                    default:

                        break;

                }

                try {

                    Thread.sleep(2000);

                } catch (InterruptedException e) {

                    // An interrupt only prints the trace; the message below is still sent.
                    e.printStackTrace();

                }

                if(type == 0){

                    // Views may not be touched from this thread, so completion goes through
                    // myHandler.
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);

                }else if(type == 1){

                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);

                }

            }

        }.start();

    }


    /**
     * Reads data directly, so it reflects whatever dizhi_shuju last stored.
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
            // The id is just the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // post and map are captured when the row is bound; the delete listeners read
            // data.get(post) at click time, while the edit listeners use the captured map.
            final int post=position;
            final HashMap<String, Object> map = data.get(position);
            // A recycled row view is reused; otherwise the row layout is inflated with no parent.
            if (convertView == null)
                convertView = getLayoutInflater().inflate(
                        R.layout.list_dizhi_list, null);
            final TextView mingzi = (TextView) convertView
                    .findViewById(R.id.dizhi_mingzi);
            final TextView shoujihao = (TextView) convertView
                    .findViewById(R.id.dizhi_shoujihao);
            final TextView dizhi = (TextView) convertView
                    .findViewById(R.id.dizhi_dizhi);
            final ImageView view=(ImageView)convertView.findViewById(R.id.dizhi_weiyi_tu);
            final ImageView shanchutu=convertView.findViewById(R.id.dizhi_shanchu_tu);
            final TextView shanchu=convertView.findViewById(R.id.dizhi_shanchu);
            final ImageView bianjitu=convertView.findViewById(R.id.dizhi_bianji_tu);
            final TextView bianji=convertView.findViewById(R.id.dizhi_bianji);
        // Each row needs non-null name, mobile and "addr" values, since toString is called on
        // them.
        mingzi.setText(map.get("dizhi_mingzi").toString());
        shoujihao.setText(map.get("dizhi_shoujihao").toString());
        dizhi.setText(map.get("addr").toString());
            // Listeners are set again on every bind, replacing those from the row's previous
            // position, so a recycled view acts on its current address.
            shanchutu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String dizhi_id=data.get(post).get("dizhi_ID_222").toString();

                    AlertDialog.Builder builder=new AlertDialog.Builder(Dizhi_MainActivity.this);
                    builder.setMessage("确定要删除该地址吗？");
                    builder.setTitle("提示");
                    //    设置一个PositiveButton
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // After confirmation the delete request is sent; the list reloads only
                            // after a successful reply.
                            shezhi_shanchu(dizhi_id);

                        }
                    });
                    //    设置一个NegativeButton
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    //    显示出该对话框

                    builder.create().show();
                }
            });
            // The text label repeats the delete icon's behavior.
            shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String dizhi_id=data.get(post).get("dizhi_ID_222").toString();

                    AlertDialog.Builder builder=new AlertDialog.Builder(Dizhi_MainActivity.this);
                    builder.setMessage("确定要删除该地址吗？");
                    builder.setTitle("提示");
                    //    设置一个PositiveButton
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            shezhi_shanchu(dizhi_id);

                        }
                    });
                    //    设置一个NegativeButton
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    //    显示出该对话框

                    builder.create().show();
                }
            });
            bianjitu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the row into ACache for the edit screen, under the keys it reads
                    // ("dizhi_ID", the "_22233" keys), and "dizhi_qubie" is set to "2".
                    aCache.put("dizhi_ID",map.get("dizhi_ID_222").toString());
                    aCache.put("dizhi_mingzi_22233",map.get("dizhi_mingzi").toString());
                    aCache.put("dizhi_shoujihao_22233",map.get("dizhi_shoujihao").toString());
                    aCache.put("dizhi_dizhi_1_22233",map.get("dizhi_dizhi").toString());
                    aCache.put("dizhi_dizhier_22233",map.get("dizhi_dizhi_er").toString());
                    Log.e("详情地址",map.get("dizhi_dizhi_er").toString());
                    aCache.put("dizhi_qubie", "2");
                    aCache.put("dizhi_jingwei_22233",map.get("lng")+","+map.get("lat"));
                    // Same key as the line above, so this value is the one kept: "lng,lat", e.g.
                    // 120.1 and 30.2 give "120.1,30.2"; both coordinates must be non-null.
                    aCache.put("dizhi_jingwei_22233",map.get("lng").toString()+","+map.get("lat").toString());
                    Intent intent=new Intent();
                    intent.setClass(getApplicationContext(),Dizhi_xiangqingActivity.class);
                    startActivity(intent);
                }
            });
            // The text label repeats the edit icon's behavior, copying the same keys to ACache.
            bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aCache.put("dizhi_ID",map.get("dizhi_ID_222").toString());
                    aCache.put("dizhi_mingzi_22233",map.get("dizhi_mingzi").toString());
                    aCache.put("dizhi_shoujihao_22233",map.get("dizhi_shoujihao").toString());
                    aCache.put("dizhi_dizhi_1_22233",map.get("dizhi_dizhi").toString());
                    aCache.put("dizhi_dizhier_22233",map.get("dizhi_dizhi_er").toString());
                    Log.e("详情地址",map.get("dizhi_dizhi_er").toString());

                    aCache.put("dizhi_qubie", "2");
                    aCache.put("dizhi_jingwei_22233",map.get("lng")+","+map.get("lat"));
                    aCache.put("dizhi_jingwei_22233",map.get("lng").toString()+","+map.get("lat").toString());
                    Intent intent=new Intent();
                    intent.setClass(getApplicationContext(),Dizhi_xiangqingActivity.class);
                    startActivity(intent);
                }
            });



        // Returns the view now bound to this position.
        return convertView;
    }

    }

}
