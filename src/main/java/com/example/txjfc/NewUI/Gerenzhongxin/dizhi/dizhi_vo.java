/*
 * Holds the parsed address-list reply: data lists one DataBean per saved delivery address, and
 * code and msg give the outcome.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.dizhi;

import java.util.List;

/**
 * Reply of User.getAddress: the user's delivery addresses.
 */
public class dizhi_vo {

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

    /**
     * One saved address. It carries both the split parts (provinceName, cityName, areaName,
     * address) and addr, the whole line. A screen can show addr as it is, or use the parts and
     * areaId when the address is edited.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String mobile;
        private String provinceName;
        private String cityName;
        private String areaName;
        /**
         * Detail line (street, number).
         */
        private String address;
        private String areaId;
        /**
         * lng and lat are strings, so converting them to numbers is up to the caller. Either one
         * is null if the reply omits it.
         */
        private String lng;
        private String lat;
        /**
         * Whole address line as listed.
         */
        private String addr;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAddress() {
            return address;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public String getAddr() {
            return addr;
        }
    }
}
