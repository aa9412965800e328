/* Stands in for kotlin.jvm.functions.Function2 under another renamed name. */
package unnamed;

public interface ComposableFunction2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
