package com.ralsato.common_ui.magicindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.ralsato.common_ui.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A rounded line centred in the view, in the colour of the selected page (the colours are used
 * in turn, page by page).
 */
public class MyLinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private int[] mColors = new int[0];
    private int position;

    public MyLinePagerIndicator(Context context) {
        super(context);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setmColors(int[] colors) {
        this.mColors = colors == null ? new int[0] : colors.clone();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mColors.length == 0 || position < 0) {
            return;
        }
        paint.setColor(mColors[position % mColors.length]);
        float left = (getWidth() - lineWidth) / 2;
        float top = (getHeight() - lineHeight) / 2;
        lineRect.set(left, top, left + lineWidth, top + lineHeight);
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
