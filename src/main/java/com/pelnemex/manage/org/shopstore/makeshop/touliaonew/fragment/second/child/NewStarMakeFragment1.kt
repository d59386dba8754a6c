/*
 * Drives a start-make screen inside NewTouLiaoMainActivity. Views and listeners are wired only
 * when the fragment first becomes visible. A tap on the name opens MakeShopLIstActivity2, and a
 * tap on the image opens a picture selector. getHeadImg uploads a file through the activity's
 * transferManager. On success it stores the resulting URL in licenseImgUrl4 and in the activity's
 * _storagedLocation, then posts what = 1 to MyHandler, which swaps the placeholder for a preview.
 * clearData undoes that swap. The get/set pairs let the activity read and replace the lists and
 * models held here.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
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
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.makeshop.MakeShopLIstActivity2
import com.pelnemex.manage.org.shopstore.makeshop.makedetal.MakeDetailModel
import com.pelnemex.manage.org.shopstore.makeshop.starmake.model.StarMakeModel
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.NewTouLiaoMainActivity
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third.TLMethodFragmentThirdModel
import com.wildma.pictureselector.PictureSelector
import kotlinx.android.synthetic.main.tm_starmake_layout.*

class NewStarMakeFragment1 : BaseFragment(R.layout.tm_starmake_layout),View.OnClickListener{
    // Holds the quantity text after each edit. It stays null until the first edit.
    var _num :String?= null
    // These lists are exposed through the get/set pairs below. The setters assign the caller's
    // list rather than copying it, so both sides share one list.
    private var ChargeList2 = ArrayList<StarMakeModel.ChargeList>()
    private var newchargeList = ArrayList<StarMakeModel.ChargeList>()
    var _ShopStoreModel: ShopStoreModel? = null
    private var _TLMethodFragmentThirdModel: TLMethodFragmentThirdModel? = null
    // Starts as an empty list, but set_MakeDetailModel may store null.
    private var _MakeDetailModel: ArrayList<MakeDetailModel>? = ArrayList<MakeDetailModel>()
    var _manufactureHistoryId :String?=null

    companion object {
        /**
         * Reading this before initView runs throws UninitializedPropertyAccessException. Being in
         * the companion, it holds the handler of whichever instance ran initView last.
         */
        lateinit var myHandler: MyHandler
    }

    // An empty value means no image has been uploaded. An upload success sets it, and clearData
    // resets it.
    private var licenseImgUrl4 :String = ""
    var cosPath : String = ""
    private var ownHandler: MyHandler? = null
    override fun firstInitViews(view: View?) {

    }

    // All view wiring waits for the first visibility, so the listeners, the handlers and the list
    // do not exist before then.
    override fun onFirstUserVisible() {
        initView()
    }

    fun initView(){
        tm_starmake_layout_text_num.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Copies the field's text, e.g. "12". When the field is cleared, _num falls back
                // to "1" instead.
                if(CcStringUtil.checkNotEmpty(s.toString())){
                    _num = tm_starmake_layout_text_num.text.toString()
                }else{
                    _num = "1"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        tm_starmake_layout_text_num.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if(hasFocus){
                    // On focus, the cursor moves to the end of the existing text, e.g. text "25"
                    // puts it at index 2.
                    tm_starmake_layout_text_num.setSelection(tm_starmake_layout_text_num!!.text.toString().length)

                }
            }
        })
        tm_starmake_layout_star.setOnClickListener(this)
        tm_starmake_layout_image2.setOnClickListener(this)
        tm_starmake_layout_name_layout.setOnClickListener(this)
        tm_starmake_layout_method_layout.setOnClickListener(this)
        ownHandler = MyHandler()
        // Both fields hold the same instance: ownHandler for this fragment's own posts, myHandler
        // for access through the companion.
        myHandler = ownHandler!!

        commomUtil.setRecyclerView(tm_starmake_layout_list1, 1)
    }

    override fun onClick(v: View?) {
        if(v == tm_starmake_layout_star){

        }else if(v == tm_starmake_layout_image2){
            selectPicture()
        }else if(v == tm_starmake_layout_name_layout){
            goToNewSelect()
        }else if(v == tm_starmake_layout_method_layout){

        }
    }

    fun goToNewSelect(){
        // Request code 1. onActivityResult here only calls super.
        startActivityForResult(Intent(activity as NewTouLiaoMainActivity,MakeShopLIstActivity2::class.java),1)
    }

    fun getChargeList2(): ArrayList<StarMakeModel.ChargeList> {
        return ChargeList2
    }

    fun setChargeList2(arrayList2: ArrayList<StarMakeModel.ChargeList>) {
        this.ChargeList2 = arrayList2
    }

    fun getNewchargeList(): ArrayList<StarMakeModel.ChargeList> {
        return newchargeList
    }

    fun setNewchargeList(arrayList: ArrayList<StarMakeModel.ChargeList>) {
        this.newchargeList = arrayList
    }

    fun get_TLMethodFragmentThirdModel(): TLMethodFragmentThirdModel? {
        return _TLMethodFragmentThirdModel
    }

    fun set_TLMethodFragmentThirdModel(_TLMethodFragmentThirdModel: TLMethodFragmentThirdModel?) {
        this._TLMethodFragmentThirdModel = _TLMethodFragmentThirdModel
    }

    fun get_MakeDetailModel(): ArrayList<MakeDetailModel>? {
        return _MakeDetailModel
    }

    fun set_MakeDetailModel(_MakeDetailModel: ArrayList<MakeDetailModel>?) {
        this._MakeDetailModel = _MakeDetailModel
    }

    // Reverses the upload-success state: it shows the image2 placeholder, hides the image1 preview
    // and empties the URL. The ?. calls skip views that are not yet created.
    fun clearData(){
        licenseImgUrl4 = ""
        tm_starmake_layout_image2?.setVisibility(View.VISIBLE)
        tm_starmake_layout_image1?.setVisibility(View.GONE)
    }

    private fun selectPicture(){
        // Request code 21 identifies the picture selector's result.
        PictureSelector.create(this,21).selectPicture(true);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    fun getHeadImg(picPath: String){
        // The object key is "putin/" followed by the time, the user id and "putin.jpg", e.g. time
        // T and user U give "putin/TUputin.jpg".
        cosPath = "putin/"+TimeDateUtil.time() + getUserId() + "putin.jpg"
        var request: COSXMLUploadTask? = null
         val uploadId = null
        // Requires the fragment to be attached to NewTouLiaoMainActivity, since the cast throws
        // otherwise.
        request = (activity as NewTouLiaoMainActivity).transferManager.upload("examplebucket-1250000000", cosPath, picPath, uploadId)
        request.setCosXmlResultListener(object : CosXmlResultListener {
            // The view change is not made here. It is posted as what = 1 to this fragment's handler, which
            // updates the views on its own thread.
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult?) {
                // Casting to COSXMLUploadTaskResult is what exposes accessUrl.
                val uploadTaskResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                XLogUtil.E("com.pelnemex", uploadTaskResult.accessUrl)
                licenseImgUrl4 = uploadTaskResult.accessUrl
                (activity as? NewTouLiaoMainActivity)?._storagedLocation = licenseImgUrl4
                Log.e("TEST", "Success")
                val msg = Message()
                msg.what = 1
                // If initView has not run, ownHandler is null and the views are not updated.
                ownHandler?.sendMessage(msg)

            }

            override fun onFail(request: CosXmlRequest, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                // On failure only a toast is shown. licenseImgUrl4 and the views keep their
                // previous state.
                showToast("操作失败，请重试...")
            }
        })
    }

    override fun DetoryViewAndThing() {

    }

    override fun onUserInvisible() {

    }

    override fun onUserVisible() {

    }

    // Created in initView with no explicit Looper, so it handles messages on that thread's looper.
    // Messages whose what is not 1 are ignored.
    inner class MyHandler : Handler(){
        override fun handleMessage(msg: Message) {
            if(msg.what == 1){
                tm_starmake_layout_image2.visibility = View.GONE
                tm_starmake_layout_image1.visibility = View.VISIBLE
                // Shows the uploaded URL in the preview image, passing default_head as the image
                // resource to the loader as well.
                commomUtil.imageLoaderUtil.display(licenseImgUrl4, tm_starmake_layout_image1_image,
                        R.mipmap.default_head)
            }
        }

        fun MyHandler() {}
    }
}
