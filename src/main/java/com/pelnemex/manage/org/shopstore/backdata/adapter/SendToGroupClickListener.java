/*
 * Routes a tap on a group row through the AspectListener click advice before anything is sent.
 * onClick packs itself, the View and a JoinPoint into a SendToGroupClickListener$AjcClosure1 and
 * hands that closure to the advice. The send in onClick_aroundBody0 happens when the advice runs
 * the closure.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SendToGroupClickListener implements View.OnClickListener {
  final SelectSingleGroupToSendFileAdapter adapter;
    final SelectSingleGroupToSendFileAdapter.ViewHolder viewHolder;

  SendToGroupClickListener(SelectSingleGroupToSendFileAdapter adapter, SelectSingleGroupToSendFileAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.viewHolder = holder;
    }

  /**
   * Looks the group row up by the holder's adapter position at the moment of the click, then sends
   * it the adapter's shared XLSModel.
   */
  static final void onClick_aroundBody0(SendToGroupClickListener ajc$this, View v, JoinPoint joinPoint) {
    ajc$this.adapter.sendFileMessage(ajc$this.adapter.namelist.get(ajc$this.viewHolder.getAdapterPosition()), ajc$this.adapter.xlsModel);
  }

  private static JoinPoint.StaticPart ajc$tjp_0 = null;

  static {
    ajc$preClinit();
  }

  /**
   * Runs once from the static block, before any click, so each onClick only builds the per-call
   * JoinPoint from this fixed StaticPart.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("SelectSingleGroupToSendFileAdapter.java",SendToGroupClickListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.backdata.adapter.SelectSingleGroupToSendFileAdapter$1", "android.view.View", "v", "", "void"),92);
  }

  @Override
    public void onClick(View v) {
        // Anything the advice throws, checked or not, leaves onClick unchanged through rethrow,
        // since onClick cannot declare checked exceptions.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener.aspectOf().onClickListener(new SendToGroupClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

  // Rethrows any throwable unchecked, without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
