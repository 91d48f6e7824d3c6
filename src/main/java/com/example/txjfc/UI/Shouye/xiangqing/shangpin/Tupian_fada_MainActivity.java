/*
 * Shows a swipeable full-screen gallery of the comment pictures whose URLs are cached as one
 * comma-joined string. onCreate splits that string into the tu array, and the pager adapter builds
 * one ImageView per entry on demand and loads it with Glide. A page-change listener and one direct
 * call after the start page is set both route through xianshi, which keeps the "n/total" text in
 * step with the visible page.
 */
package com.example.txjfc.UI.Shouye.xiangqing.shangpin;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.txjfc.R;
import com.example.txjfc.utils.ACache;

/**
 * Full-size picture viewer: pages through the comma-separated URLs cached under "pinglun_tu",
 * starting at int extra "position", with an "n/total" counter. Tapping a picture closes it.
 */
public class Tupian_fada_MainActivity extends AppCompatActivity {
    private String[] tu;
    private TextView yeshu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tupian_fada__main);
        // String.split drops trailing empty pieces, so "a,b," gives two pages; the array length
        // fixes both the page count and the counter's total.
        tu = ACache.get(getApplicationContext()).getAsString("pinglun_tu").split(",");
        yeshu = (TextView) findViewById(R.id.tupian_fada_yeshu);
        final ViewPager pager = (ViewPager) findViewById(R.id.tupian_fada_viewpager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tu.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView tupian = new ImageView(Tupian_fada_MainActivity.this);
                tupian.setScaleType(ImageView.ScaleType.FIT_CENTER);
                tupian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(Tupian_fada_MainActivity.this).load(tu[position]).into(tupian);
                container.addView(tupian, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return tupian;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages beyond the pager's offscreen limit are removed here and rebuilt, with a
                // fresh Glide load, when swiped back.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                xianshi(position);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        // Setting page 0 on a pager that is already at 0 fires no page-change callback, so the
        // counter is filled here directly.
        xianshi(pager.getCurrentItem());
    }

    //页数显示，如 2/5
    private void xianshi(int position) {
        // Position is zero-based, so the second of five pictures shows "2/5".
        yeshu.setText((position + 1) + "/" + tu.length);
    }
}
