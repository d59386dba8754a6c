/*
 * Opens AddNewGroupDivideActivity from ShopTeamGroupActivity and passes along the activity's team
 * id. onClick does not start the screen itself. It builds a join point from the static part
 * prepared at class load, wraps itself, the view and that point in a closure, and hands the
 * closure to the AspectListener aspect. doClick runs only when that closure's run is invoked.
 */
package com.pelnemex.manage.org.shopstore.management;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.newgroupdivide.AddNewGroupDivideActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddGroupClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart joinPointStaticPart = null;

	AddGroupClickListener(ShopTeamGroupActivity activity) {
	  this.activity = activity;
	}
	
	static final void doClick(AddGroupClickListener listener, View v, JoinPoint point) {
	  Intent intent = new Intent(listener.activity, AddNewGroupDivideActivity.class);
	  intent.putExtra("_teamId", listener.activity._teamId);
	  listener.activity.startActivity(intent);
	}
	
	final ShopTeamGroupActivity activity;
	static {
	  // Runs once when the class loads, so joinPointStaticPart is filled before any onClick can
	  // build a join point from it.
	  initJoinPoints();
	}

	private static void initJoinPoints() {
	  Factory factory = new Factory("ShopTeamGroupActivity.java", AddGroupClickListener.class);
	  joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.management.ShopTeamGroupActivity$1", "android.view.View", "v", "", "void"), 44);
	}

	public void onClick(View v) {
	  try {
	    JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
	    AspectListener.aspectOf().onClickListener(new AddGroupClickListener$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
	  } catch (Throwable thrown) {
	    throw rethrow(thrown);
	  }
	}

	// Rethrows any throwable unchecked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	  // T is erased, so the cast checks nothing and the throwable leaves unwrapped, even when it
	  // is a checked exception.
	  throw (T) thrown;
	}
}
