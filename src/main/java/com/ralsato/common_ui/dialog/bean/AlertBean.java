/*
 * Mutable settings holder for an alert dialog's look. It holds one optional background drawable,
 * optional text settings for the title, two content lines, the cancel and confirm buttons and a
 * bottom prompt, plus two layout flags. Every reference field starts null and is only stored and
 * returned by its accessor pair, so a consumer must treat an unset part as absent. The setters
 * assign the given reference directly, with no checks.
 */
package com.ralsato.common_ui.dialog.bean;

import com.ralsato.common_ui.dialog.drawable.BackgroundDrawable;

import org.jetbrains.annotations.Nullable;

public final class AlertBean {
    @Nullable
    private BackgroundDrawable dialogBackground;

    @Nullable
    private TextBean cancelBean;
    @Nullable
    private TextBean confirmBean;
    @Nullable
    private TextBean titleBean;
    @Nullable
    private TextBean content1Bean;
    @Nullable
    private TextBean content2Bean;
    @Nullable
    private TextBean bottomBean;

    /**
     * Defaults to false. It is independent of cancelBean and confirmBean, which keep whatever was
     * set on them.
     */
    private boolean isSingleButton = false;

    /**
     * Defaults to false, so callers have to switch it on explicitly.
     */
    private boolean isShowCloseButton = false;

    public boolean isShowCloseButton() {
        return isShowCloseButton;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        isShowCloseButton = showCloseButton;
    }

    public boolean isSingleButton() {
        return isSingleButton;
    }

    public void setSingleButton(boolean singleButton) {
        isSingleButton = singleButton;
    }

    @Nullable
    public TextBean getBottomBean() {
        return bottomBean;
    }

    public void setBottomBean(@Nullable TextBean bottomBean) {
        this.bottomBean = bottomBean;
    }

    @Nullable
    public TextBean getCancelBean() {
        return cancelBean;
    }

    public void setCancelBean(@Nullable TextBean cancelBean) {
        this.cancelBean = cancelBean;
    }

    @Nullable
    public TextBean getConfirmBean() {
        return confirmBean;
    }

    public void setConfirmBean(@Nullable TextBean confirmBean) {
        this.confirmBean = confirmBean;
    }

    @Nullable
    public TextBean getContent1Bean() {
        return content1Bean;
    }

    public void setContent1Bean(@Nullable TextBean content1Bean) {
        this.content1Bean = content1Bean;
    }

    @Nullable
    public TextBean getContent2Bean() {
        return content2Bean;
    }

    public void setContent2Bean(@Nullable TextBean content2Bean) {
        this.content2Bean = content2Bean;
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
