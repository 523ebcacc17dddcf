// Stub shop server: coupons (seed key "coupons": "offers" are the coupons on offer, with their
// dates given in days from today; "held" are coupons users already hold). COUPON_TYPE_LIST pages a
// user's unused (0), used (1) or expired (2) coupons, COUPON_TAB_COUNT counts them,
// COUPON_GET_ALL_LIST pages the coupon center, COUPON_TAKE_APPLY takes a coupon (once per user),
// COUPON_GET_SPU_PRODUCT_LIST lists the products of a coupon's spu ids and COUPON_GET_NOVICE_LIST
// the novice coupons. Checkout reads unused(userId) and calls markUsed(userId, couponId).
package com.ixririo.shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CouponApi {
    /** Unused, used and expired, as the "type" of COUPON_TYPE_LIST. */
    public static final int UNUSED = 0, USED = 1, EXPIRED = 2;

    /** A coupon on offer. Amounts in fen; type 1 holds for the products in spuIds, 2 for all. */
    public static class Coupon {
        public int id;
        public String name;
        public int type;
        public String spuIds = "";
        public int couponValue;
        public int fullCut;
        /** 1 taken in the coupon center, 2 given to new users. */
        public int applyType;
        /** 1: only couponCount coupons can be taken. */
        public int limited;
        public int couponCount;
        public int receiveLimit = 1;
        public String startTime;
        public String endTime;
    }

    /** A coupon a user holds. */
    public static class Held {
        public String userId;
        public Coupon coupon;
        public boolean used;
        public String takeTime;
    }

    private final ShopServer server;
    private final List<Coupon> offers = new ArrayList<>();
    private final List<Held> held = new ArrayList<>();

    public CouponApi(final ShopServer server) {
        this.server = server;
        JsonObject seed = server.seed.has("coupons") ? server.seed.getAsJsonObject("coupons") : new JsonObject();
        if (seed.has("offers")) {
            for (JsonElement e : seed.getAsJsonArray("offers")) {
                Coupon c = ShopServer.GSON.fromJson(e, Coupon.class);
                c.startTime = day(e.getAsJsonObject().get("startDays").getAsInt(), "00:00:00");
                c.endTime = day(e.getAsJsonObject().get("endDays").getAsInt(), "23:59:59");
                offers.add(c);
            }
        }
        if (seed.has("held")) {
            for (JsonElement e : seed.getAsJsonArray("held")) {
                JsonObject h = e.getAsJsonObject();
                Held one = hold(h.get("userId").getAsString(), coupon(h.get("couponId").getAsInt()));
                one.used = h.get("used").getAsBoolean();
            }
        }

        server.route(LinkConstant.COUPON_TYPE_LIST, req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Held h : held) {
                if (h.userId.equals(req.param("userId")) && state(h) == req.intParam("type", UNUSED)) {
                    items.add(item(h.coupon, h.userId));
                }
            }
            return page(items, req);
        });

        server.route(LinkConstant.COUPON_TAB_COUNT, req -> {
            int[] counts = new int[3];
            for (Held h : held) {
                if (h.userId.equals(req.param("userId"))) {
                    counts[state(h)]++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("top1", counts[UNUSED]);
            data.put("top2", counts[USED]);
            data.put("top3", counts[EXPIRED]);
            return ShopServer.ok(data);
        });

        // The coupon center: coupons of the center that have not run out of date, newest first.
        server.route(LinkConstant.COUPON_GET_ALL_LIST, req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = offers.size() - 1; i >= 0; i--) {
                Coupon c = offers.get(i);
                if (c.applyType == 1 && c.endTime.compareTo(now()) >= 0) {
                    items.add(item(c, req.param("userId")));
                }
            }
            return page(items, req);
        });

        server.route(LinkConstant.COUPON_TAKE_APPLY, req -> {
            String userId = req.param("userId", "");
            Coupon c = coupon(req.intParam("couponId", -1));
            if (c == null || c.applyType != 1 || !knownUser(userId)) {
                return ShopServer.fail("1", "优惠券不存在");
            }
            if (c.endTime.compareTo(now()) < 0) {
                return ShopServer.fail("2", "优惠券已过期");
            }
            if (taken(c, userId) >= c.receiveLimit) {
                return ShopServer.fail("3", "您已领取过该优惠券");
            }
            if (c.limited == 1 && taken(c, null) >= c.couponCount) {
                return ShopServer.fail("4", "优惠券已领完");
            }
            hold(userId, c);
            return ShopServer.ok(String.valueOf(c.id));
        });

        // "spuIds": the coupon's product ids joined by ",".
        server.route(LinkConstant.COUPON_GET_SPU_PRODUCT_LIST, req -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (String id : req.param("spuIds", "").split(",")) {
                ProductApi.Product p = id.trim().matches("\\d+")
                        ? server.api(ProductApi.class).product(Integer.parseInt(id.trim())) : null;
                if (p != null && p.publishStatus == 1) {
                    Map<String, Object> card = new LinkedHashMap<>();
                    card.put("spuId", p.spuId);
                    card.put("spuName", p.name);
                    card.put("mainImg", p.image);
                    card.put("viewPrice", p.viewPrice());
                    cards.add(card);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", cards);
            return ShopServer.ok(data);
        });

        // The product page's coupons: center coupons in date that take this product (or any).
        server.route(LinkConstant.COUPON_GET_SPU_ALL_LIST, req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            String spuId = req.param("spuId", "");
            for (Coupon c : offers) {
                if (c.applyType == 1 && c.endTime.compareTo(now()) >= 0
                        && (c.spuIds.isEmpty() || java.util.Arrays.asList(c.spuIds.split(",")).contains(spuId))) {
                    items.add(item(c, req.param("userId")));
                }
            }
            return ShopServer.ok(items);
        });

        server.route(LinkConstant.COUPON_GET_NOVICE_LIST, req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Coupon c : offers) {
                if (c.applyType == 2 && c.endTime.compareTo(now()) >= 0) {
                    items.add(item(c, req.param("userId")));
                }
            }
            return ShopServer.ok(items);
        });
    }

    /** The user's coupons that can be used now, as CouponItem maps. */
    public List<Map<String, Object>> unused(String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Held h : held) {
            if (h.userId.equals(userId) && state(h) == UNUSED && h.coupon.startTime.compareTo(now()) <= 0) {
                out.add(item(h.coupon, userId));
            }
        }
        return out;
    }

    /** Marks the user's unused coupon as used; false when the user holds no such unused coupon. */
    public boolean markUsed(String userId, int couponId) {
        for (Held h : held) {
            if (h.userId.equals(userId) && h.coupon.id == couponId && state(h) == UNUSED) {
                h.used = true;
                return true;
            }
        }
        return false;
    }

    /** Gives a coupon to a user (the novice gift, or a test's fixture). */
    public Held hold(String userId, Coupon c) {
        Held h = new Held();
        h.userId = userId;
        h.coupon = c;
        h.takeTime = now();
        held.add(h);
        return h;
    }

    public Coupon coupon(int id) {
        for (Coupon c : offers) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private boolean knownUser(String userId) {
        UserApi users = server.api(UserApi.class);
        return userId.matches("\\d+") && users != null && users.byId(Integer.parseInt(userId)) != null;
    }

    private int state(Held h) {
        return h.used ? USED : h.coupon.endTime.compareTo(now()) < 0 ? EXPIRED : UNUSED;
    }

    /** How many of the coupon the user (or, for null, everybody) took. */
    private int taken(Coupon c, String userId) {
        int n = 0;
        for (Held h : held) {
            if (h.coupon == c && (userId == null || h.userId.equals(userId))) {
                n++;
            }
        }
        return n;
    }

    /** The coupon as CouponItem reads it, with the user's and everybody's taken counts. */
    private Map<String, Object> item(Coupon c, String userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("type", c.type);
        m.put("spuIds", c.spuIds);
        m.put("couponValue", c.couponValue);
        m.put("fullCut", c.fullCut);
        m.put("applyType", c.applyType);
        m.put("limited", c.limited);
        m.put("couponCount", c.couponCount);
        m.put("receiveLimit", c.receiveLimit);
        m.put("startTime", c.startTime);
        m.put("endTime", c.endTime);
        m.put("openTime", c.startTime);
        m.put("inTime", c.startTime.compareTo(now()) > 0 ? 1 : 0);   // 1: not valid yet
        m.put("isDelete", 0);
        m.put("userAllCount", String.valueOf(taken(c, null)));
        m.put("userCount", userId == null ? 0 : taken(c, userId));
        return m;
    }

    /** One page ("pageNum" from 1, "pageSize") as CouponListItem: data:{data:[...]}. */
    private static Map<String, Object> page(List<Map<String, Object>> items, ShopServer.Req req) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.max(0, (req.intParam("pageNum", 1) - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()))));
        return ShopServer.ok(data);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date());
    }

    /** Today plus days, at the given time of day. */
    private static String day(int days, String time) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime()) + " " + time;
    }
}
