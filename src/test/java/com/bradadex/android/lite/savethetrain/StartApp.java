package com.bradadex.android.lite.savethetrain;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: the launcher activity through create, start and
 * resume, a few seconds of looper time, then a screenshot of the home screen.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Host.BitmapSurfaceView.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.prepareMedia();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Activity home = controller.get();
        Host.run(5000);
        File png = Host.screenshot(home, "home");
        System.out.println("Home screen: " + png.getAbsolutePath());
    }
}
