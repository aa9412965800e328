/*
 * Composable lambda that forwards its three captured values to one of two installers chosen by
 * kind, passing along the composer it receives and a fixed hash key. The integer second argument
 * is unboxed and otherwise ignored. Each branch casts the captured values to the types its target
 * expects, so the values given at construction must match the kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ArgumentRoutingLambda extends Lambda<Object> implements ComposableFunction {
    public final byte kind;
    public final StateSlot first;
    public final Object argument;
    public final StateSlot second;

    /**
     * The changed argument is accepted but not stored.
     */
    public ArgumentRoutingLambda(StateSlot first, Object argument, StateSlot second, int changed, byte kind) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.argument = argument;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        StateSlot second = this.second;
        Object argument = this.argument;
        StateSlot first = this.first;
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        switch (kind) {
            case 0:
                Clickable.install((ClickAction) first, (InteractionSource) argument, (Placement) second, composer, IntUtil.hashKey(433));
                return unit;
            default:
                AngleUtils.applyAngle((ComposableTransform) first, (Modifier) argument, (ComposableTransform) second, composer, IntUtil.hashKey(49));
                return unit;
        }
    }
}
