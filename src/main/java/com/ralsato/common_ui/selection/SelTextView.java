/*
 * Text view that swaps its text color, background and compound drawables between a normal look and
 * a selected look. init reads the styled attributes once into a SelTextBean and its nested
 * GradientBean. setDrawable turns the bean's eight resource IDs into sized, tinted drawables
 * cached in drawables, and setSelected applies the matching half of that cache along with a color
 * or shape background. The GradientBean is shared with a SelTextViewUtils instance, which builds
 * shape or state-list backgrounds on demand. setBean copies new settings in, rebuilds the
 * drawables and reapplies the current selected state; edits made through setting() show only after
 * a later setDrawable or setSelected call.
 */
package com.ralsato.common_ui.selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsato.common_ui.R;
import com.ralsato.common_ui.autofit.AutoFitTextView;
import com.ralsato.common_ui.selection.bean.SelTextBean;
import com.ralsato.common_ui.utils.UIUtil;

@SuppressLint("AppCompatCustomView")
public class SelTextView extends AutoFitTextView{
    /**
     * Each constructor passes through to the parent and then runs init; with no attribute set,
     * every styled value falls back to its default.
     */
    public SelTextView(Context context) {
        super(context);
        init(null);
    }

    public SelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Slots 0 to 3 hold the normal-state drawables and slots 4 to 7 the selected-state ones, each
     * group passed to setCompoundDrawables in left, top, right, bottom order; a slot is null when
     * it has no usable resource.
     */
    Drawable[] drawables = new Drawable[8];
    private SelTextBean bean;
    /**
     * When true, onLayout pushes the text down with a top padding derived from the view height.
     */
    private boolean isCenter;

    /**
     * Drawable resource IDs and drawable sizes default to -1 so later code can tell an unset value
     * apart; background IDs and tints default to 0, which setSelected treats as unset. The order
     * at the end matters: the drawables are built before setSelected applies them, and the array
     * is recycled before the text is checked.
     */
    public void init(@Nullable AttributeSet attrs) {
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SelTextView);

        bean = new SelTextBean();
        bean.setSrcDrawTopResId(array.getResourceId(R.styleable.SelTextView_stv_srcDrawTop, -1));
        bean.setSelectDrawTopResId(array.getResourceId(R.styleable.SelTextView_stv_selectDrawTop, -1));
        bean.setSrcDrawRightResId(array.getResourceId(R.styleable.SelTextView_stv_srcDrawRight, -1));
        bean.setSelectDrawRightResId(array.getResourceId(R.styleable.SelTextView_stv_selectDrawRight, -1));
        bean.setSrcDrawBottomResId(array.getResourceId(R.styleable.SelTextView_stv_srcDrawBottom, -1));
        bean.setSelectDrawBottomResId(array.getResourceId(R.styleable.SelTextView_stv_selectDrawBottom, -1));
        bean.setSrcDrawLeftResId(array.getResourceId(R.styleable.SelTextView_stv_srcDrawLeft, -1));
        bean.setSelectDrawLeftResId(array.getResourceId(R.styleable.SelTextView_stv_selectDrawLeft, -1));
        bean.setDrawableWidth(array.getDimensionPixelSize(R.styleable.SelTextView_stv_drawable_Width, -1));
        bean.setDrawableHeight(array.getDimensionPixelSize(R.styleable.SelTextView_stv_drawable_Height, -1));
        bean.setBackgroudResId(array.getResourceId(R.styleable.SelTextView_stv_backgroundResId, 0));
        bean.setSelectBackgroudResId(array.getResourceId(R.styleable.SelTextView_stv_selectBackgroundResId, 0));
        bean.setSrcDTint(array.getColor(R.styleable.SelTextView_stv_srcDTint, 0));
        bean.setSelectDTint(array.getColor(R.styleable.SelTextView_stv_selectDTint, 0));
        bean.setSrcTTint(array.getColor(R.styleable.SelTextView_stv_srcTTint, 0));
        bean.setSelectTTint(array.getColor(R.styleable.SelTextView_stv_selectTTint, 0));
        isCenter = array.getBoolean(R.styleable.SelTextView_stv_sIsCenter, false);

