/*
 * Singleton that reads config as a Conf and uses fallbackSource as the current key. With these it
 * picks which feed sources to offer and how to label a source. Source lists come from the Conf
 * when it lists any, otherwise from Sources.SOURCES. Default sets come from the Conf first, then
 * from Sources.ICONS. It also handles Qx's a(boolean) callback and reads string preferences by
 * resource key.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;

import daltania.model.Conf;

import com.google.android.gms.internal.ads.Qx;
import com.google.android.gms.internal.ads.fy;
import com.google.android.gms.internal.ads.uk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import daltania.App;
import sources.Sources;

public final class SourceFilter implements Qx {
    public Object sourceKey;
    public Object config;
    public Object fallbackSource;
    public Object enabledSources;
    public Object sourceFallback;
    public float sourceWeight;
    public static SourceFilter instance;

    /**
     * The first call creates the instance and fills sourceWeight, config and sourceFallback; later
     * calls return the same object. fallbackSource stays null until something else sets it.
     */
    public static SourceFilter getInstance() {
        if(instance == null) {
            uk fallback=new uk(15);
            uk categories=new uk(16);
            instance=new SourceFilter();
            instance.sourceWeight=0.0F;
            instance.config=categories;
            instance.sourceFallback=fallback;
        }
        return instance;
    }

    @Override
    public final void a(boolean enabled) {
        // true calls fy.b(). false removes fy.k from the handler fy.i and clears fy.i, and does
        // nothing when no handler is set.
        if (enabled) {
            fy.g.getClass();
            fy.b();
        } else {
            fy.g.getClass();
            Handler handler = fy.i;
            if (handler != null) {
                handler.removeCallbacks(fy.k);
                fy.i = null;
            }
        }
    }

    public final List getSources() {
        Conf conf = (Conf) this.config;
        List<String> sources = conf != null ? conf.getSources() : null;
        // A null config, a null list or an empty list all fall back to Sources.SOURCES.
        return sources == null || sources.isEmpty() ?
                Sources.SOURCES : sources;
    }

    public final List excludeSources(Set excluded) {
        // An empty set returns getSources()'s list itself. Otherwise a new list keeps the order of
        // getSources(); for example, sources [a, b, c] with {b} excluded give [a, c].
        if (excluded.isEmpty()) {
            return getSources();
        }
        ArrayList remaining = new ArrayList<>();
        for (Object source : getSources()) {
            if (!excluded.contains(source)) {
                remaining.add(source);
            }
        }
        return remaining;
    }

    // Swaps in the mapped label when the current key's default set lists the given source.
    public final String getSourceLabel(Context context, String source) {
        String label;
        Map<String, Set<String>> map;
        Conf conf=(Conf)this.config;
        Set icon = null;
        // A Conf default set wins. Sources.ICONS is used only when the Conf has no map or no entry
        // for the key.
        if(conf != null && (map = conf.getDefault()) != null) {
            icon = map.get((String) this.fallbackSource);
        }
        if (icon == null) {
            icon = (Set) Sources.ICONS.get((String) this.fallbackSource);
        }
        // Example: key "k" whose set contains "s" gives the SOURCE_LIKES value for a fixed
        // resource string, and checkNotNull throws if no value exists. Any other source returns
        // the key itself, which may be null.
        if (icon != null && icon.contains(source)) {
            label = context.getString(2131951695);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
            label = (String) Sources.SOURCE_LIKES.get(label);
            Intrinsics.checkNotNull(label);
        } else {
            label = (String) this.fallbackSource;
        }
        return label;
    }

    public static String getPrefString(Context context, int key) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns null when the preference is unset. The key is a resource string, so it follows
        // the app's resources.
        String string = App.preferences.getString(context.getString(key), null);
        return string;
    }

}
