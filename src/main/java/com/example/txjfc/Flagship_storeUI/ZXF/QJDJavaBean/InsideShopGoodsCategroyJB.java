/*
 * Holds one store's goods categories: code, msg and a list of id and name pairs, both kept as
 * strings. Only getters exist, so any field nothing fills stays null and callers must check data
 * before iterating.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean;

import java.util.List;

/**
 * Reply of Flagship.getCategoryList: the goods categories of one store.
 */
public class InsideShopGoodsCategroyJB {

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
