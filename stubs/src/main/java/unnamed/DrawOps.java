/* Stands in for DrawScope.drawImage under its merged name (compile-only). */
package unnamed;

public final class DrawOps {
    private DrawOps() { }

    public static void drawImage(DrawScope scope, PaintSpec image, long srcOffset, long srcSize, long dstSize, ColorFilterSpec filter, int mask) {
        throw new UnsupportedOperationException();
    }
}
