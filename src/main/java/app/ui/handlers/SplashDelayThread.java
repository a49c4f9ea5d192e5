/*
 * Keeps the splash screen up for three seconds on a background thread. It then opens
 * AboutSplashActivity and finishes the splash activity, so the splash is removed from the back
 * stack.
 */
package app.ui.handlers;

import android.content.Intent;

import ge.project.barassociation.activity.AboutSplashActivity;
import ge.project.barassociation.activity.SplashActivity;

/**
 * The Class SplashDelayThread.
 */
public class SplashDelayThread extends Thread {

    /**
     * The activity.
     */
    public final SplashActivity activity;

    /**
     * Instantiates a new splash delay thread.
     *
     * @param activity the activity
     */
    public SplashDelayThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(3000);
            Intent intent = new Intent(activity, AboutSplashActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
