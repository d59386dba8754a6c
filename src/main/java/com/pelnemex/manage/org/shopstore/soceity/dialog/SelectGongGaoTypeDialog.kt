/*
 * Bottom-styled dialog that loads community labels for the given flag and shows them in a
 * three-column grid. onCreate inflates the layout and starts the request. On success the list is
 * stored and setViewData builds the grid adapter, passing on whichever listener the dialog holds
 * at that moment. A listener set after the response has arrived therefore never reaches the
 * adapter. Nothing loads when checkLogin fails, and errors or empty responses leave the grid
 * empty.
 */
package com.pelnemex.manage.org.shopstore.soceity.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.checkLogin
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import java.util.ArrayList

class SelectGongGaoTypeDialog(context: Context,
                              var flag: Int) : Dialog(context, R.style.MyDialogStyleBottom) {

    var _SelectGongGaoTypeDialogModel: ArrayList<SelectGongGaoTypeDialogModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_select_gonggao_type_layout, null))
        getMyData()
    }

    fun getMyData() {
        // Requests labels only when checkLogin passes; flag is sent as a string.
        if (checkLogin()) {
            HttpUtils()
                    .setUrl(URLUtil.getBaseUrl(8090) + "community/queryCommunityLabel")
                    .setParams("flag", flag.toString())
                    .setMode(HttpUtils.Mode.List)
                    .setClass(SelectGongGaoTypeDialogModel::class.java)
                    .post(object : HttpHandler() {
                        override fun dealMessage(msg: Message) {
                            // Unchecked cast that relies on List mode delivering an ArrayList of
                            // SelectGongGaoTypeDialogModel.
                            _SelectGongGaoTypeDialogModel = msg.obj as ArrayList<SelectGongGaoTypeDialogModel>
                            setViewData()
                        }

                        override fun hasError() {
                        }

                        override fun hasNoData() {
                        }

                    })
        }
    }

    /**
     * Runs only after a successful response, so the !! on the stored list holds for lists set by
     * dealMessage.
     */
    fun setViewData() {
        val gridLayoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.tm_dialog_select_gonggao_type_layout_list)!!.layoutManager = gridLayoutManager

        val selectGongGaoDialogAdapter = SelectGongGaoDialogAdapter(context, _SelectGongGaoTypeDialogModel!!)
        selectGongGaoDialogAdapter.setSelectGongGaoDialogAdapter_Listener(_SelectGongGaoDialogAdapter_Listener)
        findViewById<RecyclerView>(R.id.tm_dialog_select_gonggao_type_layout_list)?.adapter = selectGongGaoDialogAdapter
    }

    /**
     * Read only in setViewData; changing it later does not update an adapter that is already
     * built.
     */
    var _SelectGongGaoDialogAdapter_Listener: SelectGongGaoDialogAdapter.SelectGongGaoDialogAdapter_2? = null

    fun setSelectGongGaoDialogAdapter_Listener(_SelectGongGaoDialogAdapter: SelectGongGaoDialogAdapter.SelectGongGaoDialogAdapter_2?) {
        this._SelectGongGaoDialogAdapter_Listener = _SelectGongGaoDialogAdapter
    }
}
