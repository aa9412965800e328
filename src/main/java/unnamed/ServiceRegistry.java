/*
 * Contract for resolving a named service with a ClickAction, checking an object's validity, and
 * looking up a value by name.
 */
package unnamed;

public interface ServiceRegistry {

    ServiceInstance resolve(String str, ClickAction clickAction);
    boolean isValid(Object obj);
    Object lookup(String str);
}
