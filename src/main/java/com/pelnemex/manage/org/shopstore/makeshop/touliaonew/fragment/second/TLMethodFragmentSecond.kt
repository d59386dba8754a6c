/*
 * Shows the second step of a production form: header text from the host NewTouLiaoMainActivity's
 * model, the raw-material batches that have entered amounts, and a photo upload. initViewData
 * reads the saved MakeShopLostModelList from Paper, filters it into a display list for
 * StarMakeAdapter1 and a parallel per-material list, and also creates the shared handler. Tapping
 * the image area opens PictureSelector with request 21, and onActivityResult passes the chosen
 * path to getHeadImg, which uploads it through the activity's transferManager. On success the URL
 * is stored and a what=1 message makes MyHandler replace the placeholder with the image, so
 * initViewData must run before any upload finishes.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.util.Log
import android.view.View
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
import com.pelnemex.manage.org.shopstore.makeshop.starmake.StarMakeAdapter1
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.MakeShopLostModel
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

import io.paperdb.Paper

/**
 * Fragment for the layout tm_new_starmake_layout; it handles its own clicks, and only the image2
 * area is registered.
 */
class TLMethodFragmentSecond : BaseFragment(R.layout.tm_new_starmake_layout), View.OnClickListener {

    /**
     * Raw list read from Paper under "MakeShopLostModelList"; it is reread on every initViewData
     * and never written back here.
     */
    var _MakeShopLostModelList: ArrayList<MakeShopLostModel>? = null
    /**
     * Batch list for the material currently being processed; a fresh list is made for each
     * qualifying material, so every entry in _MakeShopLostModelList_Up owns its own batch list.
     */
    var _MakeShopLostModelList_BatchInfo_Up: ArrayList<MakeShopLostModel.BatchInfo>? = null
    /**
     * Rows shown in the RecyclerView; the raw-material name is set only on the first row of each
     * run of the same name and is empty on the rows after it.
     */
    var _MakeShopLostModelList_BatchInfo: ArrayList<MakeShopLostModel.BatchInfo>? =
        ArrayList()
    /**
     * Copies of the materials that have a non-empty, non-"0" myNeedNum, each carrying only its
     * batches that have a myNumber.
     */
    var _MakeShopLostModelList_Up: ArrayList<MakeShopLostModel>? = ArrayList()
    /**
     * Name of the last material written into a display row; it is compared to decide whether the
     * next row shows the name.
     */
    var name: String? = ""
    /**
     * Data is loaded lazily on the first time the fragment becomes visible, not when the view is
     * created.
     */
    override fun onFirstUserVisible() {
        initViewData()
    }

    /**
     * Rebuilds the header and both lists from the current activity model and Paper data; it can be
     * called again at any time.
     */
    fun reFresh() {
        initViewData()
    }

    override fun onUserVisible() {}
    override fun onUserInvisible() {}


