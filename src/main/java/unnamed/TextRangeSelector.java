/*
 * Base for selectors that return line and word ranges of text as start-end pairs held in one
 * reused two-element array.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class TextRangeSelector {

    public final int[] rangeBuffer = new int[2];
    public String text;

    public abstract int[] getLineRange(int i);

    public abstract int[] getWordRange(int i);

    public final String getText() {
        String str = this.text;
        if (str != null) {
            return str;
        }
        // The next call is expected to throw; the throw null after it only satisfies the
        // compiler's need for a return.
        Intrinsics.throwUninitializedPropertyAccessException("text");
        throw null;
    }

    /**
     * Returns the shared buffer, so each call overwrites the last result. Negative or equal bounds
     * give null, and order is not checked: makeRange(5, 2) returns [5, 2].
     */
    public final int[] makeRange(int start, int end) {
        if (start < 0 || end < 0 || start == end) {
            return null;
        }
        this.rangeBuffer[0] = start;
        this.rangeBuffer[1] = end;
        return this.rangeBuffer;
    }

}
