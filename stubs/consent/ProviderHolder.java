package consent;

import android.content.Context;

/** Stand-in for the consent SDK's component holder, one per process. */
public final class ProviderHolder {
    private static ProviderHolder instance;

    public final Object registry = new ProviderRegistry();

    public static synchronized ProviderHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ProviderHolder();
        }
        return instance;
    }
}
