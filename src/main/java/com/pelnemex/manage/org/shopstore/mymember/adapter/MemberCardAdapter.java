/*
 * Shows a list of coupon records as RecyclerView rows inflated from the member-card item layout,
 * one row per list element. The view holder looks up each row's text views once, and
 * onBindViewHolder fills them from the record at that position. The constructor keeps the caller's
 * list reference rather than a copy, and getItemCount reads its size, so the list must not be
 * null.
 */
package com.pelnemex.manage.org.shopstore.mymember.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.coupon.model.CouponPay2Mode;

import java.util.ArrayList;

public class MemberCardAdapter extends RecyclerView.Adapter<MemberCardAdapter.MemberCardViewHolder> {

    private Context context;

    private ArrayList<CouponPay2Mode> couponPay2ModeArrayList;

    @Override
    public MemberCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so the row gets its layout params, but passes false because
        // RecyclerView attaches the row itself.
        return new MemberCardViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_my_member_card_item,parent,false));
    }

    @Override
    public void onBindViewHolder(MemberCardViewHolder holder, int position) {
        CouponPay2Mode couponPay2Mode = couponPay2ModeArrayList.get(position);
        holder.tm_price.setText("￥"+couponPay2Mode.getReduce());
        // Shows the minimum spend: for example, a fulled value of 100 gives 满100元可用.
        holder.tm_condition.setText("满"+couponPay2Mode.getFulled()+"元可用");
        // Start and end day are joined with a hyphen, as the record gives them.
        holder.tm_date.setText(couponPay2Mode.getStartDay()+"-"+couponPay2Mode.getEndDay());
        holder.tm_store_name.setText(couponPay2Mode.getTicketName());
        holder.tm_sold_price.setText("￥"+couponPay2Mode.getSalePrice());
    }

    @Override
    public int getItemCount() {
        return couponPay2ModeArrayList.size();
    }

    public MemberCardAdapter(Context context, ArrayList<CouponPay2Mode> couponPay2ModeArrayList) {
        this.context = context;
        this.couponPay2ModeArrayList = couponPay2ModeArrayList;
    }

    public class MemberCardViewHolder extends RecyclerView.ViewHolder{

        TextView tm_price,tm_condition,tm_store_name,tm_sold_price,tm_date,tm_sold;

        public MemberCardViewHolder(View itemView) {
            super(itemView);
            tm_price = itemView.findViewById(R.id.tm_price);
            tm_condition = itemView.findViewById(R.id.tm_condition);
            tm_store_name = itemView.findViewById(R.id.tm_store_name);
            tm_sold_price = itemView.findViewById(R.id.tm_sold_price);
            tm_date = itemView.findViewById(R.id.tm_date);
            tm_sold = itemView.findViewById(R.id.tm_sold);
        }

    }
}
