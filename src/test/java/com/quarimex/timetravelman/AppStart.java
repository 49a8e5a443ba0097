/*
 * Walks the app's launch chain. It builds MainActivity, then repeatedly lets time pass, saves the
 * current screen and opens whichever screen that one asked to start next, and passes only if the
 * chain ends on LoginActivity.
 */
package com.quarimex.timetravelman;

import android.app.Activity;
import android.content.Intent;

import com.quarimex.stub.StubServer;
import com.quarimex.timetravelman.ui.LoginActivity;
import com.quarimex.timetravelman.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * The start command: starts the app from its launcher with the server stand-in running, waits as a
 * user would, follows each screen that opens and saves each one as target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void startFromLauncher() throws Exception {
        StubServer.start();
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 1; ; i++) {
            // The 500 ms wait lets the screen draw before it is saved. The 3500 ms wait after
            // saving gives it time to start its successor.
            Screens.runFor(500);
            System.out.println("Screen " + i + ": " + screen.getClass().getSimpleName()
                    + " -> " + Screens.save(screen, i + "-" + screen.getClass().getSimpleName()));
            Screens.runFor(3500);
            Intent next = Screens.nextStarted();
            // Stops when nothing further was started, or after the fifth screen, so a screen that
            // keeps starting others cannot loop without end.
            if (next == null || i == 5) {
                break;
            }
            screen = Screens.open(next);
        }
        assertEquals(LoginActivity.class, screen.getClass());
    }
}
