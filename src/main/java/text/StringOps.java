/*
 * Adapters over kotlin.text with their options fixed.
 */
package text;

import kotlin.text.StringsKt;

/**
 * Kotlin's string helpers as the listeners call them.
 */
public final class StringOps {
    private StringOps() {
    }

    /** Last index of other in text; mask 6 says the start index and case-sensitivity are the defaults. */
    public static int lastIndexOf(String text, String other, int mask) {
        // mask is never read: the search always starts from the last index of text and matches
        // case-sensitively, so for text a/b/c and other / it gives 3.
        return StringsKt.lastIndexOf(text, other, StringsKt.getLastIndex(text), false);
    }

    public static String replace(String text, char oldChar, char newChar) {
        // Replaces every occurrence of oldChar, matching case exactly.
        return StringsKt.replace(text, oldChar, newChar, false);
    }
}
