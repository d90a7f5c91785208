/*
 * One more forwarding layer over runtime.Intrinsics, which calls Kotlin's intrinsics with the two
 * arguments swapped; the name or expression stays first at both layers, so callers never reorder
 * arguments. Each method throws or returns just as the Kotlin check it ends in.
 */
package support;

import runtime.Intrinsics;

/**
 * The same checks as {@link Intrinsics} under the names the listeners use.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameterNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(name, value);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(expression, value);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
