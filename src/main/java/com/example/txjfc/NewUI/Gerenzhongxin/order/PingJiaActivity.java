/*
 * Lets the user grade each goods item of one order, write text, attach up to three photos per item
 * and choose anonymity, then posts everything in one request. onCreate asks the server for the
 * order's goods list; its reply fills data2 for MesAdapter and seeds params_int_list with one
 * default map per goods id, which every row widget later edits by matching goodsId. A photo tap
 * saves its row, slot and views in activity fields, then the flow runs menu, camera or gallery,
 * onActivityResult, lujing, setImgByStr upload and pinjie_zhaopian, which writes that row's joined
 * paths as imgs. The publish button serializes params_int_list and list_str by index and sends
 * them.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order;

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
import com.example.txjfc.NewUI.Gerenzhongxin.bean.PingJiaGoodsListJB;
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

public class PingJiaActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Count of goods rows, set from the goods list reply.
     */
    private int data_size;
    /**
     * Row position of the photo slot tapped last; setImgByStr copies it when an upload starts.
     */
    private int mposition;
    private RelativeLayout txjf_fanhui;
    private TextView fabu_anniu;
    private EditText wenzi;
    /**
     * Which slot ("1" to "3") was tapped last; lujing picks the target view by it and setImgByStr
     * copies it for the reply.
     */
    private String paizhao_qubie = "0";
    /**
     * Image view of the first slot in the row tapped last; lujing draws the chosen picture into
     * it.
     */
    private ImageView pinfjia_paizhao_all;
    private ImageView paizhao_er_all;
    private ImageView paizhao_san_all;
    private PhotoUtil photoUtil;
    /**
     * Last picture decoded by lujing; it is both shown in the slot and encoded for upload.
     */
    private Bitmap xuanze_touxiang;

    private Tan_touxiangActivity menuWindow;
    /**
     * Server paths returned for the three photo slots of each goods row, by row position. An
     * empty string means that slot has nothing uploaded.
     */
    private Map<Integer, String[]> paizhao_lujing = new HashMap<>();
    /**
     * File path returned by photoUtil.takePhoto; onActivityResult reads it for the camera branch,
     * and an empty value leads to the "select a local picture" toast.
     */
    private String tu_lujing = "";
    /**
     * Request-level anon value sent by shangchuan_pingjia(); it is the empty string until some
     * row's checkbox is toggled, then holds that toggle's value.
     */
    private String niming_agree = "";
    //拍照路径
    private String saveDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image";
    //图片路径请求码
    private int RESULT_LOAD_IMAGE = 200;
    String order_id;
    /**
     * Set by the activity-level onCheckedChanged: "0" when checked, "1" when not.
     */
    private String fuxuankuang_panduan = "1";
    /**
     * Grade of the most recent tap on any row ("1", "2" or "3"); the value kept per goods is the
     * eval in params_int_list.
     */
    private String pinglun = "0";
    private List<Map<String, String>> list_map_map = new ArrayList<>();
    /**
     * Comma-joined path string last built by pinjie_zhaopian.
     */
    String str_path = "";
    Map<String, String> params;
    Map<Integer, Map<String, String>> params_h = new HashMap<>();
    /**
     * One map per goods in list order, with keys eval, msg, anon, imgs and goodsId; it is the data
     * payload of the publish request.
     */
    List<Map<String, String>> params_int_list = new ArrayList<>();
    /**
     * Delete icon of the first slot in the row tapped last; lujing shows it once a picture is set.
     */
    ImageView iv_xb_1;
    ImageView iv_xb_2;
    ImageView iv_xb_3;
    /**
     * Goods ids in list order, sent as the goodsId object on publish.
     */
    private List<String> list_str = new ArrayList<>();

    /**
     * Request code handed to PermissionsActivity.
     */
    private static final int REQUEST_PERMISSION = 0x04;// 权限请求码
    private PermissionsChecker mPermissionsChecker; // 权限检测器

    private ACache aCache;
    /**
     * Permissions checked before camera or gallery use on API 23 and above; if any is missing the
     * permission screen opens instead.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Binds views, registers the activity with MyApplication, reads order_id from the intent, then
     * starts loading the goods list and sets up the header.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daiping_jia);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        // The same order_id goes to both the list request and the publish request as oid.
        order_id = getIntent().getStringExtra("order_id");
        shangchuan_pingjia(order_id);
        init();
    }

    /**
     * Creates the permission checker, photo helper and cache, and turns the header's right text
     * into the publish button; both the back area and the publish button route to onClick.
     */
    private void init() {
        mPermissionsChecker = new PermissionsChecker(this);
        photoUtil = new PhotoUtil(this);
        aCache = ACache.get(getApplicationContext());

        TextView txjf_titile = (TextView) findViewById(R.id.txjf_titile_content);
        txjf_titile.setText("发表评价");
        fabu_anniu = (TextView) findViewById(R.id.txjf_youshangjiao);
        fabu_anniu.setVisibility(View.VISIBLE);
        fabu_anniu.setText("发布");
        fabu_anniu.setTextColor(Color.parseColor("#e93922"));
        txjf_fanhui = (RelativeLayout) findViewById(R.id.txjf_fanhui_xiugai);
        txjf_fanhui.setVisibility(View.VISIBLE);
        txjf_fanhui.setOnClickListener(this);
        fabu_anniu.setOnClickListener(this);

    }

    /**
     * Filled by ButterKnife.bind in onCreate; the adapter is set on it only after the goods list
     * reply arrives.
     */
    @BindView(R.id.list_wu_pingjia_view)
    MyListView listWuPingjiaView;
    /**
     * Goods list from the server; it stays null until a reply with code "0", and MesAdapter reads
     * it in getCount.
     */
    private List<PingJiaGoodsListJB.DataBean.GoodsListBean> data2;
    private MesAdapter adapter;


    /**
     * Toggles fuxuankuang_panduan and shows a checked or unchecked toast.
     */
    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isCheckd) {
        if (isCheckd) {
            fuxuankuang_panduan = "0";//不匿名
            ToastUtil.show(getApplicationContext(), "选中");
        } else {
            fuxuankuang_panduan = "1";//默认匿名
            ToastUtil.show(getApplicationContext(), "未选中");
        }

    }

    @Override
    public void onClick(View v) {
        // Back area closes the screen; publish builds and sends the evaluation.
        if (v == txjf_fanhui) {

            finish();

        } else if (v == fabu_anniu) {
            try {
                shangchuan_pingjia();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //上传评价接口
    public void shangchuan_pingjia() throws JSONException {
        Gson gson = new Gson();
        JSONObject arr_ = new JSONObject();
        for (int i = 0; i < params_int_list.size(); i++) {

            try {
                // Gson turns each String map into JSON text, which is parsed back so it nests as
                // an object rather than a quoted string.
                arr_.put("" + i, new JSONObject(gson.toJson(params_int_list.get(i))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject arr_goods_id = new JSONObject();
        for (int i = 0; i < list_str.size(); i++) {

            try {
                arr_goods_id.put("" + i, list_str.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e("zxf", "评价上传: " + arr_.toString());
        new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.orderEvaluate");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("oid", order_id);
        params.put("data", arr_.toString());
        // anon here is the request-level value from niming_agree; each item also carries its own
        // anon inside data.
        params.put("anon", niming_agree);
        params.put("goodsId", arr_goods_id.toString());
        OkHttp okgo = new OkHttp();
        okgo.okgohttpObject(this, params, KeyConstants.str_common_url, "上传评论");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                Log.e("zxf", "评价上传: " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    // Code is trimmed before comparing, so " 0" also counts as success; on success
                    // the server msg is shown and the screen closes, otherwise only the msg is
                    // shown.
                    if ("0".equals(code.trim())) {
                        String msg = obj.getString("msg");

                        ToastUtil.show(PingJiaActivity.this, msg);
                        finish();
                    } else {
                        String msg = obj.getString("msg");
                        ToastUtil.show(PingJiaActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
    }

    //获取上传评价接口
    public void shangchuan_pingjia(String order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "User.orderGoodsList");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("oid", order_id);
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, PingJiaGoodsListJB.class, "获取订单商品列表");
        okgo.callBack(new Cc<PingJiaGoodsListJB>() {
            @Override
            public void CallBack(PingJiaGoodsListJB tClass) {
                // Any other code leaves data2, the adapter and params_int_list untouched.
                if ("0".equals(tClass.getCode())) {
                    data2 = new ArrayList<>();
                    // The empty list made on the line before is replaced by the server's list
                    // object.
                    data2 = tClass.getData().getGoodsList();
                    adapter = new MesAdapter();
                    listWuPingjiaView.setAdapter(adapter);
                    data_size = data2.size();
                    // Defaults per goods are eval "1", empty msg, anon "0", empty imgs; the same
                    // ids go to list_str in the same order.
                    for (int i = 0; i < tClass.getData().getGoodsList().size(); i++) {
                        Map<String, String> params = new HashMap<>();
                        params.put("eval", "1");
                        params.put("msg", "");
                        params.put("anon", "0");
                        params.put("imgs", "");
                        params.put("goodsId", tClass.getData().getGoodsList().get(i).getGoods_id());
                        list_str.add(tClass.getData().getGoodsList().get(i).getGoods_id());
                        params_int_list.add(params);
                    }


                    // Acts only when the clicked row view itself has the text field's id; it looks
                    // up that field and does nothing further with it.
                    listWuPingjiaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch (view.getId()) {
                                case R.id.pingjia_zhi:
                                    EditText text = (EditText) view.findViewById(R.id.pingjia_zhi);
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds one goods row with grade choices, text, three photo slots with delete icons and an
     * anonymity checkbox; every listener writes to params_int_list by the row's goods id.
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            // A new row is inflated on every call and convertView is not used; what the user
            // entered lives in params_int_list and paizhao_lujing, not in the views.
            View view = getLayoutInflater().inflate(R.layout.list_comment_list, null);
            ImageView pinfjia_paizhao = (ImageView) view.findViewById(R.id.pinfjia_paizhao);//第一张照片
            ImageView paizhao_er = (ImageView) view.findViewById(R.id.pinfjia_paizhaoer);//第二张照片
            ImageView paizhao_san = (ImageView) view.findViewById(R.id.pinfjia_paizhaosan);//第三张照片
            CheckBox agree = (CheckBox) view.findViewById(R.id.pingjia_niming);//是否匿名

            LinearLayout haoping_ll = (LinearLayout) view.findViewById(R.id.pingjia_haoping);//linearlayout
            final ImageView haoping_iv = (ImageView) view.findViewById(R.id.yi_haoping_tu);//好评ImageView
            final TextView haoping_tv = (TextView) view.findViewById(R.id.yi_haoping_zhi);//好评text

            final LinearLayout zhongping_ll = (LinearLayout) view.findViewById(R.id.pingjia_zhongping);//linearlayout
            final ImageView zhongping_iv = (ImageView) view.findViewById(R.id.er_haoping_tu);//中评ImageView
            final TextView zhongping_tv = (TextView) view.findViewById(R.id.er_haoping_zhi);//中评text

            final LinearLayout chaping_ll = (LinearLayout) view.findViewById(R.id.pingjia_chaping);
            final ImageView chaping_iv = (ImageView) view.findViewById(R.id.san_haoping_tu);
            final TextView chaping_tv = (TextView) view.findViewById(R.id.san_haoping_zhi);
            ImageView pingjia_logo = (ImageView) view.findViewById(R.id.pingjia_logo);
            EditText wenzi = (EditText) view.findViewById(R.id.pingjia_zhi);//文字

            final ImageView iv_xb_1_item = (ImageView) view.findViewById(R.id.xb_comment_img_1);
            final ImageView iv_xb_2_item = (ImageView) view.findViewById(R.id.xb_comment_img_2);
            final ImageView iv_xb_3_item = (ImageView) view.findViewById(R.id.xb_comment_img_3);

            // Clears this row's first photo and icon, and takes its path out of this goods' imgs.
            iv_xb_1_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pinfjia_paizhao.setImageBitmap(null);
                    iv_xb_1_item.setVisibility(View.GONE);
                    pinjie_zhaopian(position, "1", "");
                }
            });
            // Same as the first delete icon, for this row's second slot.
            iv_xb_2_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paizhao_er.setImageBitmap(null);
                    iv_xb_2_item.setVisibility(View.GONE);
                    pinjie_zhaopian(position, "2", "");
                }
            });
            // Same as the first delete icon, for this row's third slot.
            iv_xb_3_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paizhao_san.setImageBitmap(null);
                    iv_xb_3_item.setVisibility(View.GONE);
                    pinjie_zhaopian(position, "3", "");
                }
            });


            // Writes the box's text as msg for the goods at the position captured by getView.
            class MyTextWatcher implements TextWatcher {
                private int mi;

                public MyTextWatcher(int i) {
                    mi = i;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty Editable is not null, so it still reaches the write below.
                    if (s == null) {
                        return;
                    }
                    // Empty text is written back too, so clearing the box clears the item's
                    // msg.
                    if (s != null) {
                        Log.e("afterTextChanged", data2.get(position).getGoods_id().toString());
                        init(data2.get(position).getGoods_id().toString(), s.toString());

                    }
                }
            }

            wenzi.addTextChangedListener(new MyTextWatcher(position));

            // Each grade tap first resets all three icons and labels to their unfilled "#909090"
            // look, then fills the tapped one with "#e93922"; the grade goes to this goods' eval
            // as "1", "2" or "3".
            haoping_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("lhw", "我是ID= " + data2.get(position).getGoods_id());
                    haoping_iv.setBackgroundResource(R.mipmap.good_lhl_dd);
                    haoping_tv.setTextColor(Color.parseColor("#909090"));
                    zhongping_iv.setBackgroundResource(R.mipmap.perfect_lhl_dd);
                    zhongping_tv.setTextColor(Color.parseColor("#909090"));
                    chaping_iv.setBackgroundResource(R.mipmap.poor_lhl_dd);
                    chaping_tv.setTextColor(Color.parseColor("#909090"));
                    pinglun = "1";
                    haoping_iv.setBackgroundResource(R.mipmap.perfectfill_lhl_dd);
                    haoping_tv.setTextColor(Color.parseColor("#e93922"));

                    init_haoping(data2.get(position).getGoods_id().toString(), pinglun);
                }
            });
            zhongping_ll.setOnClickListener(new View.OnClickListener() {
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
                    init_haoping(data2.get(position).getGoods_id().toString(), pinglun);
                }
            });
            chaping_ll.setOnClickListener(new View.OnClickListener() {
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
                    init_haoping(data2.get(position).getGoods_id().toString(), pinglun);
                }
            });
            // Each slot tap saves its row, slot number, image view and delete icon in activity
            // fields before opening the picker, because the picture comes back later in
            // onActivityResult with no row information.
            paizhao_er.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    iv_xb_2 = iv_xb_2_item;
                    paizhao_er_all = paizhao_er;
                    paizhao_qubie = "2";
                    updatehead();
                }
            });
            paizhao_san.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    iv_xb_3 = iv_xb_3_item;
                    paizhao_san_all = paizhao_san;
                    paizhao_qubie = "3";
                    updatehead();
                }
            });

            pinfjia_paizhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = position;
                    iv_xb_1 = iv_xb_1_item;
                    pinfjia_paizhao_all = pinfjia_paizhao;
                    paizhao_qubie = "1";
                    updatehead();
                }
            });
            // Checked is set before the listener is attached, so it fires no callback; the seeded
            // anon "0" stays as is until the user toggles.
            agree.setChecked(true);
            agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked stores anon "0" and unchecked "1" for this goods, and the same value
                    // becomes the request-level niming_agree.
                    if (isChecked) {
                        niming_agree = "0";
                        //不匿名
                        init_nicheng(data2.get(position).getGoods_id().toString(), niming_agree);
                    } else {
                        niming_agree = "1";
                        //默认匿名
                        init_nicheng(data2.get(position).getGoods_id().toString(), niming_agree);
                    }
                }
            });


            // Loads the goods thumbnail cropped to a square.
            Glide.with(PingJiaActivity.this).load(data2.get(position).getThumb()).bitmapTransform(new CropSquareTransformation(PingJiaActivity.this)).into(pingjia_logo);
            return view;
        }

        /**
         * Writes msg into every map whose goodsId equals id; set(i, params) stores back the same
         * map object.
         */
        private void init(String id, String beizhu) {
            for (int i = 0; i < params_int_list.size(); i++) {
                Map<String, String> params = params_int_list.get(i);
                String h = params.get("goodsId").toString();
                if (h.equals(id)) {
                    params.put("msg", beizhu);
                    params_int_list.set(i, params);
                }
            }
        }

        /**
         * Same lookup as init, writing the grade into eval.
         */
        private void init_haoping(String id, String beizhu) {
            for (int i = 0; i < params_int_list.size(); i++) {
                Map<String, String> params = params_int_list.get(i);
                String h = params.get("goodsId").toString();
                if (h.equals(id)) {
                    params.put("eval", beizhu);
                    params_int_list.set(i, params);
                }
            }
        }

        /**
         * Same lookup as init, writing the anonymity flag into anon.
         */
        private void init_nicheng(String id, String beizhu) {
            for (int i = 0; i < params_int_list.size(); i++) {
                Map<String, String> params = params_int_list.get(i);
                String h = params.get("goodsId").toString();
                if (h.equals(id)) {
                    params.put("anon", beizhu);
                    params_int_list.set(i, params);
                }
            }
        }

    }

    //拍照收相册底部选择框
    private void updatehead() {
        menuWindow = new Tan_touxiangActivity(PingJiaActivity.this, itemsOnClick);
        menuWindow.showAtLocation((View) PingJiaActivity.this.findViewById(R.id.pingjiajiamian),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*******
     * 底部弹框触发事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The menu is dismissed before the choice is handled, whichever item was tapped.
            menuWindow.dismiss();
            switch (v.getId()) {
                // 拍照
                case R.id.shouji:
                    // 版本<android6.0就让系统去处理吧
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            // 缺少权限时, 进入权限配置页面
                            startPermissionsActivity();
                        } else {
                            // The returned path is kept so onActivityResult can find the photo
                            // file.
                            tu_lujing = photoUtil.takePhoto(0);
                        }
                    } else {
                        tu_lujing = photoUtil.takePhoto(0);
                    }
                    break;
                // 相册选择
                case R.id.xiangce:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            // 缺少权限时, 进入权限配置页面
                            startPermissionsActivity();
                        } else {
                            // Gallery pick from external images; the result comes back with
                            // RESULT_LOAD_IMAGE.
                            Intent i = new Intent(Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(i, RESULT_LOAD_IMAGE);
                        }
                    } else {
                        Intent i = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    //调转请求权限页面
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
    }


    /********
     * 获取拍照或相册选择的图片路径
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //相机拍照成功的图片路径
        if (requestCode == 0) {
            if ("".equals(tu_lujing)) {
                yuntu();
            } else {
                try {
                    File f = new File(tu_lujing);
                    // If the file is missing nothing happens and no toast is shown.
                    if (f.exists()) {
                        lujing(tu_lujing);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    yuntu();
                }
            }
        }

        //相册选择图片的路径
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && data != null) {
            Uri selectedImage = data.getData();
            // Reads the file path from the MediaStore DATA column of the picked image.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor == null) {
                yuntu();
            } else {
                String picturePath = null;
                // With no row or an empty path the pick is dropped without a message; the cursor
                // is closed in both cases.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                }
                cursor.close();
                if (picturePath != null && !"".equals(picturePath)) {
                    lujing(picturePath);
                }
            }
        }


    }

    /******
     * 当图片不存在时
     */
    public void yuntu() {
        ToastUtil.show(getApplicationContext(), "请选择本地图片！");
    }

    /****
     * 通过路径获取图片，并判断设置到哪一个图片控件
     */
    private void lujing(String tuming) {

        if ("".equals(tuming)) {
            yuntu();
        } else {
            // Decoded with a 100 by 100 target, and this reduced bitmap, not the original file, is
            // what gets encoded and uploaded.
            xuanze_touxiang = BitmapUtils.decodeSampledBitmapFromFile(tuming, 100,
                    100);
            // A slot value other than "1" to "3" draws nothing here, but the upload below still
            // runs.
            if ("1".equals(paizhao_qubie)) {
                pinfjia_paizhao_all.setImageBitmap(xuanze_touxiang);
                iv_xb_1.setVisibility(View.VISIBLE);
            } else if ("2".equals(paizhao_qubie)) {
                paizhao_er_all.setImageBitmap(xuanze_touxiang);
                iv_xb_2.setVisibility(View.VISIBLE);
            } else if ("3".equals(paizhao_qubie)) {
                paizhao_san_all.setImageBitmap(xuanze_touxiang);
                iv_xb_3.setVisibility(View.VISIBLE);
            }
            //转成base64字符串后上传
            String base64String = NewBitmapUtils.bitmapToBase64(xuanze_touxiang);
            String yasuo_tupian = base64String.trim();
            // "shop" is sent as the path parameter of the save call.
            setImgByStr(yasuo_tupian, "shop");
        }
    }

    /**
     * 图片的上传
     * 传文件base64
     */
    public void setImgByStr(String imgStr, String imgName) {
        // The row and slot this upload started from; the reply stores its path there.
        final int row = mposition;
        // Copied now because the user may tap another slot before the reply arrives.
        final String slot = paizhao_qubie;
        Map<String, String> params = new HashMap<>();
        params.put("method", "Base.saveImages");
        params.put("path", imgName);
        params.put("content", imgStr);
        params.put("type", "base64");
        OkHttp okgo = new OkHttp();
        okgo.okgohttpObject(this, params, KeyConstants.str_common_url, "上传失败");
        okgo.callBackObject(new CcObject<String>() {
            @Override
            public String CallBackObject(String result) {
                Log.e("zxf", "评价图片上传: " + result);

                try {
                    JSONObject obj = new JSONObject(result);
                    String code = obj.getString("code");
                    if ("0".equals(code.trim())) {
                        String data = obj.getString("data");
                        Gson gson_er = new Gson();
                        // The reply's data field is parsed as zhuce_vo to get the stored path.
                        zhuce_vo zhaopian = gson_er.fromJson(data, zhuce_vo.class);

                        pinjie_zhaopian(row, slot, zhaopian.getPath());
                    } else {
                        ToastUtil.show(getApplicationContext(), "本张图片上传错误！请稍后再上传");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                return result;
            }
        });

    }

    /**
     * Sets one photo slot ("1" to "3"; any other slot changes none) of the goods row at row, then
     * writes that row's own paths, joined, as its goods' imgs.
     */
    private void pinjie_zhaopian(int row, String slot, String path) {
        // A row gets its three-slot array on first use, all empty.
        if (!paizhao_lujing.containsKey(row)) {
            paizhao_lujing.put(row, new String[]{"", "", ""});
        }
        String[] lujing = paizhao_lujing.get(row);
        // Passing "" as path, as the delete icons do, clears that slot.
        if ("1".equals(slot)) {
            lujing[0] = path;//第一张
        } else if ("2".equals(slot)) {
            lujing[1] = path;//第二张
        } else if ("3".equals(slot)) {
            lujing[2] = path;//第三张
        }
        String paizhao_String_yi = lujing[0];
        String paizhao_String_er = lujing[1];
        String paizhao_String_san = lujing[2];
        // 每次都从三张图片的路径重新拼接
        str_path = "";
        if (!"".equals(paizhao_String_yi)) {
            str_path = paizhao_String_yi;
        }
        if (!"".equals(paizhao_String_er)) {//第二张
            if ("".equals(str_path)) {
                str_path = paizhao_String_er;
            } else {
                str_path = str_path + "," + paizhao_String_er;
            }

        }
        if (!"".equals(paizhao_String_san)) {//第三张
            if ("".equals(str_path)) {
                str_path = paizhao_String_san;
            } else {
                str_path = str_path + "," + paizhao_String_san;
            }
        }
        // The row's goods id from data2 picks which map gets the new imgs.
        init_zhoapian(data2.get(row).getGoods_id().toString(), str_path);
    }

    /**
     * Writes imgs into every map whose goodsId equals id.
     */
    private void init_zhoapian(String id, String beizhu) {
        for (int i = 0; i < params_int_list.size(); i++) {
            Map<String, String> params = params_int_list.get(i);
            String h = params.get("goodsId").toString();
            if (h.equals(id)) {
                params.put("imgs", beizhu);
                params_int_list.set(i, params);
            }
        }
    }

    /**
     * Loads goods the same way as shangchuan_pingjia(String) but sends the method value "
     * User.detail" and does not add ids to list_str; its maps are appended to params_int_list, not
     * replacing existing ones.
     */
    public void qjd_shangchuan_pingjia(String order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("method", " User.detail");
        params.put("session", HawkUtil.getInstance().getUserMessage().getSession());
        params.put("oid", order_id);
        OkHttp okgo = new OkHttp();
        okgo.okgohttp2(this, params, KeyConstants.str_common_url, PingJiaGoodsListJB.class, "获取订单商品列表");
        okgo.callBack(new Cc<PingJiaGoodsListJB>() {
            @Override
            public void CallBack(PingJiaGoodsListJB tClass) {
                // Only code "0" replaces data2 and the adapter; other codes leave the screen as it
                // is.
                if ("0".equals(tClass.getCode())) {
                    data2 = new ArrayList<>();
                    data2 = tClass.getData().getGoodsList();
                    adapter = new MesAdapter();
                    listWuPingjiaView.setAdapter(adapter);
                    data_size = data2.size();
                    // Same defaults per goods as the list load: eval "1", empty msg, anon "0",
                    // empty imgs.
                    for (int i = 0; i < tClass.getData().getGoodsList().size(); i++) {
                        Map<String, String> params = new HashMap<>();
                        params.put("eval", "1");
                        params.put("msg", "");
                        params.put("anon", "0");
                        params.put("imgs", "");
                        params.put("goodsId", tClass.getData().getGoodsList().get(i).getGoods_id());
                        params_int_list.add(params);
                    }


                    // Same row click handling as the list load: it looks up the text field and
                    // does nothing else.
                    listWuPingjiaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch (view.getId()) {
                                case R.id.pingjia_zhi:
                                    EditText text = (EditText) view.findViewById(R.id.pingjia_zhi);
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }
}
