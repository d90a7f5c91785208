/*
 * Shows the item feed for one source, taken from the navigation arguments, in a list with a
 * divider and swipe layout, plus an options menu that opens that source's pages. onCreate reads
 * the source and the fallback code, builds the FeedAdapter with image options and analytics, then
 * starts the first load. onCreateView builds the list and refresh views. onViewCreated binds the
 * adapter to the list, reloads if the fallback code changed, and observes the view model's
 * feedState and refreshing LiveData. loadFeed marks the view model as refreshing and launches a
 * LoadFeedJob on its scope. The fields source, cachedAppCode and returningFromPause carry state
 * across these callbacks.
 */
package daltania.ui;

import app.article.action.CreationExtrasSupplier;
import app.article.action.DefaultFactorySupplier;
import actions.FeedArgs;
import app.article.action.FeedLambda;
import app.article.action.FeedRetryHandler;
import app.article.action.RetryFragment;
import app.article.action.ViewModelStoreSupplier;

import app.feed.FeedAdapter;

import com.google.android.gms.ads.nativead.NativeAd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import daltania.App;
import daltania.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.LazyKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.core.content.ContextCompat;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import data.SourceLinks;

import androidx.fragment.app.FragmentViewModelLazyKt;

import factories.OwnerFactoryLambda;

import feed.FeedViewModel;
import feed.LoadFeedJob;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import fragments.OwnerLambda;

import binding.FeedBinder;
import androidx.lifecycle.ViewModelKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import androidx.navigation.NavArgsLazy;

import observers.ObserverAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;

import kotlin.jvm.internal.Reflection;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import androidx.core.content.res.ResourcesCompat;

import runtime.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.ads.AppUiKt;
import app.ads.NativeAdHelper;
import app.ads.SourceFilter;

import androidx.core.view.MenuProvider;

