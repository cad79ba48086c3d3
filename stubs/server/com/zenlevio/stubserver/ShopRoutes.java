package com.zenlevio.stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of GoodService, AddressService, GiftService, the mall orders of OrderService and the home banners
 * (TweetService.getBanner); the weekend clinic's are in ShopClinicRoutes. Mall order states: payStatus "1" unpaid, "2" paid, "3" cancelled; orderstatus
 * "10" to pay, "20" paid for oneself, "23" gift waiting for the receiver, "24" gift returned, "25" gift
 * accepted, "26" gift cashed out, "28" refunded, "30" cancelled. Gift states: "1" pending, "2" accepted,
 * "3" returned, "4" cashed out.
 */
final class ShopRoutes {

    private final Store mStore;
    private final ShopStore mShop;

    ShopRoutes(StubServer server) {
        mStore = server.store;
        mShop = server.shop;
        server.route("GET", "/goods/list", r -> Reply.ok(Store.page(mShop.goods, r)));
        server.route("GET", "/goods/byId/{goodsId}", r -> {
            Map<String, Object> g = Store.find(mShop.goods, "goodsId", r.param("goodsId"));
            return g == null ? Reply.code(1000, "商品不存在") : Reply.ok(g);
        });
        server.route("GET", "/goods/mall/banner", r -> Reply.ok(mShop.mallBanners));
        server.route("GET", "/home/page/image/slide", r -> Reply.ok(where(mShop.banners, "client", r.param("client"))));

        server.route("GET", "/user/address/list/{userId}", this::addressList);
        server.route("POST", "/user/address/update", this::addressUpdate);
        server.route("POST", "/user/address/delete", r -> addressChange(r, true));
        server.route("POST", "/user/address/default", r -> addressChange(r, false));

        server.route("POST", "/order/submit", this::submit);
        server.route("GET", "/order/v2/list/{userId}/{status}", this::orderList);
        server.route("GET", "/order/detail/{orderId}", r -> {
            Map<String, Object> o = Store.find(mShop.mallOrders, "orderId", r.param("orderId"));
            return o == null ? Reply.code(1000, "订单不存在") : Reply.ok(o);
        });
        server.route("POST", "/order/cancel", this::cancel);
        server.route("POST", "/yiPay/shop/refund", this::refund);

        server.route("GET", "/gift/v2/list/{userId}", r -> Reply.ok(Store.page(gifts(r.param("userId"), null), r)));
        server.route("GET", "/gift/v2/from", r -> Reply.ok(Store.page(gifts(r.param("userId"), r.param("fromId")), r)));
        server.route("GET", "/gift/undo/{userId}", r -> {
            int n = 0;
            for (Map<String, Object> g : ShopStore.of(mShop.gifts, "targetId", r.param("userId"))) {
                n += "1".equals(g.get("giftStatus")) ? 1 : 0;
            }
            return Reply.ok(String.valueOf(n));
        });
        server.route("POST", "/gift/manager", this::manageGift);
        new ShopClinicRoutes(server);
    }

