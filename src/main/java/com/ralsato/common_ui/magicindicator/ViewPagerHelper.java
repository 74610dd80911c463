/*
 * Registers a listener on the ViewPager that forwards each of its three page-change events,
 * unchanged, to the MagicIndicator. Each bind call adds another listener and none is removed here,
 * so binding the same pair twice delivers every event twice.
 */
package com.ralsato.common_ui.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager和指示器联动的辅助类
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
