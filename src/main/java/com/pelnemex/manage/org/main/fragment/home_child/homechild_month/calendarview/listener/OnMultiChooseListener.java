package com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.listener;

import android.view.View;

import com.pelnemex.manage.org.main.fragment.home_child.homechild_month.calendarview.bean.DateBean;

/** A day was tapped (isLongClick false) or long-pressed (true). */
public interface OnMultiChooseListener {
    void onMultiChoose(View view, DateBean date, boolean isLongClick);
}
