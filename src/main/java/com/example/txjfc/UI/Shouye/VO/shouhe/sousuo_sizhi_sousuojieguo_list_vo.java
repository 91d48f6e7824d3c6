/*
 * Wraps the keyword search reply for places: a code, a message and a list of entries, each a place
 * name plus its coordinates in one string that callers split on the comma.
 */
package com.example.txjfc.UI.Shouye.VO.shouhe;

import java.util.List;

/**
 * Reply of User.searchAddrsByGD: places matching a keyword in a city.
 */
public class sousuo_sizhi_sousuojieguo_list_vo {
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
        private String name;
        /**
         * "lng,lat".
         */
        private String location;

        public String getName() {
            return name;
        }

        public String getLocation() {
            return location;
        }
    }
}
