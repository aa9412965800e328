/*
 * Measures a layout node during the lookahead pass. measure stores the constraints, resets every
 * child's lookahead usage to NotUsed, then runs the node's measure handler over its child
 * measurables and keeps the result on this object. lineValue reads an alignment line from the
 * lookahead pass: it records whether the line was needed in measure or in layout, and runs layout
 * to compute it. The four intrinsic methods pass the query to the node's intrinsics policy,
 * together with the owner's innermost coordinator and children. All state is reached through the
 * coordinator's layoutNode and its layoutDelegate.
 */
package unnamed;

public final class MeasureNodeWrapper extends MeasureDelegate {
    public MeasureNodeWrapper(Request r) {
        super(r);
    }

    @Override
    public final void replaceNode() {
        LookaheadPass pass = coordinator.layoutNode.layoutDelegate.lookaheadPass;
        pass.replace();
    }

    @Override
    public final int lineValue(AlignmentKey key) {
        LookaheadPass pass = coordinator.layoutNode.layoutDelegate.lookaheadPass;
        LineState lines = pass.alignmentLines;
        // Outside placement, a read during lookahead measuring marks the lines as used in measure
        // and, if they are dirty, flags layout as pending for lines. A read in any other state
        // marks them as used in layout.
        if (!pass.placing) {
            PassDelegate layout = pass.delegate;
            if (layout.state == NodeState.LookaheadMeasuring) {
                lines.usedInMeasure = true;
                if (lines.dirty) {
                    layout.layoutPending = true;
                    layout.layoutPendingForLines = true;
                }
            } else {
                lines.usedInLayout = true;
            }
        }
        LookaheadNode lookahead = pass.innerCoordinator().lookahead;
        // placingForLines is set on the inner lookahead node only for the runLayout call.
        // innerCoordinator is read again afterwards to clear the flag, instead of reusing the
        // first reference.
        if (lookahead != null) lookahead.placingForLines = true;
        pass.runLayout();
        LookaheadNode lookaheadAfter = pass.innerCoordinator().lookahead;
        if (lookaheadAfter != null) lookaheadAfter.placingForLines = false;
        Integer boxed = (Integer) lines.values.get(key);
        // A key missing from the map yields Integer.MIN_VALUE, and that value is still passed to
        // record before it is returned.
        int intValue = boxed != null ? boxed : Integer.MIN_VALUE;
        MeasureChecks.record(intValue, key);
        return intValue;
    }

    @Override
    public final LayoutElement measure(long constraints) {
        applyConstraints(constraints);
        Request coordinator = this.coordinator;
        NodeVector children = coordinator.layoutNode.children();
        Object[] items = children.items;
        int size = children.size;
        int i = 0;
        // Every child's lookahead usage is reset to NotUsed before the measure handler runs.
        while (i < size) {
            LookaheadPass pass = ((TreeNode) items[i]).layoutDelegate.lookaheadPass;
            pass.usage = UsageKind.NotUsed;
            i++;
        }
        TreeNode node = coordinator.layoutNode;
        // The handler's result is stored on this delegate, which is itself returned as the
        // measured element.
        setResult(node.measureHandler.measure(this, node.childMeasurables(), constraints));
        return this;
    }

    @Override
    public final int minWidthFor(int height) {
        IntrinsicsSource policySource = this.coordinator.layoutNode.intrinsicsPolicy();
        Alignment2 policy = policySource.policy();
        TreeNode owner = (TreeNode) policySource.owner;
        // The innermost coordinator comes from the policy source's owner, not from this
        // coordinator, and the same holds for the three intrinsic methods below.
        return (policy.minWidth((Request) owner.nodes.innermost, owner.childMeasurables(), height));
    }

    @Override
    public final int maxHeightFor(int width) {
        IntrinsicsSource policySource = this.coordinator.layoutNode.intrinsicsPolicy();
        Alignment2 policy = policySource.policy();
        TreeNode owner = (TreeNode) policySource.owner;
        return (policy.maxHeight((Request) owner.nodes.innermost, owner.childMeasurables(), width));
    }

    @Override
    public final int minHeightFor(int width) {
        IntrinsicsSource policySource = this.coordinator.layoutNode.intrinsicsPolicy();
        Alignment2 policy = policySource.policy();
        TreeNode owner = (TreeNode) policySource.owner;
        return (policy.minHeight((Request) owner.nodes.innermost, owner.childMeasurables(), width));
    }

    @Override
    public final int maxWidthFor(int height) {
        IntrinsicsSource policySource = this.coordinator.layoutNode.intrinsicsPolicy();
        Alignment2 policy = policySource.policy();
        TreeNode owner = (TreeNode) policySource.owner;
        return (policy.maxWidth((Request) owner.nodes.innermost, owner.childMeasurables(), height));
    }
}
