/*
 * Hands each broadcast to the subclass hook onReceived together with a fresh pooled Message from
 * Message.obtain() to fill in.
 */
package com.pelnemex.manage.org.base.circle.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

public abstract class CcBroadcastReceiver extends BroadcastReceiver 
{
	public abstract void onReceived(Context context, Intent intent, Message result);
	
	@Override
	public void onReceive(Context context, Intent intent) {
		 onReceived(context, intent, Message.obtain());
	}

}
