/*
 * Generic list adapter base that keeps its rows in one ArrayList, which update, refresh, loadMore
 * and clear change before notifying the list view. getView reuses or creates a CcViewHolder. It
 * takes the row layout from getItemLayoutId or, when that is 0, the view from the getView(int, T)
 * hook. The abstract convert then fills the row.
 */
package com.pelnemex.manage.org.base.circle.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelnemex.manage.org.BaseInterface;
import com.pelnemex.manage.org.BaseInterfaceImpl;
import com.pelnemex.manage.org.base.commom.CommomUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class CcBaseAdapter<T> extends BaseAdapter {

    public Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;
    protected int mItemLayoutId = 0;
    protected BaseInterface baseInterface = new BaseInterfaceImpl();
    public CommomUtil commomUtil;


    public CcBaseAdapter(Context context, int itemLayoutId, CommomUtil com) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.commomUtil = com;
        mDatas = new ArrayList<T>();
        this.mItemLayoutId = itemLayoutId;
    }

    /**
     * Leaves mItemLayoutId at 0, so rows come from the getView(int, T) hook unless getItemLayoutId
     * is overridden.
     */
    public CcBaseAdapter(Context context, CommomUtil com) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.commomUtil = com;
        mDatas = new ArrayList<T>();
    }


    /**
     * Returns the live backing list, so edits made through it are not shown until
     * notifyDataSetChanged is called.
     */
    public List<T> getmDatas() {
        return mDatas;
    }

    public List<T> getList() {
        return this.mDatas;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    /**
     * A null list empties the adapter, because the rows are cleared before the null check.
     */
    public void update(List<T> list) {
        mDatas.clear();
        if (list != null)
            mDatas.addAll(list);
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    /**
     * Unlike update, a null list leaves the current rows untouched.
     */
    public void refresh(List<T> list) {
        if (list != null)
            update(list);
    }

    public void loadMore(List<T> list) {
        if (list != null && list.size() > 0) {
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public String getLastId(){
        return "0";
    }

    public String getFirstId(){
        return "0";
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end, and any position on an empty list, give null instead of an
        // exception.
        if (mDatas.size() > 0 && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Both hooks run for every row, recycled ones included, because their results are
        // evaluated before CcViewHolder.get decides whether to reuse convertView.
        final CcViewHolder viewHolder = CcViewHolder.get(mContext, convertView, parent,
                getItemLayoutId(position, getItem(position)), position,
                getView(position, getItem(position)));

        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    protected int getItemLayoutId(int position, T item) {
        return mItemLayoutId;
    }

    protected View getView(int postion, T item) {
        return null;
    }

    public abstract void convert(CcViewHolder helper, T item);

    /**
     * Passing false calls the clearEdit hook; passing true does nothing here.
     */
    public void openEdit(Boolean openEdit){
        if(!openEdit){
            clearEdit();
        }
    }

    public void clearEdit() {
    }

    public List<T> getEditList(){
        return null;
    }
}
