// Stand-in for Google Play services' location services (see com.google.android.gms.common.api.Api):
// the fused provider and the settings check answer from Android's LocationManager, using the GPS
// and network providers.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {
    public static final Api<Object> API = new Api<>();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private LocationServices() {
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static final class FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

        @SuppressLint("MissingPermission")
        public Location getLastLocation(GoogleApiClient client) {
            // Returns the later fix, by time, of the GPS and network providers' last known
            // locations, or null when neither has one; nothing is fused.
            Location newest = null;
            for (String provider : PROVIDERS) {
                Location location = manager(client).getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest;
        }

        @SuppressLint("MissingPermission")
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
            // A listener that asks again keeps its one registration, as with the service.
            android.location.LocationListener forward = listeners.get(listener);
            if (forward == null) {
                forward = new android.location.LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        listener.onLocationChanged(location);
                    }
                };
                listeners.put(listener, forward);
            }
            // Only providers enabled at this moment are registered, at the fastest interval with
            // no minimum distance; the priority plays no part.
            for (String provider : PROVIDERS) {
                if (manager(client).isProviderEnabled(provider)) {
                    manager(client).requestLocationUpdates(provider, request.getFastestInterval(), 0, forward, Looper.getMainLooper());
                }
            }
            // The service answers once the request has been registered, here after its interval.
            return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS), request.getInterval());
        }

        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener forward = listeners.remove(listener);
            if (forward != null) {
                manager(client).removeUpdates(forward);
            }
            return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
        }
    }

    public static final class SettingsApi {
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            boolean usable = false;
            // The requests are not looked at: the settings pass when either provider is on.
            for (String provider : PROVIDERS) {
                usable |= manager(client).isProviderEnabled(provider);
            }
            Status status;
            if (usable) {
                status = new Status(CommonStatusCodes.SUCCESS);
            } else {
                // The resolution opens the location settings screen, not the in-app dialog the
                // real service shows.
                Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                status = new Status(CommonStatusCodes.RESOLUTION_REQUIRED, null,
                        PendingIntent.getActivity(client.getContext(), 0, settings, PendingIntent.FLAG_IMMUTABLE));
            }
            return new PendingResult<>(new LocationSettingsResult(status, new LocationSettingsStates()));
        }
    }
}
