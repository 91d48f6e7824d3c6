/*
 * Carries a status code, a message and a list of id and name pairs held as text; there is no
 * logic, and the list is null, not empty, when nothing filled it.
 */
package com.example.txjfc.UI.Shouye.VO;

import java.util.List;

/**
 * Reply of User.getFirstlyCategory: the top-level shop categories.
 */
public class fujin_fenlei_list_vo {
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
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
