/*
 * Fragment shown with the tm_shop_store_fragment layout through BaseFragment. Each visibility,
 * teardown and view-setup hook it overrides has an empty body, so it adds no behaviour beyond the
 * base class and that layout.
 */
package com.pelnemex.manage.org.shopstore

import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.fragment.BaseFragment

public class ShopStoreFragment : BaseFragment(R.layout.tm_shop_store_fragment) {
    override fun onUserInvisible() {
    }

    override fun onUserVisible() {
    }

    override fun onFirstUserVisible() {
    }

    override fun DetoryViewAndThing() {
    }

    override fun firstInitViews(converView: View?) {
    }

}
