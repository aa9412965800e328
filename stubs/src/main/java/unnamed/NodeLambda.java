/* Stands in for the node callback lambda a BoundNodeFactory gives its value node (compile-only). */
package unnamed;

public class NodeLambda {
    public NodeLambda(Object node, byte kind) { }
}
