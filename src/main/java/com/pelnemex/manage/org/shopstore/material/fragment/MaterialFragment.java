/*
 * Shows a shop's materials in one of three lists, chosen by three tabs, and reloads them from the
 * server when needed. onCreateView only inflates the layout. onFirstUserVisible looks up the
 * views, wires the tab clicks and calls getMyData. getMyData posts the user and store ids and
 * stores the reply in _MaterialModel. initListView then restyles the tabs, builds an adapter for
 * the list picked by showType and writes all three counts. Tab clicks pass through the
 * AspectListener advice before onClick_aroundBody0 sets showType and redraws. Adapter and dialog
 * callbacks both call getMyData again.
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
import com.pelnemex.manage.org.shopstore.material.adapter.MaterialItemAdapter;
import com.pelnemex.manage.org.shopstore.material.dialog.MachineDialog;
import com.pelnemex.manage.org.shopstore.material.model.MaterialModel;

import io.paperdb.Paper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MaterialFragment extends BaseFragment implements View.OnClickListener, MaterialItemAdapter.MaterialItemAdapterListener,
        MachineDialog.MachineDialogListeners{

    // Join point describing the execution of onClick, handed to the click aspect
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Root view from onCreateView; every findViewById lookup in onFirstUserVisible goes through
     * it.
     */
    View                    myView;

    /**
     * Tab containers; this fragment is their click listener, and each click picks showType 0, 1 or
     * 2.
     */
    LinearLayout            tm_sold_layout_1, tm_sold_layout_2, tm_sold_layout_3;

    /**
     * Tab labels, recoloured on each redraw to mark the selected list and rewritten with each
     * list's count.
     */
    TextView                tm_sold_1, tm_sold_2, tm_sold_3;

    RecyclerView            tm_shop_material_list;

    /**
     * Last server reply; null until the first response, and initListView does nothing while it is
     * null.
     */
    MaterialModel           _MaterialModel;

    /**
     * Replaced by a new instance on every initListView call, never updated in place.
     */
    MaterialItemAdapter     materialItemAdapter;

    /**
     * Re-read from Paper on every getMyData call; its store id is sent with the request.
     */
    ShopStoreModel          _ShopStoreModel;

    // 0=在用, 1=将用完, 2=用完的
    int                     showType = 0;

    static {
        // Builds the static join point once, at class load, before any onClick can run.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Describes onClick as a public void method taking one View named v, for use in each join
        // point made in onClick.
        Factory factory = new Factory("MaterialFragment.java", MaterialFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.material.fragment.MaterialFragment", "android.view.View", "v", "",
                        "void"), 126);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes the container for layout parameters but does not attach to it, since the returned
        // view is attached by the fragment machinery.
        myView = LayoutInflater.from(getContext()).inflate(R.layout.tm_shop_material_list, container,false);
        getArguments();//获取传递的参数信息
        return myView;
    }

    /**
     * The three branches differ only in the highlighted tab and the list handed to the adapter.
     * For example, showType 1 makes tab 2 white on circle_1, greys tabs 1 and 3 on circle_3, and
     * binds getWillBeUsedUp.
     */
    private void initListView(){
        // nothing to show until the data has been loaded
        if (_MaterialModel == null){
            return;
        }
        if (showType == 0){
            tm_sold_1.setTextColor(Color.WHITE);
            tm_sold_1.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle));

            tm_sold_2.setTextColor(Color.parseColor("#6a6a6a"));
            tm_sold_2.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_3));

            tm_sold_3.setTextColor(Color.parseColor("#6a6a6a"));
            tm_sold_3.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_3));
            // The adapter also receives showType, and registering this fragment means adapter
            // callbacks trigger a reload through getMyData.
            materialItemAdapter = new MaterialItemAdapter(getContext(), _MaterialModel.getInUsing(), showType);
            materialItemAdapter.setMaterialItemAdapterListener(this);
        } else if (showType == 1){
            tm_sold_1.setTextColor(Color.parseColor("#6a6a6a"));
            tm_sold_1.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_3));

            tm_sold_2.setTextColor(Color.WHITE);
            tm_sold_2.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_1));

            tm_sold_3.setTextColor(Color.parseColor("#6a6a6a"));
            tm_sold_3.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_3));
            materialItemAdapter = new MaterialItemAdapter(getContext(), _MaterialModel.getWillBeUsedUp(), showType);
            materialItemAdapter.setMaterialItemAdapterListener(this);
        } else if (showType == 2){
            tm_sold_1.setTextColor(Color.parseColor("#6a6a6a"));
            tm_sold_1.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_3));

            tm_sold_2.setTextColor(Color.parseColor("#6a6a6a"));
            tm_sold_2.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_3));

            tm_sold_3.setTextColor(Color.WHITE);
            tm_sold_3.setBackground(getResources().getDrawable(R.drawable.tm_tabbar_color_blue_circle_2));
            materialItemAdapter = new MaterialItemAdapter(getContext(), _MaterialModel.getUsedUp(), showType);
            materialItemAdapter.setMaterialItemAdapterListener(this);
        }

        // A new layout manager and the new adapter are set on each call, so the whole list is
        // rebound.
        tm_shop_material_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tm_shop_material_list.setAdapter(materialItemAdapter);

        // Counts are read from all three lists on every call, whichever tab is shown; with 5
        // in-use items the first tab reads "出售中 5".
        tm_sold_1.setText("出售中 "+_MaterialModel.getInUsing().size());
        tm_sold_2.setText("预售尽 "+_MaterialModel.getWillBeUsedUp().size());
        tm_sold_3.setText("已售尽 "+_MaterialModel.getUsedUp().size());
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void firstInitViews(View contentView) {

    }

    /**
     * View lookups happen here rather than in onCreateView, so the view fields stay null until
     * this runs. getMyData comes last because its callback calls initListView, which needs them.
     */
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

        // Adds the touch listener from SwipeItemLayout to the list.
        tm_shop_material_list.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));

        getMyData();
    }

    @Override
    protected void DetoryViewAndThing() {

    }

    // Actual click handling, run by the aspect through MaterialFragment$AjcClosure1
    static final void onClick_aroundBody0(MaterialFragment fragment, View v, JoinPoint point) {
        // Any view id other than the three tabs matches no case, and the click does nothing.
        switch (v.getId()){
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

    // Routes the click through the AspectListener aspect
    @Override
    public void onClick(View v) {
        try {
            // Builds the runtime join point with this fragment as both this and target and v as
            // the single argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            // The state array order {this, v, point} must match the indices run reads. The body
            // runs only if the advice proceeds on this closure.
            AspectListener.aspectOf().onClickListener(new MaterialFragment$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any throwable from the advice leave onClick, even though onClick declares no
            // checked exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * Any adapter callback reloads the full data set from the server.
     */
    @Override
    public void MaterialItemAdapterListenerCallBack() {
        getMyData();
    }

    /**
     * Each call sends a new request with the user's id and the stored store id. It asks for one
     * object deserialized as MaterialModel. Only a successful reply changes the screen.
     */
    public void getMyData(){
        _ShopStoreModel = Paper.book().read("ShopStoreModel");
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050)+"supplier/getrawmateriallistonlymaterial")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "storeId", _ShopStoreModel.getStoreInfo().getStoreId(),
                        "pageSize", "-1",
                        "pageNumber","-1")
                .setMode(HttpUtils.Mode.Object)
                .setClass(MaterialModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        // Replaces the previous model wholesale, then redraws the tab that
                        // showType currently selects.
                        _MaterialModel = (MaterialModel) message.obj;
                        initListView();
                    }

                    // On error or empty reply nothing changes, so the last loaded lists stay on
                    // screen.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

    /**
     * Closing the flow of the machine dialog reloads the same way as the adapter callback.
     */
    @Override
    public void MachineDialogListenerCallBack() {
        getMyData();
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast throws the
        // original throwable unchanged. The return type lets callers write throw rethrow(...) so
        // control flow still ends there.
        throw (T) thrown;
    }
}
