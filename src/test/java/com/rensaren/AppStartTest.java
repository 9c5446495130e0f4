/*
 * Starts the app as the launcher would and checks which screen the splash hands over to, once with
 * no saved user and once with a logged-in one. launch resolves the package's launch intent and
 * runs Splash_Screen with it. It then advances the main looper's clock so the splash's delayed
 * hand-off happens, follows the activity it started and saves a screenshot of that screen.
 */
package com.rensaren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.rensaren.Login_Signup_Section.Login_Signup;
import com.rensaren.Login_Signup_Section.Splash_Screen;
import com.renvato.tab.TabLayoutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The app's start: the launcher activity from the manifest's MAIN/LAUNCHER intent, against the API server stand-in.
 * Prints the screen it reaches and writes target/screenshots/start-*.png (the README's start command runs this class).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void startServer() throws Exception {
        // With a saved user the splash sends the device id to this server, so it must be running
        // before any splash starts.
        TestSupport.server();
    }

    private Activity launch(Class<? extends Activity> expected) throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.rensaren");
        // The test fails at once if the manifest's launcher entry names any class other than
        // Splash_Screen.
        assertEquals(Splash_Screen.class.getName(), launcher.getComponent().getClassName());
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class, launcher).setup().get();
        // Advances the looper clock 2100 ms so the start the splash posts with a delay has run;
        // follow fails if nothing has been started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Activity reached = TestSupport.follow(splash, expected);
        // A further 500 ms lets the work the reached screen posts run before its window is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("App start reached " + reached.getClass().getSimpleName() + ", screenshot "
                + TestSupport.screenshot(reached, "start-" + reached.getClass().getSimpleName()));
        return reached;
    }

    @Test
    public void freshInstallReachesLoginSignup() throws Exception {
        launch(Login_Signup.class);
    }

    @Test
    public void loggedInUserReachesTabs() throws Exception {
        // With a user saved before the splash runs, the splash opens the tabs instead of the
        // landing screen.
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), "1", "fan", "3");
        launch(TabLayoutActivity.class);
    }
}
