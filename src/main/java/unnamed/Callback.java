/*
 * One-method callback that maps a ComposeKey2 to an untyped result.
 */
package unnamed;

public interface Callback {
    Object apply(ComposeKey2 p1);
}
