// Stand-in for RollViewPager's hint view type (com.jude.rollviewpager.HintView): the page indicator a RollPagerView drives.
package com.jude.rollviewpager;

/** Implemented by a View; RollPagerView shows it at its bottom centre. */
public interface HintView {
    /** Called whenever the number of pages is (re)set. */
    void initView(int count);

    /** Called whenever the shown page changes. */
    void setCurrent(int position);
}
