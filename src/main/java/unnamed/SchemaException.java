/*
 * A beacon reply that QrngPool cannot turn into usable entropy: wrong shape, bad hex or Base64, or
 * too few distinct bytes. The poll round turns it into a backoff.
 */
package unnamed;

public final class SchemaException extends Exception {
    public SchemaException(String message) {
        super(message);
    }
}
