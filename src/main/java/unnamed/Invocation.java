/*
 * The value the conjuration panel hands on with its invoke click (Lambda, Lambda4); the panel only
 * carries it.
 */
package unnamed;

public final class Invocation {
}
