/*
 * Shows the signed-in user's profile (avatar, nickname, sex and masked phone number) and lets the
 * user replace the avatar. onResume fetches the profile with a User.getInfo request and fills the
 * views. Taps on the nickname, sex and phone rows open separate edit screens prefilled with the
 * current text, and the next onResume fetches the profile again. An avatar tap opens a two-option
 * chooser for camera or gallery. The chosen image returns through onActivityResult, is shown at
 * once, uploaded as base64 with Base.saveImages, and its returned path is stored on the user with
 * User.information.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.messages;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserDetialMessagesJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.zhuce_vo;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.BitmapToRound_Util;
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
import com.example.txjfc.utils.zxfUtils.RoundImageView;
import com.google.gson.Gson;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessagesActivity extends AppCompatActivity
{
    @BindView(R.id.shezhi_er)
    RelativeLayout shezhiEr;
    @BindView(R.id.rv_sex_xingbie)
    RelativeLayout rvSexXingbie;
    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.sheshi_er_yi)
    ImageView sheshiErYi;
    @BindView(R.id.rv_telphone_number)
    RelativeLayout rvTelphoneNumber;
    @BindView(R.id.sheshi_user_nicehng_tv1)
    TextView sheshiUserNicehngTv1;
    @BindView(R.id.origion_sex_xinbie_content_tv1)
    TextView origionSexXinbieContentTv1;
    @BindView(R.id.origion_tel_number_content_tv1)
    TextView origionTelNumberContentTv1;
    @BindView(R.id.sheshi_yi_er)
    RoundImageView sheshiYiEr;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    private RelativeLayout txjf_fanhui;
    private TextView ziliao_name;
    private TextView ziliao_shoujihao;
    private TextView ziliao_youxiang;
    private RelativeLayout xiugai_nicheng;
    private RelativeLayout xiugai_touxiang;
    private RelativeLayout xiugai_youxiang;
    private RelativeLayout xiugai_shoujihao;
    private ZLoadingDialog dialog;
    /**
     * URL returned by the image upload. It is set in setImgByStr's callback before tijiao runs,
     * and tijiao's success callback loads it into the avatar.
     */
    private String touxiang_url;
    //图片地址
    private String tu_lujing="";
    private ACache aCache;
    private Bitmap xuanze_touxiang;
    private String saveDir= Environment.getExternalStorageDirectory().getPath() + "/temp_image";
    /**
     * Request code for the gallery pick, which onActivityResult tells apart from request code 0
     * used for the camera branch.
     */
    private int RESULT_LOAD_IMAGE = 200;
    private PhotoUtil photoUtil;
    private Tan_touxiangActivity menuWindow;
    private String tel_str_ming;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Shared by the runtime permission request and PermissionsActivity. onActivityResult has no
     * branch for 4, so once permissions are granted the user has to tap the option again.
     */
    private static final int REQUEST_PERMISSION = 4;
    /**
     * On API 23+, both chooser options proceed only when lacksPermissions reports none of these
     * three missing.
     */
    static final String[] PERMISSIONS = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA" };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_messages);
        MyApplication.addActivity(this);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout. The title, photoUtil and aCache set here are set again in onResume.
        ButterKnife.bind(this);
        mPermissionsChecker=new PermissionsChecker(this);
        txjfTitileContent.setText("个人资料");
        photoUtil=new PhotoUtil(MyMessagesActivity.this);
        aCache=ACache.get(this);
        // The loading dialog is only configured here: a grey rotating circle with an upload hint
        // that outside taps cannot cancel.
        dialog=new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.GRAY)//颜色
                .setHintText("拼命上传中...")
                .setHintTextSize(16)//设置字体大小
                .setHintTextColor(Color.GRAY)  //设置字体颜色
                .setCanceledOnTouchOutside(false);

    }

    /**
     * One handler for the five views given click listeners in MyMessagesActivity_ViewBinding. Each
     * edit row passes its currently displayed text as an extra so the next screen can prefill it.
     */
    @OnClick({R.id.rv_sex_xingbie, R.id.rv_telphone_number, R.id.sheshi_yi_er, R.id.shezhi_er, R.id.txjf_fanhui_xiugai})
    public void onclick(View view)
    {
        switch (view.getId())
        {
            case R.id.rv_sex_xingbie:
                Intent intent2 = new Intent(MyMessagesActivity.this,UpdateSexActivity.class);
                intent2.putExtra("sex",origionSexXinbieContentTv1.getText().toString());
                startActivity(intent2);
                break;
            case R.id.rv_telphone_number:
                    Intent intent3 = new Intent(MyMessagesActivity.this,UpdateTelNumberActivity.class);
                    intent3.putExtra("tel_str",origionTelNumberContentTv1.getText().toString());
                    startActivity(intent3);
                    break;
            case R.id.sheshi_yi_er:
                // On API 23+ the chooser opens only when CAMERA is already granted. Otherwise this
                // tap just makes a runtime request and shows nothing more. Below API 23 the
                // chooser opens directly.
                if(android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.M)
                {
                    if (ActivityCompat.checkSelfPermission(MyMessagesActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    {
                        ActivityCompat.requestPermissions(MyMessagesActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.CAMERA}, REQUEST_PERMISSION);
                    }else {
                        updatehead();
                    }
                }else
                {
                    updatehead();
                }
                break;
            case R.id.shezhi_er:
                Intent intent = new Intent(this,UpdateNiCheng.class);
                intent.putExtra("nicheng",sheshiUserNicehngTv1.getText().toString());
                startActivity(intent);
                break;
            // Closes the profile screen.
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
        }
    }

    /**
     * Requests the profile with the session held by HawkUtil. The Cc callback registered next
     * receives the reply as a UserDetialMessagesJB and writes it into the views.
     */
    public void getOwnerMessages()
    {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.getInfo");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, UserDetialMessagesJB.class, "获取个人资料");
        okgo.callBack(new Cc<UserDetialMessagesJB>() {
            @Override
            public void CallBack(UserDetialMessagesJB tClass) {
                // The views change only for code 0 with a non-empty face URL. In any other case
                // every field keeps its previous text and image.
                if(tClass.getCode() == 0){
                    if(!TextUtils.isEmpty(tClass.getData().getFaceUrl())){
                        Glide.with(MyMessagesActivity.this).load(tClass.getData().getFaceUrl().toString()).bitmapTransform(new CropCircleTransformation(MyMessagesActivity.this)).into(sheshiYiEr);
                        sheshiUserNicehngTv1.setText(tClass.getData().getNickname().toString());//昵称
                        origionSexXinbieContentTv1.setText(tClass.getData().getSexText().toString());//性别
                        // 隐藏手机号中间四位
                        String mobile = tClass.getData().getMobile().toString();
                        // Keeps the first three characters and everything from index 7 onward, so
                        // 12345678901 becomes 123****8901. A number shorter than 7 characters
                        // makes substring throw.
                        String str_tel = mobile.substring(0,3) + "****" + mobile.substring(7);
                        origionTelNumberContentTv1.setText(str_tel);
                    }
                }
            }
        });
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        txjfTitileContent.setText("个人资料");
        photoUtil=new PhotoUtil(MyMessagesActivity.this);
        aCache=ACache.get(this);
        // Runs on first display and again after each return from an edit screen or the chooser, so
        // changes saved elsewhere show up here without extra wiring.
        getOwnerMessages();

    }

    /**
     * The chooser is kept in menuWindow so itemsOnClick can dismiss it. It is anchored at the
     * bottom of the view with id xiugai_mima_tian, which has to exist in this layout.
     */
    private void updatehead()
    {
        menuWindow=new Tan_touxiangActivity(MyMessagesActivity.this,itemsOnClick);
        menuWindow.showAtLocation((View) MyMessagesActivity.this.findViewById(R.id.xiugai_mima_tian), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Sends the user to PermissionsActivity for all of PERMISSIONS, using request code 4.
     */
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
    }
    /**
     * Handles both chooser buttons. The chooser is dismissed first; then on API 23+ any missing
     * permission redirects to PermissionsActivity instead of opening the camera or gallery.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener()
    {

        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.shouji:
                {
                    if(android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.M)
                    {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        }
                        else {
                            // The path is stored before the capture so that onActivityResult can
                            // find the file when the camera returns.
                            tu_lujing = photoUtil.takePhoto(0);
                        }
                    }else {
                        tu_lujing=photoUtil.takePhoto(0);
                    }
                    break;
                }
                case R.id.xiangce:

                {
                    if(android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.M) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        }else {
                            // The gallery result comes back with RESULT_LOAD_IMAGE and a content
                            // URI in data.
                            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(i, RESULT_LOAD_IMAGE);
                        }
                    }else {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE);
                    }

                    break;
                }
                default:
                    break;
            }

        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is handled without checking resultCode. An empty tu_lujing shows the hint
        // toast. A path is used only if the file exists, so a cancelled capture that left no file
        // changes nothing.
        if (requestCode == 0)
        {
            if("".equals(tu_lujing))
            {
                yuntu();
            }else {
                Log.e("图片","图片已选择");
                try
                {
                    File f=new File(tu_lujing);
                    if(f.exists()) {
                        lujing(tu_lujing);
                    }
                }catch (Exception e1) {
                    Log.e("lhw","头像拍照异常");
                }
            }
        }
        // Gallery branch: the content URI is resolved to a file path through the MediaStore DATA
        // column. A null cursor shows the hint, while an empty result or an empty path leaves the
        // avatar unchanged.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data)
        {
            Log.e("图片","图片已选择");
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor =  this.getContentResolver().query(selectedImage,filePathColumn, null, null, null);
            if(cursor==null)
            {
                yuntu();
            }else {
                String picturePath = null;
                if(cursor.moveToFirst())
                {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                }
                // Closed before the image is processed, on both the found and the not-found path.
                cursor.close();
                if(!TextUtils.isEmpty(picturePath))
                {
                    lujing(picturePath);
                }
            }
        }
    }

    /**
     * Toast shown whenever no usable image path is available.
     */
    public void yuntu()
    {
        ToastUtil.show(getApplicationContext(),"请选择本地图片！");
    }

    /**
     * Turns a local file path into the new avatar. The file is decoded through BitmapUtils with
     * 200 and 200 passed in, then passed through toRoundBitmap, and the result is shown right
     * away. The preview therefore appears before any server reply.
     */
    private void lujing(String tuming)
    {
        if("".equals(tuming))
        {
            yuntu();
        }else {
            tu_lujing=tuming;
            BitmapToRound_Util round_Util = new BitmapToRound_Util();
            xuanze_touxiang = BitmapUtils.decodeSampledBitmapFromFile(tuming, 200,200);
            xuanze_touxiang = round_Util.toRoundBitmap(xuanze_touxiang);
            sheshiYiEr.setImageBitmap(xuanze_touxiang);
            // The rounded bitmap, not the original file, is what gets encoded and uploaded under
            // the name head_pic.
            String base64String = NewBitmapUtils.bitmapToBase64(xuanze_touxiang).trim();
            Log.e("图片", base64String);
            setImgByStr(base64String, "head_pic");
        }
    }

    /**定时*/
    private int i = 1;
    private Timer timer = null;
    private TimerTask task = null;
    public void startTime(){
        timer = new Timer();
        task = new TimerTask()
        {
            @Override
            public void run()
            {
                i--;
                //发送
                Message message = mHandler.obtainMessage();
                message.arg1 = i;
                mHandler.sendMessage(message);
            }
        };
        if(i != 0){
            timer.schedule(task, 1000);
        }
    }
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            startTime();

        }
    };

    /**
     * Uploads base64 image text with Base.saveImages. On code "0" the data object is parsed as
     * zhuce_vo: its url is kept for display and its path goes to tijiao, which starts the second
     * request. Any other code shows a retry toast, and a reply that is not valid JSON is only
     * logged.
     */
    public void setImgByStr(String imgStr, String imgName)
    {
        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.saveImages");
        params.put("path", imgName);
        params.put("content", imgStr);
        params.put("type", "base64");
        OkHttp okgo = new OkHttp();
        okgo.okgohttpObject2(this, params, KeyConstants.str_common_url, "上传头像");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result)
            {
                try
                {
                    JSONObject obj = new JSONObject(result);
                    if ("0".equals(obj.getString("code").trim())) {
                        String data = obj.getString("data");
                        Gson gson_er = new Gson();
                        zhuce_vo zhaopian = gson_er.fromJson(data, zhuce_vo.class);
                        // Has to be assigned before tijiao is called, because tijiao's success
                        // callback loads this URL.
                        touxiang_url = zhaopian.getUrl();
                        tijiao(zhaopian.getPath());

                    } else {
                        ToastUtil.show(getApplicationContext(),"本张图片上传错误！请稍后再上传");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
    }

    /**
     * Saves the uploaded image path as the user's faceImg with User.information. On code "0" the
     * avatar is reloaded from the server URL with a circle crop, replacing the local preview.
     * Otherwise the server's msg text is shown.
     */
    public void tijiao(String msg)
    {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.information");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("faceImg", msg);
        OkHttp okgo = new OkHttp();
        okgo.okgohttpObject2(this, params, KeyConstants.str_common_url,"头像更换失败");
        okgo.callBackObject(new CcObject<String>()
        {
            @Override
            public String CallBackObject(String result)
            {
                try
                {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    Log.w("State",code+"/");
                    if ("0".equals(code.trim()))
                    {
                        Glide.with(getApplicationContext()).load(touxiang_url).bitmapTransform(new CropCircleTransformation(getApplicationContext())).into(sheshiYiEr);
                        ToastUtil.show(getApplicationContext(),"保存成功");
                    } else{
                        String msg = obj.getString("msg");
                        ToastUtil.show(getApplicationContext(),msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
    }

}
