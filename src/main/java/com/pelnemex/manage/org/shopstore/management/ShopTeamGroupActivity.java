/*
 * Lists the groups of one team and reloads the list whenever the screen resumes or the adapter
 * reports a deletion. The team id comes from the intent. It is sent with each list request, given
 * to the adapter, and read by AddGroupClickListener when the add row is tapped. Each successful
 * response replaces the stored list, and a fresh adapter is built over it.
 */
package com.pelnemex.manage.org.shopstore.management;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.circle.util.StatusBarCompat;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout;
import com.pelnemex.manage.org.shopstore.management.adapter.ManagementTeamGroupAdapter;
import com.pelnemex.manage.org.shopstore.management.model.ShupTeamGroupModel;

import java.util.ArrayList;

public class ShopTeamGroupActivity extends BaseActivity implements ManagementTeamGroupAdapter.DeleteTeamListener {
    /**
     * Read by AddGroupClickListener, which forwards it to AddNewGroupDivideActivity; null when the
     * intent carries no _teamId extra.
     */
    String _teamId;

    RecyclerView tm_shop_team_group_list;
    LinearLayout tm_shop_team_group_nodata, tm_shop_team_group_add;

    private ManagementTeamGroupAdapter _ManagementTeamGroupAdapter;
    private ArrayList<ShupTeamGroupModel> _ShupTeamGroupModel;


    @Override
    public void setRootView() {
        setContentView(R.layout.tm_shop_team_group_layout);
    }

    @Override
    public void initView() {
        initTitleView();
        StatusBarCompat.compat2(this);
        titleLayout.setDefault("团队划分");
        tm_shop_team_group_list = (RecyclerView) findViewById(R.id.tm_shop_team_group_list);
        tm_shop_team_group_nodata = (LinearLayout) findViewById(R.id.tm_shop_team_group_list_nodata);
        tm_shop_team_group_list.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        tm_shop_team_group_add = (LinearLayout) findViewById(R.id.tm_shop_team_group_add);
        tm_shop_team_group_add.setOnClickListener(new AddGroupClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means the list is requested again after returning from
        // AddNewGroupDivideActivity or any other screen.
        getThisData();
    }

    @Override
    public void initDefaultData(Intent intent) {
        _teamId = intent.getStringExtra("_teamId");
    }


    /**
     * 获取团队分组列表
     */
    private void getThisData() {
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/querygrouplist")
                .setParams("userId", userId,
                        "teamId", _teamId,
                        "pageSize", "-1",
                        "pageNumber", "-1")
                .setMode(HttpUtils.Mode.List)
                .setClass(ShupTeamGroupModel.class)
                .post(new HttpHandler() {

                    @Override
                    public void dealMessage(Message msg) {
                        // The response list replaces the old one outright, then setListData
                        // rebuilds the adapter around it.
                        _ShupTeamGroupModel = (ArrayList<ShupTeamGroupModel>) this.<ShupTeamGroupModel>getList(msg);
                        setListData();

                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }

                });

    }

    private void setListData() {
        // Swaps visibility so the list, not the no-data view, is shown.
        tm_shop_team_group_nodata.setVisibility(View.GONE);
        tm_shop_team_group_list.setVisibility(View.VISIBLE);
        commomUtil.setRecyclerView(tm_shop_team_group_list, 1);
        // A new adapter is created on every load instead of updating the old one, and this
        // activity is registered again as its delete listener.
        _ManagementTeamGroupAdapter = new ManagementTeamGroupAdapter(baseContext, _ShupTeamGroupModel, _teamId);
        _ManagementTeamGroupAdapter.setDeleteTeamListener(this);
        tm_shop_team_group_list.setAdapter(_ManagementTeamGroupAdapter);
    }


    @Override
    public void delete(int position) {
        // position goes unused; after any deletion the whole list is fetched again from the
        // server.
        getThisData();
    }

    @Override
    public void getData() {

    }
}
