/*
 * Backs each CommonAdapter row with one holder. get either builds a new holder, which inflates the
 * row and tags the row with itself, or reads the holder back from a recycled row's tag and updates
 * its position. getView caches each id's lookup in a SparseArray, so findViewById runs once per id
 * per row. The setters return the holder so calls can be chained.
 */
package com.pelnemex.manage.org.imageutil.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnemex.manage.org.base.circle.app.CcImageLoader;

/**
 * Row holder of CommonAdapter: inflates the item layout once, keeps it as the row's tag and
 * caches the views looked up in it.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mPosition = position;
        // attachToRoot is false because the list adds the returned row itself; parent is passed so
        // the item root's layout params are resolved against it.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // The cast relies on every recycled row having been made by this class, which set the tag
        // in the constructor.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id not found is stored as null, which get returns as a miss, so it is looked up
            // again on the next call.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /**
     * Loads a picture file of the phone (a local path) into the ImageView.
     */
    public ViewHolder setImageByUrl(int viewId, String url) {
        CcImageLoader.getInstance(3, CcImageLoader.Type.LIFO).loadImage(url, (ImageView) getView(viewId));
        return this;
    }
}
