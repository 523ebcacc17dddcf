// Stub shop server: after-sales. The lines of the user's paid orders can be returned (type 1),
// refunded (2) or exchanged (3), up to the count not yet held by another application. An
// application starts waiting for review (reviewStatus 1); for types 1 and 3 the shop asks for
// the parcel at once (isBack 1, with its return address), and the buyer then sends its express
// company and number. The buyer can cancel (5) while it waits or after a rejection (2), and apply
// again after a rejection. Seed keys "expressCompanies" ([{id, expressname}]) and
// "afterSaleService" (the shop's return address and the contact types of AFTER_SALES_APPLY).
package com.ixririo.shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AfterSaleApi {
    public static final int WAITING = 1, REJECTED = 2, APPROVED = 3, DONE = 4, CANCELLED = 5;

    /** One application for one order line (the line's skuId is its item id). */
    public static class Return {
        public int returnId;
        public String userId;
        public long tradeId;
        public int itemId;
        public int returnType;
        public int returnReason;
        public String buyerComment;
        public String imgUrl;
        public int goodsNum;
        public int totalAmount;
        public String backAdreesInfo;
        public int reviewStatus = WAITING;
        public int isBack;
        public String returnAddress;
        public String reviewRemarks;
        public String reviewTime;
        public String expressId;
        public String expressName;
        public String expressNo;
        public String createTime;
    }

    private final ShopServer server;
    private final List<Return> returns = new ArrayList<>();
    private int nextId = 501;

    public AfterSaleApi(final ShopServer server) {
        this.server = server;

        // Orders with lines open to after-sales, newest first, paged.
        server.route(LinkConstant.AFTER_SALE_APPLY_AFTER_SALE_ORDER, req -> {
            List<Object> out = new ArrayList<>();
            for (OrderApi.Order o : orders().orders(req.param("userId", ""), 0)) {
                List<Object> items = new ArrayList<>();
                for (OrderApi.Line l : o.lines) {
                    if (paid(o) && returnable(o, l, null) > 0) {
                        items.add(item(o, l, null));
                    }
                }
                if (!items.isEmpty()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("tradeOrderId", o.id);
                    m.put("createTime", o.createTime);
                    m.put("consignee", o.consignee);
                    m.put("phoneNum", o.phoneNum);
                    m.put("address", o.address);
                    m.put("orderTradeItems", items);
                    out.add(m);
                }
            }
            return ShopServer.ok(page(out, req));
        });

        server.route(LinkConstant.AFTER_SALE_QUERY_RRADE_ITEM_INFO, req -> {
            OrderApi.Order o = order(req.param("userId", ""), req.longParam("tradeId", -1));
            OrderApi.Line l = line(o, req.intParam("tradeItemId", -1));
            return l == null ? ShopServer.fail("1", "订单不存在") : ShopServer.ok(item(o, l, null));
        });

        server.route(LinkConstant.UPLOAD_FILE, req -> {
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) {
                return ShopServer.fail("1", "请选择文件");
            }
            return ShopServer.ok(server.store(req.fileNames.get("file"), file));
        });

        server.route(LinkConstant.AFTER_SALE_APPLY_RETURN, req -> {
            OrderApi.Order o = order(req.param("buyerId", ""), req.longParam("tradeId", -1));
            OrderApi.Line l = line(o, req.intParam("tradeItemId", -1));
            if (l == null || !paid(o)) {
                return ShopServer.fail("1", "订单不存在");
            }
            Return r = new Return();
            String refused = fill(r, o, l, req);
            if (refused != null) {
                return ShopServer.fail("1", refused);
            }
            r.returnId = nextId++;
            r.userId = o.userId;
            r.tradeId = o.id;
            r.itemId = l.skuId;
            r.createTime = now();
            returns.add(r);
            return ShopServer.ok(r.returnId);
        });

        // flag 0: the user's applications still open (waiting or rejected); 1: all of them.
        server.route(LinkConstant.AFTER_SALE_NEAR_ORDER_RETURN, req -> {
            List<Object> out = new ArrayList<>();
            for (int i = returns.size() - 1; i >= 0; i--) {
                Return r = returns.get(i);
                if (r.userId.equals(req.param("userId")) && (req.intParam("flag", 1) == 1
                        || r.reviewStatus == WAITING || r.reviewStatus == REJECTED)) {
                    OrderApi.Line l = line(orders().find(r.tradeId), r.itemId);
                    Map<String, Object> m = fields(r);
                    m.put("goodsUrl", l.image);
                    m.put("skuText", l.skuName);
                    m.put("spuName", l.name);
                    out.add(m);
                }
            }
            return ShopServer.ok(page(out, req));
        });

        server.route(LinkConstant.AFTER_SALE_QUERY_ORDER_RETURN, req -> {
            Return r = find(req.intParam("returnId", -1));
            return r == null ? ShopServer.fail("1", "售后单不存在") : ShopServer.ok(fields(r));
        });

        server.route(LinkConstant.AFTER_SALE_EXPRESS_LIST, req -> ShopServer.ok(server.seed.get("expressCompanies")));

        // The parcel is sent while the shop waits for it.
        server.route(LinkConstant.AFTER_SALE_UPDATE_EXPRESS_RETURN, req -> {
            Return r = find(req.intParam("returnId", -1));
            if (r == null || r.isBack != 1 || r.reviewStatus != WAITING) {
                return ShopServer.fail("1", "该售后单无需寄回商品");
            }
            String company = expressName(req.intParam("expressId", -1));
            if (company == null || req.param("expressNo", "").trim().isEmpty()) {
                return ShopServer.fail("1", "请填写快递公司和单号");
            }
            r.expressId = req.param("expressId");
            r.expressName = company;
            r.expressNo = req.param("expressNo").trim();
            return ShopServer.ok(r.returnId);
        });

        server.route(LinkConstant.AFTER_SALE_CANCEL_APPLY_RETURN, req -> {
            Return r = find(req.intParam("returnId", -1));
            if (r == null || r.reviewStatus != WAITING && r.reviewStatus != REJECTED) {
                return ShopServer.fail("1", "该售后单不能撤销");
            }
            r.reviewStatus = CANCELLED;
            r.reviewTime = now();
            return ShopServer.ok(r.returnId);
        });

        server.route(LinkConstant.AFTER_SALE_REAPPLY, req -> {
            Return r = find(req.intParam("returnId", -1));
            if (r == null) {
                return ShopServer.fail("1", "售后单不存在");
            }
            OrderApi.Order o = orders().find(r.tradeId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderReturnInfo", fields(r));
            data.put("orderTradeItem", item(o, line(o, r.itemId), r));
            return ShopServer.ok(data);
        });

        server.route(LinkConstant.AFTER_SALE_AGAIN_APPLY_RETURN, req -> {
            Return r = find(req.intParam("returnId", -1));
            if (r == null || r.reviewStatus != REJECTED) {
                return ShopServer.fail("1", "该售后单不能重新申请");
            }
            OrderApi.Order o = orders().find(r.tradeId);
            Return again = new Return();
            String refused = fill(again, o, line(o, r.itemId), req);
            if (refused != null) {
                return ShopServer.fail("1", refused);
            }
            r.returnType = again.returnType;
            r.returnReason = again.returnReason;
            r.buyerComment = again.buyerComment;
            r.imgUrl = again.imgUrl;
            r.goodsNum = again.goodsNum;
            r.totalAmount = again.totalAmount;
            r.backAdreesInfo = again.backAdreesInfo;
            r.isBack = again.isBack;
            r.returnAddress = again.returnAddress;
            r.reviewStatus = WAITING;
            r.reviewRemarks = null;
            r.reviewTime = null;
            return ShopServer.ok(r.returnId);
        });

        server.route(LinkConstant.AFTER_SALES_APPLY, req ->
                ShopServer.ok(service().get("contacts")));
    }

    /** The shop turns the application down (the review happens outside the app). */
    public void reject(int returnId, String remarks) {
        Return r = find(returnId);
        r.reviewStatus = REJECTED;
        r.reviewRemarks = remarks;
        r.reviewTime = now();
    }

    public Return find(int returnId) {
        for (Return r : returns) {
            if (r.returnId == returnId) {
                return r;
            }
        }
        return null;
    }

    /**
     * Checks and copies what the buyer asks for; answers why it is refused, or null. A refund or
     * return needs a reason; an exchange needs the buyer's address and takes the whole count.
     */
    private String fill(Return r, OrderApi.Order o, OrderApi.Line l, ShopServer.Req req) {
        int type = req.intParam("returnType", 0);
        int reason = req.intParam("returnReason", 0);
        int count = req.intParam("goodsNum", 0);
        int max = returnable(o, l, null);
        if (type < 1 || type > 3) {
            return "请选择售后类型";
        }
        if (type != 3 && reason < 1) {
            return "请选择退款原因";
        }
        if (req.param("buyerComment", "").trim().isEmpty()) {
            return "请填写问题描述";
        }
        if (count < 1 || count > max) {
            return String.format("最多可申请%d件", max);
        }
        if (type == 3 && req.param("backAdreesInfo", "").isEmpty()) {
            return "请选择收货地址";
        }
        r.returnType = type;
        r.returnReason = type != 3 ? reason : 0;
        r.buyerComment = req.param("buyerComment").trim();
        r.imgUrl = req.param("imgUrl", "");
        r.goodsNum = count;
        r.totalAmount = type == 3 ? 0 : paidFor(o, l) / l.quantity * count;
        r.backAdreesInfo = type == 3 ? req.param("backAdreesInfo") : null;
        r.isBack = type == 2 ? 0 : 1;
        r.returnAddress = r.isBack == 1 ? service().get("returnAddress").toString() : null;
        return null;
    }

    /** The line as AfterSaleItemOrder; "except" is an application whose count stays free. */
    private Map<String, Object> item(OrderApi.Order o, OrderApi.Line l, Return except) {
        int trueNum = returnable(o, l, except);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tradeId", o.id);
        m.put("itemId", l.skuId);
        m.put("skuId", l.skuId);
        m.put("spuId", l.spuId);
        m.put("spuName", l.name);
        m.put("skuText", l.skuName);
        m.put("imgUrl", l.image);
        m.put("unitPrice", l.price);
        m.put("goodsNum", l.quantity);
        m.put("trueNum", trueNum);
        m.put("tureTotal", paidFor(o, l) / l.quantity * trueNum);
        m.put("totalAmount", l.price * l.quantity);
        m.put("userId", Long.valueOf(o.userId));
        m.put("createTime", o.createTime);
        m.put("returnFlag", trueNum < l.quantity ? 1 : 0);
        return m;
    }

    /** The application as AfterSaleOrderItem (and the reapply's orderReturnInfo) read it. */
    private Map<String, Object> fields(Return r) {
        OrderApi.Order o = orders().find(r.tradeId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returnId", r.returnId);
        m.put("tradeId", r.tradeId);
        m.put("tradeItemIds", String.valueOf(r.itemId));
        m.put("buyerId", Integer.valueOf(r.userId));
        m.put("returnType", r.returnType);
        m.put("returnReason", r.returnReason);
        m.put("buyerComment", r.buyerComment);
        m.put("imgUrl", r.imgUrl);
        m.put("goodsNum", r.goodsNum);
        m.put("totalAmount", r.totalAmount);
        m.put("payType", o.payType);
        m.put("backAdreesInfo", r.backAdreesInfo);
        m.put("reviewStatus", r.reviewStatus);
        m.put("isBack", r.isBack);
        m.put("returnAddress", r.returnAddress);
        m.put("reviewRemarks", r.reviewRemarks);
        m.put("reviewTime", r.reviewTime);
        m.put("expressId", r.expressId);
        m.put("expressName", r.expressName);
        m.put("expressNo", r.expressNo);
        m.put("createTime", r.createTime);
        return m;
    }

    /** What the buyer paid for the line: its share of the goods total after the order's discount. */
    private static int paidFor(OrderApi.Order o, OrderApi.Line l) {
        int lineTotal = l.price * l.quantity;
        return lineTotal - (o.totalAmount == 0 ? 0 : (int) ((long) o.discount * lineTotal / o.totalAmount));
    }

    /** The count of the line not held by a waiting, approved or finished application. */
    private int returnable(OrderApi.Order o, OrderApi.Line l, Return except) {
        int n = l.quantity;
        for (Return r : returns) {
            if (r != except && r.tradeId == o.id && r.itemId == l.skuId
                    && r.reviewStatus != REJECTED && r.reviewStatus != CANCELLED) {
                n -= r.goodsNum;
            }
        }
        return n;
    }

    private static boolean paid(OrderApi.Order o) {
        return o.status == OrderApi.PAID || o.status == OrderApi.SHIPPED || o.status == OrderApi.DONE;
    }

    private OrderApi orders() {
        return server.api(OrderApi.class);
    }

    private OrderApi.Order order(String userId, long tradeId) {
        OrderApi.Order o = orders().find(tradeId);
        return o != null && o.userId.equals(userId) ? o : null;
    }

    private static OrderApi.Line line(OrderApi.Order o, int itemId) {
        for (OrderApi.Line l : o == null ? new ArrayList<OrderApi.Line>() : o.lines) {
            if (l.skuId == itemId) {
                return l;
            }
        }
        return null;
    }

    private String expressName(int id) {
        for (JsonElement e : server.seed.getAsJsonArray("expressCompanies")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("expressname").getAsString();
            }
        }
        return null;
    }

    private JsonObject service() {
        return server.seed.getAsJsonObject("afterSaleService");
    }

    private static List<Object> page(List<Object> all, ShopServer.Req req) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.max(0, (req.intParam("pageNum", 1) - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
