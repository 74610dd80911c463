/*
 * Holds the options for one save: cropping, high resolution, album saving, broadcast sending,
 * output format, file name, background colour and two share type codes. Plain getters and setters
 * expose each field, except that the JPG and PNG flags are kept opposite to each other, with PNG
 * chosen by default.
 */
package com.ralsato.common_ui.save.bean;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.Nullable;

public final class SaveInfoBean {
    private boolean isCutting ;

    private boolean isHighResolution ;

    /**
     * Saving to the album and sending a broadcast are on by default; the other boolean flags start
     * false.
     */
    private boolean isSaveAlbum = true;

    private boolean isSendBroadCast = true;

    public boolean isJpg() {
        return isJpg;
    }

    /**
     * The inequality guard ends the mutual call with setPng: setJpg(true) sets isJpg, then calls
     * setPng(false), which clears isPng and calls setJpg(true); that value now equals isJpg, so it
     * returns. Without the guard the two setters would recurse without end.
     */
    public void setJpg(boolean jpg) {
        if (jpg != isJpg) {
            isJpg = jpg;
            setPng(!jpg);
        }
    }

    public boolean isPng() {
        return isPng;
    }

    public void setPng(boolean png) {
        if (png != isPng) {
            isPng = png;
            setJpg(!png);
        }
    }

    /**
     * true表示jpg存储，false表示png存储
     */
    private boolean isJpg;
    /**
     * Starting with isPng true and isJpg false keeps the pair opposite before any setter runs.
     */
    private boolean isPng = true;

    @Nullable
    private String SaveName;

    @ColorInt
    private int bgColor;

    private int chooseShareType;

        private int shareVipType;

    public boolean isCutting() {
        return isCutting;
    }

    public void setCutting(boolean cutting) {
        isCutting = cutting;
    }

    public boolean isHighResolution() {
        return isHighResolution;
    }

    public void setHighResolution(boolean highResolution) {
        isHighResolution = highResolution;
    }

    public boolean isSaveAlbum() {
        return isSaveAlbum;
    }

    /**
     * @param saveAlbum true保存到相册，false不保存到相册
     */
    public void setSaveAlbum(boolean saveAlbum) {
        isSaveAlbum = saveAlbum;
    }

    /**
     * @return 获取名称
     */
    @Nullable
    public String getSaveName() {
        return SaveName;
    }

    public void setSaveName(@Nullable String saveName) {
        this.SaveName = saveName;
    }

    public boolean isSendBroadCast() {
        return isSendBroadCast;
    }

    /**
     * @param sendBroadCast 是否发送广播
     */
    public void setSendBroadCast(boolean sendBroadCast) {
        isSendBroadCast = sendBroadCast;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public  int getChooseShareType() {
        return chooseShareType;
    }

    public void setChooseShareType(int chooseShareType) {
        this.chooseShareType = chooseShareType;
    }

    public int getShareVipType() {
        return shareVipType;
    }

    public void setShareVipType(int shareVipType) {
        this.shareVipType = shareVipType;
    }
}
