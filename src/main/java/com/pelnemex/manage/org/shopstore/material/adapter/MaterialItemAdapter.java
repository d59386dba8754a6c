/*
 * Lists raw-material goods in a RecyclerView, one row per GoodsBean with picture, name, a fixed
 * type label and stock with unit. Each row has three buttons: one opens a MaterialDialog for that
 * item, and the other two post the same delete request to supplier/deleterawmaterials. The
 * dialog's callback and a successful delete both go to the host's MaterialItemAdapterListener, so
 * setMaterialItemAdapterListener must be called before any row is clicked. The constructor's type
 * value picks which button group every row hides.
 */
package com.pelnemex.manage.org.shopstore.material.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.material.dialog.MaterialDialog;

import java.util.ArrayList;

import io.paperdb.Paper;

public class MaterialItemAdapter extends RecyclerView.Adapter<MaterialItemAdapter.MyViewHolder> implements MaterialDialog.MaterialDialogListeners {

    Context context;

    ArrayList<GoodsBean> goodsBeanArrayList;
    /**
     * Overwritten on each bind, so it only holds the last bound row; click listeners keep their
     * own reference instead of reading this field.
     */
    GoodsBean goodsBean;
    MaterialDialog materialDialog;
    MaterialItemAdapterListener _MaterialItemAdapterListener;
    /**
     * Fixed at construction: 0 or 1 hides the row delete button, 2 hides the tm_material_item_1_2
     * group, and any other value hides neither.
     */
    int type;


