/*
 * Shows a list of friend requests, each row with an avatar, a name, a message and a status label
 * or accept and deny buttons, chosen by the row's status string. onBindViewHolder picks the row's
 * look and wires its click listeners. Accept and deny taps call sendAcceptRequest or
 * sendDenyRequest, which post to the server. On success, these methods write the new status into
 * the shared list, restyle the holder if it still shows that row, and post a refresh event on
 * EventBus. Avatar taps ask the server whether the sender is already a friend, then open one of
 * two detail screens.
 */
package com.pelnemex.manage.org.friend.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.model.UserInfo
import com.pelnemex.manage.org.conversation.model.RefreshRedPointMsg2
import com.pelnemex.manage.org.friend.FriendDetailsActivity
import com.pelnemex.manage.org.friend.UserDetailsResActivity
import com.pelnemex.manage.org.friend.model.FriendInfo
import com.pelnemex.manage.org.friend.model.RequestInfo

import io.paperdb.Paper

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * The callbacks change sDataList in place and reach rows by their bound index i, so the list must
 * keep its order between a bind and the server reply. context supplies colors and starts
 * activities.
 */
class FriendRequestAdapter
(private val sDataList: ArrayList<RequestInfo>, private val context: Context) :
    RecyclerView.Adapter<FriendRequestAdapter.MyViewHolder>() {

    //创建新View，被LayoutManager所调用

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        // Passing false lets RecyclerView attach the row itself, while the parent's layout params
        // still size it.
        val view1 = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.tm_friend_item_request, viewGroup, false)
        return MyViewHolder(view1,context)
    }

    //将数据与界面进行绑定的操作
    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(viewHolder: MyViewHolder, i: Int) {
        // Holders are reused, so each bind must set every view and listener for its branch, or a
        // value left from an earlier row shows through.
        viewHolder.tx1.text = sDataList[i].userName
        viewHolder.tx2.text = sDataList[i].msgContent
        CommomUtil.getIns().imageLoaderUtil.display(
            sDataList[i].headImgUrl,
            viewHolder.ccCircleImageView,
            R.mipmap.default_head
        )
        // Status is matched as an exact string. A value other than "20", "11", "40" or "21"
        // matches no branch, so the holder keeps its last look and listeners.
        when(sDataList[i].status){
            "20"->{
                viewHolder.tm_friend_deny.visibility=View.GONE
                viewHolder.tm_friend_accept.visibility=View.VISIBLE
                viewHolder.tm_friend_accept.text="已添加"
                viewHolder.tm_friend_accept.setTextColor(
                    context.resources.getColor(
                        R.color.app_color))
                // With no background, the accept view reads as a plain label and not as a button.
                viewHolder.tm_friend_accept.background=null
                // A holder reused from a "11" row must not send its accept when the label is tapped.
                viewHolder.tm_friend_accept.setOnClickListener(null)
                // The request sends the row's userCode and the logged-in user's id. isFriend in
                // the reply picks the screen that opens.
                viewHolder.ccCircleImageView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v:View) {
                        // Each tap builds a new request. hasNoData and hasError are empty, so a
                        // failed lookup opens nothing and shows nothing.
                        HttpUtils().setUrl(
                            URLUtil.getBaseUrl(8090) + "auth/queryfriend"
                        ).setParams("userCode",sDataList[i].userCode,"userId",CommomUtil.getIns().getUserInfoForPaper().id)
                            .setMode(HttpUtils.Mode.Object)
                            .setClass(FriendInfo::class.java).post(object : HttpHandler() {
                                override fun dealMessage(msg:Message) {
                                    // The cast expects msg.obj to be the FriendInfo named in
                                    // setClass. Any other type throws ClassCastException.
                                    val userInfos=msg.obj as FriendInfo
                                    // The literal comes first, so a null isFriend compares false
                                    // and opens FriendDetailsActivity. Only "0" opens
                                    // UserDetailsResActivity, which also gets the request's
                                    // message as "addinfo".
                                    if ("0" == userInfos.isFriend) {
                                        val intent = Intent(context, UserDetailsResActivity::class.java)
                                        intent.putExtra("addinfo",sDataList[i].msgContent)
                                        intent.putExtra("userInfos", userInfos)
                                        // context is a plain Context and may not be an Activity,
                                        // and starting an activity from outside an Activity needs
                                        // FLAG_ACTIVITY_NEW_TASK.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(intent)
                                    } else {
                                        val intent = Intent(context, FriendDetailsActivity::class.java)
                                        intent.putExtra("userInfos", userInfos)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(intent)
                                    }
                                }
                                override fun hasNoData() {}
                                override fun hasError() {}
                            })
                    }})
            }
            "11"->{
                // Only this branch shows both buttons and gives them listeners that send a reply.
                viewHolder.tm_friend_deny.visibility=View.VISIBLE
                viewHolder.tm_friend_accept.visibility=View.VISIBLE
                // A holder reused from an answered row still shows its status label; this gives
                // back the accept button of the layout.
                viewHolder.tm_friend_accept.text="接受"
                viewHolder.tm_friend_accept.setTextColor(
                    context.resources.getColor(
                        R.color.text_default18))
                // The listener keeps the bind-time index and this holder, so the reply handler can
                // update both the list entry and the visible row.
                viewHolder.tm_friend_accept.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v:View) {
                        sendAcceptRequest(sDataList[i].friendId, viewHolder, i)
                    }})
                viewHolder.tm_friend_deny.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v:View) {
                        sendDenyRequest(sDataList[i].friendId, viewHolder, i)
                    }})
                // This is the same profile lookup as in the "20" branch, so a pending request's
                // sender can also be opened.
                viewHolder.ccCircleImageView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v:View) {
                        HttpUtils().setUrl(
                            URLUtil.getBaseUrl(8090) + "auth/queryfriend"
                        ).setParams("userCode",sDataList[i].userCode,"userId",CommomUtil.getIns().getUserInfoForPaper().id)
                            .setMode(HttpUtils.Mode.Object)
                            .setClass(FriendInfo::class.java).post(object : HttpHandler() {
                                override fun dealMessage(msg:Message) {
                                    val userInfos=msg.obj as FriendInfo
                                    if ("0" == userInfos.isFriend) {
                                        val intent = Intent(context, UserDetailsResActivity::class.java)
                                        intent.putExtra("addinfo",sDataList[i].msgContent)
                                        intent.putExtra("userInfos", userInfos)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(intent)
                                    } else {
                                        val intent = Intent(context, FriendDetailsActivity::class.java)
                                        intent.putExtra("userInfos", userInfos)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(intent)
                                    }
                                }
                                override fun hasNoData() {}
                                override fun hasError() {}
                            })
                    }})
            }
            "40"->{
                // A "40" row shows only a grey label, with no deny button.
                viewHolder.tm_friend_deny.visibility=View.GONE
                viewHolder.tm_friend_accept.visibility=View.VISIBLE
                viewHolder.tm_friend_accept.text="已拒绝"
                viewHolder.tm_friend_accept.setTextColor(
                    context.resources.getColor(
                        R.color.text_default50))
                viewHolder.tm_friend_accept.background=null
                // Clearing the listeners stops a holder reused from a "20" or "11" row from still
                // opening a profile when the avatar is tapped, or sending an accept when the label is.
                viewHolder.ccCircleImageView.setOnClickListener(null)
                viewHolder.tm_friend_accept.setOnClickListener(null)
            }
            "21"->{
                // This has the same look and cleared listeners as "40", and differs only in the
                // label text.
                viewHolder.tm_friend_deny.visibility=View.GONE
                viewHolder.tm_friend_accept.visibility=View.VISIBLE
                viewHolder.tm_friend_accept.text="已过期"
                viewHolder.tm_friend_accept.setTextColor(
                    context.resources.getColor(
                        R.color.text_default50))
                viewHolder.tm_friend_accept.background=null
                viewHolder.ccCircleImageView.setOnClickListener(null)
                viewHolder.tm_friend_accept.setOnClickListener(null)
            }
        }
    }
    //返回View的个数
    override fun getItemCount(): Int {
        // The count is read live from sDataList, so rows added or removed outside need a notify
        // call to show.
        return sDataList.size
    }

    // The five views are found once, when the holder is created, and binds reuse these references.
    class MyViewHolder(itemView: View, context: Context) :
        RecyclerView.ViewHolder(itemView) {
        var ccCircleImageView: CcCircleImageView = itemView.findViewById(R.id.tm_friend_request_item_headImg)
        var tx1: TextView = itemView.findViewById(R.id.tm_friend_request_item_username)
        var tx2: TextView = itemView.findViewById(R.id.tm_friend_request_item_userSign)
        var tm_friend_accept: TextView = itemView.findViewById(R.id.tm_friend_accept)
        var tm_friend_deny: TextView = itemView.findViewById(R.id.tm_friend_deny)
    }

    /**
     * 发送同意添加对方为好友
     */
    fun sendAcceptRequest(
        friendId: String,
        viewHolder: MyViewHolder,
        i: Int
    ) {
        // A UserInfo must be stored under "userInfos" before a tap, or the !! throws
        // NullPointerException.
        val userInfo = Paper.book().read<UserInfo>("userInfos")
        val id = userInfo!!.id
        // setParams takes name and value pairs in order: userId and friendId come from the user
        // and the row, while hide and diary are fixed strings.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/sendfriendresponse").setParams(
            "userId",
            id,
            "friendId",
            friendId,
            "hide",
            "2",
            "diary",
            "0"
        ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            // On success, the row becomes "20", so a later bind shows it, and the holder gets the
            // same look right away, without reloading the list, while it still shows this row.
            override fun dealMessage(msg: Message) {
                // The list is updated even when the holder has moved on, so a later bind of row i
                // draws the "20" look. For example, if the user accepts row 3 and scrolls until
                // the holder shows row 10, only sDataList[3] changes here.
                sDataList[i].status="20"
                // adapterPosition is NO_POSITION (-1) after the item is removed or during a
                // pending layout pass, which also skips the restyle.
                if (viewHolder.adapterPosition == i) {
                    viewHolder.tm_friend_deny.visibility=View.GONE
                    viewHolder.tm_friend_accept.visibility=View.VISIBLE
                    viewHolder.tm_friend_accept.text="已添加"
                    viewHolder.tm_friend_accept.setTextColor(
                        context.resources.getColor(
                            R.color.app_color))
                    viewHolder.tm_friend_accept.background=null
                    // Clearing the listener keeps a tap on the new label from sending a second
                    // accept.
                    viewHolder.tm_friend_accept.setOnClickListener(null)
                }
                val message = Message()
                message.what = 2
                // Subscribers to RefreshRedPointMsg2 get the event on the default bus after each
                // successful reply.
                EventBus.getDefault().post(RefreshRedPointMsg2(2, "随便"))
            }

            // With no data, nothing changes, so the row stays "11" and both buttons still work.
            override fun hasNoData() {

            }

            // On an error the row also stays "11", so the user can tap accept again.
            override fun hasError() {

            }
        })
    }


     /**
     * 发送拒绝
     */
    fun sendDenyRequest(
        friendId: String,
        viewHolder: MyViewHolder,
        i: Int
    ) {
        // This needs the same stored "userInfos" entry as sendAcceptRequest and throws the same
        // way if it is missing.
        val userInfo = Paper.book().read<UserInfo>("userInfos")
        val id = userInfo!!.id
        // Unlike accept, only the two ids are sent.
        HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/sendFriendRejective").setParams(
            "userId",
            id,
            "friendId",
            friendId
        ).setMode(HttpUtils.Mode.Flag).post(object : HttpHandler() {
            // On success, the row becomes "40" and the holder, while it still shows this row, gets
            // the same look as a "40" row.
            override fun dealMessage(msg: Message) {
                // The status is written before the position check, for the same reason as in
                // sendAcceptRequest.
                sDataList[i].status="40"
                if (viewHolder.adapterPosition == i) {
                    viewHolder.tm_friend_deny.visibility=View.GONE
                    viewHolder.tm_friend_accept.visibility=View.VISIBLE
                    viewHolder.tm_friend_accept.text="已拒绝"
                    viewHolder.tm_friend_accept.setTextColor(
                        context.resources.getColor(
                            R.color.text_default50))
                    viewHolder.tm_friend_accept.background=null
                    // The avatar listener is left as it was, so a holder that still shows this row
                    // keeps opening the profile until the next bind clears it.
                    viewHolder.tm_friend_accept.setOnClickListener(null)
                }
                val message = Message()
                message.what = 2
                // The same event is posted as after an accept, so subscribers can't tell a deny
                // from an accept by this event alone.
                EventBus.getDefault().post(RefreshRedPointMsg2(2, "随便"))
            }

            // A deny that gets no data or an error leaves the row showing both buttons.
            override fun hasNoData() {

            }

            override fun hasError() {

            }
        })
    }
}
