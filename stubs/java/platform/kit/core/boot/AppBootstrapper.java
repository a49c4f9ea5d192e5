// Stand-in for an outside reporting kit's start-up hook, which can't be had here. It takes the
// configuration it is given and reports nothing anywhere.
package platform.kit.core.boot;

import android.app.Application;
import android.util.Log;

import reporting.client.setup.ApplicationConfig;

public final class AppBootstrapper {
    private AppBootstrapper() {
    }

    public static void init(Application application, ApplicationConfig applicationConfig) {
        Log.i("AppBootstrapper", "started for " + application.getPackageName());
    }
}
