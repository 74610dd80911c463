/*
 * A ViewPager whose paging can be switched off with setScrollable. When it is off, both touch
 * hooks report events as unhandled. They also do so while the pager shows item 0 with no child
 * views; otherwise they defer to ViewPager.
 */
package com.ralsato.common_ui.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {

    /**
     * True by default, so paging works until it is turned off.
     */
    private boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && (getCurrentItem() == 0 && getChildCount() == 0 ? false : super.onInterceptTouchEvent(ev));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && (getCurrentItem() == 0 && getChildCount() == 0 ? false : super.onTouchEvent(ev));
    }
    public void setScrollable(boolean en) {
        scrollable = en;
    }
}
