/*
 * Lets a user edit an existing goods record. The goods ID comes in the intent and the store model
 * comes from the Paper cache. `getData` fetches the record, `setViewData` fills the form and
 * `setDataNum` copies the values into the fields that the save request sends. Category, shelf
 * life, box unit and picture change through pickers, a dialog, a sub-activity and an upload, and
 * each one writes back into those same fields. "完成" then runs `ChangeGoods`, which reads the text
 * inputs, checks them and posts everything through `upHttpData`. Picture uploads need the transfer
 * objects built in `initView`, and they report back through the shared static handler.
 */
package com.pelnemex.manage.org.shopstore.details

import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.jwkj.libzxing.QRCodeManager
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.AppConfig
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.manufacture.procedure.ShelfLifeDialog
import com.pelnemex.manage.org.shopstore.model.GoodTypeModel
import com.pelnemex.manage.org.shopstore.selectunit.SelcetUnitModel
import com.pelnemex.manage.org.shopstore.selectunit.SelectUnitListActivity
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

import io.paperdb.Paper

/**
 * Every registered view routes to `onClick`, which picks the branch by comparing the clicked
 * view's identity with a fresh `findViewById` result. Shelf-life dialog results come back through
 * `_ShelfLifeDialogCallbacl`.
 */
class StoreDetailChangeActivity : BaseActivity(), View.OnClickListener , ShelfLifeDialog.ShelfLifeDialogListener {

    /**
     * Static, so all instances share one handler, and each `initView` replaces it. The upload
     * listener reaches the views by sending message 1 here instead of touching them itself.
     */
    companion object {
        lateinit var myHandler: MyHandler
    }

    /**
     * Category names shown in the picker. They are rebuilt in the same order as `_GoodTypeModel`,
     * so a picker index selects the matching model entry.
     */
    var _shopType = ArrayList<String>()
    override fun setRootView() {
        setContentView(R.layout.tm_store_detail_change_layout)
    }

    //赋值
    var _storeId: String? = null//门店ID
    var _goodsBrand: String? = null//商品品牌*
    var _goodsName: String? = null//商品名称*
    var _goodsPicture: String? = null//商品图片链接*
    /**
     * Non-null with an empty default because `upHttpData` sends it without `!!`. `setDataNum`
     * replaces it only with a non-empty server value.
     */
    var _goodsBarCode: String = ""//商品条形码
    var _goodsSpecifications: String? = null//商品规格*
    var _goodsTypeId: String? = null//商品分类ID*
    var _goodsUnit: String? = null//基本单位*
    var _goodsFUnit: String? = null//箱单位*
    var _faUnitNum: String? = null//转化系数*
    /**
     * Stays empty unless a box unit is picked in `SelectUnitListActivity`, whose result supplies
     * the ID.
     */
    var _corGoodsId: String = ""//所带商品ID
    /**
     * Filled from the server and from the shelf-life dialog. `ChangeGoods` requires it to be
     * non-empty.
     */
    var _goodsExpirationDate: String? = ""//保质期*
    /**
     * Shelf-life unit paired with `_goodsExpirationDate`. Like the barcode, it keeps "" rather
     * than null, so it can be sent directly.
     */
    var _ged: String = ""//时间单位*
    var _suggestedRetailPrice: String? = null//建议零售价*

    //传递变量
    var _goodsId: String? = null//商品ID
    /**
     * Read from the Paper cache. It supplies the store ID at save time and is passed on to the
     * unit selector.
     */
    var _ShopStoreModel: ShopStoreModel? = null
    var _StoreDetailsModel: StoreDetailsModel? = null
    /**
     * Latest category list from the server. Picker indices point into it.
     */
    var _GoodTypeModel: ArrayList<GoodTypeModel>? = null
    var _item: SelcetUnitModel.GoodsList? = null
    override fun initDefaultData(intent: Intent?) {
        // The caller must pass "goodsId". The non-null cast fails if the extra is absent.
        _goodsId = intent?.getSerializableExtra("goodsId") as String
        //中台数据
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
    }

