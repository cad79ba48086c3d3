/*
 * Serves the account, profile, SMS and picture-code, image, version, tweet and place-list
 * endpoints from in-memory data: the constructor binds each method and path to a handler, and
 * every handler reads or changes maps and lists held by the server's shared Store. New accounts
 * get their id from nextId and are kept in Store.users, and sign-ins go through Store.login. An
 * SMS code is kept per phone with its send time, printed to standard output, refused if requested
 * again within 60 seconds, valid for 10 minutes and removed once matched. The picture code is one
 * value shared by all callers, cleared after each check.
 */
package com.zenlevio.stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Accounts, profiles, SMS and picture codes, images, versions, tweets and the place lists
 * (UserService, SMSService, ImageService, VersionService, TweetService, the code checks of
 * WeekendClinicService).
 */
final class UserRoutes {

    private static final String[] DOCTOR_INTS = {"sex", "photoId", "baseRegionId", "hospitalId", "departmentId",
            "occupationId", "qualification"};
    private static final String[] DOCTOR_TEXTS = {"photoPath", "userName", "birthday", "appId", "hospitalName",
            "departmentName", "occupationName", "comLink", "idCard", "qualificationPath"};
    private static final String[] PATIENT_INTS = {"sex", "photoId"};
    private static final String[] PATIENT_TEXTS = {"photoPath", "userName", "birthday", "profile"};
    private static final long SMS_GAP = 60_000L;
    private static final long SMS_LIFE = 10 * 60_000L;

    private final Store s;

    UserRoutes(StubServer server) {
        s = server.store;
        server.route("POST", "/user/patient/register", r -> register(r, "1"));
        server.route("POST", "/user/doctor/register", r -> register(r, "2"));
        server.route("POST", "/user/doctor/update", r -> update(r, DOCTOR_INTS, DOCTOR_TEXTS));
        server.route("POST", "/user/patient/update", r -> update(r, PATIENT_INTS, PATIENT_TEXTS));
        server.route("POST", "/userInfo/login", this::login);
        server.route("POST", "/userInfo/tianyi/login", this::loginTianYi);
        server.route("POST", "/userInfo/wx/login", this::loginByWx);
        server.route("POST", "/userInfo/wx/register", this::wxRegister);
        server.route("POST", "/userInfo/phoecode/usertype", this::checkPhoneWx);
        server.route("POST", "/userInfo/token/refresh", this::refresh);
        server.route("POST", "/userInfo/password/update", this::updatePassword);
        server.route("POST", "/userInfo/password", this::retrievePassword);
        server.route("GET", "/userInfo/search", this::search);
        server.route("GET", "/userInfo/phone/userType", this::userType);
        server.route("GET", "/userInfo/phone/validate",
                r -> s.userByPhone(r.param("phone")) != null ? Reply.code(1101, "该手机号已经被注册") : Reply.code(200, "success"));
        server.route("POST", "/phone/code/g", r -> sendSms(r.param("phone")));
        server.route("GET", "/phone/code/v", this::checkCode);
        server.route("GET", "/ver/code/v", r -> Reply.code(900, "不需要图片验证码"));
        server.route("GET", "/ver/code/mes", this::pictureCode);
        server.route("POST", "/ver/code/vs", this::checkPictureCode);
        server.route("POST", "/imageController/img/upload", this::upload);
        server.route("GET", "/images/photo/{name}",
                r -> s.images.containsKey(r.path()) ? s.images.get(r.path()) : Reply.code(404, "no such image"));
        server.route("GET", "/version/new", r -> Reply.of(200, "success", s.versions.get(r.param("type"))));
        server.route("GET", "/version/new/download", r -> s.packages.containsKey(r.param("version"))
                ? Files.readAllBytes(Paths.get("stubs/server", (String) s.packages.get(r.param("version"))))
                : Reply.code(404, "no such version"));
        server.route("GET", "/tweet/list", r -> Reply.of(200, "success", Store.page(s.tweets, r, "page", "page_size"),
                "page", r.intParam("page", 0), "pageSize", r.intParam("page_size", 20), "totalSize", s.tweets.size()));
        server.route("GET", "/base/data/department", this::departments);
        server.route("GET", "/base/data/hosptial/{region}", this::hospitals);
    }

