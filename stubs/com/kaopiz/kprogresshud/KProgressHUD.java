// Stand-in for KProgressHUD (com.kaopiz.kprogresshud, not served by the registry): a progress
// dialog with a spinning indicator in a rounded dark box over a dimmed screen.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Context context;
    private Style style = Style.SPIN_INDETERMINATE;
    private boolean cancellable;
    private int animationSpeed = 1;
    private float dimAmount;
    private Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    /** Higher is faster; 1 turns the spinner once a second. */
    public KProgressHUD setAnimationSpeed(int speed) {
        animationSpeed = Math.max(1, speed);
        return this;
    }

    /** How much the screen behind dims, 0 (none) to 1 (black). */
    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            int box = Math.round(100 * density);
            FrameLayout frame = new FrameLayout(context);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#B0000000"));
            background.setCornerRadius(10 * density);
            frame.setBackground(background);
            // SPIN_INDETERMINATE is the one style.
            View indicator = new SpinView(context);
            int size = Math.round(48 * density);
            frame.addView(indicator, new FrameLayout.LayoutParams(size, size,
                    android.view.Gravity.CENTER));
            dialog.setContentView(frame, new FrameLayout.LayoutParams(box, box));
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        dialog.setCancelable(cancellable);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Twelve spokes whose brightest one steps round the circle. */
    private class SpinView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int step;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                step = (step + 1) % 12;
                invalidate();
                postDelayed(this, 1000 / (12L * animationSpeed));
            }
        };

        SpinView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            post(tick);
        }

        @Override
        protected void onDetachedFromWindow() {
            removeCallbacks(tick);
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float r = Math.min(cx, cy);
            paint.setStrokeWidth(r / 6f);
            for (int i = 0; i < 12; i++) {
                paint.setAlpha(255 - ((step - i + 12) % 12) * 18);
                canvas.save();
                canvas.rotate(i * 30f, cx, cy);
                canvas.drawLine(cx, cy - r * 0.5f, cx, cy - r * 0.95f, paint);
                canvas.restore();
            }
        }
    }
}
