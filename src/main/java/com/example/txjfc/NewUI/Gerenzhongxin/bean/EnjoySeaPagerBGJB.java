/*
 * Holds the share-poster background reply: an int code, msg and one DataBean with the active
 * image, share image and share title, all strings.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.bean;

/**
 * Reply of the share-poster page's background request.
 */
public class EnjoySeaPagerBGJB {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data object, so check it before reading the images or the title.
     */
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

        private String activeImg;
        private String shareImg;
        private String shareTitle;

        public String getActiveImg() {
            return activeImg;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getShareTitle() {
            return shareTitle;
        }
    }
}
