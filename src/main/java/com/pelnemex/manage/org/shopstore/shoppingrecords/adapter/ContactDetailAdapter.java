/*
 * Shows a flat list of store purchase entries, one row per
 * ShoppingRecordModel.ShoppingRecordDetail, using the same row layout as ShoppingDetailAdapter but
 * attaching no click handling. ContactRecordsAdapter creates one instance per outer row and passes
 * it that record's info list, so each nested list belongs to the outer row that bound it.
 * RecyclerView drives the calls: getItemCount sizes the list, onCreateViewHolder inflates a row
 * and caches its views, and onBindViewHolder fills those views by position.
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

public class ContactDetailAdapter extends RecyclerView.Adapter<ContactDetailAdapter.ContactDetailViewHolder> {
    /**
     * Held by reference, not copied. Later edits to the caller's list show only after the adapter
     * is told to refresh, and a null list fails on the first getItemCount.
     */
    private ArrayList<ShoppingRecordModel.ShoppingRecordDetail> shoppingRecordDetailArrayList;
    private Context context;

    @Override
    public ContactDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context. attachToRoot is false because RecyclerView adds
        // the row itself.
        return new ContactDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shopping_record_detail_item, parent ,false));
    }

    @Override
    public void onBindViewHolder(ContactDetailViewHolder holder, int position) {
        ShoppingRecordModel.ShoppingRecordDetail shoppingRecordDetail = shoppingRecordDetailArrayList.get(position);
        // The picture goes through the shared CommomUtil image loader, while the four text fields
        // below are copied straight from the entry's getters.
        CommomUtil.getIns().imageLoaderUtil.display(shoppingRecordDetail.getStorePicture(),holder.tm_store_img);
        holder.tm_store_name.setText(shoppingRecordDetail.getStoreName());
        holder.tm_store_address.setText(shoppingRecordDetail.getLocationAddress());
        holder.tm_store_date.setText(shoppingRecordDetail.getPayTime1());
        holder.tm_price.setText(shoppingRecordDetail.getDiscountAmount());
    }

    @Override
    public int getItemCount() {
        return shoppingRecordDetailArrayList.size();
    }

    public ContactDetailAdapter(Context context, ArrayList<ShoppingRecordModel.ShoppingRecordDetail> shoppingRecordDetailArrayList) {
        this.context = context;
        this.shoppingRecordDetailArrayList = shoppingRecordDetailArrayList;
    }

    public class ContactDetailViewHolder extends RecyclerView.ViewHolder{

        CcCircleImageView tm_store_img;

        TextView tm_store_name;

        TextView tm_store_address;

        TextView tm_store_date;

        TextView tm_price;

        LinearLayout tm_shopping_record_layout;

        public ContactDetailViewHolder(View itemView) {
            super(itemView);
            // Each view is found once per holder, so binding a recycled row costs no further
            // lookups.
            tm_store_img = itemView.findViewById(R.id.tm_store_img);
            tm_store_name = itemView.findViewById(R.id.tm_store_name);
            tm_store_address = itemView.findViewById(R.id.tm_store_address);
            tm_store_date = itemView.findViewById(R.id.tm_store_date);
            tm_price = itemView.findViewById(R.id.tm_price);
            tm_shopping_record_layout = itemView.findViewById(R.id.tm_shopping_record_layout);
        }
    }
}
