package ge.project.barassociation;

import static ge.project.barassociation.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import ge.project.barassociation.activity.AboutSplashActivity;
import ge.project.barassociation.activity.MainActivity;
import ge.project.barassociation.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainLoggedOut() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent about = nextStarted(splash);
        assertEquals(AboutSplashActivity.class.getName(), about.getComponent().getClassName());

        AboutSplashActivity aboutSplash = Robolectric.buildActivity(AboutSplashActivity.class, about).setup().get();
        Intent main = nextStarted(aboutSplash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginLL).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.registeredLL).getVisibility());
    }
}
