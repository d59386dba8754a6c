/*
 * Runs a three-step feeding workflow, with one fragment per step in a pager: choose raw materials,
 * enter feeding quantities with an inbound photo, then record process keywords. The step bar and
 * the right title button both go through showTheView. It checks the current fragment's state,
 * moves the pager and raises selectMax, and at the last step posts everything to
 * make/addFeedProduction and opens the success screen. _type picks one of two third-step fragments
 * and the matching makeType sent to the server. The third-step adapter calls back here to collect
 * a date and time, a person or a temperature, and each result goes back to the third fragment
 * through adapterCallBack with the saved positions and item.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew

import android.content.Intent
import android.os.Message
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.AppConfig
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.login.util.GetJsonDataUtil
import com.pelnemex.manage.org.main.fragment.home_child.view.CustomViewPager
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.inku.view.CustomUnShapedView
import com.pelnemex.manage.org.shopstore.makeshop.makedetal.MakeSuccess2Activity
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.first.TLMethodFragmentFirst
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.TLMethodFragmentSecond
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third.JsonBean
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third.SelectPersonDialog
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third.TLMethodFragmentThirdModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third.TLMethodFragmentThirdModelNew
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third.TLMethodFragmentThirdNew
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third.TLMethodFragmentThirdNewChildAdapter
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third.TLMethodFragmentThirdNewZDY
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.NewTouLiaoModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.SelectTouLiaoActivity

import io.paperdb.Paper

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

import org.jetbrains.anko.startActivity
import org.json.JSONArray

/**
 * Listens to both the step bar and the third step's child adapter. The picker flows share
 * firstPosition, lastPosition and item, so each new adapter callback replaces the keyword being
 * edited.
 */
class NewTouLiaoMainActivity : BaseActivity() , CustomUnShapedView.ShowTheViewListener, TLMethodFragmentThirdNewChildAdapter.TLMethodFragmentThirdNewChildAdapterAdapterListener {
    /**
     * getData creates _fragment3 only when _type is "1" and _fragment4 otherwise, so exactly one
     * of the two stays null.
     */
    var _fragment1: TLMethodFragmentFirst? = null
    var _fragment2: TLMethodFragmentSecond? = null
    var _fragment3: TLMethodFragmentThirdNew? = null
    var _fragment4: TLMethodFragmentThirdNewZDY? = null
    /**
     * Comes from the intent. Its goodsId, manufactureMethodId and needNum feed both the material
     * selection screen and the submission.
     */
    var _NewTouLiaoModel: NewTouLiaoModel? = null
    var _ShopStoreModel: ShopStoreModel? = null
    /**
     * "1" selects TLMethodFragmentThirdNew, the step label 工序留档 and makeType "1". Any other value,
     * null included, selects the ZDY fragment and makeType "2".
     */
    var _type: String? = null
    /**
     * time1 holds the yyyy-MM-dd date from the first picker and time2 the HH:mm time from the
     * second. The picker listeners write them before adapterCallBack runs.
     */
    var time1: String? = null
    var time2: String? = null
    /**
     * Parent and child positions of the keyword being edited, saved by the adapter callback and
     * passed to adapterCallBack when a picker or dialog returns. They are unwrapped with !!, so
     * they must be set before any such result arrives.
     */
    var firstPosition: Int? = null
    var lastPosition: Int? = null
    var pvCustomTime: TimePickerView? = null
    var pvCustomTime2: TimePickerView? = null
    var formatter1: DateFormat = SimpleDateFormat("yyyy-MM-dd")
    var formatter2: DateFormat = SimpleDateFormat("HH:mm")
    var pvOptions: OptionsPickerView<Any>? = null
    /**
     * Temperature text built in initOptionPicker from the second and third columns joined by "."
     * plus the first-level text.
     */
    var _wendu: String? = null

    var _TLMethodFragmentThirdModel: TLMethodFragmentThirdModel? = null

    override fun setRootView() {
        setContentView(R.layout.tm_touliao_main_layout_new)
    }

