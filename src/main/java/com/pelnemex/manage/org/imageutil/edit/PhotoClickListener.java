/*
 * Per-cell click handler for ImageMoreEditFromEditAdapter that keeps selectPathListAche2, the
 * cell's icon and filter, and the counter text in step. onClick does not run the toggle itself. It
 * wraps the listener, the view and a join point in a PhotoClickClosure and passes that to
 * AspectListener. onClickBody runs when the closure's run is called. clickStaticPart is built once
 * at class load and shared by every click.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击图片切换选中状态，点击经由 AspectListener 处理
 */
class PhotoClickListener implements View.OnClickListener {
    /**
     * The static onClickBody reads these fields through the listener passed to it, not through
     * this.
     */
    final ImageMoreEditFromEditAdapter adapter;
    final String item;
    final ImageView selectIcon;
    final ImageView imageView;

    PhotoClickListener(ImageMoreEditFromEditAdapter adapter, String item, ImageView selectIcon, ImageView imageView) {
        this.adapter = adapter;
        this.item = item;
        this.selectIcon = selectIcon;
        this.imageView = imageView;
    }

    private static JoinPoint.StaticPart clickStaticPart;

    static {
        // Runs at class load, so clickStaticPart is set before any onClick.
        initStaticParts();
    }

    /**
     * Toggles the cell by its full path, mDirPath/item. A path already in the list is removed and
     * the counter updated. Otherwise the path is added only while the ticked count plus the
     * working-list size stays below MAX.
     */
    static final void onClickBody(PhotoClickListener photoClickListener, View v, JoinPoint joinPoint) {
        if (photoClickListener.adapter.imageMoreEditValue.selectPathListAche2.size() != 0) {
            if (photoClickListener.adapter.imageMoreEditValue.selectPathListAche2.contains(photoClickListener.adapter.mDirPath + File.separator + photoClickListener.item)) {
                photoClickListener.adapter.imageMoreEditValue.selectPathListAche2.remove(photoClickListener.adapter.mDirPath + File.separator + photoClickListener.item);
                photoClickListener.selectIcon.setImageResource(R.mipmap.pictures_unselected);
                photoClickListener.imageView.setColorFilter(null);
                photoClickListener.adapter.photo_choose_num.setText("" + photoClickListener.adapter.imageMoreEditValue.selectPathListAche2.size());

            } else {
                // The strict < keeps the total at most MAX. With MAX 9 and 6 in the working list,
                // adding works up to 3 ticked; a fourth tap shows a toast saying 9 − 6 = 3 can be
                // chosen.
                if (photoClickListener.adapter.imageMoreEditValue.selectPathListAche2.size() + photoClickListener.adapter.imageMoreEditValue.selectEditModelListEditAche.size() < photoClickListener.adapter.imageMoreEditValue.MAX) {
                    photoClickListener.adapter.imageMoreEditValue.selectPathListAche2.add(photoClickListener.adapter.mDirPath + File.separator + photoClickListener.item);
                    photoClickListener.selectIcon.setImageResource(R.mipmap.pictures_selected);
                    photoClickListener.imageView.setColorFilter(Color.parseColor("#77000000"));
                    photoClickListener.adapter.photo_choose_num.setText("" + photoClickListener.adapter.imageMoreEditValue.selectPathListAche2.size());
                } else {

                    photoClickListener.adapter.commomUtil.showToast("只能选择" + (photoClickListener.adapter.imageMoreEditValue.MAX - photoClickListener.adapter.imageMoreEditValue.selectEditModelListEditAche.size()) + "张");
                }
            }
        } else {
            // With no ticked paths, the same add-or-toast rule applies.
            if (photoClickListener.adapter.imageMoreEditValue.selectPathListAche2.size() + photoClickListener.adapter.imageMoreEditValue.selectEditModelListEditAche.size() < photoClickListener.adapter.imageMoreEditValue.MAX) {
                photoClickListener.adapter.imageMoreEditValue.selectPathListAche2.add(photoClickListener.adapter.mDirPath + File.separator + photoClickListener.item);
                photoClickListener.selectIcon.setImageResource(R.mipmap.pictures_selected);
                photoClickListener.imageView.setColorFilter(Color.parseColor("#77000000"));
                photoClickListener.adapter.photo_choose_num.setText("" + photoClickListener.adapter.imageMoreEditValue.selectPathListAche2.size());
            } else {

                photoClickListener.adapter.commomUtil.showToast("只能选择" + (photoClickListener.adapter.imageMoreEditValue.MAX - photoClickListener.adapter.imageMoreEditValue.selectEditModelListEditAche.size()) + "张");
            }
        }

    }

    private static void initStaticParts() {
        Factory factory = new Factory("ImageMoreEditFromEditAdapter.java", PhotoClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.edit.ImageMoreEditFromEditAdapter$1", "android.view.View", "v", "", "void"), 63);
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as both this and target, with v as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            Object[] args = {this, v, joinPoint};

            // The argument order must match the casts in PhotoClickClosure.run: listener, view,
            // join point.
            AspectListener.aspectOf().onClickListener(new PhotoClickClosure(args).linkClosureAndJoinPoint(69648));

        } catch (Throwable thrown) {
            // Any throwable from the aspect, checked or not, propagates unchanged.
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as it is without being
     * declared. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
