/*
 * Holds the data shown when an order is submitted: a code, a list of xiaoxi groups, one overall
 * total and one activity. Each xiaoxi group pairs a list of dingdan_tijiaoxianshi_list_vo items
 * with its own data_total and an info block. Every class here implements Serializable, so the
 * whole object can be written with Java serialization as long as the list element type can be too.
 * All amounts and counts are Strings, so any arithmetic needs parsing by the caller. Fields are
 * public and also have getters and setters that only copy values.
 */
package com.example.txjfc.NewUI.Gerenzhongxin.order.dingdan_vo;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单显示vo类
 */
public class dingdan_tijiaoxianshi_vo implements Serializable {

    /**
     * The code is a String here, not an int, so checks against it compare text.
     */
    public String code;
    /**
     * Each element is one group with its own item list and totals.
     */
    public List<xiaoxi> data;
    /**
     * The field shares its name with the nested type total, and the getter and setter below spell
     * out the qualified type name to refer to that nested class.
     */
    public total total;
    public dingdan_tijiaoxianshi_vo.activity activity;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<xiaoxi> getData() {
        return data;
    }

    public void setData(List<xiaoxi> data) {
        this.data = data;
    }

    /**
     * Returns the overall totals object for the whole order, as opposed to the per-group
     * data_total.
     */
    public com.example.txjfc.NewUI.Gerenzhongxin.order.dingdan_vo.dingdan_tijiaoxianshi_vo.total getTotal() {
        return total;
    }

    public void setTotal(com.example.txjfc.NewUI.Gerenzhongxin.order.dingdan_vo.dingdan_tijiaoxianshi_vo.total total) {
        this.total = total;
    }

    public com.example.txjfc.NewUI.Gerenzhongxin.order.dingdan_vo.dingdan_tijiaoxianshi_vo.activity getActivity() {
        return activity;
    }

    public void setActivity(com.example.txjfc.NewUI.Gerenzhongxin.order.dingdan_vo.dingdan_tijiaoxianshi_vo.activity activity) {
        this.activity = activity;
    }

    /**
     * Holds the totals for a single group, with all-goods and selected-goods figures kept side by
     * side and fee and totalMoney stored as separate strings.
     */
    public static class data_total implements Serializable {

        private String goodsMoney;
        private String goodsNumber;
        private String selectedGoodsMoney;
        private String selectedGoodsNumber;
        private String fee;
        /**
         * This value is taken as received, and nothing here checks that it matches goodsMoney plus
         * fee.
         */
        private String totalMoney;

        public String getGoodsMoney() {
            return goodsMoney;
        }

        public void setGoodsMoney(String goodsMoney) {
            this.goodsMoney = goodsMoney;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getSelectedGoodsMoney() {
            return selectedGoodsMoney;
        }

        public void setSelectedGoodsMoney(String selectedGoodsMoney) {
            this.selectedGoodsMoney = selectedGoodsMoney;
        }

        public String getSelectedGoodsNumber() {
            return selectedGoodsNumber;
        }

        public void setSelectedGoodsNumber(String selectedGoodsNumber) {
            this.selectedGoodsNumber = selectedGoodsNumber;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
    /**
     * Carries one display message for the activity section, or null when the key is absent.
     */
    public static class activity implements Serializable {
        private String showSkillMsg;

        public String getShowSkillMsg() {
            return showSkillMsg;
        }

        public void setShowSkillMsg(String showSkillMsg) {
            this.showSkillMsg = showSkillMsg;
        }
    }

    /**
     * One group of items: list holds the entries, total holds the group's sums, and info describes
     * who supplies them.
     */
    public static class xiaoxi implements Serializable {

        public List<dingdan_tijiaoxianshi_list_vo> list;
        public data_total total;
        /**
         * The qualified type name points to the nested info class, which has the same name as this
         * field.
         */
        public com.example.txjfc.NewUI.Gerenzhongxin.order.dingdan_vo.dingdan_tijiaoxianshi_vo.info info;

        public List<dingdan_tijiaoxianshi_list_vo> getList() {
            return list;
        }

        public void setList(List<dingdan_tijiaoxianshi_list_vo> list) {
            this.list = list;
        }

        public data_total getTotal() {
            return total;
        }

        public void setTotal(data_total total) {
            this.total = total;
        }

        public info getInfo() {
            return info;
        }

        public void setInfo(info info) {
            this.info = info;
        }
    }

    /**
     * Holds the overall totals for the order. The totalSelected fields sit alongside the all-goods
     * totals, so callers choose which of the two to show.
     */
    public static class total implements Serializable {
        private String goodsMoney;
        private String fee;
        private String totalMoney;
        private String totalSelectedMoney;
        private String totalGoodsNumber;
        private String totalSelectedGoodsNumber;

        public String getGoodsMoney() {
            return goodsMoney;
        }

        public void setGoodsMoney(String goodsMoney) {
            this.goodsMoney = goodsMoney;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getTotalSelectedMoney() {
            return totalSelectedMoney;
        }

        public void setTotalSelectedMoney(String totalSelectedMoney) {
            this.totalSelectedMoney = totalSelectedMoney;
        }

        public String getTotalGoodsNumber() {
            return totalGoodsNumber;
        }

        public void setTotalGoodsNumber(String totalGoodsNumber) {
            this.totalGoodsNumber = totalGoodsNumber;
        }

        public String getTotalSelectedGoodsNumber() {
            return totalSelectedGoodsNumber;
        }

        public void setTotalSelectedGoodsNumber(String totalSelectedGoodsNumber) {
            this.totalSelectedGoodsNumber = totalSelectedGoodsNumber;
        }
    }

    /**
     * Holds the distributor details attached to one group.
     */
    public static class info implements Serializable {

        private String distributorId;
        private String distributorName;
        private String distributorTel;
        /**
         * This is a String rather than a boolean, so callers must compare it against the exact
         * text the server sends.
         */
        private String isCanUseCoupon;

        public String getDistributorId() {
            return distributorId;
        }

        public void setDistributorId(String distributorId) {
            this.distributorId = distributorId;
        }

        public String getDistributorName() {
            return distributorName;
        }

        public void setDistributorName(String distributorName) {
            this.distributorName = distributorName;
        }

        public String getDistributorTel() {
            return distributorTel;
        }

        public void setDistributorTel(String distributorTel) {
            this.distributorTel = distributorTel;
        }

        public String getIsCanUseCoupon() {
            return isCanUseCoupon;
        }

        /**
         * The value is stored unchanged, so any mapping to yes or no happens in the caller.
         */
        public void setIsCanUseCoupon(String isCanUseCoupon) {
            this.isCanUseCoupon = isCanUseCoupon;
        }
    }
}
