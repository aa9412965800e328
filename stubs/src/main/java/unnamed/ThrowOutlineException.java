/* Stands in for the exception type an R8 throw outline makes (compile-only). */
package unnamed;

public class ThrowOutlineException extends RuntimeException {
}
