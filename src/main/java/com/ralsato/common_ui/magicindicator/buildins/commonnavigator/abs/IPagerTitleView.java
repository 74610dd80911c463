package com.ralsato.common_ui.magicindicator.buildins.commonnavigator.abs;

/** A tab title that shows whether its page is selected. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
