/*
 * Holds the reply of Group.getExtract: a status code, a message and one page of withdrawal
 * records. Each record has a time text, a status text and an amount.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean;

import java.util.List;

/**
 * Reply of Group.getExtract: one page of the user's withdrawal records.
 */
public class TradeJB {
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
        /**
         * Kept as text rather than as a number of seconds, so it is not usable for sorting by
         * time.
         */
        private String createTimeText;
        private String statusText;
        private String sum;

        public String getCreateTimeText() {
            return createTimeText;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getSum() {
            return sum;
        }
    }
}
