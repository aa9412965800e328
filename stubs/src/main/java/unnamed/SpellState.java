/* Stands in for a foundation layout state that a library branch of CardOverlayLambda observes: compile-only. */
package unnamed;

public interface SpellState {
}
