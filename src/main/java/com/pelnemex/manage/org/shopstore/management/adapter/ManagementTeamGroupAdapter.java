/*
 * Lists the team's groups in a RecyclerView, showing each group name and giving every row two
 * click listeners. Tapping the row layout opens the group's edit screen, and tapping the delete
 * control sends a delete request. Both listeners read context, _teamId and teamGroupModelArrayList
 * from this adapter. The delete listener reports success through deleteTeamListener, which the
 * owner sets with setDeleteTeamListener.
 */
package com.pelnemex.manage.org.shopstore.management.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.management.model.ShupTeamGroupModel;

import java.util.ArrayList;

public class ManagementTeamGroupAdapter extends RecyclerView.Adapter<ManagementTeamGroupAdapter.MyViewHolder>{
    Context context;
    ArrayList<ShupTeamGroupModel> teamGroupModelArrayList;
    String _teamId;

    DeleteTeamListener deleteTeamListener;

    /**
     * Receives the row position once the server answers a delete request for that group.
     */
    public interface DeleteTeamListener{
        void delete(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout tm_shop_team_group_item_layout;
        TextView tm_shop_team_group_item_name;
        TextView tv_delete;

        public MyViewHolder(View view) {
            super(view);
            tm_shop_team_group_item_name = (TextView) view.findViewById(R.id.tm_shop_team_group_item_name);
            tm_shop_team_group_item_layout = (LinearLayout) view.findViewById(R.id.tm_shop_team_group_item_layout);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shop_team_group_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tm_shop_team_group_item_name.setText(teamGroupModelArrayList.get(position).getGroupName());
        // New listeners are made on each bind, so a recycled holder carries the position it now
        // shows.
        holder.tm_shop_team_group_item_layout.setOnClickListener(new EditGroupClickListener(this, position));
        holder.tv_delete.setOnClickListener(new DeleteGroupClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return teamGroupModelArrayList.size();
    }

    public ManagementTeamGroupAdapter(Context context, ArrayList<ShupTeamGroupModel> teamGroupModelArrayList, String _teamId) {
        this.context = context;
        this.teamGroupModelArrayList = teamGroupModelArrayList;
        this._teamId = _teamId;
    }

    /**
     * Must be called before any delete response arrives, since the delete listener uses this field
     * without a null check.
     */
    public void setDeleteTeamListener(DeleteTeamListener deleteTeamListener) {
        this.deleteTeamListener = deleteTeamListener;
    }
}
