/*
 * Runs on each navigation destination change in the main activity. It derives a short screen name
 * from the destination's fragment class, runs side effects tied to the sources and home tabs, then
 * stores the new destination id and logs a screen_view analytics event. The tab checks read
 * activity.pendingId as it was before this call, because the method overwrites it only near the
 * end. On the home tab a native ad is requested and a stored visit counter decides when the rate
 * dialog appears.
 */
package app.article.action;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebStorage;
import android.webkit.WebView;

import ads.ContextChecks;
import ads.ContextChecksCompanion;
import app.ads.NativeAdHelper;

import daltania.App;
import daltania.R;
import daltania.ui.MainActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.navigation.fragment.FragmentNavigator;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import support.NullChecks;

import text.StringOps;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public NavDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        int code = MainActivity.defaultCode;
        MainActivity activity = this.activity;
        NullChecks.checkParameterNotNull("this$0", activity);
        NullChecks.checkParameterNotNull("<anonymous parameter 0>", controller);
        NullChecks.checkParameterNotNull("destination", destination);
        // The cast assumes the destination is a fragment destination; any other kind throws
        // ClassCastException here.
        String className = ((FragmentNavigator.Destination) destination).getClassName();
        if (className == null) {
            throw new IllegalStateException("Fragment class was not set".toString());
        }
        // Keeps the simple name after the last dot, e.g. "daltania.ui.SourcesFragment" gives
        // "SourcesFragment"; a name without a dot is used whole.
        int lastDot = StringOps.lastIndexOf(className, ".", 6);
        String fragmentName;
        if (lastDot == -1) {
            fragmentName = className;
        } else {
            fragmentName = className.substring(lastDot + 1, className.length());
            NullChecks.checkExpressionNotNull("substring(...)", fragmentName);
        }
        // Coming to the sources screen from the sources tab clears web data
        if (NullChecks.areEqual(fragmentName, "SourcesFragment")) {
            Integer pendingId = activity.pendingId;
            if (pendingId != null && pendingId.intValue() == R.id.tabSources) {
                // Clearing web data is best effort: any exception is swallowed so the rest of the
                // method still runs. A temporary WebView exists only to clear the app-wide cache
                // and is destroyed straight away.
                try {
                    WebStorage.getInstance().deleteAllData();
                    WebView webView = new WebView(activity);
                    webView.clearCache(true);
                    webView.destroy();
                } catch (Exception e) {}
            }
        }
        Integer currentId = activity.pendingId;
        if (currentId != null && currentId.intValue() == R.id.tabHome) {
            // An ad is requested on every such change, whether or not the rate dialog appears.
            NativeAdHelper.loadAd(activity);
            int dialogCode = RateDialog.requestCode;
            FirebaseAnalytics analytics = activity.firebaseAnalytics;
            if (analytics == null) {
                NullChecks.throwUninitialized("firebaseAnalytics");
                throw null;
            }
            // The string resource's text serves as the preferences key for the visit counter.
            String counterKey = activity.getString(R.string.rate_dialog_home);
            NullChecks.checkExpressionNotNull("getString(...)", counterKey);
            ContextChecksCompanion companion = ContextChecks.Companion;
            // Visits are counted and the dialog offered only when the context check passes and the
            // device runs API 23 or later.
            if (ContextChecks.isSupported(activity) && Build.VERSION.SDK_INT >= 23) {
                SharedPreferences preferences = App.preferences;
                // Counts visits up to 30 and offers the rate dialog on the 30th
                int visits = preferences.getInt(counterKey, 0);
                // Worked example: a stored 29 becomes 30 and shows the dialog. A stored 30 becomes
                // 31 without a dialog, and from 31 on the count is no longer written, so it never
                // reads 30 again.
                if (visits <= 30) {
                    SharedPreferences.Editor editor = preferences.edit();
                    visits++;
                    editor.putInt(counterKey, visits);
                    editor.apply();
                }
                if (visits == 30) {
                    analytics.logEvent("show_rate_dialog", null);
                    RateDialog dialog = new RateDialog(activity);
                    dialog.setOnShowListener(new RateDialogShowListener(dialog, analytics, activity, 1));
                    dialog.show();
                }
            }
        }
        // Stored after the checks above, so the next change sees this destination's id in
        // pendingId.
        activity.pendingId = destination.getId();
        FirebaseAnalytics analytics = activity.firebaseAnalytics;
        if (analytics == null) {
            NullChecks.throwUninitialized("firebaseAnalytics");
            throw null;
        }
        Bundle params = new Bundle();
        // screen_name carries the simple name and screen_class carries the full class name.
        params.putString("screen_name", fragmentName);
        params.putString("screen_class", className);
        analytics.logEvent("screen_view", params);
    }
}
