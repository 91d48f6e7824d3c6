/*
 * Lets the user rate each goods item of one order, write text, attach up to three images per item
 * and choose anonymity, then sends everything in one evaluation request. onCreate reads the order
 * id and requests the order detail; its callback builds the list adapter and one default parameter
 * map per goods item in params_int_list, plus the goods ids in list_str. Row widgets change the
 * map whose goodsId matches their item. An image slot click records the row, slot and view, and
 * opens a popup; the camera or gallery result goes through lujing to setImgByStr, which uploads
 * the picture and stores the returned path in that item's imgs. The publish button serializes both
 * lists into the final request.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.qjdorder;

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
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean.QjdOrderDetialJB;
import com.example.txjfc.NewUI.Gerenzhongxin.bean.zhuce_vo;
import com.example.txjfc.NewUI.Gerenzhongxin.messages.Tan_touxiangActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.order.utils.MyListView;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class QjdPingJiaActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Target slot of the pending image pick: "1", "2" or "3", set by the row slot click listeners.
     * lujing uses it to choose the preview view, and setImgByStr captures it. The starting "0"
     * matches no slot, so neither a preview nor a stored path follows from it.
     */
    private String paizhao_qubie = "0";//拍照区别
    /**
     * Server paths of the uploaded images for slots 1 to 3 of each goods row, by row position. An
     * empty string marks an empty slot, and setImgByStr joins a row's non-empty ones with commas.
     */
    private Map<Integer, String[]> paizhao_lujing = new HashMap<>();
    private EditText wenzi; //评论内容
    private TextView fabu_anniu;//发布按钮
    private RelativeLayout txjf_fanhui;//返回键
    /**
     * File path returned by photoUtil.takePhoto(0). onActivityResult reads it for request code 0
     * and shows a toast when it is empty.
     */
    private String tu_lujing = "";
    /**
     * These three fields point to the ImageView of the row most recently clicked for slots 1, 2
     * and 3. lujing draws the preview there. Each one stays null until its slot is first clicked.
     */
    private ImageView pinfjia_paizhao_all;//item的第一张图片
    private ImageView paizhao_er_all;
    private ImageView paizhao_san_all;
    /**
     * Stays "" until a row checkbox is toggled. It is then "0" when checked and "1" when
     * unchecked, and it is sent as the top-level anon. It holds whichever row was toggled last.
     */
    private String niming_agree = "";//是否匿名
    private Tan_touxiangActivity menuWindow; // 自定义的头像编辑弹出框
    private Bitmap xuanze_touxiang;//弹出框带回头像
    private ACache aCache;
    private String saveDir = Environment.getExternalStorageDirectory().getPath()
            + "/temp_image";//图片路径
    /**
     * Request code for the gallery pick. The camera result is matched on request code 0 in
     * onActivityResult.
     */
    private int RESULT_LOAD_IMAGE = 200;
    private String fuxuankuang_panduan = "1";
    /**
     * Null until the detail callback assigns it. The adapter and upload callbacks index it by row
     * position.
     */
    private List<QjdOrderDetialJB.DataBean.GoodsListBean> data2;//订单详细列表
    private int data_size;//商品个数
    /**
     * Shared by all rows and holds the last rating tapped, "1", "2" or "3". Each tap copies it
     * straight into that row's eval.
     */
    private String pinglun = "0";
    private MesAdapter adapter;

    private List<Map<String,String>> list_map_map=new ArrayList<>();
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * All three are checked together. If any one is missing, the permissions screen opens instead
     * of the camera or gallery.
     */
    static final String[] PERMISSIONS = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
    };
    private PhotoUtil photoUtil;
    @BindView(R.id.list_wu_pingjia_view)
    MyListView listWuPingjiaView;
    //订单号
    String order_id;
    /**
     * Row of the last clicked image slot. setImgByStr copies it when an upload starts, so a later
     * click on another row does not change where that upload's path is stored.
     */
    private int mposition;//评论图片所在item位置
    private static final int REQUEST_PERMISSION = 4;
    /**
     * Comma-joined image paths last computed by setImgByStr.
     */
    String str_path = "";//评论图片
    Map<Integer,Map<String, String >> params_h = new HashMap<>();//装评论内容
    /**
     * Holds one map per goods item, in goods list order, with keys eval, msg, anon, imgs and
     * goodsId. Every row edit finds its map by goodsId, so goods that share an id are all updated
     * together.
     */
    List<Map<String, String>> params_int_list =new ArrayList<>();//装评论集合
    /**
     * Goods ids in the same order as params_int_list, sent as goodsId.
     */
    private List<String> list_str = new ArrayList<>();//商品id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daiping_jia);
        // Binding must come before the detail request, because its callback sets the adapter on
        // the bound listWuPingjiaView.
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        // If the extra is absent, null is passed on as orderId and later as oid.
        order_id = getIntent().getStringExtra("order_id");
        qjdOrderDetial(order_id);
        init();//初始化控件
    }

    /**
     * 初始化控件
     */

    private void init() {
        // The checker and photo helper are created here and used only after a slot's popup item is
        // tapped.
        mPermissionsChecker = new PermissionsChecker(this);
        photoUtil = new PhotoUtil(QjdPingJiaActivity.this);
        aCache = ACache.get(getApplicationContext());
        ((TextView) findViewById(R.id.txjf_titile_content)).setText("发表评价");
        fabu_anniu = (TextView) findViewById(R.id.txjf_youshangjiao);
        fabu_anniu.setVisibility(View.VISIBLE);
        fabu_anniu.setText("发布");
        // Colours the publish text in the same red that the rating rows use for a selected rating.
        fabu_anniu.setTextColor(Color.parseColor("#e93922"));
        txjf_fanhui = (RelativeLayout) findViewById(R.id.txjf_fanhui_xiugai);
        txjf_fanhui.setVisibility(View.VISIBLE);
        txjf_fanhui.setOnClickListener(this);
        fabu_anniu.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isCheckd) {//选框改变
        if (isCheckd) {
            fuxuankuang_panduan = "0";
            ToastUtil.show(getApplicationContext(), "选中");
        } else {
            fuxuankuang_panduan = "1";
            ToastUtil.show(getApplicationContext(), "未选中");
        }
    }

    @Override
    public void onClick(View v) { // 控件监听
        // Compares view identity with the two fields assigned in init.
        if (v == txjf_fanhui) {
            finish();
            /**
             * 发布评价*/
        } else if (v == fabu_anniu) {
            try {
                // A JSONException escaping here is only logged, and no request is sent.
                shangchuan_pingjia();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 发布评价*/
    public void shangchuan_pingjia() throws JSONException {
        Gson gson = new Gson();
        JSONObject arr_ = new JSONObject();
        // Each item map goes through Gson and back into a JSONObject under its index as the key.
        // Example: with two goods the result is {"0":{eval, msg, anon, imgs, goodsId of the
        // first},"1":{…}}. If an entry fails to convert, that index is skipped and the rest are
        // still sent.
        for (int i=0; i<params_int_list.size(); i++) {
            try {
                arr_.put(""+i, new JSONObject(gson.toJson(params_int_list.get(i))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject arr_goods_id = new JSONObject();
        // Builds the same index-keyed shape for the ids, e.g. {"0":"A","1":"B"} for goods A and B.
        for (int i=0; i<list_str.size(); i++) {
            try {
                arr_goods_id.put(""+i, list_str.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e("zxf" , "评价上传: " + arr_.toString());
        Map<String, String> map2 = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        // The server method, session, order id, per-item data, top-level anon and goods ids make
        // up the whole request.
        params.put("method", "FlagshipOrder.orderEvaluate");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("oid", order_id);
        params.put("data", arr_.toString());
        // Sends "" when no checkbox was ever toggled, while the per-item anon values keep their
        // default "0".
        params.put("anon",niming_agree);
        params.put("goodsId", arr_goods_id.toString());
        OkHttp okgo = new OkHttp();//okhttp封装
        okgo.okgohttpObject(QjdPingJiaActivity.this, params, KeyConstants.str_common_url,"上传评论");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                Log.e("zxf", "评价上传: " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Code "0" shows the server message and closes the screen. Any other code
                    // shows the message and keeps the entered state, so publishing can be
                    // repeated. A reply without code or msg throws a JSONException, which is
                    // logged with no toast.
                    if ("0".equals(obj.getString("code").trim())) {
                        String msg = obj.getString("msg");
                        ToastUtil.show(QjdPingJiaActivity.this, msg);
                        finish();
                    } else {
                        String msg = obj.getString("msg");
                        ToastUtil.show(QjdPingJiaActivity.this, msg);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();

                }
                return result;
            }
        });
    }

    //获取待评价订单详情
    public void qjdOrderDetial(String orderId) {
        Map<String, String> params = new HashMap<>();
        // Requests the order detail with goods set to "1"; the reply is parsed into
        // QjdOrderDetialJB.
        params.put("method", "User.detail");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("orderId", orderId);
        params.put("goods", "1");
        OkHttp okgo = new OkHttp();//okhttp封装
        okgo.okgohttp2(QjdPingJiaActivity.this, params, KeyConstants.str_common_url, QjdOrderDetialJB.class, "旗舰店评价详情");
        okgo.callBack(new Cc<QjdOrderDetialJB>() {
            @Override
            public void CallBack(QjdOrderDetialJB tClass) {
                // Only code 0 fills the screen. Otherwise data2 stays null and the list gets no
                // adapter.
                if (tClass.getCode() == 0) {
                    data2 = new ArrayList<>();
                    data2 = tClass.getData().getGoodsList();
                    adapter = new MesAdapter();
                    // The adapter is set before the loop below fills params_int_list. This works
                    // because rows touch that list only inside event handlers.
                    listWuPingjiaView.setAdapter(adapter);
                    data_size = data2.size();

                    // Seeds each item with eval "1", empty msg, anon "0" and empty imgs. Example:
                    // goods A and B give two maps with goodsId A and B, and list_str [A, B].
                    for (int i=0;i<tClass.getData().getGoodsList().size();i++) {
                        Map<String,String> paramss = new HashMap<>();
                        paramss.put("eval","1");
                        paramss.put("msg","");
                        paramss.put("anon","0");
                        paramss.put("imgs","");
                        paramss.put("goodsId",tClass.getData().getGoodsList().get(i).getGoods_id());
                        list_str.add(tClass.getData().getGoodsList().get(i).getGoods_id());
                        params_int_list.add(paramss);
                    }
                    listWuPingjiaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // view here is the row's root view, so this case matches only when
                            // that root carries the pingjia_zhi id.
                            switch (view.getId()) {

                                case R.id.pingjia_zhi:
                                    EditText wenzi = (EditText) view.findViewById(R.id.pingjia_zhi);
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 上传处理图片
     */
    private void updatehead() {
        // Opens the camera or gallery popup anchored at the bottom centre of the pingjiajiamian
        // view; its taps go to itemsOnClick.
        menuWindow = new Tan_touxiangActivity(this, itemsOnClick);
        // 显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.pingjiajiamian),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    private void startPermissionsActivity() {
        // Launches the permissions screen with request code 4 for the three permissions.
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
    }

    /**
     * 为弹出窗口实现监听类
     */

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is dismissed first, for every tap. Ids other than the two handled ones
            // only close it.
            menuWindow.dismiss();
            switch (v.getId()) {
                // 拍照
                case R.id.shouji:
                    // Runtime permission checks start at Android 6.0 (API 23). Older versions
                    // grant them at install, so the camera opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        } else {
                            // Keeps the path where the capture will be written, because
                            // onActivityResult needs it to find the photo.
                            tu_lujing = photoUtil.takePhoto(0); // 启动相机
                        }
                    } else {
                        tu_lujing = photoUtil.takePhoto(0);
                    }

                    break;
                //选择相册
                case R.id.xiangce:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        } else {
                            // Picks from the external image store; the result comes back with
                            // RESULT_LOAD_IMAGE.
                            Intent i = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                            startActivityForResult(i, RESULT_LOAD_IMAGE);
                        }
                    } else {
                        Intent i = new Intent(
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera branch. resultCode is not checked here, so a cancelled capture also enters it. An
        // empty path shows a toast, a path whose file does not exist does nothing, and an existing
        // file goes to lujing.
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
        // Gallery branch. The returned Uri is resolved to a file path through its DATA column. A
        // null cursor, no first row, or an empty path ends in the toast instead of an upload.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Get the cursor
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor == null) {
                yuntu();
            } else {

                String picturePath = null;
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                }
                // The cursor is closed once the path string has been read, before the path is
                // used.
                cursor.close();
                if (picturePath == null || "".equals(picturePath)) {
                    yuntu();
                } else {
                    lujing(picturePath);
                }
            }

        }
    }

    public void yuntu() {
        ToastUtil.show(getApplicationContext(), "请选择本地图片！");
    }


    /**
     * Decodes the file with 100 and 100 as the size arguments, previews it in the slot chosen by
     * paizhao_qubie, then uploads it as base64. An empty path only shows the toast.
     */
    private void lujing(String tuming) { // 路径处理
        if ("".equals(tuming)) {
            yuntu();
        } else {
            xuanze_touxiang = BitmapUtils.decodeSampledBitmapFromFile(tuming, 100,
                    100);
            if ("1".equals(paizhao_qubie)) {//评论的第一张图片
                pinfjia_paizhao_all.setImageBitmap(xuanze_touxiang);
            } else if ("2".equals(paizhao_qubie)) {//评论的第二张图片
                paizhao_er_all.setImageBitmap(xuanze_touxiang);
            } else if ("3".equals(paizhao_qubie)) {//评论的第三张图片
                paizhao_san_all.setImageBitmap(xuanze_touxiang);
            }
            String base64String = NewBitmapUtils.bitmapToBase64(xuanze_touxiang)
                    .trim();
            // "shop" is sent as the upload's path parameter.
            setImgByStr(base64String, "shop");
        }
    }


    /***
     * 上传base64图片
     *
     * @param imgStr
     * @param imgName
     */
    public void setImgByStr(String imgStr, String imgName) {
        // The row and slot this upload started from; the reply stores its path there.
        final int row = mposition;
        final String slot = paizhao_qubie;
        Map<String, String> params = new HashMap<String, String>();
        // Sends the image to Base.saveImages as base64 content; the JSON reply is handled below.
        params.put("method", "Base.saveImages");
        params.put("path", imgName);
        params.put(
                "content",imgStr);
        params.put("type", "base64");
        OkHttp okgo = new OkHttp();//okhttp封装
        okgo.okgohttpObject(QjdPingJiaActivity.this, params, KeyConstants.str_common_url,"上传失败");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                Log.e("zxf", "评价图片上传: " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Code "0" means success. data is then parsed as zhuce_vo, and its path is
                    // stored in the row and slot the upload started from.
                    if ("0".equals(obj.getString("code").trim())) {
                        String data = obj.getString("data");
                        Gson gson_er = new Gson();
                        zhuce_vo zhaopian = gson_er.fromJson(data, zhuce_vo.class);
                        // A row's three-slot array is created on that row's first successful
                        // upload. Example: a first upload for row 2, slot 3 gives {"", "", path}.
                        if (!paizhao_lujing.containsKey(row)) {
                            paizhao_lujing.put(row, new String[]{"", "", ""});
                        }
                        String[] lujing = paizhao_lujing.get(row);
                        if ("1".equals(slot)) {
                            lujing[0] = zhaopian.getPath();
                        } else if ("2".equals(slot)) {
                            lujing[1] = zhaopian.getPath();
                        } else if ("3".equals(slot)) {
                            lujing[2] = zhaopian.getPath();
                        }
                        String paizhao_String_yi = lujing[0];
                        String paizhao_String_er = lujing[1];
                        String paizhao_String_san = lujing[2];
                        // This rebuilds the row's list from scratch after every upload, skipping
                        // empty slots and keeping slot order. Example: slot 1 "a.jpg", slot 2
                        // empty, slot 3 "c.jpg" gives "a.jpg,c.jpg". The joined string replaces
                        // imgs of the goods item at that row.
                        str_path = "";
                        if (!"".equals(paizhao_String_yi)) {
                            str_path = paizhao_String_yi;
                        }
                        if (!"".equals(paizhao_String_er)) {
                            if ("".equals(str_path)) {
                                str_path = paizhao_String_er;
                            } else {
                                str_path = str_path + "," + paizhao_String_er;
                            }
                        }
                        if (!"".equals(paizhao_String_san)) {
                            if ("".equals(str_path)) {
                                str_path = paizhao_String_san;
                            } else {
                                str_path = str_path + "," + paizhao_String_san;
                            }
                        }
                        // The goods id of the starting row selects which map receives the joined
                        // paths.
                        init_zhoapian(data2.get(row).getGoods_id()
                                        .toString(), str_path);
                    } else {
                        // On failure, the preview already drawn by lujing stays in place, and the
                        // slot's stored path keeps its previous value.
                        ToastUtil.show(getApplicationContext(), "本张图片上传错误！请稍后再上传");
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();

                }
                return result;
            }
        });
    }

    /**
     * 评论图片
     *
     */
    private void init_zhoapian(String id,
                               String beizhu) {
            // Scans every map and overwrites imgs in each one whose goodsId equals id. An
            // unmatched id changes nothing, and set stores the same map back at its index.
            for (int i=0;i<params_int_list.size();i++) {
                Map<String, String> params = params_int_list.get(i);
                String h = params.get("goodsId").toString();
                if (h.equals(id)) {
                    params.put("imgs", beizhu);
                    params_int_list.set(i, params);
                }
            }
    }

    /**
     * Shows one row per entry of data2. getView inflates a fresh row on each call and does not use
     * the recycled view. A rebuilt row therefore starts from the layout's look: checked box, no
     * rating selected, empty text and images. The values already written to params_int_list are
     * kept.
     */
    class MesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data2.size();
        }

        @Override
        public Object getItem(int position) {
            return data2.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View chv, ViewGroup arg2) {
            // Inflated without a parent, so layout params from the row root are not applied
            // against the list.
            View view = getLayoutInflater().inflate(R.layout.list_comment_list, null);

            /**
             * 上传照片
             * */
            ImageView pinfjia_paizhao = (ImageView) view
                    .findViewById(R.id.pinfjia_paizhao);
            ImageView paizhao_er = (ImageView) view
                    .findViewById(R.id.pinfjia_paizhaoer);
            ImageView paizhao_san = (ImageView) view
                    .findViewById(R.id.pinfjia_paizhaosan);

            /**
             * 是否匿名、、、、*/
            CheckBox agree = (CheckBox) view
                    .findViewById(R.id.pingjia_niming);
            LinearLayout haoping_ll = (LinearLayout) view
                    .findViewById(R.id.pingjia_haoping);
            ImageView haoping_iv =
                    (ImageView) view.findViewById(R.id.yi_haoping_tu);
            TextView haoping_tv = (TextView) view.findViewById(R.id.yi_haoping_zhi);
            LinearLayout zhongping_ll =
                    (LinearLayout) view.findViewById(R.id.pingjia_zhongping);
            ImageView zhongping_iv = (ImageView) view.findViewById(R.id.er_haoping_tu);
            TextView zhongping_tv = (TextView) view.findViewById(R.id.er_haoping_zhi);
            LinearLayout chaping_ll =
                    (LinearLayout) view.findViewById(R.id.pingjia_chaping);
            ImageView chaping_iv = (ImageView) view.findViewById(R.id.san_haoping_tu);
            TextView chaping_tv = (TextView) view.findViewById(R.id.san_haoping_zhi);

            ImageView pingjia_logo =
                    (ImageView) view.findViewById(R.id.pingjia_logo);
            EditText wenzi = (EditText) view
                    .findViewById(R.id.pingjia_zhi);
            // afterTextChanged uses getView's captured final position. mi only keeps the
            // constructor argument.
            class MyTextWatcher implements TextWatcher {
                private int mi;
                public MyTextWatcher(int i) {
                    mi = i;
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // init here resolves to MesAdapter.init(String, String), which stores the text
                    // as this goods item's msg. It is not the activity's no-argument init() that
                    // sets up the title bar. Empty text is written too, clearing the msg.
                    if (s!=null) {
                        Log.e("afterTextChanged", data2.get(position).getGoods_id().toString());
                        init(data2.get(position).getGoods_id()
                                .toString(), s.toString());
                    }

                }
            }

            // Each freshly inflated EditText gets its own watcher bound to this row.
            wenzi.addTextChangedListener(new MyTextWatcher(position));
            // Every rating tap resets all three icons to unfilled with grey text, then fills the
            // chosen one in red. Good gives "1", medium "2" and poor "3", written to this row's
            // eval.
            haoping_ll.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("lhw","我是ID= "+ data2.get(position).getGoods_id());
                    haoping_iv.setBackgroundResource(R.mipmap.good_lhl_dd);
                    haoping_tv.setTextColor(Color.parseColor("#909090"));
                    zhongping_iv.setBackgroundResource(R.mipmap.perfect_lhl_dd);
                    zhongping_tv.setTextColor(Color.parseColor("#909090"));
                    chaping_iv.setBackgroundResource(R.mipmap.poor_lhl_dd);
                    chaping_tv.setTextColor(Color.parseColor("#909090"));
                    // The shared pinglun is set and then copied into this row's eval.
                    pinglun = "1";
                        haoping_iv.setBackgroundResource(R.mipmap.perfectfill_lhl_dd);
                        haoping_tv.setTextColor(Color.parseColor("#e93922"));
                        init_haoping(data2.get(position).getGoods_id()
                                .toString(), pinglun);
                }
            }));
            zhongping_ll.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    haoping_iv.setBackgroundResource(R.mipmap.good_lhl_dd);
                    haoping_tv.setTextColor(Color.parseColor("#909090"));
                    zhongping_iv.setBackgroundResource(R.mipmap.perfect_lhl_dd);
                    zhongping_tv.setTextColor(Color.parseColor("#909090"));
                    chaping_iv.setBackgroundResource(R.mipmap.poor_lhl_dd);
                    chaping_tv.setTextColor(Color.parseColor("#909090"));
                    pinglun = "2";
                        zhongping_iv.setBackgroundResource(R.mipmap.goodfill_lhl_dd);
                        zhongping_tv.setTextColor(Color.parseColor("#e93922"));
                        init_haoping(data2.get(position).getGoods_id()
                                .toString(), pinglun);
                }
            }));
            chaping_ll.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    haoping_iv.setBackgroundResource(R.mipmap.good_lhl_dd);
                    haoping_tv.setTextColor(Color.parseColor("#909090"));
                    zhongping_iv.setBackgroundResource(R.mipmap.perfect_lhl_dd);
                    zhongping_tv.setTextColor(Color.parseColor("#909090"));
                    chaping_iv.setBackgroundResource(R.mipmap.poor_lhl_dd);
                    chaping_tv.setTextColor(Color.parseColor("#909090"));
                    pinglun = "3";
                        chaping_iv.setBackgroundResource(R.mipmap.poorfill_lhl_dd);
                        chaping_tv.setTextColor(Color.parseColor("#e93922"));
                        init_haoping(data2.get(position).getGoods_id()
                                .toString(), pinglun);
                }
            }));

            // A slot click records the row, the slot's view and the slot number before opening the
            // popup. The later activity result carries none of these.
            paizhao_er.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    paizhao_er_all = paizhao_er;
                    paizhao_qubie = "2";
                    updatehead();
                }
            });
            paizhao_san.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    paizhao_san_all = paizhao_san;
                    paizhao_qubie = "3";
                    updatehead();
                }
            });
            pinfjia_paizhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    pinfjia_paizhao_all = pinfjia_paizhao;
                    paizhao_qubie = "1";
                    updatehead();
                }
            });
            // The box is checked before the listener is attached, so this first check triggers no
            // callback. The row's default anon "0" matches the checked state.
            agree.setChecked(true);
            agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked writes "0" and unchecked writes "1", both to the shared niming_agree
                    // and to this row's anon.
                    if (isChecked) {
                        niming_agree = "0";
                        init_nicheng(data2.get(position).getGoods_id()
                                .toString(), niming_agree);
                    }
                    else {
                        niming_agree = "1";
                        init_nicheng(data2.get(position).getGoods_id()
                                        .toString(), niming_agree);
                    }
                }
            });

            // Loads the goods thumbnail into the row logo, cropped to a square.
            Glide.with(QjdPingJiaActivity.this).
                    load(data2.get(position).getThumb()).
                    bitmapTransform(new CropSquareTransformation(QjdPingJiaActivity.this)).
                    into(pingjia_logo);
            return view;
        }
        /**
         * 评论内容
         */
        private void init(String id, String beizhu) {
                // Writes the text as msg in every map whose goodsId equals id; empty text clears
                // it.
                for (int i=0;i<params_int_list.size();i++) {
                    Map<String, String> params = params_int_list.get(i);
                    String h = params.get("goodsId").toString();
                    if (h.equals(id)) {
                        params.put("msg", beizhu);
                        params_int_list.set(i, params);
                    }
                }
        }
        /**
         * 好评、、、
         */
        private void init_haoping(String id, String beizhu) {
                // Writes the rating value as eval in every map whose goodsId equals id.
                for (int i=0;i<params_int_list.size();i++) {
                    Map<String, String> params = params_int_list.get(i);
                    String h = params.get("goodsId").toString();
                    if (h.equals(id)) {
                        params.put("eval", beizhu);
                        params_int_list.set(i, params);
                    }
                }
        }
        /**
         * 匿名、、
         */
        private void init_nicheng(String id, String beizhu) {
              // Writes the anonymity flag as anon in every map whose goodsId equals id.
              for (int i=0;i<params_int_list.size();i++) {
                    Map<String, String> params = params_int_list.get(i);
                    String h = params.get("goodsId").toString();
                    if (h.equals(id)) {
                        params.put("anon", beizhu);
                        params_int_list.set(i, params);
                    }
                }
        }
    }
}
