/*
 * Parses server timestamps and uses them in two ways: checking whether the current moment falls
 * inside a range, and rewriting a time as a dotted date. Both go through parse, which turns null
 * or unparseable text into null. Bad input therefore gives false or an empty string rather than an
 * exception.
 */
package com.ixririo.outsource.shopping.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：服务端时间格式为yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // 当前时间是否在[startTime, endTime]之内
    public static boolean belongCalendar(String startTime, String endTime) {
        Date start = parse(startTime);
        Date end = parse(endTime);
        if (start == null || end == null) {
            return false;
        }
        Date now = new Date();
        // Both ends count: a current time exactly equal to start or to end returns true.
        return !now.before(start) && !now.after(end);
    }

    // 2017-05-01 10:00:00 -> 2017.05.01
    public static String timesFormat(String time) {
        Date date = parse(time);
        return date == null ? "" : new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat keeps mutable state
            // and cannot be shared between threads.
            return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
