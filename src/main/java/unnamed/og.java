/*
 * Adds c(Throwable) returning boolean and getParent() returning o80 to yq.
 */
package unnamed;

public interface og extends yq {
    boolean c(Throwable cause);

    o80 getParent();
}
