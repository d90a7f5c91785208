/*
 * Shows the list of sources and, on a fresh start, can jump straight to a stored feed. onCreate
 * reads the saved feed source preference and navigates to its feed when it is non-empty and still
 * enabled, logging a select_source event. onCreateView adds the menu and fills the list with a
 * SourceAdapter that shares the analytics instance. The menu offers a contact email, the privacy
 * policy and an about page, each logging its own event before acting.
 */
package daltania.ui;

import app.article.action.NavigateToFeed;
import actions.SourcesState;

import app.feed.SourceAdapter;

import analytics.AnalyticsHolder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import daltania.App;
import daltania.R;

import kotlin.collections.CollectionsKt;

import androidx.navigation.fragment.NavHostFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import decorations.AnimationDecoration;

import androidx.fragment.app.Fragment;


import runtime.Intrinsics;

import text.StringOps;

import app.ads.AppUiKt;
import app.ads.SourceFilter;

import androidx.core.view.MenuProvider;

public final class SourcesFragment extends Fragment implements MenuProvider {
    /**
     * Assigned in onCreate and needed by onCreateView for the adapter and by every menu action.
     */
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.firebaseAnalytics = AnalyticsHolder.getAnalytics();
        // The saved-state bundle is null only on first creation, so a recreated fragment does not
        // redirect to the feed again.
        if (bundle == null) {
            final SharedPreferences preferences = App.preferences;
            final String string = preferences.getString(this.getString(R.string.feed_source), (String)null);
            if (string != null) {
                final SourceFilter settings = App.settings;
                // Example: stored source "x" that is not in enabledSources, or an empty string,
                // leaves the list on screen.
                if (!TextUtils.isEmpty((CharSequence)string) && CollectionsKt.contains((Iterable) settings.enabledSources, string)) {
                    final NavigateToFeed x_ = new NavigateToFeed(string);
                    NavHostFragment.findNavController(this).navigate(x_);
                    // The event is logged only after the navigation call, with content_type
                    // marking it as an automatic launch.
                    final FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        final Bundle bundle2 = new Bundle();
                        bundle2.putString("item_id", string);
                        bundle2.putString("content_type", "launch_feed");
                        firebaseAnalytics.logEvent("select_source", bundle2);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                }
            }
        }
    }
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter("inflater", (Object)layoutInflater);
        // The menu provider is tied to the view lifecycle, so it is removed with the view.
        this.requireActivity().addMenuProvider(this, this.getViewLifecycleOwner());
        final View inflate = layoutInflater.inflate(2131492918, viewGroup, false);
        final View viewById = inflate.findViewById(2131296734);
        Intrinsics.checkNotNullExpressionValue("findViewById(...)", viewById);
        final RecyclerView view = (RecyclerView) viewById;
        view.addItemDecoration(new AnimationDecoration());
        // onCreate must have run, since the adapter needs the analytics instance set there.
        final FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            view.setAdapter(new SourceAdapter(firebaseAnalytics));
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        throw null;
    }
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter("view", (Object)view);
        AppUiKt.setupToolbar(this, view);
        // These reads are kept only for their side effects.
        final int state = SourcesState.state;
        this.requireActivity();
        if (this.firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        final SharedPreferences preferences = App.preferences;
    }
    /**
     * Returns true for the three handled items and false for others. Each handler logs its event
     * first; the contact and privacy items then return false if the fragment has no context.
     */
    @Override
    public boolean onMenuItemSelected(final MenuItem menuItem) {
        Intrinsics.checkNotNullParameter("menuItem", (Object)menuItem);
        boolean b = true;
        if (menuItem.getItemId() == R.id.contact) {
            final FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("click_contact_us", (Bundle)null);
                final Context context = this.getContext();
                if (context == null) {
                    return false;
                }
                // SENDTO with a mailto: URI limits the chooser to email apps; recipient and
                // subject come from string resources.
                final Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[] { context.getString(2131951647) });
                intent.putExtra("android.intent.extra.SUBJECT", context.getString(2131951648));
                try {
                    context.startActivity(Intent.createChooser(intent, (CharSequence)"Email"));
                }
                catch (ActivityNotFoundException ex) {}
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
        }
        else if (menuItem.getItemId() == R.id.privacy) {
            final FirebaseAnalytics firebaseAnalytics2 = this.firebaseAnalytics;
            if (firebaseAnalytics2 != null) {
                firebaseAnalytics2.logEvent("click_privacy", (Bundle)null);
                final Context context2 = this.getContext();
                if (context2 == null) {
                    return false;
                }
                AppUiKt.openPrivacyPolicy(context2);
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
        }
        else if (menuItem.getItemId() == R.id.about) {
            final FirebaseAnalytics firebaseAnalytics3 = this.firebaseAnalytics;
            if (firebaseAnalytics3 != null) {
                firebaseAnalytics3.logEvent("click_about", (Bundle)null);
                final Context context3 = this.requireContext();
                final String string = context3.getString(2131951648);
                Intrinsics.checkNotNullExpressionValue("getString(...)", (Object)string);
                // Spaces in the string are replaced with underscores to form the page name, e.g.
                // "My App" becomes "My_App"; the same resource supplies the email subject.
                String replace = StringOps.replace(string, ' ', '_');
                final Uri parse = Uri.parse("https://about.vendor.example/app/" + replace + ".html?utm_source=app");
                // The page name is put into a fixed base address with a query parameter and opened
                // in a Custom Tab.
                AppUiKt.openCustomTab(context3, parse, false);
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
        }
        else {
            b = false;
        }
        return b;
    }
    @Override
    public void onPrepareMenu(final Menu menu) {
    }
    @Override
    public void onCreateMenu(final Menu menu, final MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter("menu", (Object)menu);
        Intrinsics.checkNotNullParameter("menuInflater", (Object)menuInflater);
        menuInflater.inflate(2131623938, menu);
    }
    @Override
    public void onMenuClosed(final Menu menu) {
    }
}
