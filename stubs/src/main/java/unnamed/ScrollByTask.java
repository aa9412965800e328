/* Stands in for foundation's scrollBy suspend lambda (compile-only: no app path reaches it; scrolling is the views' own). */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ScrollByTask implements Function2<Object, Object, Object> {
    public ScrollByTask(ScrollNode node, float dx, float dy, Object continuation) { }

    @Override
    public Object invoke(Object scope, Object continuation) { throw new UnsupportedOperationException(); }
}
