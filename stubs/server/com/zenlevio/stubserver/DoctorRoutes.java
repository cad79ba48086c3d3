/*
 * Registers all of its handlers on the given server from the constructor, and every handler reads
 * or changes the server's shared Store, answering with Reply.ok and data or with Reply.code, a
 * status and a message. Most routes that change data first get the caller from s.session and
 * answer 403 when there is none. Booking a session (outApply) or ordering a special (specialOrder)
 * asks server.shop for a payable, whose callback marks the order paid and moves its status on.
 * List replies pass through Store.page together with the request.
 */
package com.zenlevio.stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What doctors offer and others read (DoctorService): search, dashboards, the recommended VIP
 * services, tariffs and quotas, the introduction text, outpatient days and their booking, specials
 * ("business": status "1" saved, "2" published, "3" taken down) and their ordering.
 */
final class DoctorRoutes {

    private static final String[] SPECIAL_KEYS = {"title", "price", "description", "timespan", "showType",
            "serviceType", "status"};

    private final StubServer server;
    private final Store s;

    DoctorRoutes(StubServer server) {
        this.server = server;
        s = server.store;
        server.route("GET", "/user/doctor/v3/search", this::searchDoctors);
        server.route("GET", "/user/doctor/show/{userId}", this::dashboard);
        server.route("GET", "/user/doctor/recommend/list/{userId}", this::recommendDoctors);
        server.route("GET", "/user/vip/service/recommend/list", r -> Reply.ok(s.vipServices));
        server.route("GET", "/user/doctor/base/detail/{userId}", r -> {
            Map<String, Object> u = s.user(String.valueOf(r.param("userId")));
            return u == null ? Reply.code(1003, "用户不存在") : Reply.ok(s.doc(u, null));
        });
        server.route("POST", "/user/doctor/base/update", this::baseUpdate);
        server.route("GET", "/user/doctor/occupation/{userId}", r -> {
            Map<String, Object> u = s.user(String.valueOf(r.param("userId")));
            return u == null ? Reply.code(1003, "用户不存在") : Reply.ok(s.doc(u, null));
        });
        server.route("POST", "/user/doctor/occupation/update", this::occupationUpdate);
        server.route("POST", "/user/doctor/consu", r -> {
            Map<String, Object> u = s.user(r.intParam("userId", -1));
            if (u == null) {
                return Reply.code(1003, "用户不存在");
            }
            u.put("conNumber", Store.num(u, "conNumber") + 1);
            return Reply.code(200, "咨询已结束");
        });
        server.route("GET", "/doctor/out/searchByMonth", this::searchByMonth);
        server.route("POST", "/doctor/out/register", r -> {
            Integer me = s.session(r);
            if (me == null) {
                return Reply.code(403, "请重新登录");
            }
            s.weekly.put(me, r.param("outTime"));
            return Reply.code(200, "success");
        });
        server.route("GET", "/doctor/out/register/history/{userId}", r -> {
            List<Map<String, Object>> days = new ArrayList<>();
            String weekly = s.weekly.get(r.intParam("userId", -1));
            for (String day : weekly == null || weekly.isEmpty() ? new String[0] : weekly.split(",")) {
                days.add(java.util.Collections.<String, Object>singletonMap("type", day));
            }
            return Reply.ok(days);
        });
        server.route("POST", "/doctor/out/addByDay", this::addDay);
        server.route("POST", "/doctor/out/cancelByDay", this::cancelDay);
        server.route("POST", "/patient/out/apply", this::outApply);
        server.route("GET", "/user/doctor/business/v2/search", this::searchSpecials);
        server.route("GET", "/user/doctor/business/search/recommend/hand", this::recommendSpecials);
        server.route("GET", "/user/doctor/business/recommend/{userId}", this::recommendSpecials);
        server.route("GET", "/user/doctor/business/v2/list/{useId}", r -> doctorSpecials(r, r.param("useId"), true));
        server.route("GET", "/user/doctor/business/list/{userId}", r -> doctorSpecials(r, r.param("userId"), false));
        server.route("GET", "/user/doctor/business/show/{id}", r -> {
            Map<String, Object> b = Store.find(s.specials, "id", r.param("id"));
            return b == null ? Reply.code(1011, "服务不存在") : Reply.ok(specialRow(b));
        });
        server.route("GET", "/user/doctor/business/detail/{id}", this::specialDetail);
        server.route("POST", "/user/doctor/business/update", this::specialUpdate);
        server.route("POST", "/user/doctor/business/up", r -> specialStatus(r, "2", "服务已发布"));
        server.route("POST", "/user/doctor/business/down", r -> specialStatus(r, "3", "服务已下架"));
        server.route("POST", "/user/doctor/business/order/update", this::specialOrder);
    }

