/* Stands in for androidx.compose.foundation.layout's fillMaxSize element: a FillElement on both axes. */
package unnamed;

public final class FillAllElement extends FillElement {
    public FillAllElement() { super(Direction.Both, 1.0f); }
}
