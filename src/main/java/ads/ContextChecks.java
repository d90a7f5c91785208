package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ContextChecks {
    public static final ContextChecksCompanion Companion = new ContextChecksCompanion();

    private ContextChecks() {
    }

    /** Whether an app store can show this app's page, where the reader would rate it. */
    public static boolean isSupported(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
