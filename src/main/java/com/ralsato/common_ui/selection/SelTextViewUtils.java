/*
 * Builds GradientDrawable backgrounds for SelTextView from the GradientBean it is handed.
 * getDrawable configures one cached drawable in a fixed order (shape, fill, size, stroke, corners,
 * state color) and returns it. getSelector clears that cache before each state, so its
 * StateListDrawable holds three separate drawables for pressed, disabled and default. bean must be
 * assigned before either method runs.
 */
package com.ralsato.common_ui.selection;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.ralsato.common_ui.selection.bean.GradientBean;

class SelTextViewUtils {
    /**
     * Shared with the owning view, which assigns it in its init.
     */
    GradientBean bean;

    public SelTextViewUtils() {

    }

    /**
     * Maps attribute values 0 to 7 onto the eight gradient orientations; any other value,
     * including the -1 default, returns null.
     */
    private GradientDrawable.Orientation getOrientation(int mGradientOrientation) {
        switch (mGradientOrientation) {
            case 0:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 1:
                return GradientDrawable.Orientation.TR_BL;
            case 2:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 5:
                return GradientDrawable.Orientation.BL_TR;
            case 6:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
            default:
                break;
        }
        return null;
    }

    private void setBorder() {
        // A dash width of 0 draws a solid stroke, and a stroke width of 0 gives no visible border.
        gradientDrawable.setStroke(bean.getStrokeWidth(), bean.getStrokeColor(),
                bean.getStrokeDashWidth(), bean.getStrokeDashGap());;
    }

    /**
     * Cached instance that getDrawable reuses and reconfigures; getSelector resets it to null
     * before each state, so the instance left here afterwards is the default-state one.
     */
    GradientDrawable gradientDrawable;

    private void setOrientation() {
        // Gradient colors and type are applied only in selector mode; otherwise the shape gets the
        // single solid color.
        if (bean.useSelector) {
            gradientDrawable.setOrientation(getOrientation(bean.getGradientOrientation()));
            if (bean.getGradientCenterColor() == -1) {
                gradientDrawable.setColors(new int[]{bean.getGradientStartColor(), bean.getGradientEndColor()});
            } else {
                gradientDrawable.setColors(new int[]{bean.getGradientStartColor(), bean.getGradientCenterColor(), bean.getGradientEndColor()});
            }

            // Type 0 is linear, 1 radial using the set radius, and 2 sweep; any other value leaves
            // the current type.
            switch (bean.getGradientType()) {
                case 0:
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    break;
                case 1:
                    gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                    gradientDrawable.setGradientRadius(bean.getGradientGradientRadius());
                    break;
                case 2:
                    gradientDrawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                    break;
            }
            gradientDrawable.setUseLevel(bean.gradientUseLevel);
            // The center moves only when both coordinates are non-zero; a zero on either axis
            // keeps the default center.
            if (bean.getGradientCenterX() != 0 && bean.getGradientCenterY() != 0) {
                gradientDrawable.setGradientCenter(bean.getGradientCenterX(), bean.getGradientCenterY());
            }
        }else {
            gradientDrawable.setColor(bean.getSolidColor());
        }

    }

    private void setRadius() {
        // Only rectangles (shape type 0) get corners. A non-zero uniform radius wins; otherwise
        // the array holds an x and a y radius per corner in top-left, top-right, bottom-right,
        // bottom-left order.
        switch (bean.getShapeType()) {
            case 0:
                if (bean.getCornersRadius() != 0) {
                    gradientDrawable.setCornerRadius(bean.getCornersRadius());
                } else {
                    gradientDrawable.setCornerRadii(new float[]{
                            bean.getCornersTopLeftRadius(), bean.getCornersTopLeftRadius(), bean.getCornersTopRightRadius(),
                            bean.getCornersTopRightRadius(), bean.getCornersBottomRightRadius(), bean.getCornersBottomRightRadius(),
                            bean.getCornersBottomLeftRadius(), bean.getCornersBottomLeftRadius()
                    });
                }
                break;
        }
    }

    /**
     * The disabled state arrives as the negated enabled attribute, the form state lists use for an
     * absent state. Selected and pressed share the pressed color, and any other state, such as 0,
     * keeps the fill from setOrientation.
     */
    private void setSelectorColor(int state) {
        // state colors only apply when no gradient orientation is set
        if (bean.getGradientOrientation() == -1) {
            switch (state) {
                case -android.R.attr.state_enabled:
                    gradientDrawable.setColor(bean.getSelectorDisableColor());
                    break;
                case android.R.attr.state_enabled:
                    gradientDrawable.setColor(bean.getSelectorNormalColor());
                    break;
                case android.R.attr.state_selected:
                case android.R.attr.state_pressed:
                    gradientDrawable.setColor(bean.getSelectorPressedColor());
                    break;
            }
        }
    }

    private void setShape() {
        // Shape types 0 to 3 map to rectangle, oval, line and ring; other values keep the
        // drawable's current shape.
        switch (bean.getShapeType()) {
            case 0:
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                break;
            case 1:
                gradientDrawable.setShape(GradientDrawable.OVAL);
                break;
            case 2:
                gradientDrawable.setShape(GradientDrawable.LINE);
                break;
            case 3:
                gradientDrawable.setShape(GradientDrawable.RING);
                break;
        }
    }

    private void setSize() {
        if (bean.getShapeType() == 0) {
            gradientDrawable.setSize(bean.getSizeWidth(), bean.getSizeHeight());
        }
    }

    /**
     * Each call reapplies every setting to the cached instance, so a second call without clearing
     * the cache also changes a drawable returned earlier.
     */
    public GradientDrawable getDrawable(int state) {
        if (gradientDrawable == null) {
            gradientDrawable = new GradientDrawable();
        }
        setShape();
        setOrientation();
        setSize();
        setBorder();
        setRadius();
        setSelectorColor(state);
        return gradientDrawable;
    }

    /**
     * StateListDrawable uses the first entry that matches, so the empty state set, which matches
     * every state, must be added last. The pressed entry also requires enabled, so a disabled view
     * never shows the pressed color.
     */
    public StateListDrawable getSelector() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // each state needs its own drawable instance
        gradientDrawable = null;
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, getDrawable(android.R.attr.state_pressed));
        gradientDrawable = null;
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, getDrawable(-android.R.attr.state_enabled));
        gradientDrawable = null;
        stateListDrawable.addState(new int[]{}, getDrawable(android.R.attr.state_enabled));
        return stateListDrawable;
    }
}
