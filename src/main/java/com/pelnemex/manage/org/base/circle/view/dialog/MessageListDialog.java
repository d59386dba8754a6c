/*
 * Shows a list of items in an AlertDialog sized to 70% of the screen width, with one row per
 * ListItemModel. setData hands the list to the inner adapter. Each bound row gets an
 * ItemClickListener, which closes the dialog and passes the row's position and model to the
 * OnItemClick set by setOnItemClick.
 */
package com.pelnemex.manage.org.base.circle.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.app.CcBaseAdapter;
import com.pelnemex.manage.org.base.circle.app.CcViewHolder;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/************************************
 * 类说明：消息列表dialog
 ************************************/
public class MessageListDialog extends AlertDialog {

    public MessageListDialog(Context context) {
        super(context);
        this.context = context;
        commomUtil = CommomUtil.getIns(context);
        // show runs before sizing and setContentView, so both are applied to a dialog already on
        // screen.
        show();
        window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 70% of the screen width, truncated: a 1080-pixel screen gives 756.
        params.width = (int) (commomUtil.screenWidth * 0.7);
        window.setAttributes(params);
        // layoutId is already set here, because field initializers run right after super returns,
        // before the rest of this body.
        setContentView(layoutId);
        RelativeLayout relativeLayout = window.findViewById(R.id.list_bg);
        relativeLayout.setBackgroundResource(R.drawable.bg_dialog_pannel);
        AutoUtils.auto(relativeLayout);
        listView = window.findViewById(R.id.listView);
        adapter = new MessageListAdapter(context, commomUtil);
        listView.setAdapter(adapter);
    }

    /**
     * The two other constructors only call super, leaving context, window, list view and adapter
     * unset; the list setup exists only in the one-argument constructor.
     */
    public MessageListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MessageListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        // Closes only when a context is set and its activity is not finishing; the context must be
        // an Activity for this cast.
        if (context != null && !((Activity) context).isFinishing()) {
            super.dismiss();
        }
    }

    Context context;
    private MessageListAdapter adapter;
    private CommomUtil commomUtil;
    int layoutId = R.layout.default_listview_notitle2;
    Window window;
    int w1;
    private ListView listView;

    public interface OnItemClick {
        void choose(int position, ListItemModel mobelListItem);
    }

    OnItemClick onItemClick;

    public MessageListDialog setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    public MessageListDialog setData(List<ListItemModel> list) {
        adapter.update(list);
        return this;
    }

    class MessageListAdapter extends CcBaseAdapter<ListItemModel> {

        public MessageListAdapter(Context context, CommomUtil commomUtil) {
            super(context, R.layout.item_text_defaut, commomUtil);
        }

        // Gives the click listener access to the owning dialog.
        MessageListDialog getDialog() {
            return MessageListDialog.this;
        }

        @Override
        public void convert(CcViewHolder holder, ListItemModel model) {
            holder.setText(R.id.default_text, model.itemName);
            View convertView = holder.getConvertView();
            // Setting a new listener on each bind replaces any listener the row view carried from
            // an earlier item.
            convertView.setOnClickListener(new ItemClickListener(this, holder, model));
        }
    }


}
