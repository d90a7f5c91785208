/*
 * Drives the article screen end to end: start the app, tap a source and then the single article
 * its served feed holds, and check the web view, the retry screen, the toolbar actions, the
 * analytics events and the read progress. feed() builds the feed JSON, and its external flag
 * chooses between showing the article's served HTML file and opening its link. open() keeps the
 * controller and the network state it found in statics, so a test can reach the activity and go
 * back online later.
 */
package daltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.article.action.RetryFragment;
import app.feed.FeedAdapter;

import daltania.ui.ArticleFragment;
import daltania.ui.FeedFragment;
import daltania.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL;

public class ArticleTest extends AppTest {
    static final String NEWS = "/en/filters/news.daltania.example/";
    /**
     * 18 characters of prefix plus 100 make 118, longer than the length the share event keeps.
     */
    static final String LINK = "https://a.example/" + "x".repeat(100);
    static ActivityController<MainActivity> app;
    static NetworkInfo online;

    /**
     * One article whose file is served under _articles in the same source folder; external is a
     * flag on the whole feed.
     */
    static String feed(boolean external) {
        return "{\"external\":" + external + ",\"articles\":[{\"title\":\"One\",\"domain\":\"a.example\","
                + "\"time\":1000,\"link\":\"" + LINK + "\",\"file\":\"one.html\"}]}";
    }

    static void tap(RecyclerView list, int row) {
        // 1920 pixels tall so the tapped row has a child view; getChildAt counts laid-out
        // children, which match adapter positions while the list is unscrolled.
        layout(list, 1920);
        list.getChildAt(row).performClick();
        idle();
    }

    /** Starts the app, taps the source in the given row, then the first article of its feed. */
    static ArticleFragment open(int row, boolean offline) throws Exception {
        app = start();
        ConnectivityManager network = app.get().getSystemService(ConnectivityManager.class);
        // Saved before going offline, so a test can restore it.
        online = network.getActiveNetworkInfo();
        if (offline) {
            // From here on there is no active network, so the article screen finds the device
            // offline.
            shadowOf(network).setActiveNetworkInfo(null);
        }
        tap(app.get().findViewById(R.id.recyclerView), row);
        FeedFragment feed = (FeedFragment) screen(app.get());
        // The feed arrives from the server on another thread.
        idleUntil(() -> feed.recyclerView.getAdapter() instanceof FeedAdapter);
        tap(feed.recyclerView, 0);
        return (ArticleFragment) screen(app.get());
    }

    static LoadDataWithBaseURL html(ArticleFragment article) {
        return shadowOf(article.webView).getLastLoadDataWithBaseURL();
    }

    static List<View> retries(ArticleFragment article) {
        List<View> buttons = new ArrayList<>();
        for (int i = 0; i < article.contentView.getChildCount(); i++) {
            // findViewById also matches the child itself, so a child that is the retry button is
            // found too.
            View button = article.contentView.getChildAt(i).findViewById(R.id.buttonRetry);
            if (button != null) {
                buttons.add(button);
            }
        }
        return buttons;
    }

