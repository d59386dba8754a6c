package com.pelnemex.manage.org.conversation.messageType;

import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.conversation.model.AllMsgModel;
import com.pelnemex.manage.org.conversation.model.InviteStatusModel;

import io.paperdb.Paper;

import java.util.ArrayList;

/**
 * 自定义消息：修改邀请消息
 */
public class UpdateInviteMessageProvider {

    /**
     * Each method reloads this from the "userInfos" record when that record exists. Otherwise the
     * value left by an earlier call is used.
     */
    private static String userId;

    /**
     * Renders an invite-edit custom message into parent. The payload is JSON whose data field
     * holds a second JSON string with the UpdateInviteMessage. Non-custom messages and payloads
     * that fail to parse add no view. Accept and refuse get click listeners only from the server
     * status query.
     */
    public static void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        if (info.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // 非自定义消息
            return;
        }

        V2TIMMessage v2TIMMessage = info.getTimMessage();
        V2TIMCustomElem element = v2TIMMessage.getCustomElem();
        UpdateInviteMessage updateMessage = null;

        try {
            // Decoding happens at two levels, so the outer data must itself be a JSON string. If
            // data is a JSON object instead, the String cast throws and the catch below handles
            // it.
            CustomMessageType customMessage = new Gson().fromJson(new String(element.getData()), CustomMessageType.class);
            String jsonInForm = (String) customMessage.getData();
            updateMessage = new Gson().fromJson(jsonInForm, UpdateInviteMessage.class);
        } catch (Exception e) {
            Log.e("解析错误", "invalid json: " + new String(element.getData()) + " " + e.getMessage());
        }

