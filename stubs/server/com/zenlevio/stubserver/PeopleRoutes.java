/*
 * Registers each route on the given StubServer in its constructor and answers from the shared
 * Store, whose friend requests, introductions, address books and follow sets are the only state
 * these handlers read and change. Handlers that change that state first resolve the caller: most
 * use the session, while introApply checks the applyId and token pair instead. Read-only handlers
 * take the viewer from the userId parameter without any login check.
 */
package com.zenlevio.stubserver;

import com.google.gson.Gson;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.ContactNotificationMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * People seen by others, the medical network, friends, follows, phone contacts and introductions
 * (the show/connection calls of UserService, FriendService, IntroductionService, DoctorService.doMyDoctorGroup).
 * Friend requests: result 1 pending, 2 accepted, 3 refused. Introductions move through result
 * 0 asked, 1 middle friend agreed, 2 middle friend refused, 3 target accepted (both become friends), 4 target refused.
 * A request, and an introduction for its middle friend and then its target, reach them as notices of
 * the IM's system senders 10000 and 10006, sent through the IM stand-in.
 */
final class PeopleRoutes {

    private final Store s;

    PeopleRoutes(StubServer server) {
        s = server.store;
        server.route("GET", "/userInfo/v2/show", this::show);
        server.route("GET", "/userInfo/show", this::show);
        // Level 0, the first look, has no limit, like level 3.
        server.route("GET", "/userInfo/v3/connection/{userId}", r -> {
            int level = r.intParam("level", 0);
            return connections(r, 0, level == 0 ? 3 : level);
        });
        server.route("GET", "/userInfo/connection/byRelation/{userId}", r -> {
            int relation = r.intParam("relation", 0);
            return connections(r, relation, relation == 0 ? 3 : relation);
        });
        server.route("GET", "/userInfo/connection/number/{userId}", this::connectionNumbers);
        server.route("GET", "/friend/isFriend", this::isFriend);
        server.route("GET", "/friend/list/{userId}", r -> Reply.ok(friendRows(r.intParam("userId", -1), false)));
        server.route("GET", "/user/doctor/group/{userId}", r -> Reply.ok(friendRows(r.intParam("userId", -1), true)));
        server.route("GET", "/friend/midList", this::commonFriends);
        server.route("POST", "/friend/add", this::friendAdd);
        server.route("POST", "/friend/result", this::friendApply);
        server.route("GET", "/friend/v2/receivedHistory/{userId}", this::requests);
        server.route("POST", "/friend/link/upload", this::uploadContacts);
        server.route("POST", "/friend/link/check", this::checkContacts);
        server.route("POST", "/follow/set", r -> follow(r, true));
        server.route("POST", "/follow/cancel", r -> follow(r, false));
        server.route("GET", "/follow/v2/list/{userId}", this::followList);
        server.route("POST", "/intro/apply", this::introApply);
        server.route("GET", "/intro/history/{userId}", this::introList);
        server.route("POST", "/intro/result", this::introResult);
    }

    /** A third-degree doctor is shown with isFriend 4: reached through a chain of friends, none in common. */
    private Object show(Req r) {
        Map<String, Object> u = s.user(String.valueOf(r.param("targetId")));
        if (u == null) {
            return Reply.code(1003, "用户不存在");
        }
        Map<String, Object> d = s.doc(u, r.intParam("userId", -1));
        if (Store.num(d, "relation") == 3) {
            d.put("isFriend", 4);
        }
        return Reply.ok(d);
    }

