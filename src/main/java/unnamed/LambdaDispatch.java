/*
 * Packs many small two-argument callbacks into one class. Each instance holds a payload object and
 * a kind byte, and invoke switches on kind to cast the payload and both arguments to the types
 * that branch expects, then runs its body. The branches cover rectangle tests, composable UI
 * bodies that emit groups and layout nodes through a UiComposer, change and apply notifications
 * that fill shared invalidation state, flow-context checks, pointer and scroll handlers, save-list
 * checks, text search and packed alignment offsets. The caller must pair each kind with a matching
 * payload and argument types, or the first cast fails with ClassCastException.
 */
package unnamed;

import android.app.RemoteAction;
import android.view.textclassifier.TextClassification;

import com.brimerix.godskin.core.MoodRingClassifier;
import com.brimerix.godskin.core.MoodToneProfile;
import com.brimerix.godskin.core.NativeEngineSnapshot;
import com.brimerix.godskin.core.OghamFedaEntry;
import com.brimerix.godskin.core.OmnidermisV15Research;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LambdaDispatch implements ComposableFunction {

    /**
     * Selects the branch of invoke; any value outside 0 to 22 falls through to the default
     * vertical-alignment branch.
     */
    public final byte kind;
    /**
     * Cast to a different type in each branch, so its runtime type must match the kind it is
     * paired with.
     */
    public final Object payload;

    public LambdaDispatch(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke(Object a, Object b) {
        switch (kind) {
            case 0: {
                SrgbTransfer op = (SrgbTransfer) payload;
                android.graphics.RectF ea = (android.graphics.RectF) a;
                android.graphics.RectF eb = (android.graphics.RectF) b;
                final Rect2 ra = Divider.toRect(ea);
                final Rect2 rb = Divider.toRect(eb);
                boolean result;
                // Both rectangles are converted to Rect2 first. Mode 27 asks whether they overlap;
                // any other mode asks whether the centre of a lies inside b, so the result for
                // other modes is not symmetric in a and b.
                switch (op.mode) {
                    case 27:
                        result = ra.overlaps(rb);
                        break;
                    default:
                        result = rb.contains(ra.center());
                        break;
                }
                return result;
            }
            case 1: {
                ElementModifier arg = (ElementModifier) payload;
                UiComposer composer = (UiComposer) a;
                // The change mask passed down is always withChangedFlag(1), not a value from the
                // caller, so b is ignored in this branch.
                AlignmentKt.draw(arg, composer, IntUtil.withChangedFlag(1));
                return Unit.INSTANCE;
            }
            case 2: {
                RememberTracker op = (RememberTracker) payload;
                // b is tested against three types independently, so an object that implements
                // several of them gets every matching treatment in this order.
                if (b instanceof LifecycleCallback) {
                    final LifecycleCallback event = (LifecycleCallback) b;
                    Frame frame = (Frame) op.callbacks;
                    // The callback Frame is created lazily on the first lifecycle event and stored
                    // back on op, so later events share the same frame.
                    if (frame == null) {
                        int capacity = SetDefaults.initialCapacity;
                        frame = new Frame();
                        op.callbacks = frame;
                    }
                    // Each event is recorded twice: inserted into the frame and appended to
                    // op.pending.
                    frame.insert(event);
                    op.pending.add(event);
                }
                if (b instanceof RememberedEntry) {
                    op.remember((RememberedEntry) b);
                }
                if (b instanceof ReleasableNode) {
                    ((ReleasableNode) b).release();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                PanelState arg = (PanelState) payload;
                final UiComposer composer = (UiComposer) a;
                AngleUtils.show(arg, composer, IntUtil.withChangedFlag(1));
                return Unit.INSTANCE;
            }
            case 4: {
                LabelHolder op = (LabelHolder) payload;
                final UiComposer composer = (UiComposer) a;
                // The group is opened and closed right around the label read, so every open call
                // has a matching close.
                composer.openGroup(666084174);
                final String label = op.label;
                composer.close(false);
                return label;
            }
            case 5: {
                Placement op = (Placement) payload;
                final UiComposer composer = (UiComposer) a;
                final int changed = (Integer) b;
                // Bit 0 and the low two bits of changed decide whether the body runs. For changed
                // = 3 shouldRun gets 1 and true; for changed = 2 it gets 0 and false. When it
                // returns false, skipRest skips the stored content instead of emitting it again.
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    op.render(Alpha.DEFAULT, composer, 6);
                } else {
                    composer.skipRest();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                OghamFedaEntry feda = (OghamFedaEntry) payload;
                final UiComposer composer = (UiComposer) a;
                final int changed = (Integer) b;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    // The first row joins the feda number with its unicode glyph, name, tree name
                    // and aicme position into one line; the second row shows the word-ogham.
                    GodSkinScreens.InfoLine(Formatter.concat(feda.getNumber(), "Feda #"),
                            feda.getUnicode() + " " + feda.getName()
                            + " (" + feda.getTreeName() + ") \u00b7 Aicme "
                            + feda.getAicme() + "." + feda.getAicmePosition(), 0L, composer, 0, 4);
                    GodSkinScreens.InfoLine("Word-Ogham", feda.getWordOgham(), 0L, composer, 6, 4);
                } else {
                    composer.skipRest();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                final OmnidermisV15Research.PrecedentScripture p =
                        (OmnidermisV15Research.PrecedentScripture) payload;
                final UiComposer composer = (UiComposer) a;
                final int changed = (Integer) b;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    String parableHeading = p.getParableHeading();
                    long headingColor = GodSkinScreens.accentColor;
                    long headingSize = Dimens.sp(11);
                    TextWeight headingWeight = ColorTokens.bold;
                    // The heading is drawn in the accent colour at 11 sp in bold, with the same
                    // gate on changed as the other bodies.
                    Text.render(parableHeading, null, headingColor, headingSize, TextColors.primary, headingWeight,
                            0L, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 261930);

                    // Full-width, rounded, filled and padded modifier for the verse column that
                    // follows.
                    ElementModifier mod = ColumnLayout.pad(
                            ColumnLayout.fill(
                                    ColumnLayout.clipTo(
                                            SizeModifiers.fullWidth(EmptyModifier.INSTANCE, 1.0F),
                                            BorderColors.rounded(6.0F)),
                                    ColorFactory.fromInt(1711540500), ComposableLambdas.RECTANGLE),
                            7.0F);
                    ColumnPolicy policy = PainterKt.columnPolicy(
                            new SizeSpec(2.0F, new ByteHolder((byte) 0)), composer, 6);
                    // Key, locals and materialized modifier are captured first and then written to
                    // the node through the setters after openNode.
                    int nextKey = Long.hashCode(composer.compoundKey);
                    ComposeKey2 nullableKey = composer.locals();
                    ElementModifier realKey = CoroutineUtils.materialize(composer, mod);
                    NodeFactory factory = Keys.CONSTRUCTOR;
                    composer.openNode();
                    // A node is created only while the composer is inserting new content;
                    // otherwise the node already at this position is reused and the setters below
                    // update its properties.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.reuseNode();
                    }
                    // After the node is opened, the setters run in a fixed order: policy, locals,
                    // key, apply, then modifier.
                    ComposeSaver.set(composer, Keys.SET_POLICY, policy);
                    ComposeSaver.set(composer, Keys.SET_LOCALS, nullableKey);
                    ComposeSaver.setKey(composer, nextKey, Keys.SET_KEY);
                    ComposeSaver.apply(composer, Keys.APPLY);
                    ComposeSaver.set(composer, Keys.SET_MODIFIER, realKey);
                    composer.openGroup(633450167);

                    // One text line per verse; an empty verse list leaves the column node with no
                    // children.
                    for (String verse : p.getEpiphanyVerse3Lines()) {
                        Text.render(
                                verse,
                                null,
                                GodSkinScreens.textColor,
                                Dimens.sp(11),
                                null,
                                ColorTokens.medium,
                                0L,
                                Dimens.sp(15),
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                24960,
                                48,
                                259946
                        );
                    }
                    // close(false) ends the group opened for the verses and close(true) ends the
                    // column node, which reverses the order in which they were opened.
                    composer.close(false);
                    composer.close(true);

                    // The Ebo row combines the dram count and material into one value and shows it
                    // in the warning colour.
                    GodSkinScreens.InfoLine(
                            "Jabir Ebo",
                            (p.getEboDrams()) + " drams " + p.getEboMaterial(),
                            GodSkinScreens.warnColor,
                            composer,
                            390,
                            0
                    );

                    // The taboo row shows the taboo action in the danger colour.
                    GodSkinScreens.InfoLine(
                            "Sacred Taboo",
                            p.getTabooAction(),
                            GodSkinScreens.dangerColor,
                            composer,
                            390,
                            0
                    );
                } else {
                    composer.skipRest();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                final NativeEngineSnapshot snapshot = (NativeEngineSnapshot) payload;
                final UiComposer composer = (UiComposer) a;
                final int changed = (Integer) b;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    // Full-width box 64 units high with rounded corners and a fixed fill colour.
                    ElementModifier mod = ColumnLayout.fill(
                            ColumnLayout.clipTo(
                                    SizeModifiers.withHeight(SizeModifiers.fullWidth(EmptyModifier.INSTANCE, 1.0F), 64.0F),
                                    BorderColors.rounded(6.0F)
                            ),
                            ColorFactory.fromLong(4278388496L),
                            ComposableLambdas.RECTANGLE
                    );
                    // The draw callback is cached in the composer's slot table. A new
                    // UnaryDispatch of kind 11 is built only when snapshot has changed or the slot
                    // is still EMPTY; otherwise the stored instance is reused.
                    boolean paramChanged = composer.changed(snapshot);
                    Object drawCallback = composer.nextSlot();
                    if (paramChanged || drawCallback == SlotMarker.EMPTY) {
                        drawCallback = new UnaryDispatch(snapshot, (byte) 11);
                        composer.updateSlot(drawCallback);
                    }
                    BoundsUtils.draw(mod, (Function1) drawCallback, composer, 0);
                } else {
                    composer.skipRest();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                final EmptyModifier body = EmptyModifier.INSTANCE;
                final MoodToneProfile profileState = (MoodToneProfile) payload;
                final UiComposer composer = (UiComposer) a;
                final int changed = (Integer) b;
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    MoodRingClassifier classifier = MoodRingClassifier.INSTANCE;
                    // The chip list is the resting profile followed by the active legend, so the
                    // resting profile is always the first chip.
                    List list = CollectionsKt.plus(CollectionUtils.listOf(classifier.getRESTING()),
                            classifier.getACTIVE_LEGEND());

                    // Outer column with 6-unit spacing that holds one chip column per profile.
                    ColumnPolicy policy = PainterKt.columnPolicy(
                            new SizeSpec(6.0F, new ByteHolder((byte) 0)), composer, 6);
                    int nextKey = Long.hashCode(composer.compoundKey);
                    ComposeKey2 nullableKey = composer.locals();
                    ElementModifier realKey = CoroutineUtils.materialize(composer, body);
                    NodeFactory factory = Keys.CONSTRUCTOR;
                    composer.openNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.reuseNode();
                    }
                    ComposeSaver.set(composer, Keys.SET_POLICY, policy);
                    ComposeSaver.set(composer, Keys.SET_LOCALS, nullableKey);
                    ComposeSaver.setKey(composer, nextKey, Keys.SET_KEY);
                    ComposeSaver.apply(composer, Keys.APPLY);
                    ComposeSaver.set(composer, Keys.SET_MODIFIER, realKey);
                    composer.openGroup(1032731545);

                    // size is read once before the loop, and the list is local, so every profile
                    // built above is visited exactly once.
                    int size = list.size();
                    int index = 0;
                    while (index < size) {
                        Object item = list.get(index);
                        index++;
                        MoodToneProfile profile = (MoodToneProfile) item;
                        long color = ColorFactory.fromLong(profile.getPrimaryArgb());

                        // A chip is highlighted when its mood id equals the payload profile's mood
                        // id; if ids repeat, more than one chip can be highlighted.
                        boolean isActive = profile.getMoodId() == profileState.getMoodId();

                        ElementModifier mod2 = ColumnLayout.clipTo(SizeModifiers.fullWidth(body, 1.0F),
                                BorderColors.rounded(8.0F));

                        // Active chips fill with the profile colour at 0.16 alpha and draw their
                        // border at 0.72 alpha. Inactive chips use a fixed fill and the shared
                        // borderColor.
                        long fillColor = isActive ? ColorUtils.withAlpha(color, 0.16F) : ColorFactory.fromInt(1711804964);

                        ShapeSpec rectangle = ComposableLambdas.RECTANGLE;

                        ElementModifier mod5 = ColumnLayout.pad(
                                CollectionUtils.border(ColumnLayout.fill(mod2, fillColor, rectangle), 1.0F,
                                        isActive ? ColorUtils.withAlpha(color, 0.72F) : GodSkinScreens.borderColor,
                                        BorderColors.rounded(8.0F)),
                                8.0F);

                        // Each chip gets its own column node with 2-unit spacing. It is opened
                        // with the same create-or-reuse rule and setter order as the outer column.
                        ColumnPolicy policy2 = PainterKt.columnPolicy(
                                new SizeSpec(2.0F, new ByteHolder((byte) 0)), composer, 6);
                        int nextKey2 = Long.hashCode(composer.compoundKey);
                        ComposeKey2 nullableKey2 = composer.locals();
                        ElementModifier realKey2 = CoroutineUtils.materialize(composer, mod5);
                        NodeFactory factory2 = Keys.CONSTRUCTOR;
                        composer.openNode();
                        if (composer.inserting) {
                            composer.createNode(factory2);
                        } else {
                            composer.reuseNode();
                        }
                        NodeSetter setPolicy = Keys.SET_POLICY;
                        ComposeSaver.set(composer, setPolicy, policy2);
                        NodeSetter setLocals = Keys.SET_LOCALS;
                        ComposeSaver.set(composer, setLocals, nullableKey2);
                        Integer boxedKey = nextKey2;
                        NodeSetter setKey = Keys.SET_KEY;
                        ComposeSaver.setKey(composer, boxedKey, setKey);
                        NodeAction apply = Keys.APPLY;
                        ComposeSaver.apply(composer, apply);
                        NodeSetter setModifier = Keys.SET_MODIFIER;
                        ComposeSaver.set(composer, setModifier, realKey2);

                        VerticalAlignment centerVertically = Constants.CENTER_VERTICALLY;
                        // Inner row, vertically centred, for the colour dot and badge. It reuses
                        // factory2 and the setters fetched for the chip column.
                        RowPolicy rowPolicy = RowPolicies.measurePolicy(
                                new SizeSpec(6.0F, new ByteHolder((byte) 0)), centerVertically, composer, 54);
                        int nextKey3 = Long.hashCode(composer.compoundKey);
                        ComposeKey2 nullableKey3 = composer.locals();
                        ElementModifier realKey3 = CoroutineUtils.materialize(composer, body);
                        composer.openNode();
                        if (composer.inserting) {
                            composer.createNode(factory2);
                        } else {
                            composer.reuseNode();
                        }
                        ComposeSaver.set(composer, setPolicy, rowPolicy);
                        ComposeSaver.set(composer, setLocals, nullableKey3);
                        // applyKey here does the key and apply steps that the other nodes perform
                        // with separate setKey and apply calls.
                        Formatter.applyKeyHash(nextKey3, composer, setKey, composer, apply);
                        ComposeSaver.set(composer, setModifier, realKey3);

                        // 9-unit circle filled with the profile colour, drawn as the first item in
                        // the row.
                        AlignmentKt.draw(ColumnLayout.fill(ColumnLayout.clipTo(SizeModifiers.square(9.0F),
                                BorderColors.CIRCLE), color, rectangle), composer, 0);
                        String badgeLabel = profile.getBadgeLabel();

                        Text.render(
                                badgeLabel,
                                null,
                                GodSkinScreens.textColor,
                                Dimens.sp(11),
                                TextColors.secondary,
                                ColorTokens.bold,
                                0L,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                1597824,
                                0,
                                261930
                        );

                        // Closes the row, so the pattern text below becomes the second child of
                        // the chip column and not a row item.
                        composer.close(true);

                        Text.render(
                                profile.getPatternLabel() + " \u2014 " + profile.getMeaning(),
                                null,
                                GodSkinScreens.mutedColor,
                                Dimens.sp(10),
                                null,
                                null,
                                0L,
                                Dimens.sp(14),
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                24960,
                                48,
                                260074
                        );
                        // Closes the chip column; one close(true) per chip balances the openNode
                        // at the top of the loop.
                        composer.close(true);
                    }

                    // Closes the group, then the outer column node, in reverse order of opening.
                    composer.close(false);
                    composer.close(true);
                } else {
                    composer.skipRest();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                ListSaveFunction buf = (ListSaveFunction) payload;
                final SaveContext writer = (SaveContext) a;
                // buf supplies the list to save, from the writer and b.
                List list = (List) buf.invoke(writer, b);
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    Object v = list.get(index);
                    if (v != null) {
                        final ServiceRegistry serializer = writer.registry;
                        // An item is checked only when it is non-null and the writer has a
                        // registry. The first invalid item aborts the save, and its index appears
                        // in the message: an invalid item at position 2 gives "item at index 2
                        // can't be saved: ...".
                        if (serializer != null && !serializer.isValid(v)) {
                            throw new IllegalArgumentException("item at index " + index + " can't be saved: " + v);
                        }
                    }
                }
                // An empty list saves as null; otherwise a new ArrayList copy of the list is
                // returned.
                return !list.isEmpty() ? new ArrayList<>(list) : null;
            }
            case 11: {
                final DragHandler e = (DragHandler) payload;
                // The drag handler receives the offset as its packed long value.
                e.onDrag(((OffsetValue) b).packed);
                return Unit.INSTANCE;
            }
            case 12: {
                final RecomposeLoop e = (RecomposeLoop) payload;
                final Set set = (Set) a;

                Object continuationToResume = null;
                // All reads and writes of e.invalidations, and the fetch of the next frame
                // continuation, happen under e.lock.
                synchronized (e.lock) {
                    // Invalidations are recorded only when the loop state compares at or above
                    // Idle. Below that the set is dropped and no continuation is resumed.
                    if (((androidx.compose.runtime.Recomposer.State) e.state.getValue()).compareTo(androidx.compose.runtime.Recomposer.State.Idle) >= 0) {
                        Frame invalidations = e.invalidations;
                        // A SetView is scanned directly through its backing Frame arrays. Any
                        // other Set is iterated normally with the same holder filter.
                        if (set instanceof SetView) {
                            Frame backing = ((SetView) set).backing;
                            Object[] elements = backing.elements;
                            long[] metadata = backing.metadata;
                            // metadata holds one long per group of eight slots, and lastGroup is
                            // its length minus 2. An array of length 1 or less makes lastGroup
                            // negative, so the scan is skipped.
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                // walk the occupied slots of each 8-slot metadata group
                                while (true) {
                                    long slots = metadata[group];
                                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                        // count is 8 for every group before lastGroup and 7 for
                                        // lastGroup. With group 0 and lastGroup 1, ~(0 - 1) is 0,
                                        // which shifts to 0 and gives 8; with group 1, ~0 is -1,
                                        // its top bit shifts down to 1, and the result is 7.
                                        int count = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < count; slot++) {
                                            // Each slot's byte sits in the low byte of slots, and
                                            // a value below 128 marks a slot whose element is
                                            // taken. slots then shifts right by 8 to bring the
                                            // next slot's byte down.
                                            if ((slots & 0xffL) < 128L) {
                                                // The element index is group * 8 + slot; for
                                                // example, group 2 slot 3 reads elements[19].
                                                Object element = elements[(group << 3) + slot];
                                                // A StateRecordHolder is added only when isReadIn(1)
                                                // holds; any other element is always added.
                                                if (!(element instanceof StateRecordHolder)
                                                        || ((StateRecordHolder) element).isReadIn(1)) {
                                                    invalidations.add(element);
                                                }
                                            }
                                            slots >>= 8;
                                        }
                                        // Only lastGroup has a count other than 8, so the walk
                                        // ends once that shorter group is done.
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            for (Object element : set) {
                                if (element instanceof StateRecordHolder
                                        && !((StateRecordHolder) element).isReadIn(1)) {
                                    continue;
                                }
                                invalidations.add(element);
                            }
                        }
                        // The continuation is taken while the lock is still held, so only one
                        // caller can receive it.
                        continuationToResume = e.nextFrameContinuation();
                    }
                }
                // The continuation is resumed after the synchronized block, so resume never runs
                // while e.lock is held.
                if (continuationToResume != null) {
                    Unit unit = Unit.INSTANCE;
                    ((PendingContinuation) continuationToResume).resume(unit);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                final FlowCollectorGuard collector = (FlowCollectorGuard) payload;
                int count = (Integer) a;
                ContextElement element = (ContextElement) b;
                ContextKey key = element.getKey();
                ContextElement collectElement = collector.collectContext.get(key);
                // For the job element, the emitting job is found by walking up from element
                // through ScopedJob parents. The walk stops at the collector's own job or at the
                // first job that is not a ScopedJob, and ends with null when a ScopedJob has no
                // parent link.
                if (key == Constants.JOB_KEY) {
                    JobHandle expected = (JobHandle) collectElement;
                    JobHandle job = (JobHandle) element;
                    Object emitter = null;
                    // climb scoped jobs until reaching the collector's job or a plain one
                    while (job != null) {
                        if (job == expected || !(job instanceof ScopedJob)) {
                            emitter = job;
                            break;
                        }
                        ScopedJob scoped = (ScopedJob) job;
                        // The parent link is read with a volatile load at the PARENT_HANDLE
                        // offset, so a link written by another thread is visible here.
                        ParentLink parent = (ParentLink) UnsafeAccess.UNSAFE.getObjectVolatile(scoped,
                                JobOffsets.PARENT_HANDLE);
                        if (parent != null) {
                            job = parent.getParent();
                            continue;
                        }
                        job = null;
                    }
                    // A null emitter also throws unless expected is null too.
                    if (emitter != expected) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emitter + ", expected child of " + expected
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // A job element adds one to count only when the collector's context also holds
                    // a job.
                    if (expected != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // A non-job element that differs from the collector's entry for the same key
                    // sets count to Integer.MIN_VALUE; a matching element adds one.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            }
            case 14: {
                final ScrollNode e = (ScrollNode) payload;
                float dx = (Float) a;
                float dy = (Float) b;
                // Scrolling by dx and dy is launched as a coroutine in the node's scope, and TRUE
                // is returned at once, before the scroll has run.
                BuildersKt.launch(e.scope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollByTask(e, dx, dy, null));
                return Boolean.TRUE;
            }
            case 15: {
                final DragState e = ((DragState) payload);
                PointerChange change = (PointerChange) a;
                OffsetValue offset = (OffsetValue) b;
                // The pointer change is consumed before the offset is stored, so the stored
                // lastOffset always belongs to a consumed change.
                change.consume();
                e.lastOffset = offset.packed;
                return Unit.INSTANCE;
            }
            case 16: {
                final ChangeListener e = (ChangeObserver) payload;
                final Set set = (Set) a;
                // e is notified at most once, with the whole set, as soon as one element
                // qualifies: an element that is not a StateRecordHolder, or one for which
                // isReadIn(4) holds. The SetView path uses the same group walk as kind 12.
                if (set instanceof SetView) {
                    Frame backing = ((SetView) set).backing;
                    Object[] elements = backing.elements;
                    long[] metadata = backing.metadata;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        // walk the occupied slots of each 8-slot metadata group
                        while (true) {
                            long slots = metadata[group];
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                int count = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    if ((slots & 0xffL) < 128L) {
                                        Object element = elements[(group << 3) + slot];
                                        if (!(element instanceof StateRecordHolder)
                                                || ((StateRecordHolder) element).isReadIn(4)) {
                                            e.notifyChanged(set);
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    slots >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    return Unit.INSTANCE;
                }
                Iterable iterable = (Iterable) set;
                // An empty Collection returns at once without creating an iterator.
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    return Unit.INSTANCE;
                }
                // Holders not read in 4 are skipped. The loop breaks only on a qualifying element,
                // and an exhausted iterator returns without notifying.
                Iterator iterator = iterable.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        if (element instanceof StateRecordHolder && !((StateRecordHolder) element).isReadIn(4)) {
                            continue;
                        }
                        break;
                    }
                    return Unit.INSTANCE;
                }
                e.notifyChanged(set);
                return Unit.INSTANCE;
            }
            case 17: {
                final ApplyObserver e = (ApplyObserver) payload;
                final Set set = (Set) a;
                // pending holds null, a single Set or a List of Sets, and each notification merges
                // set into it without a lock.
                AtomicReference pending = e.pending;
                retry:
                while (true) {
                    Object current = pending.get();
                    Collection collection;
                    // null becomes the set itself, a Set becomes a two-element list of both sets,
                    // and a List gets set appended as a new list. Any other value reports an
                    // error, calls abort and returns null.
                    if (current == null) {
                        collection = (Collection) set;
                    } else if (current instanceof Set) {
                        collection = CollectionUtils.listOfAll(new Set[]{(Set) current, set});
                    } else {
                        if (!(current instanceof List)) {
                            ComposeErrors.report("Unexpected notification");
                            SrgbTransfer.abort();
                            return null;
                        }
                        collection = CollectionsKt.plus((Collection) current, CollectionUtils.listOf(set));
                    }
                    // If the swap fails because pending has changed, the merge is rebuilt from the
                    // new value through the retry label. The inner loop repeats the same swap only
                    // while pending still equals current.
                    while (!pending.compareAndSet(current, collection)) {
                        if (pending.get() != current) {
                            continue retry;
                        }
                    }
                    // After a successful swap, a kind-18 RunnableDispatch for e is posted to the
                    // scheduler, but only when e reports work.
                    if (e.hasWork()) {
                        e.scheduler.post(new RunnableDispatch(e, (byte) 18));
                    }
                    return Unit.INSTANCE;
                }
            }
            case 18: {
                final char[] chars = (char[]) payload;
                CharSequence sequence = (CharSequence) a;
                int start = (Integer) b;
                // Searches for the first position at or after start holding any char from the
                // payload array. A hit at index 4 returns ValuePair(4, 1), a match of length one;
                // no hit returns null.
                int found = StringsKt.indexOfAny(sequence, chars, start, false);
                if (found >= 0) {
                    Integer position = found;
                    Integer length = 1;
                    return new kotlin.Pair(position, length);
                }
                return null;
            }
            case 19: {
                final TextClassification classification = (TextClassification) payload;
                final UiComposer composer = (UiComposer) a;
                composer.openGroup(950061013);
                // String.valueOf turns a null label into the text "null" instead of throwing.
                String label = String.valueOf(classification.getLabel());
                composer.close(false);
                return label;
            }
            case 20: {
                final RemoteAction action = (RemoteAction) payload;
                final UiComposer composer = (UiComposer) a;
                // The group is opened and closed right around the title read, the same pairing as
                // kinds 4 and 19.
                composer.openGroup(-1376593684);
                String title = action.getTitle().toString();
                composer.close(false);
                return title;
            }
            case 21: {
                final Function1 callback = (Function1) payload;
                // The callback's result is discarded, and the unit value is returned instead.
                callback.invoke(a);
                return Unit.INSTANCE;
            }
            case 22: {
                final HorizontalAlignment alignment = (HorizontalAlignment) payload;
                PackedSize size = (PackedSize) a;
                Direction direction = (Direction) b;
                // The width comes from the upper 32 bits of the packed size, and the result is
                // placed in the upper 32 bits with y left at 0. A width of 100 with align
                // returning 50 gives 50L << 32.
                long offset = (long) alignment.align(0, (int) (size.packed >> 32), direction) << 32;
                return new PackedOffset(offset);
            }
            default: {
                final VerticalAlignment alignment = (VerticalAlignment) payload;
                PackedSize size = (PackedSize) a;
                // The height comes from the lower 32 bits, and the result stays in the lower 32
                // bits with x at 0. Masking with 0xffffffffL keeps a negative offset from
                // spreading sign bits into the x half.
                long offset = alignment.align(0, (int) (size.packed & 0xffffffffL)) & 0xffffffffL;
                return new PackedOffset(offset);
            }
        }
    }

    public LambdaDispatch(Object payload, int flags, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
