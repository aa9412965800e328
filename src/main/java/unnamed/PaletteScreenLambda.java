/*
 * Renders one of three composable bodies chosen by the variant byte, which each constructor fixes.
 * Variant 0 draws a palette card in place, while variants 1 and 2 pass their stored arguments to
 * GodSkinScreens.CalibrationPanel and GodSkinScreens.ControlPanel. The nine fields are shared
 * slots whose real types depend on the variant, so invoke casts them back to the types the
 * matching constructor stored. invoke takes the UiComposer as its first argument and an int of
 * change flags as its second. Only variant 0 reads those flags, and it emits text, a canvas, info
 * lines, seven slider cards and a row of three buttons in a fixed order.
 */
package unnamed;

import com.brimerix.godskin.core.CorrespondenceProfile;
import com.brimerix.godskin.core.MappedCorrespondenceState;

import java.util.Arrays;

import kotlin.Unit;

/**
 * One class serves three kinds of caller, so every field is typed Object or a wide interface, and
 * most fields mean different things in different variants.
 */
public final class PaletteScreenLambda implements ComposableFunction {
    // Selects which composable body invoke runs: 0 palette card, 1 calibration panel, 2 control panel.
    public final byte variant;
    /**
     * Holds the title String in variants 0 and 1 and the PanelState in variant 2.
     */
    public final Object title;
    /**
     * Holds the MappedCorrespondenceState in variants 0 and 1 and the fourth ClickAction in
     * variant 2. In variant 2, profile and onProfileChange likewise hold the fifth and sixth
     * actions, and onCalibrationChange holds the UiModifier.
     */
    public final Object state;
    public final Object profile;
    public final kotlin.Function<?> onProfileChange;
    public final Object onCalibrationChange;
    /**
     * onSave, onAutoTrim and onReset mean the same in every variant, and in variant 2 they become
     * the first three actions passed to ControlPanel.
     */
    public final ClickAction onSave;
    public final ClickAction onAutoTrim;
    public final ClickAction onReset;

    /**
     * Builds variant 0; invoke later casts title, state and profile back to the three leading
     * parameter types.
     */
    public PaletteScreenLambda(String title, MappedCorrespondenceState state, CorrespondenceProfile profile, ComposableTransform onProfileChange, ComposableTransform onCalibrationChange, ClickAction onSave, ClickAction onAutoTrim, ClickAction onReset) {
        this.variant = 0;
        this.title = title;
        this.state = state;
        this.profile = profile;
        this.onProfileChange = onProfileChange;
        this.onCalibrationChange = onCalibrationChange;
        this.onSave = onSave;
        this.onAutoTrim = onAutoTrim;
        this.onReset = onReset;
    }

    /**
     * Builds variant 1, the calibration panel; the trailing int is not stored.
     */
    public PaletteScreenLambda(CorrespondenceProfile profile, MappedCorrespondenceState state, String title, ComposableTransform onProfileChange, ComposableTransform onCalibrationChange, ClickAction onSave, ClickAction onAutoTrim, ClickAction onReset, int unused) {
        this.variant = 1;
        this.profile = profile;
        this.state = state;
        this.title = title;
        this.onProfileChange = onProfileChange;
        this.onCalibrationChange = onCalibrationChange;
        this.onSave = onSave;
        this.onAutoTrim = onAutoTrim;
        this.onReset = onReset;
    }

