/* Stands in for an R8-merged holder: Alignment.CenterVertically (Compose UI) and Job.Key (kotlinx.coroutines). */
package unnamed;

public final class Constants {
    private Constants() { }

    /** androidx.collection's default scatter-set capacity. */
    public static final int INITIAL_CAPACITY = 6;

    public static final VerticalAlignment CENTER_VERTICALLY = Gravity.CENTER_VERTICAL;
    public static final Object JOB_KEY = kotlinx.coroutines.Job.Key;
}
