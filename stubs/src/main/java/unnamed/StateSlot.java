/* Stands in for the captured values of a foundation restart lambda, cast by kind to their targets' types (compile-only). */
package unnamed;

public class StateSlot {
}
