/*
 * Stands in for kotlin.jvm.functions.Function2 under its renamed name; implementers override either
 * invoke or renderContent, and each hands on to the other.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ComposableFunction extends Function2<Object, Object, Object> {
    @Override
    default Object invoke(Object a, Object b) { return renderContent(a, b); }

    default Object renderContent(Object a, Object b) { return invoke(a, b); }
}