    private boolean isDoctor(Map<String, Object> u) {
        return "2".equals(u.get("userType"));
    }

    private static boolean given(String v) {
        return v != null && !v.trim().isEmpty() && !"0".equals(v.trim());
    }

    private boolean inDepartment(Map<String, Object> u, String dept) {
        if (String.valueOf(Store.num(u, "departmentId")).equals(dept.trim())) {
            return true;
        }
        Map<String, Object> d = Store.find(s.departments, "id", Store.num(u, "departmentId"));
        return d != null && String.valueOf(Store.num(d, "parent")).equals(dept.trim());
    }

    private static boolean mentions(String key, Object... texts) {
        for (Object t : texts) {
            if (t != null && t.toString().contains(key)) {
                return true;
            }
        }
        return false;
    }

    private Object searchDoctors(Req r) {
        int me = r.intParam("userId", -1);
        String hospital = r.param("hospitalId");
        String region = r.param("baseRegionId");
        String dept = r.param("departmentId");
        String key = r.param("key");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> u : s.users.values()) {
            if (!isDoctor(u) || Store.num(u, "userId") == me
                    || (given(hospital) && !hospital.trim().equals(String.valueOf(Store.num(u, "hospitalId"))))
                    || (given(region) && !s.inRegion(Store.num(u, "baseRegionId"), Integer.parseInt(region.trim())))
                    || (given(dept) && !inDepartment(u, dept))
                    || (key != null && !key.isEmpty() && !mentions(key, u.get("userName"), u.get("hospitalName"),
                    u.get("departmentName"), u.get("disease")))) {
                continue;
            }
            list.add(s.doc(u, me));
        }
        return Reply.ok(Store.page(list, r));
    }

    /** The doctor's own counters on the finance tab. */
    private Object dashboard(Req r) {
        Map<String, Object> u = s.user(String.valueOf(r.param("userId")));
        if (u == null) {
            return Reply.code(1003, "用户不存在");
        }
        int id = Store.num(u, "userId");
        Map<String, Object> m = s.doc(u, null);
        int doctors = 0;
        for (int f : s.friendsOf(id)) {
            if (isDoctor(s.user(f))) {
                doctors++;
            }
        }
        m.put("freindNumber", String.valueOf(s.friendsOf(id).size()));
        m.put("doctorNumber", String.valueOf(doctors));
        m.put("attentionNumber", String.valueOf(s.followers(id)));
        int gifts = 0;
        for (Map<String, Object> g : server.shop.gifts) {
            gifts += Store.num(g, "targetId") == id ? 1 : 0;
        }
        m.put("giftNumber", gifts);
        double recv = 0;
        double pay = 0;
        for (List<Map<String, Object>> orders : java.util.Arrays.asList(s.outOrders, s.busOrders, s.vipOrders)) {
            for (Map<String, Object> o : orders) {
                if (Boolean.TRUE.equals(o.get("paid"))) {
                    double amount = Double.parseDouble(String.valueOf(o.get("fee")));
                    recv += Store.num(o, "docId") == id ? amount : 0;
                    pay += Store.num(o, "userId") == id ? amount : 0;
                }
            }
        }
        m.put("recvMoney", String.format("%.2f", recv));
        m.put("payMoney", String.format("%.2f", pay));
        return Reply.ok(m);
    }

    /** Doctors I am not yet friends with, nearest in my network first, then the rest of my department. */
    private Object recommendDoctors(Req r) {
        int me = r.intParam("userId", -1);
        Map<String, Object> self = s.user(me);
        Map<Integer, Integer> circle = s.circle(me);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : circle.entrySet()) {
            Map<String, Object> u = s.user(e.getKey());
            if (e.getValue() > 1 && isDoctor(u)) {
                Map<String, Object> row = s.doc(u, me);
                row.put("relationMes", e.getValue() == 2 ? "二度人脉" : "三度人脉");
                list.add(row);
            }
        }
        for (Map<String, Object> u : s.users.values()) {
            int id = Store.num(u, "userId");
            if (isDoctor(u) && id != me && !circle.containsKey(id) && self != null
                    && Store.num(u, "departmentId") == Store.num(self, "departmentId")) {
                Map<String, Object> row = s.doc(u, me);
                row.put("relationMes", "同科室医生");
                list.add(row);
            }
        }
        return Reply.ok(Store.page(list, r));
    }

    /** Tariff and quota: sets whichever of the fields were sent (nofriendsOutNum is the quota nofriendsOutNumber). */
    private Object baseUpdate(Req r) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> u = s.user(me);
        String[][] keys = {{"consultationMin", "consultationMin"}, {"consultationMax", "consultationMax"},
                {"nofriendsOutMoney", "nofriendsOutMoney"}, {"friendsOutNumber", "friendsOutNumber"},
                {"nofriendsOutNum", "nofriendsOutNumber"}};
        for (String[] k : keys) {
            if (r.param(k[0]) != null && !r.param(k[0]).trim().isEmpty()) {
                u.put(k[1], r.intParam(k[0], 0));
            }
        }
        return Reply.code(200, "success");
    }

    private Object occupationUpdate(Req r) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        for (String k : new String[]{"disease", "profile", "experience"}) {
            if (r.param(k) != null) {
                s.user(me).put(k, r.param(k));
            }
        }
        return Reply.code(200, "保存成功");
    }

    /** The doctor's outpatient sessions in a month given as "yyyy-MM" or "yyyyMM" (a full date works too). */
    private Object searchByMonth(Req r) {
        String digits = String.valueOf(r.param("month")).replaceAll("[^0-9]", "");
        if (digits.length() < 6) {
            return Reply.code(400, "月份格式错误");
        }
        String month = digits.substring(0, 4) + "-" + digits.substring(4, 6);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : s.outSessions) {
            if (String.valueOf(o.get("docId")).equals(String.valueOf(r.param("docId")).trim())
                    && String.valueOf(o.get("outdate")).startsWith(month)) {
                list.add(o);
            }
        }
        return Reply.ok(list);
    }

    private Map<String, Object> session(Object docId, String outdate) {
        for (Map<String, Object> o : s.outSessions) {
            if (String.valueOf(o.get("docId")).equals(String.valueOf(docId).trim()) && o.get("outdate").equals(outdate)) {
                return o;
            }
        }
        return null;
    }

    /** outDate is "yyyy-MM-dd HH:mm:ss" (09:00:00 morning, 15:00:00 afternoon). */
    private Object addDay(Req r) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        String outDate = r.param("outDate");
        if (outDate == null || outDate.length() < 13 || outDate.compareTo(Store.now()) < 0) {
            return Reply.code(903, "时间已过，设置失败");
        }
        if (session(me, outDate) != null) {
            return Reply.code(1204, "已注册，请勿重复提交");
        }
        Map<String, Object> u = s.user(me);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("outId", s.nextId());
        o.put("outdate", outDate);
        o.put("docId", me);
        o.put("outFriNum", Store.num(u, "friendsOutNumber"));
        o.put("outNoFriNum", Store.num(u, "nofriendsOutNumber"));
        s.outSessions.add(o);
        return Reply.code(200, "success");
    }

    private Object cancelDay(Req r) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> o = session(me, r.param("outDate"));
        if (o == null) {
            return Reply.code(1002, "该时段没有门诊");
        }
        if (r.param("outDate").compareTo(Store.now()) < 0) {
            return Reply.code(1202, "时间已过，不能取消");
        }
        for (Map<String, Object> order : s.outOrders) {
            if (Store.num(order, "outId") == Store.num(o, "outId") && Store.num(order, "outResult") <= 2) {
                return Reply.code(1202, "已有患者预约，不能取消");
            }
        }
        s.outSessions.remove(o);
        return Reply.code(200, "success");
    }

    /**
     * A patient books a session: friends use the friend quota and pay nothing (outResult 2 at once),
     * others use the other quota and pay nofriendsOutMoney (outResult 1 until paid).
     */
    private Object outApply(Req r) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> doctor = s.user(String.valueOf(r.param("docId")));
        Map<String, Object> o = doctor == null ? null : session(doctor.get("userId"), r.param("outTime"));
        if (o == null) {
            return Reply.code(1001, "该时段无可约咨询");
        }
        if (r.param("outTime").compareTo(Store.now()) < 0) {
            return Reply.code(1220, "咨询时间已过,不能预约");
        }
        for (Map<String, Object> order : s.outOrders) {
            if (Store.num(order, "outId") == Store.num(o, "outId") && Store.num(order, "userId") == me
                    && Store.num(order, "outResult") != 4) {
                return Reply.code(1201, "咨询已申请");
            }
        }
        int docId = Store.num(doctor, "userId");
        boolean friend = s.degree(me, docId) == 1;
        String quota = friend ? "outFriNum" : "outNoFriNum";
        if (Store.num(o, quota) <= 0) {
            return Reply.code(1200, "可约咨询数量不足");
        }
        o.put(quota, Store.num(o, quota) - 1);
        final Map<String, Object> order = new LinkedHashMap<>();
        String orderId = String.valueOf(s.nextId());
        int fee = friend ? 0 : Store.num(doctor, "nofriendsOutMoney");
        order.put("orderId", orderId);
        order.put("outOrderId", orderId);
        order.put("orderNumber", Store.orderNumber());
        order.put("docId", docId);
        order.put("userId", me);
        order.put("patientId", me);
        order.put("outId", o.get("outId"));
        order.put("outTime", o.get("outdate"));
        order.put("applyTime", Store.now());
        order.put("relation", friend ? 1 : 2);
        order.put("outResult", friend ? 2 : 1);
        order.put("fee", fee);
        order.put("paid", friend);
        order.put("payId", server.shop.newPayable("out", orderId, me, docId, fee, () -> {
            order.put("paid", true);
            if (Store.num(order, "outResult") == 1) {
                order.put("outResult", 2);
            }
        }));
        s.outOrders.add(order);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"orderId", "outOrderId", "orderNumber", "payId", "outTime", "relation", "outResult"}) {
            m.put(k, order.get(k));
        }
        return Reply.ok(m);
    }

    /** A special with its doctor's fields beside it (the list rows) and nested under doc / bus (the detail). */
    Map<String, Object> specialRow(Map<String, Object> b) {
        Map<String, Object> m = new LinkedHashMap<>(b);
        Map<String, Object> d = s.user(Store.num(b, "userId"));
        if (d != null) {
            m.put("docName", d.get("userName"));
            for (String k : new String[]{"occupationName", "hospitalName", "departmentName", "photoPath", "hospitalLevel"}) {
                m.put(k, d.get(k));
            }
        }
        return m;
    }

    private List<Map<String, Object>> published(Integer notOf) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : Store.newest(s.specials)) {
            if ("2".equals(b.get("status")) && (notOf == null || Store.num(b, "userId") != notOf)) {
                list.add(specialRow(b));
            }
        }
        return list;
    }

    /** Published specials by key, the doctor's region and department; order "1" most sold, "2"/"3" price up/down, else newest. */
    private Object searchSpecials(Req r) {
        String key = r.param("key");
        String region = r.param("baseRegion");
        String dept = r.param("department");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : published(null)) {
            Map<String, Object> d = s.user(Store.num(b, "userId"));
            if ((key == null || key.isEmpty() || mentions(key, b.get("title"), b.get("description"), b.get("docName"),
                    b.get("hospitalName"), b.get("departmentName")))
                    && (!given(region) || s.inRegion(Store.num(d, "baseRegionId"), Integer.parseInt(region.trim())))
                    && (!given(dept) || inDepartment(d, dept))) {
                list.add(b);
            }
        }
        String order = r.param("order");
        if ("1".equals(order)) {
            list.sort(Comparator.comparingInt((Map<String, Object> b) -> Store.num(b, "soldNumber")).reversed());
        } else if ("2".equals(order) || "3".equals(order)) {
            list.sort(Comparator.comparingDouble((Map<String, Object> b) -> Double.parseDouble(String.valueOf(b.get("price")))));
            if ("3".equals(order)) {
                java.util.Collections.reverse(list);
            }
        }
        return Reply.ok(Store.page(list, r));
    }

    /** Published specials of other doctors, most sold first (blank start/count = first page). */
    private Object recommendSpecials(Req r) {
        List<Map<String, Object>> list = published(r.intParam("userId", -1));
        list.sort(Comparator.comparingInt((Map<String, Object> b) -> Store.num(b, "soldNumber")).reversed());
        return Reply.ok(Store.page(list, r));
    }

    private Object doctorSpecials(Req r, String doctorId, boolean publishedOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : Store.newest(s.specials)) {
            if (String.valueOf(b.get("userId")).equals(String.valueOf(doctorId).trim())
                    && (!publishedOnly || "2".equals(b.get("status")))) {
                list.add(specialRow(b));
            }
        }
        return Reply.ok(Store.page(list, r));
    }

    private Object specialDetail(Req r) {
        Map<String, Object> b = Store.find(s.specials, "id", r.param("id"));
        if (b == null) {
            return Reply.code(1011, "服务不存在");
        }
        Map<String, Object> m = specialRow(b);
        m.put("bus", new LinkedHashMap<>(b));
        m.put("doc", s.doc(s.user(Store.num(b, "userId")), null));
        return Reply.ok(m);
    }

    /** data is the Special as JSON (its userId is the owner); with busId an existing special is changed. */
    @SuppressWarnings("unchecked")
    private Object specialUpdate(Req r) {
        Map<String, Object> data = r.param("data") == null ? null : new Gson().fromJson(r.param("data"), Map.class);
        if (data == null || data.get("userId") == null || s.user(String.valueOf(((Number) data.get("userId")).intValue())) == null) {
            return Reply.code(400, "数据错误");
        }
        int owner = ((Number) data.get("userId")).intValue();
        Map<String, Object> b;
        if (r.param("busId") != null) {
            b = Store.find(s.specials, "id", r.param("busId"));
            if (b == null || Store.num(b, "userId") != owner) {
                return Reply.code(1011, "服务不存在");
            }
        } else {
            b = new LinkedHashMap<>();
            b.put("id", s.nextId());
            b.put("userId", owner);
            b.put("likeNumber", "0");
            b.put("soldNumber", "0");
            b.put("createTime", Store.now());
            s.specials.add(b);
        }
        for (String k : SPECIAL_KEYS) {
            if (data.get(k) != null) {
                b.put(k, String.valueOf(data.get(k)));
            }
        }
        return Reply.code(200, "保存成功");
    }

    private Object specialStatus(Req r, String status, String message) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> b = Store.find(s.specials, "id", r.param("busId"));
        if (b == null || Store.num(b, "userId") != me) {
            return Reply.code(1011, "服务不存在");
        }
        b.put("status", status);
        return Reply.code(200, message);
    }

    /** A patient orders a published special of another doctor: order status "1" until paid, then "2". */
    private Object specialOrder(Req r) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> b = Store.find(s.specials, "id", r.param("busId"));
        if (b == null || !"2".equals(b.get("status"))) {
            return Reply.code(1011, "该服务已下架");
        }
        if (Store.num(b, "userId") == me) {
            return Reply.code(1012, "不能购买自己的服务");
        }
        Map<String, Object> doctor = s.user(Store.num(b, "userId"));
        final Map<String, Object> order = new LinkedHashMap<>();
        String orderId = String.valueOf(s.nextId());
        double price = Double.parseDouble(String.valueOf(b.get("price")));
        order.put("orderId", orderId);
        order.put("orderNumber", Store.orderNumber());
        order.put("busId", b.get("id"));
        order.put("userId", me);
        order.put("patientId", me);
        order.put("docId", b.get("userId"));
        order.put("title", b.get("title"));
        order.put("price", b.get("price"));
        order.put("total", b.get("price"));
        order.put("fee", price);
        order.put("paid", false);
        order.put("orderStatus", "1");
        order.put("serviceTime", b.get("timespan"));
        order.put("address", doctor.get("hospitalName"));
        order.put("createTime", Store.now());
        order.put("startTime", Store.now());
        order.put("payId", server.shop.newPayable("bus", orderId, me, Store.num(b, "userId"), price, () -> {
            order.put("paid", true);
            if ("1".equals(order.get("orderStatus"))) {
                order.put("orderStatus", "2");
            }
            b.put("soldNumber", String.valueOf(Store.num(b, "soldNumber") + 1));
        }));
        s.busOrders.add(order);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", orderId);
        m.put("payId", order.get("payId"));
        m.put("orderNumber", order.get("orderNumber"));
        m.put("totalPrice", order.get("total"));
        return Reply.ok(m);
    }
}
