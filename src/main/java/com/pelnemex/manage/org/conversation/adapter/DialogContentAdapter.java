/*
 * Binds a list of titled edit entries to RecyclerView rows. Each row shows a circled-number marker
 * plus the title, with the content below. The page number given at construction picks an offset
 * into ten markers, so numbering carries on from one page to the next. An index outside the ten
 * markers gets no marker.
 */
package com.pelnemex.manage.org.conversation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.conversation.model.EditContentModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogContentAdapter extends RecyclerView.Adapter<DialogContentAdapter.MyViewHolder> {
    /**
     * Rows to show, held by reference; must not be null, since getItemCount reads its size.
     */
    private ArrayList<EditContentModel> mDataList;
    private Context context;
    /**
     * 1 and 2 pick offsets 0 and 3; any other value, including 0, picks offset 9.
     */
    private int pageNum;


    @Override
    public DialogContentAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tm_item_invite_edit_content, viewGroup, false);
        return new DialogContentAdapter.MyViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull DialogContentAdapter.MyViewHolder holder, final int position) {
        EditContentModel mModel = mDataList.get(position);
        // Rebuilt on every bind; only indexes 0 to 9 have a marker.
        List<String> pointList = new ArrayList<>(Arrays.asList("①", "②", "③", "④", "⑤", "⑥", "⑦", "⑧", "⑨", "⑩"));

        // number items continuously across pages: page 1 starts at ①, page 2 at ④, page 3 at ⑩
        if (pageNum == 1) {
            holder.title.setText(pointAt(pointList, position) + mModel.title);
            holder.content.setText(mModel.content);
        } else if (pageNum == 2) {
            holder.title.setText(pointAt(pointList, position + 3) + mModel.title);
            holder.content.setText(mModel.content);
        } else {
            holder.title.setText(pointAt(pointList, position + 9) + mModel.title);
            holder.content.setText(mModel.content);
        }

    }

    /**
     * Returns the marker at index, or an empty string outside 0 to 9. For example, page 3 position
     * 1 gives index 10 and so a title with no marker, while page 1 position 4 gives ⑤.
     */
    private static String pointAt(List<String> pointList, int index) {
        if (index < 0 || index >= pointList.size()) {
            return "";
        }
        return pointList.get(index);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public DialogContentAdapter(ArrayList<EditContentModel> mDataList, Context context, int pageNum) {
        this.mDataList = mDataList;
        this.context = context;
        this.pageNum = pageNum;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView content;

        public MyViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            title = itemView.findViewById(R.id.tm_invite_edit_content_title);
            content = itemView.findViewById(R.id.tm_invite_edit_content_content);
        }
    }
}
