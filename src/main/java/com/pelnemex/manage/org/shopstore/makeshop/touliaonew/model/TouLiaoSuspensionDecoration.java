package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model;

import android.content.Context;

import com.pelnemex.manage.org.base.susindexbar.suspension.SuspensionDecoration;

import java.util.List;

/**
 * Letter headers over the feeding method list (NewTouLiaoModel rows grouped by the pinyin of their
 * method name), with the current group's header kept at the top.
 */
public class TouLiaoSuspensionDecoration extends SuspensionDecoration {
    public TouLiaoSuspensionDecoration(Context context, List<NewTouLiaoModel> datas) {
        super(context, datas);
    }
}
