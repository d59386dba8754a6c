/*
 * Click listener for the refuse button on a creator's edit-invite card. onClick wraps each click
 * in an AspectJ join point and hands it, as a closure, to AspectListener's click aspect.
 * handleClick holds the answer step, which reads the message and views from the
 * CreateInviteStatusHandler on every call.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CreateInviteRefuseClickListener implements View.OnClickListener { 

  /**
   * Holds the message and views that answerTheInvite gets; they are read again on each click, not
   * copied here.
   */
  final CreateInviteStatusHandler handler;

  CreateInviteRefuseClickListener(CreateInviteStatusHandler handler) {
    this.handler = handler;
  }

  /**
   * Sends "0". The views change only when CreateInviteAnswerHandler handles the reply; until
   * then the buttons stay as they are.
   */
  static final void handleClick(CreateInviteRefuseClickListener listener, View view, JoinPoint point){
    //拒绝
    CreateInviteMessageProvider.answerTheInvite("0", listener.handler.createInviteMessage, listener.handler.create_edit_find, listener.handler.create_edit_show_detail,
            listener.handler.create_edit_has, listener.handler.create_edit_accept_or_refuse, listener.handler.create_edit_has_accept);
  }

    private static JoinPoint.StaticPart joinPointStaticPart=null;
    static {
        // Runs once when the class loads, so every click reuses one static part and only the join
        // point is new.
        initJoinPoints();
    }

    private static void initJoinPoints(){
        Factory factory= new Factory("CreateInviteMessageProvider.java", CreateInviteRefuseClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.CreateInviteMessageProvider$2$4", "android.view.View", "v", "", "void"), 206);
    }
    @Override
    public void onClick(View v) {
        try{
            // Each click gets a fresh join point with this listener as both this and target and
            // the clicked view as its argument.
            JoinPoint jp= Factory.makeJP(joinPointStaticPart,this,this,v);
            AspectListener.aspectOf().onClickListener(new CreateInviteRefuseClickListener$AjcClosure1(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns; the throw only tells the compiler that onClick ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
