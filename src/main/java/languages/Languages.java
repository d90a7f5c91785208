/*
 * Holder with no instances whose mapping is the very same map object as SourceNames.BY_KEY, so
 * entries put in either show in both.
 */
package languages;

import java.util.Map;

import sources.SourceNames;

public final class Languages {
    /** The content-language map, shared with {@link SourceNames#BY_KEY}. */
    public static final Map mapping = SourceNames.BY_KEY;

    private Languages() {
    }
}
