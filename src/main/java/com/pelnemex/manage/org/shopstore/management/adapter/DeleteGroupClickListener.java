/*
 * Handles a tap on a team group row's delete control. The click is passed to AspectListener
 * wrapped in a closure and a join point, and the closure's run calls onClick_aroundBody0. That
 * method posts a delete request with the user, group and team ids. When the request is answered,
 * the adapter's deleteTeamListener is given the row position and a short toast is shown. The
 * adapter and position are fixed when the listener is created for a bound row.
 */
package com.pelnemex.manage.org.shopstore.management.adapter;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DeleteGroupClickListener implements View.OnClickListener {
    final ManagementTeamGroupAdapter adapter;
    final int position;
    private static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }
    /**
     * Builds the static join point once, at class load, so each click only creates its per-call
     * join point.
     */
    private static void initJoinPoints(){
        Factory factory = new Factory("ManagementTeamGroupAdapter.java", DeleteGroupClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.management.adapter.ManagementTeamGroupAdapter$2", "android.view.View", "v", "", "void"), 50);
    }
    DeleteGroupClickListener(ManagementTeamGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

     @Override
    public void onClick(View view) {
         // The click is routed through AspectListener, which runs onClick_aroundBody0 via the closure
         try
         {
             JoinPoint jp = Factory.makeJP(joinPointStaticPart, this, this, view);
             // The request body runs only if AspectListener proceeds with the closure; if it does
             // not, nothing is sent.
             AspectListener.aspectOf().onClickListener(new DeleteGroupClickListener$AjcClosure1(new Object[]{this, view, jp}).linkClosureAndJoinPoint(0x10010));
         }
         catch(Throwable throwable)
         {
             // Rethrows any Throwable unchanged, checked ones included, since onClick cannot
             // declare them.
             throw sneakyThrow(throwable);
         }
    }
    static final void onClick_aroundBody0(DeleteGroupClickListener clickListener, View view, JoinPoint jp)
    {
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "organization/deleteteamgroup")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "groupId", clickListener.adapter.teamGroupModelArrayList.get(clickListener.position).getGroupId(), "teamId", clickListener.adapter._teamId)
                .setMode(HttpUtils.Mode.Flag).post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {
                // deleteTeamListener must already be set through setDeleteTeamListener, or this
                // call fails with a NullPointerException.
                clickListener.adapter.deleteTeamListener.delete(clickListener.position);
                Toast.makeText(clickListener.adapter.context, "删除团队成功", Toast.LENGTH_SHORT).show();
            }
            @Override public void hasError() { }
            @Override public void hasNoData() { }
        });
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
