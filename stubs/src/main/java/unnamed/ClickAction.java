/*
 * Stands in for kotlin.jvm.functions.Function0 under its renamed name; implementers override either
 * invoke or createLayoutNode, and each hands on to the other.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ClickAction extends Function0<Object> {
    @Override
    default Object invoke() { return createLayoutNode(); }

    default Object createLayoutNode() { return invoke(); }
}
