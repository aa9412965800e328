/*
 * Draws one of five diagnostics cards into a composer, picked by the variant byte fixed at
 * construction: cases 0 to 3, plus a default branch for any other value. Every branch reads the
 * shared settings object and first asks the composer whether the body must run; if not, it skips
 * the whole group. Otherwise it builds layout nodes by hand in a fixed order: open a reusable
 * node, create it or reuse it, push measure policy, locals, key hash and modifier, emit children,
 * then close it with end(true). Each card's button gets the same onButtonClick action, and draw always
 * returns Unit.
 */
package unnamed;

import com.brimerix.godskin.core.OmnidermisV15Research;
import com.brimerix.godskin.core.PhotonQrngSnapshot;
import com.brimerix.godskin.core.QrngPoolTelemetry;
import com.brimerix.godskin.core.QrngProviderStatus;

import kotlin.Unit;

/**
 * Section cards of the diagnostics panel; {@link #variant} selects which card is drawn.
 * Each card emits its Row/Column layout nodes inline through the composer.
 */
public final class DiagnosticsPanelContent implements SpellDispatcher {
    /**
     * Set once in the constructor. Values 0 to 3 pick a card, and any other value, including
     * negatives, falls to the default provider-pool card.
     */
    public final byte variant;
    /**
     * Read on every draw, and each card uses a different part of it: covenant packet and Ren
     * proof, air-gap and telemetry flags, photon snapshot, or pool telemetry. The part the chosen
     * variant reads must be non-null or the draw throws.
     */
    public final GodSkinUiState settings;
    /**
     * Passed unchanged as the click handler of the one action button that each card draws.
     */
    public final ClickAction onButtonClick;

    public DiagnosticsPanelContent(GodSkinUiState settings, ClickAction onButtonClick, byte variant) {
        this.variant = variant;
        this.settings = settings;
        this.onButtonClick = onButtonClick;
    }

