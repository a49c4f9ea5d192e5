package ge.project.barassociation.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.SplashDelayThread;
import app.ui.AppUtils;
import app.ui.Permissions;

import common.net.ApiClient;

import ge.project.barassociation.R;

//-------------------------------------------------------------------------------------------------
//	TITLE			: Splash Screen Activity
//-------------------------------------------------------------------------------------------------

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set. The screen only checks permissions and then starts the delay thread.
        checkPermissions();
    }

    public final void startDelay() {
        new SplashDelayThread(this).start();
    }

    /**
     * Starts the delay only below API 23 or when all storage permissions are held. Otherwise it
     * asks for them with request code 3, and the result starts the delay when they are granted.
     */
    public final void checkPermissions() {
        // if below Marshmallow then ignore granted permissions check
        if (ApiClient.hasStoragePermission(this)) {
            startDelay();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with request code 3 rechecks permissions whatever the result code.
        switch (requestCode) {
            case 3:
                checkPermissions();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // Both the first and second results must be granted before the delay starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED ) {
                    startDelay();
                } else {
                    // any permission that warrants a rationale decides
                    boolean deniedPermanently = false;
                    for (int i = 0; i < Permissions.storagePermissions.length; i++) {
                        deniedPermanently = deniedPermanently || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Permissions.storagePermissions[i]);
                    }

                    // A true result from any storagePermissions check shows the rationale; false
                    // shows the denied message.
                    if (deniedPermanently) {
                        AppUtils.showPermissionRationale(this, getResources().getString(R.string.permAllTtl), getResources().getString(R.string.permAllMsg), Permissions.storagePermissions);
                    } else if (!deniedPermanently) {
                        AppUtils.showPermissionDenied(this, getResources().getString(R.string.permAllTtl), getResources().getString(R.string.permAllMsg));
                    } else {
                        androidx.core.app.ActivityCompat.requestPermissions(this, Permissions.storagePermissions, 3);
                    }
                }
                return;
        }
    }


}
