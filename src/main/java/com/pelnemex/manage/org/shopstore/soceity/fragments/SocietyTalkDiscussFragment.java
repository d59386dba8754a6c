/*
 * Loads the community discussion list for one status value and shows one of three views: the list,
 * a no-data message or a location-off prompt. The status goes to the server as "type". Status 0
 * also sends the stored start coordinates, and it requests only when MainActivity reports location
 * enabled; otherwise it shows the prompt, whose click opens the location settings through the
 * click listener. The first showing loads the list, and each later showing loads it again. Each
 * successful response replaces the whole list and sets a new adapter, while pull-refresh and
 * load-more stay off after setup.
 */
package com.pelnemex.manage.org.shopstore.soceity.fragments;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.refresh.view.CcClassicsFooter;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.shopstore.inku.utils.GoodsUtils;
import com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicTalkAdapter;
import com.pelnemex.manage.org.shopstore.soceity.model.DynamicHomePageModel;

import io.paperdb.Paper;

import java.util.ArrayList;

/**
 * Shows the discussion list; status is sent to the server as "type" and is kept in the
 * arguments, so a page rebuilt through the no-argument constructor loads the same list.
 */
public class SocietyTalkDiscussFragment extends BaseFragment {
    /**
     * Sent as "pageSum"; only the non-nearby success path increments it, so nearby requests always
     * ask for page 1.
     */
    int pageNum = 1;
    RecyclerView tm_list;
    SmartRefreshLayout tm_refresh;
    /**
     * Backing list handed to each new adapter; responses clear and refill it rather than append to
     * it.
     */
    ArrayList<DynamicHomePageModel> dynamicHomePageModelArrayList = new ArrayList<>();

    LinearLayout tm_find_main_store_layout_nodata;
    TextView tm_find_main_store_layout_nodata_text;
    LinearLayout tm_find_main_store_layout_nogps;
    TextView tm_find_main_store_layout_nogps_text;
    /**
     * 0 selects the nearby branch with coordinates and the location check; any other value
     * requests without them.
     */
    int status;

    /**
     * Inflates the layout; status stays 0 here unless hasBundle later restores it from the
     * arguments.
     */
    public SocietyTalkDiscussFragment() {
        super(R.layout.tm_society_talk_nearby_fragment);
    }

    public SocietyTalkDiscussFragment(int status) {
        // this() runs first so the layout is set before status is stored in both the field and the
        // arguments.
        this();
        this.status = status;
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        setArguments(bundle);
    }

    @Override
    protected void hasBundle(Bundle bd) {
        // Bundle.getInt returns 0 when the key is absent, which selects the nearby branch.
        status = bd.getInt("status");
    }

    @Override
    protected void firstInitViews(View view) {
        intView();
    }

    /**
     * Binds the views through BaseFragment's view field; communityDiscussion calls it again if the
     * views are not yet bound.
     */
    private void intView() {
        tm_list = view.findViewById(R.id.tm_lists);
        tm_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        tm_refresh = view.findViewById(R.id.tm_refresh);

        tm_find_main_store_layout_nodata = view.findViewById(R.id.tm_find_main_store_layout_nodata);
        tm_find_main_store_layout_nodata_text = view.findViewById(R.id.tm_find_main_store_layout_nodata_text1);

        tm_find_main_store_layout_nogps = view.findViewById(R.id.tm_find_main_store_layout_nogps);
        tm_find_main_store_layout_nogps_text = view.findViewById(R.id.tm_find_main_store_layout_nogps_text);

        initRefreshHeadAndFooter();
        // Both gestures are off, so the list only changes through communityDiscussion.
        tm_refresh.setEnableLoadmore(false);
        tm_refresh.setEnableRefresh(false);
    }

    @Override
    protected void DetoryViewAndThing() {

    }

    @Override
    protected void onUserVisible() {
        // Reloads each time the fragment becomes visible again, not just on the first showing.
        // The reload replaces the list, so it asks for the first page again.
        pageNum = 1;
        communityDiscussion();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // pageNum is still at its initial value of 1 on the first load.
        communityDiscussion();
    }

