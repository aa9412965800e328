/*
 * Only passes a name and byte ordinal to EnumBase's constructor.
 */
package unnamed;

public final class TextEnum extends EnumBase {
    public TextEnum(String name, byte ordinal) {
        super(name, ordinal);
    }
}