public final class FeedFragment extends Fragment implements MenuProvider {
    public static final int initialFlag = 0;
    /**
     * Created once in onCreate and kept across view recreation; each new view gets it again
     * through FeedBinder, and onDestroyView detaches it from the old list.
     */
    public FeedAdapter adapter;
    public FirebaseAnalytics firebaseAnalytics;
    public FeedBinder feedBinder;
    /**
     * Resolved lazily, so the view model is first created by loadFeed during onCreate and then
     * shared with the observers set up in onViewCreated.
     */
    public final ViewModelLazy feedViewModelLazy;
    public RecyclerView recyclerView;
    public RetryFragment bannerState;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set true in onCreateView and cleared at the end of every onResume, so only resumes that
     * follow a pause without a new view refresh the ad and rows.
     */
    public boolean returningFromPause;
    /**
     * Snapshot of App.settings.fallbackSource taken in onCreate; onViewCreated compares the
     * current value against it to detect a change made while this screen was away.
     */
    public String cachedAppCode;
    public String source;
    /**
     * Navigation arguments for this screen, read once in onCreate to fill the source field.
     */
    public final NavArgsLazy sourceStateLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(FeedArgs.class),
            new OwnerLambda(3, this));

    /**
     * The view model lazy uses the owner from OwnerLambda(4, this) for its store, creation extras
     * and default factory. The inner lazy is unsynchronized (LazyThreadSafetyMode.NONE), so it
     * must be resolved only from the main thread, as the lifecycle callbacks here are.
     */
    public FeedFragment() {
            OwnerLambda ownerLambda = new OwnerLambda(4, this);
            Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerFactoryLambda(ownerLambda, 2));
            feedViewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                    Reflection.getOrCreateKotlinClass(FeedViewModel.class),
                    new ViewModelStoreSupplier(lazy, 1), new CreationExtrasSupplier(lazy, 1),
                    new DefaultFactorySupplier(this, lazy, 1));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters: firebaseAnalytics and source must be assigned before the adapter is built
        // and before loadFeed, which both read them. Loading here rather than in onViewCreated
        // means one load per fragment instance, not one per view.
        super.onCreate(bundle);
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(requireContext());
        Intrinsics.checkNotNullExpressionValue("getInstance(...)", instance);
        this.firebaseAnalytics = instance;
        SharedPreferences preferences = App.preferences;
        this.cachedAppCode = (String) App.settings.fallbackSource;
        this.source = ((FeedArgs) sourceStateLazy.getValue()).source;
        int color = ContextCompat.getColor(requireContext(), 2131100416);
        // The solid color drawable is the placeholder shown while each image loads; disk caching
        // uses Glide's AUTOMATIC strategy.
        ColorDrawable drawable = new ColorDrawable(color);
        RequestOptions glideOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(drawable);
        glideOptions.getClass();
        // Adding the CenterCrop transform returns the base options type, so it is cast back to
        // RequestOptions before being handed to the adapter.
        BaseRequestOptions centered = glideOptions.transform(new CenterCrop());
        Intrinsics.checkNotNullExpressionValue("centerCrop(...)", centered);
        RequestOptions f_ = (RequestOptions) centered;
        String x0 = this.source;
        // Each such null check stops before the field is used if it was never assigned; the throw
        // null after it only ends the branch.
        if (x0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("source");
            throw null;
        }
        FirebaseAnalytics r0 = this.firebaseAnalytics;
        if (r0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        this.adapter = new FeedAdapter(x0, r0, f_);
        loadFeed();
    }
    /**
     * Runs before onViewCreated, which relies on recyclerView being set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        // The menu provider is tied to the view lifecycle, so the menu is removed when this view
        // is destroyed and added again with the next one.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());
        this.returningFromPause = true;
        View view = inflater.inflate(2131492916, group, false);
        View view1 = view.findViewById(R.id.swipeRefresh);
        Intrinsics.checkNotNullExpressionValue("findViewById(...)", view1);
        (this.swipeRefresh = (SwipeRefreshLayout) view1).setEnabled(false);
        SwipeRefreshLayout t0 = this.swipeRefresh;
        if (t0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
            throw null;
        }
        t0.setColorSchemeResources(2131099699);
        SwipeRefreshLayout t01 = this.swipeRefresh;
        if (t01 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
            throw null;
        }
        t01.setOnRefreshListener(new FeedRetryHandler(this));
        View view2 = view.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue("findViewById(...)", view2);
        (this.recyclerView = (RecyclerView) view2).setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL);
        Resources resources = this.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, 2131230877, null);
        // If the drawable resource does not resolve, the decoration keeps its default divider.
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        RecyclerView u0 = this.recyclerView;
        if (u0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        u0.addItemDecoration(decoration);
        return view;
    }
    /**
     * The adapter outlives the view, so clearing it from the list stops it from keeping the
     * destroyed RecyclerView after the view is gone.
     */
    @Override
    public void onDestroyView() {
        RecyclerView u0 = this.recyclerView;
        if (u0 != null) {
            if (u0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            u0.setAdapter(null);
        }
        super.onDestroyView();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume after the view was created.
        if (!this.returningFromPause) {
            NativeAd nativeAd = NativeAdHelper.nativeAd;
            // Requests a fresh native ad, then redraws every row so rows can pick up the current
            // ad state.
            NativeAdHelper.loadAd(this.getContext());
            FeedAdapter feedAdapter = this.adapter;
            if (feedAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            feedAdapter.notifyDataSetChanged();
        }
        this.returningFromPause = false;
    }
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter("view", view);
        AppUiKt.setupToolbar(this, view);
        RecyclerView u0 = this.recyclerView;
        if (u0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        FeedAdapter v0 = this.adapter;
        if (v0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Built anew for each view, because recyclerView changes every time onCreateView runs.
        this.feedBinder = new FeedBinder(u0, v0);
        String y0 = this.cachedAppCode;
        SharedPreferences preferences = App.preferences;
        // Example: cachedAppCode "a" and fallbackSource now "b" gives a new snapshot "b" and a
        // second load; equal values skip the load, since onCreate already started one.
        if (!Intrinsics.areEqual(y0, (String) App.settings.fallbackSource)) {
            this.cachedAppCode = (String) App.settings.fallbackSource;
            loadFeed();
        }
        ViewModelLazy feedLazy = this.feedViewModelLazy;
        LiveData e = ((FeedViewModel) feedLazy.getValue()).feedState;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        FeedLambda j_ = new FeedLambda(this, 0);
        // Both observers use the view lifecycle owner, so they stop with the view and are not
        // registered twice when the view is rebuilt.
        e.observe(owner, new ObserverAdapter(2, j_));
        LiveData f2 = ((FeedViewModel) feedLazy.getValue()).refreshing;
        LifecycleOwner owner1 = this.getViewLifecycleOwner();
        FeedLambda j_1 = new FeedLambda(this, 1);
        f2.observe(owner1, new ObserverAdapter(2, j_1));
    }
    /**
     * Each of the three handled items logs an event with the source as item_id, looks up a URL for
     * the source in a SourceLinks map, and opens it in a Custom Tab with the title hidden and URL
     * bar hiding off. Returns true for these items and false for others so other handlers can take
     * them.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter("item", item);
        int itemId = item.getItemId();
        boolean z = true;
        if (itemId == R.id.website) {
            FirebaseAnalytics r0 = this.firebaseAnalytics;
            if (r0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            Bundle bundle = new Bundle();
            String x0 = this.source;
            if (x0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("source");
                throw null;
            }
            bundle.putString("item_id", x0);
            r0.logEvent("click_source_website", bundle);
            Context context = this.requireContext();
            String x01 = this.source;
            if (x01 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("source");
                throw null;
            }
            String s = (String) SourceLinks.websites.get(x01);
            if (s == null) {
                s = "https://" + x01;
            }
            Intrinsics.checkNotNull(s);
            Uri uri = Uri.parse(s);
            if (uri != null) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setShowTitle(false);
                CustomTabsIntent l_ = builder.build();
                ((Intent) l_.intent).putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
                try {
                    l_.launchUrl(context, uri);
                }
                catch (Exception e) {
                    Toast.makeText(context, "No Browser Found", 0).show();
                }
            }
        }
        else if (itemId == R.id.contributors) {
            FirebaseAnalytics r0 = this.firebaseAnalytics;
            if (r0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            Bundle bundle = new Bundle();
            String x0 = this.source;
            if (x0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("source");
                throw null;
            }
            bundle.putString("item_id", x0);
            r0.logEvent("click_source_contributors", bundle);
            Context context = this.requireContext();
            String x01 = this.source;
            if (x01 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("source");
                throw null;
            }
            String s = (String) SourceLinks.contributors.get(x01);
            if (s == null) {
                s = "https://" + x01;
            }
            Intrinsics.checkNotNull(s);
            Uri uri = Uri.parse(s);
            if (uri != null) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setShowTitle(false);
                CustomTabsIntent l_ = builder.build();
                ((Intent) l_.intent).putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
                try {
                    l_.launchUrl(context, uri);
                }
                catch (Exception e) {
                    Toast.makeText(context, "No Browser Found", 0).show();
                }
            }
        }
        else if (itemId == 2131296316) {
            FirebaseAnalytics r0 = this.firebaseAnalytics;
            if (r0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            Bundle bundle = new Bundle();
            String x0 = this.source;
            if (x0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("source");
                throw null;
            }
            bundle.putString("item_id", x0);
            r0.logEvent("click_source_contact", bundle);
            Context context = this.requireContext();
            String x01 = this.source;
            if (x01 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("source");
                throw null;
            }
            String s = (String) SourceLinks.contacts.get(x01);
            if (s == null) {
                s = "https://" + x01;
            }
            Intrinsics.checkNotNull(s);
            Uri uri = Uri.parse(s);
            if (uri != null) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setShowTitle(false);
                CustomTabsIntent l_ = builder.build();
                ((Intent) l_.intent).putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
                try {
                    l_.launchUrl(context, uri);
                }
                catch (Exception e) {
                    Toast.makeText(context, "No Browser Found", 0).show();
                }
            }
        }
        else {
            z = false;
        }
        return z;
    }
    /**
     * Called from onCreate and again from onViewCreated when the fallback code changed. Needs an
     * attached context for requireContext.
     */
    public void loadFeed() {
        SharedPreferences preferences = App.preferences;
        SourceFilter settings = App.settings;
        Context context = this.requireContext();
        String x0 = this.source;
        if (x0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("source");
            throw null;
        }
        // The source label from the settings object is what the job receives as its appCode.
        String s = settings.getSourceLabel(context, x0);
        FeedViewModel value = (FeedViewModel) this.feedViewModelLazy.getValue();
        String x01 = this.source;
        if (x01 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("source");
            throw null;
        }
        Intrinsics.checkNotNullParameter("appCode", s);
        Boolean b1 = Boolean.TRUE;
        // Marks refreshing before the job starts; setValue must run on the main thread, which
        // lifecycle callbacks satisfy.
        value.refreshing.setValue(b1);
        CoroutineScope x_ = ViewModelKt.getViewModelScope(value);
        LoadFeedJob d_ = new LoadFeedJob(value, s, x01, null);
        // The job runs in the view model's scope on its own dispatcher, so it is not cancelled
        // when the view is destroyed.
        BuildersKt.launch(x_, value.dispatcher, CoroutineStart.DEFAULT, d_);
    }
    @Override
    public void onPrepareMenu(final Menu menu) {
    }
    /**
     * The menu is built again with each view, so these checks follow the current source.
     */
    @Override
    public void onCreateMenu(final Menu menu, final MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter("menu", menu);
        Intrinsics.checkNotNullParameter("menuInflater", menuInflater);
        menuInflater.inflate(2131623937, menu);
        HashMap d = SourceLinks.contributors;
        String x0 = this.source;
        if (x0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("source");
            throw null;
        }
        if (d.get(x0) == null) {
            menu.findItem(R.id.contributors).setVisible(false);
        }
        MenuItem item = menu.findItem(2131296316);
        Object[] os = new Object[1];
        String x7 = source;
        if (x7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("source");
            throw null;
        }
        os[0] = x7;
        // The source is passed as the single format argument of the title string.
        item.setTitle(getResources().getString(2131951690, os));
    }
    @Override
    public void onMenuClosed(final Menu menu) {
    }
}
