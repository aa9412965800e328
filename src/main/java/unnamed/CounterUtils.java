/*
 * Shared atomic id counter starting at 0, plus a helper that chains a CallbackWrapper built from
 * the transform and flag onto a Modifier.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CounterUtils {

    public static final AtomicInteger idCounter = new AtomicInteger(0);

    public static final Modifier withHandler(Modifier modifier, boolean enabled, ComposableTransform composableTransform) {
        return modifier.then(new CallbackWrapper(composableTransform, enabled));
    }
}
