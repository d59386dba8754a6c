/*
 * Bottom-styled dialog that inflates tm_dialog_testing_layout when created; the id passed to the
 * constructor is stored in a public property but not read here.
 */
package com.pelnemex.manage.org.shopstore.testing

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import com.pelnemex.manage.org.R

/**
 *          检测 其他   确定弹窗
 */
class TestingDialog (context: Context, var id: String): Dialog(context, R.style.MyDialogStyleBottom) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    fun init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_testing_layout, null))
    }
}
