/*
 * Stands in for androidx.compose.runtime.Composer under the renamed API the decompiled screens call:
 * an adapter that hands every call on to the real runtime composer (runtime-desktop) and keeps the
 * public fields the code reads (inserting, the key-hash fields) in step after every call.
 * UiComposer, ComposerHandle and ComposerAdapter are the other names of this one type; every instance is a ComposerAdapter.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class Composer {
    private static ComposerAdapter last;

    public final androidx.compose.runtime.Composer real;
    public boolean inserting;
    public long compoundKeyHash, currentCompoundKeyHash, compositeKeyHash, compoundKey, currentCompositeKeyHash, R;

    Composer(androidx.compose.runtime.Composer real) {
        this.real = real;
        sync();
    }

    /** The adapter for a runtime composer; one per runtime composer in use. */
    public static ComposerAdapter of(androidx.compose.runtime.Composer real) {
        ComposerAdapter c = last;
        if (c == null || c.real != real) {
            c = new ComposerAdapter(real);
            last = c;
        } else {
            c.sync();
        }
        return c;
    }

    /** Wraps a composable taking this adapter so that the runtime can call it with its own composer. */
    public static Function2<androidx.compose.runtime.Composer, Integer, Unit> content(Function2<Object, Object, ?> block) {
        return (c, changed) -> {
            block.invoke(of(c), changed);
            return Unit.INSTANCE;
        };
    }

    final void sync() {
        inserting = real.getInserting();
        long h = real.getCompositeKeyHashCode();
        compoundKeyHash = currentCompoundKeyHash = compositeKeyHash = compoundKey = currentCompositeKeyHash = R = h;
    }

    public final boolean isInserting() { sync(); return inserting; }

    public final boolean shouldExecute(int flags, boolean parametersChanged) {
        boolean r = real.shouldExecute(parametersChanged, flags);
        sync();
        return r;
    }
    public final boolean shouldRun(int flags, boolean parametersChanged) { return shouldExecute(flags, parametersChanged); }
    public final boolean S(int flags, boolean parametersChanged) { return shouldExecute(flags, parametersChanged); }

    public final void skipToGroupEnd() { real.skipToGroupEnd(); sync(); }
    public final void skipRest() { skipToGroupEnd(); }

    public final void startReplaceGroup(int key) { real.startReplaceGroup(key); sync(); }
    public final void startGroup(int key) { startReplaceGroup(key); }
    public final void openGroup(int key) { startReplaceGroup(key); }
    public final void endGroup() { real.endReplaceGroup(); sync(); }

    /** The inlined ComposerImpl.end(isNode): a node end or a replace-group end. */
    public final void end(boolean isNode) {
        if (isNode) real.endNode(); else real.endReplaceGroup();
        sync();
    }
    public final void endGroup(boolean isNode) { end(isNode); }
    public final void close(boolean isNode) { end(isNode); }
    public final void endNode(boolean isNode) { end(isNode); }
    public final void endNode() { end(true); }

    public final Composer startRestartGroup(int key) { real.startRestartGroup(key); sync(); return this; }

    /** Returns a holder whose block field the code writes; the runtime calls that block on recomposition. */
    public final ScopeUpdate endRestartGroup() {
        androidx.compose.runtime.ScopeUpdateScope scope = real.endRestartGroup();
        sync();
        if (scope == null) return null;
        ScopeUpdate holder = new ScopeUpdate();
        scope.updateScope((c, changed) -> {
            if (holder.block != null) holder.block.invoke(of(c), changed);
            return Unit.INSTANCE;
        });
        return holder;
    }

    public final void startReusableNode() { real.startReusableNode(); sync(); }
    public final void startNode() { real.startNode(); sync(); }
    public final void openNode() { startNode(); }
    public final void createNode(Function0<?> factory) { real.createNode(factory); sync(); }
    public final void useNode() { real.useNode(); sync(); }
    public final void reuseNode() { useNode(); }

    public final Object rememberedValue() { Object v = real.rememberedValue(); sync(); return v; }
    public final Object nextSlot() { return rememberedValue(); }
    public final void updateRememberedValue(Object value) { real.updateRememberedValue(value); sync(); }
    public final void updateSlot(Object value) { updateRememberedValue(value); }

    public final boolean changed(Object value) { return real.changed(value); }
    public final boolean changed(long value) { return real.changed(value); }
    public final boolean changed(int value) { return real.changed(value); }
    public final boolean changed(float value) { return real.changed(value); }
    public final boolean changed(boolean value) { return real.changed(value); }
    public final boolean changedLong(long value) { return real.changed(value); }
    public final boolean changedInt(int value) { return real.changed(value); }
    public final boolean changedInstance(Object value) { return real.changedInstance(value); }

    public final Object consume(Object local) {
        return real.consume((androidx.compose.runtime.CompositionLocal<?>) local);
    }

    public final LocalMap currentLocals() { return new LocalMap(real.getCurrentCompositionLocalMap()); }
    public final LocalMap currentLocalMap() { return currentLocals(); }
    public final LocalMap currentCompositionLocalScope() { return currentLocals(); }
    public final LocalMap currentCompositionLocalMap() { return currentLocals(); }
    public final LocalMap getCurrentCompositionLocalMap() { return currentLocals(); }
    public final LocalMap locals() { return currentLocals(); }

    public final <V, T> void apply(V value, Function2<? super T, ? super V, Unit> block) { real.apply(value, block); }
}
