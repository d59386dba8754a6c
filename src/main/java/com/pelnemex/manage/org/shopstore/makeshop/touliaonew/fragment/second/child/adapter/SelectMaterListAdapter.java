/*
 * Lists raw materials, each row either collapsed to name and specification or, when its model is
 * selected, expanded with labelled name and specification and a nested list of that material's
 * batches. SelectClickListener toggles the selection and redraws the list. Each bind of a selected
 * row calls getChildData, which posts the store and material ids and, on reply, fills the nested
 * list with a SelectMaterialChildAdapter. Because rows are recycled, the nested list's tag ties
 * each reply to the material it was requested for.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.SelectMaterListAdapterModel;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.second.child.model.SelectMaterListModel;

import java.util.ArrayList;
import java.util.List;

public class SelectMaterListAdapter extends RecyclerView.Adapter<SelectMaterListAdapter.ViewHolder> {

    private Context                           mContext;
    private LayoutInflater                    mInflater;
    /**
     * Shared by all rows; it holds the list from the most recent batch reply, whichever row that
     * reply was for.
     */
    private ArrayList<SelectMaterListAdapterModel> _SelectMaterListAdapterModel;
    /**
     * Also shared by all rows; only the most recently created child adapter is kept here, while
     * each nested list keeps its own.
     */
    private SelectMaterialChildAdapter        _SelectMaterialChildAdapter;
    private List<SelectMaterListModel>        mDatas;
    private String                            _storeId;

    public SelectMaterListAdapter(Context context, List<SelectMaterListModel> list,String storeId) {
        this.mContext = context;
        this.mDatas = list;
        this._storeId = storeId;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * Replaces the list without notifying observers, so call a notify method afterwards to redraw.
     */
    public SelectMaterListAdapter setDatas(List<SelectMaterListModel> list) {
        this.mDatas = list;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.tm_select_mater_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final SelectMaterListModel model = mDatas.get(position);

        holder.tm_make_shop_list_item_text.setText(model.getGoodsName());
        holder.tm_make_shop_list_item_text2.setText(model.getGoodsSpecifications());

        // The expanded panel shows the same two values as the collapsed one, prefixed with name
        // and specification labels.
        holder.tm_make_shop_list_item2_text.setText("名称：" + model.getGoodsName());
        holder.tm_make_shop_list_item2_text2.setText("规格：" + model.getGoodsSpecifications());

        // Exactly one of the two panels is visible. Both branches set both views, because a
        // recycled holder keeps the visibility from its previous row.
        if (model.isSelect()) {
            holder.tm_make_shop_list_item_text_layout.setVisibility(View.GONE);
            holder.tm_make_shop_list_item_text_layout2.setVisibility(View.VISIBLE);
            // Runs on every bind of a selected row, so scrolling a selected row back into view, or
            // any notifyDataSetChanged, sends a fresh request.
            getChildData(holder.tm_make_shop_list_item2_list, model);
        } else {
            holder.tm_make_shop_list_item_text_layout.setVisibility(View.VISIBLE);
            holder.tm_make_shop_list_item_text_layout2.setVisibility(View.GONE);
        }

        // Passing this adapter lets the listener call notifyDataSetChanged after toggling.
        holder.itemView.setOnClickListener(new SelectClickListener(this, model));

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView     tm_make_shop_list_item_text;
        TextView     tm_make_shop_list_item_text2;
        TextView     tm_make_shop_list_item2_text;
        TextView     tm_make_shop_list_item2_text2;
        /**
         * Nested list that holds the batches; its tag, keyed by its own view id, records which
         * material it currently waits for.
         */
        RecyclerView tm_make_shop_list_item2_list;
        LinearLayout tm_make_shop_list_item_text_layout;
        LinearLayout tm_make_shop_list_item_text_layout2;

        public ViewHolder(View view) {
            super(view);
            tm_make_shop_list_item_text = view.findViewById(R.id.tm_make_shop_list_item_text);
            tm_make_shop_list_item_text2 = view.findViewById(R.id.tm_make_shop_list_item_text2);

            tm_make_shop_list_item2_text = view.findViewById(R.id.tm_make_shop_list_item2_text);
            tm_make_shop_list_item2_text2 = view.findViewById(R.id.tm_make_shop_list_item2_text2);
            tm_make_shop_list_item_text_layout = view.findViewById(R.id.tm_make_shop_list_item_text_layout);
            tm_make_shop_list_item_text_layout2 = view.findViewById(R.id.tm_make_shop_list_item_text_layout2);
            tm_make_shop_list_item2_list = view.findViewById(R.id.tm_make_shop_list_item2_list);
        }
    }


    /**
     * Loads the batches of one raw material in this store into the given nested list. The view is
     * tagged with the material when the request is made, and a reply is applied only while the
     * view still holds that material.
     */
    public void getChildData(final RecyclerView listview,final SelectMaterListModel item) {
        // Set before posting, so a reply to an older request fails the identity checks below. For
        // example, a view bound to material A and then rebound to B ignores A's reply.
        listview.setTag(R.id.tm_make_shop_list_item2_list, item);
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "make/getrmbatchlist")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "storeId",_storeId,
                        "rawMaterialId",item.getRawMaterialId())
                .setMode(HttpUtils.Mode.List)
                .setClass(SelectMaterListAdapterModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasNoData() {
                        // An empty reply removes the nested list's adapter, so it shows no batches.
                        if (listview.getTag(R.id.tm_make_shop_list_item2_list) == item) {
                            listview.setAdapter(null);
                        }
                    }

                    @Override
                    public void dealMessage(Message message) {

                        // Stored before the tag check, so even a reply that is then ignored
                        // replaces the shared list.
                        _SelectMaterListAdapterModel = (ArrayList<SelectMaterListAdapterModel>) this.<SelectMaterListAdapterModel>getList(message);

                        if (listview.getTag(R.id.tm_make_shop_list_item2_list) != item) {
                            return;
                        }

                        // Called each time a reply is applied, before any adapter is attached to
                        // the nested list.
                        CommomUtil.getIns().setRecyclerView(listview,1);

                        // Only a non-empty list gets a new child adapter, which also receives the
                        // parent material.
                        if(CcStringUtil.checkListNotEmpty(_SelectMaterListAdapterModel)){

                            _SelectMaterialChildAdapter = new SelectMaterialChildAdapter(mContext,_SelectMaterListAdapterModel,item);
                            _SelectMaterialChildAdapter.setHasStableIds(true);

                            listview.setAdapter(_SelectMaterialChildAdapter);
                        }

                    }

                    @Override
                    public void hasError() {

                    }
                });
    }
}
