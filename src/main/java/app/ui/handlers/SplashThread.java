/*
 * Background thread for the splash screen: it waits, then starts MainActivity and finishes the
 * splash activity so that it does not stay behind.
 */
package app.ui.handlers;

import android.content.Intent;

import ge.project.barassociation.activity.AboutSplashActivity;
import ge.project.barassociation.activity.MainActivity;

public class SplashThread extends Thread {
    public final AboutSplashActivity activity;

    public SplashThread(AboutSplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // sleep takes milliseconds, so 5000 is five seconds. An interrupt during the wait
            // jumps to the catch, so neither the start nor the finish happens.
            sleep(5000);

            // Start your app main activity
            activity.startActivity(new Intent(activity, MainActivity.class));

            // close this activity
            activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
