/* Stands in for compose ui's ViewFactoryHolder, which builds an AndroidView's layout node (compile-only). */
package unnamed;

import android.content.Context;

public class LayoutNodeBuilder {
    public LayoutNodeBuilder(Context context, ComposableTransform factory, LayoutOwner owner, ServiceRegistry registry, int key, HostView view) { }

    public Object getLayoutNode() { throw new UnsupportedOperationException(); }
}
