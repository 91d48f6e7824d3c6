/*
 * Holds the reply of Group.getUserWallet: a status code, a message and the four amounts of the
 * user's rebate wallet, all kept as text.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean;

/**
 * Reply of Group.getUserWallet: the user's group-buy rebate wallet.
 */
public class MyWalletJB {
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
         * Withdrawable.
         */
        private String usableMoney;
        /**
         * Withdrawn.
         */
        private String yetMoney;
        /**
         * Rebates of groups not yet finished.
         */
        private String unfinishMoney;
        /**
         * This comes alongside the three other amounts and is not computed here. Every amount is
         * text, so parse it (for example with BigDecimal) before adding or comparing.
         */
        private String totalMoney;

        public String getUsableMoney() {
            return usableMoney;
        }

        public String getYetMoney() {
            return yetMoney;
        }

        public String getUnfinishMoney() {
            return unfinishMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }
    }
}
