/*
 * Displays a list of MachineBean rows in a RecyclerView, with the constructor's type picking one
 * of three row layouts, 0, 1 or 2. Binding gives each row's buttons their own click listener
 * objects holding this adapter and the row's bean. Those listeners call back into the four show
 * methods here, each opening a dialog with the adapter as its listener. Every dialog callback, and
 * the scrap handler's success path, forwards to the single MachineItemAdapterListeners callback,
 * so setMachineItemAdapterListener must be called before any of them can fire.
 */
package com.pelnemex.manage.org.shopstore.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.material.dialog.MachineDialog;
import com.pelnemex.manage.org.shopstore.material.dialog.MachineNeedRepairDialog;
import com.pelnemex.manage.org.shopstore.material.dialog.MachineRepairDialog;
import com.pelnemex.manage.org.shopstore.material.dialog.MachineUseDialog;
import com.pelnemex.manage.org.shopstore.material.model.MachineBean;

import java.util.ArrayList;

public class MachineItemAdapter extends RecyclerView.Adapter<MachineItemAdapter.MyViewHolder>
implements MachineDialog.MachineDialogListeners, MachineNeedRepairDialog.MachineNeedRepairDialogListeners,
MachineUseDialog.MachineUseDialogListeners, MachineRepairDialog.MachineRepairDialogListeners{
    /**
     * Kept by reference from the constructor; getItemCount and binding read it live, so the
     * caller's changes show after a notify.
     */
    ArrayList<MachineBean> machineBeanArrayList;
    Context context;
    /**
     * Only 0, 1 and 2 have branches in onBindViewHolder; any other value leaves rows with just the
     * image, name and delete listener.
     */
    int type = 0;
    /**
     * Left package-private because ScrapDeleteHandler reads it directly through its listener.
     */
    MachineItemAdapterListeners _MachineItemAdapterListener;
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; inflation uses
        // the adapter's context, not the parent's.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shop_machine_item,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position must lie within the list; the row's bean is captured by every listener created
        // below.
        MachineBean machineBean = machineBeanArrayList.get(position);
        CommomUtil.getIns().imageLoaderUtil.display(machineBean.getApparatusPicture(),holder.tm_machine_manage_first_item_image);
        holder.tm_machine_manage_first_item_name.setText(machineBean.getApparatusName());
        // The delete menu gets a fresh listener on every bind, whatever the type, so a recycled
        // holder always points at its current bean.
        holder.item_machine_menu_delete.setOnClickListener(new DeleteClickListener(this, machineBean));
        // Type 0 hides the delete icon and the use menu; the repair button opens the need-repair
        // dialog, and the second label line shows the bean's unit.
        if(type == 0){
            holder.tm_machine_manage_first_item_type.setText("今日生产数量:"+machineBean.getTodayNum());
            holder.tm_machine_manage_first_item_money.setText("连续工作时间:"+machineBean.getOnlineTime());
            holder.tm_machine_delete.setVisibility(View.GONE);
            holder.item_machine_menu_use.setVisibility(View.GONE);
            holder.item_machine_menu_repair_text.setText("报修");
            holder.tm_machine_use_img.setImageResource(R.mipmap.tm_machine_use_icon);
            holder.tm_machine_repair_name.setText(machineBean.getBelongUnit());
            holder.item_machine_menu_repair.setOnClickListener(new RepairClickListener(this, machineBean));
        }else if(type == 1){
            holder.tm_machine_delete.setVisibility(View.GONE);
            holder.tm_machine_manage_first_item_type.setText("报修人:"+machineBean.getRepairsBy());
            holder.tm_machine_manage_first_item_money.setText("报修时间:"+machineBean.getRepairsDate());
            holder.tm_machine_use_img.setImageResource(R.mipmap.tm_machine_bx_icon);
            holder.item_machine_menu_use.setOnClickListener(new UseClickListener(this, machineBean));
            // Status is compared as a string: "0" makes the repair button live with
            // FixClickListener, while "1" shows the disabled icon and the repairer's name.
            if(machineBean.getStatus().equals("0")){
                holder.tm_machine_repair_name.setText("等待维修");
                holder.item_machine_menu_repair_text.setText("修理");
                holder.tm_machine_fix_img.setImageResource(R.mipmap.tm_machine_wx_icon);
                holder.item_machine_menu_repair.setOnClickListener(new FixClickListener(this, machineBean));
            }else if(machineBean.getStatus().equals("1")){
                holder.tm_machine_fix_img.setImageResource(R.mipmap.tm_machine_wx_dis_icon);
                holder.item_machine_menu_repair_text.setText("修理");
                // Clearing the listener matters because a recycled holder may still carry a
                // FixClickListener from an earlier row.
                holder.item_machine_menu_repair.setOnClickListener(null);
                holder.tm_machine_repair_name.setText(machineBean.getRepairsBy()+"(修理)");
            }
        }else if(type == 2){
            holder.tm_material_item_1_2.setVisibility(View.GONE);
            holder.tm_machine_repair_name.setVisibility(View.GONE);
            holder.tm_machine_manage_first_item_type.setText("报销人:"+machineBean.getScrapBy());
            holder.tm_machine_manage_first_item_money.setText("报销时间:"+machineBean.getScrapDate());
            holder.tm_machine_item_3.setOnClickListener(new ScrapClickListener(this, machineBean));
        }
    }

    /**
     * Each call builds a new dialog and registers the adapter as its listener before show, so its
     * callback reaches MachineDialogListenerCallBack.
     */
    public void setMachineDialogListeners(MachineBean machineBean){
        MachineDialog machineDialog = new MachineDialog(context,machineBean);
        machineDialog.setMachineDialogListener(this);
        machineDialog.show();
    }

    /**
     * Used by RepairClickListener for type 0 rows; the dialog's callback arrives in
     * MachineNeedRepairDialogListenerCallBack.
     */
    public void setMachineNeedRepairDialogListener(MachineBean machineBean){
        MachineNeedRepairDialog machineNeedRepairDialog = new MachineNeedRepairDialog(context,machineBean);
        machineNeedRepairDialog.setMachineNeedRepairDialogListener(this);
        machineNeedRepairDialog.show();
    }

    /**
     * Used by UseClickListener for type 1 rows; the dialog reports back through
     * MachineUseDialogListenerCallBack.
     */
    public void setMachineUseDialogListener(MachineBean machineBean){
        MachineUseDialog machineUseDialog = new MachineUseDialog(context,machineBean);
        machineUseDialog.setMachineUseDialogListener(this);
        machineUseDialog.show();
    }

    /**
     * Used by FixClickListener when status is "0"; the dialog reports back through
     * MachineRepairDialogListenerCallBack.
     */
    public void setMachineRepairDialogListener(MachineBean machineBean){
        MachineRepairDialog machineRepairDialog = new MachineRepairDialog(context,machineBean);
        machineRepairDialog.setMachineRepairDialogListener(this);
        machineRepairDialog.show();
    }

    /**
     * Looks up every child view once per inflated item, so binding only sets values and listeners
     * on cached references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView tm_machine_manage_first_item_image,tm_machine_delete,tm_machine_use_img;
        TextView tm_machine_manage_first_item_name,tm_machine_manage_first_item_type,tm_machine_manage_first_item_money,
        tm_machine_manage_first_item_num,item_machine_menu_repair_text,tm_machine_repair_name;
        LinearLayout item_machine_menu_delete,item_machine_menu_repair,tm_material_item_1_2,item_machine_menu_use;
        RelativeLayout tm_machine_item_3;
        ImageView tm_machine_fix_img;
        public MyViewHolder(View itemView) {
            super(itemView);
            tm_machine_manage_first_item_image = itemView.findViewById(R.id.tm_machine_manage_first_item_image);
            tm_machine_manage_first_item_name = itemView.findViewById(R.id.tm_machine_manage_first_item_name);
            tm_machine_manage_first_item_type = itemView.findViewById(R.id.tm_machine_manage_first_item_type);
            tm_machine_manage_first_item_money = itemView.findViewById(R.id.tm_machine_manage_first_item_money);
            tm_machine_manage_first_item_num = itemView.findViewById(R.id.tm_machine_manage_first_item_num);
            item_machine_menu_delete = itemView.findViewById(R.id.item_machine_menu_delete);
            tm_material_item_1_2 = itemView.findViewById(R.id.tm_material_item_1_2);
            item_machine_menu_use = itemView.findViewById(R.id.item_machine_menu_use);
            tm_machine_item_3 = itemView.findViewById(R.id.tm_machine_item_3);
            tm_machine_repair_name = itemView.findViewById(R.id.tm_machine_repair_name);
            tm_machine_delete = itemView.findViewById(R.id.tm_machine_delete);
            item_machine_menu_repair_text = itemView.findViewById(R.id.item_machine_menu_repair_text);
            item_machine_menu_repair = itemView.findViewById(R.id.item_machine_menu_repair);
            tm_machine_use_img = itemView.findViewById(R.id.tm_machine_use_img);
            tm_machine_fix_img = itemView.findViewById(R.id.tm_machine_fix_img);
        }
    }


    @Override
    public int getItemCount() {
        // Read from the shared list on each call, so the count follows whatever the caller put in
        // it.
        return machineBeanArrayList.size();
    }

    @Override
    public void MachineDialogListenerCallBack() {
        // All four dialog callbacks forward identically, letting the host treat any dialog outcome
        // the same way.
        _MachineItemAdapterListener.MachineItemAdapterListenerCallBack();
    }

    @Override
    public void MachineNeedRepairDialogListenerCallBack() {
        _MachineItemAdapterListener.MachineItemAdapterListenerCallBack();
    }

    @Override
    public void MachineUseDialogListenerCallBack() {
        _MachineItemAdapterListener.MachineItemAdapterListenerCallBack();
    }

    @Override
    public void MachineRepairDialogListenerCallBack() {
        _MachineItemAdapterListener.MachineItemAdapterListenerCallBack();
    }

    /**
     * The callback listener is not set here and has to be supplied through
     * setMachineItemAdapterListener.
     */
    public MachineItemAdapter(Context context, ArrayList<MachineBean> machineBeanArrayList,int type) {
        this.context = context;
        this.machineBeanArrayList = machineBeanArrayList;
        this.type = type;
    }

    public void setMachineItemAdapterListener(MachineItemAdapterListeners machineItemAdapterListener){
        _MachineItemAdapterListener = machineItemAdapterListener;
    }

    /**
     * Implemented by the host to hear, through one method, that a dialog finished or a scrap
     * request succeeded.
     */
    public interface MachineItemAdapterListeners{
        void MachineItemAdapterListenerCallBack();
    }
}
