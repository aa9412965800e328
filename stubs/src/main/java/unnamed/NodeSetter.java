/*
 * Stands in for the ComposeUiNode setters (SetMeasurePolicy, SetModifier, SetResolvedCompositionLocals,
 * SetCompositeKeyHash, SetDensity, SetLayoutDirection, the init blocks) under the names the code gives
 * them: CompositionKey, ComposeKey, KeyHashApplier, NodeInit, NodeAction and this one. One setter does
 * for all of them: the value says what it sets (see ViewNode.set).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NodeSetter implements Function2<ViewNode, Object, Unit>, CompositionKey, ComposeKey, KeyHashApplier, NodeInit, NodeAction {
    public static final NodeSetter ANY = new NodeSetter(-1);

    /** Index into ViewNode.props, or -1 for the generic ComposeUiNode setter. */
    final int prop;

    NodeSetter(int prop) { this.prop = prop; }

    @Override
    public Unit invoke(ViewNode node, Object value) {
        if (prop < 0) node.set(value); else node.setProp(prop, value);
        return Unit.INSTANCE;
    }
}
