// Stub shop server: the users' delivery addresses and the region lists (seed key "regions").
package com.ixririo.shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixririo.outsource.shopping.utils.LinkConstant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AddressApi {

    /** One address; the field names are the JSON keys AddressManager.Address reads. */
    public static class Address {
        public int id;
        public int isdefault;
        public String addresseename, phonenumber, provincename, provincecode, cityname, citycode,
                areaname, areacode, detailedname;
        public transient int userId;
    }

    private final List<Address> addresses = new ArrayList<>();
    private int nextId = 1;

    public AddressApi(final ShopServer server) {
        // "isDefault" "1" asks for the default address only, "0" for all of the user's addresses.
        server.route(LinkConstant.ADDRESSMANANGER, req -> {
            List<Address> out = new ArrayList<>();
            for (Address a : list(req.intParam("userId", -1))) {
                if (!"1".equals(req.param("isDefault")) || a.isdefault == 1) out.add(a);
            }
            return ShopServer.ok(out);
        });
        server.route(LinkConstant.ADDADDERSS, req -> {
            int userId = req.intParam("userId", -1);
            if (userId <= 0) return ShopServer.fail("1", "请先登录");
            Address a = new Address();
            a.userId = userId;
            String error = fill(a, req);
            if (error != null) return ShopServer.fail("1", error);
            a.id = nextId++;
            addresses.add(a);
            keepOneDefault(a, "1".equals(req.param("isDefault")));
            return messageOk("添加成功", a.id);
        });
        server.route(LinkConstant.UPDATEADDRESS, req -> {
            Address a = find(req.intParam("userId", -1), req.intParam("id", -1));
            if (a == null) return ShopServer.fail("1", "地址不存在");
            String error = fill(a, req);
            if (error != null) return ShopServer.fail("1", error);
            keepOneDefault(a, "1".equals(req.param("isDefault")));
            return messageOk("修改成功", a.id);
        });
        server.route(LinkConstant.DELEADDRESS, req -> {
            Address a = find(req.intParam("userId", -1), req.intParam("id", -1));
            if (a == null) return ShopServer.fail("1", "地址不存在");
            addresses.remove(a);
            List<Address> left = list(a.userId);
            if (a.isdefault == 1 && !left.isEmpty()) left.get(0).isdefault = 1;
            return messageOk("删除成功", a.id);
        });

        // Regions: each entry's id is its code as a number; a level is asked for by its parent's code.
        server.route(LinkConstant.SELECTPROVICNCE, req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement p : server.seed.getAsJsonArray("regions")) {
                out.add(region(p, "province"));
            }
            return ShopServer.ok(out);
        });
        server.route(LinkConstant.SELECTCITYES, req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement p : server.seed.getAsJsonArray("regions")) {
                if (code(p).equals(req.param("provinceid"))) {
                    for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) out.add(region(c, "city"));
                }
            }
            return ShopServer.ok(out);
        });
        server.route(LinkConstant.SELECTAREAS, req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement p : server.seed.getAsJsonArray("regions")) {
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                    if (code(c).equals(req.param("cityid"))) {
                        for (JsonElement a : c.getAsJsonObject().getAsJsonArray("areas")) out.add(region(a, "area"));
                    }
                }
            }
            return ShopServer.ok(out);
        });
    }

    /** The user's addresses, oldest first. */
    public List<Address> list(int userId) {
        List<Address> out = new ArrayList<>();
        for (Address a : addresses) {
            if (a.userId == userId) out.add(a);
        }
        return out;
    }

    /** The user's address with this id, or null. */
    public Address find(int userId, int id) {
        for (Address a : addresses) {
            if (a.userId == userId && a.id == id) return a;
        }
        return null;
    }

    /** Name, phone and detail are required; the region fields are taken as sent. */
    private static String fill(Address a, ShopServer.Req req) {
        String name = req.param("addresseeName", ""), phone = req.param("phoneNumber", "");
        String detail = req.param("detailedName", "");
        if (name.trim().isEmpty()) return "收货人不能为空";
        if (!phone.matches("1[3-9]\\d{9}")) return "手机号码格式不对";
        if (detail.trim().isEmpty()) return "详细地址不能为空";
        a.addresseename = name;
        a.phonenumber = phone;
        a.detailedname = detail;
        a.provincename = req.param("provinceName", "");
        a.provincecode = req.param("provinceCode", "");
        a.cityname = req.param("cityName", "");
        a.citycode = req.param("cityCode", "");
        a.areaname = req.param("areaName", "");
        a.areacode = req.param("areaCode", "");
        return null;
    }

    /**
     * One default per user: a saved address marked default takes it from the user's others; a
     * user's only address is the default; deleting the default passes it to the oldest left.
     */
    private void keepOneDefault(Address saved, boolean makeDefault) {
        List<Address> mine = list(saved.userId);
        if (makeDefault || mine.size() == 1) {
            for (Address a : mine) a.isdefault = a == saved ? 1 : 0;
        } else if (saved.isdefault == 1) {
            saved.isdefault = 0;
            for (Address a : mine) {
                if (a != saved) {
                    a.isdefault = 1;
                    break;
                }
            }
        }
    }

    private static Map<String, Object> messageOk(String message, int id) {
        Map<String, Object> m = ShopServer.ok(String.valueOf(id));
        m.put("message", message);
        return m;
    }

    private static String code(JsonElement e) {
        return e.getAsJsonObject().get("code").getAsString();
    }

    private static Map<String, Object> region(JsonElement e, String level) {
        JsonObject o = e.getAsJsonObject();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Integer.parseInt(code(e)));
        m.put(level, o.get("name").getAsString());
        m.put(level + "id", code(e));
        return m;
    }
}
