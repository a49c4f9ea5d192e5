/*
 * Closes a dialog when one of its buttons is pressed; the login activity passed to the constructor
 * is not stored or used.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import ge.project.barassociation.activity.LoginActivity;

public class DismissListener implements DialogInterface.OnClickListener {

    public DismissListener(LoginActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
