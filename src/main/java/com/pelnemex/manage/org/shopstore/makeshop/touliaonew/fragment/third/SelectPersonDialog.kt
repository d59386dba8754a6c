/*
 * Activity that lists the members of the current store's team and returns the names the user
 * selects. initDefaultData loads the ShopStoreModel saved with Paper, and getHttpData then posts
 * its team id with the user id to the queryteammember endpoint. When the reply is non-empty, the
 * empty-state view is hidden and the list is bound to a SelectPersionAdapter over the returned
 * models. The adapter flips each model's select flag in place, so the confirm button only scans
 * the adapter's data. It joins the chosen names and finishes with result code 1000.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.newmanagement.groupperson.GroupPersonModel

import io.paperdb.Paper

class SelectPersonDialog : BaseActivity() {

    var _GroupPersonModel: java.util.ArrayList<GroupPersonModel>? = null
    var _adapter: SelectPersionAdapter? = null
    /**
     * Rebuilt from empty on every confirm tap, so earlier taps leave nothing behind.
     */
    var stringData = ""
    var _ShopStoreModel: ShopStoreModel? = null

    override fun setRootView() {
        setContentView(R.layout.tm_dialog_select_persion_layout)
    }

    override fun initDefaultData(intent: Intent?) {

        // getHttpData dereferences this model's team id with !!, so it must be loaded before the
        // request is built.
        _ShopStoreModel = Paper.book().read("ShopStoreModel")

    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("成员")
        // Each selected name is added with a leading comma. Selecting A and B gives ",A,B", and
        // selecting nobody returns an empty string. If the list never loaded, _adapter is null,
        // the loop runs zero times and the empty string is still returned.
        titleLayout?.initRightButton1("确定", 0) { v: View? ->
            stringData = ""
            for (i in 0 until (_adapter?.data?.size ?: 0)) {
                if (_adapter?.data!![i].select!!) {
                    stringData += "," + _adapter?.data!![i].userName
                }
            }
            val intent = Intent()
            intent.putExtra("stringData", stringData)
            // The caller receives result code 1000 with the joined names under the "stringData"
            // extra.
            setResult(1000, intent)
            finish()
        }

    }

    override fun getData() {

        getHttpData()
    }


    /**
     * 查询组内成员
     *
     * @url /organization/queryteammember
     * @param   userId     (string, optional): 用户id ,
     * @param   teamId     (string, optional): 组id
     */
    fun getHttpData() {
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "organization/queryteammember")
            .setParams("userId", userId, "teamId", _ShopStoreModel?.storeInfo?.teamId!!)
            .setMode(HttpUtils.Mode.List)
            .setClass(GroupPersonModel::class.java)
            .post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {

                    // The list-mode handler hands over the parsed models in msg.obj, and they are
                    // cast to a GroupPersonModel list here.
                    _GroupPersonModel = msg.obj as java.util.ArrayList<GroupPersonModel>
                    // An empty or missing list skips this block, leaving both the list and its
                    // empty-state view as the layout defines them.
                    if (CcStringUtil.checkListNotEmpty(_GroupPersonModel)) {
                        findViewById<LinearLayout>(R.id.tm_dialog_select_persion_layout_list_nodata)?.visibility =
                            View.GONE
                        findViewById<RecyclerView>(R.id.tm_dialog_select_persion_layout_list)?.visibility =
                            View.VISIBLE

                        commomUtil.setRecyclerView(
                            findViewById<RecyclerView>(R.id.tm_dialog_select_persion_layout_list),
                            1
                        )

                        // The adapter works on this same list, so the select flags it toggles are
                        // the ones the confirm button reads.
                        _adapter = SelectPersionAdapter(baseContext, _GroupPersonModel!!)
                        findViewById<RecyclerView>(R.id.tm_dialog_select_persion_layout_list)?.let {
                            it.adapter = _adapter
                        }

                    }
                }

                // No data and errors are ignored, so the screen stays as it was and confirm
                // returns an empty string.
                override fun hasNoData() {}
                override fun hasError() {
                }
            })
    }
}
