/*
 * Renders a friend card for a chat message whose element is custom, showing an avatar, a user name
 * and a user code. onDraw parses the element bytes as JSON into CustomMessageType, then parses
 * that object's data string into FriendCardMessage. If both parses succeed, it inflates the card,
 * attaches it to the parent, fills the views and installs a FriendCardClickListener. That listener
 * holds the message and the application context, and it looks the user up when tapped.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;

public class FriendCardMessageProvider {

    private static final String TAG = "InviteMessageProvider";

    //自定义消息
    public static void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        V2TIMMessage timMessage = info.getTimMessage();
        if (timMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }

        final V2TIMCustomElem v2TimCustomElem = info.getTimMessage().getCustomElem();


        CustomMessageType customMessageType = null;
        FriendCardMessage message = null;
        try {
            // The raw bytes are turned into text with the platform default charset before JSON
            // parsing.
            customMessageType = new Gson().fromJson(new String(v2TimCustomElem.getData()), CustomMessageType.class);

            // The inner card JSON is the outer object's data value cast to String. A failure here
            // is caught below and leaves message null.
            message = new Gson().fromJson((String) customMessageType.getData(),FriendCardMessage.class);

        } catch (Exception e) {
            Log.e("解析错误","invalid json: " + new String(v2TimCustomElem.getData()) + " " + e.getMessage());
            message = null;
        }

        // If either parse fails, nothing is inflated or attached.
        if (customMessageType == null || message == null) {
            Log.e("AddBackerMessage","No Custom Data: " + new String(v2TimCustomElem.getData()));
            return;
        }

        View customView = LayoutInflater.from(CirCleApplication.getIns()).inflate(
                R.layout.tm_item_friend_card_message, null, false);
        parent.addMessageContentView(customView);

        // This is the application context rather than an Activity, which is why the click listener
        // adds NEW_TASK to its intents.
        final Context context = CirCleApplication.getIns();
        ImageView head = customView.findViewById(R.id.tm_item_friend_head);
        TextView name = customView.findViewById(R.id.tm_friend_card_username);
        TextView code = customView.findViewById(R.id.tm_friend_card_usercode);
        LinearLayout friend_card_layout = customView.findViewById(R.id.tm_friend_card_layout);
        // A non-empty avatar URL is loaded through the shared image loader, with the default head
        // resource passed along. An empty or missing URL shows the default head directly.
        if (CcStringUtil.checkNotEmpty(message.getHeadImg())) {
            CommomUtil.getIns().imageLoaderUtil.display(message.getHeadImg(), head, new int[]{R.mipmap.default_head});
        } else {
            head.setImageResource(R.mipmap.default_head);
        }

        name.setText(message.getUserName());
        code.setText(message.getUserCode());
        // The listener is set on the whole card layout, so a tap anywhere on it triggers the
        // friend lookup.
        friend_card_layout.setOnClickListener(new FriendCardClickListener(message, context));
    }
}
