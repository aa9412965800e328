/*
 * Shell for a library internal that only ContinuationLambda's variant 2 touches: one queued event; no app path reaches it.
 */
package unnamed;

public interface QueuedEvent {
}
