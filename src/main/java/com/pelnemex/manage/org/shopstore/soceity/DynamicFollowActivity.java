/*
 * Shows a two-tab list of AttentionModel entries from the community/queryAttentionList endpoint,
 * with a bottom sheet of actions for one chosen entry. After initView binds views and listeners,
 * getData requests the list for the tab in type. Tab clicks restyle the labels, update type and
 * request again. Replies for a tab no longer selected are dropped. Sheet actions post to
 * singleOperation, whose callback uses type to refresh the matching adapter. Clicks reach
 * onClickAroundBody through an AspectJ closure that the click aspect drives.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.inku.utils.GoodsUtils;
import com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicFollowAdapter;
import com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicFollowTalkAdapter;
import com.pelnemex.manage.org.shopstore.soceity.model.AttentionModel;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DynamicFollowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built once by preClinit at class load. onClick pairs it with the current target and view to
     * make the join point for each click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    TextView tm_tui_text, tm_follow_text, tm_friend_complain_btn;
    LinearLayout tm_tui_layout, tm_follow_layout, tm_friend_share_btn, tm_friend_black_btn, tm_list_nodata,
            tm_friend_small_window;
    RelativeLayout tm_friend_gray_layout;
    RecyclerView tm_list;
    BottomSheetBehavior mBottomSheetBehavior;
    DynamicFollowAdapter dynamicFollowAdapter;
    DynamicFollowTalkAdapter dynamicFollowTalkAdapter;
    ArrayList<AttentionModel> attentionModelArrayList;
    AttentionModel attentionModel;

    /**
     * Sent as pageSum on each list request. This class never changes it from 1, so every request
     * asks for the same page.
     */
    int pageSum = 1;
    /**
     * 0 selects the tm_tui tab and DynamicFollowAdapter; 1 selects the tm_follow tab and
     * DynamicFollowTalkAdapter. It starts at 0, so the first load shows the first tab.
     */
    int type = 0;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("DynamicFollowActivity.java", DynamicFollowActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.DynamicFollowActivity",
                        "android.view.View", "v", "", "void"), 147);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.tm_follow_list);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("关注");
        tm_tui_layout = findViewById(R.id.tm_tui_layout);
        tm_tui_text = findViewById(R.id.tm_tui_text);
        tm_follow_layout = findViewById(R.id.tm_follow_layout);
        tm_follow_text = findViewById(R.id.tm_follow_text);

        tm_list = findViewById(R.id.tm_list);

        tm_friend_gray_layout = findViewById(R.id.tm_friend_gray_layout);
        tm_friend_small_window = findViewById(R.id.tm_friend_small_window);
        tm_friend_complain_btn = findViewById(R.id.tm_friend_complain_btn);
        tm_friend_share_btn = findViewById(R.id.tm_friend_share_btn);
        tm_friend_black_btn = findViewById(R.id.tm_friend_black_btn);
        tm_list_nodata = findViewById(R.id.tm_list_nodata);

        // BottomSheetBehavior.from throws unless tm_friend_small_window sits in a
        // CoordinatorLayout with a BottomSheetBehavior attached.
        mBottomSheetBehavior = BottomSheetBehavior.from(tm_friend_small_window);

        // Hideable with a peek height of 0, the sheet takes no visible height until
        // showBottomSheet expands it.
        mBottomSheetBehavior.setHideable(true);
        mBottomSheetBehavior.setPeekHeight(0);

        tm_tui_layout.setOnClickListener(this);
        tm_follow_layout.setOnClickListener(this);
        // The overlay starts hidden and is always shown and hidden along with the sheet. Tapping
        // it closes both.
        tm_friend_gray_layout.setVisibility(View.GONE);
        tm_friend_gray_layout.setOnClickListener(this);
        tm_friend_complain_btn.setOnClickListener(this);
        tm_friend_black_btn.setOnClickListener(this);
        tm_friend_share_btn.setOnClickListener(this);

        tm_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void getData() {
        // Requests the list for the tab in type. The callbacks use the views bound in initView, so
        // that binding must already have happened.
        queryAttentionList();
    }

    @Override
    public void initDefaultData(Intent intent) {

    }

    /**
     * Records the entry the share and black buttons will act on, shows the overlay and expands the
     * sheet. A later call replaces the recorded entry.
     */
    public void showBottomSheet(AttentionModel attentionModel) {
        this.attentionModel = attentionModel;
        tm_friend_gray_layout.setVisibility(View.VISIBLE);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void queryAttentionList() {
        LatLng startLatLng;
        // Uses the stored startLatLng when present; otherwise the request sends longitude 0 and
        // latitude 0.
        if (Paper.book().exist("startLatLng")) {
            startLatLng = Paper.book().read("startLatLng");
        } else {
            startLatLng = new LatLng(0, 0);
        }

        // The tab at send time, checked in both callbacks. Example: tapping tab 1 while a tab 0
        // request is pending sets type to 1. The tab 0 reply then sees requestType 0 and type 1,
        // and it returns early.
        final int requestType = type;
        // Sends the inherited userId, whereas singleOperation takes the id from CommomUtil's
        // stored user info.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "community/queryAttentionList").setParams("userId",
                userId,
                "longitude",
                startLatLng.longitude,
                "latitude",
                startLatLng.latitude,
                "pageSum",
                pageSum,
                "type",
                type).setMode(HttpUtils.Mode.List)
                .setClass(AttentionModel.class)
                .post(new HttpHandler() {

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {
                        if (requestType != type) {
                            return;
                        }
                        // An empty reply for the current tab hides the list and shows the no-data
                        // view. A later successful reply reverses this.
                        tm_list.setVisibility(View.GONE);
                        tm_list_nodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void dealMessage(Message msg) {
                        if (requestType != type) {
                            return;
                        }
                        tm_list.setVisibility(View.VISIBLE);
                        tm_list_nodata.setVisibility(View.GONE);
                        // A response for a tab that is no longer selected is dropped. Each
                        // response builds a new adapter over a new list and appends nothing. Any
                        // other type value leaves the previous adapter showing.
                        if (type == 0) {
                            attentionModelArrayList = GoodsUtils.castList(msg.obj, AttentionModel.class);
                            dynamicFollowAdapter = new DynamicFollowAdapter(DynamicFollowActivity.this,
                                    attentionModelArrayList);
                            // The first tab's adapter gets flag 1 before it is attached. The
                            // second tab's adapter gets no flag.
                            dynamicFollowAdapter.flag =1;
                            tm_list.setAdapter(dynamicFollowAdapter);
                        } else if (type == 1) {
                            attentionModelArrayList = GoodsUtils.castList(msg.obj, AttentionModel.class);
                            dynamicFollowTalkAdapter = new DynamicFollowTalkAdapter(DynamicFollowActivity.this,
                                    attentionModelArrayList);
                            tm_list.setAdapter(dynamicFollowTalkAdapter);
                        }
                    }
                });
    }

    /**
     * Handler body run through the closure. Each tab case bolds its own label at 16, sets the
     * other label normal at 15, then sets type before requesting, because queryAttentionList reads
     * type when it sends. The complain button and the overlay just close the sheet. Share posts
     * state "0" and black posts state "3", both for the entry recorded by showBottomSheet.
     */
    static final void onClickAroundBody(DynamicFollowActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.tm_tui_layout:
                activity.tm_tui_text.setTextColor(activity.getResources().getColor(R.color.text_default34));
                activity.tm_tui_text.setTextSize(16f);
                activity.tm_follow_text.setTextColor(activity.getResources().getColor(R.color.text_default69));
                activity.tm_follow_text.setTextSize(15f);
                activity.tm_tui_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                activity.tm_follow_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.type = 0;
                activity.queryAttentionList();
                break;
            case R.id.tm_follow_layout:
                activity.tm_tui_text.setTextColor(activity.getResources().getColor(R.color.text_default69));
                activity.tm_tui_text.setTextSize(15f);
                activity.tm_tui_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                activity.tm_follow_text.setTextColor(activity.getResources().getColor(R.color.text_default34));
                activity.tm_follow_text.setTextSize(16f);
                activity.tm_follow_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                activity.type = 1;
                activity.queryAttentionList();
                break;
            case R.id.tm_friend_complain_btn:
            case R.id.tm_friend_gray_layout:
                activity.tm_friend_gray_layout.setVisibility(View.GONE);
                activity.mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.tm_friend_share_btn:
                activity.singleOperation("0", null, null, activity.attentionModel.getAttentionId(), null, null,
                        activity.attentionModel);
                break;
            case R.id.tm_friend_black_btn:
                activity.singleOperation("3", null, null, activity.attentionModel.getAttentionId(), null, null,
                        activity.attentionModel);
                break;
        }
    }

    // Clicks go through the click aspect, which decides whether the handler body runs.
    @Override
    public void onClick(View v) {
        try {
            // The args order (activity, view, join point) must match the indexes
            // DynamicFollowClickClosure.run reads. A Throwable from the aspect is rethrown without
            // wrapping.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] args = {this, v, point};
            AspectListener.aspectOf().onClickListener(new DynamicFollowClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Posts a single action for attentionId. On success, "0" hides the sheet; "1" does nothing;
     * "2" sets isCheck to "1"; "3" sets isCheck to "0", hides the sheet and redraws the current
     * tab's adapter. Only "0" and "3" come from the click handler, and msgId, type, message and
     * serviceNeedId are passed as null there.
     */
    private void singleOperation(String state, String msgId, String type, String attentionId,
                                 String message, String serviceNeedId, AttentionModel attentionModel) {
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "community/singleOperation").setParams("userId",
                CommomUtil.getIns().getUserInfoForPaper().getId(),
                "state",
                state,
                "msgId",
                msgId,
                "type",
                type,
                "attentionId",
                attentionId,
                "message",
                message,
                "serviceNeedId",
                serviceNeedId).setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void dealMessage(Message msg) {
                        switch (state) {
                            case "0":
                                tm_friend_gray_layout.setVisibility(View.GONE);
                                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                break;
                            case "1":
                                break;
                            case "2":
                                attentionModel.setIsCheck("1");
                                break;
                            case "3":
                                attentionModel.setIsCheck("0");
                                tm_friend_gray_layout.setVisibility(View.GONE);
                                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                // The parameter type hides the field, so the tab is read through
                                // DynamicFollowActivity.this.type to choose which adapter to
                                // notify.
                                if (DynamicFollowActivity.this.type == 0) {
                                    dynamicFollowAdapter.notifyDataSetChanged();
                                } else if (DynamicFollowActivity.this.type == 1) {
                                    dynamicFollowTalkAdapter.notifyDataSetChanged();
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Rethrows any Throwable unchecked. T becomes RuntimeException at the call site, so no throws
     * clause is needed, and the exception is not wrapped. It never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
