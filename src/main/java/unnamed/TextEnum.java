/*
 * Only passes a name and byte ordinal to lq0's constructor.
 */
package unnamed;

public final class TextEnum extends lq0 {
    public TextEnum(String name, byte ordinal) {
        super(name, ordinal);
    }
}
