/* Stands in for the owner token of kotlinx.coroutines' AbortFlowException (compile-only). */
package unnamed;

public class FlowOwner {
}
