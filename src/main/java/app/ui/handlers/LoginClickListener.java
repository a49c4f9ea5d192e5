/*
 * Opens the login screen: each click starts LoginActivity through an explicit intent from the held
 * main activity, which is not finished and stays underneath.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.LoginActivity;
import ge.project.barassociation.activity.MainActivity;

public class LoginClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public LoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, LoginActivity.class);
        activity.startActivity(i);
    }

}
