/*
 * Shows group verification messages as rows with avatar, name, content and time. Each bound row's
 * layout gets a MyGroupVerifyItemClickListener, which uses the adapter's type to call getTheInfo
 * or showTheDialog with the row's message id. Both helpers post userId and groupMsgId to a group
 * endpoint and act only when dealMessage receives a model. getTheInfo opens the detail screen and
 * showTheDialog shows a feedback dialog. Empty and failed replies are ignored.
 */
package com.pelnemex.manage.org.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.group.GroupVerifyMessageDetailActivity;
import com.pelnemex.manage.org.group.Model.VerifyDetailModel;
import com.pelnemex.manage.org.group.Model.VerifyFeedbackDetailModel;
import com.pelnemex.manage.org.group.Model.VerifyItemModel;
import com.pelnemex.manage.org.group.dialog.GroupVerifyFeedbackDialog;

import java.util.ArrayList;

public class MyGroupVerifyAdapter extends RecyclerView.Adapter<MyGroupVerifyAdapter.MyViewHolder> {

    /**
     * Used both to start GroupVerifyMessageDetailActivity and to create GroupVerifyFeedbackDialog.
     */
    Context context;
    ArrayList<VerifyItemModel> verifyItemModelArrayList;
    /**
     * Chooses the click action. Types 0 and 1 open the detail screen with page "0" or "1", types 2
     * and 3 show the feedback dialog, and any other value does nothing.
     */
    int type;

    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView head;
        TextView name;
        TextView message;
        TextView time;
        LinearLayout linearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.tm_v_layout);
            head = (ImageView) itemView.findViewById(R.id.tm_verify_head);
            name = (TextView) itemView.findViewById(R.id.tm_verify_name);
            message = (TextView) itemView.findViewById(R.id.tm_verify_message);
            time = (TextView) itemView.findViewById(R.id.tm_verify_time);
        }
    }

    public MyGroupVerifyAdapter(Context context, ArrayList<VerifyItemModel> verifyItemModelArrayList,int type) {
        this.context = context;
        this.verifyItemModelArrayList = verifyItemModelArrayList;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup p, int vType) {
        LayoutInflater layoutInflater = LayoutInflater.from(p.getContext());
        View view = layoutInflater.inflate(R.layout.tm_item_group_verify, p, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        CommomUtil.getIns().imageLoaderUtil.display(verifyItemModelArrayList.get(position).getHeadImgUrl()
                , myViewHolder.head);
        myViewHolder.time.setText(verifyItemModelArrayList.get(position).getSendDate());
        myViewHolder.message.setText(verifyItemModelArrayList.get(position).getMsgContent());
        myViewHolder.name.setText(verifyItemModelArrayList.get(position).getUserName());

        // The listener keeps this bind's position, so the click reads the row at that index in
        // verifyItemModelArrayList.
        myViewHolder.linearLayout.setOnClickListener(new MyGroupVerifyItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return verifyItemModelArrayList.size();
    }

    /**
     * The reply model is given the request's groupMsgId, and the statu passed in as its page,
     * before it goes into the intent extra.
     */
    final void getTheInfo(final String groupMsgId, final String statu){
        // Posts the userId from the stored user info together with groupMsgId, and asks for the
        // reply parsed as a single VerifyDetailModel object.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/applymsginfo")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId()
                        , "groupMsgId", groupMsgId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(VerifyDetailModel.class).post(
                new HttpHandler() {

                    @Override
                    public void hasNoData() {
                    }

                    @Override
                    public void dealMessage(Message msg) {
                        // msg.obj is cast to VerifyDetailModel, the class set on the request.
                        final VerifyDetailModel verifyDetailModel = (VerifyDetailModel) msg.obj;
                        verifyDetailModel.setGroupMsgId(groupMsgId);
                        verifyDetailModel.setPage(statu);
                        Intent intent = new Intent(context, GroupVerifyMessageDetailActivity.class);
                        intent.putExtra("verifyDetailModel", verifyDetailModel);
                        context.startActivity(intent);
                    }

                    @Override
                    public void hasError() {
                    }
                });
    }

    /**
     * Same request shape as getTheInfo, sent to the feedback endpoint. The parsed
     * VerifyFeedbackDetailModel goes straight into a new dialog with no extra fields set.
     */
    final void showTheDialog(final String groupMsgId){
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "group/applyfmsginfo")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId()
                        , "groupMsgId", groupMsgId)
                .setMode(HttpUtils.Mode.Object)
                .setClass(VerifyFeedbackDetailModel.class).post(
                new HttpHandler() {

                    @Override
                    public void hasNoData() {
                    }

                    @Override
                    public void dealMessage(Message msg) {
                        VerifyFeedbackDetailModel verifyFeedbackDetailModel = (VerifyFeedbackDetailModel) msg.obj;
                        new GroupVerifyFeedbackDialog(context, verifyFeedbackDetailModel).show();
                    }

                    // As above, empty and failed replies show nothing.
                    @Override
                    public void hasError() {
                    }
                });
    }

}
