/*
 * Draws a ruler-style scroll wheel of evenly spaced tick lines, laid out vertically or
 * horizontally, with a text label over a fading gradient band and a fixed indicator line.
 * onTouchEvent and onScrollEvent turn drags along the active axis into a running total in
 * mTotalScrollDistance. That total is reported to an optional ScrollingListener as start, per-move
 * and end events, and a redraw follows. onDraw shifts the ticks by the total modulo one tick
 * pitch, so they seem to scroll without end, and fades the ticks near both ends. Orientation must
 * be known before init(), because tick sizes and stroke widths depend on it.
 */
package com.melbeno.idphoto.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import com.melbeno.idphoto.R;
import com.ralsato.common_utils.DisplayUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProgressWheelView extends View {
    @ColorInt
    private int mMiddleLineColor;

    // 标尺线绘制工具
    private Paint mProgressLinePaint;
    // 刻度尺中间线的工具
    private Paint mProgressMiddleLinePaint;
    // 滑动监听
    private ScrollingListener mScrollingListener;
    // 最后一次滑动的位置
    private float mLastTouchedPosition;
    // 是否开始滑动
    private boolean mScrollStarted;
    // 滑动的距离，滑动的变化量，单位：px
    private float mTotalScrollDistance;
    private TextPaint textPaint;
    private LinearGradient textGradient;
    /**
     * Paints the band behind the label, using textGradient as its shader; onDraw sets its stroke
     * width from the label height.
     */
    private Paint textBgPaint;
    /**
     * Rebuilt from str on every onDraw, so a new string only needs to be stored and invalidated.
     */
    StaticLayout textLayout;
    protected String str = "0";

    /**
     * Plain int codes for where the label sits, matched by equality against textPosition, which
     * the constructor reads from the position attribute.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StrPosition {
        int START = 0x3E9;
        int CENTER = 0x3EA;
        int END = 0x3EB;
        int TOP = 0x3EC;
        int BOTTOM = 0x3ED;
    }

    public int textPosition = StrPosition.CENTER;
    // Canvas 的裁剪区域
    private final Rect mCanvasClipBounds = new Rect();

    /**
     * Reads the styled attributes by index, with defaults of vertical, black lines and text, 15 px
     * text and CENTER.
     */
    public ProgressWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressWheelView);
        // 属性下标：0 方向，1 标尺线颜色，2 文字颜色，3 文字位置，4 文字大小
        isVertical = a.getBoolean(0, true);
        mProgressLineColor = a.getColor(1, Color.BLACK);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(a.getColor(2, Color.BLACK));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(a.getDimensionPixelSize(4, 15));
        textPosition = a.getInt(3, StrPosition.CENTER);
        // The view has no size yet, so getWidth() is 0 here; onLayout in vertical mode and onDraw
        // for horizontal START, END and CENTER replace this gradient once a width exists.
        textGradient = new LinearGradient(0, 0, getWidth() / 2f, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.MIRROR);
        a.recycle();
        textBgPaint = new Paint();
        // init() reads isVertical and mProgressLineColor, so it has to run after both are taken
        // from the attributes.
        init();
    }

    /**
     * Same attribute handling as the three-argument constructor, for callers that also pass a
     * default style resource.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressWheelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressWheelView);
        isVertical = a.getBoolean(0, true);
        mProgressLineColor = a.getColor(1, Color.BLACK);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(a.getColor(2, Color.BLACK));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(a.getDimensionPixelSize(4, 15));
        textPosition = a.getInt(3, StrPosition.CENTER);
        textGradient = new LinearGradient(0, 0, getWidth() / 2f, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.MIRROR);
        a.recycle();
        textBgPaint = new Paint();
        init();
    }

    /**
     * With null attributes, every getter in the chained constructor falls back to its default
     * value.
     */
    public ProgressWheelView(Context context) {
        this(context, null);
    }

    public ProgressWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Callbacks fired from onTouchEvent: onScrollStart on the first non-zero move of a gesture,
     * onScroll on every non-zero move, and onScrollEnd on up or cancel.
     */
    public interface ScrollingListener {

        void onScrollStart(ProgressWheelView view);

        void onScroll(ProgressWheelView view, float delta, float totalDistance);

        void onScrollEnd(ProgressWheelView view);
    }

    /**
     * Read from the line-color attribute; init() hands it to the tick paint.
     */
    private int mProgressLineColor;
    // 标尺线的宽度
    private int mProgressLineWidth;
    // 标尺线的高度
    private int mProgressLineHeight;
    // 标尺线的间距
    private int mProgressLineMargin;

    /**
     * May be null; every callback site checks for null before calling.
     */
    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.mScrollingListener = scrollingListener;
    }

    // 绘制中间线的颜色
    public void setMiddleLineColor(@ColorInt int mMiddleLineColor) {
        this.mMiddleLineColor = mMiddleLineColor;
        invalidate();
    }

    /**
     * Field initializers run before the constructor body, so this false is overwritten by the
     * orientation attribute (default true) before init() uses it.
     */
    private boolean isVertical = false;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: // 记录坐标
                mLastTouchedPosition = isVertical ? event.getY() : event.getX();
                break;
            case MotionEvent.ACTION_MOVE: // 滑动
                // Movement along the active axis since the last recorded position. onScrollEvent
                // moves that position forward, so each MOVE measures only its own step; for
                // example, down at y 100 and a move to y 130 give 30.
                float maxPer = (isVertical ? event.getY() : event.getX()) - mLastTouchedPosition;
                // A MOVE with no motion on the axis neither starts a scroll nor changes the total.
                if (maxPer != 0) {
                    if (!mScrollStarted) {
                        mScrollStarted = true;
                        if (mScrollingListener != null)
                            mScrollingListener.onScrollStart(this); //开始滑动回调
                    }
                    onScrollEvent(event, maxPer);
                }
                break;
            case MotionEvent.ACTION_UP:  //结束滑动
            case MotionEvent.ACTION_CANCEL:
                // When a listener is set, the started flag is cleared here, so the next gesture's
                // first move fires onScrollStart again.
                if (mScrollingListener != null) {
                    mScrollStarted = false;
                    mScrollingListener.onScrollEnd(this);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The gradient runs from transparent to white over half the width, and MIRROR reflects it
        // back. A width of 400 gives transparent at 0, white at 200 and transparent at 400, fading
        // the band at both sides.
        if (isVertical)
            textGradient = new LinearGradient(0, 0, getWidth() / 2, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.MIRROR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tick counts and positions are measured against the clip rectangle rather than the full
        // view size.
        canvas.getClipBounds(mCanvasClipBounds);
        int textWidth = getWidth();

        // Horizontal labels get their measured width plus 50 px, so a 30 px string gives 80.
        // Vertical TOP and BOTTOM leave room for three quarters of a tick plus 1 px, and other
        // vertical cases use the full width.
        if (!isVertical) {
            textWidth = (int) Layout.getDesiredWidth(str, textPaint) + 50;
        } else if (textPosition == StrPosition.TOP || textPosition == StrPosition.BOTTOM) {
            textWidth = (int) (getWidth() - (mProgressLineWidth * 3f / 4f + 1));
        }
        // Laid out fresh on every draw with centered alignment, so text or size changes show on
        // the next frame.
        textLayout = new StaticLayout(str, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);

        if (!isVertical) {
            // Each horizontal gradient spans from the label's left edge to its middle and mirrors
            // back, so the band is transparent at the label's two edges and white in its middle.
            if (textPosition == StrPosition.START) {
                textGradient = new LinearGradient(0, 0, textWidth / 2f, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.MIRROR);
            } else if (textPosition == StrPosition.END) {
                textGradient = new LinearGradient(getWidth() - textWidth, 0, getWidth() - textWidth / 2f, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.MIRROR);
            } else if (textPosition == StrPosition.CENTER) {
                textGradient = new LinearGradient(getWidth() / 2f - textWidth / 2f, 0, getWidth() / 2f, 0, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.MIRROR);
            }
        }

        int totalColumn;
        float mDeltaX;
        if (isVertical) {
            // The tick count is the length divided by one pitch (tick thickness plus margin),
            // after START and END first subtract the label's size. For example, a 600 px height
            // and a 36 px pitch give 16 ticks.
            if (textPosition == StrPosition.TOP || textPosition == StrPosition.BOTTOM || textPosition == StrPosition.CENTER) {
                totalColumn = mCanvasClipBounds.height() / (mProgressLineHeight + mProgressLineMargin);
            } else {
                totalColumn = (mCanvasClipBounds.height() - textLayout.getHeight()) / (mProgressLineHeight + mProgressLineMargin);
            }
            // Java's % keeps the sign of the total, so the offset stays within one pitch of zero.
            // A total of -50 with pitch 36 gives -14, moving every tick 14 px down; after 36 px
            // more the pattern repeats, so the ruler looks endless.
            mDeltaX = mTotalScrollDistance % (mProgressLineMargin + mProgressLineHeight);
        } else {
            if (textPosition == StrPosition.TOP || textPosition == StrPosition.BOTTOM || textPosition == StrPosition.CENTER) {
                totalColumn = mCanvasClipBounds.width() / (mProgressLineWidth + mProgressLineMargin);
            } else {
                totalColumn = (mCanvasClipBounds.width() - textWidth) / (mProgressLineWidth + mProgressLineMargin);
            }
            mDeltaX = mTotalScrollDistance % (mProgressLineMargin + mProgressLineWidth);
        }
        // Ticks in the first and last quarter fade by alpha. With 16 ticks dev is 4: ticks 0 to 3
        // get 0, 63, 127 and 191, ticks 13 to 15 get 191, 127 and 63, and the rest get 255. With
        // fewer than four ticks, every tick stays opaque.
        for (int i = 0; i < totalColumn; i++) {
            if (i < totalColumn / 4) {
                int dev = totalColumn / 4;
                mProgressLinePaint.setAlpha((int) (((float) i / dev) * 255));
            } else if (i > totalColumn * 3 / 4) {
                int dev = totalColumn / 4;
                mProgressLinePaint.setAlpha((int) (((float) (totalColumn - i) / dev) * 255));
            } else {
                mProgressLinePaint.setAlpha(255);
            }
            // Vertical TOP pushes the ticks below the label height and draws them in the left half
            // of the line width. BOTTOM draws them at the right edge, and any other position
            // centers them on the clip's middle.
            if (isVertical) {
                if (textPosition == StrPosition.TOP) {
                    canvas.drawLine(mProgressLineWidth / 4f,
                            textLayout.getHeight() - mDeltaX + mCanvasClipBounds.top + (mProgressLineHeight + mProgressLineMargin) * i,
                            mProgressLineWidth / 2f,
                            textLayout.getHeight() - mDeltaX + mCanvasClipBounds.top + (mProgressLineHeight + mProgressLineMargin) * i,
                            mProgressLinePaint);
                } else if (textPosition == StrPosition.BOTTOM) {
                    canvas.drawLine(getWidth() - mProgressLineWidth / 4f, -mDeltaX + mCanvasClipBounds.top + (mProgressLineHeight + mProgressLineMargin) * i,
                            getWidth() - mProgressLineWidth / 2f, -mDeltaX + mCanvasClipBounds.top + (mProgressLineHeight + mProgressLineMargin) * i, mProgressLinePaint);
                } else {
                    canvas.drawLine(mCanvasClipBounds.centerX() - mProgressLineWidth / 4f, -mDeltaX + mCanvasClipBounds.top + (mProgressLineHeight + mProgressLineMargin) * i,
                            mCanvasClipBounds.centerX() + mProgressLineWidth / 4f, -mDeltaX + mCanvasClipBounds.top + (mProgressLineHeight + mProgressLineMargin) * i, mProgressLinePaint);
                }
            } else {
                // Horizontal TOP ticks run from the bottom edge to just below the middle, and
                // BOTTOM ticks from near the top to just above it. START ticks begin after the
                // label, and the rest cross the middle.
                if (textPosition == StrPosition.TOP) {
                    canvas.drawLine(-mDeltaX + mCanvasClipBounds.left + i * (mProgressLineWidth + mProgressLineMargin), getHeight() - mProgressLineHeight / 4f,
                            -mDeltaX + mCanvasClipBounds.left + i * (mProgressLineWidth + mProgressLineMargin), mCanvasClipBounds.centerY() + mProgressLineHeight / 4f, mProgressLinePaint);
                } else if (textPosition == StrPosition.BOTTOM) {
                    canvas.drawLine(-mDeltaX + mCanvasClipBounds.left + (mProgressLineWidth + mProgressLineMargin) * i, mProgressLineHeight / 4f, -mDeltaX + mCanvasClipBounds.left + i * (mProgressLineWidth + mProgressLineMargin),
                            mCanvasClipBounds.centerY() - mProgressLineHeight / 4f, mProgressLinePaint);
                } else if (textPosition == StrPosition.START) {
                    canvas.drawLine(textWidth - mDeltaX + mCanvasClipBounds.left + (mProgressLineWidth + mProgressLineMargin) * i,
                            mCanvasClipBounds.centerY() - mProgressLineHeight / 4f, textWidth - mDeltaX + mCanvasClipBounds.left + (mProgressLineWidth + mProgressLineMargin) * i,
                            mCanvasClipBounds.centerY() + mProgressLineHeight / 4f, mProgressLinePaint);
                } else {
                    canvas.drawLine(-mDeltaX + mCanvasClipBounds.left + (mProgressLineWidth + mProgressLineMargin) * i, mCanvasClipBounds.centerY() - mProgressLineHeight / 4f,
                            -mDeltaX + mCanvasClipBounds.left + (mProgressLineWidth + mProgressLineMargin) * i, mCanvasClipBounds.centerY() + mProgressLineHeight / 4f, mProgressLinePaint);
                }
            }
        }
        // The band is a thick line drawn with the gradient shader; the label height plus 20 px
        // leaves 10 px above and below the text.
        textBgPaint.setShader(textGradient);
        textBgPaint.setStrokeWidth(textLayout.getHeight() + 20);

        // Each branch draws the fixed indicator (none for CENTER), and for START, END and CENTER
        // the band, then translates the canvas so that drawing the layout at its origin places the
        // label. For vertical START with a 40 px label, the band is 60 px, centered at y 30, and
        // the text shifts down 10.
        if (isVertical) {
            if (textPosition == StrPosition.START) {
                canvas.drawLine(mCanvasClipBounds.centerX() - mProgressLineWidth / 2f, mCanvasClipBounds.centerY(),
                        mCanvasClipBounds.centerX() + mProgressLineWidth / 2f, mCanvasClipBounds.centerY(), mProgressMiddleLinePaint);
                canvas.drawLine(0, textBgPaint.getStrokeWidth() / 2f, getMeasuredWidth(), textBgPaint.getStrokeWidth() / 2f, textBgPaint);
                canvas.translate(0, textBgPaint.getStrokeWidth() / 2f - textLayout.getHeight() / 2f);
            } else if (textPosition == StrPosition.END) {
                canvas.drawLine(mCanvasClipBounds.centerX() - mProgressLineWidth / 2f, mCanvasClipBounds.centerY(), mCanvasClipBounds.centerX() + mProgressLineWidth / 2f, mCanvasClipBounds.centerY(), mProgressMiddleLinePaint);
                canvas.drawLine(0, getMeasuredHeight() - textBgPaint.getStrokeWidth() / 2f, getMeasuredWidth(), getMeasuredHeight() - textBgPaint.getStrokeWidth() / 2f, textBgPaint);
                canvas.translate(0, getHeight() - textBgPaint.getStrokeWidth() / 2f - textLayout.getHeight() / 2f);
            } else if (textPosition == StrPosition.CENTER) {
                canvas.drawLine(0, getMeasuredHeight() / 2, getMeasuredWidth(), getMeasuredHeight() / 2, textBgPaint);
                canvas.translate(0, getHeight() / 2f - textLayout.getHeight() / 2f);
            } else if (textPosition == StrPosition.TOP) {
                canvas.drawLine(0, mCanvasClipBounds.centerY(), mProgressLineWidth * 3f / 4f, mCanvasClipBounds.centerY(), mProgressMiddleLinePaint);
                canvas.translate(mProgressLineWidth * 3f / 4f + 2, mCanvasClipBounds.centerY() - textLayout.getHeight() / 2f);
            } else if (textPosition == StrPosition.BOTTOM) {
                canvas.drawLine(getWidth(), mCanvasClipBounds.centerY(), getWidth() - mProgressLineWidth * 3f / 4f, mCanvasClipBounds.centerY(), mProgressMiddleLinePaint);
                canvas.translate(0, mCanvasClipBounds.centerY() - textLayout.getHeight() / 2f);
            }
        } else {
            if (textPosition == StrPosition.START) {
                canvas.drawLine(mCanvasClipBounds.centerX() + textWidth / 2f, mCanvasClipBounds.centerY() - mProgressLineHeight / 2f, textWidth / 2f +
                                mCanvasClipBounds.centerX(),
                        mCanvasClipBounds.centerY() + mProgressLineHeight / 2f, mProgressMiddleLinePaint);
                canvas.drawLine(0, getHeight() / 2f, textLayout.getWidth(), getHeight() / 2f, textBgPaint);
                canvas.translate(0, getHeight() / 2f - textLayout.getHeight() / 2f);
            } else if (textPosition == StrPosition.END) {
                canvas.drawLine(mCanvasClipBounds.centerX() - textWidth / 2f, mCanvasClipBounds.centerY() - mProgressLineHeight / 2f, mCanvasClipBounds.centerX() - textWidth / 2f,
                        mCanvasClipBounds.centerY() + mProgressLineHeight / 2f, mProgressMiddleLinePaint);
                canvas.drawLine(getWidth() - textWidth, getHeight() / 2f, getWidth(), getHeight() / 2f, textBgPaint);
                canvas.translate(getWidth() - textWidth, getHeight() / 2f - textLayout.getHeight() / 2f);
            } else if (textPosition == StrPosition.CENTER) {
                canvas.drawLine(getWidth() / 2f - textWidth / 2f, getHeight() / 2f, getWidth() / 2f + textLayout.getWidth() / 2f, getHeight() / 2f, textBgPaint);
                canvas.translate(getWidth() / 2f - textLayout.getWidth() / 2f, getHeight() / 2f - textLayout.getHeight() / 2f);
            } else if (textPosition == StrPosition.TOP) {
                canvas.drawLine(mCanvasClipBounds.centerX(), getHeight(), mCanvasClipBounds.centerX(),
                        mCanvasClipBounds.centerY(), mProgressMiddleLinePaint);
                canvas.translate(getWidth() / 2f - textWidth / 2f, 0);
            } else if (textPosition == StrPosition.BOTTOM) {
                canvas.drawLine(mCanvasClipBounds.centerX(), 0, mCanvasClipBounds.centerX(),
                        mCanvasClipBounds.centerY(), mProgressMiddleLinePaint);
                canvas.translate(getWidth() / 2f - textWidth / 2f, mCanvasClipBounds.centerY() + 5);
            }
        }

        mProgressLinePaint.setShader(null);
        // Drawn last, over the ticks, band and indicator, at the translated origin.
        textLayout.draw(canvas);
    }

    /**
     * A drag down or right (positive distance) lowers the total, and the listener gets the negated
     * step and the new total. A 30 px drag from 0 reports -30 and -30.
     */
    private void onScrollEvent(MotionEvent event, float distance) {
        mTotalScrollDistance -= distance;
        postInvalidate();
        mLastTouchedPosition = isVertical ? event.getY() : event.getX();
        if (mScrollingListener != null) {
            mScrollingListener.onScroll(this, -distance, mTotalScrollDistance);
        }
    }

    /**
     * Orientation swaps the tick sizes: vertical ticks are 20 dp long and 2 dp thick, horizontal
     * ones 2 dp wide and 20 dp tall, with 10 dp gaps. The stroke width is the thin side.
     */
    private void init() {
        mMiddleLineColor = Color.parseColor("#512DA8");
        mProgressLineWidth = DisplayUtils.dp2px(getContext(), isVertical ? 20f : 2f);
        mProgressLineHeight = DisplayUtils.dp2px(getContext(), isVertical ? 2f : 20f);
        mProgressLineMargin = DisplayUtils.dp2px(getContext(), 10f);
        mProgressLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressLinePaint.setStyle(Paint.Style.STROKE);
        mProgressLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mProgressLinePaint.setStrokeWidth(isVertical ? mProgressLineHeight : mProgressLineWidth);
        mProgressLinePaint.setColor(mProgressLineColor);

        // The indicator paint copies the tick paint's style, then takes its own color and a 4 dp
        // stroke.
        mProgressMiddleLinePaint = new Paint(mProgressLinePaint);
        mProgressMiddleLinePaint.setColor(mMiddleLineColor);
        mProgressMiddleLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressMiddleLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mProgressMiddleLinePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 4f));
    }

    /**
     * onDraw rebuilds the layout from this string, so invalidating is enough.
     */
    public void setText(String text) {
        this.str = text;
        invalidate();
    }


    public String getText() {
        return str;
    }
}
