/*
 * Feeds a Spinner of stock types, with one look for the closed spinner and another for its
 * drop-down list. getView shows the type name and the string held in date, always hiding the check
 * icon. getDropDownView shows the name and, for an item whose isSelect is true, the accent color
 * and the icon. Both reuse rows through a ViewHolder kept in the view's tag, and update replaces
 * the date that getView shows.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.kucun.model.KuCunTypeModel;

import java.util.ArrayList;

public class KuCunTitleSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    Context context;
    ArrayList<KuCunTypeModel> kuCunTypeModelArrayList;
    /**
     * Read only by getView, so drop-down rows never show it.
     */
    String date;

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when there is nothing to recycle; a recycled row already holds
        // its ViewHolder in its tag.
        if(convertView == null) {
            convertView =  LayoutInflater.from(context).inflate(R.layout.tm_ku_cun_title_spinner_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tm_select_layout = (LinearLayout) convertView.findViewById(R.id.tm_select_layout);
            viewHolder.tm_type_name = (TextView) convertView.findViewById(R.id.tm_type_name);
            viewHolder.tm_select_icon = (ImageView) convertView.findViewById(R.id.tm_select_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tm_type_name.setText(kuCunTypeModelArrayList.get(position).getTypeName());
        // Both branches set color and icon visibility, so a recycled row never keeps the look of
        // the item it showed before.
        if (kuCunTypeModelArrayList.get(position).isSelect()){
            viewHolder.tm_type_name.setTextColor(context.getResources().getColor(R.color.app_color));
            viewHolder.tm_select_icon.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.tm_type_name.setTextColor(context.getResources().getColor(R.color.text_default18));
            viewHolder.tm_select_icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return kuCunTypeModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return kuCunTypeModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        Log.e("cnm","缓存"+date);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tm_ku_cun_title_spinner_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tm_select_layout = convertView.findViewById(R.id.tm_select_layout);
            viewHolder.tm_type_name = convertView.findViewById(R.id.tm_type_name);
            viewHolder.tm_select_icon = convertView.findViewById(R.id.tm_select_icon);
            // Only this path looks up tm_date, so a ViewHolder made by getDropDownView has it
            // null.
            viewHolder.tm_date = convertView.findViewById(R.id.tm_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tm_type_name.setText(kuCunTypeModelArrayList.get(position).getTypeName());
        // The closed spinner never marks a selection; the selected state shows only in the
        // drop-down.
        viewHolder.tm_select_icon.setVisibility(View.INVISIBLE);
        viewHolder.tm_date.setText(date);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty whatever getCount returns, zero included.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    static class ViewHolder{
        LinearLayout tm_select_layout;
        TextView tm_type_name;
        ImageView tm_select_icon;
        TextView tm_date;
    }

    public KuCunTitleSpinnerAdapter(Context context, ArrayList<KuCunTypeModel> kuCunTypeModelArrayList, String date){
        this.context  = context;
        this.kuCunTypeModelArrayList = kuCunTypeModelArrayList;
        this.date = date;
    }

    public void update(String date){
        this.date = date;
    }
}
