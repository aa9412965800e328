/*
 * Stands in for an R8 multi-lambda class; kind 15, the only one app code makes (QrngPool's clock),
 * returns the wall-clock time in milliseconds.
 */
package unnamed;

public final class tb implements jz {
    public final byte kind;

    public tb(byte kind) { this.kind = kind; }

    @Override
    public Object a() { return System.currentTimeMillis(); }
}
