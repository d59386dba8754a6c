/*
 * Click listener for the ignore button on a backer invitation card, built the same way as the
 * accept listener. onClick wraps itself, the view and a join point in a closure for
 * AspectListener's click advice, and the answer goes out only when that closure runs onClickBody.
 * onClickBody sends status "1" through AddBackerMessageProvider.answerTheSupport, using the card
 * views and message held by its AddBackerStatusHandler.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddBackerIgnoreClickListener implements View.OnClickListener {
  /**
   * Built once by the static initializer and shared by the join point of every click.
   */
  private static JoinPoint.StaticPart clickStaticPart = null;
  final AddBackerStatusHandler handler;

  static {
    initStaticParts();
  }

  AddBackerIgnoreClickListener(AddBackerStatusHandler handler) {
    this.handler = handler;
  }
  
  @Override
  public void onClick(View v) {
    try {
      // Whatever the advice throws, including checked exceptions, passes through rethrow
      // unchanged.
      AspectListener.aspectOf().onClickListener((new AddBackerIgnoreClickListener$AjcClosure1(new Object[] { this, v, Factory.makeJP(clickStaticPart, this, this, v) })).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  // Ignore the invitation
  static final void onClickBody(AddBackerIgnoreClickListener listener, View v, JoinPoint joinPoint) {
    AddBackerMessageProvider.answerTheSupport("1", listener.handler.addBackerMessage, listener.handler.info, listener.handler.supportAccept, listener.handler.supportRefuse, listener.handler.tmLine);
  }
  
  private static void initStaticParts() {
    Factory factory = new Factory("AddBackerMessageProvider.java", AddBackerIgnoreClickListener.class);
    clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.AddBackerMessageProvider$1$1", "android.view.View", "v", "", "void"), 91);
  }

  // Rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
