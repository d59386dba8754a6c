/*
 * Binds a list of TransactionRecord.TransactionInfo entries to RecyclerView rows that all use one
 * item layout. onCreateViewHolder inflates a row, and the holder looks up its child views once.
 * onBindViewHolder fills those views from the entry at the given position, starts the avatar image
 * load, attaches a new click listener and styles the register label. getItemCount reports the list
 * size. The constructor keeps the caller's list reference, so the adapter always reads the list's
 * current contents.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.kucun.model.TransactionRecord;

import java.util.ArrayList;

public class TransactionRecordsDetailAdapter extends RecyclerView.Adapter<TransactionRecordsDetailAdapter.TransactionRecordsDetailAdapterViewHolder> {

    /**
     * Used for inflation, colour and drawable lookups, and dp-to-pixel conversion, so it must not
     * be null.
     */
    private Context context;
    /**
     * Read by position in onBindViewHolder and sized in getItemCount; a null list makes
     * getItemCount throw.
     */
    private ArrayList<TransactionRecord.TransactionInfo> transactionInfoArrayList;

    @NonNull
    @Override
    public TransactionRecordsDetailAdapter.TransactionRecordsDetailAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row root's layout params but leaves
        // attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.tm_transaction_records_detail_item, parent, false);
        return new TransactionRecordsDetailAdapterViewHolder(view);
    }

    /**
     * Being a non-static inner class, each holder keeps a reference to its adapter; caching the
     * views here spares onBindViewHolder a findViewById search on every bind.
     */
    public class TransactionRecordsDetailAdapterViewHolder extends RecyclerView.ViewHolder {
        CcCircleImageView tm_store_img;
        TextView tm_store_name;
        TextView tm_store_address;
        TextView tm_store_date;
        TextView tm_price;

        LinearLayout tm_shopping_record_layout;
        TextView tm_label;

        public TransactionRecordsDetailAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            // A missing id leaves the field null and makes the later bind throw; an id that points
            // to another view type fails this cast.
            tm_store_img = (CcCircleImageView) itemView.findViewById(R.id.tm_store_img);
            tm_store_name = (TextView) itemView.findViewById(R.id.tm_store_name);
            tm_store_address = (TextView) itemView.findViewById(R.id.tm_store_address);
            tm_store_date = (TextView) itemView.findViewById(R.id.tm_store_date);
            tm_price = (TextView) itemView.findViewById(R.id.tm_price);

            tm_shopping_record_layout = (LinearLayout) itemView.findViewById(R.id.tm_shopping_record_layout);
            tm_label = (TextView) itemView.findViewById(R.id.tm_label);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionRecordsDetailAdapter.TransactionRecordsDetailAdapterViewHolder holder, int position) {
        // RecyclerView passes positions below getItemCount, so get stays in bounds while the list
        // is unchanged between the count and the bind.
        TransactionRecord.TransactionInfo transactionInfo = transactionInfoArrayList.get(position);
        CommomUtil.getIns().imageLoaderUtil.display(transactionInfo.getHeadImgUrl(), holder.tm_store_img);

        // The store-named views show other values: name shows the user code, address the counts,
        // date the count time, and price the discount amount.
        holder.tm_store_name.setText(transactionInfo.getUserCode());
        holder.tm_store_address.setText(transactionInfo.getCounts());
        holder.tm_store_date.setText(transactionInfo.getCountTime());
        holder.tm_price.setText(transactionInfo.getDiscountAmount());

        // A new listener is made on every bind and holds only the adapter, not the position, so a
        // click cannot tell which row was tapped.
        holder.tm_shopping_record_layout.setOnClickListener(new TransactionRecordsDetailClickListener(this));

        // Calling equals on the getter's result throws if it is null. Both branches set text,
        // colour and background, because a recycled holder would otherwise keep the previous row's
        // label style.
        if(transactionInfo.getIsRegister().equals("0")) {
            // For "0" the label gets a white fill, a 1dp app-colored border and 3dp corners built
            // in code; the text takes the layout's default color again.
            GradientDrawable myGrad_other = new GradientDrawable();
            myGrad_other.setCornerRadius(CommomUtil.getIns().dip2px(context,3));
            myGrad_other.setStroke(CommomUtil.getIns().dip2px(context, 1), context.getResources().getColor(R.color.app_color));
            myGrad_other.setColor(Color.parseColor("#FFFFFF"));

            holder.tm_label.setText("\u5df2\u6ce8\u518c");
            holder.tm_label.setTextColor(context.getResources().getColor(R.color.text_default18));
            holder.tm_label.setBackground(myGrad_other);
        } else {
            // Any value other than "0", including "" or "1", takes this branch: grey #b5b5b5 text
            // over a drawable resource instead of a built shape.
            holder.tm_label.setText("\u672a\u6ce8\u518c");
            holder.tm_label.setTextColor(Color.parseColor("#b5b5b5"));
            holder.tm_label.setBackground(context.getResources().getDrawable(R.drawable.bg_b5_circle_3_no_solid));
        }
    }

    @Override
    public int getItemCount() {
        return transactionInfoArrayList.size();
    }

    /**
     * Must be called with a non-null context and list, since other methods dereference both
     * without checks.
     */
    public TransactionRecordsDetailAdapter(Context context, ArrayList<TransactionRecord.TransactionInfo> transactionInfoArrayList) {
        this.context = context;
        this.transactionInfoArrayList = transactionInfoArrayList;
    }
}
