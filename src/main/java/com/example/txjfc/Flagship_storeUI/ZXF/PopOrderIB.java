package com.example.txjfc.Flagship_storeUI.ZXF;

import java.util.List;

/**
 * Reply of User.getOrderStatusList: the tracking steps of an order.
 */
public class PopOrderIB {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * When the step happened, as display text.
         */
        private String create_time_text;
        /**
         * What happened.
         */
        private String msg;

        public String getCreate_time_text() {
            return create_time_text;
        }

        public String getMsg() {
            return msg;
        }
    }
}
