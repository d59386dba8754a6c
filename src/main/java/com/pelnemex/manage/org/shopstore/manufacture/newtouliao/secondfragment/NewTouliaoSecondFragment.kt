/*
 * Loads the store's raw materials the first time the fragment becomes visible, shows them in a
 * list, and lets the host activity read back the rows whose quantity is not zero. The fetch needs
 * the host activity to be a NewTouLiaoMian with a store id set, because the cast and the !! throw
 * otherwise. Quantities are changed on the adapter's rows, so getSecondData and getSelectList can
 * run only after setViewList has created _adapter, or the !! on its data throws.
 */
package com.pelnemex.manage.org.shopstore.manufacture.newtouliao.secondfragment

import android.os.Message
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.NewTouLiaoMian

class NewTouliaoSecondFragment : BaseFragment(R.layout.tm_new_main_touliao_second_fargment_layout) {

    var _NewTouliaoSecondFragmentModel: ArrayList<NewTouliaoSecondFragmentModel>? = null

    /**
     * Ids of rows with a nonzero num, filled by getSecondData; entry i pairs with _needNums entry
     * i.
     */
    var _rawMaterialIds: ArrayList<String>? = ArrayList()

    /**
     * Quantities that pair by index with _rawMaterialIds.
     */
    var _needNums: ArrayList<Int>? = ArrayList()

    override fun firstInitViews(view: View) {

    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun DetoryViewAndThing() {
    }

    override fun onFirstUserVisible() {
        getThisData()
    }

    fun getThisData() {
        // Posts userId and the host's storeId, and parses the reply as a list of
        // NewTouliaoSecondFragmentModel.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/getStoreRawmaterials")
                .setParams("userId",userId,"storeId",(getActivity() as NewTouLiaoMian)._ShopStoreModel?.storeInfo?.storeId!!)
                .setMode(HttpUtils.Mode.List).setClass(NewTouliaoSecondFragmentModel::class.java)
                .post(object : HttpHandler() {
                    override fun dealMessage(msg: Message) {
                        // Replaces the held list with the response; when the response is empty the
                        // views stay as they were and no adapter is built.
                        _NewTouliaoSecondFragmentModel?.clear()
                        _NewTouliaoSecondFragmentModel = msg.obj as java.util.ArrayList<NewTouliaoSecondFragmentModel>
                        if (CcStringUtil.checkListNotEmpty(_NewTouliaoSecondFragmentModel)) {
                            requireView().findViewById<RecyclerView>(R.id.tm_new_main_touliao_second_fargment_layout_list)?.visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.tm_new_main_touliao_second_fargment_layout_list_nodata)?.visibility = View.GONE
                            setViewList()
                        }
                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }
                })
    }

    fun setViewList() {
        super.commomUtil.setRecyclerView(requireView().findViewById(R.id.tm_new_main_touliao_second_fargment_layout_list), 1)
        // The adapter gets the fetched rows, and its plus and minus buttons change num on them.
        _adapter = NewTouliaoSecondFragmentAdapter(baseContext, _NewTouliaoSecondFragmentModel!!)
        requireView().findViewById<RecyclerView>(R.id.tm_new_main_touliao_second_fargment_layout_list)?.adapter = _adapter
    }

    var _adapter: NewTouliaoSecondFragmentAdapter? = null

    /**
     * Rows picked by getSelectList; it adds the adapter's row objects themselves, so later num
     * changes show here too.
     */
    var _NewTouliaoSecondFragmentModel_Select: ArrayList<NewTouliaoSecondFragmentModel>? = ArrayList()


    /**
     * Rebuilds the paired id and quantity lists from every row whose num is not 0, and returns
     * true if at least one row was taken; for example nums [0,2,0,1] give the ids of rows 1 and 3
     * and _needNums [2,1].
     */
    fun getSecondData(): Boolean {
        _rawMaterialIds?.clear()
        _needNums?.clear()
        for (i in 0 until _adapter?.data?.size!!) {
            if (_adapter?.data!![i].num != 0) {
                _rawMaterialIds?.add(_adapter?.data!![i].id!!)
                _needNums?.add(_adapter?.data!![i].num!!)
            }
        }
        return CcStringUtil.checkListNotEmpty(_rawMaterialIds)
    }

    /**
     * Refills _NewTouliaoSecondFragmentModel_Select with the rows whose num is not 0, keeping list
     * order.
     */
    fun getSelectList(){
        _NewTouliaoSecondFragmentModel_Select?.clear()
        for (i in 0 until _adapter?.data!!.size) {
            if (_adapter?.data!![i].num ==  0) {

            }else{
                _NewTouliaoSecondFragmentModel_Select?.add(_adapter?.data!![i])
            }
        }
    }
}
