/*
 * Holds a layout node's context, density parameters, constraints and measure policy, together with
 * props resolved once from density and context at construction and mutable lastWidth and
 * lastHeight values.
 */
package unnamed;

public final class LayoutNodeState {
    public final LayoutContext context;
    public final Constraints constraints;
    public static LayoutNodeState sharedInstance;
    public final TextParams density;
    public final TextParams resolvedProps;
    public final MeasurePolicy measurePolicy;
    public float lastWidth;
    public float lastHeight;

    public LayoutNodeState(LayoutContext layoutContext, TextParams density, Constraints constraints, MeasurePolicy measurePolicy) {
        this.context = layoutContext;
        this.density = density;
        this.constraints = constraints;
        this.measurePolicy = measurePolicy;
        this.resolvedProps = PropsResolver.resolve(density, layoutContext);
        // NaN marks both values as not yet recorded; since NaN equals nothing, including itself,
        // any equality comparison against them is false.
        lastWidth = Float.NaN;
        lastHeight = Float.NaN;
    }
}
