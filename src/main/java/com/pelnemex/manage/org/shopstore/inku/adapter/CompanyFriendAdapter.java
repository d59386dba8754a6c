/*
 * Lists CompanyAndEmployeeModel rows in a RecyclerView, each with an optional store-name header, a
 * user name, an avatar and a selection icon. A tap on a row's tm_select area reaches
 * CompanyFriendAdapterClickListener, which opens InKuSetGetPayTypeDialog with this adapter as its
 * DataSetListener and rewrites the isSelect flags and flag_position. When the dialog reports a
 * value through setData, the pay type is stored on that row's model and the model is passed to the
 * CompanyListener. So setCompanyListener has to be called before any dialog can deliver a value.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.inku.dialog.InKuSetGetPayTypeDialog;
import com.pelnemex.manage.org.shopstore.inku.model.CompanyAndEmployeeModel;

import java.util.List;

/*
* 	关联的公司
* */

public class CompanyFriendAdapter extends RecyclerView.Adapter<CompanyFriendAdapter.ViewHolder> implements InKuSetGetPayTypeDialog.DataSetListener {

    /**
     * Index of the row last marked selected in this adapter's list; -1 means none yet. The row
     * click handler reads and rewrites it.
     */
    int flag_position = -1;
    protected Context mContext;
    protected List<CompanyAndEmployeeModel> mDatas;
    protected LayoutInflater mInflater;
    /**
     * Receives the model after setData stores its pay type; setData calls it unconditionally.
     */
    private CompanyListener companyListener;

    public CompanyFriendAdapter(Context context, List<CompanyAndEmployeeModel> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<CompanyAndEmployeeModel> getDatas() {
        return mDatas;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller triggers the
     * redraw; returns this so calls can be chained.
     */
    public CompanyFriendAdapter setDatas(List<CompanyAndEmployeeModel> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to the RecyclerView.
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.tm_item_company_friend, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CompanyAndEmployeeModel userInfo = mDatas.get(position);
        // GONE rather than INVISIBLE, so rows without a header take no space for it.
        if (userInfo.isShow()) {
            holder.tm_company_name.setVisibility(View.VISIBLE);
            holder.tm_company_name.setText(userInfo.getStoreName());
        } else {
            holder.tm_company_name.setVisibility(View.GONE);
        }

        holder.employee_name.setText(userInfo.getUserName());
        CommomUtil.getIns().imageLoaderUtil.display(userInfo.getImg(), holder.avatar);

        // Only the exact string "1" picks tm_service_disable; null or any other value shows
        // tm_yes_select.
        if (userInfo.getIsSelect() != null && userInfo.getIsSelect().equals("1")) {
            holder.select_img.setImageResource(R.mipmap.tm_service_disable);
        } else {
            holder.select_img.setImageResource(R.mipmap.tm_yes_select);
        }

        // A fresh listener on each bind captures this position and model, so a recycled holder's
        // click acts on the row it now shows.
        holder.tm_select.setOnClickListener(new CompanyFriendAdapterClickListener(this, position, userInfo));
    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void setData(String value, int position) {
        // position indexes mDatas directly; the row listener passed its bound position to the
        // dialog's constructor.
        mDatas.get(position).setPayType(value);
        companyListener.setCompany(mDatas.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View content;
        ImageView avatar;
        TextView employee_name, tm_company_name;
        RelativeLayout tm_select;
        ImageView select_img;


        public ViewHolder(View view) {
            super(view);

            employee_name = (TextView) view.findViewById(R.id.employee_name);
            avatar = (ImageView) view.findViewById(R.id.ivAvatar);
            content = view.findViewById(R.id.content);
            tm_company_name = view.findViewById(R.id.tm_company_name);
            tm_select = view.findViewById(R.id.tm_select);
            select_img = view.findViewById(R.id.select_img);

        }
    }


    public interface CompanyListener {
        void setCompany(CompanyAndEmployeeModel item);
    }

    public void setCompanyListener(CompanyListener companyListener) {
        this.companyListener = companyListener;
    }

}
