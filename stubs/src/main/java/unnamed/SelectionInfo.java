/* Stands in for a foundation text-selection info holder: only its span source, which nothing in the app reaches. */
package unnamed;

public final class SelectionInfo {
    public Object source;
}
