package com.zenlevio.stubserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory state of the backend stand-in: people, sessions, codes, friends, follows, introductions,
 * doctors' outpatient days, specials, VIP services and their orders, places, tweets and images.
 * Rows are maps keyed by the JSON names of the app's entities. Seeded from stubs/server/seed-people.json
 * and the app's bundled assets (regions, hospitals, departments), read relative to the project root.
 */
public final class Store {

    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    /** phone -> {code, sentAt millis}. */
    final Map<String, Object[]> smsCodes = new HashMap<>();
    /** Text of the last picture code served (the server listens on loopback only, so one client). */
    String captcha;
    final Map<Integer, Set<Integer>> friends = new HashMap<>();
    final List<Map<String, Object>> friendRequests = new ArrayList<>();
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** userId -> phone numbers of the uploaded address book. */
    final Map<Integer, List<String>> contacts = new HashMap<>();
    final List<Map<String, Object>> intros = new ArrayList<>();
    final List<Map<String, Object>> outSessions = new ArrayList<>();
    /** doctor -> weekly outpatient template as sent ("1,3,5": the ticked rows). */
    final Map<Integer, String> weekly = new HashMap<>();
    final List<Map<String, Object>> outOrders = new ArrayList<>();
    final List<Map<String, Object>> specials = new ArrayList<>();
    /** "userId:specialId" of every like. */
    final Set<String> likes = new HashSet<>();
    final List<Map<String, Object>> busOrders = new ArrayList<>();
    final List<Map<String, Object>> vipServices = new ArrayList<>();
    final List<Map<String, Object>> vipOrders = new ArrayList<>();
    final List<Map<String, Object>> regions;
    final List<Map<String, Object>> hospitals;
    final List<Map<String, Object>> departments;
    final List<Map<String, Object>> tweets = new ArrayList<>();
    final Map<String, Object> versions = new HashMap<>();
    /** version -> file name of its update package in stubs/server. */
    final Map<String, Object> packages = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    private int mSeq = 1000;

    @SuppressWarnings("unchecked")
    Store() throws IOException {
        regions = rows(read("src/main/assets/regions"));
        hospitals = rows(read("src/main/assets/hospitals"));
        departments = rows(read("src/main/assets/dapartments"));
        Map<String, Object> seed = (Map<String, Object>) read("stubs/server/seed-people.json");
        for (Map<String, Object> u : rows(seed.get("users"))) {
            users.put(num(u, "userId"), u);
            mSeq = Math.max(mSeq, num(u, "userId"));
        }
        for (Object pair : (List<Object>) seed.get("friendships")) {
            List<Object> p = (List<Object>) pair;
            befriend((Integer) p.get(0), (Integer) p.get(1));
        }
        for (Object pair : (List<Object>) seed.get("follows")) {
            List<Object> p = (List<Object>) pair;
            followsOf((Integer) p.get(0)).add((Integer) p.get(1));
        }
        specials.addAll(rows(seed.get("specials")));
        busOrders.addAll(rows(seed.get("busOrders")));
        vipServices.addAll(rows(seed.get("vipServices")));
        tweets.addAll(rows(seed.get("tweets")));
        versions.putAll((Map<String, Object>) seed.get("versions"));
        packages.putAll((Map<String, Object>) seed.get("packages"));
        for (List<Map<String, Object>> list : Arrays.asList(specials, vipServices, tweets)) {
            for (Map<String, Object> row : list) {
                mSeq = Math.max(mSeq, num(row, "id"));
            }
        }
    }

    /** The user row, or null if none. */
    public Map<String, Object> user(int userId) {
        return users.get(userId);
    }

    /** The user a session token belongs to, or null. */
    public Integer userIdForToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Whether the token is the session of that user. */
    public boolean authOk(String userId, String token) {
        Integer id = userIdForToken(token);
        return id != null && String.valueOf(id).equals(userId);
    }

    /** The SMS code last generated for the phone (tests run the server in-process and read it), or null. */
    public String lastSmsCode(String phone) {
        Object[] c = smsCodes.get(phone);
        return c == null ? null : (String) c[0];
    }

    /** The user id of a request whose userId and token form a session, else null. */
    Integer session(Req req) {
        return authOk(req.param("userId"), req.param("token")) ? Integer.valueOf(req.param("userId").trim()) : null;
    }

    int nextId() {
        return ++mSeq;
    }

