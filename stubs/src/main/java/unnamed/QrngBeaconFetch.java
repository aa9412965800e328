/*
 * Shell for a library internal that only ContinuationLambda's variant 0 (frame wait, then a state flow forwarded to a sink) touches; no app path reaches it.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public interface QrngBeaconFetch {
    StateFlow stateFlow();
}
