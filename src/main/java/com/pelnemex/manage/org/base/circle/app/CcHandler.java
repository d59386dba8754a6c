/*
 * Handler base that sends each message down a success path or a failure path. Every message first
 * dismisses the optional dialog. A what of -100 or -101 may show a toast and then calls hasNoNet,
 * and any other what sets isSuccess and calls dealMessage. An exception from either path goes to
 * hasNoNet, and finalMessage runs last in every case.
 */
package com.pelnemex.manage.org.base.circle.app;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.http.ErrorCode;

import java.util.List;

public abstract class CcHandler extends Handler {

	private Object[] object;
	public int arg1;
	public int arg2;
	public int arg3;
	public String str1;
	public String str2;
	public boolean isSuccess = false;
	private Dialog dialog;
	/**
	 * Set from isShowNoNet() while the object is being built, so subclasses turn off the failure
	 * toasts by overriding that method.
	 */
	public boolean isShowNoNet = isShowNoNet();
	public ErrorCode errorCode;

	public CcHandler(Dialog dialog, Object... object) {
		isSuccess = false;
		this.dialog = dialog;
		if (object.length > 0) {
			this.object = object;
		}
	}

	public CcHandler() {
		this(null);
	}

	public void setObject(Object[] object) {
		this.object = object;
	}

	/**
	 * The cast is unchecked, so a wrong type argument fails where the caller uses the result;
	 * positions past the array give null.
	 */
	public <T> T getObject(int position) {
		if (object != null && position < object.length) {
			return (T) object[position];
		} else {
			return null;
		}
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		dismissDialog();
		try {
			if (msg.what == -100) {
				if (isShowNoNet) {
					CcViewInject.toast(R.string.fail_nonet);
				}
				hasNoNet();
			} else if (msg.what == -101) {
				if (isShowNoNet){
					CcViewInject.toast(R.string.fail_nonet_out);
				}
				hasNoNet();
			} else {
				// Set before dealMessage runs, so it stays true even if dealMessage throws.
				isSuccess = true;
				this.dealMessage(msg);
			}
		} catch (Exception e) {
			hasNoNet();
		} finally {
			this.finalMessage(msg);
		}
	}

	public abstract void dealMessage(Message msg);

	public void finalMessage(Message msg) {

	}

	public abstract void hasNoNet();

	protected <T> List<T> getList(Message msg) {
		if (msg.obj != null) {
			List<T> obj = (List<T>) msg.obj;
			return obj;
		}
		return null;
	}

	protected <T> T getObject(Message msg) {
		if (msg.obj != null) {
			T t = (T) msg.obj;
			return t;
		}
		return null;
	}

	public boolean isShowNoNet() {
		return true;
	}
}
