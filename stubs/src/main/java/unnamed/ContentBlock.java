/* Stands in for a foundation layout's content slot that a library branch of CardOverlayLambda passes on: compile-only. */
package unnamed;

public interface ContentBlock {
}
