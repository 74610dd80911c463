package com.ralsato.common_ui.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralsato.common_ui.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** A tab strip's host: it hands the pager's scroll and selection events to its indicator. */
public class MagicIndicator extends FrameLayout {
    private IPagerIndicator indicator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IPagerIndicator getIndicator() {
        return indicator;
    }

    public void setIndicator(IPagerIndicator indicator) {
        this.indicator = indicator;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        if (indicator != null) indicator.onPageSelected(position);
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }
}
