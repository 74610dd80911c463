/*
 * BaseModel subclass whose single data object carries order numbers plus the payInfo and signing
 * strings for one order.
 */
package com.ralsato.common_base.net.moudle;

public class PayOrder1Model extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String outTradeNo;
        public String payInfo;
        public String sign_info;
        public String sign_type;
        public String orderNo;
    }
}
