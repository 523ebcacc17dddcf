// Stub shop server: checkout and the order store. SETTLECART settles the user's ticked cart lines
// (their total plus the freight, seed key "freight"), COUPON_GET_SHOPPING lists the coupons the
// user can use now (CouponApi.unused; the app itself marks those that fit the goods), SUBMINTCART2
// (from the cart) and CRATEORDER (buy now) create an unpaid order: prices are the shop's (a buy-now
// order has no freight: it comes to price x quantity, as the order screen shows), the stock is
// taken, a fitting coupon is taken off and marked used, cart orders empty those lines.
// Other groups read and change orders through the public methods below (orders(), find(),
// setStatus(), remove(), add()). PayApi says when an order becomes paid.
package com.ixririo.shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderApi {
    /** Status codes as the app's order screens read them (adapter/me/OrderAdatper). */
    public static final int UNPAID = 100, PAID = 200, SHIPPED = 300, DONE = 1000, CANCELLED = 2101, CLOSED = 2102;

    /** One product line of an order; price in fen. */
    public static class Line {
        public int skuId;
        public int spuId;
        public String name;
        public String skuName;
        public int price;
        public int quantity;
        public String image;
    }

    /** An order. Amounts in fen: payAmount = totalAmount + freight - discount. */
    public static class Order {
        public long id;
        public String userId;
        public int status = UNPAID;
        public List<Line> lines = new ArrayList<>();
        public int totalAmount;
        public int freight;
        public int discount;
        public int payAmount;
        public String consignee;
        public String phoneNum;
        public String address;
        public int couponId;
        /** 0 not paid yet, 1 Alipay, 2 WeChat, 3 wallet. */
        public int payType;
        public String createTime;
        public long createdAt;

        public int count() {
            int n = 0;
            for (Line l : lines) {
                n += l.quantity;
            }
            return n;
        }
    }

    private final ShopServer server;
    private final List<Order> orders = new ArrayList<>();
    private long nextId = 20180001;

    public OrderApi(final ShopServer server) {
        this.server = server;
        // The ticked cart lines with the amount to pay: their total plus the freight.
        server.route(LinkConstant.SETTLECART, req -> {
            String userId = req.param("userId", "0");
            CartApi cart = server.api(CartApi.class);
            List<CartApi.Line> ticked = cart.selected(userId);
            if (ticked.isEmpty()) {
                return ShopServer.fail("1", "请选择购买的商品");
            }
            List<Object> goods = new ArrayList<>();
            for (CartApi.Line l : ticked) {
                goods.add(cart.goods(l));
            }
            int total = cart.total(ticked);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cartNumber", "C" + userId);
            data.put("payAmount", total + freight(total));
            data.put("goodsList", goods);
            return ShopServer.ok(data);
        });
        // The user's coupons that can be used now; the app marks those that fit the order's goods.
        server.route(LinkConstant.COUPON_GET_SHOPPING, req -> {
            CouponApi coupons = server.api(CouponApi.class);
            return ShopServer.ok(coupons == null ? new ArrayList<>() : coupons.unused(req.param("userId", "0")));
        });
        // From the cart: an order of the ticked lines, which leave the cart.
        server.route(LinkConstant.SUBMINTCART2, req -> {
            String userId = req.param("userId", "0");
            CartApi cart = server.api(CartApi.class);
            List<CartApi.Line> ticked = cart.selected(userId);
            if (!req.param("cartNumber", "").equals("C" + userId) || ticked.isEmpty()) {
                return ShopServer.fail("1", "请选择购买的商品");
            }
            List<Line> lines = new ArrayList<>();
            for (CartApi.Line l : ticked) {
                lines.add(line(cart.sku(l), l.quantity));
            }
            Map<String, Object> answer = create(userId, lines, true, req);
            if ("0".equals(answer.get("code"))) {
                cart.remove(ticked);
            }
            return answer;
        });
        // Buy now: an order of the posted productList (the SKUs and quantities; prices are the shop's).
        server.route(LinkConstant.CRATEORDER, req -> {
            List<Line> lines = new ArrayList<>();
            try {
                for (JsonElement e : new JsonParser().parse(req.param("productList", "[]")).getAsJsonArray()) {
                    JsonObject g = e.getAsJsonObject();
                    ProductApi.Sku sku = server.api(ProductApi.class).sku(g.get("skuId").getAsInt());
                    if (sku == null) {
                        return ShopServer.fail("1", "商品不存在");
                    }
                    lines.add(line(sku, g.get("quantity").getAsInt()));
                }
            } catch (RuntimeException e) {
                return ShopServer.fail("1", "商品信息有误");
            }
            return lines.isEmpty() ? ShopServer.fail("1", "请选择购买的商品") : create(req.param("userId", "0"), lines, false, req);
        });
    }

    /** The freight for goods of this total (seed key "freight"): its fee, or 0 from "freeFrom" on. */
    public int freight(int total) {
        JsonObject f = server.seed.getAsJsonObject("freight");
        return total >= f.get("freeFrom").getAsInt() ? 0 : f.get("fee").getAsInt();
    }

    /**
     * What the user's unused coupon takes off these lines, or -1 when it does not fit: a type 1
     * coupon counts the lines of its spuIds, type 2 all lines, and they must come to fullCut.
     */
    private int discount(String userId, int couponId, List<Line> lines) {
        CouponApi coupons = server.api(CouponApi.class);
        for (Map<String, Object> c : coupons == null ? new ArrayList<Map<String, Object>>() : coupons.unused(userId)) {
            if ((int) c.get("id") != couponId) {
                continue;
            }
            List<String> spuIds = java.util.Arrays.asList(String.valueOf(c.get("spuIds")).split(","));
            int base = 0;
            for (Line l : lines) {
                if ((int) c.get("type") == 2 || spuIds.contains(String.valueOf(l.spuId))) {
                    base += l.price * l.quantity;
                }
            }
            return base > 0 && base >= (int) c.get("fullCut") ? Math.min(base, (int) c.get("couponValue")) : -1;
        }
        return -1;
    }

    private static Line line(ProductApi.Sku sku, int quantity) {
        Line l = new Line();
        l.skuId = sku.skuId;
        l.spuId = sku.product.spuId;
        l.name = sku.product.name;
        l.skuName = sku.name();
        l.price = sku.price;
        l.quantity = quantity;
        l.image = sku.image;
        return l;
    }

    /** Checks the address, shelf and stock, takes the stock and stores the order; answers its id. */
    private Map<String, Object> create(String userId, List<Line> lines, boolean withFreight, ShopServer.Req req) {
        if (userId.equals("0")) {
            return ShopServer.fail("1", "请先登录");
        }
        if (req.param("consignee", "").isEmpty() || req.param("phoneNum", "").isEmpty()
                || req.param("address", "").isEmpty()) {
            return ShopServer.fail("1", "收货地址不能为空");
        }
        ProductApi products = server.api(ProductApi.class);
        for (Line l : lines) {
            ProductApi.Sku sku = products.sku(l.skuId);
            if (sku.product.publishStatus != 1) {
                return ShopServer.fail("1", l.name + "已下架");
            }
            if (l.quantity < 1 || l.quantity > sku.stock) {
                return ShopServer.fail("1", l.name + "库存不足");
            }
        }
        int total = 0;
        for (Line l : lines) {
            total += l.price * l.quantity;
        }
        int couponId = req.intParam("couponId", 0);
        int discount = 0;
        if (couponId != 0) {
            discount = discount(userId, couponId, lines);
            if (discount < 0) {
                return ShopServer.fail("1", "优惠券不可用");
            }
        }
        for (Line l : lines) {
            products.takeStock(l.skuId, l.quantity);
        }
        if (couponId != 0) {
            server.api(CouponApi.class).markUsed(userId, couponId);
        }
        Order o = add(userId, lines, withFreight ? freight(total) : 0, discount, couponId, req.param("consignee"),
                req.param("phoneNum"), req.param("address"));
        Map<String, Object> answer = ShopServer.ok(String.valueOf(o.id));
        answer.put("message", "下单成功");
        answer.put("payAmount", o.payAmount);
        return answer;
    }

    public static String statusDesc(int status) {
        switch (status) {
            case UNPAID:
                return "待付款";
            case PAID:
                return "待发货";
            case SHIPPED:
                return "已发货";
            case DONE:
                return "交易成功";
            case CANCELLED:
                return "已取消";
            default:
                return "交易关闭";
        }
    }

    /**
     * The user's orders, newest first, for a tab's "status" as OrderListActivity sends it: 0 all,
     * 1 unpaid, 3 to receive (paid or shipped), 5 done.
     */
    public List<Order> orders(String userId, int tab) {
        List<Order> out = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId.equals(userId) && (tab == 0
                    || tab == 1 && o.status == UNPAID
                    || tab == 3 && (o.status == PAID || o.status == SHIPPED)
                    || tab == 5 && o.status == DONE)) {
                out.add(o);
            }
        }
        return out;
    }

    public Order find(long id) {
        for (Order o : orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    public void remove(long id) {
        orders.remove(find(id));
    }

    public void setStatus(long id, int status) {
        Order o = find(id);
        if (o != null) {
            o.status = status;
        }
    }

    /** Stores a new unpaid order for the lines; the caller has checked stock and amounts. */
    public Order add(String userId, List<Line> lines, int freight, int discount, int couponId,
                     String consignee, String phoneNum, String address) {
        Order o = new Order();
        o.id = nextId++;
        o.userId = userId;
        o.lines = lines;
        for (Line l : lines) {
            o.totalAmount += l.price * l.quantity;
        }
        o.freight = freight;
        o.discount = discount;
        o.payAmount = Math.max(0, o.totalAmount + freight - discount);
        o.couponId = couponId;
        o.consignee = consignee;
        o.phoneNum = phoneNum;
        o.address = address;
        o.createdAt = System.currentTimeMillis();
        o.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(o.createdAt));
        orders.add(o);
        return o;
    }
}
