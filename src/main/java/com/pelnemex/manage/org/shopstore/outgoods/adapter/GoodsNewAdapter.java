/*
 * Backs an AdapterView list of GoodsBean items. Each row has a folded part with name and
 * specifications, and an expanded part that repeats them above a nested RecyclerView. getView
 * inflates a row and builds a Viewholder only when no recycled view is given, and wires
 * ExpandClickListener and FoldClickListener to that holder once. Recycled rows are rebound through
 * the holder stored in the view's tag. The list is kept by reference, so its size and contents at
 * call time decide what is shown.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.util.List;

public class GoodsNewAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsBean> list;

    public GoodsNewAdapter(Context context, List<GoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are positions, so they change if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Read before the branch so the new-view and recycled-view paths bind the same item.
        final GoodsBean goodsBean = list.get(i);
        if (view == null) {
            // Inflated without a parent, so the root's layout params from the XML are not applied
            // against viewGroup.
            view = LayoutInflater.from(context).inflate(R.layout.tm_shop_store_choose_goods_new,null);
            GoodsNewAdapter.Viewholder viewholder = new GoodsNewAdapter.Viewholder();

            //折叠
            viewholder.tm_goods_item_close = (LinearLayout) view.findViewById(R.id.tm_goods_item_close);
            viewholder.tm_goods_name = (TextView) view.findViewById(R.id.tm_goods_name);
            viewholder.tm_goods_guige = (TextView) view.findViewById(R.id.tm_goods_guige);
            viewholder.tm_goods_show = (ImageView) view.findViewById(R.id.tm_goods_show);

            //展开
            viewholder.tm_goods_item_open = (LinearLayout) view.findViewById(R.id.tm_goods_item_open);
            viewholder.tm_goods_goods_open_name = (TextView) view.findViewById(R.id.tm_goods_goods_open_name);
            viewholder.tm_goods_open_guige = (TextView) view.findViewById(R.id.tm_goods_open_guige);
            viewholder.tm_goods_goods_not_show = (ImageView) view.findViewById(R.id.tm_goods_goods_not_show);
            viewholder.tm_goods_open_list = (RecyclerView) view.findViewById(R.id.tm_goods_open_list);

            viewholder.tm_goods_name.setText(goodsBean.getGoodsName());

            viewholder.tm_goods_guige.setText(goodsBean.getGoodsSpecifications());

            // The listeners capture the holder, not the position, so they stay correct when this
            // view is later reused for another item.
            viewholder.tm_goods_show.setOnClickListener(new ExpandClickListener(this, viewholder));

            viewholder.tm_goods_goods_open_name.setText(goodsBean.getGoodsName());

            viewholder.tm_goods_open_guige.setText(goodsBean.getGoodsSpecifications());

            viewholder.tm_goods_goods_not_show.setOnClickListener(new FoldClickListener(this, viewholder));

            viewholder.tm_goods_open_list.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));

            view.setTag(viewholder);
        } else {
            // The holder was stored in the tag when this view was first inflated, so findViewById
            // is not repeated.
            GoodsNewAdapter.Viewholder viewholder = (GoodsNewAdapter.Viewholder) view.getTag();
            viewholder.tm_goods_name.setText(goodsBean.getGoodsName());
            viewholder.tm_goods_guige.setText(goodsBean.getGoodsSpecifications());
            viewholder.tm_goods_goods_open_name.setText(goodsBean.getGoodsName());
            viewholder.tm_goods_open_guige.setText(goodsBean.getGoodsSpecifications());
            // Without this reset, a row left expanded for an earlier item would still appear
            // expanded for the new one.
            viewholder.tm_goods_item_close.setVisibility(View.VISIBLE);
            viewholder.tm_goods_item_open.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Caches a row's views. These are the close group with its name, specifications and expand
     * button, then the open group with its copies, fold button and nested list.
     */
    class Viewholder{

        LinearLayout tm_goods_item_close;
        TextView tm_goods_name;
        TextView tm_goods_guige;
        ImageView tm_goods_show;

        LinearLayout tm_goods_item_open;
        TextView tm_goods_goods_open_name;
        TextView tm_goods_open_guige;
        ImageView tm_goods_goods_not_show;
        RecyclerView tm_goods_open_list;

    }


    DetailListener detailListener;

    public void setDetailListener(DetailListener detailListener) {
        this.detailListener = detailListener;
    }

    public interface DetailListener {
        void showTheDetail(int i);
    }



}
