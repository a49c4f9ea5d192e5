/*
 * Opens the about screen: each click starts AboutActivity through an explicit intent from the held
 * main activity, which is not finished and stays underneath.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.AboutActivity;
import ge.project.barassociation.activity.MainActivity;

public class AboutClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public AboutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, AboutActivity.class);
        activity.startActivity(i);
    }

}
