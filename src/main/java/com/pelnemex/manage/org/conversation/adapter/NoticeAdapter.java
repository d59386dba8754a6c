/*
 * Serves a fixed list of prebuilt page views to a ViewPager, adding a page's view to the container
 * when it is shown and removing it when it is discarded.
 */
package com.pelnemex.manage.org.conversation.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class NoticeAdapter extends PagerAdapter {
    private List<View> mListViews;

    public NoticeAdapter(List<View> mListViews) {
        this.mListViews = mListViews;//构造方法，参数是我们的页卡，这样比较方便。
    }
    @Override
    public int getCount() {
        return mListViews.size();//返回页卡的数量
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each view is its own page key, which is why isViewFromObject compares by identity.
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position rather than by the passed object; both refer to the same view.
        container.removeView(mListViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }
}
