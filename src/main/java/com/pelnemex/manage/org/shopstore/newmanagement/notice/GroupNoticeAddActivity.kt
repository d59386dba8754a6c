/*
 * Lets a team member write a notice, choose its recipients and end time, and then either publish
 * it or save it as a template. The recipient screen (request 10) and the settings screen (request
 * 11) send results back through onActivityResult. Those results fill the shared fields
 * _readsIds_list, _isCommon and, when a template is loaded, the content box. The time picker sets
 * upTime. Publishing and saving both read the trimmed content box and need content, an end time
 * and at least one recipient before they post to the server.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.notice

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.shopstore.newmanagement.notice.dialog.AddNoticeTemplateDialog
import com.pelnemex.manage.org.shopstore.newmanagement.notice.model.GroupNoticeTemplateListModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 团队-添加公告
 */
class GroupNoticeAddActivity : BaseActivity(), View.OnClickListener,
        AddNoticeTemplateDialog.AddNoticeTemplateDialogListener {
    /**
     * Comes from the launching intent; it is passed to both child screens and sent with both
     * requests.
     */
    var _teamId: String? = null
    /**
     * Set only by the template-title dialog callback; it is sent only by savenotice.
     */
    var _title: String? = ""
    /**
     * Re-read from the content box just before each upload, so edits made after loading a template
     * are included.
     */
    var _content: String? = null
    /**
     * Used only to compute the character counter.
     */
    var _cont: String? = null
    /**
     * Filled from the settings screen result only when that screen reports _isRefresh as "1".
     */
    var _GroupNoticeTemplateListModel: GroupNoticeTemplateListModel? = null

    /**
     * End time in epoch seconds. It stays null until a time is picked, and null?.toString() makes
     * the emptiness checks fail.
     */
    var upTime: Long? = null
    /**
     * Sent as isCommon; the settings screen result may replace it.
     */
    var _isCommon: String? = "0"
    /**
     * Both are taken from the settings screen result; only _isRefresh is read back, to decide
     * whether to load the template.
     */
    var _Copy: String? = "0"
    var _isRefresh: String? = "0"

    /**
     * 推送的参数
     */
    private var _readsIds_list: ArrayList<String>? = ArrayList()
    override fun setRootView() {
        setContentView(R.layout.tm_group_notice_add_layout)
    }

    /**
     * Only the team id is read; every other field starts from its default.
     */
    override fun initDefaultData(intent: Intent?) {
        _teamId = intent?.getStringExtra("_teamId")
    }

    override fun getData() {

    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("添加公告")
        // The right button publishes, but only after checkEmp validates the inputs.
        titleLayout.initRightButton1(
            "发布",
            0
        ) { checkEmp() }
        findViewById<LinearLayout>(R.id.tm_group_notice_add_layout_set).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_group_notice_add_layout_preserved).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_group_notice_add_layout_select_person).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_group_notice_add_layout_select_endtime).setOnClickListener(this)
        findViewById<EditText>(R.id.tm_group_notice_add_layout_cont).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The counter shows the trimmed length, so typing "  hi " displays 2/500.
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s.toString())) {
                    _cont = findViewById<EditText>(R.id.tm_group_notice_add_layout_cont).text.toString().trim()
                    findViewById<TextView>(R.id.tm_group_notice_add_layout_cont_num).text = _cont?.length.toString() + "/500"
                } else {
                    findViewById<TextView>(R.id.tm_group_notice_add_layout_cont_num).text = "0/500"
                }
            }
        })
    }

    /**
     * Acts as the gate for publishing. _readsIds_list starts as an empty list, so the user must
     * pick recipients or load a template with recipients first.
     */
    fun checkEmp() {
        _content = findViewById<EditText>(R.id.tm_group_notice_add_layout_cont).text.toString().trim()
        if (CcStringUtil.checkNotEmpty(_content) && CcStringUtil.checkNotEmpty(upTime?.toString()) && CcStringUtil.checkListNotEmpty(
                _readsIds_list
            )
        ) {
            upData()
        } else {
            showToast("请先完善参数")
        }
    }

    override fun onClick(v: View?) {
        // Each branch compares the clicked view with a fresh lookup of one of the four clickable
        // rows.
        if (v == findViewById<LinearLayout>(R.id.tm_group_notice_add_layout_preserved)) {
            val dialog =
                AddNoticeTemplateDialog(baseContext)
            dialog.setAddNoticeTemplateDialogListener(this)
            dialog.show()
        } else if (v == findViewById<LinearLayout>(R.id.tm_group_notice_add_layout_set)) {
            val intent1 =
                Intent(this, GroupNoticeSetActivity::class.java)
            intent1.putExtra("_teamId", _teamId)
            // Request code 11 routes the settings result to the template-loading branch in
            // onActivityResult.
            startActivityForResult(intent1, 11)
        } else if (v == findViewById<LinearLayout>(R.id.tm_group_notice_add_layout_select_person)) {//选择人群
            val intent1 =
                Intent(this, GroupNoticeSelectPersonActivity::class.java)
            intent1.putExtra("_teamId", _teamId)
            // Request code 10 routes the chosen recipient ids back to onActivityResult.
            startActivityForResult(intent1, 10)
        } else if (v == findViewById<LinearLayout>(R.id.tm_group_notice_add_layout_select_endtime)) {//选择时间
            setSelectTime()
        }
    }

    /**
     * Sends endTime in seconds and always sets isMessage to 0. On success it shows a toast and
     * closes the screen; the error and no-data handlers are empty, so a failure leaves the screen
     * open with no message.
     */
    fun upData() {
        val httpUtils1 =
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/addnotice")
        httpUtils1.setParams(
            "userId",
            CommomUtil.getIns().userInfoForPaper.id,
            "teamId",
            _teamId!!,
            "content",
            _content!!,
            "endTime",
            upTime!!,
            "isCommon",
            _isCommon!!,
            "isMessage",
            0,
            "readsIds",
            _readsIds_list!!
        ).setMode(HttpUtils.Mode.Flag).post(object :
            HttpHandler() {
            override fun dealMessage(msg: Message) {
                showToast("添加新公告成功...")
                finish()
            }

            override fun hasError() {}
            override fun hasNoData() {}
        })
    }

    /**
     * Uses the same three checks as checkEmp and still requires upTime, but sends no endTime. It
     * sends the dialog title instead, and the screen stays open after a successful save.
     */
    fun savenotice() {
        _content = findViewById<EditText>(R.id.tm_group_notice_add_layout_cont).text.toString().trim()
        if (CcStringUtil.checkNotEmpty(_content) && CcStringUtil.checkNotEmpty(upTime?.toString()) && CcStringUtil.checkListNotEmpty(
                _readsIds_list
            )
        ) {
            val httpUtils1 =
                HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/savenotice")
            httpUtils1.setParams(
                "userId",
                CommomUtil.getIns().userInfoForPaper.id,
                "teamId",
                _teamId!!,
                "title",
                _title!!,
                "content",
                _content!!,
                "isCommon",
                _isCommon!!,
                "isMessage",
                0,
                "readsIds",
                _readsIds_list!!
            ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                override fun dealMessage(msg: Message) {
                    showToast("保存模板成功...")
                }

                override fun hasError() {}
                override fun hasNoData() {}
            })
        } else {
            showToast("请先完善参数")
        }
    }

    private fun getTime(date: Date, str: String): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat(str)
        return format.format(date)
    }

    /**
     * The picker opens preset to now plus 20 minutes, so a user opening it at 14:50 sees 15:10
     * selected. It offers year through minute, with seconds turned off.
     */
    fun setSelectTime() {
        val mnow: Date = Date()
        val calendar = Calendar.getInstance()
        calendar.time = mnow
        calendar.add(Calendar.MINUTE, +20)

        val minDate = calendar.time
        val pvTime = TimePickerBuilder(this,
            OnTimeSelectListener { date, v ->//选中事件回调
                findViewById<TextView>(R.id.tm_group_notice_add_layout_select_endtime_text).text =
                    getTime(date, "MM-dd HH:mm:ss")
                // Converts milliseconds to whole seconds by integer division, so 1700000000123
                // becomes 1700000000.
                upTime = date.time / 1000
                XLogUtil.E("com.pelnemex", upTime.toString() + "")
            })
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setDate(calendar)
            .setLineSpacingMultiplier(1.8f)
            .build()
        pvTime?.show()
    }

    /**
     * Parses a date string with the given pattern and returns its epoch seconds as text. Any parse
     * error is printed and yields an empty string.
     */
    fun getTime2(date_str: String, format: String): String {
        var front: Date?
        try {
            val sf = SimpleDateFormat(format)
            front = sf.parse(date_str)
            val time = front.time
            return "" + time / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun get_readsIds_list(): ArrayList<String>? {
        return _readsIds_list
    }

    fun set_readsIds_list(_readsIds_list: ArrayList<String>?) {
        this._readsIds_list = _readsIds_list
    }

    /**
     * Any result without data is ignored, whatever the resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        when (requestCode) {
            10 -> {
                // The presence test uses getSerializableExtra, while the list itself is read as a
                // string array list.
                if (data.getSerializableExtra("_readsIds_list") != null) {
                    _readsIds_list = data.getStringArrayListExtra("_readsIds_list")
                    findViewById<TextView>(R.id.tm_group_notice_add_layout_select_person_text).text =
                        "已选择" + _readsIds_list?.size + "人"
                }
            }
            11 -> {
                // These three fields are overwritten with whatever the settings screen returned,
                // including null when an extra is absent.
                _isCommon = data.getStringExtra("_isCommon")
                _Copy = data.getStringExtra("_Copy")
                _isRefresh = data.getStringExtra("_isRefresh")
                if (_isRefresh == "1") {
                    _GroupNoticeTemplateListModel =
                        data.getSerializableExtra("_GroupNoticeTemplateListModel") as GroupNoticeTemplateListModel
                    // Setting the text fires the TextWatcher, so the counter updates to match the
                    // template.
                    findViewById<EditText>(R.id.tm_group_notice_add_layout_cont).setText(
                        _GroupNoticeTemplateListModel?.content.toString()
                    )
                    if (CcStringUtil.checkListNotEmpty(_GroupNoticeTemplateListModel?.readsIds)) {
                        // Clear followed by addAll keeps the same list instance. When the template
                        // has no recipient ids, the earlier selection is kept unchanged.
                        _readsIds_list?.clear()
                        _readsIds_list?.addAll(_GroupNoticeTemplateListModel?.readsIds!!)
                        findViewById<TextView>(R.id.tm_group_notice_add_layout_select_person_text).text =
                            "已选择" + _readsIds_list?.size + "人"
                    }
                }
            }
        }
    }

    /**
     * A blank title saves nothing; a non-empty title goes through savenotice's checks before
     * anything is posted.
     */
    override fun AddNoticeTemplateDialogCallBack(title: String) {
        _title = title
        if (CcStringUtil.checkNotEmpty(_title)) {
            savenotice()
        }
    }
}
