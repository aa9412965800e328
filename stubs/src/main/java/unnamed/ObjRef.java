/* Stands in for kotlin.jvm.internal.Ref.ObjectRef under its renamed name: a value a lambda can change. */
package unnamed;

public final class ObjRef {
    public Object element;
}
