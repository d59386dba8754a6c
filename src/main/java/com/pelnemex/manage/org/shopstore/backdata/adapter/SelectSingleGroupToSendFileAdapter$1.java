package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for one row. The real work is in onClick_aroundBody0, and onClick only wraps it
 * for the AspectListener aspect.
 */
class SelectSingleGroupToSendFileAdapter$1 implements View.OnClickListener {
  final SelectSingleGroupToSendFileAdapter outer;
    final SelectSingleGroupToSendFileAdapter.ViewHolder viewHolder;

  SelectSingleGroupToSendFileAdapter$1(SelectSingleGroupToSendFileAdapter outer, SelectSingleGroupToSendFileAdapter.ViewHolder holder) {
        this.outer = outer;
        this.viewHolder = holder;
    }

  /**
   * Sends xlsModel to the group at the holder's current position. This runs only when the aspect
   * proceeds with the closure.
   */
  static final void onClick_aroundBody0(SelectSingleGroupToSendFileAdapter$1 ajc$this, View v, JoinPoint joinPoint) {
    ajc$this.outer.sendFileMessage((ContactsBean) ajc$this.outer.namelist.get(ajc$this.viewHolder.getAdapterPosition()), ajc$this.outer.xlsModel);
  }

  private static JoinPoint.StaticPart ajc$tjp_0 = null;

  static {
    ajc$preClinit();
  }

  /**
   * Builds the static join-point description once, when the class loads. Every tap reuses it.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("SelectSingleGroupToSendFileAdapter.java",SelectSingleGroupToSendFileAdapter$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.backdata.adapter.SelectSingleGroupToSendFileAdapter$1", "android.view.View", "v", "", "void"),92);
  }

  @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, (Object)this, (Object)this, v);
            AspectListener aspectOf = AspectListener.aspectOf();
            Object[] state = new Object[]{this, v, makeJP};
            // The aspect receives the closure and decides whether the body runs. If it never
            // proceeds, the tap sends nothing.
            aspectOf.onClickListener(new SelectSingleGroupToSendFileAdapter$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

  // Rethrows any throwable unchecked, without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
