// Stub shop server: app version, settings pages and the new-version download.
package com.ixririo.shopstub;

import com.google.gson.JsonObject;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import java.util.LinkedHashMap;
import java.util.Map;

public class SettingApi {

    public SettingApi(final ShopServer server) {
        // "number" is the installed versionName; a newer one on the server answers its state
        // ("1" optional, "2" forced) and the download URL, an older or equal one a null state.
        server.route(LinkConstant.VERSIONLECT, req -> {
            JsonObject v = server.seed.getAsJsonObject("version");
            Map<String, Object> data = new LinkedHashMap<>();
            boolean newer = compare(v.get("number").getAsString(), req.param("number", "0")) > 0;
            data.put("state", newer ? v.get("state").getAsString() : null);
            data.put("url", newer ? server.base() + "/apk/shopping.apk" : null);
            data.put("number", v.get("number").getAsString());
            return ShopServer.ok(data);
        });
        // The new version's package: 64 KB, so the download reports progress in several steps.
        server.route("/apk/shopping.apk", req -> {
            byte[] apk = new byte[64 * 1024];
            byte[] head = {'P', 'K', 3, 4};
            System.arraycopy(head, 0, apk, 0, head.length);
            return apk;
        });
        // The help page the Me tab opens (WebActivity).
        server.route(LinkConstant.SETTING_PROBLEM, req -> "<html><head><meta charset=\"utf-8\"><title>常见问题</title></head><body>"
                + "<h3>如何下单？</h3><p>选好商品规格后加入购物车，在购物车中结算并支付。</p>"
                + "<h3>如何申请售后？</h3><p>在“我的”-“售后服务”中选择订单商品提交申请。</p>"
                + "<h3>如何绑定钱宝账号？</h3><p>在“我的钱包”中输入钱宝账号并填写验证码。</p></body></html>");
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
