/*
 * Covers the sources list. A tap opens that source's feed, stores it as feed_source and logs
 * select_source. A later start reopens the stored source directly, as long as it is still enabled.
 * Also checked are the main menu's contact, privacy and about links.
 */
package daltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import daltania.ui.FeedFragment;
import daltania.ui.MainActivity;
import daltania.ui.SourcesFragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SourcesTest extends AppTest {
    @Test
    public void tapOpensTheSourcesFeedAndIsRemembered() {
        MainActivity activity = start().get();
        RecyclerView sources = activity.findViewById(R.id.recyclerView);
        layout(sources, 1920);
        // Child 1 is the second enabled source, tech.
        sources.getChildAt(1).performClick();
        idle();
        assertEquals("tech.daltania.example", ((FeedFragment) screen(activity)).source);
        assertEquals("tech.daltania.example", App.preferences.getString("feed_source", null));
        assertTrue(analytics().events.stream().anyMatch(e -> e.first.equals("select_source")
                && "feed".equals(e.second.getString("content_type"))));
    }

    @Test
    public void newStartReopensTheLastSourceWhileEnabled() {
        App.preferences.edit().putString("feed_source", "sport.daltania.example").commit();
        ActivityController<MainActivity> controller = start();
        assertTrue(screen(controller.get()) instanceof FeedFragment);
        assertTrue(analytics().events.stream().anyMatch(e -> "launch_feed".equals(e.second.getString("content_type"))));
        // Events are cleared so that only what the recreated activity logs is checked. It must not
        // log another select_source.
        analytics().events.clear();
        controller.recreate();
        idle();
        assertTrue(analytics().events.stream().noneMatch(e -> e.first.equals("select_source")));

        // Once sport is no longer enabled, the stored source is ignored and the sources list is
        // shown.
        App.settings.enabledSources = Arrays.asList("news.daltania.example");
        assertTrue(screen(start().get()) instanceof SourcesFragment);
    }

    @Test
    public void menuMailsAndOpensPrivacyAndAbout() {
        MainActivity activity = start().get();
        shadowOf(activity).clickMenuItem(R.id.contact);
        // The contact item starts a chooser that wraps a SENDTO intent.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("contact@daltania.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        shadowOf(activity).clickMenuItem(R.id.privacy);
        assertEquals("https://about.newsreader.example/privacy/#Daltania",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.about);
        assertEquals("https://about.vendor.example/app/Daltania.html?utm_source=app",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
