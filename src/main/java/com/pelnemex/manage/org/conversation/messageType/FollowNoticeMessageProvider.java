/*
 * Draws a follow notification for a chat message whose element is custom. onDraw decodes the
 * element bytes as JSON into CustomMessageType, then decodes its data string into
 * FollowNoticeMessage. Only when both succeed does it inflate the layout, attach it to the parent
 * group and show the follower's user name followed by a fixed suffix.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.CirCleApplication;

public class FollowNoticeMessageProvider {
    //自定义消息

    public static void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        Log.e("FollowNoticeMessage进来了","我的消息");
        //自定义消息布局

        V2TIMMessage timMessage = info.getTimMessage();
        // Other element types return immediately without drawing.
        if (timMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }

        final V2TIMCustomElem v2TimCustomElem = info.getTimMessage().getCustomElem();


        CustomMessageType customMessageType = null;
        FollowNoticeMessage message = null;
        try {
            customMessageType = new Gson().fromJson(new String(v2TimCustomElem.getData()), CustomMessageType.class);
            // An exception from either fromJson call is caught and logged with the raw payload,
            // and message stays null.
            message = new Gson().fromJson((String) customMessageType.getData(), FollowNoticeMessage.class);
        } catch (Exception e) {
            Log.e("FollowNoticeMessage解析错误","invalid json: " + new String(v2TimCustomElem.getData()) + " " + e.getMessage());
            message = null;
        }

        // Nothing is drawn when the outer or the inner parse fails.
        if (customMessageType == null || message == null) {
            Log.e("AddBackerMessage","No Custom Data: " + new String(v2TimCustomElem.getData()));
            return;
        }

        View customView = LayoutInflater.from(CirCleApplication.getIns()).inflate(
                R.layout.tm_follow_msg_layout, null, false);
        parent.addMessageContentView(customView);

        TextView tv_follow = customView.findViewById(R.id.tm_follow);
        // String concatenation turns a null user name into the literal text "null" before the
        // suffix.
        tv_follow.setText(message.getUserName() + "关注了你" );

    }

}
