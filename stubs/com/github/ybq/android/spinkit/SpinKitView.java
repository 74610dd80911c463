// Stand-in for the SpinKit library (com.github.ybq:Android-SpinKit, not served by the registry):
// an indeterminate progress bar that draws and runs the sprite it is given.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    @Override
    public void setIndeterminateDrawable(Drawable drawable) {
        super.setIndeterminateDrawable(drawable);
        if (drawable instanceof Sprite && getVisibility() == VISIBLE) {
            drawable.setBounds(0, 0, Math.max(getWidth(), 1), Math.max(getHeight(), 1));
            ((Sprite) drawable).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getIndeterminateDrawable() instanceof Sprite) {
            ((Sprite) getIndeterminateDrawable()).stop();
        }
    }
}
