/*
 * Binds one goods item's batch rows into a RecyclerView. Each row shows the batch number, its
 * stock count, and either its creation date or a cleared label when the count is "0". The flag
 * field switches every row between two modes. With it off, tapping a row opens a ChangeNumDialog
 * through CheckPchItemClickListener. With it on, the date gives way to a choose icon that
 * CheckPchItemChooseListener toggles. Both listeners read this adapter's package-visible list and
 * listener fields, so they change the same CheckStoreInfo objects the caller passed in.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.dialog.MessageDialog;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.kucun.interfaces.KuCunNumberChangeListener;
import com.pelnemex.manage.org.shopstore.kucun.model.CheckStockModel;

import io.paperdb.Paper;

import java.util.ArrayList;

public class CheckPchItemAdapter extends RecyclerView.Adapter<CheckPchItemAdapter.MyViewHolder> {
    Context context;
    ArrayList<CheckStockModel.CheckStoreInfo> checkStoreInfoArrayList;
    /**
     * Selection mode. False shows dates and opens the edit dialog on a row tap; true shows choose
     * icons instead. CheckStokeAdapter sets it from its own status.
     */
    boolean flag = false;
    /**
     * Passed to each ChangeNumDialog and called after a successful updateStock response, so the
     * owner can reload the counts.
     */
    KuCunNumberChangeListener kuCunNumberChangeListener;

    /**
     * Rebinds every row, because the mode decides both visibility and click handlers in
     * onBindViewHolder.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    public void setKuCunNumberChangeListener(KuCunNumberChangeListener kuCunNumberChangeListener) {
        this.kuCunNumberChangeListener = kuCunNumberChangeListener;
    }

    /**
     * Looks up the row's views once per holder so that binding and both click listeners can reach
     * them without repeated findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_pch_num, tm_pch_goods_num, tm_pch_goods_time;
        ImageView tm_choose;
        RelativeLayout tm_slide_layout, tm_bg;

        public MyViewHolder(View itemView) {
            super(itemView);
            tm_pch_num = (TextView) itemView.findViewById(R.id.tm_pch_num);
            tm_pch_goods_num = (TextView) itemView.findViewById(R.id.tm_pch_goods_num);
            tm_pch_goods_time = (TextView) itemView.findViewById(R.id.tm_pch_goods_time);
            tm_choose = (ImageView) itemView.findViewById(R.id.tm_choose);
            tm_slide_layout = (RelativeLayout) itemView.findViewById(R.id.tm_slide_layout);
            tm_bg = (RelativeLayout) itemView.findViewById(R.id.tm_bg);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context and attachToRoot false, because RecyclerView attaches
        // the row view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_check_pch_item, parent, false));
    }

    private MessageDialog messageDialog;

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tm_pch_goods_num.setText(checkStoreInfoArrayList.get(position).getNumber());
        holder.tm_pch_num.setText(checkStoreInfoArrayList.get(position).getBatchNumber());
        // The test is string equality on exactly "0", so a value such as "0.0" shows a date
        // instead. Both branches set the text, the color and the background, so a recycled holder
        // does not keep the other state's look.
        if (checkStoreInfoArrayList.get(position).getNumber().equals("0")) {
            holder.tm_pch_goods_time.setText("已清空");
            holder.tm_pch_goods_time.setTextColor(context.getResources().getColor(R.color.text_default50));
            holder.tm_bg.setBackground(context.getResources().getDrawable(R.drawable.bg_pink_circle_5));

        } else {
            holder.tm_pch_goods_time.setText(checkStoreInfoArrayList.get(position).getCreateDate());
            holder.tm_pch_goods_time.setTextColor(context.getResources().getColor(R.color.text_default34));
            holder.tm_bg.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_little_gray));
        }

        // Normal mode: the date is visible, the icon is hidden, and a fresh row listener is bound
        // to this holder.
        if (!flag) {
            holder.tm_pch_goods_time.setVisibility(View.VISIBLE);
            holder.tm_choose.setVisibility(View.GONE);
            holder.tm_slide_layout.setOnClickListener(new CheckPchItemClickListener(this, holder));
        } else {
            // Selection mode: the icon replaces the date, with the disable image for a chosen
            // batch and the enable image for an unchosen one. The row click is removed, so only
            // the icon changes the selection.
            if (checkStoreInfoArrayList.get(position).getChoose()) {
                holder.tm_pch_goods_time.setVisibility(View.GONE);
                holder.tm_choose.setVisibility(View.VISIBLE);
                holder.tm_choose.setImageResource(R.mipmap.tm_service_disable);
                holder.tm_slide_layout.setOnClickListener(null);
            } else {
                holder.tm_pch_goods_time.setVisibility(View.GONE);
                holder.tm_choose.setVisibility(View.VISIBLE);
                holder.tm_choose.setImageResource(R.mipmap.tm_service_enable);
                holder.tm_slide_layout.setOnClickListener(null);
            }
        }
        // The icon gets a choose listener in both modes but is only visible in selection mode.
        // That listener finds its row by holder.getAdapterPosition() at click time, not by the
        // position bound here.
        holder.tm_choose.setOnClickListener(new CheckPchItemChooseListener(this, holder));
    }

    /**
     * Posts the batch ids and the goods number to goods/updateStock on URLUtil.getBaseUrl(8050).
     * It sends the user id from CommomUtil and the store id from the ShopStoreModel stored in
     * Paper under "ShopStoreModel". On a message it asks the listener to reload and shows a
     * success toast; the error and no-data callbacks take no action.
     */
    private void updateStock(ArrayList<String> batchArrayList, int number) {
        //storeId	门店id
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/updateStock")//接口地址
                .setParams(
                        "userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "storeId", shopStoreModel.getStoreInfo().getStoreId(),
                        "id", batchArrayList,
                        "goodsNumber", number).setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void dealMessage(Message msg) {
                        kuCunNumberChangeListener.changeTheNumber();
                        Toast.makeText(context, "清空成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Follows the caller's list directly, so rows added to it appear only after a notify call.
        return checkStoreInfoArrayList.size();
    }

    private ArrayList<String> batchArrayList;

    /**
     * Keeps the caller's list by reference, so choose flags set by the listeners change the
     * caller's CheckStoreInfo objects.
     */
    public CheckPchItemAdapter(Context context, ArrayList<CheckStockModel.CheckStoreInfo> checkStoreInfoArrayList) {
        this.context = context;
        this.checkStoreInfoArrayList = checkStoreInfoArrayList;
        batchArrayList = new ArrayList<>();
    }
}
