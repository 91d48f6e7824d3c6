/*
 * Shows the images whose URLs are stored as one comma-separated string under "yipinma" in ACache.
 * One URL goes to a single image view and the list is hidden; several URLs fill data with one row
 * per URL, and the image view is hidden. Tapping any image stores the same string under
 * "pinglun_tu" and opens Tupian_fada_MainActivity with the tapped index as "position".
 * Pull-to-refresh and load-more only start a thread that waits two seconds and then posts a
 * message to myHandler on the main thread. That handler ends the list's refresh or load-more
 * state; data is built once in init and is never reloaded.
 */
package com.example.txjfc.UI.Shouye.xiangqing.pinma;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.utils.CustomListView;
import com.example.txjfc.UI.Shouye.xiangqing.shangpin.Tupian_fada_MainActivity;
import com.example.txjfc.utils.ACache;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PinmaActivity extends AppCompatActivity implements View.OnClickListener {
    private ArrayList<HashMap<String, Object>> data;
    private ArrayList<HashMap<String, Object>> data2;
    private RelativeLayout fanhui_anniu;
    private CustomListView list;
    private MesAdapter adapter;
    private int ye = 0;
    private String tu_String = "";
    private String[] tu_temp;
    private ACache aCache;
    private ImageView img_pinma;
    /**
     * Message codes that tell myHandler whether a load-more or a refresh has finished.
     */
    private static final int LOAD_DATA_FINISH = 10;
    private static final int REFRESH_DATA_FINISH = 11;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinma);
        init();
    }

    private void init() {
        aCache=ACache.get(getApplicationContext());
        list = (CustomListView) findViewById(R.id.list_pinma_main);
        data = new ArrayList<HashMap<String, Object>>();
        data2 = new ArrayList<HashMap<String, Object>>();
        fanhui_anniu = (RelativeLayout) findViewById(R.id.pinma_fanhui);
        img_pinma= (ImageView) findViewById(R.id.img_pinma);
        fanhui_anniu.setOnClickListener(this);
        img_pinma.setOnClickListener(this);
        tu_String=aCache.getAsString("yipinma");
        Log.e("lhw", "yipinma: 图片"+tu_String );
        // Java's split drops trailing empty parts, so "a.jpg," gives one element and takes the
        // single-image branch, while "a.jpg,b.jpg" gives two rows with ids 0 and 1.
        tu_temp=tu_String.split(",");
        if (tu_temp.length==1){
            img_pinma.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            Glide.with(getApplicationContext()).load(tu_temp[0]).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL)).into(img_pinma);
        }else{
            img_pinma.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            data.clear();
            for (int i = 0; i < tu_temp.length; i++) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", i);
                map.put("id_tu", tu_temp[i]);
                data.add(map);
            }
            //添加并且显示
            adapter = new MesAdapter();
            // The refresh and load-more listeners are set on the list before the adapter is
            // attached.
            WZjianT();
            list.setAdapter(adapter);
        }
    }

    @Override public void onClick(View v) {
        if (v == fanhui_anniu) {
            finish();
        } else if ( v == img_pinma) {
            aCache.put("pinglun_tu",aCache.getAsString("yipinma"));
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), Tupian_fada_MainActivity.class);
            // The single image is always index 0.
            intent.putExtra("position", 0);
            startActivity(intent);
        }
    }
    private void WZjianT(){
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
    /*模拟请求数据*/
    public void loadData(final int what){
        new Thread(){
            @Override
            public void run() {
                switch(what){
                    case 0:
                        break;
                }
                try {
                    // The wait runs on the worker thread, not the UI thread. If it is interrupted,
                    // the trace is printed and the finish message is still sent.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(what==0){
                    myHandler.sendEmptyMessage(REFRESH_DATA_FINISH);
                }else if(what==1){
                    myHandler.sendEmptyMessage(LOAD_DATA_FINISH);
                }
            }
        }.start();
    }
    /**
     * Built with no Looper argument on the thread that creates the activity, so handleMessage runs
     * on the main thread, where the list may be touched.
     */
    private Handler myHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case LOAD_DATA_FINISH:
                    if (new MesAdapter()!=null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    // Ends the list's load-more state once the simulated load is over.
                    list.onLoadMoreComplete();
                    break;
                case REFRESH_DATA_FINISH:
                    if (new MesAdapter()!=null) {
                        new MesAdapter().notifyDataSetChanged();
                    }
                    list.onRefreshComplete();
                    break;
            }
        }
    };
    class MesAdapter extends BaseAdapter {
        @Override public int getCount() {
            return data.size();
        }

        @Override public Object getItem(int position) {
            return data.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            HashMap<String, Object> map = data.get(position);
            // A new row is inflated on each call, so the passed convertView is not reused.
            convertView = getLayoutInflater().inflate(R.layout.liat_pinma, null);
            final ImageView tuxianshi = (ImageView) convertView.findViewById(R.id.id_yi_pijnmatu);
            Glide.with(getApplicationContext()).load(map.get("id_tu").toString()).bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 0, 0, RoundedCornersTransformation.CornerType.ALL)).into(tuxianshi);
            tuxianshi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aCache.put("pinglun_tu",aCache.getAsString("yipinma"));
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), Tupian_fada_MainActivity.class);
                    // position is final and captured per row, so each image opens the viewer at
                    // its own index.
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
