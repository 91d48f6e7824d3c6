/*
 * Shows a paged list of goods returned by the Group.getGroupGoodsList request, either as a keyword
 * search or filtered by a category id. A mode value read from ACache picks the path at start-up:
 * in mode "1" the input row is shown and each search tap fetches page 1, while in mode "2" the
 * stored category id and title are read and page 1 is fetched at once. Each response is flattened
 * into maps in data, which MesAdapter renders. Pull-to-refresh and load-more go through loadData,
 * a two-second background wait, and then myHandler, which resets or advances ye on the UI thread
 * before fetching again. Tapping a row or its cart label stores the row's gp_id in ACache and
 * opens NewSpellGoodsDetialActivity.
 */
package com.example.txjfc.Spell_groupUI.LHW.lhw.geoup_sousuo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.LHW.lhw.VO.group_liebiao_vo;
import com.example.txjfc.Spell_groupUI.newSpellGroup.NewSpellGoodsDetialActivity;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Group_sousuoActivity extends AppCompatActivity implements View.OnClickListener{
    private RollPagerView mRollViewPager;
    private CustomListView list;
    /**
     * data holds one map per row, keyed gp_id, gp_biaoti, gp_tupian and so on, filled by the
     * request callback and read by MesAdapter.
     */
    private ArrayList<HashMap<String, Object>> data,data_lunbo;
    private MesAdapter adapter;
    private static final int LOAD_DATA_FINISH=10;
    private static final int REFRESH_DATA_FINISH=11;
    /**
     * Sent as the "page" parameter; starts at 1, is set back to 1 by a new search or a refresh,
     * and is raised by one on each load-more while the network is reported open.
     */
    private int ye=1;
    /**
     * Mode from the cache: "1" sends keywords and "2" sends cateId; any other value, null
     * included, shows neither view change and sends no request from init.
     */
    private String qb_zhi="";
    private String fl_id="";
    private String fl_bt="";
    private ACache aCache;
    private  RelativeLayout fanhui_anniu,sousuo_shuru_kecang;
    private TextView geoup_sousuo_biaoti,geoup_sousuo;
    private EditText geoup_sousuokuang;
    private String geoup_sousuo_String="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geoup_sousuo);
        init();

    }
    private void  init()
    {
        aCache = ACache.get(getApplicationContext());
        list=findViewById(R.id.pingtuan_sousuo_list);
        data=new ArrayList<>();
        data_lunbo=new ArrayList<>();
        fanhui_anniu=findViewById(R.id.pingtuansousuo_list_fanhui);
        geoup_sousuo_biaoti=findViewById(R.id.geoup_sousuo_biaoti);
        sousuo_shuru_kecang=findViewById(R.id.sousuo_shuru_kecang);
        geoup_sousuo=findViewById(R.id.geoup_sousuo_main_anniu);
        geoup_sousuokuang=findViewById(R.id.group_sousuo_shuru);
        fanhui_anniu.setOnClickListener(this);
        geoup_sousuo.setOnClickListener(this);
        geoup_sousuokuang.setOnClickListener(this);
        qb_zhi=aCache.getAsString("geoup_sousuo");
        // Comparing with "1".equals keeps a null cache value from throwing.
        if ("1".equals(qb_zhi))
        {
            list.setVisibility(View.GONE);
            sousuo_shuru_kecang.setVisibility(View.VISIBLE);
        }else if ("2".equals(qb_zhi))
        {
            fl_id=aCache.getAsString("geoup_sousuo_id");
            fl_bt=aCache.getAsString("geoup_sousuo_biaoti");
            geoup_sousuo_String=fl_bt+"测试标题标题标题标题标题标题标题";
            geoup_sousuo_biaoti.setText(fl_bt);
            sousuo_shuru_kecang.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            // Category mode has no input step, so the first page is requested straight away.
            huoqu_zz_shuju();
        }
    }

    @Override
    public void onClick(View v) {
        if (v==fanhui_anniu)
        {
            finish();
        }else if (v==geoup_sousuo)
        {
            // The page and the rows are reset before the request, so the page-1 callback rebuilds
            // the list instead of appending to the old search.
            ye=1;
            data.clear();
            if (adapter!=null)
            {
                adapter.notifyDataSetChanged();
            }
            // The text is read at tap time; empty input is still sent, as keywords "".
            geoup_sousuo_String=geoup_sousuokuang.getText().toString();
            huoqu_zz_shuju();
            list.setVisibility(View.VISIBLE);
        }
    }

    public void huoqu_zz_shuju()
    {
        String ff=new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork();
        // A null network result skips the whole request, so the list stays as it was.
        if (ff!=null)
        {
            Map<String,String> params=new HashMap<>();
            params.put("method","Group.getGroupGoodsList");
            params.put("number","10");
            params.put("page",""+ye);
            if ("1".equals(qb_zhi))
            {
                params.put("keywords",""+geoup_sousuo_String);
            }else if ("2".equals(qb_zhi))
            {
                params.put("cateId",""+fl_id);
            }
            // Holds the page this request was made for, so the callback's choice to clear or
            // append follows the request and not a later change to ye.
            final int qingqiu_ye = ye;
            OkHttp okHttp=new OkHttp();
            okHttp.okgohttp_(getApplicationContext(),params,KeyConstants.str_common_url,group_liebiao_vo.class,"拼团分类-搜索列表");
            okHttp.callBack(new Cc<group_liebiao_vo>() {
                @Override
                public void CallBack(group_liebiao_vo response)
                {
                    // A page-1 response replaces the rows; for example, a refresh after three
                    // pages of ten leaves only the ten new rows.
                    if (qingqiu_ye==1)
                    {
                        data.clear();
                    }
                    // Each item becomes one map; gp_fuwu keeps the service text list as is, and
                    // getView later reads it back as List<String>.
                    for (int i=0;i<response.getData().size();i++)
                    {
                        HashMap<String, Object> map=new HashMap<>();
                        map.put("qb","2");
                        map.put("gp_id",response.getData().get(i).getId());
                        map.put("gp_goodsid",response.getData().get(i).getGoods_id());
                        map.put("gp_biaoti",response.getData().get(i).getGoodsInfo().getTitle());
                        map.put("gp_tupian",response.getData().get(i).getGoodsInfo().getThumb());
                        map.put("gp_fuwu",response.getData().get(i).getGoodsInfo().getGoods_service_text());//列表
                        map.put("gp_jiage",response.getData().get(i).getGroup_price());//组团价格
                        map.put("gp_cantuan",response.getData().get(i).getLimitcount());//人可组团
                        map.put("gp_yipin",response.getData().get(i).getSale_number());//人拼过
                        data.add(map);
                    }
                    // Only the first page makes a new adapter and registers the refresh and
                    // load-more listeners; later pages append to data and just notify the adapter
                    // already set.
                    if (qingqiu_ye==1)
                    {
                        adapter=new MesAdapter();
                        WZjianT();
                        list.setAdapter(adapter);
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
    /**
     * Routes pull-to-refresh to loadData(0) and load-more to loadData(1).
     */
    private void WZjianT()
    {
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
     * Created as a field of the activity, so it is bound to the main looper and handleMessage can
     * touch list, data and ye safely from the UI thread.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter()!=null)
                    {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // The refresh indicator is closed before page 1 is requested again.
                    list.onRefreshComplete();
                    ye=1;
                    huoqu_zz_shuju();
                    break;
                case LOAD_DATA_FINISH:
                    if (new MesAdapter()!=null)
                    {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // The load-more indicator is closed before the next page is requested.
                    list.onLoadMoreComplete();
                    // ye is only advanced when the network is reported open; offline,
                    // huoqu_zz_shuju sends nothing, so the next try asks for the same page.
                    if (new NetWorkAndGpsUtil(getApplicationContext()).isOpenNetWork() != null) {
                        ye=ye+1;
                    }
                    huoqu_zz_shuju();
                    break;
            }
            super.handleMessage(msg);
        }

    };
    /**
     * Waits about two seconds on a new thread, then posts REFRESH_DATA_FINISH for type 0 or
     * LOAD_DATA_FINISH for type 1; any other type posts nothing.
     */
    public void loadData(final int type) {
        new Thread() {
            public void run() {
                switch(type)
                {
                    case 0:
                        break;
                    case 1:
                        break;
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (type==0){
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                }else if (type==1){
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }
            }
        }.start();
    }
    /**
     * Reads the activity's data list directly, so the row count always follows its current size.
     */
    class  MesAdapter extends BaseAdapter {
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Held as final so both click listeners below read this row's gp_id.
            final HashMap<String, Object> map=data.get(position);
            // A new row view is inflated on every call.
            View view= getLayoutInflater().inflate(R.layout.lhw_group_zhu_list,null);
            RelativeLayout group_shouye_shangpin_xinxi=view.findViewById(R.id.group_shouye_shangpin_xinxi);
            group_shouye_shangpin_xinxi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The goods id travels through ACache, not as an Intent extra, so it must be
                    // stored before the activity starts.
                    aCache.put("gp_id",map.get("gp_id").toString());
                    Intent intent=new Intent(Group_sousuoActivity.this, NewSpellGoodsDetialActivity.class);
                    startActivity(intent);
                }
            });
            ImageView group_shangpin_touxiang=view.findViewById(R.id.group_shangpin_touxiang);
            // The thumbnail URL is loaded with all four corners rounded, radius 10 and margin 0.
            Glide.with(getApplicationContext()).load(map.get("gp_tupian").toString()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(group_shangpin_touxiang);
            TextView group_shangpin_biaoti_yi=view.findViewById(R.id.group_shangpin_biaoti_yi);
            group_shangpin_biaoti_yi.setText(map.get("gp_biaoti").toString());
            TextView group_shangpin_leibie_yi=view.findViewById(R.id.group_shangpin_leibie_yi);
            TextView group_shangpin_leibie_er=view.findViewById(R.id.group_shangpin_leibie_er);
            List<String> urls_fuwu=new ArrayList<>();
            urls_fuwu= (List<String>) map.get("gp_fuwu");
            // Zero service texts hide both labels, one fills the first, two or more fill both;
            // with three texts the third is not shown.
            if (urls_fuwu.size()==0)
            {
                group_shangpin_leibie_yi.setVisibility(View.GONE);
                group_shangpin_leibie_er.setVisibility(View.GONE);
            }else if (urls_fuwu.size()==1){
                group_shangpin_leibie_yi.setVisibility(View.VISIBLE);
                group_shangpin_leibie_er.setVisibility(View.GONE);
                group_shangpin_leibie_yi.setText(urls_fuwu.get(0));
            }
            else if (urls_fuwu.size()>=2)
            {
                group_shangpin_leibie_yi.setVisibility(View.VISIBLE);
                group_shangpin_leibie_er.setVisibility(View.VISIBLE);
                group_shangpin_leibie_yi.setText(urls_fuwu.get(0));
                group_shangpin_leibie_er.setText(urls_fuwu.get(1));
            }
            TextView group_shangpin_jiage_yi=view.findViewById(R.id.group_shangpin_jiage_yi);
            // The group price is shown after a yuan sign.
            group_shangpin_jiage_yi.setText("¥"+map.get("gp_jiage").toString());
            TextView yipinrenshu_geoup=view.findViewById(R.id.yipinrenshu_geoup);
            // Shows the sale count as the number of items already sold in groups.
            yipinrenshu_geoup.setText("已拼"+map.get("gp_yipin").toString()+"件");
            TextView group_shangpin_jiage_er=view.findViewById(R.id.group_shangpin_jiage_er);
            // Shows the limit count as the group size.
            group_shangpin_jiage_er.setText(map.get("gp_cantuan").toString()+"人团");
            TextView group_shangpin_gouwuche=view.findViewById(R.id.group_shangpin_gouwuche);
            group_shangpin_gouwuche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same path as a tap on the row: the id goes into ACache, then the detail
                    // activity opens.
                    aCache.put("gp_id",map.get("gp_id").toString());
                    Intent intent=new Intent(Group_sousuoActivity.this, NewSpellGoodsDetialActivity.class);
                    startActivity(intent);
                }
            });
            return view;
        }
    }
}
