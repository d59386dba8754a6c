package com.pelnemex.manage.org.base.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.base.util.InitAppAndFiles;
import com.pelnemex.manage.org.base.util.XLogUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import io.paperdb.Paper;

/**
 * The app's Application: sets up storage, the server address and fonts, and signs the stored
 * user (if any) in to chat.
 */
public class CirCleApplication extends Application {
    private static CirCleApplication ins;
    public Typeface typeface2;
    public Typeface typeface3;
    public LocationService locationService;

    public static CirCleApplication getIns() {
        return ins;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
        Paper.init(this);
        InitAppAndFiles.getInstance(this).getRid();
        URLUtil.init((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        typeface2 = Typeface.createFromAsset(getAssets(), "fonts/typeface2.ttf");
        typeface3 = Typeface.createFromAsset(getAssets(), "fonts/typeface3.ttf");
        locationService = new LocationService(this);
        UserInfo user = Paper.book().read("userInfos");
        if (user != null) {
            timLogin(user.getId());
        }
    }

    /**
     * Signs userId in to chat. The app's server issues no user signature, so none is sent.
     */
    public void timLogin(final String userId) {
        V2TIMManager.getInstance().login(userId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                XLogUtil.I("timLogin", userId);
            }

            @Override
            public void onError(int code, String desc) {
                XLogUtil.E("timLogin", code + " " + desc);
            }
        });
    }

    /**
     * The device position from the system's location providers; lat and lon hold the last fix.
     */
    public static class LocationService implements LocationListener {
        private final LocationManager manager;
        public double lat;
        public double lon;

        LocationService(Context context) {
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        @SuppressLint("MissingPermission")
        public void start() {
            try {
                for (String provider : manager.getProviders(true)) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null) {
                        onLocationChanged(last);
                    }
                    manager.requestLocationUpdates(provider, 2000, 0, this, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                XLogUtil.E("LocationService", "no location permission");
            }
        }

        public void stop() {
            manager.removeUpdates(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            lat = location.getLatitude();
            lon = location.getLongitude();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
