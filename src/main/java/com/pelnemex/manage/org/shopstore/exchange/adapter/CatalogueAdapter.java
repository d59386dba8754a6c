/*
 * Shows goods categories in a RecyclerView, one row per GoodsConversionTypeModel, with the row at
 * index select drawn highlighted. Each bound row gets a CatalogueClickListener that holds this
 * adapter and the row's holder. A click on the row ends in the TypeChangeListener given through
 * setTypeChangeListener, which receives the row's position. A click does not move the highlight by
 * itself: the highlight changes only when a caller invokes setSelect.
 */
package com.pelnemex.manage.org.shopstore.exchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.exchange.model.GoodsConversionTypeModel;

import java.util.ArrayList;

public class CatalogueAdapter extends RecyclerView.Adapter<CatalogueAdapter.CatalogueAdapterViewHolder> {
    Context context;
    ArrayList<GoodsConversionTypeModel>goodsConversionTypeModelArrayList;
    /**
     * Index of the highlighted row. It starts at 0, so the first category is highlighted before
     * any setSelect call, and an index outside the list highlights no row.
     */
    private int select = 0;
    public CatalogueAdapter(Context context, ArrayList<GoodsConversionTypeModel>goodsConversionTypeModelArrayList){
        this.context = context;
        this.goodsConversionTypeModelArrayList=goodsConversionTypeModelArrayList;
    }
    public void setSelect(int select) {
        this.select = select;
        // Every row is rebound, because both the old and the new highlighted row must be redrawn.
        notifyDataSetChanged();
    }

    @Override
    public CatalogueAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.shopcart_left_listview, viewGroup, false);
        CatalogueAdapterViewHolder catalogueAdapterViewHolder = new CatalogueAdapterViewHolder(view);

        return catalogueAdapterViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogueAdapterViewHolder catalogueAdapterViewHolder,final int i) {

        // This adapter never shows the count badge, so it is hidden on each bind.
        catalogueAdapterViewHolder.tv_count.setVisibility(View.GONE);

        catalogueAdapterViewHolder.tv_catogray.setText(goodsConversionTypeModelArrayList.get(i).getTypeName());
        // Both branches set the background, colour and boldness, because a recycled holder still
        // carries whatever state its previous row gave it; resource 0 clears the background.
        if (i == select) {
            catalogueAdapterViewHolder.tv_catogray.setBackgroundResource(R.drawable.rec_red_left_stroke);
            catalogueAdapterViewHolder.tv_catogray.setTextColor(context.getResources().getColor(R.color.car_black));
            catalogueAdapterViewHolder.tv_catogray.getPaint().setFakeBoldText(true);
        } else {
            catalogueAdapterViewHolder.tv_catogray.setBackgroundResource(0);
            catalogueAdapterViewHolder.tv_catogray.setTextColor(context.getResources().getColor(R.color.car_gray));
            catalogueAdapterViewHolder.tv_catogray.getPaint().setFakeBoldText(false);
        }
        // A new listener is made on each bind, and it reads the holder's position when clicked
        // rather than using the i bound here.
        catalogueAdapterViewHolder.tm_relative_layout.setOnClickListener(new CatalogueClickListener(CatalogueAdapter.this, catalogueAdapterViewHolder));
    }

    @Override
    public int getItemCount() {
        return goodsConversionTypeModelArrayList.size();
    }

    public class CatalogueAdapterViewHolder extends RecyclerView.ViewHolder{

        TextView tv_catogray,tv_count;
        RelativeLayout tm_relative_layout;
        public CatalogueAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_catogray= (TextView) itemView.findViewById(R.id.tv_catogray);
            tv_count= (TextView) itemView.findViewById(R.id.tv_count);
            tm_relative_layout=(RelativeLayout)itemView.findViewById(R.id.tm_relative_layout);
        }
    }

    //回调接口
    TypeChangeListener typeChangeListener;
    public interface TypeChangeListener {
        void changeType(int Position);
    }
    /**
     * This must be set before the first row is clicked, since the click path calls
     * typeChangeListener directly.
     */
    public void setTypeChangeListener(TypeChangeListener typeChangeListener) {
        this.typeChangeListener = typeChangeListener;
    }
}
