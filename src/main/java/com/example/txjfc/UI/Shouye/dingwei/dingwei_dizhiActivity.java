package com.example.txjfc.UI.Shouye.dingwei;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;

/**
 * City picker. The tapped city becomes the chosen city (cache "cityId_xuanze" and
 * "dizhi_dizhi_xuanze"), is sent as broadcast "lhw_dizhi" (String extras "lhw", "ci_id",
 * "ci_dizhi"), and the location screen opens again so a place in that city can be picked there.
 * Opened from the home tab when location is denied ("请手动选择地址").
 */
public class dingwei_dizhiActivity extends AppCompatActivity {
    /**
     * The cities offered, {cityId, name}. The ids are the server's cityId values; 283 is the city
     * the rest of the app sends as its fixed cityId.
     */
    static final String[][] CHENGSHI = {{"283", "济南市"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingwei_dizhi);
        TextView biaoti = (TextView) findViewById(R.id.dizhi_chengshi_biaoti);
        biaoti.setText("选择城市");
        TextView fanhui = (TextView) findViewById(R.id.dizhi_chengshi_fanhui);
        fanhui.setText("返回");
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String[] mingzi = new String[CHENGSHI.length];
        for (int i = 0; i < CHENGSHI.length; i++) {
            mingzi[i] = CHENGSHI[i][1];
        }
        ListView list = (ListView) findViewById(R.id.dizhi_chengshi_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mingzi));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                xuanze(CHENGSHI[position][0], CHENGSHI[position][1]);
            }
        });
    }

    //选中城市：缓存、广播，回到定位页面
    private void xuanze(String ci_id, String ci_dizhi) {
        ACache aCache = ACache.get(getApplicationContext());
        aCache.put("cityId_xuanze", ci_id);
        aCache.put("dizhi_dizhi_xuanze", ci_dizhi);
        Intent in = new Intent("lhw_dizhi");
        in.putExtra("lhw", "城市");
        in.putExtra("ci_id", ci_id);
        in.putExtra("ci_dizhi", ci_dizhi);
        sendBroadcast(in);
        startActivity(new Intent(this, dingweiJiemian()));
        finish();
    }

    /**
     * The location screen that a picked city leads back to.
     */
    protected Class<?> dingweiJiemian() {
        return Dingwei_MainActivity.class;
    }
}
