/* Stands in for the inlined Updater key-hash block under another name: see NodeUpdater. */
package unnamed;

public final class NodeUpdates {
    private NodeUpdates() { }

    public static void setKeyHash(int hash, Composer c, Object setter, Composer c2, Object init) { NodeUpdater.setKeyHash(hash, c, setter, c2, init); }
}
