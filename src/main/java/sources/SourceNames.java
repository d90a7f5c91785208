/*
 * Fixed lookup from a language name to a two-letter code, for example italian to it; the
 * double-brace HashMap stays changeable after the class loads.
 */
package sources;

import java.util.HashMap;
import java.util.Map;

/**
 * Content language to the app code whose feeds are in that language.
 */
public final class SourceNames {
    public static final Map BY_KEY = new HashMap<String, String>() {{
        put("english", "en");
        put("italian", "it");
    }};

    private SourceNames() {
    }
}
