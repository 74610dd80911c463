/*
 * BaseModel subclass with one subStatus string in data. toString nests the DataBean's text, so a
 * null data prints data=null and a null status prints subStatus='null'.
 */
package com.ralsato.common_base.net.moudle;

public class PayStatusModel extends BaseModel {
    public DataBean data;

    @Override
    public String toString() {
        return "PayStatusModel{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {
        public String subStatus;

        @Override
        public String toString() {
            return "DataBean{" +
                    "subStatus='" + subStatus + '\'' +
                    '}';
        }
    }
}
