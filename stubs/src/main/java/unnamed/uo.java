/*
 * Stands in for kotlinx-coroutines' Dispatchers.IO under a merged name (see also Dispatch, tq).
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class uo {
    public static final CoroutineDispatcher f = Dispatch.IO;

    private uo() { }
}