    /**
     * Builds variant 2 by packing the PanelState, six click actions and a modifier into the shared
     * fields; invoke's default branch unpacks them from the same slots.
     */
    public PaletteScreenLambda(PanelState panelState, ClickAction onSave, ClickAction onAutoTrim, ClickAction onReset, ClickAction actionFour, ClickAction actionFive, ClickAction actionSix, UiModifier modifier, int unused) {
        this.variant = 2;
        this.title = panelState;
        this.onSave = onSave;
        this.onAutoTrim = onAutoTrim;
        this.onReset = onReset;
        this.state = actionFour;
        this.profile = actionFive;
        this.onProfileChange = actionSix;
        this.onCalibrationChange = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (variant) {
            case 0: {
                String titleText = (String) title;
                MappedCorrespondenceState state = (MappedCorrespondenceState) this.state;
                CorrespondenceProfile profile = (CorrespondenceProfile) this.profile;
                ComposableTransform onProfileChange = (ComposableTransform) this.onProfileChange;
                ComposableTransform onCalibrationChange = (ComposableTransform) this.onCalibrationChange;
                UiComposer composer = (UiComposer) p0;
                int changed = (Integer) p1;
                // The low two bits of the change flags decide whether the body runs. With flags 2
                // the first argument is 0 and the second is false, which lets the composer choose
                // the skipToGroupEnd branch; flags 0, 1 or 3 all pass true as the second argument.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Draws the title first, in the green signal color at 9 sp.
                    TextRenderer.draw(titleText, null, GodSkinScreens.ColorGreenSignal, Dimens.sp(9), TextColors.primary, ColorTokens.background, 0L, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 261930);
                    // Full-width canvas whose content is a keyed composable lambda holding the
                    // profile and onCalibrationChange.
                    ComposableLambdas.flowRow(SizeModifiers.fillHorizontalFraction(EmptyModifier.INSTANCE, 1.0f), new SizeSpec(5.0f, new ByteHolder((byte) 0)), new SizeSpec(5.0f, new ByteHolder((byte) 0)), null, 0, 0, ComposableLambdas.remember(133462128, new ProfileHolder(profile, onCalibrationChange, (byte) 2), composer), composer, 1573302);
                    // Scales the hue shift by 360 and truncates toward zero: 0.25 gives 90 and
                    // 0.999 gives 359.
                    int hueDegrees = (int) (state.getHueShift01() * 360.0f);
                    // Arrays.copyOf of a one-element array only supplies the varargs;
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma.
                    String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(state.getChromaGain())}, 1));
                    String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(state.getFocusClarity())}, 1));
                    // With hue 90, chroma 1.234 and focus 0.5 the line reads Hue 90° · Chroma
                    // 1.23× · Focus 0.50.
                    GodSkinScreens.InfoLine("Mapped Palette", Formatter.joinBuilder("Hue ", hueDegrees, "° · Chroma ", format, "× · Focus ").append(format2).toString(), GodSkinScreens.ColorGoldTitle, composer, 390, 0);
                    String format3 = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(state.getMappedPitchHz())}, 1));
                    String format4 = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(state.getHarmonicFocus01())}, 1));
                    String format5 = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(state.getVocalGainScale())}, 1));
                    // Pitch keeps one decimal and the other two values keep two, e.g. 220.0 Hz ·
                    // HarmFocus 0.75 · Gain 1.00×.
                    String audioLine = new StringBuilder(format3).append(" Hz · HarmFocus ").append(format4).append(" · Gain ").append(format5).append("×").toString();
                    GodSkinScreens.InfoLine("Mapped Audio", audioLine, GodSkinScreens.ColorPaleLime, composer, 390, 0);
                    // Symmetry order, morph blend, warp and edge sharpness are each formatted to
                    // two decimals and joined inline.
                    GodSkinScreens.InfoLine("Mapped GLES SDF", "m=" + String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(state.getSymmetryOrder())}, 1)) + " · Blend " + String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(state.getMorphBlend())}, 1)) + " · Warp " + String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(state.getWarpDeformation())}, 1)) + " · Sharp " + String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(state.getEdgeSharpness())}, 1)), GodSkinScreens.ColorGreenSignal, composer, 390, 0);
                    // Shows the profile's quiet floor to three decimals, so 0.02 becomes rms <=
                    // 0.020 -> quiet canvas. Unlike the other info lines, this one passes no color
                    // (0L).
                    GodSkinScreens.InfoLine("Quiet Trim Floor", Formatter.joinStrings("rms <= ", String.format("%.3f", Arrays.copyOf(new Object[]{Float.valueOf(profile.getQuietTrimFloor())}, 1)), " -> quiet canvas"), 0L, composer, 6, 4);

                    // %.0f rounds the offset to whole degrees, so 45.6 is shown as Hue Offset:
                    // 46°, while the card still receives the unrounded float.
                    String hueLabel = Formatter.joinStrings("Hue Offset: ", String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(profile.getHueOffsetDeg())}, 1)), "°");
                    float hueOffsetDeg = profile.getHueOffsetDeg();
                    // Bounds handed to the card. Each slider below passes its own range: 0.25–2.4
                    // for chroma, 110–528 Hz for pitch, 0–1 for harmonic focus, 2–12 for symmetry,
                    // 0–1.5 for warp and 0.35–3.2 for sharpness.
                    FloatRange hueRange = new FloatRange(0.0f, 360.0f);
                    // The callback is rebuilt only when onProfileChange differs from the last run
                    // or the slot still holds SlotDefaults.EMPTY, as on the first run. Otherwise
                    // the stored ProfileLambda is reused and the card gets the same instance
                    // again.
                    boolean changedHue = composer.changed(onProfileChange);
                    Object rememberedHue = composer.rememberedValue();
                    Object empty = SlotMarker.EMPTY;
                    if (changedHue || rememberedHue == empty) {
                        // The byte tag tells this ProfileLambda apart from those built for the
                        // other sliders, which use tags 2 through 7 in the order they appear.
                        rememberedHue = new ProfileLambda(onProfileChange, (byte) 1);
                        composer.updateRememberedValue(rememberedHue);
                    }
                    GodSkinScreens.LabeledSlider(hueLabel, hueOffsetDeg, hueRange, GodSkinScreens.ColorGoldTitle, (ComposableTransform) rememberedHue, null, composer, 3072, 32);

                    String chromaLabel = Formatter.joinStrings("Chroma Clarity: ", String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(profile.getPlvChromaGain())}, 1)), "×");
                    float plvChromaGain = profile.getPlvChromaGain();
                    FloatRange chromaRange = new FloatRange(0.25f, 2.4f);
                    boolean changedChroma = composer.changed(onProfileChange);
                    Object rememberedChroma = composer.rememberedValue();
                    // Same check-and-remember step as for the hue card; all seven blocks run
                    // unconditionally and in the same order on every pass through this branch.
                    if (changedChroma || rememberedChroma == empty) {
                        rememberedChroma = new ProfileLambda(onProfileChange, (byte) 2);
                        composer.updateRememberedValue(rememberedChroma);
                    }
                    GodSkinScreens.LabeledSlider(chromaLabel, plvChromaGain, chromaRange, GodSkinScreens.ColorGreenSignal, (ComposableTransform) rememberedChroma, null, composer, 3072, 32);

                    // One decimal for pitch, so 220 shows as Base Pitch Hz: 220.0 Hz.
                    String pitchLabel = Formatter.joinStrings("Base Pitch Hz: ", String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(profile.getBasePitchHz())}, 1)), " Hz");
                    float basePitchHz = profile.getBasePitchHz();
                    FloatRange pitchRange = new FloatRange(110.0f, 528.0f);
                    boolean changedPitch = composer.changed(onProfileChange);
                    Object rememberedPitch = composer.rememberedValue();
                    if (changedPitch || rememberedPitch == empty) {
                        rememberedPitch = new ProfileLambda(onProfileChange, (byte) 3);
                        composer.updateRememberedValue(rememberedPitch);
                    }
                    GodSkinScreens.LabeledSlider(pitchLabel, basePitchHz, pitchRange, GodSkinScreens.ColorPaleLime, (ComposableTransform) rememberedPitch, null, composer, 3072, 32);

                    String harmonicText = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(profile.getPlvHarmonicFocus())}, 1));
                    String harmonicLabel = "Harmonic Focus: ".concat(harmonicText);
                    float plvHarmonicFocus = profile.getPlvHarmonicFocus();
                    FloatRange harmonicRange = new FloatRange(0.0f, 1.0f);
                    long harmonicColor = GodSkinScreens.ColorRoseAlert;
                    boolean changedHarmonic = composer.changed(onProfileChange);
                    Object rememberedHarmonic = composer.rememberedValue();
                    if (changedHarmonic || rememberedHarmonic == empty) {
                        rememberedHarmonic = new ProfileLambda(onProfileChange, (byte) 4);
                        composer.updateRememberedValue(rememberedHarmonic);
                    }
                    GodSkinScreens.LabeledSlider(harmonicLabel, plvHarmonicFocus, harmonicRange, harmonicColor, (ComposableTransform) rememberedHarmonic, null, composer, 3072, 32);

                    String symmetryText = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(profile.getBaseSymmetry())}, 1));
                    String symmetryLabel = "SDF Symmetry: ".concat(symmetryText);
                    float baseSymmetry = profile.getBaseSymmetry();
                    // Symmetry is still formatted with two decimals, so 6 shows as SDF Symmetry:
                    // 6.00.
                    FloatRange symmetryRange = new FloatRange(2.0f, 12.0f);
                    long symmetryColor = GodSkinScreens.ColorSlateMuted;
                    boolean changedSymmetry = composer.changed(onProfileChange);
                    Object rememberedSymmetry = composer.rememberedValue();
                    if (changedSymmetry || rememberedSymmetry == empty) {
                        rememberedSymmetry = new ProfileLambda(onProfileChange, (byte) 5);
                        composer.updateRememberedValue(rememberedSymmetry);
                    }
                    GodSkinScreens.LabeledSlider(symmetryLabel, baseSymmetry, symmetryRange, symmetryColor, (ComposableTransform) rememberedSymmetry, null, composer, 3072, 32);

                    String warpText = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(profile.getResidualWarpGain())}, 1));
                    String warpLabel = "SDF Warp: ".concat(warpText);
                    float residualWarpGain = profile.getResidualWarpGain();
                    FloatRange warpRange = new FloatRange(0.0f, 1.5f);
                    long warpColor = GodSkinScreens.ColorGoldTitle;
                    boolean changedWarp = composer.changed(onProfileChange);
                    Object rememberedWarp = composer.rememberedValue();
                    if (changedWarp || rememberedWarp == empty) {
                        rememberedWarp = new ProfileLambda(onProfileChange, (byte) 6);
                        composer.updateRememberedValue(rememberedWarp);
                    }
                    GodSkinScreens.LabeledSlider(warpLabel, residualWarpGain, warpRange, warpColor, (ComposableTransform) rememberedWarp, null, composer, 3072, 32);

                    String sharpnessText = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(profile.getPlvEdgeSharpness())}, 1));
                    String sharpnessLabel = "SDF Sharpness: ".concat(sharpnessText);
                    float plvEdgeSharpness = profile.getPlvEdgeSharpness();
                    FloatRange sharpnessRange = new FloatRange(0.35f, 3.2f);
                    long sharpnessColor = GodSkinScreens.ColorMintHighlight;
                    boolean changedSharpness = composer.changed(onProfileChange);
                    Object rememberedSharpness = composer.rememberedValue();
                    if (changedSharpness || rememberedSharpness == empty) {
                        rememberedSharpness = new ProfileLambda(onProfileChange, (byte) 7);
                        composer.updateRememberedValue(rememberedSharpness);
                    }
                    GodSkinScreens.LabeledSlider(sharpnessLabel, plvEdgeSharpness, sharpnessRange, sharpnessColor, (ComposableTransform) rememberedSharpness, null, composer, 3072, 32);

                    // Full-width modifier for the button row, padded by 4 in its second position.
                    UiModifier padding = ColumnLayout.padding(SizeModifiers.fillHorizontalFraction(EmptyModifier.INSTANCE, 1.0f), 0.0f, 4.0f, 0.0f, 13);
                    // Row layout policy built from a 6-unit spacing and Palette.onSurface.
                    LayoutPolicy rowPolicy = IconKt.icon(new SizeSpec(6.0f, new ByteHolder((byte) 0)), Palette.onSurface, composer, 6);
                    // The key hash, composition locals and composed modifier are gathered before
                    // the node starts and are written into it once it exists.
                    int currentCompositeKeyHash = Long.hashCode(composer.currentCompositeKeyHash);
                    ComposeKey2 currentCompositionLocalMap = composer.currentCompositionLocalMap();
                    UiModifier composeModifier = CoroutineUtils.composeModifier(composer, padding);
                    Key nodeKey = Keys.nodeKey;
                    // Emit the button row node, creating it on first composition and reusing it afterwards.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeKey);
                    } else {
                        composer.useNode();
                    }
                    // Properties are written after the node is started and before the three
                    // buttons are emitted inside it.
                    ComposeSaver.set(composer, Keys.iconKey, rowPolicy);
                    ComposeSaver.set(composer, Keys.localMapKey, currentCompositionLocalMap);
                    ComposeSaver.setInt(composer, currentCompositeKeyHash, Keys.hashKey);
                    ComposeSaver.invalidate(composer, Keys.invalidateKey);
                    ComposeSaver.set(composer, Keys.modifierKey, composeModifier);
                    // Only SAVE PROFILE passes true as the third argument; each button also gets
                    // its own AlphaModifiers.alpha value.
                    GodSkinScreens.ActionButton("SAVE PROFILE", GodSkinScreens.ColorGreenSignal, true, onSave, Alpha.of(1.1f), composer, 438, 0);
                    GodSkinScreens.ActionButton("AUTO-TRIM QUIET", GodSkinScreens.ColorGoldTitle, false, onAutoTrim, Alpha.of(1.2f), composer, 438, 0);
                    GodSkinScreens.ActionButton("RESET", GodSkinScreens.ColorRoseAlert, false, onReset, Alpha.of(0.8f), composer, 438, 0);
                    // Closes the row node opened by startReusableNode; each start needs this
                    // matching end.
                    composer.endGroup(true);
                } else {
                    // Taken when the flags allow skipping, and nothing in the branch above is
                    // emitted.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CorrespondenceProfile profile = (CorrespondenceProfile) this.profile;
                MappedCorrespondenceState state = (MappedCorrespondenceState) this.state;
                String string = (String) title;
                ComposableTransform onProfileChange = (ComposableTransform) this.onProfileChange;
                ComposableTransform onCalibrationChange = (ComposableTransform) this.onCalibrationChange;
                UiComposer composer = (UiComposer) p0;
                // p1 is ignored here, and the panel always gets IntUtil.updateChangedFlags(1) as its
                // flags.
                int flags = IntUtil.updateChangedFlags(1);
                // Forwards every stored argument to CalibrationPanel in the order the variant 1
                // constructor took them.
                GodSkinScreens.CalibrationPanel(profile, state, string, onProfileChange, onCalibrationChange, onSave, onAutoTrim, onReset, composer, flags);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 or 1 lands here, and only the third constructor sets such a
            // value.
            default: {
                PanelState panelState = (PanelState) title;
                ClickAction actionFour = (ClickAction) state;
                ClickAction actionFive = (ClickAction) profile;
                ClickAction actionSix = (ClickAction) onProfileChange;
                UiModifier modifier = (UiModifier) onCalibrationChange;
                UiComposer composer = (UiComposer) p0;
                int flags = IntUtil.updateChangedFlags(1);
                // ControlPanel receives onSave, onAutoTrim and onReset first, then the three extra
                // actions and the modifier.
                AngleUtils.controlPanel(panelState, onSave, onAutoTrim, onReset, actionFour, actionFive, actionSix, modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
