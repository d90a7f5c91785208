/*
 * Constant defaults: the source hosts in a fixed order, the per-code set of sources shared across
 * languages, and the group label map. Arrays.asList gives a fixed-size list and singletonMap a map
 * that cannot change, though the HashSet inside ICONS still can.
 */
package sources;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Built-in data used until a downloaded configuration says otherwise.
 */
public final class Sources {
    /** Every source the app knows. */
    public static final List SOURCES = Arrays.asList("news.daltania.example", "tech.daltania.example",
            "sport.daltania.example");

    /** Per app code, the sources whose feeds are shared by all languages. */
    public static final Map ICONS = Collections.singletonMap("en",
            new HashSet<>(Collections.singletonList("sport.daltania.example")));

    /** Label of a shared group to the app code that serves it. */
    public static final Map SOURCE_LIKES = Collections.singletonMap("shared", "all");

    private Sources() {
    }
}
