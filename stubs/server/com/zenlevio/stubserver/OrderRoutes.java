package com.zenlevio.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The doctors' orders of OrderService: outpatient bookings (outResult 1 to pay, 2 waiting, 3 done,
 * 4 cancelled, 5 no-show), special orders (orderStatus "1" to pay, "2" paid, "4" ended by the patient,
 * "5" cancelled by the patient, "6" cancelled by the doctor, "7" no-show, "8" ended by the doctor,
 * "10" rated) and VIP service orders ("1" to pay, "2" paid, "5" cancelled). Tab filters: blank,
 * "0" or "all" list everything, another value lists the orders in that state; the doctor's special
 * orders are paged by DOCTOR_BUS_PAGES instead.
 */
final class OrderRoutes {

    /** Types 1 open (paid or under way), 2 finished, 3 cancelled or closed of the doctor's special orders. */
    private static final String[][] DOCTOR_BUS_PAGES = {{"2", "3"}, {"4", "8", "10"}, {"5", "6", "7"}};

    private final StubServer server;
    private final Store s;

    OrderRoutes(StubServer server) {
        this.server = server;
        s = server.store;
        server.route("GET", "/doctor/out/list/{userId}/{type}", r -> list(r, s.outOrders, "docId", "outResult"));
        server.route("GET", "/patient/out/list/{userId}/{type}", r -> list(r, s.outOrders, "userId", "outResult"));
        server.route("GET", "/doctor/out/show/{orderId}", r -> show(s.outOrders, r.param("orderId"), true));
        server.route("GET", "/patient/out/show/{orderId}", r -> show(s.outOrders, r.param("orderId"), false));
        server.route("POST", "/doctor/out/endById", r -> outEnd(r, r.param("outId"), 3));
        server.route("POST", "/doctor/out/nocome", r -> outEnd(r, r.param("outId"), 5));
        server.route("POST", "/doctor/out/cancelPatient", r -> outCancel(r, r.param("orderId"), "docId"));
        server.route("POST", "/patient/out/cancel", r -> outCancel(r, r.param("outId"), "userId"));
        server.route("POST", "/user/doctor/praise", r -> {
            Map<String, Object> d = s.user(String.valueOf(r.param("targetId")));
            if (d == null) {
                return Reply.code(1003, "用户不存在");
            }
            d.put("praiseNumber", Store.num(d, "praiseNumber") + 1);
            return Reply.code(200, "点赞成功");
        });
        server.route("GET", "/user/doctor/business/order/doc/list/{userId}", r -> list(r, s.busOrders, "docId", "orderStatus",
                DOCTOR_BUS_PAGES));
        server.route("GET", "/user/doctor/business/order/list/{userId}", r -> list(r, s.busOrders, "userId", "orderStatus"));
        server.route("GET", "/user/doctor/business/order/doc/detail/{orderId}", r -> {
            Map<String, Object> o = Store.find(s.busOrders, "orderId", r.param("orderId"));
            return o == null ? Reply.code(1013, "订单不存在") : Reply.bare(nested(o));
        });
        server.route("GET", "/user/doctor/business/order/detail/{orderId}", r -> {
            Map<String, Object> o = Store.find(s.busOrders, "orderId", r.param("orderId"));
            return o == null ? Reply.code(1013, "订单不存在") : Reply.ok(nested(o));
        });
        server.route("POST", "/user/doctor/business/order/doc/cancel", r -> move(r, s.busOrders, "docId", "6", "1", "2"));
        server.route("POST", "/user/doctor/business/order/uncome", r -> move(r, s.busOrders, "docId", "7", "2", "3"));
        server.route("POST", "/user/doctor/business/order/doctor/end", r -> move(r, s.busOrders, "docId", "8", "2", "3"));
        server.route("POST", "/user/doctor/business/order/patient/end", r -> move(r, s.busOrders, "userId", "4", "2", "3", "8"));
        server.route("POST", "/user/doctor/business/order/cancel", r -> move(r, s.busOrders, "userId", "5", "1", "2"));
        server.route("POST", "/user/doctor/business/order/cancel/pre", r -> cancelPre(s.busOrders, r.param("orderId")));
        server.route("POST", "/user/doctor/business/order/score", this::score);
        server.route("POST", "/user/doctor/business/like/update", r -> like(r, true));
        server.route("POST", "/user/doctor/business/like/cancel", r -> like(r, false));
        server.route("POST", "/user/vip/service/order/update", this::vipOrder);
        server.route("GET", "/user/vip/service/order/list/{userId}", r -> list(r, s.vipOrders, "userId", "orderStatus"));
        server.route("GET", "/user/vip/service/order/doc/list/{userId}", r -> list(r, s.vipOrders, "docId", "orderStatus"));
        server.route("GET", "/user/vip/service/order/detail/{orderId}", r -> vipDetail(r.param("orderId")));
        server.route("GET", "/user/vip/service/order/detail/doc/{orderId}", r -> vipDetail(r.param("orderId")));
        server.route("GET", "/user/vip/service/order/cancel/pre", r -> cancelPre(s.vipOrders, r.param("orderId")));
        server.route("POST", "/user/vip/service/order/cancel", r -> move(r, s.vipOrders, "userId", "5", "1", "2"));
    }

