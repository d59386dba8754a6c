/*
 * Handles the server reply after publishing from PublishClickListener: dealMessage shows a "发布成功"
 * (published) toast and then finishes the listener's activity.
 */
package com.pelnemex.manage.org.shopstore.management;

import android.os.Message;
import android.widget.Toast;

import com.pelnemex.manage.org.base.http.HttpHandler;

class PublishNoticeHandler extends HttpHandler {
	  final PublishClickListener listener;
	  
	  PublishNoticeHandler(PublishClickListener listener) {
	    this.listener = listener;
	  }
	  
	  /**
	   * Runs only on a successful reply. The screen closes after the toast.
	   */
	  public void dealMessage(Message msg) {
	    Toast.makeText(this.listener.activity.getBaseContext(), "发布成功", Toast.LENGTH_SHORT).show();
	    this.listener.activity.finish();
	  }
	  
	  /**
	   * Error and empty replies leave the screen open and show nothing to the user.
	   */
	  public void hasError() {}
	  
	  public void hasNoData() {}
	}
