/*
 * Stands in for androidx.compose.ui.node.UiApplier: the Applier through which the real Composer
 * builds ViewNodes, and with them plain Android views, bottom-up under the host's root view.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.AbstractApplier;

public final class ViewApplier extends AbstractApplier<ViewNode> {
    private final Context context;

    public ViewApplier(ViewNode root, Context context) {
        super(root);
        this.context = context;
    }

    @Override public void insertTopDown(int index, ViewNode instance) { }

    @Override public void insertBottomUp(int index, ViewNode instance) { getCurrent().insert(context, index, instance); }

    @Override public void remove(int index, int count) { getCurrent().removeChildren(index, count); }

    @Override public void move(int from, int to, int count) { getCurrent().moveChildren(from, to, count); }

    @Override protected void onClear() { getRoot().clear(); }
}
