/* Stands in for an R8-merged holder: Compose's composeRuntimeError outline (abort) and a rect-predicate payload (mode); no app path reaches them. */
package unnamed;

public class SrgbTransfer {
    public int mode;

    public static void abort() { throw new IllegalStateException(); }
}
