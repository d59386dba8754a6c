/*
 * Lists the store's machines in three tabs chosen by showType: 0 shows getNormalList, 1
 * getFaultList and 2 getScrap. On first visibility the fragment looks up its views and fetches the
 * whole list with getMyData. The reply is stored in _machineModel, and initListView rebuilds the
 * adapter for the current tab and refreshes the three counts. Tab taps pass through
 * AspectListener's around advice before onClickBody changes showType, and the adapter's callback
 * triggers a fresh fetch.
 */
package com.pelnemex.manage.org.shopstore.material.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.material.adapter.MachineItemAdapter;
import com.pelnemex.manage.org.shopstore.material.model.MachineModel;

import io.paperdb.Paper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MachineFragment extends BaseFragment implements View.OnClickListener, MachineItemAdapter.MachineItemAdapterListeners {

    private static JoinPoint.StaticPart onClickJoinPoint;

    View myView;

    LinearLayout tm_sold_layout_1, tm_sold_layout_2, tm_sold_layout_3;
    TextView tm_sold_1, tm_sold_2, tm_sold_3;

    /**
     * Selected tab: 0 normal, 1 fault, 2 scrap; it starts at 0, so the first load shows the normal
     * list.
     */
    int showType = 0;

    RecyclerView tm_shop_material_list;
    MachineItemAdapter machineItemAdapter;

    /**
     * Null until the first fetch succeeds; initListView returns early while it is null, so tab
     * taps before then only change showType.
     */
    MachineModel _machineModel;
    ShopStoreModel _ShopStoreModel;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("MachineFragment.java", MachineFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.material.fragment.MachineFragment", "android.view.View", "v", "", "void"), 123);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; the child views are looked up later in onFirstUserVisible, which reads
        // them from myView.
        myView = LayoutInflater.from(getContext()).inflate(R.layout.tm_shop_material_list, container, false);
        return myView;
    }

    @Override
    protected void DetoryViewAndThing() {

    }

    @Override
    protected void firstInitViews(View myView) {

    }

    /**
     * Rebuilds rather than updates: the chosen list and showType go to a new MachineItemAdapter,
     * this fragment becomes its listener, and it replaces the RecyclerView's adapter.
     */
    private void initListView() {

        if (_machineModel == null) {
            return;
        }

        // Each branch gives the chosen tab white text and its own highlighted background, and the
        // other two grey text with the plain circle_3 background; for example, showType 1
        // highlights tm_sold_2 with the circle_1 drawable.
        if (showType == 0) {

            tm_sold_1.setTextColor(Color.WHITE);
            tm_sold_1.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle));
            tm_sold_2.setTextColor(Color.parseColor("#6a6a6a"));
            tm_sold_2.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_3));
            tm_sold_3.setTextColor(Color.parseColor("#6a6a6a"));
            tm_sold_3.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_3));

            machineItemAdapter = new MachineItemAdapter(getContext(), _machineModel.getNormalList(), showType);

        } else if (showType == 1) {

            tm_sold_1.setTextColor(Color.parseColor("#6a6a6a"));
            tm_sold_1.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_3));
            tm_sold_2.setTextColor(Color.WHITE);
            tm_sold_2.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_1));
            tm_sold_3.setTextColor(Color.parseColor("#6a6a6a"));
            tm_sold_3.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_3));

            machineItemAdapter = new MachineItemAdapter(getContext(), _machineModel.getFaultList(), showType);

        } else if (showType == 2) {

            tm_sold_1.setTextColor(Color.parseColor("#6a6a6a"));
            tm_sold_1.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_3));
            tm_sold_2.setTextColor(Color.parseColor("#6a6a6a"));
            tm_sold_2.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_3));
            tm_sold_3.setTextColor(Color.WHITE);
            tm_sold_3.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_2));

            machineItemAdapter = new MachineItemAdapter(getContext(), _machineModel.getScrap(), showType);

        }

        tm_shop_material_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        machineItemAdapter.setMachineItemAdapterListener(this);
        tm_shop_material_list.setAdapter(machineItemAdapter);

        // Counts come from all three lists on every rebuild, so after a refetch the labels match
        // the new data even on the same tab; for example, 3 normal, 1 fault and 0 scrap give
        // labels ending in 3, 1 and 0.
        tm_sold_1.setText("正常 " + _machineModel.getNormalList().size());
        tm_sold_2.setText("故障 " + _machineModel.getFaultList().size());
        tm_sold_3.setText("报废 " + _machineModel.getScrap().size());

    }

    @Override
    protected void onFirstUserVisible() {

        tm_sold_layout_1 = (LinearLayout) myView.findViewById(R.id.tm_sold_layout_1);
        tm_sold_layout_1.setOnClickListener(this);

        tm_sold_layout_2 = (LinearLayout) myView.findViewById(R.id.tm_sold_layout_2);
        tm_sold_layout_2.setOnClickListener(this);

        tm_sold_layout_3 = (LinearLayout) myView.findViewById(R.id.tm_sold_layout_3);
        tm_sold_layout_3.setOnClickListener(this);

        tm_sold_1 = (TextView) myView.findViewById(R.id.tm_sold_1);
        tm_sold_2 = (TextView) myView.findViewById(R.id.tm_sold_2);
        tm_sold_3 = (TextView) myView.findViewById(R.id.tm_sold_3);

        tm_shop_material_list = (RecyclerView) myView.findViewById(R.id.tm_shop_material_list);
        tm_shop_material_list.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));

        // Called only after all the lookups above, because its success handler calls initListView,
        // which uses tm_sold_1..3 and tm_shop_material_list.
        getMyData();

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Runs only when the around advice proceeds; each tab layout sets its showType and rebuilds
     * the list, and any other view id falls through with no effect.
     */
    static final void onClickBody(MachineFragment fragment, View v, JoinPoint joinPoint) {
        switch (v.getId()) {

            case R.id.tm_sold_layout_1:
                fragment.showType = 0;
                fragment.initListView();
                break;

            case R.id.tm_sold_layout_2:
                fragment.showType = 1;
                fragment.initListView();
                break;

            case R.id.tm_sold_layout_3:
                fragment.showType = 2;
                fragment.initListView();
                break;

        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(MachineFragment.onClickJoinPoint, this, this, v);
            // The closure captures this fragment, the view and the join point; the advice receives
            // it and decides whether onClickBody runs via MachineFragment$AjcClosure1.run.
            AspectListener.aspectOf().onClickListener(new MachineFragment$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void getMyData() {

        // Reread from Paper on every fetch, so a store saved there is picked up on the next
        // reload.
        _ShopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");

        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/getrawmateriallistonlyapparatus")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "storeId", _ShopStoreModel.getStoreInfo().getStoreId(), "pageSize", "-1", "pageNumber", "-1")
                .setMode(HttpUtils.Mode.Object)
                .setClass(MachineModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // msg.obj is cast to MachineModel, the class given to setClass for this
                        // Object-mode request.
                        _machineModel = (MachineModel) msg.obj;
                        initListView();
                    }

                    // Error and no-data replies leave the previous _machineModel and the shown
                    // list unchanged.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });

    }

    @Override
    public void MachineItemAdapterListenerCallBack() {
        getMyData();
    }

    // Rethrows the advice's checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked or not, escape onClick unchanged; the
        // return type exists only so the caller can write throw, and it is never reached.
        throw (T) thrown;
    }
}
