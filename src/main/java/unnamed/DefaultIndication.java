/*
 * A single shared IndicationBase instance that adds no behavior of its own.
 */
package unnamed;

public final class DefaultIndication extends IndicationBase {
    public static final DefaultIndication INSTANCE = new DefaultIndication();
}
