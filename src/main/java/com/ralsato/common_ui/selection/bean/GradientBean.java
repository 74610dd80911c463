package com.ralsato.common_ui.selection.bean;

/**
 * The shape a SelTextView draws as its background (attributes stv_*): solid or gradient fill,
 * corners, stroke, size, and the colours of its pressed / disabled / normal states.
 */
public class GradientBean {
    /** Draw the background as a state selector of shapes. */
    public boolean useSelector;
    public boolean gradientUseLevel;
    private boolean useShape;
    private int shapeType;
    private int solidColor;
    private int selectorPressedColor;
    private int selectorDisableColor;
    private int selectorNormalColor;
    private int cornersRadius;
    private int cornersTopLeftRadius;
    private int cornersTopRightRadius;
    private int cornersBottomLeftRadius;
    private int cornersBottomRightRadius;
    private int strokeWidth;
    private int strokeDashWidth;
    private int strokeDashGap;
    private int strokeColor;
    private int sizeWidth;
    private int sizeHeight;
    private int gradientOrientation = -1;
    private int gradientAngle;
    private int gradientCenterX;
    private int gradientCenterY;
    private int gradientGradientRadius;
    private int gradientStartColor = 0xFFFFFFFF;
    private int gradientCenterColor = -1;
    private int gradientEndColor = 0xFFFFFFFF;
    private int gradientType;

    public boolean isUseShape() {
        return useShape;
    }

    public void setUseShape(boolean useShape) {
        this.useShape = useShape;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public int getSolidColor() {
        return solidColor;
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
    }

    public int getSelectorPressedColor() {
        return selectorPressedColor;
    }

    public void setSelectorPressedColor(int selectorPressedColor) {
        this.selectorPressedColor = selectorPressedColor;
    }

    public int getSelectorDisableColor() {
        return selectorDisableColor;
    }

    public void setSelectorDisableColor(int selectorDisableColor) {
        this.selectorDisableColor = selectorDisableColor;
    }

    public int getSelectorNormalColor() {
        return selectorNormalColor;
    }

    public void setSelectorNormalColor(int selectorNormalColor) {
        this.selectorNormalColor = selectorNormalColor;
    }

    public int getCornersRadius() {
        return cornersRadius;
    }

    public void setCornersRadius(int cornersRadius) {
        this.cornersRadius = cornersRadius;
    }

    public int getCornersTopLeftRadius() {
        return cornersTopLeftRadius;
    }

    public void setCornersTopLeftRadius(int cornersTopLeftRadius) {
        this.cornersTopLeftRadius = cornersTopLeftRadius;
    }

    public int getCornersTopRightRadius() {
        return cornersTopRightRadius;
    }

    public void setCornersTopRightRadius(int cornersTopRightRadius) {
        this.cornersTopRightRadius = cornersTopRightRadius;
    }

    public int getCornersBottomLeftRadius() {
        return cornersBottomLeftRadius;
    }

    public void setCornersBottomLeftRadius(int cornersBottomLeftRadius) {
        this.cornersBottomLeftRadius = cornersBottomLeftRadius;
    }

    public int getCornersBottomRightRadius() {
        return cornersBottomRightRadius;
    }

    public void setCornersBottomRightRadius(int cornersBottomRightRadius) {
        this.cornersBottomRightRadius = cornersBottomRightRadius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeDashWidth() {
        return strokeDashWidth;
    }

    public void setStrokeDashWidth(int strokeDashWidth) {
        this.strokeDashWidth = strokeDashWidth;
    }

    public int getStrokeDashGap() {
        return strokeDashGap;
    }

    public void setStrokeDashGap(int strokeDashGap) {
        this.strokeDashGap = strokeDashGap;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getSizeWidth() {
        return sizeWidth;
    }

    public void setSizeWidth(int sizeWidth) {
        this.sizeWidth = sizeWidth;
    }

    public int getSizeHeight() {
        return sizeHeight;
    }

    public void setSizeHeight(int sizeHeight) {
        this.sizeHeight = sizeHeight;
    }

    public int getGradientOrientation() {
        return gradientOrientation;
    }

    public void setGradientOrientation(int gradientOrientation) {
        this.gradientOrientation = gradientOrientation;
    }

    public int getGradientAngle() {
        return gradientAngle;
    }

    public void setGradientAngle(int gradientAngle) {
        this.gradientAngle = gradientAngle;
    }

    public int getGradientCenterX() {
        return gradientCenterX;
    }

    public void setGradientCenterX(int gradientCenterX) {
        this.gradientCenterX = gradientCenterX;
    }

    public int getGradientCenterY() {
        return gradientCenterY;
    }

    public void setGradientCenterY(int gradientCenterY) {
        this.gradientCenterY = gradientCenterY;
    }

    public int getGradientGradientRadius() {
        return gradientGradientRadius;
    }

    public void setGradientGradientRadius(int gradientGradientRadius) {
        this.gradientGradientRadius = gradientGradientRadius;
    }

    public int getGradientStartColor() {
        return gradientStartColor;
    }

    public void setGradientStartColor(int gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
    }

    public int getGradientCenterColor() {
        return gradientCenterColor;
    }

    public void setGradientCenterColor(int gradientCenterColor) {
        this.gradientCenterColor = gradientCenterColor;
    }

    public int getGradientEndColor() {
        return gradientEndColor;
    }

    public void setGradientEndColor(int gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
    }

    public int getGradientType() {
        return gradientType;
    }

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    public boolean isGradientUseLevel() {
        return gradientUseLevel;
    }

    public void setGradientUseLevel(boolean gradientUseLevel) {
        this.gradientUseLevel = gradientUseLevel;
    }

    /** Copies every value of another bean into this one. */
    public void set(GradientBean other) {
        useSelector = other.useSelector;
        gradientUseLevel = other.gradientUseLevel;
        useShape = other.useShape;
        shapeType = other.shapeType;
        solidColor = other.solidColor;
        selectorPressedColor = other.selectorPressedColor;
        selectorDisableColor = other.selectorDisableColor;
        selectorNormalColor = other.selectorNormalColor;
        cornersRadius = other.cornersRadius;
        cornersTopLeftRadius = other.cornersTopLeftRadius;
        cornersTopRightRadius = other.cornersTopRightRadius;
        cornersBottomLeftRadius = other.cornersBottomLeftRadius;
        cornersBottomRightRadius = other.cornersBottomRightRadius;
        strokeWidth = other.strokeWidth;
        strokeDashWidth = other.strokeDashWidth;
        strokeDashGap = other.strokeDashGap;
        strokeColor = other.strokeColor;
        sizeWidth = other.sizeWidth;
        sizeHeight = other.sizeHeight;
        gradientOrientation = other.gradientOrientation;
        gradientAngle = other.gradientAngle;
        gradientCenterX = other.gradientCenterX;
        gradientCenterY = other.gradientCenterY;
        gradientGradientRadius = other.gradientGradientRadius;
        gradientStartColor = other.gradientStartColor;
        gradientCenterColor = other.gradientCenterColor;
        gradientEndColor = other.gradientEndColor;
        gradientType = other.gradientType;
    }
}
