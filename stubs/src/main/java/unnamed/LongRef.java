/* Stands in for kotlin.jvm.internal.Ref.LongRef under its renamed name: a long a lambda can change. */
package unnamed;

public final class LongRef {
    public long element;
}
