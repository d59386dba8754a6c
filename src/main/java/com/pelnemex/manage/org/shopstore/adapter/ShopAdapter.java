/*
 * Lists stores, each row showing a picture, address and name, and lets a tap hand the chosen store
 * back to the calling screen. The adapter keeps the caller's Context and a list of
 * ShopStoreModel.StoreInfoModel. onCreateViewHolder inflates the shop row and onBindViewHolder
 * fills it from the entry at the position. Each bind attaches a ShopItemClickListener holding this
 * adapter and the position; on a tap it sets the Activity result and finishes.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;

import java.util.ArrayList;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.MyViewHolder> {
    /**
     * Must be the hosting Activity, because ShopItemClickListener casts it to Activity to set a
     * result and finish; any other Context throws ClassCastException on a tap.
     */
    Context context;
    /**
     * Holds ShopStoreModel.StoreInfoModel entries and is read directly by ShopItemClickListener,
     * so it must stay package-visible and unchanged between binding and a tap.
     */
    ArrayList<ShopStoreModel.StoreInfoModel> goodsBeanArrayList ;

    public ShopAdapter(Context context, ArrayList<ShopStoreModel.StoreInfoModel> goodsBeanArrayList) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shop_store_shop_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CommomUtil.getIns().imageLoaderUtil.display(goodsBeanArrayList.get(position).getStorePicture(), holder.shopHead);
        holder.shopAddress.setText(goodsBeanArrayList.get(position).getStoreAddress());
        holder.textView.setText(goodsBeanArrayList.get(position).getStoreName());
        // The position is captured at bind time, so the store returned is the one at that index
        // when the row is tapped.
        holder.linearLayout.setOnClickListener(new ShopItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return goodsBeanArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView shopHead;
        TextView textView;
        TextView shopAddress;
        LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tm_shop_name);
            shopAddress = (TextView) view.findViewById(R.id.tm_shop_address);
            shopHead = (ImageView) view.findViewById(R.id.tm_shop_head);
            linearLayout = (LinearLayout) view.findViewById(R.id.tm_shop_layout);
        }
    }
}
