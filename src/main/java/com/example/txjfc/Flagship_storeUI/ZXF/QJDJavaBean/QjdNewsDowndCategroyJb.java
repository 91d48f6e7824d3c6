/*
 * Holds the business category reply: code and msg, then a DataBean wrapping the category list,
 * where each entry is an id, a name and an icon string. Because of the extra DataBean level,
 * callers reach the list through getData().getCateList(), and either step can be null.
 */
package com.example.txjfc.Flagship_storeUI.ZXF.QJDJavaBean;

import java.util.List;

/**
 * Reply of FlagshipGoods.getCategoryList with goodsList=1: the business categories.
 */
public class QjdNewsDowndCategroyJb {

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

        private List<CateListBean> cateList;

        public List<CateListBean> getCateList() {
            return cateList;
        }

        public static class CateListBean {

            private String id;
            private String name;
            private String icon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
