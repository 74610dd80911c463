// Stand-in for the SpinKit library (com.github.ybq:Android-SpinKit, not served by the registry):
// a sprite that fills one shape with its colour at its alpha.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class ShapeSprite extends Sprite {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;

    public ShapeSprite() {
        paint.setStyle(Paint.Style.FILL);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public abstract void drawShape(Canvas canvas, Paint paint);

    @Override
    protected final void drawSelf(Canvas canvas) {
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * getAlpha() / 255);
        drawShape(canvas, paint);
    }
}
