/*
 * Draws the conjuration panel as one vertical stack of rows. From top to bottom: a status row
 * built from the compile result, a scrolling row of parley chips, a scrolling row of query
 * templates plus an Open Band button, a tab row, a scrolling body chosen by the selected tab, the
 * query field with the Invoke & Sweep button, two sliders, and a keystroke cadence line. All
 * values are read from the GodSkinUiState passed in, and every user action goes to one of the
 * callbacks stored in the fields. Rendering is one long walk of the composer. Each startNode and
 * startGroup must be closed by a matching endNode or endGroup in the same order, and each click
 * handler is kept in a remembered slot and rebuilt only when the values it captures change.
 */
package unnamed;

import kotlin.Unit;
import com.brimerix.godskin.core.ClauseTabletEvent;
import com.brimerix.godskin.core.CompiledSpellInvocation;
import com.brimerix.godskin.core.InvocationClausePart;
import com.brimerix.godskin.core.LambdaReductionTrace;
import com.brimerix.godskin.core.OmnidermisV15Research;
import com.brimerix.godskin.core.TriLayerCoherenceSnapshot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.text.StringsKt;

/**
 * Holds only the inputs of one panel render; it keeps no state of its own, and invoke reads these
 * fields again on every call.
 */
public final class ConjurationPanel implements ComposableContent {
    /**
     * Read-only source for every value shown: compile result, query text, clause history, active
     * spell, parley chips, slider values and cadence timings.
     */
    public final GodSkinUiState state;
    public final ClickAction onInfoClick;
    public final ComposableTransform onChipClick;
    public final ComposableTransform onQueryClick;
    /**
     * Its selectedIndex picks both the highlighted tab and which body is drawn (0, 1, or anything
     * else for the history), and it is captured by each tab's IndexedTask.
     */
    public final TabState tabState;
    public final ComposableTransform onEventClick;
    public final ClickAction onInvokeClick;
    /**
     * Captured together with onInvokeClick in both invoke handlers, so the keyboard action and the
     * button deliver the same invocation.
     */
    public final Invocation invocation;
    /**
     * onDragStart and onDragEnd are wrapped together into one pointer handler on the query field;
     * a change to either rebuilds that handler.
     */
    public final ComposableFunction onDragStart;
    public final ComposableFunction onDragEnd;
    /**
     * Passed to the text field right after the current query text, not to any dismiss control in
     * this panel.
     */
    public final ComposableTransform onDismiss;
    /**
     * The two slider callbacks receive changes from the Looseness and Neologisms sliders, both
     * limited to the range 0 to 1.
     */
    public final ComposableTransform onLoosenessChange;
    public final ComposableTransform onNeologismsChange;

    /**
     * Stores every argument as given, with no null checks; a null state or callback fails later,
     * when invoke reads or captures it.
     */
    public ConjurationPanel(GodSkinUiState state, ClickAction onInfoClick, ComposableTransform onChipClick,
            ComposableTransform onQueryClick, TabState tabState, ComposableTransform onEventClick,
            ClickAction onInvokeClick, Invocation invocation, ComposableFunction onDragStart,
            ComposableFunction onDragEnd, ComposableTransform onDismiss, ComposableTransform onLoosenessChange,
            ComposableTransform onNeologismsChange) {
        this.state = state; this.onInfoClick = onInfoClick; this.onChipClick = onChipClick;
        this.onQueryClick = onQueryClick; this.tabState = tabState; this.onEventClick = onEventClick;
        this.onInvokeClick = onInvokeClick; this.invocation = invocation; this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd; this.onDismiss = onDismiss; this.onLoosenessChange = onLoosenessChange;
        this.onNeologismsChange = onNeologismsChange;
    }

