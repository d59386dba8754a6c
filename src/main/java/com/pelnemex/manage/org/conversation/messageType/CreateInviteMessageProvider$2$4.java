package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on the refuse button while the invite has no answer yet.
 */
class CreateInviteMessageProvider$2$4 implements View.OnClickListener { 

  final CreateInviteMessageProvider$2 handler;

  CreateInviteMessageProvider$2$4(CreateInviteMessageProvider$2 handler) {
    this.handler = handler;
  }

  /**
   * Sends "0". The views change only when CreateInviteMessageProvider$1 handles the reply; until
   * then the buttons stay as they are.
   */
  static final void handleClick(CreateInviteMessageProvider$2$4 listener, View view, JoinPoint point){
    {
                            //拒绝
                            CreateInviteMessageProvider.answerTheInvite("0", listener.handler.createInviteMessage, listener.handler.create_edit_find, listener.handler.create_edit_show_detail,
                                    listener.handler.create_edit_has, listener.handler.create_edit_accept_or_refuse, listener.handler.create_edit_has_accept);
                        }
  }

    private static JoinPoint.StaticPart joinPoint=null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints(){
        Factory factory= new Factory("CreateInviteMessageProvider.java", CreateInviteMessageProvider$2$4.class);
        // Built once per class. It describes the execution of onClick(View) so the aspect sees a
        // click join point.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.CreateInviteMessageProvider$2$4", "android.view.View", "v", "", "void"), 206);
    }
    @Override
    public void onClick(View p0) {
        try{
            JoinPoint jp= Factory.makeJP(joinPoint,this,this,p0);
            AspectListener aspectpoint=AspectListener.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
             state[1] = p0;
             state[2] = jp;
            aspectpoint.onClickListener(new CreateInviteMessageProvider$2$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets checked throwables from the advice leave onClick unchanged, because onClick
            // cannot declare them.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
