/*
 * Holds a shared multi-image selection in static fields: a committed list of paths and a pending
 * list for the current pick. initChoose sets the limit and clears pending, then addChoose commits
 * or cancelChoose discards it, and refresh resets everything.
 */
package com.pelnemex.manage.org.imageutil.utils;

import java.util.ArrayList;
import java.util.List;

public class ImageMoreValue {
    public static int MAX = 9;
    /** 最终显示的张数 */
    public static List<String> selectPath = new ArrayList<>();
    /** 临时张数 */
    public static List<String> selectPathNew = new ArrayList<>();

    /** 清空所有 */
    public static void refresh () {
        selectPath.clear();
        selectPathNew.clear();
        MAX = 9;
    }

    public static void initChoose(int max) {
        MAX = max;
        selectPathNew.clear();
    }

    public static boolean addChoose() {

        // Pending paths are appended only if the combined count stays at or below MAX; with MAX 9,
        // 4 committed plus 5 pending passes, while 6 pending is refused.
        if (selectPathNew.size() > 0
                && selectPath.size() + selectPathNew.size() < (MAX + 1)) {
            selectPath.addAll(selectPathNew);
            return true;
        }

        return false;
    }

    public static void cancelChoose() {

        selectPathNew.clear();
    }
}
