/*
 * Finds character boundaries in the text given at construction, using a JDK character
 * BreakIterator, and exposes the previous and next boundary around an offset.
 */
package unnamed;

import java.text.BreakIterator;

public final class CharacterBreakSegmenter extends ColumnLayout {

    public final BreakIterator characterIterator;

    public CharacterBreakSegmenter(CharSequence charSequence) {
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(charSequence.toString());
        this.characterIterator = characterInstance;
    }

    /**
     * Gives BreakIterator.DONE when no boundary comes before i.
     */
    @Override
    public final int previousBoundary(int i) {
        return this.characterIterator.preceding(i);
    }

    /**
     * Gives BreakIterator.DONE when no boundary comes after i.
     */
    @Override
    public final int nextBoundary(int i) {
        return this.characterIterator.following(i);
    }
}
