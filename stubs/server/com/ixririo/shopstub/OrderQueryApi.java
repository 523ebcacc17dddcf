// Stub shop server: the order screens' requests on the orders OrderApi keeps: ORDERLIST, ORDERDETAIL,
// CANCELORDER, ORDERREMOVE and LOGISTICSINFO.
//
// How the stub moves an order along its statuses (applied to the user's orders at each of these
// requests, by the stub's clock: this machine's time plus what passTime() has added):
// - unpaid (100) -> paid (200) by payment (PayApi); -> cancelled (2101) by CANCELORDER; -> closed
//   (2102) once its PAY_TIME (30 minutes) to pay has run out. Cancelling or closing gives the stock back.
// - paid (200) -> shipped (300) once SHIP_AFTER (10 minutes) has passed since the order was placed:
//   each line goes out as its own parcel with a tracking number, whose trace LOGISTICSINFO shows.
// - shipped (300) -> done (1000) once SIGN_AFTER (2 days) has passed since shipping, when the trace
//   ends signed for.
// - cancelled, closed and done orders can be removed (ORDERREMOVE).
package com.ixririo.shopstub;

import com.ixririo.outsource.shopping.utils.LinkConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderQueryApi {
    public static final long PAY_TIME = 30 * 60 * 1000L, SHIP_AFTER = 10 * 60 * 1000L,
            SIGN_AFTER = 48 * 60 * 60 * 1000L;
    /** The trace's steps after shipping: time since shipping, trace state, text. */
    private static final Object[][] TRACE = {
            {0L, "1", "商品已出库，顺丰速运已揽收"},
            {3 * 60 * 60 * 1000L, "2", "快件已发出，正在运往目的地"},
            {20 * 60 * 60 * 1000L, "201", "快件已到达派件城市，派件员正在派件"},
            {SIGN_AFTER, "3", "已签收，感谢使用顺丰速运"}};

    private final ShopServer server;
    private final Map<Long, Long> shippedAt = new HashMap<>();
    private long clockOffset;

    public OrderQueryApi(final ShopServer server) {
        this.server = server;
        // "status" is the tab (0 all, 1 unpaid, 3 to receive, 5 done); a page is the next "length"
        // orders, newest first, after the order "maxId" ("0" for the first page).
        server.route(LinkConstant.ORDERLIST, req -> {
            String userId = req.param("userId", "");
            advance(userId);
            long maxId = req.longParam("maxId", 0);
            int length = req.intParam("length", 10);
            List<Map<String, Object>> page = new ArrayList<>();
            for (OrderApi.Order o : orders().orders(userId, req.intParam("status", 0))) {
                if ((maxId <= 0 || o.id < maxId) && page.size() < length) {
                    page.add(summary(o));
                }
            }
            return ShopServer.ok(page);
        });
        server.route(LinkConstant.ORDERDETAIL, req -> {
            OrderApi.Order o = mine(req);
            if (o == null) return ShopServer.fail("1", "订单不存在");
            advance(o.userId);
            Map<String, Object> d = summary(o);
            d.remove("statusDesc");
            d.remove("payLeftTime");
            d.put("createTime", o.createTime);
            d.put("consignee", o.consignee);
            d.put("phoneNum", o.phoneNum);
            d.put("address", o.address);
            d.put("totalAmount", o.totalAmount);
            d.put("payType", o.payType);
            d.put("logisticsList", parcels(o));
            return ShopServer.ok(d);
        });
        server.route(LinkConstant.CANCELORDER, req -> {
            OrderApi.Order o = mine(req);
            if (o != null) advance(o.userId);
            if (o == null || o.status != OrderApi.UNPAID) return ShopServer.fail("1", "该订单不能取消");
            close(o, OrderApi.CANCELLED);
            return message("订单已取消");
        });
        server.route(LinkConstant.ORDERREMOVE, req -> {
            OrderApi.Order o = mine(req);
            if (o != null) advance(o.userId);
            if (o == null || (o.status != OrderApi.CANCELLED && o.status != OrderApi.CLOSED
                    && o.status != OrderApi.DONE)) {
                return ShopServer.fail("1", "该订单不能删除");
            }
            orders().remove(o.id);
            return message("订单已删除");
        });
        // "logisticCode" is a parcel's tracking number; the trace is sent as JSON text in data.data.
        server.route(LinkConstant.LOGISTICSINFO, req -> {
            String code = req.param("logisticCode", "");
            for (Long id : new ArrayList<>(shippedAt.keySet())) {
                OrderApi.Order o = orders().find(id);
                for (int i = 0; o != null && i < o.lines.size(); i++) {
                    if (trackingNumber(o, i).equals(code)) {
                        advance(o.userId);
                        return ShopServer.ok(trace(o, code));
                    }
                }
            }
            return ShopServer.fail("1", "暂无物流信息");
        });
    }

    /** Moves the stub's clock on, e.g. so that a paid order ships. */
    public void passTime(long ms) {
        clockOffset += ms;
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private OrderApi orders() {
        return server.api(OrderApi.class);
    }

    /** The order "orderId" if it belongs to "userId". */
    private OrderApi.Order mine(ShopServer.Req req) {
        OrderApi.Order o = orders().find(req.longParam("orderId", 0));
        return o != null && o.userId.equals(req.param("userId")) ? o : null;
    }

    /** Applies the status rule above to the user's orders. */
    private void advance(String userId) {
        long now = now();
        for (OrderApi.Order o : orders().orders(userId, 0)) {
            if (o.status == OrderApi.UNPAID && now - o.createdAt >= PAY_TIME) {
                close(o, OrderApi.CLOSED);
            }
            if (o.status == OrderApi.PAID && now - o.createdAt >= SHIP_AFTER) {
                o.status = OrderApi.SHIPPED;
            }
            if (o.status == OrderApi.SHIPPED || o.status == OrderApi.DONE) {
                // an order set shipped by other means counts as shipped when first seen so
                if (!shippedAt.containsKey(o.id)) shippedAt.put(o.id, now);
                if (o.status == OrderApi.SHIPPED && now - shippedAt.get(o.id) >= SIGN_AFTER) {
                    o.status = OrderApi.DONE;
                }
            }
        }
    }

    private void close(OrderApi.Order o, int status) {
        o.status = status;
        ProductApi products = server.api(ProductApi.class);
        for (OrderApi.Line l : o.lines) {
            products.giveBackStock(l.skuId, l.quantity);
        }
    }

    /** The fields OrderList.GoodsBean reads. */
    private Map<String, Object> summary(OrderApi.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tradeOrderId", o.id);
        m.put("status", o.status);
        m.put("statusDesc", OrderApi.statusDesc(o.status));
        m.put("orderCount", o.count());
        m.put("payAmount", o.payAmount);
        long left = o.status == OrderApi.UNPAID ? Math.max(0, PAY_TIME - (now() - o.createdAt)) / 1000 : 0;
        m.put("payLeftTime", String.valueOf(left));
        // the pay types every product of the order allows
        List<Integer> payTypes = new ArrayList<>(Arrays.asList(1, 2, 3));
        for (OrderApi.Line l : o.lines) {
            ProductApi.Product p = server.api(ProductApi.class).product(l.spuId);
            if (p != null) payTypes.retainAll(p.payTypes);
        }
        m.put("payTypes", payTypes);
        m.put("productList", goods(o.lines));
        return m;
    }

    private static List<Map<String, Object>> goods(List<OrderApi.Line> lines) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (OrderApi.Line l : lines) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("spuId", l.spuId);
            g.put("spuName", l.name);
            g.put("skuText", l.skuName);
            g.put("imgUrl", l.image);
            g.put("goodsNum", l.quantity);
            g.put("unitPrice", String.valueOf(l.price));
            out.add(g);
        }
        return out;
    }

    /** One parcel per line once the order has shipped. */
    private List<Map<String, Object>> parcels(OrderApi.Order o) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (!shippedAt.containsKey(o.id)) return out;
        for (int i = 0; i < o.lines.size(); i++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("desc", "包裹" + (i + 1));
            p.put("expressName", "顺丰速运");
            p.put("expressNumber", trackingNumber(o, i));
            p.put("goodsItem", goods(o.lines.subList(i, i + 1)));
            out.add(p);
        }
        return out;
    }

    private static String trackingNumber(OrderApi.Order o, int line) {
        return "SF" + o.id + String.format(Locale.US, "%02d", line + 1);
    }

    /** The steps of TRACE reached so far, oldest first, as LogisiticsTwo's data. */
    private Map<String, Object> trace(OrderApi.Order o, String code) {
        long shipped = shippedAt.get(o.id);
        long elapsed = o.status == OrderApi.DONE ? Math.max(now() - shipped, SIGN_AFTER) : now() - shipped;
        List<Map<String, Object>> traces = new ArrayList<>();
        String state = "0";
        for (Object[] step : TRACE) {
            if ((Long) step[0] <= elapsed) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("acceptTime", time(shipped + (Long) step[0]));
                t.put("acceptStation", step[2]);
                traces.add(t);
                state = (String) step[1];
            }
        }
        Map<String, Object> parcel = new LinkedHashMap<>();
        parcel.put("state", state);
        parcel.put("logisticCode", code);
        parcel.put("traces", traces);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("data", Arrays.asList(parcel));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", ShopServer.GSON.toJson(bean));
        return data;
    }

    private static Map<String, Object> message(String message) {
        Map<String, Object> m = ShopServer.ok(message);
        m.put("message", message);
        return m;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }
}
