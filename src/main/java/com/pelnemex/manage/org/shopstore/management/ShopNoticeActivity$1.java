package com.pelnemex.manage.org.shopstore.management;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShopNoticeActivity$1 implements View.OnClickListener {
	private static JoinPoint.StaticPart joinPoint = null;

	ShopNoticeActivity$1(ShopNoticeActivity shopNoticeActivity) {
	  this.activity = shopNoticeActivity;
	}
	
	/**
	 * The actual publish request: user id, team id and content. Content is read as plain text at
	 * click time and may be empty.
	 */
	static final void doClick(ShopNoticeActivity$1 listener, View v, JoinPoint point) {
	  new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/addnotice").setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "teamId", listener.activity.managementModel.getTeamInfo().getTeamId(), "content", listener.activity.tm_shop_notice_content.getText().toString()).setMode(HttpUtils.Mode.Flag).post(new ShopNoticeActivity$1$1(listener));
	}
	
	final ShopNoticeActivity activity;
	static {
	  initJoinPoints();
	}

	/**
	 * Runs once from the static block, so joinPoint is set before any click.
	 */
	private static void initJoinPoints() {
	  Factory factory = new Factory("ShopNoticeActivity.java", ShopNoticeActivity$1.class);
	  joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.management.ShopNoticeActivity$1", "android.view.View", "v", "", "void"), 39);
	}

	/**
	 * Does not call doClick directly. It packs the arguments and hands a closure to
	 * AspectListener.onClickListener, so the request is sent only if and when that aspect runs the
	 * closure.
	 */
	public void onClick(View v) {
	  try {
	    JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
	    AspectListener aspectListener = AspectListener.aspectOf();
	    Object[] args = new Object[3];
	    args[0] = this;
	    args[1] = v;
	    args[2] = point;
	    aspectListener.onClickListener(new ShopNoticeActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
	    return;
	  } catch (Throwable thrown) {
	    // Whatever the aspect throws passes through unwrapped, including checked exceptions.
	    throw rethrow(thrown);
	  }
	}

	// Rethrows any throwable unchecked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	  throw (T) thrown;
	}
}
