/*
 * Stands in for kotlinx-coroutines' Dispatchers.IO as an R8 class-init read, under a merged name.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class tq {
    public static final CoroutineDispatcher a = Dispatch.IO;

    private tq() { }
}
