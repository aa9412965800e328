/*
 * The screen's own callbacks; the kind byte chosen at construction picks which. As click actions: the
 * status strip's pills open and close their panels or switch the sound, the dock's status button opens
 * the security audit (its covenant card), Invoke & Sweep and the keyboard action submit the query as
 * typed. As value callbacks (ScreenActions.Input): the two sliders set looseness and the neologism rate,
 * and TABLET hands the dock's clause cards, parley chips, query templates and query edits to a
 * TabletEventHandler. Each state write is one retried compare-and-set of a copy in which the masks keep
 * every field but the one written.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ScreenActions implements ClickAction {
    public static final byte TELEMETRY = 0, SYSTEMS = 1, MOOD_KEY = 2, SECURITY = 3, SOUND = 4, STUDIO = 5, INVOKE = 6, LOOSENESS = 7,
            NEOLOGISMS = 8, TABLET = 9;

    public final SpellSessionViewModel viewModel;
    public final byte kind;

    public ScreenActions(SpellSessionViewModel viewModel, byte kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    /** A dock callback handing its argument to the TabletEventHandler of this tag. */
    public static Input tablet(SpellSessionViewModel viewModel, int tag) {
        return new Input(viewModel, TABLET, new TabletEventHandler(viewModel, (byte) tag));
    }

    @Override
    public Object invoke() {
        GodSkinUiState s = viewModel.stateFlow.getValue();
        switch (kind) {
            case TELEMETRY: write(viewModel, !s.leftTelemetryOpen, 0f, -1, ~1); break;
            case SYSTEMS: write(viewModel, !s.rightSystemsOpen, 0f, -1, ~2); break;
            case MOOD_KEY: write(viewModel, !s.moodKeyDialogOpen, 0f, -1, ~0x1000); break;
            case SECURITY: write(viewModel, !s.securityAuditOpen, 0f, -1, ~0x8000); break;
            case SOUND: write(viewModel, !s.soundEnabled, 0f, ~0x1000000, -1); break;
            case STUDIO: write(viewModel, !s.studioSheetOpen, 0f, -1, ~0x2000); break;
            default: viewModel.submitQuery(s.queryInput);
        }
        return Unit.INSTANCE;
    }

    /** A callback taking a value: a slider's (LOOSENESS, NEOLOGISMS) or a tablet event's (TABLET). */
    public static final class Input implements ComposableTransform {
        public final SpellSessionViewModel viewModel;
        public final byte kind;
        public final Function1<Object, ?> tablet;

        public Input(SpellSessionViewModel viewModel, byte kind, Function1<Object, ?> tablet) {
            this.viewModel = viewModel;
            this.kind = kind;
            this.tablet = tablet;
        }

        @Override
        public Object invoke(Object arg) {
            if (kind == LOOSENESS) write(viewModel, false, (Float) arg, ~0x4000000, -1);
            else if (kind == NEOLOGISMS) write(viewModel, false, (Float) arg, ~0x8000000, -1);
            else tablet.invoke(arg);
            return Unit.INSTANCE;
        }
    }

    /** Every boolean argument is on and every float value; the cleared mask bits pick the one field written. */
    static void write(SpellSessionViewModel viewModel, boolean on, float value, int keep1, int keep2) {
        MutableStateFlow<GodSkinUiState> flow = viewModel.stateFlow;
        GodSkinUiState current;
        while (!flow.compareAndSet(current = flow.getValue(),
                GodSkinUiState.copyWith(current, null, null, 0L, value, value, null, null, null, null, null, 0, value, value, value, 0, null, value,
                        value, value, on, value, value, on, on, value, value, value, value, null, on, on, on, on, on, on, null, value, value, null,
                        null, null, null, on, on, on, on, null, null, null, null, value, value, on, null, null, 0, null, null, value, value, value,
                        value, value, on, null, null, null, null, keep1, keep2, -1))) { }
    }
}
