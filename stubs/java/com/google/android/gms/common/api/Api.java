// Stand-in for Google Play services' API key class (play-services-base), whose runtime is part of
// the device and absent here; with the other stand-ins in this package and in
// com.google.android.gms.location it serves FindCourtActivity from Android's LocationManager.
package com.google.android.gms.common.api;

public final class Api<O> {
    public Api() {
    }
}
