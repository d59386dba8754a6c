/*
 * Click listener on the show-detail text, set by CreateInviteStatusHandler while the invite is
 * still open. onClick wraps the click in an AspectJ join point and passes it, linked to a closure,
 * to the AspectListener aspect's onClickListener; when that call proceeds, handleClick opens the
 * edit dialog and switches the card to its choice row.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.conversation.dialog.CreateEditDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CreateInviteDetailClickListener implements View.OnClickListener { 

  final CreateInviteStatusHandler handler;

  CreateInviteDetailClickListener(CreateInviteStatusHandler handler) {
    this.handler = handler;
  }

  /**
   * The dialog is shown first; then the detail text and result row are hidden and the
   * accept/refuse row and find icon are shown, so the user can answer from the card.
   */
  static final void handleClick(CreateInviteDetailClickListener listener, View view, JoinPoint point){
    new CreateEditDialog(listener.handler.context, listener.handler.createInviteMessage).show();
    listener.handler.create_edit_show_detail.setVisibility(View.INVISIBLE);
    listener.handler.create_edit_has.setVisibility(View.INVISIBLE);
    listener.handler.create_edit_accept_or_refuse.setVisibility(View.VISIBLE);
    listener.handler.create_edit_find.setVisibility(View.VISIBLE);
  }

    private static JoinPoint.StaticPart joinPointStaticPart=null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints(){
        Factory factory= new Factory("CreateInviteMessageProvider.java", CreateInviteDetailClickListener.class);
        // Created once in the static initializer and shared by all clicks.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.CreateInviteMessageProvider$2$1", "android.view.View", "v", "", "void"), 183);
    }
    @Override
    public void onClick(View v) {
        try{
            JoinPoint jp= Factory.makeJP(joinPointStaticPart,this,this,v);
            AspectListener.aspectOf().onClickListener(new CreateInviteDetailClickListener$AjcClosure1(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
