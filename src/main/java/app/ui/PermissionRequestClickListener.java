/*
 * Dialog button handler that asks the system for the given permissions on behalf of the Activity
 * passed as Context, with request code 3. It does not dismiss the dialog itself.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String[] permissions;

    public PermissionRequestClickListener(Context context, String[] permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions((Activity) context, permissions, 3);
    }
}
