/* Stands in for androidx.compose.runtime.Updater under another name and its helper names (see NodeUpdater), and mutableStateOf (createState). */
package unnamed;

/**
 * Shared static helpers that forward updater calls to NodeUpdater. set and update both reach
 * NodeUpdater.set with no way to tell them apart, whereas in Compose update, unlike set, skips its
 * block while inserting.
 */
public final class ComposeSaver {
    private ComposeSaver() { }

    /** mutableStateOf(value) as the code holds it. */
    public static ObservableState createState(Object value) {
        return new ObservableState(androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy()));
    }

    public static void update(Composer c, Object a, Object b) { NodeUpdater.set(c, a, b); }
    public static void set(Composer c, Object a, Object b) { NodeUpdater.set(c, a, b); }
    public static void save(Composer c, Object a, Object b) { NodeUpdater.set(c, a, b); }
    public static void updateKeyHash(Composer c, Object a, Object b) { NodeUpdater.set(c, a, b); }
    public static void setInt(Composer c, Object a, Object b) { NodeUpdater.set(c, a, b); }
    public static void saveInt(Composer c, Object a, Object b) { NodeUpdater.set(c, a, b); }
    public static void setKey(Composer c, Object a, Object b) { NodeUpdater.set(c, a, b); }
    public static void init(Composer c, Object setter) { NodeUpdater.init(c, setter); }
    public static void apply(Composer c, Object setter) { NodeUpdater.init(c, setter); }
    public static void applyCheck(Composer c, Object setter) { NodeUpdater.init(c, setter); }
    public static void applyUpdate(Composer c, Object setter) { NodeUpdater.init(c, setter); }
    public static void applyKeyHash(Composer c, Object setter) { NodeUpdater.init(c, setter); }
    public static void invalidate(Composer c, Object setter) { NodeUpdater.init(c, setter); }
    public static void saveMarker(Composer c, Object setter) { NodeUpdater.init(c, setter); }
}
