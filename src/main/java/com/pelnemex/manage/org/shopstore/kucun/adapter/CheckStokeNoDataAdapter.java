/*
 * Shows one fixed placeholder row for a stock check with nothing to list. getItemCount always
 * returns 1 and onBindViewHolder sets nothing, so the row is exactly the inflated
 * tm_check_stock_no_data_item layout.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;

public class CheckStokeNoDataAdapter extends RecyclerView.Adapter<CheckStokeNoDataAdapter.CheckStokeNoDataAdapterViewHolder> {
    Context context;

    /**
     * Keeps no view references, because binding changes nothing in the row.
     */
    public class CheckStokeNoDataAdapterViewHolder extends RecyclerView.ViewHolder {
        public CheckStokeNoDataAdapterViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public CheckStokeNoDataAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckStokeNoDataAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_check_stock_no_data_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(CheckStokeNoDataAdapterViewHolder holder, final int position) {
    }

    public CheckStokeNoDataAdapter(Context context) {
        this.context = context;
    }
}
