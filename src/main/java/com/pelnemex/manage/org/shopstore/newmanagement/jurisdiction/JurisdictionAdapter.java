/*
 * Binds a list of JurisdictionModel rows into a RecyclerView with pinned headers. Each row's
 * isshowtitle flag decides whether it is a title row or a content row. A content row shows the
 * user's name, head image and a role badge chosen from userLevel. Clicks on content rows go
 * through ItemClickListener, which reads mDataList, context and _teamId from this adapter. setData
 * swaps the list and redraws everything.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.circle.view.list.CcHeaderRecycler.PinnedHeaderAdapter;
import com.pelnemex.manage.org.base.commom.CommomUtil;

import java.util.List;

public class JurisdictionAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM_TIME = 0;

    /**
     * Equals 1; it only has to differ from the title type, 0.
     */
    private static final int VIEW_TYPE_ITEM_CONTENT = VIEW_TYPE_ITEM_TIME + 1;

    /**
     * Stored as given, not copied. Its size sets getItemCount, and ItemClickListener indexes into
     * it on click.
     */
    List<JurisdictionModel> mDataList;

    Context context;
    String _teamId;

    /**
     * Leaves mDataList, context and _teamId null. getItemCount then reports 0 until setData
     * supplies a list.
     */
    public JurisdictionAdapter() {
        this(null);
    }

    public JurisdictionAdapter(List<JurisdictionModel> dataList) {
        this.mDataList = dataList;
    }

    /**
     * The only constructor that sets context and _teamId, which the click path needs to start the
     * activity.
     */
    public JurisdictionAdapter(Context context,List<JurisdictionModel> dataList,String teamId) {
        this.mDataList = dataList;
        this.context=context;
        this._teamId=teamId;
    }

    public void setData(List<JurisdictionModel> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 gets the content layout.
        if (viewType == VIEW_TYPE_ITEM_TIME) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear_title, parent, false));
        }
        return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_item_jurisdiction_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TIME) {
            ((TitleHolder) holder).mTextTitle.setText(mDataList.get(position).getUserName());
        } else {
            ContentHolder _holder = (ContentHolder) holder;
            _holder.mMame.setText(mDataList.get(position).getUserName());
            CommomUtil.getIns().imageLoaderUtil.display(mDataList.get(position).getHeadImgUrl(),_holder.mHeadImage);
            _holder.mTextType.setText(mDataList.get(position).getUserLevel());
            // Holders are recycled and only level "2" hides mGo. Without this reset, a holder
            // reused from an organizer row would keep mGo hidden.
            _holder.mGo.setVisibility(View.VISIBLE);
            // Example: level "2" gets the person1 badge and its fixed label. Level "1" gets
            // person2. Any other level, such as null, shows the remark on person4 if the remark is
            // non-empty, or otherwise person3 with the default label.
            if ("2".equals(mDataList.get(position).getUserLevel())){
                _holder.mTextType.setBackgroundResource(R.drawable.round_button_group_person1);
                _holder.mTextType.setText("组织者");
                _holder.mGo.setVisibility(View.GONE);
            }else if ("1".equals(mDataList.get(position).getUserLevel())){
                _holder.mTextType.setBackgroundResource(R.drawable.round_button_group_person2);
                _holder.mTextType.setText("管理员");
            }else{
                if (CcStringUtil.checkNotEmpty(mDataList.get(position).getUserRemark())) {
                    _holder.mTextType.setBackgroundResource(R.drawable.round_button_group_person4);
                    _holder.mTextType.setText(mDataList.get(position).getUserRemark());
                }else {
                    _holder.mTextType.setBackgroundResource(R.drawable.round_button_group_person3);
                    _holder.mTextType.setText("成员");
                }
            }
            // Each bind attaches a new listener that captures this position, so the list must
            // still hold that row at that index when the click arrives.
            _holder.itemView.setOnClickListener(new ItemClickListener(this,position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no rows, so getItemViewType is never reached with a null list.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int timePosition) {
        // Assumes mDataList is non-null and the position is in range. RecyclerView asks only for
        // positions below getItemCount.
        if (mDataList.get(timePosition).getIsshowtitle()) {
            return VIEW_TYPE_ITEM_TIME;
        } else {
            return VIEW_TYPE_ITEM_CONTENT;
        }
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Only title rows report as pinned, so they are the headers PinnedHeaderAdapter keeps in
        // place.
        return getItemViewType(position) == VIEW_TYPE_ITEM_TIME;
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;

        TitleHolder(View itemView) {
            super(itemView);
            mTextTitle = itemView.findViewById(R.id.text_adapter_title_name);
        }
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder looks up its views once when it is inflated, so binding doesn't repeat
         * findViewById.
         */
        TextView mMame,mTextType;
        ImageView mHeadImage,mGo;

        ContentHolder(View view) {
            super(view);
            mMame =  view.findViewById(R.id.tm_item_jurisdiction_layout_name);
            mHeadImage =  view.findViewById(R.id.tm_item_jurisdiction_layout_image);
            mTextType =  view.findViewById(R.id.tm_item_jurisdiction_layout_type);
            mGo =  view.findViewById(R.id.tm_item_jurisdiction_layout_select);
        }
    }

}
