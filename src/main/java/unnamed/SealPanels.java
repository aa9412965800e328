/*
 * Draws two seal panels and computes screen positions for a sephira layout. SealLabel and
 * SealDetails follow one pattern: open a restart group, decide from change bits whether to run the
 * body or skip it, emit layout nodes, close every node and register a replay block that holds the
 * same arguments. SealDetails keeps two values in the composer's remembered slots, in call order:
 * the GoetiaSealData looked up from the codex, then a Step layout object that needs that seal.
 * sephiraOffset is pure arithmetic and packs two floats into one long.
 */
package unnamed;

import com.brimerix.godskin.core.CodexRepository;
import com.brimerix.godskin.core.CompiledSpellInvocation;
import com.brimerix.godskin.core.GoetiaSealData;
import com.brimerix.godskin.core.SephiraEntry;

import java.util.LinkedHashMap;
import java.util.Locale;

public abstract class SealPanels {
    /**
     * Palette shared by the panels. Each entry is built once, when the class loads, by
     * ColorFactory from a packed constant. ColorOutline is the only one built from an int.
     */
    public static final long ColorGold = ColorFactory.fromLong(4281919743L);
    public static final long ColorBlue = ColorFactory.fromLong(4281652121L);
    public static final long ColorSilver = ColorFactory.fromLong(4289222135L);
    public static final long ColorCream = ColorFactory.fromLong(4294688548L);
    public static final long ColorRed = ColorFactory.fromLong(4294210230L);
    public static final long ColorAmber = ColorFactory.fromLong(4294828103L);
    public static final long ColorOutline = ColorFactory.fromInt(787848715);
    public static final long ColorBlack = ColorFactory.fromLong(4278454548L);

