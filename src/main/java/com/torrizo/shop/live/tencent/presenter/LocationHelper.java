/*
 * getMyLocation fills in the view and the application context that the later steps share. It then
 * resolves the last known fix at once, or asks for one update whose listener unregisters itself
 * before resolving. resolveCity runs the Geocoder on a new thread and posts the outcome, so the
 * view always hears back asynchronously. onDestory removes the listener, the queued posts and the
 * view, but a geocoding thread that is already running still posts and finds no view.
 */
package com.torrizo.shop.live.tencent.presenter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.torrizo.shop.live.tencent.presenter.viewinface.LocationView;

import java.io.IOException;
import java.util.List;

/**
 * Finds where the user is and the city's name, for a room being opened. Uses the network
 * provider, else GPS; the last known fix if there is one, else one fresh update. The city is
 * looked up off the main thread and the view is told on the main thread: error 0 with the
 * coordinates and city, or 1 if no city could be named.
 */
public class LocationHelper {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationView view;
    private LocationManager locationManager;
    private Context context;

    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
            resolveCity(location);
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
    };

    public LocationHelper(LocationView view) {
        this.view = view;
    }

    /**
     * Starts a lookup. Returns false, and reports nothing, when location is off or not
     * permitted.
     */
    public boolean getMyLocation(Context context, LocationView view) {
        // The application context is kept rather than the caller's, so a background geocode does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
        // Replaces the view given to the constructor; the later callback goes to this one.
        this.view = view;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider;
        // Network is preferred; GPS is tried only when the network provider is off.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return false;
        }
        try {
            // Without location permission this call or requestSingleUpdate throws
            // SecurityException, which the catch turns into false.
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                resolveCity(last);
            } else {
                // Delivered on the main looper, so the listener runs on the main thread before
                // handing off to resolveCity.
                locationManager.requestSingleUpdate(provider, updateListener, Looper.getMainLooper());
            }
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    public void onDestory() {
        if (locationManager != null) {
            locationManager.removeUpdates(updateListener);
        }
        mainHandler.removeCallbacksAndMessages(null);
        view = null;
    }

    private void resolveCity(final Location location) {
        final Context appContext = context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // city stays null if no address matched or the lookup threw IOException, and the
                // view then sees error 1 with an empty city.
                String city = null;
                try {
                    List<Address> addresses = new Geocoder(appContext)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        city = addresses.get(0).getLocality();
                    }
                } catch (IOException e) {
                    city = null;
                }
                final String found = city;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            // A resolved locality gives (0, lat, lng, city); a failed one gives
                            // (1, lat, lng, ""), with the coordinates still filled in.
                            view.onLocationChanged(found != null ? 0 : 1,
                                    location.getLatitude(), location.getLongitude(),
                                    found != null ? found : "");
                        }
                    }
                });
            }
        }).start();
    }
}
