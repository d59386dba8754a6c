/*
 * Drives a production-start screen. It takes a quantity, lets the user pick a photo that is
 * uploaded to Tencent COS, and merges material batches returned from another screen into a list
 * shown in a RecyclerView. onFirstUserVisible wires the click listeners and creates the shared
 * handler. onActivityResult sends picture results (code 21) to getHeadImg, and batch results (code
 * 200) to setListViewData and _rmBatchList. The upload callback stores the returned URL and posts
 * message 1 to MyHandler, which swaps the picker layout for the loaded image; the start action
 * needs both _num and that URL.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.util.TimeDateUtil
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.shopstore.makeshop.MakeShopLIstActivity2
import com.pelnemex.manage.org.shopstore.makeshop.starmake.model.RmBatchListModel
import com.pelnemex.manage.org.shopstore.makeshop.starmake.model.StarMakeModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.adapter.NewStarMakeFragment2Adapter
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.ZDYCarModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third.TLMethodFragmentThirdModel
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

class NewStarMakeFragment2 : BaseFragment(R.layout.tm_starmake_layout2), View.OnClickListener {

    companion object {
        /**
         * Held in the companion, so one handler is shared by every instance of this fragment, and
         * each onFirstUserVisible replaces it. It must be set before an upload succeeds; that
         * holds because the picture click listener is attached in the same call.
         */
        lateinit var myHandler: MyHandler;
    }

    /**
     * Access URL of the uploaded picture. It is empty until an upload succeeds and again after
     * clearData, and the start check in onClick requires it to be non-empty.
     */
    private var licenseImgUrl5 = "";
    /**
     * Object key of the latest upload, rebuilt by every getHeadImg call.
     */
    var cosPath = ""

    var _num :String? = null; //传过来的数量
    var _ishas : Boolean? = null; //是否有配方
    /**
     * Gets one RmBatchListModel per returned material on every request-200 result and is never
     * cleared here, so repeated results accumulate.
     */
    var _rmBatchList :  ArrayList<RmBatchListModel> = ArrayList<RmBatchListModel>();
    /**
     * Merged material batches shown in the list. setListViewData appends new batches and sums the
     * quantities of batches already present.
     */
    var _thisList :  ArrayList<StarMakeModel.ChargeList>? = ArrayList<StarMakeModel.ChargeList>();
    var _new_thisList :  ArrayList<StarMakeModel.ChargeList>? = ArrayList<StarMakeModel.ChargeList>();
    var _TLMethodFragmentThirdModel : TLMethodFragmentThirdModel? = null;
    var _ZDYCarModel : ArrayList<ZDYCarModel>? = null
    /**
     * Set per material inside setListViewData to mark a material that is not yet in _thisList.
     */
    var rawMaterialId_IsTrue : Boolean? = false;

    var rawMaterialId :  String? = null;
    var batchStockId :  String? = null;
    var batchNumber :  String? = null;
    var needNum :  String? = null;
    var name :  String? = null;

    fun setViewData(){
        requireView().findViewById<EditText>(R.id.tm_starmake_layout_text_num)?.setText(_num + "");
    }

    override fun firstInitViews(view: View?) {
    }

    override fun onFirstUserVisible() {
        // Listeners are attached only the first time the fragment is visible. The handler is
        // created right after, before any click can start an upload.
        requireView().findViewById<TextView>(R.id.tm_starmake_layout_star).setOnClickListener(this);
        requireView().findViewById<LinearLayout>(R.id.tm_starmake_layout_image2).setOnClickListener(this);
        requireView().findViewById<LinearLayout>(R.id.tm_starmake_layout_name_layout).setOnClickListener(this);
        requireView().findViewById<TextView>(R.id.tm_starmake_layout_text_button).setOnClickListener(this);
        setViewData();
        myHandler = MyHandler()
    }

    fun clearData() {
        licenseImgUrl5 = "";
        // Restores the state shown before an upload: picker visible, preview hidden.
        requireView().findViewById<LinearLayout>(R.id.tm_starmake_layout_image2)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.tm_starmake_layout_image1)?.visibility = View.GONE
    }

    override fun DetoryViewAndThing() {
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun onClick(v: View?) {
        // Each branch looks the view up again and compares it with the clicked one; the last
        // branch has no action.
        if (v == requireView().findViewById<TextView>(R.id.tm_starmake_layout_star)) {
            // Starting is allowed only after a quantity is known and the picture upload has
            // finished.
            if (CcStringUtil.checkNotEmpty(_num) && CcStringUtil.checkNotEmpty(licenseImgUrl5)) {
                getStarData()
            }else{
                showToast("请完善参数");
            }
        } else if (v == requireView().findViewById<LinearLayout>(R.id.tm_starmake_layout_image2)) {
            selectPicture()

        } else if (v == requireView().findViewById<LinearLayout>(R.id.tm_starmake_layout_name_layout)) {
            goToNewSelect()

        } else if (v == requireView().findViewById<TextView>(R.id.tm_starmake_layout_text_button)) {

        }
    }

    fun goToNewSelect() {
        startActivityForResult(Intent(activity as NewTouLiaoMainActivity, MakeShopLIstActivity2::class.java), 1);
    }

    private fun selectPicture() {
        // Request code 21 is what onActivityResult matches to read the chosen picture's path.
        PictureSelector.create(this, 21)
            .selectPicture(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent changes nothing, whatever its request code.
        if (data == null) {
            return;
        }
        when (requestCode) {
            200 -> {
                if (_ZDYCarModel != null) {
                    // Empties the previous list before it is replaced by the one in the result.
                    _ZDYCarModel!!.clear()
                }
                _ZDYCarModel = data.getSerializableExtra("_ZDYCarModel") as ArrayList<ZDYCarModel>;
                setListViewData();

                if (CcStringUtil.checkListNotEmpty(_ZDYCarModel)) {
                    for (i in 0.._ZDYCarModel!!.size - 1) {
                        // For each material, every batch becomes an RmBatches entry, and needNum
                        // ends as the NeedNum of its last batch. For example, batches with NeedNum
                        // "3" and "5" give two RmBatches and needNum "5". A material with no
                        // batches is still added, with an empty list and a null needNum.
                        val _batches = java.util.ArrayList<RmBatchListModel.RmBatches>()
                        var needNum : String? = null;
                        if (CcStringUtil.checkListNotEmpty(_ZDYCarModel!!.get(i)._carlist)) {
                            _batches!!.clear()
                            for (j in 0.._ZDYCarModel!!.get(i)._carlist!!.size - 1) {
                                _batches!!.add(RmBatchListModel.RmBatches(_ZDYCarModel!!.get(i)._carlist!!.get(j).batchStockId,
                                    _ZDYCarModel!!.get(i)._carlist!!.get(j).batchNumber, _ZDYCarModel!!.get(i)._carlist!!.get(j).NeedNum));
                                needNum = _ZDYCarModel!!.get(i)._carlist!!.get(j).NeedNum
                            }
                        }
                        _rmBatchList.add(RmBatchListModel(needNum, _ZDYCarModel!!.get(i).rawMaterialId, _batches
                        ))
                    }
                }
            }
            21 -> {
                // Reads the selected file path and hands it to the upload.
                var picPath = (data.getParcelableExtra(PictureSelector.PICTURE_RESULT) as PictureBean).path
                getHeadImg(picPath)
            }
        }
    }

    fun setListViewData(){
        // When _thisList already has entries, each returned material is merged in; otherwise every
        // batch is appended as is. The k range is fixed when the loop starts, so entries appended
        // during it are not revisited.
        if (CcStringUtil.checkListNotEmpty(_thisList)) {
            for (i in 0.._ZDYCarModel!!.size - 1) {//总库存数量循环
                for (k in 0.._thisList!!.size - 1) {//已存在的库存数量循环
                    if (_ZDYCarModel!!.get(i).rawMaterialId == _thisList!!.get(k).rawMaterialId) {//判断是否是同一种库存数量
                        for (j in 0.._ZDYCarModel!!.get(i)._carlist!!.size - 1) {//总库存批次数量循环 和 已存在的库存批次数量循环
                            if (_thisList!!.get(k).equals(_ZDYCarModel!!.get(i)._carlist!!.get(j).batchStockId)) {//判断是不是同一批次 不管是原料还是半成品都要判断一次
                                _thisList!!.get(k).needNum = (Integer.parseInt(_thisList!!.get(k).needNum!!) + Integer.parseInt(_ZDYCarModel!!.get(i)._carlist!!.get(j).NeedNum!!)).toString()//同一批次，那么把数量加起来添加到已存在的数量
                            }
                            // Same batch: the quantities add as integers, so an existing "2" plus
                            // a returned "3" gives "5". A null or non-numeric NeedNum throws here.
                            if (_thisList!!.get(k).batchStockId == _ZDYCarModel!!.get(i)._carlist!!.get(j).batchStockId) {//判断是不是同一批次 不管是原料还是半成品都要判断一次
                                _thisList!!.get(k).needNum = (Integer.parseInt(_thisList!!.get(k).needNum!!) + Integer.parseInt(_ZDYCarModel!!.get(i)._carlist!!.get(j).NeedNum!!)).toString()//同一批次，那么把数量加起来添加到已存在的数量
                            } else if (_thisList!!.none { it.batchStockId == _ZDYCarModel!!.get(i)._carlist!!.get(j).batchStockId }) {//不是同一批次，那么直接添加进集合中
                                // A batch missing from the whole list is appended once. A batch
                                // already present under another entry of this material is left for
                                // that entry's pass to sum. For example, with entries B1 "2" and
                                // B2 "1" and returned B1 "3" and B2 "4", B1 becomes "5" and B2
                                // becomes "5".
                                if(_thisList != null) {
                                    _thisList!!.add(StarMakeModel.ChargeList(_ZDYCarModel!!.get(i).rawMaterialId, _ZDYCarModel!!.get(i)._carlist!!.get(j).NeedNum
                                        , _ZDYCarModel!!.get(i).goodsName, _ZDYCarModel!!.get(i)._carlist!!.get(j).batchNumber, _ZDYCarModel!!.get(i)._carlist!!.get(j).batchStockId
                                        , _ZDYCarModel!!.get(i)._carlist!!.get(j).OldNeedNum))
                                }
                            }
                        }
                        // The flag is set at the first entry and cleared by any entry of this
                        // material, so after the loop it is set only when none has it.
                        rawMaterialId_IsTrue = false;
                    } else if (k == 0) {//不是同一种产品，标记后在下面统一添加
                        rawMaterialId_IsTrue = true;
                    }
                }

                // When the flag is set, every batch of this material is appended.
                if (rawMaterialId_IsTrue!!) {
                    // Only the n == i pass does any work, so each batch of the current material is
                    // appended exactly once.
                    for (n in 0.._ZDYCarModel!!.size - 1) {//总库存数量循环
                        if (n == i && CcStringUtil.checkListNotEmpty(_ZDYCarModel!!.get(n)._carlist)) {
                            for (f in 0.._ZDYCarModel!!.get(n)._carlist!!.size - 1) {//总库存批次数量循环 和 已存在的库存批次数量循环
                                if(_thisList != null) {
                                    _thisList!!.add(StarMakeModel.ChargeList(_ZDYCarModel!!.get(n).rawMaterialId, _ZDYCarModel!!.get(n)._carlist!!.get(f).NeedNum
                                        , _ZDYCarModel!!.get(n).goodsName, _ZDYCarModel!!.get(n)._carlist!!.get(f).batchNumber, _ZDYCarModel!!.get(n)._carlist!!.get(f).batchStockId
                                        , _ZDYCarModel!!.get(n)._carlist!!.get(f).OldNeedNum))
                                }
                            }
                        }
                    }
                }
            }
        } else {//_thisList 集合 第一次添加时是空的 所以之前需要添加进入
            // Materials whose batch list is empty add nothing here.
            for (i in 0.._ZDYCarModel!!.size - 1) {
                if (CcStringUtil.checkListNotEmpty(_ZDYCarModel!!.get(i)._carlist)) {
                    for (j in 0.._ZDYCarModel!!.get(i)._carlist!!.size - 1) {
                        if(_thisList != null) {
                            _thisList!!.add(StarMakeModel.ChargeList(_ZDYCarModel!!.get(i).rawMaterialId, _ZDYCarModel!!.get(i)._carlist!!.get(j).NeedNum
                                , _ZDYCarModel!!.get(i).goodsName, _ZDYCarModel!!.get(i)._carlist!!.get(j).batchNumber, _ZDYCarModel!!.get(i)._carlist!!.get(j).batchStockId
                                , _ZDYCarModel!!.get(i)._carlist!!.get(j).OldNeedNum))
                        }
                    }
                }
            }
        }

        // Entries equal under ChargeList's equals collapse into one, and the order follows the
        // HashSet, not insertion. Only this copy goes to the adapter, while _thisList keeps every
        // entry.
        val removeFlag = HashSet(_thisList)
         var list = ArrayList(removeFlag)

        commomUtil.setRecyclerView(requireView().findViewById(R.id.tm_starmake_layout_list1),1);
        requireView().findViewById<RecyclerView>(R.id.tm_starmake_layout_list1).adapter =
            NewStarMakeFragment2Adapter(requireContext(), list, 1, (activity as NewTouLiaoMainActivity)._NewTouLiaoModel!!.goodsId)
        // The no-data view depends on _thisList rather than the deduplicated copy; the two are
        // empty or non-empty together.
        if (!CcStringUtil.checkListNotEmpty(_thisList)) {
            requireView().findViewById<View>(R.id.tm_starmake_layout_list1_nodata_view)?.visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.tm_starmake_layout_list1_nodata_view)?.visibility =
                View.GONE
        }
    }

    fun getHeadImg(picPath: String) {
        // The field keeps this key after the call, and the local below repeats the same value.
        cosPath = "putin/${TimeDateUtil.time()}${getUserId()}putin.jpg"

        // Uploads go through the transfer manager owned by the host activity, so the fragment must
        // be attached to NewTouLiaoMainActivity.
        val cosXmlService = (activity as NewTouLiaoMainActivity).transferManager
        val bucket = "examplebucket-1250000000"
        val cosPath = cosPath//COS上的对象名
        val local_file = picPath//要上传的文件路径

        val uploadId: String? = null //若存在初始化分块上传的UploadId，则请指定该UploadId
        cosXmlService.upload(bucket, cosPath, local_file, uploadId) //返回一个任务
            .setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(
                    request: CosXmlRequest,
                    result: CosXmlResult?
                ) {
                    val cosXmRusult = result as COSXMLUploadTask.COSXMLUploadTaskResult;
                    XLogUtil.E("com.pelnemex", cosXmRusult.accessUrl)
                    // The URL serves the start check and the preview. It is also copied to the
                    // activity's _storagedLocation, and the as? cast skips that copy when the
                    // activity is null or of another type.
                    licenseImgUrl5 = cosXmRusult.accessUrl
                    (activity as? NewTouLiaoMainActivity)?._storagedLocation =
                        licenseImgUrl5
                    Log.e("TEST", "Success")
                    val message = Message();
                    message.what = 1;
                    // View changes are posted through the handler, which runs them on the thread
                    // whose looper it was created on, instead of touching views inside the upload
                    // callback.
                    myHandler.sendMessage(message);
                }

                override fun onFail(
                    request: CosXmlRequest,
                    exception: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    // On failure, the previous URL and layouts stay unchanged.
                    showToast("操作失败，请重试");
                }
            });
    }

    fun getStarData(){
    }

    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // A message that arrives after the fragment's view is gone is dropped.
            if (getView() == null) return
            when (msg.what) {
                // What 1 is sent only after a successful upload. It swaps the picker for the
                // preview and loads the URL, with default_head as the placeholder.
                1 ->
                {
                    requireView().findViewById<LinearLayout>(R.id.tm_starmake_layout_image2).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.tm_starmake_layout_image1).visibility =
                        View.VISIBLE
                    commomUtil.imageLoaderUtil.display(
                        licenseImgUrl5,
                        requireView().findViewById<ImageView>(R.id.tm_starmake_layout_image1_image),
                        R.mipmap.default_head
                    )
                }
            }
        }

        /**
         * An ordinary member function with an empty body, not a constructor.
         */
        fun MyHandler() {
        }
    }

}
