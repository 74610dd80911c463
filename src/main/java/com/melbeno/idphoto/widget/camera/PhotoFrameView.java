package com.melbeno.idphoto.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ralsato.common_utils.face.FaceBean;

/**
 * The face-guide frame over the camera preview: an oval the head is to fill, centred in the view,
 * with a line at eye height. setFaceBean hands it the last detected face; the eye line then turns
 * by the angle between the face's eyes, so a tilted head shows against the level guide.
 */
public class PhotoFrameView extends AppCompatImageView {
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eyePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    @Nullable
    private FaceBean faceBean;

    public PhotoFrameView(Context context) {
        this(context, null);
    }

    public PhotoFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * getResources().getDisplayMetrics().density;
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(stroke);
        guidePaint.setColor(Color.WHITE);
        eyePaint.setStyle(Paint.Style.STROKE);
        eyePaint.setStrokeWidth(stroke);
        eyePaint.setColor(Color.GREEN);
    }

    public void setFaceBean(@Nullable FaceBean bean) {
        faceBean = bean;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float ovalW = w * 0.6f, ovalH = Math.min(h * 0.6f, ovalW * 1.3f);
        oval.set((w - ovalW) / 2, (h - ovalH) / 2, (w + ovalW) / 2, (h + ovalH) / 2);
        canvas.drawOval(oval, guidePaint);
        if (faceBean == null) return;
        float eyeY = oval.top + ovalH * 0.42f;
        canvas.save();
        canvas.rotate(faceBean.getEyeDegrees(), w / 2, eyeY);
        canvas.drawLine(oval.left, eyeY, oval.right, eyeY, eyePaint);
        canvas.restore();
    }
}
