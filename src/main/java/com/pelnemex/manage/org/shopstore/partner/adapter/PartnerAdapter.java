/*
 * Shows the partner list in a RecyclerView, binding each PartnerModel to a row inflated from
 * item_supplier_item. Rows flagged as top show a fixed action icon and the gogo icon, while
 * ordinary rows show a loaded avatar with the phone and miss icons. Each bind attaches a fresh
 * PhoneClickListener and NameClickListener. Both listeners reach back into this adapter for its
 * activity and its shared intent field.
 */
package com.pelnemex.manage.org.shopstore.partner.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.partner.PartnerListActivity;
import com.pelnemex.manage.org.shopstore.partner.model.PartnerModel;

import java.util.List;

public class PartnerAdapter extends RecyclerView.Adapter<PartnerAdapter.ViewHolder> {
    /**
     * Typed as PartnerListActivity rather than a plain Context; NameClickListener relies on this
     * type to call requestCamera.
     */
    protected PartnerListActivity mContext;
    protected List<PartnerModel> mDatas;
    protected LayoutInflater mInflater;
    /**
     * Package-private and shared by every click listener; each name tap overwrites it before the
     * start check.
     */
    Intent intent;
    public interface PartnerAdapterCcOnClickListener{
        void _PartnerAdapterCcOnClickListenerCallback();
    }
    public PartnerAdapterCcOnClickListener _PartnerAdapterCcOnClickListener;

    public PartnerAdapter(PartnerListActivity context, List<PartnerModel> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    public List<PartnerModel> getDatas() {
        return mDatas;
    }

    /**
     * Swaps only the list reference and does not notify the RecyclerView, so callers must refresh
     * it themselves. Returns this for chaining.
     */
    public PartnerAdapter setDatas(List<PartnerModel> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(mInflater.inflate(R.layout.item_supplier_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        final PartnerModel partnerModel = mDatas.get(i);
        holder.tvName.setText(partnerModel.getName());
        // Top rows pick their icon by position: position 0 gets layout1, position 1 gets layout2,
        // and any later position gets layout3. Both branches set the visibility of all three
        // icons, so a recycled holder drops the previous row's state.
        if (partnerModel.isTop()) {
            holder.tm_item_supplier_item_miss.setVisibility(View.GONE);
            holder.tm_item_supplier_item_phone.setVisibility(View.GONE);
            holder.tm_item_supplier_item_gogo.setVisibility(View.VISIBLE);
            if (i == 0) {
                holder.headImage.setImageResource(R.mipmap.item_supplier_layout1); //加入门店
            } else if (i == 1) {
                holder.headImage.setImageResource(R.mipmap.item_supplier_layout2); //扫码绑卡码
            } else {
                holder.headImage.setImageResource(R.mipmap.item_supplier_layout3); //个人业务员
            }
        } else {
            holder.tm_item_supplier_item_miss.setVisibility(View.VISIBLE);
            holder.tm_item_supplier_item_phone.setVisibility(View.VISIBLE);
            holder.tm_item_supplier_item_gogo.setVisibility(View.GONE);
            // Ordinary rows load the model's image, passing default_head as the only entry of the
            // resource array.
            holder.headImage.setBorderWidth(0);
            CommomUtil.getIns().imageLoaderUtil.display(partnerModel.getImg(), holder.headImage, new int[]{R.mipmap.default_head});
        }
        // New listeners are created on every bind, capturing this row's model and position i.
        holder.tm_item_supplier_item_phone.setOnClickListener(new PhoneClickListener(this, partnerModel));
        holder.tvName.setOnClickListener(new NameClickListener(this, i, partnerModel));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    public void set_PartnerAdapterCcOnClickListener(PartnerAdapterCcOnClickListener _PartnerAdapterCcOnClickListener) {
        this._PartnerAdapterCcOnClickListener = _PartnerAdapterCcOnClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        CcCircleImageView headImage;
        ImageView tm_item_supplier_item_phone;
        ImageView tm_item_supplier_item_miss;
        ImageView tm_item_supplier_item_gogo;

        /**
         * Views are looked up once per holder and cast directly, so the layout must contain these
         * ids with matching view types.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.text_item);
            headImage = (CcCircleImageView) itemView.findViewById(R.id.text_item_head);
            tm_item_supplier_item_phone = (ImageView) itemView.findViewById(R.id.tm_item_supplier_item_phone);
            tm_item_supplier_item_miss = (ImageView) itemView.findViewById(R.id.tm_item_supplier_item_miss);
            tm_item_supplier_item_gogo = (ImageView) itemView.findViewById(R.id.tm_item_supplier_item_gogo);
        }
    }
}
