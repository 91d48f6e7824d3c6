/*
 * Holds the pickup-point reply for a flash-sale item: a code and message, then a list of points,
 * each with id, name, distance, address and phone, all as text.
 */
package com.example.txjfc.UI.Shouye.VO;

import java.util.List;

/**
 * Reply of Skill.getShopList: pickup points of a flash-sale item.
 */
public class tijiao_dizhi_list_vo {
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
        /**
         * Text, so sorting by nearness needs parsing: compared as strings, "10" sorts before "9".
         */
        private String distance;
        private String address;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDistance() {
            return distance;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
