/*
 * Bridges one data list to both RecyclerView and the older ListAdapter/SpinnerAdapter interfaces.
 * Rows are inflated from a single layout and bound through onBind from either side. The
 * list-changing helpers edit mData in place and then fire the matching RecyclerView notification.
 * While any ListView-style observer is registered, mForwarder turns each of those notifications
 * into a DataSetObservable change.
 */
package com.pelnemex.manage.org.base.refresh.superadapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter for RecyclerView, ListView, GridView and spinners (Gallery): each row is inflated from the layout id and
 * handed to onBind. The adapter works on the list it was given (not a copy), so callers that change
 * that list and then notify see their change. While a ListView or GridView shows it, every
 * RecyclerView notification is passed on to it as well.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> implements ListAdapter, SpinnerAdapter {
    private final Context mContext;
    private final int mLayoutResId;
    /**
     * The caller's own list, not a copy; edits made here and by the caller affect each other.
     */
    protected List<T> mData;
    /**
     * Observers from ListView, GridView or spinners, which the RecyclerView side does not know
     * about.
     */
    private final DataSetObservable mObservable = new DataSetObservable();
    /**
     * Counts those observers so mForwarder is attached on the first and detached after the last.
     */
    private int mObserverCount;
    /** Passes RecyclerView notifications on to ListView/GridView observers while there are any. */
    private final RecyclerView.AdapterDataObserver mForwarder = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mObservable.notifyChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // ListView observers have no range calls, so every range change becomes a full
            // notifyChanged.
            mObservable.notifyChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mObservable.notifyChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mObservable.notifyChanged();
        }
    };

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        mContext = context;
        // With a null list the adapter starts empty on a new list, so later add calls do not fail.
        mData = items == null ? new ArrayList<T>() : items;
        mLayoutResId = layoutResId;
    }

    /**
     * Called by both onBindViewHolder and getView; viewType is always 0 here unless a subclass
     * overrides getItemViewType.
     */
    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mData;
    }

    /** Id of the last row for "load more after this id" paging; "0" unless a subclass knows better. */
    public String getLastId() {
        return "0";
    }

    public void add(T item) {
        mData.add(item);
        // The new item is last, so its position is size minus one.
        notifyItemInserted(mData.size() - 1);
    }

    public void addAll(List<T> items) {
        if (items == null || items.isEmpty())
            return;
        // Records the old size as the insert start: with 5 rows and 3 new items, positions 5 to 7
        // are reported.
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void replaceAll(List<T> items) {
        // Passing the adapter's own list must not clear it first, or addAll would copy an already
        // emptied list.
        if (mData == items) {
            notifyDataSetChanged();
            return;
        }
        mData.clear();
        if (items != null)
            mData.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An out-of-range position throws from the list before any notification is sent.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void notifyDataSetHasChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A single type, which must agree with getViewTypeCount returning 1 for ListView recycling.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows are inserted or removed above.
        return position;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; the RecyclerView or
        // ListView adds it.
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // Goes through getItem, so a position outside the list binds a null item.
        onBind(holder, getItemViewType(position), position, getItem(position));
    }

    // ListAdapter side, for ListView and GridView.

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        SuperViewHolder holder;
        // A new row stores its holder in the view's tag so a recycled convertView can give it
        // back.
        if (convertView == null) {
            holder = onCreateViewHolder(parent, viewType);
            holder.itemView.setTag(holder);
        } else {
            // A convertView is assumed to come from this adapter, since only such views carry a
            // SuperViewHolder tag.
            holder = (SuperViewHolder) convertView.getTag();
        }
        onBind(holder, viewType, position, getItem(position));
        return holder.itemView;
    }

    /** A spinner's drop-down rows look like its rows. */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
        // RecyclerView.Adapter refuses the same observer twice, so mForwarder is registered only
        // when the count goes from 0 to 1.
        if (mObserverCount++ == 0)
            registerAdapterDataObserver(mForwarder);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
        // Detaches mForwarder once the last ListView-style observer leaves, so RecyclerView
        // notifications stop being forwarded.
        if (--mObserverCount == 0)
            unregisterAdapterDataObserver(mForwarder);
    }
}
