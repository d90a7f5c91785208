/*
 * A runnable main that serves a folder of feed files over a local MockWebServer, then runs this
 * class's one test through JUnitCore so the app starts under Robolectric against it. The system
 * properties are set before JUnitCore creates the runner, because Robolectric reads them as it
 * sets up; daltania.feed carries the server's root URL, the same property AppTest sets. start()
 * drives taps through the main looper, prints the visible view tree and, with native graphics,
 * draws the window to a PNG. The exit code is 0 only when the test passed.
 */
package daltania;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import daltania.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app under Robolectric against a feed folder served on loopback (-Ddaltania.folder,
 * default example/feed), taps the rows -Ddaltania.tap names (a row of each list in turn, e.g. 0,0
 * for the first source's first article), prints what the screen shows and saves it to
 * -Ddaltania.png (default target/start.png) where Robolectric's native graphics run on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // NATIVE only when the native runtime for this machine's architecture is on the classpath;
        // otherwise LEGACY, which start() takes as no screenshot.
        System.setProperty("robolectric.graphicsMode", nativeGraphics() ? "NATIVE" : "LEGACY");
        File folder = new File(System.getProperty("daltania.folder", "example/feed"));
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The request path minus its leading slash is resolved under the folder, so by
                // default /en/filters/x/feed.json reads example/feed/en/filters/x/feed.json.
                File file = new File(folder, request.getRequestUrl().encodedPath().substring(1));
                try {
                    return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                } catch (Exception e) {
                    // Any read failure, including a missing file, becomes a 404.
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        // Port 0 lets the system pick a free port, so the URL is known only after start.
        server.start(0);
        System.setProperty("daltania.feed", server.url("/").toString());
        System.out.println("serving " + folder.getAbsolutePath() + " at " + server.url("/"));
        Result result = new JUnitCore().run(AppLauncher.class);
        // Traces are printed before exiting, since System.exit ends the process.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the activity start posted to the main looper before the first tap.
        shadowOf(Looper.getMainLooper()).idle();
        // The default empty property splits into one blank entry, which the check below skips, so
        // nothing is tapped unless rows are named.
        for (String row : System.getProperty("daltania.tap", "").split(",")) {
            if (!row.isBlank()) {
                // Looked up again for each tap, since every new screen brings its own list under
                // the same id.
                RecyclerView list = activity.findViewById(R.id.recyclerView);
                list.findViewHolderForAdapterPosition(Integer.parseInt(row.trim())).itemView.performClick();
                // time for the screen to load what it shows
                for (int i = 0; i < 30; i++) {
                    // Thirty rounds of 100 ms real sleep plus 100 ms of looper time, about three
                    // seconds, let background loads post back and their posted work run.
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
            }
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Read back from the property main set; when the test runs without main the property is
        // absent, so the screenshot is skipped too.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("no screenshot: Robolectric has no native graphics for " + System.getProperty("os.arch"));
            return;
        }
        // Sized from the decor view as laid out by the activity setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("daltania.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so quality 100 changes nothing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    static boolean nativeGraphics() {
        // amd64 and x86_64 both map to x86_64, any other architecture is looked up as aarch64, and
        // only the linux folder is checked.
        String arch = System.getProperty("os.arch").matches("amd64|x86_64") ? "x86_64" : "aarch64";
        return AppLauncher.class.getClassLoader()
                .getResource("native/linux/" + arch + "/librobolectric-nativeruntime.so") != null;
    }

    static void print(View view, String indent) {
        // A view that is not VISIBLE is left out together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Views without an id have -1 (View.NO_ID) and get no id part.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                // Ids with no resource entry, such as ones made at runtime, throw
                // Resources.NotFoundException and are printed in hex instead.
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            // Shows the HTML last given to loadDataWithBaseURL, trimmed, or else the last URL
            // loaded, which prints null if neither happened.
            line.append(" ").append(web.getLastLoadDataWithBaseURL() != null
                    ? web.getLastLoadDataWithBaseURL().data.trim() : web.getLastLoadedUrl());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
