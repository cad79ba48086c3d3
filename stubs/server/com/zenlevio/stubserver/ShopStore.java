package com.zenlevio.stubserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shop and money state of the backend stand-in: goods, banners, mall orders, gifts, addresses, wallets,
 * bills, withdrawals, payments, coupons and the weekend clinic (zm) with its slots and orders. Rows are
 * maps keyed by the JSON names of the app's entities. Seeded from stubs/server/seed-shop.json.
 */
public final class ShopStore {

    /** Bill codes (Recharge.rechargeType) of what a payment of each kind pays for. */
    private static final Map<String, String> BILL_TYPES = new HashMap<>();

    static {
        BILL_TYPES.put("shop", "6");
        BILL_TYPES.put("out", "2");
        BILL_TYPES.put("bus", "4");
        BILL_TYPES.put("vip", "16");
        BILL_TYPES.put("zm", "20");
        BILL_TYPES.put("transfer", "3");
    }

    private final Store mStore;
    final List<Map<String, Object>> goods;
    final List<Map<String, Object>> mallBanners;
    final List<Map<String, Object>> banners;
    final List<Map<String, Object>> coupons;
    final List<Map<String, Object>> zmServices;
    final List<Map<String, Object>> zmSlots;
    final List<Map<String, Object>> mallOrders = new ArrayList<>();
    final List<Map<String, Object>> gifts = new ArrayList<>();
    final List<Map<String, Object>> addresses = new ArrayList<>();
    final List<Map<String, Object>> bills = new ArrayList<>();
    final List<Map<String, Object>> withdrawals = new ArrayList<>();
    final List<Map<String, Object>> zmOrders = new ArrayList<>();
    final Map<Integer, Wallet> wallets = new HashMap<>();
    final Map<String, Payable> payables = new LinkedHashMap<>();
    final String zmTips;

    /** A user's wallet: balance, md5 pay password, wrong tries in a row and lock end (millis). */
    static final class Wallet {
        double money;
        String payPassword;
        int fails;
        long lockedUntil;
    }

    /** Something to be paid: payer's wallet to payee's (0 = the platform); onPaid moves the order on. */
    static final class Payable {
        String payId;
        String kind;
        String orderId;
        int payer;
        int payee;
        double amount;
        boolean paid;
        Runnable onPaid;
    }

    private static final class Seed {
        List<Map<String, Object>> goods;
        List<Map<String, Object>> mallBanners;
        List<Map<String, Object>> banners;
        List<Map<String, Object>> wallets;
        List<Map<String, Object>> coupons;
        List<Map<String, Object>> zmServices;
        List<Map<String, Object>> zmSlots;
        String zmTips;
    }

