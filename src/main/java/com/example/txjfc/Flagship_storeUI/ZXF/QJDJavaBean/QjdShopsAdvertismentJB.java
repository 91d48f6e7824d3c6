/*
 * Holds the ad list reply: code, msg and a list of entries, each with an image, a type and typeVal
 * pair and a title, all strings. Its image field is named img rather than thumb_url. It therefore
 * shares neither a type nor a field name with the other ad entry classes.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean;

import java.util.List;

/**
 * Reply of Base.adList: ad images with their jump targets.
 */
public class QjdShopsAdvertismentJB {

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

        private String img;
        private String type;
        private String typeVal;
        private String title;

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getTypeVal() {
            return typeVal;
        }

        public String getTitle() {
            return title;
        }
    }
}
