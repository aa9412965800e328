/*
 * Stand-in for the hash steps of Kotlin's generated data-class hashCode that the shrinker outlined
 * and merged into the app: each folds one field's hash into the accumulator as (hash + acc) * 31.
 */
package unnamed;

public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combineLong(int acc, int multiplier, long value) {
        return (Long.hashCode(value) + acc) * multiplier;
    }

    public static int combineFloat(float value, int acc, int multiplier) {
        return (Float.hashCode(value) + acc) * multiplier;
    }

    public static int combineBoolean(int acc, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + acc) * multiplier;
    }

    public static int combineString(String value, int acc, int multiplier) {
        return ((value == null ? 0 : value.hashCode()) + acc) * multiplier;
    }

    public static int combineInt(int value, int acc, int multiplier) {
        return (value + acc) * multiplier;
    }
}
