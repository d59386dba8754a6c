/*
 * Lets the user pick goods and batches by category and keeps a cart for the inbound entry.
 * initData fetches every category with its goods; the category list drives typeChanged, which
 * swaps the goods list. Price, number and batch chosen for a goods item come back through
 * createPchGoodsBean. It keeps two shared lists in step: selectedList, one entry per goods id and
 * batch, and goodsBeanArrayList, the cart display list whose entries hold a batch list. After each
 * change reDrawTheView recomputes totals, rebuilds the cart adapter and hands both lists to
 * NewInKuMainActivity. Clicks go through AspectListener and this closure into onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.inku.fragment;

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
import com.pelnemex.manage.org.shopstore.inku.NewInKuMainActivity;
import com.pelnemex.manage.org.shopstore.inku.adapter.MyNewCatalogueAdapter;
import com.pelnemex.manage.org.shopstore.inku.adapter.MyNewInKuGoodsAdapter;
import com.pelnemex.manage.org.shopstore.inku.adapter.MyNewShopCarDetailAdapter;
import com.pelnemex.manage.org.shopstore.inku.dialog.NewInKuAddPCHPriceAndNumDialog;
import com.pelnemex.manage.org.shopstore.inku.utils.GoodsUtils;
import com.pelnemex.manage.org.shopstore.inku.view.MaxHeightRecyclerView;

import io.paperdb.Paper;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InKuChooseGoodsFragment extends BaseFragment implements View.OnClickListener, MyNewCatalogueAdapter.InKuTypeChangeListener, NewInKuAddPCHPriceAndNumDialog.PchGoodsBeanListener {

    //onClick的切面连接点
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // The click join-point static part must exist before the first onClick passes it to
        // Factory.makeJP.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("InKuChooseGoodsFragment.java", InKuChooseGoodsFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.inku.fragment.InKuChooseGoodsFragment", "android.view.View", "v", "",
                        "void"), 152);
    }

    /**
     * Assigned by casting getActivity() in initData, so the host must be a NewInKuMainActivity or
     * a ClassCastException is thrown.
     */
    private NewInKuMainActivity newInKuMainActivity;
    private RecyclerView lv_catogary;
    private RecyclerView lv_good;
    private RelativeLayout ll_shopcar;
    private MyNewShopCarDetailAdapter shopCarDetailAdapter;
    private MyNewCatalogueAdapter myNewCatalogueAdapter;
    private MyNewInKuGoodsAdapter myNewInKuGoodsAdapter;
    private TextView tm_tv_count;
    private LinearLayout tm_shop_layout;
    private LinearLayout tm_clear_all;
    private MaxHeightRecyclerView tm_max_show_list;
    private TextView bv_unm;
    private TextView tm_total_type;
    public TextView tm_total_num;
    public TextView tm_total_price;
    private LinearLayout tm_gray_bg;

    public InKuChooseGoodsFragment() {
        super(R.layout.tm_inku_choose_goods_fragment);
    }

    /**
     * Replaced by the server response; typeChanged indexes into it by category position.
     */
    private ArrayList<CatograyBean> catograyBeanArrayList = new ArrayList<>();

    private void initData(View view) {

        // selectedList is only created here, so before firstInitViews it is null, and
        // judgeIfCanBeNext checks for that.
        selectedList = new ArrayList<>();
        newInKuMainActivity = (NewInKuMainActivity) getActivity();

        ShopStoreModel storeInfo = Paper.book().read("ShopStoreModel");

        // The user id comes from the user info stored through CommomUtil, and the store id from
        // the store model cached in Paper.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "goods/getallgoodslist")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "storeId", storeInfo.getStoreInfo().getStoreId(), "goodsName", "", "pageNumber", "-1", "pageSize", "-1")
                .setMode(HttpUtils.Mode.List)
                .setClass(CatograyBean.class)
                .post(new HttpHandler() {
                    @Override
                    public void hasNoData() {
                        // With no data only a toast appears; neither adapter is created, so both
                        // lists stay empty.
                        showToast("尚未入库任何货品");
                    }

                    @Override
                    public void dealMessage(Message msg) {
                        catograyBeanArrayList = (ArrayList<CatograyBean>) msg.obj;



                        //---------------------初始化分类列表的相关信息---------------------------------
                        myNewCatalogueAdapter = new MyNewCatalogueAdapter(getActivity(), catograyBeanArrayList);
                        // The fragment listens for category taps here, and for dialog results from
                        // the goods adapter below.
                        myNewCatalogueAdapter.setInKuTypeChangeListener(InKuChooseGoodsFragment.this);
                        lv_catogary.setAdapter(myNewCatalogueAdapter);


                        //---------------------初始化商品列表的相关信息---------------------------------
                        myNewInKuGoodsAdapter = new MyNewInKuGoodsAdapter(getActivity(), catograyBeanArrayList.get(0).getList());

                        myNewInKuGoodsAdapter.setPchGoodsBeanListener(InKuChooseGoodsFragment.this);
                        lv_good.setAdapter(myNewInKuGoodsAdapter);

                    }

                    @Override
                    public void hasError() {

                    }
                });
    }


    private void initView(View view) {
        lv_catogary = (RecyclerView) view.findViewById(R.id.lv_catogary);
        lv_good = (RecyclerView) view.findViewById(R.id.RecyclerView);
        tm_tv_count = (TextView) view.findViewById(R.id.tm_tv_count);
        tm_shop_layout = (LinearLayout) view.findViewById(R.id.tm_shop_layout);
        // isShowShopCar is still false here, so the cart panel starts hidden.
        tm_shop_layout.setVisibility(isShowShopCar ? View.VISIBLE : View.GONE);

        tm_clear_all = (LinearLayout) view.findViewById(R.id.tm_clear_all);
        tm_max_show_list = (MaxHeightRecyclerView) view.findViewById(R.id.tm_max_show_list);
        bv_unm = (TextView) view.findViewById(R.id.bv_unm);
        ll_shopcar = (RelativeLayout) view.findViewById(R.id.ll_shopcar);
        tm_total_type = (TextView) view.findViewById(R.id.tm_total_type);
        tm_total_num = (TextView) view.findViewById(R.id.tm_total_num);
        tm_total_price = (TextView) view.findViewById(R.id.tm_total_price);
        tm_gray_bg = (LinearLayout) view.findViewById(R.id.tm_gray_bg);

        // All three lists scroll vertically and in normal order.
        lv_good.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        lv_catogary.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        tm_max_show_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void firstInitViews(View view) {
        // Views first, then listeners that need those views, then the request whose callback sets
        // adapters on lv_catogary and lv_good.
        initView(view);
        addOnClickListener();
        initData(view);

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

    private void addOnClickListener() {
        tm_gray_bg.setOnClickListener(this);
        ll_shopcar.setOnClickListener(this);
        tm_clear_all.setOnClickListener(this);

    }

    /**
     * Shared by the cart bar and the grey backdrop, and flipped on each tap of either; it drives
     * both their visibilities together.
     */
    private boolean isShowShopCar = false;

    /**
     * Clear-all empties both lists and redraws, so totals drop to zero and the activity receives
     * the empty lists. A tap on the cart bar or the backdrop toggles the panel; for example,
     * tapping the backdrop while it is shown hides both.
     */
    static final void onClick_aroundBody0(InKuChooseGoodsFragment fragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.tm_clear_all) {
            fragment.selectedList.clear();
            fragment.goodsBeanArrayList.clear();
            fragment.reDrawTheView();

        } else if (id == R.id.tm_gray_bg || id == R.id.ll_shopcar) {
            if (fragment.isShowShopCar) {
                fragment.isShowShopCar = false;
            } else {
                fragment.isShowShopCar = true;
            }

            //如果是显示的话就显示全灰色的那个，如果是隐藏的话就隐藏全灰色的哪个
            fragment.tm_gray_bg.setVisibility(fragment.isShowShopCar ? View.VISIBLE : View.GONE);
            fragment.tm_shop_layout.setVisibility(fragment.isShowShopCar ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    public void onClick(View view) {
        //点击事件交给AspectListener切面处理
        try {
            // The join point carries this fragment as this and target and the view as the
            // argument; the body runs when the advice proceeds through the closure.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            Object[] args = {this, view, joinPoint};
            AspectListener.aspectOf().onClickListener(new InKuChooseGoodsFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable, checked ones included, unchanged.
            throw rethrow$(throwable);
        }
    }

    /**
     * onePosition indexes catograyBeanArrayList, and the goods adapter is switched to that
     * category's goods list.
     */
    @Override
    public void typeChanged(int onePosition) {
        myNewInKuGoodsAdapter.setGoodsBeanArrayList(catograyBeanArrayList.get(onePosition).getList());
    }


    /**
     * selectedList holds one bean per goods id and batch number with its own price and num.
     * goodsBeanArrayList groups those batches per goods item for the cart panel. totalPrice and
     * totalNum stay null until the first reDrawTheView.
     */
    public ArrayList<GoodsBean> selectedList;
    public ArrayList<GoodsBean> goodsBeanArrayList = new ArrayList<>();
    public BigDecimal totalPrice;
    public BigDecimal totalNum;


    /**
     * A num of "0" (after trim) removes the matching goods-and-batch entry; any other num adds a
     * new entry or updates an existing one. reDrawTheView runs on every path.
     */
    @Override
    public void createPchGoodsBean(String price, String num, String batchNums, GoodsBean needToChangeModel) {
        //根据价格、数量和批次号更新已选商品列表

        int tempGoodPosition = -1;
        //如果数量是0的话就直接在原有的arraylist中删除这item
        if (num.trim().equals("0")) {
            //当前数量为0，说明要删除这个实体类。拿到这个实体类在arrayList中的索引

            for (int i = 0; i < selectedList.size(); i++) {
                //按照商品的ID和商品的批次号

                GoodsBean goodsBean = selectedList.get(i);

                // Goods id and the batch number typed in the dialog together identify an entry,
                // as when adding. If nothing matches, nothing is removed.
                if (goodsBean.getGoodsId() == needToChangeModel.getGoodsId()) {
                    // The batch match uses exact string equality with the untrimmed batchNums, so
                    // both case and whitespace matter.
                    if (goodsBean.getBatchNumber().equals(batchNums)) {
                        tempGoodPosition = i;
                        // Only the first matching entry is taken.
                        break;
                    }
                }
            }

            if (tempGoodPosition != -1) {
                // The batch also leaves the cart display list, and its goods too once no batch
                // is left there.
                int[] ids = GoodsUtils.judgeIfExistMore(goodsBeanArrayList, selectedList.remove(tempGoodPosition));
                // remove returns the removed bean, which is looked up in the display list. ids[0]
                // is its goods position and ids[1] its batch position; ids[1] of -1 leaves the
                // display list untouched.
                if (ids[1] != -1) {
                    goodsBeanArrayList.get(ids[0]).getGoodsBatch().remove(ids[1]);
                    // For example, a goods item with two batches keeps its row after the first
                    // removal and loses it after the second.
                    if (goodsBeanArrayList.get(ids[0]).getGoodsBatch().size() == 0) {
                        goodsBeanArrayList.remove(ids[0]);
                    }
                }
            }

        } else {
            //当前数量不为0，说明要新增或修改这个实体类

            GoodsBean goodsBean1 = new GoodsBean();
            // Descriptive fields are copied from the dialog's model. Price, batch and num come
            // from the dialog input, and num must parse as an integer or a NumberFormatException
            // is thrown before any list changes.
            goodsBean1.setGoodsId(needToChangeModel.getGoodsId());
            goodsBean1.setGoodsName(needToChangeModel.getGoodsName());
            goodsBean1.setGoodsUnit(needToChangeModel.getGoodsUnit());
            goodsBean1.setGoodsSpecifications(needToChangeModel.getGoodsSpecifications());
            goodsBean1.setGoodsPicture(needToChangeModel.getGoodsPicture());
            goodsBean1.setGoodsPrice(price);
            goodsBean1.setBatchNumber(batchNums);
            goodsBean1.setNum(Integer.parseInt(num));
            goodsBean1.setGoodsId(needToChangeModel.getGoodsId());

            // -1 means no matching entry. On a match, num and price of the existing entry are
            // updated.
            int SelectedListPosition = GoodsUtils.judgeIfExistOne(selectedList, goodsBean1);
            if (SelectedListPosition == -1) {
                //在原来的单子中没有找到相同批次号的。需要添加到selectedList中
                selectedList.add(goodsBean1);

            } else {
                //在原来的单子中找到相同批次号的。需要改变他的值
                selectedList.get(SelectedListPosition).setNum(Integer.parseInt(num));
                // On a match only num and price change; the entry's batch number and descriptive
                // fields stay as they were.
                selectedList.get(SelectedListPosition).setGoodsPrice(price);
            }

            // The display list is updated with the new bean on both the add path and the change
            // path.
            createNewModelForView(goodsBean1);

        }


        // Also runs after a removal that matched nothing, so the totals and the activity lists are
        // refreshed every time.
        reDrawTheView();


    }

    /**
     * 计算刷新总金额和总件数
     */
    private void reDrawTheView() {
        // Both totals are rebuilt from selectedList on each call. For example, batches (price
        // "12.50", num 2) and ("3", 4) give totalPrice 37.00 and totalNum 6; a price string that
        // is not numeric makes BigDecimal throw.
        totalPrice = new BigDecimal(0);
        totalNum = new BigDecimal(0);
        for (int i = 0; i < selectedList.size(); i++) {
            totalPrice = totalPrice.add(new BigDecimal(selectedList.get(i).getGoodsPrice()).multiply(new BigDecimal(selectedList.get(i).getNum())));
            totalNum = totalNum.add(new BigDecimal(selectedList.get(i).getNum()));
        }
        // The empty state depends on the total quantity, not on the list sizes.
        if (totalNum.compareTo(BigDecimal.ZERO) == 0) {
            bv_unm.setVisibility(View.GONE);
            tm_total_type.setText("暂无选择商品");
            tm_total_num.setVisibility(View.GONE);
            tm_total_price.setText("￥0");
        } else {
            bv_unm.setVisibility(View.VISIBLE);
            bv_unm.setText("" + totalNum);
            // The goods count comes from the display list and the batch count from selectedList,
            // so two batches of one item read as 1 item and 2 batches.
            tm_total_type.setText("共" + goodsBeanArrayList.size() + "样商品");
            tm_total_num.setText("已选" + selectedList.size() + "个批次");
            tm_total_num.setVisibility(View.VISIBLE);
            tm_total_price.setText("￥" + totalPrice);
        }


        // A fresh adapter over the same display list is set on each redraw, with this fragment as
        // its listener, so edits made in the cart panel also flow back into createPchGoodsBean.
        shopCarDetailAdapter = new MyNewShopCarDetailAdapter(getActivity(), goodsBeanArrayList);
        shopCarDetailAdapter.setPchGoodsBeanListener(InKuChooseGoodsFragment.this);

        tm_max_show_list.setAdapter(shopCarDetailAdapter);


        // Passes the fragment's own list references to the activity after every change.
        newInKuMainActivity.setGoodsBeanArrayListOne(selectedList);
        newInKuMainActivity.setGoodsBeanArrayListMore(goodsBeanArrayList);

    }

    /**
     * 把用户选择的商品加入到购物车展示用的列表中
     */
    private void createNewModelForView(GoodsBean needToChangeModel) {
        // Merging the bean into the grouped display list is left entirely to
        // GoodsUtils.addToMoreList.
        GoodsUtils.addToMoreList(goodsBeanArrayList, needToChangeModel);
    }


    /**
     * False while selectedList is null (before initData) or empty; at least one selected batch is
     * needed.
     */
    public boolean judgeIfCanBeNext() {
        boolean flag;
        if (selectedList == null || selectedList.size() == 0) {
            flag = false;
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * T is inferred as RuntimeException where it is called, so checked throwables pass through
     * without being declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
