/*
 * Lists only the goods name of each check model, using the tm_shop_in_ku_item layout. It takes the
 * same InModel.CheckModel list type as InHistoryInfoAdapter, which shows the price, batch and
 * count fields of those records.
 */
package com.pelnemex.manage.org.shopstore.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.rank.model.InModel;

import java.util.ArrayList;

public class InHistoryNameAdapter extends RecyclerView.Adapter<InHistoryNameAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<InModel.CheckModel> checkModelArrayList;

    @NonNull
    @Override
    public InHistoryNameAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A row view is inflated once per holder and then rebound as rows scroll back into view.
        View view= LayoutInflater.from(context).inflate(R.layout.tm_shop_in_ku_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InHistoryNameAdapter.MyViewHolder holder, int position) {
        // Only the name is set, so any other view in the row keeps what the layout defines.
        holder.tm_choose_goods.setText(checkModelArrayList.get(position).getGoodsName());
    }

    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null; an empty list renders nothing.
        return checkModelArrayList.size();
    }

    public InHistoryNameAdapter(Context context, ArrayList<InModel.CheckModel> checkModelArrayList) {
        this.context = context;
        this.checkModelArrayList = checkModelArrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_choose_goods;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_choose_goods=itemView.findViewById(R.id.tm_choose_goods);
        }
    }
}
