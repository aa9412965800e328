/*
 * Stands in for androidx.compose.ui.platform.AndroidCompositionLocals_androidKt: LocalContext and
 * LocalLifecycleOwner as the runtime's own composition locals; ComposeHost provides the Activity for both.
 */
package androidx.compose.ui.platform;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class AndroidCompositionLocals_androidKt {
    private AndroidCompositionLocals_androidKt() { }

    public static final ProvidableCompositionLocal<Object> LocalContext = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("CompositionLocal LocalContext not present");
    });

    private static final ProvidableCompositionLocal<Object> LocalLifecycleOwner = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    });

    public static ProvidableCompositionLocal<Object> getLocalLifecycleOwner() { return LocalLifecycleOwner; }
}
