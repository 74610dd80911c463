package com.ralsato.common_ui.magicindicator.buildins.commonnavigator.abs;

/** The mark under the selected tab, moved along with the pager. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
