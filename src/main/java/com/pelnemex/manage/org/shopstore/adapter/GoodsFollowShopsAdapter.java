/*
 * RecyclerView adapter for the stores tied to a followed good: a name plus message and phone
 * icons. The two icon listeners keep the adapter and a position, and read context and
 * storeEzInfoArrayList through these package-visible fields when clicked.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.model.StoreEzInfo;

import java.util.ArrayList;

public class GoodsFollowShopsAdapter extends RecyclerView.Adapter<GoodsFollowShopsAdapter.MyViewHolder> {

    Context context;
    /**
     * Read by the listeners when a click happens, so it has to stay non-null and hold the same
     * rows while clicks can still arrive.
     */
    ArrayList<StoreEzInfo> storeEzInfoArrayList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.tm_follow_detail_shop_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tm_follow_goods_shop_name.setText(storeEzInfoArrayList.get(position).getStoreName());
        // Both listeners store the position rather than the StoreEzInfo, so the item is fetched
        // again from the list when the icon is tapped.
        holder.tm_follow_goods_shop_msg.setOnClickListener(new MessageClickListener(this, position));

        holder.tm_follow_goods_shop_tel.setOnClickListener(new DialClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // No null check; a null list makes this throw.
        return storeEzInfoArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tm_follow_goods_shop_name;
        ImageView tm_follow_goods_shop_msg;
        ImageView tm_follow_goods_shop_tel;
        public MyViewHolder(View itemView) {
            super(itemView);
            tm_follow_goods_shop_name = itemView.findViewById(R.id.tm_follow_goods_shop_name);
            tm_follow_goods_shop_msg = itemView.findViewById(R.id.tm_follow_goods_shop_msg);
            tm_follow_goods_shop_tel = itemView.findViewById(R.id.tm_follow_goods_shop_tel);
        }
    }

    public GoodsFollowShopsAdapter(Context context, ArrayList<StoreEzInfo> storeEzInfoArrayList) {
        this.context = context;
        this.storeEzInfoArrayList = storeEzInfoArrayList;
    }
}