    @Override
    public final Object draw(Object composerArg, Object changedArg) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        GodSkinUiState settings = this.settings;
        // Starting value that the fillWidth, width, height and padding helpers extend; each card
        // builds all its modifiers from it.
        Alignment base = Alignment.INSTANCE;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // The second argument is false only when the low two bits of changed are
                    // exactly 2 (changed 2 gives false, 3 or 6 gives true). When the composer
                    // declines to run the body, the else branch calls skipToGroupEnd.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        OmnidermisV15Research.QuinanceTrueRenProof renProof = settings.activeRenProof;
                        OmnidermisV15Research.ConjurationCompileResult packet = settings.covenantPacket;
                        // One tint for the whole card. It is alertTone unless balanced pushdown
                        // holds and the authority level is not ONOMASTIC_BACKLASH; in that case it
                        // is okTone when shielded and warnTone when not. Example: pushdown true,
                        // level "X", shielded false gives warnTone.
                        long holsterTint = packet.getBalancedPushdown()
                                && !ColumnLayout.areEqual(packet.getAuthorityLevel(), "ONOMASTIC_BACKLASH")
                                ? packet.getQddShielded() ? GodSkinScreens.okTone : GodSkinScreens.warnTone
                                : GodSkinScreens.alertTone;
                        // Top row: full width, children pushed to opposite ends and centred
                        // vertically. It holds the header text and the shield button.
                        Modifier rowModifier = SizeModifiers.fillWidth(base, 1.0F);
                        RowMeasurePolicy rowPolicy = RowPolicies.measurePolicy(Arrangements.spaceBetween,
                                Alignments.verticalCenter, composer, 54);
                        // Key hash, locals and materialized modifier are read before the node is
                        // opened and pushed into it by the setters right after.
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = CoroutineUtils.materialize(composer, rowModifier);
                        Key nodeFactory = Keys.nodeConstructor;
                        // Opens the row. When the composer is inserting, a new node is built from
                        // the shared constructor key; otherwise the node already in this slot is
                        // reused. In both cases the setters below then refresh its properties.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // The setters run in a fixed order: measure policy, locals, key hash (set,
                        // then applied), then modifier. The children that follow are nested in
                        // this node until end(true).
                        ComposeSaver.update(composer, Keys.setMeasurePolicy, rowPolicy);
                        ComposeSaver.update(composer, Keys.setLocals, locals);
                        ComposeSaver.updateKeyHash(composer, keyHash, Keys.setKeyHash);
                        ComposeSaver.applyKeyHash(composer, Keys.applyKeyHash);
                        ComposeSaver.update(composer, Keys.setModifier, materialized);
                        // Produces text like "LEVEL · Heat 3" from the packet's authority level
                        // and heat cost.
                        String header = packet.getAuthorityLevel() + " \u00b7 Heat " + packet.getMeridianHeatCost();
                        long fontSize = TextUnits.sp(11);
                        TextColors emphasis = TextColors.emphasis;
                        TextLabel.show(header, new TextSize(1.0F), holsterTint, fontSize, emphasis, ColorTokens.body, 0L,
                                0L, 0, false, 0, 0, null, composer, 1597440, 0, 261928);
                        // Label and selected state both follow getQddShielded, and the tint
                        // matches the header, so the row's colour tracks the packet state.
                        GodSkinScreens.ActionButton(packet.getQddShielded() ? "\u26e8 Shield ON" : "\u25ce Enable Shield",
                                holsterTint, packet.getQddShielded(), this.onButtonClick, null, composer, 0, 16);
                        // Closes the row. The InfoLines after it are siblings of the row, not its
                        // children.
                        composer.end(true);
                        // The spirit and angel lines add the gematria in parentheses after the
                        // Ren, e.g. "Name (G=12)".
                        GodSkinScreens.InfoLine("Spirit True Ren",
                                renProof.getSpiritRen() + " (G=" + renProof.getSpiritGematria() + ")", 0L, composer, 6,
                                4);
                        GodSkinScreens.InfoLine("Shem Angel Ren",
                                renProof.getAngelRen() + " (G=" + renProof.getAngelGematria() + ")",
                                GodSkinScreens.angelTone, composer, 390, 0);
                        // The value after "==" comes from getSumMod72; this line only prints the
                        // two gematria values beside it and does no arithmetic.
                        GodSkinScreens.InfoLine("Abjad Mod-72 Law",
                                "(" + renProof.getSpiritGematria() + " + " + renProof.getAngelGematria() + ") mod 72 == "
                                + renProof.getSumMod72() + " \u2713", GodSkinScreens.okTone, composer, 390, 0);
                        GodSkinScreens.InfoLine("Jabir Vocal Tract", packet.getVoiceProfile().getShortLabel(),
                                GodSkinScreens.infoTone, composer, 390, 0);
                        // String.format uses the default locale, so the fixed 0.56 can show as
                        // "0,56" where the decimal separator is a comma.
                        GodSkinScreens.InfoLine("Tuning & FDN",
                                packet.getMicrotonalScale().getShortLabel() + " \u00b7 4\u00d74 Householder FDN (g="
                                + String.format("%.2f", 0.56F) + ")", holsterTint, composer, 6, 0);
                    } else {
                        // The composer skipped this card, so skipToGroupEnd moves past everything
                        // the branch would have emitted.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Air-gap card: a row holding a text column, a spacer and a toggle button.
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        Modifier rowModifier = SizeModifiers.fillWidth(base, 1.0F);
                        RowMeasurePolicy rowPolicy = RowPolicies.measurePolicy(Arrangements.spaceBetween,
                                Alignments.verticalCenter, composer, 54);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = CoroutineUtils.materialize(composer, rowModifier);
                        Key nodeFactory = Keys.nodeConstructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter measureSetter = Keys.setMeasurePolicy;
                        ComposeSaver.update(composer, measureSetter, rowPolicy);
                        NodeSetter localsSetter = Keys.setLocals;
                        ComposeSaver.update(composer, localsSetter, locals);
                        Integer boxedKeyHash = keyHash;
                        NodeSetter keyHashSetter = Keys.setKeyHash;
                        ComposeSaver.updateKeyHash(composer, boxedKeyHash, keyHashSetter);
                        KeyHashApplier keyHashApplier = Keys.applyKeyHash;
                        ComposeSaver.applyKeyHash(composer, keyHashApplier);
                        NodeSetter modifierSetter = Keys.setModifier;
                        ComposeSaver.update(composer, modifierSetter, materialized);
                        // This TextSize(1.0F) value is materialized as the inner column's
                        // modifier.
                        TextSize columnWeight = new TextSize(1.0F);
                        // The inner column stacks from the top. It opens while the row is still
                        // open, so it becomes the row's first child.
                        ColumnMeasurePolicy columnPolicy = PainterKt.columnPolicy(Arrangements.top, composer, 0);
                        int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap columnLocals = composer.currentLocals();
                        Modifier columnModifier = CoroutineUtils.materialize(composer, columnWeight);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSaver.update(composer, measureSetter, columnPolicy);
                        ComposeSaver.update(composer, localsSetter, columnLocals);
                        // Does in one call the key-hash set and apply steps that the row does as
                        // two separate ComposeSaver calls.
                        NodeUpdates.setKeyHash(columnKeyHash, composer, keyHashSetter, composer, keyHashApplier);
                        ComposeSaver.update(composer, modifierSetter, columnModifier);
                        long bannerTone;
                        String banner;
                        // Banner text and tone depend only on airGapOfflineMode: okTone when true,
                        // infoTone when false.
                        if (settings.airGapOfflineMode) {
                            bannerTone = GodSkinScreens.okTone;
                            banner = "AIR-GAP ACTIVE: 0 network sockets";
                        } else {
                            bannerTone = GodSkinScreens.infoTone;
                            banner = "4 Read-Only University/Gov Quantum Beacons";
                        }
                        TextLabel.show(banner, null, bannerTone, TextUnits.sp(11), TextColors.emphasis, ColorTokens.body,
                                0L, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 261930);
                        // The description follows the same flag; both choices are fixed strings in
                        // mutedTone at a smaller size.
                        TextLabel.show(settings.airGapOfflineMode
                                ? "All remote QRNG & telemetry sockets hard-blocked. Running 100% on local RFC 8439 ChaCha20 + IMU + silicon noise."
                                : "HTTPS TLS GET only: beacon.nist.gov \u00b7 random.colorado.edu \u00b7 lfdr.de \u00b7 qrng.anu.edu.au",
                                null, GodSkinScreens.mutedTone, TextUnits.sp(10), null, null, 0L, TextUnits.sp(14), 0,
                                false, 0, 0, null, composer, 24960, 48, 260074);
                        // Closes the text column. The spacer and button below are still inside the
                        // row.
                        composer.end(true);
                        // An 8-unit wide spacer keeps the button off the text column.
                        Divider.space(composer, SizeModifiers.width(base, 8.0F));
                        boolean airGap = settings.airGapOfflineMode;
                        // The button label and selected state read the flag again. The value
                        // cannot change within the draw, so it matches the banner.
                        GodSkinScreens.ActionButton(airGap ? "\u25c9 Air-Gap ON" : "\u25ce Enable Air-Gap",
                                GodSkinScreens.okTone, airGap, this.onButtonClick, null, composer, 48, 16);
                        // Closes the row opened at the start of this branch.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Telemetry card, with the same row, column, spacer and button shape as the air-gap
            // card.
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Starts as infoTone. It is the status tone when telemetry is on and air-gap
                    // is off, and becomes mutedTone for the button only when not opted in.
                    long buttonTone = GodSkinScreens.infoTone;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        Modifier rowModifier = SizeModifiers.fillWidth(base, 1.0F);
                        RowMeasurePolicy rowPolicy = RowPolicies.measurePolicy(Arrangements.spaceBetween,
                                Alignments.verticalCenter, composer, 54);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = CoroutineUtils.materialize(composer, rowModifier);
                        Key nodeFactory = Keys.nodeConstructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter measureSetter = Keys.setMeasurePolicy;
                        ComposeSaver.update(composer, measureSetter, rowPolicy);
                        NodeSetter localsSetter = Keys.setLocals;
                        ComposeSaver.update(composer, localsSetter, locals);
                        Integer boxedKeyHash = keyHash;
                        NodeSetter keyHashSetter = Keys.setKeyHash;
                        ComposeSaver.updateKeyHash(composer, boxedKeyHash, keyHashSetter);
                        KeyHashApplier keyHashApplier = Keys.applyKeyHash;
                        ComposeSaver.applyKeyHash(composer, keyHashApplier);
                        NodeSetter modifierSetter = Keys.setModifier;
                        ComposeSaver.update(composer, modifierSetter, materialized);
                        TextSize columnWeight = new TextSize(1.0F);
                        ColumnMeasurePolicy columnPolicy = PainterKt.columnPolicy(Arrangements.top, composer, 0);
                        int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap columnLocals = composer.currentLocals();
                        Modifier columnModifier = CoroutineUtils.materialize(composer, columnWeight);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSaver.update(composer, measureSetter, columnPolicy);
                        ComposeSaver.update(composer, localsSetter, columnLocals);
                        NodeUpdates.setKeyHash(columnKeyHash, composer, keyHashSetter, composer, keyHashApplier);
                        ComposeSaver.update(composer, modifierSetter, columnModifier);
                        boolean airGap = settings.airGapOfflineMode;
                        boolean telemetry = settings.telemetryEnabled;
                        // Air-gap takes priority: with airGap true the muted text shows whatever
                        // telemetryEnabled is. Only airGap false with telemetry true shows the
                        // opted-in text; both false shows the off-by-default text.
                        String status = airGap ? "MUTED BY AIR-GAP (0 packets)"
                                : telemetry ? "OPTED IN (Anonymous FPS/Station counts)"
                                : "OFF BY DEFAULT (0 telemetry packets sent)";
                        // infoTone only for telemetry on with air-gap off; the other three flag
                        // combinations use okTone.
                        TextLabel.show(status, null, telemetry && !airGap ? buttonTone : GodSkinScreens.okTone,
                                TextUnits.sp(11), TextColors.emphasis, ColorTokens.body, 0L, 0L, 0, false, 0, 0, null,
                                composer, 1597440, 0, 261930);
                        long mutedTone = GodSkinScreens.mutedTone;
                        TextLabel.show("Default OFF \u00b7 zero raw query text \u00b7 zero hardware device model/IDs \u00b7 zero audio or images.",
                                null, mutedTone, TextUnits.sp(10), null, null, 0L, TextUnits.sp(14), 0, false, 0, 0,
                                null, composer, 24966, 48, 260074);
                        composer.end(true);
                        Divider.space(composer, SizeModifiers.width(base, 8.0F));
                        // The button follows telemetryEnabled alone. With air-gap on it can read
                        // "Opted In" while the status above reads muted.
                        boolean optedIn = settings.telemetryEnabled;
                        String buttonLabel;
                        if (optedIn) {
                            buttonLabel = "\u25c9 Opted In";
                        } else {
                            buttonLabel = "\u25ce Off (Default)";
                            buttonTone = mutedTone;
                        }
                        GodSkinScreens.ActionButton(buttonLabel, buttonTone, optedIn, this.onButtonClick, null, composer, 0, 16);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Photon QRNG card: a status row with a toggle, four InfoLines and a privacy note.
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    long labelTone = GodSkinScreens.labelTone;
                    long infoTone = GodSkinScreens.infoTone;
                    long mutedTone = GodSkinScreens.mutedTone;
                    long okTone = GodSkinScreens.okTone;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        PhotonQrngSnapshot snapshot = settings.photonQrng;
                        // Accepted takes priority: accepted gives okTone, active but not accepted
                        // gives warnTone, and neither gives mutedTone.
                        long statusTone = snapshot.getAccepted() ? okTone
                                : snapshot.getActive() ? GodSkinScreens.warnTone : mutedTone;
                        Modifier rowModifier = SizeModifiers.fillWidth(base, 1.0F);
                        RowMeasurePolicy rowPolicy = RowPolicies.measurePolicy(Arrangements.spaceBetween,
                                Alignments.verticalCenter, composer, 54);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = CoroutineUtils.materialize(composer, rowModifier);
                        Key nodeFactory = Keys.nodeConstructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSaver.update(composer, Keys.setMeasurePolicy, rowPolicy);
                        ComposeSaver.update(composer, Keys.setLocals, locals);
                        ComposeSaver.updateKeyHash(composer, keyHash, Keys.setKeyHash);
                        ComposeSaver.applyKeyHash(composer, Keys.applyKeyHash);
                        ComposeSaver.update(composer, Keys.setModifier, materialized);
                        String statusLabel = snapshot.getStatusLabel();
                        long fontSize = TextUnits.sp(10);
                        TextColors emphasis = TextColors.emphasis;
                        TextSize weight = new TextSize(1.0F);
                        FontToken bodyFont = ColorTokens.body;
                        TextLabel.show(statusLabel, weight, statusTone, fontSize, emphasis, bodyFont, 0L, 0L, 0, false, 0,
                                0, null, composer, 1597440, 0, 261928);
                        // A 6-unit spacer between the status label and the button.
                        Divider.space(composer, SizeModifiers.width(base, 6.0F));
                        // Label, tint and selected state all follow getActive. An active snapshot
                        // shows the stop label in okTone.
                        GodSkinScreens.ActionButton(snapshot.getActive() ? "\u25c9 Stop QRNG" : "\u25ce Enable QRNG",
                                snapshot.getActive() ? okTone : infoTone, snapshot.getActive(), this.onButtonClick, null,
                                composer, 0, 16);
                        // Closes the status row, so the InfoLines and privacy note stack beneath
                        // it.
                        composer.end(true);
                        // When inactive, this line shows fixed opt-in text in mutedTone instead of
                        // the sensor mode and resolution.
                        GodSkinScreens.InfoLine("Sensor Mode",
                                snapshot.getActive()
                                ? snapshot.getSensorModeLabel() + " (" + snapshot.getResolutionLabel() + ")"
                                : "OFF \u00b7 Strictly Opt-In", snapshot.getActive() ? infoTone : mutedTone, composer, 6,
                                0);
                        // Turns okTone only once the snapshot is accepted; the byte total is
                        // printed as is with a "B" suffix.
                        GodSkinScreens.InfoLine("Quantum Rate",
                                snapshot.formattedRateLabel() + " \u00b7 Total " + snapshot.getTotalPhotonBytes() + " B",
                                snapshot.getAccepted() ? okTone : labelTone, composer, 6, 0);
                        // Turns okTone at a direct percent of 50 or more, so 49.9 stays labelTone.
                        // Shannon bits get two decimals through default-locale formatting.
                        GodSkinScreens.InfoLine("1:1 Direct %",
                                snapshot.formattedDirectPercentLabel() + " unstretched \u00b7 H="
                                + String.format("%.2f", snapshot.getShannonBits()) + " b/B",
                                snapshot.getDirectQuantumPercent() >= 50.0F ? okTone : labelTone, composer, 6, 0);
                        // The linear ratio is multiplied by 100 and cast to int, which truncates:
                        // 0.257 shows as 25%, 0.999 as 99%. Fano gets three decimals.
                        GodSkinScreens.InfoLine("Fano / Linear",
                                "F=" + String.format("%.3f", snapshot.getFanoRatio())
                                + " \u00b7 Linear " + (int) (snapshot.getLinearRatio() * 100.0F) + "%", 0L, composer, 6,
                                4);
                        // Fixed privacy text, emitted after the row has closed, as a sibling of
                        // the InfoLines.
                        TextLabel.show("Privacy Guarantee: Strictly opt-in offscreen RAM ImageReader only. Zero preview Surface, zero image files, zero network upload; frames scrubbed in RAM immediately.",
                                null, mutedTone, TextUnits.sp(9), null, bodyFont, 0L, TextUnits.sp(13), 0, false, 0, 0,
                                null, composer, 24966, 48, 259946);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Any variant other than 0 to 3 draws the pool card: banner row with a Poll button,
            // harvested line, gap, then one pill per provider.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    long warnTone = GodSkinScreens.warnTone;
                    HorizontalArrangement spread = Arrangements.spaceBetween;
                    long okTone = GodSkinScreens.okTone;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        Modifier rowModifier = SizeModifiers.fillWidth(base, 1.0F);
                        RowMeasurePolicy rowPolicy = RowPolicies.measurePolicy(spread, Alignments.verticalCenter,
                                composer, 54);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = CoroutineUtils.materialize(composer, rowModifier);
                        Key nodeFactory = Keys.nodeConstructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeSaver.update(composer, Keys.setMeasurePolicy, rowPolicy);
                        ComposeSaver.update(composer, Keys.setLocals, locals);
                        ComposeSaver.updateKeyHash(composer, keyHash, Keys.setKeyHash);
                        ComposeSaver.applyKeyHash(composer, Keys.applyKeyHash);
                        ComposeSaver.update(composer, Keys.setModifier, materialized);
                        QrngPoolTelemetry pool = settings.qrng;
                        String activeModeBanner = pool.getActiveModeBanner();
                        // Banner tint is warnTone when the pool reports degraded and okTone
                        // otherwise.
                        long bannerTone = pool.isDegraded() ? warnTone : okTone;
                        long fontSize = TextUnits.sp(10);
                        TextColors emphasis = TextColors.emphasis;
                        TextSize weight = new TextSize(1.0F);
                        FontToken bodyFont = ColorTokens.body;
                        TextLabel.show(activeModeBanner, weight, bannerTone, fontSize, emphasis, bodyFont, 0L, 0L, 0,
                                false, 0, 0, null, composer, 1597440, 0, 261928);
                        // The Poll button is never shown as selected.
                        GodSkinScreens.ActionButton("\u21bb Poll", GodSkinScreens.infoTone, false, this.onButtonClick, null,
                                composer, 438, 16);
                        composer.end(true);
                        // The fill fraction is scaled to a percentage and truncated, so a fill of
                        // 0.995 shows as "Fill 99%".
                        GodSkinScreens.InfoLine("Harvested",
                                pool.getTotalQuantumBytes() + " B \u00b7 Fill " + (int) (pool.getPoolBufferFill() * 100.0F)
                                + "%", 0L, composer, 6, 4);
                        // A 4-unit tall gap between the harvested line and the first pill.
                        Divider.space(composer, SizeModifiers.height(base, 4.0F));
                        // One rounded pill per remote provider, tinted by its reported state
                        for (QrngProviderStatus status : pool.getProviders()) {
                            String state = status.getState();
                            long stateTone;
                            // A switch on a null String throws NullPointerException, so getState
                            // must not return null. Unknown states get warnTone, and LIVE and
                            // AIR_GAP share okTone.
                            switch (state) {
                                case "POLLING":
                                    stateTone = GodSkinScreens.infoTone;
                                    break;
                                case "LIVE":
                                    stateTone = okTone;
                                    break;
                                case "AIR_GAP":
                                    stateTone = okTone;
                                    break;
                                default:
                                    stateTone = warnTone;
                                    break;
                            }
                            // Pill modifier is built inside out: full width, clipped to a 6-unit
                            // rounded shape, filled with a fixed ARGB colour, then padded by 6.
                            Modifier pillModifier = ColumnLayout.padding(ColumnLayout.background(ColumnLayout.clip(
                                    SizeModifiers.fillWidth(base, 1.0F), Shapes.rounded(6.0F)),
                                    Colors.fromArgb(1711804964), ComposableLambdas.RECTANGLE), 6.0F);
                            // Each pill is a column that stacks from the top: a header row, then
                            // the detail text.
                            ColumnMeasurePolicy columnPolicy = PainterKt.columnPolicy(Arrangements.top, composer, 0);
                            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                            LocalMap columnLocals = composer.currentLocals();
                            Modifier columnModifier = CoroutineUtils.materialize(composer, pillModifier);
                            Key pillNodeFactory = Keys.nodeConstructor;
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(pillNodeFactory);
                            } else {
                                composer.useNode();
                            }
                            NodeSetter measureSetter = Keys.setMeasurePolicy;
                            ComposeSaver.update(composer, measureSetter, columnPolicy);
                            NodeSetter localsSetter = Keys.setLocals;
                            ComposeSaver.update(composer, localsSetter, columnLocals);
                            Integer boxedKeyHash = columnKeyHash;
                            NodeSetter keyHashSetter = Keys.setKeyHash;
                            ComposeSaver.updateKeyHash(composer, boxedKeyHash, keyHashSetter);
                            KeyHashApplier keyHashApplier = Keys.applyKeyHash;
                            ComposeSaver.applyKeyHash(composer, keyHashApplier);
                            NodeSetter modifierSetter = Keys.setModifier;
                            ComposeSaver.update(composer, modifierSetter, columnModifier);
                            Modifier headerModifier = SizeModifiers.fillWidth(base, 1.0F);
                            // Header row pushes the name and the state line to opposite ends,
                            // aligning them to the top rather than the centre.
                            RowMeasurePolicy headerPolicy = RowPolicies.measurePolicy(spread, Alignments.verticalTop,
                                    composer, 6);
                            int headerKeyHash = Long.hashCode(composer.compoundKeyHash);
                            LocalMap headerLocals = composer.currentLocals();
                            Modifier headerMaterialized = CoroutineUtils.materialize(composer, headerModifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(pillNodeFactory);
                            } else {
                                composer.useNode();
                            }
                            ComposeSaver.update(composer, measureSetter, headerPolicy);
                            ComposeSaver.update(composer, localsSetter, headerLocals);
                            NodeUpdates.setKeyHash(headerKeyHash, composer, keyHashSetter, composer, keyHashApplier);
                            ComposeSaver.update(composer, modifierSetter, headerMaterialized);
                            TextLabel.show(status.getName(), null, GodSkinScreens.labelTone, TextUnits.sp(11),
                                    TextColors.emphasis, bodyFont, 0L, 0L, 0, false, 0, 0, null, composer, 1597824, 0,
                                    261930);
                            // Produces text like "LIVE · 512B · 40ms", tinted with the stateTone
                            // chosen above.
                            TextLabel.show(status.getState() + " \u00b7 " + status.getBytesHarvested() + "B \u00b7 "
                                    + status.getLastLatencyMs() + "ms", null, stateTone, TextUnits.sp(10), null,
                                    bodyFont, 0L, 0L, 0, false, 0, 0, null, composer, 24576, 0, 261994);
                            // Closes the header row, so the detail text sits under it inside the
                            // pill column.
                            composer.end(true);
                            TextLabel.show(status.getDetail(), null, GodSkinScreens.mutedTone, TextUnits.sp(9), null,
                                    bodyFont, 0L, 0L, 2, false, 1, 0, null, composer, 24960, 24960, 241514);
                            // Closes the pill column before the next provider.
                            composer.end(true);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
