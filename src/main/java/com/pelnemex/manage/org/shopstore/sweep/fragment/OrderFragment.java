/*
 * Shows stock categories in one list and the goods of the selected category in another, loaded by
 * one POST request when the view is first set up. The reply picks the first category that has
 * goods, marks it in the category adapter, and fills a GetPayGoodsAdapter with its list. Later
 * category taps arrive through typeChanged and swap that list into the same adapter. The cart
 * panel and bottom bar start hidden, and taps on the cart or the gray background show or hide the
 * panel and background together. Clicks pass through the AspectListener around advice via
 * OrderFragmentClickClosure before onClickAroundBody runs.
 */
package com.pelnemex.manage.org.shopstore.sweep.fragment;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.bean.CatograyBean;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.adapter.MyNewCatalogueAdapter;
import com.pelnemex.manage.org.shopstore.inku.adapter.MyNewShopCarDetailAdapter;
import com.pelnemex.manage.org.shopstore.inku.view.MaxHeightRecyclerView;
import com.pelnemex.manage.org.shopstore.sweep.adapter.GetPayGoodsAdapter;

import io.paperdb.Paper;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderFragment extends BaseFragment implements View.OnClickListener, MyNewCatalogueAdapter.InKuTypeChangeListener {
    private RecyclerView lv_catogary, lv_good;
    private MyNewCatalogueAdapter myNewCatalogueAdapter;
    private GetPayGoodsAdapter goodsNewAdapter;
    /**
     * Starts empty and is replaced as a whole by the request result; typeChanged looks up
     * positions in it.
     */
    private ArrayList<CatograyBean> catograyBeanArrayList = new ArrayList<>();
    private MyNewShopCarDetailAdapter shopCarDetailAdapter;

    private LinearLayout tm_shop_layout, rl_bottom;
    private TextView tm_total_type, tm_tv_count;

    public TextView tm_total_num, tm_total_price;

    private LinearLayout tm_clear_all;
    private MaxHeightRecyclerView tm_max_show_list;

    private LinearLayout tm_gray_bg;

    public BigDecimal totalPrice;
    public BigDecimal totalNum;
    /**
     * One flag drives the visibility of both the gray background and the cart panel, so the two
     * always change together.
     */
    private boolean isShowShopCar = false;
    public ArrayList<GoodsBean> selectedList;
    private TextView bv_unm;
    private RelativeLayout ll_shopcar;


    public OrderFragment() {
        super(R.layout.tm_inku_choose_goods_fragment);
    }

    @Override
    protected void firstInitViews(View view) {
        // The order matters: views must be found before listeners are set on them, and before the
        // request reply puts adapters into lv_catogary and lv_good.
        initView(view);
        addOnClickListener();
        initData(view);
    }

    private void initData(View view) {
        // A fresh list each time the views are first set up.
        selectedList = new ArrayList<>();
        // The store info is read from Paper local storage under the "ShopStoreModel" key, and its
        // store id goes into the request.
        ShopStoreModel  model = Paper.book().read("ShopStoreModel");

        // The user id comes from stored user info; pageNumber and pageSize are both sent as "-1",
        // and the reply is parsed as a list of CatograyBean.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "payments/getgoodsMenu")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "storeId", model.getStoreInfo().getStoreId(), "pageNumber", "-1", "pageSize", "-1")
                .setMode(HttpUtils.Mode.List).setClass(CatograyBean.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasNoData() {
                        // Runs when the request returns no data, and no adapters are set in that
                        // case.
                        showToast("尚未入库任何货品");
                    }

                    @Override
                    public void dealMessage(Message message) {
                        // The handler's message object carries the parsed category list.
                        catograyBeanArrayList = (ArrayList<CatograyBean>) message.obj;
                        // Select the first category that has goods
                        int c = 0;
                        // Checks each category in order and takes the first with goods; if none
                        // has goods, index 0 stays selected.
                        for (int i = 0; i < catograyBeanArrayList.size(); i++) {
                            // A null goods list counts as empty. Example: if the goods list sizes
                            // are 0, null, 5 and 2, then c becomes 2 and the loop stops there.
                            if (catograyBeanArrayList.get(i).getList() != null && catograyBeanArrayList.get(i).getList().size() > 0) {
                                c = i;
                                break;
                            }
                        }
                        myNewCatalogueAdapter = new MyNewCatalogueAdapter(getActivity(), catograyBeanArrayList);
                        // Registered so that a tap on a category calls typeChanged on this
                        // fragment.
                        myNewCatalogueAdapter.setInKuTypeChangeListener(OrderFragment.this);
                        // The category highlight and the goods list both use c, so they agree when
                        // first shown.
                        myNewCatalogueAdapter.setSelect(c);
                        lv_catogary.setAdapter(myNewCatalogueAdapter);

                        // This adapter is kept, and typeChanged later swaps other category lists
                        // into it.
                        goodsNewAdapter = new GetPayGoodsAdapter(getActivity(), catograyBeanArrayList.get(c).getList());
                        lv_good.setAdapter(goodsNewAdapter);
                    }

                    @Override
                    public void hasError() {

                    }
                });
    }


    private void initView(View view) {
        lv_catogary = view.findViewById(R.id.lv_catogary);
        // The goods list is the view whose id is RecyclerView in this layout.
        lv_good = (RecyclerView) view.findViewById(R.id.RecyclerView);
        tm_tv_count = view.findViewById(R.id.tm_tv_count);
        tm_shop_layout = view.findViewById(R.id.tm_shop_layout);
        // The cart panel starts hidden, matching isShowShopCar being false.
        tm_shop_layout.setVisibility(View.GONE);
        tm_clear_all = view.findViewById(R.id.tm_clear_all);
        tm_max_show_list = view.findViewById(R.id.tm_max_show_list);
        bv_unm = view.findViewById(R.id.bv_unm);
        ll_shopcar = view.findViewById(R.id.ll_shopcar);
        tm_total_type = view.findViewById(R.id.tm_total_type);
        tm_total_num = view.findViewById(R.id.tm_total_num);
        tm_total_price = view.findViewById(R.id.tm_total_price);
        tm_gray_bg = view.findViewById(R.id.tm_gray_bg);

        rl_bottom = view.findViewById(R.id.rl_bottom);
        rl_bottom.setVisibility(View.GONE);
        // Each list needs a layout manager before it can show rows; all three scroll vertically.
        lv_good.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        lv_catogary.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        tm_max_show_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }


    private void addOnClickListener() {
        // Only these two views send clicks to this fragment's onClick, and both toggle the cart.
        tm_gray_bg.setOnClickListener(this);
        ll_shopcar.setOnClickListener(this);
    }

    /**
     * Set once by preClinit at class load; each onClick builds its own join point from it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;


    static {
        preClinit();
    }

    private static void preClinit() {
        Factory windFactory = new Factory("OrderFragment.java", OrderFragment.class);
        clickJoinPoint = windFactory.makeSJP("method-execution",
                windFactory.makeMethodSig("1",
                        "onClick",
                        "com.pelnemex.manage.org.shopstore.sweep.fragment.OrderFragment",
                        "android.view.View", "v", "", "void"), 162);
    }


    /**
     * Static so the closure can call it, with the fragment passed in.
     */
    static final void onClickAroundBody(OrderFragment orderFragment, View v, JoinPoint joinPointf) {
        switch (v.getId()) {
            case R.id.ll_shopcar:
            case R.id.tm_gray_bg:
                // Example: the flag starts false, so a tap on the cart sets it true and shows the
                // background and panel; a later tap on the gray background sets it false and hides
                // both.
                orderFragment.isShowShopCar = !orderFragment.isShowShopCar;
                orderFragment.tm_gray_bg.setVisibility(orderFragment.isShowShopCar ? View.VISIBLE : View.GONE);
                orderFragment.tm_shop_layout.setVisibility(orderFragment.isShowShopCar ? View.VISIBLE : View.GONE);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // Routes the click through the AspectListener around advice
        try {
            // The state order (fragment, view, join point) must match the casts in
            // OrderFragmentClickClosure.run.
            ProceedingJoinPoint linkClosureAndJoinPoint = new OrderFragmentClickClosure(new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648);
            AspectListener.aspectOf().onClickListener(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            // Passes any Throwable from the advice out unchanged, without wrapping.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void DetoryViewAndThing() {

    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void typeChanged(int position) {
        // position indexes catograyBeanArrayList, the same list handed to the category adapter, so
        // the chosen category and the shown goods line up.
        goodsNewAdapter.setGoodsBeanArrayList(catograyBeanArrayList.get(position).getList());
    }

    /**
     * Throws the original Throwable unchanged; the return type only lets callers write "throw
     * rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
