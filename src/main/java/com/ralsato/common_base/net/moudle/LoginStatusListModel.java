package com.ralsato.common_base.net.moudle;

import java.util.List;

/** The membership products offered (getVipListNew, getXmVipList). */
public class LoginStatusListModel extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public String productId;
    }
}
