/*
 * Lists GoodsConversionInfoModel items in a dialog so one goods entry can be picked. Each row
 * shows an image, name, unit and specifications, and the row at index select gets a highlighted
 * background. A click goes through ExchangeDialogClickListener to changeTheExchangeObject. That
 * method records the row, redraws the list and passes the position to the MyOnClickListener set by
 * setMyOnClickListener.
 */
package com.pelnemex.manage.org.shopstore.exchange.adapter;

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
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.exchange.interfaces.MyOnClickListener;
import com.pelnemex.manage.org.shopstore.exchange.model.GoodsConversionInfoModel;

import java.util.ArrayList;

public class ExchangeDialogAdapter extends RecyclerView.Adapter<ExchangeDialogAdapter.ExchangeDialogAdapterViewHolder> {
    Context context;
    ArrayList<GoodsConversionInfoModel> goodsConversionInfoModelArrayList;
    /**
     * -1 matches no row, so nothing is highlighted until the first click.
     */
    int select = -1;
    MyOnClickListener myOnClickListener;
    public ExchangeDialogAdapter(Context context, ArrayList<GoodsConversionInfoModel> goodsConversionInfoModelArrayList) {
        this.context = context;
        this.goodsConversionInfoModelArrayList = goodsConversionInfoModelArrayList;
    }

    @Override
    public ExchangeDialogAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_item_new_goods_manage_list_layout, parent, false);
        ExchangeDialogAdapterViewHolder vh = new ExchangeDialogAdapterViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ExchangeDialogAdapterViewHolder holder, final int position) {
        GoodsConversionInfoModel goodsConversionInfoModel = goodsConversionInfoModelArrayList.get(position);

        // The shared image loader is given the model's link and this row's image view.
        CommomUtil.getIns().imageLoaderUtil.display(goodsConversionInfoModel.getImageLink(),holder.tm_item_new_goods_manage_list_list_image);

        holder.tm_item_new_goods_manage_list_list_name.setText(goodsConversionInfoModel.getGoodsName());
        holder.tm_item_new_goods_manage_list_list_type.setText(goodsConversionInfoModel.getGoodsUnit());
        holder.tm_item_new_goods_manage_list_list_money.setText(goodsConversionInfoModel.getGoodsSpecifications());
        // The select mark is hidden on every row, so the background alone shows which row is
        // chosen.
        holder.tm_item_new_goods_manage_list_list_selectimage.setVisibility(View.GONE);
        // Both branches set a background because recycled holders keep the last one drawn. For
        // example, after row 2 is clicked, select is 2 and only row 2 gets the app-colour circle;
        // every other row gets the gray one.
        if(select==position){
            holder.tm_item_new_goods_manage_add_price_layout_all.setBackground(context.getResources().getDrawable(R.drawable.bg_app_color_circle));
        }else{
            holder.tm_item_new_goods_manage_add_price_layout_all.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_circle_corner_1));
        }

        // The listener reads the holder's position when clicked, so the position bound here is not
        // captured.
        holder.tm_item_new_goods_manage_add_price_layout_all.setOnClickListener(new ExchangeDialogClickListener(ExchangeDialogAdapter.this,holder));
    }

    @Override
    public int getItemCount() {
        return goodsConversionInfoModelArrayList.size();
    }

    public class ExchangeDialogAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView tm_item_new_goods_manage_list_list_image,tm_item_new_goods_manage_list_list_selectimage;
        TextView tm_item_new_goods_manage_list_list_name,tm_item_new_goods_manage_list_list_type,tm_item_new_goods_manage_list_list_money;
        LinearLayout tm_item_new_goods_manage_add_price_layout_all;
        public ExchangeDialogAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_item_new_goods_manage_list_list_image=(ImageView) itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_image);
            tm_item_new_goods_manage_list_list_name=(TextView) itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_name);
            tm_item_new_goods_manage_list_list_type=(TextView) itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_type);
            tm_item_new_goods_manage_list_list_money=(TextView) itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_money);
            tm_item_new_goods_manage_add_price_layout_all=(LinearLayout) itemView.findViewById(R.id.tm_item_new_goods_manage_add_price_layout_all);
            tm_item_new_goods_manage_list_list_selectimage=(ImageView) itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_selectimage);
        }
    }

    /**
     * Reached from ExchangeDialogClickListener.onClickBody with the clicked holder's position at
     * click time.
     */
    final void changeTheExchangeObject(int Position){
        select=Position;
        // Every row is rebound, so the row highlighted before loses its background and the new one
        // gains it.
        notifyDataSetChanged();
        // This runs after the redraw is requested. myOnClickListener must already be set by
        // setMyOnClickListener, because it is called directly.
        myOnClickListener.allChangeNum(Position);
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }
}
