/*
 * Draws the receive-goods bubble in a chat list and posts the user's audit answer. onDraw skips
 * non-custom messages and decodes the custom payload in two JSON steps. It then inflates the
 * layout, fills it, and wires the buttons by audit status. Pending messages get Agree and Reject
 * listeners that call giveMeTheAnswer with "1" or "2", while settled ones show a fixed label. The
 * detail listener is attached for every status except expired.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.os.Message;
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
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;

/**
 * 收货消息
 */

public class ReceiveGoodsMessageProvider {
    /**
     * Each call inflates a new view and creates new listeners; the class keeps no state between
     * draws.
     */
    public static void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        if (info.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }
        V2TIMCustomElem data = info.getTimMessage().getCustomElem();
        ReceiveGoodsMessage receiveGoodsMessage = null;
        CustomMessageType messageType;
        try {
            // The payload bytes are decoded with the platform default charset. The envelope's data
            // field must itself be a JSON string, because it is cast to String and then parsed a
            // second time.
            messageType = new Gson().fromJson(
                    new String(data.getData()), CustomMessageType.class);
            receiveGoodsMessage = new Gson().fromJson(
                    (String) messageType.getData(), ReceiveGoodsMessage.class);
        } catch (Exception e) {
            // A failed cast or malformed JSON ends up here; the message stays null, so the check
            // below returns without drawing.
            Log.e("解析错误", "invalid json: " + new String(data.getData()) + " " + e.getMessage());
        }

        // Null means either parsing step failed or Gson returned null for the input, and in both
        // cases nothing is added to the parent.
        if (receiveGoodsMessage == null) {
            Log.e("ReceiveGoodsMessage", "No Custom Data: " + new String(data.getData()));
            return;
        }
        // Inflated with no root, so the root layout params in the layout file are dropped and the
        // view takes the params of the container it is added to.
        View tipTextView = LayoutInflater.from(CirCleApplication.getIns()).inflate(R.layout.tm_support_layout, null, false);

        //把自定义消息加入到消息体中
        parent.addMessageContentView(tipTextView);
        ImageView headImg = (ImageView) tipTextView.findViewById(R.id.tm_head_img);
        TextView username = (TextView) tipTextView.findViewById(R.id.tm_user_name);
        TextView goodsName = (TextView) tipTextView.findViewById(R.id.tm_content_name);
        TextView goodsNumber = (TextView) tipTextView.findViewById(R.id.tm_content_num);
        TextView seeDetail = (TextView) tipTextView.findViewById(R.id.tm_see_detail);
        TextView canelTxt = (TextView) tipTextView.findViewById(R.id.tm_cancel);
        TextView agreeTxt = (TextView) tipTextView.findViewById(R.id.tm_agree);
        LinearLayout fallLayout = (LinearLayout) tipTextView.findViewById(R.id.tm_miss_layout);
        TextView timeCountDown = (TextView) tipTextView.findViewById(R.id.tm_time_count_down);

        goodsName.setText(receiveGoodsMessage.getGoodsName());
        CommomUtil.getIns().imageLoaderUtil.display(receiveGoodsMessage.getHeadImgUrl(), headImg);
        username.setText(receiveGoodsMessage.getUserName());
        goodsNumber.setText(receiveGoodsMessage.getNum());
        // A listener that does nothing; it is replaced below for every status except "3".
        seeDetail.setOnClickListener(new ReceiveGoodsNoOpClickListener());
        //0为待确认 1为已同意 2为已驳回 3为已经过期
        switch (receiveGoodsMessage.getAuditStatus()) {
            case "0": {
                //同意
                agreeTxt.setOnClickListener(new ReceiveGoodsAgreeClickListener(receiveGoodsMessage, info));
                //拒绝
                canelTxt.setOnClickListener(new ReceiveGoodsRejectClickListener(receiveGoodsMessage, info));
                // For pending messages, content must be a numeric long string; it is passed with
                // the current millis time to getTheDiffHour. The parse sits outside the try above,
                // so non-numeric content throws NumberFormatException out of onDraw.
                timeCountDown.setText(TimeDateUtil.getTheDiffHour(Long.parseLong(receiveGoodsMessage.getContent()), TimeDateUtil.millisTime()));
            }
            break;
            case "1": {
                canelTxt.setVisibility(View.GONE);
                agreeTxt.setText("已同意");
                timeCountDown.setVisibility(View.GONE);
                agreeTxt.setTextColor(CirCleApplication.getIns().getResources().getColor(R.color.app_color));
            }
            break;
            case "2": {
                agreeTxt.setVisibility(View.GONE);
                canelTxt.setText("已驳回");
                timeCountDown.setVisibility(View.GONE);
                canelTxt.setTextColor(CirCleApplication.getIns().getResources().getColor(R.color.text_default124));
            }
            break;
            case "3": {
                // Clears the do-nothing listener; because the check below skips "3", expired
                // bubbles end up with no detail listener.
                seeDetail.setOnClickListener(null);
                agreeTxt.setVisibility(View.GONE);
                canelTxt.setText("已过期");
                timeCountDown.setVisibility(View.GONE);
                canelTxt.setTextColor(CirCleApplication.getIns().getResources().getColor(R.color.text_default124));
            }
            break;
        }
        if (!"3".equals(receiveGoodsMessage.getAuditStatus())) {
            seeDetail.setOnClickListener(new ReceiveGoodsDetailClickListener(receiveGoodsMessage, info));
        }


    }

    //审核结果
    static void giveMeTheAnswer(String s, ReceiveGoodsMessage receiveGoodsMessage, MessageInfo info) {
        // Posts the audit result for one message, with s set to "1" by Agree or "2" by Reject. All
        // three handler callbacks are empty, so neither success nor failure changes the bubble
        // from here.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "make/auditGetMakeList")
                .setParams(

                        "userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "storeId", receiveGoodsMessage.getStoreId(),
                        "manufactureHistoryId", receiveGoodsMessage.getManufactureHistoryId(),
                        "auditStatus", s,
                        "messageId",info.getId(),
                        //发出的时间
                        "sendTime",info.getMsgTime()
                )
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void dealMessage(Message msg) {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }
}
