/* Stands in for foundation's clip-to-bounds modifier element: the Android views clip their children to their bounds already, so it adds nothing. */
package unnamed;

public final class ClipModifier implements ElementModifier {
}
