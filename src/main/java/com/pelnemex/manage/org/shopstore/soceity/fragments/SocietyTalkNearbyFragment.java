/*
 * Loads a page of community posts from the server and shows them in a vertical list, or shows a
 * no-data or no-location prompt instead. The first time the page becomes visible, dynamicHomePage
 * runs. When status is 0 it sends stored coordinates, but only if GPS is on; otherwise it sends
 * only the user, page and type. Each response callback shows exactly one of three views (the
 * refresh/list container, the no-data layout or the no-GPS layout) and hides the other two. The
 * views and the backing list are created in initView, so every request must start after
 * firstInitViews has run.
 */
package com.pelnemex.manage.org.shopstore.soceity.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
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
import com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicAdapter;
import com.pelnemex.manage.org.shopstore.soceity.model.DynamicHomePageModel;

import io.paperdb.Paper;

import java.util.ArrayList;

public class SocietyTalkNearbyFragment extends BaseFragment {
    private RecyclerView tm_lists;
    /**
     * Wraps the list; both gestures are switched off in initView and it stays hidden until a
     * response with data arrives.
     */
    SmartRefreshLayout tm_refresh;
    /**
     * status is sent as "type"; pageNum starts at 1, goes with every request and is raised only
     * after a successful response in the non-zero branch.
     */
    int status, pageNum = 1;
    /**
     * Cleared and refilled on each successful response rather than appended to, so it holds only
     * the latest page.
     */
    ArrayList<DynamicHomePageModel> dynamicHomePageModelArrayList;
    private int view_select;
    LinearLayout tm_find_main_store_layout_nodata;//空
    TextView tm_find_main_store_layout_nodata_text;
    /**
     * Holds the HTML text last shown in the no-data view.
     */
    private String str;
    LinearLayout tm_find_main_store_layout_nogps;//设置定位服务
    TextView tm_find_main_store_layout_nogps_text;

    /**
     * Used when the system rebuilds the page; status comes back from the arguments in hasBundle.
     */
    public SocietyTalkNearbyFragment() {
        super(R.layout.tm_society_talk_nearby_fragment);
    }

    /**
     * status is sent to the server as type, and 0 selects the location-based branch. It is kept
     * in the arguments, so a rebuilt page loads the same list.
     */
    public SocietyTalkNearbyFragment(int status) {
        this();
        this.status = status;
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        setArguments(bundle);
    }

    @Override
    protected void hasBundle(Bundle bd) {
        // Bundle.getInt returns 0 when the key is absent, so arguments without "status" select the
        // location-based branch.
        status = bd.getInt("status");
    }

    @Override
    protected void DetoryViewAndThing() {

    }

    @Override
    protected void firstInitViews(View view) {
        initView(view);
    }

    private void initView(View view) {
        tm_lists = (RecyclerView) view.findViewById(R.id.tm_lists);
        tm_lists.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        tm_refresh = view.findViewById(R.id.tm_refresh);
        tm_find_main_store_layout_nodata = view.findViewById(R.id.tm_find_main_store_layout_nodata);
        tm_find_main_store_layout_nodata_text = view.findViewById(R.id.tm_find_main_store_layout_nodata_text1);
        tm_find_main_store_layout_nogps = view.findViewById(R.id.tm_find_main_store_layout_nogps);
        tm_find_main_store_layout_nogps_text = view.findViewById(R.id.tm_find_main_store_layout_nogps_text);
        initRefreshHeadAndFooter();
        // Pull-to-refresh and load-more both start disabled; setListViewBoth is what enables
        // load-more.
        tm_refresh.setEnableLoadmore(false);
        tm_refresh.setEnableRefresh(false);
        // Created here, not at field declaration, so the response callbacks depend on initView
        // having run first.
        dynamicHomePageModelArrayList = new ArrayList<>();
    }

