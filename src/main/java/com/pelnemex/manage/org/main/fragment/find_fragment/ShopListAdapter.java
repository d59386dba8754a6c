/*
 * Binds a list of store records to the rows of a RecyclerView, one row per list entry. The adapter
 * keeps the context and list given to its constructor. onCreateViewHolder inflates a row, and its
 * holder looks up each child view once. onBindViewHolder copies the fields of the record at the
 * bound position into those cached views, and getItemCount reports the list size so the
 * RecyclerView never asks for a position past the end.
 */
package com.pelnemex.manage.org.main.fragment.find_fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;

import java.util.ArrayList;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.MyViewHolder>{

    private Context context;
    /**
     * Held by reference and never copied, so its size() sets the row count and each bind reads the
     * caller's current entries.
     */
    private ArrayList<ShopStoreModel.StoreInfoModel> storeInfoModelArrayList;

    public ShopListAdapter(Context context ,ArrayList<ShopStoreModel.StoreInfoModel> storeInfoModelArrayList){
        this.context=context;
        this.storeInfoModelArrayList=storeInfoModelArrayList;
    }

    @Override
    public ShopListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent;
        // the parent is still passed so the root's layout params are resolved against it.
        ShopListAdapter.MyViewHolder viewHolder = new ShopListAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shop_detail_list_layout, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ShopListAdapter.MyViewHolder holder, int position) {
        ShopStoreModel.StoreInfoModel storeInfo = storeInfoModelArrayList.get(position);

        holder.name.setText(storeInfo.getStoreName());
        // Numbers are concatenated straight into the label, so a weekly volume of 12 shows as the
        // prefix, then 12, then the unit suffix.
        holder.weekSold.setText("周销量"+storeInfo.getWeekSalesVolume()+"件  |");
        // Status is compared as a string: "1", "2" and "3" each pick a fixed label, and any other
        // value leaves the type text as it was.
        if (storeInfo.getStatus().equals("1")){
            holder.type.setText("  营业中");
        }else if (storeInfo.getStatus().equals("2")){
            holder.type.setText("  打烊");
        }else if (storeInfo.getStatus().equals("3")){
            holder.type.setText("  装修");
        }
        holder.tel.setText("联系电话:"+storeInfo.getContactWay());
        holder.distance.setText("距离你"+storeInfo.getDistance()+"米");
        CommomUtil.getIns().imageLoaderUtil.display(storeInfo.getStorePicture(), holder.head);

        // Only a collect status of exactly "0" shows the first icon; every other value shows the
        // second.
        if (storeInfo.getCollectStatus().equals("0")){
            holder.heart.setImageResource(R.mipmap.tm_collect_icon_2);
        }else {
            holder.heart.setImageResource(R.mipmap.tm_collect_icon_1);
        }
        holder.heartNum.setText(storeInfo.getCollectNum());
    }

    @Override
    public int getItemCount() {
        return storeInfoModelArrayList.size();
    }

    /**
     * Caches the child views of one row so each bind avoids repeated findViewById lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name;
        TextView weekSold;
        TextView type;
        TextView tel;
        TextView distance;
        TextView heartNum;
        ImageView heart;

        public MyViewHolder(View view) {
            super(view);
            head = (ImageView) view.findViewById(R.id.tm_shop_head);
            name = (TextView) view.findViewById(R.id.tm_shop_name);
            weekSold = (TextView) view.findViewById(R.id.tm_week_sold);
            type = (TextView) view.findViewById(R.id.tm_shop_type);
            tel = (TextView) view.findViewById(R.id.tm_shop_tel);
            distance = (TextView) view.findViewById(R.id.tm_shop_distance);
            heartNum = (TextView) view.findViewById(R.id.tm_heart_num);
            heart = (ImageView) view.findViewById(R.id.tm_heart_icon);
        }
    }
}
