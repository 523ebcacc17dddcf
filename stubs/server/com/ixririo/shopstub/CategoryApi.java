// Stub shop server: the category tab. Categories with their subs (seed "categories"), recommend
// labels in rows (seed "labelRows"), designers (seed "designers"), and the product lists by
// sub-category, label and designer (products are ProductApi's).
package com.ixririo.shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;
import java.util.TreeMap;

public class CategoryApi {
    private final ShopServer server;

    public CategoryApi(final ShopServer server) {
        this.server = server;
        server.route(LinkConstant.RECOMMENDLABEL, req -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement row : server.seed.getAsJsonArray("labelRows")) {
                List<Object> items = new ArrayList<>();
                for (JsonElement e : row.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("label", o.get("id").getAsInt());
                    item.put("name", o.get("name").getAsString());
                    item.put("imgLink", server.image("label" + o.get("id").getAsInt()));
                    items.add(item);
                }
                rows.add(items);
            }
            return ShopServer.ok(rows);
        });
        server.route(LinkConstant.CATEGORY, req -> ShopServer.ok(categories(server.seed.getAsJsonArray("categories"))));
        // A top category lists the products of all its subs.
        server.route(LinkConstant.GOODSLISTCATEGORY, req -> {
            int id = req.intParam("categoryId", -1);
            List<ProductApi.Product> found = new ArrayList<>();
            for (ProductApi.Product p : products().products()) {
                if (p.categoryId == id || parentOf(p.categoryId) == id) {
                    found.add(p);
                }
            }
            return ShopServer.ok(products().list(found, req));
        });
        server.route(LinkConstant.TUIJIANXIANG, req -> {
            int id = req.intParam("lableId", -1);
            List<ProductApi.Product> found = new ArrayList<>();
            for (ProductApi.Product p : products().products()) {
                if (p.labels.contains(id)) {
                    found.add(p);
                }
            }
            return ShopServer.ok(products().list(found, req));
        });
        server.route(LinkConstant.DESIGNERLIST, req -> {
            Map<String, List<Object>> groups = new TreeMap<>();
            for (JsonElement e : server.seed.getAsJsonArray("designers")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> card = designerCard(o.get("id").getAsInt());
                card.put("designerId", o.get("id").getAsInt());
                groups.computeIfAbsent(o.get("initial").getAsString(), k -> new ArrayList<>()).add(card);
            }
            List<Object> data = new ArrayList<>();
            for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("firstName", g.getKey());
                group.put("designerList", g.getValue());
                data.add(group);
            }
            return ShopServer.ok(data);
        });
        server.route(LinkConstant.DESIGNERBYID, req -> {
            JsonObject o = designer(req.intParam("designerId", 0));
            if (o == null) {
                return ShopServer.fail("1", "设计师不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("designerName", o.get("name").getAsString());
            data.put("introduction", o.get("intro").getAsString());
            data.put("imgUrl", server.image("designer" + o.get("id").getAsInt()));
            return ShopServer.ok(data);
        });
        server.route(LinkConstant.GOODLISTDESIGNER, req -> {
            int id = req.intParam("designerId", -1);
            List<ProductApi.Product> found = new ArrayList<>();
            for (ProductApi.Product p : products().products()) {
                if (p.designerId == id) {
                    found.add(p);
                }
            }
            return ShopServer.ok(products().list(found, req));
        });
    }

    private ProductApi products() {
        return server.api(ProductApi.class);
    }

    private List<Object> categories(JsonArray list) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("categoryId", o.get("id").getAsInt());
            c.put("categoryName", o.get("name").getAsString());
            c.put("imgUrl", server.image("category" + o.get("id").getAsInt()));
            c.put("subs", o.has("subs") ? categories(o.getAsJsonArray("subs")) : null);
            out.add(c);
        }
        return out;
    }

    /** The id of the category a sub-category belongs to, or -1. */
    private int parentOf(int subId) {
        for (JsonElement e : server.seed.getAsJsonArray("categories")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("subs")) {
                if (s.getAsJsonObject().get("id").getAsInt() == subId) {
                    return e.getAsJsonObject().get("id").getAsInt();
                }
            }
        }
        return -1;
    }

    /** The name of a category or sub-category, or null. */
    public String categoryName(int id) {
        for (JsonElement e : server.seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == id) {
                return c.get("name").getAsString();
            }
            for (JsonElement s : c.getAsJsonArray("subs")) {
                if (s.getAsJsonObject().get("id").getAsInt() == id) {
                    return s.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return null;
    }

    public String labelName(int id) {
        for (JsonElement row : server.seed.getAsJsonArray("labelRows")) {
            for (JsonElement e : row.getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return null;
    }

    private JsonObject designer(int id) {
        for (JsonElement e : server.seed.getAsJsonArray("designers")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A designer as the lists show one: name, field, number of products on sale, image; or null. */
    public Map<String, Object> designerCard(int id) {
        JsonObject o = designer(id);
        if (o == null) {
            return null;
        }
        int count = 0;
        for (ProductApi.Product p : products().products()) {
            if (p.designerId == id && p.publishStatus == 1) {
                count++;
            }
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("designerName", o.get("name").getAsString());
        card.put("field", o.get("field").getAsString());
        card.put("productNum", count);
        card.put("imgUrl", server.image("designer" + id));
        return card;
    }
}
