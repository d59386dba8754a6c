// Stand-in for the chat UI kit (it needs the IM SDK's native libraries): the place in a message row where
// the app draws a custom message.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
