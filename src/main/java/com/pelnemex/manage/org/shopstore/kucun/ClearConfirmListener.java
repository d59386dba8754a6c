/*
 * Reacts to the batch-clear confirm dialog: the right button runs the activity's handleTheData,
 * and the left button does nothing, so selection mode stays on after a cancel.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog;

class ClearConfirmListener implements MessageDialog.OnDoubleBtnClick {
        final ClearClickListener outer;

        ClearConfirmListener(ClearClickListener o) {
            outer = o;
        }
        @Override
        public void onClickRight(View v) {
            // Zeroes and posts every item chosen in the adapter.
            outer.activity.handleTheData();

        }

        @Override
        public void onClickLeft(View v) {

        }
    }
