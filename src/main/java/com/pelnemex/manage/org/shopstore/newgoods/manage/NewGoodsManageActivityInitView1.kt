/*
 * Handles clicks on the title bar's right button by passing each click through AspectListener's
 * click advice, which runs the body in onClick_aroundBody0 through the matching closure class. The
 * body flips the activity's isEdit flag between 0 and 1. It also sets the button label and shows
 * or hides the bottom bar and the list overlay, then calls setEdit on the activity. The companion
 * builds the join point's static part once, and every onClick reuses it.
 */
package com.pelnemex.manage.org.shopstore.newgoods.manage

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.hyb.aspectlibrary.AspectListener
import com.pelnemex.manage.org.R

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

// Click handler of the title bar's right button: switches the goods list between edit and normal mode
internal class NewGoodsManageActivityInitView1(private val activity: NewGoodsManageActivity) : View.OnClickListener {

    override fun onClick(it: View?) {
        // the click is handed to AspectListener, which then runs onClick_aroundBody0
        val point = Factory.makeJP(tjp0, this, this, it)
        // The array order (this, it, point) must match the indices the closure's run reads back,
        // because the closure, not this method, runs the body.
        AspectListener.aspectOf().onClickListener(NewGoodsManageActivityInitView1AjcClosure1(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {

        private var tjp0: JoinPoint.StaticPart? = null

        @JvmStatic
        fun onClick_aroundBody0(target: NewGoodsManageActivityInitView1,
                                it: View?, point: JoinPoint) {

            // isEdit 0 means the bottom bar is showing, so this branch hides it, labels the button
            // 编辑 and sets isEdit to 1. A value other than 0 or 1 changes nothing here but still
            // reaches setEdit.
            if (target.activity.isEdit == 0) {
                var title_right_button1 = target.activity.titleLayout
                title_right_button1.title_right_button1.text = "编辑"
                var tm_new_goods_manage_bottom_layout_all = target.activity.findViewById<LinearLayout>(R.id.tm_new_goods_manage_bottom_layout_all)
                tm_new_goods_manage_bottom_layout_all.visibility = View.GONE
                var tm_new_goods_manage_listview_view = target.activity.findViewById<View>(R.id.tm_new_goods_manage_listview_view)
                tm_new_goods_manage_listview_view.visibility = View.GONE
                target.activity.isEdit = 1
            }
            else if (target.activity.isEdit == 1) {
                var title_right_button1 = target.activity.titleLayout
                title_right_button1.title_right_button1.text = "完成"
                var tm_new_goods_manage_bottom_layout_all = target.activity.findViewById<LinearLayout>(R.id.tm_new_goods_manage_bottom_layout_all)
                tm_new_goods_manage_bottom_layout_all.visibility = View.VISIBLE
                var tm_new_goods_manage_listview_view = target.activity.findViewById<View>(R.id.tm_new_goods_manage_listview_view)
                tm_new_goods_manage_listview_view.visibility = View.VISIBLE
                // The bottom button label depends on _status: "3" gives 上架 and any other value
                // gives 下架.
                if (target.activity._status == "3"){
                    var tm_new_goods_manage_bottom_layout_button1 = target.activity.findViewById<TextView>(R.id.tm_new_goods_manage_bottom_layout_button1)
                    tm_new_goods_manage_bottom_layout_button1.text = "上架"
                }
                else {
                    var tm_new_goods_manage_bottom_layout_button1 = target.activity.findViewById<TextView>(R.id.tm_new_goods_manage_bottom_layout_button1)
                    tm_new_goods_manage_bottom_layout_button1.text = "下架"
                }
                target.activity.isEdit = 0
            }
            // Called after the flag change, so setEdit sees the new isEdit value.
            target.activity.setEdit()
        }

        init {
            // Runs when the companion is first initialized, so tjp0 is set before any onClick
            // passes it to makeJP.
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("NewGoodsManageActivity.kt", NewGoodsManageActivityInitView1::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.pelnemex.manage.org.shopstore.newgoods.manage.NewGoodsManageActivity\$initView\$1", "android.view.View", "it", "", "void"), 77)
        }
    }
}
