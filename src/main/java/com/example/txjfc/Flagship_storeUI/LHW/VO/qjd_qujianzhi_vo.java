package com.example.txjfc.Flagship_storeUI.LHW.VO;

import java.util.List;

/**
 * Reply of Flagship.getPriceInterval: the price ranges shown on a store homepage.
 */
public class qjd_qujianzhi_vo {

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

        private String min;
        private String max;
        /**
         * Big label of the range.
         */
        private String text_1;
        /**
         * Small label of the range.
         */
        private String text_2;

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public String getText_1() {
            return text_1;
        }

        public String getText_2() {
            return text_2;
        }
    }
}
