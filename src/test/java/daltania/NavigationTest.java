/*
 * Checks the rating dialog, which counts home visits in the rate_dialog_home preference, and the
 * logging of screen views. A home visit means opening a feed and popping back to the sources.
 * installStore registers an activity for the market: details intent of this package. Without it,
 * visits are not counted and the rate button would have nothing to open.
 */
package daltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.navigation.NavController;

import daltania.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NavigationTest extends AppTest {
    /** Opens a feed and comes back to the sources: one counted home visit. */
    static void visitHome(MainActivity activity) {
        FeedTest.openFeed(activity);
        ((NavController) activity.settingsViewModelLazy.getValue()).popBackStack();
        idle();
    }

    static void installStore(MainActivity activity) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.example";
        store.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), store);
    }

    @Test
    public void thirtiethHomeVisitAsksForARating() {
        MainActivity activity = start().get();
        installStore(activity);
        // At 29 the next visit is the thirtieth, and that one shows the dialog.
        App.preferences.edit().putInt("rate_dialog_home", 29).commit();
        visitHome(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Rate opens the package's market: details page and closes the dialog.
        dialog.findViewById(R.id.buttonRateUs).performClick();
        assertEquals("market://details?id=com.example.app", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void visitsAreCountedOnlyUpToThirtyOne() {
        MainActivity activity = start().get();
        // With no store resolving the market intent, the visit leaves the count at 0.
        visitHome(activity);
        assertEquals(0, App.preferences.getInt("rate_dialog_home", 0));
        installStore(activity);
        App.preferences.edit().putInt("rate_dialog_home", 30).commit();
        // From 30 a visit reaches 31 and the count stops there. Neither of these visits shows the
        // dialog.
        visitHome(activity);
        assertEquals(31, App.preferences.getInt("rate_dialog_home", 0));
        visitHome(activity);
        assertEquals(31, App.preferences.getInt("rate_dialog_home", 0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void everyScreenIsLoggedByItsName() {
        MainActivity activity = start().get();
        FeedTest.openFeed(activity);
        Bundle last = null;
        // Keeps the last screen_view, which belongs to the feed. It carries the fragment's simple
        // name and its full class name.
        for (Pair<String, Bundle> event : analytics().events) {
            if (event.first.equals("screen_view")) {
                last = event.second;
            }
        }
        assertEquals("FeedFragment", last.getString("screen_name"));
        assertEquals("daltania.ui.FeedFragment", last.getString("screen_class"));
    }
}
