/*
 * Text-to-speech annotation that carries a string to be read verbatim; it is a value type whose
 * equality, hash and text form all come from that one string.
 */
package unnamed;

public final class VerbatimTtsAnnotation implements TtsAnnotation {
    public final String verbatim;

    public VerbatimTtsAnnotation(String verbatim) {
        this.verbatim = verbatim;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // verbatim is dereferenced here and in hashCode, so a null string throws
            // NullPointerException in both.
            if ((obj instanceof VerbatimTtsAnnotation) && this.verbatim.equals(((VerbatimTtsAnnotation) obj).verbatim)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.verbatim.hashCode();
    }

    @Override
    public final String toString() {
        return "VerbatimTtsAnnotation(verbatim=" + this.verbatim + ")";
    }
}
