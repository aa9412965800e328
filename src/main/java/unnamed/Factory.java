/*
 * One-method interface that creates a Producer from a Gateway.
 */
package unnamed;

public interface Factory {
   Producer create(Gateway gateway);
}
