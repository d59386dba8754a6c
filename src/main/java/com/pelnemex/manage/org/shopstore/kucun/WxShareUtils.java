/*
 * Static helpers that share a web link or an image to a WeChat chat or to QQ through the Tencent
 * SDKs. The WeChat methods wrap a media object in a WXMediaMessage and a SendMessageToWX.Req aimed
 * at the chat scene, then send it through an IWXAPI created for the given appId. The QQ methods
 * fill a Bundle and pass it, with the caller's listener, to the caller's Tencent instance.
 * bmpToByteArray and buildTransaction support the image shares.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 微信分享
 */

public class WxShareUtils {

    /**
     * @param context 上下文
     * @param appId   WeChat appId
     * @param url     你的签到页面或者别的什么页面地址
     * @param title   分享卡片的标题
     * @param content 分享卡片的描述
     */
    public static void shareWeb(Context context, String appId,
                                String url, String title, String content, Bitmap bitmap) {
        // If WeChat is not installed, the method returns without telling the caller.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            //未安装微信客户端
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;//你的页面地址
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = content;
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is always the fixed text "webpage", unlike the image shares, which add
        // the time through buildTransaction.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; //聊天界面    WXSceneTimeline:朋友圈
        api.sendReq(req);
    }

    public static void shareWebToImage(Context context, String appId, String url) {
        // The download runs on a new thread because Android forbids network access on the main
        // thread; the method returns before anything is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = null;
                try {
                    URL u = new URL(url);
                    // The stream is closed once decoded; decodeStream gives null for data it
                    // cannot decode.
                    try (InputStream in = u.openStream()) {
                        bmp = BitmapFactory.decodeStream(in);
                    }
                    IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                    //初始化一个WXImageObject对象
                    WXImageObject imageObject = new WXImageObject(bmp);

                    //初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;


                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;//聊天界面

                    //调用api接口发送数据到微信
                    api.sendReq(req);
                } catch (Exception e) {
                    // Any failure, such as a bad URL, network error or SDK error, is only printed;
                    // the caller is not told and nothing is shared.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Blocking download of url into a Bitmap, so it must not run on the main thread. IO errors are
     * printed and give null, as does data BitmapFactory cannot decode.
     */
    private Bitmap returnBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 分享到QQ
     */
    public static void shareToQQ(Activity context, String url,
                                 String title, String text, IUiListener iUiListener, Tencent mTencent) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);//类型
        params.putString("title", title);//标题
        params.putString("summary", text);//内容
        params.putString("targetUrl", url);//提供的链接
        // The Tencent SDK reads these keys and reports the outcome to iUiListener.
        mTencent.shareToQQ(context, params, iUiListener);
    }

    /**
     * 分享到QQ图片
     */
    public static void shareToQQToImage(Activity context, String imgPath, IUiListener iUiListener, Tencent mTencent) {
        // imgPath为图片的本地路径,String类型
        Bundle bundle = new Bundle();
        // Shares a local file path, not a URL; the outcome goes to iUiListener.
        bundle.putString("imageLocalUrl", imgPath);
        bundle.putString("appName", "智袖");
        bundle.putInt("req_type", 5);
        bundle.putInt("cflag", 1);
        mTencent.shareToQQ(context, bundle, iUiListener);
    }

    /**
     * 分享图片至微信
     */

    public static void shareToWXImage(Context context, String appId, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        //初始化一个WXImageObject对象
        WXImageObject imageObject = new WXImageObject(bitmap);
        //初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        //设置缩略图
        bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        // thumbData is the 100x100 bitmap encoded as PNG; needRecycle true frees that scaled
        // bitmap after encoding.
        msg.thumbData = bmpToByteArray(bitmap, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;//聊天界面

        //调用api接口发送数据到微信
        api.sendReq(req);

    }

    /**
     * Encodes bmp as lossless PNG, where the quality value 100 has no effect, and returns the
     * bytes. Recycling comes after compress because the pixels must still exist to encode. With
     * needRecycle true, the caller must not use bmp afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Appends the current millisecond clock to type: "img" at 1234 ms gives "img1234", and a null
     * type gives just the digits.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
