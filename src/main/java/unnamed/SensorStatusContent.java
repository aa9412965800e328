/*
 * Draws one of two sensor panels from a GodSkinUiState snapshot inside a compose group, and which
 * one depends on mode. Mode 0 shows fixed OS-restriction lines, then a camera card and a mic card.
 * Each card is a padded, clipped outer node holding an inner node with a title and a warning text,
 * followed by a divider and a toggle button that gets cameraToggle or micToggle. Any other mode
 * shows live telemetry lines (frame rate, FBO setup, K2 badge, IMU, mic, photon rate) and then a
 * row of two action buttons. Both paths return the unit value, and every node opened with
 * startReusableNode is closed by a matching endGroup(true) in reverse order.
 */
package unnamed;

import com.brimerix.godskin.core.PhotonQrngSnapshot;

import kotlin.Unit;

/**
 * Holds everything the render call needs; the fields are final and set only by the constructor, so
 * an instance always renders the same panel kind.
 */
public final class SensorStatusContent implements ComposableFunction {
    /**
     * Selects the panel: 0 gives the permission cards and every other value gives the telemetry
     * panel.
     */
    public final byte mode;
    public final GodSkinUiState state;
    public final ClickAction cameraToggle;
    public final ClickAction micToggle;

    public SensorStatusContent(GodSkinUiState state, ClickAction cameraToggle, ClickAction micToggle, byte mode) {
        this.mode = mode;
        this.state = state;
        this.cameraToggle = cameraToggle;
        this.micToggle = micToggle;
    }

