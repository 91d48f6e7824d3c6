package com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean;

/**
 * Reply of Group.submitOrder: the payment page of the submitted order.
 */
public class ByingPayJB {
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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
