/*
 * Handles a tap on a picture's remove button. onClick routes through an AspectJ join point and
 * closure to the AspectListener aspect, and onClickBody, which the closure calls, does the
 * removal.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RemovePicClickListener implements View.OnClickListener {

final InAndOutSuccessfulAddPicAdapter adapter;
final InAndOutSuccessfulAddPicAdapter.InAndOutSuccessfulAddPicAdapterViewHolder holder;
RemovePicClickListener(InAndOutSuccessfulAddPicAdapter adapter_, InAndOutSuccessfulAddPicAdapter.InAndOutSuccessfulAddPicAdapterViewHolder holder_) {
this.adapter  = adapter_;this.holder  = holder_;}
static final void onClickBody(RemovePicClickListener listener, View v, JoinPoint point){
    // Setting the entry to "0" instead of deleting it lets refreshView strip it along with the
    // other placeholders and then add back a single add slot. For example, ["a","b","0"] with "a"
    // removed becomes ["0","b","0"], then ["b"], then ["b","0"].
    listener.adapter.picArrayList.set(listener.holder.getAdapterPosition(),"0");
    listener.adapter.refreshView();
}
static {
preClinit();
}

/**
 * Runs from the static initializer, so the static join point exists before any click.
 */
private static final void preClinit(){
Factory factory = new Factory("InAndOutSuccessfulAddPicAdapter.java", RemovePicClickListener.class);
clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.outgoods.adapter.InAndOutSuccessfulAddPicAdapter$2", "android.view.View", "v", "", "void"), 51);
}
@Override
public void onClick(View v){
        JoinPoint clickJoinPoint = null;
try {
clickJoinPoint = Factory.makeJP(RemovePicClickListener.clickJoinPoint, this,this,v);
   RemovePicClickListenerClosure closure=new RemovePicClickListenerClosure(new Object[]{
   this,v,clickJoinPoint
          });
   AspectListener.aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648));
}catch (Throwable e){
   throw rethrow(e);
}
}

@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
   throw (T) thrown;
}

private static JoinPoint.StaticPart clickJoinPoint;
}
