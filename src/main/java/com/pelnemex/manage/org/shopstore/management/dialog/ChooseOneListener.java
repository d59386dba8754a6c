/*
 * Marks the second option as chosen when tm_choose_2 is tapped. It highlights that view, clears
 * the first, and sets chooseType to 1, which AddClickListener sends as the level.
 */
package com.pelnemex.manage.org.shopstore.management.dialog;

import android.graphics.Color;
import android.view.View;

import com.pelnemex.manage.org.R;

class ChooseOneListener implements View.OnClickListener {

    final ShopRightAddDialog dialog;

    ChooseOneListener(ShopRightAddDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.tm_choose_2.setTextColor(dialog.context.getResources().getColor(R.color.white));
        dialog.tm_choose_2.setBackgroundColor(dialog.context.getResources().getColor(R.color.app_color));
        dialog.tm_choose_1.setTextColor(Color.parseColor("#222222"));
        // Alpha 0 makes the background fully transparent, which removes the highlight.
        dialog.tm_choose_1.setBackgroundColor(Color.argb(0,0,0,0));
        dialog.chooseType = 1;
    }
}
