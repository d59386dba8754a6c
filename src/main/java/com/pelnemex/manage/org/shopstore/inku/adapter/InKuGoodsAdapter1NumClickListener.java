/*
 * Handles taps on a row's number field. onClick wraps this listener, the view and a JoinPoint into
 * an InKuGoodsAdapter1NumClickClosure and gives it to AspectListener. doOnClick runs when that
 * closure is run; it opens InkuAddPriceAndNumDialog in status 0 and wires the result back to the
 * adapter.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.dialog.InkuAddPriceAndNumDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class InKuGoodsAdapter1NumClickListener implements View.OnClickListener{

	final GoodsBean goodsBean;
	final InKuGoodsAdapter1 adapter;
	final InKuGoodsAdapter1.YourViewHolder holder;
	InKuGoodsAdapter1NumClickListener(InKuGoodsAdapter1 adapter,GoodsBean v,InKuGoodsAdapter1.YourViewHolder holder) {
       this.adapter = adapter;
       this.goodsBean = v;
       this.holder = holder;
    }

	/**
	 * Built once in the static initializer and reused by every onClick to make the join point for
	 * each click.
	 */
	private static JoinPoint.StaticPart clickJoinPoint = null;
	static {
		initJoinPoints();
	}
	private static void initJoinPoints() {
		Factory factory = new Factory("InKuGoodsAdapter1.java",InKuGoodsAdapter1NumClickListener.class);
		clickJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.pelnemex.manage.org.shopstore.inku.adapter.InKuGoodsAdapter1$1","android.view.View","v","","void"),44);
	}
	final static void doOnClick(InKuGoodsAdapter1NumClickListener adapterClickListener,View v, JoinPoint joinPoint){

		// The position comes from the holder at click time, not from the bind.
		InkuAddPriceAndNumDialog dialog = new InkuAddPriceAndNumDialog(adapterClickListener.adapter.context, adapterClickListener.goodsBean, adapterClickListener.holder.getAdapterPosition(), adapterClickListener.holder);

		dialog.setInKuNumAndPriceCallBackListener(adapterClickListener.adapter.inKuNumAndPriceCallBackListener);
		// Status 0 here versus 1 in the price listener is the only difference between how the two
		// listeners set up the dialog.
		dialog.setStatus(0);
		dialog.show();
	}
	@Override
	public void onClick(View view) {
		try{
			JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
			Object[] args = new Object[3];
			args[0] = this;
			args[1] = view;
			args[2] = joinPoint;
			AspectListener.aspectOf().onClickListener(new InKuGoodsAdapter1NumClickClosure(args).linkClosureAndJoinPoint(69648));
		}catch (Throwable throwable){
			throw rethrow(throwable);
		}
	}
	/**
	 * The unchecked cast to T is erased, so the caught throwable, checked or not, propagates
	 * unchanged; the return type lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}


}
