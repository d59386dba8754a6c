/*
 * Opens TestingSelectShopActivity with request code 1 and passes the current goodsId, so that
 * TestingSelectActivity2.onActivityResult can read the batch the user picks.
 */
package com.pelnemex.manage.org.shopstore.testing

import android.content.Intent
import android.view.View

class ShopSelectClickListener(val activity: TestingSelectActivity2) : View.OnClickListener {

    override fun onClick(it: View) {
        activity.startActivityForResult(Intent(activity, TestingSelectShopActivity::class.java)
                .apply {
                    putExtra("goodsId", activity._TestingSelectModel?.goodsId)
                }, 1)
    }
}
