/*
 * Drives MainActivity's feed screen against JSON served at PATH for the news source. It covers
 * opening a feed through the navigation action, the article rows with ad rows placed between them,
 * and the return to the sources when the feed is empty. It also covers the retry banner after a
 * failed load, the update dialog when the feed marks the running version as outdated, and the
 * toolbar's source links. Each test serves the response before starting the activity or pressing
 * retry. It then waits with idleUntil until the adapter is set, because the feed loads
 * asynchronously.
 */
package daltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.article.action.NavigateToFeed;
import app.article.action.RetryFragment;
import app.feed.FeedAdapter;

import daltania.ui.FeedFragment;
import daltania.ui.MainActivity;
import daltania.ui.SourcesFragment;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class FeedTest extends AppTest {
    static final String PATH = "/en/filters/news.daltania.example/feed.json";
    /**
     * FEED leaves the outer object open, so a test closes it with "}" or first appends a versions
     * field. Only One has a domain and a file, and only Two has an image.
     */
    static final String FEED = "{\"articles\":[{\"title\":\"One\",\"domain\":\"a.example\",\"file\":\"one.html\"},"
            + "{\"title\":\"Two\",\"image\":\"http://127.0.0.1:1/two.png\"},{\"title\":\"Three\"},{\"title\":\"Four\"}]";

    static Fragment openFeed(MainActivity activity) {
        // Navigates through the NavController that settingsViewModelLazy yields, then runs the
        // main looper so the feed fragment exists before screen reads it.
        NavigateToFeed action = new NavigateToFeed("news.daltania.example");
        ((androidx.navigation.NavController) activity.settingsViewModelLazy.getValue()).navigate(action);
        idle();
        return screen(activity);
    }

    @Test
    public void feedShowsItsRows() throws Exception {
        serve(PATH, FEED + "}");
        ActivityController<MainActivity> app = start();
        MainActivity activity = app.get();
        FeedFragment feed = (FeedFragment) openFeed(activity);
        idleUntil(() -> feed.recyclerView.getAdapter() instanceof FeedAdapter);
        RecyclerView list = feed.recyclerView;
        // Laid out 5000 pixels high so every row is bound. Four articles, an ad at position 3 and
        // the bottom ad at 5 give six children, which is why Four is child 4.
        layout(list, 5000);
        assertEquals(6, list.getChildCount());
        assertEquals("One", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("a.example", ((TextView) list.getChildAt(0).findViewById(R.id.domain)).getText().toString());
        // Two has an image, so its row carries the large image view.
        assertNotNull(list.getChildAt(1).findViewById(R.id.large_image));
        // Three has no domain, so its row shows the feed's own source instead.
        assertEquals("news.daltania.example", ((TextView) list.getChildAt(2).findViewById(R.id.domain)).getText().toString());
        assertEquals("Four", ((TextView) list.getChildAt(4).findViewById(R.id.title)).getText().toString());
        assertTrue(feed.swipeRefresh.isEnabled());
        // a resume rebinds every row: a tap before the next layout opens nothing
        app.pause().resume();
        list.getChildAt(0).performClick();
        idle();
        assertTrue(screen(activity) instanceof FeedFragment);
    }

    @Test
    public void rowsPlaceAdsAtThreeElevenNineteenAndTheBottomLast() {
        // Rows are built from items alone, so null articles are enough to count them.
        FeedAdapter adapter = new FeedAdapter("s", analytics(), new com.bumptech.glide.request.RequestOptions());
        adapter.items = Collections.emptyList();
        // An empty list gives no rows at all, not even the bottom ad.
        assertEquals(0, adapter.getItemCount());
        adapter.items = Arrays.asList(new daltania.model.Article[18]);
        // With 18 articles there are ads of view type 2 at 3, 11 and 19, one every eight
        // positions, and the bottom ad of type 3 at 21, so 22 rows.
        assertEquals(18 + 3 + 1, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(3));
        assertEquals(2, adapter.getItemViewType(11));
        assertEquals(2, adapter.getItemViewType(19));
        assertEquals(3, adapter.getItemViewType(21));
        // itemIndex subtracts the ads placed before a position: 4 follows one ad and shows article
        // 3, 12 follows two and shows 10, 20 follows three and shows 17.
        assertEquals(2, FeedAdapter.itemIndex(2));
        assertEquals(3, FeedAdapter.itemIndex(4));
        assertEquals(10, FeedAdapter.itemIndex(12));
        assertEquals(17, FeedAdapter.itemIndex(20));
    }

    @Test
    public void emptyFeedGoesBackToTheSources() throws Exception {
        // An empty articles list sends the app back to SourcesFragment and shows a snackbar that
        // names the source.
        serve(PATH, "{\"articles\":[]}");
        MainActivity activity = start().get();
        openFeed(activity);
        idleUntil(() -> screen(activity) instanceof SourcesFragment);
        View bar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("No articles found in news.daltania.example", ((TextView) bar).getText().toString());
    }

    @Test
    public void failedLoadShowsRetryAndRetryReloads() throws Exception {
        // A 500 answer sets bannerState, hides the SwipeRefreshLayout and adds the banner.
        responses.put(PATH, new MockResponse().setResponseCode(500));
        MainActivity activity = start().get();
        FeedFragment feed = (FeedFragment) openFeed(activity);
        idleUntil(() -> feed.bannerState != null);
        idle();
        assertEquals(View.GONE, feed.swipeRefresh.getVisibility());
        assertTrue(feed.bannerState.isAdded());
        // The activity goes away and back before retry is pressed, so the banner must still work
        // after that.
        awayAndBack(activity);
        serve(PATH, FEED + "}");
        // The retry reloads the now-served feed, removes the banner and leaves no RetryFragment
        // child.
        feed.bannerState.getView().findViewById(R.id.buttonRetry).performClick();
        idleUntil(() -> feed.recyclerView.getAdapter() instanceof FeedAdapter);
        assertEquals(View.VISIBLE, feed.swipeRefresh.getVisibility());
        assertFalse(feed.bannerState.isAdded());
        assertFalse(feed.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RetryFragment));
    }

    @Test
    public void outdatedVersionAsksForAnUpdate() throws Exception {
        // The three cases together imply the running version is 209. Minimum 210, or 209 listed as
        // bad, makes the app outdated; minimum 209 with only 208 bad does not.
        String[] versions = {"{\"minimum\":210}", "{\"bad\":[208,209]}", "{\"minimum\":209,\"bad\":[208]}"};
        for (String version : versions) {
            serve(PATH, FEED + ",\"versions\":{\"android\":" + version + "}}");
            MainActivity activity = start().get();
            openFeed(activity);
            FeedFragment feed = (FeedFragment) screen(activity);
            idleUntil(() -> feed.recyclerView.getAdapter() instanceof FeedAdapter);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Compares by reference, which holds because the loop variable is the array element
            // itself.
            boolean outdated = version != versions[2];
            assertEquals(version, outdated, dialog != null && dialog.isShowing());
            if (outdated) {
                // In the update dialog, buttonRateUs reads "More apps" and opens a view intent,
                // and buttonRemind is hidden.
                assertEquals("More apps", ((TextView) dialog.findViewById(R.id.buttonRateUs)).getText().toString());
                assertEquals(View.GONE, dialog.findViewById(R.id.buttonRemind).getVisibility());
                dialog.findViewById(R.id.buttonRateUs).performClick();
                assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
                dialog.dismiss();
            }
            // Reset so that getLatestDialog in the next case cannot return this case's dialog.
            ShadowDialog.reset();
        }
    }

    @Test
    public void feedMenuOpensTheSourceLinks() throws Exception {
        serve(PATH, FEED + "}");
        MainActivity activity = start().get();
        FeedFragment feed = (FeedFragment) openFeed(activity);
        idleUntil(() -> feed.recyclerView.getAdapter() instanceof FeedAdapter);
        // The contributors item must be visible, and the contact title names the source.
        Menu menu = ((Toolbar) feed.getView().findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.contributors).isVisible());
        assertEquals("Contact news.daltania.example", menu.findItem(R.id.contact).getTitle().toString());
        // The website and contact items open /front and /contact on the source's host. Contact is
        // the last analytics event logged.
        shadowOf(activity).clickMenuItem(R.id.website);
        assertEquals("https://news.daltania.example/front", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.contact);
        assertEquals("https://news.daltania.example/contact", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("click_source_contact", analytics().events.get(analytics().events.size() - 1).first);
    }
}
