package com.zenlevio.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of WeekendClinicService but the picture codes: coupons and the weekend clinic (zm), where patients
 * book a doctor's slot and doctors see their bookings by slot. Order states: "98" to pay, "1" paid, "3" paid
 * by a coupon, "4" cancelled; docOp "2" seen, "1" marked not finished by the doctor. Coupon cStatus: "1"
 * unused, "2" used, "3" expired; coupons of user "0" are codes anyone may redeem.
 */
final class ShopClinicRoutes {

    private final Store mStore;
    private final ShopStore mShop;

    ShopClinicRoutes(StubServer server) {
        mStore = server.store;
        mShop = server.shop;
        server.route("POST", "/coupons/user/app/list", this::coupons);
        server.route("POST", "/coupons/user/app/coupons/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : ShopStore.of(mShop.coupons, "userId", r.param("userId"))) {
                if (usable(c, ShopStore.money(r.param("price")))) {
                    list.add(c);
                }
            }
            return Reply.ok(list);
        });
        server.route("GET", "/wx/account/current", r -> Reply.ok(Collections.singletonMap("tips", mShop.zmTips)));
        server.route("POST", "/user/doctor/business/zm/app/order/update", r -> book(r, false));
        server.route("POST", "/user/doctor/business/zm/app/order/update/coupons", r -> book(r, true));
        server.route("POST", "/user/doctor/business/zm/order/pay", r -> {
            Map<String, Object> o = Store.find(mShop.zmOrders, "orderId", r.param("orderId"));
            if (o == null || !"98".equals(o.get("orderStatus"))) {
                return Reply.code(1000, "订单不可使用优惠券");
            }
            Map<String, Object> c = coupon(r, Store.num(o, "userId"), ShopStore.money(o.get("serviceMoney")));
            return c == null ? Reply.code(1000, "优惠券不可用")
                    : Reply.of(apply(o, c), "success", null, "orderId", o.get("orderId"), "payId", o.get("payId"),
                    "total", o.get("total"));
        });
        server.route("GET", "/user/doctor/business/zm/app/order/list", r -> {
            String type = r.param("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : ShopStore.of(mShop.zmOrders, "userId", r.param("userId"))) {
                if (ShopRoutes.blank(type) || "0".equals(type) || "all".equals(type) || type.equals(o.get("orderStatus"))) {
                    list.add(flat(o));
                }
            }
            return Reply.ok(Store.page(list, r));
        });
        server.route("GET", "/user/doctor/business/zm/app/order/detail", r -> {
            Map<String, Object> o = Store.find(mShop.zmOrders, "orderId", r.param("orderId"));
            String viewer = String.valueOf(r.param("userId"));
            if (o == null || !viewer.equals(String.valueOf(o.get("userId"))) && !viewer.equals(String.valueOf(o.get("docId")))) {
                return Reply.code(1000, "订单不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order", o);
            m.put("zm", zm(o));
            return Reply.ok(m);
        });
        server.route("POST", "/user/doctor/business/zm/app/order/cancel/pre", r -> cancel(r, true));
        server.route("POST", "/user/doctor/business/zm/app/order/cancel", r -> cancel(r, false));
        // The history page loads first without a month: the current one.
        server.route("GET", "/user/doctor/business/zm/app/order/history/doc/month",
                r -> Reply.ok(slots(r.param("userId"), r.param("month") == null
                        ? new SimpleDateFormat("yyyyMM").format(new Date()) : r.param("month").replace("-", ""))));
        server.route("GET", "/user/doctor/business/zm/app/order/fur/doc", r -> Reply.ok(slots(r.param("userId"), null)));
        server.route("POST", "/user/doctor/business/zm/app/order/op", r -> {
            Map<String, Object> o = Store.find(mShop.zmOrders, "orderId", r.param("orderId"));
            if (o == null || !String.valueOf(o.get("docId")).equals(r.param("userId"))) {
                return Reply.code(1000, "订单不存在");
            }
            o.put("docOp", "1");
            return Reply.ok(null);
        });
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static boolean usable(Map<String, Object> c, double price) {
        return "1".equals(c.get("cStatus")) && today().compareTo(String.valueOf(c.get("endTime"))) <= 0
                && ShopStore.money(c.get("useCondition")) <= price;
    }

    /** The user's coupons; type blank/"0" = all, else the coupons of that cStatus or type. */
    private Object coupons(Req r) {
        String type = r.param("type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : ShopStore.of(mShop.coupons, "userId", r.param("userId"))) {
            if ("1".equals(c.get("cStatus")) && today().compareTo(String.valueOf(c.get("endTime"))) > 0) {
                c.put("cStatus", "3");
            }
            if (ShopRoutes.blank(type) || "0".equals(type) || type.equals(c.get("cStatus")) || type.equals(c.get("type"))) {
                list.add(c);
            }
        }
        return Reply.ok(Store.page(list, r));
    }

    /** The usable coupon a request names: userCoupons "3" = by its code (own or free), else the user's by couponsId. */
    private Map<String, Object> coupon(Req r, int userId, double price) {
        boolean byCode = "3".equals(r.param("userCoupons"));
        for (Map<String, Object> c : mShop.coupons) {
            String owner = String.valueOf(c.get("userId"));
            if (String.valueOf(c.get(byCode ? "couponsNumber" : "couponsId")).equals(r.param("couponsId"))
                    && (owner.equals(String.valueOf(userId)) || byCode && "0".equals(owner)) && usable(c, price)) {
                return c;
            }
        }
        return null;
    }

    /** Puts the coupon on an unpaid order: 200 with the lower total, or 300 when it pays the whole fee. */
    private int apply(Map<String, Object> o, Map<String, Object> c) {
        release(o);
        c.put("userId", String.valueOf(o.get("userId")));
        c.put("cStatus", "2");
        o.put("couponsId", c.get("couponsId"));
        double total = Math.max(0, ShopStore.money(o.get("serviceMoney")) - ShopStore.money(c.get("price")));
        o.put("total", ShopStore.fmt(total));
        ShopStore.Payable p = mShop.payables.get(String.valueOf(o.get("payId")));
        p.amount = total;
        if (total > 0) {
            return 200;
        }
        p.paid = true;
        o.put("orderStatus", "3");
        return 300;
    }

    private void release(Map<String, Object> o) {
        for (Map<String, Object> c : mShop.coupons) {
            if (o.get("couponsId") != null && o.get("couponsId").equals(c.get("couponsId"))
                    && String.valueOf(o.get("userId")).equals(c.get("userId")) && "2".equals(c.get("cStatus"))) {
                c.put("cStatus", "1");
            }
        }
        o.remove("couponsId");
    }

    /** A patient books a slot (link_id) of a weekend clinic (zm_id), with a coupon for the coupons variant. */
    private Object book(Req r, boolean withCoupon) {
        Map<String, Object> user = mStore.user(r.intParam("userId", -1));
        Map<String, Object> slot = Store.find(mShop.zmSlots, "linkId", r.param("link_id"));
        if (user == null) {
            return Reply.code(1000, "请先登录");
        }
        if (slot == null || !String.valueOf(slot.get("zmId")).equals(r.param("zm_id"))) {
            return Reply.code(1000, "出诊时段不存在");
        }
        if (today().compareTo(String.valueOf(slot.get("outDate"))) > 0) {
            return Reply.code(1220, "出诊时间已过");
        }
        int booked = 0;
        for (Map<String, Object> o : mShop.zmOrders) {
            booked += o.get("linkId").equals(slot.get("linkId")) && !"4".equals(o.get("orderStatus")) ? 1 : 0;
        }
        if (booked >= Store.num(slot, "capacity")) {
            return Reply.code(1200, "该时段已约满");
        }
        Map<String, Object> zm = Store.find(mShop.zmServices, "zmId", slot.get("zmId"));
        Map<String, Object> c = withCoupon ? coupon(r, Store.num(user, "userId"), ShopStore.money(zm.get("serviceMoney"))) : null;
        if (withCoupon && c == null) {
            return Reply.code(1000, "优惠券不可用");
        }
        final Map<String, Object> o = new LinkedHashMap<>();
        String orderId = String.valueOf(mStore.nextId());
        o.put("orderId", orderId);
        o.put("orderNumber", Store.orderNumber());
        o.put("userId", user.get("userId"));
        o.put("patientName", user.get("userName"));
        o.put("diease", "");
        o.put("zmId", zm.get("zmId"));
        o.put("linkId", slot.get("linkId"));
        o.put("docId", zm.get("docId"));
        o.put("serviceMoney", zm.get("serviceMoney"));
        o.put("total", zm.get("serviceMoney"));
        o.put("orderStatus", "98");
        o.put("docOp", "2");
        o.put("createTime", Store.now());
        o.put("payId", mShop.newPayable("zm", orderId, Store.num(user, "userId"), Store.num(zm, "docId"),
                ShopStore.money(zm.get("serviceMoney")), () -> o.put("orderStatus", "1")));
        mShop.zmOrders.add(o);
        int code = c == null ? 200 : apply(o, c);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"orderId", "payId", "orderNumber", "total", "orderStatus"}) {
            m.put(k, o.get(k));
        }
        return Reply.of(code, "success", m);
    }

    /**
     * The patient cancels (pre = only asks): unpaid orders freely; paid ones get all back before 9:00 the day
     * before, half until the day, nothing on the day (999). The coupon is freed.
     */
    private Object cancel(Req r, boolean pre) {
        Map<String, Object> o = Store.find(mShop.zmOrders, "orderId", r.param("orderId"));
        if (o == null || !String.valueOf(o.get("userId")).equals(r.param("userId"))) {
            return Reply.code(1000, "订单不存在");
        }
        String status = String.valueOf(o.get("orderStatus"));
        boolean paid = "1".equals(status) || "3".equals(status);
        if (!paid && !"98".equals(status) && !"99".equals(status)) {
            return Reply.code(999, "该订单已取消");
        }
        ShopStore.Payable p = mShop.payables.get(String.valueOf(o.get("payId")));
        double share = paid ? share(Store.find(mShop.zmSlots, "linkId", o.get("linkId"))) : 0;
        if (paid && share == 0) {
            return Reply.code(999, "就诊当日不可取消预约，预约服务费不予退还");
        }
        if (pre) {
            return Reply.code(200, paid ? "取消后将退还" + ShopStore.fmt(p.amount * share) + "元，确定取消预约吗？" : "确定取消预约吗？");
        }
        if (paid && p.amount > 0) {
            mShop.move(Store.num(o, "docId"), Store.num(o, "userId"), p.amount * share, "20");
        }
        if (!paid) {
            mShop.payables.remove(p.payId);
        }
        release(o);
        o.put("orderStatus", "4");
        return Reply.ok(null);
    }

    /** The part of the fee a cancellation gives back now, by the slot's day. */
    private static double share(Map<String, Object> slot) {
        try {
            long day = new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(slot.get("outDate"))).getTime();
            long now = System.currentTimeMillis();
            return now < day - 15 * 3600 * 1000L ? 1 : now < day ? 0.5 : 0;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The clinic and doctor of an order as ZM. */
    private Map<String, Object> zm(Map<String, Object> o) {
        Map<String, Object> zm = new LinkedHashMap<>(Store.find(mShop.zmServices, "zmId", o.get("zmId")));
        Map<String, Object> slot = Store.find(mShop.zmSlots, "linkId", o.get("linkId"));
        Map<String, Object> doc = mStore.user(Store.num(o, "docId"));
        zm.put("docName", doc.get("userName"));
        for (String k : new String[]{"photoPath", "hospitalName", "hospitalLevel", "departmentName", "occupationName"}) {
            zm.put(k, doc.get(k));
        }
        zm.put("diease", doc.get("disease"));
        zm.put("outDateTips", slot.get("outDate") + ("1".equals(slot.get("serviceTimeType")) ? " 上午" : " 下午"));
        return zm;
    }

    /** An order as a list row: the order with the doctor, clinic and slot beside it. */
    private Map<String, Object> flat(Map<String, Object> o) {
        Map<String, Object> m = zm(o);
        m.putAll(o);
        m.put("userName", m.get("docName"));
        Map<String, Object> slot = Store.find(mShop.zmSlots, "linkId", o.get("linkId"));
        for (String k : new String[]{"outDate", "serviceTime", "serviceTimeType"}) {
            m.put(k, slot.get(k));
        }
        return m;
    }

    /** The doctor's slots with paid bookings, of a month ("yyyyMM") or, with month null, from today on. */
    private List<Map<String, Object>> slots(String docId, String month) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> slot : mShop.zmSlots) {
            Map<String, Object> zm = Store.find(mShop.zmServices, "zmId", slot.get("zmId"));
            if (!String.valueOf(zm.get("docId")).equals(docId) || (month == null
                    ? today().compareTo(String.valueOf(slot.get("outDate"))) > 0
                    : !String.valueOf(slot.get("serviceTime")).startsWith(month))) {
                continue;
            }
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> o : mShop.zmOrders) {
                if (o.get("linkId").equals(slot.get("linkId")) && ("1".equals(o.get("orderStatus")) || "3".equals(o.get("orderStatus")))) {
                    orders.add(o);
                }
            }
            if (!orders.isEmpty()) {
                Map<String, Object> g = new LinkedHashMap<>(slot);
                g.put("number", String.valueOf(orders.size()));
                g.put("orders", orders);
                groups.add(g);
            }
        }
        return groups;
    }
}