    ShopStore(StubServer server) throws IOException {
        mStore = server.store;
        Seed seed;
        try (Reader r = new InputStreamReader(Files.newInputStream(new File("stubs/server/seed-shop.json").toPath()),
                StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, Seed.class);
        }
        goods = seed.goods;
        mallBanners = seed.mallBanners;
        banners = seed.banners;
        coupons = seed.coupons;
        zmServices = seed.zmServices;
        zmSlots = seed.zmSlots;
        zmTips = seed.zmTips;
        for (Map<String, Object> w : seed.wallets) {
            Wallet wallet = wallet(Store.num(w, "userId"));
            wallet.money = money(w.get("money"));
            wallet.payPassword = (String) w.get("payPassword");
        }
        // Slots are seeded as days from today, so they stay ahead whenever the server starts.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (Map<String, Object> s : zmSlots) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, Store.num(s, "dayOffset"));
            s.put("outDate", day.format(c.getTime()));
            s.put("serviceTime", new SimpleDateFormat("yyyyMMdd").format(c.getTime()));
        }
    }

    /**
     * Registers what an order needs paid and returns its payId; paying it moves the money from payer to
     * payee (0 = the platform) with bills on both sides, then runs onPaid.
     */
    public String newPayable(String kind, String orderId, int payerId, int payeeId, double amount, Runnable onPaid) {
        Payable p = new Payable();
        p.payId = String.valueOf(mStore.nextId());
        p.kind = kind;
        p.orderId = orderId;
        p.payer = payerId;
        p.payee = payeeId;
        p.amount = amount;
        p.onPaid = onPaid;
        payables.put(p.payId, p);
        return p.payId;
    }

    /** The wallet balance of a user (0 for one who never had money). */
    public double balance(int userId) {
        return wallet(userId).money;
    }

    Wallet wallet(int userId) {
        Wallet w = wallets.get(userId);
        if (w == null) {
            w = new Wallet();
            wallets.put(userId, w);
        }
        return w;
    }

    /** The payable by payId, else the one of orderId (of that kind first, then any), else null. */
    Payable payable(String payId, String orderId, String kind) {
        Payable p = payId == null ? null : payables.get(payId.trim());
        for (int pass = 0; p == null && orderId != null && pass < 2; pass++) {
            for (Payable q : payables.values()) {
                if (orderId.trim().equals(q.orderId) && (pass == 1 || q.kind.equals(kind))) {
                    p = q;
                }
            }
        }
        return p;
    }

    /** Null when the md5 pay password is right; else 2002 none set, 2003 locked for an hour, 2000 wrong. */
    Map<String, Object> checkPayPassword(int userId, String password) {
        Wallet w = wallet(userId);
        if (w.payPassword == null) {
            return Reply.code(2002, "请先设置支付密码");
        }
        if (w.lockedUntil > System.currentTimeMillis()) {
            return Reply.code(2003, "支付密码已锁定，请1小时后重试");
        }
        if (w.payPassword.equals(password)) {
            w.fails = 0;
            return null;
        }
        if (++w.fails >= 3) {
            w.fails = 0;
            w.lockedUntil = System.currentTimeMillis() + 3600 * 1000L;
            return Reply.code(2003, "支付密码已锁定，请1小时后重试");
        }
        return Reply.of(2000, "支付密码错误", String.valueOf(w.fails));
    }

    /** Pays p from the payer's wallet (1021 when the balance is short), then moves the order on. */
    Map<String, Object> pay(Payable p, double amount) {
        if (p.paid) {
            return Reply.code(1000, "订单已支付");
        }
        if (p.amount > 0) {
            amount = p.amount;
        }
        if (!(amount > 0)) {
            return Reply.code(1000, "金额有误");
        }
        if (wallet(p.payer).money + 0.001 < amount) {
            return Reply.code(1021, "钱包余额不足");
        }
        move(p.payer, p.payee, amount, BILL_TYPES.containsKey(p.kind) ? BILL_TYPES.get(p.kind) : "3");
        p.amount = amount;
        p.paid = true;
        if (p.onPaid != null) {
            p.onPaid.run();
        }
        return Reply.ok(null);
    }

    /** Moves money between wallets (0 = the platform, which keeps none) and writes the bills. */
    void move(int from, int to, double amount, String billType) {
        if (from != 0) {
            wallet(from).money -= amount;
            bill(from, "2", billType, amount, to);
        }
        if (to != 0) {
            wallet(to).money += amount;
            bill(to, "1", billType, amount, from);
        }
    }

    /** A bill row (Recharge): type "1" in / "2" out, rechargeType what for, toUserName the other side. */
    Map<String, Object> bill(int userId, String type, String billType, double amount, int other) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("userId", userId);
        b.put("type", type);
        b.put("rechargeType", billType);
        b.put("money", fmt(amount));
        b.put("rechargeTime", Store.now());
        b.put("toUserName", name(other));
        b.put("payType", "wallet");
        b.put("counterpartId", other);
        bills.add(b);
        return b;
    }

    String name(int userId) {
        Map<String, Object> u = mStore.user(userId);
        return u == null ? "平台" : String.valueOf(u.get("userName"));
    }

    /** The user's rows of a list (key "userId" by default), newest first. */
    static List<Map<String, Object>> of(List<Map<String, Object>> rows, String key, Object userId) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> row : Store.newest(rows)) {
            if (String.valueOf(userId).equals(String.valueOf(row.get(key)))) {
                r.add(row);
            }
        }
        return r;
    }

    /** A money amount of a form value or row value; NaN when it is no number. */
    static double money(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Money as the app shows it: "58", "52.2". */
    static String fmt(double amount) {
        BigDecimal d = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }
}
