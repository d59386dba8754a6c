/*
 * Shows the user's draft events as a searchable list and lets them select and delete drafts. The
 * base list activity fetches from getUrl with getParam, which sends the user id and the current
 * eventName filter. initTop adds a search box that rewrites eventName and calls getThreadType
 * again, and initBottom adds a select-all toggle. changeTheStatus switches edit mode on or off.
 * Selection is kept in each DraftModel's select flag and copied into _itemlist as ids by
 * getSelectData, and delete posts those ids.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.isok

import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog
import com.pelnemex.manage.org.base.refresh.NowBaseListActivity
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.main.fragment.mine_fragment.adapter.DraftAdapter
import com.pelnemex.manage.org.main.fragment.mine_fragment.model.DraftModel
import com.zhy.autolayout.utils.AutoUtils

class DraftActivity : NowBaseListActivity<DraftModel>(), DraftAdapter.OnAllSelectListener {
    var head: LinearLayout? = null
    var tail: LinearLayout? = null
    /**
     * Edit-mode flag. It starts false and is only changed by negating it, so the !! reads never
     * see null.
     */
    var isShow: Boolean? = false
    internal var messageDialog: MessageDialog? = null
    /**
     * Ids of the selected drafts, sent as eventIds by delete. getSelectData rebuilds it before
     * each read.
     */
    var _itemlist = ArrayList<String>()
    override fun getObjClz(): Class<*> =
        DraftModel::class.java
    override fun getShowTitle(): Boolean =
        true

    override fun isAutoLoad(): Boolean {
        return true
    }

    override fun getUrl(): String =
        URLUtil.getBaseUrl(8080) + "event/getdraftlist"
    /**
     * Alternating key/value pairs. eventName is read on every fetch, so a search takes effect on
     * the next call.
     */
    override fun getParam(): Array<Any> =
        arrayOf<Any>("userId", userId, "context", eventName)
    override fun getListType(): ListType =
        ListType.RecylerView

    override fun initOtherView() {
        titleLayout.setDefault("草稿箱")
        titleLayout.initRightButton1("编辑", 0, View.OnClickListener { changeTheStatus() })
    }

    /**
     * Entering edit mode relabels the button, shows the bottom bar and wires the delete click.
     * Leaving it hides the bar and removes the handler, so delete cannot fire outside edit mode.
     */
    fun changeTheStatus() {
        isShow = !isShow!!
        if (isShow!!) {
            titleLayout.title_right_button1.setText("完成")
        } else {
            titleLayout.title_right_button1.setText("编辑")
        }
        if (isShow!!) {
            val layout = findViewById(R.id.tm_draft_bottom_bg) as LinearLayout
            layout.visibility = View.VISIBLE
            val view = findViewById(R.id.tm_draft_delete) as TextView?
            view?.setOnClickListener {
                getSelectData()
                // delete is only called with at least one selected id. Otherwise a toast asks for
                // a selection.
                if (CcStringUtil.checkListNotEmpty(_itemlist)) {
                    delete()
                } else {
                    showToast("请至少选择一个事件")
                }
            }
        } else {
            val layout = findViewById(R.id.tm_draft_bottom_bg) as LinearLayout
            layout.visibility = View.GONE
            val view = findViewById(R.id.tm_draft_delete) as TextView
            view.setOnClickListener(null)
        }
        (adapter as DraftAdapter).setSelectButton(isShow!!)
        adapter?.notifyDataSetChanged()
    }

    /**
     * 获取选择过后的数据
     */
    fun getSelectData() {
        // Cleared first so that repeated calls do not pile up duplicate ids.
        _itemlist.clear()
        for (i in mData!!.indices) {
            val model = mData!![i]
            // Every model needs a non-null select and id, or the !! reads throw. For example, with
            // three drafts where the first and third are selected, _itemlist ends as two ids.
            if (model.select!!) {
                _itemlist.add(model.id!!)
            }
        }
    }

    override fun getListAdapter(): SuperAdapter<*> {
        adapter = DraftAdapter(baseContext, mData)
        (adapter as DraftAdapter).setOnAllSelectListener(this)
        return adapter
    }

    override fun initBottom() {
        super.initBottom()
        viewStubBottom.setLayoutResource(R.layout.tm_draft_bottom)
        tail = viewStubBottom.inflate() as LinearLayout
        AutoUtils.autoSize(tail)
        // Toggles select-all. If every row is selected, all are cleared and the enable image is
        // shown. Otherwise, including when nothing is selected, all are selected and the disable
        // image is shown. For example, with 5 drafts and 2 selected, all 5 become selected.
        val layout = findViewById(R.id.tm_draft_checkall_layout) as LinearLayout?
        layout?.setOnClickListener {
            getSelectData()
            if (CcStringUtil.checkListNotEmpty(_itemlist)) {
                if (_itemlist.size == mData?.size) {
                    setSelectData(false)
                    val view = findViewById(R.id.tm_draft_checkall_image) as ImageView
                    view.setImageResource(R.mipmap.tm_service_enable)
                    adapter?.notifyDataSetChanged()
                } else {
                    setSelectData(true)
                    val view1 = findViewById(R.id.tm_draft_checkall_image) as ImageView
                    view1.setImageResource(R.mipmap.tm_service_disable)
                    adapter?.notifyDataSetChanged()
                }
            } else {
                setSelectData(true)
                val view1 = findViewById(R.id.tm_draft_checkall_image) as ImageView
                view1.setImageResource(R.mipmap.tm_service_disable)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 全选或者全部
     *
     * @param isSelect
     */
    fun setSelectData(isSelect: Boolean) {
        // Only flips the flags. Callers must call notifyDataSetChanged to redraw.
        for (i in mData!!.indices) {
            mData?.get(i)?.select = isSelect
        }
    }

    override fun initTop() {
        super.initTop()
        viewStubTop.setLayoutResource(R.layout.tm_activity_draft)
        head = viewStubTop.inflate() as LinearLayout
        AutoUtils.autoSize(head)
        // The same EditText is looked up again below to attach the watcher.
        val view = findViewById(R.id.tm_activity_draft_text) as EditText
        view.clearFocus()

        val view1 = findViewById(R.id.tm_activity_draft_text) as EditText
        view1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Non-empty text reloads with that filter. Clearing the box resets the filter and
                // reloads the full list.
                if (CcStringUtil.checkNotEmpty(s)) {
                    eventName = s!!.toString()
                    getThreadType(0, true)
                } else {
                    eventName = ""
                    getThreadType(0, true)
                }
            }
        })
    }

    /**
     * 删除草稿事件
     */
    fun delete() {
        // Sends the current user's id with the selected ids. hasError and hasNoData are empty, so
        // a failed call shows nothing and leaves the list unchanged.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/deletedraftevent").setParams("userId", CommomUtil.getIns().userInfoForPaper.id, "eventIds", _itemlist).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            override fun hasError() {

            }

            override fun hasNoData() {

            }

            // On success the select-all image is reset and the bottom bar stays visible, so edit
            // mode continues while getThreadType(1, true) runs.
            override fun dealMessage(msg: Message) {
                showToast("删除草稿成功！")
                (findViewById(R.id.tm_draft_checkall_image) as ImageView).setImageResource(R.mipmap.tm_service_enable)
                val layout = findViewById(R.id.tm_draft_bottom_bg) as LinearLayout
                layout.visibility = View.VISIBLE
                getThreadType(1, true)
            }
        })
    }

    /**
     * Adapter callback that keeps the select-all image in step with the rows. The disable image
     * appears only when every row is selected. Any partial or empty selection shows the enable
     * image.
     */
    override fun OnAllSelectListenerCallBcak() {
        getSelectData()
        if (CcStringUtil.checkListNotEmpty(_itemlist)) {
            if (_itemlist.size == mData?.size) {
                // Every flag is already true here, so this call changes no data.
                setSelectData(true)
                (findViewById(R.id.tm_draft_checkall_image) as ImageView).setImageResource(R.mipmap.tm_service_disable)
            } else {
                (findViewById(R.id.tm_draft_checkall_image) as ImageView).setImageResource(R.mipmap.tm_service_enable)
            }
        } else {
            (findViewById(R.id.tm_draft_checkall_image) as ImageView).setImageResource(R.mipmap.tm_service_enable)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Property initializers run at construction, before the lifecycle methods that read eventName.
     */
    private var eventName = ""

    override fun onResume() {
        super.onResume()
        // getThreadType(1, true) runs on every resume, including the first one after creation.
        getThreadType(1, true)
    }
}
