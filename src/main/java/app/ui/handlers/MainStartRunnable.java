/*
 * Sets the main activity's exitPending flag to true when run; it does nothing else and never
 * clears the flag.
 */
package app.ui.handlers;

import ge.project.barassociation.activity.MainActivity;

public class MainStartRunnable implements Runnable {

    public final MainActivity activity;

    public MainStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = true;
    }

}
