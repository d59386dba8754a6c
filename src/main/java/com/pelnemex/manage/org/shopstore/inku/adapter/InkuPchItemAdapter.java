/*
 * Lists one goods' batches and lets the user claim or release each one for the creator named by
 * ShopStoreInkuChoosePchActivity. Binding draws each row's icon from its manufacturer, and
 * ChooseBatchClickListener changes that state on tap. As the conflict dialog's listener, this
 * adapter also finishes a claim through whatToDo. Every claim or release writes the batch object
 * and then calls changeTheNumAndView on the listener.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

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
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.ShopStoreInkuChoosePchActivity;
import com.pelnemex.manage.org.shopstore.inku.dialog.ManufacturerConflictDialog;
import com.pelnemex.manage.org.shopstore.inku.interfaces.InkuChoosePchListener;

import java.util.ArrayList;

// 批次展示的Adapter
public class InkuPchItemAdapter extends RecyclerView.Adapter<InkuPchItemAdapter.MyViewHolder> implements ManufacturerConflictDialog.DialogListener {

    /**
     * Must be a ShopStoreInkuChoosePchActivity whenever a batch has a manufacturer, because bind
     * and the tap handlers cast it to read creatorName.
     */
    Context context;
    /**
     * Stored by reference, so choose and manufacturer writes land in the list the caller passed
     * in.
     */
    ArrayList<GoodsBean.GoodsBatch> goodsBatchArrayList;

    private int flag = 0;

    InkuChoosePchListener inkuChoosePchListener;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public InkuPchItemAdapter(Context context, ArrayList<GoodsBean.GoodsBatch> goodsBatchArrayList) {
        this.context = context;
        this.goodsBatchArrayList = goodsBatchArrayList;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_pch_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Connector lines are hidden at the ends: with 3 batches row 0 hides its top line and row
        // 2 its bottom line; a single batch hides both.
        holder.tm_top_line.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.tm_bottom_line.setVisibility(position == this.goodsBatchArrayList.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        holder.tm_pch_num.setText(this.goodsBatchArrayList.get(position).getBatchNumber());

        // The cast runs only for a non-null manufacturer. Example with creatorName "A": "B" gives
        // the gray icon, " A " gives the claimed icon, null gives the free icon, and "  " gives
        // the gray icon.
        if (this.goodsBatchArrayList.get(position).getManufacturer() != null && !((ShopStoreInkuChoosePchActivity) context).creatorName.equals(this.goodsBatchArrayList.get(position).getManufacturer().trim())) {
            holder.tm_check_pch.setImageResource(R.mipmap.tm_service_gray_able);

        } else if (this.goodsBatchArrayList.get(position).getManufacturer() != null && ((ShopStoreInkuChoosePchActivity) context).creatorName.equals(this.goodsBatchArrayList.get(position).getManufacturer().trim())) {
            holder.tm_check_pch.setImageResource(R.mipmap.tm_service_disable);
        } else {
            holder.tm_check_pch.setImageResource(R.mipmap.tm_yes_select);
        }

        // A new listener each bind captures this holder; the handler reads the holder's position
        // at tap time.
        holder.tm_choose_layout.setOnClickListener(new ChooseBatchClickListener(this,holder));

    }

    @Override
    public int getItemCount() {
        return this.goodsBatchArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        View tm_top_line;
        View tm_bottom_line;
        TextView tm_pch_num;
        ImageView tm_check_pch;
        LinearLayout tm_choose_layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_top_line = itemView.findViewById(R.id.tm_top_line);
            tm_bottom_line = itemView.findViewById(R.id.tm_bottom_line);
            tm_pch_num = itemView.findViewById(R.id.tm_pch_num);
            tm_check_pch = itemView.findViewById(R.id.tm_check_pch);
            tm_choose_layout = itemView.findViewById(R.id.tm_choose_layout);
        }

    }

    public void setInkuChoosePchListener(InkuChoosePchListener inkuChoosePchListener) {
        this.inkuChoosePchListener = inkuChoosePchListener;
    }

    /**
     * Callback from ManufacturerConflictDialog, which ChooseBatchClickListener opens with this
     * adapter as listener. It overwrites the batch's manufacturer with creatorName and marks it
     * chosen. It uses the holder's current position, not the position argument.
     */
    @Override
    public void whatToDo(MyViewHolder holder, int position) {
        holder.tm_check_pch.setImageResource(R.mipmap.tm_service_disable);

        this.goodsBatchArrayList.get(holder.getAdapterPosition()).setChoose(true);
        this.goodsBatchArrayList.get(holder.getAdapterPosition()).setManufacturer(((ShopStoreInkuChoosePchActivity) context).creatorName);

        // The listener must have been set, or this call throws NullPointerException.
        inkuChoosePchListener.changeTheNumAndView();
    }
}
