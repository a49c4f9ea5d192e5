/*
 * Shows the splash layout and starts a SplashThread given this activity, leaving whatever follows
 * the splash to that thread.
 */
package ge.project.barassociation.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.SplashThread;

import ge.project.barassociation.R;

public class AboutSplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SplashThread splashThread = new SplashThread(this);
        splashThread.start();
    }
}
