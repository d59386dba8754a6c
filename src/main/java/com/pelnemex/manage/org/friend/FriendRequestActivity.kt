package com.pelnemex.manage.org.friend

import android.content.Intent
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.EventMessage
import com.pelnemex.manage.org.friend.adapter.FriendRequestAdapter
import com.pelnemex.manage.org.friend.model.FriendRequestModel
import com.pelnemex.manage.org.friend.model.RequestInfo

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendRequestActivity :BaseActivity(), View.OnClickListener {
    /**
     * Assigned only inside a successful response. Because it is lateinit, reading it before then
     * throws.
     */
    lateinit var friendMsgList :ArrayList<RequestInfo>
    override fun onClick(v: View?) {

    }

    override fun initDefaultData(intent: Intent) {

    }

    override fun setRootView() {
        setContentView(R.layout.tm_friend_request_layout)
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy, so events stop reaching this screen once
        // it is destroyed.
        EventBus.getDefault().register(this)
        initTitleView()
        StatusBarCompat.compat2(this)
        titleLayout.setDefault("新的好友")
    }

    override fun getData() {
        getRequestList()
    }

    private fun getRequestList(){
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090)+"auth/queryallunreadmsg")
            .setParams("userId",userId)
            .setMode(HttpUtils.Mode.Object)
            .setClass(FriendRequestModel::class.java)
            .post(object :HttpHandler(){
                override fun dealMessage(msg: Message) {
                    // If the response parses to null, the !! below throws instead of clearing the
                    // list.
                    var data = getObject(msg) as FriendRequestModel?

                    friendMsgList = data!!.msgList

                    // Each response installs a fresh layout manager and adapter, so a reload
                    // rebuilds the whole list rather than updating it in place.
                    findViewById<RecyclerView>(R.id.tm_friend_request_list).layoutManager  = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL,false)


                    findViewById<RecyclerView>(R.id.tm_friend_request_list).adapter = FriendRequestAdapter(friendMsgList,baseContext)


                }

                // Errors and empty responses leave whatever list was already shown.
                override fun hasError() {

                }

                override fun hasNoData() {

                }

            })
    }
    /**
     * Any EventMessage, whatever it holds, refetches the full list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event:EventMessage){
        getRequestList()
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
