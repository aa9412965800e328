/*
 * Stands in for kotlinx.coroutines' ReadonlyStateFlow (what asStateFlow() makes) under its renamed
 * name: the read-only StateFlow of a StateFlow stand-in's flow.
 */
package unnamed

class StateHolder<T>(state: StateFlow<T>) : kotlinx.coroutines.flow.StateFlow<T> by state.flow
