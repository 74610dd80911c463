/*
 * BaseModel subclass whose data field carries a single subStatus string.
 */
package com.ralsato.common_base.net.moudle;

public class AliSubStatusModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String subStatus;
    }
}
