/*
 * Lists the store purchase entries of one shopping record group and makes each row open that
 * entry's detail screen. ShoppingRecordAdapter creates one instance per outer row.
 * onBindViewHolder fills the store image, name, address, pay time and discount amount, then
 * attaches a ShoppingDetailClickListener that captures this adapter and the bound entry. The
 * listener later reads context directly from this adapter.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.shoppingrecords.model.ShoppingRecordModel;

import java.util.ArrayList;

public class ShoppingDetailAdapter extends RecyclerView.Adapter<ShoppingDetailAdapter.ShoppingDetailViewHolder> {

    private ArrayList<ShoppingRecordModel.ShoppingRecordDetail> shoppingRecordDetailArrayList;
    /**
     * Package-private, so ShoppingDetailClickListener in the same package can use it to build and
     * start the detail Intent.
     */
    Context  context;

    @Override
    public ShoppingDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShoppingDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shopping_record_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShoppingDetailViewHolder holder, int position) {

        final ShoppingRecordModel.ShoppingRecordDetail shoppingRecordDetail = shoppingRecordDetailArrayList.get(position);
        CommomUtil.getIns().imageLoaderUtil.display(shoppingRecordDetail.getStorePicture(),holder.tm_store_img);
        holder.tm_store_name.setText(shoppingRecordDetail.getStoreName());
        holder.tm_store_address.setText(shoppingRecordDetail.getLocationAddress());
        holder.tm_store_date.setText(shoppingRecordDetail.getPayTime1());
        holder.tm_price.setText(shoppingRecordDetail.getDiscountAmount());
        // A new listener is set on each bind and replaces the one from the holder's previous
        // position, so a recycled row always opens the entry it currently shows.
        holder.tm_shopping_record_layout.setOnClickListener(new ShoppingDetailClickListener(this,shoppingRecordDetail));
    }

    @Override
    public int getItemCount() {
        return shoppingRecordDetailArrayList.size();
    }

    public ShoppingDetailAdapter(Context context, ArrayList<ShoppingRecordModel.ShoppingRecordDetail> shoppingRecordDetailArrayList) {
        this.context = context;
        // The list is kept by reference, so the adapter must be notified after the caller changes
        // it.
        this.shoppingRecordDetailArrayList = shoppingRecordDetailArrayList;
    }

    public class ShoppingDetailViewHolder extends RecyclerView.ViewHolder{
        CcCircleImageView tm_store_img;

        TextView tm_store_name;

        TextView tm_store_address;

        TextView tm_store_date;

        TextView tm_price;
        LinearLayout tm_shopping_record_layout;

        public ShoppingDetailViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once here. tm_shopping_record_layout is the row container that
            // receives the click listener.
            tm_store_img = itemView.findViewById(R.id.tm_store_img);
            tm_store_name = itemView.findViewById(R.id.tm_store_name);
            tm_store_address = itemView.findViewById(R.id.tm_store_address);
            tm_store_date = itemView.findViewById(R.id.tm_store_date);
            tm_price = itemView.findViewById(R.id.tm_price);
            tm_shopping_record_layout = itemView.findViewById(R.id.tm_shopping_record_layout);
        }
    }
}
