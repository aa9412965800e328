/*
 * Fills an Android AccessibilityNodeInfo for one Compose layout node hosted in an
 * AndroidComposeView. The base delegate fills the info first. This code then marks invisible nodes
 * and works out the accessibility parent by walking layout ancestors. It also links
 * traversal-before and traversal-after targets, using a real Android view when one is registered
 * for the id and a virtual id on the host view otherwise. Parent and traversal data come from the
 * shared semantics state of the compose view.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityNodeDelegate extends AccessibilityDelegateBase {
    public final AndroidComposeView node;
    public final LayoutNode owner;
    public final AndroidComposeView view;

    public AccessibilityNodeDelegate(AndroidComposeView composeView, LayoutNode layoutNode, AndroidComposeView hostView) {
        this.node = composeView;
        this.owner = layoutNode;
        this.view = hostView;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoHolder nodeInfoHolder) {
        AccessibilityNodeInfo info = nodeInfoHolder.node;
        // Runs first so that the adjustments below overwrite defaults from the base delegate
        // rather than being overwritten by them.
        this.delegate.onInitializeAccessibilityNodeInfo(view, info);
        SemanticsState semanticsState = this.node.semanticsState;
        if (semanticsState.isInvisible()) {
            info.setVisibleToUser(false);
        }
        LayoutNode parent = this.owner.getParent();
        Integer num = null;
        // Walk up to the nearest ancestor that carries semantics
        while (true) {
            if (parent == null) {
                parent = null;
                break;
            } else if (parent.nodeChain.has(8)) {
                break;
            } else {
                parent = parent.getParent();
            }
        }
        // The root semantics node and a missing ancestor both map to -1, which makes the host view
        // itself the parent. For example, a parent id equal to the root id becomes -1.
        if (parent != null) {
            num = parent.semanticsId;
        }
        if (num != null) {
            int rootId = this.node.getSemanticsOwner().getRoot().id;
            if (num.intValue() == rootId) {
                num = -1;
            }
        } else {
            num = -1;
        }
        int intValue = num.intValue();
        // The parent id is stored on the holder as well as set on the info, so both carry the same
        // value.
        nodeInfoHolder.parentId = intValue;
        info.setParent(this.view, intValue);
        int semanticsId = this.owner.semanticsId;
        AndroidComposeView hostView = this.view;
        AndroidComposeView composeView = this.node;
        // indexOf gives -1 when this node has no traversal-before link, and the whole block is
        // then skipped.
        int beforeId = semanticsState.traversalBefore.indexOf(semanticsId);
        if (beforeId != -1) {
            // An embedded Android view registered for this id is used directly. Otherwise the link
            // falls back to a virtual child of the host view.
            AndroidViewHolder viewHolder = Divider.findView(composeView.getAndroidViewsHandler$ui(), beforeId);
            if (viewHolder != null) {
                info.setTraversalBefore((View) viewHolder);
            } else {
                info.setTraversalBefore((View) hostView, beforeId);
            }
            composeView.addSemanticsInfo(semanticsId, info, semanticsState.beforeExtras);
        }
        // Handles traversal-after in the same way, with its own extras key.
        int afterId = semanticsState.traversalAfter.indexOf(semanticsId);
        if (afterId != -1) {
            AndroidViewHolder viewHolder2 = Divider.findView(composeView.getAndroidViewsHandler$ui(), afterId);
            if (viewHolder2 != null) {
                info.setTraversalAfter((View) viewHolder2);
            } else {
                info.setTraversalAfter((View) hostView, afterId);
            }
            composeView.addSemanticsInfo(semanticsId, info, semanticsState.afterExtras);
        }
    }
}
