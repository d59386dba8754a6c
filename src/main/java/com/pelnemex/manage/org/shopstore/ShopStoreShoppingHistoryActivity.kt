/*
 * Shows a list of past shopping orders that the caller passes in the launching Intent as a
 * serializable list. initDefaultData stores that list, and initView reads it, so initView must run
 * afterwards. initView then shows either the no-data placeholder or a vertical RecyclerView backed
 * by HistoryAdapter.
 */
package com.pelnemex.manage.org.shopstore

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.shopstore.adapter.HistoryAdapter
import com.pelnemex.manage.org.shopstore.bean.ShoppingHistoryModel

class ShopStoreShoppingHistoryActivity : BaseActivity(){
    /**
     * Holds the whole history passed in by the caller; because it is lateinit, reading it before
     * initDefaultData assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var shoppingHistoryModelArrayList:ArrayList<ShoppingHistoryModel>
    override fun setRootView() {
        setContentView(R.layout.tm_my_shopping_history)
    }

    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("历史记录")
        // Show the empty placeholder when there is no history, otherwise the list
        if(shoppingHistoryModelArrayList.size == 0 ){
            findViewById<RecyclerView>(R.id.tm_my_shopping_history_list).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tm_shopping_history_nodata).visibility = View.VISIBLE
        }else{
            findViewById<RecyclerView>(R.id.tm_my_shopping_history_list).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tm_shopping_history_nodata).visibility = View.GONE
            findViewById<RecyclerView>(R.id.tm_my_shopping_history_list).layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
            // The adapter gets this same list instance, so rows appear in the order the caller
            // sent them.
            findViewById<RecyclerView>(R.id.tm_my_shopping_history_list).adapter = HistoryAdapter(baseContext,shoppingHistoryModelArrayList)
        }
    }

    override fun getData() {
    }

    override fun initDefaultData(intent: Intent) {
        // Reads the extra stored under the key shoppingHistoryModelArrayList; the element type is
        // not checked by the cast, and a missing extra yields null, which makes the cast throw.
        shoppingHistoryModelArrayList = intent.getSerializableExtra("shoppingHistoryModelArrayList") as ArrayList<ShoppingHistoryModel>
    }
}
