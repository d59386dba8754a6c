/*
 * Shows a list of contacts as avatar-and-name cells for a group screen. Each bound cell gets a
 * CreateGroupItemClickListener, which reads this adapter's context and name to decide which screen
 * method to call, so those two fields are the state the listener depends on. One row, matched by
 * its label, carries a drawable resource id in headImgUrl instead of an image url.
 */
package com.pelnemex.manage.org.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import java.util.ArrayList;

public class CreateGroupAdapter extends RecyclerView.Adapter<CreateGroupAdapter.MyViewHolder> {

    Context context;
    /**
     * Caller tag. The click listener compares it with activity class names, and it must match the
     * real type of context for the cast there to hold.
     */
    String name;

    static class MyViewHolder extends RecyclerView.ViewHolder {
        CcCircleImageView imageView;
        TextView textView;

        public MyViewHolder(View itemView, Context context) {
            super(itemView);
            imageView = (CcCircleImageView) itemView.findViewById(R.id.tm_addEvent_headImg);
            textView = (TextView) itemView.findViewById(R.id.tm_addEvent_name);
        }
    }

    private ArrayList<ContactsBean> sDataList;
    private ArrayList<ContactsBean> personList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup p, int vType) {
        LayoutInflater layoutInflater = LayoutInflater.from(p.getContext());
        View view = layoutInflater.inflate(R.layout.tm_item_create_group, p, false);
        MyViewHolder myViewHolder = new MyViewHolder(view, context);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        myViewHolder.textView.setText(sDataList.get(position).userName);
        // userName must be non-null here. For the row with this label, headImgUrl holds a resource
        // id as decimal text, and non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        if (sDataList.get(position).userName.equals("邀请")) {
            myViewHolder.imageView.setImageResource(Integer.parseInt(sDataList.get(position).headImgUrl));
        } else {
            CommomUtil.getIns().imageLoaderUtil.display(sDataList.get(position).headImgUrl
                    , myViewHolder.imageView, R.mipmap.default_head);
        }

        myViewHolder.itemView.setOnClickListener(new CreateGroupItemClickListener(this));

    }

    @Override
    public int getItemCount() {
        return sDataList.size();
    }


    public CreateGroupAdapter(ArrayList<ContactsBean> list, Context mContext, String name) {
        this.sDataList = list;
        this.personList = new ArrayList<>(sDataList);
        this.context = mContext;
        this.name = name;
    }
}
