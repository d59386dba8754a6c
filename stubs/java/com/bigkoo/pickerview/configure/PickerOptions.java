// Stand-in for Android-PickerView (com.bigkoo.pickerview): the settings that the builders collect
// for the picker views.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public String textSubmit = "确定", textCancel = "取消", textTitle = "";
    public int colorSubmit = 0xFF057DFF, colorCancel = 0xFF057DFF, colorTitle = Color.BLACK;
    public int textSizeSubmitCancel = 17, textSizeTitle = 18, textSizeContent;
    public int bgColorWheel = Color.WHITE;
    public boolean cancelable = true, isDialog;
    /** Time picker: which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public boolean[] cyclic = new boolean[6];
    public int[] selectOptions = new int[3];

    public PickerOptions(Context context) {
        this.context = context;
    }
}
