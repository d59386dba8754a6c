/*
 * Shows an array of shop type names as a RecyclerView list in which the row at selectPos gets
 * white text on the app colour and every other row gets the default text colour with no
 * background. Each bound row gets a new ShopTypeAdapterOnClickListener, which reads context,
 * strings and closeDialog from this adapter. setCloseDialogInterface therefore has to be called
 * before any row is tapped.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.shopcertification.interfaces.CloseDialog;

public class ShopTypeAdapter extends RecyclerView.Adapter<ShopTypeAdapter.ShopTypeAdapterViewHolder>{
    Context context;
    String [] strings;
    CloseDialog closeDialog;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setSelectPos is called.
     */
    int selectPos;

    @Override
    public ShopTypeAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShopTypeAdapter.ShopTypeAdapterViewHolder holder = new ShopTypeAdapter.ShopTypeAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shop_type_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ShopTypeAdapter.ShopTypeAdapterViewHolder holder, int position) {

        holder.tm_type_name.setText(strings[position]);

        // A new listener is made on each bind and keeps the holder, so a click uses the row's
        // current adapter position rather than the position passed here.
        holder.tm_type_name.setOnClickListener(new ShopTypeAdapterOnClickListener(this, holder));


        // Both branches set the colour and the background because a recycled holder keeps the look
        // of the row it last showed.
        if (position==selectPos){
            holder.tm_type_name.setTextColor(0xffffffff);
            holder.tm_type_name.setBackgroundColor(context.getResources().getColor(R.color.app_color));
        }else{
            holder.tm_type_name.setTextColor(context.getResources().getColor(R.color.text_default111));
            holder.tm_type_name.setBackground(null);
        }
    }
    @Override
    public int getItemCount() {
        return strings.length;
    }

    public ShopTypeAdapter(Context context, String[] strings) {
        this.context = context;
        this.strings = strings;
    }
    public void setCloseDialogInterface(CloseDialog closeDialogInterface){
        this.closeDialog = closeDialogInterface;
    }

    /**
     * Only stores the index. Rows already on screen change only when they are bound again.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public class ShopTypeAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView tm_type_name;

        public ShopTypeAdapterViewHolder(View itemView) {
            super(itemView);

            tm_type_name = itemView.findViewById(R.id.tm_type_name);

        }
    }

}
