/*
 * Shows a list of team members in a RecyclerView, each row with a head image and a user name taken
 * from teamRelationArrayList. Rows are inflated from tm_shop_management_right_item using the
 * context given to the constructor. The row count follows the list's size, so the list must be
 * non-null, and changes to it only show once the adapter is notified.
 */
package com.pelnemex.manage.org.shopstore.management.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.management.dialog.ShopRightDelDialog;
import com.pelnemex.manage.org.shopstore.management.model.ManagementModel;
import com.pelnemex.manage.org.shopstore.management.model.TeamRelation;

import java.util.ArrayList;

public class ManagementShowAdapter extends RecyclerView.Adapter<ManagementShowAdapter.MyViewHolder>{
    Context context;
    ArrayList<TeamRelation> teamRelationArrayList;
    ManagementModel managementModel;
    ShopRightDelDialog.ChangeListListener changeListListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout tm_shop_right_layout;
        private ImageView tm_shop_right_head;
        private TextView tm_shop_right_name;

        public MyViewHolder(View view) {
            super(view);
            // Each lookup must find its id in the row layout, or the field stays null.
            tm_shop_right_layout = (LinearLayout) view.findViewById(R.id.tm_shop_right_layout);
            tm_shop_right_head = (ImageView) view.findViewById(R.id.tm_shop_right_head);
            tm_shop_right_name = (TextView) view.findViewById(R.id.tm_shop_right_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shop_management_right_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Image loading is handed to the shared imageLoaderUtil from CommomUtil, along with the
        // URL and the target view.
        CommomUtil.getIns().imageLoaderUtil.display(teamRelationArrayList.get(position).getHeadImgUrl(), holder.tm_shop_right_head);
        holder.tm_shop_right_name.setText(teamRelationArrayList.get(position).getUserName());
    }

    @Override
    public int getItemCount() {
        return teamRelationArrayList.size();
    }

    /**
     * Stores the list reference itself, so later edits to that list are what the adapter displays.
     */
    public ManagementShowAdapter(Context context, ManagementModel managementModel, ArrayList<TeamRelation> teamRelationArrayList, ShopRightDelDialog.ChangeListListener changeListListener) {
        this.context = context;
        this.teamRelationArrayList = teamRelationArrayList;
        this.managementModel = managementModel;
        this.changeListListener = changeListListener;
    }
}
