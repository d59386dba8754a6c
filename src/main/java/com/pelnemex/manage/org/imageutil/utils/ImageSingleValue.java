/*
 * Holds one selected image path in static fields: a pending path is set elsewhere, then addChoose
 * promotes it to selectPath or cancelChoose drops it, and initChoose clears pending first.
 */
package com.pelnemex.manage.org.imageutil.utils;

import com.pelnemex.manage.org.base.circle.util.CcStringUtil;

public class ImageSingleValue {
    public static int MAX = 1;
    public static String selectPath = "";
    public static String selectPathNew = "";


    /**
     * Counts only the pending path, giving 1 or 0, whatever selectPath holds.
     */
    public static int getSelectSize() {
        if (CcStringUtil.checkNotEmpty(selectPathNew))
            return 1;
        else
            return 0;
    }

    public static void refresh() {

        // Only the limit is reset here; both paths keep their values.
        MAX = 1;
    }

    public static void initChoose() {
        selectPathNew = "";
    }

    public static boolean addChoose() {

        // Refuses when the new path counts as empty; otherwise it
        // replaces selectPath.
        if (!CcStringUtil.checkNotEmpty(selectPathNew)) {

            return false;
        }

        // The pending path is cleared after promotion, so a second call returns false until a new
        // path is set.
        selectPath = selectPathNew;
        selectPathNew = "";
        return true;
    }

    public static void cancelChoose() {

        selectPathNew = "";
    }
}
