// Stub shop server: payment requests for an unpaid order of the user. GETALIPAYSING answers the
// Alipay sign, WXPAYORDER the WeChat pay params, HUOQUQIANBAO the form the wallet page is posted.
// Each is computed from the order (id, amount, user).
//
// When an order becomes paid: the app never tells the shop that a payment went through (the Alipay
// result stays in the app, WeChat and the wallet answer their own servers), so the stub marks an
// order paid only through paid(orderId, payType), which stands for the payment provider's notice
// to the shop (a test calls it). Until then the order stays unpaid (100), and OrderQueryApi closes
// it when its time to pay runs out.
package com.ixririo.shopstub;

import com.ixririo.outsource.shopping.utils.ApliyUtils;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public class PayApi {
    private final ShopServer server;

    public PayApi(final ShopServer server) {
        this.server = server;
        server.route(LinkConstant.GETALIPAYSING, req -> {
            OrderApi.Order o = unpaid(req.param("userId", "0"), req.param("orderId", ""));
            if (o == null) {
                return ShopServer.fail("1", "订单不存在或已支付");
            }
            String content = "out_trade_no=" + o.id + "&total_amount=" + yuan(o.payAmount);
            String sign = Base64.getEncoder().encodeToString(sha256(content + "&user=" + o.userId));
            return ShopServer.ok("sign=" + URLEncoder.encode(sign, "UTF-8"));
        });
        server.route(LinkConstant.WXPAYORDER, req -> {
            OrderApi.Order o = unpaid(req.param("userId", "0"), req.param("orderId", ""));
            if (o == null) {
                return ShopServer.fail("1", "订单不存在或已支付");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appid", ApliyUtils.WXPAYENTRYID);
            data.put("partnerid", "1230000109");
            data.put("prepayid", "wx" + o.id + "-" + o.payAmount);
            data.put("noncestr", hex(sha256("nonce" + o.id)).substring(0, 32));
            data.put("timestamp", (int) (System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            data.put("sign", hex(sha256(signed + "package=Sign=WXPay")).toUpperCase());
            return ShopServer.ok(data);
        });
        server.route(LinkConstant.HUOQUQIANBAO, req -> {
            OrderApi.Order o = unpaid(req.param("user_id", "0"), req.param("trade_id", ""));
            if (o == null) {
                return ShopServer.fail("1", "订单不存在或已支付");
            }
            String form = "trade_id=" + o.id + "&user_id=" + o.userId + "&amount=" + o.payAmount;
            return ShopServer.ok(form + "&sign=" + hex(sha256(form)));
        });
    }

    /**
     * The provider's notice that the order is paid: unpaid orders become paid (200). payType is the
     * pay screen's (seed "payTypes": 1 支付宝, 2 微信支付, 3 钱包); the order keeps it as the order
     * screens read it: 1 宝币宝券 (the wallet), 2 支付宝, 3 微信.
     */
    public boolean paid(long orderId, int payType) {
        OrderApi.Order o = server.api(OrderApi.class).find(orderId);
        if (o == null || o.status != OrderApi.UNPAID) {
            return false;
        }
        o.status = OrderApi.PAID;
        o.payType = payType == 3 ? 1 : payType + 1;
        return true;
    }

    private OrderApi.Order unpaid(String userId, String orderId) {
        try {
            OrderApi.Order o = server.api(OrderApi.class).find(Long.parseLong(orderId));
            return o != null && o.userId.equals(userId) && o.status == OrderApi.UNPAID ? o : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String yuan(int fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    private static byte[] sha256(String s) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
