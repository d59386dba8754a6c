/*
 * Full-screen share popup, shown at the bottom of the screen, that sends a CcShareModel to WeChat
 * chat, WeChat Moments, QQ or Weibo. Building the popup inflates the layout and wires the
 * listeners. Each share icon gets an ItemClickListener whose index picks the target, and the
 * cancel and optional action buttons get listeners that close the popup. Every click passes
 * through the AspectListener advice before its body runs. The model must be set with setShareModel
 * before a share icon is tapped. The item body checks the model's rt code, calls the matching
 * share method and dismisses the popup.
 */
package com.pelnemex.manage.org.base.circle.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.model.CcShareModel;
import com.pelnemex.manage.org.base.circle.util.CcAppUtil;
import com.pelnemex.manage.org.base.circle.util.CcImageUtil;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PopShare extends PopupWindow {
    /**
     * This array runs parallel to imagesIds. The setup loop counts over images.length but indexes
     * imagesIds, so both arrays must keep the same length. An entry's index becomes the position
     * that picks the target: 0 WeChat, 1 Moments, 2 QQ, 3 Weibo.
     */
    private int[] images = {R.mipmap.share_wechat, R.mipmap.share_wechatmoments, R.mipmap.share_qq, R.mipmap.share_sinaweibo};
    private int[] imagesIds = {R.id.share_wechat, R.id.share_wechatmoments, R.id.share_qq, R.id.share_sinaweibo};
    private Context context;
    /**
     * Holds the content to share and is null until setShareModel is called. The share methods use
     * it without a null check, so they rely on the item body having checked it first.
     */
    private CcShareModel shareModel;
    View contentView;
    private CommomUtil commomUtil;
    /**
     * A new instance is stored here on every QQ or Qzone share.
     */
    private Tencent mTencent;
    private Button btn_action1, btn_action2;
    private ImageView btn_action_line1, btn_action_line2;

    public void setShareModel(CcShareModel shareModel) {
        this.shareModel = shareModel;
    }

    public PopShare(Context context) {
        super(context);
        this.context = context;
        commomUtil = CommomUtil.getIns(context);
        // Every constructor sets context and commomUtil before init, because initUI reads both.
        init();
    }

    public PopShare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        commomUtil = CommomUtil.getIns(context);
        init();
    }

    public PopShare(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        commomUtil = CommomUtil.getIns(context);
        init();
    }

    private void init() {
        initUI();
        this.setAnimationStyle(R.style.anim_popup_dir);
        // A non-null background lets PopupWindow handle outside touches and the back key. Together
        // with focus and outside touch enabled, either one dismisses the popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
    }

    private void initUI() {
        int windowW = commomUtil.screenWidth;
        // The window covers the whole screen, so a touch anywhere reaches contentView's touch
        // listener unless a child view consumes it.
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        contentView = View.inflate(context, R.layout.default_share_pop, null);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PopShare.this.dismiss();
                return false;
            }
        });
        ((Button) contentView.findViewById(R.id.cancel)).setOnClickListener(new CancelClickListener(this));

        // Position i is bound to imagesIds[i], so the switch in ItemClickListener depends on this
        // array order.
        for (int i = 0; i < images.length; i++) {
            ((ImageView) contentView.findViewById(imagesIds[i])).setOnClickListener(new ItemClickListener(i));
        }

        setContentView(contentView);
    }

    public void show(View parent) {
        // Shown at the bottom of the parent's window with no offset.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void shareToWeChat() {
        // setWxApi must succeed first, because musicChatShare sends its request through
        // commomUtil.wxapi.
        if (commomUtil.setWxApi(context)) {
            commomUtil.setDefaultValue("wxType", "0");
            // Type 0 picks the WeChat chat scene and uses the detail text alone as the
            // description.
            musicChatShare(0);
        }
    }

    public void shareToWeChatCircle() {
        if (commomUtil.setWxApi(context)) {
            commomUtil.setDefaultValue("wxType", "0");
            // Type 1 picks the Moments timeline and puts the title in front of the detail in the
            // description.
            musicChatShare(1);
        }
    }

    public void shareToWeibo() {
        try {
            // Throws NameNotFoundException when the Weibo package is absent. Control then jumps to
            // the toast below, and no intent is built.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.sina.weibo", PackageManager.GET_UNINSTALLED_PACKAGES);
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // Detail and URL are joined with no separator: detail "abc" and URL "xyz" give
            // "abcxyz".
            share.putExtra(Intent.EXTRA_TEXT, shareModel.getShareDetail() + shareModel.getUrl());
            share.setPackage(info.packageName);
            targetedShareIntents.add(share);
            // Removing the only intent makes it the chooser's target and leaves the list empty.
            // The initial-intents extra below therefore adds no further choices.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
            if (chooserIntent == null) {
                return;
            }
            // A Parcelable[] of Intent or LabeledIntent objects as set with putExtra(String, Parcelable[]) of which each describes an additional intent to include in the picker
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            context.startActivity(chooserIntent);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(context, "抱歉，您暂无新浪微博，请下载!", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * 分享给QQ
     */
    public void shareToQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        // The share is tried only when the QQ package is installed; otherwise an error toast is
        // shown.
        if (CcAppUtil.isApkInstalled(context, "com.tencent.mobileqq")) {
            final IUiListener listener = new ShareListener();
            Bundle bundle = new Bundle();
            bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            // An empty title or detail falls back to a fixed default string.
            bundle.putString(QQShare.SHARE_TO_QQ_TITLE, CcStringUtil.checkNotEmpty(shareModel.getShareTitle()) ? shareModel.getShareTitle() : "分享");
            bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, CcStringUtil.checkNotEmpty(shareModel.getShareDetail()) ? shareModel.getShareDetail() : "分享");
            bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareModel.getUrl());
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareModel.getPicUrl());
            // The cast needs the popup to have been built with an Activity context. ShareListener
            // reports the outcome as a toast.
            mTencent.shareToQQ((Activity) context, bundle, listener);
        } else {
            Toast.makeText(context, "抱歉，您暂无QQ，请下载!", Toast.LENGTH_LONG).show();
        }
    }

    public void shareToQzone() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        final IUiListener listener = new ShareListener();
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, CcStringUtil.checkNotEmpty(shareModel.getShareTitle()) ? shareModel.getShareTitle() : "分享");
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, CcStringUtil.checkNotEmpty(shareModel.getShareDetail()) ? shareModel.getShareDetail() : "分享");
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareModel.getUrl());
        // Unlike shareToQQ, this path skips the install check and passes the image URL as a
        // one-element string list rather than a single string.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(shareModel.getPicUrl());
        bundle.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, arrayList);
        mTencent.shareToQQ((Activity) context, bundle, listener);
    }

    /**
     * 传入URL返回BItmap图片
     *
     * @param imageUrl 图片路径
     * @return Bitmap
     */
    public Bitmap returnBitMap(String imageUrl) {
        // Performs blocking network I/O with 10-second connect and read timeouts, so it must run
        // off the main thread. It returns null when the URL is malformed, the request fails or the
        // stream does not decode.
        URL myFileUrl = null;
        Bitmap bitmap = null;
        HttpURLConnection connect = null;
        try {
            myFileUrl = new URL(imageUrl);
            connect = (HttpURLConnection) myFileUrl.openConnection();
            connect.setDoInput(true);
            connect.setReadTimeout(10000);
            connect.setConnectTimeout(10000);
            connect.connect();
            InputStream is = connect.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connect != null) {
                connect.disconnect();
            }
        }
        return bitmap;
    }

    private void musicChatShare(final int type) {
        // The thumbnail load and the send run on a new thread, so this method returns before the
        // request goes out.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareModel.getUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareModel.getShareTitle();
                // For example, title "T" and detail "D" give "D" for chat (type 0) and "T D" for
                // Moments (type 1).
                msg.description = type == 0 ? shareModel.getShareDetail() : shareModel.getShareTitle() + " " + shareModel.getShareDetail();
                if (CcStringUtil.checkNotEmpty(shareModel.getPicUrl())) {
                    try {
                        // The thumbnail is scaled to 80 by 80. Any exception while loading or
                        // encoding it falls back to the app logo.
                        Bitmap thumbBmp = CcImageUtil.getBitmap(shareModel.getPicUrl(), 80, 80);
                        byte[] bytes = CcImageUtil.bmpToByteArray(thumbBmp, true);
                        msg.thumbData = bytes;
                    } catch (Exception e) {
                        Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.applogo);
                        msg.thumbData = CcImageUtil.bmpToByteArray(thumbBmp, true);
                        e.printStackTrace();
                    }
                } else {
                    // Without a picture URL, the app logo is used as the thumbnail.
                    Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.applogo);
                    msg.thumbData = CcImageUtil.bmpToByteArray(thumbBmp, true);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Any type other than 0 goes to the timeline.
                req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                // wxapi must already be set up, which shareToWeChat and shareToWeChatCircle check
                // through setWxApi before calling here.
                commomUtil.wxapi.sendReq(req);
            }
        }).start();
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, as in "webpage" followed by that
        // clock value. Requests made in different milliseconds therefore get different ids, and a
        // null type gives the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Callback passed to the QQ share calls; each outcome is reported only as a toast.
     */
    class ShareListener implements IUiListener {
        @Override
        public void onCancel() {
            commomUtil.showToast("分享取消");
        }

        @Override
        public void onComplete(Object response) {
            commomUtil.showToast("分享成功");
        }

        @Override
        public void onError(UiError error) {
            commomUtil.showToast("分享出错");
        }
    }

    /**
     * Reveals the first action button and its divider and sets the button's text. It also sets the
     * text color unless color is 0, so passing 0 keeps the layout's color. The click is wrapped so
     * the popup closes before the given listener runs. Returns this so calls can be chained.
     */
    public PopShare setFirstBtn(String text, int color, View.OnClickListener listener) {
        btn_action1 = (Button) contentView.findViewById(R.id.btn_action1);
        btn_action_line1 = (ImageView) contentView.findViewById(R.id.btn_action_line1);

        commomUtil.setVisibleViews(View.VISIBLE, btn_action1, btn_action_line1);
        btn_action1.setText(text);
        if (color != 0) {
            btn_action1.setTextColor(color);
        }
        btn_action1.setOnClickListener(new FirstButtonClickListener(this, listener));
        return this;
    }

    /**
     * Works like setFirstBtn, but for the second button and its divider, and wraps the listener in
     * SecondButtonClickListener.
     */
    public PopShare setSecondBtn(String text, int color, View.OnClickListener listener) {
        btn_action2 = (Button) contentView.findViewById(R.id.btn_action2);
        btn_action_line2 = (ImageView) contentView.findViewById(R.id.btn_action_line2);

        commomUtil.setVisibleViews(View.VISIBLE, btn_action2, btn_action_line2);
        btn_action2.setText(text);
        if (color != 0) {
            btn_action2.setTextColor(color);
        }
        btn_action2.setOnClickListener(new SecondButtonClickListener(this, listener));
        return this;
    }

    /**
     * Non-static inner listener for one share icon. It reaches the popup's fields through
     * getOuter, and its position says which target to share to.
     */
    final class ItemClickListener implements View.OnClickListener {
        /**
         * This is a per-instance field, filled by the instance initializer, which runs before the
         * constructor body sets position.
         */
        private JoinPoint.StaticPart onClickStaticPart = null;
        int position;

        {
            initJoinPoints();
        }

        private void initJoinPoints() {
            // Built when the listener is created and shared by its clicks.
            Factory factory = new Factory("PopShare.java", ItemClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.pelnemex.manage.org.base.circle.view.popup.PopShare$ItemClickListener",
                            "android.view.View", "v", "", "void"), 169);
        }

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // the click runs through the AspectListener advice, which proceeds into onClickBody
            try {
                // The listener is both this and target, and the clicked view is the only argument.
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                Object[] args = {this, v, joinPoint};
                AspectListener.aspectOf().onClickListener(new ItemClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Called by ItemClickClosure when the advice proceeds; itemClickListener is the same
         * object as this.
         */
        final void onClickBody(ItemClickListener itemClickListener, View v, org.aspectj.lang.JoinPoint joinPoint) {
            // if data ,which is shared , is null or rt has errors , so don't share!!!
            if (itemClickListener.getOuter().shareModel == null || !CcStringUtil.checkNotEmpty(itemClickListener.getOuter().shareModel.getRt()) || !"0".equals(itemClickListener.getOuter().shareModel.getRt())) {
                itemClickListener.getOuter().commomUtil.showToast("抱歉,分享信息失败,请检查您的网络设置");
                itemClickListener.getOuter().dismiss();
                return;
            }
            switch (itemClickListener.position) {
                case 0:
                    // The WeChat cases check setWxApi here and again inside the share method. If
                    // it fails, the popup closes and nothing is shared.
                    if (!itemClickListener.getOuter().commomUtil.setWxApi(itemClickListener.getOuter().context)) {
                        itemClickListener.getOuter().dismiss();
                        return;
                    }
                    itemClickListener.getOuter().shareToWeChat();
                    break;
                case 1:
                    if (!itemClickListener.getOuter().commomUtil.setWxApi(itemClickListener.getOuter().context)) {
                        itemClickListener.getOuter().dismiss();
                        return;
                    }
                    itemClickListener.getOuter().shareToWeChatCircle();
                    break;
                case 2:
                    itemClickListener.getOuter().shareToQQ();
                    break;
                case 3:
                    itemClickListener.getOuter().shareToWeibo();
                    break;
            }
            // A position outside 0 to 3 shares nothing and only reaches this step. isShowing skips
            // dismissing a popup that is already closed.
            if (itemClickListener.getOuter().isShowing()) {
                itemClickListener.getOuter().dismiss();
            }
        }

        // rethrows any throwable unchecked
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // T is inferred at the call site, so this throw compiles without a throws clause, and
            // the method never returns normally.
            throw (T) thrown;
        }

        private PopShare getOuter() {
            return PopShare.this;
        }
    }
}
