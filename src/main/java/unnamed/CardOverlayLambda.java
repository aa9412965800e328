/*
 * Packs up to three captured objects plus a kind byte into one two-argument function, so a single
 * class can serve as many different callbacks. invoke switches on kind and casts the captured
 * objects to the types that branch expects, so whoever builds an instance must supply objects that
 * match its kind. Most branches treat the first argument as a Composer and the second as an
 * Integer of change flags, then emit info lines or delegate to a screen function, and return
 * Unit.INSTANCE. Kind 10 instead takes two Floats and updates a shared FloatRef in place.
 */
package unnamed;

import com.brimerix.godskin.core.CodexRepository;
import com.brimerix.godskin.core.CompiledSpellInvocation;
import com.brimerix.godskin.core.ElderFutharkEntry;
import com.brimerix.godskin.core.GeomancyFigureEntry;
import com.brimerix.godskin.core.KingWenHexagramEntry;
import com.brimerix.godskin.core.LenormandCardEntry;
import com.brimerix.godskin.core.NativeEngineSnapshot;
import com.brimerix.godskin.core.SpiritPositionEntry;
import com.brimerix.godskin.core.TarotCardEntry;
import com.brimerix.godskin.core.TriLayerCoherenceSnapshot;

import java.util.ArrayList;

import kotlin.Unit;

public final class CardOverlayLambda implements ComposableFunction {
    /**
     * Selects the branch in invoke; any value other than 0 to 10 falls through to the default
     * branch, which renders seal details.
     */
    public final byte kind;
    /**
     * The runtime types of the captured values must match what the chosen kind casts them to; a
     * mismatch only fails with ClassCastException when invoke runs, not at construction.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public CardOverlayLambda(Object primary, Object secondary, Object tertiary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Stores the StateSlot as tertiary; the order of primary and secondary is the same as in the
     * plain constructor.
     */
    public CardOverlayLambda(Object primary, Object secondary, StateSlot stateSlot, int changed, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = stateSlot;
    }

