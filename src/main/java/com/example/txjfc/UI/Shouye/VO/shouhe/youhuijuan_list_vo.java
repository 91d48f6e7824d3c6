/*
 * Holds the coupon centre reply: a code and message, then one DataBean per coupon with its logo,
 * amount, claim state, claimed share and link target. Every field is text, including the numeric
 * ones.
 */
package com.example.txjfc.UI.Shouye.VO.shouhe;

import java.util.List;

/**
 * Reply of User.CouponCenterList: claimable coupons across shops.
 */
public class youhuijuan_list_vo {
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
        private String logo;
        /**
         * Expiry as text, shown as sent; nothing here parses it.
         */
        private String expireTime;
        private String money;
        /**
         * "" hides the discount text.
         */
        private String discountTxt;
        /**
         * Claimed share, 0 to 100.
         */
        private String percent;
        /**
         * "0" not claimed, "1" claimed.
         */
        private String isHav;
        /**
         * "1" shop, "2" goods, "3" close.
         */
        private String linkType;
        /**
         * Ids of the link targets; which one matters depends on linkType.
         */
        private String shopId;
        private String goodsId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getMoney() {
            return money;
        }

        public String getDiscountTxt() {
            return discountTxt;
        }

        /**
         * Text, so a progress value needs Integer.parseInt: "35" means 35 of 100 claimed.
         */
        public String getPercent() {
            return percent;
        }

        public String getIsHav() {
            return isHav;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getShopId() {
            return shopId;
        }

        public String getGoodsId() {
            return goodsId;
        }
    }
}