        // Reached both after a parse exception and when Gson returns null for the inner JSON. In
        // either case nothing is added to parent.
        if (updateMessage == null) {
            Log.e("UpdateInviteMessage", "No Custom Data: "
                    + new String(element.getData()));
        } else {
            // 1. 加载简单自定义消息的布局文件
            View view = LayoutInflater.from(CirCleApplication.getIns()).inflate(R.layout.tm_item_invite_edit_message, null,
                    false);

            //2.添加自定义消息内容View 到 父布局
            parent.addMessageContentView(view);

            //3. 实例对象
            RelativeLayout msgBg = view.findViewById(R.id.tm_invite_edit_bg_r);
            ImageView findImage = view.findViewById(R.id.tm_invite_edit_find);
            LinearLayout acceptOrRefuseLayout = view.findViewById(R.id.tm_invite_edit_accept_or_refuse);
            LinearLayout hasLayout = view.findViewById(R.id.tm_invite_edit_has);
            TextView showDetailView = view.findViewById(R.id.tm_invite_edit_show_detail);
            TextView acceptView = view.findViewById(R.id.tm_invite_edit_accept);
            TextView refuseView = view.findViewById(R.id.tm_invite_edit_refuse);
            TextView hasAcceptView = view.findViewById(R.id.tm_invite_edit_has_accept);

            //4.实现type类型和其他不同事件的样式布局
            switch (updateMessage.getEventType()) {
                case "0":
                    msgBg.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_study));
                    break;
                case "1":
                    msgBg.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_work));
                    break;
                case "2":
                    msgBg.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_bussiness));
                    break;
                case "3":
                    msgBg.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_arder));
                    break;
                case "4":
                    msgBg.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_family));
                    break;
                case "5":
                    msgBg.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_festival));
                    break;
                case "6":
                    msgBg.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_holiday));
                    break;
                case "7":
                    msgBg.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_other));
                    break;
            }


            //5.根据数据和数据库的数据来决定要显示的布局
            //1).先判断数据库是否存在userInfos来确定是否存在登录信息
            if (Paper.book().exist("userInfos")) {
                userId = ((UserInfo) Paper.book().read("userInfos")).getId();
                //2).如果存在登录信息，则判断接收邀请的人消息是不是自己发出的
                if (!(userId.equals(info.getFromUser()))) {
                    //3).判断发出的邀请消息的处理状态(myMsg)
                    String status = "5";
                    if (Paper.book().exist("myMsg")) {
                        //4).如果数据库有消息数据，则逐条查找对应的消息
                        ArrayList<AllMsgModel> myMsg = (ArrayList<AllMsgModel>) Paper.book().read("myMsg");
                        // The first record whose msgId matches wins. The break stops there, so
                        // later duplicates are ignored.
                        for (AllMsgModel allMsgModel : myMsg) {
                            //5).根据发出消息的msgId对比接收邀请的msgId确认是那一条消息
                            if (allMsgModel.msgId.equals(updateMessage.getMsgId())) {
                                // Any matched status replaces "5" and so suppresses the server
                                // query, even one with no branch below such as "2".
                                status = allMsgModel.status;
                                //根据(myMsg)里面消息的状态来在聊天消息上更改显示的布局
                                if (allMsgModel.status.equals("2")) {//发出邀请未回复

                                } else if (allMsgModel.status.equals("4")) {//修改未回复
                                    showDetailView.setVisibility(View.INVISIBLE);
                                    hasLayout.setVisibility(View.INVISIBLE);
                                    acceptOrRefuseLayout.setVisibility(View.VISIBLE);
                                    findImage.setVisibility(View.VISIBLE);
                                } else if (allMsgModel.status.equals("1")) {//已查看是否同意:同意
                                    showDetailView.setVisibility(View.INVISIBLE);
                                    hasLayout.setVisibility(View.VISIBLE);
                                    acceptOrRefuseLayout.setVisibility(View.INVISIBLE);
                                    findImage.setVisibility(View.VISIBLE);
                                    hasAcceptView.setText("您已同意");
                                    hasAcceptView.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_has_accept_new));
                                } else if (allMsgModel.status.equals("0")) {//已查看是否同意:拒绝
                                    showDetailView.setVisibility(View.INVISIBLE);
                                    hasLayout.setVisibility(View.VISIBLE);
                                    acceptOrRefuseLayout.setVisibility(View.INVISIBLE);
                                    findImage.setVisibility(View.VISIBLE);
                                    hasAcceptView.setText("您已拒绝");
                                    hasAcceptView.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_has_refuse_new));
                                } else if (allMsgModel.status.equals("3")) {//修改已拒绝
                                    showDetailView.setVisibility(View.INVISIBLE);
                                    hasLayout.setVisibility(View.VISIBLE);
                                    acceptOrRefuseLayout.setVisibility(View.INVISIBLE);
                                    findImage.setVisibility(View.VISIBLE);
                                    hasAcceptView.setText("修改已拒绝");
                                    hasAcceptView.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_has_refuse_new));
                                }
                                break;
                            }
                        }
                    }
                    //6).本地没有该消息的状态时，向服务器查询
                    if (status.equals("5")) {
                        // This query is asynchronous. The response handler updates the views and
                        // attaches the click listeners, which the local branches above never do.
                        getInviteStatus(updateMessage, info, showDetailView, hasLayout, acceptOrRefuseLayout, findImage, acceptView, refuseView, hasAcceptView);
                    }
                }
            }
        }
    }


    /**
     * Posts the user's answer to the invite, where choose is "1" to accept or "0" to refuse. The
     * card switches to the answered state only after a reply arrives. Errors and empty replies
     * leave the buttons as they were.
     */
    public static void answerTheInvite(String choose, UpdateInviteMessage updateMessage, MessageInfo info, TextView showDetailView, LinearLayout hasLayout, LinearLayout acceptOrRefuseLayout, ImageView findImage, TextView acceptView, TextView refuseView, TextView hasAcceptView) {
        if (Paper.book().exist("userInfos")) {
            userId = ((UserInfo) Paper.book().read("userInfos")).getId();
        }
        // isHold is always sent as "0".
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8080) + "event/feedbackeventinvite")
                .setParams("userId", userId, "eventId", updateMessage.getEventId(), "fromId", info.getFromUser(), "isHold", "0", "choose", choose, "msgId", updateMessage.getMsgId())
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        if (choose.equals("0")) {
                            showDetailView.setVisibility(View.INVISIBLE);
                            hasLayout.setVisibility(View.VISIBLE);
                            acceptOrRefuseLayout.setVisibility(View.INVISIBLE);
                            findImage.setVisibility(View.VISIBLE);
                            hasAcceptView.setText("您已拒绝");
                            hasAcceptView.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_has_refuse_new));
                        } else if (choose.equals("1")) {
                            showDetailView.setVisibility(View.INVISIBLE);
                            hasLayout.setVisibility(View.VISIBLE);
                            acceptOrRefuseLayout.setVisibility(View.INVISIBLE);
                            findImage.setVisibility(View.VISIBLE);
                            hasAcceptView.setText("您已同意");
                            hasAcceptView.setBackground(CirCleApplication.getIns().getDrawable(R.mipmap.tm_invite_edit_has_accept_new));
                        }
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }


    /**
     * Asks the server for the status of msgId. UpdateInviteStatusHandler applies the result to
     * the views passed here.
     */
    private static void getInviteStatus(UpdateInviteMessage updateM, MessageInfo info, TextView showD, LinearLayout has, LinearLayout acceptOrRe, ImageView findImg, TextView accept, TextView refuse, TextView hasAccept) {
        if (Paper.book().exist("userInfos")) {
            userId = ((UserInfo) Paper.book().read("userInfos")).getId();
        }
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8080) + "event/querymsgstatus")
                .setParams("userId", userId, "msgId", updateM.getMsgId())
                .setMode(HttpUtils.Mode.Object)
                .setClass(InviteStatusModel.class)
                .post(new UpdateInviteStatusHandler(showD, updateM, has, acceptOrRe, findImg, accept, info, refuse, hasAccept));
    }
}
