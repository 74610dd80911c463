package com.ralsato.common_base.net.moudle;

/** /vip/miSub: the subscription order created for a product. */
public class MiSubModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String outTradeNo;
        public String productId;
    }
}
