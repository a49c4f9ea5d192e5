// Stand-in for Google Play services' LocationSettingsStates (see com.google.android.gms.common.api.Api).
package com.google.android.gms.location;

public final class LocationSettingsStates {
    LocationSettingsStates() {
    }
}