    /**
     * p1 must be the Composer and p2 a boxed Integer changed mask; otherwise the casts below throw
     * ClassCastException.
     */
    @Override
    public final Object renderContent(Object p1, Object p2) {
        Composer composer;
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Alignment alignment = Alignment.INSTANCE;
        GodSkinUiState state = this.state;
        if (mode == 0) {
            composer = (Composer) p1;
            int changedMask = (int) p2;
            long colorGoldTitle = GodSkinScreens.ColorGoldTitle;
            long colorSilverText = GodSkinScreens.ColorSilverText;
            // The body runs only when the composer, given bit 0 of the mask and whether its low
            // two bits equal 2, reports work to do. Otherwise the else branch calls skipToGroupEnd
            // and the previously composed output is kept.
            if (composer.shouldExecute((changedMask & 1), ((changedMask & 3) != 2))) {
                long colorGreenSignal = GodSkinScreens.ColorGreenSignal;
                GodSkinScreens.InfoLine(
                        "Physically Absent",
                        "Contacts, Photos/Files/Storage, Location/GPS, SMS/Call Logs, Accounts, Background Services, Accessibility, Package Installer = IMPOSSIBLE BY OS",
                        colorGreenSignal, composer, 438, 0);
                GodSkinScreens.InfoLine(
                        "OS Hardening",
                        "Cleartext HTTP = BLOCKED \u00b7 Cloud Backup & Device Extraction = BLOCKED \u00b7 Background CPU/Audio/Sensors on Pause = 0.0%",
                        0L, composer, 54, 4);
                // Vertical-padded divider separating the two fixed info lines from the cards
                // below.
                Divider.render(composer, SizeModifiers.paddingVertical(alignment, 4.0f));

                // === CAMERA CARD ===
                Modifier cameraMod = ColumnLayout.padded(SizeModifiers.fillHorizontalFraction(alignment, 1.0f), 8.0f);
                // The card modifier is built outward: full width with 8 dp padding, then the
                // translucent background, then an 8 dp clip. Only the materialized result is
                // written to the node.
                cameraMod = ColumnLayout.background(cameraMod, ColorFactory.of(0x66081224), ComposableLambdas.RECTANGLE);
                cameraMod = ColumnLayout.clip(cameraMod, 8.0f);
                SizeSpec marker = Arrangements.start;
                Color2 surfaceColor = Palette.surface;
                Icon iconKt = IconKt.icon(marker, surfaceColor, composer, 54);
                // Long.hashCode folds the 64-bit compound key into 32 bits by XOR of its halves,
                // so 0x100000001L becomes 0. The result is stored under the hash key of the node
                // opened next.
                int hashCompound = Long.hashCode(composer.currentCompoundKeyHash);
                ComposeKey2 locals = composer.currentCompositionLocalScope();
                Modifier cameraApplied = CoroutineUtils.materialize(composer, cameraMod);
                Key key = Keys.defaultKey;
                // Opens the outer camera card node, which must be closed by the second
                // endGroup(true) after the button; a missing close would nest the mic card inside
                // this one.
                composer.startReusableNode();
                // A new node is created on first composition and the existing one is reused on
                // recomposition. The slot writes that follow run in both cases.
                if (composer.inserting) composer.createNode(key);
                else composer.useNode();
                CompositionKey modifierKey = Keys.modifier;
                ComposeSaver.set(composer, modifierKey, iconKt);
                CompositionKey localsKey = Keys.locals;
                ComposeSaver.set(composer, localsKey, locals);
                Integer hashBox = hashCompound;
                CompositionKey hashKey = Keys.hash;
                // The hash goes in through update and the reusable slot through init before the
                // materialized modifier; every node in this class is written in that same order.
                ComposeSaver.update(composer, hashBox, hashKey);
                ComposeKey reusableKey = Keys.reusable;
                ComposeSaver.init(composer, reusableKey);
                CompositionKey materializerKey = Keys.materializer;
                ComposeSaver.set(composer, materializerKey, cameraApplied);

                Modifier camCardMod = Alpha.of(1.0f);
                SizeSpec cameraPainterVec = Arrangements.top;
                Painter painter = PainterKt.painterFor(cameraPainterVec, composer, 0);
                int camHash = Long.hashCode(composer.currentCompoundKeyHash);
                ComposeKey2 camLocals = composer.currentCompositionLocalScope();
                Modifier camCardApplied = CoroutineUtils.materialize(composer, camCardMod);
                // Opens the inner node holding the title and the warning text. It is closed before
                // the divider, so the divider and button belong to the outer card.
                composer.startReusableNode();
                if (composer.inserting) composer.createNode(key);
                else composer.useNode();
                ComposeSaver.set(composer, modifierKey, painter);
                ComposeSaver.set(composer, localsKey, camLocals);
                // Performs the hash and reusable writes that the outer node did with separate
                // update and init calls.
                Formatter.applyKeyHash(camHash, composer, hashKey, composer, reusableKey);
                ComposeSaver.set(composer, materializerKey, camCardApplied);

                PhotonQrngSnapshot photon = state.photonQrng;
                ActiveFlag mic = state.mic;
                // The text follows getHasPermission while the colour follows getActive. For
                // example, a granted but idle camera reads Camera2 Photon Noise (OS GRANTED) in
                // silver.
                String cameraTitle = Formatter.joinStrings("Camera2 Photon Noise (",
                        photon.getHasPermission() ? "OS GRANTED" : "OS NOT GRANTED", ")");
                long cameraTitleColor = photon.getActive() ? colorGreenSignal : colorSilverText;
                long sp11 = Dimens.sp(11);
                TextColors primaryStyle = TextColors.primary;
                ColorSpec cameraSubStyle = ColorTokens.cardBackground;
                Text.text(cameraTitle, null, cameraTitleColor, sp11, primaryStyle, cameraSubStyle,
                        0L, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 261930);

                long colorCrimsonWarn = GodSkinScreens.ColorCrimsonWarn;
                Text.text("OFF by default \u00b7 zero preview \u00b7 zero saved frames \u00b7 volatile RAM shot-noise only",
                        null, colorCrimsonWarn, Dimens.sp(9), null, null, 0L, Dimens.sp(13), 0, false, 0, 0,
                        null, composer, 24966, 48, 260074);
                // Closes the inner node, so the divider and button below sit in the outer card
                // under the text.
                composer.endGroup(true);

                Divider.render(composer, SizeModifiers.paddingHorizontal(alignment, 6.0f));
                // Label, colour and the button's state flag all follow getActive: active gives the
                // green Active label and idle gives the gold Enable label.
                String cameraBtnLabel = photon.getActive() ? "◉ Active" : "◎ Enable";
                long cameraBtnColor = photon.getActive() ? colorGreenSignal : colorGoldTitle;
                // cameraToggle is handed to the button unchanged; this class never invokes it
                // itself.
                GodSkinScreens.ActionButton(cameraBtnLabel, cameraBtnColor, photon.getActive(),
                        this.cameraToggle, null, composer, 0, 16);
                // Closes the outer camera card. The mic card below repeats the same two-level node
                // structure with the mic fields.
                composer.endGroup(true);

                // === MIC CARD ===
                Modifier micCardMod = ColumnLayout.padded(SizeModifiers.fillHorizontalFraction(alignment, 1.0f), 8.0f);
                micCardMod = ColumnLayout.background(micCardMod, ColorFactory.of(0x66081224), ComposableLambdas.RECTANGLE);
                micCardMod = ColumnLayout.clip(micCardMod, 8.0f);
                Icon micIconKt = IconKt.icon(marker, surfaceColor, composer, 54);
                int micHash = Long.hashCode(composer.currentCompoundKeyHash);
                ComposeKey2 micLocals = composer.currentCompositionLocalScope();
                Modifier micApplied = CoroutineUtils.materialize(composer, micCardMod);
                composer.startReusableNode();
                if (composer.inserting) composer.createNode(key);
                else composer.useNode();
                ComposeSaver.set(composer, modifierKey, micIconKt);
                ComposeSaver.set(composer, localsKey, micLocals);
                Formatter.applyKeyHash(micHash, composer, hashKey, composer, reusableKey);
                ComposeSaver.set(composer, materializerKey, micApplied);

                Modifier micMonitorMod = Alpha.of(1.0f);
                Painter micMonitorPainter = PainterKt.painterFor(cameraPainterVec, composer, 0);
                int micMonitorHash = Long.hashCode(composer.currentCompoundKeyHash);
                ComposeKey2 micMonitorLocals = composer.currentCompositionLocalScope();
                Modifier micMonitorApplied = CoroutineUtils.materialize(composer, micMonitorMod);
                composer.startReusableNode();
                if (composer.inserting) composer.createNode(key);
                else composer.useNode();
                ComposeSaver.set(composer, modifierKey, micMonitorPainter);
                ComposeSaver.set(composer, localsKey, micMonitorLocals);
                Formatter.applyKeyHash(micMonitorHash, composer, hashKey, composer, reusableKey);
                ComposeSaver.set(composer, materializerKey, micMonitorApplied);

                // Uses ActiveFlag.osGranted for the text and active for the colour, with the same
                // rules as the camera title.
                String micTitle = Formatter.joinStrings("Mic Turbulence (",
                        mic.osGranted ? "OS GRANTED" : "OS NOT GRANTED", ")");
                long micTitleColor = mic.active ? colorGreenSignal : colorSilverText;
                Text.text(micTitle, null, micTitleColor, Dimens.sp(11), primaryStyle, cameraSubStyle,
                        0L, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 261930);
                Text.text("OFF by default \u00b7 512-sample RAM RMS only \u00b7 zero audio recorded or stored",
                        null, colorCrimsonWarn, Dimens.sp(9), null, null, 0L, Dimens.sp(13), 0, false, 0, 0,
                        null, composer, 24966, 48, 260074);
                composer.endGroup(true);

                Divider.render(composer, SizeModifiers.paddingHorizontal(alignment, 6.0f));
                String micBtnLabel = mic.active ? "◉ Active" : "◎ Enable";
                long micBtnColor = mic.active ? colorGreenSignal : colorGoldTitle;
                GodSkinScreens.ActionButton(micBtnLabel, micBtnColor, mic.active,
                        this.micToggle, null, composer, 0, 16);
                // Closes the outer mic card, ending the mode 0 content.
                composer.endGroup(true);
            } else {
                composer.skipToGroupEnd();
            }
            return unit;
        }

        composer = (Composer) p1;
        int changedMask = (int) p2;
        long colorGreenSignal = GodSkinScreens.ColorGreenSignal;
        // Same skip rule as in mode 0, applied to the telemetry panel.
        if (composer.shouldExecute((changedMask & 1), ((changedMask & 3) != 2))) {
            PhotonQrngSnapshot photon = state.photonQrng;
            ActiveFlag mic = state.mic;
            ImuSnapshot imu = state.imu;
            // String.format here uses the default locale, so the decimal separator may be a comma.
            // For example, fps 59.94 and frameMs 16.683 give 59.9 fps · 16.68 ms.
            GodSkinScreens.InfoLine(
                    "FPS / Frame",
                    String.format("%.1f", new Object[]{state.fps}) + " fps \u00b7 " +
                            String.format("%.2f", new Object[]{state.frameMs}) + " ms",
                    0L, composer, 6, 4);
            // Concatenates the three fields. For example, fboMode RGBA16F, simResolution 256 and
            // substeps 4 give RGBA16F (256² · 4 sub).
            String fboLine = state.fboMode + " (" + state.simResolution + "\u00b2 \u00b7 " + state.substeps + " sub)";
            GodSkinScreens.InfoLine("GLES MRT FBO", fboLine, 0L, composer, 6, 4);

            // The prefix test is case-sensitive: PASS 3/3 is green, while pass or FAIL get the
            // rose alert colour. A null badge throws NullPointerException.
            boolean k2Pass = state.nativeK2Badge.startsWith("PASS");
            long k2Color = k2Pass ? colorGreenSignal : GodSkinScreens.ColorRoseAlert;
            GodSkinScreens.InfoLine("Native K2 Gate", state.nativeK2Badge, k2Color, composer, 6, 0);

            // %+.2f always prints a sign and two decimals. For example, x 0.5, y -1.234 and z 0
            // give (+0.50, -1.23, +0.00).
            String imuLine = "(" + String.format("%+.2f", new Object[]{imu.x}) + ", " +
                    String.format("%+.2f", new Object[]{imu.y}) + ", " +
                    String.format("%+.2f", new Object[]{imu.z}) + ") \u00b7 " + imu.compassQuarter;
            GodSkinScreens.InfoLine("IMU Compass", imuLine, 0L, composer, 6, 4);

            // RMS and ZCR are rounded to two decimals, so rms 0.0371 prints as 0.04.
            String micLine = mic.label + " (RMS " + String.format("%.2f", new Object[]{mic.rms}) +
                    " \u00b7 ZCR " + String.format("%.2f", new Object[]{mic.zcr}) + ")";
            GodSkinScreens.InfoLine("Ambient Mic", micLine, 0L, composer, 6, 4);

            String photonLine = photon.getStatusLabel() + " (" + photon.formattedRateLabel() + ")";
            // The colour follows getAccepted, not getActive, so an active source whose output is
            // not accepted stays silver.
            long photonColor = photon.getAccepted() ? colorGreenSignal : GodSkinScreens.ColorSilverText;
            GodSkinScreens.InfoLine("Photon QRNG", photonLine, photonColor, composer, 6, 0);

            Modifier photonCardMod = ColumnLayout.paddingValues(SizeModifiers.fillHorizontalFraction(alignment, 1.0f), 0.0f, 4.0f, 0.0f, 13);
            Icon photonCardIcon = IconKt.icon(new SizeSpec(6.0f, new ByteHolder((byte) 0)),
                    Palette.background, composer, 6);
            int photonCardHash = Long.hashCode(composer.currentCompoundKeyHash);
            ComposeKey2 photonCardLocals = composer.currentCompositionLocalScope();
            Modifier photonCardApplied = CoroutineUtils.materialize(composer, photonCardMod);
            Key key2 = Keys.defaultKey;
            // Opens the button-row node, which is closed by the endGroup(true) after the two
            // buttons.
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(key2);
            else composer.useNode();
            ComposeSaver.set(composer, Keys.modifier, photonCardIcon);
            ComposeSaver.set(composer, Keys.locals, photonCardLocals);
            ComposeSaver.update(composer, photonCardHash, Keys.hash);
            ComposeSaver.init(composer, Keys.reusable);
            ComposeSaver.set(composer, Keys.materializer, photonCardApplied);

            String micLabelBtn;
            long micBtnColor;
            // An active mic shows Stop Mic in green; an idle mic shows Mic RMS in gold.
            if (mic.active) {
                micLabelBtn = "◉ Stop Mic";
                micBtnColor = colorGreenSignal;
            } else {
                micLabelBtn = "◎ Mic RMS";
                micBtnColor = GodSkinScreens.ColorGoldTitle;
            }
            Modifier micRmsMod = Alpha.of(1.0f);
            GodSkinScreens.ActionButton(micLabelBtn, micBtnColor, mic.active,
                    this.cameraToggle, micRmsMod, composer, 0, 0);

            Modifier sandboxMod = Alpha.of(1.0f);
            GodSkinScreens.ActionButton("\ud83d\udee1 Sandbox", colorGreenSignal, state.airGapOfflineMode,
                    this.micToggle, sandboxMod, composer, 54, 0);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
