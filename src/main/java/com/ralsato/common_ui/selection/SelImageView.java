/*
 * An image view that swaps between four drawables (normal, selected, pressed and disabled), each
 * with an optional tint, and can paint a filled circle behind the image: one circle while
 * selected, another while unselected. init reads the XML attributes, loads the drawables through
 * the public setters, then applies the starting selection. setSelected, setPressed, setEnabled and
 * setClickable all pick an image and pass it to setImageDrawable, which records it so onDraw can
 * resize its bounds. onLayout computes the circle center, radius and paints that onDraw then uses.
 * An attribute can stop the view from receiving touch events at all.
 */
package com.ralsato.common_ui.selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ralsato.common_ui.R;

/**
 * 是否可点击，不可点击显示未启动图标
 * 点击变颜色
 * 选中改变颜色和图片
 */
@SuppressLint("AppCompatCustomView")
public class SelImageView extends ImageView {
    @DrawableRes
    private int srcResId;//默认正常的图片
    @DrawableRes
    private int srcSelectedResId;//默认正常的选择图片
    @DrawableRes
    private int pressedResId;//默认点击的图片
    @DrawableRes
    private int notEnabledResId;//默认最禁止图片
    @ColorInt
    private int srcTint = 0;//默认正常的颜色
    @ColorInt
    private int selectTint = 0;//默认选择的颜色
    @ColorInt
    private int pressedTint = 0;//默认按压的颜色
    @ColorInt
    private int notEnabledTint = 0;//默认禁用的颜色
    private Drawable srcDraw;//默认正常状态的图片
    private Drawable selectDraw;//默认选择状态的图片
    private Drawable pressedDraw;//默认按压状态的图片
    private Drawable notEnabledDraw;//默认禁用状态的图片
    /**
     * -1 means unset; if only one of the two is set, onDraw uses that value for both sides, and if
     * neither is set the drawable keeps its own bounds.
     */
    private int drawableWidth = -1;//最大的宽度显示
    private int drawableHeight = -1;//最大的高度显示
    /*****
     * 模式1：可点击模式
     ***/
    private boolean isUseClickable;//默认false：始终切换选中图片;true:仅在可点击时切换选中图片
    private boolean selCircleBg;//是否选中的模式显示背景圆圈
    private Paint selCirclePaint;
    private float selCircleRadius;
    private int selCircleColor;
    /**
     * Shared circle center, written in onLayout by whichever circle mode is on; both modes compute
     * the same view center.
     */
    private float cx, cy;
    /**
     * Pixel amount added to the radius computed in onLayout, so the circle can be grown or shrunk
     * from its default size.
     */
    private float selCorrectionRadius;//矫正透传半径;
    //是否选中的开始结束颜色
    private int selCircleStartColor;
    private int selCircleEndColor;
    /**模式2：始终有圆圈背景*/
    private boolean circleBg;
    private Paint circlePaint;
    private float circleRadius;
    private int circleColor;
    private float correctionRadius;
    private int circleStartColor;
    private int circleEndColor;


    //是否需要绘制阴影
    private boolean isEnableCircleShadow=false;
    private int shadowColor;
    private int shadowSelColor;
    /**
     * Fixed blur radius for the circle shadow, which is drawn with zero x and y offset.
     */
    private float shadowRadius =1.0f;
    /**
     * When true, dispatchTouchEvent returns false, so this view gets no touch events and its
     * parent sees them as not consumed.
     */
    private boolean isNotInterceptDispatchTouch;
    /**
     * Mirrors the drawable last passed to setImageDrawable, so onDraw can adjust the bounds of the
     * image being shown.
     */
    private Drawable drawable;

    /**
     * Skips init, so no drawables, tints or circle flags are loaded; an image appears only after a
     * setter such as setSrcAndSelect or setSrc is called.
     */
    public SelImageView(Context context) {
        super(context);
    }

