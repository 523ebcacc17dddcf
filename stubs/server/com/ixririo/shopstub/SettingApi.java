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
        server.route("/apk/shopping.apk", req -> new byte[4096]);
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
