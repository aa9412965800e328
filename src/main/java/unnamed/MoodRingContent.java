/*
 * Draws the mood-ring key dialog in three pieces chosen by variant. Variant 0 is a bordered
 * rounded card whose content is a remembered variant 1 instance. Variant 1 is that card's
 * scrolling body with a title row and two subsections. Variant 2 draws a tinted icon. The two
 * Object fields carry different types per variant and draw casts them to match, while toneColor is
 * shared by all three.
 */
package unnamed;

import com.brimerix.godskin.core.MoodToneProfile;

import kotlin.Unit;

/**
 * Parts of the mood-ring key dialog; {@link #variant} selects the card shell (0), its
 * scrolling body (1), or a tinted icon (2). Variant 2 keeps the icon and its modifier in
 * {@link #onDismiss} and {@link #tone}.
 */
public final class MoodRingContent implements SpellDispatcher {
    public final byte variant;
    /**
     * Colours every piece: the card border at alpha 0.68, the title text, the close button and the
     * icon tint.
     */
    public final long toneColor;
    /**
     * Holds a ClickAction for variants 0 and 1 and an IconSource for variant 2. A value that does
     * not match the variant fails at the cast in draw.
     */
    public final Object onDismiss;
    /**
     * Holds a MoodToneProfile for variants 0 and 1 and a Modifier for variant 2.
     */
    public final Object tone;

    /**
     * Icon constructor. It always sets variant 2, and mask is not used.
     */
    public MoodRingContent(IconSource icon, Modifier modifier, long toneColor, int mask) {
        variant = 2;
        this.onDismiss = icon;
        this.tone = modifier;
        this.toneColor = toneColor;
    }

    @Override
    public final Object draw(Object composerArg, Object changedArg) {
        byte variant = this.variant;
        Alignment base = Alignment.INSTANCE;
        Unit unit = Unit.INSTANCE;
        Object second = this.tone;
        Object first = this.onDismiss;
        switch (variant) {
            case 0:
                {
                    ClickAction onDismiss = (ClickAction) first;
                    MoodToneProfile profile = (MoodToneProfile) second;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Same skip rule in both card variants: the body runs unless the composer
                    // declines, which happens only when the low two bits of changed are 2.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The card takes 92% of the available width, bounded by widthIn with the
                        // values 0 and 600.
                        Modifier cardModifier = SizeModifiers.widthIn(SizeModifiers.fillWidth(base, 0.92F), 0.0F,
                                600.0F, 1);
                        long toneColor = this.toneColor;
                        // Border and card share an 18-unit rounded shape. The content lambda is
                        // remembered under a fixed key and wraps a variant 1 instance with the
                        // same tone, dismiss action and profile, so the body always matches its
                        // shell.
                        PanelCard.show(CollectionUtils.border(cardModifier, 1.0F, ColorUtils.withAlpha(toneColor, 0.68F),
                                Shapes.rounded(18.0F)), Shapes.rounded(18.0F), Colors.fromLong(4060350740L),
                                ComposableLambdas.remember(969603977,
                                        new MoodRingContent(toneColor, onDismiss, profile, (byte) 1), composer),
                                composer);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    ClickAction onDismiss = (ClickAction) first;
                    MoodToneProfile profile = (MoodToneProfile) second;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The body is padded by 16 and scrolls vertically with a remembered scroll
                        // state, so content taller than the card can still be reached.
                        Modifier scrollModifier = ColumnLayout.verticalScroll(ColumnLayout.padding(base, 16.0F),
                                ColumnLayout.rememberScroll(composer), true);
                        // Children of the scrolling column are spaced 10 apart.
                        ColumnMeasurePolicy columnPolicy = PainterKt.columnPolicy(
                                new SpacedArrangement(10.0F, new ArrangementAnchor((byte) 0)), composer, 6);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = CoroutineUtils.materialize(composer, scrollModifier);
                        Key nodeFactory = Keys.nodeConstructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter measureSetter = Keys.setMeasurePolicy;
                        ComposeSaver.update(composer, measureSetter, columnPolicy);
                        NodeSetter localsSetter = Keys.setLocals;
                        ComposeSaver.update(composer, localsSetter, locals);
                        Integer boxedKeyHash = keyHash;
                        NodeSetter keyHashSetter = Keys.setKeyHash;
                        ComposeSaver.updateKeyHash(composer, boxedKeyHash, keyHashSetter);
                        KeyHashApplier keyHashApplier = Keys.applyKeyHash;
                        ComposeSaver.applyKeyHash(composer, keyHashApplier);
                        NodeSetter modifierSetter = Keys.setModifier;
                        ComposeSaver.update(composer, modifierSetter, materialized);
                        // Title row at full width, with the title and the close button at opposite
                        // ends, centred vertically.
                        Modifier rowModifier = SizeModifiers.fillWidth(base, 1.0F);
                        RowMeasurePolicy rowPolicy = RowPolicies.measurePolicy(Arrangements.spaceBetween,
                                Alignments.verticalCenter, composer, 54);
                        int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap rowLocals = composer.currentLocals();
                        Modifier rowMaterialized = CoroutineUtils.materialize(composer, rowModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSaver.update(composer, measureSetter, rowPolicy);
                        ComposeSaver.update(composer, localsSetter, rowLocals);
                        NodeUpdates.setKeyHash(rowKeyHash, composer, keyHashSetter, composer, keyHashApplier);
                        ComposeSaver.update(composer, modifierSetter, rowMaterialized);
                        long fontSize = TextUnits.sp(15);
                        TextColors emphasis = TextColors.emphasis;
                        long toneColor = this.toneColor;
                        TextLabel.show("THERMOTROPIC MOOD-RING KEY", null, toneColor, fontSize, emphasis,
                                ColorTokens.heading, 0L, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 261930);
                        // Close calls onDismiss, the only action this dialog wires up.
                        GodSkinScreens.ActionButton("\u2715 Close", toneColor, false, onDismiss, null, composer, 390, 16);
                        // Closes the title row. The two subsection headers below are further
                        // children of the scrolling column.
                        composer.end(true);
                        // Each subsection's content is remembered under its own fixed key. The
                        // first is built from the profile and tone, the second from the profile
                        // alone.
                        GodSkinScreens.SubsectionHeader("CURRENT DERMAL AFFECTIVE STATE",
                                ComposableLambdas.remember(-1296581226, new AffectiveStateContent(profile, toneColor),
                                        composer), composer, 54);
                        GodSkinScreens.SubsectionHeader("7 ACTIVE AFFECTIVE TONES + RESTING BASELINE",
                                ComposableLambdas.remember(1855265151, new LambdaDispatch(profile, (byte) 9), composer),
                                composer, 54);
                        // Closes the scrolling column opened at the start of this branch.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    IconSource icon = (IconSource) first;
                    Modifier modifier = (Modifier) second;
                    Composer composer = (Composer) composerArg;
                    // The icon variant has no skip check and always draws. It passes flags built
                    // from 1 and ignores changedArg.
                    int flags = IntUtil.updateChangedFlags(1);
                    TintedIcon.draw(icon, modifier, this.toneColor, composer, flags);
                    return unit;
                }
        }
    }

    /**
     * General constructor, used to build the variant 1 body. The caller must pair the variant with
     * matching field types: a ClickAction and MoodToneProfile for 0 and 1.
     */
    public MoodRingContent(long toneColor, ClickAction onDismiss, MoodToneProfile tone, byte variant) {
        this.variant = variant;
        this.toneColor = toneColor;
        this.onDismiss = onDismiss;
        this.tone = tone;
    }
}
