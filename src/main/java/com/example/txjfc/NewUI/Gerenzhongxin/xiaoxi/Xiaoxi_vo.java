package com.example.txjfc.NewUI.Gerenzhongxin.xiaoxi;

import java.util.List;

/**
 * Reply of User.getNewsList: news or notices of the message centre.
 */
public class Xiaoxi_vo {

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

        private String title;
        private String create_time_text;
        /**
         * Page shown when the item is opened.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getCreate_time_text() {
            return create_time_text;
        }

        public String getUrl() {
            return url;
        }
    }
}
