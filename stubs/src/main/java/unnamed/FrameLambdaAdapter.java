/*
 * Shell for a library internal that only ContinuationLambda's variant 0 touches: the frame callback as Compose's withFrameNanos takes it; no app path reaches it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FrameLambdaAdapter implements Function1<Object, Object> {
    public FrameLambdaAdapter(FrameLambda lambda, byte kind) { }

    @Override
    public Object invoke(Object frameTimeNanos) { return Unit.INSTANCE; }
}