    @Override
    public MaterialItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shop_material_goods_item, parent, false);
        return new MaterialItemAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MaterialItemAdapter.MyViewHolder holder, final int position) {

        goodsBean = goodsBeanArrayList.get(position);

        //图片
        CommomUtil.getIns().imageLoaderUtil.display(goodsBean.getGoodsPicture(), holder.tm_goods_manage_first_item_image);
        //名称
        holder.tm_goods_manage_first_item_name.setText(goodsBean.getGoodsName());
        //类型
        holder.tm_goods_manage_first_item_type.setText("原材料");
        //库存
        holder.tm_goods_manage_first_item_money.setText("库存" + goodsBean.getGoodsStock() + "(" + goodsBean.getGoodsUnit() + ")");


        //点击事件
        holder.item_goods_menu_delete.setOnClickListener(new ShowDialogClickListener(position));
        // The two delete listeners keep the GoodsBean bound now, while the dialog listener keeps
        // only the position and looks the item up when clicked.
        holder.item_goods_menu_just_go.setOnClickListener(new JustGoDeleteClickListener(goodsBean));
        holder.tm_material_item_3_delete.setOnClickListener(new ItemDeleteClickListener(goodsBean));

        //能否删除
        if(type == 0 || type == 1){
            // Views are only ever set to GONE, never back to VISIBLE. Because type never changes,
            // every recycled row hides the same group, so no row keeps another row's state.
            holder.tm_material_item_3_delete.setVisibility(View.GONE);
        }else if(type == 2){
            holder.tm_material_item_1_2.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return goodsBeanArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView tm_goods_manage_first_item_image;
        TextView tm_goods_manage_first_item_name;
        TextView tm_goods_manage_first_item_type;
        TextView tm_goods_manage_first_item_money;
        TextView tm_goods_manage_first_item_num;

        LinearLayout item_goods_menu_delete;

        LinearLayout tm_material_item_1_2;
        LinearLayout tm_material_item_3_delete;
        LinearLayout item_goods_menu_just_go;


        public MyViewHolder(View view) {
            super(view);
            tm_goods_manage_first_item_image = (ImageView) view.findViewById(R.id.tm_goods_manage_first_item_image);
            tm_goods_manage_first_item_name = (TextView) view.findViewById(R.id.tm_goods_manage_first_item_name);
            tm_goods_manage_first_item_type = (TextView) view.findViewById(R.id.tm_goods_manage_first_item_type);
            tm_goods_manage_first_item_money = (TextView) view.findViewById(R.id.tm_goods_manage_first_item_money);
            tm_goods_manage_first_item_num = (TextView) view.findViewById(R.id.tm_goods_manage_first_item_num);

            item_goods_menu_delete = view.findViewById(R.id.item_goods_menu_delete);

            tm_material_item_1_2 = view.findViewById(R.id.tm_material_item_1_2);
            tm_material_item_3_delete = view.findViewById(R.id.tm_material_item_3_delete);
            item_goods_menu_just_go = view.findViewById(R.id.item_goods_menu_just_go);
        }
    }

    /**
     * 显示dialog
     * @param position
     */
    final void showDia(Integer position) {
        // A new dialog is built on every click and replaces the previous reference. Registering
        // the adapter as its listener routes the dialog's callback to
        // MaterialDialogListenerCallBack.
        materialDialog = new MaterialDialog(context,goodsBeanArrayList.get(position));
        materialDialog.setMaterialDialogListener(this);
        materialDialog.show();
    }

    @Override
    public void MaterialDialogListenerCallBack() {
        // The adapter never changes goodsBeanArrayList itself, so any list refresh happens in the
        // host's callback.
        _MaterialItemAdapterListener.MaterialItemAdapterListenerCallBack();
    }

    /**
     * 弹出框按钮事件
     */
    class ShowDialogClickListener implements View.OnClickListener {

        final int position;

        ShowDialogClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            showDia(position);
        }
    }

    /**
     * 前往按钮点击事件，删除该原料
     */
    class JustGoDeleteClickListener implements View.OnClickListener {

        final GoodsBean itemGoodsBean;

        JustGoDeleteClickListener(GoodsBean itemGoodsBean) {
            this.itemGoodsBean = itemGoodsBean;
        }

        @Override
        public void onClick(View view) {
            //联网移除数据
            ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
            // Parameters are passed as name/value pairs: userId from the stored user info, storeId
            // from the stored store, and rawMaterialId from the goods id captured at bind time.
            new HttpUtils()
                    .setUrl(URLUtil.getBaseUrl(8050)+"supplier/deleterawmaterials")
                    .setParams("userId",CommomUtil.getIns().getUserInfoForPaper().getId(),"storeId",shopStoreModel.getStoreInfo().getStoreId(),
                            "rawMaterialId",itemGoodsBean.getGoodsId())
                    .setMode(HttpUtils.Mode.Flag)
                    .post( new HttpHandler(){
                        @Override
                        public void hasError() {

                        }

                        @Override
                        public void hasNoData() {

                        }

                        @Override
                        public void dealMessage(Message msg) {
                            // A toast and then the host callback, so the host learns of the
                            // removal only after the server answers.
                            Toast.makeText(context,"该原料已成功删除",Toast.LENGTH_SHORT).show();
                            _MaterialItemAdapterListener.MaterialItemAdapterListenerCallBack();
                        }
                    });

        }
    }

    /**
     * 删除原料点击事件
     */
    class ItemDeleteClickListener implements View.OnClickListener {

        final GoodsBean itemGoodsBean;

        ItemDeleteClickListener(GoodsBean itemGoodsBean) {
            this.itemGoodsBean = itemGoodsBean;
        }

        @Override
        public void onClick(View view) {

            ShopStoreModel shopStoreModel = Paper.book().read("ShopStoreModel");
            // Sends the same request with the same parameters as JustGoDeleteClickListener, so
            // both buttons delete the item in the same way.
            new HttpUtils()
                    .setUrl(URLUtil.getBaseUrl(8050)+"supplier/deleterawmaterials")
                    .setParams("userId",CommomUtil.getIns().getUserInfoForPaper().getId(),"storeId",shopStoreModel.getStoreInfo().getStoreId(),
                            "rawMaterialId",itemGoodsBean.getGoodsId())
                    .setMode(HttpUtils.Mode.Flag)
                    .post( new HttpHandler(){
                        @Override
                        public void hasError() {

                        }

                        @Override
                        public void hasNoData() {

                        }

                        @Override
                        public void dealMessage(Message msg) {
                            Toast.makeText(context,"该原料已成功删除",Toast.LENGTH_SHORT).show();
                            _MaterialItemAdapterListener.MaterialItemAdapterListenerCallBack();
                        }
                    });
        }
    }

    /**
     * 回调接口
     */
    public interface MaterialItemAdapterListener{
        /**
         * Called after the dialog's callback and after each successful delete, with no argument
         * telling the two apart.
         */
        void MaterialItemAdapterListenerCallBack();
    }

    /**
     * The list is kept by reference, so changes the host makes to it appear only after the host
     * notifies the adapter.
     */
    public MaterialItemAdapter(Context context, ArrayList<GoodsBean> goodsBeanArrayList,int type) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
        this.type = type;
    }

    /**
     * Must be set before any click, because both the dialog callback and the delete handlers call
     * this listener without a null check.
     */
    public void setMaterialItemAdapterListener(MaterialItemAdapterListener listener){
        this._MaterialItemAdapterListener = listener;
    }
}
