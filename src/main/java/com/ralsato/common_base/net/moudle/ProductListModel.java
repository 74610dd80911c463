/*
 * BaseModel subclass carrying a list of product entries, each with pricing, display and type
 * fields plus a nested Discount object. Apart from getIsDiscount, it is plain public fields with
 * no checks.
 */
package com.ralsato.common_base.net.moudle;

import java.util.List;

public class ProductListModel extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public double price;
        public int isShow;
        public int vipType;
        public String subtitle;
        //商品Id
        public String pid;
        //价格类型
        public int priceType;
        //月份
        public int month;
        //商品名称
        public String title;
        /**
         * This is a separate field from vipType above, and nothing here keeps the two in step.
         */
        public int vip_type;
        //商品详情
        public String subject;
        public Discount discount;
        public String productId;
        //商品类型
        public int productType;
        public int is_vip_package;
        public double cost;
        public String subGroup;
    }

    public static class Discount {
        public int discountType;
        public String discountDesc;
        public int discountPeriodType;
        public int isDiscount;
        //折扣期数
        public int discountPeriod;
        //折后价
        public double discountPrice;
        public String discountName;
        public int discountSampleType;
        public int discountSamplePeriod;
        public String discountEndTime;
        public String discountStartTime;

        /**
         * Only an isDiscount of exactly 1 counts; 0, 2 or any other value returns false.
         */
        public boolean getIsDiscount() {
            return isDiscount == 1;
        }

    }


}
