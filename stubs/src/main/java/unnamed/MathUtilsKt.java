/* Stands in for kotlin.ResultKt.throwOnFailure under a merged name, as suspend-lambda bodies check their result; hands on to kotlin-stdlib. */
package unnamed;

public final class MathUtilsKt {
    private MathUtilsKt() { }

    public static void ensureSuccess(Object result) { kotlin.ResultKt.throwOnFailure(result); }
}
