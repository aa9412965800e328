/*
 * Shell for a library internal that only ContinuationLambda's variant 2 touches: an event loop's processor (Compose foundation); no app path reaches it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class EventProcessor {
    public Object current;
    public Object events;
    public Object converter;
    public Object target;

    public abstract Object handle(EventTarget target, QueuedEvent event, float largePx, float smallPx, Continuation completion);
}
