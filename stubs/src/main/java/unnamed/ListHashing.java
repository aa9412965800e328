/*
 * Stand-in for the list step of Kotlin's generated data-class hashCode, outlined by the shrinker:
 * folds a list's hash (0 for null) into the accumulator as (hash + acc) * 31.
 */
package unnamed;

import java.util.List;

public final class ListHashing {
    private ListHashing() {
    }

    public static int combine(List list, int acc, int multiplier) {
        return ((list == null ? 0 : list.hashCode()) + acc) * multiplier;
    }
}
