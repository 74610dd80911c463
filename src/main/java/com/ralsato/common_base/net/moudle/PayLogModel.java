package com.ralsato.common_base.net.moudle;

import java.util.List;

/** The user's purchase records. */
public class PayLogModel extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public String productId;
    }
}
