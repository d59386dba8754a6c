/*
 * Lists the manufacturers, one row each, with the manufacturer name and an edit icon. Tapping the
 * icon goes through UnchosenManufacturerEditClickListener. That listener reads this adapter's
 * context and list directly, which is why both fields are package-private. Row count and content
 * come straight from the list given to the constructor, so the list must be non-null.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.inku.model.NewManufacturerModel;

import java.util.ArrayList;

public class MyManufacturerNotAdapter extends RecyclerView.Adapter<MyManufacturerNotAdapter.MyManufacturerNotAdapterViewHolder> {


    /**
     * The context is used both to inflate rows and by the edit listener to start an activity. That
     * listener casts it to NewInKuMainActivity.
     */
    Context context;
    ArrayList<NewManufacturerModel> newManufacturerModelArrayList;

    @NonNull
    @Override
    public MyManufacturerNotAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyManufacturerNotAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_manufacturer_not_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyManufacturerNotAdapterViewHolder holder, int position) {
        holder.tm_manufacturer_name.setText(newManufacturerModelArrayList.get(position).getManufacturer());
        // A new listener is attached on every bind. It keeps the holder rather than the position,
        // so a later tap resolves the row's current position.
        holder.tm_edit.setOnClickListener(new UnchosenManufacturerEditClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return newManufacturerModelArrayList.size();
    }

    public MyManufacturerNotAdapter(Context context, ArrayList<NewManufacturerModel> newManufacturerModelArrayList) {
        this.context = context;
        this.newManufacturerModelArrayList = newManufacturerModelArrayList;
    }

    public class MyManufacturerNotAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tm_manufacturer_name;
        ImageView tm_edit;

        public MyManufacturerNotAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_manufacturer_name = itemView.findViewById(R.id.tm_manufacturer_name);
            tm_edit = itemView.findViewById(R.id.tm_edit);
        }
    }
}
