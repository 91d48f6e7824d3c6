// Stand-in for RollViewPager's StaticPagerAdapter (com.jude.rollviewpager.adapter.StaticPagerAdapter): a PagerAdapter fed one view per page.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class StaticPagerAdapter extends PagerAdapter {

    public abstract View getView(ViewGroup container, int position);

    @Override
    public abstract int getCount();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt after notifyDataSetChanged, as the data behind them may have changed. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
