/* Stands in for an AnnotatedString's span list, read by a library branch of IndexedTask that nothing in the app reaches. */
package unnamed;

import java.util.List;

public final class SpanSource {
    public List<Object> spans;
}
