/*
 * Fragment step of adding new goods that lets the user pick another goods item of the store to
 * convert to, plus three digit pickers that build the string num. On first becoming visible, it
 * posts to one of two store endpoints depending on the host NewGoodsAddMainActivity's type and
 * keeps the returned GoodsConversionModel. Either select button opens ExchangeGoodsListActivity
 * with that model. A position arriving in onActivityResult copies the chosen item's conversion id
 * and unit into the activity's addGoodsInfoModel and switches to a side-by-side view of both
 * goods. Clicks pass through AspectListener around advice via GoodsExchangeFragment$AjcClosure1.
 */
package com.pelnemex.manage.org.shopstore.newgoods.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcRoundAngleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.newgoods.ExchangeGoodsListActivity;
import com.pelnemex.manage.org.shopstore.newgoods.NewGoodsAddMainActivity;
import com.pelnemex.manage.org.shopstore.newgoods.model.GoodsConversionModel;
import com.pelnemex.manage.org.shopstore.newgoods.view.PickerView;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GoodsExchangeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static description of the onClick execution join point, set once by ajc$preClinit in the
     * static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    TextView tm_toast_text;
    PickerView tm_picker_1;
    PickerView tm_picker_2;
    PickerView tm_picker_3;
    LinearLayout tm_reselect;
    LinearLayout tm_have_exchange_goods_layout;
    ImageView tm_goods_img;
    RelativeLayout tm_to_select_btn;
    TextView tm_choose_brand_to_exchange;
    LinearLayout tm_exchange_layout;
    CcRoundAngleImageView tm_goods_img_1;
    CcRoundAngleImageView tm_goods_img_2;
    TextView tm_goods_name_1;
    TextView tm_goods_name_2;
    TextView tm_goods_unit_1;
    TextView tm_goods_unit_2;
    LinearLayout tm_show_goods_layout;
    /**
     * Response from whichever conversion endpoint ran; it is passed whole to the list activity and
     * indexed by the position that activity returns.
     */
    GoodsConversionModel goodsConversionModelArrayList;
    /**
     * Item chosen from the list; showTheView picks its layout by whether this is null.
     */
    GoodsConversionModel.GoodsConversion selectGoodsConversionModel;
    /**
     * Digits last chosen on pickers 1, 2 and 3 respectively, each starting at "0" so an untouched
     * picker still contributes a digit.
     */
    String a = "0";
    String b = "0";
    String c = "0";
    /**
     * String concatenation of the three digits, so leading zeros survive: picks 0, 4, 7 give
     * "047", not "47".
     */
    public String num = "0";

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("GoodsExchangeFragment.java", GoodsExchangeFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.newgoods.fragment.GoodsExchangeFragment", "android.view.View", "v", "", "void"), 209);
    }

    public GoodsExchangeFragment() {
        // BaseFragment receives the layout to inflate; firstInitViews then binds views from it.
        super(R.layout.tm_goods_exchange_layout);
    }

    @Override
    protected void firstInitViews(View rootView) {
        tm_toast_text = rootView.findViewById(R.id.tm_toast_text);
        tm_picker_1 = rootView.findViewById(R.id.tm_picker_1);
        tm_picker_2 = rootView.findViewById(R.id.tm_picker_2);
        tm_picker_3 = rootView.findViewById(R.id.tm_picker_3);
        tm_reselect = rootView.findViewById(R.id.tm_reselect);
        tm_reselect.setOnClickListener(this);
        tm_have_exchange_goods_layout = rootView.findViewById(R.id.tm_have_exchange_goods_layout);
        tm_goods_img = rootView.findViewById(R.id.tm_goods_img);
        // Shows the image of the goods being added; the cast requires the host activity to be
        // NewGoodsAddMainActivity, otherwise a ClassCastException is thrown.
        CommomUtil.getIns().imageLoaderUtil.display(((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.getImageLink(), tm_goods_img);
        tm_to_select_btn = rootView.findViewById(R.id.tm_to_select_btn);
        tm_to_select_btn.setOnClickListener(this);
        tm_choose_brand_to_exchange = rootView.findViewById(R.id.tm_choose_brand_to_exchange);
        tm_exchange_layout = rootView.findViewById(R.id.tm_exchange_layout);
        tm_goods_img_1 = rootView.findViewById(R.id.tm_goods_img_1);
        tm_goods_img_2 = rootView.findViewById(R.id.tm_goods_img_2);
        tm_goods_name_1 = rootView.findViewById(R.id.tm_goods_name_1);
        tm_goods_name_2 = rootView.findViewById(R.id.tm_goods_name_2);
        tm_goods_unit_1 = rootView.findViewById(R.id.tm_goods_unit_1);
        tm_goods_unit_2 = rootView.findViewById(R.id.tm_goods_unit_2);
        tm_show_goods_layout = rootView.findViewById(R.id.tm_show_goods_layout);
        List<String> data = new ArrayList<>();
        List<String> data2 = new ArrayList<>();
        List<String> data3 = new ArrayList<>();
        // Each picker is filled with the strings "0" through "9".
        for (int i = 0; i < 10; i++) {
            data.add(i + "");
        }
        for (int i = 0; i < 10; i++) {
            data2.add(i + "");
        }
        for (int i = 0; i < 10; i++) {
            data3.add(i + "");
        }
        tm_picker_1.setData(data);
        tm_picker_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                a = text;
                // Recomputed on every selection so num always reflects all three pickers together.
                num = a + b + c;
            }
        });
        tm_picker_2.setData(data2);
        tm_picker_2.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                b = text;
                num = a + b + c;
            }
        });
        tm_picker_3.setData(data3);
        tm_picker_3.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                c = text;
                num = a + b + c;
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // Type 1 looks up conversions by the goods' barcode record id and type 0 by brand name;
        // any other type sends no request and leaves the model null.
        if (((NewGoodsAddMainActivity) getActivity()).type == 1) {
            goodsConversion();
        } else if (((NewGoodsAddMainActivity) getActivity()).type == 0) {
            goodsConversionManual();
        }

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void DetoryViewAndThing() {

    }

    private void goodsConversion() {
        // Store record read from Paper's default book under "ShopStoreModel"; it supplies the
        // storeId sent to the server.
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        // Object mode with setClass makes HttpUtils parse the response into one
        // GoodsConversionModel and deliver it in msg.obj.
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "store/goodsConversion")
                .setParams("storeId", shopStoreModel.getStoreInfo().getStoreId(),
                        "id", ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.getStoreGoodsBarCodeId(),
                        "goodsTypeId", ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.getGoodsTypeId())
                .setMode(HttpUtils.Mode.Object)
                .setClass(GoodsConversionModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // Keeps the response for the select buttons and shows a prompt asking the
                        // user to choose the goods to convert.
                        goodsConversionModelArrayList = (GoodsConversionModel) msg.obj;
                        tm_toast_text.setText("请选择您需要转换的商品，例如：");
                        tm_toast_text.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {
                        // Hides the exchange area and tells the user the store has no goods of the
                        // same brand yet.
                        tm_have_exchange_goods_layout.setVisibility(View.GONE);
                        tm_toast_text.setText("您的店铺中还没有同品牌商品");
                        tm_toast_text.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Same request and handlers as goodsConversion, but keyed by brand name instead of the barcode
     * record id.
     */
    private void goodsConversionManual() {
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8050) + "store/goodsConversionManual")
                .setParams("storeId", shopStoreModel.getStoreInfo().getStoreId(),
                        "brandName", ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.getBrandName(),
                        "goodsTypeId", ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.getGoodsTypeId())
                .setMode(HttpUtils.Mode.Object)
                .setClass(GoodsConversionModel.class)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        goodsConversionModelArrayList = (GoodsConversionModel) msg.obj;
                        tm_toast_text.setText("请选择您需要转换的商品，例如：");
                        tm_toast_text.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {
                        tm_have_exchange_goods_layout.setVisibility(View.GONE);
                        tm_toast_text.setText("您的店铺中还没有同品牌商品");
                        tm_toast_text.setVisibility(View.VISIBLE);
                    }
                });
    }

    static final void onClick_aroundBody0(GoodsExchangeFragment fragment, View v, JoinPoint joinPoint) {
        // Both buttons open the same list; showTheView makes tm_reselect visible only after an
        // item has been chosen.
        switch (v.getId()) {
            case R.id.tm_reselect:
            case R.id.tm_to_select_btn:
                Intent intent = new Intent(fragment.getActivity(), ExchangeGoodsListActivity.class);
                intent.putExtra("goodsConversionModelArrayList", fragment.goodsConversionModelArrayList);
                // Started on the activity rather than the fragment, so Android delivers the result
                // to the activity's onActivityResult first.
                fragment.getActivity().startActivityForResult(intent, 1222);
                break;
        }
    }

    // Click handling is routed through AspectListener
    @Override
    public void onClick(View v) {
        try {
            // The real click body runs only if AspectListener's around advice proceeds the
            // closure.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new GoodsExchangeFragment$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Missing data or a missing "position" extra yields -1, so backing out of the list changes
        // nothing; requestCode and resultCode are not checked.
        int pos = data == null ? -1 : data.getIntExtra("position", -1);
        if (pos!=-1) {
            // The returned position indexes the goodsInfo list of the stored response, e.g. 2
            // selects its third entry.
            selectGoodsConversionModel=goodsConversionModelArrayList.getGoodsInfo().get(pos);
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setConversionGoodsId(selectGoodsConversionModel.getConversionGoodsId());
            ((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.setGoodsFUnit(selectGoodsConversionModel.getGoodsFUnit());
            // Called only after selectGoodsConversionModel has been set, so the chosen-goods
            // branch of showTheView runs.
            showTheView();
        }
    }

    private void showTheView() {
        // With nothing chosen, the selection prompt shows and the reselect button and comparison
        // area stay hidden.
        if (selectGoodsConversionModel==null){
            tm_show_goods_layout.setVisibility(View.VISIBLE);
            tm_reselect.setVisibility(View.GONE);
            tm_choose_brand_to_exchange.setVisibility(View.VISIBLE);
            tm_exchange_layout.setVisibility(View.GONE);
        }else {
            // Swaps to the comparison view and exposes tm_reselect so the user can open the list
            // again.
            tm_show_goods_layout.setVisibility(View.GONE);
            tm_reselect.setVisibility(View.VISIBLE);
            tm_choose_brand_to_exchange.setVisibility(View.GONE);
            tm_exchange_layout.setVisibility(View.VISIBLE);

            // Left side shows the goods being added with its own unit; right side shows the chosen
            // conversion goods with its GoodsFUnit.
            CommomUtil.getIns().imageLoaderUtil.display(((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.getImageLink(), tm_goods_img_1);
            tm_goods_name_1.setText(((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.getGoodsName());
            tm_goods_unit_1.setText(((NewGoodsAddMainActivity) getActivity()).addGoodsInfoModel.getGoodsUnit());

            CommomUtil.getIns().imageLoaderUtil.display(selectGoodsConversionModel.getImageLink(), tm_goods_img_2);
            tm_goods_name_2.setText(selectGoodsConversionModel.getGoodsName());
            tm_goods_unit_2.setText(selectGoodsConversionModel.getGoodsFUnit());
        }
    }

    /**
     * The unchecked generic cast rethrows any Throwable from the advice unchanged without
     * declaring checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
