package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Stand-in for the Firebase KTX accessor of the app's analytics instance.
 */
public final class AnalyticsHolder {
    private AnalyticsHolder() {
    }

    public static FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(null);
    }
}
