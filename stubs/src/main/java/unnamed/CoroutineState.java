/* Stands in for the pending state StateMachineContinuation keeps between resumptions (compile-only). */
package unnamed;

public class CoroutineState {
}
