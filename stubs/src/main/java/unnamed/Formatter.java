/*
 * Stands in for an R8-merged holder of library helpers: Kotlin's string-template concatenations and
 * data-class hash folding (kotlin-stdlib), an R8-outlined float lerp, and the inlined Compose Updater key-hash block (see NodeUpdater).
 */
package unnamed;

public final class Formatter {
    private Formatter() { }

    public static void applyKeyHash(int hash, Composer c, Object setter, Composer c2, Object init) { NodeUpdater.setKeyHash(hash, c, setter, c2, init); }

    public static void setHashAndInit(int hash, Composer c, Object setter, Composer c2, Object init) { NodeUpdater.setKeyHash(hash, c, setter, c2, init); }

    public static String concat(Object value, String prefix) { return prefix + value; }

    public static String concat(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }

    public static String enclose(Object value, String prefix, String suffix) { return prefix + value + suffix; }

    public static String encloseTwo(String prefix, Object first, Object second, String middle) { return prefix + first + middle + second; }

    public static String formatNumbered(Object value, String prefix) { return prefix + value; }

    public static String withPrefix(Object value, String prefix) { return prefix + value; }

    public static String withAffixes(Object value, String prefix, String suffix) { return prefix + value + suffix; }

    public static String joinStrings(String a, String b, String c) { return a + b + c; }

    public static StringBuilder joinBuilder(String a, Object b, String c, Object d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }

    public static int hashCombine(float value, int acc, int multiplier) { return (acc + Float.hashCode(value)) * multiplier; }

    public static float lerp(float a, float b, float t, float c) { return FloatOps.stepToward(a, b, t, c); }
}
