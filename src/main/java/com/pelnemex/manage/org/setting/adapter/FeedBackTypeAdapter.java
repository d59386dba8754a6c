/*
 * Shows complaint types as labels and highlights every label whose model id equals the public type
 * field. A tap goes through TypeClickListener, which calls setType with that model's id. setType
 * rebinds all rows, so the previous selection is redrawn unselected and the new one selected.
 * Because matching is by id alone, duplicate ids would highlight several labels at once.
 */
package com.pelnemex.manage.org.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.setting.model.ComplaintsTypeModel;

import java.util.ArrayList;

public class FeedBackTypeAdapter extends RecyclerView.Adapter<FeedBackTypeAdapter.FeedBackTypeAdapterViewHolder> {

    Context context;
    ArrayList<ComplaintsTypeModel> complaintsTypeModelArrayList;
    /**
     * Selected type id. It starts at 0, so before any setType call a model with id 0, if one
     * exists, is drawn selected.
     */
    public int type;

    /**
     * Does not check that the id exists; if none matches, no label is highlighted.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public FeedBackTypeAdapter(Context context, ArrayList<ComplaintsTypeModel> complaintsTypeModelArrayList) {
        this.context = context;
        this.complaintsTypeModelArrayList = complaintsTypeModelArrayList;
    }

    @Override
    public FeedBackTypeAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedBackTypeAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_feedback_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FeedBackTypeAdapterViewHolder holder, int position) {
        ComplaintsTypeModel complaintsTypeModel = complaintsTypeModelArrayList.get(position);
        holder.tm_feedback_type.setText(complaintsTypeModel.getType());
        // Both branches set background and text colour, since recycled holders keep the previous
        // row's styling.
        if (complaintsTypeModel.getId() == type) {
            holder.tm_feedback_type.setBackground(context.getResources().getDrawable(R.drawable.bg_feedback_type_select));
            holder.tm_feedback_type.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tm_feedback_type.setBackground(context.getResources().getDrawable(R.drawable.bg_feedback_type_un_select));
            holder.tm_feedback_type.setTextColor(context.getResources().getColor(R.color.text_default50));
        }
        // The listener captures the model bound now, so the id passed to setType is the one shown
        // on this label.
        holder.tm_feedback_type.setOnClickListener(new TypeClickListener(this, complaintsTypeModel));
    }


    @Override
    public int getItemCount() {
        return complaintsTypeModelArrayList.size();
    }

    public class FeedBackTypeAdapterViewHolder extends RecyclerView.ViewHolder {

        TextView tm_feedback_type;

        public FeedBackTypeAdapterViewHolder(View itemView) {
            super(itemView);
            tm_feedback_type = itemView.findViewById(R.id.tm_feedback_type);
        }
    }

}
