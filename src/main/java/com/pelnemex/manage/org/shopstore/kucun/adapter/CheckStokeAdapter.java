/*
 * Lists the goods items of a stock check, each with its name, count, not-batched count and a
 * nested list of its batches. Every bind builds a new CheckPchItemAdapter over that item's batch
 * list and hands it the shared KuCunNumberChangeListener. The status field picks the mode for all
 * rows. 0 shows the goods count and puts nested rows in normal mode; 1 hides the count, shows a
 * select-all icon and puts nested rows in selection mode. The select-all icon's
 * CheckStokeSelectAllListener gets the nested adapter made in that same bind.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.kucun.interfaces.KuCunNumberChangeListener;
import com.pelnemex.manage.org.shopstore.kucun.model.CheckStockModel;
import com.pelnemex.manage.org.shopstore.warnning.model.NewWarningTitleModel;

import java.util.ArrayList;

public class CheckStokeAdapter extends RecyclerView.Adapter<CheckStokeAdapter.MyViewHolder> {
    private Context context;
    private NewWarningTitleModel newWarningTitleModel;
    private String[] strings;
    /**
     * Package-visible so CheckStokeSelectAllListener can read and set the goods items' choose
     * flags and their batches' flags.
     */
    ArrayList<CheckStockModel> checkStockModelArrayList;
    private int status;
    private KuCunNumberChangeListener kuCunNumberChangeListener;

    /**
     * Rebinds all rows, which recreates each nested adapter with the new mode.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public void setKuCunNumberChangeListener(KuCunNumberChangeListener kuCunNumberChangeListener) {
        this.kuCunNumberChangeListener = kuCunNumberChangeListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_item_check_stock_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A new layout manager and nested adapter on each bind replace whatever list the recycled
        // holder showed, so batches from another goods item do not carry over.
        holder.tm_recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CheckPchItemAdapter checkPchItemAdapter = new CheckPchItemAdapter(context, checkStockModelArrayList.get(position).getCheckStoreInfoArrayList());
        checkPchItemAdapter.setKuCunNumberChangeListener(kuCunNumberChangeListener);
        // For a status other than 0 or 1 neither branch runs. Visibility then stays as the
        // recycled holder last had it, and the nested adapter keeps its default flag of false.
        if (status == 0) {
            holder.tm_goods_num.setVisibility(View.VISIBLE);
            holder.tm_select_this_goods_all_pch.setVisibility(View.GONE);
            checkPchItemAdapter.setFlag(false);
        } else if (status == 1) {
            holder.tm_goods_num.setVisibility(View.GONE);
            holder.tm_select_this_goods_all_pch.setVisibility(View.VISIBLE);
            // The icon follows this goods item's flag ("disable" means chosen), not the image a
            // recycled holder last showed.
            holder.tm_select_this_goods_all_pch.setImageResource(checkStockModelArrayList.get(position).getChoose() ? R.mipmap.tm_service_disable : R.mipmap.tm_service_enable);
            checkPchItemAdapter.setFlag(true);
        }
        holder.tm_recycler_view.setAdapter(checkPchItemAdapter);
        holder.tm_goods_name.setText(checkStockModelArrayList.get(position).getGoodsName());
        holder.tm_goods_num.setText(checkStockModelArrayList.get(position).getGoodsNumber());
        holder.tm_notBatchNumber.setText(checkStockModelArrayList.get(position).getNotBatchNumber());
        // Rebuilt on each bind so the listener points at the nested adapter created above, not one
        // from an earlier bind.
        holder.tm_select_this_goods_all_pch.setOnClickListener(new CheckStokeSelectAllListener(this, holder, checkPchItemAdapter));
    }

    @Override
    public int getItemCount() {
        return checkStockModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView tm_recycler_view;
        TextView tm_goods_name, tm_goods_num, tm_notBatchNumber;
        ImageView tm_select_this_goods_all_pch;

        public MyViewHolder(View itemView) {
            super(itemView);
            tm_recycler_view = (RecyclerView) itemView.findViewById(R.id.tm_recycler_view);
            tm_goods_name = (TextView) itemView.findViewById(R.id.tm_goods_name);
            tm_goods_num = (TextView) itemView.findViewById(R.id.tm_goods_num);
            tm_notBatchNumber = (TextView) itemView.findViewById(R.id.tm_notBatchNumber);
            tm_select_this_goods_all_pch = (ImageView) itemView.findViewById(R.id.tm_select_this_goods_all_pch);
        }
    }

    /**
     * Keeps the caller's list by reference; getItemCount and the select-all listener both read
     * that same list.
     */
    public CheckStokeAdapter(Context context, ArrayList<CheckStockModel> checkStockModelArrayList) {
        this.context = context;
        this.checkStockModelArrayList = checkStockModelArrayList;
    }

    private ChooseTypeListener chooseTypeListener;

    public void setChooseTypeListener(ChooseTypeListener chooseTypeListener) {
        this.chooseTypeListener = chooseTypeListener;
    }

    public interface ChooseTypeListener {
        void getTheList(NewWarningTitleModel newWarningTitleModel, String s);
    }

}
