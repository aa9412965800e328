/*
 * Stands in for kotlinx-coroutines' Job under a merged name: a(cause) is cancel(cause).
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface u80 {
    void a(CancellationException cause);
}
