/*
 * Click listener for the scrap area of type 2 rows. onClick follows the same path as the other row
 * listeners: an AspectJ join point and closure go to AspectListener, and only the closure's run
 * reaches handleClick. Unlike the others, handleClick opens no dialog; it posts a delete request
 * for the row's apparatus straight away and leaves the response to ScrapDeleteHandler.
 */
package com.pelnemex.manage.org.shopstore.material.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.material.model.MachineBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ScrapClickListener implements View.OnClickListener {

    /**
     * Shared static part, filled during class loading and reused by every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final MachineItemAdapter adapter;
    final MachineBean machineBean;

    static {
        initJoinPoints();
    }

    ScrapClickListener(MachineItemAdapter adapter, MachineBean machineBean) {
        this.adapter = adapter;
        this.machineBean = machineBean;
    }

    static final void handleClick(ScrapClickListener listener, View v, JoinPoint joinPoint) {
        // Sends the logged-in user's id and the bean's apparatus id to supplier/deleteapparatus
        // under the base URL that getBaseUrl(8050) returns. The handler gets this listener so it
        // can reach the adapter's context and its callback.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/deleteapparatus")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "apparatusId", listener.machineBean.getApparatusId())
                .setMode(HttpUtils.Mode.Flag).post(new ScrapDeleteHandler(listener));
    }

    // The click is passed to AspectListener, which runs handleClick through the closure
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            Object[] args = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new ScrapClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Surfaces any Throwable unchanged, including checked ones from the aspect or the
            // request setup.
            throw sneakyThrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MachineItemAdapter.java", ScrapClickListener.class);
        // Signature of an onClick(View v) returning void, tagged with MachineItemAdapter.java as
        // its source file.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.material.adapter.MachineItemAdapter$5", "android.view.View", "v", "", "void"), 107);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
