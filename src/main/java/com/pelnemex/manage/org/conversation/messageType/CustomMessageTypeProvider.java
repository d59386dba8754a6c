/*
 * Entry point for drawing custom chat messages. onDraw reads msgType from the outer JSON and does
 * one of two things. For most types it hands off to a provider for that type, which parses the
 * same element again and adds its own view. Types 15, 17 and 27 are handled here: 15 and 27 may
 * open a screen from the application context, and 17 and 27 post EventBus refresh events. A screen
 * opens at most once per message id while this instance lives, tracked in opened. Exceptions from
 * parsing or from any provider are caught and logged, not thrown to the caller.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.conversation.model.OrderListRefreshModel;
import com.pelnemex.manage.org.conversation.model.UIRefreshMessageModel;
import com.pelnemex.manage.org.shopstore.ShopStoreUserCarActivity;
import com.pelnemex.manage.org.shopstore.bean.SoldDetailModel;
import com.pelnemex.manage.org.shopstore.outgoods.OutSuccessfulActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

public class CustomMessageTypeProvider implements IOnCustomMessageDrawListener {
    // Ids of the messages whose screen was already opened, so a message drawn again opens none.
    private final Set<String> opened = new HashSet<>();

    @Override
    public void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo info) {
        // Only custom elements are handled; any other element returns with nothing added.
        if (info.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }
        V2TIMCustomElem v2TIMCustomElem = info.getTimMessage().getCustomElem();
        Log.e("测试一下", new String(v2TIMCustomElem.getData()));
        // Declared outside the try so the check after it can tell whether the outer JSON produced
        // an object.
        CustomMessageType customMessageType = null;
        try {
            String json = new String(v2TIMCustomElem.getData());
            customMessageType = new Gson().fromJson(json, CustomMessageType.class);
            // msgType is matched as a string. A null customMessageType or a null msgType throws
            // NullPointerException here, and the catch logs it. Types with no case, such as "12",
            // fall to default and draw nothing.
            switch (customMessageType.getMsgType()) {
                case "1":
                case "2":
                case "3":
                    AddBackerMessageProvider.onDraw(viewGroup, info);
                    break;
                case "4":
                case "5":
                case "6":
                    AuditGetMakerMessageProvider.onDraw(viewGroup, info);
                    break;
                case "7":
                case "8":
                case "9":
                    InviteMessageProvider.onDraw(viewGroup, info);
                    break;
                case "10":
                    DownLoadFileMessageProvider.onDraw(viewGroup, info);
                    break;
                case "11":
                    FriendCardMessageProvider.onDraw(viewGroup, info);
                    break;
                case "15":
                    // The data field is a nested JSON string, parsed here into its own model.
                    ShipMentMessage shipMentMessage = new Gson().fromJson((String) customMessageType.getData(), ShipMentMessage.class);
                    // Only status "2" acts; any other status adds no view and opens nothing.
                    if (shipMentMessage.getStatus().equals("2")) {
                        // Set.add returns false for an id already stored, so a second onDraw for
                        // the same message breaks out without opening anything. The id is stored
                        // before startActivity, so a start that fails still counts as opened.
                        if (!opened.add(info.getTimMessage().getMsgID())) break;
                        Intent intent = new Intent(CirCleApplication.getIns(), OutSuccessfulActivity.class);
                        intent.putExtra("orderNumberInfo", shipMentMessage.getOrderNumberInfo());
                        intent.putExtra("status", 0);
                        // Needed because the activity starts from the application context, not
                        // from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CirCleApplication.getIns().startActivity(intent);
                    }
                    break;
                case "16":
                    RefreshDataMsgProvider.onDraw(viewGroup, info);
                    break;
                case "17":
                    // Types 17 and 27 add no view. Their refresh events go out whenever this message
                    // is drawn; the cart (27, "1") opens once per message.
                    RefreshMsg refreshMsg = new Gson().fromJson((String) customMessageType.getData(), RefreshMsg.class);
                    EventBus.getDefault().post(new UIRefreshMessageModel(refreshMsg.getGenre()));
                    break;
                case "27":
                    RefreshDataMsg dataMsg = new Gson().fromJson((String) customMessageType.getData(), RefreshDataMsg.class);
                    // "1" opens the cart once per message, with content parsed as a
                    // SoldDetailModel extra. "2" posts an order-list refresh carrying the raw
                    // content on every draw. Any other value does nothing.
                    if (dataMsg.getMsgType().equals("1")) {
                        if (!opened.add(info.getTimMessage().getMsgID())) break;
                        Intent intent = new Intent(CirCleApplication.getIns(), ShopStoreUserCarActivity.class);
                        intent.putExtra("codeContent", new Gson().fromJson(dataMsg.getContent(), SoldDetailModel.class));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CirCleApplication.getIns().startActivity(intent);
                    } else if (dataMsg.getMsgType().equals("2")) {
                        OrderListRefreshModel orderListRefreshModel = new OrderListRefreshModel(dataMsg.getMsgType(), dataMsg.getContent());
                        EventBus.getDefault().post(orderListRefreshModel);
                    }
                    break;
                case "30":
                    UpdateInviteMessageProvider.onDraw(viewGroup, info);
                    break;
                case "31":
                    CreateInviteMessageProvider.onDraw(viewGroup, info);
                    break;
                case "32":
                    FollowNoticeMessageProvider.onDraw(viewGroup, info);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("解析错误", "invalid json: " + new String(v2TIMCustomElem.getData()) + " " + e.getMessage());
        }
        // Example: if the outer fromJson returns null, the switch throws, the catch logs "invalid
        // json", and this check logs a second time. If parsing succeeded and only a provider
        // failed, just the first log appears.
        if (customMessageType == null) {
            Log.e("AuditGetMakerMessage", "No Custom Data: " + new String(v2TIMCustomElem.getData()));
        }
    }

}
