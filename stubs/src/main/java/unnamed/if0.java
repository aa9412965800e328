/*
 * Stands in for kotlin-stdlib MapsKt.linkedMapOf(vararg Pair) under a merged name.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.Pair;

public final class if0 {
    private if0() { }

    public static LinkedHashMap C(Pair... pairs) { return kotlin.collections.MapsKt.linkedMapOf(pairs); }
}
