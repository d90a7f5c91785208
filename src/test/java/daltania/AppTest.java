/*
 * Base class for the app's Robolectric tests. One MockWebServer, started in a static block,
 * answers each request from the responses map keyed by path, and tests fill that map through serve
 * before starting the app. The helpers start the activity, find the screen the nav host shows, lay
 * views out at a fixed size and run the main looper, either once or until a condition holds. A
 * Before hook empties the analytics events, and an After hook clears the served responses and the
 * ad and WorkManager statics.
 */
package daltania;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.work.impl.WorkManagerImpl;

import app.ads.NativeAdHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

import daltania.ui.MainActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the real app against one feed server on loopback, whose answers each test sets by path.
 * Static state that outlives a test in the same sandbox (WorkManager, ads, analytics) is reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Keyed by the request path including any query string, as RecordedRequest.getPath gives it;
     * shared by all tests and emptied after each one.
     */
    static final Map<String, MockResponse> responses = new HashMap<>();
    static final MockWebServer server = new MockWebServer();

    static {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = responses.get(request.getPath());
                // A path that nothing was served for gets a 404 rather than leaving the request
                // unanswered.
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        try {
            // A static initializer cannot throw checked exceptions, so a failed start is rethrown
            // unchecked and the class fails to load.
            server.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Set when the class loads, before any test starts the app.
        System.setProperty("daltania.feed", server.url("/").toString());
    }

    static void serve(String path, String body) {
        // A later serve of the same path replaces the earlier answer, as failedLoadOffersARetry
        // does after serving a 500.
        responses.put(path, new MockResponse().setBody(body));
    }

    static FirebaseAnalytics analytics() {
        return FirebaseAnalytics.getInstance(null);
    }

    @Before
    public void clearEvents() {
        // Emptied before each test, so event indices count only this test's events.
        analytics().events.clear();
    }

    @After
    public void resetStatics() throws Exception {
        // Cleared first, so in the next test every path answers 404 until it is served again.
        responses.clear();
        NativeAdHelper.initialized.set(false);
        NativeAdHelper.ads.clear();
        NativeAdHelper.INSTANCE.setLastLoadTime(0);
        resetWorkManager();
    }

    /** Forgets the WorkManager App.onCreate set up, so that another App.onCreate can set up its own. */
    static void resetWorkManager() throws Exception {
        // Both fields are private statics, set to null through reflection.
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs App.onCreate again, as the next start of the app would. */
    static void restart() throws Exception {
        resetWorkManager();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** The screen the nav host shows. */
    static Fragment screen(MainActivity activity) {
        // The activity's primary navigation fragment is the nav host, and the primary fragment of
        // its child manager is the current destination.
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the settings from the screen shown and comes back to it, whose view is then made anew. */
    static void awayAndBack(MainActivity activity) {
        // Settings replaces the current screen; the value of settingsViewModelLazy is the
        // NavController here, as the cast below requires, and popping returns to the earlier
        // screen.
        shadowOf(activity).clickMenuItem(R.id.settings);
        idle();
        ((androidx.navigation.NavController) activity.settingsViewModelLazy.getValue()).popBackStack();
        idle();
    }

    /** Lays a view out 1080 pixels wide and that high, as a screen would. */
    static void layout(View view, int height) {
        // EXACTLY specs force the size whatever the content asks for, so views are laid out as on
        // a screen 1080 pixels wide and height pixels tall.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    static ActivityController<MainActivity> start() {
        // setup takes the activity through create, start, resume and visible, and idle then runs
        // the work those steps posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds, for work that other threads post back. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds of real time for other threads, each
        // followed by a looper idle so that their posted results run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checked once more after the loop, so a condition met on the last idle still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
