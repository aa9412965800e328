/*
 * One class serves four callbacks, and the variant byte chosen at construction picks among them.
 * Variant 0 is the composable screen body: it collects content, remembers a holder and a
 * lifecycle-bound effect, and renders the layout. Variants 1 to 3 take two float coordinates,
 * clamp them and either update the session's shared state flow or pass the point to the view
 * model.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import com.brimerix.godskin.MainActivity;
import com.brimerix.godskin.core.CompiledSpellInvocation;
import com.brimerix.godskin.core.OmnidermisV15Research;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SpellScreenContent
        implements ComposableFunction {
    public final byte variant;
    public final MainActivity activity;

    public SpellScreenContent(MainActivity activity, byte variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        // Each case casts its two arguments differently, so a callback must be built with the
        // variant that matches how it will be called.
        switch (this.variant) {
            case 0: {
                ComposerHandle composer = (ComposerHandle) o;
                int flags = (Integer) o2;
                // When shouldExecute is false, the group is skipped and the earlier output stays
                // in place.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ObservableState content = StateUtils.collectAsState(activity.getSessionViewModel().contentFlow, composer);
                    Object remembered = composer.rememberedValue();
                    Object empty = ComposerEmpty.sentinel;
                    // The holder is created once with a null value on the first composition and is
                    // reused after that.
                    if (remembered == empty) {
                        remembered = ComposeSaver.createState(null);
                        composer.updateRememberedValue(remembered);
                    }
                    ObservableState gestureState = (ObservableState) remembered;
                    LifecycleOwner lifecycleHost = (LifecycleOwner) composer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
                    GLSurfaceView cameraGestureView = (GLSurfaceView) gestureState.getValue();
                    boolean changed = composer.changed(lifecycleHost);
                    Object effect = composer.rememberedValue();
                    // The binding is rebuilt whenever the lifecycle owner changes, so the effect
                    // always follows the current owner.
                    if (changed || effect == empty) {
                        effect = new LifecycleBinding(lifecycleHost, gestureState, (byte) 9);
                        composer.updateRememberedValue(effect);
                    }
                    Effects.disposableEffect(lifecycleHost, cameraGestureView, (ComposableTransform) effect, composer);
                    ScreenLayout.render(Modifiers.FILL, null, null, ComposableLambdas.remember(-1494461683, new ActivityContent(activity, content, gestureState, (byte) 1), composer), composer, 3078);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                float u = (Float) o;
                float v = (Float) o2;
                SpellSessionViewModel viewModel = activity.getSessionViewModel();
                // The point is kept inside [0.08, 0.92]; for example, (1.3, -0.2) becomes (0.92,
                // 0.08).
                float clampedU = StateUtils.clamp(u, 0.08f, 0.92f);
                float clampedV = StateUtils.clamp(v, 0.08f, 0.92f);
                MutableStateFlow stateFlow = viewModel.stateFlow;
                GodSkinUiState state = (GodSkinUiState) stateFlow.getValue();
                // The spell is captured before the state update below, so the invocation uses the
                // pre-update value.
                CompiledSpellInvocation compiledSpell = state.activeSpell;
                boolean researchMode = state.ogdoadResearchMode;
                // Takes the first branch only when alignment is below 0.62 and the packet is not
                // shielded. That branch always resolves with (true, false).
                if (!(state.ogdoadZxAlignment01 >= 0.62f) && !state.covenantPacket.getQddShielded()) {
                    OmnidermisV15Research.WignersFriendVaultResult result = OmnidermisV15Research.INSTANCE.resolveWignersFriendOgdoadVault(true,
                            false);
                    Object current;
                    // The compare-and-set loop rereads the state and retries until no other writer
                    // changed it in between, so concurrent updates are not lost.
                    while (!stateFlow.compareAndSet(current = stateFlow.getValue(),
                            GodSkinUiState.copyWith((GodSkinUiState) current, null, null, 0L, 0.0F, 0.0F, null, null, null, null, null, 0, 0.0F,
                            0.0F, 0.0F, 0, null, 0.0F, 0.0F, 0.0F, false, 0.0F, 0.0F, false, false, 0.0F, 0.0F,
                            0.0F, 0.0F, null, false, false, false, false, false, false, null, 0.0F, 0.0F, null,
                            null, null, null, false, false, false, false, null, null, null, null, 0.0F, 0.0F, false,
                            null, null, 0, null, null, 0.0F, 0.0F, 0.0F, result.getRemainingCoherenceCl1(), 0.0F,
                            true, result.getStatusLabel(), null, null, null, -1, Integer.MAX_VALUE, 121))) {}
                } else {
                    OmnidermisV15Research.WignersFriendVaultResult result = OmnidermisV15Research.INSTANCE.resolveWignersFriendOgdoadVault(researchMode,
                            true);
                    Object current;
                    // Outside research mode the remaining value written is 1.0 instead of the
                    // result's; the flag written here is false where the other branch writes true.
                    while (!stateFlow.compareAndSet(current = stateFlow.getValue(),
                            GodSkinUiState.copyWith((GodSkinUiState) current, null, null, 0L, 0.0F, 0.0F, null, null, null, null, null, 0, 0.0F,
                            0.0F, 0.0F, 0, null, 0.0F, 0.0F, 0.0F, false, 0.0F, 0.0F, false, false, 0.0F, 0.0F,
                            0.0F, 0.0F, null, false, false, false, false, false, false, null, 0.0F, 0.0F, null,
                            null, null, null, false, false, false, false, null, null, null, null, 0.0F, 0.0F, false,
                            null, null, 0, null, null, 0.0F, 0.0F, 0.0F,
                            !researchMode ? 1.0F : result.getRemainingCoherenceCl1(), 0.0F, false, result.getStatusLabel(),
                            null, null, null, -1, Integer.MAX_VALUE, 121))) {}
                }
                // Runs after the state write, then fires the view model's effects trigger.
                viewModel.invokeSpellAt(compiledSpell, clampedU, clampedV, true);
                viewModel.effects.trigger();
                return unit;
            }
            case 2: {
                float u = (Float) o;
                float v = (Float) o2;
                // This variant uses a narrower band, [0.12, 0.88], so for example 0.95 becomes
                // 0.88.
                activity.getSessionViewModel().updateTouchPoint(StateUtils.clamp(u, 0.12f, 0.88f), StateUtils.clamp(v, 0.12f, 0.88f));
                return unit;
            }
            default: {
                float u = (Float) o;
                float v = (Float) o2;
                MutableStateFlow stateFlow = activity.getSessionViewModel().stateFlow;
                Object current;
                // Both coordinates are clamped to [0.05, 0.95] and written into the state through
                // the same retrying compare-and-set.
                while (!stateFlow.compareAndSet(current = stateFlow.getValue(),
                        GodSkinUiState.copyWith((GodSkinUiState) current, null, null, 0L, 0.0F, 0.0F, null, null, null, null, null, 0, 0.0F, 0.0F,
                        0.0F, 0, null, 0.0F, 0.0F, 0.0F, false, StateUtils.clamp(u, 0.05F, 0.95F),
                        StateUtils.clamp(v, 0.05F, 0.95F), false, false, 0.0F, 0.0F, 0.0F, 0.0F, null, false, false,
                        false, false, false, false, null, 0.0F, 0.0F, null, null, null, null, false, false, false,
                        false, null, null, null, null, 0.0F, 0.0F, false, null, null, 0, null, null, 0.0F, 0.0F,
                        0.0F, 0.0F, 0.0F, false, null, null, null, null, -12582913, -1, 127))) {}
                return unit;
            }
        }
    }
}
