/*
 * Callable layout step whose behaviour depends on kind. Kind 0 runs the child placement pass for
 * the measurer's node, kind 1 places the outer coordinator's delegate at lastPosition in a
 * resolved placement scope, and any other value places that delegate with placeBlock. Around
 * placeChildren, kind 0 records each child's place order and tracker flag so children that were
 * not placed this time can be marked unplaced. It also copies the delegate's placingForAlignment
 * flag to the child delegates for the duration of that call.
 */
package unnamed;

public final class LayoutPassLambda extends LayoutScope implements ClickAction {
    public final byte kind;
    public final NodeMeasurement measurer;

    public LayoutPassLambda(NodeMeasurement measurer, byte b) {
        super(0);
        this.kind = b;
        this.measurer = measurer;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        NodeMeasurement measurer = this.measurer;
        switch (b) {
            case 0:
                PassState PassState = measurer.passState;
                // The place order counter restarts at zero for every pass.
                PassState.childPlaceOrder = 0;
                Deque nodes = PassState.node.children();

                Object[] objArr = nodes.items;
                int i = nodes.size;
                int i2 = 0;
                while (i2 < i) {
                    // Each child's old order is saved and its current order set to
                    // Integer.MAX_VALUE, so a child still holding MAX_VALUE after placeChildren
                    // received no order in this pass.
                    NodeMeasurement nodeMeasurer = ((LayoutNode) objArr[i2]).layoutDelegate.measurePass;
                    nodeMeasurer.previousPlaceOrder = nodeMeasurer.placeOrder;
                    nodeMeasurer.placeOrder = Integer.MAX_VALUE;
                    // Children whose usage was InLayoutBlock are reset to NotUsed before
                    // placement.
                    if (nodeMeasurer.usage == UsageState.InLayoutBlock) {
                        nodeMeasurer.usage = UsageState.NotUsed;
                    }
                    i2++;
                }
                LayoutNode LayoutNode = PassState.node;
                LayoutNode LayoutNode2 = PassState.node;
                Deque nodes2 = LayoutNode.children();
                Object[] objArr2 = nodes2.items;
                int i3 = nodes2.size;

                // Every child's tracker current flag is cleared before placement, and the last
                // loop copies it into previous once placement is done.
                int i4 = 0;
                while (i4 < i3) {
                    ((LayoutNode) objArr2[i4]).layoutDelegate.measurePass.tracker.current = false;
                    i4++;
                }
                Coordinator mapCurrentCompositionLocalScope = measurer.coordinator().delegate;
                if (mapCurrentCompositionLocalScope != null) {
                    // The alignment flag is pushed to each child delegate only while placeChildren
                    // runs; the loop after it resets them to false.
                    boolean placing = mapCurrentCompositionLocalScope.placingForAlignment;
                    NodeList children = (NodeList) LayoutNode2.childList();
                    Deque deque = (Deque) children.vector;
                    int i5 = 0;
                    int i6 = deque.size;
                    while (i5 < i6) {
                        Coordinator childDelegate = ((Request) ((LayoutNode) children.get(i5)).nodeChain.outer).getDelegate();
                        if (childDelegate != null) {
                            childDelegate.placingForAlignment = placing;
                        }
                        i5++;
                    }
                }
                Measurer mapCurrentCompositionLocalScope2 = measurer.coordinator().delegate;
                // Unlike the guarded loops around it, this call requires the coordinator's
                // delegate to be present.
                mapCurrentCompositionLocalScope2.result().placeChildren();
                if (measurer.coordinator().delegate != null) {
                    NodeList children2 = (NodeList) LayoutNode2.childList();
                    Deque deque2 = (Deque) children2.vector;
                    int i7 = 0;
                    int i8 = deque2.size;
                    while (i7 < i8) {
                        Coordinator childDelegate2 = ((Request) ((LayoutNode) children2.get(i7)).nodeChain.outer).getDelegate();
                        if (childDelegate2 != null) {
                            childDelegate2.placingForAlignment = false;
                        }
                        i7++;
                    }
                }
                Deque nodes3 = LayoutNode2.children();
                Object[] objArr3 = nodes3.items;
                int i9 = nodes3.size;

                int i10 = 0;
                while (i10 < i9) {
                    NodeMeasurement ObjectUtils = ((LayoutNode) objArr3[i10]).layoutDelegate.measurePass;
                    int i11 = ObjectUtils.previousPlaceOrder;
                    // This reuses i, the finished first loop's bound. A child with previous order
                    // 2 and current MAX_VALUE was placed before but not now, so markUnplaced(true)
                    // runs; a child with MAX_VALUE in both was already unplaced and is skipped.
                    if (i11 != (i = ObjectUtils.placeOrder) && i == Integer.MAX_VALUE) {
                        ObjectUtils.markUnplaced(true);
                    }
                    i10++;
                }
                Deque nodes4 = LayoutNode2.children();
                Object[] objArr4 = nodes4.items;
                int i12 = nodes4.size;
                int i13 = 0;
                while (i13 < i12) {
                    Tracker ObjectUtils2 = ((LayoutNode) objArr4[i13]).layoutDelegate.measurePass.tracker;
                    // Keeps this pass's flag as previous, ready for comparison in the next pass.
                    ObjectUtils2.previous = ObjectUtils2.current;
                    i13++;
                }
                return unit;

            case 1:
                PassState PassState2 = measurer.passState;
                LayoutState placementScope = null;

                boolean inLookahead = LayoutNodeChecks.isInLookahead(PassState2.node);
                LayoutState layoutState = null;
                // Outside lookahead the scope comes from the parent's delegate; in lookahead it
                // comes straight from the parent coordinator.
                if (!inLookahead && !PassState2.lookaheadPass) {
                    Request LayoutModifierNodeRequest = PassState2.outerCoordinator().parent;
                    if (LayoutModifierNodeRequest != null) {
                        Coordinator delegate = LayoutModifierNodeRequest.getDelegate();
                        if (delegate != null) {
                            layoutState = delegate.placementScope;
                        }
                        placementScope = layoutState;
                    }
                } else {
                    Coordinator delegate2 = PassState2.outerCoordinator().parent;
                    if (delegate2 != null) {
                        placementScope = delegate2.placementScope;
                    }
                }
                // When there is no parent or the parent has no scope, the owner's placement scope
                // is used.
                if (placementScope == null) {
                    placementScope = PlacementScopes.ownerOf(PassState2.node).getPlacementScope();
                }
                Measurer LayoutSpec = PassState2.outerCoordinator().getDelegate();
                // getClass acts as a null check, so a missing delegate throws NullPointerException
                // before place runs.
                LayoutSpec.getClass();
                LayoutState.place(placementScope, LayoutSpec, measurer.lastPosition);
                return unit;

            default:
                LayoutMeasure LayoutMeasure = measurer.passState.outerCoordinator().getDelegate();
                // Same null check as above, here done before placeWith runs the stored place
                // block.
                LayoutMeasure.getClass();
                LayoutMeasure.placeWith(measurer.placeBlock);
                return unit;
        }
    }
}
