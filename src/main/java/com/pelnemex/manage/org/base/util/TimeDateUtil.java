package com.pelnemex.manage.org.base.util;

import android.content.Context;
import android.content.Intent;

import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.conversation.ChatActivity;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.backdata.model.CalendarModel;
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbyListFirstModel;
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbyListSecondModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app passes them around: times are Unix seconds (int), days are yyyyMMdd ints, and
 * weekdays run 0 (Sunday) to 6 (Saturday).
 */
public class TimeDateUtil {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * The current time in seconds.
     */
    public static int time() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static long millisTime() {
        return System.currentTimeMillis();
    }

    /**
     * The text parsed with pattern, in seconds; -1 when it does not match.
     */
    public static int strToTime(String text, String pattern) {
        try {
            return (int) (new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime() / 1000);
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * "2020年03月08日" (a day need not have two digits) in seconds; -1 when it does not match.
     */
    public static int parseYearMonthDay(String text) {
        return strToTime(text, "yyyy年MM月dd日");
    }

    private static Calendar calendar(int seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000L);
        return c;
    }

    private static Calendar dayFromToday(int diff) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, diff);
        return c;
    }

    private static Calendar parseYmd(String yyyyMMdd) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(yyyyMMdd.substring(0, 4)), Integer.parseInt(yyyyMMdd.substring(4, 6)) - 1,
                Integer.parseInt(yyyyMMdd.substring(6, 8)));
        return c;
    }

    private static int ymd(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static String getYear(int seconds) {
        return String.valueOf(calendar(seconds).get(Calendar.YEAR));
    }

    /**
     * The month (1 to 12) of a time in seconds, without a leading zero.
     */
    public static String getMonth(int seconds) {
        return String.valueOf(calendar(seconds).get(Calendar.MONTH) + 1);
    }

    public static String getDay(int seconds) {
        return String.valueOf(calendar(seconds).get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The day diff days from today as yyyyMMdd: on 2020-03-08, 1 gives 20200309.
     */
    public static int getDiffDayInt(int diff) {
        return ymd(dayFromToday(diff));
    }

    public static int getTodayYmd() {
        return getDiffDayInt(0);
    }

    /**
     * The weekday of the day diff days from today.
     */
    public static int getWeekday(int diff) {
        return dayFromToday(diff).get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * The weekday of a yyyyMMdd day.
     */
    public static int getWeekday(String yyyyMMdd) {
        return parseYmd(yyyyMMdd).get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getDayOfWeek(int yyyyMMdd) {
        return getWeekday(String.valueOf(yyyyMMdd));
    }

    public static String getTodayDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(dayFromToday(0).getTime());
    }

    public static String getTomorrowDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(dayFromToday(1).getTime());
    }

    public static String getYesterdayDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(dayFromToday(-1).getTime());
    }

    /**
     * "周一" and so on.
     */
    public static String getTomorrowDateWeek() {
        return WEEK[getWeekday(1)];
    }

    public static String getYesterdayDateWeek() {
        return WEEK[getWeekday(-1)];
    }

    /**
     * A time in seconds as yyyy-MM-dd.
     */
    public static String date(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000L));
    }

    public static String dateChina() {
        return getTodayDate("yyyy年MM月dd日");
    }

    public static String getYearMonthDayByTimeStamp(long millis) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Monday 00:00 of the week after the one holding date (weeks start on Monday), in seconds.
     */
    public static int getNextWeekMonday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, 7 - fromMonday);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return (int) (c.getTimeInMillis() / 1000);
    }

    /**
     * Whole hours from nowMillis until endMillis, as "N小时" (0 once endMillis has passed).
     */
    public static String getTheDiffHour(long endMillis, long nowMillis) {
        return Math.max(0, (endMillis - nowMillis) / 3600000) + "小时";
    }

    private static Calendar parseYearMonth(String yearMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        try {
            c.setTime(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).parse(yearMonth));
        } catch (ParseException e) {
            throw new IllegalArgumentException(yearMonth, e);
        }
        return c;
    }

    /**
     * The number of days in a month given as "2020年02月": 29.
     */
    public static int getDaysOfMonth(String yearMonth) {
        return parseYearMonth(yearMonth).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The cells of a month's grid in weeks starting on Sunday: "-1" for each blank before the first,
     * then "1" to the last day.
     */
    public static ArrayList<String> getTheDaysInMonth(String yearMonth) {
        Calendar c = parseYearMonth(yearMonth);
        ArrayList<String> days = new ArrayList<>();
        for (int i = 1; i < c.get(Calendar.DAY_OF_WEEK); i++) {
            days.add("-1");
        }
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            days.add(String.valueOf(d));
        }
        return days;
    }

    /**
     * Twelve months as "yyyy年MM月", oldest first, the last one being the current month moved by
     * diff months (0: the year up to this month); none selected.
     */
    public static ArrayList<CalendarModel> getThe12MonthsCalendarModel(int diff) {
        ArrayList<CalendarModel> months = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, diff - 11);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        for (int i = 0; i < 12; i++) {
            months.add(new CalendarModel(format.format(c.getTime())));
            c.add(Calendar.MONTH, 1);
        }
        return months;
    }

    /**
     * How the back-office calendar draws a day ("2020年03月8日") against the range picked in
     * the context's public int fields startDate/endDate (BackDataMainActivity; seconds, -1 unset): 0 the text is no date,
     * -1 the context holds no range, 2 a future day, 4 the range start, 5 the range end, 6 a day
     * inside the range (also a one-day range), 7 today, 3 any other day.
     */
    public static int getTheStatusByDay(Context context, String yearMonthDay) {
        int day = parseYearMonthDay(yearMonthDay);
        if (day == -1) {
            return 0;
        }
        int start, end;
        try {
            // Read by name so this base class does not depend on the back-office screen.
            start = context.getClass().getField("startDate").getInt(context);
            end = context.getClass().getField("endDate").getInt(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return -1;
        }
        Calendar today = Calendar.getInstance();
        Calendar c = calendar(day);
        if (ymd(c) > ymd(today)) {
            return 2;
        }
        if (start != -1 && end != -1 && start == end && day == start) {
            return 6;
        }
        if (start != -1 && day == start) {
            return 4;
        }
        if (end != -1 && day == end) {
            return 5;
        }
        if (start != -1 && end != -1 && day > start && day < end) {
            return 6;
        }
        if (ymd(c) == ymd(today)) {
            return 7;
        }
        return 3;
    }

    public static ShopStoreModel.StoreInfoModel storeListChangeToStoreInfoModel(NearbyListFirstModel._hotProducts._storeList item) {
        ShopStoreModel.StoreInfoModel store = new ShopStoreModel.StoreInfoModel();
        store.setStoreId(item.getStoreId());
        store.setStoreName(item.getStoreName());
        store.setStorePicture(item.getStorePicture());
        store.setStoreAddress(item.getStoreAddress());
        store.setDetailAddress(item.getDetailAddress());
        store.setDistance(item.getDistance());
        store.setLatitude(item.getLatitude());
        store.setLongitude(item.getLongitude());
        store.setStatus(item.getStatus());
        store.setWeekSalesVolume(item.getWeekSalesVolume());
        store.setBusinessHouse(item.getBusinessHouse());
        store.setBusinessScope(item.getBusinessScope());
        return store;
    }

    public static ShopStoreModel.StoreInfoModel nearByShopChangeToStoreInfoModel(NearbyListSecondModel._nearByShop item) {
        ShopStoreModel.StoreInfoModel store = new ShopStoreModel.StoreInfoModel();
        store.setStoreId(item.getStoreId());
        store.setStoreName(item.getStoreName());
        store.setStorePicture(item.getStorePicture());
        store.setStoreAddress(item.getStoreAddress());
        store.setDistance(item.getDistance());
        store.setLatitude(item.getLatitude());
        store.setLongitude(item.getLongitude());
        store.setStatus(item.getStatus());
        store.setWeekSalesVolume(item.getWeekSalesVolume());
        return store;
    }

    /**
     * Opens the one-to-one chat with userId.
     */
    public static void startChatActivity(String userId, String userName) {
        startChat(1, userId, userName);
    }

    public static void startGroupChatActivity(String groupId, String groupName) {
        startChat(2, groupId, groupName);
    }

    /**
     * type 1 is a one-to-one chat and 2 a group chat; an empty name shows the id.
     */
    private static void startChat(int type, String id, String name) {
        ChatInfo info = new ChatInfo();
        info.setType(type);
        info.setId(id);
        info.setChatName(name == null || name.isEmpty() ? id : name);
        Intent intent = new Intent(CirCleApplication.getIns(), ChatActivity.class);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CirCleApplication.getIns().startActivity(intent);
    }
}
