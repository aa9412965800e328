/*
 * Stands in for kotlinx-coroutines' Dispatchers.IO under a merged name.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class Dispatch {
    public static final CoroutineDispatcher IO = Dispatchers.getIO();

    private Dispatch() { }
}
