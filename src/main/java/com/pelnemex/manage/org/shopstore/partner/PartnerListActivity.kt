/*
 * Shows the current store's partners, fetched from the server and filtered by the search text,
 * below three fixed header rows, and starts a camera QR scan that looks up a person from the
 * scanned code. Each edit in the title's edit box stores the trimmed text in _str and reruns
 * httpData, which also runs on every onResume. The response goes to one of the two initDatas
 * overloads, which build a new mDatas and hand that same list to the adapter, the index bar and
 * the suspension decoration. httpData and startScan both read the store id with non-null
 * assertions, so the ShopStoreModel read from Paper must be present. The scan path runs from the
 * adapter callback through the camera and storage permission checks to startScan, whose result is
 * posted to the server and opened in ScanCodeAddPersonActivity.
 */
package com.pelnemex.manage.org.shopstore.partner

import android.Manifest
import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.jwkj.libzxing.OnQRCodeScanCallback
import com.jwkj.libzxing.QRCodeManager
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.susindexbar.IndexBar.widget.IndexBar
import com.pelnemex.manage.org.base.susindexbar.suspension.SuspensionDecoration
import com.pelnemex.manage.org.shopstore.ShopStoreModel
import com.pelnemex.manage.org.shopstore.partner.adapter.PartnerAdapter
import com.pelnemex.manage.org.shopstore.partner.model.PartnerModel
import com.pelnemex.manage.org.shopstore.partner.model.SacnCodeAddPersonModel
import com.pelnemex.manage.org.shopstore.supplier.SupplierAddActivity
import com.pelnemex.manage.org.shopstore.supplier.SupplierDelActivity

import io.paperdb.Paper

import kotlinx.android.synthetic.main.tm_partner_list_layout.*

import org.jetbrains.anko.startActivity

/**
 *  合作伙伴（供应商）列表
 */
