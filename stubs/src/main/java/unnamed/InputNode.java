/* Stands in for foundation's LegacyPlatformTextInputNode as its localToScreen reads it (compile-only). */
package unnamed;

public class InputNode {
    public ValueHolder coordinatesState;
}
