/*
 * Shows a vertical list of dated groups, each row holding a nested RecyclerView of that group's
 * getInfo() entries drawn by BackDataListShowDetailAdapter. Only the first row shows the
 * tm_select_data control, and tapping it asks the hosting BackDataDetailListActivity to
 * showRightLayout. onClick does not run that body itself: it wraps onClickBody in
 * BackDataListShowAdapterOnClickClosure and hands it to AspectListener, so the body runs only when
 * the closure's run is called.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.backdata.BackDataDetailListActivity;
import com.pelnemex.manage.org.shopstore.backdata.model.BackendDateListDetails;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BackDataListShowAdapter extends RecyclerView.Adapter<BackDataListShowAdapter.MyViewHolder> implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;
    private Context context;
    /**
     * Held by reference, not copied, so later changes appear only after the matching RecyclerView
     * notify call; it must be non-null because getItemCount reads its size.
     */
    private ArrayList<BackendDateListDetails.BackendDateListDetailsModel> backendDateListDetailsArrayList;

    static {
        initStaticParts();
    }

    // Join point metadata for the click handler routed through the aspect
    private static void initStaticParts() {
        Factory factory = new Factory("BackDataListShowAdapter.java", BackDataListShowAdapter.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataListShowAdapter", "android.view.View", "v", "",
                        "void"), 46);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_back_data_list_show_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tm_date.setText(backendDateListDetailsArrayList.get(position).getCreateDateLong());
        // Only position 0 shows the selector and gets the listener. A recycled holder may keep a
        // listener from an earlier bind, but at other positions the view is GONE and takes no
        // taps.
        if(position==0){
            holder.tm_select_data.setVisibility(View.VISIBLE);
            holder.tm_select_data.setOnClickListener(this);
        }else {
            holder.tm_select_data.setVisibility(View.GONE);
        }
        // A new layout manager and child adapter on every bind keep a recycled row from listing
        // the entries of the group it showed before.
        holder.tm_show_list.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        holder.tm_show_list.setAdapter(new BackDataListShowDetailAdapter(context, backendDateListDetailsArrayList.get(position).getInfo()));
    }

    @Override
    public int getItemCount() {
        return backendDateListDetailsArrayList.size();
    }

    /**
     * Called only by BackDataListShowAdapterOnClickClosure.run; the constructor's context must be
     * a BackDataDetailListActivity, or this cast throws ClassCastException.
     */
    static final void onClickBody(BackDataListShowAdapter adapter, View view, JoinPoint point) {
        ((BackDataDetailListActivity) adapter.context).showRightLayout();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            // The order adapter, view, join point must match the casts the closure's run makes on
            // this array.
            Object[] state = {this, v, point};
            AspectListener.aspectOf().onClickListener(new BackDataListShowAdapterOnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, through the unchecked cast to T; it
     * never returns, and the return type only allows the throw sneakyThrow(...) form.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_date;
        LinearLayout tm_select_data;
        RecyclerView tm_show_list;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_date = (TextView) itemView.findViewById(R.id.tm_date);
            tm_select_data = (LinearLayout) itemView.findViewById(R.id.tm_select_data);
            tm_show_list = (RecyclerView) itemView.findViewById(R.id.tm_show_list);
        }
    }

    public BackDataListShowAdapter(Context context, ArrayList<BackendDateListDetails.BackendDateListDetailsModel> backendDateListDetailsArrayList) {
        this.context = context;
        this.backendDateListDetailsArrayList = backendDateListDetailsArrayList;
    }
}