    /**
     * Pager pages in step order: 0 material selection, 1 quantities, 2 the chosen third fragment.
     * These indexes equal the step numbers passed to showTheView.
     */
    var mFragments: ArrayList<Fragment> = ArrayList()

    /**
     * 已到达的最大步骤
     */

    var selectMax: Int? = 0
    /**
     * Scratch flag for the step-1 check. It is reset to true on each attempt and cleared as soon
     * as any material row is unselected.
     */
    var isGo: Boolean? = true

    /**
     * "1"：首次打开原料选择页；"2"：非首次
     */
    var isFirstStar: String? = "1"

    //腾讯云的
    lateinit var cosXmlService: CosXmlService
    lateinit var transferManager: TransferManager
    lateinit var transferConfig: TransferConfig
    //初始化COS服务
    lateinit var serviceConfig: CosXmlServiceConfig

    lateinit var credentialProvider: ShortTimeCredentialProvider

    /**
     * Builds the COS client chain in this order: service config from AppConfig.region, a
     * ShortTimeCredentialProvider from the configured key pair, the CosXmlService, then a
     * TransferManager with the default TransferConfig. The four lateinit fields stay unset until
     * this runs from initView.
     */
    fun setUpImage() {
        serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(AppConfig.region)
            .setDebuggable(true)
            .builder()
        // 创建 CosXmlSimpleService 实例
        val secretId: String = AppConfig.secretId //"云 API 密钥 SecretId"
        val secretKey: String = AppConfig.secretKey //"云 API 密钥 SecretKey";
        credentialProvider = ShortTimeCredentialProvider(secretId, secretKey, 300)
        cosXmlService = CosXmlService(this, serviceConfig, credentialProvider)
        // 创建 TransferConfig，这里使用默认配置
        transferConfig = TransferConfig.Builder().build()
        // 创建 TransferManager 实例
        transferManager = TransferManager(cosXmlService, transferConfig)
    }

    /**
     * Throws if the intent lacks _NewTouLiaoModel, because the null extra is cast to a non-null
     * type. The store model is read from Paper under "ShopStoreModel" and may be null, which
     * submission later unwraps with !!.
     */
    override fun initDefaultData(intent: Intent?) {
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
        _NewTouLiaoModel = intent?.getSerializableExtra("_NewTouLiaoModel") as NewTouLiaoModel
        _type = intent?.getStringExtra("_type")
    }

    override fun initView() {
        initTitleView()

        titleLayout.setDefault("投料")

        //右上角按钮进入下一步，最后一步时提交
        titleLayout?.initRightButton1("下一步", 0, View.OnClickListener {
            // Trace: with selectMax 0 the press asks for step 1; after step 1 selectMax is 1, so
            // it asks for step 2; step 2 sets selectMax to 3, so the next press asks for step 3,
            // which submits.
            showTheView(if (selectMax == 3) 3 else selectMax!! + 1)
        })
        // The two label sets differ only in the third step's name, chosen by _type.
        if (_type == "1") {
            findViewById<CustomUnShapedView>(R.id.tm_touliao_main_layout_new_title)
                ?.setStepString("1选择原料", "2投料数量", "3工序留档")
        } else {
            findViewById<CustomUnShapedView>(R.id.tm_touliao_main_layout_new_title)
                ?.setStepString("1选择原料", "2投料数量", "3工序记录")
        }
        // Tapping a step in the bar calls showTheView with that step, passing the same checks the
        // title button does.
        findViewById<CustomUnShapedView>(R.id.tm_touliao_main_layout_new_title)?.setShowTheViewListener(
            this
        )
        setUpImage()
    }


    /**
     * type 为 1 时按钮显示"下一步"，否则显示"完成"
     */
    fun setTitleText(type: Int) {
        if (type == 1) {
            titleLayout?.title_right_button1?.text = "下一步"
        } else {
            titleLayout?.title_right_button1?.text = "完成"
        }
    }

    var _storagedLocation: String? = null

