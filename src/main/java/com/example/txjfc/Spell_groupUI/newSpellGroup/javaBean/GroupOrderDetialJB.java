/*
 * Holds the reply of Group.getGroupInfo as nested read-only beans. The outer object carries the
 * status code and message. DataBean carries the member count, the group period, the share card,
 * the member avatars and the user's orders in the group, and each order nests its goods and its
 * delivery address. No constructor or setter assigns any field, so each value stays null (or 0 for
 * an int) until the fields are filled reflectively. Callers must check for null before following
 * the nesting.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean;

import java.util.List;

/**
 * Reply of Group.getGroupInfo: one group with its members and the user's orders in it.
 */
public class GroupOrderDetialJB {
    /**
     * If this is never set it reads as 0, so 0 cannot be told apart from an unset code.
     */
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
         * Member count.
         */
        private String num;
        private PeriodBean period;
        private ShareBean share;
        /**
         * One entry per member shown with an avatar. Nothing here ties its size to num, which is
         * text and must be parsed before any comparison.
         */
        private List<UserListBean> userList;
        private List<OrderBean> order;

        public String getNum() {
            return num;
        }

        public PeriodBean getPeriod() {
            return period;
        }

        public ShareBean getShare() {
            return share;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public List<OrderBean> getOrder() {
            return order;
        }

        public static class PeriodBean {
            /**
             * Epoch seconds.
             */
            private String endTime;

            /**
             * Parse the text with Long.parseLong and multiply by 1000 to get milliseconds, e.g.
             * "60" gives 60000. A null or non-numeric value throws when parsed.
             */
            public String getEndTime() {
                return endTime;
            }
        }

        public static class ShareBean {
            private String title;
            private String path;
            private String img;

            public String getTitle() {
                return title;
            }

            public String getPath() {
                return path;
            }

            public String getImg() {
                return img;
            }
        }

        public static class UserListBean {
            private String face;
            /**
             * "0" member, otherwise leader.
             */
            private String isHead;

            public String getFace() {
                return face;
            }

            /**
             * This is a String, so test it with "0".equals(...) rather than ==. By the stated rule
             * any other text, such as "1", marks the leader.
             */
            public String getIsHead() {
                return isHead;
            }
        }

        public static class OrderBean {
            private String id;
            private String paySn;
            private String orderSn;
            /**
             * 1 unpaid, 5 and above shipped.
             */
            private int orderStatus;
            private GoodsBean goods;
            private SiteInfoBean siteInfo;

            public String getId() {
                return id;
            }

            public String getPaySn() {
                return paySn;
            }

            public String getOrderSn() {
                return orderSn;
            }

            /**
             * Compared as a number: 1 is unpaid and 5 or more is shipped, so 2 to 4 fall in
             * neither case. An unset field reads 0.
             */
            public int getOrderStatus() {
                return orderStatus;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public SiteInfoBean getSiteInfo() {
                return siteInfo;
            }

            /**
             * Price and number are text, so a line total needs both parsed, e.g. "9.90" and "2"
             * give 19.8.
             */
            public static class GoodsBean {
                private String thumb;
                private String title;
                private String price;
                private String number;
                private String orderStatusText;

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

                public String getOrderStatusText() {
                    return orderStatusText;
                }
            }

            /**
             * Delivery address.
             */
            public static class SiteInfoBean {
                private String name;
                private String mobile;
                private String address;

                public String getName() {
                    return name;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getAddress() {
                    return address;
                }
            }
        }
    }
}