    /**
     * Renders the panel into the composer passed as p2, with p1 as the content scope; it always
     * returns Unit.instance once the outermost node opened here has been closed.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The casts fail with ClassCastException on arguments of the wrong type; p3 is unboxed but
        // its value is never used, and a null p3 would throw.
        ContentScope scope = (ContentScope) p1; Composer composer = (Composer) p2;
        ((Integer) p3).intValue();
        // The palette colors are read once up front, so every row of a single render uses the same
        // values.
        long colorMint = GodSkinScreens.mint;
        long colorRune = GodSkinScreens.rune;
        long colorWhiteSoft = GodSkinScreens.whiteSoft;
        long colorIndigoGlow = GodSkinScreens.indigoGlow;
        Color2 alignTop = Palette.alignTop;
        Color2 alignCenterVertically = Palette.alignCenterVertically;
        long colorAmber = GodSkinScreens.amber;

        // Calling getClass forces a NullPointerException right here if no scope was passed, before
        // any node is opened.
        scope.getClass();
        // Settings for the outer column that wraps every row below; it is the node closed by the
        // final endNode before the return.
        Modifier modifier = SizeModifiers.fillHorizontalFull(Alignment.instance);
        Painter painter = PainterKt.create(new SizeSpec(8.0f, new ByteHolder((byte) 0)), composer, 6);
        // The composer's compound key is folded into an int with Long.hashCode and handed to the
        // key-hash setter of the new node.
        int hashCode = Long.hashCode(CollectionUtils.compoundKey(composer));
        ComposeKey2 composeKey2 = composer.currentLocals();
        Modifier modifier2 = CoroutineUtils.materialize(composer, modifier);
        Defaults.instance.getClass();
        Key key = Keys.nodeFactory;
        composer.startNode();
        // On the first composition the node is created from the factory key; on later passes the
        // existing node is reused, and the updates that follow apply only to it.
        if (composer.isInserting()) { composer.createNode(key); } else { composer.useNode(); }
        // The measure policy, locals, key hash and modifier are pushed in this order onto the node
        // just opened, and the same sequence repeats for every node in this method.
        ComposeSaver.update(composer, Keys.setMeasurePolicy, painter);
        ComposeSaver.update(composer, Keys.setLocals, composeKey2);
        ComposeSaver.updateKeyHash(composer, hashCode, Keys.setKeyHash);
        ComposeSaver.applyUpdate(composer, Keys.keyHashUpdater);
        ComposeSaver.update(composer, Keys.setModifier, modifier2);

        GodSkinUiState stateState = state;
        // The compile result drives both the status color and the status text below; it and
        // activeSpell are dereferenced with no null check.
        OmnidermisV15Research.ConjurationCompileResult compileResult = stateState.covenantPacket;
        String queryText = stateState.queryInput;
        List clauseHistory = stateState.clauseHistory;
        CompiledSpellInvocation activeSpell = stateState.activeSpell;
        // Mint is used unless the pushdown is balanced and the authority is not
        // ONOMASTIC_BACKLASH; in that case a shielded result gets amber and an unshielded one gets
        // rune, so balanced, CLEAR and shielded gives amber, and unbalanced always gives mint.
        long authorityColor = (compileResult.getBalancedPushdown() && !ColumnLayout.areEqual(compileResult.getAuthorityLevel(), "ONOMASTIC_BACKLASH")) ? (compileResult.getQddShielded() ? colorAmber : colorRune) : colorMint;
        // The breach check comes first, so an unbalanced result shows BREACH even when the
        // authority is ONOMASTIC_BACKLASH. The zombie-leak suffix appears only in that breach
        // text, and the other three cases each pair their own prefix with the meridian heat cost.
        String statusText = !compileResult.getBalancedPushdown() ? Formatter.withAffixes(compileResult.getMeridianHeatCost(), "\u26a0 BREACH \u00b7 Heat ", compileResult.getZombieDaemonLeak() ? " \u00b7 ZOMBIE LEAK" : "") : (ColumnLayout.areEqual(compileResult.getAuthorityLevel(), "ONOMASTIC_BACKLASH") ? Formatter.withPrefix(compileResult.getMeridianHeatCost(), "\u26a0 BACKLASH \u00b7 Heat ") : (compileResult.getQddShielded() ? Formatter.withPrefix(compileResult.getMeridianHeatCost(), "\u26e8 Shem Shield ON \u00b7 Heat ") : Formatter.withPrefix(compileResult.getMeridianHeatCost(), "\u25ce Raw Unshielded \u00b7 Heat ")));

        Modifier modifier2Status = SizeModifiers.fillHorizontalFull(Alignment.instance);
        // A row node for the status button and the voice label, closed at the endNode after the
        // label.
        Icon icon = IconKt.create(new SizeSpec(6.0f, new ByteHolder((byte) 0)), alignCenterVertically, composer, 54);
        int hashCodeStatus = Long.hashCode(CollectionUtils.compoundKey(composer));
        ComposeKey2 composeKey2Status = composer.currentLocals();
        Modifier modifier2StatusMod = CoroutineUtils.materialize(composer, modifier2Status);
        composer.startNode();
        if (composer.isInserting()) { composer.createNode(key); } else { composer.useNode(); }
        ComposeSaver.update(composer, Keys.setMeasurePolicy, icon);
        ComposeSaver.update(composer, Keys.setLocals, composeKey2Status);
        Formatter.applyKeyHash(hashCodeStatus, composer, Keys.setKeyHash, composer, Keys.keyHashUpdater);
        ComposeSaver.update(composer, Keys.setModifier, modifier2StatusMod);

        // The alert flag is true for a shielded result or an unbalanced one; it goes into the same
        // boolean slot of ActionButton that other buttons use for their selected state.
        boolean needsInfoAlert = compileResult.getQddShielded() || !compileResult.getBalancedPushdown();
        GodSkinScreens.ActionButton(statusText, authorityColor, needsInfoAlert, onInfoClick, null, composer, 0, 16);

        // Joins the short labels of the voice profile and the microtonal scale with a middle-dot
        // separator.
        String voiceLabelText = compileResult.getVoiceProfile().getShortLabel() + " \u00b7 " + compileResult.getMicrotonalScale().getShortLabel();
        Text.show(voiceLabelText, new TextSize(1.0f), authorityColor, Dimens.sp(10), null, ColorTokens.regular, 0L, 0L, 2, false, 1, 0, null, composer, 24576, 24960, 241512);
        composer.endNode();

        // The parley row scrolls sideways using its own remembered scroll state; the next row
        // creates a separate one.
        Modifier modifier3Parley = ColumnLayout.horizontalScroll(SizeModifiers.fillHorizontalFull(Alignment.instance), ColumnLayout.rememberScroll(composer));
        Icon icon2 = IconKt.create(new SizeSpec(6.0f, new ByteHolder((byte) 0)), alignTop, composer, 6);
        int hashCodeParley = Long.hashCode(CollectionUtils.compoundKey(composer));
        ComposeKey2 composeKey2Parley = composer.currentLocals();
        Modifier modifier3ParleyMod = CoroutineUtils.materialize(composer, modifier3Parley);
        composer.startNode();
        if (composer.isInserting()) { composer.createNode(key); } else { composer.useNode(); }
        ComposeSaver.update(composer, Keys.setMeasurePolicy, icon2);
        ComposeSaver.update(composer, Keys.setLocals, composeKey2Parley);
        Formatter.applyKeyHash(hashCodeParley, composer, Keys.setKeyHash, composer, Keys.keyHashUpdater);
        ComposeSaver.update(composer, Keys.setModifier, modifier3ParleyMod);

        // Wraps the chip loop in a group so that changes in the number of chips stay inside it.
        composer.startGroup(-626321490);
        for (OmnidermisV15Research.BrahmodyaParleyChip chip : (java.util.List<OmnidermisV15Research.BrahmodyaParleyChip>) state.parleyChips) {
            // The shield flag takes priority over stance. Among unshielded chips,
            // EXPOSE_H1_CONTRADICTION gets mint, CITE_ODU_PRECEDENT gets indigo glow, and any
            // other stance gets the screen accent.
            long pillColor = chip.getActivatesShemShield() ? colorAmber : (ColumnLayout.areEqual(chip.getStance(), "EXPOSE_H1_CONTRADICTION") ? colorMint : (ColumnLayout.areEqual(chip.getStance(), "CITE_ODU_PRECEDENT") ? colorIndigoGlow : GodSkinScreens.accent));
            String chipPillLabel = chip.getChipLabel();
            // A chip counts as active only when the current query text equals that chip's literary
            // line exactly.
            boolean activePill = ColumnLayout.areEqual(queryText, chip.getLiteraryLine());
            // Both change checks are computed with a non-short-circuit OR, so each one runs and
            // records its input on every pass.
            boolean changePill = composer.changed(onChipClick) | composer.changed(chip);
            Object clickPill = composer.rememberedValue();
            // The handler is rebuilt when the callback or the chip changed, or when the slot is
            // still empty; otherwise the stored lambda is reused and the button sees the same
            // click action instance.
            if (changePill || clickPill == ComposerEmpty.sentinel) {
                clickPill = new ConjurationClick(onChipClick, chip, (byte) 8);
                composer.updateRememberedValue(clickPill);
            }
            GodSkinScreens.ActionButton(chipPillLabel, pillColor, activePill, (ClickAction) clickPill, null, composer, 0, 16);
        }
        composer.endGroup();
        // Closes the parley row opened above; the endGroup before it closes the chip loop group.
        composer.endNode();

        // The template row also scrolls sideways and holds both the template buttons and the Open
        // Band button, and both are closed by the endNode after that button.
        Modifier modifier4Threads = ColumnLayout.horizontalScroll(SizeModifiers.fillHorizontalFull(Alignment.instance), ColumnLayout.rememberScroll(composer));
        Icon icon3Threads = IconKt.create(new SizeSpec(6.0f, new ByteHolder((byte) 0)), alignTop, composer, 6);
        int hashCodeThreads = Long.hashCode(CollectionUtils.compoundKey(composer));
        ComposeKey2 composeKey2Threads = composer.currentLocals();
        Modifier modifier4ThreadsMod = CoroutineUtils.materialize(composer, modifier4Threads);
        Defaults.instance.getClass();
        Key key2 = Keys.nodeFactory;
        composer.startNode();
        if (composer.isInserting()) { composer.createNode(key2); } else { composer.useNode(); }
        ComposeSaver.update(composer, Keys.setMeasurePolicy, icon3Threads);
        ComposeSaver.update(composer, Keys.setLocals, composeKey2Threads);
        ComposeSaver.updateKeyHash(composer, hashCodeThreads, Keys.setKeyHash);
        ComposeSaver.applyUpdate(composer, Keys.keyHashUpdater);
        ComposeSaver.update(composer, Keys.setModifier, modifier4ThreadsMod);

        composer.startGroup(-1895937922);
        // One button per entry of ConjurationScreens.queryTemplates, in list order.
        for (String template : ConjurationScreens.queryTemplates) {
            // A template is marked selected when StringsKt.contains reports a match between the
            // active spell's query and the template; selected buttons use rune, the rest
            // whiteSoft.
            boolean selectedQuery = StringsKt.contains(activeSpell.getQuery(), template, false);
            long queryButtonColor = selectedQuery ? colorRune : colorWhiteSoft;
            // The remembered handler is keyed on the callback and the template string; each button
            // has its own slot because the slots are read in loop order.
            boolean changeQuery = composer.changed(onQueryClick) | composer.changed(template);
            Object clickQuery = composer.rememberedValue();
            if (changeQuery || clickQuery == ComposerEmpty.sentinel) {
                clickQuery = new ConjurationClick(onQueryClick, template, (byte) 9);
                composer.updateRememberedValue(clickQuery);
            }
            GodSkinScreens.ActionButton(template, queryButtonColor, selectedQuery, (ClickAction) clickQuery, null, composer, 0, 16);
        }
        composer.endGroup();

        // Open Band is highlighted only while the active spell's query is empty, so any query text
        // turns the highlight off.
        boolean isEmptyQuery = activeSpell.getQuery().length() == 0;
        boolean changeQDD = composer.changed(onQueryClick);
        Object clickQDD = composer.rememberedValue();
        if (changeQDD || clickQDD == ComposerEmpty.sentinel) {
            // This handler captures only onQueryClick, so it is rebuilt only when that callback
            // changes.
            clickQDD = new OpenBandClick(onQueryClick, (byte) 6);
            composer.updateRememberedValue(clickQDD);
        }
        GodSkinScreens.ActionButton("Open Band (QRNG)", GodSkinScreens.accent, isEmptyQuery, (ClickAction) clickQDD, null, composer, 54, 16);
        // Closes the template row, after the Open Band button and outside the template loop group.
        composer.endNode();

        Modifier modifierTabRow = SizeModifiers.fillHorizontalFull(Alignment.instance);
        Icon iconTab = IconKt.create(new SizeSpec(6.0f, new ByteHolder((byte) 0)), alignTop, composer, 6);
        int hashCodeTab = Long.hashCode(CollectionUtils.compoundKey(composer));
        ComposeKey2 composeKey2Tab = composer.currentLocals();
        Modifier modifierTabMod = CoroutineUtils.materialize(composer, modifierTabRow);
        Defaults.instance.getClass();
        Key keyTab = Keys.nodeFactory;
        composer.startNode();
        if (composer.isInserting()) { composer.createNode(keyTab); } else { composer.useNode(); }
        ComposeSaver.update(composer, Keys.setMeasurePolicy, iconTab);
        ComposeSaver.update(composer, Keys.setLocals, composeKey2Tab);
        ComposeSaver.updateKeyHash(composer, hashCodeTab, Keys.setKeyHash);
        ComposeSaver.applyUpdate(composer, Keys.keyHashUpdater);
        ComposeSaver.update(composer, Keys.setModifier, modifierTabMod);

        // The third tab label carries the number of clause history entries, so a history of three
        // shows Ghostbox (3).
        Iterable tabNames = CollectionUtils.listOf(new String[]{"Spell Parts I\u2013IV", "Lambda Trace", Formatter.withAffixes(clauseHistory.size(), "Ghostbox (", ")")});
        composer.startGroup(1129419946);
        // The tab index counts from 0 in list order and is what gets compared with
        // tabState.selectedIndex().
        int tabIndex = 0;
        for (Object tabNameObj : tabNames) {
            int currentIdx = tabIndex++;
            // Guards against the counter wrapping negative after Integer.MAX_VALUE entries; for
            // three tabs it never triggers.
            if (currentIdx < 0) { CollectionUtils.throwIndexOverflow(); throw null; }
            String tabName = (String) tabNameObj;
            // The selected tab uses indigo glow and the others whiteSoft, and the same comparison
            // supplies the button's selected flag.
            long tabColor = tabState.selectedIndex() == currentIdx ? colorIndigoGlow : colorWhiteSoft;
            boolean isSelectedTab = tabState.selectedIndex() == currentIdx ? true : false;
            // Keyed on tabState and the index, so each tab keeps its own IndexedTask across
            // renders.
            boolean changeTabKey = composer.changed(tabState) | composer.changed(currentIdx);
            Object clickTab = composer.rememberedValue();
            if (changeTabKey || clickTab == ComposerEmpty.sentinel) {
                // IndexedTask captures the tab's index and tabState, so a click applies to the
                // same tab object that is read above.
                clickTab = new IndexedTask(currentIdx, tabState);
                composer.updateRememberedValue(clickTab);
            }
            GodSkinScreens.ActionButton(tabName, tabColor, isSelectedTab, (ClickAction) clickTab, null, composer, 0, 16);
        }
        composer.endGroup();
        // Closes the tab row; the body panel below is a sibling node in the outer column.
        composer.endNode();

        // Fills the width, pads top and bottom by the given amounts, and clips to 10-unit rounded
        // corners before the background and border are applied.
        Modifier modifierPanel = ColumnLayout.clip(SizeModifiers.paddingTopBottom(SizeModifiers.fillHorizontalFull(Alignment.instance), 84.0f, 165.0f), CornerShapes.rounded(10.0f));
        // Wrapped inside-out: background, a 1-unit border with the same 10-unit corners, 8 units
        // of padding, then vertical scrolling with a newly remembered scroll state.
        Modifier modifierPanelLayout = ColumnLayout.verticalScroll(ColumnLayout.padding(CollectionUtils.border(ColumnLayout.background(ColorFactory.fromLong(3087206161L), modifierPanel), 1.0f, GodSkinScreens.borderColor, CornerShapes.rounded(10.0f)), 8.0f), ColumnLayout.rememberScroll(composer), true);
        // The body box uses a top-start alignment policy, so whichever branch runs below is laid
        // out from that corner.
        Alignment2 alignment1 = AlignmentKt.boxPolicy(Palette.alignTopStart, false);
        int hashCodePanel = Long.hashCode(CollectionUtils.compoundKey(composer));
        ComposeKey2 composeKey2Panel = composer.currentLocals();
        Modifier modifierPanelMod = CoroutineUtils.materialize(composer, modifierPanelLayout);
        Defaults.instance.getClass();
        Key keyPanel = Keys.nodeFactory;
        // Opens the body box. All three branches below add their content inside it, and the
        // endNode after the branches closes it.
        composer.startNode();
        if (composer.isInserting()) { composer.createNode(keyPanel); } else { composer.useNode(); }
        ComposeSaver.update(composer, Keys.setMeasurePolicy, alignment1);
        ComposeSaver.update(composer, Keys.setLocals, composeKey2Panel);
        ComposeSaver.updateKeyHash(composer, hashCodePanel, Keys.setKeyHash);
        ComposeSaver.applyUpdate(composer, Keys.keyHashUpdater);
        ComposeSaver.update(composer, Keys.setModifier, modifierPanelMod);

        // Tab 0 lists the invocation parts, tab 1 the lambda trace, any other tab the ghostbox history.
        int selectedTabIndex = tabState.selectedIndex();
        // Kept in a local because the part headers, the lambda title and the history text all pass
        // this same medium style.
        ColorSpec colorRoleWhiteMedium = ColorTokens.medium;
        // Each branch opens a group with its own key, so switching tabs replaces the body's
        // contents instead of reusing slots from another tab.
        if (selectedTabIndex == 0) {
            composer.startGroup(1353023587);
            Painter painterPart = PainterKt.create(new SizeSpec(6.0f, new ByteHolder((byte) 0)), composer, 6);
            int hashCodePart = Long.hashCode(CollectionUtils.compoundKey(composer));
            ComposeKey2 composeKey2Part = composer.currentLocals();
            Modifier modifierPartMod = CoroutineUtils.materialize(composer, Alignment.instance);
            // A column for all invocation parts; it is closed by the endNode just before the
            // branch's closing endGroup.
            composer.startNode();
            if (composer.isInserting()) { composer.createNode(keyPanel); } else { composer.useNode(); }
            ComposeSaver.update(composer, Keys.setMeasurePolicy, painterPart);
            ComposeSaver.update(composer, Keys.setLocals, composeKey2Part);
            Formatter.applyKeyHash(hashCodePart, composer, Keys.setKeyHash, composer, Keys.keyHashUpdater);
            ComposeSaver.update(composer, Keys.setModifier, modifierPartMod);
            composer.startGroup(180126652);
            // One small column per invocation part, in the order the active spell returns them,
            // each with a header line and a body text.
            for (InvocationClausePart part : activeSpell.getInvocationParts()) {
                Painter painterBody = PainterKt.create(new SizeSpec(2.0f, new ByteHolder((byte) 0)), composer, 6);
                int hashCodeBody = Long.hashCode(CollectionUtils.compoundKey(composer));
                ComposeKey2 composeKey2Body = composer.currentLocals();
                Modifier modifierBodyMod = CoroutineUtils.materialize(composer, Alignment.instance);
                Defaults.instance.getClass();
                Key keyBody = Keys.nodeFactory;
                composer.startNode();
                if (composer.isInserting()) { composer.createNode(keyBody); } else { composer.useNode(); }
                ComposeSaver.update(composer, Keys.setMeasurePolicy, painterBody);
                ComposeSaver.update(composer, Keys.setLocals, composeKey2Body);
                ComposeSaver.updateKeyHash(composer, hashCodeBody, Keys.setKeyHash);
                ComposeSaver.applyUpdate(composer, Keys.keyHashUpdater);
                ComposeSaver.update(composer, Keys.setModifier, modifierBodyMod);
                // For example, numeral I, header Opening and acrostic initial A give I. Opening
                // [Σ:A].
                String headerLine = part.getNumeral() + ". " + part.getHeader() + " [\u03a3:" + part.getAcrosticInitial() + "]";
                Text.show(headerLine, null, GodSkinScreens.indigoGlow, Dimens.sp(12), TextColors.bold, colorRoleWhiteMedium, 0L, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 261930);
                // The body uses 11-unit text with a 15-unit line height, so longer part bodies
                // wrap with extra spacing.
                Text.show(part.getBody(), null, GodSkinScreens.textColor, Dimens.sp(11), null, null, 0L, Dimens.sp(15), 0, false, 0, 0, null, composer, 24960, 48, 260074);
                // Closes the per-part column; it must sit inside the loop so that every opened
                // part node is closed.
                composer.endNode();
            }
            // Closes the loop group first and then the column node, so the branch group closes
            // after everything it holds.
            composer.endGroup();
            composer.endNode();
            composer.endGroup();
        } else if (selectedTabIndex == 1) {
            composer.startGroup(1354262967);
            // The trace is read once and used for the title, the steps and the closing summary
            // line.
            LambdaReductionTrace reductionLambda = activeSpell.getLambdaTrace();
            Painter painterLambda = PainterKt.create(new SizeSpec(4.0f, new ByteHolder((byte) 0)), composer, 6);
            int hashCodeLambda = Long.hashCode(CollectionUtils.compoundKey(composer));
            ComposeKey2 composeKey2Lambda = composer.currentLocals();
            Modifier modifierLambdaMod = CoroutineUtils.materialize(composer, Alignment.instance);
            composer.startNode();
            if (composer.isInserting()) { composer.createNode(keyPanel); } else { composer.useNode(); }
            ComposeSaver.update(composer, Keys.setMeasurePolicy, painterLambda);
            ComposeSaver.update(composer, Keys.setLocals, composeKey2Lambda);
            Formatter.applyKeyHash(hashCodeLambda, composer, Keys.setKeyHash, composer, Keys.keyHashUpdater);
            ComposeSaver.update(composer, Keys.setModifier, modifierLambdaMod);
            // The title shows the trace's step count in parentheses; it comes from getStepCount,
            // not from the size of the step list.
            Text.show(Formatter.withAffixes(reductionLambda.getStepCount(), "Untyped Church \u03bb-Calculus Normal-Order \u03b2-Reduction (", " steps)"), null, GodSkinScreens.accent, Dimens.sp(12), TextColors.bold, colorRoleWhiteMedium, 0L, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 261930);

            composer.startGroup(-12742816);
            // Steps are numbered from 0, so four steps are labelled β[0] through β[3].
            int stepIdx = 0;
            for (String step : reductionLambda.getSteps()) {
                int curStepIdx = stepIdx++;
                if (curStepIdx < 0) { CollectionUtils.throwIndexOverflow(); throw null; }
                // Only the step whose index equals the list's last index is drawn in amber. With
                // four steps, β[3] is amber and the rest use the normal text color; getSteps is
                // called again for each line.
                Text.show("\u03b2[" + curStepIdx + "]: " + step, null, (curStepIdx == CollectionUtils.lastIndex(reductionLambda.getSteps())) ? colorAmber : GodSkinScreens.textColor, Dimens.sp(11), null, ColorTokens.regular, 0L, 0L, 0, false, 0, 0, null, composer, 24576, 0, 261994);
            }
            composer.endGroup();
            // Closes the trace with its normal form and the number of net arcs, both taken from
            // the same trace object.
            Text.show("Normal Form N = " + reductionLambda.getNormalForm() + " \u00b7 Lafont Ports = " + reductionLambda.getNetArcs().size(), null, GodSkinScreens.rune, Dimens.sp(11), null, ColorTokens.regular, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 261994);
            composer.endNode();
            composer.endGroup();
        } else {
            // The history branch always opens this group; inside it, the empty and non-empty cases
            // each open a group of their own with a different key.
            composer.startGroup(1355909501);
            // An empty clause history shows only the waiting message and opens no column node.
            if (clauseHistory.isEmpty()) {
                composer.startGroup(1355825429);
                Text.show("Awaiting >= 2-channel Tri-Layer Coherence lock (C >= 0.44) or seed a query... Single-channel noise spikes are 100% suppressed.", null, GodSkinScreens.mutedTextColor, Dimens.sp(11), null, ColorTokens.regular, 0L, 0L, 0, false, 0, 0, null, composer, 24966, 0, 261994);
                composer.endGroup();
            } else {
                composer.startGroup(1356414181);
                Painter historyPainter = PainterKt.create(new SizeSpec(6.0f, new ByteHolder((byte) 0)), composer, 6);
                int hashCodeHistory = Long.hashCode(CollectionUtils.compoundKey(composer));
                ComposeKey2 composeKeyHistory = composer.currentLocals();
                Modifier historyModMod = CoroutineUtils.materialize(composer, Alignment.instance);
                composer.startNode();
                if (composer.isInserting()) { composer.createNode(keyPanel); } else { composer.useNode(); }
                ComposeSaver.update(composer, Keys.setMeasurePolicy, historyPainter);
                ComposeSaver.update(composer, Keys.setLocals, composeKeyHistory);
                Formatter.applyKeyHash(hashCodeHistory, composer, Keys.setKeyHash, composer, Keys.keyHashUpdater);
                ComposeSaver.update(composer, Keys.setModifier, historyModMod);

                // Groups the per-event cards so that the list can grow or shrink between renders.
                composer.startGroup(977150647);
                // The history is a raw List and is cast to ClauseTabletEvent here, so a non-event
                // element fails at this loop.
                for (ClauseTabletEvent event : (List<ClauseTabletEvent>) clauseHistory) {
                    Modifier ghostModifier = ColumnLayout.clip(SizeModifiers.fillHorizontalFull(Alignment.instance), CornerShapes.rounded(6.0f));
                    Modifier ghostModLayout = ColumnLayout.background(ColorFactory.fromInt(1426789931), ghostModifier);
                    // The event is checked with changedInstance while the callback is checked with
                    // changed; if either reports a change, the handler captured for this card is
                    // rebuilt.
                    boolean changeEvent = composer.changed(onEventClick) | composer.changedInstance(event);
                    Object clickEvent = composer.rememberedValue();
                    if (changeEvent || clickEvent == ComposerEmpty.sentinel) {
                        clickEvent = new ConjurationClick(onEventClick, event, (byte) 10);
                        composer.updateRememberedValue(clickEvent);
                    }
                    // The click area wraps the clipped, tinted background, and the 6-unit padding
                    // is applied inside it, so the whole padded card responds to a tap.
                    Modifier ghostBoxMod = ColumnLayout.padding(Clickable.clickable(ghostModLayout, false, null, (ClickAction) clickEvent, 15), 6.0f);

                    // The card is a column with 3-unit spacing holding an optional badge, the text
                    // row, and optional pair and seal labels.
                    Painter vertPainter = PainterKt.create(new SizeSpec(3.0f, new ByteHolder((byte) 0)), composer, 6);
                    int hashCodeVert = Long.hashCode(CollectionUtils.compoundKey(composer));
                    ComposeKey2 composeKey2Vert = composer.currentLocals();
                    Modifier modifierVert = CoroutineUtils.materialize(composer, ghostBoxMod);
                    Defaults.instance.getClass();
                    Key keyVert = Keys.nodeFactory;
                    composer.startNode();
                    if (composer.isInserting()) { composer.createNode(keyVert); } else { composer.useNode(); }
                    ComposeSaver.update(composer, Keys.setMeasurePolicy, vertPainter);
                    ComposeSaver.update(composer, Keys.setLocals, composeKey2Vert);
                    ComposeSaver.updateKeyHash(composer, hashCodeVert, Keys.setKeyHash);
                    ComposeSaver.applyUpdate(composer, Keys.keyHashUpdater);
                    ComposeSaver.update(composer, Keys.setModifier, modifierVert);

                    // The badge is drawn only when its text is non-empty. Both cases open a group
                    // so that the single endGroup after the if always has one to close.
                    if (event.getCoherenceBadge().length() > 0) {
                        composer.startGroup(1458101433);
                        int tier = event.getCoherenceTier();
                        // Tier 2 gives amber, tier 3 gives indigo glow, and any other tier,
                        // including 0 or a negative one, gives whiteSoft.
                        long badgeColor = tier != 2 ? (tier != 3 ? colorWhiteSoft : colorIndigoGlow) : colorAmber;
                        // The badge text pairs the event's badge with the label that
                        // TriLayerCoherenceSnapshot gives for its tier.
                        String badgeText = event.getCoherenceBadge() + " \u00b7 " + TriLayerCoherenceSnapshot.Companion.tierLabelFor(event.getCoherenceTier());
                        Text.show(badgeText, null, badgeColor, Dimens.sp(10), TextColors.bold, ColorTokens.regular, 0L, 0L, 2, false, 1, 0, null, composer, 1597440, 24960, 241450);
                    } else {
                        // The empty case for both the badge and the labels opens a group with the
                        // same key, so those absent parts take the same kind of slot.
                        composer.startGroup(1416380393);
                    }
                    composer.endGroup();

                    Modifier ghostRowModifier = SizeModifiers.fillHorizontalFull(Alignment.instance);
                    // The row spreads its children across the width: the event text, a 6-unit
                    // spacer, then the sigma on the right.
                    Icon ghostRowIcon = IconKt.create(Clickable.spaceBetween, alignCenterVertically, composer, 54);
                    int hashCodeGhostRow = Long.hashCode(CollectionUtils.compoundKey(composer));
                    ComposeKey2 composeKey2GhostRow = composer.currentLocals();
                    Modifier ghostRowModMod = CoroutineUtils.materialize(composer, ghostRowModifier);
                    composer.startNode();
                    if (composer.isInserting()) { composer.createNode(keyVert); } else { composer.useNode(); }
                    ComposeSaver.update(composer, Keys.setMeasurePolicy, ghostRowIcon);
                    ComposeSaver.update(composer, Keys.setLocals, composeKey2GhostRow);
                    Formatter.applyKeyHash(hashCodeGhostRow, composer, Keys.setKeyHash, composer, Keys.keyHashUpdater);
                    ComposeSaver.update(composer, Keys.setModifier, ghostRowModMod);

                    // The event text uses weight 1, so it takes the free space and pushes the
                    // sigma to the row's end.
                    Text.show(event.getText(), new TextSize(1.0f), GodSkinScreens.textColor, Dimens.sp(12), null, colorRoleWhiteMedium, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 261992);
                    Divider.place(composer, SizeModifiers.width(Alignment.instance, 6.0f));

                    Text.show("\u03a3:" + event.getAcrosticSigma(), null, GodSkinScreens.amber, Dimens.sp(10), null, ColorTokens.regular, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 261994);
                    // Closes the text row only; the card column stays open for the labels below.
                    composer.endNode();

                    Object pairSealLabelIfSet;
                    // The check uses length, so a label made only of spaces still enters this
                    // branch even though the blank filter then drops it.
                    if (event.getTrueRenPairLabel().length() > 0 || event.getSymbolicSealLabel().length() > 0) {
                        composer.startGroup(1460874755);
                        // The true pair label comes first and the seal label second, and that
                        // order is kept in the joined line.
                        Iterable pairSealLabels = CollectionUtils.listOf(new String[]{event.getTrueRenPairLabel(), event.getSymbolicSealLabel()});
                        // Blank labels are left out of the joined line.
                        ArrayList pairSealParts = new ArrayList<>();
                        for (Object label : pairSealLabels) {
                            if (!StringsKt.isBlank((String) label)) {
                                pairSealParts.add(label);
                            }
                        }
                        // With pair label X and an empty seal label, the joined line is just X;
                        // when both are set, they are separated by a middle dot.
                        pairSealLabelIfSet = CollectionsKt.joinToString(pairSealParts, " \u00b7 ", null, null, null, 62);
                        // The labels use 9-unit muted text, the smallest text in the card.
                        Text.show((String) pairSealLabelIfSet, null, GodSkinScreens.mutedTextColor, Dimens.sp(9), null, ColorTokens.regular, 0L, 0L, 2, false, 1, 0, null, composer, 24960, 24960, 241514);
                    } else {
                        composer.startGroup(1416380393);
                    }

                    // Closes whichever group the label branch opened, and the endNode after it
                    // closes this event's card column.
                    composer.endGroup();
                    composer.endNode();
                }
                // Closes the card loop group, then the history column, then the non-empty group,
                // in reverse of the order they were opened.
                composer.endGroup();
                composer.endNode();
                composer.endGroup();
            }
            composer.endGroup();
        }
        // Closes the body box whatever tab was drawn, so every branch must leave the node and
        // group stack as it found it.
        composer.endNode();

        // A row holding the query field and the Invoke & Sweep button; the endNode after the
        // button closes it.
        Modifier modifierTrigger = SizeModifiers.fillHorizontalFull(Alignment.instance);
        Icon triggerIcon = IconKt.create(new SizeSpec(8.0f, new ByteHolder((byte) 0)), alignCenterVertically, composer, 54);
        int hashCodeTrigger = Long.hashCode(CollectionUtils.compoundKey(composer));
        ComposeKey2 composeKey2Trigger = composer.currentLocals();
        Modifier modifierTriggerMod = CoroutineUtils.materialize(composer, modifierTrigger);
        Defaults.instance.getClass();
        Key keyTrigger = Keys.nodeFactory;
        composer.startNode();
        if (composer.isInserting()) { composer.createNode(keyTrigger); } else { composer.useNode(); }
        ComposeSaver.update(composer, Keys.setMeasurePolicy, triggerIcon);
        ComposeSaver.update(composer, Keys.setLocals, composeKey2Trigger);
        ComposeSaver.updateKeyHash(composer, hashCodeTrigger, Keys.setKeyHash);
        ComposeSaver.applyUpdate(composer, Keys.keyHashUpdater);
        ComposeSaver.update(composer, Keys.setModifier, modifierTriggerMod);

        // Sets the query field's text to 13-unit text in the screen's text color.
        TextParams textParams = new TextParams(GodSkinScreens.textColor, Dimens.sp(13), null, 0L, 0, 0L, 16777180);
        long colorCursor = GodSkinScreens.whiteSoft;
        long colorIndicatorUnfocused = GodSkinScreens.parchment;
        // The two container colors come from one literal value, and the unspecified color fills
        // every slot of the override that is not set to something else.
        long colorContainerFocused = ColorFactory.fromLong(2567112464L);
        long colorContainerUnfocused = ColorFactory.fromLong(2567112464L);
        long colorUnspecified = ColorUtils.unspecified;
        // The default field colors are cached on the theme and rebuilt when the selection colors change.
        ThemeValues themeValues = (ThemeValues) composer.consume(ThemeResolver.localTheme);
        // A null cache means the default field colors have not been built yet, and the block after
        // this if builds them.
        TextStyle textStyleLocal = themeValues.cachedFieldColors;
        TextStyle textStyle;
        // This branch opens and ends a group with no content, so the slot layout matches the
        // non-null branch.
        if (textStyleLocal == null) {
            composer.startGroup(390452338);
            composer.end(false);
            textStyle = null;
        } else {
            composer.startGroup(390452339);
            textStyle = textStyleLocal;
            // The cached style's selection slot is compared with the current layout direction
            // local; only when they differ is a copy made with the new value and stored back on
            // the theme.
            LayoutDirection layoutDir = (LayoutDirection) composer.consume(LayoutDirectionKey.local);
            if (!ColumnLayout.areEqual(textStyleLocal.selectionColors, layoutDir)) {
                textStyle = textStyleLocal.copy(textStyleLocal.focusedTextColor, textStyleLocal.unfocusedTextColor, textStyleLocal.disabledTextColor, textStyleLocal.errorTextColor, textStyleLocal.focusedContainerColor, textStyleLocal.unfocusedContainerColor, textStyleLocal.disabledContainerColor, textStyleLocal.errorContainerColor, textStyleLocal.cursorColor, textStyleLocal.errorCursorColor, layoutDir, textStyleLocal.focusedIndicatorColor, textStyleLocal.unfocusedIndicatorColor, textStyleLocal.disabledIndicatorColor, textStyleLocal.errorIndicatorColor, textStyleLocal.focusedLeadingIconColor, textStyleLocal.unfocusedLeadingIconColor, textStyleLocal.disabledLeadingIconColor, textStyleLocal.errorLeadingIconColor, textStyleLocal.focusedTrailingIconColor, textStyleLocal.unfocusedTrailingIconColor, textStyleLocal.disabledTrailingIconColor, textStyleLocal.errorTrailingIconColor, textStyleLocal.focusedLabelColor, textStyleLocal.unfocusedLabelColor, textStyleLocal.disabledLabelColor, textStyleLocal.errorLabelColor, textStyleLocal.focusedPlaceholderColor, textStyleLocal.unfocusedPlaceholderColor, textStyleLocal.disabledPlaceholderColor, textStyleLocal.errorPlaceholderColor, textStyleLocal.focusedSupportingTextColor, textStyleLocal.unfocusedSupportingTextColor, textStyleLocal.disabledSupportingTextColor, textStyleLocal.errorSupportingTextColor, textStyleLocal.focusedPrefixColor, textStyleLocal.unfocusedPrefixColor, textStyleLocal.disabledPrefixColor, textStyleLocal.errorPrefixColor, textStyleLocal.focusedSuffixColor, textStyleLocal.unfocusedSuffixColor, textStyleLocal.disabledSuffixColor, textStyleLocal.errorSuffixColor);
                themeValues.cachedFieldColors = textStyle;
            }
            composer.end(false);
        }

        // Runs only when nothing was cached. Every role is resolved from the theme; the disabled
        // roles are given alpha 0.38 (0.12 for the disabled indicator), the containers are
        // transparent, and the result is cached for later renders.
        if (textStyle == null) {
            composer.startGroup(-1788321191);
            textStyle = new TextStyle(ThemeResolver.resolve(themeValues, CoroutineUtils.focusedTextRole), ThemeResolver.resolve(themeValues, CoroutineUtils.unfocusedTextRole), ColorUtils.withAlpha(ThemeResolver.resolve(themeValues, CoroutineUtils.disabledTextRole), 0.38f), ThemeResolver.resolve(themeValues, CoroutineUtils.errorTextRole), ColorUtils.transparent, ColorUtils.transparent, ColorUtils.transparent, ColorUtils.transparent, ThemeResolver.resolve(themeValues, CoroutineUtils.cursorRole), ThemeResolver.resolve(themeValues, CoroutineUtils.errorCursorRole), (LayoutDirection) composer.consume(LayoutDirectionKey.local), ThemeResolver.resolve(themeValues, CoroutineUtils.focusedIndicatorRole), ThemeResolver.resolve(themeValues, CoroutineUtils.unfocusedIndicatorRole), ColorUtils.withAlpha(ThemeResolver.resolve(themeValues, CoroutineUtils.disabledIndicatorRole), 0.12f), ThemeResolver.resolve(themeValues, CoroutineUtils.errorIndicatorRole), ThemeResolver.resolve(themeValues, CoroutineUtils.focusedLeadingIconRole), ThemeResolver.resolve(themeValues, CoroutineUtils.unfocusedLeadingIconRole), ColorUtils.withAlpha(ThemeResolver.resolve(themeValues, CoroutineUtils.disabledLeadingIconRole), 0.38f), ThemeResolver.resolve(themeValues, CoroutineUtils.errorLeadingIconRole), ThemeResolver.resolve(themeValues, CoroutineUtils.focusedTrailingIconRole), ThemeResolver.resolve(themeValues, CoroutineUtils.unfocusedTrailingIconRole), ColorUtils.withAlpha(ThemeResolver.resolve(themeValues, CoroutineUtils.disabledTrailingIconRole), 0.38f), ThemeResolver.resolve(themeValues, CoroutineUtils.errorTrailingIconRole), ThemeResolver.resolve(themeValues, CoroutineUtils.focusedLabelRole), ThemeResolver.resolve(themeValues, CoroutineUtils.unfocusedLabelRole), ColorUtils.withAlpha(ThemeResolver.resolve(themeValues, CoroutineUtils.disabledLabelRole), 0.38f), ThemeResolver.resolve(themeValues, CoroutineUtils.errorLabelRole), ThemeResolver.resolve(themeValues, CoroutineUtils.placeholderRole), ThemeResolver.resolve(themeValues, CoroutineUtils.placeholderRole), ColorUtils.withAlpha(ThemeResolver.resolve(themeValues, CoroutineUtils.disabledTextRole), 0.38f), ThemeResolver.resolve(themeValues, CoroutineUtils.placeholderRole), ThemeResolver.resolve(themeValues, CoroutineUtils.focusedSupportingRole), ThemeResolver.resolve(themeValues, CoroutineUtils.unfocusedSupportingRole), ColorUtils.withAlpha(ThemeResolver.resolve(themeValues, CoroutineUtils.disabledSupportingRole), 0.38f), ThemeResolver.resolve(themeValues, CoroutineUtils.errorSupportingRole), ThemeResolver.resolve(themeValues, CoroutineUtils.prefixRole), ThemeResolver.resolve(themeValues, CoroutineUtils.prefixRole), ColorUtils.withAlpha(ThemeResolver.resolve(themeValues, CoroutineUtils.prefixRole), 0.38f), ThemeResolver.resolve(themeValues, CoroutineUtils.prefixRole), ThemeResolver.resolve(themeValues, CoroutineUtils.suffixRole), ThemeResolver.resolve(themeValues, CoroutineUtils.suffixRole), ColorUtils.withAlpha(ThemeResolver.resolve(themeValues, CoroutineUtils.suffixRole), 0.38f), ThemeResolver.resolve(themeValues, CoroutineUtils.suffixRole));
            themeValues.cachedFieldColors = textStyle;
            composer.end(false);
        } else {
            // When a cached style exists, this empty group keeps the slot count equal to the build
            // branch.
            composer.startGroup(-1788515437);
            composer.end(false);
        }

        // In the order the copy above uses, this sets the focused and unfocused containers to the
        // translucent color, the cursor and focused indicator to whiteSoft, and the unfocused
        // indicator to parchment. The selection slot gets null and every other slot gets the
        // unspecified color.
        TextStyle textStyleOverride = textStyle.copy(colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorContainerFocused, colorContainerUnfocused, colorUnspecified, colorUnspecified, colorCursor, colorUnspecified, null, colorCursor, colorIndicatorUnfocused, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified, colorUnspecified);

        ShapeSpec shapeSpecMicroTextBundle = new ShapeSpec(119);
        // The two change checks are combined with a non-short-circuit OR so that both inputs are
        // recorded; the handler is keyed on the callback and on the invocation instance.
        boolean invokeClick = composer.changed(onInvokeClick);
        Invocation invocationObj = invocation;
        boolean changeInvoke = invokeClick | composer.changedInstance(invocationObj);
        Object clickInvoke = composer.rememberedValue();
        if (changeInvoke || clickInvoke == ComposerEmpty.sentinel) {
            // ImeInvokeAction binds onInvokeClick to the current invocation; ClickListener then uses it as
            // the field's keyboard action.
            ImeInvokeAction lambdaClick = new ImeInvokeAction(onInvokeClick, invocationObj, (byte) 7);
            composer.updateRememberedValue(lambdaClick);
            clickInvoke = lambdaClick;
        }
        ClickListener onImeAction = new ClickListener((ComposableTransform) clickInvoke, 31);

        // The field fills the full width before the drag handler is attached.
        Modifier modifierMicroText = Alpha.fillWidth(1.0f);
        // The pointer handler is rebuilt only when either drag callback changes, so a drag that is
        // under way keeps the same handler across renders with unchanged callbacks.
        boolean changeDrag = composer.changed(onDragStart) | composer.changed(onDragEnd);
        Object clickDrag = composer.rememberedValue();
        if (changeDrag || clickDrag == ComposerEmpty.sentinel) {
            clickDrag = new QueryKeyHandler(onDragStart, onDragEnd, (byte) 2);
            composer.updateRememberedValue(clickDrag);
        }
        modifierMicroText = ComposableLambdas.withPointerHandler(modifierMicroText, (ComposableTransform) clickDrag);

        // The field shows the current query text and uses the panel's text parameters, decoration,
        // shape, keyboard action and overridden colors.
        IntUtil.textField(queryText, onDismiss, modifierMicroText, false, textParams, ComposableLambdas.fieldDecoration, null, shapeSpecMicroTextBundle, onImeAction, true, 0, 0, null, textStyleOverride, composer, 12582912);

        // This button has its own remembered slot, separate from the keyboard handler's, even
        // though both are keyed on the same callback and invocation.
        boolean invokeClickInner = composer.changed(onInvokeClick) | composer.changedInstance(invocationObj);
        Object clickInvoke2 = composer.rememberedValue();
        if (invokeClickInner || clickInvoke2 == ComposerEmpty.sentinel) {
            clickInvoke2 = new ConjurationClick(onInvokeClick, invocationObj);
            composer.updateRememberedValue(clickInvoke2);
        }
        // The invoke button always passes true for its highlight flag, whatever state the panel is
        // in.
        GodSkinScreens.ActionButton("Invoke & Sweep", colorIndigoGlow, true, (ClickAction) clickInvoke2, null, composer, 438, 16);
        // Closes the field and button row opened before the field.
        composer.endNode();

        // The footer row holds the two sliders, with 10 units of spacing between them.
        Modifier modifierFoot = SizeModifiers.fillHorizontalFull(Alignment.instance);
        Icon footIcon = IconKt.create(new SizeSpec(10.0f, new ByteHolder((byte) 0)), alignCenterVertically, composer, 54);
        int hashCodeFoot = Long.hashCode(CollectionUtils.compoundKey(composer));
        ComposeKey2 composeKey2Foot = composer.currentLocals();
        Modifier modifierFootMod = CoroutineUtils.materialize(composer, modifierFoot);
        composer.startNode();
        if (composer.isInserting()) { composer.createNode(keyTrigger); } else { composer.useNode(); }
        ComposeSaver.update(composer, Keys.setMeasurePolicy, footIcon);
        ComposeSaver.update(composer, Keys.setLocals, composeKey2Foot);
        Formatter.applyKeyHash(hashCodeFoot, composer, Keys.setKeyHash, composer, Keys.keyHashUpdater);
        ComposeSaver.update(composer, Keys.setModifier, modifierFootMod);
        Object[] sweepArgs = new Object[1];
        sweepArgs[0] = state.looseness;
        // The label is formatted to two decimals in the default locale, so 0.5 reads Looseness
        // 0.50 in an English locale and may use a comma in others.
        String sweepLabel = "Looseness ".concat(String.format("%.2f", Arrays.copyOf(sweepArgs, 1)));
        float sweepLooseness = state.looseness;
        long colorSweep = GodSkinScreens.whiteSoft;
        // Both sliders are limited to 0 to 1, and their labels show the state values with two
        // decimals.
        FloatRange sweepRange = new FloatRange(0.0f, 1.0f);
        // The slider shows state.looseness and reports each change through onLoosenessChange.
        GodSkinScreens.LabeledSlider(sweepLabel, sweepLooseness, sweepRange, colorSweep, onLoosenessChange, Alpha.of(1.0f), composer, 3072, 0);

        Object[] sweepNeoArgs = new Object[1];
        sweepNeoArgs[0] = state.neologismRate;
        // Uses the same two-decimal pattern, so a rate of 0.25 reads Neologisms 0.25.
        String sweepNeoLabel = "Neologisms ".concat(String.format("%.2f", Arrays.copyOf(sweepNeoArgs, 1)));
        float sweepNeoRate = state.neologismRate;
        FloatRange sweepNeoRange = new FloatRange(0.0f, 1.0f);
        // Drawn in the screen accent color, unlike the whiteSoft Looseness slider, and it reports
        // to onNeologismsChange.
        GodSkinScreens.LabeledSlider(sweepNeoLabel, sweepNeoRate, sweepNeoRange, GodSkinScreens.accent, onNeologismsChange, Alpha.of(1.0f), composer, 3072, 0);
        // Closes the slider row; the cadence line below sits directly in the outer column.
        composer.endNode();

        Object[] rhythmDwellArgs = new Object[1];
        rhythmDwellArgs[0] = state.lastDwellMs;
        // Rounds to whole milliseconds with %.0f, so a dwell of 123.6 prints as 124.
        String rhythmDwell = String.format("%.0f", Arrays.copyOf(rhythmDwellArgs, 1));
        Object[] rhythmFlightArgs = new Object[1];
        rhythmFlightArgs[0] = state.lastFlightMs;
        String rhythmFlight = String.format("%.0f", Arrays.copyOf(rhythmFlightArgs, 1));
        // Combines the two rounded timings into one line, dwell first and then flight, both in
        // milliseconds.
        String rhythmLabel = "Keystroke Intaglio Cadence: dwell " + rhythmDwell + "ms \u00b7 flight " + rhythmFlight + "ms";
        Text.show(rhythmLabel, null, GodSkinScreens.mutedTextColor, Dimens.sp(10), null, ColorTokens.regular, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 261994);

        // Closes the outer column opened at the top; it must be the last endNode so that all rows
        // above stay inside it.
        composer.endNode();
        return Unit.INSTANCE;
    }
}