    /**
     * Builds the pager from the two shared steps plus the one third-step fragment chosen by _type.
     * An offscreenPageLimit of 3 keeps all three pages alive, so fragment state such as the
     * selected materials and the photo URL survives moving between steps.
     */
    override fun getData() {
        _fragment1 = TLMethodFragmentFirst()
        _fragment2 = TLMethodFragmentSecond()

        mFragments.add(_fragment1!!)
        mFragments.add(_fragment2!!)
        if (_type == "1") {
            _fragment3 = TLMethodFragmentThirdNew()
            mFragments.add(_fragment3!!)

        } else {
            _fragment4 = TLMethodFragmentThirdNewZDY()
            mFragments.add(_fragment4!!)

        }
        findViewById<CustomViewPager>(R.id.tm_touliao_main_layout_new_viewpage)?.offscreenPageLimit =
            3
        findViewById<CustomViewPager>(R.id.tm_touliao_main_layout_new_viewpage)?.adapter =
            MyPagerAdapter(supportFragmentManager)
        findViewById<CustomViewPager>(R.id.tm_touliao_main_layout_new_viewpage)?.setScanScroll(
            false
        )
    }

    /**
     * Steps 1 and 2 change the bar status, jump the pager without animation and set the button
     * text. Step 3 submits through the request that matches _type.
     */
    override fun showTheView(num: Int) {
        // Only requests at or above selectMax are handled. With selectMax 1, a request for step 0
        // is ignored while step 1 or 2 goes on to its check; step 0 never has any effect.
        if (selectMax!! <= num) {
            // Step 2 needs a non-empty inbound photo URL in _fragment2.licenseImgUrl4.
            if (num == 2) {
                if (CcStringUtil.checkNotEmpty(_fragment2?.licenseImgUrl4)) {
                    findViewById<CustomUnShapedView>(R.id.tm_touliao_main_layout_new_title)?.setStatus(
                        num
                    )
                    findViewById<CustomViewPager>(R.id.tm_touliao_main_layout_new_viewpage)?.setCurrentItem(
                        num,
                        false
                    )
                    // selectMax becomes 3, not 2, so the title button's next press asks for step 3
                    // and submits.
                    selectMax = 3

                    setTitleText(3)

                } else {
                    showToast("请先添加入库照片！")
                }

            } else if (num == 1) {
                isGo = true
                // With a manufacturing method set, every listed material row must be selected;
                // without one, _fragment1.isNext decides.
                if (CcStringUtil.checkNotEmpty(_NewTouLiaoModel?.manufactureMethodId)) {
                    for (i in 0 until _fragment1!!.mDatas!!.size) {
                        if (!_fragment1?.mDatas?.get(i)?.isSelect!!) {
                            isGo = false
                            break
                        }
                    }
                    if (isGo!!) {
                        _fragment2?.reFresh()
                        findViewById<CustomUnShapedView>(R.id.tm_touliao_main_layout_new_title)?.setStatus(
                            num
                        )
                        findViewById<CustomViewPager>(R.id.tm_touliao_main_layout_new_viewpage)?.setCurrentItem(
                            num,
                            false
                        )
                        selectMax = num

                        setTitleText(1)

                    } else {
                        showToast("请选择原料！")
                    }
                } else {
                    if (_fragment1?.isNext!!) {
                        _fragment2?.reFresh()
                        findViewById<CustomUnShapedView>(R.id.tm_touliao_main_layout_new_title)?.setStatus(
                            num
                        )
                        findViewById<CustomViewPager>(R.id.tm_touliao_main_layout_new_viewpage)?.setCurrentItem(
                            num,
                            false
                        )
                        selectMax = num

                        setTitleText(1)

                    } else {
                        showToast("请至少选择一个原料！")
                    }
                }
            } else if (num == 3) {
                // Submission uses the request builder that matches the third fragment getData
                // created.
                if (_type == "1") {
                    getStarData()


                } else {
                    getStarDataZDY()


                }
            }
        }
    }

