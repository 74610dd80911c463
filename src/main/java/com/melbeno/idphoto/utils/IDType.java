/*
 * Holds one photo size preset: an icon resource id, a title string, the print size in millimetres,
 * the pixel size, a dpi and a view scale for on-screen drawing. The view scale maps the pixel size
 * to the canvas size through getCanvasW and getCanvasH, and getResultScale maps canvas values back
 * to image pixels. Those results are therefore only meaningful after setViewScale. The object is
 * Parcelable, and writeToParcel, readFromParcel and the Parcel constructor all share one field
 * order.
 */
package com.melbeno.idphoto.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class IDType implements Parcelable {
    private int iconResId;
    /**
     * Holds the title text itself, as resolved by the callers' getString, not a resource id.
     */
    private String titleResId;
    private int millimeterW;//证件照真实尺寸宽度，单位毫米
    private int millimeterH;//证件照真实尺寸高度，单位毫米
    private int pixelW;//证件照真实尺寸宽度，单位像素
    private int pixelH;//证件照真实尺寸高度，单位像素
    private int dpi;//照片成像时的dpi（或者说分辨率），为0时按300
    /**
     * Defaults to 0, which makes getCanvasW and getCanvasH return 0. It is carried through parcels
     * but not through setIDType.
     */
    private float viewScale;//最终图片等比缩小到view上canvas的比例

    /**
     * Sizes are left at 0 and dpi is set to 300.
     */
    public IDType(int iconResId, String titleResId) {
        this(iconResId, titleResId, 0, 0, 0, 0, 300);
    }

    public IDType(int iconResId, String titleResId, int millimeterW, int millimeterH, int pixelW, int pixelH, int dpi) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.millimeterW = millimeterW;
        this.millimeterH = millimeterH;
        this.pixelW = pixelW;
        this.pixelH = pixelH;
        this.dpi = dpi;
    }

    /**
     * Leaves every field at its default, so titleResId is null and dpi is 0, which getDpi reads
     * back as 300.
     */
    public IDType() {
    }

    /**
     * Copies every field except viewScale, so the receiver keeps its current scale while its
     * canvas sizes now follow the new pixel size.
     */
    public void setIDType(IDType temp) {
        this.iconResId = temp.iconResId;
        this.titleResId = temp.titleResId;
        this.millimeterW = temp.millimeterW;
        this.millimeterH = temp.millimeterH;
        this.pixelW = temp.pixelW;
        this.pixelH = temp.pixelH;
        this.dpi = temp.dpi;
    }

    public String getMillimeterStr() {
        return millimeterW + "*" + millimeterH + "mm";
    }

    public String getPixelStr() {
        return pixelW + "*" + pixelH + "px";
    }

    public String getPixelAndMillimeterStr() {
        return pixelW + "*" + pixelH + "px | " + millimeterW + "*" + millimeterH + "mm";
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getTitleResId() {
        return titleResId;
    }

    public void setTitleResId(String titleResId) {
        this.titleResId = titleResId;
    }

    public int getMillimeterW() {
        return millimeterW;
    }

    public void setMillimeterW(int millimeterW) {
        this.millimeterW = millimeterW;
    }

    public int getMillimeterH() {
        return millimeterH;
    }

    public void setMillimeterH(int millimeterH) {
        this.millimeterH = millimeterH;
    }

    public int getPixelW() {
        return pixelW;
    }

    public void setPixelW(int pixelW) {
        this.pixelW = pixelW;
    }

    public int getPixelH() {
        return pixelH;
    }

    public void setPixelH(int pixelH) {
        this.pixelH = pixelH;
    }

    /**
     * Substitutes 300 only when reading. The stored 0 is what writeToParcel, toString and
     * setIDType pass on.
     */
    public int getDpi() {
        return dpi == 0 ? 300 : dpi;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public float getViewScale() {
        return viewScale;
    }

    public void setViewScale(float viewScale) {
        this.viewScale = viewScale;
    }

    /**
     * Truncates to int, e.g. pixelW 295 with viewScale 0.5 gives 147.
     */
    public int getCanvasW() {
        return (int) (pixelW * viewScale);
    }

    /**
     * Ratio of image pixels to canvas pixels: with pixelW 295 and a canvas width of 147 it is
     * about 2.007. When the canvas width is 0, as before setViewScale, float division yields
     * Infinity, or NaN when pixelW is also 0.
     */
    public float getResultScale() {
        return getPixelW() * 1f / getCanvasW();
    }

    /**
     * Converts a canvas-space length to image pixels. With the ratio above, 10 becomes about
     * 20.07.
     */
    public float getResultScale(float value) {
        return getPixelW() * value / getCanvasW();
    }

    public int getCanvasH() {
        return (int) (pixelH * viewScale);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.iconResId);
        out.writeString(this.titleResId);
        out.writeInt(this.millimeterW);
        out.writeInt(this.millimeterH);
        out.writeInt(this.pixelW);
        out.writeInt(this.pixelH);
        out.writeInt(this.dpi);
        out.writeFloat(this.viewScale);
    }

    /**
     * Overwrites this instance in place, using the same field order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.iconResId = source.readInt();
        this.titleResId = source.readString();
        this.millimeterW = source.readInt();
        this.millimeterH = source.readInt();
        this.pixelW = source.readInt();
        this.pixelH = source.readInt();
        this.dpi = source.readInt();
        this.viewScale = source.readFloat();
    }

    protected IDType(Parcel in) {
        this.iconResId = in.readInt();
        this.titleResId = in.readString();
        this.millimeterW = in.readInt();
        this.millimeterH = in.readInt();
        this.pixelW = in.readInt();
        this.pixelH = in.readInt();
        this.dpi = in.readInt();
        this.viewScale = in.readFloat();
    }

    public static final Parcelable.Creator<IDType> CREATOR = new Parcelable.Creator<IDType>() {
        @Override
        public IDType createFromParcel(Parcel source) {
            return new IDType(source);
        }

        @Override
        public IDType[] newArray(int size) {
            return new IDType[size];
        }
    };

    @Override
    public String toString() {
        return "IDType{" +
                "iconResId=" + iconResId +
                ", titleResId=" + titleResId +
                ", millimeterW=" + millimeterW +
                ", millimeterH=" + millimeterH +
                ", pixelW=" + pixelW +
                ", pixelH=" + pixelH +
                ", dpi=" + dpi +
                ", viewScale=" + viewScale +
                '}';
    }
}
