package g3;

import runtime.Intrinsics;

/**
 * The same checks as {@link Intrinsics} under the short names AppUiKt, SourceFilter and ClientKey use.
 */
public final class f_2 {
    private f_2() {
    }

    public static void q(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(expression, value);
    }

    public static void r(String name, Object value) {
        Intrinsics.checkNotNullParameter(name, value);
    }

    public static void o(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean j(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
