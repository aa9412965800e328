/*
 * Composable content that draws a row of status pills for the current UI state. It first asks the
 * composer whether this group must run, and skips the whole group if not. It then emits, in order:
 * a bordered telemetry pill with a dot and badge, the coherence-gate and clarity pills, a spirit
 * pill, a bordered layer pill, and the security, sound and studio pills. Colors are picked from
 * shared poor, fair and good tones by tier and clarity thresholds, and each pill sends taps to its
 * matching stored click action.
 */
package unnamed;

import com.brimerix.godskin.core.SpiritPositionEntry;
import com.brimerix.godskin.core.TriLayerCoherenceSnapshot;

import kotlin.Unit;

public final class TriLayerStatusBar implements ComposableContent {
    public final GodSkinUiState state;
    /**
     * Base color for the telemetry dot and border, and for the pill background while that panel is
     * open.
     */
    public final long telemetryTint;
    public final ClickAction onTelemetryClick;
    public final SpiritPositionEntry spiritEntry;
    public final ClickAction onSpiritClick;
    /**
     * Base color for the layer dot; copies at other alpha levels color the layer pill's background
     * and border.
     */
    public final long layerTint;
    public final ClickAction onLayerClick;
    public final ClickAction onSecurityClick;
    public final ClickAction onSoundClick;
    public final ClickAction onStudioClick;
    public final String badgeLabel;
    /**
     * Color of the ring around the layer dot, drawn at 85% alpha.
     */
    public final long dotBorderTint;

