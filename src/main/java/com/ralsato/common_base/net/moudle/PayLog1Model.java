/*
 * BaseModel subclass holding a list of payment record entries in data. Each DataBean is a flat set
 * of public fields, with the amount as a double and the times kept as strings.
 */
package com.ralsato.common_base.net.moudle;

import java.util.List;

public class PayLog1Model extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public int pid;
        public String orderNo;
        public double payAmount;
        public String orderStatus;
        public String payType;
        public String payTime;
        public String payFee;
        public String vipType;
        public String productId;
        public int payTypeCode;
        public String vipPubTime;
        public String validTime;
        public String createTime;
    }
}
