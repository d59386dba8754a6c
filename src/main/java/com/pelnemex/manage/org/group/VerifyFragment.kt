/*
 * Loads one list of group verification records from the server and shows it in a vertical
 * RecyclerView. The type argument picks one of four endpoints in getTheList. Each request posts
 * userId with pageNumber 1 and pageSize 200, and each reply installs a new MyGroupVerifyAdapter
 * built from the parsed list and type. A request goes out when the views are first set up and
 * again every time the fragment becomes visible to the user, and each reply replaces the adapter
 * shown before.
 */
package com.pelnemex.manage.org.group

import android.os.Bundle
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.group.Model.VerifyItemModel
import com.pelnemex.manage.org.group.adapter.MyGroupVerifyAdapter

import java.util.ArrayList

        /**
     * Desc: fragment of the group verify feedback
     */
class VerifyFragment : BaseFragment {

    /**
     * Holds the latest reply. It is assigned only inside dealMessage, just before being read, so
     * it is never read unset.
     */
    private lateinit var list: ArrayList<VerifyItemModel>
    /**
     * Selects the endpoint in getTheList. Kept in the arguments, so a fragment rebuilt through the
     * no-argument constructor loads the same list; 0 when none was given.
     */
    private val type : Int get() = arguments?.getInt("type") ?: 0
    /**
     * Inflates tm_group_fragment_verify. With no arguments bundle, type reads as 0.
     */
    constructor(): super(R.layout.tm_group_fragment_verify)

    /**
     * For example, VerifyFragment(3) stores 3 under "type", so getTheList later posts to
     * group/applyrfmsglist.
     */
    constructor(type: Int): this(){
        arguments = Bundle().apply { putInt("type", type) }
    }

    override fun firstInitViews(view: View?) {

        // The layout manager is set before the request, so the RecyclerView can lay out rows as
        // soon as a reply gives it an adapter.
        requireView().findViewById<RecyclerView>(R.id.tm_group_list).layoutManager = LinearLayoutManager(baseContext,RecyclerView.VERTICAL,false)
        getTheList()
    }

    /**
     * Type 0 posts to applyunreadmsglist, 1 to applyreadmsglist, 2 to applyufmsglist and 3 to
     * applyrfmsglist, all under URLUtil.getBaseUrl(8090). Any other value matches no branch and
     * sends nothing. Only page 1 is asked for, with up to 200 records.
     */
    private fun getTheList(){
        when(this.type) {
            0 -> {
                // dealMessage casts msg.obj to ArrayList<VerifyItemModel>, so the reply must
                // arrive in that form, which setMode and setClass configure.
                HttpUtils()
                    .setUrl(URLUtil.getBaseUrl(8090) + "group/applyunreadmsglist")
                    .setParams("userId", userId, "pageNumber", 1, "pageSize", 200)
                    .setMode(HttpUtils.Mode.List)
                    .setClass(VerifyItemModel::class.java)
                    .post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                            // requireView throws once the view is gone, so without this check a
                            // reply arriving after the view was destroyed would crash.
                            if (this@VerifyFragment.getView() == null) return // left before the reply
                            list = msg.obj as ArrayList<VerifyItemModel>
                            // A new adapter is built for every reply instead of updating the old
                            // one, so the rows shown are exactly the latest reply.
                            requireView().findViewById<RecyclerView>(R.id.tm_group_list).adapter =
                                MyGroupVerifyAdapter(baseContext,list,type)
                        }

                        // Errors and empty replies leave any existing adapter in place, so the
                        // previous list stays on screen.
                        override fun hasError() {

                        }


                        override fun hasNoData() {

                        }
                    }.setIsShowHttpError(false))
            }

            1 ->{

                // Same request and handling as type 0; only the endpoint differs.
                HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/applyreadmsglist")
                    .setParams("userId", userId, "pageNumber", 1, "pageSize", 200)
                    .setMode(HttpUtils.Mode.List)
                    .setClass(VerifyItemModel::class.java)
                    .post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                            if (this@VerifyFragment.getView() == null) return // left before the reply
                            list = msg.obj as ArrayList<VerifyItemModel>
                            requireView().findViewById<RecyclerView>(R.id.tm_group_list).adapter =
                                MyGroupVerifyAdapter(baseContext,list,type)
                        }

                        override fun hasNoData() {}

                        override fun hasError() {
                        }


                    }.setIsShowHttpError(false)
                    )

            }

            2 ->{
                // Same request and handling as type 0; only the endpoint differs.
                HttpUtils()
                    .setUrl(URLUtil.getBaseUrl(8090) + "group/applyufmsglist")
                    .setParams("userId", userId, "pageNumber", 1, "pageSize", 200)
                    .setMode(HttpUtils.Mode.List)
                    .setClass(VerifyItemModel::class.java)
                    .post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                            if (this@VerifyFragment.getView() == null) return // left before the reply

                            list = msg.obj as ArrayList<VerifyItemModel>
                            requireView().findViewById<RecyclerView>(R.id.tm_group_list).adapter =
                                MyGroupVerifyAdapter(baseContext,list,type)
                        }

                        override fun hasError() {
                        }

                        override fun hasNoData() {

                        }

                    }.setIsShowHttpError(false)
                    )
            }


        3->{
            // Same request and handling as type 0; only the endpoint differs.
            HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "group/applyrfmsglist")
                .setParams("userId", userId, "pageNumber", 1, "pageSize", 200)
                .setMode(HttpUtils.Mode.List)
                .setClass(VerifyItemModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        if (this@VerifyFragment.getView() == null) return // left before the reply
                        list = msg.obj as ArrayList<VerifyItemModel>
                        requireView().findViewById<RecyclerView>(R.id.tm_group_list).adapter =
                            MyGroupVerifyAdapter(baseContext,list,type)
                    }

                    override fun hasError() {

                    }

                    override fun hasNoData() {

                    }
                }.setIsShowHttpError(false)
                )
        }

        }
    }

    /**
     * A fresh request goes out on every return to visibility, and its reply replaces the current
     * adapter.
     */
    override fun onUserVisible() {
        getTheList()

    }

    /**
     * The first load already comes from firstInitViews, so nothing is requested here.
     */
    override fun onFirstUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun DetoryViewAndThing() {
    }

}
