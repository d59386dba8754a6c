/*
 * Renders a chat message that carries a custom element as a file-download card, and opens the
 * card's link in a browser when it is tapped. onDraw decodes the element's bytes with Gson twice:
 * first into CustomMessageType, then that object's data string into DownLoadFileMessage. It then
 * inflates the card and attaches it to the parent group. When the inner message was parsed, it
 * also attaches a DownloadClickListener, which later passes the message URL to downloadByBrowser.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.CirCleApplication;

public class DownLoadFileMessageProvider {
    //自定义消息
    public static void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        Log.e("DownLoadFileMessage进来了","我的消息");
        //自定义消息布局

        V2TIMMessage timMessage = info.getTimMessage();
        // For any element type other than custom, the method returns before parsing or drawing
        // anything.
        if (timMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }

        final V2TIMCustomElem v2TimCustomElem = info.getTimMessage().getCustomElem();


        CustomMessageType customMessageType = null;
        DownLoadFileMessage message = null;
        try {
            customMessageType = new Gson().fromJson(new String(v2TimCustomElem.getData()), CustomMessageType.class);
            // The inner JSON is read from the outer data value, so an exception in either step
            // lands in the catch below.
            message = new Gson().fromJson((String) customMessageType.getData(), DownLoadFileMessage.class);
        } catch (Exception e) {
            Log.e("DownLoadFileMessage解析错误","invalid json: " + new String(v2TimCustomElem.getData()) + " " + e.getMessage());
            message = null;
        }

        // Only a failed outer parse stops drawing. If just the inner parse failed, the card is
        // still shown but gets no click handler.
        if (customMessageType == null) {
            Log.e("AddBackerMessage","No Custom Data: " + new String(v2TimCustomElem.getData()));
            return;
        }

        // The card is inflated with the application context and no root, then attached to the
        // parent group on the next line.
        View customView = LayoutInflater.from(CirCleApplication.getIns()).inflate(
                R.layout.tm_download_file_message, null, false);
        parent.addMessageContentView(customView);


        LinearLayout download = customView.findViewById(R.id.tm_download);
        if (message != null) {
            download.setOnClickListener(new DownloadClickListener(message));
        }
    }

    static void downloadByBrowser(String url) {
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.addCategory("android.intent.category.BROWSABLE");
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            Log.e("DownLoadFileMessage", "unsupported url: " + url);
            return;
        }
        action.setData(uri);
        // NEW_TASK is needed because startActivity is called on the application object rather than
        // on an Activity.
        action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CirCleApplication.getIns().startActivity(action);
    }

}
