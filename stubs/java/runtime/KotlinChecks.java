// Stand-in for the inlined Kotlin null checks: hands on to kotlin.jvm.internal.Intrinsics.
package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class KotlinChecks {
    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
