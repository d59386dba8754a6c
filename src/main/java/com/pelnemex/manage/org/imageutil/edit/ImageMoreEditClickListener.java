/*
 * Handles taps on a grid image by toggling its full path in the shared selection list. Adding is
 * capped so that cached plus already chosen images stay below MAX. onClick does not toggle
 * directly: it builds a join point and closure and hands them to the AspectListener aspect's
 * onClickListener advice. onClickBody runs only if that advice proceeds through
 * ImageMoreEditClickListenerClosure.run.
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

class ImageMoreEditClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused for every click.
     */
    private static final JoinPoint.StaticPart onClickStaticPart;
    final ImageView mSelect;
    final ImageView mImageView;
    final ImageMoreEditAdapter adapter;
    final String item;

    static {
        Factory factory = new Factory("ImageMoreEditAdapter.java", ImageMoreEditClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.edit.ImageMoreEditClickListener",
                        "android.view.View", "v", "", "void"), 63);
    }

    /**
     * A new listener is created on each bind, so it holds the item and views of the current cell.
     */
    ImageMoreEditClickListener(ImageMoreEditAdapter adapter, String item, ImageView mSelect, ImageView mImageView) {
        this.adapter = adapter;
        this.item = item;
        this.mSelect = mSelect;
        this.mImageView = mImageView;
    }

    /**
     * A selected path is removed. Otherwise it is added only while cache size plus selectList size
     * is below MAX. For example, with MAX 9, 3 in selectList and 5 cached, 8 < 9 allows one more.
     * The counter shows only the cache size.
     */
    static final void onClickBody(ImageMoreEditClickListener listener, View v, JoinPoint point) {
        //选择，则将图片变暗，反之则反之
        ImageMoreEditAdapter adapter = listener.adapter;

        if (adapter.imageMoreEditValue.selectPathListAche.size() != 0 && adapter.imageMoreEditValue.selectPathListAche.contains(adapter.mDirPath + File.separator + listener.item)) {
            adapter.imageMoreEditValue.selectPathListAche.remove(adapter.mDirPath + File.separator + listener.item);
            listener.mSelect.setImageResource(R.mipmap.pictures_unselected);
            listener.mImageView.setColorFilter(null);
            adapter.photo_choose_num.setText("" + adapter.imageMoreEditValue.selectPathListAche.size());
        } else {
            if ((adapter.imageMoreEditValue.selectPathListAche.size() + adapter.imageMoreEditValue.selectList.size()) < adapter.imageMoreEditValue.MAX) {
                adapter.imageMoreEditValue.selectPathListAche.add(adapter.mDirPath + File.separator + listener.item);
                listener.mSelect.setImageResource(R.mipmap.pictures_selected);
                listener.mImageView.setColorFilter(Color.parseColor("#77000000"));
                adapter.photo_choose_num.setText("" + adapter.imageMoreEditValue.selectPathListAche.size());
            } else {
                // The toast gives the remaining allowance, MAX minus selectList size: 9 - 3 = 6 in
                // the example.
                adapter.commomUtil.showToast("只能选择" + (adapter.imageMoreEditValue.MAX - adapter.imageMoreEditValue.selectList.size()) + "张");
            }
        }

    }

    @Override
    public void onClick(View v) {
        try {
            // Route the click through the aspect's around advice
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            // The order this, v, point must match the indexes the closure's run casts back.
            Object[] state = {this, v, point};
            AspectListener.aspectOf().onClickListener(new ImageMoreEditClickListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast lets any Throwable from the advice, checked ones included, leave onClick,
     * which declares none. The RuntimeException return type lets the caller write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
