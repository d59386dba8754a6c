/*
 * Handles the edit icon on a manufacturer row by opening ShopStoreInkuChoosePchActivity for
 * result, with the tap passed through AspectListener's advice first. The join-point description is
 * built once statically. Each click wraps this listener, the view and a new join point in a
 * closure whose run calls onClick_aroundBody0. The adapter's context must be a
 * NewInKuMainActivity, because the body casts it to fetch goods data and to start the activity.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.inku.NewInKuMainActivity;
import com.pelnemex.manage.org.shopstore.inku.ShopStoreInkuChoosePchActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UnchosenManufacturerEditClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart onClickJoinPoint = null;
	final MyManufacturerNotAdapter adapter;
	final MyManufacturerNotAdapter.MyManufacturerNotAdapterViewHolder holder;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("MyManufacturerNotAdapter.java", UnchosenManufacturerEditClickListener.class);
		onClickJoinPoint = factory.makeSJP("method-execution",
		                                   factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.inku.adapter.MyManufacturerNotAdapter$1", "android.view.View", "v", "", "void"), 34);
	}

	UnchosenManufacturerEditClickListener(MyManufacturerNotAdapter adapter, MyManufacturerNotAdapter.MyManufacturerNotAdapterViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	static final void onClick_aroundBody0(UnchosenManufacturerEditClickListener clickListener, View v, JoinPoint joinPoint) {
		// The cast to NewInKuMainActivity below throws ClassCastException if the adapter was
		// created with any other context. The intent carries that activity's goods list together
		// with the manufacturer name of the tapped row.
		Intent intent = new Intent(clickListener.adapter.context, ShopStoreInkuChoosePchActivity.class);
		//编辑商品
		intent.putExtra("goodsBeanArrayListMore", ((NewInKuMainActivity) clickListener.adapter.context).getGoodsBeanArrayListMore());
		// The manufacturer is looked up through the holder's position at click time. A row that
		// has moved since it was bound still sends the right name.
		intent.putExtra("creatorName",clickListener.adapter.newManufacturerModelArrayList.get(clickListener.holder.getAdapterPosition()).getManufacturer());
		((NewInKuMainActivity) clickListener.adapter.context).startActivityForResult(intent, 1111);
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
			AspectListener.aspectOf().onClickListener(new UnchosenManufacturerEditClickListener$AjcClosure1(new Object[]{
					this, v, joinPoint
			}).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Throws the caught Throwable unchanged; since T becomes RuntimeException at the call, onClick
	 * compiles without declaring checked exceptions.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
