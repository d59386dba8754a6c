/*
 * Shows a list of contacts as an avatar with a name. With type 0 every row is a person. With any
 * other type and more than one entry, the last row is drawn as a "more" entry with a fixed icon
 * and app-colored name, and it is the only row given a click listener, which routes through the
 * aspect-wrapped NewPersonClickListener. Rows whose head image URL equals "justTest" get no image
 * or name from the bind.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;
import com.pelnemex.manage.org.shopstore.newmanagement.model.OrganizationSingleEvent;

import java.util.List;

public class NewPersonAdapter extends RecyclerView.Adapter<NewPersonAdapter.MyViewHolder> {

    private Context context;
    private List<ContactsBean> personVoList;
    /**
     * 0 means a plain person list; any other value turns the last row into the "more" entry.
     */
    private int type;
    private OrganizationSingleEvent organizationSingleEvent;

    public NewPersonAdapter(Context context, List<ContactsBean> personVoList, int type, OrganizationSingleEvent organizationSingleEvent) {
        this.context = context;
        this.personVoList = personVoList;
        this.type = type;
        this.organizationSingleEvent = organizationSingleEvent;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with the adapter's context and laid out against parent without
        // attaching.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_new_person_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (type == 0){
            // getHeadImgUrl must not be null, or equals throws.
            if(! personVoList.get(position).getHeadImgUrl().equals("justTest")){
                CommomUtil.getIns().imageLoaderUtil.display(personVoList.get(position).headImgUrl,holder.tm_head_img);
                holder.tm_name.setText(personVoList.get(position).userName);
            }
        } else {
            // With five entries, position 4 is the "more" row. With a single entry no "more" row
            // appears, and it is bound as a person.
            if(personVoList.size() > 1 && personVoList.size() - 1 == position){
                holder.tm_head_img.setImageResource(R.mipmap.tm_schedule_more_icon);
                holder.tm_name.setTextColor(context.getResources().getColor(R.color.app_color));
                holder.tm_name.setText(personVoList.get(position).userName);
                holder.tm_layout.setOnClickListener(new NewPersonClickListener(this));
            } else {
                // Restores the name color captured at holder creation and clears the listener,
                // since this holder may earlier have served as the "more" row.
                holder.tm_name.setTextColor(holder.defaultNameColors);
                holder.tm_layout.setOnClickListener(null);
                if(! personVoList.get(position).getHeadImgUrl().equals("justTest")){
                    CommomUtil.getIns().imageLoaderUtil.display(personVoList.get(position).headImgUrl,holder.tm_head_img);
                    holder.tm_name.setText(personVoList.get(position).userName);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return personVoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CcCircleImageView tm_head_img;
        TextView tm_name;
        LinearLayout tm_layout;
        ColorStateList defaultNameColors;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_head_img = itemView.findViewById(R.id.tm_head_img);
            tm_name = itemView.findViewById(R.id.tm_name);
            // Read before any bind recolors the name, so it holds the layout's own colors.
            defaultNameColors = tm_name.getTextColors();
            tm_layout = itemView.findViewById(R.id.tm_layout);
        }
    }

}
