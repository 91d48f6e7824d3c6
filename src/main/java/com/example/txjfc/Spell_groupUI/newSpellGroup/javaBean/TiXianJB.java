/*
 * Holds the withdrawal info reply: a status code, a message, the largest and smallest amounts that
 * may be withdrawn, and the last payout account's name and number.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean;

/**
 * Reply of Group.getFatchInfo without a money field: the withdrawal limits and the last payout
 * account.
 */
public class TiXianJB {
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
         * Both limits are text, so parse them (for example with BigDecimal) before checking an
         * entered amount against them.
         */
        private String maxMoney;
        private String minMoney;
        private String aliName;
        private String aliAccount;

        public String getMaxMoney() {
            return maxMoney;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public String getAliName() {
            return aliName;
        }

        public String getAliAccount() {
            return aliAccount;
        }
    }
}
