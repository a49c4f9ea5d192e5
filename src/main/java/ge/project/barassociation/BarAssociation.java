/*
 * Application subclass that hands itself and a new ApplicationConfig to AppBootstrapper.init once
 * the platform's own onCreate has run.
 */
package ge.project.barassociation;

import android.app.Application;

import reporting.client.setup.ApplicationConfig;

import platform.kit.core.boot.AppBootstrapper;

public class BarAssociation extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AppBootstrapper.init(this, new ApplicationConfig());
    }
}
