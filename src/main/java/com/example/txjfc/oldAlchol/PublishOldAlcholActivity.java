/*
 * Collects a listing form and sends it for the logged-in user. Tapping one of three photo slots
 * records the slot in weizhi and opens a camera/album menu. Its handler first checks permissions
 * and then starts the camera (path kept in paizhao_lujing) or the gallery picker. onActivityResult
 * turns either result into a file path for shangchuan, which shows a downsampled bitmap in the
 * slot, uploads it as base64 and stores the returned server path in tu_lujing. Submit validates
 * the form, and fabu joins the stored paths into the request.
 */
package com.example.txjfc.oldAlchol;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.txjfc.NewUI.Gerenzhongxin.OldAlcholAgreementActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.zhuce_vo;
import com.example.txjfc.NewUI.Gerenzhongxin.messages.OldAlcholPublishPop;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.BitmapUtils;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.PermissionsActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.PermissionsChecker;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.PhotoUtil;
import com.example.txjfc.R;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.NewBitmapUtils;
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

/**
 * Publishes an old-liquor listing of the logged-in user: name, description, contact phone and up
 * to three photos (each uploaded with Base.saveImages when picked, through OldAlcholPublishPop),
 * after agreeing to the old-liquor publishing agreement (OldAlcholAgreementActivity). The listing
 * is sent with Flagship.publishAgeing; on success the screen closes.
 */
