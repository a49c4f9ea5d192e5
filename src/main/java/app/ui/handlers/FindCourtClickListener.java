/*
 * Opens the court search screen: each click starts FindCourtActivity through an explicit intent
 * from the held main activity, which is not finished and stays underneath.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.FindCourtActivity;
import ge.project.barassociation.activity.MainActivity;

public class FindCourtClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public FindCourtClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, FindCourtActivity.class);
        activity.startActivity(i);
    }
}
