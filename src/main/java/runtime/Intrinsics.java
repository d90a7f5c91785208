/*
 * Static forwarders to kotlin.jvm.internal.Intrinsics that take the name first and pass it second,
 * since Kotlin's own methods expect the value and then the name; each check throws just as the
 * Kotlin one does.
 */
package runtime;

/**
 * Kotlin's null and equality checks as the app's code calls them, with the name before the value.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-aware: two nulls are equal, and otherwise the first value's equals decides.
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
