/*
 * WebChromeClient that answers every geolocation prompt by granting access to the requesting
 * origin without retaining the choice. The constructor ignores its activity.
 */
package app.ui.handlers;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import ge.project.barassociation.activity.FindCourtActivity;

public class FindCourtChromeClient extends WebChromeClient {

    public FindCourtChromeClient(FindCourtActivity activity) {
        // Nothing to do
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
