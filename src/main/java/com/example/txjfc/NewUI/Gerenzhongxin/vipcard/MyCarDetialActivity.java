/*
 * Shows one membership card number large, with the holder's round avatar and, when the number is
 * all digits, a Code 128 barcode drawn from it. onCreate reads the "touxiang" image URL and the
 * "card_code" extra from the launching intent and fills the views with them. It then calls
 * CreateOneDCode to build the barcode bitmap and sets it as the barcode view's background. The
 * back area is the only click target and closes the screen.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.vipcard;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.txjfc.R;
import com.example.txjfc.utils.MyApplication;
import com.example.txjfc.utils.zxfUtils.RoundImageView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyCarDetialActivity extends AppCompatActivity {

    @BindView(R.id.txjf_back_activity)
    ImageView txjfBackActivity;
    @BindView(R.id.txjf_titile_content)
    TextView txjfTitileContent;
    @BindView(R.id.iv_tiaoxingma_card)
    ImageView ivTiaoxingmaCard;
    @BindView(R.id.tv_content_sisisisis)
    TextView tvContentSisisisis;
    @BindView(R.id.imgetwo_lhl_my_card)
    RoundImageView imgetwoLhlMyCard;
    @BindView(R.id.txjf_fanhui_xiugai)
    RelativeLayout txjfFanhuiXiugai;
    /**
     * Image URL from the "touxiang" extra; null or empty leaves the avatar view as the layout
     * draws it.
     */
    String touxiang;
    /**
     * Card number from the "card_code" extra; null when the caller did not set it.
     */
    String card_code;

    /**
     * View.setBackground, used for the barcode below, exists only from API 16 (Jelly Bean), hence
     * the annotation.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_detial);
        MyApplication.addActivity(MyCarDetialActivity.this);
        // Binding must follow setContentView because it finds views in the inflated layout; every
        // @BindView field is null until it runs.
        ButterKnife.bind(MyCarDetialActivity.this);
        txjfTitileContent.setText("会员卡号");
        touxiang = getIntent().getStringExtra("touxiang");
        card_code = getIntent().getStringExtra("card_code");
        tvContentSisisisis.setText(card_code);
        // A missing or empty URL is only logged, and Glide is not called.
        if (TextUtils.isEmpty(touxiang)) {
            Log.e("touxiang", "无");
        } else {
            // CropCircleTransformation clips the loaded image to a circle before it is set on the
            // view.
            Glide.with(MyCarDetialActivity.this).load(touxiang).bitmapTransform(new CropCircleTransformation(MyCarDetialActivity.this)).into(imgetwoLhlMyCard);
        }
        //使用正则表达式来先判断卡号为数字
        Pattern p = Pattern.compile("[0-9]+");
        // A null number is matched as the empty string, which fails "[0-9]+" (one or more digits),
        // so no barcode is drawn; "8801234" matches, while "VIP-001" or "" do not.
        Matcher m = p.matcher(card_code == null ? "" : card_code);

        if (m.matches()) {
            Bitmap bmp = CreateOneDCode(card_code);
            Drawable drawable = new BitmapDrawable(bmp);
            // setBackground stretches the drawable to the view's bounds.
            ivTiaoxingmaCard.setBackground(drawable);
        }
    }

    @OnClick({R.id.txjf_fanhui_xiugai})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txjf_fanhui_xiugai:
                finish();
                break;
        }
    }

    /**
     * Encodes content as Code 128 into a 500 by 200 matrix and copies it into an ARGB bitmap of
     * the matrix's size. Set modules become opaque black and unset ones stay 0, which is fully
     * transparent, so whatever lies behind the image shows through the gaps.
     */
    public static Bitmap CreateOneDCode(String content) {
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,以防模糊导致识别失败
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, 500, 200);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        //二维矩阵转为一维像素数组,也就是一直横着排了

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major order: pixel (x, y) sits at y * width + x, so x = 3, y = 2 with width 500
        // lands at index 1003.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // 0xff000000 is opaque black in ARGB; untouched entries stay 0.
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the array has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