    /**
     * Tracks whether the box-unit conversion row is shown. `setViewData` sets it and the
     * underlined button toggles it.
     */
    var _isVis: Boolean? = false
    override fun initView() {
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("商品信息修改")
        titleLayout.initRightButton1("完成", 0, object : View.OnClickListener {
            override fun onClick(view: View?) {
                ChangeGoods()
            }
        })
        // `Handler()` binds to the looper of the thread running `initView`, so `handleMessage`
        // runs there.
        myHandler = MyHandler()

        //腾讯云上传初始化
        var region = AppConfig.region
        val secretId = AppConfig.secretId
        val secretKey = AppConfig.secretKey
        serviceConfig = CosXmlServiceConfig.Builder()
                .setRegion(region)
                .setDebuggable(true)
                .builder()
        // Signs requests with keys valid for 300 seconds.
        credentialProvider = ShortTimeCredentialProvider(secretId, secretKey, 300)
        cosXmlService = CosXmlService(this, serviceConfig, credentialProvider)
        transferConfig = TransferConfig.Builder().build()
        // `getHeadImg` depends on this `lateinit` manager, so an upload before `initView` would
        // fail.
        transferManager = TransferManager(cosXmlService as CosXmlSimpleService, transferConfig)
        //插件事件监听
        findViewById<TextView>(R.id.tm_store_detail_change_layout_button)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_store_detail_change_layout_image1)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_store_detail_change_layout_text3_button)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_store_detail_change_layout_text5_button)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_store_detail_change_layout_unit_num_unit)?.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.tm_store_detail_change_layout_carcord)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button1)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button2)?.setOnClickListener(this)
        //下划线
        findViewById<TextView>(R.id.tm_store_detail_change_layout_button)?.getPaint()?.setFlags(Paint.UNDERLINE_TEXT_FLAG)//下划线
    }

    /**
     * Starts the detail fetch. The form stays empty until its callback runs.
     */
    override fun getData() {
        getMyHttpDatas()
    }

    //赋值
    fun setDataNum() {
        // This value is later replaced in `ChangeGoods` by the store ID from `_ShopStoreModel`.
        _storeId = _StoreDetailsModel?.goodsId//门店ID
        _goodsBrand = _StoreDetailsModel?.goodsBrand//商品品牌*
        _goodsName = _StoreDetailsModel?.goodsName//商品名称*
        _goodsPicture = _StoreDetailsModel?.goodsPicture//商品图片链接*
        // Only a non-empty server barcode replaces the "" default, because a null would break the
        // `upHttpData` argument list.
        if (CcStringUtil.checkNotEmpty(_StoreDetailsModel?.goodsBarCode)) {
            _goodsBarCode = _StoreDetailsModel?.goodsBarCode!!//商品条形码
        }
        _goodsSpecifications = _StoreDetailsModel?.goodsSpecifications//商品规格*
        _goodsTypeId = _StoreDetailsModel?.goodsTypeId//商品分类ID*
        _goodsUnit = _StoreDetailsModel?.goodsUnit//基本单位*
        _goodsFUnit = _StoreDetailsModel?.goodsFUnit//箱单位*
        _faUnitNum = _StoreDetailsModel?.faUnitNum//转化系数*
        _goodsExpirationDate = _StoreDetailsModel?.goodsExpirationDate//保质期*
        // Same guard as the barcode, so `_ged` never becomes null.
        if (CcStringUtil.checkNotEmpty(_StoreDetailsModel?.ged)) {
            _ged = _StoreDetailsModel?.ged!!//时间单位*
        }
        _suggestedRetailPrice = _StoreDetailsModel?.suggestedRetailPrice//建议零售价*
    }

    //赋值
    fun setViewData() {
        findViewById<EditText>(R.id.tm_store_detail_change_layout_text1)?.setText(_StoreDetailsModel?.goodsName)
        findViewById<EditText>(R.id.tm_store_detail_change_layout_text2)?.setText(_StoreDetailsModel?.goodsBrand)
        commomUtil.imageLoaderUtil.display(_StoreDetailsModel?.goodsPicture, findViewById<ImageView>(R.id.tm_store_detail_change_layout_image1), R.mipmap.tm_shop_store_add_pic)
        findViewById<TextView>(R.id.tm_store_detail_change_layout_image1_text)?.setVisibility(View.GONE)
        // Type ID "17" lights the second category button and hides the category picker row. Any
        // other ID lights the first button, shows the row and fills in the type name. The click
        // branches in `onClick` repeat this styling.
        if (_StoreDetailsModel?.goodsTypeId != "17") {
            //分类01
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button1)?.setTextColor(resources.getColor(R.color.white))//白色
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button2)?.setTextColor(resources.getColor(R.color.text_default50))//灰色
            //按钮
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button1)?.setBackgroundResource(R.drawable.round_button_add_shopstore2)//黑色
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button2)?.setBackgroundResource(R.drawable.round_button_add_shopstore1)//白色
            findViewById<LinearLayout>(R.id.tm_store_detail_change_layout_text3_button)?.setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3)?.setText(_StoreDetailsModel?.goodsType)
        } else {
            //分类02
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button1)?.setTextColor(resources.getColor(R.color.text_default50))//灰色
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button2)?.setTextColor(resources.getColor(R.color.white))//白色
            //按钮
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button1)?.setBackgroundResource(R.drawable.round_button_add_shopstore1)//白色
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button2)?.setBackgroundResource(R.drawable.round_button_add_shopstore2)//黑色
            findViewById<LinearLayout>(R.id.tm_store_detail_change_layout_text3_button)?.setVisibility(View.GONE)
        }
        findViewById<EditText>(R.id.tm_store_detail_change_layout_text4)?.setText(_StoreDetailsModel?.goodsSpecifications)
        // Shows the number followed by its unit as a single text, in the same format as
        // `_ShelfLifeDialogCallbacl`.
        findViewById<TextView>(R.id.tm_store_detail_change_layout_text5)?.setText(_StoreDetailsModel?.goodsExpirationDate + _StoreDetailsModel?.ged)
        findViewById<EditText>(R.id.tm_store_detail_change_layout_text6)?.setText(_StoreDetailsModel?.goodsUnit)
        // The conversion row appears only when both the box unit and the factor exist. `_isVis`
        // records this so the toggle starts in the right state.
        if (CcStringUtil.checkNotEmpty(_StoreDetailsModel?.goodsFUnit) && CcStringUtil.checkNotEmpty(_StoreDetailsModel?.faUnitNum)) {
            findViewById<LinearLayout>(R.id.tm_store_detail_change_layout)?.setVisibility(View.VISIBLE)
            _isVis = true
            // The label joins "1", the base unit and the goods name, e.g. unit "瓶" and name "水"
            // give "1瓶水".
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text_change1)?.setText("1" + _StoreDetailsModel?.goodsUnit + _StoreDetailsModel?.goodsName)
            findViewById<EditText>(R.id.tm_store_detail_change_layout_unit_num)?.setText(_StoreDetailsModel?.faUnitNum)
            findViewById<TextView>(R.id.tm_store_detail_change_layout_unit_num_unit)?.setText(_StoreDetailsModel?.goodsFUnit)
        } else {
            findViewById<LinearLayout>(R.id.tm_store_detail_change_layout)?.setVisibility(View.GONE)
        }
        findViewById<EditText>(R.id.tm_store_detail_change_layout_text7)?.setText(_StoreDetailsModel?.suggestedRetailPrice.toString())
        findViewById<TextView>(R.id.tm_store_detail_change_layout_text7_7)?.setText("元/" + _StoreDetailsModel?.goodsUnit)
        // A non-empty barcode value is loaded as an image into the barcode view, and the empty
        // placeholder is hidden.
        if (CcStringUtil.checkNotEmpty(_StoreDetailsModel?.goodsBarCode)) {
            findViewById<ImageView>(R.id.tm_store_detail_change_layout_carcord_image1)?.setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.tm_store_detail_change_layout_carcord_child)?.setVisibility(View.GONE)
            commomUtil.imageLoaderUtil.display(_StoreDetailsModel?.goodsBarCode, findViewById<ImageView>(R.id.tm_store_detail_change_layout_carcord_image1))
        } else {
            findViewById<ImageView>(R.id.tm_store_detail_change_layout_carcord_image1)?.setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.tm_store_detail_change_layout_carcord_child)?.setVisibility(View.VISIBLE)
        }
    }

    //赋值并判断是否可以修改上传
    fun ChangeGoods() {
        //赋值
        _storeId = _ShopStoreModel?.storeInfo?.storeId//门店ID
        // Only the text inputs are read here. Picture, type ID, shelf life, barcode and
        // `_corGoodsId` come from fields set by earlier callbacks.
        _goodsName = findViewById<EditText>(R.id.tm_store_detail_change_layout_text1).getText().toString()//商品名称*
        _goodsBrand = findViewById<EditText>(R.id.tm_store_detail_change_layout_text2).getText().toString()//商品品牌*
        _goodsSpecifications = findViewById<EditText>(R.id.tm_store_detail_change_layout_text4).getText().toString()//商品规格*
        _goodsUnit = findViewById<EditText>(R.id.tm_store_detail_change_layout_text6).getText().toString()//基本单位*
        _faUnitNum = findViewById<EditText>(R.id.tm_store_detail_change_layout_unit_num).getText().toString()//转化系数*
        // Read from the views, so these two are never null even though the check below skips them.
        _goodsFUnit = findViewById<TextView>(R.id.tm_store_detail_change_layout_unit_num_unit).getText().toString()//箱单位*
        _suggestedRetailPrice = findViewById<EditText>(R.id.tm_store_detail_change_layout_text7).getText().toString()//建议零售价*
        //判断
        if (CcStringUtil.checkNotEmpty(_suggestedRetailPrice)
                && CcStringUtil.checkNotEmpty(_ged)
                && CcStringUtil.checkNotEmpty(_goodsExpirationDate)
                && CcStringUtil.checkNotEmpty(_storeId)
                && CcStringUtil.checkNotEmpty(_goodsName)
                && CcStringUtil.checkNotEmpty(_goodsBrand)
                && CcStringUtil.checkNotEmpty(_goodsPicture)
                && CcStringUtil.checkNotEmpty(_goodsTypeId)
                && CcStringUtil.checkNotEmpty(_goodsSpecifications)
                && CcStringUtil.checkNotEmpty(_goodsUnit)) {
            // The checks above guarantee that the `!!` values in `upHttpData` are non-null and
            // non-empty.
            upHttpData()
        } else {
            // Nothing is sent. Every field keeps the value just read, so the next tap checks
            // again.
            showToast("请完善商品信息...")
        }
    }

    //修改商品实体详情接口
    fun upHttpData() {
        // Sends every editable field with a fixed allergen text. Success shows a toast and closes
        // the screen. `hasNoData` and `hasError` do nothing, so the screen stays open with its
        // inputs intact.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/updategoodsinfo")
                .setParams("userId", userId!!,
                        "storeId", _storeId!!,
                        "goodsId", _goodsId!!,
                        "goodsBrand", _goodsBrand!!,
                        "goodsName", _goodsName!!,
                        "goodsPicture", _goodsPicture!!,
                        "goodsBarCode", _goodsBarCode,
                        "goodsSpecifications", _goodsSpecifications!!,
                        "goodsAllergen", "过敏原",
                        "goodsTypeId", _goodsTypeId!!,
                        "goodsUnit", _goodsUnit!!,
                        "goodsFUnit", _goodsFUnit!!,
                        "faUnitNum", _faUnitNum!!,
                        "corGoodsId", _corGoodsId,
                        "goodsExpirationDate", _goodsExpirationDate!!,
                        "ged", _ged,
                        "suggestedRetailPrice", _suggestedRetailPrice!!)
                .setMode(HttpUtils.Mode.Flag)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        showToast("商品修改成功")
                        finish()
                    }

                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }
                })
    }

    //获取商品实体详情接口
    fun getMyHttpDatas() {
        // `Mode.Object` with `setClass` makes `msg.obj` a `StoreDetailsModel`. That cast is what
        // `dealMessage` relies on.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getupdategoodsinfo")
                .setParams("userId", userId!!,
                        "goodsId", _goodsId!!)
                .setClass(StoreDetailsModel::class.java)
                .setMode(HttpUtils.Mode.Object)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _StoreDetailsModel = msg.obj as StoreDetailsModel
                        setViewData()
                        // Only the fields are filled here, and only from the server model, so the
                        // user's edits are read later from the views.
                        setDataNum()
                    }

                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }
                })
    }

    override fun onClick(v: View?) {
        if (v === findViewById<TextView>(R.id.tm_store_detail_change_layout_button)) {
            // The conversion row can be toggled only once the base unit and goods name are
            // entered, since its label and factor depend on them.
            if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_store_detail_change_layout_text6).getText().toString())
                    && CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_store_detail_change_layout_text1).getText().toString())) {
                // `_isVis` starts as false and is only ever set to true or false, so `!!` never
                // sees null.
                if (_isVis!!) {
                    findViewById<LinearLayout>(R.id.tm_store_detail_change_layout).setVisibility(View.GONE)
                    _isVis = false
                } else {
                    findViewById<LinearLayout>(R.id.tm_store_detail_change_layout).setVisibility(View.VISIBLE)
                    _isVis = true
                }
            } else {
                showToast("请填写商品名称和商品单位...")
            }
        } else if (v === findViewById<ImageView>(R.id.tm_store_detail_change_layout_image1)) {
            editUserHead()
        } else if (v === findViewById<LinearLayout>(R.id.tm_store_detail_change_layout_text3_button)) {
            //添加店铺分类
            setShopType()
        } else if (v === findViewById<LinearLayout>(R.id.tm_store_detail_change_layout_text5_button)) {
            //    //保质期弹出框
            var mShelfLifeDialog = ShelfLifeDialog(this, 1, _goodsExpirationDate!!, _ged);
            mShelfLifeDialog.setShelfLifeDialogListener(this);
            mShelfLifeDialog.show();
        } else if (v === findViewById<TextView>(R.id.tm_store_detail_change_layout_unit_num_unit)) {
            //设置箱单位跳转选择单位
            var mIntent = Intent(baseContext, SelectUnitListActivity::class.java).putExtra("_ShopStoreModel", _ShopStoreModel)
            // Request code 1 matches the unit-selection branch of `onActivityResult`.
            startActivityForResult(mIntent, 1)
        } else if (v === findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button1)) {
            //添加店铺分类01
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button1).setTextColor(resources.getColor(R.color.white))//白色
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button2).setTextColor(resources.getColor(R.color.text_default50))//灰色
            //按钮
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button1)?.setBackgroundResource(R.drawable.round_button_add_shopstore2)//黑色
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button2)?.setBackgroundResource(R.drawable.round_button_add_shopstore1)//白色
            findViewById<LinearLayout>(R.id.tm_store_detail_change_layout_text3_button)?.setVisibility(View.VISIBLE)
            // Clearing the type ID makes `ChangeGoods` refuse to save until a category is picked
            // from the list.
            _goodsTypeId = null//类型
        } else if (v === findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button2)) {
            //添加店铺分类02
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button1).setTextColor(resources.getColor(R.color.text_default50))//灰色
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button2).setTextColor(resources.getColor(R.color.white))//白色
            //按钮
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button1)?.setBackgroundResource(R.drawable.round_button_add_shopstore1)//白色
            findViewById<TextView>(R.id.tm_store_detail_change_layout_text3_button2)?.setBackgroundResource(R.drawable.round_button_add_shopstore2)//黑色
            findViewById<LinearLayout>(R.id.tm_store_detail_change_layout_text3_button)?.setVisibility(View.GONE)
            // Choosing the second button fixes the type ID at "17" and hides the list picker,
            // matching how `setViewData` shows this ID.
            _goodsTypeId = "17"//类型
        }
    }


    //设置商品图片
    fun editUserHead() {
        selectPicture()
    }

    private fun selectPicture() {
        // Request code 21 matches the picture branch of `onActivityResult`.
        PictureSelector.create(this, 21).selectPicture(true);
    }

    /**
     * Fetches the category list on every tap and then opens the picker, so the choices always come
     * from the newest response.
     */
    fun setShopType() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getgoodstypes")//获取商品分类列表
                .setParams("userId", userId!!)
                .setMode(com.pelnemex.manage.org.base.http.HttpUtils.Mode.List)
                .setClass(GoodTypeModel::class.java)
                .post(object : com.pelnemex.manage.org.base.http.HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _GoodTypeModel = getList<GoodTypeModel>(msg) as ArrayList<GoodTypeModel>
                        // `_shopType` is non-null, so the list is always cleared. Without
                        // clearing, repeated taps would append duplicate names.
                        if (_shopType != null) {
                            _shopType.clear()
                        }
                        for (i in 0.._GoodTypeModel!!.size - 1) {
                            // Every entry needs a non-null type name, otherwise `!!` throws while
                            // the list is being built.
                            _shopType.add(_GoodTypeModel!!.get(i).type!!)
                        }
                        showTypeView()
                    }

                    override fun hasNoData() {
                    }

                    override fun hasError() {
                    }
                })
    }

    //商品所属类型选择
    fun showTypeView() {
        // Only the first column is used. `options1` indexes both `_shopType` and `_GoodTypeModel`,
        // and the chosen entry's ID becomes the type ID that is saved.
        val pvOptions = OptionsPickerBuilder(this@StoreDetailChangeActivity, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                findViewById<TextView>(R.id.tm_store_detail_change_layout_text3).setText(_GoodTypeModel!!.get(options1).type.toString())
                _goodsTypeId = _GoodTypeModel!!.get(options1).id
            }
        })
                .setLineSpacingMultiplier(1.9f)
                .build<String>()
        pvOptions?.setPicker(_shopType.toMutableList())
        pvOptions?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, such as a cancelled selection, leaves every field unchanged.
        if (data == null) {
            return;
        }
        when (requestCode) {
            1 -> {
                // Stores the linked goods ID and shows its unit as the box unit, which
                // `ChangeGoods` reads back as `_goodsFUnit`. A result without a goods ID fails at
                // `!!`.
                _item = data.getSerializableExtra("_item") as SelcetUnitModel.GoodsList?
                _corGoodsId = _item?.goodsId!!
                findViewById<TextView>(R.id.tm_store_detail_change_layout_unit_num_unit).setText(_item?.goodsUnit.toString())
            }
            21 -> {
                val pictureBean = data.getParcelableExtra<PictureBean>(PictureSelector.PICTURE_RESULT)
                // Uploads the chosen file. The form shows the new picture only after the upload
                // succeeds.
                getHeadImg(pictureBean.path)
            }
            else -> {
                // Any other request code is handed to the QR-code manager.
                QRCodeManager.getInstance().with(this).onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private lateinit var cosXmlService: CosXmlService
    private lateinit var serviceConfig: CosXmlServiceConfig
    private lateinit var transferConfig: TransferConfig
    private lateinit var transferManager: TransferManager
    private lateinit var credentialProvider: ShortTimeCredentialProvider

    /**
     * The object key is "goods/" followed by the time, the user ID and "goods.jpg". For example,
     * time T and user U give "goods/TUgoods.jpg", so each upload moment gets its own key.
     */
    fun getHeadImg(picPath: String) {
        val bucket = "examplebucket-1250000000"
        val cosPath = "goods/" + TimeDateUtil.time() + userId + "goods.jpg"
        val srcPath: String? = null
        //上传封面
        val cosxmlUploadTask = transferManager.upload(bucket, cosPath, picPath, srcPath)
        cosxmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult?) {
                val uploadResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                XLogUtil.E("com.pelnemex", uploadResult.accessUrl)
                // The field is set before the message is sent, so the handler reads the new URL.
                // `ChangeGoods` later sends this URL as the picture.
                _goodsPicture = uploadResult.accessUrl
                Log.e("TEST", "Success")
                val msg = Message()
                msg.what = 1
                myHandler.sendMessage(msg)
            }

            // On failure `_goodsPicture` keeps its previous value, so a save still sends the old
            // picture.
            override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                showToast("操作失败，请重试...")
            }
        })
    }

    /**
     * Message 1 means an upload finished. The picture view reloads from `_goodsPicture`, and the
     * placeholder text is hidden when that value is non-empty.
     */
    inner class MyHandler : Handler() {
        //封面上传成功
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    if (CcStringUtil.checkNotEmpty(_goodsPicture)) {
                        findViewById<TextView>(R.id.tm_store_detail_change_layout_image1_text).setVisibility(View.GONE)
                        commomUtil.imageLoaderUtil.display(_goodsPicture, findViewById<ImageView>(R.id.tm_store_detail_change_layout_image1), R.mipmap.tm_shop_store_add_pic)
                    }
                }
            }
        }

        fun MyHandler() {
        }
    }

    /**
     * The number and unit are kept separately for the save request and shown joined, e.g. "3" and
     * a unit "天" display as "3天". `layoutPosition` is not read here.
     */
    override fun _ShelfLifeDialogCallbacl(daynum: String, daytype: String, layoutPosition: Int) {
        findViewById<TextView>(R.id.tm_store_detail_change_layout_text5).setText(daynum + daytype)
        //赋值
        _goodsExpirationDate = daynum
        _ged = daytype
    }
}
