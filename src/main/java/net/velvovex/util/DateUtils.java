/*
 * Formats and parses dates with SimpleDateFormat in the device's default locale and time zone, and
 * renders chat-style relative times from string resources. It also computes minute gaps, shifts
 * dates by minutes and sorts JSON lists by a key through JsonKeyComparator. zodiacNames holds 13
 * entries, with Capricorn at both ends, next to two 12-entry tables of monthly cusp days. Each
 * call builds its own SimpleDateFormat, so no formatter is shared between calls.
 */
package net.velvovex.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.velvovex.R;

import org.json.JSONObject;

/**
 * <p>时间相关的辅助类</p>
 *
 */
public final class DateUtils {

    /**
     * 星座信息
     */
    // 依次代表 摩羯、水瓶、双鱼、白羊、金牛、双子、巨蟹、狮子、处女、天秤、天蝎、射手、摩羯
    private static final String[] zodiacNames =
            {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座","摩羯座"};

    // 从1月到12月每个月的星座对应月份的分界日
    public static final int[] cuspDays =
            {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    // 备用
    private static final int[] cuspDaysAlt =
            {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * 转换时间戳
     */
    public static String formatTimestamp(long timestamp, String formatStr) {
        // An empty formatStr selects "yyyy/MM/dd HH:mm:ss". A null formatStr is not accepted,
        // because length() is called on it. Returns "" when formatting throws.
        String arTime = "";
        String dateFormat= "yyyy/MM/dd HH:mm:ss";
        if (formatStr.length() == 0) {
            // use default dateformat
        }else{
            dateFormat = formatStr;
        }

        SimpleDateFormat df = new SimpleDateFormat(dateFormat);
        try {
            arTime = df.format(new Date(timestamp));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arTime;
    }

    /**
     * 将时间戳（单位为毫秒）格式化为相对时间.
     * 規則如下：
     * 1. 不在今年的用“yy-MM-dd HH:mm”表示
     * 2. 一分钟内用 calendar_just_now；今天以内用 calendar_morning / calendar_afternoon 加“HH:mm”；
     *    昨天用 calendar_yesterday 加“HH:mm”
     * 3. 其余用“MM-dd HH:mm”表示
     */
    public static String formatRelativeTime(Context context, long timestamp) {
        // One Calendar is read twice: first for now's year, day of month and hour, then reset to
        // the timestamp for its fields.
        long currentTimestamp = System.currentTimeMillis();
        // 创建日历
        Calendar calendar = Calendar.getInstance(); // 獲取當前日期時間

        calendar.setTimeInMillis(currentTimestamp);
        int curYear = calendar.get(Calendar.YEAR);
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);
        int curHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        long timeOffset = currentTimestamp - timestamp;
        calendar.setTimeInMillis(timestamp);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Pads to two digits by prefixing "0", e.g. month 3 becomes "03".
        String monthStr = month >= 10 ? String.valueOf(month) : 0 + String.valueOf(month);
        int dayofMonth = calendar.get(Calendar.DAY_OF_MONTH);
        String dayofMonthStr = dayofMonth >= 10 ? String.valueOf(dayofMonth) : 0 + String.valueOf(dayofMonth);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        String hourOfDayStr = hourOfDay >= 10 ? String.valueOf(hourOfDay) : 0 + String.valueOf(hourOfDay);
        int minute = calendar.get(Calendar.MINUTE);
        String minuteStr = minute >= 10 ? String.valueOf(minute) : 0 + String.valueOf(minute);

        StringBuilder date = new StringBuilder();
        boolean isRelativeToYear = false;


        // Earlier-year timestamps get a two-digit year, e.g. 2019 becomes "19-03-07 09:05" and
        // 2005 becomes "05-...".
        if (curYear > year) {
            year = year>=2000? year-2000:year;

            if (year < 10) {
                date.append("0" + year).append("-");
            } else {
                date.append(year).append("-");
            }
            isRelativeToYear = true;
        }
        date.append(monthStr).append("-").append(dayofMonthStr);

        StringBuilder dayHour = new StringBuilder();
        dayHour.append(hourOfDayStr).append(":").append(minuteStr);

        date.append(" ").append(dayHour.toString());

        // Only earlier-year timestamps return here; same-year ones go on to the relative rules
        // below.
        if (isRelativeToYear) {
            return date.toString();
        }

        // 两天以内
        if (timeOffset < 2 * 24 * 60 * 60 * 1000 && (timeOffset <= 24 * 60 * 60 * 1000 || curHourOfDay >= Integer.valueOf(hourOfDayStr))) {
            // 今天
            if (timeOffset < 24 * 60 * 60 * 1000 && curDay == dayofMonth) {
                // Reached for an offset under a day on the same day of month. Example: now 15:00
                // and stamp 14:30 give 30 minutes, hour 14 is not below 12, so the afternoon label
                // plus " 14:30" is returned. A future timestamp on the same day has a negative
                // offset and reads as just now.
                if (timeOffset >= 60 * 1000) {
                    return hourOfDay < 12 ? context.getResources().getString(R.string.calendar_morning) + " " + dayHour.toString() : context.getResources().getString(R.string.calendar_afternoon) + " " + dayHour.toString();
                }
                return context.getResources().getString(R.string.calendar_just_now);
            } else {
                // Covers offsets under two days when the offset is at most a day or the current
                // hour is at least the stamp's hour. Example: Wed 10:00 against Tue 08:00 is 26h
                // and 10 ≥ 8, so the result is yesterday plus " 08:00".
                return context.getResources().getString(R.string.calendar_yesterday) + " " + dayHour.toString();
            }
        } else {
            // Example: Wed 10:00 against Mon 20:00 is 38h but 10 < 20, so the plain "MM-dd 20:00"
            // form is returned.
            return date.toString();
        }
    }


    /**
     * Returns null when strDate doesn't match the pattern. SimpleDateFormat is lenient by default,
     * so out-of-range fields such as month 13 roll over instead of failing.
     */
    public static Date parseDate(String strDate, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = df.parse(strDate);
        } catch (ParseException e) {//parse error return null
        }
        return date;
    }

    /*
    * format date into String
    */
    public static String formatDateWith(Date date, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return df.format(date);
    }

    /**
     * 根据传入的时间计算相隔时间（分钟）
     */
    public static long minutesBetween(Date d1, Date d2) {
        // Returns 0 if either date is null. When d2 is earlier, one day is added, treating d2 as
        // the next day: 23:30 to 00:30 of the same date gives -23h + 24h = 60. Partial minutes are
        // truncated.
        long minutes = 0;

        if (d1 == null || d2 == null) {
            return minutes;
        }
        if (d2.getTime() >= d1.getTime()) { // 例如 20:30 - 21:30
            minutes = d2.getTime() - d1.getTime();
        } else if (d2.getTime() < d1.getTime()) { //例如 23:30 - 00:30
            minutes = d2.getTime() + (24 * 60 * 60 * 1000) - d1.getTime();
        }


        return Math.abs(minutes) / (60 * 1000);
    }

    /**
     * 列表按key字段（时间先后递增的编号或时间戳）排序，新的在前
     */
    public static void sortList(List<JSONObject> list, String key) {
        // Sorts the given list in place, so anyone holding the same list sees the new order; the
        // order comes from a JsonKeyComparator built for key.
        Collections.sort(list, new JsonKeyComparator(key));
    }

    /**
     * A null date gives null. Negative minutes move backward, and Calendar carries the change
     * across hours, days and years.
     */
    public static Date addMinutes(Date date, int minutes) {
        if (date == null) {
            return null;
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.MINUTE, minutes);
            return cal.getTime();
        }
    }
}
