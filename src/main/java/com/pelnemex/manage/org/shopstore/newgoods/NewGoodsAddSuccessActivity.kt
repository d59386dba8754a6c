/*
 * Shows a confirmation screen after a goods item has been added. It offers three buttons: one
 * opens goods management with the store model read from Paper storage and start type "1", one
 * returns to choosing an add type and closes this screen, and one just closes it.
 */
package com.pelnemex.manage.org.shopstore.newgoods

import android.content.Intent
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.newgoods.manage.NewGoodsManageActivity

import io.paperdb.Paper
import org.jetbrains.anko.startActivity

class NewGoodsAddSuccessActivity : BaseActivity() {

    override fun setRootView() {
        setContentView(R.layout.tm_new_goods_add_success_layout)
    }

    override fun initView() {

        findViewById<TextView>(R.id.tm_new_goods_add_success_addprice).setOnClickListener {
            // The store is read from Paper's default book under key "ShopStoreModel", and the !!
            // throws if nothing was stored there. This screen stays open underneath, unlike with
            // the add-next button.
            startActivity<NewGoodsManageActivity>("_ShopStoreModel" to Paper.book().read<ShopStoreModel>("ShopStoreModel")!!, "_starType" to "1")
        }

        findViewById<TextView>(R.id.tm_new_goods_add_success_addnext).setOnClickListener {
            startActivity<NewGoodsChooseAddTypeActivity>()
            // Finishing here means that backing out of the type chooser does not return to this
            // confirmation.
            finish()
        }

        findViewById<TextView>(R.id.tm_new_goods_add_success_back).setOnClickListener {
            finish()
        }

    }

    override fun getData() {

    }

    override fun initDefaultData(intent: Intent?) {

    }
}
