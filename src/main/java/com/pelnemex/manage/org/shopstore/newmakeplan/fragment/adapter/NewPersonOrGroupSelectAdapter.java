/*
 * Binds a mixed list into a RecyclerView of pinned title rows, person rows and group rows,
 * choosing the row kind from each model's numeric type. Tapping a person or group row hands that
 * row's id and name to the hosting NewPoersonOrGroupSelectActivity through its Mycallback method,
 * tagged "0" for a person and "1" for a group. The adapter's context and list are package-visible
 * so the two click listeners can read them at tap time.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter;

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
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewPoersonOrGroupSelectAllModel;

import java.util.List;

public class NewPersonOrGroupSelectAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {
    /**
     * A null list is treated as empty by getItemCount; the click listeners read rows from this
     * list by position.
     */
    List<NewPoersonOrGroupSelectAllModel> mDataList;
    private String _teamId;

    public NewPersonOrGroupSelectAdapter() {
        this(null);
    }

    public NewPersonOrGroupSelectAdapter(List<NewPoersonOrGroupSelectAllModel> mDataList) {
        this.mDataList = mDataList;
    }

    /**
     * The context must be a NewPoersonOrGroupSelectActivity, since both click listeners cast it to
     * that type when a row is tapped.
     */
    public NewPersonOrGroupSelectAdapter(Context context, List<NewPoersonOrGroupSelectAllModel> mDataList) {
        this.mDataList = mDataList;
            this.context=context;
        this._teamId = _teamId;
    }
/**
 * Package-private so the click listeners can reach the hosting activity.
 */
Context context;
    /**
     * Stores the given list itself and redraws every row.
     */
    public void setData(List<NewPoersonOrGroupSelectAllModel> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }
    /**
     * Row kinds: 0 title, 1 person, 2 group; getItemViewType maps model types 2, 0 and anything
     * else onto these.
     */
    private static final int VIEW_TYPE_ITEM_TIME = 0;
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;
    private static final int VIEW_TYPE_ITEM_CONTENT2 = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM_TIME) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear_title, parent, false));
        }else if (viewType == VIEW_TYPE_ITEM_CONTENT) {
            return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_item_add_new_group_divide_select_layout1, parent, false));
        } else {
            return new ContentHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_item_add_new_group_divide_select_layout2, parent, false));
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        //判断是哪个Holder
        if (getItemViewType(i) == VIEW_TYPE_ITEM_TIME) {
            //TitleHolder
            TitleHolder timeHolder = (TitleHolder) holder;
            // Title rows keep their heading text in the userName field.
            timeHolder.mTextTitle.setText(mDataList.get(i).getUserName());
        } else if (getItemViewType(i) == VIEW_TYPE_ITEM_CONTENT){

            //ContentHolder
            ContentHolder contentHolder = (ContentHolder) holder;
            contentHolder.mMame.setText(mDataList.get(i).getUserName());
            // The loader is also given an array holding the default_head image resource.
            CommomUtil.getIns().imageLoaderUtil.display(mDataList.get(i).getHeadImgUrl(), contentHolder.mHeadImage,new int[]{R.mipmap.default_head});
            contentHolder.mTextType.setText(mDataList.get(i).getUserLevel());
            // Badge: level "2" shows 组织者 on person1, "1" shows 管理员 on person2, other levels show a
            // non-empty remark on person4 or else 成员 on person3; for example level "1" shows 管理员
            // whatever the remark.
            if ("2".equals(mDataList.get(i).getUserLevel())) {
                contentHolder.mTextType.setBackgroundResource(R.drawable.round_button_group_person1);
                contentHolder.mTextType.setText("组织者");
            } else if ("1".equals(mDataList.get(i).getUserLevel())) {
                contentHolder.mTextType.setBackgroundResource(R.drawable.round_button_group_person2);
                contentHolder.mTextType.setText("管理员");
            } else {
                if (CcStringUtil.checkNotEmpty(mDataList.get(i).getUserRemark())) {
                    contentHolder.mTextType.setBackgroundResource(R.drawable.round_button_group_person4);
                    contentHolder.mTextType.setText(mDataList.get(i).getUserRemark());
                } else {
                    contentHolder.mTextType.setBackgroundResource(R.drawable.round_button_group_person3);
                    contentHolder.mTextType.setText("成员");
                }
            }
            // Person rows are tappable as a whole; the listener captures the position bound now
            // and reports that row's user id and name.
            contentHolder.itemView.setOnClickListener(new NewPersonOrGroupSelectUserClickListener(NewPersonOrGroupSelectAdapter.this,i));
        }else {
            ContentHolder2 contentHolder = (ContentHolder2) holder;
            // Group rows show only the group name.
            contentHolder.mMame.setText(mDataList.get(i).getGroupName());

            // Group taps report the group id and name instead of the user fields.
            contentHolder.itemView.setOnClickListener(new NewPersonOrGroupSelectGroupClickListener(NewPersonOrGroupSelectAdapter.this,i));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Model type 2 maps to a title row, 0 to a person row and every other value to a group
        // row, so type 1 and type 5 both give a group row.
        if (mDataList.get(position).getType().intValue() == 2) {
            return VIEW_TYPE_ITEM_TIME;
        } else  if (mDataList.get(position).getType().intValue() == 0){
            return VIEW_TYPE_ITEM_CONTENT;
        }else {
            return VIEW_TYPE_ITEM_CONTENT2;
        }
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == VIEW_TYPE_ITEM_TIME;
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;

        TitleHolder(View view) {
            super(view);
            mTextTitle = view.findViewById(R.id.text_adapter_title_name);
        }
    }

    static class ContentHolder extends RecyclerView.ViewHolder {

        TextView mMame, mTextType;
        ImageView mHeadImage, mGo;

        ContentHolder(View view) {
            super(view);
            mMame = view.findViewById(R.id.tm_add_new_group_divide_select_layout1_name);
            mHeadImage = view.findViewById(R.id.tm_add_new_group_divide_select_layout1_image);
            mTextType = view.findViewById(R.id.tm_add_new_group_divide_select_layout1_type);
            mGo = view.findViewById(R.id.tm_add_new_group_divide_select_layout1_select);
        }

    }
    /**
     * Group row holder; only the name view is filled in by onBindViewHolder.
     */
    static class ContentHolder2 extends RecyclerView.ViewHolder {

        TextView mMame;
        ImageView  mGo;

        ContentHolder2(View view) {
            super(view);
            mMame = view.findViewById(R.id.tm_add_new_group_divide_select_layout2_name);
            mGo = view.findViewById(R.id.tm_add_new_group_divide_select_layout2_select);
        }

    }

}
