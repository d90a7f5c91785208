/*
 * Adapts a Kotlin function to the navigation Up-fallback listener. onNavigateUp invokes
 * DefaultFunctions.navigateUpFallback and casts its result to Boolean. Equality and hashing follow
 * that function, so instances built while the field holds the same function compare equal.
 */
package app.ads;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ClientKey implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    public final Function0 client;

    public ClientKey() {
        this.client = DefaultFunctions.navigateUpFallback;
    }

    @Override
    public final Function getFunctionDelegate() {
        return client;
    }

    /**
     * Equal to any other ClientKey with an equal getFunctionDelegate(). ClientKey always implements
     * FunctionAdapter, so the last false branch never runs.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ClientKey)) {
            return false;
        }
        else if ((other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(client, ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final boolean onNavigateUp() {
        // The cast throws if the function returns null or anything other than a Boolean.
        return (Boolean) client.invoke();
    }

    @Override
    public final int hashCode() {
        return client.hashCode();
    }
}
