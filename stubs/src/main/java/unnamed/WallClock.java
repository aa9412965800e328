/*
 * Stands in for an R8 multi-lambda class; kind 15, the only one app code makes (QrngPool's clock),
 * returns the wall-clock time in milliseconds.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class WallClock implements Function0<Object> {
    public final byte kind;

    public WallClock(byte kind) { this.kind = kind; }

    @Override
    public Object invoke() { return System.currentTimeMillis(); }
}