    public TriLayerStatusBar(GodSkinUiState state, long telemetryTint, ClickAction onTelemetryClick, SpiritPositionEntry spiritEntry, ClickAction onSpiritClick, long layerTint, ClickAction onLayerClick, ClickAction onSecurityClick, ClickAction onSoundClick, ClickAction onStudioClick, String badgeLabel, long dotBorderTint) {
        this.state = state;
        this.telemetryTint = telemetryTint;
        this.onTelemetryClick = onTelemetryClick;
        this.spiritEntry = spiritEntry;
        this.onSpiritClick = onSpiritClick;
        this.layerTint = layerTint;
        this.onLayerClick = onLayerClick;
        this.onSecurityClick = onSecurityClick;
        this.onSoundClick = onSoundClick;
        this.onStudioClick = onStudioClick;
        this.badgeLabel = badgeLabel;
        this.dotBorderTint = dotBorderTint;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        int changed = (Integer) changedArg;
        long fairColor = GodSkinScreens.fairColor;
        long goodColor = GodSkinScreens.goodColor;
        long poorColor = GodSkinScreens.poorColor;
        // The second argument is false only when bits 0 and 4 of changed equal 16: a changed value
        // of 16 gives false, and 17 gives true. When shouldExecute returns false, the group is
        // skipped through skipToGroupEnd.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            // Telemetry pill: dot and badge label
            EmptyModifier base = EmptyModifier.INSTANCE;
            // The corner radius of 19 is half the minimum height of 38, so a pill at that height
            // has fully rounded ends.
            UiModifier pillShape = ColumnLayout.clip(SizeModifiers.heightIn(base, 38.0F, 0.0F, 2), RoundedShapes.rounded(19.0F));
            GodSkinUiState state = this.state;
            boolean telemetryOpen = state.leftTelemetryOpen;
            long telemetryTint = this.telemetryTint;
            // While the telemetry panel is open, the background is the telemetry tint at 20%
            // alpha; otherwise the shared idle background is used.
            long background = telemetryOpen ? Colors.withAlpha(telemetryTint, 0.2F) : GodSkinScreens.idlePillBackground;
            BoxShape rectangle = Shapes.RECTANGLE;
            // The border is 1 wide at 62% of the tint and uses the same radius of 19 as the clip,
            // so the outline follows the clipped shape.
            UiModifier bordered = Borders.border(ColumnLayout.background(pillShape, background, rectangle), 1.0F, Colors.withAlpha(telemetryTint, 0.62F), RoundedShapes.rounded(19.0F));
            ClickAction onTelemetryClick = this.onTelemetryClick;
            UiModifier telemetryModifier = ColumnLayout.padding(Clicks.clickable(bordered, false, null, onTelemetryClick, 15), 11.0F, 6.0F);
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            RowPolicy rowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(6.0F, new ArrangementAlignment((byte) 0)), centerVertically, composer, 54);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues locals = composer.currentLocals();
            UiModifier materialized = CoroutineUtils.materialize(composer, telemetryModifier);
            NodeConstructor constructor = UiNodeOps.CONSTRUCTOR;
            // These steps must stay in this order: start a reusable node, create it on insertion
            // or reuse the existing one, set measure policy, locals, key hash, init and modifier,
            // then emit the children and close with end(true).
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
            NodeUpdater.set(composer, setMeasurePolicy, rowPolicy);
            NodeSetter setLocals = UiNodeOps.SET_LOCALS;
            NodeUpdater.set(composer, setLocals, locals);
            Integer hash = keyHash;
            NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
            NodeUpdater.setKeyHash(composer, hash, setKeyHash);
            NodeInit nodeInit = UiNodeOps.NODE_INIT;
            NodeUpdater.init(composer, nodeInit);
            NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
            NodeUpdater.set(composer, setModifier, materialized);
            UiModifier dotSize = SizeModifiers.size(8.0F);
            RoundedShape circle = RoundedShapes.CIRCLE;
            // Circular dot of size 8, filled with the telemetry tint.
            AlignmentKt.draw(ColumnLayout.background(ColumnLayout.clip(dotSize, circle), telemetryTint, rectangle), composer, 0);
            long textColor = GodSkinScreens.pillTextColor;
            long fontSize = TextUnits.sp(11);
            FontWeightSpec weight = FontWeightSpec.LABEL;
            String badgeLabel = this.badgeLabel;
            FontFamilySpec family = FontFamilies.LABEL;
            TextComponent.text(badgeLabel, null, textColor, fontSize, weight, family, 0L, 0L, 0, false, 1, 0, null, composer, 1597824, 24576, 245546);
            // Closes the telemetry row node; the dot and badge emitted above are its children.
            composer.end(true);
            // Coherence gate and PLV clarity pills
            TriLayerCoherenceSnapshot snapshot = state.coherence;
            int tier = snapshot.getTier();
            // Tier 1 maps to poor, 2 to fair and 3 to good; any other tier gets the neutral color.
            long tierColor = tier != 1 ? tier != 2 ? tier != 3 ? GodSkinScreens.neutralColor : goodColor : fairColor : poorColor;
            // A closed gate replaces the tier color with poor and marks the pill inactive; taps
            // reuse the telemetry click action.
            GodSkinScreens.statusPill(snapshot.getTopStripBadgeLabel(), !snapshot.getGateOpen() ? poorColor : tierColor, snapshot.getGateOpen(), onTelemetryClick, null,
                    composer, 0, 16);
            // Clarity below 0.08 makes the pill inactive. For example, 0.5 is active and fair,
            // 0.72 or above is good, and anything under 0.3 is poor.
            boolean clarityActive = snapshot.getPlvClarity() >= 0.08F;
            long clarityColor = snapshot.getPlvClarity() >= 0.72F ? goodColor : snapshot.getPlvClarity() >= 0.3F ? fairColor : poorColor;
            GodSkinScreens.statusPill(snapshot.getPlvTopPillLabel(), clarityColor, clarityActive, onTelemetryClick, null, composer, 0, 16);
            SpiritPositionEntry spiritEntry = this.spiritEntry;
            int index = spiritEntry.getIndex();
            String spirit = spiritEntry.getSpirit();
            String planet = spiritEntry.getPlanet();
            // The label is "#", then the index, a space, the spirit name, a separator and the
            // planet. This pill is always active and always uses the good color.
            GodSkinScreens.statusPill(Formatter.joinBuilder("#", index, " ", spirit, " \u00b7 ").append(planet).toString(), goodColor, true, this.onSpiritClick, null, composer, 432,
                    16);
            // Layer status pill
            UiModifier layerShape = ColumnLayout.clip(SizeModifiers.heightIn(base, 38.0F, 0.0F, 2), RoundedShapes.rounded(19.0F));
            long layerTint = this.layerTint;
            // Same shape as the telemetry pill but always tinted: the background is 18% and the
            // border 78% of the layer tint, and taps go to onLayerClick.
            UiModifier layerModifier = ColumnLayout.padding(Clicks.clickable(Borders.border(ColumnLayout.background(layerShape, Colors.withAlpha(layerTint, 0.18F), rectangle), 1.0F, Colors.withAlpha(layerTint, 0.78F), RoundedShapes.rounded(19.0F)), false, null,
                    this.onLayerClick, 15), 11.0F, 6.0F);
            RowPolicy layerRowPolicy = RowLayouts.measurePolicy(new SpacedArrangement(6.0F, new ArrangementAlignment((byte) 0)), centerVertically, composer, 54);
            int layerKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues layerLocals = composer.currentLocals();
            UiModifier layerMaterialized = CoroutineUtils.materialize(composer, layerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setMeasurePolicy, layerRowPolicy);
            NodeUpdater.set(composer, setLocals, layerLocals);
            // Does the key-hash and init steps of the telemetry node setup in a single helper
            // call.
            Formatter.setHashAndInit(layerKeyHash, composer, setKeyHash, composer, nodeInit);
            NodeUpdater.set(composer, setModifier, layerMaterialized);
            // Dot of size 10 filled with the layer tint and ringed by a border of width 1.5 in the
            // dot border tint at 85% alpha.
            AlignmentKt.draw(Borders.border(ColumnLayout.background(ColumnLayout.clip(SizeModifiers.size(10.0F), circle), layerTint, rectangle), 1.5F, Colors.withAlpha(this.dotBorderTint, 0.85F), circle), composer, 0);
            TextComponent.text(state.moodTone.getBadgeLabel(), null, textColor, TextUnits.sp(11), weight, family, 0L, 0L, 0, false, 1, 0, null, composer, 1597824, 24576,
                    245546);
            composer.end(true);
            // Security, sound and studio pills
            boolean airGap = state.airGapOfflineMode;
            // Air-gap mode changes the label and keeps the security pill active even while the
            // audit panel is closed.
            GodSkinScreens.statusPill(airGap ? "\ud83d\udee1 Air-Gap" : "\ud83d\udee1 Security", fairColor, state.securityAuditOpen || airGap, this.onSecurityClick, null, composer, 48, 16);
            boolean soundEnabled = state.soundEnabled;
            // The sound pill is active only while sound is enabled, and its label switches to
            // match that state.
            GodSkinScreens.statusPill(soundEnabled ? "\ud83d\udd0a Sound" : "\ud83d\udd07 Mute", poorColor, soundEnabled, this.onSoundClick, null, composer, 48, 16);
            GodSkinScreens.statusPill("\u22ef Studio", goodColor, state.studioSheetOpen, onStudioClick, null, composer, 54, 16);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
