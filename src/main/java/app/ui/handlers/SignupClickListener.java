/*
 * Opens the signup screen: each click starts SignupActivity through an explicit intent from the
 * held main activity, which is not finished and stays underneath.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.MainActivity;
import ge.project.barassociation.activity.SignupActivity;

public class SignupClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SignupClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, SignupActivity.class);
        activity.startActivity(i);
    }

}
