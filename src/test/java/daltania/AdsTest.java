/*
 * Checks the native-ad cache in NativeAdHelper from the outside: which feed rows show cached ads,
 * when loadAd fetches, when cacheAds replaces the list, and whether the article screen gets a
 * banner. Tests use AppTest's served feed and its static state, which is reset after each test:
 * the cache emptied, initialized cleared and lastLoadTime set to zero.
 */
package daltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdHelper;
import app.article.action.ActivityStateListener;
import app.article.action.NavigateToArticle;
import app.feed.FeedAdapter;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import consent.ProviderHolder;

import daltania.model.Article;
import daltania.ui.ArticleFragment;
import daltania.ui.FeedFragment;
import daltania.ui.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends AppTest {
    /**
     * Builds one NativeAd per headline, each with the action text Open and nothing else, so rows
     * can be told apart by headline.
     */
    static ArrayList<NativeAd> ads(String... headlines) {
        ArrayList<NativeAd> ads = new ArrayList<>();
        for (String headline : headlines) {
            ads.add(new NativeAd(headline, null, "Open", null, null, null, null, null));
        }
        return ads;
    }

    /** Rebinds the list: each given row's ad headline, or "none" if collapsed. */
    static List<String> rows(RecyclerView list, int... positions) {
        // Forces every row to bind again, so a change to NativeAdHelper.ads shows in the rows read
        // below.
        list.getAdapter().notifyDataSetChanged();
        // 9000 pixels tall keeps rows up to at least position 19 laid out;
        // findViewHolderForAdapterPosition returns null for a position with no laid-out view.
        layout(list, 9000);
        List<String> rows = new ArrayList<>();
        for (int position : positions) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // A collapsed ad row has height 0 and reports none instead of a headline.
            rows.add(row.getHeight() == 0 ? "none" : ((TextView) row.findViewById(R.id.ad_headline)).getText().toString());
        }
        return rows;
    }

    @Test
    public void consentFillsTheAdRowsOfTheFeed() throws Exception {
        // ask for consent anew
        Field consent = ProviderHolder.class.getDeclaredField("instance");
        // The field is private, so it must be made accessible before the static is set to null.
        consent.setAccessible(true);
        consent.set(null, null);
        // Twenty empty articles, 19 copies of {} plus a last one, so the list reaches position 19.
        serve("/en/filters/news.daltania.example/feed.json", "{\"articles\":[" + "{},".repeat(19) + "{}]}");
        MainActivity activity = start().get();
        RecyclerView sources = activity.findViewById(R.id.recyclerView);
        layout(sources, 1920);
        // The feed's articles come from the server on another thread, hence idleUntil below.
        sources.getChildAt(0).performClick();
        idle();
        FeedFragment feed = (FeedFragment) screen(activity);
        idleUntil(() -> feed.recyclerView.getAdapter() instanceof FeedAdapter);
        // Five ads were cached once consent allowed loading, and row 3 is the first ad row.
        assertEquals(5, NativeAdHelper.ads.size());
        assertEquals(List.of("Test ad"), rows(feed.recyclerView, 3));

        // ad rows take the cached ads in turn, and collapse while none is cached
        NativeAdHelper.ads = ads("A", "B");
        // Rows 3, 11 and 19 are the first three ad rows, eight apart; with two ads they take A,
        // then B, then wrap to A.
        assertEquals(List.of("A", "B", "A"), rows(feed.recyclerView, 3, 11, 19));
        NativeAdHelper.ads.clear();
        assertEquals(List.of("none"), rows(feed.recyclerView, 3));
        NativeAdHelper.ads = ads("C");
        // A new list assigned later fills the same row again after the rebind.
        assertEquals(List.of("C"), rows(feed.recyclerView, 3));
    }

    @Test
    public void loadAdWaitsForConsentAnd45Minutes() {
        Context context = RuntimeEnvironment.getApplication();
        // Until initialized is true, loadAd caches nothing, even after the listener has handled a
        // result.
        new ActivityStateListener(Robolectric.buildActivity(MainActivity.class).get(), () -> false).handleResult(null);
        NativeAdHelper.loadAd(context);
        idle();
        assertEquals(0, NativeAdHelper.ads.size());

        NativeAdHelper.initialized.set(true);
        // With lastLoadTime just now but an empty cache, loadAd still loads five ads.
        NativeAdHelper.INSTANCE.setLastLoadTime(System.currentTimeMillis());
        NativeAdHelper.loadAd(context);
        idle();
        ArrayList<NativeAd> cached = NativeAdHelper.ads;
        assertEquals(5, cached.size());
        // 44 minutes since the last load: the same list object stays.
        NativeAdHelper.INSTANCE.setLastLoadTime(System.currentTimeMillis() - 44 * 60_000);
        NativeAdHelper.loadAd(context);
        idle();
        assertSame(cached, NativeAdHelper.ads);
        // 46 minutes, past the 45-minute limit: a new list of five replaces it.
        NativeAdHelper.INSTANCE.setLastLoadTime(System.currentTimeMillis() - 46 * 60_000);
        NativeAdHelper.loadAd(context);
        idle();
        assertTrue(cached != NativeAdHelper.ads && NativeAdHelper.ads.size() == 5);
    }

    @Test
    public void cacheKeepsOldAdsUntilNewOnesCome() {
        ArrayList<NativeAd> old = NativeAdHelper.ads = ads("old");
        ArrayList<NativeAd> partial = ads("new");
        // A one-ad list given 1 and an empty list given 5 both leave the old cache in place, as
        // the assertSame below shows.
        NativeAdHelper.INSTANCE.cacheAds(partial, 1);
        NativeAdHelper.INSTANCE.cacheAds(new ArrayList<>(), 5);
        assertSame(old, NativeAdHelper.ads);
        // The same one-ad list given 5 replaces it.
        NativeAdHelper.INSTANCE.cacheAds(partial, 5);
        assertSame(partial, NativeAdHelper.ads);
        NativeAdHelper.ads = ads();
        // Once the cache is empty, the one-ad list given 2 replaces it too.
        NativeAdHelper.INSTANCE.cacheAds(partial, 2);
        assertSame(partial, NativeAdHelper.ads);
    }

    @Test
    public void bannerComesOnlyWithAdsAndHidesWhenItFails() {
        MainActivity activity = start().get();
        NavController nav = NavHostFragment.findNavController(screen(activity));
        // The same arguments open the article twice, first without and then with ads initialized;
        // screen is read again after each navigate because each navigation shows a new
        // ArticleFragment.
        Bundle args = new NavigateToArticle(new Article(), null, true).getArguments();
        NativeAdHelper.initialized.set(false);
        nav.navigate(R.id.article, args);
        idle();
        // With ads not initialized, nothing is put in the banner container.
        assertEquals(0, ((ArticleFragment) screen(activity)).bannerContainer.getChildCount());
        NativeAdHelper.initialized.set(true);
        nav.navigate(R.id.article, args);
        idle();
        FrameLayout banner = ((ArticleFragment) screen(activity)).bannerContainer;
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
