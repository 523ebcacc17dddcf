// Stub shop server: the shopping cart, one list of lines per user (ProductApi's ADDCARTSHOPPING and
// CARTMINI call add/count). Cart endpoints: SHOPINGMYCART, SELELCTITEM, ALLSEECT, CHAGNENUM,
// REMOVESKU, REMOVEALLSKU, CHANGESKU, TOSETTLE and PAYMENT (the open payment types, seed key
// "payTypes"). Each change answers the whole cart again, its total computed from the ticked lines.
// A user's cart number is "C" + userId; a line's item number is "I" + its id.
package com.ixririo.shopstub;

import com.google.gson.JsonElement;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CartApi {

    /** One cart line of a user. */
    public static class Line {
        public int id;
        public String userId;
        public int skuId;
        public int quantity;
        public boolean selected = true;
    }

    private final ShopServer server;
    private final List<Line> lines = new ArrayList<>();
    private int nextId = 1;

    public CartApi(final ShopServer server) {
        this.server = server;
        server.route(LinkConstant.SHOPINGMYCART, req -> cart(req.param("userId", "0"), "成功"));
        server.route(LinkConstant.SELELCTITEM, req -> {
            Line line = line(req, req.param("itemNumber", ""));
            if (line == null) {
                return fail(req, "商品不在购物车中");
            }
            line.selected = req.intParam("tickStatus", 0) == 1;
            return cart(line.userId, "成功");
        });
        // "category" 1 ticks every line, 2 only the lines the wallet can pay (payTypes has 3).
        server.route(LinkConstant.ALLSEECT, req -> {
            String userId = req.param("userId", "0");
            boolean tick = req.intParam("tickStatus", 0) == 1;
            boolean walletOnly = req.intParam("category", 1) == 2;
            for (Line l : lines(userId)) {
                if (!walletOnly || product(l).payTypes.contains(3)) {
                    l.selected = tick;
                }
            }
            return cart(userId, "成功");
        });
        server.route(LinkConstant.CHAGNENUM, req -> {
            Line line = line(req, req.param("itemNumber", ""));
            if (line == null) {
                return fail(req, "商品不在购物车中");
            }
            int num = req.intParam("gnum", 0);
            if (num < 1 || num > sku(line).stock) {
                return fail(req, "库存不足");
            }
            line.quantity = num;
            return cart(line.userId, "修改成功");
        });
        server.route(LinkConstant.REMOVESKU, req -> {
            String userId = req.param("userId", "0");
            List<String> items = Arrays.asList(req.param("itemNumbers", "").split(","));
            for (Line l : lines(userId)) {
                if (items.contains("I" + l.id)) {
                    lines.remove(l);
                }
            }
            return cart(userId, "删除成功");
        });
        server.route(LinkConstant.REMOVEALLSKU, req -> {
            String userId = req.param("userId", "0");
            if (!req.param("cartNumber", "").equals("C" + userId)) {
                return fail(req, "购物车不存在");
            }
            lines.removeAll(lines(userId));
            return cart(userId, "删除成功");
        });
        // The line takes the chosen SKU of the same product and the quantity; a line that already
        // holds that SKU is merged into it.
        server.route(LinkConstant.CHANGESKU, req -> {
            Line line = line(req, req.param("itemNumber", ""));
            ProductApi.Sku sku = server.api(ProductApi.class).sku(req.intParam("skuId", 0));
            if (line == null || sku == null || sku.product != product(line)) {
                return fail(req, "商品不存在");
            }
            int num = req.intParam("num", line.quantity);
            for (Line l : lines(line.userId)) {
                if (l != line && l.skuId == sku.skuId) {
                    num += l.quantity;
                    lines.remove(l);
                }
            }
            if (num < 1 || num > sku.stock) {
                return fail(req, "库存不足");
            }
            line.skuId = sku.skuId;
            line.quantity = num;
            return cart(line.userId, "修改成功");
        });
        // Checks the ticked lines before checkout: "10001" with the cart when one is sold out,
        // short of stock or off the shelf.
        server.route(LinkConstant.TOSETTLE, req -> {
            String userId = req.param("userId", "0");
            List<Line> ticked = selected(userId);
            if (ticked.isEmpty()) {
                return fail(req, "请选择购买的商品");
            }
            for (Line l : ticked) {
                if (l.quantity > sku(l).stock || product(l).publishStatus != 1) {
                    Map<String, Object> answer = cart(userId, "部分商品库存不足或已下架");
                    answer.put("code", "10001");
                    return answer;
                }
            }
            return ShopServer.ok("C" + userId);
        });
        server.route(LinkConstant.PAYMENT, req -> {
            List<Object> types = new ArrayList<>();
            for (JsonElement e : server.seed.getAsJsonArray("payTypes")) {
                types.add(e);
            }
            return ShopServer.ok(types);
        });
    }

    /** Adds qty of the SKU to the user's cart; returns an error message, or null when added. */
    public String add(String userId, int skuId, int qty) {
        ProductApi.Sku sku = server.api(ProductApi.class).sku(skuId);
        if (sku == null) {
            return "商品不存在";
        }
        Line line = null;
        for (Line l : lines(userId)) {
            if (l.skuId == skuId) {
                line = l;
            }
        }
        int have = line == null ? 0 : line.quantity;
        if (qty <= 0 || have + qty > sku.stock) {
            return "库存不足";
        }
        if (line == null) {
            line = new Line();
            line.id = nextId++;
            line.userId = userId;
            line.skuId = skuId;
            lines.add(line);
        }
        line.quantity = have + qty;
        return null;
    }

    /** The number of pieces in the user's cart. */
    public int count(String userId) {
        int n = 0;
        for (Line l : lines(userId)) {
            n += l.quantity;
        }
        return n;
    }

    /** The user's cart lines, oldest first (live objects). */
    public List<Line> lines(String userId) {
        List<Line> out = new ArrayList<>();
        for (Line l : lines) {
            if (l.userId.equals(userId)) {
                out.add(l);
            }
        }
        return out;
    }

    /** The user's ticked lines. */
    public List<Line> selected(String userId) {
        List<Line> out = new ArrayList<>();
        for (Line l : lines(userId)) {
            if (l.selected) {
                out.add(l);
            }
        }
        return out;
    }

    public void remove(List<Line> gone) {
        lines.removeAll(gone);
    }

    public ProductApi.Sku sku(Line l) {
        return server.api(ProductApi.class).sku(l.skuId);
    }

    private ProductApi.Product product(Line l) {
        return sku(l).product;
    }

    /** The line as a cart GoodsBean. */
    public Map<String, Object> goods(Line l) {
        Map<String, Object> g = server.api(ProductApi.class).goods(sku(l));
        g.put("cartNo", "C" + l.userId);
        g.put("itemNo", "I" + l.id);
        g.put("quantity", l.quantity);
        g.put("tickStatus", l.selected ? 1 : 0);
        g.put("expiryFlag", product(l).publishStatus == 1 ? 0 : 1);
        return g;
    }

    /** The sum of price x quantity of the lines, in fen. */
    public int total(List<Line> list) {
        int sum = 0;
        for (Line l : list) {
            sum += sku(l).price * l.quantity;
        }
        return sum;
    }

    /** A ShoppingCart answer: the user's lines and the total of the ticked ones. */
    private Map<String, Object> cart(String userId, String message) {
        List<Line> mine = lines(userId);
        List<Object> goods = new ArrayList<>();
        for (Line l : mine) {
            goods.add(goods(l));
        }
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("selectPrice", total(selected(userId)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cartIsEmpty", mine.isEmpty());
        data.put("head", head);
        data.put("goods", goods);
        Map<String, Object> answer = ShopServer.ok(data);
        answer.put("message", message);
        return answer;
    }

    /** The user's line by item number, checked against the cart number when one is sent. */
    private Line line(ShopServer.Req req, String itemNo) {
        String userId = req.param("userId", "0");
        String cartNo = req.param("cartNumber");
        if (cartNo != null && !cartNo.equals("C" + userId)) {
            return null;
        }
        for (Line l : lines(userId)) {
            if (itemNo.equals("I" + l.id)) {
                return l;
            }
        }
        return null;
    }

    /** A failure that still carries the cart, as the cart runnables parse every answer as one. */
    private Map<String, Object> fail(ShopServer.Req req, String message) {
        Map<String, Object> answer = cart(req.param("userId", "0"), message);
        answer.put("code", "1");
        return answer;
    }
}
