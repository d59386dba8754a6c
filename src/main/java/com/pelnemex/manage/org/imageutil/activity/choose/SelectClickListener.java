/*
 * Toggles one image in the multi-select list when its thumbnail is tapped. onClick does not act
 * directly: it builds a join point and hands a SelectClickListener$AjcClosure1 to AspectListener's
 * onClickListener, and running that closure calls onClick_aroundBody0. That method adds the item's
 * full path to ImageMoreValue.selectPathNew while new plus earlier selections stay below
 * ImageMoreValue.MAX, otherwise shows a toast, and removes an item that is already selected. The
 * static initializer builds the join point part that onClick needs.
 */
package com.pelnemex.manage.org.imageutil.activity.choose;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.imageutil.utils.ImageMoreValue;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused by every onClick.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final ImageMoreAdapter adapter;
    final String item;
    final ImageView mSelect;
    final ImageView mImageView;

    SelectClickListener(ImageMoreAdapter adapter, String item, ImageView select, ImageView imageView) {
        this.adapter = adapter;
        this.item = item;
        mSelect = select;
        mImageView = imageView;
    }

    // 点击事件交由切面处理，切面再回调 onClick_aroundBody0
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The click body runs only when the closure given to AspectListener is run.
            AspectListener.aspectOf().onClickListener(new SelectClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown through sneakyThrow because
            // onClick cannot declare it.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClick_aroundBody0(SelectClickListener self, View v,
            JoinPoint joinPoint) {
        if (ImageMoreValue.selectPathNew.size() == 0
                || !ImageMoreValue.selectPathNew.contains(self.adapter.mDirPath + File.separator + self.item)) {
            // The limit counts both lists: with MAX 9, 3 in selectPath and 6 in selectPathNew, 9
            // is not below 9, so nothing is added and the toast offers 9 − 3 = 6.
            if (ImageMoreValue.selectPathNew.size()
                    + ImageMoreValue.selectPath.size() < ImageMoreValue.MAX) {
                ImageMoreValue.selectPathNew.add(self.adapter.mDirPath + File.separator + self.item);
                self.mSelect.setImageResource(R.mipmap.pictures_selected);
                self.mImageView.setColorFilter(Color.parseColor("#77000000"));
                // The label counts only the selections made on this screen.
                self.adapter.photo_choose_num.setText(ImageMoreValue.selectPathNew.size() + "");
                return;
            }
            self.adapter.commomUtil.showToast("只能选择" + (ImageMoreValue.MAX - ImageMoreValue.selectPath.size()) + "张");
            return;
        }
        // An item that is already selected is removed and its mark and overlay are cleared.
        ImageMoreValue.selectPathNew.remove(self.adapter.mDirPath + File.separator + self.item);
        self.mSelect.setImageResource(R.mipmap.pictures_unselected);
        self.mImageView.setColorFilter(null);
        self.adapter.photo_choose_num.setText(ImageMoreValue.selectPathNew.size() + "");
    }

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ImageMoreAdapter.java", SelectClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.activity.choose.ImageMoreAdapter$1", "android.view.View", "v", "", "void"), 62);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast lets any Throwable leave without a throws clause; the method never
        // returns normally.
        throw (T) thrown;
    }
}
