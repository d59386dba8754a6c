/*
 * Fetches a list by posting the user id and a search string to a server endpoint, then shows
 * either a RecyclerView or an empty-state layout. getData starts getHttpData; on a non-empty
 * result the list is stored in _DingyueModel and setView attaches a new DingYueAdapter to it. The
 * search button copies the EditText text into _str and fetches again, so the click handler, the
 * request and setView all share _str and _DingyueModel.
 */
package com.pelnemex.manage.org.main.dingyue

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.main.util.StatusBarUtils

class DingYueActivity : BaseActivity(), View.OnClickListener {
    var _DingyueModel: ArrayList<DingyueModel>? = null
    /**
     * Starts empty, so the first request searches with an empty string; getHttpData unwraps it
     * with !!, so it must not be null when a fetch starts.
     */
    var _str: String? = ""

    override fun setRootView() {
        setContentView(R.layout.tm_dingyue_layout)
    }

    override fun initView() {
        StatusBarUtils.with(this)
                .setDrawerLayoutContentId(false, R.id.tm_dingyue_layout_all)
                .setColor(resources.getColor(R.color.white))
                .init()

        findViewById<ImageView>(R.id.tm_dingyue_layout_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dingyue_layout_search)?.setOnClickListener(this)
    }

    override fun initDefaultData(intent: Intent?) {
    }

    override fun getData() {
        getHttpData()
    }

    fun getHttpData() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/queryMyFavoriteStoreInfo")
                .setParams("userId", userId, "search", _str!!)
                .setMode(HttpUtils.Mode.List)
                .setClass(DingyueModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // The cast assumes the handler puts a list of DingyueModel in msg.obj,
                        // matching the List mode and class set on the request.
                        _DingyueModel = msg.obj as java.util.ArrayList<DingyueModel>
                        // Exactly one of the empty-state layout and the list is made visible;
                        // hasError and hasNoData below show the empty state in the same way.
                        if (CcStringUtil.checkListNotEmpty(_DingyueModel)) {
                            findViewById<LinearLayout>(R.id.tm_dingyue_layout_list_nodata)?.visibility = View.GONE
                            findViewById<RecyclerView>(R.id.tm_dingyue_layout_list)?.visibility = View.VISIBLE
                            setView()
                        } else {
                            findViewById<LinearLayout>(R.id.tm_dingyue_layout_list_nodata)?.visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.tm_dingyue_layout_list)?.visibility = View.GONE
                        }
                    }

                    override fun hasError() {
                        findViewById<LinearLayout>(R.id.tm_dingyue_layout_list_nodata)?.visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.tm_dingyue_layout_list)?.visibility = View.GONE
                    }

                    override fun hasNoData() {
                        findViewById<LinearLayout>(R.id.tm_dingyue_layout_list_nodata)?.visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.tm_dingyue_layout_list)?.visibility = View.GONE
                    }
                })
    }

    fun setView() {
        commomUtil.setRecyclerView(findViewById<RecyclerView>(R.id.tm_dingyue_layout_list), 1)
        // A new adapter replaces the old one on every successful fetch; the !! relies on setView
        // being called only after the list passed the non-empty check.
        findViewById<RecyclerView>(R.id.tm_dingyue_layout_list)?.adapter = DingYueAdapter(baseContext, _DingyueModel!!)
    }

    override fun onClick(v: View?) {
        // The clicked view is matched against views looked up again by id.
        when (v) {
            findViewById<ImageView>(R.id.tm_dingyue_layout_back) -> {
                finish()
            }
            findViewById<TextView>(R.id.tm_dingyue_layout_search) -> {
                _str = findViewById<EditText>(R.id.tm_dingyue_layout_edit)?.text?.toString()
                // The ?. chain above can yield null, and any text the check rejects is replaced
                // with an empty string before the later _str!! in getHttpData.
                if (!CcStringUtil.checkNotEmpty(_str)) _str = ""
                getHttpData()
            }
        }
    }
}
