// Stub shop server: wallet (钱宝) accounts from the seed key "wallets": balances, binding to a
// user with a verify code, unbinding and the wallet login.
package com.ixririo.shopstub;

import com.google.gson.JsonElement;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WalletApi {
    /** A wallet account; balances are digit strings in fen, as QianBao reads them. */
    public static class Wallet {
        public String qbAccount;
        public String pwd;
        public int qbUserid;
        public String baoBiBlanace;
        public String baoQuanBlanace;
    }

    public final Map<String, Wallet> wallets = new LinkedHashMap<>();
    /** The last bind code issued per wallet account. */
    private final Map<String, String> codes = new HashMap<>();

    public WalletApi(final ShopServer server) {
        if (server.seed.has("wallets")) {
            for (JsonElement e : server.seed.getAsJsonArray("wallets")) {
                Wallet w = ShopServer.GSON.fromJson(e, Wallet.class);
                wallets.put(w.qbAccount, w);
            }
        }
        final UserApi users = server.api(UserApi.class);

        server.route(LinkConstant.USERQBAO, req -> {
            UserApi.User u = users.byId(req.intParam("userId", 0));
            Wallet w = u == null || u.qbAccount == null ? null : wallets.get(u.qbAccount);
            if (w == null) {
                return ShopServer.fail("1008", "未绑定钱宝账号");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("baoBiBlanace", w.baoBiBlanace);
            data.put("baoQuanBlanace", w.baoQuanBlanace);
            return ShopServer.ok(data);
        });

        server.route(LinkConstant.JIEBANGQBAO, req -> {
            UserApi.User u = users.byId(req.intParam("userId", 0));
            if (u == null || u.qbAccount == null || u.qbUserid != req.intParam("qbUserId", -1)) {
                return ShopServer.fail("1008", "未绑定该钱宝账号");
            }
            u.qbAccount = null;
            u.qbUserid = 0;
            return UserApi.answer("0", "解绑成功", u);
        });

        server.route(LinkConstant.BINDINGACCOUNT, req -> {
            Wallet w = wallets.get(req.param("qbAccount", ""));
            if (w == null) {
                return ShopServer.fail("1006", "钱宝账号不存在");
            }
            users.issueCode("qb:" + w.qbAccount);
            return ShopServer.ok(null);
        });

        server.route(LinkConstant.CHECKBINDQBAO, req -> {
            Wallet w = wallets.get(req.param("qbAccount", ""));
            UserApi.User u = users.byId(req.intParam("userId", 0));
            if (w == null) {
                return ShopServer.fail("1006", "钱宝账号不存在");
            }
            if (u == null) {
                return ShopServer.fail("1010", "用户不存在");
            }
            if (!users.checkCode("qb:" + w.qbAccount, req.param("verifyCode"))) {
                return ShopServer.fail("1004", "验证码错误");
            }
            u.qbAccount = w.qbAccount;
            u.qbUserid = w.qbUserid;
            return UserApi.answer("0", "绑定成功", u);
        });

        // The password comes Base64-encoded. "1005": the account has no bound phone yet.
        server.route(LinkConstant.QIANBAOLOGIN, req -> {
            Wallet w = wallets.get(req.param("qbAccount", ""));
            String pwd;
            try {
                pwd = new String(Base64.getMimeDecoder().decode(req.param("pwd", "")), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                pwd = null;
            }
            if (w == null || !w.pwd.equals(pwd)) {
                return ShopServer.fail("1006", "钱宝账号或密码错误");
            }
            for (UserApi.User u : users.users) {
                if (w.qbAccount.equals(u.qbAccount)) {
                    return UserApi.answer("0", "登录成功", u);
                }
            }
            return ShopServer.fail("1005", "该钱宝账号未绑定手机号，请先绑定");
        });
    }
}
