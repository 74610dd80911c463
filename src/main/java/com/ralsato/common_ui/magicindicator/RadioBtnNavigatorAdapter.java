/*
 * Supplies a CommonNavigator with one clip-style title per string in channels and a single rounded
 * line indicator, and keeps the selected index in a FragmentContainerHelper. Tapping a title
 * passes that index to the helper and then to the optional OnChangeItemCallBack, while setSelect
 * changes selection from code. bindMagicIndicator attaches the helper to a MagicIndicator. The
 * indicator height is resolved lazily in getIndicator unless setNavigatorHeight stored a positive
 * value first.
 */
package com.ralsato.common_ui.magicindicator;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.ralsato.common_ui.R;
import com.ralsato.common_ui.magicindicator.buildins.UIUtil;
import com.ralsato.common_ui.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ralsato.common_ui.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ralsato.common_ui.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ralsato.common_ui.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class RadioBtnNavigatorAdapter extends CommonNavigatorAdapter {

    private String[] channels;
    private int selTextColor = Color.WHITE;
    private int unSelTextColor = Color.WHITE;
    /**
     * Single white entry unless a constructor receives a non-empty colors array, which replaces it
     * element by element.
     */
    private int[] indicatorColors = {Color.WHITE};
    /**
     * Zero or less means unset; getIndicator then fills it from R.dimen.dp_35 and keeps that value
     * for later calls.
     */
    private Float navigatorHeight = 0.0f;
    private FragmentContainerHelper fragmentContainerHelper;
    private OnChangeItemCallBack callBack;
    private MagicIndicator magicIndicator;

    public RadioBtnNavigatorAdapter(String[] channels) {
        this.channels = channels;
        fragmentContainerHelper = new FragmentContainerHelper();
    }

    public RadioBtnNavigatorAdapter bindMagicIndicator(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
        this.fragmentContainerHelper.attachMagicIndicator(magicIndicator);
        return this;
    }

    /**
     * Unselected text defaults to black and selected text to white.
     */
    public RadioBtnNavigatorAdapter(String[] channels, @NonNull Integer... colors) {
        this(channels, Color.BLACK, Color.WHITE, colors);
    }

    public RadioBtnNavigatorAdapter(String[] channels, int unSelTextColor, int selTextColor, @NonNull Integer... colors) {
        this(channels, unSelTextColor, selTextColor, false, colors);
    }

    public RadioBtnNavigatorAdapter(String[] channels, int unSelTextColor, int selTextColor, boolean defaultNotSelect, @NonNull Integer... colors) {
        this.channels = channels;
        this.selTextColor = selTextColor;
        this.unSelTextColor = unSelTextColor;
        if (colors != null && colors.length > 0) {
            indicatorColors = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                indicatorColors[i] = colors[i];
            }
        }
        fragmentContainerHelper = new FragmentContainerHelper();
        // Index -1 matches no title, so nothing starts selected.
        if (defaultNotSelect) fragmentContainerHelper.handlePageSelected(-1);
    }

    @Override
    public int getCount() {
        if (channels != null) {
            return channels.length;
        }
        return 0;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        MyLinePagerIndicator myLinePagerIndicator = new MyLinePagerIndicator(context);
        // Only the first call reads the resource, so setNavigatorHeight has to come before the
        // indicator is built to take effect.
        if (navigatorHeight <= 0) {
            navigatorHeight = context.getResources().getDimension(R.dimen.dp_35);
        }
        // The line spans the screen minus a 20dp margin on each side; on a 1080px-wide screen at
        // density 3 that is 1080 - 60 * 2 = 960px.
        float lineWidth = UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 20.0) * 2;
        UIUtil.dip2px(context, 1.0);
        float lineHeight = navigatorHeight;
        myLinePagerIndicator.setLineHeight(lineHeight);
        myLinePagerIndicator.setLineWidth(lineWidth);
        // A radius of half the height rounds both ends fully, giving a pill shape.
        myLinePagerIndicator.setRoundRadius(lineHeight / 2);
        myLinePagerIndicator.setmColors(indicatorColors);
        return myLinePagerIndicator;
    }

    public float getNavigatorHeight() {
        return navigatorHeight;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        // index is always below getCount, which returns 0 when channels is null, so no title is
        // requested in that case.
        clipPagerTitleView.setText(channels[index]);
        clipPagerTitleView.setTextColor(selTextColor);
        clipPagerTitleView.setTextSize(context.getResources().getDimension(R.dimen.sp_12));
        // selTextColor is the base text color and unSelTextColor the clip color.
        clipPagerTitleView.setClipColor(unSelTextColor);
        clipPagerTitleView.setOnClickListener(view -> {
            // The helper is updated before the callback runs, so the callback sees the new
            // selection already applied.
            fragmentContainerHelper.handlePageSelected(index);

            if (callBack != null) callBack.onChangeItem(index);
        });
        return clipPagerTitleView;
    }

    public RadioBtnNavigatorAdapter setCallBack(OnChangeItemCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public RadioBtnNavigatorAdapter setNavigatorHeight(float navigatorHeight) {
        this.navigatorHeight = navigatorHeight;
        return this;
    }

    public interface OnChangeItemCallBack {
        void onChangeItem(int position);
    }

    /**
     * Unlike a tap, this does not invoke the OnChangeItemCallBack.
     */
    public void setSelect(int position) {
        this.fragmentContainerHelper.handlePageSelected(position);
    }
}
