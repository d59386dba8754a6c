/*
 * Shows goods as rows with a picture, name, warning date, warning stock and a checkbox, and stores
 * each row's check state in the goods object's choosen field. The constructor keeps a reference to
 * the caller's list rather than a copy, so ticking a box edits that list in place. After each
 * change the whole list goes to ChooseListener.insteadList. Each row's container also gets a
 * ShopGoodsItemClickListener, whose clicks are routed through AspectListener.
 */
package com.pelnemex.manage.org.shopstore.warnning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.util.ArrayList;

public class ShopGoodsDetailAdapter extends RecyclerView.Adapter<ShopGoodsDetailAdapter.MyViewHolder> {
    /**
     * Gets the full list after every checkbox change. The callback has no null check, so
     * setChooseListener must be called before a user can toggle a box.
     */
    ChooseListener chooseListener ;

    public interface ChooseListener{
        public void insteadList(ArrayList<GoodsBean> listBeans);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent's
        // layout params are still applied.
        View view = LayoutInflater.from(context).inflate(R.layout.tm_warning_goods_material_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GoodsBean goodsBean = goodsBeanArrayList.get(position);
        CommomUtil.getIns().imageLoaderUtil.display(goodsBean.getGoodsPicture(), holder.tm_goods_manage_first_item_image);
        // A new listener is created on every bind, including when a recycled holder is bound
        // again.
        holder.tm_goods_manage_first_item_layout2.setOnClickListener(new ShopGoodsItemClickListener(this));
        holder.tm_goods_manage_first_item_name.setText(goodsBean.getGoodsName());
        holder.tm_goods_manage_first_item_type.setText("临保期:"+goodsBean.getWarningDate());
        holder.tm_goods_manage_first_item_money.setText("数量提醒:"+goodsBean.getWarningStock());
        // detach the recycled holder's old listener so setChecked does not change the previous item
        holder.tm_warning_item_checkbox.setOnCheckedChangeListener(null);
        // Null or "0" leaves the box unchecked, and any other string, such as "1", checks it. No
        // listener is attached at this point, so this neither writes to the bean nor calls
        // chooseListener.
        if(goodsBean.getChoosen()!=null&&!goodsBean.getChoosen().equals("0")){
            holder.tm_warning_item_checkbox.setChecked(true);
        }else{
            holder.tm_warning_item_checkbox.setChecked(false);
        }
        holder.tm_warning_item_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    // goodsBean was captured when the row was bound, so the value written is
                    // always "1" or "0" on that list element.
                    goodsBean.setChoosen("1");
                }else{
                    goodsBean.setChoosen("0");
                }
                // The whole list is sent, not just the changed item, so the receiver has to read
                // the choosen values to find what is selected.
                chooseListener.insteadList(goodsBeanArrayList);
            }
        });
    }
    @Override
    public int getItemCount() {
        return goodsBeanArrayList.size();
    }
    Context context ;
    ArrayList<GoodsBean> goodsBeanArrayList ;
    public ShopGoodsDetailAdapter(Context context, ArrayList<GoodsBean> goodsBeanArrayList) {
        this.context = context ;
        this.goodsBeanArrayList = goodsBeanArrayList ;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout tm_goods_manage_first_item_layout2 ;
        ImageView tm_goods_manage_first_item_image ;
        TextView tm_goods_manage_first_item_name,
                tm_goods_manage_first_item_type,
                tm_goods_manage_first_item_money;
        CheckBox tm_warning_item_checkbox;
        public MyViewHolder(View itemView) {
            super(itemView);
            tm_goods_manage_first_item_layout2 = (LinearLayout)itemView.findViewById(R.id.tm_goods_manage_first_item_layout2);
            tm_goods_manage_first_item_image = (ImageView)itemView.findViewById(R.id.tm_goods_manage_first_item_image);
            tm_goods_manage_first_item_name = (TextView)itemView.findViewById(R.id.tm_goods_manage_first_item_name);
            tm_goods_manage_first_item_type = (TextView)itemView.findViewById(R.id.tm_goods_manage_first_item_type);
            tm_goods_manage_first_item_money = (TextView)itemView.findViewById(R.id.tm_goods_manage_first_item_money);
            tm_warning_item_checkbox = (CheckBox)itemView.findViewById(R.id.tm_warning_item_checkbox);

        }
    }

    public void setChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }
}
