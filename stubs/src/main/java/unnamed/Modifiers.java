/* Stands in for an R8-hoisted constant: Modifier.fillMaxSize(). */
package unnamed;

public final class Modifiers {
    private Modifiers() { }

    public static final Modifier FILL = new FillAllElement();
}