    @Override
    protected void onFirstUserVisible() {
        // Loads only on first visibility; onUserVisible does nothing, so returning to the page
        // does not reload it.
        dynamicHomePage();
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    public void setTextBack(int view_select) {
        this.view_select = view_select;
    }

    /**
     * Chooses the request by status, posts it, and lets the callbacks switch the visible view and
     * replace the adapter.
     */
    public void dynamicHomePage() {
        if (status == 0) {
            // Assumes the host activity is MainActivity; any other host makes this cast throw
            // ClassCastException.
            if (((MainActivity) getActivity()).isOpenGps()) {
                LatLng startLatLng;
                // Coordinates come from Paper storage under "startLatLng"; when nothing is stored,
                // latitude 0 and longitude 0 are sent.
                if (Paper.book().exist("startLatLng")) {
                    startLatLng = (LatLng) Paper.book().read("startLatLng");
                } else {
                    startLatLng = new LatLng(0, 0);
                }
                // Parameters are alternating name/value pairs; List mode with DynamicHomePageModel
                // asks for the reply as a list of that model.
                new HttpUtils()
                        .setUrl(URLUtil.getBaseUrl(8090) + "community/dynamicHomePage")
                        .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "latitude", startLatLng.latitude, "longitude", startLatLng.longitude, "pageNum", pageNum, "type", status)
                        .setMode(HttpUtils.Mode.List)
                        .setClass(DynamicHomePageModel.class)
                        .post(new HttpHandler() {
                                  @Override
                                  public void hasError() {

                                  }

                                  @Override
                                  public void hasNoData() {
                                      // Any exception while updating these views is printed and
                                      // swallowed, so the callback never throws.
                                      try {
                                          tm_find_main_store_layout_nodata.setVisibility(View.VISIBLE);
                                          tm_refresh.setVisibility(View.GONE);
                                          tm_find_main_store_layout_nogps.setVisibility(View.GONE);
                                          // Html.fromHtml renders the font color and the br tag,
                                          // so the distance phrase is highlighted and the sentence
                                          // breaks onto a second line.
                                          str = "您附近<font color = '#257af1' line-height:50px>5公里内</font><br>没有用户发布的动态";
                                          tm_find_main_store_layout_nodata_text.setText(Html.fromHtml(str));
                                      } catch (Exception e) {
                                          e.printStackTrace();
                                      }
                                  }

                                  @Override
                                  public void dealMessage(Message msg) {
                                      tm_find_main_store_layout_nodata.setVisibility(View.GONE);
                                      tm_find_main_store_layout_nogps.setVisibility(View.GONE);
                                      tm_refresh.setVisibility(View.VISIBLE);
                                      // Clearing before addAll keeps a repeated call from
                                      // duplicating items; a fresh adapter is then attached each
                                      // time.
                                      dynamicHomePageModelArrayList.clear();
                                      dynamicHomePageModelArrayList.addAll(GoodsUtils.castList(msg.obj, DynamicHomePageModel.class));
                                      DynamicAdapter activeAdapter = new DynamicAdapter(getActivity(), dynamicHomePageModelArrayList);
                                      tm_lists.setAdapter(activeAdapter);
                                  }
                              }

                        );
            } else {
                // Location is off, so no request is made and only the prompt to open location
                // services is shown.
                tm_find_main_store_layout_nodata.setVisibility(View.GONE);
                tm_find_main_store_layout_nogps.setVisibility(View.VISIBLE);
                tm_refresh.setVisibility(View.GONE);
                tm_find_main_store_layout_nogps_text.setText(Html.fromHtml("您还未开启<font color = '#257af1'>定位服务</font><br>"));
                // Tapping the prompt opens the system location settings screen with request code
                // 0.
                tm_find_main_store_layout_nogps_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 转到手机设置界面，用户设置GPS
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                    }
                });
            }
        } else {
            // Any non-zero status omits latitude and longitude from the request.
            new HttpUtils()
                    .setUrl(URLUtil.getBaseUrl(8090) + "community/dynamicHomePage")
                    .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "pageNum", pageNum, "type", status)
                    .setMode(HttpUtils.Mode.List)
                    .setClass(DynamicHomePageModel.class)
                    .post(new HttpHandler() {
                              @Override
                              public void hasError() {

                              }

                              @Override
                              public void hasNoData() {
                                  tm_find_main_store_layout_nodata.setVisibility(View.VISIBLE);
                                  tm_refresh.setVisibility(View.GONE);
                                  tm_find_main_store_layout_nogps.setVisibility(View.GONE);
                                  str = "<font>暂无数据</font>";
                                  tm_find_main_store_layout_nodata_text.setText(Html.fromHtml(str));
                              }

                              @Override
                              public void dealMessage(Message msg) {
                                  // Raised before the list is shown, so the next call to
                                  // dynamicHomePage asks for the following page.
                                  pageNum++;
                                  tm_find_main_store_layout_nodata.setVisibility(View.GONE);
                                  tm_find_main_store_layout_nogps.setVisibility(View.GONE);
                                  tm_refresh.setVisibility(View.VISIBLE);
                                  dynamicHomePageModelArrayList.clear();
                                  dynamicHomePageModelArrayList.addAll(GoodsUtils.castList(msg.obj, DynamicHomePageModel.class));
                                  DynamicAdapter activeAdapter = new DynamicAdapter(getActivity(), dynamicHomePageModelArrayList);
                                  tm_lists.setAdapter(activeAdapter);
                              }
                          }

                    );
        }
    }

    /**
     * 初始化刷新框架的样式
     */
    private void initRefreshHeadAndFooter() {
        // The footer animates with the Scale spinner style; the refresh colors are then applied by
        // CommomUtil.
        CcClassicsFooter ccClassicsHeader = new CcClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale);
        tm_refresh.setRefreshFooter(ccClassicsHeader);
        CommomUtil.getIns().setRefreshColor(getActivity(), tm_refresh);
    }

    /**
     * 设置刷新框架为可上拉加载更多
     *
     * @param onRefreshLoadmoreListener 响应
     */
    private void setListViewBoth(OnRefreshLoadmoreListener onRefreshLoadmoreListener) {
        // A null listener changes nothing; otherwise refresh stays off, load-more turns on, and
        // the listener receives those events.
        if (onRefreshLoadmoreListener != null) {
            tm_refresh.setEnableRefresh(false);
            tm_refresh.setEnableLoadmore(true);
            tm_refresh.setOnRefreshLoadmoreListener(onRefreshLoadmoreListener);
        }
    }
}
