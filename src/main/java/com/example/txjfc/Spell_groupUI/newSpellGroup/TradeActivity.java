/*
 * Shows the signed-in user's withdrawal records in a list that supports pull-to-refresh and
 * load-more. onCreate binds the views, fills in the nickname and avatar when the stored login flag
 * reads "true" and logs otherwise, then requests page 1 of "Group.getExtract" at 20 records per
 * page. Each reply is flattened into maps with the keys time, statusText and sum, which MesAdapter
 * reads from the shared data list; page 1 replaces the list and installs the adapter and
 * listeners, and later pages append to it. Gestures go through loadData, which waits on a worker
 * thread and then posts to myHandler, which resets or advances the page counter ye and requests
 * again.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.ZXF.utils.CustomListView;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserDetialMessagesJB;
import com.example.txjfc.R;
import com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean.TradeJB;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.wangluo.NetWorkAndGpsUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.example.txjfc.utils.zxfUtils.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TradeActivity extends AppCompatActivity {

    @BindView(R.id.wallet_trade_back3)
    LinearLayout walletTradeBack;
    @BindView(R.id.trade_list_view)
    CustomListView tradeListView;
    @BindView(R.id.rv_img_circle3)
    RelativeLayout rvImgCircle3;
    @BindView(R.id.img_user_icon3)
    RoundImageView imgUserIcon3;
    @BindView(R.id.mengmeng)
    TextView mengmeng;
    /**
     * Created only when a page-1 reply arrives; later pages call notifyDataSetChanged on this same
     * instance.
     */
    private MesAdapter adapter;
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;
    /**
     * One map per row, shared by the request callback, which writes it, and MesAdapter, which
     * reads it.
     */
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Page counter: 1 after a refresh, and incremented by one on each load-more while a network is
     * available.
     */
    private int ye = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        ButterKnife.bind(this);
        data = new ArrayList<>();

        // The login flag is stored as a string, so only the exact text "true" counts as signed in;
        // otherwise only a log line is written.
        if ("true".equals(HawkUtil.getInstance().getUserMessageLoginBoo())) {
            mengmeng.setText(HawkUtil.getInstance().getUserMessage().getNickname());
            getOwnerMessages();
        } else {
            Log.e("拼团钱包模块", "暂无登录");
        }

        // Runs whether or not the user is signed in; the session is only attached when a stored
        // user message exists.
        huoqu_zz_shuju(ye);
    }

    /*********
     * 获取自己的头像
     ******/
    public void getOwnerMessages() {
        // Asks "User.getInfo" for the profile with the stored session; the reply arrives later
        // through the Cc callback registered below.
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.getInfo");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        OkHttp okgo = new OkHttp<UserDetialMessagesJB>();
        okgo.okgohttpNoCricleOrder(this, params, KeyConstants.str_common_url, UserDetialMessagesJB.class, "获取个人资料");
        okgo.callBack(new Cc<UserDetialMessagesJB>() {
            @Override
            public void CallBack(UserDetialMessagesJB tClass) {
                // The avatar is only loaded when the reply code is 0 and the face URL is not
                // empty.
                if (tClass.getCode() == 0 && !TextUtils.isEmpty(tClass.getData().getFaceUrl())) {
                    Glide.with(TradeActivity.this).load(tClass.getData().getFaceUrl())
                            .bitmapTransform(new RoundedCornersTransformation(TradeActivity.this, 0, 0, RoundedCornersTransformation.CornerType.ALL)).into(imgUserIcon3);
                }

            }
        });

    }

    @OnClick({R.id.wallet_trade_back3})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.wallet_trade_back3:
                finish();
                break;
        }
    }


    /**********
     * 获取后台数据
     ************/
    public void huoqu_zz_shuju(final int ye) {
        // A null result means no network: no request is made and a "无网络" toast is shown instead.
        final String ff = new NetWorkAndGpsUtil(this).isOpenNetWork();
        if (ff != null) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "Group.getExtract");
            params.put("number", "20");
            // The page goes out as text, for example ye = 2 gives "2", with "number" fixing 20
            // records per page.
            params.put("page", "" + ye);
            if (HawkUtil.getInstance().getUserMessage() != null) {
                params.put("session", "" + HawkUtil.getInstance().getUserMessage().getSession());
            }

            OkHttp okHttp = new OkHttp<TradeJB>();
            okHttp.okgohttp(this, params, KeyConstants.str_common_url, TradeJB.class, "提现记录");
            okHttp.callBack(new Cc<TradeJB>() {
                @Override
                public void CallBack(TradeJB tClass) {
                    // Page 1 replaces the list; any other page appends. For example, 20 rows plus
                    // a page 2 with 7 records makes 27.
                    if (ye == 1) {
                        data.clear();
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map_s = new HashMap<>();
                            map_s.put("time", tClass.getData().get(i).getCreateTimeText());
                            map_s.put("statusText", tClass.getData().get(i).getStatusText());
                            // The amount becomes display text here, with "元" appended, so the
                            // adapter shows it unchanged.
                            map_s.put("sum", tClass.getData().get(i).getSum() + "元");
                            data.add(map_s);
                        }
                        // A fresh adapter and listener pair are installed on each page-1 reply,
                        // including those that follow a refresh.
                        adapter = new MesAdapter();
                        setupListeners();
                        tradeListView.setAdapter(adapter);
                    } else {
                        ArrayList<HashMap<String, Object>> data2 = new ArrayList<>();
                        for (int i = 0; i < tClass.getData().size(); i++) {
                            HashMap<String, Object> map_s = new HashMap<>();
                            map_s.put("time", tClass.getData().get(i).getCreateTimeText());
                            map_s.put("statusText", tClass.getData().get(i).getStatusText());
                            map_s.put("sum", tClass.getData().get(i).getSum() + "元");
                            data2.add(map_s);
                        }
                        data.addAll(data2);

                    }
                    // Tells the list to redraw from data in both branches.
                    adapter.notifyDataSetChanged();

                }


            });
        } else {
            ToastUtil.show(this, "无网络");
        }

    }

    /**
     * Links the list's gestures to loadData: 0 means refresh and 1 means load more.
     */
    private void setupListeners() {
        tradeListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
        tradeListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }

    /**
     * Created while the activity is being built, so messages are handled on the main thread, where
     * the list and the request may be touched.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // The refresh indicator is closed before the page-1 request is sent, so the
                    // old rows stay until its reply arrives.
                    tradeListView.onRefreshComplete();
                    ye = 1;
                    huoqu_zz_shuju(ye);
                    break;
                case LOAD_DATA_FINISH:
                    if (new MesAdapter() != null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    tradeListView.onLoadMoreComplete();
                    // The page number advances before the request when a network is available,
                    // whatever the reply holds.
                    if (new NetWorkAndGpsUtil(TradeActivity.this).isOpenNetWork() != null) {
                        ye = ye + 1;
                    }
                    // Runs even without a network; the page is then left unchanged and
                    // huoqu_zz_shuju shows its "无网络" toast.
                    huoqu_zz_shuju(ye);
                    break;
            }
        }
    };


    /**
     * Every type goes through the default branch and sleeps two seconds; only types 0 and 1 send a
     * message afterwards.
     */
    public void loadData(final int type) {
        new Thread() {
            @Override
            public void run() {

                switch (type) {
                    default:
                        try {
                            // If the sleep is interrupted, the trace is printed and the message is
                            // still sent.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (type == 0) {
                            myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                        } else if (type == 1) {
                            myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                        }
                        break;

                }
            }
        }.start();
    }

    /**
     * Reads the activity's data list directly, so rows appear only after that list changes and
     * notifyDataSetChanged is called.
     */
    public class MesAdapter extends BaseAdapter {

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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; its three text views are looked up again and overwritten
            // on every call.
            if (convertView == null) {
                //加载布局
                convertView = LayoutInflater.from(TradeActivity.this).inflate(
                        R.layout.adapter_trade_layout, null, false);
            }
            TextView tv_1 = (TextView) convertView.findViewById(R.id.rabate_1);
            TextView tv_2 = (TextView) convertView.findViewById(R.id.rabate_2);
            TextView tv_3 = (TextView) convertView.findViewById(R.id.rabate_3);
            // Each column shows one stored value: creation time, amount with "元", and status text.
            tv_1.setText(data.get(position).get("time").toString());
            tv_2.setText(data.get(position).get("sum").toString());
            tv_3.setText(data.get(position).get("statusText").toString());

            return convertView;
        }
    }
}
