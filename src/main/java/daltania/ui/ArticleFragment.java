/*
 * Shows one article passed in through navigation arguments, with a collapsing header image, title,
 * date, a WebView for the body and an adaptive banner ad. In online mode onCreate asks
 * ArticleViewModel for the article's content file, and two observers attached in onViewCreated
 * react to its article and loading streams. In offline mode showFullArticle loads the article link
 * straight into the WebView, or shows a RetryFragment when there is no network. The WebView and
 * banner are created for each view and torn down in onDestroyView, paused and resumed with the
 * fragment, and the banner is rebuilt on each configuration change. The menu opens the link in a
 * browser tab or shares it, logging an analytics event for each.
 */
package daltania.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;

import daltania.R;
import daltania.model.Article;

import article.ArticleArgs;
import app.article.action.ArticleContentLoader;
import app.article.action.ArticleScrollHandler;
import app.article.action.ArticleWebViewClient;
import app.article.action.CreationExtrasSupplier;
import app.article.action.DefaultFactorySupplier;
import app.article.action.RetryFragment;
import app.article.action.ViewModelStoreSupplier;
import app.article.action.TitleCopyListener;
import app.ads.AppUiKt;
import app.ads.NativeAdHelper;
import common.NetworkUtils;
import app.ads.PlaceholderChromeClient;
import app.ads.ViewVisibilityController;
import daltania.App;
import analytics.AnalyticsHolder;
import android.icu.text.DateFormat;
import viewmodel.ArticleViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.Format;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ArticleFragment extends Fragment implements MenuProvider {
    public static final int DEFAULT_MODE = 0;

    /**
     * Taken from AnalyticsHolder in onCreate, so it is null before then; onCreateView and the menu
     * handler rely on that order.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Reads ArticleArgs from the fragment's arguments on first access; requireArguments throws if
     * the fragment was created without arguments.
     */
    public final NavArgsLazy<ArticleArgs> navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ArticleArgs.class), this::requireArguments);

    /**
     * Built in the constructor but only resolved on its first getValue, which onCreate makes while
     * checking for an existing article.
     */
    public final Lazy<ArticleViewModel> viewModel;

    /**
     * Opens the article link directly in the web view
     */
    public boolean isOffline;

    /**
     * Copied from the navigation arguments in onCreate; every use below still checks it for null.
     */
    public Article article;

    public LinearLayout contentView;

    public AppBarLayout appBar;
    public CollapsingToolbarLayout collapsingToolbar;
    public NestedScrollView nestedScrollView;

    /**
     * Reading progress
     */
    public ProgressBar readProgress;

    /**
     * Article header image
     */
    public ImageView imageView;

    /**
     * Article title
     */
    public TextView titleView;

    /**
     * Article date and time
     */
    public TextView dateView;

    /**
     * Bound in onCreateView; loadBannerAd adds each new banner into it and sets its height, so it
     * must be bound before a banner is loaded.
     */
    public FrameLayout bannerContainer;

    /** @Nullable */
    public AdView adView;

    /**
     * Content loading {@link ProgressBar}
     */
    public ProgressBar progressBar;

    /**
     * Article content {@link WebView}
     */
    /** @Nullable */
    public WebView webView;

    /**
     * Show no connection alert
     */
    public RetryFragment noConnectionFragment;

    public ArticleFragment() {
        super();
        // The fragment itself owns the view model store
        Function0<ViewModelStoreOwner> ownerProducer = () -> this;
        // NONE skips locking; the producer just returns this fragment.
        Lazy<ViewModelStoreOwner> owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer::invoke);
        // The three suppliers give createViewModelLazy the store, creation extras and factory, all
        // tied to this fragment, so the model lives as long as the fragment's store.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ArticleViewModel.class), new ViewModelStoreSupplier(owner, 0), new CreationExtrasSupplier(owner, 0), new DefaultFactorySupplier(this, owner, 0));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firebaseAnalytics = AnalyticsHolder.getAnalytics();

        // Both values come from the same lazily parsed ArticleArgs instance.
        this.article = navArgs.getValue().getArticle();
        this.isOffline = navArgs.getValue().getOffline();

        // Offline articles are loaded by URL later and need no content from the view model.
        if (!isOffline) {
            Object current = viewModel.getValue().getArticleLiveData().getValue();
            // An empty live data means no load has happened for this store yet; if the model
            // already holds an article, as when its store outlived an earlier instance of this
            // fragment, it is reused rather than fetched again.
            if (current == null) fetchArticle();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tied to the view lifecycle owner, so the menu is removed when this view is destroyed and
        // is not added twice on a rebuilt view.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_article, container, false);

        View findViewById = view.findViewById(R.id.appBar);
        this.appBar = (AppBarLayout) findViewById;

        View findViewById2 = appBar.findViewById(R.id.collapsingToolbar);
        this.collapsingToolbar = (CollapsingToolbarLayout) findViewById2;

        View findViewById3 = view.findViewById(R.id.nestedScrollView);
        this.nestedScrollView = (NestedScrollView) findViewById3;

        View findViewById4 = nestedScrollView.findViewById(R.id.contentView);
        this.contentView = (LinearLayout) findViewById4;

        View findViewById5 = contentView.findViewById(R.id.titleView);
        this.titleView = (TextView) findViewById5;

        ProgressBar findViewById6 = contentView.findViewById(R.id.progressBar);
        this.progressBar = findViewById6;

        ProgressBar findViewById7 = view.findViewById(R.id.readProgress);
        this.readProgress = findViewById7;

        View findViewById8 = view.findViewById(R.id.imageView);
        this.imageView = (ImageView) findViewById8;

        View findViewById9 = view.findViewById(R.id.dateView);
        this.dateView = (TextView) findViewById9;

        View findViewById10 = view.findViewById(R.id.bannerContainer);
        this.bannerContainer = (FrameLayout) findViewById10;

        // The handler is given this fragment; readProgress is reset separately in
        // onViewStateRestored.
        nestedScrollView.setOnScrollChangeListener(new ArticleScrollHandler(this));

        // Devices without an installed WebView fail here
        try {
            // Built in code rather than in the layout so the failure can be caught and the rest of
            // the screen still shown.
            webView = new WebView(requireContext());
        } catch (Exception ignore) {
            webView = null;
        }

        if (webView != null) {
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // 16 dp is turned into pixels with the system density; at a density of 2.75 this is 44
            // px.
            margin.bottomMargin = (int) (16 * Resources.getSystem().getDisplayMetrics().density);
            webView.setLayoutParams(margin);

            webView.setVerticalScrollBarEnabled(false);
            WebSettings webSettings = webView.getSettings();
            // JavaScript and DOM storage are switched on for every page this WebView loads, the
            // blank start page and article links alike.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // A secure page may load plain images, but no script or frame over an unencrypted connection.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setWebChromeClient(new PlaceholderChromeClient());
        }

        if (webView != null) {
            // init view
            webView.loadUrl("about:blank");
        }
        if (webView != null) {
            webView.setWebViewClient(new ArticleWebViewClient(0, this));
        }
        if (webView != null) {
            // Add webview
            this.contentView.addView(webView, 1);
        } else {
            // Track error
            firebaseAnalytics.logEvent("no_webview", new Bundle());
            // Display error
            titleView.setText("No WebView installed");
            progressBar.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The toolbar is set up for every view, even when the WebView is missing.
        AppUiKt.setupToolbar(this, view);

        if (webView != null) {
            // Offline mode skips the date, title and image setup below; showFullArticle collapses
            // the header and loads the link instead.
            if (isOffline) {
                showFullArticle();
            } else {
                collapsingToolbar.setTitle(article == null ? null : article.getDomain());

                // Article [date]
                Long time = article == null ? null : article.getTime();
                // A missing or zero time leaves the date blank.
                if (time == null || time == 0L) {
                    dateView.setText(null);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Short time
                    Format fmt = DateUtils.isToday(time) ? DateFormat.getTimeInstance(DateFormat.SHORT) : DateFormat.getDateInstance(DateFormat.SHORT);
                    // On API 24 and up the ICU formats are used: an article from today shows only
                    // its short time, an older one only its short date.
                    dateView.setText(fmt.format(time));
                } else {
                    // Current time
                    long duration = System.currentTimeMillis();

                    // Older platforms show a relative phrase only for articles no more than 48
                    // hours old (172,800,000 ms); an article from three days ago gets an empty
                    // date.
                    Article it = time != 0 && duration - time <= 48L * 60 * 60 * 1000 ? article : null;
                    if (it != null) {
                        // Show relative time: "2 hours ago", "Yesterday", etc.
                        dateView.setText(DateUtils.getRelativeTimeSpanString(time, duration, DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
                    } else {
                        // Init empty state
                        dateView.setText(null);
                    }
                }

                // Article title
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, App.settings.sourceWeight + 9);
                // The size set just above is the user's source weight plus 9 sp, so a weight of 7
                // gives 16 sp; a long press on the title goes to TitleCopyListener.
                titleView.setOnLongClickListener(new TitleCopyListener(this));
                titleView.setText(article == null ? null : article.getTitle());

                // The article background colour applies only in online mode; offline the WebView
                // is made white in showFullArticle.
                if (webView != null) webView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.article_background));

                // Without an image the header stays collapsed and nested scrolling is switched
                // off, so scrolling cannot pull the app bar open.
                if (TextUtils.isEmpty(article == null ? null : article.getImage())) {
                    appBar.setExpanded(false, false);
                    nestedScrollView.setNestedScrollingEnabled(false);
                } else {
                    // Show expanded [header] when portrait mode
                    setAppBarExpanded(getResources().getConfiguration().orientation);

                    // The card background colour fills the header as a placeholder while the image
                    // loads.
                    int backgroundColor = ContextCompat.getColor(requireContext(), R.color.card_background);

                    ColorDrawable colorDrawable = new ColorDrawable(backgroundColor);

                    ImageView imageView = this.imageView;

                    // Glide caches both the source and the transformed image on disk, and crops
                    // the image to fill the header.
                    Glide
                            .with(this)
                            .load(article == null ? null : article.getImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(colorDrawable)
                            .centerCrop()
                            .into(imageView);
                }
            }
        }

        // The banner is requested in both modes, even without a WebView; the field is null when
        // loadBannerAd skips loading.
        this.adView = loadBannerAd(this.getActivity());

        // Observers are bound to the view lifecycle, so they stop at onDestroyView and are added
        // again for each new view; the loader built with 0 takes the article stream and the one
        // built with 1 the loading stream.
        if (webView != null && !isOffline) {
            ArticleViewModel model = viewModel.getValue();
            model.getArticleLiveData().observe(this.getViewLifecycleOwner(), new ArticleContentLoader(this, 0)::invoke);
            model.getLoadingLiveData().observe(this.getViewLifecycleOwner(), new ArticleContentLoader(this, 1)::invoke);
        }
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // After the views take back their saved state, the reading bar starts again from 0.
        super.onViewStateRestored(savedInstanceState);

        // Reset reading progress
        readProgress.setProgress(0);
    }

    @Override
    public final void onPrepareMenu(@NonNull Menu menu) {
    }

    @Override
    public final void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.quick_menu, menu);
    }

    @Override
    public final boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        // Offline the title is an empty string, so only the link must exist; online a missing
        // article or title ends handling with false.
        String title = isOffline ? "" : article == null ? null : article.getTitle();
        if (title == null) return false;

        // Offline the link is the page the WebView shows now, which can differ from the article
        // link after navigation; online it is the article's own link.
        String link = isOffline ? webView == null ? null : webView.getUrl() : article == null ? null : article.getLink();
        if (link == null) return false;

        Bundle bundle = new Bundle();
        // Long links are cut for the analytics id: a 150-character link is sent as its first 99
        // characters, while one of 99 characters or fewer is sent whole.
        bundle.putString("item_id", link.length() < 100 ? link : link.substring(0, 99));
        bundle.putString("item_category", article == null ? null : article.getDomain());
        bundle.putString("content_type", "article");

        switch (menuItem.getItemId()) {
            case R.id.openInBrowser: {
                // Track action
                firebaseAnalytics.logEvent("open_in_browser", bundle);
                // Open
                AppUiKt.openCustomTab(requireContext(), Uri.parse(link), false);
                return true;
            }
            case R.id.share: {
                // Track action
                firebaseAnalytics.logEvent("share", bundle);

                // The subject carries the title and the body carries the link; offline the subject
                // is empty.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                intent.putExtra(Intent.EXTRA_TEXT, link);
                // The chooser shows the app picker every time, titled from title_send_to.
                Intent chooser = Intent.createChooser(intent, getResources().getText(R.string.title_send_to));
                startActivity(chooser);
                return true;
            }
            // Returning false lets the activity or other providers handle any other item.
            default:
                return false;
        }
    }

    @Override
    public final void onMenuClosed(@NonNull Menu menu) {
    }

    @Override
    public final void onDestroyView() {
        // Destroy the dynamically added webview
        ViewGroup viewGroup = contentView;
        // Removing the children first takes the WebView out of the hierarchy before it is
        // destroyed.
        if (viewGroup != null) viewGroup.removeAllViews();
        if (webView != null) webView.stopLoading();
        if (webView != null) webView.destroy();

        // Unregister ads
        NativeAd nativeAd = NativeAdHelper.nativeAd;
        // NativeAdHelper holds the native ad in a static field; it is destroyed and cleared here,
        // so a later view neither reuses it nor destroys it a second time.
        if (nativeAd != null) nativeAd.destroy();
        NativeAdHelper.nativeAd = null;

        // The banner's actual parent is looked up and emptied before the banner is destroyed.
        ViewParent viewParent = adView == null ? null : adView.getParent();

        ViewGroup bannerContainer = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
        if (bannerContainer != null) bannerContainer.removeAllViews();
        if (adView != null) adView.destroy();

        // super runs last, so all views are still in place during this cleanup.
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // Pausing before super and resuming after it keeps the WebView and banner paused for as
        // long as the fragment is not resumed.
        if (webView != null) webView.onPause();
        if (adView != null) adView.pause();

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (webView != null) webView.onResume();
        if (adView != null) adView.resume();
    }

    public final AdView loadBannerAd(FragmentActivity activity) {
        AdView bannerAd = null;
        FrameLayout bannerContainer = this.bannerContainer;

        // Nothing is created when there is no activity or the ad SDK is not yet initialized; then
        // the container is left as it is and null is returned.
        if (activity != null && NativeAdHelper.initialized.get()) {
            // This is the current configuration's screen width in dp, so it changes with
            // orientation.
            int width = activity.getResources().getConfiguration().screenWidthDp;

            // Anchored adaptive banner size for the current orientation
            Context applicationContext = activity.getApplicationContext();
            Resources resources = (applicationContext != null ? applicationContext : activity).getResources();
            DisplayMetrics metrics = resources == null ? null : resources.getDisplayMetrics();
            int screenHeightDp = -1;
            // The -1 marker stays when resources or metrics are missing, and the computed size is
            // skipped.
            if (resources != null && metrics != null && resources.getConfiguration() != null) screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
            AdSize size;
            if (screenHeightDp == -1) {
                size = AdSize.k;
            } else {
                float heightLimit = 0.15F;
                // The banner may take at most 15% of the screen height and never more than 90 dp:
                // an 891 dp tall screen caps it at 90, a 360 dp one at 54.
                int maxHeight = Math.min(90, Math.round(screenHeightDp * heightLimit));
                int height;
                // Some width bands scale a base height by the width, others use a fixed height;
                // width 411 falls in the last band, 411 / 320 * 50 = 64.2, rounded to 64, and
                // width 800 gives 800 / 728 * 90 = 98.9, rounded to 99.
                if (width > 655) {
                    float density = (float) width / 728;
                    height = Math.round(density * 90);
                } else if (width > 632) {
                    height = 81;
                } else if (width > 526) {
                    float density = (float) width / 468;
                    height = Math.round(density * 60);
                } else if (width > 432) {
                    height = 68;
                } else {
                    float density = (float) width / 320;
                    height = Math.round(density * 50);
                }
                int minHeight = 50;
                // The cap is applied before the 50 dp floor, so the floor wins: width 800 on a 360
                // dp tall screen gives min(99, 54) = 54, while a 300 dp tall screen caps it at 45
                // and ends at 50.
                height = Math.max(Math.min(height, maxHeight), minHeight);

                size = new AdSize(width, height);
            }

            size.d = true;

            bannerAd = new AdView(activity);
            bannerAd.setAdSize(size);
            bannerAd.setAdUnitId(activity.getString(R.string.OPEN_BANNER));

            ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
            // The container's height is set in pixels to the banner height before the banner goes
            // in, reserving its space.
            params.height = size.getHeightInPixels(activity);

            bannerContainer.addView(bannerAd);
            bannerContainer.setVisibility(View.VISIBLE);

            // The listener is given the container.
            AdListener adListener = new ViewVisibilityController(bannerContainer);
            bannerAd.setAdListener(adListener);

            // An empty request with default settings.
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        }
        return bannerAd;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The old banner was sized for the previous width, so it is taken out and destroyed before
        // a new one is loaded for the new configuration.
        ViewParent viewParent = adView == null ? null : adView.getParent();

        ViewGroup bannerContainer = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
        if (bannerContainer != null) bannerContainer.removeAllViews();
        if (adView != null) adView.destroy();

        adView = loadBannerAd(getActivity());

        // Offline the header stays collapsed as showFullArticle left it.
        if (!isOffline) setAppBarExpanded(newConfig.orientation);
    }

    public final void hideNoConnection() {
        // Nothing to do before a retry screen has been shown.
        if (noConnectionFragment == null) return;

        FragmentManager childFragmentManager = getChildFragmentManager();

        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

        // The field keeps its reference after removal, so a later call schedules another remove.
        fragmentTransaction.remove(noConnectionFragment);
        // Allowing state loss lets this run after the state has been saved, where a plain commit
        // would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Set {@link ArticleFragment#appBar} expanded in portrait mode and collapsed otherwise,
     * if the article has an {@link Article#getImage()} and the content is scrolled to the top.
     */
    public final void setAppBarExpanded(int orientation) {
        // Articles without an image keep the header collapsed in every orientation.
        if (TextUtils.isEmpty(article == null ? null : article.getImage())) return;

        // Expand appbar header image
        boolean expand = orientation == Configuration.ORIENTATION_PORTRAIT;

        // Show expanded [header] when portrait mode
        if (nestedScrollView.getScrollY() == 0) {
            // This happens only at the top of the content, so a reader partway through is not
            // moved, and the change is not animated.
            appBar.setExpanded(expand, false);
        }
    }

    public final void showFullArticle() {
        // Collapse appbar header image
        appBar.setExpanded(false, false);
        // In offline mode the header is always collapsed and locked.
        nestedScrollView.setNestedScrollingEnabled(false);

        collapsingToolbar.setTitle(article == null ? null : article.getDomain());

        // The loaded web page shows its own title, so the separate title view is hidden.
        titleView.setVisibility(View.GONE);

        if (webView != null) webView.setBackgroundColor(Color.WHITE);

        // Any retry screen from an earlier attempt is removed before trying again.
        hideNoConnection();

        // Check if has network connection
        boolean network = NetworkUtils.isOnline(requireContext());

        // Without a network the retry screen takes the place of the load, and the WebView keeps
        // its blank page.
        if (!network) {
            showNoConnection();
            return;
        }

        String link = article == null ? null : article.getLink();
        // Nothing loads if the article or its link is missing.
        if (link != null && webView != null) webView.loadUrl(link);
    }

    public final void fetchArticle() {
        ArticleArgs args = navArgs.getValue();

        String source = args.getSource();
        // The source from the navigation arguments is turned into a label by the app settings; the
        // label, the source and the file name all go to the view model.
        String appCode = App.settings.getSourceLabel(requireContext(), source);

        // Load full content
        String name = article == null ? null : article.getFile();
        // Without a content file no load is started, so the article live data stays empty and
        // onCreate calls this again the next time the fragment is created.
        if (name == null) return;

        viewModel.getValue().load(appCode, source, name);
    }

    public final void showNoConnection() {
        // Remove progress
        progressBar.setVisibility(View.INVISIBLE);

        // A retry screen from an earlier call goes first, so hideNoConnection removes the only one.
        hideNoConnection();

        // Show unable to connect
        noConnectionFragment = new RetryFragment();

        // No connection dismiss handler
        noConnectionFragment.dismissListener = new ArticleScrollHandler(this);

        // Manage fragments
        // The retry screen lives in this fragment's own view, so it is the child manager's.
        FragmentManager childFragmentManager = getChildFragmentManager();

        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

        // The retry fragment goes into contentView, the column that holds the title and the
        // WebView, with no tag.
        fragmentTransaction.add(R.id.contentView, noConnectionFragment, null);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