    /** An order with the other side's fields beside it: the patient's for the doctor's lists, the doctor's for the patient's. */
    private Map<String, Object> row(Map<String, Object> o, boolean forDoctor) {
        Map<String, Object> m = new LinkedHashMap<>(o);
        Map<String, Object> p = s.user(Store.num(o, "userId"));
        Map<String, Object> d = s.user(Store.num(o, "docId"));
        Map<String, Object> other = forDoctor ? p : d;
        if (other != null) {
            for (String k : new String[]{"userName", "photoId", "photoPath", "sex", "birthday", "hospitalName",
                    "departmentName", "occupationName"}) {
                m.put(k, other.get(k));
            }
            m.put("userType", other.get("userType"));
        }
        if (d != null) {
            m.put("docName", d.get("userName"));
            m.put("hospitalLevel", d.get("hospitalLevel"));
        }
        if (p != null) {
            m.put("patientName", p.get("userName"));
        }
        m.put("isFriend", s.degree(Store.num(o, "userId"), Store.num(o, "docId")) == 1 ? 1 : 0);
        return m;
    }

    private Object list(Req r, List<Map<String, Object>> orders, String side, String state, String[]... pages) {
        String type = r.param("type");
        boolean all = type == null || type.trim().isEmpty() || "0".equals(type) || "all".equals(type);
        int page = all || pages.length == 0 ? -1 : r.intParam("type", 0) - 1;
        List<String> states = page >= 0 && page < pages.length ? Arrays.asList(pages[page]) : Collections.singletonList(type);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : Store.newest(orders)) {
            if (String.valueOf(o.get(side)).equals(r.param("userId")) && (all || states.contains(String.valueOf(o.get(state))))) {
                list.add(row(o, "docId".equals(side)));
            }
        }
        return Reply.ok(Store.page(list, r));
    }

    /** An outpatient order with the other side's fields beside it (the patient's for the doctor). */
    private Object show(List<Map<String, Object>> orders, String orderId, boolean forDoctor) {
        Map<String, Object> o = Store.find(orders, "orderId", orderId);
        return o == null ? Reply.code(1013, "订单不存在") : Reply.ok(row(o, forDoctor));
    }

    /** A special order nested for the detail screens: order, doctor, patient, isFriend and whether the buyer liked the special. */
    private Map<String, Object> nested(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order", new LinkedHashMap<>(o));
        m.put("doctor", s.doc(s.user(Store.num(o, "docId")), null));
        m.put("patient", s.pub(s.user(Store.num(o, "userId"))));
        m.put("isFriend", s.degree(Store.num(o, "userId"), Store.num(o, "docId")) == 1 ? 1 : 0);
        m.put("hasLike", s.likes.contains(o.get("userId") + ":" + o.get("busId")) ? 1 : 0);
        return m;
    }

    /** Doctor ends a booking (3) or marks a no-show (5): only once its time has come. */
    private Object outEnd(Req r, String orderId, int result) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> o = Store.find(s.outOrders, "orderId", orderId);
        if (o == null || Store.num(o, "docId") != me || Store.num(o, "outResult") != 2) {
            return Reply.code(1013, "订单不存在或状态不对");
        }
        if (String.valueOf(o.get("outTime")).compareTo(Store.now()) > 0) {
            return Reply.code(1230, "还未到门诊时间");
        }
        o.put("outResult", result);
        return Reply.code(200, "success");
    }

    /** Cancels a booking not yet done (not on its day or later) and gives the place back. */
    private Object outCancel(Req r, String orderId, String side) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> o = Store.find(s.outOrders, "orderId", orderId);
        if (o == null || Store.num(o, side) != me || Store.num(o, "outResult") > 2) {
            return Reply.code(1013, "订单不存在或状态不对");
        }
        if (String.valueOf(o.get("outTime")).substring(0, 10).compareTo(Store.now().substring(0, 10)) <= 0) {
            return Reply.code(1202, "当天的门诊不能取消");
        }
        o.put("outResult", 4);
        refund(o);
        Map<String, Object> session = Store.find(s.outSessions, "outId", o.get("outId"));
        if (session != null) {
            String quota = Store.num(o, "relation") == 1 ? "outFriNum" : "outNoFriNum";
            session.put(quota, Store.num(session, quota) + 1);
        }
        return Reply.code(200, "取消成功");
    }

    /** Moves an order of mine (on that side) to state "to" when it is in one of the states "from". */
    private Object move(Req r, List<Map<String, Object>> orders, String side, String to, String... from) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> o = Store.find(orders, "orderId", r.param("orderId"));
        if (o == null || Store.num(o, side) != me) {
            return Reply.code(1013, "订单不存在");
        }
        if (!java.util.Arrays.asList(from).contains(String.valueOf(o.get("orderStatus")))) {
            return Reply.code(1014, "订单当前状态不能进行该操作");
        }
        o.put("orderStatus", to);
        if ("5".equals(to) || "6".equals(to)) {
            refund(o);
        }
        return Reply.code(200, "操作成功");
    }

    /** Gives the money of a paid order back to its payer when it is cancelled (bill "10", a refund). */
    private void refund(Map<String, Object> o) {
        ShopStore.Payable p = server.shop.payables.get(String.valueOf(o.get("payId")));
        if (p != null && p.paid && p.amount > 0 && Boolean.TRUE.equals(o.get("paid"))) {
            server.shop.move(p.payee, p.payer, p.amount, "10");
            o.put("paid", false);
        }
    }

    private Object cancelPre(List<Map<String, Object>> orders, String orderId) {
        Map<String, Object> o = Store.find(orders, "orderId", orderId);
        if (o == null) {
            return Reply.code(1013, "订单不存在");
        }
        String status = String.valueOf(o.get("orderStatus"));
        return "1".equals(status) || "2".equals(status) ? Reply.code(200, "确定取消该订单吗？")
                : Reply.code(999, "该订单已开始服务或已结束，不能取消");
    }

    private Object score(Req r) {
        Map<String, Object> o = Store.find(s.busOrders, "orderId", r.param("orderId"));
        if (o == null || !String.valueOf(o.get("userId")).equals(r.param("userId"))) {
            return Reply.code(1013, "订单不存在");
        }
        if (!"4".equals(o.get("orderStatus")) && !"8".equals(o.get("orderStatus"))) {
            return Reply.code(1014, "订单当前状态不能评价");
        }
        int score = r.intParam("score", 5);
        o.put("score", score);
        o.put("orderStatus", "10");
        Map<String, Object> d = s.user(Store.num(o, "docId"));
        d.put("scoreSum", Store.num(d, "scoreSum") + score);
        d.put("scoreCount", Store.num(d, "scoreCount") + 1);
        return Reply.code(200, "评价成功");
    }

    private Object like(Req r, boolean on) {
        Map<String, Object> b = Store.find(s.specials, "id", r.param("busId"));
        if (b == null || s.user(r.intParam("userId", -1)) == null) {
            return Reply.code(1011, "服务不存在");
        }
        String key = r.intParam("userId", -1) + ":" + b.get("id");
        if (on ? s.likes.add(key) : s.likes.remove(key)) {
            b.put("likeNumber", String.valueOf(Store.num(b, "likeNumber") + (on ? 1 : -1)));
        }
        return Reply.code(200, "success");
    }

    /** Orders a VIP service (for a chosen doctor when docId is given): orderStatus "1" until paid. */
    private Object vipOrder(Req r) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> v = Store.find(s.vipServices, "vipId", r.param("vipId"));
        if (v == null) {
            return Reply.code(1015, "服务不存在");
        }
        Map<String, Object> doctor = r.param("docId") == null ? null : s.user(r.param("docId"));
        final Map<String, Object> order = new LinkedHashMap<>();
        String orderId = String.valueOf(s.nextId());
        double price = Double.parseDouble(String.valueOf(v.get("price")));
        order.put("orderId", orderId);
        order.put("orderNumber", Store.orderNumber());
        order.put("vipId", v.get("vipId"));
        order.put("userId", me);
        order.put("docId", doctor == null ? "" : doctor.get("userId"));
        for (String k : new String[]{"title", "price", "imagePath", "content", "vipType"}) {
            order.put(k, v.get(k));
        }
        order.put("total", v.get("price"));
        order.put("fee", price);
        order.put("paid", false);
        order.put("orderStatus", "1");
        order.put("createTime", Store.now());
        order.put("serviceTime", "");
        order.put("address", doctor == null ? "" : doctor.get("hospitalName"));
        order.put("payId", server.shop.newPayable("vip", orderId, me, doctor == null ? 0 : Store.num(doctor, "userId"),
                price, () -> {
                    order.put("paid", true);
                    if ("1".equals(order.get("orderStatus"))) {
                        order.put("orderStatus", "2");
                    }
                }));
        s.vipOrders.add(order);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"orderId", "payId", "orderNumber", "price"}) {
            m.put(k, order.get(k));
        }
        return Reply.ok(m);
    }

    private Object vipDetail(String orderId) {
        Map<String, Object> o = Store.find(s.vipOrders, "orderId", orderId);
        if (o == null) {
            return Reply.code(1013, "订单不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order", new LinkedHashMap<>(o));
        m.put("vip", Store.find(s.vipServices, "vipId", o.get("vipId")));
        // An order without a chosen doctor still has the (empty) doctor the detail screens read.
        Map<String, Object> d = s.user(String.valueOf(o.get("docId")));
        m.put("doctor", d == null ? new LinkedHashMap<>() : s.doc(d, null));
        m.put("patient", s.pub(s.user(Store.num(o, "userId"))));
        return Reply.ok(m);
    }
}
