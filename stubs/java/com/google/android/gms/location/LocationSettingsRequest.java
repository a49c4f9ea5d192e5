// Stand-in for Google Play services' LocationSettingsRequest (see com.google.android.gms.common.api.Api).
package com.google.android.gms.location;

import java.util.Collection;

public final class LocationSettingsRequest {
    LocationSettingsRequest() {
    }

    public static final class Builder {
        /**
         * The requests are discarded, unlike the real builder.
         */
        public Builder addAllLocationRequests(Collection<LocationRequest> locationRequests) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