    /**
     * Posts the feeding record with makeType "1" and the keyword list from _fragment3's adapter.
     * Every !! value must be non-null here, or the call throws before any request is sent. On
     * success it stores the parsed model, opens MakeSuccess2Activity and finishes this screen;
     * hasError and hasNoData leave the screen as it is.
     */
    fun getStarData() {

        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/addFeedProduction")
            .setParams(
                "userId", CommomUtil.getIns()
                    .userInfoForPaper.id,
                "goodsId", _NewTouLiaoModel?.goodsId!!,
                "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                "manufactureMethodId", _NewTouLiaoModel?.manufactureMethodId!!,
                "num", _NewTouLiaoModel?.needNum!!,
                "storagedLocation", _fragment2?.licenseImgUrl4!!,
                "makeType", "1",
                "rmBatchList", _fragment2?._MakeShopLostModelList_Up!!,
                "keyWordsList", _fragment3?.get_adapter()?.data!!
            )
            .setMode(HttpUtils.Mode.Object)
            .setClass(TLMethodFragmentThirdModel::class.java)
            .post(
                object : HttpHandler() {
                    override fun hasError() {
                    }

                    override fun dealMessage(msg: Message) {
                        // setMode(Object) with setClass has the response parsed as
                        // TLMethodFragmentThirdModel, so msg.obj is cast directly.
                        _TLMethodFragmentThirdModel =
                            msg.obj as TLMethodFragmentThirdModel
                        showToast("操作成功！")
                        startActivity<MakeSuccess2Activity>()
                        finish()

                    }

                    override fun hasNoData() {
                    }
                }
            )

    }

    /**
     * Same request as getStarData, except makeType is "2" and the keywords come from
     * _fragment4._adapter, for any _type other than "1".
     */
    fun getStarDataZDY() {
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/addFeedProduction")
            .setParams(
                "userId", CommomUtil.getIns()
                    .userInfoForPaper.id,
                "goodsId", _NewTouLiaoModel?.goodsId!!,
                "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                "manufactureMethodId", _NewTouLiaoModel?.manufactureMethodId!!,
                "num", _NewTouLiaoModel?.needNum!!,
                "storagedLocation", _fragment2?.licenseImgUrl4!!,
                "makeType", "2",
                "rmBatchList", _fragment2?._MakeShopLostModelList_Up!!,
                "keyWordsList", _fragment4?._adapter?.data!!
            )
            .setMode(HttpUtils.Mode.Object)
            .setClass(TLMethodFragmentThirdModel::class.java)
            .post(
                object : HttpHandler() {
                    override fun hasError() {
                    }

                    override fun dealMessage(msg: Message) {
                        _TLMethodFragmentThirdModel =
                            msg.obj as TLMethodFragmentThirdModel
                        showToast("操作成功！")
                        startActivity<MakeSuccess2Activity>()
                        finish()

                    }

                    override fun hasNoData() {
                    }
                }
            )

    }

