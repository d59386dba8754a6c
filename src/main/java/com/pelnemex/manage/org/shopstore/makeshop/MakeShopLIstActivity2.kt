/*
 * Lists the store's manufacture method names for picking and returns the chosen one to the caller.
 * initView wires the RecyclerView to MakeShopListAdapter, a SuspensionDecoration for sticky
 * headers and an IndexBar side index, all built while mDatas is still null. getListData posts the
 * user id, store id and _str condition. When the list is non-empty, initDatas hands that same list
 * to adapter, index bar and decoration and switches from the empty placeholder to the list.
 * setSelectData sends the picked item back under "_item" with result code 1 and closes the screen.
 */
package com.pelnemex.manage.org.shopstore.makeshop

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.TLMethodFragmentModel
import io.paperdb.Paper
import java.io.Serializable

//制作方法更改选择
class MakeShopLIstActivity2 : BaseActivity() {

    private var mAdapter: MakeShopListAdapter? = null
    /**
     * Latest server list; initDatas passes this one reference to all three list consumers.
     */
    private var mDatas: List<TLMethodFragmentModel>? = null
    /**
     * One manager shared by the RecyclerView and, through setmLayoutManager, the IndexBar.
     */
    private var mManager: LinearLayoutManager? = null
    private var mDecoration: SuspensionDecoration? = null

    var _ShopStoreModel: ShopStoreModel? = null
    /**
     * Sent as the request's condition parameter; nothing in this class reassigns it.
     */
    var _str:String=""

    override fun setRootView() {
        setContentView(R.layout.tm_make_shop_list2)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("制作方法更改")

        // Adapter and decoration start with a null list; getListData later fills them through
        // initDatas.
        mManager = LinearLayoutManager(baseContext)
        (findViewById(R.id.tm_make_shop_list2_rv) as RecyclerView?)?.layoutManager = mManager
        mAdapter = MakeShopListAdapter(baseContext, mDatas)
        (findViewById(R.id.tm_make_shop_list2_rv) as RecyclerView?)?.adapter = mAdapter

        // 初始化自定义的头部悬停ItemDecoration
        mDecoration = SuspensionDecoration(baseContext, mDatas)
        (findViewById(R.id.tm_make_shop_list2_rv) as RecyclerView?)?.addItemDecoration(mDecoration!!)

        // indexBar初始化
        (findViewById(R.id.tm_make_shop_list2_indexBar) as IndexBar).setmPressedShowTextView(findViewById(R.id.tm_make_shop_list2_tvSideBarHint) as TextView)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager

    }

    override fun getData() {
        getListData()

    }

    override fun initDefaultData(intent: Intent?) {
        // getListData dereferences storeInfo.storeId from this cached store with !!.
        _ShopStoreModel = Paper.book().read("ShopStoreModel")
    }


    fun getListData(){

        // Mode.List with setClass makes msg.obj a list of TLMethodFragmentModel.
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "make/getmanufacturenamelist")
                .setParams(   "userId",
                        CommomUtil.getIns().getUserInfoForPaper().id,
                        "storeId",
                        _ShopStoreModel?.storeInfo?.storeId!!,
                        "condition",
                        _str
                )
                .setClass(TLMethodFragmentModel::class.java)
                .setMode(HttpUtils.Mode.List)//根据泛型获取返回类型(list集合,对象,字段)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        mDatas=msg.obj as ArrayList<TLMethodFragmentModel>

                        // A non-empty list hides the no-data view and shows the list frame;
                        // otherwise the reverse, matching hasNoData.
                        if(CcStringUtil.checkListNotEmpty(mDatas)){
                            (findViewById(R.id.tm_make_shop_list2_rv_nodata) as LinearLayout).visibility=View.GONE
                            (findViewById(R.id.tm_make_shop_list2_rv_layout) as FrameLayout?)?.visibility=View.VISIBLE
                            initDatas()

                        }else{
                            (findViewById(R.id.tm_make_shop_list2_rv_nodata) as LinearLayout).visibility=View.VISIBLE
                            (findViewById(R.id.tm_make_shop_list2_rv_layout) as FrameLayout?)?.visibility=View.GONE
                        }

                    }

                    override fun hasNoData() {
                        (findViewById(R.id.tm_make_shop_list2_rv_nodata) as LinearLayout).visibility=View.VISIBLE
                        (findViewById(R.id.tm_make_shop_list2_rv_layout) as FrameLayout?)?.visibility=View.GONE
                    }

                    // On error this hides the RecyclerView itself rather than its surrounding
                    // FrameLayout.
                    override fun hasError() {
                        (findViewById(R.id.tm_make_shop_list2_rv_nodata) as LinearLayout?)?.visibility=View.VISIBLE
                        (findViewById(R.id.tm_make_shop_list2_rv) as RecyclerView?)?.visibility=View.GONE
                    }
                })

    }


    /**
     * The adapter is told the whole data set changed, and invalidate redraws the index bar so its
     * letters match the new list.
     */
    fun initDatas(){
        mAdapter?.setDatas(mDatas)
        mAdapter?.notifyDataSetChanged()
        (findViewById(R.id.tm_make_shop_list2_indexBar) as IndexBar?)?.setmSourceDatas(mDatas)
        (findViewById(R.id.tm_make_shop_list2_indexBar) as IndexBar?)?.invalidate()
        mDecoration?.setmDatas(mDatas)

    }

     /**
      * The caller reads the choice from the "_item" extra when the result code is 1; the cast
      * needs TLMethodFragmentModel to be Serializable.
      */
     fun setSelectData(item:TLMethodFragmentModel) {
        var mIntent = Intent()
        mIntent.putExtra("_item", item as Serializable)
        setResult(1, mIntent)
        finish()
    }


}