    public SelImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SelImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Kept apart from View's own selected flag so that setPressed, setEnabled and setClickable can
     * restore the right image after a temporary state.
     */
    private boolean isSelected;//是否选中
    /**
     * A tint of 0 means no tint, so a fully transparent color cannot be applied this way; mutate
     * lets the tint change only this drawable and not others loaded from the same resource.
     */
    private void setDrawableTint(Drawable drawable,@ColorInt int  tint){
        if(tint!=0&&drawable!=null){
            drawable.mutate();
            DrawableCompat.setTint(drawable,tint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(isNotInterceptDispatchTouch){
           return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /****
     * 根据资源id获取图片
     */
    public Drawable getDrawable(@DrawableRes int resId){
        // No theme is passed, so the drawable is inflated without the view's theme.
        return ResourcesCompat.getDrawable(getResources(),resId,null);
    }

    public Drawable getNotEnabledDraw() {
        return notEnabledDraw;
    }

    public int getNotEnabledResId() {
        return notEnabledResId;
    }

    public Drawable getPressedDraw() {
        return pressedDraw;
    }

    public Drawable getSelectDraw() {
        return selectDraw;
    }

    public Drawable getSrcDraw() {
        return srcDraw;
    }

    public int getSrcResId() {
        return srcResId;
    }

    public int getSrcSelectedResId() {
        return srcSelectedResId;
    }

    public void init(@Nullable AttributeSet attrs){
        TypedArray typedArray=getContext().obtainStyledAttributes(attrs, R.styleable.SelImageView);
        // Unset image ids fall back to srcResId and unset tints fall back to srcTint, so a view
        // with only siv_src uses that one image and color in every state.
        srcResId=typedArray.getResourceId(R.styleable.SelImageView_siv_src,android.R.drawable.ic_input_get);
        srcSelectedResId=typedArray.getResourceId(R.styleable.SelImageView_siv_srcSelected,srcResId);
        pressedResId=typedArray.getResourceId(R.styleable.SelImageView_siv_pressed,srcResId);
        notEnabledResId=typedArray.getResourceId(R.styleable.SelImageView_siv_not_enabled,srcResId);
        srcTint=typedArray.getColor(R.styleable.SelImageView_siv_srcTint,0);
        selectTint=typedArray.getColor(R.styleable.SelImageView_siv_selectTint,srcTint);
        pressedTint=typedArray.getColor(R.styleable.SelImageView_siv_pressedTint,srcTint);
        notEnabledTint=typedArray.getColor(R.styleable.SelImageView_siv_not_enabledTint,srcTint);

        // -1 is the default and marks the size as unset for onDraw.
        drawableWidth=typedArray.getDimensionPixelSize(R.styleable.SelImageView_siv_drawable_Width,-1);
        drawableHeight=typedArray.getDimensionPixelSize(R.styleable.SelImageView_siv_drawable_Height,-1);
        isUseClickable=typedArray.getBoolean(R.styleable.SelImageView_siv_is_use_clickable,false);
        selCircleBg=typedArray.getBoolean(R.styleable.SelImageView_siv_sel_circle_bg,false);
        isEnableCircleShadow = typedArray.getBoolean(R.styleable.SelImageView_siv_sel_circle_bg,false);
        // Field initializers such as enabledPressed=true run before the constructor calls init, so
        // the value read here is the one that is kept.
        enabledPressed=typedArray.getBoolean(R.styleable.SelImageView_siv_enabled_pressed,true);
        // Shadow colors are read only when shadows are on; otherwise they stay 0.
        if(isEnableCircleShadow) {
            shadowColor = typedArray.getColor(R.styleable.SelImageView_siv_shadow_color, Color.BLACK);
            shadowSelColor = typedArray.getColor(R.styleable.SelImageView_siv_shadow_sel_color, Color.BLACK);
        }
        if(selCircleBg) {
            selCircleColor = typedArray.getColor(R.styleable.SelImageView_siv_sel_circle_bg_color, Color.WHITE);
            selCircleStartColor = typedArray.getColor(R.styleable.SelImageView_siv_sel_circle_bg_start_color, Color.WHITE);
            selCircleEndColor = typedArray.getColor(R.styleable.SelImageView_siv_sel_circle_bg_end_color, Color.WHITE);
            // A pixel size stored as a float; it is added to the radius computed in onLayout.
            selCorrectionRadius = typedArray.getDimensionPixelSize(R.styleable.SelImageView_siv_sel_circle_radius, 0);
        }
        circleBg=typedArray.getBoolean(R.styleable.SelImageView_siv_circle_bg,false);
        if(circleBg){
            circleColor=typedArray.getColor(R.styleable.SelImageView_siv_circle_bg_color,Color.WHITE);
            circleStartColor=typedArray.getColor(R.styleable.SelImageView_siv_circle_bg_start_color,Color.WHITE);
            circleEndColor=typedArray.getColor(R.styleable.SelImageView_siv_circle_bg_end_color,Color.WHITE);

            correctionRadius=typedArray.getDimensionPixelSize(R.styleable.SelImageView_siv_circle_radius,0);

        }

        isNotInterceptDispatchTouch = typedArray.getBoolean(R.styleable.SelImageView_siv_intercept_dispatchTouch,false);


        // Tints have already been read, so each setter below tints its drawable as soon as it
        // loads it; setSrcAndSelect shows the normal image, because isSelected is still false at
        // this point.
        setSrcAndSelect(srcResId,srcSelectedResId);
        setPressedResId(pressedResId);
        setNotEnabledResId(notEnabledResId);

        boolean isSelect=typedArray.getBoolean(R.styleable.SelImageView_siv_selected,false);
        // Applies the selection from XML after all drawables exist, so the right image is shown
        // from the start.
        setSelected(isSelect);
        // Recycled only after the last attribute read.
        typedArray.recycle();

    }


    private boolean enabledPressed=true;

    public boolean isEnabledPressed() {
        return enabledPressed;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // Only one circle is ever drawn per frame: the selected one while selected, the plain
            // one while not.
            if(isSelected&&selCircleBg){
                if(isEnableCircleShadow){
                    selCirclePaint.setShadowLayer(shadowRadius, 0, 0, shadowSelColor);
                }
                canvas.drawCircle(cx,cy,selCircleRadius+selCorrectionRadius,selCirclePaint);
            }else if(!isSelected&&circleBg){
                if(isEnableCircleShadow){
                    circlePaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
                }
                canvas.drawCircle(cx,cy,circleRadius+correctionRadius,circlePaint);
            }

            Drawable drawable = this.drawable;
            if(drawable!=null){
                int drawW=drawableWidth;
                int drawH=drawableHeight;
                // If only one size is given, it is copied to the other: width -1 and height 32
                // gives 32×32, and width 48 and height -1 gives 48×48.
                if(drawW==-1||drawH==-1){
                    if(drawW==-1){
                        drawW=drawH==-1?-1:drawH;
                    }
                    drawH=drawW;
                }
                if(drawW!=-1) {
                    int intrinsicWidth = drawable.getMinimumWidth();
                    int intrinsicHeight = drawable.getMinimumHeight();
                    // The target size is scaled by the larger ratio of drawable minimum size to
                    // view size. For example, a 96×96 drawable in a 48×48 view gives scale 2, so a
                    // 24-pixel size becomes 48, and the bounds become 24..72 around the drawable's
                    // center at 48.
                    float scaleX = intrinsicWidth * 1.0f / getWidth();
                    float scaleY = intrinsicHeight * 1.0f / getHeight();
                    float scale = Math.max(scaleX, scaleY);
                    drawW = (int) (drawW * scale);
                    drawH = (int) (drawH * scale);
                    // Bounds are set only when their size differs, so an unchanged frame does not
                    // reset them.
                    if (drawable.getBounds().width() != drawW || drawable.getBounds().height() != drawH) {
                        drawable.setBounds(intrinsicWidth / 2 - drawW / 2, intrinsicHeight / 2 - drawH / 2,
                                intrinsicWidth / 2 + drawW / 2, intrinsicHeight / 2 + drawH / 2);
                    }
                }
            }
            super.onDraw(canvas);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float raduis;
        // The radius comes from the shorter side, less a third of each padding on that axis. For
        // example, width 100 and height 60 with top and bottom padding of 12 gives (60-4-4)/2 =
        // 26.
        if(getWidth()>getHeight()){//以高为准
            raduis=(getHeight()-getPaddingTop()/3.0f-getPaddingBottom()/3.0f)*1.0f/2;
        }else{//以宽为准
            raduis=(getWidth()-getPaddingLeft()/3.0f-getPaddingRight()/3.0f)*1.0f/2;
        }
        if(selCircleBg) {
            // The paint and shader are rebuilt on every layout pass, so a size change updates the
            // gradient.
            selCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            selCirclePaint.setStyle(Paint.Style.FILL);
            this.selCircleRadius =  raduis;

            cx = getWidth() * 1.0f / 2;
            cy = getHeight() * 1.0f / 2;



            // Color.WHITE is -1 as an int, so with the default white ends this check fails and the
            // solid circle color is used.
            if(selCircleStartColor!=-1&&selCircleEndColor!=-1){
                // The gradient runs from -width to 2×width along the vertical middle, so a circle
                // spanning 0..width shows only the middle third of the color ramp; MIRROR repeats
                // it beyond those ends.
                LinearGradient linearGradient = new LinearGradient(-getWidth(), getHeight()/2f, getWidth() * 2,
                        getHeight()/2f, selCircleStartColor, selCircleEndColor, Shader.TileMode.MIRROR);
                selCirclePaint.setShader(linearGradient);

            }else {
                selCirclePaint.setColor(selCircleColor);
            }
        }
        if(circleBg){
            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            circlePaint.setStyle(Paint.Style.FILL);
            this.circleRadius = raduis;

            cx = getWidth() * 1.0f / 2;
            cy = getHeight() * 1.0f / 2;

            if(circleStartColor!=-1&&circleEndColor!=-1){
                LinearGradient linearGradient = new LinearGradient(-getWidth(), getHeight()/2f, getWidth() * 2,
                        getHeight()/2f, circleStartColor, circleEndColor, Shader.TileMode.MIRROR);
                circlePaint.setShader(linearGradient);

            }else {
                circlePaint.setColor(circleColor);
            }
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // A non-clickable view shows the disabled image; turning clickable back on reapplies the
        // normal or selected image through setSelected.
        if(!clickable){
            setImageDrawable(notEnabledDraw);
        }else{
            setSelected(isSelected);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Same switch as setClickable, driven by the enabled state.
        if(!enabled){
            setImageDrawable(notEnabledDraw);
        }else{
            setSelected(isSelected);
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    public SelImageView setEnabledPressed(boolean enabledPressed) {
        this.enabledPressed = enabledPressed;
        return  this;
    }


    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // Stored before super so onDraw adjusts the drawable that is actually being shown.
        this.drawable=drawable;
        super.setImageDrawable(drawable);
    }



    /****
     * 设置最低级禁用状态颜色和图片
     * @param resId 图片
     * @param colorId 颜色
     */
    public void setNotEnabled(@DrawableRes int resId,@ColorRes int colorId){
        // The color resource is resolved to a color int before it is stored as the tint.
        setNotEnabledResId(resId);
        setNotEnabledTint(ContextCompat.getColor(getContext(),colorId));
    }

    public void setNotEnabledResId(@DrawableRes int notEnabledResId) {
        this.notEnabledResId = notEnabledResId;
        // An id of 0 is recorded but keeps the previous drawable.
        if(notEnabledResId==0){
            return;
        }
        this.notEnabledDraw = getDrawable(notEnabledResId);
        // A newly loaded drawable is untinted, so the stored tint is reapplied to it.
        setNotEnabledTint(notEnabledTint);
    }

    public void setNotEnabledTint(int notEnabledTint) {
        this.notEnabledTint = notEnabledTint;
        setDrawableTint(notEnabledDraw,notEnabledTint);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Pressed images swap only when the view is clickable and pressing is enabled; on release,
        // setSelected restores the normal or selected image.
        if(isClickable()&&enabledPressed){
            if(pressed){
                setImageDrawable(pressedDraw);
            }else{
                setSelected(isSelected);
            }
        }
    }


    /****
     * 设置按压状态的图片
     * @param pressedResId 图片
     */
    public void setPressedResId(@DrawableRes int pressedResId) {
        this.pressedResId = pressedResId;
        if(pressedResId==0){
            return;
        }
        this.pressedDraw = getDrawable(pressedResId);
        setPressedTint(pressedTint);
    }

    public void setPressedTint(int pressedTint) {
        this.pressedTint = pressedTint;
        setDrawableTint(pressedDraw,pressedTint);
    }


    /****
     * 设置选中状态的颜色
     * @param selectTint  颜色
     */
    public void setSelectTint(int selectTint) {
        // A tint of 0 leaves the drawable as it is.
        this.selectTint = selectTint;
        setDrawableTint(selectDraw,selectTint);
    }

    @Override
    public void setSelected(boolean selected) {
        // The flag is always stored, even when the image is not changed, so a later
        // setClickable(true) or release shows the right state.
        isSelected=selected;
        // With isUseClickable on and the view not clickable, the current image is kept, for
        // example the disabled one.
        if(!isUseClickable||isClickable()){
            if(selected){
                // Falls back to the normal image when no selected drawable exists.
                setImageDrawable(selectDraw==null?srcDraw:selectDraw);
            }else{
                setImageDrawable(srcDraw);
            }
            invalidate();
        }
        super.setSelected(selected);
    }

    /****
     * 设置正常状态的颜色和图片
     * @param srcResId 正常的图片
     * @param tintColorRes 正常的颜色
     */
    public void setSrc(@DrawableRes int srcResId,@ColorRes int tintColorRes){
        // Also makes the pressed image the same object as the normal one, so the tint applied next
        // changes both.
        this.srcResId=srcResId;
        this.srcDraw = getDrawable(srcResId);
        pressedDraw=srcDraw;
        setSrcTint(ContextCompat.getColor(getContext(),tintColorRes));
        setSelected(isSelected);
    }


    /****
     * 设置正常状态和选中状态的图片
     * @param srcResId  正常状态下的图片
     * @param srcSelResId 选择状态下的图片
     */
    public void setSrcAndSelect(@DrawableRes int srcResId,@DrawableRes int srcSelResId){
        // Pressed and disabled images are left as they are; both current tints are reapplied to
        // the new drawables.
        this.srcResId=srcResId;
        this.srcSelectedResId=srcSelResId;
        this.srcDraw = getDrawable(srcResId);
        this.selectDraw = getDrawable(srcSelResId);
        setSrcTint(srcTint);
        setSelectTint(selectTint);
        setSelected(isSelected);
    }

    public void setSrcTint(int srcTint) {
        this.srcTint = srcTint;
        // Same rule as setDrawableTint: a tint of 0 or no drawable changes nothing.
        if(srcTint!=0&&srcDraw!=null){
            srcDraw.mutate();
            DrawableCompat.setTint(srcDraw,srcTint);
        }
    }

    /****
     * 设置未启用的图片控件
     * @param notEnabledDraw  未启用的图片
     */
    public void setNotEnabled(Drawable notEnabledDraw) {
        // No tint is applied and the shown image is not refreshed; the drawable takes effect at
        // the next disable.
        this.notEnabledDraw = notEnabledDraw;
    }

    /****
     * 设置没有选中的图片，同时作为按压状态的图片
     */
    public void setSrc(Drawable srcDraw) {
        // No tint is applied to the given drawable; it also becomes the pressed image, and the
        // shown image is refreshed right away.
        this.srcDraw=srcDraw;
        this.pressedDraw=srcDraw;
        setSelected(isSelected);
    }
}
