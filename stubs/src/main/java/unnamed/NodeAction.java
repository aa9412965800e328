/* Stands in for a ComposeUiNode setter type under a renamed name: see NodeSetter. */
package unnamed;

public interface NodeAction {
}
