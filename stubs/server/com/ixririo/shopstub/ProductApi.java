// Stub shop server: the product catalogue (seed key "products": SPUs with their SKUs, prices in fen
// and stock), the product detail (GOODSINFO, SKUINFO, the web detail page), adding to the cart
// (ADDCARTSHOPPING, CARTMINI; the cart itself is CartApi's).
// For other groups: product(spuId), sku(skuId), takeStock/giveBackStock, goods(sku) (a cart
// GoodsBean without the cart fields) and list(...) (a sorted page of product cards).
package com.ixririo.shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductApi {

    /** One product (SPU). */
    public static class Product {
        public int spuId;
        public String name;
        /** The sub-category it is filed under. */
        public int categoryId;
        public int designerId;
        public List<Integer> labels = new ArrayList<>();
        public int sales;
        /** Shelf time, "yyyy-MM-dd HH:mm:ss". */
        public String shelfTime;
        /** 1 on sale, else off the shelf. */
        public int publishStatus;
        public String remark;
        public List<Integer> payTypes = Arrays.asList(1, 2, 3);
        public List<Sku> skus = new ArrayList<>();
        public String image;

        /** The lowest SKU price, in fen. */
        public int viewPrice() {
            int min = Integer.MAX_VALUE;
            for (Sku s : skus) {
                min = Math.min(min, s.price);
            }
            return skus.isEmpty() ? 0 : min;
        }

        public int stock() {
            int n = 0;
            for (Sku s : skus) {
                n += s.stock;
            }
            return n;
        }
    }

    /** One SKU of a product. */
    public static class Sku {
        public int skuId;
        public Product product;
        public String color;
        public String size;
        /** In fen. */
        public int price;
        public int stock;
        public String image;

        public String name() {
            return color + " " + size;
        }
    }

    private final ShopServer server;
    private final List<Product> products = new ArrayList<>();

    public ProductApi(final ShopServer server) {
        this.server = server;
        for (JsonElement e : server.seed.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.spuId = o.get("id").getAsInt();
            p.name = o.get("name").getAsString();
            p.categoryId = o.get("cat").getAsInt();
            p.designerId = o.get("designer").getAsInt();
            for (JsonElement l : o.getAsJsonArray("labels")) {
                p.labels.add(l.getAsInt());
            }
            p.sales = o.get("sales").getAsInt();
            p.shelfTime = o.get("shelf").getAsString();
            p.publishStatus = o.get("status").getAsInt();
            p.remark = o.has("remark") ? o.get("remark").getAsString() : "";
            p.image = server.image("spu" + p.spuId);
            for (JsonElement k : o.getAsJsonArray("skus")) {
                JsonArray a = k.getAsJsonArray();
                Sku s = new Sku();
                s.product = p;
                s.skuId = a.get(0).getAsInt();
                s.color = a.get(1).getAsString();
                s.size = a.get(2).getAsString();
                s.price = a.get(3).getAsInt();
                s.stock = a.get(4).getAsInt();
                s.image = server.image("sku" + s.skuId);
                p.skus.add(s);
            }
            products.add(p);
        }

        server.route(LinkConstant.GOODSINFO, req -> {
            Product p = product(req.intParam("spuId", 0));
            return p == null ? ShopServer.fail("1", "商品不存在") : ShopServer.ok(detail(p));
        });
        server.route(LinkConstant.SKUINFO, req -> {
            Product p = product(req.intParam("spuId", 0));
            if (p == null) {
                return ShopServer.fail("1", "商品不存在");
            }
            List<Object> list = new ArrayList<>();
            for (Sku s : p.skus) {
                list.add(goods(s));
            }
            return ShopServer.ok(list);
        });
        server.route(LinkConstant.CARTMINI, req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalNum", server.api(CartApi.class).count(req.param("userId", "0")));
            return ShopServer.ok(data);
        });
        server.route(LinkConstant.ADDCARTSHOPPING, req -> {
            String userId = req.param("userId", "0");
            if (userId.equals("0")) {
                return ShopServer.fail("1", "请先登录");
            }
            Sku sku = sku(req.intParam("skuId", 0));
            if (sku == null || sku.product.spuId != req.intParam("spuId", sku.product.spuId)) {
                return ShopServer.fail("1", "商品不存在");
            }
            if (sku.product.publishStatus != 1) {
                return ShopServer.fail("1", "该商品已下架");
            }
            String error = server.api(CartApi.class).add(userId, sku.skuId, req.intParam("num", 0));
            return error == null ? ShopServer.ok("加入购物车成功") : ShopServer.fail("1", error);
        });
        // The web detail page: the product with its SKUs; its buttons call the app's JSBridge.
        server.route(LinkConstant.JUMP_SHOPPING_DETAIL_URL, req -> {
            Product p = product(req.intParam("id", 0));
            if (p == null) {
                return "<html><body><p>商品不存在</p></body></html>";
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(p.name).append("</title></head><body><img src=\"").append(p.image)
                    .append("\"><h1>").append(p.name).append("</h1><p>￥").append(p.viewPrice() / 100.0)
                    .append("</p><button onclick=\"JSBridge.goPrevPage()\">返回</button>")
                    .append("<button onclick=\"JSBridge.goToCart()\">购物车</button>")
                    .append("<button onclick=\"JSBridge.gotoDesigner(").append(p.designerId).append(")\">设计师</button>")
                    .append("<button onclick=\"JSBridge.shareToPlatform('").append(server.base()).append(req.path).append("?id=").append(p.spuId)
                    .append("','").append(p.image).append("','").append(p.name).append("','')\">分享</button>");
            // WebActivity reads the bridge's second argument as the user and the first as the product.
            String userId = req.param("userId", "");
            html.append(userId.isEmpty() ? "<button onclick=\"JSBridge.login()\">登录</button>"
                    : "<button onclick=\"JSBridge.gotoCoupon('" + p.spuId + "','" + userId + "')\">领券</button>");
            html.append("<ul>");
            for (Sku s : p.skus) {
                Map<String, Object> buy = new LinkedHashMap<>();
                buy.put("size", 1);
                buy.put("dic", dic(s));
                html.append("<li>").append(s.name()).append(" 库存").append(s.stock)
                        .append(" <button onclick='JSBridge.purchaseNow(JSON.stringify(")
                        .append(ShopServer.GSON.toJson(buy)).append("))'>立即购买</button></li>");
            }
            return html.append("</ul></body></html>").toString();
        });
    }

    public Product product(int spuId) {
        for (Product p : products) {
            if (p.spuId == spuId) {
                return p;
            }
        }
        return null;
    }

    public Sku sku(int skuId) {
        for (Product p : products) {
            for (Sku s : p.skus) {
                if (s.skuId == skuId) {
                    return s;
                }
            }
        }
        return null;
    }

    public List<Product> products() {
        return Collections.unmodifiableList(products);
    }

    /** Takes qty pieces off the SKU's stock; false (and nothing taken) when there are not enough. */
    public boolean takeStock(int skuId, int qty) {
        Sku s = sku(skuId);
        if (s == null || qty <= 0 || s.stock < qty) {
            return false;
        }
        s.stock -= qty;
        return true;
    }

    public void giveBackStock(int skuId, int qty) {
        Sku s = sku(skuId);
        if (s != null && qty > 0) {
            s.stock += qty;
        }
    }

    /** The SKU as a cart GoodsBean, without the cart's own fields (cartNo, quantity, tickStatus...). */
    public Map<String, Object> goods(Sku s) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("spuId", s.product.spuId);
        g.put("spuName", s.product.name);
        g.put("skuId", s.skuId);
        g.put("skuName", s.name());
        g.put("skuImgUrl", s.image);
        g.put("skuPrice", s.price);
        g.put("listPrice", s.price);
        g.put("stockNum", s.stock);
        g.put("deleteFlag", s.product.publishStatus == 1 ? 0 : 1);
        g.put("payTypes", s.product.payTypes);
        return g;
    }

    /** The SKU as the web page hands it to purchaseNow (BuyShoppingInfo.DicBean: numbers as strings). */
    private Map<String, Object> dic(Sku s) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("spuId", String.valueOf(s.product.spuId));
        d.put("spuName", s.product.name);
        d.put("skuId", String.valueOf(s.skuId));
        d.put("skuName", s.name());
        d.put("skuImgUrl", s.image);
        d.put("skuPrice", String.valueOf(s.price));
        d.put("stockNum", String.valueOf(s.stock));
        d.put("deleteFlag", s.product.publishStatus == 1 ? 0 : 1);
        d.put("payTypes", s.product.payTypes);
        return d;
    }

    /**
     * One page of product cards ({spuId, spuName, mainImg, viewPrice}) of the products on sale, sorted
     * as the sort picker asks ("sort": 0 default, 1 price high to low, 2 price low to high, 3 sales,
     * 4 newest first) and paged by "pageNum" (from 1) and "pageSize".
     */
    public List<Map<String, Object>> list(List<Product> found, ShopServer.Req req) {
        List<Product> sorted = new ArrayList<>();
        for (Product p : found) {
            if (p.publishStatus == 1) {
                sorted.add(p);
            }
        }
        Comparator<Product> order = null;
        switch (req.intParam("sort", 0)) {
            case 1:
                order = Comparator.comparingInt(Product::viewPrice).reversed();
                break;
            case 2:
                order = Comparator.comparingInt(Product::viewPrice);
                break;
            case 3:
                order = Comparator.comparingInt((Product p) -> p.sales).reversed();
                break;
            case 4:
                order = Comparator.comparing((Product p) -> p.shelfTime).reversed();
                break;
            default:
                break;
        }
        if (order != null) {
            sorted.sort(order);
        }
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = (Math.max(1, req.intParam("pageNum", 1)) - 1) * size;
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = from; i < Math.min(sorted.size(), from + size); i++) {
            Product p = sorted.get(i);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("spuId", p.spuId);
            card.put("spuName", p.name);
            card.put("mainImg", p.image);
            card.put("viewPrice", p.viewPrice());
            page.add(card);
        }
        return page;
    }

    private Map<String, Object> detail(Product p) {
        CategoryApi categories = server.api(CategoryApi.class);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("spuId", p.spuId);
        d.put("spuName", p.name);
        d.put("mainImg", p.image);
        d.put("categoryName", categories.categoryName(p.categoryId));
        d.put("viewPrice", p.viewPrice());
        d.put("stockNum", p.stock());
        d.put("publishStatus", p.publishStatus);
        d.put("designerId", p.designerId);
        d.put("designer", categories.designerCard(p.designerId));
        Map<String, Object> extend = new LinkedHashMap<>();
        extend.put("remark", p.remark);
        extend.put("detailDesc", server.image("spu" + p.spuId + "-d1") + "," + server.image("spu" + p.spuId + "-d2"));
        d.put("spuExtend", extend);
        List<Object> labels = new ArrayList<>();
        for (int id : p.labels) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("lableId", id);
            l.put("lableName", categories.labelName(id));
            labels.add(l);
        }
        d.put("spuLableList", labels);
        List<Object> skus = new ArrayList<>();
        for (Sku s : p.skus) {
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("skuName", s.name());
            k.put("stockNum", s.stock);
            skus.add(k);
        }
        d.put("skuList", skus);
        List<Object> photos = new ArrayList<>();
        for (String img : new String[]{p.image, server.image("spu" + p.spuId + "-2")}) {
            photos.add(Collections.singletonMap("filePath", img));
        }
        d.put("spuPhotoList", photos);
        return d;
    }
}
