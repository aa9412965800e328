/* Stands in for kotlin.jvm.internal.Lambda under its renamed name; hands on to kotlin-stdlib. */
package unnamed;

public abstract class LayoutScope extends kotlin.jvm.internal.Lambda<Object> {
    public LayoutScope(int arity) { super(arity); }
}
