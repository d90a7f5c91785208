/*
 * Holds the feed screen's navigation arguments; fromBundle reads the "source" string, which is
 * null when the bundle lacks that key.
 */
package actions;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the feed screen, as NavigateToFeed writes them.
 */
public final class FeedArgs implements NavArgs {
    public final String source;

    public FeedArgs(String source) {
        this.source = source;
    }

    public static FeedArgs fromBundle(Bundle bundle) {
        return new FeedArgs(bundle.getString("source"));
    }
}
