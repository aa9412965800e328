/*
 * Stands in for androidx.compose.runtime.Updater, whose inline helpers the code calls under several
 * names (set, update, init and the key-hash forms): set hands a value to a node setter when the node
 * is new or the value changed (kept in a slot, as Updater.set does); init runs a setter once, when
 * the node is inserted. The setter and the value come in either order; the setter is found by type.
 */
package unnamed;

import kotlin.Unit;

public final class NodeUpdater {
    private NodeUpdater() { }

    public static void set(Composer c, Object a, Object b) {
        NodeSetter setter = (NodeSetter) (a instanceof NodeSetter ? a : b);
        Object value = a instanceof NodeSetter ? b : a;
        if (c.inserting || !java.util.Objects.equals(c.rememberedValue(), value)) {
            c.updateRememberedValue(value);
            c.apply(value, setter);
        }
    }

    public static void init(Composer c, Object setter) {
        if (c.isInserting()) c.apply(Unit.INSTANCE, (NodeSetter) setter);
    }

    public static void setKeyHash(Composer c, Object hash, Object setter) { set(c, hash, setter); }

    /** Inlined Updater.set(compositeKeyHash, SetCompositeKeyHash) followed by the init block. */
    public static void setKeyHash(int hash, Composer c, Object setter, Composer c2, Object init) {
        set(c, hash, setter);
        init(c2, init);
    }
}
