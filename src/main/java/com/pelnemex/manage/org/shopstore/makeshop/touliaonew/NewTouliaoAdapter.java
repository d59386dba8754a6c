/*
 * Lists make-shop items in a RecyclerView and decides, on a tap, whether to open the quantity
 * dialog. Each bound row gets a CheckMakeNumberClickListener that calls back into getMyHttpData
 * with that row's item. An item with a manufacture method id opens InSetMakeNumDialog only after
 * the make/checkMakeNumber request succeeds. An item without one opens the dialog at once. The
 * Context must be a NewTouLiaoActivity, because it is cast to one to become the dialog's listener.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.makeshop.dialog.InSetMakeNumDialog;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.model.NewTouLiaoModel;

import java.util.List;

public class NewTouliaoAdapter extends RecyclerView.Adapter<NewTouliaoAdapter.ViewHolder> {

    private List<NewTouLiaoModel> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public NewTouliaoAdapter(Context context, List<NewTouLiaoModel> datas,String storeId) {
        mContext = context;
        mDatas = datas;
        _storeId = storeId;
        mInflater = LayoutInflater.from(context);
    }
    /**
     * Swaps the list reference only and does not notify the adapter, so the caller must trigger a
     * refresh for rows to change.
     */
    public NewTouliaoAdapter setDatas(List<NewTouLiaoModel> datas) {
        mDatas = datas;
        return this;
    }
    @Override
    public NewTouliaoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(
                R.layout.tm_make_shop_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NewTouliaoAdapter.ViewHolder holder, int position) {

        final NewTouLiaoModel item = mDatas.get(position);


        holder.tvName.setText(item.getMethodName());
        holder.tvType.setText(item.getGoodsSpecifications());

        // Only the last row shows the spacer. With 5 items, position 4 shows it and positions 0 to
        // 3 hide it, which also resets recycled holders.
        if (position == mDatas.size() - 1) {
            holder.empty.setVisibility(View.VISIBLE);
        } else
            holder.empty.setVisibility(View.GONE);


        // A new listener on each bind ties the click to this position's item and replaces any
        // listener left on a recycled view.
        holder.itemView.setOnClickListener(new CheckMakeNumberClickListener(this, item));

    }


    /**
     * Points at the dialog opened most recently; each click that reaches a dialog replaces it.
     */
    private InSetMakeNumDialog _InSetMakeNumDialog;
    private String _storeId;
    final void getMyHttpData(final NewTouLiaoModel item) {

        // Only success of the server check opens the dialog here; hasError and hasNoData do
        // nothing, so nothing is shown then.
        if (CcStringUtil.checkNotEmpty(item.getManufactureMethodId())) {
            new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "make/checkMakeNumber")
                    .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                            "storeId", _storeId,
                            "manufactureMethodId", item.getManufactureMethodId())
                    .setMode(HttpUtils.Mode.Flag).post(new HttpHandler() {
                @Override
                public void dealMessage(Message msg) {

                    _InSetMakeNumDialog = new InSetMakeNumDialog(mContext, item, _storeId);
                    _InSetMakeNumDialog.setInSetMakeNumDialogListener((NewTouLiaoActivity) mContext);
                    _InSetMakeNumDialog.show();
                }

                @Override
                public void hasError() {

                }

                @Override
                public void hasNoData() {

                }
            });

        } else {
            _InSetMakeNumDialog = new InSetMakeNumDialog(mContext, item, _storeId);
            _InSetMakeNumDialog.setInSetMakeNumDialogListener((NewTouLiaoActivity) mContext);
            _InSetMakeNumDialog.show();
        }


    }



    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvType;
        View empty;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tm_make_shop_list_item_text);
            tvType = itemView.findViewById(R.id.tm_make_shop_list_item_text2);
            empty = itemView.findViewById(R.id.tm_make_shop_list_item_text_layout_empty);
        }
    }
}
