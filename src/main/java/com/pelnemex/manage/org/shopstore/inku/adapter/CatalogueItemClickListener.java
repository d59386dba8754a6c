/*
 * Handles a tap on a catalogue row by passing it through AspectListener's click advice instead of
 * doing the work directly. The static initializer builds one join-point description that every
 * instance shares. Each onClick packs this listener, the view and a fresh join point into a
 * closure. When the closure's run is invoked, it calls onClick_aroundBody0, which reports the row
 * to the adapter and moves the highlight.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CatalogueItemClickListener implements View.OnClickListener {
	/**
	 * Built once in the static initializer and reused by every click, so only the per-click join
	 * point is allocated in onClick.
	 */
	private static JoinPoint.StaticPart onClickJoinPoint = null;
	final MyNewCatalogueAdapter adapter;
	final MyNewCatalogueAdapter.MyNewCatalogueViewHolder holder;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("MyNewCatalogueAdapter.java", CatalogueItemClickListener.class);
		onClickJoinPoint = factory.makeSJP("method-execution",
		                                   factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.inku.adapter.MyNewCatalogueAdapter$1", "android.view.View", "v", "", "void"), 68);
	}

	CatalogueItemClickListener(MyNewCatalogueAdapter adapter, MyNewCatalogueAdapter.MyNewCatalogueViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	/**
	 * The position is read from the holder at click time, not captured at bind time. The adapter's
	 * inKuTypeChangeListener must already be set, or this fails before setSelect can move the
	 * highlight.
	 */
	static final void onClick_aroundBody0(CatalogueItemClickListener clickListener, View v, JoinPoint joinPoint) {
		clickListener.adapter.inKuTypeChangeListener.typeChanged(clickListener.holder.getAdapterPosition());
		clickListener.adapter.setSelect(clickListener.holder.getAdapterPosition());
	}

	@Override
	public void onClick(View v) {
		try {
			// The join point records this listener as both this and target, with the view as the
			// only argument.
			JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
			AspectListener.aspectOf().onClickListener(new CatalogueItemClickListener$AjcClosure1(new Object[]{
					this, v, joinPoint
			}).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * T is inferred as RuntimeException at the call site, so any Throwable, checked or not, leaves
	 * onClick unwrapped without a throws clause. The return type only lets callers write throw
	 * rethrow(t).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