public class PublishOldAlcholActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes that tell onActivityResult whether the camera or the gallery returned;
     * REQUEST_PERMISSION is used only to open the permission screen, and its result is not handled
     * here.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int RESULT_LOAD_IMAGE = 200;
    private static final int REQUEST_PERMISSION = 4;
    /**
     * Storage and camera permissions are all required before either photo source opens.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private EditText mingcheng, miaoshu, dianhua;
    private CheckBox tongyi;
    /**
     * Matches tu_lujing index by index: slot i's thumbnail is shown in tu[i] and its uploaded path
     * is kept in tu_lujing[i].
     */
    private ImageView[] tu = new ImageView[3];
    //上传后服务器返回的图片路径
    private String[] tu_lujing = {"", "", ""};
    //当前选图的位置
    private int weizhi = 0;
    //拍照文件路径
    private String paizhao_lujing = "";
    private OldAlcholPublishPop menuWindow;
    private PhotoUtil photoUtil;
    private PermissionsChecker mPermissionsChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_old_alchol);
        MyApplication.addActivity(this);
        photoUtil = new PhotoUtil(this);
        mPermissionsChecker = new PermissionsChecker(this);
        TextView biaoti = (TextView) findViewById(R.id.old_fabu_biaoti);
        biaoti.setText("发布老酒");
        TextView fanhui = (TextView) findViewById(R.id.old_fabu_fanhui);
        fanhui.setText("返回");
        fanhui.setOnClickListener(this);
        mingcheng = (EditText) findViewById(R.id.old_fabu_mingcheng);
        mingcheng.setHint("酒名");
        miaoshu = (EditText) findViewById(R.id.old_fabu_miaoshu);
        miaoshu.setHint("描述：年份、度数、规格、品相等");
        dianhua = (EditText) findViewById(R.id.old_fabu_dianhua);
        dianhua.setHint("联系电话");
        dianhua.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Prefilled with the stored user's mobile, so most users submit without typing a number.
        dianhua.setText(HawkUtil.getInstance().getUserMessage().getMobile());
        tu[0] = (ImageView) findViewById(R.id.old_fabu_tu_yi);
        tu[1] = (ImageView) findViewById(R.id.old_fabu_tu_er);
        tu[2] = (ImageView) findViewById(R.id.old_fabu_tu_san);
        for (ImageView t : tu) {
            t.setOnClickListener(this);
        }
        tongyi = (CheckBox) findViewById(R.id.old_fabu_tongyi);
        tongyi.setText("我已阅读并同意");
        TextView xieyi = (TextView) findViewById(R.id.old_fabu_xieyi);
        xieyi.setText("《老酒发布协议》");
        xieyi.setOnClickListener(this);
        Button tijiao = (Button) findViewById(R.id.old_fabu_tijiao);
        tijiao.setText("发布");
        tijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.old_fabu_fanhui:
                finish();
                break;
            case R.id.old_fabu_tu_yi:
                xuantu(0);
                break;
            case R.id.old_fabu_tu_er:
                xuantu(1);
                break;
            case R.id.old_fabu_tu_san:
                xuantu(2);
                break;
            case R.id.old_fabu_xieyi:
                startActivity(new Intent(this, OldAlcholAgreementActivity.class));
                break;
            case R.id.old_fabu_tijiao:
                // Checks run in order (name, description, phone, agreement), and only the first
                // failure is toasted; photos are optional, so a listing with no pictures sends an
                // empty img.
                if (TextUtils.isEmpty(mingcheng.getText().toString().trim())) {
                    ToastUtil.show(this, "请填写酒名");
                } else if (TextUtils.isEmpty(miaoshu.getText().toString().trim())) {
                    ToastUtil.show(this, "请填写描述");
                } else if (!KeyConstants.isMobileNO(dianhua.getText().toString().trim())) {
                    ToastUtil.show(this, "请填写正确手机号");
                } else if (!tongyi.isChecked()) {
                    ToastUtil.show(this, "请先同意老酒发布协议");
                } else {
                    fabu();
                }
                break;
        }
    }

    //弹出拍照/相册菜单
    private void xuantu(int i) {
        // Stored before the menu opens because the picture comes back later in onActivityResult,
        // which no longer knows which slot was tapped.
        weizhi = i;
        menuWindow = new OldAlcholPublishPop(this, itemsOnClick);
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            // When a permission is missing, the permission screen opens and the chosen item is
            // dropped, so the user must tap the slot again afterwards.
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(PublishOldAlcholActivity.this, REQUEST_PERMISSION, PERMISSIONS);
            } else if (v.getId() == R.id.shouji_old) {
                // takePhoto returns the target file path, kept so onActivityResult can find the
                // picture.
                paizhao_lujing = photoUtil.takePhoto(REQUEST_CAMERA);
            } else if (v.getId() == R.id.xiangce_old) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked for the camera; the photo is used only if the path is
        // non-empty and a file exists there.
        if (requestCode == REQUEST_CAMERA) {
            if (!"".equals(paizhao_lujing) && new File(paizhao_lujing).exists()) {
                shangchuan(paizhao_lujing);
            }
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Asks the picked URI for its DATA column to get a file path that BitmapUtils can
            // decode.
            Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
            if (cursor == null) {
                ToastUtil.show(this, "请选择本地图片！");
            } else {
                // An empty cursor leaves index at -1 and picturePath null, so nothing is shown or
                // uploaded and no message appears.
                int index = cursor.moveToFirst() ? cursor.getColumnIndex(filePathColumn[0]) : -1;
                String picturePath = index >= 0 ? cursor.getString(index) : null;
                cursor.close();
                if (!TextUtils.isEmpty(picturePath)) {
                    shangchuan(picturePath);
                }
            }
        }
    }

    //显示并上传所选图片，记下返回的路径
    private void shangchuan(String lujing) {
        // Copied into a final local so the reply fills the slot chosen for this upload, even if
        // another slot is tapped before the server answers.
        final int i = weizhi;
        // The same downsampled bitmap (around 200x200) is both shown and uploaded, so the server
        // receives the small version, not the original file.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(lujing, 200, 200);
        tu[i].setImageBitmap(bitmap);
        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.saveImages");
        params.put("path", "老酒");
        params.put("content", NewBitmapUtils.bitmapToBase64(bitmap).trim());
        params.put("type", "base64");
        OkHttp okgo = new OkHttp<String>();
        okgo.okgohttpObject2(this, params, KeyConstants.str_common_url, "老酒图片上传");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if ("0".equals(obj.getString("code").trim())) {
                        // Overwrites the slot's previous path, so picking a new picture for a slot
                        // replaces the old one in the listing.
                        tu_lujing[i] = new Gson().fromJson(obj.getString("data"), zhuce_vo.class).getPath();
                    } else {
                        ToastUtil.show(PublishOldAlcholActivity.this, "本张图片上传错误！请稍后再上传");
                    }
                } catch (JSONException e) {
                    // A reply that is not the expected JSON leaves the slot's earlier path in
                    // place and shows no message.
                    e.printStackTrace();
                }
                return result;
            }
        });
    }

    //发布
    private void fabu() {
        // Empty slots are skipped and the rest joined by commas: {"a", "", "c"} gives "a,c".
        StringBuilder img = new StringBuilder();
        for (String lujing : tu_lujing) {
            if (!"".equals(lujing)) {
                img.append(img.length() == 0 ? "" : ",").append(lujing);
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("method", "Flagship.publishAgeing");
        // The session identifies the logged-in user to the server.
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("title", mingcheng.getText().toString().trim());
        params.put("content", miaoshu.getText().toString().trim());
        params.put("mobile", dianhua.getText().toString().trim());
        params.put("img", img.toString());
        OkHttp okgo = new OkHttp<String>();
        okgo.okgohttpObject2(this, params, KeyConstants.str_common_url, "发布老酒");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                try {
                    // Any code other than "0" shows nothing and keeps the screen open with the
                    // form intact.
                    if ("0".equals(new JSONObject(result).getString("code").trim())) {
                        ToastUtil.show(PublishOldAlcholActivity.this, "发布成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only a reply that cannot be read as JSON reaches this failure toast.
                    ToastUtil.show(PublishOldAlcholActivity.this, "发布失败，请稍后再试");
                }
                return result;
            }
        });
    }
}
