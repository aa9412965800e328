/*
 * The type of CameraGestureView's interaction-listener accessors, which keep nothing.
 */
package unnamed

interface InteractionListener
