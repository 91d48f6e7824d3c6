/*
 * Screen for entering a recipient's name, phone number, region and street address, either creating
 * a new address or editing an existing one. The mode comes from the "dizhi_qubie" entry in the
 * ACache disk cache, and init uses it to choose the title and whether to pre-fill the fields.
 * Tapping the region text opens Dingwei_MainActivity_address; onResume then copies region and
 * street text from cache entries into the fields when they are non-empty. The submit button
 * validates the input and then calls shezhi_baocun or shezhi_xiugai, which post a form carrying
 * coordinates from the "dizhi_jingwei_22233" entry to KeyConstants.str_common_url.
 * dispatchTouchEvent hides the soft keyboard when a touch lands outside the focused EditText.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.dizhi;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.txjfc.R;
import com.example.txjfc.UI.Shouye.dingwei.Dingwei_MainActivity_address;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Dizhi_xiangqingActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout txjf_fanhui;
    private EditText mingzi;//名字
    private EditText shoujihao;//手机号
    private EditText xiangxidizhi;//详细地点
    private TextView shengshiqu_dizhi;//省市区地址
    private TextView dizhi_anniu;//按钮
    private ACache aCache;
    /**
     * Filled from the cached "QU_ID_22233" entry only in edit mode and stays empty otherwise.
     */
    private String dizhi_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dizhi_xiangqing);
        MyApplication.addActivity(Dizhi_xiangqingActivity.this);
        init();
    }

    private void init() {
        aCache = ACache.get(getApplicationContext());
        TextView biaotou = (TextView) findViewById(R.id.txjf_titile_content);
        biaotou.setText("添加地址");
        txjf_fanhui = (RelativeLayout) findViewById(R.id.txjf_fanhui_xiugai);
        txjf_fanhui.setVisibility(View.VISIBLE);
        mingzi = (EditText) findViewById(R.id.dizhi_mingzi_zhi);
        shoujihao = (EditText) findViewById(R.id.dizhi_shoujihao_zhi);
        // Number input type brings up a digit keypad, so typed phone text is digits only.
        shoujihao.setInputType(InputType.TYPE_CLASS_NUMBER);
        xiangxidizhi = (EditText) findViewById(R.id.dizhi_dizhi_zhi);
        shengshiqu_dizhi = (TextView) findViewById(R.id.dizhi_shengshiqu);
        dizhi_anniu = (TextView) findViewById(R.id.dizhi_anniu);
        // "1" means add and "2" means edit; any other value keeps the "Add address" title and
        // empty fields, and a valid submit then sends nothing.
        if (("1").equals(aCache.getAsString("dizhi_qubie"))) {
            biaotou.setText("添加地址");
        } else if (("2").equals(aCache.getAsString("dizhi_qubie"))) {
            biaotou.setText("编辑地址");
            dizhi_ID = aCache.getAsString("QU_ID_22233");
            mingzi.setText(aCache.getAsString("dizhi_mingzi_22233"));
            shoujihao.setText(aCache.getAsString("dizhi_shoujihao_22233"));
            shengshiqu_dizhi.setText(aCache.getAsString("dizhi_dizhi_1_22233"));
            xiangxidizhi.setText(aCache.getAsString("dizhi_dizhier_22233"));
            Log.e("详情地址", aCache.getAsString("dizhi_dizhier_22233"));
            Log.e("你到底是啥", xiangxidizhi.getText().toString());
        }
        shengshiqu_dizhi.setOnClickListener(this);
        txjf_fanhui.setOnClickListener(this);
        dizhi_anniu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == txjf_fanhui) {
            finish();
        } else if (v == shengshiqu_dizhi) {
            // Blanks the two picker cache entries each time, before the location picker opens.
            aCache.put("dizhi_dizhi_222", "");
            aCache.put("dizhi_id_222", "");
            Intent intent = new Intent(this, Dingwei_MainActivity_address.class);
            startActivity(intent);
        } else if (v == dizhi_anniu) {
            Log.e("zxf", "onClick: " + mingzi.getText().toString() + "--" + xiangxidizhi.getText().toString() + "--" + shoujihao.getText().toString() + "--" + shengshiqu_dizhi.getText().toString());
            Log.e("zxf", "onClick: " + mingzi.getText().toString() + "--" + xiangxidizhi.getText().toString() + "--" + shoujihao.getText().toString() + "--" + shengshiqu_dizhi.getText().toString());
            Log.e("zxf", "onClick: " + mingzi.getText().toString() + "--" + xiangxidizhi.getText().toString() + "--" + shoujihao.getText().toString() + "--" + shengshiqu_dizhi.getText().toString());
            Log.e("zxf", "onClick: " + mingzi.getText().toString() + "--" + xiangxidizhi.getText().toString() + "--" + shoujihao.getText().toString() + "--" + shengshiqu_dizhi.getText().toString());
            // Any blank field after trimming, or a phone that is not exactly 11 characters, shows
            // the toast; a 10-digit phone fails the length check and, by short-circuit, isMobileNO
            // is never called.
            if (mingzi.getText().toString().trim().length() == 0 || xiangxidizhi.getText().toString().trim().length() == 0 || 11 != shoujihao.getText().toString().trim().length() || shengshiqu_dizhi.getText().toString().trim().length() == 0 || !KeyConstants.isMobileNO(shoujihao.getText().toString().trim())) {
                ToastUtil.show(getApplicationContext(), "请认真填写信息");
            } else {
                // The mode is read from the cache again here rather than taken from what init saw.
                if (("1").equals(aCache.getAsString("dizhi_qubie"))) {
                    shezhi_baocun();
                } else if (("2").equals(aCache.getAsString("dizhi_qubie"))) {
                    shezhi_xiugai();
                }
            }
        }
    }

    public void shezhi_baocun() {
        // The cached coordinate string is split on the comma, with part 0 sent as lng and part 1
        // as lat; "116.4,39.9" gives lng "116.4" and lat "39.9".
        String str = aCache.getAsString("dizhi_jingwei_22233");//x.y坐标

        String[] strings = str.split(",");

        Log.e("没来过一样", str);
        Map<String, String> map = new HashMap<>();
        map.put("method", "User.addressCreate");
        // The session token comes from the user data stored through HawkUtil, so the server can
        // tie the address to that user.
        map.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        map.put("name", mingzi.getText().toString());
        map.put("mobile", shoujihao.getText().toString());
        map.put("address", xiangxidizhi.getText().toString());
        map.put("lng",strings[0]);
        map.put("lat",strings[1]);

        OkHttp okgo = new OkHttp();
        // The request is started first and the result handler registered on the same OkHttp
        // instance afterward; the reply arrives as a raw string.
        okgo.okgohttpObject2(this, map, KeyConstants.str_common_url, "保存地址失败");
        okgo.callBackObject(new CcObject<String>() {

            @Override
            public String CallBackObject(String result) {
                Log.e("zxf", "保存地址" + result);
                String code = null;
                try {
                    JSONObject json = new JSONObject(result);
                    code = json.getString("code");
                    Log.w("State", code + "/");
                    Log.e("zxf", "CallBackObject: " + code.trim());
                    // The code is compared as trimmed text; "0" closes the screen, other codes are
                    // only logged, and a non-JSON reply or a missing "code" raises JSONException,
                    // which is caught so the screen stays open.
                    if ("0".equals(code.trim())) {
                        Log.e("zxf", "添加地址成功");
                        finish();
                    } else {
                        Log.e("zxf", "添加地址异常");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
    }

    public void shezhi_xiugai() {
        String str = aCache.getAsString("dizhi_jingwei_22233");//x.y坐标

        String[] strings = str.split(",");
        // The edited address id is taken from the "dizhi_ID" cache entry and sent as addressId
        // next to the same fields the create request uses.
        String address_id = aCache.getAsString("dizhi_ID");
        Log.e("没来过一样", str+"address_id"+address_id);
        Map<String, String> map = new HashMap<>();
        map.put("method", "User.addressEdit");
        map.put("session",HawkUtil.getInstance().getUserMessage().getSession());
        map.put("name", mingzi.getText().toString());
        map.put("mobile", shoujihao.getText().toString());
        map.put("address", xiangxidizhi.getText().toString());
        map.put("lng",strings[0]);
        map.put("lat",strings[1]);
        map.put("addressId",address_id);

        OkHttp okgo = new OkHttp();
        // Uses okgohttpObject rather than the okgohttpObject2 call used for creating, with its own
        // label.
        okgo.okgohttpObject(this, map, KeyConstants.str_common_url,"修改地址");
        okgo.callBackObject(new CcObject<String>() {

            @Override
            public String CallBackObject(String result) {
                Log.e("zxf", "默认地址返回数据" + result);
                String code = null;
                try {
                    JSONObject json = new JSONObject(result);
                    code = json.getString("code");
                    Log.w("State", code + "/");
                    Log.e("zxf", "CallBackObject: " + code.trim());
                    // Only code "0" finishes the screen; any other code leaves it open with
                    // nothing shown to the user.
                    if ("0".equals(code.trim())) {
                        Log.e("zxf", "CallBackObject: 地址修改默认成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
    }

    private void init_cang() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN and before the super call, so the touch is still delivered
        // to whatever view it hit.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * on-screen rectangle; the comparisons are strict, so with left 0 and width 300 a touch at x =
     * 300 counts as outside and hides the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A null token means there is no window to hide the keyboard from; HIDE_NOT_ALWAYS leaves
        // the keyboard up if the user explicitly forced it open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first. When "dizhi_dizhi_22233" holds text, both the
        // region and street fields are overwritten, which replaces typed text or edit-mode
        // pre-fill.
        if (TextUtils.isEmpty(aCache.getAsString("dizhi_dizhi_22233"))) {
            Log.w("选择地址", "空");
        } else {
            shengshiqu_dizhi.setText(aCache.getAsString("tongyi_shengshiqu_22233"));
            xiangxidizhi.setText(aCache.getAsString("dizhi_dizhi_22233"));
        }
        // Clearing the entry makes the copied values apply once, so a later resume without a new
        // pick keeps what the user typed.
        aCache.put("dizhi_dizhi_22233", "");
    }


}