    //=====================================初始化=====================================
    fun initViewData() {

        requireView().findViewById<TextView?>(R.id.tm_starmake_layout_name)?.apply {
            // A null model or goodsName shows the text "null", because toString is called on the
            // nullable result.
            text = (activity as NewTouLiaoMainActivity)?._NewTouLiaoModel?.goodsName.toString()
        }

        requireView().findViewById<TextView?>(R.id.tm_starmake_layout_text_num)?.apply {
            // Joins the amount and unit with no space, e.g. needNum 5 and goodsUnit "kg" give
            // "5kg", and a null unit gives "5null".
            text = (activity as NewTouLiaoMainActivity)?._NewTouLiaoModel?.needNum
                .toString() + (activity as NewTouLiaoMainActivity)?._NewTouLiaoModel?.goodsUnit
        }

        requireView().findViewById<TextView?>(R.id.tm_starmake_layout_method)?.apply {
            text =
                (activity as NewTouLiaoMainActivity)?._NewTouLiaoModel?.methodName.toString()
        }

        requireView().findViewById<LinearLayout?>(R.id.tm_starmake_layout_image2)?.apply {
            setOnClickListener(
                this@TLMethodFragmentSecond
            )
        }

        // Assigns the companion handler that the upload success callback posts to; an upload that
        // completes before this runs would find the lateinit unset.
        myHandler = MyHandler()

        _MakeShopLostModelList =
            Paper.book().read<ArrayList<MakeShopLostModel>?>("MakeShopLostModelList")
        // The lists are cleared only inside this branch, so when the saved list fails the check
        // the previous rows and adapter stay as they were.
        if (CcStringUtil.checkListNotEmpty<MakeShopLostModel?>(_MakeShopLostModelList)) {
            _MakeShopLostModelList_BatchInfo?.clear()
            _MakeShopLostModelList_Up?.clear()
            _MakeShopLostModelList_BatchInfo_Up?.clear()
            // Resetting name makes the first kept batch always show its material name.
            name = ""
            // 收集已填写数量的批次，同一原料只在第一条显示原料名称
            for (i in 0 until _MakeShopLostModelList!!.size) {
                if (CcStringUtil.checkNotEmpty(_MakeShopLostModelList?.get(i)?.myNeedNum)) {
                    // This is a plain string comparison, so only the exact text "0" is skipped.
                    if (_MakeShopLostModelList?.get(i)?.myNeedNum != "0") {
                        _MakeShopLostModelList_BatchInfo_Up =
                            ArrayList<MakeShopLostModel.BatchInfo>()
                        // Every material that reaches this point needs a non-null batchInfoList,
                        // because of the !! on it.
                        for (j in 0 until _MakeShopLostModelList?.get(i)?.batchInfoList!!.size) {
                            if (CcStringUtil.checkNotEmpty(_MakeShopLostModelList?.get(i)?.batchInfoList?.get(
                                    j
                                )?.myNumber)
                            ) {
                                // Example: material A with filled batches b1 and b2, then material
                                // B with b3, gives the rows (b1, "A"), (b2, ""), (b3, "B"). A
                                // following material with the same name as A would also get "" on
                                // its first row.
                                if (name != _MakeShopLostModelList?.get(i)?.rawMaterialName) {
                                    name = _MakeShopLostModelList?.get(i)?.rawMaterialName
                                    _MakeShopLostModelList_BatchInfo?.apply {
                                        add(
                                            MakeShopLostModel.BatchInfo(
                                                _MakeShopLostModelList?.get(
                                                    i
                                                )?.batchInfoList?.get(j)?.batchNumber,
                                                _MakeShopLostModelList?.get(
                                                    i
                                                )?.batchInfoList?.get(j)?.batchStockId,
                                                _MakeShopLostModelList?.get(
                                                    i
                                                )?.batchInfoList?.get(j)?.number,
                                                _MakeShopLostModelList?.get(
                                                    i
                                                )?.batchInfoList?.get(j)?.myNumber,
                                                name
                                            )
                                        )
                                    }
                                } else {
                                    _MakeShopLostModelList_BatchInfo?.apply {
                                        add(
                                            MakeShopLostModel.BatchInfo(
                                                _MakeShopLostModelList?.get(
                                                    i
                                                )?.batchInfoList?.get(j)?.batchNumber,
                                                _MakeShopLostModelList?.get(
                                                    i
                                                )?.batchInfoList?.get(j)?.batchStockId,
                                                _MakeShopLostModelList?.get(
                                                    i
                                                )?.batchInfoList?.get(j)?.number,
                                                _MakeShopLostModelList?.get(
                                                    i
                                                )?.batchInfoList?.get(j)?.myNumber,
                                                ""
                                            )
                                        )
                                    }
                                }
                                // Unlike the display rows, these copies keep the real
                                // rawMaterialName on every batch.
                                _MakeShopLostModelList_BatchInfo_Up?.apply {
                                    add(
                                        MakeShopLostModel.BatchInfo(
                                            _MakeShopLostModelList?.get(i)?.batchInfoList?.get(j)?.batchNumber,
                                            _MakeShopLostModelList?.get(i)?.batchInfoList?.get(j)?.batchStockId,
                                            _MakeShopLostModelList?.get(i)?.batchInfoList?.get(j)?.number,
                                            _MakeShopLostModelList?.get(i)?.batchInfoList?.get(j)?.myNumber,
                                            _MakeShopLostModelList?.get(i)?.rawMaterialName
                                        )
                                    )
                                }
                            }
                        }
                        // The material is added even if none of its batches had a myNumber, in
                        // which case its batch list is empty.
                        _MakeShopLostModelList_Up?.apply {
                            add(
                                MakeShopLostModel(
                                    _MakeShopLostModelList?.get(i)?.manufactureMethodId,
                                    _MakeShopLostModelList?.get(i)?.rawMaterialId,
                                    _MakeShopLostModelList?.get(i)?.rawMaterialName,
                                    _MakeShopLostModelList?.get(i)?.goodsSpecifications,
                                    _MakeShopLostModelList?.get(i)?.needNum,
                                    _MakeShopLostModelList?.get(i)?.myNeedNum,
                                    _MakeShopLostModelList_BatchInfo_Up!!
                                )
                            )
                        }
                    }
                }
            }
            // The list view is set up through commomUtil before the adapter is attached.
            commomUtil.setRecyclerView(
                requireView().findViewById<RecyclerView?>(R.id.tm_starmake_layout_list1),
                1
            )
            requireView().findViewById<RecyclerView?>(R.id.tm_starmake_layout_list1)?.apply {
                // A new adapter is built on every refresh around the same list instance that was
                // just cleared and refilled.
                adapter = StarMakeAdapter1(
                    baseContext,
                    _MakeShopLostModelList_BatchInfo!!
                )
            }
        }

    }

