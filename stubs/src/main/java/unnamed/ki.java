/* Stands in for the exception type an R8 throw outline makes under its short name (compile-only). */
package unnamed;

public class ki extends RuntimeException {
}
