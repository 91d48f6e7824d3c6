/*
 * Holds the parsed rider-position reply. data carries latitude and longitude as strings, so a
 * caller must check lat for the no-rider value before parsing either one to a number.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.bean;

/**
 * Reply of User.orderPostInfo: the rider's position.
 */
public class getQShouyeJWJB {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * "0" when there is no rider.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
