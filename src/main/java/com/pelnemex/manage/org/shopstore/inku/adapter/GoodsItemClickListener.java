/*
 * Opens the price-and-quantity dialog for a tapped goods row, with the click routed through
 * AspectListener's advice first. A single shared join-point description is built statically. Each
 * click bundles this listener, the view and a new join point into a closure. The closure's run
 * calls onClick_aroundBody0, which looks up the goods at the holder's current position and shows
 * the dialog for it.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;
import android.view.WindowManager;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.inku.dialog.NewInKuAddPCHPriceAndNumDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GoodsItemClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart onClickJoinPoint = null;
	final MyNewInKuGoodsAdapter adapter;
	final MyNewInKuGoodsAdapter.MyNewInKuGoodsAdapterViewHolder viewHolder;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("MyNewInKuGoodsAdapter.java", GoodsItemClickListener.class);
		onClickJoinPoint = factory.makeSJP("method-execution",
		                                   factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.inku.adapter.MyNewInKuGoodsAdapter$1", "android.view.View", "v", "", "void"), 48);
	}

	GoodsItemClickListener(MyNewInKuGoodsAdapter adapter, MyNewInKuGoodsAdapter.MyNewInKuGoodsAdapterViewHolder viewHolder) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
	}

	/**
	 * The dialog gets the adapter's context, the GoodsBean at the row's current position and the
	 * adapter's pchGoodsBeanListener. If setPchGoodsBeanListener was never called, the dialog is
	 * handed null.
	 */
	static final void onClick_aroundBody0(GoodsItemClickListener clickListener, View v, JoinPoint joinPoint) {
		NewInKuAddPCHPriceAndNumDialog newInKuAddPCHPriceAndNumDialog = new NewInKuAddPCHPriceAndNumDialog(clickListener.adapter.context, clickListener.adapter.goodsBeanArrayList.get(clickListener.viewHolder.getAdapterPosition()));
		newInKuAddPCHPriceAndNumDialog.setPchGoodsBeanListener(clickListener.adapter.pchGoodsBeanListener);
		newInKuAddPCHPriceAndNumDialog.show();
		// Clearing FLAG_ALT_FOCUSABLE_IM on the dialog window lets it interact with the input
		// method, so a soft keyboard can appear for it.
		newInKuAddPCHPriceAndNumDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
			AspectListener.aspectOf().onClickListener(new GoodsItemClickListener$AjcClosure1(new Object[]{
					this, v, joinPoint
			}).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Throws the caught Throwable as is; the generic cast lets a checked exception escape onClick
	 * without being wrapped.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
