/*
 * Shows goods records, each with name, quantity and creation date, plus the consumed item and
 * amount for some data types. The data type string decides both which sections are visible and the
 * quantity colour. Tapping a row opens BackDataDetailShowActivity for that record, passing its
 * data type and id through BackDataDetailShowAdapterClickListener.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.backdata.model.DetailsShowModel;

import java.util.ArrayList;

public class BackDataDetailShowAdapter extends RecyclerView.Adapter<BackDataDetailShowAdapter.BackDataDetailShowAdapterViewHolder> {
    ArrayList<DetailsShowModel.GoodsInfoModel> showModelArrayList;
    Context context;

    public BackDataDetailShowAdapter(Context context, ArrayList<DetailsShowModel.GoodsInfoModel> showModelArrayList) {
        this.context = context;
        this.showModelArrayList = showModelArrayList;
    }

    @Override
    public BackDataDetailShowAdapter.BackDataDetailShowAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackDataDetailShowAdapter.BackDataDetailShowAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_back_data_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BackDataDetailShowAdapter.BackDataDetailShowAdapterViewHolder holder, int position) {
        DetailsShowModel.GoodsInfoModel goodsInfoModel = showModelArrayList.get(position);
        holder.tm_goods_name.setText(goodsInfoModel.getGoodsName());
        holder.tm_goods_number.setText(goodsInfoModel.getGoodsNumber());
        //只有类型2、3显示消耗信息
        if (goodsInfoModel.getDataType().equals("2") || goodsInfoModel.getDataType().equals("3")) {
            // Visibility is set in both branches because holders are recycled. Without the else, a
            // row of type "1" could keep a cost section shown by an earlier type "2" row.
            holder.tm_cost_layout.setVisibility(View.VISIBLE);
            holder.tm_goods_cost_pch.setText(goodsInfoModel.getConsumeName());
            holder.tm_goods_cost_number.setText(goodsInfoModel.getConsumeNumber());
        } else {
            holder.tm_cost_layout.setVisibility(View.GONE);
        }

        // Types "1" and "2" get app_color and every other value gets text_default141. So type "2"
        // shows the cost section in app_color, and type "3" shows it in text_default141. A null
        // data type has already thrown NullPointerException above.
        if (goodsInfoModel.getDataType().equals("1")
                || goodsInfoModel.getDataType().equals("2")) {
            holder.tm_goods_number.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            holder.tm_goods_number.setTextColor(context.getResources().getColor(R.color.text_default141));
        }
        holder.tm_goods_type.setText(goodsInfoModel.getCreateDate());
        // A new listener is made on each bind and captures this row's model, so a click opens the
        // record currently bound and not one from before recycling.
        holder.tm_whole_layout.setOnClickListener(new BackDataDetailShowAdapterClickListener(this, goodsInfoModel));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list throws.
        return showModelArrayList.size();
    }

    public class BackDataDetailShowAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tm_goods_name, tm_goods_number, tm_goods_type, tm_goods_look_detail, tm_goods_cost_pch, tm_goods_cost_number;
        LinearLayout tm_cost_layout, tm_whole_layout;

        public BackDataDetailShowAdapterViewHolder(View itemView) {
            super(itemView);
            tm_goods_name = (TextView) itemView.findViewById(R.id.tm_goods_name);
            tm_goods_number = (TextView) itemView.findViewById(R.id.tm_goods_number);
            tm_goods_cost_pch = (TextView) itemView.findViewById(R.id.tm_goods_cost_pch);
            tm_goods_cost_number = (TextView) itemView.findViewById(R.id.tm_goods_cost_number);
            tm_goods_type = (TextView) itemView.findViewById(R.id.tm_goods_type);
            tm_goods_look_detail = (TextView) itemView.findViewById(R.id.tm_goods_look_detail);
            tm_cost_layout = (LinearLayout) itemView.findViewById(R.id.tm_cost_layout);
            tm_whole_layout = (LinearLayout) itemView.findViewById(R.id.tm_whole_layout);
        }
    }
}
