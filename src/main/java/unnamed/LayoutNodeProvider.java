/*
 * Holds everything a LayoutNodeBuilder needs and builds a fresh layout node on each
 * createLayoutNode call, using the stored context, parent transform, owner, registry, slot and
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import kotlin.jvm.internal.Lambda;

public final class LayoutNodeProvider extends Lambda<Object> implements ClickAction {
    public final Context context;
    public final LayoutOwner owner;
    public final ServiceRegistry params;
    public final ComposableTransform parent;
    public final int slot;
    public final View view;

    public LayoutNodeProvider(Context context, ComposableTransform composableTransform, LayoutOwner layoutOwner, ServiceRegistry serviceRegistry, int slot, View view) {
        super(0);
        this.context = context;
        this.parent = composableTransform;
        this.owner = layoutOwner;
        this.params = serviceRegistry;
        this.slot = slot;
        this.view = view;
    }

    @Override
    public final Object createLayoutNode() {
        // The view must be non-null and a HostView: getClass throws NullPointerException on null,
        // and the cast fails otherwise.
        Object obj = this.view;
        obj.getClass();
        return new LayoutNodeBuilder(this.context, this.parent, this.owner, this.params, this.slot, (HostView) obj).getLayoutNode();
    }
}
