/*
 * Shows one team's management page. It fills the team's name, logo, member count, first notice,
 * relation list and business-status label from a ManagementModel passed in the launch intent, and
 * opens a sub-screen for each tapped row. initDefaultData loads the model, getData runs
 * setViewData to copy the team id and fill the views, and onClick passes that id on. The status
 * row opens a dialog whose callback writes the chosen status back into the shared model. The
 * jurisdiction row first checks a permission list stored with Paper.
 */
package com.pelnemex.manage.org.shopstore.newmanagement

import android.content.Intent
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.ShopStorePowerModel
import com.pelnemex.manage.org.shopstore.management.ShopTeamGroupActivity
import com.pelnemex.manage.org.shopstore.management.model.ManagementModel
import com.pelnemex.manage.org.shopstore.management.model.TeamRelation
import com.pelnemex.manage.org.shopstore.newmanagement.adapter.NewManageMentMainAdapter
import com.pelnemex.manage.org.shopstore.newmanagement.dialog.NewManageOpeningTypeDialog
import com.pelnemex.manage.org.shopstore.newmanagement.groupperson.GroupPersonActivity
import com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction.JurisdictionActivity
import com.pelnemex.manage.org.shopstore.newmanagement.notice.GroupNoticeActivity

import io.paperdb.Paper

import kotlinx.android.synthetic.main.tm_new_manage_ment_main_layout.*
import org.jetbrains.anko.startActivity

class NewManageMentMainActivity : BaseActivity(), View.OnClickListener, NewManageOpeningTypeDialog.NewManageOpeningTypeDialogListener {

    override fun setRootView() {
        setContentView(R.layout.tm_new_manage_ment_main_layout)
    }

    var _managementModel: ManagementModel? = null
    var _ShopStoreModel: ShopStoreModel? = null

    override fun initDefaultData(intent: Intent?) {
        // The cast is non-null, so a missing extra or a null intent throws here instead of leaving
        // the field null.
        _managementModel = intent?.getSerializableExtra("_ManagementModel") as ManagementModel
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("组织管理")

        tm_new_manage_ment_main_layout_name.setOnClickListener(this)
        tm_new_manage_ment_main_layout_group_person.setOnClickListener(this)
        tm_new_manage_ment_main_layout_type_change.setOnClickListener(this)
        tm_new_manage_ment_main_layout_group_divide.setOnClickListener(this)
        tm_new_manage_ment_main_layout_group_notice.setOnClickListener(this)
        tm_new_manage_ment_main_layout_jurisdiction.setOnClickListener(this)
        tm_organization_scheduling.setOnClickListener(this)
    }
    /**
     * This is only assigned in setViewData. Until then, or if teamInfo has no teamId, the !! in
     * each click branch throws.
     */
    var _teamId: String? = null
    var _list = java.util.ArrayList<TeamRelation>()
    var _openingDialog: NewManageOpeningTypeDialog? = null
    override fun onClick(v: View?) {
        when (v) {
            tm_new_manage_ment_main_layout_name -> {
                startActivity<NewManageDeatilActivity>("_teamId" to _teamId!!)
            }
            tm_new_manage_ment_main_layout_group_person -> {
                startActivity<GroupPersonActivity>("_teamId" to _teamId!!)
            }
            tm_new_manage_ment_main_layout_type_change -> {
                // The dialog opens on the model's current status, which must parse as an Int. The
                // callback below keeps that status up to date across repeated openings.
                _openingDialog = NewManageOpeningTypeDialog(this, _managementModel?.teamInfo?.status!!.toInt(), commomUtil.userInfoForPaper!!.id!!, _teamId!!)
                _openingDialog?.setNewManageOpeningTypeDialogListener(this)
                _openingDialog?.show()
            }
            tm_new_manage_ment_main_layout_group_divide -> {
                startActivity<ShopTeamGroupActivity>("_teamId" to _teamId!!)
            }
            tm_new_manage_ment_main_layout_group_notice -> {
                startActivity<GroupNoticeActivity>("_teamId" to _teamId!!)
            }
            tm_new_manage_ment_main_layout_jurisdiction -> {
                // entry 10 of the stored power list gates access to the jurisdiction page
                var list = Paper.book().read<Any>("ShopStorePowerModelList") as ArrayList<ShopStorePowerModel>
                // The list needs at least 11 entries, or this index throws. Any flag other than
                // "1" only shows a toast.
                if (list[10].flag == "1"){
                    startActivity<JurisdictionActivity>("_teamId" to _teamId!!)
                } else {
                    showToast("暂无权限...")
                }
            }
            tm_organization_scheduling -> {
                // Unlike the other branches, this screen receives the id under the key "teamId".
                startActivity<NewManageSchedulingActivity>("teamId" to _teamId!!)
            }
        }
    }

    /**
     * Stores the type as a string so it uses the same codes as the status switch in setViewData.
     * For example, type 2 becomes "2", which that switch maps to the holiday-rest label.
     */
    override fun _NewManageOpeningTypeDialogCallbacl(type: Int, _name: String) {
        tm_new_manage_ment_main_layout_type_change.text = _name
        _managementModel?.teamInfo?.status = type.toString()
    }

    override fun getData() {
        setViewData()
    }

    fun getHttpData() {

    }

    fun setViewData() {
        _teamId = _managementModel?.teamInfo?.teamId
        if (CcStringUtil.checkNotEmpty(_managementModel?.teamInfo?.teamLogo))
            CommomUtil.getIns().imageLoaderUtil.display(_managementModel?.teamInfo?.teamLogo, tm_new_manage_ment_main_layout_headimage)
        tm_new_manage_ment_main_layout_nametext.text = "${_managementModel?.teamInfo?.teamName}"
        // The count shows only when personNum is non-empty. Otherwise the layout's existing text
        // stays.
        if (CcStringUtil.checkNotEmpty(_managementModel?.teamInfo?.personNum))
            tm_new_manage_ment_main_layout_group_person_num.text = "共${_managementModel?.teamInfo?.personNum}人"
        if (CcStringUtil.checkListNotEmpty(_managementModel?.teamInfo?.notice))
            // Only the first notice's content is shown, however many notices exist.
            tm_new_manage_ment_main_layout_group_noticetext.text = "${_managementModel?.teamInfo?.notice!![0].content}"
        if (CcStringUtil.checkListNotEmpty(_managementModel?.teamRelationArrayList)) {
            // Clearing first stops repeated calls from stacking duplicate entries.
            _list.clear()
            _list.addAll(_managementModel?.teamRelationArrayList!!)
            // Adds a TeamRelation(true) entry after the real relations, so three relations give
            // the adapter four items.
            _list.add(TeamRelation(true))
            commomUtil.setRecyclerView(tm_new_manage_ment_main_layout_list, 2)
            tm_new_manage_ment_main_layout_list.adapter = NewManageMentMainAdapter(baseContext, _list)
        }
        // Any status other than "0", "1" or "2", including null, falls to the else label.
        when (_managementModel?.teamInfo?.status) {
            "0" -> tm_new_manage_ment_main_layout_type_change.text = "注销停业"
            "1" -> tm_new_manage_ment_main_layout_type_change.text = "正常营业"
            "2" -> tm_new_manage_ment_main_layout_type_change.text = "假期休息"
            else -> tm_new_manage_ment_main_layout_type_change.text = "装修升级"
        }

    }


}
