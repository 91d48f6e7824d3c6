/*
 * Shows the user's membership cards as a paged list loaded from the server, 10 per page. onCreate
 * prepares the empty-state view and then asks for page 1 through vipCardsList. The first page's
 * reply replaces the rows and builds the adapter, and later pages are appended to them. The data
 * rows and the pages replies are kept in step, so a tapped row can be traced back to its card's
 * shop_id. Pull-to-refresh and load-more on the list both go through loadData, a 2-second
 * background wait, and myHandler. The handler then asks for page 1 again, or for the next page.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.vipcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.VipCardsListJB;
import com.example.txjfc.NewUI.Gerenzhongxin.vipcard.adapter.VipCarsListAdapter;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.CustomListView;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.QQRefreshHeader;
import com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi.utils.RefreshLayout;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 会员卡列表页
 */

public class CardsListVipActivity extends AppCompatActivity {


    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_shouhsangjiao_img)
    ImageView txjfShouhsangjiaoImg;


    @BindView(R.id.vip_card_customlistView)
    CustomListView vipCardCustomlistView;
    @BindView(R.id.ll_vip_card_try)
    LinearLayout llVipCardTry;
    private LinearLayout wushuju;
    private TextView wushuju_zi;
    private ACache aCache;
    //下拉刷新，上拉加载更多相关
    private static final int REFRESH_DATA_FINISH = 11; //刷新数据完成
    /**
     * Message codes sent from loadData's thread to myHandler; REFRESH_DATA_FINISH (11) is declared
     * above.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private MesAdapter adapter;
    /**
     * Page last asked for by load-more. It is reset to 1 on list refresh and raised by one before
     * each load-more request.
     */
    private int ye = 1;
    private VipCarsListAdapter vipCarsListAdapter;
    /**
     * One map per card row, with keys img_url and company_name, read by MesAdapter.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Replies behind the rows in data, in page order.
     */
    private ArrayList<VipCardsListJB> pages = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_card_vip);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        txjfTitileContent.setText("会员卡");

        aCache = ACache.get(this);
        data = new ArrayList<>();
        // Must run before vipCardsList, because the reply callback shows, hides and writes the
        // empty-state views found here.
        init_wushuju();

        vipCardsList(1);

    }

    @OnClick(R.id.txjf_fanhui_xiugai)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
        }
    }


    /**
     * Finds the empty-state views and hides them. Pulling its RefreshLayout waits 3000 ms, ends
     * the animation and asks for page 1 again; this path leaves the ye field unchanged.
     */
    private void init_wushuju() {
        //无数据
        wushuju = (LinearLayout) findViewById(R.id.txjf_yin_zong);
        wushuju.setVisibility(View.GONE);
        final RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.txjf_wushuju);
        wushuju_zi = (TextView) findViewById(R.id.txjf_yin_zi);

        refreshLayout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.refreshComplete();
                        vipCardsList(1);
                    }
                }, 3000);
            }
        });
        QQRefreshHeader qqRefreshHeader = new QQRefreshHeader(this);
        refreshLayout.setRefreshHeader(qqRefreshHeader);

    }

    /**
     * The parameter ye hides the field of the same name. The reply is handled in the callback:
     * page 1 replaces the list and any other page is appended to it.
     */
    public void vipCardsList(final int ye){
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.cardList");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("page",ye+"");  //页码
        params.put("number","10");
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, VipCardsListJB.class, "会员卡列表");


        okgo.callBack(new Cc<VipCardsListJB>() {
            @Override
            public void CallBack(final VipCardsListJB tClass) {
                // An empty first page shows the "无数据" view and hides the list, leaving data and
                // pages as they were.
                if (ye == 1) {

                    if (tClass.getData().size() == 0) {
                        wushuju_zi.setText("无数据");
                        wushuju.setVisibility(View.VISIBLE);
                        vipCardCustomlistView.setVisibility(View.GONE);
                    } else {
                        vipCardCustomlistView.setVisibility(View.VISIBLE);
                        wushuju.setVisibility(View.GONE);

                        // Both lists are cleared together, so row i of data still comes from the
                        // pages entries in order.
                        data.clear();
                        pages.clear();
                        pages.add(tClass);
                        for (int i = 0; i < tClass.getData().size(); i++) {

                            HashMap<String, Object> item = new HashMap<String, Object>();
                            item.put("img_url", tClass.getData().get(i).getLogo());
                            item.put("company_name", tClass.getData().get(i).getShopName());
                            data.add(item);
                        }
                        // A new adapter and new list listeners are set up on every non-empty first
                        // page.
                        adapter = new MesAdapter();
                        setListListeners();
                        vipCardCustomlistView.setAdapter(adapter);
                        // 点击事件
                        vipCardCustomlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                // Rows with an id of -1 are ignored. MesAdapter's ids are
                                // positions from 0 up, so -1 can only come from a row outside it.
                                if (id != -1) {
                                    Intent intent3 = new Intent();
                                    // Subtracts 1 for one leading row before the data, then walks
                                    // the pages, removing each page's size. Example: pages of 10
                                    // and 4 cards, position 13 gives idx 12; 12 is not below 10,
                                    // so idx becomes 2, and the second page's card 2 gives the
                                    // shop_id. If idx passes every page, no shop_id extra is added
                                    // and the activity still starts.
                                    int idx = position - 1;
                                    for (VipCardsListJB page : pages) {
                                        if (idx < page.getData().size()) {
                                            intent3.putExtra("shop_id", page.getData().get(idx).getShopId());
                                            break;
                                        }
                                        idx -= page.getData().size();
                                    }
                                    intent3.setClass(getApplicationContext(), MyVipCarAvtivity.class);
                                    startActivity(intent3);
                                }

                            }


                        });

                    }


                } else {


                    // Appends to the adapter made by the first page; load-more can only fire after
                    // setListListeners, which runs with that adapter's creation.
                    pages.add(tClass);
                    for (int i = 0; i < tClass.getData().size(); i++) {

                        HashMap<String, Object> item = new HashMap<String, Object>();
                        item.put("img_url", tClass.getData().get(i).getLogo());
                        item.put("company_name", tClass.getData().get(i).getShopName());
                        data.add(item);
                    }
                    adapter.notifyDataSetChanged();

                }

            }
        });
    }
    //设置下拉刷新和加载更多的监听
    private void setListListeners() {
        //设置下拉刷新事件
        vipCardCustomlistView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
        //设置加载更多的事件
        vipCardCustomlistView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });

    }

    //刷新加载更多
    public void loadData(final int type) {
        // The switch does nothing. The thread only waits 2000 ms and then posts to myHandler,
        // which runs on the main thread where the views may be touched.
        new Thread() {
            @Override
            public void run() {
                //type为0是下拉刷新，type为1是加载更多
                switch (type) {
                    //0表示下拉刷新
                    case 0:
                    default:
                        break;
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupted sleep is logged and the message is still sent.
                    e.printStackTrace();
                }
                if (type == 0) {
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);    //发送刷新数据完成的消息
                } else if (type == 1) {
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);    //发送加载数据成功的消息
                }
            }
        }.start();
    }


    //为listview设置adapter
    class MesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Logs the row count on every call.
            Log.e("data", data.size() + "/");
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, which the item click handler relies on being
            // non-negative.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            HashMap<String, Object> item = (HashMap<String, Object>) data.get(position);
            if (convertView == null) {
                // Inflates only when no recycled row is supplied. A reused row still holds the
                // last row's text and image, so both are set on every call.
                convertView = getLayoutInflater().inflate(R.layout.activity_main2, null);
            }

            RoundImageView touxiang = (RoundImageView) convertView.findViewById(R.id.round_img_vip_card_list_touxiang);
            TextView gongsi_name = (TextView) convertView.findViewById(R.id.vip_card_company_name_tv);
            // Both map values must be non-null, because toString is called on them.
            gongsi_name.setText(item.get("company_name").toString());

            // An empty logo URL skips the image load and clears any reused image.
            if (TextUtils.isEmpty(item.get("img_url").toString())) {
                Log.w("会员卡头像","无");
                Glide.clear(touxiang);
                touxiang.setImageDrawable(null);
            } else {
                String url = item.get("img_url").toString();
                Log.w("会员卡头像",url);
                // Loads the logo into the row's image, cropped to a circle.
                Glide.with(CardsListVipActivity.this)
                        .load(url)
                        .bitmapTransform(new CropCircleTransformation(CardsListVipActivity.this))
                        .into(touxiang);

            }

            return convertView;
        }
    }

    /**
     * Created on the main thread during construction, so its messages run there. It finishes the
     * list's refresh or load-more animation and then asks vipCardsList for data.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_FINISH:
                    // This notifies a fresh adapter that is not attached to the list; the rows
                    // change when vipCardsList's reply arrives.
                    if (new MesAdapter() != null) {

                        new MesAdapter().notifyDataSetChanged();
                    }

                    vipCardCustomlistView.onLoadMoreComplete(); //加载更多数据完成
                    // Example: after page 1 loads, ye is 1, so load-more asks for page 2, then
                    // page 3, and so on.
                    ye = ye + 1;
                    vipCardsList(ye);

                    break;
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {

                        new MesAdapter().notifyDataSetChanged();
                    }
                    vipCardCustomlistView.onRefreshComplete();     //刷新数据完成
                    // Resetting here makes the next load-more ask for page 2.
                    ye = 1;

                    vipCardsList(1);

                    break;

            }
        }
    };


}