    // Row with a small accent-colored marker followed by a caption.
    public static final void SealLabel(long accent, String text, Composer composer, int changed) {
        // Every path below reaches endRestartGroup, whether the body runs or is skipped, so this
        // group is always closed.
        composer.startRestartGroup(334567374);
        int changedFlags;
        // If the caller sent no change bits for text (bits 16 and 32 clear), they are computed
        // here: 32 when text changed, 16 when it did not. Example: changed = 0 with unchanged text gives
        // flags 16.
        if ((changed & 48) == 0) {
            changedFlags = changed | (composer.changed(text) ? 32 : 16);
        } else {
            changedFlags = changed;
        }
        // The body is skipped only when the masked value is exactly 18: text unchanged (16) plus
        // caller bit 2, with bit 1 clear. With flags 16 the mask gives 16, which is not 18, so the
        // body still runs.
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
            Color2 tint = Palette.centerVertically;
            Icon icon = IconKt.icon(new SizeSpec(4.0f, new ByteHolder((byte) 0)), tint, composer, 54);
            int compoundKeyHash = Long.hashCode(composer.compositeKeyHash);
            ComposeKey2 currentCompositionLocalMap = composer.currentCompositionLocalMap();
            Alignment center = Alignment.Center;
            Modifier modifierMaterialize = CoroutineUtils.materialize(composer, center);
            Key constructor = Keys.Constructor;
            // The node is created only while inserting and reused otherwise. Its modifier, locals,
            // key hash, init and materialized modifier are then set in this order, before any
            // child is emitted.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeSaver.set(composer, Keys.SetModifier, icon);
            ComposeSaver.set(composer, Keys.SetDensity, currentCompositionLocalMap);
            ComposeSaver.setInt(composer, compoundKeyHash, Keys.SetHash);
            ComposeSaver.init(composer, Keys.SetInit);
            ComposeSaver.set(composer, Keys.SetLayoutDirection, modifierMaterialize);
            // Marker square: 7.0 padding, clipped to the default shape, filled with the accent
            // color.
            AlignmentKt.draw(ColumnLayout.background(ColumnLayout.clip(SizeModifiers.paddingAll(7.0f), Shapes.defaultShape), accent, ComposableLambdas.RECTANGLE), composer, 0);
            // Shifting by 3 moves text's change bit into the text slot. For example, 32 >> 3 = 4
            // and 16 >> 3 = 2, and the mask 14 keeps only those bits.
            Text.text(text, null, ColorFactory.fromLong(4290301152L), Dimens.textSize(10), null, ColorTokens.onSurface, 0L, 0L, 0, false, 0, 0, null, composer, (changedFlags >> 3 & 14) | 24960, 0, 261994);
            // Closes the node opened by startReusableNode above. The open and close calls must
            // stay paired.
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        // Null when nothing needs replay. Otherwise the block captures the given changed, accent and
        // text so the same call can be made again.
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new SealLabelBlock(changed, accent, text);
        }
    }

    // Seal of the invocation's primary station with its caption labels, followed by a details card.
    public static final void SealDetails(CodexRepository codex, CompiledSpellInvocation compiled, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1650947070);
        // Change bits are 4/2 for codex and 32/16 for compiled. 384 is always ORed in for
        // modifier, so its bit 128 is always set.
        int changedFlags = changed | (composer.changedInstance(codex) ? 4 : 2) | (composer.changedInstance(compiled) ? 32 : 16) | 384;
        Modifier resolvedModifier;
        // Skips only when both instances are unchanged (bits 2 and 16), bit 128 is set and bit 1
        // is clear, giving a masked value of 146.
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 147) != 146)) {
            // The cached seal is keyed only on the primary station's index. It is looked up again
            // when that index differs from the last recorded one or when nothing has been stored
            // yet.
            boolean stationChanged = composer.changedInt(compiled.getPrimaryStation().getIndex());
            Object objRememberedValue = composer.rememberedValue();
            Object emptyMarker = ComposerEmpty.Empty;
            if (stationChanged || objRememberedValue == emptyMarker) {
                objRememberedValue = codex.sealAt(compiled.getPrimaryStation().getIndex());
                composer.updateRememberedValue(objRememberedValue);
            }
            // The remembered slot is read positionally, so this cast relies on the slot holding
            // the sealAt result stored above.
            GoetiaSealData goetiaSealData = (GoetiaSealData) objRememberedValue;
            Alignment alignment = Alignment.Center;
            Modifier modifierFillHorizontalFraction = SizeModifiers.fillHorizontalFraction(alignment, 1.0f);
            Painter painterPainterFor = PainterKt.painterFor(new SizeSpec(8.0f, new ByteHolder((byte) 0)), composer, 6);
            int compoundKeyHash = Long.hashCode(composer.compositeKeyHash);
            ComposeKey2 currentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier modifierMaterialize = CoroutineUtils.materialize(composer, modifierFillHorizontalFraction);
            Key constructor = Keys.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeSaver.set(composer, Keys.SetModifier, painterPainterFor);
            ComposeSaver.set(composer, Keys.SetDensity, currentCompositionLocalMap);
            ComposeSaver.setInt(composer, compoundKeyHash, Keys.SetHash);
            ComposeSaver.init(composer, Keys.SetInit);
            ComposeSaver.set(composer, Keys.SetLayoutDirection, modifierMaterialize);
            // Inner box: full width, clipped and rounded to 14, filled with ColorBlack, then given
            // a 1.0 border with the same corner radius.
            Modifier modifierBorder = CollectionUtils.border(ColumnLayout.background(ColumnLayout.clip(SizeModifiers.fillHorizontalFraction(alignment, 1.0f).then(new ClipModifier()), Shapes.rounded(14.0f)), ColorBlack, ComposableLambdas.RECTANGLE), 1.0f, ColorFactory.fromInt(1144580351), Shapes.rounded(14.0f));
            BoxAlignment alignment2 = Gravity.TOP_START;
            Alignment2 alignment2BoxAlign = AlignmentKt.boxAlign(alignment2, false);
            int compoundKeyHash2 = Long.hashCode(composer.compositeKeyHash);
            ComposeKey2 currentCompositionLocalMap2 = composer.currentCompositionLocalMap();
            Modifier modifierMaterialize2 = CoroutineUtils.materialize(composer, modifierBorder);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeSaver.set(composer, Keys.SetModifier, alignment2BoxAlign);
            ComposeSaver.set(composer, Keys.SetDensity, currentCompositionLocalMap2);
            Formatter.setHashAndInit(compoundKeyHash2, composer, Keys.SetHash, composer, Keys.SetInit);
            ComposeSaver.set(composer, Keys.SetLayoutDirection, modifierMaterialize2);
            FillElement layout = SizeModifiers.fillBothStatic;
            // Step is rebuilt whenever any of codex, compiled or the cached seal is a different
            // instance, and reused otherwise.
            boolean zChangedInstance = composer.changedInstance(codex) | composer.changedInstance(compiled) | composer.changedInstance(goetiaSealData);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChangedInstance || objRememberedValue2 == emptyMarker) {
                objRememberedValue2 = new Step(codex, compiled, goetiaSealData, (byte) 7);
                composer.updateRememberedValue(objRememberedValue2);
            }
            BoundsUtils.drawCanvas(layout, (ComposableTransform) objRememberedValue2, composer, 6);
            // Caption example: station index 5, spirit "abc", plate 12 gives "SEAL #5 · ABC (1904
            // PL.12)". Locale.ROOT keeps the upper-casing the same whatever the device locale is.
            String caption = "SEAL #" + compiled.getPrimaryStation().getIndex() + " · " + compiled.getPrimaryStation().getSpirit().toUpperCase(Locale.ROOT) + " (1904 PL." + goetiaSealData.getPlate() + ")";
            long jTextSize = Dimens.textSize(10);
            TextColors textColors = TextColors.Default;
            Modifier modifierBackground = ColumnLayout.background(ColumnLayout.padding(AlignmentKt.align(alignment2), 8.0f), ColorFactory.fromLong(3087206160L), Shapes.rounded(6.0f));
            Text.text(caption, ColumnLayout.padding(modifierBackground, 6.0f, 2.0f), ColorAmber, jTextSize, textColors, ColorTokens.onSurface, 0L, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 261928);
            // Second caption, aligned to the tertiary corner. Example: order 3, constant 15, key K
            // gives "M_3=15 · Σ:K".
            Text.text("M_" + compiled.getKameaOrder() + "=" + compiled.getKameaMagicConstant() + " · Σ:" + compiled.getTrithemiusKey(), ColumnLayout.padding(ColumnLayout.background(ColumnLayout.padding(AlignmentKt.align(Gravity.BOTTOM), 8.0f), ColorFactory.fromLong(3087206160L), Shapes.rounded(6.0f)), 6.0f, 2.0f), ColorBlue, Dimens.textSize(10), null, ColorTokens.onSurface, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 261992);
            // Closes the inner box. The endNode below then closes the outer full-width column,
            // which also holds the Card.
            composer.endNode(true);
            // The card body lambda is remembered under a fixed key and captures compiled.
            ComposableLambdas.flowRow(SizeModifiers.fillHorizontalFraction(alignment, 1.0f), new SizeSpec(10.0f, new ByteHolder((byte) 0)), new SizeSpec(4.0f, new ByteHolder((byte) 0)), null, 0, 0, ComposableLambdas.rememberLambda(-596514215, new ThreeLayerContent(compiled, (byte) 6), composer), composer, 1573302);
            composer.endNode(true);
            resolvedModifier = alignment;
        } else {
            composer.skipToGroupEnd();
            // When skipped, the incoming modifier is passed through unchanged to the replay block.
            resolvedModifier = modifier;
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            // The replay block re-invokes with the same codex, compiled and original changed flags.
            scopeUpdateEndRestartGroup.block = new CardOverlayLambda(codex, compiled, resolvedModifier, changed, (byte) 11);
        }
    }

    // Maps a sephira's normalized position around the given center to a packed offset; null for an unknown index.
    public static final OffsetValue sephiraOffset(LinkedHashMap sephira, float centerX, float scale, float centerY, int index) {
        // The int index is autoboxed to an Integer key. Any index missing from the map returns
        // null rather than throwing.
        SephiraEntry sephiraEntry = (SephiraEntry) sephira.get(index);
        if (sephiraEntry == null) {
            return null;
        }
        // Normalized coordinates are centered (x about 0.5, y about 0.51) and then stretched, with
        // x scaled by 1.45 and y by 1.65. Example: scale 100 and getX() = 1.0 give centerX + 72.5.
        // An entry at (0.5, 0.51) lands exactly on the center.
        float x = 1.45F * scale * (sephiraEntry.getX() - 0.5F) + centerX;
        float y = scale * 1.65F * (sephiraEntry.getY() - 0.51F) + centerY;
        // x's raw float bits fill the high 32 bits and y's the low 32. The mask stops a negative
        // y's sign extension from overwriting x.
        return new OffsetValue((((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 4294967295L));
    }
}
