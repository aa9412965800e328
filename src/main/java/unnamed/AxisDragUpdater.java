/*
 * Turns a pointer offset into a signed distance along one drag axis and passes it to the state's
 * sink.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AxisDragUpdater extends SuspendLambda implements ComposableContent {
    // Packed pointer offset: x in the high 32 bits, y in the low 32 bits.
    public long position;
    public final AxisDragState state;

    public AxisDragUpdater(AxisDragState state, Continuation continuation) {
        super(3, continuation);
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object offset, Object continuation) {
        long position = ((PointerOffset)offset).packedValue;
        // Each call builds a fresh instance and runs it at once, so one call's position never
        // leaks into another.
        AxisDragUpdater axisDragUpdater = new AxisDragUpdater(state, (Continuation)continuation);
        axisDragUpdater.position = position;
        Unit unit = Unit.INSTANCE;
        axisDragUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MathUtils.checkResult(result);
        long position = this.position;
        AxisDragState state = this.state;
        // Vertical reads y from the low bits; otherwise x, mirrored as length minus x when
        // reversed: x 30, length 200, origin 20 gives 150.
        float distance = (state.orientation == Orientation.Vertical ? Float.intBitsToFloat((int)(position & 0xffffffffL))
                : state.reversed ? state.track.length() - Float.intBitsToFloat((int)(position >> 32)) : Float.intBitsToFloat((int)(position >> 32)))
                - state.origin.value();
        state.sink.accept(distance);
        return Unit.INSTANCE;
    }
}
