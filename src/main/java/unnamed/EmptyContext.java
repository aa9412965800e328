/*
 * Singleton scope whose getContext always returns LayoutDirections.INSTANCE.
 */
package unnamed;

public final class EmptyContext implements CoroutineScope2 {

    public static final EmptyContext instance = new EmptyContext();


    @Override
    public final Direction getContext() {
        return LayoutDirections.INSTANCE;
    }
}
