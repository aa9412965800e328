/*
 * The value the conjuration panel hands on with its invoke click (ConjurationClick, ImeInvokeAction); the panel only
 * carries it.
 */
package unnamed;

public final class Invocation {
}
