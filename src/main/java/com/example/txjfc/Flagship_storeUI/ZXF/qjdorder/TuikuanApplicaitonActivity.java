/*
 * Runs a refund application screen where the user picks one of two refund reasons in a bottom
 * popup and attaches up to three pictures. Tapping a picture slot records the slot number in
 * panduan_paizhao and opens a menu for choosing gallery or camera. The picked picture returns
 * through onActivityResult and is handed to lujing, which shrinks it, shows it in that slot,
 * Base64-encodes it and passes it to setImgByStr for upload. The server path from a successful
 * upload is stored in the field for the slot that was active when the upload began. On Android M
 * and above, the gallery and camera are opened only when mPermissionsChecker reports no missing
 * permissions; otherwise PermissionsActivity is started instead.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.qjdorder;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.txjfc.NewUI.Gerenzhongxin.bean.zhuce_vo;
import com.example.txjfc.NewUI.Gerenzhongxin.messages.Tan_touxiangActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.BitmapUtils;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.PermissionsActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.PermissionsChecker;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.PhotoUtil;
import com.example.txjfc.R;
import com.example.txjfc.utils.KeyConstants;
import com.example.txjfc.utils.NewBitmapUtils;
import com.example.txjfc.utils.OkHttp.CcObject;
import com.example.txjfc.utils.OkHttp.OkHttp;
import com.example.txjfc.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TuikuanApplicaitonActivity extends AppCompatActivity {

    private Tan_touxiangActivity menuWindow;
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private static final int REQUEST_PERMISSION = 4;
    /**
     * The same three permissions guard both the gallery and the camera branch, so one
     * lacksPermissions check covers both.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private PhotoUtil photoUtil;
    @BindView(R.id.qjd_txjf_back_activity)
    RelativeLayout qjdTxjfBackActivity;
    @BindView(R.id.qjd_txjf_titile_content)
    TextView qjdTxjfTitileContent;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.qjd_reason_tv_selected_refund)
    TextView qjdReasonTvSelectedRefund;
    private PopupWindow mPopupWindowGoods;
    /**
     * Starts at 0, becomes 1 or 2 when the first or second checkbox is checked, and is read by the
     * popup's confirm button; being a field, it keeps its value across popup openings.
     */
    private int goods_stutic;

    /**
     * Stays empty until takePhoto returns a path; the request-code-0 branch of onActivityResult
     * reads it to find the captured file.
     */
    private String tu_lujing = "";
    private Bitmap xuanze_touxiang;
    private String saveDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image";
    /**
     * Request code for the gallery pick, kept apart from the 0 used to handle the camera return.
     */
    private int RESULT_LOAD_IMAGE = 200;
    /**
     * Holds "1", "2" or "3" for the slot last tapped; lujing uses it to choose the ImageView, and
     * setImgByStr copies it when the upload starts.
     */
    private String panduan_paizhao = "1";
    /**
     * Server paths for slots 1 to 3; each stays null until an upload for that slot returns code
     * "0".
     */
    private String tu_zhi_yi;
    private String tu_zhi_er;
    private String tu_zhi_san;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuikuan_applicaiton);
        // The bound views are null until this call, so it must come before the title is set.
        ButterKnife.bind(this);
        qjdTxjfTitileContent.setText("退款申请");
        mPermissionsChecker = new PermissionsChecker(this);
        photoUtil = new PhotoUtil(TuikuanApplicaitonActivity.this);


    }

    /**
     * For a picture tap, the slot is set before the menu opens, so the picture that comes back is
     * shown in and uploaded for that slot.
     */
    @OnClick({R.id.qjd_txjf_back_activity, R.id.qjd_rv_please_select_reson_refund, R.id.img_1, R.id.img_2, R.id.img_3})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.qjd_txjf_back_activity:
                finish();
                break;
            case R.id.qjd_rv_please_select_reson_refund:
                popwindowGoodsState();
                break;
            case R.id.img_1:
                panduan_paizhao = "1";
                updatehead();
                break;
            case R.id.img_2:
                panduan_paizhao = "2";
                updatehead();
                break;
            case R.id.img_3:
                panduan_paizhao = "3";
                updatehead();
                break;
        }
    }

    /**
     * Builds a new popup on every call; each checkbox listener unchecks the other, so at most one
     * stays checked. For example, if the first and then the second box is checked, the second
     * listener unchecks the first, whose false event is ignored, and goods_stutic ends at 2.
     */
    public void popwindowGoodsState() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.qjd_refund_reason_adapter_layout, null);
        CheckBox checkBox1 = popupView.findViewById(R.id.goods_static_1_have);
        CheckBox checkBox2 = popupView.findViewById(R.id.goods_static_2_no);
        TextView textView = popupView.findViewById(R.id.hava_finish_tv_goods_stutic);
        // The confirm button dismisses the popup, then writes the chosen label again; if
        // goods_stutic is still 0, the label is left unchanged.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mPopupWindowGoods.dismiss();
                if (goods_stutic == 1) {
                    qjdReasonTvSelectedRefund.setText(checkBox1.getText().toString());
                } else if (goods_stutic == 2) {
                    qjdReasonTvSelectedRefund.setText(checkBox2.getText().toString());
                }
            }
        });
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBox2.setChecked(false);
                    goods_stutic = 1;
                    // The reason label updates as soon as a box is checked, not only on confirm.
                    qjdReasonTvSelectedRefund.setText(checkBox1.getText().toString());
                }
            }
        });
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBox1.setChecked(false);
                    goods_stutic = 2;
                    qjdReasonTvSelectedRefund.setText(checkBox2.getText().toString());

                }
            }
        });
        mPopupWindowGoods = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowGoods.setTouchable(true);
        mPopupWindowGoods.setOutsideTouchable(false);
        mPopupWindowGoods.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Dims the activity while the popup is open; the dismiss listener restores full opacity.
        backgroundAlpha(0.5f);
        mPopupWindowGoods.setAnimationStyle(R.style.touxiang_PopupAnimation);
        mPopupWindowGoods.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //添加pop窗口关闭事件
        mPopupWindowGoods.setOnDismissListener(new popupDismissListener());
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    private void updatehead() {


        // A new menu is created on each tap and shown at the bottom, anchored to the rv_refund_all
        // view; its item clicks go to itemsOnClick.
        menuWindow = new Tan_touxiangActivity(this, itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation((View) this.findViewById(R.id.rv_refund_all), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
    }


    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The menu closes first, whatever item was tapped.
            menuWindow.dismiss();
            switch (v.getId()) {

                case R.id.xiangce:

                    // Below M, no runtime check is made and the picker opens at once; on M and
                    // above, a missing permission starts PermissionsActivity, and this tap does
                    // not open the picker.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        } else {
                            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(i, RESULT_LOAD_IMAGE);
                        }
                    } else {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE);
                    }

                    break;

                case R.id.shouji:

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        } else {
                            // The returned path is kept so onActivityResult can find the photo
                            // file under request code 0.
                            tu_lujing = photoUtil.takePhoto(0);
                        }
                    } else {
                        tu_lujing = photoUtil.takePhoto(0);
                    }

                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch does not check resultCode. An empty path shows the toast, a file that is
        // missing does nothing, and an exception while reading it shows the toast.
        if (requestCode == 0) {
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
        // A gallery result counts only with RESULT_OK and non-null data; the content Uri is
        // resolved to a file path through the MediaStore DATA column.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);

            if (cursor == null) {
                yuntu();
            } else {
                String picturePath = null;
                // If the cursor has no rows, picturePath stays null and nothing is shown or
                // uploaded.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                }
                // The cursor is closed before decoding, on both the found and the empty path.
                cursor.close();
                if (picturePath != null && !"".equals(picturePath)) {
                    lujing(picturePath);
                }
            }


        }
    }

    public void yuntu() {
        ToastUtil.show(this, "请选择本地图片！");
    }

    /**
     * Decodes the file sampled down toward 100x100 and shows it in the current slot; the same
     * reduced bitmap is Base64-encoded and uploaded, not the full-size file.
     */
    private void lujing(String tuming) {
        if ("".equals(tuming)) {
            yuntu();
        } else {
            xuanze_touxiang = BitmapUtils.decodeSampledBitmapFromFile(tuming, 100, 100);
            if ("1".equals(panduan_paizhao)) {
                img1.setImageBitmap(xuanze_touxiang);
            } else if ("2".equals(panduan_paizhao)) {
                img2.setImageBitmap(xuanze_touxiang);

            } else if ("3".equals(panduan_paizhao)) {
                img3.setImageBitmap(xuanze_touxiang);
            }

            // trim drops leading and trailing whitespace, such as line breaks, from the encoded
            // string before it is sent.
            String jiekouhou_touxiang = NewBitmapUtils.bitmapToBase64(xuanze_touxiang).trim();
            setImgByStr(jiekouhou_touxiang, "旗舰店退款");
        }
    }

    /**
     * 图片上传接口服务器
     * <p>
     * path  图片名称
     * <p>
     * content base64编码
     */
    public void setImgByStr(String imgStr, String imgName) {
        // Sends the Base.saveImages method with the name as "path" and the Base64 data as
        // "content", marked with type base64.
        Map<String, String> params = new HashMap<String, String>();
        final String slot = panduan_paizhao;

        params.put("method", "Base.saveImages");
        params.put("path", imgName);
        params.put("content", imgStr);
        params.put("type", "base64");
        OkHttp okgo = new OkHttp<String>();
        // Posts to the common URL; the raw response text reaches CallBackObject below.
        okgo.okgohttpObject2(this, params, KeyConstants.str_common_url, "上传");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // Only code "0" counts as success; then "data" is parsed into zhuce_vo and its
                    // path is stored. Any other code shows the error toast and leaves the slot's
                    // field unchanged.
                    if ("0".equals(obj.getString("code").trim())) {
                        String data = obj.getString("data");
                        Gson gson_er = new Gson();
                        zhuce_vo zhaopian = gson_er.fromJson(data, zhuce_vo.class);
                        // The slot is taken when the upload starts, so a later tap on another
                        // slot does not change where this picture's path is stored.
                        if ("1".equals(slot)) {
                            tu_zhi_yi = zhaopian.getPath();
                        } else if ("2".equals(slot)) {
                            tu_zhi_er = zhaopian.getPath();
                        } else if ("3".equals(slot)) {
                            tu_zhi_san = zhaopian.getPath();
                        }
                    } else {
                        ToastUtil.show(TuikuanApplicaitonActivity.this, "本张图片上传错误！请稍后再上传");
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; no toast appears and no path is stored.
                    e.printStackTrace();
                }
                // The callback hands back the unchanged response text.
                return result;
            }
        });
    }
}