class PartnerListActivity : BaseActivity(), View.OnClickListener,
    PartnerAdapter.PartnerAdapterCcOnClickListener {

    private var mIndexBar: IndexBar? = null
    private var mDecoration: SuspensionDecoration? = null
    private var mManager: LinearLayoutManager? = null
    private var mAdapter: PartnerAdapter? = null
    /**
     * Rows on screen: the three header rows, then the server's partners. Each reload replaces this
     * with a new list, so every consumer has to be given the new reference.
     */
    private var mDatas: MutableList<PartnerModel> = ArrayList()
    /**
     * Last list returned by the partner query, kept after dealMessage casts it.
     */
    var _PartnerModel: ArrayList<PartnerModel>? = null
    /**
     * Last scan lookup result, passed on to ScanCodeAddPersonActivity.
     */
    var _SacnCodeAddPersonModel: SacnCodeAddPersonModel? = null

    var TAG = "zxt"
    /**
     * Index tag shared by all three header rows, so they fall under a single index entry.
     */
    var INDEX_STRING_TOP = "↑"
    /**
     * Search text sent as the name parameter. It starts as empty, so the first query sends an
     * empty name.
     */
    var _str: String? = ""

    /**
     * Store loaded in initDefaultData. httpData needs its storeInfo.storeId.
     */
    private var _ShopStoreModel: ShopStoreModel? = null

    override fun setRootView() {
        setContentView(R.layout.tm_partner_list_layout)
    }

    override fun initView() {
        initTitleView()
        // The title's center edit text is the search box. Each change triggers a new query below.
        titleLayout.initCenterEditTextView()
        titleLayout.initLeftImageView(R.mipmap.app_back, View.OnClickListener {
            finish()
        })


        titleLayout.title_center_edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The trimmed text is stored and the list is queried again with it. Blank input
                // becomes "" rather than null, which keeps `_str!!` in httpData from throwing.
                _str = if (CcStringUtil.checkNotEmpty(s)) {
                    s!!.toString().trim()
                } else {
                    ""
                }
                httpData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })


        //②设置RecyclerView
        mManager = LinearLayoutManager(this@PartnerListActivity)
        tm_partner_list_layout_rv?.layoutManager = mManager
        // The adapter starts with the empty mDatas and is filled once the first response arrives.
        mAdapter = PartnerAdapter(this@PartnerListActivity, mDatas)
        // Taps the adapter reports come back through _PartnerAdapterCcOnClickListenerCallback,
        // which starts the camera permission flow.
        mAdapter?.set_PartnerAdapterCcOnClickListener(this@PartnerListActivity)
        tm_partner_list_layout_rv.adapter = mAdapter

        // The decoration reads the same list as the adapter, so its floating headers line up with
        // the rows. initDatas re-sends it each time the list is replaced.
        mDecoration = SuspensionDecoration(this@PartnerListActivity, mDatas)
        tm_partner_list_layout_rv.addItemDecoration(mDecoration!!)
        tm_partner_list_layout_rv.addItemDecoration(
            DividerItemDecoration(
                this@PartnerListActivity,
                DividerItemDecoration.VERTICAL
            )
        )
        //indexBar初始化
        tm_partner_list_layout_indexBar.setmPressedShowTextView(
            tm_partner_list_layout_tvSideBarHint
        )//设置HintTextView
            .setNeedRealIndex(true)//设置需要真实的索引
            .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager

        tm_supplier_fragment_del_button.setOnClickListener(this)
        tm_supplier_fragment_add_button.setOnClickListener(this)

    }

    /**
     * Querying on every resume refreshes the list after returning from SupplierAddActivity or
     * SupplierDelActivity.
     */
    override fun onResume() {
        super.onResume()
        httpData()
    }

    override fun initDefaultData(intent: Intent) {
        // Store saved under the key "ShopStoreModel". If it is missing, the !! reads in httpData
        // and startScan throw.
        _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
    }

    /**
     * 供应商查询
     */
    fun httpData() {
        // Posts the user id, store id and search text and expects a list of PartnerModel. With no
        // data, only the headers are shown. Errors are ignored, and the current rows stay.
        HttpUtils()
            .setUrl(URLUtil.getBaseUrl(8050) + "supplier/getpartnerlist")
            .setParams(
                "userId", CommomUtil.getIns().userInfoForPaper.id,
                "storeId", _ShopStoreModel!!.storeInfo!!.storeId!!,
                "name", _str!!
            )
            .setMode(HttpUtils.Mode.List)
            .setClass(PartnerModel::class.java)
            .post(object : HttpHandler() {
                override fun hasError() {}
                override fun hasNoData() {
                    initDatas()
                }

                override fun dealMessage(msg: Message) {
                    // Mode.List with setClass makes msg.obj an ArrayList of PartnerModel. The
                    // emptiness check picks the overload, so an empty list gives just the three
                    // headers.
                    _PartnerModel = msg.obj as ArrayList<PartnerModel>
                    val partnerModelList = _PartnerModel
                    if (CcStringUtil.checkListNotEmpty(partnerModelList)) {
                        initDatas(partnerModelList!!)
                    } else {
                        initDatas()
                    }
                }
            })

    }

    /**
     * Headers-only reload, used when the server returns no partners or an empty list.
     */
    fun initDatas() {
        // A new list is built rather than clearing the old one, so the adapter, index bar and
        // decoration are each given the new reference below.
        mDatas = ArrayList()
        //添加Header
        mDatas.add(
            PartnerModel("合作伙伴群组").setTop(true)
                .setBaseIndexTag(INDEX_STRING_TOP) as PartnerModel
        )
        mDatas.add(
            PartnerModel("扫码添加合作伙伴").setTop(true)
                .setBaseIndexTag(INDEX_STRING_TOP) as PartnerModel
        )

        mDatas.add(
            PartnerModel("我的名片").setTop(true)
                .setBaseIndexTag(INDEX_STRING_TOP) as PartnerModel
        )
        // setDatas swaps in the new list, and notifyDataSetChanged redraws every row, headers
        // included.
        mAdapter?.setDatas(mDatas)
        mAdapter?.notifyDataSetChanged()
        tm_partner_list_layout_indexBar.setmSourceDatas(mDatas)//设置数据
            .invalidate()

        // Without this the decoration would keep reading the old list, and its group headers would
        // no longer match the rows.
        mDecoration?.setmDatas(mDatas)

    }

    /**
     * Same as initDatas() but appends the server partners after the headers. With 5 partners the
     * list has 8 rows, and partners start at position 3.
     */
    private fun initDatas(_PartnerModel: ArrayList<PartnerModel>) {
        mDatas = ArrayList()
        //添加Header
        mDatas.add(
            PartnerModel("合作伙伴群组").setTop(true)
                .setBaseIndexTag(INDEX_STRING_TOP) as PartnerModel
        )
        mDatas.add(
            PartnerModel("扫码添加合作伙伴").setTop(true)
                .setBaseIndexTag(INDEX_STRING_TOP) as PartnerModel
        )

        mDatas.add(
            PartnerModel("我的名片").setTop(true)
                .setBaseIndexTag(INDEX_STRING_TOP) as PartnerModel
        )
        mDatas.addAll(_PartnerModel)
        mAdapter?.setDatas(mDatas)
        mAdapter?.notifyDataSetChanged()
        tm_partner_list_layout_indexBar.setmSourceDatas(mDatas)//设置数据
            .invalidate()

        mDecoration?.setmDatas(mDatas)

    }

    override fun getData() {}


    /**
     * Matches the clicked view by reference against the two buttons registered in initView.
     */
    override fun onClick(v: View?) {
        when (v) {
            tm_supplier_fragment_add_button -> {
                startActivity(Intent(this, SupplierAddActivity::class.java))
            }
            tm_supplier_fragment_del_button -> {
                startActivity(Intent(this, SupplierDelActivity::class.java))
            }
        }
    }

    override fun _PartnerAdapterCcOnClickListenerCallback() {
        requestCamera()
    }

    /**
     * If camera permission is already held, the scan starts at once. Otherwise granting it
     * continues to the storage check in requestWrite.
     */
    fun requestCamera() {
        if (PermissionsUtil.hasPermission(this@PartnerListActivity, Manifest.permission.CAMERA)) {
            startScan()
        } else {
            PermissionsUtil.requestPermission(
                this@PartnerListActivity, object : PermissionListener {
                    override fun permissionGranted(permission: Array<String>) {
                        requestWrite()
                    }

                    override fun permissionDenied(permission: Array<String>) {
                        // A denial ends the flow with a toast, and no scan starts.
                        showToast("用户拒绝了访问摄像头的请求")
                    }
                }, Manifest.permission.CAMERA
            )
        }
    }

    /**
     * Second step after a camera grant: storage permission is checked or requested, and then
     * startScan runs.
     */
    private fun requestWrite() {
        if (PermissionsUtil.hasPermission(
                this@PartnerListActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            startScan()

        } else {
            PermissionsUtil.requestPermission(
                this@PartnerListActivity, object : PermissionListener {
                    override fun permissionGranted(permission: Array<String>) {
                        startScan()
                    }

                    override fun permissionDenied(permission: Array<String>) {
                        showToast("用户拒绝了访问内存的请求")
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    private fun startScan() {
        // Reads the store from Paper again instead of using the field. Its storeId is required by
        // the lookup below.
        val _ShopStoreModel = Paper.book().read<ShopStoreModel>("ShopStoreModel")
        QRCodeManager.getInstance().with(this).setReqeustType(1)
            .scanningQRCode(object : OnQRCodeScanCallback {
                // The scanned text is sent as erWeiMa along with the user and store ids. The
                // returned SacnCodeAddPersonModel is passed as an extra to
                // ScanCodeAddPersonActivity.
                override fun onCompleted(result: String) {
                    HttpUtils()
                        .setUrl(URLUtil.getBaseUrl(8050) + "supplier/codeAnalysis")
                        .setParams(
                            "userId", userId,
                            "erWeiMa", result,
                            "storeId", _ShopStoreModel!!.storeInfo!!.storeId!!

                        )
                        .setMode(HttpUtils.Mode.Object)
                        .setClass(SacnCodeAddPersonModel::class.java)
                        .post(object : HttpHandler() {
                            // Errors and empty answers do nothing, so the user stays on this list
                            // without feedback.
                            override fun hasError() {}
                            override fun hasNoData() {}
                            override fun dealMessage(msg: Message) {
                                _SacnCodeAddPersonModel = msg.obj as SacnCodeAddPersonModel
                                startActivity<ScanCodeAddPersonActivity>(
                                    "_SacnCodeAddPersonModel" to _SacnCodeAddPersonModel!!
                                )
                            }
                        })

                }

                override fun onError(throwable: Throwable) {
                    showToast("操作失败，请重试...")
                }

                // A cancel shows the same retry toast as a failure.
                override fun onCancel() {
                    showToast("操作失败，请重试...")
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With a null intent the result is not passed to QRCodeManager, so the scan callback gets
        // nothing for it.
        if (data == null) return
        QRCodeManager.getInstance().with(this).onActivityResult(requestCode, resultCode, data)
    }


}
