// Stand-in for the SpinKit library (com.github.ybq:Android-SpinKit, not served by the registry):
// children laid round a circle, child i turned by i / count of a full turn about the centre.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class CircleLayoutContainer extends SpriteContainer {
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    protected void drawChild(Canvas canvas, int index, Sprite child) {
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.rotate(index * 360f / getChildCount(), bounds.exactCenterX(),
                bounds.exactCenterY());
        child.draw(canvas);
        canvas.restoreToCount(save);
    }
}
