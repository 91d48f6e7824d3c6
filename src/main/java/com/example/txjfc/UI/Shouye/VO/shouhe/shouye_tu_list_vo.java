package com.example.txjfc.UI.Shouye.VO.shouhe;

import java.util.List;

/**
 * Reply of Base.adList: the carousel ads of one slot.
 */
public class shouye_tu_list_vo {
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
        private String id;
        private String img;
        /**
         * Jump kind handed to Public_jump.
         */
        private String type;
        /**
         * Id or URL the jump needs.
         */
        private String typeVal;
        private String title;

        public String getId() {
            return id;
        }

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
