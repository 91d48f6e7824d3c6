package com.example.txjfc.cart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.Address;
import shopserver.CartItem;
import shopserver.Goods;
import shopserver.Store;

/** Server state the cart tests start from, and reading the rows the app's lists build. */
final class CartFixture {
    /** The seeded user's id. */
    static final String USER = "1";

    private CartFixture() {
    }

    /** Puts goods into the seeded user's cart (selected), as the goods page would. */
    static CartItem inCart(Store store, String goodsId, int number) {
        synchronized (store) {
            Goods g = store.goodsById(goodsId);
            CartItem c = new CartItem();
            c.id = store.nextId();
            c.userId = USER;
            c.shopId = g.shop_id;
            c.goodsId = g.id;
            c.number = number;
            store.cart.add(c);
            return c;
        }
    }

    /** Gives the seeded user an address at that point, as the address screen would. */
    static Address address(Store store, String name, double lng, double lat, boolean isDefault) {
        synchronized (store) {
            Address a = new Address();
            a.id = store.nextId();
            a.userId = USER;
            a.name = name;
            a.mobile = "13800000000";
            a.provinceName = "山东省";
            a.cityName = "济南市";
            a.address = name + "家";
            a.lng = lng;
            a.lat = lat;
            a.isDefault = isDefault;
            store.addresses.add(a);
            return a;
        }
    }

    /** The last element of a list (the order placed last). */
    static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    /** The requests of that method the server received so far. */
    static List<Map<String, String>> requests(List<Map<String, String>> all, String method) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : all) {
            if (method.equals(r.get("method"))) {
                list.add(r);
            }
        }
        return list;
    }
}
