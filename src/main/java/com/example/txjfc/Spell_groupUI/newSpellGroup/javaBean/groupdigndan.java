/*
 * Holds the reply of Group.getOrderInfo: a status code, a message and a DataBean that joins the
 * order to confirm, its goods and the user's default address. The order carries only its id. The
 * goods bring price, image, title and description. The address comes both split into province,
 * city and area names and as full strings.
 */
package com.example.txjfc.Spell_groupUI.newSpellGroup.javaBean;

/**
 * Reply of Group.getOrderInfo: the group order to confirm, with the user's default address.
 */
public class groupdigndan {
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
        private OrderBean order;
        private GoodsBean goods;
        private AddressBean address;

        public OrderBean getOrder() {
            return order;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public AddressBean getAddress() {
            return address;
        }

        /**
         * Carries only the id, as text, of the order being confirmed.
         */
        public static class OrderBean {
            private String id;

            public String getId() {
                return id;
            }
        }

        public static class GoodsBean {
            /**
             * Unit price.
             */
            private String price;
            private String thumb;
            private String title;
            private String desc;

            /**
             * The price is per unit, so a total needs the quantity from elsewhere, e.g. "12.50"
             * for 3 units gives 37.5.
             */
            public String getPrice() {
                return price;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }
        }

        /**
         * The default address; addr is "" when the user has none.
         */
        public static class AddressBean {
            /**
             * Check addr first: an empty addr means the user has no default address, so this id
             * and the other fields should not be used then.
             */
            private String id;
            private String name;
            private String mobile;
            /**
             * addr and address are separate fields. Calling isEmpty on a null addr throws, so
             * check for null first.
             */
            private String addr;
            private String provinceName;
            private String cityName;
            private String areaName;
            private String address;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddr() {
                return addr;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
