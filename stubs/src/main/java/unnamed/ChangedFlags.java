/* Stands in for the runtime's updateChangedFlags under a merged name; hands on to the runtime. */
package unnamed;

public final class ChangedFlags {
    private ChangedFlags() { }

    public static int update(int flags) { return IntUtil.updateChangedFlags(flags); }
}
