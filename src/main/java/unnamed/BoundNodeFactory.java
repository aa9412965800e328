/*
 * Node element that creates and rebinds a ContentHolder for one ContentBinding. create builds the
 * holder, sets its content and attaches a DefaultValueNode whose handler is a NodeLambda over that
 * holder. bind only swaps in the current target, so an existing holder is kept and updated rather
 * than rebuilt.
 */
package unnamed;

final class BoundNodeFactory extends NodeElement {
    public final ContentBinding target;

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    public BoundNodeFactory(ContentBinding target) {
        this.target = target;
    }

    @Override
    public final boolean equals(Object object) {
        // Two factories are equal only when they hold the very same target instance. This stays
        // consistent with hashCode, which delegates to the target.
        if (this == object) {
            return true;
        }
        if (!(object instanceof BoundNodeFactory)) {
            return false;
        }
        ContentBinding otherTarget = ((BoundNodeFactory)object).target;
        return this.target == otherTarget;
    }

    @Override
    public final NodeCore create() {
        ContentHolder contentHolder = new ContentHolder();
        contentHolder.content = this.target;
        NodeLambda callback = new NodeLambda(contentHolder, (byte) 2);
        DefaultValueNode valueNode = new DefaultValueNode();
        valueNode.handler = callback;
        contentHolder.attach(valueNode);
        return contentHolder;
    }

    @Override
    public final void update(NodeCore nodeCore) {
        ((ContentHolder)nodeCore).content = this.target;
    }
}
