package com.melbeno.idphoto.bean;

/**
 * One row of the order list: a copy of an OrderDataBean's values.
 */
public class OrderBean {
    private Long id;
    private String orderId;
    private String pic;
    private String size;
    private String price;
    private String time;
    private int status;
    private String userToken;
    private String pixel;
    private boolean isHd;
    private boolean hasBgColor;
    private boolean hasClothes;
    private String picPrint;

    public OrderBean(Long id, String orderId, String pic, String size, String price, String time, int status, String userToken, String pixel, boolean isHd, boolean hasBgColor, boolean hasClothes, String picPrint) {
        this.id = id;
        this.orderId = orderId;
        this.pic = pic;
        this.size = size;
        this.price = price;
        this.time = time;
        this.status = status;
        this.userToken = userToken;
        this.pixel = pixel;
        this.isHd = isHd;
        this.hasBgColor = hasBgColor;
        this.hasClothes = hasClothes;
        this.picPrint = picPrint;
    }

    public Long getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPic() {
        return pic;
    }

    public String getSize() {
        return size;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getPixel() {
        return pixel;
    }

    public boolean isHd() {
        return isHd;
    }

    public boolean isHasBgColor() {
        return hasBgColor;
    }

    public boolean isHasClothes() {
        return hasClothes;
    }

    public String getPicPrint() {
        return picPrint;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
