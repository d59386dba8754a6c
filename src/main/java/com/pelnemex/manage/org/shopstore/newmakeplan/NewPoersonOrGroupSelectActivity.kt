/*
 * Lets the user pick a team member or a group for the store held in Paper storage, and hands that
 * choice back to the calling screen. initDefaultData loads the stored store model. getData posts
 * userId and storeId to the team-and-group endpoint, and the response handler saves the parsed
 * model and calls setMyData. setMyData rebuilds the shared _all_list and binds a fresh adapter to
 * the RecyclerView. Mycallback turns a chosen type, id and name into the activity result and
 * closes the screen.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan

import android.content.Intent
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter.NewPersonOrGroupSelectAdapter
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewPoersonOrGroupSelectAllModel
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewPoersonOrGroupSelectModel

import io.paperdb.Paper

class NewPoersonOrGroupSelectActivity : BaseActivity() {
    var _ShopStoreModel: ShopStoreModel? = null
    override fun setRootView() {
        setContentView(R.layout.tm_new_make_plan_select_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // If the stored model is missing, or has no storeInfo or storeId, the !! in getData throws
        // a NullPointerException.
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("成员或团队小组")
    }

    override fun getData() {
        // The body is parsed into NewPoersonOrGroupSelectModel, and that object arrives in msg.obj
        // in dealMessage.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/queryTeamMembAndGroup").setParams(
            arrayOf(
                "userId", userId,
                "storeId", _ShopStoreModel?.storeInfo?.storeId!!
            )
        ).setMode(HttpUtils.Mode.Object).setClass(
            NewPoersonOrGroupSelectModel::class.java
        ).post(object : HttpHandler() {
            // An error or an empty response changes nothing, so the list keeps whatever it showed
            // before.
            override fun hasError() {}
            override fun dealMessage(msg: Message) {
                _NewPoersonOrGroupSelectModel = msg.obj as NewPoersonOrGroupSelectModel
                setMyData()
            }

            override fun hasNoData() {}
        })
    }

    var _NewPoersonOrGroupSelectModel: NewPoersonOrGroupSelectModel? = null
    fun setMyData() {
        // The list is cleared first so that a repeated response does not duplicate rows.
        _all_list?.clear()
        if (CcStringUtil.checkListNotEmpty(_NewPoersonOrGroupSelectModel?.membList)) {
            // The last argument sets the row kind: 2 for a section header, 0 for a member, 1 for a
            // group. For example, 2 members and 1 group give 5 rows: a header, 2 members, a header
            // and 1 group.
            _all_list?.add(NewPoersonOrGroupSelectAllModel("团队成员", 2))
            for (i in _NewPoersonOrGroupSelectModel?.membList!!.indices) {
                _all_list?.add(
                    NewPoersonOrGroupSelectAllModel(
                        (_NewPoersonOrGroupSelectModel?.membList!![i]).userId,
                        (_NewPoersonOrGroupSelectModel?.membList!![i]).userName,
                        (_NewPoersonOrGroupSelectModel?.membList!![i]).userLevel,
                        (_NewPoersonOrGroupSelectModel?.membList!![i]).headImgUrl,
                        (_NewPoersonOrGroupSelectModel?.membList!![i]).userRemark,
                        0
                    )
                )
            }
        }
        // A section and its header are added only when its list is non-empty, so an empty response
        // leaves the list empty.
        if (CcStringUtil.checkListNotEmpty(_NewPoersonOrGroupSelectModel?.groupList)) {
            _all_list?.add(NewPoersonOrGroupSelectAllModel("组织列表", 2))
            for (i in _NewPoersonOrGroupSelectModel?.groupList!!.indices) {
                _all_list?.add(
                    NewPoersonOrGroupSelectAllModel(
                        "",
                        (_NewPoersonOrGroupSelectModel?.groupList!![i]).teamId,
                        (_NewPoersonOrGroupSelectModel?.groupList!![i]).groupId,
                        (_NewPoersonOrGroupSelectModel?.groupList!![i]).groupName,
                        (_NewPoersonOrGroupSelectModel?.groupList!![i]).introduction,
                        (_NewPoersonOrGroupSelectModel?.groupList!![i]).isCore,
                        1
                    )
                )
            }
        }
        // The layout and a new adapter are set on every response, and that adapter is given the
        // same _all_list instance.
        commomUtil.setRecyclerView(findViewById(R.id.tm_new_make_plan_select_layout_list), 1)
        _adapter = NewPersonOrGroupSelectAdapter(baseContext, _all_list)
        (findViewById<View>(R.id.tm_new_make_plan_select_layout_list) as RecyclerView).setAdapter(_adapter)
    }

    var _adapter: NewPersonOrGroupSelectAdapter? = null
    var _all_list: ArrayList<NewPoersonOrGroupSelectAllModel>? = ArrayList()

    //成员或者团队接口回调
    fun Mycallback(type: String, id: String, name: String) {
        val data = Intent()
        data.putExtra("_NewPoersonOrGroupSelectActivityType", type)
        data.putExtra("_NewPoersonOrGroupSelectActivityId", id)
        data.putExtra("_NewPoersonOrGroupSelectActivityname", name)
        // The caller tells this result apart by code 2 and reads the three extras by these exact
        // keys.
        setResult(2, data)
        finish()
    }
}
