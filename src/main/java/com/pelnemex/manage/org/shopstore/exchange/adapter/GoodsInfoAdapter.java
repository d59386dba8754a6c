/*
 * Shows a list of convertible goods, each row with image, name, unit and specification, and when a
 * row is tapped asks the server which goods it can be converted into. Each bound row gets a
 * GoodsInfoClickListener that holds that row's model, and the click comes back into
 * getGoodsConversionInfo. That method takes the store id from the stored ShopStoreModel and posts
 * the goods and store ids. On a non-empty list it opens an ExchangeDialog with the results and the
 * tapped model. The row list from the constructor is kept by reference, not copied.
 */
package com.pelnemex.manage.org.shopstore.exchange.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.exchange.dialog.ExchangeDialog;
import com.pelnemex.manage.org.shopstore.exchange.model.ConversionGoodsInfoModel;
import com.pelnemex.manage.org.shopstore.exchange.model.GoodsConversionInfoModel;
import com.pelnemex.manage.org.shopstore.inku.utils.GoodsUtils;

import io.paperdb.Paper;

import java.util.ArrayList;

public class GoodsInfoAdapter  extends RecyclerView.Adapter<GoodsInfoAdapter.GoodsInfoAdapterViewHolder> {
    /**
     * Rows to display. getItemCount and onBindViewHolder read the caller's list directly, so the
     * caller must notify the adapter after changing it.
     */
    ArrayList<ConversionGoodsInfoModel> conversionGoodsInfoModelArrayList;
    Context context;
    /**
     * Result of the latest successful conversion query. Each response overwrites it, and the same
     * list is handed to the dialog.
     */
    ArrayList<GoodsConversionInfoModel> goodsConversionInfoModelArrayList;
    @Override
    public GoodsInfoAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches item views itself.
        return new GoodsInfoAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_item_new_goods_manage_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsInfoAdapterViewHolder holder, int position) {
        ConversionGoodsInfoModel model = conversionGoodsInfoModelArrayList.get(position);
        // Passes the link and the target view to the shared image loader held by the CommomUtil
        // singleton.
        CommomUtil.getIns().imageLoaderUtil.display(model.getImageLink(), holder.tm_item_new_goods_manage_list_list_image);
        holder.tm_item_new_goods_manage_list_list_name.setText(model.getGoodsName());
        // Unit and specification follow fixed Chinese labels for unit and specification. A null
        // value is shown as the text "null" through string concatenation.
        holder.tm_item_new_goods_manage_list_list_type.setText("单位: "  + model.getGoodsUnit());
        holder.tm_item_new_goods_manage_list_list_money.setText("规格: " + model.getGoodsSpecifications());

        // A fresh listener on every bind ties the click to the model at this position, so a
        // recycled row view always acts on the row it now shows.
        holder.tm_item_new_goods_manage_add_price_layout_all.setOnClickListener(new GoodsInfoClickListener(this, model));
    }


    @Override
    public int getItemCount() {
        // Size of the list passed in, with no header or footer rows.
        return conversionGoodsInfoModelArrayList.size();
    }

    /**
     * Looks up the row's views once per holder so that binding does not repeat findViewById.
     */
    public class GoodsInfoAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView tm_item_new_goods_manage_list_list_image;
        TextView tm_item_new_goods_manage_list_list_name;
        TextView tm_item_new_goods_manage_list_list_type;
        TextView tm_item_new_goods_manage_list_list_money;
        LinearLayout tm_item_new_goods_manage_add_price_layout_all;

        public GoodsInfoAdapterViewHolder(View itemView) {
            super(itemView);
            tm_item_new_goods_manage_list_list_image = itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_image);
            tm_item_new_goods_manage_list_list_name = itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_name);
            tm_item_new_goods_manage_list_list_type = itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_type);
            tm_item_new_goods_manage_list_list_money = itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_money);
            tm_item_new_goods_manage_add_price_layout_all = itemView.findViewById(R.id.tm_item_new_goods_manage_add_price_layout_all);
        }
    }

    public GoodsInfoAdapter(Context context, ArrayList<ConversionGoodsInfoModel> conversionGoodsInfoModelArrayList) {
        this.context = context;
        this.conversionGoodsInfoModelArrayList = conversionGoodsInfoModelArrayList;
    }

    /**
     * Reads the ShopStoreModel saved under the key "ShopStoreModel" in Paper's default book,
     * because the request needs its store id.
     */
    void getGoodsConversionInfo(ConversionGoodsInfoModel conversionGoodsInfoModel) {
        ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
        // Posts in list mode to store/goodsConversionInfo on URLUtil's base URL for 8050, parsing
        // each result entry as GoodsConversionInfoModel.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "store/goodsConversionInfo").setParams("goodsId", conversionGoodsInfoModel.getGoodsId(), "storeId", shopStoreModel.getStoreInfo().getStoreId())
                .setMode(HttpUtils.Mode.List).setClass(GoodsConversionInfoModel.class).post(new HttpHandler() {
            @Override
            public void hasNoData() {
                // An empty result only shows a toast saying there are no convertible goods, and no
                // dialog opens.
                CommomUtil.getIns().showToast("暂无可转换商品");
            }

            @Override
            public void dealMessage(Message msg) {
                // Converts the response object into the typed list the dialog expects.
                goodsConversionInfoModelArrayList = GoodsUtils.castList(msg.obj, GoodsConversionInfoModel.class);
                // The dialog reads the first entry of this list when it is created.
                ExchangeDialog exchangeDialog = new ExchangeDialog(context, goodsConversionInfoModelArrayList, conversionGoodsInfoModel);
                exchangeDialog.show();
            }

            @Override
            public void hasError() {

            }
        });
    }

}
