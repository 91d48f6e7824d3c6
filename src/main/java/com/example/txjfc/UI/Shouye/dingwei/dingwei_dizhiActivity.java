/*
 * Shows the cities fetched from the server and, when one is tapped, stores it, broadcasts it,
 * opens the screen named by dingweiJiemian and closes itself. onCreate binds the list view to the
 * two shared lists, which start empty. init_chengshi fills them in the reply callback and notifies
 * the adapter, and xuanze reads the pair at the tapped position. dingwei_dizhiActivity_address
 * overrides only dingweiJiemian.
 */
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
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * City picker, listing the server's cities. The tapped city becomes the chosen city (cache "cityId_xuanze" and
 * "dizhi_dizhi_xuanze"), is sent as broadcast "lhw_dizhi" (String extras "lhw", "ci_id",
 * "ci_dizhi"), and the location screen opens again so a place in that city can be picked there.
 * Opened from the home tab when location is denied ("请手动选择地址").
 */
public class dingwei_dizhiActivity extends AppCompatActivity {
    /** The cities offered, as the server lists them (Base.cityList): cityId and name. */
    private final List<String> chengshi_id = new ArrayList<>();
    /**
     * Kept index-aligned with chengshi_id: both are appended together in init_chengshi, so
     * position i names the same city in both.
     */
    private final List<String> chengshi_mingzi = new ArrayList<>();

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
        ListView list = (ListView) findViewById(R.id.dizhi_chengshi_list);
        // The adapter wraps chengshi_mingzi itself. Appending to that list and calling
        // notifyDataSetChanged is therefore what shows the cities, and the list view stays empty
        // until the reply arrives.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, chengshi_mingzi);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight to list indexes because the list view has no header
                // views.
                xuanze(chengshi_id.get(position), chengshi_mingzi.get(position));
            }
        });
        init_chengshi(adapter);
    }

    //城市列表
    private void init_chengshi(final ArrayAdapter<String> adapter) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.cityList");
        OkHttp okHttp = new OkHttp();
        okHttp.okgohttpObject(this, params, KeyConstants.str_common_url, "城市列表");
        okHttp.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // getString turns a numeric code into text, so both 0 and "0" pass. Any other
                    // code leaves the list empty with no message, and a missing key throws
                    // JSONException, which is only printed.
                    if ("0".equals(obj.getString("code"))) {
                        JSONArray data = obj.getJSONArray("data");
                        // The lists are only appended to, never cleared, so each reply adds its
                        // cities after those already listed.
                        for (int i = 0; i < data.length(); i++) {
                            chengshi_id.add(data.getJSONObject(i).getString("cityId"));
                            chengshi_mingzi.add(data.getJSONObject(i).getString("name"));
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The result goes back unchanged; the callback's work is its side effects.
                return result;
            }
        });
    }

    //选中城市：缓存、广播，回到定位页面
    private void xuanze(String ci_id, String ci_dizhi) {
        ACache aCache = ACache.get(getApplicationContext());
        aCache.put("cityId_xuanze", ci_id);
        aCache.put("dizhi_dizhi_xuanze", ci_dizhi);
        // The broadcast goes out before the next screen starts, so only receivers already
        // registered get this city.
        Intent in = new Intent("lhw_dizhi");
        in.putExtra("lhw", "城市");
        in.putExtra("ci_id", ci_id);
        in.putExtra("ci_dizhi", ci_dizhi);
        sendBroadcast(in);
        // dingweiJiemian picks the screen, which lets the address-form picker reopen its own
        // location screen; finish afterwards keeps this picker off the back stack.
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
