/*
 * Mirrors ChooseOneListener for tm_choose_1. It highlights that view in the app colour, reverts
 * tm_choose_2 to dark text on a transparent background, and sets chooseType to 0.
 */
package com.pelnemex.manage.org.shopstore.management.dialog;

import android.graphics.Color;
import android.view.View;

import com.pelnemex.manage.org.R;

class ChooseZeroListener implements View.OnClickListener {

    final ShopRightAddDialog dialog;

    ChooseZeroListener(ShopRightAddDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.tm_choose_1.setTextColor(dialog.context.getResources().getColor(R.color.white));
        dialog.tm_choose_1.setBackgroundColor(dialog.context.getResources().getColor(R.color.app_color));
        dialog.tm_choose_2.setTextColor(Color.parseColor("#222222"));
        dialog.tm_choose_2.setBackgroundColor(Color.argb(0,0,0,0));
        // 0 is also the starting value, so it is what gets sent if neither option is tapped.
        dialog.chooseType = 0;
    }
}
