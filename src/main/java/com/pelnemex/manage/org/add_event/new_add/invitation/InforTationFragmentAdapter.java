/*
 * Renders FriendFragmentModel2 rows with a name, an avatar and a selection icon. Selection state
 * lives in each model's show flag, not in the adapter. Binding draws the icon from that flag, and
 * SelectClickListener later flips the flag and swaps the icon on that row. setDatas only replaces
 * the list and does not notify, so the caller must trigger a notify call before RecyclerView shows
 * the new rows.
 */
package com.pelnemex.manage.org.add_event.new_add.invitation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.main.fragment.friend_fragment.FriendFragmentModel2;

import java.util.List;

public class InforTationFragmentAdapter extends RecyclerView.Adapter<InforTationFragmentAdapter.ViewHolder> {

    private Context mContext;
    private List<FriendFragmentModel2> mDatas;
    private LayoutInflater mInflater;
    private String _storeId;

    public InforTationFragmentAdapter(Context context, List<FriendFragmentModel2> titles) {
        this.mContext = context;
        this.mDatas = titles;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns this, so a notify call can be chained right after replacing the list.
     */
    public InforTationFragmentAdapter setDatas(List<FriendFragmentModel2> datas) {
        this.mDatas = datas;
        return this;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(
                R.layout.item_infro_tation_fragment_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FriendFragmentModel2 mode = mDatas.get(position);
        holder.infor_tation_fragment_text.setText(mode.getUserName());
        // When checkNotEmpty rejects the URL, the default head image is set directly and the
        // loader is skipped.
        if (CcStringUtil.checkNotEmpty(mode.getHeadImgUrl())) {
            CommomUtil.getIns().imageLoaderUtil.display(mode.getHeadImgUrl(),holder.infor_tation_fragment_image);
        } else {
            holder.infor_tation_fragment_image.setImageResource(R.mipmap.default_head);
        }
        // Both branches set the icon because holders are recycled; otherwise a row could keep the
        // previous row's selection icon.
        if(mode.isShow()){
            holder.infor_tation_fragment_select.setImageResource(R.mipmap.tm_item_new_goods_manage_list_list_select3);
        } else {
            holder.infor_tation_fragment_select.setImageResource(R.mipmap.tm_item_new_goods_manage_list_list_select2);
        }
        // A fresh listener is bound on each bind, so a click always acts on the model and holder
        // currently shown in this row.
        holder.infor_tation_fragment_select.setOnClickListener(new SelectClickListener(this, mode, holder));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which allows construction before data is available.
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView infor_tation_fragment_text;
        ImageView infor_tation_fragment_image;
        ImageView infor_tation_fragment_select;

        public ViewHolder(View view) {
            super(view);
            infor_tation_fragment_text = view.findViewById(R.id.infor_tation_fragment_text);
            infor_tation_fragment_image = view.findViewById(R.id.infor_tation_fragment_image);
            infor_tation_fragment_select = view.findViewById(R.id.infor_tation_fragment_select);
        }
    }

}
