/*
 * Hosts the app's navigation and sets up analytics, consent and ads when created. onCreate sets
 * the layout, takes the shared analytics instance, listens for destination changes, and schedules
 * a consent information update on the consent form's executor. It initializes native ads at once
 * only if consent is already ready. The settings menu item logs an event and navigates to the
 * settings screen.
 */
package daltania.ui;

import app.article.action.NavDestinationListener;

import androidx.appcompat.app.AppCompatActivity;

import analytics.AnalyticsHolder;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import daltania.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import consent.ConsentInformation;
import consent.ProviderHolder;
import consent.ProviderRegistry;

import delegates.ConsentForm;

import fragments.IndexedCallback;

import functions.DelegateFunction;

import helpers.ConsentWrapper;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.navigation.NavController;
import navigation.SettingsAction;

import runtime.Intrinsics;
import runtime.LoadOptions;

import app.ads.NativeAdHelper;

import view.ConsentRunnable;

public final class MainActivity extends AppCompatActivity {
    public static final int defaultCode = 0;
    /**
     * Despite its name it resolves to the NavController. It is created on first use, which happens
     * in onCreate after setContentView, so the navigation host already exists.
     */
    public final Lazy settingsViewModelLazy;
    public FirebaseAnalytics firebaseAnalytics;
    public Integer pendingId;

    public MainActivity() {
        DelegateFunction a_ = new DelegateFunction(7, this);
        this.settingsViewModelLazy = LazyKt.lazy(a_);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131492892);
        this.firebaseAnalytics = AnalyticsHolder.getAnalytics();
        ((NavController) this.settingsViewModelLazy.getValue()).addOnDestinationChangedListener(new NavDestinationListener(this));
        // Consent request options with under-age off and no app id or debug settings.
        LoadOptions b_ = new LoadOptions();
        b_.underAge = false;
        b_.appId = null;
        b_.debugSettings = null;
        ConsentInformation y_ = (ConsentInformation) ((ProviderRegistry) ProviderHolder.getInstance(this).registry).provide();
        IndexedCallback e_ = new IndexedCallback(this, 2, y_);
        ConsentWrapper p_ = new ConsentWrapper(1);
        // The requested flag is set under the consent object's lock before the update is
        // scheduled.
        synchronized (y_.lock) {
            y_.requested = true;
        }
        ConsentForm b1 = y_.consentForm;
        b1.getClass();
        // The consent update runs on the form's executor.
        ConsentRunnable s0_ = new ConsentRunnable(b1, this, b_, e_, p_, 3);
        ((Executor)b1.executor).execute(s0_);
        // Checked right after scheduling, so it reflects consent state from before this update
        // finishes; if not ready now, ads are not initialized here.
        if (y_.isReady()) {
            NativeAdHelper.initialize(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Intrinsics.checkNotNullParameter("item", item);
        boolean z;
        // Logs the click before navigating; any other item goes to the default handling.
        if (item.getItemId() == R.id.settings) {
            FirebaseAnalytics analytics = this.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("click_settings", (Bundle)null);
                SettingsAction a_ = new SettingsAction();
                ((NavController) this.settingsViewModelLazy.getValue()).navigate(a_);
                z = true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
        } else {
            z = super.onOptionsItemSelected(item);
        }
        return z;
    }

    @Override
    public AssetManager getAssets() {
        AssetManager assets;
        // On API level 23 and below the AssetManager comes from the resources instead of the
        // default lookup.
        if (Build.VERSION.SDK_INT <= 23) {
            assets = this.getResources().getAssets();
        } else {
            assets = super.getAssets();
        }
        Intrinsics.checkNotNullExpressionValue("getAssets(...)", assets);
        return assets;
    }
}
