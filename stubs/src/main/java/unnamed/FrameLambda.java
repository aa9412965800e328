/*
 * Shell for a library internal that only ContinuationLambda's variant 0 touches: the frame callback of its one-frame wait; no app path reaches it.
 */
package unnamed;

public final class FrameLambda {
    public FrameLambda(byte kind) { }
}
