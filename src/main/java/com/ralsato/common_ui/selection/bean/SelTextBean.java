package com.ralsato.common_ui.selection.bean;

/**
 * What a SelTextView shows in its normal and selected states: the compound drawables (-1: none),
 * their size, the tints of drawables and text, the background resources and the shape.
 */
public class SelTextBean {
    private int srcDrawLeftResId = -1;
    private int srcDrawTopResId = -1;
    private int srcDrawRightResId = -1;
    private int srcDrawBottomResId = -1;
    private int selectDrawLeftResId = -1;
    private int selectDrawTopResId = -1;
    private int selectDrawRightResId = -1;
    private int selectDrawBottomResId = -1;
    private int drawableWidth = -1;
    private int drawableHeight = -1;
    private int srcDTint;
    private int selectDTint;
    private int srcTTint;
    private int selectTTint;
    private int titleRes;
    private boolean enableFit;
    private boolean updateState = true;
    private int backgroundResId;
    private int selectBackgroundResId;
    private final GradientBean gradientBean = new GradientBean();

    public int getSrcDrawLeftResId() {
        return srcDrawLeftResId;
    }

    public void setSrcDrawLeftResId(int srcDrawLeftResId) {
        this.srcDrawLeftResId = srcDrawLeftResId;
    }

    public int getSrcDrawTopResId() {
        return srcDrawTopResId;
    }

    public void setSrcDrawTopResId(int srcDrawTopResId) {
        this.srcDrawTopResId = srcDrawTopResId;
    }

    public int getSrcDrawRightResId() {
        return srcDrawRightResId;
    }

    public void setSrcDrawRightResId(int srcDrawRightResId) {
        this.srcDrawRightResId = srcDrawRightResId;
    }

    public int getSrcDrawBottomResId() {
        return srcDrawBottomResId;
    }

    public void setSrcDrawBottomResId(int srcDrawBottomResId) {
        this.srcDrawBottomResId = srcDrawBottomResId;
    }

    public int getSelectDrawLeftResId() {
        return selectDrawLeftResId;
    }

    public void setSelectDrawLeftResId(int selectDrawLeftResId) {
        this.selectDrawLeftResId = selectDrawLeftResId;
    }

    public int getSelectDrawTopResId() {
        return selectDrawTopResId;
    }

    public void setSelectDrawTopResId(int selectDrawTopResId) {
        this.selectDrawTopResId = selectDrawTopResId;
    }

    public int getSelectDrawRightResId() {
        return selectDrawRightResId;
    }

    public void setSelectDrawRightResId(int selectDrawRightResId) {
        this.selectDrawRightResId = selectDrawRightResId;
    }

    public int getSelectDrawBottomResId() {
        return selectDrawBottomResId;
    }

    public void setSelectDrawBottomResId(int selectDrawBottomResId) {
        this.selectDrawBottomResId = selectDrawBottomResId;
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    public void setDrawableWidth(int drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public void setDrawableHeight(int drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    public int getSrcDTint() {
        return srcDTint;
    }

    public void setSrcDTint(int srcDTint) {
        this.srcDTint = srcDTint;
    }

    public int getSelectDTint() {
        return selectDTint;
    }

    public void setSelectDTint(int selectDTint) {
        this.selectDTint = selectDTint;
    }

    public int getSrcTTint() {
        return srcTTint;
    }

    public void setSrcTTint(int srcTTint) {
        this.srcTTint = srcTTint;
    }

    public int getSelectTTint() {
        return selectTTint;
    }

    public void setSelectTTint(int selectTTint) {
        this.selectTTint = selectTTint;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public boolean isEnableFit() {
        return enableFit;
    }

    public void setEnableFit(boolean enableFit) {
        this.enableFit = enableFit;
    }

    public boolean isUpdateState() {
        return updateState;
    }

    public void setUpdateState(boolean updateState) {
        this.updateState = updateState;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroudResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public int getSelectBackgroundResId() {
        return selectBackgroundResId;
    }

    public void setSelectBackgroudResId(int selectBackgroundResId) {
        this.selectBackgroundResId = selectBackgroundResId;
    }

    public GradientBean getGradientBean() {
        return gradientBean;
    }

    /** Normal left, top, right, bottom, then selected left, top, right, bottom. */
    public int[] getDrawableResIds() {
        return new int[]{srcDrawLeftResId, srcDrawTopResId, srcDrawRightResId, srcDrawBottomResId,
                selectDrawLeftResId, selectDrawTopResId, selectDrawRightResId, selectDrawBottomResId};
    }

    /** Copies every value of another bean into this one. */
    public void setBean(SelTextBean other) {
        srcDrawLeftResId = other.srcDrawLeftResId;
        srcDrawTopResId = other.srcDrawTopResId;
        srcDrawRightResId = other.srcDrawRightResId;
        srcDrawBottomResId = other.srcDrawBottomResId;
        selectDrawLeftResId = other.selectDrawLeftResId;
        selectDrawTopResId = other.selectDrawTopResId;
        selectDrawRightResId = other.selectDrawRightResId;
        selectDrawBottomResId = other.selectDrawBottomResId;
        drawableWidth = other.drawableWidth;
        drawableHeight = other.drawableHeight;
        srcDTint = other.srcDTint;
        selectDTint = other.selectDTint;
        srcTTint = other.srcTTint;
        selectTTint = other.selectTTint;
        titleRes = other.titleRes;
        enableFit = other.enableFit;
        updateState = other.updateState;
        backgroundResId = other.backgroundResId;
        selectBackgroundResId = other.selectBackgroundResId;
        gradientBean.set(other.gradientBean);
    }
}
