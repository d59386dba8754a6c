/*
 * Shows a list of manufacture-method models in a RecyclerView, one row per model, with its method
 * name and goods specification. Tapping a row passes that row's model to a SelectClickListener.
 * The listener then hands the model to the hosting activity through the adapter's context.
 */
package com.pelnemex.manage.org.shopstore.makeshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.TLMethodFragmentModel;

import java.util.List;

public class MakeShopListAdapter extends RecyclerView.Adapter<MakeShopListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<TLMethodFragmentModel> mDatas;
    Context mContext;

    public MakeShopListAdapter(Context context, List<TLMethodFragmentModel> datas){
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference and returns the adapter so calls can be chained; rows on
     * screen change only after the caller triggers a RecyclerView notify call.
     */
    public MakeShopListAdapter setDatas(List<TLMethodFragmentModel> datas) {
        this.mDatas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.tm_make_shop_list_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new listener is built on every bind, so a recycled row always reports the model now at
        // its position, not the one it showed before.
        final TLMethodFragmentModel model = mDatas.get(position);
        holder.tvName.setText(model.getMethodName());
        holder.tvType.setText(model.getGoodsSpecifications());

        holder.itemView.setOnClickListener(new SelectClickListener(this, model));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows zero rows instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        TextView tvType;
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tm_make_shop_list_item_text);
            tvType = itemView.findViewById(R.id.tm_make_shop_list_item_text2);
        }
    }
}
