/*
 * Click handler for one content row of JurisdictionAdapter. onClick wraps the view in a join point
 * and passes an ItemClickClosure to AspectListener's click advice. If that advice proceeds,
 * onClickAroundBody opens JurisdictionSelfSetActivity for the row unless its user level is "2".
 * The static join-point part must exist before the first click, so the static initializer builds
 * it when the class loads.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import java.io.Serializable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * The click reads mDataList, context and _teamId through this reference when the click
     * happens, so it sees the adapter's current values rather than values from bind time.
     */
    final JurisdictionAdapter adapter;
    final int position;

    ItemClickListener(JurisdictionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The array order listener, view, join point must match the indexes
            // ItemClickClosure.run casts from state.
            AspectListener.aspectOf().onClickListener(new ItemClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickAroundBody(ItemClickListener listener, View view, JoinPoint joinPoint) {
        // Level "2" rows start nothing. This matches the adapter hiding mGo for them. Any other
        // level, including null, opens the settings screen.
        if (!"2".equals(listener.adapter.mDataList.get(listener.position).getUserLevel())) {
            listener.adapter.context.startActivity(new Intent(listener.adapter.context, JurisdictionSelfSetActivity.class)
                    .putExtra("_JurisdictionModel", (Serializable) listener.adapter.mDataList.get(listener.position))
                    .putExtra("_teamId", listener.adapter._teamId));
        }
    }

    // Rethrows any throwable from the aspect without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave onClick, which declares none. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("JurisdictionAdapter.java", ItemClickListener.class);
        // Advice that reads this signature sees the declaring type string given here, not
        // ItemClickListener's own name.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.newmanagement.jurisdiction.JurisdictionAdapter$1", "android.view.View", "v", "", "void"), 90);
    }
}
