/* Stands in for a foundation state type that a library constructor of CardOverlayLambda takes, and the captured values of a foundation restart lambda, cast by kind to their targets' types: compile-only. */
package unnamed;

public interface StateSlot {
}
