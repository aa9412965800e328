/* Stands in for kotlin.text's LinesIterator (lineSequence); hands on to kotlin-stdlib. */
package unnamed;

public final class LineIterator implements java.util.Iterator<Object> {
    private final java.util.Iterator<String> lines;

    public LineIterator(CharSequence text) { this.lines = kotlin.text.StringsKt.lineSequence(text).iterator(); }

    @Override
    public boolean hasNext() { return lines.hasNext(); }

    @Override
    public Object next() { return lines.next(); }
}
