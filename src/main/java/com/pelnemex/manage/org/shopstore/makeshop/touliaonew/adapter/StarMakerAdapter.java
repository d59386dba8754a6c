/*
 * Shows a list of material entries in a RecyclerView, one row per entry, with the goods name,
 * batch number and getNum value in three text views and a background that alternates by row
 * position. The adapter keeps the list passed to its constructor by reference, so each rebind
 * shows that list's current contents.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.TouDetailModel;

import java.util.ArrayList;

public class StarMakerAdapter extends RecyclerView.Adapter<StarMakerAdapter.StarMakerAdapterViewHolder> {

    Context context;
    /**
     * Held by reference, so changes to this list show on the next rebind; it must be non-null
     * before layout, because getItemCount reads its size without a check.
     */
    ArrayList<TouDetailModel.MaterialInfo> touDetailModelArrayList;


    public StarMakerAdapter(Context context, ArrayList<TouDetailModel.MaterialInfo> touDetailModelArrayList) {
        this.context = context;
        this.touDetailModelArrayList = touDetailModelArrayList;

    }

    @NonNull
    @Override
    public StarMakerAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StarMakerAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_star_make_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull StarMakerAdapterViewHolder holder, int position) {

        holder.mTm_star_make_item_text1.setText(touDetailModelArrayList.get(position).getGoodsName());
        // The view ids cross over: text3 gets the batch number and text2 gets the value of getNum.
        holder.mTm_star_make_item_text3.setText(touDetailModelArrayList.get(position).getBatchNumber());
        holder.mTm_star_make_item_text2.setText(touDetailModelArrayList.get(position).getNum());

        // alternate row background colours
        if(position%2 ==0){
            // Positions 0, 2, 4 and so on get the tinted colour and odd positions get white. Both
            // branches must set a colour, because a recycled view keeps the background its
            // previous row gave it.
            holder.mTm_star_make_item_layout.setBackgroundColor(Color.parseColor("#f0f6fe"));
        }else {
            holder.mTm_star_make_item_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        return touDetailModelArrayList.size();
    }

    public class StarMakerAdapterViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout mTm_star_make_item_layout;
        private TextView     mTm_star_make_item_text1;
        private TextView     mTm_star_make_item_text2;
        private TextView     mTm_star_make_item_text3;


        /**
         * Each child view is looked up by id once, so binding only sets text and colour.
         */
        public StarMakerAdapterViewHolder(View itemview) {
            super(itemview);

            mTm_star_make_item_layout = itemview.findViewById(R.id.tm_star_make_item_layout);
            mTm_star_make_item_text1  = itemview.findViewById(R.id.tm_star_make_item_text1);
            mTm_star_make_item_text3  = itemview.findViewById(R.id.tm_star_make_item_text3);
            mTm_star_make_item_text2  = itemview.findViewById(R.id.tm_star_make_item_text2);

        }
    }

}
