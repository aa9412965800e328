/*
 * Shell for a library internal that only ContinuationLambda's variant 2 touches: the events' target; no app path reaches it.
 */
package unnamed;

public interface EventTarget {
}
