/*
 * Binds a flat list of member models into a RecyclerView whose rows are either pinned title rows
 * or member rows with an avatar, a role badge and a select toggle. Each model's isshowtitle flag
 * picks the row type, and that one answer from getItemViewType drives onCreateViewHolder,
 * onBindViewHolder and isPinnedPosition alike. The list is shared by reference with
 * AddNewGroupDivideSelectClickListener, which flips a row's select flag when its icon is tapped
 * and then calls notifyDataSetChanged so every visible row is rebound with the new icon.
 */
package com.pelnemex.manage.org.shopstore.newgroupdivide.adapter;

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
import com.pelnemex.manage.org.shopstore.newgroupdivide.model.AddNewGroupDivideSelectModel;

import java.util.List;

public class AddNewGroupDivideSelectAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {
    /**
     * Package-private so the click listener in this package can read and change selection flags in
     * place; a null list counts as empty in getItemCount.
     */
    List<AddNewGroupDivideSelectModel> mDataList;
    private String _teamId;
    private Context context;
    /**
     * View types returned by getItemViewType; type 0 rows are also the rows reported as pinned.
     */
    private static final int VIEW_TYPE_ITEM_TIME = 0;
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;

    /**
     * Starts with no list, so the view shows zero rows until setData is called.
     */
    public AddNewGroupDivideSelectAdapter() {
        this(null);
    }

    public AddNewGroupDivideSelectAdapter(List<AddNewGroupDivideSelectModel> mDataList) {
        this.mDataList = mDataList;
    }
    public AddNewGroupDivideSelectAdapter(Context con, List<AddNewGroupDivideSelectModel> mDataList) {
        this.mDataList = mDataList;
        this.context=con;
        this._teamId = _teamId;
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row; passing null empties
     * the view.
     */
    public void setData(List<AddNewGroupDivideSelectModel> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM_TIME) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear_title, parent, false));
        } else {
            return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_item_add_new_group_divide_select_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //判断是哪个Holder
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TIME) {
            //TitleHolder
            TitleHolder timeHolder = (TitleHolder) holder;
            // Title rows carry their heading text in the userName field.
            timeHolder.mTextTitle.setText(mDataList.get(position).getUserName());
        } else {
            //ContentHolder
            ContentHolder contentHolder = (ContentHolder) holder;

            contentHolder.mMame.setText(mDataList.get(position).getUserName());
            CommomUtil.getIns().imageLoaderUtil.display(mDataList.get(position).getHeadImgUrl(), contentHolder.mHeadImage);

            contentHolder.mTextType.setText(mDataList.get(position).getUserLevel());
            // Badge is chosen by level: "2" gives 组织者 on person1, "1" gives 管理员 on person2, and
            // any other level shows the remark on person4 when it is non-empty, else 成员 on
            // person3; for example level "0" with an empty remark shows 成员. Each branch replaces
            // the text set just above.
            if ("2".equals(mDataList.get(position).getUserLevel())) {
                contentHolder.mTextType.setBackgroundResource(R.drawable.round_button_group_person1);
                contentHolder.mTextType.setText("组织者");
            } else if ("1".equals(mDataList.get(position).getUserLevel())) {
                contentHolder.mTextType.setBackgroundResource(R.drawable.round_button_group_person2);
                contentHolder.mTextType.setText("管理员");
            } else {
                if (CcStringUtil.checkNotEmpty(mDataList.get(position).getUserRemark())) {
                    contentHolder.mTextType.setBackgroundResource(R.drawable.round_button_group_person4);
                    contentHolder.mTextType.setText(mDataList.get(position).getUserRemark());
                } else {
                    contentHolder.mTextType.setBackgroundResource(R.drawable.round_button_group_person3);
                    contentHolder.mTextType.setText("成员");
                }
            }
            // A null select flag is written back as false so the model and the unselected icon
            // agree before any tap.
            if (mDataList.get(position).getSelect()==null){
                mDataList.get(position).setSelect(false);
                contentHolder.mGo.setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect);
            }else {
                if (mDataList.get(position).getSelect()) {
                    contentHolder.mGo.setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_select);
                } else {
                    contentHolder.mGo.setImageResource(R.mipmap.tm_dialog_all_select_popwind_item_unselect);
                }
            }

            // A fresh listener per bind captures this adapter and the position bound now; its tap
            // toggles that row's flag and rebinds the list.
            contentHolder.mGo.setOnClickListener(new AddNewGroupDivideSelectClickListener(this, position));



        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        {
            // The title flag alone decides the row type, so a row flagged as title is both drawn
            // with TitleHolder and pinned.
            if (mDataList.get(position).getIsshowtitle()) {
                return VIEW_TYPE_ITEM_TIME;
            } else {

                return VIEW_TYPE_ITEM_CONTENT;
            }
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

    /**
     * Holds the member row views; mGo is the icon that shows the selection and receives the toggle
     * tap.
     */
    static class ContentHolder extends RecyclerView.ViewHolder {

        TextView mMame, mTextType;
        ImageView mHeadImage, mGo;

        ContentHolder(View view) {
            super(view);
            mMame = view.findViewById(R.id.tm_add_new_group_divide_select_layout_name);
            mHeadImage = view.findViewById(R.id.tm_add_new_group_divide_select_layout_image);
            mTextType = view.findViewById(R.id.tm_add_new_group_divide_select_layout_type);
            mGo = view.findViewById(R.id.tm_add_new_group_divide_select_layout_select);
        }

    }
    public AddNewGroupDivideSelectAdapterLinter _AddNewGroupDivideSelectAdapterLinter;

    public void setAddNewGroupDivideSelectAdapterLinter(AddNewGroupDivideSelectAdapterLinter addNewGroupDivideSelectAdapterLinter) {
        _AddNewGroupDivideSelectAdapterLinter = addNewGroupDivideSelectAdapterLinter;
    }

    /**
     * Single no-argument callback that callers register through
     * setAddNewGroupDivideSelectAdapterLinter.
     */
    public interface AddNewGroupDivideSelectAdapterLinter {
        void AddNewGroupDivideSelectAdapterLinterCallBack();
    }

}
