/*
 * Shows the goods of one category with a count coloured by its sign, and turns a tap on a row into
 * a request for that good's details. Each bind attaches a new ItemClickListener carrying this
 * adapter and the row's model. Its onClick wraps onClickBody in
 * BackDataStatisticsGoodsAdapterOnClickClosure and passes it to AspectListener, and that body
 * calls bePutInStorageGoodsInfoNew with the goods id. That method posts the query with filters
 * read from the hosting BackDataShowListActivity and gives the parsed reply back to it through
 * showSingleGoodsDetail.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.backdata.BackDataShowListActivity;
import com.pelnemex.manage.org.shopstore.backdata.model.PutInStorageGoodsInfoNewModel;
import com.pelnemex.manage.org.shopstore.backdata.model.PutInStorageInfoNew;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BackDataStatisticsGoodsAdapter extends RecyclerView.Adapter<BackDataStatisticsGoodsAdapter.BackDataStatisticsGoodsAdapterViewHolder> {

    Context context;
    /**
     * Held by reference from the parent category; it must be non-null because getItemCount reads
     * its size.
     */
    ArrayList<PutInStorageInfoNew.GoodsTypeInfoModel.GoodsInfoModel> goodsInfoModelArrayList;

    @NonNull
    @Override
    public BackDataStatisticsGoodsAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BackDataStatisticsGoodsAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_backdata_show_goods_statistics_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BackDataStatisticsGoodsAdapterViewHolder holder, int position) {
        PutInStorageInfoNew.GoodsTypeInfoModel.GoodsInfoModel goodsInfoModel = goodsInfoModelArrayList.get(position);
        // 设置商品名称
        holder.tm_goods_name.setText(goodsInfoModel.getGoodsName());
        // 设置商品数目和单位
        if (goodsInfoModel.getGoodsNumberLong()>=0){
            // The colour follows getGoodsNumberLong while the text comes from getGoodsNumber: a
            // count of 5 or 0 is drawn in app_color, and a count of -2 in text_default141.
            holder.tm_goods_num_and_unit.setTextColor(context.getResources().getColor(R.color.app_color));
        }else{
            holder.tm_goods_num_and_unit.setTextColor(context.getResources().getColor(R.color.text_default141));
        }

        holder.tm_goods_num_and_unit.setText(goodsInfoModel.getGoodsNumber());
        // 条目点击事件
        View.OnClickListener itemClick = new ItemClickListener(this, goodsInfoModel);
        // setOnClickListener replaces the listener left by the row's previous item, so a recycled
        // row requests the goods id of the model bound now.
        holder.tm_item_layout.setOnClickListener(itemClick);


    }

    @Override
    public int getItemCount() {
        return goodsInfoModelArrayList.size();
    }

    public class BackDataStatisticsGoodsAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView tm_goods_name;         // 商品名称
        TextView tm_goods_num_and_unit; // 商品数目/单位
        LinearLayout tm_item_layout;    // 布局条目
        ImageView tm_arrow;             // 箭头

        public BackDataStatisticsGoodsAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_goods_name = (TextView) itemView.findViewById(R.id.tm_goods_name);
            tm_goods_num_and_unit = (TextView) itemView.findViewById(R.id.tm_goods_num_and_unit);
            tm_item_layout = (LinearLayout) itemView.findViewById(R.id.tm_item_layout);
            tm_arrow = (ImageView) itemView.findViewById(R.id.tm_arrow);
        }
    }

    public BackDataStatisticsGoodsAdapter(Context context, ArrayList<PutInStorageInfoNew.GoodsTypeInfoModel.GoodsInfoModel> goodsInfoModelArrayList) {
        this.context = context;
        this.goodsInfoModelArrayList = goodsInfoModelArrayList;
    }

    /**
     * The context must be a BackDataShowListActivity, because its putInStorageParamsModel supplies
     * the user, store, type and date range values, and this goodsId and an empty condition are
     * added to them.
     */
    final void bePutInStorageGoodsInfoNew(String goodsId){
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "backendDate/bePutInStorageGoodsInfoNew")
                .setParams("userId", ((BackDataShowListActivity) context).putInStorageParamsModel.userId,
                        "storeId", ((BackDataShowListActivity) context).putInStorageParamsModel.storeId,
                        "type", ((BackDataShowListActivity) context).putInStorageParamsModel.type,
                        "startDate", ((BackDataShowListActivity) context).putInStorageParamsModel.startDate,
                        "endDate", ((BackDataShowListActivity) context).putInStorageParamsModel.endDate,
                        "goodsId", goodsId,
                        "condition", ""
                ).setMode(HttpUtils.Mode.Object)
                .setClass(PutInStorageGoodsInfoNewModel.class)
                .post(new HttpHandler() {

                    // msg.obj is cast to PutInStorageGoodsInfoNewModel, the class given to
                    // setClass, and passed to the activity to show.
                    @Override
                    public void dealMessage(Message msg) {
                        PutInStorageGoodsInfoNewModel putInStorageGoodsInfoNewModel = (PutInStorageGoodsInfoNewModel) msg.obj;
                        ((BackDataShowListActivity) context).showSingleGoodsDetail(putInStorageGoodsInfoNewModel);
                    }

                    // These two callbacks do nothing, so no detail is shown when the reply is
                    // empty or fails.
                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void hasError() {

                    }
                });


    }

    // Item click listener whose body is routed through the click aspect
    static class ItemClickListener implements View.OnClickListener {
        /**
         * Shared by all instances and built once when the class loads; each click only adds a join
         * point for its own view.
         */
        private static JoinPoint.StaticPart onClickStaticPart = null;
        /**
         * Both fields are fixed at construction, so the listener acts for the model it was bound
         * with.
         */
        final BackDataStatisticsGoodsAdapter adapter;
        final PutInStorageInfoNew.GoodsTypeInfoModel.GoodsInfoModel goodsInfoModel;

        static {
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("BackDataStatisticsGoodsAdapter.java", ItemClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataStatisticsGoodsAdapter$1", "android.view.View",
                            "v", "", "void"), 43);
        }

        ItemClickListener(BackDataStatisticsGoodsAdapter adapter,
                PutInStorageInfoNew.GoodsTypeInfoModel.GoodsInfoModel goodsInfoModel) {
            this.adapter = adapter;
            this.goodsInfoModel = goodsInfoModel;
        }

        /**
         * Called only by BackDataStatisticsGoodsAdapterOnClickClosure.run; it reads the goods id
         * at click time and starts the request.
         */
        static final void onClickBody(ItemClickListener listener, View view, JoinPoint point) {
            listener.adapter.bePutInStorageGoodsInfoNew(listener.goodsInfoModel.getGoodsId());
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                // The order listener, view, join point must match the casts in the closure's run.
                Object[] state = {this, v, point};
                AspectListener.aspectOf().onClickListener(new BackDataStatisticsGoodsAdapterOnClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Rethrows any Throwable unchanged, checked ones included, through the unchecked cast to
         * T; it never returns, and its return type only allows the throw sneakyThrow(...) form.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
