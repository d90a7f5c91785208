/*
 * A Kotlin Function1 used as a callback for a FeedFragment: kind 0 handles a loaded Feed, and any
 * other kind handles a Boolean connection state. Both branches read the fragment's adapter,
 * swipeRefresh, feedBinder, firebaseAnalytics and bannerState fields, and they call
 * NullChecks.throwUninitialized whenever a required field is still null. The fragment must
 * therefore have set those fields before the callback runs. A non-empty feed is handed to the
 * adapter, and the feed's android version rules then choose between a non-cancelable update dialog
 * and re-enabling pull-to-refresh. Connection changes switch between showing the swipe layout and
 * showing a RetryFragment banner in the child fragment manager.
 */
package app.article.action;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import daltania.R;
import daltania.model.Article;
import daltania.model.Feed;
import daltania.model.Versions;
import daltania.ui.FeedFragment;
import daltania.ui.MainActivity;

import binding.FeedBinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.feed.FeedAdapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.google.android.material.snackbar.Snackbar;

import androidx.navigation.fragment.NavHostFragment;

import support.NullChecks;

import kotlin.Unit;

import java.util.List;
import java.util.Map;

public final class FeedLambda extends Lambda implements Function1 {
    /**
     * 0 selects the feed handler and every other value selects the connection handler. The object
     * passed to invoke must be a Feed or a Boolean to match that choice.
     */
    public final int kind;
    public final FeedFragment fragment;

