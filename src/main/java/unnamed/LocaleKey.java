/*
 * Wraps a Locale so that equality, hashing and the string form all go by its language tag, which
 * makes locales with the same tag interchangeable keys.
 */
package unnamed;

import java.util.Locale;

public final class LocaleKey {
    public final Locale locale;

    public LocaleKey(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null and type checks run before the identity check, so equals(null) is always false.
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof LocaleKey)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Two instances wrapping different Locale objects are equal when both produce the tag
        // "en-US".
        return ColumnLayout.areEqual(this.locale.toLanguageTag(), ((LocaleKey) obj).locale.toLanguageTag());
    }

    @Override
    public final int hashCode() {
        return this.locale.toLanguageTag().hashCode();
    }

    @Override
    public final String toString() {
        return this.locale.toLanguageTag();
    }
}
