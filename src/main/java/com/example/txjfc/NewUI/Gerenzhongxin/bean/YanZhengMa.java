package com.example.txjfc.NewUI.Gerenzhongxin.bean;

/**
 * Reply of Base.smsSend2 (SMS code sent).
 */
public class YanZhengMa {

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
         * Text shown to the user after sending.
         */
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
