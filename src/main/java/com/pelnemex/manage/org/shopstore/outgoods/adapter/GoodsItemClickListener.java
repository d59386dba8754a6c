/*
 * Toggles a goods row in MyNewOutKuGoodsAdapter between two states stored in the goods bean's
 * choosen flag. onClick routes through an AspectJ join point and closure to the AspectListener
 * aspect, and the toggle itself lives in onClickBody, which the closure calls.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoodsItemClickListener implements View.OnClickListener {

final MyNewOutKuGoodsAdapter adapter;
final MyNewOutKuGoodsAdapter.MyNewOutKuGoodsAdapterViewHolder holder;
GoodsItemClickListener(MyNewOutKuGoodsAdapter adapter_, MyNewOutKuGoodsAdapter.MyNewOutKuGoodsAdapterViewHolder holder_) {
this.adapter  = adapter_;this.holder  = holder_;}
static final void onClickBody(GoodsItemClickListener listener, View v, JoinPoint point){
    // A flag of "1" (the value binding sets), null, or anything other than "0" shows the close
    // layout, turns the arrow down and stores "0". A flag of "0" hides the layout, turns the arrow
    // right and stores "1". So a freshly bound row shows the layout on the first click and hides
    // it on the second. The index comes from the holder, so the row must still be bound to a
    // position.
    if (((GoodsBean) listener.adapter.goodsBeanArrayList.get(listener.holder.getAdapterPosition())).getChoosen()!=null && !((GoodsBean) listener.adapter.goodsBeanArrayList.get(listener.holder.getAdapterPosition())).getChoosen().equals("0")){
                        listener.holder.tm_goods_item_close.setVisibility(View.VISIBLE);
                        listener.holder.tm_item_new_goods_manage_list_list_selectimage.setImageResource(R.mipmap.tm_blue_arrow_down);
        ((GoodsBean) listener.adapter.goodsBeanArrayList.get(listener.holder.getAdapterPosition())).setChoosen("0");
        }else {
                        listener.holder.tm_goods_item_close.setVisibility(View.GONE);
                        listener.holder.tm_item_new_goods_manage_list_list_selectimage.setImageResource(R.mipmap.tm_blue_arrow_right);
        ((GoodsBean) listener.adapter.goodsBeanArrayList.get(listener.holder.getAdapterPosition())).setChoosen("1");
        }
}
static {
preClinit();
}

/**
 * Called from the static initializer, so the static join point is set before any click.
 */
private static final void preClinit(){
Factory factory = new Factory("MyNewOutKuGoodsAdapter.java", GoodsItemClickListener.class);
clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.outgoods.adapter.MyNewOutKuGoodsAdapter$1", "android.view.View", "v", "", "void"), 43);
}
@Override
public void onClick(View v){
        JoinPoint clickJoinPoint = null;
try {
clickJoinPoint = Factory.makeJP(GoodsItemClickListener.clickJoinPoint, this,this,v);
   GoodsItemClickListenerClosure closure=new GoodsItemClickListenerClosure(new Object[]{
   this,v,clickJoinPoint
          });
   AspectListener.aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648));
}catch (Throwable e){
   throw rethrow(e);
}
}

@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
   throw (T) thrown;
}

private static JoinPoint.StaticPart clickJoinPoint;
}
