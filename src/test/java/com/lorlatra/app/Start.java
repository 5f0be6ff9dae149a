package com.lorlatra.app;

import android.app.Activity;

import com.lorlatra.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn -B -q test -Dtest=Start): starts the backend stand-in, launches the app from
 * its launcher, prints the texts of the screen it ends on and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Started first, because the app's start-up requests need it to answer.
        BackendServer.start();
        Activity screen = AppRunner.launch();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.print(AppRunner.visibleTexts(screen.getWindow().getDecorView()));
        // The path is relative to the working directory, which Maven sets to the project root, so
        // the file lands in target.
        AppRunner.savePng(screen, "target/start.png");
    }
}
