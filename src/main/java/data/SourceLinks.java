/*
 * Static tables keyed by source host, giving its site, contributors and contact pages, each a
 * HashMap filled in an anonymous subclass initializer, plus a mutable list of content languages.
 */
package data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Links of each source; a source without an entry falls back to https://source.
 */
public final class SourceLinks {
    /**
     * For a source missing from a table, get returns null.
     */
    public static final Map websites = new HashMap<String, String>() {{
        put("news.daltania.example", "https://news.daltania.example/front");
    }};
    public static final HashMap contributors = new HashMap<String, String>() {{
        put("news.daltania.example", "https://news.daltania.example/authors");
    }};
    public static final Map contacts = new HashMap<String, String>() {{
        put("news.daltania.example", "https://news.daltania.example/contact");
    }};
    /** The content languages a reader can choose from. */
    public static final List options = new ArrayList<>(Arrays.asList("english", "italian"));

    private SourceLinks() {
    }
}
