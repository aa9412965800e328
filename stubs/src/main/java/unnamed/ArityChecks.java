/* Stands in for kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity under its merged name; hands on to kotlin-stdlib. */
package unnamed;

public final class ArityChecks {
    private ArityChecks() { }

    public static Object checkArity(int arity, Object function) { return kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity); }
}