    @Test
    public void feedRowOpensTheArticle() throws Exception {
        serve(NEWS + "feed.json", feed(false));
        serve(NEWS + "_articles/one.html", "<p>Body</p>");
        ArticleFragment article = open(0, false);
        // The article HTML loads in the background, so this waits until the web view has been
        // given data.
        idleUntil(() -> html(article) != null);
        assertEquals("<p>Body</p>", html(article).data);
        // With the link as base URL, relative links in the body resolve against the article's own
        // site.
        assertEquals(LINK, html(article).baseUrl);
        assertEquals("a.example", article.collapsingToolbar.getTitle().toString());
        assertEquals("One", article.titleView.getText().toString());
        // Title text size is the sourceWeight setting plus 9, in sp, turned into pixels with the
        // display metrics; 0.01 absorbs float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, App.settings.sourceWeight + 9,
                app.get().getResources().getDisplayMetrics()), article.titleView.getTextSize(), 0.01);
        assertTrue(article.dateView.length() > 0);
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, article.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void failedLoadOffersARetry() throws Exception {
        // The third source row is sport, whose files are served under /all/ instead of /en/.
        String sport = "/all/filters/sport.daltania.example/";
        serve(sport + "feed.json", feed(false));
        // A 500 for the article file makes the load fail.
        responses.put(sport + "_articles/one.html", new MockResponse().setResponseCode(500));
        ArticleFragment article = open(2, false);
        idleUntil(() -> retries(article).size() == 1);
        // After the failure the progress bar is INVISIBLE and a single retry button shows.
        assertEquals(View.INVISIBLE, article.progressBar.getVisibility());
        awayAndBack(app.get());
        // The same fragment, its view built again on return, still shows one retry.
        assertEquals(1, retries(article).size());
        serve(sport + "_articles/one.html", "<p>Sport</p>");
        // The retry reloads from the server, which now answers with the body.
        retries(article).get(0).performClick();
        idleUntil(() -> html(article) != null);
        assertEquals("<p>Sport</p>", html(article).data);
        assertEquals(0, retries(article).size());
    }

    @Test
    public void externalArticleOpensItsLinkOnlyOnline() throws Exception {
        serve(NEWS + "feed.json", feed(true));
        // External feed opened offline: a retry instead of the page, no title and a blank web
        // view.
        ArticleFragment article = open(0, true);
        assertEquals(1, retries(article).size());
        assertEquals(View.GONE, article.titleView.getVisibility());
        assertEquals("about:blank", shadowOf(article.webView).getLastLoadedUrl());
        shadowOf(app.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online);
        // Back online, retrying loads the link itself into the web view and removes the retry.
        retries(article).get(0).performClick();
        idle();
        assertEquals(LINK, shadowOf(article.webView).getLastLoadedUrl());
        assertEquals(0, retries(article).size());
    }

    @Test
    public void leavingTheRetryScreenTakesItAlong() throws Exception {
        serve(NEWS + "feed.json", feed(true));
        ArticleFragment article = open(0, true);
        assertEquals(1, retries(article).size());
        ((NavController) app.get().settingsViewModelLazy.getValue()).popBackStack();
        // Going back while the retry shows must reach the feed with no RetryFragment left in the
        // fragment manager.
        idle();
        assertTrue(screen(app.get()) instanceof FeedFragment);
        for (Fragment fragment : screen(app.get()).getParentFragmentManager().getFragments()) {
            assertFalse(fragment instanceof RetryFragment);
        }
    }

    @Test
    public void readerActionsUseTheArticle() throws Exception {
        serve(NEWS + "feed.json", feed(false));
        serve(NEWS + "_articles/one.html", "<p>Body</p>");
        ArticleFragment article = open(0, false);
        shadowOf(app.get()).clickMenuItem(R.id.openInBrowser);
        // Open in browser starts an activity whose data is the article link.
        assertEquals(LINK, shadowOf(app.get()).getNextStartedActivity().getDataString());
        shadowOf(app.get()).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(app.get()).getNextStartedActivity();
        // Share starts a chooser that wraps an intent carrying the link as its text.
        assertEquals(LINK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The last two events, in this order, are open_in_browser and then share.
        int last = analytics().events.size() - 1;
        assertEquals("open_in_browser", analytics().events.get(last - 1).first);
        assertEquals("share", analytics().events.get(last).first);
        // cut to 99 characters
        assertEquals(LINK.substring(0, 99), analytics().events.get(last).second.getString("item_id"));

        article.titleView.performLongClick();
        ClipboardManager clipboard = app.get().getSystemService(ClipboardManager.class);
        // A long press on the title copies it to the clipboard.
        assertEquals("One", clipboard.getPrimaryClip().getItemAt(0).getText());

        layout(article.nestedScrollView, 40);
        // The scroll range is the content height minus the 40-pixel viewport.
        int range = article.nestedScrollView.getChildAt(0).getHeight() - 40;
        article.nestedScrollView.scrollTo(0, range / 2);
        // Progress is the integer percent of the range scrolled; for a range of 999, 499 × 100 /
        // 999 gives 49.
        assertEquals(range / 2 * 100 / range, article.readProgress.getProgress());
        article.nestedScrollView.scrollTo(0, range);
        // At the bottom it reaches exactly 100.
        assertEquals(100, article.readProgress.getProgress());
    }
}
