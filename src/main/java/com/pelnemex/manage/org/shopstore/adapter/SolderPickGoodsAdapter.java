/*
 * Holds a Context and a GoodsBean list but shows no rows. getItemCount returns 0 whatever the list
 * contains, so a RecyclerView using this adapter never calls onCreateViewHolder or
 * onBindViewHolder. The constructor stores both arguments by reference, and YourViewHolder only
 * passes its view to the base class without looking up any child views.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.util.ArrayList;

public class SolderPickGoodsAdapter extends RecyclerView.Adapter<SolderPickGoodsAdapter.YourViewHolder> {
    Context context;
    ArrayList<GoodsBean> goodsBeanArrayList ;

    public SolderPickGoodsAdapter(Context context, ArrayList<GoodsBean> goodsBeanArrayList) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
    }

    @Override
    public YourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull YourViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class YourViewHolder extends RecyclerView.ViewHolder{
        public YourViewHolder(View view) {
            super(view);
        }
    }
}
