/*
 * Wraps a status code, a message and a list of address entries, each holding text fields plus an
 * int canUse flag. Fields have getters only, and unset ones stay null or 0.
 */
package com.example.txjfc.UI.Shouye.VO;

import java.util.List;

/**
 * Reply of User.getCanUseAddress: the user's addresses, usable ones first.
 */
public class shangpu_dizhi_list_vo {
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
        private String mobile;
        private String address_text;
        /**
         * Distance as text; parse it before sorting or comparing numerically, since string order
         * puts "10" before "9".
         */
        private String distance;
        /**
         * 1 inside the delivery range, 0 outside.
         */
        private int canUse;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress_text() {
            return address_text;
        }

        public String getDistance() {
            return distance;
        }

        /**
         * Returns 0 also when unset, which reads the same as outside the range.
         */
        public int getCanUse() {
            return canUse;
        }
    }
}
