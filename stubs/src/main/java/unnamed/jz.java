/*
 * Stands in for kotlin's Function0 under a merged name: a() is invoke().
 */
package unnamed;

public interface jz {
    Object a();
}
