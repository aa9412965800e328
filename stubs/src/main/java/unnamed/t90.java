/*
 * Stands in for kotlin-stdlib SetsKt.setOf(vararg) under a merged name.
 */
package unnamed;

import java.util.Set;

public final class t90 {
    private t90() { }

    public static Set C(Object[] items) { return kotlin.collections.SetsKt.setOf(items); }
}
