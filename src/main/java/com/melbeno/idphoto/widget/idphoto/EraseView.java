package com.melbeno.idphoto.widget.idphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Draws the photo (src) through its cut-out mask with drawMatrix, and, while transform mode is
 * off, hands one-finger touches to an {@link OnEraseTouchListener} (the eraser brush).
 */
public abstract class EraseView extends TransformView {
    private Bitmap src;
    private Bitmap mask;
    private ColorFilter colorFilter;
    private boolean isMove;
    private OnEraseTouchListener onEraseTouchListener;
    private final Matrix drawMatrix = new Matrix();
    private final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final PaintFlagsDrawFilter paintFlagsDrawFilter =
            new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    // Keeps src only where the mask (drawn first) has alpha.
    private final PorterDuffXfermode eraseMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public EraseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Bitmap getSrc() {
        return src;
    }

    public void setSrc(Bitmap src) {
        this.src = src;
    }

    public Bitmap getMask() {
        return mask;
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
    }

    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    public Matrix getDrawMatrix() {
        return drawMatrix;
    }

    public Paint getDrawPaint() {
        return drawPaint;
    }

    public PaintFlagsDrawFilter getPaintFlagsDrawFilter() {
        return paintFlagsDrawFilter;
    }

    public PorterDuffXfermode getEraseMode() {
        return eraseMode;
    }

    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    public void setOnEraseTouchListener(OnEraseTouchListener l) {
        onEraseTouchListener = l;
    }

    /** Sets matrix to the inverse of drawMatrix: view coordinates to src pixels. */
    public void invert(Matrix matrix) {
        drawMatrix.invert(matrix);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        OnEraseTouchListener l = onEraseTouchListener;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isMove = true;
                if (l != null) l.touchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                isMove = true;
                if (l != null) l.touchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isMove = false;
                if (l != null) l.touchUp(x, y);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (src == null) return;
        canvas.setDrawFilter(paintFlagsDrawFilter);
        if (mask == null) {
            drawPaint.setColorFilter(colorFilter);
            canvas.drawBitmap(src, drawMatrix, drawPaint);
            drawPaint.setColorFilter(null);
            return;
        }
        int layer = canvas.saveLayer(null, null);
        canvas.drawBitmap(mask, drawMatrix, drawPaint);
        drawPaint.setXfermode(eraseMode);
        drawPaint.setColorFilter(colorFilter);
        canvas.drawBitmap(src, drawMatrix, drawPaint);
        drawPaint.setXfermode(null);
        drawPaint.setColorFilter(null);
        canvas.restoreToCount(layer);
    }

    public interface OnEraseTouchListener {
        void touchDown(float x, float y);

        void touchMove(float x, float y);

        void touchUp(float x, float y);
    }
}
