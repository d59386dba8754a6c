/*
 * Sends a local image file to a QQ friend through the QQ share SDK and reports the outcome as a
 * toast.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail;

import android.app.Activity;
import android.os.Bundle;

import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares a saved picture to a QQ friend.
 */
public class ShareImageUtils {

    /**
     * Builds an image-only share bundle that points at imagePath and hands it to shareToQQ
     * together with a listener that shows the result.
     */
    public static void sharePictureToQQFriend(Activity activity, String imagePath, String type) {
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);
        // A new instance is created on each call from the app id string and the activity.
        Tencent.createInstance("YOUR_QQ_APP_ID", activity).shareToQQ(activity, bundle, new ShareUiListener());
    }

    /**
     * Each callback only shows a toast, one for success, error or cancel, and never reads the
     * response or the error details.
     */
    public static class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            CommomUtil.getIns().showToast("分享成功");
        }

        @Override
        public void onError(UiError error) {
            CommomUtil.getIns().showToast("分享出错");
        }

        @Override
        public void onCancel() {
            CommomUtil.getIns().showToast("分享取消");
        }
    }
}