    /**
     * Rotates the arguments: the Modifier becomes primary while the first two shift to secondary
     * and tertiary, which matches kind 9 and the default branch, both of which read primary as a
     * Modifier.
     */
    public CardOverlayLambda(Object secondary, Object tertiary, Modifier modifier, int changed, byte kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Sentinel returned by rememberedValue when nothing has been cached yet in the current
        // slot.
        Object empty = ComposerEmpty.Empty;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.primary;
                SpellState spellState = (SpellState) this.secondary;
                Placement placement = (Placement) this.tertiary;
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // S gets the low flag bit and whether the low two bits differ from 2; flags 2 give
                // S(0, false) and flags 3 give S(1, true). When it returns false the branch only
                // calls skipToGroupEnd.
                if (composer2.S(intValue & 1, (intValue & 3) != 2)) {
                    Object rememberedValue = composer2.rememberedValue();
                    // Creates the SpellStateObserver only on the first pass and caches it, so
                    // later recompositions reuse the same observer instead of wrapping the
                    // modifier in a new one each time.
                    if (rememberedValue == empty) {
                        rememberedValue = new SpellStateObserver(spellState, (byte) 0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    modifier = ColorFactory.applyComposed(modifier, (ComposableTransform) rememberedValue);
                    Alignment2 contentAlignment = AlignmentKt.alignmentOf(Palette.defaultValue, true);
                    int hashCode = Long.hashCode(composer2.R);
                    ComposeKey composeKey = composer2.getCurrentCompositionLocalMap();
                    Modifier resolvedModifier = CoroutineUtils.resolveModifier(composer2, modifier);
                    Key.Companion.getClass();
                    NodeFactory key = Keys.nodeKey;
                    composer2.startReusableNode();
                    // A node is created while inserting new content; otherwise the node already at
                    // this position is reused, and the saves below write the current values into
                    // it.
                    if (composer2.inserting) {
                        composer2.createNode(key);
                    } else {
                        composer2.useNode();
                    }
                    ComposeSaver.save(composer2, Keys.alignmentKey, contentAlignment);
                    ComposeSaver.save(composer2, Keys.composeKey, composeKey);
                    ComposeSaver.saveInt(composer2, hashCode, Keys.hashKey);
                    ComposeSaver.saveMarker(composer2, Keys.markerKey);
                    ComposeSaver.save(composer2, Keys.modifierKey, resolvedModifier);
                    // Children are placed only after the node's alignment, locals, hash and
                    // modifier are saved, and end(true) closes the node group that
                    // startReusableNode opened.
                    placement.place(composer2, 0);
                    composer2.end(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 1:
                // Delegates all layout work to AngleUtils.render with the captured Modifier,
                // ContentBlock and Placement.
                AngleUtils.render((Modifier) this.primary, (ContentBlock) this.secondary, (Placement) this.tertiary, (Composer) obj, IntUtil.updateChangedFlags(385));
                return unit;
            case 2:
                ElderFutharkEntry elderFutharkEntry = (ElderFutharkEntry) this.primary;
                ElderFutharkEntry elderFutharkEntry2 = (ElderFutharkEntry) this.secondary;
                NativeEngineSnapshot nativeEngineSnapshot = (NativeEngineSnapshot) this.tertiary;
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer3.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Shows both runes with symbol and name, but the meaning only for the primary
                    // rune.
                    GodSkinScreens.InfoLine("Primary × Sec", elderFutharkEntry.getUnicode() + " " + elderFutharkEntry.getName() + " (" + elderFutharkEntry.getMeaning() + ") × " + elderFutharkEntry2.getUnicode() + " " + elderFutharkEntry2.getName(), 0L, composer3, 6, 4);
                    GodSkinScreens.InfoLine("Stave Aspect", nativeEngineSnapshot.getRuneMerkstave() ? "Merkstave (Inverted)" : "Brightstave (Upright)", 0L, composer3, 6, 4);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                NativeEngineSnapshot nativeEngineSnapshot2 = (NativeEngineSnapshot) this.primary;
                SpiritPositionEntry spiritPositionEntry = (SpiritPositionEntry) this.secondary;
                GodSkinUiState godSkinUiState = (GodSkinUiState) this.tertiary;
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer4.S(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // The quinance index is shown 1-based, and the range always spans five
                    // degrees; a start of 10 renders as "10°–15°", followed by the decan ruler in
                    // parentheses.
                    GodSkinScreens.InfoLine(Formatter.formatNumbered(nativeEngineSnapshot2.getQuinanceIndex() + 1, "Quinance #"), spiritPositionEntry.getSign() + " " + spiritPositionEntry.getQuinanceDegStart() + "°–" + (spiritPositionEntry.getQuinanceDegStart() + 5) + "° (" + spiritPositionEntry.getDecanRuler() + ")", 0L, composer4, 0, 4);
                    GodSkinScreens.InfoLine("Compass Quarter", godSkinUiState.imu.compassQuarter, 0L, composer4, 6, 4);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                TarotCardEntry tarotCardEntry = (TarotCardEntry) this.primary;
                LenormandCardEntry lenormandCardEntry = (LenormandCardEntry) this.secondary;
                LenormandCardEntry lenormandCardEntry2 = (LenormandCardEntry) this.tertiary;
                Composer composer5 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer5.S(intValue4 & 1, (intValue4 & 3) != 2)) {
                    GodSkinScreens.InfoLine("Tarot", tarotCardEntry.getChaosName() + " (" + tarotCardEntry.getTraditionalName() + ")", 0L, composer5, 6, 4);
                    int number = lenormandCardEntry.getNumber();
                    String traditionalName = lenormandCardEntry.getTraditionalName();
                    int number1 = lenormandCardEntry2.getNumber();
                    String traditionalName1 = lenormandCardEntry2.getTraditionalName();
                    // Produces text such as "[#3 name + #7 name]" from the two cards' numbers and
                    // traditional names.
                    GodSkinScreens.InfoLine("Lenormand Pair", Formatter.joinBuilder("[#", number, " ", traditionalName, " + #").append(number1).append(" ").append(traditionalName1).append("]").toString(), 0L, composer5, 6, 4);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                KingWenHexagramEntry kingWenHexagramEntry = (KingWenHexagramEntry) this.primary;
                KingWenHexagramEntry kingWenHexagramEntry2 = (KingWenHexagramEntry) this.secondary;
                KingWenHexagramEntry kingWenHexagramEntry3 = (KingWenHexagramEntry) this.tertiary;
                Composer composer6 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer6.S(intValue5 & 1, (intValue5 & 3) != 2)) {
                    // Only the Primary line includes the traditional name; the Future and Nuclear
                    // lines omit it.
                    GodSkinScreens.InfoLine("Primary", kingWenHexagramEntry.getUnicode() + " #" + kingWenHexagramEntry.getNumber() + " " + kingWenHexagramEntry.getName() + " (" + kingWenHexagramEntry.getTraditionalName() + ")", 0L, composer6, 6, 4);
                    GodSkinScreens.InfoLine("Future", kingWenHexagramEntry2.getUnicode() + " #" + kingWenHexagramEntry2.getNumber() + " " + kingWenHexagramEntry2.getName(), 0L, composer6, 6, 4);
                    GodSkinScreens.InfoLine("Nuclear", kingWenHexagramEntry3.getUnicode() + " #" + kingWenHexagramEntry3.getNumber() + " " + kingWenHexagramEntry3.getName(), 0L, composer6, 6, 4);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                ArrayList arrayList = (ArrayList) this.primary;
                GeomancyFigureEntry geomancyFigureEntry = (GeomancyFigureEntry) this.secondary;
                NativeEngineSnapshot nativeEngineSnapshot3 = (NativeEngineSnapshot) this.tertiary;
                Composer composer7 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer7.S(intValue6 & 1, (intValue6 & 3) != 2)) {
                    // The SelectorLambda used to label each list element is created once and
                    // cached in the composition, in the same way as the observer in kind 0.
                    Object labelTransform = composer7.rememberedValue();
                    if (labelTransform == empty) {
                        labelTransform = new SwitchFunction1((byte) 19);
                        composer7.updateRememberedValue(labelTransform);
                    }
                    // Joins the list's elements, each passed through the cached transform, with "
                    // · " between them.
                    GodSkinScreens.InfoLine("Mothers I–IV", CollectionsKt.joinToString(arrayList, " · ", null, null, (ComposableTransform) labelTransform, 30), 0L, composer7, 6, 4);
                    String latinName = geomancyFigureEntry.getLatinName();
                    String englishName = geomancyFigureEntry.getEnglishName();
                    int dotSum = geomancyFigureEntry.getDotSum();
                    // Parity mark taken from the snapshot: "EVEN✓" when getGeomancyJudgeEvenOk is
                    // true, otherwise "ODD".
                    String parity = nativeEngineSnapshot3.getGeomancyJudgeEvenOk() ? "EVEN✓" : "ODD";
                    // Unlike the other lines, the judge line passes colorGreenSignal instead of
                    // 0L; its text joins the Latin name, the English name in parentheses and the
                    // dot sum, then the parity mark.
                    GodSkinScreens.InfoLine("Judge", Formatter.concat(new StringBuilder().append(latinName).append(" (").append(englishName).append(") · dots=").append(dotSum), " · ", parity), GodSkinScreens.colorGreenSignal, composer7, 390, 0);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                TriLayerCoherenceSnapshot triLayerCoherenceSnapshot = (TriLayerCoherenceSnapshot) this.primary;
                // Kinds 7, 8, 9 and the default pass the Composer on unchanged, together with
                // their captured values.
                GodSkinScreens.TriLayerGate(triLayerCoherenceSnapshot, (ClickAction) this.secondary, (ClickAction) this.tertiary, (Composer) obj, IntUtil.updateChangedFlags(1));
                return unit;
            case 8:
                GodSkinScreens.SensorPrivacyNotice((String) this.primary, (ClickAction) this.secondary, (ClickAction) this.tertiary, (Composer) obj, IntUtil.updateChangedFlags(1));
                return unit;
            case 9:
                GodSkinScreens.ToneLogPanel((GodSkinUiState) this.secondary, (ClickAction) this.tertiary, (Modifier) this.primary, (Composer) obj, IntUtil.updateChangedFlags(1));
                return unit;
            case 10:
                kotlin.jvm.internal.Ref.FloatRef floatRef = (kotlin.jvm.internal.Ref.FloatRef) this.primary;
                FlingState flingState = (FlingState) this.secondary;
                DecayCurve decayCurve = (DecayCurve) this.tertiary;
                // This branch is not composable: both arguments are Floats, and the second is only
                // checked for null by getClass, which throws NullPointerException when it is null.
                float floatValue = ((Float) obj).floatValue();
                ((Float) obj2).getClass();
                // The distance moved since the last call, floatValue minus floatRef.element, is
                // scaled and converted into a tick count for the decay step.
                long ticks = flingState.toTicks(flingState.scale(floatValue - floatRef.element));
                FlingState flingState2 = decayCurve.state;
                // Steps the decay curve's own state from its current velocity over those ticks,
                // then converts the result back through unscale and scale.
                float scale = flingState.scale(flingState.unscale(flingState2.step(flingState2.velocity, ticks, 1)));
                // floatRef is shared between calls, so each invocation adds onto the previous
                // value rather than replacing it.
                floatRef.element += scale;
                return unit;
            default:
                CodexRepository codexRepository = (CodexRepository) this.secondary;
                CompiledSpellInvocation compiledSpellInvocation = (CompiledSpellInvocation) this.tertiary;
                // Catches every kind not listed above, including any out-of-range value.
                SealPanels.SealDetails(codexRepository, compiledSpellInvocation, (Modifier) this.primary, (Composer) obj, IntUtil.updateChangedFlags(1));
                return unit;
        }
    }
}
