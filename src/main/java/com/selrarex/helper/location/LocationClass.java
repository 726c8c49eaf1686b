/*
 * Gives callers one location fix through a LocationStateListener. runLocationNew prefers GPS over
 * the network provider and answers at once from that provider's last known fix. When there is no
 * cached fix, it asks for a single update delivered on the main looper. The listener hears doing()
 * first, then scuess() or error(), and a provider disabled before a fix arrives also ends in
 * error().
 */
package com.selrarex.helper.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.selrarex.base.BaseApplication;

/**
 * Gets the device's location from Android's LocationManager.
 */
public class LocationClass {
    /**
     * Holds no state, so the one shared instance can serve any number of requests at the same
     * time.
     */
    private static final LocationClass instance = new LocationClass();

    public static LocationClass getInstance() {
        return instance;
    }

    /**
     * Reports doing() at once, then scuess() with the last known fix or the next one, or error()
     * when no provider is enabled or the permission is missing.
     */
    public void runLocationNew(LocationStateListener listener) {
        listener.doing();
        LocationManager manager = (LocationManager) BaseApplication.getApp().getSystemService(Context.LOCATION_SERVICE);
        // GPS wins when both providers are on. With neither on, the chain yields null and the
        // caller gets error() right after doing().
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            listener.error();
            return;
        }
        // Both the last-known read and the update request throw SecurityException without location
        // permission, and the catch turns that into error().
        try {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                listener.scuess(new LocationBean(last.getLatitude(), last.getLongitude()));
                return;
            }
            // With no cached fix the answer comes later on the main thread, so scuess() may run
            // after this method has returned.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.scuess(new LocationBean(location.getLatitude(), location.getLongitude()));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    listener.error();
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            listener.error();
        }
    }
}
