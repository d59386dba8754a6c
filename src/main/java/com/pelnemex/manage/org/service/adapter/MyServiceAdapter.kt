/*
 * Binds MyServiceModel rows in the same way as MyMineServiceAdapter, and also makes each row open
 * MySingleServiceActivity with a "type" extra. For service type 1, a click first posts the current
 * user's id to the pay/isfriendserviceopened path under the base URL for 8010. Only the
 * dealMessage callback starts the activity. The hasNoData callback just shows a toast, and
 * hasError does nothing. Every other type starts the activity straight away with its own type
 * value.
 */
package com.pelnemex.manage.org.service.adapter

import android.content.Context
import android.content.Intent
import android.os.Message

import androidx.core.content.ContextCompat

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.service.MyServiceModel
import com.pelnemex.manage.org.service.MySingleServiceActivity

class MyServiceAdapter(context: Context, items: MutableList<MyServiceModel>) :
    SuperAdapter<MyServiceModel>(context, items, R.layout.tm_item_myservice) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MyServiceModel?) {
        helper?.setText(R.id.tm_myservice_name, item?._name)
        helper?.setText(R.id.tm_myservice_cont, item?._cont)
        if(item?.isopen!!){
            helper?.setText(R.id.tm_myservice_time, item?.ipenString)
            helper?.setText(R.id.tm_myservice_button, "\u60a8\u5df2\u5f00\u901a")
            helper?.setBackgroundResource(R.id.tm_myservice_button, R.mipmap.tm_myservice_button_bg2)
        }else{
            helper?.setText(R.id.tm_myservice_time, "")
            helper?.setText(R.id.tm_myservice_button, "\u7acb\u5373\u5f00\u901a")
            helper?.setBackgroundResource(R.id.tm_myservice_button, R.mipmap.tm_myservice_button_bg)
        }
        helper?.setBackgroundResource(R.id.tm_item_myservice_bg, item?._image!!)
        helper?.itemView!!.setOnClickListener ({
            // Service type 1 asks the server first whether it is already opened
            if(item?._service_type==1) {
                // The user id is read from the CommomUtil singleton's userInfoForPaper, so that
                // user info must be loaded before any type-1 row is clicked.
                HttpUtils().setUrl(URLUtil.getBaseUrl(8010) + "pay/isfriendserviceopened").setParams("userId", (CommomUtil.getIns()).userInfoForPaper.id).setMode(HttpUtils.Mode.Flag)
                    .post(object : HttpHandler() {
                        override fun hasNoData() {
                            CommomUtil.getIns().showToast("\u60a8\u5df2\u5f00\u901a\u597d\u53cb\u670d\u52a1")
                        }

                        override fun hasError() {

                        }

                        override fun dealMessage(msg: Message) {
                            // The literal 1 is passed rather than _service_type, and inside this
                            // branch the two are equal.
                            val intent = Intent(context, MySingleServiceActivity::class.java)
                            intent.putExtra("type", 1)
                            ContextCompat.startActivity(context, intent, null)
                        }
                    }.setIsShowHttpError(false))
            }else {
                // Any type other than 1, including a null _service_type, skips the server check
                // and opens the activity directly.
                val intent = Intent(context, MySingleServiceActivity::class.java)
                intent.putExtra("type",item?._service_type)
                ContextCompat.startActivity(context, intent, null)
            }
        })
    }
}
