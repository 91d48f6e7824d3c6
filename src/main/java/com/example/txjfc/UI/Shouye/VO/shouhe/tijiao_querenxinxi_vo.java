/*
 * Holds the order preview reply: a code and message, then one DataBean with everything both order
 * pages read. That is the address, the shop, the goods lines, the coupons and voucher, the fee,
 * the totals and the two sets of time slots. Most amounts are text, while a few counts and flags
 * are numbers, so absent numeric fields read as 0 and absent objects or lists as null.
 */
package com.example.txjfc.UI.Shouye.VO.shouhe;

import java.util.List;

/**
 * Reply of User.orderPreview: what the delivery and pickup order pages show before an order is
 * created.
 */
public class tijiao_querenxinxi_vo {
    private int code;
    private String msg;
    /**
     * Null when the reply carries no data, so callers check it before reading any section.
     */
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
         * "1" addrInfo is a real address, "0" there is none.
         */
        private String isAddress;
        /**
         * Read it only when isAddress is "1"; the flag, not a null test, is what says whether an
         * address exists.
         */
        private AddrInfoBean addrInfo;
        private ShopInfoBean shopInfo;
        private List<GoodsListBean> goodsList;
        /**
         * These are the coupons the user can pick, as id and label. couponInfo below is the one
         * already applied; it has the same two fields but in a separate type.
         */
        private List<CouponListBean> couponList;
        /**
         * The coupon applied to the preview.
         */
        private CouponInfoBean couponInfo;
        /**
         * A voucher as an id and an amount in text; null when the reply carries none.
         */
        private VouchersInfoBean vouchersInfo;
        /**
         * Delivery fee, "0" when free.
         */
        private String fee;
        private OrderInfoBean orderInfo;
        /**
         * Delivery time slots.
         */
        private OrderTimeItemListBean orderTimeItemList;
        /**
         * Pickup time slots.
         */
        private GoShopTimeItemListBean goShopTimeItemList;

        public String getIsAddress() {
            return isAddress;
        }

        public AddrInfoBean getAddrInfo() {
            return addrInfo;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        /**
         * Null-check before iterating; an order with no goods lines and a missing list are
         * different cases for callers.
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public CouponInfoBean getCouponInfo() {
            return couponInfo;
        }

        public VouchersInfoBean getVouchersInfo() {
            return vouchersInfo;
        }

        public String getFee() {
            return fee;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public OrderTimeItemListBean getOrderTimeItemList() {
            return orderTimeItemList;
        }

        public GoShopTimeItemListBean getGoShopTimeItemList() {
            return goShopTimeItemList;
        }

        public static class AddrInfoBean {
            private String id;
            private String name;
            private String mobile;
            private String address_text;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress_text() {
                return address_text;
            }
        }

        public static class ShopInfoBean {
            private String id;
            private String name;
            /**
             * "" when the shop has no phone.
             */
            private String mobile;
            private String address;
            /**
             * Coordinates arrive as two separate text fields here, unlike the single "lng,lat"
             * string of the place lists, and need parsing before use as numbers.
             */
            private String lat;
            private String lng;
            private String gdUrl;
            /**
             * Pickup agreement page.
             */
            private String xy_url;
            private String post_type_text;
            /**
             * Minimum urgent-delivery fee.
             */
            private double dd_min_tips;
            /**
             * 1 when the shop issues invoices.
             */
            private int invoice_support;
            /**
             * 1 when cash on delivery is accepted.
             */
            private int hd_pay_support;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getGdUrl() {
                return gdUrl;
            }

            public String getXy_url() {
                return xy_url;
            }

            public String getPost_type_text() {
                return post_type_text;
            }

            /**
             * A double, so a missing value reads as 0.0, which callers cannot tell apart from a
             * real minimum of zero.
             */
            public double getDd_min_tips() {
                return dd_min_tips;
            }

            /**
             * An int flag where 1 means supported. A missing value reads as 0, so an absent field
             * behaves like not supported.
             */
            public int getInvoice_support() {
                return invoice_support;
            }

            public int getHd_pay_support() {
                return hd_pay_support;
            }
        }

        /**
         * One line of the order: picture, name, price text and an int quantity, which reads as 0
         * when missing.
         */
        public static class GoodsListBean {
            private String thumb_url;
            private String goods_name;
            private String total_price;
            private int number;

            public String getThumb_url() {
                return thumb_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getTotal_price() {
                return total_price;
            }

            public int getNumber() {
                return number;
            }
        }

        /**
         * Same two fields as CouponInfoBean, but the two types are not interchangeable, so code
         * that handles both needs separate paths.
         */
        public static class CouponListBean {
            private String id;
            private String useText;

            public String getId() {
                return id;
            }

            public String getUseText() {
                return useText;
            }
        }

        public static class CouponInfoBean {
            private String id;
            private String useText;

            public String getId() {
                return id;
            }

            public String getUseText() {
                return useText;
            }
        }

        public static class VouchersInfoBean {
            private String id;
            private String money;

            public String getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }
        }

        /**
         * Order totals: two money totals kept as text and the item count as an int.
         */
        public static class OrderInfoBean {
            /**
             * Sent back when the order is created.
             */
            private String orderNo;
            private String goodsTotalMoney;
            private String zqGoodsTotalMoney;
            private int goodsTotalNumber;

            public String getOrderNo() {
                return orderNo;
            }

            public String getGoodsTotalMoney() {
                return goodsTotalMoney;
            }

            public String getZqGoodsTotalMoney() {
                return zqGoodsTotalMoney;
            }

            public int getGoodsTotalNumber() {
                return goodsTotalNumber;
            }
        }

        /**
         * Delivery slots split into curDay and nextDay lists; either list may be null when the
         * reply leaves it out.
         */
        public static class OrderTimeItemListBean {
            private List<TimeItemBean> curDay;
            private List<TimeItemBean> nextDay;

            public List<TimeItemBean> getCurDay() {
                return curDay;
            }

            public List<TimeItemBean> getNextDay() {
                return nextDay;
            }
        }

        /**
         * Identical in shape to OrderTimeItemListBean but a separate type, so code that fills a
         * slot picker from either must handle both types.
         */
        public static class GoShopTimeItemListBean {
            private List<TimeItemBean> curDay;
            private List<TimeItemBean> nextDay;

            public List<TimeItemBean> getCurDay() {
                return curDay;
            }

            public List<TimeItemBean> getNextDay() {
                return nextDay;
            }
        }

        /**
         * One time slot.
         */
        public static class TimeItemBean {
            /**
             * Sent back as the chosen time.
             */
            private String key;
            /**
             * Label, for example "14:00-14:30".
             */
            private String val;

            public String getKey() {
                return key;
            }

            /**
             * Display text only, which is why the key rather than this label is what goes back.
             */
            public String getVal() {
                return val;
            }
        }
    }
}
