/*
 * Shows or hides the soft keyboard for an EditText through the system InputMethodManager.
 */
package com.pelnemex.manage.org.base.circle.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    public static void showSoftInputMode(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even where the system would not show it on its own.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the field's window token, so it acts on the window that holds that field.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
