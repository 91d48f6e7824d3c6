/*
 * Holds the reply of Group.getRebate: a status code, a message and one page of rebate records.
 * Each record has an order number, a type text, an amount and a status text.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean;

import java.util.List;

/**
 * Reply of Group.getRebate: one page of the user's rebate records.
 */
public class RebateJB {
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
        private String orderSn;
        private String typeText;
        /**
         * The amount is kept as text for display, so parse it before summing.
         */
        private String sum;
        private String statusText;

        public String getOrderSn() {
            return orderSn;
        }

        public String getTypeText() {
            return typeText;
        }

        public String getSum() {
            return sum;
        }

        public String getStatusText() {
            return statusText;
        }
    }
}
