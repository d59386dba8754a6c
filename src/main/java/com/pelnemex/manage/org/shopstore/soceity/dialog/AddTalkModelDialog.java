/*
 * Shows a drop-down popup whose menu offers five actions. Each action's view gets its own listener
 * that keeps a reference back to this popup. Through that reference the listener reads the stored
 * context to start the next screen and then dismisses the popup.
 */
package com.pelnemex.manage.org.shopstore.soceity.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnemex.manage.org.R;

public class AddTalkModelDialog extends PopupWindow{

    /**
     * Listeners use this context to build intents and start activities, and two of them cast it to
     * MainActivity, so it must be one for those entries.
     */
    Context context;

    TextView tm_add_1;
    TextView tm_add_2;
    TextView tm_add_3;
    TextView tm_add_4;
    TextView tm_add_6;

    public AddTalkModelDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init(){
        View contentView = View.inflate(context, R.layout.tm_add_talk_model_dialog_layout,null);
        setContentView(contentView);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        // Being focusable lets the popup take key events, such as back, while it is shown.
        setFocusable(true);

        // Each id must exist in the inflated layout; otherwise findViewById returns null and the
        // setOnClickListener call below throws NullPointerException.
        tm_add_1 = (TextView) contentView.findViewById(R.id.tm_add_1);
        tm_add_2 = (TextView) contentView.findViewById(R.id.tm_add_2);
        tm_add_3 = (TextView) contentView.findViewById(R.id.tm_add_3);
        tm_add_4 = (TextView) contentView.findViewById(R.id.tm_add_4);
        tm_add_6 = (TextView) contentView.findViewById(R.id.tm_add_6);

        tm_add_1.setOnClickListener(new ShopSweepClickListener(this));
        tm_add_2.setOnClickListener(new AddEventClickListener(this));
        tm_add_3.setOnClickListener(new FriendSearchClickListener(this));
        tm_add_4.setOnClickListener(new CreateGroupClickListener(this));
        tm_add_6.setOnClickListener(new SocietyAddTalkTypeClickListener(this));

    }

    /**
     * Places the popup below the anchor with zero x and y offsets, aligned to the anchor's end
     * edge.
     */
    public void show(View view){
        showAsDropDown(view,0,0, Gravity.END);
    }
}
