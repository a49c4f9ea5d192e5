/*
 * Shows a map web page once the device has a location fix. The flow starts in onCreate with the
 * fine-location permission check, then builds and connects a GoogleApiClient, and onConnected
 * checks location settings through FindCourtLocationCallback. After that, fetchLastLocation loads
 * the map from the cached fix or subscribes to updates, and the first fix reaching
 * onLocationChanged loads it. The apiClient, locationRequest and location fields are shared along
 * this chain. requestLocationUpdates must run before the fallback in fetchLastLocation, because
 * only it assigns locationRequest.
 */
package ge.project.barassociation.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import com.google.android.gms.location.LocationRequest;

import app.ui.AppUtils;
import app.ui.handlers.FindCourtChromeClient;
import app.ui.handlers.FindCourtLocationCallback;
import app.ui.handlers.FindCourtResolutionCallback;
import app.ui.handlers.LocationPermissionDialogListener;

import ge.project.barassociation.R;

import java.util.ArrayList;

public class FindCourtActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    public WebView webView;
    public ProgressBar progressBar;
    public LinearLayout progressLayout;
    /**
     * Null until onConnected runs requestLocationUpdates; fetchLastLocation later passes this same
     * request when it subscribes to updates.
     */
    public LocationRequest locationRequest;
    public Location location;
    /**
     * Stays null when permission was never granted, because buildApiClient then shows a dialog and
     * builds nothing; onStop depends on that null check.
     */
    public GoogleApiClient apiClient;

    @Override
    public void onConnectionSuspended(int i) {
        Toast.makeText(this, "Connection Suspended!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this, "Connection Failed!", Toast.LENGTH_SHORT).show();
        // The activity shows a toast first and starts resolution only when Play services offers
        // one. The result comes back under request code 9000, which the switch in onActivityResult
        // has no case for.
        if (connectionResult.hasResolution()){
            try {
                // Start an Activity that tries to resolve the error
                if (connectionResult.hasResolution()){//resolvable errorCode
                    connectionResult.startResolutionForResult(this, 9000);
                }

            } catch (IntentSender.SendIntentException e) {
                // The exception is only printed, so the activity stays without a connection and
                // the progress views stay up.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Runs after connect() succeeds and is the only place the settings check, and so the map
        // load, is triggered.
        requestLocationUpdates();

    }

    public final void buildApiClient(){
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // True when the user denied the permission once without choosing never ask again, so
            // the explanation is offered with an Allow button handled by
            // LocationPermissionDialogListener; otherwise AppUtils shows its own permission
            // dialog.
            if ( androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)){
                // title, message, cancelable and the "Allow" button
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.permGpsTtl));
                builder.setMessage(getResources().getString(R.string.permGpsMsg));
                builder.setCancelable(true);
                builder.setNeutralButton("Allow", new LocationPermissionDialogListener(this));
                builder.create().show();
            }
            else {
                AppUtils.showPermissionDialog(this,getResources().getString(R.string.permGpsTtl), getResources().getString(R.string.permGpsMsg));
            }

        }
        else {
            // This activity is both connection callback and failure listener, and connect() is
            // asynchronous, so the outcome arrives later in onConnected or onConnectionFailed.
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(FindCourtActivity.this);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);

            apiClient = builder.build();

            if (apiClient != null){
                apiClient.connect();
            }
            else {
                Toast.makeText(FindCourtActivity.this,"Not Connected!",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // The updates are removed on the first non-null fix so the WebView loads once; without
        // this, every update (as often as every 1 s) would reload the page.
        if (location != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            this.location = location;
            progressBar.setVisibility(View.INVISIBLE);
            progressLayout.setVisibility(View.GONE);
            // The URL carries no coordinates, and the page gets the position through WebView
            // geolocation, which loadMap enables.
            String url = "https://www.google.com/maps";
            loadMap(url);
        }
    }

    public void requestLocationUpdates() {
        locationRequest = new LocationRequest();
        // The normal interval is 10 000 ms and the fastest is 1 000 ms, so updates can come in
        // faster than the normal rate when another app drives location.
        locationRequest.setInterval(10 * 1000L);//update interval and fastest interval in milliseconds
        locationRequest.setFastestInterval(1 * 1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        if (locationRequest != null){
            locationRequests.add(locationRequest);
        }

        // A settings request is built from the single high-accuracy request, and the check result
        // goes to FindCourtLocationCallback holding this activity.
        LocationServices.SettingsApi.checkLocationSettings(apiClient, new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build())
                .setResultCallback(new FindCourtLocationCallback(this));
    }

    /**
     * The WebView settings are reapplied on every call; initial scale 1 together with the wide
     * viewport and overview mode opens the page zoomed out to the screen width.
     */
    public final void loadMap(String map) {
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE, each load goes to the network instead of reusing cached responses.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDomStorageEnabled(true);

        // KITKAT is API 19, so hardware layers are used from 19 upward and software rendering
        // below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // Use software rendering
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        WebChromeClient climit = new FindCourtChromeClient(FindCourtActivity.this);

        webView.setWebChromeClient(climit);
        webView.loadUrl(map);

    }


    /**
     * Request code 3 ties the permission prompt to onRequestPermissionsResult, and code 3 in
     * onActivityResult also routes back here.
     */
    public final void checkLocationPermission() {

        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, 3);
        }
        else {
            buildApiClient();
        }
    }


    public void fetchLastLocation() {

        // Either fine or coarse permission lets the last location be read, although buildApiClient
        // requires fine permission.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // This can be null when the fused provider has no cached fix, for example right after
            // location services were turned on.
            location = LocationServices.FusedLocationApi.getLastLocation(apiClient);

            if (location != null){
                progressBar.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.GONE);
                String url = "https://www.google.com/maps";
                loadMap(url);
            }else
                {
                // The client reconnects if onStop disconnected it, then subscribes with the
                // locationRequest from requestLocationUpdates. Fixes then arrive in
                // onLocationChanged, and the subscription result goes to
                // FindCourtResolutionCallback.
                if (!apiClient.isConnected())
                apiClient.connect();
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this).setResultCallback(new FindCourtResolutionCallback(this));
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1000 with RESULT_OK continues to fetchLastLocation; RESULT_CANCELED closes the
        // screen with a toast, and any other result code does nothing.
        switch (requestCode){
            case 1000:
                if (resultCode == RESULT_OK){
                    fetchLastLocation();
                }
                else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(FindCourtActivity.this,"Location Service not Enabled",Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            case 3: checkLocationPermission();
              break;
        }
    }

    public void onBackPressed(){
        // Back steps through the web page history first and leaves the activity only when there is
        // none.
        if (webView.canGoBack()){
            webView.goBack();;
        }
        else {
            super.onBackPressed();
            finish();
        }
    }

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_court);
        webView = findViewById(R.id.webMap);
        progressBar = findViewById(R.id.progressBar);
        progressLayout = findViewById(R.id.llPB);

        // Starts the permission, client, settings and map chain, so the map appears only after
        // these asynchronous steps finish.
        checkLocationPermission();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            int location = grantResults[0];
        }
        // Called whatever the user chose; buildApiClient checks the permission again, so a denial
        // leads back to the rationale or permission dialog instead of a client.
        buildApiClient();
    }

    @Override
    public void onStop() {
        // apiClient is null when permission was never granted, hence the check before
        // disconnecting.
        if (apiClient!= null)
            apiClient.disconnect();
        super.onStop();
    }

}
