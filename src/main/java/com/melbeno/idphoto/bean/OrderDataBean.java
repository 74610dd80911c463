package com.melbeno.idphoto.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
/**
 * An order made on the save screen: the photo and its print sheet (Base64), the size, price and
 * options bought; status 0 unpaid, 1 paid.
 */
@Entity
public class OrderDataBean {
    @Id(autoincrement = true)
    private Long id;
    private String orderId;
    private String pic;
    private String picPrint;
    private String price;
    private String size;
    private int status;
    private String time;
    private String userToken;
    private String pixel;
    private boolean isHd;
    private boolean hasBgColor;
    private boolean hasClothes;

    public OrderDataBean(Long id, String orderId, String pic, String picPrint, String price, String size, int status, String time, String userToken, String pixel, boolean isHd, boolean hasBgColor, boolean hasClothes) {
        this.id = id;
        this.orderId = orderId;
        this.pic = pic;
        this.picPrint = picPrint;
        this.price = price;
        this.size = size;
        this.status = status;
        this.time = time;
        this.userToken = userToken;
        this.pixel = pixel;
        this.isHd = isHd;
        this.hasBgColor = hasBgColor;
        this.hasClothes = hasClothes;
    }

    public OrderDataBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPicPrint() {
        return this.picPrint;
    }

    public void setPicPrint(String picPrint) {
        this.picPrint = picPrint;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserToken() {
        return this.userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getPixel() {
        return this.pixel;
    }

    public void setPixel(String pixel) {
        this.pixel = pixel;
    }

    public boolean getIsHd() {
        return this.isHd;
    }

    public void setIsHd(boolean isHd) {
        this.isHd = isHd;
    }

    public boolean getHasBgColor() {
        return this.hasBgColor;
    }

    public void setHasBgColor(boolean hasBgColor) {
        this.hasBgColor = hasBgColor;
    }

    public boolean getHasClothes() {
        return this.hasClothes;
    }

    public void setHasClothes(boolean hasClothes) {
        this.hasClothes = hasClothes;
    }

    public boolean isHd() {
        return this.isHd;
    }

    public boolean isHasBgColor() {
        return this.hasBgColor;
    }

    public boolean isHasClothes() {
        return this.hasClothes;
    }
}
