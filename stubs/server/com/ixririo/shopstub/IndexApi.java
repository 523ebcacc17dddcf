// Stub shop server: start-up adverts, home banners, the home advert list, the home pop-up advert
// and the web pages their links open.
package com.ixririo.shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class IndexApi {
    /** Seeded items (keys as the app reads them, "img" naming a placeholder image); tests may change them. */
    public final List<JsonObject> startAds, banners, adverts, popAds;
    private final ShopServer server;

    public IndexApi(final ShopServer server) {
        this.server = server;
        startAds = copy("startAds");
        banners = copy("banners");
        adverts = copy("adverts");
        popAds = copy("homePopAds");
        // Start-up adverts, oldest window first (the app keeps the last one whose window holds now).
        server.route(LinkConstant.APP_START_AD, req -> {
            List<JsonObject> list = items(startAds, null);
            list.sort(Comparator.comparing(o -> o.get("startTime").getAsString()));
            return ShopServer.ok(list);
        });
        // Banners and adverts: an empty "linkType" means all link types.
        server.route(LinkConstant.BANNDER_URL, req -> ShopServer.ok(items(banners, req.param("linkType", null))));
        server.route(LinkConstant.ADVERTISEMENT, req -> ShopServer.ok(items(adverts, req.param("linkType", null))));
        server.route(LinkConstant.HOME_PAGE_ADVERT, req -> ShopServer.ok(items(popAds, null)));
        // Pages the web links (link type 1) open; the member page needs the user's id and phone.
        server.route("/h5/activity.html", req -> "<html><body><h1>活动</h1></body></html>");
        server.route("/h5/member.html", req -> req.param("id") == null ? "<html><body>请先登录</body></html>"
                : "<html><body>会员 " + req.param("id") + " " + req.param("phone", "") + "</body></html>");
    }

    private List<JsonObject> copy(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.seed.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        return list;
    }

    /** The items of one link type (all for null) as the app reads them: image and page links made absolute. */
    private List<JsonObject> items(List<JsonObject> source, String linkType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : source) {
            if (linkType != null && !linkType.equals(o.get("linkType").getAsString())) {
                continue;
            }
            JsonObject item = o.deepCopy();
            item.remove("img");
            item.addProperty("imgLink", server.image(o.get("img").getAsString()));
            String content = o.get("typeContent").getAsString();
            if (content.startsWith("/")) {
                item.addProperty("typeContent", server.base() + content);
            }
            out.add(item);
        }
        return out;
    }
}
