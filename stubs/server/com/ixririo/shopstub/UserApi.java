// Stub shop server: users (seed key "users"), verify codes, phone / QQ / WeChat / wallet login and
// binding, profile edits, the photo upload, the order counts of the Me tab and the novice gift.
package com.ixririo.shopstub;

import com.google.gson.JsonElement;
import com.ixririo.outsource.shopping.utils.DESUtil;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserApi {
    /** A user as LoginUser.data reads it; the transient fields stay on the server. */
    public static class User {
        public int id;
        public String name;
        public String nickName;
        public String phone;
        public String email;
        public String photo;
        public int sex;
        public String birthday;
        public String idCard;
        public String inviteCode;
        public int status;
        public String freezeReason;
        public String qbAccount;
        public int qbUserid;
        transient String qqToken;
        transient String wxToken;
        transient boolean noviceGift;
    }

    public final List<User> users = new ArrayList<>();
    /** The last code issued per phone. */
    private final Map<String, String> codes = new HashMap<>();
    private int nextCode = 362514;

    public UserApi(final ShopServer server) {
        if (server.seed.has("users")) {
            for (JsonElement e : server.seed.getAsJsonArray("users")) {
                User u = ShopServer.GSON.fromJson(e, User.class);
                u.qqToken = e.getAsJsonObject().has("qqToken") ? e.getAsJsonObject().get("qqToken").getAsString() : null;
                u.wxToken = e.getAsJsonObject().has("wxToken") ? e.getAsJsonObject().get("wxToken").getAsString() : null;
                users.add(u);
            }
        }

        // The phone comes DES-encrypted. The code goes to the phone by SMS (sentCode), not in the
        // reply, so only the phone's owner knows it.
        server.route(LinkConstant.VERIFYCODE, req -> {
            String phone;
            try {
                phone = DESUtil.decrypt(req.param("decrtptPhone", ""), DESUtil.KEY);
            } catch (Exception e) {
                return ShopServer.fail("1003", "手机号码格式不正确");
            }
            if (!phone.matches("1\\d{10}")) {
                return ShopServer.fail("1003", "手机号码格式不正确");
            }
            issueCode(phone);
            return ShopServer.ok(null);
        });

        // "1001": a new phone was registered, "1002": a known one logged in.
        server.route(LinkConstant.LOGINUSER, req -> {
            String phone = req.param("phone", "");
            if (!checkCode(phone, req.param("verifyCode"))) {
                return ShopServer.fail("1004", "验证码错误");
            }
            User u = byPhone(phone);
            if (u != null) {
                return answer("1002", "登录成功", u);
            }
            return answer("1001", "注册成功", register(phone));
        });

        // "1007": the third-party id has no bound phone yet (the app goes on to bind one).
        server.route(LinkConstant.QQAUTHOUR, req -> {
            for (User u : users) {
                if (u.qqToken != null && u.qqToken.equals(req.param("token"))) {
                    return answer("0", "登录成功", u);
                }
            }
            return ShopServer.fail("1007", "请绑定手机号");
        });
        server.route(LinkConstant.WEIXINLOGIN, req -> {
            for (User u : users) {
                if (u.wxToken != null && u.wxToken.equals(req.param("token"))) {
                    return answer("0", "登录成功", u);
                }
            }
            return ShopServer.fail("1007", "请绑定手机号");
        });
        server.route(LinkConstant.QQBINDPHONE, req -> bindThirdParty(req, true));
        server.route(LinkConstant.WEIXINGBIND, req -> bindThirdParty(req, false));

        // Binds a wallet account (its login had no phone) to the phone's user and logs that user in.
        server.route(LinkConstant.QIANBAOBINPHOE, req -> {
            String phone = req.param("phone", "");
            WalletApi.Wallet wallet = server.api(WalletApi.class).wallets.get(req.param("qbAccount", ""));
            if (wallet == null) {
                return ShopServer.fail("1006", "钱宝账号不存在");
            }
            if (!checkCode(phone, req.param("verifyCode"))) {
                return ShopServer.fail("1004", "验证码错误");
            }
            User u = byPhone(phone) != null ? byPhone(phone) : register(phone);
            u.qbAccount = wallet.qbAccount;
            u.qbUserid = wallet.qbUserid;
            return answer("0", "绑定成功", u);
        });

        // Empty fields are sent as "" and leave the stored value.
        server.route(LinkConstant.MODIFUSRINFO, req -> {
            User u = byId(req.intParam("userId", 0));
            if (u == null) {
                return ShopServer.fail("1010", "用户不存在");
            }
            u.nickName = req.param("nickName", u.nickName);
            u.birthday = req.param("birthday", u.birthday);
            u.sex = req.intParam("sex", u.sex);
            return answer("0", "修改成功", u);
        });

        server.route(LinkConstant.UPDATEPHOTO, req -> {
            User u = byId(req.intParam("userId", 0));
            if (u == null) {
                return ShopServer.fail("1010", "用户不存在");
            }
            if (!req.files.containsKey("file")) {
                return ShopServer.fail("1011", "请选择图片");
            }
            u.photo = server.store(req.fileNames.get("file"), req.files.get("file"));
            return answer("0", "上传成功", u);
        });

        // The Me tab's badges: the user's orders waiting for payment, waiting to arrive, done.
        server.route(LinkConstant.XIAOBIAOORDER, req -> {
            OrderApi orders = server.api(OrderApi.class);
            String userId = req.param("userId", "");
            Map<String, Object> data = new HashMap<>();
            data.put("waitPay", orders == null ? 0 : orders.orders(userId, 1).size());
            data.put("waitReceive", orders == null ? 0 : orders.orders(userId, 3).size());
            data.put("hadDone", orders == null ? 0 : orders.orders(userId, 5).size());
            return ShopServer.ok(data);
        });

        // The novice gift is given once per user; data is how many gifts this call gave.
        server.route(LinkConstant.COUPON_ADD_RECEIVE_APPLY, req -> {
            User u = byId(req.intParam("userId", 0));
            if (u == null) {
                return answer("1010", "用户不存在", 0);
            }
            int given = u.noviceGift ? 0 : 1;
            u.noviceGift = true;
            return ShopServer.ok(given);
        });
    }

    /** QQ (qq) or WeChat login with a verify-coded phone: binds the id to that phone's user. */
    private Object bindThirdParty(ShopServer.Req req, boolean qq) {
        String phone = req.param("phone", "");
        if (!checkCode(phone, req.param("verifyCode"))) {
            return ShopServer.fail("1004", "验证码错误");
        }
        User u = byPhone(phone);
        if (u == null) {
            u = register(phone);
            u.nickName = req.param("nickName", u.nickName);
            u.photo = req.param("photo", u.photo);
            u.sex = req.intParam("sex", u.sex);
        }
        if (qq) {
            u.qqToken = req.param("token");
        } else {
            u.wxToken = req.param("token");
        }
        return answer("0", "绑定成功", u);
    }

    /** Issues a new code for the phone and remembers it. */
    public String issueCode(String phone) {
        String code = String.valueOf(nextCode++);
        codes.put(phone, code);
        return code;
    }

    /** The code last sent by SMS to the phone (or "qb:" and a wallet account), as its owner reads it. */
    public String sentCode(String to) {
        return codes.get(to);
    }

    /** True when the code is the one last issued for the phone; a matching code is used up. */
    public boolean checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    public User byId(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public User byPhone(String phone) {
        for (User u : users) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User register(String phone) {
        User u = new User();
        for (User o : users) {
            u.id = Math.max(u.id, o.id);
        }
        u.id++;
        u.phone = phone;
        u.name = phone;
        u.nickName = "用户" + phone.substring(phone.length() - 4);
        u.photo = "";
        u.inviteCode = "V1";
        u.birthday = "";
        users.add(u);
        return u;
    }

    static Map<String, Object> answer(String code, String message, Object data) {
        Map<String, Object> m = ShopServer.ok(data);
        m.put("code", code);
        m.put("message", message);
        return m;
    }
}
