/*
 * Closes the delete-confirmation dialog without sending any request when its cancel button is
 * tapped.
 */
package com.pelnemex.manage.org.shopstore.management.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ShopRightDelDialog dialog;

    CancelClickListener(ShopRightDelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