    /** Doctors in my network with a degree between min (0 = any) and max, nearest first. */
    private Object connections(Req r, int min, int max) {
        int me = r.intParam("userId", -1);
        List<Map<Integer, Integer>> paths = s.paths(me);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : paths.get(0).entrySet()) {
            Map<String, Object> u = s.user(e.getKey());
            if ("2".equals(u.get("userType")) && e.getValue() <= max && e.getValue() >= min) {
                Map<String, Object> row = s.doc(u, me);
                row.put("relationId", paths.get(1).get(e.getKey()));
                list.add(row);
            }
        }
        return Reply.ok(Store.page(list, r));
    }

    private Object connectionNumbers(Req r) {
        Map<Integer, Integer> circle = s.circle(r.intParam("userId", -1));
        int[] doctors = new int[3];
        List<Set<Object>> hospitals = new ArrayList<>();
        hospitals.add(new HashSet<>());
        hospitals.add(new HashSet<>());
        hospitals.add(new HashSet<>());
        for (Map.Entry<Integer, Integer> e : circle.entrySet()) {
            Map<String, Object> u = s.user(e.getKey());
            if ("2".equals(u.get("userType")) && e.getValue() <= 2) {
                doctors[e.getValue()]++;
                if (u.get("hospitalId") != null) {
                    hospitals.get(e.getValue()).add(u.get("hospitalId"));
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("oneNumber", String.valueOf(doctors[1]));
        m.put("oneHosNumber", String.valueOf(hospitals.get(1).size()));
        m.put("geNumber", String.valueOf(doctors[2]));
        m.put("geHosNumber", String.valueOf(hospitals.get(2).size()));
        return Reply.ok(m);
    }

    /** isFriend 1 = friends, 4 = reachable through friends (2nd or 3rd degree), 0 = not connected. */
    private Object isFriend(Req r) {
        Map<String, Object> t = s.user(String.valueOf(r.param("targetId")));
        if (t == null) {
            return Reply.code(1003, "用户不存在");
        }
        int degree = s.degree(r.intParam("userId", -1), Store.num(t, "userId"));
        Map<String, Object> m = Reply.code(200, "success");
        m.put("isFriend", degree == 1 ? 1 : degree > 1 ? 4 : 0);
        return m;
    }

    private List<Map<String, Object>> friendRows(int me, boolean doctorsOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : s.friendsOf(me)) {
            Map<String, Object> u = s.user(id);
            if (!doctorsOnly || "2".equals(u.get("userType"))) {
                list.add(s.doc(u, me));
            }
        }
        return list;
    }

    /** Friends we share (friendType "1"), then phone numbers in both address books (friendType "2", "99" if no account). */
    private Object commonFriends(Req r) {
        int me = r.intParam("userId", -1);
        Map<String, Object> t = s.user(String.valueOf(r.param("targetId")));
        if (t == null) {
            return Reply.code(1003, "用户不存在");
        }
        int other = Store.num(t, "userId");
        List<Map<String, Object>> list = new ArrayList<>();
        Set<Object> listed = new HashSet<>();
        for (int id : s.friendsOf(me)) {
            if (s.friendsOf(other).contains(id)) {
                Map<String, Object> row = s.pub(s.user(id));
                row.put("friendType", "1");
                list.add(row);
                listed.add(row.get("phone"));
            }
        }
        List<String> theirs = s.contacts.containsKey(other) ? s.contacts.get(other) : new ArrayList<String>();
        for (String phone : s.contacts.containsKey(me) ? s.contacts.get(me) : new ArrayList<String>()) {
            if (!theirs.contains(phone) || !listed.add(phone)) {
                continue;
            }
            Map<String, Object> u = s.userByPhone(phone);
            if (u != null && (Store.num(u, "userId") == me || Store.num(u, "userId") == other)) {
                continue;
            }
            Map<String, Object> row = u == null ? new LinkedHashMap<String, Object>() : s.pub(u);
            row.put("phone", phone);
            row.put("userType", u == null ? "99" : u.get("userType"));
            row.put("friendType", u == null ? "99" : "2");
            list.add(row);
        }
        return Reply.ok(list);
    }

    private Map<String, Object> pending(int from, int to) {
        for (Map<String, Object> q : s.friendRequests) {
            if (Store.num(q, "fromId") == from && Store.num(q, "toId") == to && Store.num(q, "result") == 1) {
                return q;
            }
        }
        return null;
    }

    /** A friend request; a patient may not ask a doctor outside his network (999: the VIP service helps). */
    private Object friendAdd(Req r) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> t = s.user(String.valueOf(r.param("targetId")));
        if (t == null) {
            return Reply.code(1003, "用户不存在");
        }
        int target = Store.num(t, "userId");
        if (target == me) {
            return Reply.code(1008, "不能添加自己为好友");
        }
        int degree = s.degree(me, target);
        if (degree == 1) {
            return Reply.code(1007, "你们已经是好友了");
        }
        if ("1".equals(s.user(me).get("userType")) && "2".equals(t.get("userType")) && degree == 0) {
            return Reply.code(999, "您与该医生暂无人脉关系，可通过VIP服务联系该医生");
        }
        Map<String, Object> q = pending(me, target);
        if (q == null) {
            q = new LinkedHashMap<>();
            q.put("fromId", me);
            q.put("toId", target);
            q.put("result", 1);
            s.friendRequests.add(q);
        }
        q.put("message", r.param("message"));
        q.put("sendTime", Store.now());
        notice("10000", target, ContactNotificationMessage.obtain(String.valueOf(me), r.param("message"),
                String.valueOf(s.user(me).get("userType"))));
        return Reply.code(200, "信息已发送");
    }

    /** opType 1 accepts the pending request of applyId (both become friends), 2 refuses it. */
    private Object friendApply(Req r) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> from = s.user(String.valueOf(r.param("applyId")));
        Map<String, Object> q = from == null ? null : pending(Store.num(from, "userId"), me);
        if (q == null) {
            return Reply.code(1006, "没有待处理的好友申请");
        }
        if (r.intParam("opType", 0) == 1) {
            q.put("result", 2);
            s.befriend(me, Store.num(from, "userId"));
            Map<String, Object> mine = pending(me, Store.num(from, "userId"));
            if (mine != null) {
                mine.put("result", 2);
            }
            return Reply.code(200, "添加好友成功");
        }
        q.put("result", 3);
        return Reply.code(200, "拒绝成功");
    }

    private Object requests(Req r) {
        int me = r.intParam("userId", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : Store.newest(s.friendRequests)) {
            if (Store.num(q, "toId") != me) {
                continue;
            }
            Map<String, Object> u = s.user(Store.num(q, "fromId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("applyId", String.valueOf(u.get("userId")));
            row.put("userId", String.valueOf(u.get("userId")));
            row.put("userName", u.get("userName"));
            row.put("friendName", u.get("userName"));
            row.put("photoId", u.get("photoId"));
            row.put("photoPath", u.get("photoPath"));
            row.put("userType", u.get("userType"));
            row.put("receiveId", String.valueOf(me));
            row.put("message", q.get("message"));
            row.put("sendTime", q.get("sendTime"));
            row.put("result", q.get("result"));
            row.put("isFriend", s.degree(me, Store.num(u, "userId")) == 1 ? 1 : 0);
            list.add(row);
        }
        return Reply.ok(Store.page(list, r));
    }

    /** Phone numbers in one field: separated by commas, semicolons or line breaks, each "number" or "name:number". */
    private static List<String[]> phones(String field) {
        List<String[]> list = new ArrayList<>();
        if (field == null) {
            return list;
        }
        for (String item : field.split("[,;\\n]")) {
            int colon = item.lastIndexOf(':');
            String number = item.substring(colon + 1).replaceAll("[^0-9]", "");
            if (!number.isEmpty()) {
                list.add(new String[]{colon < 0 ? number : item.substring(0, colon).trim(), number});
            }
        }
        return list;
    }

    private Object uploadContacts(Req r) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        List<String> numbers = new ArrayList<>();
        for (String[] p : phones(r.param("phone"))) {
            numbers.add(p[1]);
        }
        s.contacts.put(me, numbers);
        return Reply.code(200, "success");
    }

    /**
     * Each phone contact with an account as a NewFriend row: result 0 may be asked, 1 my request waits,
     * 3 refused. Numbers without an account, friends and I are left out.
     */
    private Object checkContacts(Req r) {
        int me = r.intParam("userId", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] p : phones(r.param("phone"))) {
            Map<String, Object> u = s.userByPhone(p[1]);
            if (u == null) {
                continue;
            }
            int id = Store.num(u, "userId");
            if (id == me || s.degree(me, id) == 1) {
                continue;
            }
            int result = 0;
            for (Map<String, Object> q : s.friendRequests) {
                if (Store.num(q, "fromId") == me && Store.num(q, "toId") == id) {
                    result = Store.num(q, "result");
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("phoneName", p[0]);
            row.put("userId", String.valueOf(id));
            row.put("userName", u.get("userName"));
            row.put("photoId", u.get("photoId"));
            row.put("photoPath", u.get("photoPath"));
            row.put("userType", u.get("userType"));
            row.put("result", result == 2 ? 0 : result);
            list.add(row);
        }
        return Reply.ok(list);
    }

    private Object follow(Req r, boolean on) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> t = s.user(String.valueOf(r.param("targetId")));
        if (t == null) {
            return Reply.code(1003, "用户不存在");
        }
        if (on) {
            s.followsOf(me).add(Store.num(t, "userId"));
        } else {
            s.followsOf(me).remove(Store.num(t, "userId"));
        }
        return Reply.code(200, "success");
    }

    private Object followList(Req r) {
        int me = r.intParam("userId", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : s.followsOf(me)) {
            list.add(0, s.doc(s.user(id), me));
        }
        return Reply.ok(Store.page(list, r));
    }

    private Object introApply(Req r) {
        Integer me = s.authOk(r.param("applyId"), r.param("token")) ? r.intParam("applyId", -1) : null;
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        if (s.user(r.intParam("middleFId", -1)) == null || s.user(r.intParam("docId", -1)) == null) {
            return Reply.code(1003, "用户不存在");
        }
        Map<String, Object> in = new LinkedHashMap<>();
        in.put("introId", s.nextId());
        in.put("applyId", me);
        in.put("firstMidId", r.intParam("middleFId", -1));
        in.put("targetId", r.intParam("docId", -1));
        in.put("introType", r.intParam("introType", 1));
        in.put("message", r.param("message"));
        in.put("result", 0);
        s.intros.add(in);
        introNotice(in, Store.num(in, "firstMidId"));
        Map<String, Object> m = introView(in, me);
        m.put("recode", 200);
        return m;
    }

    /** The introduction's notice to one of its people, with the JSON data that IntroductionFragment reads. */
    private void introNotice(Map<String, Object> in, int to) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", in.get("message"));
        data.put("receiverType", s.user(to).get("userType"));
        data.put("appluName", s.user(Store.num(in, "applyId")).get("userName"));
        data.put("targetName", s.user(Store.num(in, "targetId")).get("userName"));
        notice("10006", to, CommandNotificationMessage.obtain("introduction", new Gson().toJson(data)));
    }

    private static void notice(String sender, int to, MessageContent content) {
        RongIMClient.getInstance().publish(Conversation.ConversationType.SYSTEM, sender, String.valueOf(to), content);
    }

    /** An introduction as the viewer sees it; result is the viewer's own decision (1 agreed, 2 refused, 0 none yet). */
    private Map<String, Object> introView(Map<String, Object> in, int viewer) {
        int stage = Store.num(in, "result");
        Map<String, Object> apply = s.user(Store.num(in, "applyId"));
        Map<String, Object> mid = s.user(Store.num(in, "firstMidId"));
        Map<String, Object> target = s.user(Store.num(in, "targetId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("introId", in.get("introId"));
        m.put("introType", in.get("introType"));
        m.put("introResult", stage);
        m.put("applyId", String.valueOf(in.get("applyId")));
        m.put("applyName", apply.get("userName"));
        m.put("firstMidId", String.valueOf(in.get("firstMidId")));
        m.put("firstMidName", mid.get("userName"));
        m.put("targetId", String.valueOf(in.get("targetId")));
        m.put("receiveId", String.valueOf(in.get("targetId")));
        m.put("receiveName", target.get("userName"));
        m.put("recevierType", target.get("userType"));
        m.put("userType", Store.num(target, "userType"));
        m.put("message", in.get("message"));
        int mine;
        if (viewer == Store.num(in, "firstMidId")) {
            mine = stage == 0 ? 0 : stage == 2 ? 2 : 1;
        } else if (viewer == Store.num(in, "targetId")) {
            mine = stage == 3 ? 1 : stage == 4 ? 2 : 0;
        } else {
            mine = stage == 3 ? 1 : stage == 2 || stage == 4 ? 2 : 0;
        }
        m.put("result", mine);
        return m;
    }

    /** Introductions I asked for, am asked to pass on, or (once passed on) am introduced to. */
    private Object introList(Req r) {
        int me = r.intParam("userId", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> in : Store.newest(s.intros)) {
            int stage = Store.num(in, "result");
            if (Store.num(in, "applyId") == me || Store.num(in, "firstMidId") == me
                    || (Store.num(in, "targetId") == me && stage != 0 && stage != 2)) {
                list.add(introView(in, me));
            }
        }
        return Reply.ok(list);
    }

    /** The middle friend answers 1/2 while the request is new, the target 3/4 once it is passed on; else no introResult. */
    private Object introResult(Req r) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> in = Store.find(s.intros, "introId", r.param("introId"));
        if (in == null) {
            return Reply.code(1010, "介绍不存在");
        }
        int stage = Store.num(in, "result");
        int result = r.intParam("result", 0);
        boolean midTurn = me == Store.num(in, "firstMidId") && stage == 0 && (result == 1 || result == 2);
        boolean targetTurn = me == Store.num(in, "targetId") && stage == 1 && (result == 3 || result == 4);
        if (!midTurn && !targetTurn) {
            return Reply.code(200, "该条信息已经操作过了");
        }
        in.put("result", result);
        if (result == 1) {
            introNotice(in, Store.num(in, "targetId"));
        }
        if (result == 3) {
            s.befriend(Store.num(in, "applyId"), me);
        }
        Map<String, Object> m = Reply.code(200, "success");
        m.put("introResult", result);
        return m;
    }
}
