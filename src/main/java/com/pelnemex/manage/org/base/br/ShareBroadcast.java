/*
 * Broadcast receiver that fetches share content for an id and hands it to a share target.
 * onReceive reads the shareId and shareCode extras and, when a target code is present, posts to
 * handler. handler shows a loading dialog, builds a request chosen by the constructor's code and
 * calls getCcObjectInfo with shareHandler. shareHandler accepts the result only when its rt is "0"
 * and then calls the share method selected by shareCode; otherwise it shows an error toast.
 */
package com.pelnemex.manage.org.base.br;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelnemex.manage.org.BaseInterface;
import com.pelnemex.manage.org.base.circle.app.CcHandler;
import com.pelnemex.manage.org.base.circle.model.CcShareModel;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.popup.PopShare;
import com.pelnemex.manage.org.base.commom.CommomUtil;

public class ShareBroadcast extends BroadcastReceiver {
    Context baseContext;

    CommomUtil commomUtil;

    Dialog dialogShare;
    BaseInterface baseInterface;

    // 分享的内容id
    String shareId = "0";

    /**
     * Target chosen by the sender: 0 calls shareToWeChatCircle, 1 shareToQzone, 2 shareToWeibo; -1
     * means none was given.
     */
    int shareCode = -1;

    // 分享码
    int code = 0;

    /**
     * code picks the request built in handler: 0 asks for a photo wall share url, 1 shares a post,
     * and any other value sends an empty request string.
     */
    public ShareBroadcast(int code) {
        super();
        this.code = code;
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // commomUtil and baseInterface are set in onReceive before this message is posted, so
            // they are available here.
            dialogShare = commomUtil.showLoadDialog();
            shareHandler.setDialog(dialogShare);
            shareHandler.str1 = shareId;
            String opXml = "";

            switch (code) {
                case 0:
                    opXml = "<opType>getSharePhotoWallUrl</opType><photoWallId>"
                            + shareId + "</photoWallId>";
                    break;
                case 1:
                    opXml = "<opType>sharePost</opType><postId>"
                            + shareId + "</postId>";
                    break;
                default:
                    break;
            }

            baseInterface.getCcObjectInfo("", opXml, new CcShareModel(),
                    shareHandler);
        }

        ;
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        this.baseContext = context;
        commomUtil = CommomUtil.getIns(context);
        baseInterface = commomUtil.baseInterface;

        shareId = intent.getStringExtra("shareId");
        shareCode = intent.getIntExtra("shareCode", -1);

        // Without a shareCode extra nothing is requested.
        if (shareCode != -1) {
            handler.sendEmptyMessage(0);
        }
    }

    private CcHandler shareHandler = new CcHandler() {

        @Override
        public void hasNoNet() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }

        @Override
        public void dealMessage(Message msg) {
            CcShareModel ccShareModel;
            // A result counts as usable only when it exists and its rt is the string "0"; a
            // present but rejected result and a missing one give different toasts.
            if (msg.obj != null) {
                ccShareModel = (CcShareModel) msg.obj;
                if (ccShareModel != null
                        && CcStringUtil.checkNotEmpty(ccShareModel.getRt())
                        && "0".equals(ccShareModel.getRt())) {
                    PopShare shareTimes = new PopShare(
                            baseContext);
                    shareTimes.setShareModel(ccShareModel);
                    // Unknown shareCode values build the popup but share nowhere.
                    switch (shareCode) {
                        case 0:
                            shareTimes.shareToWeChatCircle();
                            break;
                        case 1:
                            shareTimes.shareToQzone();
                            break;
                        case 2:
                            shareTimes.shareToWeibo();
                            break;
                        default:
                            break;
                    }
                } else {
                    commomUtil
                            .showToast("抱歉,分享信息失败,请检查您的网络设置");
                }
            } else {
                commomUtil.showToast("分享信息出错");
            }

        }
    };
}
