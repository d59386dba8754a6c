/*
 * Shows a chat screen built on the IM UI kit's ChatLayout, using the ChatInfo read from the
 * launching intent's "chatInfo" extra. initView styles the title bar and message list and installs
 * custom message drawing. It also wires the right title icon to ChatActivityClickListener, which
 * reaches back into mChatInfo and getFriendDetial. A global layout listener shifts the chat layout
 * while the soft keyboard is open. getFriendDetial fetches a friend's profile over HTTP and opens
 * the details screen with it.
 */
package com.pelnemex.manage.org.conversation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.XLogUtil;
import com.pelnemex.manage.org.conversation.messageType.CustomMessageTypeProvider;
import com.pelnemex.manage.org.friend.FriendDetailsActivity;
import com.pelnemex.manage.org.friend.model.FriendInfo;
import com.pelnemex.manage.org.main.util.StatusBarUtils;
import com.pelnemex.manage.org.shopstore.soceity.utils.SoftHideKeyBoardUtil;

public class ChatActivity extends BaseActivity {
    LinearLayout linearLayout;
    /**
     * Set by initDefaultData from the intent. It is read by initView and by
     * ChatActivityClickListener to decide what the right title icon opens.
     */
    ChatInfo mChatInfo;
    TitleBarLayout titleBarLayout;
    MessageLayout messageLayout;

    @Override
    public void setRootView() {

        setContentView(R.layout.tm_chat_layout);
        linearLayout = (LinearLayout) findViewById(R.id.tm_chat_layout);
    }

    @Override
    public void initView() {
        StatusBarUtils.with(this)
                .setColor(getResources().getColor(R.color.app_color))
                .init();
        Log.e("错误的",  "bushi"+StatusBarCompat.compat3( this));
        SoftHideKeyBoardUtil.assistActivity2(this, StatusBarCompat.compat3( this));
        ChatLayout chatLayout = findViewById(R.id.chat_layout);
        chatLayout.initDefault();
        chatLayout.setChatInfo(mChatInfo);
        messageLayout = chatLayout.getMessageLayout();
        // Hands the drawing of custom message types to CustomMessageTypeProvider.
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageTypeProvider());
        messageLayout.setAvatarRadius(50);
        messageLayout.setAvatarSize(new int[]{48, 48});
        titleBarLayout = chatLayout.getTitleBar();
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.app_color));
        titleBarLayout.getRightIcon().setImageResource(R.mipmap.r_more);
        // The listener keeps this activity so that its click body can read mChatInfo and call
        // getFriendDetial.
        titleBarLayout.getRightIcon().setOnClickListener(new ChatActivityClickListener(this));
        titleBarLayout.getLeftIcon().setImageResource(R.mipmap.back);
        titleBarLayout.getMiddleTitle().setTextColor(Color.WHITE);
        titleBarLayout.getMiddleTitle().setTextSize(18);
        ViewGroup.LayoutParams linearParams =  titleBarLayout.getLayoutParams(); //取标题栏当前的布局参数
        linearParams.height = CommomUtil.getIns().dip2px(this, 50);// 标题栏的高强制设成50dp
        titleBarLayout.setLayoutParams(linearParams); //使设置好的布局参数应用到标题栏


        // Runs on every layout pass, so the scroll offset follows the keyboard as it opens and
        // closes.
        chatLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                ChatActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = ChatActivity.this.getWindow().getDecorView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度不大于0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom - chatLayout.getInputLayout().getHeight();
                // Example: a decor height of 2000, a visible bottom of 1200 with the keyboard up
                // and an input bar of 100 give 700, so the layout's content is scrolled by 70 px.
                // With the keyboard hidden the bottom is 2000, the result is -100, and the scroll
                // goes back to 0.
                if (heightDifference > 0) {
                    XLogUtil.E("com.pelnemex",".............上滑。"+heightDifference+"键盘显示。。。。。。。。");
                    chatLayout.scrollTo(0,70);
                }else {
                    XLogUtil.E("com.pelnemex",".............下滑。"+heightDifference+"键盘隐藏。。。。。。。。");
                    chatLayout.scrollTo(0,0);
                }
            }
        });
    }

    @Override
    public void initDefaultData(Intent intent) {

        //获取聊天信息
        mChatInfo = (ChatInfo) intent.getSerializableExtra("chatInfo");


    }

    @Override
    public void getData() {
   }

    /**
     * Posts the signed-in user's id and friendId to auth/queryfrienddetails and asks for a single
     * FriendInfo object in reply. Only dealMessage acts on the reply: it starts
     * FriendDetailsActivity with the parsed FriendInfo under the "userInfos" extra. hasNoData and
     * hasError are empty, so when there is no data or the request fails, no screen opens. The
     * loading dialog is handed to the HttpHandler.
     */
    final void getFriendDetial(String friendId) {
        Dialog mLoadingDialog = CommomUtil.getIns().showLoadDialog();
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "auth/queryfrienddetails")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "friendId", friendId)
                .setMode(HttpUtils.Mode.Object).setClass(FriendInfo.class)
                .post(new HttpHandler(mLoadingDialog) {
                    @Override
                    public void dealMessage(Message msg) {
                        // msg.obj holds the FriendInfo parsed according to the setMode(Object) and
                        // setClass calls above.
                        FriendInfo info = (FriendInfo) msg.obj;

                        ChatActivity.this.startActivity(new Intent(ChatActivity.this, FriendDetailsActivity.class)
                                .putExtra("userInfos", info));

                    }

                    @Override
                    public void hasNoData() {
                    }

                    @Override
                    public void hasError() {
                    }
                });
    }




}
