/*
 * Holds one flash-sale item: a status code, a message and a DataBean with pictures, texts, prices,
 * counts, timing, a page of reviews in dpList and the shop's name and logo. Numbers come in three
 * shapes: ints for the two counts, a boxed Double for percent, and strings for prices, times, the
 * per-user limit and dpCount, so each needs its own handling. Fields have getters only, and unset
 * ones stay null or 0.
 */
package com.example.txjfc.UI.Shouye.VO;

import java.util.List;

/**
 * Reply of Skill.detail: one flash-sale item.
 */
public class miaosha_xiangqing_vo {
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
        /**
         * Picture URLs; null rather than empty when nothing filled it.
         */
        private List<String> thumb;
        private String title;
        private String desc;
        private String content;
        private String service;
        /**
         * Both prices are text; parse them before comparing or computing a saving. For example,
         * "80" and "100" give 80.0 and 100.0, a saving of 20.0.
         */
        private String skillPrice;
        private String goodsPrice;
        /**
         * Ints, so an unset count reads 0 just like a real zero.
         */
        private int receiveNumber;
        private int totalNumber;
        /**
         * Per-user limit.
         */
        private String userNumber;
        /**
         * "5" not started, "10" on sale, "20" ended.
         */
        private String status;
        /**
         * Epoch seconds.
         */
        private String startTime;
        /**
         * Epoch seconds.
         */
        private String endTime;
        /**
         * Ready-made display texts; startTime and endTime above are raw seconds, so a countdown
         * needs Long.parseLong on them and a multiply by 1000 to match System.currentTimeMillis().
         */
        private String startTimeText;
        private String expireTimeTxt;
        /**
         * Sold share, 0 to 100.
         */
        private Double percent;
        private String dpCount;
        private List<DpListBean> dpList;
        private ShopInfoBean shopInfo;

        public List<String> getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getContent() {
            return content;
        }

        public String getService() {
            return service;
        }

        public String getSkillPrice() {
            return skillPrice;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public int getReceiveNumber() {
            return receiveNumber;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public String getUserNumber() {
            return userNumber;
        }

        public String getStatus() {
            return status;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartTimeText() {
            return startTimeText;
        }

        public String getExpireTimeTxt() {
            return expireTimeTxt;
        }

        /**
         * Returns the boxed Double; assigning it to a double when it is null throws
         * NullPointerException.
         */
        public Double getPercent() {
            return percent;
        }

        public String getDpCount() {
            return dpCount;
        }

        public List<DpListBean> getDpList() {
            return dpList;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        /**
         * One review; imgList is null rather than empty when nothing filled it.
         */
        public static class DpListBean {
            private String nickname;
            private String content;
            private String face;
            private List<String> imgList;

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getFace() {
                return face;
            }

            public List<String> getImgList() {
                return imgList;
            }
        }

        public static class ShopInfoBean {
            private String name;
            private String logo;

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
