/*
 * Shows contacts in a RecyclerView, one row per entry of the list given to the constructor, with
 * the user name and an avatar loaded through the shared image loader. Rows are read straight from
 * that list, so a caller that changes it must notify the adapter before the rows change.
 */
package com.pelnemex.manage.org.add_event;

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

public class MyAddEventAdapter extends RecyclerView.Adapter<MyAddEventAdapter.MyViewHolder> {
	private Context context;
	private ArrayList<ContactsBean> personList;
	private ArrayList<ContactsBean> sDataList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_add_person_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view,context);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.textView.setText(sDataList.get(position).userName);
		CommomUtil.getIns().imageLoaderUtil.display(sDataList.get(position).headImgUrl,holder.imageView,new int[]{R.mipmap.default_head});
	}

    @Override
    public int getItemCount() {
		return sDataList.size();
	}

    /**
     * sDataList is kept by reference and must be non-null, since copying it into personList fails
     * on null. personList is a shallow snapshot, so later changes to sDataList do not reach it.
     */
    public  MyAddEventAdapter(ArrayList<ContactsBean> sDataList,Context context){
		this.sDataList = sDataList;
		this.personList = new ArrayList<>(sDataList);
		this.context = context;
	}



    static class MyViewHolder extends RecyclerView.ViewHolder {
        CcCircleImageView imageView;
		TextView textView;

        public MyViewHolder(View view, Context context) {
            super(view);
            imageView = view.findViewById(R.id.tm_addEvent_headImg);
            textView = view.findViewById(R.id.tm_addEvent_name);
        }
    }

}
