/*
 * Shows the comma-separated image URLs stored under "pinglun_tu" in ACache one at a time,
 * square-cropped, under an "n/total" counter. It starts on the first image. Touches that reach the
 * activity go to a GestureDetector whose listener is this activity, and only onFling acts. A
 * horizontal fling moves the index ye by one, kept within 0 to temp.length - 1, and init_huadong
 * then loads that image and updates the counter.
 */
package com.example.txjfc.UI.Shouye.xiangqing.shangpin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class Pingjia_tuMainActivity extends AppCompatActivity implements GestureDetector.OnGestureListener {
    private TextView pingjia_fanhui, pingjia_tushu;
    private String[] temp;
    ImageView pingjia_tu;
    private int ye = 0;
    private ACache aCache;
    GestureDetector detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjia_tu_main);
        detector = new GestureDetector(this, this);
        init();
    }

    private void init() {
        aCache = ACache.get(getApplicationContext());
        pingjia_tu = (ImageView) findViewById(R.id.pingjia_tu);
        pingjia_tushu = (TextView) findViewById(R.id.pingjia_tushu);
        pingjia_fanhui = (TextView) findViewById(R.id.pingjia_fanhui);
        String tu = aCache.getAsString("pinglun_tu");
        Log.e("lhw", "init: 图片" + tu);
        temp = tu.split(",");
        Log.e("lhw", "init: 图片数组" + temp.length);
        ye = 0;
        init_huadong(ye);
        pingjia_tushu.setText("1" + "/" + temp.length);
        //返回
        pingjia_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * The loop checks every index but loads only where j equals ji, so an index at or past
     * temp.length shows nothing and leaves the counter unchanged.
     */
    private void init_huadong(int ji) {
        if (ji < temp.length) {
            for (int j = 0; j < temp.length; j++) {
                if (ji == j) {
                    Glide.with(getApplicationContext()).load(temp[ji])
                            .bitmapTransform(new CropSquareTransformation(getApplicationContext()))
                            .into(pingjia_tu);
                    pingjia_tushu.setText((ji + 1) + "/" + temp.length);
                }
            }
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Only touches that no child view consumed arrive here and go to the detector.
        return detector.onTouchEvent(me);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling counts when it travels more than 120 px along one axis; the speed threshold of 0
        // accepts any speed that is not zero.
        float x = 120;
        float y = 0;
        float x1 = e1.getX();
        float x2 = e2.getX();
        float y1 = e1.getY();
        float y2 = e2.getY();
        // Finger moved left, for example from x=400 to x=200 (200 > 120), so the next image shows.
        // On the last image ye stays where it is.
        if ((x1 - x2) > x && Math.abs(velocityX) > y) {
            if (ye == temp.length - 1) {
                ye = temp.length - 1;
            } else {
                ye += 1;
            }
            init_huadong(ye);
        } else if ((x2 - x1) > x && Math.abs(velocityX) > y) {
            if (ye == 0) {
                ye = 0;
            } else {
                ye -= 1;
            }
            init_huadong(ye);
        } else if ((y1 - y2) > x && Math.abs(velocityY) > y) {

        } else if ((y2 - y1) > x && Math.abs(velocityY) > y) {

        }
        return false;
    }
}