        bean.getGradientBean().setUseShape(array.getBoolean(R.styleable.SelTextView_stv_useShape, false));
        bean.getGradientBean().setShapeType(array.getInt(R.styleable.SelTextView_stv_shapeType, 0));
        bean.getGradientBean().setSolidColor(array.getColor(R.styleable.SelTextView_stv_solidColor, bean.getGradientBean().getSolidColor()));
        bean.getGradientBean().setSelectorPressedColor(array.getColor(R.styleable.SelTextView_stv_selectorPressedColor, bean.getGradientBean().getSelectorPressedColor()));
        bean.getGradientBean().setSelectorDisableColor(array.getColor(R.styleable.SelTextView_stv_selectorDisableColor, bean.getGradientBean().getSelectorDisableColor()));
        bean.getGradientBean().setSelectorNormalColor(array.getColor(R.styleable.SelTextView_stv_selectorNormalColor, bean.getGradientBean().getSelectorNormalColor()));
        bean.getGradientBean().setCornersRadius(array.getDimensionPixelSize(R.styleable.SelTextView_stv_cornersRadius, 0));
        bean.getGradientBean().setCornersTopLeftRadius(array.getDimensionPixelSize(R.styleable.SelTextView_stv_cornersTopLeftRadius, 0));
        bean.getGradientBean().setCornersTopRightRadius(array.getDimensionPixelSize(R.styleable.SelTextView_stv_cornersTopRightRadius, 0));
        bean.getGradientBean().setCornersBottomLeftRadius(array.getDimensionPixelSize(R.styleable.SelTextView_stv_cornersBottomLeftRadius, 0));
        bean.getGradientBean().setCornersBottomRightRadius(array.getDimensionPixelSize(R.styleable.SelTextView_stv_cornersBottomRightRadius, 0));
        bean.getGradientBean().setStrokeWidth(array.getDimensionPixelSize(R.styleable.SelTextView_stv_strokeWidth, 0));
        bean.getGradientBean().setStrokeDashWidth(array.getDimensionPixelSize(R.styleable.SelTextView_stv_strokeDashWidth, 0));
        bean.getGradientBean().setStrokeDashGap(array.getDimensionPixelSize(R.styleable.SelTextView_stv_strokeDashGap, 0));
        bean.getGradientBean().setStrokeColor(array.getColor(R.styleable.SelTextView_stv_strokeColor, bean.getGradientBean().getStrokeColor()));
        bean.getGradientBean().setSizeWidth(array.getDimensionPixelSize(R.styleable.SelTextView_stv_sizeWidth, 0));
        // Height defaults to 48 dp converted to pixels, while width defaults to 0; setSize applies
        // these only to rectangle shapes.
        bean.getGradientBean().setSizeHeight(array.getDimensionPixelSize(R.styleable.SelTextView_stv_sizeHeight, (int) UIUtil.dpToPx(48)));
        bean.getGradientBean().setGradientOrientation(array.getInt(R.styleable.SelTextView_stv_gradientOrientation, -1));
        bean.getGradientBean().setGradientAngle(array.getDimensionPixelSize(R.styleable.SelTextView_stv_gradientAngle, 0));
        bean.getGradientBean().setGradientCenterX(array.getDimensionPixelSize(R.styleable.SelTextView_stv_gradientCenterX, 0));
        bean.getGradientBean().setGradientCenterY(array.getDimensionPixelSize(R.styleable.SelTextView_stv_gradientCenterY, 0));
        bean.getGradientBean().setGradientGradientRadius(array.getDimensionPixelSize(R.styleable.SelTextView_stv_gradientGradientRadius, 0));
        bean.getGradientBean().setGradientStartColor(array.getColor(R.styleable.SelTextView_stv_gradientStartColor, Color.WHITE));
        // The white default equals -1 as an int, which setOrientation reads as no center color, so
        // an unset center gives a two-color gradient.
        bean.getGradientBean().setGradientCenterColor(array.getColor(R.styleable.SelTextView_stv_gradientCenterColor, Color.WHITE));
        bean.getGradientBean().setGradientEndColor(array.getColor(R.styleable.SelTextView_stv_gradientEndColor, Color.WHITE));
        bean.getGradientBean().setGradientType(array.getInt(R.styleable.SelTextView_stv_gradientType, 0));
        bean.getGradientBean().setGradientUseLevel(array.getBoolean(R.styleable.SelTextView_stv_gradientUseLevel, false));
        // The helper reads the shape settings from this same GradientBean each time it builds, so
        // later edits to the bean change the next background it produces.
        textViewUtils.bean = bean.getGradientBean();

        int minTextSize = array.getDimensionPixelSize(R.styleable.SelTextView_stv_minTextSize, 0);
        // Only a positive minimum replaces the parent's own minimum text size.
        if (minTextSize > 0) {
            setMinTextSize(minTextSize);
        }
        setEnableFit(array.getBoolean(R.styleable.SelTextView_stv_enableFit, false));

