package com.pelnemex.manage.org.shopstore.spotcheck

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.testing.TestingSelectObjectActivity
import com.pelnemex.manage.org.shopstore.testing.model.TestingObjectModel
import io.paperdb.Paper

/**
 * 新增现场抽检: pick the goods checked on site (TestingSelectObjectActivity), mark it 合格 ("1") or
 * 不合格 ("0"), add a remark and send it; the screen closes once the server accepts it.
 */
class SpotCheckAddNewActivity : BaseActivity(), View.OnClickListener {

    private var _ShopStoreModel: ShopStoreModel? = null
    private var _goods: TestingObjectModel? = null
    private var _finalResult: String? = null

    override fun setRootView() {
        setContentView(R.layout.tm_spot_check_add_new_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("新增现场抽检")
        titleLayout.initRightButton1("完成", 0, View.OnClickListener { submit() })
        findViewById<TextView>(R.id.tm_spot_check_add_goods).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_spot_check_add_pass).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_spot_check_add_fail).setOnClickListener(this)
    }

    override fun getData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tm_spot_check_add_goods ->
                startActivityForResult(Intent(this, TestingSelectObjectActivity::class.java), 1)
            R.id.tm_spot_check_add_pass -> setResultView("1")
            R.id.tm_spot_check_add_fail -> setResultView("0")
        }
    }

    private fun setResultView(result: String) {
        _finalResult = result
        val pass = findViewById<TextView>(R.id.tm_spot_check_add_pass)
        val fail = findViewById<TextView>(R.id.tm_spot_check_add_fail)
        val chosen = if (result == "1") pass else fail
        val other = if (result == "1") fail else pass
        chosen.setBackgroundResource(R.drawable.bg_app_color_solid_5_circle)
        chosen.setTextColor(resources.getColor(R.color.white))
        other.setBackgroundResource(R.drawable.bg_gray_circle_corner_1)
        other.setTextColor(resources.getColor(R.color.text_default124))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && data != null) {
            _goods = data.getSerializableExtra("_TestingObjectModel") as TestingObjectModel?
            findViewById<TextView>(R.id.tm_spot_check_add_goods).text = _goods?.goodsName
        }
    }

    private fun submit() {
        val goodsId = _goods?.goodsId
        val finalResult = _finalResult
        val storeId = _ShopStoreModel?.storeInfo?.storeId
        if (!CcStringUtil.checkNotEmpty(goodsId) || finalResult == null || storeId == null) {
            showToast("请先选择商品和抽检结果")
            return
        }
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/addspotcheck")
                .setParams("userId", userId, "storeId", storeId, "goodsId", goodsId!!,
                        "finalResult", finalResult,
                        "remarks", findViewById<EditText>(R.id.tm_spot_check_add_remarks).text.toString())
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("添加成功")
                        finish()
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }
}
