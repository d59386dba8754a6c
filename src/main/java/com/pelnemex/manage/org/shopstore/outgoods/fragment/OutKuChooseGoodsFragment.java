/*
 * Lets the user browse goods by category and build a selection of stock batches for an outbound
 * order. initData posts one request and builds the category column and the goods column in its
 * callback; category taps come back through typeChanged, which swaps the goods list. handleData
 * puts each OutGoodsModel into selectedList, replacing the entry with the same batch stock id, and
 * merges it into goodsBeanArrayList. It then calls reDrawTheView, which recomputes the totals and
 * cart summary and hands both lists to the host activity. Clicks on the cart button and its gray
 * backdrop pass through AspectListener advice before onClickBody opens or closes the cart panel.
 */
package com.pelnemex.manage.org.shopstore.outgoods.fragment;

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
import com.pelnemex.manage.org.shopstore.inku.utils.GoodsUtils;
import com.pelnemex.manage.org.shopstore.inku.view.MaxHeightRecyclerView;
import com.pelnemex.manage.org.shopstore.outgoods.ShopStoreChooseGoodsNewActivity;
import com.pelnemex.manage.org.shopstore.outgoods.adapter.MyNewOutKuGoodsAdapter;
import com.pelnemex.manage.org.shopstore.outgoods.adapter.NewOutGoodsShopCarDetailAdapter;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;