        setDrawable();
        setSelected(array.getBoolean(R.styleable.SelTextView_stv_selected, false));
        array.recycle();
        // Text from XML that contains a closing font tag is parsed again as HTML, so the font
        // markup takes effect instead of showing literally.
        if (getText() != null) {
            if (getText().toString().contains("</font>")) {
                setText(getText(), true);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Top padding is half the height minus 30 dp; for example, a 200 px tall view at density 1
        // gets 100 - 30 = 70 px.
        if (isCenter) {
            setPadding(0, getHeight() / 2 - (int) UIUtil.dpToPx(30), 0, 0);
        }
    }

    ColorStateList mTextColorList;


    /**
     * A title resource of 0 or -1 counts as absent and leaves the current text. After the settings
     * are copied into the held bean, the drawables are rebuilt and setSelected runs with the
     * current state so the new look applies at once; single-line mode is forced only when auto-fit
     * is on.
     */
    public void setBean(SelTextBean sb) {
        if (sb.getTitleRes() != 0 && sb.getTitleRes() != -1) {
            setText(sb.getTitleRes());
        }
        bean.setBean(sb);
        setDrawable();
        if (this.bean.isEnableFit()) {
            setMaxLines(1);
        }
        setEnableFit(this.bean.isEnableFit());
        setSelected(isSelected());
    }

    /**
     * Loads all eight slots from the bean's resource IDs, treating 0 and -1 as empty. Normal slots
     * take the normal tint and selected slots the selected tint, each only when non-zero. Bounds
     * are then resized: if both sizes are set they replace the intrinsic ones, and if only one is
     * set the aspect ratio is kept.
     */
    public SelTextView setDrawable() {
        for (int i = 0; i < 8; i++) {
            Drawable drawable;
            if (bean.getDrawableResIds()[i] != 0 && bean.getDrawableResIds()[i] != -1) {
                drawable = getDrawable(bean.getDrawableResIds()[i]);
            } else {
                drawable = null;
            }
            if (i < 4) {
                if (drawable != null && bean.getSrcDTint() != 0) {
                    UIUtil.setDrawableTint(drawable, bean.getSrcDTint());
                }
            } else {
                // no selected drawable set: fall back to the normal one
                if (bean.getDrawableResIds()[i] == -1 && bean.getDrawableResIds()[i - 4] != -1) {
                    drawable = getDrawable(bean.getDrawableResIds()[i - 4]);
                }
                if (drawable != null) {
                    drawable.setBounds(0, 0, bean.getDrawableWidth() != -1 ? bean.getDrawableWidth() : drawable.getIntrinsicWidth(), bean.getDrawableHeight() != -1 ? bean.getDrawableHeight() : drawable.getIntrinsicHeight());
                    if (bean.getSelectDTint() != 0) {
                        UIUtil.setDrawableTint(drawable, bean.getSelectDTint());
                    }
                }
            }


            if (drawable != null) {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                if (bean.getDrawableWidth() != -1 && bean.getDrawableHeight() != -1) {
                    width = bean.getDrawableWidth();
                    height = bean.getDrawableHeight();
                } else if (bean.getDrawableWidth() != -1 && bean.getDrawableHeight() == -1) {
                    // Only the width is set, so the height scales with it: a 24 x 48 drawable with
                    // width 36 gets height 36 / 24 * 48 = 72.
                    height = (int) ((bean.getDrawableWidth() * 1.0f / width) * height);
                    width = bean.getDrawableWidth();
                } else if (bean.getDrawableWidth() == -1 && bean.getDrawableHeight() != -1) {
                    width = (int) ((bean.getDrawableHeight() * 1.0f / height) * width);
                    height = bean.getDrawableHeight();
                }
                drawable.setBounds(0, 0, width, height);
            }
            drawables[i] = drawable;
        }
        // Returns this so calls can be chained.
        return this;
    }

    SelTextViewUtils textViewUtils = new SelTextViewUtils();

    @Override
    public void setSelected(boolean selected) {
        // With update state off, the view always shows the normal text color and normal drawables
        // and leaves the background untouched, yet the selected flag still reaches the parent.
        // With it on, the matching tint, background and drawable half are applied, and a shape
        // background takes priority over a background resource. The parent call comes after the
        // background is set, so a state-list background receives the new selected state.
        if (bean.isUpdateState()) {
            if (selected) {
                if (bean.getSelectTTint() != 0) {
                    setTextColor(bean.getSelectTTint());
                }
                if (bean.getGradientBean().isUseShape()) {
                    // In selector mode one state-list drawable covers every state; otherwise a
                    // single shape is built and given the pressed color when no gradient
                    // orientation is set.
                    setBackground(bean.getGradientBean().useSelector ? textViewUtils.getSelector() : textViewUtils.getDrawable(android.R.attr.state_selected));
                } else if (bean.getSelectBackgroundResId() != 0) {
                    setBackgroundResource(bean.getSelectBackgroundResId());
                }
                setCompoundDrawables(drawables[4], drawables[5], drawables[6], drawables[7]);
            } else {
                if (bean.getSrcTTint() != 0) {
                    setTextColor(bean.getSrcTTint());
                }
                if (bean.getGradientBean().isUseShape()) {
                    // State 0 matches no case in setSelectorColor, so the unselected shape keeps
                    // the fill chosen by setOrientation.
                    setBackground(bean.getGradientBean().useSelector ? textViewUtils.getSelector() : textViewUtils.getDrawable(0));

                } else if (bean.getBackgroundResId() != 0) {
                    setBackgroundResource(bean.getBackgroundResId());
                }
                setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        } else {
            if (bean.getSrcTTint() != 0) {
                setTextColor(bean.getSrcTTint());
            }
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);

        }
        super.setSelected(selected);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    /**
     * Returns the live bean, not a copy.
     */
    public SelTextBean setting() {
        return bean;
    }

    public Drawable getDrawable(@DrawableRes int resId) {
        // Loads with a null theme, so theme attributes inside the drawable are not resolved
        // against the view's theme.
        return getResources().getDrawable(resId, null);
    }

    public void setText(@NonNull CharSequence text, boolean html) {
        // The text is converted to a plain string before parsing, so any existing spans are
        // dropped and only the HTML markup shapes the result.
        if (html) {
            setText(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            setText(text);
        }
    }
}
