/*
 * Turns a list of weekday codes "1"–"7" into a display string of Chinese weekday names.
 * getShowWeekResult splits the codes into up to four runs via handleList, formats each run with
 * getWeek, and joins the non-empty parts with "、" through getShowWeek. A code joins the first list
 * that is empty or whose last code is exactly one less.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.utils;

import java.util.ArrayList;

/**
 * 1-7 对应 周一~周日 然后显示在该行 比如显示天的时候，3天以上显示x~y
 */
public class WeekNameUtils {

    //多个连续的显示、隔开
    //3个以上  周i~周j
    public static String getWeek(ArrayList<String> l) {
        String s = "";
        // Three or more codes collapse to first~last using only the endpoints, e.g. ["1","2","3"]
        // gives 周一~周三; an empty list yields "".
        if (l.size() >= 3) {
            s = getWeekName(l.get(0)) + "~" + getWeekName(l.get(l.size() - 1));
        } else if (l.size() == 1) {
            s = getWeekName(l.get(0));
        } else if (l.size() == 2) {
            s = getWeekName(l.get(0)) + "、" + getWeekName(l.get(1));
        }
        return s;
    }

    /**
     * Codes outside "1"–"7" map to "未知"; a null code throws NullPointerException from the switch.
     */
    public static String getWeekName(String a) {
        String name;
        switch (a) {
            case "1":
                name = "周一";
                break;
            case "2":
                name = "周二";
                break;
            case "3":
                name = "周三";
                break;
            case "4":
                name = "周四";
                break;
            case "5":
                name = "周五";
                break;
            case "6":
                name = "周六";
                break;
            case "7":
                name = "周日";
                break;
            default:
                name = "未知";
        }
        return name;
    }

    public static String getShowWeek(String week1, String week2, String week3, String week4) {
        // week1 is used as-is even when empty; each later part is appended after "、" only when
        // non-empty.
        String showWeek = week1;
        if (!week2.equals("")) {
            showWeek = showWeek + "、" + week2;
        }
        if (!week3.equals("")) {
            showWeek = showWeek + "、" + week3;
        }
        if (!week4.equals("")) {
            showWeek = showWeek + "、" + week4;
        }

        return showWeek;
    }

    // 把日期按连续段分到最多四个列表中，放不下的丢弃
    public static void handleList(ArrayList<String> l1, ArrayList<String> l2, ArrayList<String> l3, ArrayList<String> l4, ArrayList<String> list) {
        // Last code placed in each list, consulted only once that list is non-empty.
        int a = 0;
        int b = 0;
        int c = 0;
        int d = 0;

        for (String s : list) {
            // && binds tighter than ||, so each test reads: list empty, or code equals that list's
            // last code plus one. Trace ["1","2","4","5","7"]: l1=[1,2], l2=[4,5], l3=[7]; a code
            // that fits no list is dropped.
            if (l1.size() != 0 && Integer.parseInt(s) == a + 1 || l1.size() == 0) {
                l1.add(s);
                a = Integer.parseInt(s);
            } else if (l2.size() != 0 && Integer.parseInt(s) == b + 1 || l2.size() == 0) {
                l2.add(s);
                b = Integer.parseInt(s);
            } else if (l3.size() != 0 && Integer.parseInt(s) == c + 1 || l3.size() == 0) {
                l3.add(s);
                c = Integer.parseInt(s);
            } else if (l4.size() != 0 && Integer.parseInt(s) == d + 1 || l4.size() == 0) {
                l4.add(s);
                d = Integer.parseInt(s);
            }

        }
    }

    /**
     * Example: ["1","2","3","5"] gives "周一~周三、周五"; non-numeric codes throw NumberFormatException
     * inside handleList.
     */
    public static String getShowWeekResult(ArrayList<String> workDays) {
        ArrayList<String> strA = new ArrayList<>();
        ArrayList<String> strB = new ArrayList<>();
        ArrayList<String> strC = new ArrayList<>();
        ArrayList<String> strD = new ArrayList<>();

        handleList(strA, strB, strC, strD, workDays);

        return WeekNameUtils.getShowWeek(WeekNameUtils.getWeek(strA), WeekNameUtils.getWeek(strB), WeekNameUtils.getWeek(strC), WeekNameUtils.getWeek(strD));
    }
}
