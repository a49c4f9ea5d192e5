/*
 * Opens the news screen: each click starts NewsActivity through an explicit intent from the held
 * main activity, which is not finished and stays underneath.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.MainActivity;
import ge.project.barassociation.activity.NewsActivity;

public class NewsClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public NewsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, NewsActivity.class);
        activity.startActivity(i);
    }

}
