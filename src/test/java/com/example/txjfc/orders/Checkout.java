package com.example.txjfc.orders;

import com.example.txjfc.ServerTestBase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import shopserver.ShopServer;

/**
 * Places orders through the server replacement the way the app's checkouts do (cart → order,
 * flash sale → order), as the logged-in user.
 */
class Checkout {
    private final ShopServer server;

    Checkout(ShopServer server) {
        this.server = server;
    }

    /** A delivery order of n pieces of goods 103 (rice, shop 1) to an address near the shop; its id. */
    String shopOrder(int n) throws Exception {
        return shopOrder(n, "");
    }

    /** The same, using the user's claimed coupon (UserCoupon id, "" none). */
    String shopOrder(int n, String couponId) throws Exception {
        String addr = call("User.addressCreate", "name", "张三", "mobile", "13800000000",
                "address", "1号楼101", "lng", "117.0220", "lat", "36.6690").getAsJsonObject("data").get("id").getAsString();
        call("User.addToCart", "goodsId", "103", "number", String.valueOf(n));
        return call("User.orderCreate", "shopId", "1", "orderType", "1", "addrId", addr, "postAge", "1",
                "payType", "1", "msg", "请放门口", "couponId", couponId).getAsJsonObject("data").get("orderId").getAsString();
    }

    /** A delivery order of one piece of each of these goods of shop 1; its id. */
    String shopOrderOf(String... goodsIds) throws Exception {
        for (String g : goodsIds) {
            call("User.addToCart", "goodsId", g, "number", "1");
        }
        String addr = call("User.addressCreate", "name", "张三", "mobile", "13800000000",
                "address", "1号楼101", "lng", "117.0220", "lat", "36.6690").getAsJsonObject("data").get("id").getAsString();
        return call("User.orderCreate", "shopId", "1", "orderType", "1", "addrId", addr, "postAge", "1",
                "payType", "1").getAsJsonObject("data").get("orderId").getAsString();
    }

    /** A flagship-store order of one 飞天茅台 (store 9001), bought at once; its id. */
    String flagshipOrder() throws Exception {
        String addr = call("User.addressCreate", "name", "张三", "mobile", "13800000000",
                "address", "1号楼101", "lng", "117.0220", "lat", "36.6690").getAsJsonObject("data").get("id").getAsString();
        return call("FlagshipOrder.createQuick", "goodsId", "9101", "number", "1", "payType", "1",
                "userAddressId", addr, "msg", "").getAsJsonObject("data").get("orderId").getAsString();
    }

    /** Claims the coupon; the id of the user's claimed coupon. */
    String claim(String couponId) throws Exception {
        call("User.receiveCoupon", "couponId", couponId);
        shopserver.UserCoupon held = null;
        for (shopserver.UserCoupon uc : server.store().userCoupons) {
            if (uc.couponId.equals(couponId)) {
                held = uc;
            }
        }
        return held.id;
    }

    /** A flash-sale order of sale 1 (rice), picked up at shop 1; its id. */
    String pickupOrder() throws Exception {
        return call("Skill.createOrder", "skillId", "1", "shopId", "1", "mobile", "13800000000")
                .getAsJsonObject("data").get("orderId").getAsString();
    }

    /** A flash-sale order of sale 3 (beer, sent by express), started now for the test; its id. */
    String expressOrder() throws Exception {
        server.store().skills.get(2).startTime = System.currentTimeMillis() / 1000 - 60;
        String addr = call("User.addressCreate", "name", "张三", "mobile", "13800000000",
                "address", "1号楼101", "lng", "117.0220", "lat", "36.6690").getAsJsonObject("data").get("id").getAsString();
        return call("Skill.createOrder", "skillId", "3", "addrId", addr)
                .getAsJsonObject("data").get("orderId").getAsString();
    }

    /** Posts method with the user's session and the fields; the reply, which must have code 0. */
    JsonObject call(String method, String... fields) throws Exception {
        JsonObject reply = new JsonParser().parse(ServerTestBase.post(server, method, fields)).getAsJsonObject();
        if (!"0".equals(reply.get("code").getAsString())) {
            throw new AssertionError(method + ": " + reply);
        }
        return reply;
    }
}
