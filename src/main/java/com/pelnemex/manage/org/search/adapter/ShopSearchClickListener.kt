/*
 * Handles a tap on a shop search result by sending two broadcasts. The click body does not run
 * directly. onClick builds a join point and packs this listener, the view and that point into
 * ShopSearchClickListenerAjcClosure1. It then hands the closure to AspectListener's click advice,
 * which runs onClickAroundBody0 through the closure. The first broadcast carries the selected
 * shop's name and id. The second asks for the search history to be updated with that name and to
 * finish.
 */
package com.pelnemex.manage.org.search.adapter

import android.content.Intent
import android.view.View

import com.hyb.aspectlibrary.AspectListener

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ShopSearchClickListener(private val adapter: SearchAdapter) : View.OnClickListener {


    override fun onClick(view: View?) {
        // This listener is passed as both the executing object and the target, and the clicked
        // view is the single argument.
        val point = Factory.makeJP(clickStaticPart, this, this, view)
        // the click body runs through the aspect's click advice
        AspectListener.aspectOf().onClickListener(
                ShopSearchClickListenerAjcClosure1(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {

        /**
         * Built once when the class loads and shared by every click. It describes the onClick
         * method signature that the advice sees.
         */
        private val clickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("SearchAdapter.kt", ShopSearchClickListener::class.java)
            clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.pelnemex.manage.org.search.adapter.SearchAdapter\$getView\$1", "android.view.View", "it", "", "void"), 49)
        }

        internal fun onClickAroundBody0(listener: ShopSearchClickListener, view: View?, point: JoinPoint) {
            var intent  = Intent();
            intent.action = "shop_info";
            intent.putExtra("shop_name", "测试店铺");
            intent.putExtra("shop_id", "1");
            // Throws if the adapter's context was set to null after construction.
            listener.adapter.context!!.sendBroadcast(intent)
            // Sent after the shop broadcast, so receivers see the selection before the history
            // update. The history entry repeats the same shop name.
            var intentupdate  = Intent();
            intentupdate.action = "update_shop_search_history";
            intentupdate.putExtra("his", "测试店铺");
            intentupdate.putExtra("finish", "yes");
            listener.adapter.context!!.sendBroadcast(intentupdate)


        }
    }
}
