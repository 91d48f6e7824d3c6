/*
 * Lets the user edit a nickname that arrives in the intent and send it to the server. onCreate
 * fills the field and the character counter, and a text watcher keeps the counter and the
 * tijiao_panduan flag in step with each edit. Tapping save checks that flag first. tijiao then
 * runs the stringFilter character check before sending the method, session and nickname through
 * the project's OkHttp wrapper, and a response code of "0" closes the screen. dispatchTouchEvent
 * hides the soft keyboard when a press lands outside the focused EditText.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.messages;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNiCheng extends AppCompatActivity {

    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.txjf_youshangjiao)
    TextView txjfYoushangjiao;
    @BindView(R.id.txjf_biaotikuang)
    LinearLayout txjfBiaotikuang;
    @BindView(R.id.editext_content_nicheng_update)
    EditText editextContentNichengUpdate;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;

    private ACache aCache;//进行缓存;

    private TextView lhw_jianting;

    /**
     * onCreate sets this from the prefilled name, and the text watcher updates it on each edit.
     */
    private int tijiao_panduan=0;                           //0:不能提交    ；1:可以提交;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_ni_cheng);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);

        txjfTitileContent.setText("修改昵称");

        txjfYoushangjiao.setVisibility(View.VISIBLE);
        txjfYoushangjiao.setText("保存");
        txjfYoushangjiao.setTextColor(getResources().getColor(R.color.personal_title_color));




        aCache = aCache.get(this);

        lhw_jianting = (TextView) findViewById(R.id.lhw_jianting);
        // The caller must put the current name under the "nicheng" extra. getStringExtra returns
        // null when it is absent, and the length() calls below would then throw.
        String str_nicheng = getIntent().getStringExtra("nicheng");
        editextContentNichengUpdate.setText(str_nicheng);
        // The counter shows the raw length with spaces, while the flag uses the trimmed length.
        // For " ab " the counter reads 4/18 and the flag becomes 1, because "ab" has two
        // characters.
        lhw_jianting.setText(str_nicheng.length()+"/18");
        tijiao_panduan = str_nicheng.trim().length() < 2 ? 0 : 1;
        editextContentNichengUpdate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field again instead of using s, which holds the same text. Both
                // branches write the same counter text and differ only in the flag, so one visible
                // character padded with spaces stays unsubmittable.
                if (editextContentNichengUpdate.getText().toString().trim().length() < 2) {

                    tijiao_panduan = 0;

                    lhw_jianting.setText(editextContentNichengUpdate.getText().toString().length()+"/18");
                } else {
                    tijiao_panduan = 1;

                    lhw_jianting.setText(editextContentNichengUpdate.getText().toString().length()+"/18");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }

    @OnClick({R.id.txjf_fanhui_xiugai, R.id.txjf_youshangjiao})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
            case R.id.txjf_youshangjiao:
                // Only the length rule is checked here. The allowed-character rule runs later in
                // tijiao, so a name that passes this step can still be rejected there.
                if (tijiao_panduan == 0) {
                    ToastUtil.show(UpdateNiCheng.this, "昵称不能少于两个字");
                } else if(tijiao_panduan == 1){              //如果可以提交;

                    // The untrimmed text is sent, so any leading or trailing space reaches
                    // stringFilter and makes it fail.
                    String msg = editextContentNichengUpdate.getText().toString();
                    tijiao(msg);                                    //允许输入的是汉字、字母、数字;

                }
                break;
            default:
                break;
        }
    }

    //正则,判断字符串中是否含有除了字节以外，其他(特殊符号)的字符串;
    public static boolean stringFilter(String str) throws PatternSyntaxException {
        // Allows digits, ASCII letters and the CJK Unified Ideographs block, one or more times.
        // matches() needs the whole string to fit, so "a1b2" passes, "ab_c" fails on the
        // underscore and an empty string fails because of the plus.
        String regEx  =  "[\\dA-Za-z\\u4E00-\\u9FFF]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public void tijiao(String msg) {
        //Judge whether string has special character;
        boolean is = stringFilter(msg);

        if (is!=true){
            ToastUtil.show(UpdateNiCheng.this,"请按要求填写！");

        }else{
            //传参数;
            Map<String, String> params = new HashMap<>();
            // The sex screen sends the same method value, and only the changed field differs
            // between the two requests.
            params.put("method", "User.information");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
            params.put("nickname", msg);


        //新建一个OkHttp
        OkHttp okgo = new OkHttp<String>();
        okgo.okgohttpObject2(UpdateNiCheng.this, params, KeyConstants.str_common_url, "昵称更换");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {

                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State", code + "/");
                    // Success is a "code" of "0" after trimming. Any other code shows the server's
                    // "msg" text and keeps the screen open so the name can be edited again.
                    if ("0".equals(code.trim())) {


                        ToastUtil.show(getApplicationContext(), "保存成功");

                            finish();

                    } else {
                        String msg = obj.getString("msg");
                        ToastUtil.show(getApplicationContext(), msg);
                    }

                } catch (JSONException e) {
                    // A body that is not JSON, or lacks "code" (or "msg" on the error branch),
                    // ends here with only a stack trace. The user then gets no message and the
                    // screen stays open.
                    e.printStackTrace();
                }

                return result;
            }
        });
        }
    }
        /**
         * 点击空白位置 隐藏软键盘
         */
        @Override
        public boolean dispatchTouchEvent (MotionEvent ev){
            // Only the first press of a gesture decides whether to hide the keyboard, so the moves
            // and the release that follow never close it.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    hideSoftInput(v.getWindowToken());
                }
            }
            // Runs for every touch event, not just presses. It re-applies the save label colour
            // that onCreate already set whenever the field holds any text.
            if (!TextUtils.isEmpty(editextContentNichengUpdate.getText().toString())) {

                txjfYoushangjiao.setTextColor(getResources().getColor(R.color.personal_title_color));

            }

            // Always passed on to normal dispatch, so hiding the keyboard does not swallow the tap
            // that caused it.
            return super.dispatchTouchEvent(ev);
        }

        /**
         * 是否隐藏软键盘
         */
        private boolean isShouldHideInput (View v, MotionEvent event){
            if (v != null && (v instanceof EditText)) {
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                int left = l[0],
                        top = l[1],
                        bottom = top + v.getHeight(),
                        right = left + v.getWidth();
                // Example: an EditText at window position (40, 200) sized 600 by 100 spans x 40 to
                // 640 and y 200 to 300. A press at (50, 350) is below it and returns true, while
                // (50, 250) returns false. The comparisons are strict, so a press exactly on an
                // edge counts as outside.
                if (event.getX() > left && event.getX() < right
                        && event.getY() > top && event.getY() < bottom) {
                    // 点击的是输入框区域，保留点击EditText的事件
                    return false;
                } else {
                    return true;
                }
            }
            return false;
        }

        /**
         * 隐藏软键盘
         */
        private void hideSoftInput (IBinder token){
            if (token != null) {
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
