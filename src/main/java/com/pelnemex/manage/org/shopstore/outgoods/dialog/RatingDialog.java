/*
 * Bottom dialog where the user sets a star rating, types a remark, picks yes or no, and sees a
 * horizontal row of pictures from picArrayList. status holds the yes/no choice, and setStatus
 * repaints both buttons from it, once in onCreate and again after each toggle. Clicks go through
 * the aspect closure to onClick_aroundBody0. The finish key returns the rating, the text and
 * status to the OutSuccessfulActivity that must be the dialog's context, then closes the dialog.
 */
package com.pelnemex.manage.org.shopstore.outgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.outgoods.OutSuccessfulActivity;
import com.pelnemex.manage.org.shopstore.outgoods.adapter.InAndOutSuccessfulAddPicAdapter;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RatingDialog extends Dialog implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    RatingBar tm_rate_bar;
    RecyclerView tm_list;
    EditText tm_editText;
    TextView tm_finish, tm_yes, tm_no;
    /**
     * Starts false, so the no button shows as selected when the dialog opens.
     */
    boolean status = false;
    /**
     * Only the starting value of the bar; finish reads the bar's current rating instead.
     */
    float rating;
    Context context;
    public InAndOutSuccessfulAddPicAdapter inAndOutSuccessfulAddPicAdapter;
    ArrayList<String> picArrayList;

    static {
        ajc$preClinit();
    }

    // Builds the static join point for onClick, used by the click aspect.
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("RatingDialog.java", RatingDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.outgoods.dialog.RatingDialog",
                "android.view.View", "v", "", "void"), 64);
    }

    public RatingDialog(Context context, float rating, ArrayList<String> picArrayList) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.rating = rating;
        this.picArrayList = picArrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_rate_dialog);
        tm_rate_bar = findViewById(R.id.tm_rate_bar);
        tm_rate_bar.setRating(rating);
        tm_list = findViewById(R.id.tm_list);
        LinearLayoutManager managerp = new LinearLayoutManager(context);
        // Horizontal, so the pictures scroll sideways in a single row.
        managerp.setOrientation(LinearLayoutManager.HORIZONTAL);
        tm_list.setLayoutManager(managerp);
        inAndOutSuccessfulAddPicAdapter = new InAndOutSuccessfulAddPicAdapter(context, picArrayList);
        tm_list.setAdapter(inAndOutSuccessfulAddPicAdapter);
        tm_editText = findViewById(R.id.tm_editText);
        tm_finish = findViewById(R.id.tm_finish);
        tm_finish.setOnClickListener(this);
        tm_yes = findViewById(R.id.tm_yes);
        tm_no = findViewById(R.id.tm_no);
        tm_yes.setOnClickListener(this);
        tm_no.setOnClickListener(this);
        // Must come after tm_yes and tm_no are found, because setStatus paints them.
        setStatus();
    }

    // Click handling body, run through the aspect's around advice.
    static final void onClick_aroundBody0(RatingDialog dialog, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.tm_yes:
                dialog.status = true;
                dialog.setStatus();
                break;
            case R.id.tm_no:
                dialog.status = false;
                dialog.setStatus();
                break;
            // The cast fails with ClassCastException unless the dialog was built with an
            // OutSuccessfulActivity as its context. The remark may be an empty string.
            case R.id.tm_finish:
                ((OutSuccessfulActivity) dialog.context).callback(dialog.tm_rate_bar.getRating(), dialog.tm_editText.getText().toString(), dialog.status);
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Same layout as the closure expects: slot 0 is the dialog, slot 1 the view and slot 2
            // the join point, matching the casts in run.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            Object[] os = {this, view, point};
            AspectListener.aspectOf().onClickListener(new RatingDialog$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Exactly one button is highlighted. The chosen one gets white text on
     * bg_app_color_solid_5_circle, and the other gets text_default124 on bg_gray_circle_corner_1.
     */
    private void setStatus() {
        if (status) {
            tm_yes.setTextColor(context.getResources().getColor(R.color.white));
            tm_yes.setBackground(context.getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
            tm_no.setTextColor(context.getResources().getColor(R.color.text_default124));
            tm_no.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_circle_corner_1));
        } else {
            tm_no.setTextColor(context.getResources().getColor(R.color.white));
            tm_no.setBackground(context.getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
            tm_yes.setTextColor(context.getResources().getColor(R.color.text_default124));
            tm_yes.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_circle_corner_1));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
