/*
 * Removes the indentation shared by all non-blank lines of a text in three passes. It splits the
 * text into lines, finds the smallest leading-whitespace count among non-blank lines, then cuts
 * that many characters from each kept line and joins them. A blank first or last line is dropped.
 * For "\n    a\n      b\n" the lines are "", "    a", "      b" and "", the common indent is 4,
 * and the result is built from "a" and "  b".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;

public abstract class StringIndentKt extends RoundRectUtils {
    public static String dropCommonIndent(String text) {
        Iterator lines = StringsKt.lineSequence(text).iterator();
        List allLines;
        // The line list is empty, a single-element list or a growing list, depending on how many
        // lines the iterator yields.
        if (!lines.hasNext()) {
            allLines = kotlin.collections.CollectionsKt.emptyList();
        } else {
            Object firstLine = lines.next();
            if (!lines.hasNext()) {
                allLines = CollectionUtils.listOf(firstLine);
            } else {
                ArrayList collected = new ArrayList<>();
                collected.add(firstLine);
                while (lines.hasNext()) {
                    collected.add(lines.next());
                }
                allLines = collected;
            }
        }
        ArrayList nonBlankLines = new ArrayList<>();
        Iterator iterator = allLines.iterator();
        while (iterator.hasNext()) {
            Object line = iterator.next();
            if (!StringsKt.isBlank((String) line)) {
                nonBlankLines.add(line);
            }
        }
        ArrayList indents = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(nonBlankLines, 10));
        int count = nonBlankLines.size();
        int index = 0;
        int position = 0;
        // Each non-blank line contributes the count of its leading characters for which
        // Clickable.isWhitespace is true.
        while (position < count) {
            Object o = nonBlankLines.get(position);
            position++;
            String line = (String) o;
            int lineLength = line.length();
            int indent = 0;
            while (true) {
                if (indent >= lineLength) {
                    indent = -1;
                    break;
                }
                if (!Clickable.isWhitespace(line.charAt(indent))) {
                    break;
                }
                indent++;
            }
            if (indent == -1) {
                indent = line.length();
            }
            indents.add(Integer.valueOf(indent));
        }
        Iterator indentIterator = indents.iterator();
        Comparable smallest;
        // With no non-blank lines there is no smallest indent, and minIndent falls back to 0.
        if (!indentIterator.hasNext()) {
            smallest = null;
        } else {
            smallest = (Comparable) indentIterator.next();
            while (indentIterator.hasNext()) {
                Comparable candidate = (Comparable) indentIterator.next();
                if (smallest.compareTo(candidate) > 0) {
                    smallest = candidate;
                }
            }
        }
        Integer minIndentValue = (Integer) smallest;
        int minIndent;
        if (minIndentValue != null) {
            minIndent = minIndentValue;
        } else {
            minIndent = 0;
        }
        int length = text.length();
        allLines.size();
        int lastIndex = allLines.size() - 1;
        ArrayList trimmedLines = new ArrayList<>();
        for (Object o : allLines) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            String line = (String) o;
            String trimmed;
            // Blank first and last lines are dropped
            if (index != 0 && index != lastIndex || !StringsKt.isBlank(line)) {
                if (minIndent < 0) {
                    Diagnostics.report(Formatter.enclose(minIndent, "Requested character count ", " is less than zero."));
                    return null;
                }
                // A line shorter than the common indent, such as a blank middle line, loses all
                // its characters instead of failing.
                int dropCount = line.length();
                if (minIndent <= dropCount) {
                    dropCount = minIndent;
                }
                trimmed = line.substring(dropCount);
            } else {
                trimmed = null;
            }
            if (trimmed != null) {
                trimmedLines.add(trimmed);
            }
            index = nextIndex;
        }
        StringBuilder builder = new StringBuilder(length);
        // The kept lines are joined with line breaks into a builder presized to the original text length.
        CollectionsKt.joinTo(trimmedLines, builder, "\n", 124);
        return builder.toString();
    }
}
