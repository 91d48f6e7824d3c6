/*
 * Collects a user feedback report (text, contact name, phone number and up to three pictures) and
 * posts it to the server. onCreate builds the views and then asks the server for the user's
 * profile to fill in the phone number. Tapping a picture slot records which slot is active in
 * panduan_paizhao and opens a camera/album menu. The result comes back through onActivityResult
 * and lujing, which show a thumbnail and upload it; the upload reply stores the server path in
 * tu_zhi_yi/er/san. Submitting validates the fields in onClick and tijiao, then sends the three
 * stored paths.
 */
package com.example.txjfc.NewUI.Gerenzhongxin;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserDetialMessagesJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.zhuce_vo;
import com.example.txjfc.NewUI.Gerenzhongxin.messages.Tan_touxiangActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.BitmapUtils;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.PermissionsActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.PermissionsChecker;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.PhotoUtil;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.NewBitmapUtils;
import com.example.txjfc.utils.OkHttp.Cc;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.example.txjfc.utils.zxfUtils.HawkUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FankuiActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout txjf_fanhui;
    private EditText fankui_neirong;
    TextView fankui_lianxiren_tishi;//联系人
    TextView fankui_shoujihao_tishi;
    private EditText fankui_neirong_tishi;
    private EditText fankui_shangchuan_tishi;
    private EditText fankui_lianxiren_zhi;
    private EditText fankui_shoujihao_zhi;
    private ImageView fankui_tu_yi;
    private ImageView fankuisc_yi;
    private ImageView fankui_tu_er;
    private ImageView fankuisc_er;
    private ImageView fankui_tu_san;
    private ImageView fankuisc_san;
    /**
     * Local cache read once in init to prefill the phone field from the "login_shoujihao" entry.
     */
    private ACache aCache;
    private Button tijiao;
    /**
     * The most recently decoded picture; it is used both as the slot's thumbnail and as the source
     * of the base64 upload.
     */
    private Bitmap xuanze_touxiang;

    /**
     * Server paths returned by the image upload for slots 1, 2 and 3; an empty string means the
     * slot has no uploaded picture, and tijiao sends all three as they stand.
     */
    private String tu_zhi_yi = "";
    private String tu_zhi_er = "";
    private String tu_zhi_san = "";

    /**
     * File path returned by photoUtil.takePhoto; onActivityResult reads it when the camera result
     * (request code 0) arrives.
     */
    private String tu_lujing = "";
    private String saveDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image"; // 保存到SD卡中
    /**
     * Request code for the album pick, checked in onActivityResult together with RESULT_OK and a
     * non-null intent.
     */
    private int RESULT_LOAD_IMAGE = 200;//选择照片
    /**
     * Holds "1", "2" or "3" for the slot that the next picked image goes into; it is set before
     * the menu opens and read by lujing and setImgByStr.
     */
    private String panduan_paizhao = "1"; //是1号图还是2号图还是3号图
    private Tan_touxiangActivity menuWindow;
    private PhotoUtil photoUtil;
    private static final int REQUEST_PERMISSION = 4;//权限请求码
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Checked only on API 23 and above; if any of these three is missing, the menu opens
     * PermissionsActivity instead of the camera or album.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}; // 所需的全部权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fankui_);
        // init must run before getOwnerMessages, because the profile callback writes into
        // fankui_shoujihao_zhi, which init looks up.
        MyApplication.addActivity(this);
        init();
        getOwnerMessages();
    }

    /**
     * 重新获得用户信息
     */
    public void getOwnerMessages() {
        // The request is keyed by the session stored through HawkUtil; the reply is parsed into
        // UserDetialMessagesJB.
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.getInfo");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        OkHttp okgo = new OkHttp<UserDetialMessagesJB>();
        okgo.okgohttpNoCricle(FankuiActivity.this, params, KeyConstants.str_common_url, UserDetialMessagesJB.class, "获取个人资料");
        okgo.callBack(new Cc<UserDetialMessagesJB>() {
            @Override
            public void CallBack(UserDetialMessagesJB tClass) {
                // The phone field is only touched when the code is 0 and the face URL is
                // non-empty; otherwise the value prefilled from the cache in init stays.
                if (tClass.getCode() == 0) {
                    if (TextUtils.isEmpty(tClass.getData().getFaceUrl())) {
                    } else {
                        if (TextUtils.isEmpty(tClass.getData().getMobile().toString())) {
                            // This places the prompt text itself into the field, so a submit
                            // without editing fails the 11-character check in onClick (it is 6
                            // characters long).
                            fankui_shoujihao_zhi.setText("请填写手机号");
                        } else {
                            fankui_shoujihao_zhi.setText(tClass.getData().getMobile().toString());
                        }
                    }
                }
            }
        });
    }

    public void init() {
        mPermissionsChecker = new PermissionsChecker(this); // 权限检测器
        photoUtil = new PhotoUtil(this);
        aCache = ACache.get(getApplication());
        TextView wode_textview = (TextView) findViewById(R.id.txjf_titile_content);
        wode_textview.setText("反馈");
        txjf_fanhui = (RelativeLayout) findViewById(R.id.txjf_fanhui_xiugai);
        txjf_fanhui.setVisibility(View.VISIBLE);
        fankui_neirong = (EditText) findViewById(R.id.fankui_neirong);
        // The leading asterisk marks a required field; the two spans colour the start of the hint
        // red and the following characters grey.
        SpannableStringBuilder style = new SpannableStringBuilder("*请描述您所有遇到的问题");
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#e93922")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")), 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fankui_neirong.setHint(style);
        fankui_neirong_tishi = (EditText) findViewById(R.id.fankui_xianzhi);
        fankui_shangchuan_tishi = (EditText) findViewById(R.id.fankui_tupian_tishi);

        fankui_lianxiren_tishi = (TextView) findViewById(R.id.fankui_lianxiren_tishi);
        SpannableStringBuilder stylelianxiren = new SpannableStringBuilder("*联系人：");
        stylelianxiren.setSpan(new ForegroundColorSpan(Color.parseColor("#e93922")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stylelianxiren.setSpan(new ForegroundColorSpan(Color.parseColor("#323232")), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fankui_lianxiren_tishi.setText(stylelianxiren);
        fankui_lianxiren_zhi = (EditText) findViewById(R.id.fankui_xingmina_zhi);


        fankui_shoujihao_tishi = (TextView) findViewById(R.id.fankui_shoujihao_tishi);
        SpannableStringBuilder styleshoujihao = new SpannableStringBuilder("*手机号：");
        styleshoujihao.setSpan(new ForegroundColorSpan(Color.parseColor("#e93922")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styleshoujihao.setSpan(new ForegroundColorSpan(Color.parseColor("#323232")), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fankui_shoujihao_tishi.setText(styleshoujihao);

        fankui_shoujihao_zhi = (EditText) findViewById(R.id.fankui_shoujihao_zhi);
        fankui_shoujihao_zhi.setInputType(InputType.TYPE_CLASS_NUMBER);//数字键盘
        // Prefills from the cache; getOwnerMessages may later overwrite this once the server
        // answers.
        fankui_shoujihao_zhi.setText(aCache.getAsString("login_shoujihao"));

        fankui_tu_yi = (ImageView) findViewById(R.id.fankui_tu_yi);
        fankuisc_yi = (ImageView) findViewById(R.id.fankui_tu_yi_sc);
        fankui_tu_er = (ImageView) findViewById(R.id.fankui_tu_er);
        fankuisc_er = (ImageView) findViewById(R.id.fankui_tu_er_sc);
        fankui_tu_san = (ImageView) findViewById(R.id.fankui_tu_san);
        fankuisc_san = (ImageView) findViewById(R.id.fankui_tu_san_sc);
        tijiao = (Button) findViewById(R.id.denglu_dengluanniu);

        ((View) fankuisc_yi.getParent()).setVisibility(View.INVISIBLE);
        ((View) fankuisc_er.getParent()).setVisibility(View.INVISIBLE);
        ((View) fankuisc_san.getParent()).setVisibility(View.INVISIBLE);
        txjf_fanhui.setOnClickListener(this);
        fankui_tu_yi.setOnClickListener(this);
        fankuisc_yi.setOnClickListener(this);
        fankui_tu_er.setOnClickListener(this);
        fankuisc_er.setOnClickListener(this);
        fankui_tu_san.setOnClickListener(this);
        fankuisc_san.setOnClickListener(this);
        tijiao.setOnClickListener(this);

        fankui_neirong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a length of exactly 200 turns the counter red; for example, 37 characters
                // show "37/200" in grey.
                if (fankui_neirong.getText().toString().length() == 200) {
                    fankui_neirong_tishi.setText("200/200");
                    fankui_neirong_tishi.setTextColor(Color.parseColor("#e93922"));
                } else {
                    fankui_neirong_tishi.setText("" + fankui_neirong.getText().toString().length() + "/200");
                    fankui_neirong_tishi.setTextColor(Color.parseColor("#909090"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so each branch handles exactly one of the listeners
        // registered in init.
        if (v == txjf_fanhui) { //返回
            this.finish();
        } else if (v == fankui_tu_yi) { //上传的1号图
            panduan_paizhao = "1";
            // Every image slot sets panduan_paizhao first and then opens the same menu, so later
            // results know which slot to fill.
            updatehead();
        } else if (v == fankuisc_yi) { //删除1号图
            // Deleting clears both the stored server path and the thumbnail, so the slot is sent
            // as an empty segment on submit.
            tu_zhi_yi = "";
            fankui_tu_yi.setImageDrawable(null);
            ((View) fankuisc_yi.getParent()).setVisibility(View.INVISIBLE);
        } else if (v == fankui_tu_er) { //上传的2号图
            panduan_paizhao = "2";
            updatehead();
        } else if (v == fankuisc_er) { //删除2号图
            tu_zhi_er = "";
            fankui_tu_er.setImageDrawable(null);
            ((View) fankuisc_er.getParent()).setVisibility(View.INVISIBLE);
        } else if (v == fankui_tu_san) { //上传的3号图
            panduan_paizhao = "3";
            updatehead();
        } else if (v == fankuisc_san) { //删除3号图
            tu_zhi_san = "";
            fankui_tu_san.setImageDrawable(null);
            ((View) fankuisc_san.getParent()).setVisibility(View.INVISIBLE);
        } else if (v == tijiao) { //提交数据
            // Checks run in order content, contact, phone length, and only the first failure is
            // shown; a phone value of any 11 characters passes here, and tijiao re-checks the
            // trimmed value with isMobileNO.
            if (fankui_neirong.getText().toString().length() == 0) {
                ToastUtil.show(getApplicationContext(), "请填写反馈内容");
            } else {
                if (fankui_lianxiren_zhi.getText().toString().length() == 0) {
                    ToastUtil.show(getApplicationContext(), "请添加联系人");
                } else {
                    Log.e("dev", "dev " + fankui_shoujihao_zhi.getText().length());
                    int hao = fankui_shoujihao_zhi.getText().toString().length();
                    if (11 == hao) {
                        tijiao();
                    } else {
                        ToastUtil.show(getApplicationContext(), "请填写正确手机号");
                    }
                }
            }


        }
    }

    public void tijiao() {
        // Unlike onClick, these checks use trimmed text, so whitespace-only content or contact is
        // rejected here with a generic message.
        if (KeyConstants.isMobileNO(fankui_shoujihao_zhi.getText().toString().trim())
                && !TextUtils.isEmpty(fankui_lianxiren_zhi.getText().toString().trim())
                && !TextUtils.isEmpty(fankui_neirong.getText().toString().trim())) {

            Map<String, String> params = new HashMap<>();
            params.put("method", "User.coupleBack");
            params.put("session", HawkUtil.getInstance().getUserMessage().getSession());//1
            params.put("name", fankui_lianxiren_zhi.getText().toString());//2
            params.put("content", fankui_neirong.getText().toString());//3
            params.put("tel", fankui_shoujihao_zhi.getText().toString());//4
            // The three slots are always joined with two commas, even when empty; for example, a
            // picture only in slot 2 sends ",path2,".
            params.put("img", tu_zhi_yi + "," + tu_zhi_er + "," + tu_zhi_san);//5
            OkHttp okgo = new OkHttp<String>();
            okgo.okgohttpObject2(FankuiActivity.this, params, KeyConstants.str_common_url, "反馈失败");

            okgo.callBackObject(new CcObject<String>() {
                @Override
                public String CallBackObject(String result) {
                    Log.e("dev", "CallBackObject: " + result);
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(result);
                        String code = obj.getString("code");
                        Integer.parseInt(code);
                        // A code of "0" closes the screen after a success toast; any other code
                        // shows the server's msg text, and a JSON parse failure only prints the
                        // stack trace.
                        if ("0".equals(code.trim())) {
                            ToastUtil.show(FankuiActivity.this, "反馈成功");
                            FankuiActivity.this.finish();
                        } else {
                            String msg = obj.getString("msg");
                            ToastUtil.show(getApplicationContext(), msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });
        } else {
            ToastUtil.show(FankuiActivity.this, "请认真填写信息");
        }
    }

    //弹出选图菜单
    private void updatehead() {
        //实例化弹出菜单
        menuWindow = new Tan_touxiangActivity(FankuiActivity.this, itemsOnClick);
        //设置layout在PopupWindow中显示的位置
        menuWindow.showAtLocation((View) findViewById(R.id.fankui_fabkui), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The popup is dismissed before acting, so it is gone whether the camera, the album or
            // the permission screen opens next.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.shouji:
                    if (Build.VERSION.SDK_INT >= 23) {
                        // When permissions are missing, only the permission screen starts; the
                        // requested camera or album action is not run afterwards, and the user has
                        // to tap the slot again.
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        } else {
                            // The returned path is kept so the request-code-0 branch of
                            // onActivityResult can load the photo file.
                            tu_lujing = photoUtil.takePhoto(0); //拍照
                        }
                    } else {
                        tu_lujing = photoUtil.takePhoto(0); //拍照
                    }
                    // 打开拍照程序
                    break;
                case R.id.xiangce:
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        } else {
                            Intent i = new Intent( //  打开手机相册
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(i, RESULT_LOAD_IMAGE);
                        }
                    } else {
                        Intent i = new Intent( //  打开手机相册
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
    }

    //==========================    拍照  从相册拿图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch does not look at resultCode; it relies on the file existing, so a
        // cancelled capture with no file written does nothing, and an empty path shows the
        // local-image toast.
        if (requestCode == 0) { //  拍照
            if ("".equals(tu_lujing)) {
                yuntu();
            } else {
                try {
                    File f = new File(tu_lujing);
                    if (f.exists()) {
                        lujing(tu_lujing);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    yuntu();
                }
            }
        }
        if (requestCode == RESULT_LOAD_IMAGE
                &&  resultCode == RESULT_OK && null != data) {  //  从相册拿
            // The album result is a content Uri; the MediaStore DATA column is queried to turn it
            // into a file path that lujing can decode.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, //从系统表中查询指定Uri对应的照片
                    filePathColumn, null, null, null);
            // A null cursor shows the toast, while a cursor with no row or an empty path is
            // silently ignored.
            if (cursor == null) {
                yuntu();
            } else {
                String picturePath = null;
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex); // 获取照片路径
                }
                // The cursor is closed before lujing runs, since only the path string is needed
                // from here on.
                cursor.close();
                if (TextUtils.isEmpty(picturePath)) {
                } else {
                    lujing(picturePath);
                }
            }
        }
    }

    public void yuntu() {
        ToastUtil.show(FankuiActivity.this, "请选择本地图片！");
    }

    private void lujing(String tuming) {
        // An empty path never reaches decoding; the user only sees the "choose a local picture"
        // toast.
        if ("".equals(tuming)) {
            yuntu();
        } else { // 取到路径后的操作，显示并上传
            // 解码图片到内存
            xuanze_touxiang = BitmapUtils.decodeSampledBitmapFromFile(tuming, 100, 100);
            // The thumbnail goes to whichever slot panduan_paizhao names; a value other than "1",
            // "2" or "3" shows nothing, but the upload below still runs.
            if ("1".equals(panduan_paizhao)) {
                fankui_tu_yi.setImageBitmap(xuanze_touxiang);
                ((View) fankuisc_yi.getParent()).setVisibility(View.VISIBLE);
            } else if ("2".equals(panduan_paizhao)) {
                fankui_tu_er.setImageBitmap(xuanze_touxiang);
                ((View) fankuisc_er.getParent()).setVisibility(View.VISIBLE);
            } else if ("3".equals(panduan_paizhao)) {
                fankui_tu_san.setImageBitmap(xuanze_touxiang);
                ((View) fankuisc_san.getParent()).setVisibility(View.VISIBLE);
            }
            // The upload uses the 100 by 100 sampled bitmap rather than the original file, so the
            // server receives the reduced image.
            String base64String = NewBitmapUtils.bitmapToBase64(xuanze_touxiang).trim();
            /**     开始上传img
             *     调用接口将这张图片上传到服务器
             */
            setImgByStr(base64String, "c反馈");
        }
    }

    /**
     * Sends the base64 image under the given path name and, on code "0", reads the saved path from
     * the reply's data object via Gson.
     */
    public void setImgByStr(String imgStr, String imgName) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.saveImages");
        params.put("path", imgName);
        params.put("content", imgStr);
        params.put("type", "base64");
        // Copied into a final local so the callback uses the slot that was active when this
        // request was sent.
        final String slot = panduan_paizhao;
        OkHttp okgo = new OkHttp<String>();
        okgo.okgohttpObject2(FankuiActivity.this, params, KeyConstants.str_common_url, "上传");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {

                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    if ("0".equals(obj.getString("code").trim())) { //上传成功
                        String data = obj.getString("data");
                        Gson gson_er = new Gson();
                        zhuce_vo zhaopian = gson_er.fromJson(data, zhuce_vo.class);
                        // The slot is taken when the upload was sent, so the path goes to the
                        // slot the image was picked for.
                        if ("1".equals(slot)) { //记录上传后的图片路径
                            tu_zhi_yi = zhaopian.getPath();
                        } else if ("2".equals(slot)) {
                            tu_zhi_er = zhaopian.getPath();
                        } else if ("3".equals(slot)) {
                            tu_zhi_san = zhaopian.getPath();
                        }
                    } else {
                        // On an error code the thumbnail stays visible while the slot's stored
                        // path keeps its previous value.
                        ToastUtil.show(FankuiActivity.this, "本张图片上传错误！请稍后再上传");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
    }
}
