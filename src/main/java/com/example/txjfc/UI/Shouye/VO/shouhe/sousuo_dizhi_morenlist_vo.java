/*
 * Wraps the nearby-places reply: a code and message, then a data object whose list holds each
 * place's name and its location string. The entries sit one level deeper than in
 * sousuo_sizhi_sousuojieguo_list_vo, which puts the same two fields straight under data.
 */
package com.example.txjfc.UI.Shouye.VO.shouhe;

import java.util.List;

/**
 * Reply of User.getAddrsByLL with keys=1: places near a point.
 */
public class sousuo_dizhi_morenlist_vo {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            /**
             * "lng,lat".
             */
            private String location;

            public String getName() {
                return name;
            }

            /**
             * Split on the comma: "120.1,30.2" gives longitude 120.1 and latitude 30.2.
             */
            public String getLocation() {
                return location;
            }
        }
    }
}
