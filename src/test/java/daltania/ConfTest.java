/*
 * Checks how the app fetches, stores and reads back its downloaded configuration. The download
 * runs as WorkManager work tagged with DownloadConf's class name, and its body is saved as
 * conf209.json in the app's files directory. Each test sets preferences or files first and then
 * restarts, so App.settings is rebuilt from them. Because the work runs off the test thread, the
 * tests poll WorkManager through awaitDownload. A failed or cut-off download must leave an
 * existing conf209.json as it was.
 */
package daltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import daltania.util.AppConfig.DownloadConf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ConfTest extends AppTest {
    static final String NEWS = "news.daltania.example", TECH = "tech.daltania.example", SPORT = "sport.daltania.example";
    /**
     * Two sources, and only b.example in the it default list. The first test asserts that, once
     * this is read, b.example is labelled "all" and a.example "it".
     */
    static final String CONF = "{\"sources\":[\"a.example\",\"b.example\"],\"default\":{\"it\":[\"b.example\"]}}";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static File file(String name) {
        return new File(app().getFilesDir(), name);
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }


    /** Waits until a download has reached the state after that many attempts. */
    static void awaitDownload(WorkInfo.State state, int attempts) throws Exception {
        // Polls all work infos carrying the DownloadConf tag until one has both the state and
        // exactly that run count. Matching the count as well keeps an earlier run in the same
        // state from passing for this one.
        idleUntil(() -> {
            try {
                // get() blocks on the future, and its checked exceptions are rethrown unchecked
                // because the lambda cannot throw them.
                return WorkManager.getInstance(app()).getWorkInfosByTag(DownloadConf.class.getName()).get().stream()
                        .anyMatch(w -> w.getState() == state && w.getRunAttemptCount() == attempts);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void downloadedConfIsUsedAtNextStart() throws Exception {
        // The download of the first start has no response served yet, so it is expected to fail
        // after one attempt.
        awaitDownload(WorkInfo.State.FAILED, 1);
        // With italian as fallback source, the next download asks for /it/conf.json, where the
        // default start asks for /en/conf.json.
        App.preferences.edit().putString(app().getString(R.string.fallback_source), "italian").commit();
        serve("/it/conf.json", CONF);
        restart();
        awaitDownload(WorkInfo.State.SUCCEEDED, 1);
        // The body is stored byte for byte.
        assertEquals(CONF, read(file("conf209.json")));

        // A second restart is needed because the file downloaded during one start is only read at
        // the next.
        restart();
        assertEquals(Arrays.asList("a.example", "b.example"), App.settings.enabledSources);
        assertEquals("all", App.settings.getSourceLabel(app(), "b.example"));
        assertEquals("it", App.settings.getSourceLabel(app(), "a.example"));
    }

    @Test
    public void failedDownloadKeepsTheOldConf() throws Exception {
        Files.write(file("conf209.json").toPath(), CONF.getBytes(StandardCharsets.UTF_8));
        // A 500 answer fails the work after one attempt without touching the stored file.
        responses.put("/en/conf.json", new MockResponse().setResponseCode(500));
        awaitDownload(WorkInfo.State.FAILED, 1);
        assertEquals(CONF, read(file("conf209.json")));

        // A dropped connection leaves the work ENQUEUED after one attempt, waiting for a retry
        // rather than FAILED as with the 500, and the file is again kept.
        responses.put("/en/conf.json", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        restart();
        awaitDownload(WorkInfo.State.ENQUEUED, 1);
        assertEquals(CONF, read(file("conf209.json")));
    }

    @Test
    public void startReadsTheStoredSettings() throws Exception {
        SharedPreferences.Editor editor = App.preferences.edit();
        editor.putString(app().getString(R.string.fallback_source), "italian");
        editor.putStringSet(app().getString(R.string.fallbacks), Collections.singleton(TECH)).commit();
        // An unparsable newer file next to an older conf208.json.
        Files.write(file("conf209.json").toPath(), "{not json".getBytes(StandardCharsets.UTF_8));
        Files.write(file("conf208.json").toPath(), new byte[] {'{', '}'});
        restart();
        // 14 is the weight when rai_xtra is not stored; the table below also turns a stored 15
        // into 14.
        assertEquals(14f, App.settings.sourceWeight, 0);
        // The unparsable file gives a null config rather than an error. With TECH stored under
        // fallbacks, the enabled sources are NEWS and SPORT only.
        assertNull(App.settings.config);
        assertEquals(Arrays.asList(NEWS, SPORT), App.settings.enabledSources);
        assertEquals("it", App.settings.getSourceLabel(app(), SPORT));
        // conf208.json is kept while conf209.json exists, even when it cannot be parsed.
        assertTrue(file("conf208.json").exists());

        file("conf209.json").delete();
        App.preferences.edit().remove(app().getString(R.string.fallback_source)).commit();
        restart();
        // With conf209.json gone, the next start deletes conf208.json.
        assertFalse(file("conf208.json").exists());
        // Removing fallback_source gives en. SPORT is then labelled "all" and NEWS "en".
        assertEquals("en", App.settings.fallbackSource);
        assertEquals("all", App.settings.getSourceLabel(app(), SPORT));
        assertEquals("en", App.settings.getSourceLabel(app(), NEWS));

        String key = app().getString(R.string.rai_xtra);
        // Each pair is a stored rai_xtra value and what the next start makes of it. sourceWeight
        // takes the second value and the preference is rewritten to it, so 15 becomes 14, 16 and
        // 18 become 17, and 20 stays.
        String[][] sizes = {{"15", "14"}, {"16", "17"}, {"18", "17"}, {"20", "20"}};
        for (String[] size : sizes) {
            App.preferences.edit().putString(key, size[0]).commit();
            restart();
            // The stored value is the assertion message, so a failure names the case.
            assertEquals(size[0], Float.parseFloat(size[1]), App.settings.sourceWeight, 0);
            assertEquals(size[0], size[1], App.preferences.getString(key, null));
        }
    }
}
