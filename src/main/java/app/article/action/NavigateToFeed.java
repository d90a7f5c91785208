/*
 * Navigation directions for the settings-to-feed action, carrying one non-null source string as
 * the "source" argument. The action id is fixed at construction, so equals and hashCode compare
 * only source.
 */
package app.article.action;

import android.os.Bundle;

import daltania.R;

import androidx.navigation.NavDirections;

import support.NullChecks;

public final class NavigateToFeed implements NavDirections {
    public final int actionId;
    public final String source;

    public NavigateToFeed(String str) {
        NullChecks.checkParameterNotNull("source", str);
        this.source = str;
        this.actionId = R.id.action_settings_to_feed;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A new Bundle is built on each call, so changing one result does not affect later ones.
        bundle.putString("source", this.source);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToFeed)) {
            return false;
        }
        if (!NullChecks.areEqual(this.source, ((NavigateToFeed) obj).source)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // source was checked not null in the constructor, so hashCode needs no null guard.
        return this.source.hashCode();
    }

    @Override
    public final String toString() {
        return "NavigateToFeed(source=" + this.source + ")";
    }
}
