/* Stands in for kotlin.jvm.functions.Function3 under its renamed name. */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface ComposableContent extends Function3<Object, Object, Object, Object> {
}
