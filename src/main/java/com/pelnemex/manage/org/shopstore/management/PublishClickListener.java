/*
 * Publishes the notice typed in ShopNoticeActivity. A click posts the user id, the team id from
 * the activity's managementModel and the text field's contents to the organization/addnotice
 * endpoint, and PublishNoticeHandler handles the reply. As in AddGroupClickListener, onClick only
 * builds a join point and wraps itself, the view and that point in a closure for the
 * AspectListener aspect. The request goes out when the closure's run calls doClick.
 */
package com.pelnemex.manage.org.shopstore.management;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PublishClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart joinPointStaticPart = null;

	PublishClickListener(ShopNoticeActivity activity) {
	  this.activity = activity;
	}
	
	static final void doClick(PublishClickListener listener, View v, JoinPoint point) {
	  // Needs managementModel set by ShopNoticeActivity.initDefaultData; if the intent had no
	  // managementModel extra, getTeamInfo is called on null and throws NullPointerException.
	  new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/addnotice").setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "teamId", listener.activity.managementModel.getTeamInfo().getTeamId(), "content", listener.activity.tm_shop_notice_content.getText().toString()).setMode(HttpUtils.Mode.Flag).post(new PublishNoticeHandler(listener));
	}
	
	final ShopNoticeActivity activity;
	static {
	  initJoinPoints();
	}

	/**
	 * Runs once from the static block, so joinPointStaticPart is set before any click.
	 */
	private static void initJoinPoints() {
	  Factory factory = new Factory("ShopNoticeActivity.java", PublishClickListener.class);
	  joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.management.ShopNoticeActivity$1", "android.view.View", "v", "", "void"), 39);
	}

	public void onClick(View v) {
	  try {
	    JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
	    AspectListener.aspectOf().onClickListener(new PublishClickListener$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
	  } catch (Throwable thrown) {
	    // Checked and unchecked throwables alike pass through unwrapped.
	    throw rethrow(thrown);
	  }
	}

	// Rethrows any throwable unchecked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	  throw (T) thrown;
	}
}
