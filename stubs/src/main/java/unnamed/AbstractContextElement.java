/* Stands in for kotlin.coroutines.AbstractCoroutineContextElement (compile-only). */
package unnamed;

public abstract class AbstractContextElement {
    public AbstractContextElement(Object key) { }
}
