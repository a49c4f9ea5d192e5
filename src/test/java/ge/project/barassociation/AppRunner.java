/*
 * Drives the start-up chain the way a launch would. After the fake server starts and storage
 * permissions are granted, it opens the splash screen. It then repeatedly takes the intent each
 * screen started and builds that activity with it, until it reaches MainActivity. Each screen is
 * drawn at a fixed 1080 by 1920 size.
 */
package ge.project.barassociation;

import static ge.project.barassociation.AppTestSupport.await;
import static ge.project.barassociation.AppTestSupport.nextStarted;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import ge.project.barassociation.activity.MainActivity;
import ge.project.barassociation.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would (README's start command, not part of the test run): the
 * launcher activity with the permissions a user grants, then each screen it opens, each one
 * written as target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        AppTestSupport.server();
        // Granted up front so no permission prompt interrupts the chain.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen(activity);
        // The loop ends only on reaching MainActivity.
        while (!(activity instanceof MainActivity)) {
            Intent next = nextStarted(activity);
            // The component's class name is loaded by reflection, so any screen in the chain can
            // be built with the very intent that started it.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            screen(activity);
        }
        // Lets the version check at start answer before the last picture.
        long end = System.currentTimeMillis() + 5000;
        // Waits out five seconds of wall-clock time through await rather than a bare sleep.
        await(() -> System.currentTimeMillis() > end);
        screen(activity);
    }

    private static void screen(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out by hand gives the window a size before drawing, since no real
        // display sizes it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
