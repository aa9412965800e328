/*
 * Stands in for kotlin.jvm.functions.Function1 under its renamed name; implementers override one of
 * invoke, k, apply or dispatch, and the others reach it through this ring of hand-ons.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ComposableTransform extends Function1<Object, Object> {
    @Override
    default Object invoke(Object a) { return k(a); }

    default Object k(Object a) { return apply(a); }

    default Object apply(Object a) { return dispatch(a); }

    default Object dispatch(Object a) { return invoke(a); }
}
