package com.zenlevio.stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Routes of AccountService, RechargeService, PayPasswordService and the payment calls of OrderService and
 * WeekendClinicService: balances, bills, withdrawals, pay passwords and wallet payments of payIds. The
 * app-pay (WeChat) prepays answer with what its app would need but pay nothing; the second wallet answers
 * unpaid.
 */
final class MoneyRoutes {

    private final Store mStore;
    private final ShopStore mShop;

    MoneyRoutes(StubServer server) {
        mStore = server.store;
        mShop = server.shop;
        server.route("GET", "/account/{userId}", r -> {
            Map<String, Object> m = sums(r.param("userId"));
            m.put("money", ShopStore.fmt(mShop.balance(r.intParam("userId", -1))));
            return Reply.ok(m);
        });
        server.route("GET", "/account/recharge/{userId}", r -> Reply.ok(sums(r.param("userId"))));
        // Every bill moved the wallet, so the account list is the whole list.
        server.route("GET", "/recharge/v2/list/{usrId}", r -> Reply.ok(Store.page(ShopStore.of(mShop.bills, "userId", r.param("usrId")), r)));
        server.route("GET", "/recharge/account/list/{usrId}", r -> Reply.ok(Store.page(ShopStore.of(mShop.bills, "userId", r.param("usrId")), r)));
        server.route("GET", "/recharge/from", r -> {
            double total = 0;
            List<Map<String, Object>> list = ShopStore.of(mShop.bills, "userId", r.param("userId"));
            list.removeIf(b -> !"1".equals(b.get("type")) || !String.valueOf(b.get("counterpartId")).equals(r.param("fromId")));
            for (Map<String, Object> b : list) {
                total += ShopStore.money(b.get("money"));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", ShopStore.fmt(total));
            m.put("result", list);
            return m;
        });
        server.route("GET", "/account/promt/list/{userId}", r -> Reply.ok(Store.page(ShopStore.of(mShop.withdrawals, "userId", r.param("userId")), r)));
        server.route("POST", "/account/promt", this::withdraw);
        server.route("GET", "/account/has/pass/{userId}", r -> Reply.ok(mShop.wallet(r.intParam("userId", -1)).payPassword == null ? "0" : "1"));
        server.route("POST", "/account/pass/add", r -> setPassword(r, false));
        server.route("POST", "/account/pass/update", r -> setPassword(r, true));

        server.route("POST", "/yiPay/out/byWallet", r -> payByWallet(r, "out", false));
        server.route("POST", "/yiPay/shop/byWallet", r -> payByWallet(r, "shop", true));
        server.route("POST", "/yiPay/bus/byWallet", r -> payByWallet(r, "bus", true));
        server.route("POST", "/yiPay/vip/byWallet", r -> payByWallet(r, "vip", true));
        server.route("POST", "/yiPay/nal/byWallet", r -> payByWallet(r, "transfer", true));
        server.route("POST", "/account/payId", r -> {
            Integer me = mStore.session(r);
            Map<String, Object> to = mStore.user(r.intParam("receiveId", -1));
            if (me == null) {
                return ShopRoutes.denied();
            }
            if (to == null || Store.num(to, "userId") == me) {
                return Reply.code(1000, "收款人有误");
            }
            String orderId = String.valueOf(mStore.nextId());
            return Reply.of(200, "success", null, "orderId", orderId,
                    "payId", mShop.newPayable("transfer", orderId, me, Store.num(to, "userId"), 0, null));
        });

        server.route("POST", "/pay/weixin/shop/prepay", r -> prepay(r, "shop"));
        server.route("POST", "/pay/weixin/bus/prepay", r -> prepay(r, "bus"));
        server.route("POST", "/pay/weixin/vip/prepay", r -> prepay(r, "vip"));
        server.route("POST", "/wx/pay/app/zm/prepay", r -> prepay(r, "zm"));
        server.route("POST", "/wx/pay/app/zm/coupons/prepay", r -> prepay(r, "zm"));
        server.route("POST", "/pay/weixin/acc/prepay", r -> {
            Object refused = topUpRefused(r);
            return refused != null ? refused : wxPay(r.param("userId") + r.param("money"));
        });
        server.route("POST", "/pay/alipay/g/acc", r -> {
            Object refused = topUpRefused(r);
            // The app takes this answer as the payment's outcome, and the second wallet pays nothing here.
            return refused != null ? refused : Reply.code(1000, "未支付");
        });
    }

    /** Income and spending of a user, for all bills and for the wallet (the same here). */
    private Map<String, Object> sums(String userId) {
        double in = 0;
        double out = 0;
        for (Map<String, Object> b : ShopStore.of(mShop.bills, "userId", userId)) {
            if ("1".equals(b.get("type"))) {
                in += ShopStore.money(b.get("money"));
            } else {
                out += ShopStore.money(b.get("money"));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("allIn", ShopStore.fmt(in));
        m.put("allOut", ShopStore.fmt(out));
        m.put("accountIn", ShopStore.fmt(in));
        m.put("accountOut", ShopStore.fmt(out));
        return m;
    }

    /** A withdrawal to a bank card: pay password, then the balance (1021); it stays "2" processing. */
    private Object withdraw(Req r) {
        Integer me = mStore.session(r);
        if (me == null) {
            return ShopRoutes.denied();
        }
        double money = ShopStore.money(r.param("money"));
        if (!(money > 0)) {
            return Reply.code(1000, "提现金额有误");
        }
        Map<String, Object> refused = mShop.checkPayPassword(me, r.param("password"));
        if (refused != null) {
            return refused;
        }
        if (mShop.balance(me) + 0.001 < money) {
            return Reply.code(1021, "钱包余额不足");
        }
        mShop.wallet(me).money -= money;
        mShop.bill(me, "2", "12", money, 0).put("toUserName", r.param("bankName"));
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("userId", me);
        // The record row shows cardNumber as the bank and masks rankName as the card number.
        w.put("cardNumber", r.param("bankName"));
        w.put("rankName", r.param("card"));
        w.put("money", ShopStore.fmt(money));
        w.put("applyTime", Store.now());
        w.put("pStatus", "2");
        mShop.withdrawals.add(w);
        return Reply.ok(null);
    }

    /** Sets (the phone must be the account's, 1002) or changes the pay password (2001 old wrong, 2004 same). */
    private Object setPassword(Req r, boolean change) {
        Integer me = mStore.session(r);
        if (me == null) {
            return ShopRoutes.denied();
        }
        if (!String.valueOf(mStore.user(me).get("phone")).equals(r.param("phone"))) {
            return Reply.code(1002, "请输入当前账号的手机号");
        }
        String password = r.param(change ? "newPass" : "password");
        if (ShopRoutes.blank(password)) {
            return Reply.code(1000, "密码不能为空");
        }
        ShopStore.Wallet w = mShop.wallet(me);
        if (change) {
            Map<String, Object> refused = mShop.checkPayPassword(me, r.param("oldPass"));
            if (refused != null) {
                if (Store.num(refused, "recode") == 2000) {
                    refused.put("recode", 2001);
                }
                return refused;
            }
            if (password.equals(w.payPassword)) {
                return Reply.code(2004, "新密码不能与旧密码相同");
            }
        }
        w.payPassword = password;
        w.fails = 0;
        w.lockedUntil = 0;
        return Reply.ok(null);
    }

    /**
     * Pays a payId (else the order's) from the caller's wallet, after the pay password where the call sends
     * one; a transfer (doPayNal) pays receiveId the money sent, under orderId from /account/payId or a new one.
     */
    private Object payByWallet(Req r, String kind, boolean password) {
        Integer me = mStore.session(r);
        if (me == null) {
            return ShopRoutes.denied();
        }
        ShopStore.Payable p = mShop.payable(r.param("payId"), r.param("orderId"), kind);
        if ("transfer".equals(kind) && p == null) {
            Map<String, Object> to = mStore.user(r.intParam("receiveId", -1));
            if (to == null || Store.num(to, "userId") == me) {
                return Reply.code(1000, "收款人有误");
            }
            String orderId = ShopRoutes.blank(r.param("orderId")) ? String.valueOf(mStore.nextId()) : r.param("orderId");
            p = mShop.payables.get(mShop.newPayable(kind, orderId, me, Store.num(to, "userId"), 0, null));
        }
        if (p == null || p.payer != me) {
            return Reply.code(1000, "订单不存在");
        }
        if (password) {
            Map<String, Object> refused = mShop.checkPayPassword(me, r.param("password"));
            if (refused != null) {
                return refused;
            }
        }
        return mShop.pay(p, ShopStore.money(r.param("money")));
    }

    /** App-pay parameters for an unpaid order; nothing is marked paid. */
    private Object prepay(Req r, String kind) {
        ShopStore.Payable p = mShop.payable(null, r.param("orderId"), kind);
        if (p == null || p.paid) {
            return Reply.code(1000, "订单不存在或已支付");
        }
        return wxPay(p.payId);
    }

    /** Why a top-up or transfer through an outside payer is refused, or null. */
    private Object topUpRefused(Req r) {
        if (mStore.session(r) == null) {
            return ShopRoutes.denied();
        }
        if (!(ShopStore.money(r.param("money")) > 0)) {
            return Reply.code(1000, "金额有误");
        }
        if (!ShopRoutes.blank(r.param("targetId")) && mStore.user(r.intParam("targetId", -1)) == null) {
            return Reply.code(1000, "收款人有误");
        }
        return null;
    }

    /** WXPay: tradeType and the parameters its app would be opened with. */
    private static Map<String, Object> wxPay(String ref) {
        Map<String, Object> p = new TreeMap<>();
        p.put("appid", "wxstub");
        p.put("noncestr", Store.random(16));
        p.put("partnerid", "1900000000");
        p.put("prepayid", "wx" + ref + Store.random(8));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("sign", Integer.toHexString(p.toString().hashCode()).toUpperCase());
        return Reply.of(200, "success", p, "tradeType", "APP");
    }
}
