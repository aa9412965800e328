/*
 * Stands in for kotlin's coroutine state-machine failures (IllegalStateException on a resume
 * before invoke, KotlinNothingValueException after a Nothing call) under a merged name.
 */
package unnamed;

import kotlin.KotlinNothingValueException;

public final class CoroutineFailures {
    private CoroutineFailures() { }

    public static void fail(String message) { throw new IllegalStateException(message); }

    public static void unreachable() { throw new KotlinNothingValueException(); }
}
