/*
 * Binds RecyclerView rows, each pairing a text with a drawable resource id taken at the same index
 * from a second list.
 */
package com.pelnemex.manage.org.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;

import java.util.ArrayList;

public class MyServiceRightAdapter extends RecyclerView.Adapter<MyServiceRightAdapter.MyViewHolder> {
    private ArrayList<String> sDataList;
    private ArrayList<Integer> iDataList;
    private Context context;
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_service_right,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view,context);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.textView.setText(sDataList.get(position));
        // The integer list holds drawable resource ids and needs at least as many entries as the
        // text list.
        holder.imageView.setImageResource(iDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count comes from the text list only; for example, 5 texts and 4 ids throw when
        // position 4 is bound.
        return sDataList.size();
    }

    public MyServiceRightAdapter(ArrayList<String> sDataList,ArrayList<Integer> iDataList,Context context) {
        this.sDataList = sDataList;
        this.iDataList = iDataList;
        this.context = context;
    }

    /**
     * Looks up its two views once per inflated row, so binding only sets their contents.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textView;
        public MyViewHolder(@NonNull View view, Context context) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.tm_service_right_icon);
            textView = (TextView) view.findViewById(R.id.tm_service_right_name);
        }
    }
}
