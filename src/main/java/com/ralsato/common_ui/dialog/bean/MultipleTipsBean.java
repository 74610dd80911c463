/*
 * Holds the settings for a dialog that lists several selectable tip items: title, one content
 * text, bottom text, background, padding, item decoration, a default position and the item list.
 * Besides per-item styles, it keeps global defaults for an item's normal and selected background,
 * text colour and text size. Reading the list through getItemList copies those defaults into each
 * item's normal and selected TextBean wherever the item left the value null, so the globals should
 * be set before the list is read. The remaining accessors only store and return values.
 */
package com.ralsato.common_ui.dialog.bean;

import android.graphics.Rect;

import androidx.annotation.ColorInt;

import com.ralsato.common_ui.dialog.drawable.BackgroundDrawable;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class MultipleTipsBean {

    @Nullable
    private TextBean content1Bean;

    @Nullable
    private TextBean bottomBean;

    @Nullable
    private TextBean titleBean;

    @Nullable
    private BackgroundDrawable dialogBackground;

    /**
     * Set either on its own or together with decorationType through
     * setSpaceItemPositionDecoration, and stays null until one of those setters runs.
     */
    @Nullable
    private Integer decorationSpace;
    @Nullable
    private Integer decorationType;

    /**
     * Boxed, so null means no position was chosen, which is distinct from position 0.
     */
    @Nullable
    private Integer defaultPosition;

    @Nullable
    private Rect padding;

    @Nullable
    private ArrayList<MultipleTipsItemBean> itemList;

    private boolean isShowCloseButton = false;

    private boolean isShowSplitLine = false;

    /**
     * This field and the five global defaults after it only reach items when getItemList is
     * called, and they never overwrite a value an item already has.
     */
    @Nullable
    private BackgroundDrawable globalDefaultItemBackGround;

    @Nullable
    private BackgroundDrawable globalDefaultItemSelectBackGround;

    @ColorInt
    @Nullable
    private Integer globalDefaultItemTextColor;

    @Nullable
    private Float globalDefaultItemTextSize;

    @ColorInt
    @Nullable
    private Integer globalDefaultItemSelectTextColor;

    @Nullable
    private Float globalDefaultItemSelectTextSize;

    @Nullable
    public Integer getDecorationSpace() {
        return decorationSpace;
    }

    public void setDecorationSpace(@Nullable Integer decorationSpace) {
        this.decorationSpace = decorationSpace;
    }

    @Nullable
    public BackgroundDrawable getGlobalDefaultItemBackGround() {
        return globalDefaultItemBackGround;
    }

    public void setGlobalDefaultItemBackGround(@Nullable BackgroundDrawable globalDefaultItemBackGround) {
        this.globalDefaultItemBackGround = globalDefaultItemBackGround;
    }

    @ColorInt
    @Nullable
    public Integer getGlobalDefaultItemSelectTextColor() {
        return globalDefaultItemSelectTextColor;
    }

    public void setGlobalDefaultItemSelectTextColor(@ColorInt @Nullable Integer globalDefaultItemSelectTextColor) {
        this.globalDefaultItemSelectTextColor = globalDefaultItemSelectTextColor;
    }

    @Nullable
    public Float getGlobalDefaultItemSelectTextSize() {
        return globalDefaultItemSelectTextSize;
    }

    public void setGlobalDefaultItemSelectTextSize(@Nullable Float globalDefaultItemSelectTextSize) {
        this.globalDefaultItemSelectTextSize = globalDefaultItemSelectTextSize;
    }

    @Nullable
    public BackgroundDrawable getGlobalDefaultItemSelectBackGround() {
        return globalDefaultItemSelectBackGround;
    }

    public void setGlobalDefaultItemSelectBackGround(@Nullable BackgroundDrawable globalDefaultItemSelectBackGround) {
        this.globalDefaultItemSelectBackGround = globalDefaultItemSelectBackGround;
    }

    @ColorInt
    @Nullable
    public Integer getGlobalDefaultItemTextColor() {
        return globalDefaultItemTextColor;
    }

    public void setGlobalDefaultItemTextColor(@ColorInt @Nullable Integer globalDefaultItemTextColor) {
        this.globalDefaultItemTextColor = globalDefaultItemTextColor;
    }

    @Nullable
    public Float getGlobalDefaultItemTextSize() {
        return globalDefaultItemTextSize;
    }

    public void setGlobalDefaultItemTextSize(@Nullable Float globalDefaultItemTextSize) {
        this.globalDefaultItemTextSize = globalDefaultItemTextSize;
    }

    /**
     * Writes both decoration fields at once; the ints are autoboxed, so after this call neither
     * getter returns null.
     */
    public void setSpaceItemPositionDecoration(int type, int space) {
        this.decorationType = type;
        this.decorationSpace = space;
    }

    @Nullable
    public Integer getDecorationType() {
        return decorationType;
    }

    public boolean isShowCloseButton() {
        return isShowCloseButton;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        isShowCloseButton = showCloseButton;
    }

    public boolean isShowSplitLine() {
        return isShowSplitLine;
    }

    public void setShowSplitLine(boolean showSplitLine) {
        isShowSplitLine = showSplitLine;
    }

    public void setDecorationType(@Nullable Integer decorationType) {
        this.decorationType = decorationType;
    }

    @Nullable
    public Rect getPadding() {
        return padding;
    }

    public void setPadding(@Nullable Rect padding) {
        this.padding = padding;
    }

    /**
     * Not a plain getter: each call walks the list and fills missing item styles from the global
     * defaults, changing the item beans in place. A null list is returned as is, with no work.
     * Repeated calls are harmless because a value filled on the first call is no longer null, but
     * for the same reason a global default changed later does not reach items that were already
     * filled.
     */
    @Nullable
    public ArrayList<MultipleTipsItemBean> getItemList() {
        if (itemList != null) {
            for (MultipleTipsItemBean itemBean : itemList) {
                initGlobalDefaultItem(itemBean);
            }
        }
        return itemList;
    }

    /**
     * Normal and selected states are filled from separate sets of globals, so an item's selected
     * TextBean never inherits the normal-state defaults.
     */
    private void initGlobalDefaultItem(MultipleTipsItemBean itemBean) {
        TextBean textBean = itemBean.getDefaultTextBean();
        initGlobalDefaultTextBean(textBean);
        TextBean selectTextBean = itemBean.getSelectTextBean();
        initGlobalDefaultSelectTextBean(selectTextBean);
    }

    /**
     * Each property is filled only when the global selected default exists and the bean's own
     * value is null. Example: with a selected text size global of 16f, a bean with a null size
     * gets 16f, while a bean whose colour is already set keeps it even if a global colour exists.
     */
    private void initGlobalDefaultSelectTextBean(TextBean selectBean) {
        if (selectBean != null) {
            if (globalDefaultItemSelectBackGround != null && selectBean.getBackground() == null) {
                selectBean.setBackground(globalDefaultItemSelectBackGround);
            }
            if (globalDefaultItemSelectTextColor != null && selectBean.getTextColor() == null) {
                selectBean.setTextColor(globalDefaultItemSelectTextColor);
            }
            if (globalDefaultItemSelectTextSize != null && selectBean.getTextSize() == null) {
                selectBean.setTextSize(globalDefaultItemSelectTextSize);
            }
        }
    }

    /**
     * Same rule for the normal state. Example: with globalDefaultItemTextColor set and
     * globalDefaultItemTextSize null, a bean with neither value gets the colour and keeps a null
     * size. An item without a normal-state TextBean is skipped.
     */
    private void initGlobalDefaultTextBean(TextBean defaultBean) {
        if (defaultBean != null) {
            if (globalDefaultItemBackGround != null && defaultBean.getBackground() == null) {
                defaultBean.setBackground(globalDefaultItemBackGround);
            }
            if (globalDefaultItemTextColor != null && defaultBean.getTextColor() == null) {
                defaultBean.setTextColor(globalDefaultItemTextColor);
            }
            if (globalDefaultItemTextSize != null && defaultBean.getTextSize() == null) {
                defaultBean.setTextSize(globalDefaultItemTextSize);
            }
        }
    }

    /**
     * Stores the list reference itself; the defaults are applied later, on the next getItemList
     * call.
     */
    public void setItemList(@Nullable ArrayList<MultipleTipsItemBean> itemList) {
        this.itemList = itemList;
    }

    @Nullable
    public Integer getDefaultPosition() {
        return defaultPosition;
    }

    public void setDefaultPosition(@Nullable Integer defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    @Nullable
    public TextBean getBottomBean() {
        return bottomBean;
    }

    public void setBottomBean(@Nullable TextBean bottomBean) {
        this.bottomBean = bottomBean;
    }

    @Nullable
    public TextBean getContent1Bean() {
        return content1Bean;
    }

    public void setContent1Bean(@Nullable TextBean content1Bean) {
        this.content1Bean = content1Bean;
    }

    @Nullable
    public BackgroundDrawable getDialogBackground() {
        return dialogBackground;
    }

    public void setDialogBackground(@Nullable BackgroundDrawable dialogBackground) {
        this.dialogBackground = dialogBackground;
    }

    @Nullable
    public TextBean getTitleBean() {
        return titleBean;
    }

    public void setTitleBean(@Nullable TextBean titleBean) {
        this.titleBean = titleBean;
    }
}
