/*
 * Shows a Yes/No logout confirmation on the profile screen, built with the profile activity as its
 * context. The dialog texts are fixed English strings, and No has a null listener, so it only
 * closes the dialog.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ge.project.barassociation.activity.ProfileActivity;

import app.ui.AppUtils;
import app.ui.LogoutClickListener;

public class ProfileButtonClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileButtonClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden, then the user is asked; yes logs out through LogoutClickListener.
        AppUtils.hideKeyboard(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Logout")
                .setMessage("Do you want to log out?")
                .setPositiveButton("Yes", new LogoutClickListener(activity))
                .setNegativeButton("No", null)
                .show();
    }
}
