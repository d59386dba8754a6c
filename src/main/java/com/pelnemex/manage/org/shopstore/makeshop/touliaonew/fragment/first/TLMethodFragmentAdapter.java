/*
 * Lists manufacture methods, each row showing the method name and goods specification, and posts
 * the tapped method to the server. Binding attaches a MethodItemClickListener that calls back into
 * getMyHttpData with that row's model. The request carries the store id given at construction and
 * the current user's id.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.first;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.makeshop.dialog.InSetMakeNumDialog;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.TLMethodFragmentModel;

import java.util.List;

public class TLMethodFragmentAdapter extends RecyclerView.Adapter<TLMethodFragmentAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<TLMethodFragmentModel> mDatas;

    private String _storeId;
    private InSetMakeNumDialog _InSetMakeNumDialog;

    public TLMethodFragmentAdapter(Context context, List<TLMethodFragmentModel> list, String storeId) {
        this.mContext = context;
        this.mDatas = list;
        this._storeId = storeId;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * Swaps the backing list without notifying observers, so callers must call a notify method
     * afterwards or the shown rows stay stale. Returns this so calls can be chained.
     */
    public TLMethodFragmentAdapter setDatas(List<TLMethodFragmentModel> list) {
        this.mDatas = list;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.tm_make_shop_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final TLMethodFragmentModel model = mDatas.get(position);

        holder.tvName.setText(model.getMethodName());

        holder.tvType.setText(model.getGoodsSpecifications());

        // A new listener replaces the one from the row's previous binding, so a recycled view
        // always posts the model it now shows.
        holder.itemView.setOnClickListener(new MethodItemClickListener(this, model));
    }

    /**
     * Package-private so MethodItemClickListener can call it. The user id is read at each call
     * rather than cached, and the method id comes from the tapped model.
     */
    final void getMyHttpData(final TLMethodFragmentModel model){
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "make/checkIfOpenRawMaterialList")
                .setParams("userId",CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "storeId",_storeId,"manufactureMethodId",
                        model.getManufactureMethodId())
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void hasNoData() {
                    }

                    @Override
                    public void dealMessage(Message message) {
                    }

                    @Override
                    public void hasError() {
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return mDatas != null ? mDatas.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName,tvType;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tm_make_shop_list_item_text);
            tvType = (TextView) view.findViewById(R.id.tm_make_shop_list_item_text2);
        }
    }


}
