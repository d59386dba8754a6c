/*
 * Lists AMap PoiItem results, each row showing the title and a joined address, and reports which
 * row was tapped through PoiListener. The host passes the Context and list to the constructor and
 * registers a listener with setPoiListener. Each bind attaches a PoiItemClickListener holding this
 * adapter and the row's position. On a tap, that listener calls chooseThePoi with the position.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.pelnemex.manage.org.R;

import java.util.ArrayList;

public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<PoiItem> poiItemArrayList;
    /**
     * Package-private so PoiItemClickListener can read it. It stays null until setPoiListener is
     * called, and a row tap before then throws NullPointerException.
     */
    PoiAdapter.PoiListener poiListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shop_store_poi_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name.setText(poiItemArrayList.get(position).getTitle());
        // Province, city, ad name and snippet are joined directly with no separator, in that
        // order.
        holder.address.setText(poiItemArrayList.get(position).getProvinceName() + poiItemArrayList.get(position).getCityName() + poiItemArrayList.get(position).getAdName() + poiItemArrayList.get(position).getSnippet());
        // The position is fixed when the row is bound. The reported index matches the list only if
        // any insert or removal is followed by a notify, so rows rebind.
        holder.tm_poi_layout.setOnClickListener(new PoiItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return poiItemArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView address;
        LinearLayout tm_poi_layout;
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tm_poi_name);
            address = (TextView) view.findViewById(R.id.tm_poi_address);
            tm_poi_layout = (LinearLayout) view.findViewById(R.id.tm_poi_layout);
        }
    }

    public PoiAdapter(Context context, ArrayList<PoiItem> poiItemArrayList) {
        this.context = context;
        this.poiItemArrayList = poiItemArrayList;
    }

    /**
     * Receives an index into the list given to the constructor, so the host can look up the
     * PoiItem in that same list.
     */
    public interface PoiListener{
        void chooseThePoi(int position);
    }

    public void setPoiListener(PoiListener poiListener) {
        this.poiListener = poiListener;
    }
}