    //=====================================监听=====================================
    override fun onClick(v: View?) {
        // Matches by view identity, so only the image2 layout starts the picture picker.
        if (v == requireView().findViewById<LinearLayout?>(R.id.tm_starmake_layout_image2)) {
            selectPicture()
        }
    }

    // 调用PictureSelector
    private fun selectPicture() {
        // Request code 21 must match the check in onActivityResult, or the result is ignored.
        PictureSelector
            .create(this@TLMethodFragmentSecond, 21)
            .selectPicture(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns no Intent, so nothing is uploaded.
        if (data == null) {
            return
        }
        if (requestCode == 21) {
            // The picker returns a PictureBean parcelable under PICTURE_RESULT, and its local file
            // path is what gets uploaded.
            val picPath = data.getParcelableExtra<Parcelable>(PictureSelector.PICTURE_RESULT)
            val pictureBean = picPath as PictureBean
            val picJson: String = pictureBean.path
            getHeadImg(picJson)
        }
    }

    /**
     * The inner class keeps a reference to the fragment, and the no-argument Handler binds to the
     * Looper of the thread that creates it, here the thread that runs initViewData, so view
     * changes happen on that thread.
     */
    @SuppressLint("HandlerLeak")
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // The upload can finish after the view is destroyed; the getView check skips the UI
            // change then.
            if (msg.what == 1 && getView() != null) {

                // Hides the tap-to-add area and shows the image container, so the swap happens
                // only after a successful upload.
                requireView().findViewById<LinearLayout?>(R.id.tm_starmake_layout_image2)
                    .apply { this?.setVisibility(View.GONE) }
                requireView().findViewById<LinearLayout?>(R.id.tm_starmake_layout_image1)
                    .apply { this?.setVisibility(View.VISIBLE) }

                // Loads the uploaded URL, with default_head as the placeholder.
                commomUtil.imageLoaderUtil.display(
                    licenseImgUrl4,
                    requireView().findViewById<ImageView>(R.id.tm_starmake_layout_image1_image),
                    R.mipmap.default_head
                )

            }
        }

        fun MyHandler() {}
    }

    /**
     * Object key of the last upload inside the bucket.
     */
    var cosPath: String = ""
    /**
     * Access URL returned by the last successful upload; MyHandler reads it when it shows the
     * image.
     */
    var licenseImgUrl4: String = ""

    //==========================================上传图片=======================================
    fun getHeadImg(picPath: String) {
        // Builds the key from the time and the user id, e.g. time "T" and user "U" give
        // "putin/TUputin.jpg".
        cosPath = "putin/" + TimeDateUtil.time() + getUserId() + "putin.jpg"
        val uploadId: String? = null
        // Assumes the host is NewTouLiaoMainActivity, whose transferManager performs the upload.
        val cosXmlUploadTask = (activity as NewTouLiaoMainActivity)
            .transferManager
            .upload("YOUR_BUCKET-YOUR_APPID", cosPath, picPath, uploadId)

        cosXmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult?) {
                // The upload task reports a COSXMLUploadTaskResult, and the cast is needed to read
                // accessUrl.
                val uploadResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                XLogUtil.E("com.pelnemex", uploadResult.accessUrl)

                // The URL is kept both here for display and in the activity's _storagedLocation;
                // the safe cast skips the activity part if the fragment has no host of that type.
                licenseImgUrl4 = uploadResult.accessUrl
                (activity as? NewTouLiaoMainActivity)?._storagedLocation = (
                    licenseImgUrl4
                )
                Log.e("TEST", "Success")
                // what = 1 is the only code MyHandler acts on.
                val msg = Message()
                msg.what = 1
                myHandler.sendMessage(msg)
            }

            override fun onFail(
                request: CosXmlRequest, exception: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                // On failure no field changes, so the placeholder stays and the user can pick
                // again.
                showToast("操作失败，请重试...")
            }
        })
    }


    //=====================================销毁=====================================
    override fun DetoryViewAndThing() {

    }

    override fun firstInitViews(view: View?) {

    }

    companion object {
        /**
         * A single handler is shared by every instance of this fragment; each call to initViewData
         * replaces it.
         */
        lateinit var myHandler: MyHandler
    }
}
