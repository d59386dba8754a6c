/*
 * Dialog that shows a store's masked phone number and its address, each followed by a tap hint.
 * Tapping the phone opens the dialer with the full number. Tapping the address opens an AMap
 * driving route from a stored start location to the store's coordinates. Clicks take the same path
 * as the record listener: onClick wraps the dialog, view and join point in a
 * ContactDialogClickClosure for AspectListener's advice, and that closure calls handleClick. The
 * constructor only stores values, so views exist only after show triggers onCreate. The dialog is
 * also the route page's INaviInfoCallback, and every callback method is empty or returns null.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;

import io.paperdb.Paper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ContactDialog extends Dialog implements View.OnClickListener, INaviInfoCallback {
    private Context context;
    private String phoneNum;
    private String address;
    /**
     * Both coordinates stay strings until the address is tapped; non-numeric text then throws
     * NumberFormatException inside handleClick.
     */
    private String longitude;
    private String latitude;
    private String storeName;

    private TextView tm_phone;
    private TextView tm_address;

    /**
     * Latitude comes before longitude here, so callers must pass them in that order or the route
     * ends at swapped coordinates.
     */
    public ContactDialog(Context context, String phoneNum, String latitude, String longitude, String address, String storeName) {
        super(context);
        this.context = context;
        this.phoneNum = phoneNum;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.storeName = storeName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tm_contact_shop_dialog);

        tm_phone = (TextView) findViewById(R.id.tm_phone);
        tm_address = (TextView) findViewById(R.id.tm_address);

        tm_phone.setOnClickListener(this);
        tm_address.setOnClickListener(this);

        // Only the shown text is masked; dialing uses the unmasked phoneNum.
        tm_phone.setText(getMaskPhone(phoneNum) + "(\u70b9\u51fb\u62e8\u6253)");
        tm_address.setText(address + "(\u70b9\u51fb\u5bfc\u822a)");
    }

    /**
     * Keeps the first three characters and everything from index 7, putting four asterisks in
     * place of indices 3 to 6, so "12345678901" becomes "123****8901". Input shorter than seven
     * characters throws StringIndexOutOfBoundsException, and null throws NullPointerException.
     */
    private String getMaskPhone(String token) {
        String finalTokenStr = token.substring(0, 3);
        String finalTokenEnd = token.substring(7);

        return finalTokenStr + "****" + finalTokenEnd;
    }

    /**
     * Runs only through the closure; a view id other than the two below does nothing.
     */
    static final void handleClick(ContactDialog dialog, View view, JoinPoint jp) {
        switch (view.getId()) {
            case R.id.tm_address:
                LatLng shopLatLng = new LatLng(Double.parseDouble(dialog.latitude), Double.parseDouble(dialog.longitude));

                // Paper's default book returns null when nothing has been written under
                // "startLatLng", which leaves the start point without coordinates.
                LatLng myLatLng = Paper.book().read("startLatLng");

                Poi start = new Poi("\u6211\u7684\u4f4d\u7f6e", myLatLng, "");
                Poi end = new Poi(dialog.storeName, shopLatLng, "");

                // Passes null for the waypoint argument and driving as the mode, and registers
                // this dialog for the route page's callbacks.
                AmapNaviPage.getInstance().showRouteActivity(dialog.context, new AmapNaviParams(start, null, end, AmapNaviType.DRIVER), dialog);

                break;
            case R.id.tm_phone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + dialog.phoneNum);
                intent.setData(data);
                dialog.context.startActivity(intent);
                break;
        }
    }

    /**
     * Filled by the static initializer before any onClick runs.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = v;
            args[2] = joinPoint;
            AspectListener.aspectOf().onClickListener(new ContactDialogClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets checked throwables from the advice leave onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ContactDialog.java", ContactDialog.class);
        // Records onClick(View v) returning void as a method-execution signature for the aspect.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.shoppingrecords.dialog.ContactDialog", "android.view.View", "v", "", "void"), 64);
    }

    /**
     * None of the navigation callbacks from here down act; the three view getters return null.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
