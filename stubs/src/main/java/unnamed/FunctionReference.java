/* Stands in for kotlin.jvm.internal.FunctionReference with the constructors the merged function references call (compile-only). */
package unnamed;

public abstract class FunctionReference {
    protected final Object receiver;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) { this.receiver = receiver; }

    public FunctionReference(int arity, Class owner, String name, String signature, int flags) { this(arity, null, owner, name, signature, flags); }
}
