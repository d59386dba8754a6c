/*
 * Shows the IM conversation list and routes taps on its items. The list is set up only once, when
 * the fragment first becomes visible. customizeConversation then wires a click handler that opens
 * either the friend request screen or a chat, and a long-press handler that deletes messages of
 * that conversation. Opening a chat goes through startConversation, which copies the
 * conversation's fields into a ChatInfo and launches ChatActivity from the application context.
 */
package com.pelnemex.manage.org.main.fragment

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.CirCleApplication
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat
import com.pelnemex.manage.org.base.fragment.BaseFragment
import com.pelnemex.manage.org.conversation.ChatActivity
import com.pelnemex.manage.org.friend.FriendRequestActivity
import org.jetbrains.anko.startActivity

class MessageFragment : BaseFragment(R.layout.tm_message_fragment) {

    override fun firstInitViews(view: View?) {
        StatusBarCompat.compat2(activity)
    }

    override fun DetoryViewAndThing() {

    }

    /**
     * Layout setup runs here rather than in firstInitViews, so the conversation list is built only
     * on the first visibility.
     */
    override fun onFirstUserVisible() {
        initView()
    }

    override fun onUserInvisible() {
    }

    override fun onUserVisible() {

    }


    fun initView() {
        // view!! throws if the fragment's view is gone, so this may only run while the view
        // exists; initDefault prepares the layout before it is customized.
        val layout = view!!.findViewById<ConversationLayout>(R.id.conversation_layout)
        layout.initDefault()
        // Looks up the same ConversationLayout again, so the customizing and the hidden title bar
        // apply to the instance initDefault already prepared.
        val layout1 = view!!.findViewById<ConversationLayout>(R.id.conversation_layout)
        customizeConversation(layout1)
        layout1.titleBar.run {
            visibility = View.GONE
        }
    }

    // 自定义会话界面样式
    private fun customizeConversation(layoutConversation: ConversationLayout) {
        // Rounds list avatars with radius 80.
        layoutConversation.conversationList.setItemAvatarRadius(80)
        // 设置消息列表点击事件
        layoutConversation.conversationList
            .setOnItemClickListener(object : ConversationListLayout.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int, messageInfo: ConversationInfo?) {
                    // The !! throws on a null item; only the conversation with id "100001" goes to
                    // FriendRequestActivity, and every other one opens a chat.
                    if (messageInfo!!.id == "100001") {
                        activity?.startActivity<FriendRequestActivity>()
                    } else {
                        startConversation(messageInfo)
                    }
                }
            })
        layoutConversation.conversationList
            .setOnItemLongClickListener(object : ConversationListLayout.OnItemLongClickListener {
                override fun OnItemLongClick(view: View?, position: Int, messageInfo: ConversationInfo?) {
                    // Loads up to 20 of the newest C2C messages of the pressed conversation
                    // (null anchor) and deletes them. Errors in either call
                    // are dropped without any report.
                    val conversationId = messageInfo?.id ?: return
                    V2TIMManager.getMessageManager()
                        .getC2CHistoryMessageList(conversationId, 20, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
                            // The fetched list, possibly null, is passed straight to
                            // deleteMessages without filtering.
                            override fun onSuccess(v2TIMMessages: List<V2TIMMessage>?) {
                                V2TIMManager.getMessageManager()
                                    .deleteMessages(v2TIMMessages, object : V2TIMCallback {
                                        override fun onSuccess() {
                                            // Success is only logged, at error level; the list is
                                            // not refreshed here.
                                            Log.e("删除成功", "删除成功")
                                        }

                                        override fun onError(code: Int, desc: String) {}
                                    })
                            }

                            override fun onError(code: Int, desc: String) {}
                        });
                }
            })
    }

    private fun startConversation(messageInfo: ConversationInfo) {
        val info = ChatInfo()
        if (messageInfo.isGroup) {
            // Type 2 marks a group chat and type 1 a one-to-one chat, chosen from isGroup.
            info.type = 2
        } else {
            info.type = 1
        }
        info.id = messageInfo.id
        // The chat name falls back to the id when the title is null or empty; e.g. id "u1" with
        // title "" gives chatName "u1".
        var groupName = messageInfo.id
        if (!TextUtils.isEmpty(messageInfo.title)) {
            groupName = messageInfo.title
        }
        info.chatName = groupName
        // The intent is started from the application context rather than the fragment's activity,
        // so FLAG_ACTIVITY_NEW_TASK is needed for Android to launch it.
        val chatIntent = Intent(CirCleApplication.getIns(), ChatActivity::class.java)
        chatIntent.putExtra("chatInfo", info)
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CirCleApplication.getIns().startActivity(chatIntent)
    }
}
