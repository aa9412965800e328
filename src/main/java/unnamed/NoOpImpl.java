/*
 * Implements Pending with no members of its own, so it adds nothing.
 */
package unnamed;

public final class NoOpImpl implements Pending {
}
