/*
 * The screen tree (variant 1 of SpellScreenContent's content): the field view filling the screen and,
 * over it, a column with the top status strip, the panels that the state's flags open, and the
 * conjuration dock at the bottom. The strip's pills and the dock's controls are joined to the session:
 * pills open their panels (ScreenActions), the dock's clause cards, parley chips, query templates and
 * query edits go to TabletEventHandler tags 0, 3, 4 and 5, its key handler to FrameTimingCallback (key
 * down, key up), Invoke & Sweep and the keyboard action submit the query, and the sliders set
 * looseness and the neologism rate.
 */
package unnamed;

import com.brimerix.godskin.MainActivity;
import com.brimerix.godskin.core.MoodToneProfile;

import kotlin.Unit;

public final class ActivityContent implements ComposableFunction {
    public final MainActivity activity;
    public final ObservableState content;
    public final ObservableState gestureState;
    public final byte variant;

    public ActivityContent(MainActivity activity, ObservableState content, ObservableState gestureState, byte variant) {
        this.activity = activity;
        this.content = content;
        this.gestureState = gestureState;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer c = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (!c.shouldExecute(changed & 1, (changed & 3) != 2)) {
            c.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        GodSkinUiState state = (GodSkinUiState) content.getValue();
        SpellSessionViewModel vm = activity.getSessionViewModel();
        open(c, AlignmentKt.boxPolicy(null, false), Modifiers.FILL);
        // The field view under everything else (an AndroidView): made once with the activity's three
        // gesture callbacks and kept in gestureState; each state is pushed into it.
        CameraGestureView field = (CameraGestureView) gestureState.getValue();
        if (field == null) gestureState.setValue(field = FieldBinding.create(activity));
        FieldBinding.push(field, vm.codex, state, (GodSkinUiState) field.getTag());
        field.setTag(state);
        ViewNode.emit(c, ViewNode.VIEW, Modifiers.FILL, field);
        open(c, PainterKt.create(null, c, 0), Modifiers.FILL);

        // The top status strip: the telemetry dot shows whether the engine runs, the layer dot the mood's colours.
        open(c, RowPolicies.measurePolicy(null, Alignments.verticalCenter, c, 0),
                ColumnLayout.horizontalScroll(ColumnLayout.padding(Alpha.fillWidth(1f), 8f, 6f), null));
        MoodToneProfile mood = state.moodTone;
        new TriLayerStatusBar(state, state.nativeLoaded ? GodSkinScreens.okTone : GodSkinScreens.alertTone, action(vm, ScreenActions.TELEMETRY),
                state.activeSpell.getPrimaryStation(), action(vm, ScreenActions.SYSTEMS), Colors.fromLong(mood.getPrimaryArgb()),
                action(vm, ScreenActions.MOOD_KEY), action(vm, ScreenActions.SECURITY), action(vm, ScreenActions.SOUND),
                action(vm, ScreenActions.STUDIO), state.nativeK2Badge, Colors.fromLong(mood.getSecondaryArgb())).invoke(ContentScope.INSTANCE, c, 0);
        c.end(true);

        // The panels the flags open, and a pending permission's explanation.
        panel("Tri-Layer Telemetry", state.leftTelemetryOpen, new ScreenPanels(vm, state, ScreenPanels.TELEMETRY), c);
        panel("Spirit Systems", state.rightSystemsOpen, new ScreenPanels(vm, state, ScreenPanels.SYSTEMS), c);
        panel("Mood-Ring Key", state.moodKeyDialogOpen, new ScreenPanels(vm, state, ScreenPanels.MOOD_KEY), c);
        panel("Security Audit", state.securityAuditOpen, new ScreenPanels(vm, state, ScreenPanels.SECURITY), c);
        panel("Correspondence Studio", state.studioSheetOpen, new ScreenPanels(vm, state, ScreenPanels.STUDIO), c);
        panel("Sensor Privacy", state.pendingPermissionExplain != null, new ScreenPanels(vm, state, ScreenPanels.NOTICE), c);

        // The conjuration dock at the bottom.
        open(c, AlignmentKt.boxPolicy(null, false), Alpha.of(1f));
        c.end(true);
        SpellPanels.SpellQueryPanel(state, action(vm, ScreenActions.SECURITY), null, null, ScreenActions.tablet(vm, 3), ScreenActions.tablet(vm, 4),
                ScreenActions.tablet(vm, 0), new FrameTimingCallback(vm, (byte) 0), new FrameTimingCallback(vm, (byte) 1), action(vm, ScreenActions.INVOKE),
                ScreenActions.tablet(vm, 5), new ScreenActions.Input(vm, ScreenActions.LOOSENESS, null), new ScreenActions.Input(vm, ScreenActions.NEOLOGISMS, null),
                ColumnLayout.padding(Alpha.fillWidth(1f), 8f), c, 0);
        c.end(true);
        c.end(true);
        return Unit.INSTANCE;
    }

    private static ScreenActions action(SpellSessionViewModel vm, byte kind) {
        return new ScreenActions(vm, kind);
    }

    /** Opens a layout node with this policy and modifier; the caller closes it with end(true). */
    private static void open(Composer c, Policy policy, Object modifier) {
        c.startReusableNode();
        if (c.inserting) c.createNode(Keys.nodeConstructor); else c.useNode();
        ComposeSaver.update(c, Keys.setMeasurePolicy, policy);
        ComposeSaver.update(c, Keys.setModifier, CoroutineUtils.materialize(c, modifier));
    }

    /** An open panel: its title and content in a tinted card that scrolls its content. */
    private static void panel(String title, boolean open, ScreenPanels content, Composer c) {
        c.startReplaceGroup(title.hashCode());
        if (open) {
            Modifier card = ColumnLayout.padding(ColumnLayout.background(ColumnLayout.padding(Alpha.fillWidth(1f), 8f, 4f), Colors.fromLong(0xCC101018L),
                    CornerShapes.rounded(12f)), 10f);
            open(c, PainterKt.create(null, c, 0), ColumnLayout.verticalScroll(card, ColumnLayout.rememberScroll(c)));
            Text.show(title, null, GodSkinScreens.ColorGoldTitle, TextUnits.sp(12), TextColors.bold, null, 0L, 0L, 0, false, 1, 0, null, c, 0, 0, 0);
            content.invoke(c, 0);
            c.end(true);
        }
        c.endGroup();
    }
}
