/*
 * Renders a coherence status panel from one snapshot as a composable body taking a composer and
 * change flags. It emits a rounded, bordered box holding the gate banner, then a score line,
 * residual RMS, PLV clarity, suppressed/coherent counts, an optional channel line, a flow row and
 * a two-button row. Every layout node follows the same call order: start a reusable node, create
 * or reuse it, set measure policy, locals, key hash and modifier, then end(true). The gate-open
 * flag switches most colors between the accent and fixed palette colors. Canvas draw objects are
 * remembered and rebuilt only when their keyed inputs change.
 */
package unnamed;

import com.brimerix.godskin.core.TriLayerCoherenceSnapshot;

import java.util.Arrays;

import kotlin.Unit;

/**
 * Instances are immutable, so one instance always renders the same snapshot, accent and click
 * actions; a new snapshot needs a new instance.
 */
public final class CoherenceOverlay implements ComposableFunction {
    public final TriLayerCoherenceSnapshot snapshot;
    /**
     * Used when the snapshot's gate is open, sometimes with reduced alpha; it is also a remember
     * key for the score bar.
     */
    public final long accentColor;
    /**
     * Passed unchanged to the noise button and the pulse button below.
     */
    public final ClickAction noiseContent;
    public final ClickAction pulseContent;

    public CoherenceOverlay(TriLayerCoherenceSnapshot snapshot, long accentColor, ClickAction noiseContent, ClickAction pulseContent) {
        this.snapshot = snapshot;
        this.accentColor = accentColor;
        this.noiseContent = noiseContent;
        this.pulseContent = pulseContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        long roseAlert = GodSkinScreens.ColorRoseAlert;
        long silverText = GodSkinScreens.ColorSilverText;
        // The arguments are bit 0 of the flags and whether the low two bits differ from 2, e.g.
        // changed = 2 gives (0, false); when execution is declined the previous output of this
        // group is kept.
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = ColumnLayout.clip(SizeModifiers.fillMaxWidth(Alignment.INSTANCE, 1.0f), CornerShapes.rounded(6.0f));
            TriLayerCoherenceSnapshot snapshot = this.snapshot;
            Shape rectangle = RoundedShape.RECTANGLE;
            // An open gate gives a fill of the accent at 0.18 alpha and a border at 0.72 alpha,
            // while a closed gate uses a fixed fill and the amber halo border; the border is 1.0
            // wide with the same 6.0 corner radius as the clip, and padding of 8 and 5 comes last.
            Modifier modifier2 = ColumnLayout.padding(CollectionUtils.border(ColumnLayout.background(modifier, snapshot.getGateOpen() ? ColorUtils.withAlpha(this.accentColor, 0.18f) : ColorFactory.fromInt(1711804964), rectangle), 1.0f, snapshot.getGateOpen() ? ColorUtils.withAlpha(this.accentColor, 0.72f) : GodSkinScreens.ColorAmberHalo, CornerShapes.rounded(6.0f)), 8.0f, 5.0f);
            Alignment2 boxPolicy = AlignmentKt.boxMeasurePolicy(Palette.topStart, false);
            // The key hash and local map are read before the node starts because they are written
            // into the node right after it is created or reused.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            ComposeKey2 scope = composer.currentLocalMap();
            Modifier modifier3 = CoroutineUtils.materialize(composer, modifier2);

            // Emit the layout node, then apply its measure policy, locals, key hash and modifier
            Key alignmentUpdaterKey = Keys.CONSTRUCTOR;
            composer.startReusableNode();
            // While inserting, no node exists at this slot yet, so one is constructed; otherwise
            // the node from the previous composition is reused and only updated.
            if (composer.inserting) {
                composer.createNode(alignmentUpdaterKey);
            } else {
                composer.useNode();
            }

            CompositionKey measurePolicyKey = Keys.SET_MEASURE_POLICY;
            // These updates keep the same order in every node block here, so each update meets the
            // same slot on every recomposition.
            ComposeSaver.update(composer, measurePolicyKey, boxPolicy);
            CompositionKey localsKey = Keys.SET_LOCALS;
            ComposeSaver.update(composer, localsKey, scope);
            CompositionKey keyHashKey = Keys.SET_KEY_HASH;
            ComposeSaver.updateKeyHash(composer, Integer.valueOf(keyHash), keyHashKey);
            ComposeKey deactivationKey = Keys.APPLY_ON_DEACTIVATED;
            ComposeSaver.applyCheck(composer, deactivationKey);
            CompositionKey modifierKey = Keys.SET_MODIFIER;
            ComposeSaver.update(composer, modifierKey, modifier3);
            String bannerText = snapshot.getGateStateBanner();
            // The banner uses the accent while the gate is open and silver text otherwise,
            // matching the box tint.
            long color = snapshot.getGateOpen() ? accentColor : silverText;
            long fontSize = Dimens.sp(11);

            TextColors textColors = TextColors.BOLD;
            ColorSpec fontFamily = ColorTokens.MONOSPACE;
            Text.render(bannerText, null, color, fontSize, textColors, fontFamily, 0L,
                    0L, 0, false, 0, 0, null,
                    composer, 1597440, 0, 261930);
            // Closes the box, so everything after this is a sibling of the box, not inside it.
            composer.end(true);
            Modifier modifier5 = ColumnLayout.background(ColumnLayout.clip(SizeModifiers.height(SizeModifiers.fillMaxWidth(Alignment.INSTANCE, 1.0f), 14.0f), CornerShapes.rounded(5.0f)), ColorFactory.fromLong(4278388496L), rectangle);
            // The non-short-circuit | makes both changed() calls run every time, so the composer
            // reads the same number of slots on every pass.
            boolean invalid = composer.changed(snapshot) | composer.changedLong(this.accentColor);
            Object cached = composer.rememberedValue();
            Object empty = ComposerEmpty.VALUE;
            // Recreate the draw lambda only when its inputs changed
            if (invalid || cached == empty) {
                // The score bar depends on both the snapshot and the accent, which is why both are
                // checked above.
                ScoreRowContent scoreBar = new ScoreRowContent(snapshot, this.accentColor);
                composer.updateRememberedValue(scoreBar);
                cached = scoreBar;
            }
            // The cast holds because this slot only ever stores the ScoreRowContent written above.
            BoundsUtils.drawCanvas(modifier5, (ComposableTransform) cached, composer, 0);
            Object[] scoreArgs = new Object[1];
            // The text is built as C, signed r, PLV, frequency and phase, e.g. 0.834, 0.1, 0.5,
            // 10.04 Hz and 1.5708 give "C=0.83 · r=+0.10 · PLV=0.50 · 10.0Hz · φ=1.57".
            scoreArgs[0] = Float.valueOf(snapshot.getCoherenceScore());
            StringBuilder score = new StringBuilder();
            score.append("C=");
            score.append(String.format("%.2f", Arrays.copyOf(scoreArgs, 1)));
            score.append(" · r=");
            Object[] corrArgs = new Object[1];
            corrArgs[0] = Float.valueOf(snapshot.getMeanCorr());
            // %+.2f always prints a sign, so a positive mean correlation shows "+" and a negative
            // one "-".
            score.append(String.format("%+.2f", Arrays.copyOf(corrArgs, 1)));
            score.append(" · PLV=");
            Object[] plvArgs = new Object[1];
            plvArgs[0] = Float.valueOf(snapshot.getPhaseLockR());
            String plv = String.format("%.2f", Arrays.copyOf(plvArgs, 1));
            String frequency = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(snapshot.getDominantFreqHz())}, 1));
            score.append(plv).append(" · ").append(frequency).append("Hz · φ=");
            Object[] phaseArgs = new Object[1];
            phaseArgs[0] = Float.valueOf(snapshot.getPhaseRad());
            score.append(String.format("%.2f", Arrays.copyOf(phaseArgs, 1)));
            String scoreText = score.toString();
            String scoreLabel = "Score / Phase";
            // Same gate rule as the banner color.
            long color2 = snapshot.getGateOpen() ? accentColor : silverText;
            int flags = 6;
            GodSkinScreens.InfoLine(scoreLabel, scoreText, color2, composer, flags, 0);
            Modifier modifier6 = SizeModifiers.fillMaxWidth(Alignment.INSTANCE, 1.0f);
            ComposeConstant spaceBetween = Clickable.spaceBetween;
            VerticalAlignment centerVertically = Palette.centerVertically;
            // Space-between with vertical centering puts the label at the row start and the value
            // at the row end.
            RowMeasurePolicy rowPolicy = IconKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54);
            int keyHash2 = Long.hashCode(composer.compoundKeyHash);
            ComposeKey2 scope2 = composer.currentLocalMap();
            Modifier modifier7 = CoroutineUtils.materialize(composer, modifier6);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(alignmentUpdaterKey);
            } else {
                composer.useNode();
            }
            ComposeSaver.update(composer, measurePolicyKey, rowPolicy);
            ComposeSaver.update(composer, localsKey, scope2);
            // Does the key-hash update and the deactivation check together, the same two steps
            // done separately in the first node.
            Formatter.applyKeyHash(keyHash2, composer, keyHashKey, composer, deactivationKey);
            ComposeSaver.update(composer, modifierKey, modifier7);
            long crimsonWarn = GodSkinScreens.ColorCrimsonWarn;
            long fontSize2 = Dimens.sp(9);

            Object[] rmsArgs = new Object[1];
            Text.render("RESIDUAL RMS", null, crimsonWarn, fontSize2, TextColors.BOLD, ColorTokens.MONOSPACE, 0L, 0L, 0, false, 0, 0, null, composer, 1597830, 0, 261930);
            rmsArgs[0] = snapshot.getResidualRms();
            String rmsText = String.format("%.3f", Arrays.copyOf(rmsArgs, 1));
            // Below 0.12 is QUIET in green, anything else is SURPRISE in rose, e.g. 0.08 shows
            // "0.080 (QUIET)" and exactly 0.12 shows "0.120 (SURPRISE)".
            String verdict = snapshot.getResidualRms() < 0.12f ? " (QUIET)" : " (SURPRISE)";
            Text.render(rmsText.concat(verdict), null, snapshot.getResidualRms() < 0.12f ? GodSkinScreens.ColorGreenSignal : roseAlert, Dimens.sp(9), TextColors.SEMI_BOLD, ColorTokens.MONOSPACE, 0L, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 261930);
            composer.end(true);
            Modifier modifier9 = ColumnLayout.background(ColumnLayout.clip(SizeModifiers.height(SizeModifiers.fillMaxWidth(Alignment.INSTANCE, 1.0f), 10.0f), CornerShapes.rounded(4.0f)), ColorFactory.fromLong(4278388496L), rectangle);
            // Only the snapshot is keyed here, because this draw object receives no accent color.
            boolean invalid2 = composer.changed(snapshot);
            Object cached2 = composer.rememberedValue();
            if (invalid2 || cached2 == empty) {
                // Built with 0 here and 1 for the next bar; each call site has its own remembered
                // slot, so the two objects never mix.
                ThreeLayerContent rmsBar = new ThreeLayerContent(snapshot, (byte) 0);
                composer.updateRememberedValue(rmsBar);
                cached2 = rmsBar;
            }
            BoundsUtils.drawCanvas(modifier9, (ComposableTransform) cached2, composer, 0);
            Modifier modifier10 = SizeModifiers.fillMaxWidth(Alignment.INSTANCE, 1.0f);
            RowMeasurePolicy rowPolicy2 = IconKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54);
            int keyHash3 = Long.hashCode(composer.compoundKeyHash);
            ComposeKey2 scope3 = composer.currentLocalMap();
            Modifier modifier11 = CoroutineUtils.materialize(composer, modifier10);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(alignmentUpdaterKey);
            } else {
                composer.useNode();
            }
            ComposeSaver.update(composer, measurePolicyKey, rowPolicy2);
            ComposeSaver.update(composer, localsKey, scope3);
            Formatter.applyKeyHash(keyHash3, composer, keyHashKey, composer, deactivationKey);
            ComposeSaver.update(composer, modifierKey, modifier11);
            long fontSize3 = Dimens.sp(9);
            Object[] clarityArgs = new Object[1];

            Text.render("PLV CLARITY (0.00 -> 1.00)", null, crimsonWarn, fontSize3, TextColors.BOLD, ColorTokens.MONOSPACE, 0L, 0L, 0, false, 0, 0, null, composer, 1597830, 0, 261930);

            clarityArgs[0] = snapshot.getPlvClarity();
            String clarityText = String.format("%.2f", Arrays.copyOf(clarityArgs, 1));
            long clarityColor = GodSkinScreens.ColorGoldTitle;
            // Exactly 0.5 already counts as clear, e.g. 0.50 is pale lime and 0.49 stays gold.
            if (snapshot.getPlvClarity() >= 0.5f) {
                clarityColor = GodSkinScreens.ColorPaleLime;
            }
            Text.render(clarityText, null, clarityColor, Dimens.sp(9), TextColors.BOLD, ColorTokens.MONOSPACE, 0L, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 261930);
            composer.end(true);
            Modifier modifier12 = ColumnLayout.background(ColumnLayout.clip(SizeModifiers.height(SizeModifiers.fillMaxWidth(Alignment.INSTANCE, 1.0f), 12.0f), CornerShapes.rounded(4.0f)), ColorFactory.fromLong(4278388496L), rectangle);
            boolean invalid3 = composer.changed(snapshot);
            Object cached3 = composer.rememberedValue();
            if (invalid3 || cached3 == empty) {
                ThreeLayerContent content = new ThreeLayerContent(snapshot, (byte) 1);
                composer.updateRememberedValue(content);
                cached3 = content;
            }
            BoundsUtils.drawCanvas(modifier12, (ComposableTransform) cached3, composer, 0);
            String blockedLabel = "1-Ch Blocked";
            // For example, 3 suppressed and 2 coherent events give "3 suppressed · 2 coherent
            // locks", shown in rose whenever the suppressed count is above zero.
            String blockedText = snapshot.getSuppressedSingleCount() + " suppressed · " + snapshot.getCoherentEventCount() + " coherent locks";
            GodSkinScreens.InfoLine(
                blockedLabel,
                blockedText,
                snapshot.getSuppressedSingleCount() > 0 ? roseAlert : silverText, composer, 6, 0);

            // The participating-channels line is only shown when some channel is in the mask
            if (snapshot.getChannelMask() != 0) {
                // The two branches open groups with different keys, so the composer can tell which
                // branch ran last time; the single end(false) below closes whichever one was
                // opened.
                composer.startReplaceGroup(-1541617936);
                String participatingChannelsLabel = snapshot.getParticipatingChannelsLabel();
                // crimsonWarn is the labels' color above, so a closed gate shows this line in
                // crimson.
                long color6 = snapshot.getGateOpen() ? accentColor : crimsonWarn;
                GodSkinScreens.InfoLine(
                    "Participating P",
                    participatingChannelsLabel,
                    color6,
                    composer,
                    6,
                    0);
            } else {
                // This group stays empty; it exists only so that both branches open one group.
                composer.startReplaceGroup(-1663758649);
            }
            composer.end(false);

            Modifier modifier17 = ColumnLayout.paddingDefault(SizeModifiers.fillMaxWidth(Alignment.INSTANCE, 1.0f), 0.0f, 2.0f, 0.0f, 13);
            SizeSpec horizontalSpacing = new SizeSpec(5.0f, new ByteHolder((byte) 0));
            SizeSpec verticalSpacing = new SizeSpec(5.0f, new ByteHolder((byte) 0));
            // The flow row's children come from this snapshot-bound lambda, wrapped with a fixed
            // key so the composer can track it.
            SnapshotLambda channelLabels = new SnapshotLambda(snapshot, (byte) 3);

            ComposableLambdas.flowRow(
                modifier17,
                horizontalSpacing,
                verticalSpacing,
                null,
                0,
                0,
                ComposableLambdas.rememberLambda(-1035734986, channelLabels, composer),
                composer,
                1573302);

            Modifier modifier18 = ColumnLayout.paddingDefault(SizeModifiers.fillMaxWidth(Alignment.INSTANCE, 1.0f), 0.0f, 4.0f, 0.0f, 13);
            SizeSpec buttonSpacing = new SizeSpec(6.0f, new ByteHolder((byte) 0));

            // Children are spaced 6.0 apart and aligned to the top.
            RowMeasurePolicy rowPolicy3 = IconKt.rowMeasurePolicy(buttonSpacing, Palette.top, composer, 6);
            int keyHash4 = Long.hashCode(composer.compoundKeyHash);
            ComposeKey2 scope6 = composer.currentLocalMap();
            Modifier modifier19 = CoroutineUtils.materialize(composer, modifier18);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(alignmentUpdaterKey);
            } else {
                composer.useNode();
            }
            ComposeSaver.update(composer, measurePolicyKey, rowPolicy3);
            ComposeSaver.update(composer, localsKey, scope6);
            Formatter.applyKeyHash(keyHash4, composer, keyHashKey, composer, deactivationKey);
            ComposeSaver.update(composer, modifierKey, modifier19);

            // Both buttons get an equal weight of 1.0, so they share the row width evenly.
            Modifier weight1 = Alpha.of(1.0f);
            String noiseLabel = "1-CH NOISE (BLOCK)";
            long noiseColor = roseAlert;
            // The third argument is always false for this button, while the pulse button gets the
            // snapshot's gate state there.
            GodSkinScreens.ActionButton(
                noiseLabel,
                noiseColor,
                false,
                this.noiseContent,
                weight1,
                composer,
                438,
                0);

            long color8 = GodSkinScreens.ColorGreenSignal;
            boolean gateOpen = snapshot.getGateOpen();
            Modifier weight2 = Alpha.of(1.0f);
            GodSkinScreens.ActionButton(
                "MULTI-CH PULSE (FIRE)",
                color8,
                gateOpen,
                this.pulseContent,
                weight2,
                composer,
                54,
                0);

            // Closes the button row, the last node opened in this body.
            composer.end(true);
        }

        return Unit.INSTANCE;
    }
}
