package com.ralsato.common_ui.magicindicator.buildins;

import android.content.Context;
import android.content.res.Resources;

/** Screen and density helpers of the tab indicator. */
public final class UIUtil {

    private UIUtil() {
    }

    /** dp to whole px, rounded, with the context's density. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }

    /** dp to px with the system's density. */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