    // Loads the discussion list; status 0 is the nearby list and needs location to be enabled
    public void communityDiscussion() {
        if (status == 0) {
            LatLng defaultLatLng = null;
            // The cast requires the host activity to be MainActivity; any other host throws
            // ClassCastException here.
            if (((MainActivity) (getActivity())).isOpenGps()) {
                // Uses the start coordinates stored in Paper; when none exist, 0,0 is sent so the
                // request still carries latitude and longitude.
                if (Paper.book().exist("startLatLng")) {
                    defaultLatLng = Paper.book().read("startLatLng");
                } else {
                    defaultLatLng = new LatLng(0, 0);
                }
                // The no-data layout serves as the marker: if it is null, the views were not bound
                // yet, so they are bound before the callbacks touch them.
                if (tm_find_main_store_layout_nodata == null) {
                    intView();
                }
                // Posts userId, pageSum, type, latitude and longitude, and expects a list of
                // DynamicHomePageModel.
                new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "community/communityDiscussion")
                        .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "pageSum", pageNum, "type", status,
                                "latitude"
                                , defaultLatLng.latitude, "longitude", defaultLatLng.longitude)
                        .setMode(HttpUtils.Mode.List).setClass(DynamicHomePageModel.class).post(new HttpHandler() {
                    @Override
                    public void hasNoData() {
                        // Any exception from the view updates, the activity cast or the city
                        // lookup is printed instead of thrown.
                        try {
                            tm_find_main_store_layout_nodata.setVisibility(View.VISIBLE);
                            tm_refresh.setVisibility(View.GONE);
                            tm_find_main_store_layout_nogps.setVisibility(View.GONE);
                            // Builds HTML with the city name in blue between two fixed text parts,
                            // with a line break; the city is empty when the activity has no
                            // location result.
                            String s = "\u60a8\u9644\u8fd1<font color = '#257af1'>" + (((MainActivity) getActivity()).getAMapLocation() != null ? ((MainActivity)
                                    getActivity()).getAMapLocation().getCity() : "") + "</font><br>\u6ca1\u6709\u7528\u6237\u53d1\u5e03\u7684\u52a8\u6001";
                            tm_find_main_store_layout_nodata_text.setText(Html.fromHtml(s));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void dealMessage(Message message) {
                        // Unlike the non-nearby branch, this path leaves pageNum unchanged.
                        dynamicHomePageModelArrayList.clear();
                        dynamicHomePageModelArrayList.addAll(GoodsUtils.castList(message.obj,
                                DynamicHomePageModel.class));
                        // Only this success path checks tm_list for null; the list data is still
                        // replaced when it is null.
                        if (tm_list != null) {
                            tm_list.setAdapter(new DynamicTalkAdapter(getActivity(),
                                    dynamicHomePageModelArrayList));
                            tm_find_main_store_layout_nodata.setVisibility(View.GONE);
                            tm_refresh.setVisibility(View.VISIBLE);
                            tm_find_main_store_layout_nogps.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // Location is off, so the prompt is shown and the list and no-data views are
                // hidden; no request is made.
                tm_find_main_store_layout_nodata.setVisibility(View.GONE);
                tm_find_main_store_layout_nogps.setVisibility(View.VISIBLE);
                tm_refresh.setVisibility(View.GONE);
                tm_find_main_store_layout_nogps_text.setText(Html.fromHtml("\u60a8\u8fd8\u672a\u5f00\u542f<font color = '#257af1'>\u5b9a\u4f4d\u670d\u52a1</font><br>"));
                // The listener holds this fragment so it can start the settings screen from it.
                tm_find_main_store_layout_nogps_text.setOnClickListener(new SocietyTalkDiscussFragmentClickListener(this));
            }
        } else {
            // Same endpoint, but without coordinates and without the location check.
            new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "community/communityDiscussion")
                    .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "pageSum", pageNum, "type", status)
                    .setMode(HttpUtils.Mode.List).setClass(DynamicHomePageModel.class).post(new HttpHandler() {
                @Override
                public void hasNoData() {
                    tm_find_main_store_layout_nodata.setVisibility(View.VISIBLE);
                    tm_refresh.setVisibility(View.GONE);
                    tm_find_main_store_layout_nogps.setVisibility(View.GONE);
                    // Fixed no-data text, rendered through Html.fromHtml with a font size
                    // attribute.
                    tm_find_main_store_layout_nodata_text.setText(Html.fromHtml("<font size='17'>\u6682\u65e0\u6570\u636e</font>"));
                }

                @Override
                public void hasError() {

                }

                @Override
                public void dealMessage(Message message) {
                    // Advances on every successful load, so the next call asks for the following
                    // page unless onUserVisible has set it back to 1.
                    pageNum++;
                    dynamicHomePageModelArrayList.clear();
                    dynamicHomePageModelArrayList.addAll(GoodsUtils.castList(message.obj, DynamicHomePageModel.class));
                    // No null check on tm_list here, unlike the nearby branch.
                    tm_list.setAdapter(new DynamicTalkAdapter(getActivity(),
                            dynamicHomePageModelArrayList));
                    tm_find_main_store_layout_nodata.setVisibility(View.GONE);
                    tm_refresh.setVisibility(View.VISIBLE);
                    tm_find_main_store_layout_nogps.setVisibility(View.GONE);
                }
            });
        }
    }

    private void initRefreshHeadAndFooter() {
        // Footer uses the Scale spinner style; the refresh colors come from CommomUtil.
        CcClassicsFooter ccClassicsFooter = new CcClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale);
        tm_refresh.setRefreshFooter(ccClassicsFooter);
        CommomUtil.getIns().setRefreshColor(getActivity(), tm_refresh);
    }

    /**
     * Enables load-more only, keeps refresh off and attaches the listener; a null listener leaves
     * the layout unchanged.
     */
    private void setListViewBoth(OnRefreshLoadmoreListener onRefreshListener) {
        if (onRefreshListener != null) {
            tm_refresh.setEnableRefresh(false);
            tm_refresh.setEnableLoadmore(true);
            tm_refresh.setOnRefreshLoadmoreListener(onRefreshListener);
        }
    }
}
