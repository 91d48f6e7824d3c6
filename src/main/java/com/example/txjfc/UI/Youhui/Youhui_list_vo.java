/*
 * Holds the notice-list reply: a status code, a message and a list of entries, each with a title
 * and its creation time as text, exposed through getters only.
 */
package com.example.txjfc.UI.Youhui;

import java.util.List;

/**
 * Reply of User.getNewsList: notices of one category.
 */
public class Youhui_list_vo {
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

        public String getTitle() {
            return title;
        }

        public String getCreate_time_text() {
            return create_time_text;
        }
    }
}
