/*
 * The state that the app's control panel shows (ScreenComponents.ControlPanel); it is handed around as a
 * whole and no caller reads a member of it.
 */
package unnamed;

public final class PanelState {
}
