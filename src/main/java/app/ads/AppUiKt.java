/*
 * Static UI helpers for fragments and activities. They turn a color resource into a hex string,
 * attach a fragment's toolbar to its navigation controller, and open links in a Custom Tab. In the
 * toolbar setup the graph's start destination is the only top-level destination. The
 * privacy-policy helper builds its link from a string resource and sends it through the same
 * Custom Tab path with the title shown.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

public final class AppUiKt {

    // Resolves a color resource to "#RRGGBB", dropping the alpha byte.
    public static final String getHexColor(Context context, int resId) {
        // The alpha byte is set first, so every color gives eight digits.
        String substring=Integer.toHexString(ContextCompat
                .getColor(context, resId) | 0xFF000000);
        Intrinsics.checkNotNullExpressionValue(substring, "toHexString(...)");
        // Example: 0x003366CC gives "ff3366cc", then "#3366cc". Hex digits come out lowercase.
        substring = substring.substring(2);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return "#" + substring;
    }

    // Installs the toolbar as the support action bar and wires it to navigation.
    public static final void setupToolbar(Fragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(view, "view");
        AppCompatActivity appCompatActivity = null;
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof AppCompatActivity) {
            appCompatActivity = (AppCompatActivity)activity;
        }
        // Returns without touching the toolbar when the fragment's activity is not an AppCompatActivity.
        if (appCompatActivity == null) {
            return;
        }
        // findNavController throws when the fragment is not inside a navigation host, so callers
        // must use this only on fragments hosted by a NavHostFragment.
        NavController navController = NavHostFragment.findNavController(fragment);
        NavGraph graph=navController.getGraph();
        // Only the start destination counts as top-level, so every other destination shows an Up
        // arrow. When Up has nothing to pop, ClientKey's listener supplies the result.
        HashSet addTo=new HashSet();
        addTo.add(graph.getStartDestination());
        AppBarConfiguration appBarConfig = new AppBarConfiguration.Builder(addTo).setFallbackOnNavigateUpListener(new ClientKey()).build();
        // The toolbar is looked up by a fixed resource id. checkNotNull below throws if the view
        // holds no Toolbar with that id.
        Toolbar toolbar = (Toolbar) view.findViewById(2131296797);
        appCompatActivity.setSupportActionBar(toolbar);
        Intrinsics.checkNotNull(toolbar);
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfig);
    }

    public static final void openCustomTab(Context context, Uri link, boolean showTitle) {
        // A null link does nothing: no intent is built and no toast is shown.
        if (link == null) return;
        CustomTabsIntent.Builder customTabIntent = new CustomTabsIntent.Builder();
        customTabIntent.setShowTitle(showTitle);
        CustomTabsIntent customTabsIntent = customTabIntent.build();
        ((Intent) customTabsIntent.intent).putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
        // Any exception from launching, such as no app able to handle the intent, ends in a short
        // toast instead of a crash.
        try {
            customTabsIntent.launchUrl(context, link);
        } catch (Exception ignored) {
            Toast.makeText(context, "No Browser Found",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static final void openPrivacyPolicy(Context context) {
        // The URL fragment comes from a string resource, so it follows the app's resources and
        // locale.
        openCustomTab(context, Uri.parse("https://about.newsreader.example/privacy/#" +
                context.getString(2131951648)), true);
    }
}
