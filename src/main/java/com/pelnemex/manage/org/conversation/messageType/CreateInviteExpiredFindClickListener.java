/*
 * Find-icon listener that CreateInviteStatusHandler installs when the invite's status is "3",
 * shown as expired. onClick wraps the click in an AspectJ join point handed with its closure to
 * the AspectListener aspect's onClickListener, and handleClick, run when that call proceeds, opens
 * the edit dialog for the invite.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.conversation.dialog.CreateEditDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CreateInviteExpiredFindClickListener implements View.OnClickListener { 

  /**
   * Only its context and invite message are read on click.
   */
  final CreateInviteStatusHandler handler;

  CreateInviteExpiredFindClickListener(CreateInviteStatusHandler handler) {
    this.handler = handler;
  }

  static final void handleClick(CreateInviteExpiredFindClickListener listener, View view, JoinPoint point){
    //过期
    new CreateEditDialog(listener.handler.context, listener.handler.createInviteMessage).show();
  }

    private static JoinPoint.StaticPart joinPointStaticPart=null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints(){
        Factory factory= new Factory("CreateInviteMessageProvider.java", CreateInviteExpiredFindClickListener.class);
        // Built once by the static initializer; every click reuses it.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.CreateInviteMessageProvider$2$7", "android.view.View", "v", "", "void"), 245);
    }
    @Override
    public void onClick(View v) {
        try{
            JoinPoint jp= Factory.makeJP(joinPointStaticPart,this,this,v);
            AspectListener.aspectOf().onClickListener(new CreateInviteExpiredFindClickListener$AjcClosure1(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow rethrows checked throwables from the aspect as they are, undeclared.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
