/* Stands in for kotlinx.coroutines.ChildHandle (getParent) (compile-only). */
package unnamed;

public interface ParentLink {
    JobHandle getParent();
}