    private Object register(Req r, String userType) {
        String phone = r.param("phone");
        if (phone == null || phone.isEmpty() || s.userByPhone(phone) != null) {
            return Reply.code(1101, "该手机号已经被注册");
        }
        Map<String, Object> u = newUser(phone, userType);
        u.put("password", r.param("password"));
        Map<String, Object> inviter = findByRecommend(r.param("recommend"));
        if (inviter != null) {
            u.put("invitedBy", inviter.get("userId"));
        }
        return Reply.bare(s.login(u));
    }

    private Map<String, Object> newUser(String phone, String userType) {
        int id = s.nextId();
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userId", id);
        u.put("phone", phone);
        u.put("userType", userType);
        u.put("appId", String.valueOf(id));
        u.put("recommend", String.valueOf(100000 + id));
        u.put("authentication", 1);
        s.users.put(id, u);
        return u;
    }

    private Map<String, Object> findByRecommend(String code) {
        for (Map<String, Object> u : s.users.values()) {
            if (code != null && code.equals(u.get("recommend"))) {
                return u;
            }
        }
        return null;
    }

    /** Partial profile update: only the fields sent are set. */
    private Object update(Req r, String[] ints, String[] texts) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> u = s.user(me);
        for (String k : ints) {
            if (r.param(k) != null) {
                u.put(k, r.intParam(k, 0));
            }
        }
        for (String k : texts) {
            if (r.param(k) != null) {
                u.put(k, r.param(k));
            }
        }
        if (r.param("regionId") != null) {
            u.put("baseRegionId", r.intParam("regionId", 0));
        }
        if (r.param("baseRegionId") != null || r.param("regionId") != null) {
            u.put("baseRegionName", s.regionName(Store.num(u, "baseRegionId")));
        }
        if (r.param("hospitalId") != null) {
            Map<String, Object> h = Store.find(s.hospitals, "id", r.param("hospitalId"));
            if (h != null) {
                u.put("hospitalLevel", h.get("hospitalLevel"));
            }
        }
        if (r.param("qualification") != null || r.param("qualificationPath") != null) {
            u.put("authentication", 1);
        }
        return Reply.code(200, "success");
    }

    private Object login(Req r) {
        Map<String, Object> u = s.userByPhone(r.param("phone"));
        String pw = r.param("password");
        if (u == null || pw == null || !pw.equalsIgnoreCase(String.valueOf(u.get("password")))) {
            return Reply.code(1003, "手机号或密码错误");
        }
        return Reply.ok(s.login(u));
    }

    /** Carrier one-tap sign-in: the carrier's accessToken stands for the phone number it vouches for. */
    private Object loginTianYi(Req r) {
        Map<String, Object> u = s.userByPhone(r.param("accessToken"));
        return u == null ? Reply.code(1003, "该手机号未注册") : Reply.ok(s.login(u));
    }

    private Map<String, Object> byWx(String openid, String unionid) {
        for (Map<String, Object> u : s.users.values()) {
            if ((unionid != null && unionid.equals(u.get("unionid"))) || (openid != null && openid.equals(u.get("openid")))) {
                return u;
            }
        }
        return null;
    }

    private Object loginByWx(Req r) {
        Map<String, Object> u = byWx(r.param("openid"), r.param("unionid"));
        return u == null ? Reply.code(1004, "微信未绑定手机号") : Reply.ok(s.login(u));
    }

    private Object checkPhoneWx(Req r) {
        Map<String, Object> u = s.userByPhone(r.param("phone"));
        if (u != null && u.get("openid") != null) {
            return Reply.code(900, "该手机号已绑定其他微信");
        }
        return Reply.code(200, "success");
    }

    /** Binds the WeChat ids to the phone's account, or makes a doctor account from the WeChat profile. */
    private Object wxRegister(Req r) {
        Map<String, Object> u = s.userByPhone(r.param("phone"));
        if (u == null) {
            u = newUser(r.param("phone"), "2");
            u.put("userName", r.param("nickname"));
            u.put("photoPath", r.param("headimgurl"));
            if (r.param("sex") != null) {
                u.put("sex", r.intParam("sex", 1));
            }
        }
        u.put("openid", r.param("openid"));
        u.put("unionid", r.param("unionid"));
        return Reply.ok(s.login(u));
    }

    /** A new chat token for the user. */
    private Object refresh(Req r) {
        Map<String, Object> u = s.user(r.intParam("userId", -1));
        if (u == null) {
            return Reply.code(1003, "用户不存在");
        }
        String chat = "im-" + u.get("userId") + "-" + Store.random(8);
        u.put("accessToken", chat);
        return Reply.of(200, "success", chat);
    }

    private Object updatePassword(Req r) {
        Integer me = s.session(r);
        if (me == null) {
            return Reply.code(403, "请重新登录");
        }
        Map<String, Object> u = s.user(me);
        if (r.param("old") == null || !r.param("old").equalsIgnoreCase(String.valueOf(u.get("password")))) {
            return Reply.code(1005, "原密码错误");
        }
        u.put("password", r.param("new"));
        return Reply.code(200, "success");
    }

    private Object retrievePassword(Req r) {
        Map<String, Object> u = s.userByPhone(r.param("phone"));
        if (u == null) {
            return Reply.code(1003, "该手机号未注册");
        }
        u.put("password", r.param("password"));
        return Reply.code(200, "success");
    }

    /** Exact match of the key on a phone number or account number. */
    private Object search(Req r) {
        String key = r.param("key");
        for (Map<String, Object> u : s.users.values()) {
            if (key != null && (key.equals(u.get("phone")) || key.equals(u.get("appId")))) {
                Map<String, Object> row = s.pub(u);
                row.put("isFriend", s.degree(r.intParam("userId", -1), Store.num(u, "userId")) == 1 ? 1 : 0);
                return Reply.ok(row);
            }
        }
        return Reply.code(1003, "没有找到该用户");
    }

    private Object userType(Req r) {
        Map<String, Object> u = s.userByPhone(r.param("phone"));
        if (u == null) {
            return Reply.code(1003, "该手机号未注册");
        }
        Map<String, Object> m = Reply.code(200, "success");
        m.put("result", Store.num(u, "userType"));
        return m;
    }

    private Object sendSms(String phone) {
        if (phone == null || phone.isEmpty()) {
            return Reply.code(901, "手机号不能为空");
        }
        Object[] last = s.smsCodes.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && now - (Long) last[1] < SMS_GAP) {
            return Reply.code(1109, "短信发送过于频繁，请稍后再试");
        }
        String code = Store.random(6);
        s.smsCodes.put(phone, new Object[]{code, now});
        System.out.println("SMS to " + phone + ": " + code);
        return Reply.code(200, "验证码已发送");
    }

    private Object checkCode(Req r) {
        Object[] c = s.smsCodes.get(r.param("phone"));
        if (c == null || System.currentTimeMillis() - (Long) c[1] > SMS_LIFE) {
            return Reply.code(901, "验证码已失效，请重新获取");
        }
        if (!c[0].equals(r.param("code"))) {
            return Reply.code(901, "验证码错误");
        }
        s.smsCodes.remove(r.param("phone"));
        return Reply.code(200, "success");
    }

    /** A fresh picture code as PNG bytes. */
    private Object pictureCode(Req r) throws IOException {
        int w = r.intParam("w", 240);
        int h = r.intParam("h", 80);
        s.captcha = Store.random(4);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, h / 2));
        g.drawString(s.captcha, w / 6, h * 2 / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Checks the picture code when one is sent, then sends the SMS code. */
    private Object checkPictureCode(Req r) {
        String ver = r.param("ver");
        if (ver != null && !ver.isEmpty()) {
            boolean ok = ver.equalsIgnoreCase(s.captcha);
            s.captcha = null;
            if (!ok) {
                return Reply.code(902, "图片验证码错误");
            }
        }
        return sendSms(r.param("phone"));
    }

    private Object upload(Req r) {
        byte[] bytes = r.file("uploadfilekey");
        if (bytes == null) {
            return Reply.code(400, "没有图片");
        }
        int id = s.nextId();
        String path = "/images/photo/" + id + ".jpg";
        s.images.put(path, bytes);
        Map<String, Object> m = Reply.code(200, "success");
        m.put("imgId", id);
        m.put("imagePath", path);
        return m;
    }

    /** No parent: the top level; a parent: its sub-departments (the "no limit" entry, 0, has none). */
    private Object departments(Req r) {
        int parent = r.intParam("parent", 0);
        boolean top = r.param("parent") == null;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : s.departments) {
            if (Store.num(d, "parent") == parent && (top || parent != 0)) {
                list.add(d);
            }
        }
        return Reply.ok(list);
    }

    /** Hospitals of the region, of the regions inside it, or of the city an area lies in. */
    private Object hospitals(Req r) {
        int region = r.intParam("region", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> h : s.hospitals) {
            int at = Store.num(h, "hos_region_id");
            if (s.inRegion(at, region) || s.inRegion(region, at)) {
                list.add(h);
            }
        }
        return Reply.ok(list);
    }
}
