/* Stands in for an R8-merged holder: the runtime's StateFlow.collectAsState (collectAsState) and kotlin's coerceIn (clamp). */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

public final class StateUtils {
    private StateUtils() { }

    public static ObservableState collectAsState(Object flow, Composer c) {
        return new ObservableState(SnapshotStateKt.collectAsState((StateFlow<?>) flow, EmptyCoroutineContext.INSTANCE, c.real, 0, 0));
    }

    public static float clamp(float value, float min, float max) { return MathUtils.clamp(value, min, max); }
}
