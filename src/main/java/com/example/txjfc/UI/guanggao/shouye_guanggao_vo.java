/*
 * Holds the home pop-up ad reply: a status code, a message and a list of ad entries. Each entry
 * carries a type with its typeVal, a title and three image fields (img, logo, thumb_url). All of
 * it is read through getters only.
 */
package com.example.txjfc.UI.guanggao;

import java.util.List;

/**
 * Reply of Base.adList for the home pop-up ad.
 */
public class shouye_guanggao_vo {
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
         * "distribute" shows logo to logged-out users and thumb_url to logged-in ones.
         */
        private String type;
        private String typeVal;
        private String title;
        private String img;
        private String logo;
        private String thumb_url;

        public String getType() {
            return type;
        }

        public String getTypeVal() {
            return typeVal;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getLogo() {
            return logo;
        }

        public String getThumb_url() {
            return thumb_url;
        }
    }
}
