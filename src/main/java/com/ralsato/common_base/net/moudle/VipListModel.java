/*
 * BaseModel subclass holding a list of membership plan entries. It adds only toString methods that
 * give a text form, not any behavior.
 */
package com.ralsato.common_base.net.moudle;

import java.util.List;

public class VipListModel extends BaseModel {

    public List<DataBean> data;

    /**
     * Uses the List's toString, which calls DataBean.toString on each element, giving text such as
     * VipListModel{data=[DataBean{vip_type=1, ...}]}; a null list prints data=null.
     */
    @Override
    public String toString() {
        return "VipListModel{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {
        public int vip_type;
        //月份
        public int month;
        public String title;
        //金额
        public double cost;
        public String pid;
        public String subtitle;
        public String subject;
        public String productId;
        public int priceType;

        /**
         * Strings are quoted and numbers are not, so a null title prints title='null' and a cost
         * of 30.0 prints cost=30.0.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "vip_type=" + vip_type +
                    ", month=" + month +
                    ", title='" + title + '\'' +
                    ", cost=" + cost +
                    ", pid='" + pid + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", subject='" + subject + '\'' +
                    ", productId='" + productId + '\'' +
                    ", priceType=" + priceType +
                    '}';
        }
    }
}
