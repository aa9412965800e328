/* Stands in for the runtime's DisposableEffect(key1, key2, effect) under a merged holder's name; the effect is handed the runtime's scope and returns its DisposableEffectResult. */
package unnamed;

import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function1;

public final class Effects {
    private Effects() { }

    @SuppressWarnings("unchecked")
    public static void disposableEffect(Object key1, Object key2, ComposableTransform effect, Composer c) {
        EffectsKt.DisposableEffect(key1, key2, (Function1) effect, c.real, 0);
    }
}
