/*
 * Holds the reply of Group.getMyGroupList: a status code, a message and a list of groups. Each
 * group names its id, its leader and the orders placed in it, each with its product. All types
 * expose only getters, so fields stay null or 0 unless set reflectively.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean;

import java.util.List;

/**
 * Reply of Group.getMyGroupList: the groups the user belongs to.
 */
public class MySpellGroupJB {
    private int code;
    private String msg;
    /**
     * A list rather than one object, with one DataBean per group. It may be null, not just empty.
     */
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
        private String group_id;
        /**
         * Leader name.
         */
        private String group_head;
        /**
         * Each order holds only its product. Price and number are text, so parse both before doing
         * arithmetic.
         */
        private List<OrderBean> order;

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_head() {
            return group_head;
        }

        public List<OrderBean> getOrder() {
            return order;
        }

        public static class OrderBean {
            private ProductBean product;

            public ProductBean getProduct() {
                return product;
            }

            public static class ProductBean {
                private String thumb;
                private String title;
                private String price;
                private String number;

                public String getThumb() {
                    return thumb;
                }

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }

                public String getNumber() {
                    return number;
                }
            }
        }
    }
}
