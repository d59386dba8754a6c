/*
 * Opens the picture picker when an add-picture item is tapped. onClick builds an AspectJ join
 * point, packs itself, the clicked view and that join point into a closure, and passes the closure
 * to the shared AspectListener aspect, so the real work in onClickBody runs through the closure.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddPicClickListener implements View.OnClickListener {

final InAndOutSuccessfulAddPicAdapter adapter;
AddPicClickListener(InAndOutSuccessfulAddPicAdapter adapter_) {
this.adapter  = adapter_;
}

/**
 * Called when the closure runs; it only delegates to the adapter's selectPicture.
 */
static final void onClickBody(AddPicClickListener listener, View v, JoinPoint point){
  listener.adapter.selectPicture();
}
static {
preClinit();
}

/**
 * Runs once from the static initializer, so the static join point exists before any onClick call.
 */
private static final  void preClinit() {
Factory factory = new Factory("InAndOutSuccessfulAddPicAdapter.java", AddPicClickListener.class);
clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.outgoods.adapter.InAndOutSuccessfulAddPicAdapter$1", "android.view.View", "v", "", "void"), 45);
}
@Override
public void onClick(View v){
        JoinPoint clickJoinPoint = null;
try {
clickJoinPoint = Factory.makeJP(AddPicClickListener.clickJoinPoint, this,this,v);
   AddPicClickListenerClosure closure=new AddPicClickListenerClosure(new Object[]{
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