import io.paperdb.Paper;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OutKuChooseGoodsFragment extends BaseFragment implements View.OnClickListener, MyNewCatalogueAdapter.InKuTypeChangeListener {

    // Join point description of onClick, passed to the AspectListener advice
    private static final JoinPoint.StaticPart onClickStaticPart;

    static {
        // Built once when the class loads; the static part describes onClick's signature and is
        // shared by every join point made in onClick.
        Factory factory = new Factory("OutKuChooseGoodsFragment.java", OutKuChooseGoodsFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.outgoods.fragment.OutKuChooseGoodsFragment", "android.view.View", "v",
                        "", "void"), 167);
    }

    private TextView bv_unm;
    private RelativeLayout ll_shopcar;
    private RecyclerView lv_catogary, lv_good;
    private TextView tm_total_type;

    public TextView tm_total_num;
    public TextView tm_total_price;
    private LinearLayout tm_shop_layout;
    private LinearLayout tm_clear_all;
    private MaxHeightRecyclerView tm_max_show_list;
    private MyNewCatalogueAdapter myNewCatalogueAdapter;
    private MyNewOutKuGoodsAdapter goodsNewAdapter;
    private NewOutGoodsShopCarDetailAdapter shopCarDetailAdapter;

    private LinearLayout tm_gray_bg;
    /**
     * Replaced by the server's list in dealMessage; the positions in typeChanged index this list
     * in step with the category adapter.
     */
    private ArrayList<CatograyBean> catograyBeanArrayList = new ArrayList<>();
    /**
     * Goods-level view of the selection, built by GoodsUtils.addToMoreList, shown in the cart list
     * and passed to the host.
     */
    public ArrayList<GoodsBean> goodsBeanArrayList = new ArrayList<>();

    private ShopStoreChooseGoodsNewActivity shopStoreChooseGoodsNewActivity;
    /**
     * Holds at most one entry per batch stock id, because handleData removes a match before
     * adding; stays null until initData runs.
     */
    public ArrayList<OutGoodsModel> selectedList;
    private TextView tm_tv_count;
    /**
     * Whether the cart panel is open; it starts closed and initView applies it to tm_shop_layout.
     */
    private boolean isShowShopCar = false;


    private void initData(View view) {
        selectedList = new ArrayList<>();
        goodsBeanArrayList = new ArrayList<>();
        shopStoreChooseGoodsNewActivity = (ShopStoreChooseGoodsNewActivity) getActivity();
        // The store id sent with the request comes from the ShopStoreModel saved in Paper under
        // the key "ShopStoreModel".
        final ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/queryGoodsInfoListForIOS").
                setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "storeId", shopStoreModel.getStoreInfo().getStoreId(), "goodsName", "", "pageNumber", "-1", "pageSize", "-1", "type", "2")
                .setMode(HttpUtils.Mode.List).setClass(CatograyBean.class).post(new HttpHandler() {
            @Override
            public void hasNoData() {
                showToast("尚未入库任何货品");
            }

            @Override
            public void dealMessage(Message msg) {
                catograyBeanArrayList = (ArrayList<CatograyBean>) msg.obj;

                // Starts on category 0 unless its list is null or empty. Then it tries 1, and if 1
                // is empty too, it takes 2, when there is one, without checking it.
                int nowPosition = 0;
                // With a single category, index 0 is kept even if it is empty; list sizes 0,0,4
                // give 2, and sizes 0,3 give 1.
                if (catograyBeanArrayList.size() > 1 && (catograyBeanArrayList.get(0).getList() == null || catograyBeanArrayList.get(0).getList().size() == 0)) {
                    if (catograyBeanArrayList.size() > 2 && (catograyBeanArrayList.get(1).getList() == null || catograyBeanArrayList.get(1).getList().size() == 0)) {
                        nowPosition = 2;
                    } else {
                        nowPosition = 1;
                    }
                }
                //商品分类
                myNewCatalogueAdapter = new MyNewCatalogueAdapter(getActivity(), catograyBeanArrayList);
                // Category taps come back to typeChanged on this fragment.
                myNewCatalogueAdapter.setInKuTypeChangeListener(OutKuChooseGoodsFragment.this);
                /* 为联动设置选中状态 */
                myNewCatalogueAdapter.setSelect(nowPosition);
                lv_catogary.setAdapter(myNewCatalogueAdapter);
                //商品列表
                goodsNewAdapter = new MyNewOutKuGoodsAdapter(getActivity(), catograyBeanArrayList.get(nowPosition).getList());
                goodsNewAdapter.setOutKuChooseGoodsFragment(OutKuChooseGoodsFragment.this);
                lv_good.setAdapter(goodsNewAdapter);


            }

            @Override
            public void hasError() {

            }
        });
    }

    private void initView(View view) {
        lv_catogary = view.findViewById(R.id.lv_catogary);
        lv_good = view.findViewById(R.id.RecyclerView);
        tm_tv_count = view.findViewById(R.id.tm_tv_count);
        tm_shop_layout = view.findViewById(R.id.tm_shop_layout);
        tm_shop_layout.setVisibility(isShowShopCar ? View.VISIBLE : View.GONE);
        tm_clear_all = view.findViewById(R.id.tm_clear_all);
        tm_max_show_list = view.findViewById(R.id.tm_max_show_list);
        bv_unm = view.findViewById(R.id.bv_unm);
        ll_shopcar = view.findViewById(R.id.ll_shopcar);
        tm_total_type = view.findViewById(R.id.tm_total_type);
        tm_total_num = view.findViewById(R.id.tm_total_num);
        tm_total_price = view.findViewById(R.id.tm_total_price);
        tm_gray_bg = view.findViewById(R.id.tm_gray_bg);

        lv_good.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        lv_catogary.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        tm_max_show_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

    }

    public OutKuChooseGoodsFragment() {
        super(R.layout.tm_inku_choose_goods_fragment);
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
    protected void firstInitViews(View view) {
        // initView must run before addOnClickListener, which uses the views it finds; initData
        // comes last because its callback sets adapters on lv_catogary and lv_good.
        initView(view);
        addOnClickListener();
        initData(view);
    }

    private void addOnClickListener() {
        tm_gray_bg.setOnClickListener(this);
        ll_shopcar.setOnClickListener(this);
    }

    // The click is routed through the AspectListener around advice, which runs onClickBody via OnClickClosure
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            // The order of the state array must match OnClickClosure.run: fragment first, then
            // view, then the join point.
            Object[] state = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any throwable from the advice pass through unchanged, although onClick declares
            // no checked exceptions.
            throw rethrow(throwable);
        }
    }

    @Override
    public void typeChanged(int position) {
        // Relies on dealMessage having created goodsNewAdapter and filled catograyBeanArrayList.
        goodsNewAdapter.setGoodsBeanArrayList(catograyBeanArrayList.get(position).getList());
    }

    public void handleData(OutGoodsModel outGoodsModel) {
        int position = -1;
        // Example: selected [A, B] and an updated B arrives; B is removed and the new B appended,
        // giving [A, B]. An edited batch therefore moves to the end.
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).getBatchStockId().equals(outGoodsModel.getBatchStockId())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            selectedList.remove(position);
        }
        selectedList.add(outGoodsModel);

        GoodsUtils.addToMoreList(goodsBeanArrayList, outGoodsModel);
        reDrawTheView();
    }

    private void reDrawTheView() {
        // Totals are rebuilt from scratch on each call. Two batches at 2.5 x 4 and 10 x 1 give
        // totalPrice 20 and totalNum 5.
        totalPrice = new BigDecimal(0);
        totalNum = new BigDecimal(0);
        for (int i = 0; i < selectedList.size(); i++) {
            totalPrice = totalPrice.add(new BigDecimal(selectedList.get(i).getUnitPrice()).multiply(new BigDecimal(selectedList.get(i).getGoodsNumber())));
            totalNum = totalNum.add(new BigDecimal(selectedList.get(i).getGoodsNumber()));
        }
        // Keyed on quantity, not on the list size, so batches that all have quantity 0 still show
        // the empty cart.
        if (totalNum.compareTo(BigDecimal.ZERO) == 0) {
            bv_unm.setVisibility(View.GONE);
            tm_total_type.setText("暂无选择商品");
            tm_total_num.setVisibility(View.GONE);
            tm_total_price.setText("￥0");
        } else {
            bv_unm.setVisibility(View.VISIBLE);
            bv_unm.setText(totalNum + "");
            // The goods count comes from goodsBeanArrayList, while the batch count comes from
            // selectedList.
            tm_total_type.setText("共" + goodsBeanArrayList.size() + "样商品");
            tm_total_num.setText("已选" + selectedList.size() + "个批次");
            tm_total_num.setVisibility(View.VISIBLE);
            tm_total_price.setText("￥" + totalPrice);
        }
        // A new adapter is built on each redraw, so the cart list always shows the current
        // goodsBeanArrayList.
        shopCarDetailAdapter = new NewOutGoodsShopCarDetailAdapter(getActivity(), goodsBeanArrayList);
        shopCarDetailAdapter.setOutKuChooseGoodsFragment(OutKuChooseGoodsFragment.this);
        tm_max_show_list.setAdapter(shopCarDetailAdapter);
        shopStoreChooseGoodsNewActivity.setGoodsBeanArrayListMore(goodsBeanArrayList);
        // The host keeps this list; OutKuCheckTotalFragment later builds its pages from the host's
        // getSelectedList.
        shopStoreChooseGoodsNewActivity.setSelectedList(selectedList);
    }

    /**
     * Both stay null until reDrawTheView first runs.
     */
    public BigDecimal totalNum;
    public BigDecimal totalPrice;

    /**
     * False before initData has created the list and while no batch is selected.
     */
    public boolean judgeIfCanBeNext() {
        if (selectedList == null) {
            return false;
        } else {
            return selectedList.size() > 0;
        }
    }

    /**
     * Reached through OnClickClosure.run rather than from the view directly.
     */
    void onClickBody(View v) {
        switch (v.getId()) {
            case R.id.ll_shopcar:
            case R.id.tm_gray_bg:
                // Both ids toggle the same flag; the backdrop is only visible while the panel is
                // open, so tapping it closes the panel.
                isShowShopCar = !isShowShopCar;
                tm_gray_bg.setVisibility(isShowShopCar ? View.VISIBLE : View.GONE);
                tm_shop_layout.setVisibility(isShowShopCar ? View.VISIBLE : View.GONE);
                break;
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so no throws clause is needed; the
        // method never returns normally, and its return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
