/*
 * Assembles the Alipay app-payment parameters in a fixed key order and turns them into a
 * URL-encoded query string, to which the caller adds a signature. subject is JSON-escaped before
 * it goes into biz_content, but outTradeNo and totalAmount are inserted as given, so they must not
 * contain quotes or backslashes.
 */
package com.ixririo.outsource.shopping.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the Alipay app-payment order params. The sign is not made here: the caller appends the
 * one the server returns.
 */
public class OrderInfoUtil2_0 {

    /**
     * Params in key order. rsa2 picks sign_type RSA2, otherwise RSA.
     */
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, String subject, String outTradeNo, String totalAmount) {
        // LinkedHashMap keeps insertion order. Because the keys below are inserted in alphabetical
        // order, buildOrderParam writes them already sorted.
        Map<String, String> keyValues = new LinkedHashMap<>();
        keyValues.put("app_id", appId);
        keyValues.put("biz_content", "{\"out_trade_no\":\"" + outTradeNo + "\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"subject\":\""
                + jsonEscape(subject) + "\",\"total_amount\":\"" + totalAmount + "\"}");
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Taken from the device clock in its default time zone at the moment the map is built.
        keyValues.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        keyValues.put("version", "1.0");
        return keyValues;
    }

    /**
     * key=value pairs in the map's order, values URL-encoded as UTF-8, joined by "&".
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Puts "&" before every pair except the first, e.g. {a=1, b=x y} becomes a=1&b=x+y.
            if (sb.length() > 0) {
                sb.append("&");
            }
            // A null value becomes an empty string, so the key still appears, as "key=".
            String value = entry.getValue() == null ? "" : entry.getValue();
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sb.append(entry.getKey()).append("=").append(value);
        }
        return sb.toString();
    }

    private static String jsonEscape(String s) {
        // A null subject comes back as null, and string concatenation then writes it as the word
        // null inside the quotes.
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
