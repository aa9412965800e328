/* Stands in for kotlin.jvm.internal.FunctionReferenceImpl under its renamed name (compile-only). */
package unnamed;

public abstract class FunctionReferenceBase {
    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) { }
}
