/*
 * Opens the advocate screen: each click starts AdvocateActivity through an explicit intent from
 * the held main activity, which is not finished and stays underneath.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.AdvocateActivity;
import ge.project.barassociation.activity.MainActivity;

public class AdvocateClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public AdvocateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, AdvocateActivity.class);
        activity.startActivity(i);
    }

}