    var _stringData: String? = null
    var item: TLMethodFragmentThirdModelNew.StepKeyWordsModel? = null
    /**
     * Request 1000 comes from the person dialog opened for typeId "4", and 300 from
     * starSelectActivity. A null data Intent ends handling for both.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (requestCode == 1000) {
            val stringData = data.getStringExtra("stringData")
            if (CcStringUtil.checkNotEmpty(stringData)) {
                // The first character is dropped, so "#abc" becomes "abc". Then the saved keyword
                // is passed back to _fragment3.
                _stringData = stringData!!.substring(1)
                _fragment3?.adapterCallBack(firstPosition!!, lastPosition!!, item!!)
            }
        } else if (requestCode == 300) {
            // Material selection has returned, so _fragment1 reloads its selected list.
            _fragment1?.setSelectListData()
        }
    }

    /**
     * Serves mFragments by position. The count follows the list: two shared pages plus the third
     * chosen in getData.
     */
    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getItem(arg0: Int): Fragment {
            return if (mFragments.size == 0) {
                null!!
            } else mFragments[arg0]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    /**
     * 选择原料按钮
     */
    fun starSelectActivity() {
        // Opens material selection with the goods, quantity and method ids, and the result comes
        // back as request 300. isFirstStar is sent as "1" only on the first launch and is "2" on
        // every later launch.
        val intent = Intent(baseContext, SelectTouLiaoActivity::class.java)
        intent.putExtra("isFirstStar", isFirstStar)
        intent.putExtra("_goodsId", _NewTouLiaoModel?.goodsId)
        intent.putExtra("_needNum", _NewTouLiaoModel?.needNum)
        intent.putExtra("_manufactureMethodId", _NewTouLiaoModel?.manufactureMethodId)
        startActivityForResult(intent, 300)
        isFirstStar = "2"
    }

    /**
     * Called by the third step's child adapter. Positions and item are saved first because the
     * picker or dialog returns later. typeId "2" opens the date picker and then the time picker,
     * "3" the temperature picker and "4" the person dialog; any other typeId does nothing.
     */
    override fun _TLMethodFragmentThirdNewChildAdapterCallback(
        fatherPosition: Int,
        position: Int,
        _item: TLMethodFragmentThirdModelNew.StepKeyWordsModel?
    ) {
        firstPosition = fatherPosition
        lastPosition = position
        item = _item
        if (item!!.typeId == "2") {//时间
            initCustomTimePicker_Time() //时间
        } else if (item!!.typeId == "4") {
            val intent = Intent(this, SelectPersonDialog::class.java)
            startActivityForResult(intent, 1000)
        } else if (item!!.typeId == "3") {//温度
            getJsonBeanData()
        }
    }


    /**
     * First of two chained pickers, showing only year, month and day. Finish calls returnData,
     * which writes time1 through the OnTimeSelectListener, then dismisses and opens the
     * hour-minute picker. Cancel dismisses without writing time1 or opening the second picker.
     */
    private fun initCustomTimePicker_Time() {

        /**
         * 注意事项：
         * 自定义布局中，id为 optionspicker 或者 timepicker 的布局以及其子控件必须要有，否则会报空指针.
         */
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Indexed assignment calls Calendar.set(year, month, day), where month is zero-based.
        // startDate and endDate bound the range the picker allows.
        startDate[2015, 1] = 23
        val endDate = Calendar.getInstance()
        endDate[2027, 2] = 28

        //时间选择器 ，自定义布局
        pvCustomTime =
            TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
                time1 = formatter1.format(date)
            })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_times,
                    CustomListener { v ->
                        //确定后继续选择时分
                        v.findViewById<View>(R.id.tv_finish)?.setOnClickListener {
                            pvCustomTime?.returnData()
                            pvCustomTime?.dismiss()
                            initCustomTimePicker_Time2()
                        }
                        v.findViewById<View>(R.id.iv_cancel)?.setOnClickListener {
                            pvCustomTime?.dismiss()
                        }
                    })
                .setContentTextSize(18)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(3f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否显示为居中样式
                .build()
        pvCustomTime?.show()
    }


    /**
     * Second picker, showing only hours and minutes. Finish writes time2 as HH:mm, for example
     * 09:05, then passes the saved keyword back to _fragment3. _fragment3 exists only when _type
     * is "1", so for other types nothing is passed back.
     */
    internal fun initCustomTimePicker_Time2() {

        /**
         * 注意事项：
         * 自定义布局中，id为 optionspicker 或者 timepicker 的布局以及其子控件必须要有，否则会报空指针.
         */
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate[2015, 1] = 23
        val endDate = Calendar.getInstance()
        endDate[2027, 2] = 28

        //时间选择器 ，自定义布局
        pvCustomTime2 =
            TimePickerBuilder(
                this,
                OnTimeSelectListener { date, _ ->
                    time2 = formatter2.format(date)
                }
            )
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(
                    R.layout.pickerview_custom_times,
                    CustomListener { v ->
                        v.findViewById<View>(R.id.tv_finish)?.setOnClickListener {
                            pvCustomTime2?.returnData()
                            pvCustomTime2?.dismiss()
                            _fragment3?.adapterCallBack(firstPosition!!, lastPosition!!, item!!)
                        }
                        v.findViewById<View>(R.id.iv_cancel)?.setOnClickListener {
                            pvCustomTime2?.dismiss()
                        }
                    }
                )
                .setContentTextSize(18)
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(3f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否显示为居中样式
                .build()
        pvCustomTime2?.show()
    }

//    ============================================温度选择==========================================
    private var options1Items: ArrayList<JsonBean> = ArrayList<JsonBean>()
    private var options2Items: ArrayList<ArrayList<String>> = ArrayList()
    private var options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    /**
     * Loads temperature.json through GetJsonDataUtil and flattens it into three column lists.
     * Index i of options2Items holds the cityList names of bean i, and index i of options3Items
     * holds one area list per name, so [i][c] lines up across levels. Then it builds and shows the
     * picker.
     */
    fun getJsonBeanData() {
        val jsonBean = GetJsonDataUtil().getJson(this, "temperature.json") //读取 temperature.json 数据

        val jsonBeans = parseData(jsonBean) //用Gson 转成实体

        /**
         * 添加第一级数据
         */options1Items = jsonBeans
        for (i in jsonBeans.indices) {

            val cityList =
                ArrayList<String>() //第二级列表

            val province_AreaList = ArrayList<ArrayList<String>>() //第三级列表


            // Each second-level entry adds its name and a copy of its area list at the same index
            // c.
            for (c in 0 until jsonBeans[i].cityList.size) {
                val cityName = jsonBeans[i].cityList[c].name
                cityList.add(cityName)

                val city_AreaList =
                    ArrayList<String>()

                city_AreaList.addAll(jsonBeans[i].cityList[c].area)
                province_AreaList.add(city_AreaList)
            }

            /**
             * 添加第二级数据
             */options2Items.add(cityList)

            /**
             * 添加第三级数据
             */options3Items.add(province_AreaList)
        }
        initOptionPicker()

    }

    /**
     * Converts each object of a JSON array into a JsonBean with Gson, one element at a time. Any
     * failure, such as null or malformed text, is printed, and the beans parsed before it are
     * returned, possibly none.
     */
    fun parseData(result: String?): ArrayList<JsonBean> { //Gson 解析
        val detail = ArrayList<JsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }


    /**
     * Builds the three-column temperature picker over the lists from getJsonBeanData, with default
     * selected indexes 1, 99 and 1. Finish calls returnData to fire onOptionsSelect; cancel only
     * dismisses.
     */
    private fun initOptionPicker() { //条件选择器初始化

        pvOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener{
            override fun onOptionsSelect(
                options1: Int,
                option2: Int,
                options3: Int,
                v: View?
            ) { //返回的分别是三个级别的选中位置
                // Each level falls back to "" when its lists are empty. Example: second column
                // "36", third "5" and first-level text "T" give _wendu "36.5T".
                var value2 = (if (options2Items.size > 0 && options2Items[options1]
                        .size > 0
                ) options2Items[options1][option2] else "")
                var value3 = (if (options2Items.size > 0
                    && options3Items[options1]
                        .size > 0 && options3Items[options1][option2]
                        .size > 0
                ) options3Items[options1][option2][options3] else "")
                _wendu = value2 + "." + value3+(if (options1Items.size > 0) options1Items[options1]
                    .pickerViewText else "")
                // The saved keyword goes back to _fragment3 after _wendu is set.
                _fragment3?.adapterCallBack(firstPosition!!, lastPosition!!, item!!)
            }


        })

            .setLayoutRes(R.layout.pickerview_custom_temperature, CustomListener { v ->
                v.findViewById<View>(R.id.tv_finish)?.setOnClickListener {
                    pvOptions?.returnData()
                    pvOptions?.dismiss()
                }
                v.findViewById<View>(R.id.iv_cancel)?.setOnClickListener {
                    pvOptions?.dismiss()
                }
            })

            .setLineSpacingMultiplier(3f)
            .setDividerColor(resources.getColor(R.color.window_bg5))
            .setContentTextSize(20)

            .setSelectOptions(
                1,
                99,
                1
            ) //设置默认选中项
            .build()
        // The three lists must be filled before setPicker, and getJsonBeanData fills them before
        // calling here.
        pvOptions?.setPicker(
            options1Items,
            options2Items,
            options3Items
        )

        pvOptions?.show()

    }

}
