/* Stands in for a foundation state type that a library constructor of CardOverlayLambda takes: compile-only. */
package unnamed;

public interface StateSlot {
}
