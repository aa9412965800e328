/*
 * Stands in for kotlin.jvm.functions.Function2 under its renamed name; implementers override either
 * invoke or draw, and each hands on to the other.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface SpellDispatcher extends Function2<Object, Object, Object> {
    @Override
    default Object invoke(Object a, Object b) { return draw(a, b); }

    default Object draw(Object a, Object b) { return invoke(a, b); }
}