    static String random(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An order number: date, time and a random tail. */
    static String orderNumber() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + random(4);
    }

    Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : users.values()) {
            if (phone != null && phone.equals(u.get("phone"))) {
                return u;
            }
        }
        return null;
    }

    Map<String, Object> user(String userId) {
        try {
            return users.get(Integer.parseInt(userId.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Opens a session: a new token and chat token, kept on the row. */
    Map<String, Object> login(Map<String, Object> u) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, num(u, "userId"));
        u.put("token", token);
        u.put("accessToken", "im-" + u.get("userId") + "-" + random(8));
        Map<String, Object> me = new LinkedHashMap<>(u);
        me.remove("password");
        return me;
    }

    /** A user as others see it: no password, tokens or third-party ids. */
    Map<String, Object> pub(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>(u);
        for (String k : new String[]{"password", "token", "accessToken", "openid", "unionid", "idCard", "invitedBy"}) {
            m.remove(k);
        }
        m.put("id", u.get("userId"));
        return m;
    }

    /** A user in the shape of the Doctor entity (also readable as User), seen by viewer (may be null). */
    Map<String, Object> doc(Map<String, Object> u, Integer viewer) {
        Map<String, Object> m = pub(u);
        int id = num(u, "userId");
        m.put("docId", id);
        m.put("docName", u.get("userName"));
        m.put("departmetName", u.get("departmentName"));
        m.put("occuName", u.get("occupationName"));
        m.put("noFriendOutMoney", num(u, "nofriendsOutMoney"));
        for (String k : new String[]{"nofriendsOutMoney", "consultationMin", "consultationMax", "friendsOutNumber",
                "nofriendsOutNumber"}) {
            m.put(k, num(u, k));
        }
        m.put("authentication", num(u, "authentication"));
        m.put("attentionNumber", followers(id));
        m.put("conNumber", num(u, "conNumber"));
        int outs = 0;
        for (Map<String, Object> o : outOrders) {
            if (num(o, "docId") == id) {
                outs++;
            }
        }
        m.put("outNumber", outs);
        m.put("outPatientNumber", outs);
        int count = num(u, "scoreCount");
        m.put("score", count == 0 ? "5" : String.valueOf(num(u, "scoreSum") / count));
        m.put("praiseNumber", num(u, "praiseNumber"));
        if (viewer != null) {
            int degree = degree(viewer, id);
            m.put("isFriend", degree == 1 ? 1 : 0);
            m.put("relation", degree);
            m.put("hasFollow", followsOf(viewer).contains(id) ? 1 : 0);
        }
        return m;
    }

    int followers(int id) {
        int n = 0;
        for (Set<Integer> s : follows.values()) {
            if (s.contains(id)) {
                n++;
            }
        }
        return n;
    }

    Set<Integer> friendsOf(int id) {
        Set<Integer> s = friends.get(id);
        if (s == null) {
            s = new LinkedHashSet<>();
            friends.put(id, s);
        }
        return s;
    }

    Set<Integer> followsOf(int id) {
        Set<Integer> s = follows.get(id);
        if (s == null) {
            s = new LinkedHashSet<>();
            follows.put(id, s);
        }
        return s;
    }

    void befriend(int a, int b) {
        friendsOf(a).add(b);
        friendsOf(b).add(a);
    }

    /** Degrees of separation in the friendship graph from id: user -> degree (1..3). */
    Map<Integer, Integer> circle(int id) {
        return paths(id).get(0);
    }

    /** [degree by user, first friend on the way by user], breadth first up to three steps. */
    List<Map<Integer, Integer>> paths(int id) {
        Map<Integer, Integer> degree = new LinkedHashMap<>();
        Map<Integer, Integer> via = new HashMap<>();
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        degree.put(id, 0);
        queue.add(id);
        while (!queue.isEmpty()) {
            int cur = queue.poll();
            int d = degree.get(cur);
            if (d == 3) {
                continue;
            }
            for (int next : friendsOf(cur)) {
                if (!degree.containsKey(next)) {
                    degree.put(next, d + 1);
                    via.put(next, d == 0 ? next : via.get(cur));
                    queue.add(next);
                }
            }
        }
        degree.remove(id);
        List<Map<Integer, Integer>> r = new ArrayList<>();
        r.add(degree);
        r.add(via);
        return r;
    }

    /** 1..3 = degree of separation, 0 = no connection within three steps (or the same person). */
    int degree(int a, int b) {
        Integer d = circle(a).get(b);
        return d == null ? 0 : d;
    }

    String regionName(int regionId) {
        Map<String, Object> r = find(regions, "f_regionid", regionId);
        return r == null ? null : (String) r.get("f_localname");
    }

    /** Whether region a is region b or lies inside it. */
    boolean inRegion(int a, int b) {
        for (int i = 0; i < 4; i++) {
            if (a == b) {
                return true;
            }
            Map<String, Object> r = find(regions, "f_regionid", a);
            if (r == null || r.get("f_pregionid") == null) {
                return false;
            }
            a = num(r, "f_pregionid");
        }
        return false;
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> r : rows) {
            if (r.get(key) != null && value != null && String.valueOf(r.get(key)).equals(String.valueOf(value).trim())) {
                return r;
            }
        }
        return null;
    }

    /** An int value of a row: numbers and numeric strings, else 0. */
    static int num(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? 0 : (int) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The slice [start, start + count) of rows, [] past the end; start/count from the request (blank = 0/20). */
    static <T> List<T> page(List<T> rows, Req req, String startName, String countName) {
        int start = Math.max(0, req.intParam(startName, 0));
        int count = req.intParam(countName, 20);
        if (start >= rows.size() || count <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + count)));
    }

    static <T> List<T> page(List<T> rows, Req req) {
        return page(rows, req, "start", "count");
    }

    /** The rows newest first (rows are appended as they are made). */
    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> r = new ArrayList<>(rows);
        Collections.reverse(r);
        return r;
    }

    private static Object read(String path) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(new File(path).toPath()), StandardCharsets.UTF_8)) {
            return norm(new Gson().fromJson(r, Object.class));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(Object list) {
        List<Map<String, Object>> r = new ArrayList<>();
        if (list != null) {
            for (Object o : (List<Object>) list) {
                r.add((Map<String, Object>) o);
            }
        }
        return r;
    }

    /** gson reads every number as a double: whole numbers become Integers, maps keep their order. */
    @SuppressWarnings("unchecked")
    private static Object norm(Object o) {
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
            return ((Double) o).intValue();
        }
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                m.put(e.getKey(), norm(e.getValue()));
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) {
                l.add(norm(x));
            }
            return l;
        }
        return o;
    }
}
