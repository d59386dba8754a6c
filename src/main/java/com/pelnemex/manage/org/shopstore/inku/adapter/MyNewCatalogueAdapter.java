/*
 * Shows the category column of the stock-in screen. Each row displays the category name and a
 * badge with the summed quantity of its goods. One row at a time is highlighted, tracked by
 * select. A tap goes through CatalogueItemClickListener, which calls typeChanged on
 * inKuTypeChangeListener with the row position and then setSelect. setSelect rebinds every row, so
 * only the new selection stays highlighted.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.bean.CatograyBean;

import java.util.ArrayList;

public class MyNewCatalogueAdapter extends RecyclerView.Adapter<MyNewCatalogueAdapter.MyNewCatalogueViewHolder> {

    private ArrayList<CatograyBean> catograyBeanArrayList;
    private Context context;

    public MyNewCatalogueAdapter(Context context, ArrayList<CatograyBean> catograyBeanArrayList) {
        this.catograyBeanArrayList = catograyBeanArrayList;
        this.context = context;
    }

    /**
     * Index of the highlighted row; starting at 0 means the first category is highlighted before
     * any tap.
     */
    private int select = 0;

    /**
     * notifyDataSetChanged rebinds all rows rather than just the old and new selection, which
     * clears the previous highlight. Any int is accepted; a value outside the list simply
     * highlights nothing.
     */
    public void setSelect(int i) {
        select = i;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public MyNewCatalogueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyNewCatalogueViewHolder(LayoutInflater.from(context).inflate(R.layout.shopcart_left_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyNewCatalogueViewHolder holder, final int position) {
        holder.tv_catogray.setText(catograyBeanArrayList.get(position).getType());
        // Sums getNum over the category's goods. For example, goods with nums 2, 3 and 0 give 5,
        // while a null list gives 0. The total is then written back into the bean with setCount,
        // so binding also updates the data model.
        int tmCount = 0;
        if (catograyBeanArrayList.get(position).getList() != null) {
            for (int i = 0; i < catograyBeanArrayList.get(position).getList().size(); i++) {
                tmCount = tmCount + catograyBeanArrayList.get(position).getList().get(i).getNum();
            }
        }
        catograyBeanArrayList.get(position).setCount(tmCount);
        // A total of 0 or less hides the badge with INVISIBLE, which keeps its layout space so the
        // row does not shift.
        if (tmCount <= 0) {
            holder.tv_count.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_count.setVisibility(View.VISIBLE);
            holder.tv_count.setText(catograyBeanArrayList.get(position).getCount() + "");
        }

        // Both branches set background, colour and bold explicitly. A recycled view would
        // otherwise keep the styling from the row it showed before.
        if (position == select) {
            holder.tv_catogray.setBackgroundResource(R.drawable.rec_red_left_stroke);
            holder.tv_catogray.setTextColor(context.getResources().getColor(R.color.car_black));
            holder.tv_catogray.getPaint().setFakeBoldText(true);
        } else {
            holder.tv_catogray.setBackgroundResource(0);
            holder.tv_catogray.setTextColor(context.getResources().getColor(R.color.car_gray));
            holder.tv_catogray.getPaint().setFakeBoldText(false);
        }
        holder.tm_relative_layout.setOnClickListener(new CatalogueItemClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return catograyBeanArrayList.size();
    }

    public class MyNewCatalogueViewHolder extends RecyclerView.ViewHolder {
        TextView tv_catogray, tv_count;
        RelativeLayout tm_relative_layout;

        public MyNewCatalogueViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_catogray = itemView.findViewById(R.id.tv_catogray);
            tv_count = itemView.findViewById(R.id.tv_count);
            tm_relative_layout = itemView.findViewById(R.id.tm_relative_layout);
        }
    }

    /**
     * Must be set before any row is tapped, because the click handler calls typeChanged on it
     * without a null check.
     */
    InKuTypeChangeListener inKuTypeChangeListener;

    public void setInKuTypeChangeListener(InKuTypeChangeListener inKuTypeChangeListener) {
        this.inKuTypeChangeListener = inKuTypeChangeListener;
    }

    public interface InKuTypeChangeListener {
        void typeChanged(int type);
    }
}
