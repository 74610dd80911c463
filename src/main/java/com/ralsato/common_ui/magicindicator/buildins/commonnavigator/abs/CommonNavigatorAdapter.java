package com.ralsato.common_ui.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies a navigator's tabs: their count, each title view and the indicator. */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
