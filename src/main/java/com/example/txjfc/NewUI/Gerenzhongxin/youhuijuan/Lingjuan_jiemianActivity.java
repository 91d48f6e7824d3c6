/*
 * Shows a paged list of shop coupons and lets the user claim them. lingjuan_zhongxin asks the
 * server for page ye of "ShopCoupon.getList" and turns each coupon into a HashMap row in data,
 * which MesAdapter draws. Page 1 replaces the list and later pages are appended. A pull-down or
 * load-more starts loadData, which waits on a worker thread and then posts to myHandler. The
 * handler resets or advances ye on the main thread and requests again. A successful claim in
 * lingqu_youhuijuan reloads page 1.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.youhuijuan;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Lingjuan_jiemianActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Message codes posted by loadData and handled by myHandler: 10 ends a load-more and 11 ends a
     * refresh.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    private RelativeLayout txjf_fanhui;
    private CustomListView list;
    /**
     * Rows that MesAdapter reads by position. Each map holds the zhongxin_* keys plus
     * distributorId and ID, filled in lingjuan_zhongxin.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Scratch list for one appended page. It is cleared before each fill so that only that page's
     * rows are added to data.
     */
    private ArrayList<HashMap<String, Object>> data2;
    /**
     * Page number sent to the server, where 1 is the first page. The handler sets it back to 1 on
     * refresh and adds one on load-more.
     */
    private int ye=0;
    private MesAdapter adapter;
    private ACache aCache;
    /**
     * Row mode for MesAdapter: "1" when page 1 returned coupons and "2" when it returned none. It
     * stays "0" until the first page-1 response arrives.
     */
    private String panduan_keyong_shixiao="0";
    private TextView wo_juan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lingjuan_jiemian);
        MyApplication.addActivity(this);
        init();
    }


    private void init() {
        aCache = ACache.get(getApplicationContext());
        TextView txjf_caozuo_neirong=(TextView)findViewById(R.id.txjf_titile_content);
        txjf_caozuo_neirong.setText("领劵中心");

        list = (CustomListView) findViewById(R.id.list_zhongxin_view);

        data = new ArrayList<HashMap<String, Object>>();
        data2= new ArrayList<HashMap<String, Object>>();

        txjf_fanhui=(RelativeLayout)findViewById(R.id.txjf_fanhui_xiugai);
        txjf_fanhui.setVisibility(View.VISIBLE);
        wo_juan=(TextView)findViewById(R.id.txjf_youshangjiao);
        wo_juan.setText("我的劵");
        wo_juan.setVisibility(View.VISIBLE);
        wo_juan.setTextColor(Color.parseColor("#e93922"));

        txjf_fanhui.setOnClickListener(this);
        wo_juan.setOnClickListener(this);

        // ye must be 1 before the first request so that its response takes the branch that fills
        // data and attaches the adapter.
        ye=1;
        lingjuan_zhongxin();
    }


    @Override
    public void onClick(View v) {
        // The back area and the "我的劵" label both just close this screen.
        if (v==txjf_fanhui){
            finish();
        }
        else if (v==wo_juan){
            finish();
        }
    }



    /**
     * Sends the current ye as "page". The callback checks the page that was sent. If it is 1, data
     * is replaced and a new adapter is attached; otherwise the rows are appended to the existing
     * adapter.
     */
    public void lingjuan_zhongxin(){
        Map<String,String> map=new HashMap<>();
        map.put("method","ShopCoupon.getList");
        map.put("session",HawkUtil.getInstance().getUserMessage().getSession());
        // Copies ye into a final local so the callback checks the page this request asked for,
        // even if ye changes before the reply arrives. For example, a refresh may set ye back to 1
        // while a page-3 load is still running.
        final int page=ye;
        map.put("page",page+"");
        OkHttp okgo = new OkHttp<youhuij_zhongxin_vo>();
        okgo.okgohttp(this,map,KeyConstants.str_common_url,youhuij_zhongxin_vo.class,"领劵中心-List优惠劵");
        okgo.callBack(new Cc<youhuij_zhongxin_vo>() {
            @Override
            public void CallBack(youhuij_zhongxin_vo tClass) {
                Log.e("lhw", "领劵中心: "+tClass);
                if (page==1){
                    // An empty first page switches to mode "2" and puts exactly one placeholder
                    // row in data. getCount is then 1 and getView draws the single empty-state
                    // layout. The empty strings are never read in that mode.
                    if (tClass.getData().size()==0){
                        panduan_keyong_shixiao="2";
                        data.clear();
                        for (int i=0;i<1;i++){
                            HashMap<String,Object> itemdata = new HashMap<String, Object>();
                            itemdata.put("zhongxin_jiage_yi","");
                            itemdata.put("zhongxin_jiage_er","");
                            itemdata.put("zhongxin_shijian_yi","");
                            itemdata.put("zhongxin_shijian_er","");
                            itemdata.put("zhongxin_zhiding","");
                            itemdata.put("zhongxin_gongsi","");
                            itemdata.put("zhongxin_linqu","");
                            itemdata.put("distributorId","");
                            itemdata.put("ID","");
                            data.add(itemdata);
                        }
                        // A new adapter and the refresh and load-more listeners are attached on
                        // every page-1 response, including each pull-down refresh and each reload
                        // after a claim.
                        adapter = new MesAdapter();
                        setListeners();
                        list.setVisibility(View.VISIBLE);
                        list.setAdapter(adapter);
                    }
                    else {
                        // In mode "1" each coupon becomes one row, so a page of 10 coupons gives
                        // getCount 10.
                        panduan_keyong_shixiao="1";
                        data.clear();
                        for (int i=0;i<tClass.getData().size();i++){
                            HashMap<String,Object> itemdata = new HashMap<String, Object>();
                            itemdata.put("zhongxin_jiage_yi",tClass.getData().get(i).getMoney());
                            itemdata.put("zhongxin_jiage_er",tClass.getData().get(i).getUseMinMoney());
                            itemdata.put("zhongxin_shijian_yi",tClass.getData().get(i).getStartTimeText());
                            itemdata.put("zhongxin_shijian_er",tClass.getData().get(i).getEndTimeText());
                            itemdata.put("zhongxin_zhiding",tClass.getData().get(i).getUseGoodsIds());
                            itemdata.put("zhongxin_gongsi",tClass.getData().get(i).getDistributorName());
                            itemdata.put("zhongxin_linqu",tClass.getData().get(i).getHavCoupon());
                            itemdata.put("distributorId",tClass.getData().get(i).getDistributorId());
                            itemdata.put("ID",tClass.getData().get(i).getId());
                            data.add(itemdata);
                        }
                        adapter = new MesAdapter();
                        setListeners();
                        list.setVisibility(View.VISIBLE);
                        list.setAdapter(adapter);
                        // Row taps do nothing; claiming goes through the lingqu_lingqu button
                        // wired in getView.
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            }
                        });
                    }
                }
                else {
                    // Later pages are built in data2 and appended, so earlier rows stay. Page 2
                    // with 10 coupons after a 10-row page 1 leaves 20 rows. Only the existing
                    // adapter is notified, so this branch relies on a page-1 response having
                    // created it. An empty later page appends nothing and leaves the mode
                    // unchanged.
                    data2.clear();
                    for (int i=0;i<tClass.getData().size();i++){
                        HashMap<String,Object> itemdata = new HashMap<String, Object>();
                        itemdata.put("zhongxin_jiage_yi",tClass.getData().get(i).getMoney());
                        itemdata.put("zhongxin_jiage_er",tClass.getData().get(i).getUseMinMoney());
                        itemdata.put("zhongxin_shijian_yi",tClass.getData().get(i).getStartTimeText());
                        itemdata.put("zhongxin_shijian_er",tClass.getData().get(i).getEndTimeText());
                        itemdata.put("zhongxin_zhiding",tClass.getData().get(i).getUseGoodsIds());
                        itemdata.put("zhongxin_gongsi",tClass.getData().get(i).getDistributorName());
                        itemdata.put("zhongxin_linqu",tClass.getData().get(i).getHavCoupon());
                        itemdata.put("distributorId",tClass.getData().get(i).getDistributorId());
                        itemdata.put("ID",tClass.getData().get(i).getId());
                        data2.add(itemdata);
                    }
                    data.addAll(data2);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Claims coupon ID for the session's user via "ShopCoupon.receiveCoupon". The reply is parsed
     * as JSON, and only a trimmed "code" of "0" counts as success. Any other code, or a reply
     * without a "code" string, is only logged and leaves the list as it was.
     */
    public void lingqu_youhuijuan(final String ID){
        Map<String,String> map=new HashMap<>();
        map.put("method","ShopCoupon.receiveCoupon");
        map.put("session",HawkUtil.getInstance().getUserMessage().getSession());
        map.put("couponId",ID);
        Log.e("lhw", "lingqu_youhuijuan: "+aCache.getAsString("login")+"=="+ID);
        OkHttp okgo = new OkHttp<String>();
        okgo.okgohttpObject(getApplicationContext(),map,KeyConstants.str_common_url,"领取优惠劵失败");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                Log.e("lhw", "通过session领取优惠劵"+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String state=jsonObject.getString("code");
                    Log.w("State",state+"/");
                    Log.e("lhw", "CallBackObject: "+state.trim());
                    if ("0".equals(state.trim())){
                        adapter.notifyDataSetChanged();
                        // Reloads from page 1, so the list is replaced.
                        ye=1;
                        lingjuan_zhongxin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The raw reply is returned unchanged, whatever its code was.
                return result;
            }
        });

    }


    /**
     * 设置监听
     */
    private void setListeners() {
        // Pull-down maps to type 0 and load-more to type 1. These listeners only start loadData;
        // the real request runs once myHandler receives the matching message.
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
     * Type 0 ends a refresh and type 1 ends a load-more; any other value sleeps and posts nothing.
     * The two-second wait runs on a new thread so it does not block the UI. An interrupted sleep
     * is printed, and the message is still posted.
     */
    public void loadData(final int type) {
        new Thread() {
            @Override
            public void run() {
                switch (type) {
                    case 0:
                    case 1:
                        break;
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (type == 0) {
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                } else if (type == 1) {
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }
            }
        }.start();
    }

    /**
     * 接收子线程发送过来的消息
     */
    private Handler myHandler = new Handler() {

        // The Handler is built with the no-argument constructor while the activity is created, so
        // these messages are handled on the main thread. That is where touching list and starting
        // requests happens.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        MesAdapter adapter = new MesAdapter();
                        adapter.notifyDataSetChanged();
                    }
                    // Ends the pull-down state, then reloads from page 1, which replaces data and
                    // the adapter.
                    list.onRefreshComplete();
                    ye=1;
                    lingjuan_zhongxin();
                    break;
                case LOAD_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        MesAdapter adapter = new MesAdapter();
                        adapter.notifyDataSetChanged();
                    }
                    // Ends the footer loading state and asks for the next page. After page 1, the
                    // first load-more requests page 2 and the next one page 3.
                    list.onLoadMoreComplete();
                    ye++;
                    lingjuan_zhongxin();
                    break;

            }
        }
    };


    /**
     * Draws data by position. getItemId returns the position itself, so ids change whenever rows
     * are replaced.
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
            // The row map is captured as final so the click listener below claims this row's ID,
            // not the ID of whatever the recycled view shows later.
            final HashMap<String, Object> map = data.get(position);

            // In mode "1" a recycled view is reused; otherwise the coupon layout is inflated.
            if ("1".equals(panduan_keyong_shixiao)) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.list_youhui_keyong_list, null);
                }
                RelativeLayout beijing=(RelativeLayout)convertView.findViewById(R.id.keyong_beijing);
                RelativeLayout lingqu_lingqu=(RelativeLayout)convertView.findViewById(R.id.lingqu_lingqu);
                TextView jiage_yi=(TextView)convertView.findViewById(R.id.youhui_yi);
                TextView jiage_er=(TextView)convertView.findViewById(R.id.jiage_er);
                TextView shijian=(TextView)convertView.findViewById(R.id.youhuijuan_shijian);
                TextView chanpin=(TextView)convertView.findViewById(R.id.youhui_dianpu);
                final TextView biaoqian=(TextView)convertView.findViewById(R.id.youhui_shiyong_zi);
                TextView gongsi=(TextView)convertView.findViewById(R.id.youhui_gongsi);

                // Amounts of one or two characters get one leading space, so "5" becomes " 5" and
                // "20" becomes " 20", while "100" is shown as is.
                String jiage= (String) map.get("zhongxin_jiage_yi").toString();
                if (2==jiage.length()||1==jiage.length()){
                    jiage_yi.setText(" "+(String) map.get("zhongxin_jiage_yi").toString());
                }
                else if (1==jiage.length()){
                    jiage_yi.setText("  "+(String) map.get("zhongxin_jiage_yi").toString());
                }
                else {
                    jiage_yi.setText(map.get("zhongxin_jiage_yi").toString());
                }
                // The minimum-spend line reads like "满100元使用". The validity line joins the start
                // and end text with "-".
                jiage_er.setText("满"+ map.get("zhongxin_jiage_er").toString()+"元使用");
                shijian.setText(map.get("zhongxin_shijian_yi").toString()+"-"+map.get("zhongxin_shijian_er").toString());
                String useGoodsId=map.get("zhongxin_zhiding").toString();
                // A useGoodsId of "0" or empty means the coupon covers the whole shop and gets the
                // tickety_lhl_my background. Any other value means listed goods only and gets
                // ticket_lhl_my.
                if ("0".equals(useGoodsId)||"".equals(useGoodsId)){
                    chanpin.setText("店铺全部商品使用");
                    beijing.setBackgroundResource(R.drawable.tickety_lhl_my);
                    // A havCoupon of "0" labels the button "立即领取" and "1" labels it "去使用". Any
                    // other value leaves the label from the recycled view or the layout.
                    if ("0".equals(map.get("zhongxin_linqu").toString())){
                        biaoqian.setText("立即领取");
                    }
                    else if ("1".equals(map.get("zhongxin_linqu").toString()))
                    {
                        biaoqian.setText("去使用");
                    }
                    // The click reads the label at tap time. "立即领取" claims this row's coupon, and
                    // "去使用" only shows a toast.
                    lingqu_lingqu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("lhw", "onClick:供应商 "+biaoqian.getText().toString());
                            if ("立即领取".equals(biaoqian.getText() . toString())){
                                lingqu_youhuijuan(map.get("ID").toString());
                            }
                            else if ("去使用".equals(biaoqian.getText(). toString())){
                                ToastUtil.show(getApplication(),"去使用");
                            }
                        }
                    });
                }
                else {
                    // Same label and click rules as the whole-shop branch, for coupons limited to
                    // listed goods.
                    chanpin.setText("限指定产品使用");
                    beijing.setBackgroundResource(R.drawable.ticket_lhl_my);
                    if ("0".equals(map.get("zhongxin_linqu").toString())){
                        biaoqian.setText("立即领取");
                    }
                    else if ("1".equals(map.get("zhongxin_linqu").toString()))
                    {
                        biaoqian.setText("去使用");
                    }
                    lingqu_lingqu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("lhw", "onClick:指定产品 "+biaoqian.getText().toString());
                            if ("立即领取".equals(biaoqian.getText() . toString())){
                                lingqu_youhuijuan(map.get("ID").toString());
                            }
                            else if ("去使用".equals(biaoqian.getText() . toString())){
                                ToastUtil.show(getApplication(),"去使用");
                            }
                        }
                    });
                }
                gongsi.setText(map.get("zhongxin_gongsi").toString());

            }
            else if ("2".equals(panduan_keyong_shixiao)) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.list_youhui_wushuju_list, null);
                }
            }
            return convertView;
        }
    }

}
