/*
 * Lets the user create a new production method or view and edit an existing one, depending on the
 * "_activityType" extra. initDefaultData reads the stored store model and the mode first; initView
 * then either seeds one blank step or requests the saved method, whose response getViewData copies
 * into the fields, the step list and the material list. Choosing a target, materials and shelf
 * life goes through child activities and dialogs whose callbacks write into those same fields. The
 * finish button runs getUpdata, which flattens materials and steps into parallel lists and posts
 * them to the add or update endpoint.
 */
package com.pelnemex.manage.org.shopstore.manufacture.detail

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
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.manufacture.adapter.NewMethodProcedureAdapter
import com.pelnemex.manage.org.shopstore.manufacture.procedure.ProcedureChildModel
import com.pelnemex.manage.org.shopstore.manufacture.procedure.ProcedureModel
import com.pelnemex.manage.org.shopstore.manufacture.procedure.SelectTypeDialog
import com.pelnemex.manage.org.shopstore.manufacture.procedure.ShelfLifeDialog
import com.pelnemex.manage.org.shopstore.manufacture.target.TargetActivity
import com.pelnemex.manage.org.shopstore.manufacture.target.TargetModel

import io.paperdb.Paper

class NewMethodDetailActivity : BaseActivity(),
        View.OnClickListener,
        ShelfLifeDialog.ShelfLifeDialogListener,
        SelectTypeDialog.SelectTypeDialogListener{
    //新建生产标准
    var _ShopStoreModel: ShopStoreModel? = null
    /**
     * Raw materials shown in the materials list; replaced as a whole by the MaterialActivity
     * result and read by getUpdata to build _rawMaterialIds and _needNums.
     */
    var _addlist: ArrayList<MaterialModel>? = ArrayList<MaterialModel>()   //规格原料列表
    /**
     * Backs the step adapter; in both modes a blank ProcedureModel("", false) is kept as the last
     * entry, and getUpdata drops it because it has no name.
     */
    var _Procedurelist = ArrayList<ProcedureModel>()   //工序列表
    var _ProcedureChildlist_child = ArrayList<ProcedureChildModel>() //工序某一条数据
    /**
     * Scratch buffer reused for every step in getViewData; each step gets its own copy, so
     * clearing it for the next step leaves earlier steps intact.
     */
    var _ProcedureChildlist = ArrayList<ProcedureChildModel>()
    var _adapter: NewMethodProcedureAdapter?=null   //新建生产标准的adapter
    var _TargetModel:TargetModel?=null
    var _goodsExpirationDate:String?=null       //保质期限天数
    var _ged:String?=null                       //保质期限天时月年
    var _goodsId:String?=null                   //生产对象ID
    /**
     * Reassigned from the intent in initDefaultData; initView and getUpdata treat any value other
     * than "1" as the detail/edit path.
     */
    var _activityType:String?="1"                //1--新建 2--展示/修改
    var _manufactureMethodId:String?=null       //生产方法ID
    var _MethodDetailModel:MethodDetailModel?=null          //生产方法详情
    /**
     * Defaults to 1 and changes only when saved details are loaded; it is sent unchanged on save.
     */
    var _output =1 //产出
    var _methodName:String?=null

    /**
     * These four lists are rebuilt by getUpdata as parallel arrays: index i of _rawMaterialIds
     * pairs with _needNums[i], and _stepNames[i] with _stepKeyWords[i].
     */
    var _rawMaterialIds: ArrayList<String>? = ArrayList<String>()
    var _needNums: ArrayList<Int>? = ArrayList<Int>()
    var _stepNames: ArrayList<String>? = ArrayList<String>()
    var _stepKeyWords: ArrayList<ArrayList<ProcedureChildModel>>? = ArrayList<ArrayList<ProcedureChildModel>>()

    /**
     * Finds each view by id and compares it with the clicked view; the target screen returns on
     * request code 0 and the material screen on 1, both handled in onActivityResult.
     */
    override fun onClick(v: View?) {
        if(v==findViewById<TextView>(R.id.tm_method_detail_layout_material_list_wancheng)){
            getUpdata()
        }
        else if(v==findViewById<LinearLayout>(R.id.tm_method_detail_layout_target)){
            val intent= Intent(this, TargetActivity::class.java)
            startActivityForResult(intent,0)
        }
        else if(v==findViewById<LinearLayout>(R.id.tm_method_detail_layout_material)){
            // Materials need a chosen target because _goodsId is passed as "_shopId"; without one
            // the toast asks the user to pick the production target first.
            if(CcStringUtil.checkNotEmpty(_goodsId)){
                val intent=Intent(this,MaterialActivity::class.java)
                intent.putExtra("_typeNum","0")
                intent.putExtra("_shopId",_goodsId)
                startActivityForResult(intent,1)
            }else{
                showToast("请先选择生产对象...")
            }
        }
        else if(v==findViewById<LinearLayout>(R.id.ttm_method_detail_layout_target_time_layout)){
            // The chosen number and unit come back through _ShelfLifeDialogCallbacl.
            val dialog = ShelfLifeDialog(this, 1, "", "")
            dialog.setShelfLifeDialogListener(this@NewMethodDetailActivity)
            dialog.show()
        }
        else if(v==findViewById<ImageView>(R.id.tm_method_detail_layout_material_back)){
            finish()
        }
    }

    override fun setRootView(){
        setContentView(R.layout.tm_new_method_detail_layout)
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.tm_method_detail_layout_target).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_method_detail_layout_material).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ttm_method_detail_layout_target_time_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_method_detail_layout_material_list_wancheng)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_method_detail_layout_material_back)?.setOnClickListener(this)
        // New mode starts with one blank step for input; edit mode instead requests the saved
        // method, and getViewData appends its steps to the same list.
        if(_activityType=="1"){
            _Procedurelist.add(ProcedureModel("",false))
        }else{
            getDetailData()
        }
        commomUtil.setRecyclerView(findViewById(R.id.tm_method_detail_layout_material_list),1)
        // The adapter is given _Procedurelist itself, which getViewData, addItemData and
        // _SelectTypeDialogCallbacl change before calling notifyDataSetChanged.
        _adapter = NewMethodProcedureAdapter(baseContext,_Procedurelist)
        findViewById<RecyclerView>(R.id.tm_method_detail_layout_material_list)?.adapter = _adapter

        //判断类型展示界面信息
        if(_activityType=="1"){
            findViewById<TextView>(R.id.tm_method_detail_layout_material_title_name)?.text = "新建标准"
            findViewById<TextView>(R.id.tm_method_detail_layout_material_list_wancheng)?.text = "完成"
        }else{
            findViewById<TextView>(R.id.tm_method_detail_layout_material_title_name)?.text = "方法详情"
            findViewById<TextView>(R.id.tm_method_detail_layout_material_list_wancheng)?.text = "修改"
        }
    }

    //获取详情数据
    fun getDetailData(){
        // Posts userId, storeId and manufactureMethodId and parses the reply as one
        // MethodDetailModel; the !! checks throw if no store model was stored or no method id came
        // with the intent.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/getupdatemanufacturemethod")
                .setParams("userId", userId,"storeId",_ShopStoreModel?.storeInfo?.storeId!!,"manufactureMethodId",_manufactureMethodId!!)
                .setClass(MethodDetailModel::class.java)
                .setMode(HttpUtils.Mode.Object).post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        _MethodDetailModel = (msg.obj as MethodDetailModel)
                        getViewData()
                    }
                    override fun hasError() {

                    }
                    override fun hasNoData() {

                    }
                })
    }

    //详情界面数据展示
    fun getViewData(){
        findViewById<EditText>(R.id.ttm_method_detail_layout_target_name).setText(_MethodDetailModel?.methodName)
        // Shows the shelf life as the number followed by its unit, e.g. "30" and "天" display as
        // "30天"; both parts are also kept so a save without reopening the dialog still sends them.
        findViewById<TextView>(R.id.ttm_method_detail_layout_target_time).setText(_MethodDetailModel?.goodsExpirationDate.toString() + "" + _MethodDetailModel?.ged.toString())
        findViewById<TextView>(R.id.tm_method_detail_layout_target_name).setText(_MethodDetailModel?.goodsName.toString())
        _goodsExpirationDate = _MethodDetailModel?.goodsExpirationDate
        _ged = _MethodDetailModel?.ged
        _goodsId = _MethodDetailModel?.goodsId
        // Throws if the loaded details carry no output value.
        _output = _MethodDetailModel?.output!!.toInt()

        //获取生产步骤，步骤条件信息
        if(CcStringUtil.checkListNotEmpty(_MethodDetailModel?.steps)){
            // Step i takes its keywords from stepKeyWords[i] only when that list has more than i
            // entries; with 3 steps and 2 keyword lists, the third step loads with none.
            for(i in 0 until _MethodDetailModel?.steps!!.size){
                _ProcedureChildlist.clear()
                if(CcStringUtil.checkListNotEmpty(_MethodDetailModel?.stepKeyWords)&&_MethodDetailModel?.stepKeyWords?.size!!>i&& CcStringUtil.checkListNotEmpty(_MethodDetailModel?.stepKeyWords?.get(i))) {
                    for (j in 0 until _MethodDetailModel?.stepKeyWords?.get(i)?.size!!) {
                        _ProcedureChildlist.add(
                            ProcedureChildModel(
                                _MethodDetailModel?.stepKeyWords?.get(i)?.get(j)?.keywordsname,
                                _MethodDetailModel?.stepKeyWords?.get(i)?.get(j)?.typeId
                            )
                        )
                    }
                }
                // A copy of the buffer is stored, since the buffer is cleared at the start of the
                // next iteration.
                _Procedurelist.add(ProcedureModel(_MethodDetailModel?.steps!![i].stepName, ArrayList(_ProcedureChildlist)))
            }
            // Re-adds the blank trailing step after the loaded ones; when the method has no steps
            // the list stays empty and nothing is refreshed.
            _Procedurelist.add(ProcedureModel("",false))
            _adapter?.notifyDataSetChanged()
        }

        //获取原料
        if(CcStringUtil.checkListNotEmpty(_MethodDetailModel?.rawMaterials)){
            // Each needNum is converted to Int, and a missing value throws through the !!.
            for(i in 0 until _MethodDetailModel?.rawMaterials?.size!!){
                _addlist?.add(
                    MaterialModel(
                        _MethodDetailModel?.rawMaterials?.get(i)?.rawMaterialId,
                        _MethodDetailModel?.rawMaterials?.get(i)?.name,
                        _MethodDetailModel?.rawMaterials?.get(i)?.specification,
                        _MethodDetailModel?.rawMaterials?.get(i)?.needNum?.toInt()!!
                    )
                )
            }
            commomUtil.setRecyclerView(findViewById(R.id.tm_method_detail_layout_material_list_yuanliao),1)
            findViewById<RecyclerView>(R.id.tm_method_detail_layout_material_list_yuanliao).adapter = MaterialAdapter1(this, _addlist!!)
        }
    }

    //添加工序
    fun addItemData() {
        // Adds a blank child entry to _ProcedureChildlist_child, then appends a blank step to the
        // list the adapter shows and redraws it.
        _ProcedureChildlist_child.clear()
        _ProcedureChildlist_child.add(ProcedureChildModel("",""))

        _Procedurelist.add(ProcedureModel("",false))
        _adapter?.notifyDataSetChanged()
    }

    //获取更新的数据
    fun getUpdata() {
        _rawMaterialIds?.clear()
        _needNums?.clear()
        if(CcStringUtil.checkListNotEmpty(_addlist)) {
            for (i in 0 until _addlist!!.size) {
                // A material without rawMaterialId throws here.
                _rawMaterialIds!!.add(_addlist!![i].rawMaterialId!!)
                _needNums!!.add(_addlist!![i].num)
            }
        }
        if(CcStringUtil.checkListNotEmpty(_Procedurelist)) {
            _stepNames?.clear()
            _stepKeyWords?.clear()
            for(i in 0 until _Procedurelist.size) {
                // Only steps with both a name and at least one keyword are sent; e.g.
                // [("Mix",[k1]), ("Bake",[]), ("",…)] sends just "Mix", so _stepNames and
                // _stepKeyWords stay the same length.
                if(CcStringUtil.checkNotEmpty(_Procedurelist[i].stepName)&& CcStringUtil.checkListNotEmpty(_Procedurelist[i].stepKeyWords)) {
                    _stepKeyWords?.add(_Procedurelist[i].stepKeyWords!!)
                    _stepNames!!.add(_Procedurelist[i].stepName!!)
                }
            }
        }


        // The name is read from the text field at save time, not tracked while typing.
        _methodName=findViewById<EditText>(R.id.ttm_method_detail_layout_target_name).text.toString()
        if(_activityType=="1") {
            upData()
        }else{
            changeData()
        }
    }

    //更新新建
    fun upData(){
        // Saving needs a name, a shelf-life number and unit, a target and at least one complete
        // step; an empty material list is allowed. Otherwise a toast asks the user to fill in the
        // details.
        if(CcStringUtil.checkNotEmpty(_methodName)&&
                CcStringUtil.checkNotEmpty(_goodsExpirationDate)&& CcStringUtil.checkNotEmpty(_ged)&&
                CcStringUtil.checkNotEmpty(_goodsId)&& CcStringUtil.checkListNotEmpty(_stepNames)) {
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/addmanufacturemethod")
                    .setParams(
                            "userId", userId,
                            "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                            "methodName",_methodName!!,
                            "goodsExpirationDate",_goodsExpirationDate!!,
                            "ged",_ged!!,
                            "goodsId",_goodsId!!,
                            "output",_output,
                            "rawMaterialIds", _rawMaterialIds!!,
                            "needNums",_needNums!!,
                            "stepNames",_stepNames!!,
                            "stepKeyWords",if(CcStringUtil.checkListNotEmpty(_stepKeyWords))_stepKeyWords!! else ""
                        )
                    .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                        // Success closes the screen. On failure the screen stays open and
                        // HttpHandler shows the error.
                        override fun dealMessage(msg: Message) {
                            // A success toast is shown and the screen closes.
                            showToast("添加方法成功！")
                            finish()
                        }
    
                        override fun hasError() {}
                        override fun hasNoData() {}
                    })
        }else{
            showToast("请先完善信息...")
        }
    }
    
    //更新更改数据
    fun changeData(){
        // Same checks and parameters as upData, plus manufactureMethodId, posted to the update
        // endpoint instead of the add endpoint.
        if(CcStringUtil.checkNotEmpty(_methodName)&&
                CcStringUtil.checkNotEmpty(_goodsExpirationDate)&& CcStringUtil.checkNotEmpty(_ged)&&
                CcStringUtil.checkNotEmpty(_goodsId)&& CcStringUtil.checkListNotEmpty(_stepNames)) {
            HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/updatemanufacturemethod")
                    .setParams(
                            "userId", userId,
                            "storeId", _ShopStoreModel?.storeInfo?.storeId!!,
                            "manufactureMethodId",_manufactureMethodId!!,
                            "methodName",_methodName!!,
                            "goodsExpirationDate",_goodsExpirationDate!!,
                            "ged",_ged!!,
                            "goodsId",_goodsId!!,
                            "output",_output,
                            "rawMaterialIds", _rawMaterialIds!!,
                            "needNums",_needNums!!,
                            "stepNames",_stepNames!!,
                            "stepKeyWords",if(CcStringUtil.checkListNotEmpty(_stepKeyWords)&& CcStringUtil.checkNotEmpty(_manufactureMethodId))_stepKeyWords!! else ""
                        )
                    .setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                            // A success toast is shown and the screen closes.
                            showToast("修改方法成功！")
                            finish()
                        }

                        override fun hasError() {}
                        override fun hasNoData() {}
                    })
        }else{
            showToast("请先完善信息...")
        }
    }

    override fun getData() {

    }

    override fun initDefaultData(intent: Intent?) {
        // Reads the ShopStoreModel that Paper stored under the key "ShopStoreModel"; its storeId
        // is sent with every request here.
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
        _activityType = intent?.getStringExtra("_activityType")
        if(_activityType=="2"){
            // The method id is read only in mode "2", the mode that loads and updates an existing
            // method.
            _manufactureMethodId = intent?.getStringExtra("_manufactureMethodId")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early when the child activity sent no result intent.
        data ?: return
        when(requestCode){
            0-> {
                // A target result sets both the displayed name and _goodsId, which unlocks
                // material selection and is sent on save.
                _TargetModel = data.getSerializableExtra("_TargetModel") as TargetModel?
                findViewById<TextView>(R.id.tm_method_detail_layout_target_name).setText(_TargetModel?.goodsName.toString())
                _goodsId = _TargetModel?.goodsId
            }
            1-> {
                // A material result with "_typeNum" equal to "1" is ignored; any other replaces
                // the whole material list and shows its view.
                if(data.getStringExtra("_typeNum")!="1") {
                    _addlist?.clear()
                    _addlist = data.getStringArrayListExtra("_MaterialModelList") as ArrayList<MaterialModel>
                    findViewById<RecyclerView>(R.id.tm_method_detail_layout_material_list_yuanliao).visibility = View.VISIBLE
                    commomUtil.setRecyclerView(findViewById(R.id.tm_method_detail_layout_material_list_yuanliao),1)
                    findViewById<RecyclerView>(R.id.tm_method_detail_layout_material_list_yuanliao).adapter = MaterialAdapter1(this, _addlist!!)
                }
            }
        }
    }

    override fun _ShelfLifeDialogCallbacl(daynum:String, daytype:String,layoutPosition:Int){
        // The display joins number and unit, e.g. "7" and "月" become "7月"; the two parts are
        // stored separately for the request.
        findViewById<TextView>(R.id.ttm_method_detail_layout_target_time).setText(daynum+daytype)
        _goodsExpirationDate = daynum
        _ged = daytype
    }

    override fun _SelectTypeDialogCallbacl(typeId: String, keywordsname: String, firstPosition: Int) {
        // Adds the picked keyword to the step at firstPosition; if that step's keyword list is
        // null nothing is added, and an index outside the list throws.
        _Procedurelist[firstPosition].stepKeyWords?.add(ProcedureChildModel(keywordsname,typeId))
        _adapter?.notifyDataSetChanged()
    }
}
