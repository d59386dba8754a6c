package com.pelnemex.manage.org.base.refresh.superadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Row holder for SuperAdapter. Child views are looked up once and cached; the setters skip ids
 * the row does not have and return the holder for chaining.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<View>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null)
                mViews.put(id, view);
        }
        return (T) view;
    }

    public SuperViewHolder setText(int id, CharSequence text) {
        TextView view = findViewById(id);
        if (view != null)
            view.setText(text);
        return this;
    }

    public SuperViewHolder setTextColor(int id, int color) {
        TextView view = findViewById(id);
        if (view != null)
            view.setTextColor(color);
        return this;
    }

    public SuperViewHolder setViewVisible(int id, int visibility) {
        View view = findViewById(id);
        if (view != null)
            view.setVisibility(visibility);
        return this;
    }

    public SuperViewHolder setImageResource(int id, int resId) {
        ImageView view = findViewById(id);
        if (view != null)
            view.setImageResource(resId);
        return this;
    }

    public SuperViewHolder setBackgroundResource(int id, int resId) {
        View view = findViewById(id);
        if (view != null)
            view.setBackgroundResource(resId);
        return this;
    }

    public SuperViewHolder setBackgroundColor(int id, int color) {
        View view = findViewById(id);
        if (view != null)
            view.setBackgroundColor(color);
        return this;
    }

    public SuperViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null)
            view.setOnClickListener(listener);
        return this;
    }

    /** Loads a network address into the ImageView with the given id. */
    public SuperViewHolder setImageByUrl(int id, String url) {
        ImageView view = findViewById(id);
        if (view != null)
            Glide.with(view).load(url).into(view);
        return this;
    }

    /** Loads a file path (or a cached address) into the ImageView with the given id. */
    public SuperViewHolder setImageByLocal(int id, String path) {
        return setImageByUrl(id, path);
    }
}
