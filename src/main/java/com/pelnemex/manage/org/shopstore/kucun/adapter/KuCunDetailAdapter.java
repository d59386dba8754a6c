/*
 * Lists stock records in a RecyclerView, showing each record's goods picture, name, owner, time
 * and status name, and opens a record's detail screen on tap. onBindViewHolder reads the model at
 * the position and resolves its status text from the hosting KuCunNewMainActivity's typeName. It
 * then attaches a RecordDetailClickListener bound to that model, which picks the screen from the
 * model's type. The context passed in must therefore be a KuCunNewMainActivity.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcRoundAngleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.kucun.KuCunNewMainActivity;
import com.pelnemex.manage.org.shopstore.kucun.model.QueryStockNew;

import java.util.ArrayList;

public class KuCunDetailAdapter extends RecyclerView.Adapter<KuCunDetailAdapter.KuCunDetailAdapterViewHolder> {
    Context context;
    int status;
    ArrayList<QueryStockNew.UnAndAccomplishModel> unAndAccomplishModelArrayList;

    public KuCunDetailAdapter(Context context, ArrayList<QueryStockNew.UnAndAccomplishModel> arrayList, int i) {
        this.context = context;
        this.unAndAccomplishModelArrayList = arrayList;
        this.status = i;
    }

    @Override
    public KuCunDetailAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new KuCunDetailAdapterViewHolder(LayoutInflater.from(this.context).inflate(R.layout.tm_new_kucun_goods_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(KuCunDetailAdapterViewHolder kuCunDetailAdapterViewHolder, int i) {
        QueryStockNew.UnAndAccomplishModel unAndAccomplishModel = this.unAndAccomplishModelArrayList.get(i);
        CommomUtil.getIns().imageLoaderUtil.display(unAndAccomplishModel.getPicture(), kuCunDetailAdapterViewHolder.tm_goods_img);
        kuCunDetailAdapterViewHolder.tm_goods_name.setText(unAndAccomplishModel.getGoodsName());
        kuCunDetailAdapterViewHolder.tm_goods_owner_name.setText(unAndAccomplishModel.getUserName());
        kuCunDetailAdapterViewHolder.tm_goods_time.setText(unAndAccomplishModel.getCreateDate());
        // The type string is parsed to an int and used to look up typeName, so type "2" shows
        // typeName.get(2). A non-numeric or null type makes parseInt throw NumberFormatException,
        // and a context of another class makes the cast throw ClassCastException.
        kuCunDetailAdapterViewHolder.tm_goods_status.setText(((KuCunNewMainActivity) this.context).typeName.get(Integer.parseInt(unAndAccomplishModel.getType())));
        // The listener keeps the model object itself, not the position, so a tap opens the record
        // that was bound even if the list shifts later.
        kuCunDetailAdapterViewHolder.tm_goods_edit_status_layout.setOnClickListener(new RecordDetailClickListener(this, unAndAccomplishModel));
    }

    @Override
    public int getItemCount() {
        return this.unAndAccomplishModelArrayList.size();
    }

    /**
     * Caches the six views of tm_new_kucun_goods_item, found once per inflated row.
     */
    public class KuCunDetailAdapterViewHolder extends RecyclerView.ViewHolder {
        CcRoundAngleImageView tm_goods_img;
        LinearLayout tm_goods_edit_status_layout;
        TextView tm_goods_name;
        TextView tm_goods_owner_name;
        TextView tm_goods_status;
        TextView tm_goods_time;

        public KuCunDetailAdapterViewHolder(View view) {
            super(view);
            this.tm_goods_img = (CcRoundAngleImageView) view.findViewById(R.id.tm_goods_img);
            this.tm_goods_name = (TextView) view.findViewById(R.id.tm_goods_name);
            this.tm_goods_owner_name = (TextView) view.findViewById(R.id.tm_goods_owner_name);
            this.tm_goods_time = (TextView) view.findViewById(R.id.tm_goods_time);
            this.tm_goods_status = (TextView) view.findViewById(R.id.tm_goods_status);
            this.tm_goods_edit_status_layout = (LinearLayout) view.findViewById(R.id.tm_goods_edit_status_layout);
        }
    }
}