    public FeedLambda(FeedFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        FeedFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    // A loaded feed: show its articles, or a message when it has none
                    Feed feed = (Feed) obj;
                    // An empty article list leaves the screen: the navigation back stack is
                    // popped, and a long snackbar naming the source is shown on the activity's
                    // coordinator view. Nothing happens when getActivity() returns null.
                    if (feed.getArticles().isEmpty()) {
                        int flag = FeedFragment.initialFlag;
                        MainActivity mainActivity = (MainActivity) fragment.getActivity();
                        if (mainActivity != null) {
                            NavHostFragment.findNavController(fragment).popBackStack();
                            View view = mainActivity.findViewById(R.id.coordinator);
                            Object[] args = new Object[1];
                            String source = fragment.source;
                            // source must already be set. If it is null, the call throws after the
                            // back stack has already been popped and before any snackbar is shown.
                            if (source == null) {
                                NullChecks.throwUninitialized("source");
                                throw null;
                            }
                            args[0] = source;
                            Snackbar.make(view, fragment.getResources().getString(R.string.no_articles_found, args), Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        int flag = FeedFragment.initialFlag;
                        Context context = fragment.getContext();
                        // With no context, the fragment is treated as detached and the feed is
                        // dropped without touching the adapter.
                        if (context != null) {
                            FeedAdapter adapter = fragment.adapter;
                            if (adapter == null) {
                                NullChecks.throwUninitialized("adapter");
                                throw null;
                            }
                            List<Article> articles = feed.getArticles();
                            NullChecks.checkParameterNotNull("<set-?>", articles);
                            adapter.items = articles;
                            FeedAdapter adapter2 = fragment.adapter;
                            if (adapter2 == null) {
                                NullChecks.throwUninitialized("adapter");
                                throw null;
                            }
                            Boolean showImages = feed.getExternal();
                            // A missing external flag counts as false, so images are shown only
                            // when the feed says true.
                            adapter2.showImages = showImages != null ? showImages.booleanValue() : false;
                            Map<String, Versions> versions = feed.getVersions();
                            Versions androidVersions;
                            if (versions != null) {
                                // Only the "android" entry of the versions map is consulted. A
                                // missing map or a missing entry leaves both checks below false,
                                // so no update is asked for.
                                androidVersions = versions.get("android");
                            } else {
                                androidVersions = null;
                            }
                            // Ask for an update when version 209 is below the minimum or listed as bad
                            if ((androidVersions != null ? androidVersions.getMinimum() : null) != null
                                    && androidVersions.getMinimum().intValue() > 209 || (androidVersions != null
                                    ? androidVersions.getBad() : null) != null && androidVersions.getBad().contains(209)) {
                                // Worked example: a minimum of 210 gives 210 > 209, so the dialog
                                // shows. A minimum of 209 with a bad list of [208] passes both
                                // checks, so the else branch runs instead.
                                FeedBinder feedBinder = fragment.feedBinder;
                                if (feedBinder == null) {
                                    NullChecks.throwUninitialized("skeleton");
                                    throw null;
                                }
                                // Both branches switch the recycler to feedBinder.adapter. This
                                // branch leaves the pull-to-refresh state as it was.
                                feedBinder.recyclerView.setAdapter(feedBinder.adapter);
                                int code = RateDialog.requestCode;
                                FirebaseAnalytics firebaseAnalytics = fragment.firebaseAnalytics;
                                if (firebaseAnalytics == null) {
                                    NullChecks.throwUninitialized("firebaseAnalytics");
                                    throw null;
                                }
                                firebaseAnalytics.logEvent("show_update_dialog", null);
                                RateDialog dialog = new RateDialog(context);
                                // Not cancelable, so neither the back button nor a touch outside
                                // the dialog can dismiss the update prompt.
                                dialog.setCancelable(false);
                                // Listener type 0 sets up the title and buttons for this case once
                                // the dialog is shown.
                                dialog.setOnShowListener(new RateDialogShowListener(dialog, firebaseAnalytics, context, 0));
                                dialog.show();
                            } else {
                                SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefresh;
                                if (swipeRefreshLayout == null) {
                                    NullChecks.throwUninitialized("swipeRefresh");
                                    throw null;
                                }
                                // Pull-to-refresh is re-enabled and its spinner stopped before the
                                // recycler is given the binder's adapter.
                                swipeRefreshLayout.setEnabled(true);
                                SwipeRefreshLayout swipeRefreshLayout2 = fragment.swipeRefresh;
                                if (swipeRefreshLayout2 == null) {
                                    NullChecks.throwUninitialized("swipeRefresh");
                                    throw null;
                                }
                                swipeRefreshLayout2.setRefreshing(false);
                                FeedBinder feedBinder = fragment.feedBinder;
                                if (feedBinder == null) {
                                    NullChecks.throwUninitialized("skeleton");
                                    throw null;
                                }
                                feedBinder.recyclerView.setAdapter(feedBinder.adapter);
                            }
                        }
                    }
                    return unit;
                }
            default:
                {
                    // Connection state: hide the feed and show the retry banner while offline
                    Boolean connected = (Boolean) obj;
                    // A null Boolean throws here rather than being treated as offline.
                    NullChecks.checkNotNull(connected);
                    if (connected) {
                        // Online: any banner from an earlier offline event is removed, then the
                        // feed is shown again.
                        if (fragment.bannerState != null) {
                            FragmentManager manager = fragment.getChildFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            RetryFragment retryFragment = fragment.bannerState;
                            if (retryFragment == null) {
                                NullChecks.throwUninitialized("noConnectionFragment");
                                throw null;
                            }
                            transaction.remove(retryFragment);
                            // commitAllowingStateLoss lets the change go through even after the
                            // fragment's state has been saved, at the cost that the change may be
                            // missing after a restore.
                            transaction.commitAllowingStateLoss();
                        }
                        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefresh;
                        if (swipeRefreshLayout == null) {
                            NullChecks.throwUninitialized("swipeRefresh");
                            throw null;
                        }
                        // 0 is View.VISIBLE.
                        swipeRefreshLayout.setVisibility(0);
                    } else {
                        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefresh;
                        if (swipeRefreshLayout == null) {
                            NullChecks.throwUninitialized("swipeRefresh");
                            throw null;
                        }
                        // 8 is View.GONE, so the feed takes no space while the banner is shown.
                        swipeRefreshLayout.setVisibility(8);
                        // The old banner is kept so the same transaction can remove it and add the
                        // new one. The new banner's retry callback is a RetryListener for this
                        // fragment.
                        RetryFragment previous = fragment.bannerState;
                        (fragment.bannerState = new RetryFragment()).dismissListener = new RetryListener(fragment);
                        FragmentManager manager = fragment.getChildFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        // A banner from an earlier offline event is replaced, so going online
                        // removes the only one.
                        if (previous != null) transaction.remove(previous);
                        RetryFragment retryFragment = fragment.bannerState;
                        if (retryFragment == null) {
                            NullChecks.throwUninitialized("noConnectionFragment");
                            throw null;
                        }
                        // The banner goes into the layoutBanner container with no tag.
                        transaction.add(R.id.layoutBanner, retryFragment, null);
                        transaction.commitAllowingStateLoss();
                    }
                    return unit;
                }
        }
    }
}
