/*
 * Lists NewTouLiaoModel entries for the cached store and lets the user pick one to continue with.
 * initDefaultData loads ShopStoreModel from Paper. initView wires the RecyclerView, its
 * TouLiaoSuspensionDecoration and the IndexBar to the shared mDatas and layout manager. getData
 * sends the first request. Each response replaces mDatas, and initDatas then pushes the new list
 * to all three views. The two tab buttons switch _type between "1" and "2" and refetch. The count
 * entered in InSetMakeNumDialog is carried to NewTouLiaoMainActivity along with the model and
 * type.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.susindexbar.IndexBar.widget.IndexBar
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.makeshop.dialog.InSetMakeNumDialog
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.NewTouLiaoModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.TouLiaoSuspensionDecoration

import io.paperdb.Paper

import org.jetbrains.anko.startActivity

class NewTouLiaoActivity : BaseActivity(), View.OnClickListener,
    InSetMakeNumDialog.InSetMakeNumDialogListener {
    var TAG = "zxt"
    var INDEX_STRING_TOP = "↑"
    private var _ShopStoreModel: ShopStoreModel? = null
    private var mAdapter: NewTouliaoAdapter? = null
    private var mManager: LinearLayoutManager? = null
    /**
     * Starts empty so the adapter, decoration and index bar built in initView have a non-null
     * source; each successful response replaces this reference rather than filling it.
     */
    private var mDatas: List<NewTouLiaoModel> = java.util.ArrayList<NewTouLiaoModel>()
    private var mDecoration: TouLiaoSuspensionDecoration? = null
    /**
     * Chooses which list the server returns: "1" or "2", set by the two tabs. It starts at "1" and
     * is also passed on to NewTouLiaoMainActivity.
     */
    var _type: String? = "1"


    override fun setRootView() {
        setContentView(R.layout.tm_new_touliao_layout)
    }

    override fun initDefaultData(intent: Intent) {

        // Must run before initView and getData, because both read storeId from this model; the
        // request's !! on storeId throws if nothing usable was stored.
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    override fun initView() {
        initTitleView()
        titleLayout?.setDefault("投料")
        // This one manager is handed both to the RecyclerView and to the IndexBar below, so both
        // work on the same list positions.
        mManager = LinearLayoutManager(baseContext)
        findViewById<RecyclerView>(R.id.tm_new_touliao_layout_rv)?.layoutManager = mManager
        mAdapter = NewTouliaoAdapter(this, mDatas, _ShopStoreModel?.storeInfo?.storeId)
        findViewById<RecyclerView>(R.id.tm_new_touliao_layout_rv)?.adapter = mAdapter
        // Adapter and decoration first get the empty list; they only see fetched rows after
        // initDatas passes the new mDatas to them.
        mDecoration = TouLiaoSuspensionDecoration(baseContext, mDatas)
        findViewById<RecyclerView>(R.id.tm_new_touliao_layout_rv)?.addItemDecoration(mDecoration!!)
        findViewById<IndexBar>(R.id.tm_new_touliao_layout_indexBar).setmPressedShowTextView(
            findViewById<TextView>(R.id.tm_new_touliao_layout_tvSideBarHint)
        ).setNeedRealIndex(true).setmLayoutManager(mManager)
        findViewById<TextView>(R.id.tm_new_touliao_layout_button1)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_new_touliao_layout_button2)?.setOnClickListener(this)

    }


    override fun getData() {
        getThisHttpData()
    }

    fun getThisHttpData() {
        // Posts userId, storeId and _type and parses the reply as a list of NewTouLiaoModel; a
        // null storeId or _type throws before anything is sent.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/getManufactureNameListNew")
            .setParams(
                "userId",
                CommomUtil.getIns().getUserInfoForPaper().id,
                "storeId",
                _ShopStoreModel?.storeInfo?.storeId!!
                ,
                "type", _type!!
            )
            .setClass(NewTouLiaoModel::class.java).setMode(HttpUtils.Mode.List)
            .post(object : HttpHandler() {
                // Errors and empty replies both show the no-data view and hide the list container;
                // the adapter's previous rows stay in place, only hidden.
                override fun hasError() {
                    findViewById<LinearLayout>(R.id.tm_new_touliao_layout_rv_nodata)?.visibility =
                        View.VISIBLE
                    findViewById<FrameLayout>(R.id.tm_new_touliao_layout_rv_layout)?.visibility =
                        View.GONE
                }

                override fun hasNoData() {
                    findViewById<LinearLayout>(R.id.tm_new_touliao_layout_rv_nodata)?.visibility =
                        View.VISIBLE
                    findViewById<FrameLayout>(R.id.tm_new_touliao_layout_rv_layout)?.visibility =
                        View.GONE
                }

                override fun dealMessage(msg: Message) {
                    // The reply list becomes mDatas; the adapter, index bar and decoration keep
                    // the old list until initDatas runs.
                    mDatas = msg.obj as ArrayList<NewTouLiaoModel>
                    if (CcStringUtil.checkListNotEmpty(mDatas)) {
                        findViewById<LinearLayout>(R.id.tm_new_touliao_layout_rv_nodata)?.visibility =
                            View.GONE
                        findViewById<FrameLayout>(R.id.tm_new_touliao_layout_rv_layout)?.visibility =
                            View.VISIBLE
                        initDatas()
                    } else {
                        findViewById<LinearLayout>(R.id.tm_new_touliao_layout_rv_nodata)?.visibility =
                            View.VISIBLE
                        findViewById<FrameLayout>(R.id.tm_new_touliao_layout_rv_layout)?.visibility =
                            View.GONE
                    }
                }

            })
    }

    /**
     * All three consumers must receive the same list, so their positions refer to the same rows;
     * the index bar is redrawn to pick up the new source.
     */
    fun initDatas() {
        mAdapter?.setDatas(mDatas)
        mAdapter?.notifyDataSetChanged()
        findViewById<IndexBar>(R.id.tm_new_touliao_layout_indexBar)?.setmSourceDatas(mDatas)
        findViewById<IndexBar>(R.id.tm_new_touliao_layout_indexBar)?.invalidate()
        mDecoration?.setmDatas(mDatas)
    }


    override fun onClick(v: View?) {
        // Each branch looks the button up again and compares it with the clicked view; clicks from
        // any other view fall through and do nothing.
        when (v) {
            findViewById<TextView>(R.id.tm_new_touliao_layout_button1) -> {
                findViewById<View>(R.id.tm_new_touliao_layout_button1_line)
                    ?.setBackgroundResource(R.color.invite_edit_content_black)
                findViewById<View>(R.id.tm_new_touliao_layout_button2_line)?.setBackgroundResource(
                    R.color.white
                )
                // Switches to type "1" and refetches without clearing the list, so old rows stay
                // visible until the reply arrives.
                _type = "1"
                getThisHttpData()
            }
            findViewById<TextView>(R.id.tm_new_touliao_layout_button2) -> {
                findViewById<View>(R.id.tm_new_touliao_layout_button1_line)?.setBackgroundResource(
                    R.color.white
                )
                findViewById<View>(R.id.tm_new_touliao_layout_button2_line)
                    ?.setBackgroundResource(R.color.invite_edit_content_black)
                // Same as the first tab, for type "2".
                _type = "2"
                getThisHttpData()
            }
        }
    }

    /**
     * Writes num into the chosen model's needNum, changing that object itself, then opens
     * NewTouLiaoMainActivity with the model and the current _type as extras.
     */
    override fun _InSetMakeNumDialogCallbacl(num: String, model: NewTouLiaoModel) {
        model.needNum = num
        startActivity<NewTouLiaoMainActivity>(
            "_NewTouLiaoModel" to model,
            "_type" to _type!!
        )
    }
}
