package com.pelnemex.manage.org.shopstore.management;

import android.os.Message;
import android.widget.Toast;

import com.pelnemex.manage.org.base.http.HttpHandler;

class ShopNoticeActivity$1$1 extends HttpHandler {
	  final ShopNoticeActivity$1 outer;
	  
	  ShopNoticeActivity$1$1(ShopNoticeActivity$1 listener) {
	    this.outer = listener;
	  }
	  
	  /**
	   * Runs only on a successful reply. Duration 0 is Toast.LENGTH_SHORT, and the screen closes
	   * after the toast.
	   */
	  public void dealMessage(Message msg) {
	    Toast.makeText(this.outer.activity.getBaseContext(), "发布成功", 0).show();
	    this.outer.activity.finish();
	  }
	  
	  /**
	   * On error or no data, nothing is shown and the screen stays open.
	   */
	  public void hasError() {}
	  
	  public void hasNoData() {}
	}