    static Map<String, Object> denied() {
        return Reply.code(403, "登录已失效，请重新登录");
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> rows, String key, String value) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get(key)).equals(value)) {
                r.add(row);
            }
        }
        return r;
    }

    /** The user's addresses, the default one first. */
    private Object addressList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>(ShopStore.of(mShop.addresses, "userId", r.param("userId")));
        list.sort((a, b) -> Store.num(a, "addressType") - Store.num(b, "addressType"));
        return Reply.ok(list);
    }

    /** Adds an address (no addressId) or edits one of the user's own; the first address becomes the default. */
    private Object addressUpdate(Req r) {
        Integer me = mStore.session(r);
        if (me == null) {
            return denied();
        }
        if (blank(r.param("userName")) || blank(r.param("phone")) || blank(r.param("address"))) {
            return Reply.code(901, "请填写完整的收货信息");
        }
        Map<String, Object> a;
        if (r.param("addressId") != null) {
            a = Store.find(mShop.addresses, "addressId", r.param("addressId"));
            if (a == null || Store.num(a, "userId") != me) {
                return Reply.code(1100, "地址有误");
            }
        } else {
            a = new LinkedHashMap<>();
            a.put("addressId", String.valueOf(mStore.nextId()));
            a.put("userId", me);
            a.put("addressType", ShopStore.of(mShop.addresses, "userId", me).isEmpty() ? 1 : 2);
            mShop.addresses.add(a);
        }
        for (String k : new String[]{"userName", "phone", "address", "baseRegionName"}) {
            a.put(k, r.param(k));
        }
        a.put("zone", r.param("baseRegionName"));
        a.put("baseRegionId", r.intParam("baseRegionId", 0));
        if (r.intParam("addressType", 2) == 1) {
            makeDefault(me, a);
        }
        return Reply.ok(a);
    }

    /** Deletes (the newest other address then becomes the default) or makes the default one of the user's addresses. */
    private Object addressChange(Req r, boolean delete) {
        Integer me = mStore.session(r);
        if (me == null) {
            return denied();
        }
        Map<String, Object> a = Store.find(mShop.addresses, "addressId", r.param("addressId"));
        if (a == null || Store.num(a, "userId") != me) {
            return Reply.code(1100, "地址有误");
        }
        if (!delete) {
            makeDefault(me, a);
        } else {
            mShop.addresses.remove(a);
            List<Map<String, Object>> left = ShopStore.of(mShop.addresses, "userId", me);
            if (Store.num(a, "addressType") == 1 && !left.isEmpty()) {
                makeDefault(me, left.get(0));
            }
        }
        return Reply.ok(null);
    }

    private void makeDefault(int userId, Map<String, Object> chosen) {
        for (Map<String, Object> a : ShopStore.of(mShop.addresses, "userId", userId)) {
            a.put("addressType", a == chosen ? 1 : 2);
        }
    }

    /**
     * Places a mall order (orderInfoList = [{goodsId, goodsNum, goodsPrice}], priced by the server: 1214 when
     * totalPrice differs), or with orderId re-sends an own order: an unpaid one gets the new receiver and
     * address, a returned gift goes to the new receiver.
     */
    @SuppressWarnings("unchecked")
    private Object submit(Req r) {
        Integer me = mStore.session(r);
        if (me == null) {
            return denied();
        }
        Map<String, Object> old = null;
        if (r.param("orderId") != null) {
            old = Store.find(mShop.mallOrders, "orderId", r.param("orderId"));
            if (old == null || Store.num(old, "userId") != me
                    || !("10".equals(old.get("orderstatus")) || "24".equals(old.get("orderstatus")))) {
                return Reply.code(1000, "订单不可修改");
            }
        }
        Map<String, Object> receiver = mStore.user(r.intParam("receiveId", me));
        if (receiver == null) {
            return Reply.code(1000, "收货人不存在");
        }
        Map<String, Object> address = null;
        if (!blank(r.param("addressId"))) {
            address = Store.find(mShop.addresses, "addressId", r.param("addressId"));
            if (address == null || Store.num(address, "userId") != me) {
                return Reply.code(1100, "地址有误");
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        double total = 0;
        try {
            for (Map<String, Object> item : (List<Map<String, Object>>) new Gson().fromJson(r.param("orderInfoList"), List.class)) {
                Map<String, Object> g = Store.find(mShop.goods, "goodsId", Store.num(item, "goodsId"));
                int n = Store.num(item, "goodsNum");
                if (g == null || n <= 0) {
                    return Reply.code(1214, "商品有误");
                }
                if (old == null && n > Store.num(g, "goodsStoreNum")) {
                    return Reply.code(1000, g.get("goodsName") + "库存不足");
                }
                double price = ShopStore.money(g.get("goodsPrice"));
                Map<String, Object> line = new LinkedHashMap<>();
                for (String k : new String[]{"goodsId", "goodsName", "goodsPrice", "goodsImage", "goodsImageShow", "imageIds"}) {
                    line.put(k, g.get(k));
                }
                line.put("goodsNum", String.valueOf(n));
                line.put("goodTotalMoney", ShopStore.fmt(price * n));
                items.add(line);
                total += price * n;
            }
        } catch (RuntimeException e) {
            return Reply.code(1214, "订单商品有误");
        }
        if (items.isEmpty() || Math.abs(total - ShopStore.money(r.param("totalPrice"))) > 0.001
                || old != null && Math.abs(total - ShopStore.money(old.get("totalMoney"))) > 0.001) {
            return Reply.code(1214, "金额有误");
        }
        final Map<String, Object> o = old != null ? old : new LinkedHashMap<>();
        o.put("receiveId", String.valueOf(receiver.get("userId")));
        o.put("receiveName", receiver.get("userName"));
        // 0 = no delivery time chosen (yet), as the detail screens read a number.
        o.put("distributionTime", r.intParam("distributionTime", 0));
        if (address != null) {
            o.put("addressId", address.get("addressId"));
            o.put("receiveUserName", address.get("userName"));
            o.put("receivePhone", address.get("phone"));
            o.put("address", (address.get("baseRegionName") == null ? "" : address.get("baseRegionName")) + " "
                    + address.get("address"));
        }
        if (old != null) {
            if ("24".equals(o.get("orderstatus"))) {
                deliver(o);
            }
            return Reply.of(200, "success", null, "orderId", o.get("orderId"), "payId", o.get("payId"),
                    "orderNumber", o.get("orderNumber"));
        }
        for (Map<String, Object> line : items) {
            Map<String, Object> g = Store.find(mShop.goods, "goodsId", line.get("goodsId"));
            g.put("goodsStoreNum", String.valueOf(Store.num(g, "goodsStoreNum") - Store.num(line, "goodsNum")));
        }
        String orderId = String.valueOf(mStore.nextId());
        o.put("orderId", orderId);
        o.put("orderNumber", Store.orderNumber());
        o.put("userId", me);
        o.put("startTime", Store.now());
        o.put("payStatus", "1");
        o.put("orderstatus", "10");
        o.put("totalMoney", ShopStore.fmt(total));
        o.put("goodsList", items);
        o.put("payId", mShop.newPayable("shop", orderId, me, 0, total, () -> {
            o.put("payStatus", "2");
            deliver(o);
        }));
        mShop.mallOrders.add(o);
        return Reply.of(200, "success", null, "orderId", orderId, "payId", o.get("payId"),
                "orderNumber", o.get("orderNumber"), "totalPrice", o.get("totalMoney"));
    }

    /** A paid order goes to its receiver: the buyer's own ("20"), or a new gift the receiver decides on ("23"). */
    private void deliver(Map<String, Object> o) {
        if (String.valueOf(o.get("userId")).equals(o.get("receiveId"))) {
            o.put("orderstatus", "20");
            return;
        }
        o.put("orderstatus", "23");
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("giftId", mStore.nextId());
        g.put("orderId", o.get("orderId"));
        g.put("orderNumber", o.get("orderNumber"));
        g.put("sourceId", String.valueOf(o.get("userId")));
        g.put("targetId", o.get("receiveId"));
        g.put("giftStatus", "1");
        g.put("total", o.get("totalMoney"));
        g.put("updateTime", Store.now());
        g.put("goodsList", o.get("goodsList"));
        mShop.gifts.add(g);
    }

    /** The user's mall orders; status blank/"0"/"all" = all, one digit = payStatus, else orderstatus. */
    private Object orderList(Req r) {
        String status = r.param("status");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : ShopStore.of(mShop.mallOrders, "userId", r.param("userId"))) {
            if (blank(status) || "0".equals(status) || "all".equals(status)
                    || status.equals(o.get(status.length() == 1 ? "payStatus" : "orderstatus"))) {
                list.add(o);
            }
        }
        return Reply.ok(Store.page(list, r));
    }

    /** The buyer cancels an unpaid order: the goods go back to stock and its payId can no longer be paid. */
    @SuppressWarnings("unchecked")
    private Object cancel(Req r) {
        Integer me = mStore.session(r);
        if (me == null) {
            return denied();
        }
        Map<String, Object> o = Store.find(mShop.mallOrders, "orderId", r.param("orderId"));
        if (o == null || Store.num(o, "userId") != me || !"10".equals(o.get("orderstatus"))) {
            return Reply.code(1000, "订单不可取消");
        }
        o.put("orderstatus", "30");
        o.put("payStatus", "3");
        mShop.payables.remove(String.valueOf(o.get("payId")));
        for (Map<String, Object> line : (List<Map<String, Object>>) o.get("goodsList")) {
            Map<String, Object> g = Store.find(mShop.goods, "goodsId", line.get("goodsId"));
            g.put("goodsStoreNum", String.valueOf(Store.num(g, "goodsStoreNum") + Store.num(line, "goodsNum")));
        }
        return Reply.ok(null);
    }

    /** The buyer takes back a paid order not yet with a receiver (own, or a returned gift): money back to the wallet. */
    private Object refund(Req r) {
        Integer me = mStore.session(r);
        if (me == null) {
            return denied();
        }
        Map<String, Object> o = Store.find(mShop.mallOrders, "orderId", r.param("orderId"));
        if (o == null || Store.num(o, "userId") != me || !"2".equals(o.get("payStatus"))
                || !Arrays.asList("20", "21", "24").contains(o.get("orderstatus"))) {
            return Reply.code(1000, "订单不可退款");
        }
        mShop.move(0, me, ShopStore.money(o.get("totalMoney")), "10");
        o.put("orderstatus", "28");
        return Reply.ok(null);
    }

    /** Gifts to userId (from fromId when given), newest first, with the giver's name and photo. */
    private List<Map<String, Object>> gifts(String userId, String fromId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : ShopStore.of(mShop.gifts, "targetId", userId)) {
            if (fromId != null && !fromId.equals(g.get("sourceId"))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>(g);
            Map<String, Object> from = mStore.user(Store.num(g, "sourceId"));
            if (from != null) {
                m.put("sourceName", from.get("userName"));
                m.put("sourcePhotoId", from.get("photoId"));
                m.put("photoId", from.get("photoId"));
                m.put("photoPath", from.get("photoPath"));
                m.put("userType", from.get("userType"));
                m.put("appId", from.get("appId"));
            }
            list.add(m);
        }
        return list;
    }

    /**
     * The receiver decides on a pending gift (orderId): type 1 returns it to the giver, 2 accepts it to one of
     * the receiver's addresses, 3 cashes it out (90 % of its value into the receiver's wallet).
     */
    private Object manageGift(Req r) {
        Integer me = mStore.session(r);
        if (me == null) {
            return denied();
        }
        Map<String, Object> gift = null;
        for (Map<String, Object> g : ShopStore.of(mShop.gifts, "targetId", me)) {
            if (gift == null && String.valueOf(g.get("orderId")).equals(r.param("orderId")) && "1".equals(g.get("giftStatus"))) {
                gift = g;
            }
        }
        if (gift == null) {
            return Reply.code(1000, "礼物不存在或已处理");
        }
        Map<String, Object> o = Store.find(mShop.mallOrders, "orderId", gift.get("orderId"));
        int type = r.intParam("type", 0);
        if (type == 1) {
            gift.put("giftStatus", "3");
            o.put("orderstatus", "24");
        } else if (type == 2) {
            Map<String, Object> a = Store.find(mShop.addresses, "addressId", r.param("addressId"));
            if (a == null || Store.num(a, "userId") != me) {
                return Reply.code(1100, "地址有误");
            }
            o.put("addressId", a.get("addressId"));
            o.put("receiveUserName", a.get("userName"));
            o.put("receivePhone", a.get("phone"));
            o.put("address", (a.get("baseRegionName") == null ? "" : a.get("baseRegionName")) + " " + a.get("address"));
            o.put("distributionTime", r.intParam("distributionTime", 1));
            gift.put("giftStatus", "2");
            o.put("orderstatus", "25");
        } else if (type == 3) {
            mShop.move(0, me, ShopStore.money(gift.get("total")) * 0.9, "8");
            gift.put("giftStatus", "4");
            o.put("orderstatus", "26");
        } else {
            return Reply.code(1000, "操作有误");
        }
        gift.put("updateTime", Store.now());
        return Reply.ok(null);
    }
}
